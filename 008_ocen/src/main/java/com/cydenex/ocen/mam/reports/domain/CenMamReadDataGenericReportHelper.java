package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulExprHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaReportHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiGroupData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericRowData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericValues;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericValuesCell;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportTableHourlyValues;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.domain.CenMamDataPropertyType;
import com.cydenex.ocen.mam.measures.domain.CenMamGroupMeasuresHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamMethodsAcqHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamReadMeasurementHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamReportGroupHelper;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Lee y procesa la información para el histórico
 */
public class CenMamReadDataGenericReportHelper {

	/**
	 * Representación textual del objeto.
	 */
	public String toString() {

		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Lee los datos de todas las columnas a tratar para el historico a partir
	 * de las definiciones de las columnas.
	 * @param vecData Contiene la estructura de datos que contiene la definición 
	 * de las columnas.
	 */
	/**
	* Devuelve ArrayList.
	* @param vecData Contiene la estructura de datos que contiene la definición 
	* de las columnas.
	* @return ArrayList con los datos calculados del histórico
	* @throws InvalidRequest 
	*/
	public static ArrayList readParameterColumn(List vecData) throws CenBusinessRuleException,
			GcqsQuerySystemException, SQLException, InvalidRequest
	{
		int nSize = 0;
		CenBdiReportGenericValues bdiReport = null;
		CenBdiReportTableHourlyValues bdiReportTable = null;
		String strForm = null;
		List vecObjects = new Vector(_INITIAL_SIZE);
		List vecObjectsDesp = new Vector(_INITIAL_SIZE);
		List vecObjectsGroup = new Vector(_INITIAL_SIZE);
		ArrayList vecReturn = new ArrayList(_INITIAL_SIZE);
		Hashtable hashData = new Hashtable(_INITIAL_SIZE);
		Hashtable hashDataGroup = new Hashtable(_INITIAL_SIZE);
		String strMeasure = null;
		CenmamMeasures pMeasure = null;
		List vecDates = new Vector(_INITIAL_SIZE);
		CenMamBatchSessionObject object = null;
		Hashtable hashMeasurements = null;
		Hashtable hInforMeasure = new Hashtable(_INITIAL_SIZE);
		Hashtable hashValueGroup = new Hashtable(_INITIAL_SIZE);
		HashMap hashAlarms = null;
		Hashtable hashValCodes = new Hashtable(_INITIAL_SIZE);
		Hashtable hashValDes = new Hashtable(_INITIAL_SIZE);
		Calendar cBegin = Calendar.getInstance();
		Calendar cEnd = Calendar.getInstance();
		Hashtable hDespl = new Hashtable(_INITIAL_SIZE);
		String sPerUnitColumn = "";
		String sSourceValue = "";
		CenBdiGroupData oCenBdiGroupData = null;
		CenmamGroupMeasure pCenmamGroupMeasure = null;
		List vAux = null;
		Long lgroup = null;
		List vRowData = new Vector(_INITIAL_SIZE);
		boolean blnTableCell = false;
		boolean blnTableHourly = false;
		boolean blnGroup = false;
		try
		{
			// The connection opened here is owned by this method and is returned to the pool in
			// finally, under the same profile and method name.
			object = createObjectSession();
			boolean booList = false;
			
			if (vecData != null && vecData.size() > 0)
			{
				nSize = vecData.size();
				Object objectType = vecData.get(0);
				
				// The class of the first element alone selects the mode, compared exactly, so
				// subclasses match no branch. Every later element is cast on that assumption.
				if (objectType.getClass() == CenBdiReportTableHourlyValues.class)
				{
					blnTableHourly = true;
					blnTableCell = true;
				}
				else
				{
					if (objectType.getClass() == CenBdiReportGenericValues.class)
					{
						hashAlarms = ((CenBdiReportGenericValues) vecData.get(0)).getAlarmHash();
					}
					else
					{
						if (objectType.getClass() == CenBdiReportGenericValuesCell.class)
						{
							blnTableCell = true;	
						}
					}
				}
			}
			
			// An alarm report replaces all other processing. It happens only when the first column
			// is a CenBdiReportGenericValues with a non-empty alarm map.
			if (hashAlarms != null && hashAlarms.size() > 0)
			{
				vecReturn.add(CenMamCalculateReportAlarmsValues.makeReportForAlarms(hashAlarms, vecData, object));
			}
			else
			{
				if (blnTableCell)
				{
					if (blnTableHourly)
					{
						bdiReportTable = (CenBdiReportTableHourlyValues) vecData.get(0);
						
						// When the initial column is not before the total days, nothing is read
						// and the empty vRowData is returned.
						if (bdiReportTable.getInitialColumn() < bdiReportTable.getTotalDays())
						{
							hashMeasurements = CenMamReadDataTableHourlyReportHelper.readAllMeasurements(
								vecData, hashValueGroup, hInforMeasure, hDespl, object, bdiReportTable);
							
							strForm = bdiReportTable.getFunctionType();
							//extracción de medidas para leer con anterioridad sus valores
							CenMamCalculateDataGenericReportHelper.readIdMeasuresForm(strForm, vecObjects, vecObjectsDesp, 
								vecObjectsGroup, hDespl, cBegin, cEnd, 0);
	
							if (!hashMeasurements.isEmpty() && !vecObjects.isEmpty())
							{
								// Row dates come only from the first formula measure's values.
								// They follow the Hashtable enumeration, not time order, and a
								// date on which that measure has no value gets no row.
								Hashtable htdateMeasure = (Hashtable) hashMeasurements.get(vecObjects.get(0));
								Enumeration edates = htdateMeasure.keys();
								
								//obtención de las fechas sobre las que hay valores
								while (edates.hasMoreElements())
								{
									// The map keys are Timestamps. Only their milliseconds are
									// kept, as java.sql.Date.
									vecDates.add(new Date(((Timestamp) edates.nextElement()).getTime()));
								}
								
								vRowData = CenMamReadDataTableHourlyReportHelper.readMeasurementValues(
									vecObjects, vecObjectsDesp, vecDates, hashMeasurements, 
									bdiReportTable, hashData, CenBdiBdmEFShared.getEvaluatorParameter(),
									0, hashValCodes, hashValDes, hInforMeasure, vecData, object);
							}
						}
					}
					else
					{
						vRowData = CenMamReadDataGenericReportTableCellHelper.readAllMeasurementsCell(
							vecData, object);
					}
				}
				else
				{
					hashMeasurements = readAllMeasurements(vecData, hashValueGroup, 
						hInforMeasure, hDespl, object);
				}
	
				if (!blnTableCell)
				{
					// The dispatch order matters: a formula with measures wins, then a date
					// formula, a PAI emission function, text, and finally a formula over other
					// columns. Columns are processed left to right, so a formula can use only
					// columns already calculated.
					for (int i = 0; i < nSize; i++)
					{
						//CARGAMOS LAS DEFINICIONES DE LAS COLUMNAS(TIPO BdiReport)
						Log.getInstance().trace("Columna --> " + i);
							bdiReport = (CenBdiReportGenericValues) vecData.get(i);
	
						cBegin.setTime(new java.util.Date(bdiReport.getDateBegin().getTime()));
						cEnd.setTime(new java.util.Date(bdiReport.getDateEnd().getTime()));
	
						// These lists are shared by all columns and must be emptied before each
						// column. Otherwise measures and dates of earlier columns would leak into
						// this one.
						vecDates.clear();
						vecObjects.clear();
						vecObjectsDesp.clear();
						vecObjectsGroup.clear();	
						//EXTRAE LAS MEDIDAS DEFINIDAS EN LAS AGRUPACIONES
						CenMamCalculateDataGenericReportHelper.readInfoGroupMeasure(hDespl, 
							bdiReport.getFunctionType(), vecObjectsGroup, cBegin, cEnd, i);
	
						//se indica si la columna contiene agrupaciones
						if (vecObjectsGroup != null && vecObjectsGroup.size() > 0)
						{
							blnGroup = true;
						}
						else
						{
							blnGroup = false;
						}
							
	
						//Si es una medida se toma su periodicidad; si es una agrupación, la de esta.
						if (bdiReport.getIdMeasure() != null && bdiReport.getIdMeasure().longValue() != 0 
						&& !blnGroup)
						{
							pMeasure = CenmamMeasures.read(object.getConnection(), bdiReport.getIdMeasure());
							
							if (pMeasure != null)
							{
								// When the measure is not found, or a group list is empty,
								// sPerUnitColumn and sSourceValue keep the values of the previous
								// column.
								sPerUnitColumn = pMeasure.getPeriodicityUnits();
								sSourceValue = pMeasure.getSourceValue();	
							}
							else
							{
								Log.getInstance().trace("No encontrada la medida.. " 
									+ bdiReport.getIdMeasure().longValue());
							}
	
						}
						else
						{
							Log.getInstance().trace("Se toma la periodicidad de la agrupación");
							//lectura de la agrupación
							
							if (vecObjectsGroup != null && vecObjectsGroup.size() > 0)
							{
								oCenBdiGroupData = (CenBdiGroupData) vecObjectsGroup.get(0);
											
								vAux = oCenBdiGroupData.getStrGroup();						
								
								if (vAux != null && vAux.size() > 0)
								{			
									// Only the first id of the first group sets the periodicity.
									// The id is stored as a String and parsed here.
									lgroup = new Long((String) vAux.get(0));
									pCenmamGroupMeasure = CenmamGroupMeasure.read(object.getConnection(), 
										lgroup);
								
									if (pCenmamGroupMeasure != null)
									{
										sPerUnitColumn = pCenmamGroupMeasure.getPeriodicityUnits();
										// Group columns have no source value;
										// obtainListDatesToRead then relies on the group
										// periodicity only.
										sSourceValue = null;
									}
									else
									{
										Log.getInstance().trace("ERROR -- La agrupación indicada no existe: " 
											+ lgroup.longValue());
										sPerUnitColumn = null;
										sSourceValue = null;
									}
									
								}
															 												
							}
						}
						//cálculo las fechas de cada una de las columnas introducidas
						booList = CenMamCalculateDateReportHelper.obtainListDatesToRead(vecDates,
							sPerUnitColumn, sSourceValue, blnGroup, bdiReport);
	
						//extracción de medidas para leer con anterioridad sus valores		
						strForm = bdiReport.getFunctionType();
						Log.getInstance().trace("La formula de la Columna --> " + i + " es: " 
							+ strForm);
							
						// The groups read above served only to set blnGroup and the periodicity.
						// The list is emptied so that readIdMeasuresForm refills it from the
						// formula.
						vecObjectsGroup.clear();	
						//EXTRAE MEDIDAS DEFINIDAS EN LA FORMULA
						if (CenMamCalculateDataGenericReportHelper.readIdMeasuresForm(strForm, vecObjects,
							vecObjectsDesp, vecObjectsGroup, hDespl, cBegin, cEnd, i))
						{
							strMeasure = CenBdiBdmEFShared.getEvaluatorParameter();
	
							//rellenamos las medidas definidas en la formula (valor de cada una de ellas a lo largo del intevalo marcado)
							readMeasurementValues(vecObjects, vecObjectsDesp, vecObjectsGroup, 
								vecDates, hashMeasurements, booList, bdiReport, hashData, 
								strMeasure, i, hashValCodes, hashValDes, hInforMeasure, hDespl,
								hashValueGroup, hashDataGroup, vecData, object);
	
	
						}
						// se rellena la columna con las fechas
						else if (CenMamCalculateDateReportHelper.isDateFormula(strForm))
						{
							generatePeriodColumn(strForm, bdiReport, vecDates);
						}
						else if (CenMamCalculateDataGenericReportHelper.isPAIEmisionFunction(strForm))
						{
							CenMamCalculateGenericReportPAI.calculatePAIData(hashData, bdiReport, 
								vecDates, i, hashValCodes, hashValDes, vecData, object);
						}
						// se rellena la columna con el text
						else if (CenMamCalculateDataGenericReportHelper.isTextFormula(strForm))
						{
							generateText(strForm, bdiReport, vecDates);
						}
						// se calculara la columna
						else
						{
							calculateColumnData(hashData, hashDataGroup, bdiReport, vecDates, i, 
								hashValCodes, hashValDes, vecData, object);
						}
	
						//si la celda o conjunto de celdas necesitan un total
						if (bdiReport.getTypeFunctionTotal() != null)
						{
							if (bdiReport.getIdMeasure() != null)
							{
								if (hashMeasurements != null)
								{
									CenMamCalculateDataGenericReportHelper.calculateColumnTotal(
									bdiReport, (Hashtable) hashMeasurements.get(bdiReport.getIdMeasure()), 
									vecObjects, _vecValCodes, hashData, i, object);
								}
								else
								{
									CenMamCalculateDataGenericReportHelper.calculateColumnTotal(
									bdiReport, null, vecObjects, _vecValCodes, hashData, i, object);
								}
							}
							else
							{
								CenMamCalculateDataGenericReportHelper.calculateColumnTotal(
								bdiReport, null, vecObjects, _vecValCodes, hashData, i, object);
							}						
	
						}
	
					}
					// The result is vecData itself. Each column's rows were attached in place
					// through setListRowValue. The returned list always holds exactly one element.
					vecReturn.add(vecData);
				}//fin if (!blnTableCell)
				else
				{
					vecReturn.add(vRowData);
				}
			}//fin else
		}
		catch (SQLException e)
		{
			final String KEY = "ErrorWhileExecutingSQL";
			final String MESSAGE = object.getResourceBundle().getString(_ERROR_SQL);
			
			throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, _ERROR_SQL, MESSAGE);
		} 
		catch (CenBusinessRuleException e) 
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			// When createObjectSession fails, object stays null and no connection is returned.
			final String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, 
				_PROFILE);
			
