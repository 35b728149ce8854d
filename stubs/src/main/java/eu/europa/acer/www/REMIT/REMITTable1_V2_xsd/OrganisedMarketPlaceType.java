// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

public class OrganisedMarketPlaceType {
	private Bil bil;
	public Bil getBil() {
		return bil;
	}
	public void setBil(Bil value) {
		this.bil = value;
	}
}
