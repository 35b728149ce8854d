package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiDuplicateElementData;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiDuplicateElementHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.ElmntDuplRequestDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.IElmntDuplRequest;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Service that serves only the "duplicateElement" method and runs it as one transaction on a
 * pooled connection with auto-commit off.
 */
public class CenBdiDuplicateElement implements Service{

	/**
	 * Duplicates elements in the data base.
	 * Request Element duplication request
	 * returns Result carrying the executed method
	 */
	public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {
		// Declare result
		Result rs = null;
		Method method = null;
		String methodName = null;
		String db = null;
		Pool dbPool = null;
		Connection conn = null;
		Log logInstance = null;
		ResourceBundle bundle = null;
		try{
			bundle = ResourceBundle.getBundle(
					_BUNDLE_CLASS_NAME,
					new Locale(	request.getLanguage().getLanguageCode(),
								request.getCountry().getCountryCode()));
			logInstance = Log.getInstance();
			// Obtain the db specified in the properties file
			db = CenFilePropertiesHelper.getProfileNameBDI(bundle);
			// Obtain connection
			dbPool = Pool.getInstance();
			// The connection is taken under this class name, and the same profile and name are
			// passed back when it is freed in the finally block.
			conn = dbPool.getConnection(db, getClass().getName());
			// Disable auto-commit
			conn.setAutoCommit(false);
			// Obtain method to be executed
			method = request.getMethod();
			// Obtain method name
			methodName = method.getMethodName();
			// Log start of execution
			logInstance.info(
					"["
					+ (new Timestamp(System.currentTimeMillis())).toString()
					+ "]: INICIO FUNCION - Método llamado :["
					+ methodName + "]");
			// Execute method
			if (methodName.compareTo("duplicateElement") == 0) {
				// Every write made during duplication goes through conn, so nothing is kept until
				// the commit below.
				rs = duplicateElements(conn, request);
			}
			// Commit transaction
			conn.commit();
			// Log end of execution
			logInstance.info(
					"["
					+ (new Timestamp(System.currentTimeMillis())).toString()
					+ "]: FIN FUNCION");
		} catch (SQLException sqle) {
			// Database errors become business-rule errors with code -100, and the SQL message is
			// passed in as the text argument. Request validation errors below use code 100
			// instead.
			Object[] errArg = {sqle.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(
					sqle, 
					-100, 
					_CEN_ERR_DATABASE, 
					((CenBdiResourceBundle)bundle).getString(_CEN_ERR_DATABASE, errArg));
		
		} catch (MissingMandatoryFieldException e) {
			throw Exception_helper.convertToCenBusinessRuleException(
					e, 
					100,
					_CEN_ERR_MISSING, 
					((CenBdiResourceBundle)bundle).getString(_CEN_ERR_MISSING));					

		} catch (InvalidValueFormatException e) {
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					100,
					_CEN_ERR_INVALID_REQ,
					((CenBdiResourceBundle)bundle).getString(_CEN_ERR_INVALID_REQ));					
		} finally {
			// This runs on every exit. After a successful commit there is nothing left to undo. On
			// an exception it discards whatever the duplication had already written.
			try{
				// Roll back transaction (only if it wasn't committed)
				conn.rollback();
			} catch (Exception e2){ 
				logInstance.error("Error in rollback: " + e2.toString());
			}
			if (conn != null) {
				// Return connection to the pool
				dbPool.freeConnection(db, getClass().getName(), conn);
				conn = null;
			}
		}
		rs.setMethod(method);
		return rs;
	}
	
