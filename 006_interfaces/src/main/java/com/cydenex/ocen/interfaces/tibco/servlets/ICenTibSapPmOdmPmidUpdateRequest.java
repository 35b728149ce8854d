/*
 * Defines the request contract for one inbound update message and the exchange structures that
 * read its fields. The outer structure __CenTibSapPmOdmPmidUpdate__ registers a single nested
 * SapPmOdmPmidUpdate definition and hands back its first instance. SapPmOdmPmidUpdate registers
 * nineteen simple fields (thirteen strings and six date-times) and reads each one by a fixed
 * offset from the base index it got at registration. Every exists method calls its getter and
 * reports false instead of propagating InvalidRequest. The date getters read the user of the
 * calling thread's SESSION, so writeSession has to run on that thread before any date is read.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Callers see the message only through these two methods plus what Request and IValidable add; the
 * nested classes below provide the reading side.
 */
public interface ICenTibSapPmOdmPmidUpdateRequest extends Request, IValidable{
  public SapPmOdmPmidUpdate getSapPmOdmPmidUpdate() throws InvalidRequest;
  public boolean existsSapPmOdmPmidUpdate();
  
  /**
   * Top-level exchange structure of the message; its only content is one complex child, so reading
   * any field means going through getSapPmOdmPmidUpdate first.
   */
  static class __CenTibSapPmOdmPmidUpdate__ extends ExchangeStructure3 {
    /**
     * Base index returned by appendComplexDefinitions; the one child definition sits at this index
     * plus 0, which is what getSapPmOdmPmidUpdate reads.
     */
    private int nInitialComplexDefinition ;
    /**
     * Per-thread Session. The date getters of SapPmOdmPmidUpdate take the user id from the one
     * of their thread, and writeSession sets it for the calling thread.
     */
    static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>(){protected Session initialValue() {return new Session();}};
    /**
     * Registers the child definition as part of construction, so every instance, whichever
     * constructor is used, carries the SapPmOdmPmidUpdate slot.
     */
    protected __CenTibSapPmOdmPmidUpdate__ (String strName, boolean bRepeatable, boolean bMandatory) {
      super (strName, bRepeatable, bMandatory);
      // A fresh SapPmOdmPmidUpdate is built per outer instance, so definitions are not shared
      // between structures.
      ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {new SapPmOdmPmidUpdate()};
      nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
    /**
     * Fixed name, not repeatable and not mandatory; the arranger is installed only here, after the
     * delegated constructor has registered the child.
     */
    public __CenTibSapPmOdmPmidUpdate__ () {
      this ("CenTibSapPmOdmPmidUpdate", false, false);
      writeArranger (new StructureArrangerNudeImpl2 (this));
    }
    
    /**
     * Sets the session of the calling thread, which its later date conversions use.
     */
    void writeSession (Session session) {
      SESSION.set(session);
    }
    
    /**
     * Returns the calling thread's session; a thread that never called writeSession gets its own
     * new Session from initialValue, not the one another thread set.
     */
    Session readSession () {
      return SESSION.get();
    }
    /**
     * Only instance 0 is read, which fits the non-repeatable child; any further instances would be
     * ignored by this getter.
     */
    public SapPmOdmPmidUpdate getSapPmOdmPmidUpdate() throws InvalidRequest {
      return (SapPmOdmPmidUpdate) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (0);
    }
    /**
     * A missing or unreadable child gives false rather than an exception, so callers can test
     * before calling the throwing getter.
     */
    public boolean existsSapPmOdmPmidUpdate () {
      try {
        return getSapPmOdmPmidUpdate () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    
  }
  
  /**
   * Flat body of the message: every getter maps to one slot of the simpleDefinitions array by its
   * position.
   */
  static class SapPmOdmPmidUpdate extends ExchangeStructure3 {
    /**
     * Base index returned by appendSimpleDefinitions; getters add the field's position in the
     * array below to it.
     */
    private int nInitialSimpleDefinition ;
    protected SapPmOdmPmidUpdate (String strName, boolean bRepeatable, boolean bMandatory) {
      super (strName, bRepeatable, bMandatory);
      // The order of this array fixes each getter's offset: CodOdm is entry 0 and IdMsg is entry
      // 18, so getIdMsg reads base+18; inserting or reordering an entry shifts every later getter
      // onto the wrong field.
      ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {new ExchangeVariable_String ("CodOdm", "", true),new ExchangeVariable_String ("CodOdmExt", "", true),new ExchangeVariable_String ("OperacionOdm", "", true),new ExchangeVariable_String ("OperacionOdmExt", "", true),new ExchangeVariable_String ("CodRdl", "", true),new ExchangeVariable_String ("CodSedeTecnicaIndisp", "", true),new ExchangeVariable_String ("CodSedeTecnicaIndispExt", "", true),new ExchangeVariable_String ("TipoFuncion", "", true),new ExchangeVariable_String ("CodSedeTecnicaInterv", "", true),new ExchangeVariable_String ("CodSedeTecnicaIntervExt", "", true),new ExchangeVariable_DateTime ("FecHorIniActivInterv", "", true),new ExchangeVariable_DateTime ("FecHorFinActivInterv", "", true),new ExchangeVariable_DateTime ("FecHorNonPrima", "", true),new ExchangeVariable_DateTime ("FecHorNonDopo", "", true),new ExchangeVariable_DateTime ("FecHorIniIndisp", "", true),new ExchangeVariable_DateTime ("FecHorFinIndisp", "", true),new ExchangeVariable_String ("CodIndisp", "", true),new ExchangeVariable_String ("EstadoUsuarioOdm", "", true),new ExchangeVariable_String ("IdMsg", "", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
    }
    public SapPmOdmPmidUpdate () {
      this ("SapPmOdmPmidUpdate", false, false);
      writeArranger (new StructureArrangerNudeImpl2 (this));
    }
    /**
     * The cast to String matches the ExchangeVariable_String at position 0; a type change in the
     * array would surface here as a ClassCastException.
     */
    public java.lang.String getCodOdm() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
    }
    /**
     * Same pattern as every exists method in this class: null from the getter and InvalidRequest
     * both give false.
     */
    public boolean existsCodOdm () {
      try {
        return getCodOdm () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.lang.String getCodOdmExt() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
    }
    public boolean existsCodOdmExt () {
      try {
        return getCodOdmExt () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.lang.String getOperacionOdm() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
    }
    public boolean existsOperacionOdm () {
      try {
        return getOperacionOdm () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.lang.String getOperacionOdmExt() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false);
    }
    public boolean existsOperacionOdmExt () {
      try {
        return getOperacionOdmExt () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.lang.String getCodRdl() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+4], false);
    }
    public boolean existsCodRdl () {
      try {
        return getCodRdl () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.lang.String getCodSedeTecnicaIndisp() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+5], false);
    }
    public boolean existsCodSedeTecnicaIndisp () {
      try {
        return getCodSedeTecnicaIndisp () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    /**
     * Position 6, the second of the two CodSedeTecnicaIndisp fields.
     */
    public java.lang.String getCodSedeTecnicaIndispExt() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+6], false);
    }
    public boolean existsCodSedeTecnicaIndispExt () {
      try {
        return getCodSedeTecnicaIndispExt () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.lang.String getTipoFuncion() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+7], false);
    }
    public boolean existsTipoFuncion () {
      try {
        return getTipoFuncion () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.lang.String getCodSedeTecnicaInterv() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+8], false);
    }
    public boolean existsCodSedeTecnicaInterv () {
      try {
        return getCodSedeTecnicaInterv () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    /**
     * Position 9 is the last string before the six date-time entries, which occupy positions 10 to
     * 15.
     */
    public java.lang.String getCodSedeTecnicaIntervExt() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+9], false);
    }
    public boolean existsCodSedeTecnicaIntervExt () {
      try {
        return getCodSedeTecnicaIntervExt () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.util.Date getFecHorIniActivInterv() throws InvalidRequest {
      // This and the five following date getters convert the stored value to server time for the
      // user of the thread's SESSION. A session without a user throws NullPointerException here, and
      // the matching exists method does not catch it.
      return (java.util.Date) CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+10], false), __CenTibSapPmOdmPmidUpdate__.SESSION.get().getUser().getId());
    }
    /**
     * Besides the case the getter's comment covers, this returns false when the converted date is
     * null.
     */
    public boolean existsFecHorIniActivInterv () {
      try {
        return getFecHorIniActivInterv () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.util.Date getFecHorFinActivInterv() throws InvalidRequest {
      return (java.util.Date) CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+11], false), __CenTibSapPmOdmPmidUpdate__.SESSION.get().getUser().getId());
    }
    public boolean existsFecHorFinActivInterv () {
      try {
        return getFecHorFinActivInterv () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.util.Date getFecHorNonPrima() throws InvalidRequest {
      return (java.util.Date) CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+12], false), __CenTibSapPmOdmPmidUpdate__.SESSION.get().getUser().getId());
    }
    public boolean existsFecHorNonPrima () {
      try {
        return getFecHorNonPrima () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.util.Date getFecHorNonDopo() throws InvalidRequest {
      return (java.util.Date) CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+13], false), __CenTibSapPmOdmPmidUpdate__.SESSION.get().getUser().getId());
    }
    public boolean existsFecHorNonDopo () {
      try {
        return getFecHorNonDopo () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    /**
     * Positions 14 and 15 are the last date-time entries; positions 16 onward are strings again.
     */
    public java.util.Date getFecHorIniIndisp() throws InvalidRequest {
      return (java.util.Date) CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+14], false), __CenTibSapPmOdmPmidUpdate__.SESSION.get().getUser().getId());
    }
    public boolean existsFecHorIniIndisp () {
      try {
        return getFecHorIniIndisp () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.util.Date getFecHorFinIndisp() throws InvalidRequest {
      return (java.util.Date) CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+15], false), __CenTibSapPmOdmPmidUpdate__.SESSION.get().getUser().getId());
    }
    public boolean existsFecHorFinIndisp () {
      try {
        return getFecHorFinIndisp () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    /**
     * Position 16 follows the date block, so the cast is back to String.
     */
    public java.lang.String getCodIndisp() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+16], false);
    }
    public boolean existsCodIndisp () {
      try {
        return getCodIndisp () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.lang.String getEstadoUsuarioOdm() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+17], false);
    }
    public boolean existsEstadoUsuarioOdm () {
      try {
        return getEstadoUsuarioOdm () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    /**
     * Position 18 is the final entry of the array; adding a field after it does not disturb
     * existing offsets.
     */
    public java.lang.String getIdMsg() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+18], false);
    }
    public boolean existsIdMsg () {
      try {
        return getIdMsg () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    
  }
}
