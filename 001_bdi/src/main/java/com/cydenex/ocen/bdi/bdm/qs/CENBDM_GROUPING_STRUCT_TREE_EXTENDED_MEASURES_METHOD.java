/*
 * Runs one parameterised, language-aware SQL query that lists the measures attached to a grouping
 * of a virtual tree, with their descriptive lookups, and keeps the open ResultSet for the caller.
 * The caller supplies an argument block through init or the three-argument execute, may lend its
 * own connection through setConnection, then calls execute, which runs prepare and executeQuerys
 * in that order. Results are read back with getResultSet or getResults. The connection, prepared
 * statement and result vector are fields shared by these calls, and closeStatements closes the
 * statement and returns a pool-borrowed connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

/** <pre>
 * QueryName = <b>CENBDM_GROUPING_STRUCT_TREE_EXTENDED_MEASURES_QUERY</b>
 * MethodName = <b>CENBDM_GROUPING_STRUCT_TREE_EXTENDED_MEASURES_METHOD</b>
 *
 * With Language code?            true
 */
public class CENBDM_GROUPING_STRUCT_TREE_EXTENDED_MEASURES_METHOD implements IExecutorMethod {

  /**
   * Holds the failure text of the latest open or close attempt; openConnections, closeConnections
   * and closeStatements each reset it before they start, so it never carries messages from an
   * earlier call.
   */
  private String        strError;
  private String        strMethodName;
  private Vector        vArguments;
  private Vector        vResultSet;
  /**
   * Set once a caller lends a connection; from then on openConnections and closeConnections skip
   * the pool entirely, so the caller stays responsible for closing that connection.
   */
  private boolean       bSetConnection;

  /**
   * Upper-cased language code; prepare writes it into every 'LAN_i18N' placeholder of the SQL
   * text.
   */
  private String        strLanguageUser;

  private PreparedStatement preparedStatement;

  private Pool  refPool;
  private Connection  conndbcenbdi;

  public CENBDM_GROUPING_STRUCT_TREE_EXTENDED_MEASURES_METHOD() {
    strError      = null;
    strMethodName = null;
    vArguments    = null;
    vResultSet    = null;
    bSetConnection = false;

    strLanguageUser = null;
    preparedStatement = null;

    refPool = Pool.getInstance();

    conndbcenbdi  = null;
  }

  /**
   * Stores the method name, the argument block and the upper-cased language for a later execute. A
   * null strLanguage throws NullPointerException here.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

    strMethodName = strMethod;

    strLanguageUser = strLanguage.toUpperCase();

    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise any pool connection held so far is returned first, so
   * it is not leaked when the lent one replaces it.
   */
  public void setConnection(Connection conn) {
    if(conn != null) {
      closeConnections();
      conndbcenbdi  = conn;
      bSetConnection = true;
    }
  }

