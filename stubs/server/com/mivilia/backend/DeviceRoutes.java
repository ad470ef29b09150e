// Part of the back-end stand-in: the routes of the video, equipment and asset screens.
package com.mivilia.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DeviceRoutes {

    private DeviceRoutes() {
    }

    static void add(BackendServer s) {
        // cameras (data: cameras, cameraFollows)
        s.route("POST", "/api/v1/apartment/camera", call -> cameras(s, call));
        s.route("POST", "/api/v1/apartment/camera/follow", call -> follow(s, call));
        s.route("GET", "/api/v1/apartment/camera/token", call ->
                new BackendServer.Raw(200, "text/plain", "stand-in-camera-token".getBytes(StandardCharsets.UTF_8)));
        // equipment (data: equipments, eqpMaintainPlans, eqpLogs)
        s.route("POST", "/api/v1/eqp/report", call -> report(s, call, "apartmentSid"));
        s.route("POST", "/api/v1/eqp/report_category", call -> report(s, call, "eqpCategory"));
        s.route("POST", "/api/v1/eqp/report_type", call -> report(s, call, "typeSid"));
        s.route("POST", "/api/v1/eqp/find_type", call -> BackendServer.ok(equipments(s, call.json())));
        s.route("GET", "/api/v1/eqp/{eqpSid}", s.get("equipments", "eqpSid"));
        s.route("POST", "/api/v1/eqp/update", call -> updateEqp(s, call));
        s.route("GET", "/api/v1/eqp/maintain/{eqpSid}", s.list("eqpMaintainPlans", "eqpSid"));
        s.route("POST", "/api/v1/eqp/log/save", call -> saveLog(s, call));
        s.route("POST", "/api/v1/eqp/log/find", call -> findLogs(s, call));
        // assets (v3: plain answers, no envelope; data: assets, dictionaries)
        s.route("POST", "/api/v3/assets", call -> saveAsset(s, call));
        s.route("GET", "/api/v3/assets/apartment/{apartmentSid}", call -> plain(s.where("assets", "apartmentSid", call.var("apartmentSid"))));
        s.route("GET", "/api/v3/assets/{sid}", call -> s.first("assets", "sid", call.var("sid")));
        s.route("GET", "/api/v3/dictionaries/{key}", call -> {
            JSONObject dict = s.first("dictionaries", "key", call.var("key"));
            return plain(dict == null ? new JSONArray() : dict.getJSONArray("values"));
        });
    }

    /** A JSON array answered as it is, outside the envelope. */
    private static BackendServer.Raw plain(Object array) {
        return new BackendServer.Raw(200, null, JSON.toJSONString(array).getBytes(StandardCharsets.UTF_8));
    }

    /** The cameras of a project, each with follow = 1 when the asking user follows it. */
    private static Object cameras(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        if (BackendServer.empty(p.getString("apartmentSid"))) return BackendServer.fail("请选择项目");
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject camera : s.where("cameras", "apartmentSid", p.getString("apartmentSid"))) {
            JSONObject copy = new JSONObject(true).fluentPutAll(camera);
            copy.put("follow", followOf(s, p.getString("userSid"), camera.getString("deviceSerial")) == null ? 0 : 1);
            result.add(copy);
        }
        return BackendServer.ok(result);
    }

    private static JSONObject followOf(BackendServer s, String userSid, String serial) {
        for (JSONObject f : s.where("cameraFollows", "userSid", userSid))
            if (serial != null && serial.equals(f.getString("deviceSerial"))) return f;
        return null;
    }

    /** Follows the camera, or unfollows it when already followed; answers the follow record. */
    private static Object follow(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        JSONObject found = followOf(s, p.getString("userSid"), p.getString("deviceSerial"));
        if (found != null) {
            s.items("cameraFollows").remove(found);
            return found;
        }
        JSONObject f = new JSONObject(true).fluentPut("sid", BackendServer.newSid())
                .fluentPut("deviceSerial", p.getString("deviceSerial")).fluentPut("userSid", p.getString("userSid"))
                .fluentPut("followTime", System.currentTimeMillis());
        s.items("cameraFollows").add(f);
        return f;
    }

    /** The equipment the request narrows to: the user's projects, then project, category, type. */
    private static List<JSONObject> equipments(BackendServer s, JSONObject p) {
        JSONObject user = s.first("users", "sid", p.getString("userSid"));
        JSONArray mine = user == null ? new JSONArray() : user.getJSONArray("apartmentSids");
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject e : s.where("equipments", null, null)) {
            if (!mine.contains(e.getString("apartmentSid"))) continue;
            if (!matches(p.getString("apartmentSid"), e.getString("apartmentSid"))) continue;
            if (!matches(p.getString("category"), e.getString("eqpCategory"))) continue;
            if (!matches(p.getString("typeSid"), e.getString("typeSid"))) continue;
            result.add(e);
        }
        return result;
    }

    private static boolean matches(String asked, String value) {
        return BackendServer.empty(asked) || asked.equals(value);
    }

    /** Counts (total, abnormal, expired, due soon) of the narrowed equipment, one row per group. */
    private static Object report(BackendServer s, BackendServer.Call call, String groupBy) {
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (JSONObject e : equipments(s, call.json())) {
            JSONObject row = rows.get(e.getString(groupBy));
            if (row == null) {
                JSONObject apartment = s.first("apartments", "apartmentSid", e.getString("apartmentSid"));
                row = new JSONObject(true).fluentPut("apartmentSid", e.getString("apartmentSid"))
                        .fluentPut("apartmentName", apartment == null ? null : apartment.getString("apartmentName"))
                        .fluentPut("categoryName", e.getString("eqpCategory"))
                        .fluentPut("typeSid", "apartmentSid".equals(groupBy) || "eqpCategory".equals(groupBy) ? null : e.getString("typeSid"))
                        .fluentPut("typeName", "typeSid".equals(groupBy) ? e.getString("typeName") : null)
                        .fluentPut("total", 0).fluentPut("abnormal", 0).fluentPut("expire", 0).fluentPut("nearDate", 0);
                if ("apartmentSid".equals(groupBy)) row.put("categoryName", null);
                rows.put(e.getString(groupBy), row);
            }
            row.put("total", row.getIntValue("total") + 1);
            if (e.getIntValue("eqpStatus") == 1) row.put("abnormal", row.getIntValue("abnormal") + 1);
            if (e.getIntValue("maintainStatus") == 1) row.put("expire", row.getIntValue("expire") + 1);
            if (e.getIntValue("maintainStatus") == 2) row.put("nearDate", row.getIntValue("nearDate") + 1);
        }
        return BackendServer.ok(new ArrayList<>(rows.values()));
    }

    private static Object updateEqp(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        JSONObject eqp = s.first("equipments", "eqpSid", p.getString("eqpSid"));
        if (eqp == null) return BackendServer.fail("设备不存在");
        if (!BackendServer.empty(p.getString("imageName"))) eqp.put("eqpImage", p.getString("imageName"));
        eqp.put("modifiedby", p.getString("userSid"));
        return BackendServer.ok(eqp);
    }

    /**
     * A log (0 inspection, 1 maintenance, 2 repair); its maintainItems come as a JSON text. An inspection sets the
     * device's status (设备异常 abnormal, else normal); a maintenance moves its plan's next date and names the plan's type.
     */
    private static Object saveLog(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        JSONObject eqp = s.first("equipments", "eqpSid", p.getString("eqpSid"));
        if (eqp == null) return BackendServer.fail("设备不存在");
        JSONObject user = s.first("users", "sid", p.getString("userSid"));
        String items = p.getString("maintainItems");
        JSONObject log = new JSONObject(true).fluentPutAll(p).fluentPut("logSid", BackendServer.newSid())
                .fluentPut("maintainItems", BackendServer.empty(items) ? null : JSON.parseArray(items))
                .fluentPut("logTime", System.currentTimeMillis())
                .fluentPut("user", user == null ? null : new JSONObject(true).fluentPut("sid", user.getString("sid"))
                        .fluentPut("name", user.getString("name")));
        log.remove("userSid");
        if (p.getIntValue("logType") == 0) eqp.put("eqpStatus", "设备异常".equals(p.getString("logDesc")) ? 1 : 0);
        for (JSONObject plan : p.getIntValue("logType") == 1 ? s.where("eqpMaintainPlans", "eqpSid", p.getString("eqpSid")) : new ArrayList<JSONObject>()) {
            if (!plan.getString("maintainType").equals(p.getString("maintainType"))) continue;
            plan.put("nextMaintainDate", p.getString("nextMaintainDate"));
            log.put("maintainTypeName", plan.getString("maintainTypeName"));
        }
        s.items("eqpLogs").add(0, log);
        return BackendServer.ok(log);
    }

    /** The device's logs, newest first, ten a page (index counts pages from 0). */
    private static Object findLogs(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        List<JSONObject> logs = s.where("eqpLogs", "eqpSid", p.getString("eqpSid"));
        int from = Math.min(logs.size(), p.getIntValue("index") * 10);
        return BackendServer.ok(new ArrayList<>(logs.subList(from, Math.min(logs.size(), from + 10))));
    }

    /**
     * Registers an asset (new sid and number, the department of the user who registers it) or, when the sid is
     * known, saves the edit over it: the fields the request sets, and the name of its project.
     */
    private static Object saveAsset(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        JSONObject asset = BackendServer.empty(p.getString("sid")) ? null : s.first("assets", "sid", p.getString("sid"));
        if (asset == null) {
            JSONObject user = s.first("users", "sid", p.getString("userSid"));
            JSONObject dept = user == null ? null : s.first("depts", "deptSid", user.getString("deptSid"));
            asset = new JSONObject(true).fluentPut("sid", BackendServer.newSid()).fluentPut("no", String.format("ZC-%03d", s.items("assets").size() + 1));
            if (dept != null) asset.fluentPutAll(dept);
            s.items("assets").add(asset);
        }
        JSONObject apartment = s.first("apartments", "apartmentSid", p.getString("apartmentSid"));
        if (apartment != null) asset.put("apartmentName", apartment.getString("apartmentName"));
        p.remove("userSid");
        return StewardRoutes.set(asset, p);
    }
}
