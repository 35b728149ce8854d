// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class Result_type0 {
	private String resultMessage;
	public String getResultMessage() {
		return resultMessage;
	}
	public void setResultMessage(String value) {
		this.resultMessage = value;
	}
}
