/*
 * Fetches measure values from an external Gmv10 service for a list of measure requests and returns
 * only the values that fall inside each request's dates. getData runs three stages over two shared
 * maps. groupRequest fills hashData with yyyyMMdd intervals, keyed by the tag minus its
 * last-letter periodicity, and merges overlapping intervals. callService calls the external client
 * by reflection once per merged interval, and putMeasureData parses each returned text record into
 * hashMeasures, keyed by the record's tag. filterMeasurements then matches each original request
 * against hashMeasures by its full tag and its date range. Caught service and parse failures are
 * logged and the affected data skipped, so the returned list can be short or empty.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAcquisitionDateLabels;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInfoInterChangeData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfReturnData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public final class CenBdiBdmGMv10 {

	/**
	 * Periodicity letter whose intervals filterOverlaps never merges, and whose lower date bound
	 * filterMeasurements moves back with truncMonth.
	 */
	private static final String PERIOD_MONTH_ALTERNATIVE = "X";
	/**
	 * Configuration key read by getGmv10CheckPeriodicity; when it is 1 or absent, validPeriod
	 * rejects unknown periodicity letters.
	 */
	private static final String _BDM_chk_periodicity_GMV10 = "BDM_chk_periodicity_GMV10";
	private static final String BDI_ERR_MESSAGE = "Interfase Ocen-Gmv10 Remote error: ";
	
	/**
	 * The stages must run in this order: callService reads only hashData, and filterMeasurements
	 * reads only hashMeasures. Each returned element is a copy of a parsed measure that carries
	 * the measure code of the request that matched it.
	 */
	static public java.util.List getData(java.util.List lRequest , CenRqHeaderData rqHeader){
		HashMap hashData = new HashMap();
		HashMap hashMeasures = new HashMap();
		List arrReturn = new ArrayList();
		groupRequest(lRequest, hashData);
		callService (rqHeader, hashData, hashMeasures); 
		filterMeasurements(lRequest,  hashMeasures, arrReturn);
		
		// The extra trace output is written only when the shared trace switch equals exactly 1.
		if(com.cydenex.ocen.bdi.comun.domain.CenBdiShared.getGmv10IntActTraze() == 1) {
			Log.getInstance().trace("Número de mediciones : " + arrReturn.size());
			Log.getInstance().trace("Mediciones obtenidas: " + arrReturn.toString());
		}
		return arrReturn;
	}

	private static void groupRequest(List lRequest, HashMap hashData) {

		CenBdiMeasureInfoInterChangeData objMeasureData=null;
		List arrInterval=null;
		String measurePoint=null;
		String dateIni = null;
		String dateFin = null;
		Date dateAux = null;
		String periodicity = null;
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		CenBdiBdmGMv10Data interval = null;
		// An empty tag is skipped silently, and a tag with an invalid last letter is skipped with
		// a warning, so neither is ever sent to the service.
		for (int i = 0; i<lRequest.size(); i++){
			objMeasureData = (CenBdiMeasureInfoInterChangeData) lRequest.get(i);
			measurePoint = objMeasureData.getTagCode();
			if ( measurePoint.length() >= 1 ){
				// For example, tag "ABC7H" gives periodicity "H" and measure point "ABC7".
				periodicity = measurePoint.substring(measurePoint.length() - 1);
				if (!validPeriod(periodicity))
					Log.getInstance().warning("Error Interface Gmv10, not valid Period, TAG:" + measurePoint);
				else{
					measurePoint = measurePoint.substring(0, measurePoint.length() - 1);
					dateAux = objMeasureData.getIniDate();
					// The fixed-width yyyyMMdd text sorts like the date, which filterOverlaps
					// relies on. The time of day is dropped here, so the service is asked for
					// whole days.
					dateIni = sdf.format(dateAux);
					dateAux = objMeasureData.getEndDate();
					dateFin = sdf.format(dateAux);
					interval = new CenBdiBdmGMv10Data (dateIni, dateFin, measurePoint, periodicity);

					// Requests for the same point with different periodicity letters share one
					// list and may be merged together.
					if (hashData.containsKey(measurePoint))
						arrInterval = (ArrayList) hashData.get(measurePoint);
					else
						arrInterval = new ArrayList();
	
					arrInterval.add(interval);
					hashData.put(measurePoint, arrInterval);
				}
			}
		}
		
		//Filter repeated of each element of the HashMap
		Iterator keys = hashData.keySet().iterator();
	    // Overlap filtering runs only after every request has been grouped, so each list is
	    // complete when it is merged.
	    while (keys.hasNext()){
    		measurePoint=(String)keys.next();
    		arrInterval= (ArrayList) hashData.get(measurePoint);
    		filterOverlaps(arrInterval);
	   	}
		
	}
