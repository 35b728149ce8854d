/*
 * Defines the request shape for associating characteristics with entities. A root holds one
 * list_charact_assoc, which holds charact entries made of two Long ids and a String tipo_entidad.
 * Reading starts at the root's getListCharactAssoc, then uses getCharactCount and getCharact(i) on
 * the list and the field getters on each entry. Unlike the emergency-management types, these
 * extend ExchangeStructure, use StructureArrangerNudeImpl and offer no exists methods, so callers
 * must handle InvalidRequest from every getter.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdmEntityCharactAssociateINRequest extends Request,
    IValidable {
  ListCharactAssoc getListCharactAssoc() throws InvalidRequest;

  public static class __CenBdmEntityCharactAssociateIN__
      extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenBdmEntityCharactAssociateIN__(String strName,
                                                 boolean bRepeatable,
                                                 boolean bMandatory) {
      // Passes the flags to the superclass as bMandatory then bRepeatable, the reverse of this
      // constructor's own parameter order. Every constructor in this file uses that same order.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] astrArrayComplexDefinitionStatic =
          new ExchangeStructure[] {new ListCharactAssoc()};
      nInitialComplexDefinition = appendComplexDefinitions(
          astrArrayComplexDefinitionStatic);
    }

    public __CenBdmEntityCharactAssociateIN__() {
      this("CenBdmEntityCharactAssociateIN", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Reads instance 0 of the root's only complex slot, the list that the public constructor
     * declares with both flags false.
     */
    public ListCharactAssoc getListCharactAssoc() throws InvalidRequest {
      return (ListCharactAssoc) readFinalStructureForRead(
          nInitialComplexDefinition).readInstance(0);
    }
  }

  public static class ListCharactAssoc
      extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected ListCharactAssoc(String strName, boolean bRepeatable,
                               boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] astrArrayComplexDefinitionStatic =
          new ExchangeStructure[] {new Charact()};
      nInitialComplexDefinition = appendComplexDefinitions(
          astrArrayComplexDefinitionStatic);
    }

    public ListCharactAssoc() {
      this("list_charact_assoc", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Count of charact instances. getCharact takes indices 0 to count - 1, so a count of 2 allows
     * 0 and 1.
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
        // Field offsets: id_caracteristica at +0, id_entidad at +1 and tipo_entidad at +2. The
        // three getters below hard-code these offsets.
        ExchangeVariable[] aSimpleDefinitions = new ExchangeVariable[] {new
            ExchangeVariable_Long("id_caracteristica", "", true),
                                        new ExchangeVariable_Long("id_entidad",
                                                                  "", true),
                                        new ExchangeVariable_String(
            "tipo_entidad", "", true)};
        nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
      }

      public Charact() {
        // Makes bRepeatable false and bMandatory true. Because of the swapped order, these arrive
        // at the superclass as (true, false).
        this("charact", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Long getIdCaracteristica() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                     0], false);
      }

      public Long getIdEntidad() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                     1], false);
      }

      /**
       * Reads offset +2 as a String, the only field in this entry that is not a Long.
       */
      public String getTipoEntidad() throws InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                       2], false);
      }
    }
  }
}
