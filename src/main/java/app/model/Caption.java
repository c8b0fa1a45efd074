package app.model;

/**
 * Plain holder. The no-argument constructor leaves imageUrl null until assigned.
 */
public class Caption {

    public String imageUrl;

    public Caption() {

    }
}
