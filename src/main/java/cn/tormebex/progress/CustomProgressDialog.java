package cn.tormebex.progress;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning progress dialog with a message; the flag says whether back may close it.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context, String message) {
        this(context, message, true);
    }

    public CustomProgressDialog(Context context, String message, boolean cancelable) {
        super(context);
        setMessage(message);
        setCancelable(cancelable);
    }

    public boolean isShow() {
        return isShowing();
    }
}
