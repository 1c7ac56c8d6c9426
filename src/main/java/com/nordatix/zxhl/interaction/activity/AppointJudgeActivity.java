/*
 * Lets the user rate a finished reservation. onCreate reads the people and orderId extras and
 * shows a prompt that includes people. The header's right button then posts the order id, both
 * star ratings and the typed comment to the judge URL, with AppointJudgeCallback handling the
 * reply. The ratings are read from the bars only at submit time.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The evaluation of Activity
 * 
 */
public class AppointJudgeActivity extends BaseHeaderActivity implements
		RatingBar.OnRatingBarChangeListener {
	
	private String people;
	private String orderId;
	private TextView judgeText;
	private RatingBar speedRatingBar;
	private RatingBar serviceRatingBar;
	private EditText commentEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appoinmentjudge);
		setHeaderText(0, "\u9884\u7ea6\u8bc4\u4ef7", R.drawable.head_submit);
		people = getIntent().getStringExtra("people");
		orderId = getIntent().getStringExtra("orderId");
		initViews();
	}

	private void initViews() {
		judgeText = (TextView) findViewById(R.id.judge_txt);
		speedRatingBar = (RatingBar) findViewById(R.id.ratingbar);
		serviceRatingBar = (RatingBar) findViewById(R.id.ratingbar1);
		commentEdit = (EditText) findViewById(R.id.judge_et);
		speedRatingBar.setOnRatingBarChangeListener(this);
		serviceRatingBar.setOnRatingBarChangeListener(this);
		// If the people extra is missing, string concatenation puts the text "null" at the start
		// of the prompt.
		judgeText.setText(people + "预约服务已经完成，请进行评价");
	}

	@Override
	protected void onHeaderLeftClick(View leftButton) {
		finish();
	}

	@Override
	protected void onHeaderRightClick(View rightButton) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("id", orderId));
		// getRating returns a float, so the text sent is its float form: 3.5 stars sends "3.5",
		// and 4 stars sends "4.0".
		params.add(new BasicNameValuePair("sps", speedRatingBar.getRating() + ""));
		params.add(new BasicNameValuePair("sds", serviceRatingBar.getRating() + ""));
		// The comment is sent as typed, so an empty field sends an empty sdesc value.
		params.add(new BasicNameValuePair("sdesc", commentEdit.getText().toString()));
		loadDataList(ApiUrls.orderJudgeUrl(), params, new AppointJudgeCallback(this));
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		
	}
}
