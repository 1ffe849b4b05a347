/*
 * Collects a consignee's address like OrderAddressActivity, and can carry either one product or a
 * pair of products on to OrderInfoActivity2. The three actionStart overloads each set type and
 * carry different extras: one product with product_id and isGroupSuccess, two products, or
 * prefilled fields for editing. onCreate reads all of these extras whatever overload was used, so
 * keys that were not set come back null, 0 or false. On confirm the fields are checked in order
 * and the first problem is spoken. Edit mode returns the values with RESULT_END; otherwise the
 * product data decides which OrderInfoActivity2.actionStart overload opens. A RESULT_CONFIRM
 * result from that screen is passed back up, and this one closes.
 */
package cn.tormebex.litekrnavi.ui.person.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesPriceModel;
import cn.tormebex.litekrnavi.utils.MyUtils;

public class OrderAddressActivity2 extends BaseActivity {
    /**
     * Used as the request code for launching this screen and as the result code that
     * onActivityResult forwards.
     */
    private static final int RESULT_CONFIRM = 2;
    /**
     * Result code for the edit branch only.
     */
    private static final int RESULT_END = 3;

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
    @BindView(R.id.et_promote_code)
    EditText etPromoteCode;

    private int type;
    private String order_name;
    private String order_tel;
    private String order_province;
    private String order_address;
    private String order_detail;
    /**
     * Single-product data, used only when the dataBean1/dataBean2 pair is incomplete.
     */
    private liteKrnaviDownloadGlassesPriceModel.DataBean dataBean;
    /**
     * The pair path in onViewClicked needs both dataBean1 and dataBean2 to be non-null.
     */
    private liteKrnaviDownloadGlassesPriceModel.DataBean dataBean1;
    private liteKrnaviDownloadGlassesPriceModel.DataBean dataBean2;
    /**
     * 0 when the launch did not set it, as with the two-product overload.
     */
    private int product_id;
    /**
     * Stays false unless the single-product overload passed true.
     */
    private boolean isGroupSuccess = false;

    /**
     * Single-product entry; product_id and isGroupSuccess pass through unchanged to
     * OrderInfoActivity2.
     */
    public static void actionStart(Activity activity,liteKrnaviDownloadGlassesPriceModel.DataBean dataBean,int product_id,boolean isGroupSuccess){
        Intent intent = new Intent(activity,OrderAddressActivity2.class);
        intent.putExtra("type",1);
        intent.putExtra("dataBean",dataBean);
        intent.putExtra("product_id",product_id);
        intent.putExtra("isGroupSuccess",isGroupSuccess);
        activity.startActivityForResult(intent, RESULT_CONFIRM);
    }
    /**
     * Two-product entry; it sets neither product_id nor isGroupSuccess, so onCreate sees 0 and
     * false for them.
     */
    public static void actionStart(Activity activity,liteKrnaviDownloadGlassesPriceModel.DataBean dataBean1,liteKrnaviDownloadGlassesPriceModel.DataBean dataBean2){
        Intent intent = new Intent(activity,OrderAddressActivity2.class);
        intent.putExtra("type",1);
        intent.putExtra("dataBean1",dataBean1);
        intent.putExtra("dataBean2",dataBean2);
        activity.startActivityForResult(intent, RESULT_CONFIRM);
    }


    /**
     * Edit entry: the fields are prefilled, and confirming returns them with RESULT_END.
     */
    public static void actionStart(Activity activity, String order_name, String order_tel, String order_province, String order_detail){
        Intent intent = new Intent(activity,OrderAddressActivity2.class);
        intent.putExtra("type",2);
        intent.putExtra("order_name",order_name);
        intent.putExtra("order_tel",order_tel);
        intent.putExtra("order_province",order_province);
        intent.putExtra("order_detail",order_detail);
        activity.startActivityForResult(intent, RESULT_CONFIRM);
    }

