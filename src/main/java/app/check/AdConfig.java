/*
 * Keeps application-wide configuration values as public static strings, each decoded by
 * StringFog.decrypt from a data array and a key array when the class is first initialized. The
 * fields are mutable and shared, so reassigning one changes it for every later reader.
 */
package app.check;

import base.bean.BaseBean;

import com.facebook.common.StringFog;

// 加密存放的配置项
public class AdConfig extends BaseBean {

    /**
     * Static initializers run in declaration order on first access, so an exception from any
     * decrypt call stops the whole class from initializing.
     */
    public static String gclid = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String campaignid = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String youtubeads = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String s4 = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String s5 = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String facebook = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String fb = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String google = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String region3 = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Only configUrl can be overridden at launch: the app.config.url system property wins when
     * set, yet the decrypted default is still computed, since arguments are evaluated first.
     */
    public static String configUrl = System.getProperty("app.config.url", StringFog.decrypt(new byte[]{}, new byte[]{}));
    public static String art = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String sex = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String specialcountry = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String DOWNLOAD = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String maxSdkKey = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String reward=StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String playBanner=StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String downBanner=StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String mrec=StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String openInterstitial=StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String backInterstitial=StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String speciallanguage = StringFog.decrypt(new byte[]{}, new byte[]{});
}
