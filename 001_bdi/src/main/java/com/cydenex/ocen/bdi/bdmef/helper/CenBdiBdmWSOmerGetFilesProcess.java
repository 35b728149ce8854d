package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAcquisitionDateLabels;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInfoInterChangeData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfReturnData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.servlets.RespuestaConsulta;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Clase que implementa el proceso/flujo necesario para, a partir de una lista 
 * de obtención de datos de OMER, llamar al WS e informar los datos por el mismo 
 * formato que utiliza la interfaz de lectura de ficheros (aunque en este caso 
 * no se escribe nada en ningún archivo, se mantuvo la estructura implementada
 * para los fichero, por ello su nombre) utilizado para insertar las mediciones.
 */
public class CenBdiBdmWSOmerGetFilesProcess 
{
	// Separador para guardar la fecha y la lista de tag + parametros entrada 
	// al WS necesarios para la llamada
	private static final String _KEY_SEP = "-";
	// Nombre con el que identificaremos la hora en las columnas informadas
	// en los resultados
	private static final String _HOUR = "hora";
	/**
	 * Separator inside a tipo_redesp filter value; see obtainDispatchData.
	 */
	private static final String _LIST_SEP = "_";

	
	/**
	 * The steps must run in this order: grouping builds the per-day entries, the WS calls fill
	 * their results, and only then are values read.
	 */
	public static List mainProcess (List lRequest, CenRqHeaderData rqHeader)
	{
		// Primero se procede a obtener día a día los datos OMER
		HashMap hashData = new HashMap();		
		// Segundo se obtienen un listado de medidas
		HashMap hashMeasures = new HashMap();
		List arrReturn = null;
				
		try
		{
			// Se procede a dejar los datos agrupados por fecha y por tag en
			// función de la información pasada por la BD y las medidas que
			// hay que obtener
			divideRequestByFile(lRequest, hashData, hashMeasures);
			
			// Se procede a llamar los datos por OMER, obtenerlos y guardarlos
			// para futuras llamadas
			callWSData(rqHeader, hashData);
			
			// Por último, se compara los datos obtenidos de output del WS con
			// las diferentes medidas y se obtiene la información necesaria
			// para insertar en BD.
			arrReturn = putDataIntoMeasurements(lRequest, hashData, hashMeasures);
			
			Log.getInstance().trace("Número de mediciones : " + arrReturn.size());
			Log.getInstance().trace("Mediciones obtenidas: " + arrReturn.toString());			
		}
		catch (BusinessRuleException e)
		{			
			e.printStackTrace();
		}
		
		// This is null when a WS call threw BusinessRuleException. Results from calls already made
		// are dropped.
		return arrReturn;
	}
	
	
	private static List putDataIntoMeasurements (List lRequest, HashMap hashData, HashMap hashMeasures)
	{
		List arrReturn = new ArrayList();
		CenBdiMeasureInfoInterChangeData obMeaData = null;
		String strTypeFile = null;
		HashMap hashDates = null;
		
		// Se extrae por cada medida la información pasada, verificando que tiene
		// WS y accediendo a los datos que han sido obtenidos
		for (int i = 0; i < lRequest.size(); i++)
		{
			obMeaData = (CenBdiMeasureInfoInterChangeData) lRequest.get(i);

			// Si la medición tiene asociada la información necesaria para buscar
			// datos en los ficheros (obtenida de la BD) se permite continuar
			if (!obMeaData.getTagCodeIsNull())
			{
				// The lookup only finds data when this type equals the key divideRequestByFile
				// stored for the same tag.
				strTypeFile = CenBdiBdmWSConfigurationFile.obtainTagWS(obMeaData.getTagCode(), 1);
				
				if (strTypeFile != null)
				{
					hashDates = (HashMap)hashData.get(strTypeFile);	
				}
				
				// Se busca si se encuentra para esa medición algún tag de información en la lista
				// de tags
				if (hashMeasures.containsKey(new Long(obMeaData.getMeasureCode())))
				{					
					// Si existe, se obtiene los datos de retorno a insertar en la BD
					arrReturn.addAll(callMeasurementReturnData(obMeaData, hashDates, 
							(ArrayList)hashMeasures.get(new Long(obMeaData.getMeasureCode())), strTypeFile));
				}
			}
		}
		
		return arrReturn;
	}
	
	
	private static List callMeasurementReturnData (CenBdiMeasureInfoInterChangeData dataRequest, HashMap hashDates, 
								List arrKeys, String strTypeFile)
	{
		List arrReturn = new ArrayList();
		List arrFilter = new ArrayList();
		CenBdiBdmWSOmerData obWsData = null;
		Date adtActualDate = null;
		
		// arrFilter receives name/value pairs for this tag, which obtainListColumnFilter reads two
		// at a time.
		CenBdiBdmWSConfigurationFile.obtainResultParam(dataRequest.getTagCode(), arrFilter);
		
		// Se recorre los datos obtenidos en cada una de las llamadas al WS
		for (int i = 0; i < arrKeys.size(); i++)
		{			
			// Keys whose entry got no result from callWSData are skipped.
			obWsData = (CenBdiBdmWSOmerData)hashDates.get((String)arrKeys.get(i));
			if (obWsData == null || obWsData.getResult() == null)
				continue;
			adtActualDate = obWsData.getReportDate();
			// Bounds are computed per day, so only the first and last day of the range are cut to
			// the measure's times.
			int nHourIni = filterHourFile(adtActualDate, new Date(dataRequest.getIniDate().getTime()) , true);
			int nHourEnd = filterHourFile(adtActualDate, new Date(dataRequest.getEndDate().getTime()), false);
			
			// 25-hour types keep one row per series with one column per hour. Other types keep one
			// row per hour and pass a format code that changes the add/subtract rules.
			if (CenBdiBdmWSConfigurationFile.isFileType25Hour(strTypeFile))
			{
				arrReturn.addAll(buildMeasurementReturnData(obWsData.getResult(), arrFilter, adtActualDate, 
					nHourIni, nHourEnd, 
						dataRequest.getMeasureCode(), dataRequest.getTagCode()));
			}
			else
			{
				arrReturn.addAll(buildMeaReturnDataFormat(obWsData.getResult(), arrFilter, adtActualDate, 
					nHourIni, nHourEnd,
						dataRequest.getMeasureCode(), dataRequest.getTagCode(), 
							CenBdiBdmWSConfigurationFile.obtainFileTypeFormat(strTypeFile)));				
			}
		}
		
		return arrReturn;
	}
	
	
	/**
	 * Hours run from 1 up to the day's length (23, 24 or 25). On the days of the measure's start
	 * and end, the bound comes from the exact time. On any other day the range is the whole day,
	 * from 1 to get25DayValue. Days are compared as yyyyMMdd in the default zone.
	 */
	private static int filterHourFile (Date adtActualDate, Date adtFilterDate, boolean booIniDate)
	{
		int nHourReturn = -1;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String strActual = null;
		String strFilter = null;
		Calendar cal = Calendar.getInstance();
		
		strActual = sdf.format(adtActualDate);
		strFilter = sdf.format(adtFilterDate);
		
		// Se observa si se trata del día actual para descontar horas
		if (strActual.equals(strFilter))
		{	
			cal.setTime(adtFilterDate);
			nHourReturn = fitHour25DayValue(adtFilterDate, booIniDate);
		}
		else
		{
			if (booIniDate)
				nHourReturn = 1;
			else
			{
				nHourReturn = get25DayValue(adtActualDate);
			}
		}
		
		return nHourReturn;
	}
	
	
	/**
	 * Crea una lista de detalle de mediciones para una fecha específica utilizando
	 * los datos informados por los resultados de una llamada WS
	 * 
	 * @param dataResult - estructura resultado línea a línea de la llamada WS
	 * @param arrFilter - conjunto de filtros necesarios para obtener la información de la medición
	 * @param adtActualDate - fecha a la que se aplica
	 * @param nHourIni - hora desde la que se debe obtener el valor a insertar
	 * @param nHourEnd - hora hasta la que se debe obtener el valor a insertar
	 * 
	 * @return List
	 */
	private static List buildMeasurementReturnData (RespuestaConsulta dataResult, List arrFilter, 
				Date adtActualDate, int nHourIni, int nHourEnd, 
					long loCodMeasure, String strTagCode)
	{
		List arrReturn = new ArrayList();
		CenBdiMeasureInterfReturnData dataReturn = null;
		// Filtro con la información obtenida de los datos en bruto de los ficheros
		HashMap hashColumn = buildReturnStructData(dataResult.getColumnas());		
		String strKeyColumn = null;
		String[][] allData = (String[][])null;
		String[] dataRows = null;
		int loPos = 0;
		List arrPosAddFilter = new Vector();
		List arrPosSubFilter = new Vector();
		Double doValue = null;
		String strValue = null;
		Calendar cal = Calendar.getInstance();
		int[] iHourDayLight = null;
		
		// adtActualDate comes from obtainDatesIn at midnight with milliseconds already 0, so the
		// timestamps fall on whole hours.
		cal.setTime(adtActualDate);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		
		allData = dataResult.getFilas();
		
		// Se pasa a traza los resultados obtenidos en caso de que la propiedad se encuentre
		// activa
		printTraze(dataResult);
		
		// Se procede a obtener los valores que se incluyen y se restan en las posiciones
		// concretas que registra el fichero almacenado//obtenido por WS
		obtainListColumnFilter(dataResult, arrFilter, hashColumn, arrPosAddFilter, arrPosSubFilter, adtActualDate);
			
		// Por cada una de las horas se verifica si existe un valor
		for (int i = nHourIni; i <= nHourEnd; i++)
		{			
			// Hour values sit in columns named hora1, hora2 and so on. A column hora<i> must exist
			// for each hour in range. Rows were chosen once above, since this filter does not
			// depend on the hour.
			strKeyColumn = _HOUR+i;
			loPos = getIndexResult(hashColumn, strKeyColumn);		
			doValue = null;			
			
			// Se obtiene el valor dispuesto en las posiciones a incluir y excluir
			// únicamente para ese filtro (se obtiene en obtainListColumnFilter)
			for (int j = 0; j < arrPosAddFilter.size(); j++ )
			{
				// The first non-null cell is taken as is. Later cells are summed through
				// BigDecimal and the sum turned back into a double. Null cells are skipped, and a
				// non-numeric cell throws NumberFormatException.
				dataRows = (String[])allData[((Integer)arrPosAddFilter.get(j)).intValue()];
				strValue = dataRows[loPos];
				if (strValue != null)
				{
					if (doValue == null)
						doValue = new Double(strValue);			
					else
					{
						// Se realiza la suma y evitamos errores de redondo.
						BigDecimal InitBD = new BigDecimal(doValue.doubleValue());
						BigDecimal AuxBD = new BigDecimal (strValue);
						InitBD = InitBD.add(AuxBD);
						doValue = new Double(InitBD.doubleValue());
					}
				}
			}
			
			for (int j = 0; j < arrPosSubFilter.size(); j++ )
			{
				dataRows = (String[])allData[((Integer)arrPosSubFilter.get(j)).intValue()];
				strValue = dataRows[loPos];
				if (strValue != null)
				{
					if (doValue == null)
						doValue = new Double(0-(new Double(strValue).doubleValue()));
					else
					{
						// With no prior value, a subtracted cell starts the result negated, so a
						// single subtract row holding 2.5 gives -2.5.
						BigDecimal InitBD = new BigDecimal(doValue.doubleValue());
						BigDecimal AuxBD = new BigDecimal (strValue);
						InitBD = InitBD.subtract(AuxBD);
						doValue = new Double(InitBD.doubleValue());
					}
				}
			}
			
			// Si el valor resultante es distinto de null se procede a almacenarlo
			if (doValue != null)
			{
				// No record is produced for an hour where no row matched or every matched cell was
				// null.
				dataReturn = new CenBdiMeasureInterfReturnData();
				dataReturn.setMeasureCode(loCodMeasure);
				dataReturn.setTagCode(strTagCode);
				dataReturn.setMeasureValue(doValue);
				// fit25HoursValue maps hour number i to a clock hour (element 0) and an offset
				// stored with the record (element 1). cal is reused, so only the hour changes
				// between records.
				iHourDayLight = CenBdiAcquisitionDateLabels.fit25HoursValue(cal.get(Calendar.YEAR), 
						cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), i);
				cal.set(Calendar.HOUR_OF_DAY, iHourDayLight[0]);
				dataReturn.setMeasureDate(new Timestamp(cal.getTime().getTime()));
				dataReturn.setCalendarOffset(iHourDayLight[1]);
				arrReturn.add(dataReturn);
			}
		}
		
