/*
 * Runs one query that lists work orders whose element is a given CENBDE_ELEMENTOS element or one
 * below it in the hierarchy, whose planned start falls between two dates, and whose state is
 * outside an excluded list picked by order type. It adds translated state and reason texts plus
 * responsible and type names, and hands back the open ResultSet under the name
 * CENMAN_QRY_LIST_ROUND_AND_ACTION. Callers use init, optionally setConnection, then execute.
 * execute calls prepare to check the five-value block, build the SQL with one placeholder per
 * excluded state and bind every parameter, then executeQuerys to run it and store the result.
 * Connections come from the shared Pool as dbcenman unless setConnection supplied one, which this
 * class then neither acquires nor releases.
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

public class CENMAN_MET_LIST_ROUND_AND_ACTION implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied a connection; the pool is then never used for acquiring or
	 * freeing.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public void init(	String strMethod,
						Vector vArgumentValues,
						long lUserId,
						String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry)
	{
		strMethodName = strMethod;
		// The uppercased value is later put into the SQL text by replaceLanguage, in place of each
		// LAN_i18N marker.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) 
	{
		if (conn != null) 
		{
			// Must run before bSetConnection is set, since closeConnections only frees pooled
			// connections while the flag is false.
			closeConnections();
			conndbcenman = conn;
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
		// Returns the ResultSet stored by executeQuerys; before a successful execute vResultSet is
		// null and this fails.
		if (strQueryName.equals("CENMAN_QRY_LIST_ROUND_AND_ACTION"))
			return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute()
		throws GcqsQuerySystemException
	{
		return  execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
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
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(	String strMethod,
							Vector vArgumentsParam,
							int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
	 	{
	 		// Releases the previous statement and pooled connection before prepare opens new ones.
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
		strError = new String();
		boolean bError = false;
		try
		{
			if (statement != null) statement.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage()
								+ ", Error code=" + sqlex.getErrorCode()
								+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statement = null;
		// closeConnections is skipped when the statement close already failed, because ||
		// short-circuits.
		if ((bError == true) || (closeConnections() == false))
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		Vector vQueryArgument;
		boolean bArrayExpected = false;
		String strElemento;
		String strFecDesde;
		String strFecHasta;
		String [] aEstadosAcc;
		String [] aEstadosRonda;

		String sql = null;

		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (openConnections() == false)
			throw new SQLException(strError);

		vQueryArgument = (Vector)vArguments.get(0);
		// Block layout: the START WITH element id, the start date and the end date as Strings at 0
		// to 2, then String arrays of excluded action states at 3 and excluded round states at 4.
		if (vQueryArgument.size() != 5)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		try
		{
			// The flag is set before each cast, so a ClassCastException reports code 11 when an
			// array was expected and 12 when a String was; a String at index 3, for example, gives
			// 11 and "An array value was expected".
			bArrayExpected = false;
			strElemento = (String)vQueryArgument.get(0);
			bArrayExpected = false;
			strFecDesde = (String)vQueryArgument.get(1);
			bArrayExpected = false;
			strFecHasta = (String)vQueryArgument.get(2);
			bArrayExpected = true;
			aEstadosAcc = (String [])vQueryArgument.get(3);
			// Empty arrays are refused with code 19 because placeholders(0) would leave an empty
			// NOT IN () list, which is not valid SQL.
			if (aEstadosAcc.length == 0)
				throw new GcqsQuerySystemException(19L,	"Empty arrays not allowed");
			bArrayExpected = true;
			aEstadosRonda = (String [])vQueryArgument.get(4);
			if (aEstadosRonda.length == 0)
				throw new GcqsQuerySystemException(19L,	"Empty arrays not allowed");
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
						(bArrayExpected ? 11L : 12L),
						(bArrayExpected ? "An array value" :
										  "A primitive value")
												+ " was expected");
		}

// The CONNECT BY walk starts at the given element and descends through COD_FUNCIONAL_PADRE. Order
// types are compared with constants read from CENBDT_GLOBAL_CTE, so action orders are filtered by
// aEstadosAcc and round orders by aEstadosRonda, and orders of any other type never pass the final
// condition.
sql 		= "SELECT DISTINCT" +
		"   WO.ID_TIPO_TBJO," +
		"   WO.FEC_PREV_INICIO_TS," +
		"   WO.DES_TRABAJO," +
		"   WO.ID_SECUENCIAL_ELEMENTOS," +
		"   ELEMENTOS.NOM_FUNCIONAL," +
		"   WO.COD_MOTIVO," +
		"   WO.ID_RESPONSABLE," +
		"   WO.COD_ESTADO," +
		"   DECODE(WO.ID_TIPO_TBJO," +
		"    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_rutina_acc')," +
		"    (CENBDT_TRASLATE_VIEWID('M3C', 'DES', WO.COD_ESTADO, 'LAN_i18N'))," +
		"    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_ronda')," +
		"    (CENBDT_TRASLATE_VIEWID('M0R', 'DES', WO.COD_ESTADO, 'LAN_i18N'))" +
		"    ) AS DES_ESTADO," +
		"    CENBDT_TRASLATE_VIEWID('M0V', 'DES', WO.COD_MOTIVO, 'LAN_i18N') AS DES_MOTIVO," +
		"    (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE ID_PERSONAL = WO.ID_RESPONSABLE) AS DES_RESPONSABLE," +
		"    (SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = WO.ID_TIPO_TBJO) AS DES_TIPO_TBJO," +
		"    WO.ID_OT," +
		"    WO.OPTIMIST_LOCK," +
		"    ELEMENTOS.COD_FUNCIONAL" +
		"   FROM" +
		"   CENMAN_EM_ORDEN_TRABAJO WO," +
		"   (SELECT ID_SECUENCIAL_ELEMENTOS, NOM_FUNCIONAL, COD_FUNCIONAL" +
		"   FROM CENBDE_ELEMENTOS" +
		"   START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?" +
		"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE)ELEMENTOS" +
		"   WHERE" +
		"   WO.FEC_PREV_INICIO_TS BETWEEN TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???') AND TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')" +
		"   AND WO.ID_SECUENCIAL_ELEMENTOS =ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" +
		"   AND (" +
		"    (WO.COD_ESTADO NOT IN (" + placeholders(aEstadosAcc.length) + " ) AND WO.ID_TIPO_TBJO =" +
		"    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_rutina_acc'))" +
		"    OR" +
		"    (WO.COD_ESTADO NOT IN (" + placeholders(aEstadosRonda.length) + " ) AND WO.ID_TIPO_TBJO =" +
		"    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_ronda')))";
    // Replaces each quoted LAN_i18N in the translation calls with the language; for "ES" the state
    // call becomes CENBDT_TRASLATE_VIEWID('M3C', 'DES', WO.COD_ESTADO, 'ES').
    sql = replaceLanguage(sql, "LAN_i18N", strLanguageUser);  

		// nBrowseMode is not passed here, so the result set gets the JDBC default type and
		// concurrency, forward-only and read-only, whatever mode the caller asked for.
		statement = conndbcenman.prepareStatement(sql);
		statement.setMaxRows(0);

		// Parameters are bound in the order their placeholders appear; with 2 action states and 3
		// round states those take positions 4-5 and 6-8, 8 parameters in all.
		int nParam = 1;
		statement.setString(nParam++, strElemento);
		statement.setString(nParam++, strFecDesde);
		statement.setString(nParam++, strFecHasta);
		for (int i = 0; i < aEstadosAcc.length; i++)
			statement.setString(nParam++, aEstadosAcc[i]);
		for (int i = 0; i < aEstadosRonda.length; i++)
			statement.setString(nParam++, aEstadosRonda[i]);
	}

	/**
	 * Builds a comma-separated list of nCount markers, e.g. 3 gives "?, ?, ?" and 0 gives an empty
	 * string.
	 */
	private static String placeholders(int nCount)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < nCount; i++)
			sb.append(i == 0 ? "?" : ", ?");
		return sb.toString();
	}

  public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
  {
    // An empty pattern would match forever at the same index, so the input is returned unchanged.
    if ( aOldPattern.equals("") ) {
      return aInput;
    }

    final int oldPatLen = aOldPattern.length();

    StringBuffer result = new StringBuffer();

    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      //grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      //add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );

      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + oldPatLen;
    }
    //the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );

    return result.toString();
  }  

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		if (bSetConnection == false)
		{
			try
			{
				// Reuses a connection already held, so repeated execute calls keep at most one
				// from the pool.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_MET_LIST_ROUND_AND_ACTION");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_MET_LIST_ROUND_AND_ACTION", conndbcenman);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
			// Cleared so the next openConnections fetches a new pooled connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys()
		throws isf.util.GcqsQuerySystemException
	{
		// Parameters were already bound in prepare, so this only runs the statement and wraps the
		// result as a [name, ResultSet] pair in a one-element vector.
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_QRY_LIST_ROUND_AND_ACTION");
			// The ResultSet remains tied to statement and is closed along with it by
			// closeStatements.
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
