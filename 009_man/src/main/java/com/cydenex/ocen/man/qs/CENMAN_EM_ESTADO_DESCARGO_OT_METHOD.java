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
 * Runs one query, CENMAN_EM_ESTADO_DESCARGO_OT_QUERY, which reads CENMAN_EM_OT_DESCARGO_DIS for a
 * single ID_OT and leaves out rows whose COD_ESTADO is EDI, FIN or ANU.
 */
public class CENMAN_EM_ESTADO_DESCARGO_OT_METHOD implements IExecutorMethod {
	//Accumulated error messages
	private String strError 							= null;
	private String strMethodName						= null;
	private Vector vArguments 							= null;										//Query arguments 
	/**
	 * Set only by executeQuerys: element 0 is a two-item Vector holding the query name and its
	 * ResultSet. It stays null until the first execution succeeds.
	 */
	private Vector vResultSet 							= null;	//	(Vector[] (String, ResultSet)

	/**
	 * Once true, the connection belongs to the caller, and openConnections and closeConnections
	 * never take it from or give it back to the pool.
	 */
	private boolean bSetConnection  					= false; 

	private String strLanguageUser						= null;
	//Statements
	private PreparedStatement ps0						= null;
	private Pool refPool                        		= Pool.getInstance( );
	//Connections
	private Connection conndbcenman     				= null;

