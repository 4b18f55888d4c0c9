package evrano.cloudapp.net.cpsservices.DatabaseManager;

import com.reactiveandroid.Model;

/**
 * Table of units of measure. It is registered with the database but nothing fills or reads it.
 */
public class TabUnitOfMeasureMaster extends Model {
}
