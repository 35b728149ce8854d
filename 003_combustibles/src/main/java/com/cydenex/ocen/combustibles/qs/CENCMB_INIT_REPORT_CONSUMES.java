/*
 * Runs a fixed set of seven SQL queries for a fuel-consumption report and hands their result sets
 * back by query name. `init` (or the four-argument `execute`) stores the method name, the user
 * language and seven argument blocks, one Vector per query in index order. `execute` then calls
 * `prepare` and then `executeQuerys`. `prepare` checks the block count, gets a connection and
 * builds all seven statements. `executeQuerys` checks the remaining blocks, binds their values,
 * runs the statements in index order and publishes [name, ResultSet] pairs at positions 0 to 6,
 * which `getResultSet` looks up by name. `closeStatements` closes every statement and returns a
 * pooled connection; a connection given through `setConnection` is never fetched or freed here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_REPORT_CONSUMES  implements IExecutorMethod
{
	/**
	 * Collects error text from the close and open helpers. Each helper resets it on entry, so it
	 * only ever describes the latest helper call.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold exactly seven Vectors. Block N carries the values for query N, and the
	 * sizes required differ per block (3, 3, 0, 1, 1, 1, 0).
	 */
	private Vector vArguments = null;
	/**
	 * Replaced only after all seven queries ran. Before the first successful execute it is null,
	 * and `getResultSet` then fails with a NullPointerException.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, `openConnections` and `closeConnections` leave `conndbcencom` alone. No code path
	 * sets it back to false.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private java.sql.PreparedStatement psReportConsumes = null;
	private java.sql.PreparedStatement psReportConsumesQuality = null;
	private java.sql.PreparedStatement psContractCurrency = null;
	private java.sql.PreparedStatement psTableTcb = null;
	private java.sql.PreparedStatement psTableScb = null;
	private java.sql.PreparedStatement psAvailableFuelList = null;
	private java.sql.PreparedStatement psQualityParameter = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcencom = null;

	public CENCMB_INIT_REPORT_CONSUMES()
	{
	}

	public void init(String strMethod, 
			         Vector vArgumentValues, 
					 long lUserId, 
					 String strUserName, 
					 long lProfileId, 
					 String strLanguage, 
					 String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased here because `prepare` passes this value to `replaceLanguage` for every
		// query text. A null language makes this line throw a NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * `closeConnections` runs while the flag is still false, so a connection taken earlier from
	 * the pool is freed before the caller's one replaces it. A null argument changes nothing.
	 */
	public void setConnection(java.sql.Connection conn)
	{
		if (conn!=null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns one zero per query, in the same order as the result sets. This matches
	 * `setMaxRows(0)` in `prepare`, which JDBC treats as no row limit.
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
	 * Each element of `vResultSet` is a two-element Vector of [name, ResultSet], so `.get(1)`
	 * yields the result set. Names are matched case-sensitively, and an unknown name raises error
	 * 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_REPORT_CONSUMES_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_GET_REPORT_CONSUMES_QUALITY_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
		if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(3)).get(1);
		if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(4)).get(1);
		if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(5)).get(1);
		if(strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(6)).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute()  throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the arguments stored by `init`. `SQLException`s from `prepare` or from the connection
	 * are wrapped as error -1, while `GcqsQuerySystemException`s pass through unchanged.
	 */
	public boolean execute(int nBrowseMode)  throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statements and frees a pooled connection before storing the new method
	 * and arguments. `prepare` then fetches a connection again. If closing fails, the new
	 * arguments are never stored.
	 */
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
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Exposes the whole list of [name, ResultSet] pairs in query order, or null if no execute has
	 * completed.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		// Each statement is closed in its own try block, so one failure does not stop the rest
		// from closing. Every field is set to null whether or not its close succeeded.
		strError = new String();
		boolean bError = false;
		try
		{
			if(psReportConsumes != null)
				psReportConsumes.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + 
				", Error code=" + sqlex.getErrorCode() + 
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psReportConsumes = null;
		try
		{
			if(psReportConsumesQuality != null)
				psReportConsumesQuality.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + 
				", Error code=" + sqlex.getErrorCode() + 
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psReportConsumesQuality = null;
		try
		{
			if(psContractCurrency != null)
				psContractCurrency.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + 
				", Error code=" + sqlex.getErrorCode() + 
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psContractCurrency = null;
		try
		{
			if(psTableTcb != null)
				psTableTcb.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + 
				", Error code=" + sqlex.getErrorCode() + 
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTableTcb = null;
		try
		{
			if(psTableScb != null)
				psTableScb.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + 
				", Error code=" + sqlex.getErrorCode() + 
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTableScb = null;
		try
		{
			if(psAvailableFuelList != null)
				psAvailableFuelList.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + 
				", Error code=" + sqlex.getErrorCode() + 
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psAvailableFuelList = null;
		try
		{
			if(psQualityParameter != null)
				psQualityParameter.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + 
				", Error code=" + sqlex.getErrorCode() + 
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQualityParameter = null;
		// Because `&&` short-circuits, `closeConnections` runs only when every statement closed
		// without error. Otherwise `strError` still holds the accumulated statement messages for
		// the exception. When `closeConnections` does run, it resets `strError` and leaves its own
		// message there.
		if(bError == false && closeConnections())
			return;
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws  SQLException, GcqsQuerySystemException
	{
		// Checked before any connection is opened, so a wrong block count costs no database work.
		if (vArguments.size()!=7)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(openConnections() == false)
			throw new SQLException(strError);

		// Selects consumption details for 'FIR' ratios of the given plants within a date range.
		// The aggregation row is matched by fuel type when `NIVEL_AGREGACION` is 1 and by subtype
		// when it is 2. A group is kept if its administrative-deregistration month is later than
		// the ratio date, or if it has no such characteristic, or if the `CENCMB_PARAM_FUNC_COMB`
		// switch is 'N'. The query has four placeholders, filled in this order: plant list, start
		// date, end date, plant list again.
		String sQueryToken0 = 
"SELECT DISTINCT " +
"  \tRAT.COD_CENTRAL , " + 
"  \tTO_NUMBER ( TO_CHAR ( RAT.FEC_RATIO , 'MM' ) ) MES , " +
"  \tTO_NUMBER ( TO_CHAR ( RAT.FEC_RATIO , 'YYYY' ) ) ANIO , " +
"  \tGRU.COD_GRUPO , " + 
"  \tDET.COD_TIPO_COMBUSTIBLE , " +
"  \tDET.COD_SUBTIPO_COMBUSTIBLE , " +
"  \tDET.N_COMBUSTIBLE , " + 
"  \tDET.CANTIDAD_TOTAL_CONSUMO , " + 
"  \tDET.COSTE_TOTAL_CONSUMO , " +
"  \tDET.ENERGIA_CONSUMO_PCS , " +
"  \tDET.COD_UNIDAD_PCS , " +
"  \tDET.ENERGIA_CONSUMO_PCI , " +
"  \tDET.COD_UNIDAD_PCI , " +
"  \tAGR.FACTOR_CONVERSION_PCI , " +
"  \tAGR.FACTOR_CONVERSION_PCS , " +
"  \tAGR.COD_CENTRAL_AGR " +
"  FROM " +
"  \tCENCMB_RATIOS_CONSUMO RAT , " +
"  \tCENCMB_RATIOS_CONSUMO_GRUPO GRU , " +
"  \tCENCMB_DET_RATIOS_CONSUMO DET , " +
"  \tCENCMB_DATOS_NIVEL_AGR AGR , " +
"  \tCENBDT_V_TIPO_COMBUSTIBLE TIP , " +
"   ( " +
"   SELECT ID_SECUENCIAL_ELEMENTOS AS GRUPO, TO_DATE(CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA, 'YYYY-MM-DD') AS FECHA_BAJA " +
"   FROM CENBDE_VALOR_CARAC_TIPO, CENBDE_TIPO_RESTO, CENBDE_ELEMENTOS " + 
"   WHERE CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND CENBDE_TIPO_RESTO.NOM_CARACTERISTICA = " +
"   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_caract_fecha_baja_administrativ') " + 
"   AND CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = 'GRU' AND CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
"   ) BAJA_ADMINISTRATIVA " +
"  WHERE " +
"  \tRAT.COD_CENTRAL IN ( ? ) AND " +
"  \tRAT.COD_TIPO_RATIO='FIR' AND " +
"  \tRAT.FEC_RATIO>=TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
"  \tRAT.FEC_RATIO<=TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
"  \tGRU.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO AND " +
"  \tBAJA_ADMINISTRATIVA.GRUPO (+) = GRU.COD_GRUPO AND " +
"  \tDET.N_RATIOS_CONSUMO_GRUPO=GRU.N_RATIOS_CONSUMO_GRUPO AND " +
"  \tTIP.N_TIPO_COMBUSTIBLE = DET.COD_TIPO_COMBUSTIBLE AND " +
"  \t ( ( AGR.COD_TIPO_COMBUSTIBLE=DET.COD_TIPO_COMBUSTIBLE AND TIP.NIVEL_AGREGACION = 1 ) " +
"  \t OR " +
"  \t ( AGR.COD_SUBTIPO_COMBUSTIBLE=DET.COD_SUBTIPO_COMBUSTIBLE AND TIP.NIVEL_AGREGACION = 2 ) " +
"  \t ) AND " +
"  \tAGR.COD_EMPRESA=RAT.COD_EMPRESA " +
"  \tAND (AGR.COD_CENTRAL_AGR IN ( ? ) OR AGR.COD_CENTRAL_AGR IS NULL) " +
"   AND ( " +
"   (0 < " +
"   ( " +
"   SELECT COUNT(*) " +
"   FROM CENBDE_VALOR_CARAC_TIPO, CENBDE_TIPO_RESTO, CENBDE_ELEMENTOS " +
"   WHERE CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND CENBDE_TIPO_RESTO.NOM_CARACTERISTICA = " +
"   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_caract_fecha_baja_administrativ') " +
"   AND CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = 'GRU' AND CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
"   AND CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = GRU.COD_GRUPO " +
"   AND TRUNC(TO_DATE(CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA, 'YYYY-MM-DD'), 'MM') > RAT.FEC_RATIO " +
"   ) " +
"   ) " +
"   OR " +
"   (0 = " +
"   ( " +
"   SELECT COUNT(*) " +
"   FROM CENBDE_VALOR_CARAC_TIPO, CENBDE_TIPO_RESTO, CENBDE_ELEMENTOS " +
"   WHERE CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND CENBDE_TIPO_RESTO.NOM_CARACTERISTICA = " +
"   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_caract_fecha_baja_administrativ') " +
"   AND CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = 'GRU' AND CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
"   AND CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = GRU.COD_GRUPO " + 
"   ) " +
"   ) " +
"   OR " +
"   ('N' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CHECK_BAJA_ADMINISTRAIVA')) " +
")";	

		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// Block 0 is laid out as [start date String, end date String, plant String[]]. Its array
		// comes last, unlike block 1.
		Vector vQueryArgument = (Vector)vArguments.get(0);

		if (vQueryArgument.size()!=3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		// Records whether the cast being attempted is to `String[]` or to `String`, so a
		// `ClassCastException` maps to error 11 (array expected) or 12 (single value expected).
		// For example, if element 0 held a `String[]`, the cast in `setArgument(1, …)` fails while
		// the flag is false, giving error 12.
		boolean bArrayExpected=false;
		try
		{
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
			bArrayExpected=true;
			// An empty plant list is rejected with error 19 before it is placed in either IN list.
			// The same array feeds placeholders 0 and 3, so the check is repeated before the
			// second use.
			if (((String[])vQueryArgument.get(2)).length==0)
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(0, (String[])vQueryArgument.get(2), 1);
			bArrayExpected=false;
			ptSQL0.setArgument(1,(String)vQueryArgument.get(0), 0);
			bArrayExpected=false;
			ptSQL0.setArgument(2,(String)vQueryArgument.get(1), 0);
			bArrayExpected=true;
			if (((String[])vQueryArgument.get(2)).length==0)
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(3, (String[])vQueryArgument.get(2), 1);
			try
			{
				// The template's complete text already contains every value, so no parameters are
				// bound on this statement later. The statement is prepared without `nBrowseMode`,
				// so it uses the driver's default result set type.
				psReportConsumes = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
				psReportConsumes.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value") + " was expected");
		}
		
		// Lists each quality parameter and its value per consumption detail, for the same plant,
		// ratio type and date filters as query 0. The deregistration and aggregation conditions
		// are not applied here.
		String sQueryToken1 = 
"SELECT " +
"  RAT.COD_CENTRAL , " +
"  TO_NUMBER ( TO_CHAR ( RAT.FEC_RATIO , 'MM' ) ) MES , " +
"  GRU.COD_GRUPO , " +
"  DET.COD_TIPO_COMBUSTIBLE , " +
"  DET.COD_SUBTIPO_COMBUSTIBLE , " +
"  DET.N_COMBUSTIBLE , " +
"  CAL.COD_PARAMETRO , " +
"  CAL.VALOR \t " +
"  FROM " +
"  CENCMB_RATIOS_CONSUMO RAT , " +
"  CENCMB_RATIOS_CONSUMO_GRUPO GRU , " +
"  CENCMB_DET_RATIOS_CONSUMO DET , " +
"  CENCMB_CALIDAD_RATIOS CAL " +
"  WHERE " +
"  RAT.COD_CENTRAL IN ( ? ) AND " +
"  RAT.COD_TIPO_RATIO='FIR' AND " +
"  RAT.FEC_RATIO>=TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
"  RAT.FEC_RATIO<=TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
"  GRU.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO AND " +
"  DET.N_RATIOS_CONSUMO_GRUPO=GRU.N_RATIOS_CONSUMO_GRUPO AND " + 
"  CAL.N_DET_RATIOS_CONSUMO=DET.N_DET_RATIOS_CONSUMO";	

		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		// Block 1 is laid out as [plant String[], start date, end date], so its indexes differ
		// from block 0 even though it carries the same kind of values.
		Vector vQueryArgument1 = (Vector)vArguments.get(1);

		if (vQueryArgument1.size()!=3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		boolean bArrayExpected1=false;
		try
		{
			PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
			bArrayExpected1=true;
			if (((String[])vQueryArgument1.get(0)).length==0)
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL1.setArgumentArray(0, (String[])vQueryArgument1.get(0), 1);
			bArrayExpected1=false;
			ptSQL1.setArgument(1,(String)vQueryArgument1.get(1), 0);
			bArrayExpected1=false;
			ptSQL1.setArgument(2,(String)vQueryArgument1.get(2), 0);
			try
			{
				psReportConsumesQuality = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
				psReportConsumesQuality.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpected1?11L:12L, (bArrayExpected1?"An array value":"A primitive value") + " was expected");
		}
		
		// Takes no parameters. `executeQuerys` requires argument block 2 to be empty.
		String sQueryToken2 = 
"SELECT " + 
"CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , " + 
"CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE " + 
"FROM CENBDT_V_MONEDAS";	

		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		// This and the following four statements use the caller's browse mode with read-only
		// concurrency.
		psContractCurrency = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psContractCurrency.setMaxRows(0);
		
		// Binding the same language to both placeholders also keeps rows whose `COD_IDIOMA` is
		// null. With "ES", a null row becomes ES = ES and matches, while an "EN" row is dropped.
		String sQueryToken3 = 
"SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +  
"  WHERE " +
"  NVL(COD_IDIOMA, ? ) = ?";	

		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
		psTableTcb = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTableTcb.setMaxRows(0);
		
		String sQueryToken4 = 
"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
"  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
"  WHERE " +
"  NVL(COD_IDIOMA, ? ) = ?";	

		sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
		psTableScb = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTableScb.setMaxRows(0);
		
		// Has four placeholders, a pair for each view's language column, all bound later to one
		// language value from block 5.
		String sQueryToken5 = 
"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
"  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
"  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
"  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
"  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
"  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
"  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";	

		sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
		psAvailableFuelList = conndbcencom.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psAvailableFuelList.setMaxRows(0);
		
	// Lists measures of type 9 or 10 ordered by code. `DESYUNIDAD` joins the description and the
	// unit with CR LF between them.
	String sQueryToken6 = 
"SELECT " +
"  CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO , " +
"  CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION , " +
"  CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD , " +
"  CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD , " +
"  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA , " +
"  CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO, " +
" CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD " +
" FROM " + 
"  CENBDM_V_MEDIDAS  " +
" WHERE " +
"  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 " + 
"  OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 " +
"  ORDER BY " +
"  CENBDM_V_MEDIDAS.COD_MEDIDA";	

		sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
		psQualityParameter = conndbcencom.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psQualityParameter.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence literally, scanning left to right, with no regular
	 * expressions. Example: `("a_X_b_X", "X", "ES")` finds X at 2 and appends "a_" + "ES", with
	 * startIdx becoming 3. It then finds X at 6 and appends "_b_" + "ES", with startIdx becoming
	 * 7. The result is "a_ES_b_ES". An empty pattern returns the input, because `indexOf("")`
	 * would match at startIdx forever without advancing.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		if (aOldPattern.equals("")) 
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0; 
		int idxOld = 0; 
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length(); 
		} 
		result.append(aInput.substring(startIdx));
		return result.toString();
	} 

	/**
	 * Fetches from the pool only when no connection was injected and none is held yet. An existing
	 * pooled connection is reused. A pool failure leaves its message in `strError` and returns
	 * false, which `prepare` turns into an `SQLException`.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(bSetConnection == false)
		{
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_REPORT_CONSUMES");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Sets the field to null even when freeing fails, so the next `openConnections` asks the pool
	 * for a fresh connection.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(bSetConnection==false)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_REPORT_CONSUMES", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Blocks 0 and 1 were validated in `prepare`. Blocks 2 to 6 are checked here, just before
	 * their own query runs. This means a bad later block can fail after earlier queries have
	 * already executed, and then `vResultSet` keeps its previous value.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(7);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_REPORT_CONSUMES_QUERY");
			// Queries 0 and 1 are executed without further binding, because their values were
			// placed in the SQL text by the template.
			vResultSetQuery.add(1, psReportConsumes.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_REPORT_CONSUMES_QUALITY_QUERY");
			vResultSetQuery1.add(1, psReportConsumesQuality.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			Vector vQueryArgument = (Vector)vArguments.get(2);
			
			if (vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vResultSetQuery2.add(1, psContractCurrency.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			Vector vQueryArgument1 = (Vector)vArguments.get(3);
			
			if (vQueryArgument1.size()!=1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			// Block 3 holds one language code, used for both sides of the `NVL` comparison.
			psTableTcb.setString(1,(String) vQueryArgument1.get(0));
			psTableTcb.setString(2,(String) vQueryArgument1.get(0));
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery3.add(1, psTableTcb.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);

			Vector vQueryArgument2 = (Vector)vArguments.get(4);
			
			if (vQueryArgument2.size()!=1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			psTableScb.setString(1,(String) vQueryArgument2.get(0));
			psTableScb.setString(2,(String) vQueryArgument2.get(0));
			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0, "CENCMB_TABLE_SCB_QUERY");
			vResultSetQuery4.add(1, psTableScb.executeQuery());
			vResultSetAux.add(4, vResultSetQuery4);

			Vector vQueryArgument3 = (Vector)vArguments.get(5);
			
			if (vQueryArgument3.size()!=1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			// All four placeholders receive block 5's single language, so both views are filtered
			// by the same language.
			psAvailableFuelList.setString(1,(String) vQueryArgument3.get(0));
			psAvailableFuelList.setString(2,(String) vQueryArgument3.get(0));
			psAvailableFuelList.setString(3,(String) vQueryArgument3.get(0));
			psAvailableFuelList.setString(4,(String) vQueryArgument3.get(0));
			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQuery5.add(1, psAvailableFuelList.executeQuery());
			vResultSetAux.add(5, vResultSetQuery5);

			Vector vQueryArgument4 = (Vector)vArguments.get(6);
			
			if (vQueryArgument4.size()!=0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			Vector vResultSetQuery6 = new Vector(2);
			vResultSetQuery6.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vResultSetQuery6.add(1, psQualityParameter.executeQuery());
			vResultSetAux.add(6, vResultSetQuery6);

			// Published only after the seventh query succeeds, so readers never see a partly
			// filled list.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
