package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Runs one query that lists the inspections of a single ID_OT, with each result code translated
 * into the user's language, and publishes it under the name
 * CENMAN_ML_REGULATION_INSPECTIONS_QUERY.
 */
public class CENMAN_ML_regulation_inspections_query implements IExecutorMethod 
{

	/** method to execute 
	* */
	private String strMethodName = null;
	/** arguments for method to execute 
	* */
	private Vector vArguments = null;
	/** result of the query or queries 
	* */
	private Vector vResultSet = null;
	/** flag to indicate if the connection without pool manager were given or not
	* */
	private boolean bSetConnection = false;
	/** error to return with the connection 
	* */
	private String strError = null;
	/** language field for requests i18N 
	* */
	private String strLanguageUser = null;
	/**  sql statement 
	* */
	private PreparedStatement ps0 = null;

	/** Connection Pool
	* */
	private Pool refPool = Pool.getInstance();
	/**  connection taken from the pool
	* */
	private Connection conndbcenman = null;

	/** initialize the method with its arguments and the user language
	* */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		// strLanguage must not be null. The upper-cased value is later bound as the first
		// parameter of the translation function.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/** set connection to a specific data source available for the method. By default the connection is set automatically and not by this method 
	*/
	public void setConnection(Connection conn){
		// A null connection is ignored, so the pool keeps supplying one. The pooled connection is
		// handed back while bSetConnection is still false. Once a connection is set, the flag is
		// never cleared, and this instance never uses the pool again.
		if(conn!=null){
			// close the old connections
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	/** Get maximum number of records for each query into the method */
	public java.util.Vector getMaxNumberOfRecords(){
		java.util.Vector vMaxNumberOfRecords;
		vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
		return vMaxNumberOfRecords;
	}

	/** Get a specific result from queries 
	* */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// The name must match exactly, including case. Call this only after a successful execute,
		// since vResultSet holds one [name, ResultSet] pair at index 0.
		if(strQueryName.equals("CENMAN_ML_REGULATION_INSPECTIONS_QUERY")){
			Vector vQueryResult = ((Vector)vResultSet.get(0));
			return (ResultSet) vQueryResult.get(1);
		}
		else
			throw new NameNotFoundException(13L,strQueryName);
	}
	
	/** GCQS executes the method with forward-only mode by default 
	* */
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/** Execute the set of statements of this method 
	* */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try{
			// prepare statements
			this.prepare(nBrowseMode);
			// execute statements and return the result of query
			return executeQuerys();
		}catch(GcqsQuerySystemException gcqsqsex){
			throw gcqsqsex;
		}catch(java.sql.SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}

	/** GCQS executes the method with forward-only mode by default 
	* */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/** Execute the set of statements of this method 
	* */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try{
			// close the old statements of a precedent execution
			this.closeStatements();
			//assign values to strMethodName and vArguments atributtes
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			//prepare statements
			this.prepare(nBrowseMode);
			//execute statements and return the result of query
			return executeQuerys();
		}catch(GcqsQuerySystemException gcqsqsex){
			throw gcqsqsex;
		}catch(java.sql.SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}

	}

	/** get the result set returned by queries executed 
	* */
	public Vector getResults(){
		return vResultSet;
	}

	/** close all the statements of the method
	* */
	public void closeStatements() throws java.sql.SQLException{
		strError = new String();
		boolean bError = false;

		try {
			if(ps0 != null) ps0.close();
		}catch(java.sql.SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close fails, so a later call never closes the same statement twice.
		ps0 = null;

		// close connections
		if(bError || !closeConnections())
			throw new java.sql.SQLException(strError);

	}

	/** prepare the statements of the method
	* */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted, one per query this method runs.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// open connections
		if(!openConnections())
			throw new java.sql.SQLException(strError);

		String sQueryToken0 = "SELECT   " +
		"\t CENMAN_ML_INSPECCION.ID_INSPECCION , " +
		"  " +
		"\t CENMAN_ML_INSPECCION.ID_SECUENCIAL_INVENTARIO , " +
		"  " +
		"\t CENMAN_ML_INSPECCION.ID_SECUENCIAL_ELEMENTOS , " +
		"  " +
		"\t CENMAN_ML_INSPECCION.OPTIMIST_LOCK , " +
		"  " +
		"\t CENMAN_ML_INSPECCION.COD_RESULTADO , " +
		"  " +
		"\t (CENBDT_TRASLATE_VIEWID('M24', 'DES', CENMAN_ML_INSPECCION.COD_RESULTADO, ?)) AS DESCRIPCION , " +
		"  " +
		"\t CENMAN_ML_INSPECCION.FLG_PRU_SUST , " +
		"  " +
		"\t CENMAN_ML_INSPECCION.INFORME , " +
		"  " +
		"\t CENMAN_ML_INSPECCION.INSPECTOR , " +
		"  " +
		"\t CENMAN_ML_INSPECCION.FEC_INSPECCION , " +
		"  " +
		"\t CENMAN_ML_INSPECCION.OBSERVACIONES , " +
		"  " +
		"\t CENMAN_ML_INSPECCION.DES_SUBTIPO_EQUIPO " +
		"  " +
		"FROM " +
		"  " +
		"\t CENMAN_ML_INSPECCION " +
		"  " +
		"WHERE " +
		"  " +
		"\t ( CENMAN_ML_INSPECCION.ID_OT = ? )";

		// nBrowseMode becomes the result set type and the result is read-only. setMaxRows(0) means
		// no row limit.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}
	
	/** Replace old pattern where exists the oldpattern for newpattern into the input string 
	* */
	public static String replaceLanguage(String aInput,
			String aOldPattern,
			String aNewPattern)
	{
		// An empty pattern would match at every index and the loop would never advance, so the
		// input is returned unchanged.
		if ( aOldPattern.equals( "" ) )
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			// Scanning resumes after the match, so inserted text is never rescanned. Matches do
			// not overlap: ("aaa", "aa", "b") gives "ba".
			startIdx = idxOld + aOldPattern.length();
		}

		result.append( aInput.substring(startIdx) );
		return result.toString();
	}



	/** init connections to pools 
	* */
	private boolean openConnections(){
		boolean bOk = true;

		strError = new String();

		// Get connection from a pool
		if(!bSetConnection){
			try
			{
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_ML_regulation_inspections_query");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/** close connections opened to pools 
	* */
	private boolean closeConnections(){
		boolean bOk = true;

		strError = new String();

		// Put connection to a pool
		if(!bSetConnection){
			try
			{
				// Only a connection taken from the pool is returned to it. A connection supplied
				// by the caller is left open and kept.
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_ML_regulation_inspections_query",conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}
	
	/** execute the queries
	* */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		Vector vResultSetAux, vResultSetQuery;
		Vector vQueryArgument;
		// Execute query
		try
		{
			vResultSetAux = new Vector(1);
			// Execute query 0
			vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Parameter 1 is the language and parameter 2 is ID_OT. The text is parsed as a double
			// and truncated, so "12.9" binds 12. Non-numeric text or a non-String value ends as
			// error -2.
			ps0.setString(1, strLanguageUser);
			ps0.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_REGULATION_INSPECTIONS_QUERY");
			// The ResultSet stays open until closeStatements closes ps0. Read it before the next
			// execute(String, Vector).
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only on success, so a failed run leaves the previous result in place.
			vResultSet = vResultSetAux;
			return true;
		}catch(java.sql.SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException gcqsqsex){
			throw gcqsqsex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
