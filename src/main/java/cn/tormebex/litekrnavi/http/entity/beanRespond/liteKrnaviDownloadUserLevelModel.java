/*
 * Carries three integer totals in DataBean: steps, collected places and found places. Each
 * defaults to 0 when not set, and the level itself is not worked out here.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * The totals the user level is counted from.
 */
public class liteKrnaviDownloadUserLevelModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int step_total;
        private int collect_locate_total;
        private int find_locate_total;

        public int getStep_total() {
            return step_total;
        }

        public int getCollect_locate_total() {
            return collect_locate_total;
        }

        public int getFind_locate_total() {
            return find_locate_total;
        }
    }
}
