package com.cydenex.ocen.bdi.comun.qs;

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
* This class implements "CENBDI_MET_GET_WF_ACT_PROCESS_NAME" method, which is used
* to execute the queries or subprocedures which are necessary to process the
* request.
*/
public class CENBDI_MET_GET_WF_ACT_PROCESS_NAME implements IExecutorMethod {

	/**
	 * Shared message buffer. openConnections and closeConnections each reset it, so it holds only
	 * the text of the latest open or close step.
	 */
	private String strError = null;


// Necessary global parameters
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true it is never reset. The connection then belongs to the caller, and open and close
	 * leave it alone, never returning it to the pool.
	 */
	private boolean bSetConnection = false;

// Query parameters

	private String strLanguageUser = null; 

// Statements to execute the queries

	private PreparedStatement ps0 = null;


// Instance of Pool class
	private Pool refPool = Pool.getInstance();


// The connections to be used
	private Connection 
		conndbcenbdi = null;


/**
* Constructor.
*/
	public CENBDI_MET_GET_WF_ACT_PROCESS_NAME() {
	}

////////////////////////////////////////////////////////////////////////
//                    INTERFACE METHODS                               //
////////////////////////////////////////////////////////////////////////

/**
* Initialization of the variable and parameters which will be used to get
* the executing.
* @param strMethod method name.
* @param vArgumentValues arguments.
* @param lUserId id user.
* @param strUserName user name.
* @param lProfileId id profile of the user.
* @param strLanguage country language.
* @param strCountry country.
*/
	public void init ( String strMethod, 
                     Vector vArgumentValues, 
                     long lUserId, 
                     String strUserName, 
                     long lProfileId,
                     String strLanguage, 
                     String strCountry ) {
		strMethodName = strMethod;
		// strLanguage must not be null. The uppercased value is used only as the replacement text
		// in replaceLanguage.
		strLanguageUser = (strLanguage.toUpperCase());
		vArguments = vArgumentValues;
	}

	
//-----------------------------------------------------------------------


/**
* Connection set by user. Releases the previous pool connection first.
* @param conn the connection
*/
	public void setConnection (Connection conn){
		if (conn != null) {
			// This runs while bSetConnection is still false, so a pool connection held earlier is
			// freed before the caller's one replaces it. A null argument is ignored and changes
			// nothing.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;			
		}
	}

//-----------------------------------------------------------------------

/**
* Gets the maximum number of rows to be returned
* @return the maximum number of records to be returned in the
* Vector.
*/
	public Vector getMaxNumberOfRecords(){
		// There is one entry per query, and this method runs a single statement, so the vector
		// holds one value.
		Vector vMaxNumberOfRecords = new Vector (1); 
										// number of queries
		vMaxNumberOfRecords.add (0, new Integer(0));
		return vMaxNumberOfRecords;
	}


//-----------------------------------------------------------------------


/**
* Gets a ResultSet by query name.
* @param strQueryName name of the query whose ResultSet is to be retrieved.
* @return ResultSet if found request.
* @exception NameNotFoundException exception if query name is unknown.
*/
	public ResultSet getResultSet(String strQueryName) 
												throws NameNotFoundException {

		if (strQueryName.equals("CENBDI_QRY_GET_WF_ACT_PROCESS_NAME")) {
			// vResultSet is set only by a successful execute, so calling this earlier throws
			// NullPointerException. Element 0 is the pair [query name, ResultSet], so index 1 is
			// the ResultSet.
			return (ResultSet) (((Vector)vResultSet.get(0)).get(1));
		}
		else
			throw new NameNotFoundException (13L, strQueryName);
	}	


//-----------------------------------------------------------------------

/**
* Executes the default mode.
* @return boolean value: true if execution is OK else false.  
*/
	public boolean execute()  
					throws GcqsQuerySystemException{

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


//-----------------------------------------------------------------------

/**
* Executes the query.
* @param nBrowseMode way to executing.
* @return boolean value: true if execution is OK else false.  
*/
	public boolean execute(int nBrowseMode)  
					throws GcqsQuerySystemException{
		try {
			// Unlike the three-argument form, this does not close the previous statement first.
			// prepare overwrites ps0 and keeps the connection already held.
			prepare (nBrowseMode);
			// executeQuerys never returns false, since every failure is thrown, so a normal return
			// is always true.
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			// Rethrown unchanged so its own code survives. Only SQLException is wrapped, with code
			// -1.
			throw ex;
		}
		catch (SQLException ex) {
				throw new GcqsQuerySystemException (-1,ex.toString());
		}
	}


//-----------------------------------------------------------------------

/**
* Executes the query in the default mode.
* @param strMethod method name.
* @param vArgumentsParam request arguments vector.
* @return boolean value: true if execution is OK else false.  
*/
	public boolean execute(  String strMethod, 
							 Vector vArgumentsParam )
					throws GcqsQuerySystemException{

		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

//-----------------------------------------------------------------------

/**
* Executes the query.
* @param strMethod method name.
* @param vArgumentsParam request arguments vector.
* @param nBrowseMode way to executing.
* @return boolean value: true if execution is OK else false.  
*/
	public boolean execute(  String strMethod, 
							 Vector vArgumentsParam,
							 int nBrowseMode )
					throws GcqsQuerySystemException{
		try {
			// Closing first drops ps0 and, for a pool connection, hands it back, so prepare
			// fetches a new one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// The new arguments are stored first, so prepare checks their block count; the
			// block itself is checked in executeQuerys.
			prepare (nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
				throw new GcqsQuerySystemException (-1,ex.toString());
		}
	}




//-----------------------------------------------------------------------

/**
* Vector with the result(s) set(s) from the query.
* @return Vector vResultSet
*/
	public Vector getResults () {
		return vResultSet;
	}

//-----------------------------------------------------------------------
//-----------------------------------------------------------------------
//-----------------------------------------------------------------------



////////////////////////////////////////////////////////////////////////
//                    AUXILIARY METHODS                               //
////////////////////////////////////////////////////////////////////////



/*
* Closes the statements opened by this object.
* @exception SQLException
*/
	public void closeStatements() 
							throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex) {
			strError = strError +
					   "Msg=" + sqlex.getMessage() + ", " +
					   "Error code=" + sqlex.getErrorCode() + ", " + 
					   "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so the statement is not closed a second time.
		ps0 = null;

		// Because of short-circuiting, when closing ps0 failed, closeConnections is skipped, the
		// connection stays held, and the exception carries the statement message. Otherwise the
		// message comes from closeConnections.
		if (bError || !closeConnections()) {
			throw new SQLException (strError);
		}
	}


//-----------------------------------------------------------------------

/*
* Prepares the statements to carry out the query.
* @param nBrowseMode option to browse the results.
* @exception SQLException
*/
	private void prepare (int nBrowseMode) 
							throws SQLException,
									GcqsQuerySystemException {
		// Exactly one argument block is required, one per query. executeQuerys then requires that
		// block to be empty.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException (6L , "Arguments blocks and number queries do not match");
		}

/*
*******************************
* Open connections
*******************************
*/

		if (!openConnections()) {
			// strError holds the pool message written by openConnections.
			throw new SQLException (strError);
		}

/*
********************************
* Creating query
********************************
*/

		String sQueryToken0 =
					"SELECT create_date, " +
				"update_date, " +
				"update_user, " +
				"update_program, " +
				"optimist_lock, " +
				"cod_develop, " +
				"user_id, " +
				"name_type, " +
				"process_name, " +
				"cod_module, " +
				"process_type, " +
				"cod_panel " +
			"FROM cenbdt_wf_act_process_name";

	// treatment of language
		sQueryToken0 = replaceLanguage (sQueryToken0, "LAN_i18N", strLanguageUser);

	// (0). Preparing statement
		ps0 = conndbcenbdi.prepareStatement(
								sQueryToken0, 
								nBrowseMode, 
								ResultSet.CONCUR_READ_ONLY);

	// No limitations for the number of rows for executeQuery operations
		ps0.setMaxRows(0);

	}


// -----------------------------------------------------------------------

// Replaces every occurrence of aOldPattern in aInput with aNewPattern.

	public static String replaceLanguage (String aInput, 
										  String aOldPattern, 
										  String aNewPattern){
		// Without this guard an empty pattern would match at every index without moving startIdx,
		// and the loop would never end.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
	 
		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;

		// Matches are replaced left to right without overlap. For example, "x LAN_i18N y" with
		// "ES" gives "x ES y". A null aInput throws NullPointerException.
		while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0) {
			result.append (aInput.substring (startIdx, idxOld));
			result.append (aNewPattern);
			// Scanning resumes after the matched text, so a replacement that contains the pattern
			// is not scanned again.
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append (aInput.substring (startIdx));
 
		return result.toString();
	}

//-----------------------------------------------------------------------

/*
* Opens connections of the database.
* @return boolean false if the connection could not be obtained.
*/
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String ();
		if (!bSetConnection) {
			try {

				// A held connection is reused. execute(int) relies on this to run again without a
				// new pool request.
				if (conndbcenbdi == null){
					// The first argument selects the pool. The second passes this method's name as
					// the requester.
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_GET_WF_ACT_PROCESS_NAME");
				}

			}
			catch (Exception excp) {
				// Any exception, not only SQLException, becomes false plus its message. prepare
				// then raises that message as SQLException.
				strError = strError + 
							"Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

//-----------------------------------------------------------------------

/**
* Closes connections of the database.
* @return boolean false if the connection could not be released.
*/
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String ();
		if (!bSetConnection) {
			try {

				if (conndbcenbdi !=null){
					refPool.freeConnection("dbcenbdi", "CENBDI_MET_GET_WF_ACT_PROCESS_NAME", conndbcenbdi);
				}

			}
			catch (Exception excp) {
				strError = strError + 
							"Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so a failed release is not retried and the next
			// open asks the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}
//-----------------------------------------------------------------------

/**
* Executes the query.
* @return boolean value: true if execution is OK else false.  
*/
	private boolean executeQuerys()
					throws GcqsQuerySystemException{

		try {
			Vector vResultSetAux = new Vector(1); // (1) total amount of querys

			Vector vQueryArgument = null;

			// Block 0 must be a Vector. Any other type causes ClassCastException, reported as code
			// -2.
			vQueryArgument = (Vector) vArguments.get(0);
			// No arguments needed
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException (1,"Invalid number of arguments");

			Vector vResultSetQuery = new Vector(2); // query name and ResultSet
			vResultSetQuery.add (0, "CENBDI_QRY_GET_WF_ACT_PROCESS_NAME");
			// The ResultSet stays open and belongs to ps0. closeStatements closes ps0 and this
			// ResultSet with it, so callers must read it before then.
			vResultSetQuery.add (1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query succeeded, so a failed run leaves the previous results
			// in place.
			vResultSet = vResultSetAux;
			// return true
			return true;
		}
		catch ( SQLException sqlex ) {
			// SQLException gets code -1, as in the public execute methods. The generic catch below
			// reports anything else with code -2.
			throw new GcqsQuerySystemException (- 1,sqlex.toString());
		}
		catch ( GcqsQuerySystemException ex ) { // Throw the GcqsQuerySystemException
			// if there were any problem with non correct number of arguments
			throw ex;
		}
		catch ( Exception ex ) { // Any other type of exception
			throw new GcqsQuerySystemException (-2,ex.toString());
		}
	}

}
