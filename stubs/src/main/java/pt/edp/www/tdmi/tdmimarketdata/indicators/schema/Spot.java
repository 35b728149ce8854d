// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class Spot {
	private DateList_type1 dateList;
	public DateList_type1 getDateList() {
		return dateList;
	}
	public void setDateList(DateList_type1 value) {
		this.dateList = value;
	}
}
