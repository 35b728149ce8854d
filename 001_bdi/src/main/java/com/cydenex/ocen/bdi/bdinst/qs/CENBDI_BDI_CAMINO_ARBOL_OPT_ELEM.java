/*
 * Runs one parameterized query that reads the CENBDE_ELEMENTOS rows matching a functional code and
 * company, joined to their element type, with inventory columns pulled by correlated subqueries
 * and a HAS_CHILDREN flag. A caller first calls init with the argument vector and client language,
 * may hand over a connection with setConnection, then calls execute, which builds and binds the
 * SQL in prepare and runs it in executeQuerys. The open ResultSet is stored in vResultSet under
 * the query name and read back through getResultSet or getResults. A connection given by the
 * client is never released here; otherwise one is borrowed from the Pool and returned in
 * closeStatements.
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

public class CENBDI_BDI_CAMINO_ARBOL_OPT_ELEM implements IExecutorMethod
{

	// Parameters
	private String strError 	= null; 					// Error text
	private String strMethodName 	= null;					// Method name
	/**
	 * Expected to hold exactly one element, itself a Vector of five values for the single query.
	 */
	private Vector vArguments 	= null; 					// Method arguments
	/**
	 * After a successful execute, holds one Vector of [query name, open ResultSet].
	 */
	private Vector vResultSet 	= null; 					// Result set returned by query
	/**
	 * Once true, openConnections and closeConnections leave the connection alone, so the client
	 * keeps ownership of it.
	 */
	private boolean bSetConnection 	= false; 				// Connection was set 

	// Aux

	private String strLanguageUser  			= null; 		// Filter language to use with query (passed by client)
	private PreparedStatement preparedStatement = null; 		// Prepared Statement

	/**
	 * Pool that lends and takes back the connection when the client has not set one.
	 */
	private Pool refPool = Pool.getInstance(); // Singleton

	// Connections
	private Connection conndbcenbdi = null;



	/**
	 * The client language must not be null; it is upper-cased here and later written into the SQL
	 * as the translation language.
	 */
	public void init(String strMethodName, Vector vArguments, long nClientUserID, String strClientUserName, long nClientProfileID, String strClientLanguage, String strClientCountry)
	{
		this.strMethodName = strMethodName;
		this.strLanguageUser = strClientLanguage.toUpperCase();
		this.vArguments = vArguments;
	}


	/**
	 * A null argument is ignored. closeConnections runs before the flag is set, so a connection
	 * already borrowed from the pool is returned before the client's connection replaces it.
	 */
	public void    setConnection(Connection connAux)
	{

		if (connAux != null)
		{

			// Close any opened connections
			this.closeConnections();

			// Assign output connections
			this.conndbcenbdi = connAux;

			// Activate Flag
			this.bSetConnection = true;

		}
	}


	/**
	 * One entry per query; 0 matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vResult = new Vector(1); // One per query
		vResult.add(0, new Integer(0));
		return vResult;
	}


	/**
	 * Only valid after a successful execute, because vResultSet is filled only in executeQuerys;
	 * any other name fails with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_BDI_CAMINO_ARBOL_OPT_ELEM")) //$NON-NLS-1$
			return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}


	public boolean execute() throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Uses the arguments given to init; an SQLException from prepare is rethrown as a
	 * GcqsQuerySystemException with code -1.
	 */
	public boolean execute(int scrollType) throws GcqsQuerySystemException
	{

		try
		{

			// Open Statements
			this.prepare(scrollType);

			// Execute Query
			return executeQuerys();

		}
		catch (GcqsQuerySystemException gcqse)
		{
			throw gcqse;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}

	}


	public boolean execute(String strMethodName, Vector vArguments) throws GcqsQuerySystemException
	{
		return this.execute(strMethodName, vArguments, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Closes the previous statement first, which also returns a pooled connection, and prepare
	 * then borrows one again before the new arguments are bound.
	 */
	public boolean execute(String strMethodName, Vector vArguments, int scrollType) throws GcqsQuerySystemException
	{

		try
		{

			// Reset Statements
			this.closeStatements();

			// Set Input
			this.strMethodName = strMethodName;
			this.vArguments = vArguments;

			// Open Statements
			this.prepare(scrollType);

			// Execute Query
			return executeQuerys();

		}
		catch (GcqsQuerySystemException gcqse)
		{
			throw gcqse;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}

	}


	public Vector getResults()
	{
		return this.vResultSet;
	}


	/**
	 * The statement reference is cleared even when close fails, so a second call does not try to
	 * close it again. The SQLException thrown after closeConnections carries only the pool error
	 * text, because closeConnections resets strError.
	 */
	public void closeStatements() throws SQLException
	{


		// Close statement
		this.strError 		= new String();
		boolean bExcp 		= false;

		try
		{

			if (this.preparedStatement != null)
			{
				this.preparedStatement.close();
			}

		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bExcp = true;
		}

		this.preparedStatement = null;

		if (bExcp) throw new SQLException(this.strError);

		// Close connection (only if it has not been passed by the client)
		if (!this.closeConnections())
		{
			throw new SQLException(this.strError);
		}

	}


	/**
	 * Binds five caller values into six placeholders. Placeholder 0 is the child-state list, 1 and
	 * 3 the functional code, 2 the company, 4 the element-state list and 5 the ORDER BY term.
	 * Argument 3 supplies both state lists.
	 */
	private void prepare(int scrollType) throws SQLException, GcqsQuerySystemException
	{

		// Validate and map input
		if (this.vArguments.size() != 1) // Vector should have a value per query)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); //$NON-NLS-1$
		}

		// Open connections
		if (!openConnections())
		{
			throw new SQLException(this.strError);
		}

		String query = null;
		Vector queryArguments = null;
		PatternTemplateSQL patternSql = null;


		//------------------ QUERY -----------------------//

		// Statement for Query CENBDI_BDI_CAMINO_ARBOL_OPT_ELEM  
		query  = "SELECT A.NUM_NIVEL ,"; //$NON-NLS-1$
		query += "   \t A.ID_SECUENCIAL_ELEMENTOS AS ID_FUNCTIONAL ,"; //$NON-NLS-1$
		query += "   \t A.ID_SECUENCIAL_INVENTARIO AS ID_INVENTORY ,"; //$NON-NLS-1$
		query += "   \t A.COD_FUNCIONAL AS CODE_FUNCTIONAL ,"; //$NON-NLS-1$
		query += "   \t A.COD_FUNCIONAL_PADRE AS CODE_PARENT ,"; //$NON-NLS-1$
		query += "   \t ( SELECT COD_INVENTARIO FROM CENBDE_INVENTARIO"; //$NON-NLS-1$
		query += "   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS COD_INVENTORY ,"; //$NON-NLS-1$
		query += "   \t A.NOM_FUNCIONAL AS NAME_FUNCTIONAL ,"; //$NON-NLS-1$
		query += "   \t ( SELECT NOM_INVENTARIO FROM CENBDE_INVENTARIO"; //$NON-NLS-1$
		query += "   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS NAME_INVENTORY ,"; //$NON-NLS-1$
		query += "    A.COD_TIPO_ELEMENTO AS CODE_TYPE ,"; //$NON-NLS-1$
		query += "   CENBDT_TRASLATE_TEXT ( C.NOM_TIPO_ELEMENTO, 'LAN_i18N') AS NAME_TYPE,"; //$NON-NLS-1$
		query += "    A.ID_SECUENCIAL_EMPRESA AS ID_COMPANY ,"; //$NON-NLS-1$
		query += "    ( SELECT COD_CLASE_ELEMENTO FROM CENBDE_INVENTARIO"; //$NON-NLS-1$
		query += "   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS CLASS_ELEMENT ,"; //$NON-NLS-1$
		query += "   \t\t A.ITEM_F AS ITEM_F ,"; //$NON-NLS-1$
		query += "    ( SELECT ITEM FROM CENBDE_INVENTARIO"; //$NON-NLS-1$
		query += "   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS ITEM ,"; //$NON-NLS-1$
		query += "    A.OPTIMIST_LOCK AS OPTIMIST_FUNTIONAL ,"; //$NON-NLS-1$
		query += "    ( SELECT OPTIMIST_LOCK FROM CENBDE_INVENTARIO"; //$NON-NLS-1$
		query += "   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS OPTIMIST_INVENTORY ,"; //$NON-NLS-1$
		query += "    ( SELECT COD_ESTADO_ACTIVO FROM CENBDE_INVENTARIO"; //$NON-NLS-1$
		query += "   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_ACTIVE_INVENTORY ,"; //$NON-NLS-1$
		query += "    ( SELECT COD_ESTADO_LEVANTADO FROM CENBDE_INVENTARIO"; //$NON-NLS-1$
		query += "   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_RAISED_INVENTORY ,"; //$NON-NLS-1$
		query += "    ( SELECT COD_ESTADO_BORRADO FROM CENBDE_INVENTARIO"; //$NON-NLS-1$
		query += "   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_DELETE_INVENTORY ,"; //$NON-NLS-1$
		query += "       A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL ,"; //$NON-NLS-1$
		query += "    A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL ,"; //$NON-NLS-1$
		query += "    A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL ,"; //$NON-NLS-1$
		query += "    C.ICONO AS ICON,"; //$NON-NLS-1$
		query += "    A.ES_EMPRESA AS IS_COMPANY,"; //$NON-NLS-1$
		query += "    ( SELECT ID_SAP FROM CENBDE_INVENTARIO"; //$NON-NLS-1$
		query += "   \t WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS ID_SAP ,"; //$NON-NLS-1$
		// HAS_CHILDREN is 1 when at least one row in the same company has this element's code as
		// its parent and a state in the list; ROWNUM = 1 stops at the first such row, and NVL
		// turns no match into 0.
		query += "    NVL((SELECT 1"; //$NON-NLS-1$
		query += " FROM CENBDE_ELEMENTOS"; //$NON-NLS-1$
		query += "    WHERE ID_SECUENCIAL_EMPRESA = A.ID_SECUENCIAL_EMPRESA AND COD_FUNCIONAL_PADRE = A.COD_FUNCIONAL AND"; //$NON-NLS-1$
		// The three state codes are concatenated before the IN test. For example, codes N, S and S
		// give NSS, which must be one of the bound strings.
		query += "    COD_ESTADO_BORRADO||COD_ESTADO_DISPONIBLE||COD_ESTADO_ACTIVO IN ( ? ) AND ROWNUM = 1), 0) AS HAS_CHILDREN"; //$NON-NLS-1$
		query += "    FROM"; //$NON-NLS-1$
		query += "    CENBDE_ELEMENTOS A,"; //$NON-NLS-1$
		query += "    CENBDE_TIPO_ELEMENTO C"; //$NON-NLS-1$

		query += "    WHERE A.COD_FUNCIONAL = ? AND A.ID_SECUENCIAL_EMPRESA = ?"; //$NON-NLS-1$
		query += "    AND A.COD_FUNCIONAL = ?"; //$NON-NLS-1$
		query += "       AND A.COD_TIPO_ELEMENTO = C.COD_TIPO_ELEMENTO"; //$NON-NLS-1$
		query += "    AND A.COD_ESTADO_BORRADO||A.COD_ESTADO_DISPONIBLE||A.COD_ESTADO_ACTIVO IN ( ? )"; //$NON-NLS-1$
		query += "   ORDER BY ID_COMPANY , NUM_NIVEL, ?"; //$NON-NLS-1$
		// Single quotes in the language are doubled first so the value stays inside the quoted
		// 'LAN_i18N' literal; a language of es therefore becomes 'ES'.
		query = replaceLanguage(query,"LAN_i18N",replaceLanguage(this.strLanguageUser, "'", "''"));
		// Arguments values
		queryArguments = ( Vector ) this.vArguments.get(0);

		// Validate number of arguments
		if (queryArguments.size() != 5)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); //$NON-NLS-1$


		// Tracks which kind of value is being read, for the cast error message
		boolean bArrayExpected = false;

		try
		{
			patternSql = new PatternTemplateSQL(query);

			// The flag is set before each cast so that a ClassCastException is reported as code 11
			// for the array or 12 for a single value.
			bArrayExpected = true;
			// An empty state list is rejected with code 19 before it is bound.
			if (((String[])queryArguments.get(3)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); //$NON-NLS-1$
			patternSql.setArgumentArray(0, (String[])queryArguments.get(3), 0);

			bArrayExpected = false;
			patternSql.setArgument(1, (String)queryArguments.get(0), 0);
			patternSql.setArgument(2, (String)queryArguments.get(1), 1);
			patternSql.setArgument(3, (String)queryArguments.get(2), 0);

			bArrayExpected = true;
			// The same array is checked again because it is bound a second time, to the
			// element-state list.
			if (((String[])queryArguments.get(3)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); //$NON-NLS-1$
			patternSql.setArgumentArray(4, (String[])queryArguments.get(3), 0);

			bArrayExpected = false;
			patternSql.setArgument(5, (String)queryArguments.get(4), 1);

			try
			{
				// getCompleteForm can throw NotEnoughArgumentsException; it is rewrapped as an
				// SQLException so that execute reports it with code -1.
				this.preparedStatement = this.conndbcenbdi.prepareStatement(patternSql.getCompleteForm());
				this.preparedStatement.setMaxRows(0); // No limit Fetch
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}

		}
		catch (ClassCastException cce)
		{
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}

	}


	/**
	 * Replaces the translation marks by the current language.
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at every index without moving startIdx forward, which would
		// loop forever, so the input is returned unchanged.
		if ( aOldPattern.equals("") )
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced left to right without overlap. Searching resumes in aInput after
		// each match, so replacement text is never scanned again; replaceLanguage("O'N", "'",
		// "''") gives "O''N".
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append(aNewPattern);

			startIdx =  idxOld + aOldPattern.length();
		}

		result.append( aInput.substring(startIdx) );
		return result.toString();
	}


	/**
	 * A connection is taken from the pool only when the client has not set one and none is held,
	 * so repeated calls reuse the same connection. A failure is recorded in strError and returned
	 * as false.
	 */
	private boolean openConnections()
	{

		boolean bOk 		= true;
		this.strError 	= new String();

		if (! this.bSetConnection) // Try to open conncetions only if they have not been passed from the client
		{

			// dbcenbdi

			try
			{
				if (this.conndbcenbdi == null) this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_BDI_CAMINO_ARBOL_OPT_ELEM");
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

		}

		return bOk;

	}


	/**
	 * The reference is cleared even if freeing fails, so the next openConnections borrows a fresh
	 * connection.
	 */
	private boolean closeConnections()
	{

		boolean bOk 		= true;
		this.strError 	= new String();

		if (! this.bSetConnection) // Try to close conncetions only if they have not been passed from the client
		{

			// dbcenbdi

			try
			{
				if (this.conndbcenbdi != null)
				{
					this.refPool.freeConnection("dbcenbdi", "CENBDI_BDI_CAMINO_ARBOL_OPT_ELEM", this.conndbcenbdi);
				}
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			this.conndbcenbdi = null;

		}

		return bOk;

	}


	/**
	 * vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the previous
	 * results in place. SQL errors map to code -1 and all other errors to -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		try
		{

			Vector vResultSetAux = new Vector(1); // One per query
			Vector vResultSetQuery = null;

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_CAMINO_ARBOL_OPT_ELEM"); //$NON-NLS-1$
			// The ResultSet is left open and depends on the statement; closeStatements closes the
			// statement and, under JDBC rules, this ResultSet with it.
			vResultSetQuery.add(1, this.preparedStatement.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			this.vResultSet = vResultSetAux;

			return true;

		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}
}