		return arrReturn;
	}
	
	
	private static List buildMeaReturnDataFormat (RespuestaConsulta dataResult, List arrFilter, 
			Date adtActualDate, int nHourIni, int nHourEnd,
				long loCodMeasure, String strTagCode, int nTypeFile)
	{
		List arrReturn = new ArrayList();
		CenBdiMeasureInterfReturnData dataReturn = null;
		// Filtro con la información obtenida de los datos en bruto de los ficheros
		HashMap hashColumn = buildReturnStructData(dataResult.getColumnas());		
		String[][] allData = (String[][])null;
		String[] dataRows = null;
		int loPos = -1;
		List arrPosAddFilter = new Vector();
		List arrPosSubFilter = new Vector();
		Double doValue = null;
		String strValue = null;
		Calendar cal = Calendar.getInstance();
		int[] iHourDayLight = null;
		List arrFilterAux = null;
		boolean booReturn = false;
		boolean booSeguir = true;
		
		cal.setTime(adtActualDate);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		
		allData = dataResult.getFilas();
		
		// Se pasa a traza los resultados obtenidos en caso de que la propiedad se encuentre
		// activa
		printTraze(dataResult);
			
		// Por cada una de las horas se verifica si existe un valor
		for (int i = nHourIni; i <= nHourEnd; i++)
		{	
			// Work on a copy so the hour pair appended below does not pile up in the caller's
			// filter across hours. The appended (hora, i) pair makes only the rows of hour i
			// match.
			arrFilterAux = (ArrayList)((ArrayList)arrFilter).clone();
			// Row positions depend on the hour, so they are rebuilt on every pass.
			arrPosAddFilter = new Vector();
			arrPosSubFilter = new Vector();
			arrFilterAux.add(_HOUR);
			arrFilterAux.add(i+"");
			
			// Se procede a obtener los valores que se incluyen y se restan en las posiciones
			// concretas que registra el fichero almacenado//obtenido por WS
			if (nTypeFile == 2)
			{
				// Type 2 ignores the DATOS "-" flag and always reuses the add rows for
				// subtraction.
				obtainListColumnFilter(dataResult, arrFilterAux, hashColumn, arrPosAddFilter, arrPosSubFilter, adtActualDate);				
				booReturn = true;
			}
			else
			{
				booReturn = obtainListColumnFilter(dataResult, arrFilterAux, hashColumn, arrPosAddFilter, arrPosSubFilter, adtActualDate);
			}
				
			// This is -1 when no DATOS label resolves to a column. That skips the loop and yields
			// no value for the hour.
			loPos = obtainAddTag(arrFilterAux, hashColumn, true);
			doValue = null;			
			
			// Se obtiene el valor dispuesto en las posiciones a incluir y excluir
			// únicamente para ese filtro (se obtiene en obtainListColumnFilter)
			for (int j = 0; loPos >= 0 && j < arrPosAddFilter.size(); j++ )
			{					
				dataRows = (String[])allData[((Integer)arrPosAddFilter.get(j)).intValue()];
				booSeguir = getDispatchSign(nTypeFile, hashColumn, arrFilterAux, true, dataRows);
				
				if (booSeguir)
				{				
					strValue = dataRows[loPos];
					if (strValue != null)
					{
						if (doValue == null)
							doValue = new Double(strValue);
						else
						{
							// Se realiza la suma y evitamos errores de redondo.
							BigDecimal InitBD = new BigDecimal(doValue.doubleValue());
							BigDecimal AuxBD = new BigDecimal (strValue);
							InitBD = InitBD.add(AuxBD);
							doValue = new Double(InitBD.doubleValue());
						}
					}
				}
			}
			
			// Type 3 subtracts from the same column it adds from. Other types take the column
			// named after the "-" in the DATOS value.
			if (nTypeFile == 3)
				loPos = obtainAddTag(arrFilterAux, hashColumn, true);
			else
				loPos = obtainAddTag(arrFilterAux, hashColumn, false);
			
			// When set, subtraction runs over the rows matched for addition. Type 2 always does
			// this, and getDispatchSign then nets SUBIR against BAJAR.
			if (booReturn)
				arrPosSubFilter = arrPosAddFilter;
			
			for (int j = 0; loPos >= 0 && j < arrPosSubFilter.size(); j++ )
			{
				dataRows = (String[])allData[((Integer)arrPosSubFilter.get(j)).intValue()];
				strValue = dataRows[loPos];
				booSeguir = getDispatchSign(nTypeFile, hashColumn, arrFilterAux, false, dataRows);
				
				if (booSeguir)
				{				
					if (strValue != null)
					{
						if (doValue == null)
							doValue = new Double(0-(new Double(strValue).doubleValue()));
						else
						{
							BigDecimal InitBD = new BigDecimal(doValue.doubleValue());
							BigDecimal AuxBD = new BigDecimal (strValue);
							InitBD = InitBD.subtract(AuxBD);
							doValue = new Double(InitBD.doubleValue());
						}
					}
				}
			}
			
			// Si el valor resultante es distinto de null se procede a almacenarlo
			if (doValue != null)
			{
				dataReturn = new CenBdiMeasureInterfReturnData();
				dataReturn.setMeasureCode(loCodMeasure);
				dataReturn.setTagCode(strTagCode);
				dataReturn.setMeasureValue(doValue);				
				iHourDayLight = CenBdiAcquisitionDateLabels.fit25HoursValue(cal.get(Calendar.YEAR), 
						cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), i);
				cal.set(Calendar.HOUR_OF_DAY, iHourDayLight[0]);
				dataReturn.setMeasureDate(new Timestamp(cal.getTime().getTime()));
				dataReturn.setCalendarOffset(iHourDayLight[1]);
				arrReturn.add(dataReturn);
			}
		}
		
		return arrReturn;
	}
	
	
	/**
	 * Obtiene la posición de las columnas donde se sumara o restara el valor correspondiente
	 * del valor del archivo resultado por WS.
	 * 
	 * @param dataResult - estructura que almacena el resultado línea a línea procedente del WS
	 * @param arrFilter - conjunto de filtros necesarios para obtener la información de la medición
	 * @param hashColumn - estructura resultante de mapear los nombres de las columnas del fichero
	 * @param arrPosAdd - lista (obtenida por parámetro) a rellenar con la información de las posiciones
	 * @param arrPosSub - lista (obtenida por parámetro) a rellenar con la información de las posiciones
	 * @param adtDate - fecha sobre la que realizar el filtrado
	 */
	private static boolean obtainListColumnFilter (RespuestaConsulta dataResult, List arrFilter, 
			HashMap hashColumn, List arrPosAdd, List arrPosSub, Date adtDate)
	{
		String[][] allData = (String[][])null;
		String[] dataRows = null;
		String strFilter = null;
		String strData = null;
		int nPosFilter = 0;
		List vecFilter = null;
		allData = dataResult.getFilas();
		//Filtro obtenido.
		boolean booFind = false;
		boolean booFindMinus = false;
		boolean booReturn = false;
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		
		// Se procede a recorrer línea a línea el resultado obtenido en el archivo
		for (int i = 0; i < allData.length; i++)
		{			
			booFind = true;
			// The fecha column must exist and hold the target day as yyyyMMdd. Rows of any other
			// day are rejected before the filters run.
			nPosFilter = getIndexResult(hashColumn, "fecha");
				
			dataRows = (String[])allData[i];		
			strData = dataRows[nPosFilter];
			
			// Se valida que la fecha se encuentra incluida en los datos 
			if (!strData.equals(sdf.format(adtDate)))
			{
				booFind = false;
				booFindMinus = false;
			}
			
			// Se recorre el filtro para asegurar que todos los filtros se cumplen
			for (int k = 0; k < arrFilter.size() && (booFind || booFindMinus) ; k = k+2)
			{
				// Para el filtro DATOS se obtiene las posiciones
				if (!arrFilter.get(k).equals("DATOS"))
				{
					// Filter entries come in name/value pairs, so k walks the even indexes and k+1
					// holds the value. The loop stops as soon as both flags are false.
					nPosFilter = getIndexResult(hashColumn, (String)arrFilter.get(k));							
					if (nPosFilter >= 0)
					{					
						//Obtenemos la información de columna.
						strData = dataRows[nPosFilter];					

						// Se realiza un tratamiento en función del tipo de columna, para el caso
						// del tipo de redespacho el valor debe contener la lista de tipos
						// para los que se requiere sumar ó restar
						if (arrFilter.get(k).equals("tipo_redesp"))
						{
							// The value is a list split on "_" with its first token dropped.
							// Membership in that list replaces the substring test, for this pair
							// only.
							vecFilter = obtainDispatchData((String)arrFilter.get(k+1));
						}
						
						// Obtenemos el filtro.
						strFilter = (String)arrFilter.get(k+1);			
						
						// Se verifica si en el filtro se encuentra incluido el dato de tipo de columna
						if ((vecFilter == null && (strFilter.indexOf(strData)>= 0 || strFilter.equals(""))) ||
								(vecFilter != null && vecFilter.contains(strData)))
						{								
							// Si se incluye el signo menos delante del valor, quiere decir que se debe
							// restar
							if (strFilter.indexOf(_KEY_SEP+strData) >= 0)
							{
								booFindMinus = true;
								booFind = false;
							}
							else
							{
								// Salvo para el tipo de redespacho y la hora, un filtro sin signo menos
								// anula la resta
								if (!arrFilter.get(k).equals("tipo_redesp") &&
									!arrFilter.get(k).equals(_HOUR))
								{
									// A later plain match on any other column cancels an earlier
									// subtraction, so the order of the filter pairs decides the
									// sign. Matches on tipo_redesp and hora leave the sign
									// unchanged.
									booFindMinus = false;
								}

								// Para el caso en que no exista lista de tipos subir/bajar se realiza la validación normal							
								if (vecFilter == null && (!strFilter.equals(strData) && !strFilter.equals("") && strFilter.indexOf("@") < 0))
								{	
									booFind = false;
									booFindMinus = false;
								}
							}
						}
						else
						{
							booFind = false;
							booFindMinus = false;					
						}
					}
					else
					{
						booFind = false;
						booFindMinus = false;
					}
				}
				else
				{
					// On the DATOS pair, a "-" after the first character means the rows matched
					// for addition are later also subtracted, each pass reading its own column
					// picked by obtainAddTag. A leading "-" does not count.
					if (((String)arrFilter.get(k+1)).indexOf(_KEY_SEP) > 0)
						booReturn = true;
				}
				
				if (vecFilter != null)
				{
					// Cleared after every pair so the list only applies to its own tipo_redesp
					// pair.
					vecFilter.clear();
					vecFilter = null;
				}
			}
			
			// Se guarda la posición de la fila en la lista de resta o de suma según
			// el resultado de los filtros
			if (booFindMinus && !arrPosSub.contains(new Integer(i)))
			{
				// A row lands in at most one list. After a subtraction match, booFind stays false
				// for the rest of the row, since it is only set true at the start of each row.
				arrPosSub.add(new Integer(i));
			}
			
			if (booFind && !arrPosAdd.contains(new Integer(i)))
			{
				arrPosAdd.add(new Integer(i));
			}	
		}
		
		return booReturn;
	}
	
	
	/**
	 * Picks the value column from the DATOS pair. If several DATOS pairs exist, the last one wins.
	 * Returns -1 when no label resolves to a known column.
	 */
	private static int obtainAddTag (List arrFilter, HashMap hashColumn, boolean booAdd)
	{
		String strFilter = null;
		int nPosFilter = -1;
		
		// Se obtiene la etiqueta de suma para la operación
		for (int k = 0; k < arrFilter.size(); k = k+2)
		{
			if (arrFilter.get(k).equals("DATOS"))
			{
				strFilter = (String)arrFilter.get(k+1);
				// Para el redespacho se utiliza la etiqueta completa
				if (strFilter.indexOf("resdepacho") >= 0)
				{
					// A label containing "resdepacho" is looked up whole on both passes.
					nPosFilter = getIndexResult(hashColumn, strFilter);
				}
				else if (strFilter.indexOf(_KEY_SEP) >= 0 && !booAdd)
				{
					// On the subtraction pass the column is the text after the first "-", so "A-B"
					// gives B.
					nPosFilter = getIndexResult(hashColumn, strFilter.substring(strFilter.indexOf(_KEY_SEP)+1));
				}
				else
				{
					if (booAdd)
					{
						// On the addition pass the column is the text before "@" when present, so
						// "A@x" gives A; otherwise it is the whole label. A subtraction pass with
						// neither "-" nor "resdepacho" stays at -1.
						if (strFilter.indexOf("@") >= 0)
							nPosFilter = getIndexResult(hashColumn, strFilter.substring(0, strFilter.indexOf("@")));
						else
							nPosFilter = getIndexResult(hashColumn, strFilter);
					}
				}
			}
		}
		
		return nPosFilter;
	}
	
	
	private static void divideRequestByFile (List lRequest, HashMap hashData, HashMap hashMeasures)
	{
		String strTypeFile = null;
		CenBdiMeasureInfoInterChangeData objMeasureData = null;
		List arrParam = null;
		
		for (int i = 0; i < lRequest.size(); i++)
		{			
			objMeasureData = (CenBdiMeasureInfoInterChangeData)lRequest.get(i);
			if (!objMeasureData.getTagCodeIsNull())
			{
				// A new list per measure, since entries stored in hashData keep a reference to it.
				arrParam = new ArrayList();
				strTypeFile = CenBdiBdmWSConfigurationFile.obtainRequestParam(objMeasureData.getTagCode(), arrParam);
				
				// Se incluye en la estructuración de datos parámetros para la llamada WS que a futuro
				// se procederán a utilizar
				insertOrUpdateTag(strTypeFile, arrParam, objMeasureData, hashData, hashMeasures);
			}
		}
	}
	
	
	private static void callWSData (CenRqHeaderData rqHeader, HashMap hashData) throws BusinessRuleException
	{
		Iterator itHash = null;
		Iterator itDate = null;
		
		itHash =  hashData.keySet().iterator();
		String strFileType = null;
		String strKey = null;
		HashMap hashDate = null;
		CenBdiBdmWSOmerData objWs = null;
		
		// Se se recorre los tipos de ficheros configurados
		while (itHash.hasNext())
		{
			strFileType = (String)itHash.next();
			hashDate = (HashMap)hashData.get(strFileType);	
			itDate = hashDate.keySet().iterator();
			
			// Por cada tipo se llama al WS informando todos los datos correspondientes
			// - tipo de interfaz
			// - fecha
			// - arrParam (datos a enviar como parámetros)
			// - resultado obtenido
			while (itDate.hasNext())
			{
				strKey = (String)itDate.next();
				objWs = (CenBdiBdmWSOmerData)hashDate.get(strKey);
				
				buildAndCallWS(rqHeader, strFileType, strKey, objWs);
			}		
		}
	}
	
	
	private static void buildAndCallWS (CenRqHeaderData rqHeader, String strFileType, 
			String strKey, CenBdiBdmWSOmerData dataWs) throws BusinessRuleException
	{
		List arrRequest = new ArrayList();
		List arrLabels = new ArrayList();
		List arrResult = null;
		String strDate = null;
		String strInterface = CenBdiShared.getOmerIntWSCode();
		
		// The date part of the key runs up to the first "-". The yyyyMMdd prefix contains none, so
		// parameter values may themselves hold "-".
		strDate = strKey.substring(0, strKey.indexOf(_KEY_SEP));
		CenBdiBdmWSConfigurationFile.buildRequestData(strFileType, strDate, dataWs.getArrParam(), arrRequest, arrLabels);
		
		arrResult = callWebService((ArrayList)arrRequest, (ArrayList)arrLabels, strInterface, rqHeader);
		if ((arrResult != null) && (arrResult.size() > 0))
		{
			// Only the first element of the first returned list is kept. Null or empty output
			// leaves the entry without a result.
			dataWs.setResult((RespuestaConsulta)((ArrayList)arrResult.get(0)).get(0));
		}		
	}
	
	
	private static ArrayList callWebService(ArrayList arrParams, ArrayList arrLabels, String stCodInterface, CenRqHeaderData header)
		throws BusinessRuleException
	{
		ArrayList arrOutputData = null;
		
		Log.getInstance().info("Llamando al webservice: " + stCodInterface);
		// A null interface code skips the call and returns null, which buildAndCallWS treats as no
		// result.
		if (stCodInterface != null)
			arrOutputData = CenBdiInterfaceLaunchHelper.launchInterface(header, stCodInterface, arrParams, arrLabels);
		Log.getInstance().info("Fin llamada al webservice: " + stCodInterface);
		
		return arrOutputData;
	}
	
	
	/**
	 * Every calendar day from the day of adtIni to adtEnd, each as local midnight with
	 * milliseconds 0. The end is inclusive, so an end at exactly midnight adds that day. The list
	 * is empty when adtEnd is before the start day's midnight.
	 */
	private static List obtainDatesIn (Date adtIni, Date adtEnd)
	{
		Calendar cal = Calendar.getInstance();
		Calendar calTo = Calendar.getInstance();
		List arrDates = new ArrayList();
		
		cal.setTime(adtIni);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		
		calTo.setTime(adtEnd);
		
		// Se calcula las fechas distintas que afecta la medición
		while (cal.before(calTo) || cal.equals(calTo))
		{
			arrDates.add(cal.getTime());
			cal.add(Calendar.DAY_OF_YEAR, 1);
		}
		
		return arrDates;
	}
	
	
	/**
	 * hashData maps a file type to a map keyed "yyyyMMdd-values" (see getParamValues). Entries are
	 * shared, so measures with the same type, day and parameter values lead to a single WS call.
	 * The stored parameter list is the one from the measure that created the entry.
	 */
	private static void insertOrUpdateTag (String strTypeFile, List arrParam, CenBdiMeasureInfoInterChangeData objData, 
			HashMap hashData, HashMap hashMeasures)
	{		
		HashMap hashDates = null;		
		String strKey = null;		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		CenBdiBdmWSOmerData dataWS = null;
		Date ldtAux = null;
		List arrDates = null;
		
		arrDates = obtainDatesIn (objData.getIniDate(), objData.getEndDate());
		
		// Si ya existe se cogen las fechas obtenidas
		if (hashData.containsKey(strTypeFile))
		{	
			hashDates = (HashMap)hashData.get(strTypeFile);
			
			// Se recorre las diferentes fechas que afectan a todo el rango afectado
			for (int i = 0; i < arrDates.size(); i++)
			{
				ldtAux = (Date)arrDates.get(i);
				strKey = sdf.format(ldtAux);
				strKey = strKey + _KEY_SEP + getParamValues(arrParam);
				
				// Se busca si para esa fecha se encuentra ya ningún tag de información en la lista
				if (hashDates.containsKey(strKey))
					dataWS = (CenBdiBdmWSOmerData)hashDates.get(strKey);
				else
				{
					dataWS = new CenBdiBdmWSOmerData();
					dataWS.setArrParam(arrParam);
					dataWS.setReportDate(ldtAux);
				}
				
				dataWS.addArrTags(objData.getTagCode());
				hashDates.put(strKey, dataWS);
				
				// Each measure code collects its keys in request order without a duplicate check.
				// A measure code requested twice over the same day lists that key twice.
				updateMeasuresList(new Long(objData.getMeasureCode()), strKey, hashMeasures);
			}
		}
		// En el caso de no tener ninguna fecha asociada
		else
		{
			hashDates = new HashMap();	
			for (int i = 0; i < arrDates.size(); i++)
			{
				ldtAux = (Date)arrDates.get(i);
				strKey = sdf.format(ldtAux);
				strKey = strKey + _KEY_SEP + getParamValues(arrParam);
				
				// Se crea la información para esa fecha con el tag de la medición
				dataWS = new CenBdiBdmWSOmerData();
				dataWS.setArrParam(arrParam);
				dataWS.addArrTags(objData.getTagCode());
				dataWS.setReportDate(ldtAux);
				hashDates.put(strKey, dataWS);
				
				updateMeasuresList(new Long(objData.getMeasureCode()), strKey, hashMeasures);
			}
		}
		
		hashData.put(strTypeFile, hashDates);
	}
	
	
	private static void updateMeasuresList (Long loCodMeasure, String strKey, HashMap hashMeasures)
	{		
		List arrKeys = null;
		
		if (hashMeasures.containsKey(loCodMeasure))
		{
			arrKeys = (ArrayList)hashMeasures.get(loCodMeasure);
		}
		else
		{
			arrKeys = new ArrayList();
		}
		
		arrKeys.add(strKey);
		
		hashMeasures.put(loCodMeasure, arrKeys);
	}
	
	
	/**
	 * Maps column name to index. With repeated names, the last index wins.
	 */
	private static HashMap buildReturnStructData (String[] arrColumn)
	{
		HashMap hashColumn = new HashMap();
		
		// Se dispone un filtro con el nombre de la columna y los datos
		for (int i = 0; i < arrColumn.length; i++)
		{
			hashColumn.put(arrColumn[i], new Integer(i));
		}
		
		return hashColumn;
	}
	

	/**
	 * Obtiene la posición del nombre de columna pasada por parámetro en las estructuras
	 * utilizadas para obtener la misma.
	 * 
	 * @param hashReturn - estructura de datos con mapeo del nombre de columnas
	 * @param strColumn - nombre de la columna a buscar
	 * @return int - posición de la columna, o -1 si no existe
	 */
	private static int getIndexResult(HashMap hashReturn, String strColumn)
	{
		int loReturn = -1;
		
		if (hashReturn.containsKey(strColumn))
		{
			loReturn = ((Integer)hashReturn.get(strColumn)).intValue();
		}
		
		return loReturn;
	}
	
	
	/**
	 * Generador de los parámetros utilizados para la llamada del WS en función del tipo de
	 * información utilizada por el mismo.
	 * 
	 * @param arrParam - lista de parámetros a informar en escritura del WS
	 * @return String - valores informados en los parámetros necesarios para la ejecución WS
	 */
	private static String getParamValues (List arrParam)
	{
		// arrParam holds name/value pairs, and only the values at odd indexes are joined with "#";
		// the extra i++ below makes the step 2. [a, X, b, Y] gives "X#Y", and a list of one or no
		// elements gives "".
		String strReturn = "";
		
		for (int i = 1; i < arrParam.size(); i++)
		{
			// Separador entre los valores de los parámetros
			if (i!=1)
				strReturn = strReturn + "#";
			
			strReturn = strReturn + (String)arrParam.get(i);
			i++;
		}
		
		return strReturn;
	}
	
	
	/**
	 * Length in hours of the day of adtDate in the JVM default time zone. It is 25 when daylight
	 * time ends that day, 23 when it starts, and 24 otherwise.
	 */
	private static int get25DayValue(Date adtDate)
	{
		// número de horas correspondiente al día utilizado
		Calendar c = Calendar.getInstance();
		Calendar cNext = Calendar.getInstance();
		TimeZone tz = c.getTimeZone();
		int nHours = 24;
		boolean bInDaylightTimePrevious = false;
		boolean bInDaylightTimeNow = false;
		boolean booContinue = true;
		
		c.setTime(adtDate);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		
		// Fecha al día siguiente
		cNext = (Calendar)c.clone();
		cNext.add(Calendar.DAY_OF_MONTH, 1);
		
		// Verifica si se encuentra en la zona horaria
		c.add(Calendar.MINUTE, -1);
		bInDaylightTimePrevious = tz.inDaylightTime(c.getTime());
		c.add(Calendar.MINUTE, 1);
		bInDaylightTimeNow = tz.inDaylightTime(c.getTime());
		
		// Es posible que únicamente se encuentre desfasado el valor 00:00 por lo que no es
		// necesario pasar por el while
		if (bInDaylightTimePrevious && !bInDaylightTimeNow)
		{
			nHours = 25;
			booContinue = false;
		}
		else if (!bInDaylightTimePrevious && bInDaylightTimeNow)
		{
			nHours = 23;
			booContinue = false;
		}
		
		while (c.before(cNext) && booContinue)
		{		
			// Se compara el horario de verano antes y después de avanzar una hora
			bInDaylightTimePrevious = tz.inDaylightTime(c.getTime());			
			
			c.add(Calendar.HOUR_OF_DAY, 1);
			bInDaylightTimeNow = tz.inDaylightTime(c.getTime());
		
			if (bInDaylightTimePrevious && !bInDaylightTimeNow)
			{
				booContinue = false;
				nHours = 25;
			}
			else if (!bInDaylightTimePrevious && bInDaylightTimeNow)
			{
				booContinue = false;
				nHours = 23;
			}			
		}
		
		return nHours;
	}
	
	
	/**
	 * Método que devuelve el número de hora (en un día de hasta 25 horas) correspondiente
	 * a la hora indicada, ajustando el número de horas en función del DST (horario de verano).
	 * 
	 * @param adtDate - fecha sobre la que se desea aplicar el método
	 * @param booIniDate - indica si la fecha recibida es la fecha inicial
	 * @return int - valor de la hora ajustado al horario de verano
	 */
	private static int fitHour25DayValue(Date adtDate, boolean booIniDate)
	{
		// Returns the 1-based hour slot holding adtDate. On a day without a clock change, 05:30
		// gives 6 and 00:10 gives 1. If the walk crosses the change out of daylight time, an end
		// bound gets 2 added, covering the repeated hour, and a start bound gets 1. If it crosses
		// the change into daylight time, nothing is added, since one clock hour was skipped.
		Calendar c = Calendar.getInstance();
		Calendar cNext = Calendar.getInstance();
		TimeZone tz = c.getTimeZone();
		int nHours = 25;
		int nAddHour = 1;
		boolean bInDaylightTimePrevious = false;
		boolean bInDaylightTimeNow = false;
		
		c.setTime(adtDate);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		
		// Fecha a la hora actual
		cNext.setTime(adtDate);
		cNext.set(Calendar.MINUTE, 0);
		cNext.set(Calendar.SECOND, 0);
		
		// Compares instants, and cNext is cut to the whole hour, so the walk ends on the hour of
		// adtDate.
		while (c.before(cNext))
		{		
			// Se compara el horario de verano antes y después de avanzar una hora
			bInDaylightTimePrevious = tz.inDaylightTime(c.getTime());			
			
			c.add(Calendar.HOUR_OF_DAY, 1);
			bInDaylightTimeNow = tz.inDaylightTime(c.getTime());
		
			if (bInDaylightTimePrevious && !bInDaylightTimeNow)
			{
				if (booIniDate)
					nAddHour = 1;
				else
					nAddHour = 2;
			}
			else if (!bInDaylightTimePrevious && bInDaylightTimeNow)
			{
				nAddHour = 0;
			}
		}
		
		// Se obtiene la hora existente y se suma al resultado obtenido
		nHours = c.get(Calendar.HOUR_OF_DAY);
		nHours = nHours + nAddHour;
		
		return nHours;
	}
	
	
	/**
	 * Método que devuelve el signo de la operación a realizar en función del valor 
	 * procedente del fichero.
	 * 
	 * @param nTypeFile - tipo de fichero para el que se requiere obtener en signo
	 * @param hashColumn - estructura con los valores del fichero con nombres de columnas
	 * @param arrFilter - valores informados del filtro
	 * @param booAdd - indicativo de si se desea obtener el signo en caso de aumento o disminución
	 * @param dataRows - valores de las columnas contenidas en un fichero
	 * @return boolean - si se permite operar con ese valor el resultado será true,
	 * 	en caso contrario, no será tenida en cuenta la suma/disminución.
	 */
	private static boolean getDispatchSign(int nTypeFile, HashMap hashColumn, List arrFilter, boolean booAdd, String[] dataRows)
	{
		boolean booReturn = true;
		int loPosType = -1;
		
		// Only type 2 with a literal "resdepacho" filter entry is split by direction. The add pass
		// skips BAJAR rows and the subtract pass skips SUBIR rows, so the result is the SUBIR
		// total minus the BAJAR total over the same rows. The tipo_redesp column must exist here.
		if (nTypeFile == 2 &&
			arrFilter.contains("resdepacho"))
		{
			loPosType = getIndexResult(hashColumn, "tipo_redesp");
			
			// Si se ha bajado la energía, en el caso de obtener en sube se devuelve false
			// para no tenerlo en cuenta.
			if (dataRows[loPosType].equals("BAJAR") && booAdd)
			{
				booReturn = false;
			}
			// Si se ha subido la energía, en el caso de obtener en baja de igual forma
			// se devuelve false
			else if (dataRows[loPosType].equals("SUBIR") && !booAdd)
			{
				booReturn = false;
			}
		}
		
		return booReturn;
	}
	
	
	/**
	 * Método que recibe como parámetro de entrada el texto con los datos a obtener en
	 * el filtro que llega como dato del fichero y obtiene el listado de valores a comprobar
	 * en el proceso de generación de los valores a almacenar en la BD.
	 * 
	 * @param strDispatchList - texto con el contenido recibido para obtener los valores del filtro
	 * @return List - filtro requerido para la operación
	 */
	private static List obtainDispatchData (String strDispatchList)
	{
		// Splits on "_" and drops the first token, so "A_B_C" gives [B, C]. Returns null when the
		// text has no tokens, which makes the caller fall back to the substring test.
		List arrReturn = null;
		StringTokenizer tokenizer = null;
		int nCont = 0;
		
		tokenizer = new StringTokenizer(strDispatchList, _LIST_SEP);
		while (tokenizer.hasMoreTokens())
		{
			if (nCont == 0)
			{
				arrReturn = new ArrayList();
				tokenizer.nextToken();
			}
			else
			{
				arrReturn.add(tokenizer.nextToken());
			}
			
			nCont++;
		}
		
		return arrReturn;
	}
	
	
	/**
	 * Método que establece el resultado obtenido por la llamada OMER
	 * a sistema si se encuentra activada el traze.
	 * 
	 * @param dataResult - estructura que recibe los datos obtenidos en el ws
	 */
	private static void printTraze(RespuestaConsulta dataResult)
	{ 
		String[] columns = null;
		String[][] allData = (String[][])null;
		StringBuffer strBuff = new StringBuffer();
		
		// Runs only when the trace flag equals 1. Each row is logged tab-separated on its own
		// line.
		if (CenBdiShared.getOmerIntActTraze() == 1)
		{
			// Se informa de las columnas obtenidas
			columns = dataResult.getColumnas();
			for (int i = 0; i < columns.length; i++)
			{
				strBuff = strBuff.append(columns[i]+"\t");
			}
			Log.getInstance().trace("INTERFAZ OMER: Columnas --> "+ strBuff.toString());
			
			// Se informa de todos los datos procedidos del resultado
			strBuff = new StringBuffer();
			allData = dataResult.getFilas();
			for (int i = 0; i < allData.length; i++)
			{
				for (int j = 0; j < allData[i].length; j++)				
				{
					strBuff = strBuff.append(allData[i][j]+"\t");
				}
				Log.getInstance().trace("INTERFAZ OMER: Fila ["+i+"] --> "+ strBuff.toString());
				strBuff = new StringBuffer();
			}
		}
	}
	
	
}
