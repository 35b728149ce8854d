/*
 * Describes a request as nested exchange structures: one WasteCompany block holding a user code, a
 * node value and a list of repeatable companies, each with company data, associations and
 * vehicles. Each structure's protected constructor registers its simple fields and child
 * structures with the ExchangeStructure3 base and keeps the start index the base hands back. Each
 * typed getter reads by that index plus a fixed offset. The public no-argument constructors chain
 * to the protected ones and then install a StructureArrangerNudeImpl2 over the finished instance.
 * The exists methods wrap the getters, turning an InvalidRequest into false and, for lists,
 * testing the instance count.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request type that declares just two members, both reading the top WasteCompany block; the nested
 * classes below supply the structure definitions behind those reads.
 */
public interface ICenMamWasteGeneralCompanyRequest extends Request, IValidable {

	/**
	 * Throws InvalidRequest when the block cannot be read; callers that only need a yes/no answer
	 * can use existsWasteCompany instead.
	 */
	public WasteCompany getWasteCompany() throws InvalidRequest;

	public boolean existsWasteCompany();

	/**
	 * Root structure registered under the name CenMamWasteGeneralCompany with a single child
	 * definition, WasteCompany; its getWasteCompany and existsWasteCompany have the same
	 * signatures as the interface methods.
	 */
	static public class __CenMamWasteGeneralCompany__ extends ExchangeStructure3 {
		/**
		 * Index returned by appendComplexDefinitions for the first child registered here; getters
		 * add their offset to it, so offset 0 is WasteCompany.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Registering children here, rather than in the public constructor, gives every caller of
		 * this constructor the same child layout; the public constructor adds the arranger
		 * afterwards.
		 */
		protected __CenMamWasteGeneralCompany__(String strName, boolean isRepeatable, boolean isMandatory) {
			super(strName, isRepeatable, isMandatory);
			// The order of this array fixes the offsets the getters use; an entry inserted before
			// WasteCompany would push it off offset 0.
			ExchangeStructure[] __structures__ = {
				new WasteCompany()
			};
			nInitialComplexDefinition = appendComplexDefinitions(__structures__);
		}

