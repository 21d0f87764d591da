package px.peasx.db.models.inv;

public class InvUnit {

    String unitName;
    int unitScale;

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getUnitScale() {
        return unitScale;
    }

    public void setUnitScale(int unitScale) {
        this.unitScale = unitScale;
    }
}
