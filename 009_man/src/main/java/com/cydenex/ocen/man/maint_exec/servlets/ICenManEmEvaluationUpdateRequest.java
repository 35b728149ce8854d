package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Esta será la Request para la Clase servletCenManEmEvaluationUpdate.
 */
public interface ICenManEmEvaluationUpdateRequest extends Request, IValidable {

	/**
	 * Lee el valor de la propiedad "evaluation".
	 */
	Evaluation getEvaluation()
		throws InvalidRequest;


	/**
	 * Root of the request. It registers one complex definition, Evaluation, and keeps the slot
	 * where that definition was appended.
	 */
	public class __CenManEmEvaluationUpdate__ extends ExchangeStructure {

		/**
		 * El número de estructura compleja donde empiezan las definiciones
		 * pertenecientes a esta clase.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor de esta Clase.  No la emplearán los usuarios directamente.
		 */
		protected __CenManEmEvaluationUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach the superclass as mandatory then repeatable, which is the reverse of
			// this constructor's own parameter order.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure asComplexDefinitions[] = new ExchangeStructure[1];
			asComplexDefinitions[0] = new Evaluation();
			// appendComplexDefinitions returns the starting slot. getEvaluation adds offset 0 to
			// it, so each array position and its getter offset must stay in step.
			nInitialComplexDefinition = appendComplexDefinitions(asComplexDefinitions);
		}   //  __CenManEmEvaluationUpdate__()

		public __CenManEmEvaluationUpdate__() {
			this("CenMan_em_evaluation_update", false, false);
			// Only the public constructor installs an arranger. Instances built through the
			// protected constructor get none here.
			writeArranger(new StructureArrangerNudeImpl(this));
		}   //  __CenManEmEvaluationUpdate__()


