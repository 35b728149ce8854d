/*
 * Builds a yearly fuel accounting report per store and fuel combination, in amounts (two decimals)
 * and quantities (six decimals). executeBusiness calls executeBusinessImpl, which runs getReport
 * while holding the CenCmbAccReportHelper class lock and then passes the resulting hash to
 * fillResult. getReport initialises the helper's static data for the company, runs one
 * query-system method and copies its result sets into report rows through getFinalDataFromQuery.
 * It then computes calculated final stock in addFinalExist and accumulates rows into store totals.
 * Each row is a HashMap in which every column name maps to a list holding an amount at index 0 and
 * a quantity at index 1.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtMoneda;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombustible;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatiosContables;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbSaldos;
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
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Map;
import java.util.Vector;

/**
 * Report service reached through executeBusiness and getResult; all report work is done in static
 * methods, so the only state shared between calls is the helper's static company data.
 */
public class CenCmbAccountingReportCC extends CenCmbStandardService {

	/**
	 * Used only as the argument substituted into the invalid-XML-format bundle message.
	 */
	private static final int _INPUT = 0;

	/**
	 * Bundle keys that are both the message lookup key and the error key of the converted
	 * CenBusinessRuleException.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _ERROR_DB = "ErrorDatabase";

	/**
	 * Initial capacity of the query parameter vector and of the per-fuel total map built in
	 * addFinalExist.
	 */
	public static final int _INIT_SIZE = 100;

    /**
     * Query-system method name that prepareParametersCC parameters are run against in getReport.
     */
    private static final String _CENCMB_ACCOUNTING_REPORT_METHOD = "CENCMB_ACCOUNTING_REPORT_CC_METHOD";
    
    /**
     * Rounding scales for getColumnValue: S2 is applied to amounts at index 0 and S3 to quantities
     * at index 1; addFinalExist also reads both indexes at S3.
     */
    private static final int S2 = 2;
    private static final int S3 = 3;  

	/**
	 * Returns the object converted into a String.
	 *  
	 * @return The converted String.
	 */
	@Override
	public String toString() {
		// Builds the text by reflection through ObjectAnalyzer rather than from a hand-written
		// field list.
		return ObjectAnalyzer.toString(this, false, true);
	}
 
//=========================/ Business Methods /=========================================

//+-------------------------------------------------------------------------------+
//|                            BUSINESS SERVICE RULES                             |
//+-------------------------------------------------------------------------------+

