/*
 * Describes a request like the consumption one for another message. The root holds one
 * GeodeModCanCon record with an id, a consumption date, a group and a message id, plus a
 * repeatable ClassComb list whose elements each hold a class code and a repeatable List_Comb list
 * of fuel rows. Getters find fields by adding fixed positions to offsets saved from the append
 * calls in each constructor, and the exists methods map InvalidRequest to false. getFecCons
 * converts the raw date using the user in this file's own thread-local SESSION, which
 * __CenTibGeodeModCanCon__.writeSession fills for the calling thread.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenTibGeodeModCanConRequest extends Request,IValidable {
	public ICenTibGeodeModCanConRequest.GeodeModCanCon getGeodeModCanCon() throws InvalidRequest;
	public boolean existsGeodeModCanCon();

	/**
	 * Field order differs from the consumption request: Id1 comes first and IdMsg last, so offsets
	 * do not carry over between the two classes.
	 */
	public static class GeodeModCanCon extends ExchangeStructure3  {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected GeodeModCanCon(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
		
			// getId1, getFecCons, getGrupProd and getIdMsg read offsets 0 to 3 in this order;
			// reordering entries sends those getters to the wrong fields.
			ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]{
				new ExchangeVariable_Long("Id1",""),
				new ExchangeVariable_DateTime("FecCons",""),
				new ExchangeVariable_String("GrupProd",""),
				new ExchangeVariable_String("IdMsg","")
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		
			// One ClassComb prototype defines the repeatable element; instances are reached
			// through getClassCombCount and getClassComb.
			final ExchangeStructure[] complexDefinitions=new ExchangeStructure[]{
				new ICenTibGeodeModCanConRequest.GeodeModCanCon.ClassComb()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		public GeodeModCanCon() {
			this("GeodeModCanCon",false,false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * The class and its string field share the name ClassComb; getClassComb() on this class
		 * returns the string, while getClassComb(int) on the parent returns an element.
		 */
		public static class ClassComb extends ExchangeStructure3  {
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			protected ClassComb(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
			
				ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]{
					new ExchangeVariable_String("ClassComb","")
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			
				final ExchangeStructure[] complexDefinitions=new ExchangeStructure[]{
					new ICenTibGeodeModCanConRequest.GeodeModCanCon.ClassComb.ListComb()
				};
				nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
			}

			public ClassComb() {
				// Repeatable, so a request may carry zero or more ClassComb groups.
				this("ClassComb",true,false);

				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * Leaf row with five simple fields and no nested structures.
			 */
			public static class ListComb extends ExchangeStructure3  {
				private int nInitialSimpleDefinition;

				protected ListComb(String strName,boolean bRepeatable,boolean bMandatory) {
					super(strName,bRepeatable,bMandatory);
				
					// Offsets 0 to 4 follow this order; for example getPotCal reads offset 3, the
					// fourth entry.
					ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]{
						new ExchangeVariable_Long("Id2",""),
						new ExchangeVariable_String("CodComb",""),
						new ExchangeVariable_Double("QtaCons",""),
						new ExchangeVariable_Double("PotCal",""),
						new ExchangeVariable_Boolean("FlagInat","")
					};
					nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
				}

				public ListComb() {
					// The structure name is List_Comb with an underscore, while the Java class and
					// accessors use ListComb.
					this("List_Comb",true,false);

					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				/**
				 * The cast to Long must agree with the value read for the definition at offset 0,
				 * or a ClassCastException is thrown.
				 */
				public Long getId2() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
				}
				public boolean existsId2() {
					try {
						return getId2()!=null;
					} catch (InvalidRequest oe) {
						return false;
					}
				}

				public String getCodComb() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
				}
				public boolean existsCodComb() {
					try {
						return getCodComb()!=null;
					} catch (InvalidRequest oe) {
						return false;
					}
				}

				public Double getQtaCons() throws InvalidRequest {
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
				}
				public boolean existsQtaCons() {
					try {
						return getQtaCons()!=null;
					} catch (InvalidRequest oe) {
						return false;
					}
				}

				public Double getPotCal() throws InvalidRequest {
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
				}
				public boolean existsPotCal() {
					try {
						return getPotCal()!=null;
					} catch (InvalidRequest oe) {
						return false;
					}
				}

				/**
				 * Boolean wrapper: existsFlagInat treats a null result as absent, so unboxing it
				 * directly needs a null check.
				 */
				public Boolean getFlagInat() throws InvalidRequest {
					return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
				}
				public boolean existsFlagInat() {
					try {
						return getFlagInat()!=null;
					} catch (InvalidRequest oe) {
						return false;
					}
				}

			}
			/**
			 * Number of List_Comb rows in this ClassComb group; 0 means an empty list.
			 */
			public int getListCombCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			}

			/**
			 * Valid indexes run from 0 to getListCombCount() minus 1; for example with 3 rows,
			 * getListComb(2) is the last.
			 */
			public ICenTibGeodeModCanConRequest.GeodeModCanCon.ClassComb.ListComb getListComb(int index) throws InvalidRequest {
				return (ICenTibGeodeModCanConRequest.GeodeModCanCon.ClassComb.ListComb) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index);
			}
			/**
			 * True only when the count is at least 1.
			 */
			public boolean existsListComb() {
				try {
					return getListCombCount()>0;
				} catch (InvalidRequest oe) {
					return false;
				}
			}

			public String getClassComb() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}
			public boolean existsClassComb() {
				try {
					return getClassComb()!=null;
				} catch (InvalidRequest oe) {
					return false;
				}
			}

		}
		/**
		 * Complex offset 0 is the ClassComb definition appended in the constructor.
		 */
		public int getClassCombCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		public ICenTibGeodeModCanConRequest.GeodeModCanCon.ClassComb getClassComb(int index) throws InvalidRequest {
			return (ICenTibGeodeModCanConRequest.GeodeModCanCon.ClassComb) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index);
		}
		/**
		 * Checks only the count, not any element's contents, so a group whose fields are all null
		 * still counts.
		 */
		public boolean existsClassComb() {
			try {
				return getClassCombCount()>0;
			} catch (InvalidRequest oe) {
				return false;
			}
		}

		/**
		 * Offset 0 because Id1 is the first appended simple field.
		 */
		public Long getId1() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}
		public boolean existsId1() {
			try {
				return getId1()!=null;
			} catch (InvalidRequest oe) {
				return false;
			}
		}

		/**
		 * The conversion uses the user id from __CenTibGeodeModCanCon__.SESSION, which must be set
		 * on this thread before this call. Only InvalidRequest is caught by existsFecCons.
		 */
		public Date getFecCons() throws InvalidRequest { //DateTime
			// The helper receives the raw date from offset 1 and the user id, and the caller gets
			// its converted date instead of the value as sent.
			return CenBdiTimeZoneHelper.getInstance()
            .convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false),__CenTibGeodeModCanCon__.SESSION.get().getUser().getId());
		}
		public boolean existsFecCons() {
			try {
				return getFecCons()!=null;
			} catch (InvalidRequest oe) {
				return false;
			}
		}

		/**
		 * Offset 2, the third entry of the simple definitions.
		 */
		public String getGrupProd() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
		}
		public boolean existsGrupProd() {
			try {
				return getGrupProd()!=null;
			} catch (InvalidRequest oe) {
				return false;
			}
		}

		/**
		 * Offset 3: IdMsg is the last simple field here.
		 */
		public String getIdMsg() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
		}
		public boolean existsIdMsg() {
			try {
				return getIdMsg()!=null;
			} catch (InvalidRequest oe) {
				return false;
			}
		}

	}
	/**
	 * Root wrapping one GeodeModCanCon at complex offset 0 and holding its own thread-local
	 * session.
	 */
	static class __CenTibGeodeModCanCon__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		/**
		 * Per-thread, and separate from the other request's SESSION.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
			@Override
			protected Session initialValue() {
				// A thread that reads SESSION before writing it gets a new Session instead of
				// null.
				return new Session();
			}
		};
		protected __CenTibGeodeModCanCon__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
		
			final ExchangeStructure[] complexDefinitions=new ExchangeStructure[]{
				new ICenTibGeodeModCanConRequest.GeodeModCanCon()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		public __CenTibGeodeModCanCon__(){
			this("CenTibGeodeModCanCon",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Sets the SESSION of the calling thread, used by its later getFecCons calls.
		 */
		void writeSession(Session session) {
			SESSION.set(session);
		}
		
		/**
		 * Returns the calling thread's session; a pooled thread keeps the one last written until
		 * it is replaced.
		 */
		Session readSession() {
			return SESSION.get();
		}
		
		/**
		 * Reads instance 0, the only one for this non-repeatable record.
		 */
		public ICenTibGeodeModCanConRequest.GeodeModCanCon getGeodeModCanCon() throws InvalidRequest {
			return (ICenTibGeodeModCanConRequest.GeodeModCanCon) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		
		/**
		 * False when the record is absent or cannot be read.
		 */
		public boolean existsGeodeModCanCon() {
			try {
				return getGeodeModCanCon()!=null;
			} catch (InvalidRequest oe) {
				return false;
			}
		}
		
	}
}
