// Stands in for JPush (cn.jpush.android): the result of setting the device's alias and tags (0 is success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
