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

/*******************************************************************************
* This class is to manage the database, basically retrieves the records.
*******************************************************************************/
public class CENMAN_EM_ML_INSP_INVS_METHOD implements IExecutorMethod {

    /** Variable for when an exception is thrown. */
    private String strError = null;
    /** Name of the method called. */
    private String strMethodName = null;
    /** Argument values for the prepared statement. */
    private Vector vArguments = null;
    /** Result of a method call. */
    private Vector vResultSet = null;
    /** Whether the connection was given from outside. */
    private boolean bSetConnection = false;
    /** PreparedStatement object from the query listed. */
    private PreparedStatement preparedStatement = null;
    /** Connection pool. */
    private Pool refPool = Pool.getInstance();
    /**
     * Connection the statement runs on. It is taken from the pool on first use, or given through
     * setConnection; in the second case this class never returns it to the pool.
     */
    private Connection conndbcenman = null;
    
    /**
     * Implementation of the init method of the IExecutorMethod interface.
     * @param  strMethod        Method call as given by GCQS; remember that the methods are the queries.
     * @param  vArgumentValues  list of values for the generation of prepared statements,
     *          it is a Vector vector in the case that the query makes use of several sets of parameters.
     *          (explain: an argument Vector = (Vector, Vector, Vector), with the number of records chosen to generate the argument ()).
     *          (if there is only one set of arguments (come from a query), Vector = (Vector)).
     * @param  lUserId          User ID  (as given by the interface IAmou - ISF)
     * @param  strUserName      User Name (as given by the interface IAmou - ISF)
     * @param  lProfileId       User Profile ID  (as given by the interface IAmou - ISF)
     * @param  strLanguage      User language  (as given by the interface IAmou - ISF)
     * @param  strCountry       User country  (as given by the interface IAmou - ISF)
     */
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId, String strUserName,  // User data
                     long lProfileId,  // Not used
                     String strLanguage, String strCountry) {  // User Language and Country data
        // Only stores the call data. No connection is opened and nothing is checked until an
        // execute method runs.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * This method allows the method executor instance to receive a direct connection
     * already set. By default the method always opens its own connection
     * based on the connection pool.
     */
    public void setConnection(Connection conn) {
        if (conn!=null) {
            // A pooled connection taken earlier goes back to the pool before it is replaced. The
            // result is ignored, so a failure here does not stop the switch.
            closeConnections();
            conndbcenman=conn;
            // From here on, openConnections and closeConnections leave the connection alone, so
            // the caller owns its lifetime. A null argument changes nothing.
            bSetConnection=true;
        }
     }//public void setConnection(Connection conn)
    
    /**
     * Implementation of the getMaxNumberOfRecords method from the IExecutor object.
     * It's in case you want to do the placement of a max amount of records.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }  //public Vector getMaxNumberOfRecords()

    /**
     * Implementation of the getResultSet method from the IExecutor object.  (This is called for each call execute(query).)
     * @param  strQueryName  to get the name of the generated query.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Valid only after a successful execute, since vResultSet is null before that. Element 0
        // holds the pair (query name, ResultSet) built in executeQuerys. Any other name gives
        // error 13.
        if (strQueryName.equals("CENMAN_EM_ML_INSP_INVS_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }  // public ResultSet getResultSet(String strQueryName)

    /**
     * Implementation of the execute method from the IExecutorMethod interface.
     * This method is called when the corresponding method is called, but non-filtered data.
     * @param   none
     * @retval  always true.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }  // public boolean execute()

    /**
     * Implementation of the execute method from the IExecutorMethod interface.
     * This method is called when the corresponding method is called to the type of scroll indicated
     * @param   nBrowseMode  type of scroll to the edge of a query (ResultSet.TYPE...).
     * @retval  always true.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Runs with the arguments given to init.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Rethrown as is so its own code (1 or 6) survives. Only SQLException is wrapped, with
            // code -1.
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }  // public boolean execute(int nBrowseMode)

    /**
     * Implementation of execute method from the IExecutorMethod interface.
     * This method is called when a method is called with the parameters as defined in GCQS.
     * @param  strMethod            To name the query to execute.
     * @param  vArgumentsParam      Arguments to be provided at the time of preparing the statement.
     * @retval always true.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }  // public boolean execute(String strMethod, Vector vArgumentsParam)

    /**
     * Implementation of execute method from the IExecutorMethod interface.
     * This method is called when a method is called with the parameters as defined in GCQS.
     * @param  strMethod            To name the query to execute.
     * @param  vArgumentsParam      Arguments to be given at the time of preparing the statement.
     * @param  nBrowseMode          type of scroll to the edge of a query (ResultSet.TYPE...).
     * @retval always true.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the previous statement, and with it the ResultSet it produced, and returns a
            // pooled connection so prepare takes a fresh one. A failure here aborts the call with
            // code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }  // public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)

    /**
     * This method returns the separate results that generates a query
     * in prepared statement (this method is not part of the IExecutorMethod interface).
     * @return  Access to the vector "vResultSet" 
     */
    public Vector getResults() {
        // Returns the field itself. Its ResultSet stays readable only until closeStatements or the
        // next three-argument execute closes the statement.
        return vResultSet;
    }  // public Vector getResults()

    /**
     * Closes the statement and the own connection.
     */
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;
        try {
            if (this.preparedStatement != null) {
                preparedStatement.close();
            }
        } catch (SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call does not try to close it again.
        this.preparedStatement = null;
        // The connection is released even if the statement close failed. The SQLException is
        // thrown if either step failed.
        if (bError || !closeConnections()) {
            throw new SQLException(this.strError);
        }
    }
    
    /**
     * This method performs the preparation of to focus query.
     * @param  nBrowseMode          type of scroll to the edge of a query (ResultSet.TYPE...).
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is accepted, matching the single query; any other count gives
        // error 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // Reuses a connection already held. A pool failure reaches the caller as an SQLException,
        // and execute turns it into code -1.
        if (!openConnections()) {
            throw new SQLException(this.strError);
        }

        // Parameter 1 is ID_REGLAMENTO and parameter 2 is ID_OT, bound in that order in
        // executeQuerys. The cursor type follows nBrowseMode, and the rows are read-only.
        this.preparedStatement =
            this.conndbcenman.prepareStatement(
                "SELECT   " +
                "\t CENBDE_V_INVENTARIO.COD_INVENTARIO   " +
                "FROM   " +
                "\tCENMAN_ML_INSPECCION,   " +
                "\tCENBDE_V_ELEMENTOS,   " +
                "\tCENBDE_V_INVENTARIO   " +
                "WHERE   " +
                "\t CENMAN_ML_INSPECCION.ID_REGLAMENTO = ? AND   " +
                "\t CENMAN_ML_INSPECCION.ID_OT = ? AND   " +
                "\t CENMAN_ML_INSPECCION.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " +
                "\t CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO"
                , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC, 0 means no row limit.
        this.preparedStatement.setMaxRows(0);
    }

    /**
     * Open your own ISF connections pool (if there is no defined connection).
     * @retval true if there was success.
     * 
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // Taken once and kept across executes until closeConnections releases it.
                if (conndbcenman == null) 
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ML_INSP_INVS_METHOD");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }//private boolean openConnections()

    /**
     * Close your own pool of ISF connections (if a connection was not defined).
     * @retval true if there was success.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) 
                    refPool.freeConnection("dbcenman", "CENMAN_EM_ML_INSP_INVS_METHOD", conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }    
            // Set to null even if freeing failed, so the next open asks the pool again. This
            // happens only on the pool path.
            conndbcenman = null;
        }
        return bOk;
    }//private boolean closeConnections()

    /**
     * Method for executing the Query.
     * @retval true if there was success.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;
                vQueryArgument = (Vector)vArguments.get(0);
                // The block must hold exactly two values: element 0 for ID_REGLAMENTO and element
                // 1 for ID_OT. Any other size gives error 1.
                if (vQueryArgument.size() != 2)
                    throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                // Values arrive as Strings and are parsed as double, then truncated. "42" and
                // "42.0" bind 42, and "42.9" binds 42. Above 2^53 precision is lost, so
                // "9007199254740993" binds 9007199254740992. A non-numeric or non-String value
                // ends as error -2.
                preparedStatement.setLong(
                    1,
                    new Double((String)vQueryArgument.get(0)).longValue()
                );
                preparedStatement.setLong(
                    2,
                    new Double((String)vQueryArgument.get(1)).longValue()
                );
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_ML_INSP_INVS_QUERY");
            // Stored open. It belongs to preparedStatement and closes with it.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only after the query ran, so a failure leaves the earlier result vector in
            // place.
            this.vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
    
}  // public class CENMAN_EM_ML_INSP_INVS_METHOD
