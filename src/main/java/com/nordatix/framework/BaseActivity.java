/*
 * Shows a single loading view while a request started through NetworkUtil runs, and gives that
 * view a retry listener that repeats the same load call. Each load method builds the matching
 * retry action and then sends the request. The view stays until hideLoading clears it.
 */
package com.nordatix.framework;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sunny.app.R;
import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.util.NetworkUtil;
import com.nordatix.zxhl.interaction.view.LoadingProgress;

import java.util.List;

public abstract class BaseActivity extends Activity{
    /**
     * Non-null exactly while a loading view is shown; showLoading and hideLoading keep this rule.
     */
    private LoadingProgress loadingProgress = null;
    
    /**
     * 显示“加载中”的界面，并提供重新加载的动作
     * */
    protected void showLoading(LoadingProgress.OnReloadListener action, ViewGroup group){
        // While a view is already shown, a later call does nothing, so the first call's reload
        // listener stays in place.
        if(loadingProgress == null){
            loadingProgress = (LoadingProgress) LayoutInflater.from(this).inflate(R.layout.loading_progress, null);
            loadingProgress.setOnReloadListener(action);
            loadingProgress.show(group);
        }
    }
    
    public void hideLoading(){
        if(loadingProgress!= null){
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    public void dismissProgress(){
        hideLoading();
    }
    
    /**
     * 加载数据列表
     * */
    protected void loadDataList(String url, List list, ResponseCallback callback){
        showLoading(new ListRetryAction(this, url, list, callback), null);
        
        // The loading view is shown before the request starts, so a callback that calls
        // hideLoading finds the view in place.
        NetworkUtil.postData(url, list, callback);
    }
    
    protected void loadDataListInGroup(String url, List list, ResponseCallback callback, ViewGroup group){
        showLoading(new ListGroupRetryAction(this, url, list, callback, group), group);
        
        NetworkUtil.postData(url, list, callback);
    }
    
    /**
     * 加载单个数据对象
     * */
    protected void loadData(String url, ResponseCallback callback){
        showLoading(new RetryAction(this, url, callback), null);
        
        NetworkUtil.getData(url, callback);
    }
    
    protected void loadDataInGroup(String url, ResponseCallback callback, ViewGroup group){
        showLoading(new GroupRetryAction(this, url, callback, group), group);
        
        NetworkUtil.getData(url, callback);
    }
}
