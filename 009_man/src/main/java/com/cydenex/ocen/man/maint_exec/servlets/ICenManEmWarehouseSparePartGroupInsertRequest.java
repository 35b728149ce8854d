/*
 * Defines the request for inserting a spare-part group. The root holds "header", with a node id
 * and the group's code and description, and "RptoGlobal", which holds "Repuesto" entries, each
 * with a Long part id and a Double quantity. A reader calls getHeader and getRptoGlobal on the
 * root, then loops with getRepuestoCount and getRepuesto(n) to walk the parts. Every getter finds
 * its field or child by adding that item's position in its definition array to the offset saved
 * when the array was registered.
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

public interface ICenManEmWarehouseSparePartGroupInsertRequest extends Request, IValidable
{
	Header getHeader() throws InvalidRequest;
	RptoGlobal getRptoGlobal() throws InvalidRequest;

	class Header extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected Header( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			{
				ExchangeVariable simpleDefinitions[] =
				{
					new ExchangeVariable_Long	( "id_nodo",	"Nodo al que está asociado el grupo de repuesto" , true),
					new ExchangeVariable_String	( "cod_grupo_rpto",	"Codigo del grupo de repuesto" , true),
					new ExchangeVariable_String	( "des_grupo_rpto",	"Descripción del grupo de repuesto" , true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
		}
		public Header() { this("header", false, false); writeArranger(new StructureArrangerNudeImpl(this));}


		/**
		 * Index +0 is id_nodo, +1 is cod_grupo_rpto and +2 is des_grupo_rpto, in the order of the
		 * array above. If that array is reordered without changing these indices, a getter reads
		 * another field: a Long cast on a String entry throws, and a swap between two Strings goes
		 * unnoticed.
		 */
		public Long getIdNodo() throws InvalidRequest
			{ return (Long) (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+0], false );}
		public String getCodGrupoRpto() throws InvalidRequest
			{ return (String) (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+1], false );}
		public String getDesGrupoRpto() throws InvalidRequest
			{ return (String) (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+2], false );}

	}

	class RptoGlobal extends ExchangeStructure
	{
		/**
		 * Offset of the Repuesto child. Both Repuesto accessors use offset+0 because it is the
		 * only child.
		 */
		private int nInitialComplexDefinition;

		protected RptoGlobal( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			{
				ExchangeStructure complexDefinitions[] =
				{
					new Repuesto(),
				};
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
		}
		public RptoGlobal() { this("RptoGlobal", false, false); writeArranger(new StructureArrangerNudeImpl(this));}


		/**
		 * Returns the number of Repuesto instances in the slot. A loop pairs it with getRepuesto,
		 * passing 0 up to the count minus one; for example, a count of 3 gives 0, 1 and 2, and a
		 * count of 0 runs no iterations.
		 */
		public int getRepuestoCount() throws InvalidRequest
			{ return readFinalStructureForRead( nInitialComplexDefinition+0 ).readInstanceCount(); }
		/**
		 * Reads instance n from the same slot that getRepuestoCount counts.
		 */
		public Repuesto getRepuesto( int n ) throws InvalidRequest
			{ return (Repuesto) ((Repuesto) ((ExchangeStructure) readFinalStructureForRead( nInitialComplexDefinition+0 )).readInstance( n )); }

		public static class Repuesto extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected Repuesto( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );

				{
					ExchangeVariable simpleDefinitions[] =
					{
						new ExchangeVariable_Long	( "id_rpto",	"Id del repuesto" , true),
						new ExchangeVariable_Double	( "cantidad",	"Número de unidades" , true),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
			}
			/**
			 * Passes true as the third argument, while header and RptoGlobal pass false for both
			 * flags.
			 */
			public Repuesto() { this("Repuesto", false, true); writeArranger(new StructureArrangerNudeImpl(this));}


			public Long getIdRpto() throws InvalidRequest
				{ return (Long) (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+0], false );}
			/**
			 * cantidad is the only Double field here, so a quantity such as 2.5 comes through as a
			 * fraction.
			 */
			public Double getCantidad() throws InvalidRequest
				{ return (Double) (Double) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+1], false );}

		}

	}

	class __CenManEmWarehouseSparePartGroupInsert__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenManEmWarehouseSparePartGroupInsert__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			{
				// Header is registered first and RptoGlobal second, which is why getHeader reads
				// offset+0 and getRptoGlobal reads offset+1.
				ExchangeStructure complexDefinitions[] =
				{
					new Header(),
					new RptoGlobal(),
				};
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
		}
		public __CenManEmWarehouseSparePartGroupInsert__() { this("CenManEmWarehouseSparePartGroupInsert", false, false); writeArranger(new StructureArrangerNudeImpl(this));}


		public Header getHeader() throws InvalidRequest
			{ return (Header) ((Header) ((ExchangeStructure) readFinalStructureForRead( nInitialComplexDefinition+0 )).readInstance( 0 )); }
		/**
		 * Reads instance 0 of the RptoGlobal slot. The individual parts are then reached through
		 * RptoGlobal's own count and index accessors.
		 */
		public RptoGlobal getRptoGlobal() throws InvalidRequest
			{ return (RptoGlobal) ((RptoGlobal) ((ExchangeStructure) readFinalStructureForRead( nInitialComplexDefinition+1 )).readInstance( 0 )); }

	}
}
