/*
 * Turns incoming trading operations into trading deal records and keeps those deals, their daily
 * rows and their opposite and mirror copies consistent in the database. convertDataTraiding fills
 * a CenEmiTraidingDealData from a hist group and an operation: obtainProduct classifies the
 * product, and calculateDateApplication derives a one-year application window. managedTraidingDeal
 * then inserts or updates a CenemiTradingDeal and its CenemiTradingDailyDeal from that data, while
 * updateTradingDeal adds differences to an existing pair. After each write, manageOppositeMirror
 * rebuilds or deletes the copies, and changes to measure-relevant fields trigger
 * CenEmiRecalMeasuresHelper. A static product map, loaded lazily from a database view, is shared
 * by every instance, and all database work uses the connection carried by CenRqHeaderData.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.common.domain.CenEmiVerifications;
import com.cydenex.ocen.emi.manage.persistence.CenemiDealTypeMode;
import com.cydenex.ocen.emi.manage.persistence.CenemiFundsProjects;
import com.cydenex.ocen.emi.manage.persistence.CenemiHistGroup;
import com.cydenex.ocen.emi.manage.persistence.CenemiOperationGroup;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDailyDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDeal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;


/**
 * Instances hold no fields of their own; the only state is the static lookup maps at the end of
 * the class, which every instance shares.
 */
public class CenEmiTraidingDealHelper {


	/**
	 * Written into the update-program audit column of every deal and daily row this class inserts
	 * or updates, including the opposite and mirror copies.
	 */
	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.emi.manage.domain.CenEmiTraidingDealHelper";

	protected final static String STRING = "";
	
	
	/**
	 * Builds the deal data for one operation of a group. Order matters here: operation values
	 * first, then obtainProduct, then DateFrom, then calculateDateApplication, and last the deal
	 * type, because each step reads what the earlier ones set.
	 */
	public boolean convertDataTraiding(CenEmiTraidingDealData objGroupData,
			CenemiHistGroup objGroupBD, CenemiOperationGroup objOperacion,
			CenRqHeaderData rq) throws CenBusinessRuleException {

		// This flag is never set to true below, so the method returns false whenever it returns at
		// all; failures reach the caller as CenBusinessRuleException from obtainProduct.
		boolean blnError = false;

		// Consolidated is kept as the text "0", which managedTraidingDeal later maps to a false
		// flag; any value other than "1" would give the same result.
		objGroupData.setConsolidated("0");

		// Portfolio, commercial book, hedging, settlement type and market always take the shared
		// interface defaults, whatever the operation carries.
		objGroupData.setIdPortfolio(CenEmiShared.getDefaultPortfolioInter());

		objGroupData.setIdCommercialBook(CenEmiShared
				.getDefaultCommercialBookInter());

		objGroupData.setHedging(CenEmiShared.getDefaultHedgingInter());

		objGroupData.setSettlementType(CenEmiShared
				.getDefaultSettlementTypeInter());

		objGroupData.setIdMarket(CenEmiShared.getDefaultMarketInter());


		// The hist group stores the received date as a string in the shared date format; it is
		// parsed here and must be parseable, because getTime is called directly on the result.
		objGroupData
				.setDateRecieved(new java.sql.Date(CenEmiDateHelper
						.convertStringToDate(objGroupBD.getDateRecieved(),
								CenEmiShared.getAllegroDateFormat()).getTime()));
		

		// These operation values must be copied before obtainProduct, which reads the delivery
		// date, trade date and premium to classify the product.
		objGroupData.setQuanty(objOperacion.getQuantity());

		objGroupData.setPrice(objOperacion.getPrice());

		objGroupData.setAmount(objOperacion.getAmountTotal());

		objGroupData.setFees(objOperacion.getFees());

		objGroupData.setTradeDate(objOperacion.getTradeDate());
		
		objGroupData.setDeliveryDate(objOperacion.getDeliveryDateNew());
		
		objGroupData.setDateExpiration(objOperacion.getExpirationDate());
		
		objGroupData.setPremium(objOperacion.getPremium());

		
		// obtainProduct also reads the swap option and the commodity description, which are not
		// set in this method, so they must already be in objGroupData.
		obtainProduct(objGroupData, objOperacion, rq);

		// DateFrom must be set before calculateDateApplication, because non-spot products take
		// their application year from it.
		objGroupData.setDateFrom(objGroupData.getDeliveryDate());

		calculateDateApplication(objGroupData,rq);

		// The deal type follows the flags set by obtainProduct. A future product, which has none
		// of the spot, option or swap flags, falls through to the no-spot deal type.
		if (objGroupData.isProductSpot())
			objGroupData.setIdDealType(CenEmiShared.getDealProductSpot());
		else if (objGroupData.isProductOption())
			objGroupData.setIdDealType(CenEmiShared.getDealProductOption());
		else if (objGroupData.isProductSwap())
			objGroupData.setIdDealType(CenEmiShared.getDealProductSwap());
		else
			objGroupData.setIdDealType(CenEmiShared.getDealProductNoSpot());
		
		// The daily row's value timestamp takes DateFrom, which at this point is the delivery
		// date.
		objGroupData.setDateValueTs(objGroupData.getDateFrom());
		
		objGroupData.setIdGroup(objOperacion.getIdGroup());
		
		// The operation's data-source id becomes the deal id. managedTraidingDeal stores it as
		// ID_DEAL, and the opposite and mirror searches later match on it.
		objGroupData.setIdDeal(objOperacion.getIdDataSource());
		
		// The null flag travels with the data so that managedTraidingDeal writes a database null
		// rather than whatever strike value the data object last held.
		if(objOperacion.isNullStrike()){
			objGroupData.setNullStrike(true);
		}else{
			objGroupData.setNullStrike(false);
			objGroupData.setStrike(objOperacion.getStrike());
		}

		return blnError;
	}

	/**
	 * Sets all four windows (application and cont) to the whole year chosen by
	 * calculateAnyoApplication, from 1 January to 31 December, both at midnight; for example a
	 * year of 2023 gives 2023-01-01 and 2023-12-31. The spot flag and the date it reads must
	 * already be set.
	 */
	public void calculateDateApplication(CenEmiTraidingDealData objGroupData, CenRqHeaderData rq) {

		int anyo = 0;
		// Both calendars start at the current instant in the default time zone; the year, month,
		// day and time fields are all reset below, so only the zone carries over.
		java.util.Calendar sAppFrom = java.util.Calendar.getInstance();
		java.util.Calendar sAppTo = java.util.Calendar.getInstance();

		anyo = calculateAnyoApplication(objGroupData,rq);

		sAppFrom.set(java.util.Calendar.YEAR, anyo);
		sAppFrom.set(java.util.Calendar.DAY_OF_MONTH, 1);
		sAppFrom.set(java.util.Calendar.MONTH, java.util.Calendar.JANUARY);

		// Clearing the time fields keeps the millisecond value at midnight. This matters because
		// managedTraidingDeal compares these dates with equals, which is exact to the millisecond.
		sAppFrom.set(java.util.Calendar.HOUR_OF_DAY, 0);
		sAppFrom.set(java.util.Calendar.MINUTE, 0);
		sAppFrom.set(java.util.Calendar.SECOND, 0);
		sAppFrom.set(java.util.Calendar.MILLISECOND, 0);
		
		sAppTo.set(java.util.Calendar.YEAR, anyo);
		// Day 31 together with December gives the last day of the year. The order of the two set
		// calls does not matter, because Calendar only recomputes its time when getTime is called.
		sAppTo.set(java.util.Calendar.DAY_OF_MONTH, 31);
		sAppTo.set(java.util.Calendar.MONTH, java.util.Calendar.DECEMBER);
		
		sAppTo.set(java.util.Calendar.HOUR_OF_DAY, 0);
		sAppTo.set(java.util.Calendar.MINUTE, 0);
		sAppTo.set(java.util.Calendar.SECOND, 0);
		sAppTo.set(java.util.Calendar.MILLISECOND, 0);

		// The cont dates start equal to the application dates; managedTraidingDeal later decides
		// whether they are stored.
		objGroupData.setDateApplicationFrom(new java.sql.Date(sAppFrom
				.getTime().getTime()));
		objGroupData.setDateApplicationTo(new java.sql.Date(sAppTo.getTime()
				.getTime()));
		objGroupData.setDateApplContFrom(new java.sql.Date(sAppFrom
				.getTime().getTime()));
		objGroupData.setDateApplContTo(new java.sql.Date(sAppTo.getTime()
				.getTime()));

	}

	/**
	 * First takes the calendar year of the reference date: DateRecieved for spot products,
	 * DateFrom for the rest. The mode from searchMode then picks calculateNewMode or
	 * calculateOldMode, whose result replaces that year. If searchMode throws, the first value is
	 * returned, because both catch blocks only log.
	 */
	private static int calculateAnyoApplication(CenEmiTraidingDealData objGroupData, CenRqHeaderData rq) {

		int iModo = 0;
		int iAnyo = 0;

		java.util.Calendar cal = java.util.Calendar.getInstance();

		try {

			if (objGroupData.isProductSpot()) {

				cal.setTime(objGroupData.getDateRecieved());
				iAnyo = cal.get(java.util.Calendar.YEAR);


			} else {

				cal.setTime(objGroupData.getDateFrom());
				iAnyo = cal.get(java.util.Calendar.YEAR);

			}

			// Mode 1 uses the calendar year; any other mode the old computation
			iModo = searchMode(objGroupData,rq);
			// searchMode yields 0 when no mode row is in force, so the January-to-March shift of
			// calculateOldMode is the default. Only a row whose mode is 1 gives the plain calendar
			// year.
			switch (iModo) {
			case 1:
				iAnyo = calculateNewMode(objGroupData);
				break;
			default:
				iAnyo = calculateOldMode(objGroupData);
				break;
			}

		} catch (CenBusinessRuleException ex) {
			// Lookup errors are logged and not rethrown, so a failed mode query still yields a
			// year and convertDataTraiding carries on.
			Log.getInstance().error(
					"Error en cálculo de año de aplicación: "
							+ Exception_helper.getStackTrace(ex));
		} catch (SQLException ex) {
			Log.getInstance().error(
					"Error en cálculo de año de aplicación: "
							+ Exception_helper.getStackTrace(ex));
		}

		return iAnyo;
	}

	private static int calculateNewMode(CenEmiTraidingDealData objGroupData) {
		// In mode 1 the application year is simply the calendar year of the reference date; for
		// example 2024-02-15 gives 2024.
		int iAnyo = 0;
		java.util.Calendar sDateReceived = null;
		java.util.Calendar sDate = null;
		
		if (objGroupData.isProductSpot()) {
			Log.getInstance().trace( "Modo 1: Producto SPOT" );
			sDateReceived = java.util.Calendar.getInstance();
			sDateReceived.setTime(objGroupData.getDateRecieved());
			iAnyo = sDateReceived.get(java.util.Calendar.YEAR);
		} else {
			Log.getInstance().trace( "Modo 1: Producto NO SPOT" );
			sDate= java.util.Calendar.getInstance();
			sDate.setTime(objGroupData.getDateFrom());
			iAnyo = sDate.get(java.util.Calendar.YEAR);
		}
		
		return iAnyo;
	}

