/*
 * Defines the result for the group insert: a root "CenManEmWarehouseSparePartGroupInsert" with one
 * child, "GrupoRpto", that carries two Long fields, the group id and an optimist lock value. A
 * caller sets both fields on a GrupoRpto and hands it to setGrupoRpto, which places it in the
 * root's only child slot. Each setter locates its field from the offset returned when the array
 * was appended.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWarehouseSparePartGroupInsertResult extends Result, IValidable
{
	void setGrupoRpto( GrupoRpto grupoRpto ) throws InvalidResult;

	class GrupoRpto extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected GrupoRpto( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			{
				ExchangeVariable simpleDefinitions[] =
				{
					new ExchangeVariable_Long	( "id_grupo_rpto",	"Id del grupo repuesto" , true),
					new ExchangeVariable_Long	( "optimist_lock",	"Optimist lock" , true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
		}
		public GrupoRpto() { this("GrupoRpto", false, false); writeArranger(new StructureArrangerNudeImpl(this));}


		/**
		 * id_grupo_rpto sits at offset+0 and optimist_lock at offset+1, matching the array order.
		 * Each setter writes and then updates the same definition.
		 */
		public void setIdGrupoRpto( Long id_grupo_rpto ) throws InvalidResult
			{ writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+0], id_grupo_rpto ); updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+0] );}
		public void setOptimistLock( Long optimist_lock ) throws InvalidResult
			{ writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+1], optimist_lock ); updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+1] );}

	}

	class __CenManEmWarehouseSparePartGroupInsert__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenManEmWarehouseSparePartGroupInsert__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			{
				ExchangeStructure complexDefinitions[] =
				{
					new GrupoRpto(),
				};
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
		}
		public __CenManEmWarehouseSparePartGroupInsert__() { this("CenManEmWarehouseSparePartGroupInsert", false, false); writeArranger(new StructureArrangerNudeImpl(this));}


		/**
		 * Uses offset+0, the only child registered above. The slot is fetched through
		 * readFinalStructureForWrite and written before updateComplexStructure is called on the
		 * matching definition.
		 */
		public void setGrupoRpto( GrupoRpto GrupoRpto ) throws InvalidResult
			{ ((ExchangeStructure) readFinalStructureForWrite( nInitialComplexDefinition+0 )).writeOnlyInstance( GrupoRpto ); updateComplexStructure( complexDefinitions[nInitialComplexDefinition+0] );}

	}
}
