/*
 * Downloads the files published for one day by a web-service interface into per-agent
 * subdirectories of a configured base directory, once for the UFG agent and once for the NGS
 * agent. main picks the date and calls obtainFiles. obtainFiles opens one request header, reads
 * the base directory, and runs obtainFilesInterface for each agent in turn with that same header.
 * obtainFilesInterface builds the single "peticion" argument through prepareParametersWebService,
 * then hands it to CenEmiBatchGetFilesHelper to call the interface and write any returned
 * attachments. The header's database connection goes back to the "dbcenemi" pool when obtainFiles
 * ends.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.emi.common.domain.CenEmiResultHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.bdi.comun.servlets.ParametroPeticion;
import com.cydenex.ocen.bdi.comun.servlets.Peticion;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CenEmiBatchGetFiles {

	/**
	 * Properties node that holds "pbdcDir"; it is also the interface name passed to initializeRq.
	 */
	private static final String EMI_INTERFACE = "ocen.emi.CenEmiBatchGetFiles";
	private static final String CLASS_NAME = "com.cydenex.ocen.emi.manage.domain.CenEmiBatchGetFiles";

	/**
	 * 
	 * @param args fecha opcional en formato dd/MM/yyyy
	 */
	public static void main(String[] args) {

        Date fecha = null;
		
		try {
			// With no argument the run uses the current time; otherwise only the first argument is
			// parsed and any further ones are ignored.
			if (null == args || args.length == 0){
				fecha = new Date(System.currentTimeMillis());
			} else {
				// SimpleDateFormat is lenient by default, so out-of-range fields roll over: day 32
				// of month 01 becomes day 1 of month 02. Text that does not match the pattern
				// throws ParseException, which is caught below.
				SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
				fecha = df.parse(args[0]);
				Log.getInstance().info("Fecha de entrada:" + fecha);
			}
			CenEmiBatchGetFiles.obtainFiles(fecha);
			Thread.sleep(5000);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
	/**
	 * 
	 * @param dFechaFichero
	 * @throws SQLException
	 * Se obtienen ambos ficheros de los datos introducidos en la interfaz.
	 * 
	 */
	private static void obtainFiles(Date dFechaFichero) throws SQLException {

		boolean boFindUf = false;
		boolean boFindNgs = false;
		String strDirectory;
		// Created before the try so that the finally block can reach its connection.
		CenRqHeaderData header = CenEmiResultHelper.initializeRq(CLASS_NAME, EMI_INTERFACE);

		try {

			strDirectory = Properties_helper.getPropertyFromNode(EMI_INTERFACE, "pbdcDir");

			if (null != strDirectory) {

				// Guarantees a trailing separator so the subdirectory name can be appended
				// directly: "/data/pbdc" becomes "/data/pbdc/", then "/data/pbdc/" + the UFG
				// directory + "/".
				if (!strDirectory.endsWith(System.getProperty("file.separator"))) {
					strDirectory += System.getProperty("file.separator");
				}

				// Both agents are queried whatever the first result was; each flag is true only if
				// at least one attachment was written for that agent.
				boFindUf = obtainFilesInterface(dFechaFichero, header,
						CenEmiShared.getOmerAgenteUfg(),
						strDirectory + CenEmiShared.getOmerDirUFG() + System.getProperty("file.separator"));

				boFindNgs = obtainFilesInterface(dFechaFichero, header,
						CenEmiShared.getOmerAgenteNgs(),
						strDirectory + CenEmiShared.getOmerDirNGS() + System.getProperty("file.separator"));

				if (!boFindUf) {
					Log.getInstance().info("UFG: No se ha obtenido el fichero para la fecha: " + dFechaFichero);
				}

				if (!boFindNgs) {
					Log.getInstance().info("NGS: No se ha obtenido el fichero para la fecha: " + dFechaFichero);
				}

			} else {
				Log.getInstance().error("Error: El directorio donde dejar los ficheros es nulo.\nComprobar el campo"
						+ " <ocen>.<emi>.<CenEmiBatchGetFiles>.<pbdcDir> del ocen.properties.xml");
			}

		} catch (CenBusinessRuleException bex) {
			bex.printStackTrace();
		} finally {
			// Frees the connection under the pool name "dbcenemi", naming this class as the
			// holder.
			if (null != header && null != header.getConn()) {
				Pool.getInstance().freeConnection("dbcenemi", (new CenEmiBatchGetFiles()).getClass().getName(),
						header.getConn());
			}
		}
	}

    /**
     * 
     * @param dFechaFichero
     * @param header
     * @param strAgente
     * @param strDirectory
     * @return
     * Llamada al WS para que nos devuelva los datos en funcion de unos parametros y
     * procesamos la salida para escribir el fichero en local.
     */
	private static boolean obtainFilesInterface(Date dFechaFichero,
			CenRqHeaderData header,
			String strAgente,
			String strDirectory) {

		boolean boData = false;
		
		ArrayList arrParams = new ArrayList();
		ArrayList arrLabels = new ArrayList();
		
		ArrayList arrResult = null;
		
		try {
			
			// Fills arrParams and arrLabels in place; they pair by index, one argument with one
			// label.
			CenEmiBatchGetFiles.prepareParametersWebService(arrParams, arrLabels, dFechaFichero, strAgente);
			arrResult = CenEmiBatchGetFilesHelper.callWebService(arrParams, arrLabels, CenEmiShared.getOmerCodInterface(), header);
			boData = CenEmiBatchGetFilesHelper.processDataWebService(arrResult, strDirectory);
			
		} catch (BusinessRuleException bex) {
			bex.printStackTrace();
		}
		
		return boData;
	}
	
    /**
     * 
     * @param arrParams
     * @param arrLabels
     * @param datFecObtener
     * @param strAgente
     * @throws CenBusinessRuleException 
     * Preparando los parametros que se pasan a la llamada de la interfaz del WS. 
     */
	private static void prepareParametersWebService(ArrayList arrParams, ArrayList arrLabels, Date datFecObtener,
			String strAgente) throws CenBusinessRuleException {

		ParametroPeticion[] listaParams = null;
		
		// Seven parameters in a fixed order: sistema, idPeticion, operador, codigoFichero,
		// fechaDesde, fechaHasta, agente.
		listaParams = new ParametroPeticion[7];
		
		ParametroPeticion usuario = new ParametroPeticion();
		usuario.setNombre("sistema");
		usuario.setValor(CenEmiShared.getOmerSistema());
		listaParams[0] = usuario;
		
		ParametroPeticion idPeticion = new ParametroPeticion();
		idPeticion.setNombre("idPeticion");
		// The request id is the constant "1" on every call.
		idPeticion.setValor(String.valueOf("1"));
		listaParams[1] = idPeticion;
		
		ParametroPeticion operador = new ParametroPeticion();
		operador.setNombre("operador");
		operador.setValor(CenEmiShared.getOmerOperador());
		listaParams[2] = operador;

		ParametroPeticion codigoFichero = new ParametroPeticion();
		codigoFichero.setNombre("codigoFichero");
		codigoFichero.setValor(CenEmiShared.getOmerCodFich());
		listaParams[3] = codigoFichero;
		
		// Start and end both come from the same date as yyyyMMdd, so the query covers exactly that
		// one day.
		ParametroPeticion fechaDesde = new ParametroPeticion();
		fechaDesde.setNombre("fechaDesde");
		fechaDesde.setValor(CenEmiBatchGetFilesHelper.getDateFormatted(datFecObtener));
		listaParams[4] = fechaDesde;
		
		ParametroPeticion fechaHasta = new ParametroPeticion();
		fechaHasta.setNombre("fechaHasta");
		fechaHasta.setValor(CenEmiBatchGetFilesHelper.getDateFormatted(datFecObtener));
		listaParams[5] = fechaHasta;
		
		ParametroPeticion agente = new ParametroPeticion();
		agente.setNombre("agente");
		agente.setValor(strAgente);
		listaParams[6] = agente;

		Peticion peticion = new Peticion();
		peticion.setParametros(listaParams);
		
		// The service takes an array of Peticion; only one request is sent, and it is labelled
		// "peticion" below.
		Peticion [] entrada = new Peticion[1];
		entrada[0] = peticion;
		
		Log.getInstance().trace("DATOS");
        // Each parameter name and value is logged at info level.
        for (int i = 0; i < listaParams.length; i++) {
    		Log.getInstance().info(listaParams[i].getNombre() + ": " + listaParams[i].getValor());
        }

		arrParams.add(entrada);
		arrLabels.add("peticion");
	}

}
