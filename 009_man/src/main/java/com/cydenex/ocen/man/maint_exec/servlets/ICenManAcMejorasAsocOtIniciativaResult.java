/*
 * Declares the result returned after the OT and initiative association request. The root structure
 * holds one Global block, and Global holds one Long field, asociado. Handlers fill a Global with
 * setAsociado and pass it to setGlobal. Each setter first writes the value and then calls the
 * matching update method on the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManAcMejorasAsocOtIniciativaResult extends Result, IValidable {


  /**
   * Stores the filled Global block in the result, or throws InvalidResult.
   */
  public void setGlobal(Global global) throws InvalidResult;

  
  static class __CenManAcMejorasAsocOtIniciativa__ extends ExchangeStructure {

    private int nInitialComplexDefinition;

    protected __CenManAcMejorasAsocOtIniciativa__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      {
        ExchangeStructure[] complexDefinitions = {
          new Global()
        };
        
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
    }

    public __CenManAcMejorasAsocOtIniciativa__() {
      this("CenManAcMejorasAsocOtIniciativa", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }


    /**
     * Writes global as the only instance of the child at offset 0, then refreshes that child
     * definition; the update step follows the write so it acts on the new instance.
     */
    public void setGlobal(Global global) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(global);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

  }


  static class Global extends ExchangeStructure {

    private int nInitialSimpleDefinition;

    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      {
        // asociado is the single scalar field, so every access uses offset 0.
        ExchangeVariable[] simpleDefinitions = {
          new ExchangeVariable_Long("asociado", "Indica si se ha asociado o no", true)
        };
        
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
    }

    public Global() {
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }


    /**
     * Writes the value object and then updates the simple structure for the same definition,
     * mirroring setGlobal's write-then-update order.
     */
    public void setAsociado(Long asociado) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], asociado);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

  }

}
