/*
 * Gives a typed view of an insert request that carries one work-order record: a Long id, a
 * responsible code, and a measure_data block that holds a repeatable list of measure entries. Each
 * ExchangeStructure3 subclass registers its simple fields and child structures in its constructor
 * and keeps the offset that the append call returns. Each getter then reads at that offset plus a
 * fixed position, and each exists method wraps its getter and turns InvalidRequest into false. The
 * root structure keeps one session per thread, and Measure reads that session when it converts its
 * measure date, so writeSession must run on the same thread before that date is read.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Exposes the single work-order record of the request and a presence check for it, which never
 * throws.
 */
public interface ICenManEmWorkOrderMeasureDataInsertRequest extends Request, IValidable {
   public CenManEmWorkOrderMeasures getCenManEmWorkOrderMeasures() throws InvalidRequest;
   public boolean existsCenManEmWorkOrderMeasures();



   /**
    * Root structure named CenManEmWorkOrderMeasureDataInsert, whose only child is one
    * non-repeatable CenManEmWorkOrderMeasures record.
    */
   class __CenManEmWorkOrderMeasureDataInsert__ extends ExchangeStructure3 {
      /**
       * One reference is held for each thread and read by Measure.getFechaMedidaTs. Replacing
       * it through writeSession affects every reader on the current thread only.
       */
      private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
         // On a thread that has not called writeSession, get returns a new Session built here
         // rather than null, so readSession and the measure date always have a Session object to
         // start from.
         protected  Session initialValue () {
            return new Session();
         }
      };

      /**
       * Offset returned by appendComplexDefinitions; the work-order record sits at this offset
       * plus 0.
       */
      private int nInitialComplexDefinition;


