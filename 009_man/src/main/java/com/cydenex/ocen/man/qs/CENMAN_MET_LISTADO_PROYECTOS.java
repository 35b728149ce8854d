/*
 * Runs one fixed read-only SQL query that lists revision rows from cenman_rp_revision whose state
 * is not among the values stored under two CENBDT_GLOBAL_CTE keys, optionally filtered by
 * responsible id, with descriptive columns translated into a given language. A caller supplies the
 * argument vector through init or the three-argument execute. execute then takes or reuses a
 * connection, prepare builds the statement, and executeQuerys binds it, runs it and stores the
 * open ResultSet under the name CENMAN_QRY_LISTADO_PROYECTOS. getResultSet and getResults hand
 * that ResultSet out, and closeStatements belongs after reading it, because closing the JDBC
 * statement also closes its result set. The statement, connection, result vector and error text
 * are instance fields that each call reads and overwrites.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_MET_LISTADO_PROYECTOS implements IExecutorMethod {

  /**
   * Collects error text from the close, open and free steps; each of those resets it first, and it
   * becomes the message of the SQLException they lead to.
   */
  private String strError = null;
  private String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;
  /**
   * Set once setConnection receives a non-null connection; from then on openConnections and
   * closeConnections neither borrow from nor return to the pool.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  /**
   * Kept after execute so its result set stays readable until closeStatements closes it.
   */
  private java.sql.PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance(); 
  /**
   * Either a pool connection under the name dbcenman or the caller's own, as bSetConnection tells.
   */
  private java.sql.Connection conndbcenman = null;

  public CENMAN_MET_LISTADO_PROYECTOS() {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){

    strMethodName=strMethod;
    // Only replaces LAN_i18N tokens in the SQL text; the language bound to the translation
    // placeholders comes from the argument block instead. A null strLanguage throws
    // NullPointerException here.
    strLanguageUser =strLanguage.toUpperCase();
    vArguments =vArgumentValues;;
    return;
  }

  public void setConnection(java.sql.Connection conn){
    if (conn != null) 
    {
      // Runs while bSetConnection is still false, so a connection this instance borrowed from the
      // pool is returned before the caller's connection replaces it.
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
    // vResultSet holds one entry, itself the pair [query name, ResultSet], so index 1 of entry 0
    // is the open result set; any other name throws NameNotFoundException with code 13.
    if ( strQueryName.equals("CENMAN_QRY_LISTADO_PROYECTOS"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    throw new NameNotFoundException (13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException{
    // TYPE_FORWARD_ONLY lets the result set be read once, front to back.
    return execute (ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    
    try{
      // prepare rejects a wrong number of argument blocks before any connection is borrowed.
      prepare (nBrowseMode); 
      return executeQuerys ();
    }catch (GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      // SQLException from a failed connection or statement preparation becomes code -1 carrying
      // the driver's text.
      throw new GcqsQuerySystemException (-1L, ex.toString());
    }
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
    
    return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * closeStatements also frees a pooled connection, which prepare then reopens. The new arguments
   * are assigned first, so prepare checks their block count and executeQuerys binds them.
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
   * Closes ps0 and then returns a pooled connection; with a caller-supplied connection only the
   * statement is closed. Returns quietly on success, otherwise throws the collected error text.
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
    // Cleared even when close failed, so a later call does not close it again.
    ps0 = null;

    if (!bError) 
    {
      // closeConnections resets strError, so when it fails the thrown message holds only its own
      // text; when the statement close failed, this step is skipped and that text is thrown.
      if (closeConnections()) return;
    }
    throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode)throws SQLException,GcqsQuerySystemException{
    /* Check the consistency between the number of not null arguments blocks and the number of queries */
    if(vArguments.size()!=1)
      throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");

    /* Open connections to the data base */
    if (!openConnections())
      throw new SQLException(strError); 

    // Placeholders 1 to 4 take the language code, 5 is compared with ID_RESPONSABLE and 6 with 0.
    // The EMPLAZAMIENTO subquery walks from the revision's element up through COD_FUNCIONAL_PADRE
    // links and keeps the element or ancestor of type EML.
    String sQueryToken0 = "SELECT 'PRY' AS tipo, "+ 
     "   COD_REVISION, "+ 
     "   CENBDT_TRASLATE_TEXT(DES_REVISION, ? ) AS DES_REVISION, "+ 
     "   COD_ESTADO, "+ 
     "   CENBDT_TRASLATE_VIEWID('M1F', 'DES', COD_ESTADO, ? ) AS ESTADO_REVISION, "+ 
     "   CENBDT_TRASLATE_TEXT((SELECT NOM_TIPO_ELEMENTO "+ 
     "   FROM CENBDE_TIPO_ELEMENTO, "+ 
     "   CENBDE_ELEMENTOS "+ 
     "   WHERE CENBDE_TIPO_ELEMENTO.COD_TIPO_ELEMENTO = CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO "+ 
     "   AND CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = cenman_rp_revision.ID_SECUENCIAL_ELEMENTO "+ 
     "   ), ? ) AS DES_TIPO_ELEMENTO, "+ 
     "   (SELECT COD_FUNCIONAL "+ 
     "   FROM CENBDE_ELEMENTOS "+ 
     "   WHERE COD_TIPO_ELEMENTO = 'EML' "+ 
     "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+ 
     "   START WITH ID_SECUENCIAL_ELEMENTOS = cenman_rp_revision.ID_SECUENCIAL_ELEMENTO "+ 
     "   ) AS COD_FUNCIONAL_EMPLAZAMIENTO, "+ 
     "   (SELECT COD_FUNCIONAL "+ 
     "   FROM CENBDE_ELEMENTOS "+ 
     "   WHERE ID_SECUENCIAL_ELEMENTOS = cenman_rp_revision.ID_SECUENCIAL_ELEMENTO "+ 
     "   ) AS COD_FUNCIONAL, "+ 
     "   hrs_previstas, "+ 
     "   avance, "+ 
     "   FEC_PREV_INICIO, "+ 
     "   FEC_PREV_FINAL, "+ 
     "   FEC_REAL_INICIO, "+ 
     "   FEC_REAL_FINAL, "+ 
     "   COD_PRESUP_EJECUTOR, "+ 
     "   CENBDT_TRASLATE_VIEWID('M21', 'DES', cenman_rp_revision.COD_PRESUP_EJECUTOR, ? ) AS SERV_EJEC "+ 
     "  FROM cenman_rp_revision "+ 
     "  WHERE COD_ESTADO NOT IN "+ 
     "   (SELECT VALOR "+ 
     "   FROM CENBDT_GLOBAL_CTE "+ 
     "   WHERE GLOBAL_CTE IN ('MAN_REVISION_STATE_CERR','MAN_REVISION_STATE_FIN') "+ 
     "   ) "+ 
     "  AND (ID_RESPONSABLE = ? "+ 
     "  OR ? = 0)"; 

    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);  
    ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // JDBC reads 0 as no limit, so every matching revision is returned.
    ps0.setMaxRows(0); 
    return;
  }

  /**
   * Replaces every non-overlapping occurrence of aOldPattern from left to right; an empty pattern
   * returns the input unchanged, since indexOf would match at startIdx forever without advancing.
   * Example: ("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") gives "a ES b ES".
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
	  // Resuming after the match means text inserted from aNewPattern is never scanned again.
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
        // Borrows only when none is held, so repeated prepare calls reuse the same pool
        // connection.
        if (conndbcenman == null) conndbcenman =refPool.getConnection("dbcenman","CENMAN_MET_LISTADO_PROYECTOS");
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
        if (conndbcenman != null)refPool.freeConnection("dbcenman","CENMAN_MET_LISTADO_PROYECTOS",conndbcenman);
      }
      catch (Exception excp) 
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Dropped even when freeing failed, so the next openConnections borrows a fresh one.
      conndbcenman = null;
    }
    return bOk;
  }

  /**
   * Expects one block of three strings: index 0 is the switch tested against 0, index 1 the
   * responsible id, index 2 the language code.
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
      if(vQueryArgument.size()!=3)
        throw new GcqsQuerySystemException (1L, "Invalid number of arguments");

      /* Set the arguments */
      ps0.setString(1,(String)vQueryArgument.get(2));

      ps0.setString(2,(String)vQueryArgument.get(2));

      ps0.setString(3,(String)vQueryArgument.get(2));

      ps0.setString(4,(String)vQueryArgument.get(2));

      // Numbers pass through Double, so "12" and "12.7" both bind as 12; a non-numeric string
      // throws NumberFormatException, reported below as code -2.
      ps0.setLong(5,  new Double((String)vQueryArgument.get(1)).longValue());

      // With index 0 set to "0" the "? = 0" test holds and every open revision is returned
      // whatever index 1 is; any other value keeps only rows whose ID_RESPONSABLE equals index 1.
      ps0.setLong(6,  new Double((String)vQueryArgument.get(0)).longValue());

      Vector vResultSetQuery =new Vector(2);
      vResultSetQuery.add(0,"CENMAN_QRY_LISTADO_PROYECTOS");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add (0,vResultSetQuery);

      // Replaced only after executeQuery succeeds, so a failed run leaves the previous results in
      // place.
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