    private static void executeBusinessImpl(ExecuteObject object)
		throws CenBusinessRuleException, Exception {
		// Every checked failure caught below is logged with its stack trace and rethrown as a
		// CenBusinessRuleException with code -100; any other exception propagates to
		// executeBusiness, which wraps it the same way.
		Log.getInstance().trace("INICIO executeBusinessImpl");

		// The message is formatted before the try block so that both the InvalidResult and the
		// InvalidRequest handlers can reuse it.
		String message = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));

		try {

			// The empty DOM result is filled by fillResult and later handed back by getResult,
			// which casts the business object to this class.
			IAccountingReportResult rs = new AccountingReportResultDOMImpl();
			HashMap hash;
			// The helper's company data is static, so one report is built at a time.
			synchronized (CenCmbAccReportHelper.class) { hash = getReport(object); }
			// fillResult runs after the lock is released; it reads the returned hash and the
			// database but calls no CenCmbAccReportHelper method.
			fillResult(rs, hash, object);
					
			// getResult reads this object back, so it has to be set before the service builds its
			// response.
			object.setBusinessObject(rs);
			Log.getInstance().trace("FIN executeBusinessImpl");

		  } catch (GcqsQuerySystemException e) {
		  	e.printStackTrace();
			// The query system's numeric error code becomes the error key and its description
			// becomes the extended text.
			throw new CenBusinessRuleException(-100, String.valueOf(e.getErrorCode()), e.getDescription());			
			
		  } catch (BusinessRuleException ex) {
			ex.printStackTrace();
			throw new CenBusinessRuleException(-100,ex.getErrorDescription(),ex.getExtendedErrorDescription());			
			
		  } catch (InvalidResult ex) {
		  	ex.printStackTrace();
			// InvalidResult and InvalidRequest end up under the same key and the same prebuilt
			// message.
			throw Exception_helper.convertToCenBusinessRuleException(
				ex, -100, _INVALID_XML_FORMAT, message);
			
		  } catch (SQLException e) {
		  	e.printStackTrace();
			// The driver message is appended after a line break to the localized database-error
			// text.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_DB,
				object.getBundleValue(_ERROR_DB) + ":\n" + e.getMessage());
			
		  } catch (InvalidRequest ex) {
		  	ex.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(
				ex, -100, _INVALID_XML_FORMAT, message);
		  } catch (GcgcCorruptedRegisterException ex) {
		  	ex.printStackTrace();
			// The exception message fills both the description and the extended description.
			throw new CenBusinessRuleException(-100,ex.getMessage(),ex.getMessage());				  	
      	}	
				
    }

 	/*
 	 * Fills a row of the physical units list
 	 * 
 	 * Exception: InvalidResult
 	 */
 	public static void getPhysicalUnits(HashMap row, 
 										IAccountingReportResult.PHYSICALUNITSFUELSLIST.Row rsRowU,
 										String unit)
 		throws InvalidResult {

		BigDecimal douValue = null;
		BigDecimal douDiff = null;
		// Quantities are printed with six decimals and no grouping, for example 1234.5 becomes
		// 1234.500000.
		DecimalFormat format = new DecimalFormat("#0.000000");
		
		CenCmbFuelCombination fuel = (CenCmbFuelCombination) row.get("N_COMBUSTIBLE");
		CenCmbStores store = (CenCmbStores) row.get("COD_ALMACEN");
 		
 		rsRowU.setCODUNIDAD(unit);
		rsRowU.setCODTIPOCOMBUSTIBLE(Long.toString(fuel.getNTipoCombustible()));
		rsRowU.setCODSUBTIPOCOMBUSTIBLE(Long.toString(fuel.getNSubtipoCombustible()));		
		rsRowU.setNCOMBUSTIBLE(Long.toString(fuel.getNCombustible()));		
 		rsRowU.setCODALMACEN(Long.toString(store.getNCodAlmacen()));
 		
 		// MES is zero-based, so the output month is one higher; a row with MES 12 is printed as
 		// month 13 and marked as section 1, and addFinalExist likewise skips rows with month 12.
 		long mes = ((Long)row.get("MES")).longValue();
		rsRowU.setMES(Long.toString(mes + 1));

		if (mes == 12)
			rsRowU.setSECCION("1");
		else
			rsRowU.setSECCION("0");
		
		// Physical rows read index 1 of each column, the quantity, rounded to S3 before the
		// six-decimal format.
		douValue = getColumnValue(row, "EXISTENCIAS INICIALES", 1, S3);
		rsRowU.setEXISTINICIALES(format.format(douValue.doubleValue()));

		// getGeneralData appends MIN_FEC_RATIO as a third element of the opening-stock list for EC
		// stores whose minimum ratio date is one month before the row date; NEW is "1" only when
		// index 2 yields a date.
		if (CenCmbAccReportHelper.getColumnValDate(row, "EXISTENCIAS INICIALES", 2) == null)
			rsRowU.setNEW("");
		else
			rsRowU.setNEW("1");

		// Intergroup costs (FLAG_INTERGRUPO 1) are stored under the plain column names and printed
		// in the INTER fields; all other costs use the EXT columns.
		douValue = getColumnValue(row, "COSTE COMBUSTIBLE", 1, S3);
		rsRowU.setCOSTESCOMBINTER(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "OTROS COSTES", 1, S3);
		rsRowU.setCOSTESEXTERNOINTER(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "COSTE COMBUSTIBLE EXT", 1, S3);
		rsRowU.setCOSTESCOMB(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "OTROS COSTES EXT", 1, S3);
		rsRowU.setCOSTESEXTERNO(format.format(douValue.doubleValue()));
			
		douValue = getColumnValue(row, "MERMAS", 1, S3);
		rsRowU.setMERMAS(format.format(douValue.doubleValue()));
			

		// Flows of IN stores are negated here exactly as in calculateFinalEsist, so the printed
		// flow matches the sign that was added into the calculated final stock.
		douValue = getColumnValue(row, "SALIDAS/ENTRADAS", 1, S3);
		if (store != null)
			if ("IN".equals(store.getSTipoAlmacen()))
				douValue = douValue.negate();
		rsRowU.setSALIDASENTRADAS(format.format(douValue.doubleValue()));
			
		douValue = getColumnValue(row, "CONSUMOS", 1, S3);
		rsRowU.setCONSUMOS(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "MOVIMIENTOS EXISTENCIAS", 1, S3);
		rsRowU.setMOVIEXISTENCIAS(format.format(douValue));
		
		douValue = getColumnValue(row, "REGUL EXIST", 1, S3);
		rsRowU.setREGULEXIST(format.format(douValue.doubleValue()));
		
		// DIFERENCIA is the calculated final stock minus the closing stock, for example 120.000
		// calculated and 118.500 closing give 1.500000.
		douValue = getColumnValue(row, "EXIST FINALES CALCULADAS", 1, S3);
		douDiff = douValue;
		rsRowU.setEXISTFINCAL(format.format(douValue.doubleValue()));
	
		douValue = getColumnValue(row, "EXIST FINALES CIERRE", 1, S3);
		douDiff = douDiff.subtract(douValue);
		rsRowU.setEXISTFINCIERRE(format.format(douValue.doubleValue()));

		rsRowU.setDIFERENCIA(format.format(douDiff.doubleValue()));

 	}
 	
 	/*
 	 * Fills a row of the economic units list
 	 * 
 	 * Exception: InvalidResult
 	 */
 	public static void getEconomicalUnits(HashMap row, 
 										  String codUnidad,
  										  IAccountingReportResult.ECONOMICUNITSFUELSLIST.Row rsRowE,
  										  long firstMonth)
 		throws InvalidResult {
 		
		BigDecimal douValue = null;
		BigDecimal douDiff = null;
		// Amounts are printed with two decimals, and economic rows read index 0, the amount,
		// rounded to S2.
		DecimalFormat format = new DecimalFormat("#0.00");
		
		CenCmbFuelCombination fuel = (CenCmbFuelCombination) row.get("N_COMBUSTIBLE");
		CenCmbStores store = (CenCmbStores) row.get("COD_ALMACEN");
 			// codUnidad is the currency label already formatted by fillResult, so every economic
 			// row carries the same unit.
 			rsRowE.setCODUNIDAD(codUnidad); 		
 		rsRowE.setCODTIPOCOMBUSTIBLE(Long.toString(fuel.getNTipoCombustible()));
 		rsRowE.setCODSUBTIPOCOMBUSTIBLE(Long.toString(fuel.getNSubtipoCombustible()));		
 		rsRowE.setNCOMBUSTIBLE(Long.toString(fuel.getNCombustible()));		
		rsRowE.setCODALMACEN(Long.toString(store.getNCodAlmacen()));

		long mes = ((Long)row.get("MES")).longValue();
		rsRowE.setMES(Long.toString(mes + 1));
		
		if (mes == 12)
			rsRowE.setSECCION("1");
		else
			rsRowE.setSECCION("0");
		
		douValue = getColumnValue(row, "EXISTENCIAS INICIALES", 0, S2);
		rsRowE.setEXISTINICIALES(format.format(douValue.doubleValue()));

		if (CenCmbAccReportHelper.getColumnValDate(row, "EXISTENCIAS INICIALES", 2) == null)
			rsRowE.setNEW("");
		else
			rsRowE.setNEW("1");

		douValue = getColumnValue(row, "COSTE COMBUSTIBLE", 0, S2);
		rsRowE.setCOSTESCOMBINTER(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "OTROS COSTES", 0, S2);
		rsRowE.setCOSTESEXTERNOINTER(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "COSTE COMBUSTIBLE EXT", 0, S2);
		rsRowE.setCOSTESCOMB(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "OTROS COSTES EXT", 0, S2);
		rsRowE.setCOSTESEXTERNO(format.format(douValue.doubleValue()));
		
		douValue = getColumnValue(row, "MERMAS", 0, S2);
		rsRowE.setMERMAS(format.format(douValue.doubleValue()));
			

		// Same IN-store sign inversion as in getPhysicalUnits and calculateFinalEsist.
		douValue = getColumnValue(row, "SALIDAS/ENTRADAS", 0, S2);
		if (store != null)
			if ("IN".equals(store.getSTipoAlmacen()))
				douValue = douValue.negate();
		rsRowE.setSALIDASENTRADAS(format.format(douValue.doubleValue()));
			
		douValue = getColumnValue(row, "CONSUMOS", 0, S2);
		rsRowE.setCONSUMOS(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "MOVIMIENTOS EXISTENCIAS", 0, S2);
		rsRowE.setMOVIEXISTENCIAS(format.format(douValue.doubleValue()));

		douValue = getColumnValue(row, "REGUL EXIST", 0, S2);
		rsRowE.setREGULEXIST(format.format(douValue.doubleValue()));
		
		douValue = getColumnValue(row, "EXIST FINALES CALCULADAS", 0, S2);
		douDiff = douValue;
		rsRowE.setEXISTFINCAL(format.format(douValue.doubleValue()));

		// The calculated amount is kept as a double so that it can replace the closing value shown
		// below.
		double existFinCal = douValue.doubleValue();
		douValue = getColumnValue(row, "EXIST FINALES CIERRE", 0, S2);
		douDiff = douDiff.subtract(douValue);
		// From the first accounting month on, a closing amount below 1 is shown as the calculated
		// amount, while DIFERENCIA still uses the real closing figure; with firstMonth 3, mes 5,
		// closing 0.00 and calculated 250.40, both EXISTFINCIERRE and DIFERENCIA print 250.40.
		if (firstMonth <= mes && douValue.doubleValue() < 1)
			rsRowE.setEXISTFINCIERRE(format.format(existFinCal));
		else
			rsRowE.setEXISTFINCIERRE(format.format(douValue.doubleValue()));

		rsRowE.setDIFERENCIA(format.format(douDiff.doubleValue()));


 	}
 	
   public static HashMap getReport(ExecuteObject object) 
   		throws Exception {
   		
        Log.getInstance().trace("INICIO getReport");

		// The request data supplies the company code and the report year that the later steps use.
		IAccountingReportRequest.Data rq = ((IAccountingReportRequest)object.getRequest()).getData();

		// Initalize static variables
		CenCmbAccReportHelper.Initialize(rq.getCodEmpresa());
		// Date of the earliest CON consumption ratio, or today when none exists; getGeneralData
		// zeroes every value dated before it.
		Date firstAccRatio = getFirstAccountingRatio(object.getConnection());

		// Initial report rows come from the helper, which must already be initialised for the
		// company by the call above.
		HashMap hash = CenCmbAccReportHelper.getInitialHash(object, true);

		List vParameters = new Vector<>(_INIT_SIZE);
		CenCmbAccReportHelper.prepareParametersCC(object, rq, vParameters);
		
		List vVec = null;
		GcqsQuerySystem querySystem = null;
		
 		try { 					
		    // Runs the report method; the result sets in its result list stay open until
		    // closeStatements in the finally block, so every read has to happen inside this try.
		    querySystem = CenCmbAccReportHelper.callQS(object, _CENCMB_ACCOUNTING_REPORT_METHOD, vParameters);
  			// Each element of the list is a Vector whose index 1 holds the ResultSet of one query;
  			// getFinalDataFromQuery reads indexes 0 to 9.
  			vVec = querySystem.getResults();	
 			
			CenCmbAccReportHelper.updateStoreInMinDate(rq, vVec, 10);
			
			// Supplies the company's stores, which are used to find store types and to pick the IN
			// and EC stores for flows.
			CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(rq.getCodEmpresa());
			
		    // The report year is converted to a SQL date that ends the twelve-month loop over
		    // store flows.
		    getFinalDataFromQuery(object.getConnection(), vVec, hash, new Date(rq.getAnno().getTime()), cmbBdiElements, firstAccRatio);
			// Fills the calculated final stock of every monthly row and returns the per-fuel
			// totals, looked up with store -1, whose MAX MONHT EF holds the latest month with
			// non-zero closing stock.
			HashMap newHash = addFinalExist(hash, object, rq.getCodEmpresa());
	
			Long lastMonthWithData	= null;			
			String strKey = null;
		    HashMap row = null;
		    HashMap totalRow = null;
			CenCmbFuelCombination fuel = null;
			CenCmbStores store = null;

			ArrayList values = null;
			
			for (Iterator iter = hash.keySet().iterator(); iter.hasNext();) {
		    	strKey = (String) iter.next();
		    	row = (HashMap) hash.get(strKey);
		    	fuel = (CenCmbFuelCombination) row.get("N_COMBUSTIBLE");
		    	store = (CenCmbStores) row.get("COD_ALMACEN");

		    	// The fuel-wide total supplies the last month with data; when none is found,
		    	// lastMonthWithData keeps the value set for the previous row.
		    	totalRow = CenCmbAccReportHelper.getTotalRow(newHash, -1, fuel);
		    	if (totalRow != null)
					lastMonthWithData = ((Long)totalRow.get("MAX MONHT EF"));
 		    	
 		    	// Store-and-fuel total inside the report hash; the identity check below keeps the
 		    	// total from being added into itself.
 		    	totalRow = CenCmbAccReportHelper.getTotalRow(hash, store.getNCodAlmacen(), fuel); 
		    	if (totalRow != null && totalRow != row) {

 		    		CenCmbAccReportHelper.addTotalRow(totalRow, row, lastMonthWithData);
 		    		
		    		// calculateFinalEsist adds onto the current calculated value, so the total's
		    		// calculated pair is reset to zero first; without this, every added row would
		    		// count the previous total again.
		    		values = (ArrayList) totalRow.get("EXIST FINALES CALCULADAS");
			  		if (values != null && values.size()>= 2) {
			  			values.set(0, new BigDecimal(0));
			  			values.set(1, new BigDecimal(0));
			  		}
		    		
					// The total is recomputed after each row is merged into it, so after the last
					// row of that store and fuel it reflects all of them.
					calculateFinalEsist(totalRow, 0);
					calculateFinalEsist(totalRow, 1);
		    	}
 		    	
		    }
		} finally {

			// Closes the query system's statements whether or not reading succeeded; the hash
			// keeps only BigDecimal copies, so nothing read later depends on them.
			if (querySystem != null)
				querySystem.closeStatements();
			querySystem = null;
		} 

		Log.getInstance().trace("FIN getReport");
   		return hash;

   }

	protected Result getResult(ExecuteObject object)
						throws CenBusinessRuleException {
		// Returns the DOM result that executeBusinessImpl stored as the business object.
		AccountingReportResultDOMImpl result = 
		(AccountingReportResultDOMImpl) object.getBusinessObject();
		return result;
	}

    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
      try {   
	    Log.getInstance().trace("INICIO executeBusiness");
        // A CenBusinessRuleException passes through unchanged; any other exception becomes code
        // -100 with its message, where String.valueOf turns a null message into the text "null".
        executeBusinessImpl(object);
        Log.getInstance().trace("FIN executeBusiness");
      } catch (CenBusinessRuleException ex) {
	ex.printStackTrace();
		throw ex;
      }catch (Exception e) {	   
	      e.printStackTrace();
	      throw new CenBusinessRuleException(-100, String.valueOf(e.getMessage()), String.valueOf(e.getMessage()));
      }
    }	

	/**
 	 * Fills the result with the rows of the report
 	 * 
 	 * Exception: SQLException
 	 * InvalidResult
 	 */
	private static void fillResult(IAccountingReportResult rs, 
								   HashMap hash, 
								   ExecuteObject object)			
		throws InvalidResult, InvalidRequest, SQLException, BusinessRuleException {
		
		Log.getInstance().trace("INICIO fillResult");
        IAccountingReportRequest.Data rq = ((IAccountingReportRequest)object.getRequest()).getData();

		//Preparar resultado
		IAccountingReportResult.GeneralData rsData = new IAccountingReportResult.GeneralData();      //Datos generales
		IAccountingReportResult.ECONOMICUNITSFUELSLIST rsExist = new IAccountingReportResult.ECONOMICUNITSFUELSLIST();
		IAccountingReportResult.PHYSICALUNITSFUELSLIST rsExistP = new IAccountingReportResult.PHYSICALUNITSFUELSLIST();

		String strKey = null;
	    HashMap row = null;
	    IAccountingReportResult.ECONOMICUNITSFUELSLIST.Row rsRowE = null;
	    IAccountingReportResult.PHYSICALUNITSFUELSLIST.Row rsRowU = null;

		//EcoUnits
	    rsExist.setNUMRETURNEDROWS(Long.toString(hash.size()));
	    rsExistP.setNUMRETURNEDROWS(Long.toString(hash.size()));

	    // The company's MON parameter is parsed as a currency id; a non-numeric value makes
	    // Long.valueOf throw, and executeBusiness wraps that error.
	    String codUnidadE = CenCmbParamFuncComb.getParamStringByCompany(object.getConnection(),rq.getCodEmpresa(),"MON", object.getBundle());  
		
		CenbdtMoneda moneda = CenbdtMoneda.read(object.getConnection(),Long.valueOf(codUnidadE));
		// When the currency exists, its short description is formatted into the bundle label;
		// otherwise the raw parameter text is used as the unit.
		if(moneda != null)
			codUnidadE = String_helper.format(object.getBundleValue("ReportAccountingEcoUnit"), moneda.getDesCorta());
		
		Date dateConsult = new Date(rq.getAnno().getTime());
		// Zero-based month of the first CON ratio when it falls in the report year, otherwise 0;
		// getEconomicalUnits uses it to decide when to show calculated closing stock.
		long firstMonth = getFirstMonthAccountingRatio(object.getConnection(), dateConsult);
		
		//PhisicalUnits
		String codUnidadPhy = null;
		String PHYUNIT = object.getBundleValue("ReportAccountingPhyUnit");
		CencmbDatosNivelAgr datosNAGR = null;
   		for (Iterator iter = hash.keySet().iterator(); iter.hasNext();) {
	    	strKey = (String) iter.next();
	    	row = (HashMap) hash.get(strKey);
	    	if (row != null) {
	      		rsRowE = new IAccountingReportResult.ECONOMICUNITSFUELSLIST.Row();
	      		rsRowU = new IAccountingReportResult.PHYSICALUNITSFUELSLIST.Row();
	      		
		   		getEconomicalUnits(row, codUnidadE, rsRowE, firstMonth);

				// The physical unit label comes from the row's aggregation level; a row without
				// one reuses the label of the previous row, or null for the first row.
				datosNAGR = (CencmbDatosNivelAgr) row.get("Aggregation level");
				if (datosNAGR != null)
			  		codUnidadPhy	= String_helper.format(PHYUNIT, datosNAGR.getCodTermEnCon());
									
		   		getPhysicalUnits(row, rsRowU, codUnidadPhy);

		   		rsExist.addRow(rsRowE);
		   		rsExistP.addRow(rsRowU);
			}

	    }

 	    // The report year as four digits is substituted into the second title line.
 	    String anno =  CenCmbDate.getDateString(rq.getAnno(),"yyyy");

		//Update general data
		rsData.setTitulo(object.getBundleValue("ReportAccountingTitleCC"));
		rsData.setTitulo1(String_helper.format(object.getBundleValue("ReportAccountingTitle1"), anno));
		rs.setGeneralData(rsData);

		//Update ecoUnits
	    rs.setECONOMICUNITSFUELSLIST(rsExist);

		//Update physiUnits
		rs.setPHYSICALUNITSFUELSLIST(rsExistP);

		Log.getInstance().trace("FIN fillResult");

	}

	private static HashMap addFinalExist(HashMap hash, ExecuteObject object, long company) {
		
			    String strKey = null;
			    HashMap row = null;
		  		long month = 0;
		  		Long monthAux = null;
		  		BigDecimal value0 = null;
		  		BigDecimal value1 = null;
		  		BigDecimal valueInicial0 = null;
		  		BigDecimal valueInicial1 = null;
  		  		BigDecimal zero = new BigDecimal(0);
		  		zero.setScale(S3);
		  		CenCmbFuelCombination fuel = null;

				// Per-fuel totals are read from this map with store -1, and their MAX MONHT EF
				// entry is raised to the latest month whose closing stock is non-zero.
				HashMap newHash = new HashMap<Long, CenCmbFuelCombination>(_INIT_SIZE);
				HashMap totalAux = null;
	
				for (Iterator iter = hash.keySet().iterator(); iter.hasNext();) {
			    	strKey = (String) iter.next();
			    	row = (HashMap) hash.get(strKey);
				
			    	if (row != null) {
			    		month = ((Long)row.get("MES")).longValue();
				  		// Rows with month 12 are left out of this pass; getReport computes their
				  		// calculated stock as the monthly rows are merged into them.
				  		if (month != 12) {
				  				
				  			calculateFinalEsist(row, 0);
							calculateFinalEsist(row, 1);
				  			
							value0 = getColumnValue(row, "EXIST FINALES CIERRE", 0, S3);
		    				value1 =  getColumnValue(row, "EXIST FINALES CIERRE", 1, S3);
		    				valueInicial0 = getColumnValue(row, "EXISTENCIAS INICIALES", 0, S3);
		    				valueInicial1 = getColumnValue(row, "EXISTENCIAS INICIALES", 1, S3);
		    				// compareTo ignores scale, so 0.000 counts as zero; a row counts when
		    				// either its closing amount or its closing quantity is non-zero.
		    				if (value0.compareTo(zero) != 0 || value1.compareTo(zero) != 0) {
		    					fuel = (CenCmbFuelCombination) row.get("N_COMBUSTIBLE");

		    					totalAux = CenCmbAccReportHelper.getTotalRow(newHash, -1, fuel);
		    					if (totalAux != null) {	
									monthAux = (Long)totalAux.get("MAX MONHT EF");
		    						// Keeps the maximum month, so non-zero closings in months 2
		    						// and 5 leave MAX MONHT EF at 5 whatever the iteration order.
		    						if (monthAux == null || monthAux < month)
					  					monthAux = new Long(month);
			
						  			totalAux.put("MAX MONHT EF", monthAux);
									
		    					}
					  		}
					  	}
				  	}
			    }
			    
			    return newHash;		
			    		
	}

	private static long getLastMonthClose(ExecuteObject object, HashMap row, long company) {		    		
	
		long lastMonth = 0;
		CenCmbStores cmbStore = (CenCmbStores) row.get("COD_ALMACEN");
		Date datMaxRate = null;
		
	  	try {
	  		datMaxRate = CenCmbOpenMonth.getMaxRateDate(object.getConnection(), 
	  				cmbStore.getNCodCentral(), 
	  				1, 
	  				object.getSession().getUser().getId(), 
	  				object.getSession().getUser().getName(), 
	  				object.getSession().getProfile().getId(), 
	  				object.getSession().getLanguage().getLanguageCode(), 
	  				object.getSession().getCountry().getCountryCode(), 
	  				company, 
	  				object.getBundle());
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
			
	    if (datMaxRate != null) {
			Calendar datCalendar = Calendar.getInstance();
			datCalendar.setTime(datMaxRate); 
			lastMonth = datCalendar.get(Calendar.MONTH); 
	    } 
								
	   	return lastMonth;
			    		
		    } 
	
	/**
	 * Adds every movement column to the row's current calculated value at the chosen index and
	 * stores the sum back, so calling it twice on an unchanged row doubles the result.
	 */
	private static void calculateFinalEsist(HashMap row, int index) {
	
		    	    BigDecimal douVal = null;
		    	    BigDecimal douValOut = null;
						CenCmbStores store = (CenCmbStores) row.get("COD_ALMACEN");

		    	    ArrayList values = (ArrayList) row.get("EXIST FINALES CALCULADAS");		    	    
		      		// A row without a calculated column gets a zero pair, so the set at the end
		      		// always has a slot for index 0 and index 1.
		      		if (values == null && row != null) {
		      			values = new ArrayList(2);
			  			values.add(new BigDecimal(0));
			  			values.add(new BigDecimal(0));
			      		row.put("EXIST FINALES CALCULADAS", values);
			  		} 	    	   

		    	    // Amounts at index 0 are rounded to S2 and quantities to S3 before they are
		    	    // added.
		    	    int scale = (index == 0?S2:S3);
		    	    douVal = getColumnValue(row, "EXIST FINALES CALCULADAS", index, scale);
		    	    douVal = douVal.add(getColumnValue(row, "EXISTENCIAS INICIALES", index, scale));
					douVal = douVal.add(getColumnValue(row, "COSTE COMBUSTIBLE", index, scale));
					douVal = douVal.add(getColumnValue(row, "COSTE COMBUSTIBLE EXT", index, scale));
		    		douVal = douVal.add(getColumnValue(row, "OTROS COSTES", index, scale));
					douVal = douVal.add(getColumnValue(row, "OTROS COSTES EXT", index, scale));
					douVal = douVal.add(getColumnValue(row, "MERMAS", index, scale));
            		douValOut = getColumnValue(row, "SALIDAS/ENTRADAS", index, scale);
            		// IN stores contribute their flow with the opposite sign; for example, with
            		// opening 100, fuel cost 50, consumption -30 and all other columns 0, the
            		// quantity sum is 120.000.
            		if (store != null)
            			if ("IN".equals(store.getSTipoAlmacen()))
            				douValOut = douValOut.negate();
            		douVal = douVal.add(douValOut);
               		douVal = douVal.add(getColumnValue(row, "CONSUMOS", index, scale));
		    		douVal = douVal.add(getColumnValue(row, "MOVIMIENTOS EXISTENCIAS", index, scale));
		    		douVal = douVal.add(getColumnValue(row, "REGUL EXIST", index, scale));
 			  	
		  			values.set(index, douVal);	  			
	    	   }
	    	    
	    /**
	     * A missing column, a list shorter than index+1 or a null element gives zero; a positive
	     * scale rounds half up, so 12.3456 at scale 2 becomes 12.35, and the stored value is left
	     * as it was because setScale returns a new object.
	     */
	    private static BigDecimal getColumnValue(HashMap row, String strCol, int index, int scale) {
		  		ArrayList values = (ArrayList) row.get(strCol);
		  		BigDecimal douVal = new BigDecimal(0);		
		  		if (values != null && index < values.size()) {
					douVal = (BigDecimal) values.get(index);
					if (douVal==null)
				  		douVal = new BigDecimal(0);
		  		}
  		  		if (scale > 0) 
	  				douVal = douVal.setScale(scale, BigDecimal.ROUND_HALF_UP);  			
 				
	    	   	return douVal;
	   			}
 		
	    /*Fills the rows of hash with the results of the report queries
 	     */
	    private static void getFinalDataFromQuery(Connection conn, 
	    										  List vVec, 
	    										  HashMap hash,
	    										  Date dateRatio,
	    										  CenCmbBdiElements cmbBdiElements,
	    										  Date firstAccRatio)    										  
 		throws Exception {

			List vQuery = new Vector<Object>(); 	
	    	ResultSet rs = null;
			
			// Result-set order: 0 consumption, 4 and 5 opening stock, 3 economic costs, 1 and 2
			// physical costs, 6 shrinkage, 7 stock adjustments, 8 closing stock and 9 stock
			// movements.
			vQuery = (Vector) vVec.get(0);
			rs = (ResultSet) vQuery.get(1);
			getGeneralData(hash, rs, "CONSUMOS", firstAccRatio);

			vQuery = (Vector) vVec.get(4);
			rs = (ResultSet) vQuery.get(1);
    		getGeneralData(hash, rs, "EXISTENCIAS INICIALES", firstAccRatio);

			vQuery = (Vector) vVec.get(5);
			rs = (ResultSet) vQuery.get(1);
    		// getGeneralData replaces the whole column list, so for the same row the opening stock
    		// from query 5 overwrites the one from query 4.
    		getGeneralData(hash, rs, "EXISTENCIAS INICIALES", firstAccRatio);

			vQuery = (Vector) vVec.get(3);
			rs = (ResultSet) vQuery.get(1);
    		// The cost readers merge into any existing pair, with amounts written at index 0 and
    		// quantities at index 1, so queries 3, 1 and 2 add up into one list per cost column.
    		getFuelCostOtherCostEconUnit(hash, rs, cmbBdiElements, conn);
			
			vQuery = (Vector) vVec.get(1);
			rs = (ResultSet) vQuery.get(1);
			getFuelCostPhysicalUnit(hash, rs, cmbBdiElements, conn);

			vQuery = (Vector) vVec.get(2);
			rs = (ResultSet) vQuery.get(1);
			getFuelCostPhysicalUnit(hash, rs, cmbBdiElements, conn);			

			// Months of the year up to dateRatio: one year back plus one month
			Date firstDate = CenCmbDate.calculaFecha(dateRatio, "ANU", -1);
			firstDate = CenCmbDate.calculaFecha(firstDate, "MEN", 1);
			while ((CenCmbDate.compareDate(firstDate, dateRatio)) <= 0) {
				// Element 0 lists outgoing data of IN stores and element 1 incoming data of EC
				// stores for that month; each non-empty list is written under SALIDAS/ENTRADAS.
				List lstInOutputStores = CenCmbCommonProcessRatiosContables.getOutputStores(conn, firstDate);
				List lstSalidasIN = (ArrayList) lstInOutputStores.get(0);
				if (!lstSalidasIN.isEmpty()) 
					getInputOutputAlmac(conn, cmbBdiElements, hash, lstSalidasIN, "SALIDAS/ENTRADAS", firstDate, "IN");
				List lstEntradasEC = (ArrayList) lstInOutputStores.get(1);
				if (!lstEntradasEC.isEmpty())
					getInputOutputAlmac(conn, cmbBdiElements, hash, lstEntradasEC, "SALIDAS/ENTRADAS", firstDate, "EC");
							
				firstDate = CenCmbDate.calculaFecha(firstDate, "MEN", 1);
			}

			vQuery = (Vector) vVec.get(6);
			rs = (ResultSet) vQuery.get(1);
			getGeneralData(hash, rs, "MERMAS", firstAccRatio);			

			vQuery = (Vector) vVec.get(7);
			rs = (ResultSet) vQuery.get(1);
			getGeneralData(hash, rs, "REGUL EXIST", firstAccRatio);

			vQuery = (Vector) vVec.get(8);
			rs = (ResultSet) vQuery.get(1);
			getGeneralData(hash, rs, "EXIST FINALES CIERRE", firstAccRatio);

			vQuery = (Vector) vVec.get(9);
			rs = (ResultSet) vQuery.get(1);
			getGeneralData(hash, rs, "MOVIMIENTOS EXISTENCIAS", firstAccRatio);
			
        
 	    }//getFinalDataFromQuery
	    
	    private static void getGeneralData(HashMap hash,
										   ResultSet rs,
										   String strColumn,
										   Date firstAccRatio)	
  		throws SQLException, BusinessRuleException {

 	    	long loStore = 0, loFuel = 0, loType = 0, loSubtype = 0;
  	    	Date date = null;
  	    	
  	    	ArrayList value = null;
  	    	HashMap row = null;
	    		    		    	
	      	// Each record is routed to the row of its store, fuel combination and date; for the
	      	// same row, a later record replaces the column written by an earlier one.
	      	while (rs.next()){
	      		loStore = rs.getLong("COD_ALMACEN");
	      		loType = rs.getLong("COD_TIPO_COMBUSTIBLE");	      		
	      		loSubtype = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
	      		loFuel = rs.getLong("N_COMBUSTIBLE");
	 			date = rs.getDate("FECHA");
				value = new ArrayList(2);
				
				// Values dated before the first accounting ratio are stored as zero, so only data
				// from that date on reaches the report.
				if (CenCmbDate.compareDate(firstAccRatio, date) <= 0) {
					// BigDecimal(double) keeps the exact binary value, and rounding happens later
					// in getColumnValue.
					value.add(new BigDecimal(rs.getDouble("IMPORTE")));  							
					value.add(new BigDecimal(rs.getDouble("CANTIDAD")));
				} else {
					value.add(new BigDecimal(0));  							
					value.add(new BigDecimal(0));
				}
								
				CenCmbFuelCombination fuel = new CenCmbFuelCombination(loType, loSubtype, loFuel, 0);
 	      		row = CenCmbAccReportHelper.getRow(hash, loStore, fuel, date, true);
 	      		if (row != null) {
	      			row.put(strColumn, value);
					CenCmbStores store = (CenCmbStores) row.get("COD_ALMACEN");

	      			if ("EXISTENCIAS INICIALES".equals(strColumn) && store != null)
	      				if ("EC".equals(store.getSTipoAlmacen())) {
 	      			
		      				// wasNull has to follow this getDate call directly; the date is kept
		      				// only when it lies exactly one month before the row date, and
		      				// getPhysicalUnits and getEconomicalUnits turn it into the NEW flag.
		      				Date minDate = rs.getDate("MIN_FEC_RATIO");
		      				if (!rs.wasNull()) 
			      				if (CenCmbDate.getMonthsBetweenDates(minDate, date) == 1) {
			      					value.ensureCapacity(3);
				      				value.add(minDate);
			      				}	      				 
	      				} //if (EC)
	      		} //if (row != null)	      		
	      	}
				
 	    }//getGeneralData
	    
	    private static void getInputOutputAlmac(Connection conn, 
	    										CenCmbBdiElements cmbBdiElements, 
	    										HashMap hash, 
	    										List listDatas, 
	    										String strColumn, 
	    										Date dateRatio, 
	    										String typeStore) 
	    	throws SQLException{
	    		
 	    	long loFuel = 0, loType = 0, loSubtype = 0;
  	    	ArrayList value = null;
  	    	HashMap row = null;
  	    	List lstStoresINEC = new ArrayList();
  	    	long store = 0;
  	    	CenCmbFuelCombination fuelCombination = null;
  	    	CenbdtSubtipoCombustible bdtSubtype = null;    	
  	    	CenbdtCombustible bdtFuel = null;  	      	      
	      	Map hmData = new HashMap();
	      	long codAlmacen = 0, lTypeFuel = 0, lSubtypeFuel = 0, lFuel = 0;
	      	double sumImporte = 0, sumQuantity = 0;
	      	boolean findFuel = false;
  	    	
    	    // Only stores whose type equals typeStore ("IN" or "EC") are considered.
    	    List lstStores = cmbBdiElements.getStores();	            	    
          	for (int i=0; i<lstStores.size(); i++) {
          		CenCmbStores cmbStore = (CenCmbStores) lstStores.get(i);
          		if (cmbStore.getSTipoAlmacen().equals(typeStore))
          			lstStoresINEC.add(new Long(cmbStore.getNCodAlmacen()));
          	}
          	
	      	// All fuels are loaded and each fuel's subtype is read again for every store, so the
	      	// work grows with stores × fuels × listDatas entries.
	      	List listFuels=CenbdtCombustible.search(conn,"1=1","");
	      	for (int j=0; j<lstStoresINEC.size();j++){
	      		store  = ((Long) lstStoresINEC.get(j)).longValue();
		      	for (int i=0; i<listFuels.size(); i++){
			      	bdtFuel = (CenbdtCombustible) listFuels.get(i);
			      	bdtSubtype = CenbdtSubtipoCombustible.read(conn,bdtFuel.getNSubtipoCombustible());
			      	
		      		loType = bdtSubtype.getNTipoCombustible();
		      		loSubtype = bdtSubtype.getNSubtipoCombustible();
		      		loFuel = bdtFuel.getNCombustible();
		      		
		      		Double dbAux;
 
		      		sumImporte = 0;
		      		sumQuantity = 0;
		      		findFuel = false;
		      		// Sums IMPORTE and CANTIDAD of every entry that matches the store and the full
		      		// fuel combination; entries hold Doubles, and two matches of 10.5 and 4.5 give
		      		// 15.0.
		      		for (int k=0; k<listDatas.size(); k++){
		      			hmData = (HashMap)listDatas.get(k);
		      			codAlmacen = ((Double)hmData.get("COD_ALMACEN")).longValue();
		      			lTypeFuel = ((Double)hmData.get("COD_TIPO_COMBUSTIBLE")).longValue();
		      			lSubtypeFuel = ((Double)hmData.get("COD_SUBTIPO_COMBUSTIBLE")).longValue();
		      			lFuel = ((Double)hmData.get("N_COMBUSTIBLE")).longValue();
		      			
		      			if ((lTypeFuel == loType) &&
		      				(lSubtypeFuel == loSubtype) &&
		      				(lFuel == loFuel) &&
		      				(store == codAlmacen))
		      			{
		      				findFuel = true;
		      				dbAux = (Double)hmData.get("IMPORTE");
		      				if (dbAux != null)
		      					sumImporte += dbAux.doubleValue();
		      				
		      				dbAux = (Double)hmData.get("CANTIDAD");
		      				if (dbAux != null)
		      					sumQuantity += dbAux.doubleValue();
		      			}
		      		}
		      			
		      		// A combination is written only when at least one entry matched, so
		      		// combinations without data keep whatever the column already held.
		      		if (findFuel){
				      	fuelCombination = new CenCmbFuelCombination(loType, loSubtype, loFuel, 0);

						value = new ArrayList(2);
						value.add(new BigDecimal(sumImporte));  							
						value.add(new BigDecimal(sumQuantity));
						
		 	      		row = CenCmbAccReportHelper.getRow(hash, store, fuelCombination, dateRatio, true);
			 	      	if (row != null)
		      				row.put(strColumn, value);
		      		}
		      	}//for i
	      	}//for j
	      	
 	    }//getInputOutputAlmac
	    
	    
 	    private static void getFuelCostOtherCostEconUnit(HashMap hash, ResultSet rs, CenCmbBdiElements cmbBdiElements, Connection conn)
 	    	throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
 	    	
	   	    long loStore = 0, loFuel = 0, loType = 0, loSubtype = 0, loFlagIntergrupo = 0;
 	       	String strTypeConcept = null;
	    	Date date = null;
	    	ArrayList value = null;
 	    	double cost = 0;
			String strKey = null;
		    HashMap row = null;		   	      
		    long codCentral = 0, codAlmacenIN = 0, codAlmacenEC = 0;
		   	    	    	   	
	    	while (rs.next()){
	      		loStore = rs.getLong("COD_ALMACEN");
	      		loType = rs.getLong("COD_TIPO_COMBUSTIBLE");	      		
	      		loSubtype = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
	      		loFuel = rs.getLong("N_COMBUSTIBLE");	      		
	 			date = rs.getDate("FECHA");	 			
	 			loFlagIntergrupo = rs.getLong("FLAG_INTERGRUPO");
	 			strTypeConcept = rs.getString("COD_TIPO_CONCEPTO");
	 			cost = rs.getDouble("IMPORTE");
               	
	 			// IN stores are looked up by store with no central; other stores pass their own id
	 			// as the EC store along with their central, which selects the filters in
	 			// getValMermas.
	 			CenCmbStores cmbStore = cmbBdiElements.getStore(loStore);
	 			codCentral = cmbStore.getNCodCentral();
				if (cmbStore.getSTipoAlmacen().equals("IN")){
					codCentral = 0;
					codAlmacenIN = loStore;
					codAlmacenEC = 0;
				}
				else{
					codAlmacenEC = loStore;
					codAlmacenIN = 0;
				}
	 			
				// The month's shrinkage value is subtracted from the cost, for example IMPORTE 500
				// with shrinkage 20 stores 480.
				cost -= getValMermas(conn, codCentral, codAlmacenIN, codAlmacenEC, loType, loSubtype, loFuel, date);
               	
				CenCmbFuelCombination fuel = new CenCmbFuelCombination(loType, loSubtype, loFuel, 0);
               	
	 	      	row = CenCmbAccReportHelper.getRow(hash, loStore, fuel, date, true);

	 	      	if (row != null) {
					// FLAG_INTERGRUPO 1 selects the plain columns and any other value selects the
					// EXT columns; concept CC is fuel cost and every other concept counts as other
					// costs.
					if (loFlagIntergrupo == 1) 
						if ("CC".equals(strTypeConcept))
							strKey = "COSTE COMBUSTIBLE";
						else
							strKey = "OTROS COSTES";  	
					else
						if ("CC".equals(strTypeConcept))
							strKey = "COSTE COMBUSTIBLE EXT";
						else
							strKey = "OTROS COSTES EXT";  	
					
					value = (ArrayList) row.get(strKey);
			  		if (value == null) {
						value = new ArrayList(2);
		    			value.add(new BigDecimal(0));
	  				 	value.add(new BigDecimal(0));
			  		}
	  				
			  		// Only the amount slot is set, so a quantity already written by
			  		// getFuelCostPhysicalUnit stays; a later record for the same row and key
			  		// replaces the amount instead of adding to it.
			  		value.set(0, new BigDecimal(cost));
	  				row.put(strKey, value);  						 				 					
	 	      	}
	 	      	
	    	}

 	    } //getFuelCostOtherCostEconUnit

	/**
		 Nombre del metodo: getFuelCostPhysicalUnit
		 Descripcion: Extraer cantidades de coste de combustible en unidades fisicas
		 
	 @param hash filas del informe
	 @param rs Conjunto de resultados
	 */
 	    private static void getFuelCostPhysicalUnit(HashMap hash, ResultSet rs, CenCmbBdiElements cmbBdiElements, Connection conn)
 	    	throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
 	    	
	    	long loStore = 0, loFuel = 0, loType = 0, loSubtype = 0, loFlagIntergrupo = 0;
	    	Date date = null;
	    	ArrayList value = null;
 	    	double cost = 0;
		    String strKey = null;
		    HashMap row = null;
		    long codCentral = 0, codAlmacenIN = 0, codAlmacenEC = 0;
		   	    	    	   	
	    	while (rs.next()){
	      		loStore = rs.getLong("COD_ALMACEN");
	      		loType = rs.getLong("COD_TIPO_COMBUSTIBLE");	      		
	      		loSubtype = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
	      		loFuel = rs.getLong("N_COMBUSTIBLE");	      		
	 			date = rs.getDate("FECHA");	 			
	 			loFlagIntergrupo = rs.getLong("FLAG_INTERGRUPO");
	 			// Physical costs take the quantity column and are written only to fuel-cost
	 			// columns, with no shrinkage subtracted.
	 			cost = rs.getDouble("CANTIDAD");
               	
	 			CenCmbStores cmbStore = cmbBdiElements.getStore(loStore);
	 			codCentral = cmbStore.getNCodCentral();
				if (cmbStore.getSTipoAlmacen().equals("IN")){
					codCentral = 0;
					codAlmacenIN = loStore;
					codAlmacenEC = 0;
				}
				else{
					codAlmacenEC = loStore;
					codAlmacenIN = 0;
				}
               	
				CenCmbFuelCombination fuel = new CenCmbFuelCombination(loType, loSubtype, loFuel, 0);
               	
	 	      	row = CenCmbAccReportHelper.getRow(hash, loStore, fuel, date, true);

	 	      	if (row != null) {
					if (loFlagIntergrupo == 1) 
							strKey = "COSTE COMBUSTIBLE";
					else
							strKey = "COSTE COMBUSTIBLE EXT";
					
					value = (ArrayList) row.get(strKey);
			  		if (value == null) {
						value = new ArrayList(2);
		    			value.add(new BigDecimal(0));
	  				 	value.add(new BigDecimal(0));
			  		}
	  				
			  		// Sets only the quantity slot, leaving any amount from
			  		// getFuelCostOtherCostEconUnit in place.
			  		value.set(1, new BigDecimal(cost));
	  				row.put(strKey, value);
	 	      	}
	 	      	
	    	}

 	    } //getFuelCostPhysicalUnit
 	    
 	    private static double getCantMermas(Connection conn, long codCentral, long idStoreIN, long idStoreEC, long typeFuel, long subTypeFuel, long fuel, Date dateRatio) 
 	    	throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
 	    	
 	    	double cantMermas = 0;
 	    	StringBuffer sbWhere = new StringBuffer(500);
 	    	
 	    	boolean existMerma = false;
 	    	if (codCentral > 0)
 	    		sbWhere.append("COD_ALMACEN = ").append(idStoreEC);
 	    	else
 	    		sbWhere.append("COD_ALMACEN = ").append(idStoreIN);
 	    	sbWhere.append(" AND FECHA_RECALCULO BETWEEN TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD') AND TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(dateRatio))).append("', 'YYYY/MM/DD')")
 	    					  .append(" AND COD_REFERENCIA = '").append("MERMA").append("' AND FEC_REGUL IS NULL");
 	    	if (CencmbEntregas.countByCriteria(conn, sbWhere.toString()) > 0)
 	    		existMerma = true;
 	    	
 	    	if (existMerma){ 	    	
 		    	sbWhere = new StringBuffer(500);
 		    	if (codCentral > 0)
 		    		sbWhere.append("COD_CENTRAL = ").append(codCentral);
 		    	else
 		    		sbWhere.append("COD_ALMACEN = ").append(idStoreIN);
 		    	sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel).append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel).append(" AND N_COMBUSTIBLE = ").append(fuel)
 		    		   .append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
 		    	
 		    	List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");
 		    	if (!listSaldo.isEmpty()){
 		    		CencmbSaldos cmbSaldo = (CencmbSaldos) listSaldo.get(0);
 		    		cantMermas = cmbSaldo.getCantMermas();
 		    	}
 	    	}
 	    	
 	    	return cantMermas;
 	    }
 	    	    
 	    private static double getValMermas(Connection conn, long codCentral, long idStoreIN, long idStoreEC, long typeFuel, long subTypeFuel, long fuel, Date dateRatio) 
 	    	throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
 	    	
 	    	double valMermas = 0;
 	    	StringBuffer sbWhere = new StringBuffer(500);
 	    	
 	    	boolean existMerma = false;
 	    	// When a central is given, the EC store is checked; otherwise the IN store is checked,
 	    	// in both cases for MERMA deliveries recalculated within the month of dateRatio and
 	    	// not yet regularised.
 	    	if (codCentral > 0)
 	    		sbWhere.append("COD_ALMACEN = ").append(idStoreEC);
 	    	else
 	    		sbWhere.append("COD_ALMACEN = ").append(idStoreIN);
 	    	sbWhere.append(" AND FECHA_RECALCULO BETWEEN TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD') AND TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(dateRatio))).append("', 'YYYY/MM/DD')")
 	    					  .append(" AND COD_REFERENCIA = '").append("MERMA").append("' AND FEC_REGUL IS NULL");
 	    	if (CencmbEntregas.countByCriteria(conn, sbWhere.toString()) > 0)
 	    		existMerma = true;
 	    	
 	    	// Only when such deliveries exist is the balance read, by central (or by IN store) and
 	    	// fuel for the ratio date; the first match supplies VAL_MERMAS, and with no match the
 	    	// result is 0.
 	    	if (existMerma){ 	    	
 		    	sbWhere = new StringBuffer(500);
 		    	if (codCentral > 0)
 		    		sbWhere.append("COD_CENTRAL = ").append(codCentral);
 		    	else
 		    		sbWhere.append("COD_ALMACEN = ").append(idStoreIN);
 		    	sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel).append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel).append(" AND N_COMBUSTIBLE = ").append(fuel)
 		    		   .append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
 		    	
 		    	List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");
 		    	if (!listSaldo.isEmpty()){
 		    		CencmbSaldos cmbSaldo = (CencmbSaldos) listSaldo.get(0);
 		    		valMermas = cmbSaldo.getValMermas();
 		    	}
 	    	}
 	    	
 	    	return valMermas;
 	    }
 	    
 		/**
		 * Get the First Accounting Ratio
		 *<p>Operation	getFirstAccountingRatio
		 *<p>@param	conn
		 *<p> @return	FEC_RATIO of the first consumption ratio of type CON, or the current date
		 *<p>@throws	SQLException
		*/
		private static Date getFirstAccountingRatio(Connection conn)
			throws SQLException {

			// Defaults to today, so when no CON ratio exists getGeneralData zeroes every value
			// dated before the current day.
			Date firstRatio = new Date(new java.util.Date().getTime());
			String strWhere = "COD_TIPO_RATIO = 'CON'"; 

			// Ordering by FEC_RATIO makes the first element the earliest ratio.
			List listRatios = CencmbRatiosConsumo.search(conn, strWhere, "FEC_RATIO");
			if (!listRatios.isEmpty()) {
				CencmbRatiosConsumo cmbRatio = (CencmbRatiosConsumo) listRatios.get(0);

				firstRatio = cmbRatio.getFecRatio();
			}

			return firstRatio;
		} //getFirstAccountingRatio

		private static long getFirstMonthAccountingRatio(Connection conn, Date dateConsulta)
			throws SQLException {

			long month = 0;
			String strWhere = "COD_TIPO_RATIO = 'CON'"; 
			
			List listRatios = CencmbRatiosConsumo.search(conn, strWhere, "FEC_RATIO");
			if (!listRatios.isEmpty()) {
				CencmbRatiosConsumo cmbRatio = (CencmbRatiosConsumo) listRatios.get(0);
				Calendar datCalendarRatio = Calendar.getInstance();
				datCalendarRatio.setTime(cmbRatio.getFecRatio());
				// Despite their names, lastMonth and monthConsulta hold years; the ratio's
				// zero-based month is returned only when both years match, so an earliest ratio in
				// April of the report year gives 3 and one in an earlier year gives 0.
				long lastMonth = datCalendarRatio.get(Calendar.YEAR);
				
				Calendar datCalendarConsulta = Calendar.getInstance();
				datCalendarConsulta.setTime(dateConsulta);
				long monthConsulta = datCalendarConsulta.get(Calendar.YEAR);
				if (lastMonth == monthConsulta)
					month = datCalendarRatio.get(Calendar.MONTH);
			}

			return month;
		}

}//class
