package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed query over hourly consumptions and exposes its open ResultSet under the name
 * CENCMB_GET_CONSUMES_SCHEDULES_BY_GROUP_QUERY.
 */
public class CENCMB_GET_CONSUMES_SCHEDULES_BY_GROUP implements IExecutorMethod {

// <FAT>
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement preparedStatement =  null;
	private Pool refPool = Pool.getInstance ();
	private Connection conndbcencom = null;
// </FAT>

// <CUSTOM>

/*
* Consulta los consumos de la tabla de consumos horarios
* IN 1: código de empresa
* IN 2: lista con los códigos de grupo del que se quieren obtener los consumos
* IN 3: fecha inicio en formato "yyyy-MM-dd"
* IN 4: fecha fin en formato "yyyy-MM-dd"
*/

// </CUSTOM>


/**
* Initializes object on the GetMethodNameToExecute method
* @param strMethod Method name
* @param vArgumentValues Arguments Vector
* @param lUserId User identifier
* @param strUserName User name
* @param lProfileId Profile identifier
* @param strLanguage Language encoding
* @param strCountry Country encoding
*/
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
	strMethodName = strMethod;
	// strLanguage must not be null; its upper-case form replaces every LAN_i18N placeholder in the
	// query text.
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
}

/**
* Set an external connection
* @param conn Connection object
*/
public void setConnection(Connection conn) {
	// A null connection is ignored. Otherwise any pooled connection is returned first, and from
	// then on open and close leave the external connection to the caller.
	if (conn!=null) {
		closeConnections();
		conndbcencom = conn;
		bSetConnection = true;
	}
}

/**
* Get max number of records from all queries that compose the executor method
*/
public Vector getMaxNumberOfRecords() {
	// Always a single 0 entry; the statement is likewise prepared with setMaxRows(0), which JDBC
	// treats as no row limit.
	Vector vMaxNumberOfRecords = new Vector (1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}

/** 
* Get a query result
* @param strQueryName Query name to search
* @return Query resultset
* @throws NameNotFoundException The query does not exist
*/
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	// Valid only after a successful execute, since vResultSet is null until then.
	if (strQueryName.equals("CENCMB_GET_CONSUMES_SCHEDULES_BY_GROUP_QUERY")) {
		// vResultSet holds one entry, a pair with the query name at 0 and the ResultSet at 1.
		return (ResultSet)((Vector) vResultSet.get(0)).get(1);
	}
	throw new NameNotFoundException(13, strQueryName);
}

/**
* Execute querys with forward-only mode
* @return True or false in case of success or failure
* @throws GcqsQuerySystemException An error has occurred in the qs
*/
public boolean execute() throws GcqsQuerySystemException {
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

/**
* Execute querys using the browse mode
* @param nBrowseMode Execution mode
* @return True or false in case of success or failure
* @throws GcqsQuerySystemException An error has occurred in the qs
*/
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	try {
		prepare(nBrowseMode);
		return executeQuerys();
	} catch (GcqsQuerySystemException ex) {
		throw ex;		
	} catch (SQLException ex) {
		throw new GcqsQuerySystemException(-1,ex.toString());
	}
}

/** 
* Execute querys with forward-only mode using a new method-name and query arguments
* @param strMethod New method-name
* @param vArgumentsParam Query arguments
* @return True or false in case of success or failure
* @throws GcqsQuerySystemException An error has occurred in the qs
*/
public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

/** 
* Execute querys using the browse mode, a new method-name and query arguments
* @param strMethod New method-name
* @param vArgumentsParam Query arguments
* @param nBrowseMode Execution mode
* @return True or false in case of success or failure
* @throws GcqsQuerySystemException An error has occurred in the qs
*/
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
	try {
		// Closing the previous statement also closes its ResultSet and returns a pooled
		// connection; prepare then fetches one again.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return executeQuerys();
	} catch (GcqsQuerySystemException ex) {
		throw ex;		
	} catch (SQLException ex) {
		throw new GcqsQuerySystemException(-1,ex.toString());
	}
}	

/**
* Return method query result
* @return Result vector
*/
public Vector getResults() {
	return vResultSet;
}

/** 
* Close open JDBC statements
* @throws SQLException An error has occurred
*/
public void closeStatements() throws SQLException {
	strError = new String();
	boolean bError = false;
	try
	{
		if (preparedStatement != null) {
			preparedStatement.close();
		}
	}
	catch (SQLException sqlex)
	{
		strError += "Msg=" + sqlex.getMessage() +  ", Error code="+sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
		bError = true;
	}
	// Cleared even when close fails, so a later call does not close the same statement again.
	preparedStatement = null;
	// The connection is released even when the statement close failed.
	if (bError || !closeConnections())
		throw new SQLException(strError);
}
	
