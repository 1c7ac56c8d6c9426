/*
 * Runs a stack of child activities inside one tab through LocalActivityManager and shows only the
 * top child's window as its content. pushActivity adds an entry and starts the child, whose
 * onCreate attaches itself to that top entry. popActivity removes the top child and restarts the
 * one below. On the last page it needs a second back press within three seconds before the
 * application finishes. clearStack removes children from the top down, and key and result events
 * are passed to the current child.
 */
package com.nordatix.framework.tab;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.sunny.app.R;
import com.nordatix.framework.IntentData;
import com.nordatix.util.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * 管理tab内屏幕的跳转：采用压栈的方式; 
 * 
 * */
public abstract class BaseTabActivityGroup extends ActivityGroup  implements ActivityResultHandler{
    
    /**
     * True while no exit hint is pending. A back press on the last page sets it to false, and
     * ExitHintHandler resets it three seconds later.
     */
    boolean exitPending = true;
    private Handler exitHandler = new ExitHintHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        LogUtil.info("framework", getClass().getName() + ">>onCreate");
        
        Activity parentGroup = getParent();
        // Registers with the frame so that its TabInfo points to this group.
        if(parentGroup instanceof BaseFrameActivityGroup){
            ((BaseFrameActivityGroup)parentGroup).attachGroup(this);
        }
        
