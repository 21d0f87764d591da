/*
 * Holds one stock row of an item as plain fields with accessors. invId names the item and
 * pricingId names the price row of its batch. The row also carries opening and closing quantities
 * and values.
 */
package px.peasx.db.models.inv;

public class InvStock {

    long id;
    long invId;
    /**
     * A new batch's stock row gets its batch's price id here, which links the stock to that price.
     */
    long pricingId;
    double openingStock;
    double closingStock;
    double openingValue;
    double closingValue;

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

    public long getPricingId() {
        return pricingId;
    }

    public void setPricingId(long pricingId) {
        this.pricingId = pricingId;
    }

    public double getOpeningStock() {
        return openingStock;
    }

    public void setOpeningStock(double openingStock) {
        this.openingStock = openingStock;
    }

    public double getClosingStock() {
        return closingStock;
    }

    public void setClosingStock(double closingStock) {
        this.closingStock = closingStock;
    }

    public double getOpeningValue() {
        return openingValue;
    }

    public void setOpeningValue(double openingValue) {
        this.openingValue = openingValue;
    }

    public double getClosingValue() {
        return closingValue;
    }

    public void setClosingValue(double closingValue) {
        this.closingValue = closingValue;
    }
}
