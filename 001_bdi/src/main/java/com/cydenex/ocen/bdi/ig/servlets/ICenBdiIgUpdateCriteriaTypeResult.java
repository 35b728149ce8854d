/*
 * Describes the response to the criteria-type update: a single structure holding a Long result and
 * a String error message. Each setter stores its value and then refreshes that same definition. It
 * keeps its own per-instance Session behind package-private accessors, as the request root does.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiIgUpdateCriteriaTypeResult extends Result, IValidable
{
   void setResult(Long myResult) throws InvalidResult;

   void setErrormessage(String myErrormessage) throws InvalidResult;

   public static class __CenBdiIgUpdateCriteriaType__ extends ExchangeStructure3
   {
      private int nInitialSimpleDefinition;
      /**
       * This field is separate from the SESSION in the request class. writeSession replaces it
       * for this instance only.
       */
      Session SESSION = new Session()
      {
         protected Session initialValue()
         {
            // initialValue returns a plain Session, not another instance of this anonymous
            // subclass.
            return (new Session());
         }
      };

      protected __CenBdiIgUpdateCriteriaType__(String strName,
         boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bRepeatable, bMandatory);

         // The result field's description gives 1 as success and any other value as an error; only
         // result passes the extra true argument, while errormessage uses the two-argument
         // constructor.
         ExchangeVariable aVariables[] = {
            new ExchangeVariable_Long("result",
            "1 Para OK, otro valor para error", true),
            new ExchangeVariable_String("errormessage", "Texto en caso de error") };
         nInitialSimpleDefinition = appendSimpleDefinitions(aVariables);
      }

      public __CenBdiIgUpdateCriteriaType__()
      {
         this("CenBdiIgUpdateCriteriaType", false, false);
         writeArranger(new StructureArrangerNudeImpl2(this));
      }

      void writeSession(Session session)
      {
         SESSION = session;
      }

      Session readSession()
      {
         return SESSION;
      }

      /**
       * Offsets 0 and 1 follow the aVariables order; e.g. with a base of 2, setResult writes
       * simpleDefinitions[2] and setErrormessage writes simpleDefinitions[3].
       */
      public void setResult(Long myResult) throws InvalidResult
      {
         writeFieldValueObj(
            simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_0__],
            myResult);
         updateSimpleStructure(
            simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_0__]);
      }

      public void setErrormessage(String myErrormessage) throws InvalidResult
      {
         writeFieldValueObj(
            simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_1__],
            myErrormessage);
         updateSimpleStructure(
            simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_1__]);
      }

      private static final int __SIMPLE_0__ = 0;

      private static final int __SIMPLE_1__ = 1;
   }
}
