// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

public class TraderIDType {
	private String traderIdForMarketParticipant;
	public String getTraderIdForMarketParticipant() {
		return traderIdForMarketParticipant;
	}
	public void setTraderIdForMarketParticipant(String value) {
		this.traderIdForMarketParticipant = value;
	}
}
