/*
 * Applies a change to an import delivery history in one database transaction: it validates the
 * request, inserts or updates one delivery origin header record, then inserts or updates each of
 * its quality parameter records. execute borrows a pooled connection, turns off auto-commit,
 * delegates to modifyImportDeliveryHistory and commits; on any exception it rolls back and
 * rethrows. setGeneralData must run before setListParameter, because new parameter records are
 * linked to the header id it returns. The result sent back carries that header id.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadEntregasOrigen;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasOrigen;
import com.cydenex.ocen.combustibles.servlets.delivery.IModifyImportDeliveryHistoryRequest;
import com.cydenex.ocen.combustibles.servlets.delivery.ModifyImportDeliveryHistoryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ModifyImportDeliveryHistoryResultDOMImpl;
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
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Keeps no fields, so each call works only on the connection, request and bundle it is given.
 */
public class CenCmbModifyImportDeliveryHistory implements Service {

  // This method is the entry point of new Services
  // It only opens a connection and a transaction
  // and it calls modifyImportDeliveryHistory() to get a Result and finally
  // this method closes the transaction
  public Result execute(Request request) throws BusinessRuleException, Exception,InvalidRequest    {

    Result rs  = new ResultDOMImpl();
    Pool dbPool = null;
    Connection conn = null;
    Log log = Log.getInstance();
    log.trace("INIT CenCmbModifyImportDeliveryHistory");

    request.getLanguage();
    request.getCountry();
    Method method = request.getMethod();
    String str_methodName = null;

    // The locale comes from the request's language and country codes; this common bundle is the
    // one passed to CenCmbError.getString for every error message below.
    ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                                           new Locale(request.getLanguage().getLanguageCode(),
                                                           request.getCountry().getCountryCode()));

    try   {
      // Get a new connection
      dbPool = Pool.getInstance();
      // Borrowed under the dbcencom name and this class name; the finally block frees it under the
      // same pair.
      conn = dbPool.getConnection( "dbcencom", getClass().getName());
      // Transaction initialization
      conn.setAutoCommit( false);

      str_methodName = method.getMethodName();
      rs = modifyImportDeliveryHistory(dbPool,conn,request,errorBundle,log);
      rs.setMethod( method);
      conn.commit();
      log.trace("Commit");
    } catch( Exception e)    {
      log.error( e.getMessage() );
      // If an error occurs, a rollback is made.
      try { conn.rollback(); log.trace("Rollback");
      } catch( Exception er) {}
      // The original exception reaches the caller after the rollback; a failing rollback is
      // swallowed so that it cannot replace it.
      throw e;
    } finally {
      // In any case the connection is freed.
      dbPool.freeConnection( "dbcencom", getClass().getName(), conn );
      conn = null;
    }
    log.trace("END CenCmbModifyImportDeliveryHistory");

