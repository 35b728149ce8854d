/*
 * Fills the result document for this operation field by field. Each setter hands its value to a
 * generated structure that initialize binds to the document's root element. The structure is
 * recreated whenever the document changes, so values meant for the final document must be set
 * after the last setDocument. validateMandatoryFields checks the top-level structure once the
 * fields are in place.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import java.util.Date;

/**
 * Result view. Values set through setters are written into the root element of its document.
 */
public class CenManEmEnvioPetPciCicResultDOMImpl extends ResultDOMImpl implements ICenManEmEnvioPetPciCicResult{

   /**
    * Receives every setter value; this reference is the only field the class keeps.
    */
   private ICenManEmEnvioPetPciCicResult.__CenManEmEnvioPetPciCic__ mainObject;
   /**
    * The inherited no-arg constructor must already hold a document, because initialize
    * dereferences its root element.
    */
   public CenManEmEnvioPetPciCicResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenManEmEnvioPetPciCicResultDOMImpl(Document document)throws InvalidResult{
      // The document must reach the superclass before initialize, which reads it back through
      // getDocument.
      super(document);
      initialize();
   }
   /**
    * Calling super first makes getDocument return the new document inside initialize.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmEnvioPetPciCicResult.__CenManEmEnvioPetPciCic__();
      // The arranger here is a plain StructureArrangerDOMImpl with the result-side flag pair. The
      // request classes such as the PCI request use a StructureArrangerDOMImpl3 instead.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   /**
    * The setters in this class only delegate. A required field left unset is therefore reported by
    * this call rather than earlier, unless the structure's own setter rejects a value.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   /**
    * Like every setter below, passes the value unchanged to mainObject's setter of the same name,
    * which is where any InvalidResult comes from.
    */
   public void setAccion(Long myAccion) throws InvalidResult{
      mainObject.setAccion(myAccion);
   }
   public void setCodigo(String myCodigo) throws InvalidResult{
      mainObject.setCodigo(myCodigo);
   }
   /**
    * Numeric fields take Long, so callers can pass null; the structure decides how a null is
    * written.
    */
   public void setTipoPci(Long myTipoPci) throws InvalidResult{
      mainObject.setTipoPci(myTipoPci);
   }
   public void setNumeroDemanda(Long myNumeroDemanda) throws InvalidResult{
      mainObject.setNumeroDemanda(myNumeroDemanda);
   }
   public void setEmpresa(String myEmpresa) throws InvalidResult{
      mainObject.setEmpresa(myEmpresa);
   }
   public void setUnidad(String myUnidad) throws InvalidResult{
      mainObject.setUnidad(myUnidad);
   }
   public void setSolicitante(String mySolicitante) throws InvalidResult{
      mainObject.setSolicitante(mySolicitante);
   }
   public void setSupervisor(String mySupervisor) throws InvalidResult{
      mainObject.setSupervisor(mySupervisor);
   }
   public void setTelefono(String myTelefono) throws InvalidResult{
      mainObject.setTelefono(myTelefono);
   }
   public void setTelefonoSupervisor(String myTelefonoSupervisor) throws InvalidResult{
      mainObject.setTelefonoSupervisor(myTelefonoSupervisor);
   }
   public void setLocalizacion(String myLocalizacion) throws InvalidResult{
      mainObject.setLocalizacion(myLocalizacion);
   }
   public void setFechaInicioPrev(Date myFechaInicioPrev) throws InvalidResult{
      mainObject.setFechaInicioPrev(myFechaInicioPrev);
   }
   /**
    * The two planned dates are set independently, so nothing in this class checks that the start
    * comes before the end.
    */
   public void setFechaFinPrev(Date myFechaFinPrev) throws InvalidResult{
      mainObject.setFechaFinPrev(myFechaFinPrev);
   }
   public void setMateriales(String myMateriales) throws InvalidResult{
      mainObject.setMateriales(myMateriales);
   }
   public void setObservaciones(String myObservaciones) throws InvalidResult{
      mainObject.setObservaciones(myObservaciones);
   }
   public void setFirmaSolicitante(String myFirmaSolicitante) throws InvalidResult{
      mainObject.setFirmaSolicitante(myFirmaSolicitante);
   }
   /**
    * Each signature date has its own setter, separate from the signature text, as with
    * setFirmaResponsable and setFechaFirmaResponsable. Either one can therefore be set without the
    * other.
    */
   public void setFechaFirmaSolicitante(Date myFechaFirmaSolicitante) throws InvalidResult{
      mainObject.setFechaFirmaSolicitante(myFechaFirmaSolicitante);
   }
   public void setFormacionProteccion(String myFormacionProteccion) throws InvalidResult{
      mainObject.setFormacionProteccion(myFormacionProteccion);
   }
   public void setMpl(String myMpl) throws InvalidResult{
      mainObject.setMpl(myMpl);
   }
   public void setEdificio(String myEdificio) throws InvalidResult{
      mainObject.setEdificio(myEdificio);
   }
   public void setCubiculo(String myCubiculo) throws InvalidResult{
      mainObject.setCubiculo(myCubiculo);
   }
   public void setElevacion(String myElevacion) throws InvalidResult{
      mainObject.setElevacion(myElevacion);
   }
   /**
    * setCortar through setGeneracionVapores are six separate Long setters, so each value can be
    * set or left unset independently of the others.
    */
   public void setCortar(Long myCortar) throws InvalidResult{
      mainObject.setCortar(myCortar);
   }
   public void setSoldar(Long mySoldar) throws InvalidResult{
      mainObject.setSoldar(mySoldar);
   }
   public void setGeneracionLlama(Long myGeneracionLlama) throws InvalidResult{
      mainObject.setGeneracionLlama(myGeneracionLlama);
   }
   public void setGeneracionPolvo(Long myGeneracionPolvo) throws InvalidResult{
      mainObject.setGeneracionPolvo(myGeneracionPolvo);
   }
   public void setGeneracionGases(Long myGeneracionGases) throws InvalidResult{
      mainObject.setGeneracionGases(myGeneracionGases);
   }
   public void setGeneracionVapores(Long myGeneracionVapores) throws InvalidResult{
      mainObject.setGeneracionVapores(myGeneracionVapores);
   }
   public void setGas(String myGas) throws InvalidResult{
      mainObject.setGas(myGas);
   }
   public void setTipoBarrera(String myTipoBarrera) throws InvalidResult{
      mainObject.setTipoBarrera(myTipoBarrera);
   }
   public void setMplBarrera(String myMplBarrera) throws InvalidResult{
      mainObject.setMplBarrera(myMplBarrera);
   }
   public void setFirmaResponsable(String myFirmaResponsable) throws InvalidResult{
      mainObject.setFirmaResponsable(myFirmaResponsable);
   }
   public void setFechaFirmaResponsable(Date myFechaFirmaResponsable) throws InvalidResult{
      mainObject.setFechaFirmaResponsable(myFechaFirmaResponsable);
   }
   public void setEquipoPci(String myEquipoPci) throws InvalidResult{
      mainObject.setEquipoPci(myEquipoPci);
   }
   public void setDescripcion(String myDescripcion) throws InvalidResult{
      mainObject.setDescripcion(myDescripcion);
   }
   public void setMro(String myMro) throws InvalidResult{
      mainObject.setMro(myMro);
   }
   public void setTarjeta(String myTarjeta) throws InvalidResult{
      mainObject.setTarjeta(myTarjeta);
   }

}
