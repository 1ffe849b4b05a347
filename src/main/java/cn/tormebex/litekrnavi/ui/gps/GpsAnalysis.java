package cn.tormebex.litekrnavi.ui.gps;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the satellites in view from the receiver's NMEA sentences. Each GSV sentence
 * ($GPGSV, $GLGSV, $BDGSV/$GBGSV, $GAGSV, ...) lists up to four satellites of one system; the
 * first sentence of a cycle (message number 1) starts that system's list afresh. The satellite
 * list holds every system, each entry the talker plus PRN (e.g. "GP12"), so "other" systems such
 * as Galileo count there only. Other sentence types are ignored.
 */
public class GpsAnalysis {

    private static GpsAnalysis instance;

    private final List<String> satelliteList = new ArrayList<>();
    private final List<String> gpsList = new ArrayList<>();
    private final List<String> bdList = new ArrayList<>();
    private final List<String> glonassList = new ArrayList<>();

    public static synchronized GpsAnalysis getInstance() {
        if (instance == null) {
            instance = new GpsAnalysis();
        }
        return instance;
    }

    public List<String> getSatelliteList() {
        return satelliteList;
    }

    public List<String> getGPSList() {
        return gpsList;
    }

    public List<String> getBDList() {
        return bdList;
    }

    public List<String> getGLONASSList() {
        return glonassList;
    }

    /**
     * Takes one sentence, e.g. "$GPGSV,3,1,11,03,03,111,00,04,15,270,00,06,01,010,00,13,06,292,00*74".
     */
    public synchronized void processNmeaData(String nmea) {
        if (nmea == null) {
            return;
        }
        String s = nmea.trim();
        int star = s.indexOf('*');
        if (star >= 0) {
            s = s.substring(0, star);
        }
        if (s.length() < 6 || s.charAt(0) != '$' || !s.startsWith("GSV", 3)) {
            return;
        }
        String talker = s.substring(1, 3);
        String[] f = s.split(",", -1);
        if (f.length < 4) {
            return;
        }
        List<String> systemList = listOf(talker);
        if ("1".equals(f[2])) {
            // A new cycle: forget what this system reported last time.
            for (int i = satelliteList.size() - 1; i >= 0; i--) {
                if (satelliteList.get(i).startsWith(talker)) {
                    satelliteList.remove(i);
                }
            }
            if (systemList != null) {
                systemList.clear();
            }
        }
        // Satellite blocks of four fields (PRN, elevation, azimuth, SNR) start at field 4; a lone
        // trailing field (the signal id of NMEA 4.10) is not a block.
        for (int i = 4; i + 3 < f.length; i += 4) {
            if (f[i].isEmpty()) {
                continue;
            }
            String sat = talker + f[i];
            if (!satelliteList.contains(sat)) {
                satelliteList.add(sat);
            }
            if (systemList != null && !systemList.contains(sat)) {
                systemList.add(sat);
            }
        }
    }

    private List<String> listOf(String talker) {
        switch (talker) {
            case "GP":
                return gpsList;
            case "GL":
                return glonassList;
            case "BD":
            case "GB":
                return bdList;
            default:
                return null;
        }
    }
}
