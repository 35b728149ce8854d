/*
 * Runs one fixed SQL query that lists documents linked to an entity and to the elements and
 * inventory entries of a grouping, and hands back the open JDBC ResultSet by query name. A caller
 * calls init with one argument block, may call setConnection, then calls execute. execute runs
 * prepare, which checks the block count, opens a pooled connection unless one was supplied and
 * builds a four-branch UNION statement; executeQuerys then binds sixteen parameters and stores the
 * result. The statement, connection and result live in instance fields, so getResultSet and
 * getResults read whatever the last execute left. closeStatements closes the statement and returns
 * the connection to the pool when it came from there.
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

/**
 * State lives in fields that each execute overwrites, so the results of one run are replaced by
 * the next.
 */
public class CENMAN_DOC_EQUIP_DOCS_ASOC_NEW_AM_METHOD
    implements IExecutorMethod {
  // Status Vars
  /* error control */
  private String errorText = null;

  /* method name */
  private String methodName = null;

  /* method arguments */
  private Vector arguments = null;

  /* language */
  private String userLanguage = null;


  //Execution Result
  /* store metaquerys results */
  private Vector resultSet = null;

  /* connection supplied externally */
  private boolean connectionSet = false;

  // Query execution Vars
  /* JDBC Statement */
  private java.sql.PreparedStatement statement = null;

  // Acquired Resources
  /* Database Pool */
  private Pool pool = Pool.getInstance();

  /* Database Connection */
  private java.sql.Connection connection = null;

  public CENMAN_DOC_EQUIP_DOCS_ASOC_NEW_AM_METHOD() {}

  /**
   * userLanguage is uppercased and used only as the text that replaces the LAN_i18N token in
   * prepare; the user, profile and country values are not kept.
   */
  public void init(String method, Vector argumentValues, long userId,
                   String userName,
                   long profileId,
                   String language,
                   String country) {
    methodName = method;
    userLanguage = language.toUpperCase();
    arguments = argumentValues;
  }

  /**
   * A null connection is ignored. Otherwise any pooled connection held so far is returned first,
   * and connectionSet then makes openConnections and closeConnections skip the pool, so the caller
   * keeps ownership of conn.
   */
  public void setConnection(java.sql.Connection conn) {
    if (conn != null) {
      // release resources
      closeConnections();
      // set the new connection
      connection = conn;
      connectionSet = true;
    }
  }


  /**
   * Reports a row limit of 0 as a one-element Vector, matching setMaxRows(0) in prepare, which
   * under JDBC means no limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector maxNumberOfRecords = new Vector(1);
    maxNumberOfRecords.add(0, new Integer(0));
    return maxNumberOfRecords;
  }

  /**
   * Only this one query name is known; any other name gives NameNotFoundException with code 13.
   * The ResultSet comes from position 1 of the first entry stored by executeQuerys, so an execute
   * must have succeeded first, otherwise resultSet is still null.
   */
  public java.sql.ResultSet getResultSet(String queryName) throws
      NameNotFoundException {
    java.sql.ResultSet resset = null;
    if (queryName.equals("CENMAN_DOC_EQUIP_DOCS_ASOC_NEW_AM_QUERY")) {
      resset = (java.sql.ResultSet) ( (Vector) resultSet.get(0)).get(1);
    }
    else {
      throw new NameNotFoundException(13L, queryName);
    }
    return resset;
  }

  /**
   * Forward-only browsing is the default; browseMode is passed to prepareStatement as the result
   * set type.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the method and arguments given to init. SQLExceptions from prepare become
   * GcqsQuerySystemException with code -1, while query-system errors pass through unchanged.
   */
  public boolean execute(int browseMode) throws GcqsQuerySystemException {
    try {
      // prepare resources
      prepare(browseMode);

      return executeQuerys();

    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  public boolean execute(String method, Vector arguments) throws
      GcqsQuerySystemException {
    return execute(method, arguments, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Unlike execute(browseMode), this first closes the previous statement and returns a pooled
   * connection, so prepare fetches a fresh one. A failure while closing becomes code -1 before the
   * new method and arguments are stored.
   */
  public boolean execute(String method, Vector arguments, int browseMode) throws
      GcqsQuerySystemException {
    try {
      // release resources before set new ones
      closeStatements();
      // set the new method to execute
      this.methodName = method;
      this.arguments = arguments;
      // prepare resources
      prepare(browseMode);

      return executeQuerys();

    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  /**
   * Returns the Vector built by executeQuerys: one entry, itself a Vector of the query name and
   * the live ResultSet; null before the first execute.
   */
  public Vector getResults() {
    return resultSet;
  }

  /**
   * Closing the statement also closes its current ResultSet under JDBC rules, so results from
   * getResultSet cannot be read after this call.
   */
  public void closeStatements() throws SQLException {
    // release JDBC resources
    errorText = new String();
    boolean error = false;
    try {
      if (this.statement != null) {
        this.statement.close();
      }
    }
    catch (SQLException sqlex) {
      errorText += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      error = true;
    }
    // The reference is cleared even if close failed, so a later call does not try to close the
    // same statement again.
    this.statement = null;

    // Either failure ends in an SQLException built from errorText; an externally set connection
    // stays open because closeConnections does nothing for it.
    if (error == true || closeConnections() != true) {
      throw new SQLException(errorText);
    }
  }

  private void prepare(int browseMode) throws SQLException,
      GcqsQuerySystemException {
    // numqry is the number of argument blocks this method takes: exactly one Vector holding the
    // values for all four UNION branches.
    int numqry = 1;
    String query = null;

    // assert the number of arguments and number queries are the same
    if (arguments.size() !=
        numqry) {
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    }

    // openConnections records failures in errorText and returns false instead of throwing, so its
    // message is rethrown here as SQLException, which execute turns into code -1.
    if (!openConnections()) {
      throw new SQLException(errorText);
    }

    // prepare JDBC resources
    query =
        "SELECT DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM, " +
        "   DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM, "
        +
        "   DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION, "
        +
        "   TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO, "
        +
        "   (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO, "
        +
        "   DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM, " +
        "   (SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE CODIGO = COD_ESTADO_DOCUM) AS DES_ESTADO_DOCUM, "
        +
        "   DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM, "
        +
        "   DOC.COD_EXTERNO COD_EXTERNO, LENGTH(DOC_BYTES) AS TAM_BYTES, "+
        "   0 AS FLG_ENV_MOBILE, "+
        "   DOC.NOMBRE_FICHERO, DOCENT.ID_ENTIDADES_DOCUM, DOC.OBSERVACIONES, 1 AS FLG_DOC_EQUIPO "+
        "   FROM CENBDT_DOCUMENTOS DOC, " +
        "   (SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM WHERE NVL (COD_IDIOMA, ? ) = ? ) TD, " +
        "   CENBDT_V_DOC_ENTIDADES_DOCUM DOCENT, " +
        "   CENBDT_V_DOC_TIPO_ENTIDAD TIPENT " +
        "   WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO " +
        "   AND DOC.ID_DOCUM = DOCENT.ID_DOCUM " +
        "   AND (DOCENT.ID_ENTIDAD = ? ) " +
        "   AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD " +
        "   AND TIPENT.COD_TIPO_ENTIDAD = ?" +
        "   UNION "+
        "   SELECT DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM, " +
        "   DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM, "
        +
        "   DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION, "
        +
        "   TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO, "
        +
        "   (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO, "
        +
        "   DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM, " +
        "   (SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE CODIGO = COD_ESTADO_DOCUM) AS DES_ESTADO_DOCUM, "
        +
        "   DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM, "
        +
        "   DOC.COD_EXTERNO COD_EXTERNO, LENGTH(DOC_BYTES) AS TAM_BYTES, "+
        "   0 AS FLG_ENV_MOBILE, "+
        "   DOC.NOMBRE_FICHERO, DOCENT.ID_ENTIDADES_DOCUM, DOC.OBSERVACIONES, 1 AS FLG_DOC_EQUIPO "+
        "   FROM CENBDT_DOCUMENTOS DOC, " +
        "   (SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM WHERE NVL (COD_IDIOMA, ? ) = ? ) TD, " +
        "   CENBDT_V_DOC_ENTIDADES_DOCUM DOCENT, " +
        "   CENBDT_V_DOC_TIPO_ENTIDAD TIPENT " +
        "   WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO " +
        "   AND DOC.ID_DOCUM = DOCENT.ID_DOCUM " +
        "   AND (DOCENT.ID_ENTIDAD = ? ) " +
        "   AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD " +
        "   AND TIPENT.COD_TIPO_ENTIDAD = ? ";

    // query holds the first two UNION branches, each selecting documents whose entity id equals a
    // bound id and whose entity type code equals a bound code. query1 adds documents linked to the
    // elements of a bound grouping in CENMAN_INV_AGRUP_INVENTARIO, joined on
    // ID_SECUENCIAL_ELEMENTOS.
    String query1 =
        "   UNION "+
        "   SELECT DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM, " +
        "   DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM, "
        +
        "   DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION, "
        +
        "   TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO, "
        +
        "   (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO, "
        +
        "   DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM, " +
        "   (SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE CODIGO = COD_ESTADO_DOCUM) AS DES_ESTADO_DOCUM, "
        +
        "   DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM, "
        +
        "   DOC.COD_EXTERNO COD_EXTERNO, LENGTH(DOC_BYTES) AS TAM_BYTES, "+
        "   0 AS FLG_ENV_MOBILE, DOC.NOMBRE_FICHERO, DOCENT.ID_ENTIDADES_DOCUM, DOC.OBSERVACIONES, 1 AS FLG_DOC_EQUIPO "+
        "   FROM CENBDT_DOCUMENTOS DOC, CENMAN_INV_AGRUP_INVENTARIO, " +
        "   (SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM WHERE NVL (COD_IDIOMA, ? ) = ? ) TD, " +
        "   CENBDT_V_DOC_ENTIDADES_DOCUM DOCENT, " +
        "   CENBDT_V_DOC_TIPO_ENTIDAD TIPENT " +
        "   WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO " +
        "   AND DOC.ID_DOCUM = DOCENT.ID_DOCUM " +
        "   AND (DOCENT.ID_ENTIDAD = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS) " +
        "   AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD " +
        "   AND TIPENT.COD_TIPO_ENTIDAD = ? " +
        "   AND CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = ?";

    // query2 repeats that branch joined on ID_SECUENCIAL_INVENTARIO instead, so the inventory
    // entries of the grouping add their documents too. All branches return the same column list,
    // as UNION requires, and UNION also drops rows repeated across branches.
    String query2 =
        "   UNION "+
        "   SELECT DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM, " +
        "   DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM, "
        +
        "   DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION, "
        +
        "   TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO, "
        +
        "   (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO, "
        +
        "   DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM, " +
        "   (SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE CODIGO = COD_ESTADO_DOCUM) AS DES_ESTADO_DOCUM, "
        +
        "   DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM, "
        +
        "   DOC.COD_EXTERNO COD_EXTERNO, LENGTH(DOC_BYTES) AS TAM_BYTES, "+
        "  0 AS FLG_ENV_MOBILE, "+
        "   DOC.NOMBRE_FICHERO, DOCENT.ID_ENTIDADES_DOCUM, DOC.OBSERVACIONES, 1 AS FLG_DOC_EQUIPO "+
        "   FROM CENBDT_DOCUMENTOS DOC, CENMAN_INV_AGRUP_INVENTARIO, " +
        "   (SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM WHERE NVL (COD_IDIOMA, ? ) = ? ) TD, " +
        "   CENBDT_V_DOC_ENTIDADES_DOCUM DOCENT, " +
        "   CENBDT_V_DOC_TIPO_ENTIDAD TIPENT " +
        "   WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO " +
        "   AND DOC.ID_DOCUM = DOCENT.ID_DOCUM " +
        "   AND (DOCENT.ID_ENTIDAD = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO) " +
        "   AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD " +
        "   AND TIPENT.COD_TIPO_ENTIDAD = ? " +
        "   AND CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = ?";

    // The full text has sixteen placeholders, four per branch: two language values, then an id and
    // a type code in branches one and two, or a type code and a grouping id in branches three and
    // four. executeQuerys binds by these positions, so adding a placeholder shifts every later
    // index.
    query = query + query1 + query2;

    // Internationalization: replace the language placeholder with the user language
    query = replaceLanguage(query,"LAN_i18N",userLanguage);

    // The statement uses the caller's browseMode with read-only concurrency and stays open in the
    // field, since the ResultSet handed out later depends on it.
    statement = connection.prepareStatement(query, browseMode,
                                            java.sql.ResultSet.CONCUR_READ_ONLY);
    statement.setMaxRows(0);

  }

  /**
   * -> Input: String input, String oldPattern, String newPattern
   * -> Output: input with every occurrence of oldPattern replaced by newPattern
   * -> Output: if oldPattern is empty, returns the original string
   */
  public static String replaceLanguage( String input, String oldPattern, String newPattern )
  {
    // An empty pattern returns the input unchanged; without this check indexOf would match at
    // startIdx every time and the loop would never advance.
    if (oldPattern.equals( "" )) {
          return input;
      }

      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      // Matches are found left to right without overlap. With input "a-LAN_i18N-b" and new text
      // "EN", the match at index 2 appends "a-" and "EN", startIdx becomes 10, no further match is
      // found, and "-b" is appended, giving "a-EN-b".
      while ((idxOld = input.indexOf( oldPattern, startIdx )) >= 0) {
        result.append( input.substring( startIdx, idxOld ) );
        result.append( newPattern );
        startIdx = idxOld + oldPattern.length();
      }

      result.append( input.substring( startIdx ) );
      return result.toString();
  }
  /**
   * Gets a connection from the pool named dbcenman, labelled with the class name, only when none
   * was supplied externally and none is held yet, so repeated calls reuse the same one. Any
   * exception becomes a false result with its message in errorText.
   */
  private boolean openConnections() {
    boolean ok = true;
    errorText = new String();
    if (!connectionSet) {
      try {
        // connection to dbcenman
        if (connection == null) {
          connection = pool.getConnection("dbcenman",
                                          "CENMAN_DOC_EQUIP_DOCS_ASOC_NEW_AM_METHOD");
        }
      }
      catch (Exception excp) {
        errorText += "Msg=" + excp.getMessage() + "\r\n";
        ok = false;
      }
    }
    return ok;
  }

  /**
   * Does nothing for an externally supplied connection; otherwise the pooled connection is
   * returned under the same pool name and label used to get it.
   */
  private boolean closeConnections() {
    boolean ok = true;
    errorText = new String();
    if (!connectionSet) {
      try {
        if (connection != null) {
          pool.freeConnection("dbcenman",
                              "CENMAN_DOC_EQUIP_DOCS_ASOC_NEW_AM_METHOD", connection);
        }
      }
      catch (Exception excp) {
        errorText += "Msg=" + excp.getMessage() + "\r\n";
        ok = false;
      }
      // Cleared even after a failed release, so openConnections asks the pool for a new one next
      // time.
      connection = null;
    }
    return ok;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector resset = new Vector(1);

      // get array of arguments
      Vector argenum = (Vector) arguments.get(0);

      // The block must hold exactly six String values: indexes 0 and 1 are ids for the first two
      // branches, 2 and 3 are type codes, 4 is the language value and 5 is the grouping id.
      if (argenum.size() != 6) {
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      }

      // Both language placeholders get the same value, so NVL(COD_IDIOMA, x) = x keeps type rows
      // in that language and also rows whose COD_IDIOMA is null.
      statement.setString(1, (String) argenum.get(4));
      statement.setString(2, (String) argenum.get(4));
      // Ids arrive as Strings and go through Double before longValue, so "42" and "42.0" both bind
      // 42 and "42.9" binds 42; non-numeric text raises NumberFormatException, reported below as
      // code -2.
      statement.setLong(3, new Double((String) argenum.get(0)).longValue());
      statement.setString(4, (String) argenum.get(2));  //Tipo Entidad Documento Elemento

      statement.setString(5, (String) argenum.get(4));
      statement.setString(6, (String) argenum.get(4));
      statement.setLong(7, new Double((String) argenum.get(1)).longValue());
      statement.setString(8, (String) argenum.get(3));  //Tipo Entidad Documento Agrupación elemento

      statement.setString(9, (String) argenum.get(4));
      statement.setString(10, (String) argenum.get(4));
      // Branches three and four reuse indexes 2 and 3 as type codes and both bind index 5 as the
      // grouping id.
      statement.setString(11, (String) argenum.get(2));  //Tipo Entidad Documento Inventario
      statement.setLong(12, new Double((String) argenum.get(5)).longValue());   //bind de agrupacion de inventario

      statement.setString(13, (String) argenum.get(4));
      statement.setString(14, (String) argenum.get(4));
      statement.setString(15, (String) argenum.get(3));  //Tipo Entidad Documento Agrupación Inventario
      statement.setLong(16, new Double((String) argenum.get(5)).longValue());   //bind de agrupacion de inventario

      // The order of the pair matters: getResultSet reads the ResultSet from position 1.
      Vector result = new Vector(2);
      //Build resultsets for query
      result.add("CENMAN_DOC_EQUIP_DOCS_ASOC_NEW_AM_QUERY");
      result.add(statement.executeQuery());
      resset.add(0, result);
      //end build

      resultSet = resset;
      return true;

    }
    catch (SQLException sqlex) {
      // SQL errors become code -1 and any other failure, such as a bad cast or number, code -2;
      // the argument-count error thrown above passes through unchanged.
      throw new GcqsQuerySystemException(-1L,
                                         sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L,
                                         ex.toString());
    }
  }
}
