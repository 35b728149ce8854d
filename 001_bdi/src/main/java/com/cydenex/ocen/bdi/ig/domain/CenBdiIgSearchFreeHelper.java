/*
 * Builds the numeric series for a free search over measures. It resolves which measure each
 * element and field pair maps to, fits the requested date range to the chosen granularity,
 * generates SQL that evaluates each measure over every period, and stores the values by period
 * start and patamar code. getMeasurementData needs the measure list filled by loadDataMeasures and
 * the period map filled by generatePeriods, and it keeps a row only when its start date is a key
 * of that map. Hourly and daily-with-patamar searches read a patamar code per row, other
 * granularities file every row under "99", and daily-with-patamar searches also get a "99" entry
 * per day holding that day's totals. The SQL column aliases come from getNameColumn and the values
 * are read back by the same names.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgFilterDataSearchFreeRequest;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * All members are static, so the class keeps no state between calls. The three methods that run
 * SQL themselves open a Statement on the ExecuteObject's connection and close it in a finally
 * block, leaving the connection to the caller. The constants set the starting capacity of the
 * column-name lists, the "99" key for rows without their own patamar and for daily totals, and the
 * calculation type "1" that selects cenbdm_f_5 and sum instead of cenbdm_f_4 and avg.
 */
public class CenBdiIgSearchFreeHelper {
	/**
	 * COnstante para indicar el tama?o inicial del array
	 */
	private static final int _INITIAL_SIZE = 100;
	
	/**
	 * Constante que identifica el total por patamar si existiera
	 */
	private static final String _PATAMAR_TOTAL = "99";
	
	/**
	 * Constante para cadena vacia
	 */
	private static final String _EMPTY_STRING = "";
	
	/**
	 * Constante para campo de espacio
	 */
	private static final String _SPACE_STRING = " ";
	
	/**
	 * Constante para indicar el tipo de calculo
	 */
	private static final String _TYPE_CALCULE_ACUM = "1";
	
	/**
	 * Metodo para cargar las mediciones de forma individual para cada elemento y campo solicitado.
	 * @param pListMeasures
	 * @param plngSecondPeriod
	 * @param pFilterDataTree
	 * @param pExecuteObject
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	public static boolean loadDataMeasures(List<CenbdiIgSearchFreeData> pListMeasures, Long plngSecondPeriod,
			ICenBdiIgFilterDataSearchFreeRequest pFilterDataTree, ExecuteObject pExecuteObject) 
	throws CenBusinessRuleException, SQLException {	
		// Pairs every tree element with every requested field, so up to elements times fields
		// measures are looked up. For example, 2 elements and 3 fields give up to 6 entries, each
		// carrying its element, info-management and criteria ids.
		ICenBdiIgFilterDataSearchFreeRequest.Global.ListDataTree lRsDataTree = null;
		ICenBdiIgFilterDataSearchFreeRequest.Global.ListFields.DataField lRsDataField=null; 
		CenbdiIgSearchFreeData lRsDataMeasure=null;
		boolean lbOkMeasure=true;
		try {
			// The loops stop at the first measure whose periodicity is coarser than the requested
			// period, and that false is returned. Pairs with no matching measure are skipped
			// without stopping them.
			for (int lContUTE=0;lContUTE<pFilterDataTree.getGlobal().getListDataTreeCount() && lbOkMeasure;lContUTE++ ){
				lRsDataTree = pFilterDataTree.getGlobal().getListDataTree(lContUTE);
				for (int lContField=0;lContField<pFilterDataTree.getGlobal().getListFields().getDataFieldCount()
				&& lbOkMeasure;lContField++ ){
					lRsDataField = pFilterDataTree.getGlobal().getListFields().getDataField(lContField);
					lRsDataMeasure = new CenbdiIgSearchFreeData();
					lRsDataMeasure.setIdElement(lRsDataTree.getIdElementTree());
					lRsDataMeasure.setIdInfoManagament(lRsDataField.getIdInfoManagement());
					lRsDataMeasure.setIdManageCriteria(lRsDataField.getIdManageCriteria());
					// loadMeasures fills this new entry from the measure query. It adds the entry
					// to pListMeasures only when the entry has a code and passes the periodicity
					// check.
					lbOkMeasure = loadMeasures(lRsDataMeasure, pListMeasures, plngSecondPeriod, pExecuteObject);
					Log.getInstance().trace("Medida localizada: "+lRsDataMeasure.getMeasureCode()+
							" con periodidad: "+ lRsDataMeasure.getPeriodicity());
				}								
			} //for
		} catch (InvalidRequest e) {
			// Request failures and business-rule failures are both turned into a
			// CenBusinessRuleException built with the request bundle, so callers see one exception
			// type besides SQLException.
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, pExecuteObject.getBundle()) ;
		} catch (BusinessRuleException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, pExecuteObject.getBundle()) ;
		}
		return lbOkMeasure;
	}
	

	/**
	 * Metodo que obtiene los datos de la medida y la anade a la lista si su periodicidad es valida
	 * 
	 * @param pRsMeasure
	 * @param pListMeasures
	 * @param plngSecondPeriod
	 * @param pExecuteObject
	 * @return
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static boolean loadMeasures(CenbdiIgSearchFreeData pRsMeasure, List<CenbdiIgSearchFreeData> pListMeasures, Long plngSecondPeriod,
			ExecuteObject pExecuteObject) throws InvalidRequest, CenBusinessRuleException, SQLException {		
		// Stays true when the query gave no measure code, so an element and field with no measure
		// is simply not added and the search goes on.
		boolean lbOkMeasure=true;
		getDataMeasure(pRsMeasure, pExecuteObject);
		if (pRsMeasure.getMeasureCode() !=  null){
			// A measure that is found but too coarse is not added, and the false result tells
			// loadDataMeasures to stop.
			if (isValidPeriodicityMeasure(plngSecondPeriod, pRsMeasure)){
				pListMeasures.add(pRsMeasure);
			}else {
				lbOkMeasure=false;
			}
		}		
		return lbOkMeasure;		
	}
	
	
	/**
	 * Metodo que operativiza la fecha para ponerlo en comun.
	 * Para buscar el mes completo o o la semana completa se escoje el dia m?nimo y el dia maximo
	 * @param pCalDateIni
	 * @param pCalDateEnd
	 * @param pstrGranularidad
	 */
	public static void resetDate(Calendar pCalDateIni, Calendar pCalDateEnd, String pstrGranularidad, 
			String pstrCodPeriodo, int pintCalPatamar, ExecuteObject pExecuteObject) 
	throws CenBusinessRuleException, SQLException {
		// Minutes, seconds and milliseconds are cleared on both ends, so only the day and hour
		// parts reach the granularity branches below.
		pCalDateIni.set(Calendar.MINUTE, 0);
		pCalDateIni.set(Calendar.SECOND, 0);
		pCalDateIni.set(Calendar.MILLISECOND, 0);		
		pCalDateEnd.set(Calendar.MINUTE, 0);
		pCalDateEnd.set(Calendar.SECOND, 0);
		pCalDateEnd.set(Calendar.MILLISECOND, 0);		
		// Working copies of the two instants. Only the week branches and the daily-without-patamar
		// branch use them, and their results are written back into the calendars, which are this
		// method's outputs.
		Date dDateIni = new Date(pCalDateIni.getTime().getTime());
		Date dDateEnd = new Date(pCalDateEnd.getTime().getTime());
		// Operational weeks move the start forward day by day to the next Saturday at 00:00, with
		// no move when it already is Saturday. For example, a Wednesday start becomes the Saturday
		// three days later.
		if  (pstrGranularidad.equals(CenBdiShared.getBdiTipoGranularidadSemanalOper() )){
			dDateIni= getDayFromDate(dDateIni, Calendar.SATURDAY, 1);
			pCalDateIni.setTime(dDateIni);
		}else
		if  (pstrGranularidad.equals(CenBdiShared.getBdiTipoGranularidadSemanal() )){
			dDateIni = getDayFromDate(dDateIni, Calendar.SUNDAY, 1);
			pCalDateIni.setTime(dDateIni);
		}else
		if  (pstrGranularidad.equals(CenBdiShared.getBdiTipoGranularidadAnual() )){
			// Day of year 1 plus January gives the first of January of the start year at hour 0.
			// The end calendar keeps its date.
			pCalDateIni.set(Calendar.DAY_OF_YEAR, 1);
			pCalDateIni.set(Calendar.MONTH, Calendar.JANUARY);
			pCalDateIni.set(Calendar.HOUR_OF_DAY, 0);
		}else
		if  (pstrGranularidad.equals(CenBdiShared.getBdiTipoGranularidadMensual() )){
			// Monthly ranges start on day 1 of the start month at hour 0, and the end is left as
			// given.
			pCalDateIni.set(Calendar.DAY_OF_MONTH, 1);
			pCalDateIni.set(Calendar.HOUR_OF_DAY, 0);
		}else 
		if  (pstrGranularidad.equals(CenBdiShared.getBdiTipoGranularidadDiaria()) && pintCalPatamar == 0){
			pCalDateIni.set(Calendar.HOUR_OF_DAY, 0);
			dDateEnd = CenBdiPeriodicitiesManagement.getNextPeriodDate(pExecuteObject.getConnection(), dDateEnd, 
					new Long(pstrCodPeriodo).longValue());
			pCalDateEnd.setTime(dDateEnd);
		}else 
		if  (pstrGranularidad.equals(CenBdiShared.getBdiTipoGranularidadHoraria())
		|| (pstrGranularidad.equals(CenBdiShared.getBdiTipoGranularidadDiaria()) && pintCalPatamar == 1)){
			pCalDateEnd.set(Calendar.HOUR_OF_DAY, 23);
			pCalDateEnd.set(Calendar.MINUTE, 59);
			dDateEnd= new Date(pCalDateEnd.getTime().getTime());
			pCalDateEnd.setTime(dDateEnd);
		}		
	}
	
