/*
 * Builds a yearly fuel accounting report from one named query set, producing economic rows
 * (amounts) and physical rows (quantities). getReport checks that the query returned 16 result
 * sets and folds them into a map of row maps, which CenCmbAccReportHelper looks up by store, fuel
 * combination and date. In each row, every column key holds a list with the amount at index 0 and
 * the quantity at index 1. The fill steps must run in the order getReport calls them, because
 * later steps subtract or sum what earlier ones stored. Each row's final stock is then added into
 * a total row, and fillResult turns every row map into one economic and one physical result row.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.persistence.CenbdtMoneda;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.reports.AccountingReportResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.reports.IAccountingReportRequest;
import com.cydenex.ocen.combustibles.servlets.reports.IAccountingReportResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * executeBusiness stores the built result on the ExecuteObject, and getResult hands that same
 * object back, so getResult only has something to return after executeBusiness has run.
 */
public class CenCmbAccountingReport extends CenCmbStandardService
{

	/**
	 * Argument formatted into the InvalidXMLFormat bundle message when a request or result cannot
	 * be mapped.
	 */
	private final static int _INPUT = 0;


	private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	private final static String _ERROR_DB = "ErrorDatabase";

	/**
	 * Initial capacity for the query parameter vector and the totals map; it only sizes them and
	 * caps nothing.
	 */
	public final static int _INIT_SIZE = 100;

	/**
	 * Named query whose result sets getReport reads by position 0 to 15, so the query and this
	 * class must agree on that order.
	 */
	private final static String _CENCMB_ACCOUNTING_REPORT_METHOD = "CENCMB_ACCOUNTING_REPORT_METHOD";

	private final static int S2 = 2;
	private final static int S3 = 3;

	public String toString()
	{
		return (ObjectAnalyzer.toString(this, false, true));
	}

	/**
	 * Fills one physical result row from a row map, reading the quantity (index 1) of each column
	 * rounded to 3 places and printing it with six decimals. For example, 12.3456 rounds to 12.346
	 * and prints as "12.346000". The row map must hold a fuel combination and a store, because
	 * both are dereferenced without a null check.
	 */
	public static void getPhysicalUnits(HashMap row, IAccountingReportResult.PHYSICALUNITSFUELSLIST.Row rsRowU, String unit) throws InvalidResult
	{
		BigDecimal douValue = null;
		BigDecimal douDiff = null;
		BigDecimal douValOut = null;
		DecimalFormat format = new DecimalFormat("#0.000000");
		CenCmbFuelCombination fuel = (CenCmbFuelCombination) row.get("N_COMBUSTIBLE");
		CenCmbStores store = (CenCmbStores) row.get("COD_ALMACEN");

		rsRowU.setCODUNIDAD(unit);
		rsRowU.setCODTIPOCOMBUSTIBLE(Long.toString(fuel.getNTipoCombustible()));
		rsRowU.setCODSUBTIPOCOMBUSTIBLE(Long.toString(fuel.getNSubtipoCombustible()));
		rsRowU.setNCOMBUSTIBLE(Long.toString(fuel.getNCombustible()));
		rsRowU.setCODALMACEN(Long.toString(store.getNCodAlmacen()));
		
		// MES is printed plus one, so a stored 0 prints as 1. A MES of 12 marks the row as section
		// 1, and every other month is section 0.
		long mes = ((Long) row.get("MES")).longValue();
		rsRowU.setMES(Long.toString(mes + 1));
		if (mes == 12)
		{
			rsRowU.setSECCION("1");
		}
		else
		{
			rsRowU.setSECCION("0");
		}

		douValue = getColumnValue(row, "EXISTENCIAS INICIALES", 1, 3);
		rsRowU.setEXISTINICIALES(format.format(douValue.doubleValue()));

		// The third element of the initial stock list is added only by getGeneralData, for EC
		// stores whose ratio date is one month before the row date, so NEW is "1" exactly in that
		// case.
		if (CenCmbAccReportHelper.getColumnValDate(row, "EXISTENCIAS INICIALES", 2) == null)
		{
			rsRowU.setNEW("");

		}
		else
		{
			rsRowU.setNEW("1");
		}

		douValue = getColumnValue(row, "COSTE COMBUSTIBLE", 1, 3);
		rsRowU.setCOSTESCOMBINTER(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "OTROS COSTES", 1, 3);
		rsRowU.setCOSTESEXTERNOINTER(format.format(douValue.doubleValue()));
		
		douValue = getColumnValue(row, "COSTE COMBUSTIBLE EXT", 1, 3);
		rsRowU.setCOSTESCOMB(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "OTROS COSTES EXT", 1, 3);
		rsRowU.setCOSTESEXTERNO(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "MERMAS", 1, 3);
		Log.getInstance().trace(":-Valor Final UF: "+douValue);
		rsRowU.setMERMAS(format.format(douValue.doubleValue()));

		// The printed outputs/inputs figure combines three columns. SALIDAS/ENTRADAS has its sign
		// flipped for IN stores, SALIDAS_EA is subtracted and ENTRADAS_EA is added. For example,
		// 10 on an IN store, with 4 EA outputs and 1 EA input, prints -10 - 4 + 1 = -13.
		douValue = getColumnValue(row, "SALIDAS/ENTRADAS", 1, 3);
		if (store != null && "IN".equals(store.getSTipoAlmacen()))
		{
			douValue = douValue.negate();
		}

		douValOut = getColumnValue(row, "SALIDAS_EA", 1, 3);
		douValOut = douValOut.negate();
		douValue = douValue.add(douValOut);

		douValue = douValue.add(getColumnValue(row, "ENTRADAS_EA", 1, 3));

		rsRowU.setSALIDASENTRADAS(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "CONSUMOS", 1, 3);
		rsRowU.setCONSUMOS(format.format(douValue.doubleValue()));
		
		douValue = getColumnValue(row, "MOVIMIENTOS EXISTENCIAS", 1, 3);
		rsRowU.setMOVIEXISTENCIAS(format.format(douValue));

		douValue = getColumnValue(row, "REGUL EXIST", 1, 3);
		rsRowU.setREGULEXIST(format.format(douValue.doubleValue()));

		// The difference is the calculated final stock minus the closing stock. For example,
		// 150.000 calculated and 148.500 closing print as "1.500000".
		douValue = getColumnValue(row, "EXIST FINALES CALCULADAS", 1, 3);
		douDiff = douValue;
		rsRowU.setEXISTFINCAL(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "EXIST FINALES CIERRE", 1, 3);
		douDiff = douDiff.subtract(douValue);
		rsRowU.setEXISTFINCIERRE(format.format(douValue.doubleValue()));

		rsRowU.setDIFERENCIA(format.format(douDiff.doubleValue()));

	}

