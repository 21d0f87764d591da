/*
 * Holds SQL statements that each create a database view over the inventory tables, joining stock
 * rows in INVENTORY_STOCKS to item data in INVENTORY_MASTER and, depending on the view, to
 * pricing, category and godown rows. Every view keeps only items whose IS_ACTIVE is 'Y'. The
 * tables a view joins must exist before its statement is run. The minimal-list view keeps its name
 * in a separate constant from its CREATE statement, while the other two constants are complete
 * statements with the view name written inside them.
 */
package px.peasx.db.schema.views;

/**
 * Fields declared in an interface are implicitly public, static and final, so these statements are
 * read as constants, either through the interface name or by a class that implements it.
 */
public interface V_Inventory {

    /*
     * VIEW_INVENTORY_MIN_LIST
     * Selects minimum fields from Stocks and Master tables
     *
     * Useful in scenarios like List of items only
     *
     */
    String VIEW_INVENTORY_MIN_LIST
            = "VIEW_INVENTORY_MIN_LIST";

    /**
     * Returns one row per active item, because CLOSING_STOCK is summed across all of that item's
     * stock rows. For example, an item with stock rows of 5 and 3 gives CLOSING_STOCK 8. INV_ID is
     * selected twice, once under the alias ID. INVENTORY_CATEGORY is joined twice, as GRP for the
     * group name and as CAT for the category name. Because these are inner joins, an item whose
     * group or category id matches no category row is left out. The GROUP BY lists every column
     * that is not summed, so any column added to the SELECT must also be added there. Only the
     * stocks table is qualified with the APP schema.
     */
    String Q_VIEW_INVENTORY_MIN_LIST
            = "CREATE VIEW " + VIEW_INVENTORY_MIN_LIST + " AS "
            + "SELECT "
            + " SUM(STK.CLOSING_STOCK) AS CLOSING_STOCK, "
            + " STK.INV_ID AS ID, STK.INV_ID, IM.ITEM_CODE, IM.ITEM_NAME, IM.CATEGORY_ID, IM.GROUP_ID, "
            + " IM.UNIT, IM.ALT_UNIT, IM.UNIT_CONVERSION, IM.UNIT_DECIMAL_SCALE,  "
            + " GRP.CATEGORY_NAME AS GROUP_NAME, CAT.CATEGORY_NAME AS CATEGORY_NAME "
            + " FROM APP.INVENTORY_STOCKS STK "
            + " INNER JOIN INVENTORY_MASTER IM ON IM.ID = STK.INV_ID "
            + " INNER JOIN INVENTORY_CATEGORY GRP ON GRP.ID = IM.GROUP_ID "
            + " INNER JOIN INVENTORY_CATEGORY CAT ON CAT.ID = IM.CATEGORY_ID "
            + " WHERE IM.IS_ACTIVE = 'Y' "
            + " GROUP BY "
            + " STK.INV_ID, IM.ITEM_CODE, IM.ITEM_NAME, IM.CATEGORY_ID, IM.GROUP_ID, "
            + " IM.UNIT, IM.ALT_UNIT, IM.UNIT_CONVERSION, IM.UNIT_DECIMAL_SCALE, "
            + " GRP.CATEGORY_NAME, CAT.CATEGORY_NAME";

