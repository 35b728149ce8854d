/*
 * Builds the data objects for daily (communication type G) and ten-day (type D) plan messages from
 * the plan tables, and hands them to the interface launcher for publication. getIppPiano and the
 * decadale variants read a plan and find its groups once through getProcaGrupos. getDatosPlan then
 * assembles the element, session and, for daily plans only, fuel mix sections. getRupPiano builds
 * a second kind of message with one central per set of groups, grouping UP sections by their start
 * timestamp. Fuel mix type and change date come from a map returned by the OPECMBMIX2 interface,
 * and interface and query-system calls take a request header, which getRequestHeader builds from
 * the subscribe property node and a user lookup. The class keeps no state: every method except
 * toString is static and works on the Connection its caller passes in.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtItUp;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.comun.helper.CenBdiQueryHelper;
import com.cydenex.ocen.operacion.persistence.CenopeDisposition;
import com.cydenex.ocen.operacion.persistence.CenopeProcaCjtoGrupos;
import com.cydenex.ocen.operacion.persistence.CenopeProcaDecadale;
import com.cydenex.ocen.operacion.persistence.CenopeProcaGrupos;
import com.cydenex.ocen.operacion.persistence.CenopeProcaMixCmbGrupos;
import com.cydenex.ocen.operacion.persistence.CenopeProcaModulos;
import com.cydenex.ocen.operacion.persistence.CenopeProcaPlanes;
import com.cydenex.ocen.operacion.persistence.CenopeProcaRelDiarioDecad;
import com.cydenex.ocen.operacion.persistence.CenopeProcaTramosEsim;
import com.cydenex.ocen.operacion.persistence.CenopeProcaTramosGrupos;
import com.cydenex.ocen.operacion.persistence.CenopeProcaTramosUp;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CenOpeIntTibcoPianoHelper {

	/**
	 * Values written into a message's communication type: G for a daily plan and D for a plan
	 * decadale; getTypeComGior exposes the daily value to callers.
	 */
	private static final String _TYPE_COMMUNICATION = "G";
	private static final String _TYPE_COMMUNICATION_DECA = "D";
	/**
	 * Convalidation type set by getRupPiano: C when booConvalidate is true, B otherwise.
	 */
	private static final String _BLOCK = "B" ;				//BLOQUE
	private static final String _CONV = "C" ;				//CONVALIDACION
	/**
	 * Fuel type chosen by getTipoCombustion: M when an element has more than one mix change in the
	 * change map, S in every other case.
	 */
	private static final String _COMB_MISCELA = "M";		//MISCELA
	private static final String _COMB_SERIALE = "S";		//COMBUSTIBLE	
	private static final String _AVAILABILITY_DIS = "R";	//REGIMEN
	private static final String _AVAILABILITY_NO_DIS = "N";	//NO DISPONIBLE
	private static final String _AVAILABILITY_IMP = "I";	//IMPORTACION 
	/**
	 * Property node and keys that getRequestHeader reads to build the header used for interface
	 * and query-system calls.
	 */
	private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.subscribe";
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _PROFILE_QS = "profileQS";
	private static final String _USER = "loginName";
	/**
	 * Error text that is logged and placed in the SQLException when the configured login has no
	 * user row.
	 */
	private static final String _CEN_ERR_USER_NOT_FOUND = "UserNotFound";
	
	/**
	 * IDTAB values placed in the IN list that getMotivDataCenbdtTabla builds.
	 */
	private static final String _ID_TAB_MOTIV_TOTAL = "O56";
	private static final String _ID_TAB_MOTIV_PARCIAL ="O55";		
	/**
	 * Java date pattern used by getAvailableUp. It matches the SQL pattern below field by field,
	 * so TO_DATE parses the formatted text back at whole-second precision, with milliseconds
	 * dropped.
	 */
	public static final String _FORMAT_DATE = "yyyy-MM-dd HH:mm:ss";
	private static final String _FORMAT_DATE_SQL = "YYYY-MM-DD HH24:MI:SS";

	/**
	 * Shape of the argument array that getPianoByDateAndUp passes to the query system: one query
	 * row holding two arguments, the plan timestamp and the UP code, for the method named below.
	 */
	private static final int _NUMBER_ARGUMENTS = 2;
	private static final int _NUMBER_QUERIES = 1;
	private static final String _STR_METHOD_NAME = "CENOPE_MET_PROCA_GET_PLAN_DAY";
	private static final int _NUMBER_COLUMNS_QS = 3;//para cargar los datos del query system a un vector
	
	
	/**
	\pdoc	This function gives a String representation for this object.

		<br/><b>Parameters:</b>
	No parameters.
		<br/><b>Returns: </b>
	String.

	\epdoc
	*/
	public String toString() {
		// Delegates the text building to ObjectAnalyzer with this instance and the two flags
		// shown.
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	\pdoc	This function reutnr parameters for an ppPianoGiornaliero XML message

		<br/><b>Parameters:</b>
	<code><b>Connection</b> </code> conn:  Connection to bbdd				<br/>
	<code><b>Long</b> </code> loIdPlan: Identifier of <b>PlanDiario</b>  <br/>
	
	
		<br/><b>Returns: </b>
	CenTibIppPianoGiornalieroData.

	\epdoc
	*/
	public static CenTibIppPianoGiornalieroData getIppPiano(long loIdPlan, Connection conn){
		CenTibIppPianoGiornalieroData IppPianoGiornalieroData = null;
		CenTibIppPianoGiorDecaGenData IppPianoGiorDecaGenData = null;
		CenopeProcaPlanes pCenopeProcaPlanes = null;
		CenbdeElementos pCenbdeElementos = null;
		int intNumPianos = 0;
		List listDatosGenerales = null;
		List listDatosPlan = null;
		// The result is created before the try, so a caller never gets null. If a read or element
		// lookup fails, the error is logged and the object comes back with only the fields set up
		// to that point.
		IppPianoGiornalieroData = new CenTibIppPianoGiornalieroData();
		IppPianoGiornalieroData.setTipoComunicacion(_TYPE_COMMUNICATION);//G - Diario
		// A daily message carries exactly one general-data entry; the capacity of zero only sizes
		// the initial array.
		listDatosGenerales = new ArrayList<CenTibIppPianoGiorDecaGenData>(intNumPianos);
		try {
			
			IppPianoGiorDecaGenData = new CenTibIppPianoGiorDecaGenData();
			// The plan row supplies the market type and the element id; that element's functional
			// code becomes the central code of the general entry.
			pCenopeProcaPlanes = CenopeProcaPlanes.read(conn, loIdPlan);			
			IppPianoGiornalieroData.setTipoMercado(pCenopeProcaPlanes.getTipoMercado());
			pCenbdeElementos = CenTibSearchElementsHelper.searchElementByIDSeqElements(conn,pCenopeProcaPlanes.getIdSecuencialElementos());			
			IppPianoGiorDecaGenData.setCodCentral(pCenbdeElementos.getCodFuncional());
			// Passing true makes getDatosPlan include the fuel mix section, which only the daily
			// message carries; the decadale builders pass false.
			listDatosPlan = getDatosPlan(pCenopeProcaPlanes,conn,true);	
			IppPianoGiorDecaGenData.setDatosPlan((ArrayList <CenTibIppPianoGiorDecaPlanData> )listDatosPlan);
			listDatosGenerales.add(IppPianoGiorDecaGenData);
			IppPianoGiornalieroData.setDatosGenerales((ArrayList <CenTibIppPianoGiorDecaGenData> )listDatosGenerales);
		} catch (SQLException ex) {
			ex.printStackTrace();
			Log.getInstance().error(" ERROR CenOpeIntTibcoPianoHelper " + ex);
		} catch (CenBusinessRuleException ex) {
			ex.printStackTrace();
			Log.getInstance().error(" ERROR CenOpeIntTibcoPianoHelper " + ex);
		}
		return IppPianoGiornalieroData; 
	}	
	/**
	\pdoc	This function reutnr planDomaia fo plan diario

		<br/><b>Parameters:</b>
	<code><b>CenopeProcaPlanes</b> </code> pCenopeProcaPlanes:  Data from DAO 				<br/>
	<code><b>Connection</b> </code> conn: Cnotion to bbd	<br/>
	<code><b>boolean</b> </code> booMixCombus: Whether to include the fuel mix data	<br/>
	
		<br/><b>Returns: </b>
	List.

	\epdoc
	*/
	private static List getDatosPlan (CenopeProcaPlanes pCenopeProcaPlanes,Connection conn,boolean booMixCombus) 
									throws SQLException, CenBusinessRuleException{
		// Always returns a one-element list holding a single plan entry dated with the plan's
		// date.
		List listDatosPlan =  new ArrayList<CenTibIppPianoGiorDecaPlanData>(1);		
		List listDatosElemProduccion = null;  
		List listDatosSesionProduccion = null;
		List listDatosMixCombustibles = null;
		List listProcaGrupos = null;
		CenTibIppPianoGiorDecaPlanData IppPianoGiorDecaPlan= null;	 
        IppPianoGiorDecaPlan = new CenTibIppPianoGiorDecaPlanData();
        IppPianoGiorDecaPlan.setFechaPlan(pCenopeProcaPlanes.getFecPlan());	        
        // The groups are read once and shared by the element and fuel mix builders, so both
        // sections walk the same groups in the same order.
        listProcaGrupos = getProcaGrupos(pCenopeProcaPlanes.getIdPlan(),conn);        
        listDatosElemProduccion = getDatosElemProduccion(conn,listProcaGrupos);				
	    listDatosSesionProduccion = getDatosSesionProduccion(pCenopeProcaPlanes,conn);		        
	    // When the flag is false, the mix list stays null and that null is what gets set on the
	    // plan entry.
	    if(booMixCombus)
	    {
	    	listDatosMixCombustibles = getDatosMixCombustible(pCenopeProcaPlanes,conn,listProcaGrupos);
	    }	    	    
	    IppPianoGiorDecaPlan.setDatosElemProduccion((ArrayList <CenTibIppPianoGiorDecaElemData> )listDatosElemProduccion);
	    IppPianoGiorDecaPlan.setDatosSesionProduccion((ArrayList <CenTibIppPianoGiorDecaSesionData> )listDatosSesionProduccion);
	    IppPianoGiorDecaPlan.setDatosMixCombustible((ArrayList <CenTibIppPianoGiorDecaMixData> )listDatosMixCombustibles);
        listDatosPlan.add(IppPianoGiorDecaPlan);
		return listDatosPlan;
	}
	/**
	\pdoc	This function reutnr list of ProcaGruops

		<br/><b>Parameters:</b>
	<code><b>long</b> </code> loIdPlan:  loiden de PlanDiario	<br/>
	<code><b>Connection</b> </code> conn: Cnotion to bbd	<br/>
	
		<br/><b>Returns: </b>
	List.

	\epdoc
	*/
	private static List getProcaGrupos(long loIdPlan,Connection conn)throws SQLException{
		List listProcaGrupos= null;
		CenopeProcaCjtoGrupos pCenopeProcaCjtoGrupos= null;		
		List lisCjtoGrupos= null;
		List listProcaGruposAux= null;
		String strWhere = null;		
		int intNumCjtoGrupos = 0;
		int intProcaGrupos = 0;  
		// Two-level lookup: the sets of groups belonging to the plan, then the groups of each set,
		// flattened into one list in search order.
		strWhere = "ID_PLAN = " + loIdPlan;
		lisCjtoGrupos = CenopeProcaCjtoGrupos.search(conn, strWhere, null);
		// Never returns null. When the set search gives null, or no set has groups, the caller
		// gets an empty list, so getDatosElemProduccion and getMixChanges can call size directly.
		if(lisCjtoGrupos != null ){
			listProcaGrupos = new ArrayList<CenopeProcaGrupos>();
			intNumCjtoGrupos = lisCjtoGrupos.size();
			for(int i=0;i<intNumCjtoGrupos;i++){
				pCenopeProcaCjtoGrupos = (CenopeProcaCjtoGrupos)lisCjtoGrupos.get(i);
				strWhere = "ID_PROCA_CJTO_GRUPOS = " + pCenopeProcaCjtoGrupos.getIdProcaCjtoGrupos();
				listProcaGruposAux = CenopeProcaGrupos.search(conn, strWhere, null); 
				if (listProcaGruposAux != null){
					intProcaGrupos = listProcaGruposAux.size();
					for(int j=0;j<intProcaGrupos;j++){
						listProcaGrupos.add(listProcaGruposAux.get(j));
					}
				} 
			}					
		}else{
			listProcaGrupos = new ArrayList<CenopeProcaGrupos>();
		}
		return listProcaGrupos;
	}
	
	/**
	\pdoc	This function reutnr list of CenTibIppPianoGiorDecaElemData

	<br/><b>Parameters:</b>
	<code><b>Connection</b> </code> conn: Cnotion to bbd	<br/>
	<code><b>List</b> </code> listProcaGrupos:  List of CenopeProcaGrupos 				<br/>

	<br/><b>Returns: </b>
	List.

	\epdoc
	*/
	private static List getDatosElemProduccion(Connection conn,List listProcaGrupos)
			throws SQLException, CenBusinessRuleException{
		List listDatosElemProduccion = null;
		List listTramosGrupos = null;
		List listTramosGruposAux = null;
		int intProcaGrupos = 0;
		int intTramosGrupos = 0;
		CenopeProcaGrupos pCenopeProcaGrupos = null;
		CenopeProcaTramosGrupos pCenopeProcaTramosGrupos = null;
		CenbdeElementos pCenbdeElementos = null;		
		String strWhere = null;	
		CenTibIppPianoGiorDecaElemData IppPianoGiorDecaElem = null;
		CenTibIppPianoGiorDecaElemFechaData IppPianoGiorDecaElemFecha = null;
		// Produces one element entry per group, in list order, coded with the functional code of
		// the group's element; listProcaGrupos must be non-null.
		intProcaGrupos = listProcaGrupos.size();
		listDatosElemProduccion = new ArrayList<CenTibIppPianoGiorDecaElemData>(intProcaGrupos);			
		for(int i=0;i<intProcaGrupos;i++){
			pCenopeProcaGrupos = (CenopeProcaGrupos)listProcaGrupos.get(i);
			pCenbdeElementos =  CenTibSearchElementsHelper.searchElementByIDSeqElements(conn, pCenopeProcaGrupos.getIdSecuencialElementos());
			IppPianoGiorDecaElem = new CenTibIppPianoGiorDecaElemData();
			IppPianoGiorDecaElem.setCodElem(pCenbdeElementos.getCodFuncional());
			
			strWhere = "ID_PROCA_GRUPOS = " + pCenopeProcaGrupos.getIdProcaGrupos();
			listTramosGruposAux = CenopeProcaTramosGrupos.search(conn, strWhere, null);
			// When the section search returns null, the element entry is still added, but without
			// date entries.
			if(listTramosGruposAux != null ){
				intTramosGrupos = listTramosGruposAux.size();
				listTramosGrupos = new ArrayList<CenTibIppPianoGiorDecaElemFechaData>(intTramosGrupos);
				for(int j=0;j<intTramosGrupos;j++){
					pCenopeProcaTramosGrupos = (CenopeProcaTramosGrupos)listTramosGruposAux.get(j);
					IppPianoGiorDecaElemFecha = new CenTibIppPianoGiorDecaElemFechaData();					
					// The date entry's fecha takes the section's update date, while fecHorAct
					// takes the section start timestamp; the group note is repeated on every
					// section of the group.
					IppPianoGiorDecaElemFecha.setFecha(pCenopeProcaTramosGrupos.getUpdateDate());
					IppPianoGiorDecaElemFecha.setPotMax(pCenopeProcaTramosGrupos.getPotDisp());					
					IppPianoGiorDecaElemFecha.setPotMin(pCenopeProcaTramosGrupos.getPotMin());
					IppPianoGiorDecaElemFecha.setPotBruta(pCenopeProcaTramosGrupos.getPotImp());
					IppPianoGiorDecaElemFecha.setSemibanda(pCenopeProcaTramosGrupos.getSemibanda());
					IppPianoGiorDecaElemFecha.setDisponibilidad(getAvailability(pCenopeProcaTramosGrupos));
					IppPianoGiorDecaElemFecha.setFecHorAct(pCenopeProcaTramosGrupos.getFecIniTramoTs());//inicio del tramo en el grupo
					IppPianoGiorDecaElemFecha.setNota(pCenopeProcaGrupos.getDesNota());
					listTramosGrupos.add(IppPianoGiorDecaElemFecha);
				}
				IppPianoGiorDecaElem.setDatosElemFecha((ArrayList <com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaElemFechaData> )listTramosGrupos);
			}
			listDatosElemProduccion.add(IppPianoGiorDecaElem);			
		}				
		return listDatosElemProduccion;
	}
	
	/**
	\pdoc	This function reutnr Availability

		<br/><b>Parameters:</b>
	<code><b>CenopeProcaTramosGrupos</b> </code> pCenopeProcaTramosGrupos:  Data from DAO 				<br/>
		<br/><b>Returns: </b>
	String.

	\epdoc
	*/
	private static String getAvailability(CenopeProcaTramosGrupos pCenopeProcaTramosGrupos){
		String strResult = null;
		if( pCenopeProcaTramosGrupos.getPotImp() > 0 ){
			strResult = _AVAILABILITY_IMP;	
		}else if ( pCenopeProcaTramosGrupos.getPotDisp() > 0 ){
			strResult = _AVAILABILITY_DIS;	
		}else if ( pCenopeProcaTramosGrupos.getPotDisp() == 0 ){
			strResult = _AVAILABILITY_NO_DIS;	
		}
		return strResult;
	}
	
	/**
	\pdoc	This function reutnr list StoreSessions

		<br/><b>Parameters:</b>
	<code><b>CenopeProcaPlanes</b> </code> pCenopeProcaPlanes:  Data from DAO 				<br/>
	<code><b>Connection</b> </code> conn: Cnotion to bbd	<br/>
		<br/><b>Returns: </b>
	List.

	\epdoc
	*/
	private static List getDatosSesionProduccion(CenopeProcaPlanes pCenopeProcaPlanes, Connection conn)
			throws SQLException, CenBusinessRuleException{
		
		List listDatosSesionProduccion = null;		
		List listDatosSesionFecha = null;		
		CenTibIppPianoGiorDecaSesionData PianoGiorDecaSesion = null;
		CenTibIppPianoGiorDecaSesionFechaData PianoGiorDecaSesionFecha = null;
		long lIdProcaCjtoGrupos = 0;
		String szCodFuncional = null;
		String szAseto = null;
		CenopeProcaModulos pCenopeProcaModulos = null;
		CenopeDisposition pCenopeDisposition = null;		
		CenbdeElementos pCenbdeElementos = null;		
		CenopeProcaTramosEsim pCenopeProcaTramosEsim = null;		
		String strWhere=null;
		String strOrder=null;
		List listCjtoGrupos = null;
		int intNumCjtoGrupos = 0;	
		List listTramos = null;
		int	intProcaTramos = 0;
		List listModulos = null;
		// Never returns null: sets of groups with no modules or no sections are skipped, so the
		// list may be empty.
		listDatosSesionProduccion = new ArrayList<CenTibIppPianoGiorDecaSesionData>();
		strWhere = "ID_PLAN = "+pCenopeProcaPlanes.getIdPlan();
		// Ordering the sets by VALOR_CARACT_UP fixes the order of the session entries in the
		// message.
		strOrder = " VALOR_CARACT_UP ";
		listCjtoGrupos = CenopeProcaCjtoGrupos.search(conn,strWhere,strOrder);
		if(listCjtoGrupos!=null){
			intNumCjtoGrupos = listCjtoGrupos.size();
			for(int iConta=0;iConta<intNumCjtoGrupos;iConta++)
			{
				//recupero el primer elemento del modulo de cada cjto de grupos
				lIdProcaCjtoGrupos = ((CenopeProcaCjtoGrupos)listCjtoGrupos.get(iConta)).getIdProcaCjtoGrupos();
				strWhere = "ID_PROCA_CJTO_GRUPOS = "+new Long(lIdProcaCjtoGrupos).toString();
				strOrder = null;
				listModulos = CenopeProcaModulos.search(conn,strWhere,strOrder);
				// Only the first module of each set is used; its element's functional code names
				// the session.
				if(listModulos!=null && listModulos.size()>0)
				{
					pCenopeProcaModulos = (CenopeProcaModulos)listModulos.get(0);
					szCodFuncional = CenTibSearchElementsHelper.searchElementByIDSeqElements(conn,pCenopeProcaModulos.getIdSecuencialElementos()).getCodFuncional();
					strWhere = "ID_PROCA_CJTO_GRUPOS = "+new Long(lIdProcaCjtoGrupos).toString();
					// Ordering by section start timestamp makes the date entries of a session
					// chronological.
					strOrder = " FEC_INI_TRAMO_TS ";
					listTramos = CenopeProcaTramosEsim.search(conn,strWhere, strOrder);
					if(listTramos != null){
						PianoGiorDecaSesion = new CenTibIppPianoGiorDecaSesionData(); 									
						PianoGiorDecaSesion.setCodSesion(szCodFuncional);
						listDatosSesionFecha = new ArrayList<CenTibIppPianoGiorDecaSesionFechaData>();						
						intProcaTramos = listTramos.size();				
						for(int iConta2=0;iConta2<intProcaTramos;iConta2++){
							pCenopeProcaTramosEsim = (CenopeProcaTramosEsim)listTramos.get(iConta2);
							// The disposition name falls back to an empty string when the
							// disposition row is not found.
							szAseto = new String("");							
							pCenopeDisposition = CenopeDisposition.read(conn,pCenopeProcaTramosEsim.getIdSecDisposition());
							if(pCenopeDisposition!=null)
								szAseto = pCenopeDisposition.getDispName();													
							PianoGiorDecaSesionFecha = new CenTibIppPianoGiorDecaSesionFechaData();								
							// Converts the section's start timestamp to a java.util.Date through
							// its millisecond value.
							PianoGiorDecaSesionFecha.setFecha(new Date(pCenopeProcaTramosEsim.getFecIniTramoTs().getTime()));
							PianoGiorDecaSesionFecha.setCodAseto(szAseto);						
							PianoGiorDecaSesionFecha.setGVR1(pCenopeProcaTramosEsim.getNumGvr1());
							PianoGiorDecaSesionFecha.setGVR2(pCenopeProcaTramosEsim.getNumGvr2());
							listDatosSesionFecha.add(PianoGiorDecaSesionFecha);
						}
						PianoGiorDecaSesion.setDatosSesionFecha((ArrayList <com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaSesionFechaData> )listDatosSesionFecha);
						listDatosSesionProduccion.add(PianoGiorDecaSesion);
					}
				}
			}
		}
		return listDatosSesionProduccion;
	}

	/**
	\pdoc	This function reutnr list CenTibIppPianoGiorDecaMixData

	<br/><b>Parameters:</b>
	<code><b>CenopeProcaPlanes</b> </code> pCenopeProcaPlanes:  Data from DAO 				<br/>
	<code><b>Connection</b> </code> conn: Cnotion to bbd	<br/>
	<code><b>List</b> </code> listProcaGrupos:  List of CenopeProcaGrupos 				<br/>

	<br/><b>Returns: </b>
	List, or null when no group has fuel mix data.

	\epdoc
	*/
	private static List getDatosMixCombustible(CenopeProcaPlanes pCenopeProcaPlanes,Connection conn,
												List listProcaGrupos)
			throws CenBusinessRuleException, SQLException{
		List listDatosMixCombustible = null;	
		List listDatosCombusFecha = null;
		List listDatosCombusFechaPor = null;
		List listMixCmbGrupos = null;
		CenTibIppPianoGiorDecaMixData PianoGiorDecaMix = null;
		CenTibIppPianoGiorDecaMixFechaData PianoGiorDecaMixFecha = null;
		CenTibIppPianoGiorDecaMixFechaPorData PianoGiorDecaMixFechaPor = null;
		int intProcaGrupos = 0;
		int intMixCmbGrupos = 0;
		CenopeProcaGrupos pCenopeProcaGrupos = null;
		CenopeProcaMixCmbGrupos pCenopeProcaMixCmbGrupos = null;
		CenbdeElementos pCenbdeElementos = null;
		String strWhere = null;
		HashMap hmChanges=null;
		HashMap hmFuels = null;
		String strSubFuel = null;
		double doPorFuel = 0.0;
		boolean booExistMix = false;
		// The mix change map is fetched once for all groups before the loop and then used both for
		// the fuel type and for the change date.
		hmChanges = getMixChanges(listProcaGrupos,pCenopeProcaPlanes.getFecPlan(),conn);		
		intProcaGrupos = listProcaGrupos.size();
		listDatosMixCombustible = new ArrayList<CenTibIppPianoGiorDecaMixData>(intProcaGrupos);
		for(int i=0;i<intProcaGrupos;i++){
			PianoGiorDecaMix = new CenTibIppPianoGiorDecaMixData();
			pCenopeProcaGrupos = (CenopeProcaGrupos)listProcaGrupos.get(i);
			pCenbdeElementos =  CenTibSearchElementsHelper.searchElementByIDSeqElements(conn, pCenopeProcaGrupos.getIdSecuencialElementos());
			PianoGiorDecaMix.setCodElemento(pCenbdeElementos.getCodFuncional());			
			// Fuel type depends only on how many changes the map holds for this element; see
			// getTipoCombustion.
			PianoGiorDecaMix.setTipoCombus(getTipoCombustion(hmChanges,
					 pCenopeProcaGrupos.getIdSecuencialElementos()));
			strWhere = "ID_PROCA_GRUPOS = " + pCenopeProcaGrupos.getIdProcaGrupos();
			listMixCmbGrupos = CenopeProcaMixCmbGrupos.search(conn, strWhere, null);
			if(listMixCmbGrupos != null ){
				PianoGiorDecaMixFecha = new CenTibIppPianoGiorDecaMixFechaData();
				intMixCmbGrupos = listMixCmbGrupos.size();
				listDatosCombusFechaPor = new ArrayList<CenTibIppPianoGiorDecaMixFechaPorData>();
				listDatosCombusFecha = new ArrayList<CenTibIppPianoGiorDecaMixFechaData>();
				// hmFuels maps a fuel subtype to its index in listDatosCombusFechaPor, so each
				// subtype appears at most once per group, and repeated rows are merged into the
				// first one.
				hmFuels = new HashMap<String,Integer>();
				for(int j=0;j<intMixCmbGrupos;j++){														
					pCenopeProcaMixCmbGrupos = (CenopeProcaMixCmbGrupos)listMixCmbGrupos.get(j);													
					strSubFuel = pCenopeProcaMixCmbGrupos.getDesCortSubtipo();
					if(hmFuels.containsKey(strSubFuel))
					{
						// same fuel subtype already present: accumulate its percentage
						PianoGiorDecaMixFechaPor = (CenTibIppPianoGiorDecaMixFechaPorData)
								listDatosCombusFechaPor.get(((Integer)hmFuels.get(strSubFuel)).intValue());
						// Percentages are kept as strings, so the stored text is parsed back to
						// add the new row. Example: rows X 30.0 then X 20.0 leave one X entry
						// holding "50.0".
						doPorFuel = pCenopeProcaMixCmbGrupos.getPorcPlan();
						doPorFuel = doPorFuel + Double.parseDouble(PianoGiorDecaMixFechaPor.getCombustiblePor());
						PianoGiorDecaMixFechaPor.setCombustiblePor(""+doPorFuel);
						listDatosCombusFechaPor.set(((Integer)hmFuels.get(strSubFuel)).intValue(),PianoGiorDecaMixFechaPor);
					}
					else if(pCenopeProcaMixCmbGrupos.getPorcPlan()>0)
					{
						PianoGiorDecaMixFechaPor = new CenTibIppPianoGiorDecaMixFechaPorData();
						// The single date entry of the group is dated each time a subtype is
						// opened; the value is the same for every call within one group.
						PianoGiorDecaMixFecha.setFecha(getDateChangeMix(hmChanges,
								pCenopeProcaGrupos.getIdSecuencialElementos(),
								pCenopeProcaPlanes.getFecPlan()));
						PianoGiorDecaMixFechaPor.setCodCombustible(""+strSubFuel);
						PianoGiorDecaMixFechaPor.setCombustiblePor(""+pCenopeProcaMixCmbGrupos.getPorcPlan());
						PianoGiorDecaMixFechaPor.setFecha(pCenopeProcaMixCmbGrupos.getUpdateDate());
						PianoGiorDecaMixFechaPor.setNota(pCenopeProcaGrupos.getDesNotaMixCmb());
						listDatosCombusFechaPor.add(PianoGiorDecaMixFechaPor);
						// The index is recorded after the add, as size minus one. Example: the
						// first subtype opened gets index 0 and the second gets index 1.
						hmFuels.put(strSubFuel, new Integer(listDatosCombusFechaPor.size()-1));
					}					
				}																		
				// Any group with mix rows marks the whole result as having mix data.
				if(intMixCmbGrupos>0)
					booExistMix = true;
				PianoGiorDecaMixFecha.setDatosCombusFechaPor((ArrayList <com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaMixFechaPorData> )listDatosCombusFechaPor);
				
				listDatosCombusFecha.add(PianoGiorDecaMixFecha);
			}				
			PianoGiorDecaMix.setDatosCombusFecha((ArrayList <com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiorDecaMixFechaData> )listDatosCombusFecha);
			// A group enters the result only when its mix search returned rows.
			if(intMixCmbGrupos>0)
			{
				booExistMix = true;
				listDatosMixCombustible.add(PianoGiorDecaMix);
			}			
		}
		// Returns null rather than an empty list when there are no groups or no group had mix
		// rows, so the plan entry then carries a null mix section.
		if(intProcaGrupos == 0 || booExistMix==false)
			listDatosMixCombustible = null;
		return listDatosMixCombustible;
	}
	/**
	\pdoc	This function gets the fuel mix changes of the groups through the OPECMBMIX2 interface.

		<br/><b>Parameters:</b>
	<code><b>List</b> </code> listProcaGrupos: List of CenopeProcaGrupos
	<code><b>Date</b> </code> dateFecPlan: Date of the plan
	<code><b>Connection</b> </code> conn: Connection to database
		<br/><b>Returns: </b>
	HashMap, never null.

	\epdoc
	*/
	private static HashMap getMixChanges (List listProcaGrupos,java.sql.Date dateFecPlan ,Connection conn)
	{
	    HashMap hmResult = null;
	    CenRqHeaderData stHeader = null;
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenopeProcaGrupos pCenopeProcaGrupos = null; 
		int intProcaGrupos = 0;
		ArrayList listIdSeq = null;
		try{
	        logInstance = Log.getInstance();
	        logInstance.trace(" Inicio funcion getMixChanges ");
	        lstArguments = new ArrayList();
	        lstArgumentsName = new ArrayList();
	        // Interface launched by name through CenBdiInterfaceLaunchHelper to obtain the mix
	        // changes.
	        szInterfaceCode = "OPECMBMIX2";     
	        intProcaGrupos = listProcaGrupos.size();
	        listIdSeq = new ArrayList(intProcaGrupos);
	        // Collects the element ids of the groups as Long values, in group order.
	        for(int i=0;i<intProcaGrupos;i++){
	        	pCenopeProcaGrupos = (CenopeProcaGrupos)listProcaGrupos.get(i);
	        	listIdSeq.add(new Long(pCenopeProcaGrupos.getIdSecuencialElementos()));
	        }
			if( intProcaGrupos > 0 )
			{
				//introducir las fechas...
				listIdSeq.add(dateFecPlan);
				lstArguments.add(listIdSeq);
			    lstArgumentsName.add("ARRAY_ARGS");
			    stHeader = getRequestHeader(conn);
			    // The launcher result holds values at index 0 and names at index 1. The first
			    // value is taken as the map only when the first name is HM_RESULT; otherwise
			    // hmResult stays null.
			    lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,szInterfaceCode,lstArguments,lstArgumentsName);
				if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("HM_RESULT")==0)	        		
					hmResult =  (HashMap)((ArrayList)lstResult.get(0)).get(0);
			}
			else
				hmResult = new HashMap();
		}
	   	catch (Exception e)
		{
	   		logInstance.trace(": receivedNoticeSapPmCreaAdm: Capturando la excepcion " + e.toString());
	   		e.printStackTrace();
		}
		// The map is never null, so getTipoCombustion and getDateChangeMix can call containsKey on
		// it directly.
		if(hmResult==null)
			hmResult = new HashMap();
		logInstance.trace(": FIN FUNCION getMixChanges ");
		return hmResult;
	}
	/**
	\pdoc	This function reutnr header request

		<br/><b>Parameters:</b>	
	<code><b>Connection</b> </code> conn: Cnotion to bbd
	
		<br/><b>Returns: </b>
	CenRqHeaderData.

	\epdoc
	*/
	public static CenRqHeaderData getRequestHeader(Connection conn) throws SQLException {

		String strLanguage = null;
		String strCountry = null;
		String strUser = null;
		String strProfile = null;

		User stUser = null;
		Profile stProfile = null;
		Language stLanguage = null;
		Country stCountry = null;
		
		List listUser = null;
		String strWhere = null;
		Log logInstance = Log.getInstance();		
		CenRqHeaderData rqHeader= null;

		// rqHeader is a local that was just set to null, so this block runs on every call: the
		// properties are read and the user is searched each time.
		if (rqHeader == null) {
			strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_LANGUAGE_CODE);
			strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_COUNTRY_CODE);
			strUser = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_USER);
			strProfile = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_PROFILE_QS);			
			stUser = new User();
			// The login name from the properties is matched exactly against LOGIN_NAME.
			strWhere = "LOGIN_NAME = '" + strUser + "'";
			listUser = GcssUser.search(conn,strWhere,"");
			// No matching user makes the method log and throw SQLException;
			// getMotivDataCenbdtTabla and getPianoByDateAndUp let it propagate.
			if (listUser == null || listUser.size() <= 0) {
				logInstance.error("[Error: " + _CEN_ERR_USER_NOT_FOUND +".");
				throw new SQLException("{getRequestHeader}: Error: " + _CEN_ERR_USER_NOT_FOUND +".");
			}
			// The id comes from the first matching user row.
			stUser.setId(((GcssUser) listUser.get(0)).getUserId());
			stUser.setName(strUser);
			
			stLanguage = new Language();
			stLanguage.setLanguageCode(strLanguage);
			stCountry = new Country();
			stCountry.setCountryCode(strCountry);
			stProfile = new Profile();
			// The profile property must parse as a long, otherwise Long.parseLong throws
			// NumberFormatException.
			stProfile.setId(Long.parseLong(strProfile));

			rqHeader = new CenRqHeaderData(conn,stUser,stProfile,stLanguage,stCountry);
		}

		return rqHeader;
	}

	
	/**
	\pdoc	This function reutnr TipoCombustion  

		<br/><b>Parameters:</b>
	<code><b>HashMap</b> </code> hmChanges:   
	<code><b>long</b> </code> loIdSeqElements:  
		<br/><b>Returns: </b>
	String.

	\epdoc
	*/
	private static String getTipoCombustion(HashMap hmChanges,long loIdSeqElements){
		String strResult = null;
		List listChanges = null;
		Long loId = null;
		// The id is boxed as Long so it can match map keys of that type. Example: three changes
		// for the element give M; one change, a null list or no key at all give S.
		loId = new Long(loIdSeqElements);	
		if(hmChanges.containsKey(loId))
		{
			listChanges = (ArrayList)hmChanges.get(loId);
			if(listChanges!=null)
			{
				if(listChanges.size()>1)
					strResult = _COMB_MISCELA;
				else 
					strResult = _COMB_SERIALE;
			}
			else
				strResult = _COMB_SERIALE;	
		}
		else 
			strResult = _COMB_SERIALE;
		return strResult;
	}
	/**
	\pdoc	This function reutnr DAte Change  

		<br/><b>Parameters:</b>
	<code><b>HashMap</b> </code> hmChanges:   
	<code><b>long</b> </code> loIdSeqElements:  
	<code><b>Date</b> </code> dateFecPlan:  
		<br/><b>Returns: </b>
	Date.

	\epdoc
	*/
	private static Date getDateChangeMix(HashMap hmChanges,long loIdSeqElements ,Date dateFecPlan){
		Date dateResult = null;
		List listChanges = null;
		Long loId = null;
		// Example: changes [d1, d2, d3] return d3, the last item cast to Date; a single change, a
		// null list or a missing key return the plan date.
		loId = new Long(loIdSeqElements);	
		if(hmChanges.containsKey(loId))
		{
			listChanges = (ArrayList)hmChanges.get(loId);
			if(listChanges!=null){
				if(listChanges.size()>1)				
					dateResult = (Date)listChanges.get(listChanges.size() - 1);
				else if(listChanges.size()==1)
					dateResult = dateFecPlan;
			}
		}
		// Guarantees a non-null result whenever dateFecPlan itself is non-null.
		if(dateResult == null)
			dateResult = dateFecPlan;
		return	dateResult;
	}
	/**
	\pdoc	This function launches the TIBPINT002 interface to publish the plan

		<br/><b>Parameters:</b>
	<code><b>CenRqHeaderData</b> </code> stHeader:  
	<code><b>CenTibIppPianoGiornalieroData</b> </code> IppPianoGiornalieroData:  
		.
	\epdoc
	*/
	public static void publishIppPianoGiorDeca(CenRqHeaderData stHeader
			,CenTibIppPianoGiornalieroData IppPianoGiornalieroData)
								throws BusinessRuleException {
		                            
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		Log logInstance = Log.getInstance();
		// Code of the interface that publishes the daily or decadale plan object under the
		// argument name PIANOGI.
		szInterfaceCode = "TIBPINT002";
		                                  			
		lstArguments = new ArrayList();
		lstArgumentsName = new ArrayList();

		lstArguments.add(IppPianoGiornalieroData);
		lstArgumentsName.add("PIANOGI");

		logInstance.trace("[" + (new Timestamp((new Date()).getTime())).toString() + "]: Datos de entrada introducidos en Work class");

		try {
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

	    	// A first result name of PIANOGI_V means the first value is the Integer outcome; any
	    	// other name records -100. The outcome is only traced and is not returned to the
	    	// caller.
	    	if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PIANOGI_V")==0){
	    		iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			} else {
				iResult = new Integer(-100);
			}

	    	logInstance.trace("[" + (new Timestamp((new Date()).getTime())).toString() + "]: El resultado es " + iResult.toString());
	 	} catch (BusinessRuleException e) {
	 		logInstance.error("[" + (new Timestamp((new Date())
	 				.getTime())).toString() + "]: Error [" + e.toString() + "]");
	 		throw e;
	 	} 
	}
	
	
	/**
	 * Works the same way as publishIppPianoGiorDeca, but launches TIBPINT003 with a
	 * CenTibRupPianoGiorDecaData object under the same argument name and result name.
	 */
	public static void publishRupPianoGior(CenRqHeaderData stHeader
    		,CenTibRupPianoGiorDecaData pData)
    								throws BusinessRuleException {
		                            
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		Log logInstance = Log.getInstance();
		szInterfaceCode = "TIBPINT003";
		                                  			
		lstArguments = new ArrayList();
		lstArgumentsName = new ArrayList();

		lstArguments.add(pData);
		lstArgumentsName.add("PIANOGI");

		logInstance.trace("[" + (new Timestamp((new Date()).getTime())).toString() + "]: Datos de entrada introducidos en Work class");

		try {
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

	    	if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PIANOGI_V")==0){
	    		iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			} else {
				iResult = new Integer(-100);
			}

	    	logInstance.trace("[" + (new Timestamp((new Date()).getTime())).toString() + "]: El resultado es " + iResult.toString());
	 	} catch (BusinessRuleException e) {
	 		logInstance.error("[" + (new Timestamp((new Date())
	 				.getTime())).toString() + "]: Error [" + e.toString() + "]");
	 		throw e;
	 	} 
	}
	
	/**
	\pdoc	This function return CenTibRupPianoGiorDecaData.

		<br/><b>Parameters:</b>
	<code><b>long</b> </code> loIdPlan:If of plan dairio.  
	<code><b>Connection</b> </code> conn:Cnotion to BBDD.  
	<code><b>boolean</b> </code> booConvalidate:Convalidation (true);
	<b>Returns: </b>
	CenTibRupPianoGiorDecaData.

	\epdoc
	*/
	public static CenTibRupPianoGiorDecaData getRupPiano(long loIdPlan, Connection conn,
														boolean booConvalidate)
														throws CenBusinessRuleException {
		
		CenTibRupPianoGiorDecaData PianoGiorDecaData = new CenTibRupPianoGiorDecaData();		
		CenTibRupDatosCentralData DatosCentralData = null;
		CenTibRupDatosPlanFechaData DatosPlanFecha = null;		
		List listCentrales = null;		
		CenopeProcaPlanes pCenopeProcaPlanes = null;			
		CenopeProcaCjtoGrupos pCenopeProcaCjtoGrupos = null;
		String strWhere = null;
		List listCjtoCrupos = null;
		int intNumGrupos = 0;		
		List listPlanFecha = null;			
		CenbdtItUp pCenbdtItUp = null;
		// The flag only selects the convalidation type; the data gathered is the same either way.
		if(booConvalidate)		
			PianoGiorDecaData.setTipoConvalidacion(_CONV);//C - Convalidacion		
		else
			PianoGiorDecaData.setTipoConvalidacion(_BLOCK);//B - Bloque
		PianoGiorDecaData.setTipoComunicacion(_TYPE_COMMUNICATION);//Diario		
		try{						
			listCentrales = new ArrayList();				
			pCenopeProcaPlanes = CenopeProcaPlanes.read(conn, loIdPlan);
			//obtener DatosMercado
			PianoGiorDecaData.setTipoMercado(pCenopeProcaPlanes.getTipoMercado());
			//obtener  central 
			strWhere = "ID_PLAN = "+pCenopeProcaPlanes.getIdPlan();
			// One central entry is built per set of groups of the plan, in search order.
			listCjtoCrupos = CenopeProcaCjtoGrupos.search(conn, strWhere, null);
			intNumGrupos = listCjtoCrupos.size();
			for(int j=0;j<intNumGrupos;j++)
			{				
				pCenopeProcaCjtoGrupos = (CenopeProcaCjtoGrupos)listCjtoCrupos.get(j);
				DatosCentralData = new CenTibRupDatosCentralData	();
				// The UP identifier is set only when a current UP row exists for the set's
				// characteristic value; the central code is set either way.
				pCenbdtItUp = getUp(pCenopeProcaCjtoGrupos.getValorCaractUp(),conn);
				if(pCenbdtItUp!=null)
					DatosCentralData.setIdUnidadProduccion(pCenbdtItUp.getIdUp());					
				DatosCentralData.setCodigoCentral(pCenopeProcaCjtoGrupos.getValorCaractUp());
				// Each central carries one plan-date entry, holding the plan date and the
				// variations grouped by section start time.
				listPlanFecha = new ArrayList(1);
				DatosPlanFecha = new CenTibRupDatosPlanFechaData();
				DatosPlanFecha.setFecha(pCenopeProcaPlanes.getFecPlan());						
				DatosPlanFecha.setDatosFechaHoraVariacion((ArrayList <com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDatosFechaHoraVariacionData> )
						getDatosFechaHoraVariacion(pCenopeProcaCjtoGrupos,conn));			
				listPlanFecha.add(DatosPlanFecha);
				DatosCentralData.setListaPlanFecha((ArrayList <com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDatosPlanFechaData>)listPlanFecha);
				listCentrales.add(DatosCentralData);
			}			
			PianoGiorDecaData.setListaCentrales((ArrayList <com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDatosCentralData> )listCentrales);						
		} catch (SQLException ex) {
			ex.printStackTrace();
			Log.getInstance().error(" ERROR CenOpeIntTibcoPianoHelper "+ex);
		}
		return PianoGiorDecaData;
	}
	
	/**
	\pdoc	This function obtains a CenbdtItUp from database by the codUp field.

		<br/><b>Parameters:</b>
	<code><b>String</b> </code> strCodUp:Code UP.
	<code><b>Connection</b> </code> conn: Connection to database.  
	<b>Returns: </b>
	CenbdtItUp.

	\epdoc
	*/
	private static CenbdtItUp getUp(String strCodUp, Connection conn) throws SQLException {
		CenbdtItUp pCenbdtItUp = null;
		List listUps = null;
		String strWhere = null;
		// Only UP rows whose FEC_HOR_DFV is null are considered. The first match is returned, and
		// null when there is none.
		strWhere = 	"COD_UP = '" + strCodUp + "'" + 
							" AND FEC_HOR_DFV IS NULL";			
		listUps = CenbdtItUp.search(conn, strWhere, null);	
		if(listUps!=null && listUps.size()>0)
			pCenbdtItUp = (CenbdtItUp)listUps.get(0);
		return pCenbdtItUp;
	}
	
	/**
	\pdoc	This functions obtain Situation List.

		<br/><b>Parameters:</b>
	<code><b>CenopeProcaCjtoGrupos</b> </code> pCenopeProcaCjtoGrupos.  
	<code><b>Connection</b> </code> conn: Connection to database.  
	<b>Returns: </b>
	List.

	\epdoc
	*/
	private static List getDatosFechaHoraVariacion(CenopeProcaCjtoGrupos pCenopeProcaCjtoGrupos,
			Connection conn)throws SQLException {		
		List listDatosFechaHoraVariacion = null;		
		List listTramosUP = null;
		int intTramosUP = 0;
		int intDates = 0;
		List listRupElem = null;
		CenTibRupDatosFechaHoraVariacionData DatosFechaHoraVariacion = null;
		CenTibRupElemData Elem = null;
		HashMap hmAvailables = null;
		HashMap hmSections = null;
		CenbdtTabla pCenbdtTabla = null;
		CenopeProcaTramosUp pCenopeProcaTramosUp=null;
		Iterator iteTramosUP = null;
		Date dateFecHorIni = null;
		List listDates = new ArrayList();
		// listDates is filled with the distinct section start times in ascending order, and the
		// map groups the sections under each of them.
		hmSections = getSectionsUpByDate(conn,pCenopeProcaCjtoGrupos.getIdProcaCjtoGrupos(),listDates);
		intTramosUP = hmSections.size();
		// The motivation map and the result list are only created when there are sections. With
		// none, listDates stays empty, the loop does not run and null is returned.
		if(intTramosUP>0)
		{			
			hmAvailables = getMotivDataCenbdtTabla(conn);
			listDatosFechaHoraVariacion = new ArrayList();	
		}
		intDates = listDates.size();
		for(int i=0;i<intDates;i++)
		{	
			dateFecHorIni = (Date)listDates.get(i);
			DatosFechaHoraVariacion = new CenTibRupDatosFechaHoraVariacionData();
			// The first section at each start time supplies the motivation for the whole variation
			// entry.
			pCenopeProcaTramosUp = (CenopeProcaTramosUp)((List)hmSections.get(dateFecHorIni)).get(0);
			DatosFechaHoraVariacion.setFechaHoraVariacion(dateFecHorIni);
			// Motivation codes are looked up in a map keyed by table description. The description
			// goes to idMotivacion and the long description to desMotivacion; an unknown code
			// leaves both unset.
			if(!pCenopeProcaTramosUp.isNullCodMotivacion())
			{
				pCenbdtTabla = (CenbdtTabla)hmAvailables.get(pCenopeProcaTramosUp.getCodMotivacion());				 
				if(pCenbdtTabla!=null)
				{
					DatosFechaHoraVariacion.setIdMotivacion(pCenbdtTabla.getDes());
					DatosFechaHoraVariacion.setDesMotivacion(pCenbdtTabla.getDesLarga());
				}
			}
			// Availability is computed from the sections already in hmSections, so no further
			// query is made here.
			DatosFechaHoraVariacion.setDisponibilidadUp(getAvailableUp(pCenopeProcaCjtoGrupos.getIdProcaCjtoGrupos(), pCenopeProcaTramosUp.getFecIniTramoTs(), conn,hmSections));
				
			listTramosUP = (List)hmSections.get(dateFecHorIni); 
			intTramosUP = listTramosUP.size();			
			listRupElem = new ArrayList(intTramosUP);
			
	        // One element entry is built per section at this start time, with the boolean
	        // availability written as 1 or 0.
	        for( int j = 0 ;  j < intTramosUP ; j++ ){
	        	pCenopeProcaTramosUp = (CenopeProcaTramosUp)listTramosUP.get(j);
	        	Elem = new CenTibRupElemData();
	        	Elem.setCodAseto(pCenopeProcaTramosUp.getNomAseto());
	        	if(pCenopeProcaTramosUp.getDisponibilidad())
	        		Elem.setDisponibilidadAseto(new Integer(1)); 
	        	else 
	        		Elem.setDisponibilidadAseto(new Integer(0)); 
	        	Elem.setPotMax(pCenopeProcaTramosUp.getPotMax());
	        	Elem.setPotMin(pCenopeProcaTramosUp.getPotMin());
	        	Elem.setPotBruta(pCenopeProcaTramosUp.getPotImp());
	        	Elem.setSemibanda(pCenopeProcaTramosUp.getSemibanda());
	        	Elem.setGradienteDown(pCenopeProcaTramosUp.getGradDis());
	        	Elem.setGradienteUp(pCenopeProcaTramosUp.getGradSal());
	        	Elem.setTcaDown(pCenopeProcaTramosUp.getTiempoAvDw());
	        	Elem.setTcaUp(pCenopeProcaTramosUp.getTiempoAvUp());
	        	Elem.setTiempoArresto(pCenopeProcaTramosUp.getTiempoArr());
	        	Elem.setTiempoAviamiento(pCenopeProcaTramosUp.getTiempoAvv());
	        	Elem.setFecHorAct(pCenopeProcaTramosUp.getUpdateDate());
	        	listRupElem.add(Elem);
	        }
	        DatosFechaHoraVariacion.setDatosElemProduccion((ArrayList <com.cydenex.ocen.interfaces.tibco.helper.CenTibRupElemData> )listRupElem);	        
	        listDatosFechaHoraVariacion.add(DatosFechaHoraVariacion);	
	    }
        return listDatosFechaHoraVariacion;
	}
	

	/**
	\pdoc	This function get the sections of the UP  and group them by date.

		<br/><b>Parameters:</b>
	<code><b>Connection</b> </code> conn: Connection to database.
	<code><b>long</b> </code> loIdProcaCjtoGrupos: Identifier of grupo.
	<code><b>List</b> </code> listDates: List filled with the dates of the UP, in order.
	
	<b>Returns: </b>
	HashMap.

	\epdoc
	*/
	public static HashMap getSectionsUpByDate(Connection conn, long loIdProcaCjtoGrupos,List listDates) throws SQLException{
		HashMap hmResult  = new HashMap();
		String strWhere = null;
		String strOrder  = null;
		List listTramosUP = null;
		List listHmTramosUP = null;
		CenopeProcaTramosUp pCenopeProcaTramosUp = null;
		Date dateFecIni = null;
		int intNumTramosUp = 0;
		strWhere = "ID_PROCA_CJTO_GRUPOS = "+loIdProcaCjtoGrupos;
		// The ascending order is what makes listDates chronological, since the HashMap keeps no
		// order of its own.
		strOrder = "FEC_INI_TRAMO_TS ASC";
		listTramosUP = CenopeProcaTramosUp.search(conn, strWhere ,strOrder);
		if ( listTramosUP != null )
		{						
       		intNumTramosUp = listTramosUP.size();
       		for(int i=0;i<intNumTramosUp;i++)
       		{
       			pCenopeProcaTramosUp = (CenopeProcaTramosUp)listTramosUP.get(i);
       			dateFecIni =pCenopeProcaTramosUp.getFecIniTramoTs();
       			// Sections with equal start timestamps share one list, in query order.
       			if(hmResult.containsKey(dateFecIni))
       			{
       				listHmTramosUP = (List)hmResult.get(dateFecIni);
       				listHmTramosUP.add(pCenopeProcaTramosUp);
       			}else{
       				listHmTramosUP = new ArrayList();
       				listHmTramosUP.add(pCenopeProcaTramosUp);
       				hmResult.put(dateFecIni,listHmTramosUP);
       				// A date is appended only the first time it is seen. The caller's list is
       				// appended to, so any items it already held stay in front.
       				listDates.add(dateFecIni);
       			}
       		}			        			
		}
		return hmResult;
	}
	
	
	/**
	\pdoc	This function return a map of CenbdtTabla objects keyed by description

		<br/><b>Parameters:</b>
	<code><b>Connection</b> </code> conn: Connection to database.  
	<b>Returns: </b>
	HashMap.

	\epdoc
	*/
	public static HashMap getMotivDataCenbdtTabla(Connection conn) throws SQLException{		
		HashMap hmResult = new HashMap();
		int intResult = 0;
		CenbdtTabla pCenbdtTabla = null;
		// The header is needed only for its language and throws SQLException when the configured
		// user is missing.
		CenRqHeaderData rqHeader = getRequestHeader(conn);
		StringBuffer strquery = new StringBuffer(0);
		strquery.append("IDTAB IN ('");
		strquery.append(_ID_TAB_MOTIV_TOTAL);
		strquery.append("',");
		strquery.append("'");
		strquery.append(_ID_TAB_MOTIV_PARCIAL);
		strquery.append("'");		
		strquery.append(")");
		//Agregado idioma
		if(rqHeader != null && rqHeader.getLanguage() != null) {
			strquery.append(" AND (COD_IDIOMA IS NULL OR COD_IDIOMA = '");
			strquery.append(rqHeader.getLanguage().toString());
			strquery.append("')");
		}
		List list = CenbdtTabla.search(conn, strquery.toString(), null);		
		if (list != null){			
			intResult = list.size();		
			for (int i = 0 ; i < intResult ; i++ ){
				pCenbdtTabla = (CenbdtTabla)list.get(i);	
				// The map is keyed by description, so a later row with the same description
				// replaces an earlier one and the search order decides which row is kept.
				hmResult.put(pCenbdtTabla.getDes(),pCenbdtTabla);
			}
		}
		return hmResult;
	}
	
	/**
	\pdoc	This function returns the up availability.

		<br/><b>Parameters:</b>
	<code><b>long</b> </code> loIdProcaCjtoGrupos: Identifier of grupo.
	<code><b>Date</b> </code> dateFecIniTramo: Date to search the up sections.
	<code><b>Connection</b> </code> conn: Connection to database.  
	<b>Returns: </b>
	Integer, 1 if any section is available, otherwise 0.

	\epdoc
	*/
	private static Integer getAvailableUp(long loIdProcaCjtoGrupos, Date dateFecIniTramo, Connection conn) throws SQLException{
		int intResult = 0;
		int intAssetos = 0;
		String strWhere = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat(_FORMAT_DATE);
		List listAssetos = null;
		boolean booContinue = true;
		CenopeProcaTramosUp pCenopeProcaTramosUp = null;
		// Reads from the database the sections of the set that start at the given time, formatting
		// the date into text for TO_DATE.
		strWhere = "ID_PROCA_CJTO_GRUPOS = "+loIdProcaCjtoGrupos + 
							" AND FEC_INI_TRAMO_TS = TO_DATE ('"+
							dateFormat.format(dateFecIniTramo)+
							"','"+_FORMAT_DATE_SQL+"')" ;			
		listAssetos = CenopeProcaTramosUp.search(conn,strWhere,null);
		intAssetos = listAssetos.size();
		// The loop stops at the first available section. Example: flags false, true, false give 1
		// after the second row; no rows, or no available row, give 0.
		for(int i=0;i<intAssetos && booContinue;i++)
		{
			pCenopeProcaTramosUp = (CenopeProcaTramosUp)listAssetos.get(i);
			if(pCenopeProcaTramosUp.getDisponibilidad())
			{
				intResult = 1;
				booContinue=false;
			}
		}
		return new Integer(intResult);
	}
	
	/**
	\pdoc	This function returns the up availability.

		<br/><b>Parameters:</b>
	<code><b>long</b> </code> loIdProcaCjtoGrupos: Identifier of grupo.
	<code><b>Date</b> </code> dateFecIniTramo: Date to search the up sections.
	<code><b>Connection</b> </code> conn: Connection to database.
	<code><b>HashMap</b> </code> hmSections: Sections of the UP grouped by date.
	<b>Returns: </b>
	Integer, 1 if any section is available, otherwise 0.

	\epdoc
	*/
	private static Integer getAvailableUp(long loIdProcaCjtoGrupos, Date dateFecIniTramo, Connection conn,
			HashMap hmSections) throws SQLException{
		int intResult = 0;
		int intAssetos = 0;
		String strWhere = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat(_FORMAT_DATE);
		List listAssetos = null;
		boolean booContinue = true;
		CenopeProcaTramosUp pCenopeProcaTramosUp = null;
		// Gives the same 1 or 0 result as the three-argument version, but from the preloaded map;
		// conn and dateFormat are not used. The date must be a key of hmSections.
		listAssetos = (List)hmSections.get(dateFecIniTramo);
		intAssetos = listAssetos.size();
		for(int i=0;i<intAssetos && booContinue;i++)
		{
			pCenopeProcaTramosUp = (CenopeProcaTramosUp)listAssetos.get(i);
			if(pCenopeProcaTramosUp.getDisponibilidad())
			{
				intResult = 1;
				booContinue=false;
			}
		}
		return new Integer(intResult);
	}
	/**
	\pdoc	This function return the plan data of a plan decadale.

		<br/><b>Parameters:</b>
	<code><b>long</b> </code> loIdPlanDecadale:If of plan DecadaleSEM.  
	<code><b>Connection</b> </code> conn:Cnotion to BBDD.  
	
	<b>Returns: </b>
	CenTibIppPianoGiornalieroData.

	\epdoc
	*/
	public static CenTibIppPianoGiornalieroData getIppPianoDecadale(long loIdPlanDecadale, Connection conn){
		
		CenTibIppPianoGiornalieroData IppPianoGiornalieroData = null;
		CenTibIppPianoGiorDecaGenData IppPianoGiorDecaGenData = null;
		CenopeProcaPlanes pCenopeProcaPlanes = null;
		CenbdeElementos pCenbdeElementos = null;
		CenopeProcaDecadale pCenopeProcaDecadale = null;
		List listProcaPlanes = null;
		int intNumPianos = 0;
		List listDatosGenerales = null;
		List listDatosPlan = null;
		
		// Created before the try, so the caller always gets an object, typed D for decadale.
		IppPianoGiornalieroData = new CenTibIppPianoGiornalieroData();
		IppPianoGiornalieroData.setTipoComunicacion(_TYPE_COMMUNICATION_DECA);//D - Decadale
		listDatosGenerales = new ArrayList<CenTibIppPianoGiorDecaGenData>(intNumPianos);
		try {						
			pCenopeProcaDecadale = CenopeProcaDecadale.read(conn,loIdPlanDecadale);			
			// When the decadale row is not found, datosGenerales is left unset.
			if(pCenopeProcaDecadale!= null)
			{
				//obtener los planes diarios de un plan decadale
				listProcaPlanes = getProcaPlanes(loIdPlanDecadale,conn);
				//para cada uno de los planes:	
				intNumPianos = listProcaPlanes.size();
				// One general entry per daily plan, each with the central code of that plan's
				// element and without the fuel mix section.
				for(int i=0;i<intNumPianos;i++)
				{
					IppPianoGiorDecaGenData = new CenTibIppPianoGiorDecaGenData();
					pCenopeProcaPlanes = (CenopeProcaPlanes)listProcaPlanes.get(i);
					pCenbdeElementos = CenTibSearchElementsHelper.searchElementByIDSeqElements(conn,pCenopeProcaPlanes.getIdSecuencialElementos());			
					IppPianoGiorDecaGenData.setCodCentral(pCenbdeElementos.getCodFuncional());
					listDatosPlan = getDatosPlan(pCenopeProcaPlanes,conn,false);	
					IppPianoGiorDecaGenData.setDatosPlan((ArrayList <CenTibIppPianoGiorDecaPlanData> )listDatosPlan);		
					listDatosGenerales.add(IppPianoGiorDecaGenData);
				}				
				// The list is set only after the loop, so an error part way through leaves
				// datosGenerales unset.
				IppPianoGiornalieroData.setDatosGenerales((ArrayList <CenTibIppPianoGiorDecaGenData> )listDatosGenerales);				
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			Log.getInstance().error(" ERROR CenOpeIntTibcoPianoHelper " + ex);
		} catch (CenBusinessRuleException ex) {
			ex.printStackTrace();
			Log.getInstance().error(" ERROR CenOpeIntTibcoPianoHelper " + ex);
		}
		return IppPianoGiornalieroData; 
		
	}	
	/**
	\pdoc	This function return one plan data object per daily plan of a plan decadale.

		<br/><b>Parameters:</b>
	<code><b>long</b> </code> loIdPlanDecadale:If of plan DecadaleSEM.  
	<code><b>Connection</b> </code> conn:Cnotion to BBDD.  
	
	<b>Returns: </b>
	List of CenTibIppPianoGiornalieroData, or null if the plan decadale does not exist.

	\epdoc
	*/
	public static List getIppPianoDecadaleList(long loIdPlanDecadale, Connection conn){
		
		CenTibIppPianoGiornalieroData IppPianoGiornalieroData = null;
		CenTibIppPianoGiorDecaGenData IppPianoGiorDecaGenData = null;
		CenopeProcaPlanes pCenopeProcaPlanes = null;
		CenbdeElementos pCenbdeElementos = null;
		CenopeProcaDecadale pCenopeProcaDecadale = null;
		List listProcaPlanes = null;
		int intNumPianos = 0;
		List listDatosGenerales = null;
		List listDatosPlan = null;
		List listPianos = null;
		
		try {						
			pCenopeProcaDecadale = CenopeProcaDecadale.read(conn,loIdPlanDecadale);			
			if(pCenopeProcaDecadale!= null)
			{
				//obtener los planes diarios de un plan decadale
				listProcaPlanes = getProcaPlanes(loIdPlanDecadale,conn);
				//para cada uno de los planes:	
				intNumPianos = listProcaPlanes.size();
				// The list exists only once the decadale row is found, so null is returned when it
				// is missing or its read fails.
				listPianos = new ArrayList(intNumPianos);
				for(int i=0;i<intNumPianos;i++)
				{
					// Each daily plan becomes a separate D-typed message holding one general
					// entry.
					IppPianoGiornalieroData = new CenTibIppPianoGiornalieroData();
					IppPianoGiornalieroData.setTipoComunicacion(_TYPE_COMMUNICATION_DECA);//D - Decadale
					listDatosGenerales = new ArrayList<CenTibIppPianoGiorDecaGenData>();
					IppPianoGiorDecaGenData = new CenTibIppPianoGiorDecaGenData();
					pCenopeProcaPlanes = (CenopeProcaPlanes)listProcaPlanes.get(i);
					pCenbdeElementos = CenTibSearchElementsHelper.searchElementByIDSeqElements(conn,pCenopeProcaPlanes.getIdSecuencialElementos());			
					IppPianoGiorDecaGenData.setCodCentral(pCenbdeElementos.getCodFuncional());
					listDatosPlan = getDatosPlan(pCenopeProcaPlanes,conn,false);	
					IppPianoGiorDecaGenData.setDatosPlan((ArrayList <CenTibIppPianoGiorDecaPlanData> )listDatosPlan);		
					listDatosGenerales.add(IppPianoGiorDecaGenData);
					IppPianoGiornalieroData.setDatosGenerales((ArrayList <CenTibIppPianoGiorDecaGenData> )listDatosGenerales);
					// On an error part way through the loop, the messages built before it are
					// still returned.
					listPianos.add(IppPianoGiornalieroData);
				}				
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			Log.getInstance().error(" ERROR CenOpeIntTibcoPianoHelper " + ex);
		} catch (CenBusinessRuleException ex) {
			ex.printStackTrace();
			Log.getInstance().error(" ERROR CenOpeIntTibcoPianoHelper " + ex);
		}
		return listPianos; 		
	}	
	/**
	\pdoc	This function return list ProcaPlaens of decadale

		<br/><b>Parameters:</b>
	<code><b>long</b> </code> loIdPlanDecadale:If of plan Decadale  
	<code><b>Connection</b> </code> conn:Cnotion to BBDD.  
		<br/><b>Returns: </b>
	List.

	\epdoc
	*/
	public static List getProcaPlanes(long loIdPlanDecadale,Connection conn)throws SQLException{
		CenopeProcaRelDiarioDecad pCenopeProcaRelDiarioDecad = null;
		CenopeProcaPlanes pCenopeProcaPlanes = null;
		List listRelDiario = null;
		List listPianos = null;
		int intNumRelDiario = 0;
		String strWhere = null;
		strWhere = "ID_PROCA_DECADALE = "+loIdPlanDecadale;
		// The daily plans come from the relation rows of the decadale, read one by one, in the
		// order the relation search returns them.
		listRelDiario = CenopeProcaRelDiarioDecad.search(conn,strWhere,null);
		intNumRelDiario = listRelDiario.size();
		listPianos = new ArrayList(intNumRelDiario);
		for(int i=0;i<intNumRelDiario;i++)
		{
			pCenopeProcaRelDiarioDecad = (CenopeProcaRelDiarioDecad)listRelDiario.get(i);
			pCenopeProcaPlanes = CenopeProcaPlanes.read(conn,pCenopeProcaRelDiarioDecad.getIdPlan());
			listPianos.add(pCenopeProcaPlanes);
		}
		return listPianos;
	}
	/**
	\pdoc	This function reutnr list of CenTibIppPianoGiorDecaElemData

	<br/><b>Parameters:</b>
	<code><b>listProcaPlanes </b> </code> list CenopeProcaPlanes:  List of plan decadale
	<code><b>Connection</b> </code> conn: Cnotion to bbd	
	<br/><b>Returns: </b>
	List pf CenTibIppPianoGiorDecaElemData

	\epdoc
	*/
	private static List getDatosElemProduccionDeca(List listProcaPlanes,Connection conn) 
								throws SQLException, CenBusinessRuleException{
		int intNumProcaPlanes = 0;
		CenopeProcaPlanes pCenopeProcaPlanes = null;
		List listProcaGrupos = null;
		List listDatosElemProduccion = new ArrayList();
		List listDatosElemProduccionAux = null;
		int intNumDatosAux = 0;
		// Concatenates the element entries of every plan, in plan order, using the same per-plan
		// steps as getDatosPlan.
		intNumProcaPlanes = listProcaPlanes.size();
		for(int i=0;i<intNumProcaPlanes;i++)
		{
			pCenopeProcaPlanes = (CenopeProcaPlanes)listProcaPlanes.get(i);
			listProcaGrupos = getProcaGrupos(pCenopeProcaPlanes.getIdPlan(),conn);        
			listDatosElemProduccionAux = getDatosElemProduccion(conn,listProcaGrupos);
	        //añadir los datos a la respuesta
			intNumDatosAux = listDatosElemProduccionAux.size();
			for(int j=0;j<intNumDatosAux;j++)
			{
				listDatosElemProduccion.add(listDatosElemProduccionAux.get(j));
			}		        
		}		
		return listDatosElemProduccion;
	}				
	/**
	\pdoc	This function return the session data of all the plans of a plan decadale

	<br/><b>Parameters:</b>
	<code><b>listProcaPlanes </b> </code> list CenopeProcaPlanes:  List of plan decadale
	<code><b>Connection</b> </code> conn: Cnotion to bbd	
	<br/><b>Returns: </b>
	List of CenTibIppPianoGiorDecaSesionData

	\epdoc
	*/
	private static List getDatosSesionProduccionDeca(List listProcaPlanes ,Connection conn)
			throws SQLException, CenBusinessRuleException{
		
		int intNumProcaPlanes = 0;
		CenopeProcaPlanes pCenopeProcaPlanes = null;	
		List listDatosSesionProduccion = new ArrayList();
		List listDatosSesionProduccionAux = null;
		int intNumDatosAux = 0;
		// Concatenates the session entries of every plan, in plan order, using
		// getDatosSesionProduccion for each one.
		intNumProcaPlanes = listProcaPlanes.size();
		for(int i=0;i<intNumProcaPlanes;i++)
		{
			pCenopeProcaPlanes = (CenopeProcaPlanes)listProcaPlanes.get(i);
		    listDatosSesionProduccionAux = getDatosSesionProduccion(pCenopeProcaPlanes, conn);
		    //añadir a la solucion
		    intNumDatosAux = listDatosSesionProduccionAux.size();
			for(int j=0;j<intNumDatosAux;j++)
			{
				listDatosSesionProduccion.add(listDatosSesionProduccionAux.get(j));
			}		        
		        
		}		
		return listDatosSesionProduccion;
	}
	
	/**
	\pdoc	This function return the communication type of the daily plan.

		<br/><b>Return: </b>
	String.

	\epdoc
	*/
	public static String getTypeComGior() {
		return _TYPE_COMMUNICATION;
	}

	public static Object[][] getPianoByDateAndUp (Connection conn, Date dateFecPlan, String strUp) throws SQLException, CenBusinessRuleException, GcqsQuerySystemException,
			GcgcCorruptedRegisterException , InvalidRequest,
			Exception {
		

		Object[][] objArg= null;
		Object[][] objValues= null;
		Object[] objRow=null;
		List listData=null;
		List listValues=null;
		
		objArg = new Object[_NUMBER_QUERIES][_NUMBER_ARGUMENTS];
		
		// The plan date is passed as a Timestamp, together with the UP code, as the only row of
		// query arguments.
		objArg[0][0]=new java.sql.Timestamp(dateFecPlan.getTime());
		objArg[0][1]=strUp;
		
		// Runs the query-system method named in _STR_METHOD_NAME with a header from
		// getRequestHeader.
		listData = CenBdiQueryHelper.callQuerySystem(objArg,_STR_METHOD_NAME, getRequestHeader(conn),conn);
		
		if (listData!=null && !(listData.isEmpty())) {
			// The result is handled as a Vector whose first element holds the rows of the single
			// query.
			listValues =(List) ((Vector) listData).elementAt(0);
			if (listValues!=null && !(listValues.isEmpty())) {
				
				final int INT_ROWS= listValues.size();
				objValues= new Object[INT_ROWS][_NUMBER_COLUMNS_QS];
				
				// Each row is stored at its own index, so the row order is kept even though the
				// loop runs downward.
				for (int i=INT_ROWS-1;i>=0;i--) {
					objRow=new Object[_NUMBER_COLUMNS_QS];
	                objRow = (Object[]) ((Vector) listValues).elementAt(i);
	                objValues[i]=objRow;
				}	
				
			}
		}
		
		// Returns null when the query gives no result or no rows.
		return objValues;
	}

	
}
