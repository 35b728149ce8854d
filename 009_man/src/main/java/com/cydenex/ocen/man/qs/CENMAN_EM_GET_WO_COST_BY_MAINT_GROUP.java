/*
 * Runs one fixed Oracle SQL query that totals work-order cost columns per COD_SERV_EJEC over a
 * date range and a tree of functional codes, behind the IExecutorMethod interface. A caller either
 * calls init and then execute(), or calls execute with a method name and arguments directly. Both
 * paths go through prepare, which checks the arguments, opens or reuses a connection and fills the
 * SQL template. executeQuerys then runs the statement and stores the ResultSet in vResultSet,
 * which getResultSet and getResults read. closeStatements closes the statement and hands a pooled
 * connection back; the connection, statement and results live in fields shared by all these calls.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_GET_WO_COST_BY_MAINT_GROUP implements IExecutorMethod{


	/**
	 * Collects error text from opening and closing; it is reset on each open or close and becomes
	 * the message of the thrown SQLException.
	 */
	private  String        strError = null;
	private  String        strMethodName = null;
	/**
	 * Expected to hold exactly one element, itself a Vector of the six query arguments that
	 * prepare reads.
	 */
	private  Vector        vArguments = null;
	/**
	 * Stays null until a query succeeds; afterwards it holds one [name, ResultSet] pair.
	 */
	private  Vector        vResultSet = null;

	/**
	 * Once true, openConnections and closeConnections leave the connection alone, so the caller
	 * keeps ownership of it.
	 */
	private boolean			bSetConnection = false;
	private PreparedStatement 	preparedStatement = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	
	/* CONSTRUCTOR */
	public CENMAN_EM_GET_WO_COST_BY_MAINT_GROUP() 
	  {
	}


	/**
	 * Keeps only the method name and arguments; the user, profile and locale parameters are not
	 * used.
	 */
	public void init (	String      strMethod,
	        					Vector      vArgumentValues,
	        					long        lUserId,
	                 		String      strUserName,
	                 		long        lProfileId,
       					   String      strLanguage,
       					   String      strCountry ) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;
	
	}
	
    /**
     * Any pooled connection is released first so it is not held after being replaced; a null
     * argument is ignored and the current connection stays.
     */
    public void setConnection(Connection conn) {
    	if (conn != null) {
    		closeConnections();
    		this.conndbcenman = conn;
    		this.bSetConnection = true;
     	}
    }

	/* This does nothing because this type of query does not have max rows */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only the exact query name is accepted, and any other name raises error 13; the ResultSet
	 * sits at position 1 of the single stored pair.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
 		if (strQueryName.equals("CENMAN_EM_GET_WO_COST_BY_MAINT_GROUP")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}



	public boolean execute() throws GcqsQuerySystemException {
		// Defaults to a forward-only result set.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	try
	{
		prepare(nBrowseMode);
		return executeQuerys();
	} catch (GcqsQuerySystemException ex) {
		
			throw ex;
		} catch (SQLException ex) {
			// SQL failures from prepare are wrapped with code -1, while query-system errors pass
			// through unchanged.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try {
			// Releases the previous statement and pooled connection before new arguments are
			// stored; prepare then gets a fresh pooled connection.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	/**
	 * Returns the object that consists in a Vector of Vectors. Each element of the this vector is a vector that contains:
	 * - position 0 -> String: name of the query
	 * - position 1 -> ResultSet
	 */
	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {

		boolean bError = false;

		strError = new String();

		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		
		// The reference is cleared even when close failed, so a later call will not try to close
		// it again.
		preparedStatement = null;

		// Because || short-circuits, closeConnections only runs when the statement closed without
		// error.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}


	/**
	 * The argument block layout is: 0 = String[] of start functional codes, 1 and 2 = start and
	 * end date strings in YYYY-MM-DD form, 3, 4 and 5 = String[] filters for COD_SERV_EJEC,
	 * COD_PRIORIDAD and ID_TIPO_TBJO.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// The connection is opened before the inner argument count is checked.
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		Vector vQueryArgument;

		vQueryArgument = (Vector)vArguments.get(0);

		//Checking if the number of arguments is correct
		if (vQueryArgument.size() != 6) {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}

		// Records whether the current argument is meant to be an array, so the ClassCastException
		// handler can report code 11 for arrays or code 12 for plain values.
		boolean bArrayExpected = false;

		try
		{
			// The first UNION branch takes orders linked directly to an element under the given
			// codes. The second takes orders with no element, reaches their elements through
			// CENMAN_EM_OT_ELEMENTOS, and divides each cost by the row count of the order's
			// id_agrupacion. For example, a cost of 300 with 3 group rows adds 100 for each
			// matched element row. DECODE turns null sums into 0 before the three other-cost sums
			// are added together.
			PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT COD_SERV_EJEC, SUM (COSTE_PERSONAL_PROPIO), SUM(COSTE_MATERIAL_PROPIO_GENERALE),   \t SUM (COSTE_MATERIAL_PROPIO_ESPECIFI), SUM(COSTE_PERSONAL_CONTRATA_ADMINI),   \t SUM (COSTE_MATERIAL_EXTERNO),   \t DECODE (SUM(COSTE_OTROS_EXTERNO), NULL, 0, SUM(COSTE_OTROS_EXTERNO)) +   \t DECODE (SUM(COSTE_OTROS_PROPIO), NULL, 0, SUM (COSTE_OTROS_PROPIO)) +   \t DECODE (SUM(COSTE_PERSONAL_CONTRATA_TTO_AL), NULL, 0, SUM (COSTE_PERSONAL_CONTRATA_TTO_AL))   FROM CENMAN_EM_ORDEN_TRABAJO ,   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL IN (? ) ) ELEMENTOS   WHERE FEC_REAL_FINAL_TS >= ? AND FEC_REAL_FINAL_TS < ?   AND COD_SERV_EJEC IN (? )   AND COD_PRIORIDAD IN (? )   AND ID_TIPO_TBJO IN (? )   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   GROUP BY COD_SERV_EJEC   UNION   SELECT COD_SERV_EJEC,   \t\tSUM (COSTE_PERSONAL_PROPIO / (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)),   \t\tSUM (COSTE_MATERIAL_PROPIO_GENERALE / (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)),   \t \tSUM(COSTE_MATERIAL_PROPIO_ESPECIFI / (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)),   \t \tSUM(COSTE_PERSONAL_CONTRATA_ADMINI / (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)),   \t \tSUM (COSTE_MATERIAL_EXTERNO / (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)),   \t \tDECODE (SUM(COSTE_OTROS_EXTERNO), NULL, 0, SUM(COSTE_OTROS_EXTERNO / (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion))) +   \t \tDECODE (SUM(COSTE_OTROS_PROPIO), NULL, 0, SUM (COSTE_OTROS_PROPIO / (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion))) +   \t \tDECODE (SUM(COSTE_PERSONAL_CONTRATA_TTO_AL), NULL, 0, SUM (COSTE_PERSONAL_CONTRATA_TTO_AL / (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)))   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS,   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL IN (? ) ) ELEMENTOS   WHERE FEC_REAL_FINAL_TS >= ? AND FEC_REAL_FINAL_TS < ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL   \t AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT   AND COD_SERV_EJEC IN (? )   AND COD_PRIORIDAD IN (? )   AND ID_TIPO_TBJO IN (? )   GROUP BY COD_SERV_EJEC");
			bArrayExpected = true;
			if ( ((String[])vQueryArgument.get(0)).length == 0 ) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(0, (String[])vQueryArgument.get(0), 0);
			bArrayExpected = false;
				// The date is written into the SQL text as a TO_DATE literal rather than bound as
				// a parameter, so escapeLiteral doubles any quotes first.
				ptSQL.setArgument(1, "TO_DATE('" + escapeLiteral((String)vQueryArgument.get(1)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
				// Adding one day to the end date lets every timestamp on that day pass the strict
				// < bound.
				ptSQL.setArgument(2, "TO_DATE('" + escapeLiteral((String)vQueryArgument.get(2)) + "', 'YYYY-MM-DD') + 1", 1);
			bArrayExpected = true;
			if ( ((String[])vQueryArgument.get(3)).length == 0 ) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(3, (String[])vQueryArgument.get(3), 0);
			bArrayExpected = true;
			if ( ((String[])vQueryArgument.get(4)).length == 0 ) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(4, (String[])vQueryArgument.get(4), 0);
			bArrayExpected = true;
			if ( ((String[])vQueryArgument.get(5)).length == 0 ) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(5, (String[])vQueryArgument.get(5), 1);
			bArrayExpected = true;
			if ( ((String[])vQueryArgument.get(0)).length == 0 ) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			// Placeholders 6 to 11 reuse arguments 0 to 5, so both UNION branches filter on the
			// same values.
			ptSQL.setArgumentArray(6, (String[])vQueryArgument.get(0), 0);
			bArrayExpected = false;
				ptSQL.setArgument(7, "TO_DATE('" + escapeLiteral((String)vQueryArgument.get(1)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
				ptSQL.setArgument(8, "TO_DATE('" + escapeLiteral((String)vQueryArgument.get(2)) + "', 'YYYY-MM-DD') + 1", 1);
			bArrayExpected = true;
			if ( ((String[])vQueryArgument.get(3)).length == 0 ) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(9, (String[])vQueryArgument.get(3), 0);
			bArrayExpected = true;
			if ( ((String[])vQueryArgument.get(4)).length == 0 ) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(10, (String[])vQueryArgument.get(4), 0);
			bArrayExpected = true;
			if ( ((String[])vQueryArgument.get(5)).length == 0 ) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(11, (String[])vQueryArgument.get(5), 1);
			try {
				// setMaxRows(0) means JDBC applies no row limit; an incomplete template from
				// getCompleteForm becomes an SQLException, which execute reports as -1.
				preparedStatement = conndbcenman.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
								preparedStatement.setMaxRows(0);
							} catch (NotEnoughArgumentsException neaex) {
								throw new SQLException(neaex.toString());
							}
						} catch (ClassCastException ex) {
							throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
						}
					}
			
	/**
	 * Doubles each single quote, for example a'b becomes a''b; null passes through and then
	 * concatenates as the text null inside the literal.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}

	/**
	 * A pool connection is taken only when the caller supplied none and none is held, so repeated
	 * calls reuse the same one; any exception becomes false with its message kept in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!this.bSetConnection) {
			try {
				if (conndbcenman == null) {
					conndbcenman = (Connection)refPool.getConnection("dbcenman", "CENMAN_EM_GET_WO_COST_BY_MAINT_GROUP");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	 * A caller-supplied connection is never freed here; a pooled reference is dropped even when
	 * freeing it fails.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!this.bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_WO_COST_BY_MAINT_GROUP", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}
	
	/**
	 * A new result vector replaces vResultSet only after executeQuery succeeds, so a failed run
	 * leaves the previous results in place. SQL errors are reported as -1 and any other exception
	 * as -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		Vector vResultSetQuery;
		try {
		
			Vector vResultSetAux = new Vector(1);

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_WO_COST_BY_MAINT_GROUP");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			
			
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
