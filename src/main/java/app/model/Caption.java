package app.model;

/**
 * Plain holder. The no-argument constructor leaves text null until assigned.
 */
public class Caption {

    public String text;

    public Caption() {

    }
}
