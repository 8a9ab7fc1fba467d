// Part of the backend stand-in (see BackendServer): VIP plans, pay orders and their state.
package backend;

class PayApi implements BackendServer.Api {

    @Override
    public String answer(BackendServer.Request request) {
        return null;
    }
}
