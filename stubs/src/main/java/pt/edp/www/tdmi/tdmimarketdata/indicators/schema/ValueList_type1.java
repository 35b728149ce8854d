// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class ValueList_type1 {
	private ValueElement_type1[] valueElement;
	public ValueElement_type1[] getValueElement() {
		return valueElement;
	}
	public void setValueElement(ValueElement_type1[] value) {
		this.valueElement = value;
	}
}
