/*
 * Stores title, icon and url together with five further id strings: ad_id, app_id, banner_unit_id,
 * inter_unit_id and iron_id. Its getters and setters each touch a single field with no checks.
 */
package com.rennomex.Primaveraa.model;

public class Gunluk {
    /**
     * These are private and reached only through the accessors, while the five id fields on the
     * next line are package-private and also writable directly from the same package.
     */
    private String title,icon,url;
    String ad_id,app_id,banner_unit_id,inter_unit_id,iron_id;

    public Gunluk() {
    }

    /**
     * Only title, icon and url are set, so all five id getters return null for objects built this
     * way.
     */
    public Gunluk(String title, String icon, String url) {
        this.title = title;
        this.icon = icon;
        this.url = url;
    }
    public Gunluk(String title, String icon, String url,
                  String ad_id, String app_id,
                 String banner_unit_id, String inter_unit_id,String iron_id) {
        this.title = title;
        this.icon = icon;
        this.url = url;
        this.ad_id = ad_id;
        this.app_id = app_id;
        this.banner_unit_id = banner_unit_id;
        this.inter_unit_id = inter_unit_id;
        this.iron_id=iron_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
    public String getad_id() {
        return ad_id;
    }
    public String getapp_id() {
        return app_id;
    }
    public String getbanner_unit_id() {
        return banner_unit_id;
    }
    public String getinter_unit_id() {
        return inter_unit_id;
    }public String getiron_id() {
        return iron_id;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The parameter is called name, but it writes title, which getTitle returns.
     */
    public void setTitle(String name) {
        this.title = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public void setad_id(String ad_id) {
         this.ad_id= ad_id;
    }
    public void setapp_id(String app_id) {
        this.app_id= app_id;
}
    public void setbanner_unit_id(String banner_unit_id) {
         this.banner_unit_id=banner_unit_id;
    }
    public void setinter_unit_id(String inter_unit_id) {
         this.inter_unit_id=inter_unit_id;
    }
    public void setiron_id(String iron_id) {
         this.iron_id=iron_id;
    }
}
