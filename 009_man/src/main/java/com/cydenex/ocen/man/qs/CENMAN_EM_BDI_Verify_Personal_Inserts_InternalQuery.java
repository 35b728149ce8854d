/*
 * Checks four caller-supplied codes against the dbcenman database. The first query tests whether a
 * matching service code exists. The other three test whether each code resolves through
 * CENBDT_TRASLATE_VIEWID under the user's language. init or execute(String, Vector) stores the
 * argument blocks, prepare takes a connection (pooled unless one was injected with setConnection)
 * and builds the four statements, and executeQuerys binds one value per block and runs them in
 * order. The open result sets are kept as name/ResultSet pairs in vResultSet and read back through
 * getResultSet or getResults, so execute must run before either; closeStatements closes the
 * statements and returns a pooled connection.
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

public class CENMAN_EM_BDI_Verify_Personal_Inserts_InternalQuery implements IExecutorMethod
{
    /**
     * Collects close and pool error messages; openConnections and closeConnections reset it before
     * use, and callers throw SQLException with its text.
     */
    private String strError=null;
    private String strMethodName=null;
    private Vector vArguments=null;
    private Vector vResultSet=null;
    /**
     * True once the caller has supplied a connection; from then on openConnections and
     * closeConnections leave conndbcenman alone, so the caller keeps owning it.
     */
    private boolean bSetConnection=false;
    private String strLanguageUser=null;

    /**
     * One statement per query, rebuilt by each prepare and closed by closeStatements; closing a
     * statement also closes the result set it produced, so results must be read before the next
     * run.
     */
    private PreparedStatement servicesStatement=null;
    private PreparedStatement personalStateStatement=null;
    private PreparedStatement personalScopeStatement=null;
    private PreparedStatement internalCategoryStatement=null;

    private Pool refPool=Pool.getInstance();
    private Connection conndbcenman = null;
public CENMAN_EM_BDI_Verify_Personal_Inserts_InternalQuery() {
    super();
}
public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) 
{
	strMethodName=strMethod;
	// the language is inlined into SQL string literals, so quotes are doubled
	strLanguageUser=strLanguage.toUpperCase().replace("'", "''");
	vArguments=vArgumentValues;
}
/**
 * A null connection is ignored. closeConnections runs before the flag is set, so a connection
 * already taken from the pool goes back there before the caller's connection replaces it.
 */
public void setConnection(java.sql.Connection conn) 
{
	if(conn!=null)
	{
		closeConnections();
		conndbcenman = conn;
	    bSetConnection=true;
	}
}
/**
 * One zero per query, in the same order as the argument blocks and the result sets.
 */
public java.util.Vector getMaxNumberOfRecords() 
{
	Vector vMaxNumberOfRecords=new Vector(4);

	vMaxNumberOfRecords.add(0,new Integer(0));
	vMaxNumberOfRecords.add(1,new Integer(0));
	vMaxNumberOfRecords.add(2,new Integer(0));
	vMaxNumberOfRecords.add(3,new Integer(0));

	return vMaxNumberOfRecords;
}
/**
 * Maps each query name to its slot in vResultSet, using the same names executeQuerys stores.
 * Before a successful execute vResultSet is still null, and any other name throws
 * NameNotFoundException with code 13.
 */
public java.sql.ResultSet getResultSet(java.lang.String strQueryName) 
throws NameNotFoundException 
{
	if (strQueryName.equals("CENMAN_EM_BDI_VERIFY_SERVICIOS"))
	{
		return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	}
	else
	{
		if (strQueryName.equals("CENMAN_BDI_VERIFY_PERSONAL_STATE"))
		{
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}
		else
		{
			if (strQueryName.equals("CENMAN_BDI_VERIFY_PERSONAL_SCOPE"))
			{
				return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
			}
			else
			{
				if (strQueryName.equals("CENMAN_BDI_VERIFY_INTERNAL_CATEGORY"))
				{
					return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
				}
				else
				{
					throw new NameNotFoundException(13L,strQueryName);
				}
			}
		}
	}
}
/**
 * Runs with the arguments given to init and a forward-only cursor; unlike the overload taking a
 * method name, it does not close statements from an earlier run first.
 */
