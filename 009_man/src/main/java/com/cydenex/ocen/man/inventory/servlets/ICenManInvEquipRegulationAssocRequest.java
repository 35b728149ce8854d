/*
 * Reads an incoming request laid out as a tree of exchange structures. The root holds one
 * regulation. The regulation holds an id_reglamento number, a cod_tipo_equipo string and one
 * equipments group, and that group holds a list of equipment entries that each carry an
 * id_secuencial_inventario number. Each constructor registers its child definitions and keeps the
 * start index the registration returns. Every getter then reads through that index plus the
 * child's place in the registered array. Callers walk the tree from the top: getRegulation, then
 * getEquipments, then getEquipmentCount and getEquipment.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManInvEquipRegulationAssocRequest extends Request, IValidable
{


	public Regulation getRegulation( ) throws InvalidRequest;

        // --------------------------------------------------------------
        // See the high level class for details
	class __CenManInvEquipRegulationAssoc__ extends ExchangeStructure
	{
		/**
		 * Start index returned for this class's one complex definition, Regulation. getRegulation
		 * reads at this index plus 0, so the offset must match the order of the array built in the
		 * constructor.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Builds the definitions without setting an arranger. Creating the Regulation here also
		 * creates Equipments, and that creates Equipment, so the whole definition tree exists once
		 * this constructor returns.
		 */
		protected __CenManInvEquipRegulationAssoc__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] arrComplexDefs;
			arrComplexDefs = new ExchangeStructure[ ] { new Regulation() };
			nInitialComplexDefinition = this.appendComplexDefinitions( arrComplexDefs );
		}

		/**
		 * Supplies the fixed structure name and then sets a StructureArrangerNudeImpl. Subclasses
		 * that call the protected constructor directly skip that arranger step.
		 */
		public __CenManInvEquipRegulationAssoc__( )
		{
			this( "CenMan_inv_equip_regulation_assoc", false, false );
			this.writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public Regulation getRegulation( ) throws InvalidRequest
		{
			// Reads instance 0 because the regulation is taken as a single entry. The cast holds
			// only while the definition registered at this offset is Regulation.
			Regulation nObj = (Regulation) this.readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstance( 0 );
			return nObj;
		}
	}

        // --------------------------------------------------------------
        // --------------------------------------------------------------
        // See the high level class for details
	class Regulation extends ExchangeStructure
	{
		/**
		 * Start of this structure's two simple definitions: id_reglamento at offset 0 and
		 * cod_tipo_equipo at offset 1.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Start of its one complex definition, Equipments, at offset 0. The simple and complex
		 * definitions keep separate counters.
		 */
		private int nInitialComplexDefinition;

		protected Regulation( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeVariable[] arrSimpleDefs;
			// The order of this array fixes the getter offsets: the Long comes first and the
			// String second. Reordering it without changing the getters would make their casts
			// fail at run time.
			arrSimpleDefs = new ExchangeVariable[ ] { new ExchangeVariable_Long( "id_reglamento", "id_reglamento", true ), new ExchangeVariable_String( "cod_tipo_equipo", "cod_tipo_equipo", true ) };
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions( arrSimpleDefs );
			ExchangeStructure[] arrComplexDefs;
			arrComplexDefs = new ExchangeStructure[ ] { new Equipments() };
			nInitialComplexDefinition = this.appendComplexDefinitions( arrComplexDefs );
		}

		public Regulation( )
		{
			this( "regulation", false, false );
			this.writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public Equipments getEquipments( ) throws InvalidRequest
		{
			Equipments nObj = (Equipments) this.readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstance( 0 );
			return nObj;
		}

		public Long getIdReglamento( ) throws InvalidRequest
		{
			Long nObj = (Long) this.readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false );
			return nObj;
		}

		public String getCodTipoEquipo( ) throws InvalidRequest
		{
			// Offset 1 selects cod_tipo_equipo, the second entry registered in the constructor.
			String nObj = (String) this.readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false );
			return nObj;
		}

		// --------------------------------------------------------------

                // See the high level class for details
		static public class Equipments extends ExchangeStructure
		{
			/**
			 * Start index of the single Equipment definition; the count and position reads both
			 * use it with offset 0.
			 */
			private int nInitialComplexDefinition;

			protected Equipments( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );
				ExchangeStructure[] arrComplexDefs;
				arrComplexDefs = new ExchangeStructure[ ] { new Equipment() };
				nInitialComplexDefinition = this.appendComplexDefinitions( arrComplexDefs );
			}

			public Equipments( )
			{
				this( "equipments", false, false );
				this.writeArranger( new StructureArrangerNudeImpl( this ) );
			}

			public int getEquipmentCount( ) throws InvalidRequest
			{
				// Returns how many equipment instances the Equipment definition holds. Use it as
				// the exclusive bound for getEquipment: a count of 3 allows positions 0, 1 and 2.
				int nCount = this.readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstanceCount( );
				return nCount;
			}

			public Equipment getEquipment( int nPos ) throws InvalidRequest
			{
				Equipment nObj = (Equipment) this.readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstance( nPos );
				return nObj;
			}

			// --------------------------------------------------------------
                        // See the high level class for details
			static public class Equipment extends ExchangeStructure
			{
				/**
				 * Start index of the lone id_secuencial_inventario definition, which
				 * getIdSecuencialInventario reads at offset 0.
				 */
				private int nInitialSimpleDefinition;

				protected Equipment( String strName, boolean bRepeatable, boolean bMandatory )
				{
					super( strName, bMandatory, bRepeatable );
					ExchangeVariable[] arrSimpleDefs;
					arrSimpleDefs = new ExchangeVariable[ ] { new ExchangeVariable_Long( "id_secuencial_inventario", "id_secuencial_inventario", true ) };
					this.nInitialSimpleDefinition = this.appendSimpleDefinitions( arrSimpleDefs );
				}

				public Equipment( )
				{
					this( "equipment", false, true );
					this.writeArranger( new StructureArrangerNudeImpl( this ) );
				}

				public Long getIdSecuencialInventario( ) throws InvalidRequest
				{
					Long nObj = (Long) this.readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false );
					return nObj;
				}

			}
			// --------------------------------------------------------------

		}
		// --------------------------------------------------------------

	}
	// --------------------------------------------------------------

}
