/*
 * Reload listener that repeats a list load by calling loadDataList with the stored arguments.
 * Because that call is virtual, in a BaseHeaderActivity it reaches the override and loads into the
 * content group.
 */
package com.nordatix.framework;

import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.zxhl.interaction.view.LoadingProgress;

import java.util.List;

/**
 * 当列表数据加载中含有重试机制时的动作
 * */
class ListRetryAction implements LoadingProgress.OnReloadListener{
    final BaseActivity activity;
    final String url;
    final List list;
    final ResponseCallback callback;
    
    ListRetryAction(BaseActivity activity, String url, List list, ResponseCallback callback){
        this.activity = activity;
        this.url = url;
        this.list = list;
        this.callback = callback;
    }
    
    @Override
    public void onReload() {
        activity.loadDataList(url, list, callback);
    }
}
