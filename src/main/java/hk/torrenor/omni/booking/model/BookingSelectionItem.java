/*
 * Generic selectable entry for booking lists, pairing a display position and title with selected
 * and enabled flags and any payload. The static helpers take raw lists of these entries, look only
 * at entries whose selected flag is true, and return positions, titles, payloads or JSON in list
 * order. Payload casts are unchecked, so a caller asking for the wrong type fails where it uses
 * the result rather than inside these helpers.
 */
package hk.torrenor.omni.booking.model;

import com.google.gson.Gson;

import hk.torrenor.common.helper.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.utils.GsonUtils;

public class BookingSelectionItem<T> {

    private int itemPosition;
    private String itemTitle;
    /**
     * New entries start unselected and enabled unless a constructor passes other values. The
     * helpers unbox selected, so it must not be set to null.
     */
    private Boolean selected = false;
    private Boolean enabled = true;
    private T object;

    public BookingSelectionItem() {
    }

    public BookingSelectionItem(int itemPosition, String itemTitle, Boolean selected, Boolean enabled, T object) {
        this.itemPosition = itemPosition;
        this.itemTitle = itemTitle;
        this.selected = selected;
        this.enabled = enabled;
        this.object = object;
    }

    /**
     * Keeps the field defaults, so the entry starts unselected and enabled.
     */
    public BookingSelectionItem(int itemPosition, String itemTitle, T object) {
        this.itemPosition = itemPosition;
        this.itemTitle = itemTitle;
        this.object = object;
    }

    /**
     * Copies the flags, position and title into a new entry but shares the same payload object
     * with the source.
     */
    public BookingSelectionItem(BookingSelectionItem<T> bookingSelectionItem) {
        this.itemPosition = bookingSelectionItem.itemPosition;
        this.itemTitle = bookingSelectionItem.itemTitle;
        this.selected = bookingSelectionItem.selected;
        this.enabled = bookingSelectionItem.enabled;
        this.object = bookingSelectionItem.object;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the payload as Object rather than T, so callers cast it to the bean type they
     * expect.
     */
    public Object getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Positions of all selected entries, in list order; empty when none is selected.
     */
    public static List<Integer> getSelectedItemPositions(List<BookingSelectionItem> bookingSelectionItemList) {

        List<Integer> result = new ArrayList<>();

        for (BookingSelectionItem bookingSelectionItem : bookingSelectionItemList) {
            if (bookingSelectionItem.getSelected()) {
                result.add(bookingSelectionItem.getItemPosition());
            }
        }

        return result;
    }

    /**
     * Position of the first selected entry, or -1 when none is selected.
     */
    public static Integer getSelectedItemPosition(List<BookingSelectionItem> bookingSelectionItemList) {

        for (BookingSelectionItem bookingSelectionItem : bookingSelectionItemList) {
            if (bookingSelectionItem.getSelected()) {
                return bookingSelectionItem.getItemPosition();
            }
        }

        return -1;
    }

    /**
     * The first selected entry itself, or null when none is selected.
     */
    public static BookingSelectionItem getSelectedItem(List<BookingSelectionItem> bookingSelectionItemList) {

        for (BookingSelectionItem bookingSelectionItem : bookingSelectionItemList) {
            if (bookingSelectionItem.getSelected()) {
                return bookingSelectionItem;
            }
        }

        return null;
    }

    /**
     * Wraps each entry in a new copy, so selection changes on the result leave the source list
     * untouched. Payloads stay shared between both lists.
     */
    public static List<BookingSelectionItem> cloneList(List<BookingSelectionItem> bookingSelectionItemList) {

        List<BookingSelectionItem> result = new ArrayList<>();

        for (BookingSelectionItem bookingSelectionItem : bookingSelectionItemList) {
            result.add(new BookingSelectionItem(bookingSelectionItem));
        }

        return result;
    }

    /**
     * Serializes the payload of each selected entry with the shared Omni Gson instance, one JSON
     * string per entry.
     */
    public static ArrayList<String> getJsonStringListOfSelectedObjects(List<BookingSelectionItem> bookingSelectionItemList) {

        Gson gson = GsonUtils.getOmniGson();
        ArrayList<String> result = new ArrayList<>();

        for (BookingSelectionItem bookingSelectionItem : bookingSelectionItemList) {
            if (bookingSelectionItem.getSelected()) {
                result.add(gson.toJson(bookingSelectionItem.getObject()));
            }
        }

        return result;
    }


    /**
     * Joins the selected titles with a plain comma and no spaces. Titles A and B give "A,B", and
     * no selection gives an empty string.
     */
    public static String combineItemTitles(List<BookingSelectionItem> bookingSelectionItemList) {

        Iterator<String> titleListIterator = getItemTitles(bookingSelectionItemList).iterator();
        String titleString = "";

        while (titleListIterator.hasNext()) {
            String title = titleListIterator.next();
            titleString += title;
            if (titleListIterator.hasNext()) {
                titleString += ",";
            }
        }

        return titleString;
    }


    public static List<String> getItemTitles(List<BookingSelectionItem> bookingSelectionItemList) {

        List<String> result = new ArrayList<>();

        for (BookingSelectionItem bookingSelectionItem : bookingSelectionItemList) {
            if (bookingSelectionItem.getSelected()) {
                String itemTitle = bookingSelectionItem.getItemTitle();
                result.add(itemTitle);
            }
        }

        return result;
    }


    /**
     * Treats each selected payload as a String and joins them with StringHelper.combineStringList.
     */
    public static String combineItemObjectStrings(List<BookingSelectionItem> bookingSelectionItemList) {

        List<String> result = getItemObjectList(bookingSelectionItemList, String.class);
        return StringHelper.combineStringList(result);
    }

    /**
     * Payload of the first selected entry, or null when none is selected. A selected entry with a
     * null payload also yields null, without looking further.
     */
    public static <T> T getItemObject(List<BookingSelectionItem> bookingSelectionItemList, Class<T> classType) {

        for (BookingSelectionItem bookingSelectionItem : bookingSelectionItemList) {
            if (bookingSelectionItem.getSelected()) {
                T itemObject = (T) bookingSelectionItem.getObject();
                return itemObject;
            }
        }

        return null;
    }


    public static <T> List<T> getItemObjectList(List<BookingSelectionItem> bookingSelectionItemList, Class<T> classType) {
        List<T> result = new ArrayList<>();

        for (BookingSelectionItem bookingSelectionItem : bookingSelectionItemList) {
            if (bookingSelectionItem.getSelected()) {
                T itemObject = (T) bookingSelectionItem.getObject();
                result.add(itemObject);
            }
        }

        return result;
    }


    /**
     * Clears the selected flag on every entry and leaves the enabled flags as they are.
     */
    public static void resetAllSelectedItems(List<BookingSelectionItem> bookingSelectionItemList) {
        for (BookingSelectionItem bookingSelectionItem : bookingSelectionItemList) {
            bookingSelectionItem.setSelected(false);
        }
    }

}
