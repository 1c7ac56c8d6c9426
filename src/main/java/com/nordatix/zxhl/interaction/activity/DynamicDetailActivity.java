/*
 * Shows one news item. It reads the "details", "title" and "time" extras and uses "details" twice:
 * as the address passed to loadDataListInGroup, and as the key looked up in the ImgUrl column of
 * the local titlecontent-db store. The item is marked as a favorite when any stored row matches
 * that key. loadDetail parses a JSON response into a Dynamic, and applyDetail then loads the web
 * body, comment count, share text and share images. Tapping the heart only flips an in-memory flag
 * and icon; onPause writes that flag back to the database, so the change is saved when the screen
 * leaves the foreground.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseActivity;
import com.nordatix.util.CommonUtils;
import com.nordatix.util.StringUtil;
import com.nordatix.zxhl.interaction.data.DaoMaster;
import com.nordatix.zxhl.interaction.data.DaoSession;
import com.nordatix.zxhl.interaction.data.Dynamic;
import com.nordatix.zxhl.interaction.data.TitleContent;
import com.nordatix.zxhl.interaction.data.TitleContentDao;
import com.nordatix.zxhl.interaction.view.WebViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicDetailActivity extends BaseActivity {

	private TextView commentNumView;
	private WebViewUtil contentView;

	private ImageView backView;
	private FrameLayout commentView;
	private ImageView likeView;
	private ImageView shareView;

	private String details;
	private String title;
	private String time;
	private String shareContent;//分享内容
	String imagePath;
	private DetailClickListener clickListener = new DetailClickListener();
	private Handler handler = new DynamicDetailImageHandler(this);

	private ArrayList imgUrls;
	/**
	 * Static, so every instance of this activity shares one flag; onCreate resets it from the
	 * database and onPause persists it.
	 */
	private static boolean favorited;
	private Dynamic dynamic;

	/**
	 * Static handles that each onCreate reassigns; onPause reads daoSession, so it relies on
	 * onCreate having run first.
	 */
	private static SQLiteDatabase database;
	private static DaoMaster daoMaster;
	private static DaoSession daoSession;
	private List favorites;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamicdetail);
		Intent intent = getIntent();
		details = intent.getStringExtra("details");
		title = intent.getStringExtra("title");
		time = intent.getStringExtra("time");
		
		//获取SQLiteDatabase实例
		database = new DaoMaster.DevOpenHelper(this, "titlecontent-db", null).getWritableDatabase();
		//获取数据库对象
		daoMaster = new DaoMaster(database);
		//获取实体对象管理类
		daoSession = daoMaster.newSession();
		//查询数据
		favorites = daoSession.getTitleContentDao().queryBuilder().where(TitleContentDao.Properties.ImgUrl.eq(details)).list();
		// Any matching row, even when there is more than one, counts as favorited.
		if(favorites != null && favorites.size() > 0)
			favorited = true;
		else
			favorited = false;
		// bindViews reads favorited to pick the heart icon, so the query above must run first.
		bindViews();
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		commentNumView = (TextView)findViewById(R.id.comment_num);
		contentView = (WebViewUtil)findViewById(R.id.dy_detail_content);

		backView = (ImageView) findViewById(R.id.detail_back);
		commentView = (FrameLayout) findViewById(R.id.detail_comment);
		likeView = (ImageView) findViewById(R.id.detail_like);
		if(favorited)
			likeView.setImageResource(R.drawable.tab_like_onfucs);
		else
			likeView.setImageResource(R.drawable.tab_like_normal);
		shareView = (ImageView) findViewById(R.id.detail_share);

		backView.setOnClickListener(clickListener);
		commentView.setOnClickListener(clickListener);
		likeView.setOnClickListener(clickListener);
		shareView.setOnClickListener(clickListener);
	}

	/**
	 * 投入数据
	 */
	private void loadData() {
		loadDataListInGroup(details, null, new DynamicDetailLoadCallback(this), (ViewGroup) findViewById(R.id.dy_detail_content));
	}

	/**
	 * 加载动态数据
	 * @param responseEntity 返回的JSON字符串
	 */
	void loadDetail(String responseEntity) {
		// Any missing key makes getString or getJSONObject throw, which lands in the catch and
		// its toast.
		try {
			// A fresh Dynamic replaces any earlier one, and a field whose JSON string is empty is
			// left unset on it.
			dynamic = new Dynamic();
			//获取返回的JSON数据
			JSONObject json = new JSONObject(responseEntity);
			//获取评论个数
			String commentnum=json.getString("commentnum");
			if(commentnum.length()!=0){
				dynamic.setNum(commentnum);
			}
			JSONObject data=json.getJSONObject("data");
			if(data!=null){
				//id
				String id=data.getString("id");
				if(id.length()!=0){
					dynamic.setId(id);
				}
				//来源
				String source=data.getString("source");
				if(source.length()!=0){
					dynamic.setSource(source);
				}
				//作者
				String author=data.getString("author");
				if(author.length()!=0){
					dynamic.setAuthor(author);
				}
				//分享内容
				String share_content=data.getString("share_content");
				if(share_content.length()!=0){
					dynamic.setShareContent(share_content);
				}
					
				//分享图片
				JSONArray imgArrays=data.getJSONArray("share_img_array");
				if(imgArrays!=null){
					imgUrls=new ArrayList();
					for(int i=0,len=imgArrays.length();i<len;i++){
						imgUrls.add(imgArrays.getString(i));
					}
					dynamic.setImgUrl(imgUrls);
				}
				//详细内容网页地址
				dynamic.setContent(data.getString("detail_web"));
				//评论地址
				String newscommenturl = data.getString("newscommenturl");
				if(!StringUtil.isBlank(newscommenturl))
					dynamic.setCommentUrl(newscommenturl);
			}else{
				Toast.makeText(this, "加载数据失败", Toast.LENGTH_SHORT).show();
				return;
			}
			
			//应用值
			applyDetail();
			hideLoading();
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "加载数据失败", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 应用动态数据
	 */
	private void applyDetail() {
		if(imgUrls!=null&&imgUrls.size()>0){
			// Passes a copy, so the list the bitmap loader gets is separate from imgUrls.
			CommonUtils.loadBitmaps(new ArrayList(imgUrls), new DynamicDetailBitmapCallback(this));
		}
		// The image handler is attached before loadUrl so it is in place when the page starts
		// loading.
		contentView.setImageHandler(handler);
		contentView.loadUrl(dynamic.getContent());
		contentView.requestFocus();
		commentNumView.setText(dynamic.getNum());
		shareContent = dynamic.getShareContent();
	}

	private class DetailClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.detail_back://返回
				onBackPressed();
				break;
			case R.id.detail_comment://评论
			{
				// dynamic is null until loadDetail runs, so a tap before the data arrives does nothing.
				if(dynamic == null)
					break;
				Intent intent = new Intent(DynamicDetailActivity.this, CommentActivity.class);
				intent.putExtra("url", dynamic.getCommentUrl());
				intent.putExtra("title", title);
				// Request code 812 is matched in onActivityResult to refresh the comment count.
				startActivityForResult(intent, 812);
			}
			break;
			case R.id.detail_like://喜欢
			{
				// Only the flag, the icon and a toast change here; the database write waits for
				// onPause.
				String likeMsg = null;
				if(favorited){
					likeView.setImageResource(R.drawable.tab_like_normal);
					favorited = false;
					likeMsg = "取消收藏";
				}
				else{
					likeView.setImageResource(R.drawable.tab_like_onfucs);
					favorited = true;
					likeMsg = "收藏成功";
				}
				Toast.makeText(DynamicDetailActivity.this, likeMsg, Toast.LENGTH_SHORT).show();
				break;
			}
			case R.id.detail_share://分享
			{
				//打开分享菜单
				OnekeyShare oks = new OnekeyShare();
				oks.setAddress("");
				// The image is attached only once a path has been set, and the text stays null
				// until applyDetail has run.
				if(imagePath != null)
					oks.setImagePath(imagePath);
				oks.setNotification(R.drawable.icon, getString(R.string.app_name));
				oks.setText(shareContent);
				oks.setSilent(false);
				oks.show(DynamicDetailActivity.this);
				break;
			}
			default:
				break;
			}
		}	
	}

	@Override
	protected void onPause() {
		// Re-queries so the write reflects the current table. If favorited is false and rows
		// exist, only the first row is deleted. If favorited is true and no row exists, a row
		// keyed by the current time in milliseconds is inserted with title, time and details. In
		// the other two cases nothing changes; for example, unfavoriting an item saved once
		// deletes that one row.
		favorites = daoSession.getTitleContentDao().queryBuilder().where(TitleContentDao.Properties.ImgUrl.eq(details)).list();
		if(favorites != null && favorites.size() > 0 && !favorited)
			daoSession.getTitleContentDao().deleteByKey(((TitleContent) favorites.get(0)).getId());
		if(favorites != null && favorites.size() <= 0 && favorited)
			daoSession.getTitleContentDao().insert(new TitleContent(System.currentTimeMillis(),
					title, time, details, 0, 0));
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 812:
			// resultCode carries the new comment count: 5 shows "5", while 0 (RESULT_CANCELED) and
			// negative codes such as RESULT_OK (-1) leave the text as it is.
			if(resultCode > 0){
				commentNumView.setText(String.valueOf(resultCode));
			}
			break;

		default:
			break;
		}
	}

	public void handleBitmap(Bitmap bitmap) {
		// Hands the bitmap to BitmapSaveTask on a new thread, so that work runs off the UI thread.
		new Thread(new BitmapSaveTask(this, bitmap)).start();
	}
}
