/*
 * Runs the BDI use-statistics calculation as a service call. It takes a pooled connection to the
 * BDI profile named in the locale's resource bundle, with auto-commit off, and checks the
 * request's method name. On a match, it passes the request's start and end date strings to the
 * statistics main routine. Checked failures are turned into BusinessRuleException with a localized
 * message, and the connection goes back to the pool in the finally block.
 */
package com.cydenex.ocen.bdi.adm.domain;

import com.cydenex.ocen.bdi.adm.helper.CenBdiCalculateUseStatisticsMain;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiCalculateUseStatisticsRequest;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Calculo estadistcas de uso de BDI
 */ 
public class CenBdiCalculateUseStatistics implements Service {

  /**
   * The bundle, profile name and connection are set up before the method name is read. Each catch
   * block below can only use the bundle if getBundle has already succeeded.
   */
  public Result execute(Request request)throws BusinessRuleException, InvalidResult, InvalidRequest  {
	 
    Result rs = null;
    Method method = null;
    String methodName = null;
    String db = null;
    Pool dbPool = null;
    Connection conn = null;
    Log logInstance = null;
    ResourceBundle bundle = null;

     try{
    	  // The locale comes from the request's language and country codes. The catch blocks cast
    	  // this bundle to CenBdiResourceBundle to format their messages, so the bundle class must
    	  // be that type.
    	  bundle = ResourceBundle.getBundle(
				 _bundleClassName,
				 new Locale( request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode() )
			 );

       logInstance = Log.getInstance();
       db = CenFilePropertiesHelper.getProfileNameBDI(bundle);
       dbPool = Pool.getInstance();
       conn = dbPool.getConnection(db, getClass().getName());
       conn.setAutoCommit(false);

       method = request.getMethod();
       methodName = method.getMethodName();
       
       // compareTo returning 0 is an exact, case-sensitive match on the full method name.
       if (methodName.compareTo("CenBdiCalculateUseStatistics") == 0)
	 	  rs = calculateUseStatistics(conn, request);
      
     } catch(SQLException e) {
       // SQL failures get the generic internal-error message with code -100, while the other
       // mapped failures below use code 100.
       throw new BusinessRuleException( ((CenBdiResourceBundle)bundle).getString(CEN_ERR_INTERNAL), -100); 
     } catch(GcgcCorruptedRegisterException ex) {
       // The database message is passed as the single placeholder argument of the localized text.
       Object [] errDatabase = {ex.getMessage()};
       throw new BusinessRuleException( ((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errDatabase), 100); 
     } catch(MissingMandatoryFieldException exc) {
        throw new BusinessRuleException( ((CenBdiResourceBundle)bundle).getString(CEN_ERR_MISSING), 100); 
     } catch(InvalidValueFormatException exce) {
       throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQ), 100); 
     } finally {
       // conn is still null if getConnection was never reached. Otherwise it is returned under the
       // same profile and class name used to obtain it.
       if (conn != null) {
	 dbPool.freeConnection(db, getClass().getName(), conn);
	 conn = null;
       }
     }    
     
     rs.setMethod(method);
     
     return rs;
  }
  /**
   * Validates the request, builds the header data, then hands the two date strings to the main
   * routine as a plain argument array. The ResultDOMImpl it returns is created empty, and nothing
   * in this method adds data to it.
   */
  private ResultDOMImpl calculateUseStatistics(Connection conn, Request request)throws InvalidResult, InvalidRequest, 
  	GcgcCorruptedRegisterException, SQLException, MissingMandatoryFieldException, InvalidValueFormatException, BusinessRuleException {
     
      Log logInstance = null;
      logInstance = Log.getInstance();

      CenRqHeaderData header = null;
      ResultDOMImpl result = new ResultDOMImpl();
        	 
      // The request must implement the statistics request interface, or this cast throws
      // ClassCastException.
      ICenBdiCalculateUseStatisticsRequest rq = (ICenBdiCalculateUseStatisticsRequest)request;
      //Valida que lleguen todos los parametros obligatorios
      rq.validateMandatoryFields();
      //Obtener datos de cabecera
      header = new CenRqHeaderData(request, conn);
      //Obtener los valores de entrada recibidos del request
			String fechaInicial = rq.getFechaInicio();
			String fechaFinal = rq.getFechaFin();	
			ResourceBundle bundle = null;
			try{
	    		bundle = ResourceBundle.getBundle(
					 _bundleClassName,
					 new Locale( request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode() )
				 );													
				 // The order of the arguments matters: args[0] is the start date and args[1] is
				 // the end date.
				 String[] args = new String[2];
				 args[0] = fechaInicial;
				 args[1] = fechaFinal;
				 
			     CenBdiCalculateUseStatisticsMain.main(args);
			 return result;
			}catch(BusinessRuleException e) {
				throw e ; 
			}
     
   }
     
    private final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
  	private final String CEN_ERR_INVALID_REQ = "InvalidRequestXMLFormat";
  	private final String CEN_ERR_INTERNAL="ServerInternalError";
  	private final String CEN_ERR_MISSING = "MissingMandatoryFieldInRequestXML";
  	private final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
}
