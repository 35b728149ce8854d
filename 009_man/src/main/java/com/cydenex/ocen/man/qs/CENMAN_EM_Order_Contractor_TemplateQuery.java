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

public class CENMAN_EM_Order_Contractor_TemplateQuery implements IExecutorMethod {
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
        // strLanguage must be non-null. It is stored upper-cased.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Set a connection to be used by the query method
     *
     * @param conn A connection established by the user
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored. Once an external connection is set it is never returned to
        // the pool or cleared by this object.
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
        // Valid only after a successful execute. The name match is exact and case-sensitive; other
        // names give code 13.
        if (strQueryName.equals("CENMAN_EM_ORDER_CONTRACTOR_TEMPLATEQUERY")) return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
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
            // SQL failures map to code -1; query system exceptions are rethrown as they are.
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
            // Closing hands back a pooled connection, so prepare draws a new one. An external
            // connection is kept.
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
        // Nulled even when close fails, so the next prepare builds a new statement.
        ps0 = null;

        // This also releases a pooled connection, and throws if the close or the release failed.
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

        // Columns 6 to 8 come straight from the outer-joined CENMAN_CUADRO_PRECIOS, so they are
        // null for orders with no price table. The first branch keeps orders of the contractor
        // that have no revision and are not in the excluded state. A null state is kept because <>
        // against null is never true. The order's node and the given node must lie on one ancestor
        // line in either direction. CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL walks
        // upward from the start row. The second branch adds the order of the given round or
        // template, without those filters. UNION plus DISTINCT drop duplicates.
        String sQueryToken0 = "SELECT DISTINCT * "+
		"  FROM (   SELECT   CENMAN_PEDIDO.ID_PEDIDO , "+
		"  CENMAN_PEDIDO.COD_PEDIDO , "+
		"  CENMAN_PEDIDO.DES_PEDIDO , "+
		"  CENMAN_PEDIDO.TIPO_GASTO_INV , "+
		"  CENMAN_PEDIDO.COD_SERV_EJEC , "+
		"  CENMAN_CUADRO_PRECIOS.ID_CUADRO , "+
		"  CENMAN_CUADRO_PRECIOS.DES_CUADRO , "+
		"  CENMAN_CUADRO_PRECIOS.COD_ESTADO, "+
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
		"  CENMAN_CUADRO_PRECIOS.ID_CUADRO , "+
		"  CENMAN_CUADRO_PRECIOS.DES_CUADRO , "+
		"  CENMAN_CUADRO_PRECIOS.COD_ESTADO, "+
		"  (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENMAN_PEDIDO.ID_NODO_GESTION=ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL_PEDIDO "+
		"  FROM CENMAN_PEDIDO , CENMAN_CUADRO_PRECIOS "+
		"  WHERE  "+
		"  ( ( ? = 1 AND CENMAN_PEDIDO.ID_PEDIDO = ( SELECT ID_PEDIDO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = ? ) )  "+
		"  OR  "+
		"  ( ? = 1 AND CENMAN_PEDIDO.ID_PEDIDO = ( SELECT ID_PEDIDO FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA = ? ) ) )  "+
		"  AND  "+
		"  ( CENMAN_CUADRO_PRECIOS.ID_CUADRO ( + ) = CENMAN_PEDIDO.ID_CUADRO ) )";

// This query contains no LAN_i18N token, so it is returned unchanged.
sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
// The statement is read-only with the requested scroll type. setMaxRows(0) means no limit,
// matching getMaxNumberOfRecords.
if (ps0 != null) ps0.close();
ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);ps0.setMaxRows(0);}

	/**
	 * Replaces all non-overlapping matches from left to right: ("X_X", "X", "EN") gives "EN_EN".
	 * An empty pattern returns the input unchanged, since matching it would never advance.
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
                // An existing connection is reused. Pool errors are reported as false with the
                // message in strError.
                if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_Order_Contractor_TemplateQuery");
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
				// Only pooled connections go back to the pool. The field is cleared even if the
				// release failed.
				if ( conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_Order_Contractor_TemplateQuery", conndbcenman);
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

            // Query with name of CENMAN_EM_ORDER_CONTRACTOR_TEMPLATEQUERY

            // The arguments exist
            vQueryArgument = (Vector) vArguments.get(0);
            // Exactly 8 string values are required. Indexes 0 and 3 bind as text. The others are
            // parsed as Double and truncated, so "7.8" binds 7. Bad numbers, nulls or non-String
            // values end as code -2.
            if (vQueryArgument.size() != 8) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Placeholders are positional: 1 contractor code, 2 node that must be the order's node
            // or an ancestor, 3 node whose ancestor chain may hold the order's node, 4 excluded
            // state, 5 and 7 switches that enable a branch only when equal to 1, 6 round id, 8
            // template id.
            ps0.setString(1,(String) vQueryArgument.get(0));
            ps0.setLong(2,(new Double((String) vQueryArgument.get(1))).longValue());
            ps0.setLong(3,(new Double((String) vQueryArgument.get(2))).longValue());
            ps0.setString(4,(String) vQueryArgument.get(3));
            ps0.setLong(5,(new Double((String) vQueryArgument.get(4))).longValue());
            ps0.setLong(6,(new Double((String) vQueryArgument.get(5))).longValue());
            ps0.setLong(7,(new Double((String) vQueryArgument.get(6))).longValue());
            ps0.setLong(8,(new Double((String) vQueryArgument.get(7))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_EM_ORDER_CONTRACTOR_TEMPLATEQUERY");
            // vResultSet is replaced only on success, so a failed run leaves the earlier results.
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
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}
