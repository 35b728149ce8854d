/*
 * Builds and runs a read-only SQL query returning CENCMB_CALIDAD_EXISTENCIAS rows for the latest
 * CENCMB_EXISTENCIAS record per COD_ELEM_ALMAC and period within a date range, for lists of
 * COD_ALMACEN, COD_TIPO_COMBUSTIBLE and COD_SUBTIPO_COMBUSTIBLE values. prepare checks eight
 * arguments, widens each single IN marker to one marker per array element through expandParameter,
 * and binds every value as a string. executeQuerys then only runs the statement and stores its
 * open ResultSet for getResultSet or getResults. init or setConnection must come first, and
 * closeStatements closes the statement and returns a pooled connection.
 */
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

public class CENCMB_BUS_EXIS_QUALITY_QUERY_EXIST_ALL implements  IExecutorMethod
{
//Errors values
	private static final long					QUERY_IDS_NOMATCH = 6;
	private static final long					QUERY_ID_NOTFOUND = 13;
//Global values
	private String							strError = null;
	private String							strMethodName = null;
	private Vector							vArguments = null;
	private Vector							vResultSet = null;
	private boolean							bSetConnection = false;
	/**
	 * Upper-cased language from init; init must run before execute, because prepare hands this
	 * value to replaceLanguage.
	 */
	private String							strLanguageUser = null;
	
//JDBC values
	private PreparedStatement				ps0 = null;
	
//Connection values
	private Pool							refPool = Pool.getInstance();
	private Connection					 	conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // strLanguage must not be null, since it is upper-cased here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    // Valid only after a successful execute, because vResultSet is null before then.
    if (strQueryName.equals("CENCMB_GET_ALL_EXIS_RESULT_QUALITY_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(QUERY_ID_NOTFOUND, strQueryName);
	}

	public boolean execute()
		throws GcqsQuerySystemException
	{
	  return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		boolean bOk = false;
		try
		{
  // Preparing staements to execute
			prepare(nBrowseMode);

			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException gcex)
		{
			throw gcex;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		
		return bOk;
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
	  boolean bOk = false;
		try
		{
			// Closes the previous statement and returns a pooled connection before prepare borrows
			// one again; a failure aborts the call as code -1.
			closeStatements();

  		strMethodName = strMethod;
  		vArguments = vArgumentsParam;

  // Preparing statements to execute
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException gcex)
		{
			throw gcex;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		
		return bOk;
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements()
		throws SQLException
	{
	  boolean bError = false;
		strError = new String();
		
  // Storing statement errors
    try
    {
		  if (ps0 != null) ps0.close();
    }
    catch (SQLException sqlex)
    {
	    strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	    bError = true;
    }
    
  	ps0 = null;

  // Closing connection to the database
		if (bError || !closeConnections()) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
  	Vector vQueryArgument = null;
    boolean bArrayExpected = false;
    // Exactly one argument block is accepted, matching the single query.
    if (vArguments.size() != 1) throw new GcqsQuerySystemException(QUERY_IDS_NOMATCH, "Arguments blocks and number queries do not match");

  // Opening the connection to the database
		if (!openConnections()) throw new SQLException(strError);

  	// Markers in text order, counted from 0 as expandParameter counts them: 0 the COD_ALMACEN
  	// list, 1 and 2 the range bounds as YYYY-MM-DD text, 3 a period code, 4 COD_EMPRESA, 5 the
  	// COD_TIPO_COMBUSTIBLE list, 6 a value that accepts any COD_SUBTIPO_COMBUSTIBLE when it equals
  	// 1, and 7 the COD_SUBTIPO_COMBUSTIBLE list. Codes ANU, MEN and DIA group by year, month or
  	// day text; any other code makes DECODE yield null, leaving one latest row per COD_ELEM_ALMAC
  	// for the whole range.
  	String sQueryToken0 = "SELECT   "
  	+ "\tCENCMB_CALIDAD_EXISTENCIAS.N_CALIDAD_EXISTENCIAS N_CALIDAD_RESULTADOS ,   "
  	+ "\tCENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS ,   "
  	+ "\tCENCMB_CALIDAD_EXISTENCIAS.OPTIMIST_LOCK ,   "
  	+ "\tCENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO ,   "
  	+ "\tCENCMB_CALIDAD_EXISTENCIAS.RESULTADO ,   "
  	+ "\tCENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ,   "
  	+ "\tCENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD   "
  	+ "FROM   "
  	+ "\tCENCMB_CALIDAD_EXISTENCIAS ,   "
  	+ "\tCENCMB_EXISTENCIAS   "
  	+ "WHERE   "
  	+ " ( COD_ELEM_ALMAC , FEC_REGISTRO ) IN (   "
  	+ "\t SELECT   "
  	+ "\t COD_ELEM_ALMAC ,   "
  	+ "\t MAX ( FEC_REGISTRO )   "
  	+ "\t FROM   "
  	+ "\t CENCMB_EXISTENCIAS   "
  	+ "\t WHERE   "
  	+ "\t COD_ALMACEN IN (? )   "
  	+ "\t AND   "
  	+ "\t FEC_REGISTRO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   "
  	+ "\t GROUP BY   "
  	+ "\t COD_ELEM_ALMAC ,   "
  	+ "\t DECODE ( ? , 'ANU' , TO_CHAR ( FEC_REGISTRO , 'YYYY' ) , 'MEN' , TO_CHAR ( FEC_REGISTRO , 'YYYY-MM' ) , 'DIA' , TO_CHAR ( FEC_REGISTRO , 'YYYY-MM-DD' ) )   "
  	+ "\t )   "
  	+ "AND   "
  	+ "CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS = CENCMB_EXISTENCIAS.N_EXISTENCIAS   "
  	+ "AND   "
  	+ "CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO IN (   "
  	+ "\t SELECT   "
  	+ "\t CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO   "
  	+ "\t FROM   "
  	+ "\t CENCMB_DATOS_NIVEL_AGR ,   "
  	+ "\t CENCMB_PARAM_TEST_CALIDAD ,   "
  	+ "\t CENCMB_TEST_CALIDAD_NIVEL_AGR ,   "
  	+ "\t (SELECT DISTINCT N_TIPO_COMBUSTIBLE, NIVEL_AGREGACION FROM CENBDT_V_TIPO_COMBUSTIBLE) CENBDT_V_TIPO_COMBUSTIBLE ,   "
  	+ "\t (   "
  	+ "\tSELECT   "
  	+ "\t ID_SECUENCIAL_ELEMENTOS   "
  	+ "\tFROM   "
  	+ "\t\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
  	+ "\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
  	+ "\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
  	+ "\t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
  	+ "\t) ELEMENTOS   "
  	+ "\t WHERE   "
  	+ "\t CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
  	+ "\t CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE   "
  	+ "\t AND   "
  	+ "\t (   "
  	+ "\t (   "
  	+ "\t CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 1   "
  	+ "\t AND   "
  	+ "\t CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? )   "
  	+ "\t )   "
  	+ "\t OR   "
  	+ "\t (   "
  	+ "\t CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2   "
  	+ "\t AND   "
  	+ "\t (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ))   "
  	+ "\t )   "
  	+ "\t )   "
  	+ "\t AND   "
  	+ "\t CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR   "
  	+ "\t AND   "
  	+ "\t CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI'   "
  	+ "\t AND   "
  	+ "\t CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD )";
  	
  	// Substitutes the user's language for every LAN_i18N in the query text.
  	sQueryToken0 = CENCMB_BUS_EXIS_QUALITY_QUERY_EXIST_ALL.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
  	
    	vQueryArgument = (Vector)vArguments.get(0);
    	// Eight values are expected, in marker order: String arrays at positions 0, 5 and 7 and
    	// single Strings elsewhere.
    	if (vQueryArgument.size() != 8) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
  	  try
  	  {
  	    // bArrayExpected is set before each cast so the ClassCastException handler can report a
  	    // wrong array (code 11) or a wrong String (code 12); an empty array is refused with code
  	    // 19 because its marker would be left without a value.
  	    bArrayExpected = true;
  	    String[] asArg0 = (String[])vQueryArgument.get(0);
  	    if (asArg0.length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
  	    bArrayExpected = false;
  	    String strArg1 = (String)vQueryArgument.get(1);
  	    bArrayExpected = false;
  	    String strArg2 = (String)vQueryArgument.get(2);
  	    bArrayExpected = false;
  	    String strArg3 = (String)vQueryArgument.get(3);
  	    bArrayExpected = false;
  	    String strArg4 = (String)vQueryArgument.get(4);
  	    bArrayExpected = true;
  	    String[] asArg5 = (String[])vQueryArgument.get(5);
  	    if (asArg5.length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
  	    bArrayExpected = false;
  	    String strArg6 = (String)vQueryArgument.get(6);
  	    bArrayExpected = true;
  	    String[] asArg7 = (String[])vQueryArgument.get(7);
  	    if (asArg7.length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

  	    // Expanded from the highest marker index down, because widening a marker shifts every
  	    // later one. Expanding index 0 first would move markers 5 and 7. Example: a three-element
  	    // asArg0 turns COD_ALMACEN IN (? ) into IN (?, ?, ?).
  	    sQueryToken0 = expandParameter(sQueryToken0, 7, asArg7.length);
  	    sQueryToken0 = expandParameter(sQueryToken0, 5, asArg5.length);
  	    sQueryToken0 = expandParameter(sQueryToken0, 0, asArg0.length);

	      ps0 = conndbcencom.prepareStatement(sQueryToken0);

  			ps0.setMaxRows(0);

  	    // nParam walks the widened markers in text order. Example: with 3 COD_ALMACEN values, 2
  	    // types and 1 subtype, the list takes 1 to 3, the four single values 4 to 7, the types 8
  	    // and 9, strArg6 10 and the subtype 11.
  	    int nParam = 1;
  	    for (int i = 0; i < asArg0.length; i++) ps0.setString(nParam++, asArg0[i]);
  	    ps0.setString(nParam++, strArg1);
  	    ps0.setString(nParam++, strArg2);
  	    ps0.setString(nParam++, strArg3);
  	    ps0.setString(nParam++, strArg4);
  	    for (int i = 0; i < asArg5.length; i++) ps0.setString(nParam++, asArg5[i]);
  	    ps0.setString(nParam++, strArg6);
  	    for (int i = 0; i < asArg7.length; i++) ps0.setString(nParam++, asArg7[i]);
	  }
	  catch (ClassCastException ex)
	  {
	    throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
	  }
  }

  /**
   * Replaces the (nIndex+1)th '?' with nCount comma-separated markers. Every '?' character counts,
   * so the text must hold no other question marks before it; an nCount of 1 or less leaves a
   * single marker.
   */
  private static String expandParameter(String strQuery, int nIndex, int nCount)
  {
    int nPos = -1;
    // Each pass searches from one past the previous hit; for nIndex 0 this finds the first '?'.
    for (int i = 0; i <= nIndex; i++) nPos = strQuery.indexOf('?', nPos + 1);

    StringBuffer sbMarkers = new StringBuffer("?");
    for (int i = 1; i < nCount; i++) sbMarkers.append(", ?");
    return strQuery.substring(0, nPos) + sbMarkers.toString() + strQuery.substring(nPos + 1);
  }

  /**
   * Replaces each non-overlapping match from left to right, resuming after the match. An empty
   * pattern returns the input at once, since indexOf would match it at the same position forever.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    if (aOldPattern.equals("")) return aInput;

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
  // If connection is not externally defined
		if (!bSetConnection)
		{
  // Obtaining a connection to database dbcencom
		  try
		  {
  			// Borrows only when no connection is held and none was supplied; the class name is
  			// passed as the second pool argument.
  			if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_EXIS_QUALITY_QUERY_EXIST_ALL");
  		}
  		catch (Exception excp)
  		{
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
      }
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
  // If connection is not externally defined
		if (!bSetConnection)
		{
  // Freeing connection to database dbcencom
		  try
		  {
  		    if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BUS_EXIS_QUALITY_QUERY_EXIST_ALL", conndbcencom);
        }
  		  catch (Exception excp)
  		  {
     		    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
        
        // Cleared even when freeing fails, so the next openConnections borrows anew.
        conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys()
    	throws GcqsQuerySystemException
	{
	  boolean bOk = false;
		Vector vResultSetAux = new Vector(1);

	  	try
	  	{
  	// Executing the prepared query

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_ALL_EXIS_RESULT_QUALITY_QUERY");
			// The statement was fully bound in prepare, so this only runs it. Failures become code
			// -1 for SQL errors or -2 otherwise, and vResultSet keeps its previous value.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

  	// Storing the result sets of the queries
	        vResultSet = vResultSetAux;
	  		
  	  		bOk = true;
	  	}
  		catch (SQLException sqlex)
  		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
  		}
  		catch (Exception ex)
  		{
			throw new GcqsQuerySystemException(-2, ex.toString());
  		}
	  	
	  	return bOk;
	}
}
