// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class DateList_type2 {
	private DateElement_type2[] dateElement;
	public DateElement_type2[] getDateElement() {
		return dateElement;
	}
	public void setDateElement(DateElement_type2[] value) {
		this.dateElement = value;
	}
}
