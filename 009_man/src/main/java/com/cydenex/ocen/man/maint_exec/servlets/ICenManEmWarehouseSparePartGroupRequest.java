/*
 * Defines a request that carries a whole spare-part group. It has a "header" with group id, node
 * id, code, description and optimist lock, and an "RptoGlobal" list of "Repuesto" entries, each
 * with part id, kit id, optimist lock and quantity. Its layout follows the insert request, but it
 * adds the group id and lock to the header and the kit id and lock to each part. The root
 * registers header then RptoGlobal, and its getters read instance 0 of each slot; the parts are
 * walked with getRepuestoCount and getRepuesto(n).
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

public interface ICenManEmWarehouseSparePartGroupRequest extends Request, IValidable
{
	Header getHeader() throws InvalidRequest;
	RptoGlobal getRptoGlobal() throws InvalidRequest;

	class Header extends ExchangeStructure
	{
		/**
		 * Base offset for the five header fields. The getters add 0 to 4 in array order, so
		 * getOptimistLock reads offset+4, the last entry.
		 */
		private int nInitialSimpleDefinition;

		protected Header( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			{
				ExchangeVariable simpleDefinitions[] =
				{
					new ExchangeVariable_Long	( "id_grupo_rpto",	"Id del grupo de repuesto" , true),
					new ExchangeVariable_Long	( "id_nodo",	"Nodo al que está asociado el grupo de repuesto" , true),
					new ExchangeVariable_String	( "cod_grupo_rpto",	"Codigo del grupo de repuesto" , true),
					new ExchangeVariable_String	( "des_grupo_rpto",	"Descripción del grupo de repuesto" , true),
					new ExchangeVariable_Long	( "optimist_lock",	"Optimist Lock" 	  , true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
		}
		public Header() { this("header", false, false); writeArranger(new StructureArrangerNudeImpl(this));}


		/**
		 * The ids and the lock come back as Long and the code and description as String. Each cast
		 * matches the definition type at that index.
		 */
		public Long getIdGrupoRpto() throws InvalidRequest
			{ return (Long) (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+0], false );}
		public Long getIdNodo() throws InvalidRequest
			{ return (Long) (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+1], false );}
		public String getCodGrupoRpto() throws InvalidRequest
			{ return (String) (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+2], false );}
		public String getDesGrupoRpto() throws InvalidRequest
			{ return (String) (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+3], false );}
		public Long getOptimistLock() throws InvalidRequest
			{ return (Long) (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+4], false );}

	}

	class RptoGlobal extends ExchangeStructure
	{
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
		 * Counts the Repuesto instances held by the RptoGlobal slot. A count of 0 means a loop
		 * over getRepuesto runs no times.
		 */
		public int getRepuestoCount() throws InvalidRequest
			{ return readFinalStructureForRead( nInitialComplexDefinition+0 ).readInstanceCount(); }
		public Repuesto getRepuesto( int n ) throws InvalidRequest
			{ return (Repuesto) ((Repuesto) ((ExchangeStructure) readFinalStructureForRead( nInitialComplexDefinition+0 )).readInstance( n )); }

		public static class Repuesto extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected Repuesto( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );

				{
					// Four entries, read by the getters below at positions 0 to 3 in this order.
					ExchangeVariable simpleDefinitions[] =
					{
						new ExchangeVariable_Long	( "id_rpto",	"Id del repuesto" , true),
						new ExchangeVariable_Long	( "id_kit",	"" , true),
						new ExchangeVariable_Long	( "optimist_lock",	"Optimist Lock" , true),
						new ExchangeVariable_Double	( "cantidad",	"Número de unidades" , true),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
			}
			/**
			 * Passes true as the third argument, as the insert request's Repuesto does, while the
			 * other structures in this file pass false twice.
			 */
			public Repuesto() { this("Repuesto", false, true); writeArranger(new StructureArrangerNudeImpl(this));}


			public Long getIdRpto() throws InvalidRequest
				{ return (Long) (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+0], false );}
			public Long getIdKit() throws InvalidRequest
				{ return (Long) (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+1], false );}
			/**
			 * Each part carries its own optimist lock at offset+2, separate from the header's lock
			 * at the header's offset+4.
			 */
			public Long getOptimistLock() throws InvalidRequest
				{ return (Long) (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+2], false );}
			/**
			 * The quantity is the last entry, offset+3, and the only Double in the part.
			 */
			public Double getCantidad() throws InvalidRequest
				{ return (Double) (Double) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+3], false );}

		}

	}

	class __CenManEmWarehouseSparePartGroup__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenManEmWarehouseSparePartGroup__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			{
				// This order fixes the indices: header at +0 and RptoGlobal at +1.
				ExchangeStructure complexDefinitions[] =
				{
					new Header(),
					new RptoGlobal(),
				};
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
		}
		public __CenManEmWarehouseSparePartGroup__() { this("CenManEmWarehouseSparePartGroup", false, false); writeArranger(new StructureArrangerNudeImpl(this));}


		public Header getHeader() throws InvalidRequest
			{ return (Header) ((Header) ((ExchangeStructure) readFinalStructureForRead( nInitialComplexDefinition+0 )).readInstance( 0 )); }
		/**
		 * Reads instance 0 of the RptoGlobal slot. Its parts are then reached through
		 * getRepuestoCount and getRepuesto.
		 */
		public RptoGlobal getRptoGlobal() throws InvalidRequest
			{ return (RptoGlobal) ((RptoGlobal) ((ExchangeStructure) readFinalStructureForRead( nInitialComplexDefinition+1 )).readInstance( 0 )); }

	}
}
