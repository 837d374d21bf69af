/* Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): not served by any registry. Plain: opens its own service screen, no service connection. */
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The service screen: shows its title and where the user came from; no agent answers here. */
public class ServiceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        ConsultSource source = (ConsultSource) getIntent().getSerializableExtra("source");
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("title") + "\n" + (source == null ? "" : source.title + " " + source.uri));
        setContentView(view);
    }
}
