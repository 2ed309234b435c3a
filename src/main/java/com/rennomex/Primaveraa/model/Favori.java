/*
 * Holds the data for one entry that can be shown either as a list item (ulke_id, country, ulke,
 * country_foto, ulke_flag, ulke_url, cat_id, kategory, cat_foto) or through its
 * KanalAdi/ServerUrl/UserAgent/Headers group of strings, plus an isSelected flag. Each constructor
 * fills a different subset of fields, and every field it skips keeps its Java default (null, 0 or
 * false). Only the 12-argument constructor copies channel values into the list fields. Getters and
 * setters read and write single fields and never validate, so null and empty strings are stored as
 * given.
 */
package com.rennomex.Primaveraa.model;

public class Favori {

    public String cat_url;

    public int ulke_id;

    public String country;

    public String ulke;

    public String country_foto;

    public String ulke_flag;

    public String ulke_url;


    /**
     * Defaults to false and is set by the 7-argument constructor or setSelected; being public, it
     * can also be written directly, which bypasses setSelected.
     */
    public boolean isSelected;

    /**
     * This field and the other unmodified fields below are package-private, so any class in
     * com.rennomex.Primaveraa.model can read or overwrite them without going through the setters.
     */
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

    /**
     * cat_id, kategory and cat_foto are filled only by the 12-argument and 20-argument
     * constructors; every other constructor leaves them at 0 or null.
     */
    public int cat_id;
    public String kategory;

    public String cat_foto;

    /**
     * RegexContains is set by the 19- and 20-argument constructors or setRegexContains, while
     * Main_url is written only by the 20-argument constructor and is otherwise null.
     */
    String RegexContains;
    String Main_url;


    /**
     * Leaves every field at its default, so every getter returns null, 0 or false until fields are
     * assigned.
     */
    public Favori(){}



    /**
     * isSelected is a boxed Boolean that is unboxed into the primitive field, so passing null
     * throws NullPointerException.
     */
    public Favori(int ulke_id, String country, String ulke, String country_foto, String ulke_flag, String ulke_url, Boolean isSelected) {
        this.ulke_id = ulke_id;
        this.country = country;
        this.ulke = ulke;
        this.country_foto = country_foto;
        this.ulke_flag = ulke_flag;
        this.ulke_url = ulke_url;
        this.isSelected = isSelected;
    }
/**
 * Same list fields as the constructor above, but isSelected stays false and every KanalAdi-group
 * field stays null.
 */
public Favori(int ulke_id,String country,String ulke,String country_foto,String ulke_flag,String ulke_url){
        this.ulke_id=ulke_id;
        this.country=country;
        this.ulke=ulke;
        this.country_foto=country_foto;
        this.ulke_flag=ulke_flag;
        this.ulke_url=ulke_url;

}


    /**
     * Fills the KanalAdi group and then mirrors it into both list groups, so list code can read a
     * channel-built object. For example, KanalNo 5, KanalAdi "A", KanalLogo "L" give getulke_id()
     * 5 and cat_id 5, getcountry() and kategory "A", and getcountry_foto() and cat_foto "L".
     * Bayrak also goes to ulke_flag and ServerUrl to ulke_url, while ulke, RegexContains and
     * Main_url stay null.
     */
    public Favori(int KanalNo, String KanalAdi, String KategoriNo,  String Aciklama, String Bayrak, String KanalLogo, String ServerUrl, String PlayerType, String PatternText, String StaticText,String Headers,String UserAgent) {
        this.KanalAdi = KanalAdi;
        this.ServerUrl = ServerUrl;
        this.KanalLogo = KanalLogo;
        this.UserAgent = UserAgent;
        this.Headers = Headers;
        this.PatternText = PatternText;
        this.StaticText = StaticText;
        this.KategoriNo = KategoriNo;
        this.Bayrak = Bayrak;
        this.KanalNo = KanalNo;
        this.PlayerType = PlayerType;
        this.Aciklama = Aciklama;
        this.cat_id = KanalNo;
        this.kategory = KanalAdi;
        this.cat_foto = KanalLogo;
        this.ulke_flag = Bayrak;
        this.ulke_url = ServerUrl;
        this.ulke_id = KanalNo;
        this.country = KanalAdi;
        this.country_foto = KanalLogo;



    }

