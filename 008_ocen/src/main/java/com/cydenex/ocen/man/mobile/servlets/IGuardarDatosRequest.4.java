package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.IValidable;
import isf.servlets.Request;

/**
 * Request contract for the save operation, built from three nested list structures. Classes
 * declared inside an interface are implicitly public and static, so each list can be created with
 * new and needs no enclosing instance. Each class numbers its fields by offset, so editing a
 * definition array means checking every getter that reads it.
 */
public interface IGuardarDatosRequest extends Request, IValidable
{

   /** Lista OTs a modificar.
    *  @isfuser
    */
   public class ListaOtsMov  extends isf.servlets.ExchangeStructure3
   {
      /**
       * Base index returned by appendComplexDefinitions. The count and item getters add the
       * child's position in aSimple to this value, so the child's slot must not move.
       */
      private int nInitialComplexDefinition;

      /**
       * Registers the single child definition but installs no arranger. Only the no-argument
       * constructor below calls writeArranger, so a subclass that chains straight to this
       * constructor gets none.
       */
      protected ListaOtsMov(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bRepeatable, bMandatory);
         

         // One child type, so the array length is 1 and the child is read back at
         // nInitialComplexDefinition + 0.
         isf.servlets.ExchangeStructure[] aSimple = new isf.servlets.ExchangeStructure[1];
         
         aSimple[0] = new DatosOtMov();

         nInitialComplexDefinition = appendComplexDefinitions(aSimple);
      }
      
      /**
       * Builds the list as non-repeatable and optional, so at most one ListaOtsMov appears, and a
       * request without it is still built.
       */
      public ListaOtsMov()
      {
         this("ListaOtsMov", false, false);
         
         // This call has to follow this(...) because Java requires the chained constructor call to
         // come first. The definitions therefore already exist when the arranger is created.
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      
      }
      
