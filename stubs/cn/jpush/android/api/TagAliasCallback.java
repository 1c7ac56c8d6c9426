// Stand-in for JPush's TagAliasCallback (result of JPushInterface.setAliasAndTags; code 0 = success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
