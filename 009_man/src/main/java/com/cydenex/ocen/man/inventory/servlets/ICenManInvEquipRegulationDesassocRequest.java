/*
 * Reads an incoming request for the disassociation operation as a tree of exchange structures. Its
 * root is registered under the name CenMan_inv_equip_regulation_desassoc and holds one regulation.
 * The regulation carries id_reglamento, cod_tipo_equipo and one equipments group, and that group
 * lists equipment entries that each carry id_secuencial_inventario. Every constructor registers
 * its children and stores the start index it gets back. Each getter reads through that index plus
 * a fixed offset. Creating the root builds every nested definition, because each constructor
 * creates its own children.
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

public interface ICenManInvEquipRegulationDesassocRequest extends Request, IValidable
{


	public Regulation getRegulation( ) throws InvalidRequest;

        // --------------------------------------------------------------
        // See the high level class for details
	class __CenManInvEquipRegulationDesassoc__ extends ExchangeStructure
	{
		/**
		 * Start index for the Regulation definition, which getRegulation reads at offset 0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Registers a freshly built Regulation, which in turn builds Equipments and Equipment. No
		 * arranger is set here.
		 */
		protected __CenManInvEquipRegulationDesassoc__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] arrComplexDefs;
			arrComplexDefs = new ExchangeStructure[ ] { new Regulation() };
			nInitialComplexDefinition = this.appendComplexDefinitions( arrComplexDefs );
		}

		/**
		 * Gives the fixed root name and adds a StructureArrangerNudeImpl. Subclasses that use the
		 * protected constructor directly do not get this arranger.
		 */
		public __CenManInvEquipRegulationDesassoc__( )
		{
			this( "CenMan_inv_equip_regulation_desassoc", false, false );
			this.writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public Regulation getRegulation( ) throws InvalidRequest
		{
			// Instance 0 is read because the regulation is treated as one entry. The cast depends
			// on Regulation being the definition at this offset.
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
		 * Start of the two simple definitions: the Long id_reglamento at offset 0 and the String
		 * cod_tipo_equipo at offset 1.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Start of the one complex definition, Equipments. It is counted apart from the simple
		 * definitions.
		 */
		private int nInitialComplexDefinition;

		protected Regulation( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeVariable[] arrSimpleDefs;
			// The getters depend on this order. Swapping the two entries without changing the
			// offsets would make the Long and String casts fail.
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
			// Offset 1 picks cod_tipo_equipo, registered second.
			String nObj = (String) this.readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false );
			return nObj;
		}

		// --------------------------------------------------------------

                // See the high level class for details
		static public class Equipments extends ExchangeStructure
		{
			/**
			 * Start index of the Equipment list definition, shared by the count and position
			 * reads.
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
				// Gives the number of equipment instances that were read. Valid getEquipment
				// positions run from 0 up to one less than this count, so a count of 2 allows
				// positions 0 and 1.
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
				 * Start index of the only simple definition, id_secuencial_inventario, which is
				 * read at offset 0.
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
