/*
 * Declares and reads a report request. The root CenMamReportEnelDistVento holds a GlobalReport,
 * which holds a CenMamReport. That report has seven scalar fields (begin_date, end_date,
 * wind_speed, wind_dir, num_sectores, num_class, id_property) and two children: a LimitClassList
 * of Double values and a PasquillMethod with a String and four Long ids. Every getter reads at the
 * base index stored by its constructor plus the field's position. Each exists method returns false
 * when its getter throws InvalidRequest, and all of them except existsValueLimit and
 * existsNumSectores also return false when the getter returns null. The two date getters convert
 * to server time for the user of the session that currentSession resolves, so the session written
 * through writeSession on the reading thread decides that conversion.
 */
package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenMamReportEnelDistVentoRequest extends Request, IValidable 
{
	GlobalReport getGlobalReport() throws InvalidRequest;

	boolean existsGlobalReport();

	/**
	 * Every structure in this file is built on ExchangeStructure3 with StructureArrangerNudeImpl2,
	 * whereas the other exchange files use ExchangeStructure and StructureArrangerNudeImpl.
	 */
	static class GlobalReport extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		public static class CenMamReport extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			public static class LimitClassList extends ExchangeStructure3
			{
				private int nInitialSimpleDefinition;

				protected LimitClassList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);

					ExchangeVariable[] variables = new ExchangeVariable[]
					{
						new ExchangeVariable_Double("value_limit", "VALUE_LIMIT", true ),
					};

					// value_limit is a single definition that holds several values, so the
					// accessors below read it by count and by position instead of through
					// readFieldValue.
					nInitialSimpleDefinition = appendSimpleDefinitions(variables);
				}

				public LimitClassList()
				{
					this("limit_class_list", false, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public int getValueLimitCount() throws InvalidRequest
				{
					// Counts the values stored on the one value_limit definition; getValueLimit
					// then reads them one at a time by position.
					return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
				}

				public Double getValueLimit(int i) throws InvalidRequest
				{
					// The cast to Double matches ExchangeVariable_Double; i selects one of the
					// values counted by getValueLimitCount.
					return (Double)simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(i);
				}

				public boolean existsValueLimit()
				{
					try
					{
						// An empty list gives a count of 0 and therefore false, the same answer as
						// a read that throws.
						return getValueLimitCount() > 0;
					}
					catch (InvalidRequest ex)
					{
						return false;
					}
				}
			}

			public static class PasquillMethod extends ExchangeStructure3
			{
				private int nInitialSimpleDefinition;

				protected PasquillMethod(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);

					ExchangeVariable[] variables = new ExchangeVariable[]
					{
						new ExchangeVariable_String("class_method", "Tipo de m\u00e9todo de Pasquill", true ),
						new ExchangeVariable_Long("id_measure_sigma", "id medida de tipo sigma" ),
						new ExchangeVariable_Long("id_measure_vviento", "id medida de tipo velocidad del vien" ),
						new ExchangeVariable_Long("id_measure_radiation", "id medida de tipo radiacion solar" ),
						new ExchangeVariable_Long("id_measure_deltaT", "id medida de tipo deltaT" ),
					};

					// class_method sits at offset 0 and the four measure ids at offsets 1 to 4 in
					// the order listed, and the getters below hard-code those offsets.
					nInitialSimpleDefinition = appendSimpleDefinitions(variables);
				}

				public PasquillMethod()
				{
					this("Pasquill_method", false, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public String getClassMethod() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public boolean existsClassMethod()
				{
					// As in every exists method of PasquillMethod, false covers both an unset
					// field and a read that throws InvalidRequest.
					try { return getClassMethod() != null; }
					catch (InvalidRequest ex) { return false; }
				}

				public Long getIdMeasureSigma() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsIdMeasureSigma()
				{
					try { return getIdMeasureSigma() != null; }
					catch (InvalidRequest ex) { return false; }
				}

				public Long getIdMeasureVviento() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public boolean existsIdMeasureVviento()
				{
					try { return getIdMeasureVviento() != null; }
					catch (InvalidRequest ex) { return false; }
				}

				public Long getIdMeasureRadiation() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public boolean existsIdMeasureRadiation()
				{
					try { return getIdMeasureRadiation() != null; }
					catch (InvalidRequest ex) { return false; }
				}

				public Long getIdMeasureDeltaT() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public boolean existsIdMeasureDeltaT()
				{
					try { return getIdMeasureDeltaT() != null; }
					catch (InvalidRequest ex) { return false; }
				}
			}


			protected CenMamReport(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable,  bMandatory);

				ExchangeVariable[] variables = new ExchangeVariable[]
				{
					new ExchangeVariable_DateTime("begin_date", "Fecha de inicio para el informe", true),
					new ExchangeVariable_DateTime("end_date", "Fecha de fin para el informe", true),
					new ExchangeVariable_Long("wind_speed", "Id medida de tipo velocidad del viento en cuota", true),
					new ExchangeVariable_Long("wind_dir", "Id medida de tipo direcci\u00f3n del viento en cuota", true),
					new ExchangeVariable_Int("num_sectores", "C\u00f3digo para el n\u00famero de sectores de viento a aplicar", true),
					new ExchangeVariable_Long("num_class", "NUM_CLASS", true),
					new ExchangeVariable_Long("id_property", "il_id_property", true),
				};

				// The seven scalar fields take offsets 0 to 6 from this base, in array order. The
				// children get their own base from appendComplexDefinitions below, so simple and
				// complex offsets are counted separately.
				nInitialSimpleDefinition = appendSimpleDefinitions(variables);

				ExchangeStructure[] structures = new ExchangeStructure[]
				{
						new LimitClassList(),
						new PasquillMethod(),
				};

				// LimitClassList is child 0 and PasquillMethod is child 1, matching
				// getLimitClassList and getPasquillMethod.
				nInitialComplexDefinition = appendComplexDefinitions(structures);
			}

			public CenMamReport()
			{
				this("CenMam_Report", false, false);
				// The arranger is attached only after this(...) has registered the fields and
				// children, so it is built over the complete structure.
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public LimitClassList getLimitClassList() throws InvalidRequest
			{
				return (LimitClassList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}

			public boolean existsLimitClassList()
			{
				// Returns false when no instance comes back or when the read throws
				// InvalidRequest.
				try { return getLimitClassList() != null; }
				catch (InvalidRequest ex) { return false; }
			}

			public PasquillMethod getPasquillMethod() throws InvalidRequest
			{
				return (PasquillMethod)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
			}

			public boolean existsPasquillMethod()
			{
				try { return getPasquillMethod() != null; }
				catch (InvalidRequest ex) { return false; }
			}

			public Date getBeginDate() throws InvalidRequest
			{
				// The raw date is converted to server time for the user of the session written by
				// the current thread, so writeSession has to run before this is read. getEndDate
				// applies the same conversion.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false),__CenMamReportEnelDistVento__.currentSession().getUser().getId());
			}

			public boolean existsBeginDate()
			{
				// Calls getBeginDate, so it also runs the time zone conversion and depends on the
				// current session having a user.
				try { return getBeginDate() != null; }
				catch (InvalidRequest ex) { return false; }
			}

			public Date getEndDate() throws InvalidRequest
			{
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false),__CenMamReportEnelDistVento__.currentSession().getUser().getId());
			}

			public boolean existsEndDate()
			{
				try { return getEndDate() != null; }
				catch (InvalidRequest ex) { return false; }
			}

			public Long getWindSpeed() throws InvalidRequest
			{
				// Offset 2: wind_speed follows the two dates in the constructor array.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsWindSpeed()
			{
				try { return getWindSpeed() != null; }
				catch (InvalidRequest ex) { return false; }
			}

			public Long getWindDir() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsWindDir()
			{
				try { return getWindDir() != null; }
				catch (InvalidRequest ex) { return false; }
			}

			public int getNumSectores() throws InvalidRequest
			{
				// This is the only read in the file that passes true. The Integer is unboxed to an
				// int, so an absent value cannot come back as null here.
				return (Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true);
			}

			public boolean existsNumSectores()
			{
				try
				{
					// The value is discarded. For this field, existence means only that the read
					// did not throw InvalidRequest.
					getNumSectores();
					return true;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getNumClass() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public boolean existsNumClass()
			{
				try { return getNumClass() != null; }
				catch (InvalidRequest ex) { return false; }
			}

			public Long getIdProperty() throws InvalidRequest
			{
				// Offset 6, the last of the seven scalar fields.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public boolean existsIdProperty()
			{
				try { return getIdProperty() != null; }
				catch (InvalidRequest ex) { return false; }
			}
		}

		protected GlobalReport(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable,  bMandatory);

			ExchangeStructure[] structures = new ExchangeStructure[]
			{
					new CenMamReport(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(structures);
		}

		public GlobalReport()
		{
			this("GlobalReport", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public CenMamReport getCenMamReport() throws InvalidRequest
		{
			// Reads instance 0, the CenMamReport registered as this structure's only child.
			return (CenMamReport)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsCenMamReport()
		{
			try { return getCenMamReport() != null; }
			catch (InvalidRequest ex) { return false; }
		}
}

	public static class __CenMamReportEnelDistVento__ extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		
		// Session whose user drives the time zone conversion of the report dates
		static Session SESSION = new Session(){
			protected Session initialValue(){
				return new Session();
			}
		};

		/**
		 * Per-thread slot filled by writeSession. It has no initial value, so get returns null on
		 * threads that never wrote to it, and currentSession then falls back to SESSION.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

		/**
		 * Private, yet the date getters of CenMamReport call it; Java allows this because both
		 * classes are nested in the same top-level interface.
		 */
		private static Session currentSession()
		{
			Session session = THREAD_SESSION.get();
			// writeSession overwrites SESSION on every call. So a thread that never wrote a
			// session gets the one most recently written by any thread, or the initial Session if
			// no thread has written one yet.
			return session != null ? session : SESSION;
		}

		protected __CenMamReportEnelDistVento__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable,  bMandatory);

			ExchangeStructure[] structures = new ExchangeStructure[]
			{
					new GlobalReport(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(structures);
		}

		public __CenMamReportEnelDistVento__()
		{
			this("CenMamReportEnelDistVento", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session)
		{
			// The session is kept per thread for the date getters of CenMamReport; SESSION
			// remains the default for threads that have not written one.
			SESSION = session;
			THREAD_SESSION.set(session);
		}

		Session readSession()
		{
			// Resolves the session the same way the date getters do, so it returns the session
			// they will use on this thread.
			return currentSession();
		} 
		
		public GlobalReport getGlobalReport() throws InvalidRequest
		{
			// Instance 0 of the single GlobalReport child; the whole request tree is reached from
			// here.
			return (GlobalReport)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsGlobalReport()
		{
			// Returns false when the read throws InvalidRequest or when no GlobalReport instance
			// is returned.
			try { return getGlobalReport() != null; }
			catch (InvalidRequest ex) { return false; }
		}
	}
}
