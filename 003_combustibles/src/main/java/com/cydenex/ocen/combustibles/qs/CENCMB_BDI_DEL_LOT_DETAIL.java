/*
 * Runs two read-only queries over one database connection and returns their result sets by query
 * name. The connection comes from the pool, or from the caller through setConnection. A caller
 * sets the method name and argument blocks through init or the four-argument execute. prepare
 * checks the block count, opens the connection and prepares both statements; executeQuerys then
 * binds the arguments, runs both statements and stores each open ResultSet with its name in
 * vResultSet. getResultSet and getResults read that stored vector, so they have data only after a
 * successful execute. closeStatements closes both statements and frees a pooled connection.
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

public class CENCMB_BDI_DEL_LOT_DETAIL
	implements IExecutorMethod
	{
	private String					strError			= null;
	private String					strMethodName		= null;
	private Vector					vArguments			= null;
	private Vector					vResultSet			= null;
	/**
	 * Set to true once setConnection adopts a caller connection; from then on openConnections and
	 * closeConnections leave the connection alone, and no shown code sets it back to false.
	 */
	private boolean					bSetConnection		= false;

	// Querys
	private PreparedStatement		psQualityParameter	= null;
	private PreparedStatement		psSupplierList		= null;


	// Pool and Connections
	private Pool					refPool				= Pool.getInstance();
	/**
	 * Shared by prepare and closeConnections; null while no pooled connection is held.
	 */
	private java.sql.Connection		conndbcencom		= null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
		{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
		}


	/**
	 * A null argument is ignored. closeConnections runs first so that a pooled connection still
	 * held is returned before it is replaced by the caller's.
	 */
	public void setConnection(java.sql.Connection conn)
		{
		if (conn != null)
			{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
			}
		}


	/**
	 * Holds one zero entry per query, in the same order as the two argument blocks.
	 */
	public Vector getMaxNumberOfRecords()
		{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
		}


	/**
	 * The indexes follow the order used in executeQuerys: block 0 is the quality query and block 1
	 * the supplier query, and element 1 of each block is the ResultSet. Before any successful
	 * execute vResultSet is null, so even a known name throws NullPointerException; an unknown
	 * name throws code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
		{
		if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		throw (new NameNotFoundException(13L, strQueryName));
		}


	public boolean execute()
		throws GcqsQuerySystemException
		{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
		}


	/**
	 * Uses the name and arguments from init, and does not close statements left from an earlier
	 * run first.
	 */
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
			}
		}


	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
		{

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		}


	/**
	 * closeStatements runs first, so the earlier statements are closed and a pooled connection is
	 * freed before prepare opens one again. A close failure is wrapped as code -1, and nothing new
	 * is prepared.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
		{
		try
			{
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
			}
		}


	public Vector getResults()
		{
		return vResultSet;
		}


	public void closeStatements()
		throws SQLException
		{
		strError = new String();
		boolean bError = false;

		try
			{
			if (psQualityParameter != null)
				psQualityParameter.close();
			}
		catch (SQLException sqlex)
			{
			strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
			}
		// Cleared even when close failed, so a later pass does not try it again.
		psQualityParameter = null;

		try
			{
			if (psSupplierList != null)
				psSupplierList.close();
			}
		catch (SQLException sqlex)
			{
			strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
			}
		psSupplierList = null;

		// Because of short-circuit evaluation, when a statement failed to close, the exception
		// carries those messages and closeConnections is not reached; otherwise the message comes
		// from closeConnections.
		if (bError || !closeConnections())
			throw new SQLException(strError);
		}


	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
		{
		// There must be exactly one argument block per query, here two; otherwise code 6 is thrown
		// before any connection is touched.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// openConnections fails only when the pool lookup throws, and strError then holds its
		// message.
		if (!openConnections())
			throw new SQLException(strError);

		// Takes no parameters; nBrowseMode sets the cursor type. DESYUNIDAD joins the description
		// and the unit with CR LF.
		psQualityParameter = conndbcencom.prepareStatement("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,"
				+ "   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,"
				+ "  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS"
				+ "   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A limit of 0 means no row limit in JDBC.
		psQualityParameter.setMaxRows(0);

		// All three ? placeholders get the same id in executeQuerys. DECODE gives the description
		// plus '-' and the external code when the company's SUPPLIER_LIST_INVEST_DESCRIPTION value
		// is 'S', and the description alone otherwise. CONNECT BY walks CENBDE_ELEMENTOS from each
		// delegation's element through COD_FUNCIONAL_PADRE.
		psSupplierList = conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO,"
				+ "    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',"
				+ "   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,"
				+ "    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,"
				+ "    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,"
				+ "    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES"
				+ "    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,"
				+ "    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,"
				+ "    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,"
				+ "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,"
				+ "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,"
				+ "    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)"
				+ "    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB"
				+ "    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"
				+ "    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM"
				+ "    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'"
				+ "   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"
				+ "   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"
				+ "   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"
				+ "   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"
				+ "    ) AS COD_CONTRATA_INFORMES"
				+ "    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB"
				+ "    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"
				+ "    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION"
				+ "    \t AND CEB.COD_MODULO = 'CMB'"
				+ "    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS"
				+ "    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"
				+ "    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"
				+ "    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"
				+ "   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS"
				+ "    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,"
				+ "    COD_FUNCIONAL_PADRE"
				+ "    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN"
				+ "   \t\t\t\t\t) ELEMENTOS_VIRTU"
				+ "    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI"
				+ "    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"
				+ "   \t\t\t )"
				+ "   \t\t ) TEMP_TABLE,"
				+ "    CENCMB_PARAM_FUNC_COMB"
				+ "    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'"
				+ "    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"
				+ "    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"
				+ "    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"
				+ "    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"
				+ "   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSupplierList.setMaxRows(0);
		}


	private boolean openConnections()
		{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
			{
			try
				{
				// The pool is asked only when no connection is held, so repeated prepare calls
				// reuse the same one.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_DEL_LOT_DETAIL");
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
		strError = new String();

		if (!bSetConnection)
			{
			try
				{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_BDI_DEL_LOT_DETAIL", conndbcencom);
				}
			catch (Exception excp)
				{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
				}
			// Cleared even if freeing threw, so the object never holds a connection that was
			// handed back.
			conndbcencom = null;
			}

		return bOk;
		}


	private boolean executeQuerys()
		throws GcqsQuerySystemException
		{
		try
			{
			Vector vResultSetAux = new Vector(2);

			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The quality query has no parameters, so its block must be empty (code 1).
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vResultSetQuery.add(1, psQualityParameter.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);


			vQueryArgument = (Vector) vArguments.get(1);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The single argument is read as a String, parsed as a Double and truncated: "4711"
			// gives 4711 and "12.9" gives 12. A non-numeric string or a non-String element ends in
			// the generic catch as code -2.
			psSupplierList.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			psSupplierList.setLong(2, (new Double((String) vQueryArgument.get(0))).longValue());
			psSupplierList.setLong(3, (new Double((String) vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
			vResultSetQuery.add(1, psSupplierList.executeQuery());

			vResultSetAux.add(1, vResultSetQuery);

			// The results are replaced only after both queries succeed, so a failure leaves the
			// previous vector in place.
			vResultSet = vResultSetAux;

			return true;
			}
		catch (SQLException sqlex)
			{
			// SQL errors map to -1 and other unexpected exceptions to -2; argument errors keep
			// their own code.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
			}
		catch (GcqsQuerySystemException ex)
			{
			throw ex;
			}
		catch (Exception ex)
			{
			throw new GcqsQuerySystemException(-2L, ex.toString());
			}
		}
	}
