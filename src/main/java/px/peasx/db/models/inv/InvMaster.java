/*
 * Holds one INVENTORY_MASTER row. InventoryList.master fills it, Mdx_InvMaster_Update edits it,
 * and InventorySave inserts or updates the row from these fields.
 */
package px.peasx.db.models.inv;

public class InvMaster {

    /**
     * The row key; createNew inserts it as given, and update uses it to find the row.
     */
    long id;
    String itemCode;
    String itemName;
    /**
     * Ids of INVENTORY_CATEGORY rows: groupId refers to a group and categoryId to a category.
     */
    long groupId;
    long categoryId;
    String hsnCode;
    /**
     * Unit names, stored in upper case by Mdx_InvMaster_Update; unit is the name looked up in the
     * unit table.
     */
    String unit;
    String altUnit;
    /**
     * Typed as a number in Mdx_InvMaster_Update and stored as given.
     */
    double unitConversion;
    /**
     * The unit's UNIT_SCALE from the unit table, set on save; InventoryList.master does not fill
     * it.
     */
    int unitDecimalScale;
    /**
     * Each MEDX flag holds Y or N once saved through Mdx_InvMaster_Update. The MEDX lists pick
     * rows whose flag is Y, and the edit form shows any other value, null included, as unchecked.
     */
    String medxIsProhibited;
    String medxIsNarcotic;
    String medxScheduleH;
    String medxScheduleH1;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getHsnCode() {
        return hsnCode;
    }

    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAltUnit() {
        return altUnit;
    }

    public void setAltUnit(String altUnit) {
        this.altUnit = altUnit;
    }

    public double getUnitConversion() {
        return unitConversion;
    }

    public void setUnitConversion(double unitConversion) {
        this.unitConversion = unitConversion;
    }

    public int getUnitDecimalScale() {
        return unitDecimalScale;
    }

    public void setUnitDecimalScale(int unitDecimalScale) {
        this.unitDecimalScale = unitDecimalScale;
    }

    public String getMedxIsProhibited() {
        return medxIsProhibited;
    }

    public void setMedxIsProhibited(String medxIsProhibited) {
        this.medxIsProhibited = medxIsProhibited;
    }

    public String getMedxIsNarcotic() {
        return medxIsNarcotic;
    }

    public void setMedxIsNarcotic(String medxIsNarcotic) {
        this.medxIsNarcotic = medxIsNarcotic;
    }

    public String getMedxScheduleH() {
        return medxScheduleH;
    }

    public void setMedxScheduleH(String medxScheduleH) {
        this.medxScheduleH = medxScheduleH;
    }

    public String getMedxScheduleH1() {
        return medxScheduleH1;
    }

    public void setMedxScheduleH1(String medxScheduleH1) {
        this.medxScheduleH1 = medxScheduleH1;
    }
}
