/*
 * Gives each list item a natural order, newest first. A null or non-numeric feed time makes
 * parseLong throw NumberFormatException and counts as 0, so that item sorts after any item with a
 * positive time.
 */
package com.landalix.team.view.leastnews2;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 动态列表（LeastNewsAdapter）里的一项。getItemType 返回 LeastNewsTypes 里的类型；
 * 自然顺序是按时间从新到旧，时间相同或无法解析的保持原来的顺序。
 */
public interface ILeastNewsEntity extends MultiItemEntity, Comparable<ILeastNewsEntity> {

    /**
     * 用于排序的时间（毫秒数字符串），可为 null。
     */
    String getFeedTime();

    @Override
    default int compareTo(ILeastNewsEntity o) {
        // The arguments are swapped so that larger millisecond values come first: 2000 sorts
        // before 1000.
        return Long.compare(millis(o.getFeedTime()), millis(getFeedTime()));
    }

    static long millis(String time) {
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
