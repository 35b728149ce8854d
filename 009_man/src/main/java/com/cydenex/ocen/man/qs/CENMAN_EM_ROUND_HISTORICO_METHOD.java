/*
 * Reads the change history of one ronda: one parameterized query returns its
 * CENMAN_EM_RONDA_HISTORICO rows, newest first, with user descriptions and translated field and
 * value texts. init stores the upper-cased language and the argument blocks. execute then releases
 * the earlier statement and pooled connection, prepare checks the blocks and builds the statement,
 * and executeQuerys binds the parameters and stores a [name, ResultSet] pair. The statement and
 * connection stay open so the ResultSet can be read, and they are released by the next execute or
 * closeStatements. A connection given to setConnection belongs to the caller and is never returned
 * to the pool.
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

public class CENMAN_EM_ROUND_HISTORICO_METHOD implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once setConnection receives a non-null connection and is never reset. From then
   * on openConnections and closeConnections leave conndbcenman alone.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement psHistorico = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;


  public CENMAN_EM_ROUND_HISTORICO_METHOD() {
  }


  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
                   long lProfileId, String strLanguage, String strCountry) {

    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;

  }


  public void setConnection(Connection conn) {

    if ( conn != null ) {
      // Runs while bSetConnection is still false, so a connection taken earlier from the pool is
      // freed before the field is overwritten. Setting the flag first would skip that release.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }

  }


  public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;

  }


  /**
   * vResultSet holds a single [name, ResultSet] pair, so the one known name maps to element 0 and
   * any other name throws code 13. Calling this before a successful execute fails because
   * vResultSet is still null.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    if ( strQueryName.equals("CENMAN_EM_ROUND_HISTORICO_QUERY") ) {
      return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
    } else {
      throw new NameNotFoundException(13L,strQueryName);
    }

  }


    public boolean execute() throws GcqsQuerySystemException {

    return execute(ResultSet.TYPE_FORWARD_ONLY);

  }


  /**
   * Closing first frees the previous statement and pooled connection, so repeated runs do not pile
   * up open resources. Plain SQLExceptions are rewrapped with code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {

      closeStatements();
      prepare(nBrowseMode);

      return executeQuerys();

    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( SQLException ex ) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }

  }


  public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException {

    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);

  }


  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException {

    try {

      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);

      return executeQuerys();

    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( SQLException ex ) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }

  }


  public Vector getResults() {
    return vResultSet;
  }


  public void closeStatements() throws SQLException {

    strError = new String();
    boolean bError = false;

    try {
      if ( psHistorico != null ) psHistorico.close();
    } catch ( SQLException sqlex ) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psHistorico = null;

    if ( bError || !closeConnections() ) {
      throw new SQLException(strError);
    }

  }


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // One argument block is expected per query, and this method has one query. The contents of the
    // block are checked later in executeQuerys.
    if ( vArguments.size() != 1 ) {
      throw new GcqsQuerySystemException(6L,
      "Arguments blocks and number queries do not match");
    }

    if ( !openConnections() ) {
      throw new SQLException(strError);
    }

    // Parameters 1 and 2 both take the first argument and match it against CAMPO_MODIFICADO, so
    // PRIORIDAD_N and PRIORIDAD_A are NULL on rows that changed another field. Parameters 3 and 4
    // filter the work-type lookups on CAMPO_MODIFICADO with the second argument. Parameter 5 is
    // the ronda id.
    String sQueryToken0 = "SELECT " +
        "  CENMAN_EM_RONDA_HISTORICO.CREATE_DATE, " +
        "  (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CODIGO= CREATE_USER ) DES_USUARIO, " +
        "  (SELECT DES_LARGA FROM CENBDT_V_USUARIOS WHERE CODIGO= CREATE_USER) COD_USUARIO, "+
        "   (CENBDT_TRASLATE_VIEWID('M85', 'DES', CAMPO_MODIFICADO, 'LAN_i18N')) AS CAMPO_MODIFICADO, " +
        "  OPTIMIST_LOCK, " +
        "  VALOR_NUEVO, "+
        "  VALOR_ANTIGUO, " +
        "  (SELECT CENBDT_TRASLATE_VIEWID('M0D', 'DES', VALOR_NUEVO , 'LAN_i18N') FROM CENMAN_EM_RONDA_HISTORICO H WHERE H.CAMPO_MODIFICADO = ? " +
        "  AND H.ID_RONDA_HISTORICO = CENMAN_EM_RONDA_HISTORICO.ID_RONDA_HISTORICO) AS PRIORIDAD_N, " +
        "  (SELECT CENBDT_TRASLATE_VIEWID('M0D', 'DES', VALOR_ANTIGUO , 'LAN_i18N') FROM CENMAN_EM_RONDA_HISTORICO H WHERE H.CAMPO_MODIFICADO = ? " +
        "  AND H.ID_RONDA_HISTORICO = CENMAN_EM_RONDA_HISTORICO.ID_RONDA_HISTORICO) AS PRIORIDAD_A, " +
        "  (SELECT CENBDT_TRASLATE_TEXT(DES_TIPO_TBJO, 'LAN_i18N') FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = VALOR_NUEVO AND CAMPO_MODIFICADO =? )AS TIPO_TRABAJO_N, " +
        "  (SELECT CENBDT_TRASLATE_TEXT(DES_TIPO_TBJO, 'LAN_i18N') FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = VALOR_ANTIGUO AND CAMPO_MODIFICADO =? ) AS TIPO_TRABAJO_A " +
        "  FROM " +
        "  CENMAN_EM_RONDA_HISTORICO " +
        "  WHERE " +
        "  CENMAN_EM_RONDA_HISTORICO.ID_RONDA =? " +
        "  ORDER BY CREATE_DATE DESC";
    // Every LAN_i18N literal becomes the upper-cased user language, so for language "es" the
    // translation calls receive 'ES'.
    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

    psHistorico = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,
                                                ResultSet.CONCUR_READ_ONLY);
    psHistorico.setMaxRows(0);


  }


  /**
   * Scans left to right and copies the text between non-overlapping matches, appending the
   * replacement for each match; inserted text is not scanned again. For example, "A LAN_i18N B
   * LAN_i18N" becomes "A ES B ES". An empty pattern returns the input unchanged, because
   * indexOf("") would keep matching at the same index forever.
   */
  public static String replaceLanguage(String aInput,
                                       String aOldPattern, String aNewPattern) {
    if ( aOldPattern.equals("") ) return aInput;

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }


  /**
   * A connection is taken from the "dbcenman" pool only when the caller supplied none and none is
   * held. A pool error returns false with its message in strError, and prepare turns that into an
   * SQLException.
   */
  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection ) {
      try {
        
        if ( conndbcenman == null ) {
          conndbcenman = refPool.getConnection("dbcenman",
          "CENMAN_EM_ROUND_HISTORICO_METHOD");
        }

      } catch ( Exception excp ) {
        
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;

      }
    }

    return bOk;

  }


  /**
   * The field is nulled even when freeing fails. A caller-supplied connection is left untouched.
   */
  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection ) {
      try {
      
        if ( conndbcenman != null) {
          refPool.freeConnection("dbcenman",
          "CENMAN_EM_ROUND_HISTORICO_METHOD", conndbcenman);
        }

      } catch ( Exception excp ) {
        
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;

      }
      conndbcenman = null;
    }

    return bOk;

  }


  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {

      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector) vArguments.get(0);

      // The block holds three strings: the field name for the priority columns, the field name for
      // the work-type columns, and the ronda id. The id passes through Double, so "42" and "42.0"
      // bind 42 and "42.9" truncates to 42. A non-numeric or null id becomes code -2, and a wrong
      // count becomes code 1.
      if ( vQueryArgument.size() != 3) {
        throw new GcqsQuerySystemException(1L,
            "Invalid number of arguments");
      }
      psHistorico.setString(1, (String) vQueryArgument.get(0));
      psHistorico.setString(2, (String) vQueryArgument.get(0));
      psHistorico.setString(3, (String) vQueryArgument.get(1));
      psHistorico.setString(4, (String) vQueryArgument.get(1));
      psHistorico.setLong(5, (new Double ( (String) vQueryArgument.get(2))).longValue());

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0,"CENMAN_EM_ROUND_HISTORICO_QUERY");
      vResultSetQuery.add(1,psHistorico.executeQuery());


      vResultSetAux.add(0,vResultSetQuery);

      // vResultSet is only replaced once the query has succeeded.
      vResultSet = vResultSetAux;

      return true;

    } catch ( SQLException sqlex ) {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    } catch ( GcqsQuerySystemException ex ) {

      throw ex;
    } catch ( Exception ex ) {

      throw new GcqsQuerySystemException(-2L,ex.toString());
    }

  }
}
