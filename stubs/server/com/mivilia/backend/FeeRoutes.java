// Part of the back-end stand-in: the routes of the property-fee, payment, lost-property, complaint, repair and coupon screens.
package com.mivilia.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

final class FeeRoutes {

    private FeeRoutes() {
    }

    static void add(BackendServer s) {
        // 收费统计: billItems (a bill item of a project) and propertyBills (one room's bill of an item; billStatus 1 unpaid, 2 paid)
        s.route("POST", "/api/v1/propertybill/report_group_item", call -> reportGroupItem(s, call));
        s.route("POST", "/api/v1/propertybill/report_apartment_count", call -> reportApartmentCount(s, call));
        s.route("POST", "/api/v1/propertybill/report_item_list", call -> reportItemList(s, call));
        // 缴费
        s.route("POST", "/api/v1/propertybill/room", call -> {
            JSONObject p = call.json();
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject bill : s.where("propertyBills", "apartmentSid", p.getString("apartmentSid")))
                if (bill.getString("roomNo").equals(p.getString("roomNo"))) result.add(bill);
            return BackendServer.ok(result);
        });
        s.route("POST", "/api/v3/propertybill/ysPay/addOrders", call -> order(s, call, true));
        s.route("POST", "/api/v3/propertybill/ysPay/f2f", call -> order(s, call, false));
        s.route("GET", "/api/v3/propertybill/ysPay/qr/{tradeNo}", call -> new BackendServer.Raw(200, "image/png", qrPng()));
        s.route("GET", "/api/v3/propertybill/payment/checkYs/{tradeNo}", call -> {
            JSONObject order = s.first("payOrders", "tradeNo", call.var("tradeNo"));
            return new BackendServer.Raw(200, null, (order != null && order.getBooleanValue("paid") ? "1" : "0").getBytes(StandardCharsets.UTF_8));
        });
        // 失物招领: lostProperties, 10 a page; dicts: {key, values}
        s.route("POST", "/api/v1/lost/find", call -> lostFind(s, call));
        s.route("GET", "/api/v1/common/dict/{key}", call -> {
            JSONObject dict = s.first("dicts", "key", call.var("key"));
            return dict == null ? BackendServer.fail("没有这个字典") : BackendServer.ok(dict.getJSONArray("values"));
        });
        // 投诉/报修工单: serviceMains, by project, category and flow state ("1" to claim, "2" in hand, "4,6" done), 10 a page
        s.route("POST", "/api/v2/home/service/find", call -> serviceFind(s, call));
        // 投诉/报修统计: per project of the user, its serviceMains of the category counted by flow state, as the tabs list them
        s.route("POST", "/api/v1/home/service/report/flow", call -> reportFlow(s, call.json()));
    }

    private static JSONArray userApartments(BackendServer s, String userSid) {
        JSONObject user = s.first("users", "sid", userSid);
        JSONArray sids = user == null ? null : user.getJSONArray("apartmentSids");
        return sids == null ? new JSONArray() : sids;
    }

    /** One row per project of the user: pending (flow state 1), processing (2) and processed (4, 6) cases of the category. */
    private static Object reportFlow(BackendServer s, JSONObject p) {
        List<JSONObject> result = new ArrayList<>();
        for (Object sid : userApartments(s, p.getString("usid"))) {
            JSONObject apartment = s.first("apartments", "apartmentSid", String.valueOf(sid));
            JSONObject value = new JSONObject(true).fluentPut("pending", 0).fluentPut("processing", 0).fluentPut("processed", 0);
            for (JSONObject item : s.where("serviceMains", "apartmentSid", String.valueOf(sid))) {
                if (!item.getString("serviceCategory").equals(p.getString("category"))) continue;
                String state = item.getString("flowState");
                String key = "1".equals(state) ? "pending" : "2".equals(state) ? "processing" : "4".equals(state) || "6".equals(state) ? "processed" : null;
                if (key != null) value.put(key, value.getIntValue(key) + 1);
            }
            result.add(new JSONObject(true).fluentPut("apartmentSid", sid)
                    .fluentPut("apartmentName", apartment == null ? null : apartment.getString("apartmentName")).fluentPut("value", value));
        }
        return BackendServer.ok(result);
    }

    /** Lost items of the asked projects (all the user's when none) and categories, newest first, page by page. */
    private static Object lostFind(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        JSONArray apartments = p.getJSONArray("apartments") != null ? p.getJSONArray("apartments") : userApartments(s, p.getString("userSid"));
        JSONArray categories = p.getJSONArray("categories");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : s.where("lostProperties", null, null))
            if (apartments.contains(item.getString("apartmentSid")) && (categories == null || categories.contains(item.getString("category"))))
                found.add(item);
        found.sort((a, b) -> Long.compare(b.getLongValue("createdOn"), a.getLongValue("createdOn")));
        int from = Math.min(found.size(), p.getIntValue("index") * 10);
        return BackendServer.ok(new ArrayList<>(found.subList(from, Math.min(found.size(), from + 10))));
    }

    private static Object serviceFind(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        if (p.getIntValue("goodBadReview") > 0) return StewardRoutes.reviews(s, p);
        List<String> states = java.util.Arrays.asList(String.valueOf(p.getString("flowState")).split(","));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : s.where("serviceMains", "apartmentSid", p.getString("apartmentSid")))
            if (item.getString("serviceCategory").equals(p.getString("category")) && states.contains(item.getString("flowState")))
                found.add(item);
        int from = Math.min(found.size(), p.getIntValue("pageIndex") * 10);
        return BackendServer.ok(new ArrayList<>(found.subList(from, Math.min(found.size(), from + 10)))).fluentPut("total", found.size());
    }

    /** Per project of the user: how many bill items it has. */
    private static Object reportGroupItem(BackendServer s, BackendServer.Call call) {
        List<JSONObject> result = new ArrayList<>();
        for (Object sid : userApartments(s, call.json().getString("ownerSid"))) {
            JSONObject apartment = s.first("apartments", "apartmentSid", String.valueOf(sid));
            if (apartment == null) continue;
            result.add(new JSONObject(true).fluentPut("apartmentSid", sid).fluentPut("apartmentName", apartment.getString("apartmentName"))
                    .fluentPut("itemCount", s.where("billItems", "apartmentSid", String.valueOf(sid)).size()));
        }
        return BackendServer.ok(result);
    }

    /** Per bill item of a project: households in all, paid and unpaid. */
    private static Object reportApartmentCount(BackendServer s, BackendServer.Call call) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject item : s.where("billItems", "apartmentSid", call.json().getString("apartmentSid"))) {
            int paid = 0, unpaid = 0;
            for (JSONObject bill : s.where("propertyBills", "billMainSid", item.getString("billMainSid"))) {
                if (bill.getIntValue("billStatus") == 2) paid++;
                else unpaid++;
            }
            result.add(new JSONObject(true).fluentPutAll(item).fluentPut("paidCount", paid).fluentPut("unpaidCount", unpaid)
                    .fluentPut("total", paid + unpaid));
        }
        return BackendServer.ok(result);
    }

    /** The households of a bill item whose bill status is the asked type (1 unpaid, 2 paid). */
    private static Object reportItemList(BackendServer s, BackendServer.Call call) {
        JSONObject p = call.json();
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject bill : s.where("propertyBills", "billMainSid", p.getString("itemMainSid")))
            if (bill.getIntValue("billStatus") == p.getIntValue("type"))
                result.add(new JSONObject(true).fluentPut("itemSid", bill.getString("sid")).fluentPut("money", bill.get("billMoney"))
                        .fluentPut("roomNo", bill.getString("roomNo")).fluentPut("ownerName", bill.getString("ownerName"))
                        .fluentPut("ownerPhone", bill.getString("ownerPhone")));
        return BackendServer.ok(result);
    }

    /**
     * A pay order for unpaid bills of one room: stored in payOrders (paid false) and answered
     * without the envelope, as the WeChat (PropertyBillPayInfoTo) or the Alipay (PropertyBillYSPayTo) reply.
     */
    private static Object order(BackendServer s, BackendServer.Call call, boolean wechat) throws Exception {
        JSONObject p = call.json();
        BigDecimal money = BigDecimal.ZERO;
        JSONArray sids = p.getJSONArray("billSids");
        for (Object sid : sids == null ? new JSONArray() : sids) {
            JSONObject bill = s.first("propertyBills", "sid", String.valueOf(sid));
            if (bill == null || bill.getIntValue("billStatus") != 1 || !bill.getString("apartmentSid").equals(p.getString("apartmentSid")))
                return new BackendServer.Raw(400, null, com.alibaba.fastjson.JSON.toJSONBytes(BackendServer.fail("账单不可支付")));
            money = money.add(bill.getBigDecimal("billMoney"));
        }
        if (money.signum() == 0)
            return new BackendServer.Raw(400, null, com.alibaba.fastjson.JSON.toJSONBytes(BackendServer.fail("请选择账单")));
        String tradeNo = BackendServer.newSid();
        s.items("payOrders").add(new JSONObject(true).fluentPutAll(p).fluentPut("tradeNo", tradeNo)
                .fluentPut("money", money.setScale(2)).fluentPut("paid", false));
        if (wechat)
            return new JSONObject(true).fluentPut("paySid", tradeNo).fluentPut("tradeNo", tradeNo).fluentPut("roomNo", p.getString("roomNo"))
                    .fluentPut("money", money.setScale(2).toPlainString()).fluentPut("qrData", Base64.getEncoder().encodeToString(qrPng()));
        return new JSONObject(true).fluentPut("outTradeNo", tradeNo).fluentPut("totalAmount", money.setScale(2))
                .fluentPut("apartmentSid", p.getString("apartmentSid")).fluentPut("roomNo", p.getString("roomNo"))
                .fluentPut("qrCodeUrl", "http://" + call.exchange.getRequestHeaders().getFirst("Host") + "/api/v3/propertybill/ysPay/qr/" + tradeNo);
    }

    /** A plain square standing in for the pay QR code (the stand-in draws no real code). */
    private static byte[] qrPng() throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 8; x < 56; x++)
            for (int y = 8; y < 56; y++) image.setRGB(x, y, 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
