/*
 * Builds the data set that a mobile device receives when it synchronises, and marks the work
 * orders it takes as downloaded. executeBusinessImpl finds the device's personnel id from its name
 * and loads the work orders waiting for that id. A request flag then picks one of two modes. In
 * work-order mode, the private helpers fill the OT rows and their side lists: groupings, documents
 * and tasks, planned resources, measures, enumerations, permits and equipment. In the other mode,
 * the dropdown catalogues are filled instead. An element-id list and several hashtables are shared
 * across helper calls, so the order of those calls matters. The result is committed, validated and
 * stored in the ExecuteObject, where getResult reads it back.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdmMedEnum;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuBdi;
import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroUuoo;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.common.persistence.CenmanUnidadesObra;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosRequest;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult;
import com.cydenex.ocen.man.mobile.servlets.SincronizacionDatosResultDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Descripcion: Servicio cuya funci&oacute;n es la de devolver los datos a cargar en la PDA m&oacute;vil.
 */
public class CenManSincronizacionDatosService extends CenManStandardService {
  /**
   * Delegates the text form to ObjectAnalyzer instead of using the default Object.toString.
   */
  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Static logger that executeBusinessImpl assigns from Log.getInstance() at its start; the
   * private helpers that write to it run only after that assignment.
   */
  private static Log log = null;
  private long lOrdenMedidas = 1l;
  /**
   * Argument that treatXmlFormatException passes to String_helper.format when it builds the
   * message for the _INVALID_XML_FORMAT bundle key.
   */
  private static final int _INPUT = 0;
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  /**
   * Labels for the concept types. They are sent as tipoCon on planned-resource rows and as
   * descriptions in addTipoConceptos, so the device can match the two lists by these texts.
   */
  private static final String _PERS_PROPIO = "P.P.";
  private static final String _PERS_EXTERNO = "P.E.";
  private static final String _TANTO_ALZADO = "T.A.";
  private static final String _MATERIALES = "M.E.";
  private static final String _COMPRA_DIRECTA = "C.D.";
  private static final String _UNIDAD_OBRA = "U.O.";
  /**
   * Description of the single lump-sum concept that addConceptos adds under concept type code 3.
   */
  private static final String _TANTO_ALZADO_DESC = "TANTO ALZADO";
  /**
   * Joins a category code and an hour-type code into one concept code; category C1 and hour type
   * H1 give C1#H1, both in addConceptos and in addDatosRecPrevistos.
   */
  private static final String _SEPARATOR = "#";
  /**
   * Description sent for concept type code 8 in addTipoConceptos.
   */
  private static final String _OBSERVACIONES = "Observ";
  /**
   * Placeholder sent as both unit code and unit description when a measure has no unit or its
   * CenbdtUnidad row cannot be read.
   */
  private static final String _N_A = "N/A";
  /**
   * Location type codes compared with CenbdmUbicacion.getCodTipoUbicacion in addDatosMedidas: for
   * type 1 the location code is used directly as an element id, and for type 2 it is an inventory
   * id that is looked up to find an element.
   */
  private static final int _TIPO_MEDIDA_FUNCIONAL = 1;
  private static final int _TIPO_MEDIDA_FISICA = 2;
  /**
   * Labels sent as tipoUbic for the two location types above.
   */
  private static final String _DES_MEDIDA_FUNC = "FUNC";
  private static final String _DES_MEDIDA_FISC = "FISC";
  /**
   * Either of these two values in F_LECTURA_MARCHA or F_LECTURA_PARADA counts as set; any other
   * non-null value counts as not set.
   */
  private static final String _YES = "S";
  private static final String _ON = "1";
  /**
   * Pool profile used by makeReading to borrow the BDI connection and by freeBDIConnection to
   * return it.
   */
  private static final String _DB_PROFILE_BDI         = "dbcenbdi";
  /**
   * Key and message passed to Exception_helper when makeReading converts a failure into a
   * CenBusinessRuleException.
   */
  private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
  /**
   * Caller name handed to the pool when getting and freeing the BDI connection, so both calls use
   * the same owner.
   */
  private static final String _CLASSNAME = "CenManSincronizacionDatosService";

  /**
   * @param object objeto con los datos necesarios.
   * @throws CenBusinessRuleException this exception
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    // Framework entry point; all the work happens in executeBusinessImpl.
    executeBusinessImpl(object);
  }

  /**
   * The order of steps matters here. The OT loop and addDatosPermTrab add element ids to
   * vElementos before addDatosEquipos expands them. addDatosMedidas fills the shared measure table
   * across all OTs. Each OT is updated and gets a state row inside the loop, and the commit comes
   * at the end.
   */
  private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    // Variables
    ISincronizacionDatosResult.ListaOts               rListaOts         = new ISincronizacionDatosResult.ListaOts();
    // rOt is rebuilt for each OT. The list holders around it gather rows across all OTs and
    // helpers and are attached to the result together near the end, so a list the chosen mode does
    // not fill goes out empty.
    ISincronizacionDatosResult.ListaOts.DatosOt       rOt               = null;
    ISincronizacionDatosResult.ListaEquipos           rListaEquipo      = new ISincronizacionDatosResult.ListaEquipos();
    ISincronizacionDatosResult.ListaAgrupaciones      rListaAgrup       = new ISincronizacionDatosResult.ListaAgrupaciones();
    ISincronizacionDatosResult.ListaAgrupElementos    rListaAgrupElem   = new ISincronizacionDatosResult.ListaAgrupElementos();
    ISincronizacionDatosResult.ListaCaractEquipos     rListaCaract      = new ISincronizacionDatosResult.ListaCaractEquipos();
    ISincronizacionDatosResult.ListaOtDocInt          rListaDocInt      = new ISincronizacionDatosResult.ListaOtDocInt();
    ISincronizacionDatosResult.ListaOtDocIntTareas    rListaDocIntTareas= new ISincronizacionDatosResult.ListaOtDocIntTareas();
    ISincronizacionDatosResult.ListaOtRecPrev         rListaRecPrev     = new ISincronizacionDatosResult.ListaOtRecPrev();
    ISincronizacionDatosResult.ListaTipoConceptos     rListaTipoCon     = new ISincronizacionDatosResult.ListaTipoConceptos();
    ISincronizacionDatosResult.ListaConceptos         rListaConceptos   = new ISincronizacionDatosResult.ListaConceptos();
    ISincronizacionDatosResult.ListaOtPermisosTrab    rListaPt          = new ISincronizacionDatosResult.ListaOtPermisosTrab();
    ISincronizacionDatosResult.ListaOtMedidas         rListaMed         = new ISincronizacionDatosResult.ListaOtMedidas();
    ISincronizacionDatosResult.ListaMedidasEnum       rListaMedEnum     = new ISincronizacionDatosResult.ListaMedidasEnum();
    ISincronizacionDatosResult.ListaHistoricoMedidas  rListamMedHist    = new ISincronizacionDatosResult.ListaHistoricoMedidas();
    ISincronizacionDatosResult.ListaPrioridades       rListPrioridades  = new ISincronizacionDatosResult.ListaPrioridades();
    ISincronizacionDatosResult.ListaServEjecutor      rListServEjecutor = new ISincronizacionDatosResult.ListaServEjecutor();
    ISincronizacionDatosResult.ListaTipoTrabajo       rListTipoTrabajo  = new ISincronizacionDatosResult.ListaTipoTrabajo();
    ISincronizacionDatosResult.ListaCondOperacion     rListCondOperacion= new ISincronizacionDatosResult.ListaCondOperacion();
    ISincronizacionDatosResult.ListaElemBdi           rListElemBdi      = new ISincronizacionDatosResult.ListaElemBdi();

    // Stays 0 when the request carries no device name or no personnel row matches, so the OT
    // search then looks for COD_USUARIO_PDA = 0.
    long lIdUsuario = 0l;
    // vOtLst collects every loaded OT id for the permit interface; vOtAms collects the distinct
    // maintenance-action ids used for the measure history.
    List vOtLst = new Vector();
    List vOtAms = new Vector();
    // Element ids gathered from OTs, groupings, measures and permits; addDatosEquipos turns each
    // one into an equipment row.
    List vElementos = new ArrayList();
    log = Log.getInstance();
    // Task ids already sent, shared by all OTs so a task that belongs to several documents or OTs
    // is sent once.
    List vTareas = new ArrayList();
    // True only when the request's DevDatDesp is 1; any other value selects work-order mode.
    boolean booDevDatDesp = false; // Indica si se devuelven los datos desplegables o no
    // Stays null when the request does not carry the BDI flag; that case is resolved against
    // booDevDatDesp further down.
    Long loDevDatBdi  = null;
    // htMedidasEnum holds enumeration type codes already sent; htMedidas gathers the measure id of
    // every measure that addDatosMedidas sends, across all OTs.
    java.util.Hashtable htMedidasEnum = new java.util.Hashtable();
    java.util.Hashtable htMedidas = new java.util.Hashtable();
    GcssUser pSolicitante = null;

