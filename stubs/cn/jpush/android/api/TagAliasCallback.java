/*
 * Stand-in for JPush 2.x (cn.jpush.android.api.TagAliasCallback), which no registry serves.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** responseCode 0 is success. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
