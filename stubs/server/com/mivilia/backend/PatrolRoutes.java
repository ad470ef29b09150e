// Part of the back-end stand-in: the routes of the patrol, duty-post, site-record, inspection and report screens.
package com.mivilia.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class PatrolRoutes {

    private PatrolRoutes() {
    }

    static void add(BackendServer s) {
        // duty posts
        s.route("POST", "/api/v1/post/find", call -> BackendServer.ok(s.first("posts", "postSid", call.json().getString("postSid"))));
        s.route("POST", "/api/v1/post/sign", call -> postSign(s, call));
        s.route("POST", "/api/v1/post/logs", call -> postLogs(s, call));
        s.route("POST", "/api/v1/post/log/save", call -> postLogSave(s, call));
    }

    /** Records an arrival (signType 0) or a leave (1); the answer is the state now held. */
    private static Object postSign(BackendServer s, BackendServer.Call call) {
        JSONObject sign = call.json();
        s.items("postSigns").add(sign.fluentPut("sid", BackendServer.newSid()).fluentPut("signTime", System.currentTimeMillis()));
        return BackendServer.ok(sign.getIntValue("signType"));
    }

    /** A post's logs, newest first, 10 a page; tag is the next duty action of the user (0 arrive, 1 leave). */
    private static Object postLogs(BackendServer s, BackendServer.Call call) {
        JSONObject param = call.json();
        List<JSONObject> logs = new ArrayList<>(s.where("postLogs", "postSid", param.getString("postSid")));
        Collections.reverse(logs);
        int from = Math.min(logs.size(), param.getIntValue("pageIndex") * 10);
        int tag = 0;
        for (JSONObject sign : s.where("postSigns", "postSid", param.getString("postSid")))
            if (param.getString("userSid").equals(sign.getString("userSid"))) tag = sign.getIntValue("signType") == 0 ? 1 : 0;
        return BackendServer.ok(logs.subList(from, Math.min(logs.size(), from + 10))).fluentPut("tag", tag);
    }

    /** Saves a new log, or edits the one named by logSid. */
    private static Object postLogSave(BackendServer s, BackendServer.Call call) {
        JSONObject param = call.json();
        JSONObject log = s.first("postLogs", "logSid", param.getString("logSid"));
        if (log == null) {
            JSONObject user = s.first("users", "sid", param.getString("userSid"));
            if (user == null) return BackendServer.fail("用户不存在");
            log = new JSONObject(true).fluentPut("logSid", BackendServer.newSid()).fluentPut("postSid", param.getString("postSid"))
                    .fluentPut("apartmentSid", param.getString("apartmentSid")).fluentPut("logTime", System.currentTimeMillis())
                    .fluentPut("user", new JSONObject(true).fluentPut("sid", user.getString("sid")).fluentPut("name", user.getString("name")));
            s.items("postLogs").add(log);
        }
        log.put("logContent", param.getString("logContent"));
        log.put("logImages", param.getString("logImages"));
        return BackendServer.ok(log);
    }
}
