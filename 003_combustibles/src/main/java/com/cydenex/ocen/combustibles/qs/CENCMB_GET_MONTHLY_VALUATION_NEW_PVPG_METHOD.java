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
 * Runs two queries on the "dbcencom" pool connection, or on one supplied through setConnection.
 * Arguments are a Vector of two blocks, one per query and in query order, each a Vector of five
 * elements. Results are kept as (query name, ResultSet) pairs in the same order.
 */
public class CENCMB_GET_MONTHLY_VALUATION_NEW_PVPG_METHOD implements IExecutorMethod
{
	private String strError =null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * Initializes the object with the name of the method, a Vector with
	 * arguments and (optionally) values about the user who logged in
	 * the application
	 * @param strMethod - Method name
	 * @param vArgumentValues - Arguments (Vector of Vectors, each one with
	 *							their own arguments)
	 * @param lUserId - User identification number
	 * @param strUserName - User name
	 * @param lProfileId - User profile identification number
	 * @param strLanguage - Language
	 * @param strCountry - Country
	 */
	public void init(String strMethod, Vector vArgumentValues,
		long lUserId, String strUserName, long lProfileId,
		String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	} // End of init

	/**
	 * Sets the database connection to use.
	 * @param conn Database connection
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Any pooled connection held is released first, while
		// bSetConnection is still false. From then on openConnections and closeConnections leave
		// the supplied connection alone, so the caller owns closing it.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		} // End of if
	} // End of setConnection

	/**
	 * Gets the maximun rows number list
	 * @return The rows number list
	 */
	public Vector getMaxNumberOfRecords(){
		// One entry per query, in result order. Both are 0, matching setMaxRows(0) on the
		// statements, which in JDBC means no row limit.
		Vector vMaxNumberOfRecords = new Vector(2);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		
  		vMaxNumberOfRecords.add(1, new Integer(0));
  		
		return vMaxNumberOfRecords;
	} // End of getMaxNumberOfRecords

	/**
	 * Get the jdbc resultset
	 * @param strQueryName - Query name
	 * @return Resultset
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		// Valid only after a successful execute, because vResultSet is null before that. Index 1
		// of each pair is the ResultSet. Unknown names give code 13.
		if (strQueryName.equals("CENCMB_GET_MONTHLY_VALUATION_DATA_NEW_PVPG_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_GET_CONC_MONTH_NEW_REGISTERS_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(
				13L,
				strQueryName);
	} // End of getResultSet

	/**
	 * Try the execution with the forward only browse mode
	 * @return A true value if the execution was successfully
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} // End of execute

	/**
	 * Try the execution with the specified parameters
	 * @param nBrowseMode - Browse mode
	 * @return A true value if the execution was successfully
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// An SQLException from prepare, such as a failed pool fetch, surfaces as code -1.
			// Argument errors keep their own codes.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(
				-1L, ex.toString());
		} // End of try/catch
	} // End of execute

	/**
	 * Try the execution with the specified parameters
	 * @param strMethod - Method name
	 * @param vArgumentsParam - Arguments
	 * @return A true value if the execution was successfully
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam,
			ResultSet.TYPE_FORWARD_ONLY);
	} // End of execute

	/**
	 * Try the execution with the specified parameters
	 * @param strMethod - Method name
	 * @param vArgumentsParam - Arguments
	 * @param nBrowseMode - Browse mode
	 * @return A true value if the execution was successfully
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
		int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statements and releases a pooled connection before re-preparing,
			// so prepare fetches a fresh one.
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
			throw new GcqsQuerySystemException(
				-1L, ex.toString());
		} // End of try/catch
	} // End of execute

	/**
	 * Gets the resultset
	 * @return A Vector with a (query name, resultset) pair per query
	 */
	public Vector getResults()
	{
		return vResultSet;
	} // End of getResults

