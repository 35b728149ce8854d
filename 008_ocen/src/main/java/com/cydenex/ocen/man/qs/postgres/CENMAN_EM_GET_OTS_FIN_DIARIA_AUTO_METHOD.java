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
 * Runs one fixed query, CENMAN_EM_GET_OTS_FIN_DIARIA_AUTO_QUERY, with one element id as its only
 * argument. Call init, and setConnection if needed, before execute. Results stay available until
 * the next execute.
 */
public class CENMAN_EM_GET_OTS_FIN_DIARIA_AUTO_METHOD implements IExecutorMethod {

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
        // strLanguage must not be null. The upper-cased value replaces LAN_i18N in the query text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    //Permite establecer una conexion externa
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Any pooled connection is given back before the external one is kept. From then on
            // the open and close steps leave the connection alone, so the caller owns closing it.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // A single 0 means no row limit, matching setMaxRows(0) in prepare.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    //Se obtiene el ResultSet de cada query
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_GET_OTS_FIN_DIARIA_AUTO_QUERY")) {
        // Valid only after a successful execute, since vResultSet is null before that. Entry 0 of
        // the block holds the query name and entry 1 the ResultSet.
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
            // Closes the statement and, unless the connection came from setConnection, returns it
            // to the pool. prepare then takes a new one.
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

        psQuery = null;
        // Throws if either the statement close or the pool release failed. psQuery is cleared in
        // both cases, so the next prepare starts from nothing.
        if (bError || !closeConnections()) {throw new SQLException(strError);}
    }

    //Prepara las querys definidas en un dbStatement
    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {
        //Se verifica que el numero de blocks de argumentos sea igual a las querys a ejecutar
        if (vArguments.size() != 1) {
            // Exactly one argument block is allowed, one for the single query; any other count is
            // error code 6.
            throw new GcqsQuerySystemException(6,
                "Arguments blocks and number queries do not match");
        }
        //Se abren todo los recursos necesarios
        if (!openConnections()) {throw new SQLException(strError);}
        String sQuery = null;
        // ELEMENTOS2 keeps every element whose cod_jerarquia starts with the given element's code,
        // and the work order's plant must be among them. A "%" or "_" inside a stored code acts as
        // a LIKE wildcard. A work order comes back once per matching row of
        // CENMAN_EM_OT_TRANSAC_AUTOM.
        sQuery = "SELECT NUM_OT, ID_OT, ID_PLANTA, CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, ID_STEP_MODEL " +
				  "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_TRANSAC_AUTOM, " +
				  "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS " +
				  "   where cod_jerarquia in (select pathup(aux.cod_jerarquia) from cenbde_elementos aux where aux.id_secuencial_elementos = cast(? as bigint))) as ELEMENTOS, " +
				  "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS " +
				  "   WHERE cod_jerarquia like (SELECT cod_jerarquia FROM cenbde_elementos aux WHERE id_secuencial_elementos = cast(? as integer)) || '%') as ELEMENTOS2 " +
				  "  WHERE CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = CENMAN_EM_OT_TRANSAC_AUTOM.COD_ESTADO " +
				  "   AND CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO = CENMAN_EM_OT_TRANSAC_AUTOM.COD_MOTIVO " +
				  "   AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_TRANSAC_AUTOM.ID_SECUENCIAL_ELEMENTOS " +
				  "   AND CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA = ELEMENTOS2.ID_SECUENCIAL_ELEMENTOS";
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        //Se fija el numero maximo de filas a retornar por la query (0 = sin limite)
        psQuery.setMaxRows(0);
    }

    //Reemplzala un patron por una cadena
    public static String replaceLanguage(String aInput, String aOldPattern,
            String aNewPattern) {
        // An empty pattern would match at every index without advancing, so the input is returned
        // unchanged.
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
                    // Reused while not null, so repeated execute calls without closeStatements
                    // keep the same pooled connection.
                    conndbcenman = refPool.getConnection("dbcenman",
                            "CENMAN_EM_GET_OTS_FIN_DIARIA_AUTO_METHOD");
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
                            "CENMAN_EM_GET_OTS_FIN_DIARIA_AUTO_METHOD", conndbcenman);
                }
            } catch (Exception excp) {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }   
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
            // The block must hold exactly one value; any other count is error code 1.
            if (vQueryArgument.size() != 1)
                 {throw new GcqsQuerySystemException(1,
                        "Invalid number of arguments");}
            // Both placeholders take the same argument. The string is parsed as a double and
            // truncated toward zero, so "12.9" binds 12. A non-numeric string or a null ends as
            // error code -2.
            psQuery.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			psQuery.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_OTS_FIN_DIARIA_AUTO_QUERY");
            vResultSetQuery.add(1, psQuery.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after executeQuery returns, so a failed run leaves the previous
            // results in place.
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
