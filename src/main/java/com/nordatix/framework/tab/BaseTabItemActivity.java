/*
 * Base for a page shown inside a tab group, which is its parent, with the frame as the parent's
 * parent. On create it attaches itself to the group's top stack entry. Finishing or pressing back
 * pops it from that stack instead of ending it the normal way. Requests for results are started
 * from the frame, and the result is passed back down through the groups.
 */
package com.nordatix.framework.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nordatix.framework.BaseActivity;
import com.nordatix.framework.IntentData;
import com.nordatix.util.LogUtil;

public abstract class BaseTabItemActivity extends BaseActivity  implements ActivityResultHandler{
    public BaseFrameActivityGroup getFrameGroup(){
        // Assumes a tab group parent inside a frame; the cast fails otherwise.
        return (BaseFrameActivityGroup)getParent().getParent();
    }
    
    public BaseTabActivityGroup getTabGroup(){
        return (BaseTabActivityGroup)getParent();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.info("framework", getClass().getName() + ">>onCreate");
        super.onCreate(savedInstanceState);
        // Attaching after super.onCreate lets the group match this page by class in later lookups.
        getTabGroup().attachActivity(this);
    }
    
    @Override
    protected void onDestroy() {
        LogUtil.info("framework", getClass().getName() + ">>onDestroy");
        super.onDestroy();
    }

    /**
     * 子窗体 finish 同时传递数据
     * */
    public void finishWithData(IntentData data){
        BaseTabActivityGroup tabGroup = (BaseTabActivityGroup)getParent();
        // A null parent also fails this check, so nothing is popped.
        if(tabGroup instanceof BaseTabActivityGroup){
            tabGroup.popActivity(data);
        }
    }
    
    public Context getHostContext(){
        return getParent() != null ? getParent().getParent() : this;
    }
    
    @Override
    public void finish() {
    	// Finishing a page pops it from the tab group, which destroys it and shows the page below,
    	// or asks for the exit confirmation on the last page.
    	finishWithData(null);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result = false;
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		finishWithData(null);
    		result = true;
    	}else{
    		result = super.onKeyDown(keyCode, event);
    	}
    	return result;
    }
    
    @Override
    protected void onPause() {
        LogUtil.info("framework", getClass().getName() + ">>onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        LogUtil.info("framework", getClass().getName() + ">>onResume");
        super.onResume();
    }

    @Override
    protected void onStart() {
        LogUtil.info("framework", getClass().getName() + ">>onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        LogUtil.info("framework", getClass().getName() + ">>onStop");
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Started from the frame, so onActivityResult fires there and is passed down through the
        // current tab group to the current page.
        getFrameGroup().startActivityForResult(intent, requestCode);
    }
}
