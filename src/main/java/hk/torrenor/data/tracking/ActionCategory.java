/*
 * Module labels for tracked actions; getValue gives the text GenericDataTracker sends as the
 * Analytics event category.
 */
package hk.torrenor.data.tracking;

public enum ActionCategory {
    /**
     * Empty text; AppModuleDictionary falls back to it for the Login and Unknown modules.
     */
    Unknown(""),
    Home("Home"),
    Reminder("Reminder"),
    News("News"),
    Inbox("Inbox"),
    AppTutorial("AppTutorial"),
    myTreatment("myTreatment"),
    eResult("eResult"),
    App("App"),
    eChat("eChat"),
    Feedback("Feedback"),
    Contact("Contact"),
    Calendar("Calendar"),
    Setting("Setting"),
    MyInfo("My Info"),
    eBooking("eBooking"),
    Service("Service"),
    Affiliate("Affiliate")
    ;

    private String value;

    public String getValue() {
        return value;
    }

    ActionCategory(String value) {
        this.value = value;
    }
}
