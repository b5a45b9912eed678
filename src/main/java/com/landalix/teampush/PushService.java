package com.landalix.teampush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送，自定义服务
 */
public class PushService extends JCommonService {

}
