package com.landalix.team.code;

/**
 * Plain event holder; receivers must check type before casting the untyped model.
 */
public class BaseEvent {
    /** 类型 */
    public int type;
    /** 操作Id */
    public String id;
    /** 开放字段 */
    public String data;
    /** 操作实体对象 */
    public Object model;
}
