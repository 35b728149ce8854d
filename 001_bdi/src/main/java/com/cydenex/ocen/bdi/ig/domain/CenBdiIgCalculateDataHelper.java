/*
 * Turns raw measurement readings for the hour around a summer/winter time change into one value
 * per measure column and stores them in a caller-owned map keyed by date, then by patamar code,
 * then by column name. managedChangeHourSummerAndWinter drives the process. It fetches the
 * readings through getMeasurementBdi and groups them by calendar displacement and measure code. It
 * then calls calculateHour once per displacement, which sums or averages each measure and writes
 * the result under a column name from getNameColumn.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgFilterDataSearchFreeRequest;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class CenBdiIgCalculateDataHelper {
	/**
	 * Constante que indica que debe realizarse un calculo acumulado en la
	 * medida.
	 */
	private static final String _TYPE_CALCULE_ACUM="1";
	
	/**
	 * Reduces the readings of every measure in listMeasures to a single BigDecimal for one date
	 * and patamar. Measures are taken in list order and keyed by their column name, so two
	 * measures with the same element, info management and criteria ids share one entry and the
	 * later one wins.
	 */
	private static void calculateHour(HashMap<Long, HashMap<Timestamp, Double>> hValuesMeasure,List<CenbdiIgSearchFreeData>  listMeasures,
			SortedMap<Date, SortedMap<String, HashMap<String, BigDecimal>>>  hValuesCal,Date dateBD, String codPatamar) {
		Date dateSave = new Date(dateBD.getTime());
		SortedMap<String, HashMap<String, BigDecimal>>  hValuePatamares=new TreeMap<String, HashMap<String, BigDecimal>>();
		HashMap<String, BigDecimal> hValue=new HashMap<String, BigDecimal>();
		HashMap<Timestamp, Double> hValuesMeasurement= null;
		CenbdiIgSearchFreeData dataMeasure= null;
		String nameColum=""; 
		for ( int i=0; i< listMeasures.size(); i++){
			dataMeasure= (CenbdiIgSearchFreeData)listMeasures.get(i);
			//Se crea un cadica para realizar el pivotto
			nameColum=getNameColumn(dataMeasure);
			// A null map, or one without this measure's code, still yields a column, set to zero,
			// so every measure in listMeasures always appears in the output.
			if (hValuesMeasure!=null && hValuesMeasure.containsKey(dataMeasure.getMeasureCode())){
				hValuesMeasurement=hValuesMeasure.get(dataMeasure.getMeasureCode());
				Iterator<Timestamp> iDate= hValuesMeasurement.keySet().iterator();
				Double dValue= new Double(0);
				// Type "1" sums the readings and any other type averages them over the number of
				// timestamps. For example, readings 2.0 and 4.0 give 6 when summed and 3 when
				// averaged.
				if (dataMeasure.getTypeCalculo().equals(_TYPE_CALCULE_ACUM)){
					while(iDate.hasNext())
						dValue+=hValuesMeasurement.get(iDate.next());
				}else{
					while(iDate.hasNext())
						dValue+=hValuesMeasurement.get(iDate.next());
					dValue=dValue/hValuesMeasurement.size();
				}
				hValue.put(nameColum,new BigDecimal(dValue));
			}else
				hValue.put(nameColum, BigDecimal.valueOf(0));
		}
		// hValuesCal.put replaces any map already stored under the same date, so only this
		// patamar's values remain for dateSave.
		hValuePatamares.put(codPatamar, hValue);
		hValuesCal.put(dateSave, hValuePatamares);
	}
	
	/**
	 * Builds one reading request per measure, all over the same range from dInit to dEnd, and
	 * returns the readings the helper produces for them. The header carries the request, the
	 * connection taken from object and its error bundle.
	 */
	public static ArrayList<CenBdiMeasureReadingsValuesData> getMeasurementBdi(ExecuteObject object,List<CenbdiIgSearchFreeData>  listMeasures, Date dInit, Date dEnd, 
			ICenBdiIgFilterDataSearchFreeRequest request ) throws InvalidRequest, BusinessRuleException{
		CenbdiIgSearchFreeData dataMeasure= null;
		CenRqHeaderData header= null;
		header= new CenRqHeaderData(request, object.getConnection());
		header.setErrBundle(object.getBundle());
		CenBdiMeasurementReadingsData measurementReadingsData= new CenBdiMeasurementReadingsData();
		
		measurementReadingsData.setExecutionType(1);
		List<CenBdiMeasureReadingsRequestData> measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>();
		// Requests follow the order of listMeasures. The same measure code listed twice is
		// requested twice.
		for (int contMeasures=0;contMeasures<listMeasures.size();contMeasures++){
        	dataMeasure=(CenbdiIgSearchFreeData)listMeasures.get(contMeasures);
        	CenBdiMeasureReadingsRequestData measureRequest = null;
            measureRequest = new CenBdiMeasureReadingsRequestData();
            measureRequest.setIniDate(new Timestamp(dInit.getTime()));
            measureRequest.setEndDate(new Timestamp(dEnd.getTime()));
            measureRequest.setMeasureCode(dataMeasure.getMeasureCode());
            measureRequestList.add(measureRequest);
	}
        return CenBdiMeasureReadingsHelper.getMeasurementReadings(header, (ArrayList) measureRequestList, measurementReadingsData);
	}
	
	/**
	 * Construlle el nombre de la columna. 
	 * @param dataMeasure
	 * @return
	 */
	public static String getNameColumn(CenbdiIgSearchFreeData dataMeasure){
		// The name joins "VAL", the element id, the info management id and the criteria id with
		// underscores. For example, ids 5, 7 and 3 give "VAL5_7_3".
		StringBuffer nameColumn=new StringBuffer();
		nameColumn.append("VAL");
		nameColumn.append(dataMeasure.getIdElement());
		nameColumn.append('_');
		nameColumn.append(dataMeasure.getIdInfoManagament());
		nameColumn.append('_');
		nameColumn.append(dataMeasure.getIdManageCriteria());
		return nameColumn.toString();
	}
	
	/**
	 * Funciòn que se encarga de consolidar la ifnromaciònm conrrespondiente al
	 * cambio de horario de verano invierno.
	 * @param object
	 * @param dateBDIni
	 * @param listMeasures
	 * @param request
	 * @param hValuesCal
	 * @param codPatamar
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 */
	public static void managedChangeHourSummerAndWinter(ExecuteObject object, Date dateBDIni,List<CenbdiIgSearchFreeData>  listMeasures, 
			ICenBdiIgFilterDataSearchFreeRequest request,
			SortedMap<Date, SortedMap<String, HashMap<String, BigDecimal>>> hValuesCal,String codPatamar) throws InvalidRequest, BusinessRuleException{
		// The hour before dateBDIni is the date that readings with displacement 0 are stored
		// under. For example, a dateBDIni of 02:00 gives 01:00.
		Calendar cChangeHourPrevius= Calendar.getInstance();
		cChangeHourPrevius.clear();
		cChangeHourPrevius.setTime(dateBDIni);
		cChangeHourPrevius.add(Calendar.HOUR_OF_DAY, -1);
		Date datePreviousHour= cChangeHourPrevius.getTime();
		
		// The calendar is reset to dateBDIni and moved to minute 59, second 59, so the readings
		// requested run from dateBDIni to the end of that same hour.
		cChangeHourPrevius.clear();
		cChangeHourPrevius.setTime(dateBDIni);
		cChangeHourPrevius.set(Calendar.MINUTE, 59);
		cChangeHourPrevius.set(Calendar.SECOND, 59);
		ArrayList<CenBdiMeasureReadingsValuesData> listMeasurement= getMeasurementBdi(object,listMeasures,dateBDIni, new Date(cChangeHourPrevius.getTime().getTime()),request );
		CenBdiMeasureReadingsValuesData valDataBdi= null;
		
		Long calendarDes=null;
		HashMap<Long, HashMap<Long, HashMap<Timestamp, Double>>> hValuesBdi= new HashMap<Long, HashMap<Long, HashMap<Timestamp, Double>>>();
		HashMap<Long, HashMap<Timestamp, Double>> hValuesMeasure= null;
		HashMap<Timestamp, Double> hValuesMeasurement= null;
		// Groups readings into displacement, then measure code, then timestamp, then value. The
		// inner maps are created on first sight and put back on every pass.
		for (int i=0; i< listMeasurement.size();i++){
			valDataBdi=(CenBdiMeasureReadingsValuesData) listMeasurement.get(i);
			calendarDes=valDataBdi.getCalendarDespl();
			if (hValuesBdi.containsKey(calendarDes))
				hValuesMeasure=hValuesBdi.get(calendarDes);
			else
				hValuesMeasure=new HashMap<Long, HashMap<Timestamp,Double>>();
			if (hValuesMeasure.containsKey(valDataBdi.getMeasureCode()))
				hValuesMeasurement=hValuesMeasure.get(valDataBdi.getMeasureCode());
			else
				hValuesMeasurement= new HashMap<Timestamp, Double>();
			// A second reading with the same displacement, measure and timestamp overwrites the
			// first.
			hValuesMeasurement.put(valDataBdi.getMeasureDate(), new Double(valDataBdi.getValue()));
			hValuesMeasure.put(valDataBdi.getMeasureCode(),hValuesMeasurement);
			hValuesBdi.put(calendarDes,hValuesMeasure);
		}
		//caso1 Cambio a Invierno 
		hValuesMeasure=hValuesBdi.get(Long.valueOf(0)); 
		// Readings with displacement 0 go to the previous hour. If none came back, the map is null
		// and every column for that hour is stored as zero.
		calculateHour(hValuesMeasure, listMeasures, hValuesCal, datePreviousHour, codPatamar);
		//caso2
		hValuesMeasure=hValuesBdi.get(Long.valueOf(1));
		// Readings with displacement 1 go to dateBDIni itself. Its date differs from the previous
		// hour's, so both calls leave their own entry in hValuesCal.
		calculateHour(hValuesMeasure, listMeasures, hValuesCal, dateBDIni, codPatamar);
		listMeasurement=null;
		hValuesBdi=null;
		hValuesMeasure=null;
		hValuesMeasurement=null;
	}
}
