package com.miterix.swsdk.update;

/**
 * 与 com.miterix.swsdk.res.ResUpdater 为同一更新器
 */
public class ResUpdater extends com.miterix.swsdk.res.ResUpdater {
}
