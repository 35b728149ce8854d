package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
    This class implements the query execution of the select queries needed for the query-system
*/
public class CENCMB_BUS_ADM_OBSERVATIONS_TRANSITOS implements IExecutorMethod
{
	/** Holds the last error produced */
	private String strError = null;
	/** Holds the query Method Name */
	private String strMethodName = null;
	/** Holds the arguments before querys execution */
	private Vector vArguments = null;
	/** Holds the resultset after querys execution */
	private Vector vResultSet = null;

	/** Sets the available connections */
	private boolean bSetConnection = false;

	/** The prepared statements of this query */
	private PreparedStatement ps = null;

	/** The pool manager */
	private Pool refPool = Pool.getInstance();

	/** The different connections used */
	private Connection conndbcencom = null;

	/**
	 * Prepares to execute the query-system. It initializes certain variables.
	 *
	 * @param strMethod Indentifier of the method to execute
	 * @param vArgumentValues List of arguments to use in query execution
	 * @param lUserId The user identifier. It is obtained from the security module.
	 * @param strLanguage Language identifier. It is obtained from the client application.
	 * @param strCountry Country identifier. It is obtained from the client application.
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		// Only the method name and the argument vector are kept. The user, profile, language and
		// country values are not used by this executor.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Overrides the connections used by the query system.
	 *
	 * @param conn An new connection to be passed to the query-system.
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Otherwise any pooled connection is returned first. From
		// then on bSetConnection stays true, so the pool is never used again and the caller owns
		// the connection.
		if (conn != null)
		{
			// Close existing connections
			closeConnections();

			// Nos qedamos con la conexin vlida
			conndbcencom = conn;

			// Obligamos a que no coja nunca m?s las default
			bSetConnection = true;
		}
	}

	/**
	 * @return Returns a vector frame with the maximum number of records of each query if it has to be bounded.
     * the maximum numbers of records retrieved by each query in this method.
     * If the max number of records of a query is 0 the query does not have limit.
     * If it is more than 0 but less than the number of records retrieved, then the last record is read-ahead
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// There is one entry per query. 0 means the rows are not bounded, which matches
		// setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0,new Integer(0)); //Max num of recs of first query

		return vMaxNumberOfRecords;
	}

	/**
	 * Gets the ResultSet of the query named strQueryName of the query-system method
	 *
	 * @return The result set associated to the query.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only one query name is known. vResultSet is null until an execute succeeds. It then
		// holds a single [name, ResultSet] pair.
		if (strQueryName.equals("CENCMB_GET_ADM_OBSERVATIONS_TRANSITOS"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L,strQueryName);
		}

	}

	/**
     * Executes all the query-methods in some available mode
     *
     * @throws GcqsQuerySystemException if any error occurs
     */
	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses the method and arguments given to init. No earlier statement is closed first.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
    /**
     * Executes all the query-methods in some available mode
     *
     * @param nBrowseMode  ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
     * @throws GcqsQuerySystemException if any error occurs
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			//Prepara para ejecutar las querys
			prepare(nBrowseMode);
			//Ejecuta las querys
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	/**
	 * Executes all the query-methods in some available mode
	 *
	 * @param strMethod Indentifier of the method to execute
	 * @param vArgumentsParam List of arguments to use in query execution
	 * @throws GcqsQuerySystemException if any error occurs
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

    /**
     * Executes all the query-methods in some available mode
     *
     * @param strMethod Indentifier of the method to execute
     * @param vArgumentsParam List of arguments to use in query execution
     * @param nBrowseMode  ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
     * @throws GcqsQuerySystemException if any error occurs
     */
    public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// Closing first releases the earlier statement and returns a pooled connection. prepare
		// then takes a fresh one. Any ResultSet from an earlier execute is closed along with its
		// statement.
		try
		{
			//Cierra las querys previas
			closeStatements();
			//Asigna el metodo del dominio y los argumentos
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			//Prepara para ejecutar las querys
			prepare(nBrowseMode);
			//Ejecuta las querys
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			//Devuelve uno de los errores conocidos
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 * @return The result of execution of the querys
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes all the statements of all the query-methods
	 *
	 * @throws SQLException
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (ps != null) ps.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the same statement is never closed twice.
		ps = null;

		// The connection is released even when closing the statement failed. Either failure comes
		// out as one SQLException.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	/**
	 * Prepares the query-method querys.
     * @param nBrowseMode  ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// Exactly one argument block is expected, because this method runs a single query.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		// FECHA below is the month padded to two digits, a slash, then the year. A row with a null
		// MES gives just the year, and such rows pass only in year mode.
		if (!openConnections()) throw new SQLException(strError);

		// CRITERIOS

		ps =  conndbcencom.prepareStatement(
		"SELECT " +
			"N_OBS_INFORMES , " +
			"OPTIMIST_LOCK , " +
			"COD_TIPO_COMBUSTIBLE , " +
			"  COD_SUBTIPO_COMBUSTIBLE , " +
			"N_COMBUSTIBLE , " +
			"  CONCAT ( " +
			" DECODE ( MES , NULL , '' , " +
			" CONCAT ( " +
			" DECODE ( LENGTH ( TO_CHAR ( MES ) ) , 1 , CONCAT ( '0' , TO_CHAR ( MES ) ) , TO_CHAR ( MES ) ) , '/' " +
			" ) " +
			" ) , TO_CHAR ( ANNO ) " +
			") AS FECHA , " +
			"  OBSERVACIONES , MES , ANNO " +
			"  FROM CENCMB_OBS_INFORMES " +
			"  WHERE COD_INFORME = ? AND " +
			"  COD_CENTRAL = ? AND " +
			"COD_TIPO_COMBUSTIBLE=? AND " +
			"  ( 1=? OR COD_SUBTIPO_COMBUSTIBLE=? ) AND " +
			"  ( " +
			"  ( 1=? AND NOT MES IS NULL AND (" +
			" ( ANNO>? OR ( ANNO=? AND MES>=? ) ) AND " +
			" ( ANNO<? OR ( ANNO=? AND MES<=? ) ) " +
			" ) ) OR " +
			" ( 0=? AND ANNO>=? AND ANNO<=? )" +
			" )"
		, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps.setMaxRows(0);
	}

	/**
	 * Opens the different connection-pools needed by the Provider
	 *
	 * @return True if all the connection pools have been opened succesfully and false otherwise.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// With a caller-supplied connection nothing is opened. Otherwise a held connection is
		// reused, and the pool is asked only when none is held.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_BUS_ADM_OBSERVATIONS_TRANSITOS");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Closes the different connection-pools opened.
	 *
	 * @return True if all the connection pools have been closed succesfully and false otherwise.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_BUS_ADM_OBSERVATIONS_TRANSITOS",conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when freeConnection throws, so the next open always asks the pool.
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Executes the query-method querys.
	 *
	 * @throws GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1); //Pr la cantidad de resultados esperados
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Ten strings are expected: 0 report code, 1 central code, 2 fuel type, 3 subtype
			// flag, 4 subtype, 5 start month, 6 end month, 7 range mode, 8 start year, 9 end year.
			// They are not bound in placeholder order.
			if (vQueryArgument.size() != 10) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Numbers are parsed through Double and truncated, so "3.9" binds 3. A null or
			// non-numeric string, or an element that is not a String, ends in code -2.
			ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			ps.setString(2,(String)vQueryArgument.get(1));
			ps.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
			// A flag of 1 skips the subtype test. Any other value requires COD_SUBTIPO_COMBUSTIBLE
			// to equal argument 4.
			ps.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());
			ps.setLong(5,new Double((String)vQueryArgument.get(4)).longValue());
			// Argument 7 feeds both branch guards, here and at placeholder 13. 1 selects the month
			// range and 0 the whole-year range. Any other value matches no row.
			ps.setLong(6,new Double((String)vQueryArgument.get(7)).longValue());
			// Placeholders 7 to 12 form an inclusive (year, month) range from arguments 8/5 to
			// 9/6. Start (Y, 11) and end (Y+1, 2) keep months 11 and 12 of Y and months 1 and 2 of
			// Y+1.
			ps.setLong(7,new Double((String)vQueryArgument.get(8)).longValue());
			ps.setLong(8,new Double((String)vQueryArgument.get(8)).longValue());
			ps.setLong(9,new Double((String)vQueryArgument.get(5)).longValue());
			ps.setLong(10,new Double((String)vQueryArgument.get(9)).longValue());
			ps.setLong(11,new Double((String)vQueryArgument.get(9)).longValue());
			ps.setLong(12,new Double((String)vQueryArgument.get(6)).longValue());
			// Year mode ignores the months and also admits rows with a null MES. Years Y to Y+2
			// return every row of those three years.
			ps.setLong(13,new Double((String)vQueryArgument.get(7)).longValue());
			ps.setLong(14,new Double((String)vQueryArgument.get(8)).longValue());
			ps.setLong(15,new Double((String)vQueryArgument.get(9)).longValue());
			

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_ADM_OBSERVATIONS_TRANSITOS");
			// The ResultSet stays open and belongs to ps. It is closed with the statement, so it
			// must be read before the next execute that takes a method name.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery); //Este es el 1er query

			// Replaced only after the query succeeds, so a failure leaves the earlier results in
			// place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
