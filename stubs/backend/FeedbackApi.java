// Part of the backend stand-in (see BackendServer): feedback subjects and their replies.
package backend;

class FeedbackApi implements BackendServer.Api {

    @Override
    public String answer(BackendServer.Request request) {
        return null;
    }
}
