/*
 * Queries an external transport-category service for a company and system, and turns the
 * fixed-width text frame it returns into a transport list result. executeBusinessImpl fetches the
 * raw output and hands it to processReturnData. That method checks the status character, strips
 * the two-character header and cuts the rest into 102-character records, each parsed by
 * processTrame into one Transport. Errors become CenBusinessRuleException with code -100: size
 * errors through launchException, format errors through treatXmlFormatException (which also rolls
 * back) and database errors through treatSQLException. The finished result is stored on the
 * ExecuteObject, where getResult reads it back.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmITmsTransportCategoryQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmITmsTransportCategoryQueryRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmITmsTransportCategoryQueryResult;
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

/**
 * TMS Transport Category Query
 *
 */
public class CenManEmITmsTransportCategoryQueryService extends
		CenManStandardService {

	/**
	 * Builds a text dump of this instance through ObjectAnalyzer; the two flags are passed through
	 * as they stand.
	 */
	public String toString() {

		return ObjectAnalyzer.toString(this, false, true);
	}

	//
	// ATTRIBUTES
	//

	private static Log _log = null;

	/**
	 * Zero, used as the index of the first list element, as the start offset of a record and as
	 * the integer argument given to String_helper.format.
	 */
	private static final int _INPUT = 0;

	//
	// EXCEPTIONS
	//
	private static final int _ERROR_BUSSINES_CODE = -100;

	//
	// INVALID REQUEST FOR XML
	//

	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Argument placed into the ErrorCallingTMS message when a database error is reported.
	 */
	private static final String _BUSINESS_UNIT = "BusinessUnit";

	/**
	 * Widths used by processTrame to step through one 102-character record: the offsets give code
	 * at 0-8, separator at 9, description at 10-78, separator at 79, price at 80-98 and measure
	 * unit at 99-101.
	 */
	private static final int _TRANSPORT_CATEGORY_CODE_SIZE = 10;
	private static final int _TRANSPORT_CATEGORY_DESC_SIZE = 70;
	private static final int _UNIT_PRICE_DESC_SIZE = 19;
	private static final int _MESURE_UNIT_SIZE = 3;

	/**
	 * Bundle key raised when the frame is absent, empty, or not a whole positive number of
	 * records.
	 */
	private static final String _BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";

	/**
	 * Bundle key used both for a frame with a non-zero status and for database errors.
	 */
	private static final String _ERROR_CALLING_TMS = "ErrorCallingTMS";

	private static final int _ERROR_CODE_TMS_SIZE = 4;

	//
	// BUSINESS METHODS
	//	
	
	/**
	 * Execute business
	 * @throws CenBusinessRuleException
	 *             Throws when a business exception occurs
	 */
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		// All business work is done in the static implementation below.
		executeBusinessImpl(object);

	}

	/**
	 * Execute method that inquiries TMS for business unit.
	 * 
	 * @param object
	 *            Container with the CenManEmITmsTransportCategoryQuery class
	 * @throws CenBusinessRuleException
	 * 
	 */
	private static void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {

		// The request supplies the company and system that select which transport categories are
		// returned.
		ICenManEmITmsTransportCategoryQueryRequest REQUEST = (ICenManEmITmsTransportCategoryQueryRequest) (ICenManEmITmsTransportCategoryQueryRequest) object
				.getRequest();

		String strCompany = "";
		String sSystem = "";
		ICenManEmITmsTransportCategoryQueryResult result = null;
		List outputData = null;

		// The static logger is refreshed on every call and is then used by every helper of this
		// class.
		_log = Log.getInstance();
		_log.trace("INIT interfase TMS 1");

		try {
			result = new CenManEmITmsTransportCategoryQueryResultDOMImpl();

			strCompany = REQUEST.getCompany();
			sSystem = REQUEST.getSystem();
			_log.trace("interfase TMS 1 trama enviada:--"+strCompany+sSystem+"--");
			// The result is a list whose first element is itself a list holding the raw frame
			// string; null here means nothing came back.
			outputData = CenManEmITmsTransportCategoryQuery
					.getBusinessUnitByCompany(strCompany, sSystem, object);
			if (outputData != null) {
				result = processReturnData(outputData, object);
				// launchException always throws, so validateMandatoryFields is never reached with
				// a null result.
				if (result == null) {
					launchException(_BAD_SIZE_INPUT_DATA);
				}
				// Checks the built result before it is stored; a missing field surfaces as
				// MissingMandatoryFieldException and is handled below.
				result.validateMandatoryFields();
			} else {
				launchException(_BAD_SIZE_INPUT_DATA);
			}

			// The stored object is what getResult hands back to the framework.
			object.setBusinessObject(result);

		} catch (CenBusinessRuleException e) {

			// Rethrown unchanged so business errors raised by the helpers are not rewrapped as
			// format errors.
			throw e;

		} catch (InvalidRequest e) {

			treatXmlFormatException(e, object);

		} catch (InvalidResult e) {

			treatXmlFormatException(e, object);

		} catch (InvalidValueFormatException e) {

			treatXmlFormatException(e, object);

		} catch (MissingMandatoryFieldException e) {

			treatXmlFormatException(e, object);

		} catch (SQLException e) {
			// Database failures are reported with the ErrorCallingTMS message, naming the business
			// unit.
			treatSQLException(e);

		} catch (GcgcCorruptedRegisterException e) {
			treatSQLException(e);
		}
		_log.trace("END interfase TMS 1");
	}

	/**
	 * Process to add data return results
	 * 
	 * @param outputData
	 *            Contains the returning values
	 * @param object
	 * @return the result with the transport list, or null when no frame was received
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 * @throws SQLException
	 */
	private static ICenManEmITmsTransportCategoryQueryResult processReturnData(
			List outputData, ExecuteObject object)
			throws CenBusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {

		String strTrame = "";
		List alTemp = null;

		ICenManEmITmsTransportCategoryQueryResult res = null;
		ICenManEmITmsTransportCategoryQueryResult.TransportList tList = null;
		ICenManEmITmsTransportCategoryQueryResult.TransportList.Transport tTran = null;

		try {
			// Length of one record; it equals the sum of the field layout walked in processTrame.
			int SIZE = 102;

			String sMeasure = "";

			res = new CenManEmITmsTransportCategoryQueryResultDOMImpl();
			tList = new ICenManEmITmsTransportCategoryQueryResult.TransportList();
			tTran = new ICenManEmITmsTransportCategoryQueryResult.TransportList.Transport();
			
			// Element 0 of the output is itself a list; its element 0 holds the frame.
			alTemp = (ArrayList) outputData.get(_INPUT);

			if (alTemp.size() > 0) {
				strTrame = (String) alTemp.get(_INPUT);
				_log.trace("interfase TMS 1 longitud trama recibida:--"+strTrame.length()+"--");
				_log.trace("interfase TMS 1 trama recibida:--"+strTrame+"--");
				// A first character of "0" marks a successful call; any other value means the
				// frame carries error text instead of records.
				if (strTrame.substring(_INPUT, _INPUT + 1).equals("0")) {
					//Se hace la substraccion por el numero de caracteres fantasma al tamaño real de la trama.
					strTrame=strTrame.substring(2);
					_log.trace("interfase TMS 1 trama recibida sin control de error:--"+strTrame+"--");

					_log.trace("interfase TMS 1 caracteres fantasma:--"+CenManShared.getNumPhantomCharsInterfaces()+"--");
					// Phantom characters are excluded before counting records: with 2 phantom
					// characters and 206 characters left after the header, (206-2)/102 gives 2
					// records with remainder 0.
					int recordNumber=(strTrame.length()-CenManShared.getNumPhantomCharsInterfaces())/SIZE;
					int modulus =(strTrame.length()-CenManShared.getNumPhantomCharsInterfaces())%SIZE;
					_log.trace("interfase TMS 1 modulus:--"+modulus+"--");
					_log.trace("interfase TMS 1 recordNumber:--"+recordNumber+"--");
					
					// A remainder, or zero records, means the frame is malformed, so no record is
					// parsed.
					if (modulus == 0 && recordNumber>0) {
						for (int i=0;i<recordNumber;i++){
						// Records are cut from the start of the frame, so the phantom characters
						// at its end are never read.
						String sRecord = strTrame.substring((i*SIZE),(i*SIZE)+SIZE);
						
						tTran=processTrame(sRecord, object);
						tList.addTransport(tTran);
						
						_log.trace("TMS 1: Contenido Registro: " +i+ "º :"+sRecord);
						}

						res.setTransportList(tList);

					} else {
						launchException(_BAD_SIZE_INPUT_DATA);
					}
				} else {

					// For an error frame, its trimmed text, status character included, is carried
					// as the exception detail.
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
							_ERROR_CALLING_TMS, strTrame.trim());
				}

			} else {
				// An empty inner list yields null, which the caller treats as a size error.
				return null;
			}

		} catch (InvalidResult e) {
			treatXmlFormatException(e, object);
		}

		return res;
	}
	
	/**
	 * Parses one 102-character record into a Transport, trimming each text field; the price text
	 * must parse as a number, so "25000" becomes 2.5 after the division below.
	 */
	private static ICenManEmITmsTransportCategoryQueryResult.TransportList.Transport processTrame(
			String strTrame, ExecuteObject object)
			throws CenBusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {
		
		ICenManEmITmsTransportCategoryQueryResult.TransportList.Transport result=
			new ICenManEmITmsTransportCategoryQueryResult.TransportList.Transport();
		
		try {
		
			// The price is sent with four implied decimal places.
			final long DECIMALDIVISOR=10000;
		
			int start = _INPUT;
			int offset = _INPUT;
			
			// Each field is followed by one separator character that is skipped
			offset = start + _TRANSPORT_CATEGORY_CODE_SIZE-1;
			// With start at 0 the code is characters 0 to 8; character 9 is the separator.
			result
			.setTransportCategory(strTrame.substring(
					start, offset).trim());

			start = offset+1;
			// The description spans characters 10 to 78, and character 79 is skipped as the next
			// start.
			offset = offset
					+ _TRANSPORT_CATEGORY_DESC_SIZE;
			result
					.setTCDescription(strTrame.substring(start,
							offset).trim());

			start = offset+1;
			// offset becomes 99, so the price is read from characters 80 to 98.
			offset = offset
					+ _UNIT_PRICE_DESC_SIZE+1;
			// A blank or non-numeric price raises NumberFormatException out of this parse.
			double dValue=new Double(strTrame
					.substring(start, offset).trim());
			
			dValue=dValue/DECIMALDIVISOR;
			
			result.setUnitPrice(new Double(dValue));
			
			// No separator follows the price, so the unit starts where the price ends and takes
			// characters 99 to 101.
			start = offset;
			offset = start
					+ _MESURE_UNIT_SIZE;
			result.setUnitMeasure(strTrame.substring(start,
					offset).trim());
			
		} catch (InvalidResult e) {
			treatXmlFormatException(e, object);
		}
		
	    
		return result;												

	}

	/**
	 * treat the XML format exception
	 * 
	 * @param e
	 *            exception to treat
	 * @throws CenBusinessRuleException
	 * @param object
	 *            user request
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object)
			throws CenBusinessRuleException {

		String KEY_ERR = _INVALID_XML_FORMAT;
		// The message comes from the request's own bundle, unlike the other helpers, which load
		// the shared bundle for the interface locale.
		String MESSAGE = object.getBundleValue(KEY_ERR);

		// The request's work is rolled back before the error is converted.
		object.rollback();

		// Converts the error using code -100 and the InvalidXMLFormat key.
		Exception_helper.convertToCenBusinessRuleException(e,
				_ERROR_BUSSINES_CODE, KEY_ERR, MESSAGE);
	}

	/**
	 * treat the SQL format exception
	 * 
	 * @param e
	 *            exception to treat
	 * @throws CenBusinessRuleException
	 */
	private static void treatSQLException(Exception e)
			throws CenBusinessRuleException {
		ResourceBundle bundle = null;

		// The locale is built from the language and country codes held by
		// CenManEmInterfacesDataHelper.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));

		String KEY_ERR = _ERROR_CALLING_TMS;
		Object[] ARGS = { _BUSINESS_UNIT };
		// Formats the ErrorCallingTMS text with BusinessUnit as its argument; no rollback is done
		// on this path.
		String MESSAGE = String_helper.format(bundle.getString(_ERROR_CALLING_TMS),
				new Integer(_INPUT), ARGS);

		Exception_helper.convertToCenBusinessRuleException(e,
				_ERROR_BUSSINES_CODE, KEY_ERR, MESSAGE);
	}

	/**
	 * launch exception
	 * 
	 * @throws CenBusinessRuleException
	 */
	private static void launchException(String strKey)
			throws CenBusinessRuleException {
		ResourceBundle bundle = null;

		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));

		// Message for the given key, formatted with no extra arguments.
		String MESSAGE = String_helper.format(bundle.getString(strKey),
				new Integer(_INPUT));

		CenBusinessRuleException e = new CenBusinessRuleException(
				_ERROR_BUSSINES_CODE, strKey, MESSAGE);
		// Always throws; callers rely on this to stop processing.
		throw e;

	}

	/**
	 * 
	 * @param object
	 * @return result
	 * @throws CenBusinessRuleException
	 */
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		ICenManEmITmsTransportCategoryQueryResult result = null;

		// Reads back the object stored by executeBusinessImpl; the cast assumes it is this query's
		// result type.
		result = (ICenManEmITmsTransportCategoryQueryResult) object
				.getBusinessObject();

		return result;

	}

}
