// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class DateElement_type3 {
	private String date;
	public String getDate() {
		return date;
	}
	public void setDate(String value) {
		this.date = value;
	}
	private ValueList_type2 valueList;
	public ValueList_type2 getValueList() {
		return valueList;
	}
	public void setValueList(ValueList_type2 value) {
		this.valueList = value;
	}
}