    try {
      log.info("Tiempo 0: " + new Date(System.currentTimeMillis()));
      ISincronizacionDatosRequest request = (ISincronizacionDatosRequest) (ISincronizacionDatosRequest) object.getRequest();

      ISincronizacionDatosResult result = new SincronizacionDatosResultDOMImpl() ;
      result.setUser(request.getUser());

    // The DevDatDesp value is unboxed directly, so the request must carry it.
    booDevDatDesp = request.getGlobal().getDevDatDesp().longValue() == 1l; // Si se devuelven los datos desplegables.
    loDevDatBdi = request.getGlobal().getObtenerListaElemBdi(); // Si se devuelven los datos del BDI.
    log.info("Nombre PDA=" + request.getGlobal().getNombrePDA());
    log.info("Devolver datos desplegables:" + booDevDatDesp);
    log.info("Devolver datos BDI:" + loDevDatBdi);

      // The device name is matched as a personnel code, with quotes doubled by escaparComillas so
      // the name fits inside the SQL literal; only the first matching personnel row is used.
      if (request.getGlobal().getNombrePDA() != null) {
        List vPers = CenmanPersonal.search(object.getConnection(), "COD_PERSONAL = '" +
          escaparComillas(request.getGlobal().getNombrePDA()) + "'" , null);
        log.info("Buscando personal:" + request.getGlobal().getNombrePDA() + " Res:" + vPers.size());
        if (!vPers.isEmpty()) {
          CenmanPersonal pPers = (CenmanPersonal) vPers.get(0);
          lIdUsuario = pPers.getIdPersonal(); // Así es como nos identificamos para cada uno de los usuarios de la PDA
        }
      }

      // Loads the OTs in the waiting-for-PDA motive that are assigned to this user. The loop below
      // moves each one it processes to a different motive.
      List vOts = CenmanEmOrdenTrabajo.search(object.getConnection(), "COD_MOTIVO = '" +
        CenManShared.getMotivoEsperaPDA() + "' AND COD_USUARIO_PDA = " + lIdUsuario, null);
      log.info("Criterios:COD_MOTIVO = '" +
        CenManShared.getMotivoEsperaPDA() + "' AND COD_USUARIO_PDA = " + lIdUsuario);
      log.info("Num Ots a cargar=" + vOts.size() + " para id Usuario " + lIdUsuario);

      log.info("Tiempo 1: " + new Date(System.currentTimeMillis()));

      // The OTs are processed only in work-order mode; in dropdown mode they are fetched but
      // neither sent nor marked as downloaded.
      if (!vOts.isEmpty() && !booDevDatDesp) {
        int lTam = vOts.size();
        for (int i = 0; i < lTam; i++) {
          CenmanEmOrdenTrabajo pOt = (CenmanEmOrdenTrabajo) vOts.get(i);
          log.info("Cargando OT=" + pOt.getNumOt());
          // Se almacenan en el vector de Ots los ID de las OT en cuestión
          vOtLst.add(new Long(pOt.getIdOt()));
          // Se almacenan todas y cada una de las plantillas de las ots (si procede)
          if (!vOtAms.contains(pOt.getIdAccionMto())) {
            // contains compares the boxed action id with Long.equals, so each maintenance action
            // is listed once however many OTs use it.
            vOtAms.add(new Long(pOt.getIdAccionMto()));
            log.info("Añadiendo plantilla:" + pOt.getIdAccionMto());
          }
          // Se rellenan los datos de la OT
          rOt = new ISincronizacionDatosResult.ListaOts.DatosOt();
          // A fresh DatosOt is filled for each OT and added to rListaOts only after all of its
          // fields are set.
          rOt.setIdOt(new Long(pOt.getIdOt()));
          // Round-type OTs send their round number in the OT-number field; other types send the OT
          // number.
          if (pOt.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda()) {
            rOt.setNumOt(new Long(pOt.getNumRonda()));
          } else {
            rOt.setNumOt(new Long(pOt.getNumOt()));
          }

          // Descriptions are cut to 300 characters; a 350-character text sends its first 300, and
          // shorter texts are sent as they are.
          if (pOt.getDesTrabajo().length() > 300) {
            rOt.setDescripcion(pOt.getDesTrabajo().substring(0, 300));
          } else {
            rOt.setDescripcion(pOt.getDesTrabajo());
          }
          // When the OT has an action id but the action row cannot be read, neither the action
          // code nor flgOrdenMedidas is filled. An OT without an action always sends
          // flgOrdenMedidas 0.
          if (!pOt.isNullIdAccionMto()) {
            rOt.setIdAcMto(new Long(pOt.getIdAccionMto()));
            // Obtenemos el código de la plantilla
            CenmanEmAccionMantenimiento pAm = CenmanEmAccionMantenimiento.read(object.getConnection(), pOt.getIdAccionMto());
            if (pAm != null) {
              rOt.setCodAcMto(pAm.getCodAccionMto());
              if (!pOt.isNullFlgOrdenMedidas() && pOt.getFlgOrdenMedidas()) {
                rOt.setFlgOrdenMedidas(new Long(1l));
              } else {
                rOt.setFlgOrdenMedidas(new Long(0l));
              }
            }
          } else {
            rOt.setFlgOrdenMedidas(new Long(0l));
          }

          // The planned dates are sent only when present. Both real start and real end are filled
          // with the OT's generation timestamp.
          if (!pOt.isNullFecPrevInicioTs()) rOt.setFechaPrevInicio(pOt.getFecPrevInicioTs());
          if (!pOt.isNullFecPrevFinalTs()) rOt.setFechaPrevFinal(pOt.getFecPrevFinalTs());
          rOt.setFechaRealInicio(pOt.getFecGeneracionTs());
          rOt.setFechaRealFinal(pOt.getFecGeneracionTs());
          // Without an order, the order id and all three permission flags go as 0. With one,
          // permitirFlgPartes computes each flag from codes 1, 2 and 3.
          if (pOt.isNullIdPedido()) {
            rOt.setIdPedido(new Long(0l));
            rOt.setPermPersExt(new Long(0l));
            rOt.setPermTa(new Long(0l));
            rOt.setPermUuoo(new Long(0l));
          } else {
            rOt.setIdPedido(new Long(pOt.getIdPedido()));
            rOt.setPermPersExt(permitirFlgPartes(1, pOt.getIdPedido(), object));
            rOt.setPermUuoo(permitirFlgPartes(2, pOt.getIdPedido(), object));
            // Los T.A. siempre deben de estar permitidos
            rOt.setPermTa(permitirFlgPartes(3, pOt.getIdPedido(), object));
          }
          // The responsible id sent is the OT's PDA user code, not the id of the session user.
          rOt.setIdResponsable(new Long(pOt.getCodUsuarioPda()));
          // The service description is looked up in table M04, the same table
          // obtenerListadoServEjecutor reads for its dropdown.
          if (!pOt.isNullCodServEjec()) {
            rOt.setCodServEjec(pOt.getCodServEjec());
            rOt.setDesServEjec(obtenerDescVista(pOt.getCodServEjec(), "M04", object.getConnection()));
          }

          // Obtener dos datos necesarios: El id secuencial de elementos y el id del agrupamiento.
          List vOtElem = CenmanEmOtElementos.search(object.getConnection(), "id_ot = " + pOt.getIdOt(), null);
          // Only the first element-link row of the OT is read.
          CenmanEmOtElementos pOtElem = (CenmanEmOtElementos) vOtElem.get(0);
          // An OT without a grouping sends its own element. An OT with a grouping sends the
          // grouping id, and addDatosAgrupacion adds the grouping, its members and their elements
          // to the shared lists.
          if (pOt.isNullIdAgrupacion()) {
            rOt.setIdSecElementos(new Long(pOtElem.getIdSecuencialElementos()));
            if (!vElementos.contains(new Long(pOtElem.getIdSecuencialElementos()))) {
              vElementos.add(new Long(pOtElem.getIdSecuencialElementos()));
            }
            pOtElem.getIdSecuencialElementos();
          } else {
            rOt.setIdAgrupacion(new Long(pOt.getIdAgrupacion()));
            addDatosAgrupacion(object.getConnection(), pOt.getIdAgrupacion(), rListaAgrup, rListaAgrupElem, vElementos);
          }

          // A null report is sent as an empty string rather than left unset.
          if (!pOt.isNullObservaciones()) rOt.setInformeFinal(pOt.getObservaciones());
          else rOt.setInformeFinal("");

          // flgTipoRonda uses the same round-type test as the OT-number choice above.
          if (pOt.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda()) rOt.setFlgTipoRonda(new Long(1l));
          else rOt.setFlgTipoRonda(new Long(0l));

          // The requester's display name comes from GcssUser; if the user row is missing the field
          // stays unset.
          if (!pOt.isNullCodSolicitante()) {
            pSolicitante = GcssUser.read(object.getConnection(), new Long(pOt.getCodSolicitante()));
            if (pSolicitante != null) {
              rOt.setSolicitante(pSolicitante.getName());
            }
          }

          rOt.setUpdateDate(pOt.getUpdateDate());
          // OTs without a round number first get their check-list measures inserted. That way the
          // measure search right below sees them. insertarMedidasCheckList commits the shared
          // connection, and with it the updates made for earlier OTs in this loop.
          if (pOt.isNullNumRonda()) {
            // Insertamos en la tabla de medidas de OT todas las medidas del check-list correspondiente
            insertarMedidasCheckList(pOt.getIdOt(), object);
          }

          // flgMedicion is 1 when the OT has at least one measure row, including the ones just
          // inserted.
          List vOtMed = CenmanEmOtMedidas.search(object.getConnection(), "ID_OT = " + pOt.getIdOt(), null);
          if ((vOtMed != null && !vOtMed.isEmpty())) {
            rOt.setFlgMedicion(new Long(1l));
          } else {
            rOt.setFlgMedicion(new Long(0l));
          }
          // The lock counter is read before the update below runs.
          rOt.setOptimistLock(new Long(pOt.getOptimistLock()));
          // The equipment-team description is looked up in table M09; a code with no row there
          // yields an empty string.
          rOt.setCodEquipTbjo(pOt.getCodEquipTbjo());
          rOt.setDesEquipTbjo(obtenerDescVista(pOt.getCodEquipTbjo(), "M09", object.getConnection()));
          rListaOts.addDatosOt(rOt);

          // Per-OT detail lists. vOtMed is passed to both measure helpers so the measure rows are
          // not searched again, and the shared collections keep tasks, measure ids and enumeration
          // types from repeating across OTs.
          addDatosDocIntTareas(object.getConnection(), pOt.getIdOt(), rListaDocInt, rListaDocIntTareas, vTareas);
          addDatosRecPrevistos(object.getConnection(), pOt.getIdOt(), rListaRecPrev);
          addDatosMedidas(vOtMed, object, pOt.getIdOt(), vElementos, rListaMed, htMedidas);
          addDatosMedidasEnum(vOtMed, object.getConnection(), pOt.getIdOt(), rListaMedEnum, htMedidasEnum);

          // Se marca la OT como descargada en la PDA
          pOt.setFecDescargaRondaExtended(new java.sql.Date(System.currentTimeMillis()));
          // Marks the OT as downloaded by setting the download date and moving it from the motive
          // the search above selects to the downloaded motive, then updates it on the shared
          // connection.
          pOt.setCodMotivo(CenManShared.getMotivoEsperaDescPDA());
          pOt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
          pOt.update(object.getConnection());

          log.info("Actualizando ronda = " + pOt.getNumRonda() + " Fecha carga: " + pOt.getFecCargaRonda() +
            " Motivo:" + pOt.getCodMotivo());

          // The state row is built after the update, so it records the new motive; it is inserted
          // on the same connection and committed with the rest.
          CenmanEmOtEstados pCenmanEmOtEstados = cargaDatosEstadosOt(pOt, request, object.getConnection());
          pCenmanEmOtEstados.insert(object.getConnection());
        }
      }

      // Permits are requested only in work-order mode with at least one OT. The permit interface
      // can add element ids, so it must run before addDatosEquipos.
      log.info("Tiempo 2: " + new Date(System.currentTimeMillis()));
      // Obtener los datos de los permisos de trabajo
      if (!booDevDatDesp && !vOts.isEmpty()) addDatosPermTrab(object.getConnection(), vOtLst, object.getRequest(), rListaPt, vElementos);
      log.info("Tiempo 3: " + new Date(System.currentTimeMillis()));
      // addDatosEquipos runs once every element collector has finished; an id added after this
      // point would get no equipment row. The BDI sync date is stamped at the same time.
      if (!booDevDatDesp) {
        // Datos de equipos (elementos)
        addDatosEquipos(object.getConnection(), vElementos, rListaEquipo, rListaCaract, request);
        result.setFechaUltSincronizacionBdi(new Date(System.currentTimeMillis()));
      }
      // The fixed concept-type list belongs to dropdown mode only.
      log.info("Tiempo 4: " + new Date(System.currentTimeMillis()));
      // Tipos de Conceptos
      if (booDevDatDesp) addTipoConceptos(object.getConnection(), rListaTipoCon);
      // Personnel, lump-sum and observation concepts belong to dropdown mode; the work-unit
      // concepts below belong to work-order mode.
      log.info("Tiempo 5: " + new Date(System.currentTimeMillis()));
      // Conceptos de personal
      if (booDevDatDesp) addConceptos(object, rListaConceptos, vElementos, request.getGlobal().getNombrePDA());
      log.info("Tiempo 6: " + new Date(System.currentTimeMillis()));
      // Hay que sacar aqui los conceptos de UUOO
      if (!booDevDatDesp) {
        // Runs its own search by the waiting motive and the user id, limited to OTs with an order,
        // and adds work-unit concepts per order.
        obtenerConceptosUuoo(object, rListaConceptos, lIdUsuario);
      }
      // The measure history runs in both modes; with no maintenance actions collected, as in
      // dropdown mode, it adds nothing.
      log.info("Tiempo 7: " + new Date(System.currentTimeMillis()));
      // Obtenemos los datos del histórico de medidas
      obtenerHistoricoMedidasRondas(vOtAms, object, rListamMedHist, htMedidas);

      // Dropdown catalogues and the sync date. After this block, the BDI tree is added when the
      // BDI flag is 1, or when the flag is absent and dropdown mode is on. Flag 0 skips it, as
      // does an absent flag in work-order mode.
      if (booDevDatDesp) {
        obtenerListadoPrioridades(object.getConnection(), rListPrioridades);
        obtenerListadoTipoTrabajo(object, rListTipoTrabajo);
        obtenerListadoCondOperacion(object.getConnection(), rListCondOperacion);
        // Datos de servicio ejecutor
        obtenerListadoServEjecutor(object, rListServEjecutor);
        // Fecha de sincronización
        result.setFechaUltSincronizacionBdi(new Date(System.currentTimeMillis()));
      }
      // Datos de los elementos del BDI

      if ((loDevDatBdi == null && booDevDatDesp) || (loDevDatBdi != null && loDevDatBdi.longValue() == 1l)) obtenerElemBdi(object, rListElemBdi, request.getGlobal().getCodTablet());

      // Every list is attached here, whether or not the chosen mode filled it.
      result.setListaOts(rListaOts);
      result.setListaAgrupaciones(rListaAgrup);
      result.setListaAgrupElementos(rListaAgrupElem);
      result.setListaEquipos(rListaEquipo);
      result.setListaCaractEquipos(rListaCaract);
      result.setListaOtDocInt(rListaDocInt);
      result.setListaOtDocIntTareas(rListaDocIntTareas);
      result.setListaOtRecPrev(rListaRecPrev);
      result.setListaOtPermisosTrab(rListaPt);
      result.setListaOtMedidas(rListaMed);
      result.setListaTipoConceptos(rListaTipoCon);
      result.setListaConceptos(rListaConceptos);
      result.setListaMedidasEnum(rListaMedEnum);
      result.setListaHistoricoMedidas(rListamMedHist);
      result.setListaPrioridades(rListPrioridades);
      result.setListaServEjecutor(rListServEjecutor);
      result.setListaTipoTrabajo(rListTipoTrabajo);
      result.setListaCondOperacion(rListCondOperacion);
      result.setListaElemBdi(rListElemBdi);

      // The OT updates and state rows are committed before validateMandatoryFields runs.
      object.getConnection().commit();
      result.validateMandatoryFields();
      // getResult reads the result back from here.
      object.setBusinessObject(result);
      log.info("Tiempo 8: " + new Date(System.currentTimeMillis()));
    } catch (InvalidRequest e) {
      // The four request and result format exceptions are all handed to treatXmlFormatException
      // after logging.
      e.printStackTrace();
      log.info("Error InvalidRequest:" + e.getMessage());
      treatXmlFormatException(e);
    } catch (InvalidResult e) {
      e.printStackTrace();
      log.info("Error InvalidResult:" + e.getMessage());
      treatXmlFormatException(e);
    } catch (InvalidValueFormatException e) {
      e.printStackTrace();
      log.info("Error InvalidValueFormatException:" + e.getMessage());
      treatXmlFormatException(e);
    } catch (MissingMandatoryFieldException e) {
      e.printStackTrace();
      log.info("Error MissingMandatoryFieldException:" + e.getMessage());
      treatXmlFormatException(e);
    } catch (Exception e) {
      // Any other exception is logged and not rethrown, so no business object is stored in the
      // ExecuteObject.
      e.printStackTrace();
      log.info("Error Exception:" + e.getMessage());
    }
  }

  /**
   * Finds the device row whose code is the tablet code and takes its node as the start of a
   * hierarchical CONNECT BY query over CenbdeElementos. The query walks from parent functional
   * code to child and keeps levels below the configured tree level. With no device row, nothing is
   * added.
   */
  private void obtenerElemBdi(ExecuteObject object, ISincronizacionDatosResult.ListaElemBdi rListElemBdi, String strNomPda) throws CenBusinessRuleException, SQLException, InvalidResult {
    String idSecuencialElementos = null;
    CenbdtMobileDeviceData            pDevData   = null;

    List vAgrupElem = CenbdtMobileDeviceData.search(object.getConnection(),
        "CODIGO = '" + escaparComillas(strNomPda) + "'" , null);

    if (vAgrupElem != null && vAgrupElem.size() > 0) {
      pDevData = (CenbdtMobileDeviceData) vAgrupElem.get(0);
      idSecuencialElementos = String.valueOf(pDevData.getNodo());
      // The START WITH id and the level limit are placed in the SQL text as quoted literals.
      List vElemBdi = CenbdeElementos.search(object.getConnection(),
          "NUM_NIVEL < '" + CenManShared.getNumNivelConfigTreeBdi() + "' CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
          "START WITH " +
          "ID_SECUENCIAL_ELEMENTOS = '" + idSecuencialElementos + "'", null);
      if (vElemBdi != null && vElemBdi.size() > 0) {
        CenbdeElementos elementsBdi = null;
        for (int i = 0; i < vElemBdi.size(); i++) {
          elementsBdi = (CenbdeElementos)vElemBdi.get(i);
          ISincronizacionDatosResult.ListaElemBdi.ElemBdi rElemBdi = new ISincronizacionDatosResult.ListaElemBdi.ElemBdi();
          // The three boolean states are sent as 1 or 0.
          rElemBdi.setCodEstadoActivo((elementsBdi.getCodEstadoActivo()) ? new Long(1l) : new Long(0l));
          rElemBdi.setCodEstadoBorrado((elementsBdi.getCodEstadoBorrado()) ? new Long(1l) : new Long(0l));
          rElemBdi.setCodEstadoDisponible((elementsBdi.getCodEstadoDisponible()) ? new Long(1l) : new Long(0l));
          rElemBdi.setCodFuncional(elementsBdi.getCodFuncional());
          rElemBdi.setCodTipoElemento(elementsBdi.getCodTipoElemento());
          rElemBdi.setIdSecElementos(elementsBdi.getIdSecuencialElementos());
          rElemBdi.setIdSecInventario(elementsBdi.getIdSecuencialInventario());
          rElemBdi.setItemF(elementsBdi.getItemF());
          rElemBdi.setNomFuncional(elementsBdi.getNomFuncional());
          rElemBdi.setNumNivel(elementsBdi.getNumNivel());
          rListElemBdi.addElemBdi(rElemBdi);
        }
      }
    }
  }

  /**
   * Each row of table M0D becomes one priority, with its code and description.
   */
  private void obtenerListadoPrioridades(Connection conn, ISincronizacionDatosResult.ListaPrioridades rListPrioridades) throws SQLException, InvalidResult {
    List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M0D'", null);
    int lTam = vTabla.size();
    for (int i = 0; i < lTam; i++) {
      CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
      ISincronizacionDatosResult.ListaPrioridades.Prioridad rPrioridad = new ISincronizacionDatosResult.ListaPrioridades.Prioridad();
      rPrioridad.setCodPrioridad(pTabla.getCod());
      rPrioridad.setDesPrioridad(pTabla.getDes());
      rListPrioridades.addPrioridad(rPrioridad);
    }
  }

  /**
   * Each row of table M0C becomes one operating condition, with its code and description.
   */
  private void obtenerListadoCondOperacion(Connection conn, ISincronizacionDatosResult.ListaCondOperacion rListCondOperacion) throws SQLException, InvalidResult {
    List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M0C'", null);
    int lTam = vTabla.size();
    for (int i = 0; i < lTam; i++) {
      CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
      ISincronizacionDatosResult.ListaCondOperacion.CondOperacion rCondOperacion = new ISincronizacionDatosResult.ListaCondOperacion.CondOperacion();
      rCondOperacion.setCodCondOperacion(pTabla.getCod());
      rCondOperacion.setDesCondOperacion(pTabla.getDes());
      rListCondOperacion.addCondOperacion(rCondOperacion);
    }
  }

  /**
   * Lists the executing services from table M04. If the session user has a BDI configuration row
   * for module MAN, a query from that user's start element gives a node, and only M04 rows on that
   * node are sent. Otherwise every M04 row is sent.
   */
  private void obtenerListadoServEjecutor(ExecuteObject object, ISincronizacionDatosResult.ListaServEjecutor rListServEjecutor) throws SQLException, InvalidResult, CenBusinessRuleException, GcqsQuerySystemException {
    Long nodo_conexion = null;
    List vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'M04'", null);
    // The user id and the module condition are concatenated directly into the filter text.
    List vAgrupElem = CenbdtConfigUsuBdi.search(object.getConnection(),
      "USER_ID = " + object.getSession().getUser().getId() + "AND MODULO_BDI_INI = 'MAN'" , null);
    // Only the first configuration row for the user is used.
    if ( vAgrupElem != null && vAgrupElem.size() > 0 ) {
      CenbdtConfigUsuBdi pConfigUsu = (CenbdtConfigUsuBdi) vAgrupElem.get(0);
      List                       vecArgumentsForQuery   = new Vector();
      Vector                     vecArgumentsValues     = new Vector();
      Vector                     vecResults             = new Vector();
      GcqsQuerySystem            querySystem            = null;
      ResultSet                  rs                     = null;
      String strMethodName = "CENBDI_COMUN_CONSULTA_ELEM_LEVEL";
      vecArgumentsForQuery.add       ( String.valueOf("M04") );
      vecArgumentsForQuery.add(pConfigUsu.getElementoBdiIni());
      // The single argument list, holding M04 and the start element, goes as the one element of
      // the outer argument vector.
      vecArgumentsValues.addElement(vecArgumentsForQuery);
      querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, object.getSession().getUser().getId(), object.getSession().getUser().getName(), object.getSession().getProfile().getId(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
      querySystem.setConnection(object.getConnection());
      querySystem.execute();
      vecResults = querySystem.getResults();
      long lResultsize = vecResults.size();

      // The query system returns a vector whose first element is itself a vector, with the
      // ResultSet at index 1.
      if (lResultsize > 0 && vecResults.elementAt(0) != null) {
        Vector vecAux = (Vector)vecResults.elementAt(0);
        rs = (ResultSet)vecAux.elementAt(1);

        // Each row overwrites nodo_conexion, so the node of the last row returned is the one used.
        while (rs.next()) {
          nodo_conexion = new Long(rs.getString("id_sec_elem"));
        }
      }
    }
    // With a node, a row is kept only when its node equals it; for example, node 12 keeps only M04
    // rows whose nodo is 12.
    int lTam = vTabla.size();
    for (int i = 0; i < lTam; i++) {
      CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
      if (nodo_conexion != null) {
        if (pTabla.getNodo() == nodo_conexion.longValue()) {
          ISincronizacionDatosResult.ListaServEjecutor.ServEjecutor rServEjecutor = new ISincronizacionDatosResult.ListaServEjecutor.ServEjecutor();
          rServEjecutor.setCodServEjecutor(pTabla.getCod());
          rServEjecutor.setDesServEjecutor(pTabla.getDes());
          rListServEjecutor.addServEjecutor(rServEjecutor);
        }
      } else {
        ISincronizacionDatosResult.ListaServEjecutor.ServEjecutor rServEjecutor = new ISincronizacionDatosResult.ListaServEjecutor.ServEjecutor();
        rServEjecutor.setCodServEjecutor(pTabla.getCod());
        rServEjecutor.setDesServEjecutor(pTabla.getDes());
        rListServEjecutor.addServEjecutor(rServEjecutor);
      }
    }
  }

  /**
   * Reads the work types through the query method below. id, code and description are taken from
   * the named columns, and the id is parsed from its string form into a Long.
   */
  private void obtenerListadoTipoTrabajo(ExecuteObject object, ISincronizacionDatosResult.ListaTipoTrabajo rListTipoTrabajo) throws SQLException, InvalidResult, CenBusinessRuleException, GcqsQuerySystemException {
    List                       vecArgumentsForQuery   = new Vector();
    Vector                     vecArgumentsValues     = new Vector();
    Vector                     vecResults             = new Vector();
    GcqsQuerySystem            querySystem            = null;
    ResultSet                  rs                     = null;

    String strMethodName = "CENMAN_EM_loadFiltersRequestQuery";

    vecArgumentsForQuery.add       ( String.valueOf("") );
    vecArgumentsForQuery.add       ( CenManShared.getManWorkTypeCodClave() );

    // Here the outer argument vector gets an empty first element and the argument list as its
    // second, a different layout from the other query calls in this class.
    vecArgumentsValues.addElement(new Vector());
    vecArgumentsValues.addElement(vecArgumentsForQuery);

    querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, object.getSession().getUser().getId(), object.getSession().getUser().getName(), object.getSession().getProfile().getId(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
    querySystem.setConnection(object.getConnection());
    querySystem.execute();
    vecResults = querySystem.getResults();
    long lResultsize = vecResults.size();

    if (lResultsize > 0 && vecResults.elementAt(0) != null) {
      Vector vecAux = (Vector)vecResults.elementAt(0);
      rs = (ResultSet)vecAux.elementAt(1);

      while (rs.next()) {
        ISincronizacionDatosResult.ListaTipoTrabajo.TipoTrabajo rTipoTrabajo = new ISincronizacionDatosResult.ListaTipoTrabajo.TipoTrabajo();
        rTipoTrabajo.setIdTipoTrabajo(new Long(rs.getString("ID_TIPO_TBJO")));
        rTipoTrabajo.setCodTipoTrabajo(rs.getString("COD_TIPO_TBJO"));
        rTipoTrabajo.setDesTipoTrabajo(rs.getString("DES_TIPO_TBJO"));
        rListTipoTrabajo.addTipoTrabajo(rTipoTrabajo);
      }
    }
  }

  /**
   * Adds one grouping row with its parent element, then one row per inventory member. Both the
   * parent element id and each member element id are added to vElementos if not already there.
   * Returns the parent element id.
   */
  private long addDatosAgrupacion(Connection conn, long lIdAgrupacion, ISincronizacionDatosResult.ListaAgrupaciones rListaAgrup,
    ISincronizacionDatosResult.ListaAgrupElementos rListaAgrupElem, List vElementos)
      throws SQLException, InvalidResult {
    CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(conn, lIdAgrupacion);
    ISincronizacionDatosResult.ListaAgrupaciones.Agrupacion rAgrup = new ISincronizacionDatosResult.ListaAgrupaciones.Agrupacion();
    rAgrup.setIdAgrupacion(new Long(pAgrup.getIdAgrupacion()));
    rAgrup.setCodAgrupacion(pAgrup.getCodAgrupacion());
    rAgrup.setDesAgrupacion(pAgrup.getDesAgrupacion());
    rAgrup.setIdSecElementosPadre(new Long(pAgrup.getIdSecuencialElementos()));
    rListaAgrup.addAgrupacion(rAgrup);
    // contains compares boxed Longs by value, so an element shared by several groupings or OTs is
    // listed once.
    if (!vElementos.contains(new Long(pAgrup.getIdSecuencialElementos()))) {
      vElementos.add(new Long(pAgrup.getIdSecuencialElementos()));
    }
    // Members are read from CenmanInvAgrupInventario by grouping id.
    List vAgrupElem = CenmanInvAgrupInventario.search(conn, "ID_AGRUPACION = " + lIdAgrupacion, null);
    for (int i = 0; i < vAgrupElem.size(); i++) {
      CenmanInvAgrupInventario pAgrupInv = (CenmanInvAgrupInventario) vAgrupElem.get(i);
      ISincronizacionDatosResult.ListaAgrupElementos.AgrupElemento rAgrupElem = new ISincronizacionDatosResult.ListaAgrupElementos.AgrupElemento();
      rAgrupElem.setIdAgrupacion(new Long(pAgrupInv.getIdAgrupacion()));
      rAgrupElem.setIdAgrupElementos(new Long(pAgrupInv.getIdAgrupInven()));
      rAgrupElem.setIdSecuencialElementos(new Long(pAgrupInv.getIdSecuencialElementos()));
      rListaAgrupElem.addAgrupElemento(rAgrupElem);
      if (!vElementos.contains(new Long(pAgrupInv.getIdSecuencialElementos()))) {
        vElementos.add(new Long(pAgrupInv.getIdSecuencialElementos()));
      }
    }
    return pAgrup.getIdSecuencialElementos();
  }

  /**
   * Turns each collected element id into an equipment row, joining the element with its inventory
   * record. It adds one characteristic row per characteristic value of that inventory.
   */
  private void addDatosEquipos(Connection conn, List vElementos, ISincronizacionDatosResult.ListaEquipos rListaEquipo
    , ISincronizacionDatosResult.ListaCaractEquipos rListaCaract, ISincronizacionDatosRequest request) throws SQLException, InvalidResult, InvalidRequest {
    // Holds the id handled last. An id is skipped only when it repeats the one just before it, so
    // [5, 5, 7] gives rows for 5 and 7.
    long lIdElemAnt = -1l;
    Date dFecSync = new Date(System.currentTimeMillis());
    Date dFecUltSyncBdi = null;
    int lTamElem = vElementos.size();
    for (int i = 0; i < lTamElem; i++) {
      if (((Long) vElementos.get(i)).longValue() != lIdElemAnt) {
        // Both the element and its inventory row are read for every id that is not skipped.
        CenbdeElementos pElem = CenbdeElementos.read(conn, (Long) vElementos.get(i));
        CenbdeInventario pInv = CenbdeInventario.read(conn, pElem.getIdSecuencialInventario());
        lIdElemAnt = pElem.getIdSecuencialElementos();
        ISincronizacionDatosResult.ListaEquipos.Equipo rEquipo = new ISincronizacionDatosResult.ListaEquipos.Equipo();
        rEquipo.setIdSecElementos(new Long(pElem.getIdSecuencialElementos()));
        rEquipo.setIdSecInventario(new Long(pElem.getIdSecuencialInventario()));
        rEquipo.setCodFuncional(pElem.getCodFuncional());
        rEquipo.setNomFuncional(pElem.getNomFuncional());
        rEquipo.setItemF(pElem.getItemF());
        rEquipo.setCodBarras(pInv.getCodBarras());
        rEquipo.setCodInventario(pInv.getCodInventario());
        rEquipo.setNomInventario(pInv.getNomInventario());
        // The external code is filled with the same itemF value as the itemF field.
        rEquipo.setCodExterno(pElem.getItemF());

        // The characteristic values are searched by inventory id. Each description comes from the
        // CenbdeTipoResto row its value points to.
        List vValorCarac = CenbdeValorCaracTipo.search(conn, "id_secuencial_inventario = " + pInv.getIdSecuencialInventario(), null);
        int iTamValor = vValorCarac.size();
        for (int j = 0; j < iTamValor; j++) {
          CenbdeValorCaracTipo pValorCarac = (CenbdeValorCaracTipo) vValorCarac.get(j);
          CenbdeTipoResto pTipoResto = CenbdeTipoResto.read(conn, pValorCarac.getIdTipoResto());
          ISincronizacionDatosResult.ListaCaractEquipos.CaractEquipo rCaract = new ISincronizacionDatosResult.ListaCaractEquipos.CaractEquipo();
          rCaract.setIdEquipoCaract(new Long(pValorCarac.getIdValorCaracTipo()));
          rCaract.setIdSecElementos(new Long(pElem.getIdSecuencialElementos()));
          rCaract.setDesCaracteristica(pTipoResto.getDesCaracteristica());
          rCaract.setValor(pValorCarac.getValorCaracteristica());
          rListaCaract.addCaractEquipo(rCaract);
        }
        // The equipment row is added after its characteristic rows.
        rListaEquipo.addEquipo(rEquipo);
      }
    }
  }

  /**
   * For each internal document linked to the OT, sends a document row with its description cut to
   * 50 characters. It then sends the document's tasks, skipping any task id already in vTareas
   * from an earlier document or OT.
   */
  private void addDatosDocIntTareas(Connection conn, long lIdOt, ISincronizacionDatosResult.ListaOtDocInt rListaDocInt
    , ISincronizacionDatosResult.ListaOtDocIntTareas rListaDocIntTareas, List vTareas) throws SQLException, InvalidResult {
    List vOtDocInt = CenmanEmOtDocInt.search(conn, "ID_OT = " + lIdOt, null);
    int lTamDoc = vOtDocInt.size();
    for (int i = 0; i < lTamDoc; i++) {
      CenmanEmOtDocInt pOtDocInt = (CenmanEmOtDocInt) vOtDocInt.get(i);
      CenmanEmDocumentoInt pDocInt = CenmanEmDocumentoInt.read(conn, pOtDocInt.getIdDocumento());
      ISincronizacionDatosResult.ListaOtDocInt.OtDocInt rDocInt = new ISincronizacionDatosResult.ListaOtDocInt.OtDocInt();
      rDocInt.setIdDocumentoInt(new Long(pDocInt.getIdDocumento()));
      rDocInt.setIdOt(new Long(lIdOt));
      rDocInt.setCodDocumento(pDocInt.getCodDocumento());
      // A 70-character description sends its first 50 characters.
      if (pDocInt.getDesDocumento().length() > 50) {
        rDocInt.setDesDocumento(pDocInt.getDesDocumento().substring(0, 50));
      } else {
        rDocInt.setDesDocumento(pDocInt.getDesDocumento());
      }
      rListaDocInt.addOtDocInt(rDocInt);
      // The tasks are read by document id, so a document linked to two OTs offers its tasks again;
      // vTareas stops them from being sent twice.
      List vDocIntTareas = CenmanEmDocTareas.search(conn, "id_documento = " + pDocInt.getIdDocumento(), null);
      int lTamDocTar = vDocIntTareas.size();
      for (int j = 0; j < lTamDocTar; j++) {
        CenmanEmDocTareas pDocIntTareas = (CenmanEmDocTareas) vDocIntTareas.get(j);
        if (!vTareas.contains(new Long(pDocIntTareas.getIdDocTarea()))) {
          ISincronizacionDatosResult.ListaOtDocIntTareas.OtDocIntTarea rDocIntTarea = new ISincronizacionDatosResult.ListaOtDocIntTareas.OtDocIntTarea();
          // The task's codMedida field is filled with the description read from CenbdmMedidas, and
          // is left unset when the task has no measure or the measure row is missing.
          if (!pDocIntTareas.isNullCodMedida()) {
            CenbdmMedidas pMed = CenbdmMedidas.read(conn, pDocIntTareas.getCodMedida());
            if (pMed != null) {
              rDocIntTarea.setCodMedida(pMed.getDesMedida());
            }
          }
          // The task number is sent as text, and the task description is cut to 150 characters.
          rDocIntTarea.setCodTarea(String.valueOf(pDocIntTareas.getNumTarea()));
          if (pDocIntTareas.getDesTarea().length() > 150) {
            rDocIntTarea.setDesTarea(pDocIntTareas.getDesTarea().substring(0, 150));
          } else {
            rDocIntTarea.setDesTarea(pDocIntTareas.getDesTarea());
          }
          rDocIntTarea.setIdDocumentoInt(new Long(pDocIntTareas.getIdDocumento()));
          rDocIntTarea.setIdTarea(new Long(pDocIntTareas.getIdDocTarea()));
          rListaDocIntTareas.addOtDocIntTarea(rDocIntTarea);
          vTareas.add(new Long(pDocIntTareas.getIdDocTarea()));
        }
      }
    }
  }

  /**
   * Gathers the OT's planned resources from seven tables into one list, each tagged with a tipoCon
   * label. Personnel totals are hours times hourly rate: 2 people, 4 hours at 25 per hour give
   * unidades 2, numHoras 4 and impTotal 100.
   */
  private void addDatosRecPrevistos(Connection conn, long lIdOt, ISincronizacionDatosResult.ListaOtRecPrev rListaRecPrev)
    throws SQLException, InvalidResult {
    // Personal propio
    List vPersProp = CenmanEmOtPrRrhhPropio.search(conn, "id_ot = " + lIdOt, null);
    for (int i = 0; i < vPersProp.size(); i++) {
      CenmanEmOtPrRrhhPropio pPersProp = (CenmanEmOtPrRrhhPropio) vPersProp.get(i);
      ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev rRecPrev = new ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev();
      rRecPrev.setIdRecursosPrev(new Long(pPersProp.getIdRecurso()));
      rRecPrev.setIdOt(new Long(pPersProp.getIdOt()));
      rRecPrev.setTipoCon(_PERS_PROPIO);
      // The concept text joins the category description from T06 with the hour-type description
      // from T08, and the concept code joins both codes with the separator, in the same form
      // addConceptos builds.
      rRecPrev.setConcepto(obtenerDescVista(pPersProp.getCodCategoria(), "T06", conn) + " " +
                           obtenerDescVista(pPersProp.getTipoHora(), "T08", conn));
      rRecPrev.setUnidades(new Double(pPersProp.getNumPersonas()));
      rRecPrev.setNumHoras(new Double(pPersProp.getNumHoras()));
      rRecPrev.setImpUni(new Double(pPersProp.getImpHora()));
      rRecPrev.setImpTotal(new Double(pPersProp.getNumHoras() * pPersProp.getImpHora()));
      rRecPrev.setCodConcepto(pPersProp.getCodCategoria() + _SEPARATOR + pPersProp.getTipoHora());
      rListaRecPrev.addOtRecPrev(rRecPrev);
    }
    // Personal externo
    List vPersExt = CenmanEmOtPrRrhhAdmin.search(conn, "id_ot = " + lIdOt, null);
    for (int i = 0; i < vPersExt.size(); i++) {
      CenmanEmOtPrRrhhAdmin pPersExt = (CenmanEmOtPrRrhhAdmin) vPersExt.get(i);
      ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev rRecPrev = new ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev();
      rRecPrev.setIdRecursosPrev(new Long(pPersExt.getIdRecurso()));
      rRecPrev.setIdOt(new Long(pPersExt.getIdOt()));
      rRecPrev.setTipoCon(_PERS_EXTERNO);
      // External personnel use table T07 for the category and the same T08 hour types.
      rRecPrev.setConcepto(obtenerDescVista(pPersExt.getCodCategoria(), "T07", conn) + " " +
                           obtenerDescVista(pPersExt.getTipoHora(), "T08", conn));
      rRecPrev.setUnidades(new Double(pPersExt.getNumPersonas()));
      rRecPrev.setNumHoras(new Double(pPersExt.getNumHoras()));
      rRecPrev.setImpUni(new Double(pPersExt.getImpHora()));
      rRecPrev.setImpTotal(new Double(pPersExt.getNumHoras() * pPersExt.getImpHora()));
      rRecPrev.setCodConcepto(pPersExt.getCodCategoria() + _SEPARATOR + pPersExt.getTipoHora());
      rListaRecPrev.addOtRecPrev(rRecPrev);
    }
    // Tanto alzado
    List vTantoAlz = CenmanEmOtPrTantoAlzado.search(conn, "id_ot = " + lIdOt, null);
    // Lump-sum rows use the OT id as both resource id and concept code, set a fixed concept text
    // and carry no unit price.
    for (int i = 0; i < vTantoAlz.size(); i++) {
      CenmanEmOtPrTantoAlzado pTantoAlz = (CenmanEmOtPrTantoAlzado) vTantoAlz.get(i);
      ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev rRecPrev = new ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev();
      rRecPrev.setIdRecursosPrev(new Long(pTantoAlz.getIdOt()));
      rRecPrev.setIdOt(new Long(pTantoAlz.getIdOt()));
      rRecPrev.setTipoCon(_TANTO_ALZADO);
      rRecPrev.setConcepto("Tanto Alzado");
      rRecPrev.setUnidades(new Double(pTantoAlz.getNumHombres()));
      rRecPrev.setNumHoras(new Double(pTantoAlz.getNumHoras()));
      rRecPrev.setImpTotal(new Double(pTantoAlz.getImpTotal()));
      rRecPrev.setCodConcepto(String.valueOf(pTantoAlz.getIdOt()));
      rListaRecPrev.addOtRecPrev(rRecPrev);
    }
    // Repuestos
    List vRepuestos = CenmanEmOtPrRepuestos.search(conn, "id_ot = " + lIdOt, null);
    // Spare-part rows use a literal label and a concept text made of part code and description.
    // The total is unit price times planned quantity, so 3 units at 2.5 give 7.5.
    for (int i = 0; i < vRepuestos.size(); i++) {
      CenmanEmOtPrRepuestos pRepuestos = (CenmanEmOtPrRepuestos) vRepuestos.get(i);
      ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev rRecPrev = new ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev();
      rRecPrev.setIdRecursosPrev(new Long(pRepuestos.getIdRepuesto()));
      rRecPrev.setIdOt(new Long(pRepuestos.getIdOt()));
      rRecPrev.setTipoCon("M.P.");
      CenmanRepuesto pRpto = CenmanRepuesto.read(conn, pRepuestos.getIdRpto());
      rRecPrev.setConcepto(pRpto.getCodRpto() + " " + pRpto.getDesRpto());
      rRecPrev.setUnidades(new Double(pRepuestos.getCanPrevista()));
      rRecPrev.setImpUni(new Double(pRepuestos.getImpUnitario()));
      rRecPrev.setImpTotal(new Double(pRepuestos.getImpUnitario() * pRepuestos.getCanPrevista()));
      rListaRecPrev.addOtRecPrev(rRecPrev);
      rRecPrev.setCodConcepto(String.valueOf(pRepuestos.getIdRepuesto()));
    }
    // Materiales
    List vMaterial = CenmanEmOtPrMaterial.search(conn, "id_ot = " + lIdOt, null);
    // Material rows carry only a total; unit price, hours and units are sent as 0.
    for (int i = 0; i < vMaterial.size(); i++) {
      CenmanEmOtPrMaterial pMaterial = (CenmanEmOtPrMaterial) vMaterial.get(i);
      ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev rRecPrev = new ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev();
      rRecPrev.setIdRecursosPrev(new Long(pMaterial.getIdMaterial()));
      rRecPrev.setIdOt(new Long(pMaterial.getIdOt()));
      rRecPrev.setTipoCon(_COMPRA_DIRECTA);
      rRecPrev.setConcepto(pMaterial.getDesMaterial());
      rRecPrev.setImpTotal(new Double(pMaterial.getImpTotal()));
      rRecPrev.setImpUni(new Double(0));
      rRecPrev.setNumHoras(new Double(0));
      rRecPrev.setUnidades(new Double(0));
      rListaRecPrev.addOtRecPrev(rRecPrev);
      rRecPrev.setCodConcepto(String.valueOf(pMaterial.getIdMaterial()));
    }
    // Otros
    List vOtros = CenmanEmOtPrOtros.search(conn, "id_ot = " + lIdOt, null);
    // Rows from the other-costs table take their description from table M0X; the total is unit
    // cost times planned quantity.
    for (int i = 0; i < vOtros.size(); i++) {
      CenmanEmOtPrOtros pOtros = (CenmanEmOtPrOtros) vOtros.get(i);
      ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev rRecPrev = new ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev();
      rRecPrev.setIdRecursosPrev(new Long(pOtros.getIdRecurso()));
      rRecPrev.setIdOt(new Long(pOtros.getIdOt()));
      rRecPrev.setTipoCon("OTR.");
      rRecPrev.setConcepto(obtenerDescVista(pOtros.getTipoOtros(), "M0X", conn));
      rRecPrev.setUnidades(new Double(pOtros.getCanPrevista()));
      rRecPrev.setImpUni(new Double(pOtros.getCteUnitario()));
      rRecPrev.setImpTotal(new Double(pOtros.getCteUnitario() * pOtros.getCanPrevista()));
      rListaRecPrev.addOtRecPrev(rRecPrev);
      rRecPrev.setCodConcepto(String.valueOf(pOtros.getTipoOtros()));
    }
    // Unidades Obra
    List vUuoo = CenmanEmOtPrUnidadesObra.search(conn, "id_ot = " + lIdOt, null);
    // Work-unit rows take their description from CenmanUnidadesObra; the total is units times unit
    // price, so 3 at 10.5 give 31.5.
    for (int i = 0; i < vUuoo.size(); i++) {
      CenmanEmOtPrUnidadesObra pUuoo = (CenmanEmOtPrUnidadesObra) vUuoo.get(i);
      ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev rRecPrev = new ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev();
      rRecPrev.setIdRecursosPrev(new Long(pUuoo.getIdUnidadObra()));
      rRecPrev.setIdOt(new Long(pUuoo.getIdOt()));
      rRecPrev.setTipoCon(_UNIDAD_OBRA);
      rRecPrev.setConcepto(getDescUuoo(pUuoo.getCodUnidadObra(), conn));
      rRecPrev.setUnidades(new Double(pUuoo.getNumUuoo()));
      rRecPrev.setImpUni(new Double(pUuoo.getImpUnidad()));
      rRecPrev.setImpTotal(new Double(pUuoo.getNumUuoo() * pUuoo.getImpUnidad()));
      rRecPrev.setCodConcepto(pUuoo.getCodUnidadObra());
      rListaRecPrev.addOtRecPrev(rRecPrev);
    }
  }

  /**
   * Builds the fixed concept-type list with codes 1, 2, 3, 4, 5, 7 and 8. These are the codes that
   * addConceptos and getWorkUnitsForContractor put on their concepts.
   */
  private void addTipoConceptos(Connection conn, ISincronizacionDatosResult.ListaTipoConceptos rListaTipoCon)
    throws InvalidResult {
    ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
    rTipoCon.setCodTipoCon("1");
    rTipoCon.setDesTipoCon(_PERS_PROPIO);
    rListaTipoCon.addTipoConcepto(rTipoCon);
    rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
    rTipoCon.setCodTipoCon("2");
    rTipoCon.setDesTipoCon(_PERS_EXTERNO);
    rListaTipoCon.addTipoConcepto(rTipoCon);
    rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
    rTipoCon.setCodTipoCon("3");
    rTipoCon.setDesTipoCon(_TANTO_ALZADO);
    rListaTipoCon.addTipoConcepto(rTipoCon);
    rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
    rTipoCon.setCodTipoCon("4");
    rTipoCon.setDesTipoCon(_MATERIALES);
    rListaTipoCon.addTipoConcepto(rTipoCon);
    rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
    rTipoCon.setCodTipoCon("5");
    rTipoCon.setDesTipoCon(_COMPRA_DIRECTA);
    rListaTipoCon.addTipoConcepto(rTipoCon);
    rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
    rTipoCon.setCodTipoCon("7");
    rTipoCon.setDesTipoCon(_UNIDAD_OBRA);
    rListaTipoCon.addTipoConcepto(rTipoCon);
    rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
    rTipoCon.setCodTipoCon("8");
    rTipoCon.setDesTipoCon(_OBSERVACIONES);
    rListaTipoCon.addTipoConcepto(rTipoCon);
  }

  /**
   * Builds the personnel concepts as a cross product of categories and hour types. Own staff pair
   * T06 categories marked A in DES_LARGA with every T08 row; external staff pair T07 categories
   * marked A with T08 rows marked A. Three categories and four hour types give twelve concepts.
   */
  private void addConceptos(ExecuteObject object, ISincronizacionDatosResult.ListaConceptos rListaConceptos, List vElementos, String strUser)
    throws SQLException, InvalidResult, CenBusinessRuleException {
    // Personal propio
    List vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'T06' AND DES_LARGA = 'A'", null);
    int lTam = vTabla.size();
    for (int i = 0; i < lTam; i++) {
      CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
      // The hour types are searched again for each category, and every search returns the same
      // rows.
      List vTabla2 = CenbdtTabla.search(object.getConnection(), "IDTAB = 'T08'", null);
      int lTam2 = vTabla2.size();
      for (int j = 0; j < lTam2; j++) {
        CenbdtTabla pTabla2 = (CenbdtTabla) vTabla2.get(j);
        ISincronizacionDatosResult.ListaConceptos.Concepto rConcepto = new ISincronizacionDatosResult.ListaConceptos.Concepto();
        rConcepto.setCodCategoria(pTabla.getCod());
        rConcepto.setCodTipoHora(pTabla2.getCod());
        rConcepto.setCodConcepto(pTabla.getCod() + _SEPARATOR + pTabla2.getCod());
        rConcepto.setDesConcepto(pTabla.getDes() + " " + pTabla2.getDes());
        rConcepto.setIdPedido(new Long(0l));
        rConcepto.setCodTipoCon("1");
        rListaConceptos.addConcepto(rConcepto);
      }
    }
    // Personal Externo
    vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'T07' AND DES_LARGA = 'A'", null);
    for (int i = 0; i < vTabla.size(); i++) {
      CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
      List vTabla2 = CenbdtTabla.search(object.getConnection(), "IDTAB = 'T08' AND DES_LARGA = 'A'", null);
      int lTam2 = vTabla2.size();
      for (int j = 0; j < lTam2; j++) {
        CenbdtTabla pTabla2 = (CenbdtTabla) vTabla2.get(j);
        ISincronizacionDatosResult.ListaConceptos.Concepto rConcepto = new ISincronizacionDatosResult.ListaConceptos.Concepto();
        rConcepto.setCodCategoria(pTabla.getCod());
        rConcepto.setCodTipoHora(pTabla2.getCod());
        rConcepto.setCodConcepto(pTabla.getCod() + _SEPARATOR + pTabla2.getCod());
        rConcepto.setDesConcepto(pTabla.getDes() + " " + pTabla2.getDes());
        rConcepto.setIdPedido(new Long(0l));
        rConcepto.setCodTipoCon("2");
        rListaConceptos.addConcepto(rConcepto);
      }
    }

    // Tanto Alzado
    ISincronizacionDatosResult.ListaConceptos.Concepto rConcepto = new ISincronizacionDatosResult.ListaConceptos.Concepto();
    // One lump-sum concept is added with order id 0.
    rConcepto.setCodConcepto(_TANTO_ALZADO);
    rConcepto.setDesConcepto(_TANTO_ALZADO_DESC);
    rConcepto.setCodTipoCon("3");
    rConcepto.setIdPedido(new Long(0l));
    rListaConceptos.addConcepto(rConcepto);

    // Observaciones
    vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'M83'", null);
    // Each M83 row becomes an observation concept under type code 8.
    for (int i = 0; i < vTabla.size(); i++) {
      CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
      rConcepto = new ISincronizacionDatosResult.ListaConceptos.Concepto();
      rConcepto.setCodConcepto(pTabla.getCod());
      rConcepto.setDesConcepto(pTabla.getDes());
      rConcepto.setIdPedido(new Long(0l));
      rConcepto.setCodTipoCon("8");
      rListaConceptos.addConcepto(rConcepto);
    }
  }

  /**
   * Collects work-unit concepts for every order referenced by this user's waiting OTs that have an
   * order id.
   */
  private void obtenerConceptosUuoo(ExecuteObject object, ISincronizacionDatosResult.ListaConceptos rListaConceptos, long lIdUser)
    throws SQLException, CenBusinessRuleException, InvalidResult {
    List vOts = CenmanEmOrdenTrabajo.search(object.getConnection(), " COD_MOTIVO = '" +
      CenManShared.getMotivoEsperaPDA() + "' AND COD_USUARIO_PDA = " + lIdUser + " AND ID_PEDIDO IS NOT NULL", null);
    // One hashtable is passed to every getWorkUnitsForContractor call and filled by it, so the
    // calls share what earlier orders added.
    java.util.Hashtable htConceptos = new java.util.Hashtable();

    for (int i = 0; i < vOts.size(); i++) {
      CenmanEmOrdenTrabajo pOt = (CenmanEmOrdenTrabajo) vOts.get(i);
      getWorkUnitsForContractor(pOt.getIdPedido(), rListaConceptos, object, htConceptos);
    }
  }

  /**
   * Runs the detailed work-unit query for one order. Each row gives a code in column 1 and a
   * description in column 2, and each new row becomes a concept of type 7 tagged with this order's
   * id.
   */
  private void getWorkUnitsForContractor(long lIdPedido, ISincronizacionDatosResult.ListaConceptos rListaConceptos, ExecuteObject object, java.util.Hashtable htConceptos)
    throws CenBusinessRuleException, InvalidResult, SQLException {
    List                       vecArgumentsForQuery   = new Vector();
    Vector                     vecArgumentsValues     = new Vector();
    Vector                     vecResults             = new Vector();
    GcqsQuerySystem            querySystem            = null;
    ResultSet                  rs                     = null;

    log.info("Ejecutando consulta para contrato:" + lIdPedido);
    try {
      // The order id is the only query argument and is passed as text.
      String strMethodName = "CENMAN_EM_DetailedWorkUnit_Query";
      vecArgumentsForQuery.add       ( String.valueOf(lIdPedido) );
      vecArgumentsValues.addElement(vecArgumentsForQuery);
      querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, object.getSession().getUser().getId(), object.getSession().getUser().getName(), object.getSession().getProfile().getId(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
      querySystem.setConnection(object.getConnection());
      querySystem.execute();
      vecResults = querySystem.getResults();
      long lResultsize = vecResults.size();

      // Every result vector is read, each holding its ResultSet at index 1.
      for ( int i = 0; i < lResultsize; i++ ) {
        Vector vecAux = (Vector)vecResults.elementAt(i);
        rs = (ResultSet)vecAux.elementAt(1);

        while (rs.next()) {
          if (!htConceptos.containsKey(rs.getString(2).toUpperCase())) {
            ISincronizacionDatosResult.ListaConceptos.Concepto rConcepto = new ISincronizacionDatosResult.ListaConceptos.Concepto();
            // The code is upper-cased before it is sent and before it is stored in htConceptos;
            // the description is sent as returned.
            rConcepto.setCodConcepto(rs.getString(1).toUpperCase());
            rConcepto.setDesConcepto(rs.getString(2));
            rConcepto.setCodTipoCon("7");
            rConcepto.setIdPedido(new Long(lIdPedido));
            rListaConceptos.addConcepto(rConcepto);
            htConceptos.put(rs.getString(1).toUpperCase(), "1");
          }
        }
      }
      try {
        rs.close();
      } catch (SQLException e) {
        log.info("Error:" + e.getMessage());
      }
    } catch (SQLException sqle) {
      // An SQL error rolls back the shared connection, which also discards the uncommitted OT
      // updates, and is rethrown.
      Log.getInstance().error(sqle.toString());
      object.getConnection().rollback();
      throw sqle;
    } catch (GcqsQuerySystemException gcqse) {
      // A query-system error is rolled back the same way but not rethrown, so the concepts added
      // so far remain in the list.
      Log.getInstance().error(gcqse.toString());
      object.getConnection().rollback();
    } finally {
          // The statements and the ResultSet are closed whatever happened, each with its own error
          // handling so one failure does not stop the other close.
          try {
            querySystem.closeStatements();
          } catch (SQLException e) {
            log.info("Error:" + e.getMessage());
          }
          try { if (rs != null) {rs.close();} } catch (SQLException e) {log.info("Error:" + e.getMessage());}
    }
  }

  /**
   * Asks an external interface for the work permits of the loaded OTs. Each returned row is
   * positional: permit id, OT id, code, state, element id, request date, execution date, area and
   * executor. The permit's element is then added to vElementos if absent.
   */
  private void addDatosPermTrab(Connection conn, List vOtLst, Request request, ISincronizacionDatosResult.ListaOtPermisosTrab rListaPt,
    List vElementos) throws InvalidRequest, InvalidResult, BusinessRuleException {
    ISincronizacionDatosResult.ListaOtPermisosTrab.PermisoTrab pPerm;
    // The interface receives the OT id list under the label vListaOts.
    ArrayList inputParams = new ArrayList();
    ArrayList inputLabels = new ArrayList();
    inputLabels.add          ( "vListaOts" );
    inputParams.add( vOtLst );
    CenRqHeaderData        rqHeaderData = new CenRqHeaderData(request, conn);
    Log.getInstance().info("Llamando a interfaz: "+ CenManShared.getCodIntOpePtData());
    ArrayList outputData  = CenBdiInterfaceLaunchHelper.launchInterface( rqHeaderData, CenManShared.getCodIntOpePtData(), inputParams, inputLabels);
    // Only the first output element is read, and only when it is an ArrayList; anything else adds
    // no permits.
    if (outputData != null && !outputData.isEmpty()) {
      Object obj = outputData.get(0);
      if (obj != null && obj instanceof ArrayList) {
        ArrayList arrLstReturn = (ArrayList)obj;
        if (!arrLstReturn.isEmpty()) {
          for (int i = 0; i < arrLstReturn.size(); i++) {
            pPerm = new ISincronizacionDatosResult.ListaOtPermisosTrab.PermisoTrab();
            List vDatosPt = (List) arrLstReturn.get(i);
            // The fields are cast straight from their positions, so the interface must return
            // these exact types in this order.
            pPerm.setIdPermisoTrab((Long) vDatosPt.get(0));
            pPerm.setIdOt((Long) vDatosPt.get(1));
            pPerm.setCodPermiso((String) vDatosPt.get(2));
            pPerm.setEstado((String) vDatosPt.get(3));
            pPerm.setIdSecElementos((Long) vDatosPt.get(4));
            pPerm.setFecSolic((java.sql.Date) vDatosPt.get(5));
            if (vDatosPt.get(6) != null) pPerm.setFecEjec((java.sql.Date) vDatosPt.get(6));
            // For area and executor, an empty string is treated the same as null and the field is
            // left unset.
            if (vDatosPt.get(7) != null && !vDatosPt.get(7).equals("")) {
              pPerm.setAreaSolic((String) vDatosPt.get(7));
            }
            if (vDatosPt.get(8) != null && !vDatosPt.get(8).equals("")) {
              pPerm.setEjecutor((String) vDatosPt.get(8));
            }
            rListaPt.addPermisoTrab(pPerm);
             // The element id is added if it is not already there, so addDatosEquipos later sends
             // that equipment too.
             if (!vElementos.contains((Long) vDatosPt.get(4))) {
              vElementos.add((Long) vDatosPt.get(4));
            }
          }
        }
      }
    }
  }

  /**
   * Builds the measure rows of one OT. The latest readings come from getLastMeasurementsForAWo.
   * The local htMedidas keeps a measure that appears twice in this OT from being sent twice, and
   * htMedidasDev gathers measure ids across all OTs. Returns the same list it was given.
   */
  private List addDatosMedidas(List vOtMed, ExecuteObject object, long lIdOt, List vElementos,
    ISincronizacionDatosResult.ListaOtMedidas rListaMed, java.util.Hashtable htMedidasDev) throws InvalidRequest, InvalidResult, BusinessRuleException, SQLException {
    CenbdmMedidas    pMed    = null;
    Hashtable                 htMedidas = new Hashtable();
    Hashtable                 htDatosMed = new Hashtable();
    Connection conn = object.getConnection();
    List vElem = null;

    if (vOtMed != null && !vOtMed.isEmpty()) {
      htDatosMed.clear();
      // The readings table is keyed by the measure id as text, which is why the lookup below uses
      // String.valueOf.
      getLastMeasurementsForAWo(htDatosMed, lIdOt, object);
      for (int i = 0; i < vOtMed.size(); i++) {
        CenmanEmOtMedidas pOtMed = (CenmanEmOtMedidas) vOtMed.get(i);
        if (pOtMed != null) {
          pMed = CenbdmMedidas.read(conn, pOtMed.getIdMedida());
        }
        // Only the first OT-measure row for a given measure id is sent, and only when its
        // CenbdmMedidas row can be read.
        if (!htMedidas.containsKey(new Long(pOtMed.getIdMedida())) && pMed != null) {
          htMedidas.put( new Long(pOtMed.getIdMedida()), "1");
          if (!htMedidasDev.containsKey(new Long(pOtMed.getIdMedida()))) {
            htMedidasDev.put(new Long(pOtMed.getIdMedida()), "1");
          }
          log.info("Añadiendo medida:" + pMed.getCodMedida()) ;
          ISincronizacionDatosResult.ListaOtMedidas.Medida rMedida = new ISincronizacionDatosResult.ListaOtMedidas.Medida();
          rMedida.setIdOtMedida(pOtMed.getIdOtMedidas());
          rMedida.setIdOt(new Long(lIdOt));
          rMedida.setCodMedida(String.valueOf(pOtMed.getIdMedida()));
          rMedida.setDesMedida(pMed.getDesMedida());
          // The lower and upper limits are sent as Doubles straight from the measure definition.
          rMedida.setLimInf(new Double(pMed.getMinimoMed()));
          rMedida.setLimSup(new Double(pMed.getMaximoMed()));
          rMedida.setObservaciones(pOtMed.getCodObserv());
          rMedida.setCodBarras(pMed.getCodBarras());
          // alarma1 is taken from AlarmaSup and alarma2 from AlarmaInf; each alarm is sent only
          // when it is not null.
          if (!pMed.isNullAlarmaSup()) {
            rMedida.setAlarma1(new Double(pMed.getAlarmaSup()));
          }
          if (!pMed.isNullAlarmaInf()) {
            rMedida.setAlarma2(new Double(pMed.getAlarmaInf()));
          }
          if (!pMed.isNullAlarma3()) {
            rMedida.setAlarma3(new Double(pMed.getAlarma3()));
          }
          // A null value sends 0; S or 1 sends 1; any other text, such as N, sends 0. The stop
          // flag below follows the same rule.
          if (pMed.isNullFLecturaMarcha()) {
            rMedida.setFlgMarcha(new Long(0l));
          } else {
            if (!pMed.getFLecturaMarcha().equals(_YES) && !pMed.getFLecturaMarcha().equals(_ON)) rMedida.setFlgMarcha(new Long(0l));
            else rMedida.setFlgMarcha(new Long(1l));
          }
          if (pMed.isNullFLecturaParada()) {
            rMedida.setFlgParada(new Long(0l));
          } else {
            if (!pMed.getFLecturaParada().equals(_YES) && !pMed.getFLecturaParada().equals(_ON)) rMedida.setFlgParada(new Long(0l));
            else rMedida.setFlgParada(new Long(1l));
          }
          // A measure without an enumeration type sends 0; otherwise the type links the measure to
          // the rows addDatosMedidasEnum sends.
          if (pMed.isNullCodTipoEnum()) {
            rMedida.setCodTipoEnum(new Long(0l));
          } else {
            rMedida.setCodTipoEnum(new Long(pMed.getCodTipoEnum()));
          }
          // A unit code that is null, or whose CenbdtUnidad row is missing, is sent as N/A.
          if (pMed.isNullCodUnidad()) {
            rMedida.setCodUnidad(_N_A);
            rMedida.setDesUnidad(_N_A);
          } else {
            CenbdtUnidad pUni = CenbdtUnidad.read(conn, pMed.getCodUnidad());
            if (pUni != null) {
              rMedida.setCodUnidad(String.valueOf(pUni.getCodUnidad()));
              rMedida.setDesUnidad(pUni.getDesUnidad());
            } else {
              rMedida.setCodUnidad(_N_A);
              rMedida.setDesUnidad(_N_A);
            }
          }

          // Type 1 sends the location code as the element id. Type 2 finds the first element whose
          // inventory is the location code, and sends nothing when none exists. Any other type
          // leaves the element unset. A found element id is appended to vElementos for
          // addDatosEquipos.
          CenbdmUbicacion pUbi = CenbdmUbicacion.read(conn, pMed.getIdUbicacion());
          if (pUbi.getCodTipoUbicacion() == _TIPO_MEDIDA_FUNCIONAL) {
            rMedida.setTipoUbic(_DES_MEDIDA_FUNC);
            rMedida.setIdSecElementos(new Long(pUbi.getCodUbicacion()));
            vElementos.add(new Long(pUbi.getCodUbicacion()));
          } else if (pUbi.getCodTipoUbicacion() == _TIPO_MEDIDA_FISICA) {
            rMedida.setTipoUbic(_DES_MEDIDA_FISC);
            vElem = CenbdeElementos.search(conn, "id_secuencial_inventario = " + pUbi.getCodUbicacion(), null);
            if (!vElem.isEmpty()) {
              CenbdeElementos pElem = (CenbdeElementos) vElem.get(0);
              rMedida.setIdSecElementos(pElem.getIdSecuencialElementos());
              vElementos.add(new Long(pElem.getIdSecuencialElementos()));
            }
          }
          log.info("Ht contiene medida: " + pOtMed.getIdMedida() + " valor:" + htDatosMed.containsKey(String.valueOf(pOtMed.getIdMedida())));
          // When a latest reading exists, its BigDecimal is sent as a double; otherwise valorNum
          // stays unset.
          if (htDatosMed.containsKey(String.valueOf(pOtMed.getIdMedida()))) {
            rMedida.setValorNum(new Double(((BigDecimal)htDatosMed.get(String.valueOf(pOtMed.getIdMedida()))).doubleValue()));
          }
          // The barcode is sent in both codBarras and codNfc.
          rMedida.setOrden(pOtMed.getOrden());
          rMedida.setCodNfc(pMed.getCodBarras());

          // Each boolean flag of the OT measure is sent as 1 when set and true, and as 0 when
          // false or null.
          if (pOtMed.isNullFlgGeneral()) {
            rMedida.setFlgGeneral(new Long(0));
          } else {
            if (pOtMed.getFlgGeneral()) {
              rMedida.setFlgGeneral(new Long(1));
            } else {
              rMedida.setFlgGeneral(new Long(0));
            }
          }

          if (!pOtMed.isNullFlgA1()) {
            if (pOtMed.getFlgA1()) {
              rMedida.setFlgA1(new Long(1));
            } else {
              rMedida.setFlgA1(new Long(0));
            }
          } else {
            rMedida.setFlgA1(new Long(0));
          }
          if (!pOtMed.isNullFlgA2()) {
            if (pOtMed.getFlgA2()) {
              rMedida.setFlgA2(new Long(1));
            } else {
              rMedida.setFlgA2(new Long(0));
            }
          } else {
            rMedida.setFlgA2(new Long(0));
          }
          if (!pOtMed.isNullFlgA3()) {
            if (pOtMed.getFlgA3()) {
              rMedida.setFlgA3(new Long(1));
            } else {
              rMedida.setFlgA3(new Long(0));
            }
          } else {
            rMedida.setFlgA3(new Long(0));
          }
          if (!pOtMed.isNullFlgOtNtcGen()) {
            if (pOtMed.getFlgOtNtcGen()) {
              rMedida.setFlgOtNtcGen(new Long(1));
            } else {
              rMedida.setFlgOtNtcGen(new Long(0));
            }
          } else {
            rMedida.setFlgOtNtcGen(new Long(0));
          }
          if (!pOtMed.isNullFlgOtNtcMod()) {
            if (pOtMed.getFlgOtNtcMod()) {
              rMedida.setFlgOtNtcMod(new Long(1));
            } else {
              rMedida.setFlgOtNtcMod(new Long(0));
            }
          } else {
            rMedida.setFlgOtNtcMod(new Long(0));
          }
          if (!pOtMed.isNullFlgOtNtcAct()) {
            if (pOtMed.getFlgOtNtcAct()) {
              rMedida.setFlgOtNtcAct(new Long(1));
            } else {
              rMedida.setFlgOtNtcAct(new Long(0));
            }
          } else {
            rMedida.setFlgOtNtcAct(new Long(0));
          }
          rListaMed.addMedida(rMedida);
        }
      }
    }
    return vOtMed;
  }

  /**
   * Sends the enumeration values of every enumeration type used by this OT's measures, skipping
   * types already recorded in the shared htMedidasEnum, so each type is sent once per sync.
   */
  private void addDatosMedidasEnum(List vOtMed, Connection conn, long lIdOt,
    ISincronizacionDatosResult.ListaMedidasEnum rListaMed, java.util.Hashtable htMedidasEnum) throws InvalidRequest, InvalidResult, BusinessRuleException, SQLException {
    ISincronizacionDatosResult.ListaMedidasEnum.MedidaEnum rMedidaEnum = null;
    if (vOtMed != null && !vOtMed.isEmpty()) {
      for (int i = 0; i < vOtMed.size(); i++) {
        CenmanEmOtMedidas pOtMed = (CenmanEmOtMedidas) vOtMed.get(i);
        CenbdmMedidas    pMed    = CenbdmMedidas.read(conn, pOtMed.getIdMedida());
        // The measure definition is read again here for each OT-measure row.
        if (!pMed.isNullCodTipoEnum() && !htMedidasEnum.containsKey(new Long(pMed.getCodTipoEnum()))) {
          List vMedEnum = CenbdmMedEnum.search(conn, "COD_TIPO_ENUM = " + pMed.getCodTipoEnum(), null);
          if (!vMedEnum.isEmpty()) {
            // A type is recorded only when it has values, so a type with none is searched again
            // for each later measure that uses it.
            htMedidasEnum.put(new Long(pMed.getCodTipoEnum()), "1");
            for (int j = 0; j < vMedEnum.size(); j++) {
              CenbdmMedEnum pMedEnum = (CenbdmMedEnum) vMedEnum.get(j);
              rMedidaEnum = new ISincronizacionDatosResult.ListaMedidasEnum.MedidaEnum();
              rMedidaEnum.setCodTipoEnum(new Long(pMedEnum.getCodTipoEnum()));
              rMedidaEnum.setIdEnum(new Long(pMedEnum.getIdEnum()));
              rMedidaEnum.setCodEnum(pMedEnum.getCodEnum());
              rMedidaEnum.setDesEnum(pMedEnum.getDesEnum());
              rListaMed.addMedidaEnum(rMedidaEnum);
            }
          }
        }
      }
    }
  }

  /**
   * Returns 1 or 0 for one permission kind on an order. Kind 1 is 1 when the order has a table id.
   * Kind 2 is 1 when CenmanContrCuadroUuoo has rows for the order. Kind 3 is 1 whenever the order
   * exists. A missing order, or any other kind, gives 0.
   */
  private Long permitirFlgPartes(int iTipoVal, long lIdPedido, ExecuteObject object)
    throws CenBusinessRuleException, SQLException {
    long lRetorno = 0l;

    // If the order row cannot be read, every kind returns 0, including kind 3.
    CenmanPedido pPed = CenmanPedido.read(object.getConnection(), lIdPedido);
    if (pPed != null) {
      // The int kind is compared with long literals; the values match as numbers.
      if (iTipoVal == 1l /* FLAG PERS EXTERNO */) {
        if (pPed.isNullIdCuadro()) {
          lRetorno = 0l;
        } else {
          lRetorno = 1l;
        }
      } else if (iTipoVal == 2l /* FLAG UUOO */) {
        // Any number of work-unit table rows counts; one is enough to give 1.
        List vContrUuoo = CenmanContrCuadroUuoo.search(object.getConnection(), "ID_PEDIDO = " + lIdPedido, null);
        if (vContrUuoo.isEmpty()) {
          lRetorno = 0l;
        } else {
          lRetorno = 1l;
        }
      } else if (iTipoVal == 3 /* TA */) {
        lRetorno = 1l; // A los tantos alzados SIEMPRE se les permite incluir partes
      }
    }

    return new Long(lRetorno);
  }

  /**
   * get the last readings for each measure of a WO
   * @param   htDatos: Hashtable where to store the values
   * @param   lIdOt  : WO code
   * @param   object : ExecuteObject with connection & user information
   */
  private void getLastMeasurementsForAWo(Hashtable htDatos, long lIdOt, ExecuteObject object) throws CenBusinessRuleException, SQLException {
    // Runs the latest-measurement query for one OT. Column 2 is used as the measure id key and
    // column 4 as the value. Rows with a null value are skipped, and a later row for the same
    // measure replaces an earlier one.
    Vector                     vecArgumentsForQuery   = new Vector();
    Vector                     vecArgumentsValues     = new Vector();
    Vector                     vecResults             = new Vector();
    GcqsQuerySystem            querySystem            = null;
    ResultSet                  rs                     = null;

    log.info("Ejecutando consulta para OT:" + lIdOt);
    try {
      String strMethodName = "CENMAN_EM_GET_LAST_MEASUREMENT_FOR_WO_METHOD";
      vecArgumentsForQuery.add       ( String.valueOf(lIdOt) );
      vecArgumentsValues.addElement(vecArgumentsForQuery);
      querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, object.getSession().getUser().getId(), object.getSession().getUser().getName(), object.getSession().getProfile().getId(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
      querySystem.setConnection(object.getConnection());
      querySystem.execute();
      vecResults = querySystem.getResults();
      long lResultsize = vecResults.size();

      for ( int i = 0; i < lResultsize; i++ ) {
        Vector vecAux = (Vector)vecResults.elementAt(i);
        rs = (ResultSet)vecAux.elementAt(1);

        while (rs.next()) {
          if (rs.getBigDecimal(4) != null) {
            log.info("Añadiendo (medida, valor):" + rs.getString(2) + "-" + rs.getBigDecimal(4));
            htDatos.put(rs.getString(2), rs.getBigDecimal(4));
          }
        }
      }
    } catch (SQLException sqle) {
      // An SQL error rolls back the shared connection and is rethrown; a query-system error is
      // rolled back and not rethrown, so the caller continues with whatever readings were stored.
      Log.getInstance().error(sqle.toString());
      object.getConnection().rollback();
      throw sqle;
    } catch (GcqsQuerySystemException gcqse) {
gcqse.printStackTrace();
      Log.getInstance().error(gcqse.toString());
      object.getConnection().rollback();
    } finally {
      // The statements are closed only when the query system was created, and the ResultSet only
      // when one was read.
      try { if (querySystem != null) {querySystem.closeStatements();} } catch (SQLException e) {e.printStackTrace();}
      try { if (rs != null) {rs.close();} } catch (SQLException e) {e.printStackTrace();}
    }
  }

  /**
   * Returns the description of the first CenbdtTabla row with this table id and code, or an empty
   * string when none matches. Both values are concatenated into the SQL text.
   */
  private String obtenerDescVista(String strCodigo, String strIdTab, Connection conn) throws SQLException {
    String strRetorno = "";
    List vTabla = CenbdtTabla.search(conn, "IDTAB = '" + strIdTab + "' AND COD = '" + strCodigo + "'", null);
    if (!vTabla.isEmpty()) {
      strRetorno = ((CenbdtTabla) vTabla.get(0)).getDes();
    }
    return strRetorno;
  }

  /**
   * Duplica las comillas simples de un valor que se incluye en un literal SQL.
   * @param strValor valor a escapar (puede ser null)
   * @return el valor escapado, o null si el valor es null
   */
  private static String escaparComillas(String strValor) {
    // Doubles each single quote so the value can sit inside an SQL literal; a'b becomes a''b, and
    // null stays null.
    return strValor == null ? null : strValor.replace("'", "''");
  }

  /**
   * This method inserts into table CENMAN_EM_OT_MEDIDAS, the measures contained in the associated check list.
   * Measures are introduced only if there is no other measure with the same code for the WO.
   * @param   lIdOt   : long with the code of the WO
   * @param   object  : the ExecuteObject with the data about the user connection
   */
  private void insertarMedidasCheckList(long lIdOt, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest {
    // Runs the round-measures query with the physical and functional type codes and the OT id. For
    // each row with a measure code it inserts an OT-measure row, unless one already exists for
    // that OT and measure. The shared connection is committed at the end.
    Vector                     vecArgumentsForQuery   = new Vector();
    Vector                     vecArgumentsValues     = new Vector();
    Vector                     vecResults             = new Vector();
    Vector                     vResOtMed              = null;
    GcqsQuerySystem            querySystem            = null;
    ResultSet                  rs                     = null;
     CenmanEmOtMedidas         pOtMed                 = null;

    log.info("Ejecutando consulta de obtención de medidas para OT:" + lIdOt);
    try {
      String strMethodName = "CENMAN_EM_RONDAS_Measures";
      // The arguments go in this order: physical type code, functional type code, OT id as text.
      vecArgumentsForQuery.add       ( CenManShared.getManCodTipoMedidaFisica() );
      vecArgumentsForQuery.add       ( CenManShared.getManCodTipoMedidaFuncional() );
      vecArgumentsForQuery.add       ( String.valueOf(lIdOt) );
      vecArgumentsValues.addElement(vecArgumentsForQuery);
      querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, object.getSession().getUser().getId(), object.getSession().getUser().getName(), object.getSession().getProfile().getId(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
      querySystem.setConnection(object.getConnection());
      querySystem.execute();
      vecResults = querySystem.getResults();
      long lResultsize = vecResults.size();

      for ( int i = 0; i < lResultsize; i++ ) {
        Vector vecAux = (Vector)vecResults.elementAt(i);
        rs = (ResultSet)vecAux.elementAt(1);

        while (rs.next()) {
          // Rows without COD_MEDIDA are skipped.
          if (rs.getBigDecimal("COD_MEDIDA") != null) {
            log.info("Añadiendo (medida):" + rs.getString("COD_MEDIDA"));

            // Consultamos si existe ya una medida con el mismo código y el mismo código de ot.
            vResOtMed = CenmanEmOtMedidas.search(object.getConnection(), "ID_OT = " + lIdOt + " AND " +
              "ID_MEDIDA = " + rs.getString("COD_MEDIDA"), null);

            // Si no existe la medida la insertamos.
            if (vResOtMed.isEmpty()) {
              // Because each insert happens on the connection that the search uses, a measure
              // repeated later in the results finds the row just inserted and is not inserted
              // twice. A second sync also inserts nothing new.
              pOtMed = new CenmanEmOtMedidas ();
              pOtMed.newId(object.getConnection());
              // The measure id is taken from COD_MEDIDA and the inventory id from
              // ID_SECUENCIAL_INVENTARIO.
              pOtMed.setIdMedida(rs.getBigDecimal("COD_MEDIDA").longValue());
              pOtMed.setIdOt(lIdOt);
              pOtMed.setIdSecuencialInventario(rs.getLong("ID_SECUENCIAL_INVENTARIO"));
              // Rows created here are marked manual.
              pOtMed.setFlgManual(true);
              if (rs.getBigDecimal("ALARMA_INF") != null) pOtMed.setAlarmaInf(rs.getBigDecimal("ALARMA_INF").doubleValue());
              if (rs.getBigDecimal("ALARMA_SUP") != null) pOtMed.setAlarmaSup(rs.getBigDecimal("ALARMA_SUP").doubleValue());
              if (rs.getBigDecimal("ALARMA_3") != null) pOtMed.setAlarma3(rs.getBigDecimal("ALARMA_3").doubleValue());
              // The running and stopped flags are true only when the column is exactly 1, and are
              // left unset when the column is null.
              if (rs.getBigDecimal("F_LECTURA_MARCHA") != null) pOtMed.setFlgMarcha(rs.getBigDecimal("F_LECTURA_MARCHA").longValue() == 1l);
              if (rs.getBigDecimal("F_LECTURA_PARADA") != null) pOtMed.setFlgParada(rs.getBigDecimal("F_LECTURA_PARADA").longValue() == 1l);
              pOtMed.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
              pOtMed.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
              pOtMed.setUpdateProgram(this.getClass().getName());
              pOtMed.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
              pOtMed.insert(object.getConnection());
            }
          }
        }
      }
      // This commit covers everything pending on the shared connection, including the OT updates
      // and state rows the main loop made for earlier OTs.
      object.getConnection().commit();
    } catch (SQLException sqle) {
      Log.getInstance().error(sqle.toString());
      // Errors are handled as in getLastMeasurementsForAWo: SQL errors are rolled back and
      // rethrown, and query-system errors are rolled back and not rethrown.
      object.getConnection().rollback();
      throw sqle;
    } catch (GcqsQuerySystemException gcqse) {
gcqse.printStackTrace();
      Log.getInstance().error(gcqse.toString());
      object.getConnection().rollback();
    } finally {
      try { if (querySystem != null) {querySystem.closeStatements();} } catch (SQLException e) {e.printStackTrace();}
      try { if (rs != null) {rs.close();} } catch (SQLException e) {e.printStackTrace();}
    }
  }

  /**
   * For every measure id key in htMedidas, reads the BDI readings of the last month through
   * makeReading and adds one history row per reading.
   */
  private void obtenerHistoricoMedidas(ExecuteObject object, ISincronizacionDatosResult.ListaHistoricoMedidas rListamMedHist, Hashtable htMedidas)
    throws CenBusinessRuleException, SQLException, InvalidResult {
    ISincronizacionDatosResult.ListaHistoricoMedidas.Medida rMed = null;
    Enumeration enumMed = htMedidas.keys();
    Long pCodMed   = null;
    // Vamos a pedir desde hoy hasta un mes antes
    Timestamp  tsFecIni = new Timestamp(System.currentTimeMillis());
    Timestamp  tsFecFin = null;

    // tsFecIni is the current time and tsFecFin is one month earlier; makeReading uses its first
    // date as the end of the window and its second as the start.
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(System.currentTimeMillis());
    cal.add(Calendar.MONTH,(int)-1);
    tsFecFin = new Timestamp(cal.getTimeInMillis());

    ArrayList arrLstMed = null;
    int iLenMeasures=0;
    while (enumMed.hasMoreElements()) {
      pCodMed = (Long) enumMed.nextElement();

      // Each call opens and frees its own BDI connection.
      arrLstMed   = makeReading( pCodMed.longValue(), tsFecIni, tsFecFin, object.getRequest(), object.getBundle());
      iLenMeasures = arrLstMed.size();
      log.info("Retorno histórico de medidas para:" + iLenMeasures);
      for (int i = 0; i < iLenMeasures; i++) {
        rMed = new ISincronizacionDatosResult.ListaHistoricoMedidas.Medida();
        CenBdiMeasureReadingsValuesData medicion = (CenBdiMeasureReadingsValuesData) arrLstMed.get(i);
        rMed.setCodMedida( String.valueOf(medicion.getMeasureCode()) );
        rMed.setFecha( medicion.getMeasureDate() );
        rMed.setValorNum( new Double(medicion.getValue()) );
        log.info("Añadiendo histórico medidas:" + medicion.getMeasureDate() + " Valor:" + medicion.getValue());
        rListamMedHist.addMedida(rMed);
      }
    }

  }

  /**
   * Get the readings of measure for all the Maintenance plans included in the vector.
   * The readings are added to rListamMedHist.
   * @param   vPlantillas : Vector with the maintenance plans codes.
   * @param   object : objeto executeobject con los datos de conexión.
   */
  private void obtenerHistoricoMedidasRondas(List vPlantillas, ExecuteObject object, ISincronizacionDatosResult.ListaHistoricoMedidas rListamMedHist, Hashtable htMedidas)
    throws CenBusinessRuleException, SQLException, InvalidResult {
    // For each maintenance action collected, finds its measures and then the readings of each
    // distinct measure, and adds them as history rows. With no actions, nothing is done.
    if (vPlantillas.size() > 0) {
      ISincronizacionDatosResult.ListaHistoricoMedidas.Medida rMed = null;
      Timestamp  tsFecIni = null;
      Timestamp  tsFecFin = null;

      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(System.currentTimeMillis());
      cal.add(Calendar.DAY_OF_YEAR,(int)1);
      tsFecIni = new Timestamp(cal.getTimeInMillis());
      cal.add(Calendar.MONTH,(int)-1);
      tsFecFin = new Timestamp(cal.getTimeInMillis());

      // Now we need to get all the measures associated with the maintenance plan
      List vConsultaMed = null;
      List                       vConsultMeasures       = null;
      Vector                     vecResults             = new Vector();
      // Method executed to get the list of measures
      String strMethodName = "CENMAN_EM_GET_MEASURES_BY_AM_LIST_MTD";
      String strMethodName2 = "CENMAN_EM_GET_MEASURES_SYNC_MTD";
      String[] arrIdPlantillas  = new String[vPlantillas.size()];
      // The first query takes one row with one cell, and that cell holds the whole array of action
      // ids as text.
      Object[][] objQueryValue  = new Object[1][1];
      Object[] objRow = null;
      Object[] objMeasure = null;
      java.sql.Date dFecMed = null;
      java.util.Hashtable htIdMedidas = new java.util.Hashtable();

      try {
        for (int i = 0; i < vPlantillas.size(); i++) {
          arrIdPlantillas[i] = String.valueOf((Long) vPlantillas.get(i));
          Log.getInstance().info("Plantilla:" + arrIdPlantillas[i]);
        }

        objQueryValue[0] = new Object[1];
        objQueryValue[0][0] = arrIdPlantillas;

        // The rows of the first result are Object arrays; index 1 holds the measure id as a
        // BigDecimal and index 2 a string passed on to the second query.
        vecResults = CenManVerifications.callQuerySystem( objQueryValue, strMethodName, object.getRequest(),
          object.getBundle(), object.getConnection());

        // Extract all the measures from the list of values returned by the query
        if (!vecResults.isEmpty()) vConsultaMed = (Vector)vecResults.get(0);

        for (int j = 0; j < vConsultaMed.size(); j++) {
          objRow = (Object[]) vConsultaMed.get(j);

          // Hashtable.contains checks values, but every key is stored with itself as its value, so
          // this acts as a membership test on measure ids; a measure shared by several actions is
          // queried once.
          if (!htIdMedidas.contains((BigDecimal)objRow[1])) {
            htIdMedidas.put((BigDecimal)objRow[1], (BigDecimal)objRow[1]);

            // Just add the new measure in case it is not already in the recorded measurements
            objQueryValue = new Object[1][2];
            // The second query takes the measure id and the string from the same row.
            objQueryValue[0] = new Object[2];
            objQueryValue[0][0] = (BigDecimal)objRow[1];
            objQueryValue[0][1] = (String)objRow[2];

            vecResults = CenManVerifications.callQuerySystem( objQueryValue, strMethodName2, object.getRequest(),
              object.getBundle(), object.getConnection());

            // Extract all the measures from the list of values returned by the query
            if (!vecResults.isEmpty()) vConsultMeasures = (Vector)vecResults.get(0);

            for (int k = 0; k < vConsultMeasures.size(); k++) {
              objMeasure = (Object[]) vConsultMeasures.get(k);

              rMed = new ISincronizacionDatosResult.ListaHistoricoMedidas.Medida();

              // Each reading row holds the action id, measure id, date and value at indexes 0 to
              // 3.
              rMed.setIdPlantilla(((BigDecimal)objMeasure[0]).longValue());
              rMed.setCodMedida( ((BigDecimal)objMeasure[1]).toString() );
              // The date column can come back as java.sql.Date or as Timestamp; the cast failure
              // selects the Timestamp branch.
              try {
                dFecMed = (java.sql.Date)objMeasure[2];
                rMed.setFecha( new java.util.Date(dFecMed.getTime()));
              } catch (ClassCastException ex) {
                rMed.setFecha( new java.util.Date(((java.sql.Timestamp)objMeasure[2]).getTime()));
              }

              // The value is sent as a double taken from the BigDecimal.
              rMed.setValorNum( ((BigDecimal)objMeasure[3]).doubleValue() );

              log.info("Añadiendo histórico medidas:" + objMeasure[1] + " Valor:" + objMeasure[3] + " Fecha:" + cal.toString());
              rListamMedHist.addMedida(rMed);
            }
          }
        }
      } catch (GcqsQuerySystemException gcqse)
      {
        // Query-system and request errors roll back the shared connection and are not rethrown;
        // SQL errors propagate to the caller.
        Log.getInstance().error(gcqse.toString());
        object.getConnection().rollback();
      } catch (InvalidRequest ex) {
        Log.getInstance().error(ex.toString());
        object.getConnection().rollback();
      }
    }
  }

  /**
   * make a reading to the BDI interface.
   * @param   lCodMedida : measure code
   * @param   dFecIni  : end date of the readings
   * @param   dFecFin  : start date of the readings
   * @param   request  : Request with the data about the user connection
   * @param   resourceBundle : resource bundle
   * @return  arrResult: ArrayList with the read values
   */
  public static ArrayList makeReading(long lCodMedida, java.sql.Timestamp dFecIni, java.sql.Timestamp dFecFin, Request request, ResourceBundle resourceBundle) throws CenBusinessRuleException {
    // Borrows a BDI connection from the pool and asks the readings helper for one measure over a
    // date window. Every reading it returns is copied into the list, which is empty when there are
    // none. Request and business-rule errors become a CenBusinessRuleException with code -100.
    ArrayList arrResult = new ArrayList();

    try {
      // The connection comes from the separate BDI profile, not from the ExecuteObject's
      // connection.
      Connection connBDI = Pool.getInstance().getConnection(_DB_PROFILE_BDI, _CLASSNAME);
      CenRqHeaderData             header    = new CenRqHeaderData(request, connBDI);
      ArrayList                   aDataInput   = new ArrayList(1);
      ArrayList                   aDataOutput   = null;
      CenBdiMeasureReadingsRequestData medida = new CenBdiMeasureReadingsRequestData();
      medida.setMeasureCode(lCodMedida);
      // The first date parameter is stored as the end date and the second as the start date.
      medida.setEndDate(dFecIni);
      medida.setIniDate(dFecFin);
      aDataInput.add(medida);
      aDataOutput = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, aDataInput);

      if (aDataOutput != null && !aDataOutput.isEmpty()) {
        for (int i = 0; i < aDataOutput.size(); i++) {
          CenBdiMeasureReadingsValuesData medicion = (CenBdiMeasureReadingsValuesData) aDataOutput.get(i);
          arrResult.add(medicion);
        }
      }
      // freeBDIConnection is reached only when the readings call returns normally.
      freeBDIConnection(connBDI);
    } catch (isf.servlets.InvalidRequest e) {
      throw Exception_helper.convertToCenBusinessRuleException(e,
        -100, _ERROR_METHOD, _ERROR_METHOD);
    } catch(isf.servlets.BusinessRuleException e) {
      throw Exception_helper.convertToCenBusinessRuleException(e,
        -100, _ERROR_METHOD, _ERROR_METHOD);
    }

    return arrResult;
  }

  /**
  * @param pCenmanEmOrdenTrabajo CenmanEmOrdenTrabajo
  * @param request Request
  * @param conn Connection
  * @return CenmanEmOtEstados
  * @throws BusinessRuleException this exception
  * @throws SQLException this exception
  * @throws InvalidRequest this exception
  */
  public CenmanEmOtEstados cargaDatosEstadosOt(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, Request request, Connection conn)
  throws BusinessRuleException, SQLException, InvalidRequest {
    // Builds, but does not insert, a state-history row for the OT. It copies the OT's current
    // state and motive, keeps a null motive as null, and stamps the current time and the request
    // user as the updater and as the responsible. The caller inserts it.
    CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
    pCenmanEmOtEstados.newId(conn);
    pCenmanEmOtEstados.setCreateDate(new java.sql.Date(new Date().getTime()));
    pCenmanEmOtEstados.setUpdateDate(new java.sql.Date(new Date().getTime()));
    pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
    pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
    pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
    pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(new Date().getTime()));
    pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
    // Copying the motive here, after the main loop has changed it, records the downloaded motive.
    if (pCenmanEmOrdenTrabajo.isNullCodMotivo()) {
      pCenmanEmOtEstados.setNullCodMotivo();
    } else {
      pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
    }
    pCenmanEmOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
    return pCenmanEmOtEstados;
  }

  /**
   * Returns the description of the first work unit with this code, or an empty string when none
   * matches.
   */
  private String getDescUuoo(String strCodigo, Connection conn) throws SQLException {
    String strRetorno = "";
    List vUuoo = CenmanUnidadesObra.search(conn, "cod_uuoo = '" + strCodigo + "'", null);
    if (vUuoo != null && !vUuoo.isEmpty()) {
      CenmanUnidadesObra pUuoo = (CenmanUnidadesObra) vUuoo.get(0);
      strRetorno = pUuoo.getDesUuoo();
    }
    return strRetorno;
  }

  /**
   * Loads the resource bundle for the language and country that CenManEmInterfacesDataHelper
   * reports. It formats the invalid-format message with _INPUT and passes the exception, key and
   * message to Exception_helper with code -100.
   */
  private static void treatXmlFormatException(Exception exception) throws CenBusinessRuleException {
    ResourceBundle bundle = null;
    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
         new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                    CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
    String strKEYERR = _INVALID_XML_FORMAT;
    String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT));

    Exception_helper.convertToCenBusinessRuleException(exception,
       -100, strKEYERR, strMESSAGE);
  }

  /**
   * @param object contiene información necesaria
   * @return Result
   * @throws CenBusinessRuleException this exception
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    // Returns the result that executeBusinessImpl stored, cast to the sync result interface.
    return (ISincronizacionDatosResult) object.getBusinessObject();
  }

/**
 * @param connBDI Connection
 */
private static void freeBDIConnection( Connection connBDI)
{
  // Returns the BDI connection to the pool exactly once on every path. If the commit succeeds, it
  // rolls back and frees, and still frees when the rollback fails. If the commit fails, it frees
  // in the catch and the finally block skips its own free.
  boolean booCommitFallido = false;
  try
  {
    // After this commit succeeds, the rollback in the finally block has no pending work to undo.
    connBDI.commit();  // va a ser cerrada por esta función o nunca será cerrada.
  }
  catch (java.sql.SQLException eSQL)
  {
    // Si falla el commit se libera la conexión sin hacer rollback
    booCommitFallido = true;
    // The flag stops the finally block from freeing the connection a second time.
    Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASSNAME, connBDI);
  }
  finally
  {
    if (!booCommitFallido)
    {
      try
      {
        // Rolls back before freeing, and the catch below frees the connection even when the
        // rollback throws.
        connBDI.rollback();
        Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASSNAME, connBDI);
      }
      catch (java.sql.SQLException eSQL)
      {
        Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASSNAME, connBDI);
      }
    }
  }
} // end of freeBDIConnection()

} // end of CenManSincronizacionDatosService
