package app.model;

/**
 * Plain holder with public fields. The constructor stores each argument unchanged.
 */
public class ImageInfo {

    public String name;
    public String title;
    public String subtitle;
    public String imageUrl;

    public ImageInfo(String name, String title, String subtitle, String imageUrl) {
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
