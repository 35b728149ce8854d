/*
 * Reads the twelve columns dato1 to dato12 of the CENMAN_ALMACEN row whose id_almacen is bound to
 * the single argument. init or the two-argument execute stores the arguments, execute runs prepare
 * to check them, get a connection and build the statement, then executeQuerys binds the id and
 * runs it. The open ResultSet is stored in vResultSet as the pair [CENMAN_EM_GET_ALMACEN_INFORME,
 * ResultSet] for getResultSet and getResults. Language settings from init play no part in this
 * query.
 */
package com.cydenex.ocen.man.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_ALMACEN_INFORME_METHOD implements isf.domain.gcqs.IExecutorMethod {
  private String strError;
  private String strMethodName;
  private Vector vArguments;
  private Vector vResultSet;
  /**
   * True once setConnection has handed over a connection; pooled borrowing and returning are then
   * skipped.
   */
  private boolean bSetConnection;
  private PreparedStatement ps0;
  private isf.db.Pool refPool;
  /**
   * Borrowed from the pool under dbcenman when bSetConnection is false, otherwise the caller's
   * connection.
   */
  private java.sql.Connection conndbcenman;

  public CENMAN_EM_GET_ALMACEN_INFORME_METHOD(){
    strError=null;
    strMethodName=null;
    vArguments=null;
    vResultSet=null;
    bSetConnection=false;
    ps0=null;
    refPool=isf.db.Pool.getInstance();
    conndbcenman=null;
  }

  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
    strMethodName=strMethod;
    vArguments=vArgumentValues;
  }

  public void setConnection(Connection pconn){
    if (pconn!=null){
      // Any pooled connection is returned before the caller's one replaces it; a null argument
      // does nothing.
      closeConnections();
      conndbcenman=pconn;
      bSetConnection=true;
    }
  }

  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords=new Vector(1);
    // One entry, 0, for the single query, matching setMaxRows(0), which means no row limit in
    // JDBC.
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException{
    // Valid only after a successful execute, since vResultSet starts out null.
    if (strQueryName.equals("CENMAN_EM_GET_ALMACEN_INFORME"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException{
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nMode) throws isf.util.GcqsQuerySystemException{
    try{
      // Runs with the arguments stored by init.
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
      // Closing the previous statement closes its ResultSet too, and a pooled connection goes back
      // before the new arguments are stored.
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
    // Cleared even after a failed close, so the statement is not closed again.
    ps0=null;
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nMode) throws SQLException,isf.util.GcqsQuerySystemException{
    // vArguments must hold exactly one block, one per query, or code 6 is raised.
    if ( vArguments.size()!=1 )
      throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);
    String sQueryToken0="select dato1, dato2, dato3, dato4, dato5, dato6, " +
                        "  dato7, dato8, dato9, dato10, dato11, dato12" +
                        "   from cenman_almacen" +
                        "   where id_almacen = ?";
    // The statement uses nMode as the result set type and read-only concurrency; it stays open
    // until closeStatements.
    ps0=conndbcenman.prepareStatement(sQueryToken0,nMode,ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  private boolean openConnections(){
    boolean bOk=true;
    strError=new String();
    // A pooled connection is borrowed only if none is held, so repeated prepares reuse it.
    if (!bSetConnection){
      try{
        if (conndbcenman==null)
          conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_ALMACEN_INFORME_METHOD");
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
          refPool.freeConnection("dbcenman","CENMAN_EM_GET_ALMACEN_INFORME_METHOD",conndbcenman);
      }catch (Exception excp){
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
      // Nulled only for pooled connections; a caller's connection stays in place.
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
      // The single value is a String parsed as a double and truncated, so "15.6" binds 15; a
      // non-numeric value ends as code -2.
      ps0.setLong(1,(new Double( (String)vQueryArgument.get(0) )).longValue() );
      vResultSetQuery=new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_GET_ALMACEN_INFORME");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // Set only after executeQuery succeeds, so on failure the earlier results remain.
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
