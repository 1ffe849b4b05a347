package cn.tormebex.litekrnavi.widget;

import android.app.ProgressDialog;
import android.content.Context;

import cn.tormebex.litekrnavi.R;

/**
 * Shows the glasses' firmware upgrade progress. The glasses report it as one character whose
 * code is the percentage ('d' = 100).
 */
public class UpgradeProgressBar {

    private final Context context;
    private ProgressDialog dialog;

    public UpgradeProgressBar(Context context) {
        this.context = context;
    }

    public void initDialog() {
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(context.getString(R.string.core_upgrading));
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void setProgress(char progress) {
        dialog.setProgress(progress);
    }

    public void colseDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
