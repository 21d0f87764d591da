package px.accounts.v3.db.tax;

import java.util.Optional;

import px.accounts.v3.models.Statutory;
import px.peasx.db.db.Database;

public class TaxLoader {

    /**
     * The tax class whose integrated tax is p percent; empty when there is none.
     */
    public Optional<Statutory> byPercentage(double p) {
        // Only the first matching row is used if several tax classes share a percentage, and the
        // match compares doubles exactly, so 18 and 18.0001 differ.
        return Database.query("SELECT * FROM TAX_CLASSES WHERE INTEGRATED_TAX = ?", rs -> {
            Statutory s = new Statutory();
            s.setId(rs.getLong("ID"));
            s.setTaxName(rs.getString("TAX_NAME"));
            s.setIntegratedTax(rs.getDouble("INTEGRATED_TAX"));
            return s;
        }, p).stream().findFirst();
    }
}
