/*
 * Defines the reply for a bill functionality-by-status call: a root billFunctionalityByStatus
 * structure that holds one statusList, which holds repeatable status entries of ten string fields.
 * Each class registers its child definitions in its protected constructor and keeps the offset the
 * append call returns. Its public constructor then installs a StructureArrangerNudeImpl2. Callers
 * fill Status objects through the setters, add them to a StatusList, and hand the list to
 * setStatusList on the root or on the implementing result. Each setter and each list change is
 * followed by an update call on the definition it touched.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IBillFunctionalityByStatusResult extends Result, IValidable
{
	// ------------------ statusList ------------------

	public static class StatusList extends ExchangeStructure3
	{
		/**
		 * Status is the only complex child, so indices in this class are taken relative to the
		 * stored offset, and offset + 0 addresses Status.
		 */
		protected StatusList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new Status() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public StatusList()
		{
			this("statusList", false, false);
			// The arranger is attached only after this(...) has appended the child definitions,
			// and only on this public path; the protected constructor leaves it off.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds one status instance to the Status child and then passes that same definition to
		 * updateComplexStructure; both calls use offset + 0, so they must change together if
		 * another child is ever appended.
		 */
		public void addStatus(Status status) throws InvalidResult
		{
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(status);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/**
		 * The instance argument is a position among the status entries already added, and the
		 * removal is followed by the same update as in addStatus.
		 */
		public void removeStatus(int instance) throws InvalidResult
		{
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(instance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/**
		 * Offset returned when Status was appended; every member access in this class adds a fixed
		 * position to it.
		 */
		private int nInitialComplexDefinition;

		// ------------------ status ------------------

		public static class Status
			extends ExchangeStructure3
		{
			/**
			 * The local simpleDefinitions array shadows the inherited field only inside this
			 * constructor, while the setters index the inherited array; the order here is
			 * therefore the contract, running from nombreVentana at 0 and estado at 1 through
			 * conversacion at 9.
			 */
			protected Status(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("nombreVentana", "Nombre de la Ventana"),
					new ExchangeVariable_String("estado", "Estado de Factura"),
					new ExchangeVariable_String("visible", "Visible"),
					new ExchangeVariable_String("enable", "Habilitado"),
					new ExchangeVariable_String("rama1", "Rama 1"),
					new ExchangeVariable_String("rama2", "Rama 2"),
					new ExchangeVariable_String("rama3", "Rama 3"),
					new ExchangeVariable_String("rama4", "Rama 4"),
					new ExchangeVariable_String("espacio", "Espacio"),
					new ExchangeVariable_String("conversacion", "Conversación"),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			/**
			 * Passes repeatable true and mandatory false, whereas StatusList and the root pass
			 * false for both.
			 */
			public Status()
			{
				this("status", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Each setter writes its value into the definition at offset plus its position and
			 * then updates that same definition; for example, if the append returned 2, setEspacio
			 * touches simpleDefinitions[10].
			 */
			public void setNombreVentana(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); }
			public void setEstado(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]); }
			public void setVisible(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]); }
			public void setEnable(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]); }
			public void setRama1(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]); }
			public void setRama2(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]); }
			public void setRama3(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]); }
			public void setRama4(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]); }
			public void setEspacio(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]); }
			public void setConversacion(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]); }
			/**
			 * Offset of nombreVentana, the first of the ten string definitions.
			 */
			private int nInitialSimpleDefinition;
		}
	}

	// ------------------ BillFunctionalityByStatus ------------------

	public static class __BillFunctionalityByStatus__
		extends ExchangeStructure3
	{
		/**
		 * The root owns a fresh StatusList created here as its only complex child.
		 */
		protected __BillFunctionalityByStatus__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new StatusList(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __BillFunctionalityByStatus__()
		{
			this("billFunctionalityByStatus", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Writes the list through writeOnlyInstance, unlike StatusList, which adds entries with
		 * addInstance; the StatusList definition is updated afterwards.
		 */
		public void setStatusList(StatusList value) throws InvalidResult
		{ this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value); updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); }
		private int nInitialComplexDefinition;
	}

	// ------------------ function ------------------

	public void setStatusList(StatusList statusList) throws InvalidResult;
}
