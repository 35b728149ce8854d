/*
 * Lists maintenance tasks with their task-type description, translated class and technical-group
 * descriptions and the functional code of their element, by running one fixed Oracle query under
 * the IExecutorMethod contract. A caller supplies the arguments through init or the three-argument
 * execute. execute then runs prepare, which checks the block count, takes a pooled dbcenman
 * connection unless setConnection supplied one, and builds ps0 with the user language spliced in.
 * executeQuerys binds thirteen values and stores the open ResultSet in vResultSet under the name
 * CENMAN_TASK_QUERY, where getResultSet and getResults find it. closeStatements closes ps0 and
 * hands a pool-owned connection back.
 */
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

public class CENMAN_EM_TaskQuery implements IExecutorMethod {
  
  private String        strError;
  private String        strMethodName;	
  private Vector        vArguments;
  /**
   * Holds one entry, itself a two-element Vector of the query name and its ResultSet; it stays
   * null until the first successful execute.
   */
  private Vector        vResultSet;
  /**
   * Set to true once setConnection supplies an external connection; from then on openConnections
   * and closeConnections leave conndbcenman alone, so the caller owns it and it is never given
   * back to the pool.
   */
  private boolean       bSetConnection;
  /**
   * Uppercased copy of the caller's language, written into the SQL in place of LAN_i18N; null
   * until init runs.
   */
  private String        strLanguageUser;

  // Statements
  private PreparedStatement ps0;

  private Pool refPool;          // Reference to the pool of connections
  private Connection conndbcenman;	// connection for dbcenman

  public CENMAN_EM_TaskQuery() {
    strError       = null;
    strMethodName  = null;
    vArguments     = null;
    vResultSet     = null;
    bSetConnection = false;
    strLanguageUser= null;
    
    ps0 = null;

    refPool        = Pool.getInstance();
    conndbcenman   = null;
  }  
          
  /**
   * Only the method name, language and argument Vector are kept; strLanguage must not be null
   * because it is uppercased here, e.g. "es" becomes "ES".
   */
  public void init(String strMethod,Vector vArgumentValues,
                   long lUserId,String strUserName,
                   long lProfileId,String strLanguage,
                   String strCountry) {
  
    strMethodName = strMethod;
    strLanguageUser= strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }
  
  public void setConnection(Connection conn) {
    // closeConnections runs while bSetConnection is still false on the first call, so a connection
    // taken earlier from the pool is freed before the external one replaces it; a null conn
    // changes nothing.
    if(conn != null) {
      // Should close connections, if opened and instead set the connection
      closeConnections();
      // Set this connection is important for queries execution.
      conndbcenman = conn;
      bSetConnection = true;
    }
  }
  
  /**
   * Always a single Integer 0; prepare likewise calls setMaxRows(0), which JDBC reads as no row
   * limit.
   */
  public Vector getMaxNumberOfRecords() {
  	
    Vector vMaxNumberOfRecords = new Vector(1);  	
    vMaxNumberOfRecords.add(0,new Integer(0));  	
    return vMaxNumberOfRecords;
  }

