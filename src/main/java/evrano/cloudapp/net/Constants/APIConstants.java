/*
 * Holds fixed app-wide string values (app name, order type and code, a customer company id, an
 * order-from type, an about-us URL) and a latitude and longitude pair as boxed Doubles.
 */
package evrano.cloudapp.net.Constants;

public class APIConstants {
    public static final String APP_NAME = "TrueColors";
    public static final String ORDER_TYPE = "CO";
    public static final String CUSTOMER_COMPANY_ID = "166";
    public static final String ORDER_CODE = "Customer Order";
    public static final String ORDER_FROM_TYPE = "";

    public static final String ABOUT_US_URL = "";

    public static final Double Latitude = 21.178091;
    public static final Double Longitude = 72.831733;
}
