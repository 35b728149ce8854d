/*
 * Computes a generation date and a from/to date pair for report sendings, using a reference date
 * plus offsets in years, months, days and hours. executeBusinessImpl takes offsets and
 * periodicities straight from the request and adds one FechaInforme per sending, without any
 * database access. calculateDates does the same for one stored sending, reading its three offset
 * records by id through the given connection. Both get the generation date from addOffset and the
 * from and to dates from calculateFromOrToDate, which first snaps the reference date to the start
 * of its day, month, quarter or year.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiReportGenericCalculateDatesRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiReportGenericCalculateDatesResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiReportGenericCalculateDatesRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiReportGenericCalculateDatesResult;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeDesfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeEnvio;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * Calcula las fechas de generación, desde y hasta de los envíos de informes.
 */
public class CenBdiReportGenericCalculateDatesService extends
		CenBdiStandardService {

	/**
	 * Bundle key shared by request, result and value-format errors; every error thrown here
	 * carries business code -100.
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {
		ICenBdiReportGenericCalculateDatesRequest request = null;
		ICenBdiReportGenericCalculateDatesResult result = null;
		ICenBdiReportGenericCalculateDatesRequest.InformeEnvioList informeEnvioList =
			null;
		ICenBdiReportGenericCalculateDatesRequest.InformeEnvioList.InformeEnvio 
			informeEnvio = null;
		ICenBdiReportGenericCalculateDatesResult.FechaInformeList fechaInformeList =
			null;
		int 	iSizeEnvio = 0;

		try {
			// Only the concrete DOM request class is accepted by this cast.
			request = (CenBdiReportGenericCalculateDatesRequestDOMImpl) object.getRequest();

			/* Validate mandatory fields */
			request.validateMandatoryFields();
			
			/* Obtain list of sendings */
			informeEnvioList = request.getInformeEnvioList();
			// With zero sendings the loop does not run and the result carries an empty
			// FechaInformeList.
			iSizeEnvio = informeEnvioList.getInformeEnvioCount();
			
			/* Init result */
			result = new CenBdiReportGenericCalculateDatesResultDOMImpl();
			fechaInformeList = new ICenBdiReportGenericCalculateDatesResult.FechaInformeList();
			result.setFechaInformeList(fechaInformeList);
			 
			for (int i = 0; i < iSizeEnvio; i++) {

				// Each request entry yields exactly one FechaInforme in request order, so
				// positions in the result match positions in the request.
				informeEnvio = informeEnvioList.getInformeEnvio(i);				
				ICenBdiReportGenericCalculateDatesResult.FechaInformeList.FechaInforme fechaInforme = 
					new ICenBdiReportGenericCalculateDatesResult.FechaInformeList.FechaInforme();

				/* Populate response with ids */
				fechaInforme.setIdEnvio(informeEnvio.getIdEnvio());
				fechaInforme.setIdInformeConf(informeEnvio.getIdInformeConf());
				
				/* GENERATION DATE */
				ICenBdiReportGenericCalculateDatesRequest.InformeEnvioList.InformeEnvio.
				DesfaseInicial desfaseInicial = informeEnvio.getDesfaseInicial();
				// One reference date feeds all three calculations; only the generation date keeps
				// the time of day, while from and to are rebuilt from midnight.
				Date dReferenceDate = informeEnvio.getFecReferencia();
				Offset offsetGeneration = new Offset(desfaseInicial.getNAno(), desfaseInicial.getNMes(), 
						desfaseInicial.getNDia(), desfaseInicial.getNHora());
				// The generation date is the reference date plus the initial offset, with no
				// period alignment.
				Date dNextGenerationDate = addOffset(dReferenceDate, offsetGeneration);
				
				fechaInforme.setFechaGeneracion(dNextGenerationDate);				
				
				/* DATEFROM */
				ICenBdiReportGenericCalculateDatesRequest.InformeEnvioList.InformeEnvio.
					DesfaseDesde desfaseDesde = informeEnvio.getDesfaseDesde();
				Offset offsetFrom = new Offset(desfaseDesde.getNAno(), desfaseDesde.getNMes(), 
						desfaseDesde.getNDia(), desfaseDesde.getNHora());
				// The periodicity is compared as a string with CenBdiShared constants, so its
				// toString must match one of them exactly; any other value only clears the time of
				// day.
				Date dDateFrom = calculateFromOrToDate(dReferenceDate, informeEnvio.getPeriodicidadDesde().toString(),
						offsetFrom);
				fechaInforme.setFechaDesde(dDateFrom);
								
				/* DATETO */
				ICenBdiReportGenericCalculateDatesRequest.InformeEnvioList.InformeEnvio.
					DesfaseHasta desfaseHasta = informeEnvio.getDesfaseHasta();
				Offset offsetTo = new Offset(desfaseHasta.getNAno(), desfaseHasta.getNMes(), 
						desfaseHasta.getNDia(), desfaseHasta.getNHora());
				// The to date follows the same rule as the from date, using its own periodicity
				// and offset.
				Date dDateTo = calculateFromOrToDate(dReferenceDate, informeEnvio.getPeriodicidadHasta().toString(),
						offsetTo);
				fechaInforme.setFechaHasta(dDateTo);		
				
				
				/* Insert in a filled result */
				fechaInformeList.addFechaInforme(fechaInforme);
								
			}

			// Nothing is written, so no commit is made; getResult reads this object back.
			object.setBusinessObject(result);
		}  catch (InvalidRequest e) {
			String KEY = _ERROR_XML;
			String MESSAGE = String_helper.format(object
					.getBundleValue(_ERROR_XML), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidResult e) {
			String KEY = _ERROR_XML;
			String MESSAGE = object.getBundleValue(_ERROR_XML);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidValueFormatException e) {
			String KEY = _ERROR_XML;
			String MESSAGE = object.getBundleValue(_ERROR_XML);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (MissingMandatoryFieldException e) {
			String KEY = "MissingMandatoryFieldInRequestXML";
			String MESSAGE = object.getBundleValue("MissingMandatoryFieldInRequestXML");
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	/** 
	 * Calcular fecha de generación, fecha desde y fecha hasta 
	 * @param CenbdtInformeEnvio cenBdtInformeEnvio
	 * @param ResourceBundle bundle
	 * @param Connection conn
	 * @return ReportDates
	 * @throws CenBusinessRuleException
	 * 
	 */
	public ReportDates calculateDates(CenbdtInformeEnvio cenBdtInformeEnvio,
			ResourceBundle bundle, Connection conn) throws CenBusinessRuleException {

		// ReportDates is an inner class, so it is created here with this service as its enclosing
		// instance.
		ReportDates reportDates =  new ReportDates();
		try {
			
			/*********************************************/
			/*  GENERATION DATE  */
			
			/* Reference date */
			Date dReferenceDate = cenBdtInformeEnvio.getFecReferenciaTs();
			
			/* Offset initial*/
			long loIdDesfaseInicial = cenBdtInformeEnvio.getIdDesfaseInicial();
			// Each offset row is looked up by the id stored on the sending, and its four counts
			// are narrowed from long to int before being boxed into the Offset.
			CenbdtInformeDesfase cenBdtInformeDesfaseInicial = 
				CenbdtInformeDesfase.read(conn, loIdDesfaseInicial);
			Offset offsetGeneration = new Offset(new Integer((int)cenBdtInformeDesfaseInicial.getNAno()), 
					new Integer((int)cenBdtInformeDesfaseInicial.getNMes()), 
					new Integer((int)cenBdtInformeDesfaseInicial.getNDia()), 
					new Integer((int)cenBdtInformeDesfaseInicial.getNHora()));
			
			/* REAL NextGeneration date */
			Date dNextGenerationDate = addOffset(dReferenceDate, offsetGeneration);
			reportDates.setGenerationDate(dNextGenerationDate);
						
			/*********************************************/
			/*  DATE FROM  */
			
			/* Offset desde */
			long loIdDesfaseDesde = cenBdtInformeEnvio.getIdDesfaseDesde();
			CenbdtInformeDesfase cenBdtInformeDesfaseDesde = 
				CenbdtInformeDesfase.read(conn, loIdDesfaseDesde);
			Offset offsetFrom = new Offset(new Integer((int)cenBdtInformeDesfaseDesde.getNAno()), 
					new Integer((int)cenBdtInformeDesfaseDesde.getNMes()), 
					new Integer((int)cenBdtInformeDesfaseDesde.getNDia()), 
					new Integer((int)cenBdtInformeDesfaseDesde.getNHora()));
			
			/* NextFrom date */
			Date dDateFrom = calculateFromOrToDate(dReferenceDate, 
					cenBdtInformeEnvio.getPeriodicidadDesde().toString(),
					offsetFrom);
			reportDates.setDateFrom(dDateFrom);
						
			/*********************************************/
			/*  DATE TO  */
			
			/* Offset hasta */
			long loIdDesfaseHasta = cenBdtInformeEnvio.getIdDesfaseHasta();
			CenbdtInformeDesfase cenBdtInformeDesfaseHasta = 
				CenbdtInformeDesfase.read(conn, loIdDesfaseHasta);
			Offset offsetTo = new Offset(new Integer((int)cenBdtInformeDesfaseHasta.getNAno()), 
					new Integer((int)cenBdtInformeDesfaseHasta.getNMes()), 
					new Integer((int)cenBdtInformeDesfaseHasta.getNDia()), 
					new Integer((int)cenBdtInformeDesfaseHasta.getNHora()));
			
			/* NextTo date */
			Date dDateTo = calculateFromOrToDate(dReferenceDate, 
					cenBdtInformeEnvio.getPeriodicidadHasta().toString(),
					offsetTo);
			reportDates.setDateTo(dDateTo);
										
			// All three dates are set before the return; an SQLException from any of the three
			// reads aborts the whole calculation.
			return reportDates;

			}  catch (SQLException e){
			// Unlike executeBusinessImpl, the message comes from the bundle passed in rather than
			// from an ExecuteObject.
			String KEY = "ErrorWhileOperatingDatabase";
			String MESSAGE = bundle.getString(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	/** 
	 * Add a given periodicity to a given date 
	 * @param Date dDateToModify
	 * @param String strPeriodicity
	 * @param int iNPeriodicity
	 * @return Date
	 * @throws CenBusinessRuleException
     */
	public static Date addPeriodicity(Date dDateToModify, 
			String strPeriodicity, int iNPeriodicity) 
		throws CenBusinessRuleException {

		// Calendar.getInstance uses the default time zone and locale, so hour and month arithmetic
		// follows local calendar rules.
		Calendar cal = Calendar.getInstance();
		cal.setTime(dDateToModify);
		Date dResultDate = null;
		
		// Hourly
		if (strPeriodicity.equals(CenBdiShared.getReportPeriodicityHourly())){
			cal.add(Calendar.HOUR_OF_DAY, iNPeriodicity);
		}
		
		//Daily
		if (strPeriodicity.equals(CenBdiShared.getReportPeriodicityDaily())){
			cal.add(Calendar.DAY_OF_MONTH, iNPeriodicity);
		}
		
		//Monthly
		if (strPeriodicity.equals(CenBdiShared.getReportPeriodicityMonthly())){
			// Adding months keeps the day of month where it exists and otherwise clamps to the
			// month's last day, so day 31 plus one month lands on the 28th, 29th or 30th.
			cal.add(Calendar.MONTH, iNPeriodicity);
		}
		
		//Yearly
		if (strPeriodicity.equals(CenBdiShared.getReportPeriodicityYearly())){
			cal.add(Calendar.YEAR, iNPeriodicity);
		}		

		// The four checks are independent; when no constant matches, the returned date equals the
		// input, and a negative count moves the date backwards.
		dResultDate = cal.getTime();
		return dResultDate;
	}

	/** 
	 * Add to a given date the offset selected 
	 * @param Date referenceDate
	 * @param CenbdtInformeDesfase cenBdtInformeDesfase
	 * @return Date
     */
	public Date addOffset(Date referenceDate, CenbdtInformeDesfase cenBdtInformeDesfase)
		throws CenBusinessRuleException{
			
		/* Create Offset */
		Offset offset = new Offset(new Integer((int)cenBdtInformeDesfase.getNAno()), 
				new Integer((int)cenBdtInformeDesfase.getNMes()), 
				new Integer((int)cenBdtInformeDesfase.getNDia()), 
				new Integer((int)cenBdtInformeDesfase.getNHora()));
	
		/* Add offset to date */
		return addOffset(referenceDate, offset);	
	}
	/** 
	 * Add to a given date the offset selected 
	 * @param Date referenceDate
	 * @param Offset offset
	 * @return Date
	 * @throws CenBusinessRuleException
     */
	private static Date addOffset(Date referenceDate, Offset offset)
				throws CenBusinessRuleException {

		// Units are added from largest to smallest, and the order matters. A day-31 reference plus
		// one month and one day first clamps to the last day of the next month and then moves one
		// day on.
		Calendar cal = Calendar.getInstance();
		cal.setTime(referenceDate);
		
		cal.add(Calendar.YEAR, offset.getYear());
		cal.add(Calendar.MONTH, offset.getMonth());
		cal.add(Calendar.DAY_OF_MONTH, offset.getDay());
		// Hours roll over into days, so an hour offset of 30 advances the date by one day and six
		// hours.
		cal.add(Calendar.HOUR_OF_DAY, offset.getHour());

		Date resultDate = cal.getTime();

		return resultDate;
	}
	
	/** 
	 * Align a given date to the start of its period and add the offset selected 
	 * @param Date reference date
	 * @param String periodicity
	 * @param Offset offset
	 * @return Date
     */
	private static Date calculateFromOrToDate(Date referenceDate, String periodicity, Offset offset)
			throws CenBusinessRuleException {

		Calendar cal = Calendar.getInstance();
		cal.setTime(referenceDate);
		
		/* Special desfase por: Mensual, Trimestral y Anual */ 
		
		//Inicializamos hora, minutos y segundos a cero
		cal.set(Calendar.HOUR_OF_DAY, 0);
		// Minutes and seconds are cleared along with the hour, so a periodicity matching none of
		// the constants starts from midnight of the reference day.
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		
		//Mensual: primer dia del mes
		if (periodicity.equals(CenBdiShared.getReportDateMonth()))
			cal.set(Calendar.DAY_OF_MONTH, 1);
			
		//Anual: primer dia del año
		if (periodicity.equals(CenBdiShared.getReportDateYear())){
			// Calendar months are 0-based, so 0 means January.
			cal.set(Calendar.MONTH, 0);
			cal.set(Calendar.DAY_OF_MONTH, 1);
		}

		//Trimestral: primer dia del trimestre, obligatoriamente 3 meses
		if (periodicity.equals(CenBdiShared.getReportDateThreeMonth())){
			// Integer division maps a 0-based month to the first month of its quarter: month 7
			// (August) gives 7 / 3 * 3 = 6 (July), while months 0, 3, 6 and 9 stay unchanged.
			int iMonth = cal.get(Calendar.MONTH) / 3 * 3;
			cal.set(Calendar.MONTH, iMonth);
			cal.set(Calendar.DAY_OF_MONTH, 1);
		}
			
		//Once setted as it should be, offset is calculated
		cal.add(Calendar.YEAR, offset.getYear());
		// The offset is added after alignment in the same year, month, day, hour order as
		// addOffset; a month offset of -1 on a quarter start gives the first day of the previous
		// quarter's last month.
		cal.add(Calendar.MONTH, offset.getMonth());
		cal.add(Calendar.DAY_OF_MONTH, offset.getDay());
		cal.add(Calendar.HOUR_OF_DAY, offset.getHour());

		Date fechaDesdeHasta = cal.getTime();

		return fechaDesdeHasta;
	}

	@Override
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		// Returns the result object that executeBusinessImpl stored on the same ExecuteObject.
		ICenBdiReportGenericCalculateDatesResult result =
			(ICenBdiReportGenericCalculateDatesResult) object.getBusinessObject();
		return result;
	}

	/**
	 * Holds the three dates computed by calculateDates, and any date that is not set stays null.
	 * Being a non-static inner class, it can only be created with an enclosing service instance.
	 */
	public class ReportDates {
		
		Date _generationDate;
		Date _dateFrom;
		Date _dateTo;
		
		public void setGenerationDate(Date generationDate){
			_generationDate = generationDate;
		}
		
		public void setDateFrom(Date dateFrom){
			_dateFrom = dateFrom;
		}
		
		public void setDateTo(Date dateTo){
			_dateTo = dateTo;
		}
		
		public Date getGenerationDate(){
			return _generationDate;
		}
		
		public Date getDateFrom(){
			return _dateFrom;
		} 
		
		public Date getDateTo(){
			return _dateTo;
		}
	}
	
	
	/**
	 * A four-part offset built either from request values or from stored offset rows. The int
	 * getters unbox the Integer fields, so every part must be non-null by the time addOffset or
	 * calculateFromOrToDate reads it.
	 */
	private class Offset {
		
		Integer _year;
		Integer _month;
		Integer _day;
		Integer _hour;
		
		public Offset(Integer NYear, Integer NMonth, Integer NDay, Integer NHour) {		
			_year  = NYear;
			_month  = NMonth;
			_day  = NDay;
			_hour  = NHour;		
		}
		
		public int getYear(){
			return _year;
		}
		
		public int getMonth(){
			return _month;
		} 
		
		public int getDay() {
			return _day;
		}
		
		public int getHour() {
			return _hour;
		}
	}

}
