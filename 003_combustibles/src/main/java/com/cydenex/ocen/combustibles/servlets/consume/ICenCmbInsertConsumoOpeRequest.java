/*
 * Describes the request for inserting operational consumptions as a three-level tree. The top
 * structure holds a list of Consume entries, each with five scalar fields and its own list of
 * Parameter entries carrying two fields. Every structure registers its fields or child structures
 * in its protected constructor and keeps the returned start index, and each accessor adds a fixed
 * offset to that index. Callers walk the tree by reading a count and then fetching instances by
 * zero-based index, from the top structure down to each Consume and its Parameters.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenCmbInsertConsumoOpeRequest extends Request, IValidable {

	/** get the current structure cardinality in "consume" */
	public int getConsumeCount() throws InvalidRequest;
	
	/**
	 * get the "index"-th instance of "consume",
	 * the first instance is numbered "0"
	 */
	public Consume getConsume(int index) throws InvalidRequest;
	
	static class __CenCmbInsertConsumoOpe__ extends ExchangeStructure {
	
		private int nInitialComplexDefinition;
	
		protected __CenCmbInsertConsumoOpe__(
				String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			int _nInitial;
			ExchangeStructure _con[] = new ExchangeStructure[] {
	
				new Consume()
	
			};
			_nInitial = appendComplexDefinitions(_con);
			// Consume is the only child definition, so every list accessor below uses offset 0
			// from this index.
			nInitialComplexDefinition = _nInitial;
		
		} // ____CenCmbInsertConsumoOpe__
	
	
	
		public __CenCmbInsertConsumoOpe__() {
			this("CenCmbInsertConsumoOpe", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public int getConsumeCount() throws InvalidRequest {
			// Counts the Consume instances currently present. Valid indexes for getConsume run
			// from 0 to this count minus one; for example, a count of 3 allows 0, 1 and 2.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public Consume getConsume(int index) throws InvalidRequest {
			return (Consume) (Consume) readFinalStructureForRead(
						nInitialComplexDefinition + 0).readInstance(index);
		}
	
	} // ____CenCmbInsertConsumoOpe__
	
	static class Consume extends ExchangeStructure {
	
		/**
		 * Fields and child structures are registered through separate calls, appendFields and
		 * appendComplexDefinitions, so each keeps its own start index. One must never be used to
		 * index the other's array.
		 */
		private int nInitialField;
	
		private int nInitialComplexDefinition;
	
	
	
		protected Consume(
				String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			int _nInitial;
			ExchangeVariable _field[] = new ExchangeVariable[] {
	
				new ExchangeVariable_Long("n_combustible", "", true),
				new ExchangeVariable_Long("id_secuencial_elementos", "", true),
				new ExchangeVariable_Double("cantidad", "", true),
				new ExchangeVariable_DateTime("fecha", "", true),
				new ExchangeVariable_String("cod_utilizacion", "", true)
	
			};
			// Scalar fields are registered first and child structures second. Both index fields
			// are set before the public constructor writes the arranger.
			_nInitial = appendFields(_field);
			nInitialField = _nInitial;
			int _nInitialD;
			ExchangeStructure _con[] = new ExchangeStructure[] {
	
				new Parameter()
	
			};
			_nInitialD = appendComplexDefinitions(_con);
			nInitialComplexDefinition = _nInitialD;
		
		} // ____Consume
	
	
	
		public Consume() {
			this("Consume", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		
		
		public Long getNCombustible() throws InvalidRequest {
			// Field offsets follow the array order: n_combustible 0, id_secuencial_elementos 1,
			// cantidad 2, fecha 3, cod_utilizacion 4.
			return (Long) readFieldValue(fields[nInitialField + 0], false);
		}
		
		public Long getIdSecuencialElementos() throws InvalidRequest {
			return (Long) readFieldValue(fields[nInitialField + 1], false);
		}
		
		public Double getCantidad() throws InvalidRequest {
			return (Double) readFieldValue(fields[nInitialField + 2], false);
		}
		
		public Date getFecha() throws InvalidRequest {
			// fecha is declared as ExchangeVariable_DateTime and read back here as java.util.Date.
			return (Date) readFieldValue(fields[nInitialField + 3], false);
		}
		
		public String getCodUtilizacion() throws InvalidRequest {
			return (String) readFieldValue(fields[nInitialField + 4], false);
		}
		
		/** get the current structure cardinality in "parameter" */
		public int getParameterCount() throws InvalidRequest {
			// Counts this Consume entry's own Parameter instances, so each entry in the request
			// can carry a different number of parameters.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		/**
		 * get the "index"-th instance of "parameter",
		 * the first instance is numbered "0"
		 */
		public Parameter getParameter(int index) throws InvalidRequest {
			// Reads the Parameter at the given zero-based position within this Consume entry only,
			// not across the whole request.
			return (Parameter) (Parameter) readFinalStructureForRead(
						nInitialComplexDefinition + 0).readInstance(index);
		}
	
	
	
		
		static public class Parameter extends ExchangeStructure {
	
			private int nInitialField;
	
	
	
			protected Parameter(
					String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				int _nInitial;
				ExchangeVariable _field[] = new ExchangeVariable[] {
	
					new ExchangeVariable_Long("id_test_calidad_ope", "", true),
					new ExchangeVariable_Double("valor", "", true)
	
				};
				_nInitial = appendFields(_field);
				// Offsets follow the array order: id_test_calidad_ope 0, valor 1.
				nInitialField = _nInitial;
			
			} // ____Parameter
	
	
	
			public Parameter() {
				this("Parameter", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
	
			
			
			public Long getIdTestCalidadOpe() throws InvalidRequest {
				return (Long) readFieldValue(fields[nInitialField + 0], false);
			}
			
			public Double getValor() throws InvalidRequest {
				return (Double) readFieldValue(fields[nInitialField + 1], false);
			}
	
	
		} //  ____Parameter
	
	} //  ____Consume

	
}
