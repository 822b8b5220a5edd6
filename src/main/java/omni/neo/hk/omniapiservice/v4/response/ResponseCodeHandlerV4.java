/*
 * Tells the shared handler that response codes use 1 for success and 0 for failure.
 */
package omni.neo.hk.omniapiservice.v4.response;

import omni.neo.hk.omniapiservice.v4.interfaces.ResponseCodeHandler;

public class ResponseCodeHandlerV4 extends ResponseCodeHandler {
    @Override
    protected int getSuccess() {
        return 1;
    }

    @Override
    protected int getFail() {
        return 0;
    }
}
