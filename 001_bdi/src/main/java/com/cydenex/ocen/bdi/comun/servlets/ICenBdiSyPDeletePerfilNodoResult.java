/*
 * Defines the reply for deleting a profile node: an outer structure holding one nested PerfilNodo,
 * which carries a single Long id. A caller fills a PerfilNodo through setIdPerfilNodo. It then
 * passes that PerfilNodo to the outer setPerfilNodo, which writes it as the only instance of the
 * complex definition registered in the constructor.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPDeletePerfilNodoResult extends Result, IValidable
{
	void setPerfilNodo( PerfilNodo perfil_nodo ) throws InvalidResult;
	
	class __CenBdiSyPDeletePerfilNodo__ extends ExchangeStructure
	{
		/**
		 * Base index returned by appendComplexDefinitions; the PerfilNodo registered in the
		 * constructor sits at offset 0 from it.
		 */
		private int nInitialComplexDefinition;

		protected __CenBdiSyPDeletePerfilNodo__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			// The super constructor takes the mandatory flag before the repeatable flag, the
			// reverse of this constructor's parameters, so keep that order when editing.
			super( strName, bMandatory, bRepeatable);
			ExchangeStructure apComplexDefinitions[] = 
			{
			  new PerfilNodo()
			};
			nInitialComplexDefinition = appendComplexDefinitions( apComplexDefinitions );
		}

		public __CenBdiSyPDeletePerfilNodo__()
		{
			this( "CenBdiSyPDeletePerfilNodo",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setPerfilNodo( PerfilNodo perfil_nodo ) throws InvalidResult
		{
			// Writing and updating must use the same offset; a second complex definition would use
			// offset 1 in both calls.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance(perfil_nodo);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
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
			  new ExchangeVariable_Long("id_perfil_nodo", "id_perfil_nodo field of CENBDI_SYP_PERFIL_NODO table",true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
		}

		public PerfilNodo()
		{
			this( "perfil_nodo",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdPerfilNodo( Long id_perfil_nodo ) throws InvalidResult
		{
			// Offset 0 matches the position of id_perfil_nodo in the array appended by the
			// constructor.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],id_perfil_nodo);
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+0] );
		}
	}
	
}
