/*
 * Collects a network name and password for the glasses in the two fields of the shared confirm
 * dialog. On confirm, both texts go to the listener exactly as typed, without trimming. The left
 * button calls the listener's onDismiss instead. The getters, setters and focus helpers let the
 * caller prefill and read the fields directly.
 */
package cn.tormebex.litekrnavi.widget;

import android.app.Activity;
import android.text.InputType;

import cn.tormebex.litekrnavi.R;

/**
 * Asks for the Wi-Fi name and password the glasses should join.
 */
public class WifiConfigDialog extends ConfirmDialog {

    private OnConfirmClickListener listener;

    public WifiConfigDialog(Activity activity, int theme) {
        super(activity, theme, R.string.core_wifi_config, R.string.core_cancel, 0, R.string.core_confirm);
        showInput(input, R.string.core_wifi_name_hint);
        showInput(input2, R.string.core_wifi_psd_hint);
        // The password variation masks the typed characters, and it only takes effect combined
        // with the text class.
        input2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public String getWifiName() {
        return input.getText().toString();
    }

    public void setWifiName(String name) {
        input.setText(name);
    }

    public String getWifiPsd() {
        return input2.getText().toString();
    }

    public void setWifiPsd(String psd) {
        input2.setText(psd);
    }

    public void wifiNameFocus() {
        input.requestFocus();
    }

    /** Puts the cursor after the name already filled in. */
    public void wifiNameSelection() {
        input.requestFocus();
        // length() is the character count, so for "Home" the cursor is placed at 4, after the last
        // letter.
        input.setSelection(input.length());
    }

    @Override
    void onLeft() {
        listener.onDismiss();
    }

    @Override
    void onRight() {
        // The fields are read when the button is clicked, so earlier setWifiName or setWifiPsd
        // calls are included.
        listener.onConfirmClick(getWifiName(), getWifiPsd());
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String wifiName, String wifiPwd);

        void onDismiss();
    }
}
