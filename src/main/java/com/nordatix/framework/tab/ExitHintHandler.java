/*
 * On any message, resets the group's exitPending so that the next back press on the last page
 * shows the hint again.
 */
package com.nordatix.framework.tab;

import android.os.Handler;
import android.os.Message;

class ExitHintHandler extends Handler{
    final BaseTabActivityGroup group;
    ExitHintHandler(BaseTabActivityGroup activityGroup){
        group = activityGroup;
    }

    @Override  
    public void handleMessage(Message msg)  
    {  
        group.exitPending = true;
    }  
}
