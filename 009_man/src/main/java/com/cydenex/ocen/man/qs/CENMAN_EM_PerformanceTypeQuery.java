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
 * Runs one multi-language query of performance types. The user language from init is written into
 * the SQL text, while the three numeric arguments are bound as parameters.
 */
public class CENMAN_EM_PerformanceTypeQuery implements IExecutorMethod
{ // Private data members
	private String strError                = null;
	private String strMethodName           = null;
	private Vector vArguments               = null;
	private Vector vResultSet               = null;
	private boolean bSetConnection            = false;
	private String strLanguageUser			= null;
	private PreparedStatement preparedStatement   = null;
	private Pool refPool                  = null;
	private Connection conndbcenman           = null;
// Constructors

	public CENMAN_EM_PerformanceTypeQuery()
	{
		refPool = Pool.getInstance();
	}

// Public methods

public void init(String strMethod, Vector vArgumentValues,
			long userId, String userName,long profileId,
			String strLanguage, String strCountry)
{
	strMethodName = strMethod;
	// strLanguage must not be null here. It is upper-cased, so "es" becomes "ES" inside the SQL
	// literal.
	strLanguageUser = strLanguage.toUpperCase();
	vArguments    = vArgumentValues;
}

/**
 * Null is ignored. The pooled connection is released before the flag is set, since
 * closeConnections only frees it while bSetConnection is false.
 */
public void setConnection(java.sql.Connection conn){
	if (conn!= null){
		closeConnections();
		conndbcenman  = conn;
		bSetConnection= true;
	}
}

public Vector getMaxNumberOfRecords(){
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	if (strQueryName.equals("CENMAN_EM_PERFORMANCE_TYPE_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	else
		throw new NameNotFoundException(13,strQueryName);
}

public  boolean execute() throws isf.util.GcqsQuerySystemException
{
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

public  boolean execute(int transactions) throws isf.util.GcqsQuerySystemException
{
	try{
		prepare(transactions);
		return executeQuerys();
	}catch (GcqsQuerySystemException ex){
		throw ex;
	}catch (SQLException ex){
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}

public  boolean execute(String strMethod, Vector vArgumentsParam)throws isf.util.GcqsQuerySystemException
{
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

public  boolean execute(String strMethod, Vector vArgumentsParam, int transactions)throws isf.util.GcqsQuerySystemException
{
	try{
		// First of all, tries to close all statements
			closeStatements();
		// Sets values to this object
			strMethodName 	= strMethod;
			vArguments		= vArgumentsParam;
		// Now executes queries
			prepare(transactions);
		return executeQuerys();
	}catch (GcqsQuerySystemException ex){
		throw ex;
	}catch (SQLException ex){
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}

public Vector getResults()
{
	return vResultSet;
}

public  void closeStatements() throws java.sql.SQLException
{
	strError           = new String();
	boolean bError         = false;
	try{
		if(preparedStatement != null){
			preparedStatement.close();
		}
	}
	catch(SQLException sqlex){
		strError += "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError=true;
	}
	preparedStatement = null;
	if (bError || !closeConnections())
		throw new java.sql.SQLException(strError);
}

private void prepare(int transactions)throws SQLException, GcqsQuerySystemException
{
	// Exactly one argument block is accepted. The language tag sits inside a quoted SQL literal,
	// so it is substituted as text rather than bound.
	if (vArguments.size()!=1)
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
// Opens connections
	if (!openConnections())
		throw new SQLException(strError);
//------------------------
// query No: 0
//------------------------
// Create the sql statement for this query
// Since queries are MULTI-LANGUAGE, we must look for the language tag and replace it with the user language
String querySql = "SELECT DISTINCT   " +
				  "CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION AS CODIGO,   " +
				  "CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION , 'LAN_i18N') as DESCRIPCION   " +
				  "FROM CENMAN_ML_REGLAMENTO_EQUIPOS , CENMAN_ML_VAL_EQUIP_ACT ,   " +
				  "CENMAN_ML_FICHA_ACTUACIONES , CENMAN_ML_REGL_TIPO_EQUIPO   " +
				  "WHERE    " +
				  "( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = ? OR 0 = ? ) AND    " +
				  "( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ? ) AND    " +
				  "( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO =CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND   " +
				  "CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS AND   " +
				  "CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION";
// Now the I18N tags are replaced by the selected user language (quotes escaped, it goes inside a SQL literal)
querySql = replaceLanguage( querySql, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace( "'", "''" ) );
// Prepares the sql statement and set the query configuration
	preparedStatement = conndbcenman.prepareStatement( querySql, transactions, ResultSet.CONCUR_READ_ONLY );
	// Zero means no row limit in JDBC.
	preparedStatement.setMaxRows(0);
}
// Replace one by one all the occurences of a pattern on a given string
public static String replaceLanguage(String aInput,	String aOldPattern,	String aNewPattern){
	// An empty pattern must return early. Otherwise indexOf("") would match at startIdx every
	// time, startIdx would never advance, and the loop would never end.
	if ( aOldPattern.equals( "" ) ) 
		return aInput;
	StringBuffer result = new StringBuffer();
	int startIdx = 0;
	int idxOld = 0;
	// Occurrences are replaced left to right without overlap, and the search resumes after each
	// match, so inserted text is never rescanned. replaceLanguage("a X b X", "X", "ES") gives "a
	// ES b ES". A null aNewPattern is appended as the text null.
	while ( ( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 ) {
		result.append( aInput.substring( startIdx, idxOld ) );
		result.append( aNewPattern );
		startIdx = idxOld + aOldPattern.length();
	}
	result.append( aInput.substring( startIdx ) );
	return result.toString();
}
private boolean openConnections()
{
	boolean bOk = true;
	strError    = new String();
	// If no connection was set by the caller, one is taken from the pool.
	if (!bSetConnection)
		try{
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_PerformanceTypeQuery");
		}catch(Exception excp){
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	return bOk;
}

private boolean closeConnections()
{
	boolean bOk = true;
	strError    = new String();
	
	// If no connection was set by the caller, the pooled connection is given back.
	if (!bSetConnection){
		try{
			if (conndbcenman != null)
				refPool.freeConnection("dbcenman", "CENMAN_EM_PerformanceTypeQuery", conndbcenman);
		}catch(Exception excp){
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		conndbcenman = null;
	}
	return bOk;
}

private boolean executeQuerys()throws GcqsQuerySystemException
{
	Vector vResultSetAux   = null;
	Vector vQueryArgument  = null;
	Vector vResultSetQuery = null;

	try{
		vResultSetAux   = new Vector(1);
//------------------------
// query No: 0
//------------------------
// Retrieves arguments from the query
		vQueryArgument = (Vector) vArguments.get(0);
		// Each of the three values must be a String holding a number. It is parsed as a Double and
		// truncated, so "7.8" binds 7.
		if (vQueryArgument.size()!=3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

// Set the values of the query parameters
		preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
		// The second value feeds "OR 0 = ?", and passing "0" there drops the inventory filter. So
		// ["0","0","7"] lists every inventory under ID_REGLAMENTO 7, while ["15","15","7"] keeps
		// only inventory 15.
		preparedStatement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
		preparedStatement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
// Set up values on this each query object
		vResultSetQuery = new Vector(2);
		// Must match the name accepted by getResultSet.
		vResultSetQuery.add(0, "CENMAN_EM_PERFORMANCE_TYPE_QUERY");
		vResultSetQuery.add(1, preparedStatement.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
// ResultSet object
		vResultSet      = vResultSetAux;
	}catch (SQLException sqlex){
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}catch (GcqsQuerySystemException ex){
		throw ex;
	}catch (Exception ex){
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}
	return true;
}

}
