/*
 * Carries one count of unread invoices, 0 if unset, with a toString that prints it.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetUnreadInvoiceCountBean extends BaseBean {
    public int UnreadInvoiceCount;

    @Override
    public String toString() {
        return "GetUnreadInvoiceCountBean{" +
                "UnreadInvoiceCount=" + UnreadInvoiceCount +
                '}';
    }
}
