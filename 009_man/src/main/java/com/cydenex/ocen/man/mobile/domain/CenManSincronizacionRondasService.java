/*
 * Serves one synchronisation request from a tablet and fills the result with rondas, work orders
 * and the data the tablet needs to work on them. When the request calls for it, the network user
 * is first checked against an HTTP login service. The code then finds the tablet user and selects
 * the rondas and OTs waiting for PDA download, either by the ids sent or by that user. Each one
 * goes back either as a short list entry or in full detail. Full detail also marks the record as
 * downloaded, writes state and download-log rows, and collects element ids in a shared list that
 * later drives the equipment data. Dropdown catalogues and BDI tree data are added according to
 * request flags, then the work is committed and the result is stored for getResult.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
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
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaAccionesCor;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaAgrupElementos;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaAgrupaciones;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaCaractEquipos;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaCausas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaConceptos;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaCondOperacion;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaConstantes;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaDatosInspeccionesMtl;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaEfectos;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaElemBdi;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaEquipos;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaHistoricoMedidas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaMedidasEnum;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaMotivos;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtDocExt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtDocInt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtDocIntTareas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtMedidas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtMovDocInt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtPermisosTrab;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtRecPrev;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOts;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtsMov;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtsMovDet;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaPartesOtMov;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaPrioridades;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaRondaDocExt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaRondas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaServEjecutor;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaSintomas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaTipoConceptos;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaTipoFallo;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaTipoTrabajo;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaValAgrupCt;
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
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

/**
 * Servicio business que recibe el xml enviado desde la Tablet y le devuelve un xml con las Ordenes de Trabajo.
 *
 */

public class CenManSincronizacionRondasService extends CenManStandardService
{
    /**
     * Builds the text form by delegating to ObjectAnalyzer on this instance.
     */
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Shared by every call, and reassigned from Log.getInstance() at the start of each
     * executeBusinessImpl run; the static methods log through Log.getInstance() directly instead.
     */
    private static Log log = null;
    //Tags Exceptions
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat"; // Codigo interno para el error de formato de XML invalido
    /**
     * Placeholder description sent when a code field such as executing service, operating
     * condition, priority or work type is null on the record.
     */
    private static final String _N_A = "N/A";
    /**
     * Functional and physical location types; addDatosMedidas tests the same values as the
     * literals 1 and 2 against the COD_TIPO_UBICACION column.
     */
    private static final int _TIPO_MEDIDA_FUNCIONAL = 1;
    private static final int _TIPO_MEDIDA_FISICA = 2;
    /**
     * Texts sent as the measure's location type for location types 1 and 2 respectively.
     */
    private static final String _DES_MEDIDA_FUNC = "FUNC";
    private static final String _DES_MEDIDA_FISC = "FISC";
    /**
     * Either of these column values makes a run or stop reading flag count as set; any other
     * non-null value gives 0.
     */
    private static final String _YES = "S";
    private static final String _ON = "1";
    
    /**
     * Name of the properties set read by validarUsuario, which holds the link, URL and user-agent
     * values of the login service under the three keys that follow.
     */
    private static final String SZFILEPROPERTIES = "ocen.mantenimiento.logon";
    private static final String N_ENLACE = "enlace";
    private static final String N_URL = "url";
    private static final String N_AGENTE = "agente";
    /**
     * Error codes passed to treatException by validarUsuario: a bad URL or non-200 response, a
     * stream failure, and a rejected user.
     */
    private static final String _ERROR_URL = "ErrorUrlV10";
    private static final String _ERROR_IO = "IOErrorStream";
    private static final String _ERROR_USER = "ErrorFtps530"; 

    /**
     * Sobreescribe el método <code>executeBusiness</code> de la clase base. Extrae los datos de la BdD necesarios para elaborar el xml que
     * se envía a la tablet de la orden de trabajo.
     * 
     * @param object Representa los datos de la peticion y resultado al ejecutar el servicio.
     * @throws CenBusinessRuleException En caso del que el ejecutor del servicio trabaje bajo transaciones e interrumpa la
     * transacción en caso de error.
     */

    protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException
    {
        // Delegates all of the work so that the base-class hook stays a one-line override.
        executeBusinessImpl( object );
    }

