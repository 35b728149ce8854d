// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

import java.math.BigDecimal;

public class PriceDetailsType {
	private BigDecimal price;
	public BigDecimal getPrice() {
		return price;
	}
	public void setPrice(BigDecimal value) {
		this.price = value;
	}
	private CurrencyCodeType priceCurrency;
	public CurrencyCodeType getPriceCurrency() {
		return priceCurrency;
	}
	public void setPriceCurrency(CurrencyCodeType value) {
		this.priceCurrency = value;
	}
}
