/*
 * Defines the result shape for the characteristic deletion: a root holding one list_charact, whose
 * charact entries report an id_caracteristica, an iderror code and an errormessage. The servlet
 * sets the fields on each Charact, adds each one with addCharact, then attaches the list with
 * setListCharact. Every write, simple or complex, is followed by an update call on the same
 * definition. The nested types share names with the delete request's types but are separate
 * classes.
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

public interface ICenBdmEntityCharactDeleteOUTResult extends Result,
    IValidable {
  /**
   * Takes this file's ListCharact, not the delete request's class of the same name.
   */
  void setListCharact(ListCharact list_charact) throws InvalidResult;

  public static class __CenBdmEntityCharactDeleteOUT__
      extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenBdmEntityCharactDeleteOUT__(String strName,
                                               boolean bRepeatable,
                                               boolean bMandatory) {
      // Passes the flags as bMandatory then bRepeatable, the reverse of the parameter order, as
      // every constructor in this file does.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] astrArrayComplexDefinitionStatic =
          new ExchangeStructure[] {new ListCharact()};
      nInitialComplexDefinition = appendComplexDefinitions(
          astrArrayComplexDefinitionStatic);
    }

    public __CenBdmEntityCharactDeleteOUT__() {
      this("CenBdmEntityCharactDeleteOUT", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Writes the list as the single instance of the root's only complex slot. It then reports the
     * definition at the same base index, so both calls refer to one slot.
     */
    public void setListCharact(ListCharact list_charact) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition).writeOnlyInstance(
          list_charact);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition]);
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
     * Adds one charact instance to the list's only complex slot and reports that slot. Call it
     * once for each characteristic whose outcome is returned.
     */
    public void addCharact(Charact charact) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition).addInstance(charact);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition]);
    }

    /**
     * Removes the instance at nInstance, then reports the slot in the same write-then-update order
     * as addCharact.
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
        // Offsets used by the setters: id_caracteristica at +0, iderror at +1 and errormessage at
        // +2. Any change to this order must be mirrored in the three setters.
        ExchangeVariable[] aSimpleDefinitions = new ExchangeVariable[] {new
            ExchangeVariable_Long("id_caracteristica", "", true),
                                        new ExchangeVariable_Long("iderror", "",
            true),
                                        new ExchangeVariable_String(
            "errormessage", "")};
        nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
      }

      public Charact() {
        // Makes bRepeatable false and bMandatory true, which reach the superclass in swapped
        // order.
        this("charact", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setIdCaracteristica(Long id_caracteristica) throws
          InvalidResult {
        // Writes offset +0 and then reports offset +0. setIderror and setErrormessage follow the
        // same pairing at +1 and +2.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
                           id_caracteristica);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public void setIderror(Long iderror) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
                           iderror);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }

      public void setErrormessage(String errormessage) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],
                           errormessage);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }
    }
  }
}
