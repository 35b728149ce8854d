/*
 * Builds a budget's real fuel existence records: for each planning row it inserts one
 * CencmbPptCalcExists header and twelve monthly CencmbPptCalcExistsDat details dated in the ratio
 * date's year, then adds headers and details for transits. calculateRealExistences is the entry
 * point. It first reads the recorded existences into a map keyed by concatenated type, subtype,
 * fuel and budget unit ids, whose inner maps are keyed by month number followed by year. It then
 * walks the planning rows and collects each row's configuration. calculateExistTransits receives
 * those configurations, matches them against the transit map given to the constructor, and prices
 * each month from the annual transit valuation. Every insert goes through the instance's
 * connection, and each monthly date comes from setMonth.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcExists;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcExistsDat;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Class calculate real existences of fuels for every central and transits
 */
public class CenCmbGpCalculateRealExistences {

	/**
	 * The date of calculate
	 */
	private Date _fecRatio = null;

	/**
	 * Identifier of budget
	 */
	private long _budgetId = -1;

	/**
	 * The connection @link Connection database connection @link Connection
	 */
	private Connection _conn = null;

	/**
	 * Identifier of user
	 */
	private long _userId = -1;

	/**
	 * The errorBundle to internationalize @link ResourceBundle
	 */
	private ResourceBundle _errorBundle = null;

	/**
	 * log instance
	 */
	private static Log _log = Log.getInstance();

	/**
	 * Defines the language
	 */
	private String _strLanguage = null;

	/**
	 * Defines the country
	 */
	private String _strCountry = null;

	/**
	 * Map with data of fuels energy conversion
	 */
	private Map _hmEnergyData = null;

	/**
	 * Map with transit quantities
	 */
	private Map _hmTransits = null;

	/**
	 * List with centrals
	 */
	private List _lstCentrals = null;

	/**
	 * Request header data
	 */
	private CenRqHeaderData _rqHeader = null;

	@Override
	public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * The constructor
	 * @param fecRatio - date
	 * @param budgetId - identifier of budget
	 * @param conn - the connection @link Connection database connection @link Connection
	 * @param userId - user identifier
	 * @param errorBundle - errorBundle to internationalize @link ResourceBundle
	 * @param strLanguage - Defines the language
	 * @param strCountry - Defines the country 
	 * @param hmEnergyData - Map with data of fuels energy conversion
	 * @param hmTransitsData - Map with transit quantities
	 * @param lstCentrals - List with centrals
	 * @param rqHeader - request header data
	 */
	public CenCmbGpCalculateRealExistences(final Date fecRatio
												, final long budgetId
												, final Connection conn
												, final long userId
												, final ResourceBundle errorBundle
												, final String strLanguage
												, final String strCountry
												, final Map hmEnergyData
												, final Map hmTransitsData
												, final List lstCentrals
												, final CenRqHeaderData rqHeader) {
		// Each instance keeps its own copy of the values passed to its constructor.
		_rqHeader = rqHeader;
		_fecRatio = fecRatio;
		_budgetId = budgetId;
		_conn = conn;
		_userId = userId;
		_errorBundle = errorBundle;
		_strLanguage = strLanguage;
		_strCountry = strCountry;
		_hmEnergyData = hmEnergyData;
		// The transit map is held by reference, so the entries that calculateExistTransits removes
		// also disappear from the caller's map.
		_hmTransits = hmTransitsData;
		// calculateExistTransits casts each element of this list to String.
		_lstCentrals = lstCentrals;
	}