    private void executeBusinessImpl( ExecuteObject object ) throws CenBusinessRuleException
    {
        
        // Every list starts empty and is handed to the result at the end whether or not anything
        // was added, so the tablet always receives each section, possibly with no entries.
        ListaOts rListaOts = new ListaOts();
        ListaOtsMov rListaOtsMov = new ListaOtsMov();
        ListaOts.DatosOt rOt = null;
        ListaOtsMovDet.DatosOtMov rOtMov = null;
        ListaOtsMovDet rListaMovDev = new ListaOtsMovDet();
        ListaDatosInspeccionesMtl rListaInspec = new ListaDatosInspeccionesMtl();
        ListaEquipos rListaEquipo = new ListaEquipos();
        ListaAgrupaciones rListaAgrup = new ListaAgrupaciones();
        ListaAgrupElementos rListaAgrupElem = new ListaAgrupElementos();
        ListaCaractEquipos rListaCaract = new ListaCaractEquipos();
        ListaOtDocInt rListaDocInt = new ListaOtDocInt();
        ListaOtDocExt rListaDocExt = new ListaOtDocExt();
        ListaRondaDocExt rListaDocExtRondas = new ListaRondaDocExt();
        ListaOtMovDocInt rListaDocIntMov = new ListaOtMovDocInt();
        ListaOtDocIntTareas rListaDocIntTareas = new ListaOtDocIntTareas();
        ListaOtRecPrev rListaRecPrev = new ListaOtRecPrev();
        ListaTipoConceptos rListaTipoCon = new ListaTipoConceptos();
        ListaConceptos rListaConceptos = new ListaConceptos();
        ListaOtPermisosTrab rListaPt = new ListaOtPermisosTrab();
        ListaOtMedidas rListaMed = new ListaOtMedidas();
        ListaMedidasEnum rListaMedEnum = new ListaMedidasEnum();
        ListaHistoricoMedidas rListamMedHist = new ListaHistoricoMedidas();
        ListaPrioridades rListPrioridades = new ListaPrioridades();
        ListaConstantes rListaConstantes = new ListaConstantes();
        ListaServEjecutor rListServEjecutor = new ListaServEjecutor();
        ListaTipoTrabajo rListTipoTrabajo = new ListaTipoTrabajo();
        ListaCondOperacion rListCondOperacion = new ListaCondOperacion();
        ListaValAgrupCt rListaValAgrup = new ListaValAgrupCt();
        ListaElemBdi rListElemBdi = new ListaElemBdi();
        ListaRondas rListaRondas = new ListaRondas();
        ListaRondas.DatosRonda rDatosRonda = null;
        ListaOtsMov.DatosOt rDatosOt = null;
        ListaMotivos rListMotivos = new ListaMotivos();
        ListaTipoFallo rListTipoFallo = new ListaTipoFallo();
        ListaSintomas rListSintomas = new ListaSintomas();
        ListaEfectos rListEfectos = new ListaEfectos();
        ListaCausas rListCausas = new ListaCausas();
        ListaAccionesCor rListAccionesCor = new ListaAccionesCor();
        ListaPartesOtMov rListaParteTrab = new ListaPartesOtMov();
        // Stays 0 when no tablet user name is sent or no matching user or staff row is found; that
        // 0 then goes into the user filter and into download-log rows.
        long lIdUsuario = 0;
        CenbdtMobileDeviceData pMobDevData = null;
        // Ids of rondas and OTs sent in full, plus the distinct template ids; the template ids
        // later select which measure history is returned.
        List vRondaLst = new ArrayList();
        List vOtLst = new ArrayList();
        List vRondaAms = new ArrayList();
        // Element ids gathered from rondas, OTs, groupings and measures, and shared with the
        // helpers; addDatosEquipos reads it at the end to build the equipment and characteristic
        // lists.
        List vElementos = new ArrayList();

        List lstMobDevData = null;

        log = Log.getInstance();

        List vTareas = new ArrayList();

        // Working tables passed to the measure helpers so that the same data can be shared between
        // the measure lists built for every ronda in this request.
        Hashtable htMedidasEnum = new Hashtable();
        Hashtable htMedidas = new Hashtable();
        GcssUser pSolicitante = null;
        // One instant is taken per request, so every ronda and OT downloaded in the same call gets
        // the same download and update date.
        Date dFecAct = new Date( System.currentTimeMillis() );
        Long loDevDatBdi = null;

        GcssUser pUser = null;
        List lstUser = null;        
        Hashtable htMedPers = new Hashtable();

        boolean booDevDatDesp = false;
        
        try
        {
            
            // The request is expected to be the tablet synchronisation type; a different request
            // object fails this cast.
            ISincronizacionDatosRequest request = (ISincronizacionDatosRequest) object.getRequest();
            ISincronizacionDatosResult result = new SincronizacionDatosResultDOMImpl();
            // The dropdown flag counts as set only when its value is exactly 1.
            booDevDatDesp = (request.getGlobal().getDevDatDesp().longValue() == 1);
            
            //Se valida el usuario de red
            
            if (!booDevDatDesp || request.getGlobal().getObtenerListaRondas().longValue() == 1 || request.getGlobal().getObtenerListaOts().longValue() == 1
                    || request.getGlobal().getListaRondas().existsIdRonda() || request.getGlobal().getListaOts().existsIdOt())
            {
	                
	            // Network validation is skipped only for a pure dropdown request: the dropdown
	            // flag is 1, neither list flag is 1, and no ronda or OT ids were sent. Any other
	            // mix of flags goes through validarUsuario first.
	            validarUsuario( object.getConnection(), request.getUserRacf(), request.getPasswordRacf(), request.getIPAddress()  ); 
            }

            // The result carries back the user of the incoming request.
            result.setUser( request.getUser() );

            // May be null when the tablet does not send the BDI flag; the test near the end then
            // falls back to the dropdown flag.
            loDevDatBdi = request.getGlobal().getObtenerListaElemBdi();
            log.info("XML Recibido=" + object.getRequest().toString());
            log.info("Nombre PDA="+ request.getGlobal().getCodTablet() + " MAC Adress:"+ request.getGlobal().getIdTablet());
            log.info("Nombre Usuario="+request.getGlobal().getNombrePDA() );
            log.info("Devolver datos desplegables:" + booDevDatDesp);
            log.info("Devolver datos BDI:" + loDevDatBdi);
            log.info("Enviar solo datos de la ronda:"+ request.getGlobal().getObtenerListaRondas() );
            //Extracción de los datos del usuario
            if (request.getGlobal().getNombrePDA() != null)
            {
            
                // The constant chooses where the tablet user lives. With value 1 the PDA name is
                // matched against platform login names and the user id is taken; otherwise it is
                // matched against staff codes and the staff id is taken. Only the first match is
                // used.
                if ("1".equals(CenManShared.getCteValueWithOutException("RON_UsuariosPerfilMobile")))
                {
	            	// The PDA name goes into a text filter with single quotes doubled by
	            	// escapeSql.
	            	List vPers = GcssUser.search( object.getConnection(), "LOGIN_NAME = '" + escapeSql( request.getGlobal().getNombrePDA() ) + "'", null );
	            	
	            	log.info("Buscando usuario:"+request.getGlobal().getNombrePDA() +" Res:"+vPers.size());
	
	                if( !vPers.isEmpty() )
	                {
	                    GcssUser pPers = ( GcssUser ) vPers.get( 0 );
	                    lIdUsuario = pPers.getUserId();
	                }
                }
                else
                {
	                // Example: PDA name "T01" with the constant off runs COD_PERSONAL = 'T01'; if
	                // a staff row exists, its id becomes lIdUsuario, otherwise lIdUsuario stays 0.
	                List vPers = CenmanPersonal.search( object.getConnection(), "COD_PERSONAL = '" + escapeSql( request.getGlobal().getNombrePDA() ) + "'", null );
	
	                log.info("Buscando personal:"+request.getGlobal().getNombrePDA() +" Res:"+vPers.size());
	
	                if( !vPers.isEmpty() )
	                {
	                    CenmanPersonal pPers = ( CenmanPersonal ) vPers.get( 0 );
	                    lIdUsuario = pPers.getIdPersonal();
	                }
                }
            }
            //Filtro para el Usuario
            //Buscamos las Rondas Nuevas
            List vOts = null;
            List vOtsMov = null;

            // Builds a comma-separated IN list from the ronda ids sent: ids 7, 9 and 12 give
            // "ID_RONDA IN(7,9,12)". Only rondas still in the PDA-waiting motive are returned,
            // ordered by planned start and then number.
            if (request.getGlobal().getListaRondas().existsIdRonda())
            {
                StringBuffer param = new StringBuffer();
                param.append("(");

                for (int i = 0; i < request.getGlobal().getListaRondas().getIdRondaCount(); i++)
                {
                    param.append(request.getGlobal().getListaRondas().getIdRonda(i));

                    if (i != request.getGlobal().getListaRondas().getIdRondaCount() - 1)
                    {
                        param.append(",");
                    }
                }

                param.append(")");
                // A ronda id whose ronda has already left the waiting motive is not returned here.
                vOts = CenmanEmRondas.search(object.getConnection(), "ID_RONDA IN" + param.toString() + " AND COD_MOTIVO = '" + CenManShared.getMotivoEsperaPDA() + "'", "FEC_PREV_INICIO_TS ASC, NUM_RONDA ASC");
            }

            // Explicit OT ids are handled the same way, so ids 3 and 4 give "ID_OT IN(3,4)",
            // filtered by the waiting motive.
            if (request.getGlobal().getListaOts().existsIdOt())
            {
                StringBuffer param = new StringBuffer();
                param.append("(");

                for (int i = 0; i < request.getGlobal().getListaOts().getIdOtCount(); i++)
                {
                    param.append(request.getGlobal().getListaOts().getIdOt(i));

                    if (i != request.getGlobal().getListaOts().getIdOtCount() - 1)
                    {
                        param.append(",");
                    }
                }

                param.append(")");
                vOtsMov = CenmanEmOrdenTrabajo.search(object.getConnection(), "ID_OT IN" + param.toString() + " AND COD_MOTIVO = '" + CenManShared.getMotivoEsperaPDA() + "'",
                "FEC_PREV_INICIO_TS ASC, NUM_OT ASC");
            }
            else
            {
                // This branch belongs to the OT-id test, so it runs whenever no OT ids were sent,
                // even if ronda ids were. The column that links records to lIdUsuario depends on
                // the same constant used for the user lookup.
                String bdUser = ("1".equals(CenManShared.getCteValueWithOutException("RON_UsuariosPerfilMobile"))) ? "ID_RESPONSABLE = " : "COD_USUARIO_PDA = ";
	            // With the list flag set to 1, the user search here replaces any ronda list built
	            // from explicit ids above.
	            if ( (request.getGlobal().existsObtenerListaRondas() && request.getGlobal().getObtenerListaRondas().longValue() == 1))
	            {
	                // Example: constant on and user 42 gives "COD_MOTIVO = '<waiting motive>' AND
	                // ID_RESPONSABLE = 42".
	                vOts = CenmanEmRondas.search( object.getConnection(), "COD_MOTIVO = '" + CenManShared.getMotivoEsperaPDA() + "' AND " + bdUser +  lIdUsuario,
	                        "FEC_PREV_INICIO_TS ASC, NUM_RONDA ASC");
	
	                log.info( "Criterios:" + "COD_MOTIVO = '" + CenManShared.getMotivoEsperaPDA() + "' AND " + bdUser + lIdUsuario );
	  
	                log.info("Num Rondas a cargar=" + vOts.size() + " para id Usuario " + lIdUsuario);
	                log.info("Tiempo 1.1: " + new java.util.Date( System.currentTimeMillis()));
	            }
	            // Solo se cargan las OTs si se solicitan expresamente
	            if ( (request.getGlobal().existsObtenerOts() && request.getGlobal().getObtenerOts().longValue() == 1))
	            {
                    // For OTs the responsible column becomes ID_USUARIO_INGEN_MOBILE. When the
                    // constant is off, bdUser holds COD_USUARIO_PDA and the replace leaves it
                    // unchanged.
                    bdUser = bdUser.replace("ID_RESPONSABLE", "ID_USUARIO_INGEN_MOBILE");
	                vOtsMov = CenmanEmOrdenTrabajo.search( object.getConnection(), "COD_MOTIVO = '" + CenManShared.getMotivoEsperaPDA() + "' AND " + bdUser +  lIdUsuario,
	                        "FEC_PREV_INICIO_TS ASC, NUM_RONDA ASC");
	
	                log.info( "Criterios:" + "COD_MOTIVO = '" + CenManShared.getMotivoEsperaPDA() + "' AND " + bdUser + lIdUsuario );
	                
	                log.info("Num Ots a cargar=" + vOtsMov.size() + " para id Usuario " + lIdUsuario);
	                log.info("Tiempo 1.2: " + new java.util.Date( System.currentTimeMillis()));
	                
	            }
            }                       

            // Rondas are handled in the order of the search, by planned start and then number.
            if (vOts != null && !vOts.isEmpty())
            {
                int lTam = vOts.size();

                for (int i = 0; i < lTam; i++)
                {
                    CenmanEmRondas pRonda = (CenmanEmRondas) vOts.get(i);
                    log.info("Cargando Ronda=" + pRonda.getNumOt());

                    // Se procesan datos mínimos si solo se pide el listado de rondas
                    if ((request.getGlobal().getObtenerListaRondas().longValue() == 1 && !request.getGlobal().getListaRondas().existsIdRonda()))
                    { // Procesa datos mínimos                     	

                        rDatosRonda = new ListaRondas.DatosRonda();
                        rDatosRonda.setIdRonda(pRonda.getIdRonda());
                        rDatosRonda.setNumRonda(pRonda.getNumRonda());

                        // Descriptions longer than 300 characters are cut: a 450-character text
                        // sends its first 300 characters.
                        if (pRonda.getDesTrabajo().length() > 300)
                        {
                            rDatosRonda.setDescripcion(pRonda.getDesTrabajo().substring(0, 300));
                        }
                        else
                        {
                            rDatosRonda.setDescripcion(pRonda.getDesTrabajo());
                        }

                        if (!pRonda.isNullFecPrevInicioTs())
                        {
                            rDatosRonda.setFechaPrevInicio(pRonda.getFecPrevInicioTs());
                        }

                        if (!pRonda.isNullFecPrevFinalTs())
                        {
                            rDatosRonda.setFechaPrevFinal(pRonda.getFecPrevFinalTs());
                        }
                        // Both real start and real end carry the ronda's generation timestamp.
                        rDatosRonda.setFechaRealInicio( pRonda.getFecGeneracionTs() );
                        rDatosRonda.setFechaRealFinal( pRonda.getFecGeneracionTs() );

                        rListaRondas.addDatosRonda(rDatosRonda);                                          
                    }
                    else
                    { // Se procesan todos los datos para el objeto Ronda 
                        // Full mode also records the ronda id and, only once per template, the
                        // template id; the template ids feed the measure-history lookup after both
                        // loops.
                        vRondaLst.add(pRonda.getIdRonda()); // Vector con el listado de Rondas a procesar 


                        if (!vRondaAms.contains(pRonda.getIdPlantilla())) 
                        {
                            vRondaAms.add(pRonda.getIdPlantilla());
                            log.info("Añadiendo plantilla:"+pRonda.getIdPlantilla());
                        }

                        rOt = new ListaOts.DatosOt();
                        rOt.setIdOt(pRonda.getIdRonda());
                        rOt.setNumOt(pRonda.getNumRonda());
                        if (pRonda.getDesTrabajo().length() > 300)
                        {
                            rOt.setDescripcion(pRonda.getDesTrabajo().substring(0, 300));
                        }
                        else
                        {
                            rOt.setDescripcion(pRonda.getDesTrabajo());
                        }
                        // With no template the order flag is 0. When a template id exists but its
                        // row is not found, the id is still sent while the action code and order
                        // flag are left unset.
                        if (pRonda.isNullIdPlantilla())
                        {
                            rOt.setFlgOrdenMedidas(0);
                        }
                        else
                        {
                            rOt.setIdAcMto(pRonda.getIdPlantilla());
                            CenmanEmPlantillas pAm = CenmanEmPlantillas.read(object.getConnection(), pRonda.getIdPlantilla());
                            if (pAm != null)
                            {

                                rOt.setCodAcMto(pAm.getCodAccionMto());

                                if (!pRonda.isNullFlgOrdenMedidas() && pRonda.getFlgOrdenMedidas())
                                {
                                    rOt.setFlgOrdenMedidas(1);
                                }
                                else
                                {
                                    rOt.setFlgOrdenMedidas(0);
                                }
                            }
                        }
                        if (!pRonda.isNullFecPrevInicioTs())
                        {
                            rOt.setFechaPrevInicio(pRonda.getFecPrevInicioTs());
                        }
                        if (!pRonda.isNullFecPrevFinalTs())
                        {
                            rOt.setFechaPrevFinal(pRonda.getFecPrevFinalTs());
                        }
                        rOt.setFechaRealInicio(pRonda.getFecGeneracionTs());
                        rOt.setFechaRealFinal(pRonda.getFecGeneracionTs());

                        // Without an order every part permission is 0. With an order,
                        // permitirFlgPartes is asked with selectors 1, 2 and 3, whose answers fill
                        // the external-staff, UUOO and TA permissions in that order.
                        if (pRonda.isNullIdPedido())
                        {
                            rOt.setIdPedido(0);
                            rOt.setPermPersExt(0);
                            rOt.setPermTa(0);
                            rOt.setPermUuoo(0);
                        }
                        else
                        {
                            rOt.setIdPedido(pRonda.getIdPedido());
                            rOt.setPermPersExt(CenManSincronizacionRondasHelper.permitirFlgPartes(1, pRonda.getIdPedido(), object));
                            rOt.setPermUuoo(CenManSincronizacionRondasHelper.permitirFlgPartes(2, pRonda.getIdPedido(), object));
                            rOt.setPermTa(CenManSincronizacionRondasHelper.permitirFlgPartes(3, pRonda.getIdPedido(), object));
                        }

                        // The responsible field of a ronda carries its PDA user code.
                        rOt.setIdResponsable(pRonda.getCodUsuarioPda());
                                                
                        // Se carga el servicio ejecutor y su descripción 
                        if ( !pRonda.isNullCodServEjec() )
                        {
                        	rOt.setCodServEjec(pRonda.getCodServEjec());
                            rOt.setDesServEjec(CenManSincronizacionRondasHelper.obtenerDescVista( pRonda.getCodServEjec(), "M04", object.getConnection()));
                        }
                        else
                        {
                            rOt.setCodServEjec("0");
                            rOt.setDesServEjec(_N_A);
                        }
                        
                        // Takes the first element row of the ronda, so each ronda sent in full
                        // needs at least one element row. Its element is used only when the ronda
                        // has no grouping.
                        List vRondaElem = CenmanEmRondaElementos.search(object.getConnection(), "id_ronda = " + pRonda.getIdRonda(), null);

                        CenmanEmRondaElementos pRondaElem = (CenmanEmRondaElementos) vRondaElem.get(0);

                        // A ronda with a grouping sends just the grouping id and, unlike an OT,
                        // does not add the grouping or its members to the lists.
                        if (pRonda.isNullIdAgrupacion())
                        {
                            rOt.setIdSecElementos(pRondaElem.getIdSecuencialElementos());

                            //Se añade el elemento a la lista si no se encuentra ya
                            if (!vElementos.contains(pRondaElem.getIdSecuencialElementos()))
                            {
                                vElementos.add(pRondaElem.getIdSecuencialElementos());
                            }
                        }
                        else
                        {
                            rOt.setIdAgrupacion(pRonda.getIdAgrupacion());

                        }

                        if (pRonda.isNullObservaciones())
                        {
                            rOt.setInformeFinal("");
                        }
                        else
                        {
                            rOt.setInformeFinal(pRonda.getObservaciones());
                        }

                        // The ronda-type flag is 1 only when the work type equals the configured
                        // ronda work type.
                        if (pRonda.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda())
                        {
                            rOt.setFlgTipoRonda(1);
                        }
                        else
                        {
                            rOt.setFlgTipoRonda(0);
                        }

                        // The requester name is set only when the requester id resolves to a
                        // platform user; otherwise the field stays unset.
                        if (!pRonda.isNullCodSolicitante())
                        {
                            pSolicitante = GcssUser.read(object.getConnection(), new Long(pRonda.getCodSolicitante()));
                            if (pSolicitante != null)
                            {
                                rOt.setSolicitante(pSolicitante.getName());
                            }
                        }
                        rOt.setUpdateDate( pRonda.getUpdateDate() );
                        // Check-list measures are inserted for a ronda with no number. This must
                        // run before the measure search below so that the inserted rows are sent
                        // and counted in the measure flag.
                        if (pRonda.isNullNumRonda()){
                          CenManSincronizacionRondasHelper.insertarMedidasCheckList( pRonda.getIdRonda(), object );
                        }

                        // The measurement flag is 1 when the ronda has at least one measure row
                        // and 0 when the search returns nothing or null.
                        List vRondaMed = CenmanEmRondaMedidas.search( object.getConnection(), "ID_RONDA = " + pRonda.getIdRonda(), null);
                        
                        // Se utiliza el flag para indicar si tiene o no medidas
                        if( vRondaMed != null && !vRondaMed.isEmpty())
                        {
                          rOt.setFlgMedicion( 1 ); 
                        }
                        else
                        {
                          rOt.setFlgMedicion( 0 );
                        }
                        rOt.setOptimistLock(pRonda.getOptimistLock());
                        rOt.setCodEquipTbjo(pRonda.getCodEquipTbjo());
                        rOt.setDesEquipTbjo(CenManSincronizacionRondasHelper.obtenerDescVista( pRonda.getCodEquipTbjo(), "M09", object.getConnection()));
                        rListaOts.addDatosOt(rOt);
 
                        // The last argument is true for rondas and false for OTs, so the helper
                        // tells the two kinds of owner apart.
                        CenManSincronizacionRondasHelper.addDatosDocIntTareas(object.getConnection(), pRonda.getIdRonda(), rListaDocInt, rListaDocIntMov, rListaDocIntTareas, vTareas, true);

                        // Besides filling the measure list, this appends the measure location
                        // elements to vElementos, which must happen before addDatosEquipos runs
                        // after the loops.
                        addDatosMedidas( vRondaMed, object, pRonda.getIdRonda(), vElementos, rListaMed, htMedidas, htMedPers);
                        
                        CenManSincronizacionRondasHelper.addDatosMedidasEnum( vRondaMed, object.getConnection(), rListaMedEnum, htMedidasEnum, htMedPers, pRonda.getIdRonda() );
                                                
                        // Marks the ronda as downloaded. Moving it from the waiting motive to the
                        // waiting-download motive removes it from the searches above, so a later
                        // request does not send it again.
                        pRonda.setFecDescargaRondaExtended( dFecAct );
                                                
                        // Se guarda el usuario RACF que descarga la ronda
                        if ( request.existsUserRacf() )
                        {
                        	// The ronda stores the network user name in upper case.
                        	pRonda.setCodUsuarioDescarga(request.getUserRacf().toUpperCase() );
                        }	
                                                
                        CenManSincronizacionRondasHelper.addDocExternosRonda(object, pRonda.getIdRonda(), rListaDocExtRondas);
                        
                        pRonda.setCodMotivo(CenManShared.getMotivoEsperaDescPDA());
                        pRonda.setUpdateDateExtended(dFecAct);
                        pRonda.update(object.getConnection());
                        log.info( "Actualizando ronda = " + pRonda.getNumRonda() + " Fecha carga: " + pRonda.getFecCargaRonda() +" Motivo:"+pRonda.getCodMotivo() );
                        
                        // The state row is built after the update, so it records the new motive;
                        // the helper only builds the row, and insert stores it.
                        CenmanEmRondaEstados pCenmanEmRndEst = cargaDatosEstadosOt(pRonda, request, object.getConnection());
                        pCenmanEmRndEst.insert(object.getConnection());

                    }
                }
            }
            // OTs follow the same pattern as rondas, with their own short-mode flag and
            // OT-specific data.
            if (vOtsMov != null && !vOtsMov.isEmpty())
            {
                int lTam = vOtsMov.size();

                for (int i = 0; i < lTam; i++)
                {
                    CenmanEmOrdenTrabajo pOt = (CenmanEmOrdenTrabajo) vOtsMov.get(i);
                    log.info("Cargando OT=" + pOt.getNumOt());

                    // Se procesan datos mínimos 
                    if ((request.getGlobal().getObtenerListaOts().longValue() == 1 && !request.getGlobal().getListaOts().existsIdOt()))
                    {
                        rDatosOt = new ListaOtsMov.DatosOt();
                        rDatosOt.setIdOt(pOt.getIdOt());
                        rDatosOt.setNumOt(pOt.getNumOt());

                        if (pOt.getDesTrabajo().length() > 300)
                        {
                            rDatosOt.setDescripcion(pOt.getDesTrabajo().substring(0, 300));
                        }
                        else
                        {
                            rDatosOt.setDescripcion(pOt.getDesTrabajo());
                        }

                        if (!pOt.isNullFecPrevInicioTs())
                        {
                            rDatosOt.setFechaPrevInicio(pOt.getFecPrevInicioTs());
                        }

                        if (!pOt.isNullFecPrevFinalTs())
                        {
                            rDatosOt.setFechaPrevFinal(pOt.getFecPrevFinalTs());
                        }

                        if (!pOt.isNullFecRealInicioTs())
                        {
                            rDatosOt.setFechaRealInicio(pOt.getFecRealInicioTs());
                        }

                        if (!pOt.isNullFecRealFinalTs())
                        {
                            rDatosOt.setFechaRealFinal(pOt.getFecRealFinalTs());
                        }

                        rDatosOt.setCentral(CenManSincronizacionRondasHelper.getCentralDesc(pOt, object));
                        rListaOtsMov.addDatosOt(rDatosOt);                     
                    }
                    else
                    { // Se procesan todos los datos del objeto OT
                        // Full mode collects the OT id and builds a detailed entry whose real
                        // dates are set only when present on the OT.
                        vOtLst.add(pOt.getIdOt()); // Vector con la lista de OTs para hacer update de estado              	

                        rOtMov = new ListaOtsMovDet.DatosOtMov();
                        rOtMov.setIdOt(pOt.getIdOt());
                        rOtMov.setNumOt(pOt.getNumOt());
                        if (pOt.getDesTrabajo().length() > 300)
                        {
                            rOtMov.setDescripcion(pOt.getDesTrabajo().substring(0, 300));
                        }
                        else
                        {
                            rOtMov.setDescripcion(pOt.getDesTrabajo());
                        }

                        if (!pOt.isNullFecPrevInicioTs())
                        {
                            rOtMov.setFechaPrevInicio(pOt.getFecPrevInicioTs());
                        }
                        if (!pOt.isNullFecPrevFinalTs())
                        {
                            rOtMov.setFechaPrevFinal(pOt.getFecPrevFinalTs());
                        }

                        if (!pOt.isNullFecRealInicioTs())
                        {
                            rOtMov.setFechaRealInicio(pOt.getFecRealInicioTs());
                        }

                        if (!pOt.isNullFecRealFinalTs())
                        {
                            rOtMov.setFechaRealFinal(pOt.getFecRealFinalTs());
                        }

                        // Order and permission handling matches the ronda branch: zeros without an
                        // order, and selectors 1, 2 and 3 otherwise.
                        if (pOt.isNullIdPedido())
                        {
                            rOtMov.setIdPedido(0);
                            rOtMov.setPermPersExt(0);
                            rOtMov.setPermTa(0);
                            rOtMov.setPermUuoo(0);
                        }
                        else
                        {
                            rOtMov.setIdPedido(pOt.getIdPedido());
                            // Permisos para los partes de trabajo
                            rOtMov.setPermPersExt(CenManSincronizacionRondasHelper.permitirFlgPartes(1, pOt.getIdPedido(), object));
                            rOtMov.setPermUuoo(CenManSincronizacionRondasHelper.permitirFlgPartes(2, pOt.getIdPedido(), object));
                            rOtMov.setPermTa(CenManSincronizacionRondasHelper.permitirFlgPartes(3, pOt.getIdPedido(), object));
                        }

                        rOtMov.setIdResponsable(pOt.getIdResponsable());
                        // The maintenance action is read by id when set, and its code goes with
                        // the id.
                        if (!pOt.isNullIdAccionMto())
                        {
                            rOtMov.setIdAcMto(pOt.getIdAccionMto());
                            CenmanEmAccionMantenimiento pAm = CenmanEmAccionMantenimiento.read(object.getConnection(), pOt.getIdAccionMto());
                            rOtMov.setCodAcMto(pAm.getCodAccionMto());
                        }

                        // Se carga el servicio ejecutor y su descripción                                                
                        if ( !pOt.isNullCodServEjec() )
                        {
                        	rOtMov.setCodServEjec(pOt.getCodServEjec());
                        	rOtMov.setDesServEjec(CenManSincronizacionRondasHelper.obtenerDescVista( pOt.getCodServEjec(), "M04", object.getConnection()));
                        }
                        else
                        {
                            rOtMov.setCodServEjec("0");
                            rOtMov.setDesServEjec(_N_A);
                        }

                        // Operating condition and priority follow the executing-service rule: code
                        // "0" and N/A when null, and a view description when set.
                        if (!pOt.isNullCodCondicOp())
                        {
                            rOtMov.setCodCondicOpe(pOt.getCodCondicOp());
                            rOtMov.setDesCondicOpe(CenManSincronizacionRondasHelper.obtenerDescVista( pOt.getCodCondicOp(), "M0C", object.getConnection()));
                        }
                        else
                        {
                            rOtMov.setCodCondicOpe("0");
                            rOtMov.setDesCondicOpe(_N_A);
                        }

                        if (!pOt.isNullCodPrioridad())
                        {
                            rOtMov.setCodPrioridad(pOt.getCodPrioridad());
                            rOtMov.setDesPrioridad(CenManSincronizacionRondasHelper.obtenerDescVista( pOt.getCodPrioridad(), "M0D", object.getConnection()));
                        }
                        else
                        {
                            rOtMov.setCodPrioridad("0");
                            rOtMov.setDesPrioridad(_N_A);
                        }
                        // A null work type is sent as id 0 with the N/A description.
                        if ( !pOt.isNullIdTipoTbjo() )
                        {
                        	CenmanEmTipoTbjo pTipoTbjo = CenmanEmTipoTbjo.read(object.getConnection(), pOt.getIdTipoTbjo());
                        	rOtMov.setIdTipoTbjo( pOt.getIdTipoTbjo() );
                        	rOtMov.setDesTipoTbjo( pTipoTbjo.getDesTipoTbjo() );
                        }
                        else
                        {
                        	rOtMov.setIdTipoTbjo( 0 );
                        	rOtMov.setDesTipoTbjo( _N_A );
                        }                                    
                        

                        // As with rondas, the first element row is taken, so each OT sent in full
                        // needs at least one.
                        List vOtElem = CenmanEmOtElementos.search( object.getConnection(), "id_ot = " + pOt.getIdOt(), null);
                        CenmanEmOtElementos pOtElem = (CenmanEmOtElementos) vOtElem.get(0);

                        // Without a grouping the OT's own element is added once to vElementos.
                        // With a grouping, addDatosAgrupacion adds the grouping, its member rows
                        // and all their element ids.
                        if ( pOt.isNullIdAgrupacion() )
                        {
                            rOtMov.setIdSecElementos(pOtElem.getIdSecuencialElementos());

                            // Se añade el elemento a la lista si no se encuentra ya
                            if (!vElementos.contains(pOtElem.getIdSecuencialElementos()))
                            {
                                vElementos.add(pOtElem.getIdSecuencialElementos());
                            }
                        }
                        else
                        {
                            rOtMov.setIdAgrupacion( pOt.getIdAgrupacion() );

                            addDatosAgrupacion( object.getConnection(), pOt.getIdAgrupacion(), rListaAgrup, rListaAgrupElem, vElementos );

                        }
                        if ( pOt.isNullObservaciones() )
                        {
                            rOtMov.setInformeFinal( "" );
                        }
                        else
                        {
                            rOtMov.setInformeFinal( pOt.getObservaciones() );
                        }

                        rOtMov.setCentral(CenManSincronizacionRondasHelper.getCentralDesc(pOt, object));

                        if (!pOt.isNullCodSolicitante())
                        {
                            pSolicitante = GcssUser.read(object.getConnection(), new Long(pOt.getCodSolicitante()));
                            if (pSolicitante != null)
                            {
                                rOtMov.setSolicitante(pSolicitante.getName());
                            }
                        }
                        // The supervisor name comes from the staff row of the responsible id, when
                        // that row exists.
                        if (!pOt.isNullIdResponsable())
                        {
                            CenmanPersonal pPersonal = CenmanPersonal.read(object.getConnection(), new Long(pOt.getIdResponsable()));
                            if (pPersonal != null)
                            {
                                rOtMov.setSupervisor(pPersonal.getNombre());
                            }
                        }
                        rOtMov.setUpdateDate(pOt.getUpdateDate());

                        rOtMov.setOptimistLock(pOt.getOptimistLock());


                        rOtMov.setCodEquipTbjo(pOt.getCodEquipTbjo());
                        rOtMov.setDesEquipTbjo(CenManSincronizacionRondasHelper.obtenerDescVista( pOt.getCodEquipTbjo(), "M09", object.getConnection()));
                        rListaMovDev.addDatosOtMov(rOtMov);

                        //Documentos 
                        CenManSincronizacionRondasHelper.addDatosDocIntTareas( object.getConnection(), pOt.getIdOt(), rListaDocInt, rListaDocIntMov, rListaDocIntTareas, vTareas, false );

                        // Documentacion externa
                        CenManSincronizacionRondasHelper.addDocExternos( object, pOt.getIdOt(), rListaDocExt);

                        //Datos inspecciones reglamentarias asociadas a la OT
                        CenManSincronizacionRondasHelper.addDatosReglamentarios( object, pOt.getIdOt(), pOt.getIdReglamento(), rListaInspec, vElementos );

                        // Planned resources and material work parts are added to their lists for
                        // each OT sent in full.
                        CenManSincronizacionRondasHelper.addDatosRecPrevistos( object.getConnection(), pOt.getIdOt(), rListaRecPrev );
                        CenManSincronizacionRondasHelper.addDatosPartesTrabajoMat( object, pOt.getIdOt(), rListaParteTrab);
                      
                        // Marks the OT as downloaded, as with rondas.
                        pOt.setFecDescargaRondaExtended( dFecAct );

                        // Se añade el UserRacf como códUsuarioDescarga si existe esta instalacion 
                        // Si no existe se añade el nombre de usuario de la BBDD
                        
                        if ( request.existsUserRacf() && CenManSincronizacionRondasHelper.checkInstalationParamValidateUserRacf(object.getConnection()) )
                        {
                            // When network validation is enabled and a network user was sent, that
                            // name is stored as received, without changing its case.
                            pOt.setCodUsuarioDescarga( request.getUserRacf() );
                        }
                        else
                        {
                        	// Otherwise the login name of the platform user behind the request is
                        	// stored.
                        	GcssUser pUserSrv =  GcssUser.read( object.getConnection(), request.getUser().getId() );
                        	pOt.setCodUsuarioDescarga(pUserSrv.getLoginName());
                        }                              
                        
                        // The waiting-download motive takes the OT out of later waiting searches;
                        // the state row built afterwards records that motive.
                        pOt.setCodMotivo(CenManShared.getMotivoEsperaDescPDA());
                        pOt.setUpdateDateExtended( dFecAct );
                        pOt.update( object.getConnection() );
                        log.info( "Actualizando ronda = " + pOt.getNumOt() + " Fecha carga: " + pOt.getFecCargaRonda() +" Motivo:" + pOt.getCodMotivo() );    

                        CenmanEmOtEstados pCenmanEmOtEst = cargaDatosEstadosOt(pOt, request, object.getConnection());
                        pCenmanEmOtEst.insert(object.getConnection());
                    }
                }
            }

            // The downloaded-OT record is saved only when explicit OT ids were sent and at least
            // one of them was found in the waiting motive.
            if (vOtsMov != null && !vOtsMov.isEmpty() )
            {
            	if ( request.getGlobal().getListaOts().existsIdOt())
            	{
            		CenManSincronizacionRondasHelper.guardarRegOtsDesc( vOtsMov, lIdUsuario, request, object );

            	}
            }
            // Download-log rows are written only for rondas sent in full: short mode is excluded
            // by the same flag test used inside the ronda loop, and the installation parameter
            // must allow it.
            if (vOts != null && !vOts.isEmpty() && (request.getGlobal().getObtenerListaRondas().longValue() != 1 || request.getGlobal().getListaRondas().existsIdRonda()) /*Se ejecuta el recover si no son datos mínimos*/ )
            {

                if ( CenManEmRoundReturnPreviousState.checkInstalationParamRecoveredRound(object) )
                {
                    // Se busca la tablet por código y MAC

                	String macTablet = (request.getGlobal().existsIdTablet()) ? request.getGlobal().getIdTablet() : "";

                	if ( request.getGlobal().getCodTablet() != null && macTablet != null )
                	{
                	    // The device is looked up by code and MAC; without a code, the PDA user
                	    // name is used as the device code.
                	    lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), "CODIGO = '" + escapeSql( request.getGlobal().getCodTablet() ) + "' AND MAC_ADRESS = '"+escapeSql( macTablet ) + "'", null );
                	}
                	else
                	{
                		lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), "CODIGO = '" + escapeSql( request.getGlobal().getNombrePDA() ) + "' AND MAC_ADRESS = '"+escapeSql( macTablet ) + "'", null );
                	}
                	