	// Dates from January to March count towards the previous year
	private static int calculateOldMode(CenEmiTraidingDealData objGroupData) {
		int iAnyo = 0;
		java.util.Calendar sDateReceived = null;
		java.util.Calendar sDate = null;
		
		if (objGroupData.isProductSpot()) {

			Log.getInstance().trace( "Modo 0: Producto SPOT" );
			sDateReceived = java.util.Calendar.getInstance();
			sDateReceived.setTime(objGroupData.getDateRecieved());

			// Calendar.MONTH is zero-based and MARCH is 2, so this branch covers January to March.
			// For example a received date of 2024-02-15 gives 2023, while 2024-04-10 gives 2024.
			if ((sDateReceived.get(java.util.Calendar.DAY_OF_MONTH) <= 31)
					&& (sDateReceived.get(java.util.Calendar.MONTH) <= Calendar.MARCH)) {
				iAnyo = sDateReceived.get(java.util.Calendar.YEAR) - 1;
			} else {
				iAnyo = sDateReceived.get(java.util.Calendar.YEAR);
			}
 
		} else {

			Log.getInstance().trace( "Modo 0: Producto NO SPOT" );
			sDate = java.util.Calendar.getInstance();
			sDate.setTime(objGroupData.getDateFrom());

			// The same rule is applied to DateFrom for non-spot products; for example a delivery
			// of 2025-03-31 counts for 2024.
			if ((sDate.get(java.util.Calendar.DAY_OF_MONTH) <= 31)
					&& (sDate.get(java.util.Calendar.MONTH) <= Calendar.MARCH)) {
				iAnyo = sDate.get(java.util.Calendar.YEAR) - 1;
			} else {
				iAnyo = sDate.get(java.util.Calendar.YEAR);
			}

		}
		
		return iAnyo;
	}

	/**
	 * Finds the deal-type mode row in force on the reference date. Candidates have the matching
	 * deal type, the MODO value of getDealTypeModeNew and a start date on or before that date,
	 * newest start first. Returns that row's MODO when it has no end date or ends on or after the
	 * date. Otherwise, or when the date is null or nothing matches, it returns 0.
	 */
	private static int searchMode(CenEmiTraidingDealData objGroupData, CenRqHeaderData rq) throws CenBusinessRuleException, SQLException {
		
		CenemiDealTypeMode pDeal;

		int iModo = 0;
		String stWhere = STRING;
		Date dtFecha = null;
		java.util.List lstDealType = null;
		
		// Swap products are neither spot nor option, so they search with the no-spot deal type.
		if ( objGroupData.isProductSpot() ) {
			dtFecha = objGroupData.getDateRecieved();
			stWhere = "ID_DEAL_TYPE = '" + CenEmiShared.getDealProductSpot() + "'";
		} else {
			dtFecha = objGroupData.getDateFrom();
			if ( objGroupData.isProductOption() ) {
				stWhere = "ID_DEAL_TYPE = '" + CenEmiShared.getDealProductOption() + "'";
			} else {
				stWhere = "ID_DEAL_TYPE = '" + CenEmiShared.getDealProductNoSpot() + "'";
			}
		}
		
		if ( dtFecha != null ) {
			stWhere = stWhere.concat(
				" AND MODO = " + CenEmiShared.getDealTypeModeNew() );
			// Only the day part of the reference date reaches the query: it is formatted as
			// dd/MM/yyyy and parsed back by TO_DATE on the database side.
			stWhere = stWhere.concat(
				" AND FECHA_INICIO <= TO_DATE('" +
				CenEmiDateHelper.convertDateToString( dtFecha, "dd/MM/yyyy" ) + "', 'DD/MM/YYYY')" );
			lstDealType = CenemiDealTypeMode.search(
				rq.getConn(),
				stWhere,
				"FECHA_INICIO DESC" );
			// Only the first row is used; with the descending start order, it is the latest period
			// that began by the reference date.
			if ( lstDealType != null && !lstDealType.isEmpty() ) { 
				pDeal = (CenemiDealTypeMode)lstDealType.get( 0 );
				if ( pDeal.getFechaFin() == null ) {
					iModo = (int) pDeal.getModo();
				} else {
					// An end date equal to the reference date still counts as in force;
					// Date.equals compares to the millisecond.
					if ( pDeal.getFechaFin().after( dtFecha ) || pDeal.getFechaFin().equals( dtFecha ) ) {
						iModo = (int) pDeal.getModo();
					}
				}
			}
		}
		
		return iModo;
	}

	/**
	 * Classifies the deal as spot, future, option or swap and sets the matching product flags. It
	 * builds a product description and resolves it to a product id through the static product map.
	 * An unknown description is registered as a new product. The id is left in objGroupData for
	 * managedTraidingDeal.
	 */
	public void obtainProduct(CenEmiTraidingDealData objGroupData,
			CenemiOperationGroup objOperacion, CenRqHeaderData rq)
			throws CenBusinessRuleException {


		String sAux = "";

		String idProduct = "";
		String sMonth = "";
		int iMonthCode = 0;
		int iCase = 0;

		CenEmiTradingManageOperationHelper operHelper = new CenEmiTradingManageOperationHelper();
		
		// dtActual holds the current instant, including the time of day, so delivery dates are
		// compared against now, not against the start of today.
		java.sql.Date dtActual = new java.sql.Date(
				(new java.util.Date()).getTime());

		java.util.Calendar cal = java.util.Calendar.getInstance();

		// Without a delivery date, sMonth stays empty and iMonthCode stays 0, and the case below
		// is spot unless the swap option matches.
		if (objGroupData.getDeliveryDate() != null) {

			cal.setTime(objGroupData.getDeliveryDate());
			// Calendar.MONTH is zero-based, so adding 1 gives the 1 to 12 code passed to the
			// delivery view; March becomes 3, matching iMonthMarch.
			iMonthCode = cal.get(java.util.Calendar.MONTH) + 1;
			sMonth = CenEmiVerifications.verifyDescriptionDinamicView(
					"CENBDT_V_EMI_TRAD_DELIVERY", Integer
							.toString(iMonthCode), "CODIGO",
							"DESCRIPCION", rq.getConn(), rq
							.getErrBundle());

			// A missing month description becomes an empty string, so the product description
			// built below never contains the text null.
			if (sMonth == null)
				sMonth = "";

		}

		// Swap takes precedence over the date rules, and its match ignores case. When a delivery
		// date exists, getTradeDate must be non-null, because equals is called on it.
		if ((objGroupData.getSwapOption() != null)
				&& (objGroupData.getSwapOption()
						.equalsIgnoreCase(CenEmiShared.getDesProductSWAP()))) {
			iCase = _SWAP;
		} else if (objGroupData.getDeliveryDate() != null
				&& !objGroupData.getTradeDate()
						.equals(objGroupData.getDeliveryDate())) {
			// Reached only when the delivery date differs from the trade date. The four tests are
			// mutually exclusive and cover every combination. With a zero premium, a delivery
			// after now is a future and a delivery at or before now is spot. With a non-zero
			// premium, a delivery at or after now is an option and a delivery before now is spot.
			if (objGroupData.getPremium() == 0
					&& objGroupData.getDeliveryDate() != null
					&& objGroupData.getDeliveryDate().after(dtActual))
				iCase = _FUTURE;

			if (objGroupData.getPremium() == 0
					&& objGroupData.getDeliveryDate() != null
					&& (objGroupData.getDeliveryDate().before(dtActual) || objGroupData
							.getDeliveryDate().equals(dtActual)))
				iCase = _SPOT;

			if (objGroupData.getPremium() != 0
					&& objGroupData.getDeliveryDate() != null
					&& (objGroupData.getDeliveryDate().after(dtActual) || objGroupData
							.getDeliveryDate().equals(dtActual)))
				iCase = _OPTION;

			if (objGroupData.getPremium() != 0
					&& objGroupData.getDeliveryDate() != null
					&& objGroupData.getDeliveryDate().before(dtActual))
				iCase = _SPOT;
		} else {
			// An equal trade and delivery date, or no delivery date at all, means spot.
			iCase = _SPOT;
		}

		// The description built here is the key into the product map, so its spacing must stay as
		// it is. Spot is commodity, space, spot description. Future and option are commodity,
		// space, month, with the two-digit delivery year appended directly. Swap puts the swap
		// description between commodity and month. For example commodity C, month description M
		// and a 2025 delivery give "C M25".
		switch (iCase) {
		case _SPOT:
			objGroupData.setProductSpot(true);
			objGroupData.setProductDecember(false);
			objGroupData.setProductMarch(false);
			sAux = objGroupData.getDesCommodity() + " "
					+ CenEmiShared.getDesProductSpot();
			break;

		case _FUTURE:
			objGroupData.setProductSpot(false);
			objGroupData.setProductOption(false);
			sAux = objGroupData.getDesCommodity() + " " + sMonth;
			sAux = sAux
					+ CenEmiDateHelper.convertDateToString(objGroupData
							.getDeliveryDate(), "yy");
			// Any delivery month other than March is flagged December; these are the only two
			// month flags.
			if (iMonthCode == iMonthMarch) {
				objGroupData.setProductMarch(true);
				objGroupData.setProductDecember(false);
			} else {
				objGroupData.setProductDecember(true);
				objGroupData.setProductMarch(false);
			}
			break;

		case _OPTION:
			objGroupData.setProductSpot(false);
			objGroupData.setProductOption(true);
			sAux = objGroupData.getDesCommodity() + " " + sMonth;
			sAux = sAux
					+ CenEmiDateHelper.convertDateToString(objGroupData
							.getDeliveryDate(), "yy");
			if (iMonthCode == iMonthMarch) {
				objGroupData.setProductMarch(true);
				objGroupData.setProductDecember(false);
			} else {
				objGroupData.setProductDecember(true);
				objGroupData.setProductMarch(false);
			}
			break;

		case _SWAP:
			objGroupData.setProductSpot(false);
			objGroupData.setProductOption(false);
			objGroupData.setProductSwap(true);
			sAux = objGroupData.getDesCommodity() + " " + CenEmiShared.getDesProductSWAP() + " " + sMonth;
			sAux = sAux
					+ CenEmiDateHelper.convertDateToString(objGroupData
							.getDeliveryDate(), "yy");
			if (iMonthCode == iMonthMarch) {
				objGroupData.setProductMarch(true);
				objGroupData.setProductDecember(false);
			} else {
				objGroupData.setProductDecember(true);
				objGroupData.setProductMarch(false);
			}
			break;

		default:

			break;
		}
		
		// The map is loaded from the product view on first use and then reused by every instance,
		// because hProduct is static.
		if (this.getHProduct() == null) {
			
			this.setHProduct(CenEmiVerifications.verifyHashDescriptionDinamicView(
					"CENBDT_V_EMI_TRAD_PRODUCT",
					STRING, 
					STRING, 
					"DESCRIPCION, CODIGO", 
					rq.getConn(), 
					rq.getErrBundle()));
			
		}
	
		// Keys are product descriptions and values are product ids, as the put below shows.
		if (this.getHProduct().containsKey(sAux)) {
			idProduct = (String) this.getHProduct().get(sAux);
		} else {
			// An unknown description becomes a new product row, and its id is cached, so later
			// deals with the same description reuse it without another insert.
			try {
				idProduct = operHelper.insertDataView(CenEmiShared
						.getIdTabProduct(), null, sAux, objGroupData
						.getDesCommodity(), rq);
			} catch (CenBusinessRuleException e) {
				Log.getInstance().error(
						"No se ha podido dar de alta el producto");
				// The failure is logged and rethrown as a business rule exception, so
				// convertDataTraiding stops without a product id.
				throw CenEmiTreatExceptions.getBusinessRuleException(e, rq
						.getErrBundle());
			}
			this.getHProduct().put(sAux, idProduct);
		}

		objGroupData.setIdProduct(idProduct);
		
		Log.getInstance().trace(
				"El producto obtenido es:" + idProduct);

	}
	
