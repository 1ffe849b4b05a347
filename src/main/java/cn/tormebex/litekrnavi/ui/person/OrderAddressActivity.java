/*
 * Collects a delivery name, phone, region and detailed address, with two modes chosen by the
 * "type" extra. In mode 1 the form starts empty, and a valid submit opens OrderInfoActivity with
 * the four values. In mode 2 the form starts pre-filled from extras, and a valid submit returns
 * the edited values with result code 3. Both starters use request code 2. If a child screen
 * finishes with result code 2, this screen passes 2 up and closes too, so a finished order can
 * close the whole chain. Each error is spoken aloud, not shown.
 */
package cn.tormebex.litekrnavi.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;

public class OrderAddressActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_province)
    EditText etProvince;
    @BindView(R.id.et_detail)
    EditText etDetail;

    private String order_name;
    private String order_tel;
    private String order_province;
    private String order_detail;
    private String order_address;
    /**
     * 1 for a new address, 2 for editing; 0 when the extra is absent, which the code handles the
     * same as 1.
     */
    private int type;

    /**
     * New-address mode. The caller should handle the result in onActivityResult, which may receive
     * 2 when the order flow completes.
     */
    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, OrderAddressActivity.class);
        intent.putExtra("type", 1);
        context.startActivityForResult(intent, 2);
    }

    /**
     * Edit mode. The caller receives result code 3 with the edited fields, under the same extra
     * keys, when the user confirms.
     */
    public static void actionStart(Activity context, String order_name, String order_tel, String order_province, String order_detail) {
        Intent intent = new Intent(context, OrderAddressActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("order_name", order_name);
        intent.putExtra("order_tel", order_tel);
        intent.putExtra("order_province", order_province);
        intent.putExtra("order_detail", order_detail);
        context.startActivityForResult(intent, 2);

    }

    private void parseIntent() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            // Only edit mode reads the string extras. A missing extra gives null, and
            // setText(null) leaves that field empty.
            if (type == 2) {
                order_name = getIntent().getStringExtra("order_name");
                order_tel = getIntent().getStringExtra("order_tel");
                order_province = getIntent().getStringExtra("order_province");
                order_detail = getIntent().getStringExtra("order_detail");
                order_address = order_province + order_detail;

                etName.setText(order_name);
                etTel.setText(order_tel);
                etProvince.setText(order_province);
                etDetail.setText(order_detail);
            } else {
                etName.setText("");
                etTel.setText("");
                etProvince.setText("");
                etDetail.setText("");
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_address);
        ButterKnife.bind(this);
        tvTitleName.setText(R.string.my_order_address_title);
        tvRight.setVisibility(View.GONE);

        // Must run after ButterKnife.bind, because it writes into the bound EditTexts.
        parseIntent();

        setEditTextSize(getString(R.string.kr_order_address_hint), etName);
        setEditTextSize(getString(R.string.kr_order_tel_hint), etTel);
        setEditTextSize(getString(R.string.kr_order_province_hint), etProvince);
        setEditTextSize(getString(R.string.kr_order_detail_hint), etDetail);


    }

    /**
     * Sets the hint at 16 dp, since the true flag means dip units; the span covers only the hint,
     * so typed text keeps the field's own size. The SpannedString is an immutable copy of the
     * spannable. The parameter named etName may be any of the four fields.
     */
    private void setEditTextSize(String str, EditText etName) {
        SpannableString ss = new SpannableString(str);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(ss);
        etName.setHint(spannedString);
    }

    @OnClick({R.id.tv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_sure:
                // Inputs are trimmed, so text made only of spaces counts as empty.
                String name = etName.getText().toString().trim();
                String tel = etTel.getText().toString().trim();
                String province = etProvince.getText().toString().trim();
                String detail = etDetail.getText().toString().trim();
                // Checks run in this order: name, phone present, phone format, region, detail. The
                // first one that fails speaks its message and returns without leaving the screen.
                if (TextUtils.isEmpty(name)) {
                    ttsUtils.TTSSpeak("“收货人姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tel)) {
                    ttsUtils.TTSSpeak("收货人手机号码不能为空");
                    return;
                }
                // The format rule lives in MyUtils.validatePhoneNumber; an empty number never gets
                // here because of the check above.
                boolean validatePhoneNumber = MyUtils.validatePhoneNumber(tel);
                if (!validatePhoneNumber) {
                    ttsUtils.TTSSpeak("请输入正确的手机号码");
                    return;
                }

                if (TextUtils.isEmpty(province)) {
                    ttsUtils.TTSSpeak("省市区不能为空");
                    return;
                }

                if (TextUtils.isEmpty(detail)) {
                    ttsUtils.TTSSpeak("详细收获地址不能为空");
                    return;
                }

                if (type == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    intent.putExtra("order_name", name);
                    intent.putExtra("order_tel", tel);
                    intent.putExtra("order_province", province);
                    intent.putExtra("order_detail", detail);
                    // Result code 3 tells the editing caller that new values are in the intent;
                    // the same keys are used as in the edit-mode starter.
                    setResult(3, intent);
                    finish();
                } else {
                    // Mode 1 goes forward instead of returning; the order flow's final result
                    // comes back through onActivityResult.
                    OrderInfoActivity.actionStart(this, name, tel, province, detail);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("onActivityResult", "111111111111");
        // Only result code 2 is handled; any other code, such as a plain back press from the next
        // screen, leaves this form open so the user can edit again.
        if (resultCode == 2) {
            setResult(2);
            finish();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
