/*
 * Serializable holder for one artist's id, name, links, image, website and join date;
 * ResultArtistBean carries a list of these.
 */
package com.facebook.common.z;

import base.bean.BaseBean;

import java.io.Serializable;

public class ArtistBean extends BaseBean implements Serializable {
    public String id;
    public String name;
    public String shorturl;
    public String shareurl;
    public String image;
    public String website;
    public String joindate;
}
