package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed query that lists tools with their work-order usage. The caller passes one
 * argument block through init or execute(String, Vector), runs execute, and then reads the open
 * ResultSet through getResultSet or getResults. Failures are raised as GcqsQuerySystemException
 * with these codes: 6 for a wrong number of blocks, 1 for a wrong number of arguments, -1 for SQL
 * errors and -2 for other errors. A query name that is not known raises NameNotFoundException with
 * code 13.
 */
public class CENMAN_EM_TOOLS implements IExecutorMethod {
    
  private String strError = null;
  
 /**
  * containts the name of the method
  */
  private String strMethodName = null;
  
 /**
  * containts a Vector with all the set of arguments blocks
  */
  private Vector vArguments = null;

  /**
   * contains the results: one Vector per query, holding the query name
   * and its ResultSet
   */
  private Vector vResultSet = null;
            
 /**
  * It is to know if it is set the connection
  */
  private boolean bSetConnection = false;
    
 /**
  * containts the PreparedStatement of the query
  */
  private PreparedStatement ps = null;
  
 /**
  * The instance of the broker and query system connection pool 
  */
  private Pool refPool = Pool.getInstance();
  
 /**
  * The broker and query system connections 
  */
  private Connection conndbcenman = null;

 /**
  * Executes a method to initialize its call
  *
  * @param      String           strMethod              the name of the method
  * @param      Vector           vArgumentValues        arguments blocks
  * @param      long             lUserId                user login id
  * @param      String           strUserName            user login name
  * @param      long             lProfileId             user profile id
  * @param      String           strLanguage            user language
  * @param      String           strCountry             user country
  * @return     void
  */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, 
                   String strUserName, long lProfileId, 
                   String strLanguage, String strCountry) {
                     
     strMethodName = strMethod;
     vArguments = vArgumentValues;
  }
  
 /**
  * Set the connection
  *
  * @param      conn           connection to set
  * @return     void
  */
  public void setConnection(Connection conn) {
     // A null connection is ignored. Otherwise any pooled connection already held is returned
     // first. From then on the given connection belongs to the caller, and openConnections and
     // closeConnections leave it alone.
     if(conn != null) {
        // Close connections
        closeConnections();
        
        // Set connection
        conndbcenman = conn;
        bSetConnection = true;
     }
  }

 /**
  * The method returns the maximum number of records or the number of records per page or both
  *
  * @return     Vector            an Integer Object (the maximum number of records)
  */
  public Vector getMaxNumberOfRecords(){
      // Always holds a single Integer 0. Likewise, prepare sets no row cap.
      Vector vMaxNumberOfRecords = new Vector(1);
    
      //Indicate it is 0
      vMaxNumberOfRecords.add(0, new Integer(0));
      
      return vMaxNumberOfRecords;    
  }

 /**
  * It returns a ResultSet for a query name
  *
  * @param      String           strQueryName           query name
  * @return     ResultSet        ResultSet for the query name
  * @exception  NameNotFoundException name not found
  */
  public ResultSet getResultSet(String strQueryName) 
                                throws NameNotFoundException {

      // Query names (constant)
      if (strQueryName.equals("CENMAN_EM_TOOLS_QUERY")) return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      else throw new NameNotFoundException(13, strQueryName);
  }
    
 /**
  * Executes a method for the last arguments received
  *
  * @return     boolean           true = method execute OK
  * @exception  GcqsQuerySystemException Exceptions
  */
  public boolean execute() throws GcqsQuerySystemException {
     // Result sets - forward only
     return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

 /**
  * Executes a method for the last arguments received
  *
  * @param     nBrowseMode         Type of result set
  * @return     boolean           true = method execute OK
  * @exception  GcqsQuerySystemException Exceptions
  */
  public boolean execute(int nBrowseMode) 
                         throws GcqsQuerySystemException {
     // The arguments used here are the ones stored by init. prepare must run first because
     // executeQuerys binds its values onto the statement that prepare creates.
     try {  
        // Prepare
        prepare(nBrowseMode);        
        
        // Execute
        return executeQuerys();
     }
     catch (GcqsQuerySystemException ex) {
        // Rethrown unchanged so its code survives; only SQLException is wrapped, as -1.
        throw ex; 
     }
     catch (SQLException ex) {
        // [-1 System Error]
        throw new GcqsQuerySystemException(-1, ex.toString());
     }        
  }
  
 /**
  * This method is coded as a way to call the execute(String, Vector, int) method.
  * 
  *
  * @param      String           strMethod              the name of the method
  * @param      Vector           vArgumentsParam        arguments blocks
  * @return     boolean           true = method execute OK
  * @exception  GcqsQuerySystemException Exceptions
  */
  public boolean execute(String strMethod, Vector vArgumentsParam) 
                         throws GcqsQuerySystemException {
     // Result sets - forward only
     return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  
 /**
  * Execute
  *
  * @param      String           strMethod              the name of the method
  * @param      Vector           vArgumentsParam        arguments blocks
  * @param     nBrowseMode         Type of result set
  * @return     boolean           true = method execute OK
  * @exception  GcqsQuerySystemException Exceptions
  */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
                         throws GcqsQuerySystemException {
     // closeStatements releases the previous statement, and with it the ResultSet from the last
     // run. It also returns a pooled connection, so prepare borrows one again.
     try {
        // Close
        closeStatements();
       
        // Method parameter
        strMethodName = strMethod;

        // Arguments parameter
        vArguments = vArgumentsParam;

        // Prepare
        prepare(nBrowseMode);
        
        // Execute
        return executeQuerys();
     }
     catch (GcqsQuerySystemException ex) {
        throw ex; 
     }
     catch (SQLException ex) {
        // [-1 System Error]
        throw new GcqsQuerySystemException(-1, ex.toString());
     }
  }

 /**
  * It returns a Vector with one Vector per query, holding the query name
  * and its ResultSet
  * 
  *
  * @return     Vector            Vector with the query results
  */
  public Vector getResults() {
     // Holds one entry of the form [query name, ResultSet]. The ResultSet stays readable only
     // until closeStatements or the next execute(String, Vector, int).
     return vResultSet;
  }

 /**
  * Close statements and connections
  *
  * @return     void
  * @exception  SQLException Exceptions
  */  
  public void closeStatements() throws SQLException {
     strError = new String();
     boolean bError = false;
     
     try {    
        // Close prepared statements
        if (ps != null) ps.close();
     }
     catch (SQLException sqlex) {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
     }
     // Cleared even when close fails, so a later prepare never reuses a statement left in an
     // unknown state.
     ps = null;
     
     // Error
     if (bError || !closeConnections()) {
        // Error trace
        throw new SQLException(strError);
     }
  } 
  
 /**
  * Prepare
  *
  * @param      nBrowseMode        Type of result set
  * @return     void               
  * @exception  GcqsQuerySystemException Exceptions
  * @exception  SQLException     Exceptions
  */  
  private void prepare(int nBrowseMode) 
                       throws SQLException, GcqsQuerySystemException {
     // Args
     if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
     
     // Open connections
     if (!openConnections()) {
         // Error trace
         throw new SQLException(strError);
     }
          
   
// -----------------------------------------------------------------------------------------------------     
     ps=conndbcenman.prepareStatement("SELECT   	CENMAN_EM_HERRAMIENTAS.ID_HERRAMIENTA,   	CENMAN_EM_HERRAMIENTAS.optimist_lock, 	 	    	CENMAN_EM_HERRAMIENTAS.COD_HERRAMIENTA,   	CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA,   	(select ot.num_ot from cenman_em_orden_trabajo ot where ot.id_ot = CENMAN_EM_OT_HERRAMIENTAS.ID_OT) as num_ot,   	CENMAN_EM_OT_HERRAMIENTAS.NUM_UNIDADES,   	CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS,   	CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS,   	CENMAN_EM_HERRAMIENTAS.ID_SECUENCIAL_ELEMENTOS,   	(select el.COD_FUNCIONAL from CENBDE_V_ELEMENTOS el   			where el.id_secuencial_elementos = CENMAN_EM_HERRAMIENTAS.ID_SECUENCIAL_ELEMENTOS) as COD_FUNCIONAL,   	CENMAN_EM_HERRAMIENTAS.UNIDADES   FROM   	CENMAN_EM_HERRAMIENTAS,   	CENMAN_EM_OT_HERRAMIENTAS   WHERE   	(CENMAN_EM_HERRAMIENTAS.ID_HERRAMIENTA = CENMAN_EM_OT_HERRAMIENTAS.ID_HERRAM (+)) AND   	(CENMAN_EM_HERRAMIENTAS.COD_HERRAMIENTA LIKE ? OR 0 = ? ) AND   	(CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA LIKE ? OR 0 = ? ) AND   	(CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS >= ? OR 0 = ? ) AND   	(CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS <= ? OR 0 = ? )   ORDER BY CENMAN_EM_HERRAMIENTAS.COD_HERRAMIENTA, CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
     // In the statement above, (+) makes an outer join, so tools with no work-order rows still
     // appear with null work-order columns. When a date filter is on, those rows drop out, because
     // a null date fails both comparisons. Zero here means the driver applies no row limit.
     ps.setMaxRows(0);
// -----------------------------------------------------------------------------------------------------  
           
  }
  
 /**
  * Open connections
  *
  * @return     boolean  true = open connections OK
  */  
  private boolean openConnections() {
      boolean bOk = true;
      
      // Init error strings
      strError = new String();
      
      // If it is not set the connection
      if (!bSetConnection) {
          // Open connections
          try {
              // A connection is borrowed only when the caller set none and none is held yet. The
              // class name is passed to the pool together with "dbcenman".
              if (conndbcenman == null) conndbcenman = (Connection) refPool.getConnection("dbcenman", "CENMAN_EM_TOOLS");
          }
          catch(Exception excp) {
              // Kept in strError so prepare can raise it as an SQLException.
              strError = strError + "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
          }
      }
      
      return bOk;
  }

 /**
  * Closes connections
  *
  * @return     boolean  true = closes connections OK
  */  
  private boolean closeConnections() {
      boolean bOk = true;
      
      // Init error strings
      strError = new String();
      
      // If it is not set the connection
      if (!bSetConnection) {
          // Close connections
          try {
              // Only a pooled connection is given back. One passed to setConnection stays open for
              // its owner.
              if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_TOOLS", conndbcenman);
          }
          catch(Exception excp) {
              strError = strError + "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
          }
          // Cleared even if returning it fails, so the next openConnections borrows a fresh one.
          conndbcenman = null;
      }
      
      return bOk;
  }

 /**
  * Executes the query
  *
  * @return     boolean                OK
  * @exception  GcqsQuerySystemException Exceptions
  */  
  private boolean executeQuerys() throws GcqsQuerySystemException {
     try {
        Vector vResultSetAux = new Vector(1);
        Vector vResultSetQuery = null;
        Vector vQueryArgument = null;

        // ---------------------------- CENMAN_EM_TOOLS_QUERY
           // args
           vQueryArgument = (Vector) vArguments.get(0);
           // The block must hold exactly 8 Strings, in parameter order: tool code pattern and its
           // flag, description pattern and its flag, start date and its flag, end date and its
           // flag. Any other size fails with code 1.
           if (vQueryArgument.size() != 8) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
           ps.setString(1, (String) vQueryArgument.get(0));
  		// Each flag feeds the "OR 0 = ?" half of its filter: 0 switches the filter off, and any
  		// other value turns it on. Parsing through Double truncates, so "1.0" gives 1 but "0.9"
  		// gives 0 and switches the filter off. A non-numeric string fails with code -2.
  		ps.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
  		ps.setString(3, (String) vQueryArgument.get(2));
  		ps.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
  		// Both dates are converted whatever their flags say, so every date slot must hold a value
  		// DateConverse can convert. A failure there surfaces as code -2.
  		ps.setDate(5, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(4)).getTime()));
  		ps.setLong(6, (new Double((String) vQueryArgument.get(5))).longValue());
  		ps.setDate(7, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(6)).getTime()));
  		ps.setLong(8, (new Double((String) vQueryArgument.get(7))).longValue());

           // Query results
           vResultSetQuery = new Vector(2);
           // This is the only name getResultSet accepts.
           vResultSetQuery.add(0, "CENMAN_EM_TOOLS_QUERY");
           // Execute
           vResultSetQuery.add(1, ps.executeQuery());
           // Add
           vResultSetAux.add(0, vResultSetQuery);
        // ---------------------------- CENMAN_EM_TOOLS_QUERY
        
        // Results
        vResultSet = vResultSetAux;

        return true;
     }
     catch (SQLException sqlex) {
        // [-1 System Error]
        throw new GcqsQuerySystemException(-1, sqlex.toString());
     }
     catch (GcqsQuerySystemException ex) {
        // Rethrown unchanged so code 1 is not rewrapped as -2 by the catch-all below.
        throw ex; 
     }
     catch (Exception ex) {
        // [-2 Application Error]
        throw new GcqsQuerySystemException(-2, ex.toString());
     }     
  }
}
