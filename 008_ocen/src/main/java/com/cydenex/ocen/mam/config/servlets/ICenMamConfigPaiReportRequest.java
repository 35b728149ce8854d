package com.cydenex.ocen.mam.config.servlets;

/**
 * Request contract for the CenMamConfigPaiReport exchange. Its only declared accessor is
 * getGlobal, so an implementation has to expose the single Global block.
 */
public interface ICenMamConfigPaiReportRequest extends isf.servlets.Request, isf.servlets.IValidable {

	/**
	 * Global groups six lists of changes: modify, delete and insert, each for focus entries and
	 * for measures. As a member of an interface it is implicitly public and static, even though it
	 * has no modifiers.
	 */
	class Global extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition;


		/**
		 * Setter constructor para la colecci\u00f3n
		 *
		 * @param strName Nombre que tendr\u00e1 la clase
		 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
		 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
		 *
		 */
		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The base constructor receives name, mandatory, repeatable. That is the reverse of
			// this constructor's own parameter order. Every structure in these files passes them
			// the same way, so keep the swap when adding one.
			super( strName, bMandatory, bRepeatable);
			// The slot order here is what the getters below rely on: getModifyFocus reads offset +
			// 0 and so on, up to getInsertMeasures at offset + 5. If an entry is reordered or
			// inserted without renumbering those offsets, a getter casts the wrong structure and
			// fails with a ClassCastException.
			isf.servlets.ExchangeStructure cdStructureDefinitions[] = new isf.servlets.ExchangeStructure[6];
			cdStructureDefinitions[0] = new ModifyFocus();
			cdStructureDefinitions[1] = new ModifyMeasures();
			cdStructureDefinitions[2] = new DeleteFocus();
			cdStructureDefinitions[3] = new DeleteMeasures();
			cdStructureDefinitions[4] = new InsertFocus();
			cdStructureDefinitions[5] = new InsertMeasures();

