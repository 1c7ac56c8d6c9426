/*
 * Routes clicks on the comment screen's two header buttons. The left one finishes the screen and
 * passes the activity's resultCode back to the caller. The right one opens the comment-send screen
 * with the news title and url, and waits for its result under request code 812.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.view.View;

import com.sunny.vQtrBZhVKxyH.R;

/**
 * 标题栏点击listener
 * 
 */
class CommentClickListener implements View.OnClickListener {

	final CommentActivity activity;
	
	CommentClickListener(CommentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.iv_header_left:
        	//返回上页
        	activity.setResult(activity.resultCode);
        	activity.finish();
            break;
        case R.id.iv_header_right:
        	//打开评论发送页
        	Intent intent = new Intent(activity, CommentSendActivity.class);
        	intent.putExtra("newstitle", activity.title);
        	intent.putExtra("url", activity.url);
        	// The request code 812 must match wherever this activity reads the returned result.
        	activity.startActivityForResult(intent, 812);
            break;
        }
		
	}
	
}
