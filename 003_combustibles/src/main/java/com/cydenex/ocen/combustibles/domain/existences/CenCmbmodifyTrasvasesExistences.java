/*
 * Records a fuel transfer between two storage elements of one warehouse and adjusts their
 * existences inside a single database transaction. execute copies language and country from the
 * request into shared fields, loads the localized error bundle and hands over to
 * modifyTrasvasesExistences, which reads those fields, so execute must run first. In mode "M" the
 * earlier transfer is deleted before the new one is applied. The origin element is then debited
 * and the destination credited, and for modes "N" and "M" a transfer row is inserted. Any failure
 * rolls back every step and rethrows.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistTrasvases;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.servlets.existences.CenCmbmodifyTrasvasesExistencesRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.existences.CenCmbmodifyTrasvasesExistencesResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *  Class for modifying existence and delete data
 *
 *
 */
public class CenCmbmodifyTrasvasesExistences implements Service {
  /**
   * Used for the trace lines in modifyTrasvasesExistences, while execute traces through its own
   * local Log.
   */
  Log milog = Log.getInstance();
    /**
     * Set by execute from the request and passed to CenCmbUpdateExistences, so these hold the
     * codes of the last request handled by this instance.
     */
    String languageCode = "";
    String countryCode = "";
  /**
   *
   * Default constructor<br>
   *
   */
  public CenCmbmodifyTrasvasesExistences() {
  }

  /**
   * Builds the error bundle for the request's language and country, delegates the whole transfer,
   * and sets the request's method on the returned result; the ResultDOMImpl created first is
   * always replaced.
   */
  public Result execute(Request _request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
    Result rs = new ResultDOMImpl();

    Log log = Log.getInstance();
    log.trace("INIT modifyTrasvasesExistences");

    Language language = _request.getLanguage();
    Country country = _request.getCountry();
    languageCode = language.getLanguageCode();
    countryCode = country.getCountryCode();

    Method method = _request.getMethod();
    String methodName = null;
    
    // Get resourceBundle to acces to the labels
    ResourceBundle errorBundle = ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(_request.getLanguage().getLanguageCode()
                , _request.getCountry().getCountryCode()));

