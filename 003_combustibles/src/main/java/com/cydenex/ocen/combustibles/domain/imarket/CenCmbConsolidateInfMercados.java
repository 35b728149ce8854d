/*
 * Marks a list of market value records as consolidated and writes a history row for each, all in
 * one transaction. execute builds the localized error bundle from the request's language and
 * country and passes the request to consolidateInfMercadosDataList. That method validates the
 * request, then for each listed record reads it, checks its optimistic lock, sets the character
 * code to "CON", inserts the history row and updates the record. The first failure stops the loop
 * and rolls back every record already handled, so the list is consolidated in full or not at all.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import com.cydenex.ocen.combustibles.persistence.imarket.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.persistence.imarket.CencmbMercValoresHist;
import com.cydenex.ocen.combustibles.servlets.imarket.ConsolidateInfMercadosRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.imarket.IConsolidateInfMercadosRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;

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
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <p>Class to consolidate information markets</p>
 *
 */
public class CenCmbConsolidateInfMercados implements Service {
  /**
   * Default constructor.
   */
  public CenCmbConsolidateInfMercados() {
  }
  
  /** Method execute of the class consolidateInfMercados 
   *
   * @param request generic interface request
   * @return an interface result transformed from the information in the request
   * @throws BusinessRuleException Bussines exception
   * @throws InvalidRequest Invalid request exception
   * @throws InvalidResult Invalid result exception
   * @throws Exception Common exception
   */
  public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
    // Replaced by the result of consolidateInfMercadosDataList, which adds nothing to it before
    // the method is set.
    Result rs = new ResultDOMImpl();
    
    // These return values are discarded; language and country are read again to build the locale
    // below.
    request.getLanguage();
    request.getCountry();
    
    Method method = request.getMethod();
    String methodName = null;
    