	/**
	 * Metodo para obtener los datos de la medida
	 * 
	 * @param pRsDataMeasure
	 * @param pExecuteObject
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	private static void getDataMeasure(CenbdiIgSearchFreeData pRsDataMeasure, ExecuteObject pExecuteObject) 
	throws InvalidRequest, CenBusinessRuleException {
		List queryNumberOne=null;
		Iterator iteratorLevel2=null;
		// One parameter row holding the info-management id, the criteria id and the element id, in
		// that position order. Each id is unboxed, so none may be null.
		Object[][] obQueryValue = new Object[1][3];
		obQueryValue[0][0] = pRsDataMeasure.getIdInfoManagament().longValue();
		obQueryValue[0][1] = pRsDataMeasure.getIdManageCriteria().longValue();
		obQueryValue[0][2] = pRsDataMeasure.getIdElement().longValue();
		try {
			// Runs the named query with the session's user name, language, country, user id and
			// profile. The result is a list of result sets, each a list of Object[] rows.
			List vecQS = CenBdiIgCommonHelper.callQuerySystem(obQueryValue, "CENBDT_IG_OBTAIN_DATA_MEASURE_METHOD", 
					pExecuteObject.getSession().getUser().getName(),
					pExecuteObject.getSession().getLanguage().getLanguageCode(), 
					pExecuteObject.getSession().getCountry().getCountryCode(), 
					pExecuteObject.getSession().getUser().getId(),
					pExecuteObject.getSession().getProfile().getId(),
					pExecuteObject.getBundle(), pExecuteObject.getConnection());
			if (vecQS != null){
				queryNumberOne = (List) vecQS.get(0);
				iteratorLevel2 = queryNumberOne.iterator();
				// Only the first row of the first result set is read. With no row, none of the
				// measure fields are set here.
				if (iteratorLevel2.hasNext()) {
					Object[] record = (Object[]) (Object[]) iteratorLevel2.next();
					// Each column is turned into text and parsed, in this order: code, calculation
					// type, periodicity, number of decimals and reference seconds.
					pRsDataMeasure.setMeasureCode(new Long(record[0]+""));
					pRsDataMeasure.setTypeCalculo(record[1]+""); //calculo		
					pRsDataMeasure.setPeriodicity(record[2]+""); //periodicidad						
					pRsDataMeasure.setNumDecimal(new Integer(record[3]+"")); //numero de decimales							
					pRsDataMeasure.setRefNumSecond(new Long(record[4]+"")); //numero de segundos						
				}
			}			
		} catch (InvalidRequest e) {
			// Request, query-system and SQL failures are all rethrown as CenBusinessRuleException
			// through CenBdiIgTreatExceptions with the request bundle.
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, pExecuteObject.getBundle()) ;
		} catch (GcqsQuerySystemException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, pExecuteObject.getBundle()) ;
		} catch (SQLException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, pExecuteObject.getBundle()) ;
		}	
	}
	/**
	 * Metodo para validar la periodicidad de la medida 
	 * @param plngSecondPeriod
	 * @param pRsDataMeasure
	 * @return
	 * @throws SQLException 
	 */
	private static boolean isValidPeriodicityMeasure(Long plngSecondPeriod,
			CenbdiIgSearchFreeData pRsDataMeasure) throws SQLException {
		boolean lbReturn = true;
		// A measure is valid when its reference seconds do not exceed the requested period's
		// seconds. A 3600-second measure passes for an 86400-second period, an 86400-second
		// measure fails for a 3600-second period, and equal values pass. Both Longs are unboxed,
		// so neither may be null.
		if (pRsDataMeasure.getRefNumSecond()>plngSecondPeriod) {
			lbReturn = false;
		}
		return lbReturn;			
	}
	
