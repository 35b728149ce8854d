// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class IndicatorData_type0 {
	private IndicatorDataChoice_type0 indicatorDataChoice_type0;
	public IndicatorDataChoice_type0 getIndicatorDataChoice_type0() {
		return indicatorDataChoice_type0;
	}
	public void setIndicatorDataChoice_type0(IndicatorDataChoice_type0 value) {
		this.indicatorDataChoice_type0 = value;
	}
}
