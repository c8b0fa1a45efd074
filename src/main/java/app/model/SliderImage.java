/*
 * Serializable holder for one slide's title, description and image URL, so a list of them can be
 * passed in the fragment's arguments bundle.
 */
package app.model;

import java.io.Serializable;

public class SliderImage implements Serializable {

    public String title;
    public String description;
    public String imageUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
