package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Looks up elements by exact COD_FUNCIONAL on the "dbcenbdi" pool and exposes the result under
 * "CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_CODF". A connection given through setConnection belongs to
 * the caller.
 */
public class CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_CODF implements IExecutorMethod {
	/* Variables */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	private boolean bSetConnection = false;
	private String strLanguageUser = null;	
	/* PreparedStatement */
	private PreparedStatement preparedStatement = null;

	/* DataSources */
	private Pool refPool = null;

	/* Generic Connections */
	private Connection conndbcenbdi = null;

	public CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_CODF() {
		super();
		refPool = Pool.getInstance();
	}

	/*
	 * Initializes the executor
	 * 
	 * @param: strMethod - Method to be executed
	 *         - vArgumentValues - Vector containing the arguments
	 * @*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {

		strMethodName = strMethod;
	    // strLanguage must not be null, or toUpperCase throws NullPointerException. The
	    // upper-cased value is what replaceLanguage substitutes.
	    strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/* Sets the connection
	 * 
	 * @parm conn current connection
	 * @*/
	public void setConnection(Connection conn) {

		// A null connection is ignored. Otherwise the pooled connection is returned first, since
		// after the flag is set closeConnections frees nothing.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/* Returns the maximum number of records
	 * 
	 * @return The maximum number of records
	 * @*/
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/* Returns the result set for a query
	 * 
	 * @parm strQueryName Queryu filter
	 * @return the result set
	 * @exception NameNotFoundException Exception thrown when a object is not
	 *              found in an execution
	 * @*/
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {

		if (strQueryName
				.equals("CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_CODF")) {
			// Index 1 of the single [name, ResultSet] entry; before a successful execute
			// vResultSet is null and this throws NullPointerException.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(
				13L, strQueryName);
	}

	/* Executes the querys
	 * 
	 * @return True if the methos is executed
	 * @exception GcqsQuerySystemException Exception thrown
	 * @*/

	public boolean execute() throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/* Executes the querys
	 * 
	 * @return True if the methos is executed
	 * @exception GcqsQuerySystemException Exception thrown
	 * @*/

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException exception) {
			throw exception;
		} catch (SQLException sqlexception) {
			throw new GcqsQuerySystemException(
					-1L, sqlexception
							.toString());
		}
	}

	/* Executes the querys with arguments
	 * 
	 * @parm strMethod new mathod to be executed
	 * @parm vArgumentsParam new arguments
	 * @*/
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	/* Executes the querys
	 * 
	 * @parm strMethod new mathod to be executed
	 * @parm vArgumentsParam new arguments
	 * @parm nBrowseMode
	 * @*/
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {

		// Releases the previous statement and any pooled connection first; a failure here surfaces
		// as code -1 and no query runs.
		try {
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException exception) {
			throw exception;
		} catch (SQLException sqlexception) {
			throw new GcqsQuerySystemException(
					-1L, sqlexception
							.toString());
		}
	}

	/* Returns the result set
	 * 
	 * @return The return values
	 * @*/

	public Vector getResults() {

		return vResultSet;
	}

	/* Closes the statement and the connections
	 * 
	 * @exception SQLException Exception thrown
	 * @*/
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		/* closes the statement */
		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (SQLException excp) {
			strError = strError + "Msg=" + excp.getMessage() + ", Error code="
					+ excp.getErrorCode() + ", State=" + excp.getSQLState()
					+ "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the old statement is never reused.
		preparedStatement = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/* Prepares the querys
	 * 
	 * @parm nBrowseMode result set type
	 * @exception SQLException Exception thrown
	 * @exception GcqsQuerySystemException Exception thrown
	 * @*/
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		/* Checks the arguments */
		if (vArguments.size() != 1) {
			// One query, so exactly one argument block; anything else is code 6.
			throw new GcqsQuerySystemException(
					6L,
					"Arguments blocks and number queries do not match");
		}

		/* Opens the connections */
		if (!openConnections()) {
			throw new SQLException(strError);
		}
	   // Two placeholders: the company, then the exact COD_FUNCIONAL. A null company leaves the
	   // company filter true for every row with a company set.
	   String sQuery="SELECT COD_FUNCIONAL, COD_ESTADO_ACTIVO, COD_ESTADO_DISPONIBLE, "
			+"			COD_ESTADO_BORRADO, ID_SECUENCIAL_ELEMENTOS, NUM_NIVEL "
			+"			FROM CENBDE_ELEMENTOS "
			+"			WHERE ID_SECUENCIAL_EMPRESA = NVL( RTRIM( ? ), ID_SECUENCIAL_EMPRESA) "
			+"			AND COD_FUNCIONAL = ?";
       
        // Each "LAN_i18N" in the text becomes the user's language; text without the marker comes
        // back unchanged.
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        		
		preparedStatement = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC.
		preparedStatement.setMaxRows(0);
	}
	
	/**
		* <code>replaceLanguage</code> replaces every occurrence of a pattern
		*
		*
		* @param aInput 
		* @param aOldPattern
		* @param aNewPattern
		* @return the <code>String</code> 
	   */
	   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	          // An empty pattern would match at every index without advancing, so the input is
	          // returned as is.
	          if (aOldPattern.equals("")) 
				return aInput; 
		  StringBuffer result = new StringBuffer();
		      int startIdx = 0;  int idxOld = 0;
		       while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			       result.append(aInput.substring(startIdx, idxOld));
			       result.append(aNewPattern); 
			       // Searching resumes after the match, so matches never overlap: replacing "aa"
			       // in "aaa" with "b" gives "ba".
			       startIdx = idxOld + aOldPattern.length();
			   }
			   result.append(aInput.substring(startIdx));
			   return result.toString();
			} 



	/**
	 * Open the required connections for this execution
	 * 
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		/* Opens the connections */
		if (!bSetConnection) {
			try {
				// A held connection is reused across executions.
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_CODF");
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Close all the open connections for this execution
	 * 
	 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			/* closes the connections */
			try {
				if (conndbcenbdi != null) {
					refPool
							.freeConnection("dbcenbdi",
									"CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_CODF",
									conndbcenbdi);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * Executes the querys for this execution
	 * 
	 * @exception GcqsQuerySystemException
	 * 
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			/* Definition of local variables */
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;

			/* Arguments retrieval for the query */
			vQueryArgument = (Vector) vArguments.get(0);
			// Exactly two values, bound in order to company and COD_FUNCIONAL; a non-String value
			// fails as code -2.
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			}

			/* Assign Arguments */
			preparedStatement.setString(1, (String) vQueryArgument.get(0));
			preparedStatement.setString(2, (String) vQueryArgument.get(1));

			// vResultSet is replaced only after executeQuery succeeds, so a failure leaves it
			// unchanged.
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_COD_FUNCIONAL_ELEMENTO_CODF");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			/* result sets asignation */
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlexception) {
			/* SqlException generation */
			throw new GcqsQuerySystemException(
					-1L, sqlexception
							.toString());
		} catch (GcqsQuerySystemException gcqsqsexception) {
			/* Exception re-generation */
			throw gcqsqsexception;
		} catch (Exception exception) {
			/* Cannot-retrieve-argument exception generation */
			throw new GcqsQuerySystemException(
					-2L, exception
							.toString());
		}

	}

}
