package hk.torrenor.omni.general.adapter;

/**
 * One gallery image: the image name to load and any data the caller wants back on a tap.
 */
public class GalleryObject {

    public String imageName;
    public Object data;

    public GalleryObject(String imageName, Object data) {
        this.imageName = imageName;
        this.data = data;
    }
}
