/*
 * Runs one fixed read-only query that lists every module with its base currency and flags whether
 * that currency equals a caller-given code, and returns the open ResultSet under the name
 * CENBDI_MONEDA_MODULO_QUERY. The caller calls init (or an execute overload that takes the method
 * and arguments), then execute, then getResultSet or getResults, and finally closeStatements.
 * Execute goes through prepare, which checks the argument blocks, gets a connection and builds the
 * statement, and then executeQuerys, which binds the single argument and runs it. The statement,
 * connection and error text are fields shared by these steps, so an instance serves one query at a
 * time.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

///////////////////////////
// Definicion de la clase
///////////////////////////

public class CENBDI_MONEDA_MODULO_METHOD implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once a caller supplies its own connection through setConnection; from then on
   * openConnections and closeConnections leave the pool alone, so the caller owns that connection
   * and must close it.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement statement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

  public CENBDI_MONEDA_MODULO_METHOD () {}

  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName = strMethod;
    // Upper-cased here because prepare puts this value in place of the LAN_i18N marker in the SQL,
    // so "es" becomes "ES"; a null language throws NullPointerException.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }

  public void setConnection (Connection conn) {
    if (conn!=null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords () {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
    // Valid only after a successful execute, because vResultSet stays null until executeQuerys
    // stores the [name, ResultSet] pair at index 0; any other name raises NameNotFoundException
    // with code 13.
    if (strQueryName.equals("CENBDI_MONEDA_MODULO_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute () throws GcqsQuerySystemException {
    return execute (ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
    boolean bOk = true;
    try {
      prepare(nBrowseMode);
      bOk = executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
    return bOk;
  }

  public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    boolean bOk = true;
    try {
      // Closes the previous statement and returns a pooled connection before the arguments are
      // switched, so prepare below opens a fresh one; a failure here surfaces as code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare (nBrowseMode);
      bOk = executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
    return bOk;
  }

  public Vector getResults () {
    return vResultSet;
  }

  public void closeStatements () throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (statement!=null)
        statement.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    statement = null;

    // The statement reference is dropped even if its close failed; the pool connection is then
    // released, and an SQLException is thrown if either step failed.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  /**
   * Fails with code 6 unless exactly one argument block is given, then opens the connection. In
   * the SQL the Oracle outer joins (+) keep every module even when it has no currency row, with
   * null currency columns in that case. DECODE returns 1 when COD_MONEDA_BASE equals the bound
   * parameter and 0 otherwise.
   */
  private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException{
    // Numero de querys
    if (vArguments.size()!=1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    // Abrir conexiones a la bbdd
    if (!openConnections())
      throw new SQLException(strError);

    // Logica de los querys a preparar

    String sql = "select CENBDT_MODULO.COD_MODULO AS COD_MODULO," +
      "   CENBDT_TRASLATE_TEXT (DES_MODULO, 'LAN_i18N') AS DES_MODULO," +
      "    COD_MONEDA_BASE," +
      "    DES_CORTA," +
      "   \tDECODE(COD_MONEDA_BASE, ? , 1, 0) AS ASIG_MONEDA_ACTUAL," +
      "   \tCENBDT_MONEDA_MODULO.OPTIMIST_LOCK AS OPTIMIST_LOCK" ;

    sql+= "      from CENBDT_MODULO, CENBDT_MONEDA_MODULO, CENBDT_MONEDA" +
      "      where CENBDT_MODULO.COD_MODULO = CENBDT_MONEDA_MODULO.COD_MODULO(+)" +
      "   and CENBDT_MONEDA_MODULO.COD_MONEDA_BASE = CENBDT_MONEDA.COD_MONEDA(+)" +
      "   order by COD_MODULO" ;

    // Reemplazamos el LAN_ con el Parametro en el Sql
    sql = CENBDI_MONEDA_MODULO_METHOD.replaceLanguage(sql,"LAN_i18N",strLanguageUser);

    // Preparamos la Query
    statement = conndbcenbdi.prepareStatement(sql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Seteamos los registros a obtener
    statement.setMaxRows(0) ;
  }

  // Genera el Metodo de Reemplazamiento pero que es estatico
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern returns the input unchanged; without this check indexOf("") would match at
    // startIdx on every pass and the loop would never advance.
    if ( aOldPattern.equals("") ) return aInput;

    StringBuffer result = new StringBuffer();
    int startIdx = 0, idxOld = 0;
    // Copies the text up to each match, appends the replacement and resumes after the match. For
    // example, "x 'LAN_i18N' y" with "ES" gives "x 'ES' y"; the tail after the last match is
    // appended after the loop.
    while ( ( idxOld = aInput.indexOf(aOldPattern, startIdx) ) >= 0 ) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections () {
    boolean bOk = true;
    strError = new String();
    // An injected connection is never replaced. Otherwise the pool is asked only when no
    // connection is held, under "dbcenbdi" and this class name. A failure is recorded in strError
    // and returned as false rather than thrown.
    if (!bSetConnection) {
      try {
        if (conndbcenbdi==null)
          conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_MONEDA_MODULO_METHOD");
      }
      catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections () {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenbdi!=null)
          refPool.freeConnection("dbcenbdi","CENBDI_MONEDA_MODULO_METHOD",conndbcenbdi);
      }
      catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }
    return bOk;
  }

  private boolean executeQuerys () throws GcqsQuerySystemException {
    boolean bResult = true;
    Vector resultSets = new Vector(1);
    try {
      // Argumentos (vArguments)
      Vector queryArgs = null;
      queryArgs = ((Vector)vArguments.get(0));
      if (queryArgs.size()!=1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      // The value arrives as a string, is parsed as a double and truncated to long, so "978.0"
      // gives 978 and "12.9" gives 12. A non-numeric string, a null or a non-String value ends as
      // code -2 through the generic catch.
      statement.setLong(1,new Double((String)(queryArgs.get(0))).longValue());

      // Resultado (vResultSet)
      Vector resultSetEntry = new Vector(2);
      resultSetEntry.add(0,"CENBDI_MONEDA_MODULO_QUERY");
      resultSetEntry.add(1,statement.executeQuery());
      resultSets.add(0,resultSetEntry);
      vResultSet = resultSets;

    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
    return bResult;
  }

} // CENBDI_MONEDA_MODULO_METHOD

///////////////////////////
// Fin de la clase
///////////////////////////
