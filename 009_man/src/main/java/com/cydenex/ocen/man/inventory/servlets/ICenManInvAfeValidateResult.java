/*
 * Describes how the validate reply is written, mirroring the request: a root holding one block,
 * which holds a list of entries with two Long fields each. Callers set both fields on each entry,
 * add the entries with addCenManInvAfe, and store the block with setCenManInvAfes. Each write goes
 * to an offset recorded in the constructor and is followed by an update call on that same
 * definition.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManInvAfeValidateResult extends Result, IValidable{
	void setCenManInvAfes(CenManInvAfes cenMan_inv_afes)	throws InvalidResult;
	
	
	public static class __CenManInvAfeValidate__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		
		protected __CenManInvAfeValidate__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The superclass receives name, mandatory, repeatable, the reverse of the parameter
			// order here.
			super(strName,bMandatory,bRepeatable);

			nInitialComplexDefinition=super.appendComplexDefinitions(new ExchangeStructure[] {
				new CenManInvAfes()
			});
		}
		public __CenManInvAfeValidate__() {
			this("cenMan_inv_afe_validate",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void setCenManInvAfes(CenManInvAfes cenMan_inv_afes) 
				throws InvalidResult{
			// Stores the block with writeOnlyInstance, then calls updateComplexStructure on the
			// same definition.
			complexDefinitions[nInitialComplexDefinition+0].writeOnlyInstance(cenMan_inv_afes);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
	}
	
	
	public static class CenManInvAfes extends ExchangeStructure {
		private int nInitialComplexDefinition;
		
		protected CenManInvAfes(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);

			nInitialComplexDefinition=super.appendComplexDefinitions(new ExchangeStructure[] {
					new CenManInvAfe()
				});
		}
		public CenManInvAfes() {
			this("cenMan_inv_afes",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void addCenManInvAfe(CenManInvAfe cenMan_inv_afe 
				)	throws InvalidResult{
			// Each call appends one entry instance to the list at offset +0 and then updates that
			// definition.
			complexDefinitions[nInitialComplexDefinition+0].addInstance(cenMan_inv_afe);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		public static class CenManInvAfe extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			
			protected CenManInvAfe(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName,bMandatory,bRepeatable);
	
				// Both variables use the two-argument ExchangeVariable_Long constructor, while the
				// matching request entry passes a third argument of true.
				nInitialSimpleDefinition=super.appendSimpleDefinitions(new ExchangeVariable[] {
					new ExchangeVariable_Long("id_alarm_averia", "ID_ALARM_AVERIA"),
					new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
				});
			}
			public CenManInvAfe() {
				// The entry passes true third, which the superclass receives as its second
				// argument.
				this("cenMan_inv_afe",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public void setIdAlarmAveria(Long id_alarm_averia
					)	throws InvalidResult{
				// Writes the first registered variable, offset +0.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],id_alarm_averia);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}
			public void setOptimistLock(Long optimist_lock
					)	throws InvalidResult{
				// Offset +1 must match optimist_lock's position in the array.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],optimist_lock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
			
		}
	}

}
