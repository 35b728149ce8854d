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
public class CENEMI_MEASUREMENT_READ_METHOD implements IExecutorMethod {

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
			// Any pooled connection held so far goes back to the pool first. From then on
			// bSetConnection stays true, so this object never opens or frees a connection again.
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
		// Throws NullPointerException until an execute has succeeded, since vResultSet is still
		// null.
		if ( strQueryName.equals("CENEMI_MEASUREMENT_READ_QUERY") ) return(ResultSet)((Vector)vResultSet.get(0)).get(1);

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
		// Exactly one argument block, one per query.
		if( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match"); /* Arguments block size does not match with number queries */

		// Open all connections needed to execute this method
		if( !openConnections() ) throw new SQLException(strError);

		// Creation PreparedStatements
		ps = conndbcenemi.prepareStatement(
			"SELECT " +
			"   MC.COD_MEDIDA, " +
			"   MC.FECHA, " +
			"   MC.VALOR   " +
			"FROM " +
			"   CENBDM_MEDICION_C MC, " +
			"   CENBDM_MEDIDAS MM, " +
			"   ( " +
			"   SELECT " +
			"   MAX(CENBDM_MEDICION_C.FECHA) AS FECHA FROM CENBDM_MEDICION_C " +
			"   WHERE CENBDM_MEDICION_C.COD_MEDIDA = ? " +
			"   ) " +
			"   FECHAS   " +
			"WHERE " +
			"   MM.COD_MEDIDA = ? " +
			"  AND MC.COD_MEDIDA = MM.COD_MEDIDA " +
			"  AND FECHAS.FECHA = MC.FECHA " +
			"  AND MC.COD_PART_MES_AGR = " +
			"(TO_CHAR(FECHAS.FECHA, 'YYYYMM') " +
			"   || TRIM(TO_CHAR(MM.COD_PART_AGR, '00'))) " +
			"  UNION " +
			"  SELECT " +
			"   MS.COD_MEDIDA, " +
			"   MS.FECHA, " +
			"   MS.VALOR   " +
			"FROM " +
			"   CENBDM_MEDICION_S MS, " +
			"   CENBDM_MEDIDAS MM, " +
			"   ( " +
			"   SELECT " +
			"   MAX(CENBDM_MEDICION_S.FECHA) AS FECHA FROM CENBDM_MEDICION_S " +
			"   WHERE CENBDM_MEDICION_S.COD_MEDIDA = ? " +
			"   ) " +
			"   FECHAS   " +
			"WHERE " +
			"   MM.COD_MEDIDA = ? " +
			"  AND MS.COD_MEDIDA = MM.COD_MEDIDA " +
			"  AND FECHAS.FECHA = MS.FECHA " +
			"  AND MS.COD_PART_MES_AGR = " +
			"(TO_CHAR(FECHAS.FECHA, 'YYYYMM') " +
			"   || TRIM(TO_CHAR(MM.COD_PART_AGR, '00'))) " +
			"  ORDER BY " +
			"   FECHA DESC",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Each branch keeps only rows at its table's latest date whose partition key is that
		// date's year-month plus COD_PART_AGR as two digits. For example, March 2024 and 7 give
		// "20240307". TRIM drops the sign space that TO_CHAR puts before "07". A max-rows value of
		// 0 means no limit.
		ps.setMaxRows(0);
	}

	// Returns TRUE if all connections have been establishd succesfully; FALSE on the contrary
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection ) {
			// The pooled connection is fetched once and reused by later executes until
			// closeConnections releases it.
			try { if( conndbcenemi==null ) conndbcenemi = refPool.getConnection("dbcenemi","CENEMI_MEASUREMENT_READ_METHOD"); } catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
		}

		return bOk;
	}

	// Return TRUE if all connection have been closed successfully; FALSE on the contrary
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection ) {
			try { if( conndbcenemi!=null ) refPool.freeConnection("dbcenemi","CENEMI_MEASUREMENT_READ_METHOD",conndbcenemi); } catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
			// Cleared even if freeing failed, so a second close does not release it again.
			conndbcenemi = null;
		}
		return bOk;
	}

	// Execute all querys body, verify arguments, and package up results
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;

			// Query block - CENEMI_MEASUREMENT_READ_QUERY
			vQueryArgument = (Vector)vArguments.get(0);
			if( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException(1L,"Invalid number of arguments"); /* Invalid number of arguments */

			// All four placeholders take the same measure code, because each UNION branch uses it
			// in its max-date subquery and in its CENBDM_MEDIDAS filter. The text is parsed as a
			// double and truncated, so "15.9" binds 15. A non-numeric or null entry ends up as
			// error -2.
			ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			ps.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());
			ps.setLong(3,(new Double((String)vQueryArgument.get(0))).longValue());
			ps.setLong(4,(new Double((String)vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENEMI_MEASUREMENT_READ_QUERY");
			// The ResultSet belongs to ps, so closeStatements or a re-execute closes it; callers
			// must read it before then.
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
