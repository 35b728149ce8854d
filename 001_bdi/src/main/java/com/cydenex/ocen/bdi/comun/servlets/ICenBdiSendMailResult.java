/*
 * Builds the result of a send-mail call: a root structure holding one NodoDatos node, which in
 * turn holds one ListaUsuarios node with a repeated usuario string field. Callers fill
 * ListaUsuarios with addUsuario, place it with NodoDatos.setListaUsuarios and then set the node on
 * the root with setNodoDatos.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiSendMailResult extends Result, IValidable
{
	/**
	 * NodoDatos here is this interface's nested class, which holds only the user list and differs
	 * from the request's NodoDatos.
	 */
	public void setNodoDatos(NodoDatos nodoDatos) throws InvalidResult;

	static class __CenBdiSendMail__ extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected __CenBdiSendMail__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			complexDefinitions[0] = new NodoDatos();
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiSendMail__()
		{
			this("CenBdiSendMail", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setNodoDatos(NodoDatos nodoDatos) throws InvalidResult
		{
			// The node is declared non-repeatable and is written with writeOnlyInstance rather
			// than addInstance; each write is followed by updateComplexStructure on the same
			// definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(nodoDatos);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	static class NodoDatos extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected NodoDatos(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			complexDefinitions[0] = new ListaUsuarios();
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public NodoDatos()
		{
			this("NodoDatos", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setListaUsuarios(ListaUsuarios listaUsuarios) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(listaUsuarios);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		// --------------------------------------------------------------------
		public static class ListaUsuarios extends ExchangeStructure3
		{
			/**
			 * Base index of the usuario field; the one-entry array puts it at offset 0.
			 */
			private int nInitialSimpleDefinition;

			protected ListaUsuarios(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1];
				simpleDefinitions[0] = new ExchangeVariable_String("usuario", "", true);
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public ListaUsuarios()
			{
				this("listaUsuarios", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			// 
			// repetitive field methods
			// 
			public void addUsuario(String usuario) throws InvalidResult
			{
				// Uses appendFieldValueObj, where the single-value setters in the other files use
				// writeFieldValueObj, and then refreshes the field.
				appendFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], usuario);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void removeUsuario(int index) throws InvalidResult
			{
				// The removal is paired with the same field refresh as addUsuario.
				removeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], index);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
		}
	}
}
