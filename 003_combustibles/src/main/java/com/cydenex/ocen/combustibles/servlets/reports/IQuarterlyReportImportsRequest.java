/*
 * Describes the input of a quarterly imports report request as a two-level structure. The outer
 * structure holds one Data child, and Data declares six typed fields. Each getter finds its field
 * by adding a fixed offset to the base index that the append call returned when the definitions
 * were registered. So the order of the definition arrays must match the offsets used in the
 * getters.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IQuarterlyReportImportsRequest extends Request, IValidable{

	public Data getData() throws InvalidRequest;

	public static class __QuarterlyReportImports__ extends ExchangeStructure2{
		private int nInitialComplexDefinition;

		protected __QuarterlyReportImports__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);

			// Data is the only complex child, so its slot is always nInitialComplexDefinition + 0.
			ExchangeStructure[] complexDefinitions = {new Data(),};

			// The returned base index is stored so getData can find the slot without assuming it
			// starts at zero.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		public __QuarterlyReportImports__(){
			this("quarterlyReportImports", false, false);
			// Only this public constructor installs the arranger; the protected constructor leaves
			// that to its callers.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Data getData() throws InvalidRequest{
			// Reads instance 0 of the Data slot; the cast relies on that slot having been
			// registered with a Data.
			return (Data)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	public static class Data extends ExchangeStructure2{
		private int nInitialSimpleDefinition;

		protected Data(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);

			// The position of each variable here sets the offset its getter uses. Inserting or
			// reordering an entry would shift every later getter onto the wrong field and type.
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Date("anno", "", true), new ExchangeVariable_Long("cod_empresa", "código de la empresa", true), new ExchangeVariable_Long("cod_tipo_combustible", "tipo de combustible", true), new ExchangeVariable_Long("cod_subtipo_combustible", "subtipo de combustible", true), new ExchangeVariable_Long("n_combustible", "combustible", true), new ExchangeVariable_Long("mes_periodo", "último mes del periodo que se consulta -1", true),};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

		}

		public Data(){
			this("Data", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public java.util.Date getAnno() throws InvalidRequest{
			// Offset 0 is "anno", declared as a Date variable, so the Date cast matches.
			return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public java.lang.Long getCodEmpresa() throws InvalidRequest{
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public java.lang.Long getCodTipoCombustible() throws InvalidRequest{
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public java.lang.Long getCodSubtipoCombustible() throws InvalidRequest{
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public java.lang.Long getNCombustible() throws InvalidRequest{
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		/**
		 * Offset 5 is mes_periodo, returned exactly as read with no arithmetic applied.
		 */
		public java.lang.Long getMesPeriodo() throws InvalidRequest{
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

	}

}
