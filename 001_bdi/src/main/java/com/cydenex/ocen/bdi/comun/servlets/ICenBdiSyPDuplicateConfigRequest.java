/*
 * Describes the request for duplicating a configuration: an outer structure with one Configuration
 * child that holds a Long id_config field. getConfiguration returns the first Configuration
 * instance. getIdConfig then reads the id from the base offset saved in the constructor.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPDuplicateConfigRequest extends Request, IValidable
{
	Configuration getConfiguration() throws InvalidRequest;
	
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
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Configuration getConfiguration() throws InvalidRequest
		{
			// Returns instance 0 only; the cast depends on Configuration being the only complex
			// definition appended in the constructor.
			return (Configuration)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance(0);
		}
	}
	
	class Configuration extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected Configuration( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable);
			// Unlike the table fields in the other request classes, id_config is built with only a
			// name and a description, without the trailing true argument.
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

		public Long getIdConfig() throws InvalidRequest
		{
			// Offset 0 is id_config's position in the array appended by the constructor.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}
	}
}
