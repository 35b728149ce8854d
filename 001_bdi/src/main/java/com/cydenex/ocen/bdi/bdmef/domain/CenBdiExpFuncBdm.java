/*
 * Serves three methods, chosen by method name, that either report the database decimal separator
 * or turn one measure reading into text. execute picks a message bundle for the request's language
 * and country, takes a pooled connection for the BDI profile, turns auto-commit off and hands the
 * connection to the matching handler. Each handler validates the request's mandatory fields, calls
 * CenBdiEFBdmMeasureToStringHelper, and commits on its own connection. The connection goes back to
 * the pool in a finally block in every case, and only after that does execute stamp the method and
 * user onto the result. Failures surface as BusinessRuleException, with text looked up in the
 * bundle by the keys declared below.
 */
package com.cydenex.ocen.bdi.bdmef.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiEFBdmMeasureToStringHelper;
import com.cydenex.ocen.bdi.bdmef.servlets.CenBdiGetsDbDecimalSepRequestDOMImpl;
import com.cydenex.ocen.bdi.bdmef.servlets.CenBdiMeasureInfoAsStringResultDOMImpl;
import com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiGetsDbDecimalSepRequest;
import com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiMeasureInfoAsStringRequest;
import com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiMeasureInfoAsStringResult;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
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
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenBdiExpFuncBdm implements Service {
    /**
     * Base name passed to ResourceBundle.getBundle; every handler casts the loaded bundle to
     * CenBdiResourceBundle to use its getString overloads, including one that takes message
     * arguments.
     */
    private final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    
    /* COPIA DE LOS MENSAJES DE ERROR ENCONTRADOS EN CENBDIRESOURCEBUNDLE */
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    /**
     * These are lookup keys, not message texts; each one is resolved through the bundle at the
     * point of the throw.
     */
    private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";
    private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";
    private static final String CEN_ERR_CONCEPT_IS_EMPTY = "ConceptIsEmptyInRequestXML";
    private static final String CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
    private static final String CEN_ERR_CORRUPT_DATA = "CorruptedData";
    
    /**
     * Routes the request to a handler and returns that handler's result after adding the method
     * and user; exceptions from handlers pass through once the connection has been released.
     */
    public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest, SQLException {
//      Variables to process the request, get the information from a proper properties file and make a connection 
//      with the data database
        Result rs = null;
        Language language = null;
        Country country = null;
        Method method = null;
        String methodName = null;        
        Pool dbPool = null;
        Connection conn = null;
        String db = null;     
        Log logInstance = null;
        
        try{
            logInstance = Log.getInstance();
            
//          Retrieves information about app from the request
            language = request.getLanguage();
            country = request.getCountry();
            method = request.getMethod();
            methodName = method.getMethodName();
            
//          Retrieves information about exception messages
            ResourceBundle errorBundle = null;
            // The locale is built from the request's language and country codes, so error messages
            // come back in the caller's language.
            errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(language.getLanguageCode(), country.getCountryCode()));
            
//          Retrieves the database profile 
            db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
            dbPool = Pool.getInstance();
            
//          Gets the connection            
            conn = dbPool.getConnection(db, this.getClass().getName());
            
            try {
                // With auto-commit off, each handler's work is made durable only by its own
                // conn.commit(), and execute itself never commits.
                conn.setAutoCommit(false);
            } catch (SQLException e) {  
                logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
                throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), e.toString());      
            }
            
            logInstance.detail("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() +
                "]: INICIO FUNCION - Método llamado :[" + methodName + "]");
            
            // The match is exact and case-sensitive, so for example "cenBdiGetDbDecimalSeparator"
            // with a lowercase c falls through to the unknown-method branch.
            if (methodName.compareTo("CenBdiGetDbDecimalSeparator") == 0) {
            	rs = this.getDbDecimalSeparator(conn, request, errorBundle);
            }
            else if (methodName.compareTo("CenBdiGetMeasureInfoAsString") == 0) {
            	rs = this.getMeasureInfoAsString(conn, request, errorBundle);
            }
            else if (methodName.compareTo("CenBdiGetMeasureInfoAsStringSDS") == 0) {
            	rs = this.getMeasureInfoAsStringSDS(conn, request, errorBundle);
            }
            else {
                // The method name and this service's name fill the placeholders of the
                // unknown-method message; this constructor takes the message first and the code
                // 100 second.
                Object[] errores = { methodName, "CenBdiExpFuncBdm" };
                throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_UNKNOWN_METHOD, errores), 100);
            }
        } 
        finally {
            // conn stays null if anything before getConnection threw, so the pool is only asked to
            // free a connection that was actually obtained.
            if (conn != null) {
                dbPool.freeConnection(db, this.getClass().getName(), conn);
                conn = null;
            }
        }
        
        // Reached only when a handler returned normally; the result is completed after the
        // connection has been released.
        rs.setMethod(method);
        rs.setUser(request.getUser());
        
        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION");
        
        return rs;
    }
    
    /**
     * Validates the request and returns the separator result built by the helper from the
     * database, committing before it returns.
     */
    private ResultDOMImpl getDbDecimalSeparator(Connection conn, Request request, ResourceBundle errorBundle) throws BusinessRuleException, InvalidResult, InvalidRequest {
		CenBdiGetsDbDecimalSepRequestDOMImpl rq = null;
		ICenBdiGetsDbDecimalSepRequest.GetsDbDecimalSep rqGetsDbDecimalSep = null;
        ResultDOMImpl result = null;
        Log logInstance = null;
        
        // Casts to the concrete DOM class; a request of another type fails here with
        // ClassCastException before any database work.
        rq = (CenBdiGetsDbDecimalSepRequestDOMImpl) request;
        rqGetsDbDecimalSep = rq.getGetsDbDecimalSep();
        result = new ResultDOMImpl();
        logInstance = Log.getInstance();
        
        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método getDbDecimalSeparator");
        
        try {
	        try {
	        	// Validation runs before any database access, and the two failure kinds map to
	        	// separate bundle keys so the caller can tell a bad format from a missing field.
	        	rq.validateMandatoryFields();
	        } 
	        catch (InvalidValueFormatException e) {
	        	logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT), e.toString());
			} 
	        catch (MissingMandatoryFieldException e) {
	        	logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD), e.toString());
			}
	        
	        // The helper builds the whole result from the connection, replacing the empty
	        // ResultDOMImpl created above.
	        result = CenBdiEFBdmMeasureToStringHelper.getDbDecimalSeparatorXML(conn, errorBundle);
        	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin del método getDbDecimalSeparator");
        	
            try {
				// Commit failures are reported with the same database-error key used for the
				// auto-commit failure in execute.
				conn.commit();
			} 
            catch (SQLException e) {  
                logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
                throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), e.toString());      
            }
        }
        catch (BusinessRuleException e) {
        	throw e;
        }
        return result;
    }
    
    /**
     * Copies the request's measure into a readings object, has the helper format its value using
     * the connection, and returns code, date and formatted value.
     */
    private CenBdiMeasureInfoAsStringResultDOMImpl getMeasureInfoAsString(Connection conn, Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException {
        String szNewValue = null;
        Log logInstance = null;
    	logInstance = Log.getInstance();
        CenBdiMeasureReadingsValuesData measureData = null;

        CenBdiMeasureInfoAsStringResultDOMImpl result = new CenBdiMeasureInfoAsStringResultDOMImpl();
        // The user is set here and set again by execute on the returned result.
        result.setUser(request.getUser());  
        
        ICenBdiMeasureInfoAsStringResult.Medida medicion = new ICenBdiMeasureInfoAsStringResult.Medida();
        
        ICenBdiMeasureInfoAsStringRequest rq = (ICenBdiMeasureInfoAsStringRequest) request;
        
        try {
        	rq.validateMandatoryFields();
        }
        catch (InvalidValueFormatException e) {
        	logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT), e.toString());
		} 
        catch (MissingMandatoryFieldException e) {
        	logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD), e.toString());
		}
        
        measureData = new CenBdiMeasureReadingsValuesData();
                
        // Each Medida field is copied into the reading: the code, the date as a Timestamp from its
        // millisecond time, the value, the quality flag as its decimal string (flag 3 becomes
        // "3"), the calendar displacement and the optimistic-lock value.
        if (new Long(rq.getMedida().getCodMedida()) != null)
        	measureData.setMeasureCode(rq.getMedida().getCodMedida());
        if (new Date(rq.getMedida().getFechaMedida().getTime()) != null)
        	measureData.setMeasureDate(new Timestamp(rq.getMedida().getFechaMedida().getTime()));
        if (new Double(rq.getMedida().getValorMedida()) != null)
        	measureData.setValue(rq.getMedida().getValorMedida());
        if (new Long(rq.getMedida().getFlagCalidad()) != null)
        	measureData.setFlagPi(new Long(rq.getMedida().getFlagCalidad()).toString());
        if (new Long(rq.getMedida().getDesplazamientoCal()) == null)
        	measureData.setCalendarDespl(0L);
        else
        	measureData.setCalendarDespl(new Long(rq.getMedida().getDesplazamientoCal()));
        if (new Long(rq.getMedida().getOptimistLock()) != null)
        	measureData.setOptimistLock(rq.getMedida().getOptimistLock());
        
    	// This overload receives the connection and the reading and returns the value already
    	// formatted as text.
    	szNewValue = CenBdiEFBdmMeasureToStringHelper.getMeasureValueToString(conn, measureData, errorBundle);
    	
    	// The reply repeats the code and date from the reading alongside the formatted value, so
    	// the caller can match it to its request.
    	medicion.setCodMedida(measureData.getMeasureCode());
    	medicion.setFechaMedida(measureData.getMeasureDate());
    	medicion.setValor(szNewValue);
    	result.setMedida(medicion);
    	
    	try {
			// The commit comes after the result is fully built, and a failure here discards that
			// result and throws instead.
			conn.commit();
		}
		catch (SQLException e) {  
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), e.toString());      
        }
    	
    	return result;
    }
    
    /**
     * Same as getMeasureInfoAsString except that it reads the database decimal separator first and
     * formats the value with it, without passing the connection to the formatter.
     */
    private CenBdiMeasureInfoAsStringResultDOMImpl getMeasureInfoAsStringSDS(Connection conn, Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException {
        String szNewValue = null;
        String szDecimalSeparator = null;
        Log logInstance = null;
    	logInstance = Log.getInstance();
        CenBdiMeasureReadingsValuesData measureData = null;

        CenBdiMeasureInfoAsStringResultDOMImpl result = new CenBdiMeasureInfoAsStringResultDOMImpl();
        result.setUser(request.getUser());  
        
        ICenBdiMeasureInfoAsStringResult.Medida medicion = new ICenBdiMeasureInfoAsStringResult.Medida();
        
        ICenBdiMeasureInfoAsStringRequest rq = (ICenBdiMeasureInfoAsStringRequest) request;
        
        try {
        	rq.validateMandatoryFields();
        }
        catch (InvalidValueFormatException e) {
        	logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT), e.toString());
		} 
        catch (MissingMandatoryFieldException e) {
        	logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD), e.toString());
		}
        
        measureData = new CenBdiMeasureReadingsValuesData();
                
        if (new Long(rq.getMedida().getCodMedida()) != null)
        	measureData.setMeasureCode(rq.getMedida().getCodMedida());
        if (new Date(rq.getMedida().getFechaMedida().getTime()) != null)
        	measureData.setMeasureDate(new Timestamp(rq.getMedida().getFechaMedida().getTime()));
        if (new Double(rq.getMedida().getValorMedida()) != null)
        	measureData.setValue(rq.getMedida().getValorMedida());
        if (new Long(rq.getMedida().getFlagCalidad()) != null)
        	measureData.setFlagPi(new Long(rq.getMedida().getFlagCalidad()).toString());
        if (new Long(rq.getMedida().getDesplazamientoCal()) == null)
        	measureData.setCalendarDespl(0L);
        else
        	measureData.setCalendarDespl(new Long(rq.getMedida().getDesplazamientoCal()));
        if (new Long(rq.getMedida().getOptimistLock()) != null)
        	measureData.setOptimistLock(rq.getMedida().getOptimistLock());
        
        // The separator is fetched once per call and handed to the two-argument overload, which
        // formats the reading with it.
        szDecimalSeparator = CenBdiEFBdmMeasureToStringHelper.getDbDecimalSeparator(conn, errorBundle);
    	szNewValue = CenBdiEFBdmMeasureToStringHelper.getMeasureValueToString(measureData, szDecimalSeparator);
    	
    	medicion.setCodMedida(measureData.getMeasureCode());
    	medicion.setFechaMedida(measureData.getMeasureDate());
    	medicion.setValor(szNewValue);
    	result.setMedida(medicion);
    	
    	try {
			// Committed last, as in the other handlers, before the result goes back to execute.
			conn.commit();
		}
		catch (SQLException e) {  
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), e.toString());      
        }
    	
    	return result;
    }
}
