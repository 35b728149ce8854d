package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFExpressionHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaReportHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericRowData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericValues;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportTableHourlyValues;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamFormatHelper;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.domain.CenMamMethodsAcqHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Builds the hourly table report. The first column holds 24 hour labels and then the names of the
 * total functions. Each following column holds one day: 24 hourly values followed by that day's
 * totals.
 */
public class CenMamReadDataTableHourlyReportHelper {
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	} // toString
	private final static int _INITIAL_SIZE = 100;
	private final static int ROWS = 25;
	private final static String _LANGUAGE_CODE = "languageCode";
	private final static String _COUNTRY_CODE = "countryCode";
	private final static String _USER_ID = "userId";
	private final static String _PROFILE = "dbProfile";
	private final static String _PROFILE_ID = "userId";
	
	private final static String _MEASURE_ADQ = "ocen.medioambiente.CenMamReportMeasurement";
	
	private final static int _ERROR_BUSSINES_CODE    = -100;
	private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";
	private static final String _PLUS = "+";
	private static final String _MINUS = "-";
	private static final String FAULT = "*";
	
	
	/**
	 * Collects measure ids from every table entry and loads their values in one call. Returns null
	 * when no entry yields a measure id.
	 */
	public static Hashtable readAllMeasurements(List vecData, 
												Hashtable hashValueGroup, 
												Hashtable hInforMeasure, 
												Hashtable hDespl,
												CenMamBatchSessionObject object,
												CenBdiReportTableHourlyValues bdiReportTable)
	throws CenBusinessRuleException
	{
	
		Hashtable hashReturn = null;
		int nSize = 0;
		CenBdiReportTableHourlyValues bdiReport = null;
		String strForm = null;
		String strFormulaTime = null;
		List vecObjects = new Vector (_INITIAL_SIZE);
		List vecObjectsDes = new Vector(_INITIAL_SIZE);
		List vecObjectsGroup = new Vector(_INITIAL_SIZE);
		
		int iPer = 0;
		int iPerUnits = 0;
		Calendar calBegin = Calendar.getInstance();
		Calendar calEnd = Calendar.getInstance();
		Calendar calIni = Calendar.getInstance();
		Calendar calFin = Calendar.getInstance();
	  			
		
		// calBegin and calEnd are reassigned on every pass, so the load below uses the range
		// computed for the last entry.
		nSize = vecData.size();
		for (int i = 0; i < nSize; i++)
		{
			bdiReport = (CenBdiReportTableHourlyValues)vecData.get(i);
					
		    // Modificar la periodicidad del objeto
			CenMamCalculateDataGenericReportHelper.modifyPeriodicityReportTableHourly(bdiReport);
							
			Date dateBegin = bdiReport.getDateBegin();
			Date dateEnd = null;
			strForm = bdiReport.getFunctionType();
			strFormulaTime = bdiReport.getFunctionTime();
			
			//Se toma la fecha de inicio de la tabla. Mas el desplazamiento de columnas
			//para saber cual es la fecha inicial
			calIni.setTime(new java.util.Date(dateBegin.getTime()));
			// Adding to DAY_OF_WEEK moves the date by whole days, as DAY_OF_MONTH would. Example:
			// a begin on the 1st with initial column 2 gives the 3rd.
			calIni.add(Calendar.DAY_OF_WEEK, (int)bdiReportTable.getInitialColumn().longValue());
			dateBegin = new java.sql.Date(calIni.getTime().getTime());
			
			//Se toma la fecha inicial calculada. Mas el numero de columnas
			//para saber cual es la fecha final
			calFin.setTime(new java.util.Date(dateBegin.getTime()));
			// The end lies (final - initial) days after the shifted begin. Example: initial 2 and
			// final 7, starting from the 3rd, give the 8th. The table below builds the same number
			// of day columns.
			calFin.add(Calendar.DAY_OF_WEEK, (int) (bdiReportTable.getFinalColumn() - bdiReportTable.getInitialColumn()));
			dateEnd = new java.sql.Date(calFin.getTime().getTime());
			
			// Both ends are snapped to the column periodicity before ids are read for that range.
			calBegin.setTime(CenMamMethodsAcqHelper.obtainDateByPeriods(bdiReport.getPerColum(), 0, dateBegin, null, true));
			CenMamCalculateDateReportHelper.formatDateByPeriodicity(calBegin, bdiReport.getPerColum());
			calEnd.setTime(CenMamMethodsAcqHelper.obtainDateByPeriods(bdiReport.getPerColum(), 0, dateEnd, null, true));
			CenMamCalculateDateReportHelper.formatDateByPeriodicity(calEnd, bdiReport.getPerColum());
			
			CenMamCalculateDataGenericReportHelper.readIdMeasuresForm(strForm, vecObjects, vecObjectsDes, vecObjectsGroup, hDespl, calBegin, calEnd, i);
	
		}// for (int i = 0; i < nSize; i++)

		try
			{
			 if (vecObjects != null && vecObjects.size() > 0)
			 {
				 Log.getInstance().trace("Cargando las mediciones de las medidas no desplazadas");
				// iPer and iPerUnits are always 0 here.
				hashReturn = CenMamReadAllMeasurementHelper.loadAllMeasuresValues(calBegin, calEnd, iPer, iPerUnits, vecObjects, object.getConnection());
			}// if (vecObjects != null && vecObjects.size() > 0) 
			return hashReturn;
		} catch (SQLException e) {
			 throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		} 
	}

	/**
	 * Permite leer y evaluar las mediciones y genera las columnas de la tabla horaria
	 * @param vecObjects
	 * @param vecObjectsDespl
	 * @param vecDates
	 * @param hashMeasurements
	 * @param bdiObject
	 * @param hashData
	 * @param strMeasure
	 * @param nColumn
	 * @param hashValCodes
	 * @param hashValDes
	 * @param hInforMeasure
	 * @param vecData
	 * @param object
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static List readMeasurementValues(List vecObjects, List vecObjectsDespl, List vecDates, Hashtable hashMeasurements, CenBdiReportTableHourlyValues bdiObject, Hashtable hashData, String strMeasure, 
			   								int nColumn, Hashtable hashValCodes, Hashtable hashValDes, Hashtable hInforMeasure, List vecData, CenMamBatchSessionObject object) throws CenBusinessRuleException {
		// Evaluates the formula once per date and stores one result per date in vecMeasures. The
		// cell for day i and hour j is read from index i*24+j, so vecDates is expected to hold 24
		// hourly dates per day.
		int nSize = 0;
		int nSizeDate = 0;
		long loIdMeasure = 0;
		List vecMeasures = new Vector(_INITIAL_SIZE);
		CenmamMeasures pMeasure = null;
		Date ldtDate = null;
		CenBdiBdmEFFormData pData = null;
		CenBdiBdmEFFormDataMeasurements pDataMea = null;
		String strKey = null;
		
		Connection conn = object.getConnection();
		
		List vRowList = new Vector(_INITIAL_SIZE);
		List vReturn = new Vector(_INITIAL_SIZE);
		String strValueCell = null;
		CenBdiReportGenericValues valueColumn = new CenBdiReportGenericValues();
														
		// The sort below reorders the caller's list in place. The hour labels and the i*24+j
		// lookup both depend on ascending order.
		try 
		{
			//se ordena las fechas
			Collections.sort(vecDates);
			
			nSizeDate = vecDates.size();
			nSize = vecObjects.size();
			
			//Iterar por cada una de las horas del dia															
			for (int j = 0; j < nSizeDate; j++)
			{	
				ldtDate = (Date)vecDates.get(j);
				
				pData = new CenBdiBdmEFFormData();				
				//Iterar por cada una de las Dependencias de las medidas
				for (int i = 0; i < nSize; i++)
				{
					 // After this loop pMeasure is the last measure in vecObjects. Its element
					 // sequence is the node used when formatting validation codes.
					 loIdMeasure = ((Long)vecObjects.get(i)).longValue();
					 pMeasure = CenmamMeasures.read(conn, loIdMeasure);
					 //Preparar los objetos con los valores de las medidas por cada una de las fechas que se van a buscar
					 pDataMea = CenMamCalculateDataGenericReportHelper.buildDataValue(hashMeasurements, new Long(loIdMeasure), ldtDate);
					 
					 if (pDataMea != null)
					 {
					     //Si el valor de la medida es diferente de null se actualiza el hashtable con la información
						 strKey = strMeasure + loIdMeasure + " " + SQLLanguageHelper.simpleDateToFullString(ldtDate);
					     // Keys join strMeasure, the id, a space and the full date, so entries for
					     // different hours do not collide. hashData keeps growing across dates and
					     // is handed whole to every evaluation.
					     hashData.put(strKey, pDataMea);
					 }//if(pDataMea != null)
				 }//for (int i = 0; i < nSize; i++)
				
				 pData.setMeasureData(hashData);
				 pData.setMeaDepList(vecObjects);
					
				 CenBdiBdmEFFormulaReportHelper.evaluateFormula(bdiObject.getFunctionType(), pData, bdiObject.getIsCorrValue(), ldtDate);
				 // With an empty vecObjects pMeasure stays null and no value is stored for any
				 // date. The bound check further down then leaves every value cell out.
				 if(pMeasure != null)
					 saveCalculatedData(pData, vecMeasures, nColumn, hashData, ldtDate, bdiObject, pMeasure.getIdSecuencialElementos(), hashValCodes, hashValDes, "", object);						
			}//for (int j = 0; j < nSizeDate; j++)			
			
			//Parte para ordenar los valores en la fila
			if(!vecDates.isEmpty()) {
				// Builds the label column: a header cell, then hour labels taken from the first 24
				// sorted dates. This part needs at least 24 dates.
				CenBdiReportGenericRowData oCenBdiReportGenericRowData = generateRowData(1, 1, bdiObject.getTextFirstCell(), 0, "", 0);
				oCenBdiReportGenericRowData.setIdEstilo(bdiObject.getStyleHeaders());							
				vRowList.add(oCenBdiReportGenericRowData);
												 
				for(int i = 0; i < 24; i++) {
					oCenBdiReportGenericRowData = new CenBdiReportGenericRowData();
					// Each hour label is the date shifted by the offset in the function time,
					// formatted with the hour mask.
					oCenBdiReportGenericRowData = generateRowData(1, i+1, CenMamCalculateDateReportHelper.formatDateMeasurement(applyDespl((Date)vecDates.get(i), bdiObject.getFunctionTime()), bdiObject.getMaskHour()), 0, "", 0);
					oCenBdiReportGenericRowData.setIdEstilo(bdiObject.getStyleHours());
					vRowList.add(oCenBdiReportGenericRowData);
				}//fin del for crear la fila con las Horas.
				
				ArrayList nameFunctionTotals = bdiObject.getNamesFunctionTotal();
				Iterator inameFunctionTotals = nameFunctionTotals.iterator();
				// Total names are numbered from 25, right after the 24 hours. fillTotalFunctions
				// uses the same numbering, so the names and the function ids must be in the same
				// order.
				int aux = 25;
				
				while (inameFunctionTotals.hasNext()) {
					oCenBdiReportGenericRowData = new CenBdiReportGenericRowData();
						String actualFuncion = inameFunctionTotals.next().toString();
						oCenBdiReportGenericRowData = generateRowData(1, aux, actualFuncion, 0, "", 0);
						oCenBdiReportGenericRowData.setIdEstilo(bdiObject.getStyleHours());
						vRowList.add(oCenBdiReportGenericRowData);
						aux++;
				}//fin del while
				
				valueColumn.setListRowValue(vRowList);
				vReturn.add(valueColumn);
												 					 							 
				// One column per day, from the initial column up to but excluding the final one.
				long columns = bdiObject.getFinalColumn() - bdiObject.getInitialColumn();
					for(int i=0; i < columns; i++) {	
						List vecDataForTotals = new Vector(_INITIAL_SIZE);
						vRowList = new Vector(_INITIAL_SIZE);
						valueColumn = new CenBdiReportGenericValues();
						oCenBdiReportGenericRowData = new CenBdiReportGenericRowData();						
						Calendar cAux = Calendar.getInstance();
						cAux.setTime(bdiObject.getDateBegin());
						// The column date is the table begin plus the initial column plus i days.
						// Example: begin on the 1st, initial 2 and i 0 give the 3rd.
						cAux.add(Calendar.DAY_OF_YEAR, (int)bdiObject.getInitialColumn().longValue());
						cAux.add(Calendar.DAY_OF_YEAR, i-1+1);
						oCenBdiReportGenericRowData = generateRowData(i+1, 1, CenMamCalculateDateReportHelper.formatDateMeasurement(new java.sql.Date(cAux.getTime().getTime()), bdiObject.getMaskDate()), 0, "", 0);
						oCenBdiReportGenericRowData.setIdEstilo(bdiObject.getStyleHeaders());
						vRowList.add(oCenBdiReportGenericRowData);				
						//Se recorrente la rows de la column actual y se buscan los valores almacenados en la variable vecMeasures que contiene todos los valores calculados para agregarlos al la vRowList
						for(int j=0; j < 24; j++) {	
							// Cells beyond the computed values are skipped, not filled.
							if((i*24)+j < vecMeasures.size()) {
								strValueCell = ((CenBdiReportGenericRowData)vecMeasures.get((i*24)+j)).getRowValue();
								// A missing or empty value shows FAULT and is left out of the
								// totals.
								if(strValueCell == null || strValueCell.equals("")) {
									oCenBdiReportGenericRowData = generateRowData(1, j+1, FAULT, 0, "", 0);
								}//fin del if
								else {								
									oCenBdiReportGenericRowData = generateRowData(1, j+1, strValueCell, 0, "", 0);
								}//fin del else
								oCenBdiReportGenericRowData.setIdEstilo(bdiObject.getStyleDateTable());
								vRowList.add(oCenBdiReportGenericRowData);	
								if(strValueCell != null && !strValueCell.equals(""))
									vecDataForTotals.add(CenMamFormatHelper.convertStringToDouble(strValueCell, new Vector()));
							}//fin del if
						}//fin del segundo for para recorrer las rows						
	
						CenBdiBdmEFFormDataMeasurements pDataTotal = new CenBdiBdmEFFormDataMeasurements();						
						// Totals use only the non-empty values of this day's column.
						fillTotalFunctions(vecDataForTotals, pDataTotal, bdiObject, vRowList, object);
						
						valueColumn.setListRowValue(vRowList);
						vReturn.add(valueColumn);					
						//la columna se agrega al vector que tendra todas las columnas	
												
					}//fin del for de recorrer las columnas y generar las rows para cada columna
			}//fin del if					
		} 
		catch (SQLException e)
		{
			String KEY = _ERROR_SQL;
			String MESSAGE = object.getResourceBundle().getString(_ERROR_SQL);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}			
		return vReturn;
	}
	
	/**
	 * Practica los desplazamientos en horas en base a los simbolos + y -
	 * @param date
	 * @param strFormulaTime
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static Date applyDespl(Date date, String strFormulaTime) throws CenBusinessRuleException
	{
		int intFordward = 0;
	    int desplazamiento = 0;	    

		Calendar calIni = Calendar.getInstance();
		
		// The shift applies only when the function time contains the date mask and a sign; "+" is
		// checked first. The text after the first sign must be an integer number of hours.
		// Example: "+3" moves 10:00 to 13:00. Any other text is logged and the date is returned
		// unchanged.
		if(strFormulaTime.indexOf(CenBdiBdmEFShared.getDateMask()) >= 0 && 
				(strFormulaTime.indexOf(_PLUS) >= 0 || strFormulaTime.indexOf(_MINUS) >= 0)) 
		{
			calIni.setTime(new java.util.Date(date.getTime()));
        
	        try {
		        if(strFormulaTime.indexOf(_PLUS) >= 0) {
		            intFordward = 1;
		            desplazamiento = Integer.parseInt(strFormulaTime.substring(strFormulaTime.indexOf(_PLUS) + 1, strFormulaTime.length()));
		        }
		        else if(strFormulaTime.indexOf(_MINUS) >= 0)  {
		            intFordward = -1;
		            desplazamiento = Integer.parseInt(strFormulaTime.substring(strFormulaTime.indexOf(_MINUS) + 1, strFormulaTime.length()));
		        }
		        
		        calIni.add(Calendar.HOUR_OF_DAY, desplazamiento * intFordward);
		        date = new java.sql.Date(calIni.getTime().getTime());
	        }//fin del try
	        catch(NumberFormatException e) {
	        	Log.getInstance().trace("La formula " + strFormulaTime + " esta mal deninida, no se aplica el desplazamiento");
	        }//fin del catch
		}//fin del if
		
		return date;
	}
	
	/**
	 * Calcula las funciones de totales de la columna y las agrega a la lista de filas
	 * @param vecDataForTotals
	 * @param pDataTotal
	 * @param bdiObject
	 * @param vRowList
	 * @param object
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static void fillTotalFunctions(List vecDataForTotals, CenBdiBdmEFFormDataMeasurements pDataTotal, CenBdiReportTableHourlyValues bdiObject, List vRowList, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {
		
		CenBdiReportGenericRowData oCenBdiReportGenericRowData;
		// Each function id adds one row numbered from 25. This list must line up with the labels
		// from getNamesFunctionTotal.
		ArrayList functionTotals = bdiObject.getIdTypeFunctionTotal();
		Iterator ifunctionTotals = functionTotals.iterator();
		String strValue = null;
		int aux = 25;
		
		while (ifunctionTotals.hasNext()) {
			oCenBdiReportGenericRowData = new CenBdiReportGenericRowData();
			String actualFuncion = ifunctionTotals.next().toString();
			if (actualFuncion.equals(CenBdiBdmEFShared.getTotalAverage())) {
				// true goes with the average total and false with the sum. Likewise, for
				// processMaxMin true goes with the maximum and false with the minimum.
				pDataTotal = CenBdiBdmEFExpressionHelper.processAverageAcum(vecDataForTotals, true);
			}
			else if (actualFuncion.equals(CenBdiBdmEFShared.getTotalSumma())) {
				pDataTotal = CenBdiBdmEFExpressionHelper.processAverageAcum(vecDataForTotals, false);
			}
			else if (actualFuncion.equals(CenBdiBdmEFShared.getTotalMax())) {
				pDataTotal = CenBdiBdmEFExpressionHelper.processMaxMin(vecDataForTotals, true);
			}
			else if (actualFuncion.equals(CenBdiBdmEFShared.getTotalMin())) {
				pDataTotal = CenBdiBdmEFExpressionHelper.processMaxMin(vecDataForTotals, false);
			}
			
			if(pDataTotal != null) {
				strValue = CenMamCalculateDataGenericReportHelper.formatValueMeasurement(pDataTotal.getValue(), bdiObject.getFormatValue(), object);
			}
			oCenBdiReportGenericRowData = generateRowData(1, aux, strValue, 0, "", 0);
			oCenBdiReportGenericRowData.setIdEstilo(bdiObject.getStyleDateTable());
			vRowList.add(oCenBdiReportGenericRowData);
			aux++;
		}
	}
  	
	/**
	 * Construye una celda del informe con los datos indicados
	 * @param numFila
	 * @param numCol
	 * @param valor
	 * @param idEstilo
	 * @param codBorde
	 * @param colspan
	 * @return
	 * @throws SQLException
	 */
	private static CenBdiReportGenericRowData generateRowData(long numFila, long numCol, String valor, long idEstilo, String codBorde, int colspan) throws SQLException {
			  			
		CenBdiReportGenericRowData oCenBdiReportGenericRowData = new CenBdiReportGenericRowData();
		
		oCenBdiReportGenericRowData.setRowValue(valor);
		oCenBdiReportGenericRowData.setRowNum(numFila);
		oCenBdiReportGenericRowData.setColNum(numCol);
		oCenBdiReportGenericRowData.setIdEstilo(idEstilo);
		oCenBdiReportGenericRowData.setCodBorde(codBorde);
		oCenBdiReportGenericRowData.setColSpan(colspan);
		
		return oCenBdiReportGenericRowData;
	}
	
	/**
	 * Formatea el valor calculado y lo agrega a la lista de medidas
	 * @param nRow
	 * @param hashData
	 * @param dtDate
	 * @param strNode
	 * @throws CenBusinessRuleException
	 */
	public static void saveCalculatedData(CenBdiBdmEFFormData pData, List vecMeasures, int nRow, Hashtable hashData, Date dtDate, CenBdiReportTableHourlyValues bdiObject, String strNode, Hashtable hashValCodes, Hashtable hashValDes,
	   String description,
	   CenMamBatchSessionObject object) throws CenBusinessRuleException
	{
		 CenBdiBdmEFFormDataMeasurements pDataMea = null;
		 CenBdiReportGenericRowData pRowData = null;
		 String strValue = null;
				 	 
		 pRowData = new CenBdiReportGenericRowData();
		 // The row number is the column index given by the caller. The numeric value is copied
		 // only when the formula produced one.
		 pRowData.setRowNum(nRow);
					 
		 if(pData.getValMeasurement() != null)
			 pRowData.setRowDataValue(pData.getValMeasurement());
		 					 						 
//		 Se formatea el valor final, segun el tipo de formula que se va a aplicar
		 strValue = formatFinalValue(bdiObject.getFunctionType(), bdiObject.getFormatValue(), pData.getValMeasurement(), strNode, hashValCodes, hashValDes, object);  
		 pRowData.setRowValue(strValue);
		 vecMeasures.add(pRowData);
		 				
	}//public static void saveCalculatedData
	
	/**
	 * Formatea el valor segun el tipo de formula
	 * @param strForm
	 * @param strFormatFor
	 * @param ldValue
	 * @param strNode
	 * @return
	 * @throws CenBusinessRuleException
	 */
  	private static String formatFinalValue(String strForm, String strFormatFor, Double ldValue, String strNode, Hashtable hashValCodes, Hashtable hashValDes, CenMamBatchSessionObject object) throws CenBusinessRuleException
	{
		String strValFormat = null;
						
		// Validation-code formulas show the code. They show the description instead when the
		// format contains the description marker, compared ignoring case. A null value or node
		// leaves the result null, and formulas of neither kind return null.
		if (isValCodeFormula(strForm))
		{
				if ((ldValue != null) && (strNode != null))
					if (strFormatFor == null)
						//se muestra el código del valor, no su texto
						strValFormat = CenMamValidationCodesHelper.readCodFromIdValCode(new Long(ldValue.longValue()), strNode, hashValCodes);
					else
						if (strFormatFor.toLowerCase().indexOf(CenBdiBdmEFShared.getReportValCodeDes().toLowerCase()) >= 0)
							//se muestra el texto del valor, no su código
							strValFormat = CenMamValidationCodesHelper.readDesFromIdValCode(new Long(ldValue.longValue()), strNode, hashValDes);
						else
							strValFormat = CenMamValidationCodesHelper.readCodFromIdValCode(new Long(ldValue.longValue()), strNode, hashValCodes);
		}
		else
			if (isValMeasureFormula(strForm) || (CenMamCalculateDataGenericReportHelper.isPAIEmisionFunction(strForm)))
				strValFormat = CenMamCalculateDataGenericReportHelper.formatValueMeasurement(ldValue, strFormatFor, object);              						    		
		
		return strValFormat;
	}

	/**
	 * Determina si es una fórmula de códigos de validación o no.
	 * @param strFormula
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static boolean isValCodeFormula(String strFormula) throws CenBusinessRuleException
	{
		boolean booReturn = false;
		
		// Only a match at the very start of the formula counts.
		if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorValCode()) == 0)
			booReturn = true;
		
		return booReturn;
	}

	/**
	 * Determina si es una fórmula de medidas o no.
	 * @param strFormula
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static boolean isValMeasureFormula(String strFormula) throws CenBusinessRuleException
	{
		boolean booReturn = false;
		
		// A marker anywhere in the formula counts.
		if ((strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorParameter()) >= 0) ||
			(strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorColumn())	>= 0) ||
			(strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorAlarm()) >= 0) ||
			(strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorCell()) >= 0) ||
			(strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorNumRow()) >= 0) ||
			(strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorNumCol())	>= 0))
			booReturn = true;
		
		return booReturn;
	}
	
}
