/*
 * Declares the request for updating internal documents and the structures that read it. The root
 * holds one DocumentInternalUpdateGlobal, which carries an id_ot Long and one DocumentInternalSec.
 * DocumentInternalSec holds DocumentInternalNodo entries, each with an id_documento Long. A reader
 * walks down this chain: it gets the global, then its section, then reads each node by index up to
 * getDocumentInternalNodoCount. Every getter reads at the offset saved by its constructor.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * This interface is the definition of the structure for the class CenManEmOtDocumentInternalUpdateRequest
 */
public interface ICenManEmOtDocumentInternalUpdateRequest extends Request, IValidable {

  /**
   * Returns the single DocumentInternalUpdateGlobal in the request; a read failure surfaces as
   * InvalidRequest.
   */
  DocumentInternalUpdateGlobal getDocumentInternalUpdateGlobal()  throws InvalidRequest;

  //****************************************************************
  //********** Root structure of ICenManEmOtDocumentInternalUpdateRequest
  //****************************************************************
  class __CenManEmOtDocumentInternalUpdate__ extends ExchangeStructure {
    
    /**
     * Registers DocumentInternalUpdateGlobal as the only complex child and saves its offset for
     * the getter.
     */
    protected __CenManEmOtDocumentInternalUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure [] complexDefinitions = new ExchangeStructure []{
        new DocumentInternalUpdateGlobal()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    private int nInitialComplexDefinition;
    
    public __CenManEmOtDocumentInternalUpdate__() {
      this("CenMan_Em_Ot_Document_InternalUpdate", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public DocumentInternalUpdateGlobal getDocumentInternalUpdateGlobal()  throws InvalidRequest {
       // Reads instance 0 of the only complex definition; no exists method is offered here, so
       // callers handle InvalidRequest themselves.
       return (DocumentInternalUpdateGlobal)(DocumentInternalUpdateGlobal) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
    
  }


  //******************
  //********** DocumentInternalUpdateGlobal
  //******************
  class DocumentInternalUpdateGlobal extends ExchangeStructure {
    
    /**
     * Appends simple and complex definitions in separate calls, and each call returns its own
     * offset. getIdOt uses the simple offset and getDocumentInternalSec the complex one, so the
     * two indices never mix.
     */
    protected DocumentInternalUpdateGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
        new ExchangeVariable_Long("id_ot", "Id OT", true),
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      ExchangeStructure [] complexDefinitions = new ExchangeStructure []{
        new DocumentInternalSec()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    private int nInitialSimpleDefinition;
    
    private int nInitialComplexDefinition;
    
    public DocumentInternalUpdateGlobal() {
      this("Document_InternalUpdateGlobal", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Reads the first DocumentInternalSec through the complex offset plus 0.
     */
    public DocumentInternalSec getDocumentInternalSec()  throws InvalidRequest {
       return (DocumentInternalSec)(DocumentInternalSec) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
    
    /**
     * Reads id_ot through the simple offset plus 0, which is separate from the complex offset
     * above.
     */
    public Long getIdOt()  throws InvalidRequest {
       return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    

  //******************
  //********** DocumentInternalSec
  //******************
  static public class DocumentInternalSec extends ExchangeStructure {
    
    /**
     * Registers DocumentInternalNodo as the only complex child, so the count and the indexed
     * getter both use offset plus 0.
     */
    protected DocumentInternalSec(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure [] complexDefinitions = new ExchangeStructure []{
        new DocumentInternalNodo()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    private int nInitialComplexDefinition;
    
    public DocumentInternalSec() {
      this("Document_Internal_Sec", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Use this with getDocumentInternalNodo: for a count of 3, read indices 0, 1 and 2.
     */
    public int getDocumentInternalNodoCount()  throws InvalidRequest {
       return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    
    /**
     * Any handling of an index that is out of range rests with readInstance.
     */
    public DocumentInternalNodo getDocumentInternalNodo(int index)  throws InvalidRequest {
       return (DocumentInternalNodo)(DocumentInternalNodo) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
    }
    
  //******************
  //********** DocumentInternalNodo
  //******************
  static public class DocumentInternalNodo extends ExchangeStructure {
    
    /**
     * Holds one Long field, id_documento, which getIdDocumento reads at offset plus 0.
     */
    protected DocumentInternalNodo(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
        new ExchangeVariable_Long("id_documento", "Id documento", true),
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    private int nInitialSimpleDefinition;
    
    public DocumentInternalNodo() {
      this("Document_Internal_Nodo", false, true);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Reads this node's document id; reading the value can throw InvalidRequest.
     */
    public Long getIdDocumento()  throws InvalidRequest {
       return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    
  }  

  }  

  }

}
