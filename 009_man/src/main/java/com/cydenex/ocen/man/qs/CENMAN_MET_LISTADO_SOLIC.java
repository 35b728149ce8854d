/*
 * Runs one fixed read-only SQL query that lists work requests from CENMAN_EM_SOLICITUD_TRABAJO
 * whose element lies in the subtree under a given element and whose state equals the value stored
 * under one CENBDT_GLOBAL_CTE key, optionally filtered by executing service and ordered by request
 * number. The argument vector comes from init or the three-argument execute. execute then borrows
 * a pool connection unless setConnection supplied one, prepare checks the block count and prepares
 * the statement, and executeQuerys binds eleven placeholders and stores the open ResultSet under
 * CENMAN_QRY_LISTADO_SOLIC. Callers read it through getResultSet or getResults and only afterwards
 * call closeStatements, which closes the statement, and with it the result set, and returns a pool
 * connection. Statement, connection, results and error text are instance fields each call reads
 * and overwrites.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_MET_LISTADO_SOLIC implements IExecutorMethod {

  /**
   * Reset at the start of each open, close or free step, then filled with that step's failure text
   * for the SQLException that follows.
   */
  private String strError = null;
  private String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;
  /**
   * Once true, the caller owns conndbcenman and this instance never borrows or frees pool
   * connections.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  /**
   * Held after execute so its result set stays open; closeStatements closes and clears it.
   */
  private java.sql.PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance(); 
  private java.sql.Connection conndbcenman = null;

  public CENMAN_MET_LISTADO_SOLIC() {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){

    strMethodName=strMethod;
    // Used only to rewrite LAN_i18N tokens in the SQL text; the translation placeholders are bound
    // from argument index 2 instead. A null strLanguage throws NullPointerException.
    strLanguageUser =strLanguage.toUpperCase();
    vArguments =vArgumentValues;;
    return;
  }

  public void setConnection(java.sql.Connection conn){
    if (conn != null) 
    {
      // bSetConnection is still false here, so a pooled connection held by this instance goes back
      // to the pool before the caller's connection takes its place.
      closeConnections(); 
      conndbcenman =conn; 
      bSetConnection =true;
    }
    return;
  }

  public Vector getMaxNumberOfRecords(){
    
    Vector vMaxNumberOfRecords = new Vector(1); 
    vMaxNumberOfRecords.add (0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException{
    if ( strQueryName.equals("CENMAN_QRY_LISTADO_SOLIC"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    throw new NameNotFoundException (13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException{
    return execute (ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    
    try{
      // The block count is checked before a connection is borrowed, and the argument count only at
      // binding.
      prepare (nBrowseMode); 
      return executeQuerys ();
    }catch (GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      // Connection or preparation failures surface as code -1 with the driver's text.
      throw new GcqsQuerySystemException (-1L, ex.toString());
    }
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
    
    return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * vArgumentsParam is assigned first, so prepare validates it and executeQuerys binds it.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
    
    try{
      closeStatements (); 
      strMethodName =strMethod;
      vArguments =vArgumentsParam;
      prepare (nBrowseMode);
      return executeQuerys();
    }catch (GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException (-1L, ex.toString());
    }
  }

  public Vector getResults(){
    return vResultSet;
  }

  /**
   * A failed statement close skips the connection release; its message, error code and SQL state
   * are thrown together.
   */
  public void closeStatements() throws SQLException{
    
    strError = new String();
    boolean bError =false;
    
    try 
    {
      if ( ps0 !=null )ps0.close();
    }
    catch(SQLException sqlex) 
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="+
        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError =true;
    }
    // Cleared even when close failed, so the next call does not close it again.
    ps0 = null;

    if (!bError) 
    {
      if (closeConnections()) return;
    }
    throw new SQLException(strError);
  }

  /**
   * Fails with code 6 unless exactly one argument block is given, then prepares the statement with
   * the caller's browse mode and read-only concurrency.
   */
  private void prepare(int nBrowseMode)throws SQLException,GcqsQuerySystemException{
    /* Check the consistency between the number of not null arguments blocks and the number of queries */
    if(vArguments.size()!=1)
      throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");

    /* Open connections to the data base */
    if (!openConnections())
      throw new SQLException(strError); 

    // Placeholders 1 to 8 take the language code, 9 the start element id, 10 the executing-service
    // code and 11 the switch compared with 0. ELEMENTOS walks down from the start element through
    // COD_FUNCIONAL_PADRE links, continuing only into rows with NUM_NIVEL of 4 or less.
    // lista_ots_vivas joins with '#' the NUM_OT of orders on the same element not in CERR or CANC,
    // newest first: orders 7 (newer) and 5 give "7#5". ROWNUM caps the rows at 100 before LISTAGG
    // orders them.
    String sQueryToken0 = "SELECT 'AVM' AS TIPO, "+ 
     "   NUM_SOLICITUD, "+ 
     "   CENBDT_TRASLATE_TEXT(DES_SOLICITUD, ? ) AS DES_SOLICITUD, "+ 
     "   COD_ESTADO, "+ 
     "   CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO, ? ) AS DES_ESTADO, "+ 
     "   COD_PRIORIDAD, "+ 
     "   CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD, ? ) AS DES_PRIORIDAD, "+ 
     "   COD_EQUIP_TBJO, "+ 
     "   CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO, ? ) AS DES_EQUIPO_TBJO, "+ 
     "   COD_SERV_EJEC, "+ 
     "   CENBDT_TRASLATE_TEXT( "+ 
     "   (SELECT descripcion "+ 
     "   FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "+ 
     "   WHERE codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC "+ 
     "   ), ? ) AS DES_SERV_EJEC , "+ 
     "   (SELECT COD_FUNCIONAL "+ 
     "   FROM CENBDE_ELEMENTOS "+ 
     "   WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+ 
     "   ) AS COD_FUNCIONAL, "+ 
     "   CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO, "+ 
     "   CENBDT_TRASLATE_TEXT((SELECT DES_TIPO_TBJO "+ 
     "   FROM CENMAN_EM_TIPO_TBJO "+ 
     "   WHERE ID_TIPO_TBJO = CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO "+ 
     "   ), ? ) AS DES_TIPO_TBJO, "+ 
     "   FEC_SOLICITUD, "+ 
     "   COD_SERV_SOLIC, "+ 
     "   CENBDT_TRASLATE_TEXT( "+ 
     "   (SELECT DESCRIPCION "+ 
     "   FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "+ 
     "   WHERE CODIGO = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC "+ 
     "   ), ? ) AS DES_SERV_SOLIC, "+ 
     "   CENBDT_TRASLATE_TEXT((SELECT NOM_TIPO_ELEMENTO "+ 
     "   FROM CENBDE_TIPO_ELEMENTO, "+ 
     "   CENBDE_ELEMENTOS "+ 
     "   WHERE CENBDE_TIPO_ELEMENTO.COD_TIPO_ELEMENTO = CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO "+ 
     "   AND CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+ 
     "   ), ? ) AS DES_TIPO_ELEMENTO, "+ 
     "   (SELECT COD_FUNCIONAL "+ 
     "   FROM CENBDE_ELEMENTOS "+ 
     "   WHERE COD_TIPO_ELEMENTO = 'EML' "+ 
     "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+ 
     "   START WITH ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+ 
     "   ) AS COD_FUNCIONAL_EMPLAZAMIENTO, "+ 
     "   (SELECT LISTAGG(NUM_OT, '#') WITHIN GROUP ( "+ 
     "   ORDER BY FEC_GENERACION_TS DESC) AS OTS_VIVAS "+ 
     "   FROM CENMAN_EM_ORDEN_TRABAJO "+ 
     "   WHERE COD_ESTADO NOT IN ('CERR','CANC') "+ 
     "   AND ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+ 
     "   AND ROWNUM <= 100 "+ 
     "   ) AS lista_ots_vivas "+ 
     "  FROM CENMAN_EM_SOLICITUD_TRABAJO, "+ 
     "   (SELECT ID_SECUENCIAL_ELEMENTOS, "+ 
     "   NOM_FUNCIONAL "+ 
     "   FROM CENBDE_V_ELEMENTOS "+ 
     "   START WITH ID_SECUENCIAL_ELEMENTOS = ? "+ 
     "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "+ 
     "   AND NUM_NIVEL <= 4 "+ 
     "   ) ELEMENTOS "+ 
     "  WHERE (COD_SERV_EJEC = ? "+ 
     "  OR ? = 0) "+ 
     "  AND CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+ 
     "  AND COD_ESTADO = "+ 
     "   (SELECT VALOR "+ 
     "   FROM CENBDT_GLOBAL_CTE "+ 
     "   WHERE GLOBAL_CTE = 'MAN_STATE_sol_request_code' "+ 
     "   ) "+ 
     "  ORDER BY num_solicitud";

    // Only LAN_i18N tokens in the text change; bound parameters are not touched.
    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);  
    ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // 0 means no row limit in JDBC, so every matching request is returned.
    ps0.setMaxRows(0); 
    return;
  }

  /**
   * Copies the text between matches into a StringBuffer and appends aNewPattern in place of each
   * match, from left to right; an empty pattern returns the input as is, since indexOf would
   * otherwise keep matching at the same index. Example: ("xLAN_i18NLAN_i18N", "LAN_i18N", "EN")
   * gives "xENEN".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    if (aOldPattern.equals("")) {
	  return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
    {
      result.append (aInput.substring(startIdx, idxOld));
	  result.append (aNewPattern);
	  // Continuing after the match means inserted text is never scanned again.
	  startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx));
    return result.toString();
  }

  
  private boolean openConnections(){

    boolean bOk = true;

    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        // A held connection is reused, so repeated prepare calls borrow at most once.
        if (conndbcenman == null) conndbcenman =refPool.getConnection("dbcenman","CENMAN_MET_LISTADO_SOLIC");
      }
      catch (Exception excp) 
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  
  private boolean closeConnections(){
    boolean bOk = true;

    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)refPool.freeConnection("dbcenman","CENMAN_MET_LISTADO_SOLIC",conndbcenman);
      }
      catch (Exception excp) 
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing failed, so the next openConnections borrows anew.
      conndbcenman = null;
    }
    return bOk;
  }

  /**
   * Expects one block of four strings: index 0 is the switch, index 1 the executing-service code,
   * index 2 the language code and index 3 the start element id.
   */
  private boolean executeQuerys()throws GcqsQuerySystemException{
    
    try{
      /* Initialize the result of the query vector */
      Vector vResultSetAux =new Vector(1); 

      /* Local variables */
      Vector vQueryArgument;

      /* Get data from the input vector and execute the query*/
      vQueryArgument = (java.util.Vector)vArguments.get(0);

      /* Check the number of arguments in the block */
      if(vQueryArgument.size()!=4)
        throw new GcqsQuerySystemException (1L, "Invalid number of arguments");

      /* Set the arguments */
      ps0.setString(1,(String)vQueryArgument.get(2));

      ps0.setString(2,(String)vQueryArgument.get(2));

      ps0.setString(3,(String)vQueryArgument.get(2));

      ps0.setString(4,(String)vQueryArgument.get(2));

      ps0.setString(5,(String)vQueryArgument.get(2));

      ps0.setString(6,(String)vQueryArgument.get(2));

      ps0.setString(7,(String)vQueryArgument.get(2));

      ps0.setString(8,(String)vQueryArgument.get(2));

      // Parsed through Double and truncated toward zero, so "15" and "15.9" both start the walk at
      // element 15; non-numeric text is reported as code -2.
      ps0.setLong(9,  new Double((String)vQueryArgument.get(3)).longValue());

      // Bound as text, unlike the two numbers, so the service code is compared as given.
      ps0.setString(10,(String)vQueryArgument.get(1));

      // With index 0 set to "0" every executing service passes. Example: {"0","S1","ES","15"}
      // returns all requests under element 15 in the selected state, while {"1","S1","ES","15"}
      // keeps only those where COD_SERV_EJEC is S1.
      ps0.setLong(11,  new Double((String)vQueryArgument.get(0)).longValue());

      Vector vResultSetQuery =new Vector(2);
      vResultSetQuery.add(0,"CENMAN_QRY_LISTADO_SOLIC");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add (0,vResultSetQuery);

      // Set only after the query ran, so a failure keeps the previous results.
      vResultSet =vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex){
      // Catches wrong argument types and number parsing failures, reported as code -2.
      throw new GcqsQuerySystemException (-2L,ex.toString());
    }
  }

}
