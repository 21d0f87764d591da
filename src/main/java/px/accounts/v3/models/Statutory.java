/*
 * Carries one tax class as TaxLoader reads it from TAX_CLASSES: its id, its name and the
 * integrated tax percentage that TaxLoader matches on.
 */
package px.accounts.v3.models;

public class Statutory {

    long id;
    String taxName;
    double integratedTax;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public double getIntegratedTax() {
        return integratedTax;
    }

    public void setIntegratedTax(double integratedTax) {
        this.integratedTax = integratedTax;
    }
}
