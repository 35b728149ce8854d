/*
 * Runs one fixed Oracle hierarchical query that lists work orders from a given set of order IDs,
 * optionally kept only when one of their elements lies under a given node, and returns the open
 * ResultSet wrapped in nested Vectors. A caller calls init, may hand in its own connection with
 * setConnection, and then calls execute. prepare checks the arguments, gets a connection (from the
 * pool unless one was supplied) and builds the statement, and executeQuerys runs it into
 * vResultSet. getResultSet and getResults read what the last successful execute stored, and
 * closeStatements closes the statement and gives back a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.util.Vector;

/**
 * Esta clase ejecuta la query: CENMAN_EM_OPERACION_LIST_WORK_ORDERS_UNDER_NODE.
*/
public class CENMAN_EM_OPERACION_LIST_WORK_ORDERS_UNDER_NODE implements IExecutorMethod {
  /**
   * Collects error text from opening and closing; openConnections and closeConnections reset it to
   * empty each time they run.
   */
  private String strError = null;
  private String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;
  /**
   * Becomes true once an outside connection is supplied; from then on the pool is never used and
   * the connection is never cleared here.
   */
  private boolean bSetConnection = false;

  private String strLanguageUser = null;
  
  private java.sql.PreparedStatement  ps = null;

  private Pool refPool = Pool.getInstance();
  
  private  java.sql.Connection		conndbcenman =  null;

  //*******************************************////*******************************************
  //Init Methods
  //*******************************************////*******************************************
  public void init(String strMethod, java.util.Vector vArgumentValues,
      long lUserId, String strUserName, long lProfileId, String strLanguage,
      String strCountry) {
    strMethodName = strMethod;

    // strLanguage must not be null; the upper-cased value replaces every LAN_i18N marker in the
    // query text.
    strLanguageUser = strLanguage.toUpperCase();
    
    vArguments = vArgumentValues;
  } 

  public void setConnection(java.sql.Connection conn) {
    // A null connection is ignored. Otherwise closeConnections runs while the flag is still false,
    // so a connection taken earlier from the pool goes back before being replaced.
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  } 

