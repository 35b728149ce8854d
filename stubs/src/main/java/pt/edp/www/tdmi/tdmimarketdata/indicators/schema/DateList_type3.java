// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class DateList_type3 {
	private DateElement_type3[] dateElement;
	public DateElement_type3[] getDateElement() {
		return dateElement;
	}
	public void setDateElement(DateElement_type3[] value) {
		this.dateElement = value;
	}
}
