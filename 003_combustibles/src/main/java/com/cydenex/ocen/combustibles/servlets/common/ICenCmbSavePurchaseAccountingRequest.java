/*
 * Describes the request for CenCmbSavePurchaseAccounting as a tree of exchange structures: a top
 * level with two simple fields, cod_central and fecha_contable, plus one UnitsPricesList, which in
 * turn holds a repeatable UnitPrice with twelve simple fields. Each constructor declares its
 * definitions in a fixed order, appends them and keeps the returned offset; every getter then
 * reads the entry at offset plus its position and casts it to the declared type. Callers reach the
 * unit prices by getting the list, asking getUnitPriceCount, and fetching each UnitPrice by index.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 *
 * Interfaz de CenCmbSavePurchaseAccounting
 * 
 */
public interface ICenCmbSavePurchaseAccountingRequest extends Request, IValidable
{
	public UnitsPricesList getUnitsPricesList() throws InvalidRequest;
	public Long getCodCentral() throws InvalidRequest;
	public Date getFechaContable() throws InvalidRequest;


	public static class __CenCmbSavePurchaseAccounting__ extends ExchangeStructure2
	{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected __CenCmbSavePurchaseAccounting__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			ExchangeVariable[] simpleDefinitions = {
				//@BEAN
				new ExchangeVariable_Long("cod_central", ""),
				new ExchangeVariable_Date("fecha_contable", "Fecha de la b\u00fasqueda", true)
			};

			// The offset is kept because getters index into the inherited definitions array, not
			// this local one; getCodCentral reads offset plus 0 and getFechaContable offset plus
			// 1, matching the declaration order here.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			//@BEAN
			ExchangeStructure[] complexDefinitions = {
				new UnitsPricesList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenCmbSavePurchaseAccounting__()
		{
			this("CenCmbSavePurchaseAccounting", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public UnitsPricesList getUnitsPricesList() throws InvalidRequest
		{
			// Reads instance 0 only, since the list structure is created with both flags false and
			// so stands as a single instance.
			return (UnitsPricesList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public Long getCodCentral() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Date getFechaContable() throws InvalidRequest
		{
			// fecha_contable is declared as a Date variable, so the cast to java.util.Date matches
			// the definition at offset plus 1.
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
	}

	public static class UnitsPricesList extends ExchangeStructure2
	{
		private int nInitialComplexDefinition;

		protected UnitsPricesList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			//@BEAN
			ExchangeStructure[] complexDefinitions = {
				new UnitPrice()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public UnitsPricesList()
		{
			this("unitsPricesList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getUnitPriceCount() throws InvalidRequest
		{
			// Use this count to bound the index passed to getUnitPrice; for example, a count of 3
			// means indexes 0, 1 and 2.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public UnitPrice getUnitPrice(int nIndexInst) throws InvalidRequest
		{
			return (UnitPrice)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndexInst);
		}

		public static class UnitPrice extends ExchangeStructure2
		{
			private int nInitialSimpleDefinition;

			protected UnitPrice(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				//@BEAN
				ExchangeVariable[] simpleDefinitions = {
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
					new ExchangeVariable_Long("cod_unidad", "")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public UnitPrice()
			{
				// UnitPrice is the only structure here created with bRepeatable true, matching the
				// count-and-index access in UnitsPricesList.
				this("unitPrice", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getNCcPreciosUnitarios() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getOptimistLock() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public Long getNSumin() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public Long getNUnidadSumin() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public Long getCodGrupo() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public String getCodConcepto() throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public String getCodTipoOperacion() throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public Long getCodTipoCombustible() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public Long getCodSubtipoCombustible() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public Long getNCombustible() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			public Double getValor() throws InvalidRequest
			{
				// Position 10 is the eleventh declared entry, valor, the only Double; the cast
				// would fail if another type sat there.
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			public Long getCodUnidad() throws InvalidRequest
			{
				// Position 11, cod_unidad, is the last of the twelve declared entries.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}
		}
	}
}
