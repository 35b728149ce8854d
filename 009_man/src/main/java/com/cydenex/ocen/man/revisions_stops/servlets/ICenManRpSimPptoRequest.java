/*
 * Describes the incoming request for saving a simulation budget and gives read accessors over it.
 * The root holds a Header slot and a DataGlobal slot, and DataGlobal holds a list of Data rows.
 * The header carries budget and revision ids, a lock value, two timestamps and a user code. Each
 * Data row carries nineteen fields of ids, contract codes, amounts and descriptions. Each getter
 * casts the stored value to the Java type of the ExchangeVariable declared at the same offset, so
 * the definition arrays and the getter offsets must change together.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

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

/**
 * The two interface getters mirror the root structure's getters, so an implementation can delegate
 * both to a __CenManRpSimPpto__ instance.
 */
public interface ICenManRpSimPptoRequest extends Request, IValidable {
	// Este metodo devuelve la cabecera de la peticion
	public Header getHeader() throws InvalidRequest;

	/*
	 * Devuelve todo el detalle
	 */
	public DataGlobal getDataGlobal() throws InvalidRequest;

	/* Estructura definida para la actualizacion o insercion de detalle */
	public static class __CenManRpSimPpto__ extends ExchangeStructure {
		/**
		 * Base index of the root's child slots. Header sits at offset 0 and DataGlobal at offset
		 * 1, following the order of the array below.
		 */
		private int nInitialComplexDefinition;

		protected __CenManRpSimPpto__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			// The superclass receives the mandatory flag before the repeatable flag, the reverse
			// of this constructor's parameter order. The same swap appears in every nested
			// structure here.
			super(strName, bMandatory, bRepeatable);
			// Array order is significant: getHeader reads base+0 and getDataGlobal reads base+1,
			// so swapping these entries would make each cast fail.
			ExchangeStructure[] complexDefinitions = { new Header(),
					new DataGlobal() };

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManRpSimPpto__() {
			// The root node name is "CenManRpSimPpto", and both flags are false.
			this("CenManRpSimPpto", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// Header y detalle de la actualizacion o insercion
		public Header getHeader() throws InvalidRequest {
			// Reads instance 0 of the Header slot. The header is handled as a single occurrence,
			// and the cast holds because slot 0 is defined as a Header.
			return (Header) readFinalStructureForRead(
					this.nInitialComplexDefinition + 0).readInstance(0);
		}

		public DataGlobal getDataGlobal() throws InvalidRequest {
			// Reads the first and only DataGlobal instance. The individual rows are then reached
			// through getDataCount and getData.
			return (DataGlobal) readFinalStructureForRead(
					this.nInitialComplexDefinition + 1).readInstance(0);
		}
	}

	/**
	 * Cabecera de la actualizacion
	 * */
	public static class Header extends ExchangeStructure {
		/**
		 * Base index of the six header fields. For example, with base b, getFecPpto reads b+3,
		 * which is fec_ppto, a DateTime variable, and that is why its result is cast to Date.
		 */
		private int nInitialSimpleDefinition;

		protected Header(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The second constructor argument of each variable is a human-readable description,
			// not a key. The accessors locate fields only by their position in this array.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_rp_ppto",
							"Id del presupuesto de simulacion", true),
					new ExchangeVariable_Long("id_revision",
							"Id de la revision", true),
					new ExchangeVariable_Long("optimist_lock_ppto",
							"Optimist Lock de la tabla CenmanRpSimPresupuesto",
							true),
					new ExchangeVariable_DateTime("fec_ppto",
							"Fecha de la simulacion", true),
					new ExchangeVariable_DateTime("fec_ppto_update",
							"Fecha de la actualizacion", true),
					new ExchangeVariable_String("cod_usuario",
							"Usuario que realiza la actualizacion", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Header() {
			this("Header", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Every header getter passes false as the second readFieldValue argument and casts the
		 * Object it gets back. A mismatch between offset and declared type would surface as a
		 * ClassCastException.
		 */
		public Long getIdRpPpto() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}

		public Long getIdRevision() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}

		public Long getOptimistLockPpto() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
		}

		public Date getFecPpto() throws InvalidRequest {
			return (Date) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
		}

		/**
		 * Offset 4 is fec_ppto_update, the second DateTime field, which is distinct from fec_ppto
		 * at offset 3.
		 */
		public Date getFecPptoUpdate() throws InvalidRequest {
			return (Date) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
		}

		/**
		 * Offset 5 is the last header field, cod_usuario, so a field appended to the array would
		 * take offset 6.
		 */
		public String getCodUsuario() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
		}
	}

	/*
	 * Estructura Global que contiene todo el detalle actualizado, simplemente
	 * etiqueta que define el inicio de los datos
	 */
	public static class DataGlobal extends ExchangeStructure {
		/**
		 * Base index of the single Data list slot inside the global wrapper.
		 */
		private int nInitialComplexDefinition;

