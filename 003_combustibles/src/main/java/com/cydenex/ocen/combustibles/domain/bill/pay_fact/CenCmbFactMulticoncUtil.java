/*
 * Builds REMIT Table 1 reports for multi-concept parent bills, sends them through
 * CenCmbAllegroUtil.callWebService and records the outcome on each bill. The list-level
 * sendAllegro sorts the bills and skips blocked or already-accepted ones. For each remaining bill
 * it asks getFactMain whether the bill complements an earlier one, and in that case reports the
 * first-version bill and prebill with a summed amount instead. The single-bill sendAllegro then
 * assembles one contract, an optional order, one trade and a settlement-auxiliary record, and
 * returns the web-service result. The other helpers query child bills: whether they are all
 * associated, listing daughter bills (all or only CC), and writing a complemented marker on them.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.allegrodevelopment.RemitAuxInfoLiquidacion;
import com.allegrodevelopment.RemitInPutLiquidaciones;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbAllegroUtil;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.util.CenBusinessRuleException;

import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.AggressorType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.AnnexTable1ContractType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.AnnexTable1Order;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.AnnexTable1Trade;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.ContractInfoType_1;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.CurrencyCodeType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.DurationType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.FixingIndexDetails;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.NotionalAmountDetailsType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.OrderConditionsType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.OrderDurationType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.OrderIdType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.OrderStatusType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.OrderTypesType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.ParticipantType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.PriceDetailsType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.PriceTimeIntervalQuantityDetails;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.QuantityType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.RemitTable1;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.TradeIdType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.TraderIDType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.TriggerDetailsType;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

public class CenCmbFactMulticoncUtil {
	
	/**
	 * Maximum length of the web-service error reason stored on a bill; longer reasons are cut to
	 * their first 200 characters before update.
	 */
	private static final int MOTIVO_SIZE = 200;
	
	/**
	 * Send list of bills to Allegro.
	 */
	public static void sendAllegro(Connection conn, List listFacturas, long userId, ResourceBundle bundle) throws SQLException, BusinessRuleException, ParseException, GcgcCorruptedRegisterException {
		// Works on the caller's Connection and list; each processed bill is updated one by one, so
		// a failure part-way leaves earlier bills already updated.
		Log log = Log.getInstance();
		log.trace("Inicio sendAllegro = " + listFacturas.size());
		
		// Both parameter values are read once per call. A bill qualifies only when its send status
		// is null or equals the NOK value, so bills already marked OK are skipped on later runs.
		String sendAllegroNOK =  CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ENV_FACT_GAS_ALLEGRO_NOK", bundle);
		String sendAllegroOK = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ENV_FACT_GAS_ALLEGRO_OK", bundle);
				
		
		// sort...
		CencmbFactMulticoncPadreCompare objComparator = new CencmbFactMulticoncPadreCompare();
		// Sorts the caller's list in place with CencmbFactMulticoncPadreCompare, so the caller
		// sees the new order afterwards; every element must be a CencmbFactMulticoncPadre or the
		// casts below fail.
		Collections.sort(listFacturas, objComparator);
		
		for (int i = 0; i < listFacturas.size(); i++) {
			CencmbFactMulticoncPadre cmbFactMulPadre = (CencmbFactMulticoncPadre) listFacturas.get(i);
			// A bill is sent only when it is not blocked and either was never sent or its last
			// send failed.
			if (!cmbFactMulPadre.getBloqueado() && (cmbFactMulPadre.isNullEnvioAllegro() 
					|| cmbFactMulPadre.getEnvioAllegro().equals(sendAllegroNOK) )) {
				boolean isComplementaria = false;
				double importeAllFact = 0;
				CencmbFactMulticoncPadre cmbFactMain = null;
				CencmbPrefacturas cmbPFfirstVersion = null;
				// getFactMain always returns three elements; element 0 is null when no
				// first-version bill was found, which is what decides whether the bill is treated
				// as complementary.
				List listFactComple = getFactMain(conn, cmbFactMulPadre);
				
				if (listFactComple.get(0) != null) {
					isComplementaria = true;
					cmbFactMain = (CencmbFactMulticoncPadre)listFactComple.get(0);
					// The summed amount from getFactMain replaces the bill's own ImpFact2 as the
					// amount reported, and it feeds both the price and the notional amount in
					// getTrade.
					importeAllFact = ((Double)listFactComple.get(1)).doubleValue(); //impImporte Allegro
					
					cmbPFfirstVersion = (CencmbPrefacturas)listFactComple.get(2);
					
					log.trace("La Factura " + cmbFactMulPadre.getCodFactura() + " es complementaria.");
					log.trace("Se va a enviar la factura " + cmbFactMain.getCodFactura());
					
				} else {
					log.trace("Se va a enviar la factura " + cmbFactMulPadre.getCodFactura());
				}
				
				// When complementary, the prebill is looked up through the first-version bill, so
				// quantity and unit come from that bill's prebill rather than the current one.
				CencmbPrefacturas cmbPrefact = null;
				if (isComplementaria && cmbFactMain != null){
					cmbPrefact = CenCmbCommonPreBill.getPreBillAssociatedCmb(conn, cmbFactMain.getNFactMulticoncPadre());
				} else {
					cmbPrefact = CenCmbCommonPreBill.getPreBillAssociatedCmb(conn, 
							cmbFactMulPadre.getNFactMulticoncPadre());
				}
				
				double cantidad = 0;
				long codUnidad = 0;
				// With no associated prebill, quantity and unit stay 0; getTrade then reports a
				// price of zero instead of dividing by zero.
				if (cmbPrefact != null) {
					cantidad = cmbPrefact.getCantidad();
					codUnidad = cmbPrefact.getCodUnidad();
				}
				
				List listReturn = null;
				// Complementary bills report cmbFactMain with the first-version prebill, so
				// contract id, dates, trade identifier and transaction time all come from the
				// first-version bill; otherwise the bill itself, its prebill and its ImpFact2 are
				// used.
				if (isComplementaria) {
					listReturn = sendAllegro(conn, cmbFactMain, cmbPFfirstVersion, 
							userId, bundle, isComplementaria, cantidad, codUnidad, importeAllFact);
				} else {
					listReturn = sendAllegro(conn, cmbFactMulPadre, cmbPrefact, 
							userId, bundle, isComplementaria, cantidad, codUnidad, cmbFactMulPadre.getImpFact2());
				}
				

				// Index 0 holds the Boolean send result and index 2 the error reason, following
				// the list returned by callWebService.
				if (((Boolean)listReturn.get(0)).booleanValue()) {
					// On success the OK value is stored both as status and as reason, and the
					// physical quantity is copied from the prebill found above (the first-version
					// bill's prebill when complementary).
					cmbFactMulPadre.setEnvioAllegro(sendAllegroOK);
					cmbFactMulPadre.setMotivoAllegro(sendAllegroOK);
					
					if (cmbPrefact != null) {
						cmbFactMulPadre.setCantidadFisica(cmbPrefact.getCantidad());
						cmbFactMulPadre.setCodUnidadCantFisica(cmbPrefact.getCodUnidad());
					}
					
				} else {
					cmbFactMulPadre.setEnvioAllegro(sendAllegroNOK);
					// Example: a 350-character reason is stored as its first 200 characters; a
					// null reason is stored as an empty string.
					String motivoAllegro = (String) listReturn.get(2);
					cmbFactMulPadre.setMotivoAllegro(motivoAllegro != null?
							motivoAllegro.substring(0, Math.min(motivoAllegro.length(), MOTIVO_SIZE)) : "");
				}
				
				// Holds the current instant; the intermediate java.sql.Date is built from and read
				// back as milliseconds, so the time of day is kept.
				Timestamp todayDH = new Timestamp(new Date(new java.util.Date().getTime()).getTime());
				cmbFactMulPadre.setFecEnvioAllegroTs(todayDH);
				// The update always targets the bill from the list, even when the report was built
				// from the first-version bill, and it runs for both success and failure.
				cmbFactMulPadre.update(conn);
				
			} else {
				// Skipped bills are only logged; their stored status and send date stay unchanged.
				log.trace("La Factura " + cmbFactMulPadre.getCodFactura()
						+ " no se puede enviar. Bloqueada=" + cmbFactMulPadre.getBloqueado()
						+ ". Enviada anteriormente=" + cmbFactMulPadre.getEnvioAllegro());
			}
		}
		log.trace("Fin sendAllegro");
	}
	
	
	
	/**
	 * 
	 * Send Bill to Allegro.
	 * @return List. First element - boolean - Send state to Allegro.
	 *                Third element - String - error reason from Allegro.
	 * @throws BusinessRuleException 
	 */
	public static List sendAllegro(Connection conn, CencmbFactMulticoncPadre cmbFactMulticonc, CencmbPrefacturas cmbPrefact, 
			long userId, ResourceBundle bundle, boolean isFactComplementaria, double cantidad, long codUnidad,
			double importe) throws SQLException, BusinessRuleException, ParseException {
		// Every array in the message has exactly one element, because one bill maps to one
		// contract, at most one order and one trade.
		Log log = Log.getInstance();
		log.trace("Inicio sendAllegro " + cmbFactMulticonc.getNFactMulticoncPadre());
		
		AnnexTable1ContractType[] contractList = new AnnexTable1ContractType[1];
		// The contract is built first because getTrade copies its organised market place
		// identifier and passes it to getContractInfo.
		AnnexTable1ContractType contract = getContract(conn, cmbFactMulticonc, cmbPrefact, userId, bundle); 
		contractList[0] = contract;
		
		AnnexTable1Order[] orderList = null;
		
		// The order section is included only when the parameter equals exactly "S"; any other
		// value leaves the order list null on the RemitTable1.
		String completeOrderList = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_COMPLETE_ORDERLIST", bundle);
		if (completeOrderList.equals("S")) {
			orderList = new AnnexTable1Order[1];
			orderList[0] = getOrder(conn, cmbFactMulticonc, userId, bundle, isFactComplementaria);
		}

		
		AnnexTable1Trade[] tradeList = new AnnexTable1Trade[1];
		tradeList[0] = getTrade(conn, contract, cmbFactMulticonc, userId, bundle, isFactComplementaria, 
				cantidad, codUnidad, importe);
		
		RemitTable1 remitTable1 = new RemitTable1();
		remitTable1.setContractList(contractList);
		remitTable1.setOrderList(orderList);
		remitTable1.setTradeList(tradeList);
		remitTable1.setReportingEntityID(CenCmbAllegroUtil.getReportEntityID(conn, userId, bundle));
		
		// The settlement-auxiliary record is built from the same bill and prebill as the contract,
		// so their identifiers line up.
		RemitInPutLiquidaciones remitInLiquida = getInPutLiquidaciones(conn, cmbFactMulticonc, cmbPrefact, userId, bundle);
				
		
		// The result list is returned unchanged; callers rely on index 0 being a Boolean and index
		// 2 a reason String.
		List listReturn = CenCmbAllegroUtil.callWebService(conn, remitTable1, remitInLiquida, userId, bundle);
		
		log.trace("Fin sendAllegro " + cmbFactMulticonc.getNFactMulticoncPadre() + " send=" + listReturn.get(0)); 
		
		return listReturn;
	}
	

	
	private static AnnexTable1ContractType getContract(Connection conn, CencmbFactMulticoncPadre cmbFactMulticonc, 
			CencmbPrefacturas cmbPrefact, long userId, ResourceBundle bundle) 
		throws BusinessRuleException, SQLException {
		Log log = Log.getInstance();
		log.trace("Inicio getContract " + cmbFactMulticonc.getNFactMulticoncPadre());
		
		// The bill code serves as contract id here, as trade unique transaction identifier in
		// getTrade and as origin transaction id in getInPutLiquidaciones, which ties the three
		// records together.
		AnnexTable1ContractType contract = new AnnexTable1ContractType();
		contract.setContractId(cmbFactMulticonc.getCodFactura());
		// Apart from the bill code and the delivery dates, every contract field comes from
		// per-user parameters through CenCmbAllegroUtil, not from bill data.
		contract.setContractName(CenCmbAllegroUtil.getContractName(conn, userId, bundle));
		contract.setContractType(CenCmbAllegroUtil.getContractType(conn, userId, bundle));
		contract.setEnergyCommodity(CenCmbAllegroUtil.getEnergyCommoditie(conn, userId, bundle));
		
		// fixingIndex is optional.
		FixingIndexDetails[] fixingIndexDetails = CenCmbAllegroUtil.getFixingIndex(conn, userId, bundle);
		// Optional fields are set only when the utility returns a value; otherwise the bean keeps
		// its default.
		if (fixingIndexDetails != null) {
			contract.setFixingIndex(fixingIndexDetails);
		}
		
		contract.setSettlementMethod(CenCmbAllegroUtil.getSettlementType(conn, userId, bundle));
		contract.setOrganisedMarketPlaceIdentifier(CenCmbAllegroUtil.getOrganisedMarket(conn, userId, bundle));
		contract.setContractTradingHours(CenCmbAllegroUtil.getContractTradingHours(conn, userId, bundle));
		
		// last tradind date time is optional
		Calendar lastTradingDateTimes = CenCmbAllegroUtil.getLastTradingDateTimes(conn, userId, bundle);
		if (lastTradingDateTimes != null) {
			contract.setLastTradingDateTime(lastTradingDateTimes);
		}
		
		contract.setDeliveryPointOrZone(CenCmbAllegroUtil.getDeliveryPointOrZone(conn, userId, bundle));
		
		// Without a prebill, both delivery start and end are the current date, giving a one-day
		// window; with a prebill, its FecDesde and FecHasta are used.
		if (cmbPrefact == null) {
			contract.setDeliveryStartDate(CenCmbDate.getCurrentDate());			
		} else {
			contract.setDeliveryStartDate(cmbPrefact.getFecDesde());
		}
		
		if (cmbPrefact == null) {
			contract.setDeliveryEndDate(CenCmbDate.getCurrentDate());
		} else {
			contract.setDeliveryEndDate(cmbPrefact.getFecHasta());
		}
		
		DurationType durationType = CenCmbAllegroUtil.getDuration(conn, userId, bundle);
		if (durationType != null) {
			contract.setDuration(durationType);
		}
				
		contract.setLoadType(CenCmbAllegroUtil.getContractLoadType(conn, userId, bundle));
		contract.setDeliveryProfile(CenCmbAllegroUtil.getDeliveryProfileDetails(conn, userId, bundle));
		
		log.trace("Find getContract ");
		
		return contract;
	}
	
	
	private static AnnexTable1Order getOrder(Connection conn, CencmbFactMulticoncPadre cmbFactMulticonc, 
			long userId, ResourceBundle bundle, boolean isFactComplementaria) 
		throws BusinessRuleException, SQLException {
		Log log = Log.getInstance();
		log.trace("Inicio getOrder " + cmbFactMulticonc.getNFactMulticoncPadre());
		
		AnnexTable1Order order = new AnnexTable1Order();
		// Sequence number is always 1 because each message carries a single order.
		order.setRecordSeqNumber(BigInteger.ONE);
		
		// Each optional order field below is set only when the matching user parameter lookup
		// returns a value.
		OrderIdType orderID = CenCmbAllegroUtil.getOrderId(conn, userId, bundle);
		if (orderID != null) {
			order.setOrderId(orderID);
		}
		
		OrderTypesType orderTypesType =  CenCmbAllegroUtil.getOrderType(conn, userId, bundle);
		if (orderTypesType != null) {
			order.setOrderType(orderTypesType);
		}
		
		OrderConditionsType[] orderConditionsTypeList = CenCmbAllegroUtil.getOrderCondition(conn, userId, bundle);
		if (orderConditionsTypeList != null) {
			order.setOrderCondition(orderConditionsTypeList);
		}
		
		OrderStatusType[] orderStatusTypeList = CenCmbAllegroUtil.getOrderStatus(conn, userId, bundle);
		if (orderStatusTypeList != null) {
			order.setOrderStatus(orderStatusTypeList);
		}
		
		QuantityType quantityType = CenCmbAllegroUtil.getMinimumExeVolume(conn, userId, bundle);
		if (quantityType != null) {
			order.setMinimumExecuteVolume(quantityType);
		}
		
		TriggerDetailsType triggerDetails = CenCmbAllegroUtil.getPriceLimit(conn, userId, bundle);
		if (triggerDetails != null) {
			order.setTriggerDetails(triggerDetails);
		}		
		
		// Reuses the quantityType variable; the minimum execute volume has already been stored, so
		// overwriting it here does not affect the order.
		quantityType = CenCmbAllegroUtil.getUndiscloseVolume(conn, userId, bundle);
		if (quantityType != null) {
			order.setUndisclosedVolume(quantityType);
		}
		
		OrderDurationType orderDurationType = CenCmbAllegroUtil.getOrderDuration(conn, userId, bundle);
		if (orderDurationType != null) {
			order.setOrderDuration(orderDurationType);
		}
		
		// Transaction time is the bill date, the same value getTrade uses, so order and trade
		// report the same moment.
		Calendar transactionTime = Calendar.getInstance();
		transactionTime.setTimeInMillis(cmbFactMulticonc.getFecFactura().getTime());
		order.setTransactionTime(transactionTime);
		
		// Action type is derived from the bill state and the complementary flag; getTrade makes
		// the same call, so order and trade carry the same action.
		order.setActionType(CenCmbAllegroUtil.getActionType(conn, cmbFactMulticonc.getCodEstado()
				, userId, bundle, isFactComplementaria));
		
		log.trace("Fin getOrder ");
		return order;
	}
	
	
	private static AnnexTable1Trade getTrade(Connection conn, AnnexTable1ContractType contract, 
			CencmbFactMulticoncPadre cmbFactMulticonc, 
			long userId, ResourceBundle bundle, boolean isFactComplementaria, double cantidad, long codUnidad,
			double importe) 
		throws BusinessRuleException, SQLException, ParseException {
		Log log = Log.getInstance();
		log.trace("Inicio getTrade " + cmbFactMulticonc.getNFactMulticoncPadre());
		
		AnnexTable1Trade trade = new AnnexTable1Trade();
		// Sequence number is always 1 because each message carries a single trade.
		trade.setRecordSeqNumber(BigInteger.ONE);
		
		trade.setIdOfMarketParticipant(CenCmbAllegroUtil.getPartyID(conn, userId, bundle));
		
		// TraderIDType optional
		TraderIDType traderID = CenCmbAllegroUtil.getTrader(conn, userId, bundle);
		if (traderID != null) {
			trade.setTraderID(traderID);
		}
		
		trade.setOtherMarketParticipant(CenCmbAllegroUtil.getCounterPartyID(conn, userId, bundle));
		
		// beneficary optional
		ParticipantType participantType = CenCmbAllegroUtil.getBeneficiaryID(conn, userId, bundle);
		if (participantType != null) {
			trade.setBeneficiaryIdentification(participantType);
		}
		
		trade.setTradingCapacity(CenCmbAllegroUtil.getTradingCapacity(conn, userId, bundle));
		trade.setBuySellIndicator(CenCmbAllegroUtil.getCounterPartySide(conn, userId, bundle));
		
		// AggressorType is optional.
		AggressorType aggressorType = CenCmbAllegroUtil.getInitiatoAgressor(conn, userId, bundle);
		if (aggressorType != null) {
			trade.setAggressor(aggressorType);
		}
		
		// Copied from the contract so that trade and contract report the same market place.
		trade.setOrganisedMarketPlaceIdentifier(contract.getOrganisedMarketPlaceIdentifier());
		
		Calendar transactionTime = Calendar.getInstance();
		transactionTime.setTimeInMillis(cmbFactMulticonc.getFecFactura().getTime());
		trade.setTransactionTime(transactionTime);
		
		// The bill code becomes the unique transaction identifier, the same value used as contract
		// id.
		TradeIdType uniqueTranIden = new TradeIdType();
		uniqueTranIden.setUniqueTransactionIdentifier(cmbFactMulticonc.getCodFactura());
		trade.setUniqueTransactionIdentifier(uniqueTranIden);
		
		trade.setLinkedTransactionId(CenCmbAllegroUtil.getLinkedTransacId(conn, userId, bundle));
		
		String[] linkedOrderId = CenCmbAllegroUtil.getLinkedOrderId(conn, userId, bundle);
		if (linkedOrderId != null) {
			trade.setLinkedOrderId(linkedOrderId);
		}
		
		
		// String optional
		String voiceBrokered = CenCmbAllegroUtil.getVoiceBrokered(conn, userId, bundle);
		if (voiceBrokered != null) {
			trade.setVoiceBrokered(voiceBrokered);
		}
		
		
		PriceDetailsType priceDetails = new PriceDetailsType();
		
		// Price is amount divided by quantity: importe 1000 and cantidad 3 give 333.333333...,
		// stored as 333.33333 after scaling; cantidad 0 gives 0.00000.
		BigDecimal price = BigDecimal.ZERO;
		if (cantidad != 0) {
			price = new BigDecimal(importe/cantidad);
		}
		
		// La cantidad de decimales la pone el propio sistema con NUMERIC.
		// Pero nosotros ponemos un máximo de 5.
		price = price.setScale(5, BigDecimal.ROUND_HALF_UP);
		
		priceDetails.setPrice(price);
		priceDetails.setPriceCurrency(CurrencyCodeType.EUR);
				
		trade.setPriceDetails(priceDetails);
		
		// No obligatory
		ContractInfoType_1 contractInfo = CenCmbAllegroUtil.getContractInfo(conn, contract, userId, bundle);
		if (contractInfo != null) {
			trade.setContractInfo(contractInfo);
		}
		
		// NotionalAmountDetailsType is a choice of NotionalAmount or NonCurrencyNotional:
		NotionalAmountDetailsType notionalAmountDetails = new NotionalAmountDetailsType();
		// Notional amount is the full reported amount at five decimals, e.g. 1234.5 becomes
		// 1234.50000.
		BigDecimal notionalAmount = new BigDecimal(importe);
		notionalAmount = notionalAmount.setScale(5, BigDecimal.ROUND_HALF_UP);
		notionalAmountDetails.setNotionalAmount(notionalAmount);
		notionalAmountDetails.setNotionalCurrency(CurrencyCodeType.EUR);
		// NonCurrencyNotional is not set.
		trade.setNotionalAmountDetails(notionalAmountDetails);
		
		// This contract-size quantity comes only from user parameters, unlike the total notional
		// quantity set below from cantidad and codUnidad.
		QuantityType quantityVolume = CenCmbAllegroUtil.getQuantityVolume(conn, userId, bundle);
		if (quantityVolume != null) {
			trade.setQuantity(quantityVolume);
		}
		
		/* QUANTITY FIELDS
		 * There are two types of Quantity, each for a different typeof quantity info.
		 * One is Quantity type which has a volume and a unit and is used to express the 
		 * contract size. Independently from the respecive unit of measures, each one has 
		 * to have his optional and mandatory fields.
		
        	Quantity	OPTIONAL

            ConstantVolume		OPTIONAL
            	Volume				OBLIGATORY
            	QuantityUnit		OBLIGATORY
            VariableBlockLoadVolume		OPTIONAL
             ..................
		 */
		trade.setTotalNotionalContractQuantity(CenCmbAllegroUtil.getTotalNotionalQuantityType(conn, cantidad, codUnidad, 
				userId, bundle));
		
		// Termination date, interval details and action type follow the same optional pattern: set
		// only when a value is returned.
		Calendar terminationDate = CenCmbAllegroUtil.getTerminationDate(conn, userId, bundle);
		if (terminationDate != null) {
			trade.setTerminationDate(terminationDate);
		}
		
		
		// Price interval quantity details are optional.
		PriceTimeIntervalQuantityDetails[] priceIntQuanDetailsList = CenCmbAllegroUtil.getPriceTimeInteQuantity(conn, userId, bundle);
		if (priceIntQuanDetailsList != null) {
			trade.setPriceIntervalQuantityDetails(priceIntQuanDetailsList);
		}
		
		// Uses the same bill state and complementary flag as getOrder, so both sections agree on
		// the action.
		trade.setActionType(CenCmbAllegroUtil.getActionType(conn, cmbFactMulticonc.getCodEstado(),
				userId, bundle, isFactComplementaria));
		log.trace("Fin getTrade ");
		
		return trade;
	}
	
	
	private static RemitInPutLiquidaciones getInPutLiquidaciones(Connection conn, CencmbFactMulticoncPadre cmbFactMulticonc, 
			CencmbPrefacturas cmbPrefact, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		Log log = Log.getInstance();
		log.trace("Inicio getInPutLiquidaciones " + cmbFactMulticonc.getNFactMulticoncPadre());
		
		RemitInPutLiquidaciones remitInPutLiquidaciones = new RemitInPutLiquidaciones();
		
		// A one-element array, matching the single trade in the same message.
		RemitAuxInfoLiquidacion[] remitAuxInfoLiquidacionesList = new RemitAuxInfoLiquidacion[1];
		RemitAuxInfoLiquidacion remitAuxInfoLiquidaciones = new RemitAuxInfoLiquidacion();

		// Sequence number is "1", the string form of BigDecimal.ONE.
		remitAuxInfoLiquidaciones.setRecordSeqNumber(BigDecimal.ONE.toString());
		// The bill code again, linking this record to the contract and trade.
		remitAuxInfoLiquidaciones.setIdOriginTransaction(cmbFactMulticonc.getCodFactura());
		remitAuxInfoLiquidaciones.setDataOrigin(CenCmbAllegroUtil.getDataOrigin(conn, userId, bundle));
		
		// Without a prebill, the supply unit is taken from the parent's daughter bills, and the
		// trade id in origin is an empty string if none is found; with a prebill, its supply unit
		// is read directly by id.
		if (cmbPrefact == null) {
			CencmbUnidadSumin cmbUS = CenCmbCommonPreBill.getUSFacturasHijas(conn, cmbFactMulticonc.getNFactMulticoncPadre());
			if (cmbUS == null) {
				remitAuxInfoLiquidaciones.setIdTradeInOrigin("");
			} else {
				remitAuxInfoLiquidaciones.setIdTradeInOrigin(cmbUS.getCodUdSumin());
			}
		} else {
			CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, cmbPrefact.getNUnidadSumin());
			remitAuxInfoLiquidaciones.setIdTradeInOrigin(cmbUS.getCodUdSumin());
		}
		
		remitAuxInfoLiquidaciones.setProduct(CenCmbAllegroUtil.getProduct(conn, userId, bundle));
		remitAuxInfoLiquidaciones.setCompany(CenCmbAllegroUtil.getCompany(conn, userId, bundle));
		// The bill's version number is sent as text, e.g. version 2 becomes "2".
		remitAuxInfoLiquidaciones.setIdVersionTransaction(String.valueOf(cmbFactMulticonc.getCodVersion()));
		
		remitAuxInfoLiquidacionesList[0] = remitAuxInfoLiquidaciones;
		
		remitInPutLiquidaciones.setRemitAuxInfoLiquidaciones(remitAuxInfoLiquidacionesList);
		
		log.trace("End getInPutLiquidaciones ");
		return remitInPutLiquidaciones;
	}
	
	
	
	
	
	/**
	 * 
	 * @param lnFactMulticoncVersion long. Identifier of a bill version.
	 * @param conn Connection	 
	 * @return boolean. True if every child bill without FecRegul is associated (state ASO, or state CON
	 *         with the previous historic in state ASO); false on the contrary.	
	 * @throws CenBusinessRuleException 
	 * @throws SQLException
	 */
	public static boolean isAllChildBillsAssociated(long lnFactMulticoncVersion, Connection conn) 
			throws CenBusinessRuleException, SQLException {
		
		// Counts how many non-regularised bills of the version are associated and compares that
		// with the total; there is no early exit, so every bill is checked.
		List<CencmbFactMulticoncHija> lstChildBills = null;
		List<CencmbFacturas> lstBills = null;
		CencmbFactMulticoncHija objFactMultiHija = null;
		CencmbFacturas objFacturas = null;
		String comma = "";
		StringBuffer sbWhere = new StringBuffer(1000);
		int numFactAsociadas = 0;
		int numFacturas = 0;
		CencmbHistoricos cmbHistoricosAnt = null;
		
		// Only child links whose FEC_REGUL is null take part; regularised links are ignored.
		lstChildBills = CencmbFactMulticoncHija.search(conn, "N_FACT_MULTICONC_VERSION = " + lnFactMulticoncVersion +
				" AND FEC_REGUL IS NULL", "");
		for (int i = 0; i < lstChildBills.size(); i ++ ) {
			objFactMultiHija = (CencmbFactMulticoncHija)lstChildBills.get(i);
			// Builds a comma-separated id list for the IN clause, e.g. ids 12, 15 and 20 give
			// "12,15,20".
			sbWhere.append(comma).append(objFactMultiHija.getNFactHijaVersion());
			comma = ",";
		}
		
		// With no qualifying child links the version counts as fully associated, and no second
		// query is run.
		if (sbWhere.length() == 0) {
			return true;
		}
		
		// Bills with FEC_REGUL set are excluded here too, so they count neither as associated nor
		// in the total.
		lstBills = CencmbFacturas.search(conn, "N_FACT_HIJA_VERSION IN ("
				+ sbWhere + ")" + " AND FEC_REGUL IS NULL", "");
		
		numFacturas = lstBills.size();
		
		for (int j = 0; j < lstBills.size(); j ++) {
			objFacturas = (CencmbFacturas)lstBills.get(j);
			// ASO counts directly; CON counts only if the historic record fetched with index 1 is
			// ASO; any other state lowers the result to false.
			if ("ASO".equals(objFacturas.getCodEstado())) {
				numFactAsociadas ++;
			} else if ("CON".equals(objFacturas.getCodEstado())) {
				/* Al estar la factura en estado Conciliada, vamos a ver cuál es 
				 * el estado del histórico anterior. */
				cmbHistoricosAnt = CenCmbSaveHistoric.getHistoricoOrderByNHistorico(conn, "FAC" 
						, objFacturas.getNFactVersion(), objFacturas.getCodVersion(), 1);
				
				if ("ASO".equals(cmbHistoricosAnt.getCodEstado())) {
					numFactAsociadas ++;
				}
			}
		}
		
		// True only when every fetched bill counted; an empty bill list gives 0 == 0 and so
		// returns true.
		return (numFactAsociadas == numFacturas); 
	}

	
	
	
	/**	
	 *<p>
	 * Get the First version of the Bill and First version of Prebill.   
	 * </p>
	 * 
	 * @param conn Connection.
	 * @param cmbFactMulPadre CencmbFactMulticoncPadre. 
	 * 
	 * @return List. Ist element CencmbFactMulticoncPadre = First version Bill.
	 *               2nd element Double = importeAllFact of first version Prebill.
	 *               3th element CencmbPrefacturas = First version Prebill. 
	 * @throws SQLException    
	 */
	public static List<Object> getFactMainFirstVersion(Connection conn, CencmbFactMulticoncPadre cmbFactMulPadre) throws SQLException {
		// Same three-element result shape as getFactMain, built here from prebill version numbers
		// and deviation groups instead of the daughter-prebill walk.
		Log log = Log.getInstance();
		log.trace("Inicio getFactMainFirstVersion " + cmbFactMulPadre.getNFactMulticoncPadre());
		
		// Tries getPreBillAssociatedCmb first and falls back to getPreBillAssociated when that
		// finds nothing, so parent bills that are CON or blocked still resolve a prebill.
		CencmbPrefacturas cmbPFLastVersion = CenCmbCommonPreBill.getPreBillAssociatedCmb(conn, cmbFactMulPadre.getNFactMulticoncPadre());
		if (cmbPFLastVersion == null) {
			// factura padre que esté en estado CON o bloqueada.
			cmbPFLastVersion = CenCmbCommonPreBill.getPreBillAssociated(conn, cmbFactMulPadre.getNFactMulticoncPadre());
		}
		
		StringBuffer strWhere = null;
		
		// Get prefactura de la primera versión que designa que es complementaria.		
		CencmbPrefacturas cmbPFfirstVersion = null;
		// A first-version prebill is looked for only when the latest prebill is version 2 or
		// later; version 1 of the same prebill number must also have a deviation group.
		if (cmbPFLastVersion != null && cmbPFLastVersion.getCodVersion() > 1) {
			strWhere = new StringBuffer(100);
			strWhere.append("N_PREFAC_VERSION = ").append(cmbPFLastVersion.getNPrefacVersion()).
			  append(" AND COD_VERSION = 1 AND N_GRUPO_DESVIOS IS NOT NULL");
			List listPrefacturas = CencmbPrefacturas.search(conn, strWhere.toString(), "");
			// it is going to have just one result in the list.
			if (!listPrefacturas.isEmpty()) {
				cmbPFfirstVersion = (CencmbPrefacturas)listPrefacturas.get(0);
			}
		}

		// Get the 1º version of the factura made with a prefactura of the 1º version.
		CencmbFactMulticoncPadre cmbFactMain = null;
		// Finds parent bills whose daughter bills belong to the first-version prebill's deviation
		// group, and keeps the first one returned.
		if  (cmbPFLastVersion != null && cmbPFfirstVersion != null) {
			strWhere = new StringBuffer(500);
			strWhere.append("N_FACT_MULTICONC_VERSION IN ").
				append("(SELECT N_FACT_MULTICONC_VERSION FROM CENCMB_FACT_MULTICONC_HIJA ").
			      append("WHERE N_FACT_HIJA_VERSION IN ").
			      append("(SELECT N_FACT_HIJA_VERSION FROM CENCMB_FACTURAS ").
			      append("WHERE N_GRUPO_DESVIOS = ").append(cmbPFfirstVersion.getNGrupoDesvios()).append(")) ");
			
			List listFactPadres = CencmbFactMulticoncPadre.search(conn, strWhere.toString(), "");
			// Only have one result. 
			// In CencmbFactMulticoncHija there are just one factura (cmbFacturas) of each kind 
			// (one of CC, one of MC, ...) per prebill. 
			if (!listFactPadres.isEmpty()) {
				cmbFactMain = (CencmbFactMulticoncPadre) listFactPadres.get(0);
			}
		}
		

		double importeAllFact = 0;
		// Sums ImpFact2 over parent bills whose daughters belong to PAS-type deviation groups of
		// any version of the latest prebill number; the sum stays 0 when no main bill was found.
		if (cmbFactMain != null && cmbPFfirstVersion != null) {
			strWhere = new StringBuffer(500);
			strWhere.append("N_FACT_MULTICONC_VERSION IN ").
				append("(SELECT N_FACT_MULTICONC_VERSION FROM CENCMB_FACT_MULTICONC_HIJA ").
			      append("WHERE N_FACT_HIJA_VERSION IN ").
			      append("(SELECT N_FACT_HIJA_VERSION FROM CENCMB_FACTURAS ").
			      append("WHERE N_GRUPO_DESVIOS IN ").
			      append("(SELECT PF.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS PF, CENCMB_GRUPO_DESVIOS DE ").
			      append("WHERE PF.N_PREFAC_VERSION = ").append(cmbPFLastVersion.getNPrefacVersion())
			      .append(" AND PF.N_GRUPO_DESVIOS = DE.N_GRUPO_DESVIOS AND DE.TIPO_DESVIO = 'PAS')))");
			importeAllFact = CencmbFactMulticoncPadre.sumImpFact2(conn, strWhere.toString());
		}
		
		// Elements 0 and 2 may be null and element 1 may be 0.0; callers must check element 0
		// before casting.
		List<Object> listReturn = new ArrayList<Object>(3);
		listReturn.add(cmbFactMain);
		listReturn.add(Double.valueOf(importeAllFact));
		listReturn.add(cmbPFfirstVersion);
		log.trace("Fin getFactMainFirstVersion " + cmbFactMulPadre.getNFactMulticoncPadre());
		
		return listReturn;
	}
	
	
	
	/**	
	 *<p>
	 * Get the prebill associated to the Factura and obtain the main factura of 1 version of her. 
	 * And also get prebill information.
	 * 
	 * There is in this method another method of CenCmbCommonPreBill with similar functionality. 
	 * </p>
	 * 
	 * @param conn Connection.
	 * @param cmbFactMulPadre CencmbFactMulticoncPadre. 
	 * 
	 * @return List. Ist element CencmbFactMulticoncPadre = 1 version Bill of the CenCmbFactMulticoncPadre.
	 *               2nd element Double = importeAllFact of the PrebillNormal 1 version of the CencmbFactMulticoncPadre.
	 *               3th element CencmbPrefacturas = PrebillNormal of the first version.  
	 * @throws SQLException    
	 */
	public static List<Object> getFactMain(Connection conn, CencmbFactMulticoncPadre cmbFactMulPadre) throws SQLException {
		Log log = Log.getInstance();
		log.trace("Inicio getFactMain " + cmbFactMulPadre.getNFactMulticoncPadre());
		
		
		/* When TipoDesvio (CENCMB_GRUPO_DESVIOS) = PAS, the FecRegul (CENCMB_FACTURAS) field is 
		 * filled out. We have to consider this FecRegul field. In one Factura we have five kind 
		 * of invoices:CC, MC, ... */

		double importeAllFact = 0;
		
		// Walks the associated daughter prebills in the order returned and stops at the first one
		// that yields a first-version bill; only that prebill's amount is fetched.
		CencmbPrefacturas cmbPFfirstVersion = null;
		CencmbFactMulticoncPadre cmbFactMain = null;
		List<CencmbPrefacturas> listPFHijasAso = CenCmbCommonPreBill.getAllAssociatedDaughtersPrebills(conn, cmbFactMulPadre.getNFactMulticoncPadre());
		for (CencmbPrefacturas cmbPrefactura : listPFHijasAso) {
			// iterar por las prefacturas asociadas para ver cual es la 1º.
			cmbPFfirstVersion = CenCmbCommonPreBill.getFirstVersionPrebill(conn, cmbPrefactura);
			cmbFactMain = CenCmbCommonPreBill.getFirstVersionBill(conn, cmbPrefactura, cmbPFfirstVersion, cmbFactMulPadre.getNFactMulticoncPadre());
			// If no prebill yields a bill, element 0 stays null and the amount stays 0, but
			// element 2 still holds the first-version prebill of the last prebill tried; callers
			// should test element 0 only.
			if (cmbFactMain != null) {
				importeAllFact = CenCmbCommonPreBill.getImporteAllFact(conn, cmbPrefactura);
				break;
			}
		}
		
		List<Object> listReturn = new ArrayList<Object>(3);
		listReturn.add(cmbFactMain);
		listReturn.add(Double.valueOf(importeAllFact));
		listReturn.add(cmbPFfirstVersion);
		log.trace("Fin getFactMain " + cmbFactMulPadre.getNFactMulticoncPadre());
		return listReturn;
	}
	
	
	
	/**	
	 * <p>
	 * Get list of Facturas daughters(CencmbFacturas). 
	 * Factura daughters are associated to one Factura parent (CencmbFactMulticoncPadre). 
	 * </p>
	 * @param conn Connection.
	 * @param cmbFactMulPadre CencmbFactMulticoncPadre. Factura parent.
	 * 
	 * @return List<CencmbFacturas> Factura daughters list. 
	 * @throws SQLException 
	 *    
	 */
	public static List<CencmbFacturas> getDaughtersBillsList(Connection conn, CencmbFactMulticoncPadre cmbFactMulPadre) throws SQLException {
		Log log = Log.getInstance();
		log.trace("Inicio getDaughtersBillsList " + cmbFactMulPadre.getNFactMulticoncPadre());
		
		// Two-step lookup: child links of every version of the parent, then the bills of each
		// link, with one query per link.
		List<CencmbFacturas> listFHijas = new ArrayList<CencmbFacturas>();
		StringBuffer strWhere = new StringBuffer(250);
		strWhere.append(" N_FACT_MULTICONC_VERSION IN ").append(" (SELECT N_FACT_MULTICONC_VERSION FROM CENCMB_FACT_MULTICONC_PADRE ");
		strWhere.append(" WHERE N_FACT_MULTICONC_PADRE = ").append(cmbFactMulPadre.getNFactMulticoncPadre()).append(")");
		List<CencmbFactMulticoncHija> listBillHijas = CencmbFactMulticoncHija.search(conn, strWhere.toString(), "");
		for (CencmbFactMulticoncHija cmbFactHija : listBillHijas) {
			// Links whose daughter version is 0 are skipped, so no bill query is issued for them.
			if (cmbFactHija.getNFactHijaVersion() != 0) {
				List<CencmbFacturas> listFacturas = CencmbFacturas.search(conn, "N_FACT_HIJA_VERSION = " + cmbFactHija.getNFactHijaVersion(), "");
				// it is going to have just one result in the above list.
				listFHijas.addAll(listFacturas);
			}
		}

		log.trace("Fin getDaughtersBillsList " + cmbFactMulPadre.getNFactMulticoncPadre());
		return listFHijas;
	}
	

	/**	
	 * <p>Get list of Facturas daughters(CencmbFacturas) of type CC. 
	 * Factura daughters are associated to one Factura parent (CencmbFactMulticoncPadre). 
	 * There is high possibilities than the list have only one object in.</p>
	 * 
	 * @param conn Connection.
	 * @param cmbFactMulPadre CencmbFactMulticoncPadre. Factura parent.
	 * 
	 * @return List<CencmbFacturas> Facturas daughters list.
	 * @throws SQLException    
	 */
	public static List<CencmbFacturas> getDaughtersBillsListCC(Connection conn, CencmbFactMulticoncPadre cmbFactMulPadre) throws SQLException {
		Log log = Log.getInstance();
		log.trace("Inicio getDaughtersBillsListCC " + cmbFactMulPadre.getNFactMulticoncPadre());
		
		// Same lookup as getDaughtersBillsList, narrowed to child links whose contract type is CC.
		List<CencmbFacturas> listFHijas = new ArrayList<CencmbFacturas>();
		StringBuffer strWhere = new StringBuffer(250);
		strWhere.append(" N_FACT_MULTICONC_VERSION IN ").append(" (SELECT N_FACT_MULTICONC_VERSION FROM CENCMB_FACT_MULTICONC_PADRE ");
		strWhere.append(" WHERE N_FACT_MULTICONC_PADRE = ").append(cmbFactMulPadre.getNFactMulticoncPadre()).append(")");
		strWhere.append(" AND TIPO_CONTRATO = 'CC'");
		List<CencmbFactMulticoncHija> listBillHijas = CencmbFactMulticoncHija.search(conn, strWhere.toString(), "");
		for (CencmbFactMulticoncHija cmbFactHija : listBillHijas) {
			if (cmbFactHija.getNFactHijaVersion() != 0) {
				List<CencmbFacturas> listFacturas = CencmbFacturas.search(conn, "N_FACT_HIJA_VERSION = " + cmbFactHija.getNFactHijaVersion(), "");
				// it is going to have just one result in the above list.
				listFHijas.addAll(listFacturas);
			}
		}

		log.trace("Fin getDaughtersBillsListCC " + cmbFactMulPadre.getNFactMulticoncPadre());
		return listFHijas;
	}
	
	

	
	/**	
	 *<p>
	 * Set in list of Facturas daughters the field FAC_COMPLEMENTADA.
	 *
	 * If the Factura parent is a complementary bill, all the daughters bills are complementary bill. 
	 * Only the bills whose value differs from the given one are updated.
	 * </p>
	 * 
	 * @param conn Connection.
	 * @param list List<CencmbFacturas> Facturas daughters list. 
	 * @param str_factComp Field FAC_COMPLEMENTADA's value. Value of Allegro Text.   
	 * 
	 * @throws SQLException    
	 */
	public static void setFactComplementedDaughtersBillsList(Connection conn, List<CencmbFacturas> list, String str_factComp) throws SQLException, GcgcCorruptedRegisterException {
		Log log = Log.getInstance();
		log.trace("Inicio setFactComplementedDaughtersBillsList.");
		
		// Bills that already hold the value are not rewritten, so no update is issued for them; a
		// null str_factComp writes nothing, because equals(null) is false but the second test then
		// fails.
		for (CencmbFacturas cmbFact : list) {
			if (!cmbFact.getFactComplementada().equals(str_factComp) && str_factComp != null) {
				cmbFact.setFactComplementada(str_factComp);
				cmbFact.update(conn);
			}
		}
	}
	
}
