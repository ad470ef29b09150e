// Part of the back-end stand-in: the routes of the steward's rooms, household files, owner checks and reviews.
package com.mivilia.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StewardRoutes {

    private StewardRoutes() {
    }

    static void add(BackendServer s) {
        s.route("GET", "/api/v3/rooms/{apartmentSid}", call -> rooms(s, call));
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

    static BackendServer.Raw raw(Object body) {
        return new BackendServer.Raw(200, null, JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }
}
