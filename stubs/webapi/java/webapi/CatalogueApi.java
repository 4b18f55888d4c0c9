// Part of the web API stand-in: dashboard lists, FAQs, notifications, catalogue, cart, addresses and orders.
package webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static webapi.AccountApi.list;
import static webapi.WebApiServer.failure;
import static webapi.WebApiServer.obj;
import static webapi.WebApiServer.success;

/**
 * Registers the catalogue, cart, address and order routes on the given WebApiServer, and the
 * handlers change its tables in place. An order placed through SaveOrderWithSignatureMitsu removes
 * that user's cart lines and adds order lines, which GetOrderHistory lists and CancelOrder marks
 * as cancelled.
 */
final class CatalogueApi {

    private CatalogueApi() {
    }

    static void register(final WebApiServer api) {
        api.route("service/ServiceDepartmentList", r -> obj("statuscode", "true", "message", "", "arr", api.table("departments")));
        api.route("DiagnoApp/ItemCategoryList/DeviceType=Android", r -> success("arrData", api.table("categories")));
        api.route("FAQ/GetFAQCategory/DeviceType=Android", r -> success("dataArr", api.table("faqcategories")));
        api.route("FAQ/GetFAQQuestion/DeviceType=Android", r -> {
            JsonArray questions = new JsonArray();
            for (JsonObject question : api.where("faqquestions", "faqcategoryid", r.num("FAQCategoryID"))) {
                questions.add(obj("questionid", question.get("questionid"), "questionname", question.get("questionname")));
            }
            return success("dataArr", questions);
        });
        api.route("FAQ/GetFAQAnswer/DeviceType=Android", r -> {
            JsonObject question = api.first("faqquestions", "questionid", r.num("FAQQuestionID"));
            return question == null ? failure("No answer found.")
                    : success("data", obj("answer", question.get("answer"), "imageLists", question.get("imageLists")));
        });
        api.route("GetNotificationList/DeviceType=Android", r -> {
            JsonArray mine = list(api, "notifications", "personid", r.str("personid"));
            int perPage = Math.max(1, r.num("noofrecords"));
            int page = Math.max(1, r.num("pagenumber"));
            int last = Math.max(1, (mine.size() + perPage - 1) / perPage);
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * perPage; i < Math.min(mine.size(), page * perPage); i++) {
                rows.add(mine.get(i));
            }
            return obj("statuscode", "1", "message", "", "arr_data", rows, "current", page, "totalCount", last, "next", Math.min(page + 1, last));
        });

