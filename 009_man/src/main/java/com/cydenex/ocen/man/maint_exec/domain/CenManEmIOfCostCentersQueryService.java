/*
 * Answers a cost-center query for a company and business unit. executeBusiness reads both values
 * from the request, fetches the raw reply through CenManEmIOfCostCentersQuery.getCostCenters, and
 * turns the reply into a result holding a list of cost centers. The reply must be a single string
 * whose first character is "0". After the two leading characters and the trailing phantom
 * characters are cut off, the rest is sliced into 80-character registers, each split into a
 * 10-character code and a 70-character description. The result is stored on the ExecuteObject and
 * later returned by getResult, so getResult relies on executeBusiness having run first.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmIofCostCentersQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofCostCentersQueryRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofCostCentersQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManEmIOfCostCentersQueryService extends CenManStandardService{

  
  /**
   * toString
   * @return String
   */
  @Override 
  public String toString(){
  	return ObjectAnalyzer.toString(this, false, true);
  }

	/**
	 * Shared static state, set only in executeBusinessImpl; testReturnedMessage logs through it,
	 * so the helpers must run after that assignment.
	 */
	private static Log _log = null;
	/**
	 * Index of the reply list inside the list returned by the query; also passed as the numeric
	 * argument when the SQL error message is formatted.
	 */
	private static final int _INPUT = 0;

	private static final String _ERROR_CALLING_OF 					= "ErrorCallingOF";
	private static final String _BUSINESS_ERROR     				= "ErrorBusinessRuleException";
	private static final String _INVALID_XML_FORMAT       = "InvalidXMLFormat";
	private static final String _BUSINESS_UNIT     				  = "BusinessUnit";

	private static final String _ZERO_EXPRESSION        = "0";

	// Field sizes of each cost center register returned by OF
	private static final int _COST_CENTER_CODE_SIZE                           = 10;
	private static final int _COST_CENTER_DESCRIPCION_SIZE                    = 70;
	/**
	 * 10 + 70 = 80 characters per register; the reply payload must be a positive multiple of this.
	 */
	private static final int _COST_CENTER_RETURNED_REGISTER_SIZE              = _COST_CENTER_CODE_SIZE + _COST_CENTER_DESCRIPCION_SIZE; 
 
	// Identifier of corruption returned data in business level
	private static final String _BAD_SIZE_INPUT_DATA  = "ErrorSizeInputData";
	private static final int _STRBUFF_INITIAL = 80;  // This value is inherit from 
                                                             // <code>_COST_CENTER_RETURNED_REGISTER_SIZE</code>

	
	
  /**
   * executeBusiness
   * @param object
   * @throws CenBusinessRuleException
   */
  @Override 
  protected void executeBusiness(ExecuteObject object) throws  CenBusinessRuleException{
  	executeBusinessImpl(object);
  }  



  /**
   * executeBusinessImpl
   * @param object
   * @throws CenBusinessRuleException
   */
	private static void executeBusinessImpl(ExecuteObject object) throws  CenBusinessRuleException{
		ICenmanEmIofCostCentersQueryRequest REQUEST = null;
		REQUEST = (ICenmanEmIofCostCentersQueryRequest)((ICenmanEmIofCostCentersQueryRequest)object.getRequest());
		String strCompany                           = "";
		String strBusinessUnit                      = "";
		List outputData                             = null;
		// Assigned before any helper runs, because testReturnedMessage writes traces through the
		// shared _log.
		_log = Log.getInstance();
		_log.trace("INIT interfase OF 2 (CORMAN0002)");

		try{
			ICenmanEmIofCostCentersQueryResult result = new CenmanEmIofCostCentersQueryResultDOMImpl();
			strCompany = REQUEST.getCompany();
			strBusinessUnit = REQUEST.getBusinessUnit();

			outputData=CenManEmIOfCostCentersQuery.getCostCenters(strCompany ,strBusinessUnit,object);
			processReturnData(outputData,result,object);

			// Validation runs only after the list is attached, so a missing mandatory field
			// surfaces as MissingMandatoryFieldException and goes to the XML branch below.
			result.validateMandatoryFields();
			object.setBusinessObject(result);
		}catch(CenBusinessRuleException e){
			// Business rule errors raised by the helpers pass through unchanged instead of being
			// rewrapped as XML or SQL errors.
			throw e;
		}catch(InvalidRequest e){
			// Request, result, value-format and mandatory-field problems share one handler, which
			// also rolls back the ExecuteObject.
			treatXmlFormatException(e,object);
		}catch(InvalidResult e){
			treatXmlFormatException(e,object);
		}catch(InvalidValueFormatException e){
			treatXmlFormatException(e,object);
		}catch(MissingMandatoryFieldException e){
			treatXmlFormatException(e,object);
		}catch(SQLException e){
			// Both database-level failures get the ErrorCallingOF message; unlike the XML branch,
			// no rollback is made here.
			treatSQLException(e);
		}catch(GcgcCorruptedRegisterException e){
			treatSQLException(e);
		}
		_log.trace("END interfase OF 2 (CORMAN0002)");
	}	

	/**
	 * Slices the checked reply into fixed 80-character registers and adds one cost center per
	 * register, in reply order. For a 240-character payload the loop runs 240 / 80 = 3 times,
	 * reading offsets 0-79, 80-159 and 160-239. The integer division is exact because
	 * testLengthOfReturnedStr has already rejected lengths that are not multiples of 80.
	 */
	private static void processReturnData(List outputData,ICenmanEmIofCostCentersQueryResult result,ExecuteObject object) throws CenBusinessRuleException,SQLException, GcgcCorruptedRegisterException, InvalidResult {
		int intNumberOfOutputData                                                     = 0;
		int intAccumulateSize                                                         = 0;
		String strTotalOutput                                                         = "";
		StringBuffer strRegister                                                      = null; 	
		ICenmanEmIofCostCentersQueryResult.ListCostCenters.CostCenter costCenter      = new ICenmanEmIofCostCentersQueryResult.ListCostCenters.CostCenter();
		ICenmanEmIofCostCentersQueryResult.ListCostCenters listCostCenters            = new ICenmanEmIofCostCentersQueryResult.ListCostCenters();
		

		strTotalOutput = testReturnedMessage(outputData,object);
		intNumberOfOutputData = strTotalOutput.length() / _COST_CENTER_RETURNED_REGISTER_SIZE;
		for (int i = 0; i < intNumberOfOutputData; i++) {
			strRegister = new StringBuffer(_STRBUFF_INITIAL);
			strRegister.append(strTotalOutput.substring(intAccumulateSize, intAccumulateSize+_COST_CENTER_RETURNED_REGISTER_SIZE));
			// Advances by the length just appended, which is always 80, keeping the next substring
			// aligned on a register boundary.
			intAccumulateSize += strRegister.length();
			costCenter = processTrame(strRegister.toString(),object);	
			listCostCenters.addCostCenter(costCenter);	
		}
		result.setListCostCenters(listCostCenters);
	}


	/**
	 * testReturnedMessage
	 * This method test that data returned by OF is correct and puts all
	 * returned info into a <code>java.lang.String</code> object 
	 * Be NOTE that  this method may throw a business exception if data
	 * is not correct
	 * 
	 * @param outputData
	 * @param object
	 * @return String
	 * @throws CenBusinessRuleException
	 */
	private static String testReturnedMessage(List outputData,ExecuteObject object) throws CenBusinessRuleException{
		int iNumPhantomChars   = 0;  // This chars are needed to remove from returned
		                             //info to retrieve the real data returned
		String strTotalOutput  = "";
		List alTemp            = null;
		int intNumberOfOutputData=0;
	
		// The element at _INPUT must be an ArrayList of reply strings; any other type fails this
		// cast with ClassCastException.
		alTemp = (ArrayList)outputData.get(_INPUT);
		intNumberOfOutputData = alTemp.size();
	
		// Zero reply strings and several reply strings are both rejected with the
		// ErrorBusinessRuleException message.
		if(intNumberOfOutputData != 1){
			String MESSAGE = object.getBundle().getString(_BUSINESS_ERROR);
			CenBusinessRuleException ex = new CenBusinessRuleException(-100,
						_BUSINESS_ERROR,
						MESSAGE);
			throw ex;
		}

		// At this point exactly one register has been returned
		strTotalOutput= (String)alTemp.get(0);		
		_log.trace("Recibida de OF: " + strTotalOutput + ", longitud: " + strTotalOutput.length());
		// The first character is a status flag: anything but "0" means the call failed, and the
		// whole trimmed reply becomes the exception message.
		if(!(strTotalOutput.substring(0,1)).equals(_ZERO_EXPRESSION))
			throw new CenBusinessRuleException(-100,
							   _ERROR_CALLING_OF,
							   strTotalOutput.trim());
		// Drops the status flag and the character after it. Example: with 3 phantom characters, a
		// reply of 2 + 80 + 3 = 85 characters leaves 83 after this step and 80 after the next,
		// that is, one register.
		strTotalOutput = strTotalOutput.substring(2);
		iNumPhantomChars = CenManShared.getNumPhantomCharsInterfaces();
		_log.trace("PhantomChars: " + iNumPhantomChars);
		// The phantom count comes from CenManShared and is cut from the end of the payload, not
		// from the start.
		strTotalOutput = strTotalOutput.substring(0,strTotalOutput.length()-iNumPhantomChars);
	
		testLengthOfReturnedStr(strTotalOutput,object);
	
		return strTotalOutput;
	}

	
	
	/**
	 * testLengthOfReturnedStr
	 * Test if in length from returned <code>java.lang.String</code> it is possible
	 * to get an integer number of registers 
	 * NOTE that  this method may throw a business exception if data
	 * is not correct
	 * 
	 * @param strTotalOutput
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	private static void testLengthOfReturnedStr(String strTotalOutput,ExecuteObject object) throws CenBusinessRuleException{
		// An empty payload is refused too, so a successful result always holds at least one cost
		// center. Example: 160 passes, while 150 fails since 150 % 80 = 70.
		if(strTotalOutput.length() ==0 || strTotalOutput.length() % _COST_CENTER_RETURNED_REGISTER_SIZE != 0 ){
			String MESSAGE = object.getBundle().getString(_BAD_SIZE_INPUT_DATA);
			CenBusinessRuleException ex = new CenBusinessRuleException(-100,
																 _BUSINESS_ERROR,
																 MESSAGE);
			throw ex;																							
		}
	}

	// Splits one returned register into code and description of a cost center
	private static ICenmanEmIofCostCentersQueryResult.ListCostCenters.CostCenter processTrame(String strTrame,ExecuteObject object) throws CenBusinessRuleException,SQLException,GcgcCorruptedRegisterException{
		ICenmanEmIofCostCentersQueryResult.ListCostCenters.CostCenter costCenter = new ICenmanEmIofCostCentersQueryResult.ListCostCenters.CostCenter();
		int intOffset = 0;
	
		try{
			// The code is characters 0-9 and the description is characters 10-79; both are kept
			// untrimmed, trailing spaces included.
			costCenter.setCode(strTrame.substring(intOffset,intOffset+_COST_CENTER_CODE_SIZE));
			intOffset += _COST_CENTER_CODE_SIZE;
			costCenter.setDescription(strTrame.substring(intOffset,intOffset+_COST_CENTER_DESCRIPCION_SIZE));
			intOffset += _COST_CENTER_DESCRIPCION_SIZE;
		}catch(InvalidResult e){
			// Setter rejections are routed to the XML handler, which rolls back the ExecuteObject.
			treatXmlFormatException(e,object);
		}
		return costCenter;
	}
	
	/**
	 * Builds the InvalidXMLFormat message from the request's bundle and rolls the ExecuteObject
	 * back before handing the exception on with code -100.
	 */
	private static void treatXmlFormatException(Exception e,ExecuteObject object) throws CenBusinessRuleException{
		String KEY_ERR				               = _INVALID_XML_FORMAT;
		String MESSAGE							       = object.getBundleValue(KEY_ERR);
		object.rollback();
		Exception_helper.convertToCenBusinessRuleException(
														e,
														-100,
														KEY_ERR,
														MESSAGE);
	}
	  
	// Use always that we have to treat a SQLException into a
	// Business Exception
	private static void treatSQLException(Exception e) throws CenBusinessRuleException {
		ResourceBundle bundle = null;
		
		// The bundle is chosen by the language and country codes held by
		// CenManEmInterfacesDataHelper, not by the request's bundle, so this handler needs no
		// ExecuteObject.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
																			new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
																								 CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String KEY_ERR				               = _ERROR_CALLING_OF;
		Object[] ARGS								       = {_BUSINESS_UNIT};
		// Formats the ErrorCallingOF text with _INPUT (0) and an argument array holding
		// "BusinessUnit".
		String MESSAGE							       = String_helper.format(bundle.getString(_ERROR_CALLING_OF),
																														new Integer(_INPUT),
																														ARGS);
		Exception_helper.convertToCenBusinessRuleException(
											e,
											-100,
											KEY_ERR,
											MESSAGE);
	}
	
	
  /**
   * getResult
   * @param object
   * @return Result
   * @throws CenBusinessRuleException
   */
  @Override 
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException{
  	// Casts the object stored by executeBusinessImpl back to the result interface.
  	ICenmanEmIofCostCentersQueryResult result = (ICenmanEmIofCostCentersQueryResult)object.getBusinessObject();
  	return result;
  }
  

}
