package com.rennomex.Primaveraa.oynat;

/**
 * The channel list that category 88888 opens: Kanallar on its own cat_url.
 */
public class KanallarEspana extends Kanallar {
}
