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
 * Runs the single query CENBDI_GET_EMAIL_GROUP_QUERY through the "dbcenbdi" pool entry. Arguments
 * are a Vector holding one block, and that block is a Vector holding one String id.
 */
public class CENBDI_GET_EMAIL_GROUP_METHOD implements IExecutorMethod{
	
	
	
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
        // A null connection is ignored and the current mode is kept. Any pooled connection is
        // handed back before the flag is set, because once bSetConnection is true closeConnections
        // no longer touches the pool. The flag is never cleared, so from here on the caller owns
        // the connection and must close it.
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
        
        // One entry for the one query, with value 0.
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
    	if(strQueryName.equals("CENBDI_GET_EMAIL_GROUP_QUERY")) {
    		// Only valid after a successful execute; before that vResultSet is null. Block 0 is
    		// the only query, and inside it position 0 holds the query name and position 1 the
    		// ResultSet.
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
            // Rethrown unchanged so its own error code reaches the caller. Only SQL errors become
            // code -1.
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
            // Releases the previous statement and pooled connection first. prepare then takes a
            // new connection from the pool, or reuses the external one.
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
  
        // Cleared even when close failed, so a later call does not close the same statement again.
        // Closing a statement also closes the ResultSet it produced, so results handed out earlier
        // cannot be read after this.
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
        // Exactly one argument block is required because this method runs a single query; any
        // other count fails with code 6. init must have supplied a non-null vector.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, 
                "Arguments blocks and number queries do not match");

        if(!openConnections())
            throw new SQLException(strError);
        
        // nBrowseMode becomes the result set type, and the result set is always read only. The one
        // parameter is the group id. The join returns one row for each CENBDT_CORREO_ELECTRONICO
        // row that shares the group row's USER_ID.
        statement = conndbcenbdi.prepareStatement("SELECT G.ID_CORREO_GRUPO, C.ID_CORREO_ELECTRONICO, C.DIRECCION_CORREO " +
				"  FROM CENBDT_CORREO_GRUPOS G, CENBDT_CORREO_ELECTRONICO C " +
				"  WHERE G.ID_CORREO_GRUPO = ? " +
				"  AND G.USER_ID = C.USER_ID",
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
                // A connection already held is reused, so repeated opens take at most one
                // connection from the pool. With an external connection the pool is skipped and
                // this always returns true.
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_EMAIL_GROUP_METHOD");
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
                    refPool.freeConnection("dbcenbdi", "CENBDI_GET_EMAIL_GROUP_METHOD", conndbcenbdi);
            } catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";        
                bOk = false;
            }

            // Dropped even when freeing failed, so the next open asks the pool for a new
            // connection instead of reusing this one.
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
            
            // This check runs after prepare has already taken a connection and built the
            // statement. On this error both stay held until closeStatements runs.
            if(vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
                
            // The single argument must be a String. It is parsed as a double and truncated toward
            // zero, so "42.9" binds 42 and "1e3" binds 1000. A value that is not numeric, or not a
            // String, fails here and leaves as code -2 through the generic catch below.
            statement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_GET_EMAIL_GROUP_QUERY");
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // The field is replaced only after executeQuery has returned, so a failed run leaves
            // the previous results in place.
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
