package com.fenrerel.ecard;

/**
 * 数据绑定的触发类
 */
public class DataBindingTriggerClass {
}
