package com.cydenex.ocen.bdi.bdm.qs;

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
 * Metodo CENBDM_STRUCTURE_AND_MEASURES_BDI_TREE
 * 
 */
public class CENBDM_STRUCTURE_AND_MEASURES_BDI_TREE_METHOD implements IExecutorMethod {

  /* Message Error Explanation */
  private String strError = null;

  /* Method's Name */
  private String strMethodName = null;

  /* Array Arguments */
  private Vector vArguments = null;

  /* Array Result Set */
  private Vector vResultSet = null;

  /* Boolean Indicate if connection is for all querys or use EJB Internal */
  private boolean bSetConnection = false;

  /* Language User */
  private String strLanguageUser = null;

  /* To query prepared */
  private PreparedStatement psTree = null;

  private PreparedStatement psMeasures = null;

  /* Object Pool to control the active connections */
  private Pool refPool = Pool.getInstance();

  /* Connection of DataBase */
  private Connection conndbcenbdi = null;

  /**
	 * 
	 * 
	 * @param strMethod
	 *          Name of method
	 * @param vArgumentValues
	 *          Multiple arrays containing arguments valuables
	 * @param lUserId
	 * @param strUserName
	 * @param lProfileId
	 * @param strLanguage
	 * @param strCountry
	 */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
      String strLanguage, String strCountry) {

    this.strMethodName = strMethod;

    // Upper-cased once here so every LAN_i18N substitution uses the same form; a null language
    // fails at this point.
    this.strLanguageUser = strLanguage.toUpperCase();

    this.vArguments = vArgumentValues;
  } /* init */

  /**
	 * Specify one connection to set the DataBase
	 * 
	 * @param conn
	 *          Connection to the DataBase
	 */
  public void setConnection(Connection conn) {

    // Any pool connection is released first, while bSetConnection is still false. After that the
    // flag stops closeConnections from returning a caller's connection to the pool. A null
    // argument is ignored.
    if (conn != null) {
      closeConnections();
      this.conndbcenbdi = conn;
      this.bSetConnection = true;
    }
  } /* setConnection */

  /**
	 * Maximum number of records that can be read
	 * 
	 * @return Object of the class Vector
	 * @see Vector
	 */
  public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords = null;

    vMaxNumberOfRecords = new Vector(2);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));

    return vMaxNumberOfRecords;
  } /* getMaxNumberOfRecords */

  /**
	 * Function that allows to obtain one ResultSet
	 * 
	 * @param strQueryName
	 *          Name to identify the queries of the method
	 * @return ResultSet of the specific query
	 * @exception NameNotFoundException
	 *              Exception thrown when not exists one query with the name
	 *              specified
	 */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    // Relies on executeQuerys storing the tree pair at index 0 and the measures pair at 1, with
    // the ResultSet at position 1 of each pair. Calling this before a successful execute fails,
    // because vResultSet is still null.
    if (strQueryName.equals("CENBDM_STRUCTURE_BDI_TREE_QUERY")) return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);

    else if (strQueryName.equals("CENBDM_STRUCTURE_BDI_TREE_IMPORT_MEASURES_QUERY")) return (ResultSet) ((Vector) this.vResultSet
        .get(1)).get(1);

    else throw new NameNotFoundException(13, strQueryName);

  } /* getResultSet */

  /**
	 * Call to function execute with ResultSet type TYPE_FORWARD_ONLY
	 * 
	 * @return true
	 * @see ResultSet
	 */
  public boolean execute() throws GcqsQuerySystemException {

    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  } /* execute */

  /**
	 * Function that allows to excute all the queries
	 * 
	 * @param nBrowseMode
	 *          Java constant that specified the type of ResultSet
	 *          TYPE_FORWARD_ONLY recommended.
	 * @return true
	 * @see ResultSet
	 */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {
      this.prepare(nBrowseMode);
      return this.executeQuerys();

    } catch (GcqsQuerySystemException ex) {
      // Rethrown unchanged so framework codes are not wrapped; only SQLException is mapped to code
      // -1.
      throw ex;

    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }

  } /* execute */

  /**
	 * Method used for re-use the queries previously prepared
	 * 
	 * @param strMethod
	 *          Name of new method
	 * @param vArgumentsParam
	 *          New Vector with values of the arguments
	 * @exception GcqsQuerySystemException
	 *              To obtain the System Error query
	 * @return true
	 * @see GcqsQuerySystemException
	 */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  } /* execute */

  /**
	 * Method used for re-use the queries previously prepared
	 * 
	 * @param strMethod
	 *          Name of new method
	 * @param vArgumentsParam
	 *          New Vector with values of the arguments
	 * @param nBrowseMode
	 *          Java constant that specified the type of ResultSet
	 *          TYPE_FORWARD_ONLY recommended.
	 * @exception GcqsQuerySystemException
	 *              To obtain the System Error query
	 * @return true
	 * @see GcqsQuerySystemException
	 */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException {

    try {
      // Closes the old statements and releases a pool connection before re-preparing. prepare then
      // obtains a connection again through openConnections.
      this.closeStatements();

      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;

    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }

  } /* execute */

  /**
	 * Results of the method
	 * 
	 * @return Array of ResultSet of all the querys of the method
	 * @see ResultSet
	 */
  public Vector getResults() {

    return this.vResultSet;
  } /* getResults */

  /**
	 * Method used for close all the statements previously prepared for re-use the
	 * queries previously prepared
	 * 
	 * @exception SQLException
	 *              Exception throw by DataBase
	 */
  public void closeStatements() throws SQLException {

    // Initialice
    this.strError = new String();
    boolean bError = false;

    try {
      if (this.psTree != null) this.psTree.close();
    } catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
          + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // The field is cleared even when close fails, so a later call does not close it again.
    this.psTree = null;

    try {
      if (this.psMeasures != null) this.psMeasures.close();
    } catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
          + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    this.psMeasures = null;

    if (bError) throw new SQLException(this.strError);

    // closeConnections resets strError, so this message carries only the pool error.
    if (!closeConnections()) throw new SQLException(this.strError);

  } /* closeStatements */

  /** *********************************************************** */
  // PRIVATE METHODS
  /** *********************************************************** */

  /**
	 * Method used to prepare all the query with the connection specified
	 * 
	 * @param nBrowseMode
	 *          Java constant that specified the type of ResultSet
	 *          TYPE_FORWARD_ONLY recommended.
	 * @exception SQLException
	 *              Exception throw by DataBase
	 * @exception GcqsQuerySystemException
	 *              Exception throw by GCQS Framework
	 * @see ResultSet
	 * @see Connection
	 */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    Vector vQueryArgument = null;

    // One argument block is expected for each query
    if (this.vArguments.size() != 2)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    // The connection must exist before either statement is prepared; on failure, strError holds
    // the pool message.
    if (!openConnections()) throw new SQLException(this.strError);

    // Preparing the Querys of the method
    /* Preparing query with name CENBDM_STRUCTURE_BDI_TREE */

    String sqlTree = "SELECT DISTINCT " + "   COD_FUNCIONAL AS CFUN, " + "   COD_FUNCIONAL_PADRE AS CFUNP, "
        + "   NOM_FUNCIONAL AS NFUN, " + "   ID_SECUENCIAL_ELEMENTOS AS IDSEC, " + "   NUM_NIVEL AS NIV "
        + "  FROM CENBDE_ELEMENTOS " + "  START WITH ID_SECUENCIAL_ELEMENTOS IN " + "  (SELECT ID_ELEM FROM"
        + "   (SELECT DECODE (cod_tipo_ubicacion , "
        + "1,cod_ubicacion,2, (SELECT el_aux0.id_secuencial_elementos " + "  FROM cenbde_elementos el_aux0 "
        + "WHERE el_aux0.id_secuencial_inventario = cod_ubicacion AND ROWNUM <2) " + ") " + "  AS ID_ELEM "
        + "  FROM CENBDM_UBICACION) ubic " + "  WHERE EXISTS "
        + "(SELECT el_aux1.id_secuencial_elementos FROM cenbde_elementos el_aux1 "
        + "  WHERE el_aux1.id_secuencial_elementos = ? " + "   START WITH el_aux1.ID_SECUENCIAL_ELEMENTOS = ubic.ID_ELEM "
        + "   CONNECT BY PRIOR el_aux1.COD_FUNCIONAL_PADRE = el_aux1.COD_FUNCIONAL " + ") "
        + "  ) " + "  CONNECT BY PRIOR "
        + "  COD_FUNCIONAL_PADRE = COD_FUNCIONAL " + "  ORDER BY NIV, CFUNP, NFUN";

    // The tree query starts from each location whose element (type 1), or first element with that
    // inventory id (type 2), is the bound element or has it as an ancestor. From there it walks up
    // to the roots. DISTINCT merges ancestors shared by several start points, and the rows come
    // out ordered by level, then parent, then name.
    sqlTree = CENBDM_STRUCTURE_AND_MEASURES_BDI_TREE_METHOD.replaceLanguage(sqlTree, "LAN_i18N",
        this.strLanguageUser);
    // Only the tree statement uses nBrowseMode; the measures statement is prepared with the
    // driver's default type.
    this.psTree = this.conndbcenbdi.prepareStatement(sqlTree, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // In JDBC a limit of 0 means no row limit.
    this.psTree.setMaxRows(0);

    /* Preparing query with name CENBDM_STRUCTURE_BDI_TREE_IMPORT_MEASURES */
    String sqlMeasures =

    "SELECT "
        + "   medidas.COD_MEDIDA AS CMED , "
        + "   ubicacion.IDELEM AS IDELEM, "
        + "   ubicacion.COD_UBICACION AS UBI, "
        + "   medidas.DES_MEDIDA AS DMED, "
        + "   medidas.COD_PERIODO AS PER, "
        + "   medidas.COD_TIPO_MEDIDA AS TMED, "
        + "   (SELECT param.COD_TIPO_PARAM FROM CENBDM_medidas_PARAM param WHERE param.COD_PARAM = medidas.COD_PARAM) AS TPAR, "
        + "   medidas.COD_PARAM AS PAR, "
        + "   ubicacion.COD_TIPO_UBICACION AS TUBI , "
        + "   medidas.F_MODIFICABLE AS FMOD, "
        + "   medidas.F_PROTEGIDA AS FPRO, "
        + "   medidas.COD_UNIDAD AS UNID "
        + "  FROM "
        + "   CENBDM_MEDIDAS medidas, "
        + "   (SELECT "
        + "   ID_UBICACION, "
        + "   elem.elem as IDELEM, "
        + "   DECODE (COD_TIPO_UBICACION, 1, elem , 2, inv ) AS COD_UBICACION, "
        + "   COD_TIPO_UBICACION "
        + "   FROM " + "   CENBDM_UBICACION ubic0 , "
        + "   (SELECT TO_CHAR(a.id_secuencial_elementos) AS elem, TO_CHAR(A.id_secuencial_inventario) AS inv "
        + "   FROM cenbde_elementos a " + "   START WITH a.ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR a.COD_FUNCIONAL = a.COD_FUNCIONAL_PADRE ) elem "
        + "   WHERE "
        + "   (cod_tipo_ubicacion =1 AND cod_UBICACION = elem) " + "OR "
        + "   (cod_tipo_ubicacion =2 AND cod_UBICACION = inv) "
        + "   )ubicacion "
        + "  WHERE "
        + "   medidas.ID_UBICACION = ubicacion.ID_UBICACION "
        + "   AND medidas.COD_TIPO_VALOR = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 10457) "
        + "   AND (0 = ? OR medidas.COD_TIPO_MEDIDA IN (? ))";

    // The measures query walks down from the given element through all its descendants. It keeps
    // locations matched by element id (type 1) or inventory id (type 2), both compared as text.
    // When the second argument is 0, every measure type is kept; otherwise only the listed types
    // are.
    sqlMeasures = CENBDM_STRUCTURE_AND_MEASURES_BDI_TREE_METHOD.replaceLanguage(sqlMeasures, "LAN_i18N",
        this.strLanguageUser);

    vQueryArgument = (Vector) this.vArguments.get(1);
    if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

    boolean bArrayExpected = false;

    // bArrayExpected is set before each cast, so a ClassCastException reports code 11 when the
    // third value is not a String[] and code 12 when the first or second is not a String.
    try {
      bArrayExpected = false;
      String strElement = (String) vQueryArgument.get(0);
      bArrayExpected = false;
      String strAllTypes = (String) vQueryArgument.get(1);
      bArrayExpected = true;
      String[] astrTypes = (String[]) vQueryArgument.get(2);
      // An empty array is rejected because zero markers would leave "IN ()", which is not valid
      // SQL.
      if (astrTypes.length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

      StringBuffer sbMarkers = new StringBuffer();
      for (int i = 0; i < astrTypes.length; i++) {
        if (i > 0) sbMarkers.append(", ");
        sbMarkers.append("?");
      }
      // Expands the single "IN (? )" placeholder to one marker per type, so three types give "IN
      // (?, ?, ?)". Markers are bound from index 3 on: index 1 is the start element and index 2
      // the all-types flag, matching the order of ? in the measures SQL.
      sqlMeasures = CENBDM_STRUCTURE_AND_MEASURES_BDI_TREE_METHOD.replaceLanguage(sqlMeasures, "IN (? )", "IN ("
          + sbMarkers.toString() + ")");

      this.psMeasures = this.conndbcenbdi.prepareStatement(sqlMeasures);
      this.psMeasures.setMaxRows(0);
      this.psMeasures.setString(1, strElement);
      this.psMeasures.setString(2, strAllTypes);
      for (int i = 0; i < astrTypes.length; i++) {
        this.psMeasures.setString(3 + i, astrTypes[i]);
      }

    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value"
          : "A primitive value")
          + " was expected");
    }

  } /* prepare */

  /**
	 * Auxiliar method to create local querys with the string LAN_i18N replace for
	 * the strLanguageUser
	 * 
	 * @param aInput
	 *          String one to search
	 * @param aOldPattern
	 *          String two to search
	 * @param aNewPattern
	 *          String to replace the old value
	 * @return String with the value replace
	 */
  static public String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

    // An empty pattern is returned unchanged, because indexOf would match it at the same position
    // forever.
    if (aOldPattern.equals("")) return aInput;

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // The search resumes after the matched text in the input, so inserted text is never
      // rescanned. Replacing "aa" with "b" in "aaa" gives "ba".
      startIdx = idxOld + aOldPattern.length();
    }

    result.append(aInput.substring(startIdx));
    return result.toString();

  } /* replaceLanguage */

  /**
	 * Open all the new connections to the DataBase
	 * 
	 * @return true or false
	 */
  private boolean openConnections() {

    boolean bOk = true;
    this.strError = new String();

    // ---The connection has not sent, obtain from the pool
    if (!this.bSetConnection) {
      try {
        // A connection already held is reused rather than fetched again.
        if (this.conndbcenbdi == null)
          this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDM_STRUCTURE_AND_MEASURES_BDI_TREE_METHOD");

      } catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  } /* openConnections */

  /**
	 * Close all the connections to the DataBase
	 * 
	 * @return true or false
	 */
  private boolean closeConnections() {

    boolean bOk = true;
    this.strError = new String();

    // ---The connection has not been sent, Internal open
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenbdi != null) this.refPool.freeConnection("dbcenbdi",
            "CENBDM_STRUCTURE_AND_MEASURES_BDI_TREE_METHOD", this.conndbcenbdi);

      } catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even if freeing failed, so the next open asks the pool for a fresh connection.
      this.conndbcenbdi = null;
    }

    return bOk;
  } /* closeConnections */

  /**
	 * Method used to excute all the querys
	 * 
	 * @exception GcqsQuerySystemException
	 *              Exception throw by GCQS Framework
	 */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {
      Vector vResultSetQuery = null;
      // One [name, ResultSet] pair per query, in the order getResultSet expects.
      Vector vResultSetAux = new Vector(2);
      Vector vQueryArgument = (Vector) this.vArguments.get(0);
      if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // The tree argument goes through Double, so "12.0" and "12.9" both bind 12. A non-numeric or
      // null value ends up as error code -2 from the generic catch below.
      this.psTree.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDM_STRUCTURE_BDI_TREE_QUERY");
      vResultSetQuery.add(1, this.psTree.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDM_STRUCTURE_BDI_TREE_IMPORT_MEASURES_QUERY");
      vResultSetQuery.add(1, this.psMeasures.executeQuery());
      vResultSetAux.add(1, vResultSetQuery);

      // Results are replaced only after both queries have run.
      this.vResultSet = vResultSetAux;

    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

    return true;
  } /* executeQuerys */

}
