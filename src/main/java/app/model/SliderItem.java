/*
 * Holds four event strings (eventName, eventBy, date and time), all assigned once by the
 * constructor.
 */
package app.model;

public class SliderItem {

    public String eventName;

    public String eventBy;
    public String date;

    public String time;

    public SliderItem(String eventName, String eventBy, String date, String time) {
        this.eventName = eventName;
        this.eventBy = eventBy;
        this.date = date;
        this.time = time;
    }
}
