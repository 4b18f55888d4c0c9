package evrano.cloudapp.net.cpsservices.Entity;

import java.io.Serializable;

/**
 * Base of the responses whose "statuscode" is a text ("1", "true") and that carry a "message".
 */
public class BaseEntity implements Serializable {

    public String statuscode;
    public String msgcode;
    public String message;

    public BaseEntity() {
    }

    public BaseEntity(String statuscode, String msgcode, String message) {
        this.statuscode = statuscode;
        this.msgcode = msgcode;
        this.message = message;
    }

    public String getStatuscode() {
        return statuscode;
    }

    public String getMessage() {
        return message;
    }
}
