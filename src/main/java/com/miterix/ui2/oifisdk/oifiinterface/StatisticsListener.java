/*
 * Receives a statistics event as a context, an event id and a label.
 */
package com.miterix.ui2.oifisdk.oifiinterface;

import android.content.Context;

/**
 * 宿主提供的统计事件回调
 */
public interface StatisticsListener {
    void onTDEvent(Context context, String eventId, String label);
}
