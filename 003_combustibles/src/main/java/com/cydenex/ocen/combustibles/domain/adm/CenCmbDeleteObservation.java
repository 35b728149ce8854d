/*
 * Deletes a list of observation records named in the request, all in one transaction on a pooled
 * "dbcencom" connection. executeBusiness builds a message bundle for the request's language and
 * country, runs deleteObservation, and stores an empty ResultDOMImpl that getResult returns.
 * deleteObservation reads each record and stops at the first one that is missing. Each record it
 * finds is deleted with the optimistic-lock value the request sent. Any failure rolls back every
 * delete made so far and is rethrown.
 */
package com.cydenex.ocen.combustibles.domain.adm;

import com.cydenex.ocen.combustibles.persistence.common.CencmbObsInformes;
import com.cydenex.ocen.combustibles.servlets.adm.DeleteObservationExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.adm.IDeleteObservationExtendedRequest;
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
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbDeleteObservation extends  CenCmbStandardService  {

  protected  Result  getResult(ExecuteObject ex) throws  CenBusinessRuleException {
    return  (Result) ex.getBusinessObject();
  }

  protected  void  executeBusiness(ExecuteObject ex) throws  CenBusinessRuleException{
    Log     log     = Log.getInstance();
    log.trace("START CenCmbDeleteObservation.executeBusiness");
    Request request = ex.getRequest();
    try {
      ResourceBundle bundleObservation = null;

      // The locale is built from the request's language and country codes; deleteObservation reads
      // its not-found error text from this bundle.
      bundleObservation = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
      deleteObservation(request, bundleObservation);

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
    log.trace("END CenCmbDeleteObservation.executeBusiness");
  
  }

  private void deleteObservation(Request rq,ResourceBundle bundleObservation) throws Exception{
    Log log = Log.getInstance();
  CencmbObsInformes objObservationAux    = null;

  long nObsInformesAux = 0;
  long optimistLock = 0;
  Pool dbPool = null;
  Connection conn = null;
  // The request must be the concrete DOM class, and its mandatory fields are checked before a
  // connection is taken.
  DeleteObservationExtendedRequestDOMImpl request = (DeleteObservationExtendedRequestDOMImpl)rq;
 
  request.validateMandatoryFields();
  try
  {
    log.trace("START CenCmbDeleteObservation.deleteObservation");
    dbPool = Pool.getInstance();
    conn = dbPool.getConnection("dbcencom",this.getClass().getName());
    conn.setAutoCommit(false);
    IDeleteObservationExtendedRequest.ObservationList observationList = request.getObservationList();
    int obserListCount = observationList.getObservationCount();
    // An empty list runs no deletes and still commits, so the call succeeds without changing
    // anything.
    for( int i=0; i<obserListCount; i++)
      {
        IDeleteObservationExtendedRequest.ObservationList.Observation observation = observationList.getObservation(i);
        nObsInformesAux = observation.getNObsInformes();
        optimistLock = observation.getOptimistLock();
        objObservationAux = CencmbObsInformes.read(conn, nObsInformesAux);
        // One missing record aborts the whole batch: the exception reaches the rollback below, so
        // earlier deletes in this loop are undone too.
        if (objObservationAux == null)
        {
          log.error(bundleObservation.getString("errRegisterNotFound"));
          throw new BusinessRuleException(bundleObservation.
              getString("errRegisterNotFound"),1);
        }
        // The lock value sent by the client replaces the one just read from the row, so delete is
        // given the client's version rather than the current one.
        objObservationAux.setOptimistLock(optimistLock);
        objObservationAux.delete(conn);
        
    }  
    // A single commit after the loop means either every listed observation is deleted or none is.
    conn.commit();
    log.trace("COMMIT CenCmbDeleteObservation.deleteObservation");
  }
  catch (Exception e){
    log.error(e.toString());
    e.printStackTrace();
    try{
      conn.rollback();
      log.trace("ROLLBACK CenCmbDeleteObservation.deleteObservation");
    }
    catch (Exception ex){
      log.error(ex.toString());
      
    }
    throw e;
  }
  finally {
    // The connection goes back to the pool under the name it was taken with, on success and
    // failure alike.
    dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
    conn = null;
  }
  
  log.trace("END CenCmbDeleteObservation.deleteObservation");

    
  }
  
}
