package evrano.cloudapp.net.cpsservices.Entity;

/**
 * Answer of SendOTPAndSMS: the OTP sent and the person it belongs to.
 */
public class OTPResponseEntity extends BaseNewEntity {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String otpcode;
        public String personid;

        public String getOtpcode() {
            return otpcode;
        }

        public String getPersonid() {
            return personid;
        }
    }
}
