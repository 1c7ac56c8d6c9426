/*
 * Stack of ActivityEntry records for one tab group, with a lookup by the class of each entry's
 * activity.
 */
package com.nordatix.framework.tab;

import com.nordatix.framework.ObjectStack;

import java.util.Iterator;

public class ActivityStack extends ObjectStack{
    public ActivityEntry findByClass(Class activityClass){
        ActivityEntry match = null;
        if(this.items != null && !this.items.isEmpty()){
            Iterator itor = this.items.iterator();
            while(itor.hasNext()){
                ActivityEntry entry = (ActivityEntry)itor.next();
                // Searches from the top and returns the first entry whose attached activity has
                // exactly this class, not a subclass; returns null when none matches.
                if(entry != null && entry.getActivity().getClass().equals(activityClass)){
                    match = entry;
                    break;
                }
            }
        }
        return match;
    }
}