    /**
     * Writes into the bound EditTexts, so it must run after ButterKnife.bind.
     */
    private void parseIntent() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type",0);
            if(type == 2){
                order_name = getIntent().getStringExtra("order_name");
                order_tel = getIntent().getStringExtra("order_tel");
                order_province = getIntent().getStringExtra("order_province");
                order_detail = getIntent().getStringExtra("order_detail");
                // Joins the two parts with no separator, so "A" and "B" give "AB".
                order_address = order_province + order_detail;
                etName.setText(order_name);
                etTel.setText(order_tel);
                etProvince.setText(order_province);
                etDetail.setText(order_detail);
            }else{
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
        // Each overload sets only some of these keys; the ones it left out come back null, 0 or
        // false.
        dataBean1 = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("dataBean1");
        dataBean2 = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("dataBean2");
        dataBean = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("dataBean");
        isGroupSuccess = getIntent().getBooleanExtra("isGroupSuccess",false);
        product_id = getIntent().getIntExtra("product_id",0);

        tvTitleName.setText(R.string.my_order_address_title);
        tvRight.setVisibility(View.GONE);
        parseIntent();
        // Restyled after parseIntent; a hint shows only while its field is empty.
        setEditTextSize(getString(R.string.kr_order_address_hint), etName);
        setEditTextSize(getString(R.string.kr_order_tel_hint), etTel);
        setEditTextSize(getString(R.string.kr_order_province_hint), etProvince);
        setEditTextSize(getString(R.string.kr_order_detail_hint), etDetail);
    }

    //用自定义字号的SpannableString设置hint
    private void setEditTextSize(String text, EditText et) {
        //自定义一个SpannableString
        SpannableString ss = new SpannableString(text);
        //设置字体大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        // 第一个参数是字体尺寸
        //第二个参数，true是dip单位，false是px单位
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span covers the whole string, so the entire hint renders at 16dp; SpannedString
        // makes an immutable copy.
        et.setHint(new SpannedString(ss));
    }

    @OnClick({R.id.tv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_sure:
                // Trimmed, so input of only spaces counts as empty in the checks below.
                String name = etName.getText().toString().trim();
                String tel = etTel.getText().toString().trim();
                String province = etProvince.getText().toString().trim();
                String detail = etDetail.getText().toString().trim();
                // Checks stop at the first failure; only that message is spoken, and the screen
                // stays open.
                if(TextUtils.isEmpty(name)){
                    ttsUtils.TTSSpeak("“收货人姓名不能为空");
                }else if(TextUtils.isEmpty(tel)){
                    ttsUtils.TTSSpeak("收货人手机号码不能为空");
                }else if(!MyUtils.validatePhoneNumber(tel)){
                    ttsUtils.TTSSpeak("请输入正确的手机号码");
                }else if(TextUtils.isEmpty(province)){
                    ttsUtils.TTSSpeak("省市区不能为空");
                }else if(TextUtils.isEmpty(detail)){
                    ttsUtils.TTSSpeak("详细收获地址不能为空");
                }else{
                    // Edit mode hands the trimmed values back instead of opening the order screen.
                    if(type == 2){
                        Intent intent = new Intent();
                        intent.putExtra("type",2);
                        intent.putExtra("order_name", name);
                        intent.putExtra("order_tel", tel);
                        intent.putExtra("order_province", province);
                        intent.putExtra("order_detail",detail);
                        setResult(RESULT_END,intent);
                        finish();
                    }else{
                        // With only one of the pair set, control falls to the single-product
                        // branch, which uses dataBean.
                        if(dataBean1 !=null && dataBean2 !=null ){
                            OrderInfoActivity2.actionStart(this, name, tel, province, detail,dataBean1,dataBean2);
                        }else{
                            String promoteCode = etPromoteCode.getText().toString().trim();
                            // The single-product screen opens only when the promo-code field is
                            // empty.
                            if(TextUtils.isEmpty(promoteCode)){
                                OrderInfoActivity2.actionStart(this, name, tel, province, detail,dataBean,product_id,isGroupSuccess);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CONFIRM from the child closes this screen and is forwarded; requestCode is
        // not checked.
        if(resultCode == RESULT_CONFIRM){
            setResult(RESULT_CONFIRM);
            finish();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackClick() {
        // Closes the screen, the same as the back view.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
