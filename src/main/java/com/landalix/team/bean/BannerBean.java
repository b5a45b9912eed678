/*
 * A banner as received: its image address, and the id that BannerPagerAdapter posts when the
 * banner is tapped.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 首页轮播图：url 为图片，id 为点击后打开的资讯 id。
 */
public class BannerBean implements Serializable {
	private String id;
	private String url;

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}
}
