package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Runs one hierarchical query on a dbcenbdi connection and returns its result under this class's
 * name. Callers use init, then execute, then getResultSet or getResults, then closeStatements.
 */
public class CENBDI_BDI_OBTENER_CODFUN_MODIFICADOS implements IExecutorMethod {
  // Query System
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  
  // JDBC
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;
  

  /**
  * Initalizes the instance fields.
  */
  public void init(String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;               
  }  

  /**
   * Allows the caller to pass the connection.
   *
   * @param      conn     JDBC connection.
   */
  public void setConnection(Connection conn) {
    // A null connection is ignored and the instance keeps using the pool.
    if (conn != null) {
      // Any pooled connection held so far goes back to the pool before it is replaced. From then
      // on the caller owns the connection and closeConnections never releases it.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }
  
  /**
  * Gets the maximum number of records for each query in the query system request.
  *	When 0 is the returned value, this implies no limit.
  *
  * @returns                        Vector.
  */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // There is one entry because there is one query, and 0 means no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }    
  
  /**
  *	Gets a ResultSet from the query system invocation.
  *
  * @param strQueryName a ResultSet name
  * @returns         the java.sql.ResultSet corresponding to the strQueryName
  * @throws          NameNotFoundException
  *                     The ResultSet identified by strQueryName doesn't exists.
  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    
    // Result sets
    if (strQueryName.equals("CENBDI_BDI_OBTENER_CODFUN_MODIFICADOS")) {
      // This is only valid after a successful execute, because vResultSet is null until then. Each
      // pair holds the name at element 0 and the ResultSet at element 1.
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    else {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }
  
  
  /**
   * It allows to execute the same query system  that
   * has already been executed.
   *
   * @return  the true value
   * @throws  GcqsQuerySystemException
   *			    If an exception is produced during 
   *			      the execution, the exception is 
   *            transformed and re-thrown.
   */
  public boolean execute() throws GcqsQuerySystemException {
    // This reuses the arguments given to init and prepares the statement again on every call.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }  
  
  /**
   * It allows to execute the same query system  that
   * has already been executed.
   *
   * @param  nBrowseMode  the result set type
   * @return  the true value
   * @throws  GcqsQuerySystemException
   *			    If an exception is produced during 
   *			      the execution, the exception is 
   *            transformed and re-thrown.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();

      prepare(nBrowseMode);

      return executeQuerys();      
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  
  /**
   * It allows to execute other query system whose definition 
   *  has been changed.
   *
   * @param  strMethod  the new method
   * @param  vArgumentsParam  the new set of arguments
   * @return  boolean the true value
   * @throws  GcqsQuerySystemException
   *            If an exception is produced during 
   *			      the execution, the exception is 
   *            transformed and re-thrown.
   */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * It allows to execute other query system whose definition 
   *  has been changed.
   *
   * @param  strMethod  the new method
   * @param  vArgumentsParam  the new set of arguments
   * @param  nBrowseMode  the result set type
   * @return  boolean the true value
   * @throws  GcqsQuerySystemException
   *			    If an exception is produced during 
   *			    the execution, the exception is transformed and re-thrown.
   */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // This releases the previous statement and, when the connection is pooled, the connection
      // too, so prepare borrows a fresh one.
      closeStatements();     
      
      strMethodName = strMethod;
      vArguments = vArgumentsParam; 
      
      prepare(nBrowseMode);
  
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  
  /**
  *	Returns the ResultSet of the current query system invocation.
  *
  * @returns            Vector with the ResulSets
  */
  public Vector getResults() {
    return vResultSet;
  }  
  
  /**
   * Closes the statements.
   *
   * @throws SQLException
   *          The exception's message contains all the errors messages 
   *          and each error is separated with a newline char.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    
    try {
      if (ps != null) {
        ps.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + 
                  ", Error code=" + sqlex.getErrorCode() + 
                  ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // ps is dropped even when close fails, so a later prepare never reuses it.
    ps = null;

    // Close connections
    if (bError == true || closeConnections() == false) {
      throw new SQLException(strError);
    }
  }
  
  /**
  * Prepares the query.
  */
  private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block is required, because there is a single query.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L,
                                          "Arguments blocks and number queries do not match");
    }
  
    if (openConnections() == false) {
      throw new SQLException(strError);
    }      
  
    // In this Oracle hierarchy the walk starts at the row whose COD_FUNCIONAL equals the bound
    // code and follows children through COD_FUNCIONAL_PADRE. The WHERE prefix filter then applies
    // to the rows of that walk. Each REPLACE swaps the searched text for element 0. For example,
    // with arguments ("XY", "AB") a code "AB12" yields "XY12".
    ps=conndbcenbdi.prepareStatement("SELECT ID_SECUENCIAL_ELEMENTOS" + 
                                     ", NOM_FUNCIONAL" + 
                                     "   , COD_FUNCIONAL" + 
                                     ", REPLACE (COD_FUNCIONAL, ? , ? ) AS COD_ORIGINAL" + 
                                     "    , COD_FUNCIONAL_PADRE" + 
                                     ", REPLACE (COD_FUNCIONAL_PADRE, ? , ? ) AS COD_PADRE_ORIGINAL" + 
                                     "   FROM cenbde_elementos" + 
                                     "   WHERE COD_FUNCIONAL LIKE ? || '%' OR COD_FUNCIONAL_PADRE LIKE ? || '%'" + 
                                     "   START WITH COD_FUNCIONAL= ?" + 
                                     "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE", 
                                     nBrowseMode, 
                                     ResultSet.CONCUR_READ_ONLY);

    // 0 tells JDBC not to cap the number of rows.
    ps.setMaxRows(0);                            
  }
  
