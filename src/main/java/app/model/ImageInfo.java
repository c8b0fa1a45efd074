/*
 * Bundles a heading, date, description and URL, all set together by the constructor; only the URL
 * and description have getters.
 */
package app.model;

public class ImageInfo {

    public String heading;
    public String date;
    public String description;
    public String url;

    public ImageInfo(String heading, String date, String description, String url) {
        this.heading = heading;
        this.date = date;
        this.description = description;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
