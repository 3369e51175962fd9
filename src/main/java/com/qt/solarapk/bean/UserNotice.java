/*
 * Pairs the notices list with unread_count. The count is its own int, so it is not derived from
 * the notices' isread flags.
 */
package com.qt.solarapk.bean;

import java.util.List;

// 通知列表与未读数
public class UserNotice {
	private List<NoticeInfo> notices;
	private int unread_count;

	public List<NoticeInfo> getNotices() {
		return notices;
	}
	public void setNotices(List<NoticeInfo> notices) {
		this.notices = notices;
	}
	public int getUnread_count() {
		return unread_count;
	}
	public void setUnread_count(int unread_count) {
		this.unread_count = unread_count;
	}
}