	/**
	 * Calculate real existences for every month of the year
	 * @param existencesData @link List information of query
	 */
	public void calculateRealExistences(final List existencesData) throws SQLException
																		, BusinessRuleException
																		, GcqsQuerySystemException
																		, NumberFormatException
																		, InvalidRequest{
		//Data existences map-> {type, subtype, fuel, budget unit}->{month}
		Map hmExistences = null;
		Map hmQuantitys = null;
		//All registers of planning log for feed register of existences
		ResultSet rs = null;
		StringBuffer strKey = null;
		StringBuffer strKey2 = null;
		StringBuffer strKey3 = null;
		String strType = null;
		String strSubtype = null;
		String strFuel = null;
		String strBudgetUnit = null;
		Calendar calDate = null;
		CencmbPptCalcExists objExists = null;
		CencmbPptCalcExistsDat objExistsDat = null;
		double dValue = -1;
		double dQuantity = -1;
		double dConsumptionsPci = -1;
		List lstExist = null;
		List lstConfigData = null;
		List lstAux = null;

		_log.trace("INIT CenCmbGpCalculateRealValues.calculateRealExistences");
		calDate = Calendar.getInstance();
		calDate.setTime(_fecRatio);

		lstConfigData = new Vector();
		//set hash of existences
		hmExistences = fillExistences((ResultSet) ((List)existencesData.get(1)).get(1));
		// The first element holds the planning result set at index 1, and each of its rows yields
		// exactly one header.
		rs = (ResultSet)((List)existencesData.get(0)).get(1);
		//while exist centrals by budget units with planning
		while (rs.next()) {
			// strKey is type, subtype and fuel when present, then budget unit, concatenated with
			// no separator, the same way fillExistences builds its keys; for example, type 1, no
			// subtype, fuel 7 and unit 30 give "1730".
			strKey = new StringBuffer(_STRING_BUFFER_SIZE);
			strKey2 = new StringBuffer(_STRING_BUFFER_SIZE);
			// lstAux records [type, subtype, fuel, fuel unit] in that order because
			// calculateExistTransits reads them back by position; subtype and fuel may be null.
			lstAux = new Vector();
			strType = rs.getString("ID_TIPO");
			strKey.append(strType);
			lstAux.add(strType);
			strSubtype = rs.getString("ID_SUBTIPO");
			lstAux.add(strSubtype);
			if(strSubtype != null)
				strKey.append(strSubtype);
			strFuel = rs.getString("ID_COMBUSTIBLE");
			lstAux.add(strFuel);
			if(strFuel != null)
				strKey.append(strFuel);
			strBudgetUnit = rs.getString("ID_CFG_UNID_PRESUP");
			strKey.append(strBudgetUnit);
			//set values in object
			objExists = new CencmbPptCalcExists();
			// The id is taken before insert so that every monthly detail can point to this header
			// through getIdCalcExists.
			objExists.newId(_conn);
			objExists.setIdPresupuesto(_budgetId);
			// Long.parseLong throws the declared NumberFormatException when a type id is null or
			// not numeric; the budget unit below is handled the same way.
			objExists.setIdTipo(Long.parseLong(strType));
			if(strSubtype != null)
				objExists.setIdSubtipo(Long.parseLong(strSubtype));
			else
				objExists.setNullIdSubtipo();
			if(strFuel != null)
				objExists.setIdCombustible(Long.parseLong(strFuel));
			else
				objExists.setNullIdCombustible();
			objExists.setIdCfgUnidPresup(Long.parseLong(strBudgetUnit));
			objExists.setIdUnidad(rs.getLong("ID_UNIDAD_COMBUS"));
			lstAux.add(new Long(rs.getLong("ID_UNIDAD_COMBUS")));
			lstConfigData.add(lstAux);
			// strKey2 is type followed by subtype. The energy lookup runs only when subtype is
			// non-null, so the text "null" never reaches new Long. Element 0 of the matched entry
			// is the energy unit id.
			strKey2.append(strType).append(strSubtype);
			if(strSubtype != null && _hmEnergyData.containsKey(new Long(strKey2.toString()))) {
				List vData = (List)_hmEnergyData.get(new Long(strKey2.toString()));
				objExists.setIdUnidadUe((Long)vData.get(0));
			}
			objExists.setNUsuario(_userId);
			objExists.setOptimistLock(1);
			objExists.insert(_conn);
			// Planning rows that have recorded existences get details built from their stored
			// months; all other rows get twelve zero details in the else branch.
			if (hmExistences.containsKey(strKey.toString())) {
				hmQuantitys = (HashMap) hmExistences.get(strKey.toString());
				for (int i = 0; i < 12; i++) {
					strKey3 = new StringBuffer(_STRING_BUFFER_SIZE);
					objExistsDat = new CencmbPptCalcExistsDat();
					objExistsDat.newId(_conn);
					objExistsDat.setIdCalcExists(objExists.getIdCalcExists());
					// setMonth moves calDate to month i of the ratio date's year. The key is the
					// 1-based month followed by the year, so index 2 gives "3" followed by the
					// year, the same shape fillExistences uses.
					setMonth(calDate,i);
					strKey3.append(calDate.get(Calendar.MONTH)+1)
							.append(calDate.get(Calendar.YEAR));
					if (hmQuantitys.containsKey(strKey3.toString())) {
						lstExist = (List) hmQuantitys.get(strKey3.toString());
						dQuantity = ((Double) lstExist.get(0)).doubleValue();
						dValue = ((Double) lstExist.get(1)).doubleValue();
						dConsumptionsPci = ((Double) lstExist.get(2)).doubleValue();
					} else {
						// A month with no recorded row counts as zero quantity, value and PCI.
						dQuantity = 0;
						dValue = 0;
						dConsumptionsPci=0;
					}
					// The raw quantity is stored first, because dQuantity is then overwritten with
					// its energy equivalent, computed from type, subtype (0 when absent), PCI and
					// quantity.
					objExistsDat.setCantidad(dQuantity);
					dQuantity = CenCmbGpUnitsConverter.
						getEnergyQuantity(Integer.parseInt(strType),strSubtype == null ? 0 : Integer.parseInt(strSubtype),
								dConsumptionsPci,dQuantity,_conn,_rqHeader,_errorBundle);
					objExistsDat.setCantidadUe(dQuantity);
					objExistsDat.setValor(dValue);
					objExistsDat.setFecha(new Date(calDate.getTime().getTime()));
					objExistsDat.setNUsuario(_userId);
					objExistsDat.setOptimistLock(1);
					objExistsDat.insert(_conn);
				}
			}else{
				// No unit conversion happens in this branch; the energy quantity is written as
				// zero directly.
				for (int i = 0; i < 12; i++) {
					objExistsDat = new CencmbPptCalcExistsDat();
					objExistsDat.newId(_conn);
					objExistsDat.setIdCalcExists(objExists.getIdCalcExists());
					setMonth(calDate,i);
					objExistsDat.setFecha(new Date(calDate.getTime().getTime()));
					objExistsDat.setCantidad(0);
					objExistsDat.setCantidadUe(0);
					objExistsDat.setValor(0);
					objExistsDat.setNUsuario(_userId);
					objExistsDat.setOptimistLock(1);
					objExistsDat.insert(_conn);
				}
			}	
		}
		// Transits run after every planning row is handled, because they need the full list of
		// configurations collected above.
		calculateExistTransits(lstConfigData);
		rs.close();
		_log.trace("END CenCmbGpCalculateRealValues.calculateRealExistences");
	}

