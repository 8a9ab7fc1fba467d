/*
 * Gson fills these fields by field name, which is why SubjectId and SubjectContent keep the
 * capitalised spelling of the server's JSON keys.
 */
package com.branolio.login.bean;

import java.util.List;

/**
 * Reply of chat/GetSubjectByToken: the feedback subjects this device sent.
 */
public class FeedbackTopicDetailsBean {
    private List<FeedbackTopic> detail;

    public List<FeedbackTopic> getDetail() {
        return detail;
    }

    public static class FeedbackTopic {
        private String SubjectId;
        private String SubjectContent;

        public String getSubjectId() {
            return SubjectId;
        }

        public String getSubjectContent() {
            return SubjectContent;
        }
    }
}