    /*
     * VIEW INVENTORY
     * Combine fields Stocks, Price and Inventory
     * with extra group and category fields
     */
    String VIEW_INVENTORY
            = "CREATE VIEW VIEW_INVENTORY AS "
            + "SELECT "
            + " STK.ID, STK.PRICING_ID, STK.GODOWN_ID, GOD.GODOWN_NAME, "
            + " STK.CLOSING_STOCK, "
            + " IP.INV_ID, IP.BATCH_NO, IP.EXP_DATE, IP.COLOR_NAME, IP.SIZE_NAME, "
            + " IP.TAX_CLASS, IP.TAX_TYPE, IP.TAX_PERCENTAGE, IP.CESS_PERCENTAGE, IP.IS_GST_RCM, "
            + " IP.MRP, IP.MRP_SU, IP.PTR, "
            + " IP.COST_WITH_TAX, IP.COST_WITH_TAX_SU, IP.COST_WITHOUT_TAX, IP.COST_WITHOUT_TAX_SU, "
            + "IP.PRICE_WITH_TAX, IP.PRICE_WITH_TAX_SU, IP.PRICE_WITHOUT_TAX, IP.PRICE_WITHOUT_TAX_SU, "
            + " IP.COST_WITHOUT_TAX_SU * STK.CLOSING_STOCK AS CLOSING_STOCK_VALUE, "
            + " IP.DEFAULT_PURCHASE_DISCOUNT, IP.DEFAULT_SALE_DISCOUNT, IP.MIN_MARGIN_P, IP.CURRENCY, IP.APPLY_FROM, "
            + " IP.PRICE_WITH_TAX_1, IP.PRICE_WITH_TAX_2, IP.PRICE_WITH_TAX_3, IP.PRICE_WITH_TAX_4, IP.PRICE_WITH_TAX_5, "
            + " IP.PRICE_WITH_TAX_6, IP.PRICE_WITH_TAX_7, IP.PRICE_WITH_TAX_8, IP.PRICE_WITH_TAX_9, IP.PRICE_WITH_TAX_10, "
            + " IP.PRICE_WITHOUT_TAX_1, IP.PRICE_WITHOUT_TAX_2, IP.PRICE_WITHOUT_TAX_3, IP.PRICE_WITHOUT_TAX_4, IP.PRICE_WITHOUT_TAX_5, "
            + " IP.PRICE_WITHOUT_TAX_6, IP.PRICE_WITHOUT_TAX_7, IP.PRICE_WITHOUT_TAX_8, IP.PRICE_WITHOUT_TAX_9, IP.PRICE_WITHOUT_TAX_10, "
            + " IM.ITEM_CODE, IM.ITEM_NAME, IM.PART_NO, IM.GROUP_ID, "
            + " IM.CATEGORY_ID, IM.LEDGER_ID, IM.HSN_CODE, IM.RACK_NO, IM.SELF_NO, IM.DESCRIPTION, "
            + " IM.SUPPLY_TYPE, IM.BILL_SUNDRY_IS_INCOME, IM.MAINTAIN_STOCK, IM.MAINTAIN_BATCH, IM.ENABLE_TAX, IM.INV_STATUS, "
            + " IM.HAS_COLOR, IM.HAS_SIZE, IM.WEIGHT, IM.WEIGHT_UNIT, "
            + " IM.MNF_COMPANY_ID, IM.MNF_COMPANY_NAME , "
            + " IM.MEDX_SALT_ID, IM.MEDX_SALT_NAME, IM.MEDX_IS_PROHIBITED, IM.MEDX_IS_NARCOTIC, IM.MEDX_SCHEDULE_H, IM.MEDX_SCHEDULE_H1, "
            + " IM.UNIT, IM.ALT_UNIT, IM.UNIT_CONVERSION, IM.UNIT_DECIMAL_SCALE, "
            + " IM.DEFAULT_SALE_UNIT, IM.DEFAULT_PURCHASE_UNIT, IM.PKGING_UNIT, "
            + " IM.ROL_QNTY, IM.ROL_DAYS, IM.ROL_MAX_QNTY, "
            + " IM.IS_ACTIVE, "
            + " GRP.CATEGORY_NAME AS GROUP_NAME, CAT.CATEGORY_NAME AS CATEGORY_NAME"
            + " FROM APP.INVENTORY_STOCKS STK "
            + " INNER JOIN INVENTORY_MASTER IM ON IM.ID = STK.INV_ID"
            + " INNER JOIN INVENTORY_PRICING IP ON IP.ID = STK.PRICING_ID "
            + " INNER JOIN INVENTORY_CATEGORY GRP ON GRP.ID = IM.GROUP_ID "
            + " INNER JOIN INVENTORY_CATEGORY CAT ON CAT.ID = IM.CATEGORY_ID "
            + " INNER JOIN INVENTORY_GODOWN GOD ON GOD.ID = STK.GODOWN_ID "
            + " WHERE IM.IS_ACTIVE = 'Y' ";

