/*
 * Reload listener that repeats a list load into a given group. onReload calls loadDataListInGroup
 * with the stored url, list, callback and group, so the same list object is posted again and the
 * loading view reappears in that group.
 */
package com.nordatix.framework;

import android.view.ViewGroup;

import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.zxhl.interaction.view.LoadingProgress;

import java.util.List;

/**
 * 当列表数据加载中含有重试机制时的动作
 * */
class ListGroupRetryAction implements LoadingProgress.OnReloadListener{
    final BaseActivity activity;
    final String url;
    final List list;
    final ResponseCallback callback;
    final ViewGroup group;
    
    ListGroupRetryAction(BaseActivity activity, String url, List list, ResponseCallback callback, ViewGroup group){
        this.activity = activity;
        this.url = url;
        this.list = list;
        this.callback = callback;
        this.group = group;
    }
    
    @Override
    public void onReload() {
        activity.loadDataListInGroup(url, list, callback, group);
    }
}
