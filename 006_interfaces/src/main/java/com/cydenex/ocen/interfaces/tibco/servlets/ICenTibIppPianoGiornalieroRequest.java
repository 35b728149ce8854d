/*
 * Defines a daily plan request as a tree of nested ExchangeStructure3 definitions whose nodes
 * carry string, double and date-time fields, with typed getters and exists checks for reading a
 * parsed instance. Building the root builds the whole tree: each constructor appends fresh
 * instances of its child structures as complex definitions and its own fields as simple
 * definitions, and keeps the base offsets that come back. Getters find a field or child by adding
 * a fixed position to that base, so each position must match the order of the definition arrays.
 * Every date getter converts its raw value through CenBdiTimeZoneHelper using the user of the
 * session that the root keeps in a static per-thread slot, so the reading thread needs a session
 * with a user first.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request contract exposing the top IppPianoGiornaliero node, paired with a boolean presence check
 * that does not throw.
 */
public interface ICenTibIppPianoGiornalieroRequest extends Request, IValidable
{

	IppPianoGiornaliero getIppPianoGiornaliero() throws InvalidRequest;

	boolean existsIppPianoGiornaliero();

	/**
	 * Top-level holder of the request: it declares one complex definition, IppPianoGiornaliero,
	 * and owns the thread-local session read by every date getter below it.
	 */
	public static class __CenTibIppPianoGiornaliero__ extends ExchangeStructure3
	{

		/**
		 * Base index returned when the child definition was appended; getIppPianoGiornaliero reads
		 * at this base plus 0.
		 */
		private int nInitialComplexDefinition;

		// Per-thread session whose user drives the time-zone conversion of the date fields
		static final ThreadLocal<Session> SESSION;
		/**
		 * Runs once at class load, so until writeSession is called on a thread every date getter in
		 * the nested classes converts there using the user of a new, empty Session.
		 */
		static
		{
			SESSION = new ThreadLocal<Session>()
			{

				// Each thread starts with a new, separate Session of its own.
				protected Session initialValue()
				{
					return new Session();
				}
			};
		}

