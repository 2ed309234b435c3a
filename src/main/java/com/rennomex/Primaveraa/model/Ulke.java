/*
 * Holds a list entry with ulke_id, country, ulke, country_foto, ulke_flag and ulke_url, plus a
 * KanalAdi group of strings and KanalNo. Both constructors set the list fields, and only the
 * larger one fills the KanalAdi group. This class defines only getters, so the package-private
 * fields change after construction only through direct writes from classes in the same package,
 * while the public fields can be reassigned from anywhere.
 */
package com.rennomex.Primaveraa.model;

public class Ulke {

    public int ulke_id;

    public String country;

    public String ulke;

    public String country_foto;

    public String ulke_flag;

    public String ulke_url;

    String KanalAdi;

    String ServerUrl;

    String KanalLogo;

    String UserAgent;

    String Headers;

    String PatternText;

    String StaticText;

    String KategoriNo;

    String Bayrak;

    int KanalNo;

    String PlayerType;

    String Aciklama;

    String Main_url;



    /**
     * Leaves every KanalAdi-group field null and KanalNo at 0, so for example getServerUrl()
     * returns null.
     */
    public Ulke(int ulke_id,String country,String ulke,String country_foto,String ulke_flag,String ulke_url){

        this.ulke_id=ulke_id;
        this.country=country;
        this.ulke=ulke;
        this.country_foto=country_foto;
        this.ulke_flag=ulke_flag;
        this.ulke_url=ulke_url;

    }

    /**
     * The logo argument goes to KanalLogo and is stored apart from country_foto, so the two images
     * may differ. main_url is kept only in Main_url.
     */
    public Ulke(int ulke_id,String country,String ulke,String country_foto,String ulke_flag, String ulke_url,String logo, String serverUrl, String kanalAdi, String userAgent, String headers, String patternText, String staticText, String kategoriNo, String bayrak, int kanalNo, String playerType, String aciklama,String main_url) {

        this.ulke_id=ulke_id;
        this.country=country;
        this.ulke=ulke;
        this.country_foto=country_foto;
        this.ulke_flag=ulke_flag;
        this.ulke_url=ulke_url;

        this.KanalAdi = kanalAdi;
        ServerUrl = serverUrl;
        KanalLogo = logo;
        UserAgent = userAgent;
        Headers = headers;
        PatternText = patternText;
        StaticText = staticText;
        KategoriNo = kategoriNo;
        Bayrak = bayrak;
        KanalNo = kanalNo;
        PlayerType = playerType;
        Aciklama = aciklama;

        Main_url = main_url;
    }


    /**
     * Returns KanalNo, which is 0 unless the 19-argument constructor was used.
     */
    public int KanalNo() {
        return KanalNo;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public String getBayrak() {
        return Bayrak;
    }

    public String getKanalAdi() {
        return KanalAdi;
    }

    public String getKanalLogo() {
        return KanalLogo;
    }


    public String getKategoriNo() {
        return KategoriNo;
    }

    public String getPatternText() {
        return PatternText;
    }

    public String getPlayerType() {
        return PlayerType;
    }



    public String getServerUrl() {
        return ServerUrl;
    }



    public String getStaticText() {
        return StaticText;
    }


    public String getUserAgent() {
        return UserAgent;
    }



    public String getHeaders() {
        return Headers;
    }

    public String getMain_url() {
        return Main_url;
    }


}
