/*
 * Gathers measure recalculations triggered by trading deal changes and hands them to the BDI
 * calculation module. managedRecalMeasures checks the activation flag, then calls loadMeasures for
 * the current deal and, if given, the old deal. loadMeasures queries the affected measures and
 * adds one entry per measure code and date range to a caller-owned map. putRecalMeasures later
 * marks every collected entry as pending calculation in one call, using a generated pending
 * sequence.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiBeDoneCalculationData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMarkAllMeasuresData;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.common.domain.CenEmiVerifications;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDailyDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDeal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Encapsulates a set of operations for recalc measures related to the main process
 * 
 */
public class CenEmiRecalMeasuresHelper  {

	private static final String EMPTY_STRING = "";
	
	/**
	 * Introduces the relationship between measures and objects do recalculate in hashmap
	 * @param hMeasuresRecalc: contains the relationship between de measure and objDeal
	 * @exception BusinessRuleException
	 */
	public void putRecalMeasures(Map hMeasuresRecalc, CenRqHeaderData rqHeader)
	throws BusinessRuleException {
	  
		String key = EMPTY_STRING;
		List lMeasuresRecal = new ArrayList();
		// Only the map values are used; the keys just removed duplicates while the map was filled
		// by loadMeasures.
		Iterator iMeasures = hMeasuresRecalc.keySet().iterator();
		try {
			while(iMeasures.hasNext()){
				key = (String) iMeasures.next();
				CenBdiAssignForToMeasurementData measurementData = null;
				measurementData = (CenBdiAssignForToMeasurementData)hMeasuresRecalc.get(key);
				lMeasuresRecal.add(measurementData);
			}
	
			// One pending sequence covers every measure in this call, so they are marked as one
			// batch.
			String szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(rqHeader);
			CenBdiMarkAllMeasuresData markAllMeasuresData = new CenBdiMarkAllMeasuresData(szSequencePte);
			
			ResourceBundle bundleBDI = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle" , 
				new Locale(rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode()));
			// Copies the caller's connection, user, language, profile and country but swaps in the
			// BDI error bundle, so BDI errors are reported from that bundle.
			CenRqHeaderData rqHeaderBDI = new CenRqHeaderData();
			rqHeaderBDI.setConn(rqHeader.getConn());
			rqHeaderBDI.setUser(rqHeader.getUser());
			rqHeaderBDI.setLanguage(rqHeader.getLanguage());
			rqHeaderBDI.setProfile(rqHeader.getProfile());
			rqHeaderBDI.setCountry(rqHeader.getCountry());
			rqHeaderBDI.setErrBundle(bundleBDI);
			// Still called when the map is empty, with an empty list.
			CenBdiAssignForToMeasurementHelper.setPendingOfCalculate(rqHeaderBDI, (ArrayList)lMeasuresRecal, markAllMeasuresData);

		}catch(SQLException e){
			e.printStackTrace();
			// A SQLException is turned into a business rule exception using the caller's EMI
			// bundle.
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());

		}	
	}

	/**
	 * Obtains the measures according to dates and objeto Trading passed to the method.
	 * @param hMeasuresRecal: contains measuresCode paired with their dates and formula code.
	 * @param rq, CenRqHeaderData
	 * @param objTrading, CenemiTradingDeal
	 * @exception CenBusinessRuleException
	 */
	public void loadMeasures(Map hMeasuresRecal, CenRqHeaderData rq, CenemiTradingDeal objTrading)
	throws CenBusinessRuleException{
	  
		Iterator iterator = null;
		Object[] record = null;
		Object[][] obQueryValue = (Object[][])null;
		// One parameter row with five values, in the order the query method expects.
		obQueryValue = new Object[1][5];

		// Without any of the five fields the deal adds nothing and no query is run.
		if(!objTrading.isNullApplDateFrom() && !objTrading.isNullTradeDate() &&
		   !objTrading.isNullIdCommodity() && !objTrading.isNullIdCommercialUnit() &&
		   !objTrading.isNullOperationType()){
		
			// Both dates are sent as day/month/year text.
			obQueryValue[0][0] = CenEmiDateHelper.convertDateToString(objTrading.getApplDateFrom(), "dd/MM/yyyy");
			obQueryValue[0][1] = CenEmiDateHelper.convertDateToString(objTrading.getTradeDate(),"dd/MM/yyyy");
			obQueryValue[0][2] = objTrading.getIdCommercialUnit();
			obQueryValue[0][3] = objTrading.getIdCommodity();
			obQueryValue[0][4] = objTrading.getOperationType();

			String  strMethodName = "CENEMI_OBTAIN_MEASURES_RECAL_METHOD",
					sValue = EMPTY_STRING;
			long codMedida = 0;
			Timestamp fechaIni = null, fechaFin = null;
			long codFor = 0;
			String key = "";
			Log.getInstance().trace("Se realiza la consulta con los siguientes parámetros: ");
			Log.getInstance().trace("ApplDateFrom: " + obQueryValue[0][0]);
			Log.getInstance().trace("TradeDate: " + obQueryValue[0][1]);
			Log.getInstance().trace("IdCommercialUnit: " + obQueryValue[0][2]);
			Log.getInstance().trace("IdCommodity: " + obQueryValue[0][3]);
			Log.getInstance().trace("OperationType: " + obQueryValue[0][4]);

			// The call runs on the caller's connection and with the caller's session data.
			List vecQS = CenEmiVerifications.callQuerySystem(obQueryValue, strMethodName, rq.getUser().getName(),
																				    rq.getLanguage().getLanguageCode(),
																					rq.getCountry().getCountryCode(),
																					rq.getUser().getId(),
																					rq.getProfile().getId(), 
																					rq.getErrBundle(), rq.getConn());
			if(vecQS != null) {
				// Only the first result list is read; each row holds measure code, start, end and
				// formula code in positions 0 to 3.
				List queryNumberOne = (List)vecQS.get(0);
				iterator = queryNumberOne.iterator();
				while(iterator.hasNext()){
					record = (Object[])(Object[])iterator.next();
	
					// obtiene los datos que trae la consulta.
					Log.getInstance().trace("Registro recibido: " + record);
					// A row with a null or empty measure code is skipped.
					sValue = record[0] == null ? EMPTY_STRING : record[0] + EMPTY_STRING;
					if(sValue != null && !sValue.equals(EMPTY_STRING)){
						codMedida = new Long(sValue).longValue();
						Log.getInstance().trace("Medida: " + codMedida);
						sValue = record[1] + EMPTY_STRING;
						Log.getInstance().trace("Fecha de Inicio son formatear: " +  sValue);
						if(sValue != null && !sValue.equals(EMPTY_STRING)){
							// Timestamps come back as text in the form year-month-day
							// hour.minute.second and are parsed with that pattern.
							fechaIni = CenEmiDateHelper.convertStringToDate(sValue, "yyyy-MM-dd HH.mm.ss");
							Log.getInstance().trace("Fecha de Inicio formateada: " + sValue);
							sValue = record[2] + EMPTY_STRING;
							Log.getInstance().trace("Fecha de Fin son formatear: " +  sValue);
							if(sValue != null && !sValue.equals(EMPTY_STRING)){
								fechaFin = CenEmiDateHelper.convertStringToDate(sValue, "yyyy-MM-dd HH.mm.ss");
								Log.getInstance().trace("Fecha de Fin formateada: " + sValue);
								// A row with a null or empty formula code is skipped as well.
								sValue = record[3] == null ? EMPTY_STRING : record[3] + EMPTY_STRING;
								if(sValue != null && !sValue.equals(EMPTY_STRING)){
									codFor = new Long(sValue).longValue();
									if(fechaIni != null && fechaFin != null){
										// The key joins the code with the text of both timestamps:
										// measure 42 gives "42" followed by the start timestamp
										// and then the end timestamp, so the same measure with
										// another range gets its own entry.
										key = codMedida + fechaIni.toString() + fechaFin.toString();
										// For a duplicate key the first entry stays and its
										// formula code is kept, even if a later row carries
										// another one.
										if(!hMeasuresRecal.containsKey(key)){
											CenBdiAssignForToMeasurementData objRecal = new CenBdiAssignForToMeasurementData();
											objRecal.setMeasureCode(codMedida);
											objRecal.setFechaDesde(fechaIni);
											objRecal.setFechaHasta(fechaFin);
											objRecal.setFormulaCode(codFor);
											hMeasuresRecal.put(key,objRecal);
										}// If que verifica si existe el objeto
									}//fin If que verifica si there is nulls
								}//fin if verifica formulaCode
							}//fin if verifica fechaFin
						}//fin If verifica si la fecha de Inicio es nula
					}//fin if verifica si code es nulo
				}// fin while
			}//fin if verifica vectorQS != null
			vecQS = null;
		}//Fin If verifica nulls en el objeto Trading
	}//loadMeasures()-----

	/**
	 * Introduces, in a hashmap, objectes and formulas associated to measures for recalculate.
	 */
	public void managedRecalMeasures(Map hMeasuresRecal,
									 CenRqHeaderData rq,
									 CenemiTradingDeal objManagedDeal,
									 CenemiTradingDailyDeal objManagedDailyDeal,
									 CenemiTradingDeal objManagedDealOld,
									 CenemiTradingDailyDeal objManagedDailyDealOld)
									 throws CenBusinessRuleException {
	  
		// When recalculation is off, the map is left unchanged.
		boolean managedRecal = CenEmiShared.getActivateManagedRecal();
		if (managedRecal){
			try {
				// objManagedDeal must not be null, because loadMeasures reads its fields directly.
				loadMeasures(hMeasuresRecal, rq,objManagedDeal);
				// Both deals fill the same map, so a measure and range hit by the old and the new
				// values is added once.
				if(objManagedDealOld != null)
				  loadMeasures(hMeasuresRecal, rq, objManagedDealOld);
			}
			catch(CenBusinessRuleException e){
				e.printStackTrace();
				// The exception is wrapped again using the caller's error bundle before it is
				// thrown on.
				throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
			}
	
		} else  Log.getInstance().trace("No estan activos los recálculos...");
	
	}

	
}