                    // Usuario que descarga las rondas

	                if ( request.existsUserRacf() && CenManSincronizacionRondasHelper.checkInstalationParamValidateUserRacf(object.getConnection()) )
	                {
	                    // The network user's upper-case login name is matched against platform
	                    // users, and the first match is used for the log rows.
	                    lstUser = GcssUser.search( object.getConnection(), "LOGIN_NAME = '"+ escapeSql( request.getUserRacf().toUpperCase() )+"'", null);
	                    if( lstUser != null && !lstUser.isEmpty())
	                    {
	                        pUser = ( GcssUser ) lstUser.get( 0 );                    
	                    }	
	                }               

                    // One download row is inserted for each ronda in vOts.
                    for (int i = 0; i < vOts.size(); i++)
                    {

                        CenmanEmRondas pRonda = (CenmanEmRondas) vOts.get(i);

	                        log.info("Se va a crear un registro en la tabla CENMAN_EM_RONDA_DESCARGAS:");
	    
	                        CenmanEmRondaDescargas pCenmanEmRondaDescargas = new CenmanEmRondaDescargas();
	                                        
	                        pCenmanEmRondaDescargas.newId(object.getConnection());       
	    
	                        // The log user is the matched network user when one was found, and
	                        // otherwise lIdUsuario, which may be 0.
	                        if( pUser != null )
	                        {
	                        	pCenmanEmRondaDescargas.setUserId(pUser.getUserId());
	                        }
	                        else
	                        {
	                        	pCenmanEmRondaDescargas.setUserId(lIdUsuario);
	                        }
	                        
	                        log.info("Usuario: " + pCenmanEmRondaDescargas.getUserId());
	    
	                        log.info("Ronda: " + pRonda.getIdRonda());
	                        pCenmanEmRondaDescargas.setIdRonda(pRonda.getIdRonda());
	    
	                        // When a tablet code was sent, the device must exist, and a missing
	                        // one is passed to treatException with the not-found code. Without a
	                        // code, a missing device is recorded as tablet 0.
	                        if ( request.getGlobal().getCodTablet() != null )
	                        {
	                        	if (!lstMobDevData.isEmpty())
	                        	{
	                        		pMobDevData = (CenbdtMobileDeviceData) lstMobDevData.get(0);
	
	                        		pCenmanEmRondaDescargas.setIdTablet( pMobDevData.getIdDeviceData() );
	                        		log.info("[1]Tablet: " + pCenmanEmRondaDescargas.getIdTablet() + " (Usuario PDA: " + request.getGlobal().getNombrePDA() + ". MAC: "+macTablet+")");
	
	                        		
	                        	}
	                        	else
	                        	{
	                        		log.error("No encontrada tablet en tabla CENBDT_MOBILE_DEVICE_DATA para el Usuario: "+request.getGlobal().getNombrePDA()+"y la mac: "+macTablet);
	                        		// Se devuelve error si no se encuentra la tablet
	                        		CenManSincronizacionRondasHelper.treatException( null, "ErrorPDANotFound" );   
	                        	}
	                        }
	                        else
	                        {
	                        	if( lstMobDevData != null && !lstMobDevData.isEmpty())
	                        	{
	                        		pMobDevData = ( CenbdtMobileDeviceData ) lstMobDevData.get( 0 );
	                        		pCenmanEmRondaDescargas.setIdTablet( pMobDevData.getIdDeviceData() );                    
	                        	}
	                        	else
	                        	{
	                              pCenmanEmRondaDescargas.setIdTablet( 0 );
	                        	}	
	
	                        	log.info("[2]Tablet: " + pCenmanEmRondaDescargas.getIdTablet() + " (Usuario PDA: " + request.getGlobal().getNombrePDA() + ". MAC: "+macTablet+")");
	                        }
	    
	                        // se define campo status a vacio
	                        pCenmanEmRondaDescargas.setCodEstado("(vacio)"); 
	    
	                        log.info("Estado: " + pCenmanEmRondaDescargas.getCodEstado());
	                                        
	                        // Creation and update dates use the current time, and the update user
	                        // is the id of the platform user behind the request.
	                        pCenmanEmRondaDescargas.setCreateDateExtended(new Date(System.currentTimeMillis()));
	    
	                        pCenmanEmRondaDescargas.setUpdateDateExtended(new Date(System.currentTimeMillis()));
	                        pCenmanEmRondaDescargas.setUpdateProgram(this.getClass().getName());
	                        pCenmanEmRondaDescargas.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
	                        pCenmanEmRondaDescargas.insert(object.getConnection());
	    
	                        log.info("Registro creado. ID_EM_RONDA_DESCARGAS = " + pCenmanEmRondaDescargas.getIdEmRondaDescargas());
                    }
                }
            }


            // Runs only after both loops and any grouping handling, because all of them append to
            // vElementos.
            if (vElementos != null && !vElementos.isEmpty())
            {
                addDatosEquipos(object, vElementos, rListaEquipo, rListaCaract, request);
            }

            // Evita procesar datos de permisos de trabajo si se solicitan datos desplegables
            if (!booDevDatDesp && request.getGlobal().existsListaOts() 
               && request.getGlobal().getListaOts().existsIdOt())
                CenManSincronizacionRondasHelper.addDatosPermTrab(object.getConnection(), vOtsMov, request, rListaPt, vElementos);

            // The concept-type catalogue is added only for dropdown requests, while constants are
            // added on every call.
            if( booDevDatDesp )
                CenManSincronizacionRondasHelper.addTipoConceptos( rListaTipoCon );
            
            CenManSincronizacionRondasHelper.addListaConstantes( object, rListaConstantes );
            
            // Conceptos: todos si se solicitan datos desplegables, si no solo los de las OTs
            if( booDevDatDesp )
            	CenManSincronizacionRondasHelper.addConceptos( object, rListaConceptos );
            else if (vOtsMov != null)
            	CenManSincronizacionRondasHelper.addConceptosExt( object, rListaConceptos, vOtsMov );
            
            // Measure history is fetched for the template ids collected in full ronda mode,
            // through one of two helper variants chosen by a configuration switch.
            if (CenManShared.getManEnableOptDesHitOpt())
                CenManSincronizacionRondasHelper.obtenerHistoricoMedidasRondasOpt( vRondaAms, object, rListamMedHist );
            else
                CenManSincronizacionRondasHelper.obtenerHistoricoMedidasRondasOpt2( vRondaAms, object, rListamMedHist );
            
            // Dropdown catalogues (priorities, work types, operating conditions, grouping values,
            // executing services, motives and the fault tree) are added only when the dropdown
            // flag is 1.
            if( booDevDatDesp )
            {
	            //Obtenemos el listado de prioridades
	            CenManSincronizacionRondasHelper.obtenerListadoPrioridades( object.getConnection(), rListPrioridades );
	            
	            //Obtenemos el listado de tipos de trabajo
	            CenManSincronizacionRondasHelper.obtenerListadoTipoTrabajo( object, rListTipoTrabajo );
	            
	            //Obtenemos el listado de condiciones de operacion.
	            CenManSincronizacionRondasHelper.obtenerListadoCondOperacion( object.getConnection(), rListCondOperacion );
	            
	            //Obtenemos los valores de agrupacion de caracteristicas tecnicas
	            CenManSincronizacionRondasHelper.obtenerListadoAgrupElem( object.getConnection(), rListaValAgrup );
	            
	            /*Obtenemos otros datos desplegables*/
	            //Obtenemos el listado de servicios ejecutores, se utiliza el nodo del usuario (Tablet)
	            if ( request.getGlobal().existsCodTablet() )
	            {
	                // The executing-service list is scoped to the device's node. The device is
	                // found by code and MAC, or by MAC alone when no code is sent; if it is not
	                // found, that list stays empty.
	                lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), "CODIGO = '" + escapeSql( request.getGlobal().getCodTablet() ) + "' AND MAC_ADRESS = '" + escapeSql( request.getGlobal().getIdTablet() ) + "'",
	                        null);
	            }
	            else
	            {
	                lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), "MAC_ADRESS = '" + escapeSql( request.getGlobal().getIdTablet() ) + "'",
	                        null);
	            }
	             
	            if( !lstMobDevData.isEmpty() )
	            {
	                pMobDevData = ( CenbdtMobileDeviceData ) lstMobDevData.get( 0 );
                    Log.getInstance().info("Devolviendo datos Árbol BDI. Nodo tablet: "+pMobDevData.getNodo());                
	                CenManSincronizacionRondasHelper.obtenerListadoServEjecutor( object, rListServEjecutor, pMobDevData.getNodo() );
	            }
	            
	            //Obtener listado motivos
	            CenManSincronizacionRondasHelper.obtenerListaMotivos( object.getConnection(), rListMotivos );
	            
	            //Obtener el arbol de averias
	            CenManSincronizacionRondasHelper.obtenerArbolAverias( object, rListTipoFallo, rListSintomas, rListEfectos, rListCausas, rListAccionesCor );
            }
            
            // BDI data is sent when the BDI flag is 1, or when it is absent and dropdown data was
            // requested. Example: flag absent with dropdown 1 sends it, while flag 0 never does.
            if ( ( loDevDatBdi == null &&  booDevDatDesp ) 
                    || (loDevDatBdi != null && loDevDatBdi == 1) )
            {

                Log.getInstance().info("Devolviendo datos Árbol BDI");
                
                if ( request.getGlobal().existsCodTablet() )
                {
                    lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), "CODIGO = '" + escapeSql( request.getGlobal().getCodTablet() ) + "' AND MAC_ADRESS = '" + escapeSql( request.getGlobal().getIdTablet() ) + "'",
                            null);
                }
                else
                {
                    lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), "MAC_ADRESS = '" + escapeSql( request.getGlobal().getIdTablet() ) + "'",
                            null);
                }
                 
                if( !lstMobDevData.isEmpty() )
                {
                    pMobDevData = ( CenbdtMobileDeviceData ) lstMobDevData.get( 0 );

                    Log.getInstance().info("Devolviendo datos Árbol BDI. Nodo tablet: "+pMobDevData.getNodo());
                    
                    // The BDI elements depend on the device node, the tablet's last BDI sync date
                    // and the device row itself.
                    CenManSincronizacionRondasHelper.obtenerElemBdi( object, rListElemBdi, pMobDevData.getNodo(), request.getGlobal().getFechaUltSincronizacionBdi(), pMobDevData );
                    
                    // The new BDI sync date is returned only when the device was found and the
                    // elements were added.
                    result.setFechaUltSincronizacionBdi( new java.util.Date( System.currentTimeMillis() ) );                    
                }
            }
            
            // Every list is set on the result, including those left empty in this mode.
            result.setListaOts( rListaOts );            
            result.setListaAgrupaciones( rListaAgrup );
            result.setListaAgrupElementos( rListaAgrupElem );
            result.setListaEquipos( rListaEquipo );
            result.setListaCaractEquipos( rListaCaract );
            result.setListaOtDocInt( rListaDocInt );
            result.setListaOtDocIntTareas( rListaDocIntTareas );
            result.setListaOtRecPrev( rListaRecPrev );
            result.setListaPartesOtMov( rListaParteTrab );
            result.setListaOtPermisosTrab( rListaPt );
            result.setListaOtMedidas( rListaMed );
            result.setListaTipoConceptos( rListaTipoCon );
            result.setListaConceptos( rListaConceptos );
            result.setListaMedidasEnum( rListaMedEnum );
            result.setListaHistoricoMedidas( rListamMedHist);
            result.setListaRondaDocExt( rListaDocExtRondas );
            result.setListaPrioridades( rListPrioridades );
            result.setListaServEjecutor( rListServEjecutor );
            result.setListaTipoTrabajo( rListTipoTrabajo );
            result.setListaCondOperacion( rListCondOperacion );
            result.setListaValAgrupCt( rListaValAgrup );                       
            result.setListaElemBdi( rListElemBdi );
            result.setListaRondas( rListaRondas );
            result.setListaOtMovDocInt( rListaDocIntMov );
            result.setListaOtsMovDet( rListaMovDev );
            result.setListaOtDocExt( rListaDocExt );
            result.setListaDatosInspeccionesMtl( rListaInspec );
            result.setListaMotivos( rListMotivos );
            result.setListaTipoFallo( rListTipoFallo );
            result.setListaSintomas( rListSintomas );
            result.setListaEfectos( rListEfectos );
            result.setListaCausas( rListCausas );
            result.setListaAccionesCor( rListAccionesCor );
            result.setListaOtsMov(rListaOtsMov);
            result.setListaConstantes( rListaConstantes );
            // The commit stores every ronda and OT update, the state rows and the download rows in
            // one step after all lists are built.
            object.getConnection().commit();
            
            // The mandatory-field check runs after the commit, and the result is stored for
            // getResult only when it passes.
            result.validateMandatoryFields();
            object.setBusinessObject( result );
        }
        catch( InvalidRequest e )
        {
            // XML request, result, value-format and mandatory-field errors all go to
            // treatException under the shared invalid-XML code.
            log.info("Error InvalidRequest:"+e.getMessage());
            treatXmlFormatException( e );
        }
        catch( InvalidResult e )
        {
            log.info("Error InvalidResult:"+e.getMessage());
            treatXmlFormatException( e );
        }
        catch( InvalidValueFormatException e )
        {
            log.info("Error InvalidValueFormatException:"+e.getMessage());
            treatXmlFormatException( e );
        }
        catch( MissingMandatoryFieldException e )
        {
            log.info("Error MissingMandatoryFieldException:"+e.getMessage());
            treatXmlFormatException(e );
        }
        catch( SQLException e )
        {
            // Database, query and corrupted-record errors each go to treatException under their
            // own code.
            log.info("Error SQLException:"+e.getMessage());
            CenManSincronizacionRondasHelper.treatException( e, "SQLException" );
        }
        catch( GcqsQuerySystemException e )
        {
            log.info("Error GcqsQuerySystemException:"+e.getMessage());
            CenManSincronizacionRondasHelper.treatException( e, "AccessBBDD" );
        }
        catch( BusinessRuleException e )
        {
            log.info("Error BusinessRuleException:"+e.getMessage());
            // Business rule errors are rethrown with code -100 and the original error code and
            // description. The other exceptions are reported through treatException, so no result
            // object is set for them.
            throw Exception_helper.convertToCenBusinessRuleException( e, -100, String.valueOf( e.getErrorCode() ), e.getErrorDescription() );
        }
        catch( GcgcCorruptedRegisterException e )
        {
            log.info("Error GcgcCorruptedRegisterException:"+e.getMessage());
            CenManSincronizacionRondasHelper.treatException( e, "CorruptedRegister" );
        }
    }
    
    /**
     * Se valida el usuario de red contra el servicio configurado, si la instalación lo requiere.
     * @param conn
     * @param userRacf
     * @param passwordRacf
     * @param ip
     * @throws InvalidRequest
     * @throws CenBusinessRuleException
     */
    public static void validarUsuario( Connection conn, String userRacf, String passwordRacf, String ip ) throws InvalidRequest, CenBusinessRuleException
    {
			
			
			// Runs nothing unless the installation parameter enables network user validation.
			if ( CenManSincronizacionRondasHelper.checkInstalationParamValidateUserRacf(conn) )
			{
				
				// The link, URL and user agent of the login service come from the named properties
				// set.
				Properties propiedades = PropertiesLoader.getInstance().getProperties(SZFILEPROPERTIES);
				String enlace = propiedades.getProperty(N_ENLACE),
								strUrl = propiedades.getProperty(N_URL), 
								strAgent = propiedades.getProperty(N_AGENTE), 
								linea=null;
				 
				// A missing user name or password goes to treatException with the mandatory-fields
				// code, and no call is made.
				if(userRacf==null || passwordRacf==null){
					CenManSincronizacionRondasHelper.treatException( null, "ErrorCamposObligatorios" );
				}else{

					Log.getInstance().info("Usuario:"+userRacf);
					OutputStreamWriter wr = null;
					try
					{
					  // Values are URL-encoded before being placed in the form body; for example,
					  // the user "j doe" is sent as "j+doe". A null IP is sent as the text null.
					  String encPassword = encodeParam(passwordRacf);
					  String strContent = "Enlace="+enlace+"&Usuario="+encodeParam(userRacf)+"&Password="+encPassword+"&NPassword=&Clase=&Metodo=&IP="+encodeParam(ip);
					  // The logged call text replaces the encoded password with asterisks. The
					  // other fields, including the user name, are logged as sent.
					  Log.getInstance().info("Llamada:"+strContent.replace("&Password="+encPassword, "&Password=****"));
					  URL url = new URL(strUrl);
					  HttpURLConnection con = (HttpURLConnection) url.openConnection();
					  con.setDoOutput(true);
					  con.setRequestProperty("User-Agent", strAgent);
					  con.setRequestMethod("POST");
					  
					  // The form body is written with the platform default charset; after URL
					  // encoding it holds only ASCII characters.
					  wr = new OutputStreamWriter( con.getOutputStream());
					  wr.write(strContent);
					  wr.flush();
					  

			          // Any response code other than 200 goes to treatException with the URL error
			          // code.
			          if (con.getResponseCode() == HttpURLConnection.HTTP_OK) 
					  { 
						// Every line of the body must be exactly the accepted literal. A line that
						// differs calls treatException with the rejected-user code, even if an
						// earlier line matched.
						BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
						boolean validado = false;
						linea = in.readLine();
						while (linea != null) 
						{
							if("00000000".equals(linea))
							{
								validado = true;
								Log.getInstance().error("Usuario validado");
							}
							else
							{
								Log.getInstance().error("Usuario no validado");	
								// Si la validacion de usuario falla se genera error
								CenManSincronizacionRondasHelper.treatException( null, _ERROR_USER );
							}
							linea = in.readLine();
						}
						// An empty body leaves validado false and is also treated as a rejected
						// user.
						if (!validado)
						{
							Log.getInstance().error("Usuario no validado");
							CenManSincronizacionRondasHelper.treatException( null, _ERROR_USER );
						}
					  }
					  else
					  {
							Log.getInstance().error("Error al llamar al servicio");	
							// Si hay error en el servicio se genera excepcion
							CenManSincronizacionRondasHelper.treatException( null, _ERROR_URL );
					  }
					}
					catch (MalformedURLException e)
					{
						// URL problems use the URL error code, and stream failures use the IO
						// error code.
						Log.getInstance().info("Error MalformedURLException:"+e.getMessage());
						CenManSincronizacionRondasHelper.treatException( e, _ERROR_URL );
					}
					catch (IOException e)
					{
						Log.getInstance().info("Error IOException:"+e.getMessage());
						CenManSincronizacionRondasHelper.treatException( e, _ERROR_IO );
					}
					
				}
			}
    }
    
    /**
     * Método que obtiene la información de la agrupación correspondiente al equipo que está unido a la OT.
     *
     * @param conn
     * @param lIdAgrupacion
     * @param rListaAgrup
     * @param rListaAgrupElem
     * @param vElementos
     * @return
     * @throws SQLException, InvalidResult
     */
    private long addDatosAgrupacion( Connection conn, long lIdAgrupacion, ListaAgrupaciones rListaAgrup, ListaAgrupElementos rListaAgrupElem, List vElementos )
            throws SQLException, InvalidResult
    {

        // Sends the grouping header and each member row, adding the parent element and every
        // member element to vElementos once. The method returns the parent element id.
        CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read( conn, lIdAgrupacion );

        ListaAgrupaciones.Agrupacion rAgrup = new ListaAgrupaciones.Agrupacion();

        rAgrup.setIdAgrupacion( new Long ( pAgrup.getIdAgrupacion() ) );
        rAgrup.setCodAgrupacion( pAgrup.getCodAgrupacion() );
        rAgrup.setDesAgrupacion( pAgrup.getDesAgrupacion() );
        rAgrup.setIdSecElementosPadre( new Long ( pAgrup.getIdSecuencialElementos() ) );

        rListaAgrup.addAgrupacion( rAgrup );
        // Se añade el elemento a la lista si no existe ya
        if ( !vElementos.contains( new Long ( pAgrup.getIdSecuencialElementos() ) ) )
        {
            vElementos.add( new Long ( pAgrup.getIdSecuencialElementos() ) );
        }

        // Member rows are read by grouping id, and each produces one grouping-element entry.
        List vAgrupElem = CenmanInvAgrupInventario.search( conn, "ID_AGRUPACION = " + lIdAgrupacion, null );

        for ( int i = 0; i < vAgrupElem.size(); i++ )
        {
            CenmanInvAgrupInventario pAgrupInv = (CenmanInvAgrupInventario) vAgrupElem.get( i );

            ListaAgrupElementos.AgrupElemento rAgrupElem = new ListaAgrupElementos.AgrupElemento();
            rAgrupElem.setIdAgrupacion( new Long( pAgrupInv.getIdAgrupacion() ) );
            rAgrupElem.setIdAgrupElementos( new Long( pAgrupInv.getIdAgrupInven() ) );
            rAgrupElem.setIdSecuencialElementos( new Long( pAgrupInv.getIdSecuencialElementos() ) );

            rListaAgrupElem.addAgrupElemento( rAgrupElem );

            // Se añade el elemento a la lista si no existe ya
            if ( !vElementos.contains( new Long( pAgrupInv.getIdSecuencialElementos() ) ) )
                vElementos.add( new Long( pAgrupInv.getIdSecuencialElementos() ) );
        }

        return pAgrup.getIdSecuencialElementos();
    }


    /**
     * Método que obtiene la información del elemento Técnico necesario para la Orden de Trabajo.
     *
     * @param object
     * @param vElementos
     * @param rListaEquipo
     * @param rListaCaract
     * @param request
     * @throws SQLException, InvalidResult
     */
    private void addDatosEquipos( ExecuteObject object, List vElementos, ListaEquipos rListaEquipo, ListaCaractEquipos rListaCaract, ISincronizacionDatosRequest request )
            throws SQLException, InvalidResult, InvalidRequest, CenBusinessRuleException, GcqsQuerySystemException
    {
        // Used only by the second pass to skip an element id equal to the last one sent, so only
        // back-to-back repeats are skipped. Example: ids 5, 5, 8, 5 send 5, 8 and then 5 again.
        long lIdElemAnt = -1;

        List lstElem = new ArrayList();
        Hashtable<String, String> htValorCaract = new Hashtable<String, String>();

        int lTamElem = vElementos.size();

        // When a grouping characteristic code is configured (any value but "0"), every listed
        // element is read first. If that characteristic exists, htValorCaract is filled with
        // values keyed by functional code for the second pass.
        if ( !"0".equals(CenManShared.getMANCodCtAgrupElem()))
        {
            // lIdElemAnt is still -1 during this pass, so every entry, repeats included, is read.
            for (int i = 0; i < lTamElem; i++)
            {
                if (( (Long) vElementos.get( i ) ) != lIdElemAnt)
                {
                    CenbdeElementos pElem = CenbdeElementos.read( object.getConnection(), (Long) vElementos.get( i ) );
                    lstElem.add( pElem );
                }
            }

            List lstTipoResto = CenbdeTipoResto.search(object.getConnection(), "COD_CARACTERISTICA = '"+ CenManShared.getMANCodCtAgrupElem() + "'", null);

            if ( !lstTipoResto.isEmpty() )
            {
                CenManSincronizacionRondasHelper.obtenerCaractTecEquiposIn( object, htValorCaract, lstTipoResto, lstElem );
            }
        }

        for (int i = 0; i < lTamElem; i++)
        {
            // The element and its inventory row are read for each entry not skipped, but only
            // elements that are active and not deleted are sent and become the new lIdElemAnt.
            if (( (Long) vElementos.get( i ) ) != lIdElemAnt)
            {
                CenbdeElementos pElem = CenbdeElementos.read( object.getConnection(), (Long) vElementos.get( i ) );
                CenbdeInventario pInv = CenbdeInventario.read( object.getConnection(), pElem.getIdSecuencialInventario());

                if ( pElem.getCodEstadoActivo() && !pElem.getCodEstadoBorrado() )
                {
                    lIdElemAnt =  pElem.getIdSecuencialElementos();

                    ListaEquipos.Equipo rEquipo = new ListaEquipos.Equipo();

                    rEquipo.setIdSecElementos(pElem.getIdSecuencialElementos());
                    rEquipo.setIdSecInventario(pElem.getIdSecuencialInventario());
                    rEquipo.setCodFuncional(pElem.getCodFuncional());
                    rEquipo.setNomFuncional(pElem.getNomFuncional());
                    rEquipo.setItemF(pElem.getItemF());
                    rEquipo.setCodBarras(pInv.getCodBarras());
                    rEquipo.setCodInventario(pInv.getCodInventario());
                    rEquipo.setNomInventario(pInv.getNomInventario());
                    // The external code reuses the element's item value.
                    rEquipo.setCodExterno(pElem.getItemF());

                    // Acceso a HashTable para rellenar el campo de ID de Agrupacion
                    if ( htValorCaract.containsKey( pElem.getCodFuncional() ) )
                    {
                        // A stored grouping value is parsed as a Long, so it must hold a whole
                        // number.
                        rEquipo.setIdAgrupCaracTec(Long.valueOf(htValorCaract.get( pElem.getCodFuncional() )));
                    }

                    // Each technical characteristic of the element's inventory is sent with the
                    // description of its characteristic type.
                    List vValorCarac = CenbdeValorCaracTipo.search( object.getConnection(), "id_secuencial_inventario = " + pInv.getIdSecuencialInventario(), null );
                    int iTamValor = vValorCarac.size();

                    for (int j = 0; j < iTamValor; j++)
                    {
                        CenbdeValorCaracTipo pValorCarac = (CenbdeValorCaracTipo) vValorCarac.get( j );
                        CenbdeTipoResto pTipoResto = CenbdeTipoResto.read( object.getConnection(), pValorCarac.getIdTipoResto() );
                        ListaCaractEquipos.CaractEquipo rCaract = new ListaCaractEquipos.CaractEquipo();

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
     * Método que obtiene las medidas asociadas a la ronda.
     *
     * @param vOtMed
     * @param object
     * @param lIdOt
     * @param vElementos
     * @param rListaMed
     * @param htMedidasDev
     * @param htMedPers
     * @return
     */
    private List addDatosMedidas( List vOtMed, ExecuteObject object, long lIdOt, List vElementos, ListaOtMedidas rListaMed, Hashtable htMedidasDev, Hashtable htMedPers )
            throws InvalidRequest, InvalidResult, BusinessRuleException, SQLException
    {
        // Builds one measure entry per measure row of the ronda, joined with its master data. The
        // result-set indexes below follow the SELECT column order, so adding or moving a column
        // means renumbering them.
        Connection conn = object.getConnection();
        List vElem = null;

        // Se obtienen también la unidad y la ubicación de la medida
        String strQuery = "SELECT ID_RONDA_MEDIDAS, ID_MEDIDA, DES_MEDIDA, MINIMO_MED, MAXIMO_MED, COD_OBSERV, COD_BARRAS, "
            + "CODIGO_QR,CENBDM_MEDIDAS.ALARMA_SUP, CENBDM_MEDIDAS.ALARMA_INF, CENBDM_MEDIDAS.ALARMA_3, "
            + "CENBDM_MEDIDAS.F_LECTURA_MARCHA,CENBDM_MEDIDAS.F_LECTURA_PARADA, COD_TIPO_ENUM, COD_UNIDAD, "    
            + " (SELECT DES_UNIDAD FROM CENBDT_UNIDAD WHERE COD_UNIDAD = CENBDM_MEDIDAS.COD_UNIDAD) AS DES_UNIDAD, "
            + "ID_UBICACION, (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = CENBDM_MEDIDAS.ID_UBICACION) AS COD_UBICACION,"
            + "(SELECT COD_TIPO_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = CENBDM_MEDIDAS.ID_UBICACION) AS COD_TIPO_UBICACION,"            
            + "ORDEN, FLG_GENERAL, FLG_A1, FLG_A2, FLG_A3, "
            + "FLG_OT_NTC_GEN, FLG_OT_NTC_MOD, FLG_OT_NTC_ACT, VALOR_DEFECTO FROM "
            + "CENMAN_EM_RONDA_MEDIDAS, CENBDM_MEDIDAS WHERE "
            + "CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDIDAS.COD_MEDIDA " + "AND CENMAN_EM_RONDA_MEDIDAS.ID_RONDA = " + lIdOt;

        // lIdOt is a long, so only a number is placed in the query text.
        PreparedStatement ps = conn.prepareStatement( strQuery );
        ResultSet result = null;
        try
        {
        result = ps.executeQuery();

        while( result.next() )
        {
            ListaOtMedidas.Medida rMedida = new ListaOtMedidas.Medida();
            rMedida.setIdOtMedida( result.getLong( 1 ) );
            rMedida.setIdOt( lIdOt );
            rMedida.setCodMedida( result.getString( 2 ) );
            rMedida.setDesMedida( result.getString( 3 ) );
            // getDouble returns 0 for SQL NULL, so missing limits are sent as 0.
            rMedida.setLimInf( result.getDouble( 4 ) );
            rMedida.setLimSup( result.getDouble( 5 ) );

            // The text "null" stored in the column is treated the same as a database null and sent
            // as an empty string.
            if( result.getString( 6 ) != null && !result.getString( 6 ).equals( "null" ) ) 
            {
                rMedida.setObservaciones( result.getString( 6 ) );
            } else
            {
                rMedida.setObservaciones( "" );
            }            
            
            // El texto "null" indica que el campo no tiene un valor determinado
            if (result.getString( 7 ) != null && !result.getString( 7 ).equals("null"))
            	rMedida.setCodBarras( result.getString( 7 ) );
            else
            	rMedida.setCodBarras( "" );            
            
            // Código QR
            if ( result.getString( 8 ) != null && !result.getString( 8 ).equals( "null" ) )
                rMedida.setCodQr( result.getString( 8 ) );
            else
                rMedida.setCodQr( "" );

            // Alarm values are set only when present, checked through getString, so a missing
            // alarm stays unset instead of becoming 0.
            if( result.getString( 9 ) != null )
            {
                rMedida.setAlarma1( result.getDouble( 9 ) );
            }
            
            if( result.getString( 10 ) != null )
            {
                rMedida.setAlarma2( result.getDouble( 10 ) );
            }
            
            if( result.getString( 11 ) != null )
            {
                rMedida.setAlarma3( result.getDouble( 11 ) );
            }
            
            // Example: "S" or "1" gives run flag 1, "N" gives 0, and null gives 0; the stop flag
            // uses the same rule.
            if( result.getString( 12 ) == null )
            {
                rMedida.setFlgMarcha( 0 );
            }
            else
            {
                if( result.getString( 12 ).equals( _YES ) || result.getString( 12 ).equals( _ON ) )
                {
                    rMedida.setFlgMarcha( 1 );
                }
                else
                {
                    rMedida.setFlgMarcha( 0 );
                }
            }
            
            if( result.getString( 13 ) == null )
            {
                rMedida.setFlgParada( 0 );
            }
            else
            {
                if( result.getString( 13 ).equals( _YES ) || result.getString( 13 ).equals( _ON ) )
                {
                    rMedida.setFlgParada( 1 );
                }
                else
                {
                    rMedida.setFlgParada( 0 );
                }
            }
            
            // A missing enumeration type is sent as 0.
            if( result.getString( 14 ) == null )
            {
                rMedida.setCodTipoEnum( 0 );
            }
            else
            {
                rMedida.setCodTipoEnum( result.getLong( 14 ) );
            }
            
            // Both the unit code and its description must exist. Example: code "KG" with no
            // matching unit row gives a null description, so both fields become N/A.
            if( result.getString( 15 ) == null )
            {
                rMedida.setCodUnidad( "N/A" );
                rMedida.setDesUnidad("N/A");
            }
            else
            {
                if( result.getString( 16 ) == null )
                {
                    rMedida.setCodUnidad( "N/A" );
                    rMedida.setDesUnidad("N/A");
                }
                else
                {
                    rMedida.setCodUnidad( result.getString( 15 ) );
                    rMedida.setDesUnidad( result.getString( 16 ) );
                }
            }

            // Column 19 is the location type and column 18 the location code. For type 1 the code
            // is used directly as the element id, and for type 2 it is used as an inventory id. A
            // null type reads as 0 and sets no location.
            if( result.getLong(19) == 1 )
            {
                rMedida.setTipoUbic( _DES_MEDIDA_FUNC );
                rMedida.setIdSecElementos( result.getLong(18) );
                // Elements are appended without a duplicate check; addDatosEquipos skips only
                // back-to-back repeats.
                vElementos.add(result.getLong(18) );
            } 
            else if( result.getLong(19) == 2 )
            {                    
                rMedida.setTipoUbic( _DES_MEDIDA_FISC );

                // Para medidas físicas se busca el elemento del inventario de la ubicación
                vElem = CenbdeElementos.search( conn, "id_secuencial_inventario = " + result.getLong( 18 ), null );
                if( !vElem.isEmpty() )
                {
                    CenbdeElementos pElem = (CenbdeElementos) vElem.get( 0 );
                    rMedida.setIdSecElementos( pElem.getIdSecuencialElementos() );
                    vElementos.add( pElem.getIdSecuencialElementos() );
                }
            }
             
            
            // Order reads as 0 when the column is null.
            rMedida.setOrden(result.getLong(20));
            
            // Se carga el dato de CodBarras en el de CodNfc
            if( result.getString( 7 ) != null && !result.getString( 7 ).equals("null"))
                rMedida.setCodNfc(result.getString( 7 ));
            else
                rMedida.setCodNfc("");
            
            // Null flag columns become 0; other values are sent as read.
            if( result.getString( 21 ) == null )
                rMedida.setFlgGeneral(0);
            else
                rMedida.setFlgGeneral(result.getLong(21));
            
            if( result.getString( 22 ) == null )
                rMedida.setFlgA1(0);
            else
                rMedida.setFlgA1(result.getLong(22));
            
            if( result.getString( 23 ) == null )
                rMedida.setFlgA2(0);
            else
                rMedida.setFlgA2(result.getLong(23));

            if( result.getString( 24 ) == null )
                rMedida.setFlgA3(0);
            else
                rMedida.setFlgA3(result.getLong(24));

            if( result.getString( 25 ) == null )
                rMedida.setFlgOtNtcGen(0);
            else
                rMedida.setFlgOtNtcGen(result.getLong(25));
            
            if( result.getString( 26 ) == null )
                rMedida.setFlgOtNtcMod(0);
            else
                rMedida.setFlgOtNtcMod(result.getLong(26));
            
            if( result.getString( 27 ) == null )
                rMedida.setFlgOtNtcAct(0);
            else
                rMedida.setFlgOtNtcAct(result.getLong(27));
        
            // The default value is set only when the column is not null.
            if( result.getString( 28 ) != null )
                rMedida.setValorDefecto(result.getDouble(28));
            
            rListaMed.addMedida( rMedida );
        }
        }
        finally
        {
            // The result set and statement are closed even when reading a row fails.
            if( result != null )
                result.close();
            ps.close();
        }

        // Returns the measure list it received, unchanged.
        return vOtMed;
    }
    
    /**
     * Hace el log del error de formato del XML
     *
     * @param exception La excepción lanzada cuando se produce el error de formato
     * @throws CenBusinessRuleException La excepción a lanzar en caso de interrupción de la ejecución por error.
     */

    private static void treatXmlFormatException( Exception exception )
            throws CenBusinessRuleException
    {
        // Sends every XML format error to treatException under the one invalid-XML code.
        CenManSincronizacionRondasHelper.treatException( exception, _INVALID_XML_FORMAT );
    }

    /**
     * Escapa las comillas simples de un valor que se concatena en un filtro SQL.
     *
     * @param value
     * @return
     */
    private static String escapeSql( String value )
    {
        // Doubles single quotes so that a value can sit inside a quoted SQL literal: O'Brien
        // becomes O''Brien, and null stays null.
        return value == null ? null : value.replace( "'", "''" );
    }

    /**
     * Codifica un valor para enviarlo como parámetro de formulario.
     *
     * @param value
     * @return
     * @throws UnsupportedEncodingException
     */
    private static String encodeParam( String value ) throws UnsupportedEncodingException
    {
        // String.valueOf turns a null value into the text null before UTF-8 form encoding.
        return URLEncoder.encode( String.valueOf( value ), "UTF-8" );
    }

    /**
     * Devolver resultado
     *
     * @param object
     * @return
     * @throws com.cydenex.ocen.util.CenBusinessRuleException
     */

    protected Result getResult( ExecuteObject object )
            throws CenBusinessRuleException
    {
        // Returns the result stored by executeBusinessImpl, which is set only after the
        // mandatory-field check passes.
        return (ISincronizacionDatosResult) object.getBusinessObject();
    }

	/**
	 * Builds, but does not insert, a state-history row for a ronda. It takes a new id from the
	 * connection, copies the ronda's current state and motive (null motive stays null), and stamps
	 * the current time. The id of the platform user behind the request is used as both update user
	 * and responsible.
	 */
	public CenmanEmRondaEstados cargaDatosEstadosOt(CenmanEmRondas pCenmanEmOrdenTrabajo, Request request, Connection conn) 
	   throws isf.servlets.BusinessRuleException, java.sql.SQLException, isf.servlets.InvalidRequest
	{
	  CenmanEmRondaEstados pCenmanEmRondaEstados = new CenmanEmRondaEstados();
	              
		pCenmanEmRondaEstados.newId( conn );  
		
	  pCenmanEmRondaEstados.setCreateDate( new Date( new java.util.Date().getTime() ) );
	  pCenmanEmRondaEstados.setUpdateDate( new Date( new java.util.Date().getTime() ) );
	  pCenmanEmRondaEstados.setUpdateUser( String.valueOf( request.getUser().getId() ) );
	  pCenmanEmRondaEstados.setUpdateProgram( this.getClass().getName() );
	  pCenmanEmRondaEstados.setIdRonda( pCenmanEmOrdenTrabajo.getIdRonda() );
	  pCenmanEmRondaEstados.setFecEstadoTs( new Timestamp( new java.util.Date().getTime() ) );
	  pCenmanEmRondaEstados.setCodEstado( pCenmanEmOrdenTrabajo.getCodEstado() );
	  if ( pCenmanEmOrdenTrabajo.isNullCodMotivo() )
	    pCenmanEmRondaEstados.setNullCodMotivo();
	  else
	    pCenmanEmRondaEstados.setCodMotivo( pCenmanEmOrdenTrabajo.getCodMotivo() );
	  // Se usa el id del usuario de la petición como responsable
	  pCenmanEmRondaEstados.setCodResponsable( String.valueOf( request.getUser().getId() ) );
	  return pCenmanEmRondaEstados;
	}
	
	/**
	 * Same as the ronda version, but for a work order and its state-history type; the caller
	 * inserts the returned row.
	 */
	public CenmanEmOtEstados cargaDatosEstadosOt(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, Request request, Connection conn) 
	   throws isf.servlets.BusinessRuleException, java.sql.SQLException, isf.servlets.InvalidRequest
	{
	  CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
	              
		pCenmanEmOtEstados.newId( conn );  
		
	  pCenmanEmOtEstados.setCreateDate( new Date( new java.util.Date().getTime() ) );
	  pCenmanEmOtEstados.setUpdateDate( new Date( new java.util.Date().getTime() ) );
	  pCenmanEmOtEstados.setUpdateUser( String.valueOf( request.getUser().getId() ) );
	  pCenmanEmOtEstados.setUpdateProgram( this.getClass().getName() );
	  pCenmanEmOtEstados.setIdOt( pCenmanEmOrdenTrabajo.getIdOt() );
	  pCenmanEmOtEstados.setFecEstadoTs( new Timestamp( new java.util.Date().getTime() ) );
	  pCenmanEmOtEstados.setCodEstado( pCenmanEmOrdenTrabajo.getCodEstado() );
	  if ( pCenmanEmOrdenTrabajo.isNullCodMotivo() )
	    pCenmanEmOtEstados.setNullCodMotivo();
	  else
	    pCenmanEmOtEstados.setCodMotivo( pCenmanEmOrdenTrabajo.getCodMotivo() );
	  // Se usa el id del usuario de la petición como responsable
	  pCenmanEmOtEstados.setCodResponsable( String.valueOf( request.getUser().getId() ) );
	  return pCenmanEmOtEstados;
	}
        
}
