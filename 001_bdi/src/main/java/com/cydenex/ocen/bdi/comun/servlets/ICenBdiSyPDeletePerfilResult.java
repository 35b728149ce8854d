/*
 * Describes the reply for a profile deletion: an outer structure with one nested Perfil that holds
 * only the profile id. The id is set on a Perfil through setIdPerfil. The outer setPerfil then
 * stores that Perfil as the only instance of its complex definition and calls
 * updateComplexStructure on it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPDeletePerfilResult extends Result, IValidable
{
	void setPerfil( Perfil perfil ) throws InvalidResult;
	
	class __CenBdiSyPDeletePerfil__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenBdiSyPDeletePerfil__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable);
			ExchangeStructure apComplexDefinitions[] = 
			{
			  new Perfil()
			};
			nInitialComplexDefinition = appendComplexDefinitions( apComplexDefinitions );
		}

		public __CenBdiSyPDeletePerfil__()
		{
			this( "CenBdiSyPDeletePerfil",false,false);
			// The nude arranger is installed after delegation, so only this public constructor
			// sets it; code that uses the protected constructor gets no arranger from this class.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setPerfil( Perfil perfil ) throws InvalidResult
		{
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance(perfil);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
	}
	
	class Perfil extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected Perfil( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable);
			// Unlike the request Perfil, this one declares only id_perfil, so no optimistic-lock
			// value can be set on the reply.
			ExchangeVariable aSimpleDefinitions[] = 
			{
			  new ExchangeVariable_Long("id_perfil", "id_perfil field of CENBDI_SYP_PERFIL table",true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
		}

		public Perfil()
		{
			this( "perfil",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdPerfil( Long id_perfil ) throws InvalidResult
		{
			// Each setter writes the value and then calls updateSimpleStructure on the same
			// definition; both calls must use the field's offset, here 0.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],id_perfil);
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+0] );
		}
	}
}
