// Part of the back-end stand-in: the routes of the patrol, duty-post, site-record, inspection and report screens.
package com.mivilia.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

final class PatrolRoutes {

    private PatrolRoutes() {
    }

    static void add(BackendServer s) {
        // patrol points and their logs
        s.route("GET", "/api/v1/home/hello", s.ok());
        s.route("GET", "/api/v1/patrol/user/{userSid}", call -> BackendServer.ok(userPatrols(s, call.var("userSid"), null, null)));
        s.route("POST", "/api/v1/patrol/user/find", call -> BackendServer.ok(userPatrols(s, call.json().getString("userSid"), call.json().getJSONArray("apartments"), call.json().getJSONObject("sort"))));
        s.route("POST", "/api/v1/patrol/log/save", call -> patrolLogSave(s, call));
        s.route("POST", "/api/v1/patrol/log/find", call -> BackendServer.ok(patrolLogs(s, call.json())));
        s.route("POST", "/api/v1/patrol/log/count", call -> BackendServer.ok((long) patrolLogs(s, call.json()).size()));
        s.route("GET", "/api/v1/patrol/log/{patrolSid}/{date}", call -> patrolDays(s, call));
        // duty posts
        s.route("POST", "/api/v1/post/find", call -> BackendServer.ok(s.first("posts", "postSid", call.json().getString("postSid"))));
        s.route("POST", "/api/v1/post/sign", call -> postSign(s, call));
        s.route("POST", "/api/v1/post/logs", call -> postLogs(s, call));
        s.route("POST", "/api/v1/post/log/save", call -> postLogSave(s, call));
        // patrol findings at scanned points (InfoSubmitActivity, AddPatrolActivity, PatrolRecordActivity, SceneManageActivity type 3)
        s.route("GET", "/api/v3/patrol/getAreaName/{areaSid}/{apartmentSid}", call -> {
            JSONObject point = point(s, call.var("apartmentSid"), call.var("areaSid"));
            return point == null ? BackendServer.fail("巡查点不存在") : BackendServer.ok(point.getString("areaName"));
        });
        s.route("GET", "/api/v3/patrol/getAllPatrolType", s.list("patrolTypes"));
        s.route("POST", "/api/v3/patrol/addHousekeeperPatrol", call -> addPatrol(s, call.json()));
        s.route("POST", "/api/v3/patrol/addHouseKeeperData", call -> {
            JSONObject p = call.json(), point = point(s, p.getString("apartmentSid"), p.getString("areaSid"));
            if (point == null) return BackendServer.fail("巡查点不存在");
            point.put("areaLocation", p.getString("areaLocation"));
            return BackendServer.ok(point.getString("areaSid"));
        });
        s.route("POST", "/api/v3/patrol/getPatrolers", call -> patrollers(s, call.json()));
        s.route("POST", "/api/v3/patrol/getPatrolDetailsByOwnerSid2", call -> patrolDetails(s, call.json()));
        // site records: work logs, illegal-building logs, event reports, each with its comments
        s.route("GET", "/api/v1/common/dictMap/PROPERTY_WORK_LOG_TYPE", s.list("workLogTypes"));
        s.route("GET", "/api/v1/common/dictMap/PROPERTY_EVENT_LOG_TYPE", s.list("eventLogTypes"));
        siteRecords(s, "dailyWorkLogs", "logType", "/api/v3/work/daily-logs", "/api/v3/work");
        siteRecords(s, "illegalBuildLogs", null, "/api/v1/illegal-build/illegal-logs", "/api/v1/illegal-build");
        siteRecords(s, "eventLogs", "eventType", "/api/v1/event/logs", "/api/v1/event");
        // project reports: the report categories (the reports themselves are web pages), and the plan-report detail
        s.route("GET", "/api/v1/report/{userSid}", s.list("reportCategories"));
        s.route("POST", "/api/v1/task/find", call -> planTasks(s, call.json()));
        // inspection: the service orders the user submitted, 10 a page
        s.route("GET", "/api/v1/home/service/owner/{ownerSid}/{pageIndex}", call -> {
            List<JSONObject> list = s.where("ownerServices", "ownerSid", call.var("ownerSid"));
            int from = Math.min(list.size(), Integer.parseInt(call.var("pageIndex")) * 10);
            return BackendServer.ok(list.subList(from, Math.min(list.size(), from + 10)));
        });
    }

