/*
 * Holds the fields of one trading deal as a mutable bean. The no-argument constructor leaves every
 * field at its declared default, and each field is then read and written only through its own
 * getter and setter. There is no validation, derivation or cross-field logic anywhere in the
 * class. Values range from identifiers and dates to quantities, prices, amounts, descriptive text,
 * product-kind flags and two lock counters, so one instance can carry a whole deal between layers.
 * Callers decide the order in which fields are filled, and nothing here enforces it.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.emi.manage.persistence.CenemiOperationGroup;

import java.sql.Date;

/**
 * Fields are plain, unsynchronized and non-final, so an instance shared across threads needs
 * outside synchronization.
 */
public class CenEmiTraidingDealData {

	/**
	 * action is a bare int defaulting to 0; this class gives no meaning to its values, so callers
	 * must agree on them.
	 */
	private int action = 0;
	/**
	 * The long identifiers idTradingDeal, idTradingDailyDeal, idFunds, idProject and idDeal
	 * default to 0, so a 0 read back cannot be told apart from a value that was never set.
	 */
	private long  idTradingDeal = 0;
	private long  idTradingDailyDeal = 0;
	/**
	 * Each java.sql.Date field defaults to null and is stored by reference. Because java.sql.Date
	 * is mutable, a caller that changes a date after setting or getting it also changes the value
	 * held here.
	 */
	private Date  tradeDate = null;
	private Date  dateApplicationFrom = null;
	private Date  dateApplicationTo = null;
	private Date  dateApplContFrom = null;
	private Date  dateApplContTo = null;
	/**
	 * quanty, price and amount are independent doubles: amount is not computed from quanty times
	 * price, so setting one never updates the others. As binary doubles, values like 0.1 are not
	 * exact, which matters if callers compare them with ==.
	 */
	private double  quanty = 0;
	private double  price = 0;
	private double  priceDeteriorated = 0;
	private double  amount = 0;
	/**
	 * Most text fields default to the empty string rather than null, so callers can call methods
	 * on them until a setter stores null; the setters accept null without any check.
	 */
	private String  comment = "";
	private String  codCounterpart = "";
	private String  codCommodity = "";
	private String  codPeriod = "";
	private long idFunds = 0;
	private long idProject = 0;

	/**
	 * These ids are Strings, unlike idFunds and idProject above, so their unset value is the empty
	 * string, not 0.
	 */
	private String idCommercialUnit = "";
	private String idProduct = "";
	private String idPortfolio = "";
	private String idCommercialBook = "";
	private String operationType = "";
	private String hedging = "";
	private String settlementType = "";
	private String idMarket = "";
	private String idDealType = "";
	private Date   dateValueTs = null;
	
	/**
	 * Two counters are kept, one beside each deal id; this class never increments or compares them
	 * and only carries whatever value a caller sets.
	 */
	private long optimistLockDeal = 0;
	private long optimistLockDailyDeal = 0;
	
	/**
	 * idGroup defaults to -1 instead of 0, so an unset group id reads -1, unlike the other ids
	 * here, which read 0.
	 */
	private long idGroup = -1;
	private String desCommodity = "";
	private String desCommercialUnit = "";
	private String desCounterparty = "";
	private Date   deliveryDate = null;
	
	/**
	 * Same -1 default as idGroup; the two are set independently.
	 */
	private long idHistGroup = -1;
	
	private String operationTypeDes = "";	
	/**
	 * quantyInterOld pairs with quanty, feesInterOld with fees, amountInterOld with amount and
	 * doPremiumInterfOld with doPremium. No method here copies a current value into its pair, so
	 * callers fill each one separately.
	 */
	private double quantyInterOld = 0;
	private double feesInterOld = 0;
	
	private double fees = 0;
	private double amountInterOld = 0;
	
	/**
	 * consolidated and pricevariable are Strings defaulting to "0", not booleans or numbers, so
	 * callers compare text. Unset, they read "0" rather than the empty string used by the other
	 * text fields.
	 */
	private String  consolidated = "0";
	
	/**
	 * The product flags are independent booleans, all false by default; nothing here stops more
	 * than one being true at once, for example December and March together.
	 */
	private boolean boProductDecember = false;
	private boolean boProductMarch = false;
	private boolean boProductSpot = false;
	/**Fecha From a mostrar en pantalla*/
	private Date dateFrom = null;
	/**Fecha que se recibe como peticion*/
	private Date dateRecieved = null;
	
