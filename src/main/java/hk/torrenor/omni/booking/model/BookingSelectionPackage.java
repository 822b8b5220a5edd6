/*
 * Pairs a flat list of selection items with a list of grouped item lists.
 */
package hk.torrenor.omni.booking.model;

import java.util.List;

public class BookingSelectionPackage {

    public List<BookingSelectionItem> primaryList;
    public List<List<BookingSelectionItem>> secondaryList;

}
