package evrano.cloudapp.net.cpsservices.DatabaseManager;

import java.io.Serializable;

/**
 * A product line of ProductCartActivity's list: the product and how many of it.
 */
public class TabProductData implements Serializable {

    public String productname;
    public int quantity;
}
