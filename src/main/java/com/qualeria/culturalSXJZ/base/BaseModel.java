/*
 * Gives every model a class-name TAG and the shared NetworkManager instance.
 */
package com.qualeria.culturalSXJZ.base;

import com.qualeria.culturalSXJZ.network.NetworkManager;

/**
 * 数据模型基类
 */
public class BaseModel {
    public String TAG = getClass().getName();
    protected NetworkManager networkManager = NetworkManager.getInstance();
}
