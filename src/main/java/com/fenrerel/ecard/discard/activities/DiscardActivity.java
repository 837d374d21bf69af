/*
 * Shows the discard tab layout and, when a message arrives, switches the tab group to the index
 * passed in the launching intent.
 */
package com.fenrerel.ecard.discard.activities;

import android.content.Intent;
import android.os.Bundle;

import com.fenrerel.ecard.R;
import com.fenrerel.utils.MessageUtil;
import com.ixtanix.auto.DMFragmentActivity;
import com.ixtanix.widget.TabGroup;

public class DiscardActivity extends DMFragmentActivity {


    @Override
    protected void onSetContent(Bundle bundle) {
        setContentView(R.layout.activity_discard);

        MessageUtil.sendMessage(new MessageUtil.IMessageListener() {

            @Override
            public void onMessage(int msgId) {
                Intent intent = getIntent();
                // If the extras have no "index" key, getInt returns 0 and the first tab is
                // selected. If there are no extras at all, the tab stays unchanged.
                if(intent!=null && intent.getExtras()!=null){
                    ((TabGroup)findViewById(R.id._tab_group)).setCurrentIndex(intent.getExtras().getInt("index"));
                }
            }

        });
    }
}
