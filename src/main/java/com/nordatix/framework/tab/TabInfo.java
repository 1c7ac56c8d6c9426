/*
 * Holds per-tab data kept by the frame: the tab's content class used for lookup, its icon and
 * state, and the tab group that attachGroup stores once that group is created.
 */
package com.nordatix.framework.tab;

import android.app.Activity;

/**
 *用于保存tab页的信息
 * */
public class TabInfo{
    private int imgResource;
    private Activity activity;
    private Class tabClass;
    private TabState state;
    
    public void setImgResource(int res){
        this.imgResource = res;
    }
    public Activity getActivity() {
        return activity;
    }
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    public Class getTabClass() {
        return tabClass;
    }
    public void setTabClass(Class tabClass) {
        this.tabClass = tabClass;
    }
    public void setState(TabState state) {
        this.state = state;
    }
}
