/*
 * Describes how the update request is read, as a tree of exchange structures. The root holds one
 * global block. That block carries a Long inventory id and one nested block, which holds a list of
 * entries of five Long fields each. Each constructor registers its child definitions with the
 * superclass and keeps the starting offset it gets back. Each getter reads at that offset plus a
 * fixed position, so the getters depend on the order of the registered arrays. The public
 * constructors install a StructureArrangerNudeImpl only after the definitions are registered.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManInvAfeUpdateRequest extends Request, IValidable {
	
	AfeUpdateGlobal getAfeUpdateGlobal() 
		throws InvalidRequest;
	
	
	/**
	 * Root structure whose single child definition is one AfeUpdateGlobal; its getter has the same
	 * signature as the interface method.
	 */
	public static class __CenManInvAfeUpdate__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		
		protected __CenManInvAfeUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The arguments reach the superclass as name, mandatory, repeatable, which is the
			// reverse of this constructor's parameter order.
			super(strName,bMandatory,bRepeatable);

			// The returned offset is the position of the first entry of this array among the
			// complex definitions, and getAfeUpdateGlobal reads offset +0.
			nInitialComplexDefinition=super.appendComplexDefinitions(new ExchangeStructure[] {
				new AfeUpdateGlobal()
			});
		}
		public __CenManInvAfeUpdate__() {
			this("cenMan_inv_afeUpdate",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public AfeUpdateGlobal getAfeUpdateGlobal()	throws InvalidRequest{
			// Reads instance 0 of the child definition and casts it to AfeUpdateGlobal.
			return ((AfeUpdateGlobal)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
		}
	}

	
	public static class AfeUpdateGlobal extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected AfeUpdateGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);

			// Simple and complex definitions are appended separately, so this block keeps two
			// offsets: getIdSecuencialInventario reads the simple one +0 and getAfeSecGlobal reads
			// the complex one +0.
			nInitialSimpleDefinition=super.appendSimpleDefinitions(new ExchangeVariable[] {
				new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO",true)
			});
			nInitialComplexDefinition=super.appendComplexDefinitions(new ExchangeStructure[] {
				new AfeSecGlobal()
			});
		}
		public AfeUpdateGlobal() {
			this("afeUpdateGlobal",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public AfeSecGlobal getAfeSecGlobal() throws InvalidRequest{
			return ((AfeSecGlobal)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
		}
		public Long getIdSecuencialInventario()	throws InvalidRequest{
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
		}
		
		public static class AfeSecGlobal extends ExchangeStructure {
			private int nInitialComplexDefinition;
			
			protected AfeSecGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName,bMandatory,bRepeatable);
	
				nInitialComplexDefinition=super.appendComplexDefinitions(new ExchangeStructure[] {
					new AlarmFEquip()
				});
			}
			public AfeSecGlobal() {
				this("afeSecGlobal",false,false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Pair with getAlarmFEquip to walk the entries by index.
			 */
			public int getAlarmFEquipCount() throws InvalidRequest{
				return(readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());
			}
			public AlarmFEquip getAlarmFEquip(int nInstance)	throws InvalidRequest{
				return ((AlarmFEquip)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nInstance));
			}
			
			public static class AlarmFEquip extends ExchangeStructure {
				private int nInitialSimpleDefinition;
				
				/**
				 * These entries are the repeated elements, read by count and by index.
				 */
				protected AlarmFEquip(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName,bMandatory,bRepeatable);
		
					// The getter offsets follow this array order, from +0 id_alarm_averia to +4
					// optimist_lock. For example, getNumAveriasAma reads +2, the third variable,
					// so inserting a variable shifts every later getter.
					nInitialSimpleDefinition=super.appendSimpleDefinitions(new ExchangeVariable[] {
						new ExchangeVariable_Long("id_alarm_averia", "ID_ALARM_AVERIA",true),
						new ExchangeVariable_Long("id_averia", "ID_AVERIA",true),
						new ExchangeVariable_Long("num_averias_ama", "NUM_AVERIAS_AMA",true),
						new ExchangeVariable_Long("num_averias_roj", "NUM_AVERIAS_ROJ",true),
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK",true)
					});
				}
				public AlarmFEquip() {
					// Unlike the enclosing blocks, this passes true as the third argument, and
					// that value reaches the superclass in its second position.
					this("alarm_f_equip",false,true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				public Long getIdAlarmAveria()	throws InvalidRequest{
					return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
				}
				public Long getIdAveria()	throws InvalidRequest{
					return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
				}
				public Long getNumAveriasAma()	throws InvalidRequest{
					return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
				}
				public Long getNumAveriasRoj()	throws InvalidRequest{
					return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
				}
				public Long getOptimistLock()	throws InvalidRequest{
					return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));

				}
				
			}
		}
	}

}
