/*
 * Runs one fixed query through the IExecutorMethod contract: it lists undeleted profiles joined to
 * their configuration, with a state description in the requested language. Arguments arrive
 * through init or the argument-taking execute. prepare opens or reuses a connection and builds the
 * statement, and executeQuerys binds the arguments and stores the open ResultSet in vResultSet,
 * which getResultSet and getResults expose. A connection handed in through setConnection belongs
 * to the caller and is never returned to the pool here.
 */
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

public class CENBDI_SYP_SELECT_PERFIL_METHOD implements IExecutorMethod{

	// Attributes
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * True once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections skip the pool entirely.
	 */
	private boolean bSetConnection=false;

	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;


	// Init method
	public void init(String strMethod, Vector oArgumentValues, long lUserId, String userName, long lProfileId, String x_sLanguage, String x_sCountry) {
		this.strMethodName = strMethod;
		this.vArguments = oArgumentValues;
	}

	public void setConnection(Connection conn) {
		// A null connection is ignored and the pool stays in use. closeConnections runs first so
		// that a pooled connection already held is released before it is replaced.
		if (conn!=null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	// Returns maximum number of records for each query
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry for the one query; 0 matches setMaxRows(0) in prepare, which JDBC treats as no
		// row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}


	// Return ResultSet
	public ResultSet getResultSet(String sQueryName) throws NameNotFoundException {
		// Needs a prior successful execute, since vResultSet starts null; the result set sits at
		// index 1 of the single entry built by executeQuerys.
		if (sQueryName.equals("CENBDI_SYP_SELECT_PERFIL_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, sQueryName);
	}


	// Execute
	public boolean execute() throws GcqsQuerySystemException {
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}
	/**
	 * Uses the arguments already stored by init. A SQLException becomes GcqsQuerySystemException
	 * code -1, while query-system errors pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch(GcqsQuerySystemException ex) {
			throw(ex);
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	// Execute with arguments
	public boolean execute(String strMethod, Vector vArguments) throws GcqsQuerySystemException {
		return (execute(strMethod, vArguments, ResultSet.TYPE_FORWARD_ONLY));
	}
	/**
	 * Closing first also releases a pooled connection, so prepare fetches a new one. If closing
	 * fails, the new arguments are never stored and the error surfaces as code -1.
	 */
	public boolean execute(String strMethod, Vector vArguments, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();	// With new values, is always necessary close and open the statements
			this.strMethodName = strMethod;
			this.vArguments = vArguments;
			prepare(nBrowseMode);
			return (executeQuerys());		}
		catch(GcqsQuerySystemException ex) {
			throw(ex);
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	// Returns results array
	public Vector getResults() {
		return (vResultSet);
	}


	// Close statements
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {if (ps0!=null) {ps0.close();}}
		catch (SQLException sqlex) {strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}
		// Cleared even when close threw, so prepare never reuses a half-closed statement.
		ps0=null;

		// The || short-circuits: after a failed statement close, closeConnections is not called
		// and the thrown message is the statement error. Otherwise the message carries the pool's
		// error text.
		if (bError==true || closeConnections()==false) throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is expected, one per query, for example a Vector holding one
		// inner Vector of three strings.
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (openConnections()==false) throw new SQLException(strError);
		// Drops a statement left by an earlier execute() that used stored arguments, because that
		// path does not go through closeStatements.
		if (ps0!=null) {ps0.close(); ps0=null;}


		// The language is bound twice so that NVL lets rows with a null COD_IDIOMA match too; (+)
		// is the Oracle outer-join marker. In the config filter the first value is the switch (0
		// lists every configuration) and the second is the id to match. Rows whose F_BORRADO is
		// not 0 are left out.
		ps0 =  conndbcenbdi.prepareStatement(
			// SQL Query
			"SELECT   "+
			"\t PFL.ID_CONFIG,   "+
			"\t PFL.ID_PERFIL,   "+
			"\t PFL.ESTADO,   "+
			"\t PFL.OPTIMIST_LOCK,   "+
			"\t CFG.DES_CONFIG,   "+
			"\t PFL.COD_PERFIL,   "+
			"\t PFL.DES_PERFIL,   "+
			"\t PFL.N_COMBINADOS,   "+
			"\t PFL.N_PERFIL_NODO,   "+
			"\t (SELECT VISTA.DESCRIPCION FROM CENBDT_V_SYP_ESTADOS VISTA   "+
			"\t WHERE NVL(VISTA.COD_IDIOMA, ? ) = ? AND VISTA.CODIGO(+) = PFL.ESTADO) AS DES_ESTADO   "+
			"FROM   "+
			"\t CENBDT_SYP_PERFIL PFL,   "+
			"\t CENBDT_SYP_CONFIG CFG   "+
			"WHERE   "+
			"\t (? = 0 OR PFL.ID_CONFIG = ? ) AND   "+
			"\t CFG.ID_CONFIG = PFL.ID_CONFIG AND   "+
			"  PFL.F_BORRADO = 0",
			// Resulset parameters
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Returned number of records
		ps0.setMaxRows(0);
	}


	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		//DataBase "dbcenbdi" connection
		if (bSetConnection==false) {
			try {
				// Fetches only when nothing is held, so repeated prepares reuse one pooled
				// connection; on failure strError keeps the message that prepare throws.
				if (conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_SELECT_PERFIL_METHOD");
			}
			catch(Exception excp) {strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
		}
		return (bOk);
	}
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (bSetConnection==false) {
			//DataBase "dbcenbdi" connection
			try {if (conndbcenbdi!=null) refPool.freeConnection("dbcenbdi", "CENBDI_SYP_SELECT_PERFIL_METHOD", conndbcenbdi);}
			catch(Exception excp) {strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
			// Forgotten even if freeing failed, so the next openConnections asks the pool again.
			conndbcenbdi=null;
		}
		return (bOk);
	}


	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;

			vQueryArgument = (Vector) vArguments.get(0);
			// For example {"ES", "0", "0"} binds "ES" to both language markers and turns the
			// config filter off.
			if (vQueryArgument.size()!=3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// idioma
			ps0.setString(1, (String) vQueryArgument.get(0));
			ps0.setString(2, (String) vQueryArgument.get(0));
			// id-configuracion
			ps0.setLong(3, (new Double((String) vQueryArgument.get(1))).longValue());
			ps0.setLong(4, (new Double((String) vQueryArgument.get(2))).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_SYP_SELECT_PERFIL_QUERY");
			// Stored open and tied to ps0, so it stays readable only until closeStatements closes
			// the statement.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query succeeds, so a failed run leaves the earlier results
			// in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex){throw new GcqsQuerySystemException(-1, sqlex.toString());}
		catch(GcqsQuerySystemException ex){throw(ex);}
		catch(Exception ex){throw new GcqsQuerySystemException(-2, ex.toString());}

	}
}
