// Part of the back-end stand-in: the routes of the vehicle, visitor and QR-scan screens.
package com.mivilia.backend;

import com.alibaba.fastjson.JSONObject;

final class VisitRoutes {

    private VisitRoutes() {
    }

    static void add(BackendServer s) {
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
}
