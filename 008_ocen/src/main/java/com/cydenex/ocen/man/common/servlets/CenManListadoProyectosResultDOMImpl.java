/*
 * Exposes a result document through a generated structure object. initialize builds the structure,
 * links a StructureArrangerDOMImpl to it and attaches it to the document's root element.
 * addProyecto, removeProyecto and setContadorAcc all delegate to that structure, which maintains a
 * project list and a single counter value. Replacing the document with setDocument rebuilds the
 * structure and drops the list and the counter.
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
public class CenManListadoProyectosResultDOMImpl extends ResultDOMImpl implements ICenManListadoProyectosResult{

   private ICenManListadoProyectosResult.__CenManListadoProyectos__ mainObject;
   /**
    * initialize dereferences getDocument() at once, so the inherited default constructor must
    * provide a document.
    */
   public CenManListadoProyectosResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenManListadoProyectosResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManListadoProyectosResult.__CenManListadoProyectos__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   /**
    * Fetches the arranger stored during initialize and checks the top-level struct for required
    * values.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void addProyecto(Proyecto myProyecto) throws InvalidResult{
      mainObject.addProyecto(myProyecto);
   }
   /**
    * n is a position in the project list built up by addProyecto.
    */
   public void removeProyecto(int n) throws InvalidResult{
      mainObject.removeProyecto(n);
   }
   public void setContadorAcc(int myContadorAcc) throws InvalidResult{
      mainObject.setContadorAcc(myContadorAcc);
   }

}
