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
 * Runs a single query that returns the mandatory fields whose management node lies at or below a
 * given node. It uses a connection from the "dbcenman" pool unless one is supplied through
 * setConnection.
 */
public class CENMAN_CFG_GET_CAMPOS_OBLIGATORIOS_METHOD implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    private PreparedStatement ps = null;

    // Pool de conexiones
    private Pool refPool = Pool.getInstance();
    // Conexi&oacute;n
    private Connection conndbcenman = null;

    /**
     * Constructor
     */
    public CENMAN_CFG_GET_CAMPOS_OBLIGATORIOS_METHOD()  {
    }

    /**
     * Inicializaci&oacute;n.
     *
     * @param   strMethod        Nombre del m&eacute;todo.
     * @param   vArgumentValues  Vector con los criterios de b&uacute;squeda.
     * @param   lUserId          Identificador de usuario.
     * @param   strUserName      Login de usuario.
     * @param   lProfileId       Identificador de perfil de usuario.
     * @param   strLanguage      C&oacute;digo de idioma del usuario.
     * @param   strCountry       C&oacute;digo de pa&iacute;s del usuario.
     */
    @SuppressWarnings({"unchecked","rawtypes"})
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry) {
        strMethodName = strMethod;
        // strLanguage must not be null here, because it is upper-cased before use. prepare later
        // splices the value into the query text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Seteo de la conexi&oacute;n (si no es nula, los m&eacute;todos <code>openConnections</code>
     * y <code>closeConnections</code> no har&aacute;n nada a partir de entonces).
     *
     * @param   conn  Conexi&oacute;n de base de datos.
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored. Any pooled connection is returned first. From then on
        // openConnections and closeConnections skip all work, so the caller keeps ownership of the
        // supplied connection and must close it.
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * M&eacute;todo invocado para NO limitar el n&uacute;mero m&aacute;ximo
     * de registros a consultar.
     *
     * @return  Vector con un &uacute;nico campo num&eacute;rico con valor 0
     *          (todos los registros).
     */
    @SuppressWarnings({"unchecked","rawtypes"})
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // The 0 here matches setMaxRows(0) in prepare and means no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Devuelve el resultado recuperado en la query indicada por par&aacute;metro.
     * 
     * @param   strQueryName  Nombre de la query.
     * 
     * @return  Resultado de la ejecuci&oacute;n de la query indicada.
     * 
     * @throws  NameNotFoundException  si no existe ninguna query con ese nombre.
     */
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        // &Uacute;nica query del m&eacute;todo
        if (strQueryName.equals("CENMAN_CFG_GET_CAMPOS_OBLIGATORIOS_QUERYS")) {
            // This only works after a successful execute, because vResultSet stays null until
            // then. The ResultSet belongs to ps, so closeStatements or the next three-argument
            // execute closes it.
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        // Nombre no encontrado
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    /**
     * Ejecuci&oacute;n del m&eacute;todo.
     * 
     * @return  <code>true</code> si se han ejecutado sin errores.
     * 
     * @throws  GcqsQuerySystemException
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Ejecuci&oacute;n del m&eacute;todo con los argumentos indicados en
     * <code>init</code>.
     *
     * @param   nBrowseMode  Tipo de navegaci&oacute;n del <code>ResultSet</code>
     *                       (las consultas son siempre de s&oacute;lo lectura).
     * 
     * @return  <code>true</code> si se han ejecutado sin errores.
     * 
     * @throws  GcqsQuerySystemException
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // This uses the arguments stored by init and does not call closeStatements first.
            prepare(nBrowseMode);
            return executeQuerys();
        // Excepci&oacute;n de QS
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        // Excepci&oacute;n SQL
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Ejecuci&oacute;n del m&eacute;todo (sin necesidad de ejecutar el
     * m&eacute;todo <code>init</code> para su inicializaci&oacute;n).
     *
     * @param   strMethod         Nombre del m&eacute;todo.
     * @param   vArgumentsParam   Vector con los criterios de b&uacute;squeda.
     * 
     * @return  <code>true</code> si se han ejecutado sin errores.
     * 
     * @throws  GcqsQuerySystemException
     */
    public boolean execute(String strMethod,
                           Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Ejecuci&oacute;n del m&eacute;todo (sin necesidad de ejecutar el
     * m&eacute;todo <code>init</code> para su inicializaci&oacute;n).
     *
     * @param   strMethod         Nombre del m&eacute;todo.
     * @param   vArgumentsParam   Vector con los criterios de b&uacute;squeda.
     * @param   nBrowseMode       Tipo de navegaci&oacute;n del <code>ResultSet</code>
     *                            (las consultas son siempre de s&oacute;lo lectura).
     * 
     * @return  <code>true</code> si se han ejecutado sin errores.
     * 
     * @throws  GcqsQuerySystemException
     */
    public boolean execute(String strMethod,
                           Vector vArgumentsParam,
                           int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            // Closing first releases the previous statement, its ResultSet and any pooled
            // connection, and prepare then takes a fresh connection from the pool. With a supplied
            // connection only the statement is closed.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        // Excepci&oacute;n de QS
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        // Excepci&oacute;n SQL
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Devuelve el vector con el conjunto de resultados recuperado.
     * 
     * @return   Vector de vectores de 2 elementos. El primer elemento contiene
     *           el nombre la query, y el segundo el resultado de la ejecuci&oacute;n.
     *           La ordenaci&oacute;n del vector es exactamente la misma que la
     *           ordenaci&oacute;n de las sentencias que ejecuta el m&eacute;todo.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Cierre de los objetos <code>PreparedStatement</code> (y, si se estaba
     * usando el pool de conexiones, liberaci&oacute;n de conexiones).
     * 
     * @throws   SQLException
     */
    public void closeStatements() throws SQLException {
        strError = "";
        boolean bError = false;
        try {
            if (ps != null) {
                ps.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Inicializar
        ps = null;
        // Se cierran y liberan las conexiones (si es posible)
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    /**
     * Prepara la ejecuci&oacute;n de las queries asociadas a este m&eacute;todo.
     * 
     * @param   nBrowseMode  Tipo de navegaci&oacute;n del <code>ResultSet</code>
     *                       (las consultas son siempre de s&oacute;lo lectura).
     *                       
     * @throws   SQLException
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is expected, one for each query this method runs.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // Conexi&oacute;n
        if (!openConnections()) {
            // Connection failures surface as SQLException, which execute wraps with code -1.
            throw new SQLException(strError);
        }

        // QUERY 0
        //
        //     Se obtienen los campos obligatorios cuyo nodo de gesti&oacute;n tiene
        //     al nodo indicado en su jerarqu&iacute;a de padres (o es el propio nodo).
        //
        String sQueryToken0 = "SELECT cenman_campos_obligatorios.ID_PAR_NODO " + 
            ",   cenman_campos_obligatorios.ENTIDAD " + 
            ",   cenman_campos_obligatorios.PROCESO " + 
            ",   CENBDT_TRASLATE_VIEWID('M22', 'DES', proceso, 'LAN_i18N') AS proceso_des" + 
            ",   cenman_campos_obligatorios.CAMPO " + 
            ",   (SELECT descripcion FROM CENBDT_V_campo WHERE campo = codigo) AS campo_des" + 
            ",   cenman_campos_obligatorios.OPTIMIST_LOCK " + 
            ",   cenman_campos_obligatorios.ID_NODO_GESTION " + 
            ",   'C' AS ESTADO " + 
            ",   ( SELECT cenbde_elementos.COD_FUNCIONAL " + 
            "FROM cenbde_elementos " + 
            "   WHERE cenbde_elementos.ID_SECUENCIAL_ELEMENTOS = cenman_campos_obligatorios.ID_NODO_GESTION " + 
            ") AS COD_FUNCIONAL " + 
            "  FROM cenman_campos_obligatorios " + 
            "  WHERE " + 
            "  EXISTS ( SELECT ID_SECUENCIAL_ELEMENTOS " + 
            "   FROM CENBDE_ELEMENTOS " + 
            "   WHERE ID_SECUENCIAL_ELEMENTOS = ? " + 
            "   START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = cenman_campos_obligatorios.ID_NODO_GESTION " + 
            "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL )";
        // Sustituci&oacute;n del literal indicador por el valor del campo de traducci&oacute;n por el idioma del usuario
        // (el idioma va dentro de un literal SQL, por lo que se escapan las comillas)
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
                strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));

        // The node id is the only bound parameter; the language code goes into the SQL text as a
        // literal. CONNECT BY starts at each row's management node and climbs through
        // COD_FUNCIONAL_PADRE, so EXISTS holds when the given node is that node or one of its
        // ancestors. The ResultSet is always read-only, and nBrowseMode only chooses how it can be
        // scrolled.
        ps = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // 0 means no limit on the number of rows returned.
        ps.setMaxRows(0);
    }
    
    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right and
     * treating it as plain text rather than a regular expression. For example, ("x LAN y LAN",
     * "LAN", "ES") gives "x ES y ES". A null aNewPattern is appended as the text "null".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at every position and never advance, so the input is
        // returned unchanged.
        if ( aOldPattern.equals("") ){
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append(aNewPattern);

            // Scanning resumes after the match, so replaced text is never rescanned and a
            // replacement that contains the pattern cannot loop.
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }
    
    /**
     * Apertura de todas las conexiones existentes a las bases de datos.
     * 
     * @return    <code>true</code> si no ha habido ning&uacute;n error.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = "";
        // With a supplied connection nothing is opened and the result is always true. An existing
        // pooled connection is reused.
        if (!bSetConnection) {
            try {
                // Conexi&oacute;n con "dbcenman"
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_CFG_GET_CAMPOS_OBLIGATORIOS_METHOD");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Liberaci&oacute;n (si es posible) de las conexiones existentes a las
     * bases de datos.
     * 
     * @return    <code>true</code> si no ha habido ning&uacute;n error.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = "";
        // A supplied connection is neither freed nor cleared here; it stays with its owner.
        if (!bSetConnection) {
            try {
                // Conexi&oacute;n con "dbcenman"
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_CFG_GET_CAMPOS_OBLIGATORIOS_METHOD", conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Inicializar
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Ejecuci&oacute;n de las queries asociadas a este m&eacute;todo.
     * 
     * @return    <code>true</code> si no ha habido ning&uacute;n error.
     * 
     * @throws GcqsQuerySystemException
     */
    @SuppressWarnings({"unchecked","rawtypes"})
    private boolean executeQuerys() throws GcqsQuerySystemException {
        // Every failure becomes a GcqsQuerySystemException: SQL errors get code -1, and other
        // errors such as a bad cast or an unparsable number get code -2. This method never returns
        // false.
        try {
            Vector vResultSetAux = new Vector(1);
            // Argumentos asociados a la query "CENMAN_CFG_GET_CAMPOS_OBLIGATORIOS_QUERYS"
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // N&uacute;mero de argumentos...
            if (vQueryArgument.size() != 1) {
                // Exactly one value is expected: the node id as a string. It is parsed as a double
                // and truncated, so "12.9" binds 12 and "1e3" binds 1000. A non-numeric string
                // fails with code -2.
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            
            // Argumento #0
            ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_CFG_GET_CAMPOS_OBLIGATORIOS_QUERYS");
            // The ResultSet is stored open so the caller can read it through getResultSet or
            // getResults.
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);        
            // Resultado
            vResultSet = vResultSetAux;
        // Excepci&oacute;n SQL
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        // Excepci&oacute;n de QS
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        // Otra excepci&oacute;n
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
        return true;
    }
}
