/*
 * Builds an outgoing result with the same tree as the association request. That tree is one
 * regulation carrying id_reglamento, cod_tipo_equipo and one equipments group, which lists
 * equipment entries that each carry id_secuencial_inventario. Instead of getters, each class
 * offers setters. Each setter writes through the definition index recorded in its constructor,
 * then calls the matching update method on that same definition. Single children are stored with
 * writeOnlyInstance, and list entries with addInstance and removeInstance. Callers create each
 * level with its public no-argument constructor, fill in its fields and pass it to the parent's
 * setter.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManInvEquipRegulationAssocResult extends Result, IValidable
{


	public void setRegulation( Regulation nObj ) throws InvalidResult;

        // --------------------------------------------------------------
        // See the high level class for details
	class __CenManInvEquipRegulationAssoc__ extends ExchangeStructure
	{
		/**
		 * Start index returned when Regulation was registered. setRegulation writes and updates at
		 * this index plus 0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Creating the Regulation here also creates Equipments and Equipment, so the whole
		 * definition tree is built before any setter runs. No arranger is set on this path.
		 */
		protected __CenManInvEquipRegulationAssoc__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] arrComplexDefs;
			arrComplexDefs = new ExchangeStructure[ ] { new Regulation() };
			nInitialComplexDefinition = this.appendComplexDefinitions( arrComplexDefs );
		}

		/**
		 * Supplies the fixed root name and then sets a StructureArrangerNudeImpl. The protected
		 * constructor alone does not do that second step.
		 */
		public __CenManInvEquipRegulationAssoc__( )
		{
			this( "CenMan_inv_equip_regulation_assoc", false, false );
			this.writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public void setRegulation( Regulation nObj ) throws InvalidResult
		{
			// writeOnlyInstance stores the given regulation as the one instance of its definition.
			this.readFinalStructureForWrite( this.nInitialComplexDefinition + 0 ).writeOnlyInstance( (Regulation) nObj );
			// The update takes the definition just written, found in complexDefinitions at the
			// same offset. Keep the two index expressions identical when editing.
			this.updateComplexStructure( this.complexDefinitions[this.nInitialComplexDefinition + 0] );
		}
	}

        // --------------------------------------------------------------
        // --------------------------------------------------------------
        // See the high level class for details
	class Regulation extends ExchangeStructure
	{
		/**
		 * Start of the simple definitions: id_reglamento at offset 0 and cod_tipo_equipo at offset
		 * 1.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Start of the complex definitions, which here hold only Equipments at offset 0.
		 */
		private int nInitialComplexDefinition;

		protected Regulation( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeVariable[] arrSimpleDefs;
			// The order of this array fixes the setter offsets, so setIdReglamento uses +0 and
			// setCodTipoEquipo uses +1. Reordering it without changing the setters would write the
			// values into the wrong fields.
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

		public void setEquipments( Equipments nObj ) throws InvalidResult
		{
			// Stores the equipments group as the single instance of its definition, then updates
			// that same definition.
			this.readFinalStructureForWrite( this.nInitialComplexDefinition + 0 ).writeOnlyInstance( (Equipments) nObj );
			this.updateComplexStructure( this.complexDefinitions[this.nInitialComplexDefinition + 0] );
		}

		public void setIdReglamento( Long nObj ) throws InvalidResult
		{
			// Writes the boxed Long to the id_reglamento definition and then updates it. Every
			// setter here follows this write-then-update pair.
			this.writeFieldValueObj( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], nObj );
			this.updateSimpleStructure( this.simpleDefinitions[this.nInitialSimpleDefinition + 0] );
		}

		public void setCodTipoEquipo( String nObj ) throws InvalidResult
		{
			// Offset 1 selects cod_tipo_equipo, the second entry registered in the constructor.
			this.writeFieldValueObj( this.simpleDefinitions[this.nInitialSimpleDefinition + 1], nObj );
			this.updateSimpleStructure( this.simpleDefinitions[this.nInitialSimpleDefinition + 1] );
		}

		// --------------------------------------------------------------

                // See the high level class for details
		static public class Equipments extends ExchangeStructure
		{
			/**
			 * Start index of the single Equipment list definition, used by both addEquipment and
			 * removeEquipment.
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

			public void addEquipment( Equipment nObj ) throws InvalidResult
			{
				// Each call adds one more instance to the list rather than replacing it, unlike
				// the writeOnlyInstance used for single children. Three calls give three entries.
				this.readFinalStructureForWrite( this.nInitialComplexDefinition + 0 ).addInstance( (Equipment) nObj );
				this.updateComplexStructure( this.complexDefinitions[this.nInitialComplexDefinition + 0] );
			}

			public void removeEquipment( int pos ) throws InvalidResult
			{
				// Removes the instance at pos from the Equipment list, then updates the definition
				// just as addEquipment does.
				this.readFinalStructureForWrite( this.nInitialComplexDefinition + 0 ).removeInstance( pos );
				this.updateComplexStructure( this.complexDefinitions[this.nInitialComplexDefinition + 0] );
			}

			// --------------------------------------------------------------
                        // See the high level class for details
			static public class Equipment extends ExchangeStructure
			{
				/**
				 * Start index of the lone id_secuencial_inventario definition, which the setter
				 * writes at offset 0.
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

				public void setIdSecuencialInventario( Long nObj ) throws InvalidResult
				{
					this.writeFieldValueObj( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], nObj );
					this.updateSimpleStructure( this.simpleDefinitions[this.nInitialSimpleDefinition + 0] );
				}

			}
			// --------------------------------------------------------------

		}
		// --------------------------------------------------------------

	}
	// --------------------------------------------------------------

}
