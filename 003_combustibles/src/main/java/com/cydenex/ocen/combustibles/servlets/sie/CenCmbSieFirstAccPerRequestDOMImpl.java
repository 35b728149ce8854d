package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

 /**
  * Read-only view of a request whose only field is NRatiosConsumo.
  */
 public class CenCmbSieFirstAccPerRequestDOMImpl extends RequestDOMImp implements ICenCmbSieFirstAccPerRequest { 
    
    /**
     * Contenedor de los datos de este objeto.
     */
    private __CenCmbSieFirstAccPer__ mainObject;

    /**
    * Crea un nuevo CenCmbSieFirstAccPerRequest DOM implementation con el documento DOM dado.
    */
   public CenCmbSieFirstAccPerRequestDOMImpl(Document document) {
      super( document );
      initialize();
   }
   
   /**
    * Redefine RequestDOMImp.setDocument, asignando el nuevo documento en el padre y
    * reinicializando la información dentro del esta implementación.
    */
   @Override
   final public void setDocument(Document document){
      super.setDocument(document);
      initialize();
   }
   
   private void initialize() {
      // A new container is used for each document, so nothing carries over from an earlier one.
      mainObject = new __CenCmbSieFirstAccPer__();
      try {
          StructureArrangerDOMImpl psArr = new StructureArrangerDOMImpl3(mainObject, true, false);
          mainObject.writeArranger(psArr);
         // The field is parsed here, and a format error surfaces from the constructor or
         // setDocument.
         psArr.fillFromNode(getDocument().getDocumentElement());
         
      } catch (InvalidValueFormatException e) {
          // Only the error message is kept in the unchecked exception.
          throw new RuntimeException(e.getMessage());
      }
   }
  
   /**
    * Valida que todos los campos indicados como obligatorios en la definición de la interfaz de petición hayan sido proveídos.
    * @throws MissingMandatoryFieldException si no se ha proveído algún campo obligatorio.
    */
   @Override
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
      
    }

   /**
    * Obtiene el valor del campo NRatiosConsumo.
    */
@Override
public Long  getNRatiosConsumo() throws InvalidRequest{
    return mainObject.getNRatiosConsumo();
}

   /**
    * Indica si existe el campo NRatiosConsumo.
    */
@Override
public boolean existsNRatiosConsumo() {
    try{
        // A null value and an InvalidRequest both report the field as absent.
        return (getNRatiosConsumo() != null);
    } catch(InvalidRequest e){
        return false;
    }
}

}
