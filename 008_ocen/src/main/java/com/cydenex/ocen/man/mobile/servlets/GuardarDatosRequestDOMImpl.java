/*
 * Reads the mobile save-data request into a nested exchange structure and exposes each of its
 * parts. initialize fills the structure from the root element with StructureArrangerDOMImpl3. It
 * then copies eight fields of the active session into a new Session and writes that Session to the
 * structure. This happens at construction and on every setDocument. Each part has a getter and an
 * exists check, and both delegate to mainObject. The parts are list structures such as ListaOts
 * and ListaTareas, string fields such as NombrePDA and CodTablet, and a SincronizacionParcial
 * flag.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Implementation of IGuardarDatosRequest over a DOM document.
 *
 * @see IGuardarDatosRequest
 */
public class GuardarDatosRequestDOMImpl extends RequestDOMImp implements IGuardarDatosRequest{

   /**
    * Rebuilt by each initialize; the getters answer only for the document supplied last.
    */
   private IGuardarDatosRequest.__GuardarDatos__ mainObject;
   /**
    * Parsing runs at once, so a malformed document or an unreadable session makes this constructor
    * throw a RuntimeException.
    */
   public GuardarDatosRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Parses the new document and writes the session again into the new structure.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new IGuardarDatosRequest.__GuardarDatos__();
      try{
         // The subclass arranger sits in a StructureArrangerDOMImpl variable, and the cast in
         // validateMandatoryFields relies on that.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Parsing comes first, so a malformed document fails before the active session is read.
         arranger.fillFromNode(getDocument().getDocumentElement());
         Request.ActiveSession activeSession = getActiveSession();
         // The eight session fields are passed in the order the Session constructor takes them:
         // user, country, language, profile, method, session id, authority id and IP address.
         mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
      }catch(InvalidValueFormatException ex){
         // Format errors become unchecked and keep only the message, so the constructor and
         // setDocument declare no checked exception.
         throw new RuntimeException(ex.getMessage());
      }catch(InvalidRequest ex){
         // An active session that cannot be read ends the same way.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * Validation is a separate call; initialize does not call this method.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Each getter here returns what fillFromNode stored for that part, and it throws InvalidRequest
    * whenever mainObject does.
    */
   public ListaOts getListaOts() throws InvalidRequest {
      return mainObject.getListaOts();
   }

   /**
    * Each presence check pairs with a getter; use it to tell an absent part from a present one
    * before reading.
    */
   public boolean existsListaOts(){
      return mainObject.existsListaOts();
   }

   public ListaOtAuxiliar getListaOtAuxiliar() throws InvalidRequest {
      return mainObject.getListaOtAuxiliar();
   }

   public boolean existsListaOtAuxiliar(){
      return mainObject.existsListaOtAuxiliar();
   }

   public ListaInfFinal getListaInfFinal() throws InvalidRequest {
      return mainObject.getListaInfFinal();
   }

   public boolean existsListaInfFinal(){
      return mainObject.existsListaInfFinal();
   }

   public ListaOtPartes getListaOtPartes() throws InvalidRequest {
      return mainObject.getListaOtPartes();
   }

   public boolean existsListaOtPartes(){
      return mainObject.existsListaOtPartes();
   }

   public ListaOtMedidas getListaOtMedidas() throws InvalidRequest {
      return mainObject.getListaOtMedidas();
   }

   public boolean existsListaOtMedidas(){
      return mainObject.existsListaOtMedidas();
   }

   public ListaSolicitudes getListaSolicitudes() throws InvalidRequest {
      return mainObject.getListaSolicitudes();
   }

   public boolean existsListaSolicitudes(){
      return mainObject.existsListaSolicitudes();
   }

   public ListaOtsMov getListaOtsMov() throws InvalidRequest {
      return mainObject.getListaOtsMov();
   }

   public boolean existsListaOtsMov(){
      return mainObject.existsListaOtsMov();
   }

   public ListaInfFinalOtMov getListaInfFinalOtMov() throws InvalidRequest {
      return mainObject.getListaInfFinalOtMov();
   }

   public boolean existsListaInfFinalOtMov(){
      return mainObject.existsListaInfFinalOtMov();
   }

   public ListaDatosInspeccMtl getListaDatosInspeccMtl() throws InvalidRequest {
      return mainObject.getListaDatosInspeccMtl();
   }

   public boolean existsListaDatosInspeccMtl(){
      return mainObject.existsListaDatosInspeccMtl();
   }

   public ListaDatosTareasDocs getListaDatosTareasDocs() throws InvalidRequest {
      return mainObject.getListaDatosTareasDocs();
   }

   public boolean existsListaDatosTareasDocs(){
      return mainObject.existsListaDatosTareasDocs();
   }

   public WorkFlowOts getWorkFlowOts() throws InvalidRequest {
      return mainObject.getWorkFlowOts();
   }

   public boolean existsWorkFlowOts(){
      return mainObject.existsWorkFlowOts();
   }

   public ListaTareas getListaTareas() throws InvalidRequest {
      return mainObject.getListaTareas();
   }

   public boolean existsListaTareas(){
      return mainObject.existsListaTareas();
   }

   public ListaDocsOt getListaDocsOt() throws InvalidRequest {
      return mainObject.getListaDocsOt();
   }

   public boolean existsListaDocsOt(){
      return mainObject.existsListaDocsOt();
   }

   public ListaOtHerramientas getListaOtHerramientas() throws InvalidRequest {
      return mainObject.getListaOtHerramientas();
   }

   public boolean existsListaOtHerramientas(){
      return mainObject.existsListaOtHerramientas();
   }

   public ListaOtPersonal getListaOtPersonal() throws InvalidRequest {
      return mainObject.getListaOtPersonal();
   }

   public boolean existsListaOtPersonal(){
      return mainObject.existsListaOtPersonal();
   }

   public ListaPuntosMedOt getListaPuntosMedOt() throws InvalidRequest {
      return mainObject.getListaPuntosMedOt();
   }

   public boolean existsListaPuntosMedOt(){
      return mainObject.existsListaPuntosMedOt();
   }

   public ListaInfTecnico getListaInfTecnico() throws InvalidRequest {
      return mainObject.getListaInfTecnico();
   }

   public boolean existsListaInfTecnico(){
      return mainObject.existsListaInfTecnico();
   }

   /**
    * Like every getter here, this one adds nothing to mainObject's answer, so parsing behavior is
    * changed in the nested structure, not in this class.
    */
   public FirmaPermRadiologicos getFirmaPermRadiologicos() throws InvalidRequest {
      return mainObject.getFirmaPermRadiologicos();
   }

   public boolean existsFirmaPermRadiologicos(){
      return mainObject.existsFirmaPermRadiologicos();
   }

   public EjecucionAcciones getEjecucionAcciones() throws InvalidRequest {
      return mainObject.getEjecucionAcciones();
   }

   public boolean existsEjecucionAcciones(){
      return mainObject.existsEjecucionAcciones();
   }

   public AccionesFuncionalidad getAccionesFuncionalidad() throws InvalidRequest {
      return mainObject.getAccionesFuncionalidad();
   }

   public boolean existsAccionesFuncionalidad(){
      return mainObject.existsAccionesFuncionalidad();
   }

   /**
    * Because every method only forwards, each new part needs a get and exists pair here and a
    * matching member in the nested structure.
    */
   public ListaPCIs getListaPCIs() throws InvalidRequest {
      return mainObject.getListaPCIs();
   }

   public boolean existsListaPCIs(){
      return mainObject.existsListaPCIs();
   }

   public CambioPaquete getCambioPaquete() throws InvalidRequest {
      return mainObject.getCambioPaquete();
   }

   public boolean existsCambioPaquete(){
      return mainObject.existsCambioPaquete();
   }

   public ListaRondaTareasRutinas getListaRondaTareasRutinas() throws InvalidRequest {
      return mainObject.getListaRondaTareasRutinas();
   }

   public boolean existsListaRondaTareasRutinas(){
      return mainObject.existsListaRondaTareasRutinas();
   }

   public ListaFormularios getListaFormularios() throws InvalidRequest {
      return mainObject.getListaFormularios();
   }

   public boolean existsListaFormularios(){
      return mainObject.existsListaFormularios();
   }

   public ListaFormsEditados getListaFormsEditados() throws InvalidRequest {
      return mainObject.getListaFormsEditados();
   }

   public boolean existsListaFormsEditados(){
      return mainObject.existsListaFormsEditados();
   }

   /**
    * From here on the parts are single values: strings up to getPasswordRacf, and a Boolean last.
    */
   public String getNombrePDA() throws InvalidRequest {
      return mainObject.getNombrePDA();
   }

   public boolean existsNombrePDA(){
      return mainObject.existsNombrePDA();
   }

   public String getCodTablet() throws InvalidRequest {
      return mainObject.getCodTablet();
   }

   public boolean existsCodTablet(){
      return mainObject.existsCodTablet();
   }

   /**
    * Returned as a String, unlike the Long ids in other requests of this package.
    */
   public String getIdTablet() throws InvalidRequest {
      return mainObject.getIdTablet();
   }

   public boolean existsIdTablet(){
      return mainObject.existsIdTablet();
   }

   public String getUserRacf() throws InvalidRequest {
      return mainObject.getUserRacf();
   }

   public boolean existsUserRacf(){
      return mainObject.existsUserRacf();
   }

   public String getPasswordRacf() throws InvalidRequest {
      return mainObject.getPasswordRacf();
   }

   public boolean existsPasswordRacf(){
      return mainObject.existsPasswordRacf();
   }

   /**
    * This is a boxed Boolean, and unboxing a null result into a boolean throws
    * NullPointerException, so check existsSincronizacionParcial first.
    */
   public Boolean getSincronizacionParcial() throws InvalidRequest {
      return mainObject.getSincronizacionParcial();
   }

   public boolean existsSincronizacionParcial(){
      return mainObject.existsSincronizacionParcial();
   }

}