	/**Variable para almacenar el valor de las tablas*/
	private String sValue = "";
	
	/**Objeto -> CENEMI_OPERATION_GROUP*/
	private CenemiOperationGroup objOperationGroup = null;
	
	private String pricevariable = "0"; 	
	private Date dateExpiration = null;
	private double doPremium = 0;
	private double doPremiumInterfOld = 0;
	private long idDeal = 0;
	
	/**
	 * strike is a primitive double and cannot be null, so nullStrike is held beside it. The two
	 * are set separately, and setStrike leaves nullStrike unchanged.
	 */
	private double strike = 0;
	private boolean nullStrike = false;
	private String codTypeOption = "";
	private String desTypeOption = "";
	private String codRegion = "";
	private String desRegion = "";
	
	
	private boolean boProductOption = false;
	private String swapOption = "";
	private boolean boProductSwap = false;
	
	/**
	 * transfer and mirror, like tradeCategory below, default to null rather than the empty string,
	 * so callers must check for null before calling methods on them.
	 */
	private String transfer = null;
	private String mirror = null;	
	
	private Date deteriorDate = null;
	private String tradeCategory = null;
	
	
	/**
	 * Every field keeps its initializer default; there is no constructor that takes values, so a
	 * deal is built up by a series of setter calls.
	 */
	public CenEmiTraidingDealData() {
	}

	/**
	 * Accessor names drop the bo prefix: boProductDecember is exposed as isProductDecember and
	 * setProductDecember, so by JavaBeans rules the property is productDecember, not the field
	 * name.
	 */
	public boolean isProductDecember() {
		return boProductDecember;
	}

	public void setProductDecember(boolean isProductDecember) {
		this.boProductDecember = isProductDecember;
	}

	public boolean isProductMarch() {
		return boProductMarch;
	}

	public void setProductMarch(boolean isProductMarch) {
		this.boProductMarch = isProductMarch;
	}

	public boolean isProductSpot() {
		return boProductSpot;
	}

	public void setProductSpot(boolean isProductSpot) {
		this.boProductSpot = isProductSpot;
	}

	public long getOptimistLockDeal() {
		return optimistLockDeal;
	}

	public void setOptimistLockDeal(long optimistLockDeal) {
		this.optimistLockDeal = optimistLockDeal;
	}

	public long getOptimistLockDailyDeal() {
		return optimistLockDailyDeal;
	}

