/*
 * Carries a MusicBean together with its download progress, bytes since the last update and a
 * status code.
 */
package com.facebook.common.z;

import base.bean.BaseBean;

public class DownloadEvent extends BaseBean {
    public MusicBean bean;
    public int progress;
    public int bytesSinceLast;
    public int status;

}
