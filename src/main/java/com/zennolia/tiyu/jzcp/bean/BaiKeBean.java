/*
 * Gson model for the encyclopedia question list; Gson fills the private fields by name, so each
 * field name must match its JSON key exactly.
 */
package com.zennolia.tiyu.jzcp.bean;

import java.util.List;

/**
 * Encyclopedia questions (asset yumaoqiudata.json): {"infobean": [question, ...]}.
 */
public class BaiKeBean {
    private List<InfobeanBean> infobean;

    public List<InfobeanBean> getInfobean() {
        return infobean;
    }

    /**
     * One question: its title, sport type name and numeric id.
     */
    public static class InfobeanBean {
        private String title;
        private String sportTypeName;
        private int questionID;

        public String getTitle() {
            return title;
        }

        public String getSportTypeName() {
            return sportTypeName;
        }

        public int getQuestionID() {
            return questionID;
        }
    }
}
