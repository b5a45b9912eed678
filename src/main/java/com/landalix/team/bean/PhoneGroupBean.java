/*
 * Album record that reuses VideoPicBean's display fields and feed-type logic. It adds viewType and
 * pics, which can only be set here, not read.
 */
package com.landalix.team.bean;

import java.util.List;

/**
 * 相册。发布时图片放在 pics，显示时读 picsList。viewType 1 公开 2 仅球队。
 */
public class PhoneGroupBean extends VideoPicBean {
	private int viewType;
	private List<PhotoBean> pics;

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public void setPics(List<PhotoBean> pics) {
		this.pics = pics;
	}
}
