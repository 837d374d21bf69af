package com.miterix.swsdk.utils;

/**
 * 与 LocationHelper 为同一定位对象（getInstance 返回同一实例）
 */
public class LocationManager extends LocationHelper {
}
