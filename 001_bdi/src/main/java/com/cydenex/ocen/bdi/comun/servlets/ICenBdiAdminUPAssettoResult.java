/*
 * Describes the result of the admin assetto operation: a top-level structure with one assetto
 * child that carries a single optimist_lock value. Both classes extend ExchangeStructure3 and
 * attach a StructureArrangerNudeImpl2. Each setter writes at the stored base index plus its offset
 * and then calls an update method for that same definition. A caller fills an Assetto and hands it
 * to setAssetto, which stores it through writeOnlyInstance.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiAdminUPAssettoResult extends Result, IValidable {
  /** Specialized (Structure variable) tag methods 

   * com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoResult.Assetto Assetto

   */
  public void setAssetto(Assetto assetto) throws InvalidResult;
  /**
   * __CenBdiAdminUPAssetto__
   */
  static public class __CenBdiAdminUPAssetto__ extends ExchangeStructure3 {
    private int nInitialComplexDefinition;

    protected __CenBdiAdminUPAssetto__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure pcomplexDefinitions[] = {
        new Assetto()
      };
      // Base index of the single Assetto child. setAssetto writes at offset 0 through
      // readFinalStructureForWrite and then calls updateComplexStructure on the same definition.
      nInitialComplexDefinition = appendComplexDefinitions(pcomplexDefinitions);
    }
    public __CenBdiAdminUPAssetto__() {
      this("CenBdiAdminUPAssetto", false, false);
      // Result structures pair with StructureArrangerNudeImpl2, while the request structures use
      // StructureArrangerNudeImpl.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

      /** Set Assetto Addressable Structure Instance */
      public void setAssetto(Assetto assetto) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(assetto); updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); }
  }

  /**
   * Assetto
   */
   static public class Assetto extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;

      protected Assetto(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         // optimist_lock is the only variable and is built with a third argument of true.
         // setOptimistLock boxes the long into a Long, writes it at offset 0 and then calls
         // updateSimpleStructure for that definition.
         ExchangeVariable psimpleDefinitions[] = {
            new ExchangeVariable_Long("optimist_lock", "", true),
         };
         nInitialSimpleDefinition = appendSimpleDefinitions(psimpleDefinitions);
       }

      public Assetto() {
         // The assetto element passes false then true, unlike the top-level structure, which
         // passes false twice.
         this("assetto", false, true);
         writeArranger(new StructureArrangerNudeImpl2(this));
      }

         /** Set  com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoResult.Assetto.optimist_lock Variable */
         public void setOptimistLock(long optimist_lock) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(optimist_lock)); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); }
   }
}
