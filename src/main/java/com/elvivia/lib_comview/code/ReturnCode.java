/*
 * Integer codes for interface responses: 0 means success and -1 a failure prompt.
 */
package com.elvivia.lib_comview.code;

/**
 * 接口返回标志
 */
public class ReturnCode {

	public final static int SUCCESS = 0;// 接口返回的成功值
	public final static int FAIL_REMIND_1 = -1;// 接口返回的失败提示
	public final static int FAIL_REMIND_2 =-1;
	public final static int USER_LOGIN_SUCCESS = 404;// 用户登陆成功
	public final static int USER_EXPIRE = 1;// 用户过期

}
