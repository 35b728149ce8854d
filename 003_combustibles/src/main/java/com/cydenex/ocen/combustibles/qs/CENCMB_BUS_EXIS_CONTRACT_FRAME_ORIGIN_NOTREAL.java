package com.cydenex.ocen.combustibles.qs;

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
* This IExecutorMethodImpl instance is used to: Esta query obtiene de la tabla merm_tran_rech_virt la cantidad seleccionada para cada código de contrato marco
*/

public class CENCMB_BUS_EXIS_CONTRACT_FRAME_ORIGIN_NOTREAL implements IExecutorMethod
{
  /**
  * Error traceback.
  */
  private String strError = null;

  /**
  * This IExecutorMethodImpl name.
  */
  private String strMethodName = null;

  /**
  * This vector contains the arguments for the query.
  */
  private Vector vArguments = null;

  /**
  * This vector contains the results'set after executing the query.
  */
  private Vector vResultSet = null;

  /**
  * True if connection is set from outside.
  */
  private boolean bSetConnection = false;

  /**
  * Language in which this method was invoked.
  */
  private String strLanguageUser = null;

  /**
  * PreparedStatements used to make the queries.
  */
  private PreparedStatement statementContract = null;
  private PreparedStatement statementNivelAgr = null;

  /**
  * The pool of connections.
  */
  private Pool refPool = Pool.getInstance();

  /**
  * Connections.
  */
  private Connection conndbcencom = null;

  /**
  * Empty constructor.
  */
  public CENCMB_BUS_EXIS_CONTRACT_FRAME_ORIGIN_NOTREAL()
  {
  }

