/*
 * Defines the typed request for a generic workflow action call: a root structure holding one
 * WfAction block of six scalar fields. Construction registers definitions with the
 * ExchangeStructure3 base and stores the returned base index. Each getter reads at base plus a
 * fixed offset, and each exists method turns a null value or an InvalidRequest into false. A
 * static Session is shared by all instances of the root class.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Callers reach the WfAction block through getWfAction, or test for it first with existsWfAction,
 * which declares no checked exception.
 */
public interface ICenBdiWfActionGenericalRequest extends Request, IValidable {

   public abstract WfAction getWfAction() throws InvalidRequest;
   public abstract boolean existsWfAction();

   /**
    * Root structure named CenBdiWfActionGenerical; it has the interface's method signatures but
    * extends only ExchangeStructure3.
    */
   public static class __CenBdiWfActionGenerical__ extends ExchangeStructure3 {
      
      private int nInitialComplexDefinition;
      /**
       * One static Session for every instance of this class; initialValue is overridden to return
       * a fresh Session.
       */
      static Session SESSION = new Session() {
         protected Session initialValue() {
            return new Session();
         }
      };

      /**
       * Registers WfAction as the only complex definition; no arranger is attached on this path.
       */
      protected __CenBdiWfActionGenerical__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         ExchangeStructure[] complexDefinitions = {
            new WfAction()
         };
         
         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      /**
       * Fixed name, repeatable and mandatory false, then a StructureArrangerNudeImpl2 is attached
       * to the finished structure.
       */
      public __CenBdiWfActionGenerical__() {
         this("CenBdiWfActionGenerical", false, false);
         //Asociar un nuevo arreglador a la estructura
         writeArranger(new StructureArrangerNudeImpl2(this));
      }
      /**
       * Replaces the static value for all instances of this class at once.
       */
      void writeSession(Session session) {
         SESSION = session;
      }
      Session readSession() {
         return SESSION;
      }

      /**
       * Looks up the complex definition at base+0 and returns instance 0 cast to WfAction;
       * InvalidRequest reaches the caller.
       */
      public WfAction getWfAction() throws InvalidRequest {
         ExchangeStructure mng = readFinalStructureForRead(nInitialComplexDefinition+0);
         return (WfAction)(WfAction)mng.readInstance(0);
      }
      /**
       * False when the block is null or its lookup throws InvalidRequest.
       */
      public boolean existsWfAction() {
         try {
            return getWfAction() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
   }

   /**
    * Action block with six scalar fields and no complex children.
    */
   public static class WfAction extends ExchangeStructure3 {
      
      private int nInitialSimpleDefinition;
      
      protected WfAction(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         // Array order fixes the offsets: CodModule base+0 through OptimistLock base+5. Reordering
         // here silently remaps every getter below.
         ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_String ("CodModule", ""),
            new ExchangeVariable_Long ("IdEntity", ""),
            new ExchangeVariable_Long ("IdGraph", ""),
            new ExchangeVariable_String ("CodStep", ""),
            new ExchangeVariable_String ("CodAction", ""),
            new ExchangeVariable_Long ("OptimistLock", "")
         };
         
         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public WfAction() {
         this("WfAction", false, false);
         //Asociar un nuevo arreglador a la estructura
         writeArranger(new StructureArrangerNudeImpl2(this));
      }
      /**
       * Here CodModule is a String, while the Action structure of the maintenance request defines
       * CodModule as a Long, so values do not pass between them without conversion.
       */
      public String getCodModule() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
      }
      public boolean existsCodModule() {
         try {
            return getCodModule() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      /**
       * Offset 1; a value stored with a type other than Long would make the cast throw
       * ClassCastException, which existsIdEntity does not catch.
       */
      public Long getIdEntity() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
      }
      public boolean existsIdEntity() {
         try {
            return getIdEntity() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      public Long getIdGraph() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
      }
      public boolean existsIdGraph() {
         try {
            return getIdGraph() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      public String getCodStep() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
      }
      public boolean existsCodStep() {
         try {
            return getCodStep() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      public String getCodAction() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
      }
      public boolean existsCodAction() {
         try {
            return getCodAction() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      /**
       * Last offset, base+5; a new field appended to the array would take offset 6.
       */
      public Long getOptimistLock() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
      }
      public boolean existsOptimistLock() {
         try {
            return getOptimistLock() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
   }

}