	/**
	 * Closes the used statements
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (ps0 != null)
				ps0.close();
		} // End of try
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // End of try/catch
		// Set to null even when close fails, so a later call does not close it again.
		ps0 = null;
		try
		{
			if (ps1 != null)
				ps1.close();
		} // End of try
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // End of try/catch
		ps1 = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	} // End of closeStatements

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Error code 6 unless there are exactly two blocks. Code 1 if the first block does not
		// have five elements.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match");
		// Open the connections to use for this query
		if (!openConnections())
			throw new SQLException(strError);
		Vector vQueryArgument = (Vector) vArguments.get(0);
		if (vQueryArgument.size() != 5)
			throw new GcqsQuerySystemException(
				1L,
				"Invalid number of arguments");
    		// bArrayExpected is true only while element 0 is cast to String[]. A
    		// ClassCastException there reports code 11, and one from the later String casts
    		// reports code 12. The empty-array error (19) is not a ClassCastException and passes
    		// through unchanged.
    		boolean bArrayExpected = false;
    		// Query "CENCMB_GET_MONTHLY_VALUATION_DATA_NEW_PVPG_QUERY"
    		try
    		{
				bArrayExpected = true;
				String[] astrStates = (String[]) vQueryArgument.get(0);
				if (astrStates.length == 0)
					throw new GcqsQuerySystemException(
						19L, "Empty arrays not allowed");
				// One "?" per state for the COD_ESTADO IN list, e.g. three states give "?, ?, ?".
				StringBuffer sbStates = new StringBuffer();
				for (int n = 0; n < astrStates.length; n++)
					sbStates.append(n == 0 ? "?" : ", ?");
				bArrayExpected = false;
				// The SQL's own comment ties the column order to another class, so keep the SELECT
				// list order as it is.
				ps0 = conndbcencom.prepareStatement("SELECT   \t /* IMPORTANTE NO CAMBIAR EL ORDEN DE LOS CAMPOS." +
				"SINO HAY QUE CAMBIAR LA CLASE CenCmbCalculateMonValuationNewPvPg*/   \t PPR." +
				"N_PREVPAGO_REPARTO,   \t ME.N_MARCOS_ENTREGA,   \t ME.N_MARCO_ANT,   \t PPR.COD_ALMACEN," +
				"   \t PP.PCI_ESTIMADO,   \t PP.PCI AS PCI_REAL,   \t PPR.CANTIDAD_ESTIM,   \t MAX(NVL((SELECT " +
				"SUM(ENT.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS ENT   \t \t WHERE   \t\t ENT." +
				"N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA    AND    ENT.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN" +
				"    AND    ENT.FEC_REGUL IS NULL    AND    ENT.COD_ESTADO IN (" + sbStates + " )    AND    TRUNC(ENT." +
				"FECHA_RECALCULO, 'MM') <= TO_DATE(? ,'YYYY-MM-DD') ), 0)) AS CANTIDAD_REAL,    SUM(DECODE" +
				"(CONC_MONTH.N_PREVPAGO_CONC, NULL, CONC.COSTE_EST_INI, CONC_MONTH.COSTE_EST_INI)) AS" +
				" COSTE_ESTIM_INI,    SUM(CONC.COSTE_REAL) AS COSTE_REAL,    ME.COD_TIPO_MARCO,    MAX((SELECT " +
				"HIS.FEC_CAMBIO FROM CENCMB_HISTORICOS HIS WHERE HIS.N_UNIDAD_SUMIN = PP.N_UNIDAD_SUMIN AND" +
				"    HIS.COD_ESTADO = ? AND TRUNC(HIS.FEC_CAMBIO,'MM') <= TO_DATE(? ,'YYYY-MM-DD'))) AS FEC_CA" +
				"MBIO_CER,    MAX((SELECT HIS.FEC_CAMBIO FROM CENCMB_HISTORICOS HIS WHERE HIS.N_UNIDAD_SUMIN = P" +
				"P.N_UNIDAD_SUMIN AND    HIS.COD_ESTADO = ? AND TRUNC(HIS.FEC_CAMBIO,'MM') <= TO_DATE(? ," +
				"'YYYY-MM-DD'))) AS FEC_CAMBIO_CFI   FROM    CENCMB_PREVIS_PAGO PP,    CENCMB_MARCOS_ENTREG" +
				"A ME,    CENCMB_CONCEPTOS_MARCO CMARCO,    CENCMB_PREVPAGO_CONC CONC,    CENCMB_PREVPAGO" +
				"_CONC_MONTH CONC_MONTH,    CENCMB_PREVPAGO_REPARTO PPR   WHERE    PP.N_PREVIS_PAGO = ?    AN" +
				"D    ME.N_UNIDAD_SUMIN = PP.N_UNIDAD_SUMIN    AND    CMARCO.N_MARCOS_ENTREGA (+) = ME.N_MARCO" +
				"S_ENTREGA    AND    CONC.N_CONCEPTOS_MARCO (+) = CMARCO.N_CONCEPTOS_MARCO    AND    (CONC_M" +
				"ONTH.N_PREVPAGO_CONC (+) = NVL(CONC.N_PREVPAGO_CONC,0) )    AND    CONC_MONTH.MES (+) = TO" +
				"_DATE(? ,'YYYY-MM-DD')    AND    PPR.N_PREVIS_PAGO = PP.N_PREVIS_PAGO    AND    NVL(PPR.C" +
				"OD_ALMACEN,0) = NVL(ME.COD_ALMACEN_ENTREGAS,0)    AND    (PPR.MES = TO_DATE(? ,'YYYY-MM-DD'" +
				")    OR    (PPR.MES IS NULL AND NOT EXISTS(     SELECT PPR1.N_PREVIS_PAGO    FROM CENCMB_PR" +
				"EVPAGO_REPARTO PPR1    WHERE PPR1.N_PREVIS_PAGO = PPR.N_PREVIS_PAGO    AND NVL" +
				"(PPR1.COD_ALMACEN,0) = NVL(PPR.COD_ALMACEN,0)    AND PPR1.MES = TO_DATE(? ,'YYYY-MM-DD')))" +
				")   GROUP BY    PPR.N_PREVPAGO_REPARTO, ME.N_MARCOS_ENTREGA,ME.N_MARCO_ANT, ME.NUM_NIVEL" +
				",    PPR.COD_ALMACEN, PP.PCI_ESTIMADO, PP.PCI, PPR.CANTIDAD_ESTIM, ME.COD_TIPO_MARCO " +
				"  ORDER BY ME.NUM_NIVEL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps0.setMaxRows(0);
				// Binding follows placeholder order in the SQL. The state values come first, then
				// nine more from elements 1 to 4, with element 4 used six times as the
				// 'YYYY-MM-DD' date. With three states there are 12 parameters and element 4 goes
				// to the fourth.
				int nParam = 1;
				for (int n = 0; n < astrStates.length; n++)
					ps0.setString(nParam++, astrStates[n]);
				ps0.setString(nParam++, (String) vQueryArgument.get(4));
				ps0.setString(nParam++, (String) vQueryArgument.get(1));
				ps0.setString(nParam++, (String) vQueryArgument.get(4));
				ps0.setString(nParam++, (String) vQueryArgument.get(2));
				ps0.setString(nParam++, (String) vQueryArgument.get(4));
				ps0.setString(nParam++, (String) vQueryArgument.get(3));
				ps0.setString(nParam++, (String) vQueryArgument.get(4));
				ps0.setString(nParam++, (String) vQueryArgument.get(4));
				ps0.setString(nParam++, (String) vQueryArgument.get(4));
		}
    		catch (ClassCastException ex)
    		{
			//Throw specific error if a primitive type has an array associated and vice versa.
			throw new GcqsQuerySystemException(
				bArrayExpected ? 11L :
				12L,
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    		} // End of try/catch
		// Query "CENCMB_GET_CONC_MONTH_NEW_REGISTERS_QUERY"
		ps1 = conndbcencom.prepareStatement("SELECT   CONC.N_PREVPAGO_CONC,   TO_DATE(? ,'YYY" +
			"Y-MM-DD') AS MES,   DECODE(CONC_MONTH.N_PREVPAGO_CONC_MONTH, NULL, CONC.COSTE_EST" +
			"_INI, CONC_MONTH.COSTE_EST_INI) AS COSTE_EST_INI,   DECODE(CONC_MONTH.N_PREVPAGO_CO" +
			"NC_MONTH, NULL, CONC.PORC_IVA_ESTIM, CONC_MONTH.PORC_IVA_ESTIM) AS PORC_IVA_ESTIM, " +
			"  DECODE(CONC_MONTH.N_PREVPAGO_CONC_MONTH, NULL, CONC.IMPORTE_IVA_ESTIMADO, CONC_MON" +
			"TH.IMPORTE_IVA_ESTIMADO) AS IMPORTE_IVA_ESTIMADO,   (SELECT SUM(FACT.IMP_FACT2) FRO" +
			"M CENCMB_FACTURAS FACT    WHERE FACT.N_CONCEPTOS_MARCO = CONC.N_CONCEPTOS_MARCO AND" +
			" FACT.COD_ESTADO in (? , ? , ? )    AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE(? ," +
			"'YYYY-MM-DD')) AS COSTE_REAL,   (SELECT SUM(FACT.IMP_IVA) FROM CENCMB_FACTURAS FACT" +
			"    WHERE FACT.N_CONCEPTOS_MARCO = CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in (? " +
			", ? , ? )    AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE(? ,'YYYY-MM-DD')) AS IMPOR" +
			"TE_IVA_REAL   FROM   \tCENCMB_PREVPAGO_CONC CONC,   \tCENCMB_PREVPAGO_CONC_MONTH CONC_M" +
			"ONTH   WHERE   \t CONC.N_PREVIS_PAGO = ?   \t AND   \t CONC_MONTH.N_PREVPAGO_CONC (+" +
			") = CONC.N_PREVPAGO_CONC   \t AND   \t CONC_MONTH.MES (+) = ADD_MONTHS(TO_DATE(? ,'" +
			"YYYY-MM-DD'), -1)   \t AND   \t NOT EXISTS (   \t SELECT 1 FROM CENCMB_PREVPAGO_CONC" +
			"_MONTH CMONTH WHERE   \t CMONTH.N_PREVPAGO_CONC = CONC.N_PREVPAGO_CONC   \t AND   \t C" +
			"MONTH.MES = TO_DATE(? ,'YYYY-MM-DD')   \t )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
	} // End of prepare

	/**
	 * Opens the database connection to use in the query.
	 * @return A true if the connection was received.
	 */
	private boolean openConnections()
	{
		// Reuses a held connection and takes one from the pool only when none is held and none was
		// supplied. A pool failure returns false with the message in strError.
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom == null) {
					conndbcencom = (Connection) refPool.getConnection("dbcencom",
                                        "CENCMB_GET_MONTHLY_VALUATION_NEW_PVPG_METHOD");
				} // End of if
			} // End of try
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // End of try/catch
		} // End of if
		return bOk;
	} // End of openConnections

	/**
	 * Closes the database connections.
	 * @return A true if the connection was free.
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
					refPool.freeConnection("dbcencom",
                                "CENCMB_GET_MONTHLY_VALUATION_NEW_PVPG_METHOD",
                                conndbcencom);
			} // End of try
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // End of try/catch
			// Cleared even if freeConnection fails, so a failed release is not retried.
			conndbcencom = null;
		} // End of if
		return bOk;
	} // End of closeConnections

	/**
	 *Get the requested results and create the resultset
	 *@return A true value if the resultsets are generated.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			int i = 0;
			Vector vResultSetAux = new Vector(2);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(i++, "CENCMB_GET_MONTHLY_VALUATION_DATA_NEW_PVPG_QUERY");
			vResultSetQuery.add(i++, (ResultSet) ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Block 1 binds ps1. Elements 0 to 2 fill both three-value COD_ESTADO IN lists.
			// Element 4 is the 'YYYY-MM-DD' month used five times, including the ADD_MONTHS(...,
			// -1) lookup of the previous month.
			Vector vQueryArgument = (Vector) vArguments.get(1);
			if (vQueryArgument.size() != 5)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			ps1.setString(1, (String) vQueryArgument.get(4));
			ps1.setString(2, (String) vQueryArgument.get(0));
			ps1.setString(3, (String) vQueryArgument.get(1));
			ps1.setString(4, (String) vQueryArgument.get(2));
			ps1.setString(5, (String) vQueryArgument.get(4));
			ps1.setString(6, (String) vQueryArgument.get(0));
			ps1.setString(7, (String) vQueryArgument.get(1));
			ps1.setString(8, (String) vQueryArgument.get(2));
			ps1.setString(9, (String) vQueryArgument.get(4));
			// Element 3 is a numeric string parsed as a double and truncated toward zero, e.g.
			// "1234.0" gives 1234 and "12.9" gives 12. A non-numeric value throws
			// NumberFormatException, reported as code -2.
			ps1.setLong(10, (new Double((String) vQueryArgument.get(3))).longValue());
			ps1.setString(11, (String) vQueryArgument.get(4));
			ps1.setString(12, (String) vQueryArgument.get(4));
			i = 0;
    			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(i++, "CENCMB_GET_CONC_MONTH_NEW_REGISTERS_QUERY");
			vResultSetQuery.add(i++, (ResultSet) ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);
			// vResultSet is replaced only after both queries run, so a failure leaves the previous
			// results in place.
			vResultSet = vResultSetAux;
			return true;
		} // End of try
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(
				-1L, sqlex.toString());
		} // End of try/catch
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} // End of try/catch
		catch (Exception ex) {
			throw new GcqsQuerySystemException(
				-2L, ex.toString());
		} // End of try/catch
	} // End of executeQuerys
} // End of class