  /**
   * Opens the connection.
   *
   * @return            <B>true</B> if no error occurred.
   */
  private boolean openConnections() {
    boolean bOk = true;
    
    strError = new String();

    // Connections
    if (bSetConnection == false) {
      try {
        // A connection already held is reused across executions instead of borrowing another one.
        if (conndbcenbdi == null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_OBTENER_CODFUN_MODIFICADOS");
        }
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    
    return bOk;
  }
  
  /**
   * Closes the connection.
   *
   * @return            <B>true</B> if no error occurred.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    
    strError = new String();

    // Connections
    if (bSetConnection == false) {
      try {
        if (conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi", "CENBDI_BDI_OBTENER_CODFUN_MODIFICADOS", conndbcenbdi);
        }
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // This is cleared even when freeing fails, so the next open borrows a new connection.
      conndbcenbdi = null;
    }
    
    return bOk;
  }
  
  /**
   * Query sytem processing.
   *
   * @return            The <B>true</B> if everything has gone well.
   * @exception   GcqsQuerySystemException
   *                    Exception
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      // Get arguments of the query
      Vector vQueryArgument = (Vector) vArguments.get(0);   
      
      // Element 1 is the code searched for and fills every placeholder except 2 and 4. Element 0
      // is only the replacement text. Any other size fails with code 1, and an element that is not
      // a String fails with code -2.
      if (vQueryArgument.size() == 2) {
        // Variable assigments
         ps.setString (1, (String) vQueryArgument.get(1));
         ps.setString (2, (String) vQueryArgument.get(0));
         ps.setString (3, (String) vQueryArgument.get(1));
         ps.setString (4, (String) vQueryArgument.get(0));
         ps.setString (5, (String) vQueryArgument.get(1));
         ps.setString (6, (String) vQueryArgument.get(1));
         ps.setString (7, (String) vQueryArgument.get(1));
      }
      else {
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      }
  
      // Result sets
      Vector vResultSetQuery0 = new Vector(2);
      vResultSetQuery0.add(0, "CENBDI_BDI_OBTENER_CODFUN_MODIFICADOS");
      // The ResultSet stays open and tied to ps. Closing ps in closeStatements also closes it.
      vResultSetQuery0.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery0);
      
      // Results are replaced only once the query has run, so a failed call leaves the previous
      // ones readable.
      vResultSet = vResultSetAux;
    
      return true;
    }
    catch (SQLException  sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      // Cast errors from the argument vectors are reported with code -2. SQL errors use -1.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }  
}
