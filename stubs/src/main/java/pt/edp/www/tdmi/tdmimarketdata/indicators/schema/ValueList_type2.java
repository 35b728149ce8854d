// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class ValueList_type2 {
	private ValueElement_type2[] valueElement;
	public ValueElement_type2[] getValueElement() {
		return valueElement;
	}
	public void setValueElement(ValueElement_type2[] value) {
		this.valueElement = value;
	}
}