      /**
       * Called by the public constructor with the root name and both flags false; it registers the
       * one child definition but attaches no arranger.
       */
      protected __CenManEmWorkOrderMeasureDataInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         ExchangeStructure anComplexDefinitions[] = new ExchangeStructure[1];
         anComplexDefinitions[0] = new CenManEmWorkOrderMeasures();
         // The returned offset is kept because getters add their position to it rather than
         // assuming the child starts at 0.
         nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions);
      }

      public __CenManEmWorkOrderMeasureDataInsert__() {
         this("CenManEmWorkOrderMeasureDataInsert", false, false);
         // The arranger is attached only after the definitions exist, and only on this public
         // path.
         writeArranger(new StructureArrangerNudeImpl2(this));
      }


      /**
       * Replaces the session of the current thread only. Set it before reading any measure
       * date, because the time zone conversion takes the user id from it.
       */
      void writeSession(Session oSess) {
         THREAD_SESSION.set(oSess);
      }

      Session readSession() {
         // Returns this thread's session; on a thread that never wrote one, it is the Session from
         // initialValue.
         return THREAD_SESSION.get();
      }


      public CenManEmWorkOrderMeasures getCenManEmWorkOrderMeasures() throws InvalidRequest {
         // Reads instance 0 because the child is registered as non-repeatable; an InvalidRequest
         // from the read passes straight to the caller.
         ExchangeStructure3.BaseManagement oBase_Management = readFinalStructureForRead(nInitialComplexDefinition + 0);
         return (CenManEmWorkOrderMeasures)(CenManEmWorkOrderMeasures)oBase_Management.readInstance(0);
      }

      /**
       * True only when the record reads without InvalidRequest and is non-null; the exception is
       * swallowed, so a caller cannot tell a missing record from an invalid one.
       */
      public boolean existsCenManEmWorkOrderMeasures() {
         boolean __bReturn_Value__;
         try{
            __bReturn_Value__ = getCenManEmWorkOrderMeasures() != null;
         }catch(InvalidRequest e){
            __bReturn_Value__ = false;
         }
         return __bReturn_Value__;
      }
   }





   /**
    * Work-order record with two simple fields, id_ot read as a Long and cod_responsable read as a
    * String, followed by one measure_data child.
    */
   class CenManEmWorkOrderMeasures extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;
      private int nInitialComplexDefinition;


      protected CenManEmWorkOrderMeasures(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         // Array position is the number each getter adds to nInitialSimpleDefinition: id_ot is +0
         // and cod_responsable is +1, so reordering this array without the getters swaps their
         // values or breaks their casts.
         ExchangeVariable aSimpleDefinitions[] = new ExchangeVariable[2];
         aSimpleDefinitions[0] = new ExchangeVariable_Long("id_ot", "ID_OT", true);
         aSimpleDefinitions[1] = new ExchangeVariable_String("cod_responsable", "cod responsable", true);
         nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);

         ExchangeStructure anComplexDefinitions[] = new ExchangeStructure[1];
         anComplexDefinitions[0] = new MeasureData();
         // Complex offset kept separately from the simple one; getMeasureData reads at this offset
         // plus 0.
         nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions);
      }


      public CenManEmWorkOrderMeasures() {
         // Registered name is CenMan_em_work_order_measures, with repeatable and mandatory both
         // false.
         this("CenMan_em_work_order_measures", false, false);
         writeArranger(new StructureArrangerNudeImpl2(this));
      }


      public MeasureData getMeasureData() throws InvalidRequest {
         // Reads the single measure_data child as instance 0 and casts it; InvalidRequest from the
         // read is left to the caller.
         ExchangeStructure3.BaseManagement oBase_Management = readFinalStructureForRead(nInitialComplexDefinition + 0);
         return (MeasureData)(MeasureData)oBase_Management.readInstance(0);
      }

      /**
       * Same pattern as the root check: false covers both a null block and an InvalidRequest.
       */
      public boolean existsMeasureData() {
         boolean __bReturn_Value__;
         try{
            __bReturn_Value__ = getMeasureData() != null;
         }catch(InvalidRequest e){
            __bReturn_Value__ = false;
         }
         return __bReturn_Value__;
      }


      /**
       * The value is cast to Long without unboxing, so a null read is returned as null and
       * existsIdOt reports it as absent.
       */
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

      /**
       * Position +1, the second entry of the simple array; cast to String without conversion.
       */
      public String getCodResponsable() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

      public boolean existsCodResponsable() {
         boolean __bReturn_Value__;
         try{
            __bReturn_Value__ = getCodResponsable() != null;
         }catch(InvalidRequest e){
            __bReturn_Value__ = false;
         }
         return __bReturn_Value__;
      }


      /**
       * Wrapper block measure_data holding one repeatable Measure definition; its accessors work
       * by count and index instead of reading only instance 0.
       */
      public static class MeasureData extends ExchangeStructure3 {
         private int nInitialComplexDefinition;


         protected MeasureData(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure anComplexDefinitions[] = new ExchangeStructure[1];
            anComplexDefinitions[0] = new Measure();
            // The single Measure definition sits at this complex offset plus 0, which both
            // getMeasureCount and getMeasure read.
            nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions);
         }


         public MeasureData() {
            this("measure_data", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
         }



         /**
          * Counts the Measure instances present in the request; existsMeasure treats a count of 0
          * as no measures.
          */
         public int getMeasureCount() throws InvalidRequest {
            ExchangeStructure3.BaseManagement oBase_Management = readFinalStructureForRead(nInitialComplexDefinition + 0);
            return oBase_Management.readInstanceCount();
         }

         /**
          * The index goes to readInstance exactly as given; no range check is made here, so bounds
          * handling is left to the base structure.
          */
         public Measure getMeasure(int nIndex) throws InvalidRequest {
            ExchangeStructure3.BaseManagement oBase_Management = readFinalStructureForRead(nInitialComplexDefinition + 0);
            return (Measure)(Measure)oBase_Management.readInstance(nIndex);
         }

         /**
          * Tests the count instead of a null instance because Measure is repeatable; a count of 0
          * and an InvalidRequest both give false.
          */
         public boolean existsMeasure() {
            boolean __bReturn_Value__;
            try{
               __bReturn_Value__ = getMeasureCount() > 0;
            }catch(InvalidRequest e){
               __bReturn_Value__ = false;
            }
            return __bReturn_Value__;
         }

         /**
          * One measure entry with 23 simple fields, each read by its getter at
          * nInitialSimpleDefinition plus its array position.
          */
         public static class Measure extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected Measure(String strName, boolean bRepeatable, boolean bMandatory) {
               super(strName, bRepeatable, bMandatory);
               // The array size must be the highest getter position plus one: getCodAnomalia reads
               // +22, so there are 23 entries, and a new field needs a larger array and a getter
               // with the next position.
               ExchangeVariable aSimpleDefinitions[] = new ExchangeVariable[23];
               // Each variable type fixes the cast its getter uses: _Long entries are read as
               // Long, _Double as Double, _String as String, and the _DateTime entry as Date.
               aSimpleDefinitions[0] = new ExchangeVariable_Long("id_secuencial_inventario", "id_secuencial_elementos",true);
               aSimpleDefinitions[1] = new ExchangeVariable_Long("id_medida", "id_medida en MAN cod_medida en BDI",true);
               aSimpleDefinitions[2] = new ExchangeVariable_Double("valor","");
               // fecha_medida_ts is the only entry whose getter changes the stored value, passing
               // it through the time zone conversion before returning it.
               aSimpleDefinitions[3] = new ExchangeVariable_DateTime("fecha_medida_ts", "Fecha de la medida");
               aSimpleDefinitions[4] = new ExchangeVariable_String("cod_observacion", "Código de observación de la medida");
               aSimpleDefinitions[5] = new ExchangeVariable_Long("flg_manual", "Indica si la medida se ha asociado manualmente a la ot");
               aSimpleDefinitions[6] = new ExchangeVariable_Long("optimist_lock", "Optimist Lock",true);
               aSimpleDefinitions[7] = new ExchangeVariable_Double("alarma1", "Alarma 1");
               aSimpleDefinitions[8] = new ExchangeVariable_Double("alarma2", "Alarma 2");
               aSimpleDefinitions[9] = new ExchangeVariable_Double("alarma3", "Alarma 3");
               aSimpleDefinitions[10] = new ExchangeVariable_String("comentarios", "Comentarios");
               aSimpleDefinitions[11] = new ExchangeVariable_Long("flg_marcha", "Indicador de marcha");
               aSimpleDefinitions[12] = new ExchangeVariable_Long("flg_parada", "Indicador de parada");
               aSimpleDefinitions[13] = new ExchangeVariable_Long("orden", "Orden medida");
               aSimpleDefinitions[14] = new ExchangeVariable_Long("flg_a1", "Indicador de activación de incidencia para alarma 1");
               aSimpleDefinitions[15] = new ExchangeVariable_Long("flg_a2", "Indicador de activación de incidencia para alarma 2");
               aSimpleDefinitions[16] = new ExchangeVariable_Long("flg_a3", "Indicador de activación de incidencia para alarma 3");
               aSimpleDefinitions[17] = new ExchangeVariable_Long("flg_ot_ntc_mod", "Aviso de mantenimiento se generara automáticamente o no");
               aSimpleDefinitions[18] = new ExchangeVariable_Long("flg_ot_ntc_act", "Aviso cumplido");
               aSimpleDefinitions[19] = new ExchangeVariable_Long("flg_ot_ntc_gen", "1 Genera aviso 0 no genera");
               aSimpleDefinitions[20] = new ExchangeVariable_Long("flg_mobile", "Leida de mobile");
               aSimpleDefinitions[21] = new ExchangeVariable_Long("flg_act_man", "Actualizada manualmente si no tiene alarma");
               aSimpleDefinitions[22] = new ExchangeVariable_String("cod_anomalia", "Código de la anomalia");
               nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
            }


            public Measure() {
               // Passing true as bRepeatable lets measure_data hold several measures, so
               // MeasureData reads them by count and index; every other structure in this file
               // passes false.
               this("measure", true, false);
               writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Same shape as the other Long getters: a cast without unboxing, so a null read
             * reaches the exists check as null.
             */
            public Long getIdSecuencialInventario() throws InvalidRequest {
               return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public boolean existsIdSecuencialInventario() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getIdSecuencialInventario() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }
            public Long getIdMedida() throws InvalidRequest {
               return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public boolean existsIdMedida() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getIdMedida() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }
            public Double getValor() throws InvalidRequest {
               return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public boolean existsValor() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getValor() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }
            /**
             * The stored date passes through CenBdiTimeZoneHelper with the user id from the
             * thread's session. The session must therefore carry a user before this is called, and
             * the result depends on whichever session was written last on this thread.
             */
            public Date getFechaMedidaTs() throws InvalidRequest {
               // Java evaluates the arguments left to right, so the raw Date is read first and an
               // InvalidRequest from that read is thrown before the session is touched; only then
               // are the session, user and id looked up.
               return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false), __CenManEmWorkOrderMeasureDataInsert__.THREAD_SESSION.get().getUser().getId());
            }
            /**
             * Catches only InvalidRequest, so a failure while looking up the session user or
             * converting the date is not turned into false and propagates to the caller.
             */
            public boolean existsFechaMedidaTs() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getFechaMedidaTs() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }
            public String getCodObservacion() throws InvalidRequest {
               return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            public boolean existsCodObservacion() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getCodObservacion() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }
            public Long getFlgManual() throws InvalidRequest {
               return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            public boolean existsFlgManual() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getFlgManual() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }



            /**
             * optimist_lock at +6 is registered with the same extra true argument as the two ids
             * at +0 and +1, and like them is returned as a boxed Long.
             */
            public Long getOptimistLock() throws InvalidRequest {
               return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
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
            /**
             * Alarm thresholds occupy positions 7 to 9 as Doubles; alarm n is at 6 + n, so
             * getAlarma3 reads +9.
             */
            public Double getAlarma1() throws InvalidRequest {
               return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
            public boolean existsAlarma1() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getAlarma1() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }
            public Double getAlarma2() throws InvalidRequest {
               return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }
            public boolean existsAlarma2() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getAlarma2() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }
            public Double getAlarma3() throws InvalidRequest {
               return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }
            public boolean existsAlarma3() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getAlarma3() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }
            /**
             * comentarios at +10 is one of the three String entries, together with cod_observacion
             * at +4 and cod_anomalia at +22.
             */
            public String getComentarios() throws InvalidRequest {
               return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }
            public boolean existsComentarios() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getComentarios() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }
            public Long getFlgMarcha() throws InvalidRequest {
               return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
            }
            public boolean existsFlgMarcha() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getFlgMarcha() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }
            public Long getFlgParada() throws InvalidRequest {
               return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
            }
            public boolean existsFlgParada() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getFlgParada() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }
            /**
             * orden at +13 is returned exactly as stored; nothing here sorts the measures by it.
             */
            public Long getOrden() throws InvalidRequest {
               return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
            }
            public boolean existsOrden() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getOrden() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }

            /**
             * The activation flags flg_a1 to flg_a3 sit at positions 14 to 16; flag n is at 13 +
             * n, seven positions after alarm threshold n at 6 + n.
             */
            public Long getFlgA1() throws InvalidRequest {
               return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
            }
            public boolean existsFlgA1() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getFlgA1() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }

            public Long getFlgA2() throws InvalidRequest {
               return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
            }
            public boolean existsFlgA2() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getFlgA2() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }

            public Long getFlgA3() throws InvalidRequest {
               return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
            }
            public boolean existsFlgA3() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getFlgA3() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }

            /**
             * Positions 17 to 19 hold the three flg_ot_ntc flags in the order mod, act, gen,
             * matching the constructor array.
             */
            public Long getFlgOtNtcMod() throws InvalidRequest {
               return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
            }
            public boolean existsFlgOtNtcMod() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getFlgOtNtcMod() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }

            public Long getFlgOtNtcAct() throws InvalidRequest {
               return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
            }
            public boolean existsFlgOtNtcAct() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getFlgOtNtcAct() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }

            public Long getFlgOtNtcGen() throws InvalidRequest {
               return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
            }
            public boolean existsFlgOtNtcGen() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getFlgOtNtcGen() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }

            /**
             * flg_mobile is +20 and flg_act_man is +21, both returned as boxed Longs without
             * unboxing.
             */
            public Long getFlgMobile() throws InvalidRequest {
               return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
            }
            public boolean existsFlgMobile() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getFlgMobile() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }

            public Long getFlgActMan() throws InvalidRequest {
               return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
            }
            public boolean existsFlgActMan() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getFlgActMan() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }

            /**
             * Last position, +22, and the largest offset any getter reads, so the 23-entry array
             * must not shrink below it.
             */
            public String getCodAnomalia() throws InvalidRequest {
               return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
            }
            /**
             * Like every exists method here, false covers both a null value and an InvalidRequest
             * from the read.
             */
            public boolean existsCodAnomalia() {
               boolean __bReturn_Value__;
               try{
                  __bReturn_Value__ = getCodAnomalia() != null;
               }catch(InvalidRequest e){
                  __bReturn_Value__ = false;
               }
               return __bReturn_Value__;
            }
         }

      }

   }


}
