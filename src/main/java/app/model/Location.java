/*
 * Holds one stall's listing: identity, category and placement, owner and contact details, image
 * references and map coordinates. Only the two coordinates have accessors; every other value is
 * read straight from its field.
 */
package app.model;

/**
 * One stall on the map. Fields are public, set as given by the constructor and never validated.
 */
public class Location {

    public String name;
    public String stallNo;
    public String description;
    public String category;
    public String block;
    public String district;
    /**
     * Kept as text, so any arithmetic on it needs parsing first.
     */
    public String quantity;
    /**
     * Also text, not a number.
     */
    public String noOfStall;
    public String wshgClub;
    public double latitude;
    public double longitude;
    public String image;
    public String thumb;
    public String phone;
    public String ownerName;
    public String products;

    /**
     * Arguments are taken positionally in field order, and many of them are adjacent Strings, so
     * two swapped values still compile without complaint.
     */
    public Location(String name, String stallNo, String description, String category, String block,
                    String district, String quantity, String noOfStall, String wshgClub, double latitude,
                    double longitude, String image, String thumb, String phone, String ownerName,
                    String products) {
        this.name = name;
        this.stallNo = stallNo;
        this.description = description;
        this.category = category;
        this.block = block;
        this.district = district;
        this.quantity = quantity;
        this.noOfStall = noOfStall;
        this.wshgClub = wshgClub;
        this.latitude = latitude;
        this.longitude = longitude;
        this.image = image;
        this.thumb = thumb;
        this.phone = phone;
        this.ownerName = ownerName;
        this.products = products;
    }

    /**
     * The coordinates are the only values with getters; callers read the rest directly.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