	public CENMAN_EM_ESTADO_DESCARGO_OT_METHOD() {
		super();
	}
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName		= strMethod;
		// strLanguage must not be null. The upper-cased value later replaces LAN_i18N in the SQL.
		strLanguageUser		= strLanguage.toUpperCase();
		vArguments 			= vArgumentValues;
	}
    
    public void setConnection(java.sql.Connection conn) {
		// A null connection is ignored, so the current connection and pool mode stay as they are.
		if (conn != null) {
			// Gives back any pooled connection before adopting the caller's. This has to run
			// before bSetConnection is set, because closeConnections skips the pool once the flag
			// is true.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
    }

	/**
 	* Returns the maximum number of records per query (0 = no limit)
 	*/
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 *	Returns a Query Result Set according to the Query Name
	 *	@param strQueryName java.lang.String
	 *	@return a <code>ResultSet</code> object containing the Query Result
	 *	@exception isf.domain.gcqs.NameNotFoundException
	 *	<ul>
	 *	<li> QueryName does not exists in the Executor
	 *	</ul>
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_ESTADO_DESCARGO_OT_QUERY")) {
			// Before a successful execute, vResultSet is null, so this line throws
			// NullPointerException rather than NameNotFoundException.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}    

	/**
	 *	Executes the Queries with a forward-only result set.
	 *	@exception isf.util.GcqsQuerySystemException
	 *	<ul>
	 *	<li> Arguments are not the same as Queries
	 *	<li> Invalid Argument
	 *	</ul>
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 *	Executes the Queries.
	 * 	@param nBrowseMode result set type
	 *	@exception isf.util.GcqsQuerySystemException
	 *	<ul>
	 *	<li> Arguments are not the same as Queries
	 *	<li> Invalid Argument
	 *	</ul>
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		boolean success = false;
		
		try {
			//execute the Queries
			prepare(nBrowseMode);
			success = executeQuerys();
		} 
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return success;
	}

	/**
	 *	Executes the Queries with a forward-only result set.
	 *	@param strMethod java.lang.String
	 *	@param vArgumentsParam java.util.Vector[]
	 *	@exception isf.util.GcqsQuerySystemException
	 *	<ul>
	 *	<li> Arguments are not the same as Queries
	 *	<li> Invalid Argument
	 *	</ul>
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 *	Executes the Queries.
	 *	@param strMethod java.lang.String
	 *	@param vArgumentsParam java.util.Vector[]
	 * 	@param nBrowseMode result set type
	 *	@exception isf.util.GcqsQuerySystemException
	 *	<ul>
	 *	<li> Arguments are not the same as Queries
	 *	<li> Invalid Argument
	 *	</ul>
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		boolean success = false;
		
		try {
			//reset Statements
			this.closeStatements();
			this.strMethodName	= strMethod;
			this.vArguments		= vArgumentsParam;
			this.prepare(nBrowseMode);
			//execute the Queries
			success = executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return success;

	}

    //	--------------------------------------------------------------------------
    public Vector getResults(){
    	return vResultSet;
   	}

	public void closeStatements() throws SQLException {
		strError	= new String();
		boolean bError 		= false;
		
		// The close error is appended to strError, and ps0 is cleared even when close fails.
		try { if (ps0 != null) ps0.close(); } 		catch (SQLException sqlex) {strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;} ps0 = null;
		
		// Because || short-circuits, a failed statement close skips closeConnections, and a pooled
		// connection stays held.
		if (bError == true || this.closeConnections() == false) throw new SQLException(strError);
	}

	//  --------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		String sQueryToken0		= null;
		
		// Exactly one argument block is expected, one per query.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// openConnections leaves its pool error text in strError, and that text becomes the
		// exception message.
		if (this.openConnections()==false) throw new SQLException(strError);

		// Query 0 ---
        sQueryToken0 = "SELECT ID_DESCARGO_DIS, COD_DESCARGO, COD_INT_DESCARGO, ID_OT, COD_ESTADO, " + 
        "  CENBDT_TRASLATE_VIEWID('M82', 'DES', COD_ESTADO, 'LAN_i18N') AS DESCRIPCION " +
        "  FROM CENMAN_EM_OT_DESCARGO_DIS " +
        "  WHERE " +
        "  ID_OT = ? " +
        "  AND " +
        "  CENMAN_EM_OT_DESCARGO_DIS.COD_ESTADO NOT IN ('EDI','FIN','ANU')";

		// The user language is put into the SQL text, not bound. For example, init turns "es" into
		// "ES", and the call becomes CENBDT_TRASLATE_VIEWID(..., 'ES').
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);  
		if (ps0 != null) { ps0.close(); ps0 = null; }
		ps0		= conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A limit of 0 means no row limit, which matches getMaxNumberOfRecords.
		ps0.setMaxRows(0);
	}

	/**
	 * A simple String replace method
	 * @param aInput the original String
	 * @param aOldPattern the old check String
	 * @param aNewPattern the new replace String
	 * @return the input String but all occurrences of the
	 *         aOldPattern String have been replaced by the
	 *         aNewPattern
	 */
	public static String replaceLanguage(String aInput,
	 String aOldPattern, String aNewPattern) {
	 if (aOldPattern.equals("")) { //an empty pattern would cause an endless loop
	 	return aInput;
	 }
	 StringBuffer result= new StringBuffer();
	 //startIdx and idxOld delimit various chunks of aInput; these
	 //chunks always end where aOldPattern begins
	 int startIdx= 0;
	 int idxOld= 0;
	 // Matches are found left to right and do not overlap. For example, ("x LAN_i18N y LAN_i18N",
	 // "LAN_i18N", "ES") gives "x ES y ES".
	 while ((idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
		 //grab a part of aInput which does not include aOldPattern
		 result.append(aInput.substring(startIdx, idxOld));
		 //add aNewPattern to take place of aOldPattern
		 result.append(aNewPattern);
		 //reset the startIdx to just after the current match, to see
		 //if there are any further matches
		 startIdx= idxOld + aOldPattern.length();
	 }
	 //the final chunk will go to the end of aInput
	 result.append(aInput.substring(startIdx));
	 return result.toString();
	}

	/**
	 *	Opens Connections
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
        
		// only open connections if not set through setConnection method
		if (bSetConnection == false) {
			try {
          	    // A connection is drawn from the pool only when none is held, so repeated executes
          	    // reuse it.
          	    if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ESTADO_DESCARGO_OT_METHOD");			} 
        	catch (Exception excp) {strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}		}
		return(bOk);
	}
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		
		// only close connections if not set through setConnection method
		if (bSetConnection == false) {
			try {if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_ESTADO_DESCARGO_OT_METHOD", conndbcenman);			} 
			catch (Exception excp) {strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
			// The connection is cleared even if freeConnection failed.
			conndbcenman = null;		}
		return(bOk);
	}
	
	/**
	 * Binds the argument, runs the query, and publishes its ResultSet under the query name.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		//variable estndar para recoger los multiples resulset
		Vector vResultSetAux = null;
		Vector vQueryArgument = null;	//	Vector[] (String)
		Vector vResultSetQuery = null;	//	Vector  (String, ResultSet)
		try {
			vResultSetAux = new Vector(1);

//	Query 0 ---
			vQueryArgument	= (Vector) vArguments.get(0);
			// Each argument block must hold exactly one value.
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The id arrives as a String. It is parsed as a double and then truncated, so "42.9"
			// binds 42 and "1e3" binds 1000. Text that is not numeric ends up as error code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_ESTADO_DESCARGO_OT_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// vResultSet is replaced only after the query succeeds, so a failure leaves the
			// previous results in place.
			this.vResultSet = vResultSetAux;
			return (true);
		} 
		catch (SQLException sqlex) {throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} 
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (Exception ex) {throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
