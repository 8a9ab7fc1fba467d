// Part of the backend stand-in (see BackendServer): users, sign-in and the user's details.
package backend;

class UserApi implements BackendServer.Api {

    @Override
    public String answer(BackendServer.Request request) {
        return null;
    }
}
