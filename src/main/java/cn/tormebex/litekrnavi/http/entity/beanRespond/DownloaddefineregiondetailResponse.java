/*
 * Holds one paged server reply. Its data part carries four lists: points with coordinates and a
 * Bluetooth flag, scene points with a default flag, relations that join two point IDs with a scene
 * number, road and distance, and an ordered share-routine list. Field names are spelled exactly as
 * the keys of the sample reply in the Javadoc, with underscores and capitals kept. Every class
 * here is a mutable holder implementing Serializable. Setters store and getters return the same
 * references, so lists are shared, not copied.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope has status, three paging numbers and msg beside the data object. These are the same
 * header fields that FriendTelListBean, PersonalInfoBean and QuestionListBean declare.
 */
public class DownloaddefineregiondetailResponse implements Serializable {


    /**
     * status : 1
     * page_size : 10
     * page_total : 1
     * page_index : 0
     * msg : ok
     * data : {"define_region_POI_list":[{"POI_ID":"asvsdad","POI_type":0,"POI_longitude":120.4581,"POI_bluetooth":true,"POI_name":"化学楼","POI_latitude":31.857250113}],"define_region_POI_scene_list":[{"region_POI_longitude":120.4547,"region_POI_ID":"kcb9                                                                                                                                                  ","region_POI_default":true,"region_POI_name":"裕园","region_POI_bluetooth":false,"region_POI_latitude":31.856320114}],"define_region_POI_relation_list":[{"POI_end_ID":"00","POI_scene_number":0,"POI_road":"","POI_start_ID":"asvsdad","POI_distance":0}],"define_region_share_routine_list":[{"POI_order":0,"POI_type":0,"POI_name":"沧园","POI_longitude":0,"POI_latitude":0,"POI_sound":"POI_name","POI_description":"POI_description","POI_node":true}]}
     */

    private int status;
    /**
     * In the sample, page_size is 10, page_total 1 and page_index 0, so the first page carries
     * index 0. Nothing here checks the index against the total.
     */
    private int page_size;
    private int page_total;
    private int page_index;
    /**
     * Text sent beside status; the sample pairs status 1 with msg ok. Both are stored as received,
     * with no check.
     */
    private String msg;
    /**
     * Null on a fresh instance until setData runs, so getData can return null and callers must
     * test it before reaching the lists.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing reply instance. It only groups the
     * four lists and adds no behavior of its own.
     */
    public static class DataBean implements Serializable {
        /**
         * Each of the four lists is null on a fresh instance until its setter runs. A null list
         * and an empty list are different states that callers must handle separately.
         */
        private List<DefineRegionPOIListBean> define_region_POI_list;
        private List<DefineRegionPOISceneListBean> define_region_POI_scene_list;
        private List<DefineRegionPOIRelationListBean> define_region_POI_relation_list;
        private List<DefineRegionShareRoutineListBean> define_region_share_routine_list;

        /**
         * Returns the stored list itself, so a caller that adds or removes entries changes what
         * this object holds.
         */
        public List<DefineRegionPOIListBean> getDefine_region_POI_list() {
            return define_region_POI_list;
        }

        public void setDefine_region_POI_list(List<DefineRegionPOIListBean> define_region_POI_list) {
            this.define_region_POI_list = define_region_POI_list;
        }

        public List<DefineRegionPOISceneListBean> getDefine_region_POI_scene_list() {
            return define_region_POI_scene_list;
        }

        public void setDefine_region_POI_scene_list(List<DefineRegionPOISceneListBean> define_region_POI_scene_list) {
            this.define_region_POI_scene_list = define_region_POI_scene_list;
        }

        public List<DefineRegionPOIRelationListBean> getDefine_region_POI_relation_list() {
            return define_region_POI_relation_list;
        }

        public void setDefine_region_POI_relation_list(List<DefineRegionPOIRelationListBean> define_region_POI_relation_list) {
            this.define_region_POI_relation_list = define_region_POI_relation_list;
        }

        public List<DefineRegionShareRoutineListBean> getDefine_region_share_routine_list() {
            return define_region_share_routine_list;
        }

        public void setDefine_region_share_routine_list(List<DefineRegionShareRoutineListBean> define_region_share_routine_list) {
            this.define_region_share_routine_list = define_region_share_routine_list;
        }

