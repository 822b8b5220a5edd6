/*
 * Permission keys for app features. Each constant carries the dotted string that getValue returns
 * for comparison.
 */
package hk.torrenor.data.constant;

public enum FunctionPermissionConstant {

    MainMenuAffiliate("OMNIApp.Core.MainMenu.Affiliate")
    , LiveChat("OMNIApp.Core.LiveChat");

    private String value;
    FunctionPermissionConstant(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
