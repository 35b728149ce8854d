package com.cydenex.ocen.bdi.comun.qs;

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
 * Runs the single query CENBDI_GET_NODE_BY_TREE through the "dbcenbdi" pool entry. Arguments are a
 * Vector with one block holding two Strings: the element id first, then the tree id.
 */
public class CENBDI_GET_NODE_BY_TREE_METHOD implements IExecutorMethod{
	
	
	
	/**
     * Accumulated error messages.
     */
    private String strError = null;

    
    /**
     * The method that is being executed.
     */
	private String strMethodName = null;

    /**
     * Input arguments that have to be passed to the queries.
     */
	private Vector vArguments = null;



    /**
     * Stores the resultsets.
     */
	private Vector vResultSet = null;
    
    /**
     * Tells if a external connection should be used instead of the ones from
     * the pool.
     */
    private boolean bSetConnection = false;

    
    /**
     * Prepared statement in use.
     */
    private PreparedStatement statement = null;

    
    /**
     * Connection pool to work with.
     */
    private Pool refPool = Pool.getInstance();
    
    /**
     * JDBC connection object to dbcenbdi.
     */
    private Connection conndbcenbdi = null;
    
    /**
     * Sets the method that is executed with its arguments and intializes its
     * execution.
     * @param strMethod Name of the method.
     * @param vArgumentValues Arguments that have to be passed to the queries it contains.
     * @param lUserId Identifier of the user.
     * @param strUserName User name.
     * @param lProfileId Identifier of the user profile.
     * @param strLanguage Language used by the user.
     * @param strCountry Counrty used by the user.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
        long lProfileId, String strLanguage, String strCountry) {

        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    
    /**
     * Sets an external connection to be used by all the internal queries.
     * Careful: The object does not free it at the end.
     * @param conn The connection to use.
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored. Pooled connections are freed before bSetConnection is set,
        // because afterwards closeConnections skips the pool. The flag is never cleared, so the
        // caller owns the external connection.
        if(conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    
    /**
     * Returns the maximum value accepted by this method for global resultsets.
     * @return A Vector containing a Integer element.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        
        vMaxNumberOfRecords.add(0, new Integer(0));       
        return(vMaxNumberOfRecords);
    }
    
    
    /**
     * The ResultSet retrieved by a query with a specified name is rturned by
     * this method.
     * @param strQueryName QUery name whose resultset is being reconized by.
     * @return A ResultSet object from a query.
     * @exception NameNotFoundException.class Throw if the query
     * name is not found.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    	if(strQueryName.equals("CENBDI_GET_NODE_BY_TREE")) {
    		// Only valid after a successful execute; before that vResultSet is null.
    		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    	}

        throw new NameNotFoundException(13L, strQueryName);
    }

    
    /**
     * Executes the queries this method definition has.
     * @return true if no error is given, though it may throw an exception anyway.
     * @exception GcqsQuerySystemException Thrown whenever an error is detected.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return(execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    
    /**
     * Executes the queries this method definition has.
     * @param nBrowseMode Browse mode of the resultset to be returned.
     * @return true if no error is given, though it may throw an exception anyway.
     * @exception GcqsQuerySystemException Thrown whenever an error is detected.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {        
        try{
            prepare(nBrowseMode);
            return(executeQuerys());
        } catch(GcqsQuerySystemException ex) {
            // Rethrown as is to keep its error code. SQL errors become code -1.
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
        
    }

    
    /**
     * Executes the queries this method definition has using the arguments it recieves.
     * @param strMethod Name of the method to execute.
     * @param vArgumentsParam Arguments to be passed to the queries this method has.
     * @return true if no error is given, though it may throw an exception anyway.
     * @exception GcqsQuerySystemException Thrown whenever an error is detected.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

    
    /**
     * Executes the queries this method definition has using the arguments it recieves.
     * @param strMethod Name of the method to execute.
     * @param vArgumentsParam Arguments to be passed to the queries this method has.
     * @param nBrowseMode Browse mode of the resultset to be returned.
     * @return true if no error is given, though it may throw an exception anyway.
     * @exception GcqsQuerySystemException Thrown whenever an error is detected.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException {
        
        
        try{
            // Frees the previous statement and pooled connection; prepare then obtains a new one.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return(executeQuerys());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    
    /**
     * Returns the resultsets retrieved from the queries this method has.
     * @return A Vector cointaining the resultsets of the queries. All Vector element, each representing
     * the query resultsets, cointains vectors that store the query name and the resultset into it.
     */
    public Vector getResults() {
        return(vResultSet);
    }    


    /**
     * Closes all statements and connections the queries this method has used.
     * @exception SQLException Thrown whenever an error is detected.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try{
            if(statement != null) {
                statement.close();
            }
        } catch(SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
            sqlex.getSQLState() + "\r\n";        
            bError = true;
        }
  
        // Cleared even if close failed, so the statement is not closed twice. Closing it also
        // closes the ResultSet it produced.
        statement = null;        
        if(bError || !closeConnections())
            throw new SQLException(strError);       
    }
    
    /**
     * The method connects to dbcenbdi to prepare all the statements.
     * @param nBrowseMode Browse mode to use.
     * @exception GcqsQuerySystemException Thrown if any error occurs or query arguments do not match up.
     * @exception SQLException Thrown if any error occurs.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One block for the one query; any other count fails with code 6. init must have given a
        // non-null vector.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, 
                "Arguments blocks and number queries do not match");

        if(!openConnections())
            throw new SQLException(strError);
        


        // nBrowseMode sets the result set type, and the result set is always read only.
        statement = conndbcenbdi.prepareStatement("SELECT ID_ELEM_ARBOL " +
				"  FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
				"  WHERE ID_ELEMENTO = ? " +
				"  AND ID_ARBOL = ?",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC.
        statement.setMaxRows(0);
    }

    
    
    /**
     * Tries to open a connection for each dataservice the method definition uses.
     * @return Returns true if no error is given, false otherwise.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection) {
            try{
                // Reuses a held connection. An external connection bypasses the pool and always
                // succeeds here.
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_NODE_BY_TREE_METHOD");
            } catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";        
                bOk = false;
            }
        }

        return(bOk);
    } 
    
    
    /**
     * Tries to free all the connections it uses in the pool.
     * @return Returns true if no error is given, false otherwise.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection) {
            try{
                if(conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_GET_NODE_BY_TREE_METHOD", conndbcenbdi);
            } catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";        
                bOk = false;
            }

            // Dropped even if freeing failed, so the next open gets a fresh connection.
            conndbcenbdi = null;
        }

        return(bOk);
    }
    
    
    /**
     * All the queries this method definition contains are executed.
     * @return true if no errro is given, though it may throw an exception anyway.
     * @exception GcqsQuerySystemException Thrown whenever an error is detected.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try{
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            
            // Exactly two values are required. This check runs after prepare has opened the
            // connection and statement, which stay held until closeStatements.
            if(vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
                
            // Bound in block order: element 0 filters ID_ELEMENTO and element 1 filters ID_ARBOL,
            // so swapping them swaps the filters. A value that is not a String fails the cast and
            // leaves as code -2.
            statement.setString(1, (String)vQueryArgument.get(0));
            statement.setString(2, (String)vQueryArgument.get(1));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_GET_NODE_BY_TREE");
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Stored only after executeQuery returns, so a failed run keeps the previous results.
            // The layout is one block of [query name, ResultSet].
            vResultSet = vResultSetAux;
            return(true);
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }        
    }	
}
