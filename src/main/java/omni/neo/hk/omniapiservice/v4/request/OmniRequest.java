/*
 * Builds the request body string from the builder and stores it either wrapped in a RequestString
 * or raw, depending on whether the builder has an encryption interface.
 */
package omni.neo.hk.omniapiservice.v4.request;

public class OmniRequest
{
    public RequestString request = null;
    public String RequestString = null;

    public void setRequest(RequestString request)
    {
        this.request = request;
    }

    public OmniRequest(OmniRequestBody.Builder requestBBuilder)
    {
        // Exactly one of the two fields gets set; the other stays null.
        if (requestBBuilder.getmDataEncryptionInterface() == null)
            this.setRequest(new RequestString(requestBBuilder.create()));
        else
            RequestString = requestBBuilder.create();
    }
}
