/*
 * Fetches the detail rows for one CENMAN_ALMACEN row chosen by id_almacen, one row per
 * CENMAN_ALMACEN_NODO link, with the linked node's NOM_FUNCIONAL from CENBDE_V_ELEMENTOS as
 * des_nodo and the COD_EMPRESA from CENMAN_ALMACEN_EMPRESA. A call to execute first runs
 * closeStatements, then prepare, which validates the argument blocks, gets a connection and builds
 * the statement, then executeQuerys, which binds the id and runs the query. The open ResultSet is
 * kept in vResultSet under the name CENMAN_EM_GET_ALMACEN_DETAIL for getResultSet and getResults.
 * A connection given through setConnection is never released here; otherwise each closeStatements
 * returns the pooled connection and the next prepare borrows another.
 */
package com.cydenex.ocen.man.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_ALMACEN_DETAIL_METHOD implements isf.domain.gcqs.IExecutorMethod {
  private String strError;
  private String strMethodName;
  private Vector vArguments;
  private Vector vResultSet;
  /**
   * True after setConnection adopts a caller's connection, which switches off borrowing from and
   * returning to the pool.
   */
  private boolean bSetConnection;
  private String strLanguageUser;
  private PreparedStatement ps0;
  private isf.db.Pool refPool;
  /**
   * Pooled under the key dbcenman unless supplied by setConnection; null when no pooled connection
   * is held.
   */
  private java.sql.Connection conndbcenman;

  public CENMAN_EM_GET_ALMACEN_DETAIL_METHOD(){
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
    // Kept only to substitute into the query text; a null language throws NullPointerException.
    strLanguageUser=strLanguage.toUpperCase();
    vArguments=vArgumentValues;
  }

  public void setConnection(Connection pconn){
    if (pconn!=null){
      // Returns a pooled connection first, so the pool does not keep one lent to this object once
      // the caller's connection replaces it.
      closeConnections();
      conndbcenman=pconn;
      bSetConnection=true;
    }
  }

  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords=new Vector(1);
    // A single 0 for the one query, matching setMaxRows(0) in prepare, meaning no row limit in
    // JDBC.
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException{
    if (strQueryName.equals("CENMAN_EM_GET_ALMACEN_DETAIL"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException{
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nMode) throws isf.util.GcqsQuerySystemException{
    try{
      // Closing the previous statement also closes its ResultSet, so results from an earlier run
      // become unreadable once this starts.
      closeStatements();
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
    // Nulled even if close failed, so a failed statement is not closed a second time.
    ps0=null;
    // A failed statement close or a failed return of the connection to the pool is reported as one
    // SQLException carrying strError.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nMode) throws SQLException,isf.util.GcqsQuerySystemException{
    // One argument block per query is expected, and this method runs exactly one query.
    if ( vArguments.size()!=1 )
      throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);
    // The left outer join keeps a row with null cod_empresa when no CENMAN_ALMACEN_EMPRESA row
    // exists, while the plain join to CENMAN_ALMACEN_NODO drops rows with no node link; two
    // company rows would double each node row.
    String sQueryToken0="select id_almacen, codigo, descripcion, cod_area, " +
                        "   cenman_almacen_nodo.id_nodo as id_nodo, " +
                        "   (select nom_funcional from cenbde_v_elementos where cenman_almacen_nodo.id_nodo = id_secuencial_elementos) as des_nodo, " +
                        "  cenman_almacen.cod_divisa, cenman_almacen_empresa.cod_empresa, metodo_calc_val, " +
                        "  metodo_calc_cep, cenman_almacen_nodo.flg_almacen_defecto, latitud, longitud, tipo_coordenadas, cod_tipo_almacen " +
                        "  from cenman_almacen " +
                        "   left outer join cenman_almacen_empresa on cenman_almacen.codigo = cenman_almacen_empresa.cod_almacen, " +
                        "   cenman_almacen_nodo " +
                        "  where cenman_almacen.codigo = cenman_almacen_nodo.cod_almacen " +
                        "   and (cenman_almacen.id_almacen = ? )";
    sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser );
    // nMode chooses the result set type, for example ResultSet.TYPE_FORWARD_ONLY from the
    // no-argument execute; the ResultSet is read-only.
    ps0=conndbcenman.prepareStatement(sQueryToken0,nMode,ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  // Replaces every occurrence of aOldPattern in aInput with aNewPattern
  public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
    // indexOf with an empty pattern matches at startIdx without advancing, which would loop
    // forever, so the input comes back unchanged.
    if (aOldPattern.equals(""))
      return aInput;
    StringBuffer result=new StringBuffer();
    int startIdx=0;
    int idxOld;
    while ((idxOld=aInput.indexOf(aOldPattern,startIdx))>=0){
      result.append(aInput.substring(startIdx,idxOld));
      result.append(aNewPattern);
      // Skipping the whole pattern keeps replaced text from being searched again; "xLAN_i18Ny"
      // with "EN" gives "xENy".
      startIdx=idxOld+aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections(){
    boolean bOk=true;
    strError=new String();
    // A caller-supplied connection is used as it is; a pooled one is borrowed only when none is
    // held yet.
    if (!bSetConnection){
      try{
        if (conndbcenman==null)
          conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_ALMACEN_DETAIL_METHOD");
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
    // With a caller-supplied connection nothing is released and the field keeps that connection.
    if (!bSetConnection){
      try{
        if (conndbcenman!=null)
          refPool.freeConnection("dbcenman","CENMAN_EM_GET_ALMACEN_DETAIL_METHOD",conndbcenman);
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
      // Parsing through Double accepts "7", "7.0" or "7.9", all binding 7; a value that is not a
      // String fails the cast and becomes code -2.
      ps0.setLong(1,(new Double( (String)vQueryArgument.get(0) )).longValue() );
      vResultSetQuery=new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_GET_ALMACEN_DETAIL");
      // The ResultSet stays open on ps0 until closeStatements or the next execute closes the
      // statement.
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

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
