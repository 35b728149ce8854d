/*
 * Describes the result of the admin notif operation: a top-level structure with one deleted child
 * that carries a single boolean named value. Unlike the assetto result, it extends
 * ExchangeStructure and attaches a StructureArrangerNudeImpl. Deleted registers its variable with
 * appendFields and writes through fields and updateField, not through simple definitions. A caller
 * sets the value on a Deleted and passes it to setDeleted, which writes it as the child at offset
 * 0 and then calls updateComplexStructure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiAdminUPNotifResult extends Result, IValidable {
  /** Specialized (Structure variable) tag methods 

   * com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPNotifResult.Deleted Deleted

   */
  public void setDeleted(Deleted deleted) throws InvalidResult;
  /**
   * __CenBdiAdminUPNotif__
   */
  static public class __CenBdiAdminUPNotif__ extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenBdiAdminUPNotif__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure pcomplexDefinitions[] = {
        new Deleted()
      };
      // Base index of the Deleted child; setDeleted reads and updates the definition at offset 0
      // of it.
      nInitialComplexDefinition = appendComplexDefinitions(pcomplexDefinitions);
    }
    public __CenBdiAdminUPNotif__() {
      this("CenBdiAdminUPNotif", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

      /** Set Deleted Addressable Structure Instance */
      public void setDeleted(Deleted deleted) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(deleted); updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); }
  }

  /**
   * Deleted
   */
   static public class Deleted extends ExchangeStructure {
      private int nInitialField;

      protected Deleted(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         // value is the only field and is built with a third argument of true. setValue boxes the
         // boolean, writes it to fields at offset 0 and then calls updateField on the same entry.
         ExchangeVariable pfields[] = {
            new ExchangeVariable_Boolean("value", "", true),
         };
         // appendFields returns the base index that setValue adds to. A field placed before value
         // would move value off offset 0.
         nInitialField = appendFields(pfields);
       }

      public Deleted() {
         this("deleted", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

         /** Set  com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPNotifResult.Deleted.value Variable */
         public void setValue(boolean value) throws InvalidResult { writeFieldValueObj(fields[nInitialField + 0], new Boolean(value)); updateField(fields[nInitialField + 0]); }
   }
}
