/*
 * Describes the read side of a request: a root cenMan_cfg_projects structure with one projects
 * element of project records and one deleteList element of delete records. A project carries six
 * fields (id_proyecto, cod_proyecto, des_proyecto, id_nodo_gestion, flg_indicador and
 * optimist_lock), and a delete carries only id_proyecto and optimist_lock. Each constructor
 * instantiates its child prototypes, registers them through appendComplexDefinitions or
 * appendSimpleDefinitions and stores the returned base index. Getters then resolve a child or
 * field as that base plus its position in the constructor's array. The types offer reads only:
 * counts and indexed access for the lists, and instance 0 for the single children.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManCfgProjectsRequest extends Request, IValidable
{
	public Projects getProjects() throws InvalidRequest;
	public DeleteList getDeleteList() throws InvalidRequest;

	public static class __CenManCfgProjects__
	extends ExchangeStructure
	{
		/**
		 * Base index for the two children appended below: projects at offset 0 and deleteList at
		 * offset 1.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenManCfgProjects__( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[2];
			complexDefinitions[0]=new Projects();
			complexDefinitions[1]=new DeleteList();
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}
		
		public __CenManCfgProjects__()
		{
			this( "cenMan_cfg_projects", false, false );
			// Only this no-argument path installs an arranger; the protected constructor leaves
			// that step out.
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public Projects getProjects() throws InvalidRequest
		{
			// Always reads instance 0 of slot base + 0, so a second instance in that slot cannot
			// be reached through this getter.
			return (Projects) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
		}
		public DeleteList getDeleteList() throws InvalidRequest
		{
			// deleteList is second in the constructor's array. Swapping the two assignments there
			// would make this (DeleteList) cast receive a Projects and throw ClassCastException.
			return (DeleteList) readFinalStructureForRead( nInitialComplexDefinition + 1 ).readInstance( 0 );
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

		public int getProjectCount() throws InvalidRequest
		{
			// Number of entries in slot base + 0; use it as the loop bound for getProject.
			return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
		}
		public Project getProject( int n ) throws InvalidRequest
		{
			// n goes to readInstance unchecked, and the result is cast to Project.
			return (Project) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( n );
		}
		

		public static class Project
		extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			
			protected Project( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );
				// Getter offsets follow this array order, from 0 for id_proyecto through 5 for
				// optimist_lock. Inserting a field shifts every later getter's offset.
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
				// des_proyecto, and optimist_lock below, use the two-argument constructor, unlike
				// the four fields that pass true.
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
				);
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
			
			public Project()
			{
				this( "project", false, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

			public Long getIdProyecto() throws InvalidRequest
			{
				// Every getter passes false to readFieldValue and casts to the type of its slot. A
				// wrong offset, such as 1 here, would fetch cod_proyecto's String and fail the
				// Long cast.
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
			}
			public String getCodProyecto() throws InvalidRequest
			{
				return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
			}
			public String getDesProyecto() throws InvalidRequest
			{
				return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
			}
			public Long getIdNodoGestion() throws InvalidRequest
			{
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false );
			}
			public Long getFlgIndicador() throws InvalidRequest
			{
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 4 ], false );
			}
			public Long getOptimistLock() throws InvalidRequest
			{
				// Offset 5 is optimist_lock, the last of the six definitions.
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 5 ], false );
			}
		}
	}

	public static class DeleteList
	extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		
		protected DeleteList( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			complexDefinitions[0]=new Delete();
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}
		
		public DeleteList()
		{
			this( "deleteList", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		/**
		 * Count of delete entries in slot base + 0; use it as the bound for getDelete.
		 */
		public int getDeleteCount() throws InvalidRequest
		{
			return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
		}
		public Delete getDelete( int n ) throws InvalidRequest
		{
			// n is forwarded unchecked, and the result is cast to Delete.
			return (Delete) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( n );
		}
		

		public static class Delete
		extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			
			protected Delete( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );
				// Both fields here pass true, unlike optimist_lock in Project, which uses two
				// arguments.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
				simpleDefinitions[0] = new ExchangeVariable_Long
				(
					"id_proyecto"
					, "ID_PROYECTO"
					, true
				);
				simpleDefinitions[1] = new ExchangeVariable_Long
				(
					"optimist_lock"
					, "OPTIMIST_LOCK"
					, true
				);
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
			
			public Delete()
			{
				this( "delete", false, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

			public Long getIdProyecto() throws InvalidRequest
			{
				// Offset 0 matches id_proyecto's position in the constructor's two-element array.
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
			}
			public Long getOptimistLock() throws InvalidRequest
			{
				// Offset 1 matches optimist_lock's position in the constructor's two-element
				// array.
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
			}
		}
	}

}
