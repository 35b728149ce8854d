/*
 * Runs a named service request that updates concepts through a helper inside one database
 * transaction. execute loads a localized bundle for the request's language and country, gets the
 * profile name from it and opens a pooled connection with auto-commit off. It then sends the
 * request to the matching operation and commits. Checked failures are logged with a timestamp and
 * rethrown as BusinessRuleException with localized text and code -100. The finally block rolls
 * back and returns the connection, and the result gets the request's method.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtInfConceptosAltaHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdtInfConceptosAltaRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdtInfConceptosAltaResultDOMImpl;
import com.cydenex.ocen.operacion.persistence.CenOpeRqHeaderData;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenBdtInfConceptosAlta implements Service {
	
	/**
	 * The catch blocks cast the loaded bundle to CenBdiResourceBundle, so this base name must
	 * resolve to that class.
	 */
	private final String  szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	private Log logInstance;
	
	public CenBdtInfConceptosAlta (){
		logInstance = Log.getInstance();
	}
	
	public Result execute(Request request) throws BusinessRuleException, Exception {
		
		Result rs = null;
		Language language = request.getLanguage();
		Country country = request.getCountry();
		Method method = request.getMethod();
		String methodName = null;
		Pool dbPool = null;
		Connection conn = null;
		ResourceBundle errorBundle = null;
		String dB = null;
		
		try{
			errorBundle = ResourceBundle.getBundle(szBundleClassName, new Locale(language.getLanguageCode(),country.getCountryCode()));
			
			// The database profile is taken from the same bundle that supplies the error texts.
			dB = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
			dbPool=Pool.getInstance();
			conn = dbPool.getConnection(dB, this.getClass().getName());	
			conn.setAutoCommit(false); 
			methodName = method.getMethodName();
			
			// Only the exact method name "CenBdtInfConceptosAlta" selects the concept update.
			if(methodName.compareTo("CenBdtInfConceptosAlta")== 0){
				rs= cenBdtConfigInfConceptosAlta(request,conn,errorBundle);
			}
			// After this commit, the rollback in finally has nothing pending to undo.
			conn.commit(); 
			
		} catch(MissingMandatoryFieldException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+ e.toString()+"]");
            // Missing mandatory fields and bad formats, both raised by request validation, are
            // mapped to their own localized messages.
            throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), -100L);
		} catch(InvalidValueFormatException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+ e.toString()+"]");
            throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), -100L);
		} catch (SQLException e) {
			Object errores[] = {e.toString()}; 
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+ e.toString()+"]");
            // The SQL exception text is passed as the argument of the localized database message.
            throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores), -100L);
		} catch (BusinessRuleException e){
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+ e.toString()+"]");
			// Business errors from the helper pass through unchanged, apart from logging.
			throw e;
		} catch (GcqsQuerySystemException e){
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+ e.toString()+"]");
            throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), -100L);
		} catch (GcgcCorruptedRegisterException e) {
			Object errores[] = {e.toString()}; 
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+ e.toString()+"]");
            throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores), -100L);
		} finally{
         	  // dB is set before the connection is requested, so a non-null connection always
         	  // comes with its profile name for freeConnection.
         	  if ((conn != null) && (dB != null)){
			  	try {
			  		conn.rollback();
			  	} catch (SQLException ex) {
			  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["+ ex.toString()+"]");
			  	}
			  	dbPool.freeConnection(dB,this.getClass().getName(),conn);
				conn = null;
          	  }
		}
		
				
		rs.setMethod(method);
			
		return rs;
	}

	
	/**
	 * Builds the request header from the request and connection, casts the request to its DOM
	 * type, checks mandatory fields and maps the helper's boolean to the ok flag. A false result
	 * does not throw, so execute still commits whatever the helper wrote.
	 */
	private Result cenBdtConfigInfConceptosAlta(Request request, Connection con,ResourceBundle errorBundle)
	throws InvalidRequest, MissingMandatoryFieldException, InvalidValueFormatException, SQLException, GcqsQuerySystemException, BusinessRuleException,GcgcCorruptedRegisterException, InvalidResult{
		CenBdtInfConceptosAltaRequestDOMImpl prioriRunCyclingRequest = null;
		CenBdtInfConceptosAltaResultDOMImpl rs= new CenBdtInfConceptosAltaResultDOMImpl();
		CenOpeRqHeaderData header = new CenOpeRqHeaderData(request, con);
		
		prioriRunCyclingRequest = (CenBdtInfConceptosAltaRequestDOMImpl)request;
		
		prioriRunCyclingRequest.validateMandatoryFields();
		
		if(CenBdtInfConceptosAltaHelper.updateConcepts(con, prioriRunCyclingRequest,errorBundle, header)){
			rs.setOk(true);
		}else{
			rs.setOk(false);
		}
	
			
		return rs;
	}
	
	
}
