package com.facebook.common.z.archive;

import base.bean.BaseBean;

// Answer of HttpInterface.getTrackDetail.
public class Track extends BaseBean {
}
