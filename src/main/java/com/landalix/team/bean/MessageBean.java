/*
 * A team message shown in the feed. messageType chooses both the layout and the time field: 2
 * gives the MESSAGE2 layout with beginTime, and any other value gives the MESSAGE1 layout with
 * opTime. getTeam and getTanks create and store empty values when none were sent.
 */
package com.landalix.team.bean;

import com.landalix.team.view.leastnews2.ILeastNewsEntity;
import com.landalix.team.view.leastnews2.LeastNewsTypes;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 球队消息：messageType 1 站内信，2 报名贴。beginTime 发送时为 "yyyy-MM-dd HH:mm:ss"，返回为毫秒数。
 */
public class MessageBean implements Serializable, ILeastNewsEntity {
	private String id;
	private String title;
	private String content;
	private int messageType;
	private int isEnabled;
	private String address;
	private String beginTime;
	private String opTime;
	private TeamBean team;
	private List<MessageTankBean> tanks;

	@Override
	public int getItemType() {
		// Any messageType other than 2, including 0 when unset, is treated as type 1.
		return messageType == 2 ? LeastNewsTypes.NEWS_TYPE_MESSAGE2 : LeastNewsTypes.NEWS_TYPE_MESSAGE1;
	}

	@Override
	public String getFeedTime() {
		// The two types read different time fields. A type 2 message with no beginTime therefore
		// has a null feed time even when opTime is set.
		return messageType == 2 ? beginTime : opTime;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getOpTime() {
		return opTime;
	}

	public TeamBean getTeam() {
		if (team == null) {
			team = new TeamBean();
		}
		return team;
	}

	/**
	 * Returns the stored list itself, so items added to it remain part of this message.
	 */
	public List<MessageTankBean> getTanks() {
		if (tanks == null) {
			tanks = new ArrayList<>();
		}
		return tanks;
	}

	/**
	 * null is accepted here; the next getTanks call replaces it with an empty list.
	 */
	public void setTanks(List<MessageTankBean> tanks) {
		this.tanks = tanks;
	}
}
