/*
 * Parses an incoming request document into a generated structure and serves three parts of it: the
 * Repuestos part, the CodAlmacen string and the CepStock flag. Parsing uses a plain
 * StructureArrangerDOMImpl rather than StructureArrangerDOMImpl3, and runs on construction and on
 * each setDocument. validateMandatoryFields checks required fields on the parsed result.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request view of an XML document. The structure is parsed from the root element as soon as a
 * document is supplied.
 */
public class CenManReqMaterialCalcRequestDOMImpl extends RequestDOMImp implements ICenManReqMaterialCalcRequest{

   private ICenManReqMaterialCalcRequest.__CenManReqMaterialCalc__ mainObject;
   public CenManReqMaterialCalcRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManReqMaterialCalcRequest.__CenManReqMaterialCalc__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Rethrown unchecked with only the message, so callers of the constructor and setDocument
         // get no checked exception to handle.
         throw new RuntimeException(ex.getMessage());
      }
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public ICenManReqMaterialCalcRequest.Repuestos getRepuestos() throws InvalidRequest{
      return mainObject.getRepuestos();
   }
   public String getCodAlmacen() throws InvalidRequest{
      return mainObject.getCodAlmacen();
   }
   /**
    * Returns a primitive boolean, so the structure's getter must either produce a value or throw;
    * a null result is not possible.
    */
   public boolean getCepStock() throws InvalidRequest{
      return mainObject.getCepStock();
   }

}
