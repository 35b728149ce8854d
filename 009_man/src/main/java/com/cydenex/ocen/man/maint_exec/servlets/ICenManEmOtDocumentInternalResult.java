/*
 * Declares a result that carries internal document entries, each with one Long id_documento. The
 * root registers a DocumentInternal definition. addDocumentInternal adds instances directly on
 * that definition and then calls updateComplexStructure on it. These structures extend
 * ExchangeStructure, use StructureArrangerNudeImpl and have no session.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * This interface is the definition of the structure for the class CenManEmOtDocumentInternalResult
 */
public interface ICenManEmOtDocumentInternalResult extends Result, IValidable {

  /**
   * Adds one DocumentInternal entry to the result; the root structure below has a public method
   * with the same signature.
   */
  void addDocumentInternal(DocumentInternal Document_Internal) throws InvalidResult;

  //****************************************************************
  //********** Root structure of ICenManEmOtDocumentInternalResult 
  //****************************************************************
  class __CenManEmOtDocumentInternal__ extends ExchangeStructure {
    
    /**
     * Registers DocumentInternal as the only complex child and keeps its starting offset.
     */
    protected __CenManEmOtDocumentInternal__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure [] complexDefinitions = new ExchangeStructure []{
        new DocumentInternal()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    private int nInitialComplexDefinition;
    
    public __CenManEmOtDocumentInternal__() {
      this("CenMan_Em_Ot_Document_Internal", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Adds on the complex definition itself, not through readFinalStructureForWrite as the
     * ExchangeStructure3 setters do. Each call adds one more instance.
     */
    public void addDocumentInternal(DocumentInternal Document_Internal) throws InvalidResult {
       complexDefinitions[nInitialComplexDefinition + 0].addInstance(Document_Internal);
       updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

  }


  //******************
  //********** DocumentInternal
  //******************
  class DocumentInternal extends ExchangeStructure {
    
    /**
     * Holds one Long field, id_documento, which its setter reaches as offset plus 0.
     */
    protected DocumentInternal(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
        new ExchangeVariable_Long("id_documento", "ID Documento", true),
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    private int nInitialSimpleDefinition;
    
    public DocumentInternal() {
      this("Document_Internal", false, true);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Writes the id at offset plus 0 and then passes the same definition to updateSimpleStructure.
     */
    public void setIdDocumento(Long id_documento) throws InvalidResult {
       writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_documento);
       updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }

  }  

}
