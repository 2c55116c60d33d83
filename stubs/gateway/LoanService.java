package gateway;

import gateway.GatewayServer.Reply;
import gateway.GatewayServer.Request;

/**
 * The gateway stand-in's operations for loan applications, invitations and sharing (J42, J43).
 */
final class LoanService implements Gateway.Service {

    @Override
    public Reply answer(Gateway gateway, Request r, String op) {
        return null;
    }

    @Override
    public void reset() {
    }
}
