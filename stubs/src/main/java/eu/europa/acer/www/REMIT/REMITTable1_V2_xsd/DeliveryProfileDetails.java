// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

public class DeliveryProfileDetails {
	private Integer daysOfTheWeek;
	public Integer getDaysOfTheWeek() {
		return daysOfTheWeek;
	}
	public void setDaysOfTheWeek(Integer value) {
		this.daysOfTheWeek = value;
	}
	private String[] loadDeliveryEndTime;
	public String[] getLoadDeliveryEndTime() {
		return loadDeliveryEndTime;
	}
	public void setLoadDeliveryEndTime(String[] value) {
		this.loadDeliveryEndTime = value;
	}
	private String[] loadDeliveryStartTime;
	public String[] getLoadDeliveryStartTime() {
		return loadDeliveryStartTime;
	}
	public void setLoadDeliveryStartTime(String[] value) {
		this.loadDeliveryStartTime = value;
	}
}
