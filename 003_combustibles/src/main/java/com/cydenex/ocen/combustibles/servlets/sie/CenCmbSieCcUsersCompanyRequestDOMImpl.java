package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

 /**
  * Read-only view of a users-company request. Its only field is a nested list structure.
  */
 public class CenCmbSieCcUsersCompanyRequestDOMImpl extends RequestDOMImp implements ICenCmbSieCcUsersCompanyRequest { 
    
    /**
     * Contenedor de los datos de este objeto.
     */
    private __CenCmbSieCcUsersCompany__ mainObject;

    /**
    * Crea un nuevo CenCmbSieCcUsersCompanyRequest DOM implementation con el documento DOM dado.
    */
   public CenCmbSieCcUsersCompanyRequestDOMImpl(Document document) {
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
      // Each document gets its own empty container before it is filled.
      mainObject = new __CenCmbSieCcUsersCompany__();
      try {
          StructureArrangerDOMImpl psArr = new StructureArrangerDOMImpl3(mainObject, true, false);
          mainObject.writeArranger(psArr);
         // The list is parsed here, so a format error surfaces from the constructor or setDocument
         // as an unchecked exception.
         psArr.fillFromNode(getDocument().getDocumentElement());
         
      } catch (InvalidValueFormatException e) {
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
    * Obtiene el valor del campo UsersList.
    */
@Override
public ICenCmbSieCcUsersCompanyRequest.UsersList  getUsersList() throws InvalidRequest{
    // This may return null, as existsUsersList shows. Callers should check that before iterating.
    return mainObject.getUsersList();
}

   /**
    * Indica si existe el campo UsersList.
    */
@Override
public boolean existsUsersList() {
    try{
        // A null list and an InvalidRequest both yield false.
        return (getUsersList() != null);
    } catch(InvalidRequest e){
        return false;
    }
}

}
