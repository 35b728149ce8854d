/*
 * Describes the reply for duplicating a configuration: an outer structure with one Configuration
 * child holding a Long id_config. The caller sets the id on a Configuration with setIdConfig and
 * then passes it to setConfiguration. That method writes it as the only instance of the complex
 * definition at the stored base offset and calls updateComplexStructure on that definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPDuplicateConfigResult extends Result, IValidable
{
	void setConfiguration( Configuration configuration ) throws InvalidResult;
	
	class __CenBdiSyPDuplicateConfig__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenBdiSyPDuplicateConfig__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable);
			ExchangeStructure apComplexDefinitions[] = 
			{
			  new Configuration()
			};
			nInitialComplexDefinition = appendComplexDefinitions( apComplexDefinitions );
		}

		public __CenBdiSyPDuplicateConfig__()
		{
			this( "CenBdiSyPDuplicateConfig",false,false);
			// Only this public constructor installs the nude arranger, after the protected
			// constructor has registered the Configuration definition.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setConfiguration( Configuration configuration ) throws InvalidResult
		{
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance(configuration);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
	}
	
	class Configuration extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected Configuration( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable);
			// id_config is declared with the same two arguments as in the matching request, so
			// request and reply define the field alike.
			ExchangeVariable aSimpleDefinitions[] = 
			{
			  new ExchangeVariable_Long("id_config", "Id de la configuración en la BD")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
		}

		public Configuration()
		{
			this( "configuration",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdConfig( Long id_config ) throws InvalidResult
		{
			// Writes and then updates slot base + 0; a second field would need offset 1 in both
			// calls and a matching place in the array above.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],id_config);
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+0] );
		}
	}
}
