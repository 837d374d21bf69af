/* Stand-in for JPush (cn.jpush.android): the push SDK and its service are not served by any registry. Plain: a local registration id and alias, no push server. */
package cn.jpush.android.api;

import java.util.Set;

/** Result of setting the alias: code 0 is success. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
