/*
 * Defines the result shape returned after associating characteristics. The root holds one
 * list_charact_assoc, whose charact entries carry id_asoc, optimist_lock, an iderror code, an
 * errormessage, and the characteristic and entity ids. A servlet fills Charact objects with the
 * setters, adds them with addCharact, and attaches the list with setListCharactAssoc. Every write
 * is paired with an update call for the definition just written. These nested classes are separate
 * types from the same-named ones in the request interface, so a request list cannot be passed
 * here.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdmEntityCharactAssociateOUTResult extends Result,
    IValidable {
  /**
   * Takes this file's ListCharactAssoc, not the request interface's class of the same name.
   */
  void setListCharactAssoc(ListCharactAssoc list_charact_assoc) throws
      InvalidResult;

  public static class __CenBdmEntityCharactAssociateOUT__
      extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenBdmEntityCharactAssociateOUT__(String strName,
                                                  boolean bRepeatable,
                                                  boolean bMandatory) {
      // Passes the flags as bMandatory then bRepeatable, the reverse of the parameter order, as
      // every constructor in this file does.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] astrArrayComplexDefinitionStatic =
          new ExchangeStructure[] {new ListCharactAssoc()};
      nInitialComplexDefinition = appendComplexDefinitions(
          astrArrayComplexDefinitionStatic);
    }

    public __CenBdmEntityCharactAssociateOUT__() {
      this("CenBdmEntityCharactAssociateOUT", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Writes the list as the single instance of the root's only complex slot. It then passes that
     * slot's definition, found at the same base index, to updateComplexStructure.
     */
    public void setListCharactAssoc(ListCharactAssoc list_charact_assoc) throws
        InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition).writeOnlyInstance(
          list_charact_assoc);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition]);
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
     * Adds one charact instance to the list's only complex slot, then reports that slot. Call it
     * once for each entry to be returned.
     */
    public void addCharact(Charact charact) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition).addInstance(charact);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition]);
    }

    /**
     * Removes the instance at nInstance and then reports the slot again, in the same
     * write-then-update order as addCharact.
     */
    public void removeCharact(int nInstance) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition).removeInstance(
          nInstance);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition]);
    }

    public static class Charact
        extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected Charact(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // Offsets used by the six setters: id_asoc +0, optimist_lock +1, iderror +2, errormessage
        // +3, id_caracteristica +4 and id_entidad +5. Only the first three pass a third argument
        // of true. Reordering this array means changing every setter's offset.
        ExchangeVariable[] aSimpleDefinitions = new ExchangeVariable[] {new
            ExchangeVariable_Long("id_asoc", "", true),
                                        new ExchangeVariable_Long(
            "optimist_lock", "", true),
                                        new ExchangeVariable_Long("iderror", "",
            true),
                                        new ExchangeVariable_String(
            "errormessage", ""),
                                        new ExchangeVariable_Long(
            "id_caracteristica", ""),
                                        new ExchangeVariable_Long("id_entidad",
            "")};
        nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
      }

      public Charact() {
        // Makes bRepeatable false and bMandatory true, which reach the superclass in swapped
        // order.
        this("charact", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * Each setter writes its value at a fixed offset and then reports the same offset. If the
       * two offsets in a setter differed, the report would name a different field from the one
       * written.
       */
      public void setIdAsoc(Long id_asoc) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
                           id_asoc);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public void setOptimistLock(Long optimist_lock) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
                           optimist_lock);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }

      public void setIderror(Long iderror) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],
                           iderror);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }

      /**
       * Takes a String, while the other five setters take Long objects rather than primitives.
       */
      public void setErrormessage(String errormessage) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3],
                           errormessage);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }

      public void setIdCaracteristica(Long id_caracteristica) throws
          InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4],
                           id_caracteristica);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
      }

      public void setIdEntidad(Long id_entidad) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5],
                           id_entidad);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
      }
    }
  }
}
