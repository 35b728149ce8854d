/*
 * Carries the parameters of a virtual-tree request in one flat structure. It declares the same
 * twelve variables, in the same order, as the measure-service request.
 * __CenbdiVirtualTreeService__ appends them in its constructor, and each getter reads one at the
 * returned start index plus the variable's position. The interface lists the same getter
 * signatures that the nested class defines, though the class extends only ExchangeStructure. Only
 * getTypeInfoNode unboxes to a primitive; the other getters return the boxed value as read.
 */
package com.cydenex.ocen.bdi.comun.servlets;

public interface ICenbdiVirtualTreeServiceRequest extends isf.servlets.Request, isf.servlets.IValidable {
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
	static class __CenbdiVirtualTreeService__ extends isf.servlets.ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected __CenbdiVirtualTreeService__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach the superclass as (bMandatory, bRepeatable); the public constructor
			// passes false for both, so their order does not matter there.
			super(strName, bMandatory, bRepeatable);
			// Array order fixes the offsets, e.g. max_level is the eighth entry, so getMaxLevel
			// adds 7. Reordering entries silently redirects the getters.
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
			// Stores the start index before any getter can run.
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __CenbdiVirtualTreeService__() {
			this("CenbdiVirtualTreeService", false, false);
			// The structure name differs from the measure-service request; the arranger is
			// installed once the definitions are in place.
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		
		public Long getIdVirtualTree() throws isf.servlets.InvalidRequest {
			return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}
		public long getTypeInfoNode() throws isf.servlets.InvalidRequest {
			// Passes true and calls longValue, so the result is never null; a missing value would
			// throw NullPointerException instead.
			return ((Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],true)).longValue();
		}
		public Long getIniNode() throws isf.servlets.InvalidRequest {
			// ini_node, ini_flag, end_node and end_flag (offsets 2 to 5) are all Longs returned
			// boxed.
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
			return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6],false);
		}
		public Long getMaxLevel() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7],false);
		}
		public Boolean getShowAvailable() throws isf.servlets.InvalidRequest {
			// show_available, show_active and enabled are the Boolean variables, at offsets 8, 9
			// and 11.
			return (Boolean)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8],false);
		}
		public Boolean getShowActive() throws isf.servlets.InvalidRequest {
			return (Boolean)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9],false);
		}
		public String getLabelShow() throws isf.servlets.InvalidRequest {
			// label_show at offset 10 is the only String variable.
			return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10],false);
		}
		public Boolean getEnabled() throws isf.servlets.InvalidRequest {
			return (Boolean)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11],false);
		}		
	}
}
