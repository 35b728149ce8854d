/*
 * Describes the response of CenBdiExternalDocument: the document id, its optimistic-lock value and
 * a flag telling whether a document exists. A nested exchange structure declares the three
 * variables in a fixed order in its constructor. Each setter writes the given object at that
 * position and then calls updateSimpleStructure on it. The public constructor attaches the
 * arranger once the variables are registered, and callers set values afterwards.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**   Contiene la información de respuesta de CenBdiExternalDocument.
 */
public interface ICenBdiExternalDocumentResult extends Result,IValidable {

/**   Id del documento.
 */
  public void setIdDocum (Long id_docum) throws InvalidResult;

/**   Optimist lock del documento.
 */
  public void setOptimistLock (Long optimist_lock) throws InvalidResult;

/**   Indica si existe o no documento.
 */
  public void setDocFlag (Boolean doc_flag) throws InvalidResult;


  class __CenBdiExternalDocument__ extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected __CenBdiExternalDocument__ (String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName,bMandatory,bRepeatable);
      ExchangeVariable[] simpleDefinitions;
      simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_Long("id_docum","Id del documento",true),
        new ExchangeVariable_Long("optimist_lock","Optimist lock del documento",true),
        new ExchangeVariable_Boolean("doc_flag","Indica si existe o no documento",true)
      };
      // The returned start index is the base for offsets 0, 1 and 2, used by setIdDocum,
      // setOptimistLock and setDocFlag.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public  __CenBdiExternalDocument__ () {
      this("CenBdiExternalDocument",false,false);
      // Attached after the this(...) call, so the arranger sees all three variables already in
      // place.
      writeArranger(new StructureArrangerNudeImpl(this));
    }

  /**   Id del documento.
   */
    public void setIdDocum (Long id_docum) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],id_docum);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }

  /**   Optimist lock del documento.
   */
    public void setOptimistLock (Long optimist_lock) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],optimist_lock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
    }

  /**   Indica si existe o no documento.
   */
    public void setDocFlag (Boolean doc_flag) throws InvalidResult {
      // doc_flag sits at offset 2, the last of the three, so a variable appended to the array
      // would take offset 3 without disturbing these setters.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],doc_flag);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
    }

  }
}
