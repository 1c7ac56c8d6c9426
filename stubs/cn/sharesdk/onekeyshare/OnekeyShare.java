// Stand-in for ShareSDK's OnekeyShare (the one-key share menu): nothing is sent; show() keeps the share as the
// last one shown and toasts success, as the real menu does once a share completes.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {
    static OnekeyShare lastShown;

    String address;
    String imagePath;
    int notificationIcon;
    String notificationTitle;
    String text;
    boolean silent;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setNotification(int icon, String title) {
        notificationIcon = icon;
        notificationTitle = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void show(Context context) {
        lastShown = this;
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }
}
