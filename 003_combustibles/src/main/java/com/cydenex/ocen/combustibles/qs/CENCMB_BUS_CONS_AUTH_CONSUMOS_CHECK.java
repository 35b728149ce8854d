/*
 * Runs four read-only checks on one database connection and keeps each result set under a query
 * name. The checks are: how many CENCMB_CONSUMOS_AUT rows lie before a day, how many
 * CENCMB_CONSUMOS rows fall on that day, whether the latest earlier CENCMB_CONSUMOS row is the
 * previous day, and whether any 'FIR' ratio exists from that day's month onward. init or
 * execute(strMethod, args) stores four argument blocks; execute then closes earlier statements,
 * prepares all four statements and binds and runs them in order. Afterwards getResultSet or
 * getResults reads the named pairs. The connection is either injected through setConnection, and
 * then never released here, or borrowed from the pool and freed again by closeStatements.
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
import java.util.Vector;

public class CENCMB_BUS_CONS_AUTH_CONSUMOS_CHECK implements IExecutorMethod
{
	/**
	 * Collects error messages from the close, open and free steps, and is reset at the start of
	 * each of those calls.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When true, the connection came from the caller, so openConnections and closeConnections
	 * leave it alone.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psPrevConsumos = null;
	private PreparedStatement psExisteConsumo = null;
	private PreparedStatement psExisteConsumoAnterior = null;
	private PreparedStatement psExisteRatio = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
			strMethodName = strMethod;
			vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Runs while bSetConnection is still false, so any pooled connection borrowed earlier
			// goes back to the pool before the injected one replaces it.
			closeConnections();
			this.conndbcencom = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords()
	{
		// Holds one zero per query, at the same index as its entry in vResultSet.
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Each entry of vResultSet is a pair of [query name, ResultSet], so index 1 holds the
		// rows; before a successful execute, vResultSet is null and this lookup fails.
		if(strQueryName.equals("CENCMB_GET_CONS_AUTH_CONSUMOS_PREVIOS_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_GET_CONS_AUTH_EXISTE_CONSUMO_QUERY")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENCMB_GET_CONS_AUTH_EXISTE_CONSUMO_ANTERIOR_QUERY")) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if(strQueryName.equals("CENCMB_GET_CONS_AUTH_EXISTE_RATIO_QUERY")) return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		else throw new NameNotFoundException(13, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} 


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous statements, which closes their result sets, and
			// frees any pooled connection, so prepare borrows a fresh one.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(SQLException ex){throw new GcqsQuerySystemException(-1, ex.toString());}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(SQLException ex){throw new GcqsQuerySystemException(-1, ex.toString());}
	}


	public Vector getResults()
	{
		return vResultSet;
	}


	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		// Each statement is closed in its own try and nulled whatever the outcome, so one failed
		// close does not leave the others open.
		try	{if(psPrevConsumos != null) psPrevConsumos.close();}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPrevConsumos = null;
		try	{if(psExisteConsumo != null) psExisteConsumo.close();}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psExisteConsumo = null;
		try	{if(psExisteConsumoAnterior != null) psExisteConsumoAnterior.close();}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psExisteConsumoAnterior = null;
		try	{if(psExisteRatio != null) psExisteRatio.close();}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psExisteRatio = null;
		// closeConnections runs only when every statement closed cleanly; otherwise the
		// SQLException carries every accumulated message and the connection is not freed here.
		if(!bError && closeConnections()) return;
		else throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query, in the order previos, existe, anterior, ratio.
		if(vArguments.size() != 4) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if(!openConnections()) throw new SQLException(strError);

		psPrevConsumos =
			conndbcencom.prepareStatement(
				/* q1: Get number of consumos in CENCMB_CONSUMOS_AUT before the day provided */
				"SELECT " +
				  "COUNT ( * ) AS CONSUMOS_PREVIOS " +
				"FROM " +
				  "CENCMB_CONSUMOS_AUT " +
				"WHERE " +
				  "COD_GRUPO = ? " +
				  "AND COD_ELEM_ALMAC_SIMPLE = ? " +
				  "AND FEC_HOR_CONSUMO_TS < TO_DATE ( ? , 'YYYY-MM-DD' )",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY
			);
		// Zero means no row limit under JDBC.
		psPrevConsumos.setMaxRows(0);

		psExisteConsumo = conndbcencom.prepareStatement(
				/* q2: Check existance of consumes for the day provided */
				"SELECT " +
				  "COUNT ( * ) AS EXISTE_CONSUMO " +
				"FROM " +
				  "CENCMB_CONSUMOS " +
				"WHERE " +
				  "COD_GRUPO = ? " +
				  "AND COD_ELEM_ALMAC_SIMPLE = ? " +
				  "AND FEC_HOR_CONSUMO = TO_DATE ( ? , 'YYYY-MM-DD' )",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY
			);
		psExisteConsumo.setMaxRows(0);

		// DECODE yields 1 when there is no earlier row (MAX is NULL) or when the latest earlier
		// FEC_HOR_CONSUMO equals day D minus one at midnight, and 0 otherwise. For example, latest
		// D-1 at 00:00 gives 1, latest D-3 gives 0, and D-1 at 10:00 gives 0, because the match
		// must be exact.
		psExisteConsumoAnterior =
			conndbcencom.prepareStatement(

				/* q3: Check existance of consumes for the previous day of the one provided */
				"SELECT " +
				  "DECODE " +
				  "( " +
				    "MAX ( FEC_HOR_CONSUMO ) , " +
				    "NULL , " +
				      "1 , " +
				      "( TO_DATE ( ? , 'YYYY-MM-DD' ) ) -1 , " +
				      "1 , " +
				      "0 " +
				  ") AS EXISTE_CONSUMO_DIA_ANTERIOR " +
				"FROM CENCMB_CONSUMOS " +
				"WHERE " +
				  "COD_GRUPO = ? " +
				  "AND COD_ELEM_ALMAC_SIMPLE = ? " +
				  "AND FEC_HOR_CONSUMO < TO_DATE ( ? , 'YYYY-MM-DD' )",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY
			);
		psExisteConsumoAnterior.setMaxRows(0);

		// COUNT of 0 maps to 0 and any other count to 1, so the query asks whether a FIR ratio for
		// the given COD_CENTRAL exists on or after the first day of the date's month.
		psExisteRatio = conndbcencom.prepareStatement(
				/* q4: Checks existance of consumes ratio from the month of the day provided onwards */
				"SELECT " +
				  "DECODE " +
				  "( " +
				    "COUNT ( * ) , " +
				    "0 , " +
				    "0 , " +
				    "1 " +
				  ") AS EXISTE_RATIO " +
				"FROM CENCMB_RATIOS_CONSUMO " +
				"WHERE " +
				  "CENCMB_RATIOS_CONSUMO.COD_CENTRAL = ? " +
				  "AND CENCMB_RATIOS_CONSUMO.FEC_RATIO >= TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) " +
				  "AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO = 'FIR'",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY
			);
		psExisteRatio.setMaxRows(0);
	}


	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				// Borrows only when no connection is held yet; a pool failure is turned into a
				// false return with its message in strError.
				if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_CONS_AUTH_CONSUMOS_CHECK");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BUS_CONS_AUTH_CONSUMOS_CHECK", conndbcencom);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections borrows a new
			// connection.
			conndbcencom = null;
		}
		return bOk;
	}


	/**
	 * Sets parameters and runs the four statements in order, wrapping each ResultSet with its
	 * query name. Error codes are 1 for a wrong block size, -1 for SQL errors and -2 for anything
	 * else, such as a non-numeric or non-String argument.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(4);
			Vector vQueryArgumentPrevios = (Vector)vArguments.get(0);

			if(vQueryArgumentPrevios.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Numeric arguments are parsed as Double and truncated to long, so "12.0" becomes 12
			// and "7.9" becomes 7.
			psPrevConsumos.setLong(1, new Double((String)vQueryArgumentPrevios.get(0)).longValue());
			psPrevConsumos.setLong(2, new Double((String)vQueryArgumentPrevios.get(1)).longValue());
			psPrevConsumos.setString(3, (String) vQueryArgumentPrevios.get(2));

			Vector vResultSetQueryPrevios = new Vector(2);
			vResultSetQueryPrevios.add(0, "CENCMB_GET_CONS_AUTH_CONSUMOS_PREVIOS_QUERY");
			vResultSetQueryPrevios.add(1, psPrevConsumos.executeQuery());
			vResultSetAux.add(0, vResultSetQueryPrevios);

			Vector vQueryArgumentExiste = (Vector)vArguments.get(1);

			if(vQueryArgumentExiste.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			psExisteConsumo.setLong(1, new Double((String)vQueryArgumentExiste.get(0)).longValue());
			psExisteConsumo.setLong(2, new Double((String)vQueryArgumentExiste.get(1)).longValue());
			psExisteConsumo.setString(3, (String) vQueryArgumentExiste.get(2));

			Vector vResultSetQueryExiste = new Vector(2);
			vResultSetQueryExiste.add(0, "CENCMB_GET_CONS_AUTH_EXISTE_CONSUMO_QUERY");
			vResultSetQueryExiste.add(1, psExisteConsumo.executeQuery());
			vResultSetAux.add(1, vResultSetQueryExiste);

			Vector vQueryArgumentAnterior = (Vector) vArguments.get(2);
			if(vQueryArgumentAnterior.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The date at index 2 is bound twice, once for the DECODE comparison and once for the
			// WHERE bound, while the two codes fill the middle parameters.
			psExisteConsumoAnterior.setString(1, (String)vQueryArgumentAnterior.get(2));
			psExisteConsumoAnterior.setLong(2, new Double((String)vQueryArgumentAnterior.get(0)).longValue());
			psExisteConsumoAnterior.setLong(3, new Double((String)vQueryArgumentAnterior.get(1)).longValue());
			psExisteConsumoAnterior.setString(4, (String)vQueryArgumentAnterior.get(2));

			Vector vResultSetQueryAnterior = new Vector(2);
			vResultSetQueryAnterior.add(0, "CENCMB_GET_CONS_AUTH_EXISTE_CONSUMO_ANTERIOR_QUERY");
			vResultSetQueryAnterior.add(1, psExisteConsumoAnterior.executeQuery());
			vResultSetAux.add(2, vResultSetQueryAnterior);

			Vector vQueryArgumentRatio = (Vector) vArguments.get(3);
			// The ratio block has only two entries: the central code at index 0 and the date
			// string at index 1.
			if(vQueryArgumentRatio.size() != 2) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			psExisteRatio.setLong(1, new Double((String)vQueryArgumentRatio.get(0)).longValue());
			psExisteRatio.setString(2, (String)vQueryArgumentRatio.get(1));

			Vector vResultSetQueryRatio = new Vector(2);
			vResultSetQueryRatio.add(0, "CENCMB_GET_CONS_AUTH_EXISTE_RATIO_QUERY");
			vResultSetQueryRatio.add(1, psExisteRatio.executeQuery());
			vResultSetAux.add(3, vResultSetQueryRatio);

			// vResultSet is replaced only after all four queries have run, so a failure part way
			// through leaves the previous vector in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
