/*
 * Booking states whose string value is the same text as the constant name, for comparing against
 * status strings.
 */
package hk.torrenor.data.constant;

public enum CalendarBookingStatus {

  SUCCESS("SUCCESS")
  , PENDING("PENDING")
  , FAIL("FAIL")
  , CANCELLED("CANCELLED")
  ;

  private String value;

  CalendarBookingStatus(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
