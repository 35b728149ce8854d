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
 * Runs one query listing the CENBDM_UBICACION rows of a single location type, and publishes the
 * result set under the name CENBDM_GEN_CONSULTA_UBICACION_ASIGN. A connection injected through
 * setConnection belongs to the caller and is never freed here. Otherwise one is taken from the
 * pool under "dbcenbdi".
 */
public  class CENBDM_GEN_CONSULTA_UBICACION_ASIGN  implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null, vResultSet = null;
    /**
     * Set once a connection is injected and never reset in this class. From then on, open and
     * close leave the connection untouched.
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
            // Releases a pooled connection while the flag is still false. After the flag is set,
            // closeConnections would skip it. A null connection is ignored.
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
        // Exact, case-sensitive name; others throw code 13. Throws NullPointerException if no
        // execute has succeeded yet.
        if (strQueryName.equals("CENBDM_GEN_CONSULTA_UBICACION_ASIGN"))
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
            // Uses the arguments from init. A connection-open failure in prepare arrives as
            // SQLException and becomes code -1.
            closeStatements();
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
         // Releasing first closes the previous statement and its result set. prepare then obtains
         // a connection again.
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
        // Closing the statement also closes its ResultSet, so earlier results can no longer be
        // read.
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
        // Cleared even if close throws.
        this.ps0 = null;
        // When the statement close failed, && skips closeConnections. The connection stays held
        // and the message names the statement error. closeConnections resets strError, so its own
        // failure reports only the connection error.
        if (bError==false && this.closeConnections()) {
            //Ok
        }else{
            throw new SQLException (this.strError);
        }
   }

   /**
    * One argument block is required. The placeholder is left unbound here and executeQuerys binds
    * it, so the statement must be prepared before that call.
    */
   private void prepare(int  nBrowseMode)throws SQLException,GcqsQuerySystemException {
       //Arguments.
       if (this.vArguments.size() != 1)
               throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
       //Connection.
       if (this.openConnections()==false)
           throw new SQLException(this.strError);
       //Query.
       this.ps0= this.conndbcenbdi.prepareStatement (  "SELECT ID_UBICACION AS S_1_COD, "+
                "                DES_UBICACION AS S_2_DES "+
                 "    FROM  CENBDM_UBICACION "+
                 "   WHERE COD_TIPO_UBICACION = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
       // Zero means no row limit, consistent with getMaxNumberOfRecords.
       ps0.setMaxRows(0);
       }
    /**
     * Open every connections related to the CENBDM_GEN_CONSULTA_UBICACION_ASIGN object.
     *  @return boolean that indicate the success or not of the opening of every connections
     */
    private boolean openConnections(){
        // With an injected connection there is nothing to open and the result is true. A pooled
        // connection already held is reused rather than fetched again. Failures are recorded in
        // strError, not thrown.
        boolean bOk = true;
        this.strError = new String();

        if (this.bSetConnection == false) {
            try {
                if (this.conndbcenbdi == null)
                        this.conndbcenbdi = this.refPool.getConnection ("dbcenbdi","CENBDM_GEN_CONSULTA_UBICACION_ASIGN");
                    } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Close every connections related to the object CENBDM_GEN_CONSULTA_UBICACION_ASIGN.
     *  @return boolean that indicate the success or not of the close of every connections.
     */
    private boolean closeConnections(){
        // Frees with the same pool name and requester used to obtain the connection. An injected
        // connection stays open for its owner.
        boolean bOk = true;
        this.strError = new String();
        if (this.bSetConnection == false) {
            try {
                if (this.conndbcenbdi != null)
                    this.refPool.freeConnection("dbcenbdi","CENBDM_GEN_CONSULTA_UBICACION_ASIGN",this.conndbcenbdi);
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even after a failed release, so the next open fetches a new connection.
            this.conndbcenbdi= null;
        }
        return bOk;
    }
    /**
     * Executes the querys involved in a query method.
     *  @return boolean that indicates the success or not of the execution.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        // The block must hold exactly one value, the location type code; any other count throws
        // code 1.
        try {
            //The resultset used for producing its results.
            Vector vResultSetAux = new Vector(1);
            //First queryof the method query.
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                //The number of  arguments from the first (and single) query.
                //Es differente que el del  metodo
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
                    // A value that is not a String fails this cast and is reported as code -2. The
                    // value is bound on every run, so the prepared statement always uses the
                    // current argument.
                    this.ps0.setString (1,(String)vQueryArgument.get(0));

            // vResultSet holds one entry of query name and ResultSet. It is replaced only once the
            // query has run.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDM_GEN_CONSULTA_UBICACION_ASIGN");
            vResultSetQuery.add(1,this.ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,  sqlex.toString()) ;
        } catch (GcqsQuerySystemException ex) {
            // Must precede the Exception catch, or code 1 would be rewrapped as -2.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString()) ;
        }
    }
}
