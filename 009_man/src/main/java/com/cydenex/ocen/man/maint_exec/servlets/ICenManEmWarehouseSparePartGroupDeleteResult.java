/*
 * Defines the result message for the group delete: a root "CenManEmWarehouseSparePartGroupDelete"
 * with one child, "GrupoRpto", holding the Long "id_grupo_rpto". A caller fills a GrupoRpto
 * through setIdGrupoRpto and passes it to setGrupoRpto. That method writes it into the child slot
 * found by the offset the root saved when it registered its children.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWarehouseSparePartGroupDeleteResult extends Result, IValidable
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
					new ExchangeVariable_Long	( "id_grupo_rpto",	"Id del grupo repuesto eliminado" , true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
		}
		public GrupoRpto() { this("GrupoRpto", false, false); writeArranger(new StructureArrangerNudeImpl(this));}


		/**
		 * Writes to definition offset+0 and then updates that same definition, so the written
		 * value and the refreshed definition always refer to one field.
		 */
		public void setIdGrupoRpto( Long id_grupo_rpto ) throws InvalidResult
			{ writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+0], id_grupo_rpto ); updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+0] );}

	}

	class __CenManEmWarehouseSparePartGroupDelete__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenManEmWarehouseSparePartGroupDelete__( String strName, boolean bRepeatable, boolean bMandatory )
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
		public __CenManEmWarehouseSparePartGroupDelete__() { this("CenManEmWarehouseSparePartGroupDelete", false, false); writeArranger(new StructureArrangerNudeImpl(this));}


		/**
		 * The parameter has the same name as its type. Inside this method the name used as a value
		 * refers to the parameter. Slot offset+0 is the only child registered above.
		 */
		public void setGrupoRpto( GrupoRpto GrupoRpto ) throws InvalidResult
			{ ((ExchangeStructure) readFinalStructureForWrite( nInitialComplexDefinition+0 )).writeOnlyInstance( GrupoRpto ); updateComplexStructure( complexDefinitions[nInitialComplexDefinition+0] );}

	}
}
