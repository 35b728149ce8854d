// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

public class OrderDurationType {
	private OrderDurationsType duration;
	public OrderDurationsType getDuration() {
		return duration;
	}
	public void setDuration(OrderDurationsType value) {
		this.duration = value;
	}
}
