/*
 * Paged result holding MessageBean items.
 */
package com.landalix.team.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页接口的 data：list 不为 null。
 */
public class MessageList implements Serializable {
	private List<MessageBean> list;

	/**
	 * Creates and stores an empty ArrayList on the first call, so later calls and any items a
	 * caller adds share the same list.
	 */
	public List<MessageBean> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}
}