        /**
         * One point of the region. Other entries refer to it through POI_ID, a plain string with
         * no format check.
         */
        public static class DefineRegionPOIListBean implements Serializable {
            /**
             * POI_ID : asvsdad
             * POI_type : 0
             * POI_longitude : 120.4581
             * POI_bluetooth : true
             * POI_name : 化学楼
             * POI_latitude : 31.857250113
             */

            private String POI_ID;
            /**
             * An int whose sample value is 0. No meaning for particular values is defined in this
             * class.
             */
            private int POI_type;
            /**
             * Longitude and latitude are separate float fields, each set on its own. The sample
             * pair is longitude 120.4581 with latitude 31.857250113, and mixing up the two getters
             * swaps the axes without any error.
             */
            private float POI_longitude;
            /**
             * Defaults to false on a fresh instance. It is read through the is-prefixed getter
             * isPOI_bluetooth.
             */
            private boolean POI_bluetooth;
            private String POI_name;
            private float POI_latitude;

            public String getPOI_ID() {
                return POI_ID;
            }

            public void setPOI_ID(String POI_ID) {
                this.POI_ID = POI_ID;
            }

            public int getPOI_type() {
                return POI_type;
            }

            public void setPOI_type(int POI_type) {
                this.POI_type = POI_type;
            }

            public float getPOI_longitude() {
                return POI_longitude;
            }

            public void setPOI_longitude(float POI_longitude) {
                this.POI_longitude = POI_longitude;
            }

            public boolean isPOI_bluetooth() {
                return POI_bluetooth;
            }

            public void setPOI_bluetooth(boolean POI_bluetooth) {
                this.POI_bluetooth = POI_bluetooth;
            }

            public String getPOI_name() {
                return POI_name;
            }

            public void setPOI_name(String POI_name) {
                this.POI_name = POI_name;
            }

            public float getPOI_latitude() {
                return POI_latitude;
            }

            public void setPOI_latitude(float POI_latitude) {
                this.POI_latitude = POI_latitude;
            }
        }

        /**
         * A scene-list entry with its own region_POI_ID, coordinates, name, default flag and
         * Bluetooth flag, plus a description field that the sample reply does not contain.
         */
        public static class DefineRegionPOISceneListBean implements Serializable {
            /**
             * region_POI_longitude : 120.4547
             * region_POI_ID : kcb9                                                                                                                                                  
             * region_POI_default : true
             * region_POI_name : 裕园
             * region_POI_bluetooth : false
             * region_POI_latitude : 31.856320114
             */

            private float region_POI_longitude;
            private String region_POI_ID;
            /**
             * The sample sets region_POI_default to true for its one scene entry. Nothing here
             * makes sure that only one entry in the list carries true.
             */
            private boolean region_POI_default;
            private String region_POI_name;
            private boolean region_POI_bluetooth;
            private float region_POI_latitude;

            /**
             * These accessors come before the field they use, which Java allows. Because the
             * sample has no description key, the value stays null until setRegion_POI_description
             * runs.
             */
            public String getRegion_POI_description() {
                return region_POI_description;
            }

            public void setRegion_POI_description(String region_POI_description) {
                this.region_POI_description = region_POI_description;
            }

            /**
             * Declared below its getter and setter. Its place in the class has no effect on how it
             * is stored or read.
             */
            private String region_POI_description;

            public float getRegion_POI_longitude() {
                return region_POI_longitude;
            }

            public void setRegion_POI_longitude(float region_POI_longitude) {
                this.region_POI_longitude = region_POI_longitude;
            }

            public String getRegion_POI_ID() {
                return region_POI_ID;
            }

            public void setRegion_POI_ID(String region_POI_ID) {
                this.region_POI_ID = region_POI_ID;
            }

            public boolean isRegion_POI_default() {
                return region_POI_default;
            }

            public void setRegion_POI_default(boolean region_POI_default) {
                this.region_POI_default = region_POI_default;
            }

            public String getRegion_POI_name() {
                return region_POI_name;
            }

            public void setRegion_POI_name(String region_POI_name) {
                this.region_POI_name = region_POI_name;
            }

            public boolean isRegion_POI_bluetooth() {
                return region_POI_bluetooth;
            }

            public void setRegion_POI_bluetooth(boolean region_POI_bluetooth) {
                this.region_POI_bluetooth = region_POI_bluetooth;
            }