	/**
	 * Metodo para obtener el codigo de periodo de la granularidad
	 * @param pGranula
	 * @param pIntCalcPatamar
	 * @param pExecuteObject
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static String getPeriodByGranularity(String pGranula, int pIntCalcPatamar, ExecuteObject pExecuteObject) 
	throws CenBusinessRuleException {
		String strValueCodPeriodo="";
		// Daily searches split by patamar work on hourly rows, so they take the COD_ALTER of the
		// hourly granularity from CENBDT_V_IG_GRANULARIDAD. Every other case reads the COD_ALTER
		// of the given granularity. Callers later parse the returned text as a long period code.
		if (pGranula.equals(CenBdiShared.getBdiTipoGranularidadDiaria()) && pIntCalcPatamar == 1){
			strValueCodPeriodo = CenBdiIgCommonHelper.getFieldsDinamicView(
					"CENBDT_V_IG_GRANULARIDAD", 
					CenBdiShared.getBdiTipoGranularidadHoraria(), "COD_ALTER", pExecuteObject);
		} else {
			strValueCodPeriodo = CenBdiIgCommonHelper.getFieldsDinamicView(
					"CENBDT_V_IG_GRANULARIDAD", 
					pGranula, "COD_ALTER", pExecuteObject);
		}
		return strValueCodPeriodo;
	}	
	/**
	 * Metodo para obtener los datos de los patamares
	 * @param pExecuteObject
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static SortedMap<String, String> getPatamar(ExecuteObject pExecuteObject)
	throws CenBusinessRuleException {		
		// Returns what CenBdiIgCommonHelper reads from the view CENBDT_V_PATAMAR, as a map sorted
		// by key.
		SortedMap<String, String> hPatamar = CenBdiIgCommonHelper.getFieldsDinamicView("CENBDT_V_PATAMAR", pExecuteObject);
		return hPatamar;
	}
	
	/**
	 * Metodo que obtiene la lista de periodos
	 * @param pHsPeriods
	 * @param pCalBegin
	 * @param pCalEnd
	 * @param pValueCodPeriodo
	 * @param pExecuteObject
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	public static void generatePeriods(SortedMap<Date, String>  pHsPeriods, 
			Calendar pCalBegin, Calendar pCalEnd, String pValueCodPeriodo, ExecuteObject pExecuteObject)
	throws CenBusinessRuleException, SQLException {		
		// The calendar instants become Dates and are passed to getIntervalPeriodDatesDST with the
		// numeric period code and the flag 2. Each returned date becomes a key of pHsPeriods with
		// an empty value, so the map stays sorted by date and a repeated date is stored once.
		Date lDtBegin = new Date(pCalBegin.getTime().getTime());
		Date lDtEnd = new Date(pCalEnd.getTime().getTime());
		List<Date> lstIntervalPeriodDates=null;
		if (lDtBegin!=null && lDtEnd!=null){
			lstIntervalPeriodDates = CenBdiPeriodicitiesManagement.getIntervalPeriodDatesDST(pExecuteObject.getConnection(),
					lDtBegin, lDtEnd, new Long(pValueCodPeriodo).longValue(), 2);	
			pCalBegin.setTime(lDtBegin);
			pCalEnd.setTime(lDtEnd);
			for (int i=0;i<lstIntervalPeriodDates.size();i++){
				pHsPeriods.put(lstIntervalPeriodDates.get(i), "");								
			}
		} else {
			Log.getInstance().trace("No se han generado periodos, la fecha de inicio o la fecha de fin son nulas");
		}		
	}


	/**
	 * Metodo para desplazar la fecha hasta el dia de la semana indicado, al inicio del dia
	 * @param pDtBegin
	 * @param iValueDay
	 * @param iAddValue
	 * @return
	 */
	private static Date getDayFromDate(Date pDtBegin, int iValueDay, int iAddValue ){
		// Steps by iAddValue days until the weekday matches. With a step of 1 this takes at most
		// six steps and leaves a date already on that weekday unchanged. Hour, minute and second
		// are then set to zero; milliseconds are kept, and resetDate has already cleared them.
		Calendar cDate = Calendar.getInstance();
		cDate.setTime(pDtBegin);
		int iDayOfWeekCurrent=cDate.get(Calendar.DAY_OF_WEEK);
		while (iDayOfWeekCurrent!=iValueDay){			
			cDate.add(Calendar.DAY_OF_WEEK, iAddValue);				
			iDayOfWeekCurrent=cDate.get(Calendar.DAY_OF_WEEK);
		}
		cDate.set(Calendar.HOUR_OF_DAY, 0);
		cDate.set(Calendar.MINUTE, 0);
		cDate.set(Calendar.SECOND, 0);		
		return new Date(cDate.getTime().getTime());		
	}

	
	/**
	 * Metodo para obtener las mediciones
	 * @param pCalDateIni
	 * @param pCalDateEnd
	 * @param pListMeasures
	 * @param pFilterDataTree
	 * @param pHValuesCal
	 * @param pHasPeriods
	 * @param pExecuteObject
	 * @return
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 */
	public static boolean getMeasurementData(Calendar pCalDateIni, Calendar pCalDateEnd, List<CenbdiIgSearchFreeData> pListMeasures, 
			ICenBdiIgFilterDataSearchFreeRequest pFilterDataTree, 
			SortedMap<Date, SortedMap<String, HashMap<String, BigDecimal>>> pHValuesCal, 
			SortedMap<Date, String>  pHasPeriods, ExecuteObject pExecuteObject, String strValueCodPeriodo)			
	throws SQLException	, InvalidRequest, BusinessRuleException {
		// The number of keys in the period map sets the row limit of the generated period
		// sub-select, which is that number plus one. Only rows whose start is a key of the map are
		// used, so rows past the requested periods are dropped.
		long lNumPeriod = pHasPeriods.size();
		StringBuffer sSubSelectPeriods = new StringBuffer();	
		StringBuffer sSubSelectPrincipal= new StringBuffer() ;
		HashMap<String, BigDecimal> hValue = null;
		SortedMap<String, HashMap<String, BigDecimal>> hValuePatamares=null;
		
		String strNameColumn= _EMPTY_STRING;
		List<String> listNameColumn = new ArrayList<String>(_INITIAL_SIZE);
		// Default key for rows that carry no patamar column. It is replaced by the row's PATAMAR
		// value only in hourly and daily-by-patamar searches.
		String strCodPatamar=_PATAMAR_TOTAL;
		Date dateBDIni = null;
		boolean lbReturn = true;
		String strGranularidad = pFilterDataTree.getGlobal().getDetail().getGranularidad();
		int lIntCalcPatamar = pFilterDataTree.getGlobal().getDetail().getPatamar();
		// Daily searches with patamar 1 are the case that adds up hourly values per day and
		// patamar and then attaches the per-day totals.
		boolean lbCalcDayPatamar = strGranularidad.equals(CenBdiShared.getBdiTipoGranularidadDiaria()) && 
			lIntCalcPatamar == 1;

		// The start is written into the SQL at day precision, so the generated periods always
		// begin at midnight of the start date, whatever its hour.
		createSubSelectPeriods(sSubSelectPeriods, lNumPeriod, new Date(pCalDateIni.getTime().getTime()), 
				strGranularidad, lIntCalcPatamar);
		// Recomputed only for hourly rows. For other granularities it stays false, and every row
		// is stored directly.
		boolean lbChangeHourWinter = false;
		// Daily-by-patamar uses the grouped query. Every other case uses the plain query, which
		// gains the patamar column and join only when existCalcForHour holds.
		if (lbCalcDayPatamar){
			createSelectPrincipalDiariaPatamar(sSubSelectPrincipal, sSubSelectPeriods, pListMeasures, listNameColumn);
		} else {			
			createSelectPrincipal(sSubSelectPrincipal, sSubSelectPeriods, pListMeasures, 
					listNameColumn, existCalcForHour(strGranularidad, lIntCalcPatamar));
		}
		Log.getInstance().trace("Subselect generada: "+sSubSelectPrincipal.toString());
		Statement myStatement =null;
		ResultSet resultSet =null;
		try {
			myStatement= pExecuteObject.getConnection().createStatement();
			resultSet = myStatement.executeQuery(sSubSelectPrincipal.toString());
			// Reading stops once a row has no patamar code. The false result then also skips the
			// daily totals below.
			while (resultSet.next() && lbReturn) {
				// The Timestamp is turned into a plain Date so lookups in pHasPeriods and
				// pHValuesCal compare Date values by their milliseconds.
				dateBDIni = new Date(resultSet.getTimestamp("FECHA_INI").getTime());				
				if (pHasPeriods.containsKey(dateBDIni)){
					if (existCalcForHour(strGranularidad, lIntCalcPatamar)) {
						//para horario y diario por patamar cargamos el codigo del horario
						strCodPatamar=resultSet.getString("PATAMAR");
					}
					if (strCodPatamar!=null && !strCodPatamar.equals(_EMPTY_STRING)) {
						if (strGranularidad.equals(CenBdiShared.getBdiTipoGranularidadHoraria())){
							// In hourly searches, an hour that changeHourWinter flags is handed to
							// CenBdiIgCalculateDataHelper.managedChangeHourSummerAndWinter instead
							// of being stored here.
							lbChangeHourWinter = changeHourWinter(dateBDIni);
						}
						if (!lbChangeHourWinter){
							// Reuses the patamar map already stored for this date, so rows for the
							// same date with different patamar codes build up under one date key.
							if (pHValuesCal.containsKey(dateBDIni)) {
								hValuePatamares = pHValuesCal.get(dateBDIni);
							}else {
								hValuePatamares = new TreeMap<String, HashMap<String, BigDecimal>> ();
							}
							hValue = new HashMap<String, BigDecimal>();
							// Values are read by the upper-case aliases recorded while the SQL was
							// built, one per measure with a positive code. A later row with the
							// same date and patamar replaces the earlier entry.
							for (int colum=0; colum<listNameColumn.size();colum++){
								strNameColumn = listNameColumn.get(colum);
								hValue.put(strNameColumn, resultSet.getBigDecimal(strNameColumn));
							}	
							hValuePatamares.put(strCodPatamar, hValue);								
							pHValuesCal.put(dateBDIni, hValuePatamares);
						} else {
							//estamos ante el cambio de horario de verano a invierno
							Log.getInstance().trace("Existe cambio horario de verano a invierno: "+dateBDIni);
							CenBdiIgCalculateDataHelper.managedChangeHourSummerAndWinter(pExecuteObject, 
									dateBDIni, pListMeasures, pFilterDataTree, 
									pHValuesCal, strCodPatamar);
						}	
					} else {
						Log.getInstance().trace("No se ha localizado el patamar para la fecha "+dateBDIni);
						// A missing or empty patamar means the values cannot be filed, so the
						// method will return false.
						lbReturn = false;
					}
				} else {					
					Log.getInstance().trace("Fecha no encontrada en la lista de intervalos: "+dateBDIni);
				}	
			}//while			
			Log.getInstance().trace("Fin recorrido mediciones");
		}finally {
			// The result set is closed before its statement, and this also happens when reading
			// throws.
			if (resultSet != null) resultSet.close();
			if (myStatement != null) myStatement.close();
		}
		// For daily-by-patamar results, the number of days in the range comes from
		// getIntervalPeriodDatesDST with the daily period code and flag 0, and that count sizes
		// the per-day total query. The query is skipped when nothing was stored, because
		// getDataPatamarTotalForDay starts from the first stored date.
		if (lbReturn && lbCalcDayPatamar){
			//antes de salir vamos a calcular el totalizado por dia (patamar 99)
			String lCodPeriodoDiario = CenBdiIgSearchFreeHelper.getPeriodByGranularity(CenBdiShared.getBdiTipoGranularidadDiaria(), 0, pExecuteObject);			
			List<Date> listIntervalDay = CenBdiPeriodicitiesManagement.getIntervalPeriodDatesDST(pExecuteObject.getConnection(), 
					new Date(pCalDateIni.getTime().getTime()), 
					new Date(pCalDateEnd.getTime().getTime()), new Long(lCodPeriodoDiario).longValue(), 0);
			if (!pHValuesCal.isEmpty()) {
				getDataPatamarTotalForDay(pHValuesCal,listIntervalDay.size(),strGranularidad,pListMeasures, pExecuteObject);
			}
		}
		return lbReturn;	
	}
	
