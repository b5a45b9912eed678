/*
 * Paged result holding PlayerBean items.
 */
package com.landalix.team.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页接口的 data：list 不为 null。
 */
public class PlayerList implements Serializable {
	private List<PlayerBean> list;

	/**
	 * Creates and keeps an empty list on the first call, so later calls and caller additions share
	 * one list.
	 */
	public List<PlayerBean> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}
}
