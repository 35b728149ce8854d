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

/**
 * Runs three read-only queries in a fixed order and exposes their result sets by query name.
 * Argument block 0 feeds query 0, block 1 feeds query 1 and block 2 feeds query 2.
 */
public class CENCMB_BUS_CONS_CONSUMPTION_MIXTURE_MODIFY implements IExecutorMethod {
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   private boolean bSetConnection = false;
   private java.lang.String strLanguageUser = null;
   private java.sql.PreparedStatement consumptionStatement = null;
   private java.sql.PreparedStatement qualityStatement = null;
   private java.sql.PreparedStatement parameterStatement = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;

/** Parse data for queries execution.
* @param strMethod SQL query method name.
* @param vArgumentValues SQL query argument values.
* @param lUserId User identifier.
* @param strUserName User name.
* @param lProfileId User profile identifier.
* @param strLanguage User language (for scripts internationalization, messages, etc...).
* @param strCountry User country (for scripts internationalization, messages, etc...).
**/
  public void init(String strMethod,
                       Vector vArgumentValues,
                       long lUserId,
                       String strUserName,
                       long lProfileId,
                       String strLanguage,
                       String strCountry) {
    strMethodName = strMethod;
    // strLanguage must not be null. It is upper-cased once here and later used as the replacement
    // text in every query.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

/** Set java.sql.Connection used for get record in database.
* @param conn The connection to be used for query statements.
**/
  public void setConnection(java.sql.Connection conn) {
    // A null connection is ignored. Any pooled connection held so far is handed back before
    // bSetConnection is set, because closeConnections skips the pool once the flag is true. From
    // then on the caller owns the connection and the pool is never used.
    if (conn != null) {
       closeConnections();
       conndbcencom = conn;
       bSetConnection = true;
    }
  }

/** Define the max punters to store depending of number of tokens.
* @return Vector containing max number of records for each token.
**/
  public Vector getMaxNumberOfRecords() {
    // One entry per query, each 0.
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    return vMaxNumberOfRecords;
  }

/** Get the data for a query provided by name.
* @param strQueryName Query name.
* @return Matching result.
* @throws NameNotFoundException If strQueryName is not found.
**/
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    // Positions 0 to 2 follow the order in which executeQuerys stores the results. Call only after
    // a successful execute, because vResultSet is null until then.
    if (strQueryName.equals("CENCMB_GET_CONS_CONSUMO_MIXTURE")) {
      return (java.sql.ResultSet)(((Vector)vResultSet.get(0)).get(1));
    } else if (strQueryName.equals("CENCMB_GET_QUALITY_QUERY_MIXTURE_CONSUMPTION")) {
      return (java.sql.ResultSet)(((Vector)vResultSet.get(1)).get(1));
    } else if (strQueryName.equals("CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY")) {
      return (java.sql.ResultSet)(((Vector)vResultSet.get(2)).get(1));
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

/** Make & execute the query (or queries) that use same updatability parameter.
* @return boolean containing query executed successfully or not.
* @throws GcqsQuerySystemException If a generic error occurs when query is executed.
**/
  public boolean execute() throws GcqsQuerySystemException {
    // Without a browse mode the result sets are forward-only.
    return (execute(ResultSet.TYPE_FORWARD_ONLY));
  }

/** Make & execute the query (or queries) that use same updatability parameter.
* @param nBrowseMode Determine browsable method.
* @return boolean containing query executed successfully or not.
* @throws GcqsQuerySystemException If a generic error occurs when query is executed.
**/
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      // Rethrown unchanged so its specific error code reaches the caller. Only SQL errors are
      // turned into code -1.
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

/**
* Make & execute the query (or queries).
* @param strMethod SQL query method name.
* @param vArgumentsParam SQL query argument values.
* @return boolean containing query executed successfully or not.
* @throws GcqsQuerySystemException If a generic error occurs when query is executed.
**/
  public boolean execute(String strMethod, Vector vArgumentsParam)
                        throws GcqsQuerySystemException {
    return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  }

/**
* Make & execute the query (or queries).
* @param strMethod SQL query method name.
* @param vArgumentsParam SQL query argument values.
* @param nBrowseMode Determine browsable method.
* @return boolean containing query executed successfully or not.
* @throws GcqsQuerySystemException If a generic error occurs when query is executed.
**/
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                        throws GcqsQuerySystemException {
    try {
      // Closing the old statements also closes the result sets returned by the previous call, and
      // gives a pooled connection back. prepare opens a new one.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

/**
* Return results.
* @return Vector of ResultSet containing the resultsets generated by the query (or queries).
**/
  public java.util.Vector getResults() {
    return vResultSet;
  }

/**
* Closes the statement (or statements).
* @throws SQLException If a generic error occurs when the statement (or statements) is closed.
**/
  public void closeStatements() throws SQLException {
    // Each statement is closed on its own, so one failure does not stop the others. Each field is
    // nulled even when its close fails. Every failure adds one line to strError.
    strError = new String();
    boolean bError = false;
    try {
      if (consumptionStatement != null) consumptionStatement.close();
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" +
                 sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    consumptionStatement = null;
    try {
      if (qualityStatement != null) qualityStatement.close();
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" +
                 sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    qualityStatement = null;
    try {
      if (parameterStatement != null) parameterStatement.close();
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" +
                 sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    parameterStatement = null;
    // With no close failure, the pooled connection is released here. Its error text, if any,
    // becomes the exception message.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }

/**
* Parse, build and prepare the query (or queries).
* @param nBrowseMode Determine browsable method.
* @throws SQLException If a generic error occurs when the connection is opened or the statements are prepared.
* @throws GcqsQuerySystemException If a generic error occurs in GCQS.
**/
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly three blocks are required. Blocks 0 and 2 must each hold one numeric String, and
    // block 1 must hold one String[].
    if (vArguments.size() != 3) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    // A failure here carries the pool's message, and execute turns it into code -1.
    if (!openConnections()) {
      throw new SQLException(strError);
    }

    // The (+) outer join keeps consumption rows that have no quality test. Only 'MEZ' consumptions
    // match. The history columns come from the highest N_HISTORICO of type 'CON', and rows are
    // sorted by IND_PRINCIPAL descending.
    String sQueryToken0 = "SELECT    CENCMB_CONSUMOS.N_CONSUMOS ,    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CONSUMOS.COD_CONSUMO ,    CENCMB_CONSUMOS.COD_VERSION ,    CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.FEC_RECALCULO ,    CENCMB_CONSUMOS.CANTIDAD ,    CENCMB_CONSUMOS.COD_UNIDAD ,    CENCMB_CONSUMOS.N_USUARIO ,    CENCMB_CONSUMOS.COD_EMPRESA ,    CENCMB_CONSUMOS.FEC_HOR_ACT ,    CENCMB_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CONSUMOS.COD_TIPO_CALIDAD ,    CENCMB_CONSUMOS.FEC_REGUL ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO ,    CENCMB_CONSUMOS.N_USUARIO_REGUL ,    CENCMB_CONSUMOS.N_TEST_CALIDAD ,    CENCMB_CONSUMOS.FEC_ALTA ,    CENCMB_CONSUMOS.COD_TIPO_MUESTRA ,    CENCMB_CONSUMOS.COD_TIPO_ANALISIS ,    CENCMB_CONSUMOS.COD_LUGAR_MUESTREO ,    CENCMB_CONSUMOS.COD_PER_CONSUMO ,    CENCMB_CONSUMOS.COD_TERM_EN ,    CENCMB_CONSUMOS.CRITERIO_CALIDAD ,    CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ,    CENCMB_CONSUMOS.SUBELEMENTO ,    CENCMB_HISTORICOS.OBSERVACIONES ,    CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD AS CANTIDAD_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.N_USUARIO AS N_USUARIO_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.FEC_HOR_ACT AS FEC_HOR_ACT_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.OPTIMIST_LOCK AS OPTIMIST_LOCK_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC AS COD_ELEM_ALMAC_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_CALIDAD AS COD_TIPO_CALIDAD_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AS COD_CONSUMO_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_MUESTRA AS COD_TIPO_MUESTRA_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_ANALISIS AS COD_TIPO_ANALISIS_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_LUGAR_MUESTREO AS COD_LUGAR_MUESTREO_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD AS CRITERIO_CALIDAD_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.CALIDAD_DEFECTO,    CENCMB_CONSUMOS_COMB_MEZCLA.ELEMENTO_CALIDAD ,    CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_ARRANQUE AS CANTIDAD_ARRANQUE_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.SUBELEMENTO AS SUBELEMENTO_COMPONENTE ,    CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD,    CENCMB_CONSUMOS.CANTIDAD_FACTURABLE,    CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE AS CANTIDAD_FACTURABLE_COMPONENTE   FROM    CENCMB_CONSUMOS ,    CENCMB_CONSUMOS_COMB_MEZCLA ,    CENCMB_TEST_CALIDAD ,    CENCMB_HISTORICOS   WHERE    CENCMB_CONSUMOS.N_CONSUMOS = ? AND    CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_HISTORICOS.N_HISTORICO= ( SELECT MAX ( N_HISTORICO ) FROM CENCMB_HISTORICOS WHERE    CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = 'CON' )   ORDER BY IND_PRINCIPAL DESC";
    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
    consumptionStatement = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit.
    consumptionStatement.setMaxRows(0);

    // The first branch selects TO_NUMBER(NULL) for IND_PRINCIPAL so that both UNION branches have
    // matching columns. UNION also drops duplicate rows.
    String sQueryToken1 = "SELECT    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,    CENCMB_CALIDAD_CONSUMOS.RESULTADO ,    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS ,    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ,    TO_NUMBER ( NULL ) AS IND_PRINCIPAL   FROM    CENCMB_CALIDAD_CONSUMOS   WHERE    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL AND    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS IN (? )   UNION   SELECT    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,    CENCMB_CALIDAD_CONSUMOS.RESULTADO ,    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS ,    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ,    CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL   FROM    CENCMB_CALIDAD_CONSUMOS ,    CENCMB_CONSUMOS_COMB_MEZCLA   WHERE    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL AND    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS IN (? ) AND    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA";
    sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
    Vector vQueryArgument = (Vector)vArguments.get(1);
    
          if (vQueryArgument.size() != 1) {
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
          }
    
              // The flag is set before the cast, so a ClassCastException from a non-array value is
              // reported as code 11.
              boolean bArrayExpected = false;
              try {
                  PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
                  bArrayExpected = true;
                  if (((String[])vQueryArgument.get(0)).length == 0) {
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                  }
                  // The same array fills both IN lists, so both UNION branches filter on the same
                  // consumption ids. For example, {"5","7"} gives IN (5,7) in each branch.
                  ptSQL1.setArgumentArray(0, (String[])vQueryArgument.get(0),1);
                  bArrayExpected = true;
                  if (((String[])vQueryArgument.get(0)).length == 0) {
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                  }
                  ptSQL1.setArgumentArray(1, (String[])vQueryArgument.get(0),1);
                  try {
                      // This statement is prepared without nBrowseMode, so under JDBC it stays
                      // forward-only and read-only whatever mode was asked for.
                      qualityStatement = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
                      qualityStatement.setMaxRows(0);
                  } catch (NotEnoughArgumentsException neaex) {
                      throw new SQLException(neaex.toString());
                  }                
              } catch (ClassCastException ex) {
                  throw new GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value") + " was expected");
              }

    String sQueryToken2 = "SELECT        CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD,       CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD,       CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK,       CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO,       CENCMB_PARAM_TEST_CALIDAD.ORDEN     FROM        CENCMB_PARAM_TEST_CALIDAD,       CENCMB_CONSUMOS     WHERE        CENCMB_CONSUMOS.N_CONSUMOS = ? AND       CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD";
    sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
    parameterStatement = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    parameterStatement.setMaxRows(0);
  }

/**
* Replaces one String by another in another String.
* @param aInput String where do the replace.
* @param aOldPattern String to replace.
* @param aNewPattern String replace value.
* @return String result.
**/
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // Guards against an empty pattern. indexOf("") matches at every position, so the loop below
      // would never end.
      if ( aOldPattern.equals("") ) {
          return aInput;
      }
      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      // Replaces every occurrence from left to right, and text already inserted is never searched
      // again. For example, ("aXbX", "X", "ES") gives "aESbES". With no match the input is
      // returned unchanged.
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          //grab a part of aInput which does not include aOldPattern
          result.append(aInput.substring(startIdx, idxOld));
          //add aNewPattern to take place of aOldPattern
          result.append(aNewPattern);

          //reset the startIdx to just after the current match, to see
          //if there are any further matches
          startIdx = idxOld + aOldPattern.length();
      }
      //the final chunk will go to the end of aInput
      result.append(aInput.substring(startIdx));
      return result.toString();
  }

/**
* Open connections with database.
* @return 'true' if everything was right. 'false' otherwise.
**/
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // A caller-supplied connection is used as it is. Otherwise one pooled connection is fetched
    // and reused until it is released.
    if (!bSetConnection) {
        try {
          if (conndbcencom == null) {
             // Any exception is caught so the caller gets false plus the message in strError
             // instead of an exception.
             conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_CONS_CONSUMPTION_MIXTURE_MODIFY");
          }
        } catch (Exception excp) {
          strError = strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
    }
    return bOk;
  }

/**
* Closes connections with database.
* @return 'true' if everything was right. 'false' otherwise.
**/
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    // A caller-supplied connection is never closed or freed here.
    if (!bSetConnection) {
        try {
          if (conndbcencom != null) {
             refPool.freeConnection("dbcencom", "CENCMB_BUS_CONS_CONSUMPTION_MIXTURE_MODIFY", conndbcencom);
          }
        } catch (Exception excp) {
          strError = strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
        // Nulled even when freeing fails, so the same connection is never freed twice.
        conndbcencom = null;
    }
    return bOk;
  }

/**
* Do the queries.
* @return 'true' if everything was right.
* @throws GcqsQuerySystemException If a generic error occurs.
**/
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Results are built in a local Vector and assigned only after all three queries succeed, so
      // a failure leaves the previous vResultSet in place.
      Vector vResultSetAux = new Vector(3);

        Vector vQueryArgument0 = (Vector)vArguments.get(0);
        
          if (vQueryArgument0.size() != 1) {
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
          }
        // The text is parsed as a double and then truncated: "12.9" binds 12 and "1e3" binds 1000.
        // Unparsable text, a null or a non-String value ends up as code -2.
        consumptionStatement.setLong(1, new Double(((String)vQueryArgument0.get(0))).longValue());


      Vector vResultSetQuery0 = new Vector(2);
      vResultSetQuery0.add(0, "CENCMB_GET_CONS_CONSUMO_MIXTURE");
      vResultSetQuery0.add(1, consumptionStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery0);

      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_GET_QUALITY_QUERY_MIXTURE_CONSUMPTION");
      // This statement already has its arrays bound in prepare, so it needs no argument here.
      vResultSetQuery1.add(1, qualityStatement.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);

        Vector vQueryArgument2 = (Vector)vArguments.get(2);
        
          if (vQueryArgument2.size() != 1) {
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
          }
        // Parsed the same way as block 0, with the same truncation.
        parameterStatement.setLong(1, new Double(((String)vQueryArgument2.get(0))).longValue());


      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY");
      vResultSetQuery2.add(1, parameterStatement.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
