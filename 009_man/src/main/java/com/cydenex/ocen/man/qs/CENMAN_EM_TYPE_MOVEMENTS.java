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

/**
 * Runs a single query over CENBDT_TABLA rows with IDTAB 'M1M', filtered by the user's language.
 * The result is kept inside the object until the next execute.
 */
public class CENMAN_EM_TYPE_MOVEMENTS implements IExecutorMethod  {

  // Variables miembro

  private String            strError   = null;
  private String            strMethodName = null;
  private Vector            vArguments = null;
  private Vector            vResultSet = null;

  private boolean           bSetConnection = false;
  /**
   * Upper-cased in init and bound as the only parameter of the query.
   */
  private String            strLanguageUser = null;

  private PreparedStatement statement = null;

  private Pool      refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  // Metodos publicos

  /**
   * Metodo de inicialización.
   *
   * @param strMethod           Nombre del método de ejecucion
   * @param vArgumentValues     Vector con los argumentos del método de ejecucion
   * @param lUserId             Identificador del usuario (aplicación que lanza la búsqueda)
   * @param strUserName         Nombre del usuario (aplicación que lanza la búsqueda)
   * @param lProfileId          Identificador del perfil del usuario (aplicación que lanza la búsqueda)
   * @param strLanguage         Idioma del usuario (aplicación que lanza la búsqueda)
   * @param strCountry          País del usuario (aplicación que lanza la búsqueda)
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // strLanguage must not be null, or toUpperCase throws NullPointerException. COD_IDIOMA is
    // compared against the upper-case form.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * Metodo que permite establecer una conexión.
   *
   * @param conn    Conexión a utilizar por este método de ejecución.
   */
  public void setConnection(Connection conn) {
    // A null connection is ignored and the current connection stays in place.
    if (conn != null ) {
      // Any pooled connection held is returned first. After this the caller owns the connection,
      // and this object never frees it.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * Metodo que devuelve un vector con el número máximo de reg a dar por consulta.
   *
   * @return         Vector con el número máximo de registros de la consulta (0)
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // 0 means no row limit, matching setMaxRows(0) in prepare.
    vMaxNumberOfRecords.add(0,new Integer(0));
    return (vMaxNumberOfRecords);
  }

  /**
   * Metodo que devuelve el conjunto de resultados de una consulta del método.
   *
   * @param strQueryName   Nombre de la consulta.
   * @return Un resultset con los datos obtenidos.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    // Devolver el resultset correspondiente
    if ( strQueryName.equals("CENMAN_EM_TYPE_MOVEMENTS_QUERY") ) {
      // Valid only after a successful execute, because vResultSet is null before that. Index 1 of
      // the entry holds the ResultSet.
      return((ResultSet)((Vector)vResultSet.get(0)).get(1));
    }
    else
      throw new NameNotFoundException(13L,strQueryName);
  }

  /**
   * Metodo que ejecuta una serie de consultas predefinidas cuyo estado y resultado se almacena en su interior.
   *
   * @return       boolean TRUE si la ejecución fue satisfactoria
   * @exception    GcqsQuerySystemException Excepción producida en la ejecución de la consulta
   */
  public boolean execute() throws GcqsQuerySystemException {
    return (execute(ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * Metodo que ejecuta una serie de consultas predefinidas cuyo estado y resultado se almacena en su interior.
   *
   * @return       boolean TRUE si la ejecución fue satisfactoria
   * @exception    GcqsQuerySystemException Excepción producida en la ejecución de la consulta
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Cerrar los ResultSet, statements y connections
      closeStatements();

      // Preparar la ejecución
      prepare(nBrowseMode);

      // Realizar la consulta
      return (executeQuerys());
    }
    catch(GcqsQuerySystemException ex) {
      throw(ex);
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Metodo que ejecuta una serie de consultas predefinidas cuyo estado y resultado se almacena en su interior.
   *
   * @param strMethod                    Nombre del método de ejecucion
   * @param vArgumentsParam              Vector con los argumentos del método de ejecucion
   * @return       boolean TRUE si la ejecución fue satisfactoria
   * @exception    GcqsQuerySystemException Excepción producida en la ejecución de la consulta
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * Metodo que ejecuta una serie de consultas predefinidas cuyo estado y resultado se almacena en su interior.
   *
   * @param strMethod                    Nombre del método de ejecucion
   * @param vArgumentsParam              Vector con los argumentos del método de ejecucion
   * @return       boolean TRUE si la ejecución fue satisfactoria
   * @exception    GcqsQuerySystemException Excepción producida en la ejecución de la consulta
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Cerrar los ResultSet, statements y connections
      closeStatements();

      // Preparar la ejecución
      strMethodName = strMethod;
      // prepare runs after these are stored, so its block-count check sees the new arguments.
      vArguments = vArgumentsParam;

      // Preparar la ejecución
      prepare(nBrowseMode);

      // Realizar la consulta
      return (executeQuerys());
    }
    catch(GcqsQuerySystemException ex) {
      throw(ex);
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Metodo que devuelve un vector con el conjunto de resultados de una consulta del método.
   *
   * @return                      Vector de vectores con el conjunto de resultados de la consulta.
   */
  public Vector getResults() {
    return (vResultSet);
  }

  /**
   * Metodo que inicia el estado de las variables de exfecución del método.
   *
   * @exception    SQLException  Excepción producida en la ejecución del método
   */
  public void closeStatements() throws SQLException {
    // Inicialización la variable de error y flag de control
    strError = new String();
    boolean bError = false;

    // Cerrar los PreparedStatements
    try {
      // Closing the statement also closes its ResultSet, so results from getResultSet can no
      // longer be read after this.
      if (statement != null)
        statement.close();
    }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statement = null;

    // Cerrar las connections
    if ( bError || !closeConnections() ) {
      throw new SQLException(strError);
    }
  }

  // Metodos privados

  /**
   * Método que prepara la ejecución del metodo de consulta.
   *
   * @param nBrowseMode          Modo de trabajo de las consultas
   * @exception    SQLException  Excepción producida en la ejecución del método
   * @exception    GcqsQuerySystemException  Excepción producida en la ejecución del método
   */
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

    // Chequear el número de argumentos
    if ( vArguments.size() != 1 ) {
      // Exactly one argument block is expected, for the single query.
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    }

    // Abrir las connections
    if ( !openConnections() ) {
      throw new SQLException(strError);
    }

    // Rows with no language code are returned for every language, together with the rows in the
    // user's language.
    String sQuery = 
      "SELECT COD AS CODIGO, " + 
      "  DES AS DESCRIPCION " +
      "  FROM CENBDT_TABLA WHERE IDTAB = 'M1M' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = ?) " +
      " ORDER BY CODIGO";
    
    // El idioma del usuario se pasa como parámetro de la consulta
    statement = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    statement.setMaxRows(0);
    // The parameter comes from init, not from the argument block, so it is bound as soon as the
    // statement is prepared.
    statement.setString(1, strLanguageUser);
  }

  /**
   * @return input string where all occurrences of aOldPattern
   *         are replaced with aNewPattern
   * @param  aInput - string to work with
   * @param  aOldPattern - word or fraze to change, if case sensitive
   *                              also note, aOldPattern can't be ""
   * @param  aNewPattern - word or fraze to be used instead of
   *                                      aOldPattern
   */
  public static String replaceLanguage(String aInput,
                                        String aOldPattern,
                                        String aNewPattern) {
    // An empty pattern would match at every index without moving startIdx forward, so the loop
    // would never end. The input is returned unchanged instead.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    final int greaterLength = aOldPattern.length();
    final StringBuffer result = new StringBuffer();
    // startIdx and idxOld delimit various chunks of aInput;
    // these chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Matches are replaced left to right without overlap, so ("aaa", "aa", "b") gives "ba". A null
    // aInput or aOldPattern throws NullPointerException.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      // grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      // add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );

      // reset the startIdx to just after the current match, to see
      // if there are any further matches
      startIdx = idxOld + greaterLength;
    }
    // the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }  
  
  /**
   * Metodo que abre las conexiones del método.
   *
   * @return       boolean TRUE si la conexión queda correctamente
   */
  private boolean openConnections() {
    boolean bOk = true;

    // Inicializar la variable de error
    strError = new String();

    // Conexión con la BBDD dbcenman
    if ( !bSetConnection ) {
      try {
        if (conndbcenman == null) {
          // A connection is taken from the pool only when none is held, so repeated opens reuse
          // the same one.
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_TYPE_MOVEMENTS");
        }
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return(bOk);
  }

  /**
   * Metodo que cierra las conexiones del método.
   *
   * @return       boolean TRUE si la conexión queda correctamente
   */
  private boolean closeConnections() {
    boolean bOk = true;

    // Inicializar la variable de error
    strError = new String();

    // Cierre de la connection con la BBDD dbcenman
    if ( !bSetConnection ) {
      // Only pooled connections are returned here. The reference is cleared even if freeing it
      // fails.
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_EM_TYPE_MOVEMENTS", conndbcenman);
        }
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }

    return(bOk);
  }

  /**
   * Metodo que ejecuta la consulta del método y almacena sus resultados.
   *
   * @return       boolean TRUE si la ejecución fue satisfactoria
   * @exception    GcqsQuerySystemException  Excepción producida en la ejecución del método
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Array con los resultados
      Vector vResultSetAux = new Vector(1);

      // Tipos de movimiento [0]
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The block must exist but be empty, because the only parameter is the language taken from
      // init.
      if (vQueryArgument.size() != 0) {
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Ejecución de la consulta
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_TYPE_MOVEMENTS_QUERY");
      // The ResultSet stays tied to statement and closes when the statement is closed.
      vResultSetQuery.add(1, statement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Asignar a la variable de resultado interna del objeto
      vResultSet = vResultSetAux;

      return (true);
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
      // Kept separate so that code 1 is not rewrapped as -2 by the general handler.
      throw(ex);
    }
    catch(Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
