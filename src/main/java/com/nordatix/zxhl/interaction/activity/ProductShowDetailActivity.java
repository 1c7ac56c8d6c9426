/*
 * Shows one product article and keeps its favorite flag in a local DaoMaster database, keyed by
 * the article's content string. onCreate opens titlecontent-db, looks up rows whose Content equals
 * the article's content, sets the shared isFavorite flag, draws the like icon from it and loads
 * that same content through ProductShowDetailDataCallback. The flag is written back only in
 * onPause, which inserts or deletes a row so the table matches isFavorite. Without a TitleContent
 * extra, nothing is opened, loaded or saved.
 */
package com.nordatix.zxhl.interaction.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.zxhl.interaction.data.DaoMaster;
import com.nordatix.zxhl.interaction.data.DaoSession;
import com.nordatix.zxhl.interaction.data.TitleContent;
import com.nordatix.zxhl.interaction.data.TitleContentDao;
import com.nordatix.zxhl.interaction.view.WebViewUtil;

import java.util.List;

/**
 * 产品资讯详细界面,显示详细的图文混排界面
 */
public class ProductShowDetailActivity extends BaseHeaderActivity {
	
	/**
	 * Static, so it is shared by every instance of this screen; each onCreate that has content
	 * overwrites it from the database before initViews reads it.
	 */
	static boolean isFavorite;
	
	Handler handler = new ProductShowDetailHandler(this);
	// 页面中的webview控件
	WebViewUtil contentView;
	// 评论数
	TextView commentNumView;
	// 返回按钮
	private ImageView backButton;
	// 跳转到评论页面的FrameLayout布局
	private FrameLayout commentLayout;
	// 收藏按钮
	ImageView likeButton;
	// 分享按钮
	private ImageView shareButton;
	// 界面数据库操作对象
	private static SQLiteDatabase db;
	private static DaoMaster daoMaster;
	private static DaoSession daoSession;
	// 获取数据 titleContent
	TitleContent titleContent;
	// 文章标题
	String shareText;
	// 文章图片地址
	String commentUrl;
	// 文章的分享地址
	String shareUrl;
	// 查询来的适合数据库list
	private  List<TitleContent> savedList;
	/**
	 * Created before onCreate runs, and the same object serves all four buttons wired in
	 * initViews.
	 */
	private View.OnClickListener clickListener = new ProductShowDetailClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productshow_detail);
		
		hideHeader();
		
		// 获取传过来的详细内容titleContent
		titleContent = (TitleContent) this.getIntent().getSerializableExtra("titleContent");
		// 检查是否已收藏
		if (titleContent != null) {
			// 获取数据库存储的内容并设置标记是否已收藏
			DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(ProductShowDetailActivity.this, "titlecontent-db", null);
			db = helper.getWritableDatabase();
			daoMaster = new DaoMaster(db);
			daoSession = daoMaster.newSession();
			// 查询数据库中是否收藏了该title
			savedList = daoSession.getTitleContentDao().queryBuilder().where(TitleContentDao.Properties.Content.eq(titleContent.getContent())).list();
			if (savedList != null && savedList.size() > 0) {
				isFavorite = true;
			}else {
				isFavorite = false;
			}
			
			initViews();
			loadData(titleContent.getContent(), new ProductShowDetailDataCallback(this));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		contentView = (WebViewUtil) findViewById(R.id.wv_pro_detail_content);
		commentNumView = (TextView) findViewById(R.id.comment_num);
		backButton = (ImageView) findViewById(R.id.detail_back);
		commentLayout = (FrameLayout) findViewById(R.id.detail_comment);
		likeButton = (ImageView) findViewById(R.id.detail_like);
		
		// Needs isFavorite to be set first; otherwise the icon would show whatever the static flag
		// held from an earlier article.
		if (isFavorite) {
			likeButton.setImageResource(R.drawable.tab_like_onfucs);
		}else {
			likeButton.setImageResource(R.drawable.tab_like_normal);
		}
		
		shareButton = (ImageView) findViewById(R.id.detail_share);
		
		backButton.setOnClickListener(clickListener);
		commentLayout.setOnClickListener(clickListener);
		likeButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onHeaderLeftClick(View view) {
		onBackPressed();
	}

	@Override
	protected void onHeaderRightClick(View view) {
	}


	@Override
	protected void onPause() {
		// 没有传入内容时数据库未打开，无需处理
		if (titleContent != null) {
			// 数据库处理 如果数据库中没有并且isFavorite为true；那么添加到数据库；
			savedList = daoSession.getTitleContentDao().queryBuilder().where(TitleContentDao.Properties.Content.eq(titleContent.getContent())).list();
			// Example: a row exists and isFavorite is now false, so the first matching row is
			// deleted by its id; other matching rows stay.
			if (savedList != null && savedList.size() > 0 && !isFavorite) {
				daoSession.getTitleContentDao().deleteByKey(savedList.get(0).getId());
			}else if (savedList != null && savedList.size() <= 0 && isFavorite) {
				// 不存在并且已收藏，那么需要添加
				TitleContent title = new TitleContent(System.currentTimeMillis(),titleContent.getTitle(),titleContent.getContent(),"",0,0);
				daoSession.getTitleContentDao().insert(title);
			}
		}
		
		super.onPause();
	}
}
