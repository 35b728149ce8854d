/*
 * Describes the massive-modification result: a wrapper holding one ListaAcciones, which holds
 * Accion records that carry only the action id and its optimistic-lock value. A handler fills each
 * Accion with setIdAccionMto and setOptimistLock, adds it with addAccion, and finally passes the
 * list to setListaAcciones on the wrapper. Each write is followed by an update call on the same
 * definition, and every position comes from the offset returned when the definitions were
 * appended.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmAmMassiveModificationResult extends Result, IValidable {
  public void setListaAcciones(ListaAcciones listaAcciones) throws InvalidResult;  
	static class __CenManEmAmMassiveModification__ extends ExchangeStructure {
		
		private int nInitialComplexDefinition;
    
		protected __CenManEmAmMassiveModification__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { 
        new ListaAcciones()
      };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenManEmAmMassiveModification__() {
			this("CenManEmAmMassiveModification", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
    
    
    
		public void setListaAcciones(ListaAcciones listaAcciones) throws InvalidResult {
			// The slot is fetched through readFinalStructureForWrite before the list is written;
			// the update then uses the definition at the same position.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(listaAcciones);
			updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	
	static class ListaAcciones extends ExchangeStructure {
		
		private int nInitialComplexDefinition;
    
		protected ListaAcciones(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { 
        new Accion()
      };
			// This offset is used by both addAccion and removeAccion.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ListaAcciones() {
			this("ListaAcciones", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
    
    
    
		public void addAccion(Accion accion) throws InvalidResult {
			// Each call adds another Accion to the one slot; nothing here checks whether the same
			// Accion was already added.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(accion);
			updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeAccion(int i) throws InvalidResult {
			// The index goes straight to removeInstance, with no range check in this method.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
			updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		}
    
    static public class Accion extends ExchangeStructure {
      
      private int nInitialSimpleDefinition;
      
      protected Accion(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // Only the id and the optimistic-lock value are returned, at offsets 0 and 1; the setters
        // below depend on this order.
        ExchangeVariable[] simpleDefinitions = {
          new ExchangeVariable_Long("id_accion_mto", "ID_ACCION_MTO", true),
          new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true) 
        };
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public Accion() {
        // Builds Accion with bRepeatable false and bMandatory true, unlike the request-side
        // Accion, which passes true and false.
        this("Accion", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
    
      
      
      
      
      public void setIdAccionMto(Long id_accion_mto) throws InvalidResult {
        // Offset 0 is id_accion_mto; a null argument is passed on to writeFieldValueObj unchanged.
        writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], id_accion_mto);
        updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
      }
      public void setOptimistLock(Long optimist_lock) throws InvalidResult {
        // Offset 1 is optimist_lock, the second entry in the array.
        writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
        updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 1]);
      }
      
    }
	}
	
}
