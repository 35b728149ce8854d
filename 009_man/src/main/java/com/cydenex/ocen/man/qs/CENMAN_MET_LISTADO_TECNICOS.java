/*
 * Runs one fixed query that lists the staff rows sharing the work team of a given staff code, with
 * a translated team description, and hands back the open ResultSet under the name
 * CENMAN_QRY_LISTADO_TECNICOS. A caller uses init, optionally setConnection, then execute. execute
 * runs prepare, which checks the block count, opens a connection and prepares the statement, and
 * then executeQuerys, which binds the two values and stores the result. The connection comes from
 * the shared Pool as dbcenman unless setConnection supplied one, and this class never acquires or
 * releases a supplied connection.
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

public class CENMAN_MET_LISTADO_TECNICOS implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied a connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so the caller owns its lifetime.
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
		// Throws NullPointerException on a null language, before the arguments are stored.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) 
	{
		if (conn != null) 
		{
			// Frees any pooled connection first; this must run before bSetConnection is set,
			// because closeConnections only returns connections to the pool while the flag is
			// false.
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
		// vResultSet holds one [query name, ResultSet] pair built by executeQuerys; calling this
		// before a successful execute fails on the null vector.
		if (strQueryName.equals("CENMAN_QRY_LISTADO_TECNICOS"))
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
	 		// Closing first releases the previous statement and, for a pooled connection, returns
	 		// it to the pool, so prepare then fetches a fresh one.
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
		// Because || short-circuits, closeConnections only runs when the statement closed without
		// error; a failure in either step becomes an SQLException.
		if ((bError == true) || (closeConnections() == false))
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		String sql = null;

		// Exactly one argument block is accepted, matching the single query; its contents are
		// checked later in executeQuerys.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (openConnections() == false)
			throw new SQLException(strError);

sql 		= "SELECT p.cod_equip_tbjo," +
		"    CENBDT_TRASLATE_VIEWID('M09', 'DES', p.cod_equip_tbjo, ? ) AS Des_equipo," +
		"    p.Cod_categoria," +
		"    p.cod_personal," +
		"    nombre" +
		"   FROM CENMAN_PERSONAL p" +
		"   WHERE p.cod_equip_tbjo =" +
		"    (SELECT cod_equip_tbjo" +
		"    FROM cenman_personal" +
		"    WHERE cod_personal = ? )";
    // The text above has no LAN_i18N marker, so this call leaves it unchanged; the fourth argument
    // of CENBDT_TRASLATE_VIEWID is bound as a parameter instead.
    sql = replaceLanguage(sql, "LAN_i18N", strLanguageUser);  
		statement = conndbcenman.prepareStatement(sql,
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no row limit.
		statement.setMaxRows(0);
	}

  public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
  {
    // An empty pattern would match at every index without advancing startIdx, so the input is
    // returned as is to avoid an endless loop.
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
				// Reuses an already open pooled connection, so repeated execute calls hold at most
				// one.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_MET_LISTADO_TECNICOS");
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
					refPool.freeConnection("dbcenman", "CENMAN_MET_LISTADO_TECNICOS", conndbcenman);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
			// Cleared so the next openConnections fetches a new connection from the pool.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys()
		throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery, vQueryArgument;
			
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly two Strings. Element 1 is bound to the first
			// placeholder, the translation argument, and element 0 to the staff code in the
			// subquery, so their order in the block is reversed relative to the SQL.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			statement.setString(1, (String)vQueryArgument.get(1));
			statement.setString(2, (String)vQueryArgument.get(0));
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_QRY_LISTADO_TECNICOS");
			// The ResultSet stays open and tied to statement; it becomes unusable once
			// closeStatements closes that statement.
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Other failures, such as a ClassCastException when a block element is not a String,
			// are reported with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
