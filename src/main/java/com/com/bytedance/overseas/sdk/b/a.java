/*
 * Keeps an advertising ID string in a lazily created singleton and returns it only when the check
 * on "gaid" passes. The value is read from preferences on first use and cached, and the setter
 * replaces the cache. A separate static method saves a non-empty ID to a multi-process store.
 */
package com.com.bytedance.overseas.sdk.b;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.o;

import java.util.concurrent.Executors;

public class a {
    /**
     * Volatile is needed for the double-checked locking in the accessor below.
     */
    private static volatile a 刻槒唱镧詴;
    private String 肌緭 = "";

    private a() {
        Executors.newSingleThreadExecutor();
    }


    public static void 刻槒唱镧詴(String str) {
        if (!TextUtils.isEmpty(str)) {
            com.bytedance.sdk.openadsdk.multipro.d.a.a("name_gaid", "gaid", str);
        }
    }

    public static a 肌緭() {
        if (刻槒唱镧詴 == null) {
            synchronized (a.class) {
                if (刻槒唱镧詴 == null) {
                    刻槒唱镧詴 = new a();
                }
            }
        }
        return 刻槒唱镧詴;
    }

    public String 葋申湋骶映鍮秄憁鎓羭() {
        // If the check fails, the result is always "" and the cache is left as is.
        if (o.h().p("gaid")) {
            if (!TextUtils.isEmpty(this.肌緭)) {
                return this.肌緭;
            }
            // An empty stored value leaves the cache empty, so the next call reads preferences
            // again.
            String value = c_2.a(o.a()).b("gaid", "");
            this.肌緭 = value;
            return value;
        }
        return "";
    }

    public void 鞈鵚主瀭孩濣痠閕讠陲檓敐(String str) {
        this.肌緭 = str;
    }


}
