package com.cydenex.ocen.bdi.docum.qs;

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

public class CENBDI_DOCUM_BUSQUEDA implements IExecutorMethod {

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

		vMaxNumberOfRecords.add(0, new Integer(0)); // For CENBDI_DOCUM_BUSQUEDA
		return(vMaxNumberOfRecords);
	}
	//----------------------------------------------------------------------------
	// Method: getResultSet
	// Return results from this Method execute => open for master and child queries
	// Parameters:
	// strQueryName => Query Name
	//----------------------------------------------------------------------------
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if (strQueryName.equals("CENBDI_DOCUM_BUSQUEDA") == true)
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
	// nBrowseMode => Browse mode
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
	// nBrowseMode => Browse mode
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
	// nBrowseMode => Browse mode
	//----------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Verify number of argument blocks
		if (vArguments.size() != 1 /* one blocks values for CENBDI_DOCUM_BUSQUEDA */) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// Connection
		if (openConnections() == false) throw new SQLException(strError);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Validate number of arguments
		if (vQueryArgument.size() != 16 /* Number of main query holders [question marks] */) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// PreparedStatement
		// SELECT for CENBDI_DOCUM_BUSQUEDA
		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(
				"SELECT    A.ID_DOCUM , A.DESC_DOCUM , A.VERSION , A.COD_DOCUM , A.PATH_DOCUM ,    A.FEC_HOR_ACT , A.COD_USUARIO_ACT , A.OPTIMIST_LOCK , A.PROGRAMA_ACT ,    A.FEC_HOR_CREACION , A.FECHA_VERSION , A.DESC_DOCUM , A.TIPO_DOCUM ,    A.GENERACION_PROPIA , A.FABRICANTE_DOCUM , A.OBSERVACIONES , A.ULTIMA_VERSION ,    A.RESPONSABLE_DOCUM , A.UBICACION_FISICA , A.COD_DOCUM_EXT , A.COD_ESTADO ,    B.CLAVE    FROM CENBDT_DOCUM A , CENBDT_CLAVES_DOCUM B    WHERE A.COD_ESTADO <> ( SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 600 )   AND    ( A.ID_DOCUM = ( ? ) OR ( ? IS NULL ) ) AND    ( A.COD_DOCUM = ( ? ) OR ( ? IS NULL ) ) AND    ( A.DESC_DOCUM = ( ? ) OR ( ? IS NULL ) ) AND    ( A.VERSION \t = ( ? ) OR ( ? IS NULL ) ) AND    ( A.ULTIMA_VERSION = ( ? ) OR ( ? IS NULL ) ) AND    ( A.TIPO_DOCUM = ( ? ) OR ( ? IS NULL ) ) AND    ( A.FECHA_VERSION = ( ? ) OR ( ? IS NULL ) ) AND    ( UPPER ( B.CLAVE ) IN ( DECODE ( ? , '' , UPPER ( B.CLAVE ) , ? ) ) ) AND    B.ID_DOCUM ( + ) = A.ID_DOCUM");
			bArrayExpected = false;
			ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(1, (String)vQueryArgument.get(1), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(2, (String)vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(3, (String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(4, (String)vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(5, (String)vQueryArgument.get(5), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(6, (String)vQueryArgument.get(6), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(7, (String)vQueryArgument.get(7), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(8, (String)vQueryArgument.get(8), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(9, (String)vQueryArgument.get(9), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(10, (String)vQueryArgument.get(10), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(11, (String)vQueryArgument.get(11), 0);
			bArrayExpected = false;
			// Date literals are inserted as SQL text: escape single quotes
			ptSQL0.setArgument(12, (vQueryArgument.get(12) == null) ? null : "TO_DATE('" + ((String)vQueryArgument.get(12)).replace("'", "''") + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(13, (vQueryArgument.get(13) == null) ? null : "TO_DATE('" + ((String)vQueryArgument.get(13)).replace("'", "''") + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(14)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(14, (String[])vQueryArgument.get(14), 0);
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(15)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(15, (String[])vQueryArgument.get(15), 0);
			// Verify that all the values has been set
			try {
				// Set query
				ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				// Set max. number of records
				ps0.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpected == true) ? 11L : 12L, ((bArrayExpected == true) ? "An array value" : "A primitive value") + " was expected");
		}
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
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOCUM_BUSQUEDA");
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
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_DOCUM_BUSQUEDA", conndbcenbdi);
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
	// Run queries (arguments are set in prepare)
	//----------------------------------------------------------------------------
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;


            //+++++ CENBDI_DOCUM_BUSQUEDA +++++++++++++++++++++++++++++++++++++++++++++
			vResultSetQuery = new Vector(2);
			// Run query
			vResultSetQuery.add(0, "CENBDI_DOCUM_BUSQUEDA");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery); // For CENBDI_DOCUM_BUSQUEDA


			vResultSet = vResultSetAux;
			return(true);
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
