/*
 * Builds the response for the functional-data operation: a root structure holding a list of
 * CenManInvEquipment entries, each with one id_intercamb value. A caller creates an entry, sets
 * its id, then adds it through addCenManInvEquipment, or drops an entry by position with
 * removeCenManInvEquipment. Each change to the list or to a field is followed by an update call on
 * the same definition it touched.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

public interface ICenManInvFunctionalDataResult extends Result , IValidable {

  /**
   * Implementations forward to the root structure below, which keeps the entries under its single
   * child definition.
   */
  public void addCenManInvEquipment(CenManInvEquipment cenManInvEquipment) throws InvalidResult;
  public void removeCenManInvEquipment(int i) throws InvalidResult;

  static public class __CenManInvFunctionalData__ extends ExchangeStructure {
    private int /*Structures*/nInitialComplexDefinition;
    protected __CenManInvFunctionalData__(/*ExchangeStructure*/String strName, /*ExchangeStructure*/boolean bRepeatable, /*SimpleDefinition*/boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] arrsnToAppend;
      arrsnToAppend = new ExchangeStructure[1];
      arrsnToAppend[0] = new CenManInvEquipment();
      this.nInitialComplexDefinition = appendComplexDefinitions(arrsnToAppend);
    }
    public __CenManInvFunctionalData__() {
      this("cenManInvFunctionalData", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public void addCenManInvEquipment(CenManInvEquipment cenManInvEquipment) throws InvalidResult {
      // Appends to child definition 0, the only one the constructor registers; the position an
      // entry takes here is the index removeCenManInvEquipment expects.
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(cenManInvEquipment);
      this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public void removeCenManInvEquipment(int i) throws InvalidResult {
      // Removes by position within that same child definition, then refreshes it just as adding
      // does.
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(i);
      this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

  }
  static public class CenManInvEquipment extends ExchangeStructure {
    private int /*SimpleDefinitions*/nInitialSimpleDefinition;

    protected CenManInvEquipment(/*ExchangeStructure*/String strName, /*ExchangeStructure*/boolean bRepeatable, /*SimpleDefinition*/boolean bMandatory){
      /*id_intercamb*/
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1];
      // Single Long slot, written by setIdIntercamb at base + 0.
      simpleDefinitions[0] = new ExchangeVariable_Long("id_intercamb", "ID_INTERCAMB", true);
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public CenManInvEquipment() {
      this("cenManInvEquipment", false, true);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public void setIdIntercamb(Long id_intercamb) throws InvalidResult{
      // The value is written first and updateSimpleStructure is called on the same definition
      // afterwards, the order every setter in these result structures keeps.
      writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], id_intercamb);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
    }
  }

}
