/*
 * Defines the reply to a property value code update, with the same nesting as the request: a root
 * holding one Global, holding one CenBdm_prop_val_codes, holding a repeatable list of
 * Prop_val_code records. Here each level has setters instead of getters. The caller fills each
 * record with setIdPropertyCode and setOptimistLock, adds the records to the list, sets the list
 * on Global and then sets Global on the root. A record carries only the two fields the reply
 * needs, not the five the request reads. Every setter first writes the value and then calls an
 * update method on the same definition.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdmPropValCodesUpdateResult extends Result, IValidable {
  void setGlobal(Global global) throws InvalidResult;

  public static class __CenBdmPropValCodesUpdate__ extends ExchangeStructure3 {
    private int nInitialComplexDefinition;

    protected __CenBdmPropValCodesUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Global() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdmPropValCodesUpdate__() {
      this("CenBdmPropValCodesUpdate", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Writes the single Global instance into the child slot at offset plus 0 and then passes the
     * matching inherited definition to updateComplexStructure; both steps use the same index, so
     * they must change together if children are added.
     */
    public void setGlobal(Global Global) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Global);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

  }




  public static class Global extends ExchangeStructure3 {
    private int nInitialComplexDefinition;

    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new CenBdmPropValCodes() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public Global() {
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Follows the same write-then-update pattern as setGlobal, one level down.
     */
    public void setCenBdmPropValCodes(CenBdmPropValCodes CenBdm_prop_val_codes) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(CenBdm_prop_val_codes);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }




    public static class CenBdmPropValCodes extends ExchangeStructure3 {
      private int nInitialComplexDefinition;

      protected CenBdmPropValCodes(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new PropValCode() };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public CenBdmPropValCodes() {
        this("CenBdm_prop_val_codes", false, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      /**
       * Unlike the single-instance setters above, this appends a further instance to the
       * repeatable Prop_val_code definition, so several calls build the list in call order.
       */
      public void addPropValCode(PropValCode Prop_val_code) throws InvalidResult {
        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Prop_val_code);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }

      /**
       * Removes the record at nIndex, counted in the order the records were added, and then
       * refreshes the definition the same way addPropValCode does.
       */
      public void removePropValCode(int nIndex) throws InvalidResult {
        readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }



      public static class PropValCode extends ExchangeStructure3 {
        private int nInitialSimpleDefinition;

        protected PropValCode(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bRepeatable, bMandatory);
          // Only two fields are registered, so setIdPropertyCode writes entry offset plus 0 and
          // setOptimistLock writes entry offset plus 1; optimist_lock also gets an extra true flag
          // that id_property_code does not.
          ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("id_property_code", "PROPERTIES_VAL_CODES ID"), new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true) };
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public PropValCode() {
          this("Prop_val_code", true, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Stores the value with writeFieldValueObj and then reports the same definition to
         * updateSimpleStructure; setOptimistLock does the same one slot further on.
         */
        public void setIdPropertyCode(java.lang.Long id_property_code) throws InvalidResult {
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_property_code);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }






        public void setOptimistLock(java.lang.Long optimist_lock) throws InvalidResult {
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }





      }
    }

  }


}
