package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDescargos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/** Business module of maintenance to generate isolation
 * CIM-MAN-0002-Z
 */
public class CenManEmIImsIsolationGeneration {
 public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

	/**
	 * Inserts one isolation for each 119-character register in strGoData (2 company + 8 isolation
	 * + 100 description + 9 work order), all in a single transaction. The returned list is always
	 * empty; every rejection is reported by throwing CenBusinessRuleException.
	 */
	public static ArrayList interfaseIsolationGeneration(String strGoData)
																		throws CenBusinessRuleException{
		/** output of interfase*/
		List aDataOut = new ArrayList(0);
		CenmanEmOtDescargos pOtIsolation = null;
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
		Connection conn = null;
		/**information of input data*/
		StringBuffer strCompany = null; /*length: 2*/
		StringBuffer strIsolation = null; /*length: 8*/
		StringBuffer strIsolationDesc = null; /*length: 100*/
		StringBuffer strWorkOrder = null; /*length: 9*/
		String strWhere= null;
		List vec_wOrders = null;
		int intAccumulateSize = 0;
		int intRegisters = 0;
		int intNElements = 0;
		_log = Log.getInstance();
		_log.trace("INIT interfase CIMMAN0002Z");
		_log.trace("TRAZA DE ENTRADA: --" + strGoData + "--" );
		/****************************
		 /* Treatment of input data   					*/
		/****************************/
		/**Verification of input data*/
		if (strGoData == null)
			launchException(_BAD_INPUT_DATA);
		/**verifying the format: 2+8+100+9*/
		if ((strGoData.length() == 0) || ((strGoData.length() % (_COMPANY_SIZE + _ISOLATION_SIZE + _ISOLATION_DESC_SIZE + _WORK_ORDER_SIZE)) != 0))
			launchException(_BAD_SIZE_INPUT_DATA);
		try {
			// The class name tags the pooled connection; the same tag must be passed back to
			// freeConnection.
			String buddy = new CenManEmIImsIsolationGeneration().getClass().getName();
			conn= Pool.getInstance().getConnection(_DB_PROFILE, buddy);
			// With autocommit off, a register that fails validation leaves none of the earlier
			// registers stored, because the finally block rolls back before the commit is reached.
			conn.setAutoCommit(false);
			/******************************/
			/* Obtaining data of GO			*/
			/******************************/
			/**Number of registers sent */
			intRegisters = strGoData.length() / (_COMPANY_SIZE + _ISOLATION_SIZE + _ISOLATION_DESC_SIZE + _WORK_ORDER_SIZE);
			// Register i starts at offset i * 119; an input of 238 characters gives two registers,
			// the second one covering 119..238.
			for (int i = 0; i < intRegisters; i++) {
				/**intitialization of string buffers to initial capacity*/
				strCompany = new StringBuffer(_STRBUFF_INITIAL);
				strIsolation = new StringBuffer(_STRBUFF_INITIAL);
				strIsolationDesc = new StringBuffer(_STRBUFF_INITIAL);
				strWorkOrder = new StringBuffer(_STRBUFF_INITIAL);
				/**getting data from string and inserting into string buffers*/
				intAccumulateSize = getFieldsFromString(strCompany, strIsolation, strIsolationDesc, strWorkOrder, strGoData, intAccumulateSize);
				long lonWorkOrderNumber = 0;
				try {
					// Trimming accepts blank padding, so "      300" gives 300; any non-numeric
					// text is reported as a work order that does not exist.
					lonWorkOrderNumber = Long.parseLong(strWorkOrder.toString().trim());
				} catch (NumberFormatException nfe) {
					launchException(_WO_NOT_EXIST);
				}
				// Built from the parsed long, so the clause text holds only a number.
				strWhere = " NUM_OT = " + lonWorkOrderNumber;
				vec_wOrders= CenmanEmOrdenTrabajo.search(conn, strWhere, null);
				// We verify that the work order exist
				// The search only gives back one register
				intNElements= vec_wOrders.size();
				if (intNElements== 0)
					launchException(_WO_NOT_EXIST);
				// If the search returns several rows, the last one is the one used.
				for (int j= 0; j <intNElements; j++){
					pCenmanEmOrdenTrabajo= (CenmanEmOrdenTrabajo)vec_wOrders.get(j);
				}
				// We verify that the state of the Work Order (OT) allows to generate an Isolation
				if (pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoCanc()) ||
					pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoCerr()))
					launchException(_WO_INCORRECT_STATE);
				/****************************/
				/* Loading of isolation		*/
				/****************************/
				pOtIsolation = setValuesOfIsolation(conn, strIsolation.toString(), strIsolationDesc.toString(), pCenmanEmOrdenTrabajo.getIdOt());
				/****************************************/
				/* Insert isolation and its child tables */
				/****************************************/
				pOtIsolation.insert(conn);
			}
			/**Commit in DB of insertions*/
			conn.commit();
		} catch (SQLException e) {
			treatSQLException(e);
		} finally {
			// Runs on every exit. After a successful commit there is nothing left to undo; after
			// an exception inside the loop it discards the rows already inserted for earlier
			// registers.
			if (conn != null) rollback(conn);
			String buddy = new CenManEmIImsIsolationGeneration().getClass().getName();
			Pool.getInstance().freeConnection(_DB_PROFILE, buddy, conn);
		}	
		_log.trace("END CIMMAN0002Z");
		return (ArrayList)aDataOut;
	}
	/** Logger */
	
	private static Log _log= null;
	/** Dbcenman Bean */
    private static final String _DB_PROFILE = "dbcenman";
	/** Index for the data of input */
	private static final int _INPUT = 0;
	/** Type of business exception */
    private static final int _ERROR_BUSSINES_CODE = -100;
	/** Key to get from resource bundle the error message when no data input is present */
	private static final String _BAD_INPUT_DATA = "ErrorInputData";
	/** Key to get from resource bundle the error message when the data input has the size bad */
	private static final String _BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";
	/** Company code size*/
	private static final int _COMPANY_SIZE = 2;
	/** Key to get from resource bundle the error message when is produced an SQL Exception */
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	/** Isolation code size*/
	private static final int _ISOLATION_SIZE = 8;
	/** Isolation description size*/
	private static final int _ISOLATION_DESC_SIZE = 100;
	/** Work order code size*/
	private static final int _WORK_ORDER_SIZE = 9;
	/** String buffer initial to not make increase the initial values*/
    private static final int _STRBUFF_INITIAL = 25;
	/** Isolation object name used in the error message */
	private static final String _ISOLATION = "Isolation";
	/** User written as update user */
	private static final String _USER = "Ims_User";
	
	/** Key to tag the error when the WO of the isolation does not exist */
	private static final String _WO_NOT_EXIST = "ErrorWoNotExist";
	
	
	/** Key to tag the error when the WO is for the isolation does not have
	    State that allows to make it */
	private static final String _WO_INCORRECT_STATE = "ErrorWoIncorrectState";

	/** Get from input data the isolation company, isolation code y isolation name
	  * the work order code
	  * @param strCompany reference to empty string buffer of company
	  * @param strIsolation reference to empty string buffer of isolation code
	  * @param strIsolationDesc reference to empty string buffer of isolation description
	  * @param strWorkOrder reference to empty string buffer of work order code
	  * @param strGoData input data
	  * @param intAccumulateSize quantity of characters gotten from input data
	  * @return int quantity of characters gotten from input data*/
	private static int getFieldsFromString(StringBuffer strCompany,
											StringBuffer strIsolation,
											StringBuffer strIsolationDesc,
											StringBuffer strWorkOrder,
											String strGoData,
											int intAccumulateSize){

		/**getting information company value*/
		strCompany.append(strGoData.substring(intAccumulateSize, intAccumulateSize + _COMPANY_SIZE));
		// Advancing by the appended length equals the field size only because each buffer arrives
		// empty; leftover text would shift every later field. For the second register: company
		// 119..121, isolation 121..129, description 129..229, work order 229..238.
		intAccumulateSize += strCompany.length();
		/**getting information isolation value*/
		strIsolation.append(strGoData.substring(intAccumulateSize, intAccumulateSize + _ISOLATION_SIZE));
		intAccumulateSize += strIsolation.length();
		/**getting information isolation description value*/
		strIsolationDesc.append(strGoData.substring(intAccumulateSize, intAccumulateSize + _ISOLATION_DESC_SIZE));
		intAccumulateSize += strIsolationDesc.length();
		/**getting information work order value*/
		strWorkOrder.append(strGoData.substring(intAccumulateSize, intAccumulateSize + _WORK_ORDER_SIZE));
		intAccumulateSize += strWorkOrder.length();
			
		return intAccumulateSize;
		
	}

	/**	Gets from input data the isolation code, its description, name to 
	    create an isolation. 
	  * @param conn connection
	  * @param strIsolation isolation code
	  * @param strIsolationDesc isolation description
	  * @param lWorkOrder Work order number
	  * @return CenmanEmOtDescargos reference to an isolation object */
	private static CenmanEmOtDescargos setValuesOfIsolation(Connection conn, 
															String strIsolation,
															String strIsolationDesc,
															long lWorkOrder)
															throws SQLException {
		CenmanEmOtDescargos pOtIsolation = null;
		
		/**Object Instance*/
		pOtIsolation = new CenmanEmOtDescargos();
		/**Creating Key for serie*/
		pOtIsolation.newId(conn);
		
		// Receives getIdOt of the work order row that was found, not the NUM_OT number parsed from
		// the input.
		pOtIsolation.setIdOt(lWorkOrder);
		/**Inserting isolation code*/
		pOtIsolation.setCodDescargo(strIsolation);
		/**inserting isolation description */
		pOtIsolation.setDesDescargo(strIsolationDesc);

		/**Inserting creation date*/
		pOtIsolation.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
 		/**Inserting modification date */
 		pOtIsolation.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		/**inserting class name in the update program field*/
		pOtIsolation.setUpdateProgram((String)new CenManEmIImsIsolationGeneration().getClass().getName());
		/**Inserting update user*/
		pOtIsolation.setUpdateUser(_USER);
		return pOtIsolation;
	}


	/** Handles a SQL Exception
	*	@param e Exception
	**/
	private static void treatSQLException(Exception e) throws CenBusinessRuleException{
		ResourceBundle bundle = null;

		// The message locale comes from the language and country codes of
		// CenManEmInterfacesDataHelper.
		bundle= ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String _KEY = _SAVING_ERROR;

		Object ARGS[] = { _ISOLATION };
        // Index _INPUT (0) and the object name Isolation are filled into the ErrorSavingInDB text.
        String MESSAGE = String_helper.format(bundle.getString(_SAVING_ERROR), new Integer(_INPUT), ARGS);
		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _SAVING_ERROR, MESSAGE);
	}

	/** Method that executes the rollback in DB
	 */
	private static void rollback(Connection conn) throws CenBusinessRuleException {
		try {
			conn.rollback();
		} catch (SQLException e) {
			// A failed rollback goes through the same ErrorSavingInDB handling as a failed insert.
			treatSQLException(e);
		}
	}

	/** Generates a custom exception from a bussiness rule
	 * @param strKey some kind of key to identify the message in the properties file
	 */
	private static void launchException(String strKey) throws CenBusinessRuleException {
		CenBusinessRuleException e = null;
		ResourceBundle bundle = null;

		bundle= ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        String MESSAGE = String_helper.format(bundle.getString(strKey), new Integer(_INPUT));
		e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, MESSAGE);
		// Always thrown, so code after a call to launchException runs only when its check passed;
		// this is what keeps strGoData and the found work order non-null further on.
		throw e;
	}


	/**
	 * Test driver: concatenates two registers, prints their total length and runs the whole
	 * interface against the dbcenman pool.
	 */
	public static void main(String[] args) throws CenBusinessRuleException {
		String str_data_in="";
		String strCompany="jj";
	    String strIsolation="3333333333333333333333  .";
		String strIsolationDesc="djdjdjdjdj";
	    String strWorkOrderNumber="      300";
		str_data_in=strCompany + strIsolation + strIsolationDesc + strWorkOrderNumber;
		strCompany="aa";
	  String strIsolation1="444444444444444444444444 ";
		String strIsolationDesc1="wiwiieieie";
	  String strWorkOrderNumber1="      800";
		str_data_in=str_data_in + strCompany + strIsolation1 + strIsolationDesc1 + strWorkOrderNumber1;
		System.out.println(str_data_in.length());
		interfaseIsolationGeneration(str_data_in);
	}
}
