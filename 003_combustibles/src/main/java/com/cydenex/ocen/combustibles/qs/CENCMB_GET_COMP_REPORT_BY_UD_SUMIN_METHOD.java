/*
 * Runs a fixed batch of seven Oracle queries: a payment-commitment report for one fuel supply unit
 * on one date, lookup lists for currencies, quality measures, suppliers, fuel types and companies,
 * and a per-delivery penalty detail. The caller supplies a Vector of seven argument Vectors, one
 * per query in slot order, through init or the three-argument execute. Each execute runs prepare,
 * which checks the argument count, opens a pooled connection unless setConnection gave one,
 * prepares every statement and binds the penalty query. It then runs executeQuerys, which binds
 * and runs the rest. Results are kept as seven name and ResultSet pairs, read through getResults
 * or getResultSet, and closeStatements releases the statements and any pooled connection.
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

/**
 * Slot order is fixed: 0 report, 1 currency, 2 quality parameters, 3 suppliers, 4 fuel types, 5
 * companies, 6 penalty; the argument Vector, the result Vector, getResultSet and
 * getMaxNumberOfRecords all index by it.
 */
public class CENCMB_GET_COMP_REPORT_BY_UD_SUMIN_METHOD implements IExecutorMethod
{
	/**
	 * Collects driver and pool messages and is used as the text of thrown SQLExceptions;
	 * closeStatements, openConnections and closeConnections each reset it on entry.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold seven Vectors, one per slot, whose entries are Strings except the warehouse
	 * String[] in slot 6.
	 */
	private Vector vArguments = null;
	/**
	 * Stays null until a full execution succeeds; each element is a two-entry Vector holding the
	 * query name and its ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * True once the caller has supplied a connection; from then on openConnections and
	 * closeConnections leave it untouched, so the caller keeps ownership of it.
	 */
	private boolean bSetConnection = false;
	/**
	 * Stored uppercased; prepare passes it to replaceLanguage as the replacement for the LAN_i18N
	 * token.
	 */
	private String strLanguageUser = null;

	// Queries
	private PreparedStatement psReport = null;
	private PreparedStatement psCurrency = null;
	private PreparedStatement psQuality = null;
	private PreparedStatement psSupplier = null;
	private PreparedStatement psTableTcb = null;
	private PreparedStatement psCompany = null;
	/**
	 * Unlike the other statements, psPenalty has its parameters bound in prepare, because its
	 * placeholder count depends on the length of the warehouse array.
	 */
	private PreparedStatement psPenalty = null;

    // Pool server
	private Pool refPool = Pool.getInstance();

	// Connection objects
	private Connection conndbcencom = null;

	public CENCMB_GET_COMP_REPORT_BY_UD_SUMIN_METHOD()
	{
	}