			// appendComplexDefinitions returns where this block's entries start among the complex
			// definitions. Every getter adds its fixed slot to this value rather than using an
			// absolute index.
			nInitialComplexDefinition = appendComplexDefinitions(cdStructureDefinitions);
		}

		/**
		 * Getter constructor para la el interfaz
		 */
		public Global()
		{
			// Built as neither repeatable nor mandatory.
			this("Global", false, false);

			// A call to this(...) must be the first statement in a Java constructor. So the
			// arranger is attached only after every child definition is registered.
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

			/**
		 * Obtiene la estructura modify_focus
		 *
		 * @category getter
		 * @return ICenMamConfigPaiReportRequest.Global.ModifyFocus
		 */
		public ModifyFocus getModifyFocus()
		throws isf.servlets.InvalidRequest
		{
			ModifyFocus ret = null;
			// Slot 0 is ModifyFocus. readInstance(0) takes the first instance of this
			// non-repeatable block.
			ret = (ModifyFocus) ((  ModifyFocus) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
			return ret;
		}
			
		/**
		 * Obtiene la estructura modify_measures
		 *
		 * @category getter
		 * @return ICenMamConfigPaiReportRequest.Global.ModifyMeasures
		 */
		public ModifyMeasures getModifyMeasures()
		throws isf.servlets.InvalidRequest
		{
			ModifyMeasures ret = null;
			// Slot 1 is ModifyMeasures, and the first instance is read.
			ret = (ModifyMeasures) ((  ModifyMeasures) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
			return ret;
		}
			
		/**
		 * Obtiene la estructura delete_focus
		 *
		 * @category getter
		 * @return ICenMamConfigPaiReportRequest.Global.DeleteFocus
		 */
		public DeleteFocus getDeleteFocus()
		throws isf.servlets.InvalidRequest
		{
			DeleteFocus ret = null;
			// Slot 2 is DeleteFocus, and the first instance is read.
			ret = (DeleteFocus) ((  DeleteFocus) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
			return ret;
		}
			
		/**
		 * Obtiene la estructura delete_measures
		 *
		 * @category getter
		 * @return ICenMamConfigPaiReportRequest.Global.DeleteMeasures
		 */
		public DeleteMeasures getDeleteMeasures()
		throws isf.servlets.InvalidRequest
		{
			DeleteMeasures ret = null;
			// Slot 3 is DeleteMeasures, and the first instance is read.
			ret = (DeleteMeasures) ((  DeleteMeasures) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0));
			return ret;
		}
			
		/**
		 * Obtiene la estructura insert_focus
		 *
		 * @category getter
		 * @return ICenMamConfigPaiReportRequest.Global.InsertFocus
		 */
		public InsertFocus getInsertFocus()
		throws isf.servlets.InvalidRequest
		{
			InsertFocus ret = null;
			// Slot 4 is InsertFocus, and the first instance is read.
			ret = (InsertFocus) ((  InsertFocus) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0));
			return ret;
		}
			
		/**
		 * Obtiene la estructura insert_measures
		 *
		 * @category getter
		 * @return ICenMamConfigPaiReportRequest.Global.InsertMeasures
		 */
		public InsertMeasures getInsertMeasures()
		throws isf.servlets.InvalidRequest
		{
			InsertMeasures ret = null;
			// Slot 5 is InsertMeasures, the last entry appended in the constructor.
			ret = (InsertMeasures) ((  InsertMeasures) readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0));
			return ret;
		}
			

		/**
		 * Container for the modify_focus list. Each entry carries id_focus, optimist_lock and
		 * description.
		 */
		public static class ModifyFocus extends isf.servlets.ExchangeStructure {
			private int nInitialComplexDefinition;


			/**
			 * Setter constructor para la colecci\u00f3n
			 *
			 * @param strName Nombre que tendr\u00e1 la clase
			 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
			 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
			 *
			 */
			protected ModifyFocus(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super( strName, bMandatory, bRepeatable);
				isf.servlets.ExchangeStructure cdStructureDefinitions[] = new isf.servlets.ExchangeStructure[1];
				// This is ModifyFocus.Focus. It is a different type from the Focus classes nested
				// in DeleteFocus and InsertFocus, and each has its own field set.
				cdStructureDefinitions[0] = new Focus();

				// The one Focus definition sits at this offset, and both getFocus and
				// getFocusCount read it at + 0.
				nInitialComplexDefinition = appendComplexDefinitions(cdStructureDefinitions);
			}

			/**
			 * Getter constructor para la el interfaz
			 */
			public ModifyFocus()
			{
				this("modify_focus", false, false);

				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}

				/**
			 * Obtiene el focus indicado
			 *
			 * @category getter
			 * @return ICenMamConfigPaiReportRequest.Global.ModifyFocus.Focus
			 */
			public Focus getFocus(int pFieldIndex)
			throws isf.servlets.InvalidRequest
			{
				Focus ret = null;
				// pFieldIndex selects one focus entry, so bound it with getFocusCount().
				ret = (Focus) ((  Focus) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(pFieldIndex));
				return ret;
			}
			public int getFocusCount()
			throws isf.servlets.InvalidRequest
			{
				// Number of focus entries received under modify_focus. Loop from 0 up to this
				// value when calling getFocus.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
				

			/**
			 * One focus entry to modify, made of three simple fields read by fixed offsets.
			 */
			public static class Focus extends isf.servlets.ExchangeStructure {
				private int nInitialSimpleDefinition;


				/**
				 * Setter constructor para la colecci\u00f3n
				 *
				 * @param strName Nombre que tendr\u00e1 la clase
				 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
				 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
				 *
				 */
				protected Focus(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super( strName, bMandatory, bRepeatable);
					// Field order fixes the getter offsets: id_focus is at + 0, optimist_lock at +
					// 1 and description at + 2. Changing a variable type here also requires
					// changing the cast in the matching getter.
					isf.servlets.ExchangeVariable evDefinitions[] = new isf.servlets.ExchangeVariable[3];
					evDefinitions[0] = new isf.servlets.ExchangeVariable_Long("id_focus","Identificador del  foco", true);
					evDefinitions[1] = new isf.servlets.ExchangeVariable_Long("optimist_lock","Optimist lock", true);
					evDefinitions[2] = new isf.servlets.ExchangeVariable_String("description","descripci\u00f3n del foco en el informe", true);

					nInitialSimpleDefinition = appendSimpleDefinitions(evDefinitions);
				}

				/**
				 * Getter constructor para la el interfaz
				 */
				public Focus()
				{
					// Declared mandatory through the third argument and not repeatable through the
					// second.
					this("focus", false, true);

					writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}
				
				/**
				 * Obtiene el id_focus
				 *
				 * @category getter
				 * @return java.lang.Long
				 */
				public java.lang.Long getIdFocus()
				throws isf.servlets.InvalidRequest
				{
					java.lang.Long ret = null;
					// The Long cast matches the ExchangeVariable_Long declared at slot 0.
					ret = (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					return ret;
				}

				/**
				 * Obtiene el optimist_lock
				 *
				 * @category getter
				 * @return java.lang.Long
				 */
				public java.lang.Long getOptimistLock()
				throws isf.servlets.InvalidRequest
				{
					java.lang.Long ret = null;
					// Slot 1 is optimist_lock, also declared as a Long.
					ret = (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					return ret;
				}

				/**
				 * Obtiene el description
				 *
				 * @category getter
				 * @return java.lang.String
				 */
				public java.lang.String getDescription()
				throws isf.servlets.InvalidRequest
				{
					java.lang.String ret = null;
					// Slot 2 is description, declared as a String, so the String cast fits.
					ret = (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					return ret;
				}
  
  			}
  		}
			

		/**
		 * Container for the modify_measures list. Each entry has four fields.
		 */
		public static class ModifyMeasures extends isf.servlets.ExchangeStructure {
			private int nInitialComplexDefinition;


			/**
			 * Setter constructor para la colecci\u00f3n
			 *
			 * @param strName Nombre que tendr\u00e1 la clase
			 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
			 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
			 *
			 */
			protected ModifyMeasures(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super( strName, bMandatory, bRepeatable);
				isf.servlets.ExchangeStructure cdStructureDefinitions[] = new isf.servlets.ExchangeStructure[1];
				cdStructureDefinitions[0] = new Measure();

				nInitialComplexDefinition = appendComplexDefinitions(cdStructureDefinitions);
			}

			/**
			 * Getter constructor para la el interfaz
			 */
			public ModifyMeasures()
			{
				this("modify_measures", false, false);

				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}

				/**
			 * Obtiene el measure indicado
			 *
			 * @category getter
			 * @return ICenMamConfigPaiReportRequest.Global.ModifyMeasures.Measure
			 */
			public Measure getMeasure(int pFieldIndex)
			throws isf.servlets.InvalidRequest
			{
				Measure ret = null;
				// pFieldIndex selects one measure entry, so bound it with getMeasureCount().
				ret = (Measure) ((  Measure) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(pFieldIndex));
				return ret;
			}
			public int getMeasureCount()
			throws isf.servlets.InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
				

			public static class Measure extends isf.servlets.ExchangeStructure {
				private int nInitialSimpleDefinition;


				/**
				 * Setter constructor para la colecci\u00f3n
				 *
				 * @param strName Nombre que tendr\u00e1 la clase
				 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
				 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
				 *
				 */
				protected Measure(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super( strName, bMandatory, bRepeatable);
					// Offsets are id_report_measures at + 0, optimist_lock at + 1, description at
					// + 2 and id_measure at + 3. Both ids are Long, so swapping them would still
					// pass the casts while returning the other value.
					isf.servlets.ExchangeVariable evDefinitions[] = new isf.servlets.ExchangeVariable[4];
					evDefinitions[0] = new isf.servlets.ExchangeVariable_Long("id_report_measures","Identificador medida", true);
					evDefinitions[1] = new isf.servlets.ExchangeVariable_Long("optimist_lock","Optimist lock", true);
					evDefinitions[2] = new isf.servlets.ExchangeVariable_String("description","descripci\u00f3n de la medida en el informe", true);
					evDefinitions[3] = new isf.servlets.ExchangeVariable_Long("id_measure","Identificador medida en tabla CENMAM_MEASURES", true);

					nInitialSimpleDefinition = appendSimpleDefinitions(evDefinitions);
				}

				/**
				 * Getter constructor para la el interfaz
				 */
				public Measure()
				{
					// Declared mandatory and not repeatable, like every leaf entry in this file.
					this("measure", false, true);

					writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}
				
				/**
				 * Obtiene el id_report_measures
				 *
				 * @category getter
				 * @return java.lang.Long
				 */
				public java.lang.Long getIdReportMeasures()
				throws isf.servlets.InvalidRequest
				{
					java.lang.Long ret = null;
					ret = (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					return ret;
				}

				/**
				 * Obtiene el optimist_lock
				 *
				 * @category getter
				 * @return java.lang.Long
				 */
				public java.lang.Long getOptimistLock()
				throws isf.servlets.InvalidRequest
				{
					java.lang.Long ret = null;
					ret = (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					return ret;
				}

				/**
				 * Obtiene el description
				 *
				 * @category getter
				 * @return java.lang.String
				 */
				public java.lang.String getDescription()
				throws isf.servlets.InvalidRequest
				{
					java.lang.String ret = null;
					ret = (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					return ret;
				}

				/**
				 * Obtiene el id_measure
				 *
				 * @category getter
				 * @return java.lang.Long
				 */
				public java.lang.Long getIdMeasure()
				throws isf.servlets.InvalidRequest
				{
					java.lang.Long ret = null;
					// Slot 3 is the last field appended, id_measure.
					ret = (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					return ret;
				}
  
  			}
  		}
			

		/**
		 * Container for the delete_focus list. Its entries carry only id_focus and optimist_lock,
		 * with no description.
		 */
		public static class DeleteFocus extends isf.servlets.ExchangeStructure {
			private int nInitialComplexDefinition;


			/**
			 * Setter constructor para la colecci\u00f3n
			 *
			 * @param strName Nombre que tendr\u00e1 la clase
			 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
			 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
			 *
			 */
			protected DeleteFocus(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super( strName, bMandatory, bRepeatable);
				isf.servlets.ExchangeStructure cdStructureDefinitions[] = new isf.servlets.ExchangeStructure[1];
				cdStructureDefinitions[0] = new Focus();

				nInitialComplexDefinition = appendComplexDefinitions(cdStructureDefinitions);
			}

			/**
			 * Getter constructor para la el interfaz
			 */
			public DeleteFocus()
			{
				this("delete_focus", false, false);

				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}

				/**
			 * Obtiene el focus indicado
			 *
			 * @category getter
			 * @return ICenMamConfigPaiReportRequest.Global.DeleteFocus.Focus
			 */
			public Focus getFocus(int pFieldIndex)
			throws isf.servlets.InvalidRequest
			{
				Focus ret = null;
				// pFieldIndex selects one entry of DeleteFocus.Focus, so bound it with
				// getFocusCount().
				ret = (Focus) ((  Focus) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(pFieldIndex));
				return ret;
			}
			public int getFocusCount()
			throws isf.servlets.InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
				

			public static class Focus extends isf.servlets.ExchangeStructure {
				private int nInitialSimpleDefinition;


				/**
				 * Setter constructor para la colecci\u00f3n
				 *
				 * @param strName Nombre que tendr\u00e1 la clase
				 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
				 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
				 *
				 */
				protected Focus(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super( strName, bMandatory, bRepeatable);
					// Offsets are id_focus at + 0 and optimist_lock at + 1. There is no slot 2
					// here, unlike ModifyFocus.Focus.
					isf.servlets.ExchangeVariable evDefinitions[] = new isf.servlets.ExchangeVariable[2];
					evDefinitions[0] = new isf.servlets.ExchangeVariable_Long("id_focus","Identificador del  foco", true);
					evDefinitions[1] = new isf.servlets.ExchangeVariable_Long("optimist_lock","Optimist lock", true);

					nInitialSimpleDefinition = appendSimpleDefinitions(evDefinitions);
				}

				/**
				 * Getter constructor para la el interfaz
				 */
				public Focus()
				{
					this("focus", false, true);

					writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}
				
				/**
				 * Obtiene el id_focus
				 *
				 * @category getter
				 * @return java.lang.Long
				 */
				public java.lang.Long getIdFocus()
				throws isf.servlets.InvalidRequest
				{
					java.lang.Long ret = null;
					ret = (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					return ret;
				}

				/**
				 * Obtiene el optimist_lock
				 *
				 * @category getter
				 * @return java.lang.Long
				 */
				public java.lang.Long getOptimistLock()
				throws isf.servlets.InvalidRequest
				{
					java.lang.Long ret = null;
					ret = (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					return ret;
				}
  
  			}
  		}
			

		/**
		 * Container for the delete_measures list. Its entries carry only id_report_measures and
		 * optimist_lock.
		 */
		public static class DeleteMeasures extends isf.servlets.ExchangeStructure {
			private int nInitialComplexDefinition;


			/**
			 * Setter constructor para la colecci\u00f3n
			 *
			 * @param strName Nombre que tendr\u00e1 la clase
			 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
			 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
			 *
			 */
			protected DeleteMeasures(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super( strName, bMandatory, bRepeatable);
				isf.servlets.ExchangeStructure cdStructureDefinitions[] = new isf.servlets.ExchangeStructure[1];
				cdStructureDefinitions[0] = new Measure();

				nInitialComplexDefinition = appendComplexDefinitions(cdStructureDefinitions);
			}

			/**
			 * Getter constructor para la el interfaz
			 */
			public DeleteMeasures()
			{
				this("delete_measures", false, false);

				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}

				/**
			 * Obtiene el measure indicado
			 *
			 * @category getter
			 * @return ICenMamConfigPaiReportRequest.Global.DeleteMeasures.Measure
			 */
			public Measure getMeasure(int pFieldIndex)
			throws isf.servlets.InvalidRequest
			{
				Measure ret = null;
				// The index is bounded by getMeasureCount(). The object returned is
				// DeleteMeasures.Measure, which has two fields.
				ret = (Measure) ((  Measure) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(pFieldIndex));
				return ret;
			}
			public int getMeasureCount()
			throws isf.servlets.InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
				

			public static class Measure extends isf.servlets.ExchangeStructure {
				private int nInitialSimpleDefinition;


				/**
				 * Setter constructor para la colecci\u00f3n
				 *
				 * @param strName Nombre que tendr\u00e1 la clase
				 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
				 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
				 *
				 */
				protected Measure(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super( strName, bMandatory, bRepeatable);
					// Offsets are id_report_measures at + 0 and optimist_lock at + 1, both Long.
					isf.servlets.ExchangeVariable evDefinitions[] = new isf.servlets.ExchangeVariable[2];
					evDefinitions[0] = new isf.servlets.ExchangeVariable_Long("id_report_measures","Identificador medida", true);
					evDefinitions[1] = new isf.servlets.ExchangeVariable_Long("optimist_lock","Optimist lock", true);

					nInitialSimpleDefinition = appendSimpleDefinitions(evDefinitions);
				}

				/**
				 * Getter constructor para la el interfaz
				 */
				public Measure()
				{
					this("measure", false, true);

					writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}
				
				/**
				 * Obtiene el id_report_measures
				 *
				 * @category getter
				 * @return java.lang.Long
				 */
				public java.lang.Long getIdReportMeasures()
				throws isf.servlets.InvalidRequest
				{
					java.lang.Long ret = null;
					ret = (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					return ret;
				}

				/**
				 * Obtiene el optimist_lock
				 *
				 * @category getter
				 * @return java.lang.Long
				 */
				public java.lang.Long getOptimistLock()
				throws isf.servlets.InvalidRequest
				{
					java.lang.Long ret = null;
					ret = (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					return ret;
				}
  
  			}
  		}
			

		/**
		 * Container for the insert_focus list. Its entries are keyed by the string id_elem_arbol
		 * and have no id_focus or optimist_lock.
		 */
		public static class InsertFocus extends isf.servlets.ExchangeStructure {
			private int nInitialComplexDefinition;


			/**
			 * Setter constructor para la colecci\u00f3n
			 *
			 * @param strName Nombre que tendr\u00e1 la clase
			 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
			 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
			 *
			 */
			protected InsertFocus(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super( strName, bMandatory, bRepeatable);
				isf.servlets.ExchangeStructure cdStructureDefinitions[] = new isf.servlets.ExchangeStructure[1];
				cdStructureDefinitions[0] = new Focus();

				nInitialComplexDefinition = appendComplexDefinitions(cdStructureDefinitions);
			}

			/**
			 * Getter constructor para la el interfaz
			 */
			public InsertFocus()
			{
				this("insert_focus", false, false);

				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}

				/**
			 * Obtiene el focus indicado
			 *
			 * @category getter
			 * @return ICenMamConfigPaiReportRequest.Global.InsertFocus.Focus
			 */
			public Focus getFocus(int pFieldIndex)
			throws isf.servlets.InvalidRequest
			{
				Focus ret = null;
				// The index is bounded by getFocusCount(). The object returned is
				// InsertFocus.Focus.
				ret = (Focus) ((  Focus) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(pFieldIndex));
				return ret;
			}
			public int getFocusCount()
			throws isf.servlets.InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
				

			public static class Focus extends isf.servlets.ExchangeStructure {
				private int nInitialSimpleDefinition;


				/**
				 * Setter constructor para la colecci\u00f3n
				 *
				 * @param strName Nombre que tendr\u00e1 la clase
				 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
				 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
				 *
				 */
				protected Focus(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super( strName, bMandatory, bRepeatable);
					isf.servlets.ExchangeVariable evDefinitions[] = new isf.servlets.ExchangeVariable[2];
					// Both fields are Strings: id_elem_arbol at + 0 and description at + 1. Here
					// id_elem_arbol is read as a String, while the id_focus fields elsewhere are
					// Long.
					evDefinitions[0] = new isf.servlets.ExchangeVariable_String("id_elem_arbol","Identificador del  elemento foco", true);
					evDefinitions[1] = new isf.servlets.ExchangeVariable_String("description","descripci\u00f3n del foco en el informe", true);

					nInitialSimpleDefinition = appendSimpleDefinitions(evDefinitions);
				}

				/**
				 * Getter constructor para la el interfaz
				 */
				public Focus()
				{
					this("focus", false, true);

					writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}
				
				/**
				 * Obtiene el id_elem_arbol
				 *
				 * @category getter
				 * @return java.lang.String
				 */
				public java.lang.String getIdElemArbol()
				throws isf.servlets.InvalidRequest
				{
					java.lang.String ret = null;
					ret = (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					return ret;
				}

				/**
				 * Obtiene el description
				 *
				 * @category getter
				 * @return java.lang.String
				 */
				public java.lang.String getDescription()
				throws isf.servlets.InvalidRequest
				{
					java.lang.String ret = null;
					ret = (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					return ret;
				}
  
  			}
  		}
			

		/**
		 * Container for the insert_measures list. Each entry has four fields of mixed types.
		 */
		public static class InsertMeasures extends isf.servlets.ExchangeStructure {
			private int nInitialComplexDefinition;


			/**
			 * Setter constructor para la colecci\u00f3n
			 *
			 * @param strName Nombre que tendr\u00e1 la clase
			 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
			 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
			 *
			 */
			protected InsertMeasures(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super( strName, bMandatory, bRepeatable);
				isf.servlets.ExchangeStructure cdStructureDefinitions[] = new isf.servlets.ExchangeStructure[1];
				cdStructureDefinitions[0] = new Measure();

				nInitialComplexDefinition = appendComplexDefinitions(cdStructureDefinitions);
			}

			/**
			 * Getter constructor para la el interfaz
			 */
			public InsertMeasures()
			{
				this("insert_measures", false, false);

				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}

				/**
			 * Obtiene el measure indicado
			 *
			 * @category getter
			 * @return ICenMamConfigPaiReportRequest.Global.InsertMeasures.Measure
			 */
			public Measure getMeasure(int pFieldIndex)
			throws isf.servlets.InvalidRequest
			{
				Measure ret = null;
				// The index is bounded by getMeasureCount(). The object returned is
				// InsertMeasures.Measure.
				ret = (Measure) ((  Measure) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(pFieldIndex));
				return ret;
			}
			public int getMeasureCount()
			throws isf.servlets.InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
				

			public static class Measure extends isf.servlets.ExchangeStructure {
				private int nInitialSimpleDefinition;


				/**
				 * Setter constructor para la colecci\u00f3n
				 *
				 * @param strName Nombre que tendr\u00e1 la clase
				 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
				 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
				 *
				 */
				protected Measure(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super( strName, bMandatory, bRepeatable);
					// Offsets are id_measure (Long) at + 0, id_elem_arbol (String) at + 1,
					// id_parameter (Long) at + 2 and description (String) at + 3. Because the
					// types alternate, swapping neighbouring fields shows up as a
					// ClassCastException in the getters.
					isf.servlets.ExchangeVariable evDefinitions[] = new isf.servlets.ExchangeVariable[4];
					evDefinitions[0] = new isf.servlets.ExchangeVariable_Long("id_measure","Identificador medida en tabla CENMAM_MEASURES", true);
					evDefinitions[1] = new isf.servlets.ExchangeVariable_String("id_elem_arbol","Identificador del  elemento foco", true);
					evDefinitions[2] = new isf.servlets.ExchangeVariable_Long("id_parameter","Identificador del par\u00e1metro de la medida", true);
					evDefinitions[3] = new isf.servlets.ExchangeVariable_String("description","descripci\u00f3n de la medida en el informe", true);

					nInitialSimpleDefinition = appendSimpleDefinitions(evDefinitions);
				}

				/**
				 * Getter constructor para la el interfaz
				 */
				public Measure()
				{
					this("measure", false, true);

					writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}
				
				/**
				 * Obtiene el id_measure
				 *
				 * @category getter
				 * @return java.lang.Long
				 */
				public java.lang.Long getIdMeasure()
				throws isf.servlets.InvalidRequest
				{
					java.lang.Long ret = null;
					ret = (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					return ret;
				}

				/**
				 * Obtiene el id_elem_arbol
				 *
				 * @category getter
				 * @return java.lang.String
				 */
				public java.lang.String getIdElemArbol()
				throws isf.servlets.InvalidRequest
				{
					java.lang.String ret = null;
					ret = (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					return ret;
				}

				/**
				 * Obtiene el id_parameter
				 *
				 * @category getter
				 * @return java.lang.Long
				 */
				public java.lang.Long getIdParameter()
				throws isf.servlets.InvalidRequest
				{
					java.lang.Long ret = null;
					ret = (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					return ret;
				}

				/**
				 * Obtiene el description
				 *
				 * @category getter
				 * @return java.lang.String
				 */
				public java.lang.String getDescription()
				throws isf.servlets.InvalidRequest
				{
					java.lang.String ret = null;
					ret = (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					return ret;
				}
  
  			}
  		}

	}

	/**
	 * Root structure named CenMamConfigPaiReport. It holds exactly one Global block and, as an
	 * interface member, is implicitly static.
	 */
	public class __CenMamConfigPaiReport__ extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition;


		/**
		 * Setter constructor para la colecci\u00f3n
		 *
		 * @param strName Nombre que tendr\u00e1 la clase
		 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
		 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
		 *
		 */
		protected __CenMamConfigPaiReport__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super( strName, bMandatory, bRepeatable);
			isf.servlets.ExchangeStructure cdStructureDefinitions[] = new isf.servlets.ExchangeStructure[1];
			cdStructureDefinitions[0] = new Global();

			// Only Global is appended, so getGlobal reads offset + 0.
			nInitialComplexDefinition = appendComplexDefinitions(cdStructureDefinitions);
		}

		/**
		 * Getter constructor para la el interfaz
		 */
		public __CenMamConfigPaiReport__()
		{
			this("CenMamConfigPaiReport", false, false);

			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

			/**
		 * Obtiene la estructura Global
		 *
		 * @category getter
		 * @return ICenMamConfigPaiReportRequest.Global
		 */
		public Global getGlobal()
		throws isf.servlets.InvalidRequest
		{
			Global ret = null;
			// Reads the first instance of the Global block.
			ret = (Global) ((  Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
			return ret;
		}
			  

	}

	/**
	 * Obtiene la estructura Global
	 *
	 * @category field_accessor
	 */
	public Global getGlobal()
	throws isf.servlets.InvalidRequest;

}
