package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.bdi.persistence.CenbdtAccionesDet;
import com.cydenex.ocen.bdi.persistence.CenbdtModInterfase;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Esta clase ejecuta las acciones configuradas en las tablas CENBDT_ACCIONES y CENBDT_ACCIONES_DET
 * 
 */
public class CenBdiActionHelper {
    /**
     * The bundle found under this name is cast to CenBdiResourceBundle when an error message is
     * built, so the name must resolve to that class.
     */
    private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

    /**
     * Used both to build the query system and to fetch its result set, so both calls must use the
     * same name.
     */
    private static final String _GET_DEF_ACTION_MODULE_METHOD = "CENBDI_COMUN_CONSULTA_MODULOS_ACCION_DEF";

    private static final String CEN_ERR_OPERATING_QUERY_SYSTEM = "ErrorWhileOperatingQuerySystem";

    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

    /**
     * Obtiene los módulos que contienen un acción definida
     * 
     * @param stHeader Cabecera del mensaje con los datos del usuario
     * @param lActionId Código de la acción
     * @param szModuleCode Código del módulo
     * @return Lista con los valores de la primera columna del resultado de la consulta
     * @throws BusinessRuleException Cuando se produzca algún error al acceder a la base de datos
     */
    public static ArrayList getActionModules(CenRqHeaderData stHeader, long lActionId, String szModuleCode)
            throws BusinessRuleException {
        // Query System que accede al método a ejecutar
        GcqsQuerySystem querySystem = null;
        // Resultados devueltos por el query system
        ResultSet rsetObtained = null;
        // Nombre del método del query system a ejecutar
        String szMethodName = _GET_DEF_ACTION_MODULE_METHOD;
        // Parámetros a pasar a la query
        Vector vArgumentsList = null;
        // Parámetros de la query
        Vector vArgumentsQuery = null;
        // Resultado obtenido
        Vector vMethodResult = null;
        // Variable temporal
        Vector vTemp = null;
        String szQueryName = null;
        int iNum = 0;
        // Array creado a partir de rsetObtained
        ArrayList lstResult = null;
        // Acceso al logger de la aplicación
        Log logInstance = null;
        // Bundle con los mensajes de error deseados en el idioma seleccionado
        ResourceBundle errorBundle = null;
        // Inicialización de variables
        vArgumentsList = new Vector();
        vArgumentsQuery = new Vector();
        vMethodResult = new Vector();
        lstResult = new ArrayList();

        // Obtención de la instancia de registro de eventos
        logInstance = Log.getInstance();
        // Obtención del bundle de errores en el idioma
        errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(stHeader.getLanguage().getLanguageCode(),
                stHeader.getCountry().getCountryCode()));
        // The query takes one argument set with two positional values: the action id as decimal
        // text (42 becomes "42"), then the module code.
        try {
            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio del proceso");

            // Se añade el código para el parámetro de la invocación
            vArgumentsQuery.addElement(Long.toString(lActionId));
            // Se añade el código del módulo para el parámetro de la invocación
            vArgumentsQuery.addElement(szModuleCode);
            // Se añade la lista de argumentos para el método a ejecutar
            vArgumentsList.addElement(vArgumentsQuery);

            // Obtención del objeto GcqsQuerySystem
            querySystem = new GcqsQuerySystem(szMethodName, vArgumentsList, stHeader.getUser().getId(), stHeader
                    .getUser().getName(), stHeader.getProfile().getId(), stHeader.getLanguage().getLanguageCode(),
                    stHeader.getCountry().getCountryCode());

            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
                    + "]: Objeto QuerySystem obtenido");

            // Inclusión de la conexión al GcqsQuerySystem
            querySystem.setConnection(stHeader.getConn());

            // Ejecución del método
            querySystem.execute();

            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Método ejecutado");
            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Método ejecutado");

            // Obtención del resultado
            rsetObtained = querySystem.getResultSet(_GET_DEF_ACTION_MODULE_METHOD);

            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: ResultSet obtenido");

