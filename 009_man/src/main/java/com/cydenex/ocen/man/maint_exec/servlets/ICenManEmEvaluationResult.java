/*
 * Describes the shape of an outgoing evaluation result as nested exchange structures and provides
 * typed setters that fill it. The root holds one evaluation. The evaluation holds fourteen simple
 * fields plus one forms block, and the forms block gathers form entries of three fields each. Each
 * constructor registers its definitions and keeps the base offset the base class returns. Every
 * setter writes a value at that offset plus a fixed position and then calls the matching update
 * method on the same definition, so declaration order and setter indices must stay aligned.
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

public interface ICenManEmEvaluationResult extends Result, IValidable {

	public void
		setEvaluation( Evaluation evaluation ) throws InvalidResult;

	/**
	 * Root wrapper registered as CenMan_em_evaluation, holding one Evaluation child definition.
	 */
	static public class __CenManEmEvaluation__ extends ExchangeStructure {

		private int
			nInitialComplexDefinition;

		protected
			__CenManEmEvaluation__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			// The name and flags are forwarded as name, bMandatory, bRepeatable, which reverses
			// the order of this constructor's last two parameters.
			super( strName, bMandatory, bRepeatable ); 

			ExchangeStructure []
				multipleExchangeStructures =
				{ 
						new Evaluation()
				}; 

			nInitialComplexDefinition = appendComplexDefinitions( multipleExchangeStructures );
		}

	   /**
		* Class Constructor. Intialize the simple and complex defintions and appends them to the internal
		* lists. 
		**/
		public
			__CenManEmEvaluation__()
		{
			this( "CenMan_em_evaluation", false, false );
			// The arranger is set only after the chained constructor has registered the Evaluation
			// child.
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		/**
		 * Stores the given evaluation as the only instance of the child definition with
		 * writeOnlyInstance, then calls updateComplexStructure on that same definition; the update
		 * runs second, so it acts on the newly written instance.
		 */
		public void
			setEvaluation( Evaluation evaluation ) throws InvalidResult
		{
			((ExchangeStructure)complexDefinitions[ 0 + nInitialComplexDefinition ]).writeOnlyInstance( (ExchangeStructure)evaluation );
			updateComplexStructure( (ExchangeStructure)complexDefinitions[ 0 + nInitialComplexDefinition ] );
		}
	}

	static public class Evaluation extends ExchangeStructure {

		/**
		 * Offset of the first of fourteen simple fields; the setters add positions 0 through 13 to
		 * it.
		 */
		private int
			nInitialSimpleDefinition;
		/**
		 * Offset of the Forms child, the single complex definition registered here.
		 */
		private int
			nInitialComplexDefinition;

		protected
			Evaluation( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable ); 

			// Positions follow this array: id_evaluacion is 0, id_nodo_gestion is 11 and
			// optimist_lock is 13. id_nodo_gestion sits at 11 here but at 0 in the request's
			// Evaluation, so indices cannot be carried over between the two layouts.
			ExchangeVariable [] 
				multipleVariableSimpleDefinitions =
				{
					new ExchangeVariable_Long( "id_evaluacion", "id_evaluacion", true ),
					new ExchangeVariable_Long( "cod_contratista", "cod_contratista" ),
					new ExchangeVariable_Long( "num_evaluacion", "NUM_EVALUACION" ),
					new ExchangeVariable_Long( "id_ficha", "id_ficha" ),
					new ExchangeVariable_String( "des_evaluacion", "DES_EVALUACION" ),
					new ExchangeVariable_Double( "val_min_aceptab", "VAL_MIN_ACEPTAB" ),
					new ExchangeVariable_Double( "val_obtenido", "val_obtenido" ),
					new ExchangeVariable_String( "cod_estado", "cod_estado" ),
					new ExchangeVariable_String( "cod_resultado", "cod_resultado" ),
					new ExchangeVariable_Long( "id_secuencial_inventario", "id_secuencial_inventario" ),
					new ExchangeVariable_Long( "id_secuencial_elementos", "id_secuencial_elementos" ),
					new ExchangeVariable_Long( "id_nodo_gestion", "id_nodo_gestion", true ),
					new ExchangeVariable_String( "observaciones", "observaciones" ),
					new ExchangeVariable_Long( "optimist_lock", "optimist_lock" )
				}; 

			nInitialSimpleDefinition = appendSimpleDefinitions( multipleVariableSimpleDefinitions );

			ExchangeStructure []
				multipleExchangeStructures =
				{ 
						new Forms()
				}; 

			nInitialComplexDefinition = appendComplexDefinitions( multipleExchangeStructures );
		}

		public
			Evaluation()
		{
			this( "evaluation", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		/**
		 * Replaces the forms block with the given one through writeOnlyInstance and then updates
		 * the Forms definition, the same two steps setEvaluation performs one level up.
		 */
		public void
			setForms( Forms forms ) throws InvalidResult
		{
			((ExchangeStructure)complexDefinitions[ 0 + nInitialComplexDefinition ]).writeOnlyInstance( (ExchangeStructure)forms );
			updateComplexStructure( (ExchangeStructure)complexDefinitions[ 0 + nInitialComplexDefinition ] );
		}

		/**
		 * Like every setter here, writes the value into the definition at its position and then
		 * calls updateSimpleStructure on that same definition; a null argument is handed to
		 * writeFieldValueObj unchanged.
		 */
		public void
			setIdEvaluacion( Long id_evaluacion ) throws InvalidResult
		{
			writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 0 + nInitialSimpleDefinition ], id_evaluacion );
			updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 0 + nInitialSimpleDefinition ] );
		}

		public void
			setCodContratista( Long cod_contratista ) throws InvalidResult
		{
			writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 1 + nInitialSimpleDefinition ], cod_contratista );
			updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 1 + nInitialSimpleDefinition ] );
		}

		public void
			setNumEvaluacion( Long num_evaluacion ) throws InvalidResult
		{
			writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 2 + nInitialSimpleDefinition ], num_evaluacion );
			updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 2 + nInitialSimpleDefinition ] );
		}

		public void
			setIdFicha( Long id_ficha ) throws InvalidResult
		{
			writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 3 + nInitialSimpleDefinition ], id_ficha );
			updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 3 + nInitialSimpleDefinition ] );
		}

		public void
			setDesEvaluacion( String des_evaluacion ) throws InvalidResult
		{
			writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 4 + nInitialSimpleDefinition ], des_evaluacion );
			updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 4 + nInitialSimpleDefinition ] );
		}

		/**
		 * Position 5 is declared as a Double definition, which is why this parameter is a Double.
		 */
		public void
			setValMinAceptab( Double val_min_aceptab ) throws InvalidResult
		{
			writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 5 + nInitialSimpleDefinition ], val_min_aceptab );
			updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 5 + nInitialSimpleDefinition ] );
		}

		public void
			setValObtenido( Double val_obtenido ) throws InvalidResult
		{
			writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 6 + nInitialSimpleDefinition ], val_obtenido );
			updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 6 + nInitialSimpleDefinition ] );
		}

		public void
			setCodEstado( String cod_estado ) throws InvalidResult
		{
			writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 7 + nInitialSimpleDefinition ], cod_estado );
			updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 7 + nInitialSimpleDefinition ] );
		}

		public void
			setCodResultado( String cod_resultado ) throws InvalidResult
		{
			writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 8 + nInitialSimpleDefinition ], cod_resultado );
			updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 8 + nInitialSimpleDefinition ] );
		}

		public void
			setIdSecuencialInventario( Long id_secuencial_inventario ) throws InvalidResult
		{
			writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 9 + nInitialSimpleDefinition ], id_secuencial_inventario );
			updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 9 + nInitialSimpleDefinition ] );
		}

		public void
			setIdSecuencialElementos( Long id_secuencial_elementos ) throws InvalidResult
		{
			writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 10 + nInitialSimpleDefinition ], id_secuencial_elementos );
			updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 10 + nInitialSimpleDefinition ] );
		}

		/**
		 * Writes position 11, the twelfth entry of the field array, not position 0 as in the
		 * request layout.
		 */
		public void
			setIdNodoGestion( Long id_nodo_gestion ) throws InvalidResult
		{
			writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 11 + nInitialSimpleDefinition ], id_nodo_gestion );
			updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 11 + nInitialSimpleDefinition ] );
		}

		public void
			setObservaciones( String observaciones ) throws InvalidResult
		{
			writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 12 + nInitialSimpleDefinition ], observaciones );
			updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 12 + nInitialSimpleDefinition ] );
		}

		/**
		 * Final field, position 13. A field appended after it needs a setter at index 14, while a
		 * field inserted earlier shifts this index and every index between.
		 */
		public void
			setOptimistLock( Long optimist_lock ) throws InvalidResult
		{
			writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 13 + nInitialSimpleDefinition ], optimist_lock );
			updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 13 + nInitialSimpleDefinition ] );
		}

		/**
		 * Forms block whose Form entries are added one at a time through addForm.
		 */
		static public class Forms extends ExchangeStructure {

			private int
				nInitialComplexDefinition;

			protected
				Forms( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable ); 

				ExchangeStructure []
					multipleExchangeStructures =
					{ 
							new Form()
					}; 

				nInitialComplexDefinition = appendComplexDefinitions( multipleExchangeStructures );
			}

			public
				Forms()
			{
				this( "forms", false, false );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

			/**
			 * Uses addInstance rather than the writeOnlyInstance of setForms and setEvaluation, so
			 * each call adds another Form entry before the definition is updated.
			 */
			public void
				addForm( Form form ) throws InvalidResult
			{
				((ExchangeStructure)complexDefinitions[ 0 + nInitialComplexDefinition ]).addInstance( (ExchangeStructure)form );
				updateComplexStructure( (ExchangeStructure)complexDefinitions[ 0 + nInitialComplexDefinition ] );
			}

			/**
			 * Result form entry with id_cuestionario, val_calificado and id_enumerado at positions
			 * 0 to 2; unlike the request form it carries no id_criterio, id_padre or val_peso.
			 */
			static public class Form extends ExchangeStructure {

				private int
					nInitialSimpleDefinition;

				protected
					Form( String strName, boolean bRepeatable, boolean bMandatory )
				{
					super( strName, bMandatory, bRepeatable ); 

					ExchangeVariable [] 
						multipleVariableSimpleDefinitions =
						{
							new ExchangeVariable_Long( "id_cuestionario", "id_cuestionario" ),
							new ExchangeVariable_Double( "val_calificado", "val_calificado" ),
							new ExchangeVariable_Long( "id_enumerado", "id_enumerado" )
						}; 

					nInitialSimpleDefinition = appendSimpleDefinitions( multipleVariableSimpleDefinitions );

				}

				public
					Form()
				{
					// Under this signature, this is bRepeatable false and bMandatory true; true
					// reaches the base constructor as its second argument.
					this( "form", false, true );
					writeArranger( new StructureArrangerNudeImpl( this ) );
				}

				/**
				 * Writes position 0 and then updates that same definition.
				 */
				public void
					setIdCuestionario( Long id_cuestionario ) throws InvalidResult
				{
					writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 0 + nInitialSimpleDefinition ], id_cuestionario );
					updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 0 + nInitialSimpleDefinition ] );
				}

				public void
					setValCalificado( Double val_calificado ) throws InvalidResult
				{
					writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 1 + nInitialSimpleDefinition ], val_calificado );
					updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 1 + nInitialSimpleDefinition ] );
				}

				/**
				 * Position 2, the last of the three form fields.
				 */
				public void
					setIdEnumerado( Long id_enumerado ) throws InvalidResult
				{
					writeFieldValueObj( (ExchangeVariable)simpleDefinitions[ 2 + nInitialSimpleDefinition ], id_enumerado );
					updateSimpleStructure( (ExchangeVariable)simpleDefinitions[ 2 + nInitialSimpleDefinition ] );
				}
			}
		}
	}
}
