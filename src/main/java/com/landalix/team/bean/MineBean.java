/*
 * Immutable pair of an int drawable value and a title, both fixed by the constructor and only read
 * back.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 个人中心的一个入口。
 */
public class MineBean implements Serializable {
	private int drawable;
	private String title;

	public MineBean(int drawable, String title) {
		this.drawable = drawable;
		this.title = title;
	}

	public int getDrawable() {
		return drawable;
	}

	public String getTitle() {
		return title;
	}
}
