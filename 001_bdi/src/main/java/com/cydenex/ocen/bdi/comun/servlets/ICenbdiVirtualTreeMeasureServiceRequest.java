/*
 * Carries the parameters of a virtual-tree measure request in one flat structure with no nested
 * child. __CenbdiVirtualTreeMeasureService__ declares twelve simple variables, and each getter
 * reads one of them at the start index returned by appendSimpleDefinitions plus its position in
 * the array. The interface declares the same twelve getters with the same signatures that the
 * nested class defines, although the class itself extends only ExchangeStructure. getTypeInfoNode
 * is the only getter that returns a primitive.
 */
package com.cydenex.ocen.bdi.comun.servlets;

public interface ICenbdiVirtualTreeMeasureServiceRequest extends isf.servlets.Request, isf.servlets.IValidable {
	Long getIdVirtualTree() throws isf.servlets.InvalidRequest;
	long getTypeInfoNode() throws isf.servlets.InvalidRequest;
	Long getIniNode() throws isf.servlets.InvalidRequest;
	Long getIniFlag() throws isf.servlets.InvalidRequest;
	Long getEndNode() throws isf.servlets.InvalidRequest;
	Long getEndFlag() throws isf.servlets.InvalidRequest;
	Long getCodCompany() throws isf.servlets.InvalidRequest;
	Long getMaxLevel() throws isf.servlets.InvalidRequest;
	Boolean getShowAvailable() throws isf.servlets.InvalidRequest;
	Boolean getShowActive() throws isf.servlets.InvalidRequest;
	String getLabelShow() throws isf.servlets.InvalidRequest;
	Boolean getEnabled() throws isf.servlets.InvalidRequest;	
	static class __CenbdiVirtualTreeMeasureService__ extends isf.servlets.ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected __CenbdiVirtualTreeMeasureService__(String strName, boolean bRepeatable, boolean bMandatory) {
			// Hands the flags to the superclass as (bMandatory, bRepeatable); the public
			// constructor passes false for both.
			super(strName, bMandatory, bRepeatable);
			// Each entry's position is its getter's offset, e.g. cod_company is the seventh entry,
			// so getCodCompany adds 6. id_virtual_tree and cod_company are the only entries built
			// with a third argument, true.
			isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
					new isf.servlets.ExchangeVariable_Long("id_virtual_tree", "id del árbol virtual", true) ,
					new isf.servlets.ExchangeVariable_Long("type_info_node", "" ) ,
					new isf.servlets.ExchangeVariable_Long("ini_node", "" ) ,
					new isf.servlets.ExchangeVariable_Long("ini_flag", "" ) ,
					new isf.servlets.ExchangeVariable_Long("end_node", "" ) ,
					new isf.servlets.ExchangeVariable_Long("end_flag", "" ) ,
					new isf.servlets.ExchangeVariable_Long("cod_company", "código de la compañía", true) ,
					new isf.servlets.ExchangeVariable_Long("max_level", "" ) ,
					new isf.servlets.ExchangeVariable_Boolean("show_available", "" ) ,
					new isf.servlets.ExchangeVariable_Boolean("show_active", "" ) ,
					new isf.servlets.ExchangeVariable_String("label_show", "" ) ,
					new isf.servlets.ExchangeVariable_Boolean("enabled", "" ) ,
			};
			// Start index that every getter offsets from; it must be set before any read.
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __CenbdiVirtualTreeMeasureService__() {
			this("CenbdiVirtualTreeMeasureService", false, false);
			// The name is fixed and both flags are false; the arranger is installed after the
			// definitions have been appended.
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		
		public Long getIdVirtualTree() throws isf.servlets.InvalidRequest {
			return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}
		public long getTypeInfoNode() throws isf.servlets.InvalidRequest {
			// Unlike the other getters, this one passes true and unboxes with longValue, so it
			// cannot return null; a null read would throw NullPointerException.
			return ((Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],true)).longValue();
		}
		public Long getIniNode() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],false);
		}
		public Long getIniFlag() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3],false);
		}
		public Long getEndNode() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4],false);
		}
		public Long getEndFlag() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5],false);
		}
		public Long getCodCompany() throws isf.servlets.InvalidRequest {
			// cod_company is read as a boxed Long like the other Long fields, even though it was
			// built with the extra true argument.
			return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6],false);
		}
		public Long getMaxLevel() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7],false);
		}
		public Boolean getShowAvailable() throws isf.servlets.InvalidRequest {
			return (Boolean)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8],false);
		}
		public Boolean getShowActive() throws isf.servlets.InvalidRequest {
			return (Boolean)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9],false);
		}
		public String getLabelShow() throws isf.servlets.InvalidRequest {
			// label_show is the only String variable; every other getter returns a Long or a
			// Boolean.
			return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10],false);
		}
		public Boolean getEnabled() throws isf.servlets.InvalidRequest {
			// Offset 11 is the last entry; a variable appended after enabled would take offset 12.
			return (Boolean)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11],false);
		}		
	}
}
