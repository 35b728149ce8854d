/*
 * Runs three read-only lookups for one request id against the dbcenman pool: the request's detail
 * row, its linked maintenance actions and work orders (marked 'AM' and 'OT' in TIPO_ELEMENTO), and
 * the ids of work orders whose ID_PEDIDO matches. Callers pass a Vector of three argument blocks,
 * one per query in that order, and then call execute. prepare opens or reuses a connection and
 * builds the statements; executeQuerys binds the numeric arguments and stores each ResultSet under
 * a query name. getResultSet and getResults read that stored list, so they give results only after
 * a successful execute. closeStatements ends the cycle and returns a connection taken from the
 * pool, while a connection given through setConnection stays with its caller.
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

/**
 * State lives in fields shared by prepare, executeQuerys and the close methods, so calls on one
 * instance must follow the order init or execute, read results, then closeStatements.
 */
public class CENMAN_EM_DetailedRequest_Query implements IExecutorMethod {
  /**
   * Scratch error text. openConnections, closeConnections and closeStatements each reset it to
   * empty before appending, so it holds only the messages from the latest of these steps.
   */
  private String strError = null;
  private String methodName = null;
  private Vector arguments = null;
  private Vector resultSets = null;
  /**
   * Becomes true once setConnection receives a non-null connection. From then on openConnections
   * and closeConnections leave the connection alone, and nothing in this class sets the flag back
   * to false.
   */
  private boolean connectionSet = false;
  private PreparedStatement detailRequestStatement = null;
  private PreparedStatement elementsStatement = null;
  private PreparedStatement otStatement = null;
  /**
   * Supplies the connection when none was given; getConnection and freeConnection are called with
   * the same two string keys.
   */
  private Pool pool = Pool.getInstance();
  private Connection connection = null;
  
  
  /**
   * Only the method name and the argument blocks are stored; the user, profile and locale values
   * are not kept.
   */
  public void init(String strMethod, 
                   Vector argumentValues,
                   long   lUserId, 
                   String strUserName,
                   long   lProfileId,
                   String strLanguage,
                   String strCountry) {   
    this.methodName = strMethod;
    this.arguments  = argumentValues;
  }
  
  
  public void setConnection(Connection conn) {
    if(null != conn) {
      // Runs before the swap so that a connection taken from the pool is returned first; if
      // connectionSet is already true, this call does nothing.
      this.closeConnections(); 
      this.connection = conn;
      this.connectionSet = true;
    } 
  }
  
  
  public Vector getMaxNumberOfRecords() {
    // Holds one zero per query, in the same order as the result list, matching the setMaxRows(0)
    // calls in prepare, which in JDBC mean no row limit.
    Vector maxNumberOfRecords = new Vector(3);
    maxNumberOfRecords.add(0,new Integer(0));
    maxNumberOfRecords.add(1,new Integer(0));
    maxNumberOfRecords.add(2,new Integer(0));
    
    return maxNumberOfRecords;
  }
  
  
  public ResultSet getResultSet(String queryName) throws NameNotFoundException {
    // Names map to fixed slots 0, 1 and 2 of the list built in executeQuerys, and each slot is a
    // [name, ResultSet] pair. Before a successful execute, resultSets is null and a lookup by a
    // known name fails with a NullPointerException.
    if(queryName.equals("CENMAN_EM_DET_REQUEST_QUERY"))
      return (ResultSet)((Vector)resultSets.get(0)).get(1);
    else if(queryName.equals("CENMAN_PED_GET_ELEMENTS_QUERY"))
      return (ResultSet)((Vector)resultSets.get(1)).get(1);
  else if(queryName.equals("CENMAN_EM_DET_REQUEST_CONSULT_OT_QUERY"))
      return (ResultSet)((Vector)resultSets.get(2)).get(1);
        
    // Any other name, including a variant that differs only in case, raises code 13.
    throw new NameNotFoundException(13,queryName);
  }
  
