// Part of the web API stand-in: service calls, service history and adding a customer's product.
package webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static webapi.AccountApi.list;
import static webapi.WebApiServer.failure;
import static webapi.WebApiServer.obj;
import static webapi.WebApiServer.success;

final class ServiceApi {

    private ServiceApi() {
    }

    static void register(final WebApiServer api) {
        api.route("GetCallReason", r -> success("arr_data", api.table("callreasons")));
        api.route("SaveServiceCallEntry", r -> {
            JsonObject reason = api.first("callreasons", "callreasonid", r.num("callreasonid"));
            JsonObject department = api.first("departments", "ServiceDepartmentId", r.num("servicedepartmentid"));
            JsonObject product = null;
            for (JsonObject owned : api.where("customerproducts", "clientid", r.str("clientid"))) {
                if (owned.get("clientmachineno").getAsString().equals(r.str("clientmachineno"))) {
                    product = owned;
                }
            }
            if (reason == null || department == null || product == null || r.str("problem").isEmpty()) {
                return obj("statuscode", "0", "message", "Product, department, reason and problem are required.", "arr", new JsonArray());
            }
            JsonObject call = obj("callid", api.nextId("servicecalls", "callid", 1), "clientid", r.str("clientid"), "itemname", product.get("itemname"),
                    "pickdate", r.str("pickdate"), "picktime", r.str("picktime"), "complainttype", department.get("ServiceDepartmentName"),
                    "problemreason", reason.get("callreasonname"), "problem", r.str("problem"), "status", "Open");
            api.table("servicecalls").add(call);
            JsonArray saved = new JsonArray();
            saved.add(call);
            return obj("statuscode", "1", "message", "Saved", "arr", saved);
        });
        api.route("GetCustomerComplainLiveList", r -> {
            JsonArray calls = list(api, "servicecalls", "clientid", r.str("personid"));
            return obj("statuscode", calls.size() > 0 ? "1" : "0", "message", "", "arr", calls);
        });
        api.route("GetCustomerServiceHistory", r -> {
            JsonArray history = list(api, "servicehistory", "clientid", r.str("clientid"));
            return obj("statuscode", history.size() > 0 ? "1" : "0", "message", "", "arr", history);
        });
        api.route("GetCategory", r -> obj("statuscode", "1", "message", "", "arr", api.table("categories")));
        api.route("GetCategoryWiseMake", r -> obj("statuscode", "1", "message", "", "arr", list(api, "makes", "categoryid", r.str("categoryid"))));
        api.route("GetCategoryItems", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject item : api.where("items", "categoryid", r.num("categoryid"))) {
                if (r.str("makeid").equals("0") || item.get("makeid").getAsString().equals(r.str("makeid"))) {
                    items.add(obj("itemid", item.get("itemid"), "itemname", item.get("itemname")));
                }
            }
            return obj("statuscode", "1", "message", "", "arr", items);
        });
        api.route("Service/PurchaseFromList/DeviceType=Android", r -> {
            JsonArray dealers = new JsonArray();
            for (JsonElement dealer : api.table("dealers")) {
                if (dealer.getAsJsonObject().get("purchasefrom").getAsString().toLowerCase().startsWith(r.str("searchstring").toLowerCase())) {
                    dealers.add(dealer);
                }
            }
            return success("arr_data", dealers);
        });
        api.route("service/CallTypeList", r -> obj("statuscode", "true", "message", "", "arr", api.table("calltypes")));
        api.route("Service/AddProduct", r -> {
            JsonObject item = api.first("items", "itemid", r.str("productid"));
            if (item == null || r.str("productserialno").isEmpty()) {
                return failure("Product and serial number are required.");
            }
            for (JsonObject owned : api.where("customerproducts", "clientid", r.str("clientid"))) {
                if (owned.get("serialno").getAsString().equalsIgnoreCase(r.str("productserialno"))) {
                    return failure("This serial number is already registered.");
                }
            }
            api.table("customerproducts").add(obj("clientid", r.str("clientid"), "itemid", r.str("productid"), "itemname", item.get("itemname"),
                    "isspare", false, "calltypeid", r.str("calltypeid"), "clientmachineno", r.str("productserialno"), "vendormachineno", "",
                    "serialno", r.str("productserialno"), "makeid", r.str("makeid"), "purchasefrom", r.str("purchasefrom"),
                    "purchasedate", r.str("purchasedate")));
            return success();
        });
        api.route("SaveChargeableProduct", r -> {
            api.table("chargeableproducts").add(r.body);
            return obj("statuscode", "1", "message", "Saved");
        });
    }
}
