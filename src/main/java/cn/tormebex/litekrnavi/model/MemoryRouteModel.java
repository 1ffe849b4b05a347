/*
 * Wraps the memory-routine server calls (list, raw and merged data, merged voice, delete, rename,
 * name check) and turns each reply into a call on the one MemoryRouteModelInterface given to the
 * constructor. Every public method hands ModelUtils an anonymous rx Observer. Its onNext converts
 * the ResponseBody into a reply bean with RetrofitClient.responseBodyToJavaBean, treats status 0
 * as success and forwards the bean's payload. Any other status forwards the server's message
 * instead. The class keeps no per-request state, so a caller with several requests in flight must
 * tell results apart by which callback fires or by the echoed type value.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanCommon.MemoryRoutineDetailInfo;
import cn.tormebex.litekrnavi.http.entity.beanCommon.MemoryRoutineTaceOrTurnsInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.BaseModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.MemoryRoutineMergedVoiceModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.MemoryRoutineVoiceBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDeleteMemoryRoutineModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineListModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineMergedDataModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineRawDataModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviMemoryRoutineRequestNameModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviUploadMemoryRoutineMergedDataModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviUploadMemoryRoutineRawDataModel;
import cn.tormebex.litekrnavi.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observer;

public class MemoryRouteModel {
    private Context context;
    /**
     * Receives every outcome of every request; the Observers dereference it directly, so it must
     * be non-null before any request is started.
     */
    private MemoryRouteModelInterface modelInterface;

    public MemoryRouteModel(Context context, MemoryRouteModelInterface modelInterface) {
        this.context = context;
        this.modelInterface = modelInterface;
    }

    /**
     * type is not sent to the server; it is only handed back, so passing 2 yields
     * memoryDeleteMemoryRoutineSuccess(2) and lets the caller tell which deletion finished.
     */
    public void liteKrnaviDeleteMemoryRoutine(String file_id, final int type) {
        ModelUtils.liteKrnaviDeleteMemoryRoutine(file_id, new Observer<ResponseBody>() {
            // Completion alone produces no callback; the caller hears only through onNext or
            // onError.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Transport and conversion failures arrive as the exception's toString, so
                // memoryRouteModelError receives both exception text and server messages with no
                // way to tell which.
                modelInterface.memoryRouteModelError(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDeleteMemoryRoutineModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDeleteMemoryRoutineModel.class);
                // Status 0 is the only success value; any other value, including negative ones,
                // sends the server's msg to the shared error callback.
                if (model.getStatus() == 0) {
                    modelInterface.memoryDeleteMemoryRoutineSuccess(type);
                } else {
                    modelInterface.memoryRouteModelError(model.getMsg());
                }
            }
        });
    }

    public void liteKrnaviDownloadMemoryRoutineList() {
        ModelUtils.liteKrnaviDownloadMemoryRoutineList(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.memoryRouteModelError(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDownloadMemoryRoutineListModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDownloadMemoryRoutineListModel.class);
                if (model.getStatus() == 0) {
                    // A status-0 reply must carry a data object, because getData() is dereferenced
                    // without a check; the list is forwarded as received.
                    List<liteKrnaviDownloadMemoryRoutineListModel.DataBean.MemoryRoutineBean> memoryRoutineList = model.getData().getMemory_routine();

                    modelInterface.downloadMemoryRoutineListSuccess(memoryRoutineList);
                } else {
                    modelInterface.memoryRouteModelError(model.getMsg());
                }
            }
        });
    }

    /**
     * Same echo rule as deletion: type is not passed to ModelUtils and returns unchanged in
     * downloadMemoryRoutineRawDataSuccess.
     */
    public void liteKrnaviDownloadMemoryRoutineRawData(String routineId, final int type) {
        ModelUtils.liteKrnaviDownloadMemoryRoutineRawData(routineId, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.memoryRouteModelError(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDownloadMemoryRoutineRawDataModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDownloadMemoryRoutineRawDataModel.class);
                if (model.getStatus() == 0) {
                    List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean> memoryRoutineList = model.getData().getMemory_routine();

                    modelInterface.downloadMemoryRoutineRawDataSuccess(memoryRoutineList, type);
                } else {
                    modelInterface.memoryRouteModelError(model.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the merged version of one routine; its success callback carries no type, so
     * overlapping merged downloads cannot be told apart.
     */
    public void liteKrnaviDownloadMemoryRoutineMergedData(String routineId) {
        ModelUtils.liteKrnaviDownloadMemoryRoutineMergedData(routineId, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.memoryRouteModelError(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDownloadMemoryRoutineMergedDataModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDownloadMemoryRoutineMergedDataModel.class);
                if (model.getStatus() == 0) {
                    List<liteKrnaviDownloadMemoryRoutineMergedDataModel.DataBean.MemoryRoutineBean> memoryRoutineList = model.getData().getMemory_routine();

                    modelInterface.downloadMemoryRoutineMergedSuccess(memoryRoutineList);
                } else {
                    modelInterface.memoryRouteModelError(model.getMsg());
                }
            }
        });
    }


    /**
     * distance and the detail list go straight to ModelUtils; nothing here checks or copies them.
     */
    public void liteKrnaviUploadMemoryRoutineMergedData(String routineId, float distance, ArrayList<MemoryRoutineDetailInfo> detailInfoArrayList) {
        ModelUtils.liteKrnaviUploadMemoryRoutineMergedData(routineId, distance,detailInfoArrayList, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Upload failures are also written to the app log before the callback, which the
                // download methods do not do.
                LogUtils.saveAppLog("liteKrnaviUploadMemoryRoutineMergedData  onError= " + e.toString());
                modelInterface.memoryRouteModelError(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviUploadMemoryRoutineMergedDataModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviUploadMemoryRoutineMergedDataModel.class);
                if (model.getStatus() == 0) {
                    // Success carries no payload; the caller keeps whatever it uploaded.
                    modelInterface.uploadMemoryRoutineMergedSuccess();
                } else {
                    modelInterface.memoryRouteModelError(model.getMsg());
                }
            }
        });
    }


    /**
     * Only status and msg are read from the reply, so the plain BaseModel is enough to parse it.
     */
    public void liteKrnaviUploadMobileMemoryRoutineMergedVoice(String routineId,ArrayList<MemoryRoutineVoiceBean> memoryRoutineVoiceList) {
        ModelUtils.liteKrnaviUploadMobileMemoryRoutineMergedVoice(routineId,memoryRoutineVoiceList, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.saveAppLog("liteKrnaviUploadMobileMemoryRoutineMergedVoice  onError= " + e.toString());
                modelInterface.memoryRouteModelError(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                BaseModel model = RetrofitClient.responseBodyToJavaBean(responseBody, BaseModel.class);
                if (model.getStatus() == 0) {
                    modelInterface.uploadMergedVoice();
                } else {
                    modelInterface.memoryRouteModelError(model.getMsg());
                }
            }
        });
    }


    /**
     * Trace points and turn points share the element type MemoryRoutineTaceOrTurnsInfo but are
     * sent as two separate lists.
     */
    public void liteKrnaviUploadMemoryRoutineRawData(String routineId, ArrayList<MemoryRoutineTaceOrTurnsInfo> traceList, ArrayList<MemoryRoutineTaceOrTurnsInfo> turnsList) {
        ModelUtils.liteKrnaviUploadMemoryRoutineRawData(routineId, traceList, turnsList, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The label and the exception text are joined with no separator.
                LogUtils.saveAppLog("liteKrnaviUploadMemoryRoutineRawData" + e.toString());
                modelInterface.memoryRouteModelError(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviUploadMemoryRoutineRawDataModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviUploadMemoryRoutineRawDataModel.class);
                if (model.getStatus() == 0) {
                    modelInterface.uploadMemoryRoutineRawData();
                } else {
                    modelInterface.memoryRouteModelError(model.getMsg());
                }
            }
        });
    }

    /**
     * The voice entries come back through downloadMergedVoice as the List held in the reply's
     * data.
     */
    public void liteKrnaviDownloadMobileMemoryRoutineMergedVoice(String routineId) {
        ModelUtils.liteKrnaviDownloadMobileMemoryRoutineMergedVoice(routineId, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.memoryRouteModelError(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                MemoryRoutineMergedVoiceModel model = RetrofitClient.responseBodyToJavaBean(responseBody, MemoryRoutineMergedVoiceModel.class);
                if (model.getStatus() == 0) {
                    List<MemoryRoutineVoiceBean> memoryRoutineVoiceList = model.getData().getMemory_routine_voice();
                    modelInterface.downloadMergedVoice(memoryRoutineVoiceList);
                } else {
                    modelInterface.memoryRouteModelError(model.getMsg());
                }
            }
        });
    }

    /**
     * A server-side rejection goes to renameMemoryRoutineFailure rather than the shared error, but
     * a transport error still goes to memoryRouteModelError, so a caller renaming must listen to
     * both.
     */
    public void liteKrnaviRenameMemoryRoutine(String routine_id, String new_name) {
        ModelUtils.liteKrnaviRenameMemoryRoutine(routine_id, new_name, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.memoryRouteModelError(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                BaseModel model = RetrofitClient.responseBodyToJavaBean(responseBody, BaseModel.class);
                if (model.getStatus() == 0) {
                    modelInterface.renameMemoryRoutineSuccess();
                } else {
                    modelInterface.renameMemoryRoutineFailure(model.getMsg());
                }
            }
        });
    }

    //请求一下名称是否被占用
    public void liteKrnaviMemoryRoutineRequestName(String name) {
        // Reports whether a name is already in use and, if so, the number the server returns with
        // it.
        ModelUtils.liteKrnaviMemoryRoutineRequestName(name, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            // A transport failure produces no callback at all for the name check.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviMemoryRoutineRequestNameModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviMemoryRoutineRequestNameModel.class);

                // Only a status-0 reply produces a callback; any other status is dropped silently.
                if (model.getStatus() == 0) {
                    boolean is_exist = model.getData().isIs_exist();
                    // number stays 0 when the name is free. Two examples: is_exist false gives
                    // (false, 0), and is_exist true with a server number of 3 gives (true, 3).
                    int number = 0;
                    if (is_exist) {
                        number = model.getData().getNumber();
                    }
                    modelInterface.memoryRoutineRequestNameSuccess(is_exist, number);
                }
            }
        });
    }


    /**
     * Callbacks the Observers above call; each request ends in at most one of them.
     */
    public interface MemoryRouteModelInterface {

        /**
         * Shared by most requests, so the message cannot be traced back to a particular request.
         */
        void memoryRouteModelError(String errorMsg);

        void memoryDeleteMemoryRoutineSuccess(int type);

        void downloadMemoryRoutineListSuccess(List<liteKrnaviDownloadMemoryRoutineListModel.DataBean.MemoryRoutineBean> memoryRoutineList);

        /**
         * type is the value the caller passed to liteKrnaviDownloadMemoryRoutineRawData.
         */
        void downloadMemoryRoutineRawDataSuccess(List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean> memoryRoutineList, int type);

        void downloadMemoryRoutineMergedSuccess(List<liteKrnaviDownloadMemoryRoutineMergedDataModel.DataBean.MemoryRoutineBean> memoryRoutineList);

        void uploadMemoryRoutineMergedSuccess();

        void uploadMergedVoice();

        void uploadMemoryRoutineRawData();

        void downloadMergedVoice(List<MemoryRoutineVoiceBean> memoryRoutineVoiceList);

        void renameMemoryRoutineSuccess();

        /**
         * Carries the server's msg for a rename that reached the server but was refused.
         */
        void renameMemoryRoutineFailure(String errorMsg);

        void memoryRoutineRequestNameSuccess(boolean is_exist, int number);

    }
}
