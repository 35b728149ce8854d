/*
 * Asks an external web service for the names of files of one code within a date range. main can be
 * run by hand: it takes either no arguments, which sets both range ends to now, or two dd/MM/yyyy
 * dates, then builds a fixed request header and calls getFileP48. getFileP48 reads system,
 * operator, file code and agent from CenBdiShared and passes them down through obtainFiles to
 * obtainFilesInterface. That method builds the request parameters, calls the web service with the
 * configured interface code and lets the helper process the answer into the caller's list.
 * Business errors from the call are logged, not thrown, so the caller gets an empty list.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiGetOmerFilesHelper;
import com.cydenex.ocen.bdi.comun.servlets.ParametroPeticion;
import com.cydenex.ocen.bdi.comun.servlets.Peticion;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CenBdiGetOmerFiles
{
	public static void main(String args[])
	{
		try
		{
			Date fecha = null;
			Date fechaFin = null;
			// With no arguments the range collapses to the current moment at both ends.
			if(args == null || args.length == 0)
			{
				
				fecha = new Date(System.currentTimeMillis());
				fechaFin = fecha;
			}
			else
			{
	            //args param: "dd/mm/yyyy"
				SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
				// args[0] is the start and args[1] the end of the range, both in
				// day/month/four-digit-year form.
				fecha = df.parse(args[0]);
				Log.getInstance().info("Fecha de entrada:"+fecha);
				fechaFin = df.parse(args[1]);
				Log.getInstance().info("Fecha de fin:"+fechaFin);
			}
			// Me creo un CenRqHeaderData
			Log lLog = Log.getInstance();
			// Header values are fixed here; they identify the request sent to the web service.
			CenRqHeaderData stHeader = new CenRqHeaderData();
			stHeader.setAuthorityId("1");
			stHeader.setCountry(new Country("ES"));
			stHeader.setLanguage(new Language("es"));
			stHeader.setLog(lLog);
			stHeader.setProfile(new Profile(1));
			stHeader.setSessionId("45678");
			stHeader.setUser(new User(1638, "Alex"));
			
			ArrayList arrReturn = null;
				
			arrReturn = CenBdiGetOmerFiles.getFileP48(fecha,fechaFin,stHeader);
			
			// Waits 5000 ms before main returns.
			Thread.sleep(5000);
		}
		catch (ParseException ex)
		{
            // Each catch only logs; main never rethrows.
            Log.getInstance().error("Error parsing file: " + ex.getStackTrace());
		}
		catch (SQLException ex) 
		{
            Log.getInstance().error("SQL error: " + ex.getStackTrace());
        }
		catch (CenBusinessRuleException ex)
		{
			Log.getInstance().error("Business error: " + ex.getStackTrace());
		}
		catch (InterruptedException ex)
		{
			Log.getInstance().error("Interrupted exception: " + ex.getStackTrace());
		}
	}
	
	// Llama al web service y rellena la lista con los nombres de los ficheros
	public static ArrayList getFileP48(Date dFechaDesde, Date dFechaHasta, CenRqHeaderData header)
		throws SQLException, CenBusinessRuleException
	{
		// El ID de la peticion
		String strIdPeticion = "1";

		//Recupero constantes
		Log.getInstance().trace("[OMER-P48C] Get parameters for file p48cierre for OMERINT");
		// The four request constants are read from CenBdiShared on every call, not cached.
		String sSistema = CenBdiShared.getOmerSistemaOcenbdi();
	
		//El operador es fijo
		String sOperador = CenBdiShared.getOmerOperadorOS();
		
		// Codigo de fichero
		String sCodFichero = CenBdiShared.getOmerCodFichP48();
		
		//el agente es fijo
		String sAgente = CenBdiShared.getOmerAgenteComun();

        // The request id passed on is always "1".
        return obtainFiles(dFechaDesde,dFechaHasta,header,sSistema,sOperador,sCodFichero,sAgente,strIdPeticion);
	}
	
    /**
     * Creates a fresh list per call and always returns it; an empty list is how callers see that
     * no file was found.
     */
    private static ArrayList obtainFiles(Date dFechaDesde,
	    Date dFechaHasta,
	    CenRqHeaderData header,
	    String sSistema,
	    String sOperador,
	    String sCodFichero,
	    String sAgente,
	    String sIdPeticion) throws SQLException
    {
        boolean bFind = false;
		ArrayList arrReturn = new ArrayList();

		//Llamada  W.S. LISTADO
		Log.getInstance().trace("[UFG] Prepare to call OMER Web Service for get files");
		// bFind is false both when no data came back and when the service call failed.
		bFind = obtainFilesInterface(dFechaDesde,dFechaHasta,header,sAgente,sSistema,sOperador,sCodFichero,sIdPeticion,arrReturn);
		if (!bFind){
			Log.getInstance().info("UFG: File not found for date: "+dFechaDesde);
		}
		return arrReturn;
    }
	
	
	/**
	 * Returns true only if the helper's processing returned true. A BusinessRuleException in
	 * preparation, call or processing leaves the result false.
	 */
	private static boolean obtainFilesInterface(Date dFechaDesde, //parametro consulta
															     Date dFechaHasta, //parametro consulta
															     CenRqHeaderData header,
															     String strAgente, //parametro consulta
															     String strSistema, //parametro consulta
															     String strOperador, //parametro consulta
															     String strCodFichero, //parametro consulta
															     String strIdPeticion, //parametro consulta
															     ArrayList arrReturn) //datos
	{
		boolean boData = false;
		//Preparo los parametros de la consulta
		ArrayList arrParams = new ArrayList();
		ArrayList arrLabels = new ArrayList();
		ArrayList arrResult = null;
		try
		{
			// Adds exactly one value and one label, keeping arrParams and arrLabels aligned by
			// position.
			prepareParametersWebService(arrParams,arrLabels,dFechaDesde,dFechaHasta,strAgente,strSistema,strOperador,strCodFichero,strIdPeticion);
			//Una vez preparados los parametros hago la llamada al interface
			arrResult = CenBdiGetOmerFilesHelper.callWebService(arrParams,arrLabels,CenBdiShared.getOmerCodInterface(),header);
			//Y ahora proceso los datos del interface
			boData = CenBdiGetOmerFilesHelper.processDataWebService(arrResult,arrReturn);
		}
		catch (BusinessRuleException bex)
		{
			Log.getInstance().error("Error from WebService interface: " + bex.getStackTrace());
		}
		
		return boData;
	}
	
	private static void prepareParametersWebService(ArrayList arrParams,
	                                                   ArrayList arrLabels,
	                                                   Date datFecDesde,
	                                                   Date datFecHasta,
	                                                   String strAgente,
	                                                   String strSistema,
	                                                   String strOperador,
	                                                   String strCodFichero,
	                                                   String strIdPeticion) throws CenBusinessRuleException
	{
	    Log.getInstance().trace("[OMERINTFIL] Prepare parameters for Web Service.");
		ParametroPeticion[] listaParams = null;
		
		// Seven slots in a fixed order: sistema, idPeticion, operador, codigoFichero, fechaDesde,
		// fechaHasta, agente.
		listaParams = new ParametroPeticion[7];
		
		// The variable named usuario carries the "sistema" parameter.
		ParametroPeticion usuario = new ParametroPeticion();
		usuario.setNombre("sistema");
		usuario.setValor(strSistema);
		listaParams[0] = usuario;
		
		ParametroPeticion idPeticion = new ParametroPeticion();
		idPeticion.setNombre("idPeticion");
		idPeticion.setValor(strIdPeticion);
		listaParams[1] = idPeticion;
		
		ParametroPeticion operador = new ParametroPeticion();
		operador.setNombre("operador");
		operador.setValor(strOperador);
		listaParams[2] = operador;
		
		ParametroPeticion codigoFichero = new ParametroPeticion();
		codigoFichero.setNombre("codigoFichero");
		codigoFichero.setValor(strCodFichero);
		listaParams[3] = codigoFichero;
		
		ParametroPeticion fechaDesde = new ParametroPeticion();
		fechaDesde.setNombre("fechaDesde");
		// Both range dates are turned into text by the helper's formatter before sending.
		fechaDesde.setValor(CenBdiGetOmerFilesHelper.getDateFormatted(datFecDesde));
		listaParams[4] = fechaDesde;
		
		ParametroPeticion fechaHasta = new ParametroPeticion();
		fechaHasta.setNombre("fechaHasta");
		fechaHasta.setValor(CenBdiGetOmerFilesHelper.getDateFormatted(datFecHasta));
		listaParams[5] = fechaHasta;
		
		ParametroPeticion agente = new ParametroPeticion();
		agente.setNombre("agente");
		agente.setValor(strAgente);
		listaParams[6] = agente;
		
		Peticion peticion = new Peticion();
		peticion.setParametros(listaParams);

		// The whole parameter set travels as a one-element Peticion array.
		Peticion[] entrada = new Peticion[1];
		entrada[0] = peticion;
		Log.getInstance().trace("DATOS");
		// Each name and value is logged at info level.
		for(int i=0;i<listaParams.length;i++)
			Log.getInstance().info(listaParams[i].getNombre() + ": " + listaParams[i].getValor());
			
		arrParams.add(entrada);
		// The label "peticion" names the array added just above it.
		arrLabels.add("peticion");
	}	
}
