/*
 * Holds a single request body string in a public field.
 */
package omni.neo.hk.omniapiservice.v4.request;

public class RequestString {
    public String RequestString = null;

    public RequestString(String data) {
        this.RequestString = data;
    }
}
