/*
 * Builds the data-synchronisation result by wrapping a DOM-backed ResultDOMImpl around one
 * __SincronizacionDatos__ object that holds the payload. Each constructor and each setDocument
 * call runs initialize, which creates a fresh mainObject, stores a StructureArrangerDOMImpl on it
 * and binds that arranger to the document's root element. The session-field setters update the
 * base result first and then rebuild mainObject's Session with the one changed field, so both keep
 * the same values. The remaining setters pass lists, codes, a date and form objects straight to
 * mainObject. validateMandatoryFields checks the assembled structure through the arranger that
 * initialize stored.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.User;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Data-synchronisation result whose public surface is ISincronizacionDatosResult. This class keeps
 * no payload fields of its own; everything it is given goes into mainObject.
 */
public class SincronizacionDatosResultDOMImpl extends ResultDOMImpl implements ISincronizacionDatosResult {

  /**
   * Replaced on every initialize call. The arranger stored on it during that call is the one
   * validateMandatoryFields later reads back, so the object and its arranger always come from the
   * same initialize run.
   */
  private __SincronizacionDatos__ mainObject;

  /**
   * Lets the base class set up the document, then builds mainObject over it. initialize calls
   * getDocument().getDocumentElement(), so the base constructor must leave a non-null document in
   * place or construction ends in a NullPointerException.
   */
  public SincronizacionDatosResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  /**
   * Same sequence as the no-argument constructor, but over pDocument. InvalidResult can come only
   * from the base constructor, because initialize declares no checked exception.
   */
  public SincronizacionDatosResultDOMImpl(Document pDocument) throws InvalidResult {
    super(pDocument);
    initialize();
  }
  
  /**
   * Because this method is final, no subclass can drop the re-initialisation step. Swapping the
   * document discards the current mainObject, so lists, codes and session values set through this
   * wrapper before the call are no longer held by it and must be set again.
   */
  @Override
  public final void setDocument(Document document) {
    // The base class must store the new document first, because initialize reads it back through
    // getDocument().
    super.setDocument(document);
    initialize();
  }
  
