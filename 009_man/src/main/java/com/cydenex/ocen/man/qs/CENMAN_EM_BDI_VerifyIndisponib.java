package com.cydenex.ocen.man.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** 
 * <pre>
 * Mantenimiento de la Base de Datos ( MAN )
 * </pre> 
 */
public class CENMAN_EM_BDI_VerifyIndisponib implements isf.domain.gcqs.IExecutorMethod
{

  private String strError 								= null;
  private String strMethodName							= null;
  private Vector vArguments								= null;
  private Vector vResultSet								= null;
  private boolean bSetConnection 						= false;
  private String strLanguageUser						= null;  
  private PreparedStatement ps 							= null;
  private isf.db.Pool refPool 							= isf.db.Pool.getInstance();
  private Connection conndbcenman 						= null;
  /**
   * <pre>
   * Constructor
   * </pre> 
   */
  public CENMAN_EM_BDI_VerifyIndisponib()
  {
  }

  /**
   * <pre>
   * Initialize all common data
   * </pre> 
   */
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
{
	// strLanguage must not be null; it is upper-cased and fixed here, and later execute calls keep
	// this language.
	strMethodName = strMethod;
	// quotes doubled: the value is placed inside an SQL string literal
	strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
	vArguments = vArgumentValues;
}

  /**
   * <pre>
   * Sets an opened connection to the Executor Method
   * </pre> 
   */
public void setConnection(Connection conn)
{
	// A null connection is ignored and the pool stays in use.
	if( conn != null )
	{
		// Runs before bSetConnection is set, so a pooled connection is really returned.
		closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	}
}

  /**
   * <pre>
   * Gets the max number of records for each query
   * </pre> 
   */
public Vector getMaxNumberOfRecords()
{
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}

  /**
   * <pre>
   * Gets a resultset by querie's name
   * </pre> 
   */
public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
{
	if( strQueryName.equals("CENMAN_EM_BDI_VERIFY_INDISPONIBILIDAD") )
	{
		// Valid only after a successful execute; index 1 of the single pair is the ResultSet.
		return( (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1) );
	}
	else
	{
		throw new isf.domain.gcqs.NameNotFoundException((long) 13, strQueryName);
	}
}

  /**
   * <pre>
   * Executes all queries using the previously set common settings
   * </pre> 
   */
public boolean execute() throws isf.util.GcqsQuerySystemException
{
	// 1003 is ResultSet.TYPE_FORWARD_ONLY, so the result is read forwards once.
	return execute(1003);
}

