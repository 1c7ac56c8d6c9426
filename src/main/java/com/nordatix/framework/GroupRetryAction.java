/*
 * Reload listener that repeats a single-object load into a given group. onReload calls
 * loadDataInGroup again with the stored url, callback and group, which shows a new loading view in
 * that group and sends a fresh request through NetworkUtil.getData.
 */
package com.nordatix.framework;

import android.view.ViewGroup;

import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.zxhl.interaction.view.LoadingProgress;

/**
 * 当单个数据对象加载中含有重试机制时的动作
 * */
class GroupRetryAction implements LoadingProgress.OnReloadListener{
    final BaseActivity activity;
    final String url;
    final ResponseCallback callback;
    final ViewGroup group;
    
    GroupRetryAction(BaseActivity activity, String url, ResponseCallback callback, ViewGroup group){
        this.activity = activity;
        this.url = url;
        this.callback = callback;
        this.group = group;
    }
    
    @Override
    public void onReload() {
        activity.loadDataInGroup(url, callback, group);
    }
}
