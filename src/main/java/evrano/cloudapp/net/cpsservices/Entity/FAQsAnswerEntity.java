/*
 * Holds one FAQ answer: its text plus a list of images, each given by a path string, under the
 * boolean-status base.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class FAQsAnswerEntity extends BaseNewEntity {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String answer;
        /**
         * Each entry wraps a single imagepath string, so showing the images means reading that
         * field from each element in turn.
         */
        public ArrayList<ImageList> imageLists;

        public String getAnswer() {
            return answer;
        }

        public ArrayList<ImageList> getImageLists() {
            return imageLists;
        }

        public static class ImageList {
            public String imagepath;

            public String getImagepath() {
                return imagepath;
            }
        }
    }
}
