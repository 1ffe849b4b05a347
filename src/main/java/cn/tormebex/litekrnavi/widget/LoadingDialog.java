package cn.tormebex.litekrnavi.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning wait dialog with a line of text, e.g. while the glasses connect.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, String text) {
        super(context);
        setMessage(text);
    }

    public void setWaitText(String text) {
        setMessage(text);
    }

    public void setOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }
}
