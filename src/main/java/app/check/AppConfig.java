package app.check;

import base.bean.BaseBean;

import com.android.support.referrer.ReferrerStream;
import com.facebook.common.StringFog;

public class AppConfig extends BaseBean {
        public boolean isForce = false;
        public String app = "";
        public String webappurl = "";
        public String toPlayer = "";
        public String jid = StringFog.decrypt(new byte[]{}, new byte[]{});
        public int ov = 0;
        public int uv;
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
        public String content;
        public boolean tizi = true;
        public boolean isAd = false;
        public int appVersion = 79005380;
        public String pipeua = StringFog.decrypt(new byte[]{}, new byte[]{});
        public int level = 2;
        public boolean isIpDeal = false;
        public String searchWords = "";
        public boolean secure = false;
        public ReferrerStream referrer;

        public ReferrerStream getUseReferrer() {
            return referrer;
        }
    }