    // Get resourceBundle to access to the labels
    ResourceBundle bundle = ResourceBundle.getBundle( 
      "com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale( request.getLanguage().getLanguageCode()
        , request.getCountry().getCountryCode() ) );
    
    methodName = method.getMethodName();
    
    /** Extract consolidateInfMercados from the request */
    rs = consolidateInfMercadosDataList( request, bundle );
    
    rs.setMethod(method);
    return rs;
  }
  
  /** Method to consolidate the information given
   *
   * @param request generic interface request
   * @param bundle resource specific for that object type
   * @return an interface result transformed from the information in the request
   * @throws InvalidRequest Invalid request exception
   * @throws InvalidResult Invalid result exception
   * @throws BusinessRuleException Bussines exception
   * @throws Exception Common exception
   */
  private ResultDOMImpl consolidateInfMercadosDataList( Request request, ResourceBundle bundle ) throws InvalidRequest, InvalidResult, BusinessRuleException, Exception {
    Log miLog = Log.getInstance();
    miLog.trace("Entro en el metodo de consolidateInfMercados.");
    boolean booResultado = false;
    CencmbConcMercValores cmvMercValor = null;
    IConsolidateInfMercadosRequest.ConsConceptList mdlConsConceptList = null;
    CencmbMercValoresHist mvhValHist = null;
    
    Pool dbPool = null;
    Connection conn = null;
    ResultDOMImpl rs = new ResultDOMImpl();   
    // The cast requires this service's DOM request; the list is taken from it before validation.
    ConsolidateInfMercadosRequestDOMImpl rq = ( ConsolidateInfMercadosRequestDOMImpl ) request;
    mdlConsConceptList = rq.getConsConceptList(); 
    
    // Validation runs before a connection is taken, and both of its checked failures are logged
    // and rethrown as a BusinessRuleException with a localized message, so callers see one
    // exception type.
    try{   
        rq.validateMandatoryFields();
    }catch( MissingMandatoryFieldException e ) {
        miLog.error("CAPTURADO: "  + e.toString() + " " + bundle.getString( "ErrorMissingMandatoryField" ));
        throw new BusinessRuleException(CenCmbError.getString( bundle,"ErrorMissingMandatoryField" ), 1);
    }catch( InvalidValueFormatException e ) {
        miLog.error("CAPTURADO: "  + e.toString() + " " + bundle.getString( "ErrorInvalidValueFormat" ));
        throw new BusinessRuleException(CenCmbError.getString( bundle,"ErrorInvalidValueFormat" ), 1);
    }        
    
    try {
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection( "dbcencom", this.getClass().getName() );
      conn.setAutoCommit(false);
      
      // An empty list is rejected inside the transaction block, so the catch below still rolls
      // back and the connection is still freed.
      int intConsConceptDataCount = mdlConsConceptList.getConsConceptDataCount();
	
      if( intConsConceptDataCount == 0 ) {
          throw new BusinessRuleException(CenCmbError.getString( bundle,"ErrorEmptyList" ), 1);
      }
      
      for( int intPosicion = 0; intPosicion < intConsConceptDataCount; intPosicion ++ ){
        IConsolidateInfMercadosRequest.ConsConceptList.ConsConceptData imdConsConceptData = mdlConsConceptList.getConsConceptData( intPosicion );
          // Each record is read by the id given in the request, and a missing record aborts the
          // whole list.
          cmvMercValor = CencmbConcMercValores.read( conn, imdConsConceptData.getIdConsConceptValores());
          if( cmvMercValor == null ){
              throw new BusinessRuleException(CenCmbError.getString( bundle,"ErrorRegisterNotFoundInDatabase" ), 1);
          }
          // Optimistic lock check: a stored 3 with a sent 3 goes ahead, while a stored 4 with a
          // sent 3 means another process changed the row, and the list is rejected.
          if (cmvMercValor.getOptimistLock() == imdConsConceptData.getIdConsOptimistLock().longValue()) {
                // The code is set before the history row is built, so the history copies "CON" and
                // not the previous code.
                cmvMercValor.setCodCaracterInfo("CON");                 
                mvhValHist = new CencmbMercValoresHist();                
                 mvhValHist.newId(conn);
                 mvhValHist.setNUsuario(rq.getUser().getId());
                 mvhValHist.setOptimistLock(1);
                 // The update stamp is held as a date, while FecModifyTs below is a Timestamp of
                 // the current moment.
                 mvhValHist.setFecHorAct(new java.sql.Date((new java.util.Date()).getTime()));
                 mvhValHist.setNConcMercValores(cmvMercValor.getNConcMercValores());
                 mvhValHist.setFecConcepto(cmvMercValor.getFecConcepto());
                 mvhValHist.setCodCaracterInfo(cmvMercValor.getCodCaracterInfo());
                 mvhValHist.setValor(cmvMercValor.getValor());
                 mvhValHist.setNConcepto(cmvMercValor.getNConcepto());
                 mvhValHist.setFecModifyTs(new java.sql.Timestamp((new java.util.Date()).getTime()));                  
                 // The history row is inserted before the record update, so when the update
                 // returns false the exception also rolls back this insert.
                 mvhValHist.insert(conn);                
                 booResultado = cmvMercValor.update(conn);
                if (!booResultado) {
                throw new BusinessRuleException(CenCmbError.getString( bundle,"ErrorConsolidatingRegister" ), 1);
                } 
          } else{
              throw new BusinessRuleException(CenCmbError.getString( bundle,"ErrorRegisterModifiedByOtherProcess" ), 1);
          }
    }
      
      // The commit comes only after every item has passed; with three items and a stale lock on
      // the second, the first item's history row and update are undone.
      conn.commit();
      
    } catch(Exception e) {
      miLog.error(e.toString());
      try {
        // A rollback error is printed and then ignored, so the original exception propagates.
        conn.rollback();
      } catch (Exception e2) {
        e2.printStackTrace();
      }
      throw e;
    } finally {
      // The connection goes back to the pool whether or not the loop succeeded.
      dbPool.freeConnection( "dbcencom", this.getClass().getName(), conn );
      conn = null;
    }
    return rs;
  }
} // CenCmbConsolidateInfMercados
