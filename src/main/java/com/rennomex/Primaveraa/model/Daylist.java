package com.rennomex.Primaveraa.model;

/**
 * One programme of a day's schedule: its title and start time.
 */
public class Daylist {
    private String title, time;

    public Daylist(String title, String time) {
        this.title = title;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