  /**
   * The ResultSet comes from slot 1 of the first entry in vResultSet, so execute must have
   * succeeded first; any name other than CENMAN_TASK_QUERY throws with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
         
    if(strQueryName.equals("CENMAN_TASK_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else {
      throw new NameNotFoundException(13L,strQueryName);
    }
  }
  
  public boolean execute() throws GcqsQuerySystemException {
    
    return (execute(ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * Reuses the arguments from init or the previous call; SQLExceptions, including a failed pool
   * checkout reported by prepare, are rewrapped with code -1, while GcqsQuerySystemException
   * passes through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {	
   
    try {
      
      prepare(nBrowseMode);
      return (executeQuerys());      
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) { 
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }    
  }  

  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
    
    return (execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
  }
  
  /**
   * closeStatements runs before the new arguments are stored, closing the previous ps0 and, under
   * JDBC, the ResultSet it produced, and freeing a pool-owned connection that prepare then takes
   * again; if it throws, the old arguments stay.
   */
  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {   
  
    try {
      
      closeStatements();      
      strMethodName = strMethod;      
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return (executeQuerys());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }	
    catch(SQLException ex) { 	  
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }
  
  public Vector getResults() { return vResultSet; }	
   	
  public void closeStatements() throws java.sql.SQLException {
  
    strError = new String();
    boolean bError = false;

    // A close failure is recorded in strError instead of thrown, so ps0 is still nulled below.
    try {
      if(ps0 != null) ps0.close();
    }
    catch(java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;   
   
    // The || short-circuits, so closeConnections runs only after ps0 closed without error; because
    // closeConnections resets strError, a message thrown after a pool failure holds only that
    // failure.
    if(bError || !closeConnections()) throw new SQLException(strError);    
  }

  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
  
    // check if the number of arguments and queries match
    if(vArguments.size() != 1) {
      // Fails before any connection is taken, so a malformed call does not touch the pool.
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    }
  
    // openConnections reports pool failures through strError, turned here into an SQLException
    // that execute wraps with code -1.
    if(!openConnections()) throw new SQLException(strError);

    // Statements preparations	
      //Identifier: 0
      //Based on table/s: CENMAN_EM_TAREAS,CENMAN_EM_TIPO_TAREAS,CENBDT_V_EM_CLASE_TAREAS,CENBDE_V_ELEMENTOS,CENBDT_V_GRUPO_TECNICO
    String sQueryToken0   = "" +
    "SELECT   " + '\t' + " CENMAN_EM_TAREAS.ID_TAREA,        " + 
    "CENMAN_EM_TAREAS.COD_TAREA,        " + 
    "CENMAN_EM_TAREAS.DES_TAREA,        " + 
    "CENMAN_EM_TIPO_TAREAS.DES_TIPO_TAREA,      " + 
    "CENMAN_EM_TAREAS.OPTIMIST_LOCK,     " + 
    "CENBDT_TRASLATE_VIEWID('M03', 'DES', CENMAN_EM_TAREAS.COD_CLASE_TAREA , 'LAN_i18N') AS DES_CLASE_TAREA,    " + 
    "CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_EM_TAREAS.COD_GRUPO_TEC, 'LAN_i18N') AS DES_GRUPO_TEC,    " + 
    "CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS,   " + '\t' + " CENBDE_V_ELEMENTOS.COD_FUNCIONAL    " + 
    "FROM   " + '\t' + " CENMAN_EM_TAREAS,         " + 
    "CENMAN_EM_TIPO_TAREAS,     " + 
    "CENBDT_V_EM_CLASE_TAREAS,    " + '\t' + " CENBDE_V_ELEMENTOS,    " + 
    "CENBDT_V_GRUPO_TECNICO    " + 
    "WHERE   " + '\t' + " ( CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND   " + '\t' + " ( CENMAN_EM_TAREAS.ID_TIPO_TAREA = CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA ) AND     " + 
    "( CENBDT_V_EM_CLASE_TAREAS.CODIGO (+)= CENMAN_EM_TAREAS.COD_CLASE_TAREA ) AND     " + 
    "( CENBDT_V_GRUPO_TECNICO.CODIGO (+)= CENMAN_EM_TAREAS.COD_GRUPO_TEC ) AND     " + 
    "( CENMAN_EM_TAREAS.ID_TIPO_TAREA = ? OR 0= ? ) AND       " + 
    "( CENMAN_EM_TAREAS.COD_CLASE_TAREA = ? OR 0= ? ) AND       " + 
    "( CENMAN_EM_TAREAS.COD_GRUPO_TEC = ? OR 0= ? ) AND        " + 
    "( UPPER ( CENMAN_EM_TAREAS.DES_TAREA ) LIKE UPPER ( ? ) OR 0= ? ) AND       " + 
    "( UPPER ( CENMAN_EM_TAREAS.COD_TAREA ) LIKE UPPER ( ? ) OR 0= ? ) AND       " + 
    "( CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS IN (   \t\t \t SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS    \t\t\t WHERE ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? OR 0 = ? )    \t\t\t \tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL) )   " + "ORDER BY CENMAN_EM_TAREAS.COD_TAREA";
    // the language goes inside an SQL literal, so its quotes are doubled
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N" ,strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));   
    // Each filter pairs a value with a flag in "OR 0 = ?": a flag of 0 makes the test true and
    // switches that filter off. The CONNECT BY subquery starts at parameter 13 and follows PRIOR
    // COD_FUNCIONAL_PADRE = COD_FUNCIONAL, climbing from that element to each parent in turn
    // before the functional-code LIKE applies. The (+) outer joins keep tasks without a class or
    // group. nBrowseMode becomes the result-set type.
    ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
 
  } // End prepare
  
  //Auxiliar method to replace the language ocurrences for each sentence
  public static String replaceLanguage ( String aInput, String aOldPattern, String aNewPattern) {
      
      // An empty pattern would match at every index without moving startIdx, so the input is
      // returned unchanged instead of looping forever.
      if ( aOldPattern.equals("") ) {		
          return aInput;
      }
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // Matches are taken left to right without overlap and inserted text is never rescanned;
        // e.g. "'LAN_i18N' x 'LAN_i18N'" with ES becomes "'ES' x 'ES'". A null aNewPattern is
        // appended by StringBuffer as the text null.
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
   * Asks the pool only when no external connection was set and none is held yet; any exception
   * becomes a false return with its message in strError.
   */
  private boolean openConnections() {
    
    boolean bOk=true;
    
    strError = new String();
    
    if(!bSetConnection) {
      try {  
        if(conndbcenman == null) {
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_TaskQuery");
        }
      }
      catch(Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    
    return bOk;
  }

  /**
   * Frees only a pool-owned connection and nulls the field even when freeConnection throws, so the
   * next openConnections asks the pool again.
   */
  private boolean closeConnections() {
    
    boolean bOk=true;
    
    strError = new String();
    
    if(!bSetConnection) {
      try {  
        if(conndbcenman != null) {
          refPool.freeConnection("dbcenman","CENMAN_EM_TaskQuery",conndbcenman);
        }
      }
      catch(Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {    
  
    try {
          
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;
 
      Vector vResultSetQuery;

      vQueryArgument = (Vector)vArguments.get(0);
      // The single block must hold exactly 13 Strings, one per placeholder in the same order.
      if(vQueryArgument.size() != 13) {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }

        //Identifier: 0
        //Based on table/s: CENMAN_EM_TAREAS,CENMAN_EM_TIPO_TAREAS,CENBDT_V_EM_CLASE_TAREAS,CENBDE_V_ELEMENTOS,CENBDT_V_GRUPO_TECNICO
      ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
      // Numbers pass through Double, so "7" and "7.9" both bind 7; a non-numeric, null or
      // non-String element lands in the last catch with code -2. Even indexes up to 10 hold values
      // and odd indexes hold flags, e.g. elements "3","1" filter on task type 3 while "3","0"
      // ignore it.
      ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
      ps0.setString(3,(String)vQueryArgument.get(2));
      ps0.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());
      ps0.setString(5,(String)vQueryArgument.get(4));
      ps0.setLong(6,new Double((String)vQueryArgument.get(5)).longValue());
      ps0.setString(7,(String)vQueryArgument.get(6));
      ps0.setLong(8,new Double((String)vQueryArgument.get(7)).longValue());
      ps0.setString(9,(String)vQueryArgument.get(8));
      ps0.setLong(10,new Double((String)vQueryArgument.get(9)).longValue());
      ps0.setString(11,(String)vQueryArgument.get(10));
      ps0.setLong(12,new Double((String)vQueryArgument.get(11)).longValue());
      // Element 12 is where the CONNECT BY walk starts; it has no flag, so it always restricts the
      // result.
      ps0.setLong(13,new Double((String)vQueryArgument.get(12)).longValue());
      vResultSetQuery = new Vector(2);
      
      vResultSetQuery.add(0,"CENMAN_TASK_QUERY");
      // The open ResultSet itself is stored, so it must be read before ps0 is closed.
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // vResultSet is replaced only after executeQuery succeeds, so a failed run keeps the
      // previous Vector.
      vResultSet = vResultSetAux;

      return true;      
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(Exception ex) {
      // Covers failures outside JDBC in the binding code, such as NumberFormatException or
      // ClassCastException.
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }    
}
