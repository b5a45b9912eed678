/*
 * A comment record. When posting, type, itemId and comment are set; when listing, the text, the
 * author and opTime are read back.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 评论。type 1 相册 2 视频 3 资讯 4 比赛 5 找队 6 招人；itemId 为被评论对象的 id。
 */
public class CommentBean implements Serializable {
	private int type;
	private String itemId;
	private String comment;
	/**
	 * Creates and keeps an empty PlayerBean when no author was sent, so author fields can be read
	 * without a null check.
	 */
	private PlayerBean player;
	private String opTime;

	public void setType(int type) {
		this.type = type;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public PlayerBean getPlayer() {
		if (player == null) {
			player = new PlayerBean();
		}
		return player;
	}

	public String getOpTime() {
		return opTime;
	}
}
