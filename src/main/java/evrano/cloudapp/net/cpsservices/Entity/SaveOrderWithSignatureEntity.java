/*
 * Header and line values are all Strings, including amounts, ids, dates and flags, so callers
 * format numbers themselves. For example, a total of 1250.5 is passed as "1250.5", and nothing
 * here checks that it parses. The header holds who ordered (client, customer, creator), the
 * shipping and billing addresses with addressid, and the totals (total, discount, tax, shipping
 * charge). The order lines are in customerorder.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

/**
 * Body of SaveOrderWithSignatureMitsu: the order header and its lines.
 */
public class SaveOrderWithSignatureEntity {
    public String orderid;
    public String companyid;
    public String distributorid;
    public String deliverydate;
    public String remarks;
    public String signature;
    public String totalamount;
    public String discountamount;
    public String orderdate;
    public String taxamount;
    public String shippingcharge;
    public String clientid;
    public String ponumber;
    public String appname;
    public String ordertype;
    public String createdby;
    public String statusid;
    public String customerid;
    public String shippingaddress;
    public String devicetype;
    public String addressid;
    public String billingaddress;
    public String isactive;
    /**
     * The lines are kept apart from the header totals, and nothing here checks that totalamount
     * equals the sum of the lines' amount.
     */
    public ArrayList<CustomerOrder> customerorder;

    /**
     * Every field starts null, including customerorder, for filling one by one.
     */
    public SaveOrderWithSignatureEntity() {
    }

    /**
     * Takes all 24 values in field order. Every parameter but the last is a String, so the
     * compiler cannot catch two swapped arguments, for example discountamount and orderdate passed
     * the other way round.
     */
    public SaveOrderWithSignatureEntity(String orderid, String companyid, String distributorid, String deliverydate,
            String remarks, String signature, String totalamount, String discountamount, String orderdate,
            String taxamount, String shippingcharge, String clientid, String ponumber, String appname,
            String ordertype, String createdby, String statusid, String customerid, String shippingaddress,
            String devicetype, String addressid, String billingaddress, String isactive,
            ArrayList<CustomerOrder> customerorder) {
        this.orderid = orderid;
        this.companyid = companyid;
        this.distributorid = distributorid;
        this.deliverydate = deliverydate;
        this.remarks = remarks;
        this.signature = signature;
        this.totalamount = totalamount;
        this.discountamount = discountamount;
        this.orderdate = orderdate;
        this.taxamount = taxamount;
        this.shippingcharge = shippingcharge;
        this.clientid = clientid;
        this.ponumber = ponumber;
        this.appname = appname;
        this.ordertype = ordertype;
        this.createdby = createdby;
        this.statusid = statusid;
        this.customerid = customerid;
        this.shippingaddress = shippingaddress;
        this.devicetype = devicetype;
        this.addressid = addressid;
        this.billingaddress = billingaddress;
        this.isactive = isactive;
        this.customerorder = customerorder;
    }

    /**
     * One order line: product, unit, quantity, rate, amount, discount, tax, remarks and an
     * isactive flag, again all Strings.
     */
    public static class CustomerOrder {
        public String discountamount;
        public String taxamount;
        public String isactive;
        public String amount;
        public String quantity;
        public String rate;
        public String productid;
        public String remarks;
        public String unitid;

        public CustomerOrder() {
        }

        /**
         * Arguments follow the field order above, which begins with discountamount, taxamount and
         * isactive rather than productid. All nine are Strings, so passing quantity and rate in
         * reverse still compiles.
         */
        public CustomerOrder(String discountamount, String taxamount, String isactive, String amount, String quantity,
                String rate, String productid, String remarks, String unitid) {
            this.discountamount = discountamount;
            this.taxamount = taxamount;
            this.isactive = isactive;
            this.amount = amount;
            this.quantity = quantity;
            this.rate = rate;
            this.productid = productid;
            this.remarks = remarks;
            this.unitid = unitid;
        }
    }
}
