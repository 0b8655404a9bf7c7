/*
 * Gson model for a question's detail, read by field name; only the answer texts are kept, and
 * other keys in the reply are ignored.
 */
package com.zennolia.tiyu.jzcp.bean;

import java.util.List;

/**
 * Question detail (guide/question/queryDetail): {"infobean": {"answerListVos": [{"answer": ..}]}}.
 */
public class BaikeDesBean {
    private InfobeanBean infobean;

    public InfobeanBean getInfobean() {
        return infobean;
    }

    /**
     * Holds the answer list; it stays null when the reply has no answerListVos key.
     */
    public static class InfobeanBean {
        private List<AnswerListVosBean> answerListVos;

        public List<AnswerListVosBean> getAnswerListVos() {
            return answerListVos;
        }

        public static class AnswerListVosBean {
            private String answer;

            public String getAnswer() {
                return answer;
            }
        }
    }
}
