package evrano.cloudapp.net.cpsservices.Entity;

/**
 * Base of the responses whose "statuscode" is a JSON boolean and whose failure text is in
 * "errordata": {"message": ...}.
 */
public class BaseNewEntity {

    public boolean statuscode;
    public ErrorData errordata;

    public ErrorData getErrordata() {
        return errordata;
    }

    public static class ErrorData {

        public String message;

        public String getMessage() {
            return message;
        }
    }
}