    /**
     * Sets the ulke_id list group and the full KanalAdi group independently, so logo lands in
     * KanalLogo while country_foto keeps its own argument. cat_id, kategory, cat_foto and Main_url
     * keep their defaults.
     */
    public Favori(
                  int ulke_id,
                  String country, String ulke,String country_foto, String ulke_flag, String ulke_url,String logo, String serverUrl, String kanalAdi, String userAgent, String headers, String patternText, String staticText, String kategoriNo, String bayrak, int kanalNo, String playerType, String aciklama, String regexContains) {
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
        RegexContains = regexContains;
    }



    /**
     * Mirror of the previous constructor for the cat_id list group, and the only constructor that
     * sets Main_url. Here ulke_id, country and country_foto are never assigned, so getulke_id()
     * returns 0 and getcountry() returns null.
     */
    public Favori(
                  int cat_id,
                  String kategory, String ulke,String cat_foto, String ulke_flag, String ulke_url,String logo, String serverUrl, String kanalAdi, String userAgent, String headers, String patternText, String staticText, String kategoriNo, String bayrak, int kanalNo, String playerType, String aciklama,String main_url, String regexContains) {

        this.cat_id = cat_id;
        this.kategory = kategory;
        this.ulke = ulke;
        this.cat_foto = cat_foto;
        this.ulke_flag = ulke_flag;
        this.ulke_url = ulke_url;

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

        RegexContains = regexContains;
    }
    /**
     * Returns the same field as getKanalNo(), so the two readers always agree.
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

    public void setAciklama(String Aciklama) {
        this.Aciklama = Aciklama;
    }

    public void setBayrak(String Bayrak) {
        this.Bayrak = Bayrak;
    }




    /**
     * The list-field getters return whatever was stored at construction; setters in the KanalAdi
     * group do not update them. For example, after the 12-argument constructor with "A",
     * setKanalAdi("B") leaves getcountry() returning "A".
     */
    public String getcountry() {
        return this.country;
    }
    public String getulke_flag() {
        return this.ulke_flag;
    }





    public String getcountry_foto() {
        return this.country_foto;
    }



    public String getKanalAdi() {
        return KanalAdi;
    }

    public String getKanalLogo() {
        return KanalLogo;
    }

    public void setKanalAdi(String KanalAdi) {
        this.KanalAdi = KanalAdi;
    }

    public void setKanalLogo(String KanalLogo) {
        this.KanalLogo = KanalLogo;
    }

    public void setKanalNo(int KanalNo) {
        this.KanalNo = KanalNo;
    }

    public int getKanalNo() {
        return KanalNo;
    }

    public void setKategoriNo(String KategoriNo) {
        this.KategoriNo = KategoriNo;
    }

    public String getKategoriNo() {
        return KategoriNo;
    }

    public int getulke_id() {
        return this.ulke_id;
    }
    public void setPatternText(String PatternText) {
        this.PatternText = PatternText;
    }

    public String getPatternText() {
        return PatternText;
    }

    public String getPlayerType() {
        return PlayerType;
    }

    public void setPlayerType(String PlayerType) {
        this.PlayerType = PlayerType;
    }



    public String getServerUrl() {
        return ServerUrl;
    }

    public void setServerUrl(String ServerUrl) {
        this.ServerUrl = ServerUrl;
    }

    public String getulke_url() {
        return this.ulke_url;
    }



    public void setStaticText(String StaticText) {
        this.StaticText = StaticText;
    }

    public String getStaticText() {
        return StaticText;
    }



    public void setUserAgent(String UserAgent) {
        this.UserAgent = UserAgent;
    }

    public String getUserAgent() {
        return UserAgent;
    }



    public void setHeaders(String Headers) {
        this.Headers = Headers;
    }

    public String getHeaders() {
        return Headers;
    }
    public void setRegexContains(String RegexContains) {
        this.RegexContains = RegexContains;
    }

    public String getRegexContains() {
        return RegexContains;
    }
    public String getMain_url() {
        return Main_url;
    }

    /**
     * Reads the same public field that setSelected writes and that the 7-argument constructor
     * initialises.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
