/*
 * Reads a spare-parts query request out of a DOM document and exposes each field as a typed value.
 * Each constructor call and each setDocument call runs initialize, which builds a fresh holder,
 * links it to a structure arranger and fills it from the document's root element. initialize then
 * attaches a Session copied from the request's active session. Every get method reads from that
 * holder, and each matching exists method turns the read into a boolean. validateMandatoryFields
 * checks the top-level structure of the same holder.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementacion DOM de ICenmanEmSparePartsQueryRequest.
 */
public class CenmanEmSparePartsQueryRequestDOMImpl extends RequestDOMImp implements ICenmanEmSparePartsQueryRequest {
   /**
    * Holds every parsed field plus the session; replaced wholesale by each initialize, so values
    * from a previous document never linger.
    */
   private ICenmanEmSparePartsQueryRequest.__CenmanEmSparePartsQuery__ mainObject;
     
   /**
    * Constructor de la clase.
    * @param document The document.
    */
    public CenmanEmSparePartsQueryRequestDOMImpl ( Document document ) {
	 // The document must be stored first because initialize reads it back through getDocument.
	 super( document );
	 initialize ();
    }
    /**
     * Override de RequestDOMImp#setDocument.
     * @param document The document.
     */
    public final void setDocument( Document document ) {
	  // Final, so a subclass cannot skip the re-parse; the holder is rebuilt so getters stop
	  // returning values from the old document.
	  super.setDocument( document );
	  initialize();
    }
    /**
     * Inicializa el contenido de la clase.
     */
    private void initialize() {
	  // A new holder is created before parsing, so a parse that fails partway leaves no
	  // half-filled holder from an earlier document in use.
	  mainObject = new ICenmanEmSparePartsQueryRequest.__CenmanEmSparePartsQuery__ ();
	  try {
   	     // Flags true, false are the request-side setting, the reverse of the result-side pair;
   	     // the arranger must be written into the holder before fillFromNode so parsed values land
   	     // there.
   	     StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
   	     mainObject.writeArranger(arranger);
   	     // Parses the root element into the holder; a badly formatted value raises
   	     // InvalidValueFormatException, caught below.
   	     arranger.fillFromNode(getDocument().getDocumentElement());
   	     // Called only after fillFromNode succeeds, so a session failure can arise only once the
   	     // body has parsed.
   	     Request.ActiveSession activeSession = getActiveSession();
   	     // The eight session values are passed positionally, so their order must match the Session
   	     // constructor's parameters: user, country, language, profile, method, session id,
   	     // authority id, IP address.
   	     mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(),
   	             activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
   	  } catch (InvalidValueFormatException ex) {
   	     // Checked errors are rethrown unchecked, so the constructor and setDocument declare no
   	     // exceptions yet can fail with a RuntimeException wrapping the cause.
   	     throw new RuntimeException(ex);
   	  } catch (InvalidRequest ex) {
   	     // Same wrapping for an InvalidRequest raised while reading the active session.
   	     throw new RuntimeException(ex);
   	  }
    }
	
   /**
    * The cast relies on initialize having stored a StructureArrangerDOMImpl in the holder.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
     ( ( StructureArrangerDOMImpl ) mainObject.readArranger() ).validateTopMostStruct();
   }
	
   /**
    * Like every getter here, returns what the arranger parsed, null included; InvalidRequest from
    * the holder passes to the caller.
    */
   public Long getDirecto () throws InvalidRequest{
      return mainObject.getDirecto();
   }

   /**
    * Every exists method folds both a null value and an InvalidRequest into false, so true means
    * the getter just returned non-null.
    */
   public boolean existsDirecto (){
      try{
         return getDirecto() != null;
      }
      catch (InvalidRequest ex){
         // Because the exception is swallowed, a caller that must tell a missing field from an
         // unreadable one has to call getDirecto itself.
         return false;
      }
   }

   /**
    * getDirecto, getDespiece, getGrupoRepuestos and getIdNodoFuncional have no Filtrar companion
    * getter.
    */
   public Long getDespiece () throws InvalidRequest{
      return mainObject.getDespiece();
   }

