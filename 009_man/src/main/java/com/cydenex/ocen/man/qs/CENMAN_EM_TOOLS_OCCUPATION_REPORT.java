package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Runs two queries on the dbcenman connection with the same tool and date filters. The first lists
 * tool assignments with their dates and the second lists the tools involved with their units.
 * Results stay inside the object until the next execute.
 */
public class CENMAN_EM_TOOLS_OCCUPATION_REPORT implements IExecutorMethod  {

  // Variables miembro

  private String            strError   = null;
  private String            strMethodName = null;
  private Vector            vArguments = null;
  private Vector            vResultSet = null;

  /**
   * Once true, this object uses the caller's connection and never takes one from the pool or
   * returns one to it.
   */
  private boolean           bSetConnection = false;

  private PreparedStatement datesStatement = null;
  private PreparedStatement unitsStatement = null;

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
    vArguments = vArgumentValues;
  }

  /**
   * Metodo que permite establecer una conexión.
   *
   * @param conn    Conexión a utilizar por este método de ejecución.
   */
  public void setConnection(Connection conn) {
    // A null connection is ignored and the current pooled or external connection stays in place.
    if (conn != null ) {
      // Any pooled connection held is returned before the caller's replaces it. From then on this
      // object never frees the connection.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * Metodo que devuelve un vector con el número máximo de reg a dar por consulta.
   *
   * @return         Vector con el número máximo de registros de cada consulta (0)
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(2);
    // One entry per query, and 0 means no row limit, matching setMaxRows(0) in prepare.
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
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
    if ( strQueryName.equals("CENMAN_EM_TOOLS_DATES_QUERY") ) {
      // Valid only after a successful execute, because vResultSet is null before that. Each entry
      // is [query name, ResultSet], so index 1 holds the result set.
      return((ResultSet)((Vector)vResultSet.get(0)).get(1));
    }
    else if ( strQueryName.equals("CENMAN_EM_TOOLS_UNITS_QUERY") ) {
      return((ResultSet)((Vector)vResultSet.get(1)).get(1));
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
      // Preparar la ejecución
      prepare(nBrowseMode);

      // Realizar la consulta
      return (executeQuerys());
    }
    catch(GcqsQuerySystemException ex) {
      // Rethrown as is so that codes 1 and 6 reach the caller instead of being wrapped as -1.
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
      // Each statement is closed in its own try so that a failure on the first still lets the
      // second close, and both fields are cleared either way. Closing a statement also closes the
      // ResultSet it produced, so results from getResultSet can no longer be read after this.
      if (datesStatement != null)
        datesStatement.close();
    }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    datesStatement = null;

    try {
      if (unitsStatement != null)
        unitsStatement.close();
    }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    unitsStatement = null;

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
    if ( vArguments.size() != 2 ) {
      // Exactly two argument blocks are expected: index 0 for the dates query and index 1 for the
      // units query.
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    }

    // Abrir las connections
    if ( !openConnections() ) {
      throw new SQLException(strError);
    }

    // Each tool filter is paired with a flag, and "0 = ?" is true when the flag is 0, which
    // switches that filter off. The date part matches an assignment that starts in the range, ends
    // in the range or spans it. With both date flags at 0 the first branch is always true, so no
    // date limit applies.
    datesStatement = conndbcenman.prepareStatement(
"SELECT " +
"  \t CENMAN_EM_HERRAMIENTAS.ID_HERRAMIENTA, " +
"  CENMAN_EM_OT_HERRAMIENTAS.NUM_UNIDADES, " +
"  \t CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS, " +
"  \t CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS " +
"  FROM " +
"  \tCENMAN_EM_HERRAMIENTAS, " +
"  \tCENMAN_EM_OT_HERRAMIENTAS " +
"  WHERE " +
"  \t(CENMAN_EM_HERRAMIENTAS.ID_HERRAMIENTA = CENMAN_EM_OT_HERRAMIENTAS.ID_HERRAM ) AND " +
"  \t(CENMAN_EM_HERRAMIENTAS.COD_HERRAMIENTA = ? OR 0 = ? ) AND " +              // Code Tool
"  \t(CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA = ? OR 0 = ? ) AND " +              // Description Tool
"  \t( ((CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS >= ? OR 0 = ? ) AND " +       // FullDate Initial
"  \t (CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS <= ? OR 0 = ? )) OR " +            // FullDate Final
"  \t (CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS >= ? " +                        // Date Initial
"  \t AND CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS <= ? ) OR " +               // Date Final
"  \t (CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS >= ? " +                           // Date Initial
"  \t AND CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS <= ? ) OR " +                  // Date Final
"  \t (? >= CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS AND " +                    // Date Initial
"  \t ? <= CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS))" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // 0 means no limit on the rows returned.
    datesStatement.setMaxRows(0);

    // This has the same WHERE clause and placeholder order as the dates query, so both are bound
    // the same way. Distinct gives one row per tool, ordered by description.
    unitsStatement = conndbcenman.prepareStatement(
"select distinct " +
"  \tCENMAN_EM_HERRAMIENTAS.ID_HERRAMIENTA, " +
"  \tCENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA, " +
"  \tCENMAN_EM_HERRAMIENTAS.UNIDADES " +
"  from " +
"  \tCENMAN_EM_HERRAMIENTAS, " +
"  \tCENMAN_EM_OT_HERRAMIENTAS " +
"  WHERE " +
"  \t(CENMAN_EM_HERRAMIENTAS.ID_HERRAMIENTA = CENMAN_EM_OT_HERRAMIENTAS.ID_HERRAM ) AND " +
"  \t(CENMAN_EM_HERRAMIENTAS.COD_HERRAMIENTA = ? OR 0 = ? ) AND " +              // Code Tool
"  \t(CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA = ? OR 0 = ? ) AND " +              // Description Tool
"  \t( ((CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS >= ? OR 0 = ? ) AND " +       // FullDate Initial
"  \t (CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS <= ? OR 0 = ? )) OR " +            // FullDate Final
"  \t (CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS >= ? " +                        // Date Initial
"  \t AND CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS <= ? ) OR " +               // Date Final
"  \t (CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS >= ? " +                           // Date Initial
"  \t AND CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS <= ? ) OR " +                  // Date Final
"  \t (? >= CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS AND " +                    // Date Initial
"  \t ? <= CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS)) " +
"  ORDER BY CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    unitsStatement.setMaxRows(0);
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
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_TOOLS_OCCUPATION_REPORT");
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
      // Only pooled connections are returned here, and an external connection is left open for its
      // owner. The reference is cleared even if freeing it fails.
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_EM_TOOLS_OCCUPATION_REPORT", conndbcenman);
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
   * Metodo que ejecuta las consultas del método y almacena sus resultados.
   *
   * @return       boolean TRUE si la ejecución fue satisfactoria
   * @exception    GcqsQuerySystemException  Excepción producida en la ejecución del método
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Array con los resultados
      Vector vResultSetAux = new Vector(2);

      // Dates [0]
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // Block layout: 0 tool code, 1 code flag, 2 description, 3 description flag, 4 start-date
      // flag, 5 end-date flag, 6 start date, 7 end date.
      if (vQueryArgument.size() != 8) {
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      datesStatement.setString(1, (String)vQueryArgument.get(0));
      // Flags arrive as strings, are parsed as double and then truncated. "1" and "1.0" give 1,
      // while "0.5" gives 0 and so switches the filter off. A non-numeric string fails and reaches
      // the caller as code -2.
      datesStatement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
      datesStatement.setString(3, (String)vQueryArgument.get(2));
      datesStatement.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
      // Placeholder 5 takes the start date at index 6, but its flag, placeholder 6, comes from
      // index 4. The binding order follows the SQL, not the block.
      datesStatement.setTimestamp(5, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(6)).getTime()));  // FullDate
      datesStatement.setLong(6, new Double((String)vQueryArgument.get(4)).longValue());
      datesStatement.setTimestamp(7, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(7)).getTime()));   // FullDate
      datesStatement.setLong(8, new Double((String)vQueryArgument.get(5)).longValue());
      // Indexes 6 and 7 are converted on every call, whatever the flags say.
      datesStatement.setTimestamp(9, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(6)).getTime()));   // Date
      datesStatement.setTimestamp(10, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(7)).getTime()));  // Date
      datesStatement.setTimestamp(11, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(6)).getTime()));  // Date
      datesStatement.setTimestamp(12, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(7)).getTime()));  // Date
      // Placeholder 13 is the range start, compared as "? >= start", and 14 is the range end,
      // compared as "? <= end". This branch matches an assignment that covers the whole range.
      datesStatement.setTimestamp(13, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(6)).getTime()));  // Date
      datesStatement.setTimestamp(14, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(7)).getTime()));  // Date

      // Ejecución de la consulta
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_TOOLS_DATES_QUERY");
      // The ResultSet stays tied to datesStatement and closes when the statement is closed.
      vResultSetQuery.add(1, datesStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Units [1]
      Vector vUnitsArgument = (Vector)vArguments.get(1);
      if (vUnitsArgument.size() != 8) {
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      unitsStatement.setString(1, (String)vUnitsArgument.get(0));
      unitsStatement.setLong(2, new Double((String)vUnitsArgument.get(1)).longValue());
      unitsStatement.setString(3, (String)vUnitsArgument.get(2));
      unitsStatement.setLong(4, new Double((String)vUnitsArgument.get(3)).longValue());
      unitsStatement.setTimestamp(5, new Timestamp(DateConverse.stringLargerToDate((String)vUnitsArgument.get(6)).getTime()));  // FullDate
      unitsStatement.setLong(6, new Double((String)vUnitsArgument.get(4)).longValue());
      unitsStatement.setTimestamp(7, new Timestamp(DateConverse.stringLargerToDate((String)vUnitsArgument.get(7)).getTime()));   // FullDate
      unitsStatement.setLong(8, new Double((String)vUnitsArgument.get(5)).longValue());
      unitsStatement.setTimestamp(9, new Timestamp(DateConverse.stringLargerToDate((String)vUnitsArgument.get(6)).getTime()));   // Date
      unitsStatement.setTimestamp(10, new Timestamp(DateConverse.stringLargerToDate((String)vUnitsArgument.get(7)).getTime()));  // Date
      unitsStatement.setTimestamp(11, new Timestamp(DateConverse.stringLargerToDate((String)vUnitsArgument.get(6)).getTime()));  // Date
      unitsStatement.setTimestamp(12, new Timestamp(DateConverse.stringLargerToDate((String)vUnitsArgument.get(7)).getTime()));  // Date
      unitsStatement.setTimestamp(13, new Timestamp(DateConverse.stringLargerToDate((String)vUnitsArgument.get(6)).getTime()));  // Date
      unitsStatement.setTimestamp(14, new Timestamp(DateConverse.stringLargerToDate((String)vUnitsArgument.get(7)).getTime()));  // Date

      // Ejecución de la consulta
      Vector vUnitsResultSetQuery = new Vector(2);
      vUnitsResultSetQuery.add(0, "CENMAN_EM_TOOLS_UNITS_QUERY");
      vUnitsResultSetQuery.add(1, unitsStatement.executeQuery());
      vResultSetAux.add(1, vUnitsResultSetQuery);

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
      // Class casts, number parsing and null values from the argument blocks end up here as code
      // -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
