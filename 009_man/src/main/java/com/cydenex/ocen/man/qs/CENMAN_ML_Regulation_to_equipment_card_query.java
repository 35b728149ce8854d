/*
 * Runs one fixed query that, for a single inventory sequence id, joins regulation equipment rows
 * with their regulation equipment type, equipment values and characteristic cards, and returns the
 * open ResultSet through the IExecutorMethod contract. Arguments arrive through init or through
 * the execute overloads that take them. execute calls prepare, which checks the argument blocks,
 * obtains a connection and builds the PreparedStatement, and then executeQuerys, which binds the
 * id and stores the ResultSet in vResultSet. getResultSet and getResults read that stored result,
 * so they need a prior successful execute. closeStatements closes the statement and, unless
 * setConnection installed a caller connection, returns the pooled one.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_ML_Regulation_to_equipment_card_query implements isf.domain.gcqs.IExecutorMethod {

	// **********************************************************************************
	// INTERNAL FIELDS
	// **********************************************************************************
	private String strError = null;		// Error string associated to Connection with the database
	private String strMethodName = null;	// Method name

	/**
	 * Outer Vector of argument blocks; prepare requires exactly one block, and executeQuerys reads
	 * the single value inside it.
	 */
	private Vector vArguments = null;	// Arguments values associated to queries
	/**
	 * Set by executeQuerys to a one-element Vector whose element is the pair [query name,
	 * ResultSet]; it stays null until the first successful execute.
	 */
	private Vector vResultSet = null;	// Results of queries

	/**
	 * True once setConnection has installed a caller-owned connection; from then on
	 * openConnections and closeConnections leave conndbcenman alone instead of using the pool, and
	 * nothing resets it.
	 */
	private boolean bSetConnection = false;

	// QUERYS

	private PreparedStatement psQuery = null; // Query
	private Pool refPool = Pool.getInstance(); // Pool
	private java.sql.Connection conndbcenman = null; // THe connection

	// **********************************************************************************
	// INTERFACE METHODS
	// **********************************************************************************

	public void init(String strMethod,
				Vector vArgumentValues,
				long lUserId, String strUserName,
				long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null)
		{
			// Runs while bSetConnection is still false, so a connection taken from the pool
			// earlier is returned before the caller's connection replaces it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	// MAX NUMBER OF RECORDS 	WE DON'T LIMIT THE OUTPUT
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero is the no-limit value here, matching setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet  getResultSet(String strQueryName) throws NameNotFoundException
	{
		// This query has only one output, so wo don't care about resultset position
		// searching all of them
		if(strQueryName.equals("CENMAN_ML_REGULATION_TO_EQUIPMENT_CARD_QUERY"))
		{
			// Element 1 of the single [name, ResultSet] pair built by executeQuerys; the name
			// argument is only compared, never used to search the Vector.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses the arguments stored by init, with forward-only as the default browse mode.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL failures from prepare are wrapped with code -1, the same code executeQuerys uses
			// for SQL errors.
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement and, in pooled use, the connection, so prepare opens
			// a fresh one; a failure here surfaces as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}

	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if(psQuery != null)
				psQuery.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError = true;
		}

		psQuery = null;
		// Because && short-circuits, closeConnections runs only when the statement closed without
		// error; if closeConnections then fails, strError holds only its message, since it resets
		// the string.
		if ((bError == false) && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	// **********************************************************************************
	// AUXILIARY METHODS
	// **********************************************************************************

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted, one per query; the size of that block is checked
		// later in executeQuerys.
		if ((vArguments.size() != 1))
			throw new GcqsQuerySystemException(6L,
									"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// QUERY
		{
			String sQuery;
			sQuery  = "SELECT DISTINCT ";
			sQuery += "  CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO ,   CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO ,   ";
			sQuery += "CENMAN_ML_FICHA_CARACT.ID_ML_FICHA_CARACT ,   CENMAN_ML_FICHA_CARACT.TIPO ,   CENMAN_ML_FICHA_CARACT.DES_CARACT_NO_TAB ,   ";
			sQuery += "CENMAN_ML_VAL_EQUIP.ID_ML_VAL_EQUIP ,   CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS ,   CENMAN_ML_VAL_EQUIP.OPTIMIST_LOCK ,   ";
			sQuery += "CENMAN_ML_VAL_EQUIP.VALOR_NUMERICO ,   CENMAN_ML_VAL_EQUIP.VALOR_FECHA ,    ";
			// Scalar subqueries fill in the characteristic and value descriptions and yield NULL
			// when no row matches.
			sQuery += "( SELECT CENMAN_ML_CARACTERISTICA.DES_CARACT FROM CENMAN_ML_CARACTERISTICA WHERE CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = CENMAN_ML_FICHA_CARACT.ID_ML_CARACT ) AS DES_CARACT ,    ";
			sQuery += "( SELECT CENMAN_ML_CARACT_VAL.DES_VALOR FROM CENMAN_ML_CARACT_VAL WHERE CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL = CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL ) AS DES_VALOR ,   ";
			sQuery += "CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL , ";
			sQuery += "  DECODE(( SELECT CENMAN_ML_CARACT_VAL.ID_ML_CARACT FROM CENMAN_ML_CARACT_VAL WHERE CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL = ";
			sQuery += "   CENMAN_ML_VAL_EQUIP.ID_ML_FICHA_CARACT ),NULL,ID_ML_CARACT ) AS ID_ML_CARACT,";
			sQuery += "   CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO ";
			sQuery += "  FROM ";
			sQuery += "  CENMAN_ML_REGLAMENTO_EQUIPOS ,   CENMAN_ML_REGL_TIPO_EQUIPO,   CENMAN_ML_VAL_EQUIP ,   ";
			sQuery += "CENMAN_ML_FICHA_CARACT ";
			sQuery += "  WHERE ";
			// The only bind parameter, set by executeQuerys.
			sQuery += "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = ? ) ";
			sQuery += "  AND ";
			sQuery += "( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO )   AND ";
			sQuery += "( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS )   AND ";
			sQuery += "( CENMAN_ML_VAL_EQUIP.ID_ML_FICHA_CARACT = CENMAN_ML_FICHA_CARACT.ID_ML_FICHA_CARACT )   ";
			sQuery += "AND ";
			sQuery += "( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_CARACT.ID_REGL_TIPO_EQUIPO )";
			// nBrowseMode chooses the scroll type, and concurrency is always read-only.
			psQuery = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			psQuery.setMaxRows(0);
		}
	}

	private boolean openConnections()
	{
		boolean bOk=true;
		strError = new String();
		// With a caller-supplied connection nothing is fetched; otherwise the pool is asked only
		// when no connection is held, so repeated calls reuse it.
		if (bSetConnection==false)
		{
			try
			{

				if ( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_Regulation_to_equipment_card_query");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (bSetConnection==false)
		{
			try
			{
				if ( conndbcenman!=null )
					refPool.freeConnection("dbcenman", "CENMAN_ML_Regulation_to_equipment_card_query", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}

			// Cleared even when freeing failed, so the next openConnections fetches a new
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;

			java.util.Vector vQueryArgument;

			// NUMBER OF ARGUMENTS CHECKING
			vQueryArgument = (Vector)(this.vArguments.get(0));

			// The block must hold exactly one value, the inventory sequence id.
			if (vQueryArgument.size()!= 1)
			  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// The value must be a String; it is parsed as a Double and truncated, so "42.9" binds
			// 42, while a non-numeric string or a non-String value throws and is reported below as
			// code -2.
			psQuery.setLong(1,(new Double( (String) vQueryArgument.get(0))).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_ML_REGULATION_TO_EQUIPMENT_CARD_QUERY");
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Assigned only after the query has run, so a failure leaves the previous result in
			// place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
