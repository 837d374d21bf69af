/*
 * Adds nothing to WXCallbackActivity, so all behavior comes from that inherited activity.
 */
package com.fenrerel.ecard.react;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivityShare extends WXCallbackActivity {

}
