/*
 * Describes the reply for duplicating a profile node: an outer structure holding one PerfilNodo
 * with five fields, namely two ids, a code, a text description and an optimistic-lock value. Each
 * setter writes its value into a fixed slot counted from the base offset saved in the constructor,
 * then calls updateSimpleStructure on that slot. Once the fields are set, setPerfilNodo stores the
 * PerfilNodo as the only instance of the outer structure's complex definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPDuplicatePerfilNodoResult extends Result, IValidable
{
	void setPerfilNodo( PerfilNodo perfil_nodo ) throws InvalidResult;
	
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

		public void setPerfilNodo( PerfilNodo perfil_nodo ) throws InvalidResult
		{
			// The structure written and the one updated are both found at base + 0, so both refer
			// to the single PerfilNodo definition.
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
			// The setters use this order for their slot offsets: id_perfil_node 0, id_perfil 1,
			// cod_perfil_node 2, des_perfil_node 3, optimist_lock 4. For a base of 2,
			// optimist_lock is simpleDefinitions[6]. The code and description entries are built
			// without the trailing true argument.
			ExchangeVariable aSimpleDefinitions[] = 
			{
			  new ExchangeVariable_Long("id_perfil_node", "id_perfil_node field of CENBDI_SYP_PERFIL_NODE table",true),
			  new ExchangeVariable_Long("id_perfil", "id_perfil field of CENBDI_SYP_PERFIL_NODE table",true),
			  new ExchangeVariable_Long("cod_perfil_node", "cod_perfil_node field of CENBDI_SYP_PERFIL_NODE table"),
			  new ExchangeVariable_String("des_perfil_node", "des_perfil_node field of CENBDI_SYP_PERFIL_NODE table"),
			  new ExchangeVariable_Long("optimist_lock", "optimist_lock field of CENBDI_SYP_PERFIL_NODE table",true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
		}

		public PerfilNodo()
		{
			this( "perfil_nodo",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdPerfilNode( Long id_perfil_node ) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],id_perfil_node);
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+0] );
		}

		public void setIdPerfil( Long id_perfil ) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],id_perfil);
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+1] );
		}

		public void setCodPerfilNode( Long cod_perfil_node ) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],cod_perfil_node);
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+2] );
		}

		public void setDesPerfilNode( String des_perfil_node ) throws InvalidResult
		{
			// This is the only String slot; the value passed here matches the
			// ExchangeVariable_String at offset 3.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3],des_perfil_node);
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+3] );
		}

		public void setOptimistLock( Long optimist_lock ) throws InvalidResult
		{
			// Offset 4 is the last slot, so a field added after optimist_lock takes offset 5 and a
			// new entry at the end of the array.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4],optimist_lock);
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+4] );
		}
	}
}
