package com.rennomex.Primaveraa.oynat;

import java.util.regex.Matcher;

/**
 * Vitam for PlayerType espana2: of the PatternText matches on the page, it plays the first whose
 * group 1 contains the RegexContains extra (any match when that is empty).
 */
public class Vitam2 extends Vitam {

    @Override
    boolean bul(Matcher matcher) {
        String regexContains = getIntent().getStringExtra("RegexContains");
        while (matcher.find()) {
            if (regexContains == null || matcher.group(1).contains(regexContains)) {
                return true;
            }
        }
        return false;
    }
}
