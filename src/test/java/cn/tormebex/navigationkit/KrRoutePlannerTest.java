/*
 * Checks the navigation kit's route planning, turn naming, POI projection, trace merging and
 * preview gestures on small graphs and straight traces built by hand. The helpers build POIs and
 * links by id, and each test builds its own planner, route or merger before asserting on the
 * result. Route segments are compared as joined id strings. The planner keys POIs and links by
 * these ids.
 */
package cn.tormebex.navigationkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The navigation kit's rules on small hand-made places (about 11 m per 0.0001 degree). */
public class KrRoutePlannerTest {

    private static KrPOI poi(String id, double lat, double lng) {
        KrPOI poi = new KrPOI(lat, lng);
        poi.id = id;
        return poi;
    }

    /**
     * The crossing passes 0 here, yet the straight test below still expects a 111 m first leg.
     */
    private static KrLink link(String a, String b, int metres) {
        KrLink link = new KrLink();
        link.startPoiID = a;
        link.endPoiID = b;
        link.distance = metres;
        return link;
    }

    /**
     * Joins the ids in route order, such as "ACD", so this only reads back cleanly while every id
     * is one character.
     */
    private static String ids(ArrayList<KrRouteSegment> route) {
        StringBuilder sb = new StringBuilder();
        for (KrRouteSegment segment : route) {
            sb.append(segment.poi.id);
        }
        return sb.toString();
    }

    /** A crossing O with arms 111 m long to the south, north, east and west. */
    private static KrRoutePlanner crossing() {
        KrRoutePlanner planner = new KrRoutePlanner();
        // Each link runs from O outward, while the tests walk S to O to E or N, so they expect
        // links to be usable in both directions.
        planner.setAllEdge(
                new ArrayList<>(Arrays.asList(link("O", "S", 0), link("O", "N", 0), link("O", "E", 0), link("O", "W", 0))),
                new ArrayList<>(Arrays.asList(poi("O", 31.0, 121.0), poi("S", 30.999, 121.0), poi("N", 31.001, 121.0),
                        poi("E", 31.0, 121.001), poi("W", 31.0, 120.999))));
        return planner;
    }

    @Test
    public void shortestPathTakesTheShorterBranch() {
        KrRoutePlanner planner = new KrRoutePlanner();
        // The branch through B costs 300 + 300 = 600, and the branch through C costs 120 + 120 =
        // 240, so the cheaper branch is the one through C.
        assertTrue(planner.setAllEdge(
                new ArrayList<>(Arrays.asList(link("A", "B", 300), link("B", "D", 300), link("A", "C", 120), link("C", "D", 120))),
                new ArrayList<>(Arrays.asList(poi("A", 31.0, 121.0), poi("B", 31.001, 120.999),
                        poi("C", 31.001, 121.0005), poi("D", 31.002, 121.0)))));
        // From near A to near D: the planner snaps to the nearest POIs and goes by C.
        ArrayList<KrRouteSegment> route = planner.krPlanRoute(31.00001, 121.0, 31.002, 121.00001);
        assertEquals("ACD", ids(route));
        // The last segment is marked 终点 (end point) and has nothing left to walk.
        assertEquals("终点", route.get(2).action);
        assertEquals(0, route.get(2).length, 0);
    }

    @Test
    public void turnsAreJudgedFromTheBearingsOfConsecutiveLegs() {
        KrRoutePlanner planner = crossing();
        // Walking north from S, then east is a right turn, west a left turn, north straight on.
        assertEquals("右转", planner.krPlanRoute(30.999, 121.0, 31.0, 121.001).get(1).action);
        assertEquals("左转", planner.krPlanRoute(30.999, 121.0, 31.0, 120.999).get(1).action);
        ArrayList<KrRouteSegment> straight = planner.krPlanRoute(30.999, 121.0, 31.001, 121.0);
        assertEquals("直行", straight.get(1).action);
        // 0.001° of latitude is about 111 m, and the S to O leg points due north.
        assertEquals(0, straight.get(0).angle, 0.5);
        assertEquals(111, straight.get(0).length, 1);

        // The preview's junction slots: arriving at O from S gives [W, N, E].
        planner.setStartPoint(new ArrayList<>(Arrays.asList(poi("S", 0, 0))));
        ArrayList<KrPOI> slots = planner.getNectRouteArray(poi("O", 0, 0));
        // Arriving northbound, W lies to the left, N straight ahead and E to the right.
        assertEquals("W", slots.get(0).id);
        assertEquals("N", slots.get(1).id);
        assertEquals("E", slots.get(2).id);
    }