	public void setOptimistLockDailyDeal(long optimistLockDailyDeal) {
		this.optimistLockDailyDeal = optimistLockDailyDeal;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public long getIdTradingDailyDeal() {
		return idTradingDailyDeal;
	}

	public void setIdTradingDailyDeal(long idTradingDailyDeal) {
		this.idTradingDailyDeal = idTradingDailyDeal;
	}

	/**
	 * The application and ApplCont date ranges are held as separate from and to values; nothing
	 * here checks that a from date is on or before its to date, or that either date is non-null.
	 */
	public Date getDateApplicationFrom() {
		return dateApplicationFrom;
	}

	public void setDateApplicationFrom(Date dateApplicationFrom) {
		this.dateApplicationFrom = dateApplicationFrom;
	}

	public Date getDateApplicationTo() {
		return dateApplicationTo;
	}

	public void setDateApplicationTo(Date dateApplicationTo) {
		this.dateApplicationTo = dateApplicationTo;
	}

	public double getQuanty() {
		return quanty;
	}

	public void setQuanty(double quanty) {
		this.quanty = quanty;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getPriceDeteriorated() {
		return priceDeteriorated;
	}

	public void setPriceDeteriorated(double priceDeteriorated) {
		this.priceDeteriorated = priceDeteriorated;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCodPeriod() {
		return codPeriod;
	}

	public void setCodPeriod(String codPeriod) {
		this.codPeriod = codPeriod;
	}

	public String getCodCounterpart() {
		return codCounterpart;
	}

	public void setCodCounterpart(String codCounterpart) {
		this.codCounterpart = codCounterpart;
	}

	public String getCodCommodity() {
		return codCommodity;
	}

	public void setCodCommodity(String codCommodity) {
		this.codCommodity = codCommodity;
	}

	public long getIdFunds() {
		return idFunds;
	}

	public void setIdFunds(long idFunds) {
		this.idFunds = idFunds;
	}

	public long getIdProject() {
		return idProject;
	}

	public void setIdProject(long idProject) {
		this.idProject = idProject;
	}

	public Date getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(Date tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getIdCommercialUnit() {
		return idCommercialUnit;
	}

	public void setIdCommercialUnit(String idCommercialUnit) {
		this.idCommercialUnit = idCommercialUnit;
	}

	public String getIdProduct() {
		return idProduct;
	}

	public void setIdProduct(String idProduct) {
		this.idProduct = idProduct;
	}

	public String getIdPortfolio() {
		return idPortfolio;
	}

	public void setIdPortfolio(String idPortfolio) {
		this.idPortfolio = idPortfolio;
	}

	public String getIdCommercialBook() {
		return idCommercialBook;
	}

	public void setIdCommercialBook(String idCommercialBook) {
		this.idCommercialBook = idCommercialBook;
	}

	public String getHedging() {
		return hedging;
	}

	public void setHedging(String hedging) {
		this.hedging = hedging;
	}

	public String getSettlementType() {
		return settlementType;
	}

	public void setSettlementType(String settlementType) {
		this.settlementType = settlementType;
	}

	public String getIdMarket() {
		return idMarket;
	}

	public void setIdMarket(String idMarket) {
		this.idMarket = idMarket;
	}

	public String getIdDealType() {
		return idDealType;
	}

	public void setIdDealType(String idDealType) {
		this.idDealType = idDealType;
	}

	public Date getDateValueTs() {
		return dateValueTs;
	}

	public void setDateValueTs(Date dateValueTs) {
		this.dateValueTs = dateValueTs;
	}

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	/**
	 * Reads -1 until a group id is set.
	 */
	public long getIdGroup() {
		return idGroup;
	}

	public void setIdGroup(long idGroup) {
		this.idGroup = idGroup;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	/**
	 * The parameter name differs from the field, but the value is stored exactly as given, null
	 * included.
	 */
	public void setDeliveryDate(Date dtDeliveryDate) {
		this.deliveryDate = dtDeliveryDate;
	}

	public long getIdHistGroup() {
		return idHistGroup;
	}

	public void setIdHistGroup(long idHistGroup) {
		this.idHistGroup = idHistGroup;
	}

	public String getOperationTypeDes() {
		return operationTypeDes;
	}

	public void setOperationTypeDes(String operationTypeDes) {
		this.operationTypeDes = operationTypeDes;
	}

	/**
	 * Returns "0" unless set; setConsolidated accepts any string, null included.
	 */
	public String getConsolidated() {
		return consolidated;
	}

	public void setConsolidated(String consolidated) {
		this.consolidated = consolidated;
	}

	public String getDesCommercialUnit() {
		return desCommercialUnit;
	}

	public void setDesCommercialUnit(String desCommercialUnit) {
		this.desCommercialUnit = desCommercialUnit;
	}

	public Date getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	public Date getDateRecieved() {
		return dateRecieved;
	}

	public void setDateRecieved(Date dateRecieved) {
		this.dateRecieved = dateRecieved;
	}

	/**
	 * By JavaBeans naming, getSValue and setSValue map to a property called SValue, because the
	 * first two letters after get are capitals. Tools that bind by property name must use that
	 * form, not sValue.
	 */
	public String getSValue() {
		return sValue;
	}

	/**
	 * The parameter is named value, so this assignment writes the field without needing this.
	 */
	public void setSValue(String value) {
		sValue = value;
	}

	/**
	 * Returns the same CenemiOperationGroup reference that was set, null by default, so changes
	 * made through it are seen by every holder of this deal.
	 */
	public CenemiOperationGroup getObjOperationGroup() {
		return objOperationGroup;
	}

	public void setObjOperationGroup(CenemiOperationGroup objOperationGroup) {
		this.objOperationGroup = objOperationGroup;
	}

	public double getQuantyInterOld() {
		return quantyInterOld;
	}

	public void setQuantyInterOld(double quantyInterOld) {
		this.quantyInterOld = quantyInterOld;
	}

	public double getAmountInterOld() {
		return amountInterOld;
	}

	public void setAmountInterOld(double amountInterOld) {
		this.amountInterOld = amountInterOld;
	}

	public String getDesCommodity() {
		return desCommodity;
	}

	public void setDesCommodity(String desCommodity) {
		this.desCommodity = desCommodity;
	}

	public String getDesCounterparty() {
		return desCounterparty;
	}

	public void setDesCounterparty(String desCounterparty) {
		this.desCounterparty = desCounterparty;
	}

	public double getFees() {
		return fees;
	}

	public void setFees(double fees) {
		this.fees = fees;
	}

	public long getIdTradingDeal() {
		return idTradingDeal;
	}

	public void setIdTradingDeal(long idTradingDeal) {
		this.idTradingDeal = idTradingDeal;
	}

	public double getFeesInterOld() {
		return feesInterOld;
	}

	public void setFeesInterOld(double feesInterOld) {
		this.feesInterOld = feesInterOld;
	}

	public long getIdDeal() {
		return idDeal;
	}

	public void setIdDeal(long idDeal) {
		this.idDeal = idDeal;
	}

	/**
	 * Returns the raw string, "0" by default; no parsing into a number or flag is done here.
	 */
	public String getPricevariable() {
		return pricevariable;
	}

	public void setPricevariable(String pricevariable) {
		this.pricevariable = pricevariable;
	}

	public Date getDateExpiration() {
		return dateExpiration;
	}

	public void setDateExpiration(Date dateExpiration) {
		this.dateExpiration = dateExpiration;
	}

	/**
	 * The do prefix is dropped here as well, so the JavaBeans property for doPremium is premium.
	 */
	public double getPremium() {
		return doPremium;
	}

	public void setPremium(double doPremium) {
		this.doPremium = doPremium;
	}

	public double getPremiumInterfOld() {
		return doPremiumInterfOld;
	}

	public void setPremiumInterfOld(double doPremiumInterfOld) {
		this.doPremiumInterfOld = doPremiumInterfOld;
	}

	public String getCodTypeOption() {
		return codTypeOption;
	}

	public void setCodTypeOption(String codTypeOption) {
		this.codTypeOption = codTypeOption;
	}

	public String getDesTypeOption() {
		return desTypeOption;
	}

	public void setDesTypeOption(String desTypeOption) {
		this.desTypeOption = desTypeOption;
	}

	public String getCodRegion() {
		return codRegion;
	}

	public void setCodRegion(String codRegion) {
		this.codRegion = codRegion;
	}

	public String getDesRegion() {
		return desRegion;
	}

	public void setDesRegion(String desRegion) {
		this.desRegion = desRegion;
	}

	public double getStrike() {
		return strike;
	}

	public void setStrike(double strike) {
		this.strike = strike;
	}

	/**
	 * Returns only what was last set; it is not derived from strike, so strike can read 0 while
	 * this returns false.
	 */
	public boolean isNullStrike() {
		return nullStrike;
	}

	public void setNullStrike(boolean nullStrike) {
		this.nullStrike = nullStrike;
	}

	/**
	 * boProductOption and boProductSwap are kept apart from swapOption, a String defaulting to
	 * empty, and setting either flag does not touch swapOption.
	 */
	public boolean isProductOption() {
		return boProductOption;
	}

	public void setProductOption(boolean boProductOption) {
		this.boProductOption = boProductOption;
	}

	public Date getDateApplContFrom() {
		return dateApplContFrom;
	}

	public void setDateApplContFrom(Date dateApplContFrom) {
		this.dateApplContFrom = dateApplContFrom;
	}

	public Date getDateApplContTo() {
		return dateApplContTo;
	}

	public void setDateApplContTo(Date dateApplContTo) {
		this.dateApplContTo = dateApplContTo;
	}

	public boolean isProductSwap() {
		return boProductSwap;
	}

	public void setProductSwap(boolean isProductSwap) {
		this.boProductSwap = isProductSwap;
	}

	public String getSwapOption() {
		return swapOption;
	}

	public void setSwapOption(String swapOption) {
		this.swapOption = swapOption;
	}

	/**
	 * Unlike most String getters here, this can return null if setTransfer was never called.
	 */
	public String getTransfer() {
		return transfer;
	}

	public void setTransfer(String transfer) {
		this.transfer = transfer;
	}

	public String getMirror() {
		return mirror;
	}

	public void setMirror(String mirror) {
		this.mirror = mirror;
	}

	public Date getDeteriorDate() {
		return deteriorDate;
	}

	public void setDeteriorDate(Date deteriorDate) {
		this.deteriorDate = deteriorDate;
	}

	/**
	 * Returns null until setTradeCategory is called, since the field has no empty-string default.
	 */
	public String getTradeCategory() {
		return tradeCategory;
	}

	public void setTradeCategory(String tradeCategory) {
		this.tradeCategory = tradeCategory;
	}
}
