/*
 * Describes the payload of a request that inserts an evaluation card as nested exchange
 * structures, and gives getters that read the parsed values back out. The root holds one
 * evaluation card. The card holds four simple fields and one criterion list, and the list holds
 * any number of criteria with two fields each. Each constructor appends its definitions and keeps
 * the returned position as a base index. Every getter reads at that base plus a fixed offset, so a
 * definition's place in its constructor array decides which getter reads it.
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

public interface ICenManEmEvaluationCardInsertRequest extends Request, IValidable {

	/**
	 * Callers start here and walk down through the nested getters; every getter on the path may
	 * throw InvalidRequest.
	 */
	EvaluationCard getEvaluationCard() throws InvalidRequest; 







	/**
	 * Root exchange structure of the request.
	 */
	static class __CenManEmEvaluationCardInsert__ extends ExchangeStructure {
		
		/**
		 * Base index of this structure's complex definitions; the card is the first and only
		 * entry, so it is read at offset 0.
		 */
		private int nInitialComplexDefinition;
		protected __CenManEmEvaluationCardInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new EvaluationCard()
			};
			// Any new complex definition must be added after the card in the array above, or the
			// offset 0 used by getEvaluationCard would point at it instead.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		/**
		 * Default constructor for elements with serialization ONCE.
		 */
		public __CenManEmEvaluationCardInsert__() {
			this("CenManEmEvaluationCardInsert", false, false);
		
			// This runs only after this(...) has appended every definition, so the arranger gets a
			// structure whose fields are already defined.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public EvaluationCard getEvaluationCard() throws InvalidRequest {
			return (EvaluationCard) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);								
		}
	}




	/**
	 * Card body: four simple fields at offsets 0 to 3 and the criterion list at complex offset 0.
	 */
	static class EvaluationCard extends ExchangeStructure {
		
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		protected EvaluationCard(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long("id_nodo_gestion", "ID_NODO_GESTION", true),
				new ExchangeVariable_String("cod_ficha", "COD_FICHA", true),
				new ExchangeVariable_String("des_ficha", "DES_FICHA", true),
				new ExchangeVariable_Double("val_min_aceptab", "VAL_MIN_ACEPTAB", true)
			};
			// Example: with a returned base of 0, id_nodo_gestion, cod_ficha, des_ficha and
			// val_min_aceptab sit at slots 0, 1, 2 and 3, which the getters below read as base + 0
			// to base + 3.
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
			return (CriterioList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);								
		}

		public Long getIdNodoGestion() throws InvalidRequest {
			// The Long cast matches the ExchangeVariable_Long at offset 0; if the definitions are
			// reordered without changing the offsets, these casts throw ClassCastException.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}


		public String getCodFicha() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}


		public String getDesFicha() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}


		public Double getValMinAceptab() throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}


			/**
			 * Holds the repeated criteria; unlike the card, its child is read by a caller-supplied
			 * index rather than always at instance 0.
			 */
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
					// Paired with getCriterio: a loop over n from 0 to this count minus 1 visits
					// each criterion once.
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
							// Unlike the other default constructors, this passes true as the last
							// argument, and the protected constructor forwards it to super as the
							// second argument.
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
