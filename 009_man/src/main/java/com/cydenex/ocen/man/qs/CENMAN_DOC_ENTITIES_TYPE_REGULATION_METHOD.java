package com.cydenex.ocen.man.qs;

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
 * Runs one fixed query over CENMAN_ML_REGLAMENTO joined to CENBDT_V_DOC_ENTIDADES_DOCUM, filtered
 * by document and entity type. Usual order is init, execute, getResultSet, then closeStatements to
 * give back a pool connection.
 */
public class CENMAN_DOC_ENTITIES_TYPE_REGULATION_METHOD implements IExecutorMethod{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement psQuery = null;
    private Pool refPool=Pool.getInstance();
    private Connection conndbcenman = null;

 /**
 * Inicializa el objeto invocador.
 * @param strMethod Nombre del metodo
 * @param vArgumentValues Array que en cada posición almacena los argumentos de cada query
 * @param lUserId Id usuario
 * @param strUserName Nombre usuario
 * @param lProfileId id Perfil
 * @param strLanguage Idioma
 * @param strCountry Pais
 */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // Upper-cased once here, the language later replaces LAN_i18N in the query; a null
        // language fails here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

  /**
 * Asigna un objeto Connection controlado por el usuario.
 * Todas las llamadas internas al metodo openConnections(), y en su caso al pool de conexiones para obtener un objeto Connection
 * van a utilizar esta conexión. Si se abre una conexion a traves de este método, no se obtendra
 * nunca una conexion del pool, y de igual forma tampoco se liberará una vez completada la ejec.
 * de las querys. TRANSACCIONABILIDAD, Se debe cerrar él mismo las conexiones utilizadas.
 * @param conn Object connection
 */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Any pool connection held is returned before switching. From here on the pool is
            // never used and this object never closes the connection.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

 /**
 * Devuelve el max de elementos que puede contener cada componente del array que almacena las querys.
 * @return Vector
 */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords =new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