  /**
   * Always a one-element vector holding 0, one entry for the single query this class runs.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Only the one query name is accepted; the ResultSet comes from slot 1 of the first entry built
   * by executeQuerys. Before a successful execute, vResultSet is still null and this throws
   * NullPointerException.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    if(strQueryName.equals("CENBDM_GROUPING_STRUCT_TREE_EXTENDED_MEASURES_QUERY")) {
      return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
    }

    throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the arguments and language stored by init. SQLExceptions from preparing are turned into
   * code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {
      prepare(nBrowseMode);
      return executeQuerys();

    } catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the previous statement first, which also returns a pool connection, so prepare borrows
   * a fresh one for the new arguments.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();

    } catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {

    boolean bError;

    strError = new String();
    bError   = false;

    try {
      if(preparedStatement != null) preparedStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    preparedStatement = null;

    // The connection is released only if the statement closed without error. Either failure ends
    // in one SQLException carrying the collected text, for example "Msg=...\r\n" when the pool
    // refuses the connection.
    if(!bError) if(closeConnections()) return;

    throw new SQLException(strError);
  }

  /** Checks the argument block, opens the connection and prepares the
   * statement for the query with the given arguments.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    PatternTemplateSQL patternTemplate;
    String             queryToken;
    boolean            bArrayExpected;
    Vector             vQueryArgument;


    // Exactly one argument block is required because the class runs exactly one query.
    if(vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if(!openConnections()) throw new SQLException(strError);

    // Scalar subqueries add translated descriptions. MD_PTO_ADQ is 'S' when the measure appears in
    // CENBDM_PUNTO_ADQUISICION and 'N' otherwise. Each "(0 = ? OR ... IN (?))" pair is an optional
    // filter: a switch of 0 lets every row through and ignores the list. Rows come back grouped by
    // tree element and sorted by ORDEN within it.
    queryToken =
      "SELECT agrupacion.ID_ELEM_ARBOL AS IDELEM," +
      "   md.COD_MEDIDA AS MD_CODE," +
      "    md.DES_MEDIDA AS MD_DESC," +
      "    md.COD_FOR_ACT AS MD_FORMULA," +
      "    md.COD_UTILIZACION AS MD_USO," +
      "    md.COD_TIPO_MEDIDA AS MD_MEASURE_TYPE," +
      "    md.COD_PART_AGR AS COD_PART_AGR," +
      "    (SELECT DESCRIPCION" +
      "    from cenbdt_v_tipo_medida" +
      "    where to_number(CODIGO) = md.COD_TIPO_MEDIDA" +
      "    and nvl(COD_IDIOMA,'LAN_i18N')='LAN_i18N')" +
      "    AS MD_MEASURE_TYPE_DESC," +
      "    md.COD_EQMED_ACT AS MD_MEASURE_DEVICE," +
      "    (SELECT NOM_INVENTARIO" +
      "    from cenbde_inventario" +
      "    where ID_SECUENCIAL_INVENTARIO = md.COD_EQMED_ACT)" +
      "    AS MD_MEASURE_DEVICE_DESC," +
      "    md.COD_ORIGEN AS MD_ORIGIN," +
      "    CENBDT_TRASLATE_TEXT (og.DES_ORIGEN, 'LAN_i18N') AS MD_ORIGIN_DESC," +
      "    md.COD_PARAM AS MD_PARAMETER," +
      "    CENBDT_TRASLATE_TEXT (mp.DES_PARAM, 'LAN_i18N') AS MD_PARAMETER_DESC," +
      "    md.COD_PERIODO AS MD_PERIODICITY," +
      "   (SELECT CENBDT_TRASLATE_TEXT (DES_PERIODO, 'LAN_i18N') from CENBDT_PERIODO where COD_PERIODO = md.COD_PERIODO) AS MD_PERIODICITY_DESC," +
      "    TO_CHAR(md.ID_UBICACION) AS MD_POSITION," +
      "    TO_CHAR(ub.COD_UBICACION) AS MD_POSITION_COD," +
      "    ub.DES_UBICACION AS MD_POSITION_DESC," +
      "    DECODE((SELECT COD_MEDIDA" +
      "    from CENBDM_PUNTO_ADQUISICION" +
      "    where COD_MEDIDA = md.COD_MEDIDA),NULL,'N','S')" +
      "    AS MD_PTO_ADQ," +
      "    md.COD_UNIDAD AS MD_UNIT," +
      "    (SELECT DES_UNIDAD FROM CENBDT_UNIDAD_IDIOMA WHERE COD_UNIDAD = md.COD_UNIDAD AND (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N')) AS MD_UNIT_DESC," +
      "    md.COD_TIPO_VALOR AS MD_VALUE_TYPE," +
      "   (SELECT CENBDT_TRASLATE_TEXT (DES_TIPO_VALOR, 'LAN_i18N') AS DES_TIPO_VALOR" +
      "    from CENBDM_MED_TIPO_VALOR" +
      "    where COD_TIPO_VALOR = md.COD_TIPO_VALOR)" +
      "    AS MD_VALUE_TYPE_DESC," +
      "    md.F_MODIFICABLE AS MD_UPDATEABLE_FLAG," +
      "    md.F_PROTEGIDA AS MD_PROTECTED_FLAG," +
      "    md.TIENE_MEDICIONES AS MD_MEASUREMENT_FLAG," +
      "    md.GESTION_CALENDARIO AS MD_CALENDAR_FLAG," +
      "    md.COD_FOR_ACT AS MD_COD_FOR_ACT," +
      "    md.VALOR_MIN AS MD_VALOR_MIN," +
      "    md.VALOR_MAX AS MD_VALOR_MAX," +
      "    md.COD_TIPO_ENUM AS MD_COD_TIPO_ENUM," +
      "    md.FECHA_VALOR AS MD_FECHA_VALOR," +
      "    md.VALOR AS MD_VALOR," +
      "    (SELECT COD_ENUM" +
      "    from CENBDM_MED_ENUM" +
      "    where md.VALOR = CENBDM_MED_ENUM.ID_ENUM)" +
      "    AS MD_COD_ENUM," +
      "    (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N')" +
      "    from CENBDM_MED_ENUM" +
      "    where md.VALOR = CENBDM_MED_ENUM.ID_ENUM)" +
      "    AS MD_DESC_ENUM," +
      "    md.MAXIMO_MED AS MD_MAXIMO_MED," +
      "    md.MINIMO_MED AS MD_MINIMO_MED," +
      "    md.F_GUARDA_VALOR AS MD_F_GUARDA_VALOR," +
      "    md.F_GUARDA_MAXMIN AS MD_F_GUARDA_MAXMIN," +
      "    md.V_MIN_CONTADOR AS MD_V_MIN_CONTADOR," +
      "    md.V_MAX_CONTADOR AS MD_V_MAX_CONTADOR," +
      "    md.F_INDEX_ANT AS MD_F_INDEX_ANT," +
      "    md.F_INDEX_POST AS MD_F_INDEX_POST," +
      "    (SELECT EQV_REF_SS_N" +
      "    from CENBDT_PERIODO" +
      "    where COD_PERIODO = md.COD_PERIODO)" +
      "    AS MD_PERIODICITY_SEC," +
      "    md.COD_TIPO_RECALCULO AS COD_TIPO_RECALCULO," +
      "    md.TIENE_VALIDACIONES AS TIENE_VALIDACIONES," +
      "    md.COD_PER_RECALCULO AS COD_PER_RECALCULO," +
      "    '' AS COD_TAG_MEDIDA," +
      "    '' AS GRABAR_BD_FLAG," +
      "    md.COD_IMPORT_MEDIDA AS MD_COD_IMPORT," +
      "    md.COD_BARRAS AS COD_BARRAS," +
      "    agrupacion.ORDEN" +
      "      FROM CENBDM_MEDIDAS md, CENBDT_ARBOL_VIRTUAL_AGRUP_MED agrupacion," +
      "    CENBDM_UBICACION ub," +
      "    CENBDM_MEDIDAS_ORIGEN og," +
      "    CENBDM_MEDIDAS_PARAM mp" +
      "   WHERE (agrupacion.ID_AGRUPACION = ? )" +
      "   AND md.COD_MEDIDA = agrupacion.COD_MEDIDA" +
      "   AND md.COD_MEDIDA = md.COD_MEDIDA" +
      "   AND md.ID_UBICACION = ub.ID_UBICACION" +
      "   AND md.COD_ORIGEN = og.COD_ORIGEN" +
      "   AND md.COD_PARAM = mp.COD_PARAM" +
      "   AND (0 = ? OR md. COD_TIPO_VALOR IN (? ))" +
      "   AND (0 = ? OR md.COD_TIPO_MEDIDA IN (? ))" +
      "   order by IDELEM, ORDEN"
      ;

    // Single quotes in the language code are doubled before substitution, so a code such as "O'X"
    // enters the SQL as 'O''X' and stays one literal.
    queryToken = replaceLanguage(queryToken, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));

    vQueryArgument = (Vector)vArguments.get(0);

    // The five values follow the order of the ? marks: group id, value-type switch, value-type
    // list, measure-type switch, measure-type list.
    if(vQueryArgument.size() != 5) {
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    }

    // Set before each cast so a ClassCastException can report whether an array or a single String
    // was expected at that position.
    bArrayExpected = false;
    try {
      patternTemplate = new PatternTemplateSQL(queryToken);

      bArrayExpected = false;
      patternTemplate.setArgument(0, (String)vQueryArgument.get(0), 1);

      bArrayExpected = false;
      patternTemplate.setArgument(1, (String)vQueryArgument.get(1), 1);

      bArrayExpected = true;
            // Empty lists are rejected even when their switch is 0, so a caller that turns a
            // filter off must still pass a list with at least one element.
            if(((String[])vQueryArgument.get(2)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      patternTemplate.setArgumentArray(2, (String[])vQueryArgument.get(2), 0);

      bArrayExpected = false;
      patternTemplate.setArgument(3, (String)vQueryArgument.get(3), 1);

      bArrayExpected = true;
            if(((String[])vQueryArgument.get(4)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      patternTemplate.setArgumentArray(4, (String[])vQueryArgument.get(4), 0);

      try {
        // The statement is read-only and uses the caller's browse mode; setMaxRows(0) leaves the
        // row count unlimited under JDBC.
        preparedStatement = conndbcenbdi.prepareStatement(patternTemplate.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows(0);
      } catch(NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }

    } catch(ClassCastException ex) {
      // Code 11 means an array was expected, and code 12 means a single String was expected.
      throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12), ((bArrayExpected ? "An array value" : "A primitive value")+" was expected") );
    }
  }

  /** Replace old pattern for the given new one
   * @param aInput Input String that must be transformed
   * @param aOldPattern Old pattern that must be replaced
   * @param aNewPattern New pattern that will be the replacement
   * @return String with replaced patterns (if any)
   */
  public static String replaceLanguage (String aInput,
                             String aOldPattern,
                             String aNewPattern){
    // Without this guard, indexOf("") would match at the same index forever and the loop would
    // never end.
    if (aOldPattern.equals("")){
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Replaces every match, left to right and without overlaps. For example, input "a'b'c" with
    // pattern "'" and replacement "''" gives "a''b''c".
    while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0){
      result.append (aInput.substring (startIdx, idxOld));
      result.append (aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    // on met la fin de la chaine dans la sortie.
    result.append (aInput.substring (startIdx));

    return result.toString();
  }

  /** Return true if openened, otherwise return false */
  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    // Borrows from the pool only when no connection was lent and none is already held, so repeated
    // executes reuse the same pooled connection.
    if(!bSetConnection) {
      try {
        if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GROUPING_STRUCT_TREE_EXTENDED_MEASURES_METHOD");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /** Return true if closed, otherwise return false */
  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    // Lent connections are neither freed nor nulled. A pooled one is set to null even when freeing
    // fails, so the next open borrows a new one.
    if(!bSetConnection) {
      try {
        if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDM_GROUPING_STRUCT_TREE_EXTENDED_MEASURES_METHOD", conndbcenbdi);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }

    return bOk;
  }

  /** Execute a group of querys
   *
   * Prototipe: vResultSet.get(0).get(0)=String QueryName
   *            vResultSet.get(0).get(1)=ResultSet ResultSet object
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    Vector vResultSetAux;
    Vector vResultSetQuery;

    try {

      vResultSetAux = new Vector(1);
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDM_GROUPING_STRUCT_TREE_EXTENDED_MEASURES_QUERY");
            // The query runs here, so SQL errors surface as code -1 and any other failure as code
            // -2.
            vResultSetQuery.add(1, preparedStatement.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

      // vResultSet is replaced only after the query succeeds, so a failed execute leaves the
      // previous results readable.
      vResultSet = vResultSetAux;
      return true;

    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }

};
