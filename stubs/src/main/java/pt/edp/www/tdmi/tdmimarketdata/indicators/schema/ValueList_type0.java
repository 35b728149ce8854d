// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class ValueList_type0 {
	private ValueElement_type0[] valueElement;
	public ValueElement_type0[] getValueElement() {
		return valueElement;
	}
	public void setValueElement(ValueElement_type0[] value) {
		this.valueElement = value;
	}
}