	/**
	 * Economic twin of getPhysicalUnits: the same columns and sign rules, but it reads the amount
	 * (index 0), rounds to 2 places, prints with two decimals and labels the row with the currency
	 * text passed in. For example, 10.005 rounds half up to 10.01.
	 */
	public static void getEconomicalUnits(HashMap row, String codUnidad, IAccountingReportResult.ECONOMICUNITSFUELSLIST.Row rsRowE) throws InvalidResult
	{

		BigDecimal douValue = null;
		BigDecimal douDiff = null;
		BigDecimal douValOut = null;
		DecimalFormat format = new DecimalFormat("#0.00");
		CenCmbFuelCombination fuel = (CenCmbFuelCombination) row.get("N_COMBUSTIBLE");
		CenCmbStores store = (CenCmbStores) row.get("COD_ALMACEN");

		rsRowE.setCODUNIDAD(codUnidad);
		rsRowE.setCODTIPOCOMBUSTIBLE(Long.toString(fuel.getNTipoCombustible()));
		rsRowE.setCODSUBTIPOCOMBUSTIBLE(Long.toString(fuel.getNSubtipoCombustible()));
		rsRowE.setNCOMBUSTIBLE(Long.toString(fuel.getNCombustible()));
		rsRowE.setCODALMACEN(Long.toString(store.getNCodAlmacen()));
		Log.getInstance().trace(":-Almacen: "+Long.toString(store.getNCodAlmacen()));
		
		long mes = ((Long) row.get("MES")).longValue();
		rsRowE.setMES(Long.toString(mes + 1));
		if (mes == 12)
		{
			rsRowE.setSECCION("1");
		}
		else
		{
			rsRowE.setSECCION("0");
		}

		douValue = getColumnValue(row, "EXISTENCIAS INICIALES", 0, 2);
		rsRowE.setEXISTINICIALES(format.format(douValue.doubleValue()));

		if (CenCmbAccReportHelper.getColumnValDate(row, "EXISTENCIAS INICIALES", 2) == null)
		{
			rsRowE.setNEW("");

		}
		else
		{
			rsRowE.setNEW("1");
		}

		douValue = getColumnValue(row, "COSTE COMBUSTIBLE", 0, 2);
		rsRowE.setCOSTESCOMBINTER(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "OTROS COSTES", 0, 2);
		rsRowE.setCOSTESEXTERNOINTER(format.format(douValue.doubleValue()));
		
		douValue = getColumnValue(row, "COSTE COMBUSTIBLE EXT", 0, 2);
		rsRowE.setCOSTESCOMB(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "OTROS COSTES EXT", 0, 2);
		rsRowE.setCOSTESEXTERNO(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "MERMAS", 0, 2);
		Log.getInstance().trace(":-Valor Final UE: "+douValue);
		rsRowE.setMERMAS(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "SALIDAS/ENTRADAS", 0, 2);
		if (store != null && "IN".equals(store.getSTipoAlmacen()))
		{
			douValue = douValue.negate();
		}
		
		douValOut = getColumnValue(row, "SALIDAS_EA", 0, 2);
		douValOut = douValOut.negate();
		douValue = douValue.add(douValOut);
		
		douValue = douValue.add(getColumnValue(row, "ENTRADAS_EA", 0, 2));

		rsRowE.setSALIDASENTRADAS(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "CONSUMOS", 0, 2);
		rsRowE.setCONSUMOS(format.format(douValue.doubleValue()));
		
		douValue = getColumnValue(row, "MOVIMIENTOS EXISTENCIAS", 0, 2);
		rsRowE.setMOVIEXISTENCIAS(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "REGUL EXIST", 0, 2);
		rsRowE.setREGULEXIST(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "EXIST FINALES CALCULADAS", 0, 2);
		douDiff = douValue;
		rsRowE.setEXISTFINCAL(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "EXIST FINALES CIERRE", 0, 2);
		douDiff = douDiff.subtract(douValue);
		rsRowE.setEXISTFINCIERRE(format.format(douValue.doubleValue()));

		rsRowE.setDIFERENCIA(format.format(douDiff.doubleValue()));

	}

	/**
	 * Builds the report map in a fixed order. It prepares the parameters, runs the named query and
	 * loads each column from its result sets. It then spreads decreases, adds stock movements,
	 * recomputes EC outputs and computes each row's final stock. Finally it adds every row into
	 * its store's total row. The query statements are closed even when a step throws. The caller
	 * holds the lock on the helper class around this call.
	 */
	public static HashMap getReport(ExecuteObject object) throws CenBusinessRuleException,
			InvalidRequest,
			BusinessRuleException,
			SQLException,
			InvalidRequest,
			CenBusinessRuleException, 
			GcqsQuerySystemException, 
			SQLException
	{
		Log.getInstance().trace("INICIO getReport");
		
		IAccountingReportRequest.Data rq = ((IAccountingReportRequest) object.getRequest()).getData();
		// Runs before the other helper calls so that the initial map and the parameters are
		// prepared for the requested company.
		CenCmbAccReportHelper.Initialize(rq.getCodEmpresa());

		int _NUM_QUERY = 16;

		HashMap hash = CenCmbAccReportHelper.getInitialHash(object, false); 

		List vParameters = new Vector(_INIT_SIZE);
		CenCmbAccReportHelper.prepareParameters(object, rq, vParameters);

		GcqsQuerySystem querySystem = null;
		
		try
		{
			querySystem = CenCmbAccReportHelper.callQS(object,_CENCMB_ACCOUNTING_REPORT_METHOD, vParameters);

			List vVec = querySystem.getResults();

			// Every later step picks result sets by fixed position, so any other count is rejected
			// before one is read.
			if (vVec.size() != _NUM_QUERY)
				throw new CenBusinessRuleException(-100, "ServerInternalError", object.getBundleValue("ServerInternalError"));

			// Result set 14 is handed to the helper before any column is filled, so the store data
			// it updates is in place for the row lookups that follow.
			CenCmbAccReportHelper.updateStoreInMinDate(rq, vVec, 14);

			// Order matters here. Outputs must be loaded before updateOutputsEC subtracts
			// decreases, costs and movements from them, and decreases and movements must exist
			// before that subtraction.
			getFinalDataFromQuery(vVec, hash, object, rq.getAnno());

			addDecreases(vVec, hash);

			addMovementsExist(vVec,hash);

			updateOutputsEC(hash);

			// Besides the per-fuel totals map it returns, this call computes the calculated final
			// stock on every row whose MES is not 12, which the totals loop below relies on.
			HashMap newHash = addFinalExist(hash, object, rq.getCodEmpresa());

			Long lastMonthWithData = null;
			String strKey = null;
			HashMap row = null;
			HashMap totalRow = null;
			CenCmbFuelCombination fuel = null;
			CenCmbStores store = null;
			ArrayList values = null;

			Iterator iter = hash.keySet().iterator();

			while (iter.hasNext())
			{
				strKey = (String) iter.next();
				row = (HashMap) hash.get(strKey);
				fuel = (CenCmbFuelCombination) row.get("N_COMBUSTIBLE");
				store = (CenCmbStores) row.get("COD_ALMACEN");

				// The value read here is kept in lastMonthWithData across iterations, so a fuel
				// without a total entry reuses the month found for the previous row.
				totalRow = CenCmbAccReportHelper.getTotalRow(newHash, -1, fuel);
				if (totalRow != null)
				{
					lastMonthWithData = (Long) totalRow.get("MAX MONHT EF");
				}

				// The row is skipped when it is its own store total, so that a total is never
				// added into itself.
				totalRow = CenCmbAccReportHelper.getTotalRow(hash, store.getNCodAlmacen(), fuel);

				if (totalRow != null && totalRow != row)
				{
					CenCmbAccReportHelper.addTotalRow(totalRow, row, lastMonthWithData);

					// calculateFinalEsist adds onto whatever the list already holds, so the
					// total's calculated stock is zeroed first. Otherwise the sums just merged by
					// addTotalRow would be counted twice.
					values = (ArrayList) totalRow.get("EXIST FINALES CALCULADAS");
					if (values != null && values.size() >= 2)
					{
						values.set(0, new BigDecimal(0));
						values.set(1, new BigDecimal(0));
					}

					calculateFinalEsist(totalRow, 0);
					calculateFinalEsist(totalRow, 1);
				}

			}
		}
		finally
		{		
			// The statements are closed here even when a step above throws, so result sets from a
			// failed run stay open no longer than the call.
			if (querySystem != null)
			{
				querySystem.closeStatements();
			}
			querySystem = null;		
		}
		
		Log.getInstance().trace("FIN getReport");
		return hash;
	}

