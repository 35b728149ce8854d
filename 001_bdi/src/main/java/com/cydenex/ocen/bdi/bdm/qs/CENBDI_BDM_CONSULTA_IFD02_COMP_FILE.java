package com.cydenex.ocen.bdi.bdm.qs;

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
 * Executor for one fixed query with no parameters. It returns the DESCRIPCION rows of
 * CENBDT_V_IFD02 whose CODIGO is 'COMP_FILE'. The only query name it answers to is its own class
 * name, and the same name is passed to the pool.
 */
public class CENBDI_BDM_CONSULTA_IFD02_COMP_FILE implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private java.sql.Connection connection = null;

    public CENBDI_BDM_CONSULTA_IFD02_COMP_FILE() {
    }

    /**
     * This method initializes the user's variables. Here, the pointer of
     * argument list is defined. It should be called once only, before others
     * methods.
     * @see isf.domain.gcqs.IExecutorMethod
     */
    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
        // The user, profile, language and country values are not kept, because the query does not
        // use them.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * This method sets the connection passed through the Gcqs.
     * @see isf.domain.gcqs.IExecutorMethod
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored. Any pool connection held so far is freed first. After
        // that, closeConnections never frees or drops this connection, so the caller keeps
        // ownership of it.
        if (conn != null) {
            closeConnections();
            connection = conn;
            bSetConnection = true;
        }
    }
    
    /**
     * This method is used for get the list of names of max number of records for
     * each query. The method returns a vector with the max number of records for
     * each query. A value of zero means unlimited number of records. 
     * @see isf.domain.gcqs.IExecutorMethod 
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        // There is one entry because the executor runs exactly one query.
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }
    
    /**
     * This method is used for to get the  results obtained from the method
     * execution.
     * @see isf.domain.gcqs.IExecutorMethod
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Valid only after a successful execute; before that, vResultSet is still null. The
        // ResultSet sits at index 1 of the only result block.
        if (strQueryName.equals("CENBDI_BDM_CONSULTA_IFD02_COMP_FILE"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13,strQueryName);
    }

    /**
     * This method is used to execute the methods automatically. This method is
     * suitable when the method has only one argument block.
     * @see isf.domain.gcqs.IExecutorMethod
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * This method is used to execute the methods automatically. This method is
     * suitable when the method has only one argument block.
     * @see isf.domain.gcqs.IExecutorMethod 
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // This does not close a statement left by an earlier run. To run again, use the
            // overload with arguments, which calls closeStatements first.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    /**
     * This method is used to execute the methods automatically. This method is
     * suitable when the method has been invoked several times with others
     * arguments. 
     * @see isf.domain.gcqs.IExecutorMethod 
     */
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This method is used to execute the methods automatically. This method is
     * suitable when the method has been invoked several times with others
     * arguments.
     * @see isf.domain.gcqs.IExecutorMethod 
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Releases the previous statement and, for a pooled connection, returns it, so prepare
            // fetches a fresh one.
            closeStatements();
            strMethodName = strMethod;
            // The new arguments are stored before executeQuerys, which checks the new block.
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    /**
     * This method is used to obtain the execution's result. The result must
     * have the following structure:
     *
     * Result:
     *    QueryResultBlocks(Vector object)
     *       QueryResultBlock(Vector object)
     *          recordset name(String object)
     *          recordset(ResultSet object)
     *
     * @see isf.domain.gcqs.IExecutorMethod
     **/
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * This method is used to close the using statements during the method
     * execution.
     * @see isf.domain.gcqs.IExecutorMethod 
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false; 

        try {
            if (preparedStatement != null)
                preparedStatement.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";    // add the error message of statement closing
            bError = true;
        }

        // The reference is dropped even when close failed, so a later call does not try to close
        // it again.
        preparedStatement = null;
        // This short-circuits. When the statement close failed, closeConnections is not called and
        // the connection is still held.
        if (!bError && closeConnections()) 
            return;                                 // No errors on closing, return         
        else
            throw new SQLException(strError);
    }


    /* Methods implemented in order to prepare and execute the querys and manage the connections */

    /**
     * This method is used to prepare the query execution
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
        // Exactly one argument block is needed, matching the one query; otherwise error code 6.
        if (vArguments.size()!=1)
           throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if (!openConnections()) 
           throw new SQLException(strError);
        // NVL lets rows with no language code match, as well as rows in the language flagged
        // LANGUAGE_DEFAULT = 1.
        String sQuery = "select DESCRIPCION as REGISTRO "+
        		"  from CENBDT_V_IFD02, (select LANGUAGE_CODE from CENBDT_LANGUAGE where LANGUAGE_DEFAULT = 1) L "
        		+ "   where CODIGO = 'COMP_FILE' "
        		+ "  AND NVL(COD_IDIOMA, L.LANGUAGE_CODE) = L.LANGUAGE_CODE";
        // nBrowseMode becomes the JDBC result set type, which is TYPE_FORWARD_ONLY from the
        // no-argument execute. The result is always read-only.
        preparedStatement = connection.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit, matching the 0 from getMaxNumberOfRecords.
        preparedStatement.setMaxRows(0);
    }
    
    /**
     * This method is used to begin the DB connection
     */
    private boolean openConnections() {
        // Failure is reported through the return value and strError instead of an exception;
        // prepare turns it into an SQLException.
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) { // The connection was not set by Setconnection
            try {
                if (connection==null) // The connection was created before? (In case it is necessary invoking the method twice before a closeStatements or Close)
                    connection = refPool.getConnection("dbcenbdi", "CENBDI_BDM_CONSULTA_IFD02_COMP_FILE");
            } catch (Exception excp){
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * This method is used to close the DB connection
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {   // If the connection is set by SetConnection it is not necessary to be closed
            try {    
                if (connection != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_BDM_CONSULTA_IFD02_COMP_FILE", connection);
            } catch (Exception excp){
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // new connection.
            connection = null;
        }
        return bOk;
    }

    /**
     * Executes the queries and return the result. If there are errors, then throw
     * the Exception class or it's sons
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux =  new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);

            // The query has no bind parameters, so the block must be an empty Vector; otherwise
            // error code 1.
            if (vQueryArgument.size()!=0)  // Verify the number of arguments
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
                                             
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_BDM_CONSULTA_IFD02_COMP_FILE");
            vResultSetQuery.add(1,preparedStatement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // Assigned only after executeQuery succeeded, so a failed run leaves the previous
            // results in place.
            vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
