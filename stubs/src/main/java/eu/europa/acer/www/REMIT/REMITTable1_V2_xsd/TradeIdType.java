// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

public class TradeIdType {
	private String uniqueTransactionIdentifier;
	public String getUniqueTransactionIdentifier() {
		return uniqueTransactionIdentifier;
	}
	public void setUniqueTransactionIdentifier(String value) {
		this.uniqueTransactionIdentifier = value;
	}
}
