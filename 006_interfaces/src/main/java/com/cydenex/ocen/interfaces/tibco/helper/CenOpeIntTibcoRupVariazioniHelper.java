/*
 * Turns a set of asset section ids into one variation message and hands it to the interface
 * launcher. sendVariacion reads the sections. crearHashtable groups the ones that start today,
 * after clipping, by UP code and day. crearData walks that map to build one central entry per UP,
 * with one variation per section in start order. When no section of a UP reaches the end of the
 * day, crearData also appends planned sections found through getCentrales, getPlanes,
 * getCjtoGrupos and getTramosUp. Every read goes through the caller's Connection, and no mutable
 * state is kept between calls.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtItUp;
import com.cydenex.ocen.bdi.persistence.CenbdtItUpAsseto;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.operacion.domain.CenOpeShared;
import com.cydenex.ocen.operacion.persistence.CenOpeRqHeaderData;
import com.cydenex.ocen.operacion.persistence.CenopeIngeIncidencias;
import com.cydenex.ocen.operacion.persistence.CenopeProcaCjtoGrupos;
import com.cydenex.ocen.operacion.persistence.CenopeProcaPlanes;
import com.cydenex.ocen.operacion.persistence.CenopeProcaTramosUp;
import com.cydenex.ocen.operacion.persistence.CenopeUpAssetoTramos;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * All members are static; the class is instantiated only to create the inner comparaFechas
 * comparator.
 */
public class CenOpeIntTibcoRupVariazioniHelper {

	/**
	 * Java pattern paired with the Oracle TO_DATE mask on the next line; both must describe the
	 * same layout, because getTramosUp formats dates with one and parses them back with the other.
	 */
	private final static String _FORMAT_DATE				= "yyyy-MM-dd HH:mm:ss";
	private final static String _FORMAT_DATE_SQL			= "YYYY-MM-DD HH24:MI:SS";
	/**
	 * Day-only pair used by getPlanes to compare FEC_PLAN with a whole date.
	 */
	private final static String _FORMAT_DATE_SIMPLE			= "yyyy-MM-dd";
	private final static String _FORMAT_DATE_SQL_SIMPLE		= "YYYY-MM-DD";
	
	/**
	 * Interface name looked up by CenBdiInterfaceLaunchHelper.launchInterfaceByName.
	 */
	final static String _NOMBRE_INTERFAZ = "TIBPINT004";
	/**
	 * Name under which the built data object is passed as the only argument.
	 */
	final static String _NOMBRE_ARGUMENTO = "VARPIANO";
	
	/**
	 * Prefix on every error that sendVariacion logs.
	 */
	private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoRupVariazioniHelper";
	
	//Funcions auxiliars per l'invocació de la interficie
	/**
	 * 
	 * <p>Executa la interficie amb els parametres.
	 * <p>
	 * @param request Request.
	 * @param conn Connection.	
	 * @param vAssetosId identificadors dels assetos sobre els que s'ha de generar les variaciones.
	 */
	public static void sendVariacion(
			Request request, 
			Connection conn, 
			Vector vAssetosId)
	{
		// Each of the five caught exception types is only logged, so a failed read, build or
		// launch never reaches the caller, and the caller cannot tell whether the message was
		// sent.
		try 
		{
			Vector vAssetos = new Vector();
			CenopeUpAssetoTramos tramo = null;
			// Each element of vAssetosId must be a Long. Ids with no stored section are skipped
			// silently, so a vector of unknown ids still launches a message with an empty list of
			// centrals.
			for (int i = 0; i < vAssetosId.size(); i++) 
			{
				long id = ((Long)vAssetosId.get(i)).longValue();
		    	tramo = CenopeUpAssetoTramos.read(conn, id);
		    	if (tramo != null)
		    	{
		    		vAssetos.add(tramo);
		    	}	    	
			}
			
			HashMap hmData = crearHashtable(vAssetos, conn);
			
			CenTibRupVariazioniPianoData data = crearData(hmData, conn);
			
			// The header is built only after the data, so a SQL failure while building the data
			// skips both header creation and the launch.
			CenOpeRqHeaderData header = new CenOpeRqHeaderData(request, conn);
		
			ArrayList lstArguments = null;
			ArrayList lstArgumentsName = null;
			ArrayList lstResult = null;
			
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
				
			// Arguments and their names are matched by position: the data object is argument 0,
			// named VARPIANO.
			lstArguments.add(data);
			lstArgumentsName.add(_NOMBRE_ARGUMENTO);
			
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (header, _NOMBRE_INTERFAZ, lstArguments, lstArgumentsName);
			
		} catch (CenActionNotAllowedException e) 
	    {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
	    } catch (CenBusinessRuleException e) 
	    {
	    	Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
	    } catch (BusinessRuleException e) 
	    {
	    	Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
	    } catch (InvalidRequest e) 
	    {
	    	Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
	    } catch (SQLException e) 
	    {
	    	Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
	    }
	}
	
