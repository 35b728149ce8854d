/*
 * Runs one parameterised read-only query against the "dbcenman" pool. It lists rows of
 * CENMAN_EM_TIPO_TBJO with FLG_CONFIGURACION = 0 that are attached to elements whose COD_JERARQUIA
 * starts with that of a given element, and translates each description into the user's language.
 * init stores the method name, the argument blocks and the upper-cased language, and execute then
 * prepares the statement, binds the element id, runs it and stores the result. getResultSet or
 * getResults read that result, and closeStatements closes the statement, which under JDBC also
 * closes its ResultSet, so the rows must be read before it is called. Unless a connection was
 * injected with setConnection, closeStatements also returns the pooled connection.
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

public class CENMAN_EM_TYPE_WORK_BY_NODE_ONLY implements IExecutorMethod{
/**
 * Collects error text from the last open or close step, and each of those steps resets it first;
 * it becomes the message of the SQLException thrown on failure.
 */
private String strError = null;
private String strMethodName = null;
private Vector vArguments = null;
private Vector vResultSet = null;
/**
 * Becomes true once setConnection injects a connection; after that openConnections and
 * closeConnections leave the connection alone, so the caller owns its lifetime.
 */
private boolean bSetConnection = false;
private String strLanguageUser = null;
private PreparedStatement ps0 = null;
private Pool refPool = Pool.getInstance();
private Connection conndbcenman = null;

public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
{
	strMethodName = strMethod;
	// Upper-cases the language that prepare writes over LAN_i18N, so "es" becomes "ES"; a null
	// language throws NullPointerException here.
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
}

public void setConnection(Connection conn)
{
	if (conn != null)
	{
		// Runs while bSetConnection is still false, so a connection borrowed from the pool is
		// returned before the injected one replaces it. A null argument is ignored.
		closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	}
}

/**
 * One entry per query, holding 0, which matches setMaxRows(0) in prepare, where 0 means no row
 * limit.
 */
public Vector getMaxNumberOfRecords()
{
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	// Works only after a successful execute, because vResultSet stays null until then; element 0
	// of the inner vector is the name and element 1 is the ResultSet.
	if (strQueryName.equals("CENMAN_EM_TYPE_WORK_BY_NODE_ONLY"))
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	else
		throw new NameNotFoundException(13L, strQueryName);
}


public boolean execute() throws GcqsQuerySystemException
{
	// Defaults to a forward-only cursor.
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}


public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
{
	try
	{
		// Reuses the arguments given to init and, unlike the overload that takes arguments, does
		// not call closeStatements first.
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch(SQLException ex)
	{
		// SQL failures reach the caller as GcqsQuerySystemException with code -1.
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
		// Releases the previous statement and, if pooled, the connection before the new arguments
		// are stored; if that step throws, the old arguments are kept.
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

	// Cleared even when close failed, so a later call never closes the same statement twice.
	ps0 = null;

	if (bError || !closeConnections())
		throw new SQLException(strError);
}


private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	// Exactly one argument block is required, one per query; any other count fails with code 6
	// before a connection is taken.
	if (vArguments.size() != 1)
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

	if (!openConnections())
		throw new SQLException(strError);

	// The single placeholder is the element id. If that element's COD_JERARQUIA is 'A.B', then
	// rows attached to elements coded 'A.B' or 'A.B.C' match and 'A.C' does not, because the code
	// is used as a LIKE prefix followed by '%'.
	String sQueryToken0 =
"SELECT "+
"CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO, " +
"CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO, " +
"CENBDT_TRASLATE_TEXT (DES_TIPO_TBJO, 'LAN_i18N') AS DES_TIPO_TBJO, " +
"CENMAN_EM_TIPO_TBJO.ORDEN, " +
"CENMAN_EM_TIPO_TBJO.FLG_INSPECCION," +
"CENMAN_EM_TIPO_TBJO.TIPO_PRESUP, " +
"CENMAN_EM_TIPO_TBJO.FLG_ACC_MTO " +
"FROM CENMAN_EM_TIPO_TBJO, " +
"    (SELECT id_sec_elem " +
"FROM ( " +
"(SELECT num_nivel AS nivel, id_secuencial_elementos AS id_sec_elem, "
+"cod_funcional FROM CENBDE_ELEMENTOS WHERE id_secuencial_elementos IN "+
"(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_TIPO_TBJO) "+
"AND COD_JERARQUIA LIKE (SELECT COD_JERARQUIA FROM CENBDE_ELEMENTOS WHERE id_secuencial_elementos = ? ) "
+"|| '%' ORDER BY num_nivel DESC))" +
" p1) elementos " +
"WHERE CENMAN_EM_TIPO_TBJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.id_sec_elem AND FLG_CONFIGURACION = 0";
		// Swaps every LAN_i18N for the language code, so with "ES" the call becomes
		// CENBDT_TRASLATE_TEXT(DES_TIPO_TBJO, 'ES').
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
	ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps0.setMaxRows(0);
}

 /**
  * Replaces every non-overlapping match from left to right, so replaceLanguage("aXXbXX", "XX",
  * "Y") gives "aYbY". An empty pattern returns the input unchanged, because indexOf("") would
  * match at every position and the loop would never end.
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
  // The search resumes past the replaced match and only scans aInput, so replacing "a" with "aa"
  // in "a" gives "aa" and does not loop.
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
			// Borrows a connection only when none is held, so repeated execute(int) calls reuse
			// the same pooled connection.
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_TYPE_WORK_BY_NODE_ONLY");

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
				refPool.freeConnection("dbcenman", "CENMAN_EM_TYPE_WORK_BY_NODE_ONLY", conndbcenman);

		}
		catch(Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// Cleared even when freeConnection threw, so a failed release is not retried on the same
		// object.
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

		// The argument is a numeric string parsed through Double and truncated, so "42.9" binds
		// 42. A non-numeric string throws NumberFormatException, which is reported as code -2.
		ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_EM_TYPE_WORK_BY_NODE_ONLY");
		vResultSetQuery.add(1, ps0.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

		// Replaced only after the query succeeds, so a failed run leaves the earlier results in
		// place.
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
