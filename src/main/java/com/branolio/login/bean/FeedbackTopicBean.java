package com.branolio.login.bean;

/**
 * Reply of chat/GetTopicByPkgName: the feedback topic and channel of this app.
 */
public class FeedbackTopicBean {
    private FeedbackTopic detail;

    public FeedbackTopic getDetail() {
        return detail;
    }

    public static class FeedbackTopic {
        private String TopicId;
        private String ChannelId;

        public String getTopicId() {
            return TopicId;
        }

        public String getChannelId() {
            return ChannelId;
        }
    }
}
