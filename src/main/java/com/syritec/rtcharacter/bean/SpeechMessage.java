package com.syritec.rtcharacter.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One event message of the speech transcription service, as JSON:
 * {"header":{"namespace":"SpeechTranscriber","name":"SentenceEnd","status":20000000,
 * "status_text":"...", ...},"payload":{"index":1,"time":1820,"result":"...", ...}}.
 * The transcription screens read payload.result of the SentenceEnd events.
 */
public class SpeechMessage {
    private Header header;
    private Payload payload;

    public Header getHeader() {
        return header;
    }

    public Payload getPayload() {
        return payload;
    }

    public static class Header {
        /** the event, e.g. "SentenceEnd" */
        private String name;
        /** 20000000 when the request went well */
        private int status;
        @SerializedName("status_text")
        private String statusText;

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }
    }

    public static class Payload {
        /** the recognised text of the sentence */
        private String result;

        public String getResult() {
            return result;
        }
    }
}