	/**
	 * Metodo que construye un select sobre dual con las fechas de inicio y fin del intervalo
	 * @param pSubSelectInterval
	 * @param pDateIni
	 * @param pDateEnd
	 */
	private static void createSubSelectAllInterval(StringBuffer pSubSelectInterval, Date pDateIni, Date pDateEnd){
		// Builds a one-row sub-select from dual whose fecha_ini and fecha_fin are the two dates at
		// day precision, so any time of day is dropped.
		SimpleDateFormat formatterDate = new SimpleDateFormat("dd/MM/yyyy");
		String sDateBegin =  "TO_DATE('"+formatterDate.format(pDateIni)+"','DD/MM/YYYY')";
		String sDateEnd =  "TO_DATE('"+formatterDate.format(pDateEnd)+"','DD/MM/YYYY')";
		pSubSelectInterval.append("select "+sDateBegin+" as fecha_ini,");
		pSubSelectInterval.append(sDateEnd);
		pSubSelectInterval.append(" as fecha_fin from dual ");
	}
	/**
	 * Metodo para obtener el total para todo el intervalo
	 * @param pListMeasures
	 * @param pDIni
	 * @param pDEnd
	 * @param pExecuteObject
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	public static HashMap<String, HashMap<String, BigDecimal>> getTotalAllPeriod( 
			List<CenbdiIgSearchFreeData> pListMeasures, Date pDIni, Date pDEnd,
			ExecuteObject pExecuteObject) throws CenBusinessRuleException, SQLException{
		HashMap<String, HashMap<String, BigDecimal>> hValuesCalTotal = new HashMap<String, HashMap<String,BigDecimal>>();		
		StringBuffer sSubSelectInterval = new StringBuffer();	
		StringBuffer sSubSelectPrincipal= new StringBuffer() ;
		String strNameColumn= _EMPTY_STRING;
		List<String> listNameColumn = new ArrayList<String>(_INITIAL_SIZE);	
		// Key under which the single result row is filed, taken from the bundle entry "Total". If
		// the query returned several rows, the last one would replace the others under this key.
		String strTextInterval = pExecuteObject.getBundleValue("Total");
		HashMap<String, BigDecimal> hValue = null;
		createSubSelectAllInterval(sSubSelectInterval, pDIni, pDEnd);
		// Passing false leaves out the patamar column and join, so each measure column is
		// evaluated once between the two dates.
		createSelectPrincipal(sSubSelectPrincipal, sSubSelectInterval, pListMeasures, listNameColumn, false);	
		Log.getInstance().trace("Subselect generada TOTAL para todo el intervalo "+sSubSelectPrincipal.toString());
		Statement myStatement =null;
		ResultSet resultSet =null;
		try {
			myStatement= pExecuteObject.getConnection().createStatement();
			resultSet = myStatement.executeQuery(sSubSelectPrincipal.toString());
			while (resultSet.next()) {
				hValue = new HashMap<String, BigDecimal>();
				for (int colum=0; colum<listNameColumn.size();colum++){
					strNameColumn = listNameColumn.get(colum);
					hValue.put(strNameColumn, resultSet.getBigDecimal(strNameColumn));
				}	
				hValuesCalTotal.put(strTextInterval, hValue);
			}			
		}finally {
			if (resultSet != null)  resultSet.close();
			if (myStatement != null) myStatement.close();
		}
		return hValuesCalTotal;
	}
	
	/**
	 * Metodo para determinar si existen calculos para horarios
	 * @param pStrGranularidad
	 * @param pIntCalcPatamar
	 * @return
	 */
	private static boolean existCalcForHour(String pStrGranularidad, int pIntCalcPatamar){
		boolean lbReturn = false;
		// True for hourly searches and for daily searches with patamar 1, the two cases whose rows
		// carry a PATAMAR column. A daily search with any other patamar value gives false.
		if (pStrGranularidad.equals(CenBdiShared.getBdiTipoGranularidadHoraria())
			|| ( pStrGranularidad.equals(CenBdiShared.getBdiTipoGranularidadDiaria()) 
					&& pIntCalcPatamar == 1) ){
			lbReturn = true;
		}
		return lbReturn;
	}
	
