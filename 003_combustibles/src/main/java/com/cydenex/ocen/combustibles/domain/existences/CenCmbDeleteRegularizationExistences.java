/*
 * Deletes one stock regularization record and undoes its effect. The request id is used to load
 * the header row, and the economic difference is sent through the modify service. Each detail
 * row's stock change is then reversed, the quality rows are removed and finally the header is
 * deleted. All of this runs on one pooled connection, which is committed at the end or rolled back
 * on any exception. execute must run first, because it sets the language, country and user fields
 * that the recalculation step reads.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegDet;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegularizaciones;
import com.cydenex.ocen.combustibles.servlets.existences.DeleteRegularizationExistencesRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Implementación del servicio CenCmbDeleteRegularizationExistences
 *
 */

public class CenCmbDeleteRegularizationExistences implements Service {
  /**
   * Set by execute for each request and read later by updateRecalculateExistences, which builds
   * its stock updater with these codes and passes the user id.
   */
  String languageCode = "";
  String countryCode = "";
  long user = 0L;

  public CenCmbDeleteRegularizationExistences() {

  }

  /**
   * Devuelve el método del servicio concreto solicitado en el
   * parámetro request.
   *
   * @param request Request
   * @exception InvalidRequest Si la petición del usuario no es válida.
   * @exception InvalidResult Si los resultados del servicio no son xml
   * válidos.
   * @exception Exception
   */
  public Result execute(Request request) throws BusinessRuleException,
      Exception, InvalidResult, InvalidRequest {
    // Overwritten below by the result of deleteRegularizationExistences, which returns an empty
    // ResultDOMImpl; only the method is set on it before it is returned.
    Result rs = new ResultDOMImpl();
    Log log = Log.getInstance();
    log.trace("INIT deleteRegularizationExistences");
    Locale requestLocale = null;
    Language language = request.getLanguage();
    Country country = request.getCountry();
    Method method = request.getMethod();
    languageCode = language.getLanguageCode();
    countryCode = country.getCountryCode();
    user = request.getUser().getId();
    // The locale built from the request's language and country codes selects the localized variant
    // of the error bundle used for the messages below.
    requestLocale = new Locale(request.getLanguage().
                                         getLanguageCode(),
                                         request.getCountry().
                                         getCountryCode());
    ResourceBundle errorBundle =
        ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                 requestLocale);
    method.getMethodName();
    rs = deleteRegularizationExistences(request, errorBundle, log);
    log.trace("END deleteRegularizationExistences");
    rs.setMethod(method);
    return rs;

  }

  private Result deleteRegularizationExistences(Request request,
                                                ResourceBundle bundle,
                                                Log log) throws
      BusinessRuleException, Exception {
    Result rs = new ResultDOMImpl();
    long nExistRegulCal = 0L;
    long optimistLock = 0L;
    Date datFechaRegul = null;
    long codAlmacen = 0L;
    Pool dbPool = null;
    Connection conn = null;

    // The cast throws ClassCastException if another Request type reaches this service; mandatory
    // fields are checked before the pool is touched.
    DeleteRegularizationExistencesRequestDOMImpl rq = (
        DeleteRegularizationExistencesRequestDOMImpl) request;
    rq.validateMandatoryFields();

    try {
      dbPool = Pool.getInstance();
      // The connection comes from the "dbcencom" pool and is handed back in the finally block
      // whether the delete succeeds or fails.
      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
      nExistRegulCal = rq.getNExistRegulCal();
      optimistLock = rq.getOptimistLock();

      CencmbExistRegularizaciones cencmbExistRegularizaciones =
          CencmbExistRegularizaciones.read(conn, nExistRegulCal);
      // A missing header is reported with the ErrorDeletingRegister message rather than a separate
      // not-found message.
      if (cencmbExistRegularizaciones == null) {
        throw new BusinessRuleException(CenCmbError.getString(bundle,
            "ErrorDeletingRegister"), 1);
      }
      // The application date and warehouse feed the SAP call and the recalculation. The amount
      // sent is the previous value minus the final value, so 500 and 650 give -150.
      datFechaRegul = cencmbExistRegularizaciones.getFecAplicacion();
      codAlmacen = cencmbExistRegularizaciones.getCodAlmacen();
      
      // Mandar restar datos economicos a SAP
      CenCmbModifyRegularizationExistences.sendEconomicDataToSAP( conn, rq, nExistRegulCal,  
                                                                  ( cencmbExistRegularizaciones.getValExistAnt() - cencmbExistRegularizaciones.getValExistFin() ), 
                                                                  datFechaRegul, bundle );

      //Recuperamos todos los CencmbExistRegDetalle de un IdCencmbExistRegularizaciones
      String strWhere = " N_EXIST_REGUL_CAL = " + nExistRegulCal;
      // Detail rows are fetched with a WHERE fragment that concatenates the numeric header id;
      // they drive the stock recalculation below.
      Vector vElementos = CencmbExistRegDet.search(conn, strWhere, "");

      //Recalculamos existencias e insertamos el negativo de las nuevas existencias - las existencias anteriores
      //en Histórico y lo que pregunte el ModifyLibrosAlmacen
      double existences = updateRecalculateExistences(conn, vElementos,
          codAlmacen, datFechaRegul, bundle, log);
      // updateRecalculateExistences returns the last recalculated stock and stops at the first
      // negative one. An empty detail list returns 0.0, which passes this check. A negative value
      // aborts the whole delete, and the catch block below then rolls the connection back.
      if (existences < 0) {
        throw new BusinessRuleException(CenCmbError.getString(bundle,
            "existNegative")
                                        , 1);
      }

      //Antes de borrar hemos de recalcular Existencias y además borrar los CencmbCalidadExistencias
      //que correspondan a esa N_EXIST_REGUL_CAL en cada iteracion
      strWhere = " N_EXIST_REGUL_CAL = " + nExistRegulCal;
      // Quality rows with the same header id are deleted one by one. A null entry is skipped, and
      // a SQLException on any row is logged and turned into an ErrorDeletingRegister
      // BusinessRuleException.
      Vector vCalidad = CencmbCalidadExistencias.search(conn,
          strWhere,
          "");
      int intSize = vCalidad.size();
      CencmbCalidadExistencias cencmbCalidadExistencias = null;
      for (int i = 0; i < intSize; i++) {
        cencmbCalidadExistencias = (CencmbCalidadExistencias) vCalidad.
            elementAt(i);
        if (cencmbCalidadExistencias != null) {
          try {
            cencmbCalidadExistencias.delete(conn);
          }
          catch (SQLException e) {
            log.error("CAPTURADO: " + e.toString() +
                      bundle.getString("ErrorDeletingRegister"));
            throw new BusinessRuleException(CenCmbError.getString(bundle,
                "ErrorDeletingRegister"), 1);
          }
        }
      }

      //Finalmente lo borramos
      cencmbExistRegularizaciones.setOptimistLock(optimistLock);

      // The header is deleted last, after the lock value from the request has been set on it; a
      // SQLException is logged and reported as ErrorDeletingRegister.
      try {
        cencmbExistRegularizaciones.delete(conn);
      }
      catch (SQLException e) {
        log.error("CAPTURADO: " + e.toString() +
                  bundle.getString("ErrorDeletingRegister"));
        throw new BusinessRuleException(CenCmbError.getString(bundle,
            "ErrorDeletingRegister"), 1);
      }

      // This is the only commit in this method, and it comes after the header delete.
      conn.commit();
    }
    catch (Exception e) {
      // Any exception, including the BusinessRuleExceptions thrown above, is logged, the
      // connection is rolled back and the same exception is rethrown. A rollback failure is only
      // printed, so the original exception still reaches the caller.
      log.error(e.toString());
      e.printStackTrace();
      try {
        conn.rollback();
      }
      catch (Exception rollbackEx) {
        rollbackEx.printStackTrace();
      }
      throw e;
    }

    finally {
      // Runs on both success and failure, returning the connection to the pool under the same name
      // it was taken with.
      dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
      conn = null;
    }

    return rs;
  }

  /**
   * Reverses each detail row's stock change. Every row fills the same reused request with the
   * warehouse, the row's element, unit and terminal code, and the regularization date as both from
   * and to date. It also sets the fixed type 2 and the value final minus previous stock (120 - 100
   * = 20). updateRegulExistences is then called with negative stock not allowed.
   */
  private double updateRecalculateExistences(Connection conn,
                                             Vector vElementos, long codAlmacen,
                                             Date fechaRegul,
                                             ResourceBundle bundle,
                                             Log log) throws
      BusinessRuleException, SQLException, GcgcCorruptedRegisterException,
      InvalidRequest, InvalidResult {
    int intElemListCount = vElementos.size();
    ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences
        nExistences = new
        ICenCmbUpdateExistencesExtendedRequest
        .UpdateRegulExistences();
    CenCmbUpdateExistences cenCmbExistences = new CenCmbUpdateExistences(
        languageCode, countryCode);
    double douExistences = 0.0;
    CencmbExistRegDet cencmbExistRegDet = null;
    boolean permitirExistNega = false;
    for (int i = 0; i < intElemListCount; i++) {
      cencmbExistRegDet = (CencmbExistRegDet) vElementos.elementAt(i);
      nExistences.setNCodAlmacen(new Long(codAlmacen));
      nExistences.setNCodElemAlmacen(new Long(cencmbExistRegDet.
                                              getCodElemAlmac()));
      nExistences.setFFechaDesde(fechaRegul);
      nExistences.setFFechaHasta(fechaRegul);
      nExistences.setDValorResta(new Double(cencmbExistRegDet.
                                            getExistFinales() -
                                            cencmbExistRegDet.getExistAnt()));
      nExistences.setLTipoRegul(new Long(2));
      nExistences.setNCodUnidad(new Long(cencmbExistRegDet.getCodUnidad()));
      nExistences.setSCodTermEn(cencmbExistRegDet.getCodTermEn());
      // douExistences keeps only the latest call's result; values from earlier rows are
      // overwritten.
      douExistences = cenCmbExistences.updateRegulExistences(nExistences,
          conn, log, user,
          permitirExistNega);

      // Se detiene en cuanto las existencias recalculadas son negativas
      if (douExistences < 0) {
        // Once stock goes negative, later rows are skipped, since the caller then aborts and rolls
        // back.
        break;
      }
    }
    return douExistences;
  }

}
