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
 * Runs two lookups of ID_OT by NUM_OT. The first covers all work orders; the second is limited to
 * five given COD_ESTADO values. Results are stored and read back by position, so the query order
 * must match in getMaxNumberOfRecords, getResultSet and executeQuerys.
 */
public class CENMAN_EM_ILMS_ID_OT_SUPPLYQUERY implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once a caller supplies a connection. From then on the pool is not used, and the caller
	 * owns the connection.
	 */
	private boolean bSetConnection = false;

	/********************************************+
	 Parameters of the initialization to be used
	 in Prepared Statements
	+********************************************/

	/********************************************
	  -- 			
	  CENMAN_EM_ILMS_GET_ID_OT_SUPPLY_BY_NUMOT_QUERY --
	********************************************/
	private PreparedStatement psByNumOt = null;



	/********************************************
	  -- 			
	  CENMAN_EM_ILMS_GET_ID_OT_SUPPLY_QUERY --
	********************************************/
	private PreparedStatement psSupply = null;



	/********************************************+
	 Parameters of the initialization to be used
	 in Get Connections
	+********************************************/
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;




	/********************************************+
	 Method to initialization of the
	 request and start of the values necessary
	 for his disposal
	+********************************************/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	} //end init


	public void setConnection(Connection conn) {
		if (conn != null) {
			// Any pooled connection is returned before being replaced. A null argument changes
			// nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	} //end setConnection


	/********************************************+
	 Maximum number of records for each query
	 (0 for every query)
	+********************************************/
	public Vector getMaxNumberOfRecords() {

		//Vector for MaxNumberOfRecords
		Vector vMaxNumberOfRecords = new Vector(2);
		// One entry per query, in query order. The value 0 means no row limit, matching
		// setMaxRows(0).
		vMaxNumberOfRecords.add(0, new Integer(0));
			vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	} //end MaxNumberOfRecords


	/********************************************+
	 Method to get a resultSet of this query
	+********************************************/
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		
		// Index 1 of each entry is the ResultSet. This only works after a successful execute. An
		// unknown name raises code 13.
		if (strQueryName.equals("CENMAN_EM_ILMS_GET_ID_OT_SUPPLY_BY_NUMOT_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENMAN_EM_ILMS_GET_ID_OT_SUPPLY_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
		
		throw new NameNotFoundException(13, strQueryName);
	} //end getResultSet


	/********************************************+
	 Method of access to the internal data base
	 with his mode by default
	+********************************************/
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} //end execute


	/********************************************+
	 Method of access to the internal data base
	 with mode that indicates the caller
	+********************************************/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			//Preparation of statement
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		} //end try
	} //end execute


	/********************************************+
	 Method of access to the internal data base
	 with his mode by default and a new method
	 for a resolution
	+********************************************/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} //end execute


	/********************************************+
	 Method of access to the internal data base
	 with mode that indicates the caller and a
	 new method for a resolution
	+********************************************/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing the statements also closes the previous ResultSets.
			closeStatements();
			//Adaption data for the new execute call
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			//Preparation of statement
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		} //end try
	} //end execute


	/********************************************+
	 Method to return the resultSet of a request
	 executed with the execute method
	+********************************************/
	public Vector getResults() {
		return vResultSet;
	} //end getResults


	/********************************************+
	 Method to close the statements and the
	 connections used by this class
	+********************************************/
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;



			/********************************************
			  -- 			
			  CENMAN_EM_ILMS_GET_ID_OT_SUPPLY_BY_NUMOT_QUERY --
			********************************************/
			try {
				// Each statement is closed in its own try so one failure does not skip the other.
				// The field is cleared either way.
				if (psByNumOt != null)
					psByNumOt.close();
			} catch (SQLException sqlex){
				strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			} //end try
			psByNumOt = null;
			


			/********************************************
			  -- 			
			  CENMAN_EM_ILMS_GET_ID_OT_SUPPLY_QUERY --
			********************************************/
			try {
				if (psSupply != null)
					psSupply.close();
			} catch (SQLException sqlex){
				strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			} //end try
			psSupply = null;
			

		// The connection is released only after both statement closes have been attempted.
		if (bError || ! closeConnections())
			throw new SQLException(strError);
	} //end closeStatements


	/********************************************+
	 Method that prepare all statements
	+********************************************/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		//STEP 1 Verify the number of query arguments
			if (vArguments.size() != 2)				throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		//STEP 2 Open Connections
			if (! openConnections())
			throw new SQLException(strError);
		
		//STEP 3 Preparation of statement
			psByNumOt = conndbcenman.prepareStatement("SELECT DISTINCT "+
	"  CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
	"  FROM "+
	"  CENMAN_EM_ORDEN_TRABAJO "+
	"  WHERE "+
	"   ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			

		// Statements use the caller's scroll type and are read-only. Their placeholders are bound
		// in executeQuerys, not here.
		psByNumOt.setMaxRows(0);
	
		//STEP 3 Preparation of statement
			psSupply = conndbcenman.prepareStatement("SELECT "+
	"  CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
	"  FROM "+
	"  CENMAN_EM_ORDEN_TRABAJO "+
	"  WHERE "+
	"   ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? ) "+
	"AND "+
	"   ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = UPPER ( ? ) "+
	"   OR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = UPPER ( ? ) "+
	"   OR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = UPPER ( ? ) "+
	"   OR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = UPPER ( ? ) "+
	"   OR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = UPPER ( ? ) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			

		psSupply.setMaxRows(0);
	
	} //end prepare

	/********************************************+
	 Method to open the connections used
	 by this class
	+********************************************/
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (! bSetConnection){
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ILMS_ID_OT_SUPPLYQUERY");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	} //end openConnections


	/********************************************+
	 Method to close the connections used
	 by this class
	+********************************************/
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (! bSetConnection){
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_ILMS_ID_OT_SUPPLYQUERY", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if the release failed, so the next open fetches a fresh connection.
			conndbcenman = null;
		}
		return bOk;
	} //end closeConnections


	/********************************************+
	 Method that executes all statements with the
	 arguments necessary for your success
	 Save the resultSet generated in a Vector
	+********************************************/
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			// The new Vector replaces vResultSet only after both queries succeed. A failure keeps
			// the previous results.
			Vector vResultSetAux = new Vector(2);

				{	
					// Block 0 must hold exactly one element, the NUM_OT as a String.
					Vector vQueryArgument = (Vector)vArguments.get(0);
					if (vQueryArgument.size() != 1)
						throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

					// NUM_OT is parsed as a double, then truncated: "123.9" binds 123 and "1e3"
					// binds 1000. A non-numeric or null value ends as code -2.
					psByNumOt.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

					/********************************************
					  -- 			
					  CENMAN_EM_ILMS_GET_ID_OT_SUPPLY_BY_NUMOT_QUERY --
					********************************************/
					Vector vResultSetQuery = new Vector(2);
					vResultSetQuery.add(0, "CENMAN_EM_ILMS_GET_ID_OT_SUPPLY_BY_NUMOT_QUERY");
					vResultSetQuery.add(1, psByNumOt.executeQuery());
					vResultSetAux.add(0, vResultSetQuery);
					
				}

				{	
					Vector vQueryArgument = (Vector)vArguments.get(1);
					// Block 1 must hold six elements: NUM_OT first, then five state codes. The
					// database uppercases each state code before comparing.
					if (vQueryArgument.size() != 6)
						throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

					psSupply.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
					psSupply.setString(2, (String)vQueryArgument.get(1));
					psSupply.setString(3, (String)vQueryArgument.get(2));
					psSupply.setString(4, (String)vQueryArgument.get(3));
					psSupply.setString(5, (String)vQueryArgument.get(4));
					psSupply.setString(6, (String)vQueryArgument.get(5));

					/********************************************
					  -- 			
					  CENMAN_EM_ILMS_GET_ID_OT_SUPPLY_QUERY --
					********************************************/
					Vector vResultSetQuery1 = new Vector(2);
					vResultSetQuery1.add(0, "CENMAN_EM_ILMS_GET_ID_OT_SUPPLY_QUERY");
					vResultSetQuery1.add(1, psSupply.executeQuery());
					vResultSetAux.add(1, vResultSetQuery1);
					
				}

			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// SQL failures map to code -1. Argument-count errors are rethrown with code 1. That
			// catch must stay before the generic one, which would turn them into code -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		} //end try
	} //end executeQuerys
} //end CENMAN_EM_ILMS_ID_OT_SUPPLYQUERY
