/*
 * Carries the outcome of a delete: the boolean status from the base, plus a message in data that
 * is separate from the base errordata message.
 */
package evrano.cloudapp.net.cpsservices.Entity;

public class DeleteConsumptionDetailEntity extends BaseNewEntity {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String message;

        public String getMessage() {
            return message;
        }
    }
}
