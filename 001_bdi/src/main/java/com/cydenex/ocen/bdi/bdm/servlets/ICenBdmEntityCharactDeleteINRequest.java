/*
 * Defines the request shape for deleting characteristics. A root holds one list_charact, and each
 * of its charact entries carries an id_caracteristica and an optimist_lock value. Reading goes
 * from the root's getListCharact to getCharactCount and getCharact(i), then to the two Long
 * getters. Each constructor registers its definitions, and later reads reach them through the
 * returned base index plus fixed offsets.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdmEntityCharactDeleteINRequest extends Request,
    IValidable {
  ListCharact getListCharact() throws InvalidRequest;

  public static class __CenBdmEntityCharactDeleteIN__
      extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenBdmEntityCharactDeleteIN__(String strName,
                                              boolean bRepeatable,
                                              boolean bMandatory) {
      // Passes the flags as bMandatory then bRepeatable, the reverse of this constructor's
      // parameter order, as every constructor in this file does.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] astrArrayComplexDefinitionStatic =
          new ExchangeStructure[] {new ListCharact()};
      nInitialComplexDefinition = appendComplexDefinitions(
          astrArrayComplexDefinitionStatic);
    }

    public __CenBdmEntityCharactDeleteIN__() {
      this("CenBdmEntityCharactDeleteIN", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Reads instance 0 of the root's only complex slot. No exists method is offered, so the caller
     * must handle InvalidRequest.
     */
    public ListCharact getListCharact() throws InvalidRequest {
      return (ListCharact) readFinalStructureForRead(nInitialComplexDefinition).
          readInstance(0);
    }
  }

  public static class ListCharact
      extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected ListCharact(String strName, boolean bRepeatable,
                          boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] astrArrayComplexDefinitionStatic =
          new ExchangeStructure[] {new Charact()};
      nInitialComplexDefinition = appendComplexDefinitions(
          astrArrayComplexDefinitionStatic);
    }

    public ListCharact() {
      this("list_charact", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Count of charact instances. getCharact accepts 0 to count - 1, so a count of 4 allows
     * indices 0 to 3.
     */
    public int getCharactCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition).
          readInstanceCount();
    }

    public Charact getCharact(int nInstance) throws InvalidRequest {
      return (Charact) readFinalStructureForRead(nInitialComplexDefinition).
          readInstance(nInstance);
    }

    public static class Charact
        extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected Charact(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // Field offsets: id_caracteristica at +0 and optimist_lock at +1. Both getters below
        // hard-code these offsets.
        ExchangeVariable[] aSimpleDefinitions = new ExchangeVariable[] {new
            ExchangeVariable_Long("id_caracteristica", "", true),
                                        new ExchangeVariable_Long(
            "optimist_lock", "", true)};
        nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
      }

      public Charact() {
        // Makes bRepeatable false and bMandatory true, which the swapped order delivers to the
        // superclass as (true, false).
        this("charact", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Long getIdCaracteristica() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                     0], false);
      }

      /**
       * Reads offset +1. Both getters return Long objects rather than primitives.
       */
      public Long getOptimistLock() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                     1], false);
      }
    }
  }
}
