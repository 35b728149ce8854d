/*
 * Describes the reply to the concession delete call as a single Long variable, id_concesion,
 * written through setIdConcesion at base plus 0. The public constructor registers the variable,
 * then installs the nude arranger.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiRegDocConcessionsDeleteResult
    extends Result, IValidable {

  public void setIdConcesion(Long idConcesion) throws InvalidResult;

  public static class __CenBdiRegDocConcessionsDelete__
      extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected __CenBdiRegDocConcessionsDelete__(
        String strName, boolean bRepeatable, boolean bMandatory) {
      // As in the request, arguments reach the superclass as (name, mandatory, repeatable); both
      // are false from the public constructor.
      super(strName, bMandatory, bRepeatable);

      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_Long("id_concesion", "Id de la Concesión", true)
      };

      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __CenBdiRegDocConcessionsDelete__() {
      this("CenBdiRegDocConcessionsDelete", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setIdConcesion(Long id_concesion) throws InvalidResult {
      // Writes the Long unchanged, then updates the same definition; keep both steps when adding
      // fields.
      writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition + 0], id_concesion);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
  }
}
