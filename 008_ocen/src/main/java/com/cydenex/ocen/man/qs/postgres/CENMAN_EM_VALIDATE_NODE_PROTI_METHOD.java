/*
 * Runs one read-only count query on the "dbcenman" pool for a single element id. It counts
 * CENBDE_ELEMENTOS rows whose id, written as text, appears inside the VALOR stored for the global
 * constant 'MAN_id_central_proti', and whose cod_jerarquia is among the values PathUpId returns
 * for the given id. init or execute(String, Vector) store the arguments, and execute prepares,
 * binds and runs the query and keeps the ResultSet under the name
 * "CENMAN_EM_VALIDATE_NOTE_PROTI_QUERY". getResultSet must be asked for exactly that name, and
 * closeStatements should come only after the count is read, because it closes the statement and,
 * when pooled, returns the connection.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_VALIDATE_NODE_PROTI_METHOD implements IExecutorMethod{
private String strError = null;
private String strMethodName = null;
private Vector vArguments = null;
private Vector vResultSet = null;
/**
 * Once true, the connection belongs to the caller and the open and close helpers skip the pool.
 */
private boolean bSetConnection = false;
private String strLanguageUser = null;
private PreparedStatement ps0 = null;
private Pool refPool = Pool.getInstance();
private Connection conndbcenman = null;

public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
{
	strMethodName = strMethod;
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
}

public void setConnection(Connection conn)
{
	if (conn != null)
	{
		// Returns any pooled connection while the flag is still false, so it is not lost when the
		// injected one is stored.
		closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	}
}

public Vector getMaxNumberOfRecords()
{
	// A single 0 for the single query, matching setMaxRows(0), which means no row limit.
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	// The accepted name is the one stored in executeQuerys, with NOTE and not the class name's
	// NODE; any other name fails with code 13.
	if (strQueryName.equals("CENMAN_EM_VALIDATE_NOTE_PROTI_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	else
		throw new NameNotFoundException(13L, strQueryName);
}


public boolean execute() throws GcqsQuerySystemException
{
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}


public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
{
	try
	{
		// Runs with the arguments from init and does not close an earlier statement first.
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch(SQLException ex)
	{
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}


public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
{
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}


public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
{
	try
	{
		// Closes the previous statement and pooled connection before the new arguments are stored.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch(SQLException ex)
	{
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}


public Vector getResults()
{
	return vResultSet;
}


public void closeStatements() throws SQLException
{
	strError = new String();
	boolean bError = false;
	try
	{
		if (ps0 != null)
		{
			ps0.close();
		}
	}
	catch(SQLException sqlex)
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
		sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}

	ps0 = null;

	// Both the statement close and the connection release must succeed, or a SQLException is
	// thrown.
	if (bError || !closeConnections())
		throw new SQLException(strError);
}


private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	// Exactly one argument block is expected, one per query, or the call fails with code 6.
	if (vArguments.size() != 1)
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

	if (!openConnections())
		throw new SQLException(strError);

	// position(...) > 0 is a substring test on the id's text, so with VALOR '112' the ids 1, 11,
	// 12 and 112 all pass. The single placeholder is cast to INTEGER before PathUpId is called.
	String sQueryToken0 ="SELECT COUNT(*) AS NUM_REGS  FROM CENBDE_ELEMENTOS  WHERE position(cast(ID_SECUENCIAL_ELEMENTOS as text) in (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_id_central_proti')) > 0  	and cod_jerarquia in (select PathUpId(cast(? as INTEGER)))";
	sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
	ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps0.setMaxRows(0);
}
 /**
  * Substitutes every match of aOldPattern from left to right; an empty pattern returns aInput as
  * it is, which keeps indexOf from matching at every position forever.
  */
 public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
  if ( aOldPattern.equals( "" ) ) {
   return aInput;
  }
  StringBuffer result = new StringBuffer();
  //startIdx and idxOld delimit various chunks of aInput; these
  //chunks always end where aOldPattern begins
  int startIdx = 0;
  int idxOld = 0;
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
private boolean openConnections()
{
	boolean bOk = true;
	strError = new String();
	if (!bSetConnection)
	{
		try
		{
			// Borrows only when no connection is held, so consecutive execute(int) calls share one
			// pooled connection.
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_VALIDATE_NODE_PROTI_METHOD");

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
	if (!bSetConnection)
	{
		try
		{
			if (conndbcenman != null)
				refPool.freeConnection("dbcenman", "CENMAN_EM_VALIDATE_NODE_PROTI_METHOD", conndbcenman);

		}
		catch(Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// Cleared whether or not freeConnection succeeded.
		conndbcenman = null;
	}

	return bOk;
}

private boolean executeQuerys() throws GcqsQuerySystemException
{
	try
	{
		Vector vResultSetAux = new Vector(1);

		Vector vQueryArgument = ((Vector)vArguments.get(0));
		if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// The single string argument is parsed through Double and truncated, so "15.0" binds 15; a
		// wrong count fails with code 1 and a non-numeric value fails with code -2.
		ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_EM_VALIDATE_NOTE_PROTI_QUERY");
		vResultSetQuery.add(1, ps0.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

		// Replaced only after executeQuery succeeds, so earlier results remain after a failure.
		vResultSet = vResultSetAux;
		return true;
	}
	catch(SQLException sqlex)
	{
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
