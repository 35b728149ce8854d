package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiSetMultTechChrtcsValuesRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * CenBdiMultTechChrtcsValuesData - Data object that represents customer values for a specific technical 
 *                          characteristic and inventory item. 
 */
public class CenBdiMultTechChrtcsValuesData {

	/** 
	 * This is a code that identifies an installed equipment item based on the customer's
	 * commercial product and a specific product serial number. It is the equipment associated
	 * with a specific subscriber.
	 */
	private String _szInventoryCode = null;

	/**
	 * null indicator for InventoryCode
	 */
	private boolean _bInventoryCodeNull = true;

	/** 
	 * Unique identifier for a specific occurrence or item of a specific 
	 * technical characteristic 
	 */
	private long _lTechCharactValueId = 0;

	/**
	 * null indicator for TechCharactValueId
	 */
	private boolean _bTechCharactValueIdNull = true;
	
	/** 
	 * This is a unique identifier of the installed equipment.
	 */
	private long _lInventoryId = 0;

	/**
	 * null indicator for InventoryId
	 */
	private boolean _bInventoryIdNull = true;
	
	/** 
	 * Unique numeric value that identifies the service execution. 
	 */
	private long _lRestTypeId = 0;

	/**
	 * null indicator for RestTypeId
	 */
	private boolean _bRestTypeIdNull = true;
	
	/** 
	 * This is the field used for the optimistic lock feature. The value of this field
	 * is incremented each time its record is updated.
	 */
	private long _lOptimistLock = 0;

	/**
	 * null indicator for OptimistLock
	 */
	private boolean _bOptimistLockNull = true;
	
	/** 
	 * Sequence number that indicates, for a specific technical characteristic 
	 * (for example, a specific password), the position of the actual field 
	 * value in the list of values 
	 */
	private long _lCenCharactNumber = 0;

	/**
	 * null indicator for CenCharactNumber
	 */
	private boolean _bCenCharactNumberNull = true;
	
	/** 
	 * Start date and time of a service execution.
	 */	
	private Timestamp _dtFecHorIni;

	/**
	 * null indicator for FecHorIni
	 */
	private boolean _bFecHorIniNull = true;
	
	/**
	 * When processing several values for the same kind of technical characteristic,
	 * it indicates the number of occurrencies for any technical characteristic that 
	 * are to be processed withn the same service execution (request). This attribute is
	 * obtained internally and does not have to be sent.
	 */
	private long _lMultipleNumber = 0;

	/**
	 * null indicator for MultipleNumber
	 */
	private boolean _bMultipleNumberNull = true;	
	
	/**
	 * List of values to assign to a technical characteristic
	 */
	private ArrayList _lstValueList = null;

	/**
	 * null indicator for ValueList
	 */
	private boolean _bValueListNull = true;

    /** Bundle's file name */
  	private static final String _szBundleClassName = 
  		"com.cydenex.ocen.util.bundle.CenBdiResourceBundle"; 
  	
    /** Error message */
    private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";
	
	/**
	 * Builds a blank Data object
	 */
	public CenBdiMultTechChrtcsValuesData() {
	}
	
	/**
	 * Builds a Data object as a helper for updating a set of values for a technical 
	 * characteristic given in XML format
	 * @param rqInput The object with the input data
	 * @param stHeader The object with the header data
	 */
	public CenBdiMultTechChrtcsValuesData(
		ICenBdiSetMultTechChrtcsValuesRequest.MultTechCharData rqInput, 
		CenRqHeaderData stHeader) 
		throws InvalidRequest, CenBusinessRuleException {
		
		ICenBdiSetMultTechChrtcsValuesRequest.MultTechCharData.MultTechCharHeader 	rqTechCharHeader = null;
		ICenBdiSetMultTechChrtcsValuesRequest.MultTechCharData.MultTechCharValuesList.TechCharValueData rqTempValuesData = null;
		int 	iValuesCounter = 0;
		String[] szTempValues = null;

		rqTechCharHeader = rqInput.getMultTechCharHeader();
		iValuesCounter = rqInput.getMultTechCharValuesListCount();
		// The array is sized from the request count. A count of 0 adds no values, and the value
		// list stays flagged as null.
		szTempValues = new String[iValuesCounter];
		try {
			// TechCharactValueId and CenCharactNumber are optional. When absent, their null flags
			// stay true and their values stay 0.
			if (rqTechCharHeader.getTechCharactValueId() != null) {
				setTechCharactValueId(rqTechCharHeader.getTechCharactValueId());
			}
			setInventoryCode(rqTechCharHeader.getInventoryCode());
			setInventoryId(rqTechCharHeader.getInventoryId());
			setRestTypeId(rqTechCharHeader.getRestTypeId());
			if (rqTechCharHeader.getCenCharactNumber() != null) {
				setCenCharactNumber(rqTechCharHeader.getCenCharactNumber());
			}
			setOptimistLock(rqTechCharHeader.getOptimistLock());
			// A missing start time makes this line throw, which is reported as an invalid XML
			// format. The copy is built from getTime(), so only millisecond precision is kept.
			setFecHorIni(new Timestamp(rqTechCharHeader.getFecHorIni().getTime()));
			for (int iValuesIndex = 0; iValuesIndex < iValuesCounter; iValuesIndex++){
				rqTempValuesData = rqInput.getMultTechCharValuesList(iValuesIndex).getTechCharValueData();
				// Each value is placed by its 1-based TechCharValueOrder, so orders must lie in
				// 1..count. Orders 3,1,2 fill slots 2,0,1. An order of 0 or above the count throws
				// an index exception, which the Throwable handler turns into a business rule
				// exception. A repeated order overwrites the earlier value and leaves another slot
				// null.
				szTempValues[(int)rqTempValuesData.getTechCharValueOrder() - 1] = rqTempValuesData.getTechCharValue();
			}
			// The second pass adds values in ascending order. A slot left null is skipped by
			// setValue, so the list and MultipleNumber can end up shorter than the request count.
			for (int iValuesIndex = 0; iValuesIndex < iValuesCounter; iValuesIndex++){
				setValue(szTempValues[iValuesIndex]);
			}
		}
		catch (InvalidRequest e) {
			throw e;
		}
		catch (Throwable e) {
			// Any other failure is logged and converted with code -100. The message is read from
			// the resource bundle using the header's language and country.
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQUEST_XML_FORMAT,
				ResourceBundle.getBundle(_szBundleClassName,
				new Locale(stHeader.getLanguage().getLanguageCode(),
				stHeader.getCountry().getCountryCode())).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		}
		
	}
	
