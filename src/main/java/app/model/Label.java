package app.model;

public class Label {

    public String text;

    /**
     * Leaves text null. Use the String constructor to set it at creation.
     */
    public Label() {

    }

    public Label(String text) {
        this.text = text;
    }
}