	/**
	 * Calculate existences of transits for every month of the year
	 * @param lstConfigData @link List config units of existences
	 */
	private void calculateExistTransits(List lstConfigData) throws SQLException
																	, BusinessRuleException
																	, GcqsQuerySystemException
																	, NumberFormatException
																	, InvalidRequest{
		StringBuffer strKey = null;
		StringBuffer strKey2 = null;
		StringBuffer strKey3 = null;
		Calendar calDate = null;
		CencmbPptCalcExists objExists = null;
		CencmbPptCalcExistsDat objExistsDat = null;
		double dValue = -1;
		double dConsumptionsPci = -1;
		HashMap hmQuantitys = null;
		HashMap hmValuation = null;
		HashMap hmValues = null;
		String[] aCentrals = null;
		Calendar ratioDate = null;
		Date initDate = null;
		Date endDate = null;
		
		_log.trace("INIT CenCmbGpCalculateRealValues.calculateExistPass");
		calDate = Calendar.getInstance();
		ratioDate = Calendar.getInstance();
		// The valuation window starts on the ratio date's day and year moved to January, and ends
		// one year after that start.
		calDate.setTime(_fecRatio);
		ratioDate.setTime(_fecRatio);
		ratioDate.set(Calendar.MONTH,0);
		initDate = new Date(ratioDate.getTime().getTime());
		ratioDate.add(Calendar.YEAR,1);
		endDate = new Date(ratioDate.getTime().getTime());
		// The centrals are copied into an array for the valuation call, and each element must be a
		// String.
		aCentrals = new String[_lstCentrals.size()];
		for(int i=0;i<_lstCentrals.size();i++)
			aCentrals[i] = (String)_lstCentrals.get(i);
		// The returned map is keyed by type plus subtype, and each inner map goes from month key
		// to a Double value, as read further down.
		hmValuation = CenCmbGeneralCalc.
			getAnnualExistTransitValuation(_conn,aCentrals,initDate,endDate
											,_errorBundle,_strLanguage,_strCountry
											,_userId);
		// set hash for transits
		for(int index=0;index<lstConfigData.size();index++) {
			strKey2 = new StringBuffer(_STRING_BUFFER_SIZE);
			strKey = new StringBuffer(_STRING_BUFFER_SIZE);
			strKey3 = new StringBuffer(_STRING_BUFFER_SIZE);
			String strType = (String)((List)lstConfigData.get(index)).get(0);
			strKey.append(strType);
			strKey3.append(strType);
			String strSubtype = (String)((List)lstConfigData.get(index)).get(1);
			if(strSubtype != null) {
				strKey.append(strSubtype);
				strKey3.append(strSubtype);
			}
			String strFuel = (String)((List)lstConfigData.get(index)).get(2);
			if(strFuel != null)
				strKey.append(strFuel);
			if (_hmTransits.containsKey(strKey.toString())) {				
				hmQuantitys = (HashMap) _hmTransits.get(strKey.toString());
				objExists = new CencmbPptCalcExists();
				objExists.newId(_conn);
				objExists.setIdPresupuesto(_budgetId);
				objExists.setIdTipo(Long.parseLong(strType));
				if(strSubtype != null)
					objExists.setIdSubtipo(Long.parseLong(strSubtype));
				if(strFuel != null)
					objExists.setIdCombustible(Long.parseLong(strFuel));
				// A budget unit of -1 marks the header as a transit rather than a budget unit's
				// existences.
				objExists.setIdCfgUnidPresup(-1);
				// The fuel unit is the fourth element that calculateRealExistences collected for
				// this configuration.
				objExists.setIdUnidad(((Long)((List)lstConfigData.get(index)).get(3)).longValue());
				strKey2.append(strType).append(strSubtype);
				if(strSubtype != null && _hmEnergyData.containsKey(new Long(strKey2.toString()))) {
					List vData = (List)_hmEnergyData.get(new Long(strKey2.toString()));
					objExists.setIdUnidadUe((Long)vData.get(0));
				}
				objExists.setNUsuario(_userId);
				objExists.setOptimistLock(1);
				objExists.insert(_conn);
				for (int i = 0; i < 12; i++) {
					// strKey2 is rebuilt here as the month key, reusing the variable that held the
					// energy key for the header.
					strKey2 = new StringBuffer(_STRING_BUFFER_SIZE);
					objExistsDat = new CencmbPptCalcExistsDat();
					objExistsDat.newId(_conn);
					objExistsDat.setIdCalcExists(objExists.getIdCalcExists());
					setMonth(calDate,i);
					objExistsDat.setFecha(new Date(calDate.getTime().getTime()));
					strKey2.append(calDate.get(Calendar.MONTH)+1)
							.append(calDate.get(Calendar.YEAR));
					// Each transit month entry holds quantity at index 0 and PCI at index 1.
					if (hmQuantitys.containsKey(strKey2.toString())) {
						List lstValues = (Vector) hmQuantitys
								.get(strKey2.toString());
						dValue = ((Double) lstValues.get(0)).doubleValue();
						dConsumptionsPci = ((Double) lstValues.get(1)).doubleValue();
					} else
						dValue = 0;				
					objExistsDat.setCantidad(dValue);
					dValue = CenCmbGpUnitsConverter.
						getEnergyQuantity(Integer.parseInt(strType),strSubtype == null ? 0 : Integer.parseInt(strSubtype),
								dConsumptionsPci,dValue,_conn,_rqHeader,_errorBundle);
					objExistsDat.setCantidadUe(dValue);
					// The value comes from the valuation for this type, subtype and month. It is
					// forced to 0 when that month's quantity is zero or when no valuation exists
					// for it.
					if(hmValuation.containsKey(strKey3.toString())) {
						hmValues = (HashMap)hmValuation.get(strKey3.toString());
						if(hmValues.containsKey(strKey2.toString())) {
							if(objExistsDat.getCantidad()==0)
								dValue=0;
							else
								dValue = ((Double)hmValues.get(strKey2.toString())).doubleValue();
						} else
							dValue=0;
					} else
						dValue = 0;					
					objExistsDat.setValor(dValue);
					objExistsDat.setNUsuario(_userId);
					objExistsDat.setOptimistLock(1);
					objExistsDat.insert(_conn);
				}
				// Removing the handled key makes later configurations with the same type, subtype
				// and fuel skip it, so each transit gets one header; a second call on this
				// instance writes no transit rows for keys already removed.
				_hmTransits.remove(strKey.toString());
			}			
		}
		_log.trace("END CenCmbGpCalculateRealValues.calculateExistPass");
	}
	
