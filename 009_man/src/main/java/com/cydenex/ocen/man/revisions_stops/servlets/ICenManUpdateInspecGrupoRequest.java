/*
 * Describes the request for updating an inspection group as a read-only tree of exchange
 * structures: a root with one general-data block and one block holding a list of associated
 * inspection values. Each structure appends its children or typed variables to the superclass in a
 * fixed order and keeps the returned base index. Every getter reads at that base plus a constant
 * offset and casts what it gets back. Value entries mix Long and String variables, so each cast
 * has to match the variable type declared at its offset.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManUpdateInspecGrupoRequest extends Request, IValidable {

	//<methods>

	public DatosGenerales getDatosGenerales () throws InvalidRequest;
	public InspecAsoc getInspecAsoc () throws InvalidRequest;

	//</methods>

	public static class __CenManUpdateInspecGrupo__ extends ExchangeStructure{

		//<complex-definitions>

		private int nInitialComplexDefinition;

		//</complex-definitions>

		//<simple-definitions>



		//</simple-definitions>

		//<complex-methods>

		protected __CenManUpdateInspecGrupo__(String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, /*bMandatory=*/bMandatory, /*bRepeatable=*/bRepeatable);

			// DatosGenerales is base plus 0 and InspecAsoc base plus 1; the two getters below
			// depend on this order.
			ExchangeStructure[] oComplexDefinitions = {
				new DatosGenerales (),
				new InspecAsoc ()
			};

			nInitialComplexDefinition = appendComplexDefinitions (oComplexDefinitions);
		}

		public __CenManUpdateInspecGrupo__() {
			this ("CenManUpdateInspecGrupo", /*bRepeatable=*/false, /*bMandatory=*/false);
			writeArranger (new StructureArrangerNudeImpl (this));
		}

		/**
		 * Reads instance 0 of the first child slot and casts it to DatosGenerales; the cast relies
		 * on that slot holding the type registered for it above.
		 */
		public DatosGenerales getDatosGenerales() throws InvalidRequest {
			return (DatosGenerales)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * Same pattern at offset 1, always taking the first instance of the InspecAsoc slot.
		 */
		public InspecAsoc getInspecAsoc() throws InvalidRequest {
			return (InspecAsoc)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		//</complex-methods>

	}			

	public static class DatosGenerales extends ExchangeStructure {

		//<complex-definitions>



		//</complex-definitions>

		//<simple-definitions>

		private int nInitialSimpleDefinition;

		//</simple-definitions>

		//<complex-methods>

		protected DatosGenerales(String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, /*bMandatory=*/bMandatory, /*bRepeatable=*/bRepeatable);

		}

		public DatosGenerales() {
			this ("DatosGenerales", /*bRepeatable=*/false, /*bMandatory=*/false);
			writeArranger (new StructureArrangerNudeImpl (this));
		}

		//</complex-methods>

		//<simple-methods>

		{
			// Order gives the getter offsets: id_inspeccion_grupo 0, id_secuencial_elementos 1,
			// cod_medida_horas_func 2, cod_medida_num_arranques 3, optimist_lock 4; inserting a
			// variable in the middle shifts every later getter.
			ExchangeVariable[] oSimpleDefinitions = {
				new ExchangeVariable_Long("id_inspeccion_grupo", ""),
				new ExchangeVariable_Long("id_secuencial_elementos", "", true),
				new ExchangeVariable_Long("cod_medida_horas_func", ""),
				new ExchangeVariable_Long("cod_medida_num_arranques", ""),
				new ExchangeVariable_Long("optimist_lock", "", true)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions (oSimpleDefinitions);
		}

		/**
		 * Returns the variable at offset 0 cast to Long; each getter in this block makes the same
		 * readFieldValue call with false as its second argument.
		 */
		public Long getIdInspeccionGrupo() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public Long getIdSecuencialElementos() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public Long getCodMedidaHorasFunc() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public Long getCodMedidaNumArranques() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		public Long getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		//</simple-methods>

	}			

	/**
	 * Request-side list block: its one child definition, Valor, is read back by position rather
	 * than as a single instance.
	 */
	public static class InspecAsoc extends ExchangeStructure {

		//<complex-definitions>

		private int nInitialComplexDefinition;

		//</complex-definitions>

		//<simple-definitions>



		//</simple-definitions>

		//<complex-methods>

		protected InspecAsoc(String strName, boolean bRepeatable,
				boolean bMandatory) {

			super(strName, /* bMandatory= */bMandatory, /*
														 * bRepeatable=
														 */bRepeatable);

			ExchangeStructure[] oComplexDefinitions = {
				new Valor(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(oComplexDefinitions);
		}

		public InspecAsoc() {
			this("InspecAsoc", /* bRepeatable= */false, /* bMandatory= */false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Gives the upper bound for getValor, whose indexes run from 0 to this count minus one,
		 * for example 0 to 2 for a count of 3.
		 */
		public int getValorCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Reads the instance at the given position of the single child slot and casts it to Valor.
		 */
		public Valor getValor(int nValorIndex) throws InvalidRequest {
			return (Valor)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nValorIndex);
		}		

		public static class Valor extends ExchangeStructure {

			//<complex-definitions>



			//</complex-definitions>

			//<simple-definitions>

			private int nInitialSimpleDefinition;

			//</simple-definitions>

			//<complex-methods>

			protected Valor(String strName, boolean bRepeatable, boolean bMandatory) {
				super (strName, /*bMandatory=*/bMandatory, /*bRepeatable=*/bRepeatable);

			}

			public Valor() {
				// Built with the mandatory flag set to true, unlike the enclosing blocks.
				this ("Valor", /*bRepeatable=*/false, /*bMandatory=*/true);
				writeArranger (new StructureArrangerNudeImpl (this));
			}

			{
				// Ten variables in fixed order, with Strings at offsets 2, 5, 7 and 8 and Longs
				// elsewhere; getCodTipoInspeccion reads offset 2 and casts to String, while
				// getDuracion reads offset 3 and casts to Long.
				ExchangeVariable[] oSimpleDefinitions = {
					new ExchangeVariable_Long ("id_inspeccion_asoc_grupo", ""),
					new ExchangeVariable_Long ("id_inspeccion_grupo", "", true),
					new ExchangeVariable_String ("cod_tipo_inspeccion", "", true),
					new ExchangeVariable_Long ("duracion", "", true),
					new ExchangeVariable_Long ("periodo", "", true),
					new ExchangeVariable_String ("cod_unidad_per", "", true),
					new ExchangeVariable_Long ("holgura", "", true),
					new ExchangeVariable_String ("cod_unidad_hol", "", true),
					new ExchangeVariable_String ("modo", "A-B-M", true),
					new ExchangeVariable_Long ("optimist_lock", "", true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions (oSimpleDefinitions);
			}

			public Long getIdInspeccionAsocGrupo() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],
						false);
			}
			public Long getIdInspeccionGrupo() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],
						false);
			}
			/**
			 * Casts to String because offset 2 is declared as ExchangeVariable_String; changing
			 * that variable's type above means changing this cast too.
			 */
			public String getCodTipoInspeccion() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],
						false);
			}
			public Long getDuracion() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],
						false);
			}
			public Long getPeriodo() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],
						false);
			}
			public String getCodUnidadPer() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],
						false);
			}
			public Long getHolgura() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],
						false);
			}			
			public String getCodUnidadHol() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7],
						false);
			}
			public String getModo() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8],
						false);
			}

			/**
			 * Last variable, offset 9, just after modo at offset 8.
			 */
			public Long getOptimistLock() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9],
						false);
			}
			//</simple-methods>

		}

	}



}
