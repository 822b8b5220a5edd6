/*
 * Extends the common reply with a raw response string.
 */
package omni.neo.hk.omniapiservice.v4.response;

public class OmniResponseV5 extends OmniResponse {
    public String responseString;
}
