/*
 * Runs one parameterised, read-only query that lists active maintenance templates due for
 * generation on or before a given date, and returns the open ResultSet through the IExecutorMethod
 * interface. init stores the method name, the arguments and the uppercased user language.
 * setConnection may then hand in a caller-owned connection before execute is called. Each execute
 * closes the previous statement and any pooled connection, builds the SQL, substitutes the
 * language into it, binds the single date argument and runs the query. vResultSet then holds one
 * [name, ResultSet] pair, which getResultSet returns by name.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_BATCH_PlantListGenCaso implements isf.domain.gcqs.IExecutorMethod {

	private String		strError					=	null;
	private	String		strMethodName				=	null;
	private	Vector		vArguments					=	null;
	private Vector		vResultSet					=	null;
	private	boolean		bSetConnection				=	false;
	/**
	 * Used as the replacement for the LAN_i18N token when the query text is built.
	 */
	private String		strLanguageUser				=	null;
	private PreparedStatement	ps0				=	null;
	private	Pool		refPool						=	Pool.getInstance();
	private	Connection	conndbcenman					=	null;		

// Interface IExecutorMethod operations

	// Init the object.
	public void init(String strMethod, Vector vArgumentValues, 
		long lUserId, String strUserName, long lProfileId,
		String strLanguage, String strCountry) {

		strMethodName = strMethod;
		// strLanguage must not be null, or init throws NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	// Set the connection to database.
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Returns any pool connection before it is replaced, while bSetConnection is still
			// false.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	// Returns the maximum number of records.
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	// Get the Resultset used to get results.
	public ResultSet getResultSet(String strQueryName) 
		throws isf.domain.gcqs.NameNotFoundException {

		if (strQueryName.equals("CENMAN_EM_BATCH_PLAN_LIST_GEN_CASO")){		
			// Reads the ResultSet from the single pair stored by executeQuerys; vResultSet is null
			// before the first successful run.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}else{
			throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
		}
	}

	// Execute the queries sent to database.
	public boolean execute() throws isf.util.GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// Execute the queries sent to database using a new mode.
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		
		try {
			// Closing the old statement also closes its ResultSet, so earlier results must be read
			// before the next run.
			closeStatements();

			prepare(nBrowseMode);

			return executeQuerys();

		}catch (isf.util.GcqsQuerySystemException ex) {

			throw ex;

		}catch (SQLException ex) {

			throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
		}
	}

	// Execute the queries sent to database using a new arguments	
	public boolean execute(String strMethod, Vector vArgumentsParam) 
		throws isf.util.GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	// Execute the queries sent to database using a new arguments and new mode.
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
		throws isf.util.GcqsQuerySystemException {

		try {

			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		}catch (isf.util.GcqsQuerySystemException ex) {

			throw ex;

		}catch (SQLException ex) {

			throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
		}
	}

	// Get the results of query.
	public Vector getResults() {

		return vResultSet;
	}

	// Close the statements.
	public void closeStatements() throws SQLException {
	
		strError = new String();
		boolean bError = false;

		try{
			if(ps0 != null){
				ps0.close();
			}
		}catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode() 
					+ ", State=" + sqlex.getSQLState() 
					+ "\r\n";

			bError = true;
		}		

		// Cleared even if close failed, so prepare always starts from a new statement.
		ps0 = null;

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	// Private functions.

	// Prepare the query.
	private void prepare(int nBrowseMode) throws SQLException, 
		isf.util.GcqsQuerySystemException {

		// Needs exactly one argument block, matching the single query; otherwise the call fails
		// with code 6.
		if (vArguments.size()!=1) {
			throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// Keeps templates with COD_ESTADO 'A' and NUM_TAREA 0, whose next generation date is on or
		// before the bound date and whose VAL_ACTUAL is at least VAL_GEN. The linked condition
		// must also have FLG_GEN_AUTO 1. The Oracle (+) outer join keeps templates that have no
		// CENMAN_EM_PLANT_COMPRENDIDAS row. The bound date must match 'YYYY-MM-DD' for TO_DATE.
		String sQueryToken0 =
			"SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA AS ID_ACCION_MTO , CENMAN_EM_PLANTILLAS.OPTIMIST_LOCK" +
			"   FROM CENMAN_EM_PLANTILLAS , CENMAN_EM_PLANT_GEN_CASO , CENMAN_EM_CONDICION_GEN ," +
			"   CENMAN_EM_PLANT_COMPRENDIDAS" +
			"   WHERE CENMAN_EM_PLANTILLAS.FEC_PROXIMA_GEN <= TO_DATE ( ? , 'YYYY-MM-DD' )" +
			"   AND CENMAN_EM_PLANTILLAS.NUM_TAREA=0" +
			"   AND CENMAN_EM_PLANT_GEN_CASO.VAL_ACTUAL >= CENMAN_EM_PLANT_GEN_CASO.VAL_GEN" +
			"   AND CENMAN_EM_PLANTILLAS.COD_ESTADO='A'" +
			"   AND CENMAN_EM_PLANT_GEN_CASO.ID_PLANTILLA=CENMAN_EM_PLANTILLAS.ID_PLANTILLA" +
			"   AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1" +
			"   AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_PLANTILLAS.ID_CONDIC_GEN" +
			"   AND CENMAN_EM_PLANT_COMPRENDIDAS.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTILLAS.ID_PLANTILLA" +
			"   ORDER BY ID_PLANT_COMP ASC , CENMAN_EM_PLANTILLAS.COD_ACCION_MTO , CENMAN_EM_PLANTILLAS.NUM_TAREA" ;
		// Runs before prepareStatement so the statement is built from the text after substitution.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, 
			nBrowseMode,ResultSet.CONCUR_READ_ONLY );
		ps0.setMaxRows(0);    
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

		// An empty pattern returns the input unchanged; otherwise indexOf would keep matching at
		// startIdx, startIdx would never advance, and the loop would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;

		// For example, with input "NAME_LAN_i18N", pattern "LAN_i18N" and replacement "ES": the
		// match is at 5, "NAME_" and then "ES" are appended, startIdx becomes 13, the next search
		// finds nothing, and the result is "NAME_ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}

		// Appends the text after the last match, or the whole input when there was no match.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	// Method to create a connection.
	private boolean openConnections() {

		boolean bOk = true;
		
		strError = new String();		
		if (!bSetConnection) {

			try {
				if (conndbcenman == null) {
					// Asks the pool only when no connection is held, so an open connection is
					// reused.
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BATCH_PlantListGenCaso");
				}
			}catch (Exception excp)	{

				strError += "Msg="+excp.getMessage()+"\r\n";							
				bOk = false;
			}				
		}
		return bOk;
	}

	// Method used to free the connections to database.
	private boolean closeConnections() {

		boolean bOk = true;

		strError = new String();
		if (!bSetConnection) {
						
			try {
				if(conndbcenman != null){
					refPool.freeConnection("dbcenman", "CENMAN_EM_BATCH_PlantListGenCaso", conndbcenman);
				}
			}catch (Exception excp) {

				strError += "Msg="+excp.getMessage()+"\r\n";							
				bOk = false;
			}

			// Cleared even when the release failed, so the next open asks the pool for a new
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}

	// Method used to execute the queries.
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

		try{

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			
			// The query has one placeholder, so its block must hold exactly one value; otherwise
			// the call fails with code 1.
			if (vQueryArgument.size()!=1) {
				throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
			}	
			// The value must be a String, such as a date in YYYY-MM-DD form; any other type throws
			// ClassCastException, which is reported as code -2.
			ps0.setString(1,(String)vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENMAN_EM_BATCH_PLAN_LIST_GEN_CASO");
			vResultSetQuery.add(1, ps0.executeQuery());			
			vResultSetAux.add(0, vResultSetQuery);			
			// Assigned only after the query succeeds, so a failed run leaves the earlier
			// vResultSet in place.
			vResultSet = vResultSetAux;
			
			return true;

		}catch(SQLException sqlex) {

			throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());

		}catch(isf.util.GcqsQuerySystemException ex) {
			
			throw ex;

		}catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
