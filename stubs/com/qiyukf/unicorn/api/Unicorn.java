/* Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): not served by any registry. Plain: opens its own service screen, no service connection. */
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Unicorn {
    /** Opens the service screen with the title and the consult source (extras "title" and "source"). */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("source", source);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