  public boolean execute() throws GcqsQuerySystemException {
    // Defaults to a forward-only cursor.
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }
    
    
  public boolean execute(int browseMode) throws GcqsQuerySystemException {
    try {
      // Uses the method name and argument blocks stored by init.
      this.prepare(browseMode);
        
      return this.executeQuerys();
      
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      // SQL failures from prepare are wrapped with code -1, while a GcqsQuerySystemException
      // passes through unchanged.
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }
  
  
  public boolean execute(String strMethod,
                         Vector arguments) throws GcqsQuerySystemException{    
    return this.execute(strMethod,arguments,ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(String strMethod,
                         Vector arguments,
                         int browseMode) throws GcqsQuerySystemException{    
    try {
      // Releases the statements from the previous cycle first and, through closeStatements, any
      // connection taken from the pool; prepare then obtains a new one.
      this.closeStatements();
        
      this.methodName = strMethod;    
      this.arguments  = arguments;
      this.prepare(browseMode);
      
      return this.executeQuerys();
      
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }
  
  
  public Vector getResults() {
    return resultSets;
  }
 
  
  /**
   * Each statement is closed in its own try block so one failure does not stop the others, and
   * each field is set to null whether or not its close succeeded.
   */
  public void closeStatements() throws SQLException {  
    boolean hasError;
      
    strError = new String();
    hasError = false;

    try {
      if(null != detailRequestStatement)
        detailRequestStatement.close();
    } catch(SQLException sqlex1) {
      strError += "Msg="+sqlex1.getMessage()+", "+
                "Error code="+sqlex1.getErrorCode()+", "+
                "State="+sqlex1.getSQLState()+"\r\n";
                
      hasError = true;
    }
    detailRequestStatement = null;  
    
    try {
      if(null != elementsStatement)
        elementsStatement.close();
    } catch(SQLException sqlex1) {
      strError += "Msg="+sqlex1.getMessage()+", "+
                "Error code="+sqlex1.getErrorCode()+", "+
                "State="+sqlex1.getSQLState()+"\r\n";
                
      hasError = true;
    }
    elementsStatement = null;
    
    try {
      if(null != otStatement)
        otStatement.close();
    } catch(SQLException sqlex1) {
      strError += "Msg="+sqlex1.getMessage()+", "+
                "Error code="+sqlex1.getErrorCode()+", "+
                "State="+sqlex1.getSQLState()+"\r\n";
                  
      hasError = true;
    }
    otStatement = null;
    
    
    // Because || short-circuits, closeConnections runs only when all three closes succeeded.
    // Otherwise the pooled connection stays held and the exception carries the collected close
    // messages; if only the release fails, the message comes from closeConnections.
    if((true == hasError) ||
       (false == this.closeConnections())) 
      throw new SQLException(strError);
  }
  
  
  private void prepare(int browseMode) throws SQLException,GcqsQuerySystemException {
    // Exactly three blocks are required, one per query in the order detail, elements, work orders;
    // a mismatch raises code 6 before any connection is taken.
    if(arguments.size() != 3)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
       
  	// With a connection given through setConnection this always succeeds; otherwise a pool failure
  	// leaves its message in strError.
  	if(false == this.openConnections())
  	  throw new SQLException(strError);
  	  
 	
    // The (+) markers are Oracle outer joins, so a request still returns its row when it has no
    // matching contractor, element or budget type. The single placeholder is the request id.
    detailRequestStatement = connection.prepareStatement("SELECT DISTINCT   CENMAN_PEDIDO.ID_PEDIDO ,   CENMAN_PEDIDO.COD_PEDIDO ,   CENMAN_PEDIDO.COD_CONTRATISTA ,   CENBDT_CONTRATA_EMPRESA.EMP_DES_CONTRATA AS DES_CONTRATISTA ,   CENMAN_PEDIDO.CONTRATO ,   CENMAN_PEDIDO.DES_PEDIDO ,   CENMAN_PEDIDO.TIPO_GASTO_INV ,   CENBDT_TRASLATE_VIEWID('M1H', 'DES',CENMAN_PEDIDO.TIPO_GASTO_INV, 'LAN_i18N') AS TIPO_DESC,   CENMAN_PEDIDO.COD_SERV_EJEC ,    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_PEDIDO.ID_NODO_GESTION ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC ) AS DESCRIPCION ,   CENMAN_PEDIDO.COD_ESTADO ,   CENMAN_PEDIDO.EXPEDIENTE ,   CENMAN_PEDIDO.COD_PROVEEDOR ,   CENMAN_PEDIDO.CUENTA ,   CENMAN_PEDIDO.ID_REVISION ,   CENMAN_PEDIDO.OPTIMIST_LOCK ,   CENMAN_PEDIDO.ID_NODO_GESTION AS COD_ELEM_BDI ,   CENMAN_PEDIDO.FLG_NUEVO ,   CENMAN_PEDIDO.ID_NODO_GESTION ,   CENBDE_V_ELEMENTOS.COD_FUNCIONAL,   CENBDT_CONTRATA_EMPRESA.EMP_DES_CONTRATA   FROM   CENMAN_PEDIDO ,   CENBDT_CONTRATA_EMPRESA ,   CENBDE_V_ELEMENTOS   ,CENBDT_V_RP_TIPO_PRESUPUESTO   WHERE    ( CENMAN_PEDIDO.TIPO_GASTO_INV = CENBDT_V_RP_TIPO_PRESUPUESTO.CODIGO ( + ) ) AND    ( CENMAN_PEDIDO.ID_NODO_GESTION = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND    ( CENMAN_PEDIDO.COD_CONTRATISTA = CENBDT_CONTRATA_EMPRESA.COD_CONTRATA ( + ) ) AND    ( CENMAN_PEDIDO.ID_PEDIDO = ? )",
                                                                           browseMode,
                                                                           ResultSet.CONCUR_READ_ONLY);
        
    // Zero is the JDBC value for no row limit.
    detailRequestStatement.setMaxRows(0);
      
    // Each half of the UNION has its own placeholder, so argument block 1 must carry two values,
    // bound to the maintenance-action half and then the work-order half. UNION also drops rows
    // that are duplicated across the two halves.
    elementsStatement = connection.prepareStatement("SELECT   \t -1 AS ID_PADRE_REV ,   \t CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO AS ID ,   \t CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO AS CODIGO ,   \t CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO AS DESCRIPCION ,   \t CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   \t CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC AS COD_SERV_EJEC ,   \t CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO AS ID_PEDIDO ,   \t 'AM' AS TIPO_ELEMENTO   FROM   \t CENMAN_PED_ELEMENTOS , CENMAN_EM_ACCION_MANTENIMIENTO   WHERE   \t CENMAN_PED_ELEMENTOS.ID_PEDIDO = ? AND   \t CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_PED_ELEMENTOS.ID_ACCION_MTO   UNION   SELECT   \t CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV AS ID_PADRE_REV ,   \t CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID ,   \t TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS CODIGO ,   \t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DESCRIPCION ,   \t CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   \t CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC AS COD_SERV_EJEC ,   \t CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO AS ID_PEDIDO ,   \t 'OT' AS TIPO_ELEMENTO   FROM   \t CENMAN_PED_ELEMENTOS , CENMAN_EM_ORDEN_TRABAJO   WHERE   \t CENMAN_PED_ELEMENTOS.ID_PEDIDO = ? AND   \t CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_PED_ELEMENTOS.ID_OT",
                                                                  browseMode,
                                                                  ResultSet.CONCUR_READ_ONLY);

    elementsStatement.setMaxRows(0);
      
    // Has one placeholder, bound from argument block 2.
    otStatement = connection.prepareStatement("SELECT   CENMAN_EM_ORDEN_TRABAJO.ID_OT   FROM   CENMAN_EM_ORDEN_TRABAJO   WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ?",
                                              browseMode,
                                              ResultSet.CONCUR_READ_ONLY);

    otStatement.setMaxRows(0);
  }


  private boolean openConnections() {
    boolean ok = true;
    
   	strError = new String();
   	
   	// A connection given through setConnection is used as is. Otherwise an existing pooled
   	// connection is reused, and only a null one triggers a new getConnection.
   	if(false == connectionSet) {
      try {
        if(null == connection) 
           connection = pool.getConnection("dbcenman","CENMAN_EM_DetailedRequest_Query");
      } catch(Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        ok = false;
      }
   	}
   	  	  
    return ok;
  }
  
  
  private boolean closeConnections() {    
    boolean ok = true;
    
   	strError = new String();
   		
  	// Only a pooled connection is returned. The field is set to null even when freeConnection
  	// throws, so the next openConnections asks the pool again.
  	if(false == connectionSet) {
      try {
        if(null != connection)
          pool.freeConnection("dbcenman","CENMAN_EM_DetailedRequest_Query",connection);
      } catch(Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        ok = false;
      }     
      connection = null;
     }
     
    return ok;
  }
  
  
  private boolean executeQuerys() throws GcqsQuerySystemException{	  	  
    Vector queryArgument;  	  
    // Built in a local variable and assigned to resultSets only after all three queries run, so a
    // failure leaves the previous results in place.
    Vector resultSetsAux = new Vector(3);
    Vector detailRequestResult;
    Vector elementsResult;
    Vector otResult;	
        
    try { 
      queryArgument = (Vector)arguments.get(0);
      // Code 1 means a block has the wrong number of values for its query's placeholders.
      if(queryArgument.size() != 1)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments"); 
        
      // The value is parsed as a Double and truncated, so "42", "42.0" and "4.2E1" all bind 42,
      // and "42.9" also binds 42. A non-numeric string, a null or a non-String element ends in
      // code -2.
      detailRequestStatement.setLong(1,new Double((String)queryArgument.get(0)).longValue());
              
      detailRequestResult = new Vector(2);
      detailRequestResult.add(0,"CENMAN_EM_DET_REQUEST_QUERY");
      // The ResultSet stays open and tied to its statement; closing the statement in
      // closeStatements also closes it under JDBC rules.
      detailRequestResult.add(1,detailRequestStatement.executeQuery());
      resultSetsAux.add(0,detailRequestResult);

      queryArgument = (Vector)arguments.get(1);
      if(queryArgument.size() != 2)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments"); 
        
      // Positions 1 and 2 follow the placeholder order in the UNION text.
      elementsStatement.setLong(1,new Double((String)queryArgument.get(0)).longValue());
      elementsStatement.setLong(2,new Double((String)queryArgument.get(1)).longValue());
      
      elementsResult = new Vector(2);
      elementsResult.add(0,"CENMAN_PED_GET_ELEMENTS_QUERY");
      elementsResult.add(1,elementsStatement.executeQuery());
      resultSetsAux.add(1,elementsResult);
      
      queryArgument = (Vector)arguments.get(2);
      if(queryArgument.size() != 1)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments"); 
        
      otStatement.setLong(1,new Double((String)queryArgument.get(0)).longValue());
      
      otResult = new Vector(2);
      otResult.add(0,"CENMAN_EM_DET_REQUEST_CONSULT_OT_QUERY");
      otResult.add(1,otStatement.executeQuery());
      resultSetsAux.add(2,otResult);	  
      resultSets = resultSetsAux;
          
      return true;
            
    } catch(SQLException sqlex) {
      // JDBC errors become code -1; other runtime failures, such as parsing errors or bad casts,
      // become code -2. Code 1 errors pass through unchanged.
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
