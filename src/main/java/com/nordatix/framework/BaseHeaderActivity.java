/*
 * Wraps every subclass layout in a shared header bar with a title and left and right image
 * buttons, and sends clicks on those buttons to two abstract handlers. setContentView must run
 * first, since it inflates the frame, places the content under contentView and looks up the header
 * views. The load methods are overridden so the loading view goes inside the content area rather
 * than with a null group, which leaves the header visible.
 */
package com.nordatix.framework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sunny.app.R;
import com.nordatix.http.HttpRequester.ResponseCallback;

import java.util.List;

public abstract class BaseHeaderActivity extends BaseActivity implements View.OnClickListener{
	private TextView titleView;
	protected RelativeLayout headerBar;
    private ImageView leftButton;
    private ImageView rightButton;
    /**
     * Container inside base_header that holds the subclass layout and the loading view for loads
     * started by the overrides below.
     */
    private ViewGroup contentView;
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.base_header);
        headerBar = (RelativeLayout)findViewById(R.id.header_bar);
        headerBar.setVisibility(View.VISIBLE);
        contentView = (ViewGroup)findViewById(R.id.contentView);
        // Inflated with a null parent, so layout params from the content's root element are not
        // applied when it is added here.
        contentView.addView(inflateContent(layoutResID));
        initHeaderViews();
    }
    
    private void initHeaderViews(){
        leftButton = (ImageView)findViewById(R.id.iv_header_left);
        titleView = (TextView)findViewById(R.id.tv_header_title);
        rightButton = (ImageView)findViewById(R.id.iv_header_right);
        // The right button starts hidden until a setHeader call gives it an image.
        rightButton.setVisibility(View.INVISIBLE);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }
    
    public void hideHeader(){
    	headerBar.setVisibility(View.GONE);
    }
    
    /**
     * A positive id sets and shows the image; zero leaves the left button as it was, a negative id
     * hides it.
     * Title and right button are hidden for zero or less.
     */
    protected void setHeaderRes(int leftResId, int titleResId, int rightResId){
        // Looks the views up again and hides the right button before the branches below. Example:
        // setHeaderRes(0, titleId, -1) keeps the left image as it was, shows the title and hides
        // the right button.
        initHeaderViews();
        if(titleResId > 0){
            titleView.setText(titleResId);
            titleView.setVisibility(View.VISIBLE);
        }else{
            titleView.setVisibility(View.INVISIBLE);
        }
        if(leftResId > 0){
            leftButton.setImageResource(leftResId);
            leftButton.setVisibility(View.VISIBLE);
        }else if(leftResId < 0){
            leftButton.setVisibility(View.INVISIBLE);
        }
        if(rightResId > 0){
            rightButton.setImageResource(rightResId);
            rightButton.setVisibility(View.VISIBLE);
        }else{
            rightButton.setVisibility(View.INVISIBLE);
        }
        headerBar.setVisibility(View.VISIBLE);
    }

    protected void setHeaderText(int leftResId, String title, int rightResId) {
        initHeaderViews();
        // Unlike setHeaderRes, the title is tested for null rather than by a positive id.
        if(title != null){
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }else{
            titleView.setVisibility(View.INVISIBLE);
        }
        if(leftResId > 0){
            leftButton.setImageResource(leftResId);
            leftButton.setVisibility(View.VISIBLE);
        }else if(leftResId < 0){
            leftButton.setVisibility(View.INVISIBLE);
        }
        if(rightResId > 0){
            rightButton.setImageResource(rightResId);
            rightButton.setVisibility(View.VISIBLE);
        }else{
            rightButton.setVisibility(View.INVISIBLE);
        }
        headerBar.setVisibility(View.VISIBLE);
    }
    
    protected abstract void onHeaderLeftClick(View view);
    protected abstract void onHeaderRightClick(View view);

    @Override
    public void onClick(View view) {
        // Any other view that uses this listener is ignored.
        if(view.equals(leftButton)){
            onHeaderLeftClick(view);
        }else if(view.equals(rightButton)){
            onHeaderRightClick(view);
        }
    }
    
    private View inflateContent(int resId){
        return getLayoutInflater().inflate(resId, null);
    }
    
    /**
     * 加载列表
     * */
    @Override
    public void loadDataList(String url, List list, ResponseCallback callback){
        // Passing contentView puts the loading view under the header, and the retry action built
        // by the group variant keeps that same group.
        super.loadDataListInGroup(url, list, callback, contentView);
    }
    
    /**
     * 加载单个数据对象
     * */
    @Override
    protected void loadData(String url, ResponseCallback callback){
        super.loadDataInGroup(url, callback, contentView);
    }
}
