/*
 * Sends profile edits, friend data, navigation records, questions, answers and share events to the
 * server, and fetches friend lists, question and answer pages and user data, turning each reply
 * into callbacks. Every public method forwards its arguments to the matching static ModelUtils
 * call along with a new anonymous RxJava Observer. That observer converts the ResponseBody with
 * RetrofitClient.responseBodyToJavaBean, reads the status code and calls the success or failure
 * method of the LevelModelInterface given at construction. The listener is the only state the
 * request methods read, so requests can be issued in any order and repeated on one instance.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.AnswerListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.BaseModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.FriendTelListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.PersonalInfoBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.QuestionListBean;
import cn.tormebex.litekrnavi.navi.route.bean.UploadNaviRecordBean;

import okhttp3.ResponseBody;

import rx.Observer;

public class LevelModel {

    private Context context;
    /**
     * Receives every outcome and must be non-null before any reply arrives, since each onNext and
     * onError calls it without a check. A failure message is either the server's msg or
     * e.toString() from onError, so the string alone does not say which source it came from.
     */
    private LevelModelInterface modelInterface;

    /**
     * The listener passed here is fixed for this instance: the field is private and assigned only
     * in this constructor, and every request reports to it.
     */
    public LevelModel(Context context, LevelModelInterface modelInterface) {
        this.context = context;
        this.modelInterface = modelInterface;
    }

    //请求上传用户昵称
    public void liteKrnaviUploadUserNickname(String nickname){
        // The nickname is passed through unchanged, with no local validation, so an empty or null
        // value reaches ModelUtils as given.
        ModelUtils.liteKrnaviUploadUserNickname(nickname, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // e.toString() gives the exception class name, followed by ": " and the message
                // when one is present, e.g. "java.net.SocketTimeoutException: timeout". That
                // string is what the listener receives as the failure message.
                modelInterface.uploadUserNicknameFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Uploads that return no payload parse into BaseModel, which supplies only status
                // and msg. msg is read even on success, where it is ignored.
                BaseModel baseModel= RetrofitClient.responseBodyToJavaBean(responseBody,BaseModel.class);
                int status =baseModel.getStatus();
                String msg =baseModel.getMsg();
                // Zero is the only success code. Status 0 fires the success callback, and any
                // other value, e.g. status 1 with msg "error", sends "error" to the failure
                // callback. onCompleted is empty, so completion itself triggers nothing.
                if (status==0) {
                    modelInterface.uploadUserNicknameSuccess();
                } else {
                    modelInterface.uploadUserNicknameFailuer(msg);
                }
            }
        });
    }

    //请求上传用户年龄
    public void liteKrnaviUploadUserAge(String age){
        // Age travels as a String, unlike sex, which is an int. Parsing and reporting match the
        // nickname request but use the age-named callbacks.
        ModelUtils.liteKrnaviUploadUserAge(age, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.uploadUserAgeFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                BaseModel baseModel= RetrofitClient.responseBodyToJavaBean(responseBody,BaseModel.class);
                int status =baseModel.getStatus();
                String msg =baseModel.getMsg();
                if (status==0) {
                    modelInterface.uploadUserAgeSuccess();
                } else {
                    modelInterface.uploadUserAgeFailuer(msg);
                }
            }
        });
    }

    //请求上传用户性别
    public void liteKrnaviUploadUserSex(int sex){
        // The int sex value is forwarded untouched; this class gives no meaning to particular
        // numbers.
        ModelUtils.liteKrnaviUploadUserSex(sex, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.uploadUserSexFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                BaseModel baseModel= RetrofitClient.responseBodyToJavaBean(responseBody,BaseModel.class);
                int status =baseModel.getStatus();
                String msg =baseModel.getMsg();
                if (status==0) {
                    modelInterface.uploadUserSexSuccess();
                } else {
                    modelInterface.uploadUserSexFailuer(msg);
                }
            }
        });
    }

    //请求上传用户学历
    public void liteKrnaviUploadUserQualification(String qualification){
        // Although the request is about qualification, its results come through the uploadUserEdu
        // pair of callbacks, so listeners must handle that pair to learn the outcome.
        ModelUtils.liteKrnaviUploadUserQualification(qualification, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.uploadUserEduFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                BaseModel baseModel= RetrofitClient.responseBodyToJavaBean(responseBody,BaseModel.class);
                int status =baseModel.getStatus();
                String msg =baseModel.getMsg();
                if (status==0) {
                    modelInterface.uploadUserEduSuccess();
                } else {
                    modelInterface.uploadUserEduFailuer(msg);
                }
            }
        });
    }

    //请求上传用户视力状况
    public void liteKrnaviUploadUserVisionStatus(String visionStatus){
        // Results of the vision-status upload arrive through the uploadUserSight pair, not a pair
        // named after vision status.
        ModelUtils.liteKrnaviUploadUserVisionStatus(visionStatus, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.uploadUserSightFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                BaseModel baseModel= RetrofitClient.responseBodyToJavaBean(responseBody,BaseModel.class);
                int status =baseModel.getStatus();
                String msg =baseModel.getMsg();
                if (status==0) {
                    modelInterface.uploadUserSightSuccess();
                } else {
                    modelInterface.uploadUserSightFailuer(msg);
                }
            }
        });
    }

    //请求上传朋友的电话号码
    public void liteKrnaviUploadKrFriendTel(String friendTel){
        // Outcomes go to the uploadUserFriendTel pair, which differs from the Kr-prefixed naming
        // of the friend list and friend nickname callbacks.
        ModelUtils.liteKrnaviUploadKrFriendTel(friendTel, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.uploadUserFriendTelFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                BaseModel baseModel= RetrofitClient.responseBodyToJavaBean(responseBody,BaseModel.class);
                int status =baseModel.getStatus();
                String msg =baseModel.getMsg();
                if (status==0) {
                    modelInterface.uploadUserFriendTelSuccess();
                } else {
                    modelInterface.uploadUserFriendTelFailuer(msg);
                }
            }
        });
    }

    //请求下载朋友的电话号码
    public void liteKrnaviDownloadKrFriendList(){
        // Needs no arguments from the caller. Unlike the uploads, success delivers the parsed
        // payload.
        ModelUtils.liteKrnaviDownloadKrFriendList(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.downloadKrFriendListFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Download replies parse into a bean whose data part carries the payload alongside
                // status and msg.
                FriendTelListBean friendTelListBean = RetrofitClient.responseBodyToJavaBean(responseBody, FriendTelListBean.class);
                int status = friendTelListBean.getStatus();
                String msg = friendTelListBean.getMsg();
                // data is fetched before the status test. On failure it is dropped, and on success
                // it is handed over exactly as the bean returns it, with no null check here.
                FriendTelListBean.FriendTelBaseListBean data = friendTelListBean.getData();
                if (status == 0) {
                    modelInterface.downloadKrFriendListSuccess(data);
                } else {
                    modelInterface.downloadKrFriendListFailuer(msg);
                }
            }
        });
    }

    //请求上传朋友的昵称
    public void liteKrnaviUploadKrFriendNickname(String friendTel, String friendNickname){
        // friendTel identifies which friend the nickname applies to. Both strings are forwarded in
        // this order, so swapping them changes the request.
        ModelUtils.liteKrnaviUploadKrFriendNickname(friendTel, friendNickname, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.uploadKrFriendNicknameFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                BaseModel baseModel= RetrofitClient.responseBodyToJavaBean(responseBody,BaseModel.class);
                int status =baseModel.getStatus();
                String msg =baseModel.getMsg();
                if (status==0) {
                    modelInterface.uploadKrFriendNicknameSuccess();
                } else {
                    modelInterface.uploadKrFriendNicknameFailuer(msg);
                }
            }
        });
    }
    
    //请求上传导航记录
    public void liteKrnaviUploadNavigationRecord(String startAddress, String endAddress, String recordDescription,
                                                 float navigationMileage, int navigationTime){
        // Mileage is a float and time an int, passed straight through without unit conversion,
        // together with the two address strings and the free-text description.
        ModelUtils.liteKrnaviUploadNavigationRecord(startAddress, endAddress, recordDescription,
                navigationMileage, navigationTime, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.uploadNavigationRecordFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Unlike the other uploads, this reply is parsed into UploadNaviRecordBean rather
                // than BaseModel.
                UploadNaviRecordBean uploadNaviRecordBean= RetrofitClient.responseBodyToJavaBean(responseBody,UploadNaviRecordBean.class);
                int status =uploadNaviRecordBean.getStatus();
                String msg =uploadNaviRecordBean.getMsg();

                if (status==0) {
                    // The whole parsed bean, not just a data part, goes to the listener, so it can
                    // read anything the reply contained.
                    modelInterface.uploadNavigationRecordSuccess(uploadNaviRecordBean);
                } else {
                    modelInterface.uploadNavigationRecordFailuer(msg);
                }
            }
        });
    }

    //请求上传提问
    public void liteKrnaviUploadUserAskQuestion(String question){
        // The question text is forwarded unchanged, and success carries no payload.
        ModelUtils.liteKrnaviUploadUserAskQuestion(question, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.uploadUserAskQuestionFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                BaseModel baseModel= RetrofitClient.responseBodyToJavaBean(responseBody,BaseModel.class);
                int status =baseModel.getStatus();
                String msg =baseModel.getMsg();
                if (status==0) {
                    modelInterface.uploadUserAskQuestionSuccess();
                } else {
                    modelInterface.uploadUserAskQuestionFailuer(msg);
                }
            }
        });
    }

    //请求下载提问列表
    public void liteKrnaviDownloadAskQuestionList(int pageNum,int pageSize){
        // pageNum and pageSize are forwarded as given. The model keeps no paging cursor, so the
        // caller must track the next page, e.g. passing the previous pageNum plus one with the
        // same pageSize.
        ModelUtils.liteKrnaviDownloadAskQuestionList(pageNum, pageSize, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.downloadAskQuestionListFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Both question-list requests parse into the same QuestionListBean type, so one
                // rendering path can serve either list; only the callback pair differs.
                QuestionListBean questionListBean = RetrofitClient.responseBodyToJavaBean(responseBody, QuestionListBean.class);
                int status = questionListBean.getStatus();
                String msg = questionListBean.getMsg();
                QuestionListBean.QuestionBaseListBean data = questionListBean.getData();
                if (status == 0) {
                    modelInterface.downloadAskQuestionListSuccess(data);
                } else {
                    modelInterface.downloadAskQuestionListFailuer(msg);
                }
            }
        });
    }

    //请求下载自己的提问列表
    public void liteKrnaviDownloadMyAskQuestionList(int pageNum,int pageSize){
        // Same paging contract as the full question list, but results go to the
        // downloadMyAskQuestionList pair, so the listener can tell the two lists apart.
        ModelUtils.liteKrnaviDownloadMyAskQuestionList(pageNum, pageSize, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.downloadMyAskQuestionListFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                QuestionListBean questionListBean = RetrofitClient.responseBodyToJavaBean(responseBody, QuestionListBean.class);
                int status =questionListBean.getStatus();
                String msg =questionListBean.getMsg();
                QuestionListBean.QuestionBaseListBean data =questionListBean.getData();
                if (status==0) {
                    modelInterface.downloadMyAskQuestionListSuccess(data);
                } else {
                    modelInterface.downloadMyAskQuestionListFailuer(msg);
                }
            }
        });
    }

    //请求上传回答
    public void liteKrnaviUploadUserAnswerQuestion(int questionId, String answer){
        // questionId ties the answer to a question. The model does not check it and forwards it
        // first, then the answer text.
        ModelUtils.liteKrnaviUploadUserAnswerQuestion(questionId, answer, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.uploadUserAnswerQuestionFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                BaseModel baseModel= RetrofitClient.responseBodyToJavaBean(responseBody,BaseModel.class);
                int status =baseModel.getStatus();
                String msg =baseModel.getMsg();
                if (status==0) {
                    modelInterface.uploadUserAnswerQuestionSuccess();
                } else {
                    modelInterface.uploadUserAnswerQuestionFailuer(msg);
                }
            }
        });
    }

    //请求下载答案列表
    public void liteKrnaviDownloadAnswerQuestionList(int questionId,int pageNum,int pageSize){
        // Paging here is scoped to one questionId. As with questions, the caller supplies each
        // page number and size.
        ModelUtils.liteKrnaviDownloadAnswerQuestionList(questionId, pageNum, pageSize, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.downloadAnswerQuestionListFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Answer pages parse into AnswerListBean, and only its data part reaches the
                // listener on success.
                AnswerListBean answerListBean = RetrofitClient.responseBodyToJavaBean(responseBody, AnswerListBean.class);
                int status = answerListBean.getStatus();
                String msg = answerListBean.getMsg();
                AnswerListBean.AnswerBaseListBean data =answerListBean.getData();
                if (status==0) {
                    modelInterface.downloadAnswerQuestionListSuccess(data);
                } else {
                    modelInterface.downloadAnswerQuestionListFailuer(msg);
                }
            }
        });
    }

    //请求上传分享
    public void liteKrnaviUploadShare(){
        // Needs no arguments from the caller, and success carries no payload.
        ModelUtils.liteKrnaviUploadShare(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.uploadShareFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                BaseModel baseModel= RetrofitClient.responseBodyToJavaBean(responseBody,BaseModel.class);
                int status =baseModel.getStatus();
                String msg =baseModel.getMsg();
                if (status==0) {
                    modelInterface.uploadShareSuccess();
                } else {
                    modelInterface.uploadShareFailuer(msg);
                }
            }
        });
    }

    //请求下载用户的所有数据
    public void liteKrnaviDownloadUserData() {
        // Needs no arguments from the caller. On success the payload type is
        // PersonalInfoBean.PersonalInfoBaseBean.
        ModelUtils.liteKrnaviDownloadUserData(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.downloadUserDataFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The local name ownerExtraBean holds a PersonalInfoBean. Status handling follows
                // the other downloads, and data is passed on only when status is 0.
                PersonalInfoBean ownerExtraBean = RetrofitClient.responseBodyToJavaBean(responseBody, PersonalInfoBean.class);
                int status =ownerExtraBean.getStatus();
                String msg =ownerExtraBean.getMsg();
                PersonalInfoBean.PersonalInfoBaseBean data =ownerExtraBean.getData();
                if (status==0) {
                    modelInterface.downloadUserDataSuccess(data);
                } else {
                    modelInterface.downloadUserDataFailuer(msg);
                }
            }
        });
    }

    /**
     * Callbacks come in success/failure pairs, one pair per request method. Upload successes carry
     * no argument except the navigation record's, downloads deliver the parsed data part, and
     * every failure carries a String that may be server text or an exception description.
     */
    public interface LevelModelInterface{
        void uploadUserNicknameSuccess();
        void uploadUserNicknameFailuer(String message);

        void uploadUserAgeSuccess();
        void uploadUserAgeFailuer(String message);

        void uploadUserSexSuccess();
        void uploadUserSexFailuer(String message);

        void uploadUserEduSuccess();
        void uploadUserEduFailuer(String message);

        void uploadUserSightSuccess();
        void uploadUserSightFailuer(String message);

        void uploadUserFriendTelSuccess();
        void uploadUserFriendTelFailuer(String message);

        /**
         * Delivers the data part of FriendTelListBean, as returned by getData(), only when status
         * is 0.
         */
        void downloadKrFriendListSuccess(FriendTelListBean.FriendTelBaseListBean data);
        void downloadKrFriendListFailuer(String message);

        void uploadKrFriendNicknameSuccess();
        void uploadKrFriendNicknameFailuer(String message);

        /**
         * This is the only upload success that carries a payload: the entire parsed reply.
         */
        void uploadNavigationRecordSuccess(UploadNaviRecordBean uploadNaviRecordBean);
        void uploadNavigationRecordFailuer(String message);

        void uploadUserAskQuestionSuccess();
        void uploadUserAskQuestionFailuer(String message);

        void downloadAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean data);
        void downloadAskQuestionListFailuer(String message);

        void downloadMyAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean data);
        void downloadMyAskQuestionListFailuer(String message);

        void uploadUserAnswerQuestionSuccess();
        void uploadUserAnswerQuestionFailuer(String message);

        void downloadAnswerQuestionListSuccess(AnswerListBean.AnswerBaseListBean data);
        void downloadAnswerQuestionListFailuer(String message);

        void uploadShareSuccess();
        void uploadShareFailuer(String message);

        void downloadUserDataSuccess(PersonalInfoBean.PersonalInfoBaseBean data);
        void downloadUserDataFailuer(String message);
    }

}