	/**
	 * Metodo para obtener Totales por dia de patamar
	 * @param pHValuesCal
	 * @param lNumPeriods
	 * @param pGranularidad
	 * @param pListMeasures
	 * @param pExecuteObject
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private static void getDataPatamarTotalForDay(SortedMap<Date, SortedMap<String, HashMap<String, BigDecimal>>> pHValuesCal, 
			long lNumPeriods, String pGranularidad, List<CenbdiIgSearchFreeData> pListMeasures, 
			ExecuteObject pExecuteObject) throws SQLException, CenBusinessRuleException{
		StringBuffer sSubSelectPeriods = new StringBuffer();	
		StringBuffer sSubSelectPrincipal= new StringBuffer() ;
		String strNameColumn= _EMPTY_STRING;
		List<String> listNameColumn = new ArrayList<String>(_INITIAL_SIZE);
		// Every total row is stored under "99", next to the patamar entries of the same day.
		String strCodPatamar=_PATAMAR_TOTAL;		
		SortedMap<String, HashMap<String, BigDecimal>> hValuePatamares=null;
		HashMap<String, BigDecimal> hValue;
		
		// Builds daily periods, with patamar flag 0, starting at the earliest stored date.
		// firstKey throws on an empty map, which is why getMeasurementData checks for emptiness
		// first. The plain query then gives each row the whole day's measure values.
		createSubSelectPeriods(sSubSelectPeriods, lNumPeriods, pHValuesCal.firstKey(), pGranularidad, 0);		
		createSelectPrincipal(sSubSelectPrincipal, sSubSelectPeriods, pListMeasures, listNameColumn, false);
		Log.getInstance().trace("Subselect generada TOTAL por DIA: "+sSubSelectPrincipal.toString());		
		Statement myStatement =null;
		ResultSet resultSet =null;
		try {
			myStatement= pExecuteObject.getConnection().createStatement();
			resultSet = myStatement.executeQuery(sSubSelectPrincipal.toString());
			Date dateBD = null;
			while (resultSet.next()) {
				dateBD = new Date(resultSet.getTimestamp("FECHA_INI").getTime());
				// Totals are attached only to days that already hold patamar values, and days with
				// none stay absent. Stored keys are day starts because the grouped query truncates
				// fecha_ini, which lets the daily fecha_ini values match them.
				hValuePatamares = pHValuesCal.get(dateBD);
				if (hValuePatamares!=null ){
					hValue = new HashMap<String, BigDecimal>();
					for (int colum=0; colum<listNameColumn.size();colum++){
						strNameColumn = listNameColumn.get(colum);
						hValue.put(strNameColumn, resultSet.getBigDecimal(strNameColumn));
					}	
					hValuePatamares.put(strCodPatamar, hValue);								
					pHValuesCal.put(dateBD, hValuePatamares);
				}			
			}			
		}finally {
			if (resultSet != null)  resultSet.close();
			if (myStatement != null) myStatement.close();
		}		
	}
	
	
	
	/**
	 * Metodo para obtener el texto intervalo segun la granularidad
	 * Para las horarias: <Semana>-<Mes>/<Año> Day DD/MM/YYYY HH:MM HH:59
	 * Para las diarias: <Semana>-<Mes>/<Año> Day DD/MM/YYYY HH:MM 23:59
	 * Para las semanales: <Semana>-<Mes>/<Año> DD/MM/YYYY - DD/MM/YYYY
	 * Para las mensuales: Mes MM/YY
	 * Para las anuales: Año YYYY
	 * @param pDDate
	 * @param pstrGranularidad
	 * @param pExecuteObject
	 * @return
	 */
	public static String calculateTextInterval(Date pDDate, String pstrGranularidad, 
			ExecuteObject pExecuteObject){		
		// Builds a display label for a period start. Each granularity appends its own parts, and a
		// granularity that matches none of the constants gives an empty string.
		SimpleDateFormat formatterDate = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat formatterDateHour = new SimpleDateFormat("HH");		
		SimpleDateFormat formatterDateHourMinute = new SimpleDateFormat("HH:mm");
		SimpleDateFormat formatterMonthYear = new SimpleDateFormat("MM/yy");		 
		StringBuffer sTextInterval = new StringBuffer();

		// Hourly labels hold the week info, the weekday name, the date and the hour span. For
		// example, a start at 14:00 ends with "14:00 14:59".
		if (pstrGranularidad.equals(CenBdiShared.getBdiTipoGranularidadHoraria() )) {
			sTextInterval.append(getInfoWeek(pDDate, pExecuteObject));
			sTextInterval.append(" ");
			sTextInterval.append(CenBdiDateFunctionsHelper.getDayOfWeek(pDDate));
			sTextInterval.append(" ");
			sTextInterval.append(formatterDate.format(pDDate));
			sTextInterval.append(" ");
			sTextInterval.append(getIntervalHour(formatterDateHourMinute.format(pDDate), formatterDateHour.format(pDDate)));
		}
		// Daily labels end with the start time followed by "23:59", for example "00:00 23:59" for
		// a midnight start.
		if (pstrGranularidad.equals(CenBdiShared.getBdiTipoGranularidadDiaria() )){
			sTextInterval.append(getInfoWeek(pDDate, pExecuteObject));			
			sTextInterval.append(" ");
			sTextInterval.append(CenBdiDateFunctionsHelper.getDayOfWeek(pDDate));
			sTextInterval.append(" ");
			sTextInterval.append(formatterDate.format(pDDate));
			sTextInterval.append(" ");
			sTextInterval.append(getIntervalHour(formatterDateHourMinute.format(pDDate), "23"));
		}
		// Both weekly kinds show the start date and the date seven days later. For example, a
		// start on day 04 of a month shows day 11 as the end, which is the next week's start.
		if (pstrGranularidad.equals(CenBdiShared.getBdiTipoGranularidadSemanal())
				|| pstrGranularidad.equals(CenBdiShared.getBdiTipoGranularidadSemanalOper())){
			sTextInterval.append(getInfoWeek(pDDate, pExecuteObject));
			sTextInterval.append(" ");
			sTextInterval.append(formatterDate.format(pDDate));
			sTextInterval.append(" - ");			
			Calendar cDateNext = Calendar.getInstance();
			cDateNext.setTime(pDDate);
			cDateNext.add(Calendar.DATE, 7);
			sTextInterval.append(formatterDate.format(cDateNext.getTime()));
		}
		// Monthly labels hold the month name from CenBdiDateFunctionsHelper, then the month and
		// the two-digit year.
		if (pstrGranularidad.equals(CenBdiShared.getBdiTipoGranularidadMensual())){
			sTextInterval.append(CenBdiDateFunctionsHelper.getMonth(pDDate));
			sTextInterval.append(" ");
			sTextInterval.append(formatterMonthYear.format(pDDate));
		}
		// Annual labels hold the bundle text for "Anyo" and the four-digit year.
		if (pstrGranularidad.equals(CenBdiShared.getBdiTipoGranularidadAnual() )){
			SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
			sTextInterval.append(pExecuteObject.getBundleValue("Anyo"));
			sTextInterval.append(" ");
			sTextInterval.append(formatYear.format(pDDate));
		}		
		return sTextInterval.toString();		
	}
	
