/*
 * Defines the request shape for an emergency-management call. A root structure holds one
 * measuresList, which holds repeatable measure entries, and each entry carries a Long code and a
 * boolean flag. Each constructor registers its child structures or fields with the superclass and
 * keeps the returned base index. Every getter then reads through that base plus a fixed offset.
 * Callers go from the root's getMeasuresList to getMeasureCount and getMeasure(i), then to the
 * field getters; the exists methods turn an InvalidRequest from those reads into false.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * The nested root class below has getMeasuresList and existsMeasuresList methods that match these,
 * although it does not implement this interface.
 */
public interface ICenBdmEmergencyManagementRequest extends Request, IValidable {
  MeasuresList getMeasuresList() throws InvalidRequest;

  boolean existsMeasuresList();

  public static class __CenBdmEmergencyManagement__
      extends ExchangeStructure3 {
    /**
     * Base position returned by appendComplexDefinitions; getMeasuresList passes it straight to
     * readFinalStructureForRead to reach the measuresList slot.
     */
    private int nInitialComplexDefinition;
    /**
     * Static, so one Session is shared by every instance of this class, and writeSession replaces
     * it for all of them. It starts as an anonymous Session whose initialValue override returns a
     * new Session. It is a different field from the one with the same name in the result
     * interface's root class.
     */
    static Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };

    protected __CenBdmEmergencyManagement__(String strName, boolean bRepeatable,
        boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // The array order decides which definition sits at the stored base index; MeasuresList is
      // the only entry, so it sits at base + 0.
      ExchangeStructure[] astrArrayComplexDefinitionStatic = new ExchangeStructure[] {
          new MeasuresList()};
      nInitialComplexDefinition = appendComplexDefinitions(
          astrArrayComplexDefinitionStatic);
    }

    /**
     * Sets the tag name and both flags to false, then installs the arranger after the protected
     * constructor has appended the definitions. Calling the protected constructor directly
     * installs no arranger.
     */
    public __CenBdmEmergencyManagement__() {
      this("CenBdmEmergencyManagement", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /** ! Esta llamada NO es Thread Safe !. El servlet es el responsable de usarla en seguridad -textual- **/
    void writeSession(Session session) {
      SESSION = session;
    }

    /** ! Puede ser null y notNull ! **/
    Session readSession() {
      return SESSION;
    }

    /**
     * Reads instance 0 of the single child slot. The cast relies on the slot being the
     * MeasuresList registered in the constructor.
     */
    public MeasuresList getMeasuresList() throws InvalidRequest {
      return (MeasuresList) readFinalStructureForRead(nInitialComplexDefinition).
          readInstance(0);
    }

    /**
     * Returns false both when the list is null and when reading it throws InvalidRequest, so a
     * caller cannot tell those two cases apart.
     */
    public boolean existsMeasuresList() {
      try {
        return getMeasuresList() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

  }

  public static class MeasuresList
      extends ExchangeStructure3 {
    private int nInitialComplexDefinition;

    protected MeasuresList(String strName, boolean bRepeatable,
                           boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] astrArrayComplexDefinitionStatic =
          new ExchangeStructure[] {new
          Measure()};
      nInitialComplexDefinition = appendComplexDefinitions(
          astrArrayComplexDefinitionStatic);
    }

    public MeasuresList() {
      this("measuresList", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Number of measure instances present. getMeasure then takes indices 0 to count - 1, so a
     * count of 3 allows 0, 1 and 2, with 0 as the first as in getMeasuresList.
     */
    public int getMeasureCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition).
          readInstanceCount();
    }

    public Measure getMeasure(int nInstance) throws InvalidRequest {
      return (Measure) readFinalStructureForRead(nInitialComplexDefinition).
          readInstance(nInstance);
    }

    /**
     * Returns false for a count of zero and also when the count cannot be read.
     */
    public boolean existsMeasure() {
      try {
        return getMeasureCount() > 0;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * The public constructor passes bRepeatable=true, which is why MeasuresList offers a count and
     * indexed access for this entry.
     */
    public static class Measure
        extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;

      protected Measure(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // The order of this array sets each field's offset from nInitialSimpleDefinition: cod_med
        // at +0 and f_emergencia at +1. The getters hard-code those offsets, so any reordering or
        // insertion here must be matched there.
        ExchangeVariable[] aSimpleDefinitions = new ExchangeVariable[] {
            new ExchangeVariable_Long(
                "cod_med", "Id de la medida"),
            new ExchangeVariable_Boolean(
                "f_emergencia", "activar/desactivar modo emergencia")
        };

        nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
      }

      public Measure() {
        this("measure", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public Long getCodMed() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                     0], false);
      }

      public boolean existsCodMed() {
        try {
          return getCodMed() != null;
        } catch (InvalidRequest ex) {
          return false;
        }
      }

      /**
       * Unboxes the stored Boolean to a primitive. Unlike getCodMed, it passes true as the second
       * argument of readFieldValue.
       */
      public boolean getFEmergencia() throws InvalidRequest {
        return ( (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).booleanValue();
      }

      /**
       * Returns true whenever the read finishes without InvalidRequest, whatever the flag's value;
       * the value read is discarded.
       */
      public boolean existsFEmergencia() {
        try {
          getFEmergencia();
          return true;
        } catch (InvalidRequest ex) {
          return false;
        }
      }
    }
  }
}