  /**
 * Obtiene el resultset asociado a una query
 * @param strQueryName Nombre de la query
 * @return ResultSet
 * @exception NameNotFoundException Se lanza esta excepción si la query no existe
 */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // The name match is exact and case-sensitive. The ResultSet sits at index 1 of the only
        // pair in vResultSet.
        if (strQueryName.equals("CENMAN_DOC_ENTITIES_TYPE_REGULATION_QUERY"))
            return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
        throw new NameNotFoundException(13, strQueryName);
    }

  /**
 * Ejecuta las querys de BrowseMode type=ResultSet.TYPE_FORWARD_ONLY & concurrency=ResultSet.CONCUR_READ_ONLY
 * @return True operación Ok
 * @exception GcqsQuerySystemException Execption personalziada para el caso de que se produzca algun error
 */
    public boolean execute() throws GcqsQuerySystemException {
        // Uses a forward-only cursor; prepare always asks for read-only concurrency.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

/**
 * Ejecuta las querys
 * @param nBrowseMode  indica el browse mode de la consulta utilizada. Valores posibles ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_FORWARD_ONLY
 * @return True operación Ok
 * @exception GcqsQuerySystemException Execption personalziada para el caso de que se produzca algun error
 */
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

 /**
 * Ejecuta un metodo con unos argumentos determinados en el BrowseMode forward only
 * @param strMethod Nombre del metodo
 * @param vArgumentsParam Vector que tiene como elementos los arguemtos.
 * @return True operación Ok
 * @exception GcqsQuerySystemException Execption personalziada para el caso de que se produzca algun error
  */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

 /**
 * Ejecuta un metodo con unos argumentos determinados en un BrowseMode determinado
 * @param strMethod Nombre del metodo a ejecutar
 * @param vArgumentsParam Vector que tiene como elementos los arguemtos.
 * @param nBrowseMode indica el browse mode de la consulta utilizada. Valores posibles ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_FORWARD_ONLY
 * @return True operación Ok
 * @exception GcqsQuerySystemException Execption personalziada para el caso de que se produzca algun error
 */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first returns a pool connection, and prepare then takes a new one. A
            // caller-supplied connection stays open.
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

 /**
 * Método  que devuelve el array que almacena todas las querys y sus resultsets.
 * @return Vector
 */
    public Vector getResults() {
        return vResultSet;
    }

  /**
 * Libera los recursos asociados a las querys y los devuelve al pool de conexiones.
 * @exception java.sql.SQLException Execption de SQL estandar de Java
 */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (psQuery != null)
                psQuery.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // The reference is dropped even when close failed, and the connection is still released;
        // either failure raises an SQLException.
        psQuery = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

 /**
 * Inicialización de los objetos PreparedStatement asociados a las querys
 * @param nBrowseMode indica el browse mode de la consulta utilizada. Valores posibles ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_FORWARD_ONLY
 * @exception GcqsQuerySystemException Execption personalziada para el caso de que se produzca algun error
 * @exception java.sql.SQLException Execption de SQL estandar de Java
 */
    private void  prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is expected because this class runs a single query.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);
        // The two markers bind, in order, the document id and the entity type id. LAN_i18N is a
        // literal placeholder replaced before preparing, so it must keep this exact spelling. The
        // COD_FUNCIONAL subquery must yield at most one row per connection node id.
        String sQuery = "SELECT CENMAN_ML_REGLAMENTO.ID_REGLAMENTO AS ID_ENTIDAD ,   	 CENMAN_ML_REGLAMENTO.COD_REGLAMENTO AS CODIGO ,   	 CENMAN_ML_REGLAMENTO.DES_REGLAMENTO AS DESCRIPCION ,   	 CENMAN_ML_REGLAMENTO.NUM_VERSION AS VERSION_NUM ,   	 ( SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL   	 FROM CENBDE_V_ELEMENTOS   	 WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_ML_REGLAMENTO.ID_NODO_CONEXION   	 ) AS COD_FUNCIONAL ,   	 ( CENBDT_TRASLATE_VIEWID('M31', 'DES', CENMAN_ML_REGLAMENTO.COD_ESTADO, 'LAN_i18N')   	 ) AS ESTADO   FROM CENMAN_ML_REGLAMENTO ,   	 CENBDT_V_DOC_ENTIDADES_DOCUM   WHERE CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ?   AND	 CENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = ?   AND CENMAN_ML_REGLAMENTO.ID_REGLAMENTO = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD 	   ORDER BY CENMAN_ML_REGLAMENTO.COD_REGLAMENTO";
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Under JDBC zero means no row limit, matching the single 0 entry from
        // getMaxNumberOfRecords.
        psQuery.setMaxRows(0);
    }

 /**
 * Modifica el lenguaje de la query para que responda al idioma escogido por el usuario
 * @param aInput String a modificar
 * @param aOldPattern StringObjeto a reemplazar
 * @param aNewPattern Patron por el cual se sustituira aOldPattern
 * @return String
 */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at every index without moving startIdx, so the loop would
        // never end; the input is returned unchanged instead.
        if (aOldPattern.equals(""))
            return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Matches are replaced left to right without overlap, e.g. ("a LAN_i18N b", "LAN_i18N",
        // "EN") gives "a EN b".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

  /**
 * Obtenemos la conexion a la base de datos a partir del pool si es que no nos ha sido facilitada
 * @return
 * boolean
 */
    private boolean openConnections() {
        boolean bOk = true;
        strError =new String();
        if (!bSetConnection) {
            try {

                 // A connection already held is reused across executes. A pool error is reported
                 // through strError and a false result.
                 if (conndbcenman== null) conndbcenman =refPool.getConnection("dbcenman","CENMAN_DOC_ENTITIES_TYPE_REGULATION_METHOD");
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

  /**
 * Libera la conexion a la base de datos. SÓLO SE HARA SI LA CONEXIÓN NO NOS HA SIDO PROPORCIONADA. EN CASO CONTRARIO SERA EL USUARIO QUIEN LA CIERRE
 * @return boolean
 */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_DOC_ENTITIES_TYPE_REGULATION_METHOD",conndbcenman);
            } catch (Exception excp) {
                strError = strError   + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The reference is cleared even when freeing fails, so the next openConnections asks
            // the pool for a new connection.
            conndbcenman = null;
        }
        return bOk;
    }

/**
 * Ejecucion de la Query.
 * @return True operación Ok
 * @exception GcqsQuerySystemException Execption personalziada para el caso de que se produzca algun error
 */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) (vArguments.get(0));
            // The block must hold exactly two values, one per marker in the query.
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            // Each argument is parsed as a Double and truncated to long, so "7" binds 7, "7.9"
            // binds 7 and "2e2" binds 200. A non-String element or non-numeric text ends in code
            // -2.
            psQuery.setLong(1 , (new Double((String)(vQueryArgument.get(0)))).longValue());
            psQuery.setLong(2 , (new Double((String)(vQueryArgument.get(1)))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_DOC_ENTITIES_TYPE_REGULATION_QUERY");
            vResultSetQuery.add(1, psQuery.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Results are replaced only after the query runs, so on failure the previous results
            // stay in place.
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
