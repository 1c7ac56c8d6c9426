package com.nordatix.framework.tab;

/**
 *Tab页的状态
 * */
public class TabState {
}
