/*
 * Holds one page of notifications and its paging numbers, read through getters. Each row has a
 * numeric id, a title, a description and a creation time kept as text.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

/**
 * One page of the notification list; current, next and totalCount are page numbers.
 */
public class GetNotificationListEntity extends BaseEntity {
    public ArrayList<Data> arr_data;
    public int current;
    public int totalCount;
    /**
     * A primitive int, so an absent value reads as 0, the same as a real 0.
     */
    public int next;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getNext() {
        return next;
    }

    public static class Data {
        public int notificationid;
        public String title;
        public String description;
        /**
         * Kept as the text received; nothing here parses it.
         */
        public String createdon;

        public int getNotificationid() {
            return notificationid;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCreatedon() {
            return createdon;
        }
    }
}
