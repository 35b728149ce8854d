// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

public class ContractInfoType_1 {
	private AnnexTable1ContractType contract;
	public AnnexTable1ContractType getContract() {
		return contract;
	}
	public void setContract(AnnexTable1ContractType value) {
		this.contract = value;
	}
}
