/*
 * Looks up an inventory element by its functional code, walks up its parent chain in one
 * hierarchical query, and returns an open ResultSet with the cost center of each element on that
 * chain. Arguments are set through init or the three-argument execute. A call to execute then
 * prepares ps0 and runs it, and getResultSet or getResults hands out the cursor. closeStatements
 * releases the statement and any pooled dbcenman connection. The fields ps0, conndbcenman and
 * vResultSet carry state between these calls. After setConnection, the class works on a connection
 * that the caller owns and never frees it.
 */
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
 *
 * Esta clase contiene un metodo que devuelve el centro de coste
 * asociado a un elemento de inventario, considerando todos sus
 * padres.
 * Parametro de entrada:
 * 		- COD_FUNCIONAL : codigo funcional de un activo
 *
 * Columnas devueltas:
 * @attribute ID_SECUENCIAL_INVENTARIO : id secuencial de inventario del elemento (tabla 'CENBDE_ELEMENTOS')
 * @attribute CENTRO_COSTE : codigo del centro de coste (tabla 'CENMAN_INV_MANTENIMIENTO')
 * @attribute NUM_NIVEL : numero de nivel del elemento, indica la jerarquia
 *
 */
public class  CENMAN_EM_GET_COST_CENTER_BY_ELEMENT_METHOD implements IExecutorMethod {

    /**
     * Holds the error text of the last open or close step. openConnections, closeConnections and
     * closeStatements each reset it, and it becomes the message of the SQLException they lead to.
     */
    private String strError                = null;
    private String strMethodName           = null;
    private Vector vArguments              = null;
    private Vector vResultSet              = null;
    /**
     * Becomes true once a caller supplies a connection. From then on the pool is skipped both when
     * opening and when closing.
     */
    private boolean bSetConnection         = false;

    private PreparedStatement ps0         = null;
    private Pool refPool                  = Pool.getInstance();
    private Connection conndbcenman        = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
                     String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored. closeConnections runs before the flag is set, so a connection
     * taken from the pool is returned before the caller's connection replaces it.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            this.conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector<Object>(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;

    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException  {
        if (strQueryName.equals(("CENMAN_EM_GET_COST_CENTER_BY_ELEMENT_QUERY"))) {
           // The cursor sits at index 1 of the first block built by executeQuerys. Before a
           // successful execute, vResultSet is null and this line fails with a
           // NullPointerException.
           return (ResultSet) (((Vector)vResultSet.get(0)).get(1));
        } else
             throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Unlike the three-argument form, this does not close an earlier statement first; prepare
     * simply overwrites ps0.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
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

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (ps0 != null)
                ps0.close();
        } catch(SQLException sqlex) {
                strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                bError = true;
        }

        // ps0 is cleared even when close failed, so a later call never closes the same statement
        // twice.
        ps0 = null;

        // Short-circuit: if closing the statement failed, the connection is not freed and strError
        // still holds the statement error.
        if ( !bError && closeConnections() )
            return;
        else
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 1 )
        	throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);

	// Starts at the row whose COD_FUNCIONAL equals the argument, and each next row is the one
	// whose COD_FUNCIONAL equals the previous row's COD_FUNCIONAL_PADRE. For element A with parent
	// B and grandparent C the result has three rows, A, B and C, sorted by NUM_NIVEL from highest
	// to lowest. Each row carries its own cost center, or NULL when it has none. An unknown code
	// yields no rows.
	ps0 = conndbcenman.prepareStatement("SELECT CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO, " +
            "  (SELECT COD_CENTRO_COSTE FROM CENMAN_INV_MANTENIMIENTO " +
            "  \t WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO) AS CENTRO_COSTE, " +
            "  NUM_NIVEL " +
            "  FROM CENBDE_ELEMENTOS " +
            "  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
            "  START WITH COD_FUNCIONAL = ? " +
            "  ORDER BY NUM_NIVEL DESC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // Under JDBC, zero means no limit on rows.
        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
	    try {
    		if (conndbcenman == null)
    		    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_COST_CENTER_BY_ELEMENT_METHOD");
	    } catch(Exception excp) {
        		strError += "Msg=" + excp.getMessage() + "\r\n";
        		bOk = false;
            }
        return bOk;
    }

    private boolean closeConnections() {
            boolean bOk = true;
            strError = new String();

        if (!bSetConnection) {
	    try {
            if (conndbcenman != null)
               refPool.freeConnection("dbcenman", "CENMAN_EM_GET_COST_CENTER_BY_ELEMENT_METHOD", conndbcenman);
	    } catch(Exception excp) {
        		strError += "Msg=" + excp.getMessage() + "\r\n";
        		bOk = false;
            }
        	conndbcenman = null;
        }
            return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
           Vector vResultSetAux = new Vector<Object>(1);
           // Query --> CENMAN_EM_GET_COST_CENTER_BY_ELEMENT_QUERY

          Vector vQueryArgument = (Vector ) vArguments.get(0);

          if ( vQueryArgument.size() != 1 )
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
          ps0.setString (1, (String)vQueryArgument.get(0));
          Vector vResultSetQuery = new Vector<Object>(2);
          vResultSetQuery.add(0, "CENMAN_EM_GET_COST_CENTER_BY_ELEMENT_QUERY");
          // The ResultSet stays open and belongs to ps0, so it must be read before
          // closeStatements, because closing the statement also closes this cursor.
          vResultSetQuery.add(1, ps0.executeQuery());

          vResultSetAux.add(0, vResultSetQuery);

          vResultSet = vResultSetAux;
          return true;

        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
        	throw ex;
        } catch (Exception ex){
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
