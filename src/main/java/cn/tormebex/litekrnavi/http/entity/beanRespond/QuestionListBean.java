/*
 * Holds a paged reply whose data wraps question_list. Each entry has a numeric ID, a poster
 * nickname and the question text, and field names follow the JSON keys of the Javadoc sample.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;
import java.util.List;

public class QuestionListBean implements Serializable {
    /**
     * status : 1
     * page_size : 10
     * page_total : 1
     * page_index : 0
     * msg : ok
     * data : {"question_list":[{"question_id":251744,"question_nickname":"昵称4","question_content":"内容4"},{"question_id":251743,"question_nickname":"昵称3","question_content":"内容3"},{"question_id":251742,"question_nickname":"昵称2","question_content":"内容2"}]}
     */

    private int status;
    private int page_size;
    private int page_total;
    private int page_index;
    private String msg;
    private QuestionBaseListBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public QuestionBaseListBean getData() {
        return data;
    }

    public void setData(QuestionBaseListBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing QuestionListBean and is
     * created outside as reply.new QuestionBaseListBean(). Its list stays null until
     * setQuestion_list runs.
     */
    public class QuestionBaseListBean implements Serializable {
        private List<QuestionBaseBean> question_list;

        public List<QuestionBaseBean> getQuestion_list() {
            return question_list;
        }

        public void setQuestion_list(List<QuestionBaseBean> question_list) {
            this.question_list = question_list;
        }
    }

    /**
     * Also an inner class under the same enclosing-instance rule. Entries are reached through
     * getData().getQuestion_list(), and either step can return null.
     */
    public class QuestionBaseBean implements Serializable {

        /**
         * question_id : 251744
         * question_nickname : 昵称4
         * question_content : 内容4
         */

        private int question_id;
        private String question_nickname;
        private String question_content;

        /**
         * question_id is an int. The sample IDs 251744 down to 251742, listed in descending order,
         * fit easily below the int maximum of 2147483647.
         */
        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public String getQuestion_nickname() {
            return question_nickname;
        }

        public void setQuestion_nickname(String question_nickname) {
            this.question_nickname = question_nickname;
        }

        public String getQuestion_content() {
            return question_content;
        }

        public void setQuestion_content(String question_content) {
            this.question_content = question_content;
        }
    }
}
