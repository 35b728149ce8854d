/*
 * Runs two queries that list per-group quantities, with a group name and a unit description, for
 * one COD_CENTRAL value and one date: the first over a monthly table, the second over a daily
 * table. The caller gives two argument blocks through init or the two-argument execute. prepare
 * checks the block count, gets a connection and prepares both statements. executeQuerys then binds
 * each block to its statement in order and stores two name/result pairs, which getResultSet looks
 * up by name. Connections come from the pool unless setConnection supplies one, which the class
 * then neither fetches nor frees.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CENCMB_CONSUMES_SIN_DESPLAZAMIENTO implements IExecutorMethod
{
	// Exception messages
	private String errorMessage = null;

	// Query vector
	private String methodName = null;
	/**
	 * Two blocks, monthly first and daily second; each is a Vector of a numeric COD_CENTRAL string
	 * and a 'YYYY-MM-DD' date string, and executeQuerys checks that each has two entries.
	 */
	private java.util.Vector arguments = null;

	// Result sets
	private java.util.Vector resultSets = null;

	// Connections
	private boolean connectionSet = false;

	// User parameters
	private String userLanguage = null;

	// Sentence variables
	private PreparedStatement monthlyStatement = null;
	/**
	 * Prepared in prepare alongside monthlyStatement and closed with it in closeStatements.
	 */
	private PreparedStatement dailyStatement = null;
	private Pool pool = Pool.getInstance();
	/**
	 * Pooled or supplied connection, told apart by connectionSet.
	 */
	private Connection connection = null;

	// Constructor
	public CENCMB_CONSUMES_SIN_DESPLAZAMIENTO()
	{
	}

	/** Parameters initialization **/
	public void init(String method, java.util.Vector userArguments, long userId, String userName, long userCode, String userLan, String userCountry)
	{
		this.methodName = method;
		// userLan must be non-null here; prepare passes the upper-cased value to replaceLanguage
		// as the replacement for the LAN_i18N token.
		this.userLanguage = userLan.toUpperCase();
		this.arguments = userArguments;

	}

	/**
	 * Frees any pooled connection held so far, then marks the supplied one as exempt from pool
	 * handling; null is ignored.
	 */
	public void setConnection(Connection connect)
	{
		if (connect != null)
		{
			this.closeConnections();
			connection = connect;
			connectionSet = true;
		}
	}

	/** Method getMaxNumberOfRecords **/
	public java.util.Vector getMaxNumberOfRecords()
	{

		// One zero per query, monthly then daily; zero matches setMaxRows(0), which under JDBC
		// sets no row limit.
		java.util.Vector maxNumberOfRecords = new java.util.Vector(2);

		maxNumberOfRecords.add(0, new Integer(0));
		maxNumberOfRecords.add(1, new Integer(0));

		return maxNumberOfRecords;
	}

	//getResultSet Method 
	public ResultSet getResultSet(String name) throws NameNotFoundException
	{
		// Names map to the positions executeQuerys fills: monthly is pair 0 and daily is pair 1,
		// each pair holding a name and a ResultSet.
		if (name.equals("CENCMB_CONSUMES_MONTHLY_SIN_DESPL_QUERY"))
			return (ResultSet) ((java.util.Vector) this.resultSets.get(0)).get(1);
		else if (name.equals("CENCMB_CONSUMES_DAYLY_SIN_DESPL_QUERY"))
			return (ResultSet) ((java.util.Vector) this.resultSets.get(1)).get(1);
		else
			throw new NameNotFoundException(13L, name);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Defaults to a TYPE_FORWARD_ONLY cursor
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Relies on the arguments set by init; statements from an earlier run are not closed here.
	 */
	public boolean execute(int mode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(mode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException eq)
		{
			throw eq;
		}
		catch (SQLException eSQL)
		{
			throw new GcqsQuerySystemException(-1L, eSQL.toString());
		}
	}

	public boolean execute(String method, java.util.Vector userArguments) throws GcqsQuerySystemException
	{
		// Defaults to a TYPE_FORWARD_ONLY cursor
		return execute(method, userArguments, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String method, java.util.Vector userArguments, int mode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes both earlier statements and returns any pooled connection before the new
			// arguments are prepared; a close failure is wrapped as code -1.
			closeStatements();

			this.methodName = method;
			this.arguments = userArguments;

			prepare(mode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException eq)
		{
			throw eq;
		}
		catch (SQLException eSQL)
		{
			throw new GcqsQuerySystemException(-1L, eSQL.toString());
		}
	}

	//getResults Method 
	public java.util.Vector getResults()
	{
		return (resultSets);
	}

	//Method closeStatements
	public void closeStatements() throws SQLException
	{
		this.errorMessage = new String();

		boolean error = false;
		try
		{
			// Each statement is closed in its own try, so a failure on the first still lets the
			// second close; both fields are nulled either way, and any failure ends in one
			// SQLException.
			if (monthlyStatement != null)
				monthlyStatement.close();
		}
		catch (SQLException eSQL)
		{
			this.errorMessage = this.errorMessage + "Msg=" + eSQL.getMessage() + ", Error code=" + eSQL.getErrorCode() + ", State=" + eSQL.getSQLState() + "\r\n";
			error = true;
		}
		monthlyStatement = null;

		try
		{
			if (dailyStatement != null)
				dailyStatement.close();
		}
		catch (SQLException eSQL)
		{
			this.errorMessage = this.errorMessage + "Msg=" + eSQL.getMessage() + ", Error code=" + eSQL.getErrorCode() + ", State=" + eSQL.getSQLState() + "\r\n";
			error = true;
		}
		dailyStatement = null;

		if ((error) || (!this.closeConnections()))
			throw new SQLException(this.errorMessage);
	}

	/** prepare **/
	private void prepare(int mode) throws SQLException, GcqsQuerySystemException
	{
		//Now prepares all queries

		/** Checking arguments **/
		if (this.arguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		/** Connection opening **/
		if (!this.openConnections())
			throw new SQLException(this.errorMessage);

		/* CENCMB_CONSUMES_MONTHLY_SIN_DESPL_QUERY */

		/** querySentence **/
		String monthlyQuerySentence = "SELECT " 
			+ "   COD_GRUPO, " 
			+ "   (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = COD_GRUPO) DES_GRUPO, " 
			+ "   CANTIDAD AS CONSUMO_MENSUAL, "
			+ "   COD_UNIDAD, " 
			+ "   CONCAT((SELECT ARV_UNIDAD FROM CENBDT_UNIDAD BDTUNI WHERE BDTUNI.COD_UNIDAD = CONSUMOS.COD_UNIDAD) " 
			+ "   , (SELECT CONCAT(' ', COD_TERM_EN_CON) FROM CENCMB_DATOS_NIVEL_AGR AGR WHERE AGR.COD_SUBTIPO_COMBUSTIBLE = CONSUMOS.COD_SUBTIPO_COMBUSTIBLE)) AS DES_UNIDAD " 
			+ "  FROM " 
			+ "   CENCMB_CONSUMOS_SIN_DESPL_MEN CONSUMOS " 
			+ "  WHERE " 
			+ "   COD_CENTRAL = ? "
			+ "   AND FEC_HOR_CONSUMO = TO_DATE(? , 'YYYY-MM-DD') "
			+ "  ORDER BY COD_GRUPO";

		monthlyQuerySentence = replaceLanguage(monthlyQuerySentence, "LAN_i18N", userLanguage);

		// Sentence preparation
		this.monthlyStatement = connection.prepareStatement(monthlyQuerySentence, mode, ResultSet.CONCUR_READ_ONLY);
		// Parameters stay unbound until executeQuerys, so both statements must be prepared before
		// it runs.
		this.monthlyStatement.setMaxRows(0);

		/* CENCMB_CONSUMES_DAYLY_SIN_DESPL_QUERY */

		/** querySentence **/
		String dailyQuerySentence = "SELECT " 
			+ "   COD_GRUPO, " 
			+ "   (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = COD_GRUPO) DES_GRUPO, " 
			+ "   CANTIDAD AS CONSUMO_DIARIO, "
			+ "   COD_UNIDAD, " 
			+ "   CONCAT((SELECT ARV_UNIDAD FROM CENBDT_UNIDAD BDTUNI WHERE BDTUNI.COD_UNIDAD = CONSUMOS.COD_UNIDAD) " 
			+ "   , (SELECT CONCAT(' ', COD_TERM_EN_CON) FROM CENCMB_DATOS_NIVEL_AGR AGR WHERE AGR.COD_SUBTIPO_COMBUSTIBLE = CONSUMOS.COD_SUBTIPO_COMBUSTIBLE)) AS DES_UNIDAD " 
			+ "  FROM " 
			+ "   CENCMB_CONSUMOS_SIN_DESPL CONSUMOS " 
			+ "  WHERE " 
			+ "   COD_CENTRAL = ? "
			+ "   AND FEC_HOR_CONSUMO = TO_DATE(? , 'YYYY-MM-DD') "
			+ "  ORDER BY COD_GRUPO";

		dailyQuerySentence = replaceLanguage(dailyQuerySentence, "LAN_i18N", userLanguage);

		// Sentence preparation
		this.dailyStatement = connection.prepareStatement(dailyQuerySentence, mode, ResultSet.CONCUR_READ_ONLY);
		this.dailyStatement.setMaxRows(0);

	}

	public static String replaceLanguage(String text, String repl, String with)
	{
		// With an empty token, indexOf would match at start on every pass without advancing, so
		// the text is returned unchanged instead.
		if (repl.equals(""))
		{
			return text;
		}
		StringBuffer buf = new StringBuffer();

		int i, j = 0;
		int start = 0;
		// Copies the text between matches and appends the replacement for each match. For example,
		// "A LAN_i18N B" with "ES" gives "A ES B"; with no match, the final append copies the
		// whole text.
		while ((i = text.indexOf(repl, start)) >= 0)
		{
			buf.append(text.substring(start, i));
			buf.append(with);
			j = i;
			start = j + repl.length();
		}
		buf.append(text.substring(start));

		return buf.toString();
	}

	/** Open all DB connections **/
	private boolean openConnections()
	{
		boolean ok = true;
		this.errorMessage = new String();

		if (!connectionSet)
		{
			try
			{
				// A supplied connection is never fetched; a pooled one is fetched only when none
				// is held.
				if (connection == null)
				{
					connection = pool.getConnection("dbcencom", "CENCMB_CONSUMES_SIN_DESPLAZAMIENTO");

				}

			}
			catch (Exception excp)
			{
				this.errorMessage = this.errorMessage + "Msg=" + excp.getMessage() + "\r\n";
				ok = false;
			}
		}
		return (ok);
	}

	/** Closing all DB connections **/
	private boolean closeConnections()
	{
		boolean ok = true;

		this.errorMessage = new String();

		// Only pooled connections go back to the pool and are cleared; a supplied one is kept.
		if (!connectionSet)
		{
			try
			{
				if (connection != null)
				{

					pool.freeConnection("dbcencom", "CENCMB_CONSUMES_SIN_DESPLAZAMIENTO", connection);
				}
			}
			catch (Exception excp)
			{
				this.errorMessage = this.errorMessage + "Msg=" + excp.getMessage() + "\r\n";
				ok = false;
			}
			connection = null;
		}
		return ok;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			java.util.Vector resultSetAux = new java.util.Vector(2);

			/* CENCMB_CONSUMES_MONTHLY_SIN_DESPL_QUERY */
			java.util.Vector queryArgument = (java.util.Vector) this.arguments.get(0);

			// Blocks are checked only here, after both statements were prepared, so a malformed
			// block fails the call with code 1.
			if (queryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The code string is parsed as a double and truncated, so "12" and "12.9" both bind
			// 12; a non-numeric string throws NumberFormatException, which is reported as code -2.
			this.monthlyStatement.setLong(1, new java.lang.Double((String) queryArgument.get(0)).longValue());

			this.monthlyStatement.setString(2, (String) queryArgument.get(1));

			java.util.Vector monthlyResultSetQuery = new java.util.Vector(2);
			monthlyResultSetQuery.add(0, "CENCMB_CONSUMES_MONTHLY_SIN_DESPL_QUERY");
			monthlyResultSetQuery.add(1, this.monthlyStatement.executeQuery()); //Ejecución de la Query

			resultSetAux.add(0, monthlyResultSetQuery);

			/* CENCMB_CONSUMES_DAYLY_SIN_DESPL_QUERY */
			java.util.Vector queryArgument1 = (java.util.Vector) this.arguments.get(1);

			// This check runs after the monthly query has executed, so a bad daily block fails the
			// call while the monthly result set is already open.
			if (queryArgument1.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			this.dailyStatement.setLong(1, new java.lang.Double((String) queryArgument1.get(0)).longValue());
			this.dailyStatement.setString(2, (String) queryArgument1.get(1));
			java.util.Vector dailyResultSetQuery = new java.util.Vector(2);
			dailyResultSetQuery.add(0, "CENCMB_CONSUMES_DAYLY_SIN_DESPL_QUERY");
			dailyResultSetQuery.add(1, this.dailyStatement.executeQuery()); //Ejecución de la Query

			resultSetAux.add(1, dailyResultSetQuery);

			// resultSets changes only when both queries succeed, so after a failure getResultSet
			// still returns the previous run's pairs.
			this.resultSets = resultSetAux;
			return (true);

		}
		catch (SQLException eSQL)
		{

			throw new GcqsQuerySystemException(-1L, eSQL.toString());
		}

		catch (GcqsQuerySystemException gex)
		{

			// Rethrown unchanged so that code 1 from the size checks is not rewrapped as -2 by the
			// generic catch below.
			throw gex;
		}

		catch (Exception e)
		{

			throw new GcqsQuerySystemException(-2L, e.toString());
		}

	}

} // Fin exc NameId=CENCMB_CONSUMES_SIN_DESPLAZAMIENTO
