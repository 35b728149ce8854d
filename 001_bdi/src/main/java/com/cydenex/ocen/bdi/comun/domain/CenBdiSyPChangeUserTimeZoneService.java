/*
 * Changes a user's time zone. The service reads the user's configuration row by the request's user
 * id and looks up the time zone whose Windows zone name equals the requested one. If one is found,
 * it stores that zone id on the row, with the update date and the session user's id.
 * executeBusiness turns off auto-commit, runs the update, puts the resulting zone id into a DOM
 * result on the ExecuteObject for getResult, and commits. Request, result, SQL and
 * corrupted-register failures are logged and rethrown as business rule exceptions with code -100
 * and a message from the bundle.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiClusterHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPChangeUserTimeZoneResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPChangeUserTimeZoneRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPChangeUserTimeZoneResult;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtZonaHoraria;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

public class CenBdiSyPChangeUserTimeZoneService extends CenBdiStandardService {

    /**
     * Argument put into the invalid-XML bundle message.
     */
    private static final int _INPUT = 0;
    
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    /**
     * Error code shared by every business exception this service throws.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // Meaningful only after executeBusinessImpl has stored its result object; the cast assumes
        // the business object implements Result.
        return (Result) object.getBusinessObject();
    }

    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }

    private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        try {
            // Auto-commit is off so the update stays uncommitted until object.commit() at the end;
            // any exception before that point skips the commit.
            object.getConnection().setAutoCommit(false);

            ICenBdiSyPChangeUserTimeZoneResult result = new CenBdiSyPChangeUserTimeZoneResultDOMImpl();

            long lIdZonaHoraria = updateUserZone(object);

            // A zone id of 0 means the user id was null or no time zone matched.
            result.setIdZonaHoraria(new Long(lIdZonaHoraria));

            object.setBusinessObject(result);

            object.commit();
        } catch (InvalidRequest ex) {
            // Request and result parsing errors share the invalid-XML key and message, formatted
            // with _INPUT.
            Log.getInstance().error(ex.getMessage());
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (InvalidResult ex) {
            Log.getInstance().error(ex.getMessage());
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (SQLException e) {
            // Database failures from the read, search or update map to the cannot-act-on-table
            // message.
            Log.getInstance().error(e.getMessage());
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
            // Raised by the persistence layer when a read row is reported as corrupted.
            Log.getInstance().error(e.getMessage());
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }

    /**
     * Función que realiza la actualización de datos en la tabla
     * CENBDT_CONFIG_USU. Retorna el identificador de la zona horaria asignada
     * (0 si no se encuentra).
     */
    private static long updateUserZone(ExecuteObject object) throws SQLException, CenBusinessRuleException, InvalidRequest, InvalidResult,
            GcgcCorruptedRegisterException {
        // Stays 0 unless a matching time zone is found.
        long lIdZonaHoraria = 0;

        ICenBdiSyPChangeUserTimeZoneRequest.UserData rqUser = null;
        CenbdtConfigUsu pConfigUsu = null;
        CenbdtZonaHoraria pZonaHoraria = null;

        // Id of the logged-in user, recorded on the row as the one who made the change.
        String SESSION_USER = String.valueOf(object.getSession().getUser().getId());
        ICenBdiSyPChangeUserTimeZoneRequest REQUEST = (ICenBdiSyPChangeUserTimeZoneRequest) object.getRequest();

        Connection conn = null;

        conn = object.getConnection();
        // Same connection as in executeBusinessImpl, so the read, search and update share one
        // uncommitted transaction.
        conn.setAutoCommit(false);

        rqUser = REQUEST.getUserData();

        // Obtener el usuario
        if (rqUser.getUserId() != null) {
            // Leer el registro de CENBDT_CONFIG_USU
            pConfigUsu = CenbdtConfigUsu.read(object.getConnection(), rqUser.getUserId());

            // Obtener el identificador de la zona horaria (comillas simples escapadas)
            String sZonaWindows = rqUser.getZonaHorariaWindows();
            // Single quotes are doubled so the value stays inside the SQL literal, e.g. a'b gives
            // the filter ZONA_HORARIA_WINDOWS = 'a''b'.
            String sFiltro = "ZONA_HORARIA_WINDOWS = '"
                    + (sZonaWindows == null ? null : sZonaWindows.replace("'", "''")) + "'";
            List vZonas = CenbdtZonaHoraria.search(conn, sFiltro, null);
            Log.getInstance().info(sFiltro);
            // Only the first match is used. With no match the row is not updated, but the cluster
            // reset below still runs for that user.
            if (!vZonas.isEmpty()) {
                pZonaHoraria = (CenbdtZonaHoraria) vZonas.get(0);

                // Asignar datos de la configuración
                lIdZonaHoraria = pZonaHoraria.getIdZonaHoraria();
                pConfigUsu.setIdZonaHoraria(pZonaHoraria.getIdZonaHoraria());
                // The stored update date is a java.sql.Date built from the current time.
                pConfigUsu.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
                pConfigUsu.setCodUsuarioAct(SESSION_USER);

                // Actualizar registro de CENBDT_CONFIG_USU
                pConfigUsu.update(object.getConnection());
            }
            
            // Reset the user's time zone data in the cluster
            CenBdiClusterHelper.resetTimeZoneDataByUser(new CenRqHeaderData(object), object.getRequest(), pConfigUsu.getUserId());
        }

        // Returned to executeBusinessImpl, which copies it into the result as a Long.
        return lIdZonaHoraria;
    }
}
