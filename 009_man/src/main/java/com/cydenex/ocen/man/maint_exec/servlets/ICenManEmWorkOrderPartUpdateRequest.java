/*
 * Describes a request for updating work order parts as a tree of exchange structures. A root holds
 * repeatable work_order_part entries, each with nineteen simple fields and eight single-instance
 * sections, and each section wraps one repeatable list of rows. Each structure registers its field
 * definitions or child structures in its protected constructor and keeps the start index that the
 * append call returns; each getter reads the slot at that index plus a fixed offset matching
 * declaration order. Each exists method reports false instead of throwing InvalidRequest. The own-
 * and external-personnel rows convert fec_inicio and fec_fin through CenBdiTimeZoneHelper using
 * the user id of a session kept in a static ThreadLocal on the root, so writeSession must run on
 * the request thread before those getters are called.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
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

/**
 * Contract a handler uses to read the submitted work order parts: a count, indexed access and an
 * existence check. The nested classes below build the structure tree that backs these reads, and
 * the root structure class declares methods with the same signatures.
 */
public interface ICenManEmWorkOrderPartUpdateRequest extends Request, IValidable
{
	/**
	 * Number of work_order_part instances present in the request; an InvalidRequest from reading
	 * the structure propagates to the caller.
	 */
	int getWorkOrderPartCount() throws InvalidRequest;
	/**
	 * Index n is zero-based, from 0 to getWorkOrderPartCount() minus one; the root class passes n
	 * straight to readInstance.
	 */
	WorkOrderPart getWorkOrderPart(int n) throws InvalidRequest;
	/**
	 * True only when at least one part is present; a reading error yields false rather than an
	 * exception.
	 */
	boolean existsWorkOrderPart();
	/**
	 * Root structure "CenManEmWorkOrderPartUpdate". Its only child definition is the repeatable
	 * WorkOrderPart, and it owns the per-thread session used by the date getters of the personnel
	 * lists.
	 */
	static class __CenManEmWorkOrderPartUpdate__ extends ExchangeStructure3
	{
		/**
		 * Position of the WorkOrderPart definition among this structure's complex definitions, as
		 * returned by appendComplexDefinitions. It is the only child registered, so every getter
		 * adds offset 0 to it.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Session last passed to writeSession on the current thread. The personnel date getters
		 * read it, so each request thread converts dates with its own user.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();
		
		/**
		 * Registers the child definitions but installs no arranger; the public constructor does
		 * that after this call returns.
		 */
		protected __CenManEmWorkOrderPartUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Order in this array fixes the offsets the getters add to nInitialComplexDefinition;
			// WorkOrderPart sits at offset 0.
			ExchangeStructure astructs[] =
			{
				new WorkOrderPart()
			};
			nInitialComplexDefinition =appendComplexDefinitions(astructs);
		}

