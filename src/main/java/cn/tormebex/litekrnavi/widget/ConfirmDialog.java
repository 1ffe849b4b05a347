package cn.tormebex.litekrnavi.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;

/**
 * The layout and buttons the small dialogs of this package share: a text, up to two input fields
 * and up to three buttons. A button given no label stays hidden; the left one closes the dialog
 * unless the dialog says otherwise.
 */
abstract class ConfirmDialog extends Dialog implements View.OnClickListener {

    final TextView text;
    final EditText input;
    final EditText input2;

    ConfirmDialog(Context context, int theme, int message, int left, int middle, int right) {
        super(context, theme);
        setContentView(R.layout.core_notice_dialog);
        text = findViewById(R.id.dialog_text);
        input = findViewById(R.id.dialog_input);
        input2 = findViewById(R.id.dialog_input2);
        if (message != 0) {
            text.setText(message);
        }
        button(R.id.dialog_left, left);
        button(R.id.dialog_middle, middle);
        button(R.id.dialog_right, right);
    }

    private void button(int id, int label) {
        if (label != 0) {
            TextView button = findViewById(id);
            button.setText(label);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        }
    }

    /** Shows an input field with this hint. */
    static void showInput(EditText field, int hint) {
        field.setHint(hint);
        field.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        text.setText(content);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_left) {
            onLeft();
        } else if (v.getId() == R.id.dialog_middle) {
            onMiddle();
        } else {
            onRight();
        }
    }

    void onLeft() {
        dismiss();
    }

    void onMiddle() {
    }

    abstract void onRight();
}
