/* Stand-in for Umeng share's WeChat callback (com.umeng.socialize): not served by any registry. Plain: no WeChat app here, so there is no callback to hand on. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** The screen WeChat returns to after a share: hands the result on (none here) and closes. */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
