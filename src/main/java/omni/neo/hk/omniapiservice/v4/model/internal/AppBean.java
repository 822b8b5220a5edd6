/*
 * Describes an app offered to the user: its name, tagline, description and images, plus the
 * download link and URL scheme for Android and for iPhone, with an Android package name as well.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class AppBean extends BaseBean {

    public String Name;
    public String Tagline;
    public String Description;
    public String IconUrl;
    public String PreviewImageUrl;
    /**
     * Android gets three fields (download URL, URL scheme, package name), while iPhone has only
     * the first two.
     */
    public String AndroidDownloadUrl;
    public String AndroidUrlScheme;
    public String AndroidPackageName;
    public String IphoneDownloadUrl;
    public String IphoneUrlScheme;

    @Override
    public String toString() {
        return "AppBean{" +
                "Name='" + Name + '\'' +
                ", Tagline='" + Tagline + '\'' +
                ", Description='" + Description + '\'' +
                ", iconUrl='" + IconUrl + '\'' +
                ", PreviewImageUrl='" + PreviewImageUrl + '\'' +
                ", AndroidDownloadUrl='" + AndroidDownloadUrl + '\'' +
                ", AndroidUrlScheme='" + AndroidUrlScheme + '\'' +
                ", AndroidPackageName='" + AndroidPackageName + '\'' +
                ", IphoneDownloadUrl='" + IphoneDownloadUrl + '\'' +
                ", IphoneUrlScheme='" + IphoneUrlScheme + '\'' +
                '}';
    }

}
