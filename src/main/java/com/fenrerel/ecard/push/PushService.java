/*
 * Subclasses the JPush common service without changing any of its behaviour.
 */
package com.fenrerel.ecard.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
