/*
 * Loads the detail of one initiative from the "dbcenman" database by running two parameterized
 * queries: the initiative joined to its improvement action, and the initiative's tasks. A caller
 * supplies arguments through init or the argument-taking execute. execute then calls prepare,
 * which checks the argument blocks, obtains a connection and prepares both statements.
 * executeQuerys binds one numeric id to each statement and stores the open result sets in
 * vResultSet, which getResultSet and getResults read. closeStatements closes both statements and
 * returns a pooled connection, but it leaves a connection given through setConnection open.
 */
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

public class CENMAN_EM_GET_DETAIL_INICIATIVAS_METHOD implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set to true once setConnection supplies a connection. From then on openConnections and
	 * closeConnections skip the pool, so the caller owns that connection's lifetime.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private Pool					refPool = null;
	private Connection 		conndbcenman = null;

	public CENMAN_EM_GET_DETAIL_INICIATIVAS_METHOD () {	
		refPool = Pool.getInstance(); 	
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * closeConnections runs before bSetConnection is set, so a pooled connection still held from
	 * an earlier execute is returned to the pool instead of being dropped.
	 */
	public void setConnection (Connection conn){
		if (conn != null){
			this.closeConnections();
			this.conndbcenman = conn;
			bSetConnection = true;
		}	
	}

	/**
	 * Holds one entry per query, in the same order as the result sets. Both are 0, the value
	 * prepare passes to setMaxRows, which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * vResultSet holds [name, ResultSet] pairs: index 0 is the initiative query and index 1 the
	 * tasks query. Any other name throws NameNotFoundException with code 13. Before a successful
	 * execute, vResultSet is null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals( "CENMAN_EM_GET_INICIATIVA_QUERY" )){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals( "CENMAN_EM_GET_TAREAS_INICIATIVAS_QUERY" )){
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}



	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Uses the arguments given to init. An SQLException from prepare is wrapped with code -1,
	 * while the method's own GcqsQuerySystemException passes through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Closing the previous statements first also frees a pooled connection, so prepare borrows a
	 * fresh one for this run.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
	  try {
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults(){
		return vResultSet;
	}


	/**
	 * Closes both statements even if the first close fails, collecting each message in strError
	 * and nulling both references either way. When a statement close fails, the || short-circuits
	 * and closeConnections is not called.
	 */
	public void closeStatements() throws SQLException {
		this.strError = new String();
		boolean bError = false;
		try {if (ps0 != null) { ps0.close();}}
		catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try {if (ps1 != null) { ps1.close();}}
		catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		if (bError || (!this.closeConnections()) ) { throw new SQLException(this.strError); }
	}


	/**
	 * The outer vector needs exactly one argument block per query, so its size must be 2;
	 * otherwise error code 6 is thrown.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (this.vArguments.size() != 2 )
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!this.openConnections())
			throw new SQLException(this.strError);
			// Prepara querys															
			ps0 = conndbcenman.prepareStatement( "SELECT  "+
		  " ID_INICIATIVA,  "+
		  " NUM_INICIATIVA,  "+
		  " TIPO,  "+
		  " CENMAN_AC_MEJORA_INICIATIVAS.DESCRIPCION,  "+
		  " CENMAN_AC_MEJORA_INICIATIVAS.OPTIMIST_LOCK,  "+
		  " IMPACTO_POT,  "+
		  " (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE ID_PERSONAL = ID_RESPONSABLE ) AS RESPONSABLE,  "+
		  " ID_RESPONSABLE,  "+
		  " FEC_PROPUESTA,  "+
		  " FEC_INICIO,  "+
		  " FEC_FIN,  "+
		  " FEC_REVISION,  "+
		  " COD_ESTADO,  "+
		  " IMPACTO_REAL,  "+
		  " CENMAN_ACCION_MEJORA.ID_AC_MEJORA,  "+
		  " CENMAN_ACCION_MEJORA.DESCRIPCION AS DES_MEJORA,  "+
		  " CODIGO,  "+
		  " (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = PARQUE) AS PARQUE,  "+
		  " PARQUE AS COD_PARQUE,  "+
		  " UNIDAD,  "+
		  " DECODE ((SELECT COUNT(ID_OT) FROM CENMAN_REL_INICIATIVA_OT WHERE ID_INICIATIVA(+) = CENMAN_AC_MEJORA_INICIATIVAS.ID_INICIATIVA),0,0, 1) AS TRABAJOS  "+
			" FROM CENMAN_AC_MEJORA_INICIATIVAS, CENMAN_ACCION_MEJORA  "+
			" WHERE  " +
			" CENMAN_ACCION_MEJORA.ID_AC_MEJORA = CENMAN_AC_MEJORA_INICIATIVAS.ID_AC_MEJORA  "+
			" AND CENMAN_AC_MEJORA_INICIATIVAS.ID_INICIATIVA = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// 0 means no row limit. Because of the inner join, an initiative without a matching
			// improvement action returns no row. TRABAJOS is 1 when any work order is linked in
			// CENMAN_REL_INICIATIVA_OT and 0 when none is.
			ps0.setMaxRows(0);

			ps1 = conndbcenman.prepareStatement( "SELECT NUM_TAREA,  "+
			" DESCRIPCION,  "+
			" CONCLUSION,  "+
			" OPTIMIST_LOCK  "+
			" FROM CENMAN_AC_MEJ_INICIAT_TAREAS  "+
			" WHERE ID_INICIATIVA = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// Returns one row per task of the same initiative id, which comes from the second
			// argument block.
			ps1.setMaxRows(0);

			}


			/**
			 * Borrows from the pool only when no connection was injected and none is held, so
			 * repeated execute calls reuse the same connection. strError is reset and, on failure,
			 * holds the pool's message for prepare to throw.
			 */
			private boolean openConnections() {
				boolean bOk = true;
				this.strError = new String();
				if (!bSetConnection){
					try {
						if (this.conndbcenman == null)
							this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_GET_DETAIL_INICIATIVAS_METHOD");
					} catch (Exception excp) { 
						this.strError += "Msg=" + excp.getMessage() + "\r\n";
						bOk = false; 
					}
				}
				return bOk;
			}

			/**
			 * Nulls the reference even when freeing fails, so a later openConnections borrows a
			 * new connection.
			 */
			private boolean closeConnections() {
				boolean bOk = true;
				this.strError = new String();
				if (!bSetConnection){
					try {
						if (this.conndbcenman != null)
							this.refPool.freeConnection("dbcenman", "CENMAN_EM_GET_DETAIL_INICIATIVAS_METHOD", this.conndbcenman);
					} catch (Exception excp) { 
						this.strError += "Msg=" + excp.getMessage() + "\r\n";
						bOk = false; 
					}
					this.conndbcenman = null;
				}
				return bOk;
			}


			/**
			 * Each block must hold exactly one String, which is parsed as a Double and truncated.
			 * For example, "12" and "12.7" both bind 12. Non-numeric text or a value that is not a
			 * String is reported as code -2, and SQL errors as code -1.
			 */
			private boolean executeQuerys() throws GcqsQuerySystemException {
				try {
					Vector vResultSetAux = new Vector(2);
					Vector vQueryArgument = (Vector)vArguments.get(0);
					if (vQueryArgument.size() != 1)
						throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
					ps0.setLong(1, new Double( (String)vQueryArgument.get(0) ).longValue() );
					Vector vResultSetQuery = new Vector(2);
					vResultSetQuery.add(0, "CENMAN_EM_GET_INICIATIVA_QUERY");
					vResultSetQuery.add ( 1, ps0.executeQuery() );
					vResultSetAux.add(0, vResultSetQuery);
					vQueryArgument = (Vector)vArguments.get(1);
					if (vQueryArgument.size() != 1)
						throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
					ps1.setLong(1, new Double( (String)vQueryArgument.get(0) ).longValue() );
					vResultSetQuery = new Vector(2);
					vResultSetQuery.add(0, "CENMAN_EM_GET_TAREAS_INICIATIVAS_QUERY");
					vResultSetQuery.add ( 1, ps1.executeQuery() );
					vResultSetAux.add(1, vResultSetQuery);
					// vResultSet is replaced only after both queries succeed, so a failed run
					// leaves the previous results in place.
					this.vResultSet = vResultSetAux;
					return true;
				} catch (SQLException sqlex) {
					throw new GcqsQuerySystemException(-1L, sqlex.toString());
				} catch (GcqsQuerySystemException ex) {
					throw ex;
				}
				catch (Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
			}
		}
