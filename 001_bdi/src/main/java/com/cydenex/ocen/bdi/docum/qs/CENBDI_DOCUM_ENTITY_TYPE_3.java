/*
 * Runs one parameterised query that yields, for each CENBDT_ENTIDADES_DOCUM row of a given
 * document with TIPO_ENTIDAD 3, the constant text 'TEMPORAL' in both columns UNO and DOS.
 * Arguments come from init or the three-argument execute. execute prepares the statement on a
 * pooled or caller-supplied connection, binds the document id and stores the open ResultSet, which
 * getResultSet hands out under the query name. closeStatements is then needed to close the
 * statement and return a pooled connection.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOCUM_ENTITY_TYPE_3 implements IExecutorMethod {

	// Internal data members
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Holds a single [query name, ResultSet] pair after execute succeeds; null before that.
	 */
	private Vector vResultSet = null;
	/**
	 * True once setConnection adopted an outside connection, which this class then never frees to
	 * the pool.
	 */
	private boolean bSetConnection = false;

	// Created statements
	private PreparedStatement ps0 = null;

	// Connection management objects
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	public CENBDI_DOCUM_ENTITY_TYPE_3() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		// Only the method name and arguments are kept; the user, profile, language and country
		// parameters are ignored.
		strMethodName = strMethod;
		
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if(conn!=null){
			// Frees a connection previously borrowed from the pool so it is not lost when the
			// caller's replaces it.
			closeConnections();
			conndbcenbdi= conn;
			this.bSetConnection = true;	
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		
		// Reads index 1 of the first pair in vResultSet, so it needs a prior successful execute;
		// other names give error code 13.
		if (strQueryName.equals("CENBDI_DOCUM_ENTITY_TYPE_3")) {
			return (ResultSet)
					((Vector)vResultSet.get(0)).get(1);
		}
		
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Relies on arguments already set by init and prepares over any existing statement without
	 * closing it.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
		return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
		
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Resets statement and pooled connection so prepare can start again with the new
			// arguments.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		// Close statements
		try {
			if (ps0!=null) {
				ps0.close(); 
			}
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true;
		}
		
		// Nulled regardless of the close outcome so the next prepare always creates a new
		// statement.
		ps0 = null;
		
		// Close connections
		if (bError || (closeConnections()==false)) {
			throw new SQLException(strError);		
		}
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		
		// One block of arguments is expected per query
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Open connections
		if (openConnections()==false) {
			throw new SQLException(strError);	
		}
		
		// Prepare query statements
		
		ps0 = conndbcenbdi.prepareStatement("SELECT 'TEMPORAL' AS UNO " +
  						   ", 'TEMPORAL' AS DOS " +
  						   "  FROM CENBDT_ENTIDADES_DOCUM ENT " +
  						   "  WHERE ENT.ID_DOCUM = ? " +
  						   "  \t AND ENT.TIPO_ENTIDAD = 3", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 lifts any row limit on the statement under JDBC.
		ps0.setMaxRows(0);
	}

	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// Open connections
		if (!bSetConnection) {
			try {
				if (conndbcenbdi==null) {
					// Borrowed only when none is held, so a connection survives between repeated
					// executes until closeStatements.
					conndbcenbdi=refPool.getConnection	("dbcenbdi", "CENBDI_DOCUM_ENTITY_TYPE_3");
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// Close connections
		if (!bSetConnection) {
			try {
				if (conndbcenbdi!=null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_DOCUM_ENTITY_TYPE_3", conndbcenbdi);
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
			// Forgotten even after a failed release, so the next open starts from the pool again.
			conndbcenbdi=null;
		}
		
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetQuery;
		Vector vQueryArgument;

		try {
			
			Vector vResultSetAux = new Vector(1);
			vQueryArgument = (Vector)vArguments.get(0);
			
			
			// The block must carry exactly the document id; otherwise error code 1.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Parsed through Double and truncated, e.g. "7.0" binds 7; bad text or a non-String
			// element is caught below as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_DOCUM_ENTITY_TYPE_3");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		} 
		catch (SQLException sqlex)
		{
			
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

	
}
