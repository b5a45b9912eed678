/*
 * A received message shown as a feed item. It reports the tank item type and derives its feed time
 * from the nested message, which getMessage creates on demand.
 */
package com.landalix.team.bean;

import com.landalix.team.view.leastnews2.ILeastNewsEntity;
import com.landalix.team.view.leastnews2.LeastNewsTypes;
import java.io.Serializable;

/**
 * 某个接收人看到的消息。confirmStatus 为 int，作为 Intent 的 int extra 传递。
 */
public class MessageTankBean2 implements Serializable, ILeastNewsEntity {
	private String id;
	private MessageBean2 message;
	private int confirmStatus;

	@Override
	public int getItemType() {
		return LeastNewsTypes.NEWS_TYPE_TANK;
	}

	/**
	 * Type 2 uses beginTime and anything else, including null, uses opTime; e.g. messageType 2
	 * with beginTime "1500" gives "1500". The null check runs first so the Integer is never
	 * unboxed when null.
	 */
	@Override
	public String getFeedTime() {
		MessageBean2 m = getMessage();
		return m.getMessageType() != null && m.getMessageType() == 2 ? m.getBeginTime() : m.getOpTime();
	}

	public String getId() {
		return id;
	}

	public MessageBean2 getMessage() {
		if (message == null) {
			message = new MessageBean2();
		}
		return message;
	}

	public int getConfirmStatus() {
		return confirmStatus;
	}
}
