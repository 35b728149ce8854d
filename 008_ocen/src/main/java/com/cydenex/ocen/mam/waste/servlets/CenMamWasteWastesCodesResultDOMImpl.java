/*
 * Exposes a result document through a generated structure object. initialize builds the structure,
 * connects a StructureArrangerDOMImpl and attaches it to the document's root element. The add and
 * remove methods maintain two separate lists on that structure, one for not-deleted entries and
 * one for not-updated entries. setDocument rebuilds the structure and discards both lists.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result view. Values set through setters are written into the root element of its document.
 */
public class CenMamWasteWastesCodesResultDOMImpl extends ResultDOMImpl implements ICenMamWasteWastesCodesResult{

   private ICenMamWasteWastesCodesResult.__CenMamWasteWastesCodes__ mainObject;
   /**
    * initialize reads the root element of getDocument() immediately, so the inherited default
    * constructor must supply a document.
    */
   public CenMamWasteWastesCodesResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenMamWasteWastesCodesResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamWasteWastesCodesResult.__CenMamWasteWastesCodes__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   /**
    * Looks up the arranger attached by writeArranger and validates the top-level struct's required
    * fields.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void addNotDeletedWasteList(NotDeletedWasteList value) throws InvalidResult{
      mainObject.addNotDeletedWasteList(value);
   }
   /**
    * The index refers only to the not-deleted list; the not-updated list has its own indices.
    */
   public void removeNotDeletedWasteList(int index) throws InvalidResult{
      mainObject.removeNotDeletedWasteList(index);
   }
   public void addNotUpdateWasteList(NotUpdateWasteList value) throws InvalidResult{
      mainObject.addNotUpdateWasteList(value);
   }
   /**
    * Removes by position within the not-updated list only; the not-deleted list is unaffected.
    */
   public void removeNotUpdateWasteList(int index) throws InvalidResult{
      mainObject.removeNotUpdateWasteList(index);
   }

}
