package com.cydenex.ocen.combustibles.qs;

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
 * Runs one query returning every column of the CENCMB_PROVISIONES rows with the given
 * N_PROVISIONES. It expects one argument block holding one value.
 */
public class CENCMB_GET_PAY_PROV implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String  strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * This method should initialize the query
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
		
	{
		this.strMethodName = strMethod;
		// strLanguage must not be null. It is upper-cased with the default locale, so "es" is
		// stored as "ES" for the LAN_i18N substitution.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	/**
	 * This method should set the connection to the database
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null) {
			// Any pooled connection is released first. From then on bSetConnection stays true and
			// the caller owns conn.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * This method returns the maximum number of records of the results.
	 * @return Vector Number of maximun records.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Method that returns a ResultSet.
	 * @param String strQueryName ResultSet to return.
	 * @return ResultSet ResultSet of the <strQueryName> name.
	 * @throws NameNotFoundException Error accesing to the name <strQueryName>.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_PAY_PROV_QUERY")) {
			// Valid only after a successful execute, since vResultSet is null before that.
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L,strQueryName);
		}
	}	
	
	/**
	 * This method should execute the query whose arguments are defined
	 * previously
	 * @return true if it has been executed correctly
	 * @exception GcqsQuerySystemException When there are an errror executing the external query.
	 */
	public boolean execute()
		throws GcqsQuerySystemException
	{
		return this.execute( ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
			ex.toString());
		}
	}

	/**
	 * This method should execute the query <strMethod> with the arguments <vArgumentsParam>
	 * @return true if it has been executed correctly
	 * @exception GcqsQuerySystemException When there are an errror executing the external query.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return this.execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try {
			// Closing the earlier statement also closes its result set, and a pooled connection is
			// released here and taken again in prepare.
			closeStatements();
			strMethodName = strMethod;
			vArguments	   = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
			ex.toString());
		}
	}

	/**
	 * This method should return the result of the query.
	 * The returned vector will have as much componentes as many queries are
	 * associated to a method 
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
     * This method should close all the statements.
	 * @exception SQLException When there are an error closing the statements. 
	 */
	public void closeStatements()
		throws SQLException
	{
		this.strError   = new String();
		boolean errClose = false;
		
		try {
			if (this.ps0 != null) {
				this.ps0.close();
			}
		} catch(SQLException sqlex) {
			this.strError = this.strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			errClose = true;
		}
		this.ps0   = null;
		if (errClose || !closeConnections()) {
			throw new SQLException(this.strError);
		}
	}

	// Reservadas para uso interno o para definir los diferentes query java
	// Internal method to prepare the statements
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		String sQueryToken0 = "";

		// Check that we have as much as many sets of arguments than queries
		if (this.vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
			"Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(this.strError);
		}

		//Sustituye el patrón 'LAN_i18N' por el idioma al momento de la invocación del método QS 
		sQueryToken0 = "SELECT *   FROM    CENCMB_PROVISIONES   WHERE   N_PROVISIONES = ?";
		// The current query text holds no LAN_i18N, so it is prepared unchanged. Any such token
		// added later is replaced by the user's language.
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		this.ps0 = this.conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		this.ps0.setMaxRows(0);
	}

	/**
	 * Constant string is replaced. Replace a language code or country code
	 * 
	 * <p>If the oldPattern string was not found in the initial string, the initial
	 * string is returned unchanged.</p>
	 *
	 * @param aInput - initial string
	 * @param aOldPattern - old pattern string for remove
	 * @param aNewPattern - new pattern string will be added
	 * @return String the changed string.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

		// Required, because indexOf with an empty pattern matches at startIdx every time without
		// advancing it, so the loop would never end.
		if (aOldPattern.equals(""))	{
			//nothing to replace
			return aInput;
		}

		StringBuffer result = new StringBuffer();    
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are taken left to right without overlap, and inserted text is never rescanned.
		// For example, "A_LAN_i18N_LAN_i18N" with "ES" gives "A_ES_ES". A null aNewPattern is
		// appended as the text "null".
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

	// Returns true if the connection is successfull
	private boolean openConnections()
	{
		boolean errConex = false;
		boolean bOk = true;

		this.strError = new String();
		if (!this.bSetConnection) {
			// Get the connection to dbcencom
			try {
				if (this.conndbcencom == null) {
					this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_GET_PAY_PROV");
				}
			} catch(Exception excp) {
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				errConex = true;
			}
		
			if (errConex)
			{
				bOk = false;
			}
		}

		return bOk;
	}

	// Returns true if the connection is released successfully
	private boolean closeConnections()
	{
		boolean errCon   = false;
		boolean bOk = true;

		this.strError = new String();
		if (!this.bSetConnection) {
			// Release the connection to dbcencom
			try {
				if (this.conndbcencom != null) {
					this.refPool.freeConnection("dbcencom", "CENCMB_GET_PAY_PROV",
					this.conndbcencom);
				}
			} catch(Exception excp) {
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				errCon = true;
			}
			// Cleared even if freeing failed, so the same connection is never freed twice.
			this.conndbcencom = null;
		
			if (errCon)
			{
				bOk = false;
			}
		}

		return bOk;		
	}


	// Execute the queries. Return true if ok
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		Vector   vResultSetAux = null;
		Vector   vResultSetQuery = null;
		Vector   vQueryArgument = null;
	
		try {
			vResultSetAux = new Vector(1);

			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");
			}

			// Bound as the raw string with no numeric parsing, so "12.0" is sent as that text.
			this.ps0.setString(1, (String) vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_PAY_PROV_QUERY");
			vResultSetQuery.add(1,this.ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Assigned only on success, so a failed run keeps the previous results.
			this.vResultSet = vResultSetAux;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,
			sqlex.toString());
		}catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L,
			ex.toString());
		}

		return true;
	}
}
