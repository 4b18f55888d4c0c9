/*
 * Holds FAQ questions as numeric id and text pairs. Rows are Serializable, so a chosen question
 * can go into a Bundle or Intent extra.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FAQsQuestionEntity extends BaseNewEntity {
    public ArrayList<Data> dataArr;

    public ArrayList<Data> getDataArr() {
        return dataArr;
    }

    public static class Data implements Serializable {
        public int questionid;
        public String questionname;

        public int getQuestionid() {
            return questionid;
        }

        public String getQuestionname() {
            return questionname;
        }
    }
}
