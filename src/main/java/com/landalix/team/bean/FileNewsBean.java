/*
 * Carries a single int flag, written through its setter.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 上传文件的结果。
 */
public class FileNewsBean implements Serializable {
	private int flag;

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
