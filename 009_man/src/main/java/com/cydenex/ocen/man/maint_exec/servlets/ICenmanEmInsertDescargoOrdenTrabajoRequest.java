/*
 * Reads the insert request for a Descargo linked to a work order: the root structure declares one
 * Descargo child, and Descargo declares twenty-one simple fields read by start index plus offset.
 * Each getter reads its field with readFieldValue and casts it to the declared type. Each exists
 * method returns false when its getter returns null or throws InvalidRequest. The four DateTime
 * getters also convert the stored value through CenBdiTimeZoneHelper, using the user id of the
 * session held in a static ThreadLocal, so writeSession has to run on the same thread before any
 * of them is read.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenmanEmInsertDescargoOrdenTrabajoRequest extends Request, IValidable {
   Descargo getDescargo() throws InvalidRequest;
   boolean existsDescargo();

   class __CenmanEmInsertDescargoOrdenTrabajo__ extends ExchangeStructure3 {
      /**
       * Start index of the single complex child; offset 0 is the Descargo slot read by
       * getDescargo.
       */
      private int nInitialComplexDefinition;

      /**
       * One Session per thread. The date getters of every Descargo use the session written on the
       * current thread.
       */
      private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

      protected __CenmanEmInsertDescargoOrdenTrabajo__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         ExchangeStructure []complexDefinitions = {
            new Descargo()
         };
         // The returned index is kept so getDescargo addresses its slot relative to it, not at a
         // fixed absolute position.
         this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenmanEmInsertDescargoOrdenTrabajo__() {
         this("cenman_EmInsertDescargoOrdenTrabajo", false, false);
         // The request side installs StructureArrangerNudeImpl2, while the result interface for
         // the same operation installs StructureArrangerNudeImpl.
         this.writeArranger(new StructureArrangerNudeImpl2(this));
      }

      /**
       * Stores the session for the current thread only. Descargo converts its dates with the
       * session written on the current thread.
       */
      void writeSession(Session session){
         THREAD_SESSION.set(session);
      }
      Session readSession() {
         // Returns null on a thread where writeSession was never called; the Descargo date getters
         // read THREAD_SESSION directly and do not go through this method.
         return THREAD_SESSION.get();
      }

      public Descargo getDescargo() throws InvalidRequest {
         // readInstance(0) takes the first instance of the Descargo slot, and the cast matches the
         // Descargo declared in the constructor.
         return (Descargo)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
      }

      public boolean existsDescargo(){
         try{
            // exists is false both when getDescargo returns null and when it throws
            // InvalidRequest, so a caller can test before reading.
            return getDescargo()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }
   }

   class Descargo extends ExchangeStructure3 {
      /**
       * Start index of the twenty-one simple fields; the getters use offsets 0 to 20 in the order
       * of the array below.
       */
      private int nInitialSimpleDefinition;

      protected Descargo(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         // Array order fixes the offsets: inserting or moving an entry shifts every later getter,
         // including the date getters at offsets 4, 5, 12 and 13.
         ExchangeVariable []simpleDefinitions = {
            new ExchangeVariable_String(
              "codigo_descargo",
              ""),
            new ExchangeVariable_Long(
              "id_ot",
              "Id de la OT del descargo"),
            new ExchangeVariable_String(
              "tipo_descargo",
              "Código del descargo"),
            new ExchangeVariable_String(
              "num_instalacion",
              "Elemento origen"),
            new ExchangeVariable_DateTime(
              "fec_prev_inicio_ts",
              "Fecha/Hora prevista inicial"),
            new ExchangeVariable_DateTime(
              "fec_prev_final_ts",
              "Fecha/Hora prevista final"),
            new ExchangeVariable_String(
              "solicitante",
              "Solicitante"),
            new ExchangeVariable_String(
              "responsable",
              "Responsable"),
            new ExchangeVariable_String(
              "agente",
              "Agente"),
            new ExchangeVariable_String(
              "tiempo_reposicion",
              "Hora reposición emergencia"),
            new ExchangeVariable_Boolean(
              "flg_act_informacion_grafica",
              "Indicador actualizar inform. gráfica"),
            new ExchangeVariable_String(
              "motivo_solicitud",
              "Motivo solicitud descargo"),
            new ExchangeVariable_DateTime(
              "fec_intervencion_inicio_ts",
              "Fecha/Hora intervencion inicio"),
            new ExchangeVariable_DateTime(
              "fec_intervencion_final_ts",
              "Fecha/Hora intervencion final"),
            new ExchangeVariable_String(
              "puntos_intervencion",
              "Instalaciones a intervenir"),
            new ExchangeVariable_String(
              "comentarios",
              "Comentarios"),
            new ExchangeVariable_String(
              "cod_causa_descargo",
              "Causa del descargo"),
            new ExchangeVariable_Long(
              "flg_subest_movil",
              "Flag de subestación móvil"),
            new ExchangeVariable_Long(
              "flg_sin_interrupcion",
              "Flag de sin interrupción"),
            new ExchangeVariable_Long(
              "flg_trab_tension",
              "Flag de trabajo en tensión"),
            new ExchangeVariable_String(
              "switching_program",
              "Switching Program")
         };
         this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Descargo() {
         // The public constructor names the structure Descargo and installs the arranger; the
         // root's constructor creates its Descargo child through this constructor.
         this("Descargo", false, false);
         this.writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public java.lang.String getCodigoDescargo() throws InvalidRequest {
         // The Object from readFieldValue is cast to the type declared at that offset, so a
         // mismatched offset ends in ClassCastException rather than InvalidRequest.
         return (java.lang.String)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public boolean existsCodigoDescargo(){
         try{
            // Only InvalidRequest is caught; any other exception from the getter reaches the
            // caller. Every exists method below follows this pattern.
            return getCodigoDescargo()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.Long getIdOt() throws InvalidRequest {
         // id_ot is a Long; existsIdOt treats a null result as absent, so a stored 0 still counts
         // as present.
         return (java.lang.Long)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

      public boolean existsIdOt(){
         try{
            return getIdOt()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.String getTipoDescargo() throws InvalidRequest {
         return (java.lang.String)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }

      public boolean existsTipoDescargo(){
         try{
            return getTipoDescargo()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.String getNumInstalacion() throws InvalidRequest {
         return (java.lang.String)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }

      public boolean existsNumInstalacion(){
         try{
            return getNumInstalacion()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      /**
       * The stored value is converted to server time for the user of the session written on the
       * current thread. If getUser() returns null, getId()
       * throws NullPointerException. That is not InvalidRequest, so existsFecPrevInicioTs does not
       * catch it.
       */
      public java.util.Date getFecPrevInicioTs() throws InvalidRequest {
         // The raw value is read first and passed to convertToServerDate together with the user
         // id. THREAD_SESSION.get() returns null on a thread where writeSession was not called,
         // and calling getUser() on it also throws NullPointerException.
         return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
            (java.util.Date)this.readFieldValue(
               this.simpleDefinitions[nInitialSimpleDefinition + 4], false), __CenmanEmInsertDescargoOrdenTrabajo__.THREAD_SESSION.get().getUser().getId());
      }

      /**
       * This also runs the time-zone conversion, so it needs a usable session user as well as a
       * stored value.
       */
      public boolean existsFecPrevInicioTs(){
         try{
            // A stored null reaches convertToServerDate before this null check, so the answer
            // depends on what that helper returns for null.
            return getFecPrevInicioTs()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      /**
       * Same session-based conversion as getFecPrevInicioTs, at offset 5.
       */
      public java.util.Date getFecPrevFinalTs() throws InvalidRequest {
         return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
            (java.util.Date)this.readFieldValue(
               this.simpleDefinitions[nInitialSimpleDefinition + 5], false), __CenmanEmInsertDescargoOrdenTrabajo__.THREAD_SESSION.get().getUser().getId());
      }

      public boolean existsFecPrevFinalTs(){
         try{
            // Like existsFecPrevInicioTs, this calls the converting getter, so a missing session
            // ends in an exception rather than false.
            return getFecPrevFinalTs()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.String getSolicitante() throws InvalidRequest {
         return (java.lang.String)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 6], false);
      }

      public boolean existsSolicitante(){
         try{
            return getSolicitante()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.String getResponsable() throws InvalidRequest {
         return (java.lang.String)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 7], false);
      }

      public boolean existsResponsable(){
         try{
            return getResponsable()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.String getAgente() throws InvalidRequest {
         return (java.lang.String)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 8], false);
      }

      public boolean existsAgente(){
         try{
            return getAgente()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.String getTiempoReposicion() throws InvalidRequest {
         // tiempo_reposicion is read as a plain String and gets no time-zone conversion, unlike
         // the four DateTime fields.
         return (java.lang.String)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 9], false);
      }

      public boolean existsTiempoReposicion(){
         try{
            return getTiempoReposicion()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.Boolean getFlgActInformacionGrafica() throws InvalidRequest {
         // Offset 10 holds a Boolean, so existsFlgActInformacionGrafica is true for a stored
         // false; only null or InvalidRequest make it false.
         return (java.lang.Boolean)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 10], false);
      }

      public boolean existsFlgActInformacionGrafica(){
         try{
            return getFlgActInformacionGrafica()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.String getMotivoSolicitud() throws InvalidRequest {
         return (java.lang.String)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 11], false);
      }

      public boolean existsMotivoSolicitud(){
         try{
            return getMotivoSolicitud()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      /**
       * Same session-based conversion as getFecPrevInicioTs, at offset 12.
       */
      public java.util.Date getFecIntervencionInicioTs() throws InvalidRequest {
         // Offsets 12 and 13 use the same thread session and user id as offsets 4 and 5, so all
         // four date getters share the same precondition.
         return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
            (java.util.Date)this.readFieldValue(
               this.simpleDefinitions[nInitialSimpleDefinition + 12], false), __CenmanEmInsertDescargoOrdenTrabajo__.THREAD_SESSION.get().getUser().getId());
      }

      public boolean existsFecIntervencionInicioTs(){
         try{
            return getFecIntervencionInicioTs()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      /**
       * Same session-based conversion as getFecPrevInicioTs, at offset 13.
       */
      public java.util.Date getFecIntervencionFinalTs() throws InvalidRequest {
         return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
            (java.util.Date)this.readFieldValue(
               this.simpleDefinitions[nInitialSimpleDefinition + 13], false), __CenmanEmInsertDescargoOrdenTrabajo__.THREAD_SESSION.get().getUser().getId());
      }

      public boolean existsFecIntervencionFinalTs(){
         try{
            return getFecIntervencionFinalTs()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.String getPuntosIntervencion() throws InvalidRequest {
         return (java.lang.String)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 14], false);
      }

      public boolean existsPuntosIntervencion(){
         try{
            return getPuntosIntervencion()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.String getComentarios() throws InvalidRequest {
         return (java.lang.String)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 15], false);
      }

      public boolean existsComentarios(){
         try{
            return getComentarios()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.String getCodCausaDescargo() throws InvalidRequest {
         return (java.lang.String)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 16], false);
      }

      public boolean existsCodCausaDescargo(){
         try{
            return getCodCausaDescargo()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.Long getFlgSubestMovil() throws InvalidRequest {
         // The flags at offsets 17 to 19 are declared as Long, not Boolean, so callers receive the
         // raw number, and a stored 0 still makes the exists method true.
         return (java.lang.Long)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 17], false);
      }

      public boolean existsFlgSubestMovil(){
         try{
            return getFlgSubestMovil()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.Long getFlgSinInterrupcion() throws InvalidRequest {
         return (java.lang.Long)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 18], false);
      }

      public boolean existsFlgSinInterrupcion(){
         try{
            return getFlgSinInterrupcion()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.Long getFlgTrabTension() throws InvalidRequest {
         return (java.lang.Long)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 19], false);
      }

      public boolean existsFlgTrabTension(){
         try{
            return getFlgTrabTension()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.String getSwitchingProgram() throws InvalidRequest {
         // Offset 20 is the last definition; a field appended to the array would take offset 21.
         return (java.lang.String)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 20], false);
      }

      public boolean existsSwitchingProgram(){
         try{
            return getSwitchingProgram()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }
   }
}
