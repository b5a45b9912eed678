/*
 * String keys for Intent or Bundle extras, grouped under General; the sender and the receiver must
 * use the same constant, because a lookup matches the exact text.
 */
package com.elvivia.lib_comview.code;

public class IntentKey {
	
	public static class General {
		public static final String KEY_URL = "key_url";
		public static final String KEY_BOOLEAN = "key_boolean";
		public static final String KEY_PHONE = "key_phone";
		public static final String KEY_DATA = "key_data";
		public static final String KEY_POS = "pos";
		public static final String KEY_ID = "key_id";
		public static final String KEY_TYPE = "key_type";
		public static final String KEY_MODEL = "key_model";

	}

}