	/**
	 * Returns the result that executeBusinessImpl stored as the business object; the cast fails if
	 * another type was stored there.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		AccountingReportResultDOMImpl result = (AccountingReportResultDOMImpl) object.getBusinessObject();
		return result;
	}

	/**
	 * Traces the exception and rethrows it unchanged, so the caller still sees the original error
	 * code.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		try 
		{
			Log.getInstance().trace("INICIO executeBusiness");
			executeBusinessImpl(object);
			Log.getInstance().trace("FIN executeBusiness");	
		}
		catch (CenBusinessRuleException ex) 
		{
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Builds the report map under the helper's class lock and fills a new result from it outside
	 * the lock. It then stores the result as the business object. Every checked failure is
	 * rethrown as a CenBusinessRuleException with code -100.
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{
		Log.getInstance().trace("INICIO executeBusinessImpl");
		
		// The message is built before the try, so it is also ready for the InvalidResult and
		// InvalidRequest handlers.
		final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
		try
		{
			IAccountingReportResult rs = (IAccountingReportResult)  new AccountingReportResultDOMImpl();
			
	        HashMap hash;
	        // The helper's company data is static, so one report is built at a time.
	        synchronized (CenCmbAccReportHelper.class) { hash = getReport(object); }
	        fillResult(rs, hash, object);
	        
	        object.setBusinessObject(rs);
	        
	        Log.getInstance().trace("FIN executeBusinessImpl");
		}
		catch (GcqsQuerySystemException e) 
		{
			// Query system errors keep their own code and description as the text of the new
			// exception.
			throw new CenBusinessRuleException(-100, String.valueOf(e.getErrorCode()), e.getDescription());
		}
		catch (BusinessRuleException ex)
		{
			throw new CenBusinessRuleException(-100, ex.getErrorDescription(), ex.getExtendedErrorDescription());
		}
		catch (InvalidResult ex)
		{
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, _INVALID_XML_FORMAT, MESSAGE);
		}
		catch (SQLException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_DB, object.getBundleValue(_ERROR_DB) + ":\n" + e.getMessage());
		}
		catch (InvalidRequest ex)
		{
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, _INVALID_XML_FORMAT, MESSAGE);
		}

	}

  /**
   * Turns each non-null row map into one economic and one physical result row, then adds the
   * title, with the year taken from the request date. Both lists report the map's full size as
   * their row count, counting null entries too.
   */
  private static void fillResult(IAccountingReportResult rs, HashMap hash, ExecuteObject object) throws InvalidResult, InvalidRequest, SQLException, BusinessRuleException
  {
		Log.getInstance().trace("INICIO fillResult");
	  IAccountingReportRequest.Data rq = ((IAccountingReportRequest)object.getRequest()).getData();

	  IAccountingReportResult.GeneralData rsData = new IAccountingReportResult.GeneralData();
	  IAccountingReportResult.ECONOMICUNITSFUELSLIST rsExist = new IAccountingReportResult.ECONOMICUNITSFUELSLIST();
	  IAccountingReportResult.PHYSICALUNITSFUELSLIST rsExistP = new IAccountingReportResult.PHYSICALUNITSFUELSLIST();

	  String strKey = null;
	  HashMap row = null;
	  IAccountingReportResult.ECONOMICUNITSFUELSLIST.Row rsRowE = null;
	  IAccountingReportResult.PHYSICALUNITSFUELSLIST.Row rsRowU = null;

	  rsExist.setNUMRETURNEDROWS(Long.toString(hash.size()));
	  rsExistP.setNUMRETURNEDROWS(Long.toString(hash.size()));

	  // The company parameter MON is read as a currency code. When that currency exists, the
	  // economic label is the bundle text formatted with its short name; otherwise the raw
	  // parameter value is used as the label.
	  String cod_unidadE = CenCmbParamFuncComb.getParamStringByCompany(object.getConnection(), rq.getCodEmpresa(), "MON", object.getBundle());
	  CenbdtMoneda moneda = CenbdtMoneda.read(object.getConnection(), Long.valueOf(cod_unidadE));
	  if (moneda != null) {
		  cod_unidadE = String_helper.format(object.getBundleValue("ReportAccountingEcoUnit"), moneda.getDesCorta());
	  }
	  String cod_unidadPhy = null;
      final String PHYUNIT = object.getBundleValue("ReportAccountingPhyUnit");
	  CencmbDatosNivelAgr datosNAGR = null;

	  Iterator iter = hash.keySet().iterator();
	  while (iter.hasNext())
	  {
		  strKey = (String) iter.next();
		  row = (HashMap) hash.get(strKey);

		  if (row != null)
		  {

			  rsRowE = new IAccountingReportResult.ECONOMICUNITSFUELSLIST.Row();
			  rsRowU = new IAccountingReportResult.PHYSICALUNITSFUELSLIST.Row();
			  getEconomicalUnits(row, cod_unidadE, rsRowE);
			  
			  // The physical label is taken from the row's aggregation level data. A row without
			  // that data keeps the label of the last row that had one, or null before any row
			  // did.
			  datosNAGR = (CencmbDatosNivelAgr) row.get("Aggregation level");
			  if (datosNAGR != null) {
				  cod_unidadPhy = String_helper.format(PHYUNIT, datosNAGR.getCodTermEnCon());
			  }
			  getPhysicalUnits(row, rsRowU, cod_unidadPhy);

			  rsExist.addRow(rsRowE);
			  rsExistP.addRow(rsRowU);
		  }
	  }

      String anno = CenCmbDate.getDateString(rq.getAnno(), "yyyy");
      rsData.setTitulo(object.getBundleValue("ReportAccountingTitle"));
      rsData.setTitulo1(String_helper.format(object.getBundleValue("ReportAccountingTitle1"), anno));
      
      rs.setGeneralData(rsData);
	  rs.setECONOMICUNITSFUELSLIST(rsExist);

	  rs.setPHYSICALUNITSFUELSLIST(rsExistP);
	  
	  Log.getInstance().trace("FIN fillResult");
  }

	/**
	 * For each row whose MES is not 12, computes the calculated final stock for amount and
	 * quantity. When any closing or initial value is non-zero, it moves the fuel's MAX MONHT EF in
	 * newHash up to this month, provided that month is already closed. It returns newHash, which
	 * getReport then reads per fuel.
	 */
	private static HashMap addFinalExist(HashMap hash, ExecuteObject object, long company)
	{
		String strKey = null;
		HashMap row = null;
		long month = 0;
		Long monthAux = null;

		BigDecimal value0 = null;
		BigDecimal value1 = null;
		BigDecimal valueInicial0 = null;
		BigDecimal valueInicial1 = null;

		BigDecimal zero = new BigDecimal(0D);
		zero.setScale(3);

		CenCmbFuelCombination fuel = null;
		HashMap totalAux = null;

		HashMap newHash = new HashMap(_INIT_SIZE);

		Iterator iter = hash.keySet().iterator();
		while (iter.hasNext())
		{
			strKey = (String) iter.next();
			row = (HashMap) hash.get(strKey);

			if (row != null)
			{
				month = ((Long) row.get("MES")).longValue();

				if (month != 12)
				{
					// This asks the database for the store's last closed month on every row whose
					// MES is not 12, before the zero test below can skip it.
					long lastMonthClosed = getLastMonthClose(object, row, company);

						calculateFinalEsist(row, 0);
						calculateFinalEsist(row, 1);

						// compareTo ignores scale, so a value of 0.000 counts as zero here.
						value0 = getColumnValue(row, "EXIST FINALES CIERRE", 0, 3);
						value1 = getColumnValue(row, "EXIST FINALES CIERRE", 1, 3);

						valueInicial0 = getColumnValue(row, "EXISTENCIAS INICIALES", 0, 3);
						valueInicial1 = getColumnValue(row, "EXISTENCIAS INICIALES", 1, 3);

						if (!(value0.compareTo(zero) == 0
							&& value1.compareTo(zero) == 0
							&& valueInicial0.compareTo(zero) == 0
							&& valueInicial1.compareTo(zero) == 0))
						{

							fuel = (CenCmbFuelCombination) row.get("N_COMBUSTIBLE");

							totalAux = CenCmbAccReportHelper.getTotalRow(newHash, -1, fuel);

							if (totalAux != null)
							{
								monthAux = (Long) totalAux.get("MAX MONHT EF");

								// The stored month only moves forward. For example, with 3 stored,
								// month 5 and last closed month 6, it becomes 5. With last closed
								// month 4 it stays 3.
								if ((monthAux == null || monthAux.longValue() < month) && lastMonthClosed >= month)
								{
									monthAux = new Long(month);
								}
								totalAux.put("MAX MONHT EF", monthAux);
							}
						}
					}
			}
		}
		return newHash;
	}

