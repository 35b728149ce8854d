/*
 * Defines the result of the association time maintenance call: a root structure with a single Long
 * field named return, filled through setReturn. The static Session and the pairing of a protected
 * and a public constructor follow the matching request structure, but this class has its own
 * static.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiWfActionAsocTimeMaintenanceResult extends Result, IValidable {

   public abstract void setReturn(Long myReturn) throws InvalidResult;

   public static class __CenBdiWfActionAsocTimeMaintenance__ extends ExchangeStructure3 {
      
      private int nInitialSimpleDefinition;
      static Session SESSION = new Session() {
         protected Session initialValue() {
            return new Session();
         }
      };

      protected __CenBdiWfActionAsocTimeMaintenance__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         // The only definition, and the only one shown with an extra true argument; its
         // description says 1 means OK.
         ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Long ("return", "1 si OK.", true)
         };
         
         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public __CenBdiWfActionAsocTimeMaintenance__() {
         this("CenBdiWfActionAsocTimeMaintenance", false, false);
         //Asociar un nuevo arreglador a la estructura
         writeArranger(new StructureArrangerNudeImpl2(this));
      }
      void writeSession(Session session) {
         SESSION = session;
      }
      Session readSession() {
         return SESSION;
      }

      /**
       * Writes the value at base+0, then calls updateSimpleStructure for that same definition. A
       * null Long is handed to writeFieldValueObj as is.
       */
      public void setReturn(Long myReturn) throws InvalidResult {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myReturn);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
      }
   }

}
