// Part of the back-end stand-in: the routes of the steward's rooms, household files, owner checks and reviews.
package com.mivilia.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
        // 管家的房间: stewardRooms (userSid, roomSid, roomNo, processing, badReview; bill counted from its unpaid bills), 10 a page
        s.route("GET", "/api/v3/rooms/steward-count/{userSid}", call -> {
            JSONObject count = new JSONObject(true).fluentPut("processing", 0).fluentPut("badReview", 0).fluentPut("bill", 0);
            for (JSONObject room : stewardRooms(s, call.var("userSid")))
                for (String key : count.keySet()) count.put(key, count.getIntValue(key) + (room.getIntValue(key) > 0 ? 1 : 0));
            return BackendServer.ok(count);
        });
        s.route("GET", "/api/v3/rooms/steward/{userSid}/{page}", call -> stewardRooms(s, call, null));
        s.route("GET", "/api/v3/rooms/steward-processing/{userSid}/{page}", call -> stewardRooms(s, call, "processing"));
        s.route("GET", "/api/v3/rooms/steward-bad/{userSid}/{page}", call -> stewardRooms(s, call, "badReview"));
        s.route("GET", "/api/v3/rooms/steward-bill/{userSid}/{page}", call -> stewardRooms(s, call, "bill"));
        s.route("GET", "/api/v3/rooms/steward/search/{userSid}/{roomNo}/{page}", call -> {
            s.items("stewardSearchLog").add(new JSONObject(true).fluentPut("roomNo", call.var("roomNo")).fluentPut("page", call.var("page")));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject room : stewardRooms(s, call.var("userSid")))
                if (room.getString("roomNo").contains(call.var("roomNo"))) found.add(room);
            return raw(page(found, Integer.parseInt(call.var("page"))));
        });
        s.route("GET", "/api/v3/rooms/{roomSid}/contacts", call -> raw(s.where("roomContacts", "roomSid", call.var("roomSid"))));
        // 房间档案: roomInfos (one per room) with its members (roomMembers, 租客 = tenants), pets, cars, bills
        s.route("POST", "/api/v1/room/steward_roomInfo_detail", call -> roomDetail(s, call.json().getString("roomSid")));
        s.route("POST", "/api/v1/room/follow", call -> {
            JSONObject p = call.json();
            for (JSONObject info : s.where("roomInfos", "apartmentSid", p.getString("apartmentSid")))
                if (info.getString("roomNo").equals(p.getString("roomNo"))) info.put("follow", info.getIntValue("follow") == 1 ? 0 : 1);
            return BackendServer.ok(null);
        });
        s.route("POST", "/api/v1/room/update_property_info", call -> updateInfo(s, call, null, "joinDate"));
        s.route("POST", "/api/v1/room/update_remark", call -> updateInfo(s, call, null, "remark"));
        s.route("POST", "/api/v1/room/update_family_info", call -> updateInfo(s, call, "roomInfoTo", null));
        s.route("POST", "/api/v1/room/addIndividualization", call -> updateInfo(s, call, "individualizationInfo", null));
        s.route("POST", "/api/v1/room/add_family_member", call -> {
            JSONObject p = committee(call.json());
            JSONObject member = BackendServer.empty(p.getString("memberSid")) ? null : s.first("roomMembers", "memberSid", p.getString("memberSid"));
            if (member == null) {
                member = new JSONObject(true).fluentPut("memberSid", BackendServer.newSid());
                s.items("roomMembers").add(member);
            }
            p.remove("userSid");
            return BackendServer.ok(set(member, p));
        });
        s.route("POST", "/api/v1/room/del_room_member", call -> {
            s.items("roomMembers").remove(s.first("roomMembers", "memberSid", call.json().getString("memberSid")));
            return BackendServer.ok(null);
        });
        s.route("GET", "/api/v1/room/del_tenant/{memberSid}", call -> {
            s.items("roomMembers").remove(s.first("roomMembers", "memberSid", call.var("memberSid")));
            return BackendServer.ok(null);
        });
        // 房间的访客记录 (访客记录 tab): visitorBooks of the room, as dt/name/phone/plateNo
        s.route("GET", "/api/v3/visitors/apartment/{apartmentSid}/room/{roomNo}", call -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (JSONObject book : s.where("visitorBooks", "apartmentSid", call.var("apartmentSid"))) {
                if (!book.getString("roomNo").equals(call.var("roomNo"))) continue;
                Map<String, String> item = new HashMap<>();
                String[][] keys = {{"dt", "createdOn"}, {"name", "visitorName"}, {"phone", "visitorTel"}, {"plateNo", "visitorPlateNo"}};
                for (String[] key : keys) item.put(key[0], book.getString(key[1]) == null ? "" : book.getString(key[1]));
                list.add(item);
            }
            return raw(list);
        });
        // 房间的车辆: config lists (0 colour, 1 brand, 2 model), update a car by number and link it to the room, unlink it from the room
        s.route("GET", "/api/v1/car/config", call -> BackendServer.ok(new String[][]{{"白色", "黑色", "银色"}, {"大众", "丰田", "比亚迪"}, {"帕萨特", "卡罗拉", "汉"}}));
        s.route("POST", "/api/v1/car/updateCarInfo", call -> {
            JSONObject p = call.json();
            JSONObject car = s.first("cars", "carNo", p.getString("carNo"));
            if (car == null) {
                car = new JSONObject(true).fluentPut("carNo", p.getString("carNo"));
                s.items("cars").add(car);
            }
            for (String key : new String[]{"carOwner", "carPhone", "carBrand", "carModel", "carYear"}) car.put(key, p.get(key));
            JSONObject room = room(s, p);
            if (car.getJSONArray("rooms") == null) car.put("rooms", new JSONArray());
            if (room != null && car.getJSONArray("rooms").stream().noneMatch(r -> room.getString("roomSid").equals(((JSONObject) r).getString("roomSid"))))
                car.getJSONArray("rooms").add(new JSONObject(true).fluentPut("roomSid", room.getString("roomSid"))
                        .fluentPut("roomNo", room.getString("roomNoNum")).fluentPut("ownerName", room.getString("ownerName")));
            return BackendServer.ok(car);
        });
        s.route("POST", "/api/v1/car/del_room", call -> {
            JSONObject car = s.first("cars", "carNo", call.json().getString("carNo")), room = room(s, call.json());
            if (car != null && room != null && car.getJSONArray("rooms") != null)
                car.getJSONArray("rooms").removeIf(r -> room.getString("roomSid").equals(((JSONObject) r).getString("roomSid")));
            return BackendServer.ok(null);
        });
        // 业主访谈: roomInterviews
        s.route("POST", "/api/v1/room/interview/find", call -> {
            JSONObject p = call.json();
            return BackendServer.ok(page(s.where("roomInterviews", "roomSid", p.getString("roomSid")), p.getIntValue("index")));
        });
        s.route("GET", "/api/v1/room//interview/{sid}", call -> BackendServer.ok(s.first("roomInterviews", "interviewSid", call.var("sid"))));
        s.route("POST", "/api/v1/room/interview/save", call -> {
            JSONObject p = call.json();
            JSONObject item = new JSONObject(true).fluentPut("interviewSid", BackendServer.newSid()).fluentPut("createdOn", BackendServer.now())
                    .fluentPutAll(p).fluentPut("member", s.first("roomMembers", "memberSid", p.getString("memberSid")));
            s.items("roomInterviews").add(item);
            return BackendServer.ok(item);
        });
        // 装修: roomDecorations
        s.route("POST", "/api/v1/room/decoration/find", call -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject item : s.where("roomDecorations", null, null))
                if (call.json().getJSONArray("apartments").contains(item.getString("apartmentSid"))) found.add(item);
            return BackendServer.ok(found);
        });
        s.route("POST", "/api/v1/room/update_room_pet", call -> savePet(s, call));
        s.route("POST", "/api/v1/room/del_room_pet", call -> {
            s.items("roomPets").remove(s.first("roomPets", "sid", call.json().getString("petSid")));
            return BackendServer.ok(null);
        });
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

    /** The room given by community (apartmentSid) and room number (roomNo), or null. */
    static JSONObject room(BackendServer s, JSONObject p) {
        for (JSONObject room : s.where("rooms", "apartmentSid", p.getString("apartmentSid")))
            if (room.getString("roomNo").equals(p.getString("roomNo"))) return room;
        return null;
    }

    /** The owner of a room given by community and room number. */
    static Object owner(BackendServer s, BackendServer.Call call) {
        JSONObject room = room(s, call.json());
        if (room == null) return BackendServer.fail("未找到该房号的业主");
        return BackendServer.ok(new JSONObject(true).fluentPut("roomSid", room.getString("roomSid"))
                .fluentPut("ownerName", room.getString("ownerName")).fluentPut("ownerPhone", room.getString("ownerPhone")));
    }

    static List<JSONObject> page(List<JSONObject> found, int page) {
        int from = Math.min(found.size(), page * 10);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + 10)));
    }

    /** A steward's rooms, each with its arrears: how many of the room's bills are unpaid (billStatus 1). */
    static List<JSONObject> stewardRooms(BackendServer s, String userSid) {
        List<JSONObject> rooms = s.where("stewardRooms", "userSid", userSid);
        for (JSONObject room : rooms) {
            int unpaid = 0;
            for (JSONObject bill : s.where("propertyBills", "roomSid", room.getString("roomSid"))) unpaid += bill.getIntValue("billStatus") == 1 ? 1 : 0;
            room.put("bill", unpaid);
        }
        return rooms;
    }

    /** The steward's rooms, all or those whose count field is above 0, with the total. */
    static Object stewardRooms(BackendServer s, BackendServer.Call call, String field) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject room : stewardRooms(s, call.var("userSid")))
            if (field == null || room.getIntValue(field) > 0) found.add(room);
        return BackendServer.ok(page(found, Integer.parseInt(call.var("page")))).fluentPut("total", found.size());
    }

    /** A room's file: its roomInfos record with families, tenants, pets, cars and bills joined in. */
    static Object roomDetail(BackendServer s, String roomSid) {
        JSONObject info = s.first("roomInfos", "roomSid", roomSid);
        if (info == null) return BackendServer.fail("房间不存在");
        List<JSONObject> families = new ArrayList<>(), tenants = new ArrayList<>(), cars = new ArrayList<>(), bills = new ArrayList<>();
        for (JSONObject m : s.where("roomMembers", "roomSid", roomSid)) ("租客".equals(m.getString("memberTitle")) ? tenants : families).add(m);
        for (JSONObject car : s.where("cars", null, null))
            if (car.getJSONArray("rooms") != null && car.getJSONArray("rooms").toJavaList(JSONObject.class).stream().anyMatch(r -> roomSid.equals(r.getString("roomSid"))))
                cars.add(car);
        for (JSONObject bill : s.where("propertyBills", "roomSid", roomSid)) bills.add(bill);
        List<JSONObject> services = new ArrayList<>();
        for (JSONObject item : s.where("serviceReviews", "roomSid", roomSid))
            services.add(new JSONObject(true).fluentPutAll(item).fluentPut("waitingTime", waitingTime(item.getLongValue("createdOn"))));
        return BackendServer.ok(new JSONObject(true).fluentPutAll(info).fluentPut("families", families).fluentPut("tenantList", tenants)
                .fluentPut("pets", s.where("roomPets", "roomSid", roomSid)).fluentPut("carToList", cars).fluentPut("billList", bills)
                .fluentPut("serviceList", services));
    }

    /** How long ago a case was published, as the file's order rows read it after 已经发布: 3天, 5小时, 10分钟. */
    static String waitingTime(long createdOn) {
        long minutes = Math.max(0, System.currentTimeMillis() - createdOn) / 60000;
        return minutes >= 1440 ? minutes / 1440 + "天" : minutes >= 60 ? minutes / 60 + "小时" : minutes + "分钟";
    }

    /** Writes a section of a room's file: one plain field of the record, or the fields the request sets into its owner / personalised part. */
    static Object updateInfo(BackendServer s, BackendServer.Call call, String part, String field) {
        JSONObject p = committee(call.json());
        JSONObject info = s.first("roomInfos", "roomSid", p.getString("roomSid"));
        if (info == null) return BackendServer.fail("房间不存在");
        p.remove("userSid");
        if (part == null) {
            info.put(field, p.get(field));
        } else {
            if (info.getJSONObject(part) == null) info.put(part, new JSONObject(true));
            set(info.getJSONObject(part), p);
        }
        return BackendServer.ok(part == null ? "ok" : info.getJSONObject(part));
    }

    /** Copies onto the record the fields that the request sets (the app sends unset ones as null). */
    static JSONObject set(JSONObject record, JSONObject p) {
        for (Map.Entry<String, Object> e : p.entrySet()) if (e.getValue() != null) record.put(e.getKey(), e.getValue());
        return record;
    }

    /** The committee flag as the app reads it back: it sends 1/0 and shows the text 是/否. */
    static JSONObject committee(JSONObject p) {
        if (p.get("isIndustryCommitteeMember") instanceof Number) p.put("isIndustryCommitteeMember", p.getIntValue("isIndustryCommitteeMember") == 1 ? "是" : "否");
        return p;
    }

    /** A room's pet: petSid updates that pet, none adds one to the room. */
    static Object savePet(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        JSONObject pet = BackendServer.empty(p.getString("petSid")) ? null : s.first("roomPets", "sid", p.getString("petSid"));
        if (pet == null) {
            JSONObject room = s.first("rooms", "roomSid", p.getString("roomSid"));
            if (room == null) return BackendServer.fail("房间不存在");
            pet = new JSONObject(true).fluentPut("sid", BackendServer.newSid()).fluentPut("apartmentSid", room.getString("apartmentSid"))
                    .fluentPut("roomSid", room.getString("roomSid")).fluentPut("roomName", room.getString("roomNo"));
            s.items("roomPets").add(pet);
        }
        for (String key : new String[]{"name", "variety", "color", "image", "credential", "vaccines"}) pet.put(key, p.get(key));
        return BackendServer.ok(pet);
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
