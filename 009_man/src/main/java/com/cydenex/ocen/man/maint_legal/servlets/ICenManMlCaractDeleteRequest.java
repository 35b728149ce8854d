/*
 * Declares the CaractDelete request contract and the exchange structures that describe its data.
 * The root structure, named CenMan_ml_caract_delete, holds one caract block with two Long fields,
 * id_ml_caract and optimist_lock. Each constructor registers its children and keeps the index
 * returned by the append call. Getters add a fixed offset to that index to reach a child in
 * registration order.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManMlCaractDeleteRequest extends Request, IValidable
{
	Caract getCaract() throws InvalidRequest;

	class __CenManMlCaractDelete__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenManMlCaractDelete__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure [] complexDefinitions = {(new Caract())};
			// The returned value is the base slot of this batch. Caract sits at offset 0, which
			// getCaract relies on.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManMlCaractDelete__()
		{
			this("CenMan_ml_caract_delete", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Caract getCaract() throws InvalidRequest
		{
			// Reads instance 0 only, so the caract block is taken as a single occurrence.
			return (Caract) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

	}	

	class Caract extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected Caract(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// The array order fixes the offsets used below: id_ml_caract is base+0 and
			// optimist_lock is base+1. Inserting a field ahead of optimist_lock would shift the
			// index getOptimistLock reads.
			ExchangeVariable [] simpleDefinitions = {(new ExchangeVariable_Long("id_ml_caract", "id_ml_caract", true)), (new ExchangeVariable_Long("optimist_lock", "optimist_lock", true))};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Caract()
		{
			this("caract", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdMlCaract() throws InvalidRequest
		{
			// simpleDefinitions here is the inherited field, not the constructor's local array of
			// the same name.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Long getOptimistLock() throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

	}

}
