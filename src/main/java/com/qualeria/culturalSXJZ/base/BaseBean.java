package com.qualeria.culturalSXJZ.base;

import java.io.Serializable;

/**
 * 实体基类，可通过 Intent 传递
 */
public class BaseBean implements Serializable {
}