		protected DataGlobal(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new Data() };

			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public DataGlobal() {
			this("DataGlobal", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Gives the number of Data rows received. Valid indexes for getData run from 0 to this
		 * count minus one, so a request with no rows yields 0 and no index is valid.
		 */
		public int getDataCount() throws InvalidRequest {
			return readFinalStructureForRead(
					this.nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Data getData(int nIndex) throws InvalidRequest {
			// Returns the row at nIndex in the order in which the rows were read. The cast to Data
			// holds because the slot's only definition is a Data.
			return (Data) readFinalStructureForRead(
					this.nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		/**
		 * Donde se define todo el detalle
		 * 
		 */
		public static class Data extends ExchangeStructure {
			/**
			 * Base index of the nineteen row fields, offsets 0 to 18. For example, getImpRed reads
			 * base+16, which is imp_red, declared as ExchangeVariable_Double and therefore
			 * returned as Double.
			 */
			private int nInitialSimpleDefinition;

			protected Data(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Field order fixes every getter below: Long ids at offsets 0 to 2, contract
				// strings and codes at 3 to 7, amounts at 8 to 11 and 13 to 16, and free-text
				// fields at 12, 17 and 18.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_rp_ppto_detail",
								"Id del detalle", true),
						new ExchangeVariable_Long("id_rp_ppto",
								"Presupuesto al que pertenece el detalle", true),
						new ExchangeVariable_Long("optimist_lock",
								"Optimist Lock", true),
						new ExchangeVariable_String("cod_contrato",
								"Código del contrato", true),
						new ExchangeVariable_String("des_contrato",
								"Código del contrato"),
						new ExchangeVariable_Long("cod_contratista",
								"Codigo del contratista", true),
						new ExchangeVariable_String("tipo_contrato",
								"Contrato de gasto o inversion", true),
						new ExchangeVariable_String("cod_serv_ejec",
								"Código del servicio ejecutor"),
						new ExchangeVariable_Double("imp_contrato",
								"Importe personal externo prevista"),
						new ExchangeVariable_Double("imp_material_no_alm",
								"Importe material compra directa"),
						new ExchangeVariable_Double("imp_material_alm",
								"Importe material compra directa"),
						new ExchangeVariable_Double("imp_otros",
								"Importe otros externo"),
						new ExchangeVariable_String("det_otros",
								"Detalle otros"),
						new ExchangeVariable_Double("imp_oferta",
								"Importe oferta"),
						new ExchangeVariable_Double("imp_adj",
								"Importe adjudicacion"),
						new ExchangeVariable_Double("imp_ampl",
								"Importe ampliacion"),
						new ExchangeVariable_Double("imp_red",
								"Importe reduccion"),
						new ExchangeVariable_String("det_a_r",
								"Descripcion ampliacion / reduccion"),
						new ExchangeVariable_String("doc_sop",
								"Documentacion de soporte")

				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Data() {
				// Passes repeatable=false and bMandatory=true, so after the argument swap the
				// superclass receives mandatory=true and repeatable=false.
				this("Data", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getIdRpPptoDetail() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 0],
						false);
			}

			public Long getIdRpPpto() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 1],
						false);
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 2],
						false);
			}

			public String getCodContrato() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 3],
						false);
			}

			public String getDesContrato() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 4],
						false);
			}

			/**
			 * Offset 5, cod_contratista, is a Long variable, unlike the surrounding contract
			 * fields, which are Strings. The getter therefore casts to Long.
			 */
			public Long getCodContratista() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 5],
						false);
			}

			public String getTipoContrato() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 6],
						false);
			}

			public String getCodServEjec() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 7],
						false);
			}

			/**
			 * Amount getters return Double objects, so an absent amount may come back as null, and
			 * callers should check for that before unboxing.
			 */
			public Double getImpContrato() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 8],
						false);
			}

			public Double getImpMaterialNoAlm() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 9],
						false);
			}

			public Double getImpMaterialAlm() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 10],
						false);
			}

			public Double getImpOtros() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 11],
						false);
			}

			/**
			 * Offset 12, det_otros, is a String that sits between the Double amounts at offsets 11
			 * and 13. It accounts for the gap in the amount offsets.
			 */
			public String getDetOtros() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 12],
						false);
			}

			public Double getImpOferta() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 13],
						false);
			}

			public Double getImpAdj() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 14],
						false);
			}

			public Double getImpAmpl() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 15],
						false);
			}

			public Double getImpRed() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 16],
						false);
			}

			public String getDetAR() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 17],
						false);
			}

			/**
			 * Offset 18 is the final field, doc_sop. Any new field must be appended after it to
			 * keep the existing offsets.
			 */
			public String getDocSop() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 18],
						false);
			}

		}
	}

}
