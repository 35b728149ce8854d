/*
 * Models the Cen_Bdi_Update_Measurement request as a root exchange structure holding three child
 * structures, each a flat list of typed, named variables. The root constructor registers
 * UpdateMeasureDet, MeasureDevice and Formula as complex definitions, and each child constructor
 * registers its variables as simple definitions. Every getter reads by position, adding a fixed
 * offset to the base index that the append call returned. The date getters in UpdateMeasureDet and
 * MeasureDevice convert the stored value through CenBdiTimeZoneHelper with the user id of a
 * per-thread session, so writeSession should run on the same thread before those getters are
 * called. Formula returns its dates exactly as read.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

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

/**
 * Combines Request and IValidable with accessors for the three parts of this request. Each part
 * has a get method that declares InvalidRequest and an exists method that declares no checked
 * exception.
 */
public interface ICenBdiUpdateMeasurementRequest extends Request, IValidable {
   /**
    * Gets a reference to the <b>Update_Measure_Det</b> structure
    * @return If exists, return a <b>null</b> reference if not exists
    * @exception InvalidRequest Generated if the application level validation fails.
    */
   UpdateMeasureDet getUpdateMeasureDet() throws InvalidRequest;

   /**
    * Checks if the <b>Update_Measure_Det</b> structure value exists
    * @return <b>true</b> if the structure exists, <b>false</b> otherwise
    */
   boolean existsUpdateMeasureDet();

   /**
    * Gets a reference to the <b>Measure_Device</b> structure
    * @return If exists, return a <b>null</b> reference if not exists
    * @exception InvalidRequest Generated if the application level validation fails.
    */
   MeasureDevice getMeasureDevice() throws InvalidRequest;

   /**
    * Checks if the <b>Measure_Device</b> structure value exists
    * @return <b>true</b> if the structure exists, <b>false</b> otherwise
    */
   boolean existsMeasureDevice();

   /**
    * Gets a reference to the <b>Formula</b> structure
    * @return If exists, return a <b>null</b> reference if not exists
    * @exception InvalidRequest Generated if the application level validation fails.
    */
   Formula getFormula() throws InvalidRequest;

   /**
    * Checks if the <b>Formula</b> structure value exists
    * @return <b>true</b> if the structure exists, <b>false</b> otherwise
    */
   boolean existsFormula();

   /////////////////////
   // Inner Structures//
   /////////////////////

