// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

import java.math.BigDecimal;

public class ValueElement_type0 {
	private java.math.BigDecimal value;
	public java.math.BigDecimal getValue() {
		return value;
	}
	public void setValue(java.math.BigDecimal value) {
		this.value = value;
	}
}