			if (object != null)
			{
				Pool.getInstance().freeConnection(profileDB, _MEASURE_ADQ, object.getConnection());
			}
		}

		return vecReturn;
	}

	/**
	 * Añade la fecha, valor correspondientes a una columna que tiene una fórmula 
	 * de tipo CenBdmEF.
	 * ( @Param --> evaluación de un parametro evaluator=$instr(p(numCol))$ )
	 */
	/**
	* Devuelve void.
	* @param hashData Hastable que almacena en parejas clave-valor todos  
	*                 		los elementos involucrados en las fórmula
	* @param hashDataGroup Hastable que almacena en parejas clave-valor todos  
	*         los alementos involucrados en las formal para calcular las agrupaciones			
	* @param bdiReport datos de la columna.
	* @param vecDates contiene las fechas de cada una de la filas
	* @param nColumn Número de columna en la que se encuentra la fórmula
	* @param hashValCodes Tabla hash con los código de los valid. de todas las medidas
	* @param hashValDes Tabla hash con los descripción de los valid. de todas las medidas
	* @param vecData Conjunto de columnas del histórico.
	* @param object Estructura con las variables necesarias para realizar rec. SQL
	* @return void
	 */
	private static void calculateColumnData(Hashtable hashData, Hashtable hashDataGroup,
											CenBdiReportGenericValues bdiReport, 
											List vecDates, int nColumn, Hashtable hashValCodes,
											Hashtable hashValDes, List vecData,
											CenMamBatchSessionObject object)
										    throws CenBusinessRuleException
	{
		int nSize = 0;
		Date ldtDate = null;
		CenBdiBdmEFFormData pData = null;
		List vecColumns = null;
		String strMeasure = null;
		List vecDataCol = new Vector(_INITIAL_SIZE);

		try
		{
			strMeasure = CenBdiBdmEFShared.getEvaluatorColumn();
			// Only references written with the column evaluator prefix are collected as
			// dependencies.
			vecColumns = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(
				bdiReport.getFunctionType(), strMeasure);

			nSize = vecDates.size();

			for (int i = 0; i < nSize; i++)
			{
				ldtDate = (Date) vecDates.get(i);
				pData = new CenBdiBdmEFFormData();
				pData.setMeaDepList(vecColumns);
				pData.setMeasureData(hashData);
				pData.setHGroupData(hashDataGroup);
				// Column and row numbers are 1-based for the formula: nColumn 0 and row i 0 are
				// passed as 1.0 and 1.0.
				pData.setNumCol(new Double(nColumn + 1));
				pData.setNumRow(new Double(i + 1));
				pData.setDataReport(vecData);

				CenBdiBdmEFFormulaReportHelper.evaluateFormula(bdiReport.getFunctionType(), pData, 
					bdiReport.isCorrValue(), ldtDate);

				// Each result is stored in hashData, so formulas in later columns of the same row
				// can read it.
				saveCalculatedData(pData, vecDataCol, nColumn, i, hashData, 
							ldtDate, bdiReport, null, hashValCodes, hashValDes, "", object);
							
				// The same list is set on every iteration, so after the loop the column holds all
				// rows.
				bdiReport.setListRowValue(vecDataCol);
			}
		}
		catch (SQLException e)
		{
			final String KEY = "ErrorWhileExecutingSQL";
			final String MESSAGE = object.getResourceBundle().getString(_ERROR_SQL);
			
			throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, _ERROR_SQL, MESSAGE);
		}
	}

	/**
	 * Rellena la columna con la misma cadena en todas las filas.
	 * para rellenar o dejar vacia la columna.
	 */
	/**
	* Devuelve void.
	*
	* @param strForm Cadena que contiene el tex.
	* @param bdiReport información con la definición de la columna
	* @param vecDates Lista con las fechas (filas) 
	* @return void
	 */
	private static void generateText(String strForm, CenBdiReportGenericValues bdiReport,
									 List vecDates) throws CenBusinessRuleException
	{
		int nSize = 0;
		String strValue = "";
		CenBdiReportGenericRowData pData = null;
		List vecData = new Vector(_INITIAL_SIZE);
		
		nSize = vecDates.size();		

		for (int i = 0; i < nSize; i++)
		{
			// Every row gets the same text; row numbers start at 0.
			strValue = bdiReport.getTextColumn();
			pData = new CenBdiReportGenericRowData();
			pData.setRowNum(i);
			pData.setRowValue(strValue);
			
			vecData.add(pData);
		}
		bdiReport.setListRowValue(vecData);
	}

	/**
	 * Añade la fecha, valor de la medida correspondientes a un parámetro.
	 */
	/**
	* Devuelve void.
	*
	* @param vecObjects Contiene los identificadores de las medidas.
	* @param vecObjectsDespl Contiene los identificadores de las medidas desplazadas
	* @param vecObjectsGroup Contiene la información de las agrupaciones
	* @param vecDates Contiene las fechas de cada una de las filas.
	* @param hashMeasurements Tabla que contiene los valores de todas la medidas.
	* @param booList Indica si se calcula el acumulado a partir de listas de mediciones.
	* @param bdiObject Contiene la información de la columna.
	* @param hashData Tabla que contiene todos mediciones de las medidas definición 
	* en los paramétros de configuración
	* @param strMeasure Prefijo del parámetro en la fórmula.
	* @param nColumn Contiene el número de columna que se ha procesado
	* @param hashValCodes Contiene los so códigos de todas las medidas 
	* @param hashValDes Tabla que contiene los descripciones de los CV 
	* cada una de las columnas diferentes.
	* @param hInforMeasure Información de las medidas
	* @param hDespl contiene las medidas definidas en la formula
	* @param hashValueGroup Tabla con los valores de las medidas contenidas en las
	*  agrupaciones
	* @param hashDataGroup Tabla de datos de las agrupaciones  
	* @param vecData Información de todo el histórico.
	* @param object Conjunto de variables globales necesarias.
	* @return void
	 */
	private static void readMeasurementValues(List vecObjects, List vecObjectsDespl, 
											  List vecObjectsGroup, List vecDates,
											  Hashtable hashMeasurements, boolean booList, 
											  CenBdiReportGenericValues bdiObject, 
											  Hashtable hashData, String strMeasure, int nColumn,
											  Hashtable hashValCodes, Hashtable hashValDes,
											  Hashtable hInforMeasure, Hashtable hDespl, 
											  Hashtable hashValueGroup, Hashtable hashDataGroup,
											  List vecData, CenMamBatchSessionObject object) 
												throws CenBusinessRuleException
	{
		int nSize = 0;
		int nSizeDate = 0;
		int nSizeDesp = 0;
		long loIdMeasure = 0;
		List vecMeasures = new Vector(_INITIAL_SIZE);
		List vecPaiHour = null;
		List vAux = null;
		CenmamMeasures pMeasure = null;
		Date ldtDate = null;
		CenBdiBdmEFFormData pData = null;
		CenBdiBdmEFFormDataMeasurements pDataMea = null;
		String strKey = null;
		Connection conn = object.getConnection();
		Hashtable hashListMea = null;
		String strDes = null;
		boolean blnGroup = false;

		try
		{
			vecPaiHour = CenMamCalculateDataGenericReportHelper.readPaiHour(vecObjects, bdiObject
				.getFunctionType(), bdiObject.getDateBegin(), bdiObject.getDateEnd(), bdiObject
				.getPerColumn(), object.getConnection());

			// The validation-code lists are static. They are loaded on the first call and reused
			// by every later report without refresh. _vecValCodesForm holds the same ids as Double
			// for the formula evaluator.
			if (_vecValCodes == null)
			{
				_vecValCodes = CenMamValidationCodesHelper.getCvByIdProperty(new Long(
																						  CenMamSharedCV.getPropCvIsValid()), 
																				  conn);
				_vecValCodesForm = new Vector(_INITIAL_SIZE);
				nSize = _vecValCodes.size();

				for (int i = 0; i < nSize; i++)
				{
					_vecValCodesForm.add(new Double(((Long) _vecValCodes.get(i)).longValue()));
				}
			}
			nSizeDate = vecDates.size();
			nSize = vecObjects.size();
			nSizeDesp = vecObjectsDespl.size();	

			// With accumulation, a quality-accumulation formula builds the lists from the column's
			// begin date. Otherwise null is passed for the begin date. The end date is passed only
			// when FormatEndDate is false.
			if (booList)
			{	
				if (bdiObject.getFunctionType().indexOf(CenBdiBdmEFShared.getReportQualityAcum()) >= 0)
				{
					if (!bdiObject.getFormatEndDate())
					{
						hashListMea = CenMamCalculateDataGenericReportHelper.buildHashListMea(vecDates, 
							vecObjects, hashMeasurements, bdiObject.getPerColumn(), 
							bdiObject.getDateBegin(), bdiObject.getDateEnd());
							
						
					}
					else
					{
						hashListMea = CenMamCalculateDataGenericReportHelper.buildHashListMea(vecDates, 
							vecObjects, hashMeasurements, bdiObject.getPerColumn(), 
							bdiObject.getDateBegin());
					}
				}
				else
				{
					if (!bdiObject.getFormatEndDate())
					{
						hashListMea = CenMamCalculateDataGenericReportHelper.buildHashListMea(vecDates, 
							vecObjects, hashMeasurements, bdiObject.getPerColumn(), null, 
							bdiObject.getDateEnd());
					}
					else
					{
						hashListMea = CenMamCalculateDataGenericReportHelper.buildHashListMea(vecDates,
							vecObjects, hashMeasurements, bdiObject.getPerColumn(), null);
					}
				}
			}
			
			for (int j = 0; j < nSizeDate; j++)
			{
				ldtDate = (Date) vecDates.get(j);
				// pData is new for each row, but hashData and hashDataGroup are shared by all rows
				// and columns and keep growing.
				pData = new CenBdiBdmEFFormData();

				//lectura de las medidas de la fórmula
				for (int i = 0; i < nSize; i++)
				{
					loIdMeasure = ((Long) vecObjects.get(i)).longValue();
					pMeasure = CenmamMeasures.read(conn, loIdMeasure);

					//no se calcula el acumulado
					if (!booList)
					{
						pDataMea = CenMamCalculateDataGenericReportHelper.buildDataValue(
							hashMeasurements, new Long(loIdMeasure), ldtDate);

						if (pDataMea != null)
						{
							// The key is the evaluator prefix, the measure id, a space, and the
							// full date string. For measure 42 that is the prefix followed by "42
							// " and the date. It must match the form the evaluator looks up.
							strKey = strMeasure + loIdMeasure + " "
									 + SQLLanguageHelper.simpleDateToFullString(ldtDate);
							hashData.put(strKey, pDataMea);
						}
					}
					//se calcula el acumulado
					else 
					{						
						if (pMeasure != null)
						{							
							readDataForAverages(ldtDate, pMeasure, pData, bdiObject, vecPaiHour,
								hashListMea, object);	

						}
					}
				}

				for (int i = 0; i < nSizeDesp; i++)
				{
					vAux = (Vector) vecObjectsDespl.get(i);

					// Only entries with exactly _SIZE_PARAM_DESPL elements are used; their first
					// element is the measure id as a String.
					if (vAux != null && vAux.size() == _SIZE_PARAM_DESPL)
					{
						loIdMeasure = new Long((String) vAux.get(0)).longValue();
						pMeasure = CenmamMeasures.read(conn, loIdMeasure);

						pDataMea = CenMamCalculateDataGenericReportHelper.buildDataValue(
							hashMeasurements, new Long(loIdMeasure), loIdMeasure + "_" + nColumn,
							ldtDate);

						if (pDataMea != null)
						{
							// Displaced values are keyed with the 0-based column. For measure 42
							// in nColumn 3 the key is "42_3 " plus the date string, and
							// buildDataValue above receives the same "42_3".
							strKey = loIdMeasure + "_" + nColumn + " "
							+ SQLLanguageHelper.simpleDateToFullString(ldtDate);
							hashData.put(strKey, pDataMea);
						}

					}
				}
								
				if (vecObjectsGroup != null && vecObjectsGroup.size() > 0)
				{
					readMeasurementValuesGroup(vecObjectsGroup, ldtDate, hashValueGroup, 
						hInforMeasure, hDespl, hashData, hashDataGroup); 
					blnGroup = true;
				}
								
				pData.setMeasureData(hashData);
				pData.setHGroupData(hashDataGroup);
				pData.setMeaDepList(vecObjects);
				pData.setValCodesList(_vecValCodesForm);

				//Actualizar los valores de las columnas ya calculadas,
				CenMamCalculateDataGenericReportHelper.updateDataColumns(pData, 
					bdiObject.getFunctionType(), nColumn, j, vecData);

				//para información de la calidad
				CenMamCalculateDataGenericReportHelper.updateDataQuality(pData,
					bdiObject.getFunctionType(), conn);
				
				// A formula containing the description evaluator is not evaluated.
				// saveCalculatedData then shows strDes instead.
				if (bdiObject.getFunctionType().indexOf(CenBdiBdmEFShared.getEvaluatorDes()) 
					<= -1)
				{
					CenBdiBdmEFFormulaReportHelper.evaluateFormula(bdiObject.getFunctionType(), pData,
						bdiObject.isCorrValue(), ldtDate);
				}
				
				//guardado del valor para su posterior rellenado de la tabla
				if (pMeasure != null)
				{
					// strDes keeps the previous row's description when pDataMea is null for this
					// date.
					if (pDataMea != null)
					{
						strDes = pDataMea.getDescription();
					}	
					
					// pMeasure is whichever measure the two loops read last, so its
					// IdSecuencialElementos becomes the node used to format the whole row.
					saveCalculatedData(pData, vecMeasures, nColumn, j, hashData, 
						ldtDate, bdiObject, pMeasure.getIdSecuencialElementos(), 
						hashValCodes, hashValDes, strDes, object);
				}
				else
				{
					// A row with no measure read is saved only when the column has groups.
					// Otherwise this date adds no row, and the row numbers skip it.
					if (blnGroup)
					{
						saveCalculatedData(pData, vecMeasures, nColumn, j, hashData, 
							ldtDate, bdiObject, null, hashValCodes, hashValDes, strDes, object);
					}
				}
			}

			bdiObject.setListRowValue(vecMeasures);
		}
		catch (SQLException e)
		{
			final String KEY = "ErrorWhileExecutingSQL";
			final String MESSAGE = object.getResourceBundle().getString(_ERROR_SQL);
			
			throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, _ERROR_SQL, MESSAGE);
		}
	}

	/**
	 * Obtiene los datos de las agrupaciones y mediciones contenidas en ellas
	 * @param vecObjectsGroup Almacena la informacion de la agrupación.
	 * @param ldtDate Indica la fecha de la columna.
	 * @param hashValueGroup Tabla con los valores de las medidas contenidas en las
	 * 						 agrupaciones
	 * @param hInforMeasure Tabla con la información de las medidas
	 * @param hDespl contiene las medidas definidas en la formula
	 * @param hashData Tabla con las medidas de la fila correspondiente con su
	 * 		  valor
	 * @param hashDataGroup Tabla de datos de las agrupaciones
	 * @throws CenBusinessRuleException
	 */
	private static void readMeasurementValuesGroup(List vecObjectsGroup, Date ldtDate,
												   Hashtable hashValueGroup, Hashtable hInforMeasure,
												   Hashtable hDespl, Hashtable hashData,
												   Hashtable hashDataGroup)
												   throws CenBusinessRuleException
												   {
		int nSize = 0;
		List vDataGroup = null;
		CenBdiGroupData oCenBdiGroupData = null;
		
		nSize = vecObjectsGroup.size();
		
		for (int i = 0; i < nSize; i++) 
		{
			// One formula can match several of the checks below, since each is a case-insensitive
			// substring test.
			oCenBdiGroupData = (CenBdiGroupData) vecObjectsGroup.get(i);
			
			if (oCenBdiGroupData != null)
			{
				//AGRUPACIÓN DE MEDIDAS
				if (oCenBdiGroupData.getStrForm().toLowerCase().indexOf(
					CenBdiBdmEFShared.getEvaluatorGroupMeasurements().toLowerCase()) >= 0)
				{
					//generar la tabla con todas las medidas de la agrupación y su valor	
					CenMamReportGroupHelper.readMeasurementGroupMea(oCenBdiGroupData,
						hDespl, hInforMeasure, hashValueGroup, hashData, ldtDate);
						
					vDataGroup = new Vector(3);
					vDataGroup.add(oCenBdiGroupData.getStrGroup());
					vDataGroup.add(oCenBdiGroupData.getStrProperty());
					vDataGroup.add(oCenBdiGroupData.getStrSubtype());
					// The key is the column number as text. The value is group, property and
					// subtype, in that order.
					hashDataGroup.put(oCenBdiGroupData.getColumn() + "", vDataGroup);
				}		
				
				// TOTAL PERIODO AGRUPACIÓN
				if (oCenBdiGroupData.getStrForm().toLowerCase().indexOf(
					CenBdiBdmEFShared.getEvaluatorGroupTotPer().toLowerCase()) >= 0)
				{	
					// Total formulas for groups are only logged here; they add nothing to
					// hashData.
					Log.getInstance().error("Este tipo de formula no puede ser tratada " + 
						" para el tipo de tabla indicado en el informe... "+ 
						oCenBdiGroupData.getStrForm());
				}
				
				//TOTAL AGRUPACIÓN
				if (oCenBdiGroupData.getStrForm().toLowerCase().indexOf(
					CenBdiBdmEFShared.getEvaluatorGroupTotal().toLowerCase()) >= 0)
				{
					Log.getInstance().error("Este tipo de formula no puede ser tratada " +
						" para el tipo de tabla indicado en el informe... "+ 
						oCenBdiGroupData.getStrForm());
				}
				
				//TOTAL PROPIEDA MEDIDA AGRUPACIÓN
				if (oCenBdiGroupData.getStrForm().toLowerCase().indexOf(
					CenBdiBdmEFShared.getEvaluatorGroupTotalProp().toLowerCase()) >= 0)
				{
					Log.getInstance().error("Este tipo de formula no puede ser tratada " + 
						" para el tipo de tabla indicado en el informe... "+ 
						oCenBdiGroupData.getStrForm());
				}
			}
		}
	}
	
	/**
	 * Modifica el conjunto de mediciones para el intervalo de tiempo calculando
	 * el valor.
	 */
	/**
	* Devuelve void.
	*
	* @param pData Conjunto de datos (mediciones, formula, etc) de todas las medidas.
	* @param vecMeasures Conjunto de valores correspondientes a una columna.
	* @param nColumn Número de la columna correspondientes a los datos del histórico.
	* @param nRow Número de la fila correspondientes a los datos del histórico.
	* @param hashData Conjuntos con todas las medidas involucrados en la fórmulas
	* @param dtDate Fecha 
	* @param bdiObject Almacenamiento de la información 
	* @param strNode Nodo de la medida
	* @param hashValCodes Código de los validation codes
	* @param hashValDes Descripción de los validation codes
	* @param description Descripción en el caso de valor de validation code
	* @param object Estructura con los datos necesarios para la gestion de conexiones 
	* 				SQL.
	* @return void
	 */
	public static void saveCalculatedData(CenBdiBdmEFFormData pData, List vecMeasures, int nColumn, 
										  int nRow, Hashtable hashData, Date dtDate, 
										  CenBdiReportGenericValues bdiObject, String strNode,
										  Hashtable hashValCodes, Hashtable hashValDes,
										  String description, CenMamBatchSessionObject object) 
											throws CenBusinessRuleException
	{
		CenBdiBdmEFFormDataMeasurements pDataMea = null;
		CenBdiReportGenericRowData pRowData = null;
		String strValue = null;
		String strKey = null;

		//Calculo del valor, valor original y valor corregido
		pRowData = new CenBdiReportGenericRowData();
		pRowData.setRowNum(nRow);
	
		//El valor medido 
		if (pData.getValMeasurement() != null)
		{
			// Without a measured value, RowDataValue is left unset and formatFinalValue receives
			// null.
			pRowData.setRowDataValue(pData.getValMeasurement());
		}
		
		//Según el formato se devolverá una clave (validation code o el valor)
		//para mostrarlo posteriormente en caso de que sea un val. code
		if (bdiObject.getFunctionType().indexOf(CenBdiBdmEFShared.getEvaluatorDes()) <= -1)
		{
			strValue = formatFinalValue(bdiObject.getFunctionType(), bdiObject.getFormatValue(),
					pData.getValMeasurement(), strNode, hashValCodes, hashValDes, object);
		}
		else
		{
			// A description formula shows the given description as is, skipping validation-code
			// lookup and number formatting.
			strValue = description;
		}			
				
		pRowData.setRowValue(strValue);		

		vecMeasures.add(pRowData);

		//Se guarda en el conjunto que contiene todas la medidas con todos sus valores
		pDataMea = new CenBdiBdmEFFormDataMeasurements();
		// The corrected value and the value are both the computed result.
		pDataMea.setCorrValue(pData.getValMeasurement());
		pDataMea.setValue(pData.getValMeasurement());
		pDataMea.setDateMeasurement(dtDate);
		// Columns are stored 1-based. With nColumn 2, the value goes under the column evaluator
		// plus "3 " plus the date string. Later formulas must use that number to refer to this
		// column; the increment changes only the local copy.
		strKey = CenBdiBdmEFShared.getEvaluatorColumn() + ++nColumn + " "
		+ SQLLanguageHelper.simpleDateToFullString(dtDate);
		hashData.put(strKey, pDataMea);
	}

	/**
	 * Rellena los datos de una columna con su correspondiente a su formato.
	 */
	/**
	* Devuelve void.
	*
	* @param strForm Formato
	* @param bdiReport Información.
	* @param vecDates Fechas.
	* @return void
	 */
	private static void generatePeriodColumn(String strForm, CenBdiReportGenericValues bdiReport,
											 List vecDates) throws CenBusinessRuleException
	{
		Date ldtDate = null;
		String strValue = null;
		List vecData = new Vector(_INITIAL_SIZE);
		CenBdiReportGenericRowData pData = null;
		int nSize = 0;
		int desplazamiento = 0;
		Calendar cal = null;
		int intFordward = 0;
		
		cal = Calendar.getInstance();
		nSize = vecDates.size();
		
		for (int i = 0; i < nSize; i++)
		{
			ldtDate = (Date) vecDates.get(i);
			
			//En el caso de que tenga indicado un desplazamiento
			if (strForm.indexOf(CenBdiBdmEFShared.getDateMask()) >= 0 
			&& (strForm.indexOf(_PLUS) >= 0 || strForm.indexOf(_MINUS) >= 0))
			{
				// The calendar is shared by all rows and is reset from each row's date before
				// shifting.
				cal.setTime(new java.util.Date(ldtDate.getTime()));
				
				try
				{
					if (strForm.indexOf(_PLUS) >= 0)
					{
						intFordward = 1;
						// The shift is everything after the first "+" and is counted in hours. For
						// "...+2", a row date gets 2 hours added. "+" is checked before "-".
						desplazamiento = Integer.parseInt(strForm.substring(strForm.indexOf(_PLUS) + 1, strForm.length()));
					}
					else if (strForm.indexOf(_MINUS) >= 0)
					{
						intFordward = -1;
						// For "...-3", 3 hours are subtracted from the row date.
						desplazamiento = Integer.parseInt(strForm.substring(strForm.indexOf(_MINUS) + 1, strForm.length()));
					}
					
					cal.add(Calendar.HOUR_OF_DAY, desplazamiento * intFordward);
					
					ldtDate = new Date(cal.getTime().getTime());	
				}
				catch (NumberFormatException e)
				{
					// A text that is not an integer leaves the row date unshifted; the row is
					// still written.
					Log.getInstance().trace("La formula " + strForm + 
					" esta mal deninida, no se aplica el desplazamiento");
				}
			}
			
			// Row counter mode: with text "H", rows read H1, H2, and so on. Otherwise the shifted
			// date is formatted with the column format.
			if (strForm.indexOf(CenBdiBdmEFShared.getEvaluatorDateCount()) >= 0)
			{
				//contador de filas
				strValue = bdiReport.getTextColumn() + (i + 1);
			}
			else
			{
				//insertamos la fecha (fecha fin de periodo)
				strValue = CenMamCalculateDateReportHelper.formatDateMeasurement(
					ldtDate, bdiReport.getFormatValue());
			}
			
			
			pData = new CenBdiReportGenericRowData();
			pData.setRowNum(i);
			pData.setRowValue(strValue);
	
			vecData.add(pData);
		}	
		
		bdiReport.setListRowValue(vecData);
	}

	/**
	 * Formatea el valor de una celda, en el caso de que el formato indicado sea
	 * _REPORT_VALCODE_DESC ó _REPORT_VALCODE_CODE se tiene en cuenta sólo el valor
	 * indicado de la función (_EVALUATOR_VALCODE) . La aplicación generará 
	 * la cadena correspondiente.
	 * @param strForm indica la fórmula
	 * @param strFormatFor contiene el formato deseado (código 
	 *        de validation code o de la medida)
	 * @param ldValue Valor del validation code de la medida.
	 * @param strNode Nodo de la medida
	 * @param hashValCodes Tabla que contiene todos los códigos de validation code
	 * @param hashValDes Tabla que contiene todas las descripciones de los validation
	 *        code
	 * @param object Conjunto de datos necesarios para la conexión a la BD.
	 * @return String
	 */
	private static String formatFinalValue(String strForm, String strFormatFor, Double ldValue,
										   String strNode, Hashtable hashValCodes, 
										   Hashtable hashValDes, CenMamBatchSessionObject object)
										   throws CenBusinessRuleException 
											{
		String strValFormat = null;
		
		// A validation-code formula must start with the evaluator, not merely contain it.
		if (isValCodeFormula(strForm))
		{
			// Without a value or a node the cell stays null. The Double is cut to its whole part
			// to form the code id.
			if (ldValue != null && strNode != null)
			{
				// With no format, the short code is shown. The description is used only when the
				// format contains the description marker, case-insensitive.
				if (strFormatFor == null)
				{
					strValFormat = CenMamValidationCodesHelper.readCodFromIdValCode(
						new Long(ldValue.longValue()), strNode, hashValCodes);
				}
				else if (strFormatFor.toLowerCase().indexOf(
					CenBdiBdmEFShared.getReportValCodeDes().toLowerCase()) >= 0)
				{
					//cadena descripción
					strValFormat = CenMamValidationCodesHelper.readDesFromIdValCode(
						new Long(ldValue.longValue()), strNode, hashValDes);
				}
				else
				{
					//cadena corta
					strValFormat = CenMamValidationCodesHelper.readCodFromIdValCode(
						new Long(ldValue.longValue()), strNode, hashValCodes);
				}
			}
		}
		else if (isValMeasureFormula(strForm) 
		|| CenMamCalculateDataGenericReportHelper.isPAIEmisionFunction(strForm))
		{
			strValFormat = CenMamCalculateDataGenericReportHelper.formatValueMeasurement(
				ldValue, strFormatFor, object);
		}
		
		// Null when the formula is neither a validation-code nor a measure or PAI emission
		// formula.
		return strValFormat;
	}

	/**
	 * Devuelve indicación de si el valor de la celda es un valor de una medida.
	 * Se indica mediante los atributo strForm > 1 atributos que sean _EVALUATOR_PARAMTER
	 * _EVALUATOR_COLUMN ó _EVALUATOR_ALARM .
	 * @params strFormula formula
	 */
	/**
	* Devuelve boolean.
	*
	* @param strFormula formulas que involucra algún valor de una medida 
	* (sin funciones intermedias)
	* @return boolean: True si es una medida
	 */
	private static boolean isValMeasureFormula(String strFormula) throws CenBusinessRuleException
	{
		boolean booReturn = false;
		
		//si contiene:
		if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorParameter()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorColumn()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorAlarm()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorCell()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorNumRow()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorNumCol()) >= 0)
		{
			// Any evaluator anywhere in the formula counts, even inside other functions.
			booReturn = true;
		}
		
		return booReturn;
	}

	/**
	 * Devuelve indicación de si el valor de la celda es un id de un validation code.
	 * Se indica mediante los atributo strForm _EVALUATOR_VALCODE.
	 */
	/**
	* Devuelve boolean.
	*
	* @param strFormula formula a validar.
	* @return boolean True si la fórmula empieza por el evaluador de validation code
	 */
	private static boolean isValCodeFormula(String strFormula) throws CenBusinessRuleException
	{
		boolean booReturn = false;
		
		//si empieza por:
		if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorValCode()) == 0)
		{
			booReturn = true;
		}
		
		return booReturn;
	}

	
	/**
	 * Se obtienen los valores corregidos y acumulados de las mediciones.
	 */
	/**
	* Devuelve void.
	*
	* @param adtDate Datos de las fecha final.
	* @param pMeasure Estructura con los datos de las medidas (formulas, etc) a tratar
	* @param pData Contiene los valores y medidas necesarias para el calculo
	* 		   del acumulado
	* @param bdiObject Contiene los datos de la columna a tratar.
	* @param vecPaiHour Informacion de la medidas PAI.
	* @param hashMeasurements Valores de las medidas y su validation code.
	* @param object Estructura de datos con los valores necesarios para el acceso a BD
	* @return void
	* @throws SQLException 
	*/
	private static void readDataForAverages(Date adtDate, CenmamMeasures pMeasure,
											CenBdiBdmEFFormData pData,
											CenBdiReportGenericValues bdiObject, List vecPaiHour,
											Hashtable hashMeasurements,
											CenMamBatchSessionObject object)
											throws CenBusinessRuleException, SQLException
											 {
		List vecListBadMea = null;
		List vecListGoodMea = null;
		long loNumPeriods = 0;
		Connection conn = null;
		String strExpr = null;
		List vecListMeasures = null;
		boolean booPai = false;

			// hashMeasurements here is the list table from buildHashListMea: measure id as Long,
			// then row date, then a Vector of measurements. It must hold an entry for pMeasure's
			// id.
			conn = object.getConnection();
			strExpr = bdiObject.getFunctionType();
			booPai = CenMamCalculateDataGenericReportHelper.isPaiFunction(strExpr);						
			//Si la medición tiene valores
			vecListMeasures = (Vector) ((Hashtable) hashMeasurements
				.get(new Long(pMeasure.getIdMeasure())))
				.get(adtDate);
			
			if (vecListMeasures != null)
			{
				// VALIDATION CODES
				if (_vecValAverage == null)
				{
					// The average, weighted and weighted-bad code lists follow the same static
					// first-use caching as _vecValCodes.
					_vecValAverage = CenMamValidationCodesHelper.getCvByIdProperty(new Long(
					CenMamSharedCV.getPropAverage()), conn);
				}
								
				//Se ha definido una función de media ponderada al calcular el acumulado
				if (CenBdiBdmEFFormulExprHelper.isMeasureInFunction(strExpr,
					CenBdiBdmEFShared.getEvaluatorAccumW(), pMeasure.getIdMeasure()))
				{
					//Validation Codes de los valores ponderados e incorrectos
					if (_vecValAccumWeigh == null)
					{
						// Good weighted values and bad values are read with separate code lists.
						// Only the good ones are stored as the measure list; the bad ones only add
						// to the period count.
						_vecValAccumWeigh = CenMamValidationCodesHelper.getCvByIdProperty(new Long(
						CenMamSharedCV.getPropAccumW()), conn);
					}
						
					if (_vecValAccWBad == null)
					{
						_vecValAccWBad = CenMamValidationCodesHelper.getCvByIdProperty(new Long(
						CenMamSharedCV.getPropAccumWBad()), conn);
					}
				
					//lectura de las mediciones correctas y ponderadas, así como de las incorrectas
					vecListGoodMea = CenMamCalculateDataGenericReportHelper
					.readMeasurementListValue(vecListMeasures, _vecValAccumWeigh, vecPaiHour,
					booPai);
					vecListBadMea = CenMamCalculateDataGenericReportHelper
					.readMeasurementListValue(vecListMeasures, _vecValAccWBad, vecPaiHour, booPai);
					
					//agregar las medida y las mediciones leídas
					Hashtable hashAux = pData.getListData();
					
					if (hashAux == null)
					{
						hashAux = new Hashtable(_INITIAL_SIZE);
					}
					
					hashAux.put(new Long(pMeasure.getIdMeasure()), vecListGoodMea);
					pData.setMeasureList(hashAux);
					
					if (pData.getNumPeriods() != null)
					{
						loNumPeriods = 0;
					}
					
					//Se añade el número de periodos :sumando las periodos correctos e incorrectos
					if (vecListGoodMea != null && vecListGoodMea.size() > 0)
					{
						loNumPeriods += vecListGoodMea.size();
					}
					
					if (vecListBadMea != null && vecListBadMea.size() > 0)
					{
						loNumPeriods += vecListBadMea.size();
					}
					
					Hashtable hashAuxPeriods = pData.getListPeriods();
					
					if (hashAuxPeriods == null)
					{
						hashAuxPeriods = new Hashtable(_INITIAL_SIZE);
					}
					
					if (loNumPeriods > 0)
					{
						hashAuxPeriods.put(new Long(pMeasure.getIdMeasure()), new Long(
							loNumPeriods));
						pData.setListPeriods(hashAuxPeriods);
						// With a weighted accumulation, the period count per measure is good plus
						// bad periods. For example, 5 plus 2 gives 7, and 0 plus 0 is stored as 1.
						// NumPeriods is set to -1 whenever this per-measure table is filled.
						pData.setNumPeriods(new Long(-1));
					}
					else
					{
						hashAuxPeriods.put(new Long(pMeasure.getIdMeasure()), new Long(1));
						pData.setListPeriods(hashAuxPeriods);
						pData.setNumPeriods(new Long(-1));
					}
				}
				else
				{
					if (strExpr.indexOf(CenBdiBdmEFShared.getReportQualityFunction()) > -1)
					{
						//lectura de las medidas correctas
						vecListGoodMea = CenMamCalculateDataGenericReportHelper
						.readMeasurementListValue(vecListMeasures, null, vecPaiHour, booPai);
					}
					else if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAverageNVal()) > -1)
					{	
						ArrayList vecNValConn = null;
						List vecParameters = null;
						vecParameters = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(
							strExpr, ",");
						
						vecNValConn = new ArrayList(2);
						vecNValConn.add(vecParameters.get(0));
						vecNValConn.add(object);

						
						vecListGoodMea = new Vector(_INITIAL_SIZE);
						
						// This branch reads the values from the database instead of from
						// vecListMeasures. It passes only the first element parsed with "," from
						// the formula, together with the session object.
						CenMamReadMeasurementHelper.readBDMValueList(vecListGoodMea, 
							new Long(pMeasure.getIdMeasure()), adtDate, 
							pMeasure.getPeriodicity(), pMeasure.getPeriodicityUnits(), 
							_vecValAverage, false, false, vecNValConn, conn);						
					}
					else
					{
						//lectura de las mediciones de la medida
						vecListGoodMea = CenMamCalculateDataGenericReportHelper
						.readMeasurementListValue(vecListMeasures, _vecValAverage, vecPaiHour,
						booPai);
					}

					//agregar las medida y las mediciones leídas
					Hashtable hashAux = pData.getListData();

					if (hashAux == null)
					{
						hashAux = new Hashtable(_INITIAL_SIZE);
					}

					hashAux.put(new Long(pMeasure.getIdMeasure()), vecListGoodMea);
					pData.setMeasureList(hashAux);

					// pData is new for each row, so the first measure with values sets the row's
					// period count and later measures keep it. The weighted branch and the
					// no-values branch overwrite it.
					if (pData.getNumPeriods() == null)
					{
						pData.setNumPeriods(
							new Long(CenMamMethodsAcqHelper.numberOfRealPeriods(
							pMeasure.getPeriodicity(), pMeasure.getPeriodicityUnits(), adtDate, 
							1, bdiObject.getPerColumn())));
					}
				}
			}
			else
			{
				// A measure with no list for this date forces NumPeriods to 1, replacing any count
				// an earlier measure of the row had set.
				pData.setNumPeriods(new Long(1));
			}
	}

	/**
	 * Carga todos los identificadores de las medidas definidas en las fórmulas
	 * leídas en las columnas.
	 */
	/**
	* Devuelve Hashtable.
	*
	* @param vecData Ficha en la que se guardarán todos los id de medidas a utilizar.
	* @param hashValueGroup Contiene todos los valores de las medidas de las agrupaciones.
	* @param hInforMeasure Información de todas la medidas
	* @param hDespl es una estructura que contiene todos las medidas definidas 
	*               	en la fórmula.
	* @param object contiene los datos necesarios para la conexión a BBDD.
	* @return Hashtable
	*/
	private static Hashtable readAllMeasurements(List vecData, Hashtable hashValueGroup,
												 Hashtable hInforMeasure, Hashtable hDespl,
												 CenMamBatchSessionObject object)
												 throws CenBusinessRuleException
	{
		Hashtable hashReturn = null;
		int nSize = 0;
		CenBdiReportGenericValues bdiReport = null;
		String strForm = null;
		List vecObjects = new Vector(_INITIAL_SIZE);
		List vecObjectsDes = new Vector(_INITIAL_SIZE);
		List vecObjectsGroup = new Vector(_INITIAL_SIZE);
		int iPer = 0;
		int iPerUnits = 0;
		Calendar calBegin = Calendar.getInstance();
		Calendar calEnd = Calendar.getInstance();
		nSize = vecData.size();

		for (int i = 0; i < nSize; i++)
		{
			//CARGAMOS LAS DEFINICIONES DE LAS COLUMNAS(TIPO BdiReport)
			bdiReport = (CenBdiReportGenericValues) vecData.get(i);
			// modifyPeriodicityReport changes each column before its range is computed, and the
			// later per-column processing sees that change.
			CenMamCalculateDataGenericReportHelper.modifyPeriodicityReport(bdiReport);
			//Se ajustan las fechas a principio del periodo en que se encuentran (por el cambio de la periodicidad)
			calBegin.setTime(bdiReport.getDateBegin());
			CenMamCalculateDateReportHelper.formatDateByPeriodicity(calBegin, bdiReport.getPerColumn());
			calEnd.setTime(CenMamMethodsAcqHelper.obtainDateByPeriods(bdiReport.getPerColumn(), 1, 
				bdiReport.getDateEnd(), null, true));
			
			strForm = bdiReport.getFunctionType();
			
			//solo se considera si no es la funcion de emision del PAI
			if (!CenMamCalculateDataGenericReportHelper.isPAIEmisionFunction(strForm))
			{
				// PAI emission columns add no measures to the preload.
				CenMamCalculateDataGenericReportHelper.readIdMeasuresForm(strForm, vecObjects, 
					vecObjectsDes, vecObjectsGroup, hDespl, calBegin, calEnd, i);
			}	
		}
		
		//intervalo = una hora (fecha fin)
		iPer = 1;
		// The same period and unit code are used for every column, whatever its periodicity.
		iPerUnits = 11;
		
		// vecData must not be empty. The range used for loading is rebuilt from the last column
		// alone, so every column's measures are read over the last column's dates and periodicity.
		calBegin.setTime(bdiReport.getDateBegin());
		CenMamCalculateDateReportHelper.formatDateByPeriodicity(calBegin, bdiReport.getPerColumn());
		calEnd.setTime(CenMamMethodsAcqHelper.obtainDateByPeriods(bdiReport.getPerColumn(), 1, 
			bdiReport.getDateEnd(), null, true));

		try
		{
			// When no direct measures exist, hashReturn stays null and is passed as null to the
			// displaced load and returned.
			if (vecObjects != null && vecObjects.size() > 0)
			{
				//medidas sin desplazamiento
				Log.getInstance().trace("Cargando las mediciones de las medidas no desplazadas");
					
				//Se carga todos los valores de todas las medidas para todo el intervalo de tiempo
				hashReturn = CenMamReadAllMeasurementHelper.loadAllMeasuresValues(calBegin, calEnd,
					iPer, iPerUnits, vecObjects, object.getConnection());
			}

			if (vecObjectsDes != null && vecObjectsDes.size() > 0)
			{
				//medidas desplazadas 
				Log.getInstance().trace("Cargando las mediciones de las medidas desplazadas");
				CenMamReadAllMeasurementHelper.loadAllMeasuresValuesDesp(calBegin, calEnd, iPer, 
					iPerUnits, vecObjectsDes, hashReturn, bdiReport.getPerColumn(), 
					object.getConnection());
			}
			
			//Medidas por propiedades de agrupación
			if (vecObjectsGroup != null && vecObjectsGroup.size() > 0)
			{
				//Carga de los CALCULOS DE AGRUPACIONES
				Log.getInstance().trace("Cargando las mediciones y cálculos de Agrupaciones");
				
				CenMamDataPropertyType oCenMamDataPropertyType = null;
				CenBdiGroupData pCenBdiGroupData = null;
				// The property type is taken from the first id of the first group only, and is
				// used for all groups.
				pCenBdiGroupData = (CenBdiGroupData) vecObjectsGroup.get(0);
				
				long idGroupMeasure = new Long((String) pCenBdiGroupData.getStrGroup().get(0)).longValue();
				oCenMamDataPropertyType = CenMamGroupMeasuresHelper.loadDataPropertyTypeGroup(
					idGroupMeasure, object.getConnection(), object.getResourceBundle());
				
				CenMamReportGroupHelper.loadAllMeasurementsGroup(hashValueGroup, vecObjectsGroup,
					hInforMeasure, oCenMamDataPropertyType, object.getConnection(), 
					object.getSession(), object.getResourceBundle(), false);
				
			}
		}
		catch (SQLException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}
		catch (GcqsQuerySystemException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}
		
		return hashReturn;
	}

	/**
	 * Crea un conjunto de datos necesarios para el acceso a BD y gestión 
	 * de la conexión.
	 * @return CenMamBatchSessionObject
	 * @throws SQLException
	 */
	private static CenMamBatchSessionObject createObjectSession() throws SQLException
	{
		Pool dbPool = null;
		ResourceBundle errorBundle = null;
		Session session = null;
		Connection conn = null;
		User user = null;
		Profile profile = null;
		Method method = null;
		Country country = null;
		Language language = null;
		CenMamBatchSessionObject batchSessionObject = null;
		
		// All settings are read from the _MEASURE_ADQ node. _PROFILE_ID holds the same key as
		// _USER_ID, so the profile id equals the configured user id.
		String strUserName = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_NAME);		
		String strLanguage = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _LANGUAGE_CODE);
		String strCountry = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _COUNTRY_CODE);
		String userId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_ID);	
		String profileId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE_ID);
		String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection(profileDB, "CenMamReadDataGenericReportHelper");
		// Auto-commit is off on this connection. The caller owns it and must return it to the pool
		// with the same profile and _MEASURE_ADQ.
		conn.setAutoCommit(false);

		user = new User();
		// Non-numeric user or profile ids throw NumberFormatException.
		user.setId(Long.parseLong(userId));
		user.setName(strUserName);

		country = new Country();
		country.setCountryCode(strCountry);

		language = new Language();
		language.setLanguageCode(strLanguage);

		profile = new Profile();
		profile.setId(Long.parseLong(profileId));

		method = new Method();
		method.setMethodName(_MEASURE_ADQ);
		session = new Session(user, country, language, profile, method);
		// Messages come from the bundle for the configured language and country.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle."
											   + "CenMamResourceBundle", 
											   new Locale(language.getLanguageCode(), country
												   .getCountryCode()));
		//creación del objeto
		batchSessionObject = new CenMamBatchSessionObject(conn, session, errorBundle);
		return batchSessionObject;
	}

	/** gestión de la caché */
	private static List _vecValCodesForm = null;

	/**
	 * These caches are static and shared by all calls, and are never cleared after their first
	 * load.
	 */
	private static List _vecValCodes = null;

	private static List _vecValAverage = null;

	private static List _vecValAccumWeigh = null;

	private static List _vecValAccWBad = null;

	/** Nombre del usuario. */
	private final static String _USER_NAME = "userName";

	/** Número de atributos que debe contener el vector del desplazamiento. */
	private final static int _SIZE_PARAM_DESPL = 7;

	/** Código del idioma del usuario. */
	private final static String _LANGUAGE_CODE = "languageCode";

	/** Código del país del usuario. */
	private final static String _COUNTRY_CODE = "countryCode";

	/** Identificador del usuario. */
	private final static String _USER_ID = "userId";
	
	/** Perfil de conexión a la BD. */
	private final static String _PROFILE = "dbProfile";

	/** Identificador de perfil. */
	private final static String _PROFILE_ID = "userId";
	
	/** Método. */
	private final static String _MEASURE_ADQ = "ocen.medioambiente.CenMamReportMeasurement";

	
	/** Código de error de SQL. */
	private final static int _ERROR_BUSSINES_CODE = -100;
	
	/** Mensaje de error. */
	private final static String _ERROR_SQL = "ErrorWhileExecutingSQL";
	
	/** Tamaño inicial. */
	private final static int _INITIAL_SIZE = 100;
	
	/**
	 * Only the first "+" or "-" in a date formula marks the shift sign; see generatePeriodColumn.
	 */
	private final static String _PLUS = "+";
	private final static String _MINUS = "-";
	
}
