/*
 * Describes the document read request as one flat structure of five variables: id_documento,
 * optimist_lock, doc_bytes, document_name and action, at positions 0 to 4 from the base offset.
 * The public constructor registers them and installs the nude arranger. Each getter reads its
 * variable with a false flag and casts it to the declared Long or String type.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiReadDocumRequest extends Request, IValidable {

  public Long getIdDocumento() throws InvalidRequest;

  public Long getOptimistLock() throws InvalidRequest;

  public String getDocBytes() throws InvalidRequest;

  public String getDocumentName() throws InvalidRequest;

  public Long getAction() throws InvalidRequest;

  public static class __CenBdiReadDocum__ extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected __CenBdiReadDocum__(
        String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      // Array order fixes the getter indices: getAction reads base plus 4, so inserting an entry
      // before action would shift it.
      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_Long("id_documento", "Id del documento", true),
        new ExchangeVariable_Long(
            "optimist_lock", "Optimist lock del documento", true),
        new ExchangeVariable_String("doc_bytes", "Documento a salvar"),
        new ExchangeVariable_String("document_name", "Nombre del documento"),
        new ExchangeVariable_Long("action", "")
      };

      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __CenBdiReadDocum__() {
      this("CenBdiReadDocum", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Long getIdDocumento() throws InvalidRequest {
      return (Long)
          readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    public Long getOptimistLock() throws InvalidRequest {
      return (Long)
          readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    /**
     * doc_bytes is declared as a String variable, so the document content is read and returned as
     * text.
     */
    public String getDocBytes() throws InvalidRequest {
      return (String)
          readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    public String getDocumentName() throws InvalidRequest {
      return (String)
          readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }

    public Long getAction() throws InvalidRequest {
      return (Long)
          readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }
  }
}
