package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

 /**
  * Read-only view of a new or modify account request. Each field has a getter that may return null
  * and a matching exists check.
  */
 public class CenCmbSieCcNewModifyAccountsRequestDOMImpl extends RequestDOMImp implements ICenCmbSieCcNewModifyAccountsRequest { 
    
    /**
     * Contenedor de los datos de este objeto.
     */
    private __CenCmbSieCcNewModifyAccounts__ mainObject;

    /**
    * Crea un nuevo CenCmbSieCcNewModifyAccountsRequest DOM implementation con el documento DOM dado.
    */
   public CenCmbSieCcNewModifyAccountsRequestDOMImpl(Document document) {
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
      // This must follow super.setDocument so that initialize parses the new document rather than
      // the old one.
      initialize();
   }
   
   private void initialize() {
      // A new container is created on every call, so values from a previous document cannot
      // survive into this one.
      mainObject = new __CenCmbSieCcNewModifyAccounts__();
      try {
          // Request classes pass (true, false). Result classes pass (false, true), so keep each
          // pairing with its side.
          StructureArrangerDOMImpl psArr = new StructureArrangerDOMImpl3(mainObject, true, false);
          mainObject.writeArranger(psArr);
         // All fields are read at this point. A format error stops construction instead of showing
         // up in a later getter.
         psArr.fillFromNode(getDocument().getDocumentElement());
         
      } catch (InvalidValueFormatException e) {
          // Only the message of the format error reaches the caller, inside an unchecked
          // exception.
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
    * Obtiene el valor del campo NCuenta.
    */
@Override
public Long  getNCuenta() throws InvalidRequest{
    return mainObject.getNCuenta();
}

   /**
    * Indica si existe el campo NCuenta.
    */
@Override
public boolean existsNCuenta() {
    try{
        // Both a null value and an InvalidRequest from the getter count as absent, so false does
        // not tell which one happened.
        return (getNCuenta() != null);
    } catch(InvalidRequest e){
        return false;
    }
}

   /**
    * Obtiene el valor del campo OptimistLock.
    */
@Override
public Long  getOptimistLock() throws InvalidRequest{
    return mainObject.getOptimistLock();
}

   /**
    * Indica si existe el campo OptimistLock.
    */
@Override
public boolean existsOptimistLock() {
    try{
        // Same rule as existsNCuenta: an InvalidRequest is folded into false.
        return (getOptimistLock() != null);
    } catch(InvalidRequest e){
        return false;
    }
}

   /**
    * Obtiene el valor del campo Contabilidad.
    */
@Override
public String  getContabilidad() throws InvalidRequest{
    return mainObject.getContabilidad();
}

   /**
    * Indica si existe el campo Contabilidad.
    */
@Override
public boolean existsContabilidad() {
    try{
        return (getContabilidad() != null);
    } catch(InvalidRequest e){
        return false;
    }
}

   /**
    * Obtiene el valor del campo CodCuentaPpal.
    */
@Override
public String  getCodCuentaPpal() throws InvalidRequest{
    return mainObject.getCodCuentaPpal();
}

   /**
    * Indica si existe el campo CodCuentaPpal.
    */
@Override
public boolean existsCodCuentaPpal() {
    try{
        return (getCodCuentaPpal() != null);
    } catch(InvalidRequest e){
        return false;
    }
}

   /**
    * Obtiene el valor del campo ClaseCuenta.
    */
@Override
public String  getClaseCuenta() throws InvalidRequest{
    return mainObject.getClaseCuenta();
}

   /**
    * Indica si existe el campo ClaseCuenta.
    */
@Override
public boolean existsClaseCuenta() {
    try{
        return (getClaseCuenta() != null);
    } catch(InvalidRequest e){
        return false;
    }
}

   /**
    * Obtiene el valor del campo CodCuentaDes.
    */
@Override
public String  getCodCuentaDes() throws InvalidRequest{
    return mainObject.getCodCuentaDes();
}

   /**
    * Indica si existe el campo CodCuentaDes.
    */
@Override
public boolean existsCodCuentaDes() {
    try{
        return (getCodCuentaDes() != null);
    } catch(InvalidRequest e){
        return false;
    }
}

   /**
    * Obtiene el valor del campo CodUnidad.
    */
@Override
public String  getCodUnidad() throws InvalidRequest{
    return mainObject.getCodUnidad();
}

   /**
    * Indica si existe el campo CodUnidad.
    */
@Override
public boolean existsCodUnidad() {
    try{
        return (getCodUnidad() != null);
    } catch(InvalidRequest e){
        return false;
    }
}

   /**
    * Obtiene el valor del campo CodEmpresa.
    */
@Override
public String  getCodEmpresa() throws InvalidRequest{
    return mainObject.getCodEmpresa();
}

   /**
    * Indica si existe el campo CodEmpresa.
    */
@Override
public boolean existsCodEmpresa() {
    try{
        return (getCodEmpresa() != null);
    } catch(InvalidRequest e){
        return false;
    }
}

   /**
    * Obtiene el valor del campo Descripcion.
    */
@Override
public String  getDescripcion() throws InvalidRequest{
    return mainObject.getDescripcion();
}

   /**
    * Indica si existe el campo Descripcion.
    */
@Override
public boolean existsDescripcion() {
    try{
        return (getDescripcion() != null);
    } catch(InvalidRequest e){
        return false;
    }
}

}
