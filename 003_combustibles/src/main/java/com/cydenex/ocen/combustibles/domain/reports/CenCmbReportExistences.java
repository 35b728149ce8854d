/*
 * Builds an existences report: for each requested central and fuel combination it yields rows for
 * January through the report month plus one row for the following month, with opening stock,
 * regularizations, purchases, consumptions, expeditions, sales and closing figures. execute sets
 * the error bundle, and calcReportExistences opens a pooled connection, checks that every central
 * has ratios that month and drives calcValuesByCentral. That method chains calcValuesByMonth
 * calls, passing each month's closing figures to the next. Ratio type "CON" reads
 * CencmbRatiosSieCcApuntes sums, while "FIR" reads the ratio-linked purchase, consumption and SAP
 * tables. The helpers rely on per-request fields that must be set first.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbConsumeUtil;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbObsInformes;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegularizaciones;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraExist;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorConsExist;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.reports.IReportExistencesRequest;
import com.cydenex.ocen.combustibles.servlets.reports.IReportExistencesResult;
import com.cydenex.ocen.combustibles.servlets.reports.ReportExistencesRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.reports.ReportExistencesResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds its working state in fields that are rewritten on every execute call, so one instance
 * carries the context of one request at a time.
 */
public class CenCmbReportExistences implements Service {

	/**
	 * Obtained in execute; most helpers trace through it, so calling a helper before execute runs
	 * fails on a null log.
	 */
	Log log;
	/**
	 * Company-level catalogue from CenCmbBdiElements.getInstance for the request's company; it
	 * supplies the fuel combinations, stores, storage elements, groups and central data used by
	 * all later lookups.
	 */
	CenCmbBdiElements bdi;
	ResourceBundle errorBundle;
	/**
	 * Builds the fuel SQL condition and the storage-element IN list; several calc methods replace
	 * it with a new instance before use.
	 */
	CenCmbCommonProcessRatios ratios;
    /**
     * yyyyMM formats the month compared against TO_CHAR(FEC_RATIO,'YYYY-MM') in the ratio queries;
     * yyyyMMdd is recreated by the existence helpers to format the first-day and previous-day
     * dates.
     */
    SimpleDateFormat yyyyMM;
    SimpleDateFormat yyyyMMdd;
    /**
     * Semicolon-separated central codes read from the CENTRALS_EXPEDITIONS_TO_PURCHASES company
     * parameter, or "" when that parameter is missing; a central listed here contributes nothing
     * to the destination expedition sums.
     */
    String specialCentrals;
    
    /**
     * Per-request state like the other fields. It is written at the start of
     * each report and read by calcValuesByMonth and calcConsumAndExped.
     */
    private Long isConsumoReal = null;
    
