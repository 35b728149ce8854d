package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/** Business module to query the stocks of a supply by position in a store
 */
public class CenManEmILmsStocksByPositionQuery {
	 public static Log _log= null;
 public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

	/**
	 * Queries the warehouse interface once for all companies linked to the store, sending the
	 * alternative code of the supply. Returns an empty list without calling the interface when no
	 * company has the store.
	 */
	public static ArrayList getStocksByPosition(String strStoreCode, long lonIdRpto, ExecuteObject object)
                                                                        throws CenBusinessRuleException{
		/** list of the interface load data*/
		List listOfCompanies = null;
		Iterator iterator = null;
		/**Context objects*/
		CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = null;
		CenmanRepuesto pCenmanRepuesto = null;
		/**Input arguments to launch interface*/
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels= new ArrayList();
		/** Output of interface*/
		ArrayList outputData = new ArrayList();
		/** connection*/
		Connection conn = null;
        /**Number of different companies that have the store*/
		long numCompanies = 0;
		/** Company code*/
		String codEmpresa = "";

		// Fetched on every call, before the first trace.
		_log = Log.getInstance();
		_log.trace("i interfase SGA 7 OPENLINK");
		try {
			_log.trace("i interfase SGA 7 strStoreCode --" + strStoreCode + "--");
			_log.trace("i interfase SGA 7 lonIdRpto --" + lonIdRpto + "--");
			/**Get the object connection*/
			conn = object.getConnection();
			
			// Read before the loop because its alternative code is sent for every company.
			pCenmanRepuesto = CenmanRepuesto.read(conn, lonIdRpto);
			/*******************************/
			/* Getting the list of companies*/
			/*******************************/
			listOfCompanies = retrieveCompanies(strStoreCode, object);
			iterator = listOfCompanies.iterator();
			/*****************************************/
			/* Parameters needed to the interface OPENLINK */
			/*			to check the stocks by position	*/
			/*****************************************/
			while (iterator.hasNext()) {
				pCenmanAlmacenEmpresa = (CenmanAlmacenEmpresa) iterator.next();
				codEmpresa = pCenmanAlmacenEmpresa.getCodEmpresa();
				// A company that appears in several rows for the store is sent only once; the
				// check searches the flat parameter list built so far.
				if (! inputParams.contains(codEmpresa)) {
					numCompanies++;
					_log.trace("i interfase SGA 7 numCompanies --" + codEmpresa +strStoreCode +
						pCenmanRepuesto.getCodRptoAlt() + "--");
					// Adds four values per company, so two companies give ESP, C1, store, supply,
					// ESP, C2, store, supply.
					prepareInputParameters(inputParams, inputLabels, codEmpresa,strStoreCode, pCenmanRepuesto.getCodRptoAlt());
				}
			}
			_log.trace("i interfase SGA 7 numCompanies --" + numCompanies + "--");
			/****************************************/
			/* Verifying if at least it has a result  */
			/****************************************/
			if (numCompanies > 0) {
				/************************************************/
				/* Connection to the warehouse interface         */
				/************************************************/
				outputData = callSga(inputParams, inputLabels, object);
			}
		} catch (SQLException e) {
			treatSQLException(e);
		}
		_log.trace("o interfase SGA 7 OPENLINK");		
		return (ArrayList)outputData;
	}

	
	/** Adds the input parameters and their labels for the call to the interface
	*		@param inputParams input parameters for the call
     *      @param inputLabels array with the name of the parameters
     *      @param strCompany code of the company
     *      @param strStoreCode code of the store
     *      @param strSupplyCode code of the supply
    **/
	private static void prepareInputParameters(ArrayList inputParams, ArrayList inputLabels,String strCompany,
                                                String strStoreCode, String strSupplyCode){
		/*************************************/
		/* CODE OF LANGUAGE TO CALL INTERFASE*/
		/*************************************/
		inputParams.add (_LANGUAGE); 
		/**COMPANY CODE*/
		inputParams.add (strCompany);
		/**STORE CODE*/
		inputParams.add (strStoreCode);
		/**SUPPLY CODE */
		inputParams.add (strSupplyCode);
		/**Name of params*/
		inputLabels.add(_LANGUAGE_CODE);
		// Labels must stay in the same order as the values added above, because the two lists are
		// paired by position.
		inputLabels.add(_COMPANY_CODE);
		inputLabels.add(_STORE_CODE);
		inputLabels.add(_SUPPLY_CODE);
	}

