/*
 * Declares the request for inserting a criterion, with read accessors over it. The root holds one
 * Criterion, which carries nine simple fields and one CREnumerados child. The fields are a code, a
 * description, a parent id, a value type, a Long range from and to, a unit, a management node id
 * and a Double weight. The child lists Enumerado entries, each a description with a Double value.
 * Criterion appends its simple fields before its complex child and keeps a separate base index for
 * each list. A handler reads getCriterion and its fields, then gets getCREnumerados and loops over
 * its Enumerado entries by count.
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

public interface ICenmanEmCriterionInsertRequest extends Request, IValidable
{
	static class __CenmanEmCriterionInsert__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenmanEmCriterionInsert__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			// Second and third parameters reach super swapped, with bMandatory before bRepeatable.
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new Criterion()
			};
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __CenmanEmCriterionInsert__()
		{
			this( "cenman_em_criterion_insert", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ));
		}

		public Criterion getCriterion() throws InvalidRequest
		{
			// Returns only instance 0 of the root's child, cast to Criterion.
			ExchangeStructure structure = readFinalStructureForRead( nInitialComplexDefinition + 0 );
			return (Criterion)structure.readInstance( 0 );
		}
	}

	Criterion getCriterion() throws InvalidRequest;

	static class Criterion extends ExchangeStructure
	{
		/**
		 * Two base indexes, each kept from its own append call; simple getters add their offset to
		 * the first and getCREnumerados uses the second.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected Criterion( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			// Offsets 0 to 8 in this order back the nine getters below. Only cod_criterio,
			// des_criterio and id_nodo_gestion pass true as a third argument; the other six use
			// the two-argument form.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_String( "cod_criterio", "Código de criterio", true ),
				new ExchangeVariable_String( "des_criterio", "Descripcion del criterio", true ),
				new ExchangeVariable_Long( "id_padre", "Identificador del criterio padre" ),
				new ExchangeVariable_String( "tipo_valor", "Tipo de valor para este criterio" ),
				new ExchangeVariable_Long( "val_rng_desde", "valor del rango desde" ),
				new ExchangeVariable_Long( "val_rng_hasta", "valor del rango hasta" ),
				new ExchangeVariable_String( "unidad", "Unidad de los rangos" ),
				new ExchangeVariable_Long( "id_nodo_gestion", "Nodo de gestion", true ),
				new ExchangeVariable_Double( "val_peso", "Peso del criterio" )
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			// Appended after the simple fields into the complex list, so this child is reached at
			// nInitialComplexDefinition + 0, independent of the nine simple offsets.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new CREnumerados()
			};
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public Criterion()
		{
			this( "Criterion", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ));
		}

		public CREnumerados getCREnumerados() throws InvalidRequest
		{
			// Reads instance 0 of the CREnumerados child and casts it.
			ExchangeStructure structure = readFinalStructureForRead( nInitialComplexDefinition + 0 );
			return (CREnumerados)structure.readInstance( 0 );
		}

		public String getCodCriterio() throws InvalidRequest
		{
			return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
		}

		public String getDesCriterio() throws InvalidRequest
		{
			return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
		}

		public Long getIdPadre() throws InvalidRequest
		{
			// Offset 2 is id_padre, one of the variables built without the third argument.
			return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
		}

		public String getTipoValor() throws InvalidRequest
		{
			return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false );
		}

		/**
		 * The range bounds val_rng_desde and val_rng_hasta are Long variables, so these getters
		 * cast to Long, while val_peso at offset 8 casts to Double.
		 */
		public Long getValRngDesde() throws InvalidRequest
		{
			return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 4 ], false );
		}

		public Long getValRngHasta() throws InvalidRequest
		{
			return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 5 ], false );
		}

		public String getUnidad() throws InvalidRequest
		{
			return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 6 ], false );
		}

		public Long getIdNodoGestion() throws InvalidRequest
		{
			// Offset 7 is id_nodo_gestion, the last Long in the list.
			return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 7 ], false );
		}

		public Double getValPeso() throws InvalidRequest
		{
			// Offset 8 is the Double val_peso; a Long cast here would raise ClassCastException.
			return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 8 ], false );
		}

		public static class CREnumerados extends ExchangeStructure
		{
			/**
			 * Base index of the single Enumerado list appended below.
			 */
			private int nInitialComplexDefinition;

			protected CREnumerados( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
				{
					new Enumerado()
				};
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}

			public CREnumerados()
			{
				// Both flags are false, so super receives ("CREnumerados", false, false).
				this( "CREnumerados", false, false );
				writeArranger( new StructureArrangerNudeImpl( this ));
			}

			public int getEnumeradoCount() throws InvalidRequest
			{
				// Number of Enumerado instances; a loop over 0..count-1 with getEnumerado visits
				// each one.
				ExchangeStructure structure = readFinalStructureForRead( nInitialComplexDefinition + 0 );
				return structure.readInstanceCount();
			}

			public Enumerado getEnumerado( int nuIndex ) throws InvalidRequest
			{
				ExchangeStructure structure = readFinalStructureForRead( nInitialComplexDefinition + 0 );
				return (Enumerado)structure.readInstance( nuIndex );
			}

			public static class Enumerado extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;

				protected Enumerado( String strName, boolean bRepeatable, boolean bMandatory )
				{
					super( strName, bMandatory, bRepeatable );
					// Offset 0 is des_valor (String) and offset 1 is val_asociado (Double); both
					// pass true as the third argument.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
					{
						new ExchangeVariable_String( "des_valor", "Descripcion del valor del enumerado", true ),
						new ExchangeVariable_Double( "val_asociado", "Valor del enumerado asociado", true )
					};
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}

				public Enumerado()
				{
					// Passes false as bRepeatable and true as bMandatory, which reach super as
					// ("enumerado", true, false).
					this( "enumerado", false, true );
					writeArranger( new StructureArrangerNudeImpl( this ));
				}

				public String getDesValor() throws InvalidRequest
				{
					return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
				}

				public Double getValAsociado() throws InvalidRequest
				{
					// Reads offset 1, val_asociado, cast to Double to match its variable type.
					return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
				}
			}
		}
	}


}
