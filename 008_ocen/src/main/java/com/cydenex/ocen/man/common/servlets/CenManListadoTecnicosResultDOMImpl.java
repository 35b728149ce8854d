/*
 * Exposes a result document through a generated structure object. initialize builds the structure,
 * connects a StructureArrangerDOMImpl and attaches it to the root element of the current document.
 * addTecnico and removeTecnico maintain a list on that structure. setDocument creates a new
 * structure, so the list starts empty for each document.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result view. Values set through setters are written into the root element of its document.
 */
public class CenManListadoTecnicosResultDOMImpl extends ResultDOMImpl implements ICenManListadoTecnicosResult{

   private ICenManListadoTecnicosResult.__CenManListadoTecnicos__ mainObject;
   /**
    * Needs a document from the inherited default constructor, because initialize reads its root
    * element straight away.
    */
   public CenManListadoTecnicosResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenManListadoTecnicosResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManListadoTecnicosResult.__CenManListadoTecnicos__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   /**
    * Retrieves the arranger stored in initialize and validates the top-level struct for mandatory
    * fields.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void addTecnico(Tecnico myTecnico) throws InvalidResult{
      mainObject.addTecnico(myTecnico);
   }
   /**
    * index is a position in the list filled by addTecnico.
    */
   public void removeTecnico(int index) throws InvalidResult{
      mainObject.removeTecnico(index);
   }

}