   public boolean existsDespiece (){
      try{
         return getDespiece() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getGrupoRepuestos () throws InvalidRequest{
      return mainObject.getGrupoRepuestos();
   }

   public boolean existsGrupoRepuestos (){
      try{
         return getGrupoRepuestos() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   /**
    * String fields are tested only against null, so an empty string still makes existsCodFuncional
    * return true.
    */
   public String getCodFuncional () throws InvalidRequest{
      return mainObject.getCodFuncional();
   }

   public boolean existsCodFuncional (){
      try{
         return getCodFuncional() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   /**
    * Filtrar getters return Long, so a present value of 0 still makes the exists check true; only
    * null or a failed read gives false.
    */
   public Long getFiltrarCodFuncional () throws InvalidRequest{
      return mainObject.getFiltrarCodFuncional();
   }

   public boolean existsFiltrarCodFuncional (){
      try{
         return getFiltrarCodFuncional() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public String getItem () throws InvalidRequest{
      return mainObject.getItem();
   }

   public boolean existsItem (){
      try{
         return getItem() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarItem () throws InvalidRequest{
      return mainObject.getFiltrarItem();
   }

   public boolean existsFiltrarItem (){
      try{
         return getFiltrarItem() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarDependientes () throws InvalidRequest{
      return mainObject.getFiltrarDependientes();
   }

   public boolean existsFiltrarDependientes (){
      try{
         return getFiltrarDependientes() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   /**
    * Has no Filtrar companion; the field is read and tested on its own.
    */
   public Long getIdNodoFuncional () throws InvalidRequest{
      return mainObject.getIdNodoFuncional();
   }

   public boolean existsIdNodoFuncional (){
      try{
         return getIdNodoFuncional() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   /**
    * From here, most String fields are paired with a Long Filtrar getter of the same suffix, for
    * example getCodAlmacen with getFiltrarCodAlmacen.
    */
   public String getCodAlmacen () throws InvalidRequest{
      return mainObject.getCodAlmacen();
   }

   public boolean existsCodAlmacen (){
      try{
         return getCodAlmacen() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarCodAlmacen () throws InvalidRequest{
      return mainObject.getFiltrarCodAlmacen();
   }

   public boolean existsFiltrarCodAlmacen (){
      try{
         return getFiltrarCodAlmacen() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   /**
    * Both halves of a pair are read independently, so existsCodRpto can be true while
    * existsFiltrarCodRpto is false, and the reverse.
    */
   public String getCodRpto () throws InvalidRequest{
      return mainObject.getCodRpto();
   }

   public boolean existsCodRpto (){
      try{
         return getCodRpto() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarCodRpto () throws InvalidRequest{
      return mainObject.getFiltrarCodRpto();
   }

   public boolean existsFiltrarCodRpto (){
      try{
         return getFiltrarCodRpto() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public String getDesRpto () throws InvalidRequest{
      return mainObject.getDesRpto();
   }

   public boolean existsDesRpto (){
      try{
         return getDesRpto() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarDesRpto () throws InvalidRequest{
      return mainObject.getFiltrarDesRpto();
   }

   public boolean existsFiltrarDesRpto (){
      try{
         return getFiltrarDesRpto() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   /**
    * The alternate part code and description form their own pair set, checked separately from
    * getCodRpto and getDesRpto.
    */
   public String getCodRptoAlt () throws InvalidRequest{
      return mainObject.getCodRptoAlt();
   }

   public boolean existsCodRptoAlt (){
      try{
         return getCodRptoAlt() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarCodRptoAlt () throws InvalidRequest{
      return mainObject.getFiltrarCodRptoAlt();
   }

   public boolean existsFiltrarCodRptoAlt (){
      try{
         return getFiltrarCodRptoAlt() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public String getDesRptoAlt () throws InvalidRequest{
      return mainObject.getDesRptoAlt();
   }

   public boolean existsDesRptoAlt (){
      try{
         return getDesRptoAlt() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarDesRptoAlt () throws InvalidRequest{
      return mainObject.getFiltrarDesRptoAlt();
   }

   public boolean existsFiltrarDesRptoAlt (){
      try{
         return getFiltrarDesRptoAlt() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   /**
    * Same pattern as above: the value is a String, its companion a Long, each null-checked alone.
    */
   public String getCodEstado () throws InvalidRequest{
      return mainObject.getCodEstado();
   }

   public boolean existsCodEstado (){
      try{
         return getCodEstado() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarCodEstado () throws InvalidRequest{
      return mainObject.getFiltrarCodEstado();
   }

   public boolean existsFiltrarCodEstado (){
      try{
         return getFiltrarCodEstado() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public String getCodFamilia () throws InvalidRequest{
      return mainObject.getCodFamilia();
   }

   public boolean existsCodFamilia (){
      try{
         return getCodFamilia() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarCodFamilia () throws InvalidRequest{
      return mainObject.getFiltrarCodFamilia();
   }

   public boolean existsFiltrarCodFamilia (){
      try{
         return getFiltrarCodFamilia() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public String getCodSubfamilia () throws InvalidRequest{
      return mainObject.getCodSubfamilia();
   }

   public boolean existsCodSubfamilia (){
      try{
         return getCodSubfamilia() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarCodSubfamilia () throws InvalidRequest{
      return mainObject.getFiltrarCodSubfamilia();
   }

   public boolean existsFiltrarCodSubfamilia (){
      try{
         return getFiltrarCodSubfamilia() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public String getCodClase () throws InvalidRequest{
      return mainObject.getCodClase();
   }

   public boolean existsCodClase (){
      try{
         return getCodClase() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarCodClase () throws InvalidRequest{
      return mainObject.getFiltrarCodClase();
   }

   public boolean existsFiltrarCodClase (){
      try{
         return getFiltrarCodClase() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   /**
    * Has no Filtrar companion getter, like the other Long node identifiers here.
    */
   public Long getIdNodo () throws InvalidRequest{
      return mainObject.getIdNodo();
   }

   public boolean existsIdNodo (){
      try{
         return getIdNodo() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public String getCodServicio () throws InvalidRequest{
      return mainObject.getCodServicio();
   }

   public boolean existsCodServicio (){
      try{
         return getCodServicio() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarCodServicio () throws InvalidRequest{
      return mainObject.getFiltrarCodServicio();
   }

   public boolean existsFiltrarCodServicio (){
      try{
         return getFiltrarCodServicio() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public String getCodFabricante () throws InvalidRequest{
      return mainObject.getCodFabricante();
   }

   public boolean existsCodFabricante (){
      try{
         return getCodFabricante() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarCodFabricante () throws InvalidRequest{
      return mainObject.getFiltrarCodFabricante();
   }

   public boolean existsFiltrarCodFabricante (){
      try{
         return getFiltrarCodFabricante() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   /**
    * Pairs with getFiltrarCodGrupoRpto even though the two suffixes differ.
    */
   public Long getIdGrupoRpto () throws InvalidRequest{
      return mainObject.getIdGrupoRpto();
   }

   public boolean existsIdGrupoRpto (){
      try{
         return getIdGrupoRpto() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarCodGrupoRpto () throws InvalidRequest{
      return mainObject.getFiltrarCodGrupoRpto();
   }

   public boolean existsFiltrarCodGrupoRpto (){
      try{
         return getFiltrarCodGrupoRpto() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   /**
    * The getter and exists names use the spelling Suplier; callers must match it exactly.
    */
   public String getSuplierName () throws InvalidRequest{
     return mainObject.getSuplierName();
  }

  public boolean existsSuplierName (){
     try{
        return getSuplierName() != null;
     }
     catch (InvalidRequest ex){
        return false;
     }
  }

  public Long getFiltrarSuplierName () throws InvalidRequest{
     return mainObject.getFiltrarSuplierName();
  }

  public boolean existsFiltrarSuplierName (){
     try{
        return getFiltrarSuplierName() != null;
     }
     catch (InvalidRequest ex){
        return false;
     }
  }

   /**
    * This pair lists the Filtrar getter before the value getter; the order has no effect since
    * each call reads the holder on its own.
    */
   public Long getFiltrarPlanoRep () throws InvalidRequest{
      return mainObject.getFiltrarPlanoRep();
   }

   public boolean existsFiltrarPlanoRep (){
      try{
         return getFiltrarPlanoRep() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public String getPlanoRep () throws InvalidRequest{
      return mainObject.getPlanoRep();
   }

   public boolean existsPlanoRep (){
      try{
         return getPlanoRep() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   /**
    * Long-valued field with a Long Filtrar companion, so both exists checks depend only on null or
    * a failed read, never on the number held.
    */
   public Long getGrupoAlmacen () throws InvalidRequest{
      return mainObject.getGrupoAlmacen();
   }

   public boolean existsGrupoAlmacen (){
      try{
         return getGrupoAlmacen() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarGrupoAlmacen () throws InvalidRequest{
      return mainObject.getFiltrarGrupoAlmacen();
   }

   public boolean existsFiltrarGrupoAlmacen (){
      try{
         return getFiltrarGrupoAlmacen() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   /**
    * A value of 0 counts as present here, as for every Long getter in this class.
    */
   public Long getAlmacenable () throws InvalidRequest{
      return mainObject.getAlmacenable();
   }

   public boolean existsAlmacenable (){
      try{
         return getAlmacenable() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarAlmacenable () throws InvalidRequest{
      return mainObject.getFiltrarAlmacenable();
   }

   public boolean existsFiltrarAlmacenable (){
      try{
         return getFiltrarAlmacenable() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   /**
    * An empty bar code string still counts as present for existsCodBarras.
    */
   public String getCodBarras () throws InvalidRequest{
      return mainObject.getCodBarras();
   }

   public boolean existsCodBarras (){
      try{
         return getCodBarras() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarCodBarras () throws InvalidRequest{
      return mainObject.getFiltrarCodBarras();
   }

   public boolean existsFiltrarCodBarras (){
      try{
         return getFiltrarCodBarras() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public String getDesLarga () throws InvalidRequest{
      return mainObject.getDesLarga();
   }

   public boolean existsDesLarga (){
      try{
         return getDesLarga() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

   public Long getFiltrarDesLarga () throws InvalidRequest{
      return mainObject.getFiltrarDesLarga();
   }

   public boolean existsFiltrarDesLarga (){
      try{
         return getFiltrarDesLarga() != null;
      }
      catch (InvalidRequest ex){
         return false;
      }
   }

  /**
   * Named Filtro rather than Filtrar and has no matching value getter; it is read and tested
   * alone.
   */
  public Long getFiltroRptoHuerfano() throws InvalidRequest{
     return mainObject.getFiltroRptoHuerfano();
  }

  public boolean existsFiltroRptoHuerfano() {
     try {
        return getFiltroRptoHuerfano() != null;
     } catch (InvalidRequest ex) {
        return false;
     }
  }

  /**
   * Long value paired with getFiltrarUsado below, following the same null-only presence rule.
   */
  public Long getUsado() throws InvalidRequest{
     return mainObject.getUsado();
  }

  public boolean existsUsado (){
     try{
        return getUsado() != null;
     }
     catch (InvalidRequest ex){
        return false;
     }
  }

  public Long getFiltrarUsado() throws InvalidRequest{
     return mainObject.getFiltrarUsado();
  }

  public boolean existsFiltrarUsado (){
     try{
        return getFiltrarUsado() != null;
     }
     catch (InvalidRequest ex){
        return false;
     }
  }

  /**
   * Last pair, with the same String-plus-Long Filtrar shape as the warehouse fields above.
   */
  public String getCodTipoAlmacen () throws InvalidRequest{
     return mainObject.getCodTipoAlmacen();
  }

  public boolean existsCodTipoAlmacen (){
     try{
        return getCodTipoAlmacen() != null;
     }
     catch (InvalidRequest ex){
        return false;
     }
  }

  public Long getFiltrarCodTipoAlmacen () throws InvalidRequest{
     return mainObject.getFiltrarCodTipoAlmacen();
  }

  /**
   * Like every exists method, never throws; an InvalidRequest from the read yields false.
   */
  public boolean existsFiltrarCodTipoAlmacen (){
     try{
        return getFiltrarCodTipoAlmacen() != null;
     }
     catch (InvalidRequest ex){
        return false;
     }
  }
 
    	
}
