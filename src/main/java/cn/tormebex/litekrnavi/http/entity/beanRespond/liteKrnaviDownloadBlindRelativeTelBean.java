/*
 * Adds to BaseModel's status and msg a data object whose volunteer_list holds one entry per
 * number. Each entry has a given_name and a volunteer_account. data or the list is null when its
 * key is missing, so check both before iterating.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.util.List;

/**
 * The relatives' numbers of the account.
 */
public class liteKrnaviDownloadBlindRelativeTelBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<VolunteerListBean> volunteer_list;

        public List<VolunteerListBean> getVolunteer_list() {
            return volunteer_list;
        }

        public static class VolunteerListBean {

            private String given_name;
            private String volunteer_account;

            public String getGiven_name() {
                return given_name;
            }

            public String getVolunteer_account() {
                return volunteer_account;
            }
        }
    }
}
