/*
 * Runs one parameterized SELECT on a "dbcenman" connection and exposes its ResultSet under the
 * name CENMAN_EM_SPARE_GROUPS_AND_PARTS_AM_QUERY. Arguments come from init or from the
 * three-argument execute. Execute checks their shape, opens or reuses the connection, prepares and
 * binds the statement, and stores the result for getResultSet and getResults. Statement,
 * connection and result live in fields shared across calls. closeStatements closes the statement
 * and returns a pooled connection, but a connection given through setConnection stays open. The
 * query lists spare-part groups tied to one maintenance action's inventory items, with a 'G' row
 * per group and an 'R' row per part, ordered by group id.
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

public class CENMAN_EM_SpareGroupsAndPartsAM_Query implements IExecutorMethod {

	/**
	 * Error text from the latest open or release attempt; each such method resets it, and prepare
	 * and closeStatements use it as the message of the SQLException they throw.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once a caller supplies a connection and never cleared, so from then on this object
	 * neither takes connections from the pool nor frees them.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection may still be false, so a pooled connection taken earlier
			// goes back to the pool before the field is overwritten.
			closeConnections();  
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	//Returns the vector of integers containing the maximum number of records
	//executor method
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	//Returns the result set for the given query name
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// vResultSet has the layout [[name, ResultSet]] built by executeQuerys, so this must
		// follow a successful execute; before that the field is null and the lookup throws
		// NullPointerException.
		if (strQueryName.equals("CENMAN_EM_SPARE_GROUPS_AND_PARTS_AM_QUERY")) {
			return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	//execute whit TYPE_FORWARD_ONLY and CONCUR_READ_ONLY
	//executor method
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init and does not close an earlier statement first, unlike the
	 * three-argument overload; a SQLException from prepare becomes error code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	//execute whit TYPE_FORWARD_ONLY and CONCUR_READ_ONLY
	//executor method
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the previous statement and any pooled connection so prepare starts afresh;
			// if that release fails the SQLException maps to code -1 and the new method name and
			// arguments are not stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	//executor method
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if(ps0 != null)
				ps0.close();
		} catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close threw, so a later call does not try to close the same statement
		// again.
		ps0 = null;


		//close connections
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Needs exactly one argument block, matching the one statement, and opens the connection
	 * before preparing. The SQL reaches the inventory item either directly from the maintenance
	 * action or through its ID_AGRUPACION. Placeholders 1 and 3 bind ID_ACCION_MTO and 2 and 4
	 * bind COD_ESTADO, one pair per UNION branch. 'R' rows prefix code and description with ten
	 * spaces from LPAD(' ', 10, ' '); 'G' rows carry ID_RPTO 0 and a null quantity.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		//validate arguments
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		//open connections
		if(!openConnections())
			throw new SQLException(strError);

		//create the prepareStatements
		ps0 = conndbcenman.prepareStatement("SELECT * FROM \n" +
				"( \n" +
				"SELECT \n" +
				" DISTINCT\n" +
				" 'R' AS TIPO \n" +
				",CENMAN_RPTO_KIT.ID_GRUPO_RPTO\n" +
				", CENMAN_RPTO_KIT.ID_RPTO\n" +
				", LPAD ( ' ' , 10 , ' ' ) ||CENMAN_REPUESTO.COD_RPTO AS COD_RPTO \n" +
				", LPAD ( ' ' , 10 , ' ' ) ||CENMAN_REPUESTO.DES_RPTO AS DES_RPTO \n" +
				", TO_CHAR ( CENMAN_RPTO_KIT.CANTIDAD ) AS CANTIDAD \n" +
				" FROM   \n" +
				" CENMAN_INV_GRUPO_RPTO \n" +
				", CENMAN_RPTO_KIT \n" +
				",CENMAN_REPUESTO\n" +
				", CENMAN_EM_ACCION_MANTENIMIENTO\n" +
				", CENMAN_INV_AGRUP_INVENTARIO \n" +
				", CENBDE_V_INVENTARIO \n" +	                    
				" WHERE   \n" +
				" CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ?\n" +
				" AND ( ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO AND \n" +
				"  CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO IS NOT NULL ) OR  \n" +
				"   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND \n" +
				"   CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION AND \n" +
				"   CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION IS NOT NULL ) ) \n" +
				" AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO \n" +
				" AND CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO =CENMAN_RPTO_KIT.ID_GRUPO_RPTO\n" +
				" AND CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_KIT.ID_RPTO \n" +
				" AND CENMAN_REPUESTO.COD_ESTADO = ? \n" +
				" UNION \n" +
				" SELECT \n" +
				" DISTINCT\n" +
				" 'G' AS TIPO \n" +
				",CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO\n" +
				", 0 AS ID_RPTO\n" +				
				", CENMAN_GRUPO_RPTO.COD_GRUPO\n" +
				", CENMAN_GRUPO_RPTO.DES_GRUPO_RPTO\n" +
				", NULL AS CANTIDAD \n" +				
				" FROM   \n" +
				" CENMAN_INV_GRUPO_RPTO \n" +
				", CENMAN_RPTO_KIT \n" +
				",CENMAN_GRUPO_RPTO\n" +
				", CENMAN_EM_ACCION_MANTENIMIENTO\n" +
				", CENMAN_INV_AGRUP_INVENTARIO \n" +
				", CENBDE_V_INVENTARIO \n" +
				", CENMAN_REPUESTO\n" +				 
				" WHERE   \n" +
				" CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ?\n" +
				" AND ( ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO AND \n" +
				"  CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO IS NOT NULL ) OR  \n" +
				"   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND \n" +
				"   CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION AND \n" +
				"   CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION IS NOT NULL ) ) \n" +
				" AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO \n" +
				" AND CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO =CENMAN_RPTO_KIT.ID_GRUPO_RPTO\n" +
				" AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO\n" +
				" AND CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO\n" +				
				" AND CENMAN_REPUESTO.COD_ESTADO = ? )\n" +
				" ORDER BY ID_GRUPO_RPTO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// JDBC reads 0 as no row limit, the same value getMaxNumberOfRecords reports.
		ps0.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection) {
			try {
				if(conndbcenman == null) {
					// Reached only when no caller connection was set and none is held, so repeated
					// one-argument execute calls reuse the same pooled connection.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_SpareGroupsAndPartsAM_Query");
				}
			} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		//Close connections
		if(!bSetConnection) {
			try {
				if(conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_EM_SpareGroupsAndPartsAM_Query", conndbcenman);
				}
			} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped outside the try, so even a failed release forgets the connection and the
			// next openConnections asks the pool for a new one.
			conndbcenman = null;
		}
		return bOk;
	}

	//executor method
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			// The single block must be a Vector of exactly four String values; a non-String
			// element raises ClassCastException, reported as code -2.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			
			//validate the length of vQueryArgument vector
			if(vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

						
			// Numeric values pass through Double and are truncated, so "42" and "42.9" both bind
			// 42; unparsable or null text raises an exception reported as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());	
			ps0.setString(2, (String)vQueryArgument.get(1));
			ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			ps0.setString(4, (String)vQueryArgument.get(3));
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_SPARE_GROUPS_AND_PARTS_AM_QUERY");
			// The ResultSet belongs to ps0; closeStatements closes ps0, which under JDBC also
			// closes this result.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
						
			// Assigned only after executeQuery returns, so a failed run leaves the earlier result
			// vector in place.
			vResultSet = vResultSetAux;

		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
