/*
 * Static helpers that look up a Pot in a list by its coordinates and build a fixed list of six
 * sample points.
 */
package com.qualeria.culturalSXJZ.theThird.Map;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Pots {

    public Pots() {
    }

    /**
     * Compares the LatLng string forms ignoring case, so a point matches only if it prints like a
     * stored one; returns the first match, or null when none matches.
     */
    public static Pot findPot(List<Pot> pots, LatLng latlng) {
        String key = latlng.toString();
        for (Pot p : pots) {
            if (key.equalsIgnoreCase(p.getLatlng().toString())) {
                return p;
            }
        }
        return null;
    }

    /**
     * Same matching rule as findPot, but returns the position, or -1 when nothing matches.
     */
    public static int findPotIndex(List<Pot> pots, LatLng latlng) {
        String key = latlng.toString();
        int len = pots.size();
        for (int i = 0; i < len; i++) {
            Pot pot = pots.get(i);
            if (key.equalsIgnoreCase(pot.getLatlng().toString())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * titles needs at least six entries, one per point in order; fewer throws
     * ArrayIndexOutOfBoundsException, and extra ones are ignored.
     */
    public static List<Pot> generate(String[] titles) {

        List<Pot> pots = new ArrayList<>();

        pots.add(new Pot(31.239879, 121.499674, titles[0], ""));
        pots.add(new Pot(31.321114, 121.523176, titles[1], ""));
        pots.add(new Pot(31.212388, 121.656471, titles[2], ""));
        pots.add(new Pot(31.143213, 121.808735, titles[3], ""));
        pots.add(new Pot(31.188833, 121.336666, titles[4], ""));
        pots.add(new Pot(31.232157, 121.474510, titles[5], ""));

        return pots;
    }
}
