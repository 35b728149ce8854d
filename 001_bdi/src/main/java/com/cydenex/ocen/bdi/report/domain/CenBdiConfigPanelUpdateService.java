/*
 * Saves a panel configuration and its list of reports in two tables, using the connection and
 * transaction held by the ExecuteObject. executeBusinessImpl reads the configuration id from the
 * request and calls updateConfigPanel. That method rejects a panel name already used by another
 * row, then either inserts a new row (id -1) or reads and updates the existing one, and returns
 * the row's id. The id goes to updateReports, which inserts, updates or deletes each report row by
 * its action code. Commit and result storage happen only after both steps return, and SQL failures
 * are rethrown as CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.report.persistence.CenbdtConfigPanelInformes;
import com.cydenex.ocen.bdi.report.persistence.CenbdtConfiguracionPanel;
import com.cydenex.ocen.bdi.report.servlets.CenBdiConfigPanelInsertUpdateResultDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiConfigPanelInsertUpdateRequest;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiConfigPanelInsertUpdateResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>Titulo: CenBdiConfigPanelUpdateService.java</p>
 * <p>Description: Servicio de negocio que actualiza una configuracion de Panel en las tablas CENBDT_CONFIGURACION_PANEL y
 * CENBDT_CONFIG_PANEL_INFORMES </p>
 * Clase: CenBdiConfigPanelUpdateService
 * @see ICenBdiConfigPanelInsertUpdateRequest
 * @see ICenBdiConfigPanelInsertUpdateResult
 * @see CenBdiConfigPanelInsertUpdateResultDOMImpl
 */