	/**
	 * 
	 * <p>Genera la estrutura jeràrquica segons una Hashtable on
	 * <ul>
	 * 	<li>	<b>clau = up</b>
	 *  <li>	clau de Cada up = dia (a les 00:00) del tramo, només si és avui
	 *  <li>	clau de Cada "dia de tramo de up" = lista de tramos	
	 * <ul>
	 *
	 * <p>
	 * @param vSections tramos a procesar.
	 * @param conn Connection.	
	 * 
	 * @return un hashmap con toda la información de tramos tal i com es coment a ell mateix
	 * 
	 * @throws java.sql.SQLException SQLException
	 */
	public static HashMap crearHashtable(Vector vSections, Connection conn) throws SQLException
	{
		// Maps each UP code to a map from the day's midnight Timestamp to that day's sections. A
		// UP is added only once one of its sections qualifies, so UPs with nothing for today are
		// absent.
		HashMap hmResult = new HashMap();
		HashMap hmSections = null;
		CenopeUpAssetoTramos pCenopeUpAssetoTramos = null;
		String strCodUp = null;
		Timestamp dateFecHorIni = null;
		Timestamp dateFecHorHoy = null;
		List listSections = null;
		
		// Setting AM_PM 0 and HOUR 0 gives midnight of the current day in the default time zone;
		// dateFecHorHoy is the only day key that can appear in the result.
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(System.currentTimeMillis()));
		cal.set(Calendar.AM_PM,0);
		cal.set(Calendar.HOUR,0);
		cal.set(Calendar.MINUTE,0);
		cal.set(Calendar.SECOND,0);
		cal.set(Calendar.MILLISECOND,0);
		dateFecHorHoy = new Timestamp(cal.getTime().getTime());
		
		for(int i=0;i<vSections.size();i++)
		{
			pCenopeUpAssetoTramos = (CenopeUpAssetoTramos)vSections.get(i);
			strCodUp = pCenopeUpAssetoTramos.getCodUp();
			
			if(hmResult.containsKey(strCodUp))
				hmSections = (HashMap)hmResult.get(strCodUp);
			else
				hmSections = new HashMap();
				
			// A section already running at today's midnight, e.g. from yesterday 22:00 to tomorrow
			// 06:00, has its start moved to today 00:00 on the caller's object, so it counts as
			// today's and is later reported with 00:00 as its variation time. A section ending
			// exactly at midnight is not moved, because after is strict, and it is dropped below.
			if(pCenopeUpAssetoTramos.getFecIniTramo().before(dateFecHorHoy) && pCenopeUpAssetoTramos.getFecFinTramo().after(dateFecHorHoy))
				pCenopeUpAssetoTramos.setFecIniTramo(new Date(dateFecHorHoy.getTime()));
			
			// The start is truncated to midnight the same way. A section starting today at 14:30
			// gets the key today 00:00; one starting tomorrow gets another key and is skipped.
			dateFecHorIni = new Timestamp(pCenopeUpAssetoTramos.getFecIniTramo().getTime());
			cal.setTime(dateFecHorIni);
			cal.set(Calendar.AM_PM,0);
			cal.set(Calendar.HOUR,0);
			cal.set(Calendar.MINUTE,0);
			cal.set(Calendar.SECOND,0);
			cal.set(Calendar.MILLISECOND,0);
			dateFecHorIni = new Timestamp(cal.getTime().getTime());
			
			if(dateFecHorHoy.equals(dateFecHorIni))
			{
				// Today's sections of the same UP collect in one list in input order; crearData
				// sorts them later.
				if(hmSections.containsKey(dateFecHorIni))			
					listSections = (List)hmSections.get(dateFecHorIni);
				else				
					listSections = new ArrayList();
										
		    		listSections.add(pCenopeUpAssetoTramos);
					hmSections.put(dateFecHorIni,listSections);
					hmResult.put(strCodUp,hmSections);
				
			}
		}
	