		/**
		 * Appends a fresh IppPianoGiornaliero as the only complex definition, and constructing
		 * that child in turn builds every nested definition down to the leaves.
		 */
		protected __CenTibIppPianoGiornaliero__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure complexDefinitions[] = {
				new IppPianoGiornaliero()
			};
			// The returned value is kept as the base; every child lookup in this class adds its
			// array position to it.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Fixes the name to CenTibIppPianoGiornaliero with false for both bRepeatable and
		 * bMandatory, then installs the arranger after the protected constructor has appended the
		 * definitions.
		 */
		public __CenTibIppPianoGiornaliero__()
		{
			this("CenTibIppPianoGiornaliero", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Sets the session of the calling thread, which every date getter in the whole hierarchy
		 * uses on that thread until the next writeSession there.
		 */
		void writeSession(Session session)
		{
			// The ThreadLocal is static, so a call on any instance replaces the session for all
			// instances on this thread. Nothing removes it, so on a pooled thread it stays until
			// it is overwritten.
			SESSION.set(session);
		}

		Session readSession()
		{
			// Unless writeSession stored null, this is never null, because a thread without a
			// session gets a new one from initialValue.
			return SESSION.get();
		}

		public IppPianoGiornaliero getIppPianoGiornaliero() throws InvalidRequest
		{
			// Reads instance 0 of the definition at base plus 0; the cast holds because the only
			// definition appended there is an IppPianoGiornaliero.
			return (IppPianoGiornaliero) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsIppPianoGiornaliero()
		{
			// Both a null instance and an InvalidRequest give false, so callers cannot tell an
			// absent node from an unreadable one.
			try
			{
				return getIppPianoGiornaliero() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}


	}

	/**
	 * First data level: one string field, TipoComunicacion, and a list of DatosGenerales children.
	 */
	public static class IppPianoGiornaliero extends ExchangeStructure3
	{

		/**
		 * Base offsets returned by appendSimpleDefinitions and appendComplexDefinitions; field and
		 * child getters add their array position to these.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected IppPianoGiornaliero(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// This local array shadows the inherited simpleDefinitions only inside the
			// constructor; the getters index the inherited array at the stored base.
			ExchangeVariable simpleDefinitions[] = {
				new ExchangeVariable_String("TipoComunicacion", "", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure complexDefinitions[] = {
				new DatosGenerales()
			};
			// Fields are appended before children, and the two bases are kept apart, so simple and
			// complex positions never mix.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public IppPianoGiornaliero()
		{
			// Passes false for both flags, unlike every deeper node, which passes true for both.
			this("IppPianoGiornaliero", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getDatosGeneralesCount() throws InvalidRequest
		{
			// Returns how many DatosGenerales instances were read, the upper bound for
			// getDatosGenerales indexes.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public DatosGenerales getDatosGenerales(int nIndex) throws InvalidRequest
		{
			// nIndex goes straight to readInstance, so valid values run from 0 to
			// getDatosGeneralesCount() minus 1; anything outside that range is left to
			// readInstance.
			return (DatosGenerales) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		public boolean existsDatosGenerales()
		{
			try
			{
				// Counts rather than reads an instance, so a list with zero entries reports false
				// and one with any entries reports true.
				return getDatosGeneralesCount() > 0;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getTipoComunicacion() throws InvalidRequest
		{
			// Position 0 in the simple array is TipoComunicacion; every field getter in the tree
			// passes false as the second argument in the same way.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsTipoComunicacion()
		{
			try
			{
				// A null value means the field is reported absent even when the read itself
				// succeeded.
				return getTipoComunicacion() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		/**
		 * Repeatable list entry, built with true for both bRepeatable and bMandatory, that holds
		 * CodCentral and a list of DatosPlan.
		 */
		public static class DatosGenerales extends ExchangeStructure3
		{

			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			protected DatosGenerales(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_String("CodCentral", "", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				// A fresh DatosPlan is created per DatosGenerales definition, so each level owns
				// its own child definition objects.
				ExchangeStructure complexDefinitions[] = {
					new DatosPlan()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public DatosGenerales()
			{
				this("DatosGenerales", true, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public int getDatosPlanCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public DatosPlan getDatosPlan(int nIndex) throws InvalidRequest
			{
				// Same bounds rule as the other list getters: 0 to getDatosPlanCount() minus 1.
				return (DatosPlan) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}

			public boolean existsDatosPlan()
			{
				try
				{
					return getDatosPlanCount() > 0;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public String getCodCentral() throws InvalidRequest
			{
				// CodCentral is the only field here, so offset 0 is its sole valid position.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsCodCentral()
			{
				try
				{
					return getCodCentral() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Carries the FechaPlan date and three independent child lists, addressed as base plus
			 * 0, 1 and 2 in the order of the complex array.
			 */
			public static class DatosPlan extends ExchangeStructure3
			{

				private int nInitialSimpleDefinition;
				private int nInitialComplexDefinition;

				protected DatosPlan(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_DateTime("FechaPlan", "", true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					// Order sets the offsets: DatosElemProduccion is base+0, DatosSesionProduccion
					// base+1, DatosMixCombustible base+2; with a base of 4 the mix list would be
					// read at 6. Reordering this array without changing the getters would return
					// the wrong child and make the casts below throw ClassCastException.
					ExchangeStructure complexDefinitions[] = {
						new DatosElemProduccion(), new DatosSesionProduccion(), new DatosMixCombustible()
					};
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public DatosPlan()
				{
					this("DatosPlan", true, true);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public int getDatosElemProduccionCount() throws InvalidRequest
				{
					// Offset 0 selects DatosElemProduccion, the first entry of the complex array.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public DatosElemProduccion getDatosElemProduccion(int nIndex) throws InvalidRequest
				{
					return (DatosElemProduccion) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
				}

				public boolean existsDatosElemProduccion()
				{
					try
					{
						return getDatosElemProduccionCount() > 0;
					}
					catch (InvalidRequest ex)
					{
						return false;
					}
				}

				public int getDatosSesionProduccionCount() throws InvalidRequest
				{
					// Offset 1 selects DatosSesionProduccion, the second entry of the complex
					// array.
					return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount();
				}

				public DatosSesionProduccion getDatosSesionProduccion(int nIndex) throws InvalidRequest
				{
					return (DatosSesionProduccion) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(nIndex);
				}

				public boolean existsDatosSesionProduccion()
				{
					try
					{
						return getDatosSesionProduccionCount() > 0;
					}
					catch (InvalidRequest ex)
					{
						return false;
					}
				}

				public int getDatosMixCombustibleCount() throws InvalidRequest
				{
					// Offset 2 selects DatosMixCombustible, the third and last entry of the
					// complex array.
					return readFinalStructureForRead(nInitialComplexDefinition + 2).readInstanceCount();
				}

				public DatosMixCombustible getDatosMixCombustible(int nIndex) throws InvalidRequest
				{
					return (DatosMixCombustible) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(nIndex);
				}

				public boolean existsDatosMixCombustible()
				{
					try
					{
						return getDatosMixCombustibleCount() > 0;
					}
					catch (InvalidRequest ex)
					{
						return false;
					}
				}

				public Date getFechaPlan() throws InvalidRequest
				{
					// The raw value is converted to a server date using the id of the user held by
					// this thread's SESSION, so a session with a user must be in place before any
					// date field is read.
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false), __CenTibIppPianoGiornaliero__.SESSION.get().getUser().getId());
				}

				public boolean existsFechaPlan()
				{
					try
					{
						// Only InvalidRequest is caught here; any other exception raised by the
						// session lookup or the time-zone conversion passes through this check to
						// the caller.
						return getFechaPlan() != null;
					}
					catch (InvalidRequest ex)
					{
						return false;
					}
				}

				/**
				 * Per-element entry under a plan: the CodElem code and a list of DatosElemFecha
				 * rows.
				 */
				public static class DatosElemProduccion extends ExchangeStructure3
				{

					private int nInitialSimpleDefinition;
					private int nInitialComplexDefinition;

					protected DatosElemProduccion(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName, bRepeatable, bMandatory);
						ExchangeVariable simpleDefinitions[] = {
							new ExchangeVariable_String("CodElem", "", true)
						};
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
						ExchangeStructure complexDefinitions[] = {
							new DatosElemFecha()
						};
						// The single child DatosElemFecha sits at base plus 0, which both its
						// count and item getters use.
						nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
					}

					public DatosElemProduccion()
					{
						this("DatosElemProduccion", true, true);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					public int getDatosElemFechaCount() throws InvalidRequest
					{
						// Number of DatosElemFecha rows read for this element; indexes passed to
						// getDatosElemFecha must stay below it.
						return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
					}

					public DatosElemFecha getDatosElemFecha(int nIndex) throws InvalidRequest
					{
						return (DatosElemFecha) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
					}

					public boolean existsDatosElemFecha()
					{
						try
						{
							return getDatosElemFechaCount() > 0;
						}
						catch (InvalidRequest ex)
						{
							return false;
						}
					}

					public String getCodElem() throws InvalidRequest
					{
						// CodElem is position 0 of this node's own simple array, which is separate
						// from its parent's.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public boolean existsCodElem()
					{
						try
						{
							return getCodElem() != null;
						}
						catch (InvalidRequest ex)
						{
							return false;
						}
					}

					/**
					 * Leaf row with no children, so it keeps only a simple-definition base.
					 */
					public static class DatosElemFecha extends ExchangeStructure3
					{

						private int nInitialSimpleDefinition;

						protected DatosElemFecha(String strName, boolean bRepeatable, boolean bMandatory)
						{
							super(strName, bRepeatable, bMandatory);
							// Eight fields with fixed positions: Fecha 0, PotMax 1, PotMin 2,
							// PotBruta 3, Semibanda 4, Disponibilidad 5, FecHorAct 6, Nota 7. The
							// getter offsets below must follow any change to this order.
							ExchangeVariable simpleDefinitions[] = {
								new ExchangeVariable_DateTime("Fecha", "", true), new ExchangeVariable_Double("PotMax", "", true), new ExchangeVariable_Double("PotMin", "", true), new ExchangeVariable_Double("PotBruta", "", true), new ExchangeVariable_Double("Semibanda", "", true), new ExchangeVariable_String("Disponibilidad", "", true), new ExchangeVariable_DateTime("FecHorAct", "", true), new ExchangeVariable_String("Nota", "", true)
							};
							nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
						}

						public DatosElemFecha()
						{
							this("DatosElemFecha", true, true);
							writeArranger(new StructureArrangerNudeImpl2(this));
						}

						public Date getFecha() throws InvalidRequest
						{
							// Converts the raw value at position 0 through the helper singleton,
							// keyed by the id of the current thread's session user.
							return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false), __CenTibIppPianoGiornaliero__.SESSION.get().getUser().getId());
						}

						public boolean existsFecha()
						{
							try
							{
								return getFecha() != null;
							}
							catch (InvalidRequest ex)
							{
								return false;
							}
						}

						public Double getPotMax() throws InvalidRequest
						{
							// The cast to Double relies on position 1 being declared as
							// ExchangeVariable_Double; a null result makes existsPotMax report
							// false.
							return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
						}

						public boolean existsPotMax()
						{
							try
							{
								return getPotMax() != null;
							}
							catch (InvalidRequest ex)
							{
								return false;
							}
						}

						public Double getPotMin() throws InvalidRequest
						{
							// PotMin is at position 2, just after PotMax; swapping the two offsets
							// would silently exchange the values without any cast error, since
							// both are Double.
							return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
						}

						public boolean existsPotMin()
						{
							try
							{
								return getPotMin() != null;
							}
							catch (InvalidRequest ex)
							{
								return false;
							}
						}

						public Double getPotBruta() throws InvalidRequest
						{
							// PotBruta reads position 3, the third Double in a row, so only the
							// offset tells it apart from its neighbours.
							return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
						}

						public boolean existsPotBruta()
						{
							try
							{
								return getPotBruta() != null;
							}
							catch (InvalidRequest ex)
							{
								return false;
							}
						}

						public Double getSemibanda() throws InvalidRequest
						{
							// Semibanda is the last Double, at position 4; position 5 is a string,
							// so an off-by-one here would fail the cast.
							return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
						}

						public boolean existsSemibanda()
						{
							try
							{
								return getSemibanda() != null;
							}
							catch (InvalidRequest ex)
							{
								return false;
							}
						}

						public String getDisponibilidad() throws InvalidRequest
						{
							// Disponibilidad is declared as a string at position 5, so it is
							// returned as read, with no conversion.
							return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
						}

						public boolean existsDisponibilidad()
						{
							try
							{
								return getDisponibilidad() != null;
							}
							catch (InvalidRequest ex)
							{
								return false;
							}
						}

						public Date getFecHorAct() throws InvalidRequest
						{
							// FecHorAct sits at position 6, after the numeric and text fields, and
							// goes through the same session-based conversion as every other
							// date-time field.
							return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false), __CenTibIppPianoGiornaliero__.SESSION.get().getUser().getId());
						}

						public boolean existsFecHorAct()
						{
							try
							{
								return getFecHorAct() != null;
							}
							catch (InvalidRequest ex)
							{
								return false;
							}
						}

						public String getNota() throws InvalidRequest
						{
							// Nota is the last field, at position 7.
							return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
						}

						public boolean existsNota()
						{
							try
							{
								return getNota() != null;
							}
							catch (InvalidRequest ex)
							{
								return false;
							}
						}
					}

				}

				/**
				 * Second plan child list: a CodSesion code with a list of DatosSesionFecha rows.
				 */
				public static class DatosSesionProduccion extends ExchangeStructure3
				{

					private int nInitialSimpleDefinition;
					private int nInitialComplexDefinition;

					protected DatosSesionProduccion(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName, bRepeatable, bMandatory);
						ExchangeVariable simpleDefinitions[] = {
							new ExchangeVariable_String("CodSesion", "", true)
						};
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
						ExchangeStructure complexDefinitions[] = {
							new DatosSesionFecha()
						};
						nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
					}

					public DatosSesionProduccion()
					{
						this("DatosSesionProduccion", true, true);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					public int getDatosSesionFechaCount() throws InvalidRequest
					{
						// Count of DatosSesionFecha rows, which bounds the index for
						// getDatosSesionFecha.
						return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
					}

					public DatosSesionFecha getDatosSesionFecha(int nIndex) throws InvalidRequest
					{
						return (DatosSesionFecha) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
					}

					public boolean existsDatosSesionFecha()
					{
						try
						{
							return getDatosSesionFechaCount() > 0;
						}
						catch (InvalidRequest ex)
						{
							return false;
						}
					}

					public String getCodSesion() throws InvalidRequest
					{
						// CodSesion is the only field of this node, at position 0.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public boolean existsCodSesion()
					{
						try
						{
							return getCodSesion() != null;
						}
						catch (InvalidRequest ex)
						{
							return false;
						}
					}

					/**
					 * Leaf row under a session entry; like DatosElemFecha it has no children and
					 * keeps only a simple base.
					 */
					public static class DatosSesionFecha extends ExchangeStructure3
					{

						private int nInitialSimpleDefinition;

						protected DatosSesionFecha(String strName, boolean bRepeatable, boolean bMandatory)
						{
							super(strName, bRepeatable, bMandatory);
							// Five fields: CodAseto 0, GVR1 1, GVR2 2, FecHorAct 3, Nota 4. Here
							// FecHorAct is at 3, not 6 as in DatosElemFecha, so the two same-named
							// getters are not interchangeable.
							ExchangeVariable simpleDefinitions[] = {
								new ExchangeVariable_String("CodAseto", "", true), new ExchangeVariable_Double("GVR1", "", true), new ExchangeVariable_Double("GVR2", "", true), new ExchangeVariable_DateTime("FecHorAct", "", true), new ExchangeVariable_String("Nota", "", true)
							};
							nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
						}

						public DatosSesionFecha()
						{
							this("DatosSesionFecha", true, true);
							writeArranger(new StructureArrangerNudeImpl2(this));
						}

						public String getCodAseto() throws InvalidRequest
						{
							return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
						}

						public boolean existsCodAseto()
						{
							try
							{
								return getCodAseto() != null;
							}
							catch (InvalidRequest ex)
							{
								return false;
							}
						}

						public Double getGVR1() throws InvalidRequest
						{
							// GVR1 and GVR2 are both Double, at positions 1 and 2; mixing up their
							// offsets would go unnoticed at run time.
							return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
						}

						public boolean existsGVR1()
						{
							try
							{
								return getGVR1() != null;
							}
							catch (InvalidRequest ex)
							{
								return false;
							}
						}

						public Double getGVR2() throws InvalidRequest
						{
							return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
						}

						public boolean existsGVR2()
						{
							try
							{
								return getGVR2() != null;
							}
							catch (InvalidRequest ex)
							{
								return false;
							}
						}

						public Date getFecHorAct() throws InvalidRequest
						{
							// Reads position 3 and converts it with the current thread's session
							// user id, as the other date getters do.
							return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false), __CenTibIppPianoGiornaliero__.SESSION.get().getUser().getId());
						}

						public boolean existsFecHorAct()
						{
							try
							{
								return getFecHorAct() != null;
							}
							catch (InvalidRequest ex)
							{
								return false;
							}
						}

						public String getNota() throws InvalidRequest
						{
							// Nota is at position 4 here, the last of the five fields.
							return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
						}

						public boolean existsNota()
						{
							try
							{
								return getNota() != null;
							}
							catch (InvalidRequest ex)
							{
								return false;
							}
						}
					}

				}

				/**
				 * Third plan child list, with two string fields, CodElemento at 0 and TipoCombus
				 * at 1, and a list of DatosCombusFecha.
				 */
				public static class DatosMixCombustible extends ExchangeStructure3
				{

					private int nInitialSimpleDefinition;
					private int nInitialComplexDefinition;

					protected DatosMixCombustible(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName, bRepeatable, bMandatory);
						ExchangeVariable simpleDefinitions[] = {
							new ExchangeVariable_String("CodElemento", "", true), new ExchangeVariable_String("TipoCombus", "", true)
						};
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
						ExchangeStructure complexDefinitions[] = {
							new DatosCombusFecha()
						};
						nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
					}

					public DatosMixCombustible()
					{
						this("DatosMixCombustible", true, true);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					public int getDatosCombusFechaCount() throws InvalidRequest
					{
						// Count of DatosCombusFecha entries, the upper bound for
						// getDatosCombusFecha indexes.
						return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
					}

					public DatosCombusFecha getDatosCombusFecha(int nIndex) throws InvalidRequest
					{
						return (DatosCombusFecha) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
					}

					public boolean existsDatosCombusFecha()
					{
						try
						{
							return getDatosCombusFechaCount() > 0;
						}
						catch (InvalidRequest ex)
						{
							return false;
						}
					}

					public String getCodElemento() throws InvalidRequest
					{
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public boolean existsCodElemento()
					{
						try
						{
							return getCodElemento() != null;
						}
						catch (InvalidRequest ex)
						{
							return false;
						}
					}

					public String getTipoCombus() throws InvalidRequest
					{
						// TipoCombus is at position 1, after CodElemento; both are strings, so an
						// offset mistake would not raise a cast error.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public boolean existsTipoCombus()
					{
						try
						{
							return getTipoCombus() != null;
						}
						catch (InvalidRequest ex)
						{
							return false;
						}
					}

					/**
					 * Dated entry whose single field Fecha is at position 0 and whose children are
					 * DatosCombusFechaPor rows.
					 */
					public static class DatosCombusFecha extends ExchangeStructure3
					{

						private int nInitialSimpleDefinition;
						private int nInitialComplexDefinition;

						protected DatosCombusFecha(String strName, boolean bRepeatable, boolean bMandatory)
						{
							super(strName, bRepeatable, bMandatory);
							ExchangeVariable simpleDefinitions[] = {
								new ExchangeVariable_DateTime("Fecha", "", true)
							};
							nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
							ExchangeStructure complexDefinitions[] = {
								new DatosCombusFechaPor()
							};
							nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
						}

						public DatosCombusFecha()
						{
							this("DatosCombusFecha", true, true);
							writeArranger(new StructureArrangerNudeImpl2(this));
						}

						public int getDatosCombusFechaPorCount() throws InvalidRequest
						{
							// Count of DatosCombusFechaPor rows under this dated entry.
							return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
						}

						public DatosCombusFechaPor getDatosCombusFechaPor(int nIndex) throws InvalidRequest
						{
							return (DatosCombusFechaPor) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
						}

						public boolean existsDatosCombusFechaPor()
						{
							try
							{
								return getDatosCombusFechaPorCount() > 0;
							}
							catch (InvalidRequest ex)
							{
								return false;
							}
						}

						public Date getFecha() throws InvalidRequest
						{
							// Position 0 of this node's own array, converted with the thread's
							// session user like every date-time field.
							return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false), __CenTibIppPianoGiornaliero__.SESSION.get().getUser().getId());
						}

						public boolean existsFecha()
						{
							try
							{
								return getFecha() != null;
							}
							catch (InvalidRequest ex)
							{
								return false;
							}
						}

						/**
						 * Deepest leaf, six levels below the root: CodCombustible 0,
						 * CombustiblePor 1, Fecha 2, Nota 3, all read through one simple base.
						 */
						public static class DatosCombusFechaPor extends ExchangeStructure3
						{

							private int nInitialSimpleDefinition;

							protected DatosCombusFechaPor(String strName, boolean bRepeatable, boolean bMandatory)
							{
								super(strName, bRepeatable, bMandatory);
								// CombustiblePor is declared as a string, so its getter returns
								// the text as read, with no numeric parsing.
								ExchangeVariable simpleDefinitions[] = {
									new ExchangeVariable_String("CodCombustible", "", true), new ExchangeVariable_String("CombustiblePor", "", true), new ExchangeVariable_DateTime("Fecha", "", true), new ExchangeVariable_String("Nota", "", true)
								};
								nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
							}

							public DatosCombusFechaPor()
							{
								this("DatosCombusFechaPor", true, true);
								writeArranger(new StructureArrangerNudeImpl2(this));
							}

							public String getCodCombustible() throws InvalidRequest
							{
								// CodCombustible is position 0 of the leaf's array and is returned
								// as read.
								return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
							}

							public boolean existsCodCombustible()
							{
								try
								{
									return getCodCombustible() != null;
								}
								catch (InvalidRequest ex)
								{
									return false;
								}
							}

							public String getCombustiblePor() throws InvalidRequest
							{
								return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
							}

							public boolean existsCombustiblePor()
							{
								try
								{
									return getCombustiblePor() != null;
								}
								catch (InvalidRequest ex)
								{
									return false;
								}
							}

							public Date getFecha() throws InvalidRequest
							{
								// Fecha is read from offset 2 and converted with the thread's
								// SESSION user, like every other DateTime getter.
								return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false), __CenTibIppPianoGiornaliero__.SESSION.get().getUser().getId());
							}

							public boolean existsFecha()
							{
								try
								{
									return getFecha() != null;
								}
								catch (InvalidRequest ex)
								{
									return false;
								}
							}

							public String getNota() throws InvalidRequest
							{
								// Nota is at position 3, after the converted Fecha at 2.
								return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
							}

							public boolean existsNota()
							{
								try
								{
									return getNota() != null;
								}
								catch (InvalidRequest ex)
								{
									return false;
								}
							}
						}

					}

				}

			}

		}

	}

}