/**********************************************************/

	private static void filterOverlaps(List lIntervals) {
		// Merges overlapping intervals of one list in place and compares dates as yyyyMMdd
		// strings. Touching but non-overlapping ranges, such as ...10 and ...11, stay separate.
		int indicePrincipal = 0;
		int indiceSecundario;
		CenBdiBdmGMv10Data intervalPrincipal;
		CenBdiBdmGMv10Data intervalCompara;
		boolean updatedPos = false;
	
		// Intervals before indicePrincipal no longer overlap anything that follows them.
		while (indicePrincipal < lIntervals.size()-1) {
			intervalPrincipal = (CenBdiBdmGMv10Data) lIntervals.get(indicePrincipal);
			indiceSecundario = indicePrincipal + 1;
			while (indiceSecundario < lIntervals.size() ) {
				intervalCompara = (CenBdiBdmGMv10Data) lIntervals.get(indiceSecundario);
				updatedPos = false;
				
				String periodicidadPrincipal = intervalPrincipal.getPeriodicity();
				String periodicidadSecundaria = intervalCompara.getPeriodicity();
				// An "X" interval on either side is never merged. A principal whose periodicity
				// was set to null by an earlier merge is still allowed to merge.
				if (periodicidadPrincipal == null || !periodicidadPrincipal.equals(PERIOD_MONTH_ALTERNATIVE)){
					if (!periodicidadSecundaria.equals(PERIOD_MONTH_ALTERNATIVE)){
						if (intervalPrincipal.getDateIni().compareTo(intervalCompara.getDateIni()) <= 0 && intervalPrincipal.getDateFin().compareTo(intervalCompara.getDateFin()) >= 0){
							// Principal already covers the compared interval, so that interval is
							// just dropped.
							updatedPos = true;
						} else if (intervalPrincipal.getDateIni().compareTo(intervalCompara.getDateIni()) >= 0 && intervalPrincipal.getDateFin().compareTo(intervalCompara.getDateFin()) <= 0){	
							// Compared interval covers the principal, so the principal takes its
							// bounds.
							intervalPrincipal.setDateIni(intervalCompara.getDateIni());
							intervalPrincipal.setDateFin(intervalCompara.getDateFin());
							updatedPos = true;
						} else if (intervalPrincipal.getDateIni().compareTo(intervalCompara.getDateIni()) > 0 
										&& intervalPrincipal.getDateFin().compareTo(intervalCompara.getDateFin()) >= 0
										&& intervalPrincipal.getDateIni().compareTo(intervalCompara.getDateFin()) <= 0){
							// Compared interval starts earlier and ends inside the principal, so
							// the principal's start moves back.
							intervalPrincipal.setDateIni(intervalCompara.getDateIni());
							updatedPos = true;
						} else if (intervalPrincipal.getDateFin().compareTo(intervalCompara.getDateFin()) < 0 
										&& intervalPrincipal.getDateIni().compareTo(intervalCompara.getDateIni()) <= 0
										&& intervalPrincipal.getDateFin().compareTo(intervalCompara.getDateIni()) >= 0){
							// Compared interval starts inside the principal and ends later. For
							// example, 20230101-20230110 and 20230105-20230120 become
							// 20230101-20230120.
							intervalPrincipal.setDateFin(intervalCompara.getDateFin());
							updatedPos = true;
						}
	
						if (updatedPos){
							// Mixed periodicities leave the merged interval with a null
							// periodicity, and that null is what callService sends.
							if(periodicidadPrincipal != null && !periodicidadPrincipal.equals(periodicidadSecundaria))
								intervalPrincipal.setPeriodicity(null);
							// After removing the compared interval, the inner loop restarts from
							// indicePrincipal+1, because the enlarged principal may now overlap
							// intervals that were already passed over.
							lIntervals.remove(indiceSecundario);
							break;	
						}
					}
				}
				indiceSecundario++;
			}
			// The principal advances only after a full pass finds nothing to merge with it.
			if (!updatedPos)
				indicePrincipal++;
		}
	}
