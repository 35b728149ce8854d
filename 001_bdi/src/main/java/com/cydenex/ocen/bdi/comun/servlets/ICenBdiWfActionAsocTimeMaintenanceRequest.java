/*
 * Defines the typed request for a workflow action association maintenance call that carries a time
 * span. A root structure holds one Asoc block, which holds eleven scalar fields and one nested
 * Time block of four Long fields. Each constructor registers its definitions with the
 * ExchangeStructure3 base and keeps the base index it gets back; every getter then reads at that
 * base plus a fixed offset. Every exists method wraps its getter and turns a null value or an
 * InvalidRequest into false. The root class also keeps a static Session shared by all of its
 * instances.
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
 * Callers get the Asoc block through getAsoc, which can throw InvalidRequest, or test for it first
 * with existsAsoc, which declares no checked exception.
 */
public interface ICenBdiWfActionAsocTimeMaintenanceRequest extends Request, IValidable {

   public abstract Asoc getAsoc() throws InvalidRequest;
   public abstract boolean existsAsoc();

   /**
    * Root structure named CenBdiWfActionAsocTimeMaintenance; it declares the same getAsoc and
    * existsAsoc signatures as the interface but extends only ExchangeStructure3, so it is not
    * itself an instance of the interface.
    */
   public static class __CenBdiWfActionAsocTimeMaintenance__ extends ExchangeStructure3 {
      
      /**
       * Base index returned by appendComplexDefinitions; getAsoc adds offset 0 to it, so it is
       * only meaningful once the constructor has run.
       */
      private int nInitialComplexDefinition;
      /**
       * Being static, this one Session value is shared by every instance of this class; the
       * anonymous subclass overrides initialValue to hand out a fresh Session. The same-named
       * nested class in the Result interface has its own separate static.
       */
      static Session SESSION = new Session() {
         protected Session initialValue() {
            return new Session();
         }
      };

      /**
       * Registers the single Asoc complex definition but attaches no arranger, so code calling
       * this constructor directly must write one itself.
       */
      protected __CenBdiWfActionAsocTimeMaintenance__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         ExchangeStructure[] complexDefinitions = {
            new Asoc()
         };
         
         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      /**
       * Uses the fixed structure name with repeatable and mandatory both false, then attaches a
       * StructureArrangerNudeImpl2 built on the structure once its definitions are in place.
       */
      public __CenBdiWfActionAsocTimeMaintenance__() {
         this("CenBdiWfActionAsocTimeMaintenance", false, false);
         //Asociar un nuevo arreglador a la estructura
         writeArranger(new StructureArrangerNudeImpl2(this));
      }
      /**
       * Replaces the static value, so the new session is seen by every instance of this class and
       * not just by this one.
       */
      void writeSession(Session session) {
         SESSION = session;
      }
      Session readSession() {
         return SESSION;
      }

