package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Groups the exchange structures used by this result type. Member classes of an interface are
 * implicitly public and static, so the list classes are visible outside the package even without
 * the public modifier.
 */
public interface ISincronizacionDatosResult extends Result, IValidable
{
	/**
	 * List wrapper with a single complex child, RondaTareasRutinas. Rows are held as instances of
	 * that child and are added and removed through the methods below.
	 */
	static class ListaRondaTareasRutinas extends ExchangeStructure3
	{
		/**
		 * Position of this class's first child in the inherited complexDefinitions. It is set once
		 * by the constructor and read by every add and remove.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor taking the structure name and its repeatable and mandatory flags
		 */
		protected ListaRondaTareasRutinas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// This local array shadows the inherited complexDefinitions field. Only inside this
			// constructor does the name refer to the local array.
			ExchangeStructure complexDefinitions[] = new ExchangeStructure[]
			{
				new RondaTareasRutinas()
			};

			// The returned value is the base for every complexDefinitions index used below, so
			// RondaTareasRutinas sits at nInitialComplexDefinition + 0. A second child added to
			// the array would sit at + 1.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Creates the structure with its default name and arranger
		 */
		public ListaRondaTareasRutinas()
		{
			// The list itself is neither repeatable nor mandatory, while its RondaTareasRutinas
			// child is created repeatable.
			this("ListaRondaTareasRutinas", false, false);

			// The arranger is attached only by this public constructor, after the definitions
			// exist. A subclass using the protected constructor gets none unless it writes its
			// own.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add a new instance of the RondaTareasRutinas data structure to a complex or
		 * compound structure.
		 * @param myRondaTareasRutinas instance of RondaTareasRutinas to add
		 * @exception InvalidResult
		 */
		public void addRondaTareasRutinas(RondaTareasRutinas myRondaTareasRutinas) throws InvalidResult
		{
			// updateComplexStructure runs only after addInstance returns. If addInstance throws,
			// the update is skipped and the exception reaches the caller.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myRondaTareasRutinas);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove an instance of the RondaTareasRutinas data structure from a complex or
		 * compound structure.
		 * @param xIndice instance number
		 * @exception InvalidResult
		 */
		public void removeRondaTareasRutinas(int xIndice) throws InvalidResult
		{
			// No bounds check is made here; xIndice is passed straight to removeInstance, and the
			// update runs only if that call returns.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(xIndice);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Data structure RondaTareasRutinas
		 */
		public static class RondaTareasRutinas extends ExchangeStructure3
		{
			/**
			 * Position of the first of the twelve variables below within the inherited
			 * simpleDefinitions.
			 */
			private int nInitialSimpleDefinition;

			/**
			 * Constructor taking the structure name and its repeatable and mandatory flags
			 */
			protected RondaTareasRutinas(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// Order is the contract here: each setter writes slot nInitialSimpleDefinition +
				// k, where k is the entry's position in this array, from id_ronda at 0 to
				// optimist_lock at 11. Inserting or reordering entries without renumbering the
				// setters makes them write the wrong variable.
				ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("id_ronda", "", true),
					new ExchangeVariable_String("cod_tarea", ""),
					new ExchangeVariable_String("descripcion", ""),
					new ExchangeVariable_String("cod_tipo", ""),
					new ExchangeVariable_String("comentario", "", true),
					new ExchangeVariable_Long("id_documento", "", true),
					new ExchangeVariable_Long("id_tarea", "", true),
					new ExchangeVariable_Long("orden", ""),
					new ExchangeVariable_Long("cod_unidad", "", true),
					new ExchangeVariable_String("des_unidad", ""),
					new ExchangeVariable_Long("cod_tipo_enum", ""),
					new ExchangeVariable_Long("optimist_lock", ""),
				};

				// Worked example: if this returns 4, setOrden writes simpleDefinitions[4 + 7],
				// which is the "orden" entry.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Creates the structure with its default name and arranger
			 */
			public RondaTareasRutinas()
			{
				// Repeatable, so a list can hold several of these, each added through
				// addRondaTareasRutinas.
				this("RondaTareasRutinas", true, false);

				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Assign a value to the simple variable ID_RONDA of the current instance.
			 * @param myIdRonda
			 * @exception InvalidResult
			 */
			public void setIdRonda(Long myIdRonda) throws InvalidResult
			{
				// Every setter follows this pattern: store the value, then call
				// updateSimpleStructure on the same definition. Both indices must stay equal. If
				// writeFieldValueObj throws, the update does not run.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdRonda);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Assign a value to the simple variable COD_TAREA of the current instance.
			 * @param myCodTarea
			 * @exception InvalidResult
			 */
			public void setCodTarea(String myCodTarea) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodTarea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Assign a value to the simple variable DESCRIPCION of the current instance.
			 * @param myDescripcion
			 * @exception InvalidResult
			 */
			public void setDescripcion(String myDescripcion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Assign a value to the simple variable COD_TIPO of the current instance.
			 * @param myCodTipo
			 * @exception InvalidResult
			 */
			public void setCodTipo(String myCodTipo) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myCodTipo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			/**
			 * Assign a value to the simple variable COMENTARIO of the current instance.
			 * @param myComentario
			 * @exception InvalidResult
			 */
			public void setComentario(String myComentario) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myComentario);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * Assign a value to the simple variable ID_DOCUMENTO of the current instance.
			 * @param myIdDocumento
			 * @exception InvalidResult
			 */
			public void setIdDocumento(Long myIdDocumento) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myIdDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			/**
			 * Assign a value to the simple variable ID_TAREA of the current instance.
			 * @param myIdTarea
			 * @exception InvalidResult
			 */
			public void setIdTarea(Long myIdTarea) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myIdTarea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			/**
			 * Assign a value to the simple variable ORDEN of the current instance.
			 * @param myOrden
			 * @exception InvalidResult
			 */
			public void setOrden(Long myOrden) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myOrden);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

			/**
			 * Assign a value to the simple variable COD_UNIDAD of the current instance.
			 * @param myCodUnidad
			 * @exception InvalidResult
			 */
			public void setCodUnidad(Long myCodUnidad) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myCodUnidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}

			/**
			 * Assign a value to the simple variable DES_UNIDAD of the current instance.
			 * @param myDesUnidad
			 * @exception InvalidResult
			 */
			public void setDesUnidad(String myDesUnidad) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myDesUnidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}

			/**
			 * Assign a value to the simple variable COD_TIPO_ENUM of the current instance.
			 * @param myCodTipoEnum
			 * @exception InvalidResult
			 */
			public void setCodTipoEnum(Long myCodTipoEnum) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myCodTipoEnum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}

			/**
			 * Assign a value to the simple variable OPTIMIST_LOCK of the current instance.
			 * @param myOptimistLock
			 * @exception InvalidResult
			 */
			public void setOptimistLock(Long myOptimistLock) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myOptimistLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}
		}
	}

