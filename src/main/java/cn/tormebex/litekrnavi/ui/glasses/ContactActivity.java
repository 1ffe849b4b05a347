/*
 * Shows a searchable list of entries from the volunteer download plus the phone's contacts, and
 * lets the user invite one of them. onCreate asks VideoHelpModel for the volunteer list. Its
 * success callback adds those entries first, then checks permissions and reads device contacts
 * through two content-provider queries, each skipping numbers already seen. The combined list is
 * copied into contactInfoListStandard; the text watcher filters it into contactInfoListSearch and
 * copies the result into the displayed contactInfoList. Tapping an item opens a confirmation
 * dialog that uploads the chosen name and number through VideoHelpModel.
 */
package cn.tormebex.litekrnavi.ui.glasses;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.ContactItemAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ContactInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadBlindRelativeTelBean;
import cn.tormebex.litekrnavi.model.VideoHelpModel;
import cn.tormebex.litekrnavi.model.VideoHelpModelInterface;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.progress.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactActivity extends BaseActivity implements ContactItemAdapter.ContactItemAdapterFunc, TextWatcher, VideoHelpModelInterface {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.input_edittext)
    EditText inputEdittext;
    @BindView(R.id.lv_contacts_list)
    RecyclerView lvContactsList;
    private Activity activity;

    private ContactItemAdapter contactsAdapter;
    /**
     * The list shared with the adapter; it always holds what is on screen, either all contacts or
     * the current search result.
     */
    private ArrayList<ContactInfo> contactInfoList = new ArrayList<>();
    /**
     * Scratch list for search results, cleared before each query.
     */
    private ArrayList<ContactInfo> contactInfoListSearch = new ArrayList<>();
    /**
     * Full list captured once both contact reads finish; searches always filter this list, and an
     * empty query restores it.
     */
    private ArrayList<ContactInfo> contactInfoListStandard = new ArrayList<>();

    private CustomProgressDialog customProgressDialog;
    /**
     * These buffers concatenate every seen number, each followed by a space. Duplicate checks are
     * searches over them for the space-delimited number.
     */
    private StringBuffer stringBufferTelephoneRelation = new StringBuffer(" ");
    private StringBuffer stringBufferTelephone = new StringBuffer(" ");

    private VideoHelpModel videoHelpModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_contacts_list);
        ButterKnife.bind(this);
        this.activity = this;
        initView();
        videoHelpModel = new VideoHelpModel(this, this);
        // Device contacts are read only from this request's success callback, so until it succeeds
        // the list stays empty.
        videoHelpModel.liteKrnaviDownloadBlindRelativeTel();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    private void initView() {
        tvTitleName.setText("亲友人数");
        tvRight.setVisibility(View.GONE);
        contactsAdapter = new ContactItemAdapter(activity, contactInfoList, this);
        // 创建一个线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lvContactsList.setLayoutManager(manager);
        lvContactsList.setAdapter(contactsAdapter);
        inputEdittext.addTextChangedListener(this);
    }

    @Override
    public void itemClick(int pos) {
        // pos indexes the displayed list, which after a search is the filtered one, so it matches
        // what the user tapped.
        InitInvitationDialog(contactInfoList.get(pos));
    }

    private void InitInvitationDialog(final ContactInfo contactInfo) {
        new AlertDialog.Builder(this, R.style.customDialog)
                .setMessage("是否确定对该亲友发送短信邀请")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        videoHelpModel.liteKrnaviUploadRelativeTel(contactInfo.getTelephone(), contactInfo.getName());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(true).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes a query of only spaces count as empty and restore the full list.
        String newText = inputEdittext.getText().toString().trim();
        if (!TextUtils.isEmpty(newText)) {
            contactInfoListSearch.clear();
            // The search list is cleared first so results from earlier keystrokes do not
            // accumulate.
            doInputTipSearchQuery(newText);

            contactInfoList.clear();
            contactInfoList.addAll(contactInfoListSearch);
            contactsAdapter.update(contactInfoList);

        } else {
            contactInfoList.clear();
            contactInfoList.addAll(contactInfoListStandard);
            contactsAdapter.update(contactInfoList);
        }
    }

    /**
     * A contact matches when its name contains the keyword, the keyword contains its name, or the
     * same holds for its phone number. The else-if chain adds each contact at most once. For
     * example, typing "张三丰" matches a contact named "张三".
     */
    private void doInputTipSearchQuery(String keyWord) {
        for (ContactInfo currentContactInfo
                :
                contactInfoListStandard) {
            String currentName = currentContactInfo.getName();
            String currentPhone = currentContactInfo.getTelephone();
            if (!TextUtils.isEmpty(currentName) && currentName.contains(keyWord)) {
                contactInfoListSearch.add(currentContactInfo);
            } else if (!TextUtils.isEmpty(currentName) && keyWord.contains(currentName)) {
                contactInfoListSearch.add(currentContactInfo);
            } else if (!TextUtils.isEmpty(currentPhone) && currentPhone.contains(keyWord)) {
                contactInfoListSearch.add(currentContactInfo);
            } else if (!TextUtils.isEmpty(currentPhone) && keyWord.contains(currentPhone)) {
                contactInfoListSearch.add(currentContactInfo);
            }
        }
    }

    @Override
    public void downloadBlindRelativeTelFailure(String error) {

    }

    @Override
    public void downloadBlindRelativeTelSuccess(List<liteKrnaviDownloadBlindRelativeTelBean.DataBean.VolunteerListBean> volunteerList) {
        for (liteKrnaviDownloadBlindRelativeTelBean.DataBean.VolunteerListBean currentData :
                volunteerList
                ) {
            // Each downloaded number also goes into stringBufferTelephone, so a device contact
            // with the same number is skipped later.
            ContactInfo contactInfo = new ContactInfo(currentData.getGiven_name(), currentData.getVolunteer_account(), true);
            contactInfoList.add(contactInfo);
            stringBufferTelephoneRelation.append(currentData.getVolunteer_account());
            stringBufferTelephone.append(currentData.getVolunteer_account()).append(" ");

        }
        // The permission check and contact loading are chained after the download, so relatives
        // always come first in the list.
        initPermission();
    }

    @Override
    public void uploadRelativeTelSuccess() {
        ttsUtils.TTSSpeak("邀请成功");
    }

    @Override
    public void uploadRelativeTelFailure(String error) {

    }

    @Override
    public void downloadRelativeAvaliableNumberSuccess(int availableNumberInt) {

    }

    @Override
    public void downloadRelativeAvaliableNumberFailure(String error) {

    }

    @Override
    public void videoHelpModelInterfaceError(String error) {

    }

    //授予一个或多个权限
    private void initPermission() {
        // On Android M and later, the three permissions are checked in turn. If any is missing,
        // all three are requested with code 1, and onRequestPermissionsResult handles the answer.
        // Older versions grant them at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.WRITE_CONTACTS);
            if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                hasWriteContactsPermission = checkSelfPermission(Manifest.permission.GET_ACCOUNTS);
                if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                    hasWriteContactsPermission = checkSelfPermission(Manifest.permission.READ_CONTACTS);
                    if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                        initPhotoData();
                        return;
                    }
                }
            }
            requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 1);
        } else {
            initPhotoData();
        }
    }

    private void initPhotoData() {
        // Loading runs synchronously between show and dismiss on the calling thread.
        customProgressDialog = new CustomProgressDialog(this, "加载中");
        if (!customProgressDialog.isShow()) {
            customProgressDialog.show();
        }
        getPhoneContacts();
        getPhoneContacts2();
        // The snapshot is taken after both reads, so it includes the downloaded entries added
        // earlier.
        contactInfoListStandard.addAll(contactInfoList);
        contactsAdapter.notifyDataSetChanged();
        if (customProgressDialog != null && customProgressDialog.isShow()) {
            customProgressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean pass = true;
        // If any permission is denied, the user is told to enable it, the app settings page opens
        // and the activity finishes.
        if (requestCode == 1) {
            for (int status :
                    grantResults) {
                if (status != PackageManager.PERMISSION_GRANTED) {
                    pass = false;
                    break;
                }
            }
            if (pass) {
                initPhotoData();
            } else {
                MyUtils.toast("请手动开启通讯录权限");
                getAppDetailSettingIntent();
                finish();
            }
        }
    }

    /**
     * Walks each raw contact and queries its data rows. Phone rows whose data2 type is 1, 2 or 3
     * (home, mobile, work in ContactsContract) supply the number, and name rows supply
     * displayName. A contact is emitted once both are non-empty, and the check is repeated after
     * every later row. So a raw contact with rows name, A, B yields one entry for A and then one
     * for B, both under the same name.
     */
    private void getPhoneContacts() {
        //1 获取内容解析者
        Uri contactsUri = Uri.parse("content://com.android.contacts/raw_contacts");
        Uri dataUri = Uri.parse("content://com.android.contacts/data");
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(contactsUri, null, null, null, null);
        if (cursor == null) {
            return;
        } else {
            while (cursor.moveToNext()) {
                Cursor cursorInner = contentResolver.query(dataUri, null, "raw_contact_id = ?", new String[]{cursor.getString(cursor.getColumnIndex("_id"))}, null);
                if (cursorInner == null) {
                    // A null inner cursor stops the scan of all remaining raw contacts; the outer
                    // cursor is still closed below.
                    break;
                } else {
                    String displayName = "";
                    String phoneNumber = "";
                    while (cursorInner.moveToNext()) {
                        String data = cursorInner.getString(cursorInner.getColumnIndex("data1"));
                        String mineType = cursorInner.getString(cursorInner.getColumnIndex("mimetype"));
                        String data2 = cursorInner.getString(cursorInner.getColumnIndex("data2"));
                        if (mineType.equals("vnd.android.cursor.item/phone_v2") && (data2.equals("1") || data2.equals("2") || data2.equals("3"))) {
                            // Spaces are removed before validation, so "138 0013 8000" becomes
                            // "13800138000".
                            String number = data.replaceAll(" ", "");
                            // 无效号码不覆盖已取得的号码
                            if (validatePhoneNumber(number)) {
                                // "+8613800138000" becomes "13800138000" once the three-character
                                // "+86" is cut.
                                if (number.contains("+86")) {
                                    number = number.substring(3);
                                }
                                phoneNumber = number;
                            }
                        }
                        if (mineType.equals("vnd.android.cursor.item/name")) {
                            displayName = data;
                        }
                        if (!TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(phoneNumber)) {
                            ContactInfo contactInfo = new ContactInfo();
                            contactInfo.setName(displayName);
                            contactInfo.setTelephone(phoneNumber);
                            // Padding with spaces on both sides keeps one number from matching
                            // inside a longer one; the buffer's leading space lets the first
                            // stored number match too.
                            if (!stringBufferTelephone.toString().contains(" " + phoneNumber + " ")) {
                                stringBufferTelephone.append(phoneNumber).append(" ");
                                LogUtils.e("tag", "onJsonString22 : " + contactInfo.getName() + " " + contactInfo.getTelephone());
                                contactInfoList.add(contactInfo);
                            }
                        }
                    }
                    cursorInner.close();
                }
            }
            cursor.close();
        }
    }

    /**
     * A second pass over Phone.CONTENT_URI that catches numbers missed by the raw-contact scan.
     * Numbers here are not stripped of spaces, so formatted numbers with spaces fail validation
     * and are skipped. Numbers already in the buffer are also skipped.
     */
    private void getPhoneContacts2() {
        String[] PHONES_PROJECTION = new String[]{
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

        Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);

        if (phoneCursor == null) {
            return;
        }
        while (phoneCursor.moveToNext()) {
            //得到手机号码
            String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            //得到联系人名称
            String contactName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            if (validatePhoneNumber(phoneNumber)) {
                if (phoneNumber.contains("+86")) {
                    phoneNumber = phoneNumber.substring(3);
                }
            } else {
                continue;

            }
            if (!TextUtils.isEmpty(contactName) && !TextUtils.isEmpty(phoneNumber)) {
                ContactInfo contactInfo = new ContactInfo();
                contactInfo.setName(contactName);
                contactInfo.setTelephone(phoneNumber);
                if (!stringBufferTelephone.toString().contains(" " + contactInfo.getTelephone() + " ")) {
                    contactInfoList.add(contactInfo);
                    stringBufferTelephone.append(contactInfo.getTelephone()).append(" ");
                }
            }
        }
        phoneCursor.close();
    }
    //获取应用详情
    @Override
    protected void getAppDetailSettingIntent() {
        // Opens the system details page for this package; NEW_TASK lets it start even though the
        // activity finishes right after.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(localIntent);
    }

    //验证手机号码是否符合规则
    public boolean validatePhoneNumber(String phoneNumber) {
        // Accepts an optional "+86" or "86" prefix, then "1", a second digit from 1 to 9 and nine
        // more digits, 11 digits in all. "13800138000" matches; "10800138000" fails on the second
        // digit.
        String phoneRegex = "^((\\+86)|(86))?[1][123456789][0-9]{9}$";
        Pattern patternPhone = Pattern.compile(phoneRegex);
        Matcher matcherPhone = patternPhone.matcher(phoneNumber);
        return matcherPhone.matches();
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        // Only the tv_back view is bound to this handler through ButterKnife.
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }
}
