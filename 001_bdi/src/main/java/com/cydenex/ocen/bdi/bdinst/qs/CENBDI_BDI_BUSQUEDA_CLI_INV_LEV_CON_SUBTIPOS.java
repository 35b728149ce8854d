/*
 * Looks up inventory rows joined with their element and state-relation rows in Oracle. It keeps
 * those whose concatenated state codes and whose element type each appear in a caller-supplied
 * list, and narrows them further by optional code and text patterns. Callers pass arguments to
 * init or an execute overload; prepare validates the 19 values, binds them into the SQL template
 * and prepares the statement, and executeQuerys runs it and keeps the ResultSet for getResultSet
 * and getResults. closeStatements ends a run by closing the statement and returning the dbcenbdi
 * connection to the shared pool, except when setConnection supplied it.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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

/**
 * Arguments, statement, connection and results live in unsynchronized fields shared across calls,
 * so calls on one instance must not overlap.
 */
public class CENBDI_BDI_BUSQUEDA_CLI_INV_LEV_CON_SUBTIPOS implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * After a successful run this is a Vector with one entry, itself a Vector of the query name
	 * and the open ResultSet; it stays null before that.
	 */
	private Vector vResultSet = null;
	/**
	 * Set by setConnection and never cleared; while true, neither openConnections nor
	 * closeConnections touches the pool.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = null;
	/**
	 * Either borrowed from the pool by openConnections or handed in through setConnection, as
	 * bSetConnection records.
	 */
	private Connection  conndbcenbdi = null;

	public CENBDI_BDI_BUSQUEDA_CLI_INV_LEV_CON_SUBTIPOS() {
		super();
		// Fetched once; every later borrow and release of the dbcenbdi connection goes through
		// this pool.
		refPool = Pool.getInstance();
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
					 String strUserName, long lProfileId, String strLanguage,
					 String strCountry) {
		strMethodName = strMethod;
		// Only the method name and arguments are stored; the user, profile, language and country
		// values are not used.
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		// Any pooled connection is released before the supplied one replaces it, because
		// afterwards closeConnections would skip the pool.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new  Vector();
		vMaxNumberOfRecords.add(0, new Integer(5000));
	    return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Any other name raises NameNotFoundException with code 13; the ResultSet returned is the
		// one stored by the last successful run.
		if (strQueryName.equals("CENBDI_BDI_BUSQUEDA_CLI_INV_LEV_CON_SUBTIPOS")) {
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		// Runs with the arguments init stored, without closing a statement left from a previous
		// run.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			// SQL failures from prepare surface as code -1, while validation failures keep their
			// own code.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam)
				throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}	

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
				throws GcqsQuerySystemException {
		try {
			// Closing the previous statement also closes its ResultSet under JDBC rules and
			// returns a pooled connection, so earlier results must be consumed first and prepare
			// borrows anew.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public Vector getResults() {
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (preparedStatement != null)
				preparedStatement.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
						", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared whether or not close succeeded, so the same statement is never closed twice.
		preparedStatement = null;
		// A failed statement close short-circuits past closeConnections, so the thrown message is
		// the statement's own; otherwise a failed connection release throws instead.
		if ((!bError) && (closeConnections()))
			return;
		else
			throw new SQLException(strError); 
	}
	
	private void prepare(int nBrowseMode) throws SQLException,
												 GcqsQuerySystemException {
		// One block of arguments for this one query; any other count is code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,
											   "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
											   
		Vector vQueryArgument = (Vector)vArguments.get(0); 
		// Expected order: 0 the state-code String[], 1 the element-type String[], 2 the inventory
		// code pattern, then 3 to 18 as pairs for the eight like filters.
		if (vQueryArgument.size() != 19)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			 
		// Indica si el argumento que se está asignando debe ser un array
		boolean bArrayExpected = false;
		// B.COD_TIPO_ELEMENTO IN ( ? ) has no NVL fallback, so argument 1 always restricts the
		// type, which is why that slot is an array. State codes are concatenated, so with codes A,
		// B and C the row needs ABC in argument 0. COD_UBICACION_ESPECIAL is filtered on but not
		// selected, and ( + ) keeps inventory rows lacking an element row, with null A columns.
		try {
			// Se instancia el template con la sentencia SQL de la query
			PatternTemplateSQL patternTemplate = 
										new PatternTemplateSQL(
										"SELECT A.ID_SECUENCIAL_ELEMENTOS ,   \t " +
										"B.ID_SECUENCIAL_INVENTARIO ,    \t " +
										"A.COD_FUNCIONAL ,    \t " +
										"B.COD_INVENTARIO ,    \t " +
										"A.NOM_FUNCIONAL ,    \t " +
										"B.NOM_INVENTARIO ,    \t " +
										"A.COD_FUNCIONAL_PADRE ,   \t" +
										"A.ITEM_F ,    \t " +
										"B.ITEM ,    \t " +
										"B.COD_TIPO_ELEMENTO ,    \t " +
										"A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL ,   \t " +
										"A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL ,   \t " +
										"A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL ,   \t " +
										"B.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY ,   \t " +
										"B.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY ,   \t " +
										"B.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY ,   \t " +
										"A.NUM_NIVEL ,   \t " +
										"R.COD_ESTADO AS STATE_ELEMENT ,   \t " +
										"A.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENT ,   \t " +
										"B.OPTIMIST_LOCK AS OPTIMIST_LOCK_INVENT   " +
										"FROM CENBDE_INVENTARIO B , CENBDE_ELEMENTOS A , CENBDT_RELACIONES_ESTADOS R    " +
										"WHERE B.COD_ESTADO_ACTIVO||B.COD_ESTADO_BORRADO||B.COD_ESTADO_LEVANTADO IN ( ? )    " +
										"AND B.ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ( + )    " +
										"AND R.VALOR_ACTIVO = B.COD_ESTADO_ACTIVO    " +
										"AND R.VALOR_BORRADO = B.COD_ESTADO_BORRADO    " +
										"AND R.VALOR_LEVANTADO_DISPONIBLE = B.COD_ESTADO_LEVANTADO    " +
										"AND R.DISCRIMIN = 'I'    " +
										"AND B.COD_TIPO_ELEMENTO IN ( ? )    " +
										"AND B.COD_INVENTARIO\t like NVL ( RTRIM ( ? ) , B.COD_INVENTARIO )    " +
										"AND ( B.NOM_INVENTARIO like \t? \tOR ? IS NULL )    " +
										"AND ( B.ITEM like \t \t \t? \t \t \tOR ? \t\tIS NULL )    " +
										"AND ( B.COD_CLASE_ELEMENTO like \t? \tOR ? \tIS NULL )    " +
										"AND ( B.FABRICANTE like \t \t? \t \tOR ? \tIS NULL )    " +
										"AND ( B.COD_UBICACION_ESPECIAL like \t? \tOR ? \tIS NULL )    " +
										"AND ( B.MARCA like \t \t \t? \t\t \tOR ? \t\tIS NULL )    " +
										"AND ( B.MODELO like \t \t? \t \tOR ? \t\tIS NULL )    " +
										"AND ( B.NUM_SERIE like \t \t? \t \t \tOR ? \t \tIS NULL )");

			// Set de todos los argumentos al template
			bArrayExpected = true;
			// Verifica que no se haya colocado un array vacío pues eso no es válido.
			if (((String[])vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			patternTemplate.setArgumentArray(0, ((String[])vQueryArgument.get(0)), 0);
			// The flag stays true since slot 1 is also a String[]; it gets the same emptiness
			// check, so an empty type list ends in code 19.
			bArrayExpected = true;			
			// Verifica que no se haya colocado un array vacío pues eso no es válido.
			if (((String[])vQueryArgument.get(1)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			patternTemplate.setArgumentArray(1, ((String[])vQueryArgument.get(1)), 0);
			bArrayExpected = false;			
			// From slot 2 on every value is cast to String; an array there turns into code 12.
			patternTemplate.setArgument(2, 
									((String)vQueryArgument.get(2)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(3, 
									((String)vQueryArgument.get(3)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(4, 
									((String)vQueryArgument.get(4)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(5, 
									((String)vQueryArgument.get(5)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(6, 
									((String)vQueryArgument.get(6)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(7, 
									((String)vQueryArgument.get(7)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(8, 
									((String)vQueryArgument.get(8)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(9, 
									((String)vQueryArgument.get(9)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(10, 
									((String)vQueryArgument.get(10)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(11, 
									((String)vQueryArgument.get(11)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(12, 
									((String)vQueryArgument.get(12)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(13, 
									((String)vQueryArgument.get(13)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(14, 
									((String)vQueryArgument.get(14)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(15, 
									((String)vQueryArgument.get(15)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(16, 
									((String)vQueryArgument.get(16)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(17, 
									((String)vQueryArgument.get(17)), 0);
			bArrayExpected = false;			
			patternTemplate.setArgument(18, 
									((String)vQueryArgument.get(18)), 0);
			// Crea el Statement de la query a partir del template
			try {
				preparedStatement = conndbcenbdi.prepareStatement(
														 patternTemplate.getCompleteForm());
				// Caps the rows fetched at 5000, the figure getMaxNumberOfRecords returns.
				preparedStatement.setMaxRows(5000);
			}
			catch (NotEnoughArgumentsException neaex) {
				// A missing marker value from getCompleteForm becomes an SQLException, which
				// execute maps to code -1.
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex) {
			// Code 11 means an array was expected, 12 a String.
			throw new GcqsQuerySystemException((bArrayExpected) ? 11 : 12, 
				((bArrayExpected) ? "An array value" : "A primitive value") +
				" was expected");
		}
	}	

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// Borrows only when nothing is held, so repeated prepare calls between closes
				// share one connection.
				if (conndbcenbdi == null)
					conndbcenbdi =refPool.getConnection("dbcenbdi",
	                                                     "CENBDI_BDI_BUSQUEDA_CLI_INV_LEV_CON_SUBTIPOS");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				// prepare turns this false into an SQLException carrying strError.
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi",
	                                           "CENBDI_BDI_BUSQUEDA_CLI_INV_LEV_CON_SUBTIPOS",
											   conndbcenbdi);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if the pool rejected the release, so the next run borrows again.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector();
			vResultSetQuery.add(0,"CENBDI_BDI_BUSQUEDA_CLI_INV_LEV_CON_SUBTIPOS");
			// If executeQuery throws, vResultSet keeps its earlier value because the assignment
			// below is never reached.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux; 

			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(Exception ex) {
			// Non-SQL exceptions during the run become code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
