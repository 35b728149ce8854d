/*
 * Fills the result document for this operation with three Long values, set through a generated
 * structure that initialize binds to the root element. Each setDocument call rebuilds the
 * structure, so the values must be set after the final document is in place.
 * validateMandatoryFields checks them afterwards.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result view. Values set through setters are written into the root element of its document.
 */
public class CenManModifyRequestIncidenceResultDOMImpl extends ResultDOMImpl implements ICenManModifyRequestIncidenceResult{

   /**
    * Holds the three values; apart from this reference, the class keeps nothing.
    */
   private ICenManModifyRequestIncidenceResult.__CenManModifyRequestIncidence__ mainObject;
   public CenManModifyRequestIncidenceResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenManModifyRequestIncidenceResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManModifyRequestIncidenceResult.__CenManModifyRequestIncidence__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   /**
    * All three setters forward their values unchanged. As Long parameters they accept null, and
    * the structure decides what a null produces.
    */
   public void setNumIncidencia(Long num_incidencia) throws InvalidResult{
      mainObject.setNumIncidencia(num_incidencia);
   }
   public void setIdIncidencia(Long id_incidencia) throws InvalidResult{
      mainObject.setIdIncidencia(id_incidencia);
   }
   public void setOptimistLock(Long optimist_lock) throws InvalidResult{
      mainObject.setOptimistLock(optimist_lock);
   }

}