public class CenBdiConfigPanelUpdateService
    extends CenBdiStandardService {

  /**	Constante INPUT  0 */
  private static final int INPUT = 0;
  /**	Constante ERROR_BUSSINES_CODE -100 */
  private static final int ERROR_BUSSINES_CODE = -100;
  /**
   * Bundle key for the unreadable request or result message; the bundle text is formatted with
   * INPUT as its single argument.
   */
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  /**
   * Bundle key whose message is formatted with the action name (UPDATE) and the table name of
   * whichever table failed.
   */
  private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  private static final String UPDATE = "Update";
  private static final String TABLE_NAME = "CENBDT_CONFIGURACION_PANEL";
  private static final String TABLE_NAME2 = "CENBDT_CONFIG_PANEL_INFORMES";

  private static final String CORRUPTED_REGISTER = "CorruptedRegister";

  /**
   * Stored as the update program on every row this service inserts or updates, in both tables.
   */
  private static final String UPDATE_PROGRAM = "CenBdiReportInsertUpdateService";

  public CenBdiConfigPanelUpdateService() {
  }

  /**
   * Metodo executeBusiness
   * <p><B>Metodo Heredado: executeBusiness</B></p>
   * @param object
   * @throws CenBusinessRuleException
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    // Delegates to a static implementation, so the service keeps no per-call state in instance
    // fields.
    executeBusinessImpl(object);
  }

  /**
   * Metodo executeBusinessImpl
   * <p><B>Metodo que ejecuta el UPDATE de una configuracion de panel
   * basandose en lo recibido en request y en object  </B></p>
   * @param object
   * @throws CenBusinessRuleException
   */
  private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    Log miLog = Log.getInstance();
    ICenBdiConfigPanelInsertUpdateRequest request = (ICenBdiConfigPanelInsertUpdateRequest)
        (ICenBdiConfigPanelInsertUpdateRequest) object.getRequest();
    try {
      miLog.trace("BEGIN update process");

      // Unboxing with longValue throws NullPointerException if the request carries no id; the
      // value -1 asks for a new configuration.
      Long lidConfigure = request.getGlobal().getDetail().getIdConfigure();
      long idConfigure = lidConfigure.longValue();

      // Insert/update table Configuration Panel
      lidConfigure = updateConfigPanel(idConfigure, object);
      // Reports receive the id returned by updateConfigPanel, not the request's, so that after an
      // insert (request id -1) the report rows point at the newly generated id.
      updateReports(object, lidConfigure.longValue());

      CenBdiConfigPanelInsertUpdateResultDOMImpl result = new
          CenBdiConfigPanelInsertUpdateResultDOMImpl();
      ICenBdiConfigPanelInsertUpdateResult.Global global = new
          ICenBdiConfigPanelInsertUpdateResult.Global();
      // The result echoes the final id, which lets the caller learn the generated id of a new
      // configuration.
      global.setIdConfigure(lidConfigure.longValue());
      result.setGlobal(global);

      miLog.trace("MAKE commit");
      // Commit comes after both tables are written; any exception raised earlier skips it.
      object.commit();

      miLog.trace("SET result");
      object.setBusinessObject(result);

      miLog.trace("END update process");
    }
    catch (InvalidRequest e) {
      String key = _INVALID_XML_FORMAT;
      String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
      // Rolls back the work done so far in this transaction before converting the error.
      // CenBusinessRuleException from the helpers is not caught here and propagates unchanged.
      object.rollback();
      throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }
    catch (InvalidResult ex) {
      String key = _INVALID_XML_FORMAT;
      String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, key, message);
    }
    catch (GcgcCorruptedRegisterException e) {
      String key = CORRUPTED_REGISTER;
      String message = object.getBundleValue(key);
      throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }
  }

  /**
   * Metodo updateConfigPanel
   * <p><B>Inserta o actualiza la configuracion de panel y devuelve su identificador</B></p>
   */
  private static Long updateConfigPanel(long idConfigure, ExecuteObject object) throws
      CenBusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest {

    // variables used to set specific values to the object persistent

    Long lidConfigure;
    // A single timestamp is taken once and reused for the update and create dates of this row.
    Date dtDate = new Date(new java.util.Date().getTime());
    ICenBdiConfigPanelInsertUpdateRequest request = (ICenBdiConfigPanelInsertUpdateRequest)
        (ICenBdiConfigPanelInsertUpdateRequest) object.getRequest();
    String sWhere = "";
    Vector vDetalle = new Vector();

    String desPanel = request.getGlobal().getDetail().getDesPanel();
    // Escape quotes so the panel name cannot alter the query
    if (desPanel != null) {
      // Doubling single quotes keeps the name inside the SQL literal, e.g. a'b becomes a''b. A
      // null name is concatenated as the text null.
      desPanel = desPanel.replace("'", "''");
    }
    // Excluding the row's own id means an unchanged name is not reported as a duplicate when an
    // existing configuration is saved again. For a new configuration the excluded id is -1.
    sWhere = "DES_PANEL = '" + desPanel +
        "'" +
        " AND ID_CONFIGURACION <> " + idConfigure;

    try {
      vDetalle = CenbdtConfiguracionPanel.search(object.getConnection(), sWhere, "");

      // Any other row with the same panel name rejects the request before any write is made.
      if (!vDetalle.isEmpty()) {
        String keyM = "duplicateConfPanel";
        String sMessage = String_helper.format(object.getBundle().getString(keyM),
                                               new Integer(INPUT));
        throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, keyM, sMessage);
      }

      // -1 is the marker for creating a configuration; any other value is treated as an existing
      // id.
      if (idConfigure == -1) {

        CenbdtConfiguracionPanel confPan = new CenbdtConfiguracionPanel();

        // newId assigns the generated key to confPan, which is read back by getIdConfiguracion
        // below.
        confPan.newId(object.getConnection());
        confPan.setDescripcion(request.getGlobal().getDetail().getDescription());
        confPan.setDesPanel(request.getGlobal().getDetail().getDesPanel());
        confPan.setModulo(request.getGlobal().getDetail().getModulo());

          confPan.setIdArbolVirtual(new Long(request.getGlobal().getDetail().getIdArbolVirtual()));

        // getActive must be non-null; only the exact value 1 means active, so 0 or 2 both give
        // false.
        if (request.getGlobal().getDetail().getActive().longValue() == 1L) {
          confPan.setActivo(true);
        }
        else {
          confPan.setActivo(false);
        }

        // Bloqueo en Configuración de Paneles (Parámetros).
        if (request.getGlobal().getDetail().existsBloqueo()) {
              // Bloqueo is optional in the request: if it is absent a new row is stored unlocked,
              // while an update leaves the value read from the table.
              confPan.setBloqueo(request.getGlobal().getDetail().getBloqueo().longValue() == 1L);
        }
        else {
              confPan.setBloqueo(false);
        }

        // New rows start their optimistic lock counter at 1.
        confPan.setOptimistLock(1);
        confPan.setUpdateDate(dtDate);
        confPan.setCreateDate(dtDate);
        confPan.setUpdateProgram(UPDATE_PROGRAM);
        confPan.setUpdateUser(Long.toString(object.getSession().getUser().getId()));

        // The id is captured before insert; it was already fixed by newId.
        lidConfigure = new Long(confPan.getIdConfiguracion());

        confPan.insert(object.getConnection());
      }
      else {

        // Reads the current row by id; a corrupted register raises GcgcCorruptedRegisterException,
        // which is converted in executeBusinessImpl.
        CenbdtConfiguracionPanel confPan = CenbdtConfiguracionPanel.read(object.getConnection(),
            idConfigure);

        confPan.setDescripcion(request.getGlobal().getDetail().getDescription());
        confPan.setDesPanel(request.getGlobal().getDetail().getDesPanel());
        confPan.setModulo(request.getGlobal().getDetail().getModulo());

        confPan.setIdArbolVirtual(new Long(request.getGlobal().getDetail().getIdArbolVirtual()));


        if (request.getGlobal().getDetail().getActive().longValue() == 1L) {
          confPan.setActivo(true);
        }
        else {
          confPan.setActivo(false);
        }

        // Bloqueo en Configuración de Paneles (Parámetros).
        if (request.getGlobal().getDetail().existsBloqueo()) {
              confPan.setBloqueo(request.getGlobal().getDetail().getBloqueo().longValue() == 1L);
        }
        // Takes the lock value sent in the request rather than the one just read, so the update
        // works against the version the client holds.
        confPan.setOptimistLock(request.getGlobal().getDetail().getOptimistLock());
        confPan.setUpdateDate(dtDate);
        confPan.setCreateDate(dtDate);
        confPan.setUpdateProgram(UPDATE_PROGRAM);
        confPan.setUpdateUser(Long.toString(object.getSession().getUser().getId()));

        lidConfigure = new Long(confPan.getIdConfiguracion());

        confPan.update(object.getConnection());

      }
    }
    catch (SQLException e) {
      String key = CANT_MAKE_ACTION_IN_TABLE;
      // The message reports the update action on CENBDT_CONFIGURACION_PANEL, whichever statement
      // failed.
      String message = String_helper.format(object.getBundleValue(key), UPDATE, TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }
    return lidConfigure;
  }

  /**
   * Metodo updateReports
   * <p><B>Inserta, actualiza o borra los informes de la configuracion de panel segun su accion</B></p>
   */
  private static void updateReports(ExecuteObject object, long idConfigure) throws
      CenBusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest {

    Date dtDate = new Date(new java.util.Date().getTime());
    ICenBdiConfigPanelInsertUpdateRequest request = (ICenBdiConfigPanelInsertUpdateRequest)
        (ICenBdiConfigPanelInsertUpdateRequest) object.getRequest();

    CenbdtConfigPanelInformes panInf = null;

    try {
      // An empty report list writes nothing; the count is read again on each pass.
      for (int i = 0; i < request.getGlobal().getInformesList().getDataInformeCount(); i++) {
        // Action 1 inserts, action 2 updates, and any other value (for example 0 or 3) deletes the
        // row named by getIdConfigInforme.
        if (request.getGlobal().getInformesList().getDataInforme(i).getAccion().longValue() == 1L) {
          //insert
                  panInf = new CenbdtConfigPanelInformes();

                  panInf.newId(object.getConnection());

                  // The new report is linked to the id passed in by the caller, the one returned
                  // by updateConfigPanel.
                  panInf.setIdConfiguracion(idConfigure);
                  panInf.setCodInformePlantilla( request.getGlobal().getInformesList().getDataInforme(i).getCodInformePlantilla());

                  // As with the panel flags, only the value 1 sets visible or official; getVisible
                  // and getOficial must be non-null.
                  if (request.getGlobal().getInformesList().getDataInforme(i).getVisible().longValue() == 1L) {
                        panInf.setVisible(true);
                  } else {
                        panInf.setVisible(false);
                  }

                  if (request.getGlobal().getInformesList().getDataInforme(i).getOficial().longValue() == 1L) {
                        panInf.setOficial(true);
                  } else {
                        panInf.setOficial(false);
                  }

                  // Like new panels, new report rows start with lock value 1.
                  panInf.setOptimistLock(1);
                  panInf.setUpdateDate(dtDate);
                  panInf.setCreateDate(dtDate);
                  panInf.setUpdateProgram(UPDATE_PROGRAM);
                  panInf.setUpdateUser(Long.toString(object.getSession().getUser().getId()));

          panInf.insert(object.getConnection());

        }
        else if (request.getGlobal().getInformesList().getDataInforme(i).getAccion().longValue() ==
                 2L) {
          //update
                  panInf = CenbdtConfigPanelInformes.read(object.getConnection(),request.getGlobal().getInformesList().getDataInforme(i).getIdConfigInforme());

                  // An update also re-links the report to the current configuration id.
                  panInf.setIdConfiguracion(idConfigure);
                  panInf.setCodInformePlantilla(request.getGlobal().getInformesList().getDataInforme(i).getCodInformePlantilla());

                  if (request.getGlobal().getInformesList().getDataInforme(i).getVisible().longValue() == 1L) {
                        panInf.setVisible(true);
                  } else {
                        panInf.setVisible(false);
                  }

                  if (request.getGlobal().getInformesList().getDataInforme(i).getOficial().longValue() == 1L) {
                        panInf.setOficial(true);
                  } else {
                        panInf.setOficial(false);
                  }
                  // The lock value comes from the request entry, matching how the panel row is
                  // updated.
                  panInf.setOptimistLock(request.getGlobal().getInformesList().getDataInforme(i).getOptimistLock());
                  panInf.setUpdateDate(dtDate);
                  panInf.setCreateDate(dtDate);
                  panInf.setUpdateProgram(UPDATE_PROGRAM);
                  panInf.setUpdateUser(Long.toString(object.getSession().getUser().getId()));

          panInf.update(object.getConnection());

        }
        else {
          //delete
          panInf = CenbdtConfigPanelInformes.read(object.getConnection(),request.getGlobal().getInformesList().getDataInforme(i).getIdConfigInforme());

          // Only getIdConfigInforme is used to find the row to delete; the entry's other fields
          // are ignored.
          panInf.delete(object.getConnection());
        }
      }
    }
    catch (SQLException e) {
      String key = CANT_MAKE_ACTION_IN_TABLE;
      // A failure stops the loop at that entry; the exception reaches executeBusinessImpl, where
      // it is not caught, so the commit there is not reached.
      String message = String_helper.format(object.getBundleValue(key), UPDATE, TABLE_NAME2);
      throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }

  }

  /**
   * Metodo getResult
   * <p><B>Metodo Heredado: getResult</B></p>
   * @param object
   * @throws CenBusinessRuleException
   */
  @Override
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    // Returns the object stored by executeBusinessImpl after commit, cast to Result.
    return (Result) object.getBusinessObject();
  }
}
