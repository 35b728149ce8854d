/*
 * Defines the result sent back for a parameter configuration record, carrying only id_parametro
 * and optimist_lock. The nested __CenmanCfgParamEco__ registers these two Long variables under
 * cenman_cfg_param_eco. Each setter writes its value and then calls updateSimpleStructure on the
 * same definition.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanCfgParamEcoResult extends Result, IValidable
{
   void setIdParametro(long id_parametro) throws InvalidResult;
   void setOptimistLock(long optimist_lock) throws InvalidResult;

   static class __CenmanCfgParamEco__ extends ExchangeStructure
   {
      private int nInitialSimpleDefinition;

      protected __CenmanCfgParamEco__(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bMandatory, bRepeatable);

         ExchangeVariable[] simpleDefinitions =
         {
            new ExchangeVariable_Long("id_parametro",  "id_parametro", true), 
            new ExchangeVariable_Long("optimist_lock",  "optimist_lock", true)
         };
         this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public __CenmanCfgParamEco__()
      {
         this("cenman_cfg_param_eco", false, false);
         this.writeArranger(new StructureArrangerNudeImpl(this));
      }
//------------------------------------------------------------------------------------------------------------------------------
      public void setIdParametro(long id_parametro) throws InvalidResult
      {
         // Boxes the primitive into a Long to match the ExchangeVariable_Long definition. The
         // write and updateSimpleStructure must target the same offset: 0 here and 1 in
         // setOptimistLock.
         writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+0], new Long(id_parametro));
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
      }
      public void setOptimistLock(long optimist_lock) throws InvalidResult
      {
         writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 1], new Long(optimist_lock));
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }
   }
}
