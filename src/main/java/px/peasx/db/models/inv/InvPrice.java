/*
 * Holds one INVENTORY_PRICING row: one batch of an item with its expiry, MRP, tax, and the cost
 * and sale amounts with and without tax. InvPriceFactory fills the amount fields, and
 * InventorySave inserts or updates the row from them.
 */
package px.peasx.db.models.inv;

public class InvPrice {

    /**
     * The row key, inserted as given by InventorySave and used by updatePrice to find the row.
     */
    long id;
    /**
     * The item's INVENTORY_MASTER id; updatePrice never changes it.
     */
    long invId;
    String batchNo;
    /**
     * Read and written as a long.
     */
    long expDate;
    double mrp;
    long taxClass;
    /**
     * A percentage such as 12 for 12 percent, which InvPriceFactory turns into the rate 1.12.
     */
    double taxPercentage;
    /**
     * Written on insert only; updatePrice leaves the stored value in place.
     */
    double cessPercentage;
    /**
     * Each pair holds an amount with and without tax. The SU fields are those amounts divided by
     * the unit conversion, so with a conversion of 10 a cost of 112 gives 11.2.
     */
    double costWithTax;
    double costWithTaxSU;
    /**
     * This column also values stock: setOpeningStock multiplies stock quantities by it.
     */
    double costWithoutTax;
    double costWithoutTaxSU;
    double priceWithTax;
    double priceWithTaxSU;
    double priceWithoutTax;
    double priceWithoutTaxSU;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getInvId() {
        return invId;
    }

    public void setInvId(long invId) {
        this.invId = invId;
    }

    public String getBatchNO() {
        return batchNo;
    }

    public void setBatchNO(String batchNo) {
        this.batchNo = batchNo;
    }

    public long getExpDate() {
        return expDate;
    }

    public void setExpDate(long expDate) {
        this.expDate = expDate;
    }

    public double getMrp() {
        return mrp;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public long getTaxClass() {
        return taxClass;
    }

    public void setTaxClass(long taxClass) {
        this.taxClass = taxClass;
    }

    public double getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public double getCessPercentage() {
        return cessPercentage;
    }

    public void setCessPercentage(double cessPercentage) {
        this.cessPercentage = cessPercentage;
    }

    public double getCostWithTax() {
        return costWithTax;
    }

    public void setCostWithTax(double costWithTax) {
        this.costWithTax = costWithTax;
    }

    public double getCostWithTaxSU() {
        return costWithTaxSU;
    }

    public void setCostWithTaxSU(double costWithTaxSU) {
        this.costWithTaxSU = costWithTaxSU;
    }

    public double getCostWithoutTax() {
        return costWithoutTax;
    }

    public void setCostWithoutTax(double costWithoutTax) {
        this.costWithoutTax = costWithoutTax;
    }

    public double getCostWithoutTaxSU() {
        return costWithoutTaxSU;
    }

    public void setCostWithoutTaxSU(double costWithoutTaxSU) {
        this.costWithoutTaxSU = costWithoutTaxSU;
    }

    public double getPriceWithTax() {
        return priceWithTax;
    }

    public void setPriceWithTax(double priceWithTax) {
        this.priceWithTax = priceWithTax;
    }

    public double getPriceWithTaxSU() {
        return priceWithTaxSU;
    }

    public void setPriceWithTaxSU(double priceWithTaxSU) {
        this.priceWithTaxSU = priceWithTaxSU;
    }

    public double getPriceWithoutTax() {
        return priceWithoutTax;
    }

    public void setPriceWithoutTax(double priceWithoutTax) {
        this.priceWithoutTax = priceWithoutTax;
    }

    public double getPriceWithoutTaxSU() {
        return priceWithoutTaxSU;
    }

    public void setPriceWithoutTaxSU(double priceWithoutTaxSU) {
        this.priceWithoutTaxSU = priceWithoutTaxSU;
    }
}
