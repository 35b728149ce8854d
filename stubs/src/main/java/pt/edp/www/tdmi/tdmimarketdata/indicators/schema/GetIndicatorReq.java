// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class GetIndicatorReq {
	private GetIndicatorParameters parameters;
	public GetIndicatorParameters getParameters() {
		return parameters;
	}
	public void setParameters(GetIndicatorParameters value) {
		this.parameters = value;
	}
}