    /**
     * Returns one row per stock row, like VIEW_INVENTORY, but joins only the master and pricing
     * tables. Without the category and godown joins, a stock row is kept even if its group,
     * category or godown id matches nothing, and no group, category or godown names are returned.
     * Compared with VIEW_INVENTORY, it adds IM.PACKING and leaves out the computed
     * CLOSING_STOCK_VALUE, the colour and size fields, the weight fields and the MEDX fields.
     */
    String VIEW_INVENTORY_POS
            = "CREATE VIEW VIEW_INVENTORY_POS AS "
            + "SELECT "
            + " STK.ID, STK.PRICING_ID, STK.GODOWN_ID, "
            + " STK.CLOSING_STOCK, "
            + " IP.INV_ID, IP.BATCH_NO, IP.EXP_DATE, "
            + "IP.TAX_CLASS, IP.TAX_TYPE, IP.TAX_PERCENTAGE, IP.CESS_PERCENTAGE, IP.IS_GST_RCM, "
            + " IP.MRP, IP.MRP_SU, IP.PTR, "
            + " IP.COST_WITH_TAX, IP.COST_WITH_TAX_SU, IP.COST_WITHOUT_TAX, IP.COST_WITHOUT_TAX_SU, "
            + "IP.PRICE_WITH_TAX, IP.PRICE_WITH_TAX_SU, IP.PRICE_WITHOUT_TAX, IP.PRICE_WITHOUT_TAX_SU, "
            + " IP.DEFAULT_PURCHASE_DISCOUNT, IP.DEFAULT_SALE_DISCOUNT, IP.MIN_MARGIN_P, IP.CURRENCY, IP.APPLY_FROM, "
            + " IP.PRICE_WITH_TAX_1, IP.PRICE_WITH_TAX_2, IP.PRICE_WITH_TAX_3, IP.PRICE_WITH_TAX_4, IP.PRICE_WITH_TAX_5, "
            + " IP.PRICE_WITH_TAX_6, IP.PRICE_WITH_TAX_7, IP.PRICE_WITH_TAX_8, IP.PRICE_WITH_TAX_9, IP.PRICE_WITH_TAX_10, "
            + " IP.PRICE_WITHOUT_TAX_1, IP.PRICE_WITHOUT_TAX_2, IP.PRICE_WITHOUT_TAX_3, IP.PRICE_WITHOUT_TAX_4, IP.PRICE_WITHOUT_TAX_5, "
            + " IP.PRICE_WITHOUT_TAX_6, IP.PRICE_WITHOUT_TAX_7, IP.PRICE_WITHOUT_TAX_8, IP.PRICE_WITHOUT_TAX_9, IP.PRICE_WITHOUT_TAX_10, "
            + " IM.ITEM_CODE, IM.ITEM_NAME, IM.PART_NO, IM.GROUP_ID, "
            + " IM.CATEGORY_ID, IM.LEDGER_ID, IM.HSN_CODE, IM.PACKING, IM.RACK_NO, IM.SELF_NO, IM.DESCRIPTION, "
            + " IM.SUPPLY_TYPE, IM.BILL_SUNDRY_IS_INCOME, IM.MAINTAIN_STOCK, IM.MAINTAIN_BATCH, IM.ENABLE_TAX, IM.INV_STATUS, "
            + " IM.MNF_COMPANY_ID, IM.MNF_COMPANY_NAME , "
            + " IM.UNIT, IM.ALT_UNIT, IM.UNIT_CONVERSION, IM.UNIT_DECIMAL_SCALE, "
            + " IM.DEFAULT_SALE_UNIT, IM.DEFAULT_PURCHASE_UNIT, IM.PKGING_UNIT, "
            + " IM.ROL_QNTY, IM.ROL_DAYS, IM.ROL_MAX_QNTY, "
            + " IM.IS_ACTIVE "
            + " FROM APP.INVENTORY_STOCKS STK "
            + " INNER JOIN INVENTORY_MASTER IM ON IM.ID = STK.INV_ID"
            + " INNER JOIN INVENTORY_PRICING IP ON IP.ID = STK.PRICING_ID "
            + " WHERE IM.IS_ACTIVE = 'Y' ";

}
