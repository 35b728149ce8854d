/*
 * Describes the request payload for saving quality-test results as a tree of exchange structures.
 * The root holds a plant code, an accounting date and one unit-price list. Each unit price carries
 * thirteen scalar fields and its own list of quality results, and each result has seven fields.
 * Every structure registers its scalar and nested definitions in its constructor and keeps the
 * offset that the append call returns. Each getter reads the value at that offset plus a fixed
 * position. Callers walk the tree from the root getters down through the count and index accessors
 * of each list.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Tipo de dato para el paso de parámetros en la petición del servicio servlet que guarda
 * los resultados del ensayo de calidad.
 */
public interface ICenCmbSaveQualityCCRequest extends Request, IValidable {

	/**
	 * Returns the request's unit-price list, from which each unit price and its quality results
	 * are reached; the declared InvalidRequest covers a payload that cannot be read.
	 */
	public UnitsPricesList getUnitsPricesList() throws InvalidRequest;

	public Long getCodCentral() throws InvalidRequest;

	public Date getFechaContable() throws InvalidRequest;

	/**
	 * Root structure that implements the request's three getters by reading from the definitions
	 * it registered in its constructor.
	 */
	public class __CenCmbSaveQualityCC__ extends ExchangeStructure {
		/**
		 * Offset returned when the scalar definitions were appended; the getters add 0 for
		 * cod_central and 1 for fecha_contable.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Offset of the nested unit-price list among the complex definitions; the getter adds 0
		 * because it is the only entry.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Registers the two scalar fields and then the one nested list. The getters depend on this
		 * array order, so reordering entries without changing their added positions would read the
		 * wrong field or fail the cast. The two boolean flags reach the superclass constructor in
		 * the opposite order from how they arrive here.
		 */
		protected __CenCmbSaveQualityCC__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable simpleDefinitions[] =
			{
				new ExchangeVariable_Long("cod_central", ""),
				new ExchangeVariable_Date("fecha_contable", "Fecha de la bsqueda", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure complexDefinitions[] =
			{
				new UnitsPricesList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenCmbSaveQualityCC__()
		{
			// Names the root CenCmbSaveQualityCC with both flags false; the arranger is attached
			// only here, so a subclass that calls the protected constructor directly skips it.
			this("CenCmbSaveQualityCC", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public UnitsPricesList getUnitsPricesList() throws InvalidRequest
		{
			// Takes instance 0, the first and only unit-price list held by the root.
			UnitsPricesList unitsPricesList = (UnitsPricesList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			return unitsPricesList;
		}
		public Long getCodCentral() throws InvalidRequest
		{
			// The cast to Long matches the ExchangeVariable_Long definition at position 0,
			// cod_central.
			Long codCentral = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			return codCentral;
		}
		public Date getFechaContable() throws InvalidRequest
		{
			// Position 1 is fecha_contable, defined as an ExchangeVariable_Date, so the value is
			// cast to Date.
			Date fechaContable = (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			return fechaContable;
		}
	}

	/**
	 * Lista de precios unitarios.
	 */
	public static class UnitsPricesList extends ExchangeStructure {
		/**
		 * Offset of the repeated UnitPrice entry among this list's complex definitions.
		 */
		private int nInitialComplexDefinition;
		protected UnitsPricesList(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure complexDefinitions[] =
			{
				new UnitPrice()				
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public UnitsPricesList()
		{
			this("unitsPricesList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Counts the unit prices from the instance count of the list's only complex definition;
		 * that count is the exclusive upper bound for getUnitPrice.
		 */
		public int getUnitPriceCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		/**
		 * Reads the unit price at the zero-based index nIdx, from 0 to getUnitPriceCount() minus
		 * one.
		 */
		public UnitPrice getUnitPrice(int nIdx) throws InvalidRequest
		{
			UnitPrice unitPrice = (UnitPrice)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIdx);
			return unitPrice;
		}
		/**
		 * Precio unitario (Cuenta Corriente)
		 */
		public static class UnitPrice extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;
			protected UnitPrice(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// Positions follow this array. For example, valor is the eleventh entry, so
				// getValor reads offset plus 10 and casts to Double. Inserting a field earlier
				// would shift every later getter.
				ExchangeVariable simpleDefinitions[] =
				{
					new ExchangeVariable_Long("n_cc_precios_unitarios", ""),
					new ExchangeVariable_Long("optimist_lock", ""),
					new ExchangeVariable_Long("n_sumin", ""),
					new ExchangeVariable_Long("n_unidad_sumin", ""),
					new ExchangeVariable_Long("cod_grupo", ""),
					new ExchangeVariable_String("cod_concepto", ""),
					new ExchangeVariable_String("cod_tipo_operacion", ""),
					new ExchangeVariable_Long("cod_tipo_combustible", "", true),
					new ExchangeVariable_Long("cod_subtipo_combustible", ""),
					new ExchangeVariable_Long("n_combustible", ""),
					new ExchangeVariable_Double("valor", ""),
					new ExchangeVariable_Long("cod_unidad", ""),
					new ExchangeVariable_Long("n_test_calidad", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

				ExchangeStructure complexDefinitions[] =
				{
					new UnitQualityList()	
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public UnitPrice()
			{
				// Unlike the list nodes, this constructor passes true as its last flag while still
				// using the nude arranger.
				this("unitPrice", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public UnitQualityList getUnitQualityList() throws InvalidRequest
			{
				// Takes instance 0, the single quality list attached to this unit price.
				UnitQualityList unitQualityList = (UnitQualityList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
				return unitQualityList;
			}
			public Long getNCcPreciosUnitarios() throws InvalidRequest
			{
				// Position 0, n_cc_precios_unitarios, is the same key that each nested UnitQuality
				// carries at its own position 6.
				Long nCcPreciosUnitarios = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				return nCcPreciosUnitarios;
			}
			public Long getOptimistLock() throws InvalidRequest
			{
				Long optimistLock = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				return optimistLock;
			}
			public Long getNSumin() throws InvalidRequest
			{
				Long nSumin = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				return nSumin;
			}	
			public Long getNUnidadSumin() throws InvalidRequest
			{
				Long nUnidadSumin = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				return nUnidadSumin;
			}
			public Long getCodGrupo() throws InvalidRequest
			{
				Long codGrupo = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				return codGrupo;
			}
			public String getCodConcepto() throws InvalidRequest
			{
				String codConcepto = (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				return codConcepto;
			}	
			public String getCodTipoOperacion() throws InvalidRequest
			{
				String codTipoOperacion = (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				return codTipoOperacion;
			}
			public Long getCodTipoCombustible() throws InvalidRequest
			{
				Long codTipoCombustible = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				return codTipoCombustible;
			}
			public Long getCodSubtipoCombustible() throws InvalidRequest
			{
				Long codSubtipoCombustible = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				return codSubtipoCombustible;
			}	
			public Long getNCombustible() throws InvalidRequest
			{
				Long nCombustible = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
				return nCombustible;
			}
			public Double getValor() throws InvalidRequest
			{
				Double valor = (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
				return valor;
			}
			public Long getCodUnidad() throws InvalidRequest
			{
				Long codUnidad = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
				return codUnidad;
			}
			public Long getNTestCalidad() throws InvalidRequest
			{
				Long nTestCalidad = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
				return nTestCalidad;
			}
			/**
			 * Lista de resultados del ensayo de calidad.
			 */
			public static class UnitQualityList extends ExchangeStructure {
				private int nInitialComplexDefinition;
				protected UnitQualityList(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					ExchangeStructure complexDefinitions[] =
					{
						new UnitQuality()				
					};
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				public UnitQualityList()
				{
					this("unitQualityList", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				/**
				 * Counts the quality results from the instance count of the only complex
				 * definition; that count bounds the index passed to getUnitQuality.
				 */
				public int getUnitQualityCount() throws InvalidRequest
				{
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}
				public UnitQuality getUnitQuality(int nIdx) throws InvalidRequest
				{
					// Zero-based index, from 0 to getUnitQualityCount() minus one.
					UnitQuality unitQuality = (UnitQuality)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIdx);
					return unitQuality;
				}
				/**
				 * Resultado del ensayo de calidad.
				 */
				public static class UnitQuality extends ExchangeStructure {
					private int nInitialSimpleDefinition;
					protected UnitQuality(String strName, boolean bRepeatable,
							boolean bMandatory) {
						super(strName, bMandatory, bRepeatable);

						// Order fixes the getter offsets; for example, factor_humedad is the sixth
						// entry, so getFactorHumedad reads offset plus 5 and casts to Double.
						ExchangeVariable simpleDefinitions[] =
						{
							new ExchangeVariable_Long("n_cc_calidad", ""),
							new ExchangeVariable_Long("optimist_lock", ""),
							new ExchangeVariable_Long("cod_parametro", ""),
							new ExchangeVariable_Double("resultado", ""),
							new ExchangeVariable_Long("cod_unidad", ""),
							new ExchangeVariable_Double("factor_humedad", ""),
							new ExchangeVariable_Long("n_cc_precios_unitarios", "")
						};
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}
					public UnitQuality()
					{
						this("unitQuality", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}
					public Long getNCcCalidad() throws InvalidRequest
					{
						Long nCcCalidad = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
						return nCcCalidad;
					}
					public Long getOptimistLock() throws InvalidRequest
					{
						Long optimistLock = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
						return optimistLock;
					}
					public Long getCodParametro() throws InvalidRequest
					{
						Long codParametro = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
						return codParametro;
					}
					public Double getResultado() throws InvalidRequest
					{
						Double resultado = (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
						return resultado;
					}
					public Long getCodUnidad() throws InvalidRequest
					{
						Long codUnidad = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
						return codUnidad;
					}				
					public Double getFactorHumedad() throws InvalidRequest
					{
						Double factorHumedad = (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
						return factorHumedad;
					}
					public Long getNCcPreciosUnitarios() throws InvalidRequest
					{
						Long nCcPreciosUnitarios = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
						return nCcPreciosUnitarios;
					}
				}
			}
		}
	}
}
