/*
 * Describes how the update reply is written: a root holding one block, which holds a list of
 * entries with two Long fields each. Callers fill entries with the setters, append them with
 * addAlarmFEquip, and then pass the block to setAfeSecGlobal. Each write to a definition is
 * followed by updateComplexStructure or updateSimpleStructure on that same definition, and a new
 * setter should keep that pairing.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManInvAfeUpdateResult extends Result, IValidable{
	void setAfeSecGlobal(AfeSecGlobal afe_sec_global)	throws InvalidResult;
	
	
	public static class __CenManInvAfeUpdate__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		
		protected __CenManInvAfeUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The superclass receives name, mandatory, repeatable, which is not this constructor's
			// parameter order.
			super(strName,bMandatory,bRepeatable);

			nInitialComplexDefinition=super.appendComplexDefinitions(new ExchangeStructure[] {
				new AfeSecGlobal()
			});
		}
		public __CenManInvAfeUpdate__() {
			this("cenMan_inv_afeUpdate",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void setAfeSecGlobal(AfeSecGlobal afe_sec_global) 
				throws InvalidResult{
			// Stores the block through writeOnlyInstance, whereas list entries go through
			// addInstance.
			complexDefinitions[nInitialComplexDefinition+0].writeOnlyInstance(afe_sec_global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
	}
	
	
	public static class AfeSecGlobal extends ExchangeStructure {
		private int nInitialComplexDefinition;
		
		protected AfeSecGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);

			// Entries are registered at offset +0 of the complex definitions; addAlarmFEquip
			// writes there.
			nInitialComplexDefinition=super.appendComplexDefinitions(new ExchangeStructure[] {
					new AlarmFEquip()
				});
		}
		public AfeSecGlobal() {
			this("afeSecGlobal",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void addAlarmFEquip(AlarmFEquip alarm_f_equip 
				)	throws InvalidResult{
			// Each call adds one more instance to the list definition at offset +0.
			complexDefinitions[nInitialComplexDefinition+0].addInstance(alarm_f_equip);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		public static class AlarmFEquip extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			
			protected AlarmFEquip(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName,bMandatory,bRepeatable);
	
				// A reply entry keeps two fields, at offsets +0 and +1, while the request entry
				// with the same structure name keeps five.
				nInitialSimpleDefinition=super.appendSimpleDefinitions(new ExchangeVariable[] {
					new ExchangeVariable_Long("id_alarm_averia", "ID_ALARM_AVERIA",true),
					new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK",true)
				});
			}
			public AlarmFEquip() {
				// Only the list entry passes true as the third argument, which the superclass
				// receives second.
				this("alarm_f_equip",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public void setIdAlarmAveria(Long id_alarm_averia
					)	throws InvalidResult{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],id_alarm_averia);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}
			public void setOptimistLock(Long optimist_lock
					)	throws InvalidResult{
				// Writes offset +1, so this must stay aligned with optimist_lock's place in the
				// array above.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],optimist_lock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
			
		}
	}

}
