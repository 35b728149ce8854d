/*
 * Deletes one concept record inside a single transaction on a pooled "dbcencom" connection.
 * executeBusiness builds a message bundle for the request's language and country, calls
 * deleteConcept, and on success stores an empty ResultDOMImpl that getResult later returns.
 * deleteConcept refuses the delete when the record is missing or its optimistic-lock value differs
 * from the request's. Otherwise it removes the concept's triggers when its definition type matches
 * a global constant, then deletes and commits. Any failure rolls back, is rethrown, and reaches
 * the caller as a CenBusinessRuleException.
 */
package com.cydenex.ocen.combustibles.domain.adm;

import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.combustibles.persistence.CencmbConceptos;
import com.cydenex.ocen.combustibles.servlets.adm.DeleteConceptExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.adm.IDeleteConceptExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbDeleteInfMarketConcept extends  CenCmbStandardService  {
  /**
   * Returns what executeBusiness stored, so it yields the empty result only after a successful
   * executeBusiness on the same ExecuteObject.
   */
  protected  Result  getResult(ExecuteObject ex) throws  CenBusinessRuleException {
    return  (Result) ex.getBusinessObject();
  }

  protected  void  executeBusiness(ExecuteObject ex) throws  CenBusinessRuleException{
    Log     log     = Log.getInstance();
    log.trace("START CenCmbDeleteInfMarketConcept.deleteInfMarketConcept");
    Request request = ex.getRequest();
    try {
      // The locale pairs the request's language and country codes, e.g. "es" and "ES" give es_ES;
      // the bundle supplies the texts of the business errors deleteConcept throws.
      ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
      deleteConcept(request, errorBundle);
      ex.setBusinessObject(new ResultDOMImpl());
    }
    catch  (InvalidRequest  e){
      log.trace(e.getMessage());
      throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
    }
    catch (InvalidResult e) {
      log.trace(e.getMessage());
      throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
    }
    catch (Exception e){
      e.printStackTrace();
      log.trace(e.getMessage());
      throw new CenBusinessRuleException(100,"1",e.getMessage());
    }
    log.trace("END CenCmbDeleteInfMarketConcept.deleteInfMarketConcept");
  }

  private void deleteConcept(Request rq,ResourceBundle bundle) throws BusinessRuleException,Exception {
    Log log     = Log.getInstance();
    log.trace("START CenCmbDeleteInfMarketConcept.deleteConcept");
    long nConcepto   =0;
    long optimistLock = 0;
    boolean res = true;
    CencmbConceptos funConcepto = new CencmbConceptos();
    Pool dbPool = null;
    Connection conn = null;
    // The cast needs the concrete DOM request class; another Request type fails here, before any
    // connection is taken.
    IDeleteConceptExtendedRequest request = (DeleteConceptExtendedRequestDOMImpl) rq;
    request.validateMandatoryFields();
    try {

      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom",this.getClass().getName());
      // With autocommit off, trigger removal and the concept delete commit together at the end, or
      // are undone together by the rollback below.
      conn.setAutoCommit(false);
      nConcepto = request.getIdConcepto();
      optimistLock = request.getOptimistLock();

      funConcepto =  CencmbConceptos.read(conn, nConcepto);

      if (funConcepto == null) {
          throw new BusinessRuleException(CenCmbError.getString(bundle, "ErrorRegisterNotFoundInDatabase"),1);
      } 
      else {

  	    // The request must carry the lock value the row holds now: with the row at 5 and the
  	    // request at 4, the row changed after the client read it, so the delete is refused.
  	    if (funConcepto.getOptimistLock() != optimistLock) {
  	      throw new BusinessRuleException(CenCmbError.getString(bundle, "ErrorRegisterModifiedByOtherProcess"),1);
  		} 
  	    else {
  	      String tipoDef = funConcepto.getTipoDefinicion();
  	   	  String where ="";
          where ="GLOBAL_CTE = 'CMB_TIPO_DEFINICION_VBLE' AND MODULOS = 'CMB'";
  		  List lg     = CenbdtGlobalCte.search(conn, where, null);
  		  CenbdtGlobalCte	  global=null;
   	   
  	    CencmbInfMarketConceptHelper funcConcepto = new CencmbInfMarketConceptHelper();

  		// Only the first matching constant is used; with none, no triggers are removed but the
  		// concept is still deleted.
  		if(!lg.isEmpty()) {
   	   
  	      global = (CenbdtGlobalCte)lg.get(0);
  		  // The constant is trimmed before comparison, and equals on it means a null definition
  		  // type never matches.
  		  if (global.getValor().toString().trim().equals(tipoDef)) {
      		funcConcepto.borrarDisparadores(funConcepto,conn);
      	  }
  	    }
   	   
      	log.trace("Delete CencmbConceptos = " + nConcepto);
        res = funConcepto.delete(conn);
        // A false return becomes a business error, and the rollback below also undoes any trigger
        // removal done above.
        if(!res) throw new BusinessRuleException(CenCmbError.getString(bundle,"ErrorDeletingRegister"),1);
        conn.commit();
       
  	  }
    }
	}
    catch (Exception e){
      log.error(e.toString());
      try{
        conn.rollback();
      } catch (Exception e2){
        e2.printStackTrace();
      }
      throw  e;
    }
    finally {
      // The connection goes back to the pool under the name and owner it was taken with, on
      // success and failure alike.
      dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
      conn = null;
    }  
    log.trace("END CenCmbDeleteInfMarketConcept.deleteConcept");

  }
}
