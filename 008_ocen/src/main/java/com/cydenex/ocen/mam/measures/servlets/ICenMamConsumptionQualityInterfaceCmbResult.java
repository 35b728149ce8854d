/*
 * Defines the outgoing result tree for a consumption and quality exchange as nested
 * ExchangeStructure3 stubs. A root node holds one Global, which carries a closing-month date plus
 * one consumption list and one quality list, and each list holds repeated entries of six typed
 * fields. Every stub appends its field or child definitions in its protected constructor and
 * records the start index that the append returns. Every setter then addresses a definition as
 * that start plus a fixed offset, writes the value or instance, and calls the matching update
 * method on the same definition. The public no-argument constructors fix each node's name and
 * flags and attach an arranger afterwards, and the root keeps a Session in a static field shared
 * by all its instances.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenMamConsumptionQualityInterfaceCmbResult extends Result,IValidable
{
	/**
	 * Callers hand over a fully built Global; the root stub further down has a setter with this
	 * same signature that stores it as the single Global instance.
	 */
	public void setGlobal(Global myGlobal) throws InvalidResult;

	/**
	 * A non-repeated node. Its simple part holds only the closing-month date at offset 0, and its
	 * complex part holds the consumption list at offset 0 and the quality list at offset 1, in the
	 * order the constructor appends them.
	 */
	static class Global extends ExchangeStructure3
	{
		protected Global(String name, boolean repeated, boolean mandatory)
		{
			super(name, repeated, mandatory);

			ExchangeVariable[] nudeSimpleFieldsTmp = { new ExchangeVariable_Date("mes_cierre", "Último mes cerrado de la central") };
			// appendSimpleDefinitions returns the index where these definitions start, so setters
			// add their offset to it instead of assuming position 0; every offset below depends on
			// the array order here.
			nInitialSimpleDefinition = this.appendSimpleDefinitions(nudeSimpleFieldsTmp);

			ExchangeStructure[] complexStubsDefinitionsTmp = { new ListaConsumos(), new ListaCalidades() };
			// ListaConsumos becomes complex offset 0 and ListaCalidades offset 1, matching
			// setListaConsumos and setListaCalidades; reordering this array without changing those
			// offsets would store each list in the other's slot.
			nInitialComplexDefinition = this.appendComplexDefinitions(complexStubsDefinitionsTmp);
		}

		public Global()
		{
			this("Global", false, false);
			// The arranger is attached only here, after the protected constructor has appended
			// every definition, so it is built over the complete structure; instances made through
			// the protected constructor get no arranger from this class.
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setListaConsumos(ListaConsumos myListaConsumos) throws InvalidResult
		{
			// writeOnlyInstance stores the list as the sole instance of the definition at start +
			// 0, then updateComplexStructure is called with that same definition; both steps use
			// the same offset and must change together.
			ExchangeStructure mySubstructure = this.readFinalStructureForWrite(nInitialComplexDefinition + 0);
			mySubstructure.writeOnlyInstance(myListaConsumos);
			this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void setListaCalidades(ListaCalidades myListaCalidades) throws InvalidResult
		{
			ExchangeStructure mySubstructure = this.readFinalStructureForWrite(nInitialComplexDefinition + 1);
			mySubstructure.writeOnlyInstance(myListaCalidades);
			this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 1]);
		}

		public void setMesCierre(Date myMesCierre) throws InvalidResult
		{
			// The value goes into the date definition at start + 0, and updateSimpleStructure is
			// then called on that same definition; a null argument is passed to writeFieldValueObj
			// unchanged.
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myMesCierre);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		/**
		 * Start indexes returned by the appends in the protected constructor; they are set once
		 * there and only read by the setters.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		public static class ListaConsumos extends ExchangeStructure3
		{
			protected ListaConsumos(String name, boolean repeated, boolean mandatory)
			{
				super(name, repeated, mandatory);

				ExchangeStructure[] complexStubsDefinitionsTmp = { new Consumo() };
				nInitialComplexDefinition = this.appendComplexDefinitions(complexStubsDefinitionsTmp);
			}

			public ListaConsumos()
			{
				this("lista_consumos", false, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Appends one more Consumo instance at complex offset 0 rather than replacing one,
			 * which fits Consumo being created with repeated set to true; nothing here checks for
			 * duplicates.
			 */
			public void addConsumo(Consumo myConsumo) throws InvalidResult
			{
				ExchangeStructure mySubstructure = this.readFinalStructureForWrite(nInitialComplexDefinition + 0);
				mySubstructure.addInstance(myConsumo);
				this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
			}

			public void removeConsumo(int nIndex) throws InvalidResult
			{
				ExchangeStructure mySubstructure = this.readFinalStructureForWrite(nInitialComplexDefinition + 0);
				// nIndex is passed to removeInstance unchanged, and the update on the same
				// definition follows, as in addConsumo.
				mySubstructure.removeInstance(nIndex);
				this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
			}

			private int nInitialComplexDefinition;

			/**
			 * One repeated entry of six simple fields: offsets 0 to 5 are fecha,
			 * consumo_sin_validar, consumo_validado, consumo_autorizado, fiable and cod_unidad, in
			 * the order of the array below.
			 */
			public static class Consumo extends ExchangeStructure3
			{
				protected Consumo(String name, boolean repeated, boolean mandatory)
				{
					super(name, repeated, mandatory);

					// The setters pass Date for offset 0, Double for offsets 1 to 3 and Long for
					// offsets 4 and 5, matching the ExchangeVariable subtype at each position; a
					// setter's parameter type and offset must stay aligned with its entry here.
					ExchangeVariable[] nudeSimpleFieldsTmp = { new ExchangeVariable_Date("fecha", "Codigo de la Central"), new ExchangeVariable_Double("consumo_sin_validar", "que procede de PI"), new ExchangeVariable_Double("consumo_validado", "Consumo autorizado por parte de CMB"), new ExchangeVariable_Double("consumo_autorizado", "Consumos diarios calculados en OCEN CMB de 0 a 0"), new ExchangeVariable_Long("fiable", "Consumo fiable, si se ha autorizado las 6 primeras horas de ese día"), new ExchangeVariable_Long("cod_unidad", "Unidad de la Medida") };
					nInitialSimpleDefinition = this.appendSimpleDefinitions(nudeSimpleFieldsTmp);
				}

				public Consumo()
				{
					// Named "consumo" with repeated true and mandatory false, which matches the
					// add and remove methods in ListaConsumos.
					this("consumo", true, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public void setFecha(Date myFecha) throws InvalidResult
				{
					this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myFecha);
					this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setConsumoSinValidar(Double myConsumoSinValidar) throws InvalidResult
				{
					this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myConsumoSinValidar);
					this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}

				public void setConsumoValidado(Double myConsumoValidado) throws InvalidResult
				{
					this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myConsumoValidado);
					this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}

				public void setConsumoAutorizado(Double myConsumoAutorizado) throws InvalidResult
				{
					this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myConsumoAutorizado);
					this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}

				/**
				 * fiable is stored as a Long rather than a Boolean, so callers pass a numeric
				 * flag.
				 */
				public void setFiable(Long myFiable) throws InvalidResult
				{
					this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myFiable);
					this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
				}

				public void setCodUnidad(Long myCodUnidad) throws InvalidResult
				{
					this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myCodUnidad);
					this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
				}

				private int nInitialSimpleDefinition;

			}

		}

		/**
		 * Same wrapper shape as ListaConsumos, holding repeated Calidad entries at complex offset
		 * 0.
		 */
		public static class ListaCalidades extends ExchangeStructure3
		{
			protected ListaCalidades(String name, boolean repeated, boolean mandatory)
			{
				super(name, repeated, mandatory);

				ExchangeStructure[] complexStubsDefinitionsTmp = { new Calidad() };
				nInitialComplexDefinition = this.appendComplexDefinitions(complexStubsDefinitionsTmp);
			}

			public ListaCalidades()
			{
				this("lista_calidades", false, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Like addConsumo, this appends rather than replaces and then updates the same
			 * definition.
			 */
			public void addCalidad(Calidad myCalidad) throws InvalidResult
			{
				ExchangeStructure mySubstructure = this.readFinalStructureForWrite(nInitialComplexDefinition + 0);
				mySubstructure.addInstance(myCalidad);
				this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
			}

			public void removeCalidad(int nIndex) throws InvalidResult
			{
				ExchangeStructure mySubstructure = this.readFinalStructureForWrite(nInitialComplexDefinition + 0);
				mySubstructure.removeInstance(nIndex);
				this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
			}

			private int nInitialComplexDefinition;

			/**
			 * A repeated quality entry: offsets 0 to 5 are fecha, codMedida, desMedida,
			 * valorMedida, orden and cod_unidad. These names mix camel case and underscores and
			 * are used exactly as written.
			 */
			public static class Calidad extends ExchangeStructure3
			{
				protected Calidad(String name, boolean repeated, boolean mandatory)
				{
					super(name, repeated, mandatory);

					ExchangeVariable[] nudeSimpleFieldsTmp = { new ExchangeVariable_Date("fecha", "Fecha de la calidad"), new ExchangeVariable_Long("codMedida", "Codigo de la Medida"), new ExchangeVariable_String("desMedida", "Descripcion de la Medida"), new ExchangeVariable_Double("valorMedida", "Valor de la Medida"), new ExchangeVariable_Long("orden", "Orden de la Medida"), new ExchangeVariable_Long("cod_unidad", "Unidad de la Medida") };
					nInitialSimpleDefinition = this.appendSimpleDefinitions(nudeSimpleFieldsTmp);
				}

				public Calidad()
				{
					this("calidad", true, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public void setFecha(Date myFecha) throws InvalidResult
				{
					this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myFecha);
					this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setCodMedida(Long myCodMedida) throws InvalidResult
				{
					this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodMedida);
					this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}

				public void setDesMedida(String myDesMedida) throws InvalidResult
				{
					this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myDesMedida);
					this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}

				public void setValorMedida(Double myValorMedida) throws InvalidResult
				{
					this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myValorMedida);
					this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}

				public void setOrden(Long myOrden) throws InvalidResult
				{
					this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myOrden);
					this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
				}

				public void setCodUnidad(Long myCodUnidad) throws InvalidResult
				{
					this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myCodUnidad);
					this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
				}

				private int nInitialSimpleDefinition;

			}

		}

	}

	/**
	 * Root of the result tree, named "CenMamConsumptionQualityInterfaceCmb", holding one Global at
	 * complex offset 0.
	 */
	static class __CenMamConsumptionQualityInterfaceCmb__ extends ExchangeStructure3
	{
		protected __CenMamConsumptionQualityInterfaceCmb__(String name, boolean repeated, boolean mandatory)
		{
			super(name, repeated, mandatory);

			ExchangeStructure[] complexStubsDefinitionsTmp = { new Global() };
			nInitialComplexDefinition = this.appendComplexDefinitions(complexStubsDefinitionsTmp);
		}

		public __CenMamConsumptionQualityInterfaceCmb__()
		{
			this("CenMamConsumptionQualityInterfaceCmb", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Replaces the static SESSION, so the new value is seen by every instance of this class
		 * and not only by this one.
		 */
		void writeSession(Session ses)
		{
			SESSION = ses;
		}

		Session readSession()
		{
			return SESSION;
		}

		public void setGlobal(Global myGlobal) throws InvalidResult
		{
			ExchangeStructure mySubstructure = this.readFinalStructureForWrite(nInitialComplexDefinition + 0);
			mySubstructure.writeOnlyInstance(myGlobal);
			this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Static and package-visible, so one Session object is shared by every root instance, read
		 * through readSession and reassigned through writeSession; the anonymous subclass
		 * overrides initialValue to return a new Session.
		 */
		static Session SESSION = new Session()
		{
			protected Session initialValue()
			{
				return new Session();
			}
		};

		private int nInitialComplexDefinition;

	}

}
