/*
 * Reads an incoming request that inserts measures: the root holds one CenManEmWorkOrderMeasures
 * with id_ot, cod_responsable and a MeasureData block, which holds a repeatable list of Measure
 * entries with twenty-two typed fields. A handler walks down through getCenManEmWorkOrderMeasures,
 * getMeasureData, getMeasureCount and getMeasure(i). Most getters have an existsX partner that
 * returns false on null, an empty list or InvalidRequest. Getters find fields by adding a fixed
 * offset to a base index saved in the constructor. getFechaMedidaTs reads the per-thread Session
 * held by the root class, so the session last written on that thread decides how dates convert.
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

public interface ICenManEmWorkOrderMeasureDataInsertRequest
   extends Request, IValidable
{
   /**
    * The nested root class below supplies methods with these two signatures: one returns the
    * measures block or throws InvalidRequest, and the other reports its presence without throwing.
    */
   com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures getCenManEmWorkOrderMeasures()
      throws InvalidRequest;
   boolean existsCenManEmWorkOrderMeasures();

   class __CenManEmWorkOrderMeasureDataInsert__
      extends ExchangeStructure3
   {

      protected __CenManEmWorkOrderMeasureDataInsert__( String strName,
         boolean bRepeatable, boolean bMandatory )
      {
         super( strName, bRepeatable, bMandatory );

         ExchangeStructure [] aesComplexDefinitions =
         {
            new CenManEmWorkOrderMeasures()
         };

         nInitialComplexDefinition = appendComplexDefinitions
            ( aesComplexDefinitions );
      }

      public __CenManEmWorkOrderMeasureDataInsert__()
      {
         this( "CenManEmWorkOrderMeasureDataInsert", false, false );

         // Only the public constructor installs the StructureArrangerNudeImpl2, so a subclass
         // using the protected constructor gets the definitions without this arranger.
         writeArranger( new StructureArrangerNudeImpl2( this ) );
      }

      /**
       * Replaces the session of the current thread, which every instance of this class shares on
       * that thread and which Measure.getFechaMedidaTs reads.
       */
      void writeSession( Session session )
      {
    	 THREAD_SESSION.set( session );
      }
      
      /**
       * Returns the calling thread's session. This is the value last passed to writeSession on
       * this thread, or the Session built by initialValue if nothing was written there yet.
       */
      Session readSession( )
      {
    	 return THREAD_SESSION.get( );
      }
      
      public com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures
    		  getCenManEmWorkOrderMeasures()
         throws InvalidRequest
      {
         // Reads instance 0 of the one complex slot at base + 0. Any InvalidRequest raised by the
         // read goes straight to the caller.
         return (com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures)
            ( com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures )
            readFinalStructureForRead( nInitialComplexDefinition + 0
            ).readInstance( 0 );
      }

      /**
       * Returns true only when the getter yields a non-null object. An InvalidRequest is swallowed
       * and reported as false, while any other exception still propagates.
       */
      public boolean existsCenManEmWorkOrderMeasures()
      {
         try
         {
            return getCenManEmWorkOrderMeasures() != null;
         }
         catch( InvalidRequest irex )
         {
            return false;
         }
      }

      /**
       * Base index returned by appendComplexDefinitions; only base + 0 is used because one
       * definition was appended.
       */
      private int nInitialComplexDefinition;
      
      /**
       * Each thread starts with the Session from initialValue rather than null, so readSession
       * returns null only if null has been written on that thread.
       */
      private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>()
				{
					// Runs the first time a thread calls get without an earlier set, so each
					// thread gets its own Session object instead of sharing one.
					protected Session initialValue() {
						return new Session();
					}
				};
      

   }

   class CenManEmWorkOrderMeasures
      extends ExchangeStructure3
   {

      protected CenManEmWorkOrderMeasures( String strName,
         boolean bRepeatable, boolean bMandatory )
      {
         super( strName, bRepeatable, bMandatory );

         // These two simple definitions place id_ot at base + 0 and cod_responsable at base + 1,
         // the offsets that getIdOt and getCodResponsable use. MeasureData goes into the separate
         // complex list, which has its own base.
         ExchangeVariable [] avSimpleDefinitions =
         {
            new ExchangeVariable_Long( "id_ot", "ID_OT", true ),
            new ExchangeVariable_String( "cod_responsable",
               "cod responsable", true )
         };

         nInitialSimpleDefinition = appendSimpleDefinitions(
            avSimpleDefinitions );

         ExchangeStructure [] aesComplexDefinitions =
         {
            new MeasureData()
         };

         nInitialComplexDefinition = appendComplexDefinitions
            ( aesComplexDefinitions );
      }

      public CenManEmWorkOrderMeasures()
      {
         this( "CenMan_em_work_order_measures", false, false );

         writeArranger( new StructureArrangerNudeImpl2( this ) );
      }

      public com.cydenex.ocen.man.maint_exec.servlets
         .ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures.MeasureData
         getMeasureData()
         throws InvalidRequest
      {
         // Like the root getter, reads instance 0 of this class's single complex slot, which holds
         // the MeasureData block.
         return (com.cydenex.ocen.man.maint_exec.servlets
            .ICenManEmWorkOrderMeasureDataInsertRequest
            .CenManEmWorkOrderMeasures.MeasureData )
            ( com.cydenex.ocen.man.maint_exec.servlets
               .ICenManEmWorkOrderMeasureDataInsertRequest
               .CenManEmWorkOrderMeasures.MeasureData )
            readFinalStructureForRead( nInitialComplexDefinition + 0
            ).readInstance( 0 );
      }

      public boolean existsMeasureData()
      {
         try
         {
            return getMeasureData() != null;
         }
         catch( InvalidRequest irex )
         {
            return false;
         }
      }

      public Long getIdOt()
         throws InvalidRequest
      {
         // Reads slot base + 0, declared as ExchangeVariable_Long, so the cast is Long. Changing
         // that variable's type requires changing this cast too.
         return (Long) readFieldValue( simpleDefinitions
            [  nInitialSimpleDefinition + 0 ], false );
      }

      /**
       * A null id_ot and an InvalidRequest from reading it both give false, so a caller that needs
       * to tell them apart must call getIdOt and catch the exception itself.
       */
      public boolean existsIdOt()
      {
         try
         {
            return getIdOt() != null;
         }
         catch( InvalidRequest irex )
         {
            return false;
         }
      }

      public String getCodResponsable()
         throws InvalidRequest
      {
         // Slot base + 1 is the ExchangeVariable_String cod_responsable, so it is read back as a
         // String.
         return (String) readFieldValue( simpleDefinitions
            [  nInitialSimpleDefinition + 1 ], false );
      }

      public boolean existsCodResponsable()
      {
         try
         {
            return getCodResponsable() != null;
         }
         catch( InvalidRequest irex )
         {
            return false;
         }
      }

      /**
       * Simple and complex definitions are indexed separately: simple offsets are added only to
       * nInitialSimpleDefinition and complex ones only to nInitialComplexDefinition.
       */
      private int nInitialSimpleDefinition;

      private int nInitialComplexDefinition;

      public static class MeasureData
         extends ExchangeStructure3
      {

         protected MeasureData( String strName, boolean bRepeatable,
            boolean bMandatory )
         {
            super( strName, bRepeatable, bMandatory );

            ExchangeStructure [] aesComplexDefinitions =
            {
               new Measure()
            };

            nInitialComplexDefinition = appendComplexDefinitions
               ( aesComplexDefinitions );
         }

         public MeasureData()
         {
            // MeasureData is built with both flags false, while Measure below is the level built
            // with the repeatable parameter true. The list of measures therefore sits one level
            // down.
            this( "measure_data", false, false );

            writeArranger( new StructureArrangerNudeImpl2( this ) );
         }

         public int getMeasureCount()
            throws InvalidRequest
         {
            // Pairs with getMeasure: for a count of 3, the measures are read as getMeasure(0),
            // getMeasure(1) and getMeasure(2).
            return readFinalStructureForRead( nInitialComplexDefinition + 0
               ).readInstanceCount();
         }

         public com.cydenex.ocen.man.maint_exec.servlets
            .ICenManEmWorkOrderMeasureDataInsertRequest
            .CenManEmWorkOrderMeasures.MeasureData.Measure
            getMeasure( int ni )
            throws InvalidRequest
         {
            // Returns the Measure at position ni of the list without checking ni here. An index
            // outside the list is left to readInstance.
            return (com.cydenex.ocen.man.maint_exec.servlets
               .ICenManEmWorkOrderMeasureDataInsertRequest
               .CenManEmWorkOrderMeasures.MeasureData.Measure )
               ( com.cydenex.ocen.man.maint_exec.servlets
                  .ICenManEmWorkOrderMeasureDataInsertRequest
                  .CenManEmWorkOrderMeasures.MeasureData.Measure )
               readFinalStructureForRead( nInitialComplexDefinition + 0
               ).readInstance( ni );
         }

         public boolean existsMeasure()
         {
            try
            {
               // Tests the count instead of a null instance. An empty list gives false, and an
               // InvalidRequest while counting also gives false.
               return getMeasureCount() > 0;
            }
            catch( InvalidRequest irex )
            {
               return false;
            }
         }

         private int nInitialComplexDefinition;

         public static class Measure
            extends ExchangeStructure3
         {

            protected Measure( String strName, boolean bRepeatable,
               boolean bMandatory )
            {
               super( strName, bRepeatable, bMandatory );

               // The array order fixes every getter offset below, from id_secuencial_inventario at
               // base + 0 to flg_act_man at base + 21. Inserting or removing an entry shifts every
               // later field, and each offset and cast must follow. Only id_secuencial_inventario,
               // id_medida and optimist_lock are built with a third argument of true.
               ExchangeVariable [] avSimpleDefinitions =
               {
                  new ExchangeVariable_Long( "id_secuencial_inventario",
                     "id_secuencial_elementos", true ),
                  new ExchangeVariable_Long( "id_medida",
                     "id_medida en MAN cod_medida en BDI", true ),
                  new ExchangeVariable_Double( "valor", "" ),
                  new ExchangeVariable_DateTime( "fecha_medida_ts",
                     "Fecha de la medida" ),
                  new ExchangeVariable_String( "cod_observacion",
                     "Código de observación de la medida" ),
                  new ExchangeVariable_Long( "flg_manual",
                     "Indica si la medida se ha asociado manualmente a la ot" ),
                  new ExchangeVariable_Long( "optimist_lock",
                     "Optimist Lock", true ),
                  new ExchangeVariable_Double( "alarma1",
                     "Alarma 1" ),
                  new ExchangeVariable_Double( "alarma2",
                     "Alarma 2" ),
                  new ExchangeVariable_Double( "alarma3",
                     "Alarma 3" ),
                  new ExchangeVariable_String( "comentarios",
                     "Comentarios" ),
                  new ExchangeVariable_Long( "flg_marcha",
                     "Indicador de marcha" ),
                  new ExchangeVariable_Long( "flg_parada",
                     "Indicador de parada" ),
                  new ExchangeVariable_Long( "orden",
                     "Orden medida" ),
                  new ExchangeVariable_Long( "flg_a1",
                     "Indicador de activación de incidencia para alarma 1" ),
                  new ExchangeVariable_Long( "flg_a2",
                     "Indicador de activación de incidencia para alarma 2" ),
                  new ExchangeVariable_Long( "flg_a3",
                     "Indicador de activación de incidencia para alarma 3" ),
                  new ExchangeVariable_Long( "flg_ot_ntc_mod",
                     "Aviso de mantenimiento se generara automáticamente o no" ),
                  new ExchangeVariable_Long( "flg_ot_ntc_act",
                     "Aviso cumplido" ),
                  new ExchangeVariable_Long( "flg_ot_ntc_gen",
                     "1 Genera aviso 0 no genera" ),
                  new ExchangeVariable_Long( "flg_mobile",
                     "Leida de mobile" ),
                  new ExchangeVariable_Long( "flg_act_man",
                     "Actualizada manualmente si no tiene alarma" )
               };

               nInitialSimpleDefinition = appendSimpleDefinitions(
                  avSimpleDefinitions );
            }

            public Measure()
            {
               // Measure is the only structure in this request built with true for the repeatable
               // parameter. That matches MeasureData exposing a count and an indexed getter for
               // it.
               this( "measure", true, false );

               writeArranger( new StructureArrangerNudeImpl2( this ) );
            }

            public Long getIdSecuencialInventario()
               throws InvalidRequest
            {
               // Slot base + 0 is declared as id_secuencial_inventario with the description
               // id_secuencial_elementos. A null result is what existsIdSecuencialInventario
               // reports as false.
               return (Long) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 0 ], false );
            }

            public boolean existsIdSecuencialInventario()
            {
               try
               {
                  return getIdSecuencialInventario() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Long getIdMedida()
               throws InvalidRequest
            {
               // Slot base + 1 is id_medida, read as a Long; its description links it to
               // cod_medida on the other side.
               return (Long) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 1 ], false );
            }

            public boolean existsIdMedida()
            {
               try
               {
                  return getIdMedida() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Double getValor()
               throws InvalidRequest
            {
               // Slot base + 2 is declared as ExchangeVariable_Double with an empty description,
               // so the value comes back as a Double.
               return (Double) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 2 ], false );
            }

            public boolean existsValor()
            {
               try
               {
                  return getValor() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            /**
             * Unlike every other getter in Measure, this one never returns the stored value as it
             * is. The date at slot base + 3 is passed through CenBdiTimeZoneHelper before it is
             * returned.
             */
            public Date getFechaMedidaTs()
               throws InvalidRequest
            {
            	// The raw date is converted to server time using the user id from the thread's
            	// session, so the result depends on the session that writeSession stored last.
            	Date fechaServidor = CenBdiTimeZoneHelper.getInstance().convertToServerDate(
            			(Date) readFieldValue( simpleDefinitions
            			[  nInitialSimpleDefinition + 3 ], false ), __CenManEmWorkOrderMeasureDataInsert__.THREAD_SESSION.get().getUser().getId());
		               
		        return fechaServidor;
            }

            /**
             * This check also runs the time-zone conversion and the session lookup, so it depends
             * on the thread's Session. Only InvalidRequest is caught, and any other exception from
             * that lookup reaches the caller.
             */
            public boolean existsFechaMedidaTs()
            {
               try
               {
                  return getFechaMedidaTs() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public String getCodObservacion()
               throws InvalidRequest
            {
               // Slot base + 4 holds cod_observacion as a String.
               return (String) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 4 ], false );
            }

            public boolean existsCodObservacion()
            {
               try
               {
                  return getCodObservacion() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Long getFlgManual()
               throws InvalidRequest
            {
               // Slot base + 5 is flg_manual, described as whether the measure was attached to the
               // order by hand. It is read as a Long, not as a boolean.
               return (Long) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 5 ], false );
            }

            public boolean existsFlgManual()
            {
               try
               {
                  return getFlgManual() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Long getOptimistLock()
               throws InvalidRequest
            {
               // Slot base + 6 is optimist_lock, one of the three fields built with true as the
               // third argument. The insert result also carries an optimist_lock Long.
               return (Long) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 6 ], false );
            }

            public boolean existsOptimistLock()
            {
               try
               {
                  return getOptimistLock() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Double getAlarma1()
               throws InvalidRequest
            {
               // Slots base + 7 to base + 9 hold alarma1 to alarma3 as Doubles. Each alarm has a
               // flag at base + 14 to base + 16 whose description ties it to raising an incident
               // for that alarm.
               return (Double) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 7 ], false );
            }

            public boolean existsAlarma1()
            {
               try
               {
                  return getAlarma1() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Double getAlarma2()
               throws InvalidRequest
            {
               // Slot base + 8, alarma2, paired with flg_a2 at base + 15.
               return (Double) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 8 ], false );
            }

            public boolean existsAlarma2()
            {
               try
               {
                  return getAlarma2() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Double getAlarma3()
               throws InvalidRequest
            {
               // Slot base + 9, alarma3, paired with flg_a3 at base + 16.
               return (Double) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 9 ], false );
            }

            public boolean existsAlarma3()
            {
               try
               {
                  return getAlarma3() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public String getComentarios()
               throws InvalidRequest
            {
               // Slot base + 10 holds the free-text comentarios as a String.
               return (String) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 10 ], false );
            }

            public boolean existsComentarios()
            {
               try
               {
                  return getComentarios() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Long getFlgMarcha()
               throws InvalidRequest
            {
               // Slots base + 11 and base + 12 hold flg_marcha and flg_parada as Longs. Each is
               // read on its own, and nothing here checks one against the other.
               return (Long) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 11 ], false );
            }

            public boolean existsFlgMarcha()
            {
               try
               {
                  return getFlgMarcha() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Long getFlgParada()
               throws InvalidRequest
            {
               return (Long) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 12 ], false );
            }

            public boolean existsFlgParada()
            {
               try
               {
                  return getFlgParada() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Long getOrden()
               throws InvalidRequest
            {
               // Slot base + 13 is orden, read as a Long. Nothing in this class sorts measures by
               // it, so getMeasure(ni) follows list position, not this field.
               return (Long) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 13 ], false );
            }

            public boolean existsOrden()
            {
               try
               {
                  return getOrden() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Long getFlgA1()
               throws InvalidRequest
            {
               // Slot base + 14, flg_a1, pairs with alarma1 at base + 7.
               return (Long) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 14 ], false );
            }

            public boolean existsFlgA1()
            {
               try
               {
                  return getFlgA1() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Long getFlgA2()
               throws InvalidRequest
            {
               // Slot base + 15, flg_a2, pairs with alarma2.
               return (Long) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 15 ], false );
            }

            public boolean existsFlgA2()
            {
               try
               {
                  return getFlgA2() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Long getFlgA3()
               throws InvalidRequest
            {
               // Slot base + 16, flg_a3, pairs with alarma3.
               return (Long) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 16 ], false );
            }

            public boolean existsFlgA3()
            {
               try
               {
                  return getFlgA3() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Long getFlgOtNtcMod()
               throws InvalidRequest
            {
               // Slots base + 17 to base + 19 are the three flg_ot_ntc flags, read as Longs in the
               // order mod, act, gen.
               return (Long) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 17 ], false );
            }

            public boolean existsFlgOtNtcMod()
            {
               try
               {
                  return getFlgOtNtcMod() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Long getFlgOtNtcAct()
               throws InvalidRequest
            {
               return (Long) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 18 ], false );
            }

            public boolean existsFlgOtNtcAct()
            {
               try
               {
                  return getFlgOtNtcAct() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Long getFlgOtNtcGen()
               throws InvalidRequest
            {
               // The description of flg_ot_ntc_gen reads 1 as generating a notice and 0 as not
               // generating one.
               return (Long) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 19 ], false );
            }

            public boolean existsFlgOtNtcGen()
            {
               try
               {
                  return getFlgOtNtcGen() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Long getFlgMobile()
               throws InvalidRequest
            {
               // Slot base + 20 is flg_mobile, described as a measure read from mobile.
               return (Long) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 20 ], false );
            }

            public boolean existsFlgMobile()
            {
               try
               {
                  return getFlgMobile() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            public Long getFlgActMan()
               throws InvalidRequest
            {
               // Slot base + 21 is the last definition in the array. A field appended to the array
               // would take base + 22.
               return (Long) readFieldValue( simpleDefinitions
                  [  nInitialSimpleDefinition + 21 ], false );
            }

            public boolean existsFlgActMan()
            {
               try
               {
                  return getFlgActMan() != null;
               }
               catch( InvalidRequest irex )
               {
                  return false;
               }
            }

            /**
             * Base index returned by appendSimpleDefinitions; the twenty-two getters add offsets 0
             * to 21 to it.
             */
            private int nInitialSimpleDefinition;

         }

      }

   }

}
