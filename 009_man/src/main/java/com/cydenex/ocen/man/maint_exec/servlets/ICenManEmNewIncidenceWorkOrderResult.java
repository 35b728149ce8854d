/*
 * Describes the result document returned when an incidence work order is created: a root node
 * holding one data_incidence structure, which in turn holds two Long fields, id_incidencia and
 * optimist_lock. A caller builds a DataIncidence, fills it through its setters, and hands it to
 * the root's setDataIncidence, which stores it as the instance of the root's only complex
 * definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmNewIncidenceWorkOrderResult extends Result, IValidable
{

	public void setDataIncidence( DataIncidence data_incidence ) throws InvalidResult;

	public static class __CenManEmNewIncidenceWorkOrder__ extends ExchangeStructure //specialized structure for the document node
	{
		/**
		 * Index where this node's complex definitions start, as returned by
		 * appendComplexDefinitions; setDataIncidence reaches the DataIncidence definition through
		 * it.
		 */
		private int nInitialComplexDefinition;

		protected __CenManEmNewIncidenceWorkOrder__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			// The superclass takes the mandatory flag before the repeatable flag, the reverse of
			// this constructor's parameter order.
			super( strName, bMandatory, bRepeatable );

			ExchangeStructure[] rComplexDefinitions = new ExchangeStructure[]
			{
				new DataIncidence( )
			};
			nInitialComplexDefinition = appendComplexDefinitions( rComplexDefinitions );
		}

		public __CenManEmNewIncidenceWorkOrder__( )
		{
			this( "CenMan_Em_New_Incidence_Work_Order", false, false ); //$NON-NLS-1$
			// Runs after this(...) has registered the child definition, so the arranger sees the
			// finished structure; the protected constructor on its own installs no arranger.
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public void setDataIncidence( DataIncidence data_incidence ) throws InvalidResult
		{
			// Stores the given structure through writeOnlyInstance, then updateComplexStructure is
			// called on that same definition so the node reflects the write.
			complexDefinitions[nInitialComplexDefinition].writeOnlyInstance( data_incidence );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition] );
		}
	}

	public static class DataIncidence extends ExchangeStructure //specialized structure for the document node
	{
		private int nInitialSimpleDefinition;

		protected DataIncidence( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			ExchangeVariable[] rSimpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long( "id_incidencia", "ID_INCIDENCIA", true ), //$NON-NLS-1$ //$NON-NLS-2$
				new ExchangeVariable_Long( "optimist_lock", "OPTIMIST_LOCK", true ) //$NON-NLS-1$ //$NON-NLS-2$
			};
			// Array order fixes the offsets the setters use: id_incidencia sits at the returned
			// index and optimist_lock one past it.
			nInitialSimpleDefinition = appendSimpleDefinitions( rSimpleDefinitions );
		}

		public DataIncidence( )
		{
			this( "data_incidence", false, false ); //$NON-NLS-1$
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public void setIdIncidencia( Long id_incidencia ) throws InvalidResult
		{
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition], id_incidencia );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition] );
		}

		public void setOptimistLock( Long optimist_lock ) throws InvalidResult
		{
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
		}
	}
}
