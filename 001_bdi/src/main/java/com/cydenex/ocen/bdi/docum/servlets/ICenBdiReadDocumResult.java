/*
 * Describes the reply to the document read call with five settable variables: id_document,
 * optimist_lock, doc_bytes, document_name and the Boolean doc_flag, at positions 0 to 4. Each
 * setter writes its value and then calls updateSimpleStructure on the same definition; there are
 * no getters. The variable is named id_document here, while the matching request uses
 * id_documento.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiReadDocumResult extends Result, IValidable {
  public void setIdDocument(Long idDocument) throws InvalidResult;

  public void setOptimistLock(Long optimistLock) throws InvalidResult;

  public void setDocBytes(String docBytes) throws InvalidResult;

  public void setDocumentName(String documentName) throws InvalidResult;

  public void setDocFlag(Boolean docFlag) throws InvalidResult;

  public static class __CenBdiReadDocum__ extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected __CenBdiReadDocum__(
        String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      // Positions follow this array, so setDocFlag writes base plus 4. doc_flag is the only
      // Boolean variable in this structure.
      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_Long("id_document", "Id del documento", true),
        new ExchangeVariable_Long(
            "optimist_lock", "Optimist lock del documento", true),
        new ExchangeVariable_String("doc_bytes", "Documento"),
        new ExchangeVariable_String("document_name", "Nombre del documento"),
        new ExchangeVariable_Boolean("doc_flag", "", true)
      };

      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __CenBdiReadDocum__() {
      this("CenBdiReadDocum", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setIdDocument(Long id_document) throws InvalidResult {
      // Boxed arguments are passed through unchanged, null included. updateSimpleStructure then
      // runs for the same definition, and each setter below repeats this write-then-update order.
      writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition + 0], id_document);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

    public void setOptimistLock(Long optimist_lock) throws InvalidResult {
      writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }

    public void setDocBytes(String doc_bytes) throws InvalidResult {
      writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition + 2], doc_bytes);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
    }

    public void setDocumentName(String document_name) throws InvalidResult {
      writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition + 3], document_name);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
    }

    public void setDocFlag(Boolean doc_flag) throws InvalidResult {
      // doc_flag takes a Boolean object, so callers may pass null as well as true or false.
      writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition + 4], doc_flag);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
    }
  }
}
