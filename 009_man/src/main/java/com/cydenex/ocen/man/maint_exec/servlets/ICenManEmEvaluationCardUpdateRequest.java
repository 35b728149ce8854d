/*
 * Describes the payload of a request that updates an evaluation card, as nested exchange
 * structures with getters over the parsed values. The layout matches the insert request, with two
 * more simple fields on the card, id_ficha and optimist_lock, for six in total at offsets 0 to 5.
 * The root holds one card, the card holds one criterion list, and the list holds any number of
 * criteria. Each constructor records the base index returned when it appends its definitions, and
 * each getter reads at that base plus the position of its definition in the array.
 */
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

public interface ICenManEmEvaluationCardUpdateRequest extends Request, IValidable {

	/**
	 * Entry point for reading the update; nested getters reach the fields, the list and each
	 * criterion.
	 */
	EvaluationCard getEvaluationCard() throws InvalidRequest; 







	/**
	 * Root exchange structure of the request.
	 */
	static class __CenManEmEvaluationCardUpdate__ extends ExchangeStructure {
		
		private int nInitialComplexDefinition;
		protected __CenManEmEvaluationCardUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new EvaluationCard()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		/**
		 * Default constructor for elements with serialization ONCE.
		 */
		public __CenManEmEvaluationCardUpdate__() {
			this("CenManEmEvaluationCardUpdate", false, false);
		
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public EvaluationCard getEvaluationCard() throws InvalidRequest {
			return (EvaluationCard) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);								
		}
	}




	static class EvaluationCard extends ExchangeStructure {
		
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		protected EvaluationCard(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			// The order here fixes the getter offsets: id_nodo_gestion 0, id_ficha 1, cod_ficha 2,
			// des_ficha 3, val_min_aceptab 4, optimist_lock 5.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long("id_nodo_gestion", "ID_NODO_GESTION", true),
				new ExchangeVariable_Long("id_ficha", "ID_NODO_GESTION", true),
				new ExchangeVariable_String("cod_ficha", "COD_FICHA", true),
				new ExchangeVariable_String("des_ficha", "DES_FICHA", true),
				new ExchangeVariable_Double("val_min_aceptab", "VAL_MIN_ACEPTAB", true),
				new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
			};
			// Example: with a returned base of 0, getIdFicha reads slot 1 and getOptimistLock slot
			// 5.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new CriterioList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		/**
		 * Default constructor for elements with serialization ONCE.
		 */
		public EvaluationCard() {
			this("evaluation_card", false, false);
		
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CriterioList getCriterioList() throws InvalidRequest {
			// Reads instance 0, the single criterion list inside the card.
			return (CriterioList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);								
		}

		public Long getIdNodoGestion() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}


		/**
		 * Offset 1 holds id_ficha, which is absent from the insert request's card.
		 */
		public Long getIdFicha() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}


		public String getCodFicha() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}


		public String getDesFicha() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}


		public Double getValMinAceptab() throws InvalidRequest {
			// Read as Double here because offset 4 is defined as ExchangeVariable_Double in this
			// request.
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}


		/**
		 * Offset 5 is optimist_lock, the last simple definition, also present on the result card.
		 */
		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}


			static public class CriterioList extends ExchangeStructure {
				
				private int nInitialComplexDefinition;
				protected CriterioList(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
						new Criterio()
					};
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				
				/**
				 * Default constructor for elements with serialization ONCE.
				 */
				public CriterioList() {
					this("criterio_list", false, false);
				
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public int getCriterioCount() throws InvalidRequest {											
					// Gives the bound for getCriterio: a loop over n from 0 to this count minus 1
					// visits each criterion once.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();								
				}

				public Criterio getCriterio(int n) throws InvalidRequest {
					return (Criterio) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);											
				}

					static public class Criterio extends ExchangeStructure {
						
						private int nInitialSimpleDefinition;
						protected Criterio(String strName, boolean bRepeatable, boolean bMandatory) {
							super(strName, bMandatory, bRepeatable);
							
							ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
								new ExchangeVariable_Long("id_criterio", "ID_CRITERIO", true),
								new ExchangeVariable_Double("val_peso", "val_peso")
							};
							nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
						}
						
						/**
						 * Default constructor for elements with serialization ONCE.
						 */
						public Criterio() {
							// Passes true as the last argument, which the protected constructor
							// forwards to super as the second argument.
							this("criterio", false, true);
						
							writeArranger(new StructureArrangerNudeImpl(this));
						}

						public Long getIdCriterio() throws InvalidRequest {
							return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
						}


						public Double getValPeso() throws InvalidRequest {
							return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
						}

					}
			}

	}


};
