/* Stand-in for JPush (cn.jpush.android): the push SDK and its service are not served by any registry. Plain: a local registration id and alias, no push server. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service an app subclasses so the push SDK runs in its process; no push server here. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