	/**
	 * Reads the latest ratio date for the store's central and returns its Calendar.MONTH, which
	 * counts from 0, so May gives 4. It returns 0 when no date is found or the lookup throws, and
	 * the error is only printed.
	 */
	private static long getLastMonthClose(ExecuteObject object, HashMap row, long company)
	{
		long lastMonth = 0;
		CenCmbStores cmbStore = (CenCmbStores) row.get("COD_ALMACEN");
		java.sql.Date datMaxRate = null;
		Calendar datCalendar = null;

		try
		{
			datMaxRate =
				CenCmbOpenMonth.getMaxRateDate(
					object.getConnection(),
					cmbStore.getNCodCentral(),
					1,
					object.getSession().getUser().getId(),
					object.getSession().getUser().getName(),
					object.getSession().getProfile().getId(),
					object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(),
					company,
					object.getBundle());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (datMaxRate != null)
		{
			datCalendar = Calendar.getInstance();
			datCalendar.setTime(datMaxRate);
			lastMonth = datCalendar.get(Calendar.MONTH);

		}

		return lastMonth;
	}

	/**
	 * Adds every stock component of the row for one index: 0 gives the amount at 2 places, 1 gives
	 * the quantity at 3 places. The result goes into EXIST FINALES CALCULADAS. It starts from the
	 * value already there, so callers must reset it before calling again. For example, initial
	 * 100, costs 20, MERMAS -5 and consumption -30 give 85.
	 */
	private static void calculateFinalEsist(HashMap row, int index)
	{
		BigDecimal douVal = null;
		BigDecimal douValOut = null;
		CenCmbStores store = (CenCmbStores) row.get("COD_ALMACEN");
		ArrayList values = (ArrayList) row.get("EXIST FINALES CALCULADAS");

		// Creates a zeroed two-element list so that set(index) below has a slot for both 0 and 1.
		if (values == null && row != null)
		{
			values = new ArrayList(2);
			values.add(new BigDecimal(0));
			values.add(new BigDecimal(0));
			row.put("EXIST FINALES CALCULADAS", values);
		}

		int scale = index == 0 ? 2 : 3;
		douVal = getColumnValue(row, "EXIST FINALES CALCULADAS", index, scale);
		douVal = douVal.add(getColumnValue(row, "EXISTENCIAS INICIALES", index, scale));
		douVal = douVal.add(getColumnValue(row, "COSTE COMBUSTIBLE", index, scale));
		douVal = douVal.add(getColumnValue(row, "COSTE COMBUSTIBLE EXT", index, scale));
		douVal = douVal.add(getColumnValue(row, "OTROS COSTES", index, scale));
		douVal = douVal.add(getColumnValue(row, "OTROS COSTES EXT", index, scale));
		douVal = douVal.add(getColumnValue(row, "MERMAS", index, scale));
		Log.getInstance().trace(":-Uso en ExisFin: "+getColumnValue(row, "MERMAS", index, scale));
		// Same sign rules as the printed outputs column: negated for IN stores, SALIDAS_EA
		// subtracted, ENTRADAS_EA added.
		douValOut = getColumnValue(row, "SALIDAS/ENTRADAS", index, scale);
		if (store != null && "IN".equals(store.getSTipoAlmacen()))
		{
			douValOut = douValOut.negate();
		}
		douVal = douVal.add(douValOut);

		douValOut = getColumnValue(row, "SALIDAS_EA", index, scale);
		douValOut = douValOut.negate();
		douVal = douVal.add(douValOut);
		
		douVal = douVal.add(getColumnValue(row, "ENTRADAS_EA", index, scale));

		douVal = douVal.add(getColumnValue(row, "CONSUMOS", index, scale));
		douVal = douVal.add(getColumnValue(row, "MOVIMIENTOS EXISTENCIAS", index, scale));
		douVal = douVal.add(getColumnValue(row, "REGUL EXIST", index, scale));

		values.set(index, douVal);

	}

	/**
	 * Recomputes outputs only for EC stores and only where MES is not 12, for both amount and
	 * quantity.
	 */
	private static void updateOutputsEC(HashMap hash)
	{
		String strKey = null;
		HashMap row = null;
		CenCmbStores store = null;
		long mes = 0;
		Iterator iter = hash.keySet().iterator();
		while (iter.hasNext())
		{
			strKey = (String) iter.next();
			row = (HashMap) hash.get(strKey);

			if (row != null)
			{
				mes = ((Long) row.get("MES")).longValue();
				store = (CenCmbStores) row.get("COD_ALMACEN");

				if (store != null && "EC".equals(store.getSTipoAlmacen()) && mes != 12)
				{

					calculateOutputs(row, 0);
					calculateOutputs(row, 1);
				}
			}
		}

	}

	/**
	 * Replaces SALIDAS/ENTRADAS at one index with itself minus MERMAS, all four cost columns and
	 * the incoming stock movements. For example, outputs 100, MERMAS 5, fuel cost 20 and incoming
	 * movements 30 leave 45.
	 */
	private static void calculateOutputs(HashMap row, int index)
	{
		BigDecimal douVal = null;

		ArrayList values = (ArrayList) row.get("SALIDAS/ENTRADAS");

		// A missing outputs list is created zeroed, so a row with only costs ends up with a
		// negative outputs figure.
		if (values == null)
		{
			values = new ArrayList(2);
			values.add(new BigDecimal(0));
			values.add(new BigDecimal(0));
			row.put("SALIDAS/ENTRADAS", values);
		}

		int scale = index == 0 ? 2 : 3;

		douVal = getColumnValue(row, "SALIDAS/ENTRADAS", index, scale);

		douVal = douVal.subtract(getColumnValue(row, "MERMAS", index, scale));
		Log.getInstance().trace(":-Uso en Salidas/Entradas: "+getColumnValue(row, "MERMAS", index, scale));
		douVal = douVal.subtract(getColumnValue(row, "COSTE COMBUSTIBLE", index, scale));
		douVal = douVal.subtract(getColumnValue(row, "COSTE COMBUSTIBLE EXT", index, scale));
		douVal = douVal.subtract(getColumnValue(row, "OTROS COSTES", index, scale));
		douVal = douVal.subtract(getColumnValue(row, "OTROS COSTES EXT", index, scale));
		// Entries 2 and 3 of the stock movements hold the incoming amounts only
		douVal = douVal.subtract(getColumnValue(row, "MOVIMIENTOS EXISTENCIAS", index + 2, scale));
		values.set(index, douVal);

	}

	/**
	 * Reads one element of a column list and never returns null. A missing column, an index past
	 * the list end or a null element gives 0. When scale is above zero, the value is rounded half
	 * up to that scale, so 2.3455 at scale 3 becomes 2.346.
	 */
	private static BigDecimal getColumnValue(HashMap row, String strCol, int index, int scale)
	{

		ArrayList values = (ArrayList) row.get(strCol);
		BigDecimal douVal = new BigDecimal(0D);

		if (values != null)
		{
			if (index < values.size())
			{
				douVal = (BigDecimal) values.get(index);
				if (douVal == null)
					douVal = new BigDecimal(0D);
			}
		}

		if (scale > 0)
		{
			douVal = douVal.setScale(scale, BigDecimal.ROUND_HALF_UP);
		}

		return douVal;

	}

	/**
	 * Loads stock movements into a four-element list. Indexes 0 and 1 add up amount and quantity
	 * from both result sets. Indexes 2 and 3 get only the incoming rows of result set 9 whose
	 * FLAG_SALIDAS is 0.
	 */
	private static void addMovementsExist(List vVec, HashMap hash) throws SQLException 
	{
		long loStore = 0;
		long loFuel = 0;
		long loType = 0;
		long loSubtype = 0;
		long loFlagSalidas = 0;
		HashMap row = null;
		BigDecimal douValue = null;
		ArrayList values = null;

		List vQuery = (Vector) vVec.get(9);

		ResultSet rs = (ResultSet) vQuery.get(1);

		while (rs.next())
		{
			loStore = rs.getLong("COD_ALMACEN");
			loType = rs.getLong("COD_TIPO_COMBUSTIBLE");
			loSubtype = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
			loFuel = rs.getLong("N_COMBUSTIBLE");
			loFlagSalidas = rs.getLong("FLAG_SALIDAS");

			CenCmbFuelCombination fuel = new CenCmbFuelCombination(loType, loSubtype, loFuel, 0);

			row =
				CenCmbAccReportHelper.getRow(
					hash,
					loStore,
					fuel,
					rs.getDate("FECHA"),
					false);

			if (row != null && loFlagSalidas == 0)
			{
				values = (ArrayList) row.get("MOVIMIENTOS EXISTENCIAS");

				if (values == null)
				{
					// The new list is not put into the row until after it is filled, at the end of
					// this branch.
					values = new ArrayList(4);
					values.add(new BigDecimal(0));
					values.add(new BigDecimal(0));
					values.add(new BigDecimal(0));

					values.add(new BigDecimal(0));
				}


				// The incoming amount is the entries total plus the non-fuel value. For example,
				// 50 plus 5 adds 55 to both index 2 and index 0.
				douValue = new BigDecimal(rs.getDouble("VAL_ENTRADAS_TOTAL"));
				douValue = douValue.add(new BigDecimal(rs.getDouble("VAL_NO_COMBUSTIBLE")));
				values.set(2, douValue.add((BigDecimal) values.get(2)));

				douValue = douValue.add((BigDecimal) values.get(0));
				values.set(0, douValue);

				douValue = new BigDecimal(rs.getDouble("CANTIDAD"));
				values.set(3, douValue.add((BigDecimal) values.get(3)));

				douValue = douValue.add((BigDecimal) values.get(1));
				values.set(1, douValue);

				row.put("MOVIMIENTOS EXISTENCIAS", values);

			}
		}

		// Result set 15 adds output values and quantities onto indexes 0 and 1 only, so index 0
		// can differ from index 2. For example, an output value of 20 after 55 of entries leaves
		// index 0 at 75 and index 2 at 55.
		vQuery = (Vector) vVec.get(15);
		rs = (ResultSet) vQuery.get(1);

		while (rs.next())
		{
			loStore = rs.getLong("COD_ALMACEN");
			loType = rs.getLong("COD_TIPO_COMBUSTIBLE");
			loSubtype = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
			loFuel = rs.getLong("N_COMBUSTIBLE");

			CenCmbFuelCombination fuel = new CenCmbFuelCombination(loType, loSubtype, loFuel, 0);
			row =
				CenCmbAccReportHelper.getRow(
					hash,
					loStore,
					fuel,
					rs.getDate("FECHA"),
					false);

			if (row != null)
			{
				values = (ArrayList) row.get("MOVIMIENTOS EXISTENCIAS");

				if (values == null)
				{
					values = new ArrayList(4);
					values.add(new BigDecimal(0));
					values.add(new BigDecimal(0));
					values.add(new BigDecimal(0));
					values.add(new BigDecimal(0));
				}


				douValue = new BigDecimal(rs.getDouble("VALOR_SALIDAS"));
				douValue = douValue.add((BigDecimal) values.get(0));
				values.set(0, douValue);

				douValue = new BigDecimal(rs.getDouble("CANTIDAD_SALIDAS"));
				douValue = douValue.add((BigDecimal) values.get(1));
				values.set(1, douValue);

				row.put("MOVIMIENTOS EXISTENCIAS", values);
			}
		}

	}

	/**
	 * Walks result set 8 and spreads decreases for each row found. Consecutive rows with the same
	 * N_UNIDAD_SUMIN share one list of EC rows, so the query must return rows grouped by supply
	 * unit.
	 */
	private static void addDecreases(List vVec, HashMap hash) throws SQLException
	{
		long loStore = 0;
		long loFuel = 0;
		long loType = 0;
		long loSubtype = 0;
		long loUs = 0;
		HashMap row = null;

		List vQuery = (Vector) vVec.get(8);

		ArrayList lstStoresEc = null;

		ResultSet rs = (ResultSet) vQuery.get(1);
		while (rs.next())
		{
			// A new list starts only when the supply unit differs from the previous row's, so EC
			// rows from one unit never get shares from another unit's rows.
			if (loUs != rs.getLong("N_UNIDAD_SUMIN"))
			{
				lstStoresEc = new ArrayList(100);
				loUs = rs.getLong("N_UNIDAD_SUMIN");

			}
			Log.getInstance().trace(":-QS N_UNIDAD_SUMIN: "+loUs);			
			loStore = rs.getLong("COD_ALMACEN");
			Log.getInstance().trace(":-QS COD_ALMACEN: "+loStore);
			loType = rs.getLong("COD_TIPO_COMBUSTIBLE");
			Log.getInstance().trace(":-QS COD_TIPO_COMBUSTIBLE: "+loType);			
			loSubtype = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
			Log.getInstance().trace(":-QS COD_SUBTIPO_COMBUSTIBLE: "+loSubtype);			
			loFuel = rs.getLong("N_COMBUSTIBLE");
			Log.getInstance().trace(":-QS N_COMBUSTIBLE: "+loFuel);

			CenCmbFuelCombination fuel = new CenCmbFuelCombination(loType, loSubtype, loFuel, 0);

			row =
				CenCmbAccReportHelper.getRow(
					hash,
					loStore,
					fuel,
					rs.getDate("FECHA"),
					false);

			if (row != null)
			{
				assingDecreases(hash, row, lstStoresEc, rs);
			}
		}
	}

	/**
	 * Adds VAL_MERMAS (rounded to 2) and CANT_MERMAS onto MERMAS indexes 0 and 1, and overwrites
	 * index 2 with the entry quantity. An EC row is remembered for its supply unit. Any other row
	 * hands each remembered EC row a share of its own VAL_MERMAS, which is subtracted there.
	 */
	private static void assingDecreases(
		HashMap hash,
		HashMap row,
		ArrayList lstStoresEc,
		ResultSet rs)
		throws SQLException
	{
		BigDecimal val_mermas = null;
		BigDecimal cant_mermas = null;
		BigDecimal cant_ent = null;
		ArrayList values = null;
		
		Log.getInstance().trace("INIT assingDecreases");
		
		values = (ArrayList) row.get("MERMAS");

		val_mermas = new BigDecimal(rs.getDouble("VAL_MERMAS"));
		Log.getInstance().trace(":-QS VAL_MERMAS: "+rs.getDouble("VAL_MERMAS"));
		cant_mermas = new BigDecimal(rs.getDouble("CANT_MERMAS"));
		Log.getInstance().trace(":-QS CANT_MERMAS: "+rs.getDouble("CANT_MERMAS"));
		cant_ent = new BigDecimal(rs.getDouble("SUM_CANTIDAD_ENT"));
		Log.getInstance().trace(":-QS SUM_CANTIDAD_ENT: "+rs.getDouble("SUM_CANTIDAD_ENT"));
		
		// Only the added amount is rounded. The quantity keeps the full precision that comes from
		// the double.
		val_mermas =  val_mermas.setScale(2, BigDecimal.ROUND_HALF_UP);
		Log.getInstance().trace(":-REDONDEO val_mermas(2): "+val_mermas.toString());
		
		if (values == null)
		{
			Log.getInstance().trace(":-No hay valor Ant.val_mermas : "+val_mermas.toString());
			Log.getInstance().trace(":-No hay valor Ant.cant_mermas : "+cant_mermas.toString());
			values = new ArrayList(3);
			values.add(val_mermas);
			values.add(cant_mermas);
			values.add(new BigDecimal(0));
		}
		else
		{
			val_mermas = val_mermas.add((BigDecimal) values.get(0));
			Log.getInstance().trace(":-valor Ant.val_mermas : "+((BigDecimal)values.get(0)).toString());
			Log.getInstance().trace(":-hay valor Ant.val_mermas : "+val_mermas.toString());
			values.set(0, val_mermas);
			cant_mermas = cant_mermas.add((BigDecimal) values.get(1));
			Log.getInstance().trace(":-valor Ant.cant_mermas : "+((BigDecimal)values.get(1)).toString());
			Log.getInstance().trace(":-hay valor Ant.cant_mermas : "+cant_mermas.toString());			
			values.set(1, cant_mermas);
		}

		Log.getInstance().trace(":-cant_ent : "+cant_ent.toString());
		// Index 2 is replaced, not added, so it holds the entry quantity of the last result row
		// for this row map.
		values.set(2, cant_ent);

		row.put("MERMAS", values);
		Log.getInstance().trace(":-Asigno nuevos valores");
		Log.getInstance().trace(":-COD_TIPO_MARCO :"+rs.getString("COD_TIPO_MARCO"));		
		if ("EC".equals(rs.getString("COD_TIPO_MARCO")))
		{
			Log.getInstance().trace(":-EC NO HAY REPARTO");
			lstStoresEc.add(row);
		}
		else
		{
			Log.getInstance().trace(":-IN REPARTIMOS");
			// Each EC row's share is VAL_MERMAS times that row's entry quantity divided by this
			// row's total entries, rounded half up to 2 places and subtracted. For example, 100 ×
			// 30 / 120 = 25.00, so that EC row's amount drops by 25. EC rows that come after this
			// row in the result set get no share.
			for (int i = 0; i < lstStoresEc.size(); i++)
			{
		    	val_mermas = new BigDecimal(rs.getDouble("VAL_MERMAS"));
		    	Log.getInstance().trace(":-QS VAL_MERMAS: "+rs.getDouble("VAL_MERMAS"));
		    	cant_ent = new BigDecimal(rs.getDouble("SUM_CANTIDAD_ENT"));
		    	Log.getInstance().trace(":-QS SUM_CANTIDAD_ENT: "+rs.getDouble("SUM_CANTIDAD_ENT"));
		    		
		    		
				row = (HashMap) lstStoresEc.get(i);
				Log.getInstance().trace(":-ALM : "+((CenCmbStores)row.get("COD_ALMACEN")).getNCodAlmacen());					
				values = (ArrayList) row.get("MERMAS");
				
				cant_mermas = (BigDecimal) values.get(2);
				Log.getInstance().trace(":-(val_mermas * cant_mermas)->"+val_mermas.toString()+" * "+ cant_mermas.toString());				
				val_mermas = val_mermas.multiply(cant_mermas);
				Log.getInstance().trace(":-(val_mermas * cant_mermas)="+val_mermas.toString());						
				Log.getInstance().trace(":-(val_mermas / cant_ent)->"+val_mermas.toString()+" / "+ cant_ent.toString());
				try
				{
					// A zero total entry quantity makes the division throw, and the share is then
					// taken as 0.
					val_mermas = val_mermas.divide(cant_ent, 2, BigDecimal.ROUND_HALF_UP);
				}catch(ArithmeticException ex)
				{
					val_mermas = new BigDecimal(0);
				}
				Log.getInstance().trace(":-(val_mermas / cant_ent)="+val_mermas.toString());				
				val_mermas = val_mermas.negate();
				Log.getInstance().trace(":-(val_mermas * -1)="+val_mermas.toString());				
				Log.getInstance().trace(":-(val_mermas + valor_anterior)->"+val_mermas.toString()+" + "+ ((BigDecimal)values.get(0)).toString());				
				val_mermas = val_mermas.add((BigDecimal) values.get(0));
				Log.getInstance().trace(":-(val_mermas + valor_anterior)="+val_mermas.toString());				
				values.set(0, val_mermas);
				row.put("MERMAS", values);

				Log.getInstance().trace(":-FIN REPARTIMOS");
			}
		}
		
		Log.getInstance().trace("FIN assingDecreases");
	}

	/**
	 * Maps result sets by position onto columns: 6 and 7 go to initial stock, 3 to costs by
	 * amount, 1 and 2 to fuel costs by quantity, 0 to consumption, 4 and 5 to closing stock, 12
	 * and 13 to regularisations, and 11 and 10 to outputs. The EA columns are filled only when the
	 * user parameter is "S".
	 */
	private static void getFinalDataFromQuery(List vVec, HashMap hash, ExecuteObject object, java.util.Date fecha) throws SQLException,	BusinessRuleException
	{

		List vQuery = null;
		ResultSet rs = null;

		// getGeneralData replaces the column list, so when sets 6 and 7 both match a row, the
		// later one wins. The same holds for 4 and 5, and for 12 and 13.
		vQuery = (Vector) vVec.get(6);
		rs = (ResultSet) vQuery.get(1);
		getGeneralData(hash, rs, "EXISTENCIAS INICIALES");

		vQuery = (Vector) vVec.get(7);
		rs = (ResultSet) vQuery.get(1);
		getGeneralData(hash, rs, "EXISTENCIAS INICIALES");

		vQuery = (Vector) vVec.get(3);
		rs = (ResultSet) vQuery.get(1);
		getFuelCostOtherCostEconUnit(hash, rs);

		vQuery = (Vector) vVec.get(1);
		rs = (ResultSet) vQuery.get(1);
		getFuelCostPhysicalUnit(hash, rs);

		vQuery = (Vector) vVec.get(2);
		rs = (ResultSet) vQuery.get(1);
		getFuelCostPhysicalUnit(hash, rs);

		vQuery = (Vector) vVec.get(0);
		rs = (ResultSet) vQuery.get(1);
		getGeneralData(hash, rs, "CONSUMOS");

		vQuery = (Vector) vVec.get(4);
		rs = (ResultSet) vQuery.get(1);
		getGeneralData(hash, rs, "EXIST FINALES CIERRE");

		vQuery = (Vector) vVec.get(5);
		rs = (ResultSet) vQuery.get(1);
		getGeneralData(hash, rs, "EXIST FINALES CIERRE");

		vQuery = (Vector) vVec.get(12);
		rs = (ResultSet) vQuery.get(1);
		getGeneralData(hash, rs, "REGUL EXIST");

		vQuery = (Vector) vVec.get(13);
  		rs = (ResultSet) vQuery.get(1); 
  		getGeneralData(hash, rs, "REGUL EXIST");  				
  		
		// Set 11 must be loaded before set 10, because getGeneralData replaces the outputs list
		// while getOutPutIN adds onto it.
		vQuery = (Vector) vVec.get(11);
		rs = (ResultSet) vQuery.get(1);
		getGeneralData(hash, rs, "SALIDAS/ENTRADAS");
		
		vQuery = (Vector) vVec.get(10);
		rs = (ResultSet) vQuery.get(1);
		getOutPutIN(hash, rs, "SALIDAS/ENTRADAS");
		
		ResourceBundle bundle = ResourceBundle.getBundle(
			                        "com.cydenex.ocen.util.bundle.CenComResourceBundle",
									new Locale(object.getSession().getLanguage().getLanguageCode(), 
												object.getSession().getCountry().getCountryCode()));
		// The user parameter is looked up with a bundle built for the session's language and
		// country; only the exact value "S" loads the EA outputs and inputs.
		String mejExpEntrePuertos = CenCmbParamFuncComb.getParamStringByUser(object.getConnection(),
						                                object.getSession().getUser().getId(), "MEJ_EXPEDICIONES_ENTRE_PUERTOS", bundle);
		if ("S".equals(mejExpEntrePuertos))  {
			List listResult = getOutPutInEA(object, fecha);
			getOutPutEAReport(hash, (List) listResult.get(0), "SALIDAS_EA");
			getOutPutEAReport(hash, (List) listResult.get(1), "ENTRADAS_EA");
		}	
		
	}

	/**
	 * Puts a fresh [IMPORTE, CANTIDAD] list under the given column for each result row that
	 * matches a report row, replacing any earlier list. Result rows with no matching report row
	 * are dropped.
	 */
	private static void getGeneralData(
		HashMap hash,
		ResultSet rs,
		String strColumn)
		throws SQLException
	{

		long loStore = 0;
		long loFuel = 0;
		long loType = 0;
		long loSubtype = 0;
		java.sql.Date date = null;
		ArrayList value = null;
		HashMap row = null;
		java.sql.Date min_date = null;

		while (rs.next())
		{
			loStore = rs.getLong("COD_ALMACEN");
			loType = rs.getLong("COD_TIPO_COMBUSTIBLE");
			loSubtype = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
			loFuel = rs.getLong("N_COMBUSTIBLE");
			date = rs.getDate("FECHA");

			value = new ArrayList(2);
			value.add(new BigDecimal(rs.getDouble("IMPORTE")));
			value.add(new BigDecimal(rs.getDouble("CANTIDAD")));

			CenCmbFuelCombination fuel =
				new CenCmbFuelCombination(loType, loSubtype, loFuel, 0);
			row =
				CenCmbAccReportHelper.getRow(
					hash,
					loStore,
					fuel,
					date,
					false);

			if (row != null)
			{
				row.put(strColumn, value);
				
				CenCmbStores store = (CenCmbStores) row.get("COD_ALMACEN");

				// For initial stock in EC stores, the ratio date is added as a third element only
				// when it is not SQL NULL and lies exactly one month from the row date.
				// getPhysicalUnits and getEconomicalUnits read that element to set NEW.
				if (	"EXISTENCIAS INICIALES".equals(strColumn) 
						&& store != null 
						&& "EC".equals(store.getSTipoAlmacen()))
				{
					min_date = rs.getDate("MIN_FEC_RATIO");
					if (!rs.wasNull() && CenCmbDate.getMonthsBetweenDates(min_date, date) == 1)
					{
						value.ensureCapacity(3);
						value.add(min_date);
					}
				}
			}

		}
	}
      
	/**
	 * Adds onto the given column, per result row, the estimated value times the quantity plus
	 * IMPORTE when the row qualifies. For example, VALOR_ESTIM 2 and CANTIDAD 10 with concept SER
	 * and IMPORTE 5 add 25 to the amount and 10 to the quantity.
	 */
	private static void getOutPutIN(
		HashMap hash,
		ResultSet rs, String strColumn)
		throws SQLException
	{

		long loStore = 0;
		long loFuel = 0;
		long loType = 0;
		long loSubtype = 0;
		long loNMarcos = -1;
		java.sql.Date date_ant = null;
		
		String cod_tipo_concepto = null;
		BigDecimal importe2 = null;
		BigDecimal importe = null;
		BigDecimal cantidad= null;

		java.sql.Date date = null;
		ArrayList value = null;
		HashMap row = null;

		while (rs.next())
		{
			loStore = rs.getLong("COD_ALMACEN");
			loType = rs.getLong("COD_TIPO_COMBUSTIBLE");
			loSubtype = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
			loFuel = rs.getLong("N_COMBUSTIBLE");
			date = rs.getDate("FECHA");

			// A repeated delivery frame on the same date is only counted once
			if (loNMarcos == rs.getLong("N_MARCOS_ENTREGA") && date_ant != null && date.equals(date_ant))
			{
				importe = new BigDecimal(0);
				cantidad = new BigDecimal(0);
			}
			else
			{
				loNMarcos = rs.getLong("N_MARCOS_ENTREGA");
				date_ant = date;

				importe = new BigDecimal(rs.getDouble("VALOR_ESTIM"));
				cantidad = new BigDecimal(rs.getDouble("CANTIDAD"));
			}
			// A duplicate frame row gives 0 × 0, but its IMPORTE can still be added below.
			importe = importe.multiply(cantidad);

			CenCmbFuelCombination fuel =
				new CenCmbFuelCombination(loType, loSubtype, loFuel, 0);
			row =
				CenCmbAccReportHelper.getRow(
					hash,
					loStore,
					fuel,
					date,
                    false);

			if (row != null)
			{
				value =	(ArrayList) row.get(strColumn);
				
				if (value == null)
				{					
					value = new ArrayList(2);
					value.add(new BigDecimal(0));
					value.add(new BigDecimal(0));
				}
				
				importe = importe.add((BigDecimal) value.get(0));				
				cantidad = cantidad.add((BigDecimal) value.get(1));
				
				importe2 = new BigDecimal(rs.getDouble("IMPORTE"));
				
				cod_tipo_concepto = rs.getString("COD_TIPO_CONCEPTO");

				// IMPORTE is added for SER concepts and for any other non-null concept whose
				// CANTIDAD_TOTAL is positive; a null concept never adds it.
				if (cod_tipo_concepto != null && cod_tipo_concepto.equals("SER"))
				{
					importe = importe.add(importe2);
				}
				else if (cod_tipo_concepto != null && rs.getDouble("CANTIDAD_TOTAL") > 0)
				{
					importe = importe.add(importe2);
				}

				value.set(0, importe);
				value.set(1, cantidad);

				row.put(strColumn, value);	
					
			}

		}
	}	

	/**
	 * Sorts each result row's IMPORTE into one of four cost columns. FLAG_INTERGRUPO 1 picks the
	 * non-EXT pair, and concept CC picks the fuel cost column over other costs.
	 */
	private static void getFuelCostOtherCostEconUnit(HashMap hash, ResultSet rs) throws SQLException
	{
		long loStore = 0;
		long loFuel = 0;
		long loType = 0;
		long loSubtype = 0;
		long loFlagIntergrupo = 0;

		String strTypeConcept = null;
		java.sql.Date date = null;
		ArrayList value = null;
		double cost = 0;

		String strKey = null;
		HashMap row = null;

		while (rs.next())
		{
			loStore = rs.getLong("COD_ALMACEN");
			loType = rs.getLong("COD_TIPO_COMBUSTIBLE");
			loSubtype = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
			loFuel = rs.getLong("N_COMBUSTIBLE");
			date = rs.getDate("FECHA");
			loFlagIntergrupo = rs.getLong("FLAG_INTERGRUPO");
			strTypeConcept = rs.getString("COD_TIPO_CONCEPTO");
			cost = rs.getDouble("IMPORTE");

			CenCmbFuelCombination fuel = new CenCmbFuelCombination(loType, loSubtype, loFuel, 0);
			row =
				CenCmbAccReportHelper.getRow(
					hash,
					loStore,
					fuel,
					date,
					false);

			if (row != null)
			{
				if (loFlagIntergrupo == 1)
				{
					if ("CC".equals(strTypeConcept))
					{
						strKey = "COSTE COMBUSTIBLE";
					}
					else
					{
						strKey = "OTROS COSTES";
					}
				}
				else
				{
					if("CC".equals(strTypeConcept))
					{
						strKey = "COSTE COMBUSTIBLE EXT";
					}
					else
					{
						strKey = "OTROS COSTES EXT";
					}					
				}

				value = (ArrayList) row.get(strKey);
				if (value == null)
				{
					value = new ArrayList(2);
					value.add(new BigDecimal(0));
					value.add(new BigDecimal(0));
				}
				// The amount is set, not added, so several result rows for one row and column keep
				// only the last. The quantity at index 1 is left as found.
				value.set(0, new BigDecimal(cost));
				
				row.put(strKey, value);

			}
		}

	}

	/**
	 * Writes CANTIDAD as the quantity of the fuel cost column, with FLAG_INTERGRUPO 1 choosing
	 * COSTE COMBUSTIBLE over the EXT column. It is called for result sets 1 and 2.
	 */
	private static void getFuelCostPhysicalUnit(HashMap hash, ResultSet rs) throws SQLException
	{

		long loStore = 0;
		long loFuel = 0;
		long loType = 0;
		long loSubtype = 0;
		long loFlagIntergrupo = 0;

		java.sql.Date date = null;
		ArrayList value = null;
		double cost = 0;

		String strKey = null;
		HashMap row = null;

		while (rs.next())
		{
			loStore = rs.getLong("COD_ALMACEN");
			loType = rs.getLong("COD_TIPO_COMBUSTIBLE");
			loSubtype = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
			loFuel = rs.getLong("N_COMBUSTIBLE");
			date = rs.getDate("FECHA");
			loFlagIntergrupo = rs.getLong("FLAG_INTERGRUPO");
			cost = rs.getDouble("CANTIDAD");

			CenCmbFuelCombination fuel = new CenCmbFuelCombination(loType, loSubtype, loFuel, 0);
			row = CenCmbAccReportHelper.getRow(hash, loStore,fuel,date,false);

			if (row != null)
			{
				if (loFlagIntergrupo == 1)
				{
					strKey = "COSTE COMBUSTIBLE";
				}
				else
				{
					strKey = "COSTE COMBUSTIBLE EXT";
				}
				
				value = (ArrayList) row.get(strKey);
				if (value == null)
				{
					value = new ArrayList(2);
					value.add(new BigDecimal(0));
					value.add(new BigDecimal(0));					
				}
				
				// Set, not added, so when both result sets match the same row and column, the
				// later value remains.
				value.set(1, new BigDecimal(cost));
				
				row.put(strKey, value);
			}
		}
	}

	/**
	 * Runs a second named query with the report date passed as both arguments and copies its two
	 * result sets into lists. Each list entry is [store, date, type, subtype, fuel, quantity,
	 * amount]. The amounts are then lowered by logistic costs. It returns [outputs, inputs].
	 */
	private static List getOutPutInEA(ExecuteObject object,
                                      java.util.Date fecha) throws CenBusinessRuleException 
	{
		List listResult = new ArrayList();
		List listOut = new ArrayList();
		List listPut = new ArrayList();
		ResultSet rs = null;
		GcqsQuerySystem querySystem = null; 
		
		String strMethodName = "CENCMB_TRANS_CANT_IMP_OUTPUT_STORE_METHOD";

		try{
			Vector results = new Vector();
			Vector argumentsValues = new Vector(); 
			Vector arguments1 = new Vector();
			arguments1.add(CenCmbDate.getDateString(fecha));
			argumentsValues.add(arguments1);

			Vector arguments2 = new Vector();
			arguments2.add(CenCmbDate.getDateString(fecha));
			argumentsValues.add(arguments2);
	 		
			querySystem = new GcqsQuerySystem(
				strMethodName,
				argumentsValues,
				object.getSession().getUser().getId(),
				object.getSession().getUser().getName(),
				object.getSession().getProfile().getId(),
				object.getSession().getLanguage().getLanguageCode(),
				object.getSession().getCountry().getCountryCode());
											  
				querySystem.setConnection(object.getConnection());
                querySystem.execute();

				results = querySystem.getResults(); 

				Vector aux = (Vector) results.get(0);
				rs = (ResultSet) aux.elementAt(1);
				while (rs.next())
				{
					List listDatas = new ArrayList(7);

					listDatas.add(Long.valueOf(rs.getLong("COD_ALMACEN_ENTREGAS")));
					listDatas.add(rs.getDate("FECHA"));
					listDatas.add(Long.valueOf(rs.getLong("COD_TIPO_COMBUSTIBLE")));
					listDatas.add(Long.valueOf(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
					listDatas.add(Long.valueOf(rs.getLong("N_COMBUSTIBLE")));
					listDatas.add(Double.valueOf(rs.getDouble("CANT_SALIDAS")));
					listDatas.add(Double.valueOf(rs.getDouble("IMP_SALIDAS")));
					listOut.add(listDatas);				
				}
									
				aux = (Vector) results.get(1);
				rs = (ResultSet) aux.elementAt(1);				
				while (rs.next())
				{
					List listDatas = new ArrayList(7);
					
					listDatas.add(Long.valueOf(rs.getLong("COD_ALMACEN_ENTREGAS")));
					listDatas.add(rs.getDate("FECHA"));
					listDatas.add(Long.valueOf(rs.getLong("COD_TIPO_COMBUSTIBLE")));
					listDatas.add(Long.valueOf(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
					listDatas.add(Long.valueOf(rs.getLong("N_COMBUSTIBLE")));
					listDatas.add(Double.valueOf(rs.getDouble("CANT_ENTRADAS")));
					listDatas.add(Double.valueOf(rs.getDouble("IMP_ENTRADAS")));
					listPut.add(listDatas);					
				}
				
		}catch(GcqsQuerySystemException e){
			// Query and SQL errors are only printed, so the method goes on with whatever rows were
			// read and may return empty lists.
			e.printStackTrace();
		}catch(SQLException e){
			e.printStackTrace();
        }finally
		{
			try {
				if (querySystem != null)
				{
					querySystem.closeStatements();
					querySystem = null;
				}
			  if (rs != null)
			  {
				  rs.close();
			  }
			} catch (SQLException e) 
			{
				e.printStackTrace();
			}
		}

		// The logistic cost adjustment is skipped when both lists are empty, and any failure
		// inside it is printed and leaves the lists as read.
		if (!listOut.isEmpty() || !listPut.isEmpty()) 
		{
			try {
				notContCostesLogist(object.getConnection(), listOut, listPut, fecha);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		listResult.add(listOut);
		listResult.add(listPut);
		
		return listResult;
	}

	/**
	 * For EA supply units with FIR ratios in the report year, subtracts each unit's logistic costs
	 * from the matching amounts, changing the given lists in place. Outputs match the origin store
	 * of the unit's previous frame, inputs match the frame's delivery store, and both also need
	 * the unit's fuel number.
	 */
	public static void notContCostesLogist(Connection conn, List listOut, List listPut, 
                                               java.util.Date dateQuery) throws SQLException
	{										  
		// The window runs from the first day of the report date's year to one "ANU" step later,
		// and the end is exclusive in the query.
		Date dateFirstMonth = CenCmbDate.firstDayYear(new Date(dateQuery.getTime()));
		Date dateLastMonth = CenCmbDate.calculaFecha(dateFirstMonth, "ANU", 1);		
		
		StringBuffer strWhere = new StringBuffer(500);	
		strWhere.append("COD_TIPO_UD_SUMIN = '").append("EA").append("' ")
		.append(" AND TIPO_SALIDA = 'ET'")
		.append(" AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_VALOR_COMPRA_US VCUS ")
		.append("WHERE VCUS.N_RATIOS_CONSUMO IN ")
		.append("(SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE COD_TIPO_RATIO = '").append("FIR")
		.append("' ").append("AND FEC_RATIO >= TO_DATE('").append(CenCmbDate.getDateString(dateFirstMonth))
		.append("', 'YYYY/MM/DD') ").append(" AND FEC_RATIO < TO_DATE('")
		.append(CenCmbDate.getDateString(dateLastMonth)).append("', 'YYYY/MM/DD'))) ");
		
		List listUSEA = CencmbUnidadSumin.search(conn, strWhere.toString(), "");
		List listMEEA = new ArrayList();
        double costeLogis = 0;      
        double importeSal = 0;
        
        CencmbMarcosEntrega cmbMeEA = null;
        CencmbUnidadSumin cmbUSEA = null;
        		
		for(int i = 0; i < listUSEA.size(); i++)
		{
			cmbUSEA = (CencmbUnidadSumin)listUSEA.get(i);
			listMEEA = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = "+cmbUSEA.getNUnidadSumin(), "");			
			
			if (!listMEEA.isEmpty())            
			{
				// Only the first delivery frame returned for each supply unit is used.
				cmbMeEA = (CencmbMarcosEntrega)listMEEA.get(0);

                long codAlmacOri = 0;

                // Without a previous frame the origin store stays 0, so only output entries whose
                // store code is 0 are matched.
                if (!cmbMeEA.isNullNMarcoAnt()) {
                    CencmbMarcosEntrega cmbMEOrigen = CencmbMarcosEntrega.read(conn, cmbMeEA.getNMarcoAnt());
                    codAlmacOri = cmbMEOrigen.getCodAlmacenEntregas();
		    	}

                List listSal = new ArrayList();

                // Outputs from the origin store: subtract the logistic costs
                for(int j = 0; j < listOut.size(); j++)
				{
                    listSal = (List)listOut.get(j);
                    if ((codAlmacOri == ((Long)listSal.get(0)).longValue()) && (cmbUSEA.getNCombustible() == ((Long)listSal.get(4)).longValue()))
                    {
						costeLogis = getCostesLog(conn, cmbMeEA.getNUnidadSumin(), (Date)listSal.get(1));
						// The cost is looked up for the entry's own date and subtracted from
						// element 6, which is stored back as a Double, as getOutPutEAReport
						// expects. For example, an amount of 1000 with 150 of costs becomes 850.
						importeSal = (Double)listSal.get(6) - costeLogis;
						
						listSal.set(6, importeSal);
						listOut.set(j, listSal);
			    	}
                }
                
                List listEnt = new ArrayList();    
                            	
                // Inputs to the delivery store: subtract the logistic costs
                for(int j = 0; j < listPut.size(); j++)
				{
                    listEnt = (List)listPut.get(j);
                    if ((cmbMeEA.getCodAlmacenEntregas() == ((Long)listEnt.get(0)).longValue()) && (cmbUSEA.getNCombustible() == ((Long)listEnt.get(4)).longValue()))
                    {
						costeLogis = getCostesLog(conn, cmbMeEA.getNUnidadSumin(), (Date)listEnt.get(1));
                        importeSal = (Double)listEnt.get(6) - costeLogis;
						
						listEnt.set(6, importeSal);
						listPut.set(j, listEnt);
                    }
                }
			}
		}		                                       
	}

	
    /**
     * Sums pre-invoice amounts for one supply unit whose start date equals the given date, limited
     * to state CON, types SER or LIB and rows with no regularisation date.
     */
    private static double getCostesLog(Connection conn, long nUsEA, Date dateQuery) throws SQLException
    {        
        StringBuffer strWhere = new StringBuffer(200);         
        
        strWhere.append("N_UNIDAD_SUMIN = ").append(nUsEA)
        .append(" AND FEC_REGUL IS NULL ")
        .append(" AND COD_ESTADO = 'CON' AND COD_TIPO_PREF IN ('SER','LIB')")
        .append(" AND FEC_DESDE = TO_DATE('").append(CenCmbDate.getDateString(dateQuery))
        .append("', 'YYYY/MM/DD') ");

        double coste = CencmbPrefacturas.sumImpPrefact2(conn, strWhere.toString());
    
        return coste;
    }

	
	/**
	 * Adds each list entry's quantity and amount onto the given column of its matching row. A null
	 * quantity or amount counts as 0, and entries with no matching row are dropped.
	 */
	private static void getOutPutEAReport(HashMap hash, List listOutPut, String strColumn) throws SQLException
	{

		long loStore = 0;
		long loFuel = 0;
		long loType = 0;
		long loSubtype = 0;
		java.sql.Date date = null;

		ArrayList value = null;
		HashMap row = null;
		BigDecimal importe = null;
		BigDecimal cantidad = null;
		List listDatas = new ArrayList();

		for(int i = 0; i < listOutPut.size(); i++){
			listDatas = (List)listOutPut.get(i);
			
				loStore = ((Long)listDatas.get(0)).longValue();
				date = ((java.sql.Date)listDatas.get(1));
				loType = ((Long)listDatas.get(2)).longValue();
				loSubtype = ((Long)listDatas.get(3)).longValue();
				loFuel = ((Long)listDatas.get(4)).longValue();
				
				if (listDatas.get(5) == null) {
					cantidad = new BigDecimal(0);
				}
				else cantidad = new BigDecimal(((Double)listDatas.get(5)).doubleValue());
				if(listDatas.get(6) == null){
					importe = new BigDecimal(0);
				}
				else importe = new BigDecimal(((Double)listDatas.get(6)).doubleValue());

				CenCmbFuelCombination fuel = new CenCmbFuelCombination(loType, loSubtype, loFuel, 0);
				
				row = CenCmbAccReportHelper.getRow(hash, loStore, fuel, date,false);
				
				if (row != null)
				{
					value =	(ArrayList) row.get(strColumn);					
					if (value == null)
					{					
						value = new ArrayList(2);
						value.add(new BigDecimal(0));
						value.add(new BigDecimal(0));
					}
					
					// The existing list is accumulated, not replaced, so several entries for one
					// row sum up. For example, amounts 40 and 60 leave 100.
					importe = importe.add((BigDecimal)value.get(0));
					cantidad = cantidad.add((BigDecimal)value.get(1));
					
					value.set(0, importe);
			
					value.set(1, cantidad);
				
					row.put(strColumn, value);	
						
				}
		}
	}
}
