// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

import java.math.BigInteger;
import java.util.Calendar;

/**
 * Holds the trade fields with no checks. This stub defines no equals or hashCode, so two trades
 * are equal only when they are the same object, unlike the Axis-generated bean, which compares
 * them field by field.
 */
public class AnnexTable1Trade {
	private ActionTypesType actionType;
	public ActionTypesType getActionType() {
		return actionType;
	}
	public void setActionType(ActionTypesType value) {
		this.actionType = value;
	}
	private AggressorType aggressor;
	public AggressorType getAggressor() {
		return aggressor;
	}
	public void setAggressor(AggressorType value) {
		this.aggressor = value;
	}
	private ParticipantType beneficiaryIdentification;
	public ParticipantType getBeneficiaryIdentification() {
		return beneficiaryIdentification;
	}
	public void setBeneficiaryIdentification(ParticipantType value) {
		this.beneficiaryIdentification = value;
	}
	private BuySellIndicatorType buySellIndicator;
	public BuySellIndicatorType getBuySellIndicator() {
		return buySellIndicator;
	}
	public void setBuySellIndicator(BuySellIndicatorType value) {
		this.buySellIndicator = value;
	}
	private ContractInfoType_1 contractInfo;
	public ContractInfoType_1 getContractInfo() {
		return contractInfo;
	}
	public void setContractInfo(ContractInfoType_1 value) {
		this.contractInfo = value;
	}
	private ParticipantType idOfMarketParticipant;
	public ParticipantType getIdOfMarketParticipant() {
		return idOfMarketParticipant;
	}
	public void setIdOfMarketParticipant(ParticipantType value) {
		this.idOfMarketParticipant = value;
	}
	private String[] linkedOrderId;
	public String[] getLinkedOrderId() {
		return linkedOrderId;
	}
	public void setLinkedOrderId(String[] value) {
		this.linkedOrderId = value;
	}
	private String[] linkedTransactionId;
	public String[] getLinkedTransactionId() {
		return linkedTransactionId;
	}
	public void setLinkedTransactionId(String[] value) {
		this.linkedTransactionId = value;
	}
	private NotionalAmountDetailsType notionalAmountDetails;
	public NotionalAmountDetailsType getNotionalAmountDetails() {
		return notionalAmountDetails;
	}
	public void setNotionalAmountDetails(NotionalAmountDetailsType value) {
		this.notionalAmountDetails = value;
	}
	private OrganisedMarketPlaceType organisedMarketPlaceIdentifier;
	public OrganisedMarketPlaceType getOrganisedMarketPlaceIdentifier() {
		return organisedMarketPlaceIdentifier;
	}
	public void setOrganisedMarketPlaceIdentifier(OrganisedMarketPlaceType value) {
		this.organisedMarketPlaceIdentifier = value;
	}
	private ParticipantType otherMarketParticipant;
	public ParticipantType getOtherMarketParticipant() {
		return otherMarketParticipant;
	}
	public void setOtherMarketParticipant(ParticipantType value) {
		this.otherMarketParticipant = value;
	}
	private PriceDetailsType priceDetails;
	public PriceDetailsType getPriceDetails() {
		return priceDetails;
	}
	public void setPriceDetails(PriceDetailsType value) {
		this.priceDetails = value;
	}
	private PriceTimeIntervalQuantityDetails[] priceIntervalQuantityDetails;
	public PriceTimeIntervalQuantityDetails[] getPriceIntervalQuantityDetails() {
		return priceIntervalQuantityDetails;
	}
	public void setPriceIntervalQuantityDetails(PriceTimeIntervalQuantityDetails[] value) {
		this.priceIntervalQuantityDetails = value;
	}
	private QuantityType quantity;
	public QuantityType getQuantity() {
		return quantity;
	}
	public void setQuantity(QuantityType value) {
		this.quantity = value;
	}
	private BigInteger recordSeqNumber;
	public BigInteger getRecordSeqNumber() {
		return recordSeqNumber;
	}
	public void setRecordSeqNumber(BigInteger value) {
		this.recordSeqNumber = value;
	}
	private Calendar terminationDate;
	public Calendar getTerminationDate() {
		return terminationDate;
	}
	public void setTerminationDate(Calendar value) {
		this.terminationDate = value;
	}
	private NotionalQuantityType totalNotionalContractQuantity;
	public NotionalQuantityType getTotalNotionalContractQuantity() {
		return totalNotionalContractQuantity;
	}
	public void setTotalNotionalContractQuantity(NotionalQuantityType value) {
		this.totalNotionalContractQuantity = value;
	}
	private TraderIDType traderID;
	public TraderIDType getTraderID() {
		return traderID;
	}
	public void setTraderID(TraderIDType value) {
		this.traderID = value;
	}
	private TradingCapacityType tradingCapacity;
	public TradingCapacityType getTradingCapacity() {
		return tradingCapacity;
	}
	public void setTradingCapacity(TradingCapacityType value) {
		this.tradingCapacity = value;
	}
	private Calendar transactionTime;
	public Calendar getTransactionTime() {
		return transactionTime;
	}
	public void setTransactionTime(Calendar value) {
		this.transactionTime = value;
	}
	private TradeIdType uniqueTransactionIdentifier;
	public TradeIdType getUniqueTransactionIdentifier() {
		return uniqueTransactionIdentifier;
	}
	public void setUniqueTransactionIdentifier(TradeIdType value) {
		this.uniqueTransactionIdentifier = value;
	}
	private String voiceBrokered;
	public String getVoiceBrokered() {
		return voiceBrokered;
	}
	public void setVoiceBrokered(String value) {
		this.voiceBrokered = value;
	}
}
