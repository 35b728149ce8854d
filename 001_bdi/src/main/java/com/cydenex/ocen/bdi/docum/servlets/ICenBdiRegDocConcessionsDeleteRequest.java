/*
 * Describes the request for deleting a concession from a document record. It holds two Long
 * variables, id_concesion at base plus 0 and optimist_lock at base plus 1. Both are read through
 * getters that pass a false flag and cast to Long. The public constructor registers the variables
 * and then installs the nude arranger.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiRegDocConcessionsDeleteRequest
    extends Request, IValidable {

  public Long getIdConcesion() throws InvalidRequest;

  public Long getOptimistLock() throws InvalidRequest;

  public static class __CenBdiRegDocConcessionsDelete__
      extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected __CenBdiRegDocConcessionsDelete__(
        String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      // Only id_concesion carries the extra true argument; optimist_lock is declared without it.
      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_Long(
            "id_concesion", "Id de la concesi\u00f3n.", true),
        new ExchangeVariable_Long(
            "optimist_lock", "Optimist lock del Registro Documental.")
      };

      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __CenBdiRegDocConcessionsDelete__() {
      this("CenBdiRegDocConcessionsDelete", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Long getIdConcesion() throws InvalidRequest {
      return (Long)
          readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    /**
     * Returns the boxed Long as read; a caller that unboxes it gets NullPointerException if the
     * value is null.
     */
    public Long getOptimistLock() throws InvalidRequest {
      return (Long)
          readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
  }
}