      /**
       * Throws InvalidRequest rather than returning a default. Use existsDatosOtMov when a missing
       * or unreadable list should simply count as empty.
       */
      public int getDatosOtMovCount() throws isf.servlets.InvalidRequest
      {
         return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
      }
      /**
       * Valid indexes run from 0 to getDatosOtMovCount() minus one. The count and the items come
       * from the same definition slot.
       */
      public DatosOtMov getDatosOtMov(int i) throws isf.servlets.InvalidRequest
      {
         return (DatosOtMov) (DatosOtMov)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i);
      }
	  /**
	   * Returns false both for an empty list and for one that throws InvalidRequest, so the two
	   * cases cannot be told apart here.
	   */
	  public boolean existsDatosOtMov()
      {
         try
         {
            return getDatosOtMovCount()>0;
  		  }
  		  catch (isf.servlets.InvalidRequest i)
  		  {
            return false;
  		  }
      }

      /** Datos para informar de la OT.
       *  @isfuser
       */
      public static class DatosOtMov  extends isf.servlets.ExchangeStructure3
      {
         /**
          * Base index from appendSimpleDefinitions. Getter k reads
          * simpleDefinitions[nInitialSimpleDefinition + k], where k is the field's slot in
          * aSimple.
          */
         private int nInitialSimpleDefinition;

         /**
          * The definitions are appended once per instance, so the base offset is fixed for the
          * life of the structure.
          */
         protected DatosOtMov(String strName, boolean bRepeatable, boolean bMandatory)
         {
            super(strName, bRepeatable, bMandatory);
            

            // 1+17 gives 18 slots, indexes 0 to 17. The last getter reads +17, so adding a field
            // means growing this size and giving the new field the next free index.
            isf.servlets.ExchangeVariable[] aSimple = new isf.servlets.ExchangeVariable[1+17];
            
            // Slot order is what the getters rely on. For example, swapping cod_estado (slot 5,
            // String) with fecCancelacion (slot 6, DateTime) would make getCodEstado cast a date
            // to String and fail with ClassCastException.
            aSimple[0] = new isf.servlets.ExchangeVariable_Long("id_ot", "", true);
            aSimple[1] = new isf.servlets.ExchangeVariable_DateTime("fechaRealInicio", "");
            aSimple[2] = new isf.servlets.ExchangeVariable_DateTime("fechaRealFinal", "");
            aSimple[3] = new isf.servlets.ExchangeVariable_Long("optimist_lock", "", true);
            aSimple[4] = new isf.servlets.ExchangeVariable_String("flg_borrado", "");
            aSimple[5] = new isf.servlets.ExchangeVariable_String("cod_estado", "");
            aSimple[6] = new isf.servlets.ExchangeVariable_DateTime("fecCancelacion", "");
            aSimple[7] = new isf.servlets.ExchangeVariable_String("cod_motivo_cancel", "");
            aSimple[8] = new isf.servlets.ExchangeVariable_DateTime("fecha_fallo", "");
            aSimple[9] = new isf.servlets.ExchangeVariable_Long("id_averia", "");
            aSimple[10] = new isf.servlets.ExchangeVariable_String("cod_sintoma", "");
            aSimple[11] = new isf.servlets.ExchangeVariable_String("cod_efecto", "");
            aSimple[12] = new isf.servlets.ExchangeVariable_String("cod_causa", "");
            aSimple[13] = new isf.servlets.ExchangeVariable_String("cod_accion", "");
            aSimple[14] = new isf.servlets.ExchangeVariable_Long("estado_ejec_ot", "");
            aSimple[15] = new isf.servlets.ExchangeVariable_Long("estado_cump_ot", "");
            aSimple[16] = new isf.servlets.ExchangeVariable_Long("estado_autor_ot", "");
            aSimple[17] = new isf.servlets.ExchangeVariable_Long("flg_ejec_mobile", "");

            // All 18 variables are appended in one call, so they occupy consecutive indexes
            // starting at the returned base.
            nInitialSimpleDefinition = appendSimpleDefinitions(aSimple);
         }
         
         /**
          * Repeatable, so a ListaOtsMov carries any number of these items, each read by index
          * through getDatosOtMov.
          */
         public DatosOtMov()
         {
            this("DatosOtMov", true, false);
            
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
         
         }
         
         /**
          * A null result is what existsIdOt treats as "not sent". Any InvalidRequest from the read
          * is passed to the caller here.
          */
         public java.lang.Long getIdOt() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+0], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdOt()
         {
            try
            {
               return getIdOt()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.util.Date getFechaRealInicio() throws isf.servlets.InvalidRequest
         {
            // The raw DateTime value is not returned as read. It is passed through
            // convertToServerDate together with the id of the user in __GuardarDatos__.SESSION. If
            // SESSION or its user is null, a NullPointerException results.
            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+1], false), __GuardarDatos__.SESSION.getUser().getId());
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFechaRealInicio()
         {
            try
            {
               // Tests the converted date, not the raw field. Only InvalidRequest is caught, so a
               // RuntimeException from the session lookup or the conversion escapes this method.
               return getFechaRealInicio()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.util.Date getFechaRealFinal() throws isf.servlets.InvalidRequest
         {
            // Same session-based conversion as getFechaRealInicio, applied to slot 2.
            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+2], false), __GuardarDatos__.SESSION.getUser().getId());
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFechaRealFinal()
         {
            try
            {
               return getFechaRealFinal()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+3], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsOptimistLock()
         {
            try
            {
               return getOptimistLock()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getFlgBorrado() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+4], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFlgBorrado()
         {
            try
            {
               return getFlgBorrado()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getCodEstado() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+5], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodEstado()
         {
            try
            {
               return getCodEstado()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.util.Date getFecCancelacion() throws isf.servlets.InvalidRequest
         {
            // Slot 6, converted with the current session user like the other DateTime fields.
            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+6], false), __GuardarDatos__.SESSION.getUser().getId());
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFecCancelacion()
         {
            try
            {
               return getFecCancelacion()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getCodMotivoCancel() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+7], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodMotivoCancel()
         {
            try
            {
               return getCodMotivoCancel()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.util.Date getFechaFallo() throws isf.servlets.InvalidRequest
         {
            // Slot 8, converted with the current session user. The exists method below therefore
            // depends on the session too.
            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+8], false), __GuardarDatos__.SESSION.getUser().getId());
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFechaFallo()
         {
            try
            {
               return getFechaFallo()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.Long getIdAveria() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+9], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdAveria()
         {
            try
            {
               return getIdAveria()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getCodSintoma() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+10], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodSintoma()
         {
            try
            {
               return getCodSintoma()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getCodEfecto() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+11], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodEfecto()
         {
            try
            {
               return getCodEfecto()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getCodCausa() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+12], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodCausa()
         {
            try
            {
               return getCodCausa()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getCodAccion() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+13], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodAccion()
         {
            try
            {
               return getCodAccion()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.Long getEstadoEjecOt() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+14], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsEstadoEjecOt()
         {
            try
            {
               return getEstadoEjecOt()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.Long getEstadoCumpOt() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+15], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsEstadoCumpOt()
         {
            try
            {
               return getEstadoCumpOt()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.Long getEstadoAutorOt() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+16], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsEstadoAutorOt()
         {
            try
            {
               return getEstadoAutorOt()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.Long getFlgEjecMobile() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+17], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFlgEjecMobile()
         {
            try
            {
               return getFlgEjecMobile()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
      }
      // datosOtMov

   }//listaOtsMov


   /** Datos para informar del informe final.
    *  @isfuser
    */
   public class ListaInfFinalOtMov  extends isf.servlets.ExchangeStructure3
   {
      /**
       * Base index of the single child definition, DatosInforme, read at offset + 0.
       */
      private int nInitialComplexDefinition;

      protected ListaInfFinalOtMov(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bRepeatable, bMandatory);
         

         isf.servlets.ExchangeStructure[] aSimple = new isf.servlets.ExchangeStructure[1];
         
         aSimple[0] = new DatosInforme();

         nInitialComplexDefinition = appendComplexDefinitions(aSimple);
      }
      
      /**
       * Non-repeatable and optional, like ListaOtsMov. The arranger is installed only through this
       * constructor.
       */
      public ListaInfFinalOtMov()
      {
         this("ListaInfFinalOtMov", false, false);
         
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      
      }
      
      public int getDatosInformeCount() throws isf.servlets.InvalidRequest
      {
         return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
      }
      /**
       * Valid indexes run from 0 to getDatosInformeCount() minus one.
       */
      public DatosInforme getDatosInforme(int i) throws isf.servlets.InvalidRequest
      {
         return (DatosInforme) (DatosInforme)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i);
      }
	  /**
	   * An empty list and an InvalidRequest both give false.
	   */
	  public boolean existsDatosInforme()
      {
         try
         {
            return getDatosInformeCount()>0;
  		  }
  		  catch (isf.servlets.InvalidRequest i)
  		  {
            return false;
  		  }
      }

      /**Datos para actualizar el informe final
       *  @isfuser
       */
      public static class DatosInforme  extends isf.servlets.ExchangeStructure3
      {
         private int nInitialSimpleDefinition;

         protected DatosInforme(String strName, boolean bRepeatable, boolean bMandatory)
         {
            super(strName, bRepeatable, bMandatory);
            

            // 1+13 gives 14 slots, indexes 0 to 13, matching offsets +0 to +13 in the getters
            // below.
            isf.servlets.ExchangeVariable[] aSimple = new isf.servlets.ExchangeVariable[1+13];
            
            // Unlike the id_ot fields in DatosOtMov and DatosInspeccion, this one is built without
            // the trailing true argument.
            aSimple[0] = new isf.servlets.ExchangeVariable_Long("id_ot", "");
            // Declared as String here, while DatosInspeccion declares a field of the same name as
            // Long. The two getters return different types and cannot share handling code.
            aSimple[1] = new isf.servlets.ExchangeVariable_String("id_secuencial_elementos", "");
            aSimple[2] = new isf.servlets.ExchangeVariable_String("informeFinal", "");
            aSimple[3] = new isf.servlets.ExchangeVariable_String("informe1", "");
            aSimple[4] = new isf.servlets.ExchangeVariable_String("informe2", "");
            aSimple[5] = new isf.servlets.ExchangeVariable_String("informe3", "");
            aSimple[6] = new isf.servlets.ExchangeVariable_String("informe4", "");
            aSimple[7] = new isf.servlets.ExchangeVariable_String("informe5", "");
            aSimple[8] = new isf.servlets.ExchangeVariable_String("informe6", "");
            aSimple[9] = new isf.servlets.ExchangeVariable_String("informe7", "");
            aSimple[10] = new isf.servlets.ExchangeVariable_String("cod_estado_ini", "");
            aSimple[11] = new isf.servlets.ExchangeVariable_Long("id_averia", "");
            aSimple[12] = new isf.servlets.ExchangeVariable_DateTime("fec_inidis_ini", "");
            aSimple[13] = new isf.servlets.ExchangeVariable_DateTime("fec_inidis_fin", "");

            // Reordering the 14 lines above without updating each +k shifts every later getter
            // onto another field.
            nInitialSimpleDefinition = appendSimpleDefinitions(aSimple);
         }
         
         public DatosInforme()
         {
            // Repeatable, so many informe items can travel in one ListaInfFinalOtMov.
            this("DatosInforme", true, false);
            
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
         
         }
         
         public java.lang.Long getIdOt() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+0], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdOt()
         {
            try
            {
               return getIdOt()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Returns String, so any numeric use has to parse it. Compare the Long getter in
          * DatosInspeccion.
          */
         public java.lang.String getIdSecuencialElementos() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+1], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdSecuencialElementos()
         {
            try
            {
               return getIdSecuencialElementos()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getInformeFinal() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+2], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInformeFinal()
         {
            try
            {
               return getInformeFinal()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getInforme1() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+3], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInforme1()
         {
            try
            {
               return getInforme1()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getInforme2() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+4], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInforme2()
         {
            try
            {
               return getInforme2()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getInforme3() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+5], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInforme3()
         {
            try
            {
               return getInforme3()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getInforme4() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+6], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInforme4()
         {
            try
            {
               return getInforme4()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getInforme5() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+7], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInforme5()
         {
            try
            {
               return getInforme5()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getInforme6() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+8], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInforme6()
         {
            try
            {
               return getInforme6()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getInforme7() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+9], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInforme7()
         {
            try
            {
               return getInforme7()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getCodEstadoIni() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+10], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodEstadoIni()
         {
            try
            {
               return getCodEstadoIni()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.Long getIdAveria() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+11], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdAveria()
         {
            try
            {
               return getIdAveria()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.util.Date getFecInidisIni() throws isf.servlets.InvalidRequest
         {
            // DateTime slot 12, converted with the session user's id before being returned. A
            // missing session leads to a NullPointerException, which existsFecInidisIni does not
            // catch.
            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+12], false), __GuardarDatos__.SESSION.getUser().getId());
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFecInidisIni()
         {
            try
            {
               return getFecInidisIni()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.util.Date getFecInidisFin() throws isf.servlets.InvalidRequest
         {
            // DateTime slot 13, converted the same way as slot 12.
            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+13], false), __GuardarDatos__.SESSION.getUser().getId());
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFecInidisFin()
         {
            try
            {
               return getFecInidisFin()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
      }
      // datosInforme

   }//ListaInfFinalOtMov


   /** Lista resultados de la inspección.
    *  @isfuser
    */
   public class ListaDatosInspeccMtl  extends isf.servlets.ExchangeStructure3
   {
      /**
       * Base index of the single child definition, DatosInspeccion, read at offset + 0.
       */
      private int nInitialComplexDefinition;

      protected ListaDatosInspeccMtl(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bRepeatable, bMandatory);
         

         isf.servlets.ExchangeStructure[] aSimple = new isf.servlets.ExchangeStructure[1];
         
         aSimple[0] = new DatosInspeccion();

         nInitialComplexDefinition = appendComplexDefinitions(aSimple);
      }
      
      /**
       * Non-repeatable and optional. The arranger is installed only through this constructor.
       */
      public ListaDatosInspeccMtl()
      {
         this("ListaDatosInspeccMtl", false, false);
         
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      
      }
      
      public int getDatosInspeccionCount() throws isf.servlets.InvalidRequest
      {
         return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
      }
      /**
       * Valid indexes run from 0 to getDatosInspeccionCount() minus one.
       */
      public DatosInspeccion getDatosInspeccion(int i) throws isf.servlets.InvalidRequest
      {
         return (DatosInspeccion) (DatosInspeccion)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i);
      }
	  /**
	   * An empty list and an InvalidRequest both give false.
	   */
	  public boolean existsDatosInspeccion()
      {
         try
         {
            return getDatosInspeccionCount()>0;
  		  }
  		  catch (isf.servlets.InvalidRequest i)
  		  {
            return false;
  		  }
      }

      /**Inspección
       *  @isfuser
       */
      public static class DatosInspeccion  extends isf.servlets.ExchangeStructure3
      {
         private int nInitialSimpleDefinition;

         protected DatosInspeccion(String strName, boolean bRepeatable, boolean bMandatory)
         {
            super(strName, bRepeatable, bMandatory);
            

            // 1+8 gives 9 slots, indexes 0 to 8. Every field except des_subtipo_equipo (slot 5) is
            // built with the trailing true argument.
            isf.servlets.ExchangeVariable[] aSimple = new isf.servlets.ExchangeVariable[1+8];
            
            aSimple[0] = new isf.servlets.ExchangeVariable_Long("id_ot", "", true);
            aSimple[1] = new isf.servlets.ExchangeVariable_Long("id_reglamento", "", true);
            aSimple[2] = new isf.servlets.ExchangeVariable_Long("id_secuencial_elementos", "", true);
            aSimple[3] = new isf.servlets.ExchangeVariable_Long("cod_tipo_actuacion", "", true);
            aSimple[4] = new isf.servlets.ExchangeVariable_Long("cod_tipo_equipo", "", true);
            aSimple[5] = new isf.servlets.ExchangeVariable_String("des_subtipo_equipo", "");
            aSimple[6] = new isf.servlets.ExchangeVariable_Long("resultado", "", true);
            // fecha_inspeccion sits at slot 7, which getFechaInspeccion reads as +7 and then
            // converts with the session user.
            aSimple[7] = new isf.servlets.ExchangeVariable_DateTime("fecha_inspeccion", "", true);
            aSimple[8] = new isf.servlets.ExchangeVariable_Long("flg_gen_ot_cor", "", true);

            // The nine variables take consecutive indexes from the returned base. For example,
            // flg_gen_ot_cor is read at base + 8.
            nInitialSimpleDefinition = appendSimpleDefinitions(aSimple);
         }
         
         public DatosInspeccion()
         {
            this("DatosInspeccion", true, false);
            
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
         
         }
         
         public java.lang.Long getIdOt() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+0], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdOt()
         {
            try
            {
               return getIdOt()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.Long getIdReglamento() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+1], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdReglamento()
         {
            try
            {
               return getIdReglamento()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Long here, unlike the String field of the same name in DatosInforme.
          */
         public java.lang.Long getIdSecuencialElementos() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+2], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdSecuencialElementos()
         {
            try
            {
               return getIdSecuencialElementos()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.Long getCodTipoActuacion() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+3], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodTipoActuacion()
         {
            try
            {
               return getCodTipoActuacion()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.Long getCodTipoEquipo() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+4], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodTipoEquipo()
         {
            try
            {
               return getCodTipoEquipo()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.String getDesSubtipoEquipo() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+5], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsDesSubtipoEquipo()
         {
            try
            {
               return getDesSubtipoEquipo()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.Long getResultado() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+6], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsResultado()
         {
            try
            {
               return getResultado()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.util.Date getFechaInspeccion() throws isf.servlets.InvalidRequest
         {
            // The date is converted with the id of the user in __GuardarDatos__.SESSION. A missing
            // session or user raises NullPointerException, not InvalidRequest.
            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+7], false), __GuardarDatos__.SESSION.getUser().getId());
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFechaInspeccion()
         {
            try
            {
               // Checks the converted value. Only InvalidRequest maps to false, and other
               // exceptions propagate.
               return getFechaInspeccion()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.lang.Long getFlgGenOtCor() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+8], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFlgGenOtCor()
         {
            try
            {
               return getFlgGenOtCor()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
      }
      // datosInspeccion

   }//ListaDatosInspeccMtl

}//IGuardarDatosRequest