  /**
   * <pre>
   * Executes all queries using the previously set common settings
   * </pre> 
   */
public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
{
	try
	{
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(isf.util.GcqsQuerySystemException ex)
	{
		// Passed on unchanged to keep its code; SQL errors are wrapped as code -1.
		throw( ex );
	}
	catch(SQLException ex)
	{
		throw( new isf.util.GcqsQuerySystemException((long) -1, ex.toString()) );
	}
}

  /**
   * <pre>
   * Receives the querys and it arguments in two vectors, then executes
   * them.
   * </pre> 
   */
public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
{
	return(execute(strMethod, vArgumentsParam, 1003) );
}

  /**
   * <pre>
   * Receives the querys and it arguments in two vectors, then executes
   * them.
   * </pre> 
   */
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
{
	try
	{
		// Also frees a pooled connection, so prepare opens a new one.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return(executeQuerys() );
	}
	catch(isf.util.GcqsQuerySystemException ex)
	{
		throw( ex );
	}
	catch(SQLException ex)
	{
		throw( new isf.util.GcqsQuerySystemException((long) -1, ex.toString()) );
	}
}

  /**
   * <pre>
   * Gets the resultset and returns it to the caller
   * </pre> 
   */
public Vector getResults()
{
	return vResultSet;
}

  /**
   * <pre>
   * Closes all statements
   * </pre> 
   */
public void closeStatements() throws SQLException
{
	strError = new String();
	boolean bError = false;
	try
	{
		if( ps != null ) ps.close();
	}
	catch(SQLException sqlex)
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	// Cleared even when close failed, so it is never closed twice.
	ps = null;
	// The connection stays open when the statement close failed; both paths end in an SQLException
	// with the collected message.
	if( !bError )
	{
		if( closeConnections() )
			return;
	}
	throw new SQLException(strError);
}

  /**
   * <pre>
   * Opens an internal connection and prepares the statements
   * </pre> 
   */
private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
{
	// One argument block for the one query; other counts fail with code 6 before a connection is
	// taken.
	if( vArguments.size() != 1 )
		throw new isf.util.GcqsQuerySystemException((long) 6, "Arguments blocks and number queries do not match");
	if( !openConnections() ) throw new SQLException(strError);


	
	// COUNT skips nulls and DUAL yields one row, so CONTADOR is 1 when the lookup gives a value
	// for the bound code and 0 otherwise.
	String sQuery = "SELECT COUNT(CENBDT_TRASLATE_VIEWID('M15', 'COD', UPPER ( ? ), 'LAN_i18N')) "; 
	sQuery += "AS CONTADOR FROM DUAL";
	
	// The language is written into the SQL text rather than bound; for example "es" from init ends
	// up as 'ES' inside the literal.
	sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
				

	ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps.setMaxRows(0);
}

/**
 * Replaces every occurrence of aOldPattern, scanning aInput left to right; inserted text is never
 * rescanned. For example ("'LAN_i18N'", "LAN_i18N", "ES") gives "'ES'".
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
 {
 // An empty pattern matches at every index without advancing startIdx, which would loop forever;
 // the input is returned unchanged instead.
 if (aOldPattern.equals("")) {
   return aInput;
 }
 final StringBuffer result = new StringBuffer();
 //startIdx and idxOld delimit various chunks of aInput; these
 //chunks always end where aOldPattern begins
 int startIdx = 0;
 int idxOld = 0;
 while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
   //grab a part of aInput which does not include aOldPattern
   result.append( aInput.substring(startIdx, idxOld) );
   //add aNewPattern to take place of aOldPattern
   result.append( aNewPattern );
   
   //reset the startIdx to just after the current match, to see
   //if there are any further matches
   startIdx = idxOld + aOldPattern.length();
 }
 //the final chunk will go to the end of aInput
 result.append( aInput.substring(startIdx) );
 return result.toString();
}

  /**
   * <pre>
   * Opens the connections
   * </pre> 
   */
private boolean openConnections()
{
	boolean bOk = true;
	strError = new String();
	if(bSetConnection) return true;
	try
	{
		if( conndbcenman == null )
			conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_VerifyIndisponib");
	}
	catch(Exception excp)
	{
		// Not thrown here; the message stays in strError and prepare raises it.
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	}
	return bOk;
}

  /**
   * <pre>
   * Closes the connections
   * </pre> 
   */
private boolean closeConnections()
{
	boolean bOk = true;
	strError = new String();
	if(bSetConnection) return( true );
	try
	{
		if( conndbcenman != null )
			refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_VerifyIndisponib", conndbcenman);
	}
	catch(Exception excp)
	{
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	}
	// Dropped even if freeing failed, so the next open fetches a new connection.
	conndbcenman = null;
	return bOk;
}

  /**
   * <pre>
   * Executes the querys and stores each one into a vector, and then,
   * when all querys have been executed, sends the info to the calling process
   * </pre> 
   */
private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
{
	try
	{
		Vector vResultSetAux = new Vector(1);
		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The block holds exactly one String, the code to look up; a value of another type ends as
		// code -2.
		if(vQueryArgument.size() != 1)
			throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
		ps.setString(1, (String) vQueryArgument.get(0));
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_EM_BDI_VERIFY_INDISPONIBILIDAD");
		vResultSetQuery.add(1, ps.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
		// Set only after the query ran, so a failure leaves earlier results in place.
		vResultSet = vResultSetAux;
		return true;
	}
	catch(SQLException sqlex)
	{
		throw( new isf.util.GcqsQuerySystemException((long) -1, sqlex.toString()) );
	}
	catch(isf.util.GcqsQuerySystemException ex)
	{
		throw( ex );
	}
	catch(Exception ex)
	{
		throw( new isf.util.GcqsQuerySystemException((long) -2, ex.toString()) );
	}
}


}
