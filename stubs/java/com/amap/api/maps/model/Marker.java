// Stand-in for AMap's Marker (AMap map SDK, not served here): a marker held in the in-memory map state.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private boolean visible;
    private float rotateAngle;
    private boolean infoWindowShown;

    /**
     * Only the position, title, snippet, icon and visibility come from the options; the anchor,
     * draggable and flat settings are dropped, while AMap's Marker applies them.
     */
    public Marker(List<Marker> owner, MarkerOptions o) {
        this.owner = owner;
        position = o.position;
        title = o.title;
        snippet = o.snippet;
        icon = o.icon;
        visible = o.visible;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public float getRotateAngle() { return rotateAngle; }
    public void setRotateAngle(float rotateAngle) { this.rotateAngle = rotateAngle; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    public void showInfoWindow() { infoWindowShown = true; }

    public void remove() {
        owner.remove(this);
    }
}
