/*
 * Holds one label and its value, both strings, set at construction and changeable later.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

/** 名称、值一对（订单详情的条目） */
public class NameValuePair extends BaseBean {

    private String name;
    private String value;

    /**
     * This is the only constructor, so every instance starts with both fields given; either may be
     * null.
     */
    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
