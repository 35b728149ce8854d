/*
 * Describes the rows written into a query result. __ConsultaInfMercados__ holds a Filas, Filas
 * holds Row entries, and each Row carries seven columns. Each type appends its definitions at
 * construction and records the position returned. Each setter, and each add or remove call, then
 * calls the matching update method with that same definition. ConsultaInfMercadosResultDOMImpl
 * swaps a DOM arranger onto the top structure, while Filas and Row keep the
 * StructureArrangerNudeImpl their constructors install.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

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

public interface IConsultaInfMercadosResult extends Result, IValidable
{
	public void setFilas(Filas filas) throws InvalidResult;
	
	static class __ConsultaInfMercados__ extends ExchangeStructure
	{
		/**
		 * This is the position returned by appendComplexDefinitions for Filas. setFilas uses it
		 * both to locate the structure to write and to pick the definition to update.
		 */
		private int m_nInitialFilas;
		protected __ConsultaInfMercados__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The second and third parameters reach the superclass in swapped order. The public
			// constructor's (false, false) therefore arrives as (false, false), and the Filas
			// constructor's (true, false) arrives as (false, true).
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] astrComplexDefinition = new ExchangeStructure[] {new Filas()};
			m_nInitialFilas = appendComplexDefinitions(astrComplexDefinition);
		}
		public __ConsultaInfMercados__()
		{
			this("consultaInfMercados", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void setFilas(Filas mainObject) throws InvalidResult
		{
			// The update call must follow the write and name the same definition,
			// complexDefinitions[m_nInitialFilas].
			readFinalStructureForWrite(m_nInitialFilas).writeOnlyInstance(mainObject);
			updateComplexStructure(complexDefinitions[m_nInitialFilas]);
		}
	}
	
	static class Filas extends ExchangeStructure
	{
		private int m_nInitialRow;
		protected Filas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] astrComplexDefinition = new ExchangeStructure[] {new Row()};
			m_nInitialRow = appendComplexDefinitions(astrComplexDefinition);
		}
		public Filas()
		{
			this("Filas", true, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void addRow(Row row) throws InvalidResult
		{
			readFinalStructureForWrite(m_nInitialRow).addInstance(row);
			updateComplexStructure(complexDefinitions[m_nInitialRow]);
		}
		/**
		 * nIndex selects the Row instance to drop. Any handling of an index that is out of range
		 * is left to removeInstance.
		 */
		public void removeRow(int nIndex) throws InvalidResult
		{
			readFinalStructureForWrite(m_nInitialRow).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[m_nInitialRow]);
		}

		public static class Row extends ExchangeStructure
		{
			/**
			 * This is the offset where the seven column variables start in simpleDefinitions; each
			 * setter adds a fixed value from 0 to 6 to it.
			 */
			private int m_nInitialRow;
			protected Row(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				// The order of this array fixes the offsets used by the setters, from
				// N_CONC_MERC_VALORES at +0 to comentario at +6. Inserting or reordering entries
				// means updating every setter. Two of the entries, N_CONC_MERC_VALORES and
				// comentario, are built without the third argument.
				ExchangeVariable[] aevVariables = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("N_CONC_MERC_VALORES", "Identificador del registro que contiene el valor"),
					new ExchangeVariable_Long("N_CONCEPTO", "Identificador del concepto", true),
					new ExchangeVariable_Date("FEC_CONCEPTO", "Fecha del concepto YYYYMMDD", true),
					new ExchangeVariable_Double("VALOR", "Valor del concepto", true),
					new ExchangeVariable_String("COD_CARACTER_INFO", "Caracter de la informacion, consolidada o no", true),
					new ExchangeVariable_Long("OPTIMIST_LOCK", "bloqueo", true),
					new ExchangeVariable_String("comentario", "comentario parametrizado mediante la constante CENCMB_PARAM_FUNC_COMB")
				};
				m_nInitialRow = appendSimpleDefinitions(aevVariables);
			}
			public Row()
			{
				// Because of the swapped constructor parameters, Row reaches the superclass as
				// ("Row", true, false).
				this("Row", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public void setNCONCMERCVALORES(Long mainObject) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[m_nInitialRow], mainObject);
				updateSimpleStructure(simpleDefinitions[m_nInitialRow]);
			}
			public void setNCONCEPTO(Long mainObject) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[m_nInitialRow + 1], mainObject);
				updateSimpleStructure(simpleDefinitions[m_nInitialRow + 1]);
			}
			public void setFECCONCEPTO(Date mainObject) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[m_nInitialRow + 2], mainObject);
				updateSimpleStructure(simpleDefinitions[m_nInitialRow + 2]);
			}
			/**
			 * For example, VALOR is the fourth entry in the array, so it lives at m_nInitialRow +
			 * 3, and the value written and updated there is a Double.
			 */
			public void setVALOR(Double mainObject) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[m_nInitialRow + 3], mainObject);
				updateSimpleStructure(simpleDefinitions[m_nInitialRow + 3]);
			}
			public void setCODCARACTERINFO(String mainObject) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[m_nInitialRow + 4], mainObject);
				updateSimpleStructure(simpleDefinitions[m_nInitialRow + 4]);
			}
			public void setOPTIMISTLOCK(Long mainObject) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[m_nInitialRow + 5], mainObject);
				updateSimpleStructure(simpleDefinitions[m_nInitialRow + 5]);
			}
			public void setComentario(String mainObject) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[m_nInitialRow + 6], mainObject);
				updateSimpleStructure(simpleDefinitions[m_nInitialRow + 6]);
			}
		}
	}
}
