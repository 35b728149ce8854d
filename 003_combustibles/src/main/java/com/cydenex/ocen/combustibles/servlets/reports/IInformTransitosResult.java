/*
 * Describes a report result as a tree of exchange structures. A root named informTransitos owns
 * three list structures (listUS, listDatas, listDatasConcepts), and each list owns a Row structure
 * whose typed simple fields carry the data. Every constructor registers its children in one call
 * and keeps the returned base index. Every setter, addRow or removeRow then reaches its child as
 * that base plus a fixed offset equal to the child's position in the constructor's array literal.
 * A caller fills Rows through their setters, adds them to a list with addRow, then hands each list
 * to the root's matching setter.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Result contract a servlet fills; its three setters mirror the ones on __InformTransitos__, take
 * the list structures defined below and may throw InvalidResult.
 */
public interface IInformTransitosResult
	extends Result, IValidable
{
	void setListUS(final ListUS listUS) throws InvalidResult;
	
	void setListDatas(final ListDatas listDatas) throws InvalidResult;
	
	void setListDatasConcepts(final ListDatasConcepts listDatasConcepts) throws InvalidResult;
	
	/**
	 * Root structure of the result; it holds one child definition per list, in the order ListUS,
	 * ListDatas, ListDatasConcepts, which fixes the offsets 0, 1 and 2 used by its setters.
	 */
	static class __InformTransitos__
		extends ExchangeStructure
	{
		/**
		 * Base index returned by appendComplexDefinitions; this structure's children sit at this
		 * index and the two after it in the inherited complexDefinitions array.
		 */
		private int nInitialComplexDefinition;
		protected
		__InformTransitos__(
			final String strName,
			final boolean bRepeatable,
			final boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// These prototype instances describe the child shapes; changing their order moves the
			// slot each setter addresses, e.g. swapping the first two would send setListUS to the
			// slot built from ListDatas.
			final ExchangeStructure[] complexDefinitions
				= { new ListUS(), new ListDatas(), new ListDatasConcepts() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} //__InformTransitos__
		public
		__InformTransitos__()
		{
			// The public constructor fixes the element name and passes false for both bRepeatable
			// and bMandatory; only this path attaches the nude arranger, so the protected
			// constructor alone gets no arranger from this class.
			this("informTransitos", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} //__InformTransitos__()
		
		public
		void setListUS(final ListUS listUS)
			throws InvalidResult
		{
			// Slot 0 is the ListUS child; the instance is written into the final structure first,
			// and the prototype definition at the same offset is then passed to
			// updateComplexStructure, so both calls must use the same offset.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(listUS);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		} //setListUS
		
		public
		void setListDatas(final ListDatas listDatas)
			throws InvalidResult
		{
			// Offset 1 is ListDatas, the second entry of the constructor's array.
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(listDatas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		} //setListDatas
		
		public
		void setListDatasConcepts(final ListDatasConcepts listDatasConcepts)
			throws InvalidResult
		{
			// Offset 2 is ListDatasConcepts, the last of the three children.
			readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(listDatasConcepts);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
		} //setListDatasConcepts
	} //class __InformTransitos__
	
	/**
	 * List of supply-unit rows; it defines a single complex child, a Row, so every row operation
	 * uses offset 0.
	 */
	static class ListUS
		extends ExchangeStructure
	{
		/**
		 * Base index of the lone Row definition inside this list's complexDefinitions.
		 */
		private int nInitialComplexDefinition;
		protected
		ListUS(
			final String strName,
			final boolean bRepeatable,
			final boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			final ExchangeStructure[] complexDefinitions
				= { new Row() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} //ListUS
		public
		ListUS()
		{
			this("listUS", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} //ListUS()
		
		public
		void addRow(final Row row)
			throws InvalidResult
		{
			// Rows go in through addInstance, whereas the root setters use writeOnlyInstance; the
			// update call that follows targets the same Row slot.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(row);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		} //addRow
		public
		void removeRow(final int nIndexRow)
			throws InvalidResult
		{
			// The index is passed straight to removeInstance with no check here, so any range
			// handling happens there.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndexRow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		} //removeRow
		
		/**
		 * One supply-unit row: an ID, a code, a name and three dates, which the setters address at
		 * offsets 0 to 5 in the order declared below.
		 */
		static public class Row
			extends ExchangeStructure
		{
			/**
			 * Base index into the inherited simpleDefinitions array for this row's six fields.
			 */
			private int nInitialSimpleDefinition;
			protected
			Row(
				final String strName,
				final boolean bRepeatable,
				final boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				final ExchangeVariable[] simpleDefinitions
					= { new ExchangeVariable_Long("nUnidadSumin", "Supply Unit ID"),
							new ExchangeVariable_String("codUdSumin", "Supply Unit Code"),
							new ExchangeVariable_String("nomUdSumin", "Supply Unit Name"),
							new ExchangeVariable_Date("fecCurso", "Fecha En Curso"),
							new ExchangeVariable_Date("fecCierreCon", "Fecha En Cierre Contable"),
							new ExchangeVariable_Date("fecCierreFis", "Fecha En Cierre Fisico")
					};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			} //Row
			public
			Row()
			{
				// Row elements pass false for bRepeatable and true for bMandatory, unlike the list
				// and root structures, which pass false for both.
				this("Row", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			} //Row()
			
			public
			void setNUnidadSumin(final Long nUnidadSumin)
				throws InvalidResult
			{
				// Each setter writes its value into the definition at its offset and then calls
				// updateSimpleStructure on that same definition; the parameter type (Long, String
				// or Date) matches the ExchangeVariable subtype declared at that offset.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0]
											, nUnidadSumin
									);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			} //setNUnidadSumin
			
			public
			void setCodUdSumin(final String codUdSumin)
				throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1]
											, codUdSumin
									);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			} //setCodUdSumin
			
			public
			void setNomUdSumin(final String nomUdSumin)
				throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2]
											, nomUdSumin
									);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			} //setNomUdSumin

			public
			void setFecCurso(final Date fecCurso)
				throws InvalidResult
			{
				// Offset 3 is fecCurso, the first of the three Date fields; fecCierreCon and
				// fecCierreFis follow at offsets 4 and 5.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3]
											, fecCurso
									);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			} //setFecCurso

			public
			void setFecCierreCon(final Date fecCierreCon)
				throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 4]
											, fecCierreCon
									);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			} //setFecCierreCon

			public
			void setFecCierreFis(final Date fecCierreFis)
				throws InvalidResult
			{
				// Offset 5 is the last field; a new field appended after it in the array leaves
				// all existing offsets valid.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 5]
											, fecCierreFis
									);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			} //setFecCierreFis

		} //class Row
	} //class ListUS
	
	/**
	 * List of amount rows with the same single-Row layout as ListUS, but its Row is a different
	 * nested class, so addRow here accepts only ListDatas.Row.
	 */
	static class ListDatas
		extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected
		ListDatas(
			final String strName,
			final boolean bRepeatable,
			final boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			final ExchangeStructure[] complexDefinitions
				= { new Row() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} //ListDatas
		public
		ListDatas()
		{
			this("listDatas", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} //ListDatas()
		
		public
		void addRow(final Row row)
			throws InvalidResult
		{
			// Same add-then-update pair as ListUS.addRow, applied to this list's own Row slot.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(row);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		} //addRow
		public
		void removeRow(final int nIndexRow)
			throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndexRow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		} //removeRow
		
		/**
		 * Row of four fields at offsets 0 to 3: a Date month, the supply-unit ID, a cost
		 * identifier and a Double amount.
		 */
		static public class Row
			extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			protected
			Row(
				final String strName,
				final boolean bRepeatable,
				final boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				// The first three fields share names, types and order with ListDatasConcepts.Row,
				// so mesAplica, nUnidadSumin and coste sit at offsets 0, 1 and 2 in both row
				// types.
				final ExchangeVariable[] simpleDefinitions
					= { new ExchangeVariable_Date("mesAplica", "mes que aplica la informaicón")
					  , new ExchangeVariable_Long("nUnidadSumin", "Supply Unit ID")
					  , new ExchangeVariable_String("coste", "Identificador del coste")
					  , new ExchangeVariable_Double("importe", "Importe")
					  };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			} //Row
			public
			Row()
			{
				this("Row", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			} //Row()
			
			public
			void setMesAplica(final Date mesAplica)
				throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0]
										, mesAplica);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			} //setMesAplica
			public
			void setNUnidadSumin(final Long nUnidadSumin)
				throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1]
										, nUnidadSumin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			} //setNUnidadSumin
			public
			void setCoste(final String nombre)
				throws InvalidResult
			{
				// The parameter is named nombre, but it fills the coste field at offset 2.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2]
										, nombre);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			} //setCoste
			public
			void setImporte(final Double valor)
				throws InvalidResult
			{
				// importe is a Double at offset 3, the last of the four fields.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3]
										, valor);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			} //setImporte
			
		} //class Row
	} //class ListDatas
	
	/**
	 * List of concept rows; it mirrors ListDatas, but its Row adds a concept name, a unit and an
	 * order value, for seven fields in all.
	 */
	static class ListDatasConcepts
		extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected
		ListDatasConcepts(
			final String strName,
			final boolean bRepeatable,
			final boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			final ExchangeStructure[] complexDefinitions
				= { new Row() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} //ListDatasConcepts
		public
		ListDatasConcepts()
		{
			this("listDatasConcepts", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} //ListDatasConcepts()
		
		public
		void addRow(final Row row)
			throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(row);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		} //addRow
		public
		void removeRow(final int nIndexRow)
			throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndexRow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		} //removeRow
		
		/**
		 * Row fields at offsets 0 to 6 are mesAplica, nUnidadSumin, coste, concepto, valor, unidad
		 * and orden.
		 */
		static public class Row
			extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			protected
			Row(
				final String strName,
				final boolean bRepeatable,
				final boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				final ExchangeVariable[] simpleDefinitions
					= { new ExchangeVariable_Date("mesAplica", "mes que aplica la informaicón")
					  , new ExchangeVariable_Long("nUnidadSumin", "Supply Unit ID")
					  , new ExchangeVariable_String("coste", "Identificador del coste")
					  , new ExchangeVariable_String("concepto", "Nombre del concepto")
					  , new ExchangeVariable_Double("valor", "Importe, cantidad o precio")
					  , new ExchangeVariable_String("unidad", "Unidad del valor")
					  , new ExchangeVariable_Long("orden", "Orden en el que deben aparecer los conceptos")
					  };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			} //Row
			public
			Row()
			{
				this("Row", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			} //Row()
			
			public
			void setMesAplica(final Date mesAplica)
				throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0]
										, mesAplica);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			} //setMesAplica
			public
			void setNUnidadSumin(final Long nUnidadSumin)
				throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1]
										, nUnidadSumin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			} //setNUnidadSumin
			public
			void setCoste(final String nombre)
				throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2]
										, nombre);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			} //setCoste
			public
			void setConcepto(final String concepto)
				throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3]
										, concepto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			} //setConcepto
			public
			void setValor(final Double valor)
				throws InvalidResult
			{
				// valor is a Double at offset 4; its unit travels separately in the String field
				// unidad at offset 5.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 4]
										, valor);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			} //setValor
			public
			void setUnidad(final String unidad)
				throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 5]
										, unidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			} //setUnidad
			public
			void setOrden(final Long orden)
				throws InvalidResult
			{
				// orden is a Long at offset 6, the last field; no code in this structure sorts
				// rows by it.
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 6]
										, orden);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			} //setOrden
		} //class Row
	} //class ListDatasConcepts
	
} //interface IInformTransitosResult
