/*
 * Carries one row read from the inventory views as plain fields with accessors. Item lists show
 * its code, name, group, category, stock and unit. The batch form shows its batch, expiry, prices
 * and tax %.
 */
package px.peasx.db.models.inv;

/**
 * A row of the inventory views: an item, or one of its stock rows with its batch and prices.
 */
public class ViewInventory {

    /**
     * The item's id, which the item lists hand to the windows opened for the selected row.
     */
    long id;
    /**
     * Id of the batch's price row; saving an edited batch writes to the row with this id.
     */
    long pricingId;
    String itemCode;
    String itemName;
    String batchNo;
    /**
     * Expiry as epoch milliseconds, where 0 means none. The batch form shows 0 as an empty field
     * and saves an empty field back as 0.
     */
    long expDate;
    long groupId;
    long categoryId;
    String groupName;
    String categoryName;
    String hsnCode;
    String unit;
    String altUnit;
    double unitConversion;
    int unitDecimalScale;
    long taxClass;
    String taxName;
    /**
     * Shown as the batch form's tax %, which is matched to a tax class again on save.
     */
    double taxPercentage;
    double cessPercentage;
    double mrp;
    /**
     * Purchase price including tax, shown in the batch form's purchase field. The edited value
     * goes back to the price factory as a with-tax amount.
     */
    double costWithTax;
    /**
     * Sale price including tax, shown in the batch form's sale field and treated the same way on
     * save.
     */
    double priceWithTax;
    /**
     * Shown in the STOCK column of the item lists. After an Excel import it equals the sheet's
     * stock column, as the import test checks with 4.0.
     */
    double currentStock;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPricingId() {
        return pricingId;
    }

    public void setPricingId(long pricingId) {
        this.pricingId = pricingId;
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

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public long getExpDate() {
        return expDate;
    }

    public void setExpDate(long expDate) {
        this.expDate = expDate;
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public long getTaxClass() {
        return taxClass;
    }

    public void setTaxClass(long taxClass) {
        this.taxClass = taxClass;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public double getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public void setCessPercentage(double cessPercentage) {
        this.cessPercentage = cessPercentage;
    }

    public double getMRP() {
        return mrp;
    }

    public void setMRP(double mrp) {
        this.mrp = mrp;
    }

    public double getCostWithTax() {
        return costWithTax;
    }

    public void setCostWithTax(double costWithTax) {
        this.costWithTax = costWithTax;
    }

    public double getPriceWithTax() {
        return priceWithTax;
    }

    public void setPriceWithTax(double priceWithTax) {
        this.priceWithTax = priceWithTax;
    }

    public double getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(double currentStock) {
        this.currentStock = currentStock;
    }
}