    return rs;
  }

  /**
   * Uses the caller's connection and never commits, so it must run inside a transaction such as
   * the one execute opens. The request is cast to ModifyImportDeliveryHistoryRequestDOMImpl, and
   * both validation failures, missing field and bad format, become BusinessRuleException with code
   * 1 before any database access.
   */
  public ResultDOMImpl modifyImportDeliveryHistory(Pool dbPool, Connection conn, Request request, ResourceBundle errorBundle,  Log log) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
    boolean boo_result = false;

    Long                  Lon_n_entregas_origen    = null;
    Long                  Lon_optimist_lock        = null;
    Long                  Lon_n_unidad_sumin       = null;
    Long                  Lon_n_marcos_entrega     = null;
    Date                  Dte_fecha                = null;
    String                Str_cod_muestra_reducida = "";
    Double                Dou_cantidad_seca        = null;
    Double                Dou_cantidad_humeda      = null;

    ModifyImportDeliveryHistoryRequestDOMImpl rq = (ModifyImportDeliveryHistoryRequestDOMImpl)request;
    ModifyImportDeliveryHistoryResultDOMImpl  rs = new ModifyImportDeliveryHistoryResultDOMImpl();

    //-------------------------------
    // Validate request mandatory data
    //-------------------------------
    try  { rq.validateMandatoryFields();}
    catch (MissingMandatoryFieldException ex) { throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),1); }
    catch (InvalidValueFormatException ex)    { throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"),1); }

    //----------------------
    // Rescue request values
    //----------------------
    Lon_n_entregas_origen    = rq.getNEntregasOrigen();
    Lon_optimist_lock        = rq.getOptimistLock();
    Lon_n_unidad_sumin       = rq.getNUnidadSumin();
    Lon_n_marcos_entrega     = rq.getNMarcosEntrega();
    // Must not be null: setGeneralData calls getTime on it in both the insert and the update
    // branch.
    Dte_fecha                = rq.getFecha();
    Str_cod_muestra_reducida = rq.getCodMuestraReducida();
    // May be null; setGeneralData then stores an explicit null instead of a value.
    Dou_cantidad_seca        = rq.getCantidadSeca();
    Dou_cantidad_humeda      = rq.getCantidadHumeda();

    //-----------------
    // Set general data
    //-----------------
    Lon_n_entregas_origen = setGeneralData(Lon_n_entregas_origen,Lon_optimist_lock,Lon_n_unidad_sumin,
                           Lon_n_marcos_entrega,Dte_fecha,Str_cod_muestra_reducida,
                           Dou_cantidad_seca,Dou_cantidad_humeda,rq.getUser().getId(),conn,errorBundle);

    //-----------------------
    // Set the parameter list
    //-----------------------
    setListParameter(rq.getListParameter(),Lon_n_entregas_origen,rq.getUser().getId(),conn,errorBundle);

    //-----------------------
    // Set the result to send
    //-----------------------
    rs.setNEntregasOrigen(Lon_n_entregas_origen);

    // Carries only the header id, which is new when the request had none.
    return rs;
  }

  // Return _n_entregas_origen
  private Long setGeneralData(Long Lon_n_entregas_origen,Long Lon_optimist_lock,Long Lon_n_unidad_sumin,Long Lon_n_marcos_entrega,Date Dte_fecha,String Str_cod_muestra_reducida,Double Dou_cantidad_seca,Double Dou_cantidad_humeda,long lon_userId,
                              Connection conn, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

    // A null id means insert with a freshly generated id; otherwise the stored record is read,
    // changed and updated. Example: a request without an id returns the generated one, and a
    // request with id 42 updates record 42 and returns 42.
    CencmbEntregasOrigen ccs_entOrigen = null;

    // If null _n_entregas_origen create a register else update it
    if (Lon_n_entregas_origen == null) {
      ccs_entOrigen = new CencmbEntregasOrigen();
      // The id is taken from the database before insert, so it can be returned and used to link
      // the parameter records.
      ccs_entOrigen.newId(conn);
      Lon_n_entregas_origen = new Long(ccs_entOrigen.getNEntregasOrigen());

      // Only inserts set the user, NUnidadSumin and NMarcosEntrega; the update branch leaves these
      // columns as stored.
      ccs_entOrigen.setNUsuario(lon_userId);
      ccs_entOrigen.setOptimistLock(Lon_optimist_lock);
      ccs_entOrigen.setNUnidadSumin(Lon_n_unidad_sumin);
      ccs_entOrigen.setNMarcosEntrega(Lon_n_marcos_entrega);
      // Converts to java.sql.Date, keeping the millisecond time of the request date.
      ccs_entOrigen.setFecha(new java.sql.Date(Dte_fecha.getTime()));
      ccs_entOrigen.setCodMuestraReducida(Str_cod_muestra_reducida);
      // A null dry quantity goes through a dedicated null setter instead of being passed on.
      if (Dou_cantidad_seca == null) ccs_entOrigen.setNullCantidadSeca();
      else                           ccs_entOrigen.setCantidadSeca(Dou_cantidad_seca);
      ccs_entOrigen.setCantidadHumeda(Dou_cantidad_humeda);
      ccs_entOrigen.insert(conn);
    }
    else {
      ccs_entOrigen = ccs_entOrigen.read(conn,Lon_n_entregas_origen.longValue());
      // An unknown id aborts the whole call; when run through execute, the transaction is rolled
      // back.
      if (ccs_entOrigen == null) throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"),1);

      // The lock value is overwritten only when the request supplies one; otherwise the value read
      // from the database stays.
      if (Lon_optimist_lock != null) ccs_entOrigen.setOptimistLock(Lon_optimist_lock);
      ccs_entOrigen.setFecha(new java.sql.Date(Dte_fecha.getTime()));
      ccs_entOrigen.setCodMuestraReducida(Str_cod_muestra_reducida);
      if (Dou_cantidad_seca == null) ccs_entOrigen.setNullCantidadSeca();
      else                           ccs_entOrigen.setCantidadSeca(Dou_cantidad_seca);
      ccs_entOrigen.setCantidadHumeda(Dou_cantidad_humeda);
      ccs_entOrigen.update(conn);
    }

    return Lon_n_entregas_origen;
  }

  private void setListParameter(IModifyImportDeliveryHistoryRequest.ListParameter stl_listParameter,Long Lon_n_entregas_origen,long lon_userId,
                                Connection conn,ResourceBundle errorBundle)

    throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

    IModifyImportDeliveryHistoryRequest.ListParameter.Parameter Ste_parameter = null;
    Long Lon_n_calidad_entregas_origen = null;
    CencmbCalidadEntregasOrigen    ccs_calidadEntOrigen = null;

    // Zero parameters make the loop a no-op, so only the header is written.
    int int_elementCount = stl_listParameter.getParameterCount();

    // Guards the link every new parameter record needs; the header step normally supplies a
    // non-null id.
    if (Lon_n_entregas_origen == null) throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),1);

    for (int i = 0; i < int_elementCount; i++ ) {
      Ste_parameter = stl_listParameter.getParameter(i);
      // A null element aborts the whole call, and since nothing commits here, parameters already
      // written in this call are rolled back with it by execute.
      if (Ste_parameter == null) throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),1);
      Lon_n_calidad_entregas_origen = Ste_parameter.getNCalidadEntregasOrigen();

      // If null _n_calidad_entregas_origen create a register else update it
      if (Lon_n_calidad_entregas_origen == null) {
        // New records get a generated id and are linked to the header through NEntregasOrigen,
        // along with the user.
        ccs_calidadEntOrigen = new CencmbCalidadEntregasOrigen();
        ccs_calidadEntOrigen.newId(conn);

        ccs_calidadEntOrigen.setNUsuario(lon_userId);
        ccs_calidadEntOrigen.setOptimistLock(Ste_parameter.getOptimistLock());
        ccs_calidadEntOrigen.setNEntregasOrigen(Lon_n_entregas_origen);
        ccs_calidadEntOrigen.setCodParametro(Ste_parameter.getCodParametro());
        // The stored Valor takes the parameter's Resultado.
        ccs_calidadEntOrigen.setValor(Ste_parameter.getResultado());
        ccs_calidadEntOrigen.setCodUnidad(Ste_parameter.getCodUnidad());
        ccs_calidadEntOrigen.setFactorHumedad(Ste_parameter.getFactorHumedad());
        ccs_calidadEntOrigen.insert(conn);
      }
      else {
        // The record is looked up by its own id only; its header link and user are left as stored.
        ccs_calidadEntOrigen = ccs_calidadEntOrigen.read(conn,Lon_n_calidad_entregas_origen.longValue());
        if (ccs_calidadEntOrigen == null) throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"),1);

        // Copied from the parameter on every update, unlike the header, where a missing lock keeps
        // the stored value.
        ccs_calidadEntOrigen.setOptimistLock(Ste_parameter.getOptimistLock());
        ccs_calidadEntOrigen.setCodParametro(Ste_parameter.getCodParametro());
        ccs_calidadEntOrigen.setValor(Ste_parameter.getResultado());
        ccs_calidadEntOrigen.setCodUnidad(Ste_parameter.getCodUnidad());
        ccs_calidadEntOrigen.setFactorHumedad(Ste_parameter.getFactorHumedad());
        ccs_calidadEntOrigen.update(conn);
      }
    }
  }
}
