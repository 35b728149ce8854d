/*
 * Describes the reset-period format request. The root holds one Global block whose three fields
 * are a from date, a to date and an id_info_management value. Unlike the other request types here,
 * it builds on ExchangeStructure3 and keeps a static Session slot on the root. It also pairs each
 * getter with an exists check that turns a failed read into false.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Signature for ICenBdiIgFormatResetPeriodRequest interface.
 * No methods for change are available.
 */
public interface ICenBdiIgFormatResetPeriodRequest extends Request, IValidable {
  public Global getGlobal() throws InvalidRequest;
  public boolean existsGlobal();
  public static class __CenBdiIgFormatResetPeriod__ extends ExchangeStructure3 {
    private int nInitialComplexDefinition;
    /**
     * This static field is shared by every instance of the root class. Its anonymous subclass
     * overrides initialValue so that it yields a fresh Session.
     */
    static Session SESSION = new Session() {
      protected Session initialValue() { return new Session(); }
    };
    public __CenBdiIgFormatResetPeriod__() {
      this("CenBdiIgFormatResetPeriod", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    protected __CenBdiIgFormatResetPeriod__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new Global(),
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    /**
     * writeSession replaces the shared field for all instances at once. readSession returns
     * whatever was last written, starting with the object created when the class was loaded.
     */
    void writeSession(Session s) { SESSION = s; }
    Session readSession() { return SESSION; }
    public Global getGlobal() throws InvalidRequest {
      return (Global) (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);    }
    /**
     * Returns false both when Global is null and when reading it throws InvalidRequest, so the
     * result alone cannot tell the two cases apart.
     */
    public boolean existsGlobal() { try { return getGlobal() != null; } catch (InvalidRequest ex) { return false; } }
  }
  public static class Global extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    public Global() {
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_DateTime("fecha_desde", "", true),
        new ExchangeVariable_DateTime("fecha_hasta", "", true),
        new ExchangeVariable_Long("id_info_management", "", true),
      };
      // The getters read offsets 0, 1 and 2 in the order fecha_desde, fecha_hasta,
      // id_info_management.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public java.util.Date getFechaDesde() throws InvalidRequest {
      return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);    }
    /**
     * Follows the same pattern as existsGlobal: a null date or an InvalidRequest during the read
     * both give false.
     */
    public boolean existsFechaDesde() { try { return getFechaDesde() != null; } catch (InvalidRequest ex) { return false; } }
    public java.util.Date getFechaHasta() throws InvalidRequest {
      return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);    }
    public boolean existsFechaHasta() { try { return getFechaHasta() != null; } catch (InvalidRequest ex) { return false; } }
    public Long getIdInfoManagement() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);    }
    public boolean existsIdInfoManagement() { try { return getIdInfoManagement() != null; } catch (InvalidRequest ex) { return false; } }
  }
}
