// Part of the back-end stand-in: the routes of the task hall and the work on one task (claim,
// dispatch, start, pause, finish, reject, evaluate), old orders' work, the user's work status and
// the employee directory.
package com.mivilia.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TaskRoutes {

    private TaskRoutes() {
    }

    static void add(BackendServer s) {
        s.route("GET", "/api/v3/sendorders/getWorkTypeList", s.list("workOrderTypes"));
        s.route("POST", "/api/v3/sendorders/getSendOrders", call -> hall(s, call));
        s.route("POST", "/api/v3/sendorders/getSendOrdersCount", call -> count(s, call));
        s.route("POST", "/api/v3/process/receivingWorkOrder", call -> receive(s, call));
        s.route("POST", "/api/v1/home/service/responses", call ->
                BackendServer.ok(claimOld(s, call.json().getJSONArray("serviceSids"), false, call.json().getString("groupUserSid"))));
        s.route("POST", "/api/v1/home/service/response", call -> claimService(s, call));
        s.route("POST", "/api/v3/propertyservices/order/response", call ->
                raw(claimOld(s, call.json().getJSONArray("orders"), true, call.json().getString("userSid")).toJSONString()));
        s.route("GET", "/api/v1/user/clear-new/{userSid}", s.ok());
        // the old three-tab hall: plan tasks by project, home-service orders, temporary orders
        s.route("POST", "/api/v1/task/find-not-assign", call -> notAssignedTasks(s, call));
        s.route("GET", "/api/v3/propertyservices/order/notassign/{ownerSid}", call ->
                raw(new JSONArray(new ArrayList<Object>(s.where("notAssignedServiceOrders", "status", "REQUEST"))).toJSONString()));
        s.route("POST", "/api/v1/home/service/not-assign", call -> notAssignedServices(s, call));
        s.route("POST", "/api/v3/sendorders/addSendOrders", call -> addOrder(s, call));
        s.route("POST", "/api/v3/sendorders/getWorkOrdersDetails", call -> details(s, call));
        s.route("POST", "/api/v3/process/startService", call -> status(s, call, "underway", null, (p, o, step) -> {
            o.putIfAbsent("receiveTime", step.get("textTime"));
            timing(o).add(new JSONObject(true).fluentPut("timingSid", BackendServer.newSid()).fluentPut("startTime", step.get("textTime")));
            step.put("textContent", "开始处理");
        }));
        s.route("POST", "/api/v3/process/pauseTimeProcessing", call -> pause(s, call));
        s.route("POST", "/api/v3/process/processingCompleted", call -> status(s, call, "evlauated", "finishRecord", (p, o, step) -> {
            o.fluentPut("processDesc", p.get("contentDesc")).fluentPut("workResultImage", p.get("image"));
            if (p.get("workContentFinish") != null) o.put("workContent", p.get("workContentFinish"));
            step.fluentPut("textContent", "处理完成").fluentPut("completedDesc", p.get("contentDesc"))
                    .fluentPut("chargeAmount", p.get("chargesAmount")).fluentPut("textImage", p.get("image"));
        }));
        // the rejection's step is shown as the wait it sends the work back to
        s.route("POST", "/api/v3/process/dissatisfied", call -> status(s, call, "unfinish", "returnRecord", (p, o, step) -> step
                .fluentPut("serviceStatus", "wait").fluentPut("textContent", "不满意")
                .fluentPut("dissatisfiedDesc", p.get("contentDesc")).fluentPut("textImage", p.get("image"))));
        s.route("POST", "/api/v3/process/evaluate", call -> status(s, call, "finish", "evaluation", (p, o, step) -> step
                .fluentPut("textContent", "已评价").fluentPut("evaluateDesc", p.get("contentDescription"))
                .fluentPut("satisfaction", p.get("satisfaction")).fluentPut("chargeAmount", o.get("workOrderPrice"))
                .fluentPut("textImage", p.get("evaluateImage"))));
        s.route("POST", "/api/v3/my/follow", call -> follow(s, call));
        s.route("GET", "/api/v3/sendorders/revokeWorkOrders/{sendOrdersId}/{userSid}", call -> {
            JSONObject order = order(s, call.var("sendOrdersId"));
            if (order == null) return BackendServer.fail("工单不存在");
            move(s, order, "revoke");
            return BackendServer.ok("");
        });
        s.route("POST", "/api/v3/sendorders/modifyWorkOrderServiceType", call -> modifyType(s, call));
        // the order the user works on (getWorkStatusByUserId, in HomeRoutes, answers it)
        s.route("POST", "/api/v3/sendorders/addWorkStatus", call -> workStatus(s, call));
        s.route("GET", "/api/v3/sendorders/getDaoJiaTypeList/{apartmentSid}", s.list("homeServiceTypes", "apartmentSid"));
        s.route("POST", "/api/v1/home/service/type", s.list("serviceTypes"));
        s.route("GET", "/api/v1/home/service/origin", s.list("serviceOrigins"));
        s.route("POST", "/api/v2/user/group/dept-member", call -> deptMembers(s, call));
        s.route("POST", "/api/v1/task/assign", call -> assign(s, call));
        // old orders: a temporary one (the old service system) or a home-service one
        s.route("GET", "/api/v3/propertyservices/order/detail/{orderSid}", call -> {
            JSONObject o = oldOrder(s, true, call.var("orderSid"));
            return raw(o == null ? "null" : oldView(o, true).toJSONString());
        });
        s.route("POST", "/api/v1/home/service/handle", call -> oldStep(s, call, "4", 4, "processDesc", "processImage"));
        s.route("POST", "/api/v1/home/service/return", call -> oldStep(s, call, "2", 21, "returnDesc", "returnImages"));
        s.route("POST", "/api/v1/home/service/evaluation", call -> oldStep(s, call, "6", 6, "evaluationDesc", "evaluationImages"));
        s.route("GET", "/api/v1/home/service/revoke/{serviceSid}/{userSid}", call -> {
            JSONObject o = oldOrder(s, false, call.var("serviceSid"));
            if (o == null) return BackendServer.fail("服务单不存在");
            o.put(oldKey(o), "3");
            return BackendServer.ok(oldView(o, false));
        });
        s.route("POST", "/api/v1/home/service/follow", call -> {
            JSONObject o = oldOrder(s, false, call.json().getString("serviceSid"));
            if (o == null) return BackendServer.fail("服务单不存在");
            o.put("follow", o.getIntValue("follow") == 1 ? 2 : 1);
            return BackendServer.ok(o.getIntValue("follow"));
        });
        s.route("POST", "/api/v1/home/service/change-type", call -> {
            JSONObject p = call.json(), o = oldOrder(s, false, p.getString("serviceSid"));
            JSONObject type = s.first("serviceTypes", "typeSid", p.getString("typeSid"));
            if (o == null || type == null) return raw("null");
            o.fluentPut("typeSid", type.get("typeSid")).fluentPut(o.containsKey("name") ? "name" : "typeName", type.get("typeName"));
            return raw(oldView(o, false).toJSONString());
        });
        s.route("GET", "/api/v1/home/service/message/wait-qty/{serviceSid}", call ->
                BackendServer.ok(s.where("serviceMessages", "serviceSid", call.var("serviceSid")).size()));
    }

    /** A person as the orders name one: sid and name. */
    private static JSONObject person(BackendServer s, String sid) {
        JSONObject user = s.first("users", "sid", sid);
        return new JSONObject(true).fluentPut("sid", sid).fluentPut("name", user == null ? null : user.getString("name"));
    }

    /** A send order by its sid, in the hall's orders or in the lists that also show orders: the to-do tab, the work plan and the plan report. */
    static JSONObject order(BackendServer s, String sid) {
        for (String list : new String[]{"sendOrders", "toDoOrders", "doneOrders", "apartmentTasks"}) {
            JSONObject o = s.first(list, "sendOrderSid", sid);
            if (o != null) return o;
        }
        return null;
    }

    /**
     * Moves a send order to a state. A new-style complaint or repair is also a service of the old
     * system (serviceMains, same sid): its flow state follows, so the lists by flow show it.
     */
    static void move(BackendServer s, JSONObject order, String state) {
        order.put("serviceStatus", state);
        JSONObject service = s.first("serviceMains", "serviceSid", order.getString("sendOrderSid"));
        String flow = "unclaimed".equals(state) ? "1" : "evlauated".equals(state) ? "4" : "finish".equals(state) ? "6" : "revoke".equals(state) ? "3" : "2";
        if (service != null) service.put("flowState", flow);
    }

    /** The order's timing entries, which the app's timer adds up. */
    private static JSONArray timing(JSONObject order) {
        if (order.getJSONArray("timingToList") == null) order.put("timingToList", new JSONArray());
        return order.getJSONArray("timingToList");
    }

    /** An old order by its sid: a home-service one, or a temporary one of the old service system. */
    private static JSONObject oldOrder(BackendServer s, boolean home, String sid) {
        String[] places = home ? new String[]{"homeServiceOrders", "sid", "notAssignedServiceOrders", "sid", "oldWorkOrders", "id"}
                : new String[]{"serviceMains", "serviceSid", "serviceReviews", "serviceSid", "ownerServices", "serviceSid",
                "apartmentServices", "serviceSid", "oldWorkOrders", "id"};
        for (int i = 0; i < places.length; i += 2) {
            JSONObject o = s.first(places[i], places[i + 1], sid);
            if (o != null) return o;
        }
        return null;
    }

    /** The field that holds an old order's state in its collection. */
    private static String oldKey(JSONObject o) {
        for (String key : new String[]{"flowState", "temporaryServiceStatus", "daoJiaServiceStatus", "status"})
            if (o.containsKey(key)) return key;
        return "serviceStatus";
    }

    private static final Map<String, String> OLD_STATES = new java.util.HashMap<>();

    static {
        String[] names = {"1", "待领取", "2", "处理中", "3", "已撤销", "4", "待评价", "6", "已完成"};
        for (int i = 0; i < names.length; i += 2) OLD_STATES.put(names[i], names[i + 1]);
    }

    /** An old order in the form the app reads: PropertyServiceOrderTo (home) or ServiceMainExpandTo. */
    private static JSONObject oldView(JSONObject o, boolean home) {
        JSONObject view = new JSONObject(true).fluentPutAll(o);
        String state = o.getString(oldKey(o));
        view.putIfAbsent("apartmentSid", o.get("apartmentId"));
        if (home) return view.fluentPut("sid", o.containsKey("sid") ? o.get("sid") : o.get("id")).fluentPut("status", state);
        view.putIfAbsent("serviceSid", o.get("id"));
        view.putIfAbsent("typeName", o.get("name"));
        return view.fluentPut("serviceStatus", state).fluentPut("statusStr", OLD_STATES.getOrDefault(state, o.getString("statusStr")));
    }

    /** One order for the detail screens: a send order by its sid, or an old order by its sid and type ("2": home service). */
    private static Object details(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        if (!BackendServer.empty(p.getString("sendOrderId"))) return BackendServer.ok(order(s, p.getString("sendOrderId")));
        boolean home = "2".equals(p.getString("workOrderTypeId"));
        JSONObject o = oldOrder(s, home, p.getString("oldServiceSid"));
        if (o == null) return BackendServer.ok(null);
        JSONObject view = oldView(o, home);
        return BackendServer.ok(new JSONObject(true).fluentPut("sendOrderSid", p.getString("oldServiceSid"))
                .fluentPut("workOrderTypeId", p.getString("workOrderTypeId")).fluentPut("workOrderImage", view.get("serviceImages"))
                .fluentPut(home ? "propertyServiceOrderTo" : "serviceMainExpandTo", view));
    }

    /** An old temporary order is claimed: it waits for the one who took it. The claim is kept too. */
    private static Object claimService(BackendServer s, BackendServer.Call call) throws Exception {
        JSONObject claim = ((JSONObject) s.save("serviceResponses").run(call)).getJSONObject("data");
        JSONObject o = oldOrder(s, false, claim.getString("serviceSid"));
        if (o == null) return BackendServer.fail("服务单不存在");
        o.fluentPut(oldKey(o), "2").fluentPut("responseUser", person(s, claim.getString("groupUserSid")));
        hist(s, o, 2, claim.getString("groupUserSid"), claim.getString("responseDesc"), claim.getString("responseImages"));
        return BackendServer.ok(oldView(o, false));
    }

    /** A step of an old temporary order (handled, sent back, evaluated): its new state and its history entry. */
    private static Object oldStep(BackendServer s, BackendServer.Call call, String state, int histType, String desc, String images) {
        JSONObject p = call.json(), o = oldOrder(s, false, p.getString("serviceSid"));
        if (o == null) return BackendServer.fail("服务单不存在");
        o.put(oldKey(o), state);
        JSONObject entry = hist(s, o, histType, p.getString(p.containsKey("groupUserSid") ? "groupUserSid" : "ownerSid"), p.getString(desc), p.getString(images));
        if (p.containsKey("servicePrice")) o.put("servicePrice", p.getLongValue("servicePrice"));
        if (p.containsKey("evaluationItem1")) entry.put("extendData", new JSONObject(true)
                .fluentPut("evaluationItem1", p.getString("evaluationItem1")).toJSONString());
        return BackendServer.ok(oldView(o, false));
    }

    private static JSONObject hist(BackendServer s, JSONObject o, int type, String user, String desc, String images) {
        if (o.getJSONArray("histList") == null) o.put("histList", new JSONArray());
        JSONObject entry = new JSONObject(true).fluentPut("histType", type).fluentPut("createUser", person(s, user))
                .fluentPut("createdOn", BackendServer.now()).fluentPut("replyDesc", desc).fluentPut("replyImages", images);
        o.getJSONArray("histList").add(entry);
        return entry;
    }

    /** A project's departments; each member carries its department's sid, and filterSelf leaves the asking user out. */
    private static Object deptMembers(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        JSONArray result = new JSONArray();
        for (JSONObject dept : s.where("deptMembers", "apartmentSid", p.getString("apartmentSid"))) {
            JSONArray members = new JSONArray();
            for (Object m : dept.getJSONArray("members")) {
                JSONObject member = new JSONObject(true).fluentPutAll((JSONObject) m).fluentPut("deptSid", dept.get("deptSid"))
                        .fluentPut("deptName", dept.get("deptName"));
                if (!p.getBooleanValue("filterSelf") || !member.getString("sid").equals(p.getString("userSid"))) members.add(member);
            }
            result.add(new JSONObject(true).fluentPutAll(dept).fluentPut("members", members));
        }
        return BackendServer.ok(result);
    }

    /** Plan tasks given to a handler (claimed, when the handler is the asking user): they are in hand (state "1"). */
    private static Object assign(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        JSONArray sids = p.getJSONArray("taskSids");
        for (JSONObject t : s.where("apartmentTasks", null, null)) {
            if (sids == null || !sids.contains(t.getString("taskSid"))) continue;
            t.fluentPut("state", "1").fluentPut("taskOwner", person(s, p.getString("handler")))
                    .fluentPut("taskAssigner", person(s, p.getString("userSid"))).fluentPut("taskAssignTime", System.currentTimeMillis())
                    .fluentPut("taskPriority", "urgency".equals(p.getString("priority")) ? 1 : 0);
        }
        return BackendServer.ok(null);
    }

    /** A new classification (a task type, or a home-service type): the order takes its name, which is the answer. */
    private static Object modifyType(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json(), o = order(s, p.getString("sendOrdersId"));
        String sid = p.getString("workOrderClassification");
        JSONObject type = s.first("serviceTypes", "typeSid", sid), home = s.first("homeServiceTypes", "typeSid", sid);
        String name = type != null ? type.getString("typeName") : home != null ? home.getString("name") : null;
        if (o == null || name == null) return BackendServer.fail("工单或分类不存在");
        o.fluentPut("workOrderClassification", sid).fluentPut("taskName", name);
        return BackendServer.ok(name);
    }

    /** Records the order the user now works on ("" for none); answers it. */
    private static Object workStatus(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json(), status = s.first("workStatus", "userSid", p.getString("userSid"));
        if (status == null) {
            status = new JSONObject(true).fluentPut("workStatusId", BackendServer.newSid()).fluentPut("userSid", p.getString("userSid"));
            s.items("workStatus").add(status);
        }
        String sid = p.getString("workOrderSid") == null ? "" : p.getString("workOrderSid");
        status.fluentPut("workOrderSid", sid).fluentPut("createOn", System.currentTimeMillis());
        return BackendServer.ok(sid);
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
        List<JSONObject> result = open(s, p, false);
        int from = Math.min(result.size(), p.getIntValue("index") * 10);
        List<Object> page = new ArrayList<>(result.subList(from, Math.min(result.size(), from + 10)));
        JSONArray old = new JSONArray(new ArrayList<Object>(open(s, p, true)));
        if (p.getIntValue("index") > 0) page.add(0, new JSONObject());
        else if (!old.isEmpty()) page.add(0, new JSONObject(true).fluentPut("oldWorkOrdersToList", old));
        return BackendServer.ok(page);
    }

    /** The unclaimed orders (or the old-style ones, which a room search leaves out) of the asked projects, types and room. */
    private static List<JSONObject> open(BackendServer s, JSONObject p, boolean old) {
        JSONArray apartments = p.getJSONArray("apartmentSidList"), types = p.getJSONArray("workOrderTypeIdList");
        String room = p.getString("roomNo");
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject o : old ? openOld(s) : s.where("sendOrders", "serviceStatus", "unclaimed")) {
            if (!passes(apartments, o.getString(old ? "apartmentId" : "apartmentSid"))
                    || !passes(types, o.getString(old ? "workOrderType" : "workOrderTypeId"))) continue;
            if (!BackendServer.empty(room) && (old || !String.valueOf(o.getString("roomNo")).contains(room))) continue;
            result.add(o);
        }
        return result;
    }

    private static Object count(BackendServer s, BackendServer.Call call) {
        double money = 0;
        List<JSONObject> open = open(s, call.json(), false);
        for (JSONObject o : open) money += o.getDoubleValue("workOrderPrice");
        return BackendServer.ok(new JSONObject(true).fluentPut("count", open.size() + open(s, call.json(), true).size()).fluentPut("money", money));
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
            JSONObject o = order(s, String.valueOf(id));
            if (o != null && "unclaimed".equals(o.getString("serviceStatus"))) {
                move(s, o, "wait");
                o.put("ownerSid", p.getString("userSid"));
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

    /** What a step writes on the order and on its entry in the order's progress list. */
    private interface Step { void fill(JSONObject request, JSONObject order, JSONObject entry); }

    /**
     * Moves the order to a new state and adds the step to its progress list (the entry's state is
     * the new one unless the step says otherwise); the request itself is kept under "record" when named.
     */
    private static Object status(BackendServer s, BackendServer.Call call, String state, String record, Step step) {
        JSONObject p = call.json();
        JSONObject o = order(s, p.getString("sendOrdersId"));
        if (o == null) return BackendServer.fail("工单不存在");
        move(s, o, state);
        if (record != null) o.put(record, p);
        JSONObject entry = new JSONObject(true).fluentPut("technologicalProcessId", BackendServer.newSid())
                .fluentPut("sendOrdersId", o.get("sendOrderSid")).fluentPut("textTime", System.currentTimeMillis())
                .fluentPut("serviceStatus", state).fluentPut("userSid", p.containsKey("userSid") ? p.get("userSid") : p.get("createdBy"));
        step.fill(p, o, entry);
        if (o.getJSONArray("processToList") == null) o.put("processToList", new JSONArray());
        o.getJSONArray("processToList").add(entry);
        return BackendServer.ok("");
    }

    /** Pauses (isSuspension 1) or resumes (2) the order: its running time is closed or a new one opened; "1" confirms. */
    private static Object pause(BackendServer s, BackendServer.Call call) {
        boolean stop = call.json().getIntValue("isSuspension") == 1;
        Object answer = status(s, call, stop ? "suspended" : "underway", null, (p, o, step) -> {
            JSONArray times = timing(o);
            JSONObject last = times.isEmpty() ? null : times.getJSONObject(times.size() - 1);
            long now = step.getLongValue("textTime");
            if (stop && last != null && last.get("useTime") == null) {
                long minutes = (now - last.getLongValue("startTime")) / 60000;
                last.fluentPut("pauseTime", now).fluentPut("useTime", minutes / 60 + ":" + minutes % 60);
            } else if (!stop) {
                times.add(new JSONObject(true).fluentPut("timingSid", BackendServer.newSid()).fluentPut("startTime", now));
            }
            step.put("textContent", stop ? "暂停处理" : "恢复处理");
        });
        return ((JSONObject) answer).getIntValue("success") == 0 ? BackendServer.ok("1") : answer;
    }

    /** Follows or unfollows (isFollow 1 / 2); answers the new state. */
    private static Object follow(BackendServer s, BackendServer.Call call) {
        JSONObject o = order(s, call.json().getString("sendOrdersId"));
        if (o == null) return BackendServer.fail("工单不存在");
        o.put("isFollow", o.getIntValue("isFollow") == 1 ? 2 : 1);
        return BackendServer.ok(o.getIntValue("isFollow"));
    }

    private static BackendServer.Raw raw(String json) {
        return new BackendServer.Raw(200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }
}
