/*
 * Describes the result returned for the same operation: a root structure holding one perfil_nodo
 * with an id and an optimist_lock value, filled through typed setters. Each setter writes a value
 * into its definition slot and then calls the matching update method on that same slot.
 * setPerfilNodo applies this pattern one level up, with a whole child structure in place of a
 * single field.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPManagementPerfilNodoResult //
		extends Result, IValidable
{

	public void setPerfilNodo(
			PerfilNodo perfil_nodo)
			throws InvalidResult;

	//
	// *************** PROTOTYPE STRUCTURE ***************
	//
	public static class __CenBdiSyPManagementPerfilNodo__ extends ExchangeStructure
	{

		private int nInitialComplexDefinition;

		protected __CenBdiSyPManagementPerfilNodo__(
				String strName,
				boolean bRepeatable,
				boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure aStruct[] =
			{
				new PerfilNodo()
			};
			nInitialComplexDefinition = appendComplexDefinitions(aStruct);
		}

		public __CenBdiSyPManagementPerfilNodo__()
		{
			this("CenBdiSyPManagementPerfilNodo", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Writes perfil_nodo as the only instance of the first complex child, then calls
		 * updateComplexStructure on that same definition; both steps use offset +0.
		 */
		public void setPerfilNodo(
				PerfilNodo perfil_nodo)
				throws InvalidResult
		{
			readFinalStructureForWrite(
					nInitialComplexDefinition + 0).writeOnlyInstance(
					perfil_nodo);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}

	//
	// *************** PROTOTYPE STRUCTURE ***************
	//
	public static class PerfilNodo extends ExchangeStructure
	{

		/**
		 * Start of the two fields: id_perfil_node at +0 and optimist_lock at +1, following the
		 * order of aVariables.
		 */
		private int nInitialSimpleDefinition;

		protected PerfilNodo(
				String strName,
				boolean bRepeatable,
				boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable aVariables[] =
			{
				new ExchangeVariable_Long("id_perfil_node", "id_perfil field of CENBDI_SYP_PERFIL_NODE table", true),
				new ExchangeVariable_Long("optimist_lock", "optimist_lock field of CENBDI_SYP_PERFIL_NODE table", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(aVariables);
		}

		public PerfilNodo()
		{
			this("perfil_nodo", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdPerfilNode(
				java.lang.Long id_perfil_node)
				throws InvalidResult
		{
			// The value is written first and the slot updated second; setOptimistLock follows the
			// same two steps at +1.
			writeFieldValueObj(
					simpleDefinitions[nInitialSimpleDefinition + 0],
					id_perfil_node);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(
				java.lang.Long optimist_lock)
				throws InvalidResult
		{
			writeFieldValueObj(
					simpleDefinitions[nInitialSimpleDefinition + 1],
					optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

	}

}