public boolean execute() throws GcqsQuerySystemException 
{
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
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
		// SQL errors from prepare become GcqsQuerySystemException with code -1, the same code
		// executeQuerys uses.
		throw new GcqsQuerySystemException(-1L,ex.toString());
	}
}
public boolean execute(String strMethod,Vector vArgumentsParam)
throws GcqsQuerySystemException 
{
	return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
}
public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) 
throws GcqsQuerySystemException 
{
	try
	{
		// Closing first releases the previous statements, their result sets and any pooled
		// connection, so prepare then starts from a fresh pool connection.
		closeStatements();

		strMethodName=strMethod;

		vArguments=vArgumentsParam;

		prepare(nBrowseMode);

		return executeQuerys();
	}
	catch (GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch (SQLException ex)
	{
		throw new GcqsQuerySystemException(-1L,ex.toString());
	}
}
public Vector getResults() 
{
    return vResultSet;
}
/**
 * Each statement is closed in its own try so that one failure does not stop the others from
 * closing; every field is set to null either way.
 */
public void closeStatements() throws SQLException
{
	strError=new String();
	boolean bError=false;

	try
	{
		if (servicesStatement!=null)
			servicesStatement.close();
	}
	catch (SQLException sqlex)
	{
		strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError=true;
	}
	servicesStatement=null;

	try
	{
		if (personalStateStatement!=null)
			personalStateStatement.close();
	}
	catch (SQLException sqlex)
	{
		strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError=true;
	}
	personalStateStatement=null;

	try
	{
		if (personalScopeStatement!=null)
			personalScopeStatement.close();
	}
	catch (SQLException sqlex)
	{
		strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError=true;
	}
	personalScopeStatement=null;

	try
	{
		if (internalCategoryStatement!=null)
			internalCategoryStatement.close();
	}
	catch (SQLException sqlex)
	{
		strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError=true;
	}
	internalCategoryStatement=null;

	// The connection is released even when a statement failed to close; either failure ends in an
	// SQLException.
	if (bError||!closeConnections())
	{
		throw new SQLException(strError);
	}
}
private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
{
	// Exactly four argument blocks are required, one per query, in the order services, personal
	// state, personal scope, internal category; any other count fails with code 6 before a
	// connection is taken.
	if(vArguments.size()!=4)
		throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

	if (!openConnections())
	{
		throw new SQLException(strError);
	}

	
	// ROWNUM < 2 lets at most one row through, so CONTADOR is 1 when the code matches a row in any
	// letter case and 0 otherwise.
	String sServicesQuery="SELECT COUNT(ROWNUM) AS CONTADOR FROM CENBDT_V_EM_SERVICIOS WHERE UPPER(CODIGO) = UPPER( ? ) AND ROWNUM <2 ";
	
	// This query has no LAN_i18N marker, so the replacement returns it unchanged.
	sServicesQuery = replaceLanguage(sServicesQuery,"LAN_i18N",strLanguageUser);
	servicesStatement = conndbcenman.prepareStatement(sServicesQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	servicesStatement.setMaxRows(0);

	// COUNT of a single value from DUAL is 1 when the function returns non-null and 0 when it
	// returns null; the quoted marker becomes the user's language, so 'LAN_i18N' turns into 'ES'
	// when init received "es".
	String sPersonalStateQuery="SELECT COUNT(CENBDT_TRASLATE_VIEWID('M06', 'COD', UPPER( ? ) , 'LAN_i18N')) AS CONTADOR FROM DUAL";
	sPersonalStateQuery = replaceLanguage(sPersonalStateQuery,"LAN_i18N",strLanguageUser);
	personalStateStatement = conndbcenman.prepareStatement(sPersonalStateQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	personalStateStatement.setMaxRows(0);

	String sPersonalScopeQuery="SELECT COUNT(CENBDT_TRASLATE_VIEWID('M05', 'COD', UPPER( ? ) , 'LAN_i18N')) AS CONTADOR FROM DUAL";
	sPersonalScopeQuery = replaceLanguage(sPersonalScopeQuery,"LAN_i18N",strLanguageUser);
	personalScopeStatement = conndbcenman.prepareStatement(sPersonalScopeQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	personalScopeStatement.setMaxRows(0);

	String sInternalCategoryQuery="SELECT COUNT(CENBDT_TRASLATE_VIEWID('T06', 'COD', UPPER( ? ), 'LAN_i18N')) AS CONTADOR FROM DUAL";
	sInternalCategoryQuery = replaceLanguage(sInternalCategoryQuery,"LAN_i18N",strLanguageUser);
	internalCategoryStatement = conndbcenman.prepareStatement(sInternalCategoryQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	internalCategoryStatement.setMaxRows(0);
}
/**
 * Replaces every non-overlapping occurrence of aOldPattern from left to right; for example,
 * replacing "AB" with "X" in "ABAB" gives "XX".
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
{
	// An empty pattern would match at every index without advancing startIdx, so the input is
	// returned as it is.
	if (aOldPattern.equals(""))
	{
		return aInput;
	}
	
	StringBuffer result = new StringBuffer();
	
	int startIdx = 0;
	int idxOld = 0;
	
	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	{
		result.append(aInput.substring(startIdx, idxOld));
		result.append(aNewPattern);
		// Scanning resumes right after the match in aInput; replacements go only into the buffer,
		// so they are never scanned again.
		startIdx = idxOld + aOldPattern.length();
	}
	
	// Appends the tail after the last match, or the whole input when there was no match.
	result.append(aInput.substring(startIdx));
	
	return result.toString();
}
/**
 * Takes a pool connection only when none was injected and none is held. A failure is recorded in
 * strError and reported as false rather than thrown.
 */
private boolean openConnections()
{
	boolean bOk=true;
	strError=new String();

	if(!bSetConnection)
	{
		try
		{
			if (conndbcenman == null) 
			{
			    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_Personal_Inserts_InternalQuery");
			}
		}
		catch (Exception excp)
		{
			strError += "Msg="+excp.getMessage()+"\r\n";
			bOk=false;
		}
	}

	return bOk;
}
/**
 * Returns a pooled connection to the pool and clears the field; with an injected connection it
 * does nothing and reports success.
 */
private boolean closeConnections()
{
	boolean bOk=true;
	strError=new String();

	if(!bSetConnection)
	{
		try
		{
			if (conndbcenman != null) 
			{
			    refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_Personal_Inserts_InternalQuery", conndbcenman);
			}
		}
		catch (Exception excp)
		{
			strError += "Msg="+excp.getMessage()+"\r\n";
			bOk=false;
		}
		// Cleared even when freeConnection failed, so the next openConnections asks the pool for a
		// new connection.
		conndbcenman = null;
	}

	return bOk;
}
/**
 * Each block must hold exactly one String, and a wrong size throws code 1. A non-String element
 * fails the cast and ends as code -2 through the generic catch.
 */
private boolean executeQuerys() throws GcqsQuerySystemException
{
	try
	{ 		
		Vector vResultSetAux=new Vector(4);

		Vector vServicesArgument=(Vector)vArguments.get(0);
		if(vServicesArgument.size()!=1)
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		servicesStatement.setString(1,(String)vServicesArgument.get(0));

		Vector vResultSetQuery=new Vector(2);
		vResultSetQuery.add(0,"CENMAN_EM_BDI_VERIFY_SERVICIOS");
		vResultSetQuery.add(1,servicesStatement.executeQuery());

		vResultSetAux.add(0,vResultSetQuery);

		Vector vPersonalStateArgument=(Vector)vArguments.get(1);
		if(vPersonalStateArgument.size()!=1)
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		personalStateStatement.setString(1,(String)vPersonalStateArgument.get(0));

		Vector vResultSetQuery1=new Vector(2);
		vResultSetQuery1.add(0,"CENMAN_BDI_VERIFY_PERSONAL_STATE");
		vResultSetQuery1.add(1,personalStateStatement.executeQuery());

		vResultSetAux.add(1,vResultSetQuery1);

		Vector vPersonalScopeArgument=(Vector)vArguments.get(2);
		if(vPersonalScopeArgument.size()!=1)
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		personalScopeStatement.setString(1,(String)vPersonalScopeArgument.get(0));
		
		Vector vResultSetQuery2=new Vector(2);
		vResultSetQuery2.add(0,"CENMAN_BDI_VERIFY_PERSONAL_SCOPE");
		vResultSetQuery2.add(1,personalScopeStatement.executeQuery());

		vResultSetAux.add(2,vResultSetQuery2);

		Vector vInternalCategoryArgument=(Vector)vArguments.get(3);
		if(vInternalCategoryArgument.size()!=1)
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		internalCategoryStatement.setString(1,(String)vInternalCategoryArgument.get(0));

		Vector vResultSetQuery3=new Vector(2);
		vResultSetQuery3.add(0,"CENMAN_BDI_VERIFY_INTERNAL_CATEGORY");
		vResultSetQuery3.add(1,internalCategoryStatement.executeQuery());

		vResultSetAux.add(3,vResultSetQuery3);

		// vResultSet is replaced only after all four queries succeed, so a failure partway leaves
		// the previous results in place.
		vResultSet=vResultSetAux;

		return true;
	}
    catch (SQLException sqlex)
    {
    	throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
	catch (GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
		throw new GcqsQuerySystemException(-2L,ex.toString());
	}
}
}
