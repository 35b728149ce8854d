// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class GetIndicatorResp {
	private IndicatorData_type0[] indicatorData;
	public IndicatorData_type0[] getIndicatorData() {
		return indicatorData;
	}
	public void setIndicatorData(IndicatorData_type0[] value) {
		this.indicatorData = value;
	}
	private GetIndicatorParameters parameters;
	public GetIndicatorParameters getParameters() {
		return parameters;
	}
	public void setParameters(GetIndicatorParameters value) {
		this.parameters = value;
	}
	private Result_type0 result;
	public Result_type0 getResult() {
		return result;
	}
	public void setResult(Result_type0 value) {
		this.result = value;
	}
}
