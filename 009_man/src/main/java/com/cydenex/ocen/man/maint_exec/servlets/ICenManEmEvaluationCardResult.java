/*
 * Builds the result returned for an evaluation card, using the same nesting of card, criterion
 * list and criteria as the requests but with setters in place of getters. The card holds six
 * simple fields and one criterion list, each located at a base index plus a fixed offset recorded
 * when its constructor appends the definitions. Every setter writes a value and then calls an
 * update for the same definition, and the list adds one instance for each criterion passed in. A
 * caller fills each criterion first, adds it to a list, sets the list on the card and sets the
 * card on the root.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmEvaluationCardResult extends Result, IValidable {

	/**
	 * Implementations hand over a fully built card; the setters below are how that card is filled.
	 */
	void setEvaluationCard(EvaluationCard evaluation_card) throws InvalidResult; 





	/**
	 * Root exchange structure of the result.
	 */
	static class __CenManEmEvaluationCard__ extends ExchangeStructure {
		
		private int nInitialComplexDefinition;
		protected __CenManEmEvaluationCard__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new EvaluationCard()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		/**
		 * Default constructor for elements with serialization ONCE.
		 */
		public __CenManEmEvaluationCard__() {
			this("CenManEmEvaluationCard", false, false);
		
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setEvaluationCard(EvaluationCard evaluation_card) throws InvalidResult {
			// The card sits at complex offset 0; writeOnlyInstance fits the single card the root
			// holds, whereas the list uses addInstance for repeated entries.
			complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(evaluation_card);								
			// Runs after the write and against the same definition, so both steps must keep the
			// same offset if the array above changes.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}




	/**
	 * Result card: six simple fields at offsets 0 to 5 and the criterion list at complex offset 0.
	 */
	static class EvaluationCard extends ExchangeStructure {
		
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		protected EvaluationCard(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long("id_nodo_gestion", "ID_NODO_GESTION"),
				new ExchangeVariable_Long("id_ficha", "ID_NODO_GESTION", true),
				new ExchangeVariable_String("cod_ficha", "COD_FICHA"),
				new ExchangeVariable_String("des_ficha", "DES_FICHA"),
				new ExchangeVariable_String("val_min_aceptab", "VAL_MIN_ACEPTAB", true),
				new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
			};
			// Example: with a returned base of 0, setOptimistLock writes slot 0 + 5, the sixth
			// entry above; adding a field in the middle of the array shifts every later setter's
			// slot.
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

		/**
		 * Sets the one criterion list; fill it with addCriterio before or after this call, as the
		 * card keeps the list object passed in here.
		 */
		public void setCriterioList(CriterioList criterio_list) throws InvalidResult {
			complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(criterio_list);								
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void setIdNodoGestion(Long id_nodo_gestion) throws InvalidResult {

			// Each setter takes an object, so null can be passed; how null is handled is left to
			// writeFieldValueObj.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_nodo_gestion);								
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}


		public void setIdFicha(Long id_ficha) throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], id_ficha);								
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}


		public void setCodFicha(String cod_ficha) throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], cod_ficha);								
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}


		public void setDesFicha(String des_ficha) throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], des_ficha);								
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}


		/**
		 * The parameter type is String to match the ExchangeVariable_String defined at offset 4.
		 */
		public void setValMinAceptab(String val_min_aceptab) throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], val_min_aceptab);								
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}


		/**
		 * Offset 5 is optimist_lock, the last simple definition of the card.
		 */
		public void setOptimistLock(Long optimist_lock) throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], optimist_lock);								
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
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

				/**
				 * Each call adds one more instance, so calling it twice with the same object lists
				 * that criterion twice.
				 */
				public void addCriterio(Criterio criterio) throws InvalidResult {
					complexDefinitions[nInitialComplexDefinition + 0].addInstance(criterio);								
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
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
							// Passes true as the last argument, unlike the other default
							// constructors; the protected constructor forwards it to super as the
							// second argument.
							this("criterio", false, true);
						
							writeArranger(new StructureArrangerNudeImpl(this));
						}

						/**
						 * Writes slot base + 0, id_criterio, then updates that same definition.
						 */
						public void setIdCriterio(Long id_criterio) throws InvalidResult {

							writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_criterio);								
							updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
						}


						public void setValPeso(Double val_peso) throws InvalidResult {

							writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], val_peso);								
							updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
						}

					}
			}

	}


};
