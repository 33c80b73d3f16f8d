/*
 * Serializable holder for a song's url, image url and lyrics text.
 */
package com.facebook.common.z.k;

import base.bean.BaseBean;

import java.io.Serializable;

public class KSong extends BaseBean implements Serializable {

    public String url;
    public String imgUrl;
    public String lyrics;

}
