/*
 * Describes the request that creates or modifies a workflow period as a tree of exchange
 * structures. A root structure holds one WfWorflowPeriod, which carries eighteen scalar fields and
 * a CodStatusCanceledList; that list holds repeatable StatusData entries, each with one CodStatus
 * string. Each constructor registers its field or child definitions with the base class and keeps
 * the returned starting index, and every getter reads at that index plus a fixed offset. Each
 * exists method calls its getter and turns an InvalidRequest into false, so callers can probe
 * optional parts without handling the exception.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contract a handler reads: the navigable WfWorflowPeriod plus a presence check. The nested root
 * class below provides the same two methods, though its declaration names only ExchangeStructure3
 * as a supertype.
 */
public interface ICenBdiWfCreateModifyWorkflowPeriodRequest
	extends
		Request,
		IValidable
{
	/**
	 * Return field: Objeto de navegación WfWorflowPeriod.
	 */
	public WfWorflowPeriod getWfWorflowPeriod()
		throws InvalidRequest;
	public boolean existsWfWorflowPeriod();
	
	
	
	/**
	 * Root structure of the request, named CenBdiWfCreateModifyWorkflowPeriod, whose only child is
	 * a single WfWorflowPeriod definition.
	 */
	public static class __CenBdiWfCreateModifyWorkflowPeriod__
		extends ExchangeStructure3
	{
		/**
		 * Starting index returned when the WfWorflowPeriod definition was appended;
		 * getWfWorflowPeriod reads at this index plus 0.
		 */
		private int nInitialComplexDefinition;
		
		// Valores por defecto: Sesion global.
		static Session SESSION = new Session()
			{
				// The anonymous subclass overrides initialValue to return a new plain Session,
				// while SESSION itself is static and so is shared by every instance of this class.
				protected Session initialValue()
				{
					return new Session();
				}
			};
		
		/**
		 * Registers the child definition at construction time, so the stored index is valid before
		 * any getter can run; the arranger is installed only by the public constructor.
		 */
		protected __CenBdiWfCreateModifyWorkflowPeriod__(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			final ExchangeStructure[] complexDefinitions = { new WfWorflowPeriod() };
			// appendComplexDefinitions returns the position where the array was added, so offsets
			// used by getters are relative to it rather than absolute.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenBdiWfCreateModifyWorkflowPeriod__()
		{
			this("CenBdiWfCreateModifyWorkflowPeriod", false, false);
			// The arranger is created with this fully built structure, so it must come after the
			// this(...) call that appended the definitions.
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Replaces the static SESSION, which changes the session seen by every instance of this
		 * class, not only this one.
		 */
		void writeSession(final Session session)
			{ SESSION = session; }
		Session readSession()
			{ return SESSION; }
		
		/**
		 * Return field: Objeto de navegación WfWorflowPeriod.
		 */
		public WfWorflowPeriod getWfWorflowPeriod()
			throws InvalidRequest
		{
			// Reads instance 0, the first and, for this non-repeatable definition, the expected
			// only instance.
			return (WfWorflowPeriod)(WfWorflowPeriod)
				readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}
		
		public boolean existsWfWorflowPeriod()
		{
			try {
				// Reports false both when the structure is null and when reading it throws
				// InvalidRequest.
				return getWfWorflowPeriod() != null;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		
		
	} // class
	
	
	
	/**
	 * Payload of the request: eighteen scalar fields followed by one nested CodStatusCanceledList.
	 */
	public static class WfWorflowPeriod
		extends ExchangeStructure3
	{
		/**
		 * Base index of the scalar fields; each getter adds its position in the constructor's
		 * array, for example IdGraph at base 0 is read at 0 + 5 = 5.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected WfWorflowPeriod(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// The order of this array fixes every getter's offset, from OptimistLock at 0 to
			// SkipState at 17; inserting or reordering entries without updating the offsets makes
			// getters read the wrong field.
			final ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("OptimistLock", ""),
				new ExchangeVariable_Long("IdPeriod", ""),
				new ExchangeVariable_Long("IdExploitation", ""),
				new ExchangeVariable_Long("Module", ""),
				new ExchangeVariable_String("EntityType", ""),
				new ExchangeVariable_Long("IdGraph", ""),
				new ExchangeVariable_String("InitState", ""),
				new ExchangeVariable_String("EndState", ""),
				new ExchangeVariable_Long("PeriodDays", ""),
				new ExchangeVariable_Long("IndStopPeriod", ""),
				new ExchangeVariable_String("CodAlertType", ""),
				new ExchangeVariable_Long("CodActivityType", ""),
				new ExchangeVariable_Long("IdSobType", ""),
				new ExchangeVariable_String("CodReceiverType", ""),
				new ExchangeVariable_Long("IndActive", ""),
				new ExchangeVariable_Long("IndDaysHours", ""),
				new ExchangeVariable_String("CodLetterType", ""),
				new ExchangeVariable_String("SkipState", "")
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// The list is registered after the scalar fields, with its own separate complex index.
			final ExchangeStructure[] complexDefinitions = { new CodStatusCanceledList() };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public WfWorflowPeriod()
		{
			this("WfWorflowPeriod", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Return field: Objeto de navegación CodStatusCanceledList.
		 */
		public CodStatusCanceledList getCodStatusCanceledList()
			throws InvalidRequest
		{
			// Reads the first instance of the list structure at complex offset 0.
			return (CodStatusCanceledList)(CodStatusCanceledList)
				readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}
		
		public boolean existsCodStatusCanceledList()
		{
			try {
				return getCodStatusCanceledList() != null;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Return field: UTILIZADO PARA CONTROL DE CONCURRENCIA DE ACTUALIZACIONES.
		 */
		public long getOptimistLock()
			throws InvalidRequest
		{
			// Passes true to readFieldValue and unboxes the result to a primitive long, unlike the
			// Long getters that pass false.
			return (long)(Long)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], true);
		}
		
		public boolean existsOptimistLock()
		{
			// Returns true whenever the getter completes without InvalidRequest; the value itself
			// is not examined.
			try {
				getOptimistLock();
				return true;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Return field: Identificador del periodo.
		 */
		public long getIdPeriod()
			throws InvalidRequest
		{
			return (long)(Long)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], true);
		}
		
		public boolean existsIdPeriod()
		{
			try {
				getIdPeriod();
				return true;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Offset 2 in the scalar array, read the same way as the other primitive long fields.
		 */
		public long getIdExploitation()
			throws InvalidRequest
		{
			return (long)(Long)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], true);
		}
		
		public boolean existsIdExploitation()
		{
			try {
				getIdExploitation();
				return true;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Return field: Modulo al que afecta.
		 */
		public Long getModule()
			throws InvalidRequest
		{
			// Passes false and returns a boxed Long, so a null result is possible; existsModule
			// treats null as absent.
			return (Long)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
		}
		
		public boolean existsModule()
		{
			try {
				return getModule() != null;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Return field: Tipo de entidad.
		 */
		public String getEntityType()
			throws InvalidRequest
		{
			// String fields such as this one are all read with false and may come back null.
			return (String)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
		}
		
		public boolean existsEntityType()
		{
			try {
				return getEntityType() != null;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Return field: ID. de grafo de referencia.
		 */
		public long getIdGraph()
			throws InvalidRequest
		{
			// Offset 5: with a base index of 0 this reads the sixth registered variable.
			return (long)(Long)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], true);
		}
		
		public boolean existsIdGraph()
		{
			try {
				getIdGraph();
				return true;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Return field: Estado inicial.
		 */
		public String getInitState()
			throws InvalidRequest
		{
			return (String)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
		}
		
		public boolean existsInitState()
		{
			try {
				return getInitState() != null;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Return field: Estado final.
		 */
		public String getEndState()
			throws InvalidRequest
		{
			return (String)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
		}
		
		public boolean existsEndState()
		{
			try {
				return getEndState() != null;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Return field: Dias de periodicidad.
		 */
		public long getPeriodDays()
			throws InvalidRequest
		{
			// Offset 8, a primitive long read with true like IdPeriod and IdGraph.
			return (long)(Long)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], true);
		}
		
		public boolean existsPeriodDays()
		{
			try {
				getPeriodDays();
				return true;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Offset 9, read as a primitive long with the same true flag.
		 */
		public long getIndStopPeriod()
			throws InvalidRequest
		{
			return (long)(Long)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], true);
		}
		
		public boolean existsIndStopPeriod()
		{
			try {
				getIndStopPeriod();
				return true;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Return field: Tipo de alerta.
		 */
		public String getCodAlertType()
			throws InvalidRequest
		{
			return (String)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
		}
		
		public boolean existsCodAlertType()
		{
			try {
				return getCodAlertType() != null;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Return field: Código de tipo de actividad.
		 */
		public long getCodActivityType()
			throws InvalidRequest
		{
			return (long)(Long)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], true);
		}
		
		public boolean existsCodActivityType()
		{
			try {
				getCodActivityType();
				return true;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Return field: Identificador de tipo de SOB.
		 */
		public long getIdSobType()
			throws InvalidRequest
		{
			return (long)(Long)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], true);
		}
		
		public boolean existsIdSobType()
		{
			try {
				getIdSobType();
				return true;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Return field: Tipo de destinatario.
		 */
		public String getCodReceiverType()
			throws InvalidRequest
		{
			return (String)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
		}
		
		public boolean existsCodReceiverType()
		{
			try {
				return getCodReceiverType() != null;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Return field: Indicador activo.
		 */
		public long getIndActive()
			throws InvalidRequest
		{
			return (long)(Long)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], true);
		}
		
		public boolean existsIndActive()
		{
			try {
				getIndActive();
				return true;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		public long getIndDaysHours()
			throws InvalidRequest
		{
			// Offset 15, the last long field in the array.
			return (long)(Long)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 15], true);
		}
		
		public boolean existsIndDaysHours()
		{
			try {
				getIndDaysHours();
				return true;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		public String getCodLetterType()
			throws InvalidRequest
		{
			return (String)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 16], false);
		}
		
		public boolean existsCodLetterType()
		{
			try {
				return getCodLetterType() != null;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Return field: Estado a saltarse.
		 */
		public String getSkipState()
			throws InvalidRequest
		{
			// Offset 17, the last of the eighteen scalar definitions.
			return (String)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 17], false);
		}
		
		public boolean existsSkipState()
		{
			try {
				return getSkipState() != null;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		
		
		/**
		 * Wrapper whose single child definition is the repeatable StatusData, so it models a list
		 * of status codes.
		 */
		public static class CodStatusCanceledList
			extends ExchangeStructure3
		{
			private int nInitialComplexDefinition;
			
			protected CodStatusCanceledList(final String strName, final boolean bRepeatable, final boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Only one child definition is registered, so every StatusData access uses complex
				// offset 0.
				final ExchangeStructure[] complexDefinitions = { new StatusData() };
				this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			public CodStatusCanceledList()
			{
				this("CodStatusCanceledList", false, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			/**
			 * Return field: Objeto de navegación StatusData.
			 */
			public int getStatusDataCount()
				throws InvalidRequest
			{
				// Number of StatusData instances present; valid offsets for getStatusData run from
				// 0 to this count minus 1.
				return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
			}
			
			/**
			 * Return field: Objeto de navegación StatusData.
			 */
			public StatusData getStatusData(final int offset)
				throws InvalidRequest
			{
				// Offset selects which repeated instance to read, so offset 2 returns the third
				// StatusData.
				return (StatusData)(StatusData)
					readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(offset);
			}
			
			public boolean existsStatusData()
			{
				try {
					// An empty list (count 0) and a read failure both report false.
					return getStatusDataCount() > 0;
				} catch (final InvalidRequest ex) {
					return false;
				}
			}
			
			
			
			/**
			 * One list entry holding a single CodStatus string at scalar offset 0.
			 */
			public static class StatusData
				extends ExchangeStructure3
			{
				private int nInitialSimpleDefinition;
				
				protected StatusData(final String strName, final boolean bRepeatable, final boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					final ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("CodStatus", "")
					};
					this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
				public StatusData()
				{
					// Passes true as bRepeatable, which lets the parent list hold several
					// instances, unlike the other structures in this tree.
					this("StatusData", true, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				/**
				 * Return field: Código de estado.
				 */
				public String getCodStatus()
					throws InvalidRequest
				{
					// Read with false, so a missing code can come back as null, which
					// existsCodStatus reports as false.
					return (String)
						readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
				}
				
				public boolean existsCodStatus()
				{
					try {
						return getCodStatus() != null;
					} catch (final InvalidRequest ex) {
						return false;
					}
				}
				
				
				
			} // class
			
			
			
		} // class
		
		
		
	} // class
	
	
	
} // interface
