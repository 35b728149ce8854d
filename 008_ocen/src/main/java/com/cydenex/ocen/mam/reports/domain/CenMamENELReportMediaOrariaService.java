/*
 * Builds an hourly-average report for one plant group and one report date, returning it as the
 * service's business object. executeBusiness loads the validation codes into the static
 * _vecValCodes, then generateReport fills the result in a fixed order: the section characteristic,
 * one Measurement per configured parameter, then power and minimum technical data. Every
 * measurement read passes _vecValCodes, so it must be loaded before generateReport runs. Hour 0 of
 * a day is reported as hour 24, except for the single previous-day power value, which keeps hour
 * 0. Request, result, SQL and corrupted-register errors roll back and are rethrown as
 * CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.domain.CenMamInfoMeasurement;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamReadMeasurementHelper;
import com.cydenex.ocen.mam.reports.servlets.CenMamGetReportMediaOrariaResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamGetReportMediaOrariaRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamGetReportMediaOrariaResult;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CenMamENELReportMediaOrariaService extends CenMamStandardService {
	
	private static final int _INPUT = 0; //Input bundle parameter for properties. Just INPUT value is allowed for XML files.
	private static final int _ERROR_BUSSINES_CODE = -100; //Error code for the Business Rule Errors
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat"; // Invalid XML format
	private static final String _ERROR_SQL = "ErrorWhileExecutingSQL"; //Error while executing SQL
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister"; // Corrupted register
	private static final String _ERROR_CENMAM_UNIDADES_ABRV_METHOD = "value in CENMAM_UNIDADES_ABRV_METHOD not found";
	private static final String _ERROR_REPORT_CONFIG = "value in CENMAM_REPORT_CONFIG not found";
	private static final String _ERROR_XML = "InvalidRequestXMLFormat"; // Invalid request XML format
	private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem"; //Error of the query system
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable"; //Error at reading data from the table
	private static final String _REPORT_CONFIG_TABLE = "CENMAM_REPORT_CONFIG"; //Name of the table of Report Config
	private static final String _CENBDT_V_UNIDADES_ABRV = "CENBDT_V_UNIDADES_ABRV"; //Name of the table for getting the units
	private static final String _CENMAM_GET_REPORT_CONFIG_METHOD = "CENMAM_GET_REPORT_CONFIG_METHOD"; //query of getting the configuration of a report.
	private static final String _CENMAM_UNIDADES_ABRV_METHOD = "CENMAM_UNIDADES_ABRV_METHOD"; // query of getting the units abbreviations.
	
	/**
	 * Replaces hour 0 in reported values, and is also the number of hours passed to
	 * getInfPeriodAverage to find the start of the minimum technical data window.
	 */
	private static final int _HOURS_OF_DAY = 24;
	/**
	 * Initial capacity for the Vector and Hashtable in readMinimumTechData; it is only a sizing
	 * hint, and both collections grow past it.
	 */
	private static final int _INITIAL_SIZE = 25;
  
	public String toString(){
		return(ObjectAnalyzer.toString(this,false,true));
	}

	/**
	 * Framework hook; all the work is done by static methods, so the service keeps no instance
	 * state of its own.
	 */
	protected void executeBusiness(ExecuteObject pExecObj)throws CenBusinessRuleException{
		executeBusinessImpl(pExecObj);
	};
	
	/**
	 * Success path: build an empty result tree, fill it through generateReport, attach it to
	 * pExecObj so getResult can return it, then commit. A CenBusinessRuleException raised inside
	 * the try is not caught here, so it leaves without the rollback call made by the catch blocks
	 * below.
	 */
	private static void executeBusinessImpl(ExecuteObject pExecObj)throws CenBusinessRuleException{
		ICenMamGetReportMediaOrariaRequest vRIn = (ICenMamGetReportMediaOrariaRequest)(ICenMamGetReportMediaOrariaRequest)pExecObj.getRequest();
		try{
			ICenMamGetReportMediaOrariaRequest.Global.CenMamData vDataIn = vRIn.getGlobal().getCenMamData();
			ICenMamGetReportMediaOrariaResult vROut = new CenMamGetReportMediaOrariaResultDOMImpl();
			ICenMamGetReportMediaOrariaResult.Global vGlobal = new ICenMamGetReportMediaOrariaResult.Global();
			ICenMamGetReportMediaOrariaResult.Global.CenMamData vData = new ICenMamGetReportMediaOrariaResult.Global.CenMamData();
			// Must run before generateReport, because every readMeasurementListValue call below
			// filters with this list.
			_vecValCodes = getValidationCodes(pExecObj.getConnection());

			generateReport(vDataIn, vData, pExecObj);
			vGlobal.setCenMamData(vData);
			vROut.setGlobal(vGlobal);
			pExecObj.setBusinessObject(vROut);

			// Commit happens only after the business object is set, so a failure while building
			// the report never reaches it.
			pExecObj.commit();
			
		}catch(isf.servlets.InvalidRequest vErrorXML){
			String vIInvalidXMLFormat = _INVALID_XML_FORMAT;
			String vSMessage = String_helper.format(pExecObj.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
			pExecObj.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(vErrorXML,_ERROR_BUSSINES_CODE, vIInvalidXMLFormat,vSMessage);
		}catch(isf.servlets.InvalidResult vErrorXML){
			String vIInvalidXMLFormat = _INVALID_XML_FORMAT;
			String vSMessage = String_helper.format(pExecObj.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
			pExecObj.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(vErrorXML,_ERROR_BUSSINES_CODE, vIInvalidXMLFormat,vSMessage);
		}catch(SQLException vErrorSQL){
			String vIInvalidXMLFormat = _ERROR_SQL;
			String vSMessage = String_helper.format(pExecObj.getBundleValue(_ERROR_SQL),new Integer(_INPUT));
			pExecObj.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(vErrorSQL,_ERROR_BUSSINES_CODE, vIInvalidXMLFormat,vSMessage);
		}catch(GcgcCorruptedRegisterException vErrorIntegrity){
			String vIInvalidXMLFormat = _CORRUPTED_REGISTER;
			String vSMessage = String_helper.format(pExecObj.getBundleValue(_CORRUPTED_REGISTER),new Integer(_INPUT));
			pExecObj.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(vErrorIntegrity,_ERROR_BUSSINES_CODE,vIInvalidXMLFormat,vSMessage);
		}
	}

	/**
	 * Order matters: the section characteristic is set first, then the measurements, then power
	 * and minimum data, and each step appends to pGeneratedData.
	 */
	private static void generateReport (ICenMamGetReportMediaOrariaRequest.Global.CenMamData pData, ICenMamGetReportMediaOrariaResult.Global.CenMamData pGeneratedData, ExecuteObject pExecObj) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException {

		Date ldtDate = null;
		String lsIdGroup = null;
		long llIdSecInventario = 0;
		
		//Data from the request. --these are variables for readability
		Calendar cal = Calendar.getInstance();		
		cal.setTime(pData.getReportDate());
		// Shifts the report date forward one day, so a report for day D reads measurements with
		// the date D+1; the next line turns it into a java.sql.Date.
		cal.add(Calendar.DATE,1);
		ldtDate = new Date(cal.getTime().getTime());
		lsIdGroup = pData.getGroupId();
		llIdSecInventario = pData.getIdSecInventario();
		
		//Obtain the characteristic value
		String strSezione = getValueCharacteristic (llIdSecInventario,pExecObj);
		pGeneratedData.setSezione(strSezione);
		
		//Obtain the measure for this report.
		String lsReportId = CenMamShared.getMediaOrariaReportType();
		// Rows of the configuration for the media oraria report type; each row drives one
		// Measurement in setMeasurementData.
		List vReportConfig = getReportConfig(lsReportId, pExecObj);
		
		// Measurements are read with the shifted date D+1.
		setMeasurementData(vReportConfig, lsIdGroup, ldtDate, pGeneratedData, pExecObj);
		
		//Power data and minimun technology data
		Date dateBefore = new Date(pData.getReportDate().getTime());
		setPlantState(lsIdGroup, dateBefore, ldtDate, pGeneratedData, pExecObj);
	}
	
	protected Result getResult(ExecuteObject pExecObj)throws CenBusinessRuleException{
		Result vReturnObject = (Result)pExecObj.getBusinessObject();
		return vReturnObject;
	}
	
	/**
	 * Looks up the validation codes tied to the property id from CenMamSharedCV; the caller stores
	 * them in _vecValCodes.
	 */
	private static List getValidationCodes(Connection pConn)throws SQLException,CenBusinessRuleException{
		List vector = CenMamValidationCodesHelper.getCvByIdProperty
			(new Long(CenMamSharedCV.getCVMediaOrariaEnel()), pConn);
		return vector;
	}
	
	/**
	 * If the configured attribute type code is null or empty, id_tipo_resto stays 0 and the helper
	 * is still called with 0; a non-numeric code makes Long.parseLong throw NumberFormatException,
	 * which is unchecked and passes through every catch here.
	 */
	private static String getValueCharacteristic (long id_sec_inventario, ExecuteObject pExecObj) throws SQLException, CenBusinessRuleException {
		//This method will returned the value of the Characteristic associated with the
		// attribute type code specified (Gruppo of ENEL)
		String strCharacteristic = null;
		long id_tipo_resto = 0;

		//Code of the attribute type for the ENEL group.
		String strEmptyString = "";
		String strIdCharacteristic = CenMamShared.getRestTypeCodGrupoEnel();
		if(strIdCharacteristic != null && !strIdCharacteristic.equals(strEmptyString)){
			id_tipo_resto = Long.parseLong(strIdCharacteristic);
		}
		
		strCharacteristic = CenMamReportCalculationHelper.getValueCharacteristicInv(id_tipo_resto, id_sec_inventario, pExecObj);
		return strCharacteristic;
	}

	/**
	 * Runs the report-config query with the report id as its single parameter and returns the
	 * first element of the query result as the list of rows. setMeasurementData reads each row as
	 * Object[]: index 0 parameter id, 1 parameter name, 2 parameter group, 4 value-kind flag.
	 */
	private static List getReportConfig(String id_report, ExecuteObject pExecObj) throws CenBusinessRuleException{
		List lReturn = null;
		
		try{
			//read the data from the table.
			Object [][] obQueryValue = new Object[1][1];
			obQueryValue[0][0] = id_report;
	
			List vecQS = CenMamVerifications.callQuerySystem(obQueryValue,_CENMAM_GET_REPORT_CONFIG_METHOD,
					pExecObj.getSession().getUser().getName(),
					pExecObj.getSession().getLanguage().getLanguageCode(),
					pExecObj.getSession().getCountry().getCountryCode(),
					pExecObj.getSession().getUser().getId(),
					pExecObj.getSession().getProfile().getId(),
					pExecObj.getBundle(),pExecObj.getConnection());
			
			// A null query result is treated as a missing configuration and raised as a business
			// error keyed by the message constant itself.
			if(vecQS == null){
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_ERROR_REPORT_CONFIG, _ERROR_REPORT_CONFIG);
			}
			lReturn = (List)vecQS.get(0);
		}catch (isf.servlets.InvalidRequest vErrorXML){
			String vIInvalidXMLFormat = _ERROR_XML;
			String vSMessage = String_helper.format(pExecObj.getBundleValue(_ERROR_XML),new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(vErrorXML,_ERROR_BUSSINES_CODE, vIInvalidXMLFormat,vSMessage);
		}catch (SQLException e){
			String vIInvalidXMLFormat = _CANT_MAKE_ACTION_IN_TABLE;
			String vSMessage = String_helper.format(pExecObj.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_CENMAM_GET_REPORT_CONFIG_METHOD,_REPORT_CONFIG_TABLE);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,vIInvalidXMLFormat,vSMessage);
		}catch(GcqsQuerySystemException vErrorQS){
			String vIErrorQuerySystem = _ERROR_QUERY_SYSTEM;
			String vSMessage = pExecObj.getBundle().getString(_ERROR_QUERY_SYSTEM);
			throw Exception_helper.convertToCenBusinessRuleException(vErrorQS,_ERROR_BUSSINES_CODE, vIErrorQuerySystem, vSMessage);
		}
		return lReturn;
	}

	/**
	 * Returns a map from unit code to unit description built from the first two columns of each
	 * row. Rows with a repeated code overwrite the earlier entry, and a null row list yields an
	 * empty map.
	 */
	private static HashMap getUnitAbrv(ExecuteObject pExecObj) throws CenBusinessRuleException{
		Object[] record = null;
		List lReturn = null;
		HashMap hash = new HashMap(0);
		
		try{
			//read the data from the table.
			Object [][] obQueryValue = new Object[1][0];
		
			List vecQS = CenMamVerifications.callQuerySystem(obQueryValue,_CENMAM_UNIDADES_ABRV_METHOD,
					pExecObj.getSession().getUser().getName(),
					pExecObj.getSession().getLanguage().getLanguageCode(),
					pExecObj.getSession().getCountry().getCountryCode(),
					pExecObj.getSession().getUser().getId(),
					pExecObj.getSession().getProfile().getId(),
					pExecObj.getBundle(),pExecObj.getConnection());
			
			if(vecQS == null){
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_ERROR_CENMAM_UNIDADES_ABRV_METHOD, _ERROR_CENMAM_UNIDADES_ABRV_METHOD);
			}
			lReturn = (List)vecQS.get(0);
		}catch (isf.servlets.InvalidRequest vErrorXML){
			String vIInvalidXMLFormat = _ERROR_XML;
			String vSMessage = String_helper.format(pExecObj.getBundleValue(_ERROR_XML),new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(vErrorXML,_ERROR_BUSSINES_CODE, vIInvalidXMLFormat,vSMessage);
		}catch (SQLException e){
			String vIInvalidXMLFormat = _CANT_MAKE_ACTION_IN_TABLE;
			String vSMessage = String_helper.format(pExecObj.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_CENMAM_UNIDADES_ABRV_METHOD,_CENBDT_V_UNIDADES_ABRV);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,vIInvalidXMLFormat,vSMessage);
		}catch(GcqsQuerySystemException vErrorQS){
			String vIErrorQuerySystem = _ERROR_QUERY_SYSTEM;
			String vSMessage = pExecObj.getBundle().getString(_ERROR_QUERY_SYSTEM);
			throw Exception_helper.convertToCenBusinessRuleException(vErrorQS,_ERROR_BUSSINES_CODE, vIErrorQuerySystem, vSMessage);
		}
		
		// Each row is Object[]; both columns are cast to String, so the unit-code keys are strings
		// and callers must look up with a String.
		if(lReturn != null){
			Iterator iterator = lReturn.iterator();
			while(iterator.hasNext()){
				record = (Object[])(Object[]) iterator.next();
				String strCode = (String)record[0];
				String strDescription = (String)record[1];
				hash.put(strCode, strDescription);
			}
		}
		return hash;
	}
		
	/**
	 * Adds one Measurement to the result for every configuration row, in list order, even when no
	 * measure is found. In that case only parameter and group are set, with no config, unit or
	 * values.
	 */
	private static void setMeasurementData(List list, String id_group, Date measurementDateTs, ICenMamGetReportMediaOrariaResult.Global.CenMamData pGeneratedData, ExecuteObject executeObject) throws SQLException, InvalidResult, CenBusinessRuleException{
		Iterator iterator = null;
		Object [] record = null;
		String id_param_type = null;
		
		HashMap hUnit = getUnitAbrv(executeObject);
		
		ICenMamGetReportMediaOrariaResult.Global.CenMamData.Measurement mea = null;
		iterator =  list.iterator();
		while(iterator.hasNext()){
			record  = (Object[])(Object[]) iterator.next();
			mea = new ICenMamGetReportMediaOrariaResult.Global.CenMamData.Measurement();
			//set the parameter
			String strIdParameter = (String) record[0];
			String strParameter = (String) record[1];
			mea.setParameter(strParameter);
			//set parameter group
			String strParameterGroup = (String)record[2];
			mea.setParameterGroup(strParameterGroup);
			
			//check whether the raw value is reported instead of the corrected one
			boolean BOOVALUE = ((String)record[4]).equals(CenMamShared.getCteMeasurementValue());
			// Para el calculo de la media oraria se tiene que tomar el valor de la medida lectora y no la magnitud. Por eso se usa CTE_MEASUREMENT_VALUE.
			long id_measure = 0;
			
			//get the measurement for the given parameter and more things.
			String str_id_unit = null;
			String str_unit_description = null;
		
			//Get measure for parameter				
			try{
				if(BOOVALUE){
					id_param_type = CenMamShared.getParamTypeEmisionGross(); 
				}else{
					// Parameter type for the average/accumulate measurements is a list, that's why this is constructed 
					id_param_type = CenMamShared.getParamTypeEmision() + ", " + CenMamShared.getParamTypeEmisionInqui();
				}
				// The helper returns [measure id, unit id] as Longs; the unit id is turned into a
				// String so it matches the keys of hUnit.
				List lmeasure = CenMamReportCalculationHelper.getIdMeasureUnitParam(id_group, strIdParameter, id_param_type, executeObject);
				id_measure = ((Long) lmeasure.get(0)).longValue();
				str_id_unit = ((Long) lmeasure.get(1)).toString();
			}catch(CenBusinessRuleException e){
				id_measure = -1;
			}
			
			// Only positive ids count as found; both -1 from the catch and 0 skip value reading,
			// and config is set to 1 only here.
			if(id_measure > 0){ // if the measurement exists...
	
				mea.setConfig(1); //this is between values.

				// set the unit
				str_unit_description = (String)hUnit.get(str_id_unit);
				// A unit code missing from the map leaves the unit unset rather than failing.
				if(str_unit_description != null){
					mea.setUnit(str_unit_description);
				}
				
				//method for reading the value.
				List lMea = CenMamReadMeasurementHelper.readMeasurementListValue(new Long(id_measure), measurementDateTs, 1, CenMamShared.getDayPeriod(), _vecValCodes,executeObject.getConnection(),executeObject.getBundle());
				ICenMamGetReportMediaOrariaResult.Global.CenMamData.Measurement.Value value = null;
				if(lMea != null){ // if there is a value for the measurement.
					long SIZE = lMea.size();
					for(int i=0;i<SIZE;i++){
						CenBdiBdmEFFormDataMeasurements pData = (CenBdiBdmEFFormDataMeasurements)lMea.get(i);
						// Null entries are skipped, but a record whose selected value field is
						// null still adds a Value with null data.
						if(pData != null){ //one record is read
							Double dValue = null;
							value = new ICenMamGetReportMediaOrariaResult.Global.CenMamData.Measurement.Value();
							//GET DATA
							if(BOOVALUE){
								if(pData.getValue()!= null){
									dValue = pData.getValue();
								}
							}else{
								if(pData.getCorrValue() != null){
									dValue = pData.getCorrValue();
								}						
							}
							value.setData(dValue);
							//take the hour.
							Date meaDate = pData.getDateMeasurement();
							if(meaDate != null){
								Calendar cal = Calendar.getInstance();
								cal.setTime(new java.util.Date(meaDate.getTime()));
								// Example: a record at 13:00 gives hour 13, and one at 00:00 gives
								// hour 24 per the specification rule below; a record with no date
								// is added without an hour.
								int hour = cal.get(Calendar.HOUR_OF_DAY);
								//ENEL Specifications require to have 24 at the end of day.
								if(hour == 0){
									hour = _HOURS_OF_DAY;
								}
								value.setHour(hour);
							}
							//Add value to the measure.
							mea.addValue(value);
						}
					}//for
				}
			}
			//ADD measurement
			pGeneratedData.addMeasurement(mea);
		}
	}
	
	
	/**
	 * The group lookup returns the power measure id at index 0 and the minimum technical measure
	 * id at index 1.
	 */
	private static void setPlantState(String id_group, Date dateBefore, Date measurementDateTs, ICenMamGetReportMediaOrariaResult.Global.CenMamData pGeneratedData, ExecuteObject executeObject) throws SQLException, InvalidResult, CenBusinessRuleException{	
		List list = CenMamReportCalculationHelper.getIdMeasuresGroup(id_group, executeObject);
		long ID_POWER = ((Long)list.get(0)).longValue();
		long ID_MINIMUM_TEC = ((Long)list.get(1)).longValue();
		setPowerData(ID_POWER, dateBefore, measurementDateTs, pGeneratedData, executeObject);
		setMinimumTecData(ID_MINIMUM_TEC,measurementDateTs, pGeneratedData, executeObject);

	}
	
	/**
	 * Power uses only the corrected value. The previous-day hour-0 value is added first, so it
	 * comes before the hours of the shifted day in the Power list.
	 */
	private static void setPowerData(long id_power, Date dateBefore, Date measurementDateTs, ICenMamGetReportMediaOrariaResult.Global.CenMamData pGeneratedData, ExecuteObject executeObject) throws SQLException, InvalidResult, CenBusinessRuleException{	
		List lPower = CenMamReadMeasurementHelper.readMeasurementListValue(new Long(id_power), measurementDateTs, 1, CenMamShared.getDayPeriod(), _vecValCodes, executeObject.getConnection(), executeObject.getBundle());
		ICenMamGetReportMediaOrariaResult.Global.CenMamData.Power power = new ICenMamGetReportMediaOrariaResult.Global.CenMamData.Power();
		
		//power before
		setPowerBeforeData(id_power, dateBefore, power, executeObject);
		
		//power
		ICenMamGetReportMediaOrariaResult.Global.CenMamData.Power.Value value = null;
		if(lPower != null){ // if there is a value for the measurement.
			int SIZE = lPower.size();
			for(int i=0;i<SIZE;i++){
				CenBdiBdmEFFormDataMeasurements pData = (CenBdiBdmEFFormDataMeasurements)lPower.get(i);
				if(pData!= null){ //one record is read
					Double dValue = null;
					value = new ICenMamGetReportMediaOrariaResult.Global.CenMamData.Power.Value();
					//GET DATA
					if(pData.getCorrValue() != null){
						dValue = pData.getCorrValue();
					}						
					value.setData(dValue);
					//take the hour.
					Date meaDate = pData.getDateMeasurement();
					if(meaDate != null){
						Calendar cal = Calendar.getInstance();
						cal.setTime(new java.util.Date(meaDate.getTime()));
						int hour = cal.get(Calendar.HOUR_OF_DAY);
						//ENEL Specifications require to have 24 at the end of day.
						if(hour == 0){
							hour = _HOURS_OF_DAY;
						}
						value.setHour(hour);
					}
					//Add value to the measure.
					power.addValue(value);
				}
			}//for
		}
		//ADD power 
		pGeneratedData.setPower(power);
	}
	
	/**
	 * Reads the day for the unshifted report date and keeps only the first record whose hour is 0.
	 * It is stored with hour 0, not 24, so the Power list can hold both an hour 0 and an hour 24
	 * entry; if no such record exists, nothing is added.
	 */
	private static void setPowerBeforeData(long id_power, Date dateBefore, ICenMamGetReportMediaOrariaResult.Global.CenMamData.Power power, ExecuteObject executeObject) throws SQLException, InvalidResult, CenBusinessRuleException{	

		List lPowerBefore = CenMamReadMeasurementHelper.readMeasurementListValue(new Long(id_power), dateBefore, 1, CenMamShared.getDayPeriod(), _vecValCodes, executeObject.getConnection(), executeObject.getBundle());
		ICenMamGetReportMediaOrariaResult.Global.CenMamData.Power.Value value = null;
		
		if(lPowerBefore != null){ // if there is a value for the measurement.
			int SIZE = lPowerBefore.size();
			//take only the first record whose hour is 0
			boolean booReturn = false;
			// The flag stops the loop at the first hour-0 record; records with a null date are
			// skipped and never count as a match.
			for(int i=0;i<SIZE && !booReturn;i++){
				CenBdiBdmEFFormDataMeasurements pData = (CenBdiBdmEFFormDataMeasurements)lPowerBefore.get(i);
				if(pData!= null){ //one record is read
					Double dValue = null;
					value = new ICenMamGetReportMediaOrariaResult.Global.CenMamData.Power.Value();
					//GET DATA
					if(pData.getCorrValue() != null){
						dValue = pData.getCorrValue();
					}						
					
					//take the hour.
					Date meaDate = pData.getDateMeasurement();
					if(meaDate != null){
						Calendar cal = Calendar.getInstance();
						cal.setTime(new java.util.Date(meaDate.getTime()));
						int HOUR = cal.get(Calendar.HOUR_OF_DAY);
						// Data is set only on the matching record; Value objects built for other
						// hours are discarded.
						if(HOUR == 0){
							value.setHour(HOUR);
							value.setData(dValue);
							power.addValue(value);
							booReturn=true;
						}
					}
				}
			}//for
		}//if
	}
	
	/**
	 * Uses the normal day read first; the fallback runs only when it returns null, not when it
	 * returns an empty list.
	 */
	private static void setMinimumTecData(long id_minimum_tec, Date measurementDateTs, ICenMamGetReportMediaOrariaResult.Global.CenMamData pGeneratedData, ExecuteObject executeObject) throws SQLException, InvalidResult, CenBusinessRuleException{	
		List lMinimum = CenMamReadMeasurementHelper.readMeasurementListValue(new Long(id_minimum_tec), measurementDateTs, 1, CenMamShared.getDayPeriod(), _vecValCodes,executeObject.getConnection(),executeObject.getBundle());
		if (lMinimum == null){ 
			//TO OBTAIN THE HOURLY RECORD, WE NEED TO CALL readConstValue...
			lMinimum = readMinimumTechData(id_minimum_tec, measurementDateTs, executeObject); 
		}
		ICenMamGetReportMediaOrariaResult.Global.CenMamData.Minimum minimum = new ICenMamGetReportMediaOrariaResult.Global.CenMamData.Minimum();
		ICenMamGetReportMediaOrariaResult.Global.CenMamData.Minimum.Value value = null;
		if(lMinimum != null){ // if there is a value for the measurement.
			int SIZE = lMinimum.size();
			for(int i=0;i<SIZE;i++){
				CenBdiBdmEFFormDataMeasurements pData = (CenBdiBdmEFFormDataMeasurements)lMinimum.get(i);
				if(pData != null){ //one record is read
					Double dValue = null;
					value = new ICenMamGetReportMediaOrariaResult.Global.CenMamData.Minimum.Value();
					//GET DATA
					if(pData.getCorrValue() != null){
						dValue = pData.getCorrValue();
					}						
					value.setData(dValue);
					//take the hour.
					Date meaDate = pData.getDateMeasurement();
					if(meaDate != null){
						Calendar cal = Calendar.getInstance();
						cal.setTime(new java.util.Date(meaDate.getTime()));
						int hour = cal.get(Calendar.HOUR_OF_DAY);
						//ENEL Specifications require to have 24 at the end of day.
						if(hour == 0){
							hour = _HOURS_OF_DAY;
						}
						value.setHour(hour);
					}
					//Add value to the measure.
					minimum.addValue(value);
				}
			}//for
		}//if
			//ADD minimum 
		pGeneratedData.setMinimum(minimum);
	}
	
	/**
	 * Rebuilds the day's hourly minimum technical values. The window starts 24 hourly periods
	 * before measurementDateTs and ends at it, and readConstValue fills hashData keyed by
	 * Timestamp with CenMamInfoMeasurement entries. Each entry becomes a form-data record whose
	 * raw and corrected values are both the stored value.
	 */
	private static List readMinimumTechData(long id_minimum_tec, Date measurementDateTs, ExecuteObject pBundleObj) throws CenBusinessRuleException, SQLException{
		List vData = new Vector(_INITIAL_SIZE);
		Date dateIni = null;
		Timestamp dateAux = null;
		Calendar calAux = Calendar.getInstance();
		Hashtable hashData = new Hashtable(_INITIAL_SIZE);
		CenMamInfoMeasurement pInfo = null;
		CenBdiBdmEFFormDataMeasurements pData = null;
		
		//Get the start date. CTE Hours is 24 for getting h00 to h23.
		calAux = CenMamReadMeasurementHelper.getInfPeriodAverage(_HOURS_OF_DAY, CenMamShared.getPeriodicityHoraria(), measurementDateTs);
		dateIni = new Date(calAux.getTime().getTime());
		
		//Using the Read All method.
		CenMamReadAllMeasurementHelper.readConstValue (id_minimum_tec, dateIni, measurementDateTs, hashData, 1, Calendar.HOUR_OF_DAY, pBundleObj.getConnection());

		//Convert the hashData to the measurements expected.
		Enumeration enumValue = hashData.keys();
		// Hashtable key enumeration has no defined order, so the returned list, and the Minimum
		// values built from it, are not necessarily in hour order.
		while(enumValue.hasMoreElements()){
			pData = new CenBdiBdmEFFormDataMeasurements();
			dateAux = (Timestamp) enumValue.nextElement();
			pInfo = (CenMamInfoMeasurement)hashData.get(dateAux);
			pData.setValue(pInfo.getValue());
			pData.setCorrValue(pInfo.getValue());
			// java.sql.Date built from the millisecond value keeps the time of day, so
			// setMinimumTecData can still read HOUR_OF_DAY from it.
			pData.setDateMeasurement(new Date(dateAux.getTime()));
			pData.setIdValCode(pInfo.getValidationCode());
			vData.add(pData);
		}
		
		return vData;
	}
	
	/**
	 * One list for the whole class, replaced by every request in executeBusinessImpl and read by
	 * the measurement, power and minimum readers.
	 */
	private static List _vecValCodes = null;
}
