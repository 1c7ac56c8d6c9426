/*
 * Dispatches the product detail screen's four buttons by view id: back, favorite toggle, share and
 * comment. The favorite toggle flips the static isFavorite flag on ProductShowDetailActivity and
 * swaps the button icon to match; because the flag is static it is shared by all instances of that
 * screen. Share and comment read shareText and commentUrl, which the detail data callback sets
 * from the latest reply.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.sunny.vQtrBZhVKxyH.R;

class ProductShowDetailClickListener implements View.OnClickListener {
	final ProductShowDetailActivity activity;
	
	ProductShowDetailClickListener(ProductShowDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	    	
		switch (v.getId()) {
		case R.id.detail_back: // 返回上一步
			activity.onBackPressed();
			break;
		case R.id.detail_like: // 收藏
			String text = "";
			// The flag is read before it is flipped: true means the item is currently saved, so
			// this tap sets the normal icon and clears the flag.
			if (ProductShowDetailActivity.isFavorite) {
				activity.likeButton.setImageResource(R.drawable.tab_like_normal);
				ProductShowDetailActivity.isFavorite = false;
				text = "取消收藏";
			} else {
				activity.likeButton.setImageResource(R.drawable.tab_like_onfucs);
				ProductShowDetailActivity.isFavorite = true;
				text = "收藏成功";
			}
			Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			break;
		case R.id.detail_share: // 分享
			OnekeyShare oks = new OnekeyShare();
			oks.setAddress("");
			// An image path is given to the share only when shareUrl is non-null.
			if(activity.shareUrl != null){
				oks.setImagePath(activity.shareUrl);
			}
			oks.setNotification(
					R.drawable.icon,
					activity.getString(R.string.app_name));
			// text是分享文本，所有平台都需要这个字段
			oks.setText(activity.shareText);
			oks.setSilent(true);
			oks.show(activity);
			break;
		case R.id.detail_comment: // 评论
			Intent intent = new Intent(activity, CommentActivity.class);
			// The comment screen receives commentUrl, which the data callback fills from
			// "commenturl".
			intent.putExtra("url", activity.commentUrl);
			intent.putExtra("title", activity.titleContent.getTitle());
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
