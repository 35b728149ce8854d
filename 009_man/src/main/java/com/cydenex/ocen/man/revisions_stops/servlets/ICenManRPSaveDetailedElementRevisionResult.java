/*
 * Declares the result contract returned after saving a detailed element revision, carrying the
 * saved element's id and its optimist lock value. The nested root structure registers those two
 * Long fields and implements both setters by writing the value and then updating the structure for
 * that same field.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPSaveDetailedElementRevisionResult extends Result, IValidable {

    public void setIdElemento(long id_elemento) throws InvalidResult;

    public void setOptimistLockElement(long optimist_lock_Element) throws InvalidResult;

	/**
	 * Each setter boxes its primitive argument to Long before writing, then calls
	 * updateSimpleStructure on the same definition; both steps use the offset returned by
	 * appendSimpleDefinitions.
	 */
	public class __CenManRPSaveDetailedElementRevision__ extends ExchangeStructure {
         private int nInitialSimpleDefinition;

         protected __CenManRPSaveDetailedElementRevision__(String strName, boolean bRepeatable, boolean bMandatory) {
              super(strName, bMandatory, bRepeatable);

              // Positions 0 and 1 are the offsets used by setIdElemento and setOptimistLockElement
              // respectively, so reordering these entries swaps which field each setter fills.
              ExchangeVariable[] simpleDefinitions = {
                   new ExchangeVariable_Long("id_elemento","element saves", true),
                   new ExchangeVariable_Long("optimist_lock_element","optimist lock of element saves", true)

              };
              nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
         }

         public __CenManRPSaveDetailedElementRevision__() {
              this("CenMan_RP_SaveDetailedElementRevision", false, false);
              writeArranger(new StructureArrangerNudeImpl(this));
         }

         public void setIdElemento(long id_elemento) throws InvalidResult {
              writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(id_elemento));
              updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
         }

         public void setOptimistLockElement(long optimist_lock_Element) throws InvalidResult {
              writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(optimist_lock_Element));
              updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
         }
    }
}
