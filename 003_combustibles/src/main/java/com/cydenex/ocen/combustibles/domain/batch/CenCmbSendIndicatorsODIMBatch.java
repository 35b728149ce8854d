/*
 * Builds the indicator records sent to ODIM. Each record covers one day of a date range and one
 * group of a central, with six readings summed over the central's rows and split by the group's
 * share of that day's consumption, plus consumption quantities. start gets the monitor's approval
 * and a dbcencom connection. getOdimData fixes the range, obtenerDatos gathers measure codes and
 * BDI readings per central, getConsumes adds daily consumptions, and generarFichero walks the
 * days. One CenRqHeaderData object serves as both the main and the BDI header, so its connection
 * is switched before each BDI read and restored afterwards.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbConsumeUtil;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosMedidas;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Generación del fichero para el envio de los valores de los indicadores utilizados como inputs del Aplicativo ODIM por EAD.
 * 
 */
@SuppressWarnings("unchecked")
public class CenCmbSendIndicatorsODIMBatch extends CenCmbBatchProcessInterface {
	
	/**
	 * Keys of global constants read through CenCmbShared. The output file name is the prefix
	 * value, then the run date as yyyyMMdd, then the extension value, joined with no separator.
	 */
	private static final String PREFIXFILE           = "CMB_ODIMIND_PREFIX_FILE";
	private static final String EXTENSIONFILE        = "CMB_ODIMIND_EXTENSION_FILE";
	
	/**
	 * Global-constant key whose value CenCmbBatchUtil.getInterfaceId turns into the interface id
	 * passed to the launcher.
	 */
	private static final String CODINTERFACE        = "CMB_ODIMIND_COD_INTERFACE";
	
	/**
	 * Pool profile of the BDI connection. getOdimData gets the connection and freeBDIConnection
	 * returns it under this same profile and the same owner name.
	 */
	private static final String _DB_PROFILE_BDI = "dbcenbdi";
	
	
	/**
	 * Entry point that accepts launcher arguments. It ignores them and runs exactly as main does.
	 */
	public void start(String[] args) {
		this.start();
	}
	
	/**
	 * Main
	 */
	public static void main(String[] args) {
		CenCmbSendIndicatorsODIMBatch batch = new CenCmbSendIndicatorsODIMBatch();
		batch.start();
	}
	
	/**
	 * Inicio del Batch.
	 */
	public void start(){
		CenRqHeaderData cenRqData = null;
		Pool dbPool = null;
		Connection conn = null;
		
		Log log = Log.getInstance();
		log.trace("INICIO CenCmbSendIndicatorsODIMBatch");
		
		// The monitor must authorize the run under the code CENCMBODIM. When it refuses, no
		// connection is opened and nothing is processed, yet endExecutionOK below is still
		// reached, so the run is closed as OK.
		try{
			
			// Solicitar autorización de la ejecución del Batch al Monitor de Ejecuciones de OCEN
			if(CenBdiLogMonitor.initExecution("CENCMBODIM")){
				// Conexiones
				dbPool = Pool.getInstance();
				// The main connection comes from the dbcencom profile and is freed in finally with
				// the same profile and owner name.
				conn = dbPool.getConnection("dbcencom", getClass().getName());
				// With autocommit off, everything done on this connection belongs to one
				// transaction; the finally block returns the connection to the pool without
				// committing it.
				conn.setAutoCommit(false);

				// Cabecera
				cenRqData = CenCmbBatchUtil.initRqHeader(conn, getClass().getName());
				
				// * Procesamiento *
				this.start(cenRqData, conn);
			}
			// Cerrar la ejecución con estado OK en el Monitor de Ejecuciones de OCEN
			CenBdiLogMonitor.endExecutionOK();
			
		} catch (Exception e){
			// Any failure ends here, including the CenBusinessRuleException from the inner start.
			// The run is closed as failed with the exception text, nothing is rethrown, and main
			// returns normally.
			e.printStackTrace();
			// Error inesperado
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		
		} finally{
			// dbPool stays null when the monitor refused the run, so in that case no connection is
			// freed.
			if(dbPool != null){
				dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			}
			log.trace("FIN CenCmbSendIndicatorsODIMBatch");
			log.dump();
		} // FIN - finally
		
	}