	/**
	 * Set method for Inventory Code.
	 * @param szData Data element.
	 */
	public void setInventoryCode (String szData) {
		// A null argument is ignored, so the previous value and flag are kept. Use
		// initInventoryCode to clear the field.
		if (szData != null) {
			_szInventoryCode = szData;
			_bInventoryCodeNull = false;
		}
	}
	
	/**
	 * Set method for TechCharactValueId.
	 * @param lData Data element.
	 */
	public void setTechCharactValueId (long lData) {
		_lTechCharactValueId = lData;
		_bTechCharactValueIdNull = false;
	}
	
	/**
	 * Set method for InventoryId.
	 * @param lData Data element.
	 */
	public void setInventoryId (long lData) {
		_lInventoryId = lData;
		_bInventoryIdNull = false;
	}
	
	/**
	 * Set method for RestTypeId.
	 * @param lData Data element.
	 */
	public void setRestTypeId (long lData) {
		_lRestTypeId = lData;
		_bRestTypeIdNull = false;
	}
	
	/**
	 * Set method for OptimistLock.
	 * @param lData Data element.
	 */
	public void setOptimistLock (long lData) {
		_lOptimistLock = lData;
		_bOptimistLockNull = false;
	}
	
	/**
	 * Set method for CenCharactNumber.
	 * @param lData Data element.
	 */
	public void setCenCharactNumber (long lData) {
		_lCenCharactNumber = lData;
		_bCenCharactNumberNull = false;
	}
	
	/**
	 * Set method for FecHorIni.
	 * @param dtData Data element.
	 */
	public void setFecHorIni (Timestamp dtData) {
		// A null argument is ignored, so the previous value and flag are kept. Use initFecHorIni
		// to clear the field.
		if (dtData != null) {
			_dtFecHorIni = dtData;
			_bFecHorIniNull = false;
		}
	}
	
	/**
	 * Set method for Multiple Number.
	 * @param lData Data element.
	 */
	private void setMultipleNumber (long lData) {
		_lMultipleNumber = lData;
		_bMultipleNumberNull = false;
	}
	
	/**
	 * Add method for elements to the list of values for Technical Characteristics.
	 * @param szData Data element.
	 */
	public void setValue (String szData) {
		if (szData != null) {
			// The list is created on the first non-null value, so the flag and the list stay in
			// step.
			if (_bValueListNull) {
				_lstValueList = new ArrayList();
			}
			_lstValueList.add (szData);
			_bValueListNull = false;
			// MultipleNumber always equals the list size after an add; three values give 3.
			setMultipleNumber(_lstValueList.size());
		}
	}
	
	/**
	 * Obtains Inventory Code
	 * @return Inventory Code
	 */
	public String getInventoryCode () {
		return _szInventoryCode;
	}
	
	/**
	 * Obtains Technical Characteristic Value Code
	 * @return Technical Characteristic Value Code
	 */
	public long getTechCharactValueId () {
		// The getters return 0 for an unset field. Check the matching IsNull flag to tell an unset
		// field from a real 0.
		return _lTechCharactValueId;	
	}
	
	/**
	 * Obtains Inventory Id
	 * @return Inventory Id
	 */
	public long getInventoryId () {
		return _lInventoryId;
	}
	
	/**
	 * Obtains Rest Type Id
	 * @return Rest Type Id
	 */
	public long getRestTypeId () {
		return _lRestTypeId;
	}
	
	/**
	 * Obtains Optimist Lock
	 * @return Optimist Lock
	 */
	public long getOptimistLock () {
		return _lOptimistLock;
	}
	
	/**
	 * Obtains Cen Charact Number
	 * @return Cen Charact Number
	 */
	public long getCenCharactNumber () {
		return _lCenCharactNumber;
	}
	
