// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

public class OrderIdType {
	private String uniqueOrderIdentifier;
	public String getUniqueOrderIdentifier() {
		return uniqueOrderIdentifier;
	}
	public void setUniqueOrderIdentifier(String value) {
		this.uniqueOrderIdentifier = value;
	}
}
