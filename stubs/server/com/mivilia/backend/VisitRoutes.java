// Part of the back-end stand-in: the routes of the vehicle, visitor and QR-scan screens.
package com.mivilia.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class VisitRoutes {

    private VisitRoutes() {
    }

    static void add(BackendServer s) {
        s.route("POST", "/api/v1/car/find", call -> findCar(s, call.json().getString("carNo")));
        s.route("POST", "/api/v1/car/violation_history", call -> violations(s, call.json()));
        s.route("POST", "/api/v1/car/violation", call -> addViolation(s, call.json()));
        s.route("POST", "/api/v1/car/update", call -> updateCar(s, call.json()));
        s.route("POST", "/api/v3/visitors/books", call -> books(s, call.json()));
        s.route("POST", "/api/v3/visitors/books/add", call -> addBook(s, call.json()));
        s.route("POST", "/api/v2/visitor/verify", call -> verify(s, "cardData", call.json().getString("cardData")));
        s.route("POST", "/api/v2/visitor/verify-with-no", call -> verify(s, "cardNo", call.json().getString("cardNo")));
        s.route("GET", "/api/v3/patrol/getNewScanningInfo/{areaSid}/{apartmentSid}/{userSid}", call -> scanInfo(s, call));
    }

    /** A visitor card that exists is marked verified. */
    static Object verify(BackendServer s, String field, String value) {
        JSONObject card = BackendServer.empty(value) ? null : s.first("visitorCards", field, value);
        if (card == null) return BackendServer.fail("无效的访客码");
        card.put("verified", true);
        return BackendServer.ok(new JSONObject());
    }

    /** A patrol point of the apartment; isFirstScanning 1 while its place is not recorded yet. */
    static Object scanInfo(BackendServer s, BackendServer.Call call) {
        JSONObject point = null;
        for (JSONObject p : s.where("patrolPoints", "areaSid", call.var("areaSid")))
            if (call.var("apartmentSid").equals(p.getString("apartmentSid"))) point = p;
        if (point == null) return BackendServer.fail("巡查点不存在");
        JSONObject apartment = s.first("apartments", "apartmentSid", point.getString("apartmentSid"));
        return BackendServer.ok(new JSONObject(true).fluentPut("dataSid", BackendServer.newSid())
                .fluentPut("areaSid", point.getString("areaSid")).fluentPut("areaName", point.getString("areaName"))
                .fluentPut("apartmentSid", point.getString("apartmentSid"))
                .fluentPut("apartmentName", apartment == null ? null : apartment.getString("apartmentName"))
                .fluentPut("isFirstScanning", point.getString("areaLocation") == null ? 1 : 0));
    }

    static Object findCar(BackendServer s, String carNo) {
        JSONObject car = BackendServer.empty(carNo) ? null : s.first("cars", "carNo", carNo);
        return car == null ? BackendServer.fail("未查询到该车辆") : BackendServer.ok(car);
    }

    /** A car's violations, newest first, ten a page; total counts them all. */
    static Object violations(BackendServer s, JSONObject p) {
        List<JSONObject> all = s.where("carViolations", "carNo", p.getString("carNo"));
        Collections.reverse(all);
        int from = Math.min(all.size(), p.getIntValue("pageIndex") * 10);
        return BackendServer.ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)))).fluentPut("total", all.size());
    }

    /** A violation of a known car, kept with its project, place, remark, pictures and time (whole seconds); answers the car. */
    static Object addViolation(BackendServer s, JSONObject p) {
        JSONObject car = BackendServer.empty(p.getString("carNo")) ? null : s.first("cars", "carNo", p.getString("carNo"));
        if (car == null) return BackendServer.fail("未查询到该车辆");
        JSONObject apartment = s.first("apartments", "apartmentSid", p.getString("apartmentSid"));
        s.items("carViolations").add(new JSONObject(true).fluentPut("carNo", car.getString("carNo"))
                .fluentPut("apartmentSid", p.getString("apartmentSid")).fluentPut("apartmentName", apartment == null ? null : apartment.getString("apartmentName"))
                .fluentPut("packingLocation", p.getString("location")).fluentPut("violationsRemark", p.getString("remark"))
                .fluentPut("violationsImages", p.getString("images")).fluentPut("userSid", p.getString("userSid"))
                .fluentPut("lat", p.getDoubleValue("lat")).fluentPut("lng", p.getDoubleValue("lng"))
                .fluentPut("createdOn", BackendServer.now()));
        return BackendServer.ok(car);
    }

    /** An edit of the car found by its number, of the fields the edit screen holds (no carImages: its pictures were all taken off); answers the car. */
    static Object updateCar(BackendServer s, JSONObject p) {
        JSONObject car = BackendServer.empty(p.getString("carNo")) ? null : s.first("cars", "carNo", p.getString("carNo"));
        if (car == null) return BackendServer.fail("未查询到该车辆");
        for (String key : new String[]{"carOwner", "carPhone", "carBrand", "carModel", "carColor", "carImages"}) car.put(key, p.getString(key));
        return BackendServer.ok(car);
    }

    /** A new booking from the registration form, kept with the community's bookings; answered bare (no envelope). */
    static Object addBook(BackendServer s, JSONObject p) {
        JSONObject apartment = s.first("apartments", "apartmentSid", p.getString("apartmentSid"));
        JSONObject book = new JSONObject(true).fluentPut("sid", BackendServer.newSid())
                .fluentPut("apartmentSid", p.getString("apartmentSid"))
                .fluentPut("apartmentName", apartment == null ? null : apartment.getString("apartmentName"))
                .fluentPut("entryDoor", p.getString("entryDoor")).fluentPut("roomNo", p.getString("roomNo"))
                .fluentPut("visitorName", p.getString("name")).fluentPut("visitorTel", p.getString("tel"))
                .fluentPut("visitorPlateNo", p.getString("plateNo")).fluentPut("images", p.getString("images"))
                .fluentPut("createdOn", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        s.items("visitorBooks").add(book);
        return new BackendServer.Raw(200, "application/json", book.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** A bare list (no envelope) of a community's bookings grouped by day, newest first; one page. */
    static Object books(BackendServer s, JSONObject p) {
        Map<String, JSONArray> days = new TreeMap<>(Collections.reverseOrder());
        for (JSONObject book : s.where("visitorBooks", "apartmentSid", p.getString("apartmentSid"))) {
            String day = book.getString("createdOn").substring(0, 10);
            if (p.getIntValue("page") == 0 && (BackendServer.empty(p.getString("date")) || day.equals(p.getString("date"))))
                days.computeIfAbsent(day, d -> new JSONArray()).add(book);
        }
        JSONArray list = new JSONArray();
        days.forEach((day, books) -> list.add(new JSONObject(true).fluentPut("day", day).fluentPut("dataList", books)));
        return new BackendServer.Raw(200, "application/json", list.toJSONString().getBytes(StandardCharsets.UTF_8));
    }
}
