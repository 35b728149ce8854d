// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

public class PriceTimeIntervalQuantityDetails {
	private PriceType priceTimeIntervalQuantity;
	public PriceType getPriceTimeIntervalQuantity() {
		return priceTimeIntervalQuantity;
	}
	public void setPriceTimeIntervalQuantity(PriceType value) {
		this.priceTimeIntervalQuantity = value;
	}
	private QuantityUnitType unit;
	public QuantityUnitType getUnit() {
		return unit;
	}
	public void setUnit(QuantityUnitType value) {
		this.unit = value;
	}
}
