/*
 * Finds the first accounting date reported by an external SIE interface and returns it both as the
 * raw yyyyMMdd text and as a Date. executeBusiness runs executeBusinessImpl, which calls
 * consultationFirstAccountingPeriod with the parameter map from getParametersDateSIE, converts the
 * first value with formatOcenDate and stores the result on the ExecuteObject. getResult hands that
 * stored object back, so it relies on executeBusiness having run first. An interface answer with
 * no data becomes a business rule error under the FechaContableError key.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenEmiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.servlets.CenEmiDateSieFirstAccPerRequestDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.CenEmiDateSieFirstAccPerResultDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiDateSieFirstAccPerResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CenEmiDateSIEService extends CenEmiStandardService {

	/**
	 * Error code and bundle key used by both missing-date errors raised here; the message text is
	 * looked up in the request's bundle.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	private static final String ERROR_DATE = "FechaContableError";
	public static final String _FECHA_OPERACION = "FECHA_OPERACION";
	public static final String _UNIDAD_OPERATIVA = "UNIDAD_OPERATIVA";
	public static final String _EMPRESA = "EMPRESA";
	
	/**
	 * Initial capacity of the parameter map, matching the three keys that getParametersDateSIE
	 * puts.
	 */
	private static final int _FIRST_ACCOUNTING_PER_MAP_SIZE = 3;
	
	public final static String SIE_DATE_FORMAT     = "yyyyMMdd";
	public final static String SIE_HOUR_FORMAT     = "HHmmssSSS";
	
	
	/**
	 * Start offsets into a yyyyMMdd string: year is chars 0-3, month 4-5, day 6-7; the month start
	 * doubles as the year end and the day start as the month end.
	 */
	public final static int SIE_YEAR_POS_INI       = 0;
	public final static int SIE_MONTH_POS_INI      = 4;
	public final static int SIE_DAY_POS_INI        = 6;


  protected void executeBusiness(ExecuteObject pObjExOb)
		  throws CenBusinessRuleException {
	  
    executeBusinessImpl(pObjExOb);
  }
  
	protected Result getResult(ExecuteObject pObjExOb)
					throws CenBusinessRuleException {

		ICenEmiDateSieFirstAccPerResult objResult = null;

		// Casts whatever executeBusinessImpl stored, which is a
		// CenEmiDateSieFirstAccPerResultDOMImpl when the business step succeeded.
		objResult = (ICenEmiDateSieFirstAccPerResult) pObjExOb.getBusinessObject();

		return objResult;
	}
	
	private void executeBusinessImpl(ExecuteObject pObjExOb)
			throws CenBusinessRuleException  {
		try {
			
			Log.getInstance().trace("BEGIN CenEmiDateSIEService");
			Date ldtDate = null;
			String strDateSie = null;
			
			
			List lAccountingPer = consultationFirstAccountingPeriod(pObjExOb);
			// An empty list here means the interface output was null, since a present but empty
			// data list already throws inside consultationFirstAccountingPeriod.
			if (lAccountingPer.isEmpty()) {
				throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, ERROR_DATE, pObjExOb.getBundleValue(ERROR_DATE));
			}
			 
			// Only the first entry is used; the list holds at most one.
			strDateSie = (String) lAccountingPer.get(0);
			
			// Null when the text is not exactly eight characters, leaving only the raw text
			// meaningful in the result.
			ldtDate = formatOcenDate(strDateSie);
			
			CenEmiDateSieFirstAccPerResultDOMImpl result = new CenEmiDateSieFirstAccPerResultDOMImpl();
			
			result.setFechaContableSie(strDateSie);
			result.setFechaContable(ldtDate);
			
			pObjExOb.setBusinessObject(result);
		} catch (InvalidRequest irq) {
			throw CenEmiTreatExceptions.getBusinessRuleException(irq, pObjExOb.getBundle());
		} catch (InvalidResult irs) {
			throw CenEmiTreatExceptions.getBusinessRuleException(irs, pObjExOb.getBundle());
		} catch (BusinessRuleException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, pObjExOb.getBundle());
		}
		finally {
			Log.getInstance().trace("END CenEmiDateSIEService");
		 }
	}
	
	private List consultationFirstAccountingPeriod(ExecuteObject executeObject)
			throws InvalidRequest, BusinessRuleException {

		Log.getInstance().trace("consultationFirstAccountingPeriod [init]");

		ArrayList output = null;
		ArrayList dataList = null;
		
		ArrayList dateList= new ArrayList();
		
		CenRqHeaderData rqHeader = new CenRqHeaderData(executeObject.getRequest(), executeObject.getConnection());

		
		// Calls the interface function named in shared configuration; the request is cast to the
		// concrete DOM type to read the company code.
		output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(rqHeader, 
				CenEmiShared.getSieDateOpenlinkFunction(), (HashMap) getParametersDateSIE((CenEmiDateSieFirstAccPerRequestDOMImpl)executeObject.getRequest()));

		if (output != null) {

			// The first element of the output is itself a list; its first value is taken as the
			// date text.
			dataList = (ArrayList) output.get(0);
			if (dataList == null || dataList.isEmpty()){
												
				String key = ERROR_DATE;
				String message = executeObject.getBundleValue(key);
				throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
			}
			
			
			dateList.add(dataList.get(0));
		}
		
		return dateList;
	}
	
	private Map getParametersDateSIE(CenEmiDateSieFirstAccPerRequestDOMImpl rqEmpresa) throws InvalidRequest, CenBusinessRuleException {

		HashMap paramTable = new HashMap(_FIRST_ACCOUNTING_PER_MAP_SIZE);
		
		paramTable.put(_EMPRESA, rqEmpresa.getCodEmpresa());
		// FECHA_OPERACION is today's date as yyyyMMdd, taken when the parameters are built.
		paramTable.put(_FECHA_OPERACION, 
				CenEmiDateHelper.convertDateToString(new java.sql.Date(new Date().getTime()), "yyyyMMdd"));
		
		paramTable.put(_UNIDAD_OPERATIVA, CenEmiShared.getSieDateOperativeUnit());

		return paramTable;
	}
  
  /**
   * Splits a yyyyMMdd string at fixed offsets and builds a Date through Calendar; any length other
   * than 8 gives null, and non-digit text makes Integer.parseInt throw NumberFormatException.
   */
  private static Date formatOcenDate(String strSieDate) {
    Date ldtDate      = null;
    Calendar cal    = Calendar.getInstance();
    int iYear       = 0;
    int iMonth      = 0;
    int iDay        = 0;
    
    if (strSieDate.length() == 8) {
    
    	ldtDate = new Date();
      
      iYear  = Integer.parseInt(strSieDate.substring(SIE_YEAR_POS_INI,SIE_MONTH_POS_INI));
      // Calendar months are zero-based, so the two month digits are reduced by one: 01 becomes 0,
      // 12 becomes 11.
      iMonth = Integer.parseInt(strSieDate.substring(SIE_MONTH_POS_INI,SIE_DAY_POS_INI)) - 1;
      iDay   = Integer.parseInt(strSieDate.substring(SIE_DAY_POS_INI)); 
      
      // set(year, month, day) keeps the hour, minute, second and millisecond of the current time
      // from getInstance, so the Date carries the clock time of the call.
      cal.set(iYear,iMonth,iDay);
      ldtDate = cal.getTime(); 
    }
    return ldtDate;
  }
	
}