  /**
  * This method initializes this IExecutorMethodImpl.
  *@param  strMethod IExecutorMethodImpl name, or simply query name if only one has the IExecutorMethodImpl.
  *@param vArgumentValues arguments list.
  *@param  lUserId user at invoker application.
  *@param  strUserName user's name at invoker application.
  *@param  lProfileId profile at invoker application.
  *@param  strLanguage default language at invoker application.
  *@param  strCountry default country at invoker application.
  */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
    long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // strLanguage must not be null, because toUpperCase is called on it.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
  * This method sets a preexistent connection to be used by this IExecutorMethodImpl when executing.
  *@param  conn connection to set for next executions.
  */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Any pooled connection held so far is returned before the outside one is taken.
      closeConnections();
      conndbcencom = conn;
      // From now on the caller owns the connection. openConnections and closeConnections skip pool
      // handling while this flag is set, and nothing here clears it.
      bSetConnection = true;
    }
  }

  /**
  * This method obtains maximum number of records to be retrived by this IExecutorMethodImpl
  *@return Vector Vector with 2 objects:
  *        0. Integer: maximum number of records for nSelect.
  *        1. Integer: maximum number of records for nDelete or nUpdate.
  */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(2);
    // Both limits are 0, which matches the setMaxRows(0) calls. JDBC treats 0 as no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
  * This method obtains a result'set.
  *@param strQueryName name of the query.
  *@return the result'set.
  *@throws NameNotFoundException if that result'set is not returned by this QuerySystem.
  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only valid after a successful execute. Before that, vResultSet is null. The indexes match
    // the order set in executeQuerys.
    if (strQueryName.equals("CENCMB_GET_EXIS_CONTRACT_FRAME_ORIGIN_QUERY"))
    {
      return(ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    if (strQueryName.equals("CENCMB_GET_EXIS_DATOS_NIVEL_AGR"))
    {
      return(ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
	// Code 13 means the name matches neither query returned here.
	throw new NameNotFoundException(13L, strQueryName);
  }

  /**
  * This method executes the prepared query.
  *@return true if the queries were executed.
  */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(1003);
  }

  /**
  * This method executes the prepared query.
  *@param nBrowseMode type of query to execute, in one of the defined values:
  *       RECORDTYPE_BYROW, RECORDTYPE_BYROW_UPDATABLE,
  *       RECORDTYPE_BYBLOCK, RECORDTYPE_BYBLOCK_UPDATABLE.
  *@return true if the queries were executed.
  */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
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

  /**
  * This method executes the prepared query.
  *@param strMethod name of this query.
  *@return true if the queries were executed.
  */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  /**
  * This method executes the prepared query.
  *@param strMethod method name
  *@param vArgumentsParam executing arguments.
  *@param nBrowseMode type of query to execute, in one of the defined values:
  *       RECORDTYPE_BYROW, RECORDTYPE_BYROW_UPDATABLE,
  *       RECORDTYPE_BYBLOCK, RECORDTYPE_BYBLOCK_UPDATABLE.
  *@return true if the queries were executed.
  */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Closes the old statements and returns a pooled connection before prepare opens one again.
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

  /**
  * This method obtains the results generated by this IExecutorMethod when executing queries.
  * @return Vector of Vector's of the following format:
  *           1. Primary vector: contains Vectors. Each vector, represents
  *              the results of a query.
  *           2. Secondary vector: Each Vector has this format:
  *                  a. Object  : name of the query.
  *                  b. ResultSet : result set of the query.
  */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
  * This method closes the statement objects of the query system.
  */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    // Close statement for: CENCMB_GET_EXIS_CONTRACT_FRAME_ORIGIN_QUERY
    try { if (statementContract != null) { statementContract.close(); }}
    catch (SQLException sqlex)
    {
      strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    statementContract = null;
    // Close statement for: CENCMB_GET_EXIS_DATOS_NIVEL_AGR
    try { if (statementNivelAgr != null) { statementNivelAgr.close(); }}
    catch (SQLException sqlex)
    {
      strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    statementNivelAgr = null;
    if (bError)
    {
      throw new SQLException(strError);
    }
    else
    {
      // closeConnections resets strError. If freeing fails, the thrown message holds only the pool
      // error.
      if (closeConnections()) return; else throw new SQLException(strError);
    }
  }

  /**
  * This method prepares the defined queries.
  *@param nBrowseMode type of query to perform, in one of the defined values:
  *       RECORDTYPE_BYROW, RECORDTYPE_BYROW_UPDATABLE,
  *       RECORDTYPE_BYBLOCK, RECORDTYPE_BYBLOCK_UPDATABLE.
  */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    String strQuery = null;

    // Check the number of Arguments blocks equals the number of Queries.
    if (vArguments.size() != 2)
    {
      throw new GcqsQuerySystemException(6L,
        "Arguments blocks and number queries do not match");
    }

    // Open connection.
    if (!openConnections())
    {
      throw new SQLException(strError);
    }

    // Prepare CENCMB_GET_EXIS_CONTRACT_FRAME_ORIGIN_QUERY query.
    strQuery = "SELECT "
	+"	CENCMB_MERM_TRAN_RECH_VIRT.CANT_RECHAZ , "
	+"	CENCMB_MERM_TRAN_RECH_VIRT.CANT_VIRTUAL , "
	+"	CENCMB_MERM_TRAN_RECH_VIRT.COD_UNIDAD , "
	+"	CENCMB_MERM_TRAN_RECH_VIRT.COD_TERM_EN , "
	+"	DECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY' ) , "
	+"	'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'MM/YYYY' ) , "
	+"	'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'DD/MM/YYYY' ) ) FECHA , "
	+"	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN, "
	+"	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "
	+"	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , "
	+"	CENCMB_CONTRATOS.COD_CONTRATO , "
	+"	CENCMB_CONTRATOS.N_SUMIN "
	+"  FROM "
	+"	CENCMB_MERM_TRAN_RECH_VIRT , CENCMB_MARCOS_ENTREGA , CENCMB_UNIDAD_SUMIN , CENCMB_CONTRATOS_COMB , CENCMB_CONTRATOS "
	+"  WHERE "
	+"  ( CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO ) IN "
	+"  ( SELECT CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , MAX ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO ) "
	+"  FROM CENCMB_MERM_TRAN_RECH_VIRT , CENCMB_MARCOS_ENTREGA , CENCMB_UNIDAD_SUMIN "
	+"  WHERE CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN IN (? ) "
	+"  AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
	+"  AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL "
	+"  AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
	+"  AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "
	+"  AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
	+"  GROUP BY CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , "
	+"  DECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY' ) , "
	+"  'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) , "
	+"  'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM-DD' ) ) ) "
	+"  AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "
	+"  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN "
	+"  AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
	+"  AND CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB "
	+"  AND CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS";

    // Change internal values in SQL code.
    strQuery = replaceLanguage(strQuery, "LAN_i18N", strLanguageUser);

    // Check the number of arguments for the query.
    Vector vArgumentsForTheQuery = (Vector)vArguments.get(0);
    // Needs exactly five entries. Index 1 is a String[] and the others are Strings.
    if (vArgumentsForTheQuery.size() != 5)
    {
      throw new GcqsQuerySystemException(1L,
        "Invalid number of arguments");
    }

    // Prepare the statement.
    boolean bExpectingArgumentsArray = false;
    try
    {
      bExpectingArgumentsArray = false;
      String strArgument0 = (String)vArgumentsForTheQuery.get(0);
      bExpectingArgumentsArray = true;
      String[] aArgument1 = (String[])vArgumentsForTheQuery.get(1);
      // An empty list would give "IN ()", which is not valid SQL. Reject it here with code 19.
      if ( aArgument1.length == 0 )
      {
        throw new GcqsQuerySystemException(19L,
          "Empty arrays not allowed");
      }
      bExpectingArgumentsArray = false;
      String strArgument2 = (String)vArgumentsForTheQuery.get(2);
      bExpectingArgumentsArray = false;
      String strArgument3 = (String)vArgumentsForTheQuery.get(3);
      bExpectingArgumentsArray = false;
      String strArgument4 = (String)vArgumentsForTheQuery.get(4);
      // The markers in order are: 0 the DECODE mode, 1 the unit IN list, 2 and 3 the date bounds,
      // and 4 the GROUP BY mode. Only marker 1 is widened, so the bind order below must follow
      // this layout.
      statementContract = conndbcencom.prepareStatement(expandMarker(strQuery, 1, aArgument1.length));
      statementContract.setMaxRows(0);
      int nIndex = 1;
      // Bound twice, here and as strArgument4. Both DECODEs should get the same 'ANU', 'MEN' or
      // 'DIA' code, so the displayed FECHA uses the same period as the MAX(FEC_REGISTRO) grouping.
      statementContract.setString(nIndex++, strArgument0);
      for (int i = 0; i < aArgument1.length; i++)
      {
        statementContract.setString(nIndex++, aArgument1[i]);
      }
      // Both date bounds are parsed with TO_DATE using 'YYYY-MM-DD', so they must be strings in
      // that form, for example "2020-01-31".
      statementContract.setString(nIndex++, strArgument2);
      statementContract.setString(nIndex++, strArgument3);
      statementContract.setString(nIndex++, strArgument4);
    }
    catch (ClassCastException ex)
    {
      // The flag records whether the value being cast was meant to be an array. A wrong type then
      // reports 11 for an array slot and 12 for a single-string slot.
      throw new GcqsQuerySystemException(bExpectingArgumentsArray ? 11L : 12L,
        ( bExpectingArgumentsArray ? "An array value" : "A primitive value") + " was expected");
    }

    // Prepare CENCMB_GET_EXIS_DATOS_NIVEL_AGR query.
    strQuery = "SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON, "
			+" CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON, "
			+" CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON, "
			+" CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG, "
			+" CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG, "
			+" CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC, "
			+" CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE, "
			+" CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE, "
			+" CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR "
			+" FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE , "
			+"  ( "
			+"   SELECT  "
			+"    ID_SECUENCIAL_ELEMENTOS "
			+"   FROM "
			+"  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
			+"  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
			+"  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ? ) "
			+"  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
			+"   ) ELEMENTOS "
			+"  WHERE "
			+"  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " 
			+"  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE "
			+"  AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) )  "
			+"   OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) )))";

    // Change internal values in SQL code.
    strQuery = replaceLanguage(strQuery, "LAN_i18N", strLanguageUser);

    // Check the number of arguments for the query.
    vArgumentsForTheQuery = (Vector)vArguments.get(1);
    // Needs exactly four entries. Indexes 1 and 3 are String[] and indexes 0 and 2 are Strings.
    if (vArgumentsForTheQuery.size() != 4)
    {
      throw new GcqsQuerySystemException(1L,
        "Invalid number of arguments");
    }

    // Prepare the statement.
    bExpectingArgumentsArray = false;
    try
    {
      bExpectingArgumentsArray = false;
      String strArgument0 = (String)vArgumentsForTheQuery.get(0);
      bExpectingArgumentsArray = true;
      String[] aArgument1 = (String[])vArgumentsForTheQuery.get(1);
      if ( aArgument1.length == 0 )
      {
        throw new GcqsQuerySystemException(19L,
          "Empty arrays not allowed");
      }
      bExpectingArgumentsArray = false;
      String strArgument2 = (String)vArgumentsForTheQuery.get(2);
      bExpectingArgumentsArray = true;
      String[] aArgument3 = (String[])vArgumentsForTheQuery.get(3);
      if ( aArgument3.length == 0 )
      {
        throw new GcqsQuerySystemException(19L,
          "Empty arrays not allowed");
      }
      // Expand the later marker first. Expanding marker 1 first would add extra '?' before marker
      // 3, so index 3 would then hit a marker inside the type list. For example, with aArgument1
      // of length 2 expanded first, the subtype list would become marker 4.
      strQuery = expandMarker(strQuery, 3, aArgument3.length);
      strQuery = expandMarker(strQuery, 1, aArgument1.length);
      statementNivelAgr = conndbcencom.prepareStatement(strQuery);
      statementNivelAgr.setMaxRows(0);
      int nIndex = 1;
      // The markers in order are: 0 the COD_EMPRESA start of the hierarchy walk, 1 the fuel type
      // IN list, 2 the value compared with 1, and 3 the subtype IN list.
      statementNivelAgr.setString(nIndex++, strArgument0);
      for (int i = 0; i < aArgument1.length; i++)
      {
        statementNivelAgr.setString(nIndex++, aArgument1[i]);
      }
      // When this equals 1, every subtype at aggregation level 2 matches and the subtype list is
      // ignored. That list must still be non-empty to pass the check above.
      statementNivelAgr.setString(nIndex++, strArgument2);
      for (int i = 0; i < aArgument3.length; i++)
      {
        statementNivelAgr.setString(nIndex++, aArgument3[i]);
      }
    }
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bExpectingArgumentsArray ? 11L : 12L,
        ( bExpectingArgumentsArray ? "An array value" : "A primitive value") + " was expected");
    }
  }

  /**
  * This method expands a parameter marker into a list of markers.
  *@param strSql SQL text.
  *@param nMarker zero-based position of the marker to expand.
  *@param nCount number of markers to produce.
  *@return changed SQL text.
  */
  private static String expandMarker(String strSql, int nMarker, int nCount)
  {
    int nPos = -1;
    // Finds the (nMarker + 1)-th '?' in the text, so nMarker 1 is the second marker. The SQL must
    // hold at least nMarker + 1 markers, otherwise nPos is -1 and substring throws.
    for (int i = 0; i <= nMarker; i++)
    {
      nPos = strSql.indexOf('?', nPos + 1);
    }
    StringBuffer sbMarkers = new StringBuffer("?");
    for (int i = 1; i < nCount; i++)
    {
      sbMarkers.append(", ?");
    }
    // Replaces just that one character. For example, "a=? AND b IN (?)" with nMarker 1 and nCount
    // 3 becomes "a=? AND b IN (?, ?, ?)". An nCount of 0 still yields one marker, so callers
    // reject empty arrays beforehand.
    return strSql.substring(0, nPos) + sbMarkers.toString() + strSql.substring(nPos + 1);
  }

  /**
  * This method replaces a string with another one.
  *@param aInput input string.
  *@param aOldPattern old pattern.
  *@param aNewPattern new pattern.
  *@return changed string.
  */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    if (aOldPattern.equals(""))
    {
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    // startIdx and idxOld delimit various chunks of aInput; these
    // chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;

    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      // grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      // add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);

      // reset the startIdx to just after the current match, to see
      // if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    // the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));
    // For example, replaceLanguage("x LAN_i18N y", "LAN_i18N", "ES") returns "x ES y".
    return result.toString();
  }

  /**
  * This method opens the necessary database-connections for this Query System.
  *@return TRUE if it is successful; FALSE otherwise.
  */
  private boolean openConnections()
  {
    boolean bOk = true;

    // It resets the error traceback content.
    strError = new String();

    if (!bSetConnection)
    {
      // dbcencom Connection.
      try
      {
        // A connection already held is reused, so repeated prepares do not take extra connections
        // from the pool.
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom",
          "CENCMB_BUS_EXIS_CONTRACT_FRAME_ORIGIN_NOTREAL");
      }
      catch (Exception excp)
      {
        strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }
    return bOk;
  }

  /**
  * This method closes the database-connections for this Query System.
  *@return TRUE if it is successful; FALSE otherwise.
  */
  private boolean closeConnections()
  {
    boolean bOk = true;

    // It resets the error traceback content.
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        // dbcencom Connection.
        if (conndbcencom != null)
        refPool.freeConnection("dbcencom",
          "CENCMB_BUS_EXIS_CONTRACT_FRAME_ORIGIN_NOTREAL", conndbcencom);
      }
      catch (Exception excp)
      {
        strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      // The reference is cleared even if freeing failed, so the next openConnections asks the pool
      // for a fresh connection.
      conndbcencom = null;
    }
    return bOk;
  }

  /**
  * This method executes this query system'querys
  *@return TRUE once the results are stored.
  */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Set the value of vResultSet.
      Vector vResultSetAux = new Vector(2);
      Vector vResultSetQuery = null;

      // Execute CENCMB_GET_EXIS_CONTRACT_FRAME_ORIGIN_QUERY
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_EXIS_CONTRACT_FRAME_ORIGIN_QUERY");
      vResultSetQuery.add(1, statementContract.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Execute CENCMB_GET_EXIS_DATOS_NIVEL_AGR
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_EXIS_DATOS_NIVEL_AGR");
      vResultSetQuery.add(1, statementNivelAgr.executeQuery());
      vResultSetAux.add(1, vResultSetQuery);

      // vResultSet is replaced only after both queries have run. On failure, getResults still
      // returns the previous results.
      vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    {
      // SQL failures map to code -1 and any other failure to -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
