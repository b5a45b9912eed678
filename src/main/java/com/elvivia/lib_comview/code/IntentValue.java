/*
 * Integer codes for activity requests and results, order states and push events, grouped by
 * purpose; the groups use separate ranges (100s, 200s, 1000s), so no two codes share a value.
 */
package com.elvivia.lib_comview.code;

public class IntentValue {
	
	public static class General {
		public final static int ATY_REQUEST = 100;
		public final static int ATY_FINISH = 101;
		public final static int ATY_BACK = 102;
		public final static int MODIFY_HEAD = 103;
		public final static int GET_OIL_SUCCESS=104;
	}

	/**
	 * 加油状态
	 */
	public static class Order {
		public final static int GET_ORDER = 200;//点击加油
		public final static int ORDER_FINISH=201;//加油成功
	}

	/**
	 * 推送
	 */
	public static class Jpush {
		public final static int JPUSH_BIND_ALIAS = 1000;
		public final static int JPUSH_BIND_ALIAS_NULL = 1001;
		public final static int JPUSH_CLICK = 1100;//点击推送消息
	}
}
