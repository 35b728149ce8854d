/*
 * Runs one read-only SQL query that takes an element id and lists the CENMAN_ALMACEN rows linked
 * through CENMAN_ALMACEN_NODO to that element or any element below it in CENBDE_V_ELEMENTOS,
 * keeping COD_ESTADO '1' and ordering by CODIGO. The caller calls init, or passes a method name
 * and arguments to execute, and then execute. Execute calls prepare, which checks the argument
 * shape, gets a connection and builds the statement, and then executeQuerys, which binds the id
 * and runs the query. The open ResultSet is stored in vResultSet and read back through
 * getResultSet or getResults. closeStatements releases the statement and, unless the caller
 * supplied the connection, returns the connection to the pool.
 */
package com.cydenex.ocen.man.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_ALMACEN_CENTRO_METHOD implements isf.domain.gcqs.IExecutorMethod {
  private String strError;
  private String strMethodName;
  private Vector vArguments;
  private Vector vResultSet;
  /**
   * Set once setConnection receives a connection; from then on openConnections and
   * closeConnections leave it alone, so the caller owns closing it.
   */
  private boolean bSetConnection;
  private String strLanguageUser;
  private PreparedStatement ps0;
  private isf.db.Pool refPool;
  /**
   * Either borrowed from the pool under the key dbcenman or supplied through setConnection; null
   * when no pooled connection is held.
   */
  private java.sql.Connection conndbcenman;

  public CENMAN_EM_GET_ALMACEN_CENTRO_METHOD(){
    strError=null;
    strMethodName=null;
    vArguments=null;
    vResultSet=null;
    bSetConnection=false;
    strLanguageUser=null;
    ps0=null;
    refPool=isf.db.Pool.getInstance();
    conndbcenman=null;
  }

  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
    strMethodName=strMethod;
    // The upper-cased language is used only by replaceLanguage on the query text; a null
    // strLanguage throws NullPointerException here.
    strLanguageUser=strLanguage.toUpperCase();
    vArguments=vArgumentValues;
  }

  public void setConnection(Connection pconn){
    if (pconn!=null){
      // Returns any connection already borrowed from the pool before adopting the caller's; a null
      // argument changes nothing.
      closeConnections();
      conndbcenman=pconn;
      bSetConnection=true;
    }
  }

  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords=new Vector(1);
    // One entry for the single query, 0, the same value prepare passes to setMaxRows, which JDBC
    // treats as no row limit.
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException{
    if (strQueryName.equals("CENMAN_EM_GET_ALMACEN_CENTRO_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException{
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nMode) throws isf.util.GcqsQuerySystemException{
    try{
      prepare(nMode);
      return executeQuerys();
    }catch (isf.util.GcqsQuerySystemException exfcqs){
      throw exfcqs;
    }catch (SQLException exfsql){
      throw new isf.util.GcqsQuerySystemException(-1L,exfsql.toString());
    }
  }

  public boolean execute(String strMethodName,Vector vArguments) throws isf.util.GcqsQuerySystemException{
    return this.execute(strMethodName,vArguments,ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethodName,Vector vArguments,int nMode) throws isf.util.GcqsQuerySystemException{
    try{
      // Closing the old statement also closes its ResultSet under JDBC rules, and a pooled
      // connection is returned before the new arguments are taken.
      closeStatements();
      this.strMethodName=strMethodName;
      this.vArguments=vArguments;
      prepare(nMode);
      return executeQuerys();
    }catch (isf.util.GcqsQuerySystemException exfcqs){
      throw exfcqs;
    }catch (SQLException exfsql){
      throw new isf.util.GcqsQuerySystemException(-1L,exfsql.toString());
    }
  }

  public Vector getResults(){
    return vResultSet;
  }

  public void closeStatements() throws SQLException{
    strError=new String();
    boolean bError=false;
    try{
      if (ps0!=null)
        ps0.close();
    }catch (SQLException exsql){
      strError+="Msg="+exsql.getMessage()+", Error code="+exsql.getErrorCode()+", State="+exsql.getSQLState()+"\r\n";
      bError=true;
    }
    // Cleared even when close failed, so a later call does not try to close the same statement
    // again.
    ps0=null;
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nMode) throws SQLException,isf.util.GcqsQuerySystemException{
    // vArguments holds one block of values per query; this method has one query, so exactly one
    // block is required.
    if ( vArguments.size()!=1 )
      throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);
    // The hierarchical subquery starts at the element whose id is bound to ?, and CONNECT BY PRIOR
    // adds rows whose COD_FUNCIONAL_PADRE equals a selected row's COD_FUNCIONAL, so the join
    // matches nodes anywhere in that subtree.
    String sQueryToken0="SELECT ID_ALMACEN, CODIGO, DESCRIPCION, COD_CENTRO " +
                        "  FROM CENMAN_ALMACEN, CENMAN_ALMACEN_NODO, " +
                        "   (SELECT ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL   " +
                        "\t\t \t FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
                        "  \t\t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS " +
                        "  WHERE CENMAN_ALMACEN.CODIGO = CENMAN_ALMACEN_NODO.COD_ALMACEN " +
                        "   AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_ALMACEN_NODO.ID_NODO " +
                        "   AND COD_ESTADO = '1' " +
                        "  ORDER BY CODIGO";
    sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser );
    // nMode sets the result set type; concurrency is fixed to read-only.
    ps0=conndbcenman.prepareStatement(sQueryToken0,nMode,ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  // Replaces every occurrence of aOldPattern in aInput with aNewPattern
  public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
    // An empty pattern would match at the same index forever, so the input is returned unchanged.
    if (aOldPattern.equals(""))
      return aInput;
    StringBuffer result=new StringBuffer();
    int startIdx=0;
    int idxOld;
    // Example: input "a LAN_i18N b" with new text "ES" copies "a ", appends "ES", moves startIdx
    // past the 8-character pattern to 10, and then copies " b", giving "a ES b".
    while ((idxOld=aInput.indexOf(aOldPattern,startIdx))>=0){
      result.append(aInput.substring(startIdx,idxOld));
      result.append(aNewPattern);
      startIdx=idxOld+aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections(){
    boolean bOk=true;
    strError=new String();
    if (!bSetConnection){
      try{
        if (conndbcenman==null)
          conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_ALMACEN_CENTRO_METHOD");
      }catch (Exception excp){
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
    }
    return bOk;
  }

  private boolean closeConnections(){
    boolean bOk=true;
    strError=new String();
    if (!bSetConnection){
      try{
        if (conndbcenman!=null)
          refPool.freeConnection("dbcenman","CENMAN_EM_GET_ALMACEN_CENTRO_METHOD",conndbcenman);
      }catch (Exception excp){
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
      conndbcenman=null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException{
    try {
      Vector vQueryArgument=null;
      Vector vResultSetQuery=null;
      Vector vResultSetAux=new Vector(1);
      vQueryArgument=(Vector)vArguments.get(0);
      if ( vQueryArgument.size()!=1 )
        throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
      // The value must be a String; it is parsed as a double and truncated, so "42" and "42.9"
      // both bind 42, and a non-numeric string ends as code -2.
      ps0.setLong(1,(new Double( (String)vQueryArgument.get(0) )).longValue() );
      vResultSetQuery=new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_GET_ALMACEN_CENTRO_QUERY");
      // The ResultSet stays tied to ps0, so it must be read before closeStatements or the next
      // execute closes the statement.
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // Replaced only after the query succeeds, so a failure leaves the previous results in place.
      vResultSet=vResultSetAux;
      return true;
    }catch (SQLException  sqlex) {
      throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
    }catch(isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }catch (Exception  ex) {
      throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
    }
  }
}
