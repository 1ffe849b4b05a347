/*
 * Gson fills the top object, data, and each answer from JSON keys equal to the field names. It has
 * status and msg like BaseModel but does not extend it, and a missing key leaves null or 0.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.util.List;

/**
 * A question with its answers.
 */
public class AnswerListBean {

    private int status;
    private String msg;
    private AnswerBaseListBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public AnswerBaseListBean getData() {
        return data;
    }

    public static class AnswerBaseListBean {

        private String question_content;
        private String question_nickname;
        /**
         * answer_list is null, not an empty list, when the JSON lacks the key, so check it before
         * iterating.
         */
        private List<AnswerBaseBean> answer_list;

        public String getQuestion_content() {
            return question_content;
        }

        public String getQuestion_nickname() {
            return question_nickname;
        }

        public List<AnswerBaseBean> getAnswer_list() {
            return answer_list;
        }
    }

    public static class AnswerBaseBean {

        private String answer_content;
        private String answer_nickname;
        /**
         * answer_time is kept as the server's text; nothing here parses it into a date.
         */
        private String answer_time;

        public String getAnswer_content() {
            return answer_content;
        }

        public String getAnswer_nickname() {
            return answer_nickname;
        }

        public String getAnswer_time() {
            return answer_time;
        }
    }
}