	/**
	 * Metodo para localizar numero de semana, mes y año <Semana>-<Mes>/<Año>
	 * @param pDDate
	 * @param pExecuteObject
	 * @return
	 */
	private static String getInfoWeek(Date pDDate, ExecuteObject pExecuteObject){		
		// The "WW" pattern gives the week within the month. The result is the bundle text for
		// "Week", that two-digit week, a dash, the two-digit month, a slash and the year; for
		// example, the third week of March gives the bundle text, then "03-03/", then the year.
		SimpleDateFormat formatWeekMonth = new SimpleDateFormat("WW");		
		SimpleDateFormat formatMonth = new SimpleDateFormat("MM");
		SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
		StringBuffer sWeek = new StringBuffer();
		sWeek.append(pExecuteObject.getBundleValue("Week"));			
		sWeek.append(formatWeekMonth.format(pDDate));
		sWeek.append('-');
		sWeek.append(formatMonth.format(pDDate));
		sWeek.append('/');
		sWeek.append(formatYear.format(pDDate));
		return sWeek.toString();
	}
	
	/**
	 * Metodo para localizar el intervalo de horas hh:mm hh:59
	 * @param pHoraIni
	 * @param pHourEnd
	 * @return
	 */
	private static String getIntervalHour(String pHoraIni, String pHourEnd){		
		// Joins the start text and the end hour with ":59", so "09:00" and "09" give "09:00
		// 09:59".
		StringBuffer sHour = new StringBuffer();
		sHour.append(pHoraIni);
		sHour.append(' ');
		sHour.append(pHourEnd);
		sHour.append(":59");
		return sHour.toString();
	}
	
	
	/**
	 * Metodo para generar el Select principal del intervalo
	 * @param pSubSelectPrincipal
	 * @param pSubSelectPeriods
	 * @param pListMeasures
	 * @param pListNameColumn
	 * @param p_LoadPatamar
	 */
	private static void createSelectPrincipal(StringBuffer pSubSelectPrincipal, 
			StringBuffer pSubSelectPeriods, List<CenbdiIgSearchFreeData> pListMeasures, 
			List<String> pListNameColumn,  boolean p_LoadPatamar) {
		CenbdiIgSearchFreeData  lRsDataMeasure=null;
		String strNameColumn=null;
		// Every generated query begins with the period bounds, and callers read FECHA_INI from
		// them.
		pSubSelectPrincipal.append("select dates.fecha_ini, dates.fecha_fin ");
		// When requested, each period is joined to CENBDT_VALOR_PATAMAR on equal dates, and its
		// id_valor is selected as PATAMAR. A period with no matching row there gives no result
		// row.
		if (p_LoadPatamar) {
			pSubSelectPrincipal.append(", CENBDT_VALOR_PATAMAR.id_valor as patamar ");
		}
		// Only measures with a positive code get a column. Type "1" calls cenbdm_f_5 and any other
		// type calls cenbdm_f_4, each with the measure code and the period bounds, so
		// getTypeCalculo must be non-null for these measures.
		for (int i=0;i<pListMeasures.size();i++){
			lRsDataMeasure = pListMeasures.get(i);
			if (lRsDataMeasure.getMeasureCode()!=null && 
					lRsDataMeasure.getMeasureCode().longValue()>0){
				if (lRsDataMeasure.getTypeCalculo().equals(_TYPE_CALCULE_ACUM)){
					pSubSelectPrincipal.append(", cenbdm_f_5(");
					pSubSelectPrincipal.append(lRsDataMeasure.getMeasureCode());
					pSubSelectPrincipal.append(", fecha_ini, fecha_fin) as ");
				}else {
					pSubSelectPrincipal.append(", cenbdm_f_4(");
					pSubSelectPrincipal.append(lRsDataMeasure.getMeasureCode());
					pSubSelectPrincipal.append(", fecha_ini, fecha_fin) as ");					
				}
				// The alias from getNameColumn goes into the SQL, and its upper-case form goes
				// into pListNameColumn. The list therefore holds one name per measure column, in
				// select order, and callers use it to read the values back.
				strNameColumn = getNameColumn(lRsDataMeasure);
				pSubSelectPrincipal.append(strNameColumn);
				pListNameColumn.add(strNameColumn.toUpperCase());
			}
		}
		pSubSelectPrincipal.append(" from ("+pSubSelectPeriods.toString()+") dates");
		if (p_LoadPatamar) {
			pSubSelectPrincipal.append(",CENBDT_VALOR_PATAMAR where dates.fecha_ini = cenbdt_valor_patamar.fecha");
		}
	}
	
