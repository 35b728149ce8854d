/*
 * Defines the request contract for an add-network message and the exchange structures that read
 * it. The outer __CenTibSapPsIpNetDegeAddNE__ registers one nested SapPsIpNetDegeAddNE definition
 * and returns its first instance. SapPsIpNetDegeAddNE registers nine simple fields, seven strings
 * and two date-times, and each getter reads its slot by offset from the registration base index.
 * The two date getters convert through the user of this class's own per-thread SESSION, which is
 * separate from the SESSION of any other request interface, so writeSession on this class must run
 * on the reading thread first.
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
 * Request contract exposing the single nested message body; the nested classes implement the
 * reading.
 */
public interface ICenTibSapPsIpNetDegeAddNERequest extends Request, IValidable{
  public SapPsIpNetDegeAddNE getSapPsIpNetDegeAddNE() throws InvalidRequest;
  public boolean existsSapPsIpNetDegeAddNE();
  
  /**
   * Top-level structure whose only content is the SapPsIpNetDegeAddNE child.
   */
  static class __CenTibSapPsIpNetDegeAddNE__ extends ExchangeStructure3 {
    /**
     * Base index from appendComplexDefinitions; the child sits at this index plus 0.
     */
    private int nInitialComplexDefinition ;
    /**
     * Per-thread. writeSession sets it for the calling thread, and both date getters take the
     * user id from the one of their thread.
     */
    static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>(){protected Session initialValue() {return new Session();}};
    protected __CenTibSapPsIpNetDegeAddNE__ (String strName, boolean bRepeatable, boolean bMandatory) {
      super (strName, bRepeatable, bMandatory);
      ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {new SapPsIpNetDegeAddNE()};
      nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
    /**
     * Fixed structure name, not repeatable and not mandatory; the arranger is installed after the
     * child definition has been registered.
     */
    public __CenTibSapPsIpNetDegeAddNE__ () {
      this ("CenTibSapPsIpNetDegeAddNE", false, false);
      writeArranger (new StructureArrangerNudeImpl2 (this));
    }
    
    /**
     * Affects only the calling thread, and only the date getters of this interface's structures.
     */
    void writeSession (Session session) {
      SESSION.set(session);
    }
    
    Session readSession () {
      return SESSION.get();
    }
    /**
     * Reads only instance 0 of the child definition.
     */
    public SapPsIpNetDegeAddNE getSapPsIpNetDegeAddNE() throws InvalidRequest {
      return (SapPsIpNetDegeAddNE) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (0);
    }
    /**
     * Missing child or InvalidRequest both give false.
     */
    public boolean existsSapPsIpNetDegeAddNE () {
      try {
        return getSapPsIpNetDegeAddNE () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    
  }
  
  static class SapPsIpNetDegeAddNE extends ExchangeStructure3 {
    private int nInitialSimpleDefinition ;
    protected SapPsIpNetDegeAddNE (String strName, boolean bRepeatable, boolean bMandatory) {
      super (strName, bRepeatable, bMandatory);
      // Array order sets each getter's offset: CodNetwork is 0, the date-times are 4 and 5, and
      // IdMsg is 8; reordering shifts every later getter.
      ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {new ExchangeVariable_String ("CodNetwork", "", true),new ExchangeVariable_String ("NetworkOperation", "", true),new ExchangeVariable_String ("CodRdl", "", true),new ExchangeVariable_String ("TipoActividad", "", true),new ExchangeVariable_DateTime ("FecActualizacion", "", true),new ExchangeVariable_DateTime ("HorActualizacion", "", true),new ExchangeVariable_String ("DesExito", "", true),new ExchangeVariable_String ("CodExito", "", true),new ExchangeVariable_String ("IdMsg", "", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
    }
    public SapPsIpNetDegeAddNE () {
      this ("SapPsIpNetDegeAddNE", false, false);
      writeArranger (new StructureArrangerNudeImpl2 (this));
    }
    /**
     * Cast matches the ExchangeVariable_String at position 0.
     */
    public java.lang.String getCodNetwork() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
    }
    /**
     * Same pattern as every exists method here: null or InvalidRequest gives false.
     */
    public boolean existsCodNetwork () {
      try {
        return getCodNetwork () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.lang.String getNetworkOperation() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
    }
    public boolean existsNetworkOperation () {
      try {
        return getNetworkOperation () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.lang.String getCodRdl() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
    }
    public boolean existsCodRdl () {
      try {
        return getCodRdl () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.lang.String getTipoActividad() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false);
    }
    public boolean existsTipoActividad () {
      try {
        return getTipoActividad () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.util.Date getFecActualizacion() throws InvalidRequest {
      // Converted to server time for the user of the thread's SESSION. A session with no user throws
      // NullPointerException, which existsFecActualizacion does not catch.
      return (java.util.Date) CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+4], false), __CenTibSapPsIpNetDegeAddNE__.SESSION.get().getUser().getId());
    }
    public boolean existsFecActualizacion () {
      try {
        return getFecActualizacion () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    /**
     * Time part is stored as its own date-time field and converted separately from
     * FecActualizacion, through the same session user.
     */
    public java.util.Date getHorActualizacion() throws InvalidRequest {
      return (java.util.Date) CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+5], false), __CenTibSapPsIpNetDegeAddNE__.SESSION.get().getUser().getId());
    }
    public boolean existsHorActualizacion () {
      try {
        return getHorActualizacion () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    /**
     * Position 6 is the first string after the two date-time entries.
     */
    public java.lang.String getDesExito() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+6], false);
    }
    public boolean existsDesExito () {
      try {
        return getDesExito () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    public java.lang.String getCodExito() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+7], false);
    }
    public boolean existsCodExito () {
      try {
        return getCodExito () != null;
      }
      catch (InvalidRequest e) {
        return false;
      }
    }
    
    /**
     * Position 8 is the last entry of the array.
     */
    public java.lang.String getIdMsg() throws InvalidRequest {
      return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+8], false);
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
