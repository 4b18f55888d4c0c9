// Part of the web API stand-in: login, registration, OTPs, passwords, mobile number, support contacts.
package webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static webapi.WebApiServer.failure;
import static webapi.WebApiServer.obj;
import static webapi.WebApiServer.success;

/**
 * Registers the account routes on the WebApiServer it is given. Each handler reads request fields
 * through r and answers from, or writes into, that server's tables, so a customer registered or
 * changed by one call is what later login, OTP and password calls see.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(final WebApiServer api) {
        api.route("CustomerLogin", r -> {
            JsonObject customer = api.first("customers", "contactnum", r.str("mobileno"));
            if (customer == null || !customer.get("password").getAsString().equals(r.str("password"))) {
                return obj("statuscode", "0", "message", "Invalid mobile number or password", "data", new JsonArray());
            }
            JsonObject data = customer.deepCopy();
            data.remove("password");
            JsonArray list = new JsonArray();
            list.add(data);
            return obj("statuscode", "1", "message", "Login Successful", "data", list);
        });
        api.route("Service/RegisterCustomer/DeviceType=Android", r -> {
            JsonObject registered = api.first("customers", "contactnum", r.str("contactnum"));
            if (registered != null && r.str("password").isEmpty()) {
                // The profile form (update mode) sends no password: it updates the customer of that number.
                for (String field : new String[]{"clientname", "email", "dob"}) {
                    registered.addProperty(field, r.str(field));
                }
                return success();
            }
            if (registered != null) {
                return failure("This mobile number is already registered.");
            }
            int id = 501;
            for (JsonElement customer : api.table("customers")) {
                id = Math.max(id, customer.getAsJsonObject().get("clientid").getAsInt() + 1);
            }
            api.table("customers").add(obj("clientid", String.valueOf(id), "clientname", r.str("clientname"), "contactnum", r.str("contactnum"),
                    "password", r.str("password"), "email", r.str("email"), "clientaddress", r.str("address1"), "clientaddress2", r.str("address2"),
                    "companyid", r.str("companyid"), "branchname", "", "branchid", "", "dob", r.str("dob"), "childcompany", new JsonArray()));
            return success();
        });
        api.route("DiagnoApp/SendOTPAndSMS/DeviceType=Android", r -> {
            String mobile = r.str("mobile");
            if (!mobile.matches("[0-9]{10}")) {
                return failure("Please give a valid mobile number.");
            }
            JsonObject customer = api.first("customers", "contactnum", mobile);
            String type = r.str("RequestType");
            if (type.equals("ChangePass") && customer == null) {
                return failure("This mobile number is not registered.");
            }
            if (!type.equals("ChangePass") && customer != null) {
                return failure("This mobile number is already registered.");
            }
            String otp = String.valueOf(1000 + api.random.nextInt(9000));
            api.table("otps").add(obj("mobile", mobile, "otp", otp, "type", type));
            return success("data", obj("otpcode", otp, "personid", customer == null ? "" : customer.get("clientid").getAsString()));
        });
        api.route("User/UpdateUserName/DeviceType=Android", r -> {
            JsonObject customer = api.first("customers", "clientid", r.str("personid"));
            if (customer == null) {
                return failure("Unknown person.");
            }
            if (api.first("customers", "contactnum", r.str("NewUserName")) != null) {
                return failure("This mobile number is already registered.");
            }
            customer.addProperty("contactnum", r.str("NewUserName"));
            return success();
        });
        api.route("CustomerChangePassword", r -> {
            JsonObject customer = api.first("customers", "clientid", r.str("customerid"));
            if (customer == null) {
                return obj("statuscode", "0", "message", "Unknown customer.");
            }
            if (!r.str("oldpassword").isEmpty() && !customer.get("password").getAsString().equals(r.str("oldpassword"))) {
                return obj("statuscode", "0", "message", "The old password is wrong.");
            }
            customer.addProperty("password", r.str("newpassword"));
            return obj("statuscode", "1", "message", "Password changed.");
        });
        // No mail is sent here. The reply only tells whether some customer has this email.
        api.route("ForgetPassword", r -> api.first("customers", "email", r.str("email")) == null
                ? obj("statuscode", "0", "message", "This email is not registered.")
                : obj("statuscode", "1", "message", "A mail has been sent."));
        api.route("InstallApp/SaveDeviceInstallationInfo/DeviceType=Android", r -> {
            api.table("installations").add(r.body);
            return success();
        });
        api.route("IphoneUpdateLoginHistory", r -> {
            api.table("loginhistory").add(obj("personid", r.str("PersonID"), "action", r.str("Action")));
            return success();
        });
        api.route("DiagnoApp/SearchCustomerList/DeviceType=Android", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement distributor : api.table("distributors")) {
                String name = distributor.getAsJsonObject().get("distributorname").getAsString();
                if (name.toLowerCase().contains(r.str("SearchString").toLowerCase())) {
                    found.add(distributor);
                }
            }
            return success("dataArr", found);
        });
        api.route("State", r -> obj("statuscode", "1", "arr_data", api.table("states")));
        api.route("City", r -> obj("statuscode", "1", "arr_data", list(api, "cities", "stateid", r.str("StateId"))));
        api.route("DiagnoApp/SaveUserRegistration/DeviceType=Android", r -> {
            if (r.str("mobileno").isEmpty() || r.str("FullName").isEmpty()) {
                return failure("Name and mobile number are required.");
            }
            api.table("registrationrequests").add(r.body);
            return success();
        });
        api.route("DiagnoApp/GetAdminDetails/DeviceType=Android", r ->
                success("data", obj("supportteamdetail", list(api, "support", "code", r.str("code")))));
    }

    static JsonArray list(WebApiServer api, String table, String field, Object value) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : api.where(table, field, value)) {
            rows.add(row);
        }
        return rows;
    }
}
