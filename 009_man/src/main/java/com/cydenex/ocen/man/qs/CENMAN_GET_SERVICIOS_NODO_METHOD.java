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

/**
 * Query executor returning the services of a node and of its ancestors.
 */
public class CENMAN_GET_SERVICIOS_NODO_METHOD implements IExecutorMethod
{

	private String strError = null ;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	
	
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	
	
	
/**
 * Initialize the data to execute the query.	
 * @param strMethod java.lang.String
 * @param vArgumentValues java.util.Vector
 * @param lUserId long
 * @param strUserName java.lang.String
 * @param lProfileId long
 * @param strLanguage java.lang.String
 * @param strCountry java.lang.String
 */
public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry)
{
       
	// strLanguage must not be null, since it is upper-cased below.
	strMethodName = strMethod;
	// quotes are doubled because the language is inserted into an SQL literal
	strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
	vArguments = vArgumentValues;
            
}


/**
 *  Uses the given connection instead of one taken from the pool.
 *  @param   conn  java.sql.Connection
 */
public void setConnection(java.sql.Connection conn) 
{
	// A null connection is ignored. Any pooled connection is returned first, and from then on the
	// caller owns the given connection.
	if( conn != null )
	{
		this.closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	}
};


/**
 * The function returns the maximum number of records the querys will return (for each query).
 * @return java.util.Vector
 */
public Vector getMaxNumberOfRecords()
{

	Vector vMaxNumberOfRecords;


	vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;

}


/**
 * Returns the result set for the query strQueryName.
 * If the query strQueryName is not found then throws an exception NameNotFoundException.
 * @param strQueryName java.lang.String
 * @return java.sql.ResultSet
 * @exception isf.domain.gcqs.NameNotFoundException
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{


	// Callers ask by the query name with the _QUERY suffix, not by the class name.
	if( strQueryName.equals("CENMAN_GET_SERVICIOS_NODO_QUERY") )
		return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

	throw new NameNotFoundException(13L, strQueryName);

}


/**
 * Executes the queries with forward-only and update-no mode (SELECT only).
 * @return boolean
 * @exception isf.util.GcqsQuerySystemException
 */
public boolean execute() throws GcqsQuerySystemException
{

	return execute(ResultSet.TYPE_FORWARD_ONLY);

}


/**
 * Executes the queries with the given browse mode.
 * @param nBrowseMode int
 * @return boolean
 * @exception isf.util.GcqsQuerySystemException
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
{

	try
	{
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch (GcqsQuerySystemException qsex)
	{
		throw qsex;
	}
	catch (SQLException sqlex)
	{
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}

}


/**
 * Executes the queries with forward-only and update-no mode (SELECT only).
 * @param strMethod java.lang.String
 * @param vArgumentsParam java.util.Vector
 * @return boolean
 * @exception isf.util.GcqsQuerySystemException
 */
public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
{

	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);                 
       
}


/**
 * Executes the queries with the given browse mode.
 * @param strMethod java.lang.String
 * @param vArgumentsParam java.util.Vector
 * @param nBrowseMode int
 * @return boolean
 * @exception isf.util.GcqsQuerySystemException
 */
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
{

	try
	{
		// Releases the previous statement and connection before a new statement is prepared.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;

		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch (GcqsQuerySystemException qsex)
	{
		throw qsex;
	}
	catch (SQLException sqlex)
	{
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}

}


/**
 * Returns the result set with update-no mode (SELECT only).
 * @return java.util.Vector
 */
public Vector getResults()
{
	return vResultSet; 
}


/**
 * Frees the resources.
 * @exception java.sql.SQLException
 */
public void closeStatements() throws SQLException
{

	strError = new String();
	boolean bError = false;


	try
	{
		if( ps0 != null )
			ps0.close();
	}
	catch (SQLException sqlex)
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}

	ps0 = null;




	if( bError || !this.closeConnections() )
		throw new SQLException(strError);
}


