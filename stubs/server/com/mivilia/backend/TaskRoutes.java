// Part of the back-end stand-in: the routes of the task hall and the work on one task (claim,
// dispatch, start, pause, finish, reject, evaluate), with the employee directory.
package com.mivilia.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class TaskRoutes {

    private TaskRoutes() {
    }

    static void add(BackendServer s) {
        s.route("GET", "/api/v3/sendorders/getWorkTypeList", s.list("workOrderTypes"));
        s.route("POST", "/api/v3/sendorders/getSendOrders", call -> hall(s, call));
        s.route("POST", "/api/v3/sendorders/getSendOrdersCount", call -> count(s));
        s.route("POST", "/api/v3/process/receivingWorkOrder", call -> receive(s, call));
        s.route("POST", "/api/v1/home/service/responses", call ->
                BackendServer.ok(claimOld(s, call.json().getJSONArray("serviceSids"), false, call.json().getString("groupUserSid"))));
        s.route("POST", "/api/v1/home/service/response", s.save("serviceResponses"));
        s.route("POST", "/api/v3/propertyservices/order/response", call ->
                raw(claimOld(s, call.json().getJSONArray("orders"), true, call.json().getString("userSid")).toJSONString()));
        s.route("GET", "/api/v1/user/clear-new/{userSid}", s.ok());
        // the old three-tab hall: plan tasks by project, home-service orders, temporary orders
        s.route("POST", "/api/v1/task/find-not-assign", call -> notAssignedTasks(s, call));
        s.route("GET", "/api/v3/propertyservices/order/notassign/{ownerSid}", call ->
                raw(new JSONArray(new ArrayList<Object>(s.where("notAssignedServiceOrders", "status", "REQUEST"))).toJSONString()));
        s.route("POST", "/api/v1/home/service/not-assign", call -> notAssignedServices(s, call));
        s.route("POST", "/api/v3/sendorders/addSendOrders", call -> addOrder(s, call));
        s.route("POST", "/api/v3/sendorders/getWorkOrdersDetails", call ->
                BackendServer.ok(s.first("sendOrders", "sendOrderSid", call.json().getString("sendOrderId"))));
        s.route("POST", "/api/v3/process/startService", call -> status(s, call, "underway", null));
        s.route("POST", "/api/v3/process/pauseTimeProcessing", call -> pause(s, call));
        s.route("POST", "/api/v3/process/processingCompleted", call -> status(s, call, "evlauated", "finishRecord"));
        s.route("POST", "/api/v3/process/dissatisfied", call -> status(s, call, "unfinish", "returnRecord"));
        s.route("POST", "/api/v3/process/evaluate", call -> status(s, call, "finish", "evaluation"));
        s.route("POST", "/api/v3/my/follow", call -> follow(s, call));
        s.route("GET", "/api/v3/sendorders/revokeWorkOrders/{sendOrdersId}/{userSid}", call -> {
            JSONObject order = s.first("sendOrders", "sendOrderSid", call.var("sendOrdersId"));
            if (order == null) return BackendServer.fail("工单不存在");
            order.put("serviceStatus", "revoke");
            return BackendServer.ok("");
        });
        s.route("GET", "/api/v3/sendorders/getWorkStatusByUserId/{userSid}", call -> BackendServer.ok(null));
        s.route("POST", "/api/v3/sendorders/addWorkStatus", s.ok());
        s.route("GET", "/api/v3/sendorders/getDaoJiaTypeList/{apartmentSid}", s.list("homeServiceTypes", "apartmentSid"));
        s.route("POST", "/api/v1/home/service/type", s.list("serviceTypes"));
        s.route("GET", "/api/v1/home/service/origin", s.list("serviceOrigins"));
        s.route("POST", "/api/v2/user/group/dept-member", call ->
                BackendServer.ok(s.where("deptMembers", "apartmentSid", call.json().getString("apartmentSid"))));
    }

    /** A filter list the app sends as [""] for "all". */
    private static boolean passes(JSONArray filter, String value) {
        return filter == null || filter.isEmpty() || (filter.size() == 1 && "".equals(filter.get(0))) || filter.contains(value);
    }

    /** Old-style orders still to claim: temporary ones in flow state "1", home-service ones in REQUEST. */
    private static List<JSONObject> openOld(BackendServer s) {
        List<JSONObject> open = new ArrayList<>();
        for (JSONObject o : s.where("oldWorkOrders", null, null))
            if (o.getIntValue("workOrderType") == 2 ? "REQUEST".equals(o.getString("daoJiaServiceStatus")) : "1".equals(o.getString("temporaryServiceStatus"))) open.add(o);
        return open;
    }

    /**
     * Unclaimed orders of the asked projects and types, ten a page from "index". The first page
     * leads with an entry carrying the old-style orders (a room search has none); later pages lead
     * with that entry empty, as the old orders all came on the first page.
     */
    private static Object hall(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        JSONArray apartments = p.getJSONArray("apartmentSidList"), types = p.getJSONArray("workOrderTypeIdList");
        String room = p.getString("roomNo");
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject o : s.where("sendOrders", "serviceStatus", "unclaimed")) {
            if (!passes(apartments, o.getString("apartmentSid")) || !passes(types, o.getString("workOrderTypeId"))) continue;
            if (!BackendServer.empty(room) && !String.valueOf(o.getString("roomNo")).contains(room)) continue;
            result.add(o);
        }
        int from = Math.min(result.size(), p.getIntValue("index") * 10);
        List<Object> page = new ArrayList<>(result.subList(from, Math.min(result.size(), from + 10)));
        JSONArray old = new JSONArray();
        for (JSONObject o : openOld(s))
            if (BackendServer.empty(room) && passes(apartments, o.getString("apartmentId")) && passes(types, o.getString("workOrderType"))) old.add(o);
        if (p.getIntValue("index") > 0) page.add(0, new JSONObject());
        else if (!old.isEmpty()) page.add(0, new JSONObject(true).fluentPut("oldWorkOrdersToList", old));
        return BackendServer.ok(page);
    }

    private static Object count(BackendServer s) {
        double money = 0;
        List<JSONObject> open = s.where("sendOrders", "serviceStatus", "unclaimed");
        for (JSONObject o : open) money += o.getDoubleValue("workOrderPrice");
        return BackendServer.ok(new JSONObject(true).fluentPut("count", open.size() + openOld(s).size()).fluentPut("money", money));
    }

    /** Claims old-style orders by id (home-service ones, or the others); answers those claimed. */
    private static JSONArray claimOld(BackendServer s, JSONArray ids, boolean home, String user) {
        JSONArray claimed = new JSONArray();
        for (JSONObject o : openOld(s)) {
            if (ids == null || !ids.contains(o.getString("id")) || home != (o.getIntValue("workOrderType") == 2)) continue;
            o.put(home ? "daoJiaServiceStatus" : "temporaryServiceStatus", home ? "RESPONSE" : "2");
            o.put("ownerSid", user);
            claimed.add(o);
        }
        return claimed;
    }

    /** The old hall's plan tasks not yet assigned (state "0"), one category per project. */
    private static Object notAssignedTasks(BackendServer s, BackendServer.Call call) {
        JSONArray apartments = call.json().getJSONArray("apartments");
        java.util.Map<String, JSONObject> byProject = new java.util.LinkedHashMap<>();
        for (JSONObject t : s.where("apartmentTasks", "state", "0")) {
            if (!passes(apartments, t.getString("apartmentSid"))) continue;
            byProject.computeIfAbsent(t.getString("apartmentSid"), k -> new JSONObject(true)
                    .fluentPut("categorySid", k).fluentPut("categoryName", t.getString("apartmentName"))
                    .fluentPut("tasks", new JSONArray())).getJSONArray("tasks").add(t);
        }
        return BackendServer.ok(new ArrayList<>(byProject.values()));
    }

    /** The old hall's temporary orders to claim (flow state "1"), all on the first page; "tag" holds their number. */
    private static Object notAssignedServices(BackendServer s, BackendServer.Call call) {
        List<JSONObject> open = call.json().getIntValue("index") > 0 ? new ArrayList<>() : s.where("serviceMains", "flowState", "1");
        return BackendServer.ok(open).fluentPut("tag", open.size());
    }

    /** Claims the ticked orders; answers the bare number claimed. */
    private static Object receive(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        int n = 0;
        JSONArray ids = p.getJSONArray("sendOrdersIds");
        if (ids == null && p.getString("sendOrdersId") != null) ids = new JSONArray().fluentAdd(p.getString("sendOrdersId"));
        for (Object id : ids == null ? new JSONArray() : ids) {
            JSONObject o = s.first("sendOrders", "sendOrderSid", String.valueOf(id));
            if (o != null && "unclaimed".equals(o.getString("serviceStatus"))) {
                o.fluentPut("serviceStatus", "wait").fluentPut("ownerSid", p.getString("userSid"));
                n++;
            }
        }
        return raw(String.valueOf(n));
    }

    private static Object addOrder(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        if (BackendServer.empty(p.getString("apartmentSid")) || BackendServer.empty(p.getString("workContent"))) {
            return BackendServer.fail("项目和工单内容不能为空");
        }
        JSONObject apartment = s.first("apartments", "apartmentSid", p.getString("apartmentSid"));
        // An order given to someone (assignedTo 1) waits for that employee; else it goes to the hall.
        String owner = p.getIntValue("assignedTo") == 1 ? p.getString("ownerSid") : null;
        JSONObject order = new JSONObject(true).fluentPutAll(p)
                .fluentPut("sendOrderSid", BackendServer.newSid())
                .fluentPut("taskName", p.getString("workOrderClassificationName"))
                .fluentPut("apartmentName", apartment == null ? null : apartment.getString("apartmentName"))
                .fluentPut("createdUserId", p.getString("createdBy"))
                .fluentPut("createdTime", System.currentTimeMillis())
                .fluentPut("serviceStatus", BackendServer.empty(owner) ? "unclaimed" : "wait")
                .fluentPut("ownerSid", owner == null ? "" : owner).fluentPut("isFollow", 2)
                .fluentPut("processToList", new JSONArray());
        s.items("sendOrders").add(order);
        return BackendServer.ok(order);
    }

    /** Moves the order to a new state; the request itself is kept under "record" when named. */
    private static Object status(BackendServer s, BackendServer.Call call, String state, String record) {
        JSONObject p = call.json();
        JSONObject o = s.first("sendOrders", "sendOrderSid", p.getString("sendOrdersId"));
        if (o == null) return BackendServer.fail("工单不存在");
        o.put("serviceStatus", state);
        if (record != null) o.put(record, p);
        return BackendServer.ok("");
    }

    /** Pauses a running order, or resumes a paused one. */
    private static Object pause(BackendServer s, BackendServer.Call call) {
        JSONObject o = s.first("sendOrders", "sendOrderSid", call.json().getString("sendOrdersId"));
        if (o == null) return BackendServer.fail("工单不存在");
        o.put("serviceStatus", "suspended".equals(o.getString("serviceStatus")) ? "underway" : "suspended");
        return BackendServer.ok("");
    }

    /** Follows or unfollows (isFollow 1 / 2); answers the new state. */
    private static Object follow(BackendServer s, BackendServer.Call call) {
        JSONObject o = s.first("sendOrders", "sendOrderSid", call.json().getString("sendOrdersId"));
        if (o == null) return BackendServer.fail("工单不存在");
        o.put("isFollow", o.getIntValue("isFollow") == 1 ? 2 : 1);
        return BackendServer.ok(o.getIntValue("isFollow"));
    }

    private static BackendServer.Raw raw(String json) {
        return new BackendServer.Raw(200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }
}
