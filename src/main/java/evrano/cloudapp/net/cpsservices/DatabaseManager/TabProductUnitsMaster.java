package evrano.cloudapp.net.cpsservices.DatabaseManager;

import com.reactiveandroid.Model;

/**
 * Table of product units. It is registered with the database but nothing fills or reads it.
 */
public class TabProductUnitsMaster extends Model {
}
