/*
 * Builds the reply to a mobile sync request: the rounds and work orders waiting for a device, the
 * data they need (measures, documents, equipment, groupings, work permits, history), and optional
 * catalogue, asset-tree and warehouse lists. executeBusinessImpl drives everything. It checks the
 * user and device, selects rounds and orders by explicit ids or by the resolved user id, and fills
 * about sixty result lists through the helper classes. When updates are enabled it marks each sent
 * row as downloaded and logs the download. It then commits and stores the result for getResult.
 * validarUsuario posts credentials to a logon service configured in a properties resource.
 * addDatosAgrupacion and addDatosEquipos expand element ids into grouping and equipment lists.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmRoundReturnPreviousState;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDescargas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosRequest;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult;
import com.cydenex.ocen.man.mobile.servlets.SincronizacionDatosResultDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

/**
 * Service run by the CenManStandardService framework; it keeps no per-request state in fields,
 * since every list and flag is a local of executeBusinessImpl.
 */
public class CenManSincronizacionRondasService extends CenManStandardService 
{
    
    /** 
     * Returns a String containing all object attributes and values. 
     */
    public String toString()
    {
        // Builds the text through ObjectAnalyzer from this object's attributes; the two flags are
        // passed as given.
        return ObjectAnalyzer.toString( this, false, true );
    }        

    /**
     * Common log component.
     */
    private static Log log = null;
    /**
     * Message key passed to treatException for every request or result XML error, through
     * treatXmlFormatException.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Description sent when an order has no executing service, operating condition, priority or
     * work type code.
     */
    private static final String _N_A = "N/A";
	//cargar propiedades archivo
    private static final String SZFILEPROPERTIES = "ocen.mantenimiento.logon";
    private static final String N_ENLACE = "enlace";
    private static final String N_URL = "url";
    private static final String N_AGENTE = "agente";
    /**
     * Error key used when the logon service answers with a status other than 200, or when its
     * configured URL is malformed.
     */
    private static final String _ERROR_URL = "ErrorUrlV10";
    /**
     * Error key used when writing the request to the logon service, or reading its reply, throws
     * IOException.
     */
    private static final String _ERROR_IO = "IOErrorStream";
    /**
     * Error key used when the logon service returns any reply line other than the expected success
     * line.
     */
    private static final String _ERROR_USER = "ErrorFtps530";
    /**
     * Prefix of the device search criterion. Callers append the escaped MAC and the closing quote,
     * giving MAC_ADRESS = 'value'.
     */
    private static final String _MAC_ADRESS = "MAC_ADRESS = '";

    /**
     * This method executes the business logic of the service.
     * @param object ExecuteObject data necessary to perform the service.
     */
    protected void executeBusiness(ExecuteObject object)
        throws CenBusinessRuleException
    {
        // The whole request is handled in executeBusinessImpl; this override only forwards the
        // execute object.
        executeBusinessImpl(object );
    }

