/*
 * Defines the result message for a warehouse spare-part detail exchange. Its root structure
 * "CenManEmWarehouseSparePartDetail" holds three child structures, "header", "maint_data" and
 * "other_data", and each child carries one Long field, "optimist_lock". The interface declares one
 * setter per child. The root class has setters with the same signatures, and each one finds its
 * child slot from the offset saved when the children were registered, then writes the given
 * instance there. Each child in turn saves its own offset for its single field. Every public
 * constructor first runs the registering constructor and then attaches a
 * StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWarehouseSparePartDetailResult extends Result, IValidable
{
	void setHeader( Header header ) throws InvalidResult;
	void setMaintData( MaintData maint_data ) throws InvalidResult;
	void setOtherData( OtherData other_data ) throws InvalidResult;

	class Header extends ExchangeStructure
	{
		/**
		 * Offset returned by appendSimpleDefinitions. setOptimistLock adds 0 to it because
		 * optimist_lock is the first and only entry of the array below.
		 */
		private int nInitialSimpleDefinition;

		protected Header( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			{
				ExchangeVariable simpleDefinitions[] =
				{
					new ExchangeVariable_Long	( "optimist_lock",	"Optimist Lock" , true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
		}
		/**
		 * The delegation to the protected constructor comes first, so the field definitions are
		 * registered before the arranger is attached to this instance.
		 */
		public Header() { this("header", false, false); writeArranger(new StructureArrangerNudeImpl(this));}


		/**
		 * Writes the value, then calls updateSimpleStructure on the same definition. Both use
		 * offset+0, so if a field is placed ahead of optimist_lock in the array, this index has to
		 * move with it.
		 */
		public void setOptimistLock( Long optimist_lock ) throws InvalidResult
			{ writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+0], optimist_lock ); updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+0] );}

	}

	class MaintData extends ExchangeStructure
	{
		/**
		 * Same layout as Header, registered under the name "maint_data". It keeps its own offset
		 * because each structure appends its own definitions.
		 */
		private int nInitialSimpleDefinition;

		protected MaintData( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			{
				ExchangeVariable simpleDefinitions[] =
				{
					new ExchangeVariable_Long	( "optimist_lock",	"Optimist Lock" , true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
		}
		public MaintData() { this("maint_data", false, false); writeArranger(new StructureArrangerNudeImpl(this));}


		public void setOptimistLock( Long optimist_lock ) throws InvalidResult
			{ writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+0], optimist_lock ); updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+0] );}

	}

	class OtherData extends ExchangeStructure
	{
		/**
		 * Same single-field layout again, registered under the name "other_data".
		 */
		private int nInitialSimpleDefinition;

		protected OtherData( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			{
				ExchangeVariable simpleDefinitions[] =
				{
					new ExchangeVariable_Long	( "optimist_lock",	"Optimist Lock" , true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
		}
		public OtherData() { this("other_data", false, false); writeArranger(new StructureArrangerNudeImpl(this));}


		public void setOptimistLock( Long optimist_lock ) throws InvalidResult
			{ writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+0], optimist_lock ); updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+0] );}

	}

	class __CenManEmWarehouseSparePartDetail__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenManEmWarehouseSparePartDetail__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			{
				// The order of this array fixes the indices the setters below use: Header at
				// offset+0, MaintData at +1 and OtherData at +2.
				ExchangeStructure complexDefinitions[] =
				{
					new Header(),
					new MaintData(),
					new OtherData(),
				};
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
		}
		public __CenManEmWarehouseSparePartDetail__() { this("CenManEmWarehouseSparePartDetail", false, false); writeArranger(new StructureArrangerNudeImpl(this));}


		/**
		 * Gets the child slot for writing and puts the given header in as its instance. It then
		 * calls updateComplexStructure on the matching definition, so the index here and the index
		 * into complexDefinitions must stay equal.
		 */
		public void setHeader( Header header ) throws InvalidResult
			{ ((ExchangeStructure) readFinalStructureForWrite( nInitialComplexDefinition+0 )).writeOnlyInstance( header ); updateComplexStructure( complexDefinitions[nInitialComplexDefinition+0] );}
		public void setMaintData( MaintData maint_data ) throws InvalidResult
			{ ((ExchangeStructure) readFinalStructureForWrite( nInitialComplexDefinition+1 )).writeOnlyInstance( maint_data ); updateComplexStructure( complexDefinitions[nInitialComplexDefinition+1] );}
		public void setOtherData( OtherData other_data ) throws InvalidResult
			{ ((ExchangeStructure) readFinalStructureForWrite( nInitialComplexDefinition+2 )).writeOnlyInstance( other_data ); updateComplexStructure( complexDefinitions[nInitialComplexDefinition+2] );}

	}
}
