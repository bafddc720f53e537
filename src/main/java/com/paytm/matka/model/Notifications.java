/*
 * Holds one notification as three Strings. Setters store their arguments unchanged and getters
 * return them, null included, and the date stays unparsed text.
 */
package com.paytm.matka.model;

/**
 * One notification: title, description and its date text, shown as received.
 */
public class Notifications {
    String title;
    String description;
    String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
