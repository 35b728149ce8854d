/*
 * Runs a bill request that calls a back-end interface named by the request and turns the rows it
 * returns into a status list. executeBusiness takes a pooled connection and validates the request.
 * It then builds a CenRqHeaderData from the connection, the locale bundle, the log, the profile
 * and the user, and launches the interface with one fixed parameter. The output is reshaped
 * through CenCorOpenLink.getOutput and generateResult, and the result is stored on the
 * ExecuteObject. getResult only reads that object back, so executeBusiness has to run first.
 */
package com.cydenex.ocen.cencor.domain.bills;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.cencor.servlets.bills.BillFunctionalityByStatusResultDOMImpl;
import com.cydenex.ocen.cencor.servlets.bills.IBillFunctionalityByStatusRequest;
import com.cydenex.ocen.cencor.servlets.bills.IBillFunctionalityByStatusResult;
import com.cydenex.ocen.cencor.util.CenCorOpenLink;
import com.cydenex.ocen.cencor.util.CenCorShared;
import com.cydenex.ocen.domain.CenCorStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCorBillFunctionalityByStatus extends CenCorStandardService{

	/**
	 * Does no work of its own: it casts to Result whatever executeBusiness stored as the business
	 * object.
	 */
	protected Result getResult(ExecuteObject anExecuteObject) 
	throws CenBusinessRuleException {
		
		Result result =null;
		
		result =(Result)(((ExecuteObject)anExecuteObject).getBusinessObject());
		
		return result;
	}

	/**
	 * Works inside one pooled "dbcencor" connection with auto-commit off. This method never
	 * commits, so the rollback in finally discards whatever is left uncommitted on the connection.
	 */
	protected void executeBusiness(ExecuteObject anExecuteObject) 
	throws CenBusinessRuleException{
		
		Pool dbPool = null;
		Request request = null;
		Connection conn = null;
		
		Log log = Log.getInstance();
		log.trace("START method CenCorBillFunctionalityByStatus CCCRV47N");
		
		request=(Request)(((ExecuteObject)anExecuteObject).getRequest());		
		
		try{
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencor"
					,this.getClass().getName());
			conn.setAutoCommit(false);
			
			// A request of any other type fails this cast with ClassCastException, which ends in
			// the generic catch below.
			IBillFunctionalityByStatusRequest rq = 
				(IBillFunctionalityByStatusRequest)request;
			
			rq.validateMandatoryFields();
			
			BillFunctionalityByStatusResultDOMImpl rs = 
				new BillFunctionalityByStatusResultDOMImpl();
			
			Language language = request.getLanguage();
		    Country country = request.getCountry();
		    // The bundle follows the request's language and country codes; if neither that locale
		    // nor a fallback bundle exists, getBundle throws MissingResourceException.
		    ResourceBundle bundle = ResourceBundle.getBundle(
		    		"com.cydenex.ocen.util.bundle.CenCorResourceBundle",
		    		new Locale(language.getLanguageCode(),
		    				country.getCountryCode())
		        );
		    
		    CenRqHeaderData headerData = new CenRqHeaderData();
		    
		    headerData.setConn(conn);
		    headerData.setCountry(country);
		    headerData.setErrBundle(bundle);
		    headerData.setLanguage(language);
		    headerData.setLog(log);
		    headerData.setProfile(rq.getProfile());
		    headerData.setUser(rq.getUser());
		    
		    String nameFuncOpenLink = rq.getFunctionName();
		    HashMap<String, String> inputParam = new HashMap <String, String> (1);
		    // This service sends a single input entry, key VACIO with a one-space value; nothing
		    // from the request goes into the parameters.
		    inputParam.put("VACIO", " ");
		    
		    boolean tramaPlana = true;
		    
		  	List  output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(
		  			headerData,nameFuncOpenLink, inputParam);
		 
		  	List useResult = CenCorOpenLink.getOutput(
		  			output, tramaPlana);

		  	rs = generateResult(rs, useResult);
		  	
			((ExecuteObject)anExecuteObject).setBusinessObject(rs);
			
		}
		catch(SQLException e)
		{
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(
					CenCorShared.ERROR_CODE,e.getMessage(),e.getMessage());
		}
		catch(InvalidRequest e)
		{
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(
					CenCorShared.ERROR_CODE,e.getMessage(),e.getMessage());
		}
		catch(InvalidResult e)
		{
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(
					CenCorShared.ERROR_CODE,e.getMessage(),e.getMessage());
		}
		catch(Exception e) {
			// Any exception not caught above, including failed casts, is printed, logged and
			// rethrown with the literal "1" where the typed catches put the message.
			e.printStackTrace();
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(
					CenCorShared.ERROR_CODE,"1",e.getMessage());
		}
		finally {	
			try {
				if (conn != null) {
					try {
						// The inner finally returns the connection to the pool even when rollback
						// throws; a SQLException from either step is rethrown with code 1 instead
						// of CenCorShared.ERROR_CODE.
						conn.rollback();
					}
					finally {
						dbPool.freeConnection("dbcencor", getClass().getName(), conn);
						conn = null;
					}
				}
				
			} 
			catch (SQLException sqle) {
				log.trace(sqle.getMessage());				
				throw new CenBusinessRuleException(
						1,sqle.getMessage(),  sqle.getMessage());
			}	
		} 
		
		log.trace("END method CenCorBillFunctionalityByStatus CCCRV47N");
		
	}
	/**
	 * Builds one Status per row, in row order; each row is a List whose positions 0 to 9 feed
	 * nombreVentana, estado, visible, enable, rama1 to rama4, espacio and conversacion.
	 */
	private BillFunctionalityByStatusResultDOMImpl generateResult (
			BillFunctionalityByStatusResultDOMImpl rs, 
			List listDatas) throws Exception {
		
		List listBillType = new ArrayList();
		
		IBillFunctionalityByStatusResult.StatusList.Status status = null;
		IBillFunctionalityByStatusResult.StatusList statusList = 
			new IBillFunctionalityByStatusResult.StatusList();

		for(int i = 0 ; i < listDatas.size();i++) {
			
			listBillType = (List)listDatas.get(i);
			status = new IBillFunctionalityByStatusResult.StatusList.Status();
			
			// A field is set only when the row reaches that position and the entry is not null.
			// For example, a row ["W", "A", null] sets only nombreVentana and estado. Entries are
			// cast to String, so a value of any other type throws ClassCastException.
			if (!listBillType.isEmpty() && listBillType.get(0) != null) {
				status.setNombreVentana(
					(String)listBillType.get(0));
			}
			if (listBillType.size() > 1 && listBillType.get(1) != null) {
				status.setEstado(
					(String)listBillType.get(1));
			}
			if (listBillType.size() > 2 && listBillType.get(2) != null) {
				status.setVisible(
					(String)listBillType.get(2));
			}
			if (listBillType.size() > 3 && listBillType.get(3) != null) {
				status.setEnable(
					(String)listBillType.get(3));
			}
			if (listBillType.size() > 4 && listBillType.get(4) != null) {
				status.setRama1(
					(String)listBillType.get(4));
			}
			if (listBillType.size() > 5 && listBillType.get(5) != null) {
				status.setRama2(
					(String)listBillType.get(5));
			}
			if (listBillType.size() > 6 && listBillType.get(6) != null) {
				status.setRama3(
					(String)listBillType.get(6));
			}
			if (listBillType.size() > 7 && listBillType.get(7) != null) {
				status.setRama4(
					(String)listBillType.get(7));
			}
			if (listBillType.size() > 8 && listBillType.get(8) != null) {
				status.setEspacio(
					(String)listBillType.get(8));
			}
			if (listBillType.size() > 9 && listBillType.get(9) != null) {
				status.setConversacion(
					(String)listBillType.get(9));
			}
			
			// An empty row still adds a Status with no fields set, so the list holds one Status
			// per input row.
			statusList.addStatus(status);	
			 
		}
		
		rs.setStatusList(statusList);
		
		return rs;
	}

}