        api.route("GetCustomerProduct", r -> {
            JsonArray products = list(api, "customerproducts", "clientid", r.str("customerid"));
            return obj("statuscode", products.size() > 0 ? "1" : "0", "message", "", "arr", products);
        });
        api.route("ProductSpecification", r -> {
            if (r.get("clientid").isJsonNull()) {
                return obj("configDataArrayList", list(api, "specifications", "itemid", r.str("ItemId")),
                        "itemRateChartArrayList", list(api, "ratechart", "itemid", r.str("ItemId")));
            }
            JsonArray specifications = new JsonArray();
            JsonObject item = api.first("items", "itemid", r.str("itemid"));
            if (item != null) {
                specifications = item.getAsJsonArray("itemSpecifications");
            }
            return obj("statuscode", specifications.size() > 0 ? "1" : "0", "message", "", "arr", specifications);
        });
        api.route("SaveVisitorProduct", r -> {
            try {
                JsonArray detail = new JsonParser().parse(r.str("ProductDetail")).getAsJsonArray();
                if (r.str("AccountId").isEmpty() || detail.size() == 0) {
                    return obj("Message", "Account and product are required.");
                }
                api.table("visitorproducts").add(obj("AccountId", r.str("AccountId"), "CustomerName", r.str("CustomerName"), "ProductDetail", detail));
                return obj("Message", "Save Successfully");
            } catch (RuntimeException e) {
                return obj("Message", "The product detail is not valid.");
            }
        });
        api.route("DiagnoApp/GetProductInformation/DeviceType=Android", r -> {
            JsonObject item = api.first("items", "itemid", r.str("ProductId"));
            return item == null ? failure("No product found.") : success("data", obj("itemdescription", item.get("itemdescription"),
                    "otherspecification", item.get("otherspecification"), "itemImages", item.get("itemImages"), "itemSpecifications", item.get("itemSpecifications")));
        });
        api.route("DiagnoApp/ItemSubCategoryList/DeviceType=Android", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement element : api.table("items")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("itemname").getAsString().toLowerCase().contains(r.str("SearchString").toLowerCase())
                        && matches(item, "categoryid", r.num("categoryid")) && matches(item, "groupid", r.num("groupid"))
                        && matches(item, "subgroupid", r.num("subgroupid"))) {
                    JsonObject category = api.first("categories", "categoryid", item.get("categoryid").getAsInt());
                    found.add(obj("itemid", item.get("itemid"), "itemname", item.get("itemname"), "itemcode", item.get("itemcode"),
                            "categoryname", category.get("categoryname")));
                }
            }
            return success("arr_data", found);
        });
        api.route("DiagnoApp/ItemGroupList/DeviceType=Android", r -> success("arrayList", list(api, "groups", "categoryid", r.num("categoryid"))));
        api.route("DiagnoApp/ItemSubGroupList/DeviceType=Android", r -> success("arrayList", list(api, "subgroups", "groupid", r.num("groupid"))));

        api.route("Mitsu/GetCartData/DeviceType=Android", r -> {
            JsonArray lines = new JsonArray();
            for (JsonObject line : api.where("cart", "userid", r.str("userid"))) {
                JsonObject copy = line.deepCopy();
                copy.addProperty("amount", line.get("rate").getAsDouble() * line.get("quantity").getAsInt());
                lines.add(copy);
            }
            JsonObject address = defaultAddress(api, r.str("userid"));
            return success("data", obj("isaddresschanged", false, "arr_cartdata", lines.size() > 0 ? lines : null,
                    "defaultaddress", address == null ? "" : describe(address),
                    "stateid", address == null ? 0 : address.get("stateid").getAsInt(), "cityid", address == null ? 0 : address.get("cityid").getAsInt()));
        });
        api.route("Mitsu/UpdateCart", r -> {
            JsonObject line = api.first("cart", "cartid", r.num("cartid"));
            if (line == null || r.num("quantity") < 1) {
                return failure("This cart line can not be updated.");
            }
            line.addProperty("quantity", r.num("quantity"));
            return success();
        });
        api.route("Mitsu/RemoveFromCart", r -> {
            JsonObject line = api.first("cart", "cartid", r.num("cartid"));
            return line != null && api.table("cart").remove(line) ? success() : failure("This cart line does not exist.");
        });
        api.route("SaveOrderWithSignatureMitsu", r -> {
            JsonObject order = new JsonParser().parse(r.str("data")).getAsJsonObject();
            String user = order.get("clientid").getAsString();
            JsonArray lines = order.getAsJsonArray("customerorder");
            if (lines == null || lines.size() == 0 || order.get("shippingaddress").getAsString().trim().isEmpty()) {
                return obj("statuscode", "0", "message", "An order needs products and a shipping address.");
            }
            String orderId = "ORD" + api.nextId("orderheaders", "number", 1001);
            api.table("orderheaders").add(obj("number", Integer.parseInt(orderId.substring(3)), "orderid", orderId, "clientid", user,
                    "totalamount", order.get("totalamount"), "shippingaddress", order.get("shippingaddress"), "distributorid", order.get("distributorid")));
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
            for (JsonElement element : lines) {
                JsonObject line = element.getAsJsonObject();
                JsonObject product = api.first("items", "itemid", line.get("productid").getAsString());
                api.table("orders").add(obj("orderdetailid", api.nextId("orders", "orderdetailid", 5001), "orderid", orderId, "clientid", user,
                        "productname", product == null ? line.get("productid").getAsString() : product.get("itemname").getAsString(),
                        "orderdate", today, "quantity", line.get("quantity").getAsInt(), "amount", line.get("amount").getAsDouble(),
                        "orderstatus", "Pending", "isorderdeletable", true));
            }
            for (JsonObject cartLine : api.where("cart", "userid", user)) {
                api.table("cart").remove(cartLine);
            }
            JsonArray ids = new JsonArray();
            ids.add(obj("orderid", orderId));
            return obj("statuscode", "1", "message", "Order placed.", "arr_data", ids);
        });
        api.route("Mitsu/GetDistributorList/DeviceType=Android", r -> {
            JsonArray found = new JsonArray();
            for (JsonObject distributor : api.where("distributors", "stateid", r.num("stateid"))) {
                if (distributor.get("cityid").getAsInt() == r.num("cityid")) {
                    found.add(distributor);
                }
            }
            return success("arr_data", found);
        });

        api.route("Service/CustomerAddressList/DeviceType=Android", r -> success("arr_data", list(api, "addresses", "clientid", r.str("clientid"))));
        api.route("Service/deleteAddress/DeviceType=Android", r -> {
            JsonObject address = api.first("addresses", "addressid", r.str("addressid"));
            return address != null && api.table("addresses").remove(address) ? success() : failure("This address does not exist.");
        });
        api.route("Service/AddressTypeList/DeviceType=Android", r -> success("arr_data", api.table("addresstypes")));
        api.route("Service/AddAddress", r -> {
            JsonObject type = api.first("addresstypes", "addresstypeid", r.str("addresstypeid"));
            JsonObject state = api.first("states", "stateid", r.str("stateid"));
            JsonObject city = api.first("cities", "cityid", r.str("cityid"));
            if (type == null || state == null || city == null || r.str("address1").isEmpty()) {
                return failure("Type, address, state and city are required.");
            }
            JsonObject address = api.first("addresses", "addressid", r.str("addressid"));
            if (address == null) {
                address = obj("addressid", String.valueOf(api.nextId("addresses", "addressid", 301)), "clientid", r.str("clientid"), "isdefault", false);
                api.table("addresses").add(address);
            }
            for (String field : new String[]{"addresstypeid", "address1", "address2", "stateid", "cityid", "areaname", "pincode"}) {
                address.addProperty(field, r.str(field));
            }
            address.add("addresstypename", type.get("addresstypename"));
            address.add("statename", state.get("statename"));
            address.add("cityname", city.get("cityname"));
            return success();
        });

        api.route("Mitsu/GetOrderHistory/DeviceType=Android", r -> {
            JsonArray found = new JsonArray();
            Date from = date(r.str("startdate"));
            Date to = date(r.str("enddate"));
            for (JsonObject order : api.where("orders", "clientid", r.str("personid"))) {
                Date ordered = date(order.get("orderdate").getAsString());
                if (!ordered.before(from) && !ordered.after(to)) {
                    found.add(order);
                }
            }
            return found.size() > 0 ? success("arr_data", found) : failure("No order found.");
        });
        api.route("ReasonCodeList/GetReasonCodeList/DeviceType=Android", r -> success("arr_data", api.table("reasoncodes")));
        api.route("DiagnoApp/CancelOrder/DeviceType=Android", r -> {
            JsonObject order = api.first("orders", "orderdetailid", r.num("orderdetailid"));
            if (order == null || !order.get("isorderdeletable").getAsBoolean() || r.num("ReasonCodeId") == 0) {
                return failure("This order can not be cancelled.");
            }
            order.addProperty("orderstatus", "Cancelled");
            order.addProperty("isorderdeletable", false);
            order.addProperty("reasoncodeid", r.num("ReasonCodeId"));
            order.addProperty("remark", r.str("Remark"));
            return success();
        });
    }

    private static boolean matches(JsonObject item, String field, int wanted) {
        return wanted == 0 || item.get(field).getAsInt() == wanted;
    }

    private static JsonObject defaultAddress(WebApiServer api, String clientid) {
        for (JsonObject address : api.where("addresses", "clientid", clientid)) {
            if (address.get("isdefault").getAsBoolean()) {
                return address;
            }
        }
        return null;
    }

    private static String describe(JsonObject address) {
        return address.get("address1").getAsString() + ", " + address.get("address2").getAsString() + ", " + address.get("areaname").getAsString()
                + ", " + address.get("cityname").getAsString() + " " + address.get("pincode").getAsString() + ", " + address.get("statename").getAsString();
    }

    /** A date sent as yyyy-MM-dd or yyyy-M-d. */
    static Date date(String text) {
        try {
            return new SimpleDateFormat("yyyy-M-d", Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date: " + text);
        }
    }
}
