/*
 * Response bean carrying a uniqueness result and an audit status, both boxed so either can be
 * null.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 判断唯一性 的返回bean
 */
public class CheckUniqueResponseBean implements Serializable{

    private Boolean isUnique;
    private Integer auditStatus;  //审核状态

    /**
     * The accessors are named getUnique/setUnique, so bean introspection sees the property unique,
     * not isUnique.
     */
    public Boolean getUnique() {
        return isUnique;
    }

    public void setUnique(Boolean unique) {
        isUnique = unique;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }
}
