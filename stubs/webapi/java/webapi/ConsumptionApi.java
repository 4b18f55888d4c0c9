// Part of the web API stand-in: consumption masters, serial and product look-ups, and consumption records.
package webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static webapi.AccountApi.list;
import static webapi.CatalogueApi.date;
import static webapi.WebApiServer.failure;
import static webapi.WebApiServer.obj;
import static webapi.WebApiServer.success;

/**
 * Registers the product-consumption routes on the given WebApiServer. Master lists and catalogue
 * pages are read from its tables, and consumption records are created, listed by date range, shown
 * and deleted in its consumptions table. row and name turn the ids stored in a record into display
 * names.
 */
final class ConsumptionApi {

    private static final String P = "ProductConsumption/";

    private ConsumptionApi() {
    }

    static void register(final WebApiServer api) {
        api.route(P + "GetTechnicianWiseHospitalList/DeviceType=Android", r -> success("arr", api.table("hospitals")));
        api.route(P + "GetHospitalWiseDoctorList/DeviceType=Android", r -> success("arr", list(api, "doctors", "distributorid", r.num("DistributorID"))));
        api.route(P + "GetCityWiseSalesPersonList/DeviceType=Android", r -> success("arr", list(api, "salespersons", "distributorid", r.num("DistributorID"))));
        api.route(P + "GetProductConsumptionTypeList/DeviceType=Android", r -> success("arr", api.table("consumptiontypes")));
        api.route("SchemeMaster/GetSchemesMaster/DeviceType=Android", r -> success("data", api.table("schemes")));
        api.route("Product", r -> {
            JsonArray catalogue = api.table("catalogue");
            int perPage = Math.max(1, r.num("numberofproductloadperpage"));
            int page = Math.max(1, r.num("pagenumber"));
            int last = Math.max(1, (catalogue.size() + perPage - 1) / perPage);
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * perPage; i < Math.min(catalogue.size(), page * perPage); i++) {
                rows.add(catalogue.get(i));
            }
            return obj("statuscode", "1", "message", "", "arr", rows, "current", page, "last", last, "pageCount", last);
        });
        api.route(P + "GetProductDetailFromSerial/DeviceType=Android", r -> {
            JsonObject serial = api.first("serials", "serial", r.str("SerailNumber"));
            if (serial == null) {
                return failure("Unknown serial number.");
            }
            JsonObject product = api.first("catalogue", "productid", serial.get("productid").getAsInt());
            return success("arr", obj("companyproductcode", product.get("companyproductcode"), "batchno", serial.get("batchno"),
                    "itemname", product.get("productname"), "itemdescription", product.get("productdescription"), "sizename", product.get("sizename"),
                    "sizeid", product.get("sizeid"), "itemid", product.get("productid")));
        });
        api.route(P + "GetSearchedProductList/DeviceType=Android", r -> {
            String search = r.str("SearchString").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement element : api.table("catalogue")) {
                JsonObject product = element.getAsJsonObject();
                if (product.get("companyproductcode").getAsString().toLowerCase().contains(search)
                        || product.get("productname").getAsString().toLowerCase().contains(search)) {
                    found.add(obj("itemname", product.get("productname"), "remark", product.get("productdescription"), "sizename", product.get("sizename"),
                            "companyproductcode", product.get("companyproductcode"), "sizeid", product.get("sizeid"), "itemid", product.get("productid")));
                }
            }
            return found.size() > 0 ? success("arr", obj("productData", found)) : failure("No product found.");
        });
        api.route(P + "SaveProductConsumptionDetail/DeviceType=Android", r -> {
            for (String field : new String[]{"ProductSerial", "ConsumptionDate", "PatientName"}) {
                if (r.str(field).isEmpty()) {
                    return failure(field + " is required.");
                }
            }
            if (r.num("ItemId") == 0 || r.num("HospitalID") == 0 || r.num("ClientId") == 0 || r.num("SalesPersonId") == 0 || r.num("ConsumptionTypeID") == 0) {
                return failure("Product, hospital, doctor, sales person and consumption type are required.");
            }
            JsonObject record = api.first("consumptions", "productconsumptionid", r.num("ProductConsumptionId"));
            for (JsonObject other : api.where("consumptions", "ProductSerial", r.str("ProductSerial"))) {
                if (other != record) {
                    return failure("This serial number is already consumed.");
                }
            }
            if (record == null) {
                record = obj("productconsumptionid", api.nextId("consumptions", "productconsumptionid", 7001));
                api.table("consumptions").add(record);
            }
            for (String field : new String[]{"UserID", "ProductSerial", "ItemId", "SizeId", "BatchNo", "MFDDate", "ExpiryDate", "HospitalID", "ClientId",
                    "SalesPersonId", "ConsumptionDate", "PatientName", "ConsumptionTypeID", "AgainstPrimarySales", "QREntry", "IPNo", "SchemeID", "SchemeName"}) {
                record.add(field, r.get(field));
            }
            return success();
        });
        api.route(P + "GetProductConsumptionListMobile/DeviceType=Android", r -> {
            Date from = date(r.str("startdate"));
            Date to = date(r.str("enddate"));
            JsonArray mine = new JsonArray();
            for (JsonObject record : api.where("consumptions", "UserID", r.num("UserID"))) {
                Date consumed = date(record.get("ConsumptionDate").getAsString());
                if (!consumed.before(from) && !consumed.after(to)) {
                    mine.add(row(api, record));
                }
            }
            if (mine.size() == 0) {
                return obj("statuscode", "false", "message", "No record found.");
            }
            int perPage = Math.max(1, r.num("noofrecords"));
            int page = Math.max(1, r.num("pagenumber"));
            int last = (mine.size() + perPage - 1) / perPage;
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * perPage; i < Math.min(mine.size(), page * perPage); i++) {
                rows.add(mine.get(i));
            }
            return obj("statuscode", "true", "message", "", "arr", rows, "currentpage", page, "lastpage", last, "nextpage", Math.min(page + 1, last));
        });
        api.route(P + "CheckProductConsumptionValidity/DeviceType=Android", r ->
                api.first("consumptions", "productconsumptionid", r.num("ProductConsumptionId")) != null ? success() : failure("This record no longer exists."));
        api.route(P + "DeleteProductConsumptionDetail/DeviceType=Android", r -> {
            JsonObject record = api.first("consumptions", "productconsumptionid", r.num("ProductConsumptionId"));
            return record != null && api.table("consumptions").remove(record) ? success("data", obj("message", "Record deleted successfully."))
                    : failure("This record no longer exists.");
        });
        api.route(P + "GetProductConsumptionDetail/DeviceType=Android", r -> {
            JsonObject record = api.first("consumptions", "productconsumptionid", r.num("ProductConsumptionId"));
            if (record == null) {
                return failure("This record no longer exists.");
            }
            JsonObject product = api.first("catalogue", "productid", record.get("ItemId").getAsInt());
            JsonObject row = row(api, record);
            return success("arr", obj("qrentry", record.get("QREntry"), "productserial", record.get("ProductSerial"),
                    "productcode", product.get("companyproductcode"), "againstprimarysales", record.get("AgainstPrimarySales"), "batchno", record.get("BatchNo"),
                    "sizevalue", product.get("sizename"), "sizeid", record.get("SizeId"), "mfddate", format(record.get("MFDDate"), "MMM/yyyy"),
                    "expirydate", format(record.get("ExpiryDate"), "MMM/yyyy"), "itemid", record.get("ItemId"), "itemname", product.get("productname"),
                    "itemdescription", product.get("productdescription"), "hospitalid", record.get("HospitalID"), "hospitalname", row.get("hospitalname"),
                    "doctorname", row.get("doctorname"), "doctorid", record.get("ClientId"), "salesperson", row.get("salespersonname"),
                    "salespersonid", record.get("SalesPersonId"), "consumptiondate", format(record.get("ConsumptionDate"), "yyyy/MM/dd"),
                    "patientname", record.get("PatientName"), "consumptiontypeid", record.get("ConsumptionTypeID"),
                    "consumptionname", row.get("consumptiontypename"), "ipno", record.get("IPNo"), "schemeid", record.get("SchemeID"),
                    "schemename", record.get("SchemeName")));
        });
    }

    /** One consumption as the list shows it, with the names of its product, hospital, doctor and so on. */
    private static JsonObject row(WebApiServer api, JsonObject record) {
        // Every row is marked iseditable and sync as true here, whatever the record holds.
        return obj("productconsumptionid", record.get("productconsumptionid"), "productserial", record.get("ProductSerial"),
                "consumptiondate", record.get("ConsumptionDate"), "itemname", name(api, "catalogue", "productid", record.get("ItemId"), "productname"),
                "hospitalname", name(api, "hospitals", "distributorid", record.get("HospitalID"), "distributorname"),
                "doctorname", name(api, "doctors", "clientid", record.get("ClientId"), "clientname"), "patientname", record.get("PatientName"),
                "salespersonname", name(api, "salespersons", "personid", record.get("SalesPersonId"), "personname"),
                "consumptiontypename", name(api, "consumptiontypes", "consumptiontypeid", record.get("ConsumptionTypeID"), "consumptiontypename"),
                "iseditable", true, "sync", true, "ipno", record.get("IPNo"), "schemeid", record.get("SchemeID"), "schemename", record.get("SchemeName"));
    }

    private static String name(WebApiServer api, String table, String field, JsonElement id, String nameField) {
        JsonObject row = id == null || id.isJsonNull() ? null : api.first(table, field, id.getAsString());
        return row == null ? "" : row.get(nameField).getAsString();
    }

    private static String format(JsonElement date, String pattern) {
        if (date.getAsString().isEmpty()) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date(date.getAsString()));
    }
}