            public float getRegion_POI_latitude() {
                return region_POI_latitude;
            }

            public void setRegion_POI_latitude(float region_POI_latitude) {
                this.region_POI_latitude = region_POI_latitude;
            }
        }

        /**
         * Joins two points by ID string. In the sample, POI_start_ID is the same string as the POI
         * list's POI_ID, so the two lists are matched by string equality.
         */
        public static class DefineRegionPOIRelationListBean implements Serializable {
            /**
             * POI_end_ID : 00
             * POI_scene_number : 0
             * POI_road :
             * POI_start_ID : asvsdad
             * POI_distance : 0
             */

            private String POI_end_ID;
            /**
             * An int tying the relation to a scene by number; the sample value is 0.
             */
            private int POI_scene_number;
            /**
             * In the sample this is an empty string rather than null, so code must treat an empty
             * road and a missing road as separate cases.
             */
            private String POI_road;
            private String POI_start_ID;
            /**
             * Held as an int, so only whole-number distances are stored; the sample value is 0.
             */
            private int POI_distance;

            public String getPOI_end_ID() {
                return POI_end_ID;
            }

            public void setPOI_end_ID(String POI_end_ID) {
                this.POI_end_ID = POI_end_ID;
            }

            public int getPOI_scene_number() {
                return POI_scene_number;
            }

            public void setPOI_scene_number(int POI_scene_number) {
                this.POI_scene_number = POI_scene_number;
            }

            public String getPOI_road() {
                return POI_road;
            }

            public void setPOI_road(String POI_road) {
                this.POI_road = POI_road;
            }

            public String getPOI_start_ID() {
                return POI_start_ID;
            }

            public void setPOI_start_ID(String POI_start_ID) {
                this.POI_start_ID = POI_start_ID;
            }

            public int getPOI_distance() {
                return POI_distance;
            }

            public void setPOI_distance(int POI_distance) {
                this.POI_distance = POI_distance;
            }
        }

        /**
         * An entry of the share-routine list. POI_order gives its place in the route, but the list
         * is stored in the order it was received and is never sorted here.
         */
        public static class DefineRegionShareRoutineListBean implements Serializable {
            /**
             * POI_order : 0
             * POI_type : 0
             * POI_name : 沧园
             * POI_longitude : 0
             * POI_latitude : 0
             * POI_sound : POI_name
             * POI_description : POI_description
             * POI_node : true
             */

            private int POI_order;
            /**
             * As in the point list, POI_type is an int with sample value 0 and no value meanings
             * defined in this class.
             */
            private int POI_type;
            private String POI_name;
            /**
             * The sample sends 0 for both coordinates of this entry, and an unset float field also
             * holds 0.0, so zero coordinates cannot tell a missing position from a sent one.
             */
            private float POI_longitude;
            private float POI_latitude;
            private String POI_sound;
            private String POI_description;
            /**
             * Unlike the other booleans in this file, this one is read through getPOI_node, with a
             * get prefix rather than is.
             */
            private boolean POI_node;

            public int getPOI_order() {
                return POI_order;
            }

            public void setPOI_order(int POI_order) {
                this.POI_order = POI_order;
            }

            public int getPOI_type() {
                return POI_type;
            }

            public void setPOI_type(int POI_type) {
                this.POI_type = POI_type;
            }

            public String getPOI_name() {
                return POI_name;
            }

            public void setPOI_name(String POI_name) {
                this.POI_name = POI_name;
            }

            public float getPOI_longitude() {
                return POI_longitude;
            }

            public void setPOI_longitude(float POI_longitude) {
                this.POI_longitude = POI_longitude;
            }

            public float getPOI_latitude() {
                return POI_latitude;
            }

            public void setPOI_latitude(float POI_latitude) {
                this.POI_latitude = POI_latitude;
            }

            public String getPOI_sound() {
                return POI_sound;
            }

            public void setPOI_sound(String POI_sound) {
                this.POI_sound = POI_sound;
            }

            public String getPOI_description() {
                return POI_description;
            }

            public void setPOI_description(String POI_description) {
                this.POI_description = POI_description;
            }

            public boolean getPOI_node() {
                return POI_node;
            }

            public void setPOI_node(boolean POI_node) {
                this.POI_node = POI_node;
            }
        }
    }
}
