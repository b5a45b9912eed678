/*
 * One page of comments plus totalRecord, the total count reported by the server. getList returns a
 * stored empty list instead of null.
 */
package com.landalix.team.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页接口的 data：list 不为 null。
 */
public class CommentList implements Serializable {
	private List<CommentBean> list;
	/**
	 * Independent of the page's own list size, which covers only the current page.
	 */
	private int totalRecord;

	public List<CommentBean> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}

	public int getTotalRecord() {
		return totalRecord;
	}
}
