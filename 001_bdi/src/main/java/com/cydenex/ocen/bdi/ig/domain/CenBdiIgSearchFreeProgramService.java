/*
 * Runs a free query over measurement data and builds its result as a list of value rows. If the
 * request's patamar flag is 1, it first checks whether patamares are being recalculated and stops
 * with an error if so. Otherwise it resolves a period code from the granularity and reads that
 * period. It loads the measures, aligns the date range, generates the intervals and loads the
 * measurement values into a map keyed by date, then patamar, then column. It then totals the whole
 * range and flattens everything into one row per date, patamar and measure, followed by one total
 * row per measure. Failures set result code 1 with a bundle message, while checked exceptions are
 * converted by CenBdiIgTreatExceptions.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgFilterDataSearchFreeResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgFilterDataSearchFreeRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgFilterDataSearchFreeResult;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.SortedMap;
import java.util.TreeMap;

public class CenBdiIgSearchFreeProgramService extends CenBdiStandardService
{
	/**
	 * Code under which the total label is put into the patamar map before output; an existing
	 * entry with code "99" is overwritten by that label.
	 */
	protected static final String _PATAMAR_TOTAL = "99";
	
	/**
	 * Bundle key for the localized total label. Its looked-up value is also the key used to read
	 * the totals map, so getTotalAllPeriod's map must be keyed by the localized label.
	 */
	protected static final String _STRING_TOTAL = "Total";
	
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Stores a result on executeObject on every path that does not throw, and getResult later
	 * reads it. Runtime exceptions are not in the catch list, so they propagate unchanged.
	 */
	protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException 
		{
		ICenBdiIgFilterDataSearchFreeRequest request;
		SortedMap<Date, SortedMap<String, HashMap<String, BigDecimal> > > hasDataCalculate;
		SortedMap<Date, String> hasPeriods;
		SortedMap<String, String> hPatamar;
		List<CenbdiIgSearchFreeData> listDataMeasures;
		
		// The request must implement ICenBdiIgFilterDataSearchFreeRequest; otherwise the cast
		// throws ClassCastException, which is not caught here.
		request = (ICenBdiIgFilterDataSearchFreeRequest)(ICenBdiIgFilterDataSearchFreeRequest)executeObject.getRequest();
		
		hasDataCalculate = new TreeMap<Date, SortedMap<String, HashMap<String, BigDecimal> > >();
		hasPeriods = new TreeMap<Date, String>();
		// Stays null unless the measures load successfully; it is only read inside that branch.
		hPatamar = null;
		listDataMeasures = new ArrayList<CenbdiIgSearchFreeData>();
		
		Log.getInstance().trace("Entrada al servicio de Consulta Libre Configuración");
		
		try
		{
			ICenBdiIgFilterDataSearchFreeResult result = new CenBdiIgFilterDataSearchFreeResultDOMImpl();
			ICenBdiIgFilterDataSearchFreeResult.GlobalResult global = new ICenBdiIgFilterDataSearchFreeResult.GlobalResult();
			ICenBdiIgFilterDataSearchFreeResult.GlobalResult.Detail detail = null;
			
			boolean recalPatamar = false;
			
			// The recalculation check runs only when the patamar flag equals 1; for any other
			// value recalPatamar stays false and the query proceeds.
			if(request.getGlobal().getDetail().getPatamar() == 1 )
			{
				recalPatamar = CenBdiIgSearchFreeHelper.recalcPatamar(request.getGlobal().getDetail().getDateFrom(),
																	  request.getGlobal().getDetail().getDateTo(),
																	  executeObject);
			}
			
			if(!recalPatamar)
			{
				// The returned code is parsed as a Long below, so it must be numeric; a
				// NumberFormatException there is not among the caught types.
				String valueCodPeriodo = CenBdiIgSearchFreeHelper.getPeriodByGranularity(request.getGlobal().getDetail().getGranularidad(),
						  								   							     request.getGlobal().getDetail().getPatamar(),
						  								   							     executeObject);
				
				Log.getInstance().trace("Periodo asociado a la granularidad: " + valueCodPeriodo);
				
				CenbdtPeriodo oPeriodo = null;
				
				oPeriodo = CenbdtPeriodo.read(executeObject.getConnection(), new Long(valueCodPeriodo));
				// The period's getEqvRefSsF value is passed to loadDataMeasures as the second
				// period, which decides whether the measures are valid for this granularity.
				Long lonSecondPeriod = new Long(oPeriodo.getEqvRefSsF());
				
				boolean okMeasure = CenBdiIgSearchFreeHelper.loadDataMeasures(listDataMeasures, lonSecondPeriod, request, executeObject);
				
				if(okMeasure)
				{
					Log.getInstance().trace("La carga de las medidas ha sido correcta...");
					
					hPatamar = CenBdiIgSearchFreeHelper.getPatamar(executeObject);
					
					// Both calendars start at the raw request dates. resetDate adjusts them in
					// place, and every later step uses the adjusted bounds, not the request's
					// dates.
					Calendar dateIni = Calendar.getInstance();
					Calendar dateEnd = Calendar.getInstance();
					dateIni.setTime(request.getGlobal().getDetail().getDateFrom()); 
					dateEnd.setTime(request.getGlobal().getDetail().getDateTo());
					
					Log.getInstance().trace("Fecha Inicio: " + request.getGlobal().getDetail().getDateFrom());
					Log.getInstance().trace("Fecha Fin: " + request.getGlobal().getDetail().getDateTo());
					
					CenBdiIgSearchFreeHelper.resetDate(dateIni,
												  	   dateEnd,
												  	   request.getGlobal().getDetail().getGranularidad(),
												  	   valueCodPeriodo,
												  	   request.getGlobal().getDetail().getPatamar(),
												  	   executeObject);
					
					Log.getInstance().trace("Fecha Inicio reseteada: " + new Date(dateIni.getTime().getTime()));
					Log.getInstance().trace("Fecha Fin reseteada: " + new Date(dateEnd.getTime().getTime()));
					
					
					// hasPeriods and hasDataCalculate are filled by reference here and in
					// getMeasurementData. hasDataCalculate is a TreeMap, so the output rows follow
					// ascending date order.
					CenBdiIgSearchFreeHelper.generatePeriods(hasPeriods, dateIni, dateEnd, valueCodPeriodo, executeObject);
					
					Log.getInstance().trace("Intervalos cargados");
					
					boolean okMeasurement = CenBdiIgSearchFreeHelper.getMeasurementData(dateIni,
																						dateEnd,
																						listDataMeasures,
																						request,
																						hasDataCalculate,
																						hasPeriods,
																						executeObject,
																						valueCodPeriodo);
					
					
					if(okMeasurement)
					{
						Log.getInstance().trace("Mediciones CARGADAS correctamente");
						
						// The totals range ends at the next period's date after the adjusted end,
						// not at the adjusted end itself.
						Date dateNextEnd = CenBdiPeriodicitiesManagement.getNextPeriodDate(executeObject.getConnection(),
																						   new Date(dateEnd.getTime().getTime()),
																						   oPeriodo);
	
						Map<String, HashMap<String, BigDecimal> > hValuesCalTotal = CenBdiIgSearchFreeHelper.getTotalAllPeriod(listDataMeasures,
																															   new Date(dateIni.getTime().getTime()),
																															   dateNextEnd,
																															   executeObject);
						
						Log.getInstance().trace("Calculado el total de todos los intervalores");
						
						// hPatamar is non-null here because getPatamar was called in this branch;
						// generateValuesForIntervalAndPatamar writes the total label into it.
						ICenBdiIgFilterDataSearchFreeResult.GlobalResult.ListValues lista = generateValuesForIntervalAndPatamar(hasDataCalculate,
																																hValuesCalTotal,
																																hPatamar,
																																listDataMeasures,
																																request.getGlobal().getDetail().getGranularidad(),
																																executeObject);
						
						Log.getInstance().trace("Xml generado");
						
						global.setListValues(lista);
						
						// Result code 0 marks success; each of the three failure branches sets 1
						// plus a bundle message.
						detail = new ICenBdiIgFilterDataSearchFreeResult.GlobalResult.Detail();
						detail.setResult(0L);
						global.setDetail(detail);
						
						// The same result instance is stored again after setGlobalResult below, so
						// the stored object also carries the global section.
						executeObject.setBusinessObject(result);
					}
					else
					{
						// Reached when getMeasurementData returns false; the message key is
						// ErrorGetPatamar.
						Log.getInstance().trace("Error al localizar el patamar para los intervalos");
						
						detail = new ICenBdiIgFilterDataSearchFreeResult.GlobalResult.Detail();
						detail.setResult(1L);
						detail.setMessage(executeObject.getBundleValue("ErrorGetPatamar"));
						global.setDetail(detail);
					}
				}
				else
				{
					Log.getInstance().trace("La carga de las medidas no ha sido correcta...");
					
					detail = new ICenBdiIgFilterDataSearchFreeResult.GlobalResult.Detail();
					detail.setResult(1L);
					detail.setMessage(executeObject.getBundleValue("ErrorValidatePerAndGranularity"));
					global.setDetail(detail);
				}
			}
			else
			{
				Log.getInstance().trace("Paramar en recálculo...");
				
				detail = new ICenBdiIgFilterDataSearchFreeResult.GlobalResult.Detail();
				detail.setResult(1L);
				detail.setMessage(executeObject.getBundleValue("ErrorPatamarRecalculate"));
				global.setDetail(detail);
			}
			
			// Attached on every branch, so the caller always receives a global section with a
			// detail code.
			result.setGlobalResult(global);
			
			executeObject.setBusinessObject(result);
		}
		catch (InvalidResult e)
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, executeObject.getBundle());
		}
		catch (BusinessRuleException e)
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, executeObject.getBundle());
		}
		catch (SQLException e)
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, executeObject.getBundle());
		}
		catch (InvalidRequest e)
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, executeObject.getBundle());
		}
	}

	/**
	 * Walks dates in ascending order and patamar codes in sorted string order. For each pair it
	 * emits one row per measure, then appends one total row per measure. For example, 2 dates × 3
	 * patamares × 4 measures gives 24 rows plus 4 totals, 28 in all.
	 */
	private ICenBdiIgFilterDataSearchFreeResult.GlobalResult.ListValues generateValuesForIntervalAndPatamar(SortedMap<Date, SortedMap<String, HashMap<String, BigDecimal> > >  hasDataCalculate,
																										Map<String, HashMap<String, BigDecimal> > hValuesCalTotal,
																										SortedMap<String, String> hPatamar,
																										List<CenbdiIgSearchFreeData> listDataMeasures, 
																										String granularidad,
																										ExecuteObject executeObject) throws InvalidResult
	{
		Date dDate = null;
		// Overwritten by each entry's key before it is read.
		String codPatamar = "1";
		SortedMap<String, HashMap<String, BigDecimal> > hValuePatamares = null;
		Map<String, BigDecimal> hDataValues = null;
		ICenBdiIgFilterDataSearchFreeResult.GlobalResult.ListValues listValues = new ICenBdiIgFilterDataSearchFreeResult.GlobalResult.ListValues();
		CenbdiIgSearchFreeData dataMeasure = null;
		
		// Mutates the caller's patamar map, which must not be null.
		hPatamar.put(_PATAMAR_TOTAL, executeObject.getBundleValue(_STRING_TOTAL));

		Iterator<Entry<Date, SortedMap<String, HashMap<String, BigDecimal> > >> eDate = hasDataCalculate.entrySet().iterator();
		Entry<Date, SortedMap<String, HashMap<String, BigDecimal> > > entryDate = null;
		
		while (eDate.hasNext())
		{
			entryDate = eDate.next();
			dDate = entryDate.getKey();
			hValuePatamares = entryDate.getValue();
			Iterator<Entry<String, HashMap<String, BigDecimal> >> ePatamar = hValuePatamares.entrySet().iterator();
			Entry<String, HashMap<String, BigDecimal> > entry = null;	
			
			while (ePatamar.hasNext())
			{
				entry = ePatamar.next();
				codPatamar = entry.getKey();
				hDataValues = entry.getValue();
				for(int contMeasures = 0; contMeasures < listDataMeasures.size(); contMeasures ++)
				{
					dataMeasure = (CenbdiIgSearchFreeData) listDataMeasures.get(contMeasures);
					// A patamar code missing from hPatamar gives a null description for that row.
					listValues.addDataInterval(printXmlDataMeasure(dDate, hPatamar.get(codPatamar), dataMeasure, hDataValues, granularidad, executeObject));
				}
			}
		}
		
		for(int contMeasures = 0; contMeasures < listDataMeasures.size(); contMeasures ++)
		{
			dataMeasure = (CenbdiIgSearchFreeData) listDataMeasures.get(contMeasures);
			listValues.addDataInterval(printXmlDataTotal(dataMeasure, hValuesCalTotal, executeObject));
		}
		
		return listValues;
	}

	/**
	 * Builds a total row for one measure. The totals map must hold an entry under the localized
	 * total label; otherwise hDatas is null and the column lookup throws.
	 */
	private ICenBdiIgFilterDataSearchFreeResult.GlobalResult.ListValues.DataInterval printXmlDataTotal(CenbdiIgSearchFreeData dataMeasure,
																							 			Map<String, HashMap<String, BigDecimal> > hValuesCalTotal,
																							 			ExecuteObject executeObject) throws InvalidResult
	{
		Map<String, BigDecimal> hDatas;
		hDatas = (HashMap<String, BigDecimal>) hValuesCalTotal.get(executeObject.getBundleValue(_STRING_TOTAL));
		String nameColumn = CenBdiIgSearchFreeHelper.getNameColumn(dataMeasure);
		ICenBdiIgFilterDataSearchFreeResult.GlobalResult.ListValues.DataInterval dataInterval = new ICenBdiIgFilterDataSearchFreeResult.GlobalResult.ListValues.DataInterval();
		BigDecimal value = null;
		
		value = (BigDecimal) hDatas.get(nameColumn);
		
		dataInterval.setIdE(dataMeasure.getIdElement());
		dataInterval.setIdIM(dataMeasure.getIdInfoManagament());
		dataInterval.setIdMC(dataMeasure.getIdManageCriteria());
		// Unlike per-interval rows, a missing total leaves Val unset instead of 0.
		if(value != null)
		{
			dataInterval.setVal(new Double(value.doubleValue()));
		}
		// Vi and Fecha both carry the total label and Vp is empty, which sets total rows apart
		// from interval rows.
		dataInterval.setVi(executeObject.getBundleValue(_STRING_TOTAL));
		dataInterval.setVp("");
		dataInterval.setFecha(executeObject.getBundleValue(_STRING_TOTAL));
		
		return dataInterval;
	}

	/**
	 * Builds a row for one measure at one date and patamar. The value is read from that patamar's
	 * map by the measure's column name.
	 */
	private ICenBdiIgFilterDataSearchFreeResult.GlobalResult.ListValues.DataInterval printXmlDataMeasure(Date dDate,
													   					   								 String desPatamar,
													   					   								 CenbdiIgSearchFreeData dataMeasure,
													   					   								 Map<String, BigDecimal> hDataValues, 
													   					   								 String granularidad,
													   					   								 ExecuteObject executeObject) throws InvalidResult
	{
		String nameColumn = CenBdiIgSearchFreeHelper.getNameColumn(dataMeasure);
		ICenBdiIgFilterDataSearchFreeResult.GlobalResult.ListValues.DataInterval dataInterval = new ICenBdiIgFilterDataSearchFreeResult.GlobalResult.ListValues.DataInterval();
		BigDecimal value = null;
		
		value = hDataValues.get(nameColumn);
		
		dataInterval.setIdE(dataMeasure.getIdElement());
		dataInterval.setIdIM(dataMeasure.getIdInfoManagament());
		dataInterval.setIdMC(dataMeasure.getIdManageCriteria());
		if(value != null)
		{
			dataInterval.setVal(new Double(value.doubleValue()));
		}
		else
		{
			// A measure with no value in this interval is reported as 0.
			dataInterval.setVal(0D);
		}
		// The interval text is derived from the date and granularity by the helper, while Fecha
		// keeps the raw Date.toString form.
		dataInterval.setVi(CenBdiIgSearchFreeHelper.calculateTextInterval(dDate, granularidad, executeObject));
		dataInterval.setFecha(dDate.toString());
		dataInterval.setVp(desPatamar);
		
		return dataInterval;
	}
	
	/**
	 * Returns whatever executeBusiness stored. It is null if nothing was stored, and the cast
	 * fails if the stored object has another type.
	 */
	@Override
	protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException 
	{
		ICenBdiIgFilterDataSearchFreeResult result = (ICenBdiIgFilterDataSearchFreeResult) executeObject.getBusinessObject();
		return result;
	}
}