/**********************************************************/
	
	@SuppressWarnings("unchecked")
	private static void callService(CenRqHeaderData rqHeader, HashMap hashData, HashMap hashMeasures) {
		  // Sends one request per merged interval and feeds every returned record to
		  // putMeasureData. hashMeasures is its only output.
		  Vector oVectorResultados = new Vector();
		  String szUrl ;
		  Class bdmInterfazClientClass;
		  Class[] paramList;
		  Object[] argList;
		  Method getMethod;
		  Object bdmInterfazClient;
		  List arrInterval = null;
		  URL url=null;
		  String medida=null;
		  
		  Log logInstance = Log.getInstance();
		  szUrl = CenBdiShared.getUrlServerGmv10();
		  
		try {
			// A malformed URL is only traced. url then stays null and is still passed to every
			// call.
			url = new URL (szUrl);
		} catch (MalformedURLException e) {
			logInstance.trace("Interfase Ocen-Gmv10: URL error"+ szUrl);
	   	}

	  	try {	
		  	// The client is loaded by name at runtime. If it is missing or has no matching execute
		  	// method, the catches below log the error and no call is made, so getData returns an
		  	// empty list.
		  	bdmInterfazClientClass = Class.forName("com.cydenex.bdm.interfase.client.ocen.BdmInterfazPeticionesOCENClient");
		  	bdmInterfazClient = bdmInterfazClientClass.newInstance();
		  	paramList = new Class[5] ;
		  	// signature of the external client method: execute(URL, String, String, String, String)
			paramList[0]= Class.forName("java.net.URL");
		  	paramList[1]= Class.forName("java.lang.String");
		 	paramList[2]= Class.forName("java.lang.String");
		  	paramList[3]= Class.forName("java.lang.String");
		  	paramList[4]= Class.forName("java.lang.String");
		 	getMethod = bdmInterfazClientClass.getDeclaredMethod("execute", paramList) ;
		 	argList = null;
		
		 	// crea la lista de argumentos a pasar al servicio
			Iterator keys = hashData.keySet().iterator();
		    // HashMap iteration order is unspecified, so both the call order and the order of
		    // records in each hashMeasures list follow it.
		    while (keys.hasNext()){
		    	String measurePoint=(String)keys.next();
		    	arrInterval= (ArrayList) hashData.get(measurePoint);
		    	for (int iIndice = 0; iIndice < arrInterval.size(); iIndice++){
		    		CenBdiBdmGMv10Data interval = (CenBdiBdmGMv10Data)arrInterval.get(iIndice);
			
				    // no reutilizar los resultados de la llamada anterior si esta falla
				    oVectorResultados = null;
				    // prepara la llamada al servidor
		   			try {
					   	argList = new Object[5] ;
					   	argList[0] = url;
					   	argList[1] = interval.getMeasurePoint();
					   	// This is null for intervals that merged different periodicities.
					   	argList[2] = interval.getPeriodicity();
					   	argList[3] = interval.getDateIni();
					   	argList[4] = interval.getDateFin();

					   	// llama al servidor
					    if(CenBdiShared.getGmv10IntActTraze() == 1) logInstance.trace("Gmv10 Request: "+ interval.toString());
						// The result is treated as a Vector whose elements are each cast to String
						// below.
						oVectorResultados = (Vector) getMethod.invoke(bdmInterfazClient , argList) ;
					} catch (InvocationTargetException e) {
				  	    // A failure inside the client is logged as an error with its target's
				  	    // stack trace, while other per-call failures are only traced. In both
				  	    // cases the loop goes on with the next interval.
				  	    logInstance.error(BDI_ERR_MESSAGE + Exception_helper.getTargetStackTrace(e));
					} catch (Exception e) {
					    logInstance.trace(BDI_ERR_MESSAGE + Exception_helper.getStackTrace(e));
					}
				
				    if(oVectorResultados == null) 
				    	logInstance.trace("Interfase Ocen-Gmv10: No measure data");
				    else {
				    	int iNumMedidas = oVectorResultados.size();
		    	
				    	if(CenBdiShared.getGmv10IntActTraze() == 1) logInstance.trace("Interfase Ocen-Gmv10: Obtained Regs:" + iNumMedidas);
				   
		    	  		for (int iIndiceMedidas=0; iIndiceMedidas<iNumMedidas; iIndiceMedidas++){
		    	  			medida = (String) oVectorResultados.elementAt(iIndiceMedidas);
		    	  			if(CenBdiShared.getGmv10IntActTraze() == 1) logInstance.trace(medida);
		    	  			putMeasureData(medida, hashMeasures);
		    	  		}
				    }
			    }
			}
	  	} catch (SecurityException e) {
		    // A failure while setting up reflection aborts the whole loop.
		    Log.getInstance().error("Error calling external class Gmv10: BdmInterfazPeticionesOCENClient :"+Exception_helper.getStackTrace(e));	  
	  	} catch (NoSuchMethodException e) {
	  		Log.getInstance().error("Error calling external class Gmv10: BdmInterfazPeticionesOCENClient : " +Exception_helper.getStackTrace(e));	  
	  	} catch (ClassNotFoundException e) {
           	Log.getInstance().error("Error calling external class Gmv10: BdmInterfazPeticionesOCENClient : " +  Exception_helper.getStackTrace(e));	 
        } catch (IllegalArgumentException e) {
	   	   	Log.getInstance().error("Error calling external class Gmv10: BdmInterfazPeticionesOCENClient : " +  Exception_helper.getStackTrace(e));	
	    } catch (IllegalAccessException e) {
		  	Log.getInstance().error("Error calling external class Gmv10: BdmInterfazPeticionesOCENClient :"+Exception_helper.getStackTrace(e)); 	
	  	} catch (InstantiationException e) {
	  		Log.getInstance().error("Error calling external class Gmv10: BdmInterfazPeticionesOCENClient :"+Exception_helper.getStackTrace(e)); 
	   	}
		
	}

	private static void putMeasureData(String measurementData, HashMap hashMeasures) {
		// put the obtained return data in a temporal structure
		// the measurement record is a text separated by blanks or tabs:
		// TagPrefix TagSufix FECHA(yyyy-MM-dd) HORA(HH...) VALORMEDIDA
		
		CenBdiMeasureInterfReturnData dataReturn=null;
		// Parses one record and appends it to the hashMeasures list for its tag. Records are kept
		// in arrival order and are not deduplicated.
		StringTokenizer ntokens;
		String measureTag=null;
		String sFecha;
		String sHora;
		String sValor;
		ArrayList arrData=null;
		// Runs of tabs or spaces count as one separator, and tokens after the fifth are ignored.
		ntokens = new StringTokenizer (measurementData, "\t ");
			
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");		
		ParsePosition pos = new ParsePosition(0);
		
		Calendar cal = GregorianCalendar.getInstance();
		
		if(ntokens.countTokens()<5){// the string return data is not rigth
			Log.getInstance().trace("Interfase Ocen-Gmv10: Measure format error: "+measurementData);
			return;
		}
		try {
			// fill the struct
			dataReturn = new CenBdiMeasureInterfReturnData();
			// read measure tag
			measureTag = ntokens.nextToken() + ntokens.nextToken();
			//read the measure date
			sFecha = ntokens.nextToken();
			//read hour, the two initial charecters
			sHora = ntokens.nextToken();
			// Only the first two characters give the hour, so "14:00" gives 14.
			sHora = sHora.substring(0, 2);
			//read the measure value
			sValor = ntokens.nextToken();
						
			dataReturn.setTagCode(measureTag);
			
			Date measureDate = sdf.parse(sFecha, pos);
			// The parsed date has midnight as its time, so only the hour set below changes it.
			cal.setTime(measureDate);
			// The month is passed zero-based, as Calendar.MONTH gives it. The result's first
			// element becomes the hour of day and its second is stored as the calendar offset.
			int[] iHourDayLight = CenBdiAcquisitionDateLabels.fit24HoursValue(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), Integer.parseInt(sHora));
			cal.set(Calendar.HOUR_OF_DAY, iHourDayLight[0]);
			dataReturn.setMeasureDate(new Timestamp(cal.getTime().getTime()));
			dataReturn.setCalendarOffset(iHourDayLight[1]);
			dataReturn.setMeasureValue(Double.parseDouble(sValor));
			///insert the measure in the global structure
			if (hashMeasures.containsKey(measureTag))
				arrData = (ArrayList) hashMeasures.get(measureTag);
			else// new measure
				arrData = new ArrayList();
			arrData.add(dataReturn);
			hashMeasures.put(measureTag, arrData);
		} catch (NumberFormatException n) {
			Log.getInstance().trace("Interfase Ocen-Gmv10: Measure format error in number: "+measurementData);
		}
 
	}
	
	/**
	 * Treats each request on its own, so duplicate requests produce duplicate results, in request
	 * order.
	 */
	private static void filterMeasurements(List lRequest, HashMap hashMeasures, List arrReturn) {
		//make the measurements in the return list only the time slope requested
		CenBdiMeasureInfoInterChangeData objMeasureData=null;
		CenBdiMeasureInterfReturnData objMeasureChk=null;
		CenBdiMeasureInterfReturnData objMeasureCopy=null;
		List arrData = null;
		String measurePoint=null;
		long codMedida =-1;
		int iIndiceMedidas;
		int iNumMediciones;
		Timestamp dateIni;
		Timestamp dateFin;
		Timestamp dateIniTruncMonth; // only use with monthly fixed periodicity for intuconal criteria
		
		for (int i = 0; i < lRequest.size(); i++){
			objMeasureData = (CenBdiMeasureInfoInterChangeData) lRequest.get(i);
			measurePoint = objMeasureData.getTagCode();
			codMedida = objMeasureData.getMeasureCode();
			dateIni = objMeasureData.getIniDate();
			dateFin = objMeasureData.getEndDate();
			// Looks up by the full tag, suffix included, so a record matches only if its two tag
			// tokens join into exactly this tag.
			if (hashMeasures.containsKey(measurePoint)){
				arrData = (ArrayList) hashMeasures.get(measurePoint);
				iNumMediciones = arrData.size();
				for (iIndiceMedidas = 0; iIndiceMedidas < iNumMediciones ; iIndiceMedidas++){
					objMeasureChk = (CenBdiMeasureInterfReturnData) arrData.get(iIndiceMedidas);
					// For "X" tags the lower bound becomes truncMonth of the start, so records
					// dated from that point up to the requested start are kept as well.
					if (measurePoint.endsWith(PERIOD_MONTH_ALTERNATIVE)){// Not possible require diary values, but the measure can be monthly fixed date  
						dateIniTruncMonth = truncMonth(dateIni);
						if(dateIniTruncMonth.compareTo(objMeasureChk.getMeasureDate()) <= 0 && dateFin.compareTo(objMeasureChk.getMeasureDate()) >= 0){
							//Verify if the return date is in the request interval//
						    objMeasureCopy = objMeasureChk.copy();
						    objMeasureCopy.setMeasureCode(codMedida);
						    arrReturn.add(objMeasureCopy);
					    }
					}else{
						// Both bounds are inclusive and include the time of day. The service was
						// asked for whole days, so records outside these bounds on the edge days
						// are dropped here.
						if(dateIni.compareTo(objMeasureChk.getMeasureDate()) <= 0 && dateFin.compareTo(objMeasureChk.getMeasureDate()) >= 0){
							//Verify if the return date is in the request interval//
						    objMeasureCopy = objMeasureChk.copy();
						    objMeasureCopy.setMeasureCode(codMedida);
						    arrReturn.add(objMeasureCopy);
					    }
					}
				}
			}
		}		
	}

	private  static boolean validPeriod(String period){
        // H, D, M, A, X and F are always accepted. Any other letter is accepted only when the
        // configured check is not 1.
        boolean retVal = false;
        if (period.equals("H")){
            retVal = true;
        }
        else if (period.equals("D")){
            retVal = true;
        }
        else if (period.equals("M")){
            retVal = true;
        }
        else if (period.equals("A")){
            retVal = true;
        }
        else if (period.equals(PERIOD_MONTH_ALTERNATIVE)){
             retVal = true;
        }
        else if (period.equals("F")){
        	retVal = true;
        }
        else if (getGmv10CheckPeriodicity() == 1L){
            retVal = false;
        }
        else
        	retVal = true;
        return retVal;
	}
/**********************************************************/
	// use to adapt the monthly fixed measures to the intuconal criteria
	public static Timestamp truncMonth(Timestamp date){
		// Calendar is lenient by default, so day 0 rolls back to the last day of the previous
		// month: 2023-03-15 10:30 gives 2023-02-28 00:00:00.000.
		Calendar cal = Calendar.getInstance();
    	cal.setTime(date);
    	cal.set(Calendar.DAY_OF_MONTH, 0);
    	cal.set(Calendar.HOUR_OF_DAY, 0);
    	cal.set(Calendar.MINUTE, 0);
    	cal.set(Calendar.SECOND, 0);
    	cal.set(Calendar.MILLISECOND, 0);
 		return new Timestamp(cal.getTimeInMillis());
	}
	
	/**
	 * Reads the configuration on every call and treats a missing value as 1, which enables the
	 * check.
	 */
	public static long getGmv10CheckPeriodicity(){
		String strValue = CenBdiShared.getCteValueWithOutException(_BDM_chk_periodicity_GMV10);
		if (strValue == null)
			strValue = "1";
		return Long.parseLong(strValue);
	}
}
