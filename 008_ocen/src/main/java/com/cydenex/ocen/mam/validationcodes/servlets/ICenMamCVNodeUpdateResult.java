/*
 * Declares the result side of the node update as a mirror tree of ExchangeStructure3 types: a
 * root, one Global, one CenMam_validation_code_node, and a list of VCNode entries that carry only
 * id_code_node and optimist_lock. Unlike the request tree it has only setters and list methods.
 * Each one writes through readFinalStructureForWrite and then calls updateComplexStructure or
 * updateSimpleStructure for that same definition.
 */
package com.cydenex.ocen.mam.validationcodes.servlets;

public interface ICenMamCVNodeUpdateResult extends isf.servlets.Result, isf.servlets.IValidable{
	public void setGlobal(
		com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateResult.Global Global) throws isf.servlets.InvalidResult;

public class __CenMamCVNodeUpdate__ extends isf.servlets.ExchangeStructure3 {
		private int nInitialComplexDefinition;

		
		protected __CenMamCVNodeUpdate__ (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
			// Here the superclass receives name, repeatable, mandatory in the declared parameter
			// order, unlike the request tree's forwarding.
			super (strName,bRepeatable,bMandatory);
			isf.servlets.ExchangeStructure[] complexDefinitions = { new com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateResult.Global() };
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}

		
		public __CenMamCVNodeUpdate__() {
			this ("CenMamCVNodeUpdate",false,false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl2(this));
		}

		
		public void setGlobal(
			com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateResult.Global Global) throws isf.servlets.InvalidResult {
			// Global is written as the only instance, and the update call follows the write for
			// the same definition index.
			readFinalStructureForWrite (nInitialComplexDefinition+0).writeOnlyInstance(Global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		
	}

	
public class Global extends isf.servlets.ExchangeStructure3 {
		private int nInitialComplexDefinition;

		
		protected Global (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bRepeatable,bMandatory);
			isf.servlets.ExchangeStructure[] complexDefinitions = { new com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateResult.Global.CenMamValidationCodeNode() };
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}

		
		public Global() {
			this ("Global",false,false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl2(this));
		}

		
		public void setCenMamValidationCodeNode(
			com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateResult.Global.CenMamValidationCodeNode CenMam_validation_code_node) throws isf.servlets.InvalidResult {
			// As with setGlobal, a single instance is written, then the definition it belongs to
			// is updated.
			readFinalStructureForWrite (nInitialComplexDefinition+0).writeOnlyInstance(CenMam_validation_code_node);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		
	public static class CenMamValidationCodeNode extends isf.servlets.ExchangeStructure3 {
			private int nInitialComplexDefinition;

			
			protected CenMamValidationCodeNode (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
				super (strName,bRepeatable,bMandatory);
				isf.servlets.ExchangeStructure[] complexDefinitions = { new com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateResult.Global.CenMamValidationCodeNode.VCNode() };
				nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
			}

			
			public CenMamValidationCodeNode() {
				// Uses the same element name as the request tree, so the result mirrors the
				// request's node-list element.
				this ("CenMam_validation_code_node",false,false);
				writeArranger (new isf.servlets.StructureArrangerNudeImpl2(this));
			}

			
			public void addVCNode(
				com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateResult.Global.CenMamValidationCodeNode.VCNode VCNode) throws isf.servlets.InvalidResult {
				// Each call appends another VCNode, so one result can report every node the
				// request touched.
				readFinalStructureForWrite (nInitialComplexDefinition+0).addInstance(VCNode);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}

			
			public void removeVCNode(
				int n) throws isf.servlets.InvalidResult {
				// Removes by position n in the list built by addVCNode, followed by the same
				// structure update.
				readFinalStructureForWrite (nInitialComplexDefinition+0).removeInstance(n);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}

			
		public static class VCNode extends isf.servlets.ExchangeStructure3 {
				private int nInitialSimpleDefinition;

				
				protected VCNode (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
					super (strName,bRepeatable,bMandatory);
					// Only the node id and the lock are returned; the setters use offset +0 for
					// id_code_node and +1 for optimist_lock, following this array's order.
					isf.servlets.ExchangeVariable[] simpleDefinitions = { 
						new isf.servlets.ExchangeVariable_Long("id_code_node","VALIDATION CODE NODE ID",true)
,
						new isf.servlets.ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK",true)
 };
					nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
				}


				
				public VCNode() {
					// bRepeatable is true and bMandatory is false, forwarded as super("VCNode",
					// true, false), which makes the VCNode list repeatable in the result.
					this ("VCNode",true,false);
					writeArranger (new isf.servlets.StructureArrangerNudeImpl2(this));
				}


				
				public void setIdCodeNode(
					java.lang.Long id_code_node) throws isf.servlets.InvalidResult {
					// The value is written first, and then updateSimpleStructure is called for the
					// same definition; setOptimistLock below follows the same order.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],id_code_node);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				}


				
				public void setOptimistLock(
					java.lang.Long optimist_lock) throws isf.servlets.InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],optimist_lock);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
				}


			}

		}

		}
}
