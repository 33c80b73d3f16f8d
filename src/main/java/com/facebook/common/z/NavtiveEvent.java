/*
 * Declares no fields or methods beyond those it inherits from BaseBean.
 */
package com.facebook.common.z;

import base.bean.BaseBean;

public class NavtiveEvent extends BaseBean {
}
