// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

import java.math.BigInteger;
import java.util.Calendar;

/**
 * This stub defines no equals or hashCode, so orders compare by identity, unlike the
 * Axis-generated bean, which compares them field by field.
 */
public class AnnexTable1Order {
	private ActionTypesType actionType;
	public ActionTypesType getActionType() {
		return actionType;
	}
	public void setActionType(ActionTypesType value) {
		this.actionType = value;
	}
	private QuantityType minimumExecuteVolume;
	public QuantityType getMinimumExecuteVolume() {
		return minimumExecuteVolume;
	}
	public void setMinimumExecuteVolume(QuantityType value) {
		this.minimumExecuteVolume = value;
	}
	private OrderConditionsType[] orderCondition;
	public OrderConditionsType[] getOrderCondition() {
		return orderCondition;
	}
	public void setOrderCondition(OrderConditionsType[] value) {
		this.orderCondition = value;
	}
	private OrderDurationType orderDuration;
	public OrderDurationType getOrderDuration() {
		return orderDuration;
	}
	public void setOrderDuration(OrderDurationType value) {
		this.orderDuration = value;
	}
	private OrderIdType orderId;
	public OrderIdType getOrderId() {
		return orderId;
	}
	public void setOrderId(OrderIdType value) {
		this.orderId = value;
	}
	private OrderStatusType[] orderStatus;
	public OrderStatusType[] getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(OrderStatusType[] value) {
		this.orderStatus = value;
	}
	private OrderTypesType orderType;
	public OrderTypesType getOrderType() {
		return orderType;
	}
	public void setOrderType(OrderTypesType value) {
		this.orderType = value;
	}
	private BigInteger recordSeqNumber;
	public BigInteger getRecordSeqNumber() {
		return recordSeqNumber;
	}
	public void setRecordSeqNumber(BigInteger value) {
		this.recordSeqNumber = value;
	}
	private Calendar transactionTime;
	public Calendar getTransactionTime() {
		return transactionTime;
	}
	public void setTransactionTime(Calendar value) {
		this.transactionTime = value;
	}
	private TriggerDetailsType triggerDetails;
	public TriggerDetailsType getTriggerDetails() {
		return triggerDetails;
	}
	public void setTriggerDetails(TriggerDetailsType value) {
		this.triggerDetails = value;
	}
	private QuantityType undisclosedVolume;
	public QuantityType getUndisclosedVolume() {
		return undisclosedVolume;
	}
	public void setUndisclosedVolume(QuantityType value) {
		this.undisclosedVolume = value;
	}
}
