// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class ListIndicatorsReq {
	private String type;
	public String getType() {
		return type;
	}
	public void setType(String value) {
		this.type = value;
	}
}