/**
* Prepare the method querys to run
* @param nBrowseMode Execution mode
* @throws SQLException An error has occurred creating the statement
*/
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	// Initialization
	if (vArguments.size()!=1) {
		// One argument block per query, and this method has exactly one query.
		throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
	}
	if (!openConnections()) {
		throw new SQLException(strError);
	}
	// Query definition
	String queryText = 	"SELECT " + 
	"  \tCENCMB_CONSUMOS_HORARIOS.*, " +  
	"  \t(SELECT ARV_UNIDAD FROM CENBDT_UNIDAD WHERE " +  
	"  \tCENBDT_UNIDAD.COD_UNIDAD = CENCMB_CONSUMOS_HORARIOS.COD_UNIDAD) AS DES_UNIDAD " +  
	"  FROM " +  
	"  \tCENCMB_CONSUMOS_HORARIOS " +  
	"  WHERE " +  
	"  \tCOD_EMPRESA = ? AND " +  
	"  \tCOD_GRUPO IN (? ) AND " +  
	"  \tFEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD') " +  
	"  ORDER BY  " +  
	"  COD_GRUPO, FEC_HOR_CONSUMO ASC";
	queryText = replaceLanguage(queryText, "LAN_i18N", strLanguageUser);
	// Argument 0
	Vector vQueryArgument = (Vector) vArguments.get(0);
	// The block must hold four values in this order: company code as String, group codes as
	// String[], start date and end date as "yyyy-MM-dd" Strings.
	if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
	// Records whether the value being cast is the array, so a ClassCastException reports code 11
	// for the array and 12 for the other values.
	boolean bArrayExpected = false;
	try {
		PatternTemplateSQL patternTemplate = new PatternTemplateSQL(queryText);
		bArrayExpected=false;
		patternTemplate.setArgument(0,(String)vQueryArgument.get(0),1);
		bArrayExpected=true;
		// An empty group list is rejected with code 19, because it would leave the IN list empty.
		if (((String[])vQueryArgument.get(1)).length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		patternTemplate.setArgumentArray(1,(String[])vQueryArgument.get(1),1);
		bArrayExpected=false;
		patternTemplate.setArgument(2,(String)vQueryArgument.get(2),0);
		bArrayExpected=false;
		patternTemplate.setArgument(3,(String)vQueryArgument.get(3),0);
		try {
			preparedStatement = conndbcencom.prepareStatement(patternTemplate.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			preparedStatement.setMaxRows(0);
		} catch (NotEnoughArgumentsException neaex) {
			// Template errors are rethrown as SQLException so execute reports them with code -1.
			throw new SQLException(neaex.toString());
		}
	} catch (ClassCastException ex) {
		throw new GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value")+" was expected");
	}
}


	

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
     // An empty pattern returns the input unchanged; indexOf would otherwise match at every
     // position and the loop would never advance.
     if ( aOldPattern.equals("") ) return aInput;
     StringBuffer result = new StringBuffer();
     int startIdx = 0;
     int idxOld = 0;
     // Replaces every non-overlapping occurrence from left to right, e.g. ("A LAN_i18N B",
     // "LAN_i18N", "ES") gives "A ES B".
     while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ){
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
        // Scanning resumes after the match, so replacement text that contains the pattern is not
        // replaced again.
        startIdx = idxOld + aOldPattern.length();
        }
     result.append( aInput.substring(startIdx) );
     return result.toString();
	}
	

	


	/** 
	* Open connections 
	* @return True or false in case of success or failure
	*/
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// An external connection is used as set; a pooled one is fetched only when none is held
		// yet.
		if (!bSetConnection) {
			try
			{
				// The pool name and requester passed here must match those passed to
				// freeConnection.
				if (conndbcencom==null) {conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_CONSUMES_SCHEDULES_BY_GROUP");}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/** 
	* Close connections 
	* @return True or false in case of success or failure
	*/
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// External connections are never released here; their caller closes them.
		if (!bSetConnection) {
			try
			{
				if (conndbcencom!=null) {refPool.freeConnection("dbcencom","CENCMB_GET_CONSUMES_SCHEDULES_BY_GROUP", conndbcencom);}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even when the release fails, so the next open asks the pool for a new one.
			conndbcencom = null;
		}
		return bOk;
	}
	
	/**
	* Execute querys
	* @return True or false in case of success or failure
	* @throws GcqsQuerySystemException An error has occurred
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException {
	
	try {
		Vector vResultSetAux = new Vector (1);
		Vector vResultSetQuery = new Vector (2);
		vResultSetQuery.add(0,"CENCMB_GET_CONSUMES_SCHEDULES_BY_GROUP_QUERY");
		// The ResultSet stays open and bound to preparedStatement until closeStatements runs.
		vResultSetQuery.add(1,preparedStatement.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
		// Assigned only after the query succeeds, so a failure leaves the previous results in
		// place.
		vResultSet =  vResultSetAux;
	} catch (SQLException sqlex){
		// SQL failures map to code -1, any other exception to -2.
		throw new GcqsQuerySystemException(-1,sqlex.toString());
	} catch (Exception ex){
		throw new GcqsQuerySystemException(-2,ex.toString());
	}
	return true;
	
	}
	
}
