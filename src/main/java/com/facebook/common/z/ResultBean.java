/*
 * Pairs a Headers status block with a list of TrackBean results.
 */
package com.facebook.common.z;

import base.bean.BaseBean;

import java.util.List;

public class ResultBean extends BaseBean {
    public Headers headers;
    public List<TrackBean> results;
}
