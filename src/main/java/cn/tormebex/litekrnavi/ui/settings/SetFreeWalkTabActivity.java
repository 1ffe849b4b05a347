/*
 * Lets the user pick which of twenty labelled categories the free walk mode includes, plus a
 * select-all box. On start it builds the checkbox list and checks each box whose label is stored
 * through DatabaseUtils. Every pause rewrites that store from the checked boxes. onViewClicked
 * keeps the select-all box and the individual boxes in step. Leaving through back returns result
 * code 8 with a summary word and the slash-joined labels of the unchecked boxes, and saves the
 * summary under freeWalkSet in SpUtils.
 */
package cn.tormebex.litekrnavi.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class SetFreeWalkTabActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    ImageView tvBack;             //返回图标
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;              //标题名称
    @BindView(R.id.tv_right)
    ImageView tvRight;                //标题右边图片

    @BindView(R.id.rl_free_title_bar)
    RelativeLayout rlFreeTitleBar;

    @BindView(R.id.checkboxAll)
    CheckBox checkboxAll;
    @BindView(R.id.checkbox1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.checkbox3)
    CheckBox checkbox3;
    @BindView(R.id.checkbox4)
    CheckBox checkbox4;
    @BindView(R.id.checkbox5)
    CheckBox checkbox5;
    @BindView(R.id.checkbox6)
    CheckBox checkbox6;
    @BindView(R.id.checkbox7)
    CheckBox checkbox7;
    @BindView(R.id.checkbox8)
    CheckBox checkbox8;
    @BindView(R.id.checkbox9)
    CheckBox checkbox9;
    @BindView(R.id.checkbox10)
    CheckBox checkbox10;
    @BindView(R.id.checkbox11)
    CheckBox checkbox11;
    @BindView(R.id.checkbox12)
    CheckBox checkbox12;
    @BindView(R.id.checkbox13)
    CheckBox checkbox13;
    @BindView(R.id.checkbox14)
    CheckBox checkbox14;
    @BindView(R.id.checkbox15)
    CheckBox checkbox15;
    @BindView(R.id.checkbox16)
    CheckBox checkbox16;
    @BindView(R.id.checkbox17)
    CheckBox checkbox17;
    @BindView(R.id.checkbox18)
    CheckBox checkbox18;
    @BindView(R.id.checkbox19)
    CheckBox checkbox19;
    @BindView(R.id.checkbox20)
    CheckBox checkbox20;

    private Context mContext;

    /**
     * Holds checkbox1 to checkbox20 in that order once addCheckBoxToList has run. Every read,
     * write and state check iterates this list, and checkboxAll is not in it.
     */
    private ArrayList<CheckBox> checkBoxArrayList = new ArrayList<>();

    /**
     * The context must be an Activity or the cast fails. Request code 6 identifies this screen to
     * the caller's onActivityResult.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SetFreeWalkTabActivity.class);
        ((Activity) context).startActivityForResult(intent, 6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_free_walk_tab);
        ButterKnife.bind(this);

        mContext = this;
        // This runs after ButterKnife.bind, because tvRight is null until binding.
        tvRight.setVisibility(View.GONE);

        initView();
        initData();
    }

    private void initData() {
        // The list must be filled before readFreeWalkKind, which would otherwise find no boxes to
        // check.
        addCheckBoxToList();
        readFreeWalkKind();
    }

    /**
     * 读取freewalk导航种类
     */
    private void readFreeWalkKind() {
        // A box is checked when any stored string equals its label exactly. Stored strings that
        // match no label are ignored, and boxes with no match keep their layout state rather than
        // being unchecked.
        List<String> freeWalkKindList = DatabaseUtils.getInstance().readFreeWalkKind();
        for (CheckBox cb : checkBoxArrayList) {
            for (String stringKind : freeWalkKindList) {
                if (stringKind.equals(cb.getText().toString() + "")) {
                    cb.setChecked(true);
                }
            }
        }
        // This only ever turns select-all on; nothing here turns it off.
        if (isAllChecked()) {
            checkboxAll.setChecked(true);
        }
    }


    /**
     * writeFreeWalkKind 写入导航种类
     */
    private void writeFreeWalkKind() {
        // The stored kinds are cleared first so deselected labels do not survive. If no box is
        // checked, the store ends up empty.
        DatabaseUtils.getInstance().deleteFreeWalkKind();
        for (CheckBox cb : checkBoxArrayList) {
            if (cb.isChecked()) {
                // Labels are written in list order, one call per checked box.
                DatabaseUtils.getInstance().writeFreeWalkKind(cb.getText().toString());
            }
        }
    }

    /**
     * addCheckBoxToList 把checkbox添加到集合,以便遍历
     */
    private void addCheckBoxToList() {
        checkBoxArrayList.add(checkbox1);
        checkBoxArrayList.add(checkbox2);
        checkBoxArrayList.add(checkbox3);
        checkBoxArrayList.add(checkbox4);
        checkBoxArrayList.add(checkbox5);
        checkBoxArrayList.add(checkbox6);
        checkBoxArrayList.add(checkbox7);
        checkBoxArrayList.add(checkbox8);
        checkBoxArrayList.add(checkbox9);
        checkBoxArrayList.add(checkbox10);
        checkBoxArrayList.add(checkbox11);
        checkBoxArrayList.add(checkbox12);
        checkBoxArrayList.add(checkbox13);
        checkBoxArrayList.add(checkbox14);
        checkBoxArrayList.add(checkbox15);
        checkBoxArrayList.add(checkbox16);
        checkBoxArrayList.add(checkbox17);
        checkBoxArrayList.add(checkbox18);
        checkBoxArrayList.add(checkbox19);
        checkBoxArrayList.add(checkbox20);
    }


    private void initView() {
        tvTitleName.setText(getString(R.string.setting_walk_around_type));  //设置title
    }


    @Override
    public void onBackClick() {
        // The result must be set before finish so that it reaches the caller.
        setResultForParent();
        finish();
    }

    @OnClick({R.id.tv_back, R.id.checkboxAll, R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4, R.id.checkbox5,
            R.id.checkbox6, R.id.checkbox7, R.id.checkbox8, R.id.checkbox9, R.id.checkbox10, R.id.checkbox11, R.id.checkbox12,
            R.id.checkbox13, R.id.checkbox14, R.id.checkbox15, R.id.checkbox16, R.id.checkbox17, R.id.checkbox18, R.id.checkbox19, R.id.checkbox20})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                setResultForParent();
                finish();
                break;
            case R.id.checkboxAll:
                // By the time the click handler runs, the box has already toggled, so isChecked
                // gives its new state, which is copied to all twenty boxes.
                if (checkboxAll.isChecked()) {
                    for (CheckBox cb : checkBoxArrayList) {
                        cb.setChecked(true);
                    }
                } else {
                    for (CheckBox cb : checkBoxArrayList) {
                        cb.setChecked(false);
                    }
                }

                break;
            case R.id.checkbox1:
                // Any single box change recomputes select-all from the whole list.
                setCheckBoxAll();
                break;
            case R.id.checkbox2:
                setCheckBoxAll();
                break;
            case R.id.checkbox3:
                setCheckBoxAll();
                break;
            case R.id.checkbox4:
                setCheckBoxAll();
                break;
            case R.id.checkbox5:
                setCheckBoxAll();
                break;
            case R.id.checkbox6:
                setCheckBoxAll();
                break;
            case R.id.checkbox7:
                setCheckBoxAll();
                break;
            case R.id.checkbox8:
                setCheckBoxAll();
                break;
            case R.id.checkbox9:
                setCheckBoxAll();
                break;
            case R.id.checkbox10:
                setCheckBoxAll();
                break;
            case R.id.checkbox11:
                setCheckBoxAll();
                break;
            case R.id.checkbox12:
                setCheckBoxAll();
                break;
            case R.id.checkbox13:
                setCheckBoxAll();
                break;
            case R.id.checkbox14:
                setCheckBoxAll();
                break;
            case R.id.checkbox15:
                setCheckBoxAll();
                break;
            case R.id.checkbox16:
                setCheckBoxAll();
                break;
            case R.id.checkbox17:
                setCheckBoxAll();
                break;
            case R.id.checkbox18:
                setCheckBoxAll();
                break;
            case R.id.checkbox19:
                setCheckBoxAll();
                break;
            case R.id.checkbox20:
                setCheckBoxAll();
                break;
            default:
                break;
        }
    }

    /**
     * isAllChecked 判断所有的checkbox 是否都被选中
     *
     * @return 所有的checkbox 是否都被选中
     */
    private boolean isAllChecked() {
        // Starts true, so an empty list counts as all checked; the loop stops at the first
        // unchecked box.
        boolean isAllChecked = true;
        for (CheckBox cb : checkBoxArrayList) {
            if (!cb.isChecked()) {
                isAllChecked = false;
                break;
            }
        }
        return isAllChecked;
    }

    /**
     * isNoChecked 判断是否所有的checkbox都不选中
     *
     * @return 所有的checkbox都不选中
     */
    private boolean isNoChecked() {
        // Returns true only if every box is unchecked, because the first checked box sets false
        // and stops the loop. For boxes off, on, off, the result is true after the first box and
        // false at the second, where the loop ends. An empty list returns false.
        boolean isAllChecked = false;
        for (CheckBox cb : checkBoxArrayList) {
            if (!cb.isChecked()) {
                isAllChecked = true;
            } else {
                isAllChecked = false;
                break;
            }
        }
        return isAllChecked;
    }

    /**
     * setCheckBoxAll  设置全选按钮的状态
     */
    private void setCheckBoxAll() {
        // Select-all ends up checked exactly when every listed box is checked.
        if (!isAllChecked()) {
            checkboxAll.setChecked(false);
        } else {
            checkboxAll.setChecked(true);
        }
    }

    /**
     * setResultForParent 设置返回值给父Activity
     */
    private void setResultForParent() {
        String argument;
        // All checked is tested before none checked, and any mix falls through to 部分选择.
        if (isAllChecked()) {
            argument = "全选";
        } else if (isNoChecked()) {
            argument = "未选中";
        } else {
            argument = "部分选择";
        }
        StringBuffer sb = new StringBuffer();

        // Puts a slash before each unchecked label, in list order. If only checkbox2 and checkbox5
        // are unchecked, the result is a slash, label 2, a slash, label 5. It is empty when all
        // boxes are checked.
        for (CheckBox cb : checkBoxArrayList) {
            if (!cb.isChecked()) {
                sb.append("/" + cb.getText().toString());
            }
        }
        Intent intent = new Intent();
        intent.putExtra("argument", argument);
        intent.putExtra("StringBuffer", sb.toString());
        // The caller receives result code 8, which is separate from the request code 6 used in
        // actionStart.
        setResult(8, intent);

        // The summary is also stored so it can be read later without this activity's result.
        SpUtils.putString("freeWalkSet", argument);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writing in onPause saves the selection whenever the screen leaves the foreground,
        // including on finish, separately from setResultForParent.
        writeFreeWalkKind();
    }
}
