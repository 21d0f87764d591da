/*
 * Splits one amount into its with-tax and without-tax forms, then divides both by the unit
 * conversion for the per-sub-unit forms, writing all four into the price given to setPrice.
 * calculateCost and calculatePrice fill separate fields through the shared split, so both can run
 * on one price. setPrice must be called before either of them.
 */
package px.peasx.db.db.inv.price;

import java.math.BigDecimal;
import java.math.MathContext;

import px.peasx.db.models.inv.InvPrice;

/**
 * Fills a price's with-tax, without-tax and per-sub-unit amounts from one amount and the price's
 * tax percentage. withTax tells whether the amounts given include tax.
 */
public class InvPriceFactory {

    public InvPriceFactory(double unitConversion, boolean withTax) {
        this.conversion = BigDecimal.valueOf(unitConversion);
        this.withTax = withTax;
    }

    public InvPriceFactory setPrice(InvPrice price) {
        this.price = price;
        return this;
    }

    /**
     * Example with tax 12, conversion 10 and withTax true: 112 gives a cost of 112 with tax and
     * 100 without, or 11.2 and 10 per sub-unit. A conversion of 0 makes the divide throw
     * ArithmeticException.
     */
    public void calculateCost(BigDecimal amount) {
        BigDecimal[] v = split(amount);
        price.setCostWithTax(v[0].doubleValue());
        price.setCostWithoutTax(v[1].doubleValue());
        price.setCostWithTaxSU(v[0].divide(conversion, MathContext.DECIMAL64).doubleValue());
        price.setCostWithoutTaxSU(v[1].divide(conversion, MathContext.DECIMAL64).doubleValue());
    }

    public void calculatePrice(BigDecimal amount) {
        BigDecimal[] v = split(amount);
        price.setPriceWithTax(v[0].doubleValue());
        price.setPriceWithoutTax(v[1].doubleValue());
        price.setPriceWithTaxSU(v[0].divide(conversion, MathContext.DECIMAL64).doubleValue());
        price.setPriceWithoutTaxSU(v[1].divide(conversion, MathContext.DECIMAL64).doubleValue());
    }

    /**
     * The amount with tax and without it.
     */
    private BigDecimal[] split(BigDecimal amount) {
        // The percentage is read from the price on each call, so it must be set before
        // calculating; 12 becomes a rate of 1.12.
        BigDecimal rate = BigDecimal.ONE.add(BigDecimal.valueOf(price.getTaxPercentage()).movePointLeft(2));
        // DECIMAL64 limits the quotient to 16 digits. A divide with no context would throw when
        // the result does not terminate, as 100 / 1.12 does not.
        return withTax
                ? new BigDecimal[]{amount, amount.divide(rate, MathContext.DECIMAL64)}
                : new BigDecimal[]{amount.multiply(rate), amount};
    }

    public InvPrice getPrice() {
        return price;
    }

    BigDecimal conversion;
    boolean withTax;
    InvPrice price;
}
