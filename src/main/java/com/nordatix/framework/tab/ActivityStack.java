package com.nordatix.framework.tab;

import com.nordatix.framework.ObjectStack;

import java.util.Iterator;

public class ActivityStack extends ObjectStack{
    /**
     * Returns null when none match; the first match from the top wins.
     */
    public ActivityEntry findByClass(Class activityClass){
        ActivityEntry targetStack = null;
        if(this.items != null && !this.items.isEmpty()){
            Iterator itor = this.items.iterator();
            while(itor.hasNext()){
                ActivityEntry mStack = (ActivityEntry)itor.next();
                // Throws NullPointerException for an entry whose activity is not attached yet.
                if(mStack != null && mStack.getActivity().getClass().equals(activityClass)){
                    targetStack = mStack;
                    break;
                }
            }
        }
        return targetStack;
    }
}