	/**
	 * Same layout as ListaRondaTareasRutinas, with ConfTipoDoc as its single repeatable child at
	 * nInitialComplexDefinition + 0.
	 */
	static class ListaConfTipoDocFirmas extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		/**
		 * Constructor taking the structure name and its repeatable and mandatory flags
		 */
		protected ListaConfTipoDocFirmas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// Shadows the inherited complexDefinitions field, as in the other list constructors.
			ExchangeStructure complexDefinitions[] = new ExchangeStructure[]
			{
				new ConfTipoDoc()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Creates the structure with its default name and arranger
		 */
		public ListaConfTipoDocFirmas()
		{
			this("ListaConfTipoDocFirmas", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add a new instance of the ConfTipoDoc data structure to a complex or
		 * compound structure.
		 * @param myConfTipoDoc instance of ConfTipoDoc to add
		 * @exception InvalidResult
		 */
		public void addConfTipoDoc(ConfTipoDoc myConfTipoDoc) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myConfTipoDoc);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove an instance of the ConfTipoDoc data structure from a complex or
		 * compound structure.
		 * @param xIndice instance number
		 * @exception InvalidResult
		 */
		public void removeConfTipoDoc(int xIndice) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(xIndice);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Data structure ConfTipoDoc
		 */
		public static class ConfTipoDoc extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			/**
			 * Constructor taking the structure name and its repeatable and mandatory flags
			 */
			protected ConfTipoDoc(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// Fourteen entries. The setters use offsets 0 (id_doc_tipo_doc_firma) to 13
				// (movilidad_consola), so positions here and in the setters must change together.
				ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("id_doc_tipo_doc_firma", ""),
					new ExchangeVariable_String("cod_tipo_docum", ""),
					new ExchangeVariable_String("des_firma", ""),
					new ExchangeVariable_Long("orden", ""),
					new ExchangeVariable_String("seccion", ""),
					new ExchangeVariable_Long("orden_seccion", ""),
					new ExchangeVariable_Long("rol_wf", ""),
					new ExchangeVariable_Long("tipo_firma", ""),
					new ExchangeVariable_String("tipo_accion", ""),
					new ExchangeVariable_Boolean("tipo_condicion", ""),
					new ExchangeVariable_String("condicion_firmas", ""),
					new ExchangeVariable_Long("id_step_model", ""),
					new ExchangeVariable_Long("id_secuencial_elementos", ""),
					new ExchangeVariable_Long("movilidad_consola", ""),
				};

				// Worked example: if this returns 0, setTipoCondicion writes slot 0 + 9, the
				// Boolean tipo_condicion entry.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Creates the structure with its default name and arranger
			 */
			public ConfTipoDoc()
			{
				// Repeatable and not mandatory, like the other row structures in this interface.
				this("ConfTipoDoc", true, false);

				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Assign a value to the simple variable ID_DOC_TIPO_DOC_FIRMA of the current instance.
			 * @param myIdDocTipoDocFirma
			 * @exception InvalidResult
			 */
			public void setIdDocTipoDocFirma(Long myIdDocTipoDocFirma) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdDocTipoDocFirma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Assign a value to the simple variable COD_TIPO_DOCUM of the current instance.
			 * @param myCodTipoDocum
			 * @exception InvalidResult
			 */
			public void setCodTipoDocum(String myCodTipoDocum) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodTipoDocum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Assign a value to the simple variable DES_FIRMA of the current instance.
			 * @param myDesFirma
			 * @exception InvalidResult
			 */
			public void setDesFirma(String myDesFirma) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myDesFirma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Assign a value to the simple variable ORDEN of the current instance.
			 * @param myOrden
			 * @exception InvalidResult
			 */
			public void setOrden(Long myOrden) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myOrden);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			/**
			 * Assign a value to the simple variable SECCION of the current instance.
			 * @param mySeccion
			 * @exception InvalidResult
			 */
			public void setSeccion(String mySeccion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], mySeccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * Assign a value to the simple variable ORDEN_SECCION of the current instance.
			 * @param myOrdenSeccion
			 * @exception InvalidResult
			 */
			public void setOrdenSeccion(Long myOrdenSeccion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myOrdenSeccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			/**
			 * Assign a value to the simple variable ROL_WF of the current instance.
			 * @param myRolWf
			 * @exception InvalidResult
			 */
			public void setRolWf(Long myRolWf) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myRolWf);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			/**
			 * Assign a value to the simple variable TIPO_FIRMA of the current instance.
			 * @param myTipoFirma
			 * @exception InvalidResult
			 */
			public void setTipoFirma(Long myTipoFirma) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myTipoFirma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

			/**
			 * Assign a value to the simple variable TIPO_ACCION of the current instance.
			 * @param myTipoAccion
			 * @exception InvalidResult
			 */
			public void setTipoAccion(String myTipoAccion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myTipoAccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}

			/**
			 * Assign a value to the simple variable TIPO_CONDICION of the current instance.
			 * @param myTipoCondicion
			 * @exception InvalidResult
			 */
			public void setTipoCondicion(boolean myTipoCondicion) throws InvalidResult
			{
				// The primitive parameter is boxed before writing, so unlike the Long and String
				// setters this one can never store null.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], new Boolean(myTipoCondicion));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}

			/**
			 * Assign a value to the simple variable CONDICION_FIRMAS of the current instance.
			 * @param myCondicionFirmas
			 * @exception InvalidResult
			 */
			public void setCondicionFirmas(String myCondicionFirmas) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myCondicionFirmas);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}

			/**
			 * Assign a value to the simple variable ID_STEP_MODEL of the current instance.
			 * @param myIdStepModel
			 * @exception InvalidResult
			 */
			public void setIdStepModel(Long myIdStepModel) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myIdStepModel);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}

			/**
			 * Assign a value to the simple variable ID_SECUENCIAL_ELEMENTOS of the current instance.
			 * @param myIdSecuencialElementos
			 * @exception InvalidResult
			 */
			public void setIdSecuencialElementos(Long myIdSecuencialElementos) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myIdSecuencialElementos);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}

			/**
			 * Assign a value to the simple variable MOVILIDAD_CONSOLA of the current instance.
			 * @param myMovilidadConsola
			 * @exception InvalidResult
			 */
			public void setMovilidadConsola(Long myMovilidadConsola) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], myMovilidadConsola);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
			}
		}
	}

	/**
	 * Same layout again, with FlujoFirma as the single repeatable child at
	 * nInitialComplexDefinition + 0.
	 */
	static class ListaFlujoFirmas extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		/**
		 * Constructor taking the structure name and its repeatable and mandatory flags
		 */
		protected ListaFlujoFirmas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure complexDefinitions[] = new ExchangeStructure[]
			{
				new FlujoFirma()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Creates the structure with its default name and arranger
		 */
		public ListaFlujoFirmas()
		{
			this("ListaFlujoFirmas", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add a new instance of the FlujoFirma data structure to a complex or
		 * compound structure.
		 * @param myFlujoFirma instance of FlujoFirma to add
		 * @exception InvalidResult
		 */
		public void addFlujoFirma(FlujoFirma myFlujoFirma) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myFlujoFirma);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove an instance of the FlujoFirma data structure from a complex or
		 * compound structure.
		 * @param xIndice instance number
		 * @exception InvalidResult
		 */
		public void removeFlujoFirma(int xIndice) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(xIndice);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Data structure FlujoFirma
		 */
		public static class FlujoFirma extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			/**
			 * Constructor taking the structure name and its repeatable and mandatory flags
			 */
			protected FlujoFirma(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// Five entries read by the setters at offsets 0 to 4. The position of each entry
				// must match the offset its setter uses.
				ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]
				{
					new ExchangeVariable_String("cod_tipo_docum", "", true),
					new ExchangeVariable_Long("id_tipo_doc_firma_inicial", "", true),
					new ExchangeVariable_Long("id_tipo_doc_firma_origen", ""),
					new ExchangeVariable_Long("id_tipo_doc_firma_final", "", true),
					new ExchangeVariable_Boolean("flg_obligatorio", "", true),
				};

				// Worked example: if this returns 2, setFlgObligatorio writes simpleDefinitions[2
				// + 4], the Boolean flg_obligatorio entry.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Creates the structure with its default name and arranger
			 */
			public FlujoFirma()
			{
				this("FlujoFirma", true, false);

				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Assign a value to the simple variable COD_TIPO_DOCUM of the current instance.
			 * @param myCodTipoDocum
			 * @exception InvalidResult
			 */
			public void setCodTipoDocum(String myCodTipoDocum) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodTipoDocum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Assign a value to the simple variable ID_TIPO_DOC_FIRMA_INICIAL of the current instance.
			 * @param myIdTipoDocFirmaInicial
			 * @exception InvalidResult
			 */
			public void setIdTipoDocFirmaInicial(Long myIdTipoDocFirmaInicial) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdTipoDocFirmaInicial);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Assign a value to the simple variable ID_TIPO_DOC_FIRMA_ORIGEN of the current instance.
			 * @param myIdTipoDocFirmaOrigen
			 * @exception InvalidResult
			 */
			public void setIdTipoDocFirmaOrigen(Long myIdTipoDocFirmaOrigen) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myIdTipoDocFirmaOrigen);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Assign a value to the simple variable ID_TIPO_DOC_FIRMA_FINAL of the current instance.
			 * @param myIdTipoDocFirmaFinal
			 * @exception InvalidResult
			 */
			public void setIdTipoDocFirmaFinal(Long myIdTipoDocFirmaFinal) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myIdTipoDocFirmaFinal);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			/**
			 * Assign a value to the simple variable FLG_OBLIGATORIO of the current instance.
			 * @param myFlgObligatorio
			 * @exception InvalidResult
			 */
			public void setFlgObligatorio(boolean myFlgObligatorio) throws InvalidResult
			{
				// Takes a primitive boolean, so this flag can never be written as null.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], new Boolean(myFlgObligatorio));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
		}
	}
}
