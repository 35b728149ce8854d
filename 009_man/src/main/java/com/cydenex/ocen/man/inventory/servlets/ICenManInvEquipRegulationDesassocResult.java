/*
 * Builds the outgoing result of the disassociation as a root that holds one regulation. That
 * regulation carries only an id_secuencial_inventario number: no id_reglamento, no cod_tipo_equipo
 * and no equipment list. Callers create a Regulation, set the number on it and pass it to
 * setRegulation. Each setter writes through the index stored at construction and then updates the
 * same definition.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManInvEquipRegulationDesassocResult extends Result, IValidable
{


	public void setRegulation( Regulation nObj ) throws InvalidResult;

        // --------------------------------------------------------------
        // See the high level class for details
	class __CenManInvEquipRegulationDesassoc__ extends ExchangeStructure
	{
		/**
		 * Start index returned when the one Regulation definition was registered.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Registers a new Regulation as the only child definition. Unlike the request side, that
		 * Regulation has no nested children.
		 */
		protected __CenManInvEquipRegulationDesassoc__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] arrComplexDefs;
			arrComplexDefs = new ExchangeStructure[ ] { new Regulation() };
			nInitialComplexDefinition = this.appendComplexDefinitions( arrComplexDefs );
		}

		public __CenManInvEquipRegulationDesassoc__( )
		{
			this( "CenMan_inv_equip_regulation_desassoc", false, false );
			this.writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public void setRegulation( Regulation nObj ) throws InvalidResult
		{
			// Stores the regulation as the single instance, then updates the same definition found
			// at the same offset.
			this.readFinalStructureForWrite( this.nInitialComplexDefinition + 0 ).writeOnlyInstance( (Regulation) nObj );
			this.updateComplexStructure( this.complexDefinitions[this.nInitialComplexDefinition + 0] );
		}
	}

        // --------------------------------------------------------------
        // --------------------------------------------------------------
        // See the high level class for details
	class Regulation extends ExchangeStructure
	{
		/**
		 * Start index of the lone simple definition. This Regulation registers no complex
		 * definitions, so it keeps no second counter.
		 */
		private int nInitialSimpleDefinition;

		protected Regulation( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeVariable[] arrSimpleDefs;
			arrSimpleDefs = new ExchangeVariable[ ] { new ExchangeVariable_Long( "id_secuencial_inventario", "id_secuencial_inventario", true ) };
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions( arrSimpleDefs );
		}

		public Regulation( )
		{
			this( "regulation", false, false );
			this.writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public void setIdSecuencialInventario( Long nObj ) throws InvalidResult
		{
			// Writes the boxed Long at offset 0 and then updates that same definition, keeping the
			// write-then-update order used by every setter here.
			this.writeFieldValueObj( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], nObj );
			this.updateSimpleStructure( this.simpleDefinitions[this.nInitialSimpleDefinition + 0] );
		}

	}
	// --------------------------------------------------------------

}