    /**
     * The patrol points the user walks (optionally of some apartments), each with its logs; sorted when asked
     * by the number of logs (property count) or the latest patrol (time), ASC or DESC.
     */
    private static List<JSONObject> userPatrols(BackendServer s, String userSid, JSONArray apartments, JSONObject sort) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject patrol : s.where("patrols", null, null)) {
            JSONArray users = patrol.getJSONArray("userSids");
            if (users != null && users.contains(userSid) && (apartments == null || apartments.contains(patrol.getString("apartmentSid"))))
                result.add(new JSONObject(true).fluentPutAll(patrol).fluentPut("logs", s.where("patrolLogs", "patrolSid", patrol.getString("patrolSid"))));
        }
        if (sort != null) {
            boolean count = "count".equals(sort.getString("property"));
            Comparator<JSONObject> order = Comparator.comparingLong(patrol -> {
                JSONArray logs = patrol.getJSONArray("logs");
                long latest = 0;
                for (int i = 0; i < logs.size(); i++) latest = Math.max(latest, logs.getJSONObject(i).getLongValue("patrolTime"));
                return count ? logs.size() : latest;
            });
            result.sort("DESC".equalsIgnoreCase(sort.getString("direction")) ? order.reversed() : order);
        }
        return result;
    }

    /** The plan tasks of the asked projects among the user's, in the asked states (0 new, 1 under way, 2 done), 10 a page; total counts them all. */
    private static Object planTasks(BackendServer s, JSONObject p) {
        JSONObject user = s.first("users", "sid", p.getString("userSid"));
        JSONArray mine = user == null ? null : user.getJSONArray("apartmentSids"), apartments = p.getJSONArray("apartments"), states = p.getJSONArray("status");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject task : s.where("apartmentTasks", null, null)) {
            String apartment = task.getString("apartmentSid");
            if (mine != null && mine.contains(apartment) && (apartments == null || apartments.contains(apartment))
                    && (states == null || states.contains(task.getIntValue("state")))) rows.add(task);
        }
        return BackendServer.ok(new ArrayList<>(page(rows, p.getIntValue("index")))).fluentPut("total", rows.size());
    }

    /** Stores the queued dots: each becomes a log with its user. */
    private static Object patrolLogSave(BackendServer s, BackendServer.Call call) {
        JSONArray params = JSON.parseArray(new String(call.body, StandardCharsets.UTF_8));
        List<JSONObject> saved = new ArrayList<>();
        for (int i = 0; i < params.size(); i++) {
            JSONObject param = params.getJSONObject(i), user = s.first("users", "sid", param.getString("userSid"));
            JSONObject log = new JSONObject(true).fluentPut("logSid", BackendServer.newSid()).fluentPut("patrolSid", param.getString("patrolSid"))
                    .fluentPut("patrolTime", param.getLongValue("patrolTime")).fluentPut("createdOn", BackendServer.now())
                    .fluentPut("createdby", new JSONObject(true).fluentPut("sid", param.getString("userSid")).fluentPut("name", user == null ? null : user.getString("name")));
            s.items("patrolLogs").add(log);
            saved.add(log);
        }
        return BackendServer.ok(saved);
    }

    /** A point's logs with patrolTime in [startDate, endDate). */
    private static List<JSONObject> patrolLogs(BackendServer s, JSONObject param) {
        List<JSONObject> result = new ArrayList<>();
        long start = param.getLongValue("startDate"), end = param.containsKey("endDate") ? param.getLongValue("endDate") : Long.MAX_VALUE;
        for (JSONObject log : s.where("patrolLogs", "patrolSid", param.getString("patrolSid")))
            if (log.getLongValue("patrolTime") >= start && log.getLongValue("patrolTime") < end) result.add(log);
        return result;
    }

    /** The days of the month (date is year-month) on which the point was patrolled. */
    private static Object patrolDays(BackendServer s, BackendServer.Call call) {
        String[] ym = call.var("date").split("-");
        Set<Integer> days = new TreeSet<>();
        Calendar calendar = Calendar.getInstance();
        for (JSONObject log : s.where("patrolLogs", "patrolSid", call.var("patrolSid"))) {
            calendar.setTimeInMillis(log.getLongValue("patrolTime"));
            if (calendar.get(Calendar.YEAR) == Integer.parseInt(ym[0]) && calendar.get(Calendar.MONTH) + 1 == Integer.parseInt(ym[1]))
                days.add(calendar.get(Calendar.DAY_OF_MONTH));
        }
        return BackendServer.ok(new ArrayList<>(days));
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

    private static JSONObject point(BackendServer s, String apartmentSid, String areaSid) {
        for (JSONObject p : s.where("patrolPoints", "areaSid", areaSid))
            if (p.getString("apartmentSid").equals(apartmentSid)) return p;
        return null;
    }

    /** Stores a finding with its point's name, its type's name and the patroller's name. */
    private static Object addPatrol(BackendServer s, JSONObject p) {
        JSONObject point = point(s, p.getString("apartmentSid"), p.getString("areaSid"));
        if (point == null) return BackendServer.fail("巡查点不存在");
        JSONObject type = s.first("patrolTypes", "patrolTypeSid", p.getString("dictionarySid"));
        JSONObject user = s.first("users", "sid", p.getString("createdBy"));
        JSONObject patrol = new JSONObject(true).fluentPutAll(p).fluentPut("patrolSid", BackendServer.newSid())
                .fluentPut("areaName", point.getString("areaName")).fluentPut("addTime", System.currentTimeMillis())
                .fluentPut("patrolTypeSid", p.getString("dictionarySid")).fluentPut("patrolTypeName", type == null ? null : type.getString("patrolTypeName"))
                .fluentPut("createdName", user == null ? null : user.getString("name")).fluentPut("ownerName", user == null ? null : user.getString("name"));
        s.items("housekeeperPatrols").add(patrol);
        return BackendServer.ok(patrol);
    }

    /** The patrollers (isAreaOrPatrol 0, by ownerName) or the points (1, by areaName) of an apartment's findings, 10 a page. */
    private static Object patrollers(BackendServer s, JSONObject p) {
        boolean byPerson = p.getIntValue("isAreaOrPatrol") == 0;
        String key = byPerson ? "createdBy" : "areaSid", name = byPerson ? "ownerName" : "areaName", text = p.getString(name);
        Set<String> seen = new TreeSet<>();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject patrol : s.where("housekeeperPatrols", "apartmentSid", p.getString("apartmentSid"))) {
            if (!BackendServer.empty(text) && !String.valueOf(patrol.getString(name)).contains(text)) continue;
            if (!seen.add(patrol.getString(key))) continue;
            JSONObject row = new JSONObject(true).fluentPut(name, patrol.getString(name));
            if (byPerson) row.fluentPut("createdBy", patrol.getString("createdBy")).fluentPut("ownerImage", patrol.getString("ownerImage"));
            else row.fluentPut("areaSid", patrol.getString("areaSid"));
            rows.add(row);
        }
        return BackendServer.ok(page(rows, p.getIntValue("index")));
    }

    /** One patroller's (isAreaOrPatrol 0, areaSid holds the user) or one point's findings, of a month if date (yyyy-MM) is given, newest first, 10 a page. */
    private static Object patrolDetails(BackendServer s, JSONObject p) {
        String key = p.getIntValue("isAreaOrPatrol") == 0 ? "createdBy" : "areaSid";
        List<JSONObject> rows = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (JSONObject patrol : s.where("housekeeperPatrols", "apartmentSid", p.getString("apartmentSid"))) {
            if (!String.valueOf(p.getString("areaSid")).equals(patrol.getString(key))) continue;
            calendar.setTimeInMillis(patrol.getLongValue("addTime"));
            if (!BackendServer.empty(p.getString("date")) && !p.getString("date").equals(String.format("%tY-%<tm", calendar))) continue;
            rows.add(patrol);
        }
        Collections.reverse(rows);
        return BackendServer.ok(page(rows, p.getIntValue("index")));
    }

    private static List<JSONObject> page(List<JSONObject> rows, int index) {
        int from = Math.min(rows.size(), index * 10);
        return rows.subList(from, Math.min(rows.size(), from + 10));
    }

    /**
     * One kind of site record: the list of an apartment (type -1 all; date yyyy-MM), 10 a page;
     * save, update and delete by logSid; comments (kept together, by the record's sid).
     */
    private static void siteRecords(BackendServer s, String collection, String typeField, String listPath, String base) {
        s.route("POST", listPath, call -> {
            JSONObject p = call.json();
            List<JSONObject> rows = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            for (JSONObject log : s.where(collection, "apartmentSid", p.getString("apartmentSid"))) {
                if (typeField != null && p.getLongValue("type") != -1 && p.getLongValue("type") != log.getLongValue(typeField)) continue;
                calendar.setTimeInMillis(log.getLongValue("createdOn"));
                if (!BackendServer.empty(p.getString("date")) && !p.getString("date").equals(String.format("%tY-%<tm", calendar))) continue;
                rows.add(log);
            }
            Collections.reverse(rows);
            return BackendServer.ok(page(rows, p.getIntValue("page")));
        });
        s.route("POST", base + "/save", call -> {
            JSONObject p = call.json(), user = s.first("users", "sid", p.getString("userSid"));
            if (user == null) return BackendServer.fail("用户不存在");
            JSONObject log = new JSONObject(true).fluentPutAll(p).fluentPut("logSid", BackendServer.newSid()).fluentPut("createdOn", BackendServer.now())
                    .fluentPut("createdby", new JSONObject(true).fluentPut("sid", user.getString("sid")).fluentPut("name", user.getString("name")).fluentPut("complexName", user.getString("name")));
            s.items(collection).add(log);
            return BackendServer.ok(log);
        });
        s.route("POST", base + "/update", call -> {
            JSONObject p = call.json(), log = s.first(collection, "logSid", p.getString("logSid"));
            if (log == null) return BackendServer.fail("记录不存在");
            for (String field : new String[]{typeField == null ? "roomNo" : typeField, "logDesc", "images"}) log.put(field, p.get(field));
            return BackendServer.ok(log);
        });
        s.route("GET", base + "/delete/{logSid}", call -> BackendServer.ok(s.items(collection).remove(s.first(collection, "logSid", call.var("logSid")))));
        s.route("POST", base + "/addComment", call -> {
            JSONObject p = call.json(), user = s.first("users", "sid", p.getString("userSid"));
            JSONObject comment = new JSONObject(true).fluentPut("technologicalProcessId", BackendServer.newSid()).fluentPut("sendOrdersId", p.getString("sendOrdersId"))
                    .fluentPut("textContent", p.getString("commentDesc")).fluentPut("textTime", System.currentTimeMillis()).fluentPut("userSid", p.getString("userSid"))
                    .fluentPut("userInfoTo", new JSONObject(true).fluentPut("sid", p.getString("userSid")).fluentPut("name", user == null ? null : user.getString("name")));
            s.items("sceneComments").add(comment);
            return BackendServer.ok(comment);
        });
        s.route("GET", base + "/getAllComments/{logSid}", call -> BackendServer.ok(s.where("sceneComments", "sendOrdersId", call.var("logSid"))));
    }
}
