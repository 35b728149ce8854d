// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

public class RemitTable1 {
	private AnnexTable1ContractType[] contractList;
	public AnnexTable1ContractType[] getContractList() {
		return contractList;
	}
	public void setContractList(AnnexTable1ContractType[] value) {
		this.contractList = value;
	}
	private AnnexTable1Order[] orderList;
	public AnnexTable1Order[] getOrderList() {
		return orderList;
	}
	public void setOrderList(AnnexTable1Order[] value) {
		this.orderList = value;
	}
	private ReportingEntityID reportingEntityID;
	public ReportingEntityID getReportingEntityID() {
		return reportingEntityID;
	}
	public void setReportingEntityID(ReportingEntityID value) {
		this.reportingEntityID = value;
	}
	private AnnexTable1Trade[] tradeList;
	public AnnexTable1Trade[] getTradeList() {
		return tradeList;
	}
	public void setTradeList(AnnexTable1Trade[] value) {
		this.tradeList = value;
	}
}
