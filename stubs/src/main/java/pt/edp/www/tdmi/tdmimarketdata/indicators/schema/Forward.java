// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class Forward {
	private DateList_type2 dateList;
	public DateList_type2 getDateList() {
		return dateList;
	}
	public void setDateList(DateList_type2 value) {
		this.dateList = value;
	}
}