		public Evaluation getEvaluation()
			throws InvalidRequest {
			// Only instance 0 is read, so any evaluation after the first is not returned by this
			// getter.
			return(Evaluation)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}   //  getEvaluation()

	}   //  __CenManEmEvaluationUpdate__


	/**
	 * One evaluation: twelve scalar fields plus a nested Forms list.
	 */
	public class Evaluation extends ExchangeStructure {

		/**
		 * El número de primera variable simple donde empiezan las definiciones
		 * pertenecientes a esta clase.
		 */
		private int nInitialSimpleDefinition;

		/**
		 * El número de estructura compleja donde empiezan las definiciones
		 * pertenecientes a esta clase.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor de esta Clase.  No la emplearán los usuarios directamente.
		 */
		protected Evaluation(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Atrib: id_evaluacion
			// Atrib: cod_contratista
			// Atrib: id_ficha
			// Atrib: des_evaluacion
			// Atrib: val_min_aceptab
			// Atrib: val_obtenido
			// Atrib: cod_estado
			// Atrib: cod_resultado
			// Atrib: id_secuencial_inventario
			// Atrib: id_secuencial_elementos
			// Atrib: observaciones
			// Atrib: optimist_lock
			ExchangeVariable asSimpleDefinitions[] = new ExchangeVariable[12];
			// Each array position is the offset its getter adds to nInitialSimpleDefinition.
			// Position 0 is read by getIdEvaluacion and position 11 by getOptimistLock, so
			// inserting or reordering entries shifts every later getter.
			asSimpleDefinitions[0] = new ExchangeVariable_Long("id_evaluacion", "id_evaluacion", true);
			asSimpleDefinitions[1] = new ExchangeVariable_Long("cod_contratista", "cod_contratista", true);
			asSimpleDefinitions[2] = new ExchangeVariable_Long("id_ficha", "id_ficha", true);
			asSimpleDefinitions[3] = new ExchangeVariable_String("des_evaluacion", "DES_EVALUACION");
			asSimpleDefinitions[4] = new ExchangeVariable_Double("val_min_aceptab", "VAL_MIN_ACEPTAB");
			asSimpleDefinitions[5] = new ExchangeVariable_Double("val_obtenido", "val_obtenido");
			asSimpleDefinitions[6] = new ExchangeVariable_String("cod_estado", "cod_estado");
			asSimpleDefinitions[7] = new ExchangeVariable_String("cod_resultado", "cod_resultado");
			asSimpleDefinitions[8] = new ExchangeVariable_Long("id_secuencial_inventario", "id_secuencial_inventario");
			asSimpleDefinitions[9] = new ExchangeVariable_Long("id_secuencial_elementos", "id_secuencial_elementos");
			asSimpleDefinitions[10] = new ExchangeVariable_String("observaciones", "observaciones");
			asSimpleDefinitions[11] = new ExchangeVariable_Long("optimist_lock", "optimist_lock", true);
			// If this returned a start of 3, getObservaciones would read slot 3 + 10 = 13 and
			// getOptimistLock slot 3 + 11 = 14.
			nInitialSimpleDefinition = appendSimpleDefinitions(asSimpleDefinitions);

			// Comp: forms (form+)
			ExchangeStructure asComplexDefinitions[] = new ExchangeStructure[1];
			asComplexDefinitions[0] = new Forms();
			// Simple and complex definitions have separate counters. The Forms slot is therefore
			// counted from nInitialComplexDefinition, not from the simple start.
			nInitialComplexDefinition = appendComplexDefinitions(asComplexDefinitions);
		}   //  Evaluation()

		public Evaluation() {
			this("evaluation", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}   //  Evaluation()


		public Forms getForms()
			throws InvalidRequest {
			return(Forms)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}   //  getForms()


		public Long getIdEvaluacion()
			throws InvalidRequest {
			// The cast must match the ExchangeVariable type at this offset. Changing a definition
			// between Long, Double and String means changing the getter's cast and return type
			// with it.
			return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}   //  getIdEvaluacion()


		public Long getCodContratista()
			throws InvalidRequest {
			return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}   //  getCodContratista()


		public Long getIdFicha()
			throws InvalidRequest {
			return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}   //  getIdFicha()


		public String getDesEvaluacion()
			throws InvalidRequest {
			return(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}   //  getDesEvaluacion()


		public Double getValMinAceptab()
			throws InvalidRequest {
			return(Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}   //  getValMinAceptab()


		public Double getValObtenido()
			throws InvalidRequest {
			return(Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}   //  getValObtenido()


		public String getCodEstado()
			throws InvalidRequest {
			return(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}   //  getCodEstado()


		public String getCodResultado()
			throws InvalidRequest {
			return(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}   //  getCodResultado()


		public Long getIdSecuencialInventario()
			throws InvalidRequest {
			return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}   //  getIdSecuencialInventario()


		public Long getIdSecuencialElementos()
			throws InvalidRequest {
			return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}   //  getIdSecuencialElementos()


		public String getObservaciones()
			throws InvalidRequest {
			return(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}   //  getObservaciones()


		public Long getOptimistLock()
			throws InvalidRequest {
			return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}   //  getOptimistLock()



		/**
		 * Wrapper whose single complex definition holds the individual Form records.
		 */
		public static class Forms extends ExchangeStructure {

			/**
			 * El número de estructura compleja donde empiezan las definiciones
			 * pertenecientes a esta clase.
			 */
			private int nInitialComplexDefinition;

			/**
			 * Constructor de esta Clase.  No la emplearán los usuarios directamente.
			 */
			protected Forms(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// Comp: form (form+)
				ExchangeStructure asComplexDefinitions[] = new ExchangeStructure[1];
				asComplexDefinitions[0] = new Form();
				nInitialComplexDefinition = appendComplexDefinitions(asComplexDefinitions);
			}   //  Forms()

			public Forms() {
				this("forms", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}   //  Forms()


			/**
			 * Devuelve el número de instancias del form.
			 * La lectura se realiza sobre la variable en cola (la más moderna, si hay varias).
			 */
			public int getFormCount()
				throws InvalidRequest {
				// Valid indexes for getForm run from 0 to this count minus one.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}   //  getFormCount()


			/**
			 * Lee el 'form' de entre todos los '*' disponibles.
			 * La lectura se realiza sobre la variable en cola (la más moderna, si hay varias).
			 */
			public Form getForm(int nIndex)
				throws InvalidRequest {
				// nIndex selects among instances of the one Form definition, so the definition
				// offset stays 0.
				return(Form)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}   //  getForm()



			/**
			 * One form entry with five scalar fields.
			 */
			public static class Form extends ExchangeStructure {

				/**
				 * El número de primera variable simple donde empiezan las definiciones
				 * pertenecientes a esta clase.
				 */
				private int nInitialSimpleDefinition;

				/**
				 * Constructor de esta Clase.  No la emplearán los usuarios directamente.
				 */
				protected Form(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					// Positions 0 to 4 are the offsets read by getIdCriterio through
					// getIdEnumerado, in that order.
					ExchangeVariable asSimpleDefinitions[] = new ExchangeVariable[5];
					asSimpleDefinitions[0] = new ExchangeVariable_Long("id_criterio", "", true);
					asSimpleDefinitions[1] = new ExchangeVariable_Long("id_padre", "");
					asSimpleDefinitions[2] = new ExchangeVariable_Double("val_peso", "VAL_PESO");
					asSimpleDefinitions[3] = new ExchangeVariable_Double("val_calificado", "val_calificado");
					asSimpleDefinitions[4] = new ExchangeVariable_Long("id_enumerado", "id_enumerado");
					nInitialSimpleDefinition = appendSimpleDefinitions(asSimpleDefinitions);
				}   //  Form()

				public Form() {
					// Unlike its parents, this passes true as bMandatory. After the swap in the
					// protected constructor, the superclass receives it as its second argument.
					this("form", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}   //  Form()


				public Long getIdCriterio()
					throws InvalidRequest {
					return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}   //  getIdCriterio()


				public Long getIdPadre()
					throws InvalidRequest {
					return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}   //  getIdPadre()


				public Double getValPeso()
					throws InvalidRequest {
					return(Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}   //  getValPeso()


				public Double getValCalificado()
					throws InvalidRequest {
					return(Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}   //  getValCalificado()


				public Long getIdEnumerado()
					throws InvalidRequest {
					return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}   //  getIdEnumerado()

			}   //  Form

		}   //  Forms

	}   //  Evaluation

}   //  ICenManEmEvaluationUpdateRequest
