/*
 * Pairs a Headers status block with a list of ArtistBean results.
 */
package com.facebook.common.z;

import base.bean.BaseBean;

import java.util.List;

public class ResultArtistBean extends BaseBean {
    public Headers headers;
    public List<ArtistBean> results;
}