		return hmResult; 
	}
	
	/**
	 * 
	 * <p>Genera la estrutura jeràrquica dels objectes relacionats amb la info dels tramos.
	 * <p>
	 * @param hmData hashmap amb els tramos a processar.
	 * @param conn Connection.
	 * @return un objecte del tip element master.	
	 * 
	 * @throws java.sql.SQLException SQLException
	 * @throws CenBusinessRuleException CenBusinessRuleException
	 */
	public static CenTibRupVariazioniPianoData crearData(HashMap hmData, Connection conn) throws SQLException, CenBusinessRuleException
	{
		CenTibRupVariazioniPianoData data = null;
			
		CenTibRupDatosCentralData stDatosCentral = null;
		CenTibRupDatosPlanFechaData stDatosPlanFecha = null;
		CenTibRupDatosFechaHoraVariacionData stDatosFechaHoraVariacion = null;
		
		CenTibRupElemData stRupElem = null;
		
		int intNumSections = 0;
		
		Iterator itKeysUp = null;
		
		String strCodUp = null; 
		
		Iterator itSections = null;
		
		java.util.Date dateFecHorIni = null;
		java.util.Date datePiano = null;
		
		Calendar.getInstance();
		Timestamp dateFechaFin = null;
		Calendar CalFin = Calendar.getInstance();		
		
		double dPotMax = 0.0;
		double dPotMin = 0.0;
		double dSemiBanda = 0.0;

		HashMap hmSections = null;
		// Map from code to table row, used only for the long motivation description; a code
		// missing from it leaves the description unset.
		HashMap hmMotiv = CenOpeIntTibcoPianoHelper.getMotivDataCenbdtTabla(conn);
				
		List listUps = null;
		List listPlanFecha = null;
		List listDatosFechaHoraVariacion = null;
		List listSections = null;
		List listDatosElemProduccion = null;
		List listNombresAsetos = null;
		List listTramosProcaUp = null;
		
				
		CenbdtItUp pCenbdtItUp = null;
		CenbdtItUpAsseto pCenbdtItUpAsseto = null;
		CenopeIngeIncidencias pCenopeIngeIncidencias = null;
		CenopeUpAssetoTramos pCenopeUpAssetoTramos = null;
		    					
		boolean booAvailableUp = false;
		boolean booDiaCompleto = false;
		// strLastIdAsseto and the variables left over from the inner loops (pCenopeUpAssetoTramos,
		// pCenopeIngeIncidencias, dateFecHorIni, stDatosFechaHoraVariacion) are read again after
		// those loops, where they describe the UP's latest-starting section.
		String strLastIdAsseto = null;
		
		itKeysUp = hmData.keySet().iterator();
		
		listUps = new ArrayList();
		
		while(itKeysUp.hasNext())
		{
			// The planned-section list and the variation list are per UP, while stDatosPlanFecha,
			// listNombresAsetos and booDiaCompleto are reset per day key. With the map from
			// crearHashtable each UP has a single day key, so the two scopes coincide.
			listTramosProcaUp = new ArrayList();
			stDatosCentral = new CenTibRupDatosCentralData();
			strCodUp = (String)itKeysUp.next();
			stDatosCentral.setCodigoCentral(strCodUp);
			listPlanFecha = new ArrayList();
			
			hmSections = (HashMap)hmData.get(strCodUp);
			itSections = hmSections.keySet().iterator();
			listDatosFechaHoraVariacion = new ArrayList();					
			
			while(itSections.hasNext())
			{
				booDiaCompleto = false;
				stDatosPlanFecha = new CenTibRupDatosPlanFechaData();
				listNombresAsetos = new ArrayList();
				stDatosFechaHoraVariacion = new CenTibRupDatosFechaHoraVariacionData();
				
				datePiano = (java.util.Date)itSections.next();
				dateFecHorIni = datePiano;
				
				// Final del dia: 23:59:59
				dateFechaFin = new Timestamp(datePiano.getTime());
				// AM_PM 1 with HOUR 11 gives 23:59:59.000 of the same day; any section ending at
				// or after this moment marks the day as complete.
				CalFin.setTime(dateFechaFin);
				CalFin.set(Calendar.AM_PM,1);
				CalFin.set(Calendar.HOUR,11);
				CalFin.set(Calendar.MINUTE,59);
				CalFin.set(Calendar.SECOND,59);
				CalFin.set(Calendar.MILLISECOND,0);
				dateFechaFin.setTime(CalFin.getTime().getTime());
				
				listSections = (List)hmSections.get(datePiano);
					
				// booAvailableUp is ORed over the sorted sections, so each variation reports the
				// UP as available if that section or any earlier one of the day is available.
				booAvailableUp = false;
									
				intNumSections = listSections.size();					
				// comparaFechas is a non-static inner class and needs an enclosing instance.
				// Sorting by start puts the variations in time order and makes the last element
				// the latest-starting section.
				Collections.sort(listSections,(new CenOpeIntTibcoRupVariazioniHelper()). new comparaFechas());
					
				for(int i=0;i<intNumSections;i++)
				{	
					// Each real section gets its own variation holding a one-element list.
					listDatosElemProduccion = new ArrayList();
					stDatosFechaHoraVariacion = new CenTibRupDatosFechaHoraVariacionData();
					stRupElem = new CenTibRupElemData();
					
					pCenopeUpAssetoTramos = (CenopeUpAssetoTramos)listSections.get(i);
						
					// The asset id is looked up by UP, asset code and the section's FecHorDiv.
					// When a row is found, the id is also kept as strLastIdAsseto for the planned
					// sections; when none is found, strLastIdAsseto is reset to null.
					pCenbdtItUpAsseto = CenbdtItUpAsseto.read (conn, pCenopeUpAssetoTramos.getCodUp(), 
													   pCenopeUpAssetoTramos.getCodAssetoRup(),
													   pCenopeUpAssetoTramos.getFecHorDiv());					
					
					if(pCenbdtItUpAsseto != null)
					{	
						stRupElem.setIdAsetoRup(pCenbdtItUpAsseto.getIdAssetoRup());	
						strLastIdAsseto = stRupElem.getIdAsetoRup();
					}
					else
						strLastIdAsseto = null;
	
					stRupElem.setCodAseto(pCenopeUpAssetoTramos.getCodAssetoRup());
					
					stRupElem.setDisponibilidadAseto(pCenopeUpAssetoTramos.getDisponibility()?_AVAILABLE:_NOT_AVAILABLE);	
											
				/*	Si el Amax <= Amin							
					Amin = Amax - 0.1
					Albnax = 0							
					Si el Amax > Amin i (Amax - Amin) < Albmax 
					Albmax = Amax - Amin								
				*/
					dPotMax = pCenopeUpAssetoTramos.getPotMaxNeta() ;							
					dPotMin = pCenopeUpAssetoTramos.getPotMinNeta() ;					
					dSemiBanda = pCenopeUpAssetoTramos.getBandaSecundaria();
										
					// Worked example: max 100, min 40, band 80 reduces the band to the range, 60.
					// Max 50, min 50 gives min 49.9 and band 0. Max 100, min 40, band 20 is left
					// unchanged.
					if(dPotMax <= dPotMin)
					{
						dPotMin = dPotMax - 0.1;
						dSemiBanda = 0;
					}
					else if (dPotMax > dPotMin && ((dPotMax - dPotMin) < dSemiBanda))
						dSemiBanda = dPotMax - dPotMin;
					
					// An unavailable asset sends zero for every power, band, gradient and time
					// value, but still sends its code, id and update time.
					stRupElem.setPotMax(pCenopeUpAssetoTramos.getDisponibility()?dPotMax:0.0);
					stRupElem.setPotMin(pCenopeUpAssetoTramos.getDisponibility()?dPotMin:0.0);
					stRupElem.setPotBruta(pCenopeUpAssetoTramos.getDisponibility()?pCenopeUpAssetoTramos.getPotImposta():0.0);
					stRupElem.setSemibanda(pCenopeUpAssetoTramos.getDisponibility()?dSemiBanda:0.0);
					stRupElem.setGradienteDown(pCenopeUpAssetoTramos.getDisponibility()?pCenopeUpAssetoTramos.getGradienteDown():0.0);
					stRupElem.setGradienteUp(pCenopeUpAssetoTramos.getDisponibility()?pCenopeUpAssetoTramos.getGradienteUp():0.0);
					
					stRupElem.setTcaDown(pCenopeUpAssetoTramos.getDisponibility()?pCenopeUpAssetoTramos.getTcaDown():0.0);
					stRupElem.setTcaUp(pCenopeUpAssetoTramos.getDisponibility()?pCenopeUpAssetoTramos.getTcaUp():0.0);
					stRupElem.setTiempoArresto(pCenopeUpAssetoTramos.getDisponibility()?pCenopeUpAssetoTramos.getTiempoParada():0.0);
					stRupElem.setTiempoAviamiento(pCenopeUpAssetoTramos.getDisponibility()?pCenopeUpAssetoTramos.getTiempoArranque():0.0);
					stRupElem.setFecHorAct(pCenopeUpAssetoTramos.getFecHorAct());
					booAvailableUp = (booAvailableUp || pCenopeUpAssetoTramos.getDisponibility());						
					
					
					listDatosElemProduccion.add(stRupElem);
					stDatosFechaHoraVariacion.setFechaHoraVariacion(pCenopeUpAssetoTramos.getFecIniTramo());
					dateFecHorIni = pCenopeUpAssetoTramos.getFecIniTramo();
					
					// With the day end at 23:59:59, a section ending tomorrow at 00:00 sets
					// booDiaCompleto and one ending at 18:00 does not. Once set, it stays set for
					// the rest of the day.
					booDiaCompleto = booDiaCompleto || !(pCenopeUpAssetoTramos.getFecFinTramo().before(dateFechaFin));
					
					listNombresAsetos.add(pCenopeUpAssetoTramos.getCodAssetoRup());
					stDatosFechaHoraVariacion.setDatosElemProduccion((ArrayList)listDatosElemProduccion);													
					stDatosFechaHoraVariacion.setDisponibilidadUp(booAvailableUp?_AVAILABLE:_NOT_AVAILABLE);						
					pCenopeIngeIncidencias = CenopeIngeIncidencias.read(conn,pCenopeUpAssetoTramos.getIdIngeIncidencia());
	    		
					if(pCenopeIngeIncidencias != null)
					{
						// The motivation code is set even when the code has no row in hmMotiv.
						stDatosFechaHoraVariacion.setIdMotivacion(pCenopeIngeIncidencias.getCodMotivacion());
	    		
						if(hmMotiv.get(pCenopeIngeIncidencias.getCodMotivacion()) != null)
							stDatosFechaHoraVariacion.setDesMotivacion(((CenbdtTabla)hmMotiv.get(pCenopeIngeIncidencias.getCodMotivacion())).getDesLarga());
					}
					
					
					listDatosFechaHoraVariacion.add(stDatosFechaHoraVariacion);
	    		
				}
			}
			// When no section covers the end of the day, the rest of the day is filled from the
			// planned sections of the stations linked to the incidence node.
			if (!booDiaCompleto)
			{				
				// Only the incidence of the last section survives the loop, and its node code is
				// parsed as a long element id. Without an incidence or element, nothing is queried
				// and the planned list below stays empty.
				CenbdeElementos pCenbdeElementos = (pCenopeIngeIncidencias == null) ? null : CenbdeElementos.read(conn, Long.parseLong(pCenopeIngeIncidencias.getCodNodoAsociado()));
				
				if (pCenbdeElementos != null)
				{
    				Vector listaHijos = getCentrales(pCenbdeElementos.getIdSecuencialElementos(), pCenbdeElementos.getIdSecuencialEmpresa(), conn);

    				
    				for (int iCentral = 0; iCentral < listaHijos.size(); iCentral++)
    				{
    					pCenbdeElementos = (CenbdeElementos)listaHijos.get(iCentral); 
    					// Plans are searched on the day of the last section's start. Sections are
    					// taken from that start up to 23:59:59 and limited to the asset codes seen
    					// today.
    					Vector vPlanes = getPlanes(pCenbdeElementos.getIdSecuencialElementos(), dateFecHorIni, conn);
    					
    					for (int iPlan = 0; iPlan < vPlanes.size(); iPlan++)
    					{
    						CenopeProcaPlanes pCenopeProcaPlanes = (CenopeProcaPlanes)vPlanes.get(iPlan);
    						// Groups are matched by comparing the UP code with VALOR_CARACT_UP.
    						Vector vAgrupaciones = getCjtoGrupos(pCenopeProcaPlanes.getIdPlan(), strCodUp, conn);
							
    						for (int iCjto = 0; iCjto < vAgrupaciones.size(); iCjto ++)
    						{
    							CenopeProcaCjtoGrupos pCenopeProcaCjtoGrupos = (CenopeProcaCjtoGrupos)vAgrupaciones.get(iCjto);
    							Vector vTramos = getTramosUp(pCenopeProcaCjtoGrupos.getIdProcaCjtoGrupos(), dateFecHorIni, dateFechaFin, listNombresAsetos,conn);
    							
    							// Each group's sections come back ordered by start, but they are
    							// appended station by station, plan by plan and group by group, so
    							// the combined list is ordered only within each group.
    							for (int iTramo = 0; iTramo < vTramos.size(); iTramo++)
    							{
    								CenopeProcaTramosUp pCenopeProcaTramosUp = (CenopeProcaTramosUp)vTramos.get(iTramo);
    								listTramosProcaUp.add(pCenopeProcaTramosUp);
    							}
    						}
    					}
    				}										
				}
				for (int iTramo = 0; iTramo < listTramosProcaUp.size(); iTramo++)
				{
					CenopeProcaTramosUp pCenopeProcaTramosUp = (CenopeProcaTramosUp)listTramosProcaUp.get(iTramo);
					// A planned section starting before the end of the last section handled in the
					// loop above is moved to start at that end.
					if(pCenopeProcaTramosUp.getFecIniTramoTs().before(new Timestamp(pCenopeUpAssetoTramos.getFecFinTramo().getTime())))
						pCenopeProcaTramosUp.setFecIniTramoTs(new Timestamp(pCenopeUpAssetoTramos.getFecFinTramo().getTime()));
					// A planned section whose start differs from the current variation time opens
					// a new variation. The previous one is added first, except at index 0, where
					// the current object is the last real variation, already in the list. A
					// section with the same start joins the current variation's element list, so
					// at index 0 it can join the last real variation.
					if (!dateFecHorIni.equals(pCenopeProcaTramosUp.getFecIniTramoTs()))
					{
						if (iTramo != 0)
							listDatosFechaHoraVariacion.add(stDatosFechaHoraVariacion);
						
						stDatosFechaHoraVariacion = new CenTibRupDatosFechaHoraVariacionData();
						listDatosElemProduccion = new ArrayList();
						booAvailableUp = false;
					}		
					else
						listDatosElemProduccion = stDatosFechaHoraVariacion.getDatosElemProduccion();
					
					// From here on dateFecHorIni tracks the start of the current planned
					// variation, and the next section is compared against it.
					dateFecHorIni = pCenopeProcaTramosUp.getFecIniTramoTs();
					
					stRupElem = new CenTibRupElemData();
					// Planned elements reuse the last asset id resolved above, which can be null.
					stRupElem.setIdAsetoRup(strLastIdAsseto);
					stRupElem.setCodAseto(pCenopeProcaTramosUp.getNomAseto());
					stRupElem.setDisponibilidadAseto(pCenopeProcaTramosUp.getDisponibilidad()?_AVAILABLE:_NOT_AVAILABLE);

					/*	Si el Amax <= Amin							
						Amin = Amax - 0.1
						Albnax = 0							
						Si el Amax > Amin i (Amax - Amin) < Albmax 
						Albmax = Amax - Amin								
					*/
						dPotMax = pCenopeUpAssetoTramos.getPotMaxNeta() ;							
						dPotMin = pCenopeUpAssetoTramos.getPotMinNeta() ;					
						dSemiBanda = pCenopeUpAssetoTramos.getBandaSecundaria();
											
						if(dPotMax <= dPotMin)
						{
							dPotMin = dPotMax - 0.1;
							dSemiBanda = 0;
						}
						else if (dPotMax > dPotMin && ((dPotMax - dPotMin) < dSemiBanda))
							dSemiBanda = dPotMax - dPotMin;							
					
					stRupElem.setPotMax(pCenopeProcaTramosUp.getDisponibilidad()?dPotMax:0.0);
					stRupElem.setPotMin(pCenopeProcaTramosUp.getDisponibilidad()?dPotMin:0.0);
					stRupElem.setPotBruta(pCenopeProcaTramosUp.getDisponibilidad()?pCenopeProcaTramosUp.getPotImp():0.0);
					stRupElem.setSemibanda(pCenopeProcaTramosUp.getDisponibilidad()?dSemiBanda:0.0);
					stRupElem.setGradienteDown(pCenopeProcaTramosUp.getDisponibilidad()?pCenopeProcaTramosUp.getGradDis():0.0);
					stRupElem.setGradienteUp(pCenopeProcaTramosUp.getDisponibilidad()?pCenopeProcaTramosUp.getGradSal():0.0);
					
					stRupElem.setTcaDown(pCenopeProcaTramosUp.getDisponibilidad()?pCenopeProcaTramosUp.getTiempoAvDw():0.0);
					stRupElem.setTcaUp(pCenopeProcaTramosUp.getDisponibilidad()?pCenopeProcaTramosUp.getTiempoAvUp():0.0);
					stRupElem.setTiempoArresto(pCenopeProcaTramosUp.getDisponibilidad()?pCenopeProcaTramosUp.getTiempoArr():0.0);
					stRupElem.setTiempoAviamiento(pCenopeProcaTramosUp.getDisponibilidad()?pCenopeProcaTramosUp.getTiempoAvv():0.0);
					stRupElem.setFecHorAct(pCenopeProcaTramosUp.getUpdateDate());
					booAvailableUp = (booAvailableUp || pCenopeProcaTramosUp.getDisponibilidad());						
					
					listDatosElemProduccion.add(stRupElem);
					stDatosFechaHoraVariacion.setFechaHoraVariacion(dateFecHorIni);
					stDatosFechaHoraVariacion.setDatosElemProduccion((ArrayList)listDatosElemProduccion);													
					stDatosFechaHoraVariacion.setDisponibilidadUp(booAvailableUp?_AVAILABLE:_NOT_AVAILABLE);						
					stDatosFechaHoraVariacion.setIdMotivacion(pCenopeProcaTramosUp.getCodMotivacion());
		
					if(hmMotiv.get(pCenopeProcaTramosUp.getCodMotivacion()) != null)
						stDatosFechaHoraVariacion.setDesMotivacion(((CenbdtTabla)hmMotiv.get(pCenopeProcaTramosUp.getCodMotivacion())).getDesLarga());						

					// The last planned variation is added here, because no later section comes
					// along to add it.
					if (iTramo == listTramosProcaUp.size() - 1)
						listDatosFechaHoraVariacion.add(stDatosFechaHoraVariacion);
				}										
			}							
			stDatosPlanFecha.setDatosFechaHoraVariacion((ArrayList)listDatosFechaHoraVariacion);
			stDatosPlanFecha.setFecha(datePiano);
			listPlanFecha.add(stDatosPlanFecha);
			stDatosCentral.setListaPlanFecha((ArrayList)listPlanFecha);
			// The UP id is read with the FecHorDiv of the last section; when no row is found, the
			// central is sent without a UP id.
			pCenbdtItUp = CenbdtItUp.read(conn, strCodUp, pCenopeUpAssetoTramos.getFecHorDiv());
			if(pCenbdtItUp != null)
				stDatosCentral.setIdUnidadProduccion(pCenbdtItUp.getIdUp());
			listUps.add(stDatosCentral);
		}
		// An empty input map gives a result holding an empty list of centrals.
		data = new CenTibRupVariazioniPianoData();
		data.setListaCentrales((ArrayList)listUps);
		return data;	
	}
	
	/**
	 * An Oracle hierarchical query first takes the element and its descendants (PRIOR
	 * COD_FUNCIONAL = COD_FUNCIONAL_PADRE) that belong to the same company and carry the station
	 * type code. Only if that finds nothing are the element and its ancestors searched instead.
	 */
	private static Vector getCentrales(long lIdSeqElementos, long lIdSeqEmpresa, Connection conn) throws SQLException, CenBusinessRuleException
	{
		Vector vResult = new Vector();
		String strSqlWhere = " ID_SECUENCIAL_EMPRESA = " + lIdSeqEmpresa + " AND COD_TIPO_ELEMENTO = '" + CenOpeShared.getCodStationNet() + "'"+
							 " START WITH ID_SECUENCIAL_ELEMENTOS = " + lIdSeqElementos +
							 " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE";
		vResult = CenbdeElementos.search(conn, strSqlWhere,null);
		if (vResult == null || vResult.size() == 0)
		{
			strSqlWhere = " ID_SECUENCIAL_EMPRESA = " + lIdSeqEmpresa + " AND COD_TIPO_ELEMENTO = '" + CenOpeShared.getCodStationNet() + "'"+
								 " START WITH ID_SECUENCIAL_ELEMENTOS = " + lIdSeqElementos +
								 " CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL";
			vResult = CenbdeElementos.search(conn, strSqlWhere,null);
		}
		
		return vResult;
	}
	
	private static Vector getPlanes(long lIdSeqElementos, java.util.Date dFecha, Connection conn) throws SQLException
	{
		SimpleDateFormat dateFormat = null;
		String strSqlWhere = null;
		
		dateFormat = new SimpleDateFormat(_FORMAT_DATE_SIMPLE);
		// The date is formatted as yyyy-MM-dd and parsed back with YYYY-MM-DD, giving midnight, so
		// FEC_PLAN matches only plans stored at midnight of that day.
		strSqlWhere = "ID_SECUENCIAL_ELEMENTOS = " + lIdSeqElementos + 
						" AND FEC_PLAN = TO_DATE ('" + dateFormat.format(dFecha) + "','" + _FORMAT_DATE_SQL_SIMPLE + "')";
		
		return CenopeProcaPlanes.search(conn, strSqlWhere, null);
	}
	
	private static Vector getCjtoGrupos(long lIdPlan, String strCaractUp, Connection conn) throws SQLException
	{
		// The UP code is quote-escaped before it goes into the literal.
		String strSqlWhere = " ID_PLAN = " + lIdPlan + " AND VALOR_CARACT_UP = '" + escapeSql(strCaractUp) + "'";
		return CenopeProcaCjtoGrupos.search(conn, strSqlWhere, null);
	}
	
	private static Vector getTramosUp(long lIdCjtoGrupos, java.util.Date dFechaIni, java.util.Date dFechaFin, List listAssetos, Connection conn) throws SQLException
	{
		SimpleDateFormat dateFormat = null;
		String strSqlWhere = null;
		
		dateFormat = new SimpleDateFormat(_FORMAT_DATE);
		// Selects the group's sections that lie inside (start, end], with a start strictly after
		// dFechaIni, or that contain dFechaFin. With start 10:00 and end 23:59:59, a section from
		// 10:00 to 12:00 is excluded by the strict comparison, one from 11:00 to 12:00 is
		// included, and one from 20:00 to 02:00 the next day is included by the BETWEEN.
		strSqlWhere = "ID_PROCA_CJTO_GRUPOS = " + lIdCjtoGrupos + 
						" AND ((FEC_INI_TRAMO_TS > TO_DATE ('" + dateFormat.format(dFechaIni) + "','" + _FORMAT_DATE_SQL + "')" +
						" AND FEC_FIN_TRAMO_TS <= TO_DATE ('" + dateFormat.format(dFechaFin) + "','" + _FORMAT_DATE_SQL + "'))" +
						" OR TO_DATE ('" + dateFormat.format(dFechaFin) + "','" +_FORMAT_DATE_SQL + "') BETWEEN FEC_INI_TRAMO_TS AND " +
						" FEC_FIN_TRAMO_TS)";
		
		// An empty asset list adds no filter, so all assets of the group are returned.
		if (listAssetos.size() > 0)
		{
			strSqlWhere = strSqlWhere + " AND NOM_ASETO IN (";
			
			for (int iAsseto = 0; iAsseto < listAssetos.size(); iAsseto ++)
			{
				// With the codes A and O'B the clause becomes AND NOM_ASETO IN ('A', 'O''B' ).
				strSqlWhere = strSqlWhere + (iAsseto == 0 ? "" : ", ");
				strSqlWhere = strSqlWhere + "'" + escapeSql((String)listAssetos.get(iAsseto)) + "'";
			}
			strSqlWhere = strSqlWhere + " )";
		}	
		
		return CenopeProcaTramosUp.search(conn, strSqlWhere, "FEC_INI_TRAMO_TS");				
	}
	
	// Duplica les cometes simples per a un literal SQL
	private static String escapeSql(String strValue)
	{
		// Null input returns null.
		return strValue == null ? null : strValue.replace("'", "''");
	}
	
	/**
	 * Flag values sent for availability: 1 for available, 0 for not.
	 */
	private final static Integer _AVAILABLE = new Integer(1);
	private final static Integer _NOT_AVAILABLE = new Integer(0);
	
	private class comparaFechas implements Comparator
	{			
		@Override
		public int compare(Object o1,  Object o2)
		{
			int result = 0;
			
			try
			{
				CenopeUpAssetoTramos object1 = null;
				CenopeUpAssetoTramos object2 = null; 
			
				object1 = (CenopeUpAssetoTramos)o1;
				object2 = (CenopeUpAssetoTramos)o2;
														
				// Orders sections by start date. Any exception, such as a non-section element or a
				// null start, makes the pair compare as equal, so the comparator itself never
				// throws.
				result = object1.getFecIniTramo().compareTo(object2.getFecIniTramo());
			}
			catch (Exception e)
			{
				result = 0;
			}
			
			return result;
		}
	}
}
