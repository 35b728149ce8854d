/*
 * Builds the result of the measurements re-compute as one structure with a single Long field,
 * result, whose description gives it as time taken in milliseconds. setResult writes the value and
 * then updates the structure using the same definition.
 */
package com.cydenex.ocen.mam.measures.servlets;

public interface ICenMamMeasurementsReComputeResult extends isf.servlets.Result, isf.servlets.IValidable {

  public void setResult(Long nResult) throws isf.servlets.InvalidResult;

  /**
   * Extends ExchangeStructure and uses StructureArrangerNudeImpl, unlike the request side, which
   * uses the ExchangeStructure3 and Impl2 variants.
   */
  static class __CenMamMeasurementsReCompute__ extends isf.servlets.ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected __CenMamMeasurementsReCompute__(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // result is the only field, so it sits at base + 0.
        isf.servlets.ExchangeVariable[] simpleDefinitions = { new isf.servlets.ExchangeVariable_Long("result", "Tiempo empleado en milisegundos", true)};
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __CenMamMeasurementsReCompute__() {
		// Uses the same structure name as the request root, with both flags false.
		this("CenMamMeasurementsReCompute", false, false);
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public void setResult(Long nResult) throws isf.servlets.InvalidResult {
        // The Long is passed on as an object, with no unboxing here.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nResult);
        // Called right after the write, with the same definition at base + 0.
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

  }
}
