/*
 * Describes the result of the entity document association as a one-value structure whose
 * id_entidad is written through setIdEntidad.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDocAssocDocsToEntResult extends Result, IValidable
{
	/**
	* Id de la entidad
	*/		
	abstract public void setIdEntidad(Long val) throws InvalidResult;	

	public static class __CenBdiDocAssocDocsToEnt__ extends isf.servlets.ExchangeStructure
	{		
		private int nInitialSimpleDefinition;
	
		protected __CenBdiDocAssocDocsToEnt__( String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
	
			// id_entidad is built with the extra true argument, as it is in the request root.
			isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[]{
				new isf.servlets.ExchangeVariable_Long("id_entidad", "Id de la entidad", true)
			};
	
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __CenBdiDocAssocDocsToEnt__()
		{
			this("CenBdiDocAssocDocsToEnt", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void setIdEntidad(Long id_entidad) throws InvalidResult
		{			
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], id_entidad);
			// Unlike the ExchangeStructure2 setters, which call updateField, this one follows its
			// write with updateSimpleStructure on the same definition.
			this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
	}	
}
