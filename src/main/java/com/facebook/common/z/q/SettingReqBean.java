/*
 * Builds a request body in two parts, Comm and Req, with Req nesting a Param. Each new instance
 * comes fully filled from field initializers. A single guid is made once when the class
 * initializes and is copied into every Param.
 */
package com.facebook.common.z.q;

import base.bean.BaseBean;

import com.facebook.common.StringFog;

public class SettingReqBean extends BaseBean {
    /**
     * Computed once at class initialization, so every Param created afterwards copies this same
     * value.
     */
    private static String sGuid=genGuid();
    public Comm comm=new Comm();
    public Req req=new Req();

    private static String genGuid() {
        long nowTime=System.currentTimeMillis();
        // Rounds a uniform double into the range 0 to Integer.MAX_VALUE inclusive.
        long randomResult=Math.round(Math.random()*Integer.MAX_VALUE);
        // The long product may wrap, and % with the double 1E10 then keeps its magnitude below
        // 1E10. For example, time 1000 and random 7 give 7000.0, cast to 7000, so the guid is
        // "7000", while a random value of 0 gives "0".
        String pid=String.valueOf((long) (nowTime*randomResult%1E10));
        return pid;
    }

    public static String getsGuid(){
        return sGuid;
    }

    public static class Comm extends BaseBean{
        public int g_tk=5381;
        public String format= StringFog.decrypt(new byte[]{}, new byte[]{});
        public String platform= StringFog.decrypt(new byte[]{}, new byte[]{});
        public int needNewCode=1;
        public int uin=0;
        public String inCharset= StringFog.decrypt(new byte[]{}, new byte[]{});
        public int notice=0;
        public String outCharset= StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    public static class Req extends BaseBean{
        public String module= StringFog.decrypt(new byte[]{}, new byte[]{});
        public String method= StringFog.decrypt(new byte[]{}, new byte[]{});
        public Param param=new Param();
    }
    public static class Param extends BaseBean{
        public String guid=sGuid;
        public String userip="";
        public int calltype=0;
    }
}