    /**
     * Runs in a fixed order: credential check, user id lookup, round and order selection, the
     * round loop, the order loop, download records, equipment, permits, catalogues, BDI tree,
     * warehouses, and then result assembly with commit. Checked exceptions from the request and
     * persistence layers are turned into CenBusinessRuleException in the catch blocks at the end.
     */
    private void executeBusinessImpl(ExecuteObject object)
        throws CenBusinessRuleException
    {
        // Detail entries for rounds sent in full. Despite the Ots naming, the round loop fills it,
        // one DatosOt per round.
        ISincronizacionDatosResult.ListaOts rListaOts                = new ISincronizacionDatosResult.ListaOts();
        
        // Summary entries for work orders, filled only when the client asks for the order list
        // without sending order ids.
        ISincronizacionDatosResult.ListaOtsMov rListaOtsMov          = new ISincronizacionDatosResult.ListaOtsMov();
        
        /** Datos que se sincronizan para las ROT's*/
        ISincronizacionDatosResult.ListaOts.DatosOt rOt              = null;
        
        /** Datos que se sincronizan para las ROT del movil*/
        ISincronizacionDatosResult.ListaOtsMovDet.DatosOtMov rOtMov  = null;
        
        /** Datos que se sincronizan para las ROT del movil*/
        ISincronizacionDatosResult.ListaOtsMovDet rListaMovDev       = new ISincronizacionDatosResult.ListaOtsMovDet();
        
        // Regulatory inspection data, which addDatosReglamentarios fills per order.
        ISincronizacionDatosResult.ListaDatosInspeccionesMtl rListaInspec  = new ISincronizacionDatosResult.ListaDatosInspeccionesMtl();
    
        // Equipment and characteristic lists. Both are filled only by addDatosEquipos, from the
        // element ids collected in vElementos.
        ISincronizacionDatosResult.ListaEquipos rListaEquipo         = new ISincronizacionDatosResult.ListaEquipos();
        
        // Grouping headers and grouping members. Only addDatosAgrupacion fills them, and only for
        // orders that carry a grouping.
        ISincronizacionDatosResult.ListaAgrupaciones rListaAgrup     = new ISincronizacionDatosResult.ListaAgrupaciones();
        
        ISincronizacionDatosResult.ListaAgrupElementos rListaAgrupElem   = new ISincronizacionDatosResult.ListaAgrupElementos();
        
        ISincronizacionDatosResult.ListaCaractEquipos rListaCaract   = new ISincronizacionDatosResult.ListaCaractEquipos();
        
        // Internal documents and task documents. addDatosDocIntTareas fills these lists from both
        // the round loop and the order loop.
        ISincronizacionDatosResult.ListaOtDocInt rListaDocInt        = new ISincronizacionDatosResult.ListaOtDocInt();
    
        ISincronizacionDatosResult.ListaOtDocExt rListaDocExt        = new ISincronizacionDatosResult.ListaOtDocExt();
        
        /** Documentos externos para las rondas descargadas*/
        ISincronizacionDatosResult.ListaRondaDocExt rListaDocExtRondas = new ISincronizacionDatosResult.ListaRondaDocExt();

        // Internal documents for mobile orders, also filled through addDatosDocIntTareas.
        ISincronizacionDatosResult.ListaOtMovDocInt rListaDocIntMov  = new ISincronizacionDatosResult.ListaOtMovDocInt();
        
        ISincronizacionDatosResult.ListaOtDocIntTareas rListaDocIntTareas = new ISincronizacionDatosResult.ListaOtDocIntTareas();
    
        /** Datos de Recursos Previstos a sincronizar */
        ISincronizacionDatosResult.ListaOtRecPrev rListaRecPrev      = new ISincronizacionDatosResult.ListaOtRecPrev();
        
        ISincronizacionDatosResult.ListaTipoConceptos rListaTipoCon           = new ISincronizacionDatosResult.ListaTipoConceptos();
        
        ISincronizacionDatosResult.ListaConceptos rListaConceptos            = new ISincronizacionDatosResult.ListaConceptos();
        
        // Work permit data. It is filled only outside a catalogue sync, and only when explicit
        // order ids were sent.
        ISincronizacionDatosResult.ListaOtPermisosTrab rListaPt      = new ISincronizacionDatosResult.ListaOtPermisosTrab();

        ISincronizacionDatosResult.ListaOtMedidas rListaMed          = new ISincronizacionDatosResult.ListaOtMedidas();
        
        ISincronizacionDatosResult.ListaMedidasEnum rListaMedEnum    = new ISincronizacionDatosResult.ListaMedidasEnum();
        
        // Measure history and routine history. Both are built from the template ids in vRondaAms
        // after the loops finish.
        ISincronizacionDatosResult.ListaHistoricoMedidas rListamMedHist = new ISincronizacionDatosResult.ListaHistoricoMedidas();
        
        ISincronizacionDatosResult.ListaHistoricoMedidasRutina rListaRutHist = new ISincronizacionDatosResult.ListaHistoricoMedidasRutina();        
        
        // Catalogue lists filled only when booDevDatDesp is true. Most of them depend on the
        // device's tree node.
        ISincronizacionDatosResult.ListaPrioridades rListPrioridades = new ISincronizacionDatosResult.ListaPrioridades();        
        
        ISincronizacionDatosResult.ListaConstantes rListaConstantes  = new ISincronizacionDatosResult.ListaConstantes();        
        
        ISincronizacionDatosResult.ListaServEjecutor rListServEjecutor = new ISincronizacionDatosResult.ListaServEjecutor();        
        
        ISincronizacionDatosResult.ListaTipoTrabajo rListTipoTrabajo = new ISincronizacionDatosResult.ListaTipoTrabajo();
        
        ISincronizacionDatosResult.ListaAreas rListAreas  = new ISincronizacionDatosResult.ListaAreas();
        
        ISincronizacionDatosResult.ListaCondOperacion rListCondOperacion = new ISincronizacionDatosResult.ListaCondOperacion();        
        
        ISincronizacionDatosResult.ListaValAgrupCt rListaValAgrup   = new ISincronizacionDatosResult.ListaValAgrupCt();
        
        ISincronizacionDatosResult.ListaElemBdi rListElemBdi         = new ISincronizacionDatosResult.ListaElemBdi();
        
        // Round summaries, filled instead of rListaOts when only the round list is requested.
        ISincronizacionDatosResult.ListaRondas rListaRondas          = new ISincronizacionDatosResult.ListaRondas();
        
        /** Datos que se sincronizan para las ROT*/
        ISincronizacionDatosResult.ListaRondas.DatosRonda rDatosRonda = null;
        
        /** Datos que se sincronizan para las ROT*/
        ISincronizacionDatosResult.ListaOtsMov.DatosOt rDatosOt = null;        
        
        // Failure-tree lists, filled together by obtenerArbolAverias during a catalogue sync.
        ISincronizacionDatosResult.ListaMotivos              rListMotivos           = new ISincronizacionDatosResult.ListaMotivos();        
        ISincronizacionDatosResult.ListaTipoFallo            rListTipoFallo         = new ISincronizacionDatosResult.ListaTipoFallo();        
        ISincronizacionDatosResult.ListaSintomas             rListSintomas          = new ISincronizacionDatosResult.ListaSintomas();        
        ISincronizacionDatosResult.ListaEfectos              rListEfectos           = new ISincronizacionDatosResult.ListaEfectos();        
        ISincronizacionDatosResult.ListaCausas               rListCausas            = new ISincronizacionDatosResult.ListaCausas();        
        ISincronizacionDatosResult.ListaAccionesCor          rListAccionesCor       = new ISincronizacionDatosResult.ListaAccionesCor();        
        
        ISincronizacionDatosResult.ListaPartesOtMov          rListaParteTrab = new ISincronizacionDatosResult.ListaPartesOtMov(); 
        
        // Warehouse, zone, location and transaction lists, filled only when ObtenerDatosAlmRep is
        // 1.
        ISincronizacionDatosResult.ListaAlmacenes            rListaAlm       = new ISincronizacionDatosResult.ListaAlmacenes(); 
        ISincronizacionDatosResult.ListaZonas                rListaZonas     = new ISincronizacionDatosResult.ListaZonas();
        ISincronizacionDatosResult.ListaUbicaciones          rListaUbic      = new ISincronizacionDatosResult.ListaUbicaciones();
        ISincronizacionDatosResult.ListadoConfigTransacciones rListaConfigTrans = new ISincronizacionDatosResult.ListadoConfigTransacciones();
        ISincronizacionDatosResult.ListaPosiblesTransacciones   rListaPosTran   = new ISincronizacionDatosResult.ListaPosiblesTransacciones();
        ISincronizacionDatosResult.ListaEstadosPosiblesTransacciones  rListaEstPosTran  = new ISincronizacionDatosResult.ListaEstadosPosiblesTransacciones();
        ISincronizacionDatosResult.ListaOtTareas             rListaOtTareas   = new ISincronizacionDatosResult.ListaOtTareas();
        ISincronizacionDatosResult.ListaTarDocExt            rListaDocTareas  = new ISincronizacionDatosResult.ListaTarDocExt();
        ISincronizacionDatosResult.Formularios               rListaFormularios  = new ISincronizacionDatosResult.Formularios();
        ISincronizacionDatosResult.WorkFlow                  rListaWorkFlow     = new ISincronizacionDatosResult.WorkFlow();
        ISincronizacionDatosResult.ListaEstadosTareas        rListaTareas       = new ISincronizacionDatosResult.ListaEstadosTareas();
        ISincronizacionDatosResult.ListaEstadosOt            rListaEstOts       = new ISincronizacionDatosResult.ListaEstadosOt();
        ISincronizacionDatosResult.TipoDocsFirma             rListaTipoDocFirma = new ISincronizacionDatosResult.TipoDocsFirma();
        ISincronizacionDatosResult.ListaAccionesWf           rListaAccionesWf   = new ISincronizacionDatosResult.ListaAccionesWf();
        ISincronizacionDatosResult.FormulariosBase           rListaFormBase     = new ISincronizacionDatosResult.FormulariosBase();
        ISincronizacionDatosResult.ListaEstadoInicial        rListaEstInic      = new ISincronizacionDatosResult.ListaEstadoInicial();
        ISincronizacionDatosResult.ListaHerramientas         rListaHerram       = new ISincronizacionDatosResult.ListaHerramientas();
        ISincronizacionDatosResult.ListaPersonal             rListaPers         = new ISincronizacionDatosResult.ListaPersonal();
        ISincronizacionDatosResult.ListaPuntosMedOt          rListaPuntosMed   = new ISincronizacionDatosResult.ListaPuntosMedOt();
        ISincronizacionDatosResult.ListaInfTecnico           rListaInfTecnico  = new ISincronizacionDatosResult.ListaInfTecnico();
        ISincronizacionDatosResult.ListaEstadosPermRadio     rListaEstPermRad  = new ISincronizacionDatosResult.ListaEstadosPermRadio();
        ISincronizacionDatosResult.ListaTiposPermRadio       rListaTiposPermRad = new ISincronizacionDatosResult.ListaTiposPermRadio();
        ISincronizacionDatosResult.ListaEstadosPCI           rListaEstadosPCI  = new ISincronizacionDatosResult.ListaEstadosPCI();
        ISincronizacionDatosResult.ListaSemafMotivo          rListaSemafMotivo = new ISincronizacionDatosResult.ListaSemafMotivo();
        ISincronizacionDatosResult.FormularioBaseRelac       rListaFormBaseRelac = new ISincronizacionDatosResult.FormularioBaseRelac();
        ISincronizacionDatosResult.ListImagesEPIS            rListImagnesEpi     = new ISincronizacionDatosResult.ListImagesEPIS();
        ISincronizacionDatosResult.ListEtiquetasTransi       rListEtiqTrans      = new ISincronizacionDatosResult.ListEtiquetasTransi();
        ISincronizacionDatosResult.ListaValoresCom           rListValCom         = new ISincronizacionDatosResult.ListaValoresCom();
        ISincronizacionDatosResult.ListaMensajesCambPaso     rListMenCambPaso    = new ISincronizacionDatosResult.ListaMensajesCambPaso();
        
        // Routine tasks of each selected round. This list is filled in both summary and detail
        // mode.
        ISincronizacionDatosResult.ListaRondaTareasRutinas   rListRondaTareasRutinas = new ISincronizacionDatosResult.ListaRondaTareasRutinas();
        
        //Variables para firmas
        ISincronizacionDatosResult.ListaFlujoFirmas          rListaFlujoFirmas = new ISincronizacionDatosResult.ListaFlujoFirmas();
        ISincronizacionDatosResult.ListaConfTipoDocFirmas    rListaConfTipoDocFirmas = new ISincronizacionDatosResult.ListaConfTipoDocFirmas();
        
        /** Usuario */
        long lIdUsuario  = 0;
        
        /**Datos Tablet*/
        CenbdtMobileDeviceData pMobDevData = null;
        
        /** Rondas */
        List vRondaLst = new ArrayList();
      
        /** OT's*/
        List vOtLst                 = new ArrayList();
        
        /** Plantillas de las rondas*/
        List vRondaAms              = new ArrayList();
        
        /** Elementos*/
        List vElementos             = new ArrayList();
        
        /**Datos Tablet*/
        List lstMobDevData= null;
        /**Datos log*/
        log = Log.getInstance();
        
        // Shared across every addDatosDocIntTareas call, for rounds and orders alike, so state
        // carries over from one row to the next.
        List vTareas = new ArrayList();
            
        // Both tables are passed to every addDatosMedidasEnum call, so whatever the helper stores
        // in them accumulates across all rounds of the request.
        Hashtable htMedidasEnum = new Hashtable();
        
        /*Datos para obtener usuario solicitante*/
        GcssUser pSolicitante = null;
        
        // One timestamp for all download and update dates set in the loops, so every round and
        // order touched in this call gets the same value.
        Date dFecAct  = new Date( System.currentTimeMillis() );
        
        /**Indica si se devulven o no datos de BDI*/
        Long loDevDatBdi = null;
        
        /**Objeto de usuario*/
        GcssUser pUser = null;
        List lstUser = null;
        
        Hashtable htMedPers = new Hashtable();        
        // Compared case-insensitively with the BDM interface constant, so "true" and "True" also
        // match.
        String _TRUE = "TRUE";
        /**Indica si se devuelven o no datos mobiles (parte 1)*/
        boolean booDevDatDesp = false; 
        
		// When false, the round and order updates, the state-history inserts, the download records
		// and guardarRegOtsDesc are all skipped. The result is still built and the connection is
		// still committed.
		boolean booUpdate = CenManShared.getManUpdateSincTablet();
        try
        {
	        //obtenemos un objecto request
	        ISincronizacionDatosRequest request = (ISincronizacionDatosRequest)
	        												(ISincronizacionDatosRequest)object.getRequest(); 
	        ISincronizacionDatosResult result = new SincronizacionDatosResultDOMImpl(); 
	        
	        //Devolver o no datos no mobiles
            booDevDatDesp = request.getGlobal().getDevDatDesp().longValue() == 1;
	        // The credentials are checked unless this is a pure catalogue sync. A catalogue
	        // request that also asks for rounds or orders, or sends ids for them, is still
	        // validated.
	        if(!booDevDatDesp || 
	        	 request.getGlobal().getObtenerListaRondas().longValue() == 1 || 
	        	 request.getGlobal().getObtenerListaOts().longValue() == 1 ||
	        	 request.getGlobal().getListaRondas().existsIdRonda() ||
	        	 request.getGlobal().getListaOts().existsIdOt()
	        	 ){
				//Validamos usuario contra LogonUnico
				validarUsuario(object.getConnection(),request.getUserRacf(),
		                               request.getPasswordRacf(),request.getIPAddress());	
	        }		
			// The request user is copied first, so the result has it before any list is filled.
			result.setUser(request.getUser());
            
            /** Flag que indica si se devuelven o no datos BDI. */
	        loDevDatBdi = request.getGlobal().getObtenerListaElemBdi();
			
	        log.info("XML Recibido=" + object.getRequest().toString());
	        log.info("Nombre PDA="+request.getGlobal().getCodTablet()+ " MAC Adress:"+request.getGlobal().getIdTablet());
	        log.info("Nombre Usuario="+request.getGlobal().getNombrePDA() );
	        log.info("Devolver datos desplegables:"+booDevDatDesp);   
	        log.info("Devolver datos BDI:"+loDevDatBdi);
	        log.info("Enviar solo datos de la ronda:"+request.getGlobal().getObtenerListaRondas());
            
            // The device is checked against the request before any data is read or changed.
            CenManSincronizacionRondasHelper3.checkMacTablet(request, object);

	        // The PDA name selects the user. The RON_UsuariosPerfilMobile constant decides whether
	        // it is a login name matched in GcssUser or a staff code matched in CenmanPersonal.
	        // Only the first match is used.
	        if(request.getGlobal().getNombrePDA()!= null)
	        {
	        	if("1".equals(CenManShared.getCteValueWithOutException("RON_UsuariosPerfilMobile")))
				{
		        	// The name is escaped with escapeSql because it is placed inside the quoted
		        	// literal of the criterion.
		        	List vPers = GcssUser.search(object.getConnection(), "LOGIN_NAME = '" + escapeSql(request.getGlobal().getNombrePDA()) + "'" , null);				
					log.info("Buscando usuario:" +  request.getGlobal().getNombrePDA() + " Res:"+vPers.size());
					if(!vPers.isEmpty())
					{
						GcssUser pPers = (GcssUser)vPers.get(0);
						lIdUsuario = pPers.getUserId();
					}
		        }
		        else
		        {			
					//Buscamos el id del pers
					List vPers = CenmanPersonal.search(object.getConnection(), "COD_PERSONAL = '" + escapeSql(request.getGlobal().getNombrePDA()) + "'" , null);
					log.info("Buscando personal:" +  request.getGlobal().getNombrePDA() + " Res:"+vPers.size());
					if(!vPers.isEmpty())
					{
						CenmanPersonal pPers = (CenmanPersonal)vPers.get(0);
						lIdUsuario = pPers.getIdPersonal();
					}
				}
	        }

	        
            //A continuacion se cargan objetos que se utilizan posteriormente
            //recogemos un Vector de OT's
            List vOts           = null;
            List vOtsMov        = null;
            // Explicit round ids take priority. For example, ids 5, 7 and 9 give ID_RONDA IN (5,
            // 7, 9) and then the motivo filter, so only rounds still waiting for a PDA come back.
            if(request.getGlobal().getListaRondas().existsIdRonda())
            {
                StringBuffer param = new StringBuffer();
                param.append(" (");
                // A comma is appended after every id except the last, so the list closes cleanly
                // before ")".
                for(int i=0; i<request.getGlobal().getListaRondas().getIdRondaCount(); i++){
                    param.append( request.getGlobal().getListaRondas().getIdRonda(i));
                    if(i!=request.getGlobal().getListaRondas().getIdRondaCount()-1)
                        param.append(", ");
                }
                param.append(") ");
                vOts = CenmanEmRondas.search(object.getConnection(), 
                							 "ID_RONDA IN" + param.toString() + 
                							 " AND COD_MOTIVO = '" + CenManShared.getMotivoEsperaPDA() + "'", 
											 "FEC_PREV_INICIO_TS ASC, NUM_RONDA ASC");                
            }
            // Explicit order ids are handled the same way, giving ID_OT IN (...) with the
            // waiting-for-PDA motivo.
            if(request.getGlobal().getListaOts().existsIdOt())
            {
                StringBuffer param = new StringBuffer();
                param.append(" (");
                for(int i=0; i<request.getGlobal().getListaOts().getIdOtCount(); i++){
                    param.append( request.getGlobal().getListaOts().getIdOt(i));
                    if(i!=request.getGlobal().getListaOts().getIdOtCount()-1)
                        param.append(", ");
                }
                param.append(") ");
                vOtsMov = CenmanEmOrdenTrabajo.search(object.getConnection(), 
                							 "ID_OT IN" + param.toString() + 
                							 " AND COD_MOTIVO = '" + CenManShared.getMotivoEsperaPDA() + "'", 
											 "FEC_PREV_INICIO_TS ASC, NUM_OT ASC");
            }else{
                // This branch runs whenever no order ids were sent, including when round ids were.
                // The column matches the kind of id in lIdUsuario: ID_RESPONSABLE for user ids,
                // COD_USUARIO_PDA for staff ids.
                String bdUser = "1".equals(CenManShared.getCteValueWithOutException("RON_UsuariosPerfilMobile"))?
                			       "ID_RESPONSABLE = ": "COD_USUARIO_PDA = ";
                
                // With ObtenerListaRondas set to 1, vOts becomes this user's waiting rounds,
                // sorted by planned start and round number. Any list found by round ids above is
                // replaced.
                if( request.getGlobal().existsObtenerListaRondas() && 
                    request.getGlobal().getObtenerListaRondas().longValue() == 1 )
                {
        	        vOts = CenmanEmRondas.search(object.getConnection(), 
        	                                     "COD_MOTIVO = '" + CenManShared.getMotivoEsperaPDA() + "' AND " + bdUser + lIdUsuario, 
        										 "FEC_PREV_INICIO_TS ASC, NUM_RONDA ASC");
        	        log.info("Criterios:COD_MOTIVO = '" + CenManShared.getMotivoEsperaPDA() + "' AND " + bdUser + lIdUsuario);
        	        log.info("Num Rondas a cargar=" + vOts.size() + " para id Usuario " + lIdUsuario);
        	        log.info("Tiempo 1.1: "+new java.util.Date(System.currentTimeMillis()));
                }
                if( request.getGlobal().existsObtenerOts() && 
                    request.getGlobal().getObtenerOts().longValue() == 1 )
                {
					// Orders keep the user in another column, so ID_RESPONSABLE is renamed to
					// ID_USUARIO_INGEN_MOBILE. A COD_USUARIO_PDA criterion is left unchanged.
					bdUser = bdUser.replace("ID_RESPONSABLE","ID_USUARIO_INGEN_MOBILE");
                    vOtsMov = CenmanEmOrdenTrabajo.search(object.getConnection(), 
                                                     "COD_MOTIVO = '" + CenManShared.getMotivoEsperaPDA() + "' AND " + bdUser + lIdUsuario, 
                                                     "FEC_PREV_INICIO_TS ASC, NUM_RONDA ASC");
                    log.info("Criterios:COD_MOTIVO = '" + CenManShared.getMotivoEsperaPDA() + "' AND " + bdUser + lIdUsuario);
                    log.info("Num Ots a cargar=" + vOtsMov.size() + " para id Usuario " + lIdUsuario);
                    log.info("Tiempo 1.2: "+new java.util.Date(System.currentTimeMillis()));
                }       
            }

            // Each selected round goes through one of two modes. In summary mode only a DatosRonda
            // header is built. In detail mode a full entry is built and the round is marked as
            // downloaded.
            if( vOts != null && !vOts.isEmpty()){
				//Recorremos las OT's y las añadimos al XML resultado (result)
				int lTam = vOts.size();
				for(int i=0; i<lTam; i++)
				{
					CenmanEmRondas pRonda = (CenmanEmRondas)vOts.get(i);
					log.info("Cargando Ronda=" + pRonda.getNumOt());
                    // Summary mode applies when the round list is requested without explicit ids,
                    // so the client can see what is pending without claiming it.
                    if(request.getGlobal().getObtenerListaRondas().longValue() == 1 &&
                       !request.getGlobal().getListaRondas().existsIdRonda())
                    {
						rDatosRonda = new ISincronizacionDatosResult.ListaRondas.DatosRonda();
						rDatosRonda.setIdRonda(pRonda.getIdRonda());
						rDatosRonda.setNumRonda(pRonda.getNumRonda());					
						// Descriptions longer than 300 characters are cut to their first 300. A
						// 350-character text is sent as characters 0 to 299.
						if(pRonda.getDesTrabajo().length()>300)
							rDatosRonda.setDescripcion(pRonda.getDesTrabajo().substring(0,300));
						else
							rDatosRonda.setDescripcion(pRonda.getDesTrabajo());
							
						if(!pRonda.isNullFecPrevInicioTs())
							rDatosRonda.setFechaPrevInicio(pRonda.getFecPrevInicioTs());
						if(!pRonda.isNullFecPrevFinalTs())
							rDatosRonda.setFechaPrevFinal(pRonda.getFecPrevFinalTs());
						// The generation timestamp fills both real dates, because a waiting round
						// has no real execution dates yet.
						rDatosRonda.setFechaRealInicio(pRonda.getFecGeneracionTs());
						rDatosRonda.setFechaRealFinal(pRonda.getFecGeneracionTs());
						
						// The flag is 1 only when the round's work type id equals the configured
						// round work type, and 0 for any other type.
						if(pRonda.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda())
							rDatosRonda.setFlgTipoRonda(1L);
						else
							rDatosRonda.setFlgTipoRonda(0L);
						rListaRondas.addDatosRonda(rDatosRonda);
 					}else{
						vRondaLst.add(new Long(pRonda.getIdRonda()));
						// Each template id is added once. The contains check works because the
						// long id is boxed to a Long before the comparison.
						if(!vRondaAms.contains(pRonda.getIdPlantilla()))
						{
							vRondaAms.add(new Long(pRonda.getIdPlantilla()));
							log.info("Añadiendo plantilla:" + pRonda.getIdPlantilla());
						}
						//Para cada OT añadira un nodo nuevo
						rOt = new ISincronizacionDatosResult.ListaOts.DatosOt();
						
						rOt.setIdOt(pRonda.getIdRonda());
						rOt.setNumOt(pRonda.getNumRonda());				
						if(pRonda.getDesTrabajo().length()>300)
							rOt.setDescripcion(pRonda.getDesTrabajo().substring(0,300));
						else
							rOt.setDescripcion(pRonda.getDesTrabajo());
						
						// Without a template the measure order flag is 0. With a template whose
						// read returns null, neither the flag nor the action code is set.
						if(pRonda.isNullIdPlantilla())
						{
							rOt.setFlgOrdenMedidas(0L);
						}
						else {
							rOt.setIdAcMto(pRonda.getIdPlantilla());
							CenmanEmPlantillas pAm = CenmanEmPlantillas.read(object.getConnection(), pRonda.getIdPlantilla());
							if(pAm != null)
							{
								rOt.setCodAcMto(pAm.getCodAccionMto());
								if(!pRonda.isNullFlgOrdenMedidas() && pRonda.getFlgOrdenMedidas())
									rOt.setFlgOrdenMedidas(1L);
								else
									rOt.setFlgOrdenMedidas(0L);
							}
						}	
						if(!pRonda.isNullFecPrevInicioTs())
							rOt.setFechaPrevInicio(pRonda.getFecPrevInicioTs());
						if(!pRonda.isNullFecPrevFinalTs())
							rOt.setFechaPrevFinal(pRonda.getFecPrevFinalTs());
						rOt.setFechaRealInicio(pRonda.getFecGeneracionTs());
						rOt.setFechaRealFinal(pRonda.getFecGeneracionTs());
						
						// Without an order the three permission flags are 0. Otherwise
						// permitirFlgPartes is asked for each one, with selector 1 for
						// PermPersExt, 2 for PermUuoo and 3 for PermTa.
						if(pRonda.isNullIdPedido())
						{
							rOt.setIdPedido(0L);
							rOt.setPermPersExt(0L);
							rOt.setPermTa(0L);
							rOt.setPermUuoo(0L);
						}
						else {
							rOt.setIdPedido(pRonda.getIdPedido());
							rOt.setPermPersExt(CenManSincronizacionRondasHelper.permitirFlgPartes(1, 
									pRonda.getIdPedido(), object));
							
							rOt.setPermUuoo(CenManSincronizacionRondasHelper.permitirFlgPartes(2, 
									pRonda.getIdPedido(), object));
							
							rOt.setPermTa(CenManSincronizacionRondasHelper.permitirFlgPartes(3, 
									pRonda.getIdPedido(), object));
						}
						rOt.setIdResponsable(pRonda.getCodUsuarioPda());
						// The executing service code falls back to "0" with _N_A. Otherwise its
						// text is looked up in view "M04".
						if(!pRonda.isNullCodServEjec())
						{
							rOt.setCodServEjec(pRonda.getCodServEjec());
							rOt.setDesServEjec(CenManSincronizacionRondasHelper2.obtenerDescVista(pRonda.getCodServEjec(), 
										"M04", object.getConnection()));
						}else{
							rOt.setCodServEjec("0");
							rOt.setDesServEjec(_N_A); 
						}
						
						// The code expects each round to have at least one element row, and only
						// the first one is used.
						List vRondaElem = CenmanEmRondaElementos.search(object.getConnection(), 
								"id_ronda = " + pRonda.getIdRonda(), null);
							
						CenmanEmRondaElementos pRondaElem = (CenmanEmRondaElementos)vRondaElem.get(0);
						
						// Only rounds without a grouping send an element id and add it to
						// vElementos. Rounds with a grouping send just the grouping id.
						if(pRonda.isNullIdAgrupacion())
						{
							rOt.setIdSecElementos(pRondaElem.getIdSecuencialElementos());
							if(!vElementos.contains(new Long(pRondaElem.getIdSecuencialElementos())))
								vElementos.add(new Long(pRondaElem.getIdSecuencialElementos()));
						}else{
							rOt.setIdAgrupacion(pRonda.getIdAgrupacion());
						}
						
						if(pRonda.isNullObservaciones())
							rOt.setInformeFinal("");
						else
							rOt.setInformeFinal(pRonda.getObservaciones());
						
						if(pRonda.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda())
							rOt.setFlgTipoRonda(1L);
						else
							rOt.setFlgTipoRonda(0L);
						
						// The requester code is read as a GcssUser id. Its name is set only when
						// the user exists.
						if(!pRonda.isNullCodSolicitante())
						{
							//Añadido para obtener usuario de solicitante
							pSolicitante = GcssUser.read(object.getConnection(), 
									     new Long(pRonda.getCodSolicitante()));
							if(pSolicitante!= null)
								rOt.setSolicitante(pSolicitante.getName());
						}		
						
						rOt.setUpdateDate(pRonda.getUpdateDate());
						// A round with no round number gets a checklist measure inserted first.
						// That is why the measure search below runs after this call, so
						// FlgMedicion and the measure lists can include the new row.
						if(pRonda.isNullNumRonda())
						{
							//Insertar medida para checklist
							CenManSincronizacionRondasHelper.insertarMedidasCheckList(pRonda.getIdRonda(), object);
						}
						       
						//Medidas de Ronda
						List vRondaMed = CenmanEmRondaMedidas.search(object.getConnection(), "ID_RONDA = " + pRonda.getIdRonda(), null);
						// The measurement flag is 1 when the round has at least one measure row
						// and 0 when the search returns null or nothing.
						if( vRondaMed == null || vRondaMed.isEmpty() )
							rOt.setFlgMedicion(0L);
						else
							rOt.setFlgMedicion(1L);
							
						// The optimistic-lock value and update date go to the client with the
						// round.
						rOt.setOptimistLock(pRonda.getOptimistLock());
						
						rOt.setCodEquipTbjo(pRonda.getCodEquipTbjo());
						
						rOt.setDesEquipTbjo(CenManSincronizacionRondasHelper2.obtenerDescVista(pRonda.getCodEquipTbjo(), 
																					"M09", object.getConnection()));
						rListaOts.addDatosOt(rOt);

                        //Pasamos el idRonda para los documentos internos y tareas
						CenManSincronizacionRondasHelper.addDatosDocIntTareas(object.getConnection(), pRonda.getIdRonda(), 
					    		rListaDocInt, rListaDocIntMov, rListaDocIntTareas, vTareas, true);

						//Añadimos las medidas de la ronda
						CenManSincronizacionRondasHelper3.addDatosMedidas(vRondaMed, object, pRonda.getIdRonda(), vElementos, rListaMed);
						
						CenManSincronizacionRondasHelper.addDatosMedidasEnum(vRondaMed, object.getConnection(), 
  									 					 rListaMedEnum, htMedidasEnum, htMedPers, pRonda.getIdRonda());
						// The download date and the upper-cased RACF user are recorded on the
						// round. The user is recorded only when the request carries one.
						pRonda.setFecDescargaRondaExtended(dFecAct);
						if(request.existsUserRacf())
							pRonda.setCodUsuarioDescarga(request.getUserRacf().toUpperCase());

                        //Cargar docs externos para la ronda
                        CenManSincronizacionRondasHelper.addDocExternosRonda(object, pRonda.getIdRonda(), 
                        		rListaDocExtRondas);
                        
						// The searches above select only rows whose COD_MOTIVO equals
						// getMotivoEsperaPDA(). Once this motivo is saved, the round is no longer
						// picked by them, unless both configured values are the same.
						pRonda.setCodMotivo(CenManShared.getMotivoEsperaDescPDA());
						
						pRonda.setUpdateDateExtended(dFecAct);
						if(request.getGlobal().existsIdTablet())
	        				pRonda.setIdDispDescarga(request.getGlobal().getIdTablet());
						// The update and the state-history insert happen only when updates are
						// enabled, and they are committed with the rest at the end of the method.
						if(booUpdate)
						{
							pRonda.update(object.getConnection());
							log.info("Actualizando ronda = " + pRonda.getNumRonda() + " Fecha carga: " + pRonda.getFecCargaRonda() + " Motivo:" + pRonda.getCodMotivo());
							//Insertamos registro en la tabla de estadisticas
			        		CenmanEmRondaEstados pCenmanEmRndEst = CenManSincronizacionRondasHelper3.cargaDatosEstadosOt(
			        						pRonda, request, object.getConnection());
			        		pCenmanEmRndEst.insert(object.getConnection());  
						}
	    			}
					
					//Obtenemos las rondarutinastareas de las rondas y si no las hay las generamos
	    			CenManSincronizacionRondasHelper.getRondaTareasRutinas(object.getConnection(), 
		    				pRonda.getIdRonda(), rListRondaTareasRutinas);
				}
            }
            
        	// ROT´s
        	if(vOtsMov != null && !vOtsMov.isEmpty())
        	{
        		//Recorremos las OT´s y las añadimos al XML resultado (result)
    	    	int lTam = vOtsMov.size();
		        for(int i=0; i<lTam; i++)
		        {
		        	CenmanEmOrdenTrabajo pOt = (CenmanEmOrdenTrabajo)vOtsMov.get(i);
		        	log.info("Cargando OT=" + pOt.getNumOt());
	                // Summary mode for orders works like rounds. It applies when the order list is
	                // requested without ids, and only a DatosOt header with its dates and central
	                // is added.
	                if(request.getGlobal().getObtenerListaOts().longValue() == 1 &&
	                   !request.getGlobal().getListaOts().existsIdOt())
	                {
	                	rDatosOt = new ISincronizacionDatosResult.ListaOtsMov.DatosOt();
						rDatosOt.setIdOt(pOt.getIdOt());
						rDatosOt.setNumOt(pOt.getNumOt());					
						if(pOt.getDesTrabajo().length()>300)
							rDatosOt.setDescripcion(pOt.getDesTrabajo().substring(0,300));
						else
							rDatosOt.setDescripcion(pOt.getDesTrabajo());
							
						if(!pOt.isNullFecPrevInicioTs())
							rDatosOt.setFechaPrevInicio(pOt.getFecPrevInicioTs());
						if(!pOt.isNullFecPrevFinalTs())
							rDatosOt.setFechaPrevFinal(pOt.getFecPrevFinalTs());
						if(!pOt.isNullFecRealInicioTs())
							rDatosOt.setFechaRealInicio(pOt.getFecRealInicioTs());
						if(!pOt.isNullFecRealFinalTs())
							rDatosOt.setFechaRealFinal(pOt.getFecRealFinalTs());
						
						rDatosOt.setCentral(CenManSincronizacionRondasHelper2.getCentralDesc(pOt, object));
						
						rListaOtsMov.addDatosOt(rDatosOt);
 					}else {
	        			// Detail mode builds a full DatosOtMov, attaches its documents, tasks,
	        			// forms, permits and measure points, and marks the order as downloaded.
	        			vOtLst.add(new Long(pOt.getIdOt()));
						//Para cada OT añadira un nodo nuevo
	        			rOtMov = new ISincronizacionDatosResult.ListaOtsMovDet.DatosOtMov();
	
	        			rOtMov.setIdOt(pOt.getIdOt());
	        			rOtMov.setNumOt(pOt.getNumOt());				
						if(pOt.getDesTrabajo().length()>300)
							rOtMov.setDescripcion(pOt.getDesTrabajo().substring(0,300));
						else
							rOtMov.setDescripcion(pOt.getDesTrabajo());
							
						if(!pOt.isNullFecPrevInicioTs())
							rOtMov.setFechaPrevInicio(pOt.getFecPrevInicioTs());
						if(!pOt.isNullFecPrevFinalTs())
							rOtMov.setFechaPrevFinal(pOt.getFecPrevFinalTs());
						if(!pOt.isNullFecRealInicioTs())
							rOtMov.setFechaRealInicio(pOt.getFecRealInicioTs());
						if(!pOt.isNullFecRealFinalTs())
							rOtMov.setFechaRealFinal(pOt.getFecRealFinalTs());
						
						// The same rule as for rounds: without an order the permission flags are
						// all 0, and with one they come from permitirFlgPartes with selectors 1, 2
						// and 3.
						if(pOt.isNullIdPedido())
						{
							rOtMov.setIdPedido(0L);
							rOtMov.setPermPersExt(0L);
							rOtMov.setPermTa(0L);
							rOtMov.setPermUuoo(0L);
						}
						else {
						
							rOtMov.setIdPedido(pOt.getIdPedido());
							rOtMov.setPermPersExt(CenManSincronizacionRondasHelper.permitirFlgPartes(1, 
									pOt.getIdPedido(), object));
							
							rOtMov.setPermUuoo(CenManSincronizacionRondasHelper.permitirFlgPartes(2, 
									pOt.getIdPedido(), object));
							
							rOtMov.setPermTa(CenManSincronizacionRondasHelper.permitirFlgPartes(3, 
									pOt.getIdPedido(), object));
						}						
	
						//Responsable
						rOtMov.setIdResponsable(pOt.getIdResponsable());
						
						//Accion de mantenimiento
						if(!pOt.isNullIdAccionMto()){
							rOtMov.setIdAcMto(pOt.getIdAccionMto());
							CenmanEmAccionMantenimiento pAm = CenmanEmAccionMantenimiento.read(object.getConnection(), pOt.getIdAccionMto());
							rOtMov.setCodAcMto(pAm.getCodAccionMto());
						}			
											
						// Each coded field falls back to "0" with _N_A. Otherwise its text comes
						// from obtenerDescVista with that field's own view code.
						if(!pOt.isNullCodServEjec()){
							rOtMov.setCodServEjec(pOt.getCodServEjec());
							rOtMov.setDesServEjec(CenManSincronizacionRondasHelper2.obtenerDescVista(pOt.getCodServEjec(), 
									"M04", object.getConnection()));
						}else{
							rOtMov.setCodServEjec("0"); 
							rOtMov.setDesServEjec(_N_A);
						}
						
						if(!pOt.isNullCodCondicOp()){
							rOtMov.setCodCondicOpe(pOt.getCodCondicOp());
							rOtMov.setDesCondicOpe(CenManSincronizacionRondasHelper2.obtenerDescVista(pOt.getCodCondicOp(), 
									"M0C", object.getConnection()));
						}else{
							rOtMov.setCodCondicOpe("0"); 
							rOtMov.setDesCondicOpe(_N_A); 
						}
						
						if(!pOt.isNullCodPrioridad()){
							rOtMov.setCodPrioridad(pOt.getCodPrioridad());
							rOtMov.setDesPrioridad(CenManSincronizacionRondasHelper2.obtenerDescVista(pOt.getCodPrioridad(), 
									"M0D", object.getConnection()));
						}else{
							rOtMov.setCodPrioridad("0");
							rOtMov.setDesPrioridad(_N_A);			
						}
							
						// The work type id falls back to 0 with _N_A. When present, its
						// description is read from CenmanEmTipoTbjo.
						if(!pOt.isNullIdTipoTbjo()){
							CenmanEmTipoTbjo pTipoTbjo = CenmanEmTipoTbjo.read(object.getConnection(), pOt.getIdTipoTbjo());
							rOtMov.setIdTipoTbjo(pOt.getIdTipoTbjo());
							rOtMov.setDesTipoTbjo(pTipoTbjo.getDesTipoTbjo());
						}else{
							rOtMov.setIdTipoTbjo(0L);
							rOtMov.setDesTipoTbjo(_N_A);
						}
						
						// As with rounds, each order is expected to have at least one element row,
						// and only the first one is read.
						List vOtElem = CenmanEmOtElementos.search(object.getConnection(), 
															  "id_ot = " + pOt.getIdOt(), null);
						CenmanEmOtElementos pOtElem = (CenmanEmOtElementos)vOtElem.get(0);
						
						if(pOt.isNullIdAgrupacion())
						{
							rOtMov.setIdSecElementos(pOtElem.getIdSecuencialElementos());
							if(!vElementos.contains(new Long(pOtElem.getIdSecuencialElementos())))
								vElementos.add(new Long(pOtElem.getIdSecuencialElementos()));
						}else{
							// Orders with a grouping also load the grouping and its members. This
							// adds their element ids to vElementos for the equipment list.
							rOtMov.setIdAgrupacion(pOt.getIdAgrupacion());
							//Cargamos los datos de la agrupacion
							addDatosAgrupacion(object.getConnection(), pOt.getIdAgrupacion(), rListaAgrup, 
												   rListaAgrupElem, vElementos); 
						}
						
						
						
						if(pOt.isNullObservaciones())
							rOtMov.setInformeFinal("");
						else
							rOtMov.setInformeFinal(pOt.getObservaciones());
				    
						rOtMov.setCentral(CenManSincronizacionRondasHelper2.getCentralDesc(pOt, object));
						
						if(!pOt.isNullCodSolicitante())
						{
							//Añadido para obtener usuario de solicitante
							pSolicitante = GcssUser.read(object.getConnection(), 
									     new Long(pOt.getCodSolicitante()));
							if(pSolicitante!= null)
								rOtMov.setSolicitante(pSolicitante.getName());
						}
						// The responsible id is read as a CenmanPersonal id, giving the
						// supervisor's name and code when the row exists.
						if(!pOt.isNullIdResponsable()){
							CenmanPersonal pPersonal = CenmanPersonal.read(object.getConnection(), new Long(pOt.getIdResponsable()));
							if(pPersonal != null){
								rOtMov.setSupervisor(pPersonal.getNombre());
								rOtMov.setCodSupervisor(pPersonal.getCodPersonal());
							}
						}
						
						rOtMov.setUpdateDate(pOt.getUpdateDate());
						rOtMov.setOptimistLock(pOt.getOptimistLock());
						rOtMov.setCodEquipTbjo(pOt.getCodEquipTbjo());
						rOtMov.setDesEquipTbjo(CenManSincronizacionRondasHelper2.obtenerDescVista(pOt.getCodEquipTbjo(), 
								"M09", object.getConnection()));
						rOtMov.setCodMotivo(pOt.getCodMotivo());
						rOtMov.setEstadoAutorOt(pOt.getEstadoAutorOt());
						rOtMov.setEstadoCumplimOt(pOt.getEstadoCumplimOt());
						rOtMov.setEstadoEjecOt(pOt.getEstadoEjecOt());
						rOtMov.setRecursoPreventivo(pOt.getRecursoPreventivo());
						rOtMov.setReposicionDiaria(pOt.getReposicionDiaria());
						if(!pOt.isNullCom())
							rOtMov.setCom(pOt.getCom());
						
						//Flag para distinguir OT's creados para mobile
						rOtMov.setFlgEjecMobile(pOt.getFlgEjecMobile());	          
				
				        if(!pOt.isNullIdPlanta())
				            rOtMov.setIdPlanta(pOt.getIdPlanta());
				        
					    //Campo flgDescargo
					    if (!pOt.isNullFlgDescargo()) 
					    {
					        if (pOt.getFlgDescargo())
							    rOtMov.setFlgDescargo(new Long(1));
						    else
							    rOtMov.setFlgDescargo(new Long(0));
					    }
					    else
						    rOtMov.setFlgDescargo(new Long(0));	

						
						// The contractor code is sent as text, and its description comes from the
						// matching CenbdtContrataEmpresa row.
						if(!pOt.isNullCodContratista())
						{
							rOtMov.setCodEmpresa(String.valueOf(pOt.getCodContratista()));
							CenbdtContrataEmpresa cdtEmpresa =  CenbdtContrataEmpresa.read(object.getConnection(), pOt.getCodContratista());
							rOtMov.setDesEmpresa(cdtEmpresa.getEmpDesContrata());
						}
						
						rOtMov.setCodEtiqueta(pOt.getCodEtiqueta());
						
						
						rListaMovDev.addDatosOtMov(rOtMov);
						
						// Per-order helpers run in sequence, each one appending to its own result
						// list. addDatosReglamentarios can also add element ids to vElementos.
						CenManSincronizacionRondasHelper.addDatosDocIntTareas(object.getConnection(), pOt.getIdOt(), 
		                                              rListaDocInt, rListaDocIntMov, rListaDocIntTareas, vTareas, false);
				
						CenManSincronizacionRondasHelper.addDocExternos(object, pOt.getIdOt(), 
								rListaDocExt);
						CenManSincronizacionRondasHelper.addDatosReglamentarios(object, pOt.getIdOt(),pOt.getIdReglamento(), 
		                		rListaInspec, vElementos);
	
						CenManSincronizacionRondasHelper2.addDatosRecPrevistos(object.getConnection(), pOt.getIdOt(), 
																			   rListaRecPrev);
						
						CenManSincronizacionRondasHelper2.addDatosPartesTrabajoMat(object, pOt.getIdOt(), rListaParteTrab);
						//Añadimos docs, tareas y formularios
						CenManSincronizacionRondasHelper2.addDatosTareas(object.getConnection(), pOt.getIdOt(), rListaOtTareas);
						CenManSincronizacionRondasHelper2.addDatosDocTareas(object, pOt.getIdOt(), rListaDocTareas);
						CenManSincronizacionRondasHelper2.addDatosFormulario(object.getConnection(), pOt.getIdOt(), rListaFormularios);
						CenManSincronizacionRondasHelper2.addDatosPuntosMedida(object.getConnection(), rListaPuntosMed,pOt.getIdOt()); 
						CenManSincronizacionRondasHelper2.addDatosInformeTecnico(object.getConnection(), rListaInfTecnico,pOt.getIdOt());
						pOt.setFecDescargaRondaExtended(dFecAct);
						// The download user is the RACF user, not upper-cased here, when one is
						// sent and RACF validation is on. Otherwise it is the login name of the
						// service's request user.
						if(request.existsUserRacf() 
								&& 
							(CenManSincronizacionRondasHelper.
							     checkInstalationParamValidateUserRacf( object.getConnection()))){
								pOt.setCodUsuarioDescarga(request.getUserRacf());					
						} else {
							GcssUser pUserSrv = GcssUser.read(object.getConnection(),request.getUser().getId());
							pOt.setCodUsuarioDescarga(pUserSrv.getLoginName());
						}
						pOt.setCodMotivo(CenManShared.getMotivoEsperaDescPDA());
                        pOt.setUpdateDateExtended(dFecAct);
						if(booUpdate)
						{
							pOt.update(object.getConnection());
							log.info("Actualizando ronda = " + pOt.getNumOt() + " Fecha carga: " + pOt.getFecCargaRonda() + " Motivo:" + pOt.getCodMotivo());
							//Insertamos registro en la tabla de estadisticas
			        		CenmanEmOtEstados pCenmanEmOtEst = CenManSincronizacionRondasHelper3.cargaDatosEstadosOt(
			        								pOt, request, object.getConnection());
			        		pCenmanEmOtEst.insert(object.getConnection());
						}
		        		// The download mail is sent for each detailed order whenever the parameter
		        		// is active, whether or not updates are enabled.
		        		if(CenManShared.getMANActivateEnvCorSync())
			        	{
		        			//Si esta activado el parametro enviamos el correo por la descarga
			        		CenManSincronizacionRondasHelper2.enviarCorreo(pOt.getNumOt(), false, object.getConnection());	        		
			        	}	
	                }
		        }
        	}
        	// The movement is recorded only when orders came from explicit ids and updates are
        	// enabled.
        	if(vOtsMov != null && !vOtsMov.isEmpty() && request.getGlobal().getListaOts().existsIdOt())
        	{
				if(booUpdate)
				{
					//Guardar el movimiento que hubo por si se acaba recuperando la OT
					CenManSincronizacionRondasHelper.guardarRegOtsDesc(vOtsMov, lIdUsuario, request, object);
				}
        	}
        	// A download record is written per round only in detail mode and when the installation
        	// allows recovering rounds. The summary-only listing writes none.
        	if(vOts != null && !vOts.isEmpty() &&
        	     (request.getGlobal().getObtenerListaRondas().longValue() != 1 ||
 	                request.getGlobal().getListaRondas().existsIdRonda()
        	     ) &&
        	  CenManEmRoundReturnPreviousState.checkInstalationParamRecoveredRound(object)
        	)
        	{
    		//Registrar la descarga de cada ronda
			String macTablet = request.getGlobal().existsIdTablet() ? request.getGlobal().getIdTablet() : "";
            // The device is looked up by MAC on both paths. A missing tablet id searches with an
            // empty MAC.
            if(request.getGlobal().getCodTablet() != null && macTablet != null ) {
	        	lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), _MAC_ADRESS + escapeSql(macTablet) + "'", null);
            }
            else {
	        	lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), _MAC_ADRESS + escapeSql(macTablet) + "'", null);
            }
        	
        	// The recorded user is the GcssUser whose login equals the upper-cased RACF user, when
        	// validation is on and one is found. Otherwise lIdUsuario is used.
        	if(request.existsUserRacf() 
					&& 
				(CenManSincronizacionRondasHelper.
				     checkInstalationParamValidateUserRacf( object.getConnection())))
        	{
        		lstUser = GcssUser.search(object.getConnection(), "LOGIN_NAME = '" + escapeSql(request.getUserRacf().toUpperCase()) + "'", null);
        		if(lstUser != null && !lstUser.isEmpty())
        			pUser = (GcssUser)lstUser.get(0);
        	}
        	for(int i= 0; i < vOts.size(); i++)
        	{
        		CenmanEmRondas pRonda = (CenmanEmRondas)vOts.get(i);
	        	log.info("Se va a crear un registro en la tabla CENMAN_EM_RONDA_DESCARGAS:");
			
				CenmanEmRondaDescargas pCenmanEmRondaDescargas = new CenmanEmRondaDescargas();
				// A new id is assigned before any field is set. Each round gets its own record.
				pCenmanEmRondaDescargas.newId(object.getConnection());
				if(pUser != null)
					pCenmanEmRondaDescargas.setUserId(pUser.getUserId());
				else
					pCenmanEmRondaDescargas.setUserId(lIdUsuario);
				log.info("Usuario: " + pCenmanEmRondaDescargas.getUserId());
				log.info("Ronda: " + pRonda.getIdRonda());
				pCenmanEmRondaDescargas.setIdRonda(pRonda.getIdRonda());
				// When the request names a tablet code, the device row must exist: its id is
				// stored and its node's functional code goes into the result, and a missing row is
				// passed on as ErrorPDANotFound. Without a code, a missing device is stored as id
				// 0.
				if(request.getGlobal().getCodTablet() != null)
				{
					if(!lstMobDevData.isEmpty())
					{
						pMobDevData = (CenbdtMobileDeviceData)lstMobDevData.get(0);
						pCenmanEmRondaDescargas.setIdTablet(pMobDevData.getIdDeviceData());
						CenbdeElementos elemAux = CenbdeElementos.read(object.getConnection(), pMobDevData.getNodo());
						result.setCodFuncionalNodo(elemAux.getCodFuncional());
						log.info("[1]Tablet: " + pCenmanEmRondaDescargas.getIdTablet() +" (Usuario PDA: " + request.getGlobal().getNombrePDA() + ". MAC: " + macTablet + ")");
					}
					else
					{
						log.error("No encontrada tablet en tabla CENBDT_MOBILE_DEVICE_DATA para el Usuario: " + request.getGlobal().getNombrePDA() +
													"y la mac: " + macTablet);
						CenManSincronizacionRondasHelper.treatException(null, "ErrorPDANotFound");
					}
				}
				else
				{
					if (lstMobDevData != null && !lstMobDevData.isEmpty())
					{
						pMobDevData = (CenbdtMobileDeviceData)lstMobDevData.get(0);
						pCenmanEmRondaDescargas.setIdTablet(pMobDevData.getIdDeviceData());
					}
					else
					{
						pCenmanEmRondaDescargas.setIdTablet(0);
					}
					log.info("[2]Tablet: " + pCenmanEmRondaDescargas.getIdTablet() +" (Usuario PDA: " + request.getGlobal().getNombrePDA() + ". MAC: " + macTablet + ")");
				}
					
				pCenmanEmRondaDescargas.setCodEstado("(vacio)");
				log.info("Estado: " + pCenmanEmRondaDescargas.getCodEstado());
				
				// The create and update dates use the clock at this point, not dFecAct. The update
				// user is the request user's id written as text.
				pCenmanEmRondaDescargas.setCreateDateExtended(new Date(System.currentTimeMillis()));
				pCenmanEmRondaDescargas.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pCenmanEmRondaDescargas.setUpdateProgram(this.getClass().getName());
				pCenmanEmRondaDescargas.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				
				if(booUpdate)
				{
					pCenmanEmRondaDescargas.insert(object.getConnection());
					log.info("Registro creado. ID_EM_RONDA_DESCARGAS = " + pCenmanEmRondaDescargas.getIdEmRondaDescargas());
				}
        	}
        	}
        	
			//Obtenemos solo los equipos
        	if(vElementos != null && !vElementos.isEmpty())
        		addDatosEquipos(object, vElementos, rListaEquipo, rListaCaract);
        	
        	//Obtenemos los datos del permiso de trabajo	
        	if(!booDevDatDesp && 
        		request.getGlobal().existsListaOts() && 
        		request.getGlobal().getListaOts().existsIdOt()){
        		if (CenManShared.getManEnableGestOtIberd() )
        		{
        			CenManSincronizacionRondasHelper2.addDatosPermTrab(object.getConnection(), vOtsMov, rListaPt , vElementos);	
        		}else
        			CenManSincronizacionRondasHelper.addDatosPermTrab(object.getConnection(), vOtsMov, request, rListaPt , vElementos);
        		
        	}
            if(booDevDatDesp){         
                CenManSincronizacionRondasHelper.addTipoConceptos(rListaTipoCon);
                //Añadimos los estados de los permisos de radio
                CenManSincronizacionRondasHelper2.addDatosEstadosPermRadio(object.getConnection(), rListaEstPermRad);
                //Anadir tipos de radio
                CenManSincronizacionRondasHelper2.addDatosTiposPermRadio(object.getConnection(), rListaTiposPermRad);       
            }
            
            // These lists, together with the constants, images, labels, values and step messages
            // further down, are filled on every request, whatever the flags.
            CenManSincronizacionRondasHelper2.addDatosEstadosPCI(object.getConnection(), rListaEstadosPCI);
            
            CenManSincronizacionRondasHelper2.addDatosSemaforoMotivo(object.getConnection(), rListaSemafMotivo);
            
            CenManSincronizacionRondasHelper2.addListaConstantes(object, rListaConstantes);
            
            // A catalogue sync returns every concept. Otherwise only the concepts for the selected
            // orders are returned, and none when no orders were searched.
            if(booDevDatDesp){//Devolver datos no mobiles solo en 1a sincronizacion
                CenManSincronizacionRondasHelper.addConceptos(object, rListaConceptos);
            }else if(vOtsMov!=null)
                CenManSincronizacionRondasHelper.addConceptosExt(object, rListaConceptos,vOtsMov);
            
            // With the optimised history option, the history helpers run even when vRondaAms is
            // empty. Without it, they run only when some detailed round has a template. When the
            // BDM interface constant is "TRUE", only measure history is built and routine history
            // stays empty.
            if(CenManShared.getManEnableOptDesHitOpt()){
	            if(CenManShared.getCteValueWithOutException("MAN_activate_call_interfase_BDM").equalsIgnoreCase(_TRUE))
		    	{
		            CenManSincronizacionRondasHelper.cenmanEmGetMeasuresSyncAllNewMtd(vRondaAms, object, rListamMedHist);	
		    	}
		    	else
		    	{
		            CenManSincronizacionRondasHelper.obtenerHistoricoMedidasRondasOpt(vRondaAms, object,
		                    rListamMedHist);
		            CenManSincronizacionRondasHelper3.obtenerHistoricoRutinas(vRondaAms, object, rListaRutHist);
		    	}
            }else {
	            if(!vRondaAms.isEmpty()){
		            if(CenManShared.getCteValueWithOutException("MAN_activate_call_interfase_BDM").equalsIgnoreCase(_TRUE))
			    	{
				        CenManSincronizacionRondasHelper2.obtenerHistoricoMedidasRondasOpt2Interfaz(vRondaAms, object,
				                rListamMedHist);	
			    	}
			    	else
			    	{
				        CenManSincronizacionRondasHelper2.obtenerHistoricoMedidasRondasOpt2(vRondaAms, object,
				                rListamMedHist); 
				        CenManSincronizacionRondasHelper3.obtenerHistoricoRutinas(vRondaAms, object, rListaRutHist);
			    	}

	            }
            }
            if(booDevDatDesp){//Devolver datos no mobiles solo en 1a sincronizacion
                CenManSincronizacionRondasHelper  
                .obtenerListadoPrioridades(object.getConnection(),rListPrioridades);
            
	            CenManSincronizacionRondasHelper
	                    .obtenerListadoCondOperacion(object.getConnection(), rListCondOperacion);
	            
	            CenManSincronizacionRondasHelper
	                    .obtenerListadoAgrupElem(object.getConnection(), rListaValAgrup);
	            
	            // The catalogue sync looks up the device by the request's MAC. Its tree node
	            // limits the executing services, work types and areas, and sets the result's
	            // functional node code.
	            lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), 
	                   _MAC_ADRESS + escapeSql(request.getGlobal().getIdTablet()) + 
	                   "'", null);
	            if(!lstMobDevData.isEmpty())
	            {
	            	pMobDevData = (CenbdtMobileDeviceData)lstMobDevData.get(0);
	                Log.getInstance().info("Devolviendo datos Árbol BDI. Nodo tablet: "+pMobDevData.getNodo() );
	                
	                CenManSincronizacionRondasHelper
	                    .obtenerListadoServEjecutor(object, rListServEjecutor,pMobDevData.getNodo());
	                
	                CenManSincronizacionRondasHelper
	                    .obtenerListadoTipoTrabajo(object, rListTipoTrabajo,pMobDevData.getNodo());
	                
	                CenManSincronizacionRondasHelper2
	                    .obtenerListadoAreas(object, rListAreas,pMobDevData.getNodo());
	                    

	                CenbdeElementos elemAux = CenbdeElementos.read(object.getConnection(), pMobDevData.getNodo());
	                result.setCodFuncionalNodo(elemAux.getCodFuncional());
	            }
	            
	    	    CenManSincronizacionRondasHelper.obtenerListaMotivos(object.getConnection(),rListMotivos);
	    	    
	            CenManSincronizacionRondasHelper.obtenerArbolAverias(object, rListTipoFallo,
	                                                                 rListSintomas, 
	                                                                 rListEfectos,
	                                                                 rListCausas,
	                                                                 rListAccionesCor);
            
	            // Workflow data uses pMobDevData.getNodo(). pMobDevData holds this block's device
	            // when found, otherwise any device assigned earlier in this call.
	            if (CenManShared.getManEnableGestOtIberd() )
	            {
		            CenManSincronizacionRondasHelper2.addDatosWorkFlow(object, rListaWorkFlow, 
		            												   pMobDevData.getNodo());
		            CenManSincronizacionRondasHelper2.addDatosEstadosTareas(object.getConnection(), rListaTareas);
		            CenManSincronizacionRondasHelper2.addDatosEstadosOt(object.getConnection(), rListaEstOts);
		            CenManSincronizacionRondasHelper2.addDatosFirmasDocum(object.getConnection(), rListaTipoDocFirma);
		            CenManSincronizacionRondasHelper2.addDatosAccionesWf(object.getConnection(), rListaAccionesWf);
		            // Forms, form links, staff and signature settings depend on the device node,
		            // so they are added only when this block's device search found a row.
		            if(!lstMobDevData.isEmpty())
		            {
		              CenManSincronizacionRondasHelper2.addDatosFormBase(object.getConnection(), rListaFormBase,
		                    											 pMobDevData.getNodo()) ;
		            
		            /**Datos de vinculación entre formularios*/
		            	CenManSincronizacionRondasHelper2.addDatosFormBaseRelac(object.getConnection(), rListaFormBaseRelac,
		                        												pMobDevData.getNodo());
			            CenManSincronizacionRondasHelper2.addDatosPersonal(object.getConnection(), rListaPers,
			                    											   pMobDevData.getNodo());
			            CenManSincronizacionRondasHelper3.addListaConfTipoDocFirmas(object.getConnection(), rListaConfTipoDocFirmas, pMobDevData.getNodo());
						CenManSincronizacionRondasHelper3.addListaFlujoFirmas(object.getConnection(), rListaFlujoFirmas);
		            }
		            CenManSincronizacionRondasHelper2.addDatosEstadosInicial(object.getConnection(), rListaEstInic);
		            CenManSincronizacionRondasHelper2.addDatosHerramientas(object.getConnection(), rListaHerram);
	            }
            }
            /**
             * Se devuelven los datos de la BDI si no se indica el parámetro loDevDatBdi y se devuelven
             * los datos desplegables, o si loDevDatBdi vale 1.
             */
            if( (loDevDatBdi == null && booDevDatDesp) || 
            	 loDevDatBdi != null && loDevDatBdi == 1)
            {
                Log.getInstance().info("Devolviendo datos Árbol BDI");
                if(request.getGlobal().existsCodTablet()){
                    lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), 
                       _MAC_ADRESS + escapeSql(request.getGlobal().getIdTablet()) + "'", null);                    
                }
                else {
                    lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), 
                       _MAC_ADRESS + escapeSql(request.getGlobal().getIdTablet()) + "'", null);                    
                }
    
                if(!lstMobDevData.isEmpty())
                {
                		pMobDevData = (CenbdtMobileDeviceData)lstMobDevData.get(0);
                		Log.getInstance().info("Devolviendo datos Árbol BDI. Nodo tablet: "+pMobDevData.getNodo() );
                		// The tree helper receives the client's last BDI sync date. The result is
                		// then stamped with the current time as the new BDI sync date.
                		CenManSincronizacionRondasHelper.obtenerElemBdi(object, rListElemBdi, pMobDevData.getNodo(),
                          request.getGlobal().getFechaUltSincronizacionBdi(), pMobDevData, booUpdate);
                		result.setFechaUltSincronizacionBdi( new java.util.Date(System.currentTimeMillis()) );
                		CenbdeElementos elemAux = CenbdeElementos.read(object.getConnection(), 
                		                                               													pMobDevData.getNodo());
                		result.setCodFuncionalNodo(elemAux.getCodFuncional());
                }
            }
            
            // The last warehouse sync date stays null when the client sends none, and the
            // warehouse helpers receive that value as is.
            java.util.Date dFecUltSincAlm = null;
            if(request.getGlobal().existsFechaUltSincronizacionAlm())
            	dFecUltSincAlm = request.getGlobal().getFechaUltSincronizacionAlm();
            //Almacenes, zonas y ubicaciones
            if(request.getGlobal().existsObtenerDatosAlmRep() && 
               request.getGlobal().getObtenerDatosAlmRep().longValue() == 1)
            {
                // Locations and warehouses need the device node. If no device was loaded earlier,
                // it is searched here, and a missing one is passed on as ErrorPDANotFound.
                if(pMobDevData == null)
                {
                    lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), 
                       _MAC_ADRESS + escapeSql(request.getGlobal().getIdTablet()) + "'", null);
                    if(!lstMobDevData.isEmpty())
                        pMobDevData = (CenbdtMobileDeviceData)lstMobDevData.get(0);
                    else
                        CenManSincronizacionRondasHelper.treatException(null, "ErrorPDANotFound");
                }
                
                CenManSincronizacionAlmHelper
                .obtenerListaZonas(object,rListaZonas, dFecUltSincAlm);
                
                CenManSincronizacionAlmHelper
                .obtenerListaUbicaciones(object,rListaUbic,pMobDevData.getNodo(), dFecUltSincAlm);
                
                CenManSincronizacionAlmHelper
                .obtenerDatosAlmacenes(object,rListaAlm,pMobDevData.getNodo(), dFecUltSincAlm);
                
                CenManSincronizacionAlmHelper
                .obtenerDatosConfigTransac(object,rListaConfigTrans);
                
                CenManSincronizacionAlmHelper
                .obtenerListaPosiblesTrans(object,rListaPosTran);
                
                CenManSincronizacionAlmHelper
                .obtenerListaPosiblesEstados(object,rListaEstPosTran);
                
            }
            
            CenManSincronizacionRondasHelper
            .getImagesEPIlist(object.getConnection(), rListImagnesEpi);
            
            CenManSincronizacionRondasHelper2
            .addListaEtiqsTrans(object.getConnection(), rListEtiqTrans);
            
            CenManSincronizacionRondasHelper2
            .addListaValoresCom(object.getConnection(), rListValCom);
            
            CenManSincronizacionRondasHelper2
            .addListaMensCambPaso(object.getConnection(), rListMenCambPaso);
            
            // Every list is attached, whether it was filled or left empty, so the result always
            // carries the full set.
            result.setListaOts(rListaOts);
	        result.setListaAgrupaciones(rListaAgrup);
	        result.setListaAgrupElementos(rListaAgrupElem);
	        result.setListaEquipos(rListaEquipo);
	        result.setListaCaractEquipos(rListaCaract);
	        
	        result.setListaOtDocInt(rListaDocInt);
	        result.setListaOtDocIntTareas(rListaDocIntTareas);
	        
	        result.setListaOtRecPrev(rListaRecPrev);
        
	        result.setListaPartesOtMov(rListaParteTrab);
	        
	        result.setListaOtPermisosTrab(rListaPt);
	        
	        result.setListaOtMedidas(rListaMed);
	        
	        result.setListaTipoConceptos(rListaTipoCon);
            
	        result.setListaConceptos(rListaConceptos);
	        
	        result.setListaMedidasEnum(rListaMedEnum);
	        
	        result.setListaHistoricoMedidas(rListamMedHist);
	        
	        result.setListaHistoricoMedidasRutina(rListaRutHist);
	        
	        result.setListaRondaDocExt(rListaDocExtRondas);
	        
	        result.setListaOtTareas(rListaOtTareas);
            
	        result.setListaTarDocExt(rListaDocTareas);
            
            result.setWorkFlow(rListaWorkFlow);
            
            result.setFormularios(rListaFormularios);

			result.setListaEstadosTareas(rListaTareas);
			
			result.setListaEstadosOt(rListaEstOts);
            
            result.setListaAccionesWf(rListaAccionesWf);
            
            result.setFormulariosBase(rListaFormBase);
            
            result.setFormularioBaseRelac(rListaFormBaseRelac);
	        
            result.setTipoDocsFirma(rListaTipoDocFirma);

			result.setListaPuntosMedOt(rListaPuntosMed);
            
			result.setListaInfTecnico(rListaInfTecnico);

            result.setListaEstadoInicial(rListaEstInic);
            
            result.setListaPersonal(rListaPers);
            
            result.setListaHerramientas(rListaHerram);

            result.setListaPrioridades( rListPrioridades  );
		        
		    result.setListaServEjecutor( rListServEjecutor );
		        
		    result.setListaTipoTrabajo( rListTipoTrabajo );
	        
	        result.setListaAreas( rListAreas );
	        
            result.setListaCondOperacion( rListCondOperacion );
            
            result.setListaValAgrupCt( rListaValAgrup );
            
            result.setListaElemBdi( rListElemBdi );
            
            result.setListaRondas( rListaRondas );

	        result.setListaOtMovDocInt(rListaDocIntMov);
	        
	        result.setListaOtsMovDet(rListaMovDev);
	        
	        result.setListaOtDocExt(rListaDocExt);
	        
	        result.setListaDatosInspeccionesMtl(rListaInspec);
            
            result.setListaMotivos(rListMotivos);
            
            result.setListaTipoFallo(rListTipoFallo);
            
            result.setListaSintomas(rListSintomas);
            
            result.setListaEfectos(rListEfectos);
            
            result.setListaCausas(rListCausas);
            
            result.setListaAccionesCor(rListAccionesCor);
            
            result.setListaOtsMov(rListaOtsMov);
            
            result.setListaConstantes(rListaConstantes);

	        result.setListaZonas(rListaZonas);
	        
	        result.setListaAlmacenes(rListaAlm);
	        
	        result.setListaUbicaciones(rListaUbic);
	        
            result.setListadoConfigTransacciones(rListaConfigTrans);
            
            result.setListaPosiblesTransacciones(rListaPosTran);
            
            result.setListaEstadosPosiblesTransacciones(rListaEstPosTran);
            
        result.setListaEstadosPermRadio(rListaEstPermRad);
        
        result.setListaTiposPermRadio(rListaTiposPermRad);
        
        result.setListaEstadosPCI(rListaEstadosPCI);
        result.setListaSemafMotivo(rListaSemafMotivo);
        
        result.setListImagesEPIS(rListImagnesEpi);
        
        result.setListEtiquetasTransi(rListEtiqTrans);
       result.setListaValoresCom(rListValCom);
       result.setListaMensajesCambPaso(rListMenCambPaso);
       result.setListaRondaTareasRutinas(rListRondaTareasRutinas);
       
       result.setListaConfTipoDocFirmas(rListaConfTipoDocFirmas);
       result.setListaFlujoFirmas(rListaFlujoFirmas);
	        
	        // The commit comes before validateMandatoryFields. A validation failure after it does
	        // not undo the round, order and download writes.
	        object.getConnection().commit();
            result.validateMandatoryFields();
	        // getResult reads the object stored here, so it has a result only after a successful
	        // run.
	        object.setBusinessObject( result );
		} catch(InvalidRequest e) {
            // The four XML-level exceptions all map to the InvalidXMLFormat key through
            // treatXmlFormatException.
            log.info("Error InvalidRequest:" + e.getMessage());           
            // Convert to CenBusinessRuleException 
            treatXmlFormatException( e );
        } catch(InvalidResult e) {
            log.info("Error InvalidResult:" + e.getMessage());
            // Convert to CenBusinessRuleException 
            treatXmlFormatException( e );
        } catch(InvalidValueFormatException e) {
            log.info("Error InvalidValueFormatException:" + e.getMessage());
            // Convert to CenBusinessRuleException 
            treatXmlFormatException( e );
        } catch(MissingMandatoryFieldException e) {
            log.info("Error MissingMandatoryFieldException:" + e.getMessage());
            // Convert to CenBusinessRuleException 
            treatXmlFormatException( e );
		} catch(SQLException e) {
            // Database and query-system errors both map to the AccessBBDD key. Only the
            // SQLException path also prints the stack trace.
            log.info("Error SQLException:" + e.getMessage());
			e.printStackTrace();
			CenManSincronizacionRondasHelper.treatException(e, "AccessBBDD");
		} catch(GcqsQuerySystemException e) {
            log.info("Error GcqsQuerySystemException:" + e.getMessage());
			CenManSincronizacionRondasHelper.treatException(e, "AccessBBDD");
		} catch(BusinessRuleException e) {
            // Business rule errors are rethrown with code -100, keeping the original error code as
            // text and the original description.
            log.info("Error BusinessRuleException:" + e.getMessage());
            // Convert to CenBusinessRuleException 
            throw Exception_helper.convertToCenBusinessRuleException( e, -100, 
                                                                      String.valueOf(e.getErrorCode()), e.getErrorDescription() );
        } catch(GcgcCorruptedRegisterException e) {
            log.info("Error GcgcCorruptedRegisterException:" + e.getMessage());
			CenManSincronizacionRondasHelper.treatException(e, "CorruptedRegister");
		} 
	} 
    
    /**
     * Escapa las comillas simples de un valor que se concatena en un criterio SQL.
     */
    private static String escapeSql(String value)
    {
        // Doubles each single quote so the value stays inside a quoted SQL literal; "a'b" becomes
        // "a''b". Null stays null.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Comprueba las propiedades y llama a los servicios de validación de Usuarios 
     * de logon unico
     * @param conn Conexión
     * @param userRacf Usuario a validar
     * @param passwordRacf Contraseña del usuario
     * @param ip Dirección IP de la petición
     * @throws InvalidRequest
     * @throws CenBusinessRuleException
     */
    public static void validarUsuario(Connection conn, String userRacf,
                                      String passwordRacf, String ip) throws InvalidRequest, CenBusinessRuleException {
        // Nothing is checked unless the installation parameter for RACF validation is on, so the
        // method does nothing when that parameter is off.
        if(CenManSincronizacionRondasHelper.checkInstalationParamValidateUserRacf( conn ) )
        {
            Properties propiedades = PropertiesLoader.getInstance().getProperties(SZFILEPROPERTIES);
            String enlace = propiedades.getProperty(N_ENLACE);
            String strUrl = propiedades.getProperty(N_URL);
            String strAgent = propiedades.getProperty(N_AGENTE);
            
            // A missing user or password skips the call and goes to ErrorCamposObligatorios. The
            // password is never logged; only the user and IP are.
            if((userRacf != null) && (passwordRacf != null)){
                Log.getInstance().info("Usuario:" + userRacf);
                Log.getInstance().info("Llamada:Enlace=" + enlace + "&Usuario=" + userRacf + "&IP=" + ip);
                
                OutputStreamWriter wr = null;
                
                try {
                    // The user, password and IP are URL-encoded, but the configured link is sent
                    // as read. A null IP is encoded as the text "null".
                    String strContent = "Enlace="+enlace
                                        +"&Usuario="+URLEncoder.encode(userRacf, "UTF-8")
                                        +"&Password="+URLEncoder.encode(passwordRacf, "UTF-8")
                                        +"&NPassword=&Clase=&Metodo=&IP="+URLEncoder.encode(String.valueOf(ip), "UTF-8"); 
                    URL url = new URL(strUrl); 
                    HttpURLConnection con = (HttpURLConnection) url.openConnection(); 
                    con.setDoOutput(true); 
                    con.setRequestProperty("User-Agent",strAgent);
                    con.setRequestMethod("POST"); 
                    wr = new OutputStreamWriter(con.getOutputStream()); 
                    wr.write(strContent); 
                    wr.flush(); 
                    // Only status 200 leads to reading the body. Every line must be exactly
                    // "00000000". Any other line goes to _ERROR_USER, and an empty body passes
                    // without any check.
                    if(con.getResponseCode() == 200)
                    {   
                        BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                        String linea = in.readLine();
                        while (linea != null) 
                        {
                            //Comprobar el resultado del servicio.
                            if ("00000000".equals(linea))
                            {
                                Log.getInstance().error("Usuario validado");
                            }
                            else
                            {
                                 Log.getInstance().error("Usuario no validado");
                                 CenManSincronizacionRondasHelper.treatException(null, _ERROR_USER);
                            }
                            linea = in.readLine();
                        }
                    }
                    else
                    {
                        Log.getInstance().error("Error al llamar al servicio");
						CenManSincronizacionRondasHelper.treatException(null, _ERROR_URL);                    }
                }
                catch (MalformedURLException e) {
                    Log.getInstance().info("Error MalformedURLException:" + e.getMessage());
                    CenManSincronizacionRondasHelper.treatException(e, _ERROR_URL);
                }
                catch (IOException e) {
                    Log.getInstance().info("Error IOException:" + e.getMessage());
					CenManSincronizacionRondasHelper.treatException(e, _ERROR_IO);                }
            }
            else 
            {
                 CenManSincronizacionRondasHelper
                		.treatException(null, "ErrorCamposObligatorios");
            }
        }
    }

    /**
     * Adds one grouping header, with its parent element, and one entry per member from
     * CenmanInvAgrupInventario. The parent and member element ids go into vElementos without
     * duplicates. Returns the parent element id.
     */
    private long addDatosAgrupacion(Connection conn, long lIdAgrupacion, 
                                    ISincronizacionDatosResult.ListaAgrupaciones rListaAgrup,  
                                    ISincronizacionDatosResult.ListaAgrupElementos rListaAgrupElem,  
                                    List vElementos) throws SQLException, InvalidResult{
    	//Obtenemos el elemento y obtenemos los elementos agrupados de la agrupación
    	CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(conn, lIdAgrupacion );
    	
    	ISincronizacionDatosResult.ListaAgrupaciones.Agrupacion rAgrup = 
    						new ISincronizacionDatosResult.ListaAgrupaciones.Agrupacion();
    	
    	rAgrup.setIdAgrupacion(new Long(pAgrup.getIdAgrupacion()));
    	rAgrup.setCodAgrupacion(pAgrup.getCodAgrupacion());
    	rAgrup.setDesAgrupacion(pAgrup.getDesAgrupacion());
    	rAgrup.setIdSecElementosPadre(new Long(pAgrup.getIdSecuencialElementos()));
    	
    	rListaAgrup.addAgrupacion(rAgrup);
    
    	// The contains check on a boxed Long keeps vElementos free of duplicates, so one element
    	// shared by several orders or groupings is listed once.
    	if( !vElementos.contains(new Long(pAgrup.getIdSecuencialElementos() ) ) )
			vElementos.add( new Long(pAgrup.getIdSecuencialElementos()));
    	
    	List vAgrupElem = CenmanInvAgrupInventario.search(conn, "ID_AGRUPACION = " + lIdAgrupacion, null);
    	CenmanInvAgrupInventario pAgrupInv = null;
    	for(int i = 0; i<vAgrupElem.size(); i++)
    	{
    		pAgrupInv = (CenmanInvAgrupInventario)vAgrupElem.get(i);
                
    		ISincronizacionDatosResult.ListaAgrupElementos.AgrupElemento rAgrupElem = 
    						new ISincronizacionDatosResult.ListaAgrupElementos.AgrupElemento();
        	
    		rAgrupElem.setIdAgrupacion(new Long(pAgrupInv.getIdAgrupacion()));
    		rAgrupElem.setIdAgrupElementos(new Long(pAgrupInv.getIdAgrupInven()));
    		rAgrupElem.setIdSecuencialElementos(new Long(pAgrupInv.getIdSecuencialElementos()));
    		
    		rListaAgrupElem.addAgrupElemento(rAgrupElem);
    		if( !vElementos.contains(new Long(pAgrupInv.getIdSecuencialElementos()) ) )
				vElementos.add( new Long(pAgrupInv.getIdSecuencialElementos()));
    			
    	}
    	  
    	return pAgrup.getIdSecuencialElementos();
    }    
    
    /** Añade los equipos activos y sus características al resultado. */
    private void addDatosEquipos
					(ExecuteObject object, List vElementos, 
					ISincronizacionDatosResult.ListaEquipos rListaEquipo, 
					ISincronizacionDatosResult.ListaCaractEquipos rListaCaract) 
    throws 	SQLException, InvalidResult, InvalidRequest, CenBusinessRuleException, 
    	GcqsQuerySystemException
    {
    	// lIdElemAnt holds the last element emitted. An entry equal to it is skipped. It starts at
    	// -1 so that the first element always passes.
    	long        lIdElemAnt = -1;
		List lstElem = new ArrayList();
		Hashtable<String, String> htValorCaract = new Hashtable<String, String> ();
		Long lonElemen = null;
		int lTamElem = vElementos.size();
		
		// A characteristic code of "0" turns off grouping characteristics, and htValorCaract then
		// stays empty.
		if( !"0".equals(CenManShared.getMANCodCtAgrupElem()))
		{
			//Se consultan las características en bloques de 1000 elementos
			int iNumBloques = (vElementos.size() / 1000) + 1;
			List lstTipoResto = CenbdeTipoResto.search(object.getConnection(), 
							"COD_CARACTERISTICA = '" + CenManShared.getMANCodCtAgrupElem() + "'", 
							null);
			for(int k = 0; k < iNumBloques; k++)
			{
				int iIni = k * 1000;
				int iFin = (k * 1000) + 1000;
				if(iFin > lTamElem)
					iFin = lTamElem;
				
				lstElem.clear();
				for(int i = iIni; i < iFin; i++)
				{
					lonElemen = (Long)vElementos.get(i);
					if( lonElemen.longValue() != lIdElemAnt)
						lstElem.add(lonElemen);
				}
				// The helper fills htValorCaract only when the characteristic type exists. The
				// table maps functional codes to grouping values.
				if(!lstTipoResto.isEmpty())
				{
					CenManSincronizacionRondasHelper.obtenerCaractTecEquiposIn(object, htValorCaract, 
							lstTipoResto, lstElem);	
				}
			}
		}
		for(int i=0; i<lTamElem; i++)
    	{
        	// Each element and its inventory row are read. Only elements that are active and not
        	// deleted produce an equipment entry.
        	if( ( (Long)vElementos.get(i) ).longValue() != lIdElemAnt){
        	
	        	CenbdeElementos pElem = CenbdeElementos.read( object.getConnection(), (Long)vElementos.get(i) );
				CenbdeInventario pInv = CenbdeInventario.read( object.getConnection(), 
                                                               pElem.getIdSecuencialInventario() );
				//Solo elementos activos y no borrados
				if( pElem.getCodEstadoActivo() &&
					!pElem.getCodEstadoBorrado())
				{
					lIdElemAnt = pElem.getIdSecuencialElementos();
					ISincronizacionDatosResult.ListaEquipos.Equipo rEquipo = 
											new ISincronizacionDatosResult.ListaEquipos.Equipo();
					
					rEquipo.setIdSecElementos(pElem.getIdSecuencialElementos());
					rEquipo.setIdSecInventario(pElem.getIdSecuencialInventario());
					rEquipo.setCodFuncional(pElem.getCodFuncional());
					rEquipo.setNomFuncional(pElem.getNomFuncional());
					rEquipo.setItemF(pElem.getItemF());
	
					rEquipo.setCodBarras(pInv.getCodBarras());
					rEquipo.setCodInventario(pInv.getCodInventario());
					rEquipo.setNomInventario(pInv.getNomInventario());
					
					// The external code repeats the ItemF value set a few lines above.
					rEquipo.setCodExterno(pElem.getItemF());
					
					// The grouping id is set only when the element's functional code has an entry.
					// The stored text must parse as a decimal long.
					if(htValorCaract.containsKey(pElem.getCodFuncional()))
						rEquipo.setIdAgrupCaracTec(Long.valueOf(htValorCaract.
													get(pElem.getCodFuncional())).longValue());
					
					// Every characteristic value of the inventory row becomes a CaractEquipo tied
					// to this element, with its description read from CenbdeTipoResto.
					List vValorCarac = CenbdeValorCaracTipo.search(object.getConnection(), 
							"id_secuencial_inventario = " + pInv.getIdSecuencialInventario(), null);
					int iTamValor = vValorCarac.size();
					for(int j = 0; j < iTamValor; j++)
					{
						CenbdeValorCaracTipo pValorCarac = (CenbdeValorCaracTipo)vValorCarac.get(j);
						
						CenbdeTipoResto pTipoResto = CenbdeTipoResto.read
								(object.getConnection(), pValorCarac.getIdTipoResto());
						
						ISincronizacionDatosResult.ListaCaractEquipos.CaractEquipo rCaract =  
							new ISincronizacionDatosResult.ListaCaractEquipos.CaractEquipo();
						
						rCaract.setIdEquipoCaract(pValorCarac.getIdValorCaracTipo());
						rCaract.setIdSecElementos(pElem.getIdSecuencialElementos());
						rCaract.setDesCaracteristica(pTipoResto.getDesCaracteristica());
						rCaract.setValor(pValorCarac.getValorCaracteristica());
						
						rListaCaract.addCaractEquipo(rCaract);
					}
					rListaEquipo.addEquipo(rEquipo);
				}
        	}
    	}		
    }        
  
    /**
     * Invoked when there is an error with the XML file format.
     */
    private static void treatXmlFormatException( Exception exception ) throws CenBusinessRuleException
    {
        // Every XML format problem uses the same message key, so the client gets one error type
        // for all four exception classes.
        CenManSincronizacionRondasHelper.treatException(exception, _INVALID_XML_FORMAT);
    }    
    
    /**
     * Gets the result.
     * @return The result.
     * @param object ExecuteObject to get the result.
     */
    protected Result getResult( ExecuteObject object )
        throws CenBusinessRuleException
    {
        // Return result.
        return( ISincronizacionDatosResult)object.getBusinessObject();
    }
     
}
