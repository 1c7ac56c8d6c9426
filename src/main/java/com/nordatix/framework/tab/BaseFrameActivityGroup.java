/*
 * Hosts the application's tabs in a TabHost, with one child activity per tab item, and keeps a
 * TabInfo for each tab so a tab's group can be reached by its class. setTabs must run before the
 * other methods, since it creates the TabInfo stack. Each tab group then registers itself through
 * attachGroup from its onCreate. Back and menu presses and activity results are passed down to the
 * current tab's activity, which passes them on to its own current child.
 */
package com.nordatix.framework.tab;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.sunny.app.R;
import com.nordatix.framework.IntentData;
import com.nordatix.util.LogUtil;
import com.nordatix.zxhl.interaction.data.TabItem;

import java.util.List;

/**
 *整个应用程序的界面框架
 *一般包含tab框架 
 * */
public abstract class BaseFrameActivityGroup extends TabActivity implements ActivityResultHandler{
    private TabInfoStack tabStack;
    private TabChangeLogger tabChangeListener;
    private TabHost tabHost;
    /**
     * Kept so that finishAll can walk the same items that setTabs received.
     */
    private List tabItems;
    
    /**
     * 初始化tab标签
     * */
    public void setTabs(List items){
        tabItems = items;
        int count = items.size();
        tabHost = getTabHost();
        tabChangeListener = new TabChangeLogger();
        tabStack = new TabInfoStack();
        for(int i = 0; i < count; i ++){
            TabItem item = (TabItem) items.get(i);
            int imgId = item.getImgResource();
            Class tabClass = item.getTabContent();
            IntentData data = item.getItemIntent();
            
            // Items without a content class get no tab and no TabInfo.
            if(tabClass != null){
                Intent intent = new Intent().setClass(this, tabClass);// 每个Tab页都是一个新的Activity,所以设置一个Intent用来启动一个新Activity.
                if (data != null) {
                    intent.putExtra(IntentData.KEY_DATA, data);
                }
                
                //Tab item view
                View tabView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab, null);
                ((ImageView)(tabView.findViewById(R.id.iv_tab))).setImageResource(imgId);
                
                TabInfo tab = new TabInfo();
                TabState state = new TabState();
                
                tab.setImgResource(imgId);
                tab.setTabClass(tabClass);
                tab.setState(state);
                tabStack.push(tab);
                
                // The tab tag is the class name, and findByClass later matches TabInfo by the same
                // class.
                tabHost.addTab(tabHost.newTabSpec(tabClass.getName()).setIndicator(tabView).setContent(intent));
                tabHost.setOnTabChangedListener(tabChangeListener);
            }
            tabHost.setCurrentTab(0);
        }
    }
    
    /**
     * 将所有tab页的stack清空，即清空导航路径
     * */
    public void finishAll(){
        int count = tabItems.size();
        for(int i = 0; i < count; i++){
            TabItem item = (TabItem)tabItems.get(i);
            // Items with no content class have no tab to clear.
            if(item.getTabContent() != null){
                // Each attached tab group's stack is emptied before the frame itself finishes.
                openInTab(item.getTabContent(), null);
            }
        }
        tabStack.clear();
        finish();
    }
    
    /**
     * 清空指定tab页的堆栈，直到topClass位于栈顶；topClass为空时全部清空
     * */
    public void openInTab(Class tabClass, Class topClass){
        // tabClass must be one that setTabs was given, since findByClass returns null otherwise.
        TabInfo tabInfo = tabStack.findByClass(tabClass);
        Activity activity = tabInfo.getActivity();
        // The activity stays null until the tab group's onCreate calls attachGroup, so a tab that
        // was never opened is skipped.
        if(activity != null && activity instanceof BaseTabActivityGroup){
            ((BaseTabActivityGroup)activity).clearStack(topClass);
        }
    }
    
    /**
     * 对于系统按键，将其转发至当前tab页处理
     * */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        boolean result = true;
        // Back and menu key-down events go to the current tab's activity and are reported as
        // handled whatever it returns; key-up and other keys take the normal path.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            getLocalActivityManager().getCurrentActivity().dispatchKeyEvent(event);
        }else if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU){
            getLocalActivityManager().getCurrentActivity().dispatchKeyEvent(event);
        }else{
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }
    
    /**
     * 新建tab子页面与frame关联
     * */
    protected void attachGroup(BaseTabActivityGroup tabGroup){
        // Called from BaseTabActivityGroup.onCreate; links the TabInfo made for the group's class
        // to the running group.
        tabStack.findByClass(tabGroup.getClass()).setActivity(tabGroup);
    }
    
    public abstract void handleTabSwitch(View view);
    
    private class TabChangeLogger implements TabHost.OnTabChangeListener{

        @Override
        public void onTabChanged(String tabId) {
            // Only logs the new tab's tag, which is its class name.
            LogUtil.warn("framework", "onTabChanged>>" + tabId);
        }
        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arrive here because BaseTabItemActivity starts its result requests from this
        // frame.
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Activity currentActivity = getLocalActivityManager().getCurrentActivity();
        if(currentActivity instanceof ActivityResultHandler){
            ((ActivityResultHandler)currentActivity).handleActivityResult(requestCode, resultCode, data);
        }
        
        // Always reports the result as unhandled, whatever the child returned.
        return false;
    }
}
