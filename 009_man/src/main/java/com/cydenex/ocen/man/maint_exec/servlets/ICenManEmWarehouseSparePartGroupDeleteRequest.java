/*
 * Defines a request message whose root structure holds a single "header" part with two Long
 * fields, "id_grupo_rpto" and "optimist_lock". The interface exposes getHeader. The root class
 * reads the header from the child slot registered in its constructor, and Header reads each field
 * by its position relative to its own saved offset.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWarehouseSparePartGroupDeleteRequest extends Request, IValidable
{
	Header getHeader() throws InvalidRequest;

	class Header extends ExchangeStructure
	{
		/**
		 * Offset of the two header fields inside the inherited definitions. The getters add the
		 * field's position in the array below.
		 */
		private int nInitialSimpleDefinition;

		protected Header( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			{
				ExchangeVariable simpleDefinitions[] =
				{
					new ExchangeVariable_Long	( "id_grupo_rpto",	"Id del grupoo de repuesto a eliminar" , true),
					new ExchangeVariable_Long	( "optimist_lock",	"Optimist Lock" 	, true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
		}
		public Header() { this("header", false, false); writeArranger(new StructureArrangerNudeImpl(this));}


		/**
		 * Reads position offset+0, which is the id_grupo_rpto entry. getOptimistLock uses offset+1
		 * for the second entry, so both indices follow the order of the array above.
		 */
		public Long getIdGrupoRpto() throws InvalidRequest
			{ return (Long) (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+0], false );}
		public Long getOptimistLock() throws InvalidRequest
			{ return (Long) (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition+1], false );}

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
					new Header(),
				};
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
		}
		public __CenManEmWarehouseSparePartGroupDelete__() { this("CenManEmWarehouseSparePartGroupDelete", false, false); writeArranger(new StructureArrangerNudeImpl(this));}


		/**
		 * Reads instance 0 of the header slot. The cast relies on that slot having been registered
		 * with a Header in the constructor above.
		 */
		public Header getHeader() throws InvalidRequest
			{ return (Header) ((Header) ((ExchangeStructure) readFinalStructureForRead( nInitialComplexDefinition+0 )).readInstance( 0 )); }

	}
}
