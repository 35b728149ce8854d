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
 * Runs one fixed query, CENMAN_EM_GET_SERVICIOS_EJECUTORES_QUERY. It lists the CENBDT_TABLA rows
 * of the tables described for the view named by the single argument.
 */
public class CENMAN_EM_GET_SERVICIOS_EJECUTORES_METHOD implements IExecutorMethod {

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
        // A null strLanguage fails here; the upper-cased code is used for LAN_i18N.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    //Permite establecer una conexion externa
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Hands any pooled connection back before keeping the caller's. Later close calls
            // never release the external connection.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // 0 means no limit on rows, as prepare sets with setMaxRows(0).
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    //Se obtiene el ResultSet de cada query
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_GET_SERVICIOS_EJECUTORES_QUERY")) {
        // Needs a successful execute first, because vResultSet starts as null. The block holds the
        // name at index 0 and the ResultSet at index 1.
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
        // Throws when the statement close or the pool release failed; psQuery is reset in both
        // cases.
        if (bError || !closeConnections()) {throw new SQLException(strError);}
    }

    //Prepara las querys definidas en un dbStatement
    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {
        //Se verifica que el numero de blocks de argumentos sea igual a las querys a ejecutar
        if (vArguments.size() != 1) {
            // The single query needs exactly one argument block, or error code 6 is thrown.
            throw new GcqsQuerySystemException(6,
                "Arguments blocks and number queries do not match");
        }
        //Se abren todo los recursos necesarios
        if (!openConnections()) {throw new SQLException(strError);}
        String sQuery = null;
        // Every column is text: nulls become '' through COALESCE, and ORDEN and NODO are cast to
        // varchar. The S_n_ prefixes give each column its position.
        sQuery = "SELECT a.IDTAB AS S_0_IDTAB, COALESCE(a.COD, '') AS S_1_COD, " +
				  "  CENBDT_TRASLATE_TEXT(COALESCE(a.DES, ''),'LAN_i18N') AS S_2_DES, " +
				  "  CENBDT_TRASLATE_TEXT(COALESCE(a.DES_LARGA, ''),'LAN_i18N') AS S_3_DES_LARGA, " +
				  "  COALESCE( cast(a.ORDEN as varchar), '') AS S_4_ORDEN, " +
				  "  COALESCE(a.COD_IDIOMA, '') AS S_5_IDIOMA, " +
				  "  COALESCE( cast(a.NODO as varchar) , '') AS S_6_NODO, " +
				  "  COALESCE(a.COD_ALTER, '') AS S_7_COD_ALTER " +
				  "  , ? as S_0_VIEW FROM CENBDT_TABLA a " +
				  "  WHERE IDTAB IN (SELECT IDTAB " +
				  "   FROM CENBDT_TABLA_DESCRIPTOR " +
				  "   WHERE TIPO_OBJETO = 'VISTA' " +
				  "   AND NOMBRE_OBJETO = ? )";
        // LAN_i18N sits inside the quoted literals, so it becomes the upper-cased user language
        // before preparing: "es" turns the literal into 'ES'.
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
                    // Taken from the pool only when none is held, so later calls reuse it until
                    // closeStatements releases it.
                    conndbcenman = refPool.getConnection("dbcenman",
                            "CENMAN_EM_GET_SERVICIOS_EJECUTORES_METHOD");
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
                            "CENMAN_EM_GET_SERVICIOS_EJECUTORES_METHOD", conndbcenman);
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
            // Exactly one value is expected in the block, or error code 1 is thrown. A non-String
            // value fails the cast and becomes code -2.
            if (vQueryArgument.size() != 1)
                 {throw new GcqsQuerySystemException(1,
                        "Invalid number of arguments");}
            psQuery.setString(1, (String) vQueryArgument.get(0));
			// The same argument fills both placeholders. The first is echoed in every row as
			// column S_0_VIEW and the second selects the view by NOMBRE_OBJETO.
			psQuery.setString(2, (String) vQueryArgument.get(0));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_SERVICIOS_EJECUTORES_QUERY");
            vResultSetQuery.add(1, psQuery.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Set only after the query ran, so a failure leaves the last good results.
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
