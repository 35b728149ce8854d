/*
 * Describes the outgoing tablet-coordinates result: a root holding one DatosCoordenadas, which
 * collects repeatable nodo entries carrying id_tablet_position and optimist_lock. Each setter
 * writes its value into the slot found from the index recorded when definitions were appended,
 * then calls the matching update method on the same definition. The root's session is held in a
 * static field, so writeSession on any instance replaces the session that every instance and
 * thread reads.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManDatosCoordenadasTabletOutResult extends Result,
    IValidable  {
  public void setDatosCoordenadas(DatosCoordenadas myDatosCoordenadas) throws
      InvalidResult;

  public class __CenManDatosCoordenadasTabletOut__
      extends ExchangeStructure3 {

    private int nInitialComplexDefinition;

    /**
     * Static and assigned directly by writeSession, so one value is shared by all instances of
     * this class; initialValue is just a method of this anonymous Session subclass.
     */
    static Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };

    protected __CenManDatosCoordenadasTabletOut__(String strName,
                                                  boolean bRepeatable,
                                                  boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = {new DatosCoordenadas()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenManDatosCoordenadasTabletOut__() {
      this("CenManDatosCoordenadasTabletOut", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    void writeSession(Session session) {
      SESSION = session;
    }

    Session readSession() {
      return SESSION;
    }

    public void setDatosCoordenadas(DatosCoordenadas myDatosCoordenadas) throws
        InvalidResult {
      // Writes the single permitted instance, whereas addNodo adds to a repeatable list.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).
          writeOnlyInstance(myDatosCoordenadas);
      // Every write in this file is followed by an update call on the same definition slot, and
      // the two should be kept together when setters are added.
      updateComplexStructure(complexDefinitions[
                             nInitialComplexDefinition + 0]);
    }

  }

  public class DatosCoordenadas
      extends ExchangeStructure3 {

    private int nInitialComplexDefinition;

    protected DatosCoordenadas(String strName, boolean bRepeatable,
                               boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = {new Nodo()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public DatosCoordenadas() {
      this("DatosCoordenadas", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Adds one entry to the repeatable nodo list; call it once per entry to build the list.
     */
    public void addNodo(Nodo myNodo) throws
        InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).
          addInstance(myNodo);
      updateComplexStructure(complexDefinitions[
                             nInitialComplexDefinition + 0]);
    }

    /**
     * Pairs the removal with the same update call that addNodo uses.
     */
    public void removeNodo(int nIndex) throws
        InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).
          removeInstance(nIndex);
      updateComplexStructure(complexDefinitions[
                             nInitialComplexDefinition + 0]);
    }

    public static class Nodo
        extends ExchangeStructure3 {

      private int nInitialSimpleDefinition;

      protected Nodo(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // Definition order gives the offsets id_tablet_position 0 and optimist_lock 1, which the
        // two setters use.
        ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Long("id_tablet_position", "", true),
            new ExchangeVariable_Long("optimist_lock", "", true)};
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Nodo() {
        // Repeatable, so one DatosCoordenadas can hold many nodo entries.
        this("nodo", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public void setIdTabletPosition(Long myIdTabletPosition) throws
          InvalidResult {
        writeFieldValueObj(simpleDefinitions[
                           nInitialSimpleDefinition + 0], myIdTabletPosition);
        updateSimpleStructure(simpleDefinitions[
                              nInitialSimpleDefinition + 0]);
      }

      public void setOptimistLock(Long myOptimistLock) throws
          InvalidResult {
        writeFieldValueObj(simpleDefinitions[
                           nInitialSimpleDefinition + 1], myOptimistLock);
        updateSimpleStructure(simpleDefinitions[
                              nInitialSimpleDefinition + 1]);
      }

    }

  }

}
