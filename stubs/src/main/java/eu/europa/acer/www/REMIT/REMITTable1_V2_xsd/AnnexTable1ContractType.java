// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

import java.util.Calendar;
import java.util.Date;

/**
 * Holds the contract fields with no checks. This stub defines no equals or hashCode, so two
 * instances are equal only when they are the same object, unlike the Axis-generated bean, which
 * compares them field by field.
 */
public class AnnexTable1ContractType {
	private String contractId;
	public String getContractId() {
		return contractId;
	}
	public void setContractId(String value) {
		this.contractId = value;
	}
	private String contractName;
	public String getContractName() {
		return contractName;
	}
	public void setContractName(String value) {
		this.contractName = value;
	}
	private ContractTradingHoursType[] contractTradingHours;
	public ContractTradingHoursType[] getContractTradingHours() {
		return contractTradingHours;
	}
	public void setContractTradingHours(ContractTradingHoursType[] value) {
		this.contractTradingHours = value;
	}
	private ContractTypeType contractType;
	public ContractTypeType getContractType() {
		return contractType;
	}
	public void setContractType(ContractTypeType value) {
		this.contractType = value;
	}
	private Date deliveryEndDate;
	public Date getDeliveryEndDate() {
		return deliveryEndDate;
	}
	public void setDeliveryEndDate(Date value) {
		this.deliveryEndDate = value;
	}
	private String[] deliveryPointOrZone;
	public String[] getDeliveryPointOrZone() {
		return deliveryPointOrZone;
	}
	public void setDeliveryPointOrZone(String[] value) {
		this.deliveryPointOrZone = value;
	}
	private DeliveryProfileDetails[] deliveryProfile;
	public DeliveryProfileDetails[] getDeliveryProfile() {
		return deliveryProfile;
	}
	public void setDeliveryProfile(DeliveryProfileDetails[] value) {
		this.deliveryProfile = value;
	}
	private Date deliveryStartDate;
	public Date getDeliveryStartDate() {
		return deliveryStartDate;
	}
	public void setDeliveryStartDate(Date value) {
		this.deliveryStartDate = value;
	}
	private DurationType duration;
	public DurationType getDuration() {
		return duration;
	}
	public void setDuration(DurationType value) {
		this.duration = value;
	}
	private EnergyCommodityType[] energyCommodity;
	public EnergyCommodityType[] getEnergyCommodity() {
		return energyCommodity;
	}
	public void setEnergyCommodity(EnergyCommodityType[] value) {
		this.energyCommodity = value;
	}
	private FixingIndexDetails[] fixingIndex;
	public FixingIndexDetails[] getFixingIndex() {
		return fixingIndex;
	}
	public void setFixingIndex(FixingIndexDetails[] value) {
		this.fixingIndex = value;
	}
	private Calendar lastTradingDateTime;
	public Calendar getLastTradingDateTime() {
		return lastTradingDateTime;
	}
	public void setLastTradingDateTime(Calendar value) {
		this.lastTradingDateTime = value;
	}
	private ContractLoadType loadType;
	public ContractLoadType getLoadType() {
		return loadType;
	}
	public void setLoadType(ContractLoadType value) {
		this.loadType = value;
	}
	private OptionDetails optionDetails;
	public OptionDetails getOptionDetails() {
		return optionDetails;
	}
	public void setOptionDetails(OptionDetails value) {
		this.optionDetails = value;
	}
	private OrganisedMarketPlaceType organisedMarketPlaceIdentifier;
	public OrganisedMarketPlaceType getOrganisedMarketPlaceIdentifier() {
		return organisedMarketPlaceIdentifier;
	}
	public void setOrganisedMarketPlaceIdentifier(OrganisedMarketPlaceType value) {
		this.organisedMarketPlaceIdentifier = value;
	}
	private SettlementMethodType settlementMethod;
	public SettlementMethodType getSettlementMethod() {
		return settlementMethod;
	}
	public void setSettlementMethod(SettlementMethodType value) {
		this.settlementMethod = value;
	}
}