    methodName = method.getMethodName();
    /** Extract existence from the request */
    rs = modifyTrasvasesExistences(_request, errorBundle, log);
    rs.setMethod(method);    
    return rs;
  }

  /** Method to modify and delete existences with its parameters */
  private Result modifyTrasvasesExistences(Request _request, ResourceBundle _errorBundle, Log log)
          throws  InvalidResult, InvalidRequest, BusinessRuleException, Exception {
    milog.trace("BEGIN modifyTrasvasesExistences");
  
    CencmbExistencias CenCmbExist = null;
    CencmbExistencias CenCmbExist2 = null;
    CencmbExistTrasvases CenCmbTrsv = null;
    
    ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences nexistences = 
            new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
    ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences nexistences2 = 
            new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
    CenCmbUpdateExistences CenCmbExistences = new CenCmbUpdateExistences(languageCode,countryCode);        
    
    long lon_codAlmacen = 0;
    long lon_cod_elem_almac = 0;
    long lon_cod_elem_almac2 = 0;
    long lon_unidad = 0;
    long lon_userId = 0;
    long lon_NExistTrasvase = 0;
    java.sql.Date dat_fec_registro = null;
    java.sql.Date dat_fec_trasv = null;
    double dbl_cant_trasv = 0;
    double dbl_exist_orig = 0;
    double dbl_exist_dest = 0;
    String str_mode = "";
    String str_codtermen = "";
    
    String str_where = "";
    Vector vector = null;
    
    double rsNor = 0;
    
    Pool dbPool = null;
    Connection conn = null;
    CenCmbmodifyTrasvasesExistencesResultDOMImpl rs = 
            new CenCmbmodifyTrasvasesExistencesResultDOMImpl();
    // The cast requires the request to be this service's DOM request; any other type fails with
    // ClassCastException before validation.
    CenCmbmodifyTrasvasesExistencesRequestDOMImpl rq = 
            (CenCmbmodifyTrasvasesExistencesRequestDOMImpl) _request;
    
    /* Important : Validate mandatory fields */
    rq.validateMandatoryFields();
    // Mandatory field validation above runs before a connection is taken, so its failures need no
    // rollback; every step below shares one connection with autocommit off.
    try {
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
      conn.setAutoCommit(false);

      lon_codAlmacen = rq.getAlmacen();
      lon_cod_elem_almac = rq.getCodElemAlmacOrigen();
      lon_cod_elem_almac2 = rq.getCodElemAlmacDestino();
      lon_unidad = rq.getCodUnidadExist();
      dat_fec_registro = new java.sql.Date(rq.getFecRegistro().getTime());
      dat_fec_trasv = new java.sql.Date(rq.getFechaTrasv().getTime());
      dbl_cant_trasv = rq.getCantidadTrasv();
      dbl_exist_orig = rq.getExistOrigen();
      dbl_exist_dest = rq.getExistDestino();
      str_mode = rq.getMode();
      str_codtermen = rq.getCodTermEnCon();
      lon_userId = rq.getUser().getId();
      
      // In mode "M" the previous transfer named in the request is deleted on the same connection
      // first, so the delete is undone together with the rest if a later step fails.
      if(str_mode.equals("M")) 
      {
          lon_NExistTrasvase = rq.getNExistTrasvase();
          CenCmbdeleteTrasvasesExistences service10 = new CenCmbdeleteTrasvasesExistences();
          service10.deleteTrasvases(lon_NExistTrasvase, lon_codAlmacen, _errorBundle, conn);
      }
          
      // Origin element: a one-day range from and to the registration date, subtracting the
      // transferred quantity and adding nothing, so a quantity of 50 lowers the origin by 50.
      nexistences.setNCodAlmacen(new Long(lon_codAlmacen));
      nexistences.setNCodElemAlmacen(new Long(lon_cod_elem_almac));
      nexistences.setFFechaDesde(dat_fec_registro);
      nexistences.setFFechaHasta(dat_fec_registro);
      nexistences.setDValorResta(new Double(dbl_cant_trasv));
      nexistences.setDValorSuma(new Double(0));
      nexistences.setNCodUnidad(new Long(lon_unidad));
      nexistences.setSCodTermEn(str_codtermen);
      // A negative return from the update counts as a negative existence and aborts the transfer,
      // which also rolls back the delete done in mode "M".
      rsNor = CenCmbExistences.updateTrasvaseExistences(nexistences, conn, milog, lon_userId);
      if (rsNor < 0)
      {
          throw new BusinessRuleException(CenCmbError.getString(_errorBundle,"existNegative"), 1);
      }
      
      // The destination mirrors the origin with the same warehouse, unit and date, adding the
      // quantity and subtracting zero, so the 50 taken from the origin reaches the destination.
      nexistences2.setNCodAlmacen(new Long(lon_codAlmacen));
      nexistences2.setNCodElemAlmacen(new Long(lon_cod_elem_almac2));
      nexistences2.setFFechaDesde(dat_fec_registro);
      nexistences2.setFFechaHasta(dat_fec_registro);
      nexistences2.setDValorSuma(new Double(dbl_cant_trasv));
      nexistences2.setDValorResta(new Double(0));
      nexistences2.setNCodUnidad(new Long(lon_unidad));
      nexistences2.setSCodTermEn(str_codtermen);
      rsNor = CenCmbExistences.updateTrasvaseExistences(nexistences2, conn, milog, lon_userId);
      if (rsNor < 0)
      {
          throw new BusinessRuleException(CenCmbError.getString(_errorBundle,"existNegative"), 1);
      }
  
      // Modes "N" and "M" write a transfer record, and its new id is sent back in the result. Any
      // other mode returns no id.
      if (str_mode.equals("N") || str_mode.equals("M"))
      {
          // newId draws the id on the connection before the insert, and the id goes into the
          // result at once; the result is returned only if the commit below is reached.
          CenCmbTrsv = new CencmbExistTrasvases();
          CenCmbTrsv.newId(conn);
          rs.setNExistTrasvase(new Long(CenCmbTrsv.getNExistTrasvases()));          
          CenCmbTrsv.setNUsuario(lon_userId);
          // The update stamp is the current time held as a java.sql.Date, and the transfer date
          // comes from the request's transfer date, not the registration date used for the
          // existences.
          CenCmbTrsv.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
          CenCmbTrsv.setCodElemAlmac(lon_cod_elem_almac);
          CenCmbTrsv.setCodElemAlmac2(lon_cod_elem_almac2);
          CenCmbTrsv.setFecTrasvase(dat_fec_trasv);
          
          CenCmbTrsv.setCantTrasv(dbl_cant_trasv);
          CenCmbTrsv.setCodUnidad(lon_unidad);
          // A null or empty terminal code is stored as a database null, not as an empty string.
          if(str_codtermen != null && !str_codtermen.equals(""))
              CenCmbTrsv.setCodTermEn(str_codtermen);
          else
              CenCmbTrsv.setNullCodTermEn();
          // The previous existences stored here are the values sent in the request, not figures
          // read from the database.
          CenCmbTrsv.setExistAnt(dbl_exist_orig);
          CenCmbTrsv.setExistAnt2(dbl_exist_dest);
          CenCmbTrsv.setNUsuarioTrasv(lon_userId);
          
          // A new row starts its optimistic lock counter at 1.
          CenCmbTrsv.setOptimistLock(1);
          try 
          {
              CenCmbTrsv.insert(conn);
          }
          catch (SQLException e)
          {
              // Only an SQLException from the insert becomes a localized BusinessRuleException;
              // other exceptions reach the outer catch unchanged.
              log.error("CAPTURADO: "  + e.toString() + _errorBundle.getString( "ErrorInsertModifyRegister" ));
              throw new BusinessRuleException(CenCmbError.getString(_errorBundle,"ErrorInsertModifyRegister"), 1);
          }
      }
            
      // The single commit comes after the delete, both updates and the insert have all succeeded.
      conn.commit();
      
    } catch (Exception e) {
      log.error(e.toString());
      try {
        // A failing rollback is ignored, so the exception that is rethrown is the original one.
        conn.rollback();
      } catch (Exception ignore) {}
      throw e;
    } finally {
      // The connection goes back to the pool on success and on failure.
      dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
      conn = null;
    }
 
    milog.trace("END modifyTrasvasesExistences");
    return rs;
  }
  
  
}
