package com.nordatix.framework.tab;

import com.nordatix.framework.ObjectStack;

import java.util.Iterator;

public class TabInfoStack extends ObjectStack{
    /**
     * Returns null when no tab has this class.
     */
    public TabInfo findByClass(Class tabClass){
        TabInfo targetStack = null;
        if(this.items != null && !this.items.isEmpty()){
            Iterator itor = this.items.iterator();
            while(itor.hasNext()){
                TabInfo mStack = (TabInfo)itor.next();
                // Throws if a stored TabInfo has a null tab class.
                if(mStack != null && mStack.getTabClass().equals(tabClass)){
                    targetStack = mStack;
                    break;
                }
            }
        }
        return targetStack;
    }
}
