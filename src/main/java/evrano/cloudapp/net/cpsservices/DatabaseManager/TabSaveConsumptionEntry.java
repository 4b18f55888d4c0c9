/*
 * Holds one consumption record as a row model. All 29 values are set through the constructor and
 * read back through getters; there are no setters, so a stored entry is changed by building a new
 * object or by updating its columns by name. toString prints the local row id plus three fields
 * for logging.
 */
package evrano.cloudapp.net.cpsservices.DatabaseManager;

import com.reactiveandroid.Model;

/**
 * A consumption saved on the device while offline. isSync turns 1 once it has been uploaded. The
 * columns are named as the fields, which the update and where texts use.
 */
public class TabSaveConsumptionEntry extends Model {

    /**
     * Separate from the library's local row id returned by getId, which is what toString prints.
     */
    private int ProductConsumptionId;
    private String ProductSerialNo;
    private String ItemCode;
    private int ItemId;
    private String ItemName;
    private String ItemDesc;
    private String BatchNo;
    private int SizeId;
    private String SizeName;
    /**
     * Both dates are kept as text exactly as the caller wrote them, so any ordering or range check
     * on them depends on that text format.
     */
    private String MFDDate;
    private String ExpiryDate;
    /**
     * Each id is stored beside its name with no check against the master tables, so the two can
     * disagree if a caller passes mismatched values.
     */
    private int HospitalID;
    private String HospitalName;
    private int ClientId;
    private String ClientName;
    private int SalesPersonId;
    private String SalesPersonName;
    private String ConsumptionDate;
    private String PatientName;
    private int ConsumptionTypeID;
    private String ConsumptionTypeName;
    private boolean AgainstPrimarySales;
    private boolean QREntry;
    private int CreatedBy;
    private String CreatedOn;
    /**
     * Field, column and getter all use the name isSync, while the constructor parameter is named
     * sync.
     */
    private boolean isSync;
    private String IPNo;
    private int SchemeID;
    private String SchemeName;

    public TabSaveConsumptionEntry() {
    }

    /**
     * Arguments are positional, and three of the booleans, againstPrimarySales, qrEntry and sync,
     * sit close together, so swapping them compiles silently; createdBy is the 24th argument and
     * sync the 26th.
     */
    public TabSaveConsumptionEntry(int productConsumptionId, String productSerialNo, String itemCode, int itemId,
            String itemName, String itemDesc, String batchNo, int sizeId, String sizeName, String mfdDate,
            String expiryDate, int hospitalID, String hospitalName, int clientId, String clientName, int salesPersonId,
            String salesPersonName, String consumptionDate, String patientName, int consumptionTypeID,
            String consumptionTypeName, boolean againstPrimarySales, boolean qrEntry, int createdBy, String createdOn,
            boolean sync, String ipNo, int schemeID, String schemeName) {
        ProductConsumptionId = productConsumptionId;
        ProductSerialNo = productSerialNo;
        ItemCode = itemCode;
        ItemId = itemId;
        ItemName = itemName;
        ItemDesc = itemDesc;
        BatchNo = batchNo;
        SizeId = sizeId;
        SizeName = sizeName;
        MFDDate = mfdDate;
        ExpiryDate = expiryDate;
        HospitalID = hospitalID;
        HospitalName = hospitalName;
        ClientId = clientId;
        ClientName = clientName;
        SalesPersonId = salesPersonId;
        SalesPersonName = salesPersonName;
        ConsumptionDate = consumptionDate;
        PatientName = patientName;
        ConsumptionTypeID = consumptionTypeID;
        ConsumptionTypeName = consumptionTypeName;
        AgainstPrimarySales = againstPrimarySales;
        QREntry = qrEntry;
        CreatedBy = createdBy;
        CreatedOn = createdOn;
        // The caller supplies the starting sync state; under the class rule it becomes 1 only
        // after the entry has been uploaded.
        isSync = sync;
        IPNo = ipNo;
        SchemeID = schemeID;
        SchemeName = schemeName;
    }

    /** The server's id of the record this entry edits, or 0 for a new record. */
    public int getProductConsumptionId() {
        return ProductConsumptionId;
    }

    public String getProductSerialNo() {
        return ProductSerialNo;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public int getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getItemDesc() {
        return ItemDesc;
    }

    public String getBatchNo() {
        return BatchNo;
    }

    public int getSizeId() {
        return SizeId;
    }

    public String getSizeName() {
        return SizeName;
    }

    public String getMFDDate() {
        return MFDDate;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public int getHospitalID() {
        return HospitalID;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public int getClientId() {
        return ClientId;
    }

    public String getClientName() {
        return ClientName;
    }

    public int getSalesPersonId() {
        return SalesPersonId;
    }

    public String getSalesPersonName() {
        return SalesPersonName;
    }

    public String getConsumptionDate() {
        return ConsumptionDate;
    }

    public String getPatientName() {
        return PatientName;
    }

    public int getConsumptionTypeID() {
        return ConsumptionTypeID;
    }

    public String getConsumptionTypeName() {
        return ConsumptionTypeName;
    }

    public boolean isAgainstPrimarySales() {
        return AgainstPrimarySales;
    }

    public boolean isQREntry() {
        return QREntry;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public boolean isSync() {
        return isSync;
    }

    public String getIPNo() {
        return IPNo;
    }

    public int getSchemeID() {
        return SchemeID;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    @Override
    public String toString() {
        // Uses getId, the local row id, rather than ProductConsumptionId; 26 of the 29 fields are
        // left out of the text.
        return "TabSaveConsumptionEntry{Id=" + getId() + ", ProductSerialNo=" + ProductSerialNo + ", ItemName=" + ItemName + ", isSync=" + isSync + "}";
    }
}