	/**
	 * Human readable representation of this service, built by ObjectAnalyzer.
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Reads the list of elements to duplicate from the request and passes it
	 * to CenBdiDuplicateElementHelper.
	 * @param conn DB Connection through which dB operations will be carried out
	 * @param request The element duplication request.
	 * @return an empty result
	 * @throws SQLException
	 */
	private ResultDOMImpl duplicateElements(Connection conn, Request request)
		throws InvalidResult, InvalidRequest, SQLException, MissingMandatoryFieldException, InvalidValueFormatException, BusinessRuleException 
	{
		// Declare variables
		ElmntDuplRequestDOMImpl rq = null;
		IElmntDuplRequest.ReadingsList rqReadingsList = null;
		IElmntDuplRequest.ReadingsList.Reading reading = null;
		// The result stays empty; execute only attaches the method to it.
		ResultDOMImpl result = new ResultDOMImpl();
		CenRqHeaderData header = null;
		ResourceBundle bundle = null;
		int readingCount = 0;
		ArrayList lstReadingsList = null;
		CenBdiDuplicateElementData cenBdiDuplicateElementData = null;

		// Obtain the request
		rq = (ElmntDuplRequestDOMImpl) request; 
		
		// Validate mandatory fields
		rq.validateMandatoryFields();
		
		// Get readings list
		rqReadingsList = rq.getReadingsList();
		
		// An empty list gives zero iterations, so the helper receives an empty list.
		readingCount = rqReadingsList.getReadingCount();
		
		//Copy the list of readings retrieved from the service into a new list	
		lstReadingsList = new ArrayList();
		
		long idFuntional = 0;
		long idInventory=0;
		String newFuntionalCode = null;
		String newInventoryCode = null;
		String funtionalName = null; 
		String inventoryName = null;
		String parentFuntionalCode = null;
	
		for (int i=0;i<readingCount;i++){
			reading = rqReadingsList.getReading(i);
			cenBdiDuplicateElementData = new CenBdiDuplicateElementData();
			idFuntional = reading.getIdFuntional();
			idInventory = reading.getIdInventory();
			newFuntionalCode = reading.getNewFuntionalCode();
			funtionalName = reading.getFuntionalName();
			newInventoryCode =  reading.getNewInventoryCode();
			inventoryName = reading.getInventoryName();
			parentFuntionalCode = reading.getParentFuntionalCode();
			
			// An id of 0 counts as absent, so its setter is skipped and the data object keeps its
			// own default.
			if(idFuntional!=0)
				cenBdiDuplicateElementData.setIdFuntional(idFuntional);
			
			if(idInventory!=0)
				cenBdiDuplicateElementData.setIdInventory(idInventory);
			
			// A null or whitespace-only string counts as absent. A non-blank value is stored
			// untrimmed, so " A1 " is kept as " A1 ".
			if(newFuntionalCode!= null && !("".equals(newFuntionalCode.trim())))
				cenBdiDuplicateElementData.setNewFuntionalCode(newFuntionalCode);
			
			if(funtionalName!=null && !( "".equals(funtionalName.trim())))
				cenBdiDuplicateElementData.setFuntionalName(funtionalName);
			
			if(newInventoryCode!=null && !("".equals(newInventoryCode.trim())))
				cenBdiDuplicateElementData.setNewInventoryCode(newInventoryCode);
			
			if(inventoryName!=null && !( "".equals(inventoryName.trim())))
				cenBdiDuplicateElementData.setInventoryName(inventoryName);
			
			if(parentFuntionalCode!=null && !( "".equals(parentFuntionalCode.trim())))
				cenBdiDuplicateElementData.setParentFuntionalCode(parentFuntionalCode);
			
			// One data object per reading, in the same order as the request.
			lstReadingsList.add(cenBdiDuplicateElementData);
			
		}
		// Obtain header
		header = new CenRqHeaderData(request, conn);
		
		// Obtain resource bundle
		bundle = ResourceBundle.getBundle(
				_BUNDLE_CLASS_NAME,
				new Locale(	request.getLanguage().getLanguageCode(),
					request.getCountry().getCountryCode()));

		// The header is built on the same connection, so the helper's work joins the transaction
		// that execute commits or rolls back.
		CenBdiDuplicateElementHelper.duplicateElements(header, lstReadingsList, conn, bundle);
		
		// return result
		return result;
	}
	
	// CLASS CONSTANTS
	private final String _CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	/**
	 * These are keys into CenBdiResourceBundle, not message texts.
	 */
	private final String _CEN_ERR_INVALID_REQ = "InvalidRequestXMLFormat";
	private final String _CEN_ERR_MISSING = "MissingMandatoryFieldInRequestXML";	
	
	/** Nombre de la clase que almacena los errores */
	private final String _BUNDLE_CLASS_NAME =
		"com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
}
