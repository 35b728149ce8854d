/*
 * Exposes the fields of a spare-parts search request document through typed getters. initialize,
 * run by the constructor and by setDocument, creates mainObject, registers a
 * StructureArrangerDOMImpl3 on it and fills it from the document's root element. Each get method
 * returns what mainObject holds. Each exists method reports whether that field is present and,
 * unlike the getters, declares no checked InvalidRequest. validateMandatoryFields checks the
 * filled structure through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanEmSparePartsSearchEngineRequest over a DOM document.
 *
 * @see ICenmanEmSparePartsSearchEngineRequest
 */
public class CenmanEmSparePartsSearchEngineRequestDOMImpl extends RequestDOMImp implements ICenmanEmSparePartsSearchEngineRequest{

   /**
    * Holds the values filled from the current document; a new instance replaces it whenever
    * setDocument runs.
    */
   private ICenmanEmSparePartsSearchEngineRequest.__CenmanEmSparePartsSearchEngine__ mainObject;
   public CenmanEmSparePartsSearchEngineRequestDOMImpl(Document document){
      super(document);
      // Must follow super(document), because initialize reads the root element from the document
      // that the superclass now holds.
      initialize();
   }
   public final void setDocument(Document Document){
      // Parses again from scratch: the previous mainObject and its values are dropped, and a
      // format error in the new document is raised as a RuntimeException.
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenmanEmSparePartsSearchEngineRequest.__CenmanEmSparePartsSearchEngine__();
      try{
         // Declared as the StructureArrangerDOMImpl supertype, which lets validateMandatoryFields
         // cast the arranger it reads back from mainObject.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Filling happens inside the constructor, so a badly formatted value makes construction
         // fail rather than surfacing on a later get call.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // The checked InvalidValueFormatException is rethrown unchecked with its message, since
         // neither the constructor nor setDocument declares it.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Like every getter here, this delegates to mainObject; pair it with existsInstalaciones when
    * the field may be absent.
    */
   public Instalaciones getInstalaciones() throws InvalidRequest {
      return mainObject.getInstalaciones();
   }

   public boolean existsInstalaciones(){
      return mainObject.existsInstalaciones();
   }

   public Centros getCentros() throws InvalidRequest {
      return mainObject.getCentros();
   }

   public boolean existsCentros(){
      return mainObject.existsCentros();
   }

   public Almacenes getAlmacenes() throws InvalidRequest {
      return mainObject.getAlmacenes();
   }

   public boolean existsAlmacenes(){
      return mainObject.existsAlmacenes();
   }

   /**
    * getDirectly and getDirecto are separate fields, each with its own exists check, and both come
    * back as Long.
    */
   public Long getDirectly() throws InvalidRequest {
      return mainObject.getDirectly();
   }

   public boolean existsDirectly(){
      return mainObject.existsDirectly();
   }

   public Long getDirecto() throws InvalidRequest {
      return mainObject.getDirecto();
   }

   public boolean existsDirecto(){
      return mainObject.existsDirecto();
   }

   public Long getDespiece() throws InvalidRequest {
      return mainObject.getDespiece();
   }

   public boolean existsDespiece(){
      return mainObject.existsDespiece();
   }

   public Long getGrupoRepuestos() throws InvalidRequest {
      return mainObject.getGrupoRepuestos();
   }

   public boolean existsGrupoRepuestos(){
      return mainObject.existsGrupoRepuestos();
   }

   public Long getIdNodoFuncional() throws InvalidRequest {
      return mainObject.getIdNodoFuncional();
   }

   public boolean existsIdNodoFuncional(){
      return mainObject.existsIdNodoFuncional();
   }

   /**
    * Text fields such as this one come back as String and numeric ones as Long, in whatever form
    * mainObject typed them.
    */
   public String getCodFuncional() throws InvalidRequest {
      return mainObject.getCodFuncional();
   }

   public boolean existsCodFuncional(){
      return mainObject.existsCodFuncional();
   }

   public Long getDependientes() throws InvalidRequest {
      return mainObject.getDependientes();
   }

   public boolean existsDependientes(){
      return mainObject.existsDependientes();
   }

   public String getCodEstado() throws InvalidRequest {
      return mainObject.getCodEstado();
   }

   public boolean existsCodEstado(){
      return mainObject.existsCodEstado();
   }

   public String getCodRpto() throws InvalidRequest {
      return mainObject.getCodRpto();
   }

   public boolean existsCodRpto(){
      return mainObject.existsCodRpto();
   }

   public String getDesRpto() throws InvalidRequest {
      return mainObject.getDesRpto();
   }

   public boolean existsDesRpto(){
      return mainObject.existsDesRpto();
   }

   public Long getHuerfano() throws InvalidRequest {
      return mainObject.getHuerfano();
   }

   public boolean existsHuerfano(){
      return mainObject.existsHuerfano();
   }

   public String getCodGrupoAlmacen() throws InvalidRequest {
      return mainObject.getCodGrupoAlmacen();
   }

   public boolean existsCodGrupoAlmacen(){
      return mainObject.existsCodGrupoAlmacen();
   }

   public String getGrupoRpto() throws InvalidRequest {
      return mainObject.getGrupoRpto();
   }

   public boolean existsGrupoRpto(){
      return mainObject.existsGrupoRpto();
   }

   public String getAccionMto() throws InvalidRequest {
      return mainObject.getAccionMto();
   }

   public boolean existsAccionMto(){
      return mainObject.existsAccionMto();
   }

   public Long getNumOt() throws InvalidRequest {
      return mainObject.getNumOt();
   }

   public boolean existsNumOt(){
      return mainObject.existsNumOt();
   }

}