	/**
	 * Writes one deal and its daily row from objData. A new pair gets fresh ids; an existing pair
	 * is read by the ids in objData and given the caller's lock values. While copying fields,
	 * recalc is set when a value that feeds measures changes, and boReport when a value that feeds
	 * reports changes. After the write, recalc runs the measure recalculation and boReport adds
	 * the records to the caller's lists. Opposite and mirror copies are then rebuilt.
	 */
	public int managedTraidingDeal (CenEmiTraidingDealData objData, CenRqHeaderData objRqHeader,
			boolean newRecord, boolean isDelivery, Map hMeasuresRecal, List lModData,
			List lModPrevData, List lPrevProFund, boolean boInterfaz) throws CenBusinessRuleException {
		CenEmiRecalMeasuresHelper objHelper = new CenEmiRecalMeasuresHelper();
		CenEmiFoundProjectHelper objFoundProjectHelper = new CenEmiFoundProjectHelper();
		
		// result is never changed, so the method returns OK whenever it does not throw.
		int result = OK;
		
		CenemiTradingDeal objManagedDeal = null;
		CenemiTradingDailyDeal objManagedDailyDeal = null;
		CenemiTradingDeal objManagedDealOld = null;
		CenemiTradingDailyDeal objManagedDailyDealOld = null;
		boolean recalc = false;
		boolean boReport = false;

		try {

			// The daily row is tied to the new deal's id here, before either record is inserted.
			if (newRecord){
									
				objManagedDeal = new CenemiTradingDeal();
				objManagedDeal.newId(objRqHeader.getConn());
				objManagedDeal.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
								
				objManagedDailyDeal = new CenemiTradingDailyDeal();
				objManagedDailyDeal.newId(objRqHeader.getConn());
				objManagedDailyDeal.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
				
				objManagedDailyDeal.setIdTradingDeal(objManagedDeal.getIdTradingDeal());
				
			} else {
				
				// The caller's lock values replace those just read, so the update below carries
				// the version the caller loaded.
				objManagedDeal = CenemiTradingDeal.read(objRqHeader.getConn(), objData.getIdTradingDeal());
				objManagedDeal.setOptimistLock(objData.getOptimistLockDeal());
				
				objManagedDailyDeal = CenemiTradingDailyDeal.read(objRqHeader.getConn(), objData.getIdTradingDailyDeal());
				objManagedDailyDeal.setOptimistLock(objData.getOptimistLockDailyDeal());	
				
				// Snapshots are taken before any change. They stay null for new records and are
				// passed as the previous state to the measure recalculation and the report lists.
				objManagedDealOld = (CenemiTradingDeal) objManagedDeal.copy();
				objManagedDailyDealOld = (CenemiTradingDailyDeal) objManagedDailyDeal.copy();
			}
			
			// A deal id of 0 means no deal and is stored as null.
			if(objData.getIdDeal() != 0){
				objManagedDeal.setIdDeal(objData.getIdDeal());
			}else {	
				objManagedDeal.setNullIdDeal();
			}
			
			objManagedDeal.setIdPortfolio(objData.getIdPortfolio());
			objManagedDeal.setIdCommercialBook(objData.getIdCommercialBook());
			
			// A counterparty change affects only reports; commercial unit and operation type
			// changes affect only recalculation; a commodity change affects both.
			if(!objManagedDeal.getIdCounterparty().equals(objData.getCodCounterpart())){
				objManagedDeal.setIdCounterparty(objData.getCodCounterpart());
				boReport = true;
			}
			
			if(!objManagedDeal.getIdCommercialUnit().equals(objData.getIdCommercialUnit())){
				objManagedDeal.setIdCommercialUnit(objData.getIdCommercialUnit());
				recalc = true;
			}
			
			
			if(!objManagedDeal.getIdCommodity().equals(objData.getCodCommodity())){
				objManagedDeal.setIdCommodity(objData.getCodCommodity());
				recalc = true;
				boReport = true;
			}
			
			if(!objManagedDeal.getOperationType().equals(objData.getOperationType())){
				objManagedDeal.setOperationType(objData.getOperationType());
				recalc = true;
			}
			
			// Null-aware comparison: the value has changed when exactly one side is null, or when
			// both are set with different millisecond values. A change of the start date sets both
			// recalc and boReport.
			if (((objManagedDeal.getApplDateFrom() == null) && (objData.getDateApplicationFrom() != null)) ||
				(objManagedDeal.getApplDateFrom() != null && objData.getDateApplicationFrom() == null) || 
				 (objManagedDeal.getApplDateFrom() != null && objData.getDateApplicationFrom()!= null && 
				 !(objManagedDeal.getApplDateFrom().equals(new java.sql.Date(objData.getDateApplicationFrom().getTime()))))){
				if(objData.getDateApplicationFrom() == null) {
					objManagedDeal.setNullApplDateFrom();
				}else {
					objManagedDeal.setApplDateFrom(new java.sql.Date(objData.getDateApplicationFrom().getTime()));
				}
				recalc = true;
				boReport = true;
			}
			
			
			// Unlike the start date, a changed application end date sets neither recalc nor
			// boReport.
			if (((objManagedDeal.getApplDateTo() == null) && (objData.getDateApplicationTo() != null)) ||
				(objManagedDeal.getApplDateTo() != null && objData.getDateApplicationTo() == null) || 
				 (objManagedDeal.getApplDateTo() != null && objData.getDateApplicationTo()!= null && 
				 !(objManagedDeal.getApplDateTo().equals(new java.sql.Date(objData.getDateApplicationTo().getTime()))))){
				if(objData.getDateApplicationTo() == null) {
					objManagedDeal.setNullApplDateTo();
				}else {
					objManagedDeal.setApplDateTo(new java.sql.Date(objData.getDateApplicationTo().getTime()));
				}
			}
			
			// Cont dates on a new record copy the application dates when the call comes from the
			// interface or the cont-date setting is on. On an existing record, the caller's cont
			// dates are taken only outside the interface, with the setting on and a non-null
			// value. Interface updates therefore never move them.
			if (newRecord) {
				if (boInterfaz || CenEmiShared.getActiveInsertDateCont()) {
					if (objManagedDeal.getApplDateFrom() == null) {
						objManagedDeal.setNullApplContFrom();	
					} else {
						objManagedDeal.setApplContFrom(new java.sql.Date(objManagedDeal.getApplDateFrom().getTime()));
					}
				}
			} else {
				if (!boInterfaz && CenEmiShared.getActiveInsertDateCont() && objData.getDateApplContFrom() != null) {
					objManagedDeal.setApplContFrom(new java.sql.Date(objData.getDateApplContFrom().getTime()));
				}
			}
			
			if (newRecord) {
				if (boInterfaz || CenEmiShared.getActiveInsertDateCont()) {
					if (objManagedDeal.getApplDateTo() == null) {
						objManagedDeal.setNullApplContTo();
					} else {
						objManagedDeal.setApplContTo(new java.sql.Date(objManagedDeal.getApplDateTo().getTime()));
					}
				}
			} else {
				if (!boInterfaz && CenEmiShared.getActiveInsertDateCont() && objData.getDateApplContTo() != null) {
					objManagedDeal.setApplContTo(new java.sql.Date(objData.getDateApplContTo().getTime()));
				}
			}
			
			objManagedDeal.setHedging(objData.getHedging());
			objManagedDeal.setSettlementType(objData.getSettlementType());
			objManagedDeal.setIdProduct(objData.getIdProduct());
			objManagedDeal.setIdMarket(objData.getIdMarket());
			
			// A change of deal type, including to or from null, only marks the deal for reporting.
			if(objData.getIdDealType() != null){
				if(objManagedDeal.getIdDealType() == null ||
				   !objManagedDeal.getIdDealType().equals(objData.getIdDealType())){
					objManagedDeal.setIdDealType(objData.getIdDealType());
					boReport = true;
				}
			}else{
				if (objManagedDeal.getIdDealType() != null){
					objManagedDeal.setNullIdDealType();
					boReport = true;
				}
			}
			
			// The trade date is kept only for delivery deals and is nulled otherwise; the period
			// code below follows the opposite rule.
			if(isDelivery){
				if (((objManagedDeal.getTradeDate() == null) && (objData.getTradeDate() != null)) ||
						(objManagedDeal.getTradeDate() != null && objData.getTradeDate() == null) || 
						 (objManagedDeal.getTradeDate() != null && objData.getTradeDate()!= null && 
						 !(objManagedDeal.getTradeDate().equals(new java.sql.Date(objData.getTradeDate().getTime()))))){
					if(objData.getTradeDate() == null){
						objManagedDeal.setNullTradeDate();
					}else{
						objManagedDeal.setTradeDate(new java.sql.Date(objData.getTradeDate().getTime()));
					}
					
					recalc = true;
					boReport = true;
				}
			}else{
				objManagedDeal.setNullTradeDate();
			}
			
			
			if(isDelivery){				
				objManagedDeal.setNullCodPeriod();
			}else{	
				if(!objManagedDeal.getCodPeriod().equals(objData.getCodPeriod())){
					objManagedDeal.setCodPeriod(objData.getCodPeriod());
				} 
			}
			
			// A fund or project id of 0 in objData leaves the stored id untouched, so these fields
			// can be set or changed here but never cleared.
			if ((objData.getIdFunds() != 0) &&
				(objManagedDeal.getIdFund() != objData.getIdFunds())){
				objManagedDeal.setIdFund(objData.getIdFunds());
			}
			
			if ((objData.getIdProject() != 0) &&
				(objManagedDeal.getIdProject() != objData.getIdProject())){
				objManagedDeal.setIdProject(objData.getIdProject());
			}
			
			// The same null-aware comparison, done against a Timestamp because the daily row
			// stores its value date as one.
			if (((objManagedDailyDeal.getDateValueTs() == null) && (objData.getDateValueTs() != null)) ||
				(objManagedDailyDeal.getDateValueTs() != null && objData.getDateValueTs() == null) || 
				 (objManagedDailyDeal.getDateValueTs() != null && objData.getDateValueTs()!= null && 
				 !(objManagedDailyDeal.getDateValueTs().equals(new java.sql.Timestamp(objData.getDateValueTs().getTime()))))){
				if(objData.getDateValueTs() == null){
					objManagedDailyDeal.setNullDateValueTs();
				}else{
					objManagedDailyDeal.setDateValueTs(new java.sql.Timestamp(objData.getDateValueTs().getTime()));
				}
			}
					
			
			// Each numeric field is always overwritten; the comparison only decides the flags.
			// Quantity, price and amount changes set both flags, deteriorated price only boReport,
			// and fees only recalc.
			if(objManagedDailyDeal.getRealQuantity() != objData.getQuanty()){
				recalc = true;
				boReport = true;
			}
			objManagedDailyDeal.setRealQuantity(objData.getQuanty());
			
			
			if(objManagedDailyDeal.getPrice() != objData.getPrice()){
				recalc = true;
				boReport = true;
			}
			objManagedDailyDeal.setPrice(objData.getPrice());
			
			
			if (objManagedDailyDeal.getPriceDeteriorated() != objData.getPriceDeteriorated()){
				boReport = true;
			}
			objManagedDailyDeal.setPriceDeteriorated(objData.getPriceDeteriorated());
				
			
			if(!objManagedDailyDeal.getDesComment().equals(objData.getComment())){
				objManagedDailyDeal.setDesComment(objData.getComment());
			}
			
			if(objManagedDailyDeal.getAmount() != objData.getAmount()){
				recalc = true;
				boReport = true;
			}
			objManagedDailyDeal.setAmount(objData.getAmount());
			
			if(objManagedDeal.getAnotherCosts() != objData.getFees()){
				recalc = true;
			}
			objManagedDeal.setAnotherCosts(objData.getFees());
			
			
			// Any value other than "1", including "0", stores the deal as not consolidated;
			// getConsolidated must not be null.
			if (objData.getConsolidated().equals("1")){
				objManagedDeal.setConsolidated(true);
			}else{
				objManagedDeal.setConsolidated(false);
			}
			
			// A group id of 0 or less keeps the stored group.
			if (objData.getIdGroup() > 0){
				objManagedDeal.setIdGroup(objData.getIdGroup());
			}
			
			// DateTo takes the same value as DateFrom, so the deal covers a single date; a null
			// DateFrom leaves both stored dates unchanged.
			if (objData.getDateFrom() != null){
				objManagedDeal.setDateFrom(objData.getDateFrom());
				objManagedDeal.setDateTo(objData.getDateFrom());
			}
			
			if (objData.getPricevariable().equals("1")){
				objManagedDeal.setPriceVariable(true);
			}else{
				objManagedDeal.setPriceVariable(false);
			}
			
			objManagedDeal.setPremium(objData.getPremium());
			
			// A null expiration date keeps the stored one rather than clearing it.
			if(objData.getDateExpiration() != null){
				objManagedDeal.setExpirationDate(objData.getDateExpiration());
			}
			
			
			if(objData.isNullStrike()){
				objManagedDeal.setNullStrike();
			} else {
				objManagedDeal.setStrike(objData.getStrike());
			}
			
			objManagedDeal.setTypeOption(objData.getCodTypeOption());
			objManagedDeal.setRegion(objData.getCodRegion());
			objManagedDeal.setTransfer(objData.getTransfer());
			// A null mirror keeps the stored mirror, whereas updateTradingDeal clears it.
			if (objData.getMirror() != null){
				objManagedDeal.setMirror(objData.getMirror());
			}
			
			// FlgGroup is true when the mirror text equals the deal id, for example deal 4711 with
			// mirror "4711". This flag controls how changeCounterParty and checkEqualsDeal treat
			// counterparties.
			if(Long.toString(objManagedDeal.getIdDeal()).equals(objManagedDeal.getMirror())){
				objManagedDeal.setFlgGroup(true);
			}else{
				objManagedDeal.setFlgGroup(false);
			}
			
			// Changes to the deterioration date in either direction are reported, but only
			// delivery deals look at it at all.
			if(isDelivery){
				if (objData.getDeteriorDate() != null) {
					if (objManagedDeal.getDeteriorDate() == null || 
							!objManagedDeal.getDeteriorDate().equals(objData.getDeteriorDate())){
						objManagedDeal.setDeteriorDate(objData.getDeteriorDate());
						boReport = true;
					}
						
				} else if (objManagedDeal.getDeteriorDate() != null) {
					objManagedDeal.setNullDeteriorDate();
					boReport = true;
				}
			}
			
			// The trade category is written only when that feature setting is on and a value is
			// given; it is never cleared here.
			if (CenEmiShared.getActiveFieldTradeCategory() && objData.getTradeCategory() != null) {
				objManagedDeal.setTradeCategory(objData.getTradeCategory());
			}
	
			// Audit fields are stamped on both records, for inserts and updates alike.
			objManagedDeal.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			objManagedDeal.setUpdateProgram(UPDATE_PROGRAM);
			objManagedDeal.setUpdateUser("" + objRqHeader.getUser().getId());
			
			objManagedDailyDeal.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			objManagedDailyDeal.setUpdateProgram(UPDATE_PROGRAM);
			objManagedDailyDeal.setUpdateUser("" + objRqHeader.getUser().getId());
					
			// In both paths the deal is written first, then the daily row that points to it.
			if (newRecord) {
				
				objManagedDeal.insert(objRqHeader.getConn());
				objManagedDailyDeal.insert(objRqHeader.getConn());
				
			} else {
				
				objManagedDeal.update(objRqHeader.getConn());
				objManagedDailyDeal.update(objRqHeader.getConn());
			}
			
			// The recalculation receives the written records and the snapshots; for new records
			// the snapshots are null.
			if (recalc){
				objHelper.managedRecalMeasures(hMeasuresRecal, objRqHeader, objManagedDeal,objManagedDailyDeal, objManagedDealOld, objManagedDailyDealOld);
			}
			
			// Ids and lock values go back into objData, so a later call with the same data targets
			// the same rows with the lock values the records now hold.
			objData.setIdTradingDeal(objManagedDeal.getIdTradingDeal());
			objData.setOptimistLockDeal(objManagedDeal.getOptimistLock());
			objData.setIdTradingDailyDeal(objManagedDailyDeal.getIdTradingDailyDeal());
			objData.setOptimistLockDailyDeal(objManagedDailyDeal.getOptimistLock());
			
			// Records are added when a reported field changed or the caller supplied previous fund
			// or project entries. Each list gets the deal followed by its daily row, and previous
			// snapshots exist only for updates.
			if ( boReport || (lPrevProFund != null && !lPrevProFund.isEmpty()) ) {
				if (lModPrevData != null && (objManagedDealOld != null && objManagedDailyDealOld != null)) {
					lModPrevData.add(objManagedDealOld);
					lModPrevData.add(objManagedDailyDealOld);
				}
				if (lModData != null) {
					lModData.add(objManagedDeal);
					lModData.add(objManagedDailyDeal);
				}
			}
			
			// Runs after the main write, so the copies are built from the values just stored for
			// this deal.
			manageOppositeMirror(objManagedDeal, objManagedDailyDeal, objRqHeader);
			
			// When the caller passed none of the three lists, updating a deal that has a fund or
			// project sends its own notification while getActiveCersEru is on. The lists created
			// here are local, so the caller sees none of them.
			if ( (lModData == null && lModPrevData == null && lPrevProFund == null) && 
				 (objManagedDeal.getIdFund() != 0 || objManagedDeal.getIdProject() != 0) && 
				 CenEmiShared.getActiveCersEru() && !newRecord ) {
				lModData = new ArrayList();
				lModPrevData = new ArrayList();
				lPrevProFund = new ArrayList();
				lModData.add(objManagedDeal);
				lModData.add(objManagedDailyDeal);
				lModPrevData.add(objManagedDealOld);
				lModPrevData.add(objManagedDailyDealOld);
				// The funds-projects record is read by the deal's project id. When it is a fund or
				// pool with no parent, the marker FONDO follows it in the list.
				CenemiFundsProjects objManaged = CenemiFundsProjects.read(objRqHeader.getConn(), objManagedDeal.getIdProject());
				if ( ( objManaged.getCodType().equals( CenEmiShared.getTypeFund() ) || 
					  objManaged.getCodType().equals( CenEmiShared.getTypePool() ) ) &&
					  objManaged.isNullIdFundProjectParent() ) {
					lPrevProFund.add(objManaged);
					lPrevProFund.add("FONDO");
				} else {
					lPrevProFund.add(objManaged);
				}
				objFoundProjectHelper.sendNotification(lModData, lModPrevData, lPrevProFund, objRqHeader);			
			}
			
		} catch (SQLException e) {
			// SQL failures are reported against CTE_TABLAS with the running operation: INSERT for
			// new records, UPDATE otherwise. Corrupted-register errors below get the same
			// treatment.
			if (newRecord ) { 
				throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(),
						"INSERT", CTE_TABLAS );
			} else { 
				throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(),
						"UPDATE", CTE_TABLAS );
			}
		} catch (GcgcCorruptedRegisterException e) {
			if (newRecord ) {
				throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(),
						"INSERT", CTE_TABLAS );
			} else { 
				throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(),
						"UPDATE", CTE_TABLAS );	 
			}
		}
		
		
		
		return result;
	}
	
	/**
	 * A deal with a mirror value keeps one opposite and one mirror copy up to date; a deal without
	 * one has any existing copies removed. Copies share the deal's ID_DEAL and are told apart by
	 * FLG_OPPOSITE and FLG_MIRROR.
	 */
	private void manageOppositeMirror(CenemiTradingDeal objManagedDeal, CenemiTradingDailyDeal objManagedDailyDeal, CenRqHeaderData objRqHeader) 
	throws GcgcCorruptedRegisterException, CenBusinessRuleException, SQLException {
		if ( objManagedDeal != null && !objManagedDeal.isNullMirror() ) {
			manageOpposite(objManagedDeal, objManagedDailyDeal, objRqHeader);
			manageMirror(objManagedDeal, objManagedDailyDeal, objRqHeader);
		} else {
			checkOppositeMirror(objManagedDeal, objManagedDailyDeal, objRqHeader);
		}
	}

	private void checkOppositeMirror(CenemiTradingDeal objManagedDeal, CenemiTradingDailyDeal objManagedDailyDeal, CenRqHeaderData objRqHeader) 
	throws SQLException, GcgcCorruptedRegisterException {
		String stWhere = null;
		List lsOperations = null;
		CenemiTradingDeal pDealCopy = null;
		// Every row with this deal id and either copy flag is deleted, each together with its
		// daily row.
		if ( objManagedDailyDeal != null ) {
			stWhere = "ID_DEAL = " + objManagedDeal.getIdDeal() + " AND " +
					  "(FLG_OPPOSITE = 1 OR FLG_MIRROR = 1)";
			lsOperations = CenemiTradingDeal.search(
				objRqHeader.getConn(),
				stWhere, "" );
			for ( int i = 0; i < lsOperations.size(); i++ ) {
				pDealCopy = (CenemiTradingDeal)lsOperations.get( i );
				deleteOppositeMirror(pDealCopy, objRqHeader);
			}
		}
	}

	/**
	 * Keeps the stored opposite copy when checkEqualsDeal finds it still matches the deal;
	 * otherwise it deletes the copy and inserts a fresh one. With no stored copy, boEquals stays
	 * false, so one is created. Only the first match found is considered.
	 */
	private void manageOpposite(CenemiTradingDeal objManagedDeal, CenemiTradingDailyDeal objManagedDailyDeal, CenRqHeaderData objRqHeader) 
	throws GcgcCorruptedRegisterException, CenBusinessRuleException, SQLException {
		String stWhere = "";
		List lsOperations = null;
		CenemiTradingDeal pDealCopy = null;
		boolean boContrario = true;
		boolean boEspejo = false;
		boolean boEquals = false;
		stWhere = "ID_DEAL = " + objManagedDeal.getIdDeal() + " AND " +  
				  "FLG_OPPOSITE = 1 AND FLG_MIRROR = 0";
		lsOperations = CenemiTradingDeal.search(
			objRqHeader.getConn(),
			stWhere, "" );
		if ( !lsOperations.isEmpty() ) {
			pDealCopy = (CenemiTradingDeal)lsOperations.get( 0 );
			boEquals = checkEqualsDeal(objManagedDeal, objManagedDailyDeal, pDealCopy, boContrario, boEspejo, objRqHeader);
			if ( !boEquals ) {
				deleteOppositeMirror(pDealCopy, objRqHeader);
			}
		}
		if ( !boEquals ) { 
			createNewContarioMirror(objManagedDeal, objManagedDailyDeal, boContrario, boEspejo, objRqHeader);
		}
	}
	
	/**
	 * The same flow as manageOpposite, applied to the mirror copy, which is found by FLG_MIRROR =
	 * 1 and FLG_OPPOSITE = 0.
	 */
	private void manageMirror(CenemiTradingDeal objManagedDeal, CenemiTradingDailyDeal objManagedDailyDeal, CenRqHeaderData objRqHeader) 
	throws GcgcCorruptedRegisterException, CenBusinessRuleException, SQLException {
		String stWhere = "";
		List lsOperations = null;
		CenemiTradingDeal pDealCopy = null;
		boolean boContrario = false;
		boolean boEspejo = true;
		boolean boEquals = false;
		stWhere = "ID_DEAL = " + objManagedDeal.getIdDeal() + " AND " +  
				  "FLG_OPPOSITE = 0 AND FLG_MIRROR = 1";
		lsOperations = CenemiTradingDeal.search(
			objRqHeader.getConn(),
			stWhere, "" );
		if ( !lsOperations.isEmpty() ) {
			pDealCopy = (CenemiTradingDeal)lsOperations.get( 0 );
			boEquals = checkEqualsDeal(objManagedDeal, objManagedDailyDeal, pDealCopy, boContrario, boEspejo, objRqHeader);
			if ( !boEquals ) {
				deleteOppositeMirror(pDealCopy, objRqHeader);
			}
		}
		if ( !boEquals ) { 
			createNewContarioMirror(objManagedDeal, objManagedDailyDeal, boContrario, boEspejo, objRqHeader);
		}
	}
	
	/**
	 * Deletes the copy's daily row first, then the copy itself. Only the first daily row found is
	 * removed, and a copy without a daily row is still deleted.
	 */
	private void deleteOppositeMirror(CenemiTradingDeal pDealCopy, CenRqHeaderData objRqHeader) 
	throws SQLException, GcgcCorruptedRegisterException {
		CenemiTradingDailyDeal pDailyDeal = null;
		List lstDaily = null;
		String stWhere = null;
		stWhere = "ID_TRADING_DEAL = " + pDealCopy.getIdTradingDeal();
		lstDaily = CenemiTradingDailyDeal.search( objRqHeader.getConn(), 
												  stWhere, 
												  null );
		if ( !lstDaily.isEmpty() ) {
			pDailyDeal = (CenemiTradingDailyDeal)lstDaily.get( 0 );
			pDailyDeal.delete( objRqHeader.getConn() );
		}
		pDealCopy.delete( objRqHeader.getConn() );
	}

	// Compares a deal with its stored opposite or mirror copy
	private boolean checkEqualsDeal(CenemiTradingDeal objManagedDeal,
									CenemiTradingDailyDeal objManagedDailyDeal,
									CenemiTradingDeal pDealCopy, 
									boolean boContrario, 
									boolean boEspejo,
									CenRqHeaderData objRqHeader) 
	throws SQLException, CenBusinessRuleException {
		// The flag starts true and is cleared on any difference, so every field is checked even
		// after a mismatch. A copy with no daily row counts as different, which makes the callers
		// rebuild it.
		boolean boEquals = true;
		CenemiTradingDailyDeal pDailyDealCopy = null;
		String stWhere = null;
		List lsDaily = null;
		String stDescTransfer = null;
		String stDescCP = null;
		String stDescCommUnit = null;
		stWhere = "ID_TRADING_DEAL = " + pDealCopy.getIdTradingDeal();
		lsDaily = CenemiTradingDailyDeal.search(
			objRqHeader.getConn(),
			stWhere, null);
		if ( !lsDaily.isEmpty() ) {
			pDailyDealCopy = (CenemiTradingDailyDeal)lsDaily.get( 0 );
			if ( pDailyDealCopy != null ) {
				// Numeric fields are compared with != on their raw values, so any difference in a
				// double, however small, counts as a change.
				if ( objManagedDeal.getAnotherCosts() != pDealCopy.getAnotherCosts() ) { boEquals = false; }
				// Dates use the null-aware rule: they differ when exactly one is null, or when
				// both are set and not equal.
				if ( ( objManagedDeal.getApplContFrom() != null && pDealCopy.getApplContFrom() == null ) ||
					 ( objManagedDeal.getApplContFrom() == null && pDealCopy.getApplContFrom() != null ) ||
					 ( objManagedDeal.getApplContFrom() != null && pDealCopy.getApplContFrom() != null &&
					   !objManagedDeal.getApplContFrom().equals( pDealCopy.getApplContFrom() ) ) ) {
					boEquals = false;
				}
				if ( ( objManagedDeal.getApplDateFrom() != null && pDealCopy.getApplDateFrom() == null ) ||
					 ( objManagedDeal.getApplDateFrom() == null && pDealCopy.getApplDateFrom() != null ) ||
					 ( objManagedDeal.getApplDateFrom() != null && pDealCopy.getApplDateFrom() != null &&
					   !objManagedDeal.getApplDateFrom().equals( pDealCopy.getApplDateFrom() ) ) ) {
					boEquals = false;
				}
				if ( ( objManagedDeal.getDateFrom() != null && pDealCopy.getDateFrom() == null ) ||
					 ( objManagedDeal.getDateFrom() == null && pDealCopy.getDateFrom() != null ) ||
					 ( objManagedDeal.getDateFrom() != null && pDealCopy.getDateFrom() != null &&
					   !objManagedDeal.getDateFrom().equals( pDealCopy.getDateFrom() ) ) ) {
					boEquals = false;
				}
				if ( ( objManagedDeal.getExpirationDate() != null && pDealCopy.getExpirationDate() == null ) ||
					 ( objManagedDeal.getExpirationDate() == null && pDealCopy.getExpirationDate() != null ) ||
					 ( objManagedDeal.getExpirationDate() != null && pDealCopy.getExpirationDate() != null &&
					   !objManagedDeal.getExpirationDate().equals( pDealCopy.getExpirationDate() ) ) ) {
					boEquals = false;
				}
				// A mirror copy holds the deal's transfer in its commercial-unit field, as
				// createNewContarioMirror sets it, so that is what it is compared with; an
				// opposite keeps the same commercial unit.
				if ( boEspejo ) {
					if ( !pDealCopy.getIdCommercialUnit().equals( objManagedDeal.getTransfer() ) ) { boEquals = false; }
				} else {
					if ( !objManagedDeal.getIdCommercialUnit().equals( pDealCopy.getIdCommercialUnit() ) ) { boEquals = false; }
				}
				if ( !objManagedDeal.getIdCommodity().equals( pDealCopy.getIdCommodity() ) ) { boEquals = false; }
				// Group deals keep their counterparty, so the ids are compared directly. Otherwise
				// the copy's counterparty was derived by changeCounterParty through a matching
				// description, so descriptions are compared instead: the transfer's for an
				// opposite, the commercial unit's for a mirror. A missing description on either
				// side counts as different.
				if ( objManagedDeal.getFlgGroup() ) {
					if ( !objManagedDeal.getIdCounterparty().equals( pDealCopy.getIdCounterparty() ) ) { boEquals = false; }
				}  else {
					stDescCP = CenEmiVerifications.verifyDescriptionDinamicView(
						"CENBDT_V_EMI_TRAD_COUNTERPARTY",
						pDealCopy.getIdCounterparty(),
						"CODIGO",
						"DESCRIPCION",
						objRqHeader.getConn(), 
						objRqHeader.getErrBundle() );
					if ( boContrario ) {
						stDescTransfer = CenEmiVerifications.verifyDescriptionDinamicView(
							"CENBDT_V_EMI_TRAD_COMM_UNIT",
							objManagedDeal.getTransfer(),
							"CODIGO",
							"DESCRIPCION",
							objRqHeader.getConn(),
							objRqHeader.getErrBundle() );
						if ( stDescCP == null || stDescTransfer == null || !stDescCP.equals( stDescTransfer ) ) { boEquals = false; }
					} else {
						stDescCommUnit = CenEmiVerifications.verifyDescriptionDinamicView(
							"CENBDT_V_EMI_TRAD_COMM_UNIT",
							objManagedDeal.getIdCommercialUnit(),
							"CODIGO",
							"DESCRIPCION",
							objRqHeader.getConn(),
							objRqHeader.getErrBundle() );
						if ( stDescCP == null || stDescCommUnit == null || !stDescCP.equals( stDescCommUnit ) ) { boEquals = false; 
						boEquals = false;} 
					}
				}		
				if ( objManagedDeal.getIdDeal() != pDealCopy.getIdDeal() ) { boEquals = false; }
				if ( !objManagedDeal.getIdDealType().equals( pDealCopy.getIdDealType() ) ) { boEquals = false; }
				if ( !objManagedDeal.getIdProduct().equals( pDealCopy.getIdProduct() ) ) { boEquals = false; }
				if ( !objManagedDeal.getMirror().equals( pDealCopy.getMirror() ) ) { boEquals = false; }
				// The operation type is skipped for an opposite, whose buy and sell are swapped.
				// The transfer, below, is skipped for a mirror, whose transfer is nulled.
				if ( !boContrario && !objManagedDeal.getOperationType().equals( pDealCopy.getOperationType() ) ) { boEquals = false; }
				if ( objManagedDeal.getPremium() != pDealCopy.getPremium() ) { boEquals = false; }
				if ( !objManagedDeal.getRegion().equals( pDealCopy.getRegion() ) ) { boEquals = false; }
				if ( objManagedDeal.getStrike() != pDealCopy.getStrike() ) { boEquals = false; }
				if ( ( objManagedDeal.getTradeDate() != null && pDealCopy.getTradeDate() == null ) ||
					 ( objManagedDeal.getTradeDate() == null && pDealCopy.getTradeDate() != null ) ||
					 ( objManagedDeal.getTradeDate() != null && pDealCopy.getTradeDate() != null &&
					   !objManagedDeal.getTradeDate().equals( pDealCopy.getTradeDate() ) ) ) {
					boEquals = false;
				}
				if ( !boEspejo && !objManagedDeal.getTransfer().equals( pDealCopy.getTransfer() ) ) { boEquals = false; }
				if ( !objManagedDeal.getTypeOption().equals( pDealCopy.getTypeOption() ) ) { boEquals = false; }
				// Amount, price and quantity are compared on the daily rows, not on the deals.
				if ( objManagedDailyDeal.getAmount() != pDailyDealCopy.getAmount() ) { boEquals = false; }
				if ( objManagedDailyDeal.getPrice() != pDailyDealCopy.getPrice() ) { boEquals = false; }
				if ( objManagedDailyDeal.getRealQuantity() != pDailyDealCopy.getRealQuantity() ) { boEquals = false; }
				// Group and trade category use the records' own null flags, with the same rule of
				// differing when exactly one side is null.
				if ( ( !objManagedDeal.isNullIdGroup() && pDealCopy.isNullIdGroup() ) ||
					 ( objManagedDeal.isNullIdGroup() && !pDealCopy.isNullIdGroup() ) ||
					 ( !objManagedDeal.isNullIdGroup() && !pDealCopy.isNullIdGroup() &&
					   objManagedDeal.getIdGroup() != pDealCopy.getIdGroup() ) ) {
					boEquals = false; 
				}
				if ( ( !objManagedDeal.isNullTradeCategory() && pDealCopy.isNullTradeCategory() ) ||
					 ( objManagedDeal.isNullTradeCategory() && !pDealCopy.isNullTradeCategory() ) ||
					 ( !objManagedDeal.isNullTradeCategory() && !pDealCopy.isNullTradeCategory() &&
					   !objManagedDeal.getTradeCategory().equals( pDealCopy.getTradeCategory() ) ) ) {
					boEquals = false;
				}
			} else {
				boEquals = false;
			}
		} else {
			boEquals = false;
		}
		return boEquals;
	}

	/**
	 * Inserts a new copy of the deal and its daily row with fresh ids and the given flag set.
	 * changeCounterParty runs before the mirror adjustments, so a mirror's counterparty comes from
	 * the deal's own commercial unit, not from the transfer it takes over. An opposite flips the
	 * operation type; a mirror moves the transfer into the commercial unit and clears the
	 * transfer.
	 */
	private void createNewContarioMirror(CenemiTradingDeal objManagedDeal, 
										 CenemiTradingDailyDeal objManagedDailyDeal,
										 boolean boContrario, 
										 boolean boEspejo, 
										 CenRqHeaderData objRqHeader) 
	throws SQLException, CenBusinessRuleException {
		CenemiTradingDeal pDealCopy = null;
		CenemiTradingDailyDeal pDailyCopy = null;
		pDealCopy = (CenemiTradingDeal)objManagedDeal.copy();
		pDealCopy.newId( objRqHeader.getConn() );
		pDealCopy.setCreateDateExtended( new java.sql.Date((new java.util.Date()).getTime()) );
		pDealCopy.setUpdateDateExtended( new java.sql.Date((new java.util.Date()).getTime()) );
		pDealCopy.setUpdateProgram( UPDATE_PROGRAM );
		pDealCopy.setUpdateUser( Long.toString( objRqHeader.getUser().getId() ) );
		pDealCopy.setFlgOpposite( boContrario );
		pDealCopy.setFlgMirror( boEspejo );
		changeCounterParty(pDealCopy, objRqHeader);
		if ( boContrario ) {
			Log.getInstance().trace( "Creamos el contrario del deal: " + objManagedDeal.getIdDeal() );
			Log.getInstance().trace( "id_trading_deal original: " + objManagedDeal.getIdTradingDeal() +
									" id_trading_deal contrario:" + pDealCopy.getIdTradingDeal() );
			// Buy becomes sell; every other operation type, sell included, becomes buy.
			if ( pDealCopy.getOperationType().equals( CenEmiShared.getAllegroBuyTypeOperation() ) ) {
				pDealCopy.setOperationType( CenEmiShared.getAllegroSellTypeOperation() );
			} else {
				pDealCopy.setOperationType( CenEmiShared.getAllegroBuyTypeOperation() );
			}
		}
		if ( boEspejo ) {
			Log.getInstance().trace( "Creamos el espejo del deal: " + objManagedDeal.getIdDeal() );
			Log.getInstance().trace( "id_trading_deal original: " + objManagedDeal.getIdTradingDeal() +
			" id_trading_deal espejo:" + pDealCopy.getIdTradingDeal() );
			pDealCopy.setIdCommercialUnit( pDealCopy.getTransfer() );
			pDealCopy.setNullTransfer();
		}
		// The daily copy gets its own id and points to the new deal's id, which is how
		// deleteOppositeMirror and checkEqualsDeal find it through ID_TRADING_DEAL.
		pDailyCopy = (CenemiTradingDailyDeal)objManagedDailyDeal.copy();
		pDailyCopy.newId( objRqHeader.getConn() );
		pDailyCopy.setIdTradingDeal( pDealCopy.getIdTradingDeal() );
		pDealCopy.setCreateDateExtended( new java.sql.Date((new java.util.Date()).getTime()) );
		pDealCopy.setUpdateDateExtended( new java.sql.Date((new java.util.Date()).getTime()) );
		pDealCopy.setUpdateProgram( UPDATE_PROGRAM );
		pDealCopy.setUpdateUser( Long.toString( objRqHeader.getUser().getId() ) );
		// The deal copy is inserted before its daily row.
		pDealCopy.insert( objRqHeader.getConn() );
		pDailyCopy.insert( objRqHeader.getConn() );
	}
	
	/**
	 * For non-group copies, looks up the description of a commercial unit code and then the
	 * counterparty with that description, and stores that counterparty's code; group copies keep
	 * the deal's counterparty. The two managers call this with exactly one flag set: an opposite
	 * uses its transfer, a mirror its commercial unit.
	 */
	private static void changeCounterParty(CenemiTradingDeal pDealCopy, CenRqHeaderData objRqHeader) 
	throws CenBusinessRuleException {
		String stCounterParty = null;
		String stCode = null;
		if ( !pDealCopy.getFlgGroup() ) {
			if ( pDealCopy.getFlgOpposite() ) {
				stCode = CenEmiVerifications.verifyDescriptionDinamicView(
					"CENBDT_V_EMI_TRAD_COMM_UNIT",
					pDealCopy.getTransfer(),
					"CODIGO",
					"DESCRIPCION",
					objRqHeader.getConn(),
					objRqHeader.getErrBundle() );
			}
			if ( pDealCopy.getFlgMirror() ) {
				stCode = CenEmiVerifications.verifyDescriptionDinamicView(
					"CENBDT_V_EMI_TRAD_COMM_UNIT",
					pDealCopy.getIdCommercialUnit(),
					"CODIGO",
					"DESCRIPCION",
					objRqHeader.getConn(),
					objRqHeader.getErrBundle() );
			}
			// The lookup runs in reverse here, keyed on DESCRIPCION and returning CODIGO, so a
			// commercial unit and a counterparty are linked only by having equal descriptions.
			stCounterParty = CenEmiVerifications.verifyDescriptionDinamicView(
				"CENBDT_V_EMI_TRAD_COUNTERPARTY",
				stCode,
				"DESCRIPCION",
				"CODIGO",
				objRqHeader.getConn(),
				objRqHeader.getErrBundle() );
			pDealCopy.setIdCounterparty( stCounterParty );
		}
	}

	/**
	 * Shortcut with no premium difference and no hist group to update.
	 */
	public void reviewTraidingDeal(CenEmiTraidingDealData objData, CenRqHeaderData objRqHeader,
			double difQuanty, double difAmount, double difFees, Map hMeasuresRecal) throws CenBusinessRuleException {
		
		double doValuePremium = 0.0;
		
		reviewTraidingDeal(objData, objRqHeader, difQuanty, difAmount, difFees, doValuePremium, 
				hMeasuresRecal, null);
	}

	/**
	 * Applies the given differences to the group's newest unconsolidated deal that is neither an
	 * opposite nor a mirror copy, chosen by the highest ID_TRADING_DEAL. It calls
	 * updateTradingDeal in interface mode. When the group has no such deal, only a trace is
	 * written and nothing changes.
	 */
	public void reviewTraidingDeal(CenEmiTraidingDealData objData, CenRqHeaderData objRqHeader,
			double difQuanty, double difAmount, double difFees, double difPremium,
			Map hMeasuresRecal, CenemiHistGroup objGroupBD) throws CenBusinessRuleException {
	
		List lDataTradingNoCons = null;
		CenemiTradingDeal objCenemiTradingDeal = null;
		
		try {
			
			lDataTradingNoCons = CenemiTradingDeal
					.search(objRqHeader.getConn(),             
						    "ID_GROUP = " + objData.getIdGroup() + STRING + " AND CONSOLIDATED = 0" +
						    STRING + " AND FLG_OPPOSITE = 0 AND FLG_MIRROR = 0",
						    "ID_TRADING_DEAL DESC");
			
			if (lDataTradingNoCons != null && !lDataTradingNoCons.isEmpty()){
				
				Log.getInstance().trace("Existen operaciones de la agrupación no consolidadas");
				objCenemiTradingDeal = (CenemiTradingDeal) lDataTradingNoCons.get(0);
				
				this.updateTradingDeal(objCenemiTradingDeal, objRqHeader, difFees, difAmount, difQuanty,
						difPremium, objData, true, hMeasuresRecal, objGroupBD );
				
			}else{
				
				Log.getInstance().trace("PENDIENTE DEFINIR LA FUNCIONALIDAD DE CONSOLIDACION");
				
				
			}
			
		} catch (SQLException e) {
			// Both kinds of database error become business rule exceptions, without an operation
			// label.
			throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader
					.getErrBundle());
		} catch (GcgcCorruptedRegisterException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader
					.getErrBundle());
		}
	
	}

	/**
	 * Fills objDataNew from a stored deal so it can be written as a new, unconsolidated deal.
	 * obtainTypeProduct sets the product flags, and the application window is then recalculated,
	 * which replaces the application and cont dates copied above.
	 */
	public void duplicateTradingDeal(CenemiTradingDeal objTradingBD, CenEmiTraidingDealData objDataNew, CenRqHeaderData objRqHeader) 
	throws CenBusinessRuleException, SQLException {
		objDataNew.setCodCommodity(objTradingBD.getIdCommodity());
		objDataNew.setCodCounterpart(objTradingBD.getIdCounterparty());
		
		objDataNew.setConsolidated("0");
		objDataNew.setDateApplicationFrom(objTradingBD.getApplDateFrom());
		objDataNew.setDateApplicationTo(objTradingBD.getApplDateTo());
		// Cont dates are copied only when a cont start date exists; the end date is taken along
		// without its own check.
		if (!objTradingBD.isNullApplContFrom()) {
			objDataNew.setDateApplContFrom(objTradingBD.getApplContFrom());
			objDataNew.setDateApplContTo(objTradingBD.getApplContTo());
		}
		
		if (!objTradingBD.isNullDateFrom()) {
			objDataNew.setDateFrom(objTradingBD.getDateFrom());
			objDataNew.setDateValueTs(objTradingBD.getDateFrom());
		}
		
		objDataNew.setHedging(objTradingBD.getHedging());
		objDataNew.setIdCommercialBook(objTradingBD.getIdCommercialBook());
		objDataNew.setIdCommercialUnit(objTradingBD.getIdCommercialUnit());
		
		objDataNew.setIdDealType(objTradingBD.getIdDealType());
		objDataNew.setIdGroup(objTradingBD.getIdGroup());
		objDataNew.setIdMarket(objTradingBD.getIdMarket());
		objDataNew.setIdPortfolio(objTradingBD.getIdPortfolio());
		objDataNew.setIdProduct(objTradingBD.getIdProduct());
		
		objDataNew.setOperationType(objTradingBD.getOperationType());
		objDataNew.setSettlementType(objTradingBD.getSettlementType());
		
		
		if (!objTradingBD.isNullTradeDate()) {
			objDataNew.setTradeDate(objTradingBD.getTradeDate());
		}
		
		if (objTradingBD.getPriceVariable()) {
			objDataNew.setPricevariable("1");
		} else {
			objDataNew.setPricevariable("0");
		}

		
		// DateRecieved takes the trade date because calculateDateApplication reads it for spot
		// products.
		objDataNew.setDateRecieved(objTradingBD.getTradeDate());
		// obtainTypeProduct must run first, because it sets the spot flag that
		// calculateDateApplication uses to choose between DateRecieved and DateFrom.
		obtainTypeProduct(objDataNew, objTradingBD.getIdGroup(), objRqHeader);
		calculateDateApplication(objDataNew,objRqHeader);
	}
	

	/**
	 * Sets the spot, March and December flags from the group's earliest hist-group row in process
	 * state. The deal stays spot when there is no such row, no delivery date or no trade date.
	 * Equal trade and delivery dates also give spot; otherwise the delivery month picks March or
	 * December. Option and swap flags are not touched.
	 */
	public void obtainTypeProduct(CenEmiTraidingDealData objDataNew, long idGroup, CenRqHeaderData objRqHeader) throws CenBusinessRuleException, SQLException {
		
		objDataNew.setProductSpot(true);
		CenemiHistGroup objGroupData = null;
		
		java.util.Calendar cal = java.util.Calendar.getInstance();
		int iMonthCode = 0;
		String sMonth = null;
		java.sql.Date ldtDeliveryDate;
		java.sql.Date ldtTradeDate = null;
		
		// Rows come oldest first by ID_HIST_GROUP, and only the first one is used.
		List lValues = CenemiHistGroup.search(
				objRqHeader.getConn(),
                "ID_GROUP = " + idGroup + " and COD_STATE = " + CenEmiShared.getGroupStateProcess(),
                "ID_HIST_GROUP ASC");
		
		if (lValues != null && !lValues.isEmpty()){
			
			objGroupData = (CenemiHistGroup) lValues.get(0);
			
			if (objGroupData.getDeliveryDate() != null){
				
				// Both dates are stored as strings in the shared date format and parsed here;
				// parse failures surface as business rule exceptions through the error bundle.
				ldtDeliveryDate =  new java.sql.Date(CenEmiDateHelper
									.parseAllStringToDate(objGroupData
									.getDeliveryDate(), CenEmiShared.getAllegroDateFormat(),
									objRqHeader.getErrBundle()).getTime());
				
				if (objGroupData.getTraceDate() != null){
					ldtTradeDate = new java.sql.Date(CenEmiDateHelper
						.parseAllStringToDate(objGroupData.getTraceDate(),
								CenEmiShared.getAllegroDateFormat(), objRqHeader.getErrBundle()).getTime());
				}
				
				cal.setTime(ldtDeliveryDate);
				iMonthCode = cal.get(java.util.Calendar.MONTH) + 1;
				sMonth = CenEmiVerifications.verifyDescriptionDinamicView(
						"CENBDT_V_EMI_TRAD_DELIVERY", Integer.toString(iMonthCode), 
						"CODIGO",
						"DESCRIPCION", objRqHeader.getConn(), objRqHeader.getErrBundle());
				
				if (sMonth == null){
					sMonth = STRING;
				}
				
				if (ldtDeliveryDate != null &&
						ldtTradeDate != null){	
					// For example, a trade and delivery both on 2024-05-10 keep spot, while a
					// delivery on 2024-03-20 after a trade on 2024-01-05 gives a March product.
					if (ldtTradeDate.equals(ldtDeliveryDate)){
						objDataNew.setProductSpot(true);
						objDataNew.setProductDecember(false);
						objDataNew.setProductMarch(false);
					}else {
						objDataNew.setProductSpot(false);
						if (iMonthCode == CenEmiTraidingDealHelper.iMonthMarch){
							objDataNew.setProductMarch(true);
							objDataNew.setProductDecember(false);
						}else {
							objDataNew.setProductDecember(true);
							objDataNew.setProductMarch(false);
						}
					}
				}
			}

		}
	}
	/**
	 * Shortcut for applying plain differences without interface data; it takes the non-interface
	 * path, which recomputes the price from amount and quantity.
	 */
	public void updateTradingDeal(CenemiTradingDeal objCenemiTradingDeal,
			CenRqHeaderData objRqHeader, double difFees,
			double difAmount, double difQuanty, Map hMeasuresRecal) 
		throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		double difPremium = 0.0;		
		updateTradingDeal(objCenemiTradingDeal, objRqHeader, difFees, difAmount, difQuanty,
				difPremium, null, false, hMeasuresRecal, null);
	}

	/**
	 * Adds the differences to the deal's fees and premium and to the daily row's amount and
	 * quantity. In interface mode it then overwrites the deal from objData and sets recalc on
	 * measure-relevant changes; otherwise it recomputes the unit price. The records are then
	 * updated, the copies rebuilt and the measures recalculated when needed. A deal without a
	 * daily row is only logged as an error.
	 */
	public void updateTradingDeal(CenemiTradingDeal objCenemiTradingDeal,
			CenRqHeaderData objRqHeader, double difFees,
			double difAmount, double difQuanty, double difPremium, CenEmiTraidingDealData objData, 
			boolean booInterface, Map hMeasuresRecal, CenemiHistGroup objGroupBD) 
		throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		
		CenEmiRecalMeasuresHelper objRecalHelper = new CenEmiRecalMeasuresHelper();
		
		CenemiTradingDeal objCenemiTradingDealOld = null;
		CenemiTradingDailyDeal objCenemiTradingDailyDealOld = null;
		List lDataTradingDaily = null;
		CenemiTradingDailyDeal objCenemiTradingDailyDeal = null;
		boolean recalc = false;
		
		// Only the first daily row found for the deal is updated.
		lDataTradingDaily = CenemiTradingDailyDeal.search(
				objRqHeader.getConn(),
				"ID_TRADING_DEAL = " + objCenemiTradingDeal.getIdTradingDeal(),
				STRING);
		
		if (lDataTradingDaily != null && !lDataTradingDaily.isEmpty()) {
			
			// Snapshots taken before any change serve as the previous state for the measure
			// recalculation.
			objCenemiTradingDealOld = (CenemiTradingDeal) objCenemiTradingDeal.copy();
			objCenemiTradingDailyDeal = (CenemiTradingDailyDeal) lDataTradingDaily.get(0);
			objCenemiTradingDailyDealOld = (CenemiTradingDailyDeal) objCenemiTradingDailyDeal.copy();
						
			// When the interface values differ from the previously received ones, a recalculation
			// is forced even if the stored record already matches.
			if (objData != null && (objData.getQuanty() != objData.getQuantyInterOld() ||
				objData.getAmount() != objData.getAmountInterOld() ||
				objData.getFees() != objData.getFeesInterOld() ||	
				objData.getPremium() != objData.getPremiumInterfOld())) {
				recalc = true;
			} 
			
			Log.getInstance().trace(
				"Se actualiza el registro IdTradingDeal "
					+ objCenemiTradingDeal.getIdTradingDeal()
					+ " y el registro IdTradingDailyDeal: "
					+ objCenemiTradingDailyDeal
							.getIdTradingDailyDeal());
			
			// Differences are added to the stored values: fees of 10.0 with difFees 2.5 become
			// 12.5, and a quantity of 100 with difQuanty -20 becomes 80.
			objCenemiTradingDeal.setAnotherCosts(objCenemiTradingDeal.getAnotherCosts() + difFees);
			objCenemiTradingDailyDeal.setAmount(objCenemiTradingDailyDeal.getAmount() + difAmount);
			objCenemiTradingDailyDeal.setRealQuantity(objCenemiTradingDailyDeal.getRealQuantity() + difQuanty);
			objCenemiTradingDeal.setPremium(objCenemiTradingDeal.getPremium() + difPremium);

			// In interface mode, the setters below overwrite amount, quantity, fees and premium
			// with objData's values. The comparisons that follow therefore check objData against
			// the difference-adjusted values, not against the stored ones.
			if (booInterface && objData != null) {
				objCenemiTradingDeal.setIdPortfolio(objData.getIdPortfolio());
				objCenemiTradingDeal.setIdCommercialBook(objData.getIdCommercialBook());
				
				if (!objCenemiTradingDeal.getIdCounterparty().equals(objData.getCodCounterpart())) {
					objCenemiTradingDeal.setIdCounterparty(objData.getCodCounterpart());
					recalc = true;
				}
				if (!objCenemiTradingDeal.getIdCommercialUnit().equals(objData.getIdCommercialUnit())) {
					objCenemiTradingDeal.setIdCommercialUnit(objData.getIdCommercialUnit());
					recalc = true;
				}
				if (!objCenemiTradingDeal.getIdCommodity().equals(objData.getCodCommodity())) {
					objCenemiTradingDeal.setIdCommodity(objData.getCodCommodity());
					recalc = true;
				}
				if (!objCenemiTradingDeal.getOperationType().equals(objData.getOperationType())) {
					objCenemiTradingDeal.setOperationType(objData.getOperationType());
					recalc = true;
				}
				// objData's application dates must be non-null on this path, because getTime is
				// called on them directly.
				if (objCenemiTradingDeal.getApplDateFrom() == null || !objCenemiTradingDeal.getApplDateFrom().equals(
						new java.sql.Date(objData.getDateApplicationFrom().getTime()))) {
					objCenemiTradingDeal.setApplDateFrom(new java.sql.Date(objData.getDateApplicationFrom().getTime()));
					recalc = true;
				}
				// A changed application end date is stored without setting recalc.
				if (objCenemiTradingDeal.getApplDateTo() == null || !objCenemiTradingDeal.getApplDateTo().equals(
						new java.sql.Date(objData.getDateApplicationTo().getTime()))) {
					objCenemiTradingDeal.setApplDateTo(new java.sql.Date(objData.getDateApplicationTo().getTime()));
				}
		
				objCenemiTradingDeal.setHedging(objData.getHedging());
				objCenemiTradingDeal.setSettlementType(objData.getSettlementType());
				objCenemiTradingDeal.setIdProduct(objData.getIdProduct());
				objCenemiTradingDeal.setIdMarket(objData.getIdMarket());
				// The deal type is copied without any comparison and without setting a flag.
				objCenemiTradingDeal.setIdDealType(objData.getIdDealType());
				
				if (((objCenemiTradingDeal.getTradeDate() == null) && (objData.getTradeDate() != null)) ||
					(objCenemiTradingDeal.getTradeDate() != null && objData.getTradeDate() == null) || 
					 (objCenemiTradingDeal.getTradeDate() != null && objData.getTradeDate()!= null && 
					 !(objCenemiTradingDeal.getTradeDate().equals(new java.sql.Date(objData.getTradeDate().getTime()))))){
					if(objData.getTradeDate() == null){
						objCenemiTradingDeal.setNullTradeDate();
					}else{
						objCenemiTradingDeal.setTradeDate(new java.sql.Date(objData.getTradeDate().getTime()));
					}
					recalc = true;
				}
				
				// Each value is always written; the comparison only decides recalc.
				if(objCenemiTradingDailyDeal.getRealQuantity() != objData.getQuanty()){
					recalc = true;
				}
				objCenemiTradingDailyDeal.setRealQuantity(objData.getQuanty());
				
				if(objCenemiTradingDailyDeal.getPrice() != objData.getPrice()){
					recalc = true;
				}
				objCenemiTradingDailyDeal.setPrice(objData.getPrice());
				
				
				if(!objCenemiTradingDailyDeal.getDesComment().equals(objData.getComment())){
					objCenemiTradingDailyDeal.setDesComment(objData.getComment());
				}
				
				if(objCenemiTradingDailyDeal.getAmount() != objData.getAmount()){
					recalc = true;
				}
				objCenemiTradingDailyDeal.setAmount(objData.getAmount());
				
				if(objCenemiTradingDeal.getAnotherCosts() != objData.getFees()){
					recalc = true;
				}
				objCenemiTradingDeal.setAnotherCosts(objData.getFees());
				
				
				if (objData.getConsolidated().equals("1")){
					objCenemiTradingDeal.setConsolidated(true);
				}else{
					objCenemiTradingDeal.setConsolidated(false);
				}
				
				if (objData.getIdGroup() > 0){
					objCenemiTradingDeal.setIdGroup(objData.getIdGroup());
				}
				
				// Null-aware comparison of DateFrom; a null incoming value clears both stored
				// dates, and any change sets recalc.
				if (((objCenemiTradingDeal.getDateFrom() == null) && (objData.getDateFrom() != null)) ||
					(objCenemiTradingDeal.getDateFrom() != null && objData.getDateFrom() == null) ||
					(objCenemiTradingDeal.getDateFrom() != null && objData.getDateFrom() != null &&
					 !objCenemiTradingDeal.getDateFrom().equals(
							 new java.sql.Date(objData.getDateFrom().getTime())))) {
					if ( objData.getDateFrom() == null ) {
						objCenemiTradingDeal.setNullDateFrom();
						objCenemiTradingDeal.setNullDateTo();
					} else {
						objCenemiTradingDeal.setDateFrom(objData.getDeliveryDate());
						objCenemiTradingDeal.setDateTo(objData.getDateFrom());
					}
					recalc = true;
				}
				
				if (objData.getPricevariable().equals("1")){
					objCenemiTradingDeal.setPriceVariable(true);
				}else{
					objCenemiTradingDeal.setPriceVariable(false);
				}
				
				if(objCenemiTradingDeal.getPremium() != objData.getPremium()){
					objCenemiTradingDeal.setPremium(objData.getPremium());
					recalc = true;
				}
				
				if (((objCenemiTradingDeal.getExpirationDate() == null) && (objData.getDateExpiration() != null)) ||
					(objCenemiTradingDeal.getExpirationDate() != null && objData.getDateExpiration() == null) ||
					(objCenemiTradingDeal.getExpirationDate() != null && objData.getDateExpiration() != null &&
					 !objCenemiTradingDeal.getExpirationDate().equals(
							 new java.sql.Date(objData.getDateExpiration().getTime())))) {               
					if(objData.getDateExpiration() == null){
						objCenemiTradingDeal.setNullExpirationDate();
					}else{
						objCenemiTradingDeal.setExpirationDate(objData.getDateExpiration());
					}
					recalc = true;
				}
				
				// A null strike is cleared without setting recalc; a different strike value sets
				// it.
				if(objData.isNullStrike()){
					objCenemiTradingDeal.setNullStrike();
				} else if(objCenemiTradingDeal.getStrike() != objData.getStrike()){
					objCenemiTradingDeal.setStrike(objData.getStrike());
					recalc = true;
				}
				
				if(!objCenemiTradingDeal.getTypeOption().equals(objData.getCodTypeOption())){
					objCenemiTradingDeal.setTypeOption(objData.getCodTypeOption());
					recalc = true;
				}
				
				if(!objCenemiTradingDeal.getRegion().equals(objData.getCodRegion())){
					objCenemiTradingDeal.setRegion(objData.getCodRegion());
					recalc = true;
				}
				
				objCenemiTradingDeal.setTransfer(objData.getTransfer());

				
				// Unlike managedTraidingDeal, a null mirror clears the stored one here, so
				// manageOppositeMirror below then deletes the copies.
				if (objData.getMirror() != null){
					objCenemiTradingDeal.setMirror(objData.getMirror());
				}else{
					objCenemiTradingDeal.setNullMirror();
				}
				
				// FlgGroup is recomputed from the new mirror value, using the same rule as
				// managedTraidingDeal.
				if(Long.toString(objCenemiTradingDeal.getIdDeal()).equals(objCenemiTradingDeal.getMirror())){
					objCenemiTradingDeal.setFlgGroup(true);
				}else{
					objCenemiTradingDeal.setFlgGroup(false);
				}

				if (CenEmiShared.getActiveFieldTradeCategory() && objData.getTradeCategory() != null) {
					objCenemiTradingDeal.setTradeCategory(objData.getTradeCategory());
				}
				
				// When a recalculation is due, a hist group marked NOCHANGES has that text cleared
				// and is saved, so it no longer shows as unchanged.
				if ( recalc && objGroupBD != null && objGroupBD.getTxtUpdateView().equals("NOCHANGES") ) {
					objGroupBD.setTxtUpdateView( "" );
					objGroupBD.update( objRqHeader.getConn() );
				}

			} else {
				
				// Outside interface mode, the unit price is recomputed from the adjusted totals:
				// an amount of 1500.0 over a quantity of 100.0 gives 15.0. A zero quantity sets
				// the price to 0.0 instead of dividing by zero.
				if(objCenemiTradingDailyDeal.getRealQuantity() != 0.0){
					objCenemiTradingDailyDeal.setPrice(objCenemiTradingDailyDeal.getAmount()/objCenemiTradingDailyDeal.getRealQuantity());
				}else{
					objCenemiTradingDailyDeal.setPrice(0.0);
				}
			}

			objCenemiTradingDeal.setUpdateDateExtended(new java.sql.Date(
					(new java.util.Date()).getTime()));
			objCenemiTradingDeal.setUpdateProgram(UPDATE_PROGRAM);
			objCenemiTradingDeal.setUpdateUser("" + objRqHeader.getUser().getId());

			objCenemiTradingDailyDeal.setUpdateDateExtended(new java.sql.Date(
					(new java.util.Date()).getTime()));
			objCenemiTradingDailyDeal.setUpdateProgram(UPDATE_PROGRAM);
			objCenemiTradingDailyDeal.setUpdateUser("" + objRqHeader.getUser()
					.getId());

			// Copies and measures are handled only after both records have been updated.
			objCenemiTradingDeal.update(objRqHeader.getConn());
			objCenemiTradingDailyDeal.update(objRqHeader.getConn());
			
			manageOppositeMirror(objCenemiTradingDeal, objCenemiTradingDailyDeal, objRqHeader);
			
			if (recalc) {
				objRecalHelper.managedRecalMeasures(hMeasuresRecal, objRqHeader,
						objCenemiTradingDeal, objCenemiTradingDailyDeal, objCenemiTradingDealOld,
						objCenemiTradingDailyDealOld);
			}
			
		} else {
			Log.getInstance()
					.error(
							"No se ha encontrado registro en la "
								+ "Cenemi_Trading_Daily_Deal "
								+ " para ID_TRADING_DEAL = "
								+ objCenemiTradingDeal
										.getIdTradingDeal());
		}
		
		lDataTradingDaily = null;
	}
	

	/**
	 * A static map shared by every instance through these accessors; it stays null until a setter
	 * is called.
	 */
	private static Map hCompany = null;

	public static Map getHCompany() {
		return hCompany;
	}

	public static void setHCompany(Map company) {
		hCompany = company;
	}

	/**
	 * A static counterparty map with the same sharing and null start as hCompany.
	 */
	private static Map hCounterparty = null;

	public static Map getHCounterparty() {
		return hCounterparty;
	}

	public static void setHCounterparty(Map counterparty) {
		hCounterparty = counterparty;
	}

	private static Map hCommodity = null;

	public static Map getHCommodity() {
		return hCommodity;
	}

	public static void setHCommodity(Map commodity) {
		hCommodity = commodity;
	}

	/**
	 * Maps product description to product id. It is loaded lazily by obtainProduct, which also
	 * adds newly registered products to it.
	 */
	private static Map hProduct = null;

	public static Map getHProduct() {
		return hProduct;
	}

	public static void setHProduct(Map product) {
		hProduct = product;
	}


	/**
	 * The value managedTraidingDeal returns on success.
	 */
	private static final int OK = 1;
	private static Map hOperationType = null;

	public static Map getHOperationType() {
		return hOperationType;
	}

	public static void setHOperationType(Map operationType) {
		hOperationType = operationType;
	}
	
	// Month code (1-based) of March
	private static int iMonthMarch = 3;
	

	/**
	 * A table label passed, together with INSERT or UPDATE, when database errors are turned into
	 * business rule exceptions.
	 */
	private static final String CTE_TABLAS = "CENEMI_TRAIDING_DEAL o TRAIDING_DAILY_DEAL";
	
	/**
	 * Case codes for obtainProduct; _SPOT is 0, which is also iCase's starting value there.
	 */
	private final static int _SPOT = 0;
	private final static int _FUTURE = 1;
	private final static int _OPTION = 2;
	private final static int _SWAP = 3;
}
