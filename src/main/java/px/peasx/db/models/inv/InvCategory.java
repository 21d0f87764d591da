/*
 * Holds one INVENTORY_CATEGORY row, used for both groups and categories; CategoryLoader reads
 * these rows and CategorySave inserts them.
 */
package px.peasx.db.models.inv;

public class InvCategory {

    long id;
    long pid;
    String categoryName;
    /**
     * CategorySave writes this field and supplyType on insert, but CategoryLoader does not read
     * them back, so loaded objects hold null in both.
     */
    String maintainStock;
    String supplyType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getMaintainStock() {
        return maintainStock;
    }

    public void setMaintainStock(String maintainStock) {
        this.maintainStock = maintainStock;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    /**
     * Combo boxes show each entry by this name.
     */
    @Override
    public String toString() {
        return categoryName;
    }
}
