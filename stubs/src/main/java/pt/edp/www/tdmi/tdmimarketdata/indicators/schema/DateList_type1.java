// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class DateList_type1 {
	private DateElement_type1[] dateElement;
	public DateElement_type1[] getDateElement() {
		return dateElement;
	}
	public void setDateElement(DateElement_type1[] value) {
		this.dateElement = value;
	}
}
