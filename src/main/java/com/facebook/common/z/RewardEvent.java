package com.facebook.common.z;

import base.bean.BaseBean;

//广告奖励
public class RewardEvent extends BaseBean {
}
