package com.branolio.login.bean;

import java.util.List;

/**
 * Reply of chat/GetReplyBySubjectId: the replies to one feedback subject.
 */
public class FeedbackReplayBean {
    private List<FeedbackReplay> detail;

    public List<FeedbackReplay> getDetail() {
        return detail;
    }

    public static class FeedbackReplay {
        private String ReplyContent;

        public String getReplyContent() {
            return ReplyContent;
        }
    }
}
