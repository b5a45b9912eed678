package com.landalix.team.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets the push alias of this device through JPush.
 */
public class TagAliasOperatorHelper {
    /** action: 设置别名 */
    public static final int ACTION_SET = 2;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * sequence identifies the request in JPush's answer. An empty alias is not sent.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean == null || !bean.isAliasAction || bean.action != ACTION_SET || TextUtils.isEmpty(bean.alias)) {
            return;
        }
        JPushInterface.setAlias(context.getApplicationContext(), sequence, bean.alias);
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
