// Stand-in for ShareSDK's OnekeyShare (the one-key share menu): nothing is sent; show() reports success with a
// toast, as the real menu does once a share completes.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {
    public void setAddress(String address) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setNotification(int icon, String title) {
    }

    public void setText(String text) {
    }

    public void setSilent(boolean silent) {
    }

    public void show(Context context) {
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }
}
