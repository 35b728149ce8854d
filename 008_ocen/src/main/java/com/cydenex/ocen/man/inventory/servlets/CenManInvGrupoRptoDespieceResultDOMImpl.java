/*
 * Exposes a result document through a generated structure object. initialize creates the
 * structure, links a StructureArrangerDOMImpl to it and attaches the arranger to the document's
 * root element. addInvRpto and removeInvRpto maintain a list on that structure. Replacing the
 * document through setDocument discards the structure and the list built so far.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result view. Values set through setters are written into the root element of its document.
 */
public class CenManInvGrupoRptoDespieceResultDOMImpl extends ResultDOMImpl implements ICenManInvGrupoRptoDespieceResult{

   private ICenManInvGrupoRptoDespieceResult.__CenManInvGrupoRptoDespiece__ mainObject;
   /**
    * initialize calls getDocument().getDocumentElement() immediately, so the inherited default
    * constructor must leave a document.
    */
   public CenManInvGrupoRptoDespieceResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenManInvGrupoRptoDespieceResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManInvGrupoRptoDespieceResult.__CenManInvGrupoRptoDespiece__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   /**
    * Takes the arranger stored by writeArranger and checks the top-level struct for missing
    * required values.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void addInvRpto(InvRpto InvRpto) throws InvalidResult{
      mainObject.addInvRpto(InvRpto);
   }
   /**
    * n is a position in the list built by addInvRpto.
    */
   public void removeInvRpto(int n) throws InvalidResult{
      mainObject.removeInvRpto(n);
   }

}
