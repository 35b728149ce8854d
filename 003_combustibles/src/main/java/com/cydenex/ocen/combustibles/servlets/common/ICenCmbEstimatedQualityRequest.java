/*
 * Defines the request contract for CenCmbEstimatedQuality: a root structure holding one objects
 * list, which holds repeatable object records that each carry two Long fields. Each constructor
 * registers its children and keeps the returned offset. The read-only getters address a child as
 * that offset plus its position and read it back through readFinalStructureForRead. Callers walk
 * the request through getObjectsList, then getObjectCount and getObject.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbEstimatedQualityRequest extends Request, IValidable {

	public ObjectsList getObjectsList() throws InvalidRequest;

	public static class __CenCmbEstimatedQuality__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenCmbEstimatedQuality__( String strName, boolean bRepeatable, boolean bMandatory ) {
			super( strName, bMandatory, bRepeatable );

			final ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {
				new ObjectsList()
			};

			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __CenCmbEstimatedQuality__() {
			this( "CenCmbEstimatedQuality", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		/**
		 * Reads instance 0 only, so just the first objectsList is visible through this getter.
		 */
		public ObjectsList getObjectsList() throws InvalidRequest {
			return (ObjectsList) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
		}

	}

	/**
	 * Holds the repeatable object records; read them by position from 0 up to getObjectCount minus
	 * 1.
	 */
	public static class ObjectsList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected ObjectsList( String strName, boolean bRepeatable, boolean bMandatory ) {
			super( strName, bMandatory, bRepeatable );

			final ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {
				new Object()
			};

			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public ObjectsList() {
			this( "objectsList", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public int getObjectCount() throws InvalidRequest {
			return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
		}

		/**
		 * Inside ObjectsList the name Object refers to the nested class below rather than
		 * java.lang.Object, so this cast and the return type mean that record type.
		 */
		public Object getObject(int index) throws InvalidRequest {
			return (Object) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance(index);
		}

		/**
		 * Record with primaryKey at position 0 and cod_version at position 1, in the order of the
		 * array below.
		 */
		public static class Object extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Object( String strName, boolean bRepeatable, boolean bMandatory ) {
				super( strName, bMandatory, bRepeatable );

				final ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
					new ExchangeVariable_Long( "primaryKey", "n_entregas, n_consumos", true ),
					new ExchangeVariable_Long( "cod_version", "Versi\u00f3n de la entrega o del consumo", true )
				};

				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}

			public Object() {
				this( "object" , false, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

			/**
			 * Returns the Long wrapper without unboxing and passes false to readFieldValue, unlike
			 * the getters in Global, which pass true and unbox.
			 */
			public Long getPrimaryKey() throws InvalidRequest {
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
			}

			public Long getCodVersion() throws InvalidRequest {
				return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
			}

		}

	}
}
