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
 * Runs one fixed query and publishes its only result set under the name
 * CENBDM_GEN_CONSULTA_TIPOS_UBICACION. The connection comes from the pool under "dbcenbdi" unless
 * one is injected through setConnection. An injected connection belongs to the caller and is never
 * freed here.
 */
public  class CENBDM_GEN_CONSULTA_TIPOS_UBICACION  implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null, vResultSet = null;
    /**
     * Becomes true once a connection is injected and is never reset in this class. From then on,
     * openConnections and closeConnections leave the connection untouched.
     */
    private boolean  bSetConnection = false;
    private String strLanguageUser=null;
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
        // A null language throws NullPointerException here. The upper-cased value is bound as the
        // first query parameter in prepare, so init has to run before any execute call.
        this.strLanguageUser =strLanguage.toUpperCase();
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
            // Any pooled connection is returned before the flag is set. With the flag already
            // true, closeConnections would skip the release and the pooled connection would stay
            // checked out. A null argument is ignored and the current connection is kept.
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
        // The name must match exactly, including case; any other name throws code 13. Until an
        // execute has succeeded, vResultSet is null and this throws NullPointerException.
        if (strQueryName.equals("CENBDM_GEN_CONSULTA_TIPOS_UBICACION"))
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
        // Uses the arguments given to init. A failed connection open in prepare arrives as
        // SQLException and is reported as code -1.
        try {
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
         // Closing first also closes the previous statement and its result set, and returns a
         // pooled connection, which prepare then fetches again.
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
        // Closing the statement also closes the ResultSet it produced, so results taken from
        // getResults cannot be read afterwards.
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
        // Cleared even when close throws, so a later call does not try to close it again.
        this.ps0 = null;
        // If the statement close failed, && skips closeConnections: the connection stays held and
        // the thrown message names the statement error. closeConnections resets strError, so a
        // failure there reports only the connection error.
        if (bError==false && this.closeConnections()) {
            //Ok
        }else{
            throw new SQLException (this.strError);
        }
   }

   /**
    * Exactly one argument block is required, matching the single query. The message for a failed
    * open is the strError filled in by openConnections.
    */
   private void prepare(int  nBrowseMode)throws SQLException,GcqsQuerySystemException {
       //Arguments.
       if (this.vArguments.size() != 1)
               throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
       //Connection.
       if (this.openConnections()==false)
           throw new SQLException(this.strError);
       //Query; the user language is bound as a parameter.
       String sQueryToken0 = "SELECT  SUBSTR(TO_CHAR(COD_TIPO_UBICACION,'FM9999999990'),1,10) AS CODIGO,    "+
                      "                 CENBDT_TRASLATE_TEXT (DES_TIPO_UBICACION, ?) AS DESCRIPCION "+
                       "       FROM   CENBDM_TIPO_UBICACION";
       // In the mask, FM drops the padding TO_CHAR would add, and the final 0 prints zero as "0".
       // For example, 42 gives "42" rather than a blank-padded string. SUBSTR caps CODIGO at 10
       // characters.
       if (ps0 != null) {
           ps0.close();
           ps0 = null;
       }
       ps0= conndbcenbdi.prepareStatement (sQueryToken0,  nBrowseMode,ResultSet.CONCUR_READ_ONLY);
       ps0.setString(1, this.strLanguageUser);
       // Zero means no row limit, matching getMaxNumberOfRecords.
       ps0.setMaxRows(0);
   }

   /**
	 * Searchs the infix of a pattern  in a String and replace the infix by a
	 * new infix. Makes it for all the pattern that appears in the String.
	 * @param aInput String where wants to replace.
	 * @param aOldPattern Substring of the String to be replaced.
	 * @param aNewPattern new Substring space of the String
	 * @return A new String.
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern ){

	  // The empty pattern must return early. indexOf("") matches at startIdx itself, so startIdx
	  // would never advance and the loop would not end. Null arguments throw NullPointerException.
	  if ( aOldPattern.equals("") ) {
		return aInput;
	  }

	  StringBuffer result = new StringBuffer();
	  //startIdx and idxOld delimit various chunks of aInput; these
	  //chunks always end where aOldPattern begins
	  int startIdx = 0;
	  int idxOld = 0;
	  // Matches are replaced left to right without overlap. For example, replacing "aa" with "b"
	  // in "aaa" gives "ba".
	  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		//grab a part of aInput which does not include aOldPattern
		result.append( aInput.substring(startIdx, idxOld) );
		//add aNewPattern to take place of aOldPattern
		result.append( aNewPattern );

		//reset the startIdx to just after the current match, to see
		//if there are any further matches
		startIdx = idxOld + aOldPattern.length();
	  }
	  //the final chunk will go to the end of aInput
	  result.append( aInput.substring(startIdx) );
	  return result.toString();
	}

   /**
     * Open every connections related to the CENBDM_GEN_CONSULTA_TIPOS_UBICACION object.
     *  @return boolean that indicate the success or not of the opening of every connections
     */
    private boolean openConnections(){
        // With an injected connection nothing is fetched and the result is true. A pooled
        // connection already held is reused, so repeated execute calls take only one from the
        // pool. Pool errors are recorded in strError and reported as false rather than thrown.
        boolean bOk = true;
        this.strError = new String();

        if (this.bSetConnection == false) {
            try {
                if (this.conndbcenbdi == null)
                    this.conndbcenbdi = this.refPool.getConnection ("dbcenbdi","CENBDM_GEN_CONSULTA_TIPOS_UBICACION");
                    } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Close every connections related to the object CENBDM_GEN_CONSULTA_TIPOS_UBICACION.
     *  @return boolean that indicate the success or not of the close of every connections.
     */
    private boolean closeConnections(){
        // Releases with the same pool name and requester used in openConnections. An injected
        // connection stays open for its owner.
        boolean bOk = true;
        this.strError = new String();
        if (this.bSetConnection == false) {
            try {
                if (this.conndbcenbdi != null)
                    this.refPool.freeConnection("dbcenbdi","CENBDM_GEN_CONSULTA_TIPOS_UBICACION",this.conndbcenbdi);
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
        // This query takes no values from the block, since the language comes from init. A
        // non-empty block fails with code 1. Other failures, such as a block that is not a Vector,
        // become code -2.
        try {
            //The resultset used for producing its results.
            Vector vResultSetAux = new Vector(1);
            //First queryof the method query.
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            if (vQueryArgument.size() != 0) {
                //The number of  arguments from the first (and single) query.
                //Es differente que el del  metodo
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // Each entry holds the query name at index 0 and its ResultSet at index 1;
            // getResultSet reads index 1 of entry 0. vResultSet changes only after the query has
            // run.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDM_GEN_CONSULTA_TIPOS_UBICACION");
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