  /**
   * Always a one-element Vector holding 0, which matches the ps.setMaxRows(0) call; JDBC treats 0
   * as no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(
        0));
    return vMaxNumberOfRecords;
  } 

  public java.sql.ResultSet getResultSet(String strQueryName)
      throws isf.domain.gcqs.NameNotFoundException {
    // Only this query's name is accepted; the ResultSet is read from slot 1 of the first block
    // that executeQuerys stored, so this must follow a successful execute.
    if (strQueryName.equals("CENMAN_EM_OPERACION_LIST_WORK_ORDERS_UNDER_NODE")) {
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
    }
    // Any other name raises NameNotFoundException with code 13.
    throw new NameNotFoundException(
        13L, strQueryName);
  } 

  
  public boolean execute() throws GcqsQuerySystemException {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  } 

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (java.sql.SQLException ex) {
      // SQLExceptions from prepare, including a failed connection open, are wrapped with code -1.
      throw new GcqsQuerySystemException(- 1L, ex.toString());
    } 
  } 

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
      throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam,
        java.sql.ResultSet.TYPE_FORWARD_ONLY);
  } 

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam,
      int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the previous statement and returns a pooled connection before the new arguments are
      // prepared; prepare then opens a connection again.
      closeStatements();

      strMethodName = strMethod;

      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(- 1L, ex.toString());
    } 
  } 

  public java.util.Vector getResults() {
    return vResultSet;
  } 
  
  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;

    try {
      // A failing close is recorded but does not stop the cleanup; ps is cleared either way.
      if (ps != null)
        ps.close();
    } catch (java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
          "\r\n";
      bError = true;
    } 
    ps = null;

    // Throws when the statement close failed or when returning the pooled connection failed.
    if (bError || !closeConnections()) {
      throw new java.sql.SQLException(strError);
    } 
  } 
  
  private void prepare(int nBrowseMode)
      throws java.sql.SQLException, GcqsQuerySystemException {
    // There is one query, so exactly one argument block is required; otherwise code 6 is raised.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,
          "Arguments blocks and number queries do not match");

    if (!openConnections()) {
      throw new java.sql.SQLException(strError);
    } 

    // The inner query takes the orders whose ID_OT is in the array. Its node filter passes every
    // order when the bound node is -1. Otherwise it keeps orders with an element in the subtree
    // below that node, walking down from parent to child. COD_ELEMENTO is the grouping's element
    // when the order has one, else the order's own element. The outer query walks up from that
    // element to find the group (a common type, falling back to a group_net type) and the system
    // at the highest system level found.
    String sQueryToken0 = "SELECT TABLA.ID_OT,    TABLA.NUM_OT,    TABLA.DES_TRABAJO,    TABLA.COD_ESTADO,    TABLA.DES_ESTADO,    TABLA.COD_ELEMENTO,    (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = TABLA.COD_ELEMENTO) AS DES_ELEMENTO,    (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = TABLA.COD_ELEMENTO) AS COD_FUNCIONAL,    (SELECT ITEM_F FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = TABLA.COD_ELEMENTO) AS ITEM,    NVL((SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS    WHERE COD_TIPO_ELEMENTO IN ((SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'OPE_tipo_elemento_comunes'))    START WITH ID_SECUENCIAL_ELEMENTOS = TABLA.COD_ELEMENTO    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL), (SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS    WHERE COD_TIPO_ELEMENTO IN ((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_group_net'))    START WITH ID_SECUENCIAL_ELEMENTOS = TABLA.COD_ELEMENTO    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)) AS COD_GRUPO,    NVL((SELECT NOM_FUNCIONAL    FROM CENBDE_ELEMENTOS    WHERE COD_TIPO_ELEMENTO IN ((SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'OPE_tipo_elemento_comunes'))    START WITH ID_SECUENCIAL_ELEMENTOS = TABLA.COD_ELEMENTO    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL), (SELECT NOM_FUNCIONAL    FROM CENBDE_ELEMENTOS    WHERE COD_TIPO_ELEMENTO IN ((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_group_net'))    START WITH ID_SECUENCIAL_ELEMENTOS = TABLA.COD_ELEMENTO    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)) AS DES_GRUPO,    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO =    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_cod_tipo_elem_sistema') and num_nivel = tabla.nivel_sistema    START WITH ID_SECUENCIAL_ELEMENTOS = TABLA.COD_ELEMENTO CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) AS COD_SISTEMA,    (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO =    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_cod_tipo_elem_sistema') and num_nivel = tabla.nivel_sistema    START WITH ID_SECUENCIAL_ELEMENTOS = TABLA.COD_ELEMENTO CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) AS DES_SISTEMA,    TABLA.IND_AGRUPACION AS IND_AGRUP   FROM   (SELECT   \t CENMAN_EM_ORDEN_TRABAJO.ID_OT ,   \t CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   \t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,   \t CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO ,   \t (CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N')) AS DES_ESTADO ,   \tNVL ( ( SELECT AGRUP.id_secuencial_elementos   \t FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION   \t\t WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS   \t\t AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,   \t\t\t \t ( cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS COD_ELEMENTO,   \t\t\t\t (SELECT max(num_nivel) FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO =    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_cod_tipo_elem_sistema')    START WITH ID_SECUENCIAL_ELEMENTOS = NVL ( ( SELECT AGRUP.id_secuencial_elementos   \t FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION   \t\t WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS   \t\t AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,   \t\t\t \t ( cenman_em_orden_trabajo.id_secuencial_elementos ) ) CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) as nivel_sistema,    NVL(ID_AGRUPACION, 0) AS IND_AGRUPACION      FROM   \t CENMAN_EM_ORDEN_TRABAJO   WHERE   \t CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( ? )    AND (? = -1 OR EXISTS (SELECT * FROM CENMAN_EM_OT_ELEMENTOS ELEM WHERE ELEM.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT    AND ELEM.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE)))   ORDER BY CENMAN_EM_ORDEN_TRABAJO.NUM_OT) TABLA";
    // Runs before the template is parsed, so the language code ends up as the literal inside the
    // quoted translation call.
    sQueryToken0=replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);


    

    // The block holds two items: index 0 is a String[] of order IDs and index 1 is the node ID as
    // a String.
    java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);

    if (vQueryArgument.size() != 2)
      throw new GcqsQuerySystemException(1L,
          "Invalid number of arguments");

    // Tracks which kind of value is being cast, so a ClassCastException reports code 11 for the
    // array or code 12 for a scalar.
    boolean bArrayExpected = false;

    try {

      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

      bArrayExpected = true;
      // An empty ID array is rejected with code 19.
      if (((String[])(String[])vQueryArgument.get(0)).length == 0)
        throw new GcqsQuerySystemException(19L,
            "Empty arrays not allowed");
      ptSQL0.setArgumentArray(0, (String[])(String[])vQueryArgument.get(0),
          1);
      
      bArrayExpected = false;
        
      // The same node value fills both the -1 test and the START WITH root. For example, "-1"
      // returns every listed order, while "500" keeps only orders having an element in the subtree
      // of 500.
      ptSQL0.setArgument(1, (String)vQueryArgument.get(1),1);
      bArrayExpected = false;
        
      ptSQL0.setArgument(2, (String)vQueryArgument.get(1),1);
      
      try {

        // A NotEnoughArgumentsException from building the complete SQL becomes an SQLException,
        // which execute reports as code -1.
        ps = conndbcenman.prepareStatement(ptSQL0
            .getCompleteForm());

        ps.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new java.sql.SQLException(neaex.toString());
      } 
    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected ?
          11L :
          12L, (bArrayExpected ?
          "An array value" :
              "A primitive value") + " was expected");
    }
  } 
  

  
  /**
   * Replaces every match of a plain text pattern, scanning left to right without overlap;
   * replaceLanguage("x'LAN_i18N'", "LAN_i18N", "ES") gives "x'ES'". An empty pattern returns the
   * input unchanged, because indexOf("") matches at every position and the loop would never end.
   */
  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
	    if ( aOldPattern.equals("") ) {
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	    //startIdx and idxOld delimit various chunks of aInput; these 
	    //chunks always end where aOldPattern begins
	    int startIdx = 0;
	    int idxOld = 0;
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
	  	   * With an outside connection this does nothing and returns true. Otherwise it takes a
	  	   * "dbcenman" pool connection only when none is held, and a failure returns false with
	  	   * the message in strError.
	  	   */
	  	  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {

  	  try {
            if ( conndbcenman == null )
            	conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_UNDER_NODE"); 
   	  } catch ( Exception excp ) {
	  strError = strError + "Msg=" + excp.getMessage() + "\r\n";
	  bOk = false;
  	 }	
	
    }

    return bOk;
  } 

