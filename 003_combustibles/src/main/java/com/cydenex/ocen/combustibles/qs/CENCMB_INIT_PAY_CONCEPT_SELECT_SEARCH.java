/*
 * Runs two Oracle searches over CENCMB_UNIDAD_SUMIN: one returns CENCMB_CONCEPTOS_MARCO rows
 * joined to their delivery frames, contracts and contractor view, and the other returns the
 * matching units with a count of their frames. The caller sets the arguments through init or the
 * execute overload that takes a method name. execute then has prepare check the two argument
 * blocks, fill each SQL template through PatternTemplateSQL and prepare one statement per query.
 * executeQuerys runs both and stores name/ResultSet pairs, which getResultSet and getResults hand
 * out. The connection comes from the pool entry "dbcencom" unless setConnection supplied one, and
 * bSetConnection decides whether closeConnections gives it back.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_INIT_PAY_CONCEPT_SELECT_SEARCH
  implements IExecutorMethod
{
  /**
   * Shared message buffer: openConnections, closeConnections and closeStatements each reset it and
   * then append to it, and their callers throw it as an SQLException message.
   */
  private String strError = null;
  private Pool refPool = null;
  private String strMethodName = null;
  /**
   * Expected to hold exactly two Vectors: element 0 is the 19-value block for the concepts query,
   * element 1 the 14-value block for the units query.
   */
  private Vector vArguments = null;
  /**
   * Null until executeQuerys succeeds, then a two-element Vector whose entries are [query name,
   * ResultSet] pairs: index 0 for concepts, index 1 for units.
   */
  private Vector vResultSet = null;
  private PreparedStatement psConcepts = null;
  /**
   * True once a connection has been passed in from outside; from then on openConnections neither
   * fetches nor frees a pooled connection, so the caller owns it.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psSuppliers = null;
  private Connection conndbcencom = null;
  /**
   * Held in upper case; the language is read only when replaceLanguage substitutes LAN_i18N in the
   * SQL text.
   */
  private String strLanguageUser = null;

  public CENCMB_INIT_PAY_CONCEPT_SELECT_SEARCH()
  {
    // The pool is only referenced here; no connection is taken until prepare calls
    // openConnections.
    refPool = Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // A null language throws NullPointerException here. The execute overload that takes a method
    // name keeps this value rather than replacing it.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null connection is ignored, so the class keeps its current connection mode.
    if (conn != null)
    {
      // Releases any pooled connection first. If a connection was already supplied from outside,
      // closeConnections does nothing and that connection is simply replaced, not closed.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns a fresh two-element Vector with 0 at both positions, the same value that prepare
   * passes to setMaxRows for each statement.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute, because vResultSet is filled there. Each name maps to
   * the second element of its stored pair, and any other name raises code 13.
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_GET_PAY_CONCEPTS_SEARCH_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    if (strQueryName.equals("CENCMB_GET_PAY_SU_SEARCH_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // Uses the arguments stored by init and delegates with browse mode 1003.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    // GcqsQuerySystemException passes through unchanged, while a raw SQLException from prepare is
    // wrapped with code -1.
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Closing first drops the previous statements and, in pooled mode, returns the connection to
      // the pool. prepare then fetches a connection again before it builds the new statements.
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
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements()
    throws SQLException
  {
    // Each statement is closed in its own try, so a failure on the first still lets the second
    // close. Both fields are nulled either way.
    strError = new String();
    boolean bError = false;
    try
    {
      if (psConcepts != null) psConcepts.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psConcepts = null;
    try
    {
      if (psSuppliers != null) psSuppliers.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psSuppliers = null;
    // If a statement failed to close, the || short-circuits and closeConnections is not called, so
    // the statement errors are what gets thrown. Otherwise closeConnections runs, resets strError
    // and throws its own message only if freeing fails.
    if ((bError) || (!closeConnections())) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // Checked before any connection is opened, so a wrong block count never touches the pool.
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if (!openConnections()) throw new SQLException(strError);
    // Each ('%'= ? OR ...) pair turns a filter off when its first value is "%". For example, with
    // "%" then "X" the unit-code condition is always true, and with "A" then "X" it becomes
    // COD_UD_SUMIN LIKE 'X'. DES_CONCEPTO takes the CLI description when the concept type equals
    // the first value. When the type equals the second value, it takes the CSE or TCS description
    // according to the service contract's payment condition, and yields NULL if neither matches.
    // Any other type falls back to NOM_CONCEPTO. The three OR'ed EXISTS clauses keep units whose
    // frames, or whose linked expedition unit's frames, use the listed warehouses.
    String sQueryTokenConcepts = "SELECT   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,   CENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   DECODE (CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO, ? , (SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CLI.CODIGO   AND NVL(CLI.COD_IDIOMA, ? )=? ),   ? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = ?   AND CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS),   ? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO   AND NVL(CSE.COD_IDIOMA, ? )=? ),   ? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO   AND NVL(TCS.COD_IDIOMA, ? )=? )),   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO) AS DES_CONCEPTO ,   CENCMB_CONCEPTOS_MARCO.N_SUMIN ,   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ) , '' ) AS COD_FACTUR_REAL ,   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   CENCMB_MARCOS_ENTREGA.COD_MARCO ,   CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   CENCMB_MARCOS_ENTREGA.NUM_NODO ,   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   ,EMP_DES_CONTRATA   FROM   CENCMB_UNIDAD_SUMIN ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_CONCEPTOS_MARCO ,   CENCMB_CONT_SERVICIOS ,   CENCMB_CONTRATOS ,   CENCMB_CONTRATOS_COMB   ,CENBDT_V_SUMINISTRADORES   WHERE   CENBDT_V_SUMINISTRADORES.COD_CONTRATA (+) = CENCMB_CONCEPTOS_MARCO.N_SUMIN AND    ('%'= ? OR CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN LIKE ? )    AND ('%'= ? OR CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN= ? )   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( ? )   AND ('%'= ? OR to_char(CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE)= ? )   AND ('%'= ? OR to_char(CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE) IN (? ))   AND ('%'= ? OR to_char(CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE)= ? )   AND CENCMB_UNIDAD_SUMIN.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   AND CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   AND CENCMB_CONTRATOS.N_CONTRATOS ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   AND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   AND   ((   EXISTS   (SELECT NULL    FROM CENCMB_MARCOS_ENTREGA MARCO    WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND    (MARCO.COD_ALMACEN_ENTREGAS IN (? ) OR    MARCO.COD_ALMACEN_EXPED IN (? )))    )    OR    (    EXISTS    (SELECT NULL    FROM CENCMB_MARCOS_ENTREGA MARCO_EA, CENCMB_MARCOS_ENTREGA ME, CENCMB_PARAM_FUNC_COMB PARAM    WHERE MARCO_EA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND    MARCO_EA.N_UNIDAD_SUMIN_EXPED = ME.N_UNIDAD_SUMIN AND    CENCMB_UNIDAD_SUMIN.COD_EMPRESA = PARAM.COD_EMPRESA AND    PARAM.COD_PARAM_FUNC = 'MEJ_EXPEDICIONES_ENTRE_PUERTOS' AND PARAM.COD_VALOR_PARAM = 'S' AND    (ME.COD_ALMACEN_ENTREGAS IN (? ) OR ME.COD_ALMACEN_EXPED IN (? )))    )    OR    (    EXISTS    (SELECT NULL    FROM CENCMB_MARCOS_ENTREGA MARCO_VE, CENCMB_MARCOS_ENTREGA ME    WHERE CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = 'VE' AND    MARCO_VE.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t MARCO_VE.N_UNIDAD_SUMIN_EXPED = ME.N_UNIDAD_SUMIN AND   \t ME.COD_TIPO_MARCO IN ('EO','IN'))    )    )   ORDER BY CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO";
    sQueryTokenConcepts = replaceLanguage(sQueryTokenConcepts, "LAN_i18N", strLanguageUser);
    Vector vQueryArgumentConcepts = (Vector)vArguments.get(0);
    // The 19 values feed 28 placeholders because some are reused. Value 4 fills the six NVL
    // language comparisons, value 1 fills two slots, and value 18 fills all four warehouse lists.
    if (vQueryArgumentConcepts.size() != 19)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    // Set before every cast, so a ClassCastException reports code 11 when an array was expected
    // and code 12 when a single String was expected.
    boolean bArrayExpectedConcepts = false;
    try
    {
      PatternTemplateSQL ptSQLConcepts = new PatternTemplateSQL(sQueryTokenConcepts);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(0, (String)vQueryArgumentConcepts.get(0), 0);
      bArrayExpectedConcepts = false;
      // The same value fills both sides of NVL(COD_IDIOMA, ?)=?, so description rows whose
      // language is that value or NULL both match.
      ptSQLConcepts.setArgument(1, (String)vQueryArgumentConcepts.get(4), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(2, (String)vQueryArgumentConcepts.get(4), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(3, (String)vQueryArgumentConcepts.get(1), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(4, (String)vQueryArgumentConcepts.get(1), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(5, (String)vQueryArgumentConcepts.get(2), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(6, (String)vQueryArgumentConcepts.get(4), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(7, (String)vQueryArgumentConcepts.get(4), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(8, (String)vQueryArgumentConcepts.get(3), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(9, (String)vQueryArgumentConcepts.get(4), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(10, (String)vQueryArgumentConcepts.get(4), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(11, (String)vQueryArgumentConcepts.get(5), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(12, (String)vQueryArgumentConcepts.get(6), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(13, (String)vQueryArgumentConcepts.get(7), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(14, (String)vQueryArgumentConcepts.get(8), 0);
      bArrayExpectedConcepts = true;
      // Every IN list is checked for emptiness before it is set, because an empty array would
      // leave IN ( ) with nothing inside. The failure is reported as code 19.
      if (((String[])(String[])vQueryArgumentConcepts.get(9)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQLConcepts.setArgumentArray(15, (String[])(String[])vQueryArgumentConcepts.get(9), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(16, (String)vQueryArgumentConcepts.get(10), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(17, (String)vQueryArgumentConcepts.get(11), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(18, (String)vQueryArgumentConcepts.get(12), 0);
      bArrayExpectedConcepts = true;
      if (((String[])(String[])vQueryArgumentConcepts.get(13)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQLConcepts.setArgumentArray(19, (String[])(String[])vQueryArgumentConcepts.get(13), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(20, (String)vQueryArgumentConcepts.get(14), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(21, (String)vQueryArgumentConcepts.get(15), 0);
      bArrayExpectedConcepts = false;
      ptSQLConcepts.setArgument(22, (String)vQueryArgumentConcepts.get(16), 0);
      bArrayExpectedConcepts = false;
      // Values 16 and 17 are the date bounds, parsed as YYYY-MM-DD. BETWEEN makes both ends
      // inclusive.
      ptSQLConcepts.setArgument(23, (String)vQueryArgumentConcepts.get(17), 0);
      bArrayExpectedConcepts = true;
      if (((String[])(String[])vQueryArgumentConcepts.get(18)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      // Warehouse lists are set with a third argument of 1, while every other slot uses 0.
      ptSQLConcepts.setArgumentArray(24, (String[])(String[])vQueryArgumentConcepts.get(18), 1);
      bArrayExpectedConcepts = true;
      if (((String[])(String[])vQueryArgumentConcepts.get(18)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQLConcepts.setArgumentArray(25, (String[])(String[])vQueryArgumentConcepts.get(18), 1);
      bArrayExpectedConcepts = true;
      if (((String[])(String[])vQueryArgumentConcepts.get(18)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQLConcepts.setArgumentArray(26, (String[])(String[])vQueryArgumentConcepts.get(18), 1);
      bArrayExpectedConcepts = true;
      if (((String[])(String[])vQueryArgumentConcepts.get(18)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQLConcepts.setArgumentArray(27, (String[])(String[])vQueryArgumentConcepts.get(18), 1);
      try {
        // No JDBC parameters are bound after this, so every ? has to be filled through the
        // template. A slot left unset surfaces as NotEnoughArgumentsException, which is rewrapped
        // as SQLException.
        psConcepts = conndbcencom.prepareStatement(ptSQLConcepts.getCompleteForm());
        // For JDBC, zero max rows means no row limit.
        psConcepts.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpectedConcepts ? 11L : 12L, ((bArrayExpectedConcepts) ? "An array value" : "A primitive value") + " was expected");
    }
    // Carries the same unit filters as the concepts query, in the same order, but without the join
    // to concepts and frames. Each row adds NUM_MARCOS, the count of its frames. There is no ORDER
    // BY, so row order is not fixed.
    String sQueryTokenSuppliers = "SELECT   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_ESTADO ,   CENCMB_UNIDAD_SUMIN.FEC_ALTA ,   CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK ,   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.OBSERVACIONES ,   CENCMB_UNIDAD_SUMIN.MERMAS ,   CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS ,   CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB ,   CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES ,   CENCMB_UNIDAD_SUMIN.TIPO_US_TRANSITOS AS TRANSITO ,   (SELECT COUNT(N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS NUM_MARCOS   FROM   CENCMB_UNIDAD_SUMIN   WHERE    ('%'= ? OR CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN LIKE ? )   AND ('%'= ? OR CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN= ? )   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( ? )   AND ('%'= ? OR to_char(CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE)= ? )   AND ('%'= ? OR to_char(CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE) IN (? ))   AND ('%'= ? OR to_char(CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE)= ? )   AND CENCMB_UNIDAD_SUMIN.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   AND   (    (    EXISTS    (SELECT NULL    FROM CENCMB_MARCOS_ENTREGA MARCO    WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND    (MARCO.COD_ALMACEN_ENTREGAS IN (? ) OR MARCO.COD_ALMACEN_EXPED IN (? )))    )    OR    (    EXISTS    (SELECT NULL    FROM CENCMB_MARCOS_ENTREGA MARCO_EA, CENCMB_MARCOS_ENTREGA ME, CENCMB_PARAM_FUNC_COMB PARAM    WHERE MARCO_EA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND    MARCO_EA.N_UNIDAD_SUMIN_EXPED = ME.N_UNIDAD_SUMIN AND    CENCMB_UNIDAD_SUMIN.COD_EMPRESA = PARAM.COD_EMPRESA AND    PARAM.COD_PARAM_FUNC = 'MEJ_EXPEDICIONES_ENTRE_PUERTOS' AND PARAM.COD_VALOR_PARAM = 'S' AND    (ME.COD_ALMACEN_ENTREGAS IN (? ) OR ME.COD_ALMACEN_EXPED IN (? )))    )    OR    (    EXISTS    (SELECT NULL    FROM CENCMB_MARCOS_ENTREGA MARCO_VE, CENCMB_MARCOS_ENTREGA ME    WHERE CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = 'VE' AND    MARCO_VE.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t MARCO_VE.N_UNIDAD_SUMIN_EXPED = ME.N_UNIDAD_SUMIN AND   \t ME.COD_TIPO_MARCO IN ('EO','IN'))    )    )";
    sQueryTokenSuppliers = replaceLanguage(sQueryTokenSuppliers, "LAN_i18N", strLanguageUser);
    Vector vQueryArgumentSuppliers = (Vector)vArguments.get(1);
    // This block is read separately from the concepts block, so supplier value n corresponds to
    // concepts value n+5. The caller has to pass equal values for the two result sets to cover the
    // same units.
    if (vQueryArgumentSuppliers.size() != 14)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpectedSuppliers = false;
    try
    {
      PatternTemplateSQL ptSQLSuppliers = new PatternTemplateSQL(sQueryTokenSuppliers);
      bArrayExpectedSuppliers = false;
      ptSQLSuppliers.setArgument(0, (String)vQueryArgumentSuppliers.get(0), 0);
      bArrayExpectedSuppliers = false;
      ptSQLSuppliers.setArgument(1, (String)vQueryArgumentSuppliers.get(1), 0);
      bArrayExpectedSuppliers = false;
      ptSQLSuppliers.setArgument(2, (String)vQueryArgumentSuppliers.get(2), 0);
      bArrayExpectedSuppliers = false;
      ptSQLSuppliers.setArgument(3, (String)vQueryArgumentSuppliers.get(3), 0);
      bArrayExpectedSuppliers = true;
      // Value 4 is the state list for COD_ESTADO IN. An empty array is refused with code 19 before
      // it is set.
      if (((String[])(String[])vQueryArgumentSuppliers.get(4)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQLSuppliers.setArgumentArray(4, (String[])(String[])vQueryArgumentSuppliers.get(4), 0);
      bArrayExpectedSuppliers = false;
      ptSQLSuppliers.setArgument(5, (String)vQueryArgumentSuppliers.get(5), 0);
      bArrayExpectedSuppliers = false;
      ptSQLSuppliers.setArgument(6, (String)vQueryArgumentSuppliers.get(6), 0);
      bArrayExpectedSuppliers = false;
      ptSQLSuppliers.setArgument(7, (String)vQueryArgumentSuppliers.get(7), 0);
      bArrayExpectedSuppliers = true;
      if (((String[])(String[])vQueryArgumentSuppliers.get(8)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQLSuppliers.setArgumentArray(8, (String[])(String[])vQueryArgumentSuppliers.get(8), 0);
      bArrayExpectedSuppliers = false;
      ptSQLSuppliers.setArgument(9, (String)vQueryArgumentSuppliers.get(9), 0);
      bArrayExpectedSuppliers = false;
      ptSQLSuppliers.setArgument(10, (String)vQueryArgumentSuppliers.get(10), 0);
      bArrayExpectedSuppliers = false;
      ptSQLSuppliers.setArgument(11, (String)vQueryArgumentSuppliers.get(11), 0);
      bArrayExpectedSuppliers = false;
      ptSQLSuppliers.setArgument(12, (String)vQueryArgumentSuppliers.get(12), 0);
      bArrayExpectedSuppliers = true;
      if (((String[])(String[])vQueryArgumentSuppliers.get(13)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      // Value 13 fills all four warehouse IN lists, each checked again for emptiness before it is
      // set.
      ptSQLSuppliers.setArgumentArray(13, (String[])(String[])vQueryArgumentSuppliers.get(13), 1);
      bArrayExpectedSuppliers = true;
      if (((String[])(String[])vQueryArgumentSuppliers.get(13)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQLSuppliers.setArgumentArray(14, (String[])(String[])vQueryArgumentSuppliers.get(13), 1);
      bArrayExpectedSuppliers = true;
      if (((String[])(String[])vQueryArgumentSuppliers.get(13)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQLSuppliers.setArgumentArray(15, (String[])(String[])vQueryArgumentSuppliers.get(13), 1);
      bArrayExpectedSuppliers = true;
      if (((String[])(String[])vQueryArgumentSuppliers.get(13)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQLSuppliers.setArgumentArray(16, (String[])(String[])vQueryArgumentSuppliers.get(13), 1);
      try {
        // If template filling fails, psConcepts is already prepared while psSuppliers stays null
        // until the next closeStatements.
        psSuppliers = conndbcencom.prepareStatement(ptSQLSuppliers.getCompleteForm());
        psSuppliers.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpectedSuppliers ? 11L : 12L, ((bArrayExpectedSuppliers) ? "An array value" : "A primitive value") + " was expected");
    }
  }

  // Replaces every occurrence of aOldPattern in aInput with aNewPattern.
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern returns the input at once. Otherwise indexOf("", i) would keep returning i
    // and the loop would never end.
    if (aOldPattern.equals(""))
    {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0; int idxOld = 0;
    // Scans left to right without overlap. For example, "a-LAN_i18N-b" with "ES" becomes "a-ES-b",
    // and startIdx jumps past each match.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }

    // Appends whatever follows the last match, which is the whole input when there is no match.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
      try
      {
        // A pooled connection is fetched only when none is held, so repeated prepare calls reuse
        // the same one. Any failure is turned into a false result plus a message in strError.
        if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_CONCEPT_SELECT_SEARCH");
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        // Frees the connection under the same pool name and tag that openConnections used to fetch
        // it.
        if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_CONCEPT_SELECT_SEARCH", conndbcencom);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Nulled even if freeing failed, so the next openConnections fetches a fresh connection.
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(2);
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_PAY_CONCEPTS_SEARCH_QUERY");
      // The concepts query runs before the units query. If either fails, vResultSet keeps its
      // earlier value, because it is replaced only after both succeed.
      vResultSetQuery.add(1, psConcepts.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      Vector vResultSetQuerySuppliers = new Vector(2);
      vResultSetQuerySuppliers.add(0, "CENCMB_GET_PAY_SU_SEARCH_QUERY");
      vResultSetQuerySuppliers.add(1, psSuppliers.executeQuery());
      vResultSetAux.add(1, vResultSetQuerySuppliers);
      // Closing a JDBC statement also closes its current ResultSet, so these results have to be
      // read before closeStatements runs.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (Exception ex)
    {
      // SQL failures map to code -1 and any other exception maps to code -2, keeping its toString
      // text.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
