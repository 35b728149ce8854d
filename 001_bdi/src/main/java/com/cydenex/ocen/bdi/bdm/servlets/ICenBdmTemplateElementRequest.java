/*
 * Describes a flat request for a template element: eight simple fields from id_plantilla to
 * tipo_accion, with no nested structures. The constructor appends all of them in one array and
 * keeps the returned offset. Each getter reads offset plus its fixed position, 0 through 7, and
 * casts to the Long or String type of that field's variable. Unlike the other requests here, it
 * builds on ExchangeStructure with StructureArrangerNudeImpl, and no field gets the extra boolean
 * constructor argument.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdmTemplateElementRequest extends Request, IValidable {

	public abstract Long getIdPlantilla() throws InvalidRequest;
	public abstract String getCodigo() throws InvalidRequest;
	public abstract String getTipoPlantilla() throws InvalidRequest;
	public abstract String getTipoElemento() throws InvalidRequest;
	public abstract String getTipoGrafico() throws InvalidRequest;
	public abstract String getConfigPlantilla() throws InvalidRequest;
	public abstract Long   getOptimistLock() throws InvalidRequest;
	public abstract String getTipoAccion() throws InvalidRequest;
	
	class __CenBdmTemplateElement__ extends ExchangeStructure{
		
		/**
		 * Offset of the first field. Every getter adds its own position to it.
		 */
		private int nInitialSimpleDefinition;
		
		protected __CenBdmTemplateElement__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory,bRepeatable);
			// The position in this array is the index a getter uses. For example, getTipoGrafico
			// reads base plus 4 because tipo_grafico is the fifth entry.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_plantilla","Id de la plantilla"),
					new ExchangeVariable_String("codigo", "C\u00f3digo de la plantilla"),
					new ExchangeVariable_String("tipo_plantilla","Tipo de Plantilla"),
					new ExchangeVariable_String("tipo_elemento", "Tipo de Elemento"),
					new ExchangeVariable_String("tipo_grafico", "Tipo de Gr\u00e1fico"),
					new ExchangeVariable_String("config_plantilla", "Configuraci\u00f3n de la Plantilla"),
					new ExchangeVariable_Long("optimist_lock", "Optimist Lock"),
					new ExchangeVariable_String("tipo_accion", "Tipo de Acci\u00f3n"),
					};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __CenBdmTemplateElement__(){
			this("CenBdmTemplateElement", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Each getter passes false to readFieldValue and returns the boxed value without unboxing
		 * it.
		 */
		public Long getIdPlantilla() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public String getCodigo() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		public String getTipoPlantilla() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		
		public String getTipoElemento() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		
		public String getTipoGrafico() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		
		public String getConfigPlantilla() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		
		/**
		 * optimist_lock at position 6 is declared as a Long, so its getter casts to Long rather
		 * than String.
		 */
		public Long getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		
		/**
		 * tipo_accion is the last field, at base plus 7.
		 */
		public String getTipoAccion() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
	}
}