  /**
   * An outside connection is left open and kept. A pooled one is returned and the reference is
   * always cleared, even when returning it fails, so the next open fetches a fresh connection.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {

		
		  try {
    	      if ( conndbcenman != null )
      		  refPool.freeConnection("dbcenman", "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_UNDER_NODE", conndbcenman);

		
		  } catch ( Exception excp ) {
		  strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		  bOk = false;
		  }
      

		
		  conndbcenman=null;
		
    }

    return bOk;
  } 
  
  /**
   * Builds vResultSet as [[query name, ResultSet]]. The ResultSet stays open and tied to ps, and
   * vResultSet is replaced only when the query succeeds. SQLExceptions map to code -1 and other
   * exceptions to code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      java.util.Vector vResultSetAux = new java.util.Vector(1);
      java.util.Vector vResultSetQuery ;

      vResultSetQuery = new java.util.Vector(2);
      // Index 0 carries the name that getResultSet compares against.
      vResultSetQuery.add(0,"CENMAN_EM_OPERACION_LIST_WORK_ORDERS_UNDER_NODE");      
      vResultSetQuery.add(1,ps.executeQuery());
            
      vResultSetAux.add(0,vResultSetQuery); 

      vResultSet = vResultSetAux;

      return true;
    } catch (java.sql.SQLException sqlex) {
      throw new GcqsQuerySystemException(- 1L, sqlex.toString());
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(- 2L, ex.toString());
    }
  } 
  
  
}
