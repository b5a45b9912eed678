/*
 * Read-only message record nested in MessageTankBean2. Every field has only a getter, and
 * MessageTankBean2.getFeedTime picks beginTime or opTime from messageType.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * MessageTankBean2 里嵌套的消息；messageType 是 Integer（调用方用 intValue()）。
 */
public class MessageBean2 implements Serializable {
	private String id;
	/**
	 * Boxed, so it can be null; comparing it as an int without a null check would throw.
	 */
	private Integer messageType;
	private String beginTime;
	private String opTime;
	private String title;
	private String content;

	public String getId() {
		return id;
	}

	public Integer getMessageType() {
		return messageType;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getOpTime() {
		return opTime;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
