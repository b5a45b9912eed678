/*
 * Shared display record for albums and videos, also used as a feed entry. getItemType picks the
 * video or photo feed type from type_video and videoDiv, getFeedTime returns createTime, and
 * getPicsList never returns null. PhoneGroupBean and VideoBean extend it, so both inherit this
 * classification.
 */
package com.landalix.team.bean;

import com.landalix.team.view.leastnews2.ILeastNewsEntity;
import com.landalix.team.view.leastnews2.LeastNewsTypes;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册或视频的显示类型。likes 为逗号分隔的点赞用户 id；duration 单位为秒；
 * type_video 2 图片 3 视频；videoDiv 是视频的播放地址。
 */
public class VideoPicBean implements Serializable, ILeastNewsEntity {
	private String id;
	private String title;
	private String comment;
	private String createTime;
	private int viewTimes;
	/**
	 * Kept as a raw string; this class neither parses nor validates it.
	 */
	private String likes;
	private List<PhotoBean> picsList;
	private String screenshot;
	private String videoDiv;
	private long duration;
	private int type_video;

	/**
	 * Video when type_video is 3 or videoDiv is non-empty, otherwise photo. For example,
	 * type_video 2 with videoDiv "v" is still a video, while type_video 2 with a null or empty
	 * videoDiv is a photo.
	 */
	@Override
	public int getItemType() {
		return type_video == 3 || (videoDiv != null && videoDiv.length() > 0)
				? LeastNewsTypes.NEWS_TYPE_VIDEO : LeastNewsTypes.NEWS_TYPE_PHOTO;
	}

	@Override
	public String getFeedTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getViewTimes() {
		return viewTimes;
	}

	public void setViewTimes(int viewTimes) {
		this.viewTimes = viewTimes;
	}

	public String getLikes() {
		return likes;
	}

	/**
	 * Lazily creates and keeps an empty list, so callers can add pictures to it directly and later
	 * calls see them.
	 */
	public List<PhotoBean> getPicsList() {
		if (picsList == null) {
			picsList = new ArrayList<>();
		}
		return picsList;
	}

	public String getScreenshot() {
		return screenshot;
	}

	public void setScreenshot(String screenshot) {
		this.screenshot = screenshot;
	}

	public String getVideoDiv() {
		return videoDiv;
	}

	public void setVideoDiv(String videoDiv) {
		this.videoDiv = videoDiv;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public int getType_video() {
		return type_video;
	}

	/**
	 * Changing this or videoDiv changes what getItemType reports on the next call.
	 */
	public void setType_video(int type_video) {
		this.type_video = type_video;
	}
}
