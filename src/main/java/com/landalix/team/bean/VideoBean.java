/*
 * Video record that reuses VideoPicBean's display fields and feed-type logic, and adds four values
 * that can only be set, not read back.
 */
package com.landalix.team.bean;

/**
 * 视频。
 */
public class VideoBean extends VideoPicBean {
	private int isEnabled;
	private int viewType;
	/**
	 * A long, like VideoPicBean.duration, so sizes beyond the int range still fit.
	 */
	private long fileSize;
	private int auditStatus;

	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}
}
