// Part of the back-end stand-in: the routes of the steward's rooms, household files, owner checks and reviews.
package com.mivilia.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class StewardRoutes {

    private StewardRoutes() {
    }

    static void add(BackendServer s) {
        s.route("GET", "/api/v3/rooms/{apartmentSid}", call -> rooms(s, call));
        s.route("POST", "/api/v1/room/find_owner", call -> owner(s, call));
        s.route("POST", "/api/v1/room/generator_qr", StewardRoutes::qr);
        // 宠物: roomPets (apartmentSid, roomSid, roomName, name, variety, color, image, credential, vaccines)
        s.route("POST", "/api/v1/room/pets", call -> BackendServer.ok(s.where("roomPets", "apartmentSid", call.json().getString("apartmentSid"))));
    }

    /** A bare list (no envelope) of a community's rooms: roomSid, roomNo, roomNoNum. */
    static Object rooms(BackendServer s, BackendServer.Call call) {
        List<Map<String, String>> list = new ArrayList<>();
        for (JSONObject room : s.where("rooms", "apartmentSid", call.var("apartmentSid"))) {
            Map<String, String> item = new HashMap<>();
            for (String key : new String[]{"roomSid", "roomNo", "roomNoNum"}) item.put(key, room.getString(key));
            list.add(item);
        }
        return raw(list);
    }

    /** The owner of a room given by community and room number. */
    static Object owner(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        for (JSONObject room : s.where("rooms", "apartmentSid", p.getString("apartmentSid"))) {
            if (room.getString("roomNo").equals(p.getString("roomNo"))) {
                return BackendServer.ok(new JSONObject(true).fluentPut("roomSid", room.getString("roomSid"))
                        .fluentPut("ownerName", room.getString("ownerName")).fluentPut("ownerPhone", room.getString("ownerPhone")));
            }
        }
        return BackendServer.fail("未找到该房号的业主");
    }

    /** 业主之声 (POST /api/v2/home/service/find with goodBadReview 3/2/1): serviceReviews of the project, else of all the user's projects, 10 a page. */
    static Object reviews(BackendServer s, JSONObject p) {
        JSONObject user = s.first("users", "sid", p.getString("usid"));
        List<Object> apartments = p.getString("apartmentSid") != null ? java.util.Collections.singletonList(p.getString("apartmentSid"))
                : user == null || user.getJSONArray("apartmentSids") == null ? new ArrayList<>() : user.getJSONArray("apartmentSids");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : s.where("serviceReviews", "goodBadReview", p.getString("goodBadReview")))
            if (apartments.contains(item.getString("apartmentSid"))) found.add(item);
        int from = Math.min(found.size(), p.getIntValue("pageIndex") * 10);
        return BackendServer.ok(new ArrayList<>(found.subList(from, Math.min(found.size(), from + 10)))).fluentPut("total", found.size());
    }

    /** A house-verification code as Base64 PNG: a small black/white grid drawn from the room and identity. */
    static Object qr(BackendServer.Call call) throws Exception {
        JSONObject p = call.json();
        int hash = (p.getString("apartmentTagSid") + "/" + p.getIntValue("identity")).hashCode();
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                boolean dark = ((hash >>> ((x / 8 + y / 8 * 8) % 32)) & 1) == 1;
                image.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return BackendServer.ok(Base64.getEncoder().encodeToString(out.toByteArray()));
    }

    static BackendServer.Raw raw(Object body) {
        return new BackendServer.Raw(200, null, JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }
}
