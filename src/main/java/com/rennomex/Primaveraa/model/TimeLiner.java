/*
 * Holds four private strings: title, time, name and logo. Depending on the constructor, only title
 * and time may be set; the accessors read or replace one field each.
 */
package com.rennomex.Primaveraa.model;

public class TimeLiner {
    private String title,time,name,logo;

    public TimeLiner(){}

    /**
     * name and logo stay null for objects built with this constructor.
     */
    public TimeLiner(String title, String time) {
        this.title = title;
        this.time = time;
    }
    /**
     * Arguments come in the order name, title, time, logo, which differs from the two-argument
     * form where title comes first.
     */
    public TimeLiner( String name,String title, String time,String logo) {
        this.name = name;
        this.title = title;
        this.time = time;
        this.logo=logo;
        
    }
    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