	/**
	 * Service entry point: sets the logger and the error bundle for the request's language and
	 * country, which every later error message depends on, then delegates to calcReportExistences.
	 */
	public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest, InvalidValueFormatException, MissingMandatoryFieldException, Exception
	{
		Result rs = null;

		log = Log.getInstance();
		
	    log.trace("BEGIN reportExistences");

	    String language = request.getLanguage().getLanguageCode();
		String country = request.getCountry().getCountryCode();        
		
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country));
				
	    rs = calcReportExistences(request);
	    
	    log.trace("END reportExistences");
	    return rs;
	}
	
	/**
	 * Validates the request, then fills a single ValuesList with the rows of every requested
	 * central using one pooled connection. Mandatory-field validation runs before the try block,
	 * so its exception reaches the caller unchanged. Inside the try, any failure other than
	 * BusinessRuleException is replaced by the generic reportErrGeneration message. The finally
	 * block returns the connection to the pool whenever one was obtained.
	 */
	private Result calcReportExistences(Request request) throws BusinessRuleException, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException
	{
		log.trace("BEGIN calcReportExistences");
		Pool dbPool = null;
		Connection conn = null;
		IReportExistencesResult rs = new ReportExistencesResultDOMImpl();
		IReportExistencesRequest rq = (ReportExistencesRequestDOMImpl) request;
		rq.validateMandatoryFields();
		java.sql.Date datMonthReport;
		
		try
		{
			long lonCodEmpresa = rq.getCodEmpresa();			
			// Only the year and month of this date matter downstream, because every month query is
			// rebuilt from the first day of the month.
			datMonthReport = new java.sql.Date(rq.getFecInforme().getTime());				

			// These per-request fields must be set before any helper runs; the date formats are
			// created here because isClosedMonth below already needs yyyyMM.
			bdi = CenCmbBdiElements.getInstance(lonCodEmpresa);
			ratios = new CenCmbCommonProcessRatios();
			yyyyMM = new SimpleDateFormat("yyyy-MM");
			yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
			
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			
			IReportExistencesRequest.CentralList centralList = rq.getCentralList();
			String tipoRatio = rq.getTipoRatio();
			// An absent or empty ratio type defaults to "FIR"; in calcValuesByMonth any value
			// other than "CON" behaves like FIR, since only "CON" switches the data source.
			if(tipoRatio == null || tipoRatio.equals("")) tipoRatio = "FIR";
			
			//Si se genera el informe con consumo real, recojo este dato del formulario
			isConsumoReal = rq.getConsumoReal();
			// A missing flag means 0, so figures use ratio consumption; only the value 1 makes
			// calcConsumAndExped use real consumption quantities.
			if(isConsumoReal == null){
				isConsumoReal  = new Long(0);
			}
			
			// Rejects the report with reportErrOpenMonth when any requested central has no ratio
			// row in the report month; the check runs before any figure is computed.
			if(!isClosedMonth(conn,centralList,datMonthReport)){
				throw new BusinessRuleException(errorBundle.getString("reportErrOpenMonth"), 1L);
			}			
			/**
			 * Lista de centrales separadas por ';'
			 */
			specialCentrals = CenCmbParamFuncComb.getParamStringByCompany(conn,
					lonCodEmpresa, "GFPGYM_1862_" + "CENTRALS_EXPEDITIONS_TO_PURCHASES", errorBundle);
			// A missing parameter becomes "", so caseExpeditionsToPurchases finds no token and
			// treats no central as special.
			if (specialCentrals == null){
				specialCentrals = "";
			}
			IReportExistencesResult.ValuesList valuesList = new IReportExistencesResult.ValuesList();
			// Every central appends its rows to the same valuesList, so the result keeps the order
			// of the request's central list.
			for(int i=0; i<centralList.getCentralCount(); i++)
			{
				IReportExistencesRequest.CentralList.Central central = centralList.getCentral(i); 
				long lonCodCentral = central.getCodCentral();
			
				calcValuesByCentral(conn, lonCodEmpresa, lonCodCentral, datMonthReport, valuesList,errorBundle,tipoRatio);
			}
			rs.setValuesList(valuesList);
		}
		catch (Exception e) 
		{
		    e.printStackTrace();
		    // Business errors keep their own message; any other exception is reported with the
		    // generic generation error after its stack trace is printed.
		    if (e instanceof BusinessRuleException)  {
				throw (BusinessRuleException)e;
			} else  {
				throw new BusinessRuleException(errorBundle.getString("reportErrGeneration"), 1L);
			}
		}
		finally{
			if	(conn != null) {
				dbPool.freeConnection("dbcencom", getClass().getName(), conn);
				conn = null;
			}								
		}
		log.trace("END calcReportExistences");
		return rs;
	}
	
	/**
	 * For one central, walks each fuel combination and computes its months in order, feeding each
	 * month's closing value and quantity into the next call as previous-month inputs. A fuel's
	 * rows are first collected locally and only appended to valuesList after the following-month
	 * row is computed, so a fuel without movements can be left out as a whole.
	 */
	private void calcValuesByCentral(Connection conn, long lonCodEmpresa, long lonCodCentral, Date datMonth, IReportExistencesResult.ValuesList valuesList, 
			ResourceBundle errBundle, String tipoRatio) throws SQLException, InvalidResult, BusinessRuleException
	{
		log.trace("BEGIN calcValuesByCentral1");
		List listDatas = new ArrayList();
		double cantExistFin = 0; 
		double valExistFin = 0;
		Vector vecFuelCombinations = bdi.getFuelCombinationsByCentral(lonCodCentral);
				
		Calendar calendar = Calendar.getInstance();
        calendar.setTime(datMonth);
		// Calendar.MONTH is zero-based, so intMonth 0 is January and intMonth also equals the
		// number of months before the report month.
		int intMonth = calendar.get(Calendar.MONTH);
		int intYear = calendar.get(Calendar.YEAR);		
		
		// Moving to day 1 before adding a month keeps the set from overflowing: a report date of
		// 31 January would otherwise become 31 February and roll into March. Calendar also
		// normalises month 12 to January of the next year, so a December 2020 report (month 11)
		// gives intFinalMonth 0 and intFinalYear 2021.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, intMonth+1);
		int intFinalMonth = calendar.get(Calendar.MONTH);
		int intFinalYear = calendar.get(Calendar.YEAR);
		boolean hayMovimientos = false;

		// When this company parameter is "S", fuel combinations whose months show no movements are
		// dropped from the report.
		String strMejDelFuelWithoutMoves = CenCmbParamFuncComb.getParamStringByCompany(conn,	lonCodEmpresa, 
				"MEJ_V2013_RQ27_REMOVING_FUEL_WITHOUT_MOVES", errBundle);		
		
		for(int i=0; i<vecFuelCombinations.size(); i++)
		{
			CenCmbFuelCombination cmbFuelCombination = (CenCmbFuelCombination) vecFuelCombinations.get(i);
			
			//agregamos para calcular los valores del combustible hasta el mes anterior en que hay datos
			List<IReportExistencesResult.ValuesList.Values> valuesListComb = new ArrayList<IReportExistencesResult.ValuesList.Values>();
			// Running totals are reset for each fuel combination, so January of each fuel starts
			// from zero previous-month existences.
			cantExistFin = 0;
			valExistFin = 0;
			hayMovimientos = false;
			boolean lastMonth = false;
			boolean oneOnlyMonth = false;
			//Hay que pintar los datos almacenados de todos los meses hasta llegar al mes pedido en el informe
			for (int j=0; j <= intMonth; j++)
			{
				// lastMonth is true only for the report month. In calcValuesByMonth it decides,
				// together with oneOnlyMonth, whether the displayed opening figures are replaced
				// by the running totals, and under ratio type "CON" it forces the CON source for
				// that month.
				if(j == intMonth) lastMonth = true;
				// Set when the report month is January; the January row then keeps its own opening
				// figures, because no earlier month exists to carry from.
				if(intMonth == 0) oneOnlyMonth = true;
				
				// Result positions: 0 is the row, 1 the closing value, 2 the closing quantity and
				// 3 the movement flag; values 1 and 2 become the next iteration's valueExitAnt and
				// cantExisAnt.
				listDatas = calcValuesByMonth(conn, lonCodEmpresa, lonCodCentral, cmbFuelCombination, intYear, j, false, 
						errBundle, tipoRatio,valExistFin,cantExistFin,lastMonth,oneOnlyMonth);
				IReportExistencesResult.ValuesList.Values values = (IReportExistencesResult.ValuesList.Values)listDatas.get(0);
				valExistFin = ((Double)listDatas.get(1)).doubleValue();
				cantExistFin = ((Double)listDatas.get(2)).doubleValue();
				// One month with movements is enough to keep the whole fuel combination.
				if(((Boolean)listDatas.get(3)).booleanValue())
				{ 
					hayMovimientos = true;
				}
				valuesListComb.add(values);
			}
			// Following-month row: booLastMonth true gives it month number 100, and
			// lastMonthWithDatas true with oneOnlyMonth false replaces its displayed opening with
			// the report month's closing figures. Only the loop months decide the movement filter.
			listDatas = calcValuesByMonth(conn, lonCodEmpresa, lonCodCentral, cmbFuelCombination, intFinalYear, intFinalMonth, true, 
					errBundle, tipoRatio, valExistFin,cantExistFin,true,false);
			IReportExistencesResult.ValuesList.Values values = (IReportExistencesResult.ValuesList.Values)listDatas.get(0);
			valExistFin = ((Double)listDatas.get(1)).doubleValue();
			cantExistFin = ((Double)listDatas.get(2)).doubleValue();
			//si el parametro esta activo y ningun mes tiene movimientos, el fuel no se incluye en el informe
			if(!strMejDelFuelWithoutMoves.equals("S")) hayMovimientos = true;
			// When the parameter is not "S", the flag is forced true just before this test, so
			// every fuel combination is included. Otherwise the loop rows and the following-month
			// row are added together or not at all.
			if(hayMovimientos)
			{
				for(IReportExistencesResult.ValuesList.Values valueComb : valuesListComb)
				{
					valuesList.addValues(valueComb);
				}
				valuesList.addValues(values);
			}
		}
		log.trace("END calcValuesByCentral");
	}
	
	/**
	 * Computes one row for a central, fuel combination and month. It chooses between the FIR
	 * sources (ratio purchase, consumption and SAP sales tables) and the CON sources
	 * (CencmbRatiosSieCcApuntes sums by operation group), then derives the closing balance.
	 * Returns the row, closing value, closing quantity, movement flag, sales value and sales
	 * quantity. valueExitAnt and cantExisAnt replace the displayed opening figures only when
	 * lastMonthWithDatas is set and oneOnlyMonth is not.
	 */
	private List calcValuesByMonth(Connection conn, long lonCodEmpresa, long lonCodCentral, CenCmbFuelCombination cmbFuelCombination, 
									int intYear, int intMonth, boolean booLastMonth, ResourceBundle errBundle, String tipoRatioQuery, 
									double valueExitAnt, double cantExisAnt,boolean lastMonthWithDatas, boolean oneOnlyMonth) throws SQLException, InvalidResult, BusinessRuleException
	{
		log.trace("BEGIN calcValuesByMonth");
				
		// datMonth is the first day of the requested month; the month queries either compare this
		// date exactly or format it as YYYY-MM.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, intYear);
		calendar.set(Calendar.MONTH, intMonth);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date datMonth = new Date(calendar.getTime().getTime());
        
        String operaciones = "";
        boolean existMovements = false;
        /**
         * TIPO_RATIO = 'FIR'
         */
        String tipoRatio = "FIR";                      
        // Under "CON", a month that already has a FIR ratio for the central uses FIR, unless it is
        // the report month or the following month, which always use CON. Any other requested type
        // leaves FIR in place.
        if (tipoRatioQuery.equals("CON")){
        	
        	if (ratioFirme(conn,lonCodCentral, datMonth) && !lastMonthWithDatas){
        		
        		tipoRatio = "FIR";  
        		
        	}else{
        		
        		tipoRatio = "CON";  
        		
        	}  
        	                     
        }                
		
		IReportExistencesResult.ValuesList.Values values = new IReportExistencesResult.ValuesList.Values();
		
		double douCantCompras = 0.0;
		double douValCompras = 0.0;
		double[] douConsumAndExped = new double[4];
		double douCantRegulExist = 0.0;
		double douValRegulExist = 0.0; 
		double douCantExist = 0.0;
		double douValExist = 0.0;
		
		long typeFuel = cmbFuelCombination.getNTipoCombustible();
		long subTypeFuel = cmbFuelCombination.getNSubtipoCombustible();
		long fuel = cmbFuelCombination.getNCombustible();

		double douCantComprasOtraCentral = 0.0;
		double douValComprasOtraCentral = 0.0;		
		
		String strCodReport = "";
		
		double valExpCC = 0.0;
		double canExpCC = 0.0; 
		
		double[] douVentas = new double[2];
		
		//Trasvases	
		String strMejTrasvase = CenCmbParamFuncComb.getParamStringByCompany(conn,
				lonCodEmpresa, "MEJ_TRAVASES", errBundle);
		
		// GNL
        long subtipoGN = CenCmbShared.getGlobalCteLong(conn,
        		                                       "CMB_Subtype_GN",
        		                                       errBundle);
		
		// All storage elements of the central's stores for this fuel, formatted as the IN list
		// used by every existence query below.
		String strListElements = ratios.getStringListStorageElements(getStorageElementsByCentral(lonCodCentral, typeFuel, subTypeFuel, fuel));
		
		// Opening existences and regularizations are computed only when REPORT_DETACH_EXISTENCE is
		// 1; otherwise they stay 0, which also makes the computed closing balance start from 0.
		if (CenCmbParamFuncComb.getParamLongByCompany(conn, lonCodEmpresa, "REPORT_DETACH_EXISTENCE", errBundle) == 1){
			douCantExist = calcCantExist(conn, datMonth, strListElements);
			douValExist = calcValExist(conn, datMonth, strListElements, typeFuel, subTypeFuel, fuel);
			if (tipoRatio.equals("FIR")){
				douCantRegulExist = calcCantRegulExist(conn, datMonth, strListElements, typeFuel, subTypeFuel, fuel);
				douValRegulExist = calcValRegulExist(conn, datMonth, strListElements, typeFuel, subTypeFuel, fuel);
			}
			// Under CON the regularization comes from the REGUL_EXIST operation group, with the
			// quantity divided by 1000 for the GN subtype.
			if (tipoRatio.equals("CON")){			
				operaciones = getGroupOpe(conn, lonCodEmpresa, "REGUL_EXIST");
				douCantRegulExist = convertCant(getCantCC(conn, lonCodCentral, datMonth, operaciones, typeFuel, subTypeFuel, fuel),subTypeFuel,subtipoGN);
				douValRegulExist = getImporteCC(conn, lonCodCentral, datMonth, operaciones, typeFuel, subTypeFuel, fuel);
			}								
		}
		
		// These totals are computed whatever the ratio type and parameter; they fill the row's
		// Existencias fields and count toward the movement flag, but they are not part of the
		// closing balance.
		double douCantExistencias = calcCantExistences(conn, datMonth, strListElements);
		double douValExistencias = calcValExistences(conn, datMonth, strListElements, typeFuel, subTypeFuel, fuel);
					
		// FIR branch: observation code "1"; purchases are net of destination expeditions when
		// trasvase is "S"; consumptions and expeditions come from ratio values and sales from SAP
		// entries.
		if (tipoRatio.equals("FIR")){
			
			strCodReport = "1";
			List listCompras = calcCantPurchases(conn, lonCodCentral, datMonth, typeFuel, subTypeFuel, fuel,strMejTrasvase);
			douCantCompras = ((Double)listCompras.get(0)).doubleValue();
			douCantComprasOtraCentral = ((Double)listCompras.get(1)).doubleValue();
			
			listCompras = calcValPurchases(conn, lonCodCentral, datMonth, typeFuel, subTypeFuel, fuel, strMejTrasvase);
			douValCompras = ((Double)listCompras.get(0)).doubleValue();
			douValComprasOtraCentral = ((Double)listCompras.get(1)).doubleValue();
			
			douConsumAndExped = calcConsumAndExped(conn,lonCodCentral,datMonth, typeFuel, subTypeFuel, fuel);
			douVentas = calcVentas(conn, lonCodCentral, datMonth, typeFuel, subTypeFuel, fuel);

			// With real consumption requested for the GN subtype, the purchase quantity equals the
			// real consumption quantity, so the two cancel in the closing balance; for example,
			// real consumption 1200 gives purchases 1200 and a net change of 0 from these two
			// terms.
			if (isConsumoReal.longValue() == 1 & subTypeFuel == subtipoGN) douCantCompras = douConsumAndExped[1];			
		}
			
		// CON branch: observation code "15". For the GN subtype, the purchase quantity uses the
		// CONSUMOS_CANTIDAD_GAS group and the purchase value uses the CONSUMOS group; otherwise
		// both use COMPRAS.
		if (tipoRatio.equals("CON")){			
			
			strCodReport = "15";
			
			if (subTypeFuel == subtipoGN){
				operaciones = getGroupOpe(conn, lonCodEmpresa, "CONSUMOS_CANTIDAD_GAS");
				List listCompras = getCantPurchasesCC(conn, lonCodCentral, datMonth, operaciones, typeFuel, subTypeFuel, fuel, strMejTrasvase);
				douCantCompras = convertCant(((Double) listCompras.get(0)).doubleValue(),subTypeFuel,subtipoGN);
				douCantComprasOtraCentral = ((Double)listCompras.get(1)).doubleValue();				
				operaciones = getGroupOpe(conn, lonCodEmpresa, "CONSUMOS");
				listCompras = getImportePurchasesCC(conn, lonCodCentral, datMonth, operaciones, typeFuel, subTypeFuel, fuel, strMejTrasvase);				
				douValCompras  = ((Double)listCompras.get(0)).doubleValue();
				douValComprasOtraCentral  = ((Double)listCompras.get(1)).doubleValue();								
			}else{				
				operaciones = getGroupOpe(conn, lonCodEmpresa, "COMPRAS");
				List listCompras = getCantPurchasesCC(conn, lonCodCentral, datMonth, operaciones, typeFuel, subTypeFuel, fuel,strMejTrasvase);
				douCantCompras = ((Double)listCompras.get(0)).doubleValue();	
				douCantComprasOtraCentral = ((Double)listCompras.get(1)).doubleValue();
				listCompras = getImportePurchasesCC(conn, lonCodCentral, datMonth, operaciones, typeFuel, subTypeFuel, fuel, strMejTrasvase);
				douValCompras  = ((Double)listCompras.get(0)).doubleValue();
				douValComprasOtraCentral  = ((Double)listCompras.get(1)).doubleValue();
			}
			// Consumption value always uses CONSUMOS, while its quantity switches to
			// CONSUMOS_CANTIDAD_GAS for GN. Array slots follow calcConsumAndExped: 0 consumption
			// value, 1 consumption quantity, 2 expedition value, 3 expedition quantity.
			operaciones = getGroupOpe(conn, lonCodEmpresa, "CONSUMOS");
			douConsumAndExped[0] = getImporteCC(conn, lonCodCentral, datMonth, operaciones, typeFuel, subTypeFuel, fuel);
			if (subTypeFuel == subtipoGN){
				operaciones = getGroupOpe(conn, lonCodEmpresa, "CONSUMOS_CANTIDAD_GAS");				
			}else{
				operaciones = getGroupOpe(conn, lonCodEmpresa, "CONSUMOS");
			}
			douConsumAndExped[1] = convertCant(getCantCC(conn, lonCodCentral, datMonth, operaciones, typeFuel, subTypeFuel, fuel),subTypeFuel,subtipoGN);
			// Expeditions count only entries that have both TRASVASE and ES_SALIDA_PUERTO set.
			operaciones = getGroupOpe(conn, lonCodEmpresa, "EXPEDICIONES");
			douConsumAndExped[2] = getImporteExpedCC(conn, lonCodCentral, datMonth, operaciones, typeFuel, subTypeFuel, fuel);
			douConsumAndExped[3] = convertCant(getCantExpedCC(conn, lonCodCentral, datMonth, operaciones, typeFuel, subTypeFuel, fuel),subTypeFuel,subtipoGN);
			
			//Con trasvases se descuentan las expediciones de las compras
			if ("S".equals(strMejTrasvase)){
				// For example, purchases of 900 with expeditions of 100 give net purchases of 800.
				douCantCompras -= douConsumAndExped[3];
				douValCompras -= douConsumAndExped[2];
			}			
			//con ratio de consumo no se calculan ventas
			douVentas[0] = 0.0;
			douVentas[1] = 0.0;
		}				
		
		// Month observations use the 1-based month, so intMonth 2 reads MES=3; for the
		// following-month row this is that next month.
		String strObservaciones = getReportObservations(conn, strCodReport, lonCodCentral, intYear, intMonth+1,
																   typeFuel, subTypeFuel, fuel);	
		
		values.setCodCentral(new Long(lonCodCentral));
		values.setCodTipoCombustible(new Long(typeFuel));
		
		// Subtype or fuel codes of zero or less are reported as 0.
		if(subTypeFuel > 0){
			values.setCodSubtipoCombustible(new Long(subTypeFuel));
		}else{
			values.setCodSubtipoCombustible(new Long(0));
		}
		if(fuel > 0){
			 values.setNCombustible(new Long(fuel));
		 }else{
			 values.setNCombustible(new Long(0));
		 }
		// Loop months carry their 1-based number; the following-month row is marked with 100
		// instead.
		if(!booLastMonth) 	values.setNumMes(new Long(intMonth+1));
		else				values.setNumMes(new Long(100));
		
		// Null or empty observations become an empty string, so the row never holds null here.
		if (strObservaciones != null && strObservaciones.length() > 0)		
			values.setObservacionesMes(strObservaciones);
		else
			values.setObservacionesMes(new String());
		
		values.setValExistencias(new Double(douValExistencias));
		values.setCantExistencias(new Double(douCantExistencias));
		
		values.setValExist(new Double(douValExist));
		values.setCantExist(new Double(douCantExist));
		values.setValRegulExist(new Double(douValRegulExist));
		values.setCantRegulExist(new Double(douCantRegulExist));
		values.setValCompras(new Double(douValCompras));
		values.setCantCompras(new Double(douCantCompras));
		values.setValConsumos(new Double(douConsumAndExped[0]));
		values.setCantConsumos(new Double(douConsumAndExped[1]));
		values.setValExpediciones(new Double(douConsumAndExped[2]));
		values.setCantExpediciones(new Double(douConsumAndExped[3]));
		
		values.setValVentas(new Double(douVentas[0]));
		values.setCantVentas(new Double(douVentas[1]));
		/***
		 * Si no se trata de un unico mes (enero), las existencias iniciales
		 * del ultimo mes son las finales calculadas para el mes anterior.
		 */
		if(lastMonthWithDatas && !oneOnlyMonth)
		{
			// The displayed opening existences are replaced by the previous month's computed
			// closing; the local opening used for the closing balance below is left unchanged.
			values.setValExist(new Double(valueExitAnt));
			values.setCantExist(new Double(cantExisAnt));
		}		
		//Entonces la cantidad de existencias a final de mes
		//tendré que quitarle las expediciones y las compras e ir a otra central
		if("S".equals(strMejTrasvase))
		{
			
			//Al realizar Expediciones Entre Centrales las COMPRAS las tomo por la central que realizó las expediciones
			//Por lo tanto, los valores de las COMPRAS que voy a poner en el informe son los posibles valores de las DEVOLUCIONES
			//que haya habido porque el COMPRAS menos el EXPEDICIONES-CENTRAL-DESTINO es lo que debe aparecer en el informe en la
			//casilla de COMPRAS ( al final se resta casi 0 )
			
			double valExp = douConsumAndExped[2] * (-1);
			// Displayed expeditions become negative and are offset by the purchases attributed to
			// other centrals; for example, expedition value 500 and other-central purchases 300
			// give -200. valExpCC and canExpCC stay 0 when trasvase is not "S".
			double canExp = douConsumAndExped[3] * (-1);
			
			valExpCC = valExp + douValComprasOtraCentral;
			canExpCC = canExp + douCantComprasOtraCentral;   
			
			
			values.setValExpediciones(new Double(valExpCC));
			values.setCantExpediciones(new Double(canExpCC));
						
		}
			
		// Year observations are read only on the January row, with code "1" and month 0, which
		// getReportObservations turns into MES IS NULL; all other rows get an empty string.
		if (intMonth == 0){
			
			strObservaciones = getReportObservations(conn, "1", lonCodCentral, intYear, 0,
														typeFuel, subTypeFuel, fuel);
			if (strObservaciones != null && strObservaciones.length() > 0)		
				values.setObservacionesAnio(strObservaciones);
			else
				values.setObservacionesAnio(new String());
			
		}else values.setObservacionesAnio("");
		
		// Existence unit comes from the first matching CencmbDatosNivelAgr row, or 0 when there is
		// none.
		values.setCodUnidadExist(new Long(getUnitExistences(conn, lonCodEmpresa, cmbFuelCombination, lonCodCentral)));
		
		
		
		// Participation stays unset when the central is not in the catalogue.
		CenCmbCentrals objCentral = bdi.getCentral(lonCodCentral);
		if (objCentral != null){
			values.setParticipacion(new Double(objCentral.getDParticipacion()));
		}
		
		/**
		 * Existencias finales del mes
		 */		
		douValExist = douValExist + douValRegulExist + douValCompras - (new Double(douConsumAndExped[0])).doubleValue() - (new Double(douVentas[0])).doubleValue() + valExpCC;
		// For both value and quantity, the closing balance is opening + regularization + purchases
		// - consumption - sales + the trasvase expedition adjustment. Example: opening 1000,
		// regularization 20, purchases 400, consumption 300, sales 0 and no trasvase give 1120.
		douCantExist = douCantExist + douCantRegulExist + douCantCompras - (new Double(douConsumAndExped[1])).doubleValue() - (new Double(douVentas[1])).doubleValue() + canExpCC;
		
		
		//Sin Trasvase
		if (tipoRatio.equals("FIR") && "N".equals(strMejTrasvase)){
			// FIR without trasvase subtracts expeditions here instead, so 1120 less 50 expedited
			// gives 1070. A trasvase parameter that is neither "S" nor "N" applies neither
			// adjustment.
			douCantExist -= douConsumAndExped[3];
			douValExist -= douConsumAndExped[2];
		}
		/***
		 * existMovements se hace para saber cuando hay diferencia entre las existencias de un mes y otro, para saber si filtrar o no
		 */
		if(douValRegulExist != 0 || 
				douValCompras != 0 || ((new Double(douConsumAndExped[0])).doubleValue()) != 0 || valExpCC != 0 ||
				douCantRegulExist != 0 || douCantCompras != 0 || ((new Double(douConsumAndExped[1])).doubleValue()) != 0 || canExpCC != 0 ||
				douValExistencias != 0 || douCantExistencias != 0 || ((new Double(douVentas[0])).doubleValue()) != 0 || ((new Double(douVentas[1])).doubleValue()) != 0){
			
			// A movement is any non-zero regularization, purchase, consumption, trasvase
			// expedition adjustment, existences total or sale; opening existences and plain
			// expeditions do not count.
			existMovements = true;
			
		}
		
		log.trace("END calcValuesByMonth");
		// calcValuesByCentral reads this list by fixed index, so the order of these elements must
		// stay as it is for its casts to hold.
		List listReturn = new ArrayList();
		listReturn.add(values);
		
		listReturn.add(new Double(douValExist));
		listReturn.add(new Double(douCantExist));
		listReturn.add(new Boolean(existMovements));
		listReturn.add(new Double(douVentas[0]));
		listReturn.add(new Double(douVentas[1]));
		
		return listReturn;
	}
	
	/*****************************************************************************************
	 * Para el gas natural la cantidad se divide entre 1000
	 *****************************************************************************************/
	
	private double convertCant(double cantidad, long subtypeFuel, long subtipoGN){
		
		// Example: for the GN subtype 25000 becomes 25; any other subtype is returned unchanged.
		double cant = cantidad;
		if(subtypeFuel == subtipoGN){
			cant = cantidad/1000;			
		}
		return cant;
	}
	
	/**
	 * Returns false as soon as at least one FIR ratio exists for the central on the date
	 * CenCmbDate.calculaFecha derives from fecRatio with "MEN" and -1, and true when there is
	 * none.
	 */
	private boolean calculateExist (final Connection conn, long codCentral, Date fecRatio) throws SQLException
	{
		boolean calculate = true;

		StringBuffer strWhere = new StringBuffer(100);
		strWhere.append("COD_CENTRAL = ").append(codCentral)
		.append(" AND COD_TIPO_RATIO = '").append("FIR")
		.append("' AND FEC_RATIO = TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.calculaFecha(fecRatio, "MEN", -1)))
		.append("', 'YYYY/MM/DD')");
		long lonNumResult = CencmbRatiosConsumo.countByCriteria(conn, strWhere.toString());		

		if(lonNumResult > 0) calculate = false;

		return calculate;
	}

	/**
	 * True when the central has at least one FIR ratio dated exactly fecRatio; calcValuesByMonth
	 * passes the first day of the month, so only ratios stored on that day match.
	 */
	private boolean ratioFirme (final Connection conn, long lonCodCentral, Date fecRatio) throws SQLException
	{
		boolean existe = false;

		StringBuffer strWhere = new StringBuffer(100);
		strWhere.append("COD_CENTRAL = ").append(lonCodCentral)
		.append(" AND COD_TIPO_RATIO = '").append("FIR")
		.append("' AND FEC_RATIO = TO_DATE('").append(CenCmbDate.getDateString(fecRatio))
		.append("', 'YYYY/MM/DD')");
		long lonNumResult = CencmbRatiosConsumo.countByCriteria(conn, strWhere.toString());				

		if(lonNumResult > 0) existe = true;

		return existe;
	}	
		
	/**
	 * Sums the physical quantity of the central's CON entries in CencmbRatiosSieCcApuntes for the
	 * ratio date, operation group and fuel, leaving out entries with TIPO_PEAJE set. A fuel code
	 * of 0 or less drops the fuel filter, and a group equal to "()" skips the query and returns 0.
	 */
	public double getCantCC(Connection conn, long codCentral, Date dateQuery, String grupoOpe, 
			long typeFuel, long subTypeFuel, long fuel) throws BusinessRuleException, SQLException{
				
		double cantidad = 0;
				
		if (!grupoOpe.equals("()")){
			StringBuffer strWhere = new StringBuffer(100);		
			strWhere.append("COD_CENTRAL = ").append(codCentral)
			.append(" AND TIPO_INFORMACION = ").append("'").append("CON").append("'")
			.append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateQuery))
			.append("', 'YYYY/MM/DD')")
			.append(" AND COD_TIPO_OPERACION IN ").append(grupoOpe)
			.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel)
			.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);
			if(fuel > 0){
				strWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
			}
			strWhere.append(" AND TIPO_PEAJE IS NULL");
			
			cantidad = CencmbRatiosSieCcApuntes.sumCantidadFisica(conn, strWhere.toString());
		}		
		return cantidad;		
	}	
	
	/**
	 * Uses the same filter as getCantCC; with trasvase "S" it subtracts the quantity of the
	 * destination entries related to these ones. Returns [net quantity, destination quantity], so
	 * 800 summed with 200 related gives [600, 200]; with trasvase off the second value is 0.
	 */
	public List getCantPurchasesCC(Connection conn, long codCentral, Date dateQuery, String grupoOpe, long typeFuel,
			long subTypeFuel, long fuel, String strMejTrasvase) throws BusinessRuleException, SQLException
	{
		double cantidad = 0.0;
		double douCantOtherCentral = 0.0;
		List listReturn = new ArrayList();

		log.trace("BEGIN getCantPurchasesCC");
		if (!grupoOpe.equals("()"))
		{
			StringBuffer strWhere = new StringBuffer(100);
			strWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND TIPO_INFORMACION = ").append("'")
					.append("CON").append("'").append(" AND FECHA_RATIO = TO_DATE('")
					.append(CenCmbDate.getDateString(dateQuery)).append("', 'YYYY/MM/DD')")
					.append(" AND COD_TIPO_OPERACION IN ").append(grupoOpe).append(" AND COD_TIPO_COMBUSTIBLE = ")
					.append(typeFuel).append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);
			if (fuel > 0)
			{
				strWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
			}
			// Compras se determinan por el peaje
			strWhere.append(" AND TIPO_PEAJE IS NULL");
			cantidad = CencmbRatiosSieCcApuntes.sumCantidadFisica(conn, strWhere.toString());
			
			if ("S".equals(strMejTrasvase))
			{
				douCantOtherCentral = calcCantExpCCDestino(conn, codCentral, dateQuery, grupoOpe, typeFuel, subTypeFuel,
						fuel);
				cantidad -= douCantOtherCentral;
			}
		}
		log.trace("END getCantPurchasesCC - Compras: " + cantidad + " Otras Centrales: " + douCantOtherCentral);
		listReturn.add(new Double(cantidad));
		listReturn.add(new Double(douCantOtherCentral));
		return listReturn;
	}	
	
	/**
	 * calcula solo en caso de que exista relacion entre las Expediciones de esta central 
	 * y compras en la otra central
	 */
	public double calcCantExpCCDestino(Connection conn, long codCentral, Date dateQuery, String grupoOpe, long typeFuel,
		long subTypeFuel, long fuel) throws BusinessRuleException, SQLException
	{
		// Sums the quantities of the entries that this central's matching CON entries point to
		// through N_APUNTE_RELACIONADO, keeping only those with TIPO_PEAJE null and with TRASVASE
		// and ES_SALIDA_PUERTO set. Source entries without a related entry contribute nothing.
		double cantidad = 0;

		if (!grupoOpe.equals("()"))
		{
			StringBuffer strWhere = new StringBuffer(200);
			strWhere.append(" TIPO_PEAJE IS NULL").append(" AND TRASVASE IS NOT NULL")
					.append(" AND ES_SALIDA_PUERTO IS NOT NULL").append(" AND N_RATIOS_SIE_CC_APUNTES IN (");
			strWhere.append(" SELECT N_APUNTE_RELACIONADO FROM").append(" CENCMB_RATIOS_SIE_CC_APUNTES RSCA WHERE")
					.append(" RSCA.COD_CENTRAL = ").append(codCentral).append(" AND RSCA.TIPO_INFORMACION = ").append("'")
					.append("CON").append("'").append(" AND RSCA.FECHA_RATIO = TO_DATE('")
					.append(CenCmbDate.getDateString(dateQuery)).append("', 'YYYY/MM/DD')")
					.append(" AND RSCA.COD_TIPO_OPERACION IN ").append(grupoOpe)
					.append(" AND RSCA.COD_TIPO_COMBUSTIBLE = ").append(typeFuel)
					.append(" AND RSCA.COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);
			if (fuel > 0)
			{
				strWhere.append(" AND RSCA.N_COMBUSTIBLE = ").append(fuel);
			}
			// Compras se determinan por el peaje
			strWhere.append(" AND RSCA.TIPO_PEAJE IS NULL").append(" AND RSCA.N_APUNTE_RELACIONADO IS NOT NULL");
			strWhere.append(" )");
			cantidad = CencmbRatiosSieCcApuntes.sumCantidadFisica(conn, strWhere.toString());
		}
		return cantidad;
	}	
	
	/**
	 * Quantity counterpart of getImporteExpedCC: the getCantCC filter, restricted to entries with
	 * TRASVASE and ES_SALIDA_PUERTO set.
	 */
	public double getCantExpedCC (Connection conn, long codCentral, Date dateQuery, String grupoOpe, 
			long typeFuel, long subTypeFuel, long fuel) throws BusinessRuleException, SQLException{
				
		double cantidad = 0;
				
		if (!grupoOpe.equals("()")){
			StringBuffer strWhere = new StringBuffer(100);		
			strWhere.append("COD_CENTRAL = ").append(codCentral)
			.append(" AND TIPO_INFORMACION = ").append("'").append("CON").append("'")
			.append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateQuery))
			.append("', 'YYYY/MM/DD')")
			.append(" AND COD_TIPO_OPERACION IN ").append(grupoOpe)
			.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel)
			.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);
			if(fuel > 0){
				strWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
			}
			//Entran en consumos
			strWhere.append(" AND TIPO_PEAJE IS NULL")
				.append(" AND TRASVASE IS NOT NULL")			
				.append(" AND ES_SALIDA_PUERTO IS NOT NULL");
			
			cantidad = CencmbRatiosSieCcApuntes.sumCantidadFisica(conn, strWhere.toString());
		}		
		return cantidad;		
	}	
	
	/**
	 * Sums amounts with the getCantCC filter except that entries with TIPO_PEAJE set are included,
	 * so the value and quantity sums can cover different entries.
	 */
	public double getImporteCC (Connection conn, long codCentral, Date dateQuery, String grupoOpe, 
			long typeFuel, long subTypeFuel, long fuel) throws BusinessRuleException, SQLException{
				
		double importe = 0;

		if (!grupoOpe.equals("()")){
			StringBuffer strWhere = new StringBuffer(100);		
			strWhere.append("COD_CENTRAL = ").append(codCentral)
			.append(" AND TIPO_INFORMACION = ").append("'").append("CON").append("'")
			.append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateQuery))
			.append("', 'YYYY/MM/DD')")
			.append(" AND COD_TIPO_OPERACION IN ").append(grupoOpe)
			.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel)
			.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);
			if(fuel > 0){
				strWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
			}
			importe = CencmbRatiosSieCcApuntes.sumImporte(conn, strWhere.toString());
		}		
		return importe;
	}	
	
	/**
	 * Amount of expedition entries: the getImporteCC filter plus TRASVASE and ES_SALIDA_PUERTO
	 * set; as in getImporteCC, TIPO_PEAJE is not filtered.
	 */
	public double getImporteExpedCC (Connection conn, long codCentral, Date dateQuery, String grupoOpe, 
			long typeFuel, long subTypeFuel, long fuel) throws BusinessRuleException, SQLException{
				
		double importe = 0;

		if (!grupoOpe.equals("()")){
			StringBuffer strWhere = new StringBuffer(100);		
			strWhere.append("COD_CENTRAL = ").append(codCentral)
			.append(" AND TIPO_INFORMACION = ").append("'").append("CON").append("'")
			.append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateQuery))
			.append("', 'YYYY/MM/DD')")
			.append(" AND COD_TIPO_OPERACION IN ").append(grupoOpe)
			.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel)
			.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);
			if(fuel > 0){
				strWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
			}
			
			strWhere.append(" AND TRASVASE IS NOT NULL")
			.append(" AND ES_SALIDA_PUERTO IS NOT NULL");						
			importe = CencmbRatiosSieCcApuntes.sumImporte(conn, strWhere.toString());
		}			
		return importe;		
	}
	
	/**
	 * Amount counterpart of calcCantExpCCDestino; here neither the related entries nor the source
	 * entries are filtered on TIPO_PEAJE.
	 */
	public double calcValExpCCDestino(Connection conn, long codCentral, Date dateQuery, String grupoOpe, long typeFuel,
			long subTypeFuel, long fuel) throws BusinessRuleException, SQLException
	{
		double importe = 0;

		if (!grupoOpe.equals("()"))
		{
			StringBuffer strWhere = new StringBuffer(100);
			strWhere.append(" TRASVASE IS NOT NULL").append(" AND ES_SALIDA_PUERTO IS NOT NULL").append(
					" AND N_RATIOS_SIE_CC_APUNTES IN (");
			strWhere.append(" SELECT N_APUNTE_RELACIONADO FROM").append(" CENCMB_RATIOS_SIE_CC_APUNTES RSCA WHERE")
					.append(" RSCA.COD_CENTRAL = ").append(codCentral).append(" AND RSCA.TIPO_INFORMACION = ").append(
							"'").append("CON").append("'").append(
							" AND RSCA.FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateQuery)).append(
							"', 'YYYY/MM/DD')").append(" AND RSCA.COD_TIPO_OPERACION IN ").append(grupoOpe).append(
							" AND RSCA.COD_TIPO_COMBUSTIBLE = ").append(typeFuel).append(
							" AND RSCA.COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);
			if (fuel > 0)
			{
				strWhere.append(" AND RSCA.N_COMBUSTIBLE = ").append(fuel);
			}
			strWhere.append(" AND RSCA.N_APUNTE_RELACIONADO IS NOT NULL");
			strWhere.append(" )");
			importe = CencmbRatiosSieCcApuntes.sumImporte(conn, strWhere.toString());
		}
		return importe;
	}	
	
	/**
	 * Amount counterpart of getCantPurchasesCC, returning [net amount, destination amount]; the
	 * purchase sum here includes entries with TIPO_PEAJE set.
	 */
	public List getImportePurchasesCC (Connection conn, long codCentral, Date dateQuery, String grupoOpe, 
			long typeFuel, long subTypeFuel, long fuel, String strMejTrasvase) throws BusinessRuleException, SQLException{
				
		double importe = 0;
		double douValOtherCentral = 0;		
		List listReturn = new ArrayList();
		
		log.trace("BEGIN getImportePurchasesCC");
		if (!grupoOpe.equals("()")){
			StringBuffer strWhere = new StringBuffer(100);		
			strWhere.append("COD_CENTRAL = ").append(codCentral)
			.append(" AND TIPO_INFORMACION = ").append("'").append("CON").append("'")
			.append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateQuery))
			.append("', 'YYYY/MM/DD')")
			.append(" AND COD_TIPO_OPERACION IN ").append(grupoOpe)
			.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel)
			.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);
			if(fuel > 0){
				strWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
			}
			importe = CencmbRatiosSieCcApuntes.sumImporte(conn, strWhere.toString());
			
			if("S".equals(strMejTrasvase)){
				douValOtherCentral = calcValExpCCDestino(conn, codCentral, dateQuery, grupoOpe, typeFuel, 
						subTypeFuel, fuel);
				importe -= douValOtherCentral;
			}
		}
				
		log.trace("END getImportePurchasesCC - Compras: " + importe + " Otras Centrales: " + douValOtherCentral);
		listReturn.add(new Double(importe));
		listReturn.add(new Double(douValOtherCentral));
		
		return listReturn;
	}
	
	/**
	 * Turns the comma-separated company parameter GRUPO_OPERACIONES_<group> into an SQL IN list of
	 * quoted codes, so "A,B" gives " ( 'A' ,'B' ) " and an empty value gives " () ". Depends on
	 * errorBundle, which execute sets.
	 */
	public String getGroupOpe (Connection conn, long idCompany, String grupoOpe) throws BusinessRuleException, SQLException{
		
		StringTokenizer tokenOpe = new StringTokenizer (
				CenCmbParamFuncComb.getParamStringByCompany(conn, 
						idCompany, "GRUPO_OPERACIONES_" + grupoOpe, errorBundle)
				, ",");						
		String strOpe = "";
		StringBuffer operaciones = new StringBuffer(50);
		operaciones.append(" (");
		
		if (tokenOpe.hasMoreTokens()) {
			strOpe = tokenOpe.nextToken();
			operaciones.append(" '").append(strOpe).append("' ");
		}
		
		while (tokenOpe.hasMoreTokens()) {
			strOpe = tokenOpe.nextToken();
			operaciones.append(",'").append(strOpe).append("' ");
		}			
		operaciones.append(") ");
		
		return operaciones.toString();
	}
	
	 /**
	  * Opening value: sums the average-price values of CencmbExistencias rows dated on
	  * calculaFecha(datMonth, "DIA", -1), restricted to storage elements that also have a row on
	  * the month's first day.
	  */
	 public double calcValExist (Connection conn, Date datMonth, String strListElements, long codTipoCombustible,
			 long codSubtipoCombustible, long nCombustible) throws SQLException
	 {           	            
		 Log.getInstance().trace("BEGIN calcValExist");		 
		 
		 double douValExist = 0;			 	 

		 yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");				 
		 String strFirstDayThisMonth = yyyyMMdd.format(datMonth);
		 String strLastDayPrevMonth = yyyyMMdd.format(CenCmbDate.calculaFecha(datMonth, "DIA", -1));	

		 StringBuffer strWhere = new StringBuffer("COD_ELEM_ALMAC IN (SELECT COD_ELEM_ALMAC FROM CENCMB_EXISTENCIAS WHERE COD_ELEM_ALMAC IN ");
		 strWhere.append(strListElements).append(" AND FEC_REGISTRO=TO_DATE('");
		 strWhere.append(strFirstDayThisMonth).append("', 'YYYY-MM-DD') )")		 		 
		 		 .append(" AND FEC_REGISTRO=TO_DATE('")
		 		 .append(strLastDayPrevMonth).append("', 'YYYY-MM-DD')");
		 
		 Log.getInstance().trace(strWhere.toString());
		 
		 douValExist = CencmbExistencias.sumValExistPrecmed(conn, strWhere.toString());		 
		 
		 Log.getInstance().trace("END calcValExist");		 
		 
		 return douValExist;
	 }
	 
	 /**
	  * Regularization value over the CencmbExistRegularizaciones rows of stores with existences on
	  * the month's first day, applied on that day or on the previous date, for this fuel: the
	  * final-value sum minus the previous-value sum, so 1200 and 1000 give 200. Both sums use the
	  * same condition text.
	  */
	 public double calcValRegulExist (Connection conn, Date datMonth, String strListElements, long codTipoCombustible,
			 long codSubtipoCombustible, long nCombustible) throws SQLException
	 {           	            
		 Log.getInstance().trace("BEGIN calcValRegulExist");		 
		 
		 double douValExist = 0;			 	 

		 yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
		 ratios = new CenCmbCommonProcessRatios();
		 String strFirstDayThisMonth = yyyyMMdd.format(datMonth);			 	 
		 String strLastDayPrevMonth = yyyyMMdd.format(CenCmbDate.calculaFecha(datMonth, "DIA", -1));

		 StringBuffer strWhere = new StringBuffer("COD_ALMACEN IN (SELECT DISTINCT COD_ALMACEN FROM CENCMB_EXISTENCIAS WHERE COD_ELEM_ALMAC IN ");
		 strWhere.append(strListElements).append(" AND FEC_REGISTRO=TO_DATE('");
		 strWhere.append(strFirstDayThisMonth).append("','YYYY-MM-DD'))")		 		 
		 		 .append(" AND (FEC_APLICACION=TO_DATE('")
		 		 .append(strFirstDayThisMonth).append("','YYYY-MM-DD')")
		 		 .append(" OR FEC_APLICACION=TO_DATE('")
		 		 .append(strLastDayPrevMonth).append("','YYYY-MM-DD'))")
		 		 .append(" AND ").append(
		                 ratios.getFuelCondition(codTipoCombustible,codSubtipoCombustible,nCombustible));
		 
		 Log.getInstance().trace(strWhere.toString());
		 
		 douValExist = CencmbExistRegularizaciones.sumValExistFin(conn, strWhere.toString());
		 StringBuffer strWhere2 = strWhere;
		 douValExist -= CencmbExistRegularizaciones.sumValExistAnt(conn,strWhere2.toString());	 
		 
		 Log.getInstance().trace("END calcValRegulExist");		 
		 
		 return douValExist;
	 }
	 
	 /**
	  * Quantity counterpart of calcValRegulExist: total final existences minus total previous
	  * existences over the same rows.
	  */
	 public double calcCantRegulExist (Connection conn, Date datMonth, String strListElements, long codTipoCombustible,
			 long codSubtipoCombustible, long nCombustible) throws SQLException
	 {           	            
		 Log.getInstance().trace("BEGIN calcCantRegulExist");		 
		 
		 double douCantExist = 0;			 	 

		 yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
		 ratios = new CenCmbCommonProcessRatios();
		 String strFirstDayThisMonth = yyyyMMdd.format(datMonth);			 	 
		 String strLastDayPrevMonth = yyyyMMdd.format(CenCmbDate.calculaFecha(datMonth, "DIA", -1));

		 StringBuffer strWhere = new StringBuffer("COD_ALMACEN IN (SELECT DISTINCT COD_ALMACEN FROM CENCMB_EXISTENCIAS WHERE COD_ELEM_ALMAC IN ");
		 strWhere.append(strListElements).append(" AND FEC_REGISTRO=TO_DATE('");
		 strWhere.append(strFirstDayThisMonth).append("','YYYY-MM-DD'))")		 		 
		 		 .append(" AND (FEC_APLICACION=TO_DATE('")
		 		 .append(strFirstDayThisMonth).append("','YYYY-MM-DD')")
		 		 .append(" OR FEC_APLICACION=TO_DATE('")
		 		 .append(strLastDayPrevMonth).append("','YYYY-MM-DD'))")
		 		 .append(" AND ")
		 		 .append(ratios.getFuelCondition(codTipoCombustible,codSubtipoCombustible,nCombustible));
		 
		 Log.getInstance().trace(strWhere.toString());
		 
		 douCantExist = CencmbExistRegularizaciones.sumExistFinalesTot(conn,strWhere.toString());
		 StringBuffer strWhere2 = strWhere;		 		 		 
		 douCantExist -= CencmbExistRegularizaciones.sumExistAntTot(conn, strWhere2.toString());	 
		 
		 Log.getInstance().trace("END calcCantRegulExist");		 
		 
		 return douCantExist;
	 }
	 
	 /**
	  * Opening-quantity counterpart of calcValExist: sums the final period quantity on the
	  * previous date for the elements present on the first day.
	  */
	 public double calcCantExist (Connection conn, Date datMonth, String strListElements) throws SQLException
	 {           	            
		 Log.getInstance().trace("BEGIN calcCantExist");		 
		 
		 double douCantExist = 0;			 	 

		 yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");				 
		 String strFirstDayThisMonth = yyyyMMdd.format(datMonth);
		 String strLastDayPrevMonth = yyyyMMdd.format(CenCmbDate.calculaFecha(datMonth, "DIA", -1));	

		 StringBuffer strWhere = new StringBuffer("COD_ELEM_ALMAC IN (SELECT COD_ELEM_ALMAC FROM CENCMB_EXISTENCIAS WHERE COD_ELEM_ALMAC IN ");
		 strWhere.append(strListElements).append(" AND FEC_REGISTRO=TO_DATE('");
		 strWhere.append(strFirstDayThisMonth).append("', 'YYYY-MM-DD'))")		 		 
		 		 .append(" AND FEC_REGISTRO=TO_DATE('")
		 		 .append(strLastDayPrevMonth).append("', 'YYYY-MM-DD')");
		 
		 Log.getInstance().trace(strWhere.toString());
		 
		 douCantExist = CencmbExistencias.sumCantExistFinPer(conn, strWhere.toString());		 
		 
		 Log.getInstance().trace("END calcCantExist");		 
		 
		 return douCantExist;
	 }
	 
	 /**
	  * Existences value uses the regularizations' final value when that sum is positive. Otherwise
	  * it falls back to the average-price values on the previous date for elements whose first-day
	  * rows carry no regularization (REGUL_EXIST null or 0), so a zero or negative regularization
	  * sum always falls back.
	  */
	 public double calcValExistences (Connection conn, Date datMonth, String strListElements, long codTipoCombustible,
			 long codSubtipoCombustible, long nCombustible) throws SQLException
	 {           	            
		 Log.getInstance().trace("BEGIN calcValExistences");		 
		 
		 double douValExist = 0;			 	 

		 yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
		 ratios = new CenCmbCommonProcessRatios();
		 String strFirstDayThisMonth = yyyyMMdd.format(datMonth);			 	 
		 String strLastDayPrevMonth = yyyyMMdd.format(CenCmbDate.calculaFecha(datMonth, "DIA", -1));

		 StringBuffer strWhere = new StringBuffer("COD_ALMACEN IN (SELECT DISTINCT COD_ALMACEN FROM CENCMB_EXISTENCIAS WHERE COD_ELEM_ALMAC IN ");
		 strWhere.append(strListElements).append(" AND FEC_REGISTRO=TO_DATE('");
		 strWhere.append(strFirstDayThisMonth).append("','YYYY-MM-DD'))")		 		 
		 		 .append(" AND (FEC_APLICACION=TO_DATE('")
		 		 .append(strFirstDayThisMonth).append("','YYYY-MM-DD')")
		 		 .append(" OR FEC_APLICACION=TO_DATE('")
		 		 .append(strLastDayPrevMonth).append("','YYYY-MM-DD'))")
		 		 .append(" AND ").append(
		                 ratios.getFuelCondition(codTipoCombustible,codSubtipoCombustible,nCombustible));
		 
		 double douValExistRegul = CencmbExistRegularizaciones.sumValExistFin(conn, strWhere.toString());
		 
		 if(douValExistRegul > 0)
		 {
			 douValExist = douValExistRegul; 
		 }
		 else
		 {
			 strWhere = new StringBuffer("COD_ELEM_ALMAC IN (SELECT COD_ELEM_ALMAC FROM CENCMB_EXISTENCIAS WHERE COD_ELEM_ALMAC IN ");
			 strWhere.append(strListElements).append(" AND FEC_REGISTRO=TO_DATE('");
			 strWhere.append(strFirstDayThisMonth).append("', 'YYYY-MM-DD')")
			 		 .append(" AND ( REGUL_EXIST IS NULL OR REGUL_EXIST=0 )) AND FEC_REGISTRO=TO_DATE('")
			 		 .append(strLastDayPrevMonth).append("', 'YYYY-MM-DD')");
			 
			 douValExist = CencmbExistencias.sumValExistPrecmed(conn, strWhere.toString());
		 }		 
		 
		 Log.getInstance().trace("END calcValExistences");		 
		 
		 return douValExist;
	 }
	 
	 /**
	  * Existences quantity: the regularization amounts of first-day rows with non-zero REGUL_EXIST
	  * plus the final quantity on the previous date of all elements present on the first day, so
	  * 50 regularized and 1000 previous give 1050. Unlike calcValExistences, both parts are always
	  * added.
	  */
	 public double calcCantExistences (Connection conn, Date datMonth, String strListElements) throws SQLException
	 {           	            
		 Log.getInstance().trace("BEGIN calcCantExistences");		 
		 
		 double douCantExist = 0;			 	 

		 yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
		 ratios = new CenCmbCommonProcessRatios();
		 String strFirstDayThisMonth = yyyyMMdd.format(datMonth);			 	 
		 String strLastDayPrevMonth = yyyyMMdd.format(CenCmbDate.calculaFecha(datMonth, "DIA", -1));

		 StringBuffer strWhere = new StringBuffer("COD_ELEM_ALMAC IN ");
		 strWhere.append(strListElements)
		 		 .append(" AND FEC_REGISTRO=TO_DATE('")
		 		 .append(strFirstDayThisMonth).append("', 'YYYY-MM-DD') AND REGUL_EXIST IS NOT NULL AND REGUL_EXIST<>0 ");		 
		 	 
		 douCantExist = CencmbExistencias.sumRegulExist(conn, strWhere.toString());
		 
		 strWhere = new StringBuffer("COD_ELEM_ALMAC IN (SELECT COD_ELEM_ALMAC FROM CENCMB_EXISTENCIAS WHERE COD_ELEM_ALMAC IN ");
		 strWhere.append(strListElements).append(" AND FEC_REGISTRO=TO_DATE('");
		 strWhere.append(strFirstDayThisMonth).append("', 'YYYY-MM-DD'))")		 		 
		 		 .append(" AND FEC_REGISTRO=TO_DATE('")
		 		 .append(strLastDayPrevMonth).append("', 'YYYY-MM-DD')");
		 		 
		 
		 douCantExist += CencmbExistencias.sumCantExistFinPer(conn, strWhere.toString());		 
		 
		 Log.getInstance().trace("END calcCantExistences");		 
		 
		 return douCantExist;
	 }
	
	/**
	 * Purchase value for the central's FIR ratios in the month, taken from
	 * CencmbValorCompraExist.sumCostePeriodo and filtered by fuel. With trasvase "S" the
	 * destination expedition value is subtracted and also returned as the second element.
	 */
	private List calcValPurchases(Connection conn, long lonCodCentral, Date datMonth, long codTipoCombustible,
			long codSubtipoCombustible, long nCombustible, String strMejTrasvase) throws SQLException
	{
		double douValPurOtherCentral = 0;
		List listReturn = new ArrayList();

		log.trace("BEGIN calcValPurchases");

		StringBuffer strWhere = new StringBuffer(
				"N_RATIOS_CONSUMO IN (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE COD_CENTRAL=");
		strWhere.append(lonCodCentral).append(" AND TO_CHAR(FEC_RATIO,'YYYY-MM')='").append(yyyyMM.format(datMonth))
				.append("' AND COD_TIPO_RATIO='").append("FIR").append("') AND ").append(
						ratios.getFuelCondition(codTipoCombustible, codSubtipoCombustible, nCombustible));
		double douValPurchases = CencmbValorCompraExist.sumCostePeriodo(conn, strWhere.toString());
		
		//El caso de expediciones
		if ("S".equals(strMejTrasvase))
		{
			douValPurOtherCentral = calcValExpDestino(conn, lonCodCentral, datMonth, codTipoCombustible,
												codSubtipoCombustible, nCombustible);
			douValPurchases -= douValPurOtherCentral;					
		}

		log.trace("END calcValPurchases");
		listReturn.add(new Double(douValPurchases));
		listReturn.add(new Double(douValPurOtherCentral));
		return listReturn;
	}
	
	/**
	 * Quantity counterpart of calcValPurchases, using sumComprasPeriodoExist and
	 * calcCantExpDestino.
	 */
	private List calcCantPurchases(Connection conn, long lonCodCentral, Date datMonth, long codTipoCombustible,
			long codSubtipoCombustible, long nCombustible, String strMejTrasvase) throws SQLException
	{
		double douCantOtherCentral = 0;
		List listReturn = new ArrayList();		
		log.trace("BEGIN calcCantPurchases 222222222222");

		StringBuffer strWhere = new StringBuffer(
				"N_RATIOS_CONSUMO IN (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE COD_CENTRAL=");
		strWhere.append(lonCodCentral).append(" AND TO_CHAR(FEC_RATIO,'YYYY-MM')='").append(yyyyMM.format(datMonth))
				.append("' AND COD_TIPO_RATIO='").append("FIR").append("') AND ").append(
						ratios.getFuelCondition(codTipoCombustible, codSubtipoCombustible, nCombustible));
		double douCantPurchases = CencmbValorCompraExist.sumComprasPeriodoExist(conn, strWhere.toString());
		//caso de expediciones		
		if ("S".equals(strMejTrasvase))
		{
			douCantOtherCentral = calcCantExpDestino(
					conn, lonCodCentral, datMonth, 
					codTipoCombustible, codSubtipoCombustible, nCombustible);
			douCantPurchases -= douCantOtherCentral;
		}

		log.trace("END calcCantPurchases");

		listReturn.add(new Double(douCantPurchases));
		listReturn.add(new Double(douCantOtherCentral));
		return listReturn;
	}	
	
	/**
	 * Cantidad de las unidades de suministro 'EA' del almacen de la central en el mes
	 */
	private double calcCantExpDestino(Connection conn, long codCentral, 
			Date datMonth, long codTipoCombustible,long codSubtipoCombustible, 
			long nCombustible) throws SQLException
	{                
		// Only the first store returned for the central, fuel type and subtype is searched, with
		// store code 0 when there is none. Sums ComprasPeriodo of purchase rows whose supply unit
		// has type "EA", the same fuel type and subtype, and the same fuel (or any fuel when
		// nCombustible is 0). A central listed in specialCentrals yields 0.
		double douQuantity = 0;	
		long codAlmacen = 0;
		String[] lista;
		
		lista = bdi.getStoragesByCTS(codCentral, codTipoCombustible, codSubtipoCombustible);
		
		if(lista.length > 0){
			codAlmacen = Long.parseLong(lista[0]);
		}				
		StringBuffer strWhere = new StringBuffer();		
		strWhere.append("N_RATIOS_CONSUMO IN (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE COD_CENTRAL=").append(codCentral)
				.append(" AND TO_CHAR(FEC_RATIO,'YYYY-MM')='").append(yyyyMM.format(datMonth)).append("' AND COD_TIPO_RATIO='")
				.append("FIR").append("') AND COD_ALMACEN = ").append(codAlmacen);				

		List listValorCompra = CencmbValorCompraUs.search(conn,      
				strWhere.toString(),
				null);	
				CencmbValorCompraUs cmbValorCompraUs = null;	
				CencmbUnidadSumin cmbUnidadSumin = null;	
				for(int i=0; i<listValorCompra.size(); i++)
				{
					cmbValorCompraUs = (CencmbValorCompraUs)listValorCompra.get(i);
					// Each purchase row triggers a separate read of its supply unit.
					cmbUnidadSumin = CencmbUnidadSumin.read(conn, cmbValorCompraUs.getNUnidadSumin());
					if(cmbUnidadSumin.getCodTipoUdSumin().equals("EA") &&
							 cmbUnidadSumin.getCodTipoCombustible() == codTipoCombustible &&
							 cmbUnidadSumin.getCodSubtipoCombustible() == codSubtipoCombustible &&
							 (cmbUnidadSumin.getNCombustible() == nCombustible || nCombustible==0) 
					 && !caseExpeditionsToPurchases(conn,codCentral))
					{
						douQuantity += cmbValorCompraUs.getComprasPeriodo();
					}
				}
		
		return douQuantity;
	}
	
	/**
	 * Value counterpart of calcCantExpDestino, with the same store choice, unit-type checks and
	 * special-central rule.
	 */
	private double calcValExpDestino(Connection conn, long codCentral, Date datMonth, long codTipoCombustible,
			long codSubtipoCombustible, long nCombustible) throws SQLException
	{
		double douQuantity = 0;
		String strFind = "";
		HashMap finds = new HashMap();
		String strKey = "";
		long codAlmacen = 0;
		String[] lista;

		lista = bdi.getStoragesByCTS(codCentral, codTipoCombustible, codSubtipoCombustible);

		if (lista.length > 0)
		{
			codAlmacen = Long.parseLong(lista[0]);
		}
		StringBuffer strWhere = new StringBuffer();
		strWhere.append(
				"N_RATIOS_CONSUMO IN (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE COD_CENTRAL=").append(
				codCentral).append(" AND TO_CHAR(FEC_RATIO,'YYYY-MM')='").append(yyyyMM.format(datMonth)).append(
				"' AND COD_TIPO_RATIO='").append("FIR").append("') AND COD_ALMACEN = ").append(
				codAlmacen);

		List listValorCompra = CencmbValorCompraUs.search(conn, strWhere.toString(), null);
		CencmbValorCompraUs cmbValorCompraUs = null;
		CencmbUnidadSumin cmbUnidadSumin = null;
		for (int i = 0; i < listValorCompra.size(); i++)
		{
			cmbValorCompraUs = (CencmbValorCompraUs) listValorCompra.get(i);
			cmbUnidadSumin = CencmbUnidadSumin.read(conn, cmbValorCompraUs.getNUnidadSumin());
			if (cmbUnidadSumin.getCodTipoUdSumin().equals("EA")
					&& cmbUnidadSumin.getCodTipoCombustible() == codTipoCombustible
					&& cmbUnidadSumin.getCodSubtipoCombustible() == codSubtipoCombustible
					&& (cmbUnidadSumin.getNCombustible() == nCombustible || nCombustible == 0)
					&& !caseExpeditionsToPurchases(conn, codCentral))
			{
				// For each matching row, adds the estimated period cost less the unit's 'LIB'
				// prefactura amounts for the month, so cost 1000 with fixed 150 adds 850.
				douQuantity += cmbValorCompraUs.getCosteEstimadoPer();
				// Si hay, acoto el importe fijo del mes
				douQuantity -= getImportesFijos(conn, cmbUnidadSumin.getNUnidadSumin(), datMonth);
			}
		}
		return douQuantity;
	}
	
	/**
	 * Matches the central code exactly against each ';'-separated token of specialCentrals and
	 * stops at the first hit; "12;40" matches central 40, but a token with surrounding spaces
	 * would not. Relies on calcReportExistences having set specialCentrals.
	 */
	private boolean caseExpeditionsToPurchases(Connection conn, long codCentral) throws SQLException {
		boolean isCaseSpecial = false; 
		StringTokenizer sbufCentrals = new StringTokenizer(specialCentrals,";");
		while(sbufCentrals.hasMoreTokens() && !isCaseSpecial)
		{			
			String sTemp = sbufCentrals.nextToken();
			if(sTemp.equals(String.valueOf(codCentral))){
				isCaseSpecial= true;				
			}
		} 
		return isCaseSpecial;		
	}	
	
	/**
	 * Sums the CencmbPrefacturas amounts of type 'LIB' for the supply unit whose FEC_DESDE falls
	 * in the month of datMonth.
	 */
	private double getImportesFijos(Connection conn, long nUnidadSumin, Date datMonth)
			throws SQLException
	{
		double douImpFijos = 0.0;
		StringBuffer strWhere = new StringBuffer();
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
		.append(" AND TO_CHAR(FEC_DESDE,'YYYY-MM')='").append(yyyyMM.format(datMonth))
		.append("' AND COD_TIPO_PREF = 'LIB'");
		douImpFijos = CencmbPrefacturas.sumImpPrefact(conn, strWhere.toString());
		return douImpFijos;
	}
	
	/**
	 * Returns [consumption value, consumption quantity, expedition value, expedition quantity]
	 * from the CencmbValorConsExist rows of the month's FIR ratios. A row with non-zero
	 * consumption quantity is valued as quantity times unit value; otherwise its stored
	 * consumption value is used, so 10 at 5 gives 50 while 0 with stored 30 gives 30. With real
	 * consumption requested, only the quantity is replaced.
	 */
	private double[] calcConsumAndExped(Connection conn,long lonCodCentral,Date datMonth, long lonCodTipoCombustible, 
			long lonCodSubtipoCombustible, long lonNCombustible) throws SQLException, BusinessRuleException{
		
		double douValConsumes = 0.0;
		double douCantConsumes = 0.0;		
		double douValExpeditions = 0.0;
		double douCantExpeditions = 0.0;   
		double[] douResult = new double[4];
		double douCantConsumoReal = 0;
		   
		double douValConAux = 0.0;
		double douValCons = 0.0;
		
		log.trace("BEGIN calcConsumAndExped");		
		
		if (isConsumoReal.longValue() == 1){
			 douCantConsumoReal = getRealQuantityConsumes(conn, lonCodCentral, datMonth,
																lonCodTipoCombustible,
																lonCodSubtipoCombustible, 
																lonNCombustible);
		}

		StringBuffer strWhere = new StringBuffer("N_RATIOS_CONSUMO IN (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE COD_CENTRAL=");
		strWhere.append(lonCodCentral).append(" AND TO_CHAR(FEC_RATIO,'YYYY-MM')='").append(yyyyMM.format(datMonth))
				.append("' AND COD_TIPO_RATIO='").append("FIR").append("') AND ")
				.append(ratios.getFuelCondition(lonCodTipoCombustible, lonCodSubtipoCombustible, lonNCombustible));
		                
		Vector vecValorConsExist = CencmbValorConsExist.search(conn, strWhere.toString(), null);

		for(int i=0; i<vecValorConsExist.size(); i++)
		{
			CencmbValorConsExist cmbValorConsExist = (CencmbValorConsExist)vecValorConsExist.get(i);

			douValConAux = cmbValorConsExist.getCantConsumo();
			if (douValConAux != 0){
				douValConsumes += cmbValorConsExist.getCantConsumo()*cmbValorConsExist.getValorUnitConsumo();
			}else{
				douValCons = cmbValorConsExist.getValConsumos();								
				douValConsumes +=douValCons;
			}
			
			douCantConsumes += cmbValorConsExist.getCantConsumo();			
			douValExpeditions += cmbValorConsExist.getCantExpediciones()*cmbValorConsExist.getValorUnitExpediciones();
			douCantExpeditions += cmbValorConsExist.getCantExpediciones();
		}
		                        
		douResult[0]= douValConsumes ;		
							
				
		if (isConsumoReal.longValue() == 1){
				douResult[1] = douCantConsumoReal ;
		}else{
			douResult[1]= douCantConsumes;
		}
		douResult[2]= douValExpeditions ;
		douResult[3]= douCantExpeditions ;		
		
		log.trace("END calcConsumAndExped");

		return douResult;   
	}
	
	/**
	 * Sums the real consumed quantity over all aggregation groups of the central, each limited to
	 * its storage elements for this fuel and to the month's first and last day from CenCmbDate;
	 * returns 0 when the central has no groups.
	 */
	private double getRealQuantityConsumes(Connection conn, long lonCodCentral, Date datMonth, long lonCodTipoCombustible, 
			long lonCodSubtipoCombustible, long lonNCombustible) throws SQLException, 
			BusinessRuleException{
		
		double douCantConsumoReal = 0.0;
		
		CenCmbGroups objGroup;
		String strElemAlmacs;
		
		log.trace("Begin getRealQuantityConsumes");
		
		/**
		 * Recover all Elem Almac aggregation Groups of central
		 */		
		List lstGroups = bdi.getGroupsByCentral(lonCodCentral);
		
		for(int i = 0; i < lstGroups.size(); i++){
			
			objGroup = (CenCmbGroups)lstGroups.get(i);
			
			strElemAlmacs = CenCmbConsumeUtil.getElemAlmacGroupTSC(bdi, conn, objGroup.getNCodGrupo(), lonCodTipoCombustible, 
					lonCodSubtipoCombustible, lonNCombustible);						
								
			douCantConsumoReal += CenCmbConsumeUtil.getQuantityConsume(conn, String.valueOf(objGroup.getNCodGrupo()), strElemAlmacs, 
					CenCmbDate.firstDay(datMonth), CenCmbDate.lastDay(datMonth));
							
		}
		log.trace("End getRealQuantityConsumes");
		return douCantConsumoReal;
	}
	
	/**
	 * Sales are SAP entries of the month's FIR ratios for this fuel, with operation 'TR' and a
	 * supply unit of type 'VE' with TIPO_SALIDA 'EC'. Returns [euro amount, physical quantity],
	 * both 0 when nothing matches.
	 */
	private double[] calcVentas (Connection conn, long lonCodCentral, Date datMonth,
			long lonCodTipoCombustible, long lonCodSubtipoCombustible, long lonNCombustible) 
					throws SQLException{

		double douValVentas = 0.0;
		double douCantVentas = 0.0;   
		double[] douResult = new double[2];
		
		log.trace("BEGIN calcVentas");
				
		StringBuffer strWhere = new StringBuffer("N_RATIOS_CONSUMO IN (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE COD_CENTRAL=")
				.append(lonCodCentral)
				.append(" AND TO_CHAR(FEC_RATIO,'YYYY-MM')='").append(yyyyMM.format(datMonth))
				.append("' AND COD_TIPO_RATIO = '").append("FIR").append("') AND ")
				.append(ratios.getFuelCondition(lonCodTipoCombustible, lonCodSubtipoCombustible, lonNCombustible))
				.append(" AND COD_TIPO_OPERACION = '").append("TR").append("'")
				.append(" AND N_UNIDAD_SUMIN IN ")
				.append("(SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE COD_TIPO_UD_SUMIN = '")
				.append("VE").append("' AND TIPO_SALIDA = 'EC')");
		
			List<CencmbSapApuntes> listSapApuntes = CencmbSapApuntes.search(conn,
					strWhere.toString(), 
					null);	
			
			for (CencmbSapApuntes cmbSapApuntes : listSapApuntes) {
				douValVentas +=  cmbSapApuntes.getImporteEur();
				douCantVentas += cmbSapApuntes.getCantidadFisica();
			}
						
			douResult[0]= douValVentas;
			douResult[1]= douCantVentas;
			
			log.trace("END calcVentas");

		return douResult;
	}
	
	/**
	 * True only when every requested central has at least one ratio row, of any ratio type, in the
	 * month; stops at the first central without one, and an empty central list counts as closed.
	 */
	private boolean isClosedMonth(Connection conn, IReportExistencesRequest.CentralList centralList, Date datMonth) throws SQLException, InvalidRequest
	{
		log.trace("BEGIN isClosedMonth");
		String strWhere = "TO_CHAR(FEC_RATIO,'YYYY-MM')='" + yyyyMM.format(datMonth) + "' AND COD_CENTRAL=";
		
		for(int i=0; i<centralList.getCentralCount(); i++)
		{
			IReportExistencesRequest.CentralList.Central central = centralList.getCentral(i); 
			long lonCodCentral = central.getCodCentral();
			if(CencmbRatiosConsumo.countByCriteria(conn, strWhere + lonCodCentral) == 0)
				return false;
		}
		
		log.trace("END isClosedMonth");
		return true;
	}
	
	/**
	 * Concatenates, in store order, the storage elements of each of the central's stores that
	 * match the fuel; duplicates are kept.
	 */
	private Vector getStorageElementsByCentral(long codCentral, long codTipoCombustible, long codSubtipoCombustible, long nCombustible)
	{
		Vector vecStorageElements = new Vector();
		log.trace("BEGIN getStorageElementsByCentral");

		Vector vecStores = bdi.getStoresByCentral(codCentral);
		for(int i=0; i<vecStores.size(); i++)
		{
			CenCmbStores cmbStore = (CenCmbStores)vecStores.get(i);
			Vector vecElementsStore = bdi.getStorageElementsByStore(cmbStore.getNCodAlmacen(), 
												codTipoCombustible, codSubtipoCombustible, nCombustible);
			vecStorageElements.addAll(vecElementsStore);
		}
		
		log.trace("END getStorageElementsByCentral");
		return vecStorageElements;
	}
	
	/**
	 * Looks up the consumption unit in CencmbDatosNivelAgr for the company and fuel type,
	 * accepting rows with a matching or null subtype and a matching or null aggregation central.
	 * The first row returned wins, and 0 means none was found.
	 */
	private long getUnitExistences(Connection conn, long codEmpresa, CenCmbFuelCombination cmbFuelCombination, 
			long lCodCentral) throws SQLException
	{
		long lonCodUnidadCon = 0;
		log.trace("BEGIN getUnitExistences");
		
		String strWhere = "COD_EMPRESA=" + codEmpresa + " AND COD_TIPO_COMBUSTIBLE=" + cmbFuelCombination.getNTipoCombustible();				
		strWhere += " AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE=" + cmbFuelCombination.getNSubtipoCombustible() + ")";
		strWhere += " AND (COD_CENTRAL_AGR=" + lCodCentral + " OR COD_CENTRAL_AGR IS NULL)";
		Vector vecDatosNivelAgr = CencmbDatosNivelAgr.search(conn, strWhere, null);
		
		if(vecDatosNivelAgr.size() > 0)
		{
			CencmbDatosNivelAgr cmbDatosNivelAgr = (CencmbDatosNivelAgr) vecDatosNivelAgr.get(0);
			lonCodUnidadCon = cmbDatosNivelAgr.getCodUnidadCon();  
		}
		
		log.trace("END getUnitExistences");
		return lonCodUnidadCon;
	}
	
	/**
	 * Returns the first matching observation text for report code, central, year and fuel; an
	 * intMes of 0 or less selects year-level rows (MES IS NULL), and no match returns an empty
	 * string.
	 */
	private String getReportObservations(Connection conn, String strTypeReport, long codCentral, int intAnio, int intMes,
			long codTipoCombustible, long codSubtipoCombustible, long nCombustible) throws SQLException
	{
		StringBuffer strWhere = new StringBuffer("COD_INFORME='");
		strWhere.append(strTypeReport).append("' AND COD_CENTRAL='").append(codCentral).append("' AND ANNO=")
				.append(intAnio);
		if (intMes > 0)
		{
			strWhere.append(" AND MES=").append(intMes);
		}
		else
		{
			strWhere.append(" AND MES IS NULL");
		}
		strWhere.append(" AND ").append(ratios.getFuelCondition(codTipoCombustible, codSubtipoCombustible, nCombustible));
		Vector vecObsInformes = CencmbObsInformes.search(conn, strWhere.toString(), null);
		String strObservaciones = "";
		if(vecObsInformes.size() > 0)
		{
			CencmbObsInformes cmbObsInformes = (CencmbObsInformes)vecObsInformes.get(0);
			strObservaciones = cmbObsInformes.getObservaciones();
		}
		return strObservaciones;		
	}
}