	/**
	 * Gathers the records, builds the file name and launches the interface. A
	 * BusinessRuleException from getOdimData is logged and rethrown as CenBusinessRuleException
	 * with code 1, which the outer start reports as a failed run.
	 */
	private void start(CenRqHeaderData cenRqData, Connection conn) throws SQLException, CenBusinessRuleException {
		
		boolean booHayDatos = false;
		
		/* Array con los datos de la interfaz */
		ArrayList lstIntData = new ArrayList();
		
		/* Objeto que contendrá las cabeceras de las interfaces */
		ArrayList<String> lstIntLabels = new ArrayList<String>();
		
		Log log = Log.getInstance();
		
		try {
			
			// getOdimData fills lstIntData in place and returns whether it ended up non-empty.
			// Whatever completeHeadIndicators put there counts toward that result.
			booHayDatos = getOdimData(cenRqData, conn, lstIntData);
			
			// Obtengo los datos iniciales para la composición del nombre final del fichero
			String filePrefix = CenCmbShared.getGlobalCteString(conn, PREFIXFILE, cenRqData.getErrBundle());
			String fileExtension = CenCmbShared.getGlobalCteString(conn, EXTENSIONFILE, cenRqData.getErrBundle());
			String sFecha = CenCmbDate.getDateString(CenCmbDate.getCurrentDate(),"yyyyMMdd");
			String sFileName = filePrefix.concat(sFecha).concat(fileExtension);
	
			// Datos Interfaz
			String codInterface = CenCmbShared.getGlobalCteString(conn,
					CODINTERFACE, cenRqData.getErrBundle());
			
			log.trace("INICIO Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName");
			
			// The labels list is passed empty, so the launcher receives only lstIntData and the
			// file name built here.
			if(booHayDatos){
				CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(cenRqData, 
						CenCmbBatchUtil.getInterfaceId(cenRqData, codInterface), lstIntData, lstIntLabels, sFileName);
			} else{
				log.trace("No hay datos que enviar.");
			}
			
			log.trace("FIN Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName");
			
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			log.trace("Error:"+e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}
	}//start

	/**
	 * Dados de Consumos.
	 * 
	 * @param cenRqData ocenRqData
	 * @param conn
	 * @param lstInterfaceData
	 * @return
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	private boolean getOdimData(CenRqHeaderData cenRqData, Connection conn,
			ArrayList lstInterfaceData) throws BusinessRuleException, SQLException  {
		/*Booleano*/
		boolean booReturn = false; // Indica si hay datos para escribir en fichero.
		
		/*Querys */
		GcqsQuerySystem querySystem = null;
		// Argument list of the query; it receives a single empty vector before execution.
		Vector vArguments = new Vector();
		Vector vResults = null;
		
		/*RS*/
		ResultSet rs = null;
		
		/*Bundle*/
		ResourceBundle errorBundle = null;
		
		/*Listas*/
		List lstDatosCentral = new ArrayList();

		
		/*Fechas*/
		Timestamp tsIniFechaMedida = null;
		Timestamp tsEndFechaMedida = null;
		Timestamp tsFechaMedicion = null;
		
		/*Cabecera para conexion BDI*/
		CenRqHeaderData headerBdi;
		
		/*Calendario*/
		Calendar cal = Calendar.getInstance();
		
		/*Conexion*/
		Connection connBdi = null;
		
		/*Vectores*/
		Vector vArgQuery1  = new Vector();
		
		/*Formato para convertir la fecha*/
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy"); 
		
		/*Formateador de decimales*/
		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
		// Decimal comma, with up to six decimals kept; the pattern has no grouping, so the
		// grouping separator never appears. For example, 1234.5 is written as 1234,5.
		otherSymbols.setDecimalSeparator(',');
		otherSymbols.setGroupingSeparator('.');
		NumberFormat nf = new DecimalFormat("##############.######", otherSymbols);
		
		/*Log*/
		Log log = Log.getInstance();
		
		try {
			
			// The company id of this batch class selects the BDI elements (centrals and their
			// groups) that getConsumes and generarFichero look up.
			long idCompany = CenCmbBatchUtil.getCompanyBatch (getClass().getName());
			CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(idCompany);
			
			/*Cabecera*/
			lstInterfaceData = CenCmbSendODIMBatchUtil.completeHeadIndicators(lstInterfaceData);
			
			/*COnexion*/
			connBdi = Pool.getInstance().getConnection(_DB_PROFILE_BDI,	getClass().getName());
			// headerBdi is not a copy but cenRqData itself, so this also points cenRqData at the
			// BDI connection until it is switched back after obtenerDatos.
			headerBdi = cenRqData;
			headerBdi.setConn(connBdi);
			
			/*Rango de fechas a calcular*/
			cal.setTime(new java.sql.Date(System.currentTimeMillis()));
			// The range ends at today truncated to the day. Its start is that end moved by
			// calculaFecha with unit ANU and -1, then set to the first day of the resulting date's
			// year.
			tsEndFechaMedida = new Timestamp(CenBdiDateFunctionsHelper.truncDate(cal, Calendar.DAY_OF_MONTH).getTimeInMillis());
			tsIniFechaMedida =  new Timestamp( 
					CenCmbDate.calculaFecha(new java.sql.Date(tsEndFechaMedida.getTime()), "ANU", -1).getTime());
			
			// Se calcula el primer día del año
			Date fecha = CenCmbDate.getDate(tsIniFechaMedida);
			fecha = CenCmbDate.firstDayYear(fecha);
			
			final Timestamp timestamp = new Timestamp(fecha.getTime());
			
			tsIniFechaMedida = timestamp;
						
			// A per-user setting chooses the mode. In manual mode both bounds come from stored
			// dates for the same user and replace the computed range entirely.
			boolean execManual = CenCmbSendODIMBatchUtil.getManualExecution(conn, cenRqData
					.getUser().getId(), cenRqData.getErrBundle());
			
			if(execManual) {
				log.info("---- Ejecución Manual ------");
				tsIniFechaMedida = new Timestamp( 
						CenCmbSendODIMBatchUtil.getDateInit(conn, cenRqData
						.getUser().getId(), cenRqData.getErrBundle()).getTime());
				tsEndFechaMedida = new Timestamp( 
						CenCmbSendODIMBatchUtil.getDateEnd(conn, cenRqData
								.getUser().getId(), cenRqData.getErrBundle()).getTime());
				
			}
			
			// These two bounds are used by every later step: the BDI reads, the consumption search
			// and the day loop.
			log.info("Fecha Inicio:"+tsIniFechaMedida+" Fecha Fin:"+tsEndFechaMedida);
			
			errorBundle = cenRqData.getErrBundle();
	
			//Consulta 1: Obtener las medidas
			vArguments.add(vArgQuery1);
			
			/*Query 1*/
			querySystem = new GcqsQuerySystem("CENCMB_GET_MEDIDAS_LINEAS_ODIM_METHOD", vArguments,
					cenRqData.getUser().getId(),
					cenRqData.getUser().getName(),
					cenRqData.getProfile().getId(),
					cenRqData.getLanguage().getLanguageCode(),
					cenRqData.getCountry().getCountryCode());
			// The query runs on the main connection, not the BDI one.
			querySystem.setConnection(conn);
			querySystem.execute();
			vResults = querySystem.getResults();		
			
			// obtenerDatos reads through headerBdi, which still holds the BDI connection at this
			// point. It returns the query's ResultSet so that finally can close it.
			rs = obtenerDatos(vResults, lstDatosCentral, tsIniFechaMedida, tsEndFechaMedida, cal, sdf, headerBdi);
	
			/*Actualizo conexiones*/
			CenRqHeaderData headerCmb = cenRqData;
			// headerBdi and cenRqData are the same object, so this hands conn back to both.
			// getConsumes and generarFichero read the consumption tables through
			// cenRqData.getConn(), and generarFichero switches to the BDI connection only for its
			// measurement readings.
			headerBdi.setConn(conn);
			// The consumption search runs on the main connection restored just above, with both
			// bounds reduced to day-level Date values.
			lstDatosCentral = getConsumes(headerCmb, lstDatosCentral, bdiElements, 
					CenCmbDate.getDate(tsIniFechaMedida), CenCmbDate.getDate(tsEndFechaMedida));
	
			// connBdi is passed separately because cenRqData now holds the main connection;
			// generarFichero switches to it for its own BDI read and then switches back.
			generarFichero(cenRqData, cal, lstInterfaceData,
					lstDatosCentral, tsIniFechaMedida, tsEndFechaMedida, bdiElements, nf, sdf, headerBdi, connBdi );
	
			// True when the list holds any entry, header entries included.
			booReturn = !lstInterfaceData.isEmpty();
	
		} catch (Exception e) {
			// Any exception, SQL errors included, is reported to the monitor as a business error.
			// It is then rethrown as BusinessRuleException with the errReadingRegister message, so
			// the caller sees a single error type.
			e.printStackTrace();
		    // ERROR
			CenBdiLogMonitor.businessError(CenCmbError.getString(errorBundle,
					"errReadingRegister"), true);
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,
					"errReadingRegister"), 1L);
		}  finally {
			// Cleanup order is the ResultSet, then the query statements, then the BDI connection,
			// on success and on failure alike.
			if (rs != null) {
				rs.close();
			}
			if (querySystem != null) {
				querySystem.closeStatements();
			}
			
			/*Liberar conexion a BD_BDI*/
			freeBDIConnection(connBdi);
			
		}
		
		return booReturn;
	}

	/**Obtenemos los datos de la query
	 * @param vResults
	 * @return 
	 * @throws BusinessRuleException 
	 * @throws SQLException 
	 */
	private ResultSet obtenerDatos(Vector vResults, List lstDatosCentral, 
			Timestamp tsIniFechaMedida, Timestamp tsEndFechaMedida,
			Calendar cal, SimpleDateFormat sdf, CenRqHeaderData headerBdi) throws SQLException, BusinessRuleException {
		
		// Groups the query rows by the central code in column 1 and loads the readings of the
		// whole range. Rows must arrive sorted by that column: a central is closed each time the
		// column changes, so a central spread over non-adjacent rows would yield two entries.
		// Columns 3 to 8 of each row hold six measure codes.
		ResultSet rs;
		//Contador
		Log log = Log.getInstance();
		log.trace("************** INICIO obtenerDatos ******************");
		long lCont = 0;
		ArrayList aDataInput = new ArrayList();

		//Map
		Hashtable htMedCentral = null;
		// Each entry added to lstDatosCentral maps CENTRAL to the code, DATOS to the readings map,
		// and MED1 to MED6 to the lists of codes collected from that central's rows.
		Hashtable htDatosCentral = new Hashtable();
		
		//Strings
		String strCentral = "";
		String strCentralAnt = "";
		String strClave = "";
		
		//Codigos Medida
		Long lCodMedFEneDia = null;
		Long lCodMedFEneErr = null;
		Long lCodMedFEneTot = null;
		Long lCodMedVolDia = null;
		Long lCodMedVolErr = null;
		Long lCodMedVolTot = null;
		
		//Listas
		List lstCodMedFEneDia = new ArrayList();
		List lstCodMedFEneErr = new ArrayList();
		List lstCodMedFEneTot = new ArrayList();
		List lstCodMedVolDia = new ArrayList();
		List lstCodMedVolErr = new ArrayList();
		List lstCodMedVolTot = new ArrayList();
		
		
	  	// The ResultSet is the second element of the first result vector. It is returned to the
	  	// caller, which closes it.
	  	rs = (ResultSet) ((Vector) vResults.get(0)).get(1);
		Hashtable htMedCentralAnt = new Hashtable();
		// A single readings map serves all centrals and is never reset, so every DATOS entry
		// refers to this same object. Readings stay apart only through the measure code in each
		// key.
		htMedCentral = new Hashtable();
		while (rs.next()) {
  	    		// cal is reset to the range start on every row, which leaves it at the start for
  	    		// the day loop in generarFichero.
  	    		cal.setTimeInMillis(tsIniFechaMedida.getTime());
				htDatosCentral = new Hashtable();
				strCentral = rs.getString(1);
				
				// The previous central is closed when the code changes; the strCentralAnt test
				// skips the first row. Because this is & and not &&, both sides are always
				// evaluated.
				if ( (!strCentralAnt.equals("")) & (!strCentral.equals(strCentralAnt)) ){
					//Fin leer grupos
					htDatosCentral.put("DATOS", htMedCentralAnt);
					htDatosCentral.put("CENTRAL", strCentralAnt);
					
					// copiarLista hands back the same list objects, which is why fresh lists are
					// created below, keeping each central's codes separate.
					List cLstCodMedFEneDia = copiarLista(lstCodMedFEneDia);
					List cLstCodMedFEneErr = copiarLista(lstCodMedFEneErr);
					List cLstCodMedFEneTot = copiarLista(lstCodMedFEneTot);
					List cLstCodMedVolDia = copiarLista(lstCodMedVolDia);
					List cLstCodMedVolErr = copiarLista(lstCodMedVolErr);
					List cLstCodMedVolTot = copiarLista(lstCodMedVolTot);
					
					htDatosCentral.put("MED1", cLstCodMedFEneDia);
					htDatosCentral.put("MED2", cLstCodMedFEneErr);
					htDatosCentral.put("MED3", cLstCodMedFEneTot);
					htDatosCentral.put("MED4", cLstCodMedVolDia);
					htDatosCentral.put("MED5", cLstCodMedVolErr);
					htDatosCentral.put("MED6", cLstCodMedVolTot);
					
					lstDatosCentral.add(htDatosCentral);
					
					//Inicializamos las listas
					lstCodMedFEneDia = new ArrayList();
					lstCodMedFEneErr = new ArrayList();
					lstCodMedFEneTot = new ArrayList();
					lstCodMedVolDia = new ArrayList();
					lstCodMedVolErr = new ArrayList();
					lstCodMedVolTot = new ArrayList();
					
					log.trace("CENTRAL "+strCentralAnt+" MEDICIONES LEIDAS");
				}
				//Obtenemos los codigos de medida
				lCodMedFEneDia = rs.getLong(3);
				lCodMedFEneErr = rs.getLong(4);
				lCodMedFEneTot = rs.getLong(5);
				lCodMedVolDia = rs.getLong(6);
				lCodMedVolErr = rs.getLong(7);
				lCodMedVolTot = rs.getLong(8);
				
				//Cargamos en las listas los codigos de medida
				lstCodMedFEneDia.add(lCodMedFEneDia);
				lstCodMedFEneErr.add(lCodMedFEneErr);
				lstCodMedFEneTot.add(lCodMedFEneTot);
				lstCodMedVolDia.add(lCodMedVolDia);
				lstCodMedVolErr.add(lCodMedVolErr);
				lstCodMedVolTot.add(lCodMedVolTot);
				
				//Leemos las medidas
				aDataInput.clear();
				CenBdiMeasureReadingsRequestData medida = new CenBdiMeasureReadingsRequestData();
				medida.setMeasureCode(lCodMedFEneDia);
				medida.setIniDate(tsIniFechaMedida);
				medida.setEndDate(tsEndFechaMedida);
				aDataInput.add(medida);
			
				medida = new CenBdiMeasureReadingsRequestData();
				medida.setMeasureCode(lCodMedFEneErr);
				medida.setIniDate(tsIniFechaMedida);
				medida.setEndDate(tsEndFechaMedida);
				aDataInput.add(medida);
				
				medida = new CenBdiMeasureReadingsRequestData();
				medida.setMeasureCode(lCodMedFEneTot);
				medida.setIniDate(tsIniFechaMedida);
				medida.setEndDate(tsEndFechaMedida);
				aDataInput.add(medida);
				
				medida = new CenBdiMeasureReadingsRequestData();
				medida.setMeasureCode(lCodMedVolDia);
				medida.setIniDate(tsIniFechaMedida);
				medida.setEndDate(tsEndFechaMedida);
				aDataInput.add(medida);
				
				medida = new CenBdiMeasureReadingsRequestData();
				medida.setMeasureCode(lCodMedVolErr);
				medida.setIniDate(tsIniFechaMedida);
				medida.setEndDate(tsEndFechaMedida);
				aDataInput.add(medida);
				
				medida = new CenBdiMeasureReadingsRequestData();
				medida.setMeasureCode(lCodMedVolTot);
				medida.setIniDate(tsIniFechaMedida);
				medida.setEndDate(tsEndFechaMedida);
				aDataInput.add(medida);
				// Read through headerBdi, whose connection is the BDI one at this point.
				ArrayList aDataOutput = CenBdiMeasureReadingsHelper.getMeasurementReadings(headerBdi, aDataInput);
					
				
				
				
				if( aDataOutput != null && !aDataOutput.isEmpty()) {
					
					CenBdiMeasureReadingsValuesData medicion;
					
					for( int i=0; i<aDataOutput.size(); i++ ) {
				        // set medicion with date and value
				        medicion = (CenBdiMeasureReadingsValuesData)aDataOutput.get( i );
					    Timestamp tsFechaMedicion = medicion.getMeasureDate();
					
					    //La clave contiene el codigo de medicion y la fecha
					    strClave = sdf.format(new java.util.Date(tsFechaMedicion.getTime()))+"_"+medicion.getMeasureCode();
					    
					    //Cargamos el map con las medidas de cada linea
					    htMedCentral.put(strClave, medicion.getValue());
						// htMedCentralAnt stays the initial empty map until the first reading
						// arrives, so a central closed before any reading gets that empty map.
						htMedCentralAnt = htMedCentral;
						lCont ++;
					}
					
				}
				// lCont accumulates over all rows; it is not reset per central.
				log.info("Mediciones leidas:"+lCont);
							
				strCentralAnt = strCentral;
				
		}
		// Closes the last central, which has no following row to trigger the close. With no rows
		// at all, nothing is added and the list stays empty.
		if (!strCentralAnt.equals("")){
			htDatosCentral.put("DATOS", htMedCentralAnt);
			htDatosCentral.put("CENTRAL", strCentralAnt);
			
			
			List cLstCodMedFEneDia = copiarLista(lstCodMedFEneDia);
			List cLstCodMedFEneErr = copiarLista(lstCodMedFEneErr);
			List cLstCodMedFEneTot = copiarLista(lstCodMedFEneTot);
			List cLstCodMedVolDia = copiarLista(lstCodMedVolDia);
			List cLstCodMedVolErr = copiarLista(lstCodMedVolErr);
			List cLstCodMedVolTot = copiarLista(lstCodMedVolTot);
			
			htDatosCentral.put("MED1", cLstCodMedFEneDia);
			htDatosCentral.put("MED2", cLstCodMedFEneErr);
			htDatosCentral.put("MED3", cLstCodMedFEneTot);
			htDatosCentral.put("MED4", cLstCodMedVolDia);
			htDatosCentral.put("MED5", cLstCodMedVolErr);
			htDatosCentral.put("MED6", cLstCodMedVolTot);
			
			lstDatosCentral.add(htDatosCentral);
			

		}
		
		log.trace("************** FIN obtenerDatos ******************");
		return rs;		
	}

	/**
	 * Returns the argument itself; the new ArrayList is discarded, so the result shares every
	 * later change made to the input list.
	 */
	private List copiarLista(List lista) {
		List listaCopia = new ArrayList();
		listaCopia = lista;
		
		return listaCopia;
	}
	
	/**
	 * Rellena el map por central con los datos de consumos diarios.
	 * 
	 * @param cenRqData cabecera
	 * @param lstDatosCentral lista de hashtable con los datos de las centrales.
	 * @param bdiElements elementos BDI de la empresa
	 * @param dateInit fecha de consulta
	 * @param dateEnd fecha de consulta
	 * @return lista con los datos rellenos de consumos.
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private static List getConsumes(CenRqHeaderData cenRqData, List lstDatosCentral, CenCmbBdiElements bdiElements, 
			Date dateInit, Date dateEnd) throws SQLException, BusinessRuleException {
		
		// Adds to each central a CONSUMOS map of daily quantities per group. The three long
		// constants select a group's storage elements, and CMB_COD_TIPO_GRUPO_CC selects which
		// groups of the central are taken.
		final long tipoGN = CenCmbShared.getGlobalCteLong(cenRqData.getConn(), "CMB_Type_GN", cenRqData.getErrBundle());
		final long subtipoGN = CenCmbShared.getGlobalCteLong(cenRqData.getConn(), "CMB_Subtype_GN", cenRqData.getErrBundle());
		final long combusGN = CenCmbShared.getGlobalCteLong(cenRqData.getConn(), "CMB_Fuel_GN", cenRqData.getErrBundle());
		String codTipoGrupoCC = CenCmbShared.getGlobalCteString(cenRqData.getConn(),"CMB_COD_TIPO_GRUPO_CC", cenRqData.getErrBundle());
		
		Log log = Log.getInstance();
		log.trace("Inicio getConsumes");
		
		Hashtable htDatosCentral = null;
		// One map for all centrals: every central's CONSUMOS entry is this same object and holds
		// the entries of all groups.
		Map hmConsumos = new Hashtable();
		String strCentral = "";
		
		for(int i=0; i<lstDatosCentral.size(); i++){
			// Obtenemos el código y id de la central en BDI
			htDatosCentral = (Hashtable) lstDatosCentral.get(i);
			strCentral = (String) htDatosCentral.get("CENTRAL");
			
			// Obtenemos los grupos
			List listGroups = bdiElements.getGroupsByCentralTechnology(Long.parseLong(strCentral), codTipoGrupoCC);
			
			for(int k=0; k<listGroups.size(); k++){
				CenCmbGroups grupo = (CenCmbGroups) listGroups.get(k);
				long codGrupo = grupo.getNCodGrupo(); 
				String strElemAlmacs = CenCmbConsumeUtil.getElemAlmacGroupTSC(bdiElements, cenRqData.getConn(), codGrupo, tipoGN, subtipoGN, combusGN);
				StringBuffer strWhere = CenCmbConsumeUtil.getSearchConsumes(cenRqData.getConn(), String.valueOf(codGrupo), 
						strElemAlmacs, dateInit, dateEnd, false );
				// A group with no storage elements or an empty search condition gets no entries,
				// which generarFichero reads as 0.
				if(!strWhere.toString().equals("") && !strElemAlmacs.equals("")){
					// Datos de consumos
					List listConsumos = CencmbConsumos.search(cenRqData.getConn(), strWhere.toString(), "");
					for(int j=0; j<listConsumos.size(); j++){
						CencmbConsumos cmbConsumo = (CencmbConsumos) listConsumos.get(j);
						// The key is the day as yyyyMMdd followed directly by the group code;
						// group 12, for instance, gives the eight date digits then 12. The fixed
						// eight-digit date keeps keys distinct. When one group has several
						// consumptions on one day, only the last one read is kept.
						String strClave = CenCmbDate.getDateString(cmbConsumo.getFecHorConsumo(), "yyyyMMdd")+ codGrupo;
						// AUT holds the quantity and FAC the billable quantity. generarFichero
						// reads both with the same key.
						hmConsumos.put(strClave+"AUT",cmbConsumo.getCantidad());
						hmConsumos.put(strClave+"FAC",cmbConsumo.getCantidadFacturable());
					}
				}
			}
			htDatosCentral.put("CONSUMOS",hmConsumos);
			lstDatosCentral.set(i, htDatosCentral);
		}
		
		log.trace("Fin getConsumes");
		
		return lstDatosCentral;
	}

	/**Genera el fichero con los datos obtenidos
	 * @param cal 
	 * @param cenRqData 
	 * @param lstInterfaceData 
	 * @param lstDatosCentral 
	 * @param nf 
	 * @param sdf 
	 * @param connBdi BDI connection of the current run, used for the measurement readings
	 * @throws SQLException 
	 * @throws BusinessRuleException 
	 */
	private void generarFichero(CenRqHeaderData cenRqData, Calendar cal, ArrayList lstInterfaceData, 
			List lstDatosCentral, Timestamp tsIniFechaMedida,
			Timestamp tsEndFechaMedida, CenCmbBdiElements bdiElements, NumberFormat nf, SimpleDateFormat sdf, CenRqHeaderData headerBdi, Connection connBdi) 
					throws SQLException, BusinessRuleException {
	
		// Walks every day of the range and appends one record per central and group. It first
		// loads each group's daily-consumption measure from the BDI, because a group's share of
		// the central's daily total decides how the central's readings are split among its groups.
		String codTipoGrupoCC = CenCmbShared.getGlobalCteString(cenRqData.getConn(),"CMB_COD_TIPO_GRUPO_CC", cenRqData.getErrBundle());
		Log log = Log.getInstance();
		log.trace("********** INICIO generarFichero **********");

		/** consumo diario grupo */
		log.trace("Inicio obtener mediciones CONSUMO_DIARIO_GRUPO **********");
		
		// Maps a group code to its daily-consumption measure code, for groups whose
		// CONSUMO_DIARIO_GRUPO is set.
		Map hmCodMedConDIA = new Hashtable();
		List listCodMedida = new ArrayList();
		// The search runs on cenRqData's connection, which is the main one when this method
		// starts.
		List listConMedidas = CencmbConsumosMedidas.search(cenRqData.getConn(), 
				"CONSUMO_DIARIO_GRUPO IS NOT NULL","");
		for(int i=0; i<listConMedidas.size(); i++){
			CencmbConsumosMedidas cmbConMedida = (CencmbConsumosMedidas) listConMedidas.get(i);
			hmCodMedConDIA.put(cmbConMedida.getCodGrupo(), cmbConMedida.getConsumoDiarioGrupo());
			listCodMedida.add(cmbConMedida.getConsumoDiarioGrupo());
		}
		
		Map hmMedConDIA = new Hashtable();
		
		// Obtengo las mediciones totales		
		ArrayList lstTotal = new ArrayList();
		for(int j=0; j<listCodMedida.size(); j++){
			CenBdiMeasureReadingsRequestData medTotal = new CenBdiMeasureReadingsRequestData();
			medTotal.setMeasureCode((Long) listCodMedida.get(j));
			medTotal.setIniDate(tsIniFechaMedida);
			medTotal.setEndDate(tsEndFechaMedida);
			lstTotal.add(medTotal);
		}
		CenBdiMeasureReadingsValuesData medicion;
		// cenRqData and headerBdi are the same object. The connection is switched to BDI only for
		// this read and restored right after, so later calls on cenRqData use the main connection
		// again.
		Connection connCmb = cenRqData.getConn();
		headerBdi.setConn(connBdi);
		ArrayList aDataOutputTotal = CenBdiMeasureReadingsHelper.getMeasurementReadings(headerBdi, lstTotal);
		headerBdi.setConn(connCmb);
		for( int i=0; i<aDataOutputTotal.size(); i++ ) {
			// set medicion with date and value
			medicion = (CenBdiMeasureReadingsValuesData)aDataOutputTotal.get( i );
			// The key is yyyyMMdd followed by the measure code with no separator, the same form
			// that getConDiaGrupos and the per-group lookup build.
			final String strKey = CenCmbDate.getDateString(medicion.getMeasureDate(), "yyyyMMdd") 
				+ medicion.getMeasureCode();
			
			hmMedConDIA.put(strKey, medicion.getValue());
				
		}
		
		log.trace("Fin obtener mediciones CONSUMO_DIARIO_GRUPO **********");
				
		//Listas de codigos de medición
		List lstCodMedFEneDia = new ArrayList();
		List lstCodMedFEneErr = new ArrayList();
		List lstCodMedFEneTot = new ArrayList();
		List lstCodMedVolDia = new ArrayList();
		List lstCodMedVolErr = new ArrayList();
		List lstCodMedVolTot = new ArrayList();

		Long codGrupo = null;
		Map hmConsumos = new Hashtable();
		
		// cal enters at the range start left by obtenerDatos and advances one day per pass. The
		// end bound is inclusive.
		while ( (!cal.getTime().after( new java.util.Date ( tsEndFechaMedida.getTime()))) ) {
			Timestamp tsFechaMedicion = new Timestamp(CenBdiDateFunctionsHelper.truncDate(cal, Calendar.DAY_OF_MONTH).getTimeInMillis());
			Date dateQuery = new Date(cal.getTime().getTime());
			for(int i=0; i<lstDatosCentral.size(); i++){
				// Para cada central, calculamos los datos de los grupos que contiene
				Hashtable htDatosCentral = (Hashtable) lstDatosCentral.get(i);
				String strCentral = (String) htDatosCentral.get("CENTRAL");
				// The same map for every central; see getConsumes.
				hmConsumos = (Hashtable) htDatosCentral.get("CONSUMOS");

				// Obtenemos los grupos que tiene la central seleccionada
				List listGroups = bdiElements.getGroupsByCentralTechnology(Long.parseLong(strCentral),
																		  codTipoGrupoCC);
				
				// Obtenemos el consumo total de los grupos, con la fecha
				// seleccionada
				Double conEntGrupoCen = getConDiaGrupos(listGroups, hmMedConDIA, hmCodMedConDIA, dateQuery);
				 
				// Obtenemos los grupos con sus valores.
				for(int k=0; k<listGroups.size(); k++){
					CenCmbGroups grupo = (CenCmbGroups) listGroups.get(k);
					codGrupo = grupo.getNCodGrupo();
				
					lstCodMedFEneDia = (List) htDatosCentral.get("MED1");
					lstCodMedFEneErr = (List) htDatosCentral.get("MED2");
					lstCodMedFEneTot = (List) htDatosCentral.get("MED3");
					lstCodMedVolDia = (List) htDatosCentral.get("MED4");
					lstCodMedVolErr = (List) htDatosCentral.get("MED5");
					lstCodMedVolTot = (List) htDatosCentral.get("MED6");
					
					Hashtable htMedCentral = (Hashtable)htDatosCentral.get("DATOS");
					
					//Código de medición de ConsumoDia para cada grupo
					Long lCodMedEntTurb = (Long) hmCodMedConDIA.get(codGrupo);
					
					/*
					 * El consumo diario del grupo (IFC) se divide por el total propuesto de la central y se multiplica por el
					 *  consumo total de la central del indicador propuesto en el mismo día. De esta manera, cada grupo recibirá
					 *  la cantidad de consumo que le corresponda según la proporción de su IFC. La suma total de los indicadores 
					 *  (consumo propuesto) por grupo debe de ser igual al consumo total de la central.
					 */
					double conEntGrupo = 0;
					// A single group takes the central total, so its readings pass through
					// unscaled. With several groups, each takes its own reading for the day, or 0
					// when it is missing. A null code makes the unboxing in the comparison throw,
					// and the catch leaves the value at 0.
					try{
						if(listGroups.size() == 1){
							conEntGrupo = conEntGrupoCen;
						}else{
							if(lCodMedEntTurb == 0 || conEntGrupoCen == 0){
								
							}else{
								final String strKey = CenCmbDate.getDateString(dateQuery, "yyyyMMdd") 
									+ lCodMedEntTurb;
								final Double valor = (Double) hmMedConDIA.get(strKey);
								if(valor == null){
									conEntGrupo = new Double(0);
								}else{
									conEntGrupo = valor;
								}
							}
						}
						
					}catch(Exception e){
						e.printStackTrace();
					}
					
					//Obtener conAuto					
					double conAut = 0;
					// Same key form as getConsumes. A missing key leaves the quantity at 0.
					String strClave = CenCmbDate.getDateString(dateQuery, "yyyyMMdd")+ codGrupo;
					if(hmConsumos.containsKey(strClave+"AUT")){
						conAut = (Double) hmConsumos.get(strClave+"AUT");
					}
					
					//Obtener conFac
					double conFac = 0;
					if(hmConsumos.containsKey(strClave+"FAC")){
						conFac = (Double) hmConsumos.get(strClave+"FAC");
					}

					// Every group receives the same central-level readings, and getMeasureValue
					// scales them by conEntGrupo divided by conEntGrupoCen.
					completarFicheroIndGas(lstInterfaceData, cal, sdf, nf, htMedCentral, 
							htDatosCentral, strCentral, lstCodMedFEneDia, lstCodMedFEneErr,lstCodMedFEneTot, lstCodMedVolDia, 
							lstCodMedVolErr,lstCodMedVolTot,codGrupo, conEntGrupoCen, conEntGrupo, conAut, conFac);
					
				}
				log.trace("Datos en el fichero para la fecha: "+
						strCentral+" "+
						CenCmbDate.getDateString(dateQuery));
			}			
			
			// Calendar.add rolls over month and year ends, so a range spanning two years is still
			// walked day by day.
			cal.add(Calendar.DAY_OF_YEAR, 1);
		}
		
		log.trace("********** FIN generarFichero **********");
	}
	
	private Double getConDiaGrupos(List listGroups, Map hmMedConDIA, Map hmCodMedConDIA, Date dateQuery){
		// Sums the dateQuery readings of the given groups. For example, groups with readings 40
		// and 60 plus a third group without a measure code give 100.
		double value= 0;
		for(int k=0; k<listGroups.size(); k++){
			// Por cada grupo, calculamos el valor de consumoDiaGrupo para
			// sumarlo al Total y calcular el IFC
			CenCmbGroups grupo = (CenCmbGroups) listGroups.get(k);
			long codGrupo = grupo.getNCodGrupo();
			Long codMedida = (Long) hmCodMedConDIA.get(codGrupo);
			if(codMedida != null){
				final String strKey = CenCmbDate.getDateString(dateQuery, "yyyyMMdd") 
					+ codMedida;
				final Double valor = (Double) hmMedConDIA.get(strKey);
				if(valor != null){
					value += valor;
				}
			}
		}
		
		return value;
	}
	
	private Double getMeasureValue(List lista, Calendar cal, SimpleDateFormat sdf, NumberFormat nf, Hashtable htMedCentral, Double conEntGrupoCen, Double conEntGrupo){
		
		// Adds the central's readings of the listed codes for cal's day, counting missing keys as
		// 0, then scales the sum by the group's share. For example, readings 200 and 100 with
		// group 40 and central 100 give 300 × 40 / 100 = 120. If either consumption is 0, the
		// result is 0 even when readings exist.
		Double total = new Double(0);
		for(int i=0; i<lista.size();i++){
			
			// Same dd/MM/yyyy_code key as obtenerDatos. A code listed twice, because two rows
			// carry it, is added twice.
			String strClave = sdf.format(cal.getTime())+"_"+lista.get(i);
			
			Object temp = htMedCentral.get(strClave);

			if(temp!=null){
				total =(total + ((Double)temp).doubleValue());
			}else{
				total = (total + 0.0);
			}
		
		}
		
			
		if(conEntGrupoCen != 0 && conEntGrupo != 0){
			total = total * conEntGrupo / conEntGrupoCen;
		}
		else{
			total = new Double(0);
		}
		
		return total;
	}
	
	private void completarFicheroIndGas(ArrayList lstInterfaceData, Calendar cal, SimpleDateFormat sdf, 
			NumberFormat nf, Hashtable htMedCentral, Hashtable htDatosCentral, String strCentral, List lstCodMedFEneDia,
			List lstCodMedFEneErr, List lstCodMedFEneTot, List lstCodMedVolDia, List lstCodMedVolErr, 
			List lstCodMedVolTot, Long codGrupo, Double conEntGrupoCen, Double conEntGrupo, Double conAut, Double conFac) {
										
		//Inicializacion de las variables para cada una de las mediciones
		Double medFEneDia = null;
		// Adds one record of 13 consecutive entries to lstInterfaceData: the dd/MM/yyyy date, the
		// central, the group, the six scaled readings, the group consumption, the first reading
		// divided by 1000, the quantity and the billable quantity.
		Double medFEneErr = null;
		Double medFEneTot = null;
		Double medVolDia = null;
		Double medVolErr = null;
		Double medVolTot = null;
		Double medEntTurb = null;
		Double medEntTurb2 = null;
		Double medEntTurb3 = null;
		
		//Obtenemos el valor de cada medida de la lista, repartido según el consumo del grupo
		medFEneDia = getMeasureValue(lstCodMedFEneDia, cal, sdf, nf, htMedCentral, conEntGrupoCen, conEntGrupo);
		medFEneErr = getMeasureValue(lstCodMedFEneErr, cal, sdf, nf, htMedCentral, conEntGrupoCen, conEntGrupo);
		medFEneTot = getMeasureValue(lstCodMedFEneTot, cal, sdf, nf, htMedCentral, conEntGrupoCen, conEntGrupo);
		medVolDia = getMeasureValue(lstCodMedVolDia, cal, sdf, nf, htMedCentral, conEntGrupoCen, conEntGrupo);
		medVolErr = getMeasureValue(lstCodMedVolErr, cal, sdf, nf, htMedCentral, conEntGrupoCen, conEntGrupo);
		medVolTot = getMeasureValue(lstCodMedVolTot, cal, sdf, nf, htMedCentral, conEntGrupoCen, conEntGrupo);

		/** Checkeamos los valores para que al menos 1 no sea nulo o 0, si no no añadimos la linea/Grupo */
		boolean addRegister = checkValues(cal.getTime(), medFEneDia, medFEneErr, medFEneTot, medVolDia, medVolErr, medVolTot, 
				conEntGrupo, conAut, conFac);
		
		// Skipped when checkValues finds all nine values equal to 0, so a day with no data leaves
		// no record.
		if(addRegister) {
			//Rellenamos el fichero con los datos obtenidos
			lstInterfaceData.add(sdf.format(cal.getTime()));
				lstInterfaceData.add(strCentral);
				lstInterfaceData.add(codGrupo.toString());
				// A value of exactly 0 becomes an empty field rather than 0. Any other value is
				// written by nf with a decimal comma and up to six decimals.
				if (medFEneDia.doubleValue() != 0){
					lstInterfaceData.add(nf.format(medFEneDia));
				} else{
					lstInterfaceData.add("");
				}
				if (medFEneErr.doubleValue() != 0){
					lstInterfaceData.add(nf.format(medFEneErr));
				} else{
					lstInterfaceData.add("");
				}
				if (medFEneTot.doubleValue() != 0){
					lstInterfaceData.add(nf.format(medFEneTot));
				} else{
					lstInterfaceData.add("");
				}
				if (medVolDia.doubleValue() != 0){
					lstInterfaceData.add(nf.format(medVolDia));
				} else{
					lstInterfaceData.add("");
				}
				if (medVolErr.doubleValue() != 0){
					lstInterfaceData.add(nf.format(medVolErr));
				} else{
					lstInterfaceData.add("");
				}
				if (medVolTot.doubleValue() != 0){
					lstInterfaceData.add(nf.format(medVolTot));
				} else{
					lstInterfaceData.add("");
				}
				if (conEntGrupo.doubleValue() != 0){
					lstInterfaceData.add(nf.format(conEntGrupo));
				} else{
					lstInterfaceData.add("");
				}
				//Calculo especifico de consumo propuesto del grupo en MWh
				if (medFEneDia.doubleValue() != 0){
					// For example, 2500 becomes 2.5 and is written as 2,5.
					Double conPropuesto = medFEneDia/1000;
					lstInterfaceData.add(nf.format(conPropuesto));
				} else{
					lstInterfaceData.add("");
				}
				if (conAut.doubleValue() != 0){
					lstInterfaceData.add(nf.format(conAut));
				} else{
					lstInterfaceData.add("");
				}
				if (conFac.doubleValue() != 0){
					lstInterfaceData.add(nf.format(conFac));
				} else{
					lstInterfaceData.add("");
				}
		}
	}

	private boolean checkValues(java.util.Date fecha, Double lCodMedFEneDia, Double lCodMedFEneErr, Double lCodMedFEneTot,
			Double lCodMedVolDia, Double lCodMedVolErr, Double lCodMedVolTot, Double medTotalGrupo, Double conAut, Double conFac) {

		// Returns false only when all nine values are 0. None can be null here, since they come
		// from getMeasureValue or from unboxed doubles. The central and line fields of the log
		// message stay empty.
		Log log = Log.getInstance();
		
		boolean addRegister = true;
		
		String strClave = "";
		String strLinea = "";
		String strCentral = "";
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
		otherSymbols.setDecimalSeparator(',');
		otherSymbols.setGroupingSeparator('.');
		Hashtable htDatosAch = new Hashtable();
		boolean bCodMedFEneDia = true;
		boolean bCodMedFEneErr = true;
		boolean bCodMedFEneTot = true;
		boolean bCodMedVolDia = true;
		boolean bCodMedVolErr = true;
		boolean bCodMedVolTot = true;
		
		boolean bCodMedEntTurb1 = true;
		boolean bCodMedEntTurb2 = true;
		boolean bCodMedEntTurb3 = true;
		
		if (lCodMedFEneDia.doubleValue() == 0) {
			bCodMedFEneDia = false;
		}
		if (lCodMedFEneErr.doubleValue() == 0) {
			bCodMedFEneErr = false;
		} 
		if (lCodMedFEneTot.doubleValue() == 0) {
			bCodMedFEneTot = false;
		} 
		if (lCodMedVolDia.doubleValue() == 0) {
			bCodMedVolDia = false;
		} 

		if (lCodMedVolErr.doubleValue() == 0) {
			bCodMedVolErr = false;
		} 
		if (lCodMedVolTot.doubleValue() == 0) {
			bCodMedVolTot = false;
		}
		
		if (medTotalGrupo.doubleValue() == 0) {
			bCodMedEntTurb1 = false;
		} 
		if (conAut.doubleValue() == 0) {
			bCodMedEntTurb2 = false;
		} 
		if (conFac.doubleValue() == 0) {
			bCodMedEntTurb3 = false;
		} 
		
		if (!bCodMedFEneDia && !bCodMedFEneErr && !bCodMedFEneTot && !bCodMedVolDia && !bCodMedVolErr && !bCodMedVolTot
				&& !bCodMedEntTurb1 && !bCodMedEntTurb2 && !bCodMedEntTurb3) {
			addRegister = false;
			log.info("Central: "+strCentral+" - Línea:"+strLinea+" - Fecha: "+sdf.format(fecha)+" - Todos los indicadores son nulo o cero.");
		}
      
		return addRegister;
	}

	/**
	 * Libera la conexion de BDI
	 * 
	 * @param connBDI
	 */
	private void freeBDIConnection(
			Connection connBDI)
					{

			// Commits the BDI connection, ignoring any failure, then rolls back and returns the
			// connection to the pool. If the rollback fails, the connection is still returned.
			// After a successful commit, the rollback has nothing left to undo.
			try{
				connBDI.commit();
			}catch(SQLException eSQL){
			}finally{
				try{
					connBDI.rollback();
					Pool.getInstance().freeConnection(_DB_PROFILE_BDI, getClass().getName(), connBDI);
				}catch(SQLException eSQL){
					Pool.getInstance().freeConnection(_DB_PROFILE_BDI, getClass().getName(), connBDI);
				}	
			}
	}
	
}
