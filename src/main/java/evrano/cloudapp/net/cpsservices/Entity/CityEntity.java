/*
 * Holds cities under the text-status base response, each a text id and a name read through
 * getters.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class CityEntity extends BaseEntity {
    public ArrayList<CityData> arr_data;

    public ArrayList<CityData> getArr_data() {
        return arr_data;
    }

    /**
     * Ids are strings here, unlike the int cityid in CustomerListEntity and GetCartDataEntity.
     */
    public static class CityData {
        public String cityid;
        public String cityname;

        public String getCityid() {
            return cityid;
        }

        public String getCityname() {
            return cityname;
        }
    }
}
