/*
 * Describes the request for duplicating a profile node: an outer structure with a single
 * PerfilNodo child holding a Long id_perfil_nodo. getPerfilNodo reads the first PerfilNodo
 * instance. getIdPerfilNodo then reads the id from the slot at the base offset recorded when the
 * field list was appended.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPDuplicatePerfilNodoRequest extends Request, IValidable
{
	PerfilNodo getPerfilNodo() throws InvalidRequest;
	
	class __CenBdiSyPDuplicatePerfilNodo__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenBdiSyPDuplicatePerfilNodo__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable);
			ExchangeStructure apComplexDefinitions[] = 
			{
			  new PerfilNodo()
			};
			nInitialComplexDefinition = appendComplexDefinitions( apComplexDefinitions );
		}

		public __CenBdiSyPDuplicatePerfilNodo__()
		{
			this( "CenBdiSyPDuplicatePerfilNodo",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public PerfilNodo getPerfilNodo() throws InvalidRequest
		{
			// The false flags from the public constructor make this a single, non-repeatable
			// child, so only instance 0 is read.
			return (PerfilNodo)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance(0);
		}
	}
	
	class PerfilNodo extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected PerfilNodo( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable);
			ExchangeVariable aSimpleDefinitions[] = 
			{
			  new ExchangeVariable_Long("id_perfil_nodo", "id_perfil_nodo field of CENBDI_SYP_PERFIL_NODE table",true)
			};
			// The request names the field id_perfil_nodo while the reply PerfilNodo names it
			// id_perfil_node; the getters here find fields by offset, not by name.
			nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
		}

		public PerfilNodo()
		{
			this( "perfil_nodo",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdPerfilNodo() throws InvalidRequest
		{
			// Returns the Long stored in that slot; offset 0 must follow the field's place in the
			// constructor's array.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}
	}
}