            // Only the first column of each row is kept, as a String. No rows gives an empty list,
            // never null.
            while (rsetObtained.next()) {
                lstResult.add(rsetObtained.getString(1));
            }

            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
                    + "]: Datos recuperados y recursos liberados");
        } catch (GcqsQuerySystemException e) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()
                    + "]");

            // Both query-system and SQL failures surface as BusinessRuleException code -100, with
            // a message in the header's language and the original error text as detail.
            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle)
                    .getString(CEN_ERR_OPERATING_QUERY_SYSTEM), e.toString());
        } catch (SQLException e) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()
                    + "]");

            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle)
                    .getString(CEN_ERR_OPERATING_DB), e.toString());
        } finally {
            // Liberación de recursos
            try {
                // The result set is closed before the statements. A failure while closing is only
                // logged, so it never replaces an exception already thrown or the list being
                // returned.
                if (rsetObtained != null) {
                    rsetObtained.close();
                }
                if (querySystem != null) {
                    querySystem.closeStatements();
                }
            } catch (SQLException e) {
                logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()
                        + "]: Error al cerrar el query system [" + e.toString() + "]");
            }
        }

        return lstResult;
    }

    /**
     * Ejecuta una acción. Todas las interfases que formen parte de ella, dirigidas a cualquier m&oacute;dulo.
     * 
     * @param stHeader Cabecera del mensaje con los datos del usuario.
     * @param lActionId C&oacute;digo de la acci&oacute;n.
     * @param szModuleCode C&oacute;digo del módulo.
     * @param lstParameters Valores de los par&aacute;metros a pasar a la interfase. El orden determinar&aacute; cual corresponde a cada uno.
     * @param nameParameters Nombres de los par&aacute;metros a pasar a la interfase, en el mismo orden que los valores.
     * @return Lista con los resultados de las diferentes interfases ejecutadas.
     * @throws BusinessRuleException Cuando se produzca alg&uacute;n error al acceder a la base de datos.
     * @throws CenActionNotImplementedException Si no hay ninguna interfase configurada.
     * @throws CenActionNotDefinedException Si la acci&oacute;n solicitada no est&aacute; definida en el cat&aacute;logo.
     * @throws CenActionNotAllowedException Si la acci&oacute;n solicitada no est&aacute; permitida para estos m&oacute;dulos.
     */
    public static ArrayList executeAction(CenRqHeaderData stHeader, long lActionId, String szModuleCode,
            ArrayList lstParameters, ArrayList nameParameters) throws BusinessRuleException,
            CenActionNotDefinedException, CenActionNotImplementedException, CenActionNotAllowedException {
        // Runs every interface for the origin module with no destination filter. The responder
        // modules go into a new list the caller never sees.
        return executeAction(stHeader, lActionId, szModuleCode, lstParameters, nameParameters, null, new ArrayList());
    }

    /**
     * Ejecuta una acción. Todas las interfases que formen parte de ella, dirigidas a cualquier m&oacute;dulo.
     * 
     * @param stHeader Cabecera del mensaje con los datos del usuario.
     * @param lActionId C&oacute;digo de la acci&oacute;n.
     * @param szModuleCode C&oacute;digo del m&oacute;dulo.
     * @param lstParameters Valores de los par&aacute;metros a pasar a la interfase. El orden determinar&aacute; cual corresponde a cada uno.
     * @param nameParameters Nombres de los par&aacute;metros a pasar a la interfase, en el mismo orden que los valores.
     * @param lstResponderModules Lista en la que se devolver&aacute;n los m&oacute;dulos que responden.
     * @return Lista con los resultados de las diferentes interfases ejecutadas.
     * @throws BusinessRuleException Cuando se produzca alg&uacute;n error al acceder a la base de datos.
     * @throws CenActionNotImplementedException Si no hay ninguna interfase configurada.
     * @throws CenActionNotDefinedException Si la acci&oacute;n solicitada no est&aacute; definida en el cat&aacute;logo.
     * @throws CenActionNotAllowedException Si la acci&oacute;n solicitada no est&aacute; permitida para estos m&oacute;dulos.
     */
    public static ArrayList executeAction(CenRqHeaderData stHeader, long lActionId, String szModuleCode,
            ArrayList lstParameters, ArrayList nameParameters, ArrayList lstResponderModules)
            throws BusinessRuleException, CenActionNotDefinedException, CenActionNotImplementedException,
            CenActionNotAllowedException {
        // The caller's list is cleared and then filled with one responder module per executed
        // interface.
        return executeAction(stHeader, lActionId, szModuleCode, lstParameters, nameParameters, null,
                lstResponderModules);
    }

    /**
     * Ejecuta una acción. Si se especifica un destino, todas las interfases que formen parte de ella, dirigidas a dicho
     * m&oacute;dulo.
     * 
     * @param stHeader Cabecera del mensaje con los datos del usuario.
     * @param lActionId C&oacute;digo de la acci&oacute;n.
     * @param szModuleCode C&oacute;digo del m&oacute;dulo.
     * @param lstParameters Valores de los par&aacute;metros a pasar a la interfase. El orden determinar&aacute; cual corresponde a cada uno.
     * @param nameParameters Nombres de los par&aacute;metros a pasar a la interfase, en el mismo orden que los valores.
     * @param szDestinModule C&oacute;digo del m&oacute;dulo destino, o <code>null</code> para que se ejecuten todas las interfases de la acci&oacute;n.
     * @return Lista con los resultados de las diferentes interfases ejecutadas.
     * @throws BusinessRuleException Cuando se produzca alg&uacute;n error al acceder a la base de datos.
     * @throws CenActionNotImplementedException Si no hay ninguna interfase configurada.
     * @throws CenActionNotDefinedException Si la acci&oacute;n solicitada no est&aacute; definida en el cat&aacute;logo.
     * @throws CenActionNotAllowedException Si la acci&oacute;n solicitada no est&aacute; permitida para estos m&oacute;dulos.
     */
    public static ArrayList executeAction(CenRqHeaderData stHeader, long lActionId, String szModuleCode,
            ArrayList lstParameters, ArrayList nameParameters, String szDestinModule) throws BusinessRuleException,
            CenActionNotDefinedException, CenActionNotImplementedException, CenActionNotAllowedException {
        // Limits execution to interfaces aimed at szDestinModule. Responder modules are collected
        // into a list that is not returned.
        return executeAction(stHeader, lActionId, szModuleCode, lstParameters, nameParameters, szDestinModule,
                new ArrayList());
    }

    /**
     * Ejecuta una acción. Si se especifica un destino, todas las interfases que formen parte de ella, dirigidas a dicho
     * m&oacute;dulo.
     * 
     * @param stHeader Cabecera del mensaje con los datos del usuario.
     * @param lActionId C&oacute;digo de la acci&oacute;n.
     * @param szModuleCode C&oacute;digo del m&oacute;dulo.
     * @param lstParameters Valores de los par&aacute;metros a pasar a la interfase. El orden determinar&aacute; cual corresponde a cada uno.
     * @param nameParameters Nombres de los par&aacute;metros a pasar a la interfase, en el mismo orden que los valores.
     * @param szDestinModule C&oacute;digo del m&oacute;dulo destino, o <code>null</code> para que se ejecuten todas las interfases de la acci&oacute;n.
     * @param lstResponderModules Lista en la que se devolver&aacute;n los m&oacute;dulos que responden.
     * @return Lista con los resultados de las diferentes interfases ejecutadas.
     * @throws BusinessRuleException Cuando se produzca alg&uacute;n error al acceder a la base de datos.
     * @throws CenActionNotImplementedException Si no hay ninguna interfase configurada.
     * @throws CenActionNotDefinedException Si la acci&oacute;n solicitada no est&aacute; definida en el cat&aacute;logo.
     * @throws CenActionNotAllowedException Si la acci&oacute;n solicitada no est&aacute; permitida para estos m&oacute;dulos.
     */
    public static ArrayList executeAction(CenRqHeaderData stHeader, long lActionId, String szModuleCode,
            ArrayList lstParameters, ArrayList nameParameters, String szDestinModule, ArrayList lstResponderModules)
            throws BusinessRuleException, CenActionNotDefinedException, CenActionNotImplementedException,
            CenActionNotAllowedException {
        // Registro de la tabla de acciones a ejecutar
        CenbdtAcciones rowAction = null;
        // Registro temporal con los datos de la tabla de detalle
        CenbdtAccionesDet rowTempDetail = null;
        // Registro temporal con los datos de la tabla de interfases o módulo destino
        CenbdtModInterfase pCenbdtModInterfase = null;
        // Lista temporal con resultados de la búsqueda
        Vector vRegisters = null;
        // Cláusula where compuesta
        String szWhere = null;
        // Nombre del módulo que responde
        String szResponderModule = "";
        // Número de registros obtenidos
        int iNumRegisters = 0;
        // Resultado de le ejecución de las diferentes interfases configuradas para la acción
        ArrayList lstResult = null;
        // Acceso al logger de la aplicación
        Log logInstance = null;
        // Bundle con los mensajes de error deseados en el idioma seleccionado
        ResourceBundle errorBundle = null;

        // The responder list is cleared before anything else, so it is emptied even when the
        // action later fails. A null list is replaced by a local one whose contents the caller
        // cannot see.
        lstResult = new ArrayList();

        // Borrar la lista de módulos
        if (lstResponderModules == null)
            lstResponderModules = new ArrayList();
        else
            lstResponderModules.clear();

        // Obtención de la instancia de registro de eventos
        logInstance = Log.getInstance();
        // Obtención del bundle de errores en el idioma
        errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(stHeader.getLanguage().getLanguageCode(),
                stHeader.getCountry().getCountryCode()));

        try {
            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio del proceso");

            // Obtención de la acción a ejecutar
            rowAction = CenbdtAcciones.read(stHeader.getConn(), lActionId);

            // An unknown action id fails here, before any detail rows are searched.
            if (rowAction == null) {
                throw new CenActionNotDefinedException();
            }

            // Búsqueda de los registros de la tabla detalle para la acción indicada
            if (szDestinModule == null) {
                // The action id is a long and is concatenated directly, while module codes are
                // quoted with embedded quotes doubled. A null code is concatenated as the text
                // null, so it matches only a module with that literal code.
                szWhere = "ID_ACCION = " + lActionId
                        + " AND ID_MOD_INTERFASE IN (SELECT ID_MOD_INTERFASE FROM CENBDT_MOD_INTERFASE WHERE MODULO_ORIGEN = '"
                        + escapeSqlLiteral(szModuleCode) + "')";
            } else {
                szWhere = "ID_ACCION = " + lActionId
                        + " AND ID_MOD_INTERFASE IN (SELECT ID_MOD_INTERFASE FROM CENBDT_MOD_INTERFASE WHERE MODULO_ORIGEN = '"
                        + escapeSqlLiteral(szModuleCode) + "' AND MODULO_DESTINO = '"
                        + escapeSqlLiteral(szDestinModule) + "')";
            }
            
            // Recuperación de los registros de la tabla detalle para la acción indicada
            vRegisters = CenbdtAccionesDet.search(stHeader.getConn(), szWhere, "ORDEN");
            // Rows come sorted by ORDEN, which fixes the order in which interfaces run and in
            // which their results are listed.
            iNumRegisters = vRegisters.size();

            // No detail rows for this origin, and for the destination if one is given, means the
            // action has no interface to run.
            if (iNumRegisters == 0) {
                throw new CenActionNotImplementedException();
            }

            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
                    + "]: Obtenidas interfases asociadas");

            // Ejecución de las interfases
            for (int index = 0; index < iNumRegisters; index += 1) {
                // Position i in lstResult and position i in lstResponderModules always describe
                // the same interface.
                rowTempDetail = (CenbdtAccionesDet) vRegisters.elementAt(index);

                // Interfaces run one after another. An SQLException at any step stops the loop,
                // and results gathered so far are not returned.
                lstResult.add(CenBdiInterfaceLaunchHelper.launchInterface(stHeader, rowTempDetail.getIdInterfase(),
                        lstParameters, nameParameters));

                // With a fixed destination, every responder is that module and no lookup is made.
                if (szDestinModule != null) {
                    szResponderModule = szDestinModule;
                } else {
                    // If the interface row is missing, the previous responder value is kept ("" on
                    // the first pass), so the two lists stay the same length.
                    pCenbdtModInterfase = CenbdtModInterfase.read(stHeader.getConn(), rowTempDetail.getIdModInterfase());
                    if (pCenbdtModInterfase != null) {
                        szResponderModule = pCenbdtModInterfase.getModuloDestino();
                    }
                }
                lstResponderModules.add(szResponderModule);
            }

            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Interfases ejecutadas");
        } catch (SQLException e) {
            // Only SQLException is translated here; the action-specific exceptions thrown above
            // reach the caller unchanged.
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()
                    + "]");

            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle)
                    .getString(CEN_ERR_OPERATING_DB), e.toString());
        }

        return lstResult;
    }

    /**
     * Duplica las comillas simples para poder incluir el valor dentro de un literal SQL.
     * 
     * @param value Valor a escapar, puede ser <code>null</code>.
     * @return El valor escapado, o <code>null</code> si el valor es <code>null</code>.
     */
    private static String escapeSqlLiteral(String value) {
        // Doubles each single quote so the value fits inside a '...' SQL literal; for example,
        // it's becomes it''s. Null stays null.
        return value == null ? null : value.replace("'", "''");
    }
}
