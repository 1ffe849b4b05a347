/*
 * Shows the dialog_common layout as a two-button dialog. Cancel only dismisses it. Confirm hands
 * control to the OnConfirmClickListener stored by setOnConfirmClickListener and leaves the dialog
 * open. Set the listener before the dialog is shown, because the confirm handler calls it without
 * checking for null.
 */
package cn.tormebex.litekrnavi.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;

public class CommomDialog extends Dialog implements View.OnClickListener{
    private Context context;

    private TextView text_cancel;
    private TextView text_confirm;

    public CommomDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context field; the other two leave it null.
     */
    public CommomDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected  CommomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);

        // These lookups work only after setContentView has installed dialog_common, so the order
        // inside onCreate matters.
        text_cancel = findViewById(R.id.text_cancel);
        text_confirm = findViewById(R.id.text_confirm);

        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Confirm does not dismiss the dialog, so the listener must close it if that is wanted.
        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClickListener.onConfirmClick();
            }
        });
    }

    public interface OnConfirmClickListener{
        public abstract void onConfirmClick();
    }
    private OnConfirmClickListener onConfirmClickListener;
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener){
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }
}
