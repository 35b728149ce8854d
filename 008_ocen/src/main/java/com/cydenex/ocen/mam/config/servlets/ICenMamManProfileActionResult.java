/*
 * Describes the write side of a result as a tree of exchange structures. The root
 * __CenMamManProfileAction__ holds one ProfileActionList, which collects ProfileAction entries;
 * each entry carries an action id, an action code, a profile code and an optimist lock. Callers
 * build the tree from the bottom up: set a ProfileAction's fields, add it to the list, then hand
 * the list to the root's setProfileActionList, which matches the method the interface declares.
 * Every setter finds its slot through a base index saved when the constructor registered the child
 * definitions, then refreshes that definition.
 */
package com.cydenex.ocen.mam.config.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamManProfileActionResult extends Result, IValidable {
  public void setProfileActionList(ProfileActionList profile_action_list) throws InvalidResult;

  public static class __CenMamManProfileAction__ extends ExchangeStructure {
    private int nInitialComplexDefinition;

    /**
     * Passes bMandatory to super before bRepeatable, the reverse of this constructor's own
     * parameter order. The returned base index is the slot that setProfileActionList reaches with
     * offset 0.
     */
    protected __CenMamManProfileAction__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] { new ProfileActionList() });
    }

    public __CenMamManProfileAction__() {
      // The public constructors fix the element name and set both flags to false. They attach the
      // arranger only after this(...) has registered the child definitions.
      this("CenMam_man_profile_action", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setProfileActionList(ProfileActionList profile_action_list) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(profile_action_list);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
  }

  public static class ProfileActionList extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected ProfileActionList(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] { new ProfileAction() });
    }

    public ProfileActionList() {
      this("profile_action_list", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Adds one more instance to the list slot, whereas the root's setter writes its single
     * instance. removeProfileAction takes the position of the instance to drop.
     */
    public void addProfileAction(ProfileAction profile_action) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(profile_action);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

    public void removeProfileAction(int i) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

    public static class ProfileAction extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected ProfileAction(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // This local array shadows the inherited simpleDefinitions field that the setters read.
        // The offsets 0 to 3 used below follow this array's order, so reordering or inserting
        // entries here shifts every setter.
        ExchangeVariable[] simpleDefinitions = { 
            new ExchangeVariable_Long("id_action", "id_action"),
            new ExchangeVariable_String("cod_action", "cod_action"),
            new ExchangeVariable_String("cod_profile", "cod_profile"),
            new ExchangeVariable_Long("optimist_lock", "optimist_lock")
          };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public ProfileAction() {
        // Here bRepeatable is false and bMandatory is true, unlike the list and the root, which
        // pass false for both.
        this("profile_action", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setIdAction(Long id_action) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_action);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
      }

      public void setCodAction(String cod_action) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], cod_action);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
      }

      public void setCodProfile(String cod_profile) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], cod_profile);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
      }

      public void setOptimistLock(Long optimist_lock) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], optimist_lock);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
      }

    }

  }

}
