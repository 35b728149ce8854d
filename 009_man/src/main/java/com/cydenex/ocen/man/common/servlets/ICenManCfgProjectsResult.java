/*
 * Builds the write side of a result: a root cenMan_cfg_projects structure holding one projects
 * element, which holds project records with the same six field names that the request side reads.
 * Constructors create child prototypes, register them through appendComplexDefinitions or
 * appendSimpleDefinitions and remember the returned base index. A caller can fill a Project
 * through its setters, add it to Projects with addProject and pass Projects to setProjects. Each
 * mutator writes into slot base plus a fixed offset and then calls the matching update method on
 * the same definition.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManCfgProjectsResult extends Result, IValidable
{
	public void setProjects( Projects projects ) throws InvalidResult;

	public static class __CenManCfgProjects__
	extends ExchangeStructure
	{
		/**
		 * Base index; projects is the only child, at offset 0.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenManCfgProjects__( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			complexDefinitions[0]=new Projects();
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}
		
		public __CenManCfgProjects__()
		{
			this( "cenMan_cfg_projects", false, false );
			// Only this public constructor installs the arranger; the protected one does not.
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public void setProjects( Projects projects ) throws InvalidResult
		{
			// The update receives the entry of the inherited complexDefinitions array at the same
			// offset that was just written, not the constructor's local array.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( projects );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}
	}

	public static class Projects
	extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		
		protected Projects( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			complexDefinitions[0]=new Project();
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}
		
		public Projects()
		{
			this( "projects", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public void addProject( Project project ) throws InvalidResult
		{
			// Appends project to slot base + 0 and then refreshes that same definition, so the two
			// offsets must stay equal.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( project );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}
		public void removeProject( int n ) throws InvalidResult
		{
			// n is passed to removeInstance without a range check in this method.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( n );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}

		public static class Project
		extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			
			protected Project( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );
				// Setter offsets follow this order, from 0 for id_proyecto to 5 for optimist_lock.
				// Here optimist_lock passes true, while the request-side Project defines it with
				// two arguments.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[6];
				simpleDefinitions[0] = new ExchangeVariable_Long
				(
					"id_proyecto"
					, "ID_PROYECTO"
					, true
				);
				simpleDefinitions[1] = new ExchangeVariable_String
				(
					"cod_proyecto"
					, "COD_PROYECTO"
					, true
				);
				// des_proyecto is the only field in this array built without the third argument.
				simpleDefinitions[2] = new ExchangeVariable_String
				(
					"des_proyecto"
					, "DES_PROYECTO"
				);
				simpleDefinitions[3] = new ExchangeVariable_Long
				(
					"id_nodo_gestion"
					, "ID_NODO_GESTION"
					, true
				);
				simpleDefinitions[4] = new ExchangeVariable_Long
				(
					"flg_indicador"
					, "FLG_INDICADOR"
					, true
				);
				simpleDefinitions[5] = new ExchangeVariable_Long
				(
					"optimist_lock"
					, "OPTIMIST_LOCK"
					, true
				);
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
			
			public Project()
			{
				this( "project", false, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

			public void setIdProyecto( Long id_proyecto ) throws InvalidResult
			{
				// Each setter pairs writeFieldValueObj with updateSimpleStructure on the same
				// definition. Mismatched offsets would write one field and update another.
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], id_proyecto );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
			}
			public void setCodProyecto( String cod_proyecto ) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], cod_proyecto );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
			}
			public void setDesProyecto( String des_proyecto ) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], des_proyecto );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 2 ] );
			}
			public void setIdNodoGestion( Long id_nodo_gestion ) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], id_nodo_gestion );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 3 ] );
			}
			public void setFlgIndicador( Long flg_indicador ) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 4 ], flg_indicador );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 4 ] );
			}
			public void setOptimistLock( Long optimist_lock ) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 5 ], optimist_lock );
				// Offset 5 is optimist_lock, the last entry of the six-element array.
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 5 ] );
			}
		}
	}
}
