/*
 * Runs two Oracle queries over one supplier unit's deliveries inside a recalculation date window.
 * The first lists deliveries with their delivery means and optional lot, and the second lists
 * quality results restricted to a caller-supplied list of parameter codes. prepare gets a
 * connection, prepares both statements and fills the quality query's text from argument block 1.
 * executeQuerys binds argument block 0 to the deliveries statement, runs both statements and
 * stores each ResultSet with its query name in vResultSet, which getResultSet and getResults read.
 * A connection passed to setConnection is used as given; otherwise one is borrowed from the
 * "dbcencom" pool and freed by closeStatements.
 */
package com.cydenex.ocen.combustibles.qs;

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


public class CENCMB_INIT_REPORT_SUPPLIER implements IExecutorMethod
{
	/**
	 * Collects open or close failure messages; openConnections and closeConnections reset it on
	 * entry.
	 */
	private String			strError = null;
	private String			strMethodName = null;
	private Vector			vArguments = null;
	private Vector			vResultSet = null;
	/**
	 * Becomes true once setConnection receives a non-null connection, and from then on
	 * openConnections and closeConnections leave the pool alone.
	 */
	private boolean	    bSetConnection = false;
	private PreparedStatement	psDeliveries = null;
	private PreparedStatement	psQualities = null;


	private Pool			refPool = Pool.getInstance();
	private Connection		conndbcencom = null;