	/**
	 * Fill the existences data in a @link Map
	 * @param rs the result set of query @link ResultSet
	 * @return hashmap with data
	 */
	private Map fillExistences(final ResultSet rs) throws SQLException
																			, BusinessRuleException {   
		Map hmExist = null;
		Map hmQuantitys = null;
		StringBuffer strKey = null;
		StringBuffer strKey2 = null;
		List lstValues = null;
		Calendar calDate = null;
		String strData = null;
		
		_log.trace("INIT CenCmbGpCalculateRealValues.fillExistences");
		calDate = Calendar.getInstance();
		hmExist = new HashMap(_HASH_MAP_SIZE);		
		// Each row is one month of recorded existences for one type, subtype, fuel and budget unit
		// combination.
		while (rs.next()) {
			strKey = new StringBuffer(_STRING_BUFFER_SIZE);
			strKey.append(rs.getString("ID_TIPO"));
			strData = rs.getString("ID_SUBTIPO");
			if(strData != null)
				strKey.append(strData);
			strData = rs.getString("ID_COMBUSTIBLE");
			if(strData != null)
				strKey.append(strData);
			strKey.append(rs.getString("ID_CFG_UNID_PRESUP"));
			// calDate is reused across rows and only supplies month and year for the inner key;
			// FECHA must not be null.
			calDate.setTime(rs.getDate("FECHA"));
			strKey2 = new StringBuffer(_STRING_BUFFER_SIZE);
			strKey2.append(calDate.get(Calendar.MONTH)+1)
					.append(calDate.get(Calendar.YEAR));
			// Rows that share a key collect in one inner map, and a later row for the same month
			// replaces the earlier entry.
			if(hmExist.containsKey(strKey.toString())) {
				hmQuantitys = (HashMap)hmExist.get(strKey.toString());
				lstValues = new Vector(3);
				lstValues.add(new Double(rs.getDouble("CANT_EXISTENCIAS")));
				lstValues.add(new Double(rs.getDouble("VALOR_EXISTENCIAS")));
				lstValues.add(new Double(rs.getDouble("PCI")));
				hmQuantitys.put(strKey2.toString(),lstValues);
			} else {
				hmQuantitys = new HashMap(_HASH_MAP_SIZE);
				lstValues = new Vector(3);
				lstValues.add(new Double(rs.getDouble("CANT_EXISTENCIAS")));
				lstValues.add(new Double(rs.getDouble("VALOR_EXISTENCIAS")));
				lstValues.add(new Double(rs.getDouble("PCI")));
				hmQuantitys.put(strKey2.toString(),lstValues);
			}
			// Putting the map back changes nothing for an existing key but is what stores a newly
			// created inner map.
			hmExist.put(strKey.toString(),hmQuantitys);
		}
		_log.trace("END CenCmbGpCalculateRealValues.fillExistences");
		return hmExist;
	}

	/**
	 * Set the calendar to the given month of _fecRatio's year, keeping its day when the month has it
	 * @param cal the calendar to set @link Calendar
	 * @param month zero-based month
	 */
	private void setMonth(final Calendar cal, final int month) {
		// Starting again from _fecRatio on each call makes the result independent of whatever
		// month the calendar was left on.
		cal.setTime(_fecRatio);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Setting day 1 before the month prevents a lenient rollover: with a ratio date on day 31
		// and month index 1, setting February directly would roll into March, whereas here the day
		// is then clamped to 28 or 29.
		cal.set(Calendar.DAY_OF_MONTH,1);
		cal.set(Calendar.MONTH,month);
		cal.set(Calendar.DAY_OF_MONTH,Math.min(day,cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}

	/**
	 * Initial capacities for the maps and key buffers built in this class.
	 */
	private static final int _HASH_MAP_SIZE = 50;
	private static final int _STRING_BUFFER_SIZE = 25;
}
