/*
 * Carries a single int, unitScale, behind a getter and setter.
 */
package px.peasx.db.models.inv;

public class InvUnit {

    int unitScale;

    public int getUnitScale() {
        return unitScale;
    }

    public void setUnitScale(int unitScale) {
        this.unitScale = unitScale;
    }
}
