/*
 * Runs two parameterised Oracle searches over maintenance personnel and keeps both result sets for
 * a query framework to read by name. A caller supplies the argument blocks and language through
 * init or the argument-taking execute, may hand over its own Connection with setConnection, then
 * calls execute. Each execute closes the previous statements and releases a pooled connection;
 * prepare then opens a connection, builds both SQL texts with the user language put in, and
 * prepares them; executeQuerys binds 26 values per query and runs both. The two ResultSets are
 * stored in vResultSet, which getResults and getResultSet hand out.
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

public class CENMAN_EM_BDI_ITOWER_PersonalQuery implements IExecutorMethod
{
  /**
   * Collects close or open failure messages, one line per failure; openConnections and
   * closeConnections reset it before use.
   */
  private String      strError             = null;
  private String      strMethodName       = null;
  /**
   * Expected to hold exactly two Vectors of 26 Strings each: index 0 feeds the external query,
   * index 1 the internal one.
   */
  private Vector      vArguments          = null;
  /**
   * Null until the first successful executeQuerys; afterwards two Vectors of the form [query name,
   * ResultSet], external at 0 and internal at 1.
   */
  private Vector      vResultSet          = null;
  /**
   * True once a caller-supplied connection is in use; openConnections and closeConnections then
   * leave the connection alone, so the caller owns it.
   */
  private boolean     bSetConnection      = false;
  /**
   * Upper-cased language code written into the SQL wherever LAN_i18N appears, for example "es"
   * becomes 'ES'.
   */
  private String      strLanguageUser     = null;

  private PreparedStatement statementExternal  = null;
  private PreparedStatement statementInternal  = null;

  private Pool            refPool             = Pool.getInstance();
  /**
   * Either a pooled connection obtained in openConnections or one given to setConnection.
   */
  private Connection      conndbcenman = null;

  public void init(
    String strMethod,
    Vector vArgumentValues,
    long lUserId,
    String strUserName,
    long lProfileId,
    String strLanguage,
    String strCountry
  )
  {
    strMethodName = strMethod;
    // A null strLanguage throws here, because toUpperCase is called on it.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }
  /**
   * A null conn is ignored. Otherwise any pooled connection is returned first, while
   * bSetConnection is still false, and from then on the given connection is kept across executes
   * and never closed by this class.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();

      conndbcenman = conn;

      bSetConnection = true;
    }
  }
  /**
   * Returns two zeros, one entry for each of the two queries.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }
  /**
   * Looks up by fixed position rather than by searching the stored names, so it depends on
   * executeQuerys having filled vResultSet in external-then-internal order.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_BDI_EXTERNAL_ITOWER_CAT_PERSONALQUERY"))
    {
      return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
    }
    else if (strQueryName.equals("CENMAN_BDI_INTERNAL_ITOWER_CAT_PERSONALQUERY"))
    {
      return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
    }
    else
    {
      // Any name other than the two query names is rejected with code 13.
      throw new NameNotFoundException(13L, strQueryName);
    }
  }
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * nBrowseMode becomes the ResultSet type of both prepared statements, for example
   * TYPE_SCROLL_INSENSITIVE for scrolling instead of the forward-only default.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing the old statements also closes the ResultSets from the previous execute, so
      // callers must finish reading them before executing again.
      closeStatements();

      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (java.sql.SQLException ex)
    {
      // SQL failures from closing, opening or preparing reach the caller as code -1 with the
      // driver's message.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  public boolean execute(String strMethod, Vector vArgumentsParam)
                                                 throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * Replaces the stored method name and argument blocks before preparing, so later calls to
   * execute() reuse these arguments.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                                     throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (java.sql.SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  public Vector getResults()
  {
    return vResultSet;
  }
  /**
   * Each statement is closed in its own try, so a failure on the first still lets the second
   * close, and both fields are cleared regardless.
   */
  public void closeStatements() throws java.sql.SQLException
    {
    strError = new String();
    boolean bError = false;

    try
    {
      if (statementExternal != null) statementExternal.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statementExternal = null;

    try
    {
      if (statementInternal != null) statementInternal.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statementInternal = null;

    // When a statement close failed, the short-circuit skips closeConnections and the thrown
    // message lists the statement errors; otherwise any pooled connection is released, and a
    // release failure is thrown.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }
  /**
   * Statements are rebuilt and prepared again on every execute, always on a connection opened
   * here.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
  {
    //Validar numero de GCQS que se reciben
    if(vArguments.size() != 2 )
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");


    // Fails before any SQL is built if no pooled connection can be obtained; the message comes
    // from openConnections.
    if (!openConnections()) throw new SQLException(strError);

    //----QUERY 1---CENMAN_BDI_EXTERNAL_ITOWER_CAT_PERSONALQUERY-----------------------------------------------------------------

    String sQueryToken0 = "SELECT DISTINCT CENMAN_PERSONAL.ID_PERSONAL ,  " +
      "  CENMAN_PERSONAL.COD_PERSONAL ,  " +
      "  CENMAN_PERSONAL.NOMBRE ,  " +
      "  CENBDT_TRASLATE_VIEWID('M05', 'DES', CENMAN_PERSONAL.COD_AMB_PERS, 'LAN_i18N') AS DESCRIPCION_AMBITO_PERSONAL ,  " +
      "  CENBDT_TRASLATE_VIEWID('M06', 'DES', CENMAN_PERSONAL.COD_ESTADO, 'LAN_i18N') AS DESCRIPCION_ESTADO_PERSONAL ,  " +
      "  CENMAN_PERSONAL.COD_CONTRATISTA ,  " +
      "  ( select distinct TRIM ( CENBDT_V_MAN_ROL_PERSONAL.DESCRIPCION ) from CENBDT_V_MAN_ROL_PERSONAL  " +
      "  where CENBDT_V_MAN_ROL_PERSONAL.CODIGO = UPPER ( CENMAN_PERSONAL.COD_CONTRATISTA ) and rownum = 1 )  " +
      "  AS DESCRIPCION_CONTRATISTA ,  " +
      " ( select distinct TRIM ( CENBDT_V_MAN_CATEG_PERSONAL.DESCRIPCION ) from CENBDT_V_MAN_CATEG_PERSONAL  " +
      "  where CENBDT_V_MAN_CATEG_PERSONAL.CODIGO = UPPER ( CENMAN_PERSONAL.COD_CATEGORIA ) and rownum = 1 ) AS DESCRIPCION_CATEGORIA,  " +
      "  (SELECT DISTINCT TRIM ( CENBDT_V_EM_SERVICIOS.DESCRIPCION ) from CENBDT_V_EM_SERVICIOS  " +
      "  where CENBDT_V_EM_SERVICIOS.CODIGO = UPPER (CENMAN_PERSONAL.COD_SERVICIO) and rownum = 1 ) AS DESCRIPCION_SERVICIOS,  " +
      "  CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_PERSONAL.COD_EQUIP_TBJO, 'LAN_i18N') AS DESCRIPCION_EQUIPO_TBJO ,  " +
      "  CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO " + "  FROM  " +
      "  CENMAN_PERSONAL ,  " +
      "  CENMAN_PERS_NODO ,  " +
      "  CENMAN_EM_TIPO_TBJO,  " +
      "  CENBDT_DOC_ENTIDADES_DOCUM " + "  WHERE  " + "  ( CENMAN_PERS_NODO.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL ) AND" +
      "  " +
      "  ( UPPER ( COD_PERSONAL ) LIKE ( UPPER ( ? ) ) OR 0 = ? ) AND  " +
      "  ( UPPER ( NOMBRE ) LIKE ( UPPER ( ? ) ) OR 0 = ? ) AND  " +
      "  ( ( UPPER ( COD_SERVICIO ) = UPPER ( ? ) ) OR  " +
      "  ( UPPER ( COD_SERVICIO ) = UPPER ( ? ) ) OR  " +
      "  ( UPPER ( COD_SERVICIO ) = UPPER ( ? ) ) OR  " +
      "  ( UPPER ( COD_SERVICIO ) = UPPER ( ? ) ) OR  " +
      "  ( UPPER ( COD_SERVICIO ) = UPPER ( ? ) ) OR ( 0 = ? ) ) AND  " +
      "  ( UPPER ( COD_CATEGORIA ) = UPPER ( ? ) OR 0 = ? ) AND  " +
      "  ( UPPER ( COD_EQUIP_TBJO ) = UPPER ( ? ) OR 0 = ? ) AND  " +
      "  ( UPPER ( COD_AMB_PERS ) = UPPER ( ? ) ) AND  " +
      "  ( UPPER ( COD_ESTADO ) = UPPER ( ? ) OR 0 = ? ) AND  " +
      "  ( CENMAN_PERS_NODO.ID_SECUENCIAL_ELEMENTOS IN ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
      "FROM CENBDE_V_ELEMENTOS    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =?  " +
      "  CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL=CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ) AND  " +
      "  CENMAN_PERSONAL.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) AND  " +
      "  ( CENMAN_PERSONAL.ID_TIPO_TBJO = ? OR 0 = ? ) AND  " +
      "  (CENMAN_PERSONAL.ID_PERSONAL = CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+)) AND  " +
      "  (0=? OR CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM =? )  " +
      " AND (0=? OR NVL(CENMAN_PERSONAL.FLG_SOLDADOR,0)= ? )  " +
      " AND (0=? OR CENMAN_PERSONAL.FLG_MOD_OT = ? )";
    // Every 'LAN_i18N' literal in the translation calls becomes the user's language, so
    // descriptions come back in that language.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    // In this query each optional filter is written as "value OR 0 = flag": binding 0 to the flag
    // turns the filter off, any other number applies it. COD_AMB_PERS has no flag and is always
    // applied, and the node must lie in the element subtree reached by CONNECT BY from the START
    // WITH element id. The (+) outer joins keep personnel with no work type or no document, and
    // DISTINCT removes duplicates that the node and document joins can produce.
    statementExternal = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A limit of 0 means JDBC applies no row cap.
    statementExternal.setMaxRows(0);

    //----QUERY 2---CENMAN_BDI_INTERNAL_ITOWER_CAT_PERSONALQUERY-----------------------------------------------------------------

    String sQueryToken1 = "SELECT /*+leading ( elementos ) use_hash ( " +
      "CENMAN_PERSONAL , " +
      "CENMAN_PERS_NODO , " +
      "CENMAN_EM_TIPO_TBJO , " +
      "elementos ) */ DISTINCT CENMAN_PERSONAL.ID_PERSONAL ,  " +
      "  CENMAN_PERSONAL.COD_PERSONAL ,  " +
      "  CENMAN_PERSONAL.NOMBRE ,  " +
      "  CENBDT_TRASLATE_VIEWID('M05', 'DES', CENMAN_PERSONAL.COD_AMB_PERS , 'LAN_i18N') AS DESCRIPCION_AMBITO_PERSONAL ,  " +
      "  CENBDT_TRASLATE_VIEWID('M06', 'DES', CENMAN_PERSONAL.COD_ESTADO , 'LAN_i18N') AS DESCRIPCION_ESTADO_PERSONAL ,  " +
      "  ( select distinct TRIM ( CENBDT_V_MAN_CATEG_PERSONAL.DESCRIPCION ) from CENBDT_V_MAN_CATEG_PERSONAL  " +
      "  where CENBDT_V_MAN_CATEG_PERSONAL.CODIGO = UPPER ( CENMAN_PERSONAL.COD_CATEGORIA ) and rownum = 1 ) AS DESCRIPCION_CATEGORIA,  " +
      "  CENMAN_PERSONAL.COD_CONTRATISTA ,  " +
      "  ( select distinct TRIM ( CENBDT_V_MAN_ROL_PERSONAL.DESCRIPCION ) from CENBDT_V_MAN_ROL_PERSONAL  " +
      "  where CENBDT_V_MAN_ROL_PERSONAL.CODIGO = UPPER ( CENMAN_PERSONAL.COD_CONTRATISTA ) and rownum = 1 )  " +
      "  AS DESCRIPCION_CONTRATISTA,  " +
      "  (SELECT DISTINCT TRIM ( CENBDT_V_EM_SERVICIOS.DESCRIPCION ) from CENBDT_V_EM_SERVICIOS  " +
      "  where CENBDT_V_EM_SERVICIOS.CODIGO = UPPER (CENMAN_PERSONAL.COD_SERVICIO) and rownum = 1 ) AS DESCRIPCION_SERVICIOS,  " +
      "  CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_PERSONAL.COD_EQUIP_TBJO , 'LAN_i18N') AS DESCRIPCION_EQUIPO_TBJO ,  " +
      "  CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO  " +
      "  FROM " +
      "CENMAN_PERSONAL ,  " +
      "  CENMAN_PERS_NODO ,  " +
      "  CENMAN_EM_TIPO_TBJO ,  " +
      "  CENBDT_DOC_ENTIDADES_DOCUM,  " +
      "  ( SELECT ID_SECUENCIAL_ELEMENTOS  " +
      "  FROM CENBDE_V_ELEMENTOS    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?  " +
      "  CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ELEMENTOS  " +
      "  WHERE  " +
      "  ( 0 = ? OR UPPER ( COD_PERSONAL ) LIKE UPPER ( ? ) ) AND  " +
      "  ( 0 = ? OR UPPER ( NOMBRE ) LIKE UPPER ( ? ) ) AND  " +
      "  ( 0 = ? OR COD_SERVICIO =? OR COD_SERVICIO = ? OR COD_SERVICIO =? OR COD_SERVICIO =? OR COD_SERVICIO = ? ) AND  " +
      "  ( 0 = ? OR COD_CATEGORIA = ? ) AND  " +
      "  ( 0 = ? OR COD_EQUIP_TBJO = ? ) AND  " +
      "  ( 0 = ? OR CENMAN_PERSONAL.ID_TIPO_TBJO = ? ) AND  " +
      "  ( 0 = ? OR COD_ESTADO = ? ) AND  " +
      "  ( COD_AMB_PERS = ? ) AND  " +
      "  ( CENMAN_PERS_NODO.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL ) AND  " +
      "  ( CENMAN_PERS_NODO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND  " +
      "  ( CENMAN_PERSONAL.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) ) AND  " +
      " (CENMAN_PERSONAL.ID_PERSONAL = CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+)) AND  " +
      "  (0=? OR CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM =? )  " +
      " AND (0=? OR NVL(CENMAN_PERSONAL.FLG_SOLDADOR,0)= ? )  " +
      " AND (0=? OR CENMAN_PERSONAL.FLG_MOD_OT = ? )";
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

    statementInternal = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    statementInternal.setMaxRows(0);
  }
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
     // Without this guard, indexOf of an empty pattern would match at startIdx every time and the
     // loop would never end.
     if (aOldPattern.equals("")) {
       return aInput;
     }
     StringBuffer result = new StringBuffer();
     int startIdx = 0;
     int idxOld = 0;
     // Copies the text between matches and the replacement in turn; for "a LAN_i18N b LAN_i18N"
     // with "ES" this gives "a ES b ES", and the tail after the last match is appended below.
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
        startIdx = idxOld + aOldPattern.length();
     }
     result.append( aInput.substring(startIdx) );
     return result.toString();
  }
  /**
   * Returns false with the reason in strError when the pool fails, and true without doing anything
   * when a caller connection is set or one is already open.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        // The pool name "dbcenman" and this class name together identify the borrower, and
        // freeConnection uses the same pair.
        if (conndbcenman == null) 
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_ITOWER_PersonalQuery");
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    // With a caller-supplied connection nothing is freed and the reference is kept.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman != null) 
          refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_ITOWER_PersonalQuery", conndbcenman);
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even if freeing failed, so the next openConnections asks the pool for a new
      // connection.
      conndbcenman = null;
    }

    return bOk;
  }
  /**
   * Binds the argument blocks by position and runs both statements. Any unexpected exception, such
   * as a non-String argument, a null, or text that is not a number, is wrapped with code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector    vResultSetAux = new Vector(2);
      Vector    vQueryArgument;

      //------QUERY 1---CENMAN_BDI_EXTERNAL_ITOWER_CAT_PERSONALQUERY-----------------------------------------

      vQueryArgument = (Vector) vArguments.get(0);


      // Both blocks must have exactly 26 entries, one per placeholder; otherwise code 1 is thrown
      // before anything runs.
      if (vQueryArgument.size() != 26)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // External order: code pattern with flag 2, name pattern with flag 4, five service codes 5
      // to 9 with flag 10, category 11 with flag 12, work team 13 with flag 14, scope 15, state 16
      // with flag 17.
      statementExternal.setString(1, (String) vQueryArgument.get(0));

      // Numbers arrive as Strings and pass through Double, so "1.9" binds as 1 and "0.0" binds as
      // 0, which turns that filter off.
      statementExternal.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());

      statementExternal.setString(3, (String) vQueryArgument.get(2));

      statementExternal.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());

      statementExternal.setString(5, (String) vQueryArgument.get(4));

      statementExternal.setString(6, (String) vQueryArgument.get(5));

      statementExternal.setString(7, (String) vQueryArgument.get(6));

      statementExternal.setString(8, (String) vQueryArgument.get(7));

      statementExternal.setString(9, (String) vQueryArgument.get(8));

      statementExternal.setString(10, (String) vQueryArgument.get(9));

      statementExternal.setString(11, (String) vQueryArgument.get(10));

      statementExternal.setLong(12, new Double((String) vQueryArgument.get(11)).longValue());

      statementExternal.setString(13, (String) vQueryArgument.get(12));

      statementExternal.setLong(14, new Double((String) vQueryArgument.get(13)).longValue());

      statementExternal.setString(15, (String) vQueryArgument.get(14));

      statementExternal.setString(16, (String) vQueryArgument.get(15));

      statementExternal.setLong(17, new Double((String) vQueryArgument.get(16)).longValue());

      // Positions 18 to 26 are the START WITH element id, then work type 19 with flag 20, document
      // flag 21 with id 22, welder flag 23 with value 24, and flag 25 with value 26.
      statementExternal.setLong(18, new Double((String) vQueryArgument.get(17)).longValue());

      statementExternal.setLong(19, new Double((String) vQueryArgument.get(18)).longValue());

      statementExternal.setLong(20, new Double((String) vQueryArgument.get(19)).longValue());

      statementExternal.setLong(21, new Double((String) vQueryArgument.get(20)).longValue());

      statementExternal.setLong(22, new Double((String) vQueryArgument.get(21)).longValue());

      statementExternal.setLong(23, new Double((String) vQueryArgument.get(22)).longValue());

      statementExternal.setLong(24, new Double((String) vQueryArgument.get(23)).longValue());

      statementExternal.setLong(25, new Double((String) vQueryArgument.get(24)).longValue());

      statementExternal.setLong(26, new Double((String) vQueryArgument.get(25)).longValue());

      
      // Each result is stored as a pair of query name and live ResultSet, left open for the caller
      // to read.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_BDI_EXTERNAL_ITOWER_CAT_PERSONALQUERY");
      vResultSetQuery.add(1,statementExternal.executeQuery());
      
      vResultSetAux.add(0, vResultSetQuery);

      //------QUERY 2---CENMAN_BDI_INTERNAL_ITOWER_CAT_PERSONALQUERY-----------------------------------------

      vQueryArgument = (Vector) vArguments.get(1);


      if (vQueryArgument.size() != 26)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // Internal order differs: position 1 is the START WITH element id, and each flag comes
      // before its value, for example flag 2 with code pattern 3 and flag 6 before services 7 to
      // 11.
      statementInternal.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

      statementInternal.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());

      statementInternal.setString(3, (String) vQueryArgument.get(2));

      statementInternal.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());

      statementInternal.setString(5, (String) vQueryArgument.get(4));

      statementInternal.setLong(6, new Double((String) vQueryArgument.get(5)).longValue());

      statementInternal.setString(7, (String) vQueryArgument.get(6));

      statementInternal.setString(8, (String) vQueryArgument.get(7));

      statementInternal.setString(9, (String) vQueryArgument.get(8));

      statementInternal.setString(10, (String) vQueryArgument.get(9));

      statementInternal.setString(11, (String) vQueryArgument.get(10));

      statementInternal.setLong(12, new Double((String) vQueryArgument.get(11)).longValue());

      statementInternal.setString(13, (String) vQueryArgument.get(12));

      statementInternal.setLong(14, new Double((String) vQueryArgument.get(13)).longValue());

      statementInternal.setString(15, (String) vQueryArgument.get(14));

      statementInternal.setLong(16, new Double((String) vQueryArgument.get(15)).longValue());

      statementInternal.setLong(17, new Double((String) vQueryArgument.get(16)).longValue());

      statementInternal.setLong(18, new Double((String) vQueryArgument.get(17)).longValue());

      // State code 19 and scope code 20 are Strings; positions 21 to 26 are the document, welder
      // and last flag-value pairs.
      statementInternal.setString(19, (String) vQueryArgument.get(18));

      statementInternal.setString(20, (String) vQueryArgument.get(19));

      statementInternal.setLong(21, new Double((String) vQueryArgument.get(20)).longValue());

      statementInternal.setLong(22, new Double((String) vQueryArgument.get(21)).longValue());

      statementInternal.setLong(23, new Double((String) vQueryArgument.get(22)).longValue());

      statementInternal.setLong(24, new Double((String) vQueryArgument.get(23)).longValue());

      statementInternal.setLong(25, new Double((String) vQueryArgument.get(24)).longValue());

      statementInternal.setLong(26, new Double((String) vQueryArgument.get(25)).longValue());

      
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0,"CENMAN_BDI_INTERNAL_ITOWER_CAT_PERSONALQUERY");
      vResultSetQuery1.add(1,statementInternal.executeQuery());
      
      vResultSetAux.add(1, vResultSetQuery1);


      // Published only after both queries ran, so a failure leaves vResultSet as it was.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      // Driver errors while binding or executing become code -1, matching the wrapping in execute.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
