/*
 * Runs one parameterized SELECT on a "dbcenman" connection and exposes its ResultSet as
 * CENMAN_EM_SPARE_GROUPS_AND_PARTS_BY_CODE_QUERY. Arguments arrive through init or the
 * three-argument execute. Execute checks them, opens or reuses the connection, prepares the
 * statement, binds ten values and stores the result for getResultSet and getResults. Statement,
 * connection and result are fields shared across calls, and closeStatements releases the statement
 * and a pooled connection but not one given through setConnection. The query returns spare-part
 * groups whose node lies on the ancestor or descendant chain of a start element, optionally
 * filtered by COD_GRUPO, as 'G' rows per group and 'R' rows per part.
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

public class CENMAN_EM_SpareGroupsAndPartsByCode_Query implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Never reset once true, so after setConnection the pool is not used for acquiring or freeing.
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
			// While bSetConnection is still false this hands a previously pooled connection back
			// before the caller's connection replaces it.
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
		if (strQueryName.equals("CENMAN_EM_SPARE_GROUPS_AND_PARTS_BY_CODE_QUERY")) {
			// Reads the [[name, ResultSet]] layout from executeQuerys; before a successful execute
			// vResultSet is null and this throws NullPointerException.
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
	 * Relies on arguments stored by init and skips closing a prior statement; SQLException from
	 * prepare maps to code -1.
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
			// Closing first means prepare gets a fresh connection; a failed release aborts with
			// code -1 before the new arguments are stored.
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

		ps0 = null;


		//close connections
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Requires exactly one argument block. Each UNION branch keeps groups whose ID_NODO is the
	 * start element or is reached from it: PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE walks down to
	 * descendants, and the reversed CONNECT BY walks up to ancestors. 'R' rows prefix code and
	 * description with seven spaces from LPAD(' ', 7, ' '); 'G' rows carry ID_RPTO 0 and a null
	 * quantity.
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
				", LPAD ( ' ' , 7 , ' ' ) ||CENMAN_REPUESTO.COD_RPTO AS COD_RPTO \n" +
				", LPAD ( ' ' , 7 , ' ' ) ||CENMAN_REPUESTO.DES_RPTO AS DES_RPTO \n" +
				", TO_CHAR ( CENMAN_RPTO_KIT.CANTIDAD ) AS CANTIDAD \n" +
				" FROM   \n" +
				" CENMAN_RPTO_KIT \n" +
				", CENMAN_GRUPO_RPTO \n" +
				",CENMAN_REPUESTO\n" +				   
				" WHERE   \n" +
				" CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_KIT.ID_RPTO \n" +
				" AND CENMAN_REPUESTO.COD_ESTADO = ? \n" +
				" AND  \n" +
				"  ( CENMAN_GRUPO_RPTO.COD_GRUPO LIKE ? OR 0=?) \n" +
				" AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO \n" +
				" AND CENMAN_GRUPO_RPTO.ID_NODO IN (  \n" +
				"  SELECT ID_SECUENCIAL_ELEMENTOS \n" +
				" 	 FROM \n" +
				" 	 CENBDE_V_ELEMENTOS \n" +
				" 	 START WITH ID_SECUENCIAL_ELEMENTOS = ? \n" +
				" 	 CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE  \n" +
				"  UNION  \n" +
				"  SELECT ID_SECUENCIAL_ELEMENTOS \n" +
				" 	 FROM \n" +
				" 	 CENBDE_V_ELEMENTOS \n" +
				" 	 START WITH ID_SECUENCIAL_ELEMENTOS = ? \n" +
				" 	 CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) \n" +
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
				" CENMAN_RPTO_KIT \n" +
				",CENMAN_GRUPO_RPTO\n" +
				", CENMAN_REPUESTO\n" +
				" WHERE   \n" +
				" ( CENMAN_GRUPO_RPTO.COD_GRUPO LIKE ? OR 0=?) \n" +
				" AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO \n" +	
				" AND CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_KIT.ID_RPTO\n" +				
				" AND CENMAN_REPUESTO.COD_ESTADO = ? \n" +
				" AND CENMAN_GRUPO_RPTO.ID_NODO IN (  \n" +
				" SELECT ID_SECUENCIAL_ELEMENTOS \n" +
				" 	 FROM \n" +
				" 	 CENBDE_V_ELEMENTOS \n" +
				" 	 START WITH ID_SECUENCIAL_ELEMENTOS = ? \n" +
				" 	 CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE  \n" +
				" UNION  \n" +
				" SELECT ID_SECUENCIAL_ELEMENTOS \n" +
				" 	 FROM \n" +
				" 	 CENBDE_V_ELEMENTOS \n" +
				" 	 START WITH ID_SECUENCIAL_ELEMENTOS = ? \n" +
				" 	 CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) )  \n" +
				" ORDER BY ID_GRUPO_RPTO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection) {
			try {
				if(conndbcenman == null) {
					// Only reached with no caller connection and none held, so one-argument
					// execute calls reuse the pooled connection.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_SpareGroupsAndPartsByCode_Query");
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
					refPool.freeConnection("dbcenman", "CENMAN_EM_SpareGroupsAndPartsByCode_Query", conndbcenman);
				}
			} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared outside the try, so a failed release still leaves the field null for the
			// next openConnections.
			conndbcenman = null;
		}
		return bOk;
	}

	//executor method
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			// The block must be a Vector of exactly ten Strings; other element types raise
			// ClassCastException, reported as code -2.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			
			//validate the length of vQueryArgument vector
			if(vQueryArgument.size() != 10)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

						
			// Bind order follows the SQL text: for the 'R' branch COD_ESTADO, the LIKE pattern,
			// the 0=? switch and two start elements; the 'G' branch repeats these with COD_ESTADO
			// placed after the switch.
			ps0.setString(1, (String)vQueryArgument.get(0));	
			ps0.setString(2, (String)vQueryArgument.get(1));
			// Feeds 0=?: a value of 0 makes the condition true so every COD_GRUPO passes, e.g. "0"
			// lists all groups while "1" keeps only codes matching the pattern at index 1; values
			// go through Double and truncate, so "0.9" also binds 0.
			ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			// Indices 3 and 4 give the start element for the descendant walk and the ancestor walk
			// respectively.
			ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
			ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
			ps0.setString(6, (String)vQueryArgument.get(5));
			// Index 6 is the 0=? switch for the 'G' branch and works like index 2.
			ps0.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
			ps0.setString(8, (String)vQueryArgument.get(7));
			ps0.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
			ps0.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_SPARE_GROUPS_AND_PARTS_BY_CODE_QUERY");
			// The ResultSet belongs to ps0, and closing ps0 in closeStatements also closes it
			// under JDBC.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
						
			// Set only after executeQuery succeeds, so a failed run keeps the earlier result
			// vector.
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
