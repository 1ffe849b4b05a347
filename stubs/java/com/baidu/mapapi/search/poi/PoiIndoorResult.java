/* Stand-in for Baidu's search SDK result type (com.baidu.mapapi.search.poi.PoiIndoorResult): the stand-in
 * PoiSearch answers only nearby searches, so this result is never produced. */
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
