/*
 * A mutable snapshot of navigation state, with every field public: current and corrected
 * coordinates, point ids, a route point, distance, signal, flags and the text to speak. Its only
 * behaviour is toString, which turns the snapshot into one line of text.
 */
package cn.tormebex.litekrnavi.http.entity.beanCommon;

public class StatisticsInfo {
    public double latitudeCurrent;
    public double longitudeCurrent;

    /**
     * String fields start as empty strings, not null, so methods such as equals can be called on
     * them before any assignment.
     */
    public String actionPointSecond = "";
    public double latitudeCorrect;
    public double longitudeCorrect;
    public String pointIDFirst = "";
    public String pointIDSecond = "";
    public String pointIDPreviousSpeak = "";
    /**
     * A boxed Integer, so it starts as null. Unboxing it to an int, for example in an arithmetic
     * comparison, throws NullPointerException until it is assigned.
     */
    public Integer isRouteData;

    public int distanceToPointSecond;

    public boolean isNaviEnd;
    public float signalStrength;

    public boolean isEnterDownstream;

    public String routePointAction = "";
    public double routePointLatitude ;
    public double routePointLongitude;

    public String speakString = "";


    @Override
    public String toString() {
        // Concatenates the fields in the order written here, not the order they are declared.
        // Doubles are printed through their default decimal form, so a latitude of 39.9 appears as
        // "39.9". Anything that parses this text depends on this exact sequence and its
        // separators.
        return "StatisticsInfo{" +
                ", speakString='" + speakString + '\'' +
                ", isRouteData=" + isRouteData +
                "latitudeCurrent=" + latitudeCurrent +
                ", longitudeCurrent=" + longitudeCurrent +
                ", actionPointSecond='" + actionPointSecond + '\'' +
                ", latitudeCorrect=" + latitudeCorrect +
                ", longitudeCorrect=" + longitudeCorrect +
                ", pointIDFirst='" + pointIDFirst + '\'' +
                ", pointIDSecond='" + pointIDSecond + '\'' +
                ", pointIDPreviousSpeak='" + pointIDPreviousSpeak + '\'' +
                ", distanceToPointSecond=" + distanceToPointSecond +
                ", actionPointSecond='" + actionPointSecond + '\'' +
                ", isNaviEnd=" + isNaviEnd +
                ", signalStrength=" + signalStrength +
                ", isEnterDownstream=" + isEnterDownstream +
                ", routePointAction='" + routePointAction + '\'' +
                ", routePointLatitude=" + routePointLatitude +
                ", routePointLongitude=" + routePointLongitude +
                '}';
    }
}
