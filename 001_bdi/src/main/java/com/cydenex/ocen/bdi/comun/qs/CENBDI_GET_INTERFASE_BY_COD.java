package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs the single query CENBDI_GET_INTERFASE_BY_COD through the "dbcenbdi" pool entry. Arguments
 * are a Vector with one block whose only element is a String array of codes. The statement text
 * depends on that array, so the array is checked and the statement is built in prepare rather than
 * in executeQuerys.
 */
@SuppressWarnings({"unused"})
public class CENBDI_GET_INTERFASE_BY_COD implements IExecutorMethod{

	
	
	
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
        if(conn != null) {
            // A null connection is ignored. Any pooled connection is freed while bSetConnection is
            // still false, since afterwards the pool is no longer used. The flag is never reset,
            // so the caller must close the external connection.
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
        if(strQueryName.equals("CENBDI_GET_INTERFASE_BY_COD")) {
            // Only valid after a successful execute, since vResultSet is null before. Position 1
            // of block 0 holds the ResultSet.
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
            // Rethrown unchanged to keep its code. SQL errors become code -1.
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
            // Frees the old statement and pooled connection before prepare opens new ones.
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
  
        // Cleared even if close failed, so it is not closed twice. Closing the statement also
        // closes its ResultSet.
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
        // One block for the one query; any other count fails with code 6.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, 
                "Arguments blocks and number queries do not match");

        if(!openConnections())
            throw new SQLException(strError);

        Vector vQueryArgument = (Vector)vArguments.get(0);
        // The block must hold exactly one value, the array itself. Any other count fails with code
        // 1, and by then the connection is already open.
        if(vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1L,
                "Invalid number of arguments");

        boolean bArrayExpected = false;
        try{
            PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT * FROM CENBDT_INTERFASE " +
				"  WHERE COD_INTERFASE IN(? )");
            // Set before the array cast below. A ClassCastException from that cast therefore
            // reports code 11, "An array value was expected". Code 12 applies only to a cast
            // failure raised before this point.
            bArrayExpected = true;
  
            // An empty array is refused with code 19, because an IN list needs at least one value.
            if(((String[])vQueryArgument.get(0)).length == 0)
                throw new GcqsQuerySystemException(19L,
                    "Empty arrays not allowed");
            
            // The codes enter the statement through the template. executeQuerys binds no
            // parameters, so the text from getCompleteForm must be complete when it is prepared.
            ptSQL.setArgumentArray(0, ((String[])vQueryArgument.get(0)), 0);
            try{
                statement = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode,
                    ResultSet.CONCUR_READ_ONLY);
            } catch(NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
    
            // Zero means no row limit in JDBC.
            statement.setMaxRows(0);
        } catch(ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ? 11L :
                    12L, (bArrayExpected ?
                    "An array value" : "A primitive value") + " was expected");
        }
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
                // Reuses a held connection. With an external connection the pool is skipped and
                // the result is true.
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_INTERFASE_BY_COD");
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
                    refPool.freeConnection("dbcenbdi", "CENBDI_GET_INTERFASE_BY_COD", conndbcenbdi);
            } catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";        
                bOk = false;
            }

            // Dropped even if freeing failed, so the next open takes a new one.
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
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_GET_INTERFASE_BY_COD");
            // No parameters are set here because prepare put everything into the statement.
            // Results are stored only after the query returns, so a failure keeps the previous
            // results.
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return(true);
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }        
    }	
}