      /**
       * Looks up the complex definition at base+0 for reading and returns its instance at index 0
       * cast to Asoc; an InvalidRequest from the lookup reaches the caller unchanged.
       */
      public Asoc getAsoc() throws InvalidRequest {
         ExchangeStructure mng = readFinalStructureForRead(nInitialComplexDefinition+0);
         return (Asoc)(Asoc)mng.readInstance(0);
      }
      /**
       * True only when getAsoc returns a non-null Asoc; an InvalidRequest is caught and reported
       * as false, so an absent block and an invalid one give the same answer.
       */
      public boolean existsAsoc() {
         try {
            return getAsoc() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
   }

   /**
    * Association block with eleven scalar fields and one nested Time structure.
    */
   public static class Asoc extends ExchangeStructure3 {
      
      /**
       * One base index per definition list; simple getters offset from the first and getTime from
       * the second.
       */
      private int nInitialSimpleDefinition, nInitialComplexDefinition;
      
      protected Asoc(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         // The order of this array fixes each getter's offset, from IdGraph at base+0 to IndEnable
         // at base+10, so inserting or reordering entries shifts every later getter. Inside the
         // constructor this local array shadows the inherited simpleDefinitions field that the
         // getters index.
         ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Long ("IdGraph", ""),
            new ExchangeVariable_Long ("IdAsoc", ""),
            new ExchangeVariable_String ("CodStep1", ""),
            new ExchangeVariable_String ("CodAction1", ""),
            new ExchangeVariable_String ("CodStep2", ""),
            new ExchangeVariable_String ("CodAction2", ""),
            new ExchangeVariable_String ("RelationType", ""),
            new ExchangeVariable_Long ("OptimistLock", ""),
            new ExchangeVariable_Long ("Order", ""),
            new ExchangeVariable_Long ("IndLast", ""),
            new ExchangeVariable_Long ("IndEnable", "")
         };
         
         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
         // Simple definitions are appended before the Time complex definition, and each list keeps
         // its own base index.
         ExchangeStructure[] complexDefinitions = {
            new Time()
         };
         
         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      /**
       * Same pattern as the root: name "Asoc", repeatable and mandatory false, then a
       * StructureArrangerNudeImpl2 is attached.
       */
      public Asoc() {
         this("Asoc", false, false);
         //Asociar un nuevo arreglador a la estructura
         writeArranger(new StructureArrangerNudeImpl2(this));
      }
      /**
       * Reads the Time child the same way getAsoc reads Asoc: complex definition at base+0,
       * instance 0.
       */
      public Time getTime() throws InvalidRequest {
         ExchangeStructure mng = readFinalStructureForRead(nInitialComplexDefinition+0);
         return (Time)(Time)mng.readInstance(0);
      }
      public boolean existsTime() {
         try {
            return getTime() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      /**
       * Reads slot base+0 and casts it to Long. If the stored value had another type, the cast
       * would throw ClassCastException rather than InvalidRequest, and existsIdGraph would not
       * catch it.
       */
      public Long getIdGraph() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
      }
      public boolean existsIdGraph() {
         try {
            return getIdGraph() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      public Long getIdAsoc() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
      }
      public boolean existsIdAsoc() {
         try {
            return getIdAsoc() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      /**
       * Offset 2, the first String slot; the step and action codes alternate from here through
       * offset 5.
       */
      public String getCodStep1() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
      }
      public boolean existsCodStep1() {
         try {
            return getCodStep1() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      public String getCodAction1() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
      }
      public boolean existsCodAction1() {
         try {
            return getCodAction1() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      public String getCodStep2() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
      }
      public boolean existsCodStep2() {
         try {
            return getCodStep2() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      public String getCodAction2() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
      }
      public boolean existsCodAction2() {
         try {
            return getCodAction2() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      public String getRelationType() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
      }
      public boolean existsRelationType() {
         try {
            return getRelationType() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      /**
       * Offset 7; like every getter here it returns null rather than zero when no value is
       * present, so callers unboxing it must check existsOptimistLock first.
       */
      public Long getOptimistLock() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
      }
      public boolean existsOptimistLock() {
         try {
            return getOptimistLock() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      /**
       * Worked offset: with a base index of 3, this reads simpleDefinitions[11], the ninth entry
       * registered, Order.
       */
      public Long getOrder() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
      }
      public boolean existsOrder() {
         try {
            return getOrder() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      public Long getIndLast() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
      }
      public boolean existsIndLast() {
         try {
            return getIndLast() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      /**
       * Last simple offset, base+10; a field added after IndEnable would take offset 11.
       */
      public Long getIndEnable() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
      }
      public boolean existsIndEnable() {
         try {
            return getIndEnable() != null;       
         } catch(InvalidRequest exc) {
            return false;            
         }
      }
      
      /**
       * Static nested class inside Asoc with four Long fields and no complex children, so it keeps
       * only a simple base index.
       */
      public static class Time extends ExchangeStructure3 {
         
         private int nInitialSimpleDefinition;
         
         protected Time(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Offsets follow this order: Years base+0, Months +1, Days +2, DifDays +3.
            ExchangeVariable[] simpleDefinitions = {
               new ExchangeVariable_Long ("Years", ""),
               new ExchangeVariable_Long ("Months", ""),
               new ExchangeVariable_Long ("Days", ""),
               new ExchangeVariable_Long ("DifDays", "")
            };
            
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
         }
   
         /**
          * Uses the name "Time" with repeatable and mandatory false, then attaches its own
          * arranger.
          */
         public Time() {
            this("Time", false, false);
            //Asociar un nuevo arreglador a la estructura
            writeArranger(new StructureArrangerNudeImpl2(this));
         }
         
         public Long getYears() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
         }
         public boolean existsYears() {
            try {
               return getYears() != null;       
            } catch(InvalidRequest exc) {
               return false;            
            }
         }
         
         public Long getMonths() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
         }
         public boolean existsMonths() {
            try {
               return getMonths() != null;       
            } catch(InvalidRequest exc) {
               return false;            
            }
         }
         
         public Long getDays() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
         }
         public boolean existsDays() {
            try {
               return getDays() != null;       
            } catch(InvalidRequest exc) {
               return false;            
            }
         }
         
         /**
          * Last Time offset, base+3; it is read as its own stored field and is not computed from
          * Years, Months or Days here.
          */
         public Long getDifDays() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
         }
         public boolean existsDifDays() {
            try {
               return getDifDays() != null;       
            } catch(InvalidRequest exc) {
               return false;            
            }
         }
         
      }
      
   }

}
