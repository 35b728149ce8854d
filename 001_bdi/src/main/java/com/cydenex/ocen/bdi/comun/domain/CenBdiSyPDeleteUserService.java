/*
 * Deletes one user's data inside a single database transaction and returns that user's id as the
 * response. The framework calls executeBusiness, which delegates to executeBusinessImpl;
 * deleteUsers first writes a text backup of the user's rows, then removes the email, BDI, SyP,
 * service and base configuration rows, and finally the GCSS user via CenBdiSyPUserHelper. The
 * request's user id is the key every step uses. The result object is stored in the ExecuteObject
 * before commit, and getResult later reads it back from there. Checked exceptions from any step
 * are turned into a CenBusinessRuleException with code -100 and a message from the resource
 * bundle.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiSyPUserHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPDeleteUsersResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDeleteUsersRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDeleteUsersResult;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuBdi;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuSyp;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoGruposDet;
import com.cydenex.ocen.bdi.persistence.CenbdtServiciosUsu;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.CenPatternHelper;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CenBdiSyPDeleteUserService extends CenBdiStandardService
{

    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Obtiene el XML con el UserData de respuesta
     */
    protected Result getResult(ExecuteObject eo) throws CenBusinessRuleException
    {
        // Returns the object that executeBusinessImpl stored with setBusinessObject, so this only
        // holds a result after a successful executeBusiness call.
        return (Result) eo.getBusinessObject();
    }

    protected void executeBusiness(ExecuteObject eo) throws CenBusinessRuleException
    {
        executeBusinessImpl(eo);
    }

    /**
     * Crea el objeto CenBdiSyPDeleteUsersResultDOMImpl con los datos de respuesta
     * de la eliminación
     * @return ICenBdiSyPDeleteUsersResult con los datos de respuesta
     * de la eliminación
     * @param userData
     */
    private static ICenBdiSyPDeleteUsersResult obtainResult(ICenBdiSyPDeleteUsersResult.UserData userData)
            throws InvalidResult
    {
        // Wraps the deleted user's data in a new DOM-backed result; setUserData may throw
        // InvalidResult, which the caller maps to the InvalidXMLFormat message.
        ICenBdiSyPDeleteUsersResult _result = new CenBdiSyPDeleteUsersResultDOMImpl();
        _result.setUserData(userData);

        return _result;
    }

    /**
     * Realizá la implementación del negocio
     * @param eo
     * @throws CenBusinessRuleException
     */
    private static void executeBusinessImpl(ExecuteObject eo) throws CenBusinessRuleException
    {
        ICenBdiSyPDeleteUsersResult _result = null;
        ICenBdiSyPDeleteUsersResult.UserData resultDeleteUsers = null;
        // Index passed to the InvalidXMLFormat message template, and -100 below is the business
        // code every mapped failure carries.
        final int _INPUT = 0;
        final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
        final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
        final String _CORRUPTED_REGISTER = "CorruptedRegister";
        final int _ERROR_BUSSINES_CODE = -100;

        try
        {
            _result = new CenBdiSyPDeleteUsersResultDOMImpl();
            // Runs all deletions first; the result is built and stored only when every deletion
            // has finished, and commit comes last so a failure in any step skips it.
            resultDeleteUsers = deleteUsers(eo);
            _result = obtainResult(resultDeleteUsers);

            // Coloca el objeto de resultado de negocio en el ExecuteObject
            eo.setBusinessObject(_result);

            // Realiza el commit de la transaccion
            eo.commit();
        } catch (InvalidRequest e)
        {
            // InvalidRequest and InvalidResult share the same key and message;
            // CenBusinessRuleException from deleteUsers is not caught here and reaches the caller
            // unchanged.
            Log.getInstance().error(e.getMessage());
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(eo.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (InvalidResult e)
        {
            Log.getInstance().error(e.getMessage());
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(eo.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (SQLException e)
        {
            // Database failures map to CantMakeTheActionInTable, whose bundle text is used as is,
            // without formatting arguments.
            Log.getInstance().error(e.getMessage());
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = eo.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (GcgcCorruptedRegisterException e)
        {
            // Raised by the persistence layer for a corrupted record, for example during a read or
            // delete.
            Log.getInstance().error(e.getMessage());
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = eo.getBundleValue(_CORRUPTED_REGISTER);

            throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, KEY, MESSAGE);

        }
    }

    /**
     * M?todo encargado de delegar a otros m?todos especializados las operaciones de
     * eliminaci?n de las tablas relacionadas a un usuario.
     * @param eo
     * @throws CenBusinessRuleException
     * @throws InvalidResult 
     * @throws InvalidRequest 
     * @throws SQLException 
     * @throws GcgcCorruptedRegisterException 
     */
    private static ICenBdiSyPDeleteUsersResult.UserData deleteUsers(ExecuteObject eo) throws SQLException,
            CenBusinessRuleException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException
    {
        ICenBdiSyPDeleteUsersRequest.UserData requestUser = null;
        ICenBdiSyPDeleteUsersRequest REQUEST = (ICenBdiSyPDeleteUsersRequest) eo.getRequest();
        Connection conn = null;

        // The same connection from the ExecuteObject is used by every helper below, so turning
        // auto-commit off makes all their deletes one transaction that only executeBusinessImpl
        // commits.
        conn = eo.getConnection();
        // Cambia el manejo de la transaccion
        conn.setAutoCommit(false);
        //BEGIN Methods for delete from CENBDT tables
        requestUser = REQUEST.getUserData();
        // The backup is taken before any delete so it still sees every row; passing null selects
        // the default table list, and a backup failure is only logged and does not stop the
        // deletion.
        CenBdiSyPDeleteUserService.backupUserData(eo, "DeleteUser", requestUser.getUserId(), null);
      
        // Emails and their group links go first, and the base configuration row is deleted after
        // the BDI, SyP and service rows that share the same USER_ID.
        deleteEmail(eo, requestUser.getUserId());
        deleteConfigUsuBdi(eo, requestUser.getUserId());
        deleteConfigUsuSyp(eo, requestUser.getUserId());
        deleteServiciosUsu(eo, requestUser.getUserId());
        // Only this step uses the request's optimistic-lock value; the other tables are deleted by
        // search without it.
        deleteConfigUsu(eo, requestUser.getUserId(), requestUser.getOptimistLock());
        //END Methods for delete from CENBDT tables
        //BEGIN Methods for delete from GCSS tables
        Log.getInstance().trace("BEGIN Gcss User deletion.");
        // GCSS tables are handled by the helper with the whole request user, after all CENBDT rows
        // are gone.
        CenBdiSyPUserHelper.deleteGcssUser(eo, requestUser);
        Log.getInstance().trace("BEGIN Gcss User deletion.");
        //END Methods for delete from GCSS tables

        ICenBdiSyPDeleteUsersResult.UserData retval = null;
        // The response carries only the user id that was deleted, taken from the request.
        retval = new ICenBdiSyPDeleteUsersResult.UserData();
        retval.setUserId(requestUser.getUserId());
        return retval;
    }

    /**
     * M?todo especializado en realizar la elminaci?n de configuraci?n de usuario
     * @throws InvalidRequest 
     * @throws SQLException 
     * @throws InvalidResult 
     * @throws GcgcCorruptedRegisterException 
     */
    private static void deleteConfigUsu(ExecuteObject eo, long user_id, long optimist_lock)
            throws CenBusinessRuleException, InvalidRequest, SQLException, InvalidResult, GcgcCorruptedRegisterException
    {
        CenbdtConfigUsu configUsu = null;
        Log.getInstance().trace("BEGIN config usu deletion.");
        // Reads the single configuration row by user id, then replaces its lock value with the one
        // from the request before deleting, so the delete uses the value the client sent rather
        // than the one just read.
        configUsu = CenbdtConfigUsu.read(eo.getConnection(), user_id);
        configUsu.setOptimistLock(optimist_lock);
        configUsu.delete(eo.getConnection());
        Log.getInstance().trace("END config usu deletion.");
    }

    /**
     * M?todo especializado en realizar la eliminaci?n de Configuraciond de usuario a nivel de BDI
     * @throws InvalidRequest 
     * @throws SQLException 
     * @throws GcgcCorruptedRegisterException 
     */
    private static void deleteConfigUsuBdi(ExecuteObject eo, long user_id) throws CenBusinessRuleException,
            InvalidRequest, SQLException, GcgcCorruptedRegisterException
    {
        List rows = null;
        // Builds a plain SQL condition from the numeric id, for example user 42 gives " USER_ID =
        // 42"; an empty search result means nothing is deleted.
        String WHERE = " USER_ID = " + user_id;
        CenbdtConfigUsuBdi configUsuBdi = null;
        Log.getInstance().trace("BEGIN config usu Bdi deletion.");
        rows = CenbdtConfigUsuBdi.search(eo.getConnection(), WHERE, null);
        // Each matching row is deleted one at a time through its own persistence object, on the
        // shared transactional connection.
        for (Iterator iter = rows.iterator(); iter.hasNext();)
        {
            configUsuBdi = (CenbdtConfigUsuBdi) iter.next();
            configUsuBdi.delete(eo.getConnection());
        }
        Log.getInstance().trace("END config usu Bdi deletion.");
    }

    /**
     * M?todo especializado en realizar la eliminaci?n de Configuraciond de usuario a nivel de SyP
     * @throws InvalidRequest 
     * @throws SQLException 
     * @throws GcgcCorruptedRegisterException 
     */
    private static void deleteConfigUsuSyp(ExecuteObject eo, long user_id) throws CenBusinessRuleException,
            InvalidRequest, SQLException, GcgcCorruptedRegisterException
    {
        List rows = null;
        // Same search-then-delete pattern as the BDI configuration, applied to the SyP
        // configuration table.
        String WHERE = " USER_ID = " + user_id;
        CenbdtConfigUsuSyp configUsuSyp = null;
        Log.getInstance().trace("BEGIN config usu Syp deletion.");
        rows = CenbdtConfigUsuSyp.search(eo.getConnection(), WHERE, null);
        for (Iterator iter = rows.iterator(); iter.hasNext();)
        {
            configUsuSyp = (CenbdtConfigUsuSyp) iter.next();
            configUsuSyp.delete(eo.getConnection());
        }
        Log.getInstance().trace("END config usu Bdi deletion.");
    }

    /**
     * M?todo especializado en realizar la eliminaci?n de los servicios del usuario
     * @throws InvalidRequest 
     * @throws SQLException 
     * @throws GcgcCorruptedRegisterException 
     */
    private static void deleteServiciosUsu(ExecuteObject eo, long user_id) throws CenBusinessRuleException,
            InvalidRequest, SQLException, GcgcCorruptedRegisterException
    {
        List rows = null;
        // Same pattern again for the user's service rows.
        String WHERE = " USER_ID = " + user_id;
        CenbdtServiciosUsu serviciosUsu = null;
        Log.getInstance().trace("BEGIN config usu Syp deletion.");
        rows = CenbdtServiciosUsu.search(eo.getConnection(), WHERE, null);
        for (Iterator iter = rows.iterator(); iter.hasNext();)
        {
            serviciosUsu = (CenbdtServiciosUsu) iter.next();
            serviciosUsu.delete(eo.getConnection());
        }
        Log.getInstance().trace("END config usu Bdi deletion.");
    }

    /**
     * M?todo especializado en eliminar correos electrćnicos del usuario implicado.
     * @throws InvalidRequest 
     * @throws SQLException 
     * @throws GcgcCorruptedRegisterException 
     */
    private static void deleteEmail(ExecuteObject eo, long user_id) throws CenBusinessRuleException, InvalidRequest,
            SQLException, GcgcCorruptedRegisterException
    {
        CenbdtCorreoElectronico correoElectronico = null;
        String groupWhere = null;
        Vector grupos = null;
        CenbdtCorreoGruposDet correoGruposDet = null;
        List rows = null;
        Log.getInstance().trace("BEGIN email deletion.");
        // Selects only the user's emails whose PRIVADO column differs from the value CenBdiShared
        // returns for a non-private email; emails with that value are left in place.
        final String STR_WHERE = "PRIVADO <> '" + CenBdiShared.getCorreoElectronicoNoPrivado() + "' AND USER_ID = "
                + user_id;

        rows = CenbdtCorreoElectronico.search(eo.getConnection(), STR_WHERE, null);
        for (Iterator iter = rows.iterator(); iter.hasNext();)
        {
            correoElectronico = (CenbdtCorreoElectronico) iter.next();
            // Group-detail rows are found through the email's id, for example id 7 gives "
            // ID_CORREO_ELECTRONICO = 7", and are deleted before the email itself.
            groupWhere = " ID_CORREO_ELECTRONICO = " + new Long(correoElectronico.getIdCorreoElectronico()).toString();
            grupos = CenbdtCorreoGruposDet.search(eo.getConnection(), groupWhere, "");
            if (!grupos.isEmpty())
            {
                for (int i = 0; i < grupos.size(); i++)
                {
                    correoGruposDet = (CenbdtCorreoGruposDet) grupos.elementAt(i);
                    correoGruposDet.delete(eo.getConnection());
                }
            }
            // The email row is removed only after all of its group-detail rows are gone.
            correoElectronico.delete(eo.getConnection());
        }
        Log.getInstance().trace("END email deletion.");
    }

    /**
     * Builds a text snapshot of a user's rows and appends it to a backup file, or to the log when
     * no file path is configured. It catches every Exception, so callers such as deleteUsers
     * continue even if the backup fails.
     */
    public static void backupUserData(ExecuteObject eo, String operation, long userId, String[] tablesToBackup)
    {
        StringBuffer fileData = null;
        String cteFilePath = null;
        // Used when the caller passes null or an empty array; it covers GCSS user tables as well
        // as the CENBDT tables deleted above.
        String[] defaultTablesToBacup =
                { "GCSS_USER", "GCSS_USER_CUSTOMIZATION", "GCSS_USER_FUNCTIONAL_GROUP", "CENBDT_CONFIG_USU",
                        "CENBDT_CONFIG_USU_BDI", "CENBDT_CONFIG_USU_SYP", "CENBDT_SERVICIOS_USU",
                        "CENBDT_CORREO_ELECTRONICO", "CENBDT_CORREO_GRUPOS_DET" };

        try
        {
            if (tablesToBackup == null || tablesToBackup.length == 0)
            {
                tablesToBackup = defaultTablesToBacup;
            }

            // Arma el encabezado.
            fileData = new StringBuffer();
            fileData.append("\n-----------------");
            fileData.append("\nOperation: ");
            fileData.append(operation);
            fileData.append("\nDate: ");
            // The header records the operation, the current time, the id of the user making the
            // request and the id of the user being acted on, so entries appended to the same file
            // can be told apart.
            fileData.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            fileData.append("\nRequestUser: ");
            fileData.append(eo.getRequest().getUser().getId());
            fileData.append("\nActionUser: ");
            fileData.append(userId);
            fileData.append("\n-----------------\n");

            // Obtiene la informacion de las tablas
            for (int i = 0; i < tablesToBackup.length; i++)
            {
                // getTableData returns null when its query fails, and StringBuffer.append then
                // writes the text "null" for that table instead of throwing.
                fileData.append(getTableData(eo, tablesToBackup[i], userId));
            }

            // The backup path comes from a configuration constant; a missing or blank value sends
            // the snapshot to the detail log instead of a file.
            cteFilePath = CenBdiShared.getCteValueWithOutException("BDI_SyPUserBackupPath");
            if (cteFilePath != null && !"".equals(cteFilePath.trim()))
            {
                // The path is passed through CenPatternHelper.formatString before use, and the
                // content is appended, so repeated deletions add to the same file.
                CenFilesManagementHelper.appendContent(CenPatternHelper.formatString(cteFilePath, null), fileData
                        .toString());
            }
            else
            {
                Log.getInstance().detail(fileData.toString());
            }
        } catch (Exception e)
        {
            Log.getInstance().warning("Error writing backup file: " + Exception_helper.getStackTrace(e));
            // Even when writing fails, the collected text is still logged so the snapshot is not
            // lost.
            Log.getInstance().detail(fileData.toString());
        }
    }

    /**
     * Runs a SELECT for one table and renders its rows as text tagged with the table name; it
     * returns null on any failure after logging it.
     */
    private static String getTableData(ExecuteObject eo, String tableName, long userId)
    {
        String query = null;
        String queryTemplate = null;
        Object[] queryArguments = new Object[2];
        String tabData = null;
        String tabPrefix = null;
        String tabSuffix = null;
        String rowPrefix = null;
        String rowSuffix = null;

        try
        {
            // Si es una tabla que tiene relacion mediante CENBDT_CORREO_GRUPOS_DET
            if ("CENBDT_CORREO_GRUPOS_DET".equals(tableName))
            {
                // Group-detail rows have no USER_ID, so they are reached through the user's email
                // ids; the doubled quotes are MessageFormat's escape and become single quotes in
                // the final SQL.
                queryTemplate = "SELECT * FROM {0} WHERE ID_CORREO_ELECTRONICO IN "
                        + "(SELECT ID_CORREO_ELECTRONICO FROM CENBDT_CORREO_ELECTRONICO WHERE USER_ID = {1} "
                        + "AND PRIVADO = ''S'')";
            }
            // Sino se asume que tiene USER_ID
            else
            {
                // Every other table in the list is assumed to have a USER_ID column.
                queryTemplate = "SELECT * FROM {0} WHERE USER_ID = {1}";
            }

            queryArguments[0] = tableName;
            // The id is passed as a String so MessageFormat inserts it unchanged; given a number
            // it could apply locale grouping, for example 1234 written as "1,234", which would
            // break the SQL. For CENBDT_CONFIG_USU and user 1234 the query is "SELECT * FROM
            // CENBDT_CONFIG_USU WHERE USER_ID = 1234".
            queryArguments[1] = String.valueOf(userId);
            query = MessageFormat.format(queryTemplate, queryArguments);

            // Asigna el prefijo de fila con el nombre de la tabla
            rowPrefix = (String) queryArguments[0];

            // The query goes through the same connection as the deletes, so it runs before they do
            // and sees rows that have not yet been removed.
            tabData =
                    DynamicQueryObject.getTabularData(DynamicQueryObject.executeTempSentence(eo.getConnection(),
                            query, false), tabPrefix, tabSuffix, rowPrefix, rowSuffix);
        } catch (Exception e)
        {
            Log.getInstance().warning("No se ha podido registrar los datos de la tabla: " + tableName);
            Log.getInstance().detail(Exception_helper.getStackTrace(e));
        }

        return tabData;
    }
}
