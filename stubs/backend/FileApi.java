// Part of the backend stand-in (see BackendServer): uploaded files.
package backend;

class FileApi implements BackendServer.Api {

    @Override
    public String answer(BackendServer.Request request) {
        return null;
    }
}