	/**
	 * Metodo para generar el Select principal del intervalo agrupado por dia y patamar
	 * @param pSubSelectPrincipal
	 * @param pSubSelectPeriods
	 * @param pListMeasures
	 * @param pListNameColumn
	 */
	private static void createSelectPrincipalDiariaPatamar(StringBuffer pSubSelectPrincipal, 
			StringBuffer pSubSelectPeriods, List<CenbdiIgSearchFreeData> pListMeasures, 
			List<String> pListNameColumn) {
		CenbdiIgSearchFreeData  lRsDataMeasure=null;
		String strNameColumn=null;
		StringBuffer pSubSelectPrincipalAux = new StringBuffer(100);
		StringBuffer pSubGroupBy = new StringBuffer();
		// The inner query evaluates the measures over each hourly period joined with its patamar.
		// It truncates both bounds to the day, so all hours of a day share one fecha_ini and one
		// fecha_fin.
		pSubSelectPrincipalAux.append("select trunc(dates.fecha_ini) as fecha_ini, trunc(dates.fecha_ini) as fecha_fin, CENBDT_VALOR_PATAMAR.id_valor");
		for (int i=0;i<pListMeasures.size();i++){
			lRsDataMeasure = pListMeasures.get(i);
			if (lRsDataMeasure.getMeasureCode()!=null && 
					lRsDataMeasure.getMeasureCode().longValue()>0){
				// Type "1" measures are summed over the day's hours within each patamar, and
				// others are averaged. For example, three hours with values 2, 4 and 6 give 12 for
				// a summed measure and 4 for an averaged one.
				if (lRsDataMeasure.getTypeCalculo().equals(_TYPE_CALCULE_ACUM)){
					pSubSelectPrincipalAux.append(", cenbdm_f_5(" +lRsDataMeasure.getMeasureCode()+", fecha_ini, fecha_fin) as ");
					pSubGroupBy.append(", sum(");
				}else {
					pSubSelectPrincipalAux.append(", cenbdm_f_4(" +lRsDataMeasure.getMeasureCode()+", fecha_ini, fecha_fin) as ");
					pSubGroupBy.append(", avg(");
					
				}
				// The same alias names the inner column and the aggregated outer column, so
				// readers use one name for both.
				strNameColumn = getNameColumn(lRsDataMeasure);
				pSubSelectPrincipalAux.append(strNameColumn);
				pListNameColumn.add(strNameColumn.toUpperCase());
				
				pSubGroupBy.append(strNameColumn);
				pSubGroupBy.append(") as ");
				pSubGroupBy.append(strNameColumn);
			}
		}
		
		pSubSelectPrincipalAux.append(" from (");
		pSubSelectPrincipalAux.append(pSubSelectPeriods.toString());
		pSubSelectPrincipalAux.append(") dates, CENBDT_VALOR_PATAMAR where dates.fecha_ini = cenbdt_valor_patamar.fecha ");
		
		// The outer query groups and orders by day and patamar, giving one row per day and patamar
		// value.
		pSubSelectPrincipal.append("select calculo.id_valor as patamar, fecha_ini, fecha_fin ");
		pSubSelectPrincipal.append(pSubGroupBy.toString());
		pSubSelectPrincipal.append(" from (");
		pSubSelectPrincipal.append(pSubSelectPrincipalAux.toString());
		pSubSelectPrincipal.append(") calculo group by calculo.fecha_ini, calculo.fecha_fin, calculo.id_valor order by calculo.fecha_ini, calculo.fecha_fin, calculo.id_valor");
				
	}
	
