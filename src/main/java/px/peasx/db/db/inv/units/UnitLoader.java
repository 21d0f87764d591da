/*
 * Looks up a unit's decimal scale by exact name; the caller shown passes an upper-cased name.
 */
package px.peasx.db.db.inv.units;

import px.peasx.db.db.Database;
import px.peasx.db.models.inv.InvUnit;

public class UnitLoader {

    /**
     * null for a unit that does not exist.
     */
    public static InvUnit getUnit(String name) {
        // Only UNIT_SCALE is read, so the unit's other fields keep their defaults.
        return Database.query("SELECT UNIT_SCALE FROM INVENTORY_UNITS WHERE UNIT_NAME = ?", rs -> {
            InvUnit unit = new InvUnit();
            unit.setUnitScale(rs.getInt("UNIT_SCALE"));
            return unit;
        }, name).stream().findFirst().orElse(null);
    }
}
