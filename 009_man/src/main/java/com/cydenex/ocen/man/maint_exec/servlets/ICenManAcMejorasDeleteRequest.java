/*
 * Declares the request for deleting an improvement. The root structure holds one Global block with
 * two Long fields: the improvement id and its optimist_lock value. Global registers those fields
 * in its constructor and keeps the start index, and the getters read offsets 0 and 1 from it. A
 * handler calls getGlobal and then the two getters.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManAcMejorasDeleteRequest extends Request, IValidable {


  /**
   * Returns the single Global block of the parsed delete request, or throws InvalidRequest.
   */
  public Global getGlobal() throws InvalidRequest;

  
  static class __CenManAcMejorasDelete__ extends ExchangeStructure {

    private int nInitialComplexDefinition;

    protected __CenManAcMejorasDelete__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      {
        ExchangeStructure[] complexDefinitions = {
          new Global()
        };
        
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
    }

    public __CenManAcMejorasDelete__() {
      this("CenManAcMejorasDelete", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }


    /**
     * Reads instance 0 of the child at offset 0, the only Global block.
     */
    public Global getGlobal() throws InvalidRequest {
      return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

  }


  static class Global extends ExchangeStructure {

    private int nInitialSimpleDefinition;

    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      {
        // Array order sets id_mejora to offset 0 and optimist_lock to offset 1, matching the
        // getters below.
        ExchangeVariable[] simpleDefinitions = {
          new ExchangeVariable_Long("id_mejora", "Id de la mejora", true),
          new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
        };
        
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
    }

    public Global() {
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }


    public Long getIdMejora() throws InvalidRequest {
      // Reads the improvement id at offset 0, passing false to readFieldValue as the other getters
      // do.
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    public Long getOptimistLock() throws InvalidRequest {
      // Reads optimist_lock at offset 1 from the same base index.
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

  }

}
