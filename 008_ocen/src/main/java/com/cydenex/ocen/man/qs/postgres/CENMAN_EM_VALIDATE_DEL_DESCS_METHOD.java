/*
 * Runs one read-only query on the "dbcenman" pool for a pair made of a work order id and a work
 * permit id. The query counts the rows of CENMAN_EM_OT_PERM_TRAB_DATA, other than those with
 * FLG_OT_PRINC = 1, that share NUM_OT_TEMP with the order. It also counts those rows that have the
 * same permit as well, and reads FLG_PAQUETE_PRINC from the row matching both ids. init or
 * execute(String, Vector) supply the arguments, and execute prepares, binds and runs the query,
 * storing the ResultSet under the name "CENMAN_EM_VALIDATE_DEL_DESCS_QUERY" for getResultSet.
 * closeStatements must come after the rows are read, since closing the statement closes its
 * ResultSet and returns a pooled connection.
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

public class CENMAN_EM_VALIDATE_DEL_DESCS_METHOD implements IExecutorMethod{
private String strError = null;
private String strMethodName = null;
private Vector vArguments = null;
private Vector vResultSet = null;
/**
 * True after setConnection injects a connection, which then is never fetched from or returned to
 * the pool by this class.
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
		// The pooled connection held so far is returned while the flag is still false; a null
		// argument changes nothing.
		closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	}
}

public Vector getMaxNumberOfRecords()
{
	// One entry per query, holding 0 to match the unlimited setMaxRows(0).
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	// Valid only after a successful execute; before that vResultSet is null.
	if (strQueryName.equals("CENMAN_EM_VALIDATE_DEL_DESCS_QUERY"))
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
		// Uses the arguments stored by init without first closing an earlier statement.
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
		// Frees the old statement and pooled connection first; if that throws, strMethodName and
		// vArguments keep their old values.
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

	// Nulled even after a failed close, so the statement is not closed twice.
	ps0 = null;

	if (bError || !closeConnections())
		throw new SQLException(strError);
}


private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	// One argument block must be present, matching the single query, or the call fails with code
	// 6.
	if (vArguments.size() != 1)
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

	if (!openConnections())
		throw new SQLException(strError);

	// Five placeholders in order: the order id, the order id, the permit id, the order id and the
	// permit id. When no row has both ids, the outer WHERE returns no row at all, so the two
	// counts are not returned either.
	String sQueryToken0 = 
	"SELECT " +
	"   (SELECT COUNT(*) FROM CENMAN_EM_OT_PERM_TRAB_DATA OTPTAUX WHERE NUM_OT_TEMP IN " +
	"	(SELECT NUM_OT_TEMP FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = ? ) AND OTPTAUX.FLG_OT_PRINC <> 1) AS CONT_OTS_AUX_ASO, " +
	"   (SELECT COUNT(*) FROM CENMAN_EM_OT_PERM_TRAB_DATA OTPTAUX WHERE NUM_OT_TEMP IN " +
	"	(SELECT NUM_OT_TEMP FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = ? ) AND OTPTAUX.FLG_OT_PRINC <> 1 AND OTPTAUX.ID_PERM_TRABAJO = ? ) AS CONT_DESCS_ASO, "+
    " OTPT.FLG_PAQUETE_PRINC " +
    "  FROM   " +
    "   CENMAN_EM_OT_PERM_TRAB_DATA OTPT  " +
    " WHERE   " +
    "   OTPT.ID_OT = ? " +
    "   AND OTPT.ID_PERM_TRABAJO = ?"  ;
	sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
	ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps0.setMaxRows(0);
}
 /**
  * Replaces every occurrence of aOldPattern from left to right without rescanning inserted text,
  * so ("xLyL", "L", "Z") gives "xZyZ"; an empty pattern returns aInput unchanged.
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
			// Borrows from the pool only when no connection is held, and a failure is reported
			// through strError and a false result.
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_VALIDATE_DEL_DESCS_METHOD");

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
				refPool.freeConnection("dbcenman", "CENMAN_EM_VALIDATE_DEL_DESCS_METHOD", conndbcenman);

		}
		catch(Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// Cleared even when freeConnection failed; an injected connection is never touched here.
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
		// The block needs exactly two string values, or the call fails with code 1.
		if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		// argument 1 is the work order id, argument 0 the work permit id
		ps0.setLong(1, (new Double((String)vQueryArgument.get(1))).longValue());
		// For arguments ["7", "1234"] the bindings are 1234, 1234, 7, 1234 and 7; each value is
		// parsed through Double and truncated, so "7.9" binds 7.
		ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
		ps0.setLong(3, (new Double((String)vQueryArgument.get(0))).longValue());
		ps0.setLong(4, (new Double((String)vQueryArgument.get(1))).longValue());
		ps0.setLong(5, (new Double((String)vQueryArgument.get(0))).longValue());

		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_EM_VALIDATE_DEL_DESCS_QUERY");
		// The ResultSet stays open and tied to ps0 until closeStatements runs.
		vResultSetQuery.add(1, ps0.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

		// Set only on success, so the previous results survive a failed run.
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
		// Any other failure, such as a non-numeric argument, becomes code -2.
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}
}

}
