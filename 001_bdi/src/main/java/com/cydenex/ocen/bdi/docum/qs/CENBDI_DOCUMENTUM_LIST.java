package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOCUMENTUM_LIST implements IExecutorMethod {

	// Debug and user info fields
	private String strError = null;
	private String strMethodName = null;
	// Argument blocks
	private Vector vArguments = null;
	// ResultSets from queries
	private Vector vResultSet = null;
	// Connection fields
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	// Pool and Connection
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	//----------------------------------------------------------------------------
	// Method: init
	// Initialize internal fields of this class
	// Parameters:
	// strMethod => Method name (getMaxNumberOfRecords, getResultSet, execute)
	// vArgumentValues => Vector of blocks of parameter values
	// lUserId => Id User
	// strUserName => User Name
	// lProfileId => Id Profile
	// strLanguage => User language
	// strCountry => User Country
	//----------------------------------------------------------------------------
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	//----------------------------------------------------------------------------
	// Method: setConnection
	// Establish connection to be used
	// Parameters:
	// conn => connection
	//----------------------------------------------------------------------------
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	//----------------------------------------------------------------------------
	// Method: getMaxNumberOfRecords
	// Return the Max. Number of records that can be requested from the
	// ResultSet (cero means none)
	//----------------------------------------------------------------------------
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0)); // For CENBDI_DOCUMENTUM_LIST
		return(vMaxNumberOfRecords);
	}
	//----------------------------------------------------------------------------
	// Method: getResultSet
	// Return results from this Method execute => open for master and child queries
	// Parameters:
	// strQueryName => Query Name
	//----------------------------------------------------------------------------
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if (strQueryName.equals("CENBDI_DOCUMENTUM_LIST") == true)
			return((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13L, strQueryName);
	}
	//----------------------------------------------------------------------------
	// Method: execute
	// Execute queries (not-scrollable ResultSets)
	// Default TYPE_FORWARD_ONLY + CONCUR_READONLY [1003]
	//----------------------------------------------------------------------------
	public boolean execute() throws GcqsQuerySystemException {
		return(execute(1003));
	}
	//----------------------------------------------------------------------------
	// Method: execute
	// Execute queries
	// Parameters:
	// nBrowseMode => Browse mode (ResultSet type)
	//----------------------------------------------------------------------------
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Prepare statements
			prepare(nBrowseMode);
			// Execute
			return(executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	//----------------------------------------------------------------------------
	// Method: execute
	// Execute queries (not-scrollable ResultSets)
	// Parameters:
	// strMethod => Method name
	// vArgumentsParam => Vector of blocks of parameter values
	//----------------------------------------------------------------------------
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return(execute(strMethod, vArgumentsParam, 1003));
	}
	//----------------------------------------------------------------------------
	// Method: execute
	// Execute queries
	// Parameters:
	// strMethod => Method name
	// vArgumentsParam => Vector of blocks of parameter values
	// nBrowseMode => Browse mode (ResultSet type)
	//----------------------------------------------------------------------------
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Close previous ResultSets and PreparedStatement
			closeStatements();
			// Update arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// Prepare statements
			prepare(nBrowseMode);
			// Execute
			return(executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}  
	}
	//----------------------------------------------------------------------------
	// Method: getResults
	// Return results from this Method execute => open for master and child queries
	//----------------------------------------------------------------------------
	public Vector getResults() {
		return(vResultSet);
	}
	//----------------------------------------------------------------------------
	// Method: closeStatements
	// Close ResultSets and PreparedStatement
	//----------------------------------------------------------------------------
	public void closeStatements() throws SQLException {
		// Close ResultSets (not valid in this class) and PreparedStatement
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Free objects
		ps0 = null;
		// Close connections
		if ((bError == false) && (closeConnections() == true)) return;
		// Error
		throw new SQLException(strError);
	} 
	//----------------------------------------------------------------------------
	// Method: prepare
	// Prepare and parse PreparedStatement fields
	// Parameters:
	// nBrowseMode => Browse mode (ResultSet type)
	//----------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Verify number of argument blocks
		if (vArguments.size() != 1 /* one blocks values for CENBDI_DOCUMENTUM_LIST */) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// Connection
		if (openConnections() == false) throw new SQLException(strError);
		// PreparedStatement
		// SELECT for CENBDI_DOCUMENTUM_LIST
		ps0 = conndbcenbdi.prepareStatement(
			"SELECT" + 
			"   \tDOCUM.ID_CHRONICAL ID_CHRONICAL ," +
			"   \tDOCUM.COD_DOCUM COD_DOCUM ," + 
			"   \tDOCUM.DESC_DOCUM DESC_DOCUM ," + 
			"   \tDOCUM.FEC_HOR_CREACION FEC_HOR_CREACION ," + 
			"   \tDOCUM.PATH_DOCUM PATH_DOCUM," +
			"   \tMIN(DOCUM.COD_REVISION) COD_REVISION" +
			"   FROM CENBDT_DOC_EXT_EDMS DOCUM" +
			"   WHERE ( 0 = ? OR DOCUM.COD_DOCUM = ? ) AND" + 
			"   \t ( 0 = ? OR UPPER ( DOCUM.DESC_DOCUM ) LIKE UPPER ( ? ) ) AND" + 
			"   \t ( 0 = ? OR DOCUM.PATH_DOCUM LIKE ? ) AND" + 
			"   \t ( 0 = ? OR DOCUM.FEC_HOR_CREACION >= trunc ( ? , 'DD' ) ) AND" + 
			"   \t ( 0 = ? OR TRUNC ( DOCUM.FEC_HOR_CREACION , 'DD' ) <= trunc ( ? , 'DD' ) ) AND" + 
			"   \t ( 0 = ? OR DOCUM.ID_CHRONICAL = ? ) AND" + 
			"   \t ( 0 = ? OR UPPER ( DOCUM.COD_REVISION ) LIKE UPPER ( ? ) )" + 
			"   \t AND    " + 
			"\tCOD_DOCUM NOT IN ( SELECT COD_externo FROM CENBDT_DOCUMENTOS WHERE cod_externo IS NOT NULL )" +
			" \t    GROUP BY DOCUM.ID_CHRONICAL," +
			"\t   \tDOCUM.COD_DOCUM ," + 
			"   \tDOCUM.DESC_DOCUM ," + 
			"   \tDOCUM.FEC_HOR_CREACION ," + 
			"   \tDOCUM.PATH_DOCUM" +
			"   \tHAVING COUNT(*)=2",
			nBrowseMode, 1007);
		// Set max. number of records
		ps0.setMaxRows(0);
	}
	//----------------------------------------------------------------------------
	// Method: openConnections
	// Open Connections to databases
	//----------------------------------------------------------------------------
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		if (bSetConnection == false) { // dbcenbdi
			try {
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOCUMENTUM_LIST");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return(bOk);
	}
	//----------------------------------------------------------------------------
	// Method: closeConnections
	// Close connections
	//----------------------------------------------------------------------------
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();
		if (bSetConnection == false) { // dbcenbdi
			try {
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_DOCUMENTUM_LIST", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return(bOk);
	}

	//----------------------------------------------------------------------------
	// Method: executeQuerys
	// Set parameters and run queries
	//----------------------------------------------------------------------------
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;


            //+++++ CENBDI_DOCUMENTUM_LIST +++++++++++++++++++++++++++++++++++++++++++++
			vResultSetQuery = new Vector(2);
			vQueryArgument = (Vector)vArguments.get(0);
			// Validate number of arguments
			if (vQueryArgument.size() != 14 /* Number of PreparedStatement holders [question marks] */) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Set arguments and run query
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps0.setString(2, (String)vQueryArgument.get(1));
            ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
            ps0.setString(4, (String)vQueryArgument.get(3));
            ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
            ps0.setString(6, (String)vQueryArgument.get(5));
            ps0.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
            ps0.setDate(8, new Date(DateConverse.stringToDate((String)vQueryArgument.get(7)).getTime()));
            ps0.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
            ps0.setDate(10, new Date(DateConverse.stringToDate((String)vQueryArgument.get(9)).getTime()));
            ps0.setLong(11, new Double((String)vQueryArgument.get(10)).longValue());
            ps0.setString(12, (String)vQueryArgument.get(11));
            ps0.setLong(13, new Double((String)vQueryArgument.get(12)).longValue());
            ps0.setString(14, (String)vQueryArgument.get(13));
			vResultSetQuery.add(0, "CENBDI_DOCUMENTUM_LIST");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery); // For CENBDI_DOCUMENTUM_LIST


			vResultSet = vResultSetAux;
			return(true);
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
