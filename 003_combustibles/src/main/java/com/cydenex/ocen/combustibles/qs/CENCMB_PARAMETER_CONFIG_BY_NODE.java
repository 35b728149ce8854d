package com.cydenex.ocen.combustibles.qs;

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
 * Personalized go between query.
 * Reads the value of a functional parameter configured for a node
 * or for the nearest of its ancestors.
 */

public class CENCMB_PARAMETER_CONFIG_BY_NODE implements IExecutorMethod {

  // Variables
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;

  // Querys
  private PreparedStatement ps0 = null;

  // Database connections
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  /**
   * Initialization of method.
   * Saves the method name and its arguments.
   * @param  strMethod stored method name to be executed in this class
   * @param  vArgumentValues arguments for this method
   */
  public void init(String strMethod,Vector vArgumentValues,long lUserId,
                   String strUserName,long lProfileId,String strLanguage,String strCountry) {

    // Saves method name
    this.strMethodName = strMethod;

    // Saves arguments
    this.vArguments = vArgumentValues;
  }

  /**
   * Set the connection to be used. The own connection is released
   * and the given one, assumed to be in use, is kept instead.
   */
  public void setConnection(Connection conn) {

    // A null connection is ignored. The pooled connection is released before bSetConnection is
    // set, because closeConnections frees it only while the flag is false. The flag never goes
    // back to false, so this class never frees or nulls the given connection, and it stays owned
    // by the caller.
    if (conn != null) {
      closeConnections();
      this.conndbcencom = conn;
      this.bSetConnection = true;
    }
  }

