/*
 * Loads the whole error catalogue, with code and description, from CENBDT_ERROR for the language
 * code 'es'. The language is fixed in the SQL, and init discards the language it is given. It
 * follows the usual lifecycle: init, then optionally setConnection, then execute, which runs
 * prepare and executeQuerys, then read the results, then closeStatements. The single ResultSet is
 * kept under the name CENBDT_QRY_LISTA_ERRORES in vResultSet.
 */
package com.cydenex.ocen.bdi.comun.qs;

import java.sql.SQLException;

public class CENBDT_MET_LISTA_ERRORES
	implements isf.domain.gcqs.IExecutorMethod {
        
	private java.lang.String strError = null;
	private java.lang.String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * When true, the caller owns the connection, and the close helpers never return it to the
	 * pool.
	 */
	private boolean bSetConnection =	false;



	private java.sql.PreparedStatement ps0 = null;
		
	/**
	 * Connections named dbcenbdi are borrowed from and returned to this shared pool, tagged with
	 * this class name.
	 */
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;
  public CENBDT_MET_LISTA_ERRORES() {
  }
  public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
    strMethodName  = strMethod;
    vArguments = vArgumentValues;
  }
  /**
   * Frees a connection held from the pool before it adopts the caller's connection; null is
   * ignored.
   */
  public void setConnection(java.sql.Connection conn) {
    if (conn != null){
      this.closeConnections();
      this.conndbcenbdi = conn;
      bSetConnection= true;
    }
  }
  /**
   * A single 0 means no row limit, which matches setMaxRows(0) in prepare.
   */
  public java.util.Vector getMaxNumberOfRecords() {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

    vMaxNumberOfRecords.add(0 , new Integer(0));

    return vMaxNumberOfRecords;
  }
  /**
   * Any name other than CENBDT_QRY_LISTA_ERRORES fails with code 13; calling this before execute
   * hits a null vResultSet.
   */
  public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    if (strQueryName.equals("CENBDT_QRY_LISTA_ERRORES")) {
      return (((java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1)));
    } else {
      throw new isf.domain.gcqs.NameNotFoundException(13 , strQueryName);
    }
  }
  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * Does not close a statement left over from an earlier run; the overload that takes a method
   * name does.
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
   * The order matters: the old statement and connection are closed before the new arguments are
   * stored and prepared.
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
   * Throws when closing the statement or releasing the connection fails; ps0 is set to null in
   * either case.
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
   * Even though the query takes no parameters, exactly one argument block is still required.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException , isf.util.GcqsQuerySystemException {
    if (vArguments.size() != 1) {
      throw new isf.util.GcqsQuerySystemException(6 , "Arguments blocks and number queries do not match");
    } else {
      if (!this.openConnections()){ throw new java.sql.SQLException(strError); }
    }





    // LOWER('ES') makes the language filter always compare against lowercase 'es'.
    ps0 = conndbcenbdi.prepareStatement("SELECT COD_ERROR ,  DES_ERROR     FROM CENBDT_ERROR     WHERE COD_IDIOMA = LOWER ( 'ES' )"              ,nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

    ps0.setMaxRows(0);
  }
  /**
   * Failures are reported through the return value and strError; prepare turns false into an
   * SQLException.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError  = new String();
    if (!bSetConnection){
	try{ if (conndbcenbdi == null) {conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_LISTA_ERRORES");}}catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;};
    }
    return bOk;
  }
  /**
   * Skips the pool entirely when the connection came from setConnection.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError  = new String();
    if (!bSetConnection){
	try{ if (conndbcenbdi != null) {refPool.freeConnection("dbcenbdi", "CENBDT_MET_LISTA_ERRORES", conndbcenbdi);}}catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;}; conndbcenbdi = null;
    }
    return bOk;
  }




  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
      try{
        java.util.Vector vResultSetAux = new java.util.Vector(1);            
        java.util.Vector vQueryArgument = null;
        int nNumArgs = 0;
        
        vQueryArgument = (java.util.Vector) vArguments.get(0);
        // The single block must be empty; any value in it gives code 1.
        nNumArgs = 0;
        if (vQueryArgument.size() != nNumArgs) {
          throw new isf.util.GcqsQuerySystemException(1 , "Invalid number of arguments");
        } else {
          java.util.Vector vResultSetQuery = new java.util.Vector(2);
          vResultSetQuery.add(0 , "CENBDT_QRY_LISTA_ERRORES");
          vResultSetQuery.add(1 , ps0.executeQuery());
          vResultSetAux.add(0 , vResultSetQuery);
        }

        // vResultSet changes only after executeQuery returns, so earlier results survive a
        // failure.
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
