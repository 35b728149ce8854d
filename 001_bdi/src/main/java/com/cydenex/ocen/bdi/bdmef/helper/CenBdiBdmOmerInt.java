/*
 * Builds the measurement list for an OMER P48 closing request. structureData groups the request
 * objects into a map keyed by day string, then by tag code, then by measure code. getDataP48Cierre
 * walks those day keys, fetches the P48 files for each day through CenBdiGetOmerFiles, and feeds
 * each file's bytes to a LectorSAXOmerP48. The reader gets the grouped map and a shared result
 * map, and once every key is parsed the result map's values, each cast to ArrayList, are
 * concatenated into the returned list. main builds a sample header and five requests and sends
 * them through CenBdiInterfaceLaunchHelper under the label OMER-P48C.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInfoInterChangeData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiGetOmerFiles;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Clase que implementa la interfaz OMER para la obtención de mediciones
 * a partir de los ficheros P48 de cierre.
 */
public class CenBdiBdmOmerInt {
  	
	/**
	 * Función que agrupa las mediciones solicitadas por fecha, obtiene
	 * los ficheros P48 de OMER de cada fecha, los parsea y devuelve la
	 * lista de mediciones resultante.
	 * @param lRequest
	 * @param header
	 * @throws ParseException
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws IOException
	 */	
	public static ArrayList getDataP48Cierre(List lRequest,
            CenRqHeaderData header) throws ParseException,
            CenBusinessRuleException,SQLException,IOException {		
		
	  	ArrayList lResult = new ArrayList();
	  	// This initial list is replaced by the getFileP48 result on each pass of the key loop, so
	  	// it is only read when at least one key exists.
	  	ArrayList arrayFiles = new ArrayList();

		// The pattern must match the one used in structureData, because the keys built there are
		// parsed back here by position.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		//Hash general De resultados + fechas.
		HashMap hashResult = new HashMap();
		Log.getInstance().trace("[OMER-P48C] Start of getDataP48Cierre");
		HashMap hashFechas = new HashMap();
		// Fills hashFechas in place; with an empty request list the loop below never runs and an
		// empty list is returned.
		structureData(lRequest, hashFechas);

		
		//Conseguimos codigo y fecha inicial medicion y obtenemos ficheros 
		//asociados a ellas.
		Collection collec = hashFechas.keySet();
		Iterator it = collec.iterator();

		Date dfIni = null;
		Date dfFin = null;
		String sIni = null;
		String sFin = null;
		String sFechaAux = null;
		ByteArrayInputStream inStream = null;
		
		while (it.hasNext()) {
			sFechaAux = (String) it.next();
			// A formatted dd/MM/yyyy day is exactly 10 characters, so the first 10 characters of a
			// key are its start day, for example "03/03/2010".
			sIni = sFechaAux.substring(0, 10);
			dfIni = sdf.parse(sIni);
			// A key longer than 10 characters is read as start day plus end day in characters 10
			// to 20. A 10-character key becomes a one-day interval: dfFin equals dfIni and sFin is
			// empty.
			if (sFechaAux.length() > 10) {
				sFin = sFechaAux.substring(10, 20);
				dfFin = sdf.parse(sFin);
			} else {
				sFin = "";
				dfFin = dfIni;
			}

			//Conseguimos los ficheros
			Log.getInstance().trace("[OMER-P48C] Get files from OMER interface.");
			ByteArrayOutputStream outStream = null;
		    // Each element of the returned list is cast to ByteArrayOutputStream below, so
		    // getFileP48 must return whole files as in-memory byte streams.
		    arrayFiles = CenBdiGetOmerFiles.getFileP48(dfIni, dfFin, header);
				
			// Creamos el manejador
			// Parseamos los ficheros

		    LectorSAXOmerP48 lector = new LectorSAXOmerP48(hashFechas, hashResult, sIni, sFin);
			
			Log.getInstance().trace("[OMER-P48C] Parse files.");
			// One reader instance parses every file of the current key, so whatever it accumulates
			// in hashResult adds up across files and across keys.
			for (int i = 0; i < arrayFiles.size(); i++) {
				outStream = (ByteArrayOutputStream) arrayFiles.get(i);
				// toByteArray copies the buffered bytes, so the reader works on its own copy of
				// each file.
				inStream = new ByteArrayInputStream(outStream.toByteArray());
				lector.lee(inStream);
				inStream.close();
			}
			
		}
		
		//Recorremos el hashResult y metemos los valores en el ArrayList.
		Iterator itFile = hashResult.values().iterator();
		ArrayList listAux = null;
		// Every value the reader stores in hashResult must be an ArrayList, or the cast throws
		// ClassCastException. Output order follows HashMap iteration, not request order.
		while (itFile.hasNext()) {			
			listAux = (ArrayList) itFile.next(); 
			lResult.addAll(listAux);
		}
		
	    Log.getInstance().trace("[OMER-P48C]. End. Return list of measurements.");
	    
		return lResult;
	}
	
	
	/**
	 * Método encargado de montar un hash de hash con 
	 * formato 
	 * 
	 * <Intervalo temporal <Tag, <Codigo medicion, objeto Info. medida>> >
	 * 
	 * @param lRequest: Array list de objetos con las medidas
	 * @param hashFechas: Hash con las fechas y medidas ordenadas.
	 */
	private static void structureData(List lRequest, HashMap hashFechas) {
		
		// Only the day survives formatting, so two requests on the same day at different times
		// share one key.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		String sDateIni = "";
		String sDateFin = ""; 
		String sKey = "";

		HashMap hashTags = null;
		HashMap hashMeasures = null;
		
		CenBdiMeasureInfoInterChangeData objMeasureInterfRequestData= null; 
		
	    Log.getInstance().trace("[OMER-P48C] Structure data for retrieving measurements from files.");

	    // Montamos un hash de hashes con formato:
	    // Intervalo temporal <Tag, <Codigo medicion, objeto Info. medida>>
		 for (int i = 0 ;i < lRequest.size(); i++) {
		   
			 objMeasureInterfRequestData = (CenBdiMeasureInfoInterChangeData) lRequest.get(i);
		    
		    //Datos intervalo: solo se usa la fecha inicial
		    sDateIni = sdf.format(objMeasureInterfRequestData.getIniDate());
		    // The request's end date is not read. The key is always the start day alone.
		    sDateFin = "";
		    
		    if (sDateFin.equals(sDateIni)) {
		    	sDateFin = "";
		    }
		    
		    // For a request starting on 03/03/2010 the key is "03/03/2010", which getDataP48Cierre
		    // treats as a one-day interval.
		    sKey = sDateIni+sDateFin;

		    // On the first request for a day, the tag and measure maps are created together, so
		    // every stored tag map holds at least one measure.
		    if(!hashFechas.containsKey(sKey)) {
  		    
		    		hashTags = new HashMap();
		    		hashMeasures = new HashMap();
		    		
		    		// Measure codes are boxed as Long, so any lookup in these maps must also use a
		    		// Long key; an Integer with the same value would not match.
		    		hashMeasures.put(new Long(objMeasureInterfRequestData.getMeasureCode()), objMeasureInterfRequestData);
		    		
		    		hashTags.put(objMeasureInterfRequestData.getTagCode(), hashMeasures);
		    		
		    		hashFechas.put(sKey, hashTags);
		    
		    } else {
		    		 
		    		// The day already exists, so only the tag level or the measure level may need
		    		// a new entry.
		    		hashTags = (HashMap) hashFechas.get(sKey);
		     

		    		if (!hashTags.containsKey(objMeasureInterfRequestData.getTagCode())) {
		    		
		    			hashMeasures = new HashMap();
		    		
		    			hashMeasures.put(new Long(objMeasureInterfRequestData.getMeasureCode()), objMeasureInterfRequestData);

		    			hashTags.put(objMeasureInterfRequestData.getTagCode(), hashMeasures);
		    		
		    		} else {
		    			// If the same day, tag and measure code appear more than once, the first
		    			// request object is kept and later duplicates are dropped.
		    			hashMeasures = (HashMap) hashTags.get(objMeasureInterfRequestData.getTagCode());
		    		
		    			//si la medida no esta añadimos la medida
		    			if (! hashMeasures.containsKey(new Long(objMeasureInterfRequestData.getMeasureCode()))) {
		    			    
		    				hashMeasures.put(new Long(objMeasureInterfRequestData.getMeasureCode()), objMeasureInterfRequestData);
		    			}
		 
		    		}
		    }
		 } 
		    
	 }
	 
	
	/**
	 * Manual driver that runs the OMER-P48C interface with a fixed header and sample requests and
	 * writes progress to the log.
	 */
	public static void main(String[] args) {

		List lstReadingsList = new ArrayList();

		List listResult = null;
		
		CenRqHeaderData stHeader = new CenRqHeaderData();

		CenBdiMeasureInfoInterChangeData objMeasureInterfRequestData = new CenBdiMeasureInfoInterChangeData(); 

		try {
			//Logger
			Log lLog = Log.getInstance();
			
			stHeader.setAuthorityId("1");

			stHeader.setCountry(new Country("ES"));

			stHeader.setLanguage(new Language("es"));

			stHeader.setLog(lLog);

			stHeader.setProfile(new Profile(1));

			stHeader.setSessionId("45678");

			stHeader.setUser(new User(1638, "Tomas"));
			
			
			//Valores de pruebas
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, 2010);
			// Calendar months are zero-based, so 2 selects the third month.
			cal.set(Calendar.MONTH, 2);
			cal.set(Calendar.DAY_OF_MONTH, 3);
			cal.set(Calendar.HOUR, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			
			// The end calendar is set the same as the start, and structureData ignores end dates
			// in any case.
			Calendar calEnd = Calendar.getInstance();
			calEnd.set(Calendar.YEAR, 2010);
			calEnd.set(Calendar.MONTH, 2);
			calEnd.set(Calendar.DAY_OF_MONTH, 3);
			calEnd.set(Calendar.HOUR, 0);
			calEnd.set(Calendar.MINUTE, 0);
			calEnd.set(Calendar.SECOND, 0);
			calEnd.set(Calendar.MILLISECOND, 0);
			
			objMeasureInterfRequestData.setTagCode("OMER_P48C_Z21_ACE1"); 
			objMeasureInterfRequestData.setMeasureCode(200235);
			objMeasureInterfRequestData.setIniDate(new Timestamp((cal.getTime()).getTime()));
			objMeasureInterfRequestData.setEndDate(new Timestamp((calEnd.getTime()).getTime()));

			lstReadingsList.add(objMeasureInterfRequestData); 
			
			objMeasureInterfRequestData = new CenBdiMeasureInfoInterChangeData();

			// This request shares its tag with the previous one, so under the shared day key that
			// tag maps to two measure codes.
			objMeasureInterfRequestData.setTagCode("OMER_P48C_Z21_ACE1");
			objMeasureInterfRequestData.setMeasureCode(200236);
			objMeasureInterfRequestData.setIniDate(new Timestamp((cal.getTime()).getTime()));
			objMeasureInterfRequestData.setEndDate(new Timestamp((calEnd.getTime()).getTime()));

			lstReadingsList.add(objMeasureInterfRequestData); 


			objMeasureInterfRequestData = new CenBdiMeasureInfoInterChangeData();
			
			objMeasureInterfRequestData.setTagCode("OMER_P48C_Z24_ALZ1");
			objMeasureInterfRequestData.setMeasureCode(200237);
			objMeasureInterfRequestData.setIniDate(new Timestamp((cal.getTime()).getTime()));
			objMeasureInterfRequestData.setEndDate(new Timestamp((calEnd.getTime()).getTime()));

			lstReadingsList.add(objMeasureInterfRequestData); 
			
			objMeasureInterfRequestData = new CenBdiMeasureInfoInterChangeData();
			
			objMeasureInterfRequestData.setTagCode("OMER_P48C_Z21_ALZ1");
			objMeasureInterfRequestData.setMeasureCode(200238);
			objMeasureInterfRequestData.setIniDate(new Timestamp((cal.getTime()).getTime()));
			objMeasureInterfRequestData.setEndDate(new Timestamp((calEnd.getTime()).getTime()));

			lstReadingsList.add(objMeasureInterfRequestData); 

			
			objMeasureInterfRequestData = new CenBdiMeasureInfoInterChangeData();

			objMeasureInterfRequestData.setTagCode("OMER_P48C_ALL_ALZ1");
			objMeasureInterfRequestData.setMeasureCode(200239);
			objMeasureInterfRequestData.setIniDate(new Timestamp((cal.getTime()).getTime()));
			objMeasureInterfRequestData.setEndDate(new Timestamp((calEnd.getTime()).getTime()));
			
			lstReadingsList.add(objMeasureInterfRequestData); 

			// The arguments and labels lists are parallel: the header sits beside HEADER_DATA and
			// the request list beside REQUEST_STRUCT at the same index.
			ArrayList lstInputArguments = new ArrayList();

			ArrayList lstInputLabels = new ArrayList();

			lstInputArguments.add(stHeader);

			lstInputLabels.add("HEADER_DATA");

			lstInputArguments.add(lstReadingsList);

			lstInputLabels.add("REQUEST_STRUCT");

			// The interface is chosen by the OMER-P48C name, and the result list is not read after
			// the call.
			listResult = CenBdiInterfaceLaunchHelper.launchInterface(stHeader,
					"OMER-P48C", lstInputArguments, lstInputLabels);

			Log.getInstance().trace("Finished");
			
		} catch (Exception e) {
			Log.getInstance().error("Error: " + e.getStackTrace());
		}
	}

	
}
