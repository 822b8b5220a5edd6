/*
 * Tells the shared handler that response codes use 0 for success and 1 for failure, the reverse of
 * V4.
 */
package omni.neo.hk.omniapiservice.v4.response;

import omni.neo.hk.omniapiservice.v4.interfaces.ResponseCodeHandler;

public class ResponseCodeHandlerV5 extends ResponseCodeHandler {
    @Override
    protected int getSuccess() {
        return 0;
    }

    @Override
    protected int getFail() {
        return 1;
    }
}
