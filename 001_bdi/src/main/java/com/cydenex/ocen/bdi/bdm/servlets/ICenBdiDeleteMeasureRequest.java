/*
 * Defines the request layout for deleting a single measurement. The root holds an optional modeMTZ
 * number and one MEASURE structure with the measure code, the measurement date-time, a calendar
 * offset and an optimistic-lock value. The root keeps its Session in a static field, so
 * writeSession on any instance changes what readSession returns on every instance. Getters resolve
 * fields by offset into the inherited definition arrays, and the exists methods turn an
 * InvalidRequest or a null value into false.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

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

public interface ICenBdiDeleteMeasureRequest extends Request, IValidable {
  static class __CenBdiDeleteMeasure__ extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    /**
     * Static, unlike a per-instance field, so the most recent writeSession call on any instance
     * sets it for all instances.
     */
    static Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };

    protected __CenBdiDeleteMeasure__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      // The root's only simple field, read back through getModeMTZ at offset 0. Its description
      // string lists the allowed values 0 to 3.
      ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("modeMTZ","Cambiar el modo MTZ por defecto en el entorno: 0, desactivado. 1, conversiones bioxo. 2, conversion por usuario. 3, conversion por medida.")};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

      // Appended after the simple definitions, and its slot is kept separately in
      // nInitialComplexDefinition.
      ExchangeStructure[] complexDefinitions = {new MEASURE()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiDeleteMeasure__() {
      this("CenBdiDeleteMeasure",false,false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    void writeSession(Session session) {
      SESSION = session;
    }

    Session readSession() {
      return SESSION;
    }

    /**
     * Reads instance 0 of the MEASURE slot and casts it.
     */
    public MEASURE getMEASURE() throws InvalidRequest {
      return (MEASURE) (MEASURE) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }

    /**
     * Gives false both when no instance is returned and when the read throws.
     */
    public boolean existsMEASURE() {
      try {
        return getMEASURE() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * Returned boxed, so null means the mode was not sent.
     */
    public Long getModeMTZ() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
    }

    public boolean existsModeMTZ() {
      try {
        return getModeMTZ() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

  }

  MEASURE getMEASURE() throws InvalidRequest;

  boolean existsMEASURE();

  Long getModeMTZ() throws InvalidRequest;

  boolean existsModeMTZ();

  static class MEASURE extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;

    protected MEASURE(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      // The order sets the getter offsets 0 to 3. DATE_TIME is declared as a String, so the
      // measurement date reaches callers as text.
      ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("COD_MEASURE","C\u00f3digo de la medida.",true),new ExchangeVariable_String("DATE_TIME","Fecha de la medici\u00f3n que hay que eliminar.",true),new ExchangeVariable_Long("CALEN_DESP","Desplazamiento de calendario, si la medida a la que pertenece la medici\u00f3n se ve afectada por la gesti\u00f3n de calendario."),new ExchangeVariable_Long("OPTIMIST_LOCK","Control de acceso a la eliminaci\u00f3n.",true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public MEASURE() {
      this("MEASURE",false,false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Boxed Long read with false, so a missing code yields null and not an exception.
     */
    public Long getCODMEASURE() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
    }

    public boolean existsCODMEASURE() {
      try {
        return getCODMEASURE() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * Returns the raw text without parsing it into a date.
     */
    public String getDATETIME() throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
    }

    public boolean existsDATETIME() {
      try {
        return getDATETIME() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * The calendar offset may be null when it is not sent. existsCALENDESP reports that case as
     * false.
     */
    public Long getCALENDESP() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
    }

    public boolean existsCALENDESP() {
      try {
        return getCALENDESP() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * The lock value is returned as sent. This class does not compare it against anything.
     */
    public Long getOPTIMISTLOCK() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
    }

    public boolean existsOPTIMISTLOCK() {
      try {
        return getOPTIMISTLOCK() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

  }

}
