/*
 * Returns those of a list of elements, within one virtual tree, that lie at or below none of a set
 * of origin elements, optionally limited to one module, with each element type's name translated
 * into the user's language. Unlike a fixed query, prepare both builds the SQL, sizing its IN lists
 * to the two arrays, and binds every parameter. executeQuerys then only runs the statement and
 * stores the result set under CENBDI_ARBOL_VIRTUAL_ELEM_PROHIBIDOS_MODULO_QUERY. init must come
 * first, because it records the language used as the first bind value. Connections come from the
 * dbcenbdi pool unless setConnection supplied one.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_ARBOL_VIRTUAL_ELEM_PROHIBIDOS_MODULO_METHOD implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  /**
   * Upper-cased copy of the language from init, bound as the first parameter to
   * CENBDT_TRASLATE_TEXT.
   */
  private String strLanguageUser = null;
  private PreparedStatement ps = null;
  private Pool refPool = null;
  private Connection conndbcenbdi = null;

  public CENBDI_ARBOL_VIRTUAL_ELEM_PROHIBIDOS_MODULO_METHOD() {
    this.refPool = Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName = strMethod;
    // toUpperCase makes a null language fail here with a NullPointerException.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      this.closeConnections();
      this.conndbcenbdi = conn;
      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {

    //This method has not been implemented
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {

    // The accepted name ends in _QUERY rather than matching the class name, and it is the same
    // name that executeQuerys stores.
    if (strQueryName.equals("CENBDI_ARBOL_VIRTUAL_ELEM_PROHIBIDOS_MODULO_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else {
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Runs with the method, language and arguments stored by init.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      //Already setted this exception!!
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      this.closeStatements();
      // The query is built from the arguments, so they must be set before preparing it
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      //Already setted this exception!!
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }


  public Vector getResults() {
    //Tiene que ser llamada despues de execute
    //No genera excepcion porque no cierra conexion ni nada similar
    return this.vResultSet;
  }

  /**
   * Nulls ps even when closing it fails, so a later call does not close the same statement again.
   */
  public void closeStatements() throws SQLException {
    this.strError = new String();

    //Cerrar todas las conexiones a las bases y los bloques
    boolean bError = false;
    try {
      if (this.ps != null) {
        this.ps.close();
      }
    }
    catch (SQLException sqlex) {
        this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      // no more exceptions to catch are found here, they are in SQLException
      // no more generic exception may appear here
    }
    //Quita todas las referencias para que el GC pueda eliminarlas
    this.ps = null;

    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    //Inicializar Bloques y queries
    if (this.vArguments.size() != 1) {
      // One argument block for the single query.
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    //Abrir todas las conexiones a las bases y bloques
    if (!openConnections()) {
      throw new SQLException(strError);
    }

    // The block holds four entries: index 0 the origin id array, 1 the tree id, 2 the element id
    // array and 3 the module.
    Vector vQueryArgument = (Vector)this.vArguments.get(0);

    //La cantidad de argumentos debe ser correcta
    if (vQueryArgument.size() != 4) {
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    }

    String[] aElementos = null;
    String[] aOrigen = null;
    String strArbol = null;
    String strModulo = null;
    // Tracks which kind of value the current cast expects, so a ClassCastException is reported as
    // code 11 when an array was expected or 12 when a single value was expected.
    boolean bArrayExpected = false;
    try {
      //Obtener los argumentos
      bArrayExpected = true;
      aElementos = (String[])vQueryArgument.get(2);
      // An empty array would leave an empty IN list, which is not valid SQL, so it is rejected
      // with code 19 before any SQL is built.
      if (aElementos.length == 0) {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }

      bArrayExpected = false;
      strArbol = (String)vQueryArgument.get(1);

      bArrayExpected = true;
      aOrigen = (String[])vQueryArgument.get(0);
      if (aOrigen.length == 0) {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }

      bArrayExpected = false;
      strModulo = (String)vQueryArgument.get(3);
    }
    catch (ClassCastException ex) {
      //Mandar la excepción correcta
      throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }

    //Obtener el query de acuerdo al lenguaje del usuario
    String sElementos = buildPlaceholders(aElementos.length);
    // START WITH ... CONNECT BY collects each starting element and all its descendants in the
    // tree. The set from the listed elements, minus the set from the origin elements, and then
    // limited again to the listed ids, leaves the listed elements that sit at or below no origin
    // element. The (+) outer join keeps types with no module row, and a null module makes the ? IS
    // NULL test true so the module filter drops out.
    String sQuery = "SELECT   CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS,   CENBDE_ELEMENTOS.COD_FUNCIONAL,   CENBDE_ELEMENTOS.NOM_FUNCIONAL,   CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO,   (SELECT CENBDT_TRASLATE_TEXT (TIPO.NOM_TIPO_ELEMENTO, ?) FROM CENBDE_TIPO_ELEMENTO TIPO WHERE TIPO.COD_TIPO_ELEMENTO = CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO) AS NOM_TIPO_ELEMENTO,   CENBDE_ELEMENTOS.ITEM_F,   CENBDE_ELEMENTOS.ES_EMPRESA  " + 
      " FROM (  " + 
      " SELECT   ID_ELEMENTO FROM CENBDT_ARBOL_VIRTUAL_ELEM ELEM  " + 
      " START WITH ELEM.ID_ELEMENTO IN (" + sElementos + ") AND ID_ARBOL = ?  " + 
      " CONNECT BY PRIOR ELEM.ID_ELEM_ARBOL = ELEM.ID_ELEM_ARBOL_PADRE  " + 
      " MINUS  " + 
      " SELECT   ID_ELEMENTO FROM CENBDT_ARBOL_VIRTUAL_ELEM ELEM " + 
      " " + 
      " START WITH ELEM.ID_ELEMENTO IN (" + buildPlaceholders(aOrigen.length) + ") AND ID_ARBOL = ?  " + 
      " CONNECT BY PRIOR ELEM.ID_ELEM_ARBOL = ELEM.ID_ELEM_ARBOL_PADRE)  " + 
      " ELEM, CENBDE_ELEMENTOS, CENBDT_TIPOS_ELEM_POR_MODULO  " + 
      " WHERE  " + 
      " ELEM.ID_ELEMENTO = CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  " + 
      " AND CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (" + sElementos + ")  " + 
      " AND CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO = CENBDT_TIPOS_ELEM_POR_MODULO.COD_TIPO_ELEMENTO(+)  " + 
      " AND (CENBDT_TIPOS_ELEM_POR_MODULO.MODULO = ?" + 
      " OR ? IS NULL)";

    //Ejecutar el query
    ps = conndbcenbdi.prepareStatement(sQuery);
    //Utilizar todas las filas
    ps.setMaxRows(0);

    //Setear los argumentos
    int nIndex = 1;
    // Binds must follow placeholder order, which is 2n + m + 5 parameters for n elements and m
    // origins. For example, with 2 elements and 1 origin: language at 1, elements at 2-3, tree at
    // 4, origin at 5, tree at 6, elements at 7-8, and module at 9 and 10. The statement uses the
    // driver's default result set type, so nBrowseMode does not shape it.
    ps.setString(nIndex++, this.strLanguageUser);
    nIndex = bindArray(nIndex, aElementos);
    ps.setString(nIndex++, strArbol);
    nIndex = bindArray(nIndex, aOrigen);
    ps.setString(nIndex++, strArbol);
    nIndex = bindArray(nIndex, aElementos);
    ps.setString(nIndex++, strModulo);
    ps.setString(nIndex++, strModulo);
  }


  /**
   * For example, buildPlaceholders(3) gives "?, ?, ?", while a count of 0 gives an empty string,
   * which the length checks in prepare keep out of the SQL.
   */
  private static String buildPlaceholders(int nCount) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < nCount; i++) {
      sb.append(i == 0 ? "?" : ", ?");
    }
    return sb.toString();
  }


  /**
   * Binds each value as a string in array order from nIndex and returns the index after the last
   * one; starting at 2 with two values, it sets 2 and 3 and returns 4.
   */
  private int bindArray(int nIndex, String[] aValues) throws SQLException {
    for (int i = 0; i < aValues.length; i++) {
      ps.setString(nIndex++, aValues[i]);
    }
    return nIndex;
  }


  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right; for example,
   * "a_X_b_X" with "X" replaced by "ES" gives "a_ES_b_ES".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern would match at startIdx on every pass without advancing, so the input is
      // returned unchanged.
      if (aOldPattern.equals("")) {
          return aInput;
      }
      StringBuffer result = new StringBuffer();
      
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append(aInput.substring(startIdx, idxOld));
          result.append(aNewPattern);
          startIdx = idxOld + aOldPattern.length();
      }
      
      result.append(aInput.substring(startIdx));
      return result.toString();
  }


  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();

    //Si no se ha seteado las conexiones
    if (!this.bSetConnection) {
      try {           
        // Reuses a connection still held from an earlier run; only a null field triggers a pool
        // request.
        if (conndbcenbdi == null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_ARBOL_VIRTUAL_ELEM_PROHIBIDOS_MODULO_METHOD");
        }
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();

    //Si no se ha seteado las conexiones
    if (!this.bSetConnection) {
      try {
        if (conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi", "CENBDI_ARBOL_VIRTUAL_ELEM_PROHIBIDOS_MODULO_METHOD", this.conndbcenbdi);
        }
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool again.
      this.conndbcenbdi = null;
    }

    return bOk;
  }

  /**
   * Only executes the statement, since prepare already built and bound it; SQL errors map to -1
   * and anything else maps to -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = null;
      Vector vResultSetQuery = null;
      //Asumir que solo existe una consulta
      vResultSetAux = new Vector(1);

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_ARBOL_VIRTUAL_ELEM_PROHIBIDOS_MODULO_QUERY");
      // The ResultSet stays open for getResultSet or getResults until closeStatements closes the
      // statement that owns it.
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      //Escribir el vector setOutputResultSet
      this.vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

  }

}
