/*
 * Supplies the settings a connection layer asks an Android app for: server addresses, the auth
 * path and headers, public keys, and RPC paths that need no acknowledgement. Subclasses override
 * what they need, and the defaults return null, empty maps or fixed values. vhost reads
 * application meta-data through the Context given to the constructor. vipServerUri combines vhost,
 * the uid from UidUtils and vipParams into one query string.
 */
package com.selrovel.protocol.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.selrovel.protocol.Config;
import com.selrovel.protocol.http.DNS;
import com.selrovel.protocol.util.KeyStore;
import com.selrovel.protocol.util.StringUtils;
import com.selrovel.protocol.util.UidUtils;

import java.net.URI;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class Extension implements DeviceListener, TokenListener {

    /**
     * Stays null under the no-argument constructor, and getMetaData reads through it, so vhost
     * relies on the constructor that takes a Context.
     */
    private Context context = null;

    public Extension() {
    }

    public Extension(Context context) {
        this.context = context;
    }

    /**
     * For example, params {a=b c} with uid u1 give a query ending in uid=u1&a=b+c&, keeping the
     * trailing ampersand. If encoding throws, the raw value is kept.
     */
    public URI vipServerUri() {
        StringBuilder sb = new StringBuilder();
        // vipParams is called again for each use here, so an override should return the same map
        // every time.
        if (vipParams() != null && !vipParams().isEmpty()) {
            for (Map.Entry<String, String> entry : vipParams().entrySet()) {
                // A uid key in any letter case is skipped because the uid parameter is always
                // filled from UidUtils.
                if (!"uid".equalsIgnoreCase(entry.getKey())) {
                    String value = entry.getValue();
                    try {
                        value = URLEncoder.encode(value, "UTF-8");
                    } catch (Exception ignore) {
                    }
                    sb.append(entry.getKey()).append("=").append(value).append("&");
                }
            }
        }
        String uid = UidUtils.getUid();
        // An empty or missing uid is passed on without encoding.
        if (StringUtils.isNotEmpty(uid)) {
            try {
                uid = URLEncoder.encode(uid, "UTF-8");
            } catch (Exception ignore) {
            }
        }
        // A null vhost becomes an empty string, while a null uid is formatted as the text null.
        return URI.create(String.format("http://vipserver.example/lws?sdkver=%s&vhost=%s&os=android&uid=%s&%s",
                Config.sdkVersion, vhost() == null ? "" : vhost(), uid, sb.toString()));

    }

    public Map<String, String> vipParams() {
        return Collections.emptyMap();
    }

    public URI fixedServerURI() {
        return null;
    }

    public URI defaultServerURI() {
        return null;
    }

    @Override
    public String authUri() {
        return "/reg";
    }

    public Map<String, String> authHeaders() {
        return Collections.emptyMap();
    }

    public String vhost() {
        return getMetaData("lwp.vhost");
    }

    @Override
    public String token() {
        return null;
    }

    @Override
    public String appSecret() {
        return null;
    }

    @Override
    public void deviceAuthResult(DeviceAuthResult result) {
    }

    public Map<String, byte[]> pubkeys() {
        return KeyStore.DEFAULT_PUBKEYS;
    }

    /**
     * Unlike authHeaders and vipParams, the default here is null rather than an empty map.
     */
    public Map<String, String> cacheHeaders() {
        return null;
    }

    public DNS getDNSForHttp() {
        return null;
    }

    /**
     * Returns null when the package lookup fails, the app has no meta-data, or no entry has this
     * name.
     */
    private String getMetaData(String name) {
        String value = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                value = metaData.getString(name);
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return value;
    }

    /**
     * Builds a new map on each call, so callers may change it without affecting later calls.
     */
    public Map<String, Integer> noAckRpcUri() {
        Map<String, Integer> noAckUriMapping = new HashMap<String, Integer>();
        noAckUriMapping.put("/r/Typing/send", 1);
        return noAckUriMapping;
    }

    /**
     * Keyed in the reverse direction from noAckRpcUri, mapping a number to a path.
     */
    public Map<Integer, String> noAckPushUri() {
        Map<Integer, String> noAckPushMapping = new HashMap<Integer, String>();
        noAckPushMapping.put(2, "/s/typing");
        return noAckPushMapping;
    }

}
