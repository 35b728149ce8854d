/*
 * Builds and runs one billing query that joins invoices with supply units, delivery frames,
 * concepts, contracts and deviation groups, and returns its ResultSet under the name
 * CENCMB_GET_BILLING_GENERAL_CONSULT_BILL_QUERY. The SQL is assembled in prepare because four
 * array arguments each get an IN list with one placeholder per element. prepare also binds every
 * parameter in the order the placeholders appear, and executeQuerys only runs the query and stores
 * the result. Callers use init then execute(), or execute(method, args), which closes the earlier
 * statement first. The connection comes from the Pool unless setConnection supplied one, and
 * closeStatements returns a pooled connection.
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

public class CENCMB_BUS_BILLING_GENERAL_CONSULT_BILLS implements IExecutorMethod
{
	/**
	 * Holds the text of the last connection or close failure. It is reset on every open or close
	 * and used as the SQLException message.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Once true, the Pool is bypassed for both open and close, so the caller keeps ownership of
	 * the connection.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
			strMethodName = strMethod;
			vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null)
		{
			// Returns a connection already borrowed from the Pool before it is replaced. This runs
			// only while bSetConnection is still false.
			closeConnections();

			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// 0 matches setMaxRows(0), which puts no limit on rows.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQuery) throws NameNotFoundException
	{
		// Any other name raises code 13. The result exists only after a successful execute.
		if (strQuery.equals("CENCMB_GET_BILLING_GENERAL_CONSULT_BILL_QUERY"))
		{
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}
		else
			throw new NameNotFoundException(13, strQuery);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseLocking) throws GcqsQuerySystemException
	{
		try
		{
			// Uses the arguments stored by init.
			prepare(nBrowseLocking);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException exc)
		{
			throw exc;
		}
		catch (SQLException exc)
		{
			throw new GcqsQuerySystemException(-1, exc.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentValues) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentValues, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentValues, int nBrowseLocking) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement and pooled connection before the new arguments are
			// prepared.
			closeStatements();
			strMethodName = strMethod;
		    vArguments = vArgumentValues;
			prepare(nBrowseLocking);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException exc)
		{
			throw exc;
		}
		catch (SQLException exc)
		{
			throw new GcqsQuerySystemException(-1, exc.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = "";
		boolean bError = false;

		try
		{
			if (ps0 != null) ps0.close();
		}
		catch (SQLException exc)
		{
			strError += "Msg=" + exc.getMessage() + ", Error code=" + exc.getErrorCode() + ", State=" + exc.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		// The connection is released only if the statement closed cleanly.
		if (! bError && closeConnections())
			return;
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseLocking) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is allowed; otherwise code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (! openConnections())
			throw new SQLException(strError);

	Vector vQueryArgument = (Vector) vArguments.get(0);
	// 15 entries are required, in a fixed order; four of them (3, 5, 10, 12) are String arrays.
	if (vQueryArgument.size() != 15)
		throw new GcqsQuerySystemException(1, "Invalid number of arguments");

	// Set before each cast to record whether a String[] or a String is expected, so a
	// ClassCastException maps to code 11 or 12.
	boolean bArrayExpected = false;
	try
	{
			bArrayExpected = false;
			String strBill = (String) vQueryArgument.get(0);
			String strDateFrom = (String) vQueryArgument.get(1);
			String strDateTo = (String) vQueryArgument.get(2);
			bArrayExpected = true;
			String[] aStates = (String[]) vQueryArgument.get(3);
			// An empty array would make placeholders() return "" and leave "IN ( )", which is not
			// valid SQL, so code 19 is raised first.
			if (aStates.length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			bArrayExpected = false;
			String strSumin = (String) vQueryArgument.get(4);
			bArrayExpected = true;
			String[] aUsStates = (String[]) vQueryArgument.get(5);
			if (aUsStates.length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			bArrayExpected = false;
			String strFuelType = (String) vQueryArgument.get(6);
			String strFuelSubtype = (String) vQueryArgument.get(7);
			String strFuel = (String) vQueryArgument.get(8);
			String strFrameType = (String) vQueryArgument.get(9);
			bArrayExpected = true;
			String[] aWarehouses = (String[]) vQueryArgument.get(10);
			if (aWarehouses.length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			bArrayExpected = false;
			String strUnit = (String) vQueryArgument.get(11);
			bArrayExpected = true;
			String[] aFrames = (String[]) vQueryArgument.get(12);
			if (aFrames.length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			bArrayExpected = false;
			String strDeviations = (String) vQueryArgument.get(13);
			String strCompany = (String) vQueryArgument.get(14);

		// Contracts and deviation groups are outer-joined with (+). Each "? IS NULL OR col = ?"
		// filter gets the same value twice, so null turns it off. Dates use YYYY-MM-DD and test
		// MES_CONTAB for state CON and FEC_FACTURA otherwise; both null turns this off, while one
		// null makes BETWEEN unknown, so no row passes. A '0' in the warehouse or frame array
		// turns that filter off. Deviations '0' keeps every invoice; any other value keeps only
		// those that have a group. TRANSITOS is 0 only for frame type EC at level 2.
		String strSQL = "SELECT " +
				"  FAC.N_FACTURAS AS N_ID , " +
				"  US.N_UNIDAD_SUMIN , " +
				"  CONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN , " +
				"  CONCAT(CONCAT(MAR.COD_MARCO,' '), NOM_MARCO) AS COD_MARCO , " +
				"  CONCEPT.N_SUMIN , " +
				"  CONCEPT.N_CONCEPTOS_MARCO , " +
				"  CONCEPT.COD_TIPO_CONCEPTO , " +
				"  CONCEPT.NOM_CONCEPTO , " +
				"  FAC.COD_FACTURA AS CODIGO , " +
				"  FAC.COD_VERSION , " +
				"  FAC.N_FACT_VERSION , " +
				"  FAC.COD_ESTADO , " +
				"  FAC.FEC_FACTURA , " +
				"  FAC.FEC_ALTA , " +
				"  FAC.MES_CONTAB , " +
				"  FAC.IMP_FACT_SIST AS TOTAL , " +
				"  FAC.IMP_FACT AS IMPORTE_MON_FACT , " +
				"  FAC.IMP_FACT2 AS IMPORTE, " +
				"  FAC.N_MONEDA_FACT AS MONEDA , " +
				"  US.COD_ESTADO AS COD_ESTADO_US , " +
				"  US.COD_SUBTIPO_COMBUSTIBLE , " +
				"  US.N_COMBUSTIBLE , " +
				"  CONT.COD_CONTRATO , " +
				"  DESV.COD_DESVIO , " +
				"  FAC.PREV_PAGO , " +
				"  FAC.OPTIMIST_LOCK , " +
				"  DECODE ( MAR.COD_TIPO_MARCO , 'EC' , DECODE ( MAR.NUM_NIVEL , 2 , 0 , 1 ) , 1 ) AS TRANSITOS , " +
				"  DESV.IMP_DESVIO , " +
				"  DESV.PORC_DESVIO , " +
				"  DECODE(CONT_COMB.COD_FACTUR_REAL, 'FA', (SELECT SUM(IMP_PREFACT2) FROM CENCMB_PREFACTURAS WHERE N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS),  " +
				" \t\t\t\t 'CP', (SELECT SUM(IMP_COMPR2) FROM CENCMB_COMPR_PAGO WHERE N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS),  " +
			    " \t\t\t\t NULL) AS IMPORTE_PREF " +
				"  FROM " +
				"  CENCMB_FACTURAS FAC , " +
				"  CENCMB_UNIDAD_SUMIN US , " +
				"  CENCMB_MARCOS_ENTREGA MAR , " +
				"  CENCMB_CONCEPTOS_MARCO CONCEPT , " +
				"  CENCMB_CONTRATOS_COMB CONT_COMB , " +
				"  CENCMB_CONTRATOS CONT , " +
				"  CENCMB_GRUPO_DESVIOS DESV " +
				"  WHERE " +
				"  CONCEPT.N_CONCEPTOS_MARCO = FAC.N_CONCEPTOS_MARCO " +
				"  AND " +
				"  MAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA " +
				"  AND " +
				"  US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN " +
				"  AND " +
				"  CONT_COMB.N_CONTRATOS_COMB (+)= US.N_CONTRATOS_COMB " +
				"  AND " +
				"  CONT.N_CONTRATOS (+)= CONT_COMB.N_CONTRATOS " +
				"  AND " +
				"   ( ? IS NULL OR " +
				"   FAC.COD_FACTURA = ? ) " +
				"  AND " +
				"   ( ( ? IS NULL AND ? IS NULL ) OR " +
				"   DECODE(FAC.COD_ESTADO,'CON',FAC.MES_CONTAB,FAC.FEC_FACTURA) BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
				"  AND " +
				"  FAC.COD_ESTADO IN ( " + placeholders(aStates.length) + " ) " +
				"  AND " +
				"  FAC.FEC_REGUL IS NULL " +
				"  AND " +
				"   ( ? IS NULL OR " +
				"   CONCEPT.N_SUMIN = ? ) " +
				"  AND " +
				"   US.COD_ESTADO IN ( " + placeholders(aUsStates.length) + " ) " +
				"  AND " +
				"   ( ? IS NULL OR " +
				"   US.COD_TIPO_COMBUSTIBLE = ? ) " +
				"  AND " +
				"   ( ? IS NULL OR " +
				"   US.COD_SUBTIPO_COMBUSTIBLE = ? ) " +
				"  AND " +
				"   ( ? IS NULL OR " +
				"   US.N_COMBUSTIBLE = ? ) " +
				"  AND " +
				"   ( ? IS NULL OR " +
				"   MAR.COD_TIPO_MARCO = ? ) " +
				"\t   AND " +
				"  ('0' IN (" + placeholders(aWarehouses.length) + " ) OR MAR.COD_ALMACEN_ENTREGAS IN (" + placeholders(aWarehouses.length) + " ) ) " +
				"  AND " +
				"  ( ? IS NULL OR ? = US.N_UNIDAD_SUMIN) " +
				"  AND " +
				"  ( '0' IN ( " + placeholders(aFrames.length) + " ) OR MAR.N_MARCOS_ENTREGA IN ( " + placeholders(aFrames.length) + " ) ) " +
				"  AND " +
				"  DESV.N_GRUPO_DESVIOS ( + ) = FAC.N_GRUPO_DESVIOS " +
				"  AND " +
				"  ( ('0' = ? ) OR FAC.N_GRUPO_DESVIOS IS NOT NULL ) " +
				"  AND " +
				"  US.COD_EMPRESA = ?";

			ps0 = conndbcencom.prepareStatement(strSQL);
			ps0.setMaxRows(0);

			// Binding must follow the placeholders from left to right. The total is 20 plus the
			// state and unit-state counts plus twice the warehouse and frame counts, so one
			// element in each array gives 26.
			int nParam = 1;
			ps0.setString(nParam++, strBill);
			ps0.setString(nParam++, strBill);
			// Each date is bound twice: first for the IS NULL test, then for the BETWEEN bounds.
			ps0.setString(nParam++, strDateFrom);
			ps0.setString(nParam++, strDateTo);
			ps0.setString(nParam++, strDateFrom);
			ps0.setString(nParam++, strDateTo);
			nParam = setArray(ps0, nParam, aStates);
			ps0.setString(nParam++, strSumin);
			ps0.setString(nParam++, strSumin);
			nParam = setArray(ps0, nParam, aUsStates);
			ps0.setString(nParam++, strFuelType);
			ps0.setString(nParam++, strFuelType);
			ps0.setString(nParam++, strFuelSubtype);
			ps0.setString(nParam++, strFuelSubtype);
			ps0.setString(nParam++, strFuel);
			ps0.setString(nParam++, strFuel);
			ps0.setString(nParam++, strFrameType);
			ps0.setString(nParam++, strFrameType);
			// Bound twice: once for the '0' IN list and once for the COD_ALMACEN_ENTREGAS IN list.
			// The frames below follow the same pattern.
			nParam = setArray(ps0, nParam, aWarehouses);
			nParam = setArray(ps0, nParam, aWarehouses);
			ps0.setString(nParam++, strUnit);
			ps0.setString(nParam++, strUnit);
			nParam = setArray(ps0, nParam, aFrames);
			nParam = setArray(ps0, nParam, aFrames);
			ps0.setString(nParam++, strDeviations);
			ps0.setString(nParam++, strCompany);
		}
		catch (ClassCastException exc)
		{
			// The GcqsQuerySystemException thrown for an empty array is not caught here, so it
			// keeps code 19.
			throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	private static String placeholders(int nCount)
	{
		// For 3 this gives "?, ?, ?", and for 0 it gives an empty string.
		StringBuffer sbPlaceholders = new StringBuffer();
		for (int i = 0; i < nCount; i++)
			sbPlaceholders.append(i == 0 ? "?" : ", ?");
		return sbPlaceholders.toString();
	}

	private static int setArray(PreparedStatement ps, int nParam, String[] aValues) throws SQLException
	{
		// Returns the next free index: starting at 7 with two values binds 7 and 8 and returns 9.
		for (int i = 0; i < aValues.length; i++)
			ps.setString(nParam++, aValues[i]);
		return nParam;
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = "";

		if (! bSetConnection)
		{
			try
			{
				// Borrows only when no connection was supplied and none is held. A failure is
				// returned as false with the message in strError.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_BILLING_GENERAL_CONSULT_BILLS");
			}
			catch (Exception excp)
		{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = "";

		if (! bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_BUS_BILLING_GENERAL_CONSULT_BILLS", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next open borrows again.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Binds nothing itself; it runs the statement that prepare fully bound.
			Vector vResultSetAux = new Vector(1);

	Vector vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0, "CENCMB_GET_BILLING_GENERAL_CONSULT_BILL_QUERY");
	// Stored as a [name, ResultSet] pair in a one-element Vector, the shape getResultSet reads.
	vResultSetQuery.add(1, ps0.executeQuery());
	vResultSetAux.add(0, vResultSetQuery);

	vResultSet = vResultSetAux;
	}
	catch (SQLException exc)
	{
		throw new GcqsQuerySystemException(-1, exc.toString());
	}
		catch(Exception exc)
		{
			// Anything other than an SQLException is wrapped as code -2.
			throw new GcqsQuerySystemException(-2, exc.toString());
		}
		return true;
	}
}
