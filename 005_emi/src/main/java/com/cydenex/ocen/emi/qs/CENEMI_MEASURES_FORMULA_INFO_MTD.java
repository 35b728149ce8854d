package com.cydenex.ocen.emi.qs;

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
 * Query system
 */
public class CENEMI_MEASURES_FORMULA_INFO_MTD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	// Connection
	private boolean bSetConnection = false;

	// PreparedStatement variables
	private PreparedStatement ps = null;

	// Connection variables

	private Pool refPool = Pool.getInstance();
	// connection for dbcenemi data source
	private Connection conndbcenemi = null;

	// Initialize method
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if( conn!=null ) {
			// Any pooled connection held so far goes back to the pool first. bSetConnection then
			// stays true, so this object never opens or frees a connection again.
			closeConnections();
			conndbcenemi=conn;
			bSetConnection = true;
		}
	}

	// Get max number of records for all querys in this query system
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	// Get ResultSet
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this query name is accepted; the class name or any other name throws error 13.
		// Before a successful execute, vResultSet is null and this throws NullPointerException.
		if ( strQueryName.equals("CENEMI_MEASURES_FORMULA_INFO") ) return(ResultSet)((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L,strQueryName);
	}

	// Execute in normal browse mode
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// Execute in specific browse mode
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// Prepare and execute querys
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	// Re-execute using the same method
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	// Re-execute using the same method
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// Close all the connections established
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// Prepare and execute querys
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	// Get query array results
	public Vector getResults() {
		return vResultSet;
	}

	// Close all connections established
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError=false;

		try {
			if( ps!=null ) ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;

		// If closing the statement failed, the short-circuit skips closeConnections, so a pooled
		// connection is kept and the statement error is what gets thrown.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	// Prepare all querys to execute
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		if( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match"); /* Arguments block size does not match with number queries */

		// Open all connections needed to execute this method
		if( !openConnections() ) throw new SQLException(strError);

		// Creation PreparedStatements
		ps = conndbcenemi.prepareStatement(
			"SELECT " +
			"  \t CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT , " +
			"  \t CONCAT (CENEMI_TYPE_INFO_MANAGE.DESCRIPTION, " +
			"  \t CENEMI_SORT_CRITERIA.DESCRIPTION)DESCRIPTION " +
			"  FROM " +
			"  \t CENEMI_INFO_MANAGEMENT, " +
			"  \t CENEMI_TYPE_INFO_MANAGE, " +
			"  \t CENEMI_SORT_CRITERIA " +
			"  WHERE " +
			"  \t CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = ? AND " +
			"  \t CENEMI_INFO_MANAGEMENT.ID_MANAGE_CRITERIA = CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA AND " +
			"  \t CENEMI_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE AND " +
			"  \t CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENEMI_INFO_MANAGEMENT.ID_MANAGE_CRITERIA AND " +
			"  \t CENEMI_SORT_CRITERIA.ID_SORT_TYPE = CENEMI_TYPE_INFO_MANAGE.ID_SORT_TYPE AND " +
			"  \t CENEMI_SORT_CRITERIA.ID_SORT_CRITERIA = ?"
,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// DESCRIPTION joins the type and sort-criterion descriptions with no separator, so "Type"
		// and "Asc" give "TypeAsc". A max-rows value of 0 means no limit.
		ps.setMaxRows(0);
	}

	// Returns TRUE if all connections have been establishd succesfully; FALSE on the contrary
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection ) {
			// Fetched once and reused until closeConnections releases it.
			try { if( conndbcenemi==null ) conndbcenemi = refPool.getConnection("dbcenemi","CENEMI_MEASURES_FORMULA_INFO_MTD"); } catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
		}

		return bOk;
	}

	// Return TRUE if all connection have been closed successfully; FALSE on the contrary
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection ) {
			try { if( conndbcenemi!=null ) refPool.freeConnection("dbcenemi","CENEMI_MEASURES_FORMULA_INFO_MTD",conndbcenemi); } catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
			// Cleared even if freeing failed.
			conndbcenemi = null;
		}
		return bOk;
	}

	// Execute all querys body, verify arguments, and package up results
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;

			// Query block - CENEMI_MEASURES_FORMULA_INFO
			vQueryArgument = (Vector)vArguments.get(0);
			// The single block must hold exactly two values, one per placeholder.
			if( vQueryArgument.size() != 2 ) throw new GcqsQuerySystemException(1L,"Invalid number of arguments"); /* Invalid number of arguments */

			// The first value selects ID_TYPE_INFO_MANAGE and the second selects ID_SORT_CRITERIA.
			// Each text is parsed as a double and truncated, so "4.7" binds 4. A non-numeric or
			// null entry ends up as error -2.
			ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			ps.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENEMI_MEASURES_FORMULA_INFO");
			// The ResultSet belongs to ps and is closed by closeStatements or a re-execute.
			vResultSetQuery.add(1,ps.executeQuery());
			// vResultSet is replaced only after the query ran, so a failure keeps the earlier
			// results.
			vResultSetAux.add(0,vResultSetQuery);

			//Set result set
			vResultSet = vResultSetAux;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
		return true;
	}
}
