// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

public class TriggerDetailsType {
	private PriceType priceLimit;
	public PriceType getPriceLimit() {
		return priceLimit;
	}
	public void setPriceLimit(PriceType value) {
		this.priceLimit = value;
	}
}
