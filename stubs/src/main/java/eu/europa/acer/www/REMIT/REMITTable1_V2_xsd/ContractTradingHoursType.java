// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

import java.util.Date;

public class ContractTradingHoursType {
	private Date date;
	public Date getDate() {
		return date;
	}
	public void setDate(Date value) {
		this.date = value;
	}
	private String endTime;
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String value) {
		this.endTime = value;
	}
	private String startTime;
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String value) {
		this.startTime = value;
	}
}
