/*
 * Caches a gaid string in one lazily created instance, backed by a copy that c_2 keeps under the
 * key "gaid". saveGaid stores only non-empty input there and leaves the cached field untouched.
 */
package com.com.bytedance.overseas.sdk.identity;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.m;

public class GaidManager {

    private static volatile GaidManager instance;
    private String gaid = "";

    private GaidManager() {
    }

    public static void saveGaid(String s) {
        if (!TextUtils.isEmpty(s)) {
            c_2.a(m.a()).a("gaid", s);
        }
    }

    public static GaidManager getInstance() {
        if (instance == null) {
            synchronized (GaidManager.class) {
                if (instance == null) {
                    instance = new GaidManager();
                }
            }
        }

        return instance;
    }

    public String getGaid() {
        // When the m.d() check for "gaid" fails, empty is returned even if a value is cached. An
        // empty cache rereads the stored key on each call.
        if (m.d().w("gaid")) {
            if (!TextUtils.isEmpty(gaid)) {
                return gaid;
            } else {
                gaid = c_2.a(m.a()).b("gaid", "");
                return gaid;
            }
        } else {
            return "";
        }
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }
}
