// Part of the back-end stand-in: the routes of the task lists, forwarding, phrases, work logs, butler and work-query screens.
package com.mivilia.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class TaskListRoutes {

    private TaskListRoutes() {
    }

    static void add(BackendServer s) {
        s.route("GET", "/api/v1/home/service/phrase/{userSid}/{type}", call -> phrases(s, call));
        s.route("POST", "/api/v1/home/service/phrase/save", call -> savePhrase(s, call));
        s.route("GET", "/api/v1/home/service/phrase/delete/{sid}", call -> deletePhrase(s, call));
    }

    /** A user's phrases of one type; those the user wrote can be deleted. */
    static Object phrases(BackendServer s, BackendServer.Call call) {
        JSONArray result = new JSONArray();
        for (JSONObject p : s.where("phrases", "type", call.var("type")))
            if (p.getString("userSid") == null || p.getString("userSid").equals(call.var("userSid"))) result.add(p);
        return BackendServer.ok(result);
    }

    /** A new phrase (no sid) or an edit of the user's own phrase. */
    static Object savePhrase(BackendServer s, BackendServer.Call call) {
        JSONObject in = call.json();
        if (BackendServer.empty(in.getString("title")) || BackendServer.empty(in.getString("content")))
            return BackendServer.fail("标题和内容不能为空");
        JSONObject phrase = BackendServer.empty(in.getString("sid")) ? null : s.first("phrases", "sid", in.getString("sid"));
        if (phrase == null) {
            phrase = new JSONObject(true);
            phrase.put("sid", BackendServer.newSid());
            s.items("phrases").add(phrase);
        }
        phrase.put("userSid", in.getString("userSid"));
        phrase.put("type", in.getString("type"));
        phrase.put("title", in.getString("title"));
        phrase.put("content", in.getString("content"));
        phrase.put("delete", true);
        return BackendServer.ok(phrase);
    }

    static Object deletePhrase(BackendServer s, BackendServer.Call call) {
        List<JSONObject> found = s.where("phrases", "sid", call.var("sid"));
        if (found.isEmpty() || !found.get(0).getBooleanValue("delete")) return BackendServer.fail("不能删除");
        s.items("phrases").remove(found.get(0));
        return BackendServer.ok(null);
    }
}
