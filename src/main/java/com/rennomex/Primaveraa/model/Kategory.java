/*
 * Plain holder for one list entry with six public fields: cat_id, kategory, ulke, cat_foto,
 * ulke_flag and cat_url. It can be built empty and filled through per-field setters, or filled at
 * once by the constructor. Values are read straight from the public fields.
 */
package com.rennomex.Primaveraa.model;

public class Kategory {

    public int cat_id;

    public String kategory;

    public String ulke;

    public String cat_foto;

    public String ulke_flag;

    public String cat_url;

    /**
     * Leaves cat_id at 0 and every string null until the setters or direct assignments fill them.
     */
    public Kategory(){}


    public Kategory(int cat_id,String kategory,String ulke,String cat_foto,String ulke_flag,String cat_url){

        this.cat_id=cat_id;
        this.kategory=kategory;
        this.ulke=ulke;
        this.cat_foto=cat_foto;
        this.ulke_flag=ulke_flag;
        this.cat_url=cat_url;
    }

    public void setcat_id(int cat_id) {this.cat_id = cat_id;}
    public void setkategory(String kategory) {this.kategory = kategory;}
    public void setulke(String ulke) {
        this.ulke = ulke;
    }
    public void setcat_foto(String cat_foto) {
        this.cat_foto = cat_foto;
    }
    public void setulke_flag(String ulke_flag) { this.ulke_flag = ulke_flag; }
    public void setcat_url(String cat_url) {
        this.cat_url = cat_url;
    }
}
