/*
 * Parses a dates-generation request from a DOM document into a typed main object and exposes its
 * period, advance and reference date. Each time a document is attached, initialize builds a fresh
 * main object, registers a reading arranger with it and fills it from the root element. The
 * getters then delegate to that object, so they reflect only the most recently attached document.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;
import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmCalculateDatesGenerationRequest over a DOM document.
 *
 * @see ICenManEmCalculateDatesGenerationRequest
 */
public class CenManEmCalculateDatesGenerationRequestDOMImpl extends RequestDOMImp implements ICenManEmCalculateDatesGenerationRequest{

   /**
    * Holds the values parsed from the current document and is replaced on every call to
    * initialize.
    */
   private ICenManEmCalculateDatesGenerationRequest.__CenManEmCalculateDatesGeneration__ mainObject;
   public CenManEmCalculateDatesGenerationRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * It is final and always re-parses, so values read from the previous document are dropped with
    * the old main object.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   /**
    * The arranger must be registered through writeArranger before fillFromNode, because
    * validateMandatoryFields later reads it back from the main object.
    */
   private void initialize(){
      mainObject = new ICenManEmCalculateDatesGenerationRequest.__CenManEmCalculateDatesGeneration__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Format errors become an unchecked exception that carries only the message, so neither
         // the constructor nor setDocument declares a checked exception.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * This casts the arranger read back from the main object to the base arranger type that
     * initialize stored.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Period getPeriod() throws isf.servlets.InvalidRequest {
      return mainObject.getPeriod();
   }

   public Advance getAdvance() throws isf.servlets.InvalidRequest {
      return mainObject.getAdvance();
   }

   public Date getRefDate() throws isf.servlets.InvalidRequest {
      return mainObject.getRefDate();
   }

}
