// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

import java.math.BigDecimal;

public class QuantityType {
	private QuantityUnitType unit;
	public QuantityUnitType getUnit() {
		return unit;
	}
	public void setUnit(QuantityUnitType value) {
		this.unit = value;
	}
	private BigDecimal value;
	public BigDecimal getValue() {
		return value;
	}
	public void setValue(BigDecimal value) {
		this.value = value;
	}
}
