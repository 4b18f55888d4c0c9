/*
 * Holds one scheme's id and name as a row, set only through the two-argument constructor and read
 * through getters; the empty constructor lets the library build rows when loading.
 */
package evrano.cloudapp.net.cpsservices.DatabaseManager;

import com.reactiveandroid.Model;

public class TabSchemeMaster extends Model {

    private int SchemeID;
    private String SchemeName;

    public TabSchemeMaster() {
    }

    public TabSchemeMaster(int schemeID, String schemeName) {
        SchemeID = schemeID;
        SchemeName = schemeName;
    }

    public int getSchemeID() {
        return SchemeID;
    }

    public String getSchemeName() {
        return SchemeName;
    }
}
