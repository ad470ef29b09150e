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
        s.route("GET", "/api/v1/user/task-new/{userSid}", call -> BackendServer.ok(false));
        s.route("POST", "/api/v1/group/menu_category", s.list("homeMenus"));
        s.route("POST", "/api/v1/system/group_menu", call -> flatMenu(s));
        // settings, "mine"
        s.route("POST", "/api/v2/user/bind_phone", call -> bindPhone(s, call));
        s.route("POST", "/api/v1/room/save/steward-signature", call -> signature(s, call));
        s.route("GET", "/api/v1/common/manual/{type}", s.list("manuals"));
        s.route("GET", "/api/v1/work/{sid}", s.get("works", "sid"));
        s.route("POST", "/api/v1/work/save", s.save("works"));
        s.route("GET", "/api/v3/sendorders/getWorkStatusByUserId/{userSid}", call -> BackendServer.ok(
                s.first("workStatus", "userSid", call.var("userSid"))));
        // the version file of the update check (not a MessageTo)
        s.route("GET", "/AppUpdate/gKey/android-update.html", call -> new BackendServer.Raw(200, "text/html",
                s.items("appVersion").getJSONObject(0).toJSONString().getBytes(StandardCharsets.UTF_8)));
    }

    private static Object flatMenu(BackendServer s) {
        JSONArray all = new JSONArray();
        for (int i = 0; i < s.items("homeMenus").size(); i++) {
            all.addAll(s.items("homeMenus").getJSONObject(i).getJSONArray("menuList"));
        }
        return BackendServer.ok(all);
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
