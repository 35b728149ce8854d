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
 * Runs a single query that returns the mandatory fields of a given node and its ancestors whose
 * field description starts with a given prefix. It uses a connection from the "dbcenman" pool
 * unless one is supplied through setConnection.
 */
public class CENMAN_CFG_GET_CAMPOS_OBLIGATORIOS_UP_METHOD implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;

    private PreparedStatement ps = null;

    // Pool de conexiones
    private Pool refPool = Pool.getInstance();
    // Conexi&oacute;n
    private Connection conndbcenman = null;

    /**
     * Constructor
     */
    public CENMAN_CFG_GET_CAMPOS_OBLIGATORIOS_UP_METHOD()  {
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
        // The language and the other user data are not used by this query.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Seteo de la conexi&oacute;n (si no es nula, los m&eacute;todos <code>openConnections</code>
     * y <code>closeConnections</code> no har&aacute;n nada a partir de entonces).
     *
     * @param   conn  Conexi&oacute;n de base de datos.
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored. Any pooled connection is returned first, after which open
        // and close skip all work and the caller must close the supplied connection.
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
        if (strQueryName.equals("CENMAN_CFG_GET_CAMPOS_OBLIGATORIOS_UP_QUERY")) {
            // This only works after a successful execute, because vResultSet stays null until
            // then. The ResultSet is closed together with ps.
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
            // connection. With a supplied connection only the statement is closed.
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
        // Exactly one argument block is expected, one for each query.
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
        //    Se devuelven los campos obligatorios del nodo indicado y de sus padres
        //    cuya descripci&oacute;n empieza por el texto indicado.
        //
        ps = conndbcenman.prepareStatement("select cenman_campos_obligatorios.ID_PAR_NODO " + 
            ", \t   cenman_campos_obligatorios.ENTIDAD " + 
            ", \t   cenman_campos_obligatorios.PROCESO " + 
            ", \t   cenman_campos_obligatorios.CAMPO " + 
            ", \t   cenman_campos_obligatorios.OPTIMIST_LOCK " + 
            ", \t   cenman_campos_obligatorios.ID_NODO_GESTION " + 
            ", \t   cenbdt_v_campo.DES_LARGA " + 
            ", \t   cenbdt_v_campo.DESCRIPCION AS DES_CAMPO " + 
            ", \t   'C' as ESTADO " + 
            ", \t   ( select cenbde_v_elementos.COD_FUNCIONAL from cenbde_v_elementos" + 
            "\t \t\t \t   \twhere cenbde_v_elementos.ID_SECUENCIAL_ELEMENTOS = cenman_campos_obligatorios.ID_NODO_GESTION ) as COD_FUNCIONAL " + 
            "  from cenman_campos_obligatorios , " + 
            "\t   cenbdt_v_campo , " + 
            "\t   ( SELECT ID_SECUENCIAL_ELEMENTOS " + 
            "  FROM CENBDE_V_ELEMENTOS " + 
            "\t   START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) E" + 
            "\t\t\t\t\t\t\t\t\t\t\t\t " + 
            "where cenman_campos_obligatorios.ID_NODO_GESTION in ( E.ID_SECUENCIAL_ELEMENTOS ) " + 
            "  and cenman_campos_obligatorios.CAMPO = cenbdt_v_campo.CODIGO " + 
            "  and cenbdt_v_campo.DESCRIPCION like CONCAT ( ? , '_%' )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Parameter 1 is the starting node: CONNECT BY climbs from it through COD_FUNCIONAL_PADRE,
        // so a row matches when its management node is that node or an ancestor. Parameter 2 is a
        // prefix, and LIKE CONCAT(?, '_%') needs at least one more character, so "Nom" matches
        // "Nombre" but not "Nom". Any % or _ in the prefix also acts as a wildcard. 0 means no row
        // limit.
        ps.setMaxRows(0);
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
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_CFG_GET_CAMPOS_OBLIGATORIOS_UP_METHOD");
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
        // A supplied connection is neither freed nor cleared here.
        if (!bSetConnection) {
            try {
                // Conexi&oacute;n con "dbcenman"
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_CFG_GET_CAMPOS_OBLIGATORIOS_UP_METHOD", conndbcenman);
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
        // SQL errors become code -1, and other errors such as a bad cast or an unparsable number
        // become code -2. This method never returns false.
        try {
            Vector vResultSetAux = new Vector(1);
            // Argumentos asociados a la query "CENMAN_CFG_GET_CAMPOS_OBLIGATORIOS_UP_QUERY"
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // N&uacute;mero de argumentos...
            if (vQueryArgument.size() != 2) {
                // Two values are expected. The first is the node id as a string, parsed as a
                // double and truncated, so "7.9" binds 7. The second is the description prefix,
                // which is bound as given.
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            
            // Argumento #0
            ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            // Argumento #1
            ps.setString(2, (String)vQueryArgument.get(1));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_CFG_GET_CAMPOS_OBLIGATORIOS_UP_QUERY");
            // The ResultSet is stored open for the caller and stays usable until ps is closed.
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
