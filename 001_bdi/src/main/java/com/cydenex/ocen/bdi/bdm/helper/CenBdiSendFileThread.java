package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmSendFile;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class CenBdiSendFileThread implements IWork {

	public static final String FORMATO_NORMAL = "1";
	public static final String FORMATO_EXTERNO1 = "2";
	
	public static final int CALC_BATCH = 0;
	public static final int CALC_ONLINE = 1;
	public static final int CALC_BY_PANEL = 2;
	public static final int CALC_BY_FILE_PERIOD = 3;
	
	private CenRqHeaderData header = null;
	private ResourceBundle errorBundle = null;
	private List aFiles = null;
	private boolean bInterrupted = false;
	
	private String NAME_EXTERNAL1_H6 = "BDM_FILE_NAME_EXT1_H6";
	
	private static boolean bThreadAlive = false;
	
	/**
   * Constructor
   *
   * @param stHeader CenRqHeaderData
   */
	public CenBdiSendFileThread(CenRqHeaderData stHeader){
		
		this.header = stHeader;
		this.errorBundle = this.header.getErrBundle();
		
		this.aFiles = new ArrayList();
		
	}
	
	/**
   * Constructor
   *
   * @param stHeader CenRqHeaderData
   * @param lstFiles List
   */
	public CenBdiSendFileThread(CenRqHeaderData stHeader, List lstFiles){
		
		this.header = stHeader;
		this.errorBundle = this.header.getErrBundle();
		this.aFiles = lstFiles;
		
	}
	
	public static boolean getThreadAlive() {

		return bThreadAlive;
		
	}
	
	/**
   * @see isf.util.timer.IWork
   */
	public void release() {

	}
	
	/**
   * @see isf.util.timer.IWork
   */
	public boolean isDaemon() {
		
		return false;
		
	}
	
	/**
   * @see isf.util.timer.IWork
   */
	public void setInterrupted(boolean interrupted) {

		if (!this.bInterrupted)
			this.bInterrupted = interrupted;
		
	} 
	
	/**
   * @see isf.util.timer.IWork
   */
	public boolean isInterrupted() {
		
		return this.bInterrupted;
		
	}
	
	/**
	 * Ejecuta el procesamiento de los ficheros, llama al guardado de mediciones y calcula según el tipo de cálculo configurado
	 */
	public void run() {
		
		Pool				dbPool 						= null;		
		Connection			conn 						= null; 	
		String 				db 							= null; 	
		Log                	logInstance 				= Log.getInstance();
		Map                	mapIgnorePendingCalcMeasures= null;
		Map                	mapCalcIntervals			= null;
		Hashtable 			hTagCorres					= null;
		boolean 			bCteRenoveConn				= true;
		boolean 			bCalculate 					= false;
		long 				lCteCalcFlagType 			= 0;
		Map 				mapCteCalcFlagPeriods 		= null;
		
		try {
						
			bThreadAlive = true;
			
			logInstance.trace("Inicio del Thread [" + Thread.currentThread().getName() + "]" );
			
			db = CenFilePropertiesHelper.getProfileNameBDI(this.errorBundle);
			
			dbPool = Pool.getInstance();
			
			conn = dbPool.getConnection(db, this.getClass().getName());
			conn.setAutoCommit(false);
			this.header.setConn(conn);
			
			// Obtenemos el ID del usuario
			long lUserId = this.header.getUser().getId();
			
			bCteRenoveConn = CenBdiShared.getFileSendingNumMeaToRenoveConn()>0;
			lCteCalcFlagType = CenBdiShared.getFileSendingCalcFlagType();
			mapCteCalcFlagPeriods = CenBdiShared.getFileSendingCalcFlagPeriods();
			
			logInstance.trace("Recibidos " + this.aFiles.size() + " Ficheros");
			
			// Registramos el fichero en CENBDM_SEND_FILE
			registerFiles();
			conn.commit();
			logInstance.detail("Ficheros insertados en CenBdm_Send_File: commit" );
	 
			// Extraemos el mapa para de-codificar los códigos de medida del fichero externo
			hTagCorres = fillTagCorresHash(conn);
			
			for(int fileIdx=0; fileIdx<this.aFiles.size(); fileIdx++) {
				
				if (isInterrupted())
					CenBdiSynchronizedToken.throwInterruptedException();
				
				try {
					
					mapIgnorePendingCalcMeasures = new HashMap();		// Inicialización del mapa de mediciones a ignorar en el cálculo pendiente
					mapCalcIntervals = new HashMap();										// Inicialización del mapa de rangos de fechas de las mediciones
					
					// Obtenemoss datos del fichero
					CenBdiSendFileData sendFileData = (CenBdiSendFileData)aFiles.get(fileIdx);
					long lFileId = sendFileData.getFileId();
					String szFileFormat = sendFileData.getFileFormat();
					boolean bOnLine = sendFileData.isOnline();
					String szSequencePte = sendFileData.getSequencePte();
					long lFilePeriodicity = sendFileData.getFilePeriodicity();
					
					bCalculate = (lCteCalcFlagType==CALC_ONLINE)||(lCteCalcFlagType==CALC_BY_PANEL&&bOnLine)
											 ||(lCteCalcFlagType==CALC_BY_FILE_PERIOD&&mapCteCalcFlagPeriods.containsKey(new Long(lFilePeriodicity)));
					
					logInstance.trace("Procesando Fichero [" + fileIdx + "]: [User:" + lUserId + "]" + sendFileData.toString() +"][Calculate:" + bCalculate +"]");
					
					if(FORMATO_EXTERNO1.equals(szFileFormat)) {
						
						// Se comprueba si el nombre del fichero corresponde a un fichero externo H6 (configurado en constante)
						boolean isExternalH6 = false;
						String[] nombreFichero = CenBdiShared.getCteValueWithOutException(NAME_EXTERNAL1_H6).split(",");
						for (int i = 0;i<nombreFichero.length;i++)
						{
							if (sendFileData.getFileName().indexOf(nombreFichero[i].trim())!=-1){
								isExternalH6 = true;
								break;
							}
						}
						
						// En caso de ser un fichero externo H6
						if (isExternalH6)
						{
							formatExternal1H6(conn, sendFileData,  hTagCorres, mapIgnorePendingCalcMeasures, mapCalcIntervals);
							
						}else			
							formatExternal1(conn, sendFileData,  hTagCorres, mapIgnorePendingCalcMeasures, mapCalcIntervals);
					} else if(FORMATO_NORMAL.equals(szFileFormat)) {
					
						// Insertamos las mediciones en las tablas correspondientes
						formatNormal(conn, sendFileData, mapIgnorePendingCalcMeasures, mapCalcIntervals);
						
					}
					
					conn = this.header.getConn();
					logInstance.detail("Mediciones Insertadas: commit" );
					
					// Marcamos el fichero como grabado en BD
					CenbdmSendFile pCenbdmSendFile = CenbdmSendFile.read(conn, lFileId);
					pCenbdmSendFile.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
					pCenbdmSendFile.setRecorded(true);
					pCenbdmSendFile.update(conn);
					conn.commit();
					
					logInstance.detail("Flags Actualizados: commit" );
					
					// marcar para cálculo las mediciones
					setPendingCalculate(this.header, szSequencePte, mapCalcIntervals, mapIgnorePendingCalcMeasures);	
					conn.commit();
					
					logInstance.detail("Disparo realizado: commit" );
					
					if(bCalculate) {	
						
						// Insertar en la cola de calculo las pendientes de calcular en funcion de los intervalos de fechas nuevos a calcular
						calculate(this.header, szSequencePte);
						conn.commit();
						logInstance.detail("Calculo realizado: commit" );
						
						// Renovacion de la conexion a BBDD
						if(bCteRenoveConn) renoveConn(conn);
						conn = this.header.getConn();
						
					}
					
					// Marcar el flag del fichero de Send_file a calculado
					CenBdiAssignForToMeasurementHelper.updateCalculatedFlagInSendFile(this.header,null);
					conn.commit();
					logInstance.detail("Flags Actualizados: commit" );
					
				} catch (Exception e) {
					conn = this.header.getConn();
					
					logInstance.error("Error [" + e.toString() + "]");
					logInstance.error(Exception_helper.getStackTrace(e));
					
				}
				
			}
			
			logInstance.trace("Final del método sendFile");
			
		} catch (SQLException e) {
			
			logInstance.error("Error [" + e.toString() + "]");
			logInstance.error(Exception_helper.getStackTrace(e));
			
		} catch (BusinessRuleException e) {
			
			logInstance.error("Error [" + e.toString() + "]");
			logInstance.error(Exception_helper.getStackTrace(e));
			
		} catch (Exception e) {
			
			logInstance.error("Error [" + e.toString() + "]");
			logInstance.error(Exception_helper.getStackTrace(e));
			
		} finally {
			
			// Liberamos la conexion
			dbPool.freeConnection(db, this.getClass().getName(), conn);
			conn = null;
			
			bThreadAlive = false;
			
		}
		
	}
	
	/**
	 * Registra los ficheros recibidos en CENBDM_SEND_FILE
	 * 
	 * @throws SQLException
	 * @throws InterruptedException
	 * @throws BusinessRuleException 
	 */
	private void registerFiles() throws SQLException, InterruptedException, BusinessRuleException {
		
		long lUserId = this.header.getUser().getId();
		
		Calendar cal = Calendar.getInstance();
		String szFileName = null;
		Date dtSendDate = null;
		String szSequencePte  = null;
		
		for(int fileIdx=0; fileIdx<this.aFiles.size(); fileIdx++) {
			
			if (isInterrupted())
				CenBdiSynchronizedToken.throwInterruptedException();
			
			// Obtenemos el fichero a tratar
			CenBdiSendFileData data = (CenBdiSendFileData)this.aFiles.get(fileIdx);
			szFileName = data.getFileName();
			szSequencePte = data.getSequencePte();
			
			// Se incrementa dtSendDate para que sea único, y así no perder el orden al ordenar por fecha
			cal.add(Calendar.SECOND, fileIdx);	// Añadimos el indice en formato segundos
			dtSendDate = new java.sql.Date(cal.getTime().getTime());
			
			// Se registra el fichero en la tabla de ficheros
			CenbdmSendFile pCenbdmSendFile = new CenbdmSendFile();
			pCenbdmSendFile.newId(this.header.getConn());
			pCenbdmSendFile.setName(szFileName);
			pCenbdmSendFile.setUserId(lUserId);
			pCenbdmSendFile.setSendDateExtended(dtSendDate);
			pCenbdmSendFile.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenbdmSendFile.setCodUsuarioAct(String.valueOf(lUserId));
			pCenbdmSendFile.setSequencePte(szSequencePte);
			pCenbdmSendFile.insert(this.header.getConn());
							
			data.setFileId(pCenbdmSendFile.getIdSendFile());
			data.setFileDate(dtSendDate);
				
		}
			
	}
	
	
	private List formatExternal1(Connection conn, CenBdiSendFileData sendFileData,  Hashtable hTagCorres, Map mapIgnorePendingCalcMeasures, Map mapCalcIntervals) throws Exception {
		
		String 					szFileContent = null;
		String 					szSequencePte = null;
		
		long 				    lPeriod = 3600000;
		
		StringTokenizer 		tokenFormatFile = null;						// Fichero por líneas
		StringTokenizer 		tokenFormatLine = null;
		SimpleDateFormat 		dateFormat = new SimpleDateFormat("dd/MM/yyyy"); 
		SimpleDateFormat 		dateFormatExtendedDB = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Timestamp 				tsDateFile = null;
		ArrayList 				aData= new ArrayList();									// Lista de mediciones a insertar 
		ArrayList 				aTokens = new ArrayList();							// Para cada elemento se separa por token
		String 					szTag = null;
		String 					szTagCorres = null;
		StringBuffer 			szTagLenght = null;
		String 					szDate = null;	
		String 					szDateHour = null;	
		String 					szValue = null;	
		String 		    		szLine = null;
		Hashtable 				hValues = new Hashtable();
		String					lstTags = "";  												// Lista de tag para procesarlos en BD
		String					lstDates = "";												// Lista de fechas para procesarlos en BD
		int 					iNumTotal = 0												// Contador de tags y fechas
		;
		int						iCountHour = 0;												//Contador de tratameinto de horas
		double 					dValueMed = 0;
		long 					lCteNumMeaToRenoveConn = 0;
		
		lCteNumMeaToRenoveConn = CenBdiShared.getFileSendingNumMeaToRenoveConn();
		
		szFileContent = sendFileData.getFileContent();
		szSequencePte = sendFileData.getSequencePte();
				
		// Parseamos el fichero por \r\n
		tokenFormatFile = new StringTokenizer(szFileContent,"\r\n");
		
		while(tokenFormatFile.hasMoreTokens()){
			
			szLine = (String)tokenFormatFile.nextToken();
			tokenFormatLine = new StringTokenizer(szLine,";");
			aTokens.clear();
			iCountHour = 0;
			
			// Recuperamos los campos en aTokens. El primero es la fecha
			while(tokenFormatLine.hasMoreTokens()){
				aTokens.add(tokenFormatLine.nextToken());
			}
			
			// Si tiene 27 campos, se trata de servir el de la hora 3, renombrandolo a 3p
			if (aTokens.size()==27) {
				
				aTokens.add(6, "0");
				
			} else if (aTokens.size()==29){
				
				// Si tiene 29 suma las horas 3p y 3h.
				dValueMed = new Double((String)aTokens.get(6)).doubleValue() + new Double((String)aTokens.get(7)).doubleValue();
				aTokens.set(6, Double.toString(dValueMed));
				aTokens.remove(7);
				
			}
			
			for (int i = 0; i < aTokens.size(); i++) {
				
				// El campo 0 es la fecha
				if(i == 0) {

					szDate = (String)aTokens.get(i);
					tsDateFile = new Timestamp(dateFormat.parse(szDate).getTime());
					
				// El campo 3 es el tag
				} else if(i == 3) { 
					
					szTag = (String)aTokens.get(i);
					
					szTagCorres = getTagCorres(hTagCorres, szTag);
					
					// Se amplían los tags a lenght 40 espacios.
					if (szTagCorres.length() < 40){
						
						szTagLenght = new StringBuffer(szTagCorres);
						while (szTagLenght.length() < 40 ){
							szTagLenght.append(' ');
						}
						szTagCorres = szTagLenght.toString();
					}
					
					// Se recuparan el tag y se busca si calcula para actualizar el mapa
					getIgnorePendingCalcMeasures(mapIgnorePendingCalcMeasures, hTagCorres, szTag);
					
				// El resto de campos son horas
				} else if(i > 3) {
					
					// Se convierte la fecha del fichero a formato extendido BD
					szDateHour = dateFormatExtendedDB.format(tsDateFile).toString();
						
					// Obtenemos la hora del fichero en Int
					int iHour = Integer.parseInt(szDateHour.substring(11, 13));
					
					// Se comprueba que el contador de horas vá registrando una posterior a la anterior y si no es la misma
					if (iHour > iCountHour) {
						
						aTokens.remove(6);
						
						iCountHour++;
						
					} else if (iHour < (iCountHour)) {
						
						tsDateFile = new Timestamp(tsDateFile.getTime() + (lPeriod));
						
						szDateHour = dateFormatExtendedDB.format(tsDateFile).toString();
						
					}
					
					// Obtenemos la medición de la posición.
					szValue = (String)aTokens.get(i);
					
					if (!(szValue.equals("")) && (iCountHour < 24)) {
						
						// Generamos una Lista con todos los tags y otras con todas las fechas para su posterior fousqueda en la tabla temporal
						iNumTotal++;
						
						if (lstTags.length() >= 2000 ) {
							addList(this.header, aData, mapCalcIntervals, lstTags, lstDates, hValues, iNumTotal);
							iNumTotal = 0;
							lstTags = "";
							lstDates = "";
						}
						
						// Al insertar la última medición de la lista, se comprueba si superan el número cte, para renovar la conexión
						// En el caso del formato normal no tiene por que insertarse después el último registro (ni se puede controlar que sea el último)
						if(lCteNumMeaToRenoveConn > 0 && aData.size()>=lCteNumMeaToRenoveConn) {
							
							CenBdiMeasurementHelper.insertMeasurement(this.header,aData,buildInsertMeasurementData(szSequencePte));
							aData.clear();
							
							// Renovación de la conexión a BBDD
							renoveConn(conn);
							
						}
						
						// Montaje de todas las lista de tag, fechas y valores.
						lstTags = lstTags + szTagCorres;
						lstDates = lstDates + szDateHour;
						hValues.put(szTagCorres.trim()+szDateHour, szValue);
						
						tsDateFile = new Timestamp(tsDateFile.getTime() + (lPeriod));
						
						iCountHour++;
					}
					
				}
				
			}
						
		}
		
		// Insertamos las mediciones que no han sido insertadas al no haberse sobrepasado el límite
		// de la lista. Se inserta siempre aunque la lista esté vacia
		iNumTotal++;
		addList(this.header, aData, mapCalcIntervals, lstTags, lstDates, hValues, iNumTotal);
		CenBdiMeasurementHelper.insertMeasurement(this.header,aData,buildInsertMeasurementData(szSequencePte));
		aData.clear();
		
		// Renovación de la conexión a BBDD
		renoveConn(conn);
	
		return aData;
		
	}
	
	/**
	 * Procesa un fichero en un formato prefijado y llama al guardado de mediciones con sus datos diferenciados
	 * 
	 * @param conn
	 * @param sendFileData
	 * @param mapIgnorePendingCalcMeasures
	 * @param mapCalcIntervals
	 * @return
	 * @throws Exception
	 */
	private List formatNormal(Connection conn, CenBdiSendFileData sendFileData, Map mapIgnorePendingCalcMeasures, Map mapCalcIntervals) throws Exception {
		
		String 					szFileContent = null;
		String 					szSequencePte = null;
		
		StringTokenizer 		tokenFormatFile = null;						// Fichero por líneas
		SimpleDateFormat 		dateFormatExtended = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"); 
		SimpleDateFormat 		dateFormatExtendedDB = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Timestamp 				tsDateFile = null;
		ArrayList 				aData= new ArrayList();									// Lista de mediciones a insertar 
		String 					szTag = null;		
		String 					szDate = null;	
		String 					szValue = null;	
		String 		    		szLine = null;
		Hashtable 				hValues = new Hashtable();
		String					lstTags = "";  												// Lista de tag para procesarlos en BD
		String					lstDates = "";												// Lista de fechas para procesarlos en BD
		int 					iNumTotal = 0												// Contador de tags y fechas
		;
		long					lCteNumMeaToRenoveConn = 0;
		
		lCteNumMeaToRenoveConn = CenBdiShared.getFileSendingNumMeaToRenoveConn();
		
		szFileContent = sendFileData.getFileContent();
		szSequencePte = sendFileData.getSequencePte();
		
		// Parseamos el fichero por \r\n
		tokenFormatFile = new StringTokenizer(szFileContent,"\r\n");
		
		// Se recupera cada una de las posiciones correspondientes a cada uno de los valores del fichero y se tratan.
		while(tokenFormatFile.hasMoreTokens()){
			
			szLine = (String)tokenFormatFile.nextToken();
			
			// Se recupera el tag
			szTag = szLine.substring(0, 40);
			
			// Se recupera fecha
			szDate = szLine.substring(40, 59);				
			tsDateFile = new Timestamp(dateFormatExtended.parse(szDate).getTime());
			
			// Se convierte la fecha del fichero a formato extendido BD
			szDate = dateFormatExtendedDB.format(tsDateFile).toString();
			
			// Se recupera Valor
			szValue = szLine.substring(59, 99).replace(',', '.').trim();
			
			// Por cada línea del fichero se compone una medición
			// Generamos una Lista con todos los tags y otras con todas las fechas para su posterior fousqueda en la tabla temporal
			iNumTotal++;
			
			if (lstTags.length() >= 2000 ) {
				addList(this.header, aData, mapCalcIntervals, lstTags, lstDates, hValues, iNumTotal);
				iNumTotal = 0;
				lstTags = "";
				lstDates = "";
			}
			
			// Al insertar la última medición de la lista, se comprueba si superan el número cte, para renovar la conexión
			// En el caso del formato normal no tiene por que insertarse después el último registro (ni se puede controlar que sea el último)
			if(lCteNumMeaToRenoveConn > 0 && aData.size()>=lCteNumMeaToRenoveConn) {
				
				CenBdiMeasurementHelper.insertMeasurement(this.header,aData,buildInsertMeasurementData(szSequencePte));
				aData.clear();
				
				// Renovación de la conexión a BBDD
				renoveConn(conn);
				
			}
			
			// Montaje de todas las lista de tag, fechas y valores.
			lstTags = lstTags + szTag;
			lstDates = lstDates + szDate;
			hValues.put(szTag.trim()+szDate, szValue);
			
		}
		
		// Insertamos las mediciones que no han sido insertadas al no haberse sobrepasado el límite
		// de la lista. Se inserta siempre aunque la lista esté vacia
		iNumTotal++;
		addList(this.header, aData, mapCalcIntervals, lstTags, lstDates, hValues, iNumTotal);
		CenBdiMeasurementHelper.insertMeasurement(this.header,aData,buildInsertMeasurementData(szSequencePte));
		aData.clear();
		
		// Renovación de la conexión a BBDD
		renoveConn(conn);				
	
		return aData;
		
	}
	
	/**
	 * Añade a un listado de las medidas a insertar de un número de tags prefijado los datos recuperados de la tabla temporal con dicho
	 * listado
	 * 
	 * @param header
	 * @param aData
	 * @param mapCalcIntervals
	 * @param lstTags
	 * @param lstDates
	 * @param hValues
	 * @param iNumTotal
	 * @throws BusinessRuleException 
	 */
	private static void addList (CenRqHeaderData header, ArrayList aData, Map mapCalcIntervals, 
																		 String lstTags, String lstDates, Hashtable hValues, int iNumTotal) throws BusinessRuleException {
	
		CenBdmCalculationIntervalsData calcInterval = null;
		
		try {
	
			CenBdiMeasureReadingsValuesData measureData = null;
			// Las comillas simples se duplican para que el contenido del fichero no rompa el literal SQL
			String where = 		
				"select cod_medida, cod_tag_medida, fecha " +  
				"from cenbdm_medida_tag a, cenbdm_tag b, (SELECT TRIM(SUBSTR('" + lstTags.replace("'", "''") + "',40*(num - 1)+ 1,40)) tag, " +
				"TO_DATE(RTRIM(SUBSTR('" + lstDates.replace("'", "''") + "',19*(num - 1)+1,19)),'yyyy-mm-dd hh24:mi:ss') fecha " + 
				"FROM cenbdt_sys_cf where num <= " + iNumTotal + " ) c " +
				"where b.cod_tag_medida = c.tag " +
				"and a.id_tag = b.id_tag " + 
				"and c.fecha between a.fecha_desde and nvl(a.fecha_hasta,c.fecha) ";		
	
			ArrayList lstValues = DynamicQueryObject.executeTempSentence(header.getConn(), where, false);
		
			for (int z = 0; z < lstValues.size(); z++) {
					
				measureData = new CenBdiMeasureReadingsValuesData();
					
				RegOutBD reg = (RegOutBD)lstValues.get(z);
				long codMedida = Long.parseLong(reg.getString());
				String codTagMedida = reg.getString();
				String szDate = reg.getString();
				Timestamp tsDate = Timestamp.valueOf(szDate);
				String value = (String)hValues.get(codTagMedida+szDate);
					
				measureData.setMeasureCode(codMedida);
				measureData.setMeasureDate(tsDate);
				measureData.setValue(Double.parseDouble(value));
		
				aData.add(measureData);
			
				calcInterval = (CenBdmCalculationIntervalsData)mapCalcIntervals.get(new Long(codMedida));
				
				if (calcInterval==null) {
					
					calcInterval = new CenBdmCalculationIntervalsData();
					calcInterval.setCodMeasure(codMedida);
					calcInterval.setIniDate(tsDate);
					calcInterval.setEndDate(tsDate);
					
					mapCalcIntervals.put(new Long(codMedida), calcInterval);
					
				} else {
					
					if (tsDate.getTime()<calcInterval.getIniDate().getTime()) {
						
						calcInterval.setIniDate(tsDate);
						
					}
						
					if (tsDate.getTime()>calcInterval.getEndDate().getTime()) {
						
						calcInterval.setEndDate(tsDate);
						
					}
					
				}
				
			}
			
		} catch (SQLException e) {
			
			Log.getInstance().error("Error [" + e.toString() + "]");
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			throw new RuntimeException(e);
			
		}

}
	
	private void renoveConn(Connection conn) 
	                                        throws SQLException, CenBusinessRuleException {
	  
	  // Renovación de la conexión a BBDD
	  Pool dbPool = Pool.getInstance();
	  String db = CenFilePropertiesHelper.getProfileNameBDI(this.errorBundle);
	  conn = this.header.getConn();
	  
	  conn.commit();	      				
	  dbPool.freeConnection(db, this.getClass().getName(), conn);
	  conn = dbPool.getConnection(db, this.getClass().getName());
	  conn.setAutoCommit(false);
	  this.header.setConn(conn);
	  
	  Log.getInstance().detail("Conexion renovada." );
	  
	}
	
	/**
	 * Inicializa un objeto de entrada al DAO de inserción de mediciones con los valores de éste para los realizados por
	 * el guardado desde ficheros. 
	 * 
	 * @return
	 */
	private CenBdiInsertMeasurementData buildInsertMeasurementData(String szSequencePte) {
	  
	  CenBdiInsertMeasurementData data = new CenBdiInsertMeasurementData();
	  
	  // En principio no deben marcarse para cálculo inmediato las mediciones que insertemos
	  data.setPendingCalc(false);
	  // En principio no es origen on-line
	  data.setOnLine(false);
	  // En principio debe calcularse despues de insertar las medidas
	  data.setCalcAtEnd(true);
	  
	  data.setSequencePte(szSequencePte);
	  
	  // En cada inserción se realiza un commit
	  data.setDoCommits(true);
	    
	  return data;
	  
	}
	
	/**
	 * Se "dispara" el cálculo de las mediciones calculadas con nuevas mediciones agregando los rangos de fechas de cada medición a las fechas de
	 * cálculo pendiente de los meses correspondientes 
	 * 
	 * @param header
	 * @param szSequencePte
	 * @param mapCalcIntervals
	 * @param mapIgnorePendingCalcMeasures
	 * @throws BusinessRuleException 
	 * @throws SQLException
	 */
	private static void setPendingCalculate(CenRqHeaderData header, String szSequencePte, Map mapCalcIntervals, Map mapIgnorePendingCalcMeasures)
	  throws BusinessRuleException, SQLException {
	  
	  CenBdmCalculationIntervalsData calcInterval = null;
	  CenBdiAssignForToMeasurementData forToMeasureData = null;
	  CenBdiMarkAllMeasuresData markAllMeasuresData = null;
	  List lstData = new ArrayList();
	  
	  // Se recorre el mapa de intervalos
	  Iterator itCalcIntervals = mapCalcIntervals.values().iterator();
	  while(itCalcIntervals.hasNext()) {
	    
	    calcInterval = (CenBdmCalculationIntervalsData)itCalcIntervals.next();
	    
	    // Se modifica la fecha final para abarcar todo el posible periodo (ejm. día para procesar toda la hora 23 ó mes completo)
	    addPeriod(header, calcInterval);
	    
	    // NOTA : NO generaremos las mediciones porque tienen que existir en la tabla de mediciones finales
	    // Se trata de un proceso previo a un traspaso entre tablas, por lo que se tratarán las mediciones de 
	    // su propia tabla, y el resto de mediciones ya estarán en su tabla
	    
	    // se modifica para abarcar todo el posible periodo (ejm. día para procesar toda la hora 23 ó mes completo),
	    // de esta forma se evitarán posibles errores de medidas no válidas al traspasar de una tabla a otra (por no existir la medida de
	    // origen aún en la tabla). Se modifica el valor al final en AddPeriod antes de comprobar
	    // si la medida calcula o no y puede provocar que la medida se recalcule sobre esa medida
	    // ademas, de esta forma se asegura que toda la información para cubrir totalmente los cálculos está disponible
	    // consideramos que la fecha fin del proceso vendrá representada por el ultimo periodo que completo que 
	    // se ha insertado, es decir, en los procesos por hora, terminaría en las 23 h
	    
	    // Finalmente, para evitar posibles problemas al calcular una medida calculada (ejm. media) por falta del dato más actual, se asignan
	    // fechas de pte de calcular para los periodos de la fecha incial hasta la final a todas las medidas
	    // no es necesario obtener el resultado de markAllMeasure porque no se mandarán medidas a cálculo
	    forToMeasureData = new CenBdiAssignForToMeasurementData();
	    forToMeasureData.setMeasureCode(calcInterval.getCodMeasure());
	    forToMeasureData.setFechaDesde(calcInterval.getIniDate());
	    forToMeasureData.setFechaHasta(calcInterval.getEndDate());
	    
	    lstData.add(forToMeasureData);
	    
	  }
	  markAllMeasuresData = new CenBdiMarkAllMeasuresData(szSequencePte);
	  markAllMeasuresData.setIgnorePendingCalc(2);
	  markAllMeasuresData.setIgnorePendingCalcMeasures(mapIgnorePendingCalcMeasures);
	  CenBdiAssignForToMeasurementHelper.markAllMeasure(header, lstData, markAllMeasuresData);
	    
	}
	
	/**
	 * Se completa el rango de fechas al completo del periodo correspondiente (día o mes)
	 * 
	 * @param header
	 * @param calcInterval
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private static void addPeriod(CenRqHeaderData header, CenBdmCalculationIntervalsData calcInterval) throws SQLException, CenBusinessRuleException {
	  
	  CenbdmMedidas pCenbdmMedidas = null;
	  
	  // Busca la medida y asigna el periodo del periodo a la fecha final del intervalo
	  pCenbdmMedidas = CenbdmMedidas.read(header.getConn(), calcInterval.getCodMeasure());
	  if(pCenbdmMedidas!=null) {
	    calcInterval.setEndDate(CenBdiPeriodicitiesManagement.addPeriodDate(header.getConn(),calcInterval.getEndDate(), pCenbdmMedidas.getCodPeriodo()));
	  }
	  
	}
	
	/**
	 * LLama al método de calculation para la cola de cálculos
	 * 
	 * @param header
	 * @param szSequencePte
	 */
	private static void calculate(CenRqHeaderData header, String szSequencePte) {
	  
	  CenBdiAssignForToMeasurementData forToMeasureData = new CenBdiAssignForToMeasurementData();
	  List lstData = new ArrayList();
	  
	  forToMeasureData.setMeasureCode(0);
	  forToMeasureData.setSequencePte(szSequencePte);
	  lstData.add(forToMeasureData);
	  
	  try {
	    
	    CenBdiAssignForToMeasurementHelper.calculateMeasure(header, lstData, false, true);
	    
	  } catch (Exception e) {
	    
	    Log.getInstance().error("Error en el cálculo: [" + e.toString() + "]");
	    Log.getInstance().error(Exception_helper.getStackTrace(e));
	    
	  }
	  
	}
	
	/**
	 * Carga todo el mapeo de códigos de CENBDT_TABLA en un hash para una búsqueda más rápida.
	 * 
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	
	private Hashtable fillTagCorresHash(Connection conn) throws SQLException {
	  
	  Hashtable hTagCorres = new Hashtable();
	  CenbdtTabla pCenbdtTabla = null;
	  List lstCenbdtTabla = null;
	  
	  lstCenbdtTabla = CenbdtTabla.search(conn, "IDTAB = 'T0E'", null);
	  
	  for(int i=0; i<lstCenbdtTabla.size(); i++) {
	    
	    pCenbdtTabla = (CenbdtTabla)lstCenbdtTabla.get(i);
	    hTagCorres.put(pCenbdtTabla.getCod(), pCenbdtTabla);
	    
	  }	
	  
	  return hTagCorres;
	    
	}
	
	/**
	 * Recupera las descripcion de la tabla obtenida de la búsqueda en la tabla por el cod_tag.
	 *  
	 * @param hTagCorres
	 * @param szTag
	 * @return
	 */
	private String getTagCorres(Hashtable hTagCorres, String szTag) {
	  
	  String szTagCorres = null;
	  CenbdtTabla pCenbdtTabla = null;
	  
	  pCenbdtTabla = (CenbdtTabla)hTagCorres.get(szTag);
	  
	  if(pCenbdtTabla==null) {
	    
	    Log.getInstance().error("Tag no configurado en CENBDT_V_CORRES_TAG:[" + szTag + "]");
	    szTagCorres = szTag;
	    
	  } else {
	    
	    szTagCorres = pCenbdtTabla.getDes();
	    
	    if(szTagCorres==null) {
	      
	      Log.getInstance().error("Tag no configurado en CENBDT_V_CORRES_TAG:[" + szTag + "]");
	      szTagCorres = szTag;
	      
	    }
	    
	  }
	  
	  return szTagCorres;
	  
	}
	
	/**
	 * Carga en el mapa las medidas a ignorar en el cálculo pendiente, configuradas como lista separada por comas en la
	 * descripción larga del tag.
	 * 
	 * @param mapIgnorePendingCalcMeasures = mapa a rellenar
	 * @param hTagCorres = HashTable de las correspondencias de tags
	 * @param szTag = String con el tag del sistema perteneciente al registro leido
	 * 
	 */
	private void getIgnorePendingCalcMeasures(Map mapIgnorePendingCalcMeasures, Hashtable hTagCorres, String szTag){	
		
		CenbdtTabla pCenbdtTabla = null;
		String szListMeasuresToIgnore = "";
		StringTokenizer stTokenListMeasures = null;
		
		pCenbdtTabla = (CenbdtTabla)hTagCorres.get(szTag);	
		
		if(pCenbdtTabla!=null && pCenbdtTabla.getDesLarga()!=null)
			szListMeasuresToIgnore = pCenbdtTabla.getDesLarga();
			
		stTokenListMeasures = new StringTokenizer(szListMeasuresToIgnore, ",");
		
		while(stTokenListMeasures.hasMoreTokens())
			mapIgnorePendingCalcMeasures.put(stTokenListMeasures.nextToken().trim(), null);
			
	}
	
	private List formatExternal1H6(Connection conn, CenBdiSendFileData sendFileData,  Hashtable hTagCorres, Map mapIgnorePendingCalcMeasures, Map mapCalcIntervals) throws Exception {
		String 					szFileContent = null;
		String 					szSequencePte = null;
		
		long 				    lPeriod = 3600000;
		
		StringTokenizer 		tokenFormatFile = null;						// Fichero por líneas
		StringTokenizer 		tokenFormatLine = null;
		SimpleDateFormat 		dateFormat = new SimpleDateFormat("dd/MM/yyyy"); 
		SimpleDateFormat 		dateFormatExtendedDB = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Timestamp 				tsDateFile = null;
		ArrayList 				aData= new ArrayList();									// Lista de mediciones a insertar 
		ArrayList 				aTokens = new ArrayList();							// Para cada elemento se separa por token
		String 					szTag = null;
		String 					szTagCorres = null;
		StringBuffer 			szTagLenght = null;
		String 					szDate = null;	
		String 					szDateHour = null;	
		String 					szValue = null;	
		String 		    		szLine = null;
		Hashtable 				hValues = new Hashtable();
		String					lstTags = "";  												// Lista de tag para procesarlos en BD
		String					lstDates = "";												// Lista de fechas para procesarlos en BD
		int 					iNumTotal = 0;												// Contador de tags y fechas
		int						iCountHour = 6;												// Contador de tratameinto de horas
		double 					dValueMed = 0;
		long 					lCteNumMeaToRenoveConn = 0;
		
		lCteNumMeaToRenoveConn = CenBdiShared.getFileSendingNumMeaToRenoveConn();
		Log 					logInstance = Log.getInstance();
		szFileContent = sendFileData.getFileContent();
		szSequencePte = sendFileData.getSequencePte();
				
		// Parseamos el fichero por \r\n
		tokenFormatFile = new StringTokenizer(szFileContent,"\r\n");
		
		while(tokenFormatFile.hasMoreTokens()){
			
			szLine = (String)tokenFormatFile.nextToken();
			tokenFormatLine = new StringTokenizer(szLine,";");
			aTokens.clear();
			iCountHour = 6;
			
			// Recuperamos los campos en aTokens. El primero es la fecha
			while(tokenFormatLine.hasMoreTokens()){
				aTokens.add(tokenFormatLine.nextToken());
			}	
			
			// Si tiene 27 campos, se trata de servir el de la hora 3, renombrandolo a 3p
			if (aTokens.size()==27) {
				
				aTokens.add(24, "0");
				
			} else if (aTokens.size()==29){
				
				// Si tiene 29 se suman los dos valores de la hora repetida
				dValueMed = new Double((String)aTokens.get(24)).doubleValue() + new Double((String)aTokens.get(25)).doubleValue();
				aTokens.set(24, Double.toString(dValueMed));
				aTokens.remove(25);
			}
			
			for (int i = 0; i < aTokens.size(); i++) {
				
				// El campo 0 es la fecha
				if(i == 0) {

					szDate = (String)aTokens.get(i);
					// El fichero empieza a las 6 horas
					tsDateFile = new Timestamp(dateFormat.parse(szDate).getTime()+lPeriod*6);
					
				// El campo 3 es el tag
				} else if(i == 3) { 
					
					szTag = (String)aTokens.get(i);
					
					szTagCorres = getTagCorres(hTagCorres, szTag);
					
					// Se amplían los tags a lenght 40 espacios.
					if (szTagCorres.length() < 40){
						
						szTagLenght = new StringBuffer(szTagCorres);
						while (szTagLenght.length() < 40 ){
							szTagLenght.append(' ');
						}
						szTagCorres = szTagLenght.toString();
					}
					
					// Se recuparan el tag y se busca si calcula para actualizar el mapa
					getIgnorePendingCalcMeasures(mapIgnorePendingCalcMeasures, hTagCorres, szTag);
					
				// El resto de campos son horas
				} else if(i > 3) {
					
					// Se convierte la fecha del fichero a formato extendido BD
					szDateHour = dateFormatExtendedDB.format(tsDateFile).toString();
					
					// Obtenemos la hora del fichero en Int
					// A las horas menores de 6 se les suma 24 para ajustar las mediciones
					int iHour = 0;
					
					if ((Integer.parseInt(szDateHour.substring(11, 13)) >= 0) && (Integer.parseInt(szDateHour.substring(11, 13)) <= 5)) {
						
						iHour = Integer.parseInt(szDateHour.substring(11, 13)) + 24;
					}
					else {
						iHour = Integer.parseInt(szDateHour.substring(11, 13));
					}
					// Se comprueba que el contador de horas vá registrando una posterior a la anterior y si no es la misma
					if (iHour > iCountHour) {
						aTokens.remove(24);		
						iCountHour++;
						
					} else if (iHour < (iCountHour)) {
						tsDateFile = new Timestamp(tsDateFile.getTime() + (lPeriod));
						
						szDateHour = dateFormatExtendedDB.format(tsDateFile).toString();
					}
					
					// Obtenemos la medición de la posición.
					szValue = (String)aTokens.get(i);
					
					if (!(szValue.equals("")) && (iCountHour < 30)) {
						
						// Generamos una Lista con todos los tags y otras con todas las fechas para su posterior fousqueda en la tabla temporal
						iNumTotal++;
						
						if (lstTags.length() >= 2000 ) {
							addList(this.header, aData, mapCalcIntervals, lstTags, lstDates, hValues, iNumTotal);
							iNumTotal = 0;
							lstTags = "";
							lstDates = "";
						}
						
						// Al insertar la última medición de la lista, se comprueba si superan el número cte, para renovar la conexión
						// En el caso del formato normal no tiene por que insertarse después el último registro (ni se puede controlar que sea el último)
						if(lCteNumMeaToRenoveConn > 0 && aData.size()>=lCteNumMeaToRenoveConn) {
							
							CenBdiMeasurementHelper.insertMeasurement(this.header,aData,buildInsertMeasurementData(szSequencePte));
							aData.clear();
							
							// Renovación de la conexión a BBDD
							renoveConn(conn);
							
						}
						
						// Montaje de todas las lista de tag, fechas y valores.
						lstTags = lstTags + szTagCorres;
						lstDates = lstDates + szDateHour;
						hValues.put(szTagCorres.trim()+szDateHour, szValue);
						logInstance.trace("FECHA:  " + tsDateFile.toString() + " MEDIDA: " + szValue);
						tsDateFile = new Timestamp(tsDateFile.getTime() + (lPeriod));
						iCountHour++;
					}
					
				}
				
			}
						
		}
		
		// Insertamos las mediciones que no han sido insertadas al no haberse sobrepasado el límite
		// de la lista. Se inserta siempre aunque la lista esté vacia
		iNumTotal++;
		addList(this.header, aData, mapCalcIntervals, lstTags, lstDates, hValues, iNumTotal);
		CenBdiMeasurementHelper.insertMeasurement(this.header,aData,buildInsertMeasurementData(szSequencePte));
		aData.clear();
		
		// Renovación de la conexión a BBDD
		renoveConn(conn);
	
		return aData;
		
	}
}
