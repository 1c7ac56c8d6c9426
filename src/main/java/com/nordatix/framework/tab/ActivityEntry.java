/*
 * Pairs a tab group's stack tag, the class name used as the LocalActivityManager id, with the
 * child activity that attachActivity fills in after start.
 */
package com.nordatix.framework.tab;

public class ActivityEntry{
    private String tag;
    private BaseTabItemActivity activity;
    
    public String getTag() {
        return tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
    public BaseTabItemActivity getActivity() {
        return activity;
    }
    public void setActivity(BaseTabItemActivity activity) {
        this.activity = activity;
    }
}
