/*
 * Describes the outgoing result of the validation-code node update with the same root, Global and
 * CenBdm_validation_code_node nesting as the request. Here each VCNode carries only the node id
 * and its optimistic-lock value. A result is filled from the leaves upward: VCNode fields are set
 * with setters, nodes are collected with addVCNode, and the list and then the Global are placed
 * into their parents. Every setter writes into a definition slot and then calls
 * updateComplexStructure or updateSimpleStructure on that same slot.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

public interface ICenBdmCVNodeUpdateResult extends isf.servlets.Result, isf.servlets.IValidable{
	public void setGlobal(
		com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCVNodeUpdateResult.Global Global) throws isf.servlets.InvalidResult;

public class __CenBdmCVNodeUpdate__ extends isf.servlets.ExchangeStructure3 {
		private int nInitialComplexDefinition;

		
		protected __CenBdmCVNodeUpdate__ (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
			// Unlike the request side, the superclass here receives repeatable before mandatory,
			// in the same order as this constructor's parameters.
			super (strName,bRepeatable,bMandatory);
			isf.servlets.ExchangeStructure[] complexDefinitions = { new com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCVNodeUpdateResult.Global() };
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}

		
		public __CenBdmCVNodeUpdate__() {
			this ("CenBdmCVNodeUpdate",false,false);
			// Uses StructureArrangerNudeImpl2, matching the ExchangeStructure3 base, where the
			// request side uses StructureArrangerNudeImpl.
			writeArranger (new isf.servlets.StructureArrangerNudeImpl2(this));
		}

		
		public void setGlobal(
			com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCVNodeUpdateResult.Global Global) throws isf.servlets.InvalidResult {
			// writeOnlyInstance stores the single Global for this slot, and the update call then
			// passes the inherited complexDefinitions entry at the same index.
			readFinalStructureForWrite (nInitialComplexDefinition+0).writeOnlyInstance(Global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		
	}

	
public class Global extends isf.servlets.ExchangeStructure3 {
		private int nInitialComplexDefinition;

		
		protected Global (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bRepeatable,bMandatory);
			isf.servlets.ExchangeStructure[] complexDefinitions = { new com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCVNodeUpdateResult.Global.CenBdmValidationCodeNode() };
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}

		
		public Global() {
			this ("Global",false,false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl2(this));
		}

		
		public void setCenBdmValidationCodeNode(
			com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCVNodeUpdateResult.Global.CenBdmValidationCodeNode CenBdm_validation_code_node) throws isf.servlets.InvalidResult {
			// The parameter name mirrors the wire name CenBdm_validation_code_node. The value goes
			// into the only complex slot of Global at offset +0.
			readFinalStructureForWrite (nInitialComplexDefinition+0).writeOnlyInstance(CenBdm_validation_code_node);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		
	public static class CenBdmValidationCodeNode extends isf.servlets.ExchangeStructure3 {
			private int nInitialComplexDefinition;

			
			protected CenBdmValidationCodeNode (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
				super (strName,bRepeatable,bMandatory);
				isf.servlets.ExchangeStructure[] complexDefinitions = { new com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCVNodeUpdateResult.Global.CenBdmValidationCodeNode.VCNode() };
				nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
			}

			
			public CenBdmValidationCodeNode() {
				this ("CenBdm_validation_code_node",false,false);
				writeArranger (new isf.servlets.StructureArrangerNudeImpl2(this));
			}

			
			public void addVCNode(
				com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCVNodeUpdateResult.Global.CenBdmValidationCodeNode.VCNode VCNode) throws isf.servlets.InvalidResult {
				// Appends one more VCNode; VCNode is built repeatable, so this slot holds a list
				// rather than a single instance.
				readFinalStructureForWrite (nInitialComplexDefinition+0).addInstance(VCNode);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}

			
			public void removeVCNode(
				int n) throws isf.servlets.InvalidResult {
				// n is a position in the current list of added nodes.
				readFinalStructureForWrite (nInitialComplexDefinition+0).removeInstance(n);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}

			
		public static class VCNode extends isf.servlets.ExchangeStructure3 {
				private int nInitialSimpleDefinition;

				
				protected VCNode (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
					super (strName,bRepeatable,bMandatory);
					isf.servlets.ExchangeVariable[] simpleDefinitions = { 
						new isf.servlets.ExchangeVariable_Long("id_code_node","VALIDATION CODE NODE ID",true)
,
						new isf.servlets.ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK",true)
 };
					// Position 0 is id_code_node and position 1 is optimist_lock; the two setters
					// below index by these positions.
					nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
				}


				
				public VCNode() {
					// Passes repeatable true and mandatory false, which makes the node slot a list
					// that addVCNode can grow.
					this ("VCNode",true,false);
					writeArranger (new isf.servlets.StructureArrangerNudeImpl2(this));
				}


				
				public void setIdCodeNode(
					java.lang.Long id_code_node) throws isf.servlets.InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],id_code_node);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				}


				
				public void setOptimistLock(
					java.lang.Long optimist_lock) throws isf.servlets.InvalidResult {
					// Writes into position 1, then refreshes that same slot, in the same
					// write-then-update order as setIdCodeNode.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],optimist_lock);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
				}


			}

		}

		}
}
