/*
 * Serializable base for data passed in intents under KEY_DATA; mClass holds the runtime subclass.
 */
package com.nordatix.framework;

import java.io.Serializable;

public abstract class IntentData implements Serializable{
    private static final long serialVersionUID = -5226171580651076660L;
    public static  String KEY_DATA = "intent_data";
    
    public Class mClass = getClass();
}
