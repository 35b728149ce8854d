/*
 * Describes an incoming request as a read-only tree of exchange structures. The root holds one
 * GeodeInvioConsumo record with message fields, a consumption date and a repeatable list of
 * Classes, and each Classes element holds a repeatable list of Fuels. Each constructor lists its
 * simple fields and nested structures and keeps the offsets returned by the append calls; the
 * getters add fixed positions to those offsets, so a getter is tied to its field only by array
 * position. The exists methods wrap the getters and turn InvalidRequest into false. The date
 * getter converts through CenBdiTimeZoneHelper using the user in the per-thread SESSION of
 * __CenTibGeodeInvioConsumo__, so that session must be written on the reading thread first.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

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

public interface ICenTibGeodeInvioConsumoRequest extends Request,IValidable {
	public ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo getGeodeInvioConsumo() throws InvalidRequest;
	public boolean existsGeodeInvioConsumo();

	/**
	 * Top record of the request; its nested Classes structure sits at complex offset 0 and its
	 * four fields at simple offsets 0 to 3.
	 */
	public static class GeodeInvioConsumo extends ExchangeStructure3  {
		/**
		 * Offset returned by appendSimpleDefinitions; getIdMsg, getId1, getDataConsumption and
		 * getGroup add 0, 1, 2 and 3 to it.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected GeodeInvioConsumo(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
		
			// Order here must match the offsets used by the getters below: inserting or reordering
			// an entry shifts every later getter onto the wrong field and can make its cast fail.
			ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]{
				new ExchangeVariable_String("IdMsg",""),
				new ExchangeVariable_Long("Id1",""),
				new ExchangeVariable_DateTime("DataConsumption",""),
				new ExchangeVariable_String("Group","")
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		
			// A single Classes prototype defines the element; the actual instances are read later
			// through getClassesCount and getClasses.
			final ExchangeStructure[] complexDefinitions=new ExchangeStructure[]{
				new ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo.Classes()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Names the structure GeodeInvioConsumo, non-repeatable and not mandatory, then installs
		 * the arranger; the protected constructor defines the fields but installs no arranger.
		 */
		public GeodeInvioConsumo() {
			this("GeodeInvioConsumo",false,false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Repeatable group holding one ClassFuel string and a repeatable list of Fuels.
		 */
		public static class Classes extends ExchangeStructure3  {
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			protected Classes(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
			
				ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]{
					new ExchangeVariable_String("ClassFuel","")
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			
				final ExchangeStructure[] complexDefinitions=new ExchangeStructure[]{
					new ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo.Classes.Fuels()
				};
				nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
			}

			public Classes() {
				// true makes Classes repeatable, which is why the parent reads it by index and
				// count rather than as one instance.
				this("Classes",true,false);

				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * Innermost repeatable record with eight simple fields and no nested structures, so it
			 * keeps only a simple offset.
			 */
			public static class Fuels extends ExchangeStructure3  {
				private int nInitialSimpleDefinition;

				protected Fuels(String strName,boolean bRepeatable,boolean bMandatory) {
					super(strName,bRepeatable,bMandatory);
				
					// Getter offsets 0 to 7 follow this order; for example getPCI reads offset 6,
					// the seventh entry, and casts it to Double.
					ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]{
						new ExchangeVariable_Long("Id2",""),
						new ExchangeVariable_String("Cod",""),
						new ExchangeVariable_Double("AmountConsumption",""),
						new ExchangeVariable_Double("AccumulationCoal",""),
						new ExchangeVariable_Int("IsPercentage",""),
						new ExchangeVariable_Int("IsInactive",""),
						new ExchangeVariable_Double("PCI",""),
						new ExchangeVariable_Double("Sulfur","")
					};
					nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
				}

				public Fuels() {
					this("Fuels",true,false);

					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				/**
				 * The cast must agree with the value read for the Long definition, or a
				 * ClassCastException is thrown here after the array is edited.
				 */
				public Long getId2() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
				}
				/**
				 * Returns false both when the value is absent and when reading it throws
				 * InvalidRequest, so callers cannot tell those two cases apart.
				 */
				public boolean existsId2() {
					try {
						return getId2()!=null;
					} catch (InvalidRequest oe) {
						return false;
					}
				}

				public String getCod() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
				}
				public boolean existsCod() {
					try {
						return getCod()!=null;
					} catch (InvalidRequest oe) {
						return false;
					}
				}

				public Double getAmountConsumption() throws InvalidRequest {
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
				}
				public boolean existsAmountConsumption() {
					try {
						return getAmountConsumption()!=null;
					} catch (InvalidRequest oe) {
						return false;
					}
				}

				public Double getAccumulationCoal() throws InvalidRequest {
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
				}
				public boolean existsAccumulationCoal() {
					try {
						return getAccumulationCoal()!=null;
					} catch (InvalidRequest oe) {
						return false;
					}
				}

				/**
				 * Returned as Integer because the field is defined with ExchangeVariable_Int, not
				 * as a boolean.
				 */
				public Integer getIsPercentage() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
				}
				public boolean existsIsPercentage() {
					try {
						return getIsPercentage()!=null;
					} catch (InvalidRequest oe) {
						return false;
					}
				}

				public Integer getIsInactive() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
				}
				public boolean existsIsInactive() {
					try {
						return getIsInactive()!=null;
					} catch (InvalidRequest oe) {
						return false;
					}
				}

				public Double getPCI() throws InvalidRequest {
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
				}
				public boolean existsPCI() {
					try {
						return getPCI()!=null;
					} catch (InvalidRequest oe) {
						return false;
					}
				}

				public Double getSulfur() throws InvalidRequest {
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
				}
				public boolean existsSulfur() {
					try {
						return getSulfur()!=null;
					} catch (InvalidRequest oe) {
						return false;
					}
				}

			}
			/**
			 * Count of Fuels instances read for this Classes element; zero is a valid result.
			 */
			public int getFuelsCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			}

			/**
			 * index should lie between 0 and getFuelsCount() minus 1; handling of other values is
			 * left to readInstance.
			 */
			public ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo.Classes.Fuels getFuels(int index) throws InvalidRequest {
				return (ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo.Classes.Fuels) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index);
			}
			/**
			 * True only when at least one Fuels instance exists, so an empty list and a failed
			 * read both give false.
			 */
			public boolean existsFuels() {
				try {
					return getFuelsCount()>0;
				} catch (InvalidRequest oe) {
					return false;
				}
			}

			/**
			 * ClassFuel is the only simple field of this structure, so it sits at offset 0 of this
			 * structure's own definitions.
			 */
			public String getClassFuel() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}
			public boolean existsClassFuel() {
				try {
					return getClassFuel()!=null;
				} catch (InvalidRequest oe) {
					return false;
				}
			}

		}
		/**
		 * Complex offset 0 is the Classes definition appended in the constructor.
		 */
		public int getClassesCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		/**
		 * Returns the Classes element at that position; for example getClasses(1) is the second
		 * group, and looping up to getClassesCount() visits all of them.
		 */
		public ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo.Classes getClasses(int index) throws InvalidRequest {
			return (ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo.Classes) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index);
		}
		public boolean existsClasses() {
			try {
				return getClassesCount()>0;
			} catch (InvalidRequest oe) {
				return false;
			}
		}

		/**
		 * Offset 0 because IdMsg was appended first in the constructor.
		 */
		public String getIdMsg() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}
		public boolean existsIdMsg() {
			try {
				return getIdMsg()!=null;
			} catch (InvalidRequest oe) {
				return false;
			}
		}

		public Long getId1() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
		}
		public boolean existsId1() {
			try {
				return getId1()!=null;
			} catch (InvalidRequest oe) {
				return false;
			}
		}

		/**
		 * The raw DateTime is passed to CenBdiTimeZoneHelper with the user id from this thread's
		 * SESSION, which must therefore hold a session with a user before this getter is called.
		 */
		public Date getDataConsumption() throws InvalidRequest { //DateTime
			// The raw value is read first and then passed with the user id to convertToServerDate,
			// so the caller gets the converted date, not the value as sent.
			return CenBdiTimeZoneHelper.getInstance()
            .convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false),__CenTibGeodeInvioConsumo__.SESSION.get().getUser().getId());
		}
		/**
		 * Only InvalidRequest is caught here; any other exception from the session lookup or the
		 * conversion propagates out of this check.
		 */
		public boolean existsDataConsumption() {
			try {
				return getDataConsumption()!=null;
			} catch (InvalidRequest oe) {
				return false;
			}
		}

		public String getGroup() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
		}
		public boolean existsGroup() {
			try {
				return getGroup()!=null;
			} catch (InvalidRequest oe) {
				return false;
			}
		}

	}
	/**
	 * Root of the request: wraps one GeodeInvioConsumo as complex offset 0 and owns the per-thread
	 * session used by the date getter.
	 */
	static class __CenTibGeodeInvioConsumo__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		/**
		 * Per-thread session; GeodeInvioConsumo.getDataConsumption reads the one of its thread.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
			@Override
			protected Session initialValue() {
				// A thread that calls SESSION.get() before any set gets its own fresh Session
				// rather than null.
				return new Session();
			}
		};
		protected __CenTibGeodeInvioConsumo__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
		
			final ExchangeStructure[] complexDefinitions=new ExchangeStructure[]{
				new ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Root name CenTibGeodeInvioConsumo; the arranger is installed only after the nested
		 * definitions exist.
		 */
		public __CenTibGeodeInvioConsumo__(){
			this("CenTibGeodeInvioConsumo",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Sets the SESSION of the calling thread.
		 */
		void writeSession(Session session) {
			SESSION.set(session);
		}
		
		/**
		 * Returns this thread's session; a pooled thread keeps whatever session was last written
		 * on it.
		 */
		Session readSession() {
			return SESSION.get();
		}
		
		/**
		 * readInstance(0) takes the first instance, which is the only one since the structure is
		 * non-repeatable.
		 */
		public ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo getGeodeInvioConsumo() throws InvalidRequest {
			return (ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		
		/**
		 * False when the record is missing or reading it throws InvalidRequest.
		 */
		public boolean existsGeodeInvioConsumo() {
			try {
				return getGeodeInvioConsumo()!=null;
			} catch (InvalidRequest oe) {
				return false;
			}
		}
		
	}
}
