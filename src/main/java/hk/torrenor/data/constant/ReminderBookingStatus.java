/*
 * Reminder booking states as strings, and conversion from a raw status string to a state or a
 * display message. All comparisons are exact and case-sensitive.
 */
package hk.torrenor.data.constant;

import android.content.Context;

import hk.torrenor.omni.customer.R;

public enum ReminderBookingStatus {

  CONFIRMED("CONFIRMED")
  , PENDING("PENDING")
  , EXPIRED("EXPIRED")
  , CANCELLED("CANCELLED")
  , NONE("NONE")
  ;

  private String value;

  ReminderBookingStatus(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * Only CONFIRMED, CANCELLED and EXPIRED have messages. PENDING, NONE, unknown text and null all
   * give the empty string.
   */
  public static String getStatusMessage(Context context, String statusCode) {
    String returnMessage = "";
    if (CONFIRMED.getValue().equals(statusCode)) {
      returnMessage = context.getString(R.string.txt_treatment_reminder_confirmed);
    } else if (CANCELLED.getValue().equals(statusCode)) {
      returnMessage = context.getString(R.string.txt_treatment_reminder_cancelled);
    } else if (EXPIRED.getValue().equals(statusCode)) {
      returnMessage = context.getString(R.string.txt_treatment_reminder_expired);
    }
    return returnMessage;
  }

  /**
   * The status goes on the right of equals, so a null or unrecognised status returns NONE instead
   * of throwing.
   */
  public static ReminderBookingStatus getStatus(String status) {
    for (ReminderBookingStatus bookingStatus : values()) {
      if (bookingStatus.getValue().equals(status)) {
        return bookingStatus;
      }
    }
    return NONE;
  }

}
