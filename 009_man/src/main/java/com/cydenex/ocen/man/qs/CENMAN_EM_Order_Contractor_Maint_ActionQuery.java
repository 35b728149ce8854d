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

public class CENMAN_EM_Order_Contractor_Maint_ActionQuery implements IExecutorMethod {
    /**
     * Execution error message
     */
    private String strError = null;

    /**
     * Method name to execute
     */
    private String strMethodName = null;

    /**
     * IN arguments
     */
    private Vector vArguments = null;

    /**
     * Result sets
     */
    private Vector vResultSet = null;

    /**
     * An external connection is used
     */
    private boolean bSetConnection = false;

    /**
     * Language user
     */
    private String strLanguageUser = null;

    /**
     * Prepared statement for each execution query
     */
    private PreparedStatement ps0 = null;

    /**
     * Reference to Connection Pool
     */
    private Pool refPool = Pool.getInstance();

    /**
     * Connection to the dbcenman datasource
     */
    private Connection conndbcenman = null;

    /**
     * Initialize all global variables
     *
     * @param strMethod Method to execute
     * @param vArgumentValues IN arguments
     * @param lUserId User unique identifier
     * @param strUserName User name
     * @param lProfileId Profile identifier
     * @param strLanguage User language
     * @param strCountry User country
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // strLanguage must not be null. It is upper-cased for replaceLanguage.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Set a connection to be used by the query method
     *
     * @param conn A connection established by the user
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored. Otherwise any pooled connection is handed back first.
        // After that bSetConnection stays true, so this object never returns the external
        // connection to the pool or clears it.
        if(conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Get the maximum number of rows to be returned per query
     *
     * @return A vector of integers
     */
    public Vector getMaxNumberOfRecords() {
        // Reports 0, which matches setMaxRows(0) in prepare.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Get the result set associated to the query name
     *
     * @param strQueryName Query name
     * @return A resultset already created
     * @throws NameNotFoundException Query is not found
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        // Works only after a successful execute, since vResultSet is null before that. The name
        // must match exactly, case included; any other name raises code 13.
        if (strQueryName.equals("CENMAN_EM_ORDER_CONTRACTOR_MAINT_ACTIONQUERY")) return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * Execute the query without flow control repetition
     *
     * @return Right, otherwise Wrong
     * @throws GcqsQuerySystemException Query could not be executed
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Prepares the query to be executed again
     *
     * @param nBrowseMode ResultSet.TYPE_FORWARD_ONLY				or
     * 					  ResultSet.TYPE_SCROLL_SENSITIVE		or
     * 					  ResultSet.TYPE_SCROLL_INSENSITIVE
     * @return Right, otherwise Wrong
     * @throws GcqsQuerySystemException Query could not be executed
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return  executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            // SQL failures become code -1; query system exceptions pass through unchanged.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Prepares the query and executes it
     *
     * @param strMethod Method name
     * @param vArgumentsParam IN arguments of the method for the query
     * @return Right, otherwise Wrong
     * @throws GcqsQuerySystemException Query could not be executed
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Prepares the query and executes it
     *
     * @param strMethod Method name
     * @param vArgumentsParam IN arguments of the method for the query
     * @param nBrowseMode ResultSet.TYPE_FORWARD_ONLY          or
     *                    ResultSet.TYPE_SCROLL_SENSITIVE      or
     *                    ResultSet.TYPE_SCROLL_INSENSITIVE
     * @return Right, otherwise Wrong
     * @throws GcqsQuerySystemException Query could not be executed
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing returns a pooled connection, so prepare takes a fresh one. An external
            // connection stays in place.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Obtains all result sets at a time (in batches)
     *
     * @return All result sets
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Close all created statements
     *
     * @throws SQLException Could not close a statement
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        // ps0 statement
        try {
            if (ps0 != null) ps0.close();
        } catch(SQLException sqlex) {
            strError = strError  + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even if close failed, so the next prepare builds a new statement.
        ps0 = null;

        // This also returns a pooled connection, and throws when either the close or the release
        // failed.
        if (bError || !closeConnections()) throw new SQLException(strError);


    }

//Private Methods

    /**
     * Initializes the specific variables of each invocation to the query
     *
     * @param nBrowseMode ResultSet.TYPE_FORWARD_ONLY				or
     * 					  ResultSet.TYPE_SCROLL_SENSITIVE		or
     * 					  ResultSet.TYPE_SCROLL_INSENSITIVE
     * @throws SQLException Could not open the connection or prepare the statement
     * @throws GcqsQuerySystemException Argument blocks do not match the queries
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Check for the correctness of the argument blocks
        if (vArguments.size()!=1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

        // Open connections
        if(!openConnections()) throw new SQLException(strError);

        // The first UNION branch keeps orders of the given contractor that have no revision and
        // whose state differs from the excluded one. A null state is kept because <> against null
        // is never true. The order's node and the given node must also lie on one ancestor line,
        // in either direction. CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL walks from the
        // start row up through its parents. The second branch adds the order of the given work
        // order or maintenance action, with none of those filters. UNION and the outer DISTINCT
        // keep each row once.
        String sQueryToken0 = "SELECT DISTINCT * "+
		"  FROM (   SELECT   CENMAN_PEDIDO.ID_PEDIDO , "+
		"  CENMAN_PEDIDO.COD_PEDIDO , "+
		"  CENMAN_PEDIDO.DES_PEDIDO , "+
		"  CENMAN_PEDIDO.TIPO_GASTO_INV , "+
		"  CENMAN_PEDIDO.COD_SERV_EJEC , "+
		"  (SELECT ID_CUADRO FROM CENMAN_PED_CUADRO_PRECIOS WHERE ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO AND FLG_DEFAULT = 1) AS ID_CUADRO, "+
		"  (SELECT DES_CUADRO FROM CENMAN_PED_CUADRO_PRECIOS, CENMAN_CUADRO_PRECIOS WHERE ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO AND CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO AND FLG_DEFAULT = 1) AS DES_CUADRO, "+
		"  (SELECT CENMAN_CUADRO_PRECIOS.COD_ESTADO FROM CENMAN_PED_CUADRO_PRECIOS, CENMAN_CUADRO_PRECIOS WHERE ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO AND CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO AND FLG_DEFAULT = 1) AS COD_ESTADO, "+
		"  (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENMAN_PEDIDO.ID_NODO_GESTION=ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL_PEDIDO "+
		"  FROM CENMAN_PEDIDO , CENMAN_CUADRO_PRECIOS "+
		"  WHERE ( CENMAN_PEDIDO.COD_CONTRATISTA = ? ) AND  "+
		"  ( CENMAN_CUADRO_PRECIOS.ID_CUADRO ( + ) = CENMAN_PEDIDO.ID_CUADRO ) AND  "+
		"  ( ( EXISTS ( SELECT 1  "+
		"  FROM CENBDE_V_ELEMENTOS  "+
		"  WHERE ID_SECUENCIAL_ELEMENTOS = ?  "+
		"  START WITH ID_SECUENCIAL_ELEMENTOS = CENMAN_PEDIDO.ID_NODO_GESTION  "+
		"  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ) OR  "+
		"  ( CENMAN_PEDIDO.ID_NODO_GESTION IN (  "+
		"  \t\t\t\t\t\t\tSELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "+
		"  \t\t\t\t\t\t\tFROM CENBDE_V_ELEMENTOS "+
		"  \t\t\t\t\t\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? "+
		"  \t\t\t\t\t\t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ) "+
		"\t\t\t\t\t\t\t  "+
		"  ) AND  "+
		"  ( ID_REVISION IS NULL ) AND  "+
		"  ( CENMAN_PEDIDO.COD_ESTADO <> ? OR CENMAN_PEDIDO.COD_ESTADO IS NULL ) "+
		"  UNION "+
		"  SELECT   CENMAN_PEDIDO.ID_PEDIDO , "+
		"  CENMAN_PEDIDO.COD_PEDIDO , "+
		"  CENMAN_PEDIDO.DES_PEDIDO , "+
		"  CENMAN_PEDIDO.TIPO_GASTO_INV , "+
		"  CENMAN_PEDIDO.COD_SERV_EJEC , "+
		"  (SELECT ID_CUADRO FROM CENMAN_PED_CUADRO_PRECIOS WHERE ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO AND FLG_DEFAULT = 1) AS ID_CUADRO, "+
		"  (SELECT DES_CUADRO FROM CENMAN_PED_CUADRO_PRECIOS, CENMAN_CUADRO_PRECIOS WHERE ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO AND CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO AND FLG_DEFAULT = 1) AS DES_CUADRO, "+
		"  (SELECT CENMAN_CUADRO_PRECIOS.COD_ESTADO FROM CENMAN_PED_CUADRO_PRECIOS, CENMAN_CUADRO_PRECIOS WHERE ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO AND CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO AND FLG_DEFAULT = 1) AS COD_ESTADO, "+
		"  (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENMAN_PEDIDO.ID_NODO_GESTION=ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL_PEDIDO "+
		"  FROM CENMAN_PEDIDO , CENMAN_CUADRO_PRECIOS "+
		"  WHERE  "+
		"  ( ( ? = 1 AND CENMAN_PEDIDO.ID_PEDIDO = ( SELECT ID_PEDIDO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = ? ) )  "+
		"  OR  "+
		"  ( ? = 1 AND CENMAN_PEDIDO.ID_PEDIDO = ( SELECT ID_PEDIDO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = ? ) ) )  "+
		"  AND  "+
		"  ( CENMAN_CUADRO_PRECIOS.ID_CUADRO ( + ) = CENMAN_PEDIDO.ID_CUADRO ) )";

// This query contains no LAN_i18N token, so its text passes through unchanged.
sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
// The statement is read-only and uses the caller's scroll type. setMaxRows(0) means no row limit
// in JDBC.
if (ps0 != null) ps0.close();
ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);ps0.setMaxRows(0);}

	/**
	 * Replaces every non-overlapping match from left to right: ("a-X-X", "X", "ES") gives
	 * "a-ES-ES". An empty pattern returns the input as is, because an empty string matches at
	 * every index and the loop would never advance.
	 */
	public static String replaceLanguage (String aInput,String aOldPattern,String aNewPattern) {if ( aOldPattern.equals("") ) return aInput;StringBuffer result=new StringBuffer();int startIdx=0;int idxOld=0;while ((idxOld=aInput.indexOf(aOldPattern,startIdx))>=0){result.append(aInput.substring(startIdx,idxOld));result.append(aNewPattern );startIdx=idxOld+aOldPattern.length();}result.append(aInput.substring(startIdx));return result.toString();}

    /**
     * Gets the connection from the pool when no external connection is set
     *
     * @return Right, otherwise Wrong
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                // An existing connection is reused. A pool failure is returned as false, with its
                // message in strError, instead of being thrown.
                if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_Order_Contractor_Maint_ActionQuery");
            } catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Make all connection closes and move them to the pool
     *
     * @return Right, otherwise Wrong
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
				// Only pooled connections are released. The field is nulled even if the release
				// failed, so this object does not release it again.
				if ( conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_Order_Contractor_Maint_ActionQuery", conndbcenman);
            } catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
		}
        return bOk;
    }

    /**
     * Executes all querys that are in the query
     *
     * @return Right, otherwise Wrong
     * @throws GcqsQuerySystemException Query could not be executed
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;

            // Query with name of CENMAN_EM_ORDER_CONTRACTOR_MAINT_ACTIONQUERY

            // The arguments exist
            vQueryArgument = (Vector) vArguments.get(0);
            // Exactly 8 string values are required. Indexes 0 and 3 bind as text. The rest are
            // parsed as Double and truncated to long, so "12.9" binds 12 and "1E3" binds 1000. A
            // non-numeric, null or non-String value ends as code -2 in the generic catch.
            if (vQueryArgument.size() != 8) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Placeholders are positional: 1 contractor code, 2 node that must be the order's node
            // or an ancestor, 3 node whose ancestor chain may hold the order's node, 4 excluded
            // state, 5 and 7 switches that enable a branch only when equal to 1, 6 work order id,
            // 8 maintenance action id.
            ps0.setString(1,(String) vQueryArgument.get(0));
            ps0.setLong(2,(new Double((String) vQueryArgument.get(1))).longValue());
            ps0.setLong(3,(new Double((String) vQueryArgument.get(2))).longValue());
            ps0.setString(4,(String) vQueryArgument.get(3));
            ps0.setLong(5,(new Double((String) vQueryArgument.get(4))).longValue());
            ps0.setLong(6,(new Double((String) vQueryArgument.get(5))).longValue());
            ps0.setLong(7,(new Double((String) vQueryArgument.get(6))).longValue());
            ps0.setLong(8,(new Double((String) vQueryArgument.get(7))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_EM_ORDER_CONTRACTOR_MAINT_ACTIONQUERY");
            // vResultSet is replaced only after executeQuery succeeds, so a failed run keeps the
            // previous results.
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // Return informing the execution was successful
            vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(Exception ex) {
            // Parse and cast failures on arguments land here as code -2.
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}
