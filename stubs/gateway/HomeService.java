package gateway;

import gateway.GatewayServer.Reply;
import gateway.GatewayServer.Request;

/**
 * The gateway stand-in's operations for home page, profile, settings, messages, notices and feedback (J05, J34, J35, J38–J41, J44).
 */
final class HomeService implements Gateway.Service {

    @Override
    public Reply answer(Gateway gateway, Request r, String op) {
        return null;
    }

    @Override
    public void reset() {
    }
}
