// Part of the back-end stand-in: the routes of the home menu, to-do, settings and "mine" screens.
package com.mivilia.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void add(BackendServer s) {
        // home menu: the grouped menu and its flat list
        // the new-task mark: the hall has orders nobody took yet
        s.route("GET", "/api/v1/user/task-new/{userSid}", call -> BackendServer.ok(
                !s.where("sendOrders", "serviceStatus", "unclaimed").isEmpty()));
        s.route("POST", "/api/v1/group/menu_category", s.list("homeMenus"));
        s.route("POST", "/api/v1/system/group_menu", call -> flatMenu(s));
        // to-do (the user's orders not yet done), its filters and the calendar's busy days
        s.route("POST", "/api/v3/process/getToDoItemsListByPage2", call -> toDo(s, call));
        s.route("GET", "/api/v3/process/getWorkOrdersStatusList", call -> BackendServer.ok(
                s.items("workOrderStatus").getJSONObject(0)));
        s.route("GET", "/api/v3/process/getCalendarStatus/{ownerSid}/{month}", call -> busyDays(s, call));
        // work-plan history (the user's done orders) and commission
        s.route("POST", "/api/v3/my/work-plan", call -> workPlan(s, call));
        s.route("GET", "/api/v3/mywallet/getCommissionType", s.list("commissionTypes"));
        s.route("POST", "/api/v3/my/myWattle", call -> wallet(s, call));
        // settings, "mine"
        s.route("POST", "/api/v2/user/bind_phone", call -> bindPhone(s, call));
        s.route("POST", "/api/v1/room/save/steward-signature", call -> signature(s, call));
        s.route("GET", "/api/v1/common/manual/{type}", s.list("manuals", "type"));
        s.route("GET", "/api/v1/work/{sid}", s.get("works", "sid"));
        s.route("POST", "/api/v1/work/save", s.save("works"));
        // the user's task in hand; a user who never started one has a status with no order
        s.route("GET", "/api/v3/sendorders/getWorkStatusByUserId/{userSid}", call -> {
            JSONObject status = s.first("workStatus", "userSid", call.var("userSid"));
            return BackendServer.ok(status != null ? status : new JSONObject(true).fluentPut("userSid", call.var("userSid")));
        });
        // the version file of the update check (not a MessageTo), and the newer version's package it points at
        s.route("GET", "/AppUpdate/gKey/android-update.html", call -> new BackendServer.Raw(200, "text/html",
                version(s).toJSONString().getBytes(StandardCharsets.UTF_8)));
        s.route("GET", "/AppUpdate/gKey/gKey.apk", call -> new BackendServer.Raw(200, "application/vnd.android.package-archive",
                "stand-in package of the newer version: not a signed build of the app".getBytes(StandardCharsets.UTF_8)));
    }

    /** The version file: its downloadUrl, a path on this stand-in, joined to the update host of the app's settings. */
    private static JSONObject version(BackendServer s) {
        JSONObject version = new JSONObject(true).fluentPutAll(s.items("appVersion").getJSONObject(0));
        return version.fluentPut("downloadUrl", BackendServer.setting("update_host") + version.getString("downloadUrl"));
    }

    private static Object flatMenu(BackendServer s) {
        JSONArray all = new JSONArray();
        for (int i = 0; i < s.items("homeMenus").size(); i++) {
            all.addAll(s.items("homeMenus").getJSONObject(i).getJSONArray("menuList"));
        }
        return BackendServer.ok(all);
    }

    private static boolean done(JSONObject o) {
        return "finish".equals(o.getString("serviceStatus")) || "evlauated".equals(o.getString("serviceStatus"));
    }

    /** A list filter: empty, or only "" (the app's "all"), lets everything through. */
    private static boolean passes(JSONArray filter, String value) {
        if (filter == null || filter.isEmpty()) return true;
        for (Object f : filter) if (BackendServer.empty((String) f) || f.equals(value)) return true;
        return false;
    }

    private static JSONArray page(java.util.List<JSONObject> all, int index) {
        int from = Math.min(all.size(), index * 10);
        return new JSONArray(new java.util.ArrayList<>(all.subList(from, Math.min(all.size(), from + 10))));
    }

    private static Object toDo(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        String room = p.getString("roomNo");
        String start = p.getString("startTime");
        java.util.List<JSONObject> orders = s.where("sendOrders", "ownerSid", p.getString("ownerSid"));
        orders.addAll(s.where("toDoOrders", "ownerSid", p.getString("ownerSid")));
        java.util.List<JSONObject> result = new java.util.ArrayList<>();
        for (JSONObject o : orders) {
            // an order planned for a day of the month ("day") is listed on that day only (startTime "yyyy-MM-dd")
            if (o.containsKey("day") && (BackendServer.empty(start) || o.getIntValue("day") != Integer.parseInt(start.substring(8, 10)))) continue;
            if (done(o) || !passes(p.getJSONArray("apartmentSidList"), o.getString("apartmentSid"))
                    || !passes(p.getJSONArray("workOrderTypeIdList"), o.getString("workOrderTypeId"))
                    || !passes(p.getJSONArray("serviceStatusList"), o.getString("serviceStatus"))) continue;
            if (!BackendServer.empty(room) && !String.valueOf(o.getString("roomNo")).contains(room)) continue;
            result.add(o);
        }
        return BackendServer.ok(page(result, p.getIntValue("index")));
    }

    /** The user's busy days, the same days in every month asked for ("yyyy-MM-01"). */
    private static Object busyDays(BackendServer s, BackendServer.Call call) {
        JSONArray days = new JSONArray();
        String month = call.var("month").substring(0, 8);
        for (JSONObject d : s.where("busyDays", "ownerSid", call.var("ownerSid"))) {
            days.add(new JSONObject(true).fluentPut("calendarTime", month + String.format("%02d", d.getIntValue("day")))
                    .fluentPut("calendarStatus", d.getString("calendarStatus")));
        }
        return BackendServer.ok(days);
    }

    private static Object workPlan(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        String date = p.getString("date");
        java.util.List<JSONObject> result = new java.util.ArrayList<>();
        // an order done on a day of the month ("day") is listed on that day only (date "yyyy-MM-dd")
        for (JSONObject o : s.where("doneOrders", "ownerSid", p.getString("ownerSid"))) {
            if (done(o) && !BackendServer.empty(date) && o.getIntValue("day") == Integer.parseInt(date.substring(8, 10))) result.add(o);
        }
        return BackendServer.ok(new JSONObject(true).fluentPut("finishCount", result.size()).fluentPut("evaluateCount", 0)
                .fluentPut("sendOrdersToList", page(result, p.getIntValue("index"))));
    }

    /**
     * The user's commission records of the month asked for ("yyyy-MM-01"), of the type asked for (0: all) and of the
     * room asked for (part of its number; empty: all); the month total counts all the month's records.
     */
    private static Object wallet(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        java.util.List<JSONObject> result = new java.util.ArrayList<>();
        double sum = 0, month = 0;
        String date = p.getString("date");
        String room = p.getString("roomNo");
        for (JSONObject w : s.where("commissions", "ownerSid", p.getString("ownerSid"))) {
            if (date != null && !date.startsWith(new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date(w.getLongValue("createdTime"))))) continue;
            month += w.getDoubleValue("chargeAmount");
            if (p.getIntValue("commissionType") != 0 && p.getIntValue("commissionType") != w.getIntValue("commissionType")) continue;
            if (!BackendServer.empty(room) && !String.valueOf(w.getString("roomNo")).contains(room)) continue;
            result.add(w);
            sum += w.getDoubleValue("chargeAmount");
        }
        return BackendServer.ok(new JSONObject(true).fluentPut("sumChargeAmount", sum).fluentPut("sumChargeAmountForMonth", month)
                .fluentPut("myWattetTo", page(result, p.getIntValue("index"))));
    }

    /** The code must be the last one sent to that phone. */
    private static Object bindPhone(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        String phone = p.getString("phoneNo");
        String code = BackendServer.empty(phone) ? null : s.lastCode(phone);
        if (code == null || !code.equals(p.getString("veriCode"))) {
            return BackendServer.fail("验证码错误");
        }
        JSONObject user = s.first("users", "sid", p.getString("userSid"));
        if (user == null) return BackendServer.fail("用户不存在");
        user.put("phone", phone);
        JSONObject copy = new JSONObject(true).fluentPutAll(user);
        copy.remove("password");
        return BackendServer.ok(copy);
    }

    private static Object signature(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        JSONObject user = s.first("users", "sid", p.getString("stewardSid"));
        if (user == null) return BackendServer.fail("用户不存在");
        user.put("ownerSignature", p.getString("ownerSignature"));
        return BackendServer.ok(null);
    }
}
