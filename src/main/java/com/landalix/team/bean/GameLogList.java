/*
 * A page of GameLogBean items. getList replaces a null list with a stored empty one.
 */
package com.landalix.team.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页接口的 data：list 不为 null。
 */
public class GameLogList implements Serializable {
	private List<GameLogBean> list;

	public List<GameLogBean> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}
}