	/**
	 * Selecciona los intervalos para el periodo
	 * @param pSubSelectPeriods
	 * @param pNumPeriod
	 * @param pDateIni
	 * @param pGranularidad
	 * @param pCalcPatamar
	 */
	private static void createSubSelectPeriods(StringBuffer pSubSelectPeriods, long pNumPeriod, Date pDateIni, 
			String pGranularidad, int pCalcPatamar){
		// Every branch writes the start at day precision and sets fecha_ini and fecha_fin as
		// functions of num. For num 1 the period begins at the truncated start.
		SimpleDateFormat formatterDate = new SimpleDateFormat("dd/MM/yyyy");		
		String sDateBegin =  "TO_DATE('"+formatterDate.format(pDateIni)+"','DD/MM/YYYY')";
		
		// Annual: the year start shifted by 12(num-1) months up to 12num months, so num 2 covers
		// the second year.
		if (pGranularidad.equals(CenBdiShared.getBdiTipoGranularidadAnual()) ) {
			pSubSelectPeriods.append("select add_months(trunc(");
			pSubSelectPeriods.append(sDateBegin);
			pSubSelectPeriods.append(", 'year'), num*12-12) as fecha_ini, add_months(trunc(");
			pSubSelectPeriods.append(sDateBegin);
			pSubSelectPeriods.append(", 'year'), num*12) as fecha_fin");
		}
		// Monthly: the month start plus num-1 months up to num months.
		if (pGranularidad.equals(CenBdiShared.getBdiTipoGranularidadMensual()) ) {
			pSubSelectPeriods.append("select add_months(trunc(");
			pSubSelectPeriods.append(sDateBegin);
			pSubSelectPeriods.append(", 'month'), num -1) as fecha_ini, add_months(trunc(");
			pSubSelectPeriods.append(sDateBegin);
			pSubSelectPeriods.append(", 'month'), num) as fecha_fin");
		}	
		// Weekly, both kinds: the start day plus 7(num-1) days up to 7num days. The week's first
		// day is the date passed in, since no week truncation happens here.
		if (pGranularidad.equals(CenBdiShared.getBdiTipoGranularidadSemanal()) || 
				pGranularidad.equals(CenBdiShared.getBdiTipoGranularidadSemanalOper())) {
			pSubSelectPeriods.append("select (trunc(");
			pSubSelectPeriods.append(sDateBegin);
			pSubSelectPeriods.append(") + (num * 7) - 7) as fecha_ini, (trunc(");
			pSubSelectPeriods.append(sDateBegin);
			pSubSelectPeriods.append(") + num * 7) as fecha_fin");			
		}		
		// Daily without patamar: one-day steps from the start day.
		if (pGranularidad.equals(CenBdiShared.getBdiTipoGranularidadDiaria()) && pCalcPatamar == 0) {
			pSubSelectPeriods.append("select (trunc(");
			pSubSelectPeriods.append(sDateBegin);
			pSubSelectPeriods.append(") + num -1) as fecha_ini, (trunc(");
			pSubSelectPeriods.append(sDateBegin);
			pSubSelectPeriods.append(") + num) as fecha_fin");			
		}
		// Hourly, and daily with patamar: steps of 1/24 day, so num 1 runs from 00:00 to 01:00 and
		// num 25 starts at 00:00 of the next day.
		if (pGranularidad.equals(CenBdiShared.getBdiTipoGranularidadHoraria()) 
				|| (pGranularidad.equals(CenBdiShared.getBdiTipoGranularidadDiaria()) && pCalcPatamar == 1)) {
			pSubSelectPeriods.append("select (trunc(");
			pSubSelectPeriods.append(sDateBegin);
			pSubSelectPeriods.append(") + (num -1)/24) as fecha_ini,  (trunc(");
			pSubSelectPeriods.append(sDateBegin);
			pSubSelectPeriods.append(") + num/24) as fecha_fin");			
		}
		// Rows come from cenbdt_sys_num with num up to the period count plus one. Callers discard
		// rows whose start is not in their period list.
		pSubSelectPeriods.append(" from cenbdt_sys_num where num <=  ");		
		pSubSelectPeriods.append((pNumPeriod+1));		
	}
	
	/**
	 * Localizar nombre de la columna
	 * @param pRsDataMeasure
	 * @return
	 */
	public static String getNameColumn(CenbdiIgSearchFreeData pRsDataMeasure){
		// Concatenates "VAL", the element id, "_", the info-management id, "_" and the criteria
		// id. For example, ids 12, 3 and 7 give "VAL12_3_7".
		StringBuffer nameColumn = new StringBuffer();
		nameColumn.append("VAL");
		nameColumn.append(pRsDataMeasure.getIdElement());
		nameColumn.append('_');
		nameColumn.append(pRsDataMeasure.getIdInfoManagament());	
		nameColumn.append('_');
		nameColumn.append(pRsDataMeasure.getIdManageCriteria());
		return nameColumn.toString();
	}
	
	/**
	 * Metodo para saber si la fecha corresponde al cambio de horario de verano a invierno
	 * @param pDDate
	 * @return
	 */
	public static boolean changeHourWinter(Date pDDate){		
		int indChangeHour=0;
		boolean lbReturn = false;
		Calendar c = Calendar.getInstance();
		c.setTime(pDDate);		
		// Reads the year, the zero-based month, the day and the hour in the default time zone and
		// passes them to CenBdiDateFunctionsHelper.isDaylightChangHour. Only a result of -1
		// returns true.
		indChangeHour = CenBdiDateFunctionsHelper.isDaylightChangHour(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 
				c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY));
		if (indChangeHour == -1){
			lbReturn =true;
		}
		return lbReturn;
	}
	
	
	
	/**
	 * Metodo que consulta si es necesario recalcular el patamar en el intervalo
	 * @param pDInit
	 * @param pDEnd
	 * @param pExecuteObject
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static boolean recalcPatamar(Date pDInit, Date pDEnd, ExecuteObject pExecuteObject) 
	throws CenBusinessRuleException{
		boolean lbRecal=false;
		List queryNumberOne=null;
		Iterator iteratorLevel2=null;
		Long llValue=null;
		// Sends the range as two Timestamps to the query CENBDT_IG_VALIDATE_RECALC_PATAMAR_METHOD,
		// with the same session values as getDataMeasure.
		Object[][] obQueryValue = new Object[1][2];
		obQueryValue[0][0] = new Timestamp(pDInit.getTime());
		obQueryValue[0][1] = new Timestamp(pDEnd.getTime());
		try {
			List vecQS = CenBdiIgCommonHelper.callQuerySystem(obQueryValue, "CENBDT_IG_VALIDATE_RECALC_PATAMAR_METHOD", 
					pExecuteObject.getSession().getUser().getName(),
					pExecuteObject.getSession().getLanguage().getLanguageCode(), 
					pExecuteObject.getSession().getCountry().getCountryCode(), 
					pExecuteObject.getSession().getUser().getId(),
					pExecuteObject.getSession().getProfile().getId(),
					pExecuteObject.getBundle(), pExecuteObject.getConnection());
			if (vecQS != null){
				queryNumberOne = (List) vecQS.get(0);
				iteratorLevel2 = queryNumberOne.iterator();
				// True only when the first column of the first row reads as 1. A null result list,
				// no row, or any other value gives false.
				if (iteratorLevel2.hasNext()) {
					Object[] record = (Object[]) (Object[]) iteratorLevel2.next();
					llValue = new Long(record[0]+"");						
					if (llValue.equals(Long.valueOf("1"))){
						lbRecal=true;
					}					
				}
			}			
		} catch (InvalidRequest e) {
			// Failures are rethrown as CenBusinessRuleException in the same way as in
			// getDataMeasure.
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, pExecuteObject.getBundle()) ;
		} catch (GcqsQuerySystemException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, pExecuteObject.getBundle()) ;
		} catch (SQLException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, pExecuteObject.getBundle()) ;
		}			
		return lbRecal;
	}


}
