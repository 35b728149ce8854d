/*
 * Describes an insert request as a three-level tree. The top structure holds codCentral and
 * codEmpresaSie plus one List, and the List holds repeated Uupp entries with seven simple fields
 * each. Every structure appends its definitions in its constructor and keeps the returned start
 * index, so each getter reads base offset plus its position in the definition array; reordering an
 * array changes which getter reads which field. Callers reach entries through getList, then
 * getUuppCount and getUupp(n).
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbSieCcInsertUuppRequest 
	extends Request, IValidable
{
	public List getList() throws InvalidRequest;
	public Long getCodCentral() throws InvalidRequest;
	public String getCodEmpresaSie() throws InvalidRequest;

	static class __CenCmbSieCcInsertUupp__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected __CenCmbSieCcInsertUupp__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName,  bMandatory, bRepeatable);

			// Simple fields
			final ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
					new ExchangeVariable_Long("codCentral", "COD_CENTRAL", true), 
					new ExchangeVariable_String("codEmpresaSie", "COD_EMPRESA_SIE", true), 
			};
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

			// Complex fields
			final ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new List(), 
			};
			// Complex definitions have their own base index, separate from the simple one. So the
			// List sits in complex slot nInitialComplexDefinition + 0, while codCentral sits in
			// simple slot nInitialSimpleDefinition + 0.
			nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public __CenCmbSieCcInsertUupp__() {
			this("CenCmbSieCcInsertUupp", false, false);

			final StructureArrangerNudeImpl arranger = new StructureArrangerNudeImpl(this);
			this.writeArranger(arranger);
		}

		public List getList() throws InvalidRequest {
			// Returns instance 0 of the list slot, so only the first list element is exposed, even
			// if the slot holds more.
			return (List) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public Long getCodCentral() throws InvalidRequest {
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public String getCodEmpresaSie() throws InvalidRequest {
			return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
	}

	static class List extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected List(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName,  bMandatory, bRepeatable);

			// Complex fields
			final ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new Uupp(), 
			};
			nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public List() {
			this("list", false, false);

			final StructureArrangerNudeImpl arranger = new StructureArrangerNudeImpl(this);
			this.writeArranger(arranger);
		}

		/**
		 * Gives the number of Uupp instances read, which bounds the index passed to getUupp.
		 */
		public int getUuppCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Uupp getUupp(int n) throws InvalidRequest {
			return (Uupp) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		/**
		 * One repeatable entry. Its no-arg constructor passes false, true, the only structure in
		 * this file built with a true flag. codTipoOperacion is the only one of its fields built
		 * with the extra true argument; the others use the two-argument constructor.
		 */
		public static class Uupp extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected Uupp(String strName,
					boolean bRepeatable, boolean bMandatory) {
				super(strName,  bMandatory, bRepeatable);

				// Simple fields
				final ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
						new ExchangeVariable_String("codUupp", "COD_UUPP"), 
						new ExchangeVariable_String("codTipoOperacion", "COD_TIPO_OPERACION", true), 
						new ExchangeVariable_Long("codGrupo", "COD_GRUPO"), 
						new ExchangeVariable_Long("codTipo", "COD_TIPO_COMBUSTIBLE"), 
						new ExchangeVariable_Long("codSubtipo", "COD_SUBTIPO_COMBUSTIBLE"), 
						new ExchangeVariable_Int("envioSie", "ENVIO_SIE"), 
						new ExchangeVariable_Int("desglosar_consumo", "DESGLOSAR_CONSUMO"), 
				};
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public Uupp() {
				this("uupp", false, true);

				final StructureArrangerNudeImpl arranger = new StructureArrangerNudeImpl(this);
				this.writeArranger(arranger);
			}

			public String getCodUupp() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public String getCodTipoOperacion() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public Long getCodGrupo() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public Long getCodTipo() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public Long getCodSubtipo() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			/**
			 * Passes true as the second argument where every other getter passes false. It unboxes
			 * the Integer to int, so a null from readFieldValue would throw NullPointerException
			 * here.
			 */
			public int getEnvioSie() throws InvalidRequest {
				return (Integer) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], true);
			}

			/**
			 * Returns Integer instead of int, so a null result reaches the caller rather than
			 * being unboxed.
			 */
			public Integer getDesglosarConsumo() throws InvalidRequest {
				return (Integer) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
		}
	}
}
