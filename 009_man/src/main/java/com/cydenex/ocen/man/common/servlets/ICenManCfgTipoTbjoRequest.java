/*
 * Describes the read side of a request: a root cenMan_cfg_tipoTbjo structure with one tbjos
 * element of tbjo records and one deleteList element of delete records. A tbjo carries seven
 * fields (id_tipo_tbjo, cod_tipo_tbjo, des_tipo_tbjo, orden, flg_acc_mto, flg_inspeccion and
 * optimist_lock), and a delete carries id_tipo_tbjo and optimist_lock. Each constructor
 * instantiates its child prototypes, registers them through appendComplexDefinitions or
 * appendSimpleDefinitions and stores the returned base index. Each getter resolves its child or
 * field as that base plus a fixed offset. Only reads are offered: counts and indexed access for
 * the lists, and instance 0 for the single children.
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

public interface ICenManCfgTipoTbjoRequest extends Request, IValidable
{
	public Tbjos getTbjos() throws InvalidRequest;
	public DeleteList getDeleteList() throws InvalidRequest;

	public static class __CenManCfgTipoTbjo__
	extends ExchangeStructure
	{
		/**
		 * Base index: tbjos at offset 0 and deleteList at offset 1, following the array built
		 * below.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenManCfgTipoTbjo__( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[2];
			complexDefinitions[0]=new Tbjos();
			complexDefinitions[1]=new DeleteList();
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}
		
		public __CenManCfgTipoTbjo__()
		{
			this( "cenMan_cfg_tipoTbjo", false, false );
			// The protected constructor installs no arranger; only this no-argument path does.
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public Tbjos getTbjos() throws InvalidRequest
		{
			// Returns instance 0 of the tbjos slot only, so a second instance in that slot is not
			// reachable here.
			return (Tbjos) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
		}
		public DeleteList getDeleteList() throws InvalidRequest
		{
			// Offset 1 picks deleteList. If the two assignments in the constructor were swapped,
			// this cast would receive a Tbjos and throw ClassCastException.
			return (DeleteList) readFinalStructureForRead( nInitialComplexDefinition + 1 ).readInstance( 0 );
		}
	}

	public static class Tbjos
	extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		
		protected Tbjos( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			complexDefinitions[0]=new Tbjo();
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}
		
		public Tbjos()
		{
			this( "tbjos", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public int getTbjoCount() throws InvalidRequest
		{
			// Count of tbjo entries in slot base + 0; use it as the loop bound for getTbjo.
			return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
		}
		public Tbjo getTbjo( int n ) throws InvalidRequest
		{
			// n is forwarded to readInstance without any check here.
			return (Tbjo) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( n );
		}
		

		public static class Tbjo
		extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			
			protected Tbjo( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );
				// Getter offsets run 0 id_tipo_tbjo, 1 cod_tipo_tbjo, 2 des_tipo_tbjo, 3 orden, 4
				// flg_acc_mto, 5 flg_inspeccion and 6 optimist_lock. Inserting a definition shifts
				// every later getter.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[7];
				simpleDefinitions[0] = new ExchangeVariable_Long
				(
					"id_tipo_tbjo"
					, "ID_TIPO_TBJO"
					, true
				);
				simpleDefinitions[1] = new ExchangeVariable_String
				(
					"cod_tipo_tbjo"
					, ""
					, true
				);
				simpleDefinitions[2] = new ExchangeVariable_String
				(
					"des_tipo_tbjo"
					, "DES_TIPO_TBJO"
					, true
				);
				simpleDefinitions[3] = new ExchangeVariable_Long
				(
					"orden"
					, "ORDEN"
					, true
				);
				// flg_acc_mto, flg_inspeccion and optimist_lock use the two-argument constructor,
				// unlike the four fields above that pass true.
				simpleDefinitions[4] = new ExchangeVariable_Long
				(
					"flg_acc_mto"
					, "FLG_ACC_MTO"
				);
				simpleDefinitions[5] = new ExchangeVariable_Long
				(
					"flg_inspeccion"
					, "FLG_INSPECCION"
				);
				simpleDefinitions[6] = new ExchangeVariable_Long
				(
					"optimist_lock"
					, "OPTIMIST_LOCK"
				);
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
			
			public Tbjo()
			{
				this( "tbjo", false, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

			public Long getIdTipoTbjo() throws InvalidRequest
			{
				// Each getter passes false to readFieldValue and casts to its slot's type. Offset
				// 1 here would return cod_tipo_tbjo's String and fail the Long cast.
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
			}
			public String getCodTipoTbjo() throws InvalidRequest
			{
				return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
			}
			public String getDesTipoTbjo() throws InvalidRequest
			{
				return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
			}
			public Long getOrden() throws InvalidRequest
			{
				// orden is read as a Long, like the id and flag fields; only the cod and des
				// fields are Strings.
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false );
			}
			public Long getFlgAccMto() throws InvalidRequest
			{
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 4 ], false );
			}
			public Long getFlgInspeccion() throws InvalidRequest
			{
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 5 ], false );
			}
			public Long getOptimistLock() throws InvalidRequest
			{
				// Offset 6 is the last slot, so adding a field before optimist_lock means moving
				// this offset too.
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 6 ], false );
			}
		}
	}

	/**
	 * This class is separate from the DeleteList nested in ICenManCfgProjectsRequest; its Delete
	 * keys on id_tipo_tbjo instead of id_proyecto.
	 */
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

		public int getDeleteCount() throws InvalidRequest
		{
			// Count of delete entries in slot base + 0; use it as the bound for getDelete.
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
				// Both delete fields pass true, whereas the Tbjo record defines optimist_lock with
				// two arguments.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
				simpleDefinitions[0] = new ExchangeVariable_Long
				(
					"id_tipo_tbjo"
					, "ID_TIPO_TBJO"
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

			public Long getIdTipoTbjo() throws InvalidRequest
			{
				// Offset 0 matches id_tipo_tbjo's position in the constructor's two-element array.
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
