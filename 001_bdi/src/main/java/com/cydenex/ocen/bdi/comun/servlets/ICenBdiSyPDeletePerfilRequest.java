/*
 * Describes the request read when a profile is deleted: an outer structure whose only complex
 * child is a Perfil with two Long fields, the profile id and an optimistic-lock value. The handler
 * calls getPerfil to get the first instance of that child. It then reads each field through its
 * getter, which indexes the field list from the base offset saved at construction.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPDeletePerfilRequest extends Request, IValidable
{
	Perfil getPerfil() throws InvalidRequest;
	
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
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Perfil getPerfil() throws InvalidRequest
		{
			// Reads instance 0 only, since the no-argument constructor marks the structure
			// non-repeatable. The cast relies on Perfil being the only complex definition
			// registered above.
			return (Perfil)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance(0);
		}
	}
	
	class Perfil extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected Perfil( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable);
			ExchangeVariable aSimpleDefinitions[] = 
			{
			  new ExchangeVariable_Long("id_perfil", "id_perfil field of CENBDI_SYP_PERFIL table",true),
			  new ExchangeVariable_Long("optimist_lock", "optimist_lock field of CENBDI_SYP_PERFIL table",true)
			};
			// Getters add their position in this array to the returned base: if it were 3,
			// id_perfil would be simpleDefinitions[3] and optimist_lock simpleDefinitions[4].
			nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
		}

		public Perfil()
		{
			this( "perfil",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdPerfil() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}

		public Long getOptimistLock() throws InvalidRequest
		{
			// Offset 1 must stay in step with optimist_lock being second in the constructor's
			// array; reordering that array without changing these offsets swaps the values
			// returned.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}
	}
}
