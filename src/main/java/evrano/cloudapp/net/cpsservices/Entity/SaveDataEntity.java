/*
 * Flat body of 21 fields for one product consumption record. It has ids for sales person, item,
 * size, hospital, client, consumption type, user, company and scheme. It has text for serial,
 * batch, patient, IPNo, scheme name and the three dates, and two flags beside IsMobileEntry. The
 * dates are strings, so their format is set by whoever fills them.
 */
package evrano.cloudapp.net.cpsservices.Entity;

/**
 * Body of SaveProductConsumptionDetail. IsMobileEntry is true for an entry saved from the screen,
 * false for one uploaded later by the sync service.
 */
public class SaveDataEntity {
    public int ProductConsumptionId;
    public String ConsumptionDate;
    public int SalesPersonId;
    public String ProductSerial;
    public int SizeId;
    public String BatchNo;
    public String MFDDate;
    public String ExpiryDate;
    public int ItemId;
    public int HospitalID;
    public int ClientId;
    public String PatientName;
    public int ConsumptionTypeID;
    public boolean AgainstPrimarySales;
    public boolean QREntry;
    public int UserID;
    public int companyid;
    public boolean IsMobileEntry;
    public String IPNo;
    public int SchemeID;
    public String SchemeName;

    /**
     * Leaves ints at 0, booleans false and strings null, for filling field by field.
     */
    public SaveDataEntity() {
    }

    /**
     * Takes all 21 values in field order. Adjacent arguments often share a type, such as the ints
     * ItemId, HospitalID and ClientId or the booleans AgainstPrimarySales and QREntry. Swapping
     * two of them still compiles and shows up only as wrong data.
     */
    public SaveDataEntity(int ProductConsumptionId, String ConsumptionDate, int SalesPersonId, String ProductSerial,
            int SizeId, String BatchNo, String MFDDate, String ExpiryDate, int ItemId, int HospitalID, int ClientId,
            String PatientName, int ConsumptionTypeID, boolean AgainstPrimarySales, boolean QREntry, int UserID,
            int companyid, boolean IsMobileEntry, String IPNo, int SchemeID, String SchemeName) {
        this.ProductConsumptionId = ProductConsumptionId;
        this.ConsumptionDate = ConsumptionDate;
        this.SalesPersonId = SalesPersonId;
        this.ProductSerial = ProductSerial;
        this.SizeId = SizeId;
        this.BatchNo = BatchNo;
        this.MFDDate = MFDDate;
        this.ExpiryDate = ExpiryDate;
        this.ItemId = ItemId;
        this.HospitalID = HospitalID;
        this.ClientId = ClientId;
        this.PatientName = PatientName;
        this.ConsumptionTypeID = ConsumptionTypeID;
        this.AgainstPrimarySales = AgainstPrimarySales;
        this.QREntry = QREntry;
        this.UserID = UserID;
        this.companyid = companyid;
        this.IsMobileEntry = IsMobileEntry;
        this.IPNo = IPNo;
        this.SchemeID = SchemeID;
        this.SchemeName = SchemeName;
    }
}
