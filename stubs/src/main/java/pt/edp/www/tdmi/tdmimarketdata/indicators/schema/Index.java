// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class Index {
	private DateList_type3 dateList;
	public DateList_type3 getDateList() {
		return dateList;
	}
	public void setDateList(DateList_type3 value) {
		this.dateList = value;
	}
}
