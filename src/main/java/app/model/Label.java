package app.model;

public class Label {

    public String imageUrl;

    /**
     * Leaves imageUrl null. Use the String constructor to set it at creation.
     */
    public Label() {

    }

    public Label(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
