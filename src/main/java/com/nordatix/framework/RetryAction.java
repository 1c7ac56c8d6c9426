/*
 * Reload listener that calls loadData again with the stored url and callback. In a
 * BaseHeaderActivity this reaches the override, which loads into the content group.
 */
package com.nordatix.framework;

import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.zxhl.interaction.view.LoadingProgress;

/**
 * 当单个数据对象加载中含有重试机制时的动作
 * */
class RetryAction implements LoadingProgress.OnReloadListener{
    final BaseActivity activity;
    final String url;
    final ResponseCallback callback;
    
    RetryAction(BaseActivity activity, String url, ResponseCallback callback){
        this.activity = activity;
        this.url = url;
        this.callback = callback;
    }
    
    @Override
    public void onReload() {
        activity.loadData(url, callback);
    }
}
