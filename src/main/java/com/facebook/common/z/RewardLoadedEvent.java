package com.facebook.common.z;

import base.bean.BaseBean;

//奖励加载成功
public class RewardLoadedEvent extends BaseBean {
}
