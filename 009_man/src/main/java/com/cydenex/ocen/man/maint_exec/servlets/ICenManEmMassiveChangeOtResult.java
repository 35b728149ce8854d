/*
 * Builds the result of the massive work-order change: a root structure holding a single Long
 * field, CodReturn, that a handler fills through setCodReturn. The setter writes the value first
 * and then calls updateSimpleStructure on the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmMassiveChangeOtResult extends Result, IValidable 
{
     public void setCodReturn(Long CodReturn) throws InvalidResult;
     

public static class __CenManEmMassiveChangeOt__ extends ExchangeStructure {

   /**
    * Start index of the single CodReturn field; it is only ever used with offset 0.
    */
   private int nInitialSimpleDefinition;
   
   protected __CenManEmMassiveChangeOt__ (String     strName, 
                                        boolean     bRepeatable, 
                                        boolean     bMandatory) {

     super (strName, bMandatory, bRepeatable);
     
     ExchangeVariable[] rgzSimpleDefinitions = new ExchangeVariable[] 
      { new ExchangeVariable_Long ("CodReturn","cod return", true) };
     
     this.nInitialSimpleDefinition = this.appendSimpleDefinitions (rgzSimpleDefinitions);
     
   } // end of __CenManEmMassiveChangeOt__

   public __CenManEmMassiveChangeOt__ () {
      this ("CenManEmMassiveChangeOt", false, false);
      // Uses StructureArrangerNudeImpl, while the request file for this call uses
      // StructureArrangerNudeImpl2.
      writeArranger (new StructureArrangerNudeImpl (this));
   }
   /**
    * Both the write and the update use offset 0, so adding a field ahead of CodReturn would mean
    * changing both indices together.
    */
   public void setCodReturn(Long CodReturn) throws InvalidResult {
      writeFieldValueObj (this.simpleDefinitions[this.nInitialSimpleDefinition + 0], CodReturn);
      this.updateSimpleStructure (this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);

   }
   
} // end of __CenManEmMassiveChangeOt__
                       



} // end of ICenManEmMassiveChangeOtResult