        // The stack exists only after onCreate, so no push, pop or clear may come before it.
        stack = new ActivityStack();
    }
    
    /**
     * 判断activity是否已经存在，不存在则打开，存在则不打开
     * */
    public boolean pushActivity(Class activityClass, IntentData data){
        boolean success = false;
        // A class already on the stack is not opened again, and the call returns false.
        ActivityEntry entry = stack.findByClass(activityClass);
        if(entry == null){
            entry = new ActivityEntry();
            String activityId = activityClass.getName();
            entry.setTag(activityId);
            LogUtil.warn("framework", getClass().getName() + " pushActivity>> " + entry.getTag());
            // The entry is pushed before startActivity, so the child's onCreate, which calls
            // attachActivity, finds it on top and stores itself in it.
            stack.push(entry);
            
            Intent intent = new Intent(this, activityClass);
            if (data != null) {
                intent.putExtra(IntentData.KEY_DATA, data);
            }
            Window window = getLocalActivityManager().startActivity(entry.getTag(),intent);
            View view = window.getDecorView();
            // The child's window fills the group and replaces its content view.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            setContentView(view);
            success = true;
        }
        
        return success;
    }
    
    protected boolean popActivity(IntentData data){
        boolean success = false;
        boolean canExit = true;
        // Example with one page left: the first back shows the toast, schedules message 200 for
        // three seconds later and returns true without popping. A second back within that time
        // pops the page, the stack empties and finishAll runs.
        if(stack.size() == 1){//是否可以退出
            canExit = false;
            if(exitPending){//第一次点击后的时间内，提示退出，
                exitPending = false;
                Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.toast_exit_confirm), Toast.LENGTH_SHORT);
                toast.show();
                Message msg = new Message();
                msg.what = 200;
                exitHandler.sendMessageDelayed(msg, 3000);  
                success = true;
            }else{//第二次点击后继续Pop，退出应用程序
                canExit = true;
            }
        }
        
        if(canExit){
            // With more than one page, or on a confirmed exit, the top entry is popped and its
            // activity destroyed.
            ActivityEntry entry = (ActivityEntry) stack.pop();
            LogUtil.warn("framework", getClass().getName() + " popActivity>> " + entry.getTag());
            removeActivity(entry.getTag());
            //如果存在下一页
            if(stack.size() > 0){
                // The page below is restarted under its own tag, and data, when given, reaches it
                // in the intent.
                ActivityEntry nextEntry = (ActivityEntry) stack.peek();
                Intent intent = new Intent(this, nextEntry.getActivity().getClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// 该Activity已在栈顶时不重新创建
                if (data != null) {
                    intent.putExtra(IntentData.KEY_DATA, data);
                }
                
                Window window = getLocalActivityManager().startActivity(nextEntry.getTag(),intent);
                View view = window.getDecorView();
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                setContentView(view);
                success = true;
            }else{
                // Once the stack is empty, the call returns false after finishAll.
                finishAll();
            }
        }
        
        return success;
    }
    
    /**
     * 关闭应用程序
     * */
    protected void finishAll(){
        // Under a frame, every tab is cleared and the frame finishes; otherwise only this group's
        // stack is cleared.
        Activity parentGroup = getParent();
        if(parentGroup instanceof BaseFrameActivityGroup){
            ((BaseFrameActivityGroup)parentGroup).finishAll();
        }else{
            clearStack(null);
        }
    }
    
    protected boolean clearStack(Class returnClass){
        boolean returned = false;
        
        // Stops when returnClass is on top, which stays, and returns true only then. A null
        // returnClass, or one that is not on the stack, empties it and returns false.
        while(!stack.isEmpty()){
            ActivityEntry entry = (ActivityEntry) stack.peek();
            if((returnClass != null) && (entry.getActivity().getClass().equals(returnClass))){
                returned = true;
                break;
            }
            LogUtil.warn("framework", getClass().getName() + " clearStack>> " + entry.getTag());
            // The activity is destroyed before its entry is popped, using the tag the top entry
            // still holds.
            removeActivity(entry.getTag());
            stack.pop();// 从堆栈里面移除该Activity
        }
        
        return returned;
    }
    
    /**
     * Destroys the child with this id and also drops its record from the manager's private
     * mActivities map and mActivityArray list through reflection, matching records by their id
     * field. Returns false only when there is no manager; a reflection failure is printed and the
     * method still returns true.
     */
    private boolean removeActivity(String id) {
        LocalActivityManager mgr = getLocalActivityManager();
        if (mgr != null) {
            mgr.destroyActivity(id, true);
            try {
                Field mActivitiesField = LocalActivityManager.class.getDeclaredField("mActivities");
                if (mActivitiesField != null) {
                    mActivitiesField.setAccessible(true);
                    Map<String, Object> mActivities = (Map<String, Object>) mActivitiesField.get(mgr);
                    if (mActivities != null) {
                        mActivities.remove(id);
                    }
                    Field mActivityArrayField = LocalActivityManager.class.getDeclaredField("mActivityArray");
                    if (mActivityArrayField != null) {
                        mActivityArrayField.setAccessible(true);
                        ArrayList<Object> mActivityArray = (ArrayList<Object>) mActivityArrayField.get(mgr);
                        if (mActivityArray != null) {
                            for (Object record : mActivityArray) {
                                Field idField = record.getClass().getDeclaredField("id");
                                if (idField != null) {
                                    idField.setAccessible(true);
                                    String recordId = (String) idField.get(record);
                                    if (id.equals(recordId)) {
                                        mActivityArray.remove(record);
                                        // Stops at the first match, so the loop does not go on
                                        // over a list it has just changed.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Entries are held top first; each tag is also the child's id in LocalActivityManager.
     */
    private ActivityStack stack;
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        try{
            if(event != null){
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back and menu key-down events go to the current child and count as handled;
                    // other events, or a missing current child, use the normal path.
                    if(event.getKeyCode() == KeyEvent.KEYCODE_BACK
                            || event.getKeyCode() == KeyEvent.KEYCODE_MENU){
                        LocalActivityManager activityManager = getLocalActivityManager();
                        if(activityManager != null){
                            Activity currentActivity = activityManager.getCurrentActivity();
                            if(currentActivity != null){
                                currentActivity.dispatchKeyEvent(event);
                                return true;
                            }
                        }
                    }
                }
            }
            
            // Any exception from forwarding or from the normal path is swallowed, and the event
            // counts as handled.
            return super.dispatchKeyEvent(event);
        }catch(Exception e){
            
        }
        
        return true;    
    }
    
    protected void attachActivity(BaseTabItemActivity item){
        // Called from BaseTabItemActivity.onCreate; stores the new child in the entry that
        // pushActivity just put on top.
        ActivityEntry entry = (ActivityEntry) stack.peek();
        entry.setActivity(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the current child when it handles results; the return value is
        // always false.
        Activity currentActivity = getLocalActivityManager().getCurrentActivity();
        if(currentActivity instanceof ActivityResultHandler){
            ((ActivityResultHandler)currentActivity).handleActivityResult(requestCode, resultCode, data);
        }
        
        return false;
    }
    
    @Override
    protected void onDestroy() {
        // This and the lifecycle callbacks below only log the class name and defer to the
        // superclass.
        LogUtil.info("framework", getClass().getName() + ">>onDestroy");
        super.onDestroy();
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
}