  /**
   * Creates a new __SincronizacionDatos__ and gives it an arranger built with the flags false and
   * true; the request class passes true and false. No session is written here, so the session
   * setters below start from whatever readSession() returns for a freshly created mainObject.
   */
  private void initialize() {
    mainObject = new __SincronizacionDatos__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    // The arranger is stored on mainObject before it is bound to a node, and
    // validateMandatoryFields recovers it from there with readArranger().
    mainObject.writeArranger(arranger);
    // The request class calls fillFromNode; this class only records the root element as the
    // arranger's source node.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  @Override
  public void setLanguage(Language myLanguage) throws InvalidResult {
    super.setLanguage(myLanguage);
    // The base result is updated first, so if it throws InvalidResult, mainObject's session stays
    // as it was. A new Session is then built from the current one with only the language replaced.
    // For example, a session (U, C, L1, P, M, S, A, IP) becomes (U, C, L2, P, M, S, A, IP) after
    // setLanguage(L2). The argument order is user, country, language, profile, method, session id,
    // authority id and IP address.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        myLanguage,
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  @Override
  public void setCountry(Country myCountry) throws InvalidResult {
    super.setCountry(myCountry);
    // Replaces the second Session argument. Values set by earlier calls, such as a language from
    // setLanguage, survive because each rebuild copies the current session.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        myCountry,
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  @Override
  public void setMethod(Method myMethod) throws InvalidResult {
    super.setMethod(myMethod);
    // The method is the fifth Session argument, and the profile stays in fourth place between the
    // copied language and the new method.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        myMethod,
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  @Override
  public void setUser(User myUser) throws InvalidResult {
    super.setUser(myUser);
    // The user is the first Session argument, so the new value leads and the other seven values
    // are copied from the current session.
    mainObject.writeSession(new Session(myUser,
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  @Override
  public void setProfile(Profile myProfile) throws InvalidResult {
    super.setProfile(myProfile);
    // Replaces the fourth argument, the profile. The base result is updated before the session is
    // rebuilt, so a failure in the base leaves both the base and the session unchanged.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        myProfile,
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  @Override
  public void setSessionId(String mySessionId) throws InvalidResult {
    super.setSessionId(mySessionId);
    // Session id and authority id are both Strings and sit next to each other in sixth and seventh
    // place. The compiler cannot catch a swap between them, so mySessionId must stay in the sixth
    // position.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mySessionId,
                                        mainObject.readSession().getSessionAuthorityId(),
                                        mainObject.readSession().getIPAddress()));
  }

  @Override
  public void setSessionAuthorityId(String mySessionAuthorityId) throws InvalidResult {
    super.setSessionAuthorityId(mySessionAuthorityId);
    // Replaces the seventh argument. No setter in this class changes the IP address; it is always
    // copied over from the current session.
    mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                        mainObject.readSession().getCountry(),
                                        mainObject.readSession().getLanguage(),
                                        mainObject.readSession().getProfile(),
                                        mainObject.readSession().getMethod(),
                                        mainObject.readSession().getSessionId(),
                                        mySessionAuthorityId,
                                        mainObject.readSession().getIPAddress()));
  }

  /**
   * The cast holds because initialize is the only place in this class that stores an arranger, and
   * it always stores a StructureArrangerDOMImpl. The check runs only when a caller invokes this
   * method; no setter triggers it.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * Like every payload setter below, this passes the value to mainObject without calling the base
   * class or touching the session. It does no checking of its own, so missing mandatory content
   * shows up only through validateMandatoryFields.
   */
  public void setListaEquipos(ListaEquipos myListaEquipos) throws InvalidResult {
    mainObject.setListaEquipos(myListaEquipos);
  }

  public void setListaCaractEquipos(ListaCaractEquipos myListaCaractEquipos) throws InvalidResult {
    mainObject.setListaCaractEquipos(myListaCaractEquipos);
  }

  public void setListaOts(ListaOts myListaOts) throws InvalidResult {
    mainObject.setListaOts(myListaOts);
  }

  public void setListaOtsMovDet(ListaOtsMovDet myListaOtsMovDet) throws InvalidResult {
    mainObject.setListaOtsMovDet(myListaOtsMovDet);
  }

  public void setListaAgrupaciones(ListaAgrupaciones myListaAgrupaciones) throws InvalidResult {
    mainObject.setListaAgrupaciones(myListaAgrupaciones);
  }

  public void setListaAgrupElementos(ListaAgrupElementos myListaAgrupElementos) throws InvalidResult {
    mainObject.setListaAgrupElementos(myListaAgrupElementos);
  }

  public void setListaOtDocInt(ListaOtDocInt myListaOtDocInt) throws InvalidResult {
    mainObject.setListaOtDocInt(myListaOtDocInt);
  }

  public void setListaOtMovDocInt(ListaOtMovDocInt myListaOtMovDocInt) throws InvalidResult {
    mainObject.setListaOtMovDocInt(myListaOtMovDocInt);
  }

  public void setListaRondaDocExt(ListaRondaDocExt myListaRondaDocExt) throws InvalidResult {
    mainObject.setListaRondaDocExt(myListaRondaDocExt);
  }

  public void setListaOtDocIntTareas(ListaOtDocIntTareas myListaOtDocIntTareas) throws InvalidResult {
    mainObject.setListaOtDocIntTareas(myListaOtDocIntTareas);
  }

  public void setListaOtDocExt(ListaOtDocExt myListaOtDocExt) throws InvalidResult {
    mainObject.setListaOtDocExt(myListaOtDocExt);
  }

  public void setListaOtRecPrev(ListaOtRecPrev myListaOtRecPrev) throws InvalidResult {
    mainObject.setListaOtRecPrev(myListaOtRecPrev);
  }

  public void setListaTipoConceptos(ListaTipoConceptos myListaTipoConceptos) throws InvalidResult {
    mainObject.setListaTipoConceptos(myListaTipoConceptos);
  }

  public void setListaConceptos(ListaConceptos myListaConceptos) throws InvalidResult {
    mainObject.setListaConceptos(myListaConceptos);
  }

  public void setListaOtPermisosTrab(ListaOtPermisosTrab myListaOtPermisosTrab) throws InvalidResult {
    mainObject.setListaOtPermisosTrab(myListaOtPermisosTrab);
  }

  public void setListaDatosInspeccionesMtl(ListaDatosInspeccionesMtl myListaDatosInspeccionesMtl) throws InvalidResult {
    mainObject.setListaDatosInspeccionesMtl(myListaDatosInspeccionesMtl);
  }

  public void setListaOtMedidas(ListaOtMedidas myListaOtMedidas) throws InvalidResult {
    mainObject.setListaOtMedidas(myListaOtMedidas);
  }

  public void setListaHistoricoMedidas(ListaHistoricoMedidas myListaHistoricoMedidas) throws InvalidResult {
    mainObject.setListaHistoricoMedidas(myListaHistoricoMedidas);
  }

  public void setListaMedidasEnum(ListaMedidasEnum myListaMedidasEnum) throws InvalidResult {
    mainObject.setListaMedidasEnum(myListaMedidasEnum);
  }

  public void setListaPrioridades(ListaPrioridades myListaPrioridades) throws InvalidResult {
    mainObject.setListaPrioridades(myListaPrioridades);
  }

  public void setListaTipoTrabajo(ListaTipoTrabajo myListaTipoTrabajo) throws InvalidResult {
    mainObject.setListaTipoTrabajo(myListaTipoTrabajo);
  }

  public void setListaCondOperacion(ListaCondOperacion myListaCondOperacion) throws InvalidResult {
    mainObject.setListaCondOperacion(myListaCondOperacion);
  }

  public void setListaServEjecutor(ListaServEjecutor myListaServEjecutor) throws InvalidResult {
    mainObject.setListaServEjecutor(myListaServEjecutor);
  }

  public void setListaMotivos(ListaMotivos myListaMotivos) throws InvalidResult {
    mainObject.setListaMotivos(myListaMotivos);
  }

  public void setListaTipoFallo(ListaTipoFallo myListaTipoFallo) throws InvalidResult {
    mainObject.setListaTipoFallo(myListaTipoFallo);
  }

  public void setListaSintomas(ListaSintomas myListaSintomas) throws InvalidResult {
    mainObject.setListaSintomas(myListaSintomas);
  }

  public void setListaEfectos(ListaEfectos myListaEfectos) throws InvalidResult {
    mainObject.setListaEfectos(myListaEfectos);
  }

  public void setListaCausas(ListaCausas myListaCausas) throws InvalidResult {
    mainObject.setListaCausas(myListaCausas);
  }

  public void setListaAccionesCor(ListaAccionesCor myListaAccionesCor) throws InvalidResult {
    mainObject.setListaAccionesCor(myListaAccionesCor);
  }

  public void setListaValAgrupCt(ListaValAgrupCt myListaValAgrupCt) throws InvalidResult {
    mainObject.setListaValAgrupCt(myListaValAgrupCt);
  }

  public void setListaElemBdi(ListaElemBdi myListaElemBdi) throws InvalidResult {
    mainObject.setListaElemBdi(myListaElemBdi);
  }

  public void setListaRondas(ListaRondas myListaRondas) throws InvalidResult {
    mainObject.setListaRondas(myListaRondas);
  }

  public void setListaOtsMov(ListaOtsMov myListaOtsMov) throws InvalidResult {
    mainObject.setListaOtsMov(myListaOtsMov);
  }

  public void setListaPartesOtMov(ListaPartesOtMov myListaPartesOtMov) throws InvalidResult {
    mainObject.setListaPartesOtMov(myListaPartesOtMov);
  }

  public void setListaConstantes(ListaConstantes myListaConstantes) throws InvalidResult {
    mainObject.setListaConstantes(myListaConstantes);
  }

  /**
   * A plain String rather than a list, passed to mainObject unchanged.
   */
  public void setCodFuncionalNodo(String myCodFuncionalNodo) throws InvalidResult {
    mainObject.setCodFuncionalNodo(myCodFuncionalNodo);
  }

  /**
   * The Date is handed over as it is; this class does no formatting of it.
   */
  public void setFechaUltSincronizacionBdi(Date myFechaUltSincronizacionBdi) throws InvalidResult {
    mainObject.setFechaUltSincronizacionBdi(myFechaUltSincronizacionBdi);
  }

  public void setListaFlujoFirmas(ListaFlujoFirmas myListaFlujoFirmas) throws InvalidResult {
    mainObject.setListaFlujoFirmas(myListaFlujoFirmas);
  }
  
   public void setListaOtTareas(ListaOtTareas myListaOtTareas) throws InvalidResult {
    mainObject.setListaOtTareas(myListaOtTareas);
  }

  public void setListaHistoricoMedidasRutina(ListaHistoricoMedidasRutina myListaHistoricoMedidasRutina) throws InvalidResult {
    mainObject.setListaHistoricoMedidasRutina(myListaHistoricoMedidasRutina);
  }

  public void setListaAreas(ListaAreas myListaAreas) throws InvalidResult {
    mainObject.setListaAreas(myListaAreas);
  }

  public void setListaZonas(ListaZonas myListaZonas) throws InvalidResult {
    mainObject.setListaZonas(myListaZonas);
  }

  public void setListaAlmacenes(ListaAlmacenes myListaAlmacenes) throws InvalidResult {
    mainObject.setListaAlmacenes(myListaAlmacenes);
  }

  public void setListaUbicaciones(ListaUbicaciones myListaUbicaciones) throws InvalidResult {
    mainObject.setListaUbicaciones(myListaUbicaciones);
  }

  public void setListaPosiblesTransacciones(ListaPosiblesTransacciones myListaPosiblesTransacciones) throws InvalidResult {
    mainObject.setListaPosiblesTransacciones(myListaPosiblesTransacciones);
  }

  public void setListaEstadosPosiblesTransacciones(ListaEstadosPosiblesTransacciones myListaEstadosPosiblesTransacciones) throws InvalidResult {
    mainObject.setListaEstadosPosiblesTransacciones(myListaEstadosPosiblesTransacciones);
  }

  public void setListadoConfigTransacciones(ListadoConfigTransacciones myListadoConfigTransacciones) throws InvalidResult {
    mainObject.setListadoConfigTransacciones(myListadoConfigTransacciones);
  }

  /**
   * A single WorkFlow object rather than a list, passed through the same way as the lists.
   */
  public void setWorkFlow(WorkFlow myWorkFlow) throws InvalidResult {
    mainObject.setWorkFlow(myWorkFlow);
  }

  /**
   * Form definitions go to mainObject as one Formularios object. The base forms and their
   * relations have separate setters further down.
   */
  public void setFormularios(Formularios myFormularios) throws InvalidResult {
    mainObject.setFormularios(myFormularios);
  }

  public void setListaEstadosTareas(ListaEstadosTareas myListaEstadosTareas) throws InvalidResult {
    mainObject.setListaEstadosTareas(myListaEstadosTareas);
  }

  public void setListaEstadosOt(ListaEstadosOt myListaEstadosOt) throws InvalidResult {
    mainObject.setListaEstadosOt(myListaEstadosOt);
  }

  public void setListaAccionesWf(ListaAccionesWf myListaAccionesWf) throws InvalidResult {
    mainObject.setListaAccionesWf(myListaAccionesWf);
  }

  public void setListaTarDocExt(ListaTarDocExt myListaTarDocExt) throws InvalidResult {
    mainObject.setListaTarDocExt(myListaTarDocExt);
  }

  public void setFormulariosBase(FormulariosBase myFormulariosBase) throws InvalidResult {
    mainObject.setFormulariosBase(myFormulariosBase);
  }

  public void setFormularioBaseRelac(FormularioBaseRelac myFormularioBaseRelac) throws InvalidResult {
    mainObject.setFormularioBaseRelac(myFormularioBaseRelac);
  }

  public void setTipoDocsFirma(TipoDocsFirma myTipoDocsFirma) throws InvalidResult {
    mainObject.setTipoDocsFirma(myTipoDocsFirma);
  }

  public void setListaPersonal(ListaPersonal myListaPersonal) throws InvalidResult {
    mainObject.setListaPersonal(myListaPersonal);
  }

  public void setListaEstadoInicial(ListaEstadoInicial myListaEstadoInicial) throws InvalidResult {
    mainObject.setListaEstadoInicial(myListaEstadoInicial);
  }

  public void setListaHerramientas(ListaHerramientas myListaHerramientas) throws InvalidResult {
    mainObject.setListaHerramientas(myListaHerramientas);
  }

  public void setListaPuntosMedOt(ListaPuntosMedOt myListaPuntosMedOt) throws InvalidResult {
    mainObject.setListaPuntosMedOt(myListaPuntosMedOt);
  }

  public void setListaInfTecnico(ListaInfTecnico myListaInfTecnico) throws InvalidResult {
    mainObject.setListaInfTecnico(myListaInfTecnico);
  }

  public void setListaEstadosPermRadio(ListaEstadosPermRadio myListaEstadosPermRadio) throws InvalidResult {
    mainObject.setListaEstadosPermRadio(myListaEstadosPermRadio);
  }

  public void setListaTiposPermRadio(ListaTiposPermRadio myListaTiposPermRadio) throws InvalidResult {
    mainObject.setListaTiposPermRadio(myListaTiposPermRadio);
  }

  public void setListaEstadosPCI(ListaEstadosPCI myListaEstadosPCI) throws InvalidResult {
    mainObject.setListaEstadosPCI(myListaEstadosPCI);
  }

  public void setListaSemafMotivo(ListaSemafMotivo myListaSemafMotivo) throws InvalidResult {
    mainObject.setListaSemafMotivo(myListaSemafMotivo);
  }

  /**
   * Named with List rather than Lista, matching the mainObject setter it calls.
   */
  public void setListImagesEPIS(ListImagesEPIS myListImagesEPIS) throws InvalidResult {
    mainObject.setListImagesEPIS(myListImagesEPIS);
  }

  public void setListEtiquetasTransi(ListEtiquetasTransi myListEtiquetasTransi) throws InvalidResult {
    mainObject.setListEtiquetasTransi(myListEtiquetasTransi);
  }

  public void setListaValoresCom(ListaValoresCom myListaValoresCom) throws InvalidResult {
    mainObject.setListaValoresCom(myListaValoresCom);
  }

  public void setListaMensajesCambPaso(ListaMensajesCambPaso myListaMensajesCambPaso) throws InvalidResult {
    mainObject.setListaMensajesCambPaso(myListaMensajesCambPaso);
  }

  public void setListaRondaTareasRutinas(ListaRondaTareasRutinas myListaRondaTareasRutinas) throws InvalidResult {
    mainObject.setListaRondaTareasRutinas(myListaRondaTareasRutinas);
  }

  /**
   * Like every payload setter here, the value lives only in the current mainObject and is dropped
   * from this wrapper if setDocument is called afterwards.
   */
  public void setListaConfTipoDocFirmas(ListaConfTipoDocFirmas myListaConfTipoDocFirmas) throws InvalidResult {
    mainObject.setListaConfTipoDocFirmas(myListaConfTipoDocFirmas);
  }
}