		public __CenManEmWorkOrderPartUpdate__()
		{
			// Root named CenManEmWorkOrderPartUpdate, neither repeatable nor mandatory. The
			// arranger is written only after the child definition exists.
			this("CenManEmWorkOrderPartUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Records the session for the current thread. OwnPersonnelList and ExternalPersonnelList
		 * read the current thread's session when fec_inicio or fec_fin is requested, so it must be
		 * written on that thread first.
		 */
		void writeSession( Session session )
		{
			// The ThreadLocal is static, so the value belongs to the thread, not to this instance.
			// Two root instances used on the same thread share one session, and a later call on
			// that thread replaces the earlier one.
			THREAD_SESSION.set(session);
		}

		/**
		 * Returns the session last written on the current thread.
		 */
		Session readSession( )
		{
			// Returns null when writeSession has not yet been called on this thread, because the
			// ThreadLocal has no initial value.
			return THREAD_SESSION.get();
		}
		public int getWorkOrderPartCount() throws InvalidRequest
		{
			// Looks up the WorkOrderPart definition slot and asks it how many instances it holds;
			// existsWorkOrderPart treats a count of 0 as absent.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * The cast relies on the slot at offset 0 holding WorkOrderPart instances, which the
		 * constructor's array order guarantees.
		 */
		public WorkOrderPart getWorkOrderPart(int n) throws InvalidRequest
		{
			ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
			return (WorkOrderPart)structure.readInstance(n);
		}
		public boolean existsWorkOrderPart()
		{
			try
			{
				// For example, a count of 2 gives true and 0 gives false; an InvalidRequest from
				// the count lookup is caught below and also gives false.
				return (getWorkOrderPartCount() > 0);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
	}
	
	
	/**
	 * One repeatable work_order_part entry: nineteen simple fields read by position, plus eight
	 * single-instance sections that each hold a repeatable list. The sections are read with
	 * readInstance(0), while the entry itself is one of many under the root.
	 */
	public static class WorkOrderPart extends ExchangeStructure3
	{

		/**
		 * Start index of this entry's nineteen simple fields inside simpleDefinitions. The getter
		 * for field k reads nInitialSimpleDefinition + k, where k is the position in the esvars
		 * array below.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Start index of the eight child sections. Offsets 0 to 7 follow the astructs array order,
		 * with OwnPersonnel first and SparePart last.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Registers the simple fields first and the sections second, and stores each start index;
		 * the public constructor adds the arranger afterwards.
		 */
		protected WorkOrderPart(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Array order is the contract with the getters. Inserting or moving an entry shifts
			// every later offset, so getOptimistLock at offset 11 would read a different field and
			// its cast could fail with ClassCastException.
			ExchangeVariable esvars[] = 
			{
				new ExchangeVariable_Long("id_parte", "ID_PARTE", true),
				new ExchangeVariable_String("des_parte", "DES_PARTE"),
				new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", true),
				new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true),
				new ExchangeVariable_Double("avance", "AVANCE"),
				new ExchangeVariable_Date("fec_ejecucion", "FEC_EJECUCION"),
				new ExchangeVariable_String("des_trabajos", "DES_TRABAJOS"),
				new ExchangeVariable_String("des_avance", "DES_AVANCE"),
				new ExchangeVariable_String("des_resumen", "DES_RESUMEN"),
				new ExchangeVariable_Boolean("flg_regularizacion", "FLG_REGULARIZACION", true),		
				new ExchangeVariable_Boolean("flg_change_to_state_to_realizate_ot", "Flg change to state", true),
				new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
				new ExchangeVariable_String("Boo_Own_Per", "It indicates if the section own_personnel were modified"),
				new ExchangeVariable_String("Boo_Ext_Per", "It indicates if the section external_personnel were modified"),
				new ExchangeVariable_String("Boo_Ext_Per_Ta", "It indicates if the section cash_settlement were modified"),
				new ExchangeVariable_String("Boo_Material", "It indicates if the section material were modified"),
				new ExchangeVariable_String("Boo_Work_Units", "It indicates if the section work_units were modified"),
				new ExchangeVariable_String("Boo_Others", "It indicates if the section others were modified"),
                new ExchangeVariable_String("Boo_sparePart", "It indicates if the section others were modified"),
			};
			// If this call returned 3, for instance, getIdParte would read simpleDefinitions[3]
			// and getBooSparePart would read simpleDefinitions[21].
			nInitialSimpleDefinition = appendSimpleDefinitions(esvars);
			// Children are registered in this order: own personnel 0, external personnel 1, cash
			// settlement 2, material 3, work units 4, others 5, tasks 6, spare part 7. Each
			// section getter hard-codes its offset from this list.
			ExchangeStructure astructs[] = 
			{
				new OwnPersonnel(),
				new ExternalPersonnel(),	
			    new CashSettlement(),	
				new Material(),
				new WorkUnits(),
				new Others(),
				new Tasks(),
                new SparePart(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(astructs);
		
		}


		public WorkOrderPart()
		{
			// Wire name work_order_part; repeatable, so the root can hold several entries, and not
			// mandatory.
			this("work_order_part", true, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Reads the first and only instance of the own_personnel section, at complex offset 0. The
		 * section is declared non-repeatable, so index 0 covers it.
		 */
		public OwnPersonnel getOwnPersonnel() throws InvalidRequest
		{
			ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
			return (OwnPersonnel)structure.readInstance(0);
		}   

		/**
		 * False both when the section lookup throws InvalidRequest and when it yields null. The
		 * other section exists methods below behave the same way.
		 */
		public boolean existsOwnPersonnel()
		{
			try
			{
				return ( getOwnPersonnel()!= null );
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}

		/**
		 * Complex offset 1, matching the second entry of the constructor's astructs array.
		 */
		public ExternalPersonnel getExternalPersonnel() throws InvalidRequest
		{
			ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 1);
			return (ExternalPersonnel)structure.readInstance(0);
		}   

		public boolean existsExternalPersonnel()
		{
			try
			{
				return ( getExternalPersonnel()!= null );
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		
		/**
		 * Complex offset 2. Its rows carry hours, head count and a total amount instead of
		 * per-person data.
		 */
		public CashSettlement getCashSettlement() throws InvalidRequest
		{
			ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 2);
			return (CashSettlement)structure.readInstance(0);
		}   

		public boolean existsCashSettlement()
		{
			try
			{
				return ( getCashSettlement()!= null );
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}		
		

		/**
		 * Complex offset 3, the material section.
		 */
		public Material getMaterial() throws InvalidRequest
		{
			ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 3);
			return (Material)structure.readInstance(0);
		}   

		public boolean existsMaterial()
		{
			try
			{
				return ( getMaterial()!= null );
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}		
		
		/**
		 * Complex offset 4, the work units section.
		 */
		public WorkUnits getWorkUnits() throws InvalidRequest
		{
			ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 4);
			return (WorkUnits)structure.readInstance(0);
		}   

		public boolean existsWorkUnits()
		{
			try
			{
				return ( getWorkUnits()!= null );
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}		
				
		/**
		 * Complex offset 5, the others section.
		 */
		public Others getOthers() throws InvalidRequest
		{
			ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 5);
			return (Others)structure.readInstance(0);
		}   

		public boolean existsOthers()
		{
			try
			{
				return ( getOthers()!= null );
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}		
				
		/**
		 * Complex offset 6. Its rows carry a task id and a progress value per task.
		 */
		public Tasks getTasks() throws InvalidRequest
		{
			ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 6);
			return (Tasks)structure.readInstance(0);
		}   

		public boolean existsTasks()
		{
			try
			{
				return ( getTasks()!= null );
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}	
		
		
		/**
		 * Complex offset 7, the last child. Unlike the other seven sections, sparePart is declared
		 * non-mandatory.
		 */
		public SparePart getSparePart() throws InvalidRequest
		{
			ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 7);
			return (SparePart)structure.readInstance(0);
		}

		public boolean existsSparePart()
		{
			try
			{
				return (getSparePart()!= null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}	
		/**
		 * Each simple getter casts readFieldValue's result to the Java type of its
		 * ExchangeVariable subclass: _Long to Long, _String to String, _Double to Double, _Date to
		 * Date and _Boolean to Boolean.
		 */
		public Long getIdParte() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Pattern shared by every simple exists method: false when the value is null or reading
		 * throws InvalidRequest, otherwise true.
		 */
		public boolean existsIdParte()
		{
			try
			{
				return (getIdParte() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		public String getDesParte() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsDesParte()
		{
			try
			{
				return (getDesParte() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		public Long getIdSecuencialInventario() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsIdSecuencialInventario()
		{
			try
			{
				return (getIdSecuencialInventario() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		public Long getIdSecuencialElementos() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsIdSecuencialElementos()
		{
			try
			{
				return (getIdSecuencialElementos() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		/**
		 * Offset 4, a Double. The progress value is returned as read, with no range check in this
		 * class.
		 */
		public Double getAvance() throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public boolean existsAvance()
		{
			try
			{
				return (getAvance() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		/**
		 * Returned as stored. Unlike fec_inicio and fec_fin in the personnel lists, this date does
		 * not go through CenBdiTimeZoneHelper and does not depend on the session.
		 */
		public Date getFecEjecucion() throws InvalidRequest
		{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public boolean existsFecEjecucion()
		{
			try
			{
				return (getFecEjecucion() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		public String getDesTrabajos() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public boolean existsDesTrabajos()
		{
			try
			{
				return (getDesTrabajos() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		public String getDesAvance() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public boolean existsDesAvance()
		{
			try
			{
				return (getDesAvance() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		public String getDesResumen() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		public boolean existsDesResumen()
		{
			try
			{
				return (getDesResumen() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		/**
		 * Offset 9. A Boolean object has three states: true, false or null.
		 * existsFlgRegularizacion reports null as false, and a caller that unboxes a null result
		 * directly gets a NullPointerException.
		 */
		public Boolean getFlgRegularizacion() throws InvalidRequest
		{
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		public boolean existsFlgRegularizacion()
		{
			try
			{
				return (getFlgRegularizacion() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		/**
		 * Offset 10, the second Boolean field, read the same way as flg_regularizacion.
		 */
		public Boolean getFlgChangeToStateToRealizateOt() throws InvalidRequest
		{
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}

		public boolean existsFlgChangeToStateToRealizateOt()
		{
			try
			{
				return (getFlgChangeToStateToRealizateOt() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		/**
		 * Offset 11, the part-level optimist_lock. Each list row type below declares its own
		 * optimist_lock at a different offset.
		 */
		public Long getOptimistLock() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}

		public boolean existsOptimistLock()
		{
			try
			{
				return (getOptimistLock() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		/**
		 * Offsets 12 to 18 are the Boo_* section markers. They are declared as strings, not
		 * booleans, so the getters return the text as read and nothing here converts it.
		 */
		public String getBooOwnPer() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}

		public boolean existsBooOwnPer()
		{
			try
			{
				return (getBooOwnPer() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		public String getBooExtPer() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}

		public boolean existsBooExtPer()
		{
			try
			{
				return (getBooExtPer() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		public String getBooExtPerTa() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
		}

		public boolean existsBooExtPerTa()
		{
			try
			{
				return (getBooExtPerTa() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		public String getBooMaterial() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
		}

		public boolean existsBooMaterial()
		{
			try
			{
				return (getBooMaterial() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		public String getBooWorkUnits() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
		}

		public boolean existsBooWorkUnits()
		{
			try
			{
				return (getBooWorkUnits() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
		public String getBooOthers() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
		}

		public boolean existsBooOthers()
		{
			try
			{
				return (getBooOthers() != null);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}
        
        /**
         * Offset 18, the last simple field; a field appended after Boo_sparePart would take offset
         * 19.
         */
        public String getBooSparePart() throws InvalidRequest
        {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
        }

        public boolean existsBooSparePart()
        {
                try
                {
                        return (getBooSparePart() != null);
                }
                catch(InvalidRequest invalidRequest)
                {
                        return false;
                }
        }

		/**
		 * The own_personnel section has no simple fields. Its only child is a repeatable
		 * OwnPersonnelList at complex offset 0.
		 */
		public static  class OwnPersonnel extends ExchangeStructure3
		{

			/**
			 * Index of the OwnPersonnelList definition returned by appendComplexDefinitions; the
			 * count and row getters add 0 to it.
			 */
			private int nInitialComplexDefinition;

			/**
			 * Registers the list child only; the public constructor adds the arranger.
			 */
			protected OwnPersonnel(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure astructs[] = 
				{
						new OwnPersonnelList()		
				};
				nInitialComplexDefinition = appendComplexDefinitions(astructs);
			}

			public OwnPersonnel()
			{
				// Declared not repeatable but mandatory, whereas SparePart is declared neither.
				this("own_personnel", false, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}



			/**
			 * Number of own-personnel rows in this section, read from the list definition slot.
			 */
			public int getOwnPersonnelListCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			/**
			 * n is zero-based; for three rows the valid indexes are 0, 1 and 2.
			 */
			public OwnPersonnelList getOwnPersonnelList(int n) throws InvalidRequest
			{
				ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
				return (OwnPersonnelList)structure.readInstance(n);
			}

			/**
			 * True only for one or more rows; an empty or unreadable list reads as absent.
			 */
			public boolean existsOwnPersonnelList()
			{
				try
				{
					return (getOwnPersonnelListCount() > 0);
				}
				catch(InvalidRequest invalidRequest)
				{
					return false;
				}
			}



			/**
			 * One own-personnel row: category, hour type, person id, head count, hours, start and
			 * end timestamps, remarks and lock. Its nine fields match ExternalPersonnelList field
			 * for field and offset for offset.
			 */
			public static  class OwnPersonnelList extends ExchangeStructure3
			{

				private int nInitialSimpleDefinition;

				protected OwnPersonnelList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					// Offsets are cod_categoria 0, tipo_hora 1, id_personal 2, num_personas 3,
					// num_horas 4, fec_inicio 5, fec_fin 6, observaciones 7 and optimist_lock 8.
					// fec_inicio and fec_fin are DateTime variables, unlike the part-level
					// fec_ejecucion, which is a Date.
					ExchangeVariable esvars[] = 
					{
							new ExchangeVariable_String("cod_categoria", "COD_CATEGORIA"),
							new ExchangeVariable_String("tipo_hora", "TIPO_HORA"),
							new ExchangeVariable_Long("id_personal", "ID_PERSONAL"),
							new ExchangeVariable_Long("num_personas", "NUM_PERSONAS"),
							new ExchangeVariable_Double("num_horas", "NUM_HORAS"),							
							new ExchangeVariable_DateTime("fec_inicio", "Fecha inicio trabajo"),
							new ExchangeVariable_DateTime("fec_fin", "Fecha fin trabajo"),
							new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
							new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
					};
					// Start index of the nine row fields; every getter below adds its position in
					// esvars to it.
					nInitialSimpleDefinition = appendSimpleDefinitions(esvars);
				}

		
				public OwnPersonnelList()
				{
					// Repeatable row named own_personnel_list, not mandatory, so a section may
					// hold any number of rows.
					this("own_personnel_list", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				public String getCodCategoria() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public boolean existsCodCategoria()
				{
					try
					{
						return (getCodCategoria() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				
				public String getTipoHora() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsTipoHora()
				{
					try
					{
						return (getTipoHora() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}					
				
				
				/**
				 * Offset 2, a Long person id; the head count at offset 3 is a separate Long.
				 */
				public Long getIdPersonal() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public boolean existsIdPersonal()
				{
					try
					{
						return (getIdPersonal() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}	
				
				

				public Long getNumPersonas() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public boolean existsNumPersonas()
				{
					try
					{
						return (getNumPersonas() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}					
				
				/**
				 * Offset 4, a Double, so fractional hours such as 7.5 come back unchanged.
				 */
				public Double getNumHoras() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public boolean existsNumHoras()
				{
					try
					{
						return (getNumHoras() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}	
				
				/**
				 * Converts the submitted date using the user id of the session written on the
				 * current thread. getUser().getId() is evaluated before the conversion runs, even
				 * when no date was sent.
				 */
				public Date getFecInicio() throws InvalidRequest
				{
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false), __CenManEmWorkOrderPartUpdate__.THREAD_SESSION.get().getUser().getId());
				}

				/**
				 * Goes through getFecInicio, so it also depends on the thread's session. Only InvalidRequest is
				 * caught; anything thrown by the session lookup or the conversion propagates.
				 */
				public boolean existsFecInicio()
				{
					try
					{
						return (getFecInicio() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}				
				
				/**
				 * Same path as getFecInicio but at offset 6: reads the stored value, then converts
				 * it with the current thread's user id. Requires writeSession on this thread
				 * first, because THREAD_SESSION.get() otherwise returns null and getUser() throws
				 * NullPointerException.
				 */
				public Date getFecFin() throws InvalidRequest
				{
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false), __CenManEmWorkOrderPartUpdate__.THREAD_SESSION.get().getUser().getId());
				}

				/**
				 * Calling it runs the full conversion in getFecFin, so it needs the same thread
				 * session; only InvalidRequest becomes false.
				 */
				public boolean existsFecFin()
				{
					try
					{
						return (getFecFin() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}	
				
				public String getObservaciones() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}

				public boolean existsObservaciones()
				{
					try
					{
						return (getObservaciones() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				
				/**
				 * Row-level lock at offset 8, separate from the part-level lock at WorkOrderPart
				 * offset 11.
				 */
				public Long getOptimistLock() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}

				public boolean existsOptimistLock()
				{
					try
					{
						return (getOptimistLock() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}                

				
			}
		}

		/**
		 * The external_personnel section has the same shape as own_personnel: one repeatable
		 * ExternalPersonnelList child at complex offset 0.
		 */
		public static  class ExternalPersonnel extends ExchangeStructure3
		{
			/**
			 * Index of the ExternalPersonnelList definition; the getters below add 0 to it.
			 */
			private int nInitialComplexDefinition;

			protected ExternalPersonnel(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure astructs[] = 
				{
						new ExternalPersonnelList()		
				};
				nInitialComplexDefinition = appendComplexDefinitions(astructs);
			}

			public ExternalPersonnel()
			{
				// Not repeatable and mandatory, the same flags as own_personnel.
				this("external_personnel", false, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Number of external-personnel rows, read from the list definition slot.
			 */
			public int getExternalPersonnelListCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			/**
			 * Zero-based n, cast to ExternalPersonnelList because that is the only child
			 * registered.
			 */
			public ExternalPersonnelList getExternalPersonnelList(int n) throws InvalidRequest
			{
				ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
				return (ExternalPersonnelList)structure.readInstance(n);
			}

			public boolean existsExternalPersonnelList()
			{
				try
				{
					return (getExternalPersonnelListCount() > 0);
				}
				catch(InvalidRequest invalidRequest)
				{
					return false;
				}
			}



			/**
			 * External personnel row with the same nine fields and offsets as OwnPersonnelList.
			 */
			public static  class ExternalPersonnelList extends ExchangeStructure3
			{

				private int nInitialSimpleDefinition;

				protected ExternalPersonnelList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					// Order must stay in step with OwnPersonnelList. Offsets 5 and 6 are the
					// DateTime fields converted through the thread session.
					ExchangeVariable esvars[] = 
					{
						   new ExchangeVariable_String("cod_categoria", "COD_CATEGORIA"),
						   new ExchangeVariable_String("tipo_hora", "TIPO_HORA"),
						   new ExchangeVariable_Long("id_personal", "ID_PERSONAL"),
						   new ExchangeVariable_Long("num_personas", "NUM_PERSONAS"),
						   new ExchangeVariable_Double("num_horas", "NUM_HORAS"),							
						   new ExchangeVariable_DateTime("fec_inicio", "Fecha inicio trabajo"),
						   new ExchangeVariable_DateTime("fec_fin", "Fecha fin trabajo"),
						   new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
						   new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(esvars);
				}

		
				public ExternalPersonnelList()
				{
					// Repeatable row named external_personnel_list, not mandatory.
					this("external_personnel_list", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
								
				public String getCodCategoria() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public boolean existsCodCategoria()
				{
					try
					{
						return (getCodCategoria() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				
				public String getTipoHora() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsTipoHora()
				{
					try
					{
						return (getTipoHora() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}					
				
				
				public Long getIdPersonal() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public boolean existsIdPersonal()
				{
					try
					{
						return (getIdPersonal() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}	
				
				

				public Long getNumPersonas() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public boolean existsNumPersonas()
				{
					try
					{
						return (getNumPersonas() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}					
				
				public Double getNumHoras() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public boolean existsNumHoras()
				{
					try
					{
						return (getNumHoras() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}				
				
				/**
				 * Converted with the current thread's session, the same way as
				 * OwnPersonnelList.getFecInicio.
				 */
				public Date getFecInicio() throws InvalidRequest
				{
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false), __CenManEmWorkOrderPartUpdate__.THREAD_SESSION.get().getUser().getId());
				}

				public boolean existsFecInicio()
				{
					try
					{
						return (getFecInicio() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}				
				
				/**
				 * Offset 6, converted like getFecInicio with the thread session's user id. Without
				 * writeSession on this thread, the session lookup throws NullPointerException.
				 */
				public Date getFecFin() throws InvalidRequest
				{
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false), __CenManEmWorkOrderPartUpdate__.THREAD_SESSION.get().getUser().getId());
				}

				/**
				 * InvalidRequest gives false, while a missing session or a failing conversion
				 * still propagates out.
				 */
				public boolean existsFecFin()
				{
					try
					{
						return (getFecFin() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}	
				
				public String getObservaciones() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}

				public boolean existsObservaciones()
				{
					try
					{
						return (getObservaciones() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
                                                
				/**
				 * Row-level lock at offset 8, the last field of this row.
				 */
				public Long getOptimistLock() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}

				public boolean existsOptimistLock()
				{
					try
					{
						return (getOptimistLock() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				} 				

				
			}
		}
		
		/**
		 * The cash_settlement section has one repeatable CashSettlementList child. Its rows record
		 * hours, men and a total amount, with no personnel id or dates, so no session is needed to
		 * read them.
		 */
		public static  class CashSettlement extends ExchangeStructure3
		{

		/**
		 * Index of the CashSettlementList definition returned by appendComplexDefinitions.
		 */
		private int nInitialComplexDefinition;

		protected CashSettlement(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure astructs[] = 
			{
					new CashSettlementList()		
			};
			nInitialComplexDefinition = appendComplexDefinitions(astructs);
		}

		public CashSettlement()
		{
			// Not repeatable and mandatory, like the personnel sections.
			this("cash_settlement", false, true);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}



		/**
		 * Number of cash settlement rows in this section.
		 */
		public int getCashSettlementListCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Zero-based n into the cash settlement rows.
		 */
		public CashSettlementList getCashSettlementList(int n) throws InvalidRequest
		{
			ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
			return (CashSettlementList)structure.readInstance(n);
		}

		public boolean existsCashSettlementList()
		{
			try
			{
				return (getCashSettlementListCount() > 0);
			}
			catch(InvalidRequest invalidRequest)
			{
				return false;
			}
		}



		/**
		 * Row of five fields: num_horas 0, num_hombres 1, imp_total 2, observaciones 3 and
		 * optimist_lock 4.
		 */
		public static  class CashSettlementList extends ExchangeStructure3
		{

			private int nInitialSimpleDefinition;

			protected CashSettlementList(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Unlike the personnel rows, num_horas comes first here at offset 0, so offsets
				// cannot be carried over from one row type to another.
				ExchangeVariable esvars[] = 
				{
					new ExchangeVariable_Double("num_horas", "NUM_HORAS"),
					new ExchangeVariable_Long("num_hombres", "NUM_HOMBRES"),
					new ExchangeVariable_Double("imp_total", "IMP_TOTAL"),
					new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
					new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(esvars);
			}

	
			public CashSettlementList()
			{
				// Repeatable row named cash_settlement_list, not mandatory.
				this("cash_settlement_list", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public Double getNumHoras() throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsNumHoras()
			{
				try
				{
					return (getNumHoras() != null);
				}
				catch(InvalidRequest invalidRequest)
				{
					return false;
				}
			}
			
			/**
			 * Offset 1, a Long head count, while the hours at offset 0 are a Double.
			 */
			public Long getNumHombres() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsNumHombres()
			{
				try
				{
					return (getNumHombres() != null);
				}
				catch(InvalidRequest invalidRequest)
				{
					return false;
				}
			}			
			
			
			/**
			 * Offset 2, a Double. imp_total is returned as read and is not derived from hours and
			 * men here.
			 */
			public Double getImpTotal() throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsImpTotal()
			{
				try
				{
					return (getImpTotal() != null);
				}
				catch(InvalidRequest invalidRequest)
				{
					return false;
				}
			}			
			
			public String getObservaciones() throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsObservaciones()
			{
				try
				{
					return (getObservaciones() != null);
				}
				catch(InvalidRequest invalidRequest)
				{
					return false;
				}
			}
			
			
			
			/**
			 * Offset 4, the last field of this row.
			 */
			public Long getOptimistLock() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public boolean existsOptimistLock()
			{
				try
				{
					return (getOptimistLock() != null);
				}
				catch(InvalidRequest invalidRequest)
				{
					return false;
				}
			}             
		}
	}	
		
		/**
		 * The material section has one repeatable MaterialList child at complex offset 0.
		 */
		public static  class Material extends ExchangeStructure3
		{

			private int nInitialComplexDefinition;

			protected Material(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure astructs[] = 
				{
						new MaterialList()		
				};
				nInitialComplexDefinition = appendComplexDefinitions(astructs);
			}

			public Material()
			{
				// Not repeatable and mandatory.
				this("material", false, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}



			/**
			 * Number of material rows, read from the list definition slot.
			 */
			public int getMaterialListCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			/**
			 * Zero-based n into the material rows.
			 */
			public MaterialList getMaterialList(int n) throws InvalidRequest
			{
				ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
				return (MaterialList)structure.readInstance(n);
			}

			public boolean existsMaterialList()
			{
				try
				{
					return (getMaterialListCount() > 0);
				}
				catch(InvalidRequest invalidRequest)
				{
					return false;
				}
			}



			/**
			 * Material row: des_material 0, cod_ambito 1, can_real 2, imp_unitario 3,
			 * observaciones 4, optimist_lock 5.
			 */
			public static  class MaterialList extends ExchangeStructure3
			{

				private int nInitialSimpleDefinition;

				protected MaterialList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable esvars[] = 
					{
						new ExchangeVariable_String("des_material", "DES_MATERIAL"),
						new ExchangeVariable_String("cod_ambito", "COD_AMBITO"),
						new ExchangeVariable_Double("can_real", "CAN_REAL"),
						new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO"),
						new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(esvars);
				}

				public MaterialList()
				{
					// Repeatable row named material_list, not mandatory.
					this("material_list", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				public String getDesMaterial() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public boolean existsDesMaterial()
				{
					try
					{
						return (getDesMaterial() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				public String getCodAmbito() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsCodAmbito()
				{
					try
					{
						return (getCodAmbito() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				/**
				 * Offset 2, a Double quantity. It is paired with imp_unitario at offset 3, but
				 * this class computes no product of the two.
				 */
				public Double getCanReal() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public boolean existsCanReal()
				{
					try
					{
						return (getCanReal() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				/**
				 * Offset 3, the unit amount as a Double.
				 */
				public Double getImpUnitario() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public boolean existsImpUnitario()
				{
					try
					{
						return (getImpUnitario() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				public String getObservaciones() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public boolean existsObservaciones()
				{
					try
					{
						return (getObservaciones() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				/**
				 * Offset 5, the last field of the material row.
				 */
				public Long getOptimistLock() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}

				public boolean existsOptimistLock()
				{
					try
					{
						return (getOptimistLock() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
			}
		}	
		
		/**
		 * The work_units section has one repeatable WorkUnitsList child at complex offset 0.
		 */
		public static  class WorkUnits extends ExchangeStructure3
		{

			private int nInitialComplexDefinition;

			protected WorkUnits(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure astructs[] = 
				{
						new WorkUnitsList()		
				};
				nInitialComplexDefinition = appendComplexDefinitions(astructs);
			}

			public WorkUnits()
			{
				// Not repeatable and mandatory.
				this("work_units", false, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}



			/**
			 * Number of work unit rows.
			 */
			public int getWorkUnitsListCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public WorkUnitsList getWorkUnitsList(int n) throws InvalidRequest
			{
				ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
				return (WorkUnitsList)structure.readInstance(n);
			}

			public boolean existsWorkUnitsList()
			{
				try
				{
					return (getWorkUnitsListCount() > 0);
				}
				catch(InvalidRequest invalidRequest)
				{
					return false;
				}
			}



			/**
			 * Work unit row of seven fields, read by the offsets listed at its esvars array.
			 */
			public static  class WorkUnitsList extends ExchangeStructure3
			{

				private int nInitialSimpleDefinition;

				protected WorkUnitsList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					// Offsets are cod_unidad_obra 0, imp_unitario 1, num_uuoo 2, num_personas 3,
					// num_horas 4, observaciones 5, optimist_lock 6. imp_unitario sits at offset 1
					// here but at 3 in MaterialList and OthersList.
					ExchangeVariable esvars[] = 
					{
						new ExchangeVariable_String("cod_unidad_obra", "COD_UNIDAD_OBRA"),
						new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO"),
						new ExchangeVariable_Double("num_uuoo", "NUM_UUOO"),
						new ExchangeVariable_Long("num_personas", "NUM_PERSONAS"),
						new ExchangeVariable_Double("num_horas", "NUM_HORAS"),	
						new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(esvars);
				}

				public WorkUnitsList()
				{
					// Repeatable row named work_units_list, not mandatory.
					this("work_units_list", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				public String getCodUnidadObra() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public boolean existsCodUnidadObra()
				{
					try
					{
						return (getCodUnidadObra() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				public Double getImpUnitario() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsImpUnitario()
				{
					try
					{
						return (getImpUnitario() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				/**
				 * Offset 2, a Double, unlike num_personas at offset 3, which is a Long.
				 */
				public Double getNumUuoo() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public boolean existsNumUuoo()
				{
					try
					{
						return (getNumUuoo() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				
				public Long getNumPersonas() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public boolean existsNumPersonas()
				{
					try
					{
						return (getNumPersonas() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				
				public Double getNumHoras() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public boolean existsNumHoras()
				{
					try
					{
						return (getNumHoras() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}			

				public String getObservaciones() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}

				public boolean existsObservaciones()
				{
					try
					{
						return (getObservaciones() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				/**
				 * Offset 6, the last field of the work unit row.
				 */
				public Long getOptimistLock() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}

				public boolean existsOptimistLock()
				{
					try
					{
						return (getOptimistLock() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
			}
		}	
		
		/**
		 * The others section has one repeatable OthersList child at complex offset 0.
		 */
		public static  class Others extends ExchangeStructure3
		{

			private int nInitialComplexDefinition;

			protected Others(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure astructs[] = 
				{
						new OthersList()		
				};
				nInitialComplexDefinition = appendComplexDefinitions(astructs);
			}

			public Others()
			{
				// Not repeatable and mandatory.
				this("others", false, true);	
				writeArranger(new StructureArrangerNudeImpl2(this));
			}



			/**
			 * Number of rows in the others section.
			 */
			public int getOthersListCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public OthersList getOthersList(int n) throws InvalidRequest
			{
				ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
				return (OthersList)structure.readInstance(n);
			}

			public boolean existsOthersList()
			{
				try
				{
					return (getOthersListCount() > 0);
				}
				catch(InvalidRequest invalidRequest)
				{
					return false;
				}
			}



			/**
			 * Row of seven fields: cod_ambito 0, tipo_otros 1, can_real 2, imp_unitario 3,
			 * observaciones 4, optimist_lock 5, cod_concepto 6.
			 */
			public static  class OthersList extends ExchangeStructure3
			{

				private int nInitialSimpleDefinition;

				protected OthersList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					// cod_concepto comes after optimist_lock, so in this row the lock is not the
					// last field, and a new field added at the end would take offset 7.
					ExchangeVariable esvars[] = 
					{
						new ExchangeVariable_String("cod_ambito", "COD_AMBITO"),
						new ExchangeVariable_String("tipo_otros", "TIPO_OTROS"),
						new ExchangeVariable_Double("can_real", "CAN_REAL"),
						new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO"),
						new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK"),
						new ExchangeVariable_String("cod_concepto", "COD_CONCEPTO")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(esvars);
				}

				public OthersList()
				{
					// Repeatable row named others_list, not mandatory.
					this("others_list", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				public String getCodAmbito() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public boolean existsCodAmbito()
				{
					try
					{
						return (getCodAmbito() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				public String getTipoOtros() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsTipoOtros()
				{
					try
					{
						return (getTipoOtros() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				/**
				 * Offset 2, a Double, the same position as can_real in MaterialList.
				 */
				public Double getCanReal() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public boolean existsCanReal()
				{
					try
					{
						return (getCanReal() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				public Double getImpUnitario() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public boolean existsImpUnitario()
				{
					try
					{
						return (getImpUnitario() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				public String getObservaciones() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public boolean existsObservaciones()
				{
					try
					{
						return (getObservaciones() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				public Long getOptimistLock() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}

				public boolean existsOptimistLock()
				{
					try
					{
						return (getOptimistLock() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				/**
				 * Offset 6, the last entry of the esvars array.
				 */
				public String getCodConcepto() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}

				public boolean existsCodConcepto()
				{
					try
					{
						return (getCodConcepto() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
			}
		}
		
		/**
		 * The tasks section has one repeatable TasksList child at complex offset 0.
		 */
		public static  class Tasks extends ExchangeStructure3
		{

			private int nInitialComplexDefinition;

			protected Tasks(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure astructs[] = 
				{
						new TasksList()		
				};
				nInitialComplexDefinition = appendComplexDefinitions(astructs);
			}

			public Tasks()
			{
				// Not repeatable and mandatory.
				this("tasks", false, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}


			/**
			 * Number of task rows.
			 */
			public int getTasksListCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public TasksList getTasksList(int n) throws InvalidRequest
			{
				ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
				return (TasksList)structure.readInstance(n);
			}

			public boolean existsTasksList()
			{
				try
				{
					return (getTasksListCount() > 0);
				}
				catch(InvalidRequest invalidRequest)
				{
					return false;
				}
			}



			/**
			 * Task row: id_tarea 0, avance 1, optimist_lock 2. Progress is held per task here as
			 * well as in the part-level avance at WorkOrderPart offset 4.
			 */
			public static  class TasksList extends ExchangeStructure3
			{

				private int nInitialSimpleDefinition;

				protected TasksList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable esvars[] = 
					{
						new ExchangeVariable_Long("id_tarea", "", true),
						new ExchangeVariable_Double("avance", "AVANCE"),
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(esvars);
				}

				public TasksList()
				{
					// Repeatable row named tasks_list, not mandatory.
					this("tasks_list", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				/**
				 * Offset 0, a Long task id.
				 */
				public Long getIdTarea() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public boolean existsIdTarea()
				{
					try
					{
						return (getIdTarea() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				/**
				 * Offset 1, a Double returned as read.
				 */
				public Double getAvance() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsAvance()
				{
					try
					{
						return (getAvance() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
				public Long getOptimistLock() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public boolean existsOptimistLock()
				{
					try
					{
						return (getOptimistLock() != null);
					}
					catch(InvalidRequest invalidRequest)
					{
						return false;
					}
				}
			}    //end of list.

		}
		

		
		/**
		 * The sparePart section has the same single-list layout as the other sections, but it is
		 * declared neither repeatable nor mandatory.
		 */
		public static class SparePart extends ExchangeStructure3
		{

				/**
				 * Index of the SparePartList definition; the getters below add 0 to it.
				 */
				private int nInitialComplexDefinition;

				protected SparePart(String strName, boolean bRepeatable, boolean bMandatory)
				{
						super(strName, bRepeatable, bMandatory);
						ExchangeStructure astructs[] = 
						{
								new SparePartList()         
						};
						nInitialComplexDefinition = appendComplexDefinitions(astructs);
				}

				public SparePart()
				{
						// Wire name sparePart, not repeatable and, unlike the other seven
						// sections, not mandatory.
						this("sparePart", false, false);
						writeArranger(new StructureArrangerNudeImpl2(this));
				}



				/**
				 * Number of spare part rows.
				 */
				public int getSparePartListCount() throws InvalidRequest
				{
						return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public SparePartList getSparePartList(int n) throws InvalidRequest
				{
						ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
						return (SparePartList)structure.readInstance(n);
				}

				/**
				 * True only for one or more spare part rows; an InvalidRequest from the count
				 * lookup gives false.
				 */
				public boolean existsSparePartList()
				{
						try
						{
								return (getSparePartListCount() > 0);
						}
						catch(InvalidRequest invalidRequest)
						{
								return false;
						}
				}  
			



				/**
				 * Spare part row: id_rpto 0, can_real 1, imp_unitario 2, observaciones 3,
				 * optimist_lock 4.
				 */
				public static  class SparePartList extends ExchangeStructure3
				{

						private int nInitialSimpleDefinition;

						protected SparePartList(String strName, boolean bRepeatable, boolean bMandatory)
						{
								super(strName, bRepeatable, bMandatory);
								// Same trailing fields as MaterialList, shifted down by one:
								// can_real is offset 1 here but 2 in MaterialList, so getters
								// copied across need their offsets changed.
								ExchangeVariable esvars[] = 
								{
										new ExchangeVariable_Long("id_rpto", "id_rpto"),
										new ExchangeVariable_Double("can_real", "CAN_REAL"),
										new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO"),
										new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
										new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
								};
								nInitialSimpleDefinition = appendSimpleDefinitions(esvars);
						}

						public SparePartList()
						{
								// Repeatable row named sparePart_list, not mandatory.
								this("sparePart_list", true, false);
								writeArranger(new StructureArrangerNudeImpl2(this));
						}
						/**
						 * Offset 0, a Long spare part id.
						 */
						public Long getIdRpto() throws InvalidRequest
						{
								return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
						}

						public boolean existsIdRpto()
						{
								try
								{
										return (getIdRpto() != null);
								}
								catch(InvalidRequest invalidRequest)
								{
										return false;
								}
						}
						/**
						 * Offset 1, a Double quantity.
						 */
						public Double getCanReal() throws InvalidRequest
						{
								return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
						}

						public boolean existsCanReal()
						{
								try
								{
										return (getCanReal() != null);
								}
								catch(InvalidRequest invalidRequest)
								{
										return false;
								}
						}
						public Double getImpUnitario() throws InvalidRequest
						{
								return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
						}

						public boolean existsImpUnitario()
						{
								try
								{
										return (getImpUnitario() != null);
								}
								catch(InvalidRequest invalidRequest)
								{
										return false;
								}
						}
						public String getObservaciones() throws InvalidRequest
						{
								return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
						}

						public boolean existsObservaciones()
						{
								try
								{
										return (getObservaciones() != null);
								}
								catch(InvalidRequest invalidRequest)
								{
										return false;
								}
						}
						/**
						 * Offset 4, the last field of the row; this lock is separate from the
						 * part-level one.
						 */
						public Long getOptimistLock() throws InvalidRequest
						{
								return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
						}

						public boolean existsOptimistLock()
						{
								try
								{
										return (getOptimistLock() != null);
								}
								catch(InvalidRequest invalidRequest)
								{
										return false;
								}
						}
				}
		}        
	}	
	
	
	
}
