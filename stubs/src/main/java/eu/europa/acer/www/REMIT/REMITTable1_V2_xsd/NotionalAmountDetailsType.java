// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

import java.math.BigDecimal;

public class NotionalAmountDetailsType {
	private BigDecimal notionalAmount;
	public BigDecimal getNotionalAmount() {
		return notionalAmount;
	}
	public void setNotionalAmount(BigDecimal value) {
		this.notionalAmount = value;
	}
	private CurrencyCodeType notionalCurrency;
	public CurrencyCodeType getNotionalCurrency() {
		return notionalCurrency;
	}
	public void setNotionalCurrency(CurrencyCodeType value) {
		this.notionalCurrency = value;
	}
}