  /**
   * Get maximum number of records that will be returned for each result set.
   * A value of 0 returns as many rows as possible.
   * @return Vector with the maximum number of records of each result set
   **/

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * This method gets a resultSet of the executed selects, this should be closed!.
   * If not, connection would be always using.  
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    // Valid only after a successful execute, because before that vResultSet is null.
    if (strQueryName.equals("CENCMB_GET_PARAMETER_CONFIG_BY_NODE_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13L,strQueryName);
  }

  /**
   * Execute querys associated the groups. Get results
   * @return true is execute method with sucess
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Execute querys associated the groups. Get results
   * @param nBrowseMode result set type
   * @return true is execute method with sucess
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {
      // Prepare querys
      this.prepare(nBrowseMode);
      // Exection querys        
      return this.executeQuerys();
    } catch (GcqsQuerySystemException excgqs) {
      throw excgqs;
    } catch (SQLException excsql) {
      throw new GcqsQuerySystemException(-1,excsql.toString());
    }
  }

  /**
   * Execute selection querys associated the method. Get results.
   * @param strMethod name of method
   * @param vArgumentsParam array of vectores arguments
   * @return true is execute method with sucess
   */
  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
    return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Execute selection querys associated the method. Get results.
   * @param strMethod name of method
   * @param vArgumentsParam array of vectores arguments
   * @param nBrowseMode result set type
   * @return true is execute method with sucess
   */
  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {

    // Releases the previous statement and pooled connection before prepare takes a connection
    // again.
    try {
      // Close querys
      this.closeStatements(); 
      // Save parameters arguments 
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      // Prepare querys
      this.prepare(nBrowseMode);
      // Exection querys
      return this.executeQuerys();      
   
    } catch (GcqsQuerySystemException excgqs) {      
      throw excgqs;
    } catch (SQLException excsql) {
      throw new GcqsQuerySystemException(-1,excsql.toString());
    }
  }

  /**
   * Get results obtained by querys executed.
   * @return The method returns a pointer to result sets obtained
   * by querys executed. 
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Close querys
   * @throws SQLException
   */
  public void closeStatements() throws SQLException {

    // Variables
    strError = new String();
    boolean bError = false;

    /* *** Close querys *********************************************************************************************************/
    try {

      if (this.ps0 != null)
        this.ps0.close();
    } catch (SQLException excp) { 
      this.strError = this.strError + "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State=" + excp.getSQLState() + "\r\n";
      bError = true; 
    }

    // Nulled even when close failed, so the next prepare always builds a new statement.
    this.ps0 = null;

    // The && short-circuits. If the statement failed to close, the connection is kept and the
    // exception carries the statement error. Otherwise closeConnections resets strError, so a
    // release failure replaces that message.
    if (bError == false && this.closeConnections() == true)
      return;

    throw new SQLException(strError);
  }

/**********************************************************************************************************************************/
/* ** PRIVATE METHODS  ************************************************************************************************************/
/**********************************************************************************************************************************/

  /**
   * Prepare querys
   * We obtain connections and prepare querys
   * @throws SQLException
   * @throws GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

    // Check arguments for each query
    if (this.vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    // Open connections 
    if (this.openConnections() == false)
      throw new SQLException(this.strError);

    // The subquery starts at the node bound to the first placeholder and climbs by matching each
    // row's COD_FUNCIONAL_PADRE to the COD_FUNCIONAL of the next row, so the node and all its
    // ancestors are candidates. The join keeps only those holding the parameter code bound to the
    // second placeholder. ROWNUM=1 returns at most one row, and an empty result means no node on
    // the path has the parameter.
    String sQueryToken0 = "SELECT    COD_VALOR_PARAM   "                                                     + 
                            "FROM   (   SELECT    ID_SECUENCIAL_ELEMENTOS   "                               + 
                            "FROM   "                             + 
                            "\t(SELECT COD_TIPO_ELEMENTO, ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_FUNCIONAL_PADRE   "                             + 
                            "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "                             + 
                            "\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   "                             + 
                            "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "                             + 
                            ") ELEMENTOS,   "                             + 
                            "CENCMB_PARAM_FUNC_COMB   "                             + 
                            "WHERE   "                             + 
                            "CENCMB_PARAM_FUNC_COMB.ID_SECUENCIAL_ELEMENTOS=ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "                             + 
                            "CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC=? AND   "                             + 
                            "ROWNUM=1";

//      Prepare query CENCMB_GET_PARAMETER_CONFIG_BY_NODE_QUERY      
    this.ps0 = this.conndbcencom.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);      
    this.ps0.setMaxRows(0);

    return;
  }

  /**
   * Get connection to execute the query.<br>
   * In this method we obtain the connections
   * but don't use them, this is made in the method prepare().
   */
  private boolean openConnections() {
    //Variables
    boolean bOk = true;
    this.strError = new String();

    // obtain connections
    if (this.bSetConnection == false) {

      try {
        if(this.conndbcencom == null)
          this.conndbcencom = this.refPool.getConnection("dbcencom","CENCMB_PARAMETER_CONFIG_BY_NODE");

      } catch (Exception excp) { 
        this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false; 
      }
    }

    return bOk;
  }

  /**
   * Close connexions.
   * Drop conections.
   * @return Case all conections are drop correctly returns true
   */
  private boolean closeConnections() {
    // Variables
    boolean bOk = true;
    this.strError = new String();

    if (this.bSetConnection == false) {
      // Drop conections
      try {
        if (this.conndbcencom != null)
          this.refPool.freeConnection("dbcencom","CENCMB_PARAMETER_CONFIG_BY_NODE", this.conndbcencom);

      } catch (Exception excp) { 
        this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false; 
      }

      // Nulled even if freeConnection threw, so the next openConnections takes a fresh connection
      // from the pool.
      this.conndbcencom = null;
    }

    return bOk;
  }

  /**
   * Execute querys:
   *   - Add argument to prepared statements
   *   - Store the name of the query and its result set
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Obtains arguments for each query
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) this.vArguments.get(0);
      // The block must hold exactly two strings: the node id first, then the parameter code.
      if (vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      // The node id arrives as a string and passes through Double, so "42" and "42.0" both bind
      // 42, and "42.9" is truncated to 42. A non-numeric or null string throws here and is
      // reported with code -2.
      this.ps0.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
      this.ps0.setString(2,(String) vQueryArgument.get(1));

    // Return results - Launch
    Vector vResultSetQuery = new Vector(2);
    vResultSetQuery.add(0,"CENCMB_GET_PARAMETER_CONFIG_BY_NODE_QUERY");
    // The result set stays open on ps0. The caller reads and closes it, and closing ps0 in
    // closeStatements closes it too.
    vResultSetQuery.add(1,this.ps0.executeQuery());
    vResultSetAux.add(0,vResultSetQuery);
    // Results
    this.vResultSet = vResultSetAux;
    return true;
    } catch (SQLException excsql) {
      throw new GcqsQuerySystemException(-1,excsql.toString());
    } catch (GcqsQuerySystemException excgqs) {
      throw excgqs;
    } catch (Exception excp) {
      throw new GcqsQuerySystemException(-2,excp.toString()); }
  }
}
