// Part of the back-end stand-in: the routes of the task lists, forwarding, phrases, work logs, butler and work-query screens.
package com.mivilia.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class TaskListRoutes {

    private TaskListRoutes() {
    }

    static void add(BackendServer s) {
        s.route("GET", "/api/v1/home/service/phrase/{userSid}/{type}", call -> phrases(s, call));
        s.route("POST", "/api/v1/home/service/phrase/save", call -> savePhrase(s, call));
        s.route("GET", "/api/v1/home/service/phrase/delete/{sid}", call -> deletePhrase(s, call));
        // forwarding and charging
        s.route("POST", "/api/v3/my/response", call -> forward(s, call));
        s.route("POST", "/api/v1/home/service/forward", s.save("forwards"));
        s.route("POST", "/api/v3/propertyservices/order/forward", call -> bare(s.save("forwards"), call));
        s.route("POST", "/api/v3/propertyservices/order/handle", call -> bare(s.save("serviceCharges"), call));
        // work query: counts and lists of the user's orders by state
        s.route("POST", "/api/v1/home/service/property/newWork-count-orders", call -> countOrders(s, call));
        s.route("POST", "/api/v1/home/service/property/newWork-find-order", call -> findOrders(s, call));
        s.route("POST", "/api/v1/home/service/property/new-search", call -> searchOrders(s, call));
        s.route("POST", "/api/v1/home/service/work-order", call -> workOrders(s, call));
        // the project centre's lists of one apartment's orders by state
        s.route("POST", "/api/v3/sendorders/CenterListByPage", call -> projectOrders(s, call));
        // work log
        s.route("POST", "/api/v2/user/group/new-work-log", call -> workLog(s, call));
        // the butler's lists of one apartment by state
        s.route("GET", "/api/v1/task/find/{apartmentSid}/{state}", call -> byState(s, call, "apartmentTasks"));
        s.route("GET", "/api/v3/propertyservices/find/{apartmentSid}/{state}", call -> byState(s, call, "homeServiceOrders"));
        s.route("GET", "/api/v1/home/service/find/{apartmentSid}/{state}", call -> byState(s, call, "apartmentServices"));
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

    /** A forward is kept, and the order goes to the one it is forwarded to (waiting for them), or back to the hall. */
    static Object forward(BackendServer s, BackendServer.Call call) throws Exception {
        JSONObject in = call.json(), order = TaskRoutes.order(s, in.getString("sendOrdersId"));
        if (order == null) return BackendServer.fail("工单不存在");
        String to = in.getIntValue("forwardingTo") == 1 ? in.getString("responseUser") : null;
        order.put("ownerSid", to == null ? "" : to);
        TaskRoutes.move(s, order, BackendServer.empty(to) ? "unclaimed" : "wait");
        s.save("forwards").run(call);
        return BackendServer.ok("");
    }

    /** The saved item itself, for the calls whose answer has no envelope. */
    static Object bare(BackendServer.Action save, BackendServer.Call call) throws Exception {
        return ((JSONObject) save.run(call)).get("data");
    }

    /** The order states behind each flow state the app asks for (2,20 = two of them). */
    static boolean inFlow(JSONObject order, String flowState) {
        String status = order.getString("serviceStatus");
        for (String flow : flowState.split(",")) {
            switch (flow) {
                case "1": if ("unclaimed".equals(status)) return true; break;
                case "2": if ("wait".equals(status)) return true; break;
                case "20": if ("underway".equals(status) || "suspended".equals(status)) return true; break;
                case "4": if ("evlauated".equals(status)) return true; break;
                case "6": if ("finish".equals(status)) return true; break;
                case "9": if ("unfinish".equals(status)) return true; break;
                default: break;
            }
        }
        return false;
    }

    /** The orders of these apartments and this category in the flow states that the user handles or asked for. */
    static JSONArray orders(BackendServer s, JSONObject in, String flowState) {
        JSONArray apartments = in.getJSONArray("apartments");
        String user = in.containsKey("usid") ? in.getString("usid") : in.getString("userSid"), category = in.getString("category");
        JSONArray result = new JSONArray();
        for (JSONObject o : s.where("sendOrders", null, null))
            if ((apartments == null || apartments.contains(o.getString("apartmentSid"))) && inFlow(o, flowState)
                    && (BackendServer.empty(category) || category.equals(o.getString("serviceCategory")))
                    && (BackendServer.empty(user) || user.equals(o.getString("ownerSid")) || user.equals(o.getString("createdUserId")))) result.add(o);
        return result;
    }

    static Object countOrders(BackendServer s, BackendServer.Call call) {
        JSONObject in = call.json(), count = new JSONObject(true);
        count.put("request", orders(s, in, "1").size());
        count.put("handle", orders(s, in, "2,20").size());
        count.put("evaluated", orders(s, in, "4").size());
        count.put("done", orders(s, in, "6,9").size());
        return BackendServer.ok(count);
    }

    /** One page holds everything: later pages are empty. */
    static Object findOrders(BackendServer s, BackendServer.Call call) {
        JSONObject in = call.json();
        if (in.getIntValue("pageIndex") > 0) return BackendServer.ok(new JSONArray());
        return BackendServer.ok(orders(s, in, in.getString("flowState") == null ? "" : in.getString("flowState")));
    }

    /** The orders in these apartments whose name holds the key; one page holds them all. */
    static Object searchOrders(BackendServer s, BackendServer.Call call) {
        JSONObject in = call.json();
        JSONArray apartments = in.getJSONArray("apartments"), result = new JSONArray();
        if (in.getIntValue("pageIndex") > 0) return BackendServer.ok(result);
        for (JSONObject o : s.where("sendOrders", null, null))
            if ((apartments == null || apartments.contains(o.getString("apartmentSid")))
                    && o.getString("taskName") != null && o.getString("taskName").contains(in.getString("key"))) result.add(o);
        return BackendServer.ok(result);
    }

    /** Old temporary orders (serviceMains) of these apartments, category and flow states, 10 a page; tag holds their number. */
    static Object workOrders(BackendServer s, BackendServer.Call call) {
        JSONObject in = call.json();
        JSONArray apartments = in.getJSONArray("apartments");
        List<String> flows = Arrays.asList(String.valueOf(in.getString("flowState")).split(","));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : s.where("serviceMains", "serviceCategory", in.getString("category")))
            if ((apartments == null || apartments.contains(o.getString("apartmentSid"))) && flows.contains(o.getString("flowState"))) found.add(o);
        int from = Math.min(found.size(), in.getIntValue("pageIndex") * 10);
        JSONObject answer = BackendServer.ok(new JSONArray(new ArrayList<Object>(found.subList(from, Math.min(found.size(), from + 10)))));
        answer.put("total", found.size());
        answer.put("tag", found.size());
        return answer;
    }

    /** An apartment's orders in the listed states; one page holds them all. */
    static Object projectOrders(BackendServer s, BackendServer.Call call) {
        JSONObject in = call.json();
        JSONArray states = in.getJSONArray("serviceStatusList"), result = new JSONArray();
        if (in.getIntValue("planIndex") > 0) return BackendServer.ok(result);
        for (JSONObject o : s.where("sendOrders", "apartmentSid", in.getString("apartmentSid")))
            if (states == null || states.contains(o.getString("serviceStatus"))) result.add(o);
        return BackendServer.ok(result);
    }

    /** The user's logs by day, newest first; a date keeps that day only. */
    static Object workLog(BackendServer s, BackendServer.Call call) {
        JSONObject in = call.json();
        JSONArray result = new JSONArray();
        if (in.getIntValue("index") > 0) return BackendServer.ok(result);
        for (JSONObject day : s.where("workLogs", "userSid", in.getString("userSid")))
            if (BackendServer.empty(in.getString("date")) || in.getString("date").equals(day.getString("date"))) result.add(day);
        return BackendServer.ok(result);
    }

    /** Items of an apartment in a state ("4,6" = either); the first page holds them all. */
    static Object byState(BackendServer s, BackendServer.Call call, String collection) {
        JSONArray result = new JSONArray();
        String page = call.exchange.getRequestURI().getQuery();
        if (page != null && !page.matches("(.*&)?page=0(&.*)?")) return BackendServer.ok(result);
        for (JSONObject item : s.where(collection, "apartmentSid", call.var("apartmentSid")))
            if (Arrays.asList(call.var("state").split(",")).contains(item.getString("state"))) result.add(item);
        JSONObject answer = BackendServer.ok(result);
        answer.put("total", result.size());
        answer.put("tag", result.size());
        return answer;
    }

    static Object deletePhrase(BackendServer s, BackendServer.Call call) {
        List<JSONObject> found = s.where("phrases", "sid", call.var("sid"));
        if (found.isEmpty() || !found.get(0).getBooleanValue("delete")) return BackendServer.fail("不能删除");
        s.items("phrases").remove(found.get(0));
        return BackendServer.ok(null);
    }
}
