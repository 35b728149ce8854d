/*
 * Declares the request side of the node update and, as nested types, the tree it is read through.
 * The root holds one Global, Global holds one CenMam_validation_code_node, and that holds a list
 * of VCNode entries with eight simple fields each. Each level registers its child definitions in
 * its constructor and keeps the start index that the append call returns; its getters read through
 * that index. The public constructors supply the element name and install a
 * StructureArrangerNudeImpl, which the DOM wrapper then replaces with its own arranger.
 */
package com.cydenex.ocen.mam.validationcodes.servlets;

public interface ICenMamCVNodeUpdateRequest extends isf.servlets.Request, isf.servlets.IValidable{
	public Global getGlobal() throws isf.servlets.InvalidRequest;

/**
 * Member types of an interface are implicitly public and static, so the DOM wrapper creates this
 * with new ICenMamCVNodeUpdateRequest.__CenMamCVNodeUpdate__() and needs no enclosing instance.
 */
public class __CenMamCVNodeUpdate__ extends isf.servlets.ExchangeStructure {
		/**
		 * Start index of this level's child definitions; with Global as the only child, every
		 * getter uses the index plus 0.
		 */
		private int nInitialComplexDefinition;

		
		protected __CenMamCVNodeUpdate__ (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
			// The superclass receives name, mandatory, repeatable in that order, which is not the
			// order of this constructor's own parameters.
			super (strName,bMandatory,bRepeatable);
			isf.servlets.ExchangeStructure[] complexDefinitions = { new com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateRequest.Global() };
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}

		
		public __CenMamCVNodeUpdate__() {
			this ("CenMamCVNodeUpdate",false,false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl(this));
		}

		
		public com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateRequest.Global getGlobal() throws isf.servlets.InvalidRequest {
			// Only instance 0 of the Global definition is read, since the root carries one Global.
			return (com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateRequest.Global) com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateRequest.Global.class.cast(readFinalStructureForRead (nInitialComplexDefinition+0).readInstance(0));
		}
	}

	
public class Global extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition;

		
		protected Global (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bMandatory,bRepeatable);
			isf.servlets.ExchangeStructure[] complexDefinitions = { new com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateRequest.Global.CenMamValidationCodeNode() };
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}

		
		public Global() {
			this ("Global",false,false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl(this));
		}

		
		public com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateRequest.Global.CenMamValidationCodeNode getCenMamValidationCodeNode() throws isf.servlets.InvalidRequest {
			// Reads instance 0, the single node-list wrapper inside Global.
			return (com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateRequest.Global.CenMamValidationCodeNode) com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateRequest.Global.CenMamValidationCodeNode.class.cast(readFinalStructureForRead (nInitialComplexDefinition+0).readInstance(0));
		}

		
	public static class CenMamValidationCodeNode extends isf.servlets.ExchangeStructure {
			private int nInitialComplexDefinition;

			
			protected CenMamValidationCodeNode (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
				super (strName,bMandatory,bRepeatable);
				isf.servlets.ExchangeStructure[] complexDefinitions = { new com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateRequest.Global.CenMamValidationCodeNode.VCNode() };
				nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
			}

			
			public CenMamValidationCodeNode() {
				// The structure is built under the name "CenMam_validation_code_node", not the
				// class name; renaming the class leaves this string unchanged.
				this ("CenMam_validation_code_node",false,false);
				writeArranger (new isf.servlets.StructureArrangerNudeImpl(this));
			}

			
			/**
			 * Pairs with getVCNode(n): callers use this count to walk the VCNode list by index.
			 */
			public int getVCNodeCount() throws isf.servlets.InvalidRequest {
				return readFinalStructureForRead (nInitialComplexDefinition+0).readInstanceCount();
			}

			
			public com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateRequest.Global.CenMamValidationCodeNode.VCNode getVCNode(int n) throws isf.servlets.InvalidRequest {
				return (com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateRequest.Global.CenMamValidationCodeNode.VCNode) com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateRequest.Global.CenMamValidationCodeNode.VCNode.class.cast(readFinalStructureForRead (nInitialComplexDefinition+0).readInstance(n));
			}

			
		public static class VCNode extends isf.servlets.ExchangeStructure {
				private int nInitialSimpleDefinition;

				
				protected VCNode (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
					super (strName,bMandatory,bRepeatable);
					// The order of this array fixes the getter offsets: id_code_node is at +0,
					// id_code at +1, id_secuencial_elementos at +2, code_node at +3, description
					// at +4, optimist_lock at +5, delete_flag at +6 and id_formato at +7.
					// Inserting or moving a field shifts every getter after it.
					isf.servlets.ExchangeVariable[] simpleDefinitions = { 
						new isf.servlets.ExchangeVariable_Long("id_code_node","VALIDATION CODE NODE ID")
,
						new isf.servlets.ExchangeVariable_Long("id_code","VALIDATION CODE ID",true)
,
						new isf.servlets.ExchangeVariable_String("id_secuencial_elementos","VALIDATION CODE ID",true)
,
						new isf.servlets.ExchangeVariable_String("code_node","CODE",true)
,
						new isf.servlets.ExchangeVariable_String("description","DESCRIPTION",true)
,
						new isf.servlets.ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK")
,
						new isf.servlets.ExchangeVariable_Long("delete_flag","delete flag")
,
						new isf.servlets.ExchangeVariable_Long("id_formato","id formato")
 };
					// Holds the position of id_code_node among all simple definitions; the getters
					// add their own offset to it.
					nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
				}


				
				public VCNode() {
					// Worked through: bRepeatable is false and bMandatory is true here, and the
					// protected constructor forwards them as super("VCNode", true, false). These
					// are the same three arguments that the result tree's VCNode passes to its
					// superclass.
					this ("VCNode",false,true);
					writeArranger (new isf.servlets.StructureArrangerNudeImpl(this));
				}


				
				public java.lang.Long getIdCodeNode() throws isf.servlets.InvalidRequest {
					return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
				}


				
				public java.lang.Long getIdCode() throws isf.servlets.InvalidRequest {
					return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
				}


				
				public java.lang.String getIdSecuencialElementos() throws isf.servlets.InvalidRequest {
					// Unlike the numeric ids around it, this field is declared with
					// ExchangeVariable_String, so the getter returns it as text.
					return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
				}


				
				public java.lang.String getCodeNode() throws isf.servlets.InvalidRequest {
					return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
				}


				
				public java.lang.String getDescription() throws isf.servlets.InvalidRequest {
					return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
				}


				
				public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest {
					// The lock value is read as sent, so the service can compare it with the
					// stored row before changing it.
					return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
				}


				
				public java.lang.Long getDeleteFlag() throws isf.servlets.InvalidRequest {
					return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
				}


				
				public java.lang.Long getIdFormato() throws isf.servlets.InvalidRequest {
					return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
				}


			}

		}

		}
}
