package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.servlets.ICenEmiMeasuresRecalcRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Ejecuta en segundo plano el rec&aacute;lculo de medidas.<br>
 */


public class CenEmiRecalcMeasuresThread {
  // Recalculo de medidas BDM
  private final static int BDM = 1;
  // Recalculo de medidas EXCEL
  private final static int EXCEL = 2;
 
  // nombre de la clase
  private final static String CLASS_NAME = "CenEmiRecalcMeasuresThread";
  
  public CenEmiRecalcMeasuresThread() {
    super();
  }
 
  /**
   * Deja el método preparado para ejecutarlo en modo batch
   * 
   * @param object
   */
  public void generate(final String stFechaGen, final ExecuteObject object, final CenRqHeaderData header) {
    final ExecuteObject exObject = object;
    final String strKey = stFechaGen;
    final CenRqHeaderData exHeader = header;

    try {
      Log log = Log.getInstance();
      IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
      IWorkManager workManager = workManagerFactory.getWorkManager(CenEmiShared
          .getWorkManagerPeriodification());

      // The work runs on the periodification work manager after generate returns. It reports
      // through the session table: 1 with OK on success, -1 with the exception message on any
      // failure. Nothing is rethrown because no caller is waiting for it.
      IWork objWork = new IWork() {
        public void run() {
          try {
            execute(exObject);
            //actualizamos estado del thread a 1: OK
            CenBdtThreadSessionHelper.updateThread(exHeader, strKey, new Long("1"), "OK", strTYPE );
          }
          catch (Exception ex) {
            ex.printStackTrace();
            try {
              // If this update also fails, only the stack trace is printed and the row is left as
              // inserted.
              CenBdtThreadSessionHelper.updateThread(exHeader, strKey, new Long("-1"),
                  "Mensaje de ERROR: " + ex.getMessage(), strTYPE );
            }
            catch (CenBusinessRuleException e) {
              e.printStackTrace();
            }
          }
        }

        public void release() {}

        public boolean isDaemon() {
          return false;
        }
      };

      // schedule hands the work over, and the caller goes on to return status 0.
      workManager.schedule(objWork);
      
      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
          + "]: Thread ThreadReport lanzado");
    }
    catch (Exception e) {
      // Failing to get the manager or to schedule marks the row -1 with the full stack trace, so a
      // poll reports the failure instead of a run that never started.
      Log.getInstance().error("Error en Recálculo: " + Exception_helper.getStackTrace(e));
      try {
        CenBdtThreadSessionHelper.updateThread(exHeader, strKey, new Long("-1"),
            Exception_helper.getStackTrace(e), strTYPE );
      }
      catch (CenBusinessRuleException ex) {
        ex.printStackTrace();
      }
    }

  }

  /**
   * Ejecuta el recálculo de medidas
   * 
   * @param object
   * @throws InvalidRequest
   * @throws SQLException
   * @throws BusinessRuleException
   */
  private void execute(ExecuteObject object) throws InvalidRequest, SQLException, BusinessRuleException {

    ICenEmiMeasuresRecalcRequest request = null;
    CenRqHeaderData header = null;

    try {
      request = (ICenEmiMeasuresRecalcRequest) object.getRequest();
      // The work opens its own pooled connection here, and the finally block frees it even when
      // the recalculation fails. header stays null if initializeRq throws, which freeConnection
      // accepts.
      header = initializeRq(object);
      manageMeasures(request, header);

    }
    finally {
      freeConnection(header);
    }

  }

  /**
   * Recalcula las medidas de cada tipo indicado en el request (lista separada por comas).
   */
  public void manageMeasures(ICenEmiMeasuresRecalcRequest request, CenRqHeaderData header)
      throws InvalidRequest, SQLException, BusinessRuleException {

    int iType = 0;
    String stCodType = null;
    String stAux = null;
    StringTokenizer sTok = null;
    List lstMeasures = null;

    // Cogemos la lista de tipos del request
    stCodType = request.getCodType();
    // Types are a comma-separated list processed in order, so "1,2" recalculates BDM then EXCEL.
    // Tokens are not trimmed: in "1, 2" the token " 2" fails parsing and is skipped. An empty
    // string does nothing and still ends OK, while a null makes the StringTokenizer constructor
    // throw, which marks the run -1.
    sTok = new StringTokenizer(stCodType, ",");

    // Recorremos la lista de tipos hasta que no haya más
    while (sTok.hasMoreElements()) {
      stAux = (String) sTok.nextToken();
      try {
        iType = Integer.parseInt(stAux);
        // Para el tipo obtenemos las medidas y procedemos a recalcular
        switch (iType) {
          case BDM:
            lstMeasures = CenEmiRecalcMeasuresHelper.getMeasures(iType, header);
            recalcMeasuresBDM(request, lstMeasures, header);
            break;
          case EXCEL:
            lstMeasures = CenEmiRecalcMeasuresHelper.getMeasures(iType, header);
            recalcMeasuresExcel(request, lstMeasures, header);
            break;
          default:
            // Unknown codes are only traced, so the run still ends with status 1.
            Log.getInstance().trace("No implementado el código: " + iType);
        }
      }
      catch (NumberFormatException ex) {
        // A bad token is logged and the loop goes on with the next one.
        Log.getInstance().error("Error al parsear a número la cadena: " + stAux);
        Exception_helper.getStackTrace(ex);
      }
    }
  }

  /**
   * Crea la conexi&oacute;n y el objeto cabecera con los datos del request.
   */
  private static CenRqHeaderData initializeRq(ExecuteObject object) throws SQLException, InvalidRequest {

    Pool dbPool = null;
    Connection conn = null;
    CenRqHeaderData rqHeader = null;

    // Se crea la conexi&oacute;n
    dbPool = Pool.getInstance();
    conn = dbPool.getConnection("dbcenemi", CLASS_NAME);
    // Autocommit is off, so changes persist only through an explicit commit, which this class
    // makes only after the BDM recalculation.
    conn.setAutoCommit(false);

    // Cramos un objeto RqHeaderData para poder encapsular los datos
    // y pasar la información al helper
    rqHeader = new CenRqHeaderData();
    rqHeader.setConn(conn);
    rqHeader.setCountry(object.getRequest().getCountry());
    rqHeader.setErrBundle(object.getBundle());
    rqHeader.setLanguage(object.getRequest().getLanguage());
    rqHeader.setProfile(object.getRequest().getProfile());
    rqHeader.setUser(object.getRequest().getUser());
    rqHeader.setSessionId(object.getRequest().getSessionId());

    return rqHeader;
  }

  /**
   * Libera la conexi&oacute;n. Si se produce alguna excepción, se capturará. La idea es que se pueda seguir con el
   * proceso aunque haya algún error con la liberación de la conexión.<br>
   * El error generado se guarda en el log. El mensaje contiene la traza completa del error.
   * 
   * @param rqHeader Objeto que encapsula los datos a pasar a la subcapa Helper de la funcionalidad.
   */
  private static void freeConnection(CenRqHeaderData rqHeader) {
    // An SQLException while checking or freeing is logged and not rethrown, so it cannot turn a
    // finished run into a failure.
    try {
      // Comprobamos que la conexión no se haya cerrado previamente

      if (rqHeader != null && rqHeader.getConn() != null
          && !rqHeader.getConn().isClosed()) Pool.getInstance().freeConnection("dbcenemi",
          CLASS_NAME, rqHeader.getConn());
    }
    catch (SQLException ex) {
      // Mensaje indicando que la conexi&oacute;n ya
      // hab&iacute;a sido cerrada
      Log.getInstance().error(
          CLASS_NAME + " Conexión ya cerrada: " + Exception_helper.getStackTrace(ex));
    }   
  }
  
  /**
   * Recalcula las medidas de tipo EXCEL, en l&iacute;nea o en batch seg&uacute;n la configuraci&oacute;n.
   */
  private static void recalcMeasuresExcel(ICenEmiMeasuresRecalcRequest request, List lstMeasures,
      CenRqHeaderData header) throws InvalidRequest, BusinessRuleException, SQLException {
    // Si la lista de medidas no está vacía
    if (lstMeasures != null && !lstMeasures.isEmpty()) {
      // The online or batch path is chosen from configuration on every call.
      if (CenEmiShared.getMeasuresRecalcOnline()) CenEmiRecalcMeasuresHelper.onlineRecalcExcel(request
          .getFilterPeriod(), lstMeasures, header, false);
      else CenEmiRecalcMeasuresHelper.batchRecalc(request.getFilterPeriod(), lstMeasures, -1, header, false);
    }
  }
  
  /**
   * Recalcula las medidas de tipo BDM y confirma la transacci&oacute;n.
   */
  private static void recalcMeasuresBDM(ICenEmiMeasuresRecalcRequest request, List lstMeasures,
      CenRqHeaderData header) throws InvalidRequest, BusinessRuleException, SQLException {
    // Si la lista de medidas no está vacía
    if (lstMeasures != null && !lstMeasures.isEmpty()) {
      if (CenEmiShared.getMeasuresRecalcOnline()) {
        CenEmiRecalcMeasuresHelper.onlineRecalcBDM(
            request.getSessionId(), request.getSessionAuthorityId(), request.getUser().getId(), 
            request.getUser().getName(), request.getLanguage().getLanguageCode(), 
            request.getCountry().getCountryCode(), lstMeasures, request.getFilterPeriod(), header, false);
      // Commit on the worker's own connection; this is needed because initializeRq turned
      // autocommit off.
      header.getConn().commit();
    }
      else {
        CenEmiRecalcMeasuresHelper.onlineRecalcBDM(
            request.getSessionId(), request.getSessionAuthorityId(), request.getUser().getId(), 
            request.getUser().getName(), request.getLanguage().getLanguageCode(), 
            request.getCountry().getCountryCode(), lstMeasures, request.getFilterPeriod(), header, false);
        
        header.getConn().commit();
      }
    }
  }

  // Nombre del tipo de la clave empleado para la tabla de sesiones
  private static String strTYPE = "CENEMI_RECALC";

}
