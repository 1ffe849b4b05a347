/*
 * Builds one-off confirmation and naming dialogs for an Activity, each from its own inflated
 * layout, and reports the user's choice through a callback interface passed in on each call. Every
 * method follows the same steps: inflate a layout, find the tv_no and tv_yes views, create an
 * AlertDialog, attach click listeners that dismiss it and then call back, and show it. Only
 * savePointInteresting validates input and can keep the dialog open after a tap. It is also the
 * only one that cannot be closed with the back key or an outside touch. The class keeps no state
 * between calls.
 */
package cn.tormebex.litekrnavi.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;

public class DialogUtils {
    private DialogUtils() {
    }

    /**
     * The holder class delays creating the instance until getInstance first reads it, and JVM
     * class initialization makes sure it is created only once, even with concurrent callers.
     */
    private static class SingletonHolder{
        private static final DialogUtils sInstance = new DialogUtils();
    }

    public static DialogUtils getInstance(){
        return (cn.tormebex.litekrnavi.utils.DialogUtils.SingletonHolder.sInstance);
    }

    public interface NeedWifiDialogInterface{
        void needWifiDialogInterfaceNO();
        void needWifiDialogInterfaceYes();
    }

    /*
     * 弹框
     * */
    public void upLoadTrailDialog(Activity activity, UpLoadTrailDialogInterface dialogInterface) {
        // Uses the customDialog style and the exit_navi_dialog layout, and reports only a confirm.
        AlertDialog.Builder builder = new  AlertDialog.Builder(activity, R.style.customDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.exit_navi_dialog, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        // Focus is requested on the decline option so that key navigation starts there rather than
        // on confirm.
        tv_no.requestFocus();
        builder.setView(view);
        builder.setCancelable(true);
        // The dialog is created before the listeners are attached because the listeners close over
        // this final reference to dismiss it.
        final AlertDialog dialog = builder.create();
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // No interface here receives the dialog itself, so every button handler must dismiss it
        // before calling back; the caller has no other handle to close it.
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogInterface.upLoadTrailDialog();
            }
        });
        // 显示即可
        dialog.show();
    }

    /**
     * Fired only on confirm. Tapping tv_no, pressing back or touching outside closes the dialog
     * without telling the caller.
     */
    public interface UpLoadTrailDialogInterface {
        void upLoadTrailDialog();
    }

    /*
     * 弹框
     * */
    public void savePointInteresting(String customHistoryName, Activity activity, SavePointInterface dialogInterface) {
        // Built without the customDialog style, unlike the other dialogs in this class, so it
        // takes the activity's default alert dialog theme.
        AlertDialog.Builder builder = new  AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_add_history_address, null);
        TextView tv_no = view.findViewById(R.id.tv_no);
        TextView tv_yes = view.findViewById(R.id.tv_yes);
        final EditText et_history_custom = view.findViewById(R.id.et_history_custom);
        // The field is prefilled with the suggested name, so the user can accept it unchanged.
        et_history_custom.setText(customHistoryName);
        // A tap clears the field only while it still holds the suggested name. For example, with
        // the suggestion "Home" left unchanged, a tap empties the field; once the text is edited
        // to "Home 2", a tap keeps it.
        et_history_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_history_custom.getText().toString().equals(customHistoryName)) {
                    et_history_custom.setText("");
                }
            }
        });
        builder.setView(view);
        // Back is blocked as well as outside touches, so the dialog closes only through tv_no or a
        // valid tv_yes, and each of those reports to the caller.
        builder.setCancelable(false);//dialog点击区域外不消失
        final AlertDialog dialog = builder.create();
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The decline callback receives the EditText itself, not its text.
                dialogInterface.savePointInterfaceNo(et_history_custom);
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty, then emoji via MyUtils.containsEmoji, then more than
                // 20 chars. The first check that fails shows its toast, clears the field and
                // refocuses it, and the dialog stays open. For example, a 21-character name gets
                // the length toast, but a long name containing an emoji gets the emoji toast
                // first. A name made only of spaces counts as non-empty.
                String customHistoryNameModify = et_history_custom.getText().toString();
                if(customHistoryNameModify.length() > 0){
                    if(!MyUtils.containsEmoji(customHistoryNameModify)){
                        // Length is counted in UTF-16 chars by String.length, so 20 Chinese
                        // characters pass and 21 fail.
                        if(customHistoryNameModify.length() <= 20){
                            dialog.dismiss();
                            dialogInterface.savePointInterfaceYes(et_history_custom, customHistoryNameModify);//dialog确认
                        }else{
                            MyUtils.toast("名称不能超过20个字");
                            et_history_custom.setText("");
                            et_history_custom.requestFocus();
                        }
                    }else {
                        MyUtils.toast("视氪导航暂不支持输入表情");
                        et_history_custom.setText("");
                        et_history_custom.requestFocus();
                    }
                }else{
                    MyUtils.toast("名称不能为空");
                    et_history_custom.setText("");
                    et_history_custom.requestFocus();
                }
            }
        });
        // 显示即可
        dialog.show();
    }

    /**
     * Both callbacks receive the EditText; only the confirm callback also gets the validated name.
     */
    public interface SavePointInterface {
        void savePointInterfaceNo(EditText et_history_custom);
        void savePointInterfaceYes(EditText et_history_custom, String customHistoryNameModify);
    }

    /*
     * 弹框
     * */
    public void saveMemoryRoute(Activity activity, SaveMemoryRouteInterface routeInterface) {
        // Same pattern as upLoadTrailDialog, but the confirm callback also receives the typed
        // name.
        AlertDialog.Builder builder = new  AlertDialog.Builder(activity, R.style.customDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.memory_route_save_dialog, null);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        final EditText etMessage = view.findViewById(R.id.et_message);
        tvNo.requestFocus();
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The text is read at tap time with no check, so an empty entry reaches the caller
                // as an empty string.
                routeInterface.saveMemoryRouteInterfaceYes(etMessage.getText().toString());
            }
        });
        // 显示即可
        dialog.show();
    }

    /**
     * Only confirm is reported. Cancelling with tv_no, back or an outside touch leaves the caller
     * unaware.
     */
    public interface SaveMemoryRouteInterface {
        void saveMemoryRouteInterfaceYes(String currentName);
    }

    /*
     * 弹框
     * */
    public void renameMemoryRoute(Activity activity, RenameMemoryRouteInterface routeInterface) {
        // Like saveMemoryRoute, except that tv_no also reports through renameMemoryRouteNo. Back
        // or an outside touch still closes the dialog with no callback.
        AlertDialog.Builder builder = new  AlertDialog.Builder(activity, R.style.customDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.memory_route_rename_dialog, null);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        final EditText etMessage = view.findViewById(R.id.et_message);
        tvNo.requestFocus();
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                routeInterface.renameMemoryRouteNo();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The name is passed unvalidated, as in saveMemoryRoute.
                routeInterface.renameMemoryRouteYes(etMessage.getText().toString());
            }
        });
        // 显示即可
        dialog.show();
    }

    /**
     * The caller cannot count on exactly one callback: a cancelable dismissal fires neither
     * method.
     */
    public interface RenameMemoryRouteInterface {
        //取消
        void renameMemoryRouteNo();
        //确认
        void renameMemoryRouteYes(String currentName);
    }

    /*
     * 弹框
     * */
    public void memoryRouteFinsh(Activity activity, MemoryRouteFinishInterface finishInterface) {
        // A confirm-only prompt with no text entry; tv_no just closes it.
        AlertDialog.Builder builder = new  AlertDialog.Builder(activity, R.style.customDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.memory_route_finish_dialog, null);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        tvNo.requestFocus();
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishInterface.memoryRouteFinishInterfaceYes();
            }
        });
        // 显示即可
        dialog.show();
    }

    public interface MemoryRouteFinishInterface{

        void memoryRouteFinishInterfaceYes();
    }

    /*
     * 弹框
     * */
    public void memoryRouteSame(Activity activity, MemoryRouteSameInterface finishInterface) {
        // Both buttons report back, but back or an outside touch closes the dialog with neither
        // callback.
        AlertDialog.Builder builder = new  AlertDialog.Builder(activity, R.style.customDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.memory_route_same_dialog, null);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        tvNo.requestFocus();
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishInterface.memoryRouteSameInterfaceNo();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishInterface.memoryRouteSameInterfaceYes();
            }
        });
        // 显示即可
        dialog.show();
    }

    public interface MemoryRouteSameInterface{

        void memoryRouteSameInterfaceNo();
        void memoryRouteSameInterfaceYes();
    }

    /*
     * 弹框
     * */
    public void exitWisdomParkPreviewDialog(Activity activity, ExitWisdomParkPreviewDialogInterface dialogInterface) {
        // Same shape as memoryRouteSame, for the exit_wisdompark_preview_dialog layout.
        AlertDialog.Builder builder = new  AlertDialog.Builder(activity, R.style.customDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.exit_wisdompark_preview_dialog, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        tv_no.requestFocus();
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogInterface.exitWisdomParkPreviewNo();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogInterface.exitWisdomParkPreviewYes();
            }
        });
        // 显示即可
        dialog.show();
    }

    public interface ExitWisdomParkPreviewDialogInterface {
        void exitWisdomParkPreviewNo();
        void exitWisdomParkPreviewYes();
    }

    /*
     * 弹框
     * */
    public void endWisdomParkPreviewDialog(Activity activity, EndWisdomParkPreviewDialogInterface dialogInterface) {
        // Only confirm is reported here; tv_no, back and an outside touch all close the dialog
        // silently.
        AlertDialog.Builder builder = new  AlertDialog.Builder(activity, R.style.customDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.end_wisdompark_preview_dialog, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        tv_no.requestFocus();
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogInterface.endWisdomParkPreviewYes();
            }
        });
        // 显示即可
        dialog.show();
    }

    public interface EndWisdomParkPreviewDialogInterface {

        void endWisdomParkPreviewYes();
    }
}