	/** Obtains the companies that work in the same warehouse
	*      @param strWarehouseCode code of warehouse
	*      @param object transact object
	**/
	private static List retrieveCompanies(String strWarehouseCode, ExecuteObject object)
													throws CenBusinessRuleException, SQLException{
		/**Result*/
		List listOfCompanies = null;
		Connection conn = null;

		// String.valueOf turns a null store code into the text null, so the search runs for that
		// text instead of throwing.
		StringBuffer strAux = new StringBuffer(_SIZE);
		//OBTAIN THE CURRENT WAREHOUSE
		strAux.append("cod_almacen=");
		// quotes are doubled so the code stays inside the SQL literal
		strAux.append("'" + String.valueOf(strWarehouseCode).replace("'", "''") + "'");
		// The connection belongs to the ExecuteObject and is not closed here.
		conn = object.getConnection();
		listOfCompanies = CenmanAlmacenEmpresa.search(conn, strAux.toString(), null);
		return listOfCompanies;
	}

	private static ArrayList callSga(ArrayList inputArguments, ArrayList inputLabels, ExecuteObject object)
																			throws CenBusinessRuleException, SQLException {
		/**Header information*/
		CenRqHeaderData rqHeaderData = null;
		/**OutPut*/
		ArrayList outputData = null;

		try {
			rqHeaderData = new CenRqHeaderData(object.getRequest(),object.getConnection());
			// The interface code comes from CenManShared; the header is built from the request and
			// connection of the ExecuteObject.
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
																	CenManShared.getCodInterfaseLmsStocksByPositionQuery(),
																	inputArguments,
																	inputLabels);
		} catch (CenActionNotAllowedException e) {
			// Permission and request errors from the launch are reported through the same
			// ErrorSavingInDB message as database errors, with Supply as the object name.
			treatSQLException(e);
		} catch (BusinessRuleException e) {
			treatSQLException(e);
		} catch (InvalidRequest e) {
			treatSQLException(e);
		}

		return (ArrayList)outputData;
	}

	/**Handles a SQL Exception
	*	@param e Exception
	**/
	private static void treatSQLException(Exception e) throws CenBusinessRuleException{
		ResourceBundle bundle = null;
		
		bundle= ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String KEY_ERR = _SAVING_ERROR;
		
		Object ARGS[] = { _SUPPLY };
        String MESSAGE = String_helper.format(bundle.getString(_SAVING_ERROR), new Integer(_INPUT), ARGS);
		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _SAVING_ERROR, MESSAGE);
	}


	/** Index for the data of input */
	private static final int _INPUT = 0;
	/** Initial size of the string buffer */
    private static final int _SIZE = 25;
	/** Type of business exception */
    private static final int _ERROR_BUSSINES_CODE = -100;
	/** Key to get from resource bundle the error message when is produced an SQL Exception */
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	/** Supply object name used in the error message */
	private static final String _SUPPLY = "Supply";
	/**	Parameters to call to the interface */
	/**   Code of the language  - fixed	*/
	private static final String _LANGUAGE = "ESP";
	/**   Label for language*/
	private static final String _LANGUAGE_CODE = "LANGUAGE_CODE";
	/**   Label for company*/
	private static final String _COMPANY_CODE = "COMPANY_CODE";
	/**   Label for store*/
	private static final String _STORE_CODE = "STORE_CODE";
	/**   Label for supply*/
	private static final String _SUPPLY_CODE = "SUPPLY_CODE";
}
