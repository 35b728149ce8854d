/*
 * Gives a typed view of an insert request that carries one work-order observation record: an id, a
 * lock value and two observation texts. The root structure registers that record as its single
 * child and reads it back as instance 0. The record registers four simple fields and reads each at
 * the offset from appendSimpleDefinitions plus a fixed position. Each exists method calls its
 * getter and gives false for null or for InvalidRequest. The session is one static field, shared
 * by every instance and thread of the root structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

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

public interface ICenManEmWorkOrderObservationInsertRequest extends Request, IValidable {
   public CenManEmWorkOrderObservation getCenManEmWorkOrderObservation() throws InvalidRequest;
   public boolean existsCenManEmWorkOrderObservation();



   class __CenManEmWorkOrderObservationInsert__ extends ExchangeStructure3 {
      /**
       * Static rather than per thread: writeSession on any instance replaces the session that
       * every other instance and thread then reads. The anonymous subclass only adds an
       * initialValue method; the field holds that Session object itself until it is replaced.
       */
      static Session SESSION = new Session() {
         protected  Session initialValue () {
            return new Session();
         }
      };

      private int nInitialComplexDefinition;


      protected __CenManEmWorkOrderObservationInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         ExchangeStructure anComplexDefinitions[] = new ExchangeStructure[1];
         anComplexDefinitions[0] = new CenManEmWorkOrderObservation();
         nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions);
      }

      public __CenManEmWorkOrderObservationInsert__() {
         this("CenManEmWorkOrderObservationInsert", false, false);
         writeArranger(new StructureArrangerNudeImpl2(this));
      }


      void writeSession(Session oSess) {
         // Plain assignment to the static field; unlike the thread-local form, no separate copy is
         // kept for each thread.
         SESSION=oSess;
      }

      Session readSession() {
         return SESSION;
      }


      public CenManEmWorkOrderObservation getCenManEmWorkOrderObservation() throws InvalidRequest {
         ExchangeStructure3.BaseManagement oBase_Management = readFinalStructureForRead(nInitialComplexDefinition + 0);
         // Instance 0 of the non-repeatable child; an InvalidRequest from the read passes to the
         // caller.
         return (CenManEmWorkOrderObservation)(CenManEmWorkOrderObservation)oBase_Management.readInstance(0);
      }

      /**
       * Gives false for a null record or an InvalidRequest, without telling the two apart.
       */
      public boolean existsCenManEmWorkOrderObservation() {
         boolean __bReturn_Value__;
         try{
            __bReturn_Value__ = getCenManEmWorkOrderObservation() != null;
         }catch(InvalidRequest e){
            __bReturn_Value__ = false;
         }
         return __bReturn_Value__;
      }
   }





   class CenManEmWorkOrderObservation extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;


      protected CenManEmWorkOrderObservation(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         // Positions are id_ot +0, optimist_lock +1, observaciones +2 and
         // observaciones_grupo_filtro +3; each getter below uses the same number, so the array
         // order and the getter offsets must change together.
         ExchangeVariable aSimpleDefinitions[] = new ExchangeVariable[4];
         aSimpleDefinitions[0] = new ExchangeVariable_Long("id_ot", "ID_OT", true);
         aSimpleDefinitions[1] = new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true);
         aSimpleDefinitions[2] = new ExchangeVariable_String("observaciones", "DES_PARTE");
         aSimpleDefinitions[3] = new ExchangeVariable_String("observaciones_grupo_filtro", "OBSERVACIONES_GRUPO_FILTRO");
         nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
      }


      public CenManEmWorkOrderObservation() {
         this("CenMan_em_work_order_Observation", false, false);
         writeArranger(new StructureArrangerNudeImpl2(this));
      }


      public Long getIdOt() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public boolean existsIdOt() {
         boolean __bReturn_Value__;
         try{
            __bReturn_Value__ = getIdOt() != null;
         }catch(InvalidRequest e){
            __bReturn_Value__ = false;
         }
         return __bReturn_Value__;
      }

      public Long getOptimistLock() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

      public boolean existsOptimistLock() {
         boolean __bReturn_Value__;
         try{
            __bReturn_Value__ = getOptimistLock() != null;
         }catch(InvalidRequest e){
            __bReturn_Value__ = false;
         }
         return __bReturn_Value__;
      }

      public String getObservaciones() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }

      public boolean existsObservaciones() {
         boolean __bReturn_Value__;
         try{
            __bReturn_Value__ = getObservaciones() != null;
         }catch(InvalidRequest e){
            __bReturn_Value__ = false;
         }
         return __bReturn_Value__;
      }

      /**
       * Last position, +3, matching the array size of 4; the value is cast to String and may be
       * null.
       */
      public String getObservacionesGrupoFiltro() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }

      public boolean existsObservacionesGrupoFiltro() {
         boolean __bReturn_Value__;
         try{
            __bReturn_Value__ = getObservacionesGrupoFiltro() != null;
         }catch(InvalidRequest e){
            __bReturn_Value__ = false;
         }
         return __bReturn_Value__;
      }
   }


}
