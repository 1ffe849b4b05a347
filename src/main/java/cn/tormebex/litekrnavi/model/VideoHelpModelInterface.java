package cn.tormebex.litekrnavi.model;

import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadBlindRelativeTelBean;

import java.util.List;

/**
 * Callbacks for VideoHelpModel: one success and failure pair per request, with failure getting the
 * server msg on status -1. A single error method gets the exception text for any of the three
 * requests.
 */
public interface VideoHelpModelInterface {

    void videoHelpModelInterfaceError(String error);

    void downloadRelativeAvaliableNumberSuccess(int number);
    void downloadRelativeAvaliableNumberFailure(String msg);

    void downloadBlindRelativeTelSuccess(List<liteKrnaviDownloadBlindRelativeTelBean.DataBean.VolunteerListBean> volunteer_list);
    void downloadBlindRelativeTelFailure(String msg);

    void uploadRelativeTelSuccess();
    void uploadRelativeTelFailure(String msg);

}
