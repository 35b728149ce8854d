// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

public class ParticipantType {
	private String ace;
	public String getAce() {
		return ace;
	}
	public void setAce(String value) {
		this.ace = value;
	}
}
