/*
 * Handles a request that links work orders to initiatives. executeBusiness hands the request to
 * processData with a new DOM result, checks the result's mandatory fields, stores it on the
 * ExecuteObject and commits that object; getResult later reads the stored result back. processData
 * inserts one relation row for each requested pair not already stored, all in one transaction on
 * the ExecuteObject's connection. Request, result and SQL errors pass through two helpers that
 * build a localized message and hand it to Exception_helper with code -100.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRelIniciativaOt;
import com.cydenex.ocen.man.maint_exec.servlets.CenManAcMejorasAsocOtIniciativaResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAcMejorasAsocOtIniciativaRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAcMejorasAsocOtIniciativaResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
*<b> Association between initiative (future task) and work order service.</b>
*
*/
public class CenManAsocOtIniciativaService extends CenManStandardService {

    public String toString(){
    	 return ObjectAnalyzer.toString(this, false, true);
    }
	private static Log log = null;

	/**
	 * The area against which messages are displayed is received the message argument 
	 */
	private static final int _INPUT = 0;

	/**
	 * XML message for passing invalid parameters
	 */
	private static final String _INVALID_XML_FORMAT =  "InvalidXMLFormat";

	/**
	 * XML message for a database error
	 */
	private static final String _DATABASE_ERROR =  "AccessBBDD";

	/**
	 * XML message error calling OCENQS system methods
	 */
	private static final String _GCGC_ERROR =  "ErrorCallingQuerySystem"; 

	/**
	 * Error code for displaying messages
	 */
	private static final int _ERROR_BUSSINES_CODE = -100; 

	/**
	 * Entry point called through CenManStandardService; all the work is in executeBusinessImpl.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
	    this.executeBusinessImpl(object);
    }

	  /**
	   * Initial process of executing the business.
	   *
	   */
	  private void executeBusinessImpl(ExecuteObject object)throws CenBusinessRuleException{
	    ICenManAcMejorasAsocOtIniciativaRequest request =(ICenManAcMejorasAsocOtIniciativaRequest)(ICenManAcMejorasAsocOtIniciativaRequest)object.getRequest();

	    try {
	      log  = Log.getInstance();
	      ICenManAcMejorasAsocOtIniciativaResult result = new CenManAcMejorasAsocOtIniciativaResultDOMImpl();
	      this.processData(request, result, object);
	      // Runs after processData so that the global block it sets is present when mandatory
	      // fields are checked.
	      result.validateMandatoryFields(); //lanza MissingMandatoryFieldException
	      // getResult reads this business object back, so it must be set before the object is
	      // committed.
	      object.setBusinessObject(result);
	      object.commit();
	    }
	    catch (InvalidRequest e ) {
	      // All four request and result format errors share one handler and produce the same
	      // InvalidXMLFormat message.
	      this.treatXmlFormatException(e);
	    }
	    catch (InvalidResult e ) {
	      this.treatXmlFormatException(e);
	    }
	    catch (InvalidValueFormatException e ) {
	      this.treatXmlFormatException(e);
	    }
	    catch (MissingMandatoryFieldException e) {
	      this.treatXmlFormatException(e);
	    }
	  }

	  /**
	   * Inserts the missing relationships between work orders and initiatives.
	   *
	   * @see isf.servlets.InvalidRequest
	   * @see isf.servlets.InvalidResult
	   */
	  private void processData(ICenManAcMejorasAsocOtIniciativaRequest rq, ICenManAcMejorasAsocOtIniciativaResult rs, ExecuteObject object)
	  throws InvalidRequest, InvalidResult, CenBusinessRuleException {

	    ICenManAcMejorasAsocOtIniciativaRequest.Global.Lista rqLista = null;
	    CenmanRelIniciativaOt pIniOt = null;
	    try {
	      object.getConnection().setAutoCommit(false);
	      for (int i=0; i < rq.getGlobal().getListaCount(); i++) {
	        rqLista = rq.getGlobal().getLista(i);
	        long lIdOt = rqLista.getElemento().getIdOt();
	        long lIdIniciativa = rqLista.getElemento().getIdIniciativa();

	        // A non-empty search means the pair is already stored and is skipped; for example,
	        // with (10,3) present and (10,4) absent, only (10,4) is inserted.
	        List vListaIniOt = CenmanRelIniciativaOt.search(object.getConnection(), "id_ot = " + lIdOt + " and id_iniciativa = " + lIdIniciativa, null);
	        if (vListaIniOt.isEmpty()) {
		        pIniOt = new CenmanRelIniciativaOt();
	          pIniOt.setIdOt(lIdOt);
	          pIniOt.setIdIniciativa(lIdIniciativa);
	          // Creation and update dates both take the current time.
	          pIniOt.setCreateDateExtended( new Date(System.currentTimeMillis()) );
	          pIniOt.setUpdateDateExtended( new Date(System.currentTimeMillis()) );
	          pIniOt.setUpdateUser(String.valueOf(rq.getUser().getId()));
	          pIniOt.setUpdateProgram(this.getClass().getName());
		        pIniOt.insert(object.getConnection());
	        }
	      }
	      object.getConnection().commit();

	    } catch (SQLException sqlEx) {
	      sqlEx.printStackTrace();
	      this.treatSQLException(sqlEx);
	    } finally {
	      // After a successful commit this rollback finds nothing pending; after an SQL error it
	      // discards the inserts made before the failure.
	      try{
	        //Liberamos la transacción
	        object.getConnection().rollback();
	      }catch(SQLException sqlEx){
	        sqlEx.printStackTrace();
	        this.treatSQLException(sqlEx);
	      }
	    }

	    ICenManAcMejorasAsocOtIniciativaResult.Global rGlobal = new ICenManAcMejorasAsocOtIniciativaResult.Global();
	    // Asociado is set to 1 whatever the number of rows inserted, including zero.
	    rGlobal.setAsociado(new Long(1));
	    rs.setGlobal(rGlobal);
	  }

	  /**
	   * Parse errors in the XML so that they are displayed correctly
	   *
	   * @exception CenBusinessRuleException 
	   */
	  private static void treatXmlFormatException(Exception e) throws CenBusinessRuleException{
	    ResourceBundle bundle = null;

	    // The bundle locale comes from the language and country codes held by
	    // CenManEmInterfacesDataHelper.
	    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
	      new Locale( CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
	                  CenManEmInterfacesDataHelper.getInstance().getCountryCode() ) );

	    // Mandamos el error
	    String strKEYERR  = _INVALID_XML_FORMAT;
	    // The bundle text for the key is formatted with _INPUT (0) as its argument.
	    String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT) );
	    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEYERR, strMESSAGE);
	  }

	  /**
	   * Parse SQL errors so that they are displayed correctly
	   *
	   * @exception CenBusinessRuleException 
	   */
	  private static void treatSQLException(Exception e)  throws CenBusinessRuleException{
	    ResourceBundle bundle = null;

	    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
	      new Locale( CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
	                  CenManEmInterfacesDataHelper.getInstance().getCountryCode() ) );

	    // Mandamos el error
	    String strKEYERR  = _DATABASE_ERROR;
	    // Same message building as the XML handler, but with the AccessBBDD key.
	    String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT) );
	    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEYERR, strMESSAGE);
	  }
	  
	  protected Result getResult(ExecuteObject object)throws CenBusinessRuleException {
	      ICenManAcMejorasAsocOtIniciativaResult result =(ICenManAcMejorasAsocOtIniciativaResult)(ICenManAcMejorasAsocOtIniciativaResult)object.getBusinessObject();
	      return result;
	  }

}
