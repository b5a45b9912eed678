/*
 * A page of GameBean items. getList returns a stored empty list when none was sent.
 */
package com.landalix.team.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页接口的 data：list 不为 null。
 */
public class GameList implements Serializable {
	private List<GameBean> list;

	public List<GameBean> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}
}
