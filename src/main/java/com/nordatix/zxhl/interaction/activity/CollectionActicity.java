/*
 * Lists the collection entries that greenDAO keeps in the "titlecontent-db" SQLite database and
 * lets the user open or delete each one. onCreate opens the database, keeps the session in static
 * fields, loads every TitleContent row and gives that list to CollectionAdapter. Each row binds
 * fresh CollectionItemClickListener objects holding its position. A delete removes the entry from
 * both the in-memory list and the database.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.util.StringUtil;
import com.nordatix.zxhl.interaction.data.DaoMaster;
import com.nordatix.zxhl.interaction.data.DaoSession;
import com.nordatix.zxhl.interaction.data.TitleContent;

import java.util.ArrayList;

public class CollectionActicity extends BaseHeaderActivity {
	private CollectionAdapter adapter;
	private ArrayList collectionItems = new ArrayList<>();
	/**
	 * Static, so every instance of this screen shares one session; each onCreate replaces it with
	 * a new one on the same database.
	 */
	private static DaoSession daoSession;
	private static SQLiteDatabase database;
	private static DaoMaster daoMaster;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		setHeaderRes(0, R.string.setting_text7, -1);
		ListView list = (ListView) findViewById(R.id.collect_list);
		database = new DaoMaster.DevOpenHelper(this, "titlecontent-db", null).getWritableDatabase();
		daoMaster = new DaoMaster(database);
		daoSession = daoMaster.newSession();
		collectionItems = (ArrayList) 
				daoSession.getTitleContentDao().queryBuilder().list();
		adapter = new CollectionAdapter(this, collectionItems);
		list.setAdapter(adapter);
		
	}

	class CollectionAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		private ArrayList items;
		private int lastPosition = 0;
		public CollectionAdapter(Context context,ArrayList items) {
			inflater = LayoutInflater.from(context);
			this.context = context;
			this.items = items;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a view is inflated only when convertView is null, and its child
			// views are cached in a CollectionItemHolder tag for reuse.
			CollectionItemHolder holder;
			if (convertView == null) {
				holder = new CollectionItemHolder();
				convertView = inflater.inflate(R.layout.item_collect, null);
				holder.titleText = (TextView) convertView.findViewById(R.id.collect_txt);
				holder.deleteButton = (ImageView) convertView.findViewById(R.id.collect_delete);
				holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_collect);
				convertView.setTag(holder);
			}
			else {
				holder = (CollectionItemHolder) convertView.getTag();
			}
			lastPosition = position;
			holder.titleText.setText(((TitleContent) items.get(position)).getTitle());
			// New listeners are made on each bind, so a recycled row always acts on the position
			// it now shows.
			holder.deleteButton.setOnClickListener(new CollectionItemClickListener(position));
			holder.itemLayout.setOnClickListener(new CollectionItemClickListener(position));
			return convertView;
		}
		public class CollectionItemHolder {
			private TextView titleText;
			private ImageView deleteButton;
			private RelativeLayout itemLayout;
		}
		private class CollectionItemClickListener implements View.OnClickListener {
			// row this listener was bound to
			private final int position;

			CollectionItemClickListener(int position) {
				this.position = position;
			}

			@Override
			public void onClick(View v) {
			switch (v.getId()) {
			// The id is read before the entry is removed, because after removal the same index
			// would point at the next entry.
			case R.id.collect_delete:Long collectId = ((TitleContent) items.get(position)).getId();
			items.remove(position);
			// Invalidating makes the list rebind its rows, which gives the remaining rows
			// listeners with their shifted positions. For example, deleting position 1 of three
			// entries moves the old position 2 to position 1.
			CollectionAdapter.this.notifyDataSetInvalidated();
				 daoSession.getTitleContentDao().deleteByKey(collectId);
				break;
			case R.id.item_collect:
				Intent intent;
				 TitleContent item = (TitleContent) items.get(position);
					// Entries with a blank image url open the product detail screen with the whole
					// TitleContent. Others open the dynamic detail screen, where the image url
					// goes under "details", the title under "title" and the content under "time".
					if (StringUtil.isBlank(item.getImgUrl())){
						intent = new Intent(context, ProductShowDetailActivity.class);
						intent.putExtra("titleContent", item);
					} else {
						intent = new Intent(context, DynamicDetailActivity.class);
						intent.putExtra("details", item.getImgUrl());
						intent.putExtra("title", item.getTitle());
						intent.putExtra("time", item.getContent());
					}
					context.startActivity(intent);
				break;
				default:
				break;
			}
			}
			
		}
		
	}

	
	@Override
	protected void onHeaderLeftClick(View header) {
		onBackPressed();
	}

	@Override
	protected void onHeaderRightClick(View header) {
	}
}