    @Test
    public void projectionPutsNearPoisOnTheRoute() {
        KrRoutePlanner planner = crossing();
        ArrayList<KrRouteSegment> route = planner.krPlanRoute(31.0, 120.999, 31.0, 121.001); // W, O, E
        KrPOI near = poi("near", 31.0001, 121.0005); // 11 m north of the O-E leg
        KrPOI far = poi("far", 31.001, 121.0005);    // 111 m north
        ArrayList<KrPOI> projected = new KrPoiProjection(route,
                new ArrayList<>(Arrays.asList(far, near))).GetProjectedPoi(30.0);
        assertEquals(1, projected.size());
        assertEquals("near", projected.get(0).id);
        assertEquals(31.0, projected.get(0).latitude, 1e-6);
        assertEquals(121.0005, projected.get(0).longitude, 1e-6);

        KrNavigation navigation = new KrNavigation();
        navigation.setAllPoints(route);
        // About 5.5 m south of the W–O leg, so the snapped point is expected at latitude 31.0 and
        // to carry the id of the leg's first POI.
        KrPOI snapped = navigation.transLatLon(30.99995, 120.9995); // beside the W-O leg
        assertEquals("W", snapped.id);
        assertEquals(31.0, snapped.latitude, 1e-6);
    }

    /**
     * Builds 21 evenly spaced fixes from one end to the other, stamped 1000 ms apart.
     */
    private static ArrayList<KrGPS> line(double lat1, double lng1, double lat2, double lng2) {
        ArrayList<KrGPS> trace = new ArrayList<>();
        for (int i = 0; i <= 20; i++) {
            trace.add(new KrGPS(lat1 + (lat2 - lat1) * i / 20, lng1 + (lng2 - lng1) * i / 20, i * 1000L));
        }
        return trace;
    }

    @Test
    public void tracesOfTheSameRouteMergeOthersDoNot() {
        ArrayList<KrGPS> none = new ArrayList<>();
        KrRouteMerge same = new KrRouteMerge();
        same.AddTrace(line(31.0, 121.0, 31.0, 121.002), none);
        same.AddTrace(line(31.00004, 121.0, 31.00004, 121.002), none); // 4 m beside it
        assertTrue(same.JudgeCanMerged());
        // Fix 10 should be the mean of 31.0 and 31.00004.
        assertEquals(31.00002, same.GetMergedTrace().get(10).latitude, 1e-7);
        assertEquals(2, same.GetNodes().size());

        KrRouteMerge other = new KrRouteMerge();
        other.AddTrace(line(31.0, 121.0, 31.0, 121.002), none);
        other.AddTrace(line(31.0, 121.0, 31.002, 121.0), none); // same start, then north instead of east
        // Both traces start at the same point but diverge at once, so the merge should be refused.
        assertFalse(other.JudgeCanMerged());
    }

    @Test
    public void previewGestures() {
        KrRoutePlanner planner = new KrRoutePlanner();
        planner.setAngleData(90, 0);
        planner.setAngleData(88, 5);
        // A 2° change in the first value counts as no gesture (0).
        assertEquals(0, planner.judgeTurn());
        planner.setAngleData(50, 5);   // turned 40 degrees anticlockwise
        assertEquals(1, planner.judgeTurn());
        planner.setAngleData(350, 0);
        planner.setAngleData(30, 0);   // 40 clockwise across north
        // 350 to 30 counts as +40° clockwise only if the wrap past 360 is handled, not as the
        // naive -320°.
        assertEquals(3, planner.judgeTurn());
        planner.setAngleData(30, 0);
        planner.setAngleData(30, 40);  // front dipped
        // The first value is unchanged and the second rises from 0 to 40, which should give 2.
        assertEquals(2, planner.judgeTurn());
    }
}