   /**
    * Exchange structure for the Cen_Bdi_Update_Measurement request
    */
   class __CenBdiUpdateMeasurement__ extends ExchangeStructure3 {
      /**
       * Base index of the three complex definitions appended in the constructor. The getters add
       * 0, 1 or 2 to it, so the array order in the constructor decides which child each getter
       * reads.
       */
      private int nInitialComplexDefinition;
      /**
       * Shared constructor whose flags go straight to ExchangeStructure3. The public no-arg
       * constructor is the only caller shown, and it passes fixed values.
       */
      protected __CenBdiUpdateMeasurement__( java.lang.String strName,
                                             boolean bRepeatable,
                                             boolean bMandatory ) {
         super( strName, bRepeatable, bMandatory );
         // The order is significant: UpdateMeasureDet, MeasureDevice and Formula map to offsets 0,
         // 1 and 2 in the getters. Inserting a new child at the front would shift every offset, so
         // getMeasureDevice at offset 1 would then read the UpdateMeasureDet slot and its cast
         // would fail.
         ExchangeStructure complexDefinitions[] = {
            new UpdateMeasureDet(),
            new MeasureDevice(),
            new Formula()
         };
         // Every getter in this class uses the returned int as its base.
         nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
      }
      public __CenBdiUpdateMeasurement__() {
         // The root is named Cen_Bdi_Update_Measurement and is built as neither repeatable nor
         // mandatory.
         this( "Cen_Bdi_Update_Measurement", false, false );
         // The arranger is attached only here, after the protected constructor has appended the
         // children. An instance built only through the protected constructor gets no arranger
         // from this class.
         writeArranger( new StructureArrangerNudeImpl2( this ) );
      }
      /**
       * The calling thread's session. The date getters of UpdateMeasureDet and MeasureDevice read
       * the user id from it. initialValue returns a plain new Session.
       */
      private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>() {
         // ThreadLocal calls this on a thread's first get when nothing has been set. A thread that
         // never called writeSession therefore still receives a Session object rather than null.
         protected Session initialValue(){
            return new Session();
         }
      };
      /**
       * Replaces the calling thread's session. Every structure that converts dates uses the
       * session written last on the same thread.
       */
      void writeSession( Session session ){
         // Because the field is static, calling this on one root instance also changes what every
         // other instance's date getters see on the same thread. Nothing here removes the value,
         // so it stays until it is replaced.
         CURRENT_SESSION.set( session );
      }
      /**
       * Returns the session written on the calling thread.
       */
      Session readSession(){
         // Falls back to the initialValue Session when nothing has been written on this thread.
         return CURRENT_SESSION.get();
      }
      /**
       * Looks up the complex definition at base offset 0, takes its first instance and casts it to
       * UpdateMeasureDet. The cast holds only while UpdateMeasureDet stays first in the
       * constructor's array.
       */
      public UpdateMeasureDet getUpdateMeasureDet() throws InvalidRequest {
         return (UpdateMeasureDet)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
      }
      /**
       * Catches only InvalidRequest. A failed validation and a missing structure both give false,
       * so callers cannot tell the two apart, and unchecked exceptions still propagate.
       */
      public boolean existsUpdateMeasureDet() {
         try {
             return getUpdateMeasureDet() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Reads offset 1. Only instance 0 is read, which matches the non-repeatable flag the child
       * is built with.
       */
      public MeasureDevice getMeasureDevice() throws InvalidRequest {
         return (MeasureDevice)readFinalStructureForRead( nInitialComplexDefinition + 1 ).readInstance( 0 );
      }
      /**
       * Follows the same pattern as existsUpdateMeasureDet: it returns false both for absence and
       * for InvalidRequest.
       */
      public boolean existsMeasureDevice() {
         try {
             return getMeasureDevice() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Reads offset 2, the last entry in the complex definition array.
       */
      public Formula getFormula() throws InvalidRequest {
         return (Formula)readFinalStructureForRead( nInitialComplexDefinition + 2 ).readInstance( 0 );
      }
      public boolean existsFormula() {
         try {
             return getFormula() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
   }

   /**
    * Exchange structure for Update_Measure_Det
    */
   class UpdateMeasureDet extends ExchangeStructure3 {
      /**
       * Base index for this structure's variables. Each getter adds its variable's position in the
       * array below, from 0 for Code to 50 for cod_period_emerg.
       */
      private int nInitialSimpleDefinition;
      protected UpdateMeasureDet( java.lang.String strName,
                                  boolean bRepeatable,
                                  boolean bMandatory ) {
         super( strName, bRepeatable, bMandatory );
         // This local array shadows a field of the same name that is not declared in this class,
         // and that field is the one the getters index. Only the append call links the two.
         // Positions here must match the getter offsets; for example, Valor_Min is entry 17 and
         // getValorMin reads nInitialSimpleDefinition + 17. Each getter casts to Long, String,
         // Double or Date according to the variable class used here, so changing a type also means
         // changing that cast. Some entries pass an extra true argument.
         ExchangeVariable simpleDefinitions[] = {
            new ExchangeVariable_Long( "Code", "" ),
            new ExchangeVariable_String( "Des_medida", "", true ),
            new ExchangeVariable_Long( "Cod_Id_Ubicacion", "", true ),
            new ExchangeVariable_String( "Cod_Ubicacion", "" ),
            new ExchangeVariable_Long( "Cod_Tipo_Ubicacion", "" ),
            new ExchangeVariable_String( "Des_Ubicacion", "" ),
            new ExchangeVariable_Long( "Cod_param", "", true ),
            new ExchangeVariable_Long( "Cod_tipo_medida", "", true ),
            new ExchangeVariable_Long( "Cod_origen", "", true ),
            new ExchangeVariable_Long( "Cod_unidad", "" ),
            new ExchangeVariable_Long( "Cod_periodo", "", true ),
            new ExchangeVariable_String( "F_modificable", "", true ),
            new ExchangeVariable_String( "F_protegida", "", true ),
            new ExchangeVariable_Long( "Cod_tipo_valor", "", true ),
            new ExchangeVariable_Long( "Cod_tipo_enum", "" ),
            new ExchangeVariable_Long( "Cod_for_act", "" ),
            new ExchangeVariable_Long( "Cod_eqmed_act", "" ),
            new ExchangeVariable_Double( "Valor_Min", "" ),
            new ExchangeVariable_Double( "Valor_Max", "" ),
            new ExchangeVariable_String( "Tiene_mediciones", "", true ),
            new ExchangeVariable_String( "Gestion_calendario", "", true ),
            new ExchangeVariable_Long( "Optimist_Lock", "" ),
            new ExchangeVariable_String( "F_Guarda_Valor", "" ),
            new ExchangeVariable_String( "F_Guarda_Maxmin", "" ),
            new ExchangeVariable_Long( "V_Min_Contador", "" ),
            new ExchangeVariable_Long( "V_Max_Contador", "" ),
            new ExchangeVariable_String( "F_Index_Ant", "", true ),
            new ExchangeVariable_String( "F_Index_Post", "", true ),
            new ExchangeVariable_String( "Cod_Import_Medida", "" ),
            new ExchangeVariable_Double( "Gradiente", "" ),
            new ExchangeVariable_Long( "Cod_Utilizacion", "" ),
            new ExchangeVariable_String( "cod_tipo_recalculo", "" ),
            new ExchangeVariable_String( "cod_per_recalculo", "" ),
            new ExchangeVariable_String( "f_val_aut", "" ),
            new ExchangeVariable_DateTime( "fecha_ini_vigencia", "" ),
            new ExchangeVariable_DateTime( "fecha_fin_vigencia", "" ),
            new ExchangeVariable_Double( "contador_inicial", "" ),
            new ExchangeVariable_String( "cod_barras", "" ),
            new ExchangeVariable_Double( "latitud", "" ),
            new ExchangeVariable_Double( "longitud", "" ),
            new ExchangeVariable_Double( "alarma_sup", "" ),
            new ExchangeVariable_Double( "alarma_inf", "" ),
            new ExchangeVariable_Double( "alarma_3", "" ),
            new ExchangeVariable_String( "f_lectura_marcha", "" ),
            new ExchangeVariable_String( "f_lectura_parada", "" ),
            new ExchangeVariable_String( "f_cod_barras", "" ),
            new ExchangeVariable_Long( "id_zona_horaria", "" ),
            new ExchangeVariable_String( "codigo_qr", "" ),
            new ExchangeVariable_String( "nfc", "" ),
            new ExchangeVariable_Double( "valor_defecto", "" ),
            new ExchangeVariable_Long( "cod_period_emerg", "" )
         };
         // The returned base is kept so that the 51 variables are addressed relative to it rather
         // than from zero.
         nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
      }
      public UpdateMeasureDet() {
         // Named Update_Measure_Det, neither repeatable nor mandatory. The root constructor
         // creates the child through this no-arg form.
         this( "Update_Measure_Det", false, false );
         // Attaching the arranger here, after the variables are appended, mirrors the root
         // constructor.
         writeArranger( new StructureArrangerNudeImpl2( this ) );
      }
      /**
       * Reads offset 0 and casts the result of readFieldValue to Long. A null result means the
       * value is absent.
       */
      public java.lang.Long getCode() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
      }
      /**
       * This exists method, like every other one in this class, returns false both when the getter
       * yields null and when it throws InvalidRequest.
       */
      public boolean existsCode() {
         try {
             return getCode() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getDesMedida() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
      }
      public boolean existsDesMedida() {
         try {
             return getDesMedida() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Reads offset 2. Cod_Id_Ubicacion is declared with the extra true argument, unlike
       * Cod_Ubicacion at offset 3 and Cod_Tipo_Ubicacion at offset 4.
       */
      public java.lang.Long getCodIdUbicacion() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
      }
      public boolean existsCodIdUbicacion() {
         try {
             return getCodIdUbicacion() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getCodUbicacion() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false );
      }
      public boolean existsCodUbicacion() {
         try {
             return getCodUbicacion() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.Long getCodTipoUbicacion() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 4 ], false );
      }
      public boolean existsCodTipoUbicacion() {
         try {
             return getCodTipoUbicacion() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Reads offset 5, a String, returned as stored.
       */
      public java.lang.String getDesUbicacion() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 5 ], false );
      }
      public boolean existsDesUbicacion() {
         try {
             return getDesUbicacion() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.Long getCodParam() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 6 ], false );
      }
      public boolean existsCodParam() {
         try {
             return getCodParam() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.Long getCodTipoMedida() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 7 ], false );
      }
      public boolean existsCodTipoMedida() {
         try {
             return getCodTipoMedida() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.Long getCodOrigen() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 8 ], false );
      }
      public boolean existsCodOrigen() {
         try {
             return getCodOrigen() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.Long getCodUnidad() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 9 ], false );
      }
      public boolean existsCodUnidad() {
         try {
             return getCodUnidad() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Reads offset 10. Cod_periodo is a Long, separate from cod_period_emerg at offset 50, which
       * has its own getter.
       */
      public java.lang.Long getCodPeriodo() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 10 ], false );
      }
      public boolean existsCodPeriodo() {
         try {
             return getCodPeriodo() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * F_modificable and F_protegida, at offsets 11 and 12, are read as Strings. No format or
       * allowed values are checked here.
       */
      public java.lang.String getFModificable() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 11 ], false );
      }
      public boolean existsFModificable() {
         try {
             return getFModificable() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getFProtegida() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 12 ], false );
      }
      public boolean existsFProtegida() {
         try {
             return getFProtegida() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.Long getCodTipoValor() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 13 ], false );
      }
      public boolean existsCodTipoValor() {
         try {
             return getCodTipoValor() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.Long getCodTipoEnum() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 14 ], false );
      }
      public boolean existsCodTipoEnum() {
         try {
             return getCodTipoEnum() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.Long getCodForAct() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 15 ], false );
      }
      public boolean existsCodForAct() {
         try {
             return getCodForAct() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.Long getCodEqmedAct() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 16 ], false );
      }
      public boolean existsCodEqmedAct() {
         try {
             return getCodEqmedAct() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Reads offset 17, a Double. Valor_Min and Valor_Max are read independently, and nothing
       * here compares them.
       */
      public java.lang.Double getValorMin() throws InvalidRequest {
         return (java.lang.Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 17 ], false );
      }
      public boolean existsValorMin() {
         try {
             return getValorMin() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.Double getValorMax() throws InvalidRequest {
         return (java.lang.Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 18 ], false );
      }
      public boolean existsValorMax() {
         try {
             return getValorMax() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getTieneMediciones() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 19 ], false );
      }
      public boolean existsTieneMediciones() {
         try {
             return getTieneMediciones() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getGestionCalendario() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 20 ], false );
      }
      public boolean existsGestionCalendario() {
         try {
             return getGestionCalendario() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Reads offset 21 and returns it as a stored Long. Nothing in this class compares it with
       * any other value.
       */
      public java.lang.Long getOptimistLock() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 21 ], false );
      }
      public boolean existsOptimistLock() {
         try {
             return getOptimistLock() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getFGuardaValor() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 22 ], false );
      }
      public boolean existsFGuardaValor() {
         try {
             return getFGuardaValor() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getFGuardaMaxmin() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 23 ], false );
      }
      public boolean existsFGuardaMaxmin() {
         try {
             return getFGuardaMaxmin() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * V_Min_Contador and V_Max_Contador at offsets 24 and 25 are Longs, unlike the Double
       * Valor_Min and Valor_Max at offsets 17 and 18.
       */
      public java.lang.Long getVMinContador() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 24 ], false );
      }
      public boolean existsVMinContador() {
         try {
             return getVMinContador() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.Long getVMaxContador() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 25 ], false );
      }
      public boolean existsVMaxContador() {
         try {
             return getVMaxContador() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getFIndexAnt() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 26 ], false );
      }
      public boolean existsFIndexAnt() {
         try {
             return getFIndexAnt() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getFIndexPost() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 27 ], false );
      }
      public boolean existsFIndexPost() {
         try {
             return getFIndexPost() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getCodImportMedida() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 28 ], false );
      }
      public boolean existsCodImportMedida() {
         try {
             return getCodImportMedida() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Reads offset 29, a Double, returned without any scaling.
       */
      public java.lang.Double getGradiente() throws InvalidRequest {
         return (java.lang.Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 29 ], false );
      }
      public boolean existsGradiente() {
         try {
             return getGradiente() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.Long getCodUtilizacion() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 30 ], false );
      }
      public boolean existsCodUtilizacion() {
         try {
             return getCodUtilizacion() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * cod_tipo_recalculo and cod_per_recalculo at offsets 31 and 32 are String variables,
       * although most cod_ fields here are Longs, so these getters cast to String.
       */
      public java.lang.String getCodTipoRecalculo() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 31 ], false );
      }
      public boolean existsCodTipoRecalculo() {
         try {
             return getCodTipoRecalculo() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getCodPerRecalculo() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 32 ], false );
      }
      public boolean existsCodPerRecalculo() {
         try {
             return getCodPerRecalculo() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getFValAut() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 33 ], false );
      }
      public boolean existsFValAut() {
         try {
             return getFValAut() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Converts the stored date with CenBdiTimeZoneHelper, using the user id of the calling
       * thread's session rather than anything held by this instance. The result therefore depends
       * on the session last passed to writeSession on that thread. The session and user lookup
       * happen before the conversion call, even when the stored date is absent.
       */
      public java.util.Date getFechaIniVigencia() throws InvalidRequest {
         // The helper instance is obtained first, then the stored value is read at offset 34, then
         // the session, user and id are fetched. If readFieldValue throws InvalidRequest, the
         // session is never read.
         return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 34 ], false ), __CenBdiUpdateMeasurement__.CURRENT_SESSION.get().getUser().getId());
      }
      /**
       * The null check applies to the converted result, so this reports what convertToServerDate
       * returns, not the raw stored value. Exceptions other than InvalidRequest from the session
       * lookup or the conversion are not caught here.
       */
      public boolean existsFechaIniVigencia() {
         try {
             return getFechaIniVigencia() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Converted the same way as fecha_ini_vigencia, offset +35. It depends on the thread's
       * session in the same way.
       */
      public java.util.Date getFechaFinVigencia() throws InvalidRequest {
         return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 35 ], false ), __CenBdiUpdateMeasurement__.CURRENT_SESSION.get().getUser().getId());
      }
      /**
       * Checks the converted result, as existsFechaIniVigencia does, so it can fail in the same
       * ways.
       */
      public boolean existsFechaFinVigencia() {
         try {
             return getFechaFinVigencia() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Reads offset 36, right after the two dates. The value is returned as stored, with no
       * conversion.
       */
      public java.lang.Double getContadorInicial() throws InvalidRequest {
         return (java.lang.Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 36 ], false );
      }
      public boolean existsContadorInicial() {
         try {
             return getContadorInicial() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getCodBarras() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 37 ], false );
      }
      public boolean existsCodBarras() {
         try {
             return getCodBarras() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * latitud and longitud, at offsets 38 and 39, are independent Double reads. No range is
       * checked here.
       */
      public java.lang.Double getLatitud() throws InvalidRequest {
         return (java.lang.Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 38 ], false );
      }
      public boolean existsLatitud() {
         try {
             return getLatitud() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.Double getLongitud() throws InvalidRequest {
         return (java.lang.Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 39 ], false );
      }
      public boolean existsLongitud() {
         try {
             return getLongitud() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * alarma_sup, alarma_inf and alarma_3, at offsets 40 to 42, are read independently, and
       * nothing here orders them.
       */
      public java.lang.Double getAlarmaSup() throws InvalidRequest {
         return (java.lang.Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 40 ], false );
      }
      public boolean existsAlarmaSup() {
         try {
             return getAlarmaSup() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.Double getAlarmaInf() throws InvalidRequest {
         return (java.lang.Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 41 ], false );
      }
      public boolean existsAlarmaInf() {
         try {
             return getAlarmaInf() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.Double getAlarma3() throws InvalidRequest {
         return (java.lang.Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 42 ], false );
      }
      public boolean existsAlarma3() {
         try {
             return getAlarma3() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getFLecturaMarcha() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 43 ], false );
      }
      public boolean existsFLecturaMarcha() {
         try {
             return getFLecturaMarcha() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getFLecturaParada() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 44 ], false );
      }
      public boolean existsFLecturaParada() {
         try {
             return getFLecturaParada() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getFCodBarras() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 45 ], false );
      }
      public boolean existsFCodBarras() {
         try {
             return getFCodBarras() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Returns id_zona_horaria as a plain Long. The date getters above do not use it; they take
       * the user id from the thread's session instead.
       */
      public java.lang.Long getIdZonaHoraria() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 46 ], false );
      }
      public boolean existsIdZonaHoraria() {
         try {
             return getIdZonaHoraria() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getCodigoQr() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 47 ], false );
      }
      public boolean existsCodigoQr() {
         try {
             return getCodigoQr() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      public java.lang.String getNfc() throws InvalidRequest {
         return (java.lang.String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 48 ], false );
      }
      public boolean existsNfc() {
         try {
             return getNfc() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Reads offset 49, a Double, returned without substituting any default.
       */
      public java.lang.Double getValorDefecto() throws InvalidRequest {
         return (java.lang.Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 49 ], false );
      }
      public boolean existsValorDefecto() {
         try {
             return getValorDefecto() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Reads offset 50, the last entry. A variable appended to the end of the array would take
       * offset 51.
       */
      public java.lang.Long getCodPeriodEmerg() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 50 ], false );
      }
      public boolean existsCodPeriodEmerg() {
         try {
             return getCodPeriodEmerg() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
   }

   /**
    * Exchange structure for Measure_Device
    */
   class MeasureDevice extends ExchangeStructure3 {
      /**
       * Base index for Code, Fecha_desde and Fecha_hasta at offsets 0, 1 and 2.
       */
      private int nInitialSimpleDefinition;
      protected MeasureDevice( java.lang.String strName,
                               boolean bRepeatable,
                               boolean bMandatory ) {
         super( strName, bRepeatable, bMandatory );
         // Uses the same three variable names as Formula, but the date getters here convert and
         // Formula's do not.
         ExchangeVariable simpleDefinitions[] = {
            new ExchangeVariable_Long( "Code", "" ),
            new ExchangeVariable_DateTime( "Fecha_desde", "" ),
            new ExchangeVariable_DateTime( "Fecha_hasta", "" )
         };
         nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
      }
      public MeasureDevice() {
         // Named Measure_Device, neither repeatable nor mandatory. The root constructor builds the
         // child through this form.
         this( "Measure_Device", false, false );
         writeArranger( new StructureArrangerNudeImpl2( this ) );
      }
      /**
       * Reads offset 0, returned without conversion.
       */
      public java.lang.Long getCode() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
      }
      public boolean existsCode() {
         try {
             return getCode() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Converted through CenBdiTimeZoneHelper with the user id from the calling thread's session
       * in __CenBdiUpdateMeasurement__, like the dates in UpdateMeasureDet. It depends on
       * writeSession having stored a session with a user.
       */
      public java.util.Date getFechaDesde() throws InvalidRequest {
         return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false ), __CenBdiUpdateMeasurement__.CURRENT_SESSION.get().getUser().getId());
      }
      /**
       * Reports on the converted date. Evaluation runs in the same order as getFechaIniVigencia,
       * so an InvalidRequest on the stored value prevents the session lookup.
       */
      public boolean existsFechaDesde() {
         try {
             return getFechaDesde() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Reads offset 2, converted with the same thread session user id as getFechaDesde. Each call
       * reads the session on its own, so a writeSession between the two calls on the same thread
       * changes the second result.
       */
      public java.util.Date getFechaHasta() throws InvalidRequest {
         return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false ), __CenBdiUpdateMeasurement__.CURRENT_SESSION.get().getUser().getId());
      }
      /**
       * Tests the converted value. Only InvalidRequest is turned into false.
       */
      public boolean existsFechaHasta() {
         try {
             return getFechaHasta() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
   }

   /**
    * Exchange structure for Formula
    */
   class Formula extends ExchangeStructure3 {
      /**
       * Uses the same layout as MeasureDevice: Code, Fecha_desde and Fecha_hasta at offsets 0, 1
       * and 2.
       */
      private int nInitialSimpleDefinition;
      protected Formula( java.lang.String strName,
                         boolean bRepeatable,
                         boolean bMandatory ) {
         super( strName, bRepeatable, bMandatory );
         // Declared exactly like MeasureDevice's array; only the date getters differ.
         ExchangeVariable simpleDefinitions[] = {
            new ExchangeVariable_Long( "Code", "" ),
            new ExchangeVariable_DateTime( "Fecha_desde", "" ),
            new ExchangeVariable_DateTime( "Fecha_hasta", "" )
         };
         nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
      }
      public Formula() {
         // Named Formula. The root constructor calls this no-arg form, so the arranger is attached
         // to that child as well.
         this( "Formula", false, false );
         writeArranger( new StructureArrangerNudeImpl2( this ) );
      }
      /**
       * Reads offset 0 as a Long, the same as the Code getters of the other two structures.
       */
      public java.lang.Long getCode() throws InvalidRequest {
         return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
      }
      public boolean existsCode() {
         try {
             return getCode() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Unlike MeasureDevice, this date is returned exactly as read. There is no
       * CenBdiTimeZoneHelper conversion and no dependence on the session, so the same input value can
       * come back differently from the two structures.
       */
      public java.util.Date getFechaDesde() throws InvalidRequest {
         return (java.util.Date)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
      }
      /**
       * Tests the raw stored date. Unlike MeasureDevice, this never reads the session, so it
       * cannot fail there.
       */
      public boolean existsFechaDesde() {
         try {
             return getFechaDesde() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
      /**
       * Reads offset 2 and returns it raw, matching getFechaDesde in this class.
       */
      public java.util.Date getFechaHasta() throws InvalidRequest {
         return (java.util.Date)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
      }
      public boolean existsFechaHasta() {
         try {
             return getFechaHasta() != null;
         }
         catch ( InvalidRequest ex ) {
             return false;
         }
      }
   }
}
