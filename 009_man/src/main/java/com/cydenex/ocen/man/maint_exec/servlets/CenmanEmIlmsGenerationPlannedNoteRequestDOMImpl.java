package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * A wrapper that uses a DOM Document to hold the XML for manageing the servlet request.
 */
public class CenmanEmIlmsGenerationPlannedNoteRequestDOMImpl extends  
 RequestDOMImp implements  com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsGenerationPlannedNoteRequest{
   
   /**
    * Every getter below reads from this object. The constructor and setDocument both rebuild it,
    * so the getters always reflect the document most recently supplied.
    */
   private com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsGenerationPlannedNoteRequest.__CenmanEmIlmsGenerationPlannedNote__ mainObject;
   
   /**
    * DOMImpl must know the Document subclass
    */
   public CenmanEmIlmsGenerationPlannedNoteRequestDOMImpl(final Document pXML) {
      // The superclass must store the document first, because initialize reads it back through
      // getDocument.
      super(pXML); 
      // Parsing happens here, at construction. A badly formatted value makes the constructor throw
      // a RuntimeException instead of a getter failing later.
      initialize();
   }

   /**
    * Sets a new XML document and initializes the MainObject from it
    */
   public final void setDocument(final Document pDocument) {
     // This method is final, so no subclass can swap the document without rebuilding mainObject.
     // Without the rebuild, the getters would keep returning values from the previous document.
     super.setDocument(pDocument);
     // This must run after super.setDocument, the same order the constructor uses. Reversed, it
     // would parse the old document.
     initialize();
   }
   
   /**
    * Initializes the MainObject based on the current document
    */
   private void initialize() {
     // A fresh MainObject is created on every call, so no field value from an earlier document
     // survives a setDocument.
     mainObject = new ICenmanEmIlmsGenerationPlannedNoteRequest.__CenmanEmIlmsGenerationPlannedNote__();  //crea un MainObject de tipo ICenmanEmIlmsGenerationPlannedNoteRequest.__CenmanEmIlmsGenerationPlannedNote__
     // The constructor and setDocument declare no checked exceptions, so a parsing format error is
     // converted below instead of propagated.
     try{
       // Every request wrapper in this package passes the flag pair true, false. The result
       // wrappers pass false, true.
       StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false); //crea un structureArrangerDOMImpl a partir del MainObject
       // The arranger has to be stored in mainObject. validateMandatoryFields takes it back
       // through readArranger and casts it to StructureArrangerDOMImpl to run the cardinality
       // check.
       mainObject.writeArranger(arranger); //escribe el MainObject con las rutinas que trae arranger
       // Only the subtree under the root element is read. For a Document without a root element,
       // getDocumentElement returns null.
       arranger.fillFromNode(getDocument().getDocumentElement()); //llena la estructura generada con los datos contenidos en el documento
     }
     catch(InvalidValueFormatException pExc){
       // Only the message text is passed on. The InvalidValueFormatException is not attached as
       // cause, so callers cannot tell it apart by type.
       throw new RuntimeException(pExc.getMessage());
     }
   }
   
   /**
    * Validates that all the mandatory fields specified in the WSDL are in the <code>Request</code>
    *
    * @throws MissingMandatoryFieldException when a field that is specified as minimun one time is not Present.
    * @throws InvalidValueFormatException when a field value does not comply with the format define for that value
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct(); //Invoca al valida topMostStruct para que evalue el cumplimiento de los cardinality de los campos
   }
   
      /**
      * Returns field Listsparepart
      *
      * @returns field Listsparepart
      *
      * @throws InvalidRequest when the field is not a sequence or is of a different class from those specified in the ISF
      */
      public com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart getListsparepart()  throws InvalidRequest{ return mainObject.getListsparepart();  }
         
      /**
      * Returns field ListPurchaseRequest
      *
      * @returns field ListPurchaseRequest
      *
      * @throws InvalidRequest when the field is not a sequence or is of a different class from those specified in the ISF
      */
      public com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsGenerationPlannedNoteRequest.ListPurchaseRequest getListPurchaseRequest()  throws InvalidRequest{ return mainObject.getListPurchaseRequest();  }
         
      /**
      * Returns field IdOt
      *
      * @returns field IdOt
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public Long getIdOt()  throws InvalidRequest{ return mainObject.getIdOt();  }
         
      /**
      * Returns field NumOt
      *
      * @returns field NumOt
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getNumOt()  throws InvalidRequest{ return mainObject.getNumOt();  }
         
      /**
      * Returns field Moneda
      *
      * @returns field Moneda
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getMoneda()  throws InvalidRequest{ return mainObject.getMoneda();  }
         
      /**
      * Returns field MonedaBase
      *
      * @returns field MonedaBase
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getMonedaBase()  throws InvalidRequest{ return mainObject.getMonedaBase();  }
         
      /**
      * Returns field TipoCambio
      *
      * @returns field TipoCambio
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getTipoCambio()  throws InvalidRequest{ return mainObject.getTipoCambio();  }
         
      /**
      * Returns field Unidad
      *
      * @returns field Unidad
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getUnidad()  throws InvalidRequest{ return mainObject.getUnidad();  }
         
      /**
      * Returns field Operacion
      *
      * @returns field Operacion
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getOperacion()  throws InvalidRequest{ return mainObject.getOperacion();  }
         
      /**
      * Returns field Proyecto
      *
      * @returns field Proyecto
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getProyecto()  throws InvalidRequest{ return mainObject.getProyecto();  }
         
      /**
      * Returns field Centro
      *
      * @returns field Centro
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getCentro()  throws InvalidRequest{ return mainObject.getCentro();  }
         
      /**
      * Returns field Naturaleza
      *
      * @returns field Naturaleza
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getNaturaleza()  throws InvalidRequest{ return mainObject.getNaturaleza();  }
         
      /**
      * Returns field Cuenta
      *
      * @returns field Cuenta
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getCuenta()  throws InvalidRequest{ return mainObject.getCuenta();  }
         
      /**
      * Returns field TipoDato1
      *
      * @returns field TipoDato1
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getTipoDato1()  throws InvalidRequest{ return mainObject.getTipoDato1();  }
         
      /**
      * Returns field Dato1
      *
      * @returns field Dato1
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getDato1()  throws InvalidRequest{ return mainObject.getDato1();  }
         
      /**
      * Returns field TipoDato2
      *
      * @returns field TipoDato2
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getTipoDato2()  throws InvalidRequest{ return mainObject.getTipoDato2();  }
         
      /**
      * Returns field Dato2
      *
      * @returns field Dato2
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getDato2()  throws InvalidRequest{ return mainObject.getDato2();  }
         
      /**
      * Returns field TipoDato3
      *
      * @returns field TipoDato3
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getTipoDato3()  throws InvalidRequest{ return mainObject.getTipoDato3();  }
         
      /**
      * Returns field Dato3
      *
      * @returns field Dato3
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getDato3()  throws InvalidRequest{ return mainObject.getDato3();  }
         
      /**
      * Returns field TipoDato4
      *
      * @returns field TipoDato4
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getTipoDato4()  throws InvalidRequest{ return mainObject.getTipoDato4();  }
         
      /**
      * Returns field Dato4
      *
      * @returns field Dato4
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getDato4()  throws InvalidRequest{ return mainObject.getDato4();  }
         
      /**
      * Returns field TipoDato5
      *
      * @returns field TipoDato5
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getTipoDato5()  throws InvalidRequest{ return mainObject.getTipoDato5();  }
         
      /**
      * Returns field Dato5
      *
      * @returns field Dato5
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getDato5()  throws InvalidRequest{ return mainObject.getDato5();  }
         
      /**
      * Returns field TipoDato6
      *
      * @returns field TipoDato6
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getTipoDato6()  throws InvalidRequest{ return mainObject.getTipoDato6();  }
         
      /**
      * Returns field Dato6
      *
      * @returns field Dato6
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getDato6()  throws InvalidRequest{ return mainObject.getDato6();  }
         
      /**
      * Returns field Segmento1
      *
      * @returns field Segmento1
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getSegmento1()  throws InvalidRequest{ return mainObject.getSegmento1();  }
         
      /**
      * Returns field Segmento2
      *
      * @returns field Segmento2
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getSegmento2()  throws InvalidRequest{ return mainObject.getSegmento2();  }
         
      /**
      * Returns field Segmento3
      *
      * @returns field Segmento3
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getSegmento3()  throws InvalidRequest{ return mainObject.getSegmento3();  }
         
      /**
      * Returns field Segmento4
      *
      * @returns field Segmento4
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getSegmento4()  throws InvalidRequest{ return mainObject.getSegmento4();  }
         
      /**
      * Returns field Segmento5
      *
      * @returns field Segmento5
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getSegmento5()  throws InvalidRequest{ return mainObject.getSegmento5();  }
         
      /**
      * Returns field Segmento6
      *
      * @returns field Segmento6
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getSegmento6()  throws InvalidRequest{ return mainObject.getSegmento6();  }
         
      /**
      * Returns field Segmento7
      *
      * @returns field Segmento7
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getSegmento7()  throws InvalidRequest{ return mainObject.getSegmento7();  }
         
      /**
      * Returns field Segmento8
      *
      * @returns field Segmento8
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getSegmento8()  throws InvalidRequest{ return mainObject.getSegmento8();  }
         
      /**
      * Returns field Segmento9
      *
      * @returns field Segmento9
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getSegmento9()  throws InvalidRequest{ return mainObject.getSegmento9();  }
         
      /**
      * Returns field Segmento10
      *
      * @returns field Segmento10
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getSegmento10()  throws InvalidRequest{ return mainObject.getSegmento10();  }
         
}
