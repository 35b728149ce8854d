/*
 * Loads one store group from the "dbcenman" database by running two queries on the same id: the
 * stores listed in the group, and the group's own header row. The lifecycle follows a fixed order.
 * init or the argument-taking execute sets the arguments, prepare checks them and prepares both
 * statements on a pooled or injected connection, and executeQuerys binds the ids and stores both
 * result sets in vResultSet. getResultSet picks a result set by query name, and closeStatements
 * releases the statements and any pooled connection.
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

public class CENMAN_EM_GET_DETAIL_STORE_GROUP_METHOD implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true when a connection is injected. After that, the pool is neither asked for a
	 * connection nor given one back.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private Pool					refPool = null;
	private Connection 		conndbcenman = null;

	public CENMAN_EM_GET_DETAIL_STORE_GROUP_METHOD () {	
		refPool = Pool.getInstance(); 	
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. A pooled connection still held is freed before the injected one
	 * replaces it.
	 */
	public void setConnection (Connection conn){
		if (conn != null){
			this.closeConnections();
			this.conndbcenman = conn;
			bSetConnection = true;
		}	
	}

	/**
	 * Returns one zero per query, matching the setMaxRows(0) calls in prepare.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * The store list is at index 0 and the group header at index 1, each as a [name, ResultSet]
	 * pair. Unknown names throw NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals( "CENMAN_EM_GET_LIST_STORE_QUERY" )){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals( "CENMAN_EM_GET_DETAIL_STORE_GROUP_QUERY" )){
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}



	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}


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
	 * Runs closeStatements first, so any statements left from a previous call are closed before
	 * new ones are prepared.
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
	 * Each statement is closed and nulled independently. If either close fails, the connection is
	 * kept and the collected messages are thrown as one SQLException.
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
	 * Exactly two argument blocks are required, one per query. A failure to get a connection is
	 * rethrown as SQLException carrying strError.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (this.vArguments.size() != 2 )
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!this.openConnections())
			throw new SQLException(this.strError);
			// Prepara querys															
			ps0 = conndbcenman.prepareStatement( "SELECT CENMAN_GRUPO_ALMACEN_LISTA.ID_ALMACEN, CODIGO, DESCRIPCION, ID_GRUPO_ALMACEN_LISTA,"+
		 " CENMAN_GRUPO_ALMACEN_LISTA.OPTIMIST_LOCK"+
		 " FROM CENMAN_GRUPO_ALMACEN_LISTA , CENMAN_ALMACEN"+
		 " WHERE ID_GRUPO_ALMACEN = ?"+
		  "   AND CENMAN_GRUPO_ALMACEN_LISTA.ID_ALMACEN = CENMAN_ALMACEN.ID_ALMACEN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// Returns one row per store in the group, joined to CENMAN_ALMACEN for its code and
			// description. A listed store with no CENMAN_ALMACEN row is left out.
			ps0.setMaxRows(0);

			ps1 = conndbcenman.prepareStatement( "SELECT COD_GRUPO, DES_GRUPO_ALMACEN, ID_NODO, "+
			"(SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_NODO = ID_SECUENCIAL_ELEMENTOS) COD_FUNCIONAL,"+
			" ID_GRUPO_ALMACEN, OPTIMIST_LOCK    "+
			"FROM CENMAN_GRUPO_ALMACEN WHERE ID_GRUPO_ALMACEN = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// Returns the group's header row with the functional code of its node, or no row when
			// the id does not exist.
			ps1.setMaxRows(0);

			}


			/**
			 * Reuses a held connection. A pool failure sets bOk to false and records the message.
			 */
			private boolean openConnections() {
				boolean bOk = true;
				this.strError = new String();
				if (!bSetConnection){
					try {
						if (this.conndbcenman == null)
							this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_GET_DETAIL_STORE_GROUP_METHOD");
					} catch (Exception excp) { 
						this.strError += "Msg=" + excp.getMessage() + "\r\n";
						bOk = false; 
					}
				}
				return bOk;
			}

			/**
			 * Only pooled connections are freed. The reference is cleared even if freeing throws.
			 */
			private boolean closeConnections() {
				boolean bOk = true;
				this.strError = new String();
				if (!bSetConnection){
					try {
						if (this.conndbcenman != null)
							this.refPool.freeConnection("dbcenman", "CENMAN_EM_GET_DETAIL_STORE_GROUP_METHOD", this.conndbcenman);
					} catch (Exception excp) { 
						this.strError += "Msg=" + excp.getMessage() + "\r\n";
						bOk = false; 
					}
					this.conndbcenman = null;
				}
				return bOk;
			}


			/**
			 * Both blocks need exactly one String value, which is read through Double and
			 * truncated to a long. For example, "7.9" binds 7. Parsing or cast failures become
			 * code -2.
			 */
			private boolean executeQuerys() throws GcqsQuerySystemException {
				try {
					Vector vResultSetAux = new Vector(2);
					Vector vQueryArgument = (Vector)vArguments.get(0);
					if (vQueryArgument.size() != 1)
						throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
					ps0.setLong(1, new Double( (String)vQueryArgument.get(0) ).longValue() );
					Vector vResultSetQuery = new Vector(2);
					vResultSetQuery.add(0, "CENMAN_EM_GET_LIST_STORE_QUERY");
					vResultSetQuery.add ( 1, ps0.executeQuery() );
					vResultSetAux.add(0, vResultSetQuery);
					vQueryArgument = (Vector)vArguments.get(1);
					if (vQueryArgument.size() != 1)
						throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
					ps1.setLong(1, new Double( (String)vQueryArgument.get(0) ).longValue() );
					vResultSetQuery = new Vector(2);
					vResultSetQuery.add(0, "CENMAN_EM_GET_DETAIL_STORE_GROUP_QUERY");
					vResultSetQuery.add ( 1, ps1.executeQuery() );
					vResultSetAux.add(1, vResultSetQuery);
					// Set only after both result sets exist, so a failure keeps the earlier
					// results.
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
