package com.rennomex.Primaveraa.oynat;

/**
 * The second in-app player screen (PREF_PLAYER 1, and PlayerType vitamio): plays in place as Vitam.
 */
public class OnePlayer extends Vitam {
}
