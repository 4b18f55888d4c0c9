package evrano.cloudapp.net.cpsservices.DatabaseManager;

import com.meltetec.Model;

/**
 * Table of product units. It is registered with the database but nothing fills or reads it.
 */
public class TabProductUnitsMaster extends Model {
}
