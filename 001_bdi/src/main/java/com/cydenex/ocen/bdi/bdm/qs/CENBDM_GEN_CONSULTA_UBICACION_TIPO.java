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
 * Runs one query returning the locations of one location type as CODIGO and DESCRIPCION, published
 * under the name CENBDM_GEN_CONSULTA_UBICACION_TIPO. The connection comes from the pool under
 * "dbcenbdi" unless one is injected, in which case the caller owns it.
 */
public  class CENBDM_GEN_CONSULTA_UBICACION_TIPO  implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null, vResultSet = null;
    /**
     * Once true it is never reset here, and open and close no longer touch the connection.
     */
    private boolean  bSetConnection = false;
    private PreparedStatement ps0 = null;
     private Pool refPool = Pool.getInstance();
     private Connection conndbcenbdi = null;

    //--------------------------------------------------
    //      1.- IMPLEMENTATION OF THE INTERFACE IExecutorMethod
    //--------------------------------------------------
    /**
     * Initialize in execution time the object by the IntraSystem-Framework with the query method,
     * execution parameters and user identification parameters.
     *
     * @param strMethod  the name of the query method where it is defined.
     * @param vArgumentValues Vector of argument blocks, one per query. Each block
     * is a vector holding the argument values of that query.
     * @param lUserId The user identification defined in the repository.
     * @param strUserName The user name.
     * @param lProfileId The profile identification defined in the repository.
     * @param strLanguage  The language.
     * @param strCountry  The country.
     */

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * Factory sets in time of initialitation a connection defined and connected
     * of external form to the method of query.
     *
     * @param conn  the database Connection object.
     */
    public void setConnection(Connection conn){
        if (conn!=null){
            // Frees a pooled connection before the flag is set; with the flag true, the release
            // would be skipped. A null argument leaves things unchanged.
            this.closeConnections();
            this.conndbcenbdi = conn;
            this.bSetConnection = true;
        }
    }
    /**
     * Returns an vector containing an Integer object with 0(zero) as a value, meaning no limit on the
     * number of records.
     * @return vector containing an Integer object with 0(zero) as a value.
     */

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Access to the results of the executed query.
     *
     * @param strQueryName  the query name to access his results.
     *
     * Returns a java.sql.ResultSet with the results of the execution of that query
     */

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only this exact, case-sensitive name is accepted; others throw code 13. Before a
        // successful execute, vResultSet is null and this throws NullPointerException.
        if (strQueryName.equals("CENBDM_GEN_CONSULTA_UBICACION_TIPO"))
            return (ResultSet) ((Vector)this.vResultSet.get(0)).get(1);
        //The name does not exists.
        throw new NameNotFoundException(13L, strQueryName);
      }

    /**
     * executes the initialized query method.
     *
     * Returns a boolean with the result from the execution of the query.
     */

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the initialized query method, the result set is obtained with the given result set type.
     * @param nBrowseMode Constant of the java.sql.ResultSet class indicating the type of the
     * ResultSet object (TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE or TYPE_SCROLL_SENSITIVE).
     * @return true if the execution succeeded.
     * @throws GcqsQuerySystemException If there was a parameter problem defined in the query method itself
     * with the class GcqsQuerySystemException.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Runs with the arguments from init. A failed connection open surfaces as code -1.
            this.prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,  ex.toString()) ;
        }
    }
    /**
     * Executes a query method with the user identification with which it was initialized and with a
     * given execution parameters vector.
     * @param strMethod - the name of the query method to execute.
     * @param vArgumentsParam Vector of argument blocks, one per query. Each block
         * is a vector holding the argument values of that query.
     * @return true if the execution succeeded.
     * @throws GcqsQuerySystemException If there was a parameter problem defined in the query method itself
     * with the class GcqsQuerySystemException.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes a query method with the user identification with which it was initialized and with a
     * given execution parameters vector.
     * @param strMethod - the name of the query method to execute.
     * @param vArgumentsParam - Vector of parameters.
     * @param nBrowseMode Constant of the java.sql.ResultSet class indicating the type of the
     * ResultSet object (TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE or TYPE_SCROLL_SENSITIVE).
     * @return true if the execution succeeded.
     * @throws GcqsQuerySystemException If there was a parameter problem defined in the query method itself
     * with the class GcqsQuerySystemException.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException {
        try {
         // Closing first ends the previous statement and its result set and returns a pooled
         // connection, which prepare takes again.
         closeStatements();
        this.strMethodName = strMethod;
        this.vArguments = vArgumentsParam;
        prepare(nBrowseMode);
        return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,  ex.toString()) ;
        }
   }

    /**
     * Access to the results previous executed query method.
     *  @return vector(of Vectors) containing one vector each of which represents a ResultSet object. The size of the vector
     * is equal to the number of executed queries Each vector has, in the position 0 the name of the query,
     * and in the position 1 the  result represented by a ResultSet object given.
     */
    public Vector getResults() {
        return this.vResultSet;
    }

    /**
     * Method to liberate the resources used by the object.
     */
       //--------------------------------------------------
    //      2.- OTHER METHODS
    //--------------------------------------------------
    public void closeStatements() throws SQLException {
        // Closing the statement also closes its ResultSet, so results already handed out stop
        // being readable.
        this.strError = new String();
        boolean bError =false;
        try {
            if (this.ps0 != null){
                this.ps0.close();
            }
        } catch (SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
            bError =true;
        }
        // Cleared even when close throws.
        this.ps0 = null;
        // A failed statement close short-circuits the &&. The connection is then not released and
        // the message carries the statement error. closeConnections resets strError, so its own
        // failure reports only the connection error.
        if (!bError && this.closeConnections()) {
            //Ok
        }else{
            throw new SQLException (this.strError);
        }
   }

   /**
    * Requires one argument block; the placeholder is bound later in executeQuerys. In the mask, FM
    * removes padding and the final 0 prints zero as "0", so 7 yields "7"; SUBSTR caps CODIGO at 10
    * characters. COD_UBICACION = COD_UBICACION is true for every row except those whose
    * COD_UBICACION is NULL, because SQL treats comparisons with NULL as unknown. Removing it would
    * add those rows.
    */
   private void prepare(int  nBrowseMode)throws SQLException,GcqsQuerySystemException {
       //Arguments.
       if (this.vArguments.size() != 1)
               throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
       //Connection.
       if (this.openConnections()==false)
           throw new SQLException(this.strError);
       //Query.
       this.ps0= this.conndbcenbdi.prepareStatement (
                "SELECT SUBSTR(TO_CHAR(ID_UBICACION,'FM9999999990'),1,10) AS CODIGO, "+
                            " DES_UBICACION AS DESCRIPCION "+
                                " FROM  CENBDM_UBICACION "+
                                " WHERE COD_UBICACION = COD_UBICACION "+
                                "   AND   COD_TIPO_UBICACION = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
       // Zero means no row limit, matching getMaxNumberOfRecords.
       ps0.setMaxRows(0);
   }

   /**
     * Open every connections related to the CENBDM_GEN_CONSULTA_UBICACION_TIPO object.
     *  @return boolean that indicate the success or not of the opening of every connections
     */
    private boolean openConnections(){
        // An injected connection means nothing to open and a true result. A pooled connection
        // already held is reused. Pool errors go into strError and come back as false.
        boolean bOk = true;
        this.strError = new String();
        if (this.bSetConnection == false) {
            try {
                if (this.conndbcenbdi == null)
                    this.conndbcenbdi = this.refPool.getConnection ("dbcenbdi","CENBDM_GEN_CONSULTA_UBICACION_TIPO");
                    } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Close every connections related to the object CENBDM_GEN_CONSULTA_UBICACION_TIPO.
     *  @return boolean that indicate the success or not of the close of every connections.
     */
    private boolean closeConnections(){
        // Uses the same pool name and requester as openConnections. An injected connection is left
        // open for its owner.
        boolean bOk = true;
        this.strError = new String();
        if (this.bSetConnection == false) {
            try {
                if (this.conndbcenbdi != null)
                    this.refPool.freeConnection("dbcenbdi","CENBDM_GEN_CONSULTA_UBICACION_TIPO",this.conndbcenbdi);
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if the release failed, so the next open fetches a new connection.
            this.conndbcenbdi= null;
        }
        return bOk;
    }
    /**
     * Executes the querys involved in a query method.
     *  @return boolean that indicates the success or not of the execution.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        // The block must contain exactly one value, the location type code; any other count throws
        // code 1. A non-Vector block or a non-String value becomes code -2.
        try {
            //The resultset used for producing its results.
            Vector vResultSetAux = new Vector(1);
            //First queryof the method query.
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                //The number of  arguments from the first (and single) query.
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
                    // Bound on each run, after prepare has created the statement.
                    this.ps0.setString (1,(String)vQueryArgument.get(0));

            // One entry of query name and ResultSet; vResultSet changes only after the query has
            // run.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDM_GEN_CONSULTA_UBICACION_TIPO");
            vResultSetQuery.add(1,this.ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,  sqlex.toString()) ;
        } catch (GcqsQuerySystemException ex) {
            // Placed before the Exception catch so code 1 is not rewrapped as -2.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
