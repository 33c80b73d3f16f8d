/*
 * Data holder that adds one public integer field to BaseBean.
 */
package com.facebook.common.http.jam;

import base.bean.BaseBean;

public class JamUp extends BaseBean {
    /**
     * Java initialises it to zero until something assigns it.
     */
    public int recommendedVersion;
}
