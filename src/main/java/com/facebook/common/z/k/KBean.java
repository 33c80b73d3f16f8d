/*
 * Holds a status code and a Data block whose info list gives a song name, singer name and hash for
 * each entry. KBean itself is not Serializable, unlike its nested classes.
 */
package com.facebook.common.z.k;

import base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class KBean extends BaseBean {

    public int status;
    public Data data;


    public static class Data extends BaseBean implements Serializable {

        public List<SongInfo> info;

    }

    public static class SongInfo extends BaseBean implements Serializable {
        public String songname;
        public String singername;
        public String hash;
    }
}