/**
 * Creates the statements to execute the queries and opens the connections to the database.
 * @param nBrowseMode int
 * @exception java.sql.SQLException
 * @exception isf.util.GcqsQuerySystemException
 */
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{

	// Exactly one argument block is expected, one per query.
	if( vArguments.size() != 1 )
		throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match");

	if( !openConnections() )
		throw new SQLException(strError);



	// The hierarchy starts at the element bound to the parameter and walks upward. Each next row
	// has the COD_FUNCIONAL that the previous row names as its parent, so the node and all its
	// ancestors are joined. DISTINCT drops services found on more than one of them. LAN_i18N is a
	// placeholder, not a column.
	String sQueryToken0 = "SELECT DISTINCT "  
		+ "  CODIGO, "  
		+ "  CENBDT_ADMINIS.CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION "
		+ "  FROM CENBDT_V_EM_SERVICIOS, "  
		+ "  (SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL "  
		+ "  FROM CENBDE_ELEMENTOS "  
		+ "  START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "  
		+ "  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) ELEMENTOS "  
		+ "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDT_V_EM_SERVICIOS.NODO";



	// The language is spliced into the SQL text rather than bound, so this must run before
	// prepareStatement. Every occurrence of the placeholder is replaced.
	sQueryToken0 = CENMAN_GET_SERVICIOS_NODO_METHOD.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);




	ps0 = conndbcenman.prepareStatement(
			 sQueryToken0, 
			nBrowseMode, 
			ResultSet.CONCUR_READ_ONLY);
	// Zero means no row limit, matching getMaxNumberOfRecords.
	ps0.setMaxRows(0);	
}


/**
 * Substitute String and its value.
 * @return java.lang.String
 * @param aInput java.lang.String
 * @param aOldPattern java.lang.String
 * @param aNewPattern java.lang.String
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
{
	// Without this check an empty pattern would match at the same index on every pass and the loop
	// would never end.
	if (aOldPattern.equals(""))
	{
		return aInput;
	}
	
	//boucle qui remplace toute les occurences de oldPattern par newPattern
	StringBuffer result = new StringBuffer();
	int startIdx = 0;
	int idxOld = 0;
	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
	{
		result.append(aInput.substring(startIdx, idxOld));
		result.append(aNewPattern);
		
		// The search resumes after the replaced occurrence, so text brought in by aNewPattern is
		// never scanned again. Example: "X='LAN_i18N'" with "ES" gives "X='ES'".
		startIdx = idxOld + aOldPattern.length();
   }
	
	// fin de la boucle de remplacement
	result.append(aInput.substring(startIdx));
	return result.toString();
}	


/**
 * Opens the connections to the databases if the connections have not set throuht the method setConnection.
 * @return boolean
 */
private boolean openConnections()
{

	boolean bOk = true;
	strError = new String();

	if( !bSetConnection )
	{
		try	{
			if( conndbcenman == null )
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_SERVICIOS_NODO_METHOD");
		} catch ( Exception excp ) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	}


	return bOk;

}


/**
 * Closes the connections to the databases.
 * @return boolean
 */
private boolean closeConnections()
{

	boolean bOk = true;
	strError = new String();


	if( !bSetConnection )
	{
		try	{
			if( conndbcenman != null )
				refPool.freeConnection("dbcenman", "CENMAN_GET_SERVICIOS_NODO_METHOD", conndbcenman);
		} catch ( Exception excp ) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		// Cleared even when freeing failed, so the next open asks the pool for a new connection.
		conndbcenman = null;
	}


	return bOk;

}

private boolean executeQuerys() throws GcqsQuerySystemException {


	try {
	

		Vector vResultSetAux = new Vector(1);

		Vector vQueryArgument;
		Vector vResultSetQuery;


		vQueryArgument = (Vector) vArguments.get(0);
		// Exactly one value is expected: the element id for the single placeholder.
		if( vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The value must be a String. It is parsed as a Double and truncated, so "42.9" binds
			// 42 and "1e3" binds 1000. A null or non-numeric value ends as code -2.
			ps0.setLong(1, new Double( (String) vQueryArgument.get(0) ).longValue());

		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_GET_SERVICIOS_NODO_QUERY");
		vResultSetQuery.add(1, ps0.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

		// Results are replaced only after the query has run; on failure the previous ones stay.
		this.vResultSet = vResultSetAux;


		return true;
	}
	catch (SQLException sqlex) {
		throw new GcqsQuerySystemException( -1L, sqlex.toString() );
	}
	catch (GcqsQuerySystemException qsex) {
		throw qsex;
	}
	catch (Exception ex)
	{
		// Other failures, including a bad argument type or number format, are reported with code
		// -2.
		throw new GcqsQuerySystemException( -2L, ex.toString() ); 
	}


}


}
