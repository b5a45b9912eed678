package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 用户信息缓存。
 */
public class UserInfoBean implements Serializable {
}
