/*
 * Posts a new comment on a news item or a product. onCreate requires login and loads the stored
 * user. It reads the target kind and id from the "mod" and "id" query parameters of the "url"
 * extra, and the title from "newstitle". The header's send button calls submitComment, which
 * builds the form fields for that target and hands a CommentSendCallback to the base loader.
 * onCommentResult reads the reply and, on success, finishes with the new count as the result code.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseActivity;
import com.nordatix.util.AppPreferences;
import com.nordatix.util.CommonUtils;
import com.nordatix.zxhl.interaction.data.User;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentSendActivity extends BaseActivity {
    private CommentSendClickHandler clickHandler = new CommentSendClickHandler();
    /**
     * Stays null until a user is stored. onActivityResult reloads it on result 803 and closes the
     * screen if it is still null after any other result.
     */
    private User currentUser = null;
    private EditText contentInput;
    private String newsTitle;

    private String commentUrl;

    private String commentTarget;
    private String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentsend);

        CommonUtils.requireLogin(this);
        currentUser = AppPreferences.getInstance(this).loadUserWithConstants();

        Intent intent = getIntent();
        newsTitle = intent.getStringExtra("newstitle");
        commentUrl = intent.getStringExtra("url");
        Uri uri = Uri.parse(commentUrl);
        // "mod" is compared ignoring case, so "news" becomes "News", and every other value, or
        // none, becomes "Product".
        commentTarget = "News".equalsIgnoreCase(uri.getQueryParameter("mod")) ? "News"
                : "Product";
        targetId = uri.getQueryParameter("id");

        initViews();
        // contentInput is read only when send is tapped, so finding it after the header is wired
        // is enough.
        contentInput = (EditText) findViewById(R.id.commsend_et);
    }

    private void initViews() {
        ImageView backButton = ((ImageView) findViewById(R.id.iv_header_left));
        backButton.setVisibility(View.VISIBLE);
        ImageView rightButton = ((ImageView) findViewById(R.id.iv_header_right));
        rightButton.setImageResource(R.drawable.head_send);
        rightButton.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_header_title)).setText(getString(R.string.comment_title));
        backButton.setOnClickListener(clickHandler);
        rightButton.setOnClickListener(clickHandler);
    }

    private class CommentSendClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_header_left:
                    CommentSendActivity.this.finish();
                    break;
                case R.id.iv_header_right:
                    submitComment();
                    break;
                default:
                    break;
            }
        }
    }

    private void submitComment() {
        if (contentInput.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.suggestion_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // Both branches need a loaded user; without one, url stays null and params stays empty
        // when the request is made.
        String url = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (commentTarget.equals("Product") && currentUser != null) {
            url = ApiUrls.productCommentUrl();

            NameValuePair content = new BasicNameValuePair("commentcontent", contentInput.getText().toString());
            NameValuePair productId = new BasicNameValuePair("productid", targetId);
            // The time is whole seconds since the epoch, truncated: 12345678 ms is sent as
            // "12345".
            NameValuePair time = new BasicNameValuePair("commenttime", (System.currentTimeMillis() / 1000) +"");
            // The "newstitle" extra is also what is sent as the product name.
            NameValuePair productName = new BasicNameValuePair("productname", newsTitle);
            params.add(new BasicNameValuePair("user_id", currentUser.getId()));
            params.add(content);
            params.add(productName);
            params.add(time);
            params.add(productId);
        } else if (commentTarget.equals("News") && currentUser != null) {
            url = ApiUrls.newsCommentUrl();
            NameValuePair newsTitlePar = new BasicNameValuePair("newstitle", newsTitle);
            NameValuePair newsId = new BasicNameValuePair("newsid", targetId);
            NameValuePair contentPar = new BasicNameValuePair("commentcontent", contentInput.getText().toString());
            NameValuePair timePar = new BasicNameValuePair("commenttime", String.valueOf(System.currentTimeMillis() / 1000));
            params.add(new BasicNameValuePair("user_id", currentUser.getId()));
            params.add(timePar);
            params.add(contentPar);
            params.add(newsId);
            params.add(newsTitlePar);
        }

        loadDataListInGroup(url, params, new CommentSendCallback(this), (ViewGroup) findViewById(R.id.comment_send));
    }

    final void onCommentResult(String result) {
        try {
            JSONObject resultObj = new JSONObject(result);
            String content = resultObj.optString("desc", null);
            // optInt gives 0 when "num" is missing or not a number; the new count is above 0 on success.
            int resultState = resultObj.optInt("num");
            // Success needs both a "desc" and a positive "num". {"desc":"ok","num":3} shows the
            // success toast, returns 3 and finishes; {"num":3} alone shows the generic failure
            // text.
            if (content != null && resultState > 0) {
                Toast.makeText(this, "评论成功！", Toast.LENGTH_SHORT).show();
                setResult(resultState);
                finish();
            } else {
                Toast.makeText(this, content != null ? content : "评论失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged: no toast is shown and the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs for every request code; only the result code is checked.
        switch (resultCode) {
            case 803:
                currentUser = AppPreferences.getInstance(this).loadUserWithConstants();
                break;
            default:
                if (currentUser == null) {
                    finish();
                }
                break;
        }
    }
}
