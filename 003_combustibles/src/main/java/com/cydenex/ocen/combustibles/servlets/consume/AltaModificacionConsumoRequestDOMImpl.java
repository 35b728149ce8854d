package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Request created from XML with DOM capabilities
 *
 */
public class AltaModificacionConsumoRequestDOMImpl extends RequestDOMImp implements IAltaModificacionConsumoRequest {
   
   /**
    * Replaced with a new instance on every call to initialize. It therefore holds only the values
    * of the most recent document, and values from an earlier document are dropped, not merged.
    */
   private __AltaModificacionConsumo__ mainObject;
   
   
   /**
    * Constructor
    * @param d XML document
    */
   public AltaModificacionConsumoRequestDOMImpl(Document d) {
      // The superclass must hold the document before initialize runs, because initialize reads the
      // root element straight away.
      super(d);
      initialize();
   }
   
   
   /**
    * Sets XML document as object's current value, and processes  it
    * @param d New document
    */
   public final void setDocument(Document d) {
      super.setDocument(d);
      // The new document is parsed again here. Field values read from the previous document are
      // gone once this returns.
      initialize();
   }
   
   
   //Main initialization route
   private void initialize() {
      mainObject = new __AltaModificacionConsumo__();
      try {
         // Requests here build the arranger with (true, false), while the result classes pass
         // (false, true).
         StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject,true,false);
         // Stored in mainObject because validateMandatoryFields reads it back from there and casts
         // it to StructureArrangerDOMImpl. That cast holds only while this line writes that type.
         mainObject.writeArranger(arr);
         // The whole root element is read now, so a badly formatted value fails the constructor or
         // setDocument rather than a later getter.
         arr.fillFromNode(getDocument().getDocumentElement());

		 // The session is attached after the fill. Its fields are copied one by one into a new
		 // Session. Of the request classes here, only this one writes session data.
		 Request.ActiveSession as = getActiveSession();
         mainObject.writeSession(new Session(as.getUser(),as.getCountry(),as.getLanguage(),as.getProfile(),
            as.getMethod(),as.getSessionId(),as.getSessionAuthorityId(),as.getIPAddress()));
      }
      catch(InvalidValueFormatException e) {
         // Both checked exceptions leave as unchecked, with the original kept as the cause.
         // Callers of the constructor or setDocument can reach the parse or request error through
         // getCause().
         throw new RuntimeException(e);
      } catch (InvalidRequest e) {
         throw new RuntimeException(e);
      }
   }
   
   
   /**Checks existence of all mandatory fields
    * @throws MissingMandatoryFieldException If some mandatory field is missing
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }
   
   /**
    * Getter for property consumoSimple
    */
    public IAltaModificacionConsumoRequest.ConsumoSimple getConsumoSimple() throws InvalidRequest{
      return mainObject.getConsumoSimple();
   }
   
   
   /**
    * Getter for property consumoSimple existence
    */
    public boolean existsConsumoSimple(){
	  // Returns false both when the value is null and when the getter throws InvalidRequest, so
	  // absent and invalid look the same. Call the getter itself to see the error. Every exists
	  // method below follows this rule.
	  try{
		 return getConsumoSimple()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property consumoMezcla
    */
    public IAltaModificacionConsumoRequest.ConsumoMezcla getConsumoMezcla() throws InvalidRequest{
      return mainObject.getConsumoMezcla();
   }
   
   
   /**
    * Getter for property consumoMezcla existence
    */
    public boolean existsConsumoMezcla(){
	  try{
		 return getConsumoMezcla()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property consumosMezclaList
    */
    public IAltaModificacionConsumoRequest.ConsumosMezclaList getConsumosMezclaList() throws InvalidRequest{
      return mainObject.getConsumosMezclaList();
   }
   
   
   /**
    * Getter for property consumosMezclaList existence
    */
    public boolean existsConsumosMezclaList(){
	  try{
		 return getConsumosMezclaList()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property codEmpresa
    */
    public Long getCodEmpresa() throws InvalidRequest{
      return mainObject.getCodEmpresa();
   }
   
   
   /**
    * Getter for property codEmpresa existence
    */
    public boolean existsCodEmpresa(){
	  try{
		 return getCodEmpresa()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property tipoConsumo
    */
    public String getTipoConsumo() throws InvalidRequest{
      return mainObject.getTipoConsumo();
   }
   
   
   /**
    * Getter for property tipoConsumo existence
    */
    public boolean existsTipoConsumo(){
	  try{
		 return getTipoConsumo()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property consumoModo
    */
    public String getConsumoModo() throws InvalidRequest{
      return mainObject.getConsumoModo();
   }
   
   
   /**
    * Getter for property consumoModo existence
    */
    public boolean existsConsumoModo(){
	  try{
		 return getConsumoModo()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property nConsumos
    */
    public Long getNConsumos() throws InvalidRequest{
      // Read as a Long here, while AltamodificacionConsumeOutPutResultDOMImpl sets nConsumos as a
      // String.
      return mainObject.getNConsumos();
   }
   
   
   /**
    * Getter for property nConsumos existence
    */
    public boolean existsNConsumos(){
	  try{
		 return getNConsumos()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property idOptimistLock
    */
    public Long getIdOptimistLock() throws InvalidRequest{
      return mainObject.getIdOptimistLock();
   }
   
   
   /**
    * Getter for property idOptimistLock existence
    */
    public boolean existsIdOptimistLock(){
	  try{
		 return getIdOptimistLock()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property codVersion
    */
    public Long getCodVersion() throws InvalidRequest{
      return mainObject.getCodVersion();
   }
   
   
   /**
    * Getter for property codVersion existence
    */
    public boolean existsCodVersion(){
	  try{
		 return getCodVersion()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property codGrupo
    */
    public Long getCodGrupo() throws InvalidRequest{
      return mainObject.getCodGrupo();
   }
   
   
   /**
    * Getter for property codGrupo existence
    */
    public boolean existsCodGrupo(){
	  try{
		 return getCodGrupo()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property fecHorConsumo
    */
    public Date getFecHorConsumo() throws InvalidRequest{
      return mainObject.getFecHorConsumo();
   }
   
   
   /**
    * Getter for property fecHorConsumo existence
    */
    public boolean existsFecHorConsumo(){
	  try{
		 return getFecHorConsumo()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property codPerConsumo
    */
    public String getCodPerConsumo() throws InvalidRequest{
      return mainObject.getCodPerConsumo();
   }
   
   
   /**
    * Getter for property codPerConsumo existence
    */
    public boolean existsCodPerConsumo(){
	  try{
		 return getCodPerConsumo()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property codFuncional
    */
    public String getCodFuncional() throws InvalidRequest{
      return mainObject.getCodFuncional();
   }
   
   
   /**
    * Getter for property codFuncional existence
    */
    public boolean existsCodFuncional(){
	  try{
		 return getCodFuncional()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property codConsumo
    */
    public String getCodConsumo() throws InvalidRequest{
      return mainObject.getCodConsumo();
   }
   
   
   /**
    * Getter for property codConsumo existence
    */
    public boolean existsCodConsumo(){
	  try{
		 return getCodConsumo()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property criterioCalidadConsumoSimple
    */
    public String getCriterioCalidadConsumoSimple() throws InvalidRequest{
      return mainObject.getCriterioCalidadConsumoSimple();
   }
   
   
   /**
    * Getter for property criterioCalidadConsumoSimple existence
    */
    public boolean existsCriterioCalidadConsumoSimple(){
	  try{
		 return getCriterioCalidadConsumoSimple()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property observaciones
    */
    public String getObservaciones() throws InvalidRequest{
      return mainObject.getObservaciones();
   }
   
   
   /**
    * Getter for property observaciones existence
    */
    public boolean existsObservaciones(){
	  try{
		 return getObservaciones()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property analisisLaboratorio
    */
    public Long getAnalisisLaboratorio() throws InvalidRequest{
      return mainObject.getAnalisisLaboratorio();
   }
   
   
   /**
    * Getter for property analisisLaboratorio existence
    */
    public boolean existsAnalisisLaboratorio(){
	  try{
		 return getAnalisisLaboratorio()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property generarMuestra
    */
    public Long getGenerarMuestra() throws InvalidRequest{
      return mainObject.getGenerarMuestra();
   }
   
   
   /**
    * Getter for property generarMuestra existence
    */
    public boolean existsGenerarMuestra(){
	  try{
		 return getGenerarMuestra()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       /**
    * Getter for property numComponentes
    */
    public Long getNumComponentes() throws InvalidRequest{
      return mainObject.getNumComponentes();
   }
   
   
   /**
    * Getter for property numComponentes existence
    */
    public boolean existsNumComponentes(){
	  try{
		 return getNumComponentes()!=null;
		}catch(InvalidRequest e){
		   return false;
		}
   }
       }
