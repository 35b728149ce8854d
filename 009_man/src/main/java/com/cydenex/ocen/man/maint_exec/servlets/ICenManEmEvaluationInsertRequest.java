/*
 * Describes the shape of an incoming insert request as a tree of exchange structures and gives
 * typed read access to it. The root structure holds one evaluation. The evaluation holds eleven
 * simple fields plus one forms block, and the forms block holds form entries of five fields each.
 * Each constructor registers its field definitions and child structures with the base class and
 * keeps the starting offset it gets back. Every getter later reads at that offset plus a fixed
 * position, so the order of declarations and the getter indices must stay in step.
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

public interface ICenManEmEvaluationInsertRequest extends Request, IValidable {

	/**
	 * Readers obtain the parsed evaluation through this call, which is declared to throw
	 * InvalidRequest when it cannot produce one.
	 */
	public Evaluation
		getEvaluation() throws InvalidRequest;

	/**
	 * Root wrapper registered under the name CenMan_em_evaluation_insert; its only child
	 * definition is one Evaluation structure.
	 */
	static public class __CenManEmEvaluationInsert__ extends ExchangeStructure {

		/**
		 * Offset returned when the child structures were appended; the Evaluation child sits at
		 * this offset plus 0.
		 */
		private int
			nInitialComplexDefinition;

		protected
			__CenManEmEvaluationInsert__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			// Arguments reach the base class as name, bMandatory, bRepeatable, which is not the
			// order of this constructor's own parameters, so a caller's second argument becomes
			// the base constructor's third.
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
			__CenManEmEvaluationInsert__()
		{
			this( "CenMan_em_evaluation_insert", false, false );
			// The arranger is installed only here, after the chained constructor has registered
			// every definition, so it is built over a fully defined structure; code that uses the
			// protected constructor directly gets no arranger.
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public Evaluation
			getEvaluation() throws InvalidRequest
		{
			// Returns instance 0 of the single registered child; the cast holds because an
			// Evaluation is the only structure appended at this offset.
			return (Evaluation)readFinalStructureForRead( 0 + nInitialComplexDefinition ).readInstance( 0 );
		}
	}

	static public class Evaluation extends ExchangeStructure {

		/**
		 * Offset of the first of this structure's eleven simple fields; the getters add positions
		 * 0 through 10 to it.
		 */
		private int
			nInitialSimpleDefinition;
		/**
		 * Offset of the Forms child, the only complex definition appended here.
		 */
		private int
			nInitialComplexDefinition;

		protected
			Evaluation( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable ); 

			// The array order fixes each field's position: id_nodo_gestion is 0, des_evaluacion is
			// 3 and observaciones is 10, matching the getters below; inserting or reordering an
			// entry shifts every later getter onto the wrong field.
			ExchangeVariable [] 
				multipleVariableSimpleDefinitions =
				{ 
					new ExchangeVariable_Long( "id_nodo_gestion", "ID_NODO_GESTION", true ),
					new ExchangeVariable_Long( "cod_contratista", "cod_contratista", true ),
					new ExchangeVariable_Long( "id_ficha", "id_ficha", true ),
					new ExchangeVariable_String( "des_evaluacion", "DES_EVALUACION" ),
					new ExchangeVariable_Double( "val_min_aceptab", "VAL_MIN_ACEPTAB" ),
					new ExchangeVariable_Double( "val_obtenido", "val_obtenido" ),
					new ExchangeVariable_String( "cod_estado", "cod_estado" ),
					new ExchangeVariable_String( "cod_resultado", "cod_resultado" ),
					new ExchangeVariable_Long( "id_secuencial_inventario", "id_secuencial_inventario" ),
					new ExchangeVariable_Long( "id_secuencial_elementos", "id_secuencial_elementos" ),
					new ExchangeVariable_String( "observaciones", "observaciones" )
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

		public Forms
			getForms() throws InvalidRequest
		{
			// Returns instance 0 of the Forms child, the single forms block of this evaluation.
			return (Forms)readFinalStructureForRead( 0 + nInitialComplexDefinition ).readInstance( 0 );
		}

		public Long
			getIdNodoGestion() throws InvalidRequest
		{
			// Reads position 0; the Long cast matches the ExchangeVariable_Long declared there,
			// and a type change in the array would make this cast fail at run time.
			return (java.lang.Long)readFieldValue( (ExchangeVariable)simpleDefinitions[ 0 + nInitialSimpleDefinition ], false );
		}

		public Long
			getCodContratista() throws InvalidRequest
		{
			return (java.lang.Long)readFieldValue( (ExchangeVariable)simpleDefinitions[ 1 + nInitialSimpleDefinition ], false );
		}

		public Long
			getIdFicha() throws InvalidRequest
		{
			return (java.lang.Long)readFieldValue( (ExchangeVariable)simpleDefinitions[ 2 + nInitialSimpleDefinition ], false );
		}

		public String
			getDesEvaluacion() throws InvalidRequest
		{
			return (java.lang.String)readFieldValue( (ExchangeVariable)simpleDefinitions[ 3 + nInitialSimpleDefinition ], false );
		}

		public Double
			getValMinAceptab() throws InvalidRequest
		{
			// Position 4 is declared as ExchangeVariable_Double, so its value is cast to Double.
			return (java.lang.Double)readFieldValue( (ExchangeVariable)simpleDefinitions[ 4 + nInitialSimpleDefinition ], false );
		}

		public Double
			getValObtenido() throws InvalidRequest
		{
			return (java.lang.Double)readFieldValue( (ExchangeVariable)simpleDefinitions[ 5 + nInitialSimpleDefinition ], false );
		}

		public String
			getCodEstado() throws InvalidRequest
		{
			return (java.lang.String)readFieldValue( (ExchangeVariable)simpleDefinitions[ 6 + nInitialSimpleDefinition ], false );
		}

		public String
			getCodResultado() throws InvalidRequest
		{
			return (java.lang.String)readFieldValue( (ExchangeVariable)simpleDefinitions[ 7 + nInitialSimpleDefinition ], false );
		}

		public Long
			getIdSecuencialInventario() throws InvalidRequest
		{
			return (java.lang.Long)readFieldValue( (ExchangeVariable)simpleDefinitions[ 8 + nInitialSimpleDefinition ], false );
		}

		public Long
			getIdSecuencialElementos() throws InvalidRequest
		{
			return (java.lang.Long)readFieldValue( (ExchangeVariable)simpleDefinitions[ 9 + nInitialSimpleDefinition ], false );
		}

		public String
			getObservaciones() throws InvalidRequest
		{
			// Last field, position 10 of the eleven.
			return (java.lang.String)readFieldValue( (ExchangeVariable)simpleDefinitions[ 10 + nInitialSimpleDefinition ], false );
		}

		/**
		 * Container for the form entries; it registers a single complex definition, Form, whose
		 * instances are counted and read by index.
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

			public int
				getFormCount() throws InvalidRequest
			{
				// Counts the Form instances held by the same child definition that getForm indexes
				// into.
				return readFinalStructureForRead( 0 + nInitialComplexDefinition ).readInstanceCount();
			}

			public Form
				getForm( int nIndex ) throws InvalidRequest
			{
				// Passes nIndex straight to readInstance with no range check of its own.
				return (Form)readFinalStructureForRead( 0 + nInitialComplexDefinition ).readInstance( nIndex );
			}

			static public class Form extends ExchangeStructure {

				private int
					nInitialSimpleDefinition;

				protected
					Form( String strName, boolean bRepeatable, boolean bMandatory )
				{
					super( strName, bMandatory, bRepeatable ); 

					// Five fields at positions 0 to 4, namely id_criterio, id_padre, val_peso,
					// val_calificado and id_enumerado, matching the indices used by the getters.
					ExchangeVariable [] 
						multipleVariableSimpleDefinitions =
						{ 
							new ExchangeVariable_Long( "id_criterio", "ID_CRITERIO", true ),
							new ExchangeVariable_Long( "id_padre", "ID_PADRE" ),
							new ExchangeVariable_Double( "val_peso", "VAL_PESO" ),
							new ExchangeVariable_Double( "val_calificado", "val_calificado" ),
							new ExchangeVariable_Long( "id_enumerado", "id_enumerado" )
						}; 

					nInitialSimpleDefinition = appendSimpleDefinitions( multipleVariableSimpleDefinitions );

				}

				public
					Form()
				{
					// Under this constructor's signature, this is bRepeatable false and bMandatory
					// true; the super call then forwards true as the base constructor's second
					// argument.
					this( "form", false, true );
					writeArranger( new StructureArrangerNudeImpl( this ) );
				}

				public Long
					getIdCriterio() throws InvalidRequest
				{
					return (java.lang.Long)readFieldValue( (ExchangeVariable)simpleDefinitions[ 0 + nInitialSimpleDefinition ], false );
				}

				public Long
					getIdPadre() throws InvalidRequest
				{
					return (java.lang.Long)readFieldValue( (ExchangeVariable)simpleDefinitions[ 1 + nInitialSimpleDefinition ], false );
				}

				public Double
					getValPeso() throws InvalidRequest
				{
					return (java.lang.Double)readFieldValue( (ExchangeVariable)simpleDefinitions[ 2 + nInitialSimpleDefinition ], false );
				}

				public Double
					getValCalificado() throws InvalidRequest
				{
					return (java.lang.Double)readFieldValue( (ExchangeVariable)simpleDefinitions[ 3 + nInitialSimpleDefinition ], false );
				}

				public Long
					getIdEnumerado() throws InvalidRequest
				{
					// Position 4, the last of the five form fields.
					return (java.lang.Long)readFieldValue( (ExchangeVariable)simpleDefinitions[ 4 + nInitialSimpleDefinition ], false );
				}
			}
		}
	}
}
