/*
 * Lists certificates whose code matches a case-insensitive LIKE pattern, narrowed by optional
 * filters and sorted by code. The type and agent descriptions are looked up in the
 * CENBDT_V_TIPOS_CERTIF and CENBDT_V_AGENTES_CERTIF views. Each optional filter is paired with a
 * numeric flag in the arguments, and a flag of 0 switches that filter off. It follows the usual
 * lifecycle: init, optionally setConnection, then execute, which runs prepare to build ps0 and
 * executeQuerys to bind eleven string arguments and store the [CENBDT_QRY_LIST_CERTIFICADOS,
 * ResultSet] pair. Results are read through getResultSet or getResults, and closeStatements
 * releases the statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import java.sql.SQLException;

public class CENBDT_MET_LIST_CERTIFICADOS
	implements isf.domain.gcqs.IExecutorMethod {

	private java.lang.String strError = null;
	private java.lang.String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * Once a connection arrives through setConnection this becomes true, and the pool is no longer
	 * used to open or free it.
	 */
	private boolean bSetConnection =	false;



	private java.sql.PreparedStatement ps0 = null;
		
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;
  public CENBDT_MET_LIST_CERTIFICADOS() {
  }
  public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
    strMethodName  = strMethod;
    vArguments = vArgumentValues;
  }
  /**
   * Releases a pooled connection before it swaps in the caller's; the order keeps that release
   * from being skipped.
   */
  public void setConnection(java.sql.Connection conn) {
    if (conn != null){
      this.closeConnections();
      this.conndbcenbdi = conn;
      bSetConnection= true;
    }
  }
  public java.util.Vector getMaxNumberOfRecords() {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

    vMaxNumberOfRecords.add(0 , new Integer(0));

    return vMaxNumberOfRecords;
  }
  /**
   * Returns position 1 of the first stored pair; any other name fails with code 13.
   */
  public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    if (strQueryName.equals("CENBDT_QRY_LIST_CERTIFICADOS")) {
      return (((java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1)));
    } else {
      throw new isf.domain.gcqs.NameNotFoundException(13 , strQueryName);
    }
  }
  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * Wraps SQL errors as code -1 and lets query-system errors pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try{
      this.prepare(nBrowseMode);

      return this.executeQuerys();
    } catch(isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }catch(java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1 , ex.toString());
    }
  }
  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * Closes ps0 and the pooled connection before re-preparing with the new arguments.
   */
  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try{

      this.closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      this.prepare(nBrowseMode);

      return this.executeQuerys();
    } catch(isf.util.GcqsQuerySystemException ex) {
      throw ex;
    } catch(java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1 , ex.toString());
    }
  }
  public java.util.Vector getResults() {
    return vResultSet;
  }
  /**
   * Throws an SQLException carrying strError when either close step fails.
   */
  public void closeStatements() throws java.sql.SQLException {
    strError  = new String();
    boolean bError = false;


		try {if (ps0 != null){ps0.close();};}catch(SQLException sqlex){strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";bError = true;};ps0 = null;


    if (!bError && this.closeConnections()) {
      return ;
    } else {
      throw new java.sql.SQLException(strError);
    }
  }
  /**
   * Requires exactly one argument block before any connection is opened.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException , isf.util.GcqsQuerySystemException {
    if (vArguments.size() != 1) {
      throw new isf.util.GcqsQuerySystemException(6 , "Arguments blocks and number queries do not match");
    } else {
      if (!this.openConnections()){ throw new java.sql.SQLException(strError); }
    }














    // Each "(condition OR ? = 0)" turns into true when its flag is 0, so that filter drops out.
    // The lower and upper date bounds both test FEC_FIN_VIGENCIA. The two alarm tests together
    // keep no rows when both of their flags are nonzero. ORDER BY uses the alias codigo, which is
    // COD_CERTIFICADO.
    ps0 = conndbcenbdi.prepareStatement("SELECT " +
"  ID_CERTIFICADO as id_certificado, " +
"  COD_CERTIFICADO as codigo, " +
"  DESC_CERTIFICADO as descripcion, " +
"  (SELECT DESCRIPCION FROM CENBDT_V_TIPOS_CERTIF WHERE CODIGO = CERT.COD_TIPO_CERTIFICADO ) " +
"  AS TIPO, " +
"  COD_TIPO_CERTIFICADO as cod_tipo, " +
"  (SELECT DESCRIPCION FROM CENBDT_V_AGENTES_CERTIF WHERE CODIGO = CERT.COD_AGENTE_CERTIFICADO ) " +
"  AS AGENTE, " +
"  COD_AGENTE_CERTIFICADO as cod_agente, " +
"  FEC_INI_VIGENCIA as fec_ini_vigen, " +
"  FEC_FIN_VIGENCIA as fec_fin_vigen, " +
"  IND_ALARMA as alarma, " +
"  IND_AVISO as aviso, " +
"  OPTIMIST_LOCK as optimist_lock " +
"  FROM " +
"  CENBDT_CERTIFICADOS CERT " +
"  WHERE " +
"  (upper(CERT.COD_CERTIFICADO) like upper(? )) " +
"  AND " +
"  (CERT.FEC_FIN_VIGENCIA >= ? OR ? = 0) " +
"  AND " +
"  (CERT.FEC_FIN_VIGENCIA <= ? OR ? = 0) " +
"  AND " +
"  (CERT.COD_TIPO_CERTIFICADO = ? OR ? = 0) " +
"  AND " +
"  (CERT.COD_AGENTE_CERTIFICADO = ? OR ? = 0) " +
"  AND " +
"  (CERT.IND_ALARMA = 1 OR ? = 0) " +
"  AND " +
"  (CERT.IND_ALARMA = 0 OR ? = 0) " +
"  ORDER BY CODIGO", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);



    ps0.setMaxRows(0);
  }
  /**
   * Takes a connection from the pool only when none is held and none was supplied; an error goes
   * into strError and the method returns false.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError  = new String();
    if (!bSetConnection){
	try{ if (conndbcenbdi == null) {conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_LIST_CERTIFICADOS");}}catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;};
    }
    return bOk;
  }
  /**
   * Nulls the field whether or not freeing succeeds; a caller-supplied connection is left
   * untouched.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError  = new String();
    if (!bSetConnection){
	try{ if (conndbcenbdi != null) {refPool.freeConnection("dbcenbdi", "CENBDT_MET_LIST_CERTIFICADOS", conndbcenbdi);}}catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;}; conndbcenbdi = null;
    }
    return bOk;
  }



  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
      try{
        java.util.Vector vResultSetAux = new java.util.Vector(1);            
        java.util.Vector vQueryArgument = null;
        int nNumArgs = 0;
        
        vQueryArgument = (java.util.Vector) vArguments.get(0);
        // The argument block must hold exactly eleven strings.
        nNumArgs = 11;
        if (vQueryArgument.size() != nNumArgs) {
          throw new isf.util.GcqsQuerySystemException(1 , "Invalid number of arguments");
        } else {
          // The block gives each flag before its value, but the SQL puts the value first: index 0
          // is the pattern, 1/2 are the flag and date for the lower bound, 3/4 the flag and date
          // for the upper bound, 5/6 the type, 7/8 the agent, 9 is the alarm-is-1 flag and 10 the
          // alarm-is-0 flag. Flags go through Double and are cut to a long, so "0.5" binds as 0
          // and turns its filter off. The date strings are converted even when their flag is 0.
          ps0.setString(1, (String) vQueryArgument.get(0));ps0.setDate(2,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));ps0.setLong(3, new Double((String) vQueryArgument.get(1)).longValue());ps0.setDate(4,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));ps0.setLong(5, new Double((String) vQueryArgument.get(3)).longValue());ps0.setString(6, (String) vQueryArgument.get(6));ps0.setLong(7, new Double((String) vQueryArgument.get(5)).longValue());ps0.setString(8, (String) vQueryArgument.get(8));ps0.setLong(9, new Double((String) vQueryArgument.get(7)).longValue());ps0.setLong(10, new Double((String) vQueryArgument.get(9)).longValue());ps0.setLong(11, new Double((String) vQueryArgument.get(10)).longValue());
          java.util.Vector vResultSetQuery = new java.util.Vector(2);
          vResultSetQuery.add(0 , "CENBDT_QRY_LIST_CERTIFICADOS");
          vResultSetQuery.add(1 , ps0.executeQuery());
          vResultSetAux.add(0 , vResultSetQuery);
        }

        // Stored only after executeQuery succeeds, so a failure keeps the earlier result.
        vResultSet =vResultSetAux;
        return true;
    } catch(java.sql.SQLException sqlex) {
      throw new isf.util.GcqsQuerySystemException(-1 , sqlex.toString());
    } catch(isf.util.GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      throw new isf.util.GcqsQuerySystemException(-2 , ex.toString());
    }
  }


}
