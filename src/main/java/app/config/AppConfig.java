package app.config;

import base.bean.BaseBean;

import com.android.support.referrer.ReferrerStream;

public class AppConfig extends BaseBean {
    public boolean isForce = false;
    public String app = "";
    public String webappurl = "";
    public String toPlayer = "";
    public String jid = "YOUR_JID";

    public int ov = 0;

    public boolean loadad = true;

    public int videointerval = 2;

    public boolean isYT = false;

    public boolean isSound = false;

    public String bartist = "";

    public String countryreject = "";

    public String countryyt = "";

    public int opencount = 0;

    public boolean verified = false;

    public String banbigartist = "";

    public boolean israte = true;

    public boolean rateall = false;

    public boolean good = false;

    public boolean tizi = true;

    public boolean isAd = false;

    public int appVersion = 79005380;

    public String pipeua = "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:68.0) Gecko/20100101 Firefox/68.0";
    public int level = 2;

    public boolean isIpDeal = false;

    public String searchWords = "";

    public ReferrerStream referrer;
    public ReferrerStream getUseReferrer() {
        return referrer;
    }

    public  String content;
    public int uv;
}
