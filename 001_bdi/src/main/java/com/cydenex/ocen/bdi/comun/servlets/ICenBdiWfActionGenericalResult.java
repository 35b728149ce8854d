/*
 * Defines the result of the generic workflow action call: a root structure with a single int
 * field, IntReturn, filled through setIntReturn. The static Session and constructor pairing follow
 * the matching request structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiWfActionGenericalResult extends Result, IValidable {

   public abstract void setIntReturn(int myIntReturn) throws InvalidResult;

   public static class __CenBdiWfActionGenerical__ extends ExchangeStructure3 {
      
      private int nInitialSimpleDefinition;
      static Session SESSION = new Session() {
         protected Session initialValue() {
            return new Session();
         }
      };

      protected __CenBdiWfActionGenerical__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         // Declared as an int variable, unlike the Long return field of the association time
         // result.
         ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Int ("IntReturn", "")
         };
         
         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public __CenBdiWfActionGenerical__() {
         this("CenBdiWfActionGenerical", false, false);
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
       * Wraps the primitive in an Integer for writeFieldValueObj, then calls updateSimpleStructure
       * for the same definition; being primitive, the argument can never be null.
       */
      public void setIntReturn(int myIntReturn) throws InvalidResult {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], new Integer(myIntReturn));
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
      }
   }

}
