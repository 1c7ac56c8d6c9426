/*
 * Stack of TabInfo records with a lookup by tab class.
 */
package com.nordatix.framework.tab;

import com.nordatix.framework.ObjectStack;

import java.util.Iterator;

public class TabInfoStack extends ObjectStack{
    public TabInfo findByClass(Class tabClass){
        TabInfo match = null;
        if(this.items != null && !this.items.isEmpty()){
            Iterator itor = this.items.iterator();
            while(itor.hasNext()){
                TabInfo tabInfo = (TabInfo)itor.next();
                // Searches from the most recently pushed record and returns the first whose tab
                // class equals the given one, or null if none does.
                if(tabInfo != null && tabInfo.getTabClass().equals(tabClass)){
                    match = tabInfo;
                    break;
                }
            }
        }
        return match;
    }
}
