package app.model;

/**
 * Plain holder. Fields are public, set as given and never validated.
 */
public class SliderItem {

    public String name;

    public String title;
    public String subtitle;

    public String imageUrl;

    public SliderItem(String name, String title, String subtitle, String imageUrl) {
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
    }
}