	/**
	 * Obtains Fecha Hora Inicio
	 * @return Fecha Hora Inicio
	 */
	public Timestamp getFecHorIni () {
		return _dtFecHorIni;
	}	
	
	/**
	 * Obtains Multiple Number for the service execution.
	 * @return Multiple Number
	 */
	public long getMultipleNumber () {
		return _lMultipleNumber;
	}

	/**
	 * Obtains a single value for a Technical Characteristic.
	 * @param iIndex The position of the element in the list.
	 * @return A value for a Technical Characteristic.
	 */
	public String getValue (int iIndex) {
		// Check getValueListIsNull first: with no values the list is null and this throws. An
		// index outside 0..size-1 also throws.
		return (String)_lstValueList.get(iIndex);
	}

	/**
	 * Indicates whether Inventory Code is null.
	 * @return indicator for null InventoryCode.
	 */
	public boolean getInventoryCodeIsNull() { 
		return _bInventoryCodeNull; 
	}
	
	/**
	 * Indicates whether TechCharactValueId is null.
	 * @return indicator for null TechCharactValueId.
	 */
	public boolean getTechCharactValueIdIsNull() { 
		return _bTechCharactValueIdNull; 
	}
	
	/**
	 * Indicates whether InventoryId is null.
	 * @return indicator for null InventoryId.
	 */
	public boolean getInventoryIdIsNull() { 
		return _bInventoryIdNull; 
	}
	
	/**
	 * Indicates whether RestTypeId is null.
	 * @return indicator for null RestTypeId.
	 */
	public boolean getRestTypeIdIsNull() { 
		return _bRestTypeIdNull; 
	}
	
	/**
	 * Indicates whether OptimistLock is null.
	 * @return indicator for null OptimistLock.
	 */
	public boolean getOptimistLockIsNull() { 
		return _bOptimistLockNull; 
	}
	
	/**
	 * Indicates whether CenCharactNumber is null.
	 * @return indicator for null CenCharactNumber.
	 */
	public boolean getCenCharactNumberIsNull() { 
		return _bCenCharactNumberNull; 
	}
	
	/**
	 * Indicates whether FecHorIni is null.
	 * @return indicator for null FecHorIni.
	 */
	public boolean getFecHorIniIsNull() { 
		return _bFecHorIniNull; 
	}
	
	/**
	 * Indicates whether MultipleNumber is null.
	 * @return indicator for null MultipleNumber.
	 */
	public boolean getMultipleNumberIsNull() { 
		return _bMultipleNumberNull; 
	}
		
	/**
	 * Indicates whether ValueList is null.
	 * @return indicator for null ValueList.
	 */
	public boolean getValueListIsNull() { 
		return _bValueListNull; 
	}
	
	/**
	 * Reset method for InventoryCode
	 */
	public void initInventoryCode() {
		_szInventoryCode = null;
		_bInventoryCodeNull = true;
	}
	
	/**
	 * Reset method for TechCharactValueId
	 */
	public void initTechCharactValueId() {
		_lTechCharactValueId = 0;
		_bTechCharactValueIdNull = true;
	}
	
	/**
	 * Reset method for InventoryId
	 */
	public void initInventoryId() {
		_lInventoryId = 0;
		_bInventoryIdNull = true;
	}
	
	/**
	 * Reset method for RestTypeId
	 */
	public void initRestTypeId() {
		_lRestTypeId = 0;
		_bRestTypeIdNull = true;
	}
	
	/**
	 * Reset method for OptimistLock
	 */
	public void initOptimistLock() {
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}
	
	/**
	 * Reset method for CenCharactNumber
	 */
	public void initCenCharactNumber() {
		_lCenCharactNumber = 0;
		_bCenCharactNumberNull = true;
	}
	
	/**
	 * Reset method for FecHorIni
	 */
	public void initFecHorIni() {
		_dtFecHorIni = null;
		_bFecHorIniNull = true;
	}
	
	/**
	 * Reset method for MultipleNumber
	 */
	private void initMultipleNumber() {
		_lMultipleNumber = 0;
		_bMultipleNumberNull = true;
	}

	/**
	 * Reset method for ValueList
	 */
	public void initValueList() {
		_lstValueList = null;
		_bValueListNull = true;
		// MultipleNumber counts the list, so it is reset together with the list.
		initMultipleNumber();
	}

	/**
	 * Initializes all Data elements
	 */
	public void initAll() {
		_szInventoryCode = null;
		_bInventoryCodeNull = true;
		_lTechCharactValueId = 0;
		_bTechCharactValueIdNull = true;
		_lInventoryId = 0;
		_bInventoryIdNull = true;
		_lRestTypeId = 0;
		_bRestTypeIdNull = true;
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
		_lCenCharactNumber = 0;
		_bCenCharactNumberNull = true;
		_dtFecHorIni = null;
		_bFecHorIniNull = true;
		// MultipleNumber is cleared here directly, which matches what initValueList does.
		_lMultipleNumber = 0;
		_bMultipleNumberNull = true;
		_lstValueList = null;
		_bValueListNull = true;
	}
}
