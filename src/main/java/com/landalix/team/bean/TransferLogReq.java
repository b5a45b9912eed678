/*
 * Holds the paging, direct, teamType and orderby values of a transfer-log query, with no checks or
 * defaults.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 转会记录请求体
 */
public class TransferLogReq implements Serializable {
    /**
     * teamType is a String here, unlike the int teamType in RecruitReq and TeamReq, so values need
     * converting to move between them.
     */
    private String teamType;
    private int pageSize;
    private int currentPage;
    /**
     * An int that defaults to 0 when unset; this class gives its values no meaning.
     */
    private int direct;
    private String orderby;  // 排序字段

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public String getTeamType() {
        return teamType;
    }

    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
