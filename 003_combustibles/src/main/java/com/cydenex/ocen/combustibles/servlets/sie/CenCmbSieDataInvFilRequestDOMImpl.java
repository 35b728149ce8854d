package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

 /**
  * Read-only view of a data request. No exists methods are offered, and getIdFactura and
  * getEsMulticonc return primitives, so their absence cannot show up as null.
  */
 public class CenCmbSieDataInvFilRequestDOMImpl extends RequestDOMImp implements ICenCmbSieDataInvFilRequest { 
    
    /**
     * Contenedor de los datos de este objeto.
     */
    private __CenCmbSieDataInvFil__ mainObject;

    /**
    * Crea un nuevo CenCmbSieDataInvFilRequest DOM implementation con el documento DOM dado.
    */
   public CenCmbSieDataInvFilRequestDOMImpl(Document document) {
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
      mainObject = new __CenCmbSieDataInvFil__();
      try {
          // This uses the base StructureArrangerDOMImpl rather than StructureArrangerDOMImpl3. The
          // cast in validateMandatoryFields still matches the arranger written here.
          StructureArrangerDOMImpl psArr = new StructureArrangerDOMImpl(mainObject, true, false);
          mainObject.writeArranger(psArr);
         // All fields are parsed at this point, and a format error stops construction.
         psArr.fillFromNode(getDocument().getDocumentElement());
         
      } catch (InvalidValueFormatException e) {
          // Only the message survives, wrapped in an unchecked exception.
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
    * Obtiene el valor del campo IdFactura.
    */
@Override
public long  getIdFactura() throws InvalidRequest{
    return mainObject.getIdFactura();
}

   /**
    * Obtiene el valor del campo Factura.
    */
@Override
public String  getFactura() throws InvalidRequest{
    return mainObject.getFactura();
}

   /**
    * Obtiene el valor del campo EsMulticonc.
    */
@Override
public int  getEsMulticonc() throws InvalidRequest{
    return mainObject.getEsMulticonc();
}

   /**
    * Obtiene el valor del campo Empresa.
    */
@Override
public String  getEmpresa() throws InvalidRequest{
    return mainObject.getEmpresa();
}

   /**
    * Obtiene el valor del campo TipoDenegacion.
    */
@Override
public String  getTipoDenegacion() throws InvalidRequest{
    return mainObject.getTipoDenegacion();
}

   /**
    * Obtiene el valor del campo SecHechoSie.
    */
@Override
public String  getSecHechoSie() throws InvalidRequest{
    return mainObject.getSecHechoSie();
}

   /**
    * Obtiene el valor del campo FecContableSie.
    */
@Override
public Date  getFecContableSie() throws InvalidRequest{
    return mainObject.getFecContableSie();
}

}
