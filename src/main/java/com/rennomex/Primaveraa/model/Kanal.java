/*
 * Holds an entry that has a cat_id list group (cat_id, kategory, ulke, cat_foto, ulke_flag,
 * cat_url), a KanalAdi group of strings such as ServerUrl, UserAgent, Headers and PatternText, and
 * an isSelected flag. Its constructors fill progressively larger subsets of these fields, and any
 * field left out keeps its Java default. Accessors read or write one field each without
 * validation.
 */
package com.rennomex.Primaveraa.model;

public class Kanal {


    public int cat_id;

    public String kategory;

    public String ulke;

    public String cat_foto;

    public String ulke_flag;

    public String cat_url;

    /**
     * Public and defaults to false; no constructor sets it, so it changes only through setSelected
     * or a direct write.
     */
    public boolean isSelected;

    /**
     * Package-private fields like this one can be assigned by any class in the same package,
     * bypassing the setters.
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

    String Main_url;
    String RegexContains;


    /**
     * Every field stays null, 0 or false.
     */
    public Kanal(){}


    /**
     * Fills only the list group; all KanalAdi-group getters return null and KanalNo stays 0.
     */
    public Kanal(int cat_id,String kategory,String ulke,String cat_foto,String ulke_flag,String cat_url){

        this.cat_id=cat_id;
        this.kategory=kategory;
        this.ulke=ulke;
        this.cat_foto=cat_foto;
        this.ulke_flag=ulke_flag;
        this.cat_url=cat_url;
    }

    /**
     * Fills both groups, but Main_url and RegexContains stay null.
     */
    public Kanal(int cat_id,String kategory,String ulke,String cat_foto,String ulke_flag,String cat_url,String logo, String serverUrl, String kanalAdi, String userAgent, String headers, String patternText, String staticText, String kategoriNo, String bayrak, int kanalNo, String playerType, String aciklama) {

        this.cat_id=cat_id;
        this.kategory=kategory;
        this.ulke=ulke;
        this.cat_foto=cat_foto;
        this.ulke_flag=ulke_flag;
        this.cat_url=cat_url;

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

    }


    /**
     * The ulke_url argument is stored in cat_url. The single main_url argument is assigned to both
     * Main_url and RegexContains, so getMain_url() and getRegexContains() return the same string.
     * For example, main_url "x" makes both return "x".
     */
    public Kanal( int cat_id,String kategory,String ulke,String cat_foto,String ulke_flag, String ulke_url,String logo, String serverUrl, String kanalAdi, String userAgent, String headers, String patternText, String staticText, String kategoriNo, String bayrak, int kanalNo, String playerType, String aciklama,String main_url) {

        this.cat_id=cat_id;
        this.kategory=kategory;
        this.ulke=ulke;
        this.cat_foto=cat_foto;
        this.ulke_flag=ulke_flag;
        this.cat_url=ulke_url;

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
        RegexContains = main_url;
    }

    /**
     * Same as the previous constructor, except that RegexContains gets its own regexContains
     * argument, so it can differ from Main_url. ulke_url is again stored in cat_url.
     */
    public Kanal( int cat_id,String kategory,
                  String ulke,
                  String cat_foto,
                  String ulke_flag,
                  String ulke_url,String logo, String serverUrl, String kanalAdi, String userAgent, String headers, String patternText, String staticText, String kategoriNo, String bayrak, int kanalNo, String playerType, String aciklama,String main_url, String regexContains) {

        this.cat_id=cat_id;
        this.kategory=kategory;
        this.ulke=ulke;
        this.cat_foto=cat_foto;
        this.ulke_flag=ulke_flag;
        this.cat_url=ulke_url;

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
     * Returns the field that setKanalNo and the three larger constructors write; it is 0 after the
     * no-argument and 6-argument constructors.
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

    public void setKategoriNo(String KategoriNo) {
        this.KategoriNo = KategoriNo;
    }

    public String getKategoriNo() {
        return KategoriNo;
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

    /**
     * Main_url has no setter here, so its value comes only from the 19- or 20-argument constructor
     * and is null otherwise.
     */
    public String getMain_url() {
        return Main_url;
    }
    public void setRegexContains(String RegexContains) {
        this.RegexContains = RegexContains;
    }

    public String getRegexContains() {
        return RegexContains;
    }


    /**
     * Writes the public isSelected field; readers use that field directly.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
