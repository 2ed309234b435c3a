package com.rennomex.Primaveraa.oynat;

/**
 * In-app player that Chn and Favorim hand channels to. It resolves the stream as Chn does and
 * always plays it in place, since a hand-off from here would lead back to itself.
 */
public class Vitam extends Chn {

    @Override
    void player(String streamUrl) {
        init(streamUrl);
    }
}
