/*
 * Defines the typed request for maintaining a workflow action definition: a root structure holding
 * one Action block of twelve scalar fields, nine Strings and three Longs. Each constructor
 * registers its definitions with the ExchangeStructure3 base and stores the returned base index,
 * and each getter reads at base plus a fixed offset. Every exists method wraps its getter and
 * reports a null value or an InvalidRequest as false. The root class keeps a static Session shared
 * by all of its instances.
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
 * Callers get the Action block through getAction, or test for it first with existsAction.
 */
public interface ICenBdiWfActionMaintenanceRequest extends Request, IValidable {

   public abstract Action getAction() throws InvalidRequest;
   public abstract boolean existsAction();

   /**
    * Root structure named CenBdiWfActionMaintenance; it has the interface's method signatures but
    * extends only ExchangeStructure3.
    */
   public static class __CenBdiWfActionMaintenance__ extends ExchangeStructure3 {
      
      private int nInitialComplexDefinition;
      /**
       * Static, so every instance of this class sees the same Session; initialValue is overridden
       * to return a fresh one.
       */
      static Session SESSION = new Session() {
         protected Session initialValue() {
            return new Session();
         }
      };

      /**
       * Registers Action as the only complex definition; no arranger is attached when this
       * constructor is used on its own.
       */
      protected __CenBdiWfActionMaintenance__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         ExchangeStructure[] complexDefinitions = {
            new Action()
         };
         
         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      /**
       * Fixed name, repeatable and mandatory false, then the arranger is attached once the
       * definitions exist.
       */
      public __CenBdiWfActionMaintenance__() {
         this("CenBdiWfActionMaintenance", false, false);
         //Asociar un nuevo arreglador a la estructura
         writeArranger(new StructureArrangerNudeImpl2(this));
      }
      /**
       * Replaces the shared static value, affecting every instance of this class.
       */
      void writeSession(Session session) {
         SESSION = session;
      }
      Session readSession() {
         return SESSION;
      }

      /**
       * Looks up the complex definition at base+0 and returns instance 0 cast to Action;
       * InvalidRequest reaches the caller.
       */
      public Action getAction() throws InvalidRequest {
         ExchangeStructure mng = readFinalStructureForRead(nInitialComplexDefinition+0);
         return (Action)(Action)mng.readInstance(0);
      }
      /**
       * Returns false both when no Action is present and when the lookup throws InvalidRequest.
       */
      public boolean existsAction() {
         try {
            return getAction() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
   }

   /**
    * Block with twelve scalar fields and no complex children, so it keeps only a simple base
    * index.
    */
   public static class Action extends ExchangeStructure3 {
      
      private int nInitialSimpleDefinition;
      
      protected Action(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         // The order fixes the offsets: CodDevelop base+0, ActionName +1, ActionType +2,
         // ProcessType +3, ProcessName +4, CodTarget +5, CodModule +6, CodUser +7, OptimistLock
         // +8, Interface +9, JavaClass +10, ClassMethod +11. Inserting an entry shifts every later
         // getter.
         ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_String ("CodDevelop", ""),
            new ExchangeVariable_String ("ActionName", ""),
            new ExchangeVariable_String ("ActionType", ""),
            new ExchangeVariable_String ("ProcessType", ""),
            new ExchangeVariable_String ("ProcessName", ""),
            new ExchangeVariable_String ("CodTarget", ""),
            new ExchangeVariable_Long ("CodModule", ""),
            new ExchangeVariable_Long ("CodUser", ""),
            new ExchangeVariable_Long ("OptimistLock", ""),
            new ExchangeVariable_String ("Interface", ""),
            new ExchangeVariable_String ("JavaClass", ""),
            new ExchangeVariable_String ("ClassMethod", "")
         };
         
         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Action() {
         this("Action", false, false);
         //Asociar un nuevo arreglador a la estructura
         writeArranger(new StructureArrangerNudeImpl2(this));
      }
      /**
       * Reads slot base+0 and casts it to String; a stored value of another type would throw
       * ClassCastException, which the exists method does not catch.
       */
      public String getCodDevelop() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
      }
      public boolean existsCodDevelop() {
         try {
            return getCodDevelop() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      public String getActionName() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
      }
      public boolean existsActionName() {
         try {
            return getActionName() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      public String getActionType() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
      }
      public boolean existsActionType() {
         try {
            return getActionType() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      public String getProcessType() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
      }
      public boolean existsProcessType() {
         try {
            return getProcessType() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      public String getProcessName() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
      }
      public boolean existsProcessName() {
         try {
            return getProcessName() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      public String getCodTarget() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
      }
      public boolean existsCodTarget() {
         try {
            return getCodTarget() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      /**
       * The first Long slot, offset 6; unlike CodModule in WfAction, it is read as a Long here.
       */
      public Long getCodModule() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
      }
      public boolean existsCodModule() {
         try {
            return getCodModule() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      /**
       * Offset 7; returns null rather than zero when absent, so test with existsCodUser before
       * unboxing.
       */
      public Long getCodUser() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
      }
      public boolean existsCodUser() {
         try {
            return getCodUser() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      /**
       * Worked offset: with a base index of 2, this reads simpleDefinitions[10], the ninth entry
       * registered, OptimistLock.
       */
      public Long getOptimistLock() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
      }
      public boolean existsOptimistLock() {
         try {
            return getOptimistLock() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      public String getInterface() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
      }
      public boolean existsInterface() {
         try {
            return getInterface() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      /**
       * Offset 10; the String is returned as stored, and nothing here checks that it names a
       * loadable class.
       */
      public String getJavaClass() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
      }
      public boolean existsJavaClass() {
         try {
            return getJavaClass() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      /**
       * Last offset, base+11; a field appended after ClassMethod would take offset 12.
       */
      public String getClassMethod() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
      }
      public boolean existsClassMethod() {
         try {
            return getClassMethod() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
   }

}
