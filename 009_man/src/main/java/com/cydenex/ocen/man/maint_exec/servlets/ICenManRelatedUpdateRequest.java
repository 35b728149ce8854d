/*
 * Declares the request for updating a related group of works, with an implementation built on
 * ExchangeStructure. The outer structure registers one nested Related structure, and getRelated
 * returns that structure's first instance. Related registers three Long fields, and its getters
 * read each one by position from the base index stored in the constructor.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
Information required to update the related group of works.
*/
public interface ICenManRelatedUpdateRequest extends Request,IValidable {

	ICenManRelatedUpdateRequest.Related getRelated()
	throws InvalidRequest;

	class __CenManRelatedUpdate__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected __CenManRelatedUpdate__ (
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions= {
				new ICenManRelatedUpdateRequest.Related()
			};
			// The returned base index plus 0 addresses Related, which is the only entry in this
			// array.
			nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
		}
		public __CenManRelatedUpdate__ () {
			this("CenManRelatedUpdate",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		public ICenManRelatedUpdateRequest.Related getRelated()
		throws InvalidRequest
		{
			// Only instance 0 is read.
			return (ICenManRelatedUpdateRequest.Related)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
	}

	class Related extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected Related (
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions= {
				new ExchangeVariable_Long("id_accion_mto", "Id accion de mantenimiento", true),
				new ExchangeVariable_Long("id_grupo_relac", "Id grupo de relación"),
				new ExchangeVariable_Long("optimist_lock", "El optimist look", true)
			};
			// Getter offsets follow this array order: 0 id_accion_mto, 1 id_grupo_relac, 2
			// optimist_lock. Reordering the array shifts what every getter returns.
			nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
		}
		public Related () {
			this("related",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		public Long getIdAccionMto()
		throws InvalidRequest
		{
			// simpleDefinitions here is the inherited field, not the constructor's local array of
			// the same name.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}
		public Long getIdGrupoRelac()
		throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
		}
		public Long getOptimistLock()
		throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
		}
	}
}
