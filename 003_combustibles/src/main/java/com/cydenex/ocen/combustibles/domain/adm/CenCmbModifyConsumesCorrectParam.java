/*
 * Updates the H2 value of one CencmbParamCorrecCalidad record within a transaction on a pooled
 * "dbcencom" connection. execute builds a message bundle for the request's language and country,
 * calls modifyCorrectParam, and copies the request's method onto the returned result.
 * modifyCorrectParam rejects a missing record, then sets or clears H2 and stamps the user, the
 * time and the client's lock value. It also sets the recalcularPcs flag, updates and commits. Any
 * failure rolls back and is rethrown unchanged.
 */
package com.cydenex.ocen.combustibles.domain.adm;

import com.cydenex.ocen.combustibles.persistence.adm.CencmbParamCorrecCalidad;
import com.cydenex.ocen.combustibles.servlets.adm.IModifyCorrectParamExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.adm.ModifyCorrectParamExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbModifyConsumesCorrectParam implements Service  {

  public Result  execute(Request request)
      throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
    Log milog = Log.getInstance();
    milog.trace("Entro en el ModifyConsumesCorrectParam");
    Result   rs = new ResultDOMImpl();
    Method    method    = request.getMethod();
    ResourceBundle errorBundle  = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
    rs  = modifyCorrectParam(request, errorBundle);
    rs.setMethod(method);

    return rs;
  }
 
  private Result 
   modifyCorrectParam(Request rq,ResourceBundle bundle) throws 
   InvalidResult,
   InvalidRequest,
   BusinessRuleException,
   Exception {

   Log milog = Log.getInstance();
   milog.trace("Entro en el metodo de modifyCorrectParam");
   
   long nIdCorrectParam = 0;
   long optimistLock = 0;
   long nIdUsuario = 0;
   boolean res = true;
   // One timestamp taken at the start is used as the record's update time.
   java.sql.Date f = new  java.sql.Date(new java.util.Date().getTime());
   CencmbParamCorrecCalidad cpccRegistro = new CencmbParamCorrecCalidad(); 
   Pool dbPool = null;
   Connection conn = null;
   Result   rs = new ResultDOMImpl();
   // The cast needs the concrete DOM request class, and mandatory fields are checked before a
   // connection is taken.
   IModifyCorrectParamExtendedRequest request = (ModifyCorrectParamExtendedRequestDOMImpl) rq;


   request.validateMandatoryFields();

   try{

     dbPool = Pool.getInstance();
     conn = dbPool.getConnection("dbcencom",this.getClass().getName());
     conn.setAutoCommit(false);
     nIdCorrectParam = request.getIdCorrectParam();
     optimistLock = request.getOptimistLock();
     Double douHidrogeno = request.getHidrogeno();
     nIdUsuario = request.getUser().getId();
   
     cpccRegistro = CencmbParamCorrecCalidad.read(conn, nIdCorrectParam);
     if(cpccRegistro == null) {
       throw new BusinessRuleException(CenCmbError.getString(bundle, "ErrorRegisterNotFoundInDatabase"),1);
     } else {
       // A null value from the request clears H2 through setNullH2 instead of storing a number.
       if(douHidrogeno == null) cpccRegistro.setNullH2();
       else cpccRegistro.setH2(douHidrogeno);
       cpccRegistro.setNUsuario(nIdUsuario);
       cpccRegistro.setFecHorActExtended(f);
       // The request's lock value replaces the one read from the row before update.
       cpccRegistro.setOptimistLock(optimistLock);
       cpccRegistro.setRecalcularPcs(true);
       res = cpccRegistro.update(conn);
       // A false return becomes a business error, which the catch below rolls back and rethrows.
       if(res == false) {
         milog.trace("Error al modificar el parametro de correccion de consumos");
         throw new BusinessRuleException(CenCmbError.getString(bundle, "ErrorModifingRegister"),1);
       }
       conn.commit();
     }
    }
   catch (Exception e){
     milog.error(e.toString());
     try{
       conn.rollback();
     }catch (Exception ex2){
       ex2.printStackTrace();
     }
      throw e;
    }
    finally {
      dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
      conn = null;
    }
    
     milog.trace("Salgo del metodo de modifyCorrectParam");       

   // The returned result is always the empty ResultDOMImpl built above and carries no data from
   // the record.
   return rs;
 }

 
}
