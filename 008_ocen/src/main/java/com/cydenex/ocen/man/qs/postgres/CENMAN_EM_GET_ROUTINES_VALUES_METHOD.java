package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed query, CENMAN_EM_GET_ROUTINES_VALUES_QRY, that takes a template id and returns
 * the routine task values recorded in a recent time window.
 */
public class CENMAN_EM_GET_ROUTINES_VALUES_METHOD implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement psQuery = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    //El primer parametro es el nombre del metodo y el segundo un vector
    //con una serie de argumentos indefinidos
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId,
                String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    //Permite establecer una conexion externa
    public void setConnection(Connection conn) {
        if (conn != null) {
            // The pooled connection, if any, goes back to the pool first. After this,
            // openConnections and closeConnections skip the external connection and the caller
            // must close it.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // 0 tells the caller there is no row limit, as set by setMaxRows(0).
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    //Se obtiene el ResultSet de cada query
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_GET_ROUTINES_VALUES_QRY")) {
        // Works only after a successful execute. Index 1 of the first block holds the ResultSet
        // and index 0 holds its name.
        return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    //Funcion publica para Browse
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    //Funcion publica para Browse
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    //Funcion publica para Browse
    public boolean execute(String strMethod,
            Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    //Funcion publica para Browse
    public boolean execute(String strMethod, Vector vArgumentsParam,
            int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Releases the previous statement and connection before a new prepare; a failure here
            // is turned into error code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    //Devuelve el vector de Resultsets obtenidos de las querys ejecutadas
    public Vector getResults() {
        return vResultSet;
    }

    //Cierra el estado y la conexion
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (psQuery != null) {psQuery.close();}
        } catch (SQLException sqlex) {
            strError += ("Msg=" + sqlex.getMessage() + ", " +
                    "Error code=" + sqlex.getErrorCode() + ", " +
                    "State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
        }

        // Cleared even when close failed, so the object never reuses a closed statement.
        psQuery = null;
        if (bError || !closeConnections()) {throw new SQLException(strError);}
    }

    //Prepara las querys definidas en un dbStatement
    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {
        //Se verifica que el numero de blocks de argumentos sea igual a las querys a ejecutar
        if (vArguments.size() != 1) {
            // One argument block is required for the one query; otherwise error code 6.
            throw new GcqsQuerySystemException(6,
                "Arguments blocks and number queries do not match");
        }
        //Se abren todo los recursos necesarios
        if (!openConnections()) {throw new SQLException(strError);}
        String sQuery = null;
        // The window runs from now back by valor days of the global constant
        // MAN_dias_atras_graf_rondas; valor '30' keeps the last 30 days up to now. With no such
        // row the subquery is NULL and no rows match. More than one row makes the scalar subquery
        // fail.
        sQuery = "select CENMAN_EM_PLANT_TAREAS_RUTINA.ID_PLANTILLA, " +
				  "   COD_TAREA, CENMAN_EM_PLANT_TAREAS_RUTINA.ORDEN, cenman_em_ronda_tareas_rutinas.FECHA, VALOR " +
				  "  from CENMAN_EM_PLANT_TAREAS_RUTINA, cenman_em_ronda_tareas_rutinas " +
				  "  where CENMAN_EM_PLANT_TAREAS_RUTINA.id_plantilla = ? " +
				  "   and CENMAN_EM_PLANT_TAREAS_RUTINA.codigo = cenman_em_ronda_tareas_rutinas.cod_tarea " +
				  "   and CENMAN_EM_PLANT_TAREAS_RUTINA.orden = cenman_em_ronda_tareas_rutinas.orden " +
				  "   and cenman_em_ronda_tareas_rutinas.cod_tipo = 'MED' " +
				  "   and cenman_em_ronda_tareas_rutinas.fecha <= now() " +
				  "   and cenman_em_ronda_tareas_rutinas.fecha >= now() - (select cast(valor as numeric) * cast('1 day' as interval) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas')";
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        //Se fija el numero maximo de filas a retornar por la query (0 = sin limite)
        psQuery.setMaxRows(0);
    }

    //Reemplzala un patron por una cadena
    public static String replaceLanguage(String aInput, String aOldPattern,
            String aNewPattern) {
        if (aOldPattern.equals("")) {return aInput;}
        StringBuffer result = new StringBuffer();
        // startIdx y idxOld delimitan varias cadenas a la izquierda de cada ocurrencia de aOldPattern.
        // Estas cadenas se acumulan en result, junto con aNewPattern, que reemplaza a aOldPattern.
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            // Se acumula el texto hasta antes de aOldPattern.
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            //Se actualiza el nuevo idxStart con el valor de la próxima ocurrencia de aOldPattern
            startIdx = idxOld + aOldPattern.length();
        }
        // Hay que concatenar una última subcadena al resultado para capturar el  texto a la derecha de la última ocurrencia de aOldPattern.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    //Metodo que realiza la conexion con el pool
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman",
                            "CENMAN_EM_GET_ROUTINES_VALUES_METHOD");
                }
            } catch (Exception excp) {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
        }
        return bOk;
    }

    //Metodo que realiza el cierre de las conexiones
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman",
                            "CENMAN_EM_GET_ROUTINES_VALUES_METHOD", conndbcenman);
                }
            } catch (Exception excp) {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }   
            // Cleared only for pooled connections; an external one set through setConnection is
            // kept.
            conndbcenman = null;
        }
        return bOk;
    }

    //Ejecuta las querys
    private boolean executeQuerys()
            throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;

            vQueryArgument = (Vector) vArguments.get(0);
            // The block must contain exactly one value, or error code 1 is thrown.
            if (vQueryArgument.size() != 1)
                 {throw new GcqsQuerySystemException(1,
                        "Invalid number of arguments");}
            // The one placeholder is id_plantilla. The string is parsed as a double and truncated,
            // so "7.0" binds 7. Bad text or a null is error code -2.
            psQuery.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_ROUTINES_VALUES_QRY");
            vResultSetQuery.add(1, psQuery.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only when the whole run succeeds, so an exception keeps the earlier
            // results.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
