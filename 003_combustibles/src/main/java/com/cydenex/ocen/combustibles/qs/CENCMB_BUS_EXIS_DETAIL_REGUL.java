/*
 * Runs four fixed read-only SQL queries on one database connection and returns their open result
 * sets by query name. A caller supplies four argument blocks, one per query, through init or the
 * argument-taking execute. Each execute closes the previous statements, then prepare checks the
 * blocks and builds all four statements, and executeQuerys binds the last two and runs them in
 * order. Each result is kept in vResultSet as a name and ResultSet pair. The connection is either
 * given through setConnection and left to the caller, or taken from the pool under "dbcencom" and
 * returned when statements are closed.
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

public class CENCMB_BUS_EXIS_DETAIL_REGUL implements IExecutorMethod
{


 /**
  * Collects error text from opening, closing and releasing; each of those methods resets it before
  * it starts adding messages.
  */
 private String strError = null;
 private String strMethodName = null;
 private Vector vArguments = null;
 private Vector vResultSet = null;
 /**
  * Once true it stays true, and from then on openConnections and closeConnections leave the
  * connection alone, because the caller owns it.
  */
 private boolean bSetConnection = false;
 private String strLanguageUser = null;
 /**
  * The statement number, the argument block index and the result slot index are the same for each
  * query.
  */
 private PreparedStatement ps0 = null;
 private PreparedStatement ps1 = null;
 private PreparedStatement ps2 = null;
 private PreparedStatement ps3 = null;
 private Pool refPool = Pool.getInstance();
 private Connection conndbcencom = null;


 /**
  * strLanguage must not be null, because it is upper-cased here; the user, profile and country
  * values are not kept.
  */
 public void init(String strMethod
       ,Vector vArgumentValues
       ,long lUserId
       ,String strUserName
       ,long lProfileId
       ,String strLanguage
       ,String strCountry
       ) {
  strMethodName = strMethod;
  strLanguageUser = strLanguage.toUpperCase();
  vArguments = vArgumentValues;
 } // init


 /**
  * A null connection is ignored. While bSetConnection is still false, closeConnections first
  * returns any pooled connection to the pool. Later calls only swap the reference and leave
  * statements already prepared on the old connection as they are.
  */
 public void setConnection(Connection conn) {
  if (conn != null) {
   closeConnections();
   conndbcencom = conn;
    bSetConnection = true;
  }
 } // setConnection


 /**
  * Holds one zero per query, in the same order as the result slots.
  */
 public Vector getMaxNumberOfRecords() {
  Vector vMaxNumberOfRecords = new Vector(4);
  vMaxNumberOfRecords.add(0, new Integer(0));
  vMaxNumberOfRecords.add(1, new Integer(0));
  vMaxNumberOfRecords.add(2, new Integer(0));
  vMaxNumberOfRecords.add(3, new Integer(0));
  return vMaxNumberOfRecords;
 } // getMaxNumberOfRecords


 /**
  * Each slot holds the query name at index 0 and the ResultSet at index 1. vResultSet stays null
  * until the first executeQuerys call succeeds, so this must come after execute. An unknown name
  * raises code 13.
  */
 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
  if (strQueryName.equals("CENCMB_GET_EXIS_DATA_EXIST_QUERY")) {
   return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
  } else if (strQueryName.equals("CENCMB_GET_EXIS_DATOS_NIVEL_AGR")) {
   return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
  } else if (strQueryName.equals("CENCMB_GET_EXIS_REGULARIZATION_QUERY")) {
   return (ResultSet) ((Vector)vResultSet.get(2)).get(1);
  } else if (strQueryName.equals("CENCMB_GET_EXIS_REGULARIZATION_DETAIL_QUERY")) {
   return (ResultSet) ((Vector)vResultSet.get(3)).get(1);
  }
  else throw new NameNotFoundException(13L, strQueryName);
 } // getResultSet


 public boolean execute() throws GcqsQuerySystemException {
  // The browse mode reaches only statements 2 and 3; statements 0 and 1 are prepared with the
  // driver's default type.
  return execute(ResultSet.TYPE_FORWARD_ONLY);
 } // execute


 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
  try {
   // Closing first releases the earlier statements, which also closes their result sets under
   // JDBC, and a pooled connection before prepare opens one again. SQLExceptions become code -1.
   closeStatements();
   prepare(nBrowseMode);
   return executeQuerys();
  } catch (GcqsQuerySystemException ex) {
    throw ex;
  } catch (SQLException ex) {
    throw new GcqsQuerySystemException(-1L, ex.toString());
  }
 } // execute


 public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
  return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
 } // execute


 public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
  try {
   // The new method name and arguments replace the values stored by init before preparing.
   closeStatements();
   strMethodName = strMethod;
   vArguments = vArgumentsParam;
   prepare(nBrowseMode);
   return executeQuerys();
  } catch (GcqsQuerySystemException ex) {
    throw ex;
  } catch (SQLException ex) {
    throw new GcqsQuerySystemException(-1L, ex.toString());
  }
 } // execute


 public Vector getResults() {
  // Returns the live Vector of four pairs, not a copy, or null before the first success.
  return vResultSet;
 } // getResults


 public void closeStatements() throws SQLException {
   strError = new String();
   boolean bError = false;
   // Each statement is closed in its own try, so one failure does not stop the others from
   // closing, and every field is nulled either way.
   try {
    if (ps0 != null) ps0.close();
   } catch (SQLException sqlex) {
     strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
     bError = true;
   }
   ps0 = null;
   try {
    if (ps1 != null) ps1.close();
   } catch (SQLException sqlex) {
     strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
     bError = true;
   }
   ps1 = null;
   try {
    if (ps2 != null) ps2.close();
   } catch (SQLException sqlex) {
     strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
     bError = true;
   }
   ps2 = null;
   try {
    if (ps3 != null) ps3.close();
   } catch (SQLException sqlex) {
     strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
     bError = true;
   }
   ps3 = null;
   // When a close failed, the short-circuit skips closeConnections, and the message lists the
   // close failures. Otherwise closeConnections runs and resets strError, so only the release
   // error is thrown if it fails.
   if (bError || !closeConnections())
     throw new SQLException(strError);
 } // closeStatements


 private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
   String sQueryToken0;
   Vector vQueryArgument;
   boolean bArrayExpected;
   String sQueryToken1;
   Vector vQueryArgument1;
   String sQueryToken2;
   String sQueryToken3;


  // Exactly four blocks are required; blocks 2 and 3 are checked for size only later, in
  // executeQuerys.
  if (vArguments.size() != 4)
    throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
  if (!openConnections())
    throw new SQLException(strError);


  // For each element code in the array, selects the row dated on its latest record date on or
  // before the given 'YYYY-MM-DD' date. The date string is placeholder 0 and the array of element
  // codes is placeholder 1.
  sQueryToken0 = "SELECT CENCMB_EXISTENCIAS.N_EXISTENCIAS "
 +",  "
 +" CENCMB_EXISTENCIAS.COD_ALMACEN "
 +",  "
 +" CENCMB_EXISTENCIAS.FEC_REGISTRO "
 +",  "
 +" CENCMB_EXISTENCIAS.COD_ELEM_ALMAC "
 +",  "
 +" CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER "
 +",  "
 +" CENCMB_EXISTENCIAS.COD_UNIDAD "
 +",  "
 +" CENCMB_EXISTENCIAS.COD_TERM_EN "
 +",  "
 +" CENCMB_EXISTENCIAS.VAL_EXIST_PRECMED "
 +"  FROM CENCMB_EXISTENCIAS "
 +"WHERE "
 +"   "
 +"( CENCMB_EXISTENCIAS.FEC_REGISTRO ,"
 +" CENCMB_EXISTENCIAS.COD_ELEM_ALMAC ) IN ( "
 +"SELECT MAX ( CENCMB_EXISTENCIAS.FEC_REGISTRO ) ,"
 +"   CENCMB_EXISTENCIAS.COD_ELEM_ALMAC "
 +"FROM CENCMB_EXISTENCIAS "
 +"WHERE CENCMB_EXISTENCIAS.FEC_REGISTRO <= TO_DATE ( ? , 'YYYY-MM-DD' )  "
 +" AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC IN ( ? ) "
 +"GROUP BY CENCMB_EXISTENCIAS.COD_ELEM_ALMAC )";

  // None of the four SQL texts contains LAN_i18N, so this call returns each of them unchanged.
  sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
  vQueryArgument = (Vector) vArguments.get(0);
  if (vQueryArgument.size() != 2)
   throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


  // bArrayExpected records which kind of cast is being tried, so that a ClassCastException maps to
  // code 11 when an array was expected or 12 when a single String was.
  bArrayExpected = false;
  try {
   PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

   bArrayExpected = false;
   ptSQL0.setArgument(0, (String) vQueryArgument.get(0), 0);


   bArrayExpected = true;
   // An empty array is rejected with code 19 before it is substituted into the IN list.
   if (((String[])vQueryArgument.get(1)).length == 0) {
     throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
   }
   ptSQL0.setArgumentArray(1 ,(String[])vQueryArgument.get(1), 1);


   try {
    ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
    ps0.setMaxRows(0); // no limit on fetched rows
   } catch (NotEnoughArgumentsException neaex) {
    throw new SQLException(neaex.toString());
   }
  } catch (ClassCastException ex) {
    throw new GcqsQuerySystemException( bArrayExpected ? 11L : 12L,
               bArrayExpected ? "An array value"+" was expected" : "A primitive value"+" was expected"
                        );
  }


  // Walks the element hierarchy upward from the company's element: each next row's COD_FUNCIONAL
  // equals the previous row's parent. Rows of aggregation level 1 match on the fuel type list.
  // Rows of level 2 pass when the flag equals 1 or the subtype is in the list. Placeholders in
  // order: company code, type array, flag, subtype array.
  sQueryToken1 = "SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON,  "
 +" CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON,  "
 +" CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON,  "
 +" CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG,  "
 +" CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG,  "
 +" CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC,  "
 +" CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,  "
 +" CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,  "
 +" CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR  "
 +" FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE ,  "
 +" (  "
 +" SELECT   "
 +" ID_SECUENCIAL_ELEMENTOS  "
 +" FROM  "
 +" \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS  "
 +" \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU  "
 +" \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ? )  "
 +" \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  "
 +" ) ELEMENTOS  "
 +" WHERE  "
 +" CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  "
 +" CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE  "
 +" AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) )  "
 +"  OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) )))";

  sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
  vQueryArgument1 = (Vector) vArguments.get(1);
  if (vQueryArgument1.size() != 4)
   throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


  bArrayExpected = false;
  try {
   PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);

   bArrayExpected = false;
   ptSQL1.setArgument(0, (String) vQueryArgument1.get(0), 1);


   bArrayExpected = true;
   if (((String[])vQueryArgument1.get(1)).length == 0) {
     throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
   }
   ptSQL1.setArgumentArray(1 ,(String[])vQueryArgument1.get(1), 1);


   bArrayExpected = false;
   ptSQL1.setArgument(2, (String) vQueryArgument1.get(2), 1);


   // Even when the flag is "1", so that every level-2 row passes whatever the subtype, this
   // subtype array must still be non-empty.
   bArrayExpected = true;
   if (((String[])vQueryArgument1.get(3)).length == 0) {
     throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
   }
   ptSQL1.setArgumentArray(3 ,(String[])vQueryArgument1.get(3), 1);


   try {
    ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
    ps1.setMaxRows(0); // no limit on fetched rows
   } catch (NotEnoughArgumentsException neaex) {
    throw new SQLException(neaex.toString());
   }
  } catch (ClassCastException ex) {
    throw new GcqsQuerySystemException( bArrayExpected ? 11L : 12L,
               bArrayExpected ? "An array value"+" was expected" : "A primitive value"+" was expected"
                        );
  }


  // Uses a real JDBC placeholder, bound in executeQuerys; the two scalar subqueries add the user's
  // description from two user views.
  sQueryToken2 = "SELECT CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.OPTIMIST_LOCK "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.FEC_REGUL "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.COD_TIPO_COMBUSTIBLE "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.COD_SUBTIPO_COMBUSTIBLE "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.N_COMBUSTIBLE "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.COD_TIPO_AUDITORIA "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.MOTIVO_MODIF "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.NOM_AUDITOR "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.N_USUARIO_REGUL "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.VAL_EXIST_ANT "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.VAL_EXIST_FIN "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.EXIST_ANT_TOT "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.EXIST_FINALES_TOT "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.COD_UNIDAD "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.COD_TERM_EN "
 +",  "
 +" CENCMB_EXIST_REGULARIZACIONES.N_USUARIO "
 +",  "
 +" (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CODIGO = N_USUARIO) AS NOMBRE_USUARIO "
 +",  "
 +" (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS_CL WHERE CODIGO = N_USUARIO) AS CODIGO_USUARIO "
 +"  FROM CENCMB_EXIST_REGULARIZACIONES "
 +"  WHERE "
 +"  CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL = ?";

  sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
  // Statements 2 and 3 take the caller's browse mode with read-only concurrency.
  ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  ps2.setMaxRows(0); // no limit on fetched rows


  sQueryToken3 = "SELECT CENCMB_EXIST_REG_DET.N_EXIST_REGUL_CANT, "
 +"    CENCMB_EXIST_REG_DET.N_EXIST_REGUL_CAL, "
 +"    CENCMB_EXIST_REG_DET.OPTIMIST_LOCK, "
 +"    CENCMB_EXIST_REG_DET.COD_ELEM_ALMAC, "
 +"    CENCMB_EXIST_REG_DET.EXIST_ANT, "
 +"    CENCMB_EXIST_REG_DET.EXIST_FINALES, "
 +"   CENCMB_EXIST_REG_DET.COD_UNIDAD, "
 +"  CENCMB_EXIST_REG_DET.COD_TERM_EN "
 +"    FROM CENCMB_EXIST_REG_DET "
 +"    WHERE CENCMB_EXIST_REG_DET.N_EXIST_REGUL_CAL = ?";

  sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
  ps3 = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  ps3.setMaxRows(0); // no limit on fetched rows
 } // prepare



  /**
   * Replaces every non-overlapping match from left to right. For example, "A_LAN_i18N_B" with "ES"
   * gives "A_" + "ES" + "_B". An empty pattern returns the input at once, since indexOf of ""
   * would match at startIdx on every pass and never end the loop.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    if ( aOldPattern.equals("")   ) {
     return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
       result.append( aInput.substring(startIdx, idxOld) );
       result.append(aNewPattern);
       startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }


  private boolean openConnections() {
   boolean bOk = true;

   strError = new String();
   // With a caller-supplied connection nothing is fetched. Otherwise a pooled connection is
   // fetched only if none is already held. A failure returns false, and prepare throws strError.
   if (!bSetConnection) {
    try {
     if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_EXIS_DETAIL_REGUL");
    } catch (Exception excp) {
      strError = strError + "Msg=" + excp.getMessage() + "\r\n";
      bOk = false;
    }
   }

   return bOk;
  } // openConnections


  private boolean closeConnections() {
   boolean bOk = true;

   strError = new String();
   // The pooled connection is returned and the field is nulled even if freeConnection fails; a
   // caller-supplied connection is left open for its owner.
   if (!bSetConnection) {
    try {
     if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BUS_EXIS_DETAIL_REGUL", conndbcencom);
    } catch (Exception excp) {
      strError = strError + "Msg=" + excp.getMessage() + "\r\n";
      bOk = false;
    }
    conndbcencom = null;
   }

   return bOk;
  } // closeConnections


 private boolean executeQuerys()
  throws GcqsQuerySystemException {
 try {
  // Slots are filled in query order, 0 to 3, matching the fixed indexes read by getResultSet.
  Vector vResultSetAux = new Vector(4);
  Vector vResultSetQuery;


  vResultSetQuery = new Vector(2);
  vResultSetQuery.add(0,"CENCMB_GET_EXIS_DATA_EXIST_QUERY");

  vResultSetQuery.add(1,ps0.executeQuery());

  vResultSetAux.add(0,vResultSetQuery);

  vResultSetQuery = new Vector(2);
  vResultSetQuery.add(0,"CENCMB_GET_EXIS_DATOS_NIVEL_AGR");

  vResultSetQuery.add(1,ps1.executeQuery());

  vResultSetAux.add(1,vResultSetQuery);

  Vector vQueryArgument2;
  vQueryArgument2 = (Vector) vArguments.get(2);
  // Block 2 is validated only here, after queries 0 and 1 have already run, so a bad block leaves
  // their statements open until the next close.
  if (vQueryArgument2.size() != 1)
   throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

  // The String is parsed as a Double and truncated to a long, so "42" and "42.9" both bind 42. A
  // non-numeric value throws NumberFormatException, reported as code -2.
  ps2.setLong(1, ((new Double( (String) vQueryArgument2.get(0))).longValue()  ));
  vResultSetQuery = new Vector(2);
  vResultSetQuery.add(0,"CENCMB_GET_EXIS_REGULARIZATION_QUERY");

  vResultSetQuery.add(1,ps2.executeQuery());

  vResultSetAux.add(2,vResultSetQuery);

  Vector vQueryArgument3;
  vQueryArgument3 = (Vector) vArguments.get(3);
  if (vQueryArgument3.size() != 1)
   throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

  ps3.setLong(1, ((new Double( (String) vQueryArgument3.get(0))).longValue()  ));
  vResultSetQuery = new Vector(2);
  vResultSetQuery.add(0,"CENCMB_GET_EXIS_REGULARIZATION_DETAIL_QUERY");

  vResultSetQuery.add(1,ps3.executeQuery());

  vResultSetAux.add(3,vResultSetQuery);

  // vResultSet is replaced only after all four queries succeed; on failure it keeps the earlier
  // Vector, whose statements have already been closed.
  vResultSet = vResultSetAux;
  return true;
 } catch (SQLException sqlex) {
   throw new GcqsQuerySystemException(-1L, sqlex.toString());
 } catch (GcqsQuerySystemException ex) {
   throw ex;
 } catch (Exception ex) {
   throw new GcqsQuerySystemException(-2L, ex.toString());
 }
 } // executeQuerys
} // CENCMB_BUS_EXIS_DETAIL_REGUL
