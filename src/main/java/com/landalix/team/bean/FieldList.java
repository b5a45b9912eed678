/*
 * A page of FieldBean items. getList stores and returns an empty ArrayList when the server sent no
 * list.
 */
package com.landalix.team.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页接口的 data：list 不为 null。
 */
public class FieldList implements Serializable {
	private List<FieldBean> list;

	public List<FieldBean> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}
}