	public CENCMB_INIT_REPORT_SUPPLIER() {
	}



	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	} // init



	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Any pooled connection held so far goes back to the pool before the external one
			// replaces it.
			closeConnections();

			conndbcencom = conn;

			bSetConnection = true;
		}
	} // setConnection



	/**
	 * Returns two zeros, one per query, in step with setMaxRows(0), which in JDBC means no row
	 * limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector	vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	} // getMaxNumberOfRecords



	/**
	 * Call only after a successful execute, because vResultSet is null until then; entry 0 holds
	 * the deliveries result and entry 1 the quality result, each stored as [name, ResultSet].
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_REPORT_SUPPLIER_DELIVERIES_QUERY"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else if (strQueryName.equals("CENCMB_GET_REPORT_SUPPLIER_DELIVERIES_QUALITY_QUERY"))
		{
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}
		else
		{
		  throw new NameNotFoundException(13L, strQueryName);
		}
	} // getResultSet



	public boolean execute()
		throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);

	} // execute


	/**
	 * Uses the arguments stored by init; nBrowseMode sets the ResultSet type of the deliveries
	 * statement only.
	 */
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			return executeQuerys();

		} // try
		catch (GcqsQuerySystemException qsex)
		{
			throw qsex;

		} // catch
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());

		} // catch

	} // execute



	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

	} // execute



	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statements, whose result sets stop being usable, and returns any
			// pooled connection before preparing again.
			closeStatements();

			// the arguments are needed by prepare to build the quality query
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		} // try
		catch (GcqsQuerySystemException qsex)
		{
			throw qsex;

		} // catch
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());

		} // catch

	} // execute



	public Vector getResults()
	{
		return vResultSet;
	} // getResults



	/**
	 * Closes each statement in its own try so that a failure on the first still closes the second;
	 * it then frees the pooled connection and throws if any step failed.
	 */
	public void closeStatements()
		throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if( psDeliveries != null )
			{
				psDeliveries.close();
			}
		} // try
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() +
							", Error code=" + sqlex.getErrorCode() +
							", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psDeliveries = null;

		try
		{
			if( psQualities != null )
			{
				psQualities.close();
			}
		} // try
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() +
							", Error code=" + sqlex.getErrorCode() +
							", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQualities = null;

		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}

	} // closeStatements



	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Block 0 feeds the deliveries query and block 1 feeds the quality query.
		if (vArguments.size() != 2)
		{
			throw new GcqsQuerySystemException(6L,
			  "Arguments blocks and number queries do not match");

		} // if

		if (!openConnections())
			throw new SQLException(strError);

		// PREPARE CENCMB_GET_REPORT_SUPPLIER_DELIVERIES_QUERY
		psDeliveries = conndbcencom.prepareStatement("SELECT   MED.COD_ID_TREN ,   ENT.N_ENTREGAS ,   0 AS ES_LOTE ,   MED.COD_ALBARAN ,   ENT.COD_REFERENCIA ,   MED.COD_ID_MEDIO_ENT ,   LOT.COD_LOTE ,   ENT.CANTIDAD_REFER ,   DECODE ( ENT.COD_ESTADO , 'CON' , FECHA_RECALCULO , 'LEV' , FECHA_RECALCULO , TO_DATE ( FEC_HOR_ENTREGA_TS ) ) AS FECHA ,   ? AS COD_ESTADO   FROM   CENCMB_ENTREGAS ENT ,   CENCMB_MEDIO_ENTREGA MED ,   CENCMB_ENTREGAS_LOTES LOT   WHERE   ENT.N_UNIDAD_SUMIN = ?   AND   ENT.FEC_REGUL IS NULL   AND    (    ( ? = 'FAC' AND ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) )    OR    ( ENT.COD_ESTADO = ? )    )   AND    ( ( ENT.COD_ESTADO IN ( 'NOR' , 'VIR' , 'REC' )    AND    ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) )    OR    ( ENT.COD_ESTADO IN ( 'CON' , 'LEV' )    AND    ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) ) )   AND   MED.N_ENTREGAS = ENT.N_ENTREGAS   AND   MED.COD_VERSION = ENT.COD_VERSION   AND   LOT.N_ENTREGAS_LOTE ( + ) = ENT.N_ENTREGAS_LOTE   AND   LOT.FEC_REGUL IS NULL   ORDER BY   FECHA ,   MED.COD_ALBARAN",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psDeliveries.setMaxRows(0);
		// PREPARE CENCMB_GET_REPORT_SUPPLIER_DELIVERIES_QUALITY_QUERY
		Vector	vQueryArgument = (Vector) vArguments.get(1);
		// Eight scalar strings, then a String[] of parameter codes at index 8.
		if (vQueryArgument.size() != 9)
			throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
		// Records whether the cast in progress expects an array, so that a ClassCastException
		// reports code 11 for an array or 12 for a scalar.
		boolean	bArrayExpected = false;
		try {
			// The values are written into the SQL text here, because psQualities receives no JDBC
			// binds later.
			PatternTemplateSQL	ptSQL1 = new PatternTemplateSQL("SELECT   ENT.N_ENTREGAS ,   CAL.COD_PARAMETRO ,   CAL.RESULTADO ,   CAL.FACTOR_HUMEDAD ,   ? AS COD_ESTADO   FROM   CENCMB_ENTREGAS ENT ,   CENCMB_CALIDAD_RESULTADOS CAL   WHERE   ENT.N_UNIDAD_SUMIN = ?   AND   ENT.FEC_REGUL IS NULL   AND    (    ( ? = 'FAC' AND ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) )    OR    ( ENT.COD_ESTADO = ? )    )   AND    ( ( ENT.COD_ESTADO IN ( 'NOR' , 'VIR' , 'REC' )    AND    ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) )    OR    ( ENT.COD_ESTADO IN ( 'CON' , 'LEV' )    AND    ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) ) )   AND   CAL.N_ENTREGAS = ENT.N_ENTREGAS   AND   CAL.COD_VERSION = ENT.COD_VERSION   AND   CAL.COD_PARAMETRO IN ( ? )");
			bArrayExpected = false;
			ptSQL1.setArgument(0, (String) vQueryArgument.get(0), 0);
			bArrayExpected = false;
			ptSQL1.setArgument(1, (String) vQueryArgument.get(1), 1);
			bArrayExpected = false;
			ptSQL1.setArgument(2, (String) vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSQL1.setArgument(3, (String) vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSQL1.setArgument(4, (String) vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSQL1.setArgument(5, (String) vQueryArgument.get(5), 0);
			bArrayExpected = false;
			ptSQL1.setArgument(6, (String) vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL1.setArgument(7, (String) vQueryArgument.get(7), 0);
			bArrayExpected = true;
			// An empty code list is rejected before it reaches the IN ( ? ) list.
			if (((String[]) (String[]) vQueryArgument.get(8)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

			ptSQL1.setArgumentArray(8, (String[]) (String[]) vQueryArgument.get(8), 1);

			try {
				psQualities = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
				psQualities.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				// A template that is still incomplete surfaces as an SQLException, which execute
				// converts to code -1.
				throw new SQLException(neaex.toString());
			}
		} // try
		catch(ClassCastException ccaex)
		{
			throw new GcqsQuerySystemException((bArrayExpected) ? (11L) : (12L),
																				 ((bArrayExpected) ? ("An array value") : ("A primitive value")) + " was expected");
		}// catch

	} // prepare



	/**
	 * Borrows from the pool only when no external connection is set and none is held; on failure
	 * it returns false with the message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_REPORT_SUPPLIER");
			} // try
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // catch

		} // if

		return bOk;

	} // openConnections



	/**
	 * The reference is cleared even when freeing fails, so the next openConnections borrows a new
	 * connection.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_REPORT_SUPPLIER", conndbcencom);
			} // try
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // catch
			conndbcencom = null;

		} // if

		return bOk;

	} // closeConnections



	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			Vector	vResultSetAux = new Vector(2);
			Vector	vResultSetQuery = null;

			Vector	vQueryArgument = (Vector) vArguments.get(0);
			// Block 0 must hold exactly eight strings, one for each deliveries placeholder.
			if (vQueryArgument.size() != 8)
				throw new GcqsQuerySystemException(1L,
							"Invalid number of arguments");

			psDeliveries.setString(1, (String) vQueryArgument.get(0));
			// The unit number is parsed as a double and then truncated, so "1234.0" becomes 1234
			// and "12.9" becomes 12.
			psDeliveries.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
			psDeliveries.setString(3, (String) vQueryArgument.get(2));
			psDeliveries.setString(4, (String) vQueryArgument.get(3));
			psDeliveries.setString(5, (String) vQueryArgument.get(4));
			psDeliveries.setString(6, (String) vQueryArgument.get(5));
			psDeliveries.setString(7, (String) vQueryArgument.get(6));
			psDeliveries.setString(8, (String) vQueryArgument.get(7));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_REPORT_SUPPLIER_DELIVERIES_QUERY");
			// The deliveries query runs first; if it fails, the quality query is not run.
			vResultSetQuery.add(1, psDeliveries.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_REPORT_SUPPLIER_DELIVERIES_QUALITY_QUERY");
			vResultSetQuery.add(1, psQualities.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

			// vResultSet is replaced only after both queries succeed, so a failure leaves the
			// earlier results in place.
			vResultSet = vResultSetAux;
			return true;
		} // try
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());

		} // catch
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());

		} // catch

	} // executeQuerys

} // CENCMB_INIT_REPORT_SUPPLIER