	/**
	 * strLanguage must not be null, since toUpperCase is called on it; the user, profile and
	 * country values are not kept.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. A pooled connection held so far is returned to the pool first;
	 * after that the given connection is used and never released by this class.
	 */
	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Holds one entry per query slot, in slot order, and every entry is 0.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(7);

		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Only valid after an execute has succeeded, because vResultSet is assigned only then; element
	 * 1 of each pair is the ResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if( strQueryName.equals("CENCMB_GET_COMP_REPORT_BY_UD_SUMIN") )
		{
			return (ResultSet)(((Vector)(vResultSet.get(0))).get(1));
		}
		else if( strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY") )
		{
			return (ResultSet)(((Vector)(vResultSet.get(1))).get(1));
		}
		else if( strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY") )
		{
			return (ResultSet)(((Vector)(vResultSet.get(2))).get(1));
		}
		else if( strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY") )
		{
			return (ResultSet)(((Vector)(vResultSet.get(3))).get(1));
		}
		else if( strQueryName.equals("CENCMB_TABLE_TCB_QUERY") )
		{
			return (ResultSet)(((Vector)(vResultSet.get(4))).get(1));
		}
		else if( strQueryName.equals("CENCMB_GET_COMPANY_LIST") )
		{
			return (ResultSet)(((Vector)(vResultSet.get(5))).get(1));
		}
		else if( strQueryName.equals("CENCMB_GET_PENALTY_REPORT_QUERY") )
		{
			return (ResultSet)(((Vector)(vResultSet.get(6))).get(1));
		}
		else
		{
			// Any name outside the seven slot names is reported with code 13.
			throw new NameNotFoundException(13L,strQueryName);
		}
	}

	/**
	 * Uses forward-only result sets and the arguments stored by init.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * This overload does not close earlier statements before preparing, unlike the three-argument
	 * form. Query errors are rethrown unchanged, and a SQLException becomes code -1 with the
	 * driver text.
	 */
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * closeStatements also returns a pooled connection to the pool, which prepare then takes
	 * again; a failure while closing stops the run and surfaces as code -1.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			//cerrar todos los statement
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

	/**
	 * Each statement is closed in its own try, so one failure does not stop the rest. Every field
	 * is nulled even when close fails. Under JDBC, closing a statement also closes its result set,
	 * so results from an earlier run become unusable.
	 */
	public void closeStatements() throws SQLException
	{
		strError =  new String();

		boolean bError = false;

	// Prepared Statement psReport
		try
		{
			if (psReport != null)
			{
				psReport.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError =  strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
						+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psReport = null;
	// Prepared Statement psCurrency
		try
		{
			if (psCurrency != null)
			{
				psCurrency.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError =  strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
						+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCurrency = null;
	// Prepared Statement psQuality
		try
		{
			if (psQuality != null)
			{
				psQuality.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError =  strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
						+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuality = null;
	// Prepared Statement psSupplier
		try
		{
			if (psSupplier != null)
			{
				psSupplier.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError =  strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
						+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psSupplier = null;
	// Prepared Statement psTableTcb
		try
		{
			if (psTableTcb != null)
			{
				psTableTcb.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError =  strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
						+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTableTcb = null;
	// Prepared Statement psCompany
		try
		{
			if (psCompany != null)
			{
				psCompany.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError =  strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
						+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCompany = null;
	// Prepared Statement psPenalty
		try
		{
			if (psPenalty != null)
			{
				psPenalty.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError =  strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
						+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPenalty = null;

		//SQLException si se ha producido algún error al cerrar las sentencias preparadas
		//o al liberar la conexión
		if(bError || !closeConnections())
		{
			throw new SQLException(strError);
		}

	}

	/**
	 * Order matters: the connection must be open before any prepareStatement call, and the penalty
	 * parameters are bound here, while the other statements are bound later in executeQuerys.
	 */
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument Vector per query is required; code 6 is raised before any connection is
		// taken.
		if (vArguments.size() != 7)
		{
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
		//Open connections
		if(!openConnections ())
		{
			throw new SQLException(strError);
		}

		// Five placeholders are bound in executeQuerys: the date twice for the year and month of
		// the observations lookup, the company code that seeds the CONNECT BY walk up from the
		// company's element through its ancestors, the supply unit number, and the date again,
		// which must fall between FEC_DESDE and FEC_HASTA. IMPORTE_PENALIZACION adds the three
		// penalty columns with nulls read as 0 and gives NULL when the sum is 0, e.g. 2.5, null, 1
		// gives 3.5 while three nulls give NULL.
		String sQueryReport = "SELECT DISTINCT"									// Permite sacar varias líneas por cada COMPROMISOS CALIDAD (penalizaciones)
							+ "    CENCMB_COMPR_PAGO.N_COMPR_PAGO ,"		// 0
							+ "    CENCMB_COMPR_PAGO.COD_COMP_PAGO AS CODIGO ,"
							+ "    CENCMB_COMPR_PAGO.COD_ESTADO ,"
							+ "    NVL ( CENCMB_COMPR_PAGO.N_MONEDA_COMPR ,"
							+ "    CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA ,"
							+ "    CENCMB_COMPR_PAGO.FEC_DESDE ,"
							+ "    CENCMB_COMPR_PAGO.FEC_HASTA ,"
							+ "    CENCMB_COMPR_PAGO.CANTIDAD ,"
							+ "    CENCMB_COMPR_PAGO.COD_UNIDAD ,"
							+ "    CENCMB_COMPR_PAGO.PORC_IVA ,"
							+ "    CENCMB_COMPR_PAGO.IMP_COMPR AS IMPORTE ,"
							+ "    CENCMB_COMPR_PAGO.IMP_COMPR_SIST AS IMPORTE_SIST ,"
							+ "    CENCMB_COMPR_PAGO.IMP_COMPR2 AS IMPORTE2 ,"
							+ "    CENCMB_COMPR_PAGO.COD_TIPO_CAMBIO ,"
							+ "    CENCMB_COMPR_PAGO.PRECIO_MEDIO ,"
							+ "    CENCMB_COMPR_PAGO.PRECIO_CONTRATO," //14
							+ "    CENCMB_COMPR_PAGO.PRECIO_REFER ,"		// 15
							+ "    CENCMB_COMPR_PAGO.FEC_REGUL ,"
							+ "    CENCMB_COMPR_PAGO.PRECIO_PEN ,"
							+ "    CENCMB_COMPR_PAGO.SUS_PEN ,"
							+ "    CENCMB_COMPR_PAGO.IMPORTE_FRANQUICIA,"	// 19
							+ "    CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO ,"
							+ "    CENCMB_COMPROMISOS_CALIDAD.VALOR ," 		// 21
							+ "    CENCMB_COMPROMISOS_CALIDAD.COD_UNIDAD AS UD_PAR ,"
							+ "    CENCMB_COMPROMISOS_CALIDAD.PENALIZACION ,"
							+ "   CENCMB_PARAM_TEST_CALIDAD.ORDEN,"	    //Ordenado
							+ "    CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,"
							+ "    CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,"
							+ "    CENCMB_CONCEPTOS_MARCO.N_SUMIN ,"
							+ "    CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS,"
							+ "   DECODE("
							+ "    NVL(CENCMB_COMPR_PAGO.PENALIZACION_PUNTUAL,0) + NVL(CENCMB_COMPR_PAGO.PENALIZACION_LOTE,0) + NVL(CENCMB_COMPR_PAGO.PENALIZACION_PERIODICA,0), 0, NULL," // Informaremos el importe solo en aquellas líneas donde tengamos alguna penalización
							+ "    NVL(CENCMB_COMPR_PAGO.PENALIZACION_PUNTUAL,0) + NVL(CENCMB_COMPR_PAGO.PENALIZACION_LOTE,0) + "
							+ "NVL(CENCMB_COMPR_PAGO.PENALIZACION_PERIODICA,0)) AS IMPORTE_PENALIZACION,"
							+ "    (SELECT OBS_INFORMES.OBSERVACIONES FROM CENCMB_OBS_INFORMES OBS_INFORMES"
							+ "    WHERE OBS_INFORMES.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND"
							+ "    ANNO = EXTRACT (YEAR FROM TO_DATE(? , 'YYYY-MM-DD')) AND"	 // obs.Year dateOptimum
							+ "    MES = EXTRACT (MONTH FROM TO_DATE(? , 'YYYY-MM-DD')) ) AS OBSERVACIONES," // obs.Month dateOptimum
							+ "   CENCMB_COMPROMISOS_CALIDAD.PENALIZACION_MEN"

							+ "    FROM"
							+ "   CENCMB_COMPR_PAGO ,"
							+ "    CENCMB_COMPROMISOS_CALIDAD ,"
							+ "    CENCMB_UNIDAD_SUMIN ,"
							+ "    CENCMB_CONCEPTOS_MARCO ,"
							+ "    CENCMB_MARCOS_ENTREGA ,"
							+ "    CENCMB_CONTRATOS_COMB ,"
							//Operaciones para informes de calidad
							+ "    CENCMB_DATOS_NIVEL_AGR ,"
							+ "    CENCMB_TEST_CALIDAD_NIVEL_AGR ,"
							+ "    CENCMB_PARAM_TEST_CALIDAD ,"	 //Ordenado
							//Operaciones para informes de calidad
							+ "    ("
							+ "   SELECT"
							+ "    ID_SECUENCIAL_ELEMENTOS"
							+ "   FROM"
							+ "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"
							+ "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"
							+ "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"
							+ "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"
							+ "   ) ELEMENTOS"

							+ "    WHERE"

							+ "    CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"


							+ "    CENCMB_COMPR_PAGO.FEC_REGUL IS NULL AND"
							+ "    CENCMB_COMPROMISOS_CALIDAD.N_COMPR_PAGO ( + ) = CENCMB_COMPR_PAGO.N_COMPR_PAGO AND"
							+ "    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN AND"
							+ "    CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB AND"
							+ "    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO AND"
							+ "    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND"
							+ "    CENCMB_COMPR_PAGO.COD_ESTADO <> 'ANU' AND"
							+ "    CENCMB_COMPR_PAGO.COD_ESTADO <> 'PEN' AND"
							+ "    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? AND" //  ud de Suministro OPTIMUM -> N_UNIDAD_SUMIN
							+ "    TO_DATE ( ? , 'YYYY-MM-DD' ) BETWEEN CENCMB_COMPR_PAGO.FEC_DESDE AND"						// Date OPTIMUM REPORT
							+ "    CENCMB_COMPR_PAGO.FEC_HASTA AND"

							+ "    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE AND"
							+ "    ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR"
							+ "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE LIKE CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE"
							+ "    ) AND"


							+ "   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND"

							+ "   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' AND"

							+ "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND"

							//Se incluyen también los compromisos de calidad sin parámetro
							+ "    (   CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO IS NULL"
							+ "   OR"
							+ "   CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO )"

							+ "   ORDER BY CENCMB_PARAM_TEST_CALIDAD.ORDEN";
		// Every query text passes through replaceLanguage, which swaps each LAN_i18N token for the
		// uppercased language code from init.
		sQueryReport = replaceLanguage(sQueryReport,"LAN_i18N",strLanguageUser);
		// These statements take the scroll type passed to execute, with read-only concurrency.
		psReport = conndbcencom.prepareStatement(sQueryReport,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// Under JDBC, a maximum of 0 rows means no row limit.
			psReport.setMaxRows(0);
		// Has no placeholders, so its argument slot must be an empty Vector.
		String sQueryCurrency = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , "
							+ "CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE "
							+ "FROM CENBDT_V_MONEDAS";
		sQueryCurrency = replaceLanguage(sQueryCurrency,"LAN_i18N",strLanguageUser);
		psCurrency = conndbcencom.prepareStatement(sQueryCurrency,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			psCurrency.setMaxRows(0);
		// Keeps measures of type 9 or 10; DESYUNIDAD joins the description and the unit with a
		// carriage return and line feed between them.
		String sQueryQuality = "SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO , "
							+ "  CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION , "
							+ "  CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD , "
							+ "  CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD , "
							+ "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA , "
							+ "  CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO, "
							+ " CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD "
							+ " FROM "
							+ "  CENBDM_V_MEDIDAS "
							+ "  WHERE "
							+ "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 "
							+ "  OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 "
							+ "  ORDER BY "
							+ "  CENBDM_V_MEDIDAS.COD_MEDIDA";
		sQueryQuality = replaceLanguage(sQueryQuality,"LAN_i18N",strLanguageUser);
		psQuality = conndbcencom.prepareStatement(sQueryQuality,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			psQuality.setMaxRows(0);
		// All three placeholders take the same element id. A supplier is listed when its company's
		// element lies on the ancestor walk from a CMB delegation element. NOMBRE appends the
		// external code to the description only when the company's
		// SUPPLIER_LIST_INVEST_DESCRIPTION value is 'S'.
		String sQuerySupplier = "SELECT TEMP_TABLE.CODIGO," +
						     "    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,"+
						     "'S',"+
						     "   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,"+
						     "    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,"+
						     "    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,"+
						     "    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES"+
						     "    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,"+
						     "    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,"+
						     "    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,"+
						     "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,"+
						     "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,"+
						     "    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)"+
						     "    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB"+
						     "    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"+
						     "    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM"+
						     "    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'"+
						     "   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"+
						     "   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"+
						     "   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"+
						     "   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"+
						     "    ) AS COD_CONTRATA_INFORMES"+
						     "    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB"+
						     "    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"+
						     "    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION"+
						     "    \t AND CEB.COD_MODULO = 'CMB'"+
						     "    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS"+
						     "    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"+
						     "    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"+ //UC ACTUAL COD ELEM BDI
						     "    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"+
						     "   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS"+
						     "    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,"+
						     "    COD_FUNCIONAL_PADRE"+
						     "    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN"+
						     "   \t\t\t\t\t) ELEMENTOS_VIRTU"+
						     "    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI"+
						     "    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
						     "   \t\t\t )"+
						     "   \t\t ) TEMP_TABLE,"+
						     "    CENCMB_PARAM_FUNC_COMB"+
						     "    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'" +
						     "    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"+
						     "    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"+
						     "    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"+
						     "    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"+
						     "   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
		sQuerySupplier = replaceLanguage(sQuerySupplier,"LAN_i18N",strLanguageUser);
		psSupplier = conndbcencom.prepareStatement(sQuerySupplier,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			psSupplier.setMaxRows(0);
		// Both placeholders take the same language code, so rows with a null COD_IDIOMA always
		// match; e.g. with 'ES', an 'ES' row matches and an 'EN' row does not.
		String sQueryTableTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "
							 + "  WHERE "
							 + "  NVL(COD_IDIOMA, ? ) = ?";
		sQueryTableTcb = replaceLanguage(sQueryTableTcb,"LAN_i18N",strLanguageUser);
		psTableTcb = conndbcencom.prepareStatement(sQueryTableTcb,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			psTableTcb.setMaxRows(0);
		// Has no placeholders, so its argument slot must be an empty Vector.
		String sQueryCompany = "SELECT CENBDT_V_EMPRESAS.CODIGO , "
							+ "CENBDT_V_EMPRESAS.DESCRIPCION FROM CENBDT_V_EMPRESAS";
		sQueryCompany = replaceLanguage(sQueryCompany,"LAN_i18N",strLanguageUser);
		psCompany = conndbcencom.prepareStatement(sQueryCompany,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			psCompany.setMaxRows(0);
		
		// Penalty report; only returns rows when CMB_PENALTY_REPORT_ACTIVATED is '1'
		String sQueryPenalty = "SELECT" +
				"   \t TABLA.N_COMPR_PAGO," +
				"   \t TABLA.PRECIO_SIN," +
				"   \t TABLA.PRECIO_CON," +
				"   \t ((TABLA.PRECIO_MEDIO * 100 / TABLA.PRECIO_SIN) - 100) AS PRECIO_PEN_TOTAL," +
				"   \t TABLA.COD_PARAMETRO," +
				"   \t TABLA.COD_UNIDAD," +
				"   \t TABLA.PRECIO_PEN_DET," +
				"   \t TABLA.VAL_MAX," +
				"   \t TABLA.RESULTADO," +
				"   \t TABLA.VAL_MIN,\t" + 
				"   \t TABLA.FECHA_ENTREGA," +
				"   \t TABLA.PENALIZACION," +
			    "    TABLA.PRECIO_PEN_PARAM" +
				"   FROM (" +
					"   \tSELECT" +
						"   \t\t COMP.N_COMPR_PAGO," +
						"   \t\t ROUND(SUM(ENT.CANTIDAD_ENT_PAGO*ENT.PRECIO_REFER)/SUM(ENT.CANTIDAD_ENT_PAGO),6) AS PRECIO_SIN," +
						"   \t\t COMP.PRECIO_MEDIO AS PRECIO_CON," +
						"   \t\t COMP.PRECIO_MEDIO," +
						"   \t\t LIM_DET.COD_PARAMETRO," +
						"   \t\t LIM_DET.COD_UNIDAD," +
						"   \t\t ROUND((ENT.PRECIO_PEN_LOTE/ENT.PRECIO_REFER), 4) * 100 AS PRECIO_PEN_DET," +
						"   \t\t LIM_DET.VAL_MAX," +
						"   \t\t CALIDAD.RESULTADO," +
						"   \t\t LIM_DET.VAL_MIN,\t" + 
						"   \t\t TO_CHAR(ENT.FEC_HOR_ENTREGA_TS, 'DD/MM/YYYY') AS FECHA_ENTREGA," +
						"   \t\t ENT.PRECIO_PEN_LOTE AS PENALIZACION," +
						"    ROUND((CALIDAD.PENALIZACION/ENT.PRECIO_REFER), 4) * 100 AS PRECIO_PEN_PARAM" +
					"   \tFROM" +
						"   \t\tCENCMB_COMPR_PAGO COMP," +
						"   \t\tCENCMB_ENTREGAS ENT," +
						"   \t\tCENCMB_CONTCAL_LIMITES LIM," +
						"   \t\tCENCMB_CONTCAL_LIM_DETALLE LIM_DET," +
						"   \t\tCENCMB_CALIDAD_RESULTADOS CALIDAD" +
					"   \tWHERE" +
						"   \t\t (COMP.N_COMPR_PAGO = ? OR ? = 0)" + 
						"   \t\t AND (? = 0 OR (" + 
						"   \t\t \t ENT.N_SUMIN = ? AND ENT.COD_ALMACEN IN ( ? )) )" + 
						"   \t\t AND (? <> 0 OR TO_DATE ( ? , 'YYYY-MM-DD' ) BETWEEN COMP.FEC_DESDE AND COMP.FEC_HASTA)" + 
						"   \t\t AND (? = 0 OR ENT.N_UNIDAD_SUMIN = ? )" + // Solo aplicaremos los filtros cuando recibamos información en cada uno de ellos
						"   \t\t AND ENT.N_COMPR_PAGO = COMP.N_COMPR_VERSION" +
						"   \t\t AND ENT.N_UNIDAD_SUMIN = COMP.N_UNIDAD_SUMIN" +
						"   \t\t AND COMP.FEC_REGUL IS NULL" +
					// Solo controlaremos las penalizaciones puntuales por parámetro/límite de calidad de contrato.
					"   \t \t AND ENT.PRECIO_PEN_LOTE IS NOT NULL" +
					"   \t\t AND ENT.PRECIO_PEN_LOTE <> 0" +
					"   \t\t AND LIM.N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM WHERE CM.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC')" + 
					"   \t\t AND LIM.COD_COND_CALIDAD = 'LOT'" +
					"   \t\t AND LIM.PENALIZA_A = 'PRE'" +
					"   \t\t AND LIM.COD_TIPO_LIMITE = 'PE'" +
				    "   \t\t AND LIM.N_CONTCAL_LIMITES = LIM_DET.N_CONTCAL_LIMITES" +
					"   \t\t AND CALIDAD.N_ENTREGAS_LOTE = ENT.N_ENTREGAS_LOTE" +
					"   \t\t AND CALIDAD.COD_PARAMETRO = LIM_DET.COD_PARAMETRO" +
					"   \t\t AND CALIDAD.COD_UNIDAD = LIM_DET.COD_UNIDAD" +
					"   \t\t AND (" + 
					"   \t\t \t (" + 
					"   \t\t \t CALIDAD.RESULTADO > LIM_DET.VAL_MIN" +
					"   \t\t\t OR" + 
					"   \t \t\t LIM_DET.VAL_MIN IS NULL" +
					"   \t\t\t )" + 
					"   \t\t\t AND" + 
					"   \t \t \t (" + 
					"   \t\t\t LIM_DET.VAL_MAX IS NULL" +
					"   \t\t\t OR" + 
					"   \t\t\t CALIDAD.RESULTADO < LIM_DET.VAL_MAX" +
					"   \t\t\t )" + 
					"   \t\t \t )\t" +
					"   \t\t AND '1' = (SELECT C.COD_VALOR_PARAM" +
				    "   \t\t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C" +
						"   \t\t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_PENALTY_REPORT_ACTIVATED')" +
					"   \tGROUP BY" +
						"   \t\t COMP.N_COMPR_PAGO," +
						"   \t\t COMP.PRECIO_MEDIO," + 
						"   \t\t COMP.PRECIO_MEDIO," +
						"   \t\t LIM_DET.COD_PARAMETRO," +
						"   \t\t LIM_DET.COD_UNIDAD," +
						"   \t\t ROUND((ENT.PRECIO_PEN_LOTE/ENT.PRECIO_REFER), 4)*100," +
						"   \t\t LIM_DET.VAL_MAX," +
						"   \t\t CALIDAD.RESULTADO," +
						"   \t\t LIM_DET.VAL_MIN,\t" + 
						"   \t\t TO_CHAR(ENT.FEC_HOR_ENTREGA_TS, 'DD/MM/YYYY')," +
						"   \t\t ENT.PRECIO_PEN_LOTE," +
						"    ROUND((CALIDAD.PENALIZACION/ENT.PRECIO_REFER), 4) * 100) TABLA" +
				"   ORDER BY TABLA.FECHA_ENTREGA, TABLA.COD_PARAMETRO"; 
		sQueryPenalty = replaceLanguage(sQueryPenalty,"LAN_i18N",strLanguageUser);
		Vector vPenaltyArgs = null;

		// Slot 6 holds exactly five entries: 0 the supply number, 1 a String[] of warehouses, 2
		// the commitment number, 3 a 'YYYY-MM-DD' date and 4 the supply unit.
		vPenaltyArgs  = (Vector)vArguments.get(6);
			if (vPenaltyArgs.size() != 5)
			{
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
		// Records whether the cast now running is the array one, so a ClassCastException reports
		// code 11 when an array was expected and code 12 when a String was.
		boolean bArrayExpected = false;
		try
		{
				bArrayExpected = false;
				String strComprPago = (String)vPenaltyArgs.get(2);
				bArrayExpected = false;
				String strSumin = (String)vPenaltyArgs.get(0);
				bArrayExpected = true;
				String[] astrAlmacen = (String[])vPenaltyArgs.get(1);
				// An empty array would leave the IN list without placeholders, so it is refused
				// with code 19 before any SQL is touched.
				if ( astrAlmacen.length == 0)
				{
					throw new GcqsQuerySystemException (19L,"Empty arrays not allowed");
				}
				bArrayExpected = false;
				String strDate = (String)vPenaltyArgs.get(3);
				bArrayExpected = false;
				String strUdSumin = (String)vPenaltyArgs.get(4);

			// Builds one placeholder per warehouse, e.g. three values give "?, ?, ?".
			StringBuffer sbAlmacen = new StringBuffer();
			for (int i = 0; i < astrAlmacen.length; i++)
			{
				if (i > 0)
				{
					sbAlmacen.append(", ");
				}
				sbAlmacen.append("?");
			}
			// replaceLanguage serves here as a plain text replace; the target must match the query
			// text exactly, spaces included, or the placeholder count will not match the bindings
			// below.
			String sQueryPenaltyIn = replaceLanguage(sQueryPenalty, "ENT.COD_ALMACEN IN ( ? )",
					"ENT.COD_ALMACEN IN ( " + sbAlmacen.toString() + " )");

			// Prepared with the driver defaults, so the nBrowseMode passed to execute does not
			// apply to this statement.
			psPenalty = conndbcencom.prepareStatement(sQueryPenaltyIn);
			psPenalty.setMaxRows(0);

			// Binding order is the commitment number twice (0 matches any commitment), the supply
			// number twice (0 drops both the supply and the warehouse filter, though the
			// warehouses are still bound), each warehouse, the commitment number again (non-zero
			// skips the date range), the date, then the unit twice (0 matches any unit). With two
			// warehouses the indexes run from 1 to 10.
			int nIndex = 1;
			// Numeric strings are parsed as Double and truncated, so "12.9" binds 12 and "abc"
			// raises NumberFormatException.
			psPenalty.setLong(nIndex++,(new Double(strComprPago)).longValue());
			psPenalty.setLong(nIndex++,(new Double(strComprPago)).longValue());
			psPenalty.setLong(nIndex++,(new Double(strSumin)).longValue());
			psPenalty.setLong(nIndex++,(new Double(strSumin)).longValue());
			for (int i = 0; i < astrAlmacen.length; i++)
			{
				psPenalty.setLong(nIndex++,(new Double(astrAlmacen[i])).longValue());
			}
			psPenalty.setLong(nIndex++,(new Double(strComprPago)).longValue());
			psPenalty.setString(nIndex++,strDate);
			psPenalty.setLong(nIndex++,(new Double(strUdSumin)).longValue());
			psPenalty.setLong(nIndex++,(new Double(strUdSumin)).longValue());

		}
		catch (ClassCastException ex)
		{
			// The exception text says only which kind of value was expected, not which entry
			// failed.
			throw new GcqsQuerySystemException((bArrayExpected?11L:12L),(bArrayExpected?"An array value":"A primitive value") +" was expected");
		}
		catch (NumberFormatException ex)
		{
			// execute turns this SQLException into code -1.
			throw new SQLException(ex.toString());
		}
	}

	/**
	 * Replaces every non-overlapping match from left to right, e.g. "aaa" with "aa" replaced by
	 * "b" gives "ba". An empty pattern returns the input unchanged, since indexOf would match at
	 * startIdx every time and the loop would never advance.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
	  if ( aOldPattern.equals("") )
	  {
	    return aInput;
	  }
	  //replaceLanguage("AXXBXXC","XX","12") --> A12B12C
	  final StringBuffer result = new StringBuffer();
	  //startIdx and idxOld delimit various chunks of aInput; these
	  //chunks always end where aOldPattern begins
	  int startIdx = 0;
	  int idxOld = 0;
	  while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
	    //grab a part of aInput which does not include aOldPattern
	    result.append( aInput.substring(startIdx, idxOld) );
	    //add aNewPattern to take place of aOldPattern
	    result.append( aNewPattern );

	    //reset the startIdx to just after the current match, to see
	    //if there are any further matches
	    startIdx = idxOld + aOldPattern.length();
	  }
	  //the final chunk will go to the end of aInput
	  result.append( aInput.substring(startIdx) );
	  return result.toString();
	}

	//Open connections
	private boolean openConnections ()
	{
		// A connection is taken from the pool only when none is held and none was supplied by the
		// caller. Any exception, pool errors included, yields false with its message in strError.
		boolean bOk = true;
		strError =  new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_COMP_REPORT_BY_UD_SUMIN_METHOD");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	//close connections
	private boolean closeConnections ()
	{
		// Nulling the field after the release makes the next openConnections take a fresh
		// connection. A caller-supplied connection is left alone and reported as success.
		boolean bOk = true;
			strError =  new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_GET_COMP_REPORT_BY_UD_SUMIN_METHOD",conndbcencom);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Slots 0 to 5 are bound and run in order, then the penalty statement bound in prepare.
	 * Results go into a local Vector that replaces vResultSet only after all seven have run, so a
	 * failure midway keeps the earlier value. SQL errors become code -1 and other exceptions code
	 * -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(7);
			//Executing query CENCMB_GET_COMP_REPORT_BY_UD_SUMIN
			//with substitute arguments
			Vector vReportArgs = null;

				// Report arguments are 0 the company code, 1 the supply unit number and 2 the
				// 'YYYY-MM-DD' date, which is bound three times.
				vReportArgs  = (Vector)vArguments.get(0);
				if (vReportArgs.size() != 3)
				{
			   		throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
				}
				 psReport.setString(1,(String)vReportArgs.get(2));
				 psReport.setString(2,(String)vReportArgs.get(2));
				 // Ids arrive as Strings and are parsed as Double and then truncated to long, e.g.
				 // "7.0" binds 7.
				 psReport.setLong(3,(new Double((String)vReportArgs.get(0))).longValue());
				 psReport.setLong(4,(new Double((String)vReportArgs.get(1))).longValue());
				 psReport.setString(5,(String)vReportArgs.get(2));

			Vector vReportResult = new Vector(2);
				vReportResult.add(0,"CENCMB_GET_COMP_REPORT_BY_UD_SUMIN");
				vReportResult.add(1,psReport.executeQuery());
			vResultSetAux.add(0,vReportResult);
			//Executing query CENCMB_GET_CONTRACT_CURRENCY_QUERY
			//with substitute arguments
			Vector vCurrencyArgs = null;

				vCurrencyArgs  = (Vector)vArguments.get(1);
				// This query takes no arguments, so any entry in its slot is refused with code 1.
				if (vCurrencyArgs.size() != 0)
				{
			   		throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
				}


			Vector vCurrencyResult = new Vector(2);
				vCurrencyResult.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
				vCurrencyResult.add(1,psCurrency.executeQuery());
			vResultSetAux.add(1,vCurrencyResult);
			//Executing query CENCMB_GET_QUALITY_PARAMETER_QUERY
			//with substitute arguments
			Vector vQualityArgs = null;

				vQualityArgs  = (Vector)vArguments.get(2);
				if (vQualityArgs.size() != 0)
				{
			   		throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
				}


			Vector vQualityResult = new Vector(2);
				vQualityResult.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
				vQualityResult.add(1,psQuality.executeQuery());
			vResultSetAux.add(2,vQualityResult);
			//Executing query CENCMB_GET_SUPPLIER_LIST_QUERY
			//with substitute arguments
			Vector vSupplierArgs = null;

				// The single argument is an element id, bound to all three supplier placeholders.
				vSupplierArgs  = (Vector)vArguments.get(3);
				if (vSupplierArgs.size() != 1)
				{
			   		throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
				}
				 psSupplier.setLong(1,(new Double((String)vSupplierArgs.get(0))).longValue());
				 
				 
				 psSupplier.setLong(2,(new Double((String)vSupplierArgs.get(0))).longValue());
				 psSupplier.setLong(3,(new Double((String)vSupplierArgs.get(0))).longValue());

			Vector vSupplierResult = new Vector(2);
				vSupplierResult.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
				vSupplierResult.add(1,psSupplier.executeQuery());
			vResultSetAux.add(3,vSupplierResult);
			//Executing query CENCMB_TABLE_TCB_QUERY
			//with substitute arguments
			Vector vTableTcbArgs = null;

				vTableTcbArgs  = (Vector)vArguments.get(4);
				if (vTableTcbArgs.size() != 1)
				{
			   		throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
				}
				 // The same language code fills both sides of NVL(COD_IDIOMA, ?) = ?.
				 psTableTcb.setString(1,(String)vTableTcbArgs.get(0));
				 psTableTcb.setString(2,(String)vTableTcbArgs.get(0));

			Vector vTableTcbResult = new Vector(2);
				vTableTcbResult.add(0,"CENCMB_TABLE_TCB_QUERY");
				vTableTcbResult.add(1,psTableTcb.executeQuery());
			vResultSetAux.add(4,vTableTcbResult);
			//Executing query CENCMB_GET_COMPANY_LIST
			//with substitute arguments
			Vector vCompanyArgs = null;

				vCompanyArgs  = (Vector)vArguments.get(5);
				if (vCompanyArgs.size() != 0)
				{
			   		throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
				}


			Vector vCompanyResult = new Vector(2);
				vCompanyResult.add(0,"CENCMB_GET_COMPANY_LIST");
				vCompanyResult.add(1,psCompany.executeQuery());
			vResultSetAux.add(5,vCompanyResult);
			
			// Slot 6 is not checked here, because prepare already validated and bound it.
			Vector vPenaltyResult = new Vector(2);
			vPenaltyResult.add(0,"CENCMB_GET_PENALTY_REPORT_QUERY");
			vPenaltyResult.add(1,psPenalty.executeQuery());
		    vResultSetAux.add(6,vPenaltyResult);

			// Assigned last, so getResultSet sees either the earlier results or all seven new
			// ones.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch (Exception ex) { throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
