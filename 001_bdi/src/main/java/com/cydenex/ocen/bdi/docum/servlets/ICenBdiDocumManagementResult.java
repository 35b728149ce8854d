/*
 * Builds the response of CenBdiDocumManagement from two Long values, the document id and its
 * optimistic-lock value. A nested exchange structure registers both variables in a fixed order in
 * its constructor. Each setter then writes its value at that position and refreshes the structure.
 * Values are set after construction.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**   Contiene la información de respuesta de CenBdiDocumManagement.
 */
public interface ICenBdiDocumManagementResult extends Result,IValidable {

/**   Identificador del documento.
 */
  public void setIdDocum (Long id_docum) throws InvalidResult;

/**   Optimist lock.
 */
  public void setOptimistLock (Long optimist_lock) throws InvalidResult;


  class __CenBdiDocumManagement__ extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected __CenBdiDocumManagement__ (String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName,bMandatory,bRepeatable);
      ExchangeVariable[] simpleDefinitions;
      simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_Long("id_docum","Identificador del documento."),
        new ExchangeVariable_Long("optimist_lock","Optimist lock.")
      };
      // appendSimpleDefinitions returns the index where these two entries begin. The setters add 0
      // for id_docum and 1 for optimist_lock, so reordering the array above changes which value
      // each setter writes.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public  __CenBdiDocumManagement__ () {
      this("CenBdiDocumManagement",false,false);
      // The arranger is installed only after the this(...) call has registered the variables. The
      // public form fixes the name and sets both flags to false.
      writeArranger(new StructureArrangerNudeImpl(this));
    }

  /**   Identificador del documento.
   */
    public void setIdDocum (Long id_docum) throws InvalidResult {
      // The value is written and then updateSimpleStructure is called for the same definition.
      // Both calls must use the same index for the write to reach the structure.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],id_docum);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }

  /**   Optimist lock.
   */
    public void setOptimistLock (Long optimist_lock) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],optimist_lock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
    }

  }
}