		public __CenMamWasteGeneralCompany__() {
			this("CenMamWasteGeneralCompany", false, false);
			// The arranger is created only after the delegated constructor has registered all
			// definitions, so it receives a fully built structure.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		//--------------------CEN Support--------------------
		static Session SESSION = new Session() {
			// SESSION is static, so every instance of this class sees one value; it starts as an
			// anonymous Session subclass whose initialValue yields a new plain Session.
			@Override
			protected Session initialValue() {
			    return new Session();
			}
		};
		
		/**
		 * Replaces the static SESSION for all instances, not just this one.
		 */
		void writeSession(Session session) {
			SESSION = session;
		}
		
		/**
		 * Returns whatever writeSession stored last; if writeSession was never called, it returns
		 * the anonymous Session created when the class was initialised.
		 */
		Session readSession() {
			return SESSION;
		}
		
		/**
		 * Reads complex offset 0 and takes instance 0; WasteCompany is registered as
		 * non-repeatable, so instance 0 is the only one asked for.
		 */
		public WasteCompany getWasteCompany() throws InvalidRequest {
			return (WasteCompany) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	
		/**
		 * An InvalidRequest from the getter is reported as absent rather than propagated, so a
		 * malformed block and a missing one both give false.
		 */
		public boolean existsWasteCompany() {
			try {
				return (getWasteCompany() != null) ;
			} catch (InvalidRequest e) {
				return false;
			}
		}

	}

	/**
	 * Top data block with two simple fields, codUser then Node, followed by one child CompanyList;
	 * simple and complex definitions are indexed separately, each from its own start index.
	 */
	static public class  WasteCompany extends ExchangeStructure3 {
		
		/**
		 * The two start indices are independent counters, so codUser and CompanyList can both sit
		 * at offset 0 of their own lists.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected  WasteCompany(String strName, boolean isRepeatable, boolean isMandatory) {
			super(strName, isRepeatable, isMandatory);
			// Entry order is offset order: codUser is read at offset 0 and Node at offset 1, and
			// each getter's cast must match the variable class at that position.
			ExchangeVariable[] __variables__ = {
				new ExchangeVariable_Long("codUser", "It can be 0 for user and 1 for admin")	,
				new ExchangeVariable_String("Node","The node to which associate the companies.",true)	
			};
			// appendSimpleDefinitions returns where these entries begin in the inherited
			// simpleDefinitions array, which the getters index as
			// simpleDefinitions[nInitialSimpleDefinition + k].
			nInitialSimpleDefinition = appendSimpleDefinitions(__variables__);
			ExchangeStructure[] __structures__ = {
					new CompanyList()
				};
			nInitialComplexDefinition = appendComplexDefinitions(__structures__);
			
		}

		
		public  WasteCompany() {
			this("WasteCompany", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * CompanyList is a single non-repeatable child at complex offset 0; its repeatable Company
		 * entries are reached through it.
		 */
		public CompanyList getCompanyList() throws InvalidRequest {
			return (CompanyList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	
		public boolean existsCompanyList() {
			try {
				return (getCompanyList() != null) ;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Reads simple offset 0 and casts to Long because the entry there is an
		 * ExchangeVariable_Long; changing one without the other raises ClassCastException at read
		 * time.
		 */
		public Long getCodUser() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
	
		public boolean existsCodUser() {
			try {
				return (getCodUser() != null) ;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
		/**
		 * Reads offset 1, the String entry registered second; existsNode gives false both for a
		 * null value and for an InvalidRequest.
		 */
		public String getNode() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
	
		public boolean existsNode() {
			try {
				return (getNode() != null) ;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Wrapper whose only child is the repeatable Company structure: the list itself is one
		 * instance, while its Company entries may repeat.
		 */
		static public class CompanyList extends ExchangeStructure3 { 
			private int nInitialComplexDefinition;

			protected CompanyList(String strName, boolean isRepeatable, boolean isMandatory) {
				super(strName, isRepeatable, isMandatory);
				ExchangeStructure[] __structures__ = {
					new Company()
				};
				nInitialComplexDefinition = appendComplexDefinitions(__structures__);
			}

			public CompanyList() {
				this("CompanyList", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}


			/**
			 * Counts the instances of the Company definition at complex offset 0.
			 */
			public int getCompanyCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			/**
			 * n selects among the repeated Company instances, so pair it with getCompanyCount and
			 * read only indices below that count, starting at 0.
			 */
			public Company getCompany(int n) throws InvalidRequest {
				return (Company)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
			}
		
			/**
			 * Unlike the single-instance exists methods, this tests the count rather than a null
			 * instance, so zero entries and an InvalidRequest both return false.
			 */
			public boolean existsCompany() {
				try {
					return getCompanyCount() > 0 ;
				} catch (InvalidRequest e) {
					return false;
				}
			}

			/**
			 * One company entry with three simple fields, id_w_company, action and optimist_lock,
			 * and three child structures for company data, associations and vehicles.
			 */
			static public class Company extends ExchangeStructure3 {
				private int nInitialSimpleDefinition;
				private int nInitialComplexDefinition;

				protected Company(String strName, boolean isRepeatable, boolean isMandatory) {
					super(strName, isRepeatable, isMandatory);
					// Simple offsets follow this order: 0 is the id, 1 is action and 2 is
					// optimist_lock; complex offsets are counted separately in the next array.
					ExchangeVariable[] __variables__ = {
							new ExchangeVariable_Long("id_w_company","",true)	,
							new ExchangeVariable_String("action", "It can be I or U or D for insert, update or delete.",true)	,
							new ExchangeVariable_Long("optimist_lock","",true)	
						};
					nInitialSimpleDefinition = appendSimpleDefinitions(__variables__);
					// Complex offsets are 0 for CompanyDataContainer, 1 for AssociationContainer
					// and 2 for VehicleList, matching the three child getters below.
					ExchangeStructure[] __structures__ = {
							new CompanyDataContainer(),
							new AssociationContainer(),
							new VehicleList()
						};
					nInitialComplexDefinition = appendComplexDefinitions(__structures__);
				}

				/**
				 * The true flag makes Company the repeatable element, which is why CompanyList
				 * reads it by count and index instead of by instance 0.
				 */
				public Company() {
					this("Company", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public CompanyDataContainer getCompanyDataContainer() throws InvalidRequest {
					return (CompanyDataContainer) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
				}
			
				public boolean existsCompanyDataContainer() {
					try {
						return (getCompanyDataContainer() != null) ;
					} catch (InvalidRequest e) {
						return false;
					}
				}

				public AssociationContainer getAssociationContainer() throws InvalidRequest {
					return (AssociationContainer) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
				}
			
				public boolean existsAssociationContainer() {
					try {
						return (getAssociationContainer() != null) ;
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/**
				 * Each child getter asks for instance 0 because the three containers are
				 * registered as non-repeatable; the repetition happens one level down, inside each
				 * container.
				 */
				public VehicleList getVehicleList() throws InvalidRequest {
					return (VehicleList) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
				}
			
				public boolean existsVehicleList() {
					try {
						return (getVehicleList() != null) ;
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/**
				 * Reads simple offset 0 as a Long; Company's offsets start from its own
				 * nInitialSimpleDefinition, so the same offset names a different field in Vehicle
				 * or CompanyData.
				 */
				public Long getIdWCompany() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
			
				public boolean existsIdWCompany() {
					try {
						return (getIdWCompany() != null) ;
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/**
				 * Reads offset 1 and returns the value as given; the allowed letters appear only
				 * in the variable description.
				 */
				public String getAction() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
			
				public boolean existsAction() {
					try {
						return (getAction() != null) ;
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/**
				 * Offset 2 is the last simple field; a new field appended after it would take
				 * offset 3 without disturbing the existing getters.
				 */
				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
			
				public boolean existsOptimistLock() {
					try {
						return (getOptimistLock() != null) ;
					} catch (InvalidRequest e) {
						return false;
					}
				}
			
				/**
				 * Single-instance wrapper around the repeatable CompanyData definition, read
				 * through count and index in the same way as CompanyList.
				 */
				static public class CompanyDataContainer extends ExchangeStructure3 {
					private int nInitialComplexDefinition;

					protected CompanyDataContainer(String strName, boolean isRepeatable, boolean isMandatory) {
						super(strName, isRepeatable, isMandatory);
						ExchangeStructure[] __structures__ = {
							new CompanyData()
						};
						nInitialComplexDefinition = appendComplexDefinitions(__structures__);
					}

					public CompanyDataContainer() {
						this("CompanyDataContainer", false, false);
						
				        writeArranger(new StructureArrangerNudeImpl2(this));
					}


					public int getCompanyDataCount() throws InvalidRequest {
						return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
					}

					/**
					 * n counts from 0 and should stay below getCompanyDataCount.
					 */
					public CompanyData getCompanyData(int n) throws InvalidRequest {
						return (CompanyData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
					}
				
					public boolean existsCompanyData() {
						try {
							return getCompanyDataCount() > 0 ;
						} catch (InvalidRequest e) {
							return false;
						}
					}

					/**
					 * Flat record of 22 simple fields and no child structures, so it keeps only
					 * nInitialSimpleDefinition.
					 */
					static public class CompanyData extends ExchangeStructure3 {
						private int nInitialSimpleDefinition;

						protected CompanyData(String strName, boolean isRepeatable, boolean isMandatory) {
							super(strName, isRepeatable, isMandatory);
							// Getter offsets mirror this order exactly: for example, license_date
							// is the 17th entry, so getLicenseDate reads nInitialSimpleDefinition
							// + 16 and casts to Date. A field inserted above it would make that
							// getter read the wrong entry or fail its cast.
							ExchangeVariable[] __variables__ = {
								new ExchangeVariable_Long("transporter", "0 or 1 to indicate if this is a transporter company.",true)	,
								new ExchangeVariable_String("name", "", true)	,
								new ExchangeVariable_String("nif", "", true)	,
								new ExchangeVariable_String("niri", "", true)	,
								new ExchangeVariable_String("address", "")	,
								new ExchangeVariable_String("postal_code", "")	,
								new ExchangeVariable_String("town", "")	,
								new ExchangeVariable_String("province", "")	,
								new ExchangeVariable_String("phone", "")	,
								new ExchangeVariable_String("fax", "")	,
								new ExchangeVariable_String("contact_person", "")	,
								new ExchangeVariable_String("license_number","")	,
								new ExchangeVariable_String("e_mail","")	,
								new ExchangeVariable_String("web_page","")	,
								new ExchangeVariable_String("license","")	,
								new ExchangeVariable_String("license_place", "")	,
								new ExchangeVariable_Date("license_date", "")	,
								new ExchangeVariable_Date("license_expiration", "")	,
								new ExchangeVariable_String("nema", "")	,
								new ExchangeVariable_String("nema_place","")	
								,new ExchangeVariable_Date("nema_date", "")	
								,new ExchangeVariable_Date("nema_expiration", "")	
								
							};
							nInitialSimpleDefinition = appendSimpleDefinitions(__variables__);
						}

						/**
						 * Repeatable, so one CompanyDataContainer may hold several CompanyData
						 * records for one Company.
						 */
						public CompanyData() {
							this("CompanyData", true, false);
							
					        writeArranger(new StructureArrangerNudeImpl2(this));
						}


						/**
						 * Reads offset 0, the Long transporter field, and returns the stored value
						 * with no range check in this class.
						 */
						public Long getTransporter() throws InvalidRequest {
							return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
						}
					
						public boolean existsTransporter() {
							try {
								return (getTransporter() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getName() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
						}
					
						public boolean existsName() {
							try {
								return (getName() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getNif() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
						}
					
						public boolean existsNif() {
							try {
								return (getNif() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getNiri() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
						}
					
						public boolean existsNiri() {
							try {
								return (getNiri() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getAddress() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
						}
					
						public boolean existsAddress() {
							try {
								return (getAddress() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getPostalCode() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
						}
					
						public boolean existsPostalCode() {
							try {
								return (getPostalCode() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getTown() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
						}
					
						public boolean existsTown() {
							try {
								return (getTown() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getProvince() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
						}
					
						public boolean existsProvince() {
							try {
								return (getProvince() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getPhone() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
						}
					
						public boolean existsPhone() {
							try {
								return (getPhone() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getFax() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
						}
					
						public boolean existsFax() {
							try {
								return (getFax() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getContactPerson() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
						}
					
						public boolean existsContactPerson() {
							try {
								return (getContactPerson() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getLicenseNumber() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
						}
					
						public boolean existsLicenseNumber() {
							try {
								return (getLicenseNumber() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getEMail() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
						}
					
						public boolean existsEMail() {
							try {
								return (getEMail() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getWebPage() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
						}
					
						public boolean existsWebPage() {
							try {
								return (getWebPage() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getLicense() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
						}
					
						public boolean existsLicense() {
							try {
								return (getLicense() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getLicensePlace() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
						}
					
						public boolean existsLicensePlace() {
							try {
								return (getLicensePlace() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						/**
						 * One of the four Date fields, at offsets 16, 17, 20 and 21; their getters
						 * cast to java.util.Date to match the ExchangeVariable_Date entries.
						 */
						public Date getLicenseDate() throws InvalidRequest {
							return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
						}
					
						public boolean existsLicenseDate() {
							try {
								return (getLicenseDate() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public Date getLicenseExpiration() throws InvalidRequest {
							return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
						}
					
						public boolean existsLicenseExpiration() {
							try {
								return (getLicenseExpiration() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getNema() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
						}
					
						public boolean existsNema() {
							try {
								return (getNema() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getNemaPlace() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
						}
					
						public boolean existsNemaPlace() {
							try {
								return (getNemaPlace() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}
						
						public Date getNemaDate() throws InvalidRequest {
							return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
						}
					
						public boolean existsNemaDate() {
							try {
								return (getNemaDate() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}
						
						/**
						 * Offset 21 is the last of the 22 entries; a field added after
						 * nema_expiration would take offset 22.
						 */
						public Date getNemaExpiration() throws InvalidRequest {
							return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
						}
					
						public boolean existsNemaExpiration() {
							try {
								return (getNemaExpiration() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

					}

				}

				/**
				 * Wrapper holding the repeatable Association definition at complex offset 0, read
				 * through count and index.
				 */
				static public class AssociationContainer extends ExchangeStructure3 {
					private int nInitialComplexDefinition;

					protected AssociationContainer(String strName, boolean isRepeatable, boolean isMandatory) {
						super(strName, isRepeatable, isMandatory);
						ExchangeStructure[] __structures__ = {
							new Association()
						};
						nInitialComplexDefinition = appendComplexDefinitions(__structures__);
					}

					public AssociationContainer() {
						this("AssociationContainer", false, false);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}


					public int getAssociationCount() throws InvalidRequest {
						return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
					}

					public Association getAssociation(int n) throws InvalidRequest {
						return (Association)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
					}
				
					public boolean existsAssociation() {
						try {
							return getAssociationCount() > 0 ;
						} catch (InvalidRequest e) {
							return false;
						}
					}

					/**
					 * Repeatable record with a single Long field, active, at simple offset 0.
					 */
					static public class Association extends ExchangeStructure3 {
						private int nInitialSimpleDefinition;

						protected Association(String strName, boolean isRepeatable, boolean isMandatory) {
							super(strName, isRepeatable, isMandatory);
							ExchangeVariable[] __variables__ = {
								new ExchangeVariable_Long("active", "",true)	
							};
							nInitialSimpleDefinition = appendSimpleDefinitions(__variables__);
						}

						public Association() {
							this("Association", true, false);
							writeArranger(new StructureArrangerNudeImpl2(this));
						}
						
						public Long getActive() throws InvalidRequest {
							return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
						}
					
						public boolean existsActive() {
							try {
								return (getActive() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

					}

				}

				/**
				 * Wrapper holding the repeatable Vehicle definition, reached from Company at
				 * complex offset 2.
				 */
				static public class VehicleList extends ExchangeStructure3 {
					private int nInitialComplexDefinition;

					protected VehicleList(String strName, boolean isRepeatable, boolean isMandatory) {
						super(strName, isRepeatable, isMandatory);
						ExchangeStructure[] __structures__ = {
							new Vehicle()
						};
						nInitialComplexDefinition = appendComplexDefinitions(__structures__);
					}

					public VehicleList() {
						this("VehicleList", false, false);
						
				        writeArranger(new StructureArrangerNudeImpl2(this));
					}


					/**
					 * Count of Vehicle instances: getVehicle should be called with n below it, and
					 * existsVehicle returns true only when it is above zero.
					 */
					public int getVehicleCount() throws InvalidRequest {
						return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
					}

					public Vehicle getVehicle(int n) throws InvalidRequest {
						return (Vehicle)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
					}
				
					public boolean existsVehicle() {
						try {
							return getVehicleCount() > 0 ;
						} catch (InvalidRequest e) {
							return false;
						}
					}

					/**
					 * Vehicle entry with six simple fields and no children; like Company it
					 * carries its own action and optimist_lock, indexed from Vehicle's own start
					 * index.
					 */
					static public class Vehicle extends ExchangeStructure3 {
						private int nInitialSimpleDefinition;

						protected Vehicle(String strName, boolean isRepeatable, boolean isMandatory) {
							super(strName, isRepeatable, isMandatory);
							// Offsets are 0 id_w_vehicle, 1 action, 2 license, 3 id_type_vehicle,
							// 4 active and 5 optimist_lock; id_type_vehicle is a String entry, so
							// its getter returns a String, not a Long.
							ExchangeVariable[] __variables__ = {
								new ExchangeVariable_Long("id_w_vehicle", "",true)    ,
								new ExchangeVariable_String("action", "",true)        ,
								new ExchangeVariable_String("license","")            ,
								new ExchangeVariable_String("id_type_vehicle","")    ,
								new ExchangeVariable_Long("active","")                ,
								new ExchangeVariable_Long("optimist_lock","",true)    
							};
							nInitialSimpleDefinition = appendSimpleDefinitions(__variables__);
						}

						public Vehicle() {
							this("Vehicle", true, false);
							
					        writeArranger(new StructureArrangerNudeImpl2(this));
						}


						/**
						 * Reads offset 0 as a Long; existsIdWVehicle is false both when the value
						 * is null and when the read throws InvalidRequest.
						 */
						public Long getIdWVehicle() throws InvalidRequest {
							return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
						}
					
						public boolean existsIdWVehicle() {
							try {
								return (getIdWVehicle() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getAction() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
						}
					
						public boolean existsAction() {
							try {
								return (getAction() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getLicense() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
						}
					
						public boolean existsLicense() {
							try {
								return (getLicense() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						public String getIdTypeVehicle() throws InvalidRequest {
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
						}
					
						public boolean existsIdTypeVehicle() {
							try {
								return (getIdTypeVehicle() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						/**
						 * Reads offset 4 as a Long; it shares the name active with Association but
						 * reads from Vehicle's own definitions.
						 */
						public Long getActive() throws InvalidRequest {
							return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
						}
					
						public boolean existsActive() {
							try {
								return (getActive() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

						/**
						 * Offset 5 is the last simple field of Vehicle; appending a field after it
						 * keeps the existing offsets valid.
						 */
						public Long getOptimistLock() throws InvalidRequest {
							return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
						}
					
						public boolean existsOptimistLock() {
							try {
								return (getOptimistLock() != null) ;
							} catch (InvalidRequest e) {
								return false;
							}
						}

					}

				}

			}

		}

	}

}
