/*
 * Gives typed read access to a nested request tree built on the isf.servlets exchange framework. A
 * root structure holds one Global, which holds one Detail of group fields and a ListProperties of
 * repeatable DataProperty entries; each entry carries its own ListSubtype of repeatable
 * DataSubtype entries. Every structure registers its field and child definitions in its
 * constructor and stores the starting offset it gets back, and every getter reads at that offset
 * plus a fixed position, so array order decides what each getter returns. Each exists method wraps
 * a getter and turns InvalidRequest into false. The date_measure getter also depends on a
 * per-thread session that writeSession must set first.
 */
package com.cydenex.ocen.mam.measures.servlets;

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

/**
 * Request contract for the group measure data request; callers reach the whole tree through
 * getGlobal, with existsGlobal as the check that never throws InvalidRequest.
 */
public interface ICenMamGroupMeasureDataRequestRequest extends Request, IValidable {

	/**
	 * Returns the single Global block, or throws InvalidRequest when the framework refuses the
	 * read.
	 */
	public Global getGlobal()
			throws InvalidRequest;

	public boolean existsGlobal();

	/**
	 * Root structure named CenMamGroupMeasureDataRequest; it owns one Global child and the
	 * thread-bound session that Detail.getDateMeasure reads. Its getGlobal and existsGlobal match
	 * the interface signatures, though the class does not declare that it implements the
	 * interface.
	 */
	static class __CenMamGroupMeasureDataRequest__ extends ExchangeStructure3 {
		/**
		 * Offset at which the Global definition was appended; getGlobal adds 0 to it, so it must
		 * stay in step with the array built in the constructor.
		 */
		private int nInitialComplexDefinition;

		/**
		 * The session stored by the current thread, read by readSession and getDateMeasure.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
			// Gives each thread its own new Session on the first get that has no earlier set, so
			// THREAD_SESSION.get() never yields null by itself; that default session is what
			// getDateMeasure reads from if writeSession was never called on the thread.
			protected Session initialValue() {
				return new Session();
			}
		};

		/**
		 * Takes the name and the repeatable and mandatory flags for ExchangeStructure3 and
		 * registers the Global child; it installs no arranger, which only the public constructor
		 * does.
		 */
		protected __CenMamGroupMeasureDataRequest__(String strName, boolean bRepeatable, boolean bMandatory) { 
			super(strName, bRepeatable, bMandatory);
			// Array order sets child positions: Global is entry 0, matching the + 0 used in
			// getGlobal.
			ExchangeStructure aComplexDefinitions[] = { new Global() };
			// appendComplexDefinitions returns where this batch starts; getters index from the
			// stored value, so they do not depend on where the batch lands in the inherited list.
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}

		/**
		 * Public constructor: fixed name CenMamGroupMeasureDataRequest, not repeatable, not
		 * mandatory.
		 */
		public __CenMamGroupMeasureDataRequest__() {
			this("CenMamGroupMeasureDataRequest", false, false);
			// The arranger is attached only after this(...) has returned, so the Global definition
			// is already registered when StructureArrangerNudeImpl2 receives the instance.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * This stores the session for the current thread, which is the one any later
		 * getDateMeasure call on this thread uses.
		 */
		void writeSession(Session session) { THREAD_SESSION.set(session); }

		/**
		 * Because THREAD_SESSION is static, the session returned here is shared by every instance
		 * used on the calling thread, not tied to this object; with no earlier writeSession it is
		 * the per-thread default Session.
		 */
		Session readSession() { return THREAD_SESSION.get(); }

		public Global getGlobal()
				throws InvalidRequest {
			// Reads instance 0 of the Global definition; Global is built as non-repeatable, so
			// only that first instance is read.
			return (Global)((Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}

		/**
		 * True only when getGlobal returns non-null; an InvalidRequest is swallowed and reported
		 * as false, so callers cannot tell an absent block from a failed read.
		 */
		public boolean existsGlobal() {
			try {
				return getGlobal() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}

	/**
	 * Top-level section holding Detail at child position 0 and ListProperties at child position 1.
	 */
	public static class Global extends ExchangeStructure3 {
		/**
		 * Starting offset of Detail and ListProperties among this structure's complex definitions.
		 */
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Order matters: getDetail reads offset + 0 and getListProperties offset + 1, so
			// swapping these entries would make each getter read the other section.
			ExchangeStructure[] aComplexDefinitions = { new Detail(), new ListProperties(), };
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}

		public Global() {
			this("Global", false, false);
			// Arranger installed after the children are registered, as in the root structure.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Detail getDetail()
				throws InvalidRequest {
			// Detail is non-repeatable, so the first instance is the only one read.
			return (Detail)((Detail)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}

		public boolean existsDetail() {
			try {
				return getDetail() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Reads instance 0 at offset + 1, the second entry of the constructor array.
		 */
		public ListProperties getListProperties()
				throws InvalidRequest {
			return (ListProperties)((ListProperties)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
		}

		public boolean existsListProperties() {
			try {
				return getListProperties() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Flat block of 19 simple fields describing one group; it has no child structures, so
		 * every getter goes through readFieldValue on simpleDefinitions.
		 */
		public static class Detail extends ExchangeStructure3 {
			/**
			 * Starting offset of the 19 simple definitions; each getter adds its field's position
			 * in the constructor array.
			 */
			private int nInitialSimpleDefinition;

			protected Detail(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Positions run 0 to 18 in array order: id_node is 0, id_group_measure 2, active
				// 6, date_measure 12, visible 18. Inserting an entry anywhere but the end shifts
				// every later getter onto a different field, and each getter's cast must match the
				// ExchangeVariable subtype at its position.
				ExchangeVariable[] aSimpleDefinitions = { new ExchangeVariable_String("id_node", "Nodo del árbol virtual al que se asocia la agrupación", true), new ExchangeVariable_String("description", "Descripción de la agrupación", true), new ExchangeVariable_Long("id_group_measure", "Valor identificador de la tabla, puede ser nulo o cero si se está insertando"), new ExchangeVariable_Long("optimist_lock", "Valor del campo optimist_lock de CenmamGroupMeasure. Nulo o cero si se está insertando"), new ExchangeVariable_String("id_class_group", "Valor del campo ID_CLASS_GROUP", true), new ExchangeVariable_String("id_type_group_mea", "Valor del campo ID_TYPE_GROUP_MEA", true), new ExchangeVariable_Int("active", "Valor del campo ACTIVE", true), new ExchangeVariable_Double("limit_up", "Valor del campo LIMIT_UP"), new ExchangeVariable_Double("limit_down", "Valor del campo LIMIT_DOWN"), new ExchangeVariable_Double("const_add", "Valor del campo CONST_ADD_VALUE"), new ExchangeVariable_Double("const_mul", "Valor del campo CONST_MUL_VALUE"), new ExchangeVariable_String("id_unit", "Valor de la unidad en el campo ID_UNIT"), new ExchangeVariable_DateTime("date_measure", "Fecha a partir de la que se calculan datos o se inserta el valor de la constante"), new ExchangeVariable_Long("n_periods_date_show", "Numero de periodos a desplazar la fecha"), new ExchangeVariable_String("cod_periodicity", "Periodicidad base de la medida"), new ExchangeVariable_String("id_node_measure", "Valor del campo ID_NODE_MEASURE con el valor del nodo en el que se dieron de alta las medidas"), new ExchangeVariable_Long("id_group_measure_ori", "Valor identificador de la tabla, identifica el código de la agrupación para crear una dependiente"), new ExchangeVariable_Int("update_group_ori", "Indica si se debe actualizar la información en base a la origen.", true), new ExchangeVariable_Int("visible", "Valor del campo VISIBLE", true), };
				nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
			}

			public Detail() {
				this("Detail", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Reads position 0 as a String; the exists method treats a null result as the field
			 * being absent.
			 */
			public String getIdNode()
					throws InvalidRequest {
				return (String)(String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
			}

			public boolean existsIdNode() {
				try {
					return getIdNode() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public String getDescription()
					throws InvalidRequest {
				return (String)(String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
			}

			public boolean existsDescription() {
				try {
					return getDescription() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Reads position 2 as a boxed Long, so an absent value can come back as null rather
			 * than a default number.
			 */
			public Long getIdGroupMeasure()
					throws InvalidRequest {
				return (Long)(Long)(Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
			}

			public boolean existsIdGroupMeasure() {
				try {
					return getIdGroupMeasure() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Position 3 of Detail; DataProperty and DataSubtype each have their own optimist_lock
			 * at different positions.
			 */
			public Long getOptimistLock()
					throws InvalidRequest {
				return (Long)(Long)(Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
			}

			public boolean existsOptimistLock() {
				try {
					return getOptimistLock() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public String getIdClassGroup()
					throws InvalidRequest {
				return (String)(String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
			}

			public boolean existsIdClassGroup() {
				try {
					return getIdClassGroup() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public String getIdTypeGroupMea()
					throws InvalidRequest {
				return (String)(String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
			}

			public boolean existsIdTypeGroupMea() {
				try {
					return getIdTypeGroupMea() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Int getters pass true as readFieldValue's second argument and unbox the Integer with
			 * intValue, so unlike the object getters they return a primitive and cannot report
			 * absence as null.
			 */
			public int getActive()
					throws InvalidRequest {
				return ((Integer)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], true))).intValue();
			}

			/**
			 * With a primitive result there is no null to test, so this returns true whenever
			 * getActive completes without InvalidRequest; its meaning rests on when readFieldValue
			 * with true throws.
			 */
			public boolean existsActive() {
				try {
					getActive();
					return true;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Reads position 7 as a boxed Double; getLimitDown, getConstAdd and getConstMul follow
			 * at positions 8, 9 and 10.
			 */
			public Double getLimitUp()
					throws InvalidRequest {
				return (Double)(Double)(Double)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
			}

			public boolean existsLimitUp() {
				try {
					return getLimitUp() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public Double getLimitDown()
					throws InvalidRequest {
				return (Double)(Double)(Double)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
			}

			public boolean existsLimitDown() {
				try {
					return getLimitDown() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public Double getConstAdd()
					throws InvalidRequest {
				return (Double)(Double)(Double)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
			}

			public boolean existsConstAdd() {
				try {
					return getConstAdd() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public Double getConstMul()
					throws InvalidRequest {
				return (Double)(Double)(Double)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false));
			}

			public boolean existsConstMul() {
				try {
					return getConstMul() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Reads position 11, the last field before date_measure.
			 */
			public String getIdUnit()
					throws InvalidRequest {
				return (String)(String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false));
			}

			public boolean existsIdUnit() {
				try {
					return getIdUnit() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Reads position 12 as a Date and reaches the session through the static
			 * THREAD_SESSION of the root class, not through an instance, so a Detail from any root
			 * instance uses the calling thread's session.
			 */
			public Date getDateMeasure()
					throws InvalidRequest {
						// The wire value is not returned as is. It goes through
						// CenBdiTimeZoneHelper.convertToServerDate together with the user id of
						// the session of the current thread. The result therefore depends on the
						// session last stored through writeSession on this thread, and its
						// getUser() must return a user before this getter runs.
						return CenBdiTimeZoneHelper.getInstance().convertToServerDate ((Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false)), ICenMamGroupMeasureDataRequestRequest.__CenMamGroupMeasureDataRequest__.THREAD_SESSION.get().getUser().getId());
			}

			/**
			 * Runs the full conversion in getDateMeasure, so it needs the same session setup; only
			 * InvalidRequest becomes false, and any other exception from the session lookup
			 * propagates to the caller.
			 */
			public boolean existsDateMeasure() {
				try {
					return getDateMeasure() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Reads position 13 as a Long, the field right after date_measure.
			 */
			public Long getNPeriodsDateShow()
					throws InvalidRequest {
				return (Long)(Long)(Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false));
			}

			public boolean existsNPeriodsDateShow() {
				try {
					return getNPeriodsDateShow() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Reads position 14 as a String.
			 */
			public String getCodPeriodicity()
					throws InvalidRequest {
				return (String)(String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false));
			}

			public boolean existsCodPeriodicity() {
				try {
					return getCodPeriodicity() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Reads position 15 as a String.
			 */
			public String getIdNodeMeasure()
					throws InvalidRequest {
				return (String)(String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false));
			}

			public boolean existsIdNodeMeasure() {
				try {
					return getIdNodeMeasure() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Reads position 16 as a Long.
			 */
			public Long getIdGroupMeasureOri()
					throws InvalidRequest {
				return (Long)(Long)(Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false));
			}

			public boolean existsIdGroupMeasureOri() {
				try {
					return getIdGroupMeasureOri() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Position 17, read with the int path like getActive, so its exists check has the same
			 * no-null rule.
			 */
			public int getUpdateGroupOri()
					throws InvalidRequest {
				return ((Integer)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], true))).intValue();
			}

			public boolean existsUpdateGroupOri() {
				try {
					getUpdateGroupOri();
					return true;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Position 18, the last entry in the array; a field appended after it would take
			 * position 19.
			 */
			public int getVisible()
					throws InvalidRequest {
				return ((Integer)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], true))).intValue();
			}

			public boolean existsVisible() {
				try {
					getVisible();
					return true;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

		}

		/**
		 * Container whose only child definition, DataProperty, is repeatable, so it exposes a
		 * count plus indexed access instead of a single getter.
		 */
		public static class ListProperties extends ExchangeStructure3 {
			private int nInitialComplexDefinition;

			protected ListProperties(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] aComplexDefinitions = { new DataProperty(), };
				nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
			}

			public ListProperties() {
				this("ListProperties", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Number of DataProperty instances present, taken from readInstanceCount on the child
			 * definition at offset + 0.
			 */
			public int getDataPropertyCount()
					throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			/**
			 * Valid indices run from 0 to getDataPropertyCount() - 1; for a count of 3 that is 0,
			 * 1 and 2. Any other index is handled by readInstance.
			 */
			public DataProperty getDataProperty(int index)
					throws InvalidRequest {
				return (DataProperty)((DataProperty)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index));
			}

			/**
			 * True only when the count is above 0, so an empty list and a failed read both give
			 * false.
			 */
			public boolean existsDataProperty() {
				try {
					return getDataPropertyCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * One repeatable property entry with 8 simple fields and one nested ListSubtype child,
			 * each kind registered separately with its own offset.
			 */
			public static class DataProperty extends ExchangeStructure3 {
				/**
				 * Starting offset of the 8 simple definitions below.
				 */
				private int nInitialSimpleDefinition;
				/**
				 * Starting offset of the ListSubtype child definition.
				 */
				private int nInitialComplexDefinition;

				protected DataProperty(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Positions: id_group_mea_prop 0, id_value_property 1, optimist_lock 2,
					// form_total_subtype 3, form_total_periodicity 4, visible 5, active 6,
					// order_prop 7.
					ExchangeVariable[] aSimpleDefinitions = { new ExchangeVariable_Long("id_group_mea_prop", "Id de la tabla CENMAM_GROUP_MEA_PROPERTY  puede ir a nulo o cero si se está insertando"), new ExchangeVariable_String("id_value_property", "Código de propiedad  asociada al tipo de agrupación", true), new ExchangeVariable_Long("optimist_lock", "Valor del campo optimist_lock de CENMAM_GROUP_MEA_PROPERTY. Nulo o cero si se está insertando"), new ExchangeVariable_Long("form_total_subtype", "Valor de la fórmula de agrupación de subtipo"), new ExchangeVariable_Long("form_total_periodicity", "Valor de la fórmula de agrupación de periodicidades"), new ExchangeVariable_Int("visible", "Valor del campo VISIBLE", true), new ExchangeVariable_Int("active", "Valor del campo ACTIVE", true), new ExchangeVariable_Int("order_prop", "Orden de cálculo", true), };
					nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
					// Complex definitions are indexed apart from simple ones, so the ListSubtype
					// child sits at complex offset + 0 no matter how many simple fields come
					// before it.
					ExchangeStructure[] aComplexDefinitions = { new ListSubtype(), };
					nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
				}

				public DataProperty() {
					// Repeatable is true here, unlike Global, Detail and ListProperties; that is
					// what lets ListProperties hold several entries.
					this("DataProperty", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public ListSubtype getListSubtype()
						throws InvalidRequest {
					// Reads instance 0 of the ListSubtype inside this DataProperty entry, so each
					// entry has its own separate subtype list.
					return (ListSubtype)((ListSubtype)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
				}

				public boolean existsListSubtype() {
					try {
						return getListSubtype() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Reads position 0 as a Long; null when the entry carries no identifier.
				 */
				public Long getIdGroupMeaProp()
						throws InvalidRequest {
					return (Long)(Long)(Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
				}

				public boolean existsIdGroupMeaProp() {
					try {
						return getIdGroupMeaProp() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getIdValueProperty()
						throws InvalidRequest {
					return (String)(String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
				}

				public boolean existsIdValueProperty() {
					try {
						return getIdValueProperty() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 2 in this entry, unlike Detail, where optimist_lock is position 3.
				 */
				public Long getOptimistLock()
						throws InvalidRequest {
					return (Long)(Long)(Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
				}

				public boolean existsOptimistLock() {
					try {
						return getOptimistLock() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public Long getFormTotalSubtype()
						throws InvalidRequest {
					return (Long)(Long)(Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
				}

				public boolean existsFormTotalSubtype() {
					try {
						return getFormTotalSubtype() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Reads position 4 as a Long.
				 */
				public Long getFormTotalPeriodicity()
						throws InvalidRequest {
					return (Long)(Long)(Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
				}

				public boolean existsFormTotalPeriodicity() {
					try {
						return getFormTotalPeriodicity() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 5, read with the int path and unboxed.
				 */
				public int getVisible()
						throws InvalidRequest {
					return ((Integer)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], true))).intValue();
				}

				public boolean existsVisible() {
					try {
						getVisible();
						return true;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public int getActive()
						throws InvalidRequest {
					return ((Integer)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], true))).intValue();
				}

				public boolean existsActive() {
					try {
						getActive();
						return true;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 7, the last of this entry's simple fields.
				 */
				public int getOrderProp()
						throws InvalidRequest {
					return ((Integer)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], true))).intValue();
				}

				/**
				 * Returns true whenever getOrderProp does not throw InvalidRequest.
				 */
				public boolean existsOrderProp() {
					try {
						getOrderProp();
						return true;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Same shape as ListProperties one level down: count and indexed access over
				 * repeatable DataSubtype entries.
				 */
				public static class ListSubtype extends ExchangeStructure3 {
					/**
					 * Starting offset of the DataSubtype definition among this list's children.
					 */
					private int nInitialComplexDefinition;

					protected ListSubtype(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bRepeatable, bMandatory);
						ExchangeStructure[] aComplexDefinitions = { new DataSubtype(), };
						nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
					}

					public ListSubtype() {
						this("ListSubtype", false, false);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					public int getDataSubtypeCount()
							throws InvalidRequest {
						// Instance count of DataSubtype within this one list, not across all
						// properties.
						return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
					}

					public DataSubtype getDataSubtype(int index)
							throws InvalidRequest {
						// Index runs from 0 to getDataSubtypeCount() - 1 of this same list.
						return (DataSubtype)((DataSubtype)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index));
					}

					public boolean existsDataSubtype() {
						try {
							// An empty subtype list gives false, the same as a failed read.
							return getDataSubtypeCount() > 0;
						} catch (InvalidRequest ex) {
							return false;
						}
					}

					/**
					 * Leaf entry of 17 simple fields with no child structures.
					 */
					public static class DataSubtype extends ExchangeStructure3 {
						/**
						 * Starting offset of the 17 simple definitions below.
						 */
						private int nInitialSimpleDefinition;

						protected DataSubtype(String strName, boolean bRepeatable, boolean bMandatory) {
							super(strName, bRepeatable, bMandatory);
							// Positions: id_group_mea_subtype 0, id_value_type 1, optimist_lock 2,
							// cod_source 3, id_measure 4, id_formula 5, id_formula_vc 6, visible
							// 7, active 8, flg_modify 9, flg_max 10, flg_min 11, flg_samples 12,
							// flg_corrected 13, default_value 14, flag_average 15, is_total 16.
							ExchangeVariable[] aSimpleDefinitions = { new ExchangeVariable_Long("id_group_mea_subtype", "Id de la tabla CENMAM_GROUP_MEA_SUBTYPE  puede ir a nulo o cero si se está insertando"), new ExchangeVariable_String("id_value_type", "Código del tipo asociado al tipo de agrupación", true), new ExchangeVariable_Long("optimist_lock", "Valor del campo optimist_lock de CENMAM_GROUP_MEA_SUBTYPE. Nulo o cero si se está insertando"), new ExchangeVariable_String("cod_source", "Código de tipo de origen"), new ExchangeVariable_Long("id_measure", "Medida a la que va a estar asociada la propiedad"), new ExchangeVariable_Long("id_formula", "Fórmula por defecto a la que puede estar asociada la propiedad"), new ExchangeVariable_Long("id_formula_vc", "Fórmula de código de validación a la que está asociada la propiedad."), new ExchangeVariable_Int("visible", "Valor del campo VISIBLE", true), new ExchangeVariable_Int("active", "Valor del campo ACTIVE", true), new ExchangeVariable_Int("flg_modify", "Indica si la medición va a ser modificable o no", true), new ExchangeVariable_Int("flg_max", "Indica si se va a recuperar el valor máximo en los cálculos", true), new ExchangeVariable_Int("flg_min", "Indica si se va a recuperar el valor mínimo en los cálculos", true), new ExchangeVariable_Int("flg_samples", "Indica si se va a recuperar el número de muestras en los cálculos", true), new ExchangeVariable_Int("flg_corrected", "Indica si se va a recuperar el valor corregido en los cálculos", true), new ExchangeVariable_Double("default_value", "Indica el valor por defecto si el tipo de origen es manual"), new ExchangeVariable_Long("flag_average", "Indica el valor de si la formula es medida"), new ExchangeVariable_Int("is_total", "Indica si es total periodo o no", true), };
							nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
						}

						public DataSubtype() {
							// Repeatable, so ListSubtype can hold any number of these entries.
							this("DataSubtype", true, false);
							writeArranger(new StructureArrangerNudeImpl2(this));
						}

						public Long getIdGroupMeaSubtype()
								throws InvalidRequest {
							return (Long)(Long)(Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
						}

						public boolean existsIdGroupMeaSubtype() {
							try {
								return getIdGroupMeaSubtype() != null;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						public String getIdValueType()
								throws InvalidRequest {
							return (String)(String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
						}

						public boolean existsIdValueType() {
							try {
								return getIdValueType() != null;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						public Long getOptimistLock()
								throws InvalidRequest {
							return (Long)(Long)(Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
						}

						public boolean existsOptimistLock() {
							try {
								return getOptimistLock() != null;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						/**
						 * Reads position 3 as a String.
						 */
						public String getCodSource()
								throws InvalidRequest {
							return (String)(String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
						}

						public boolean existsCodSource() {
							try {
								return getCodSource() != null;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						public Long getIdMeasure()
								throws InvalidRequest {
							return (Long)(Long)(Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
						}

						public boolean existsIdMeasure() {
							try {
								return getIdMeasure() != null;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						public Long getIdFormula()
								throws InvalidRequest {
							return (Long)(Long)(Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
						}

						public boolean existsIdFormula() {
							try {
								return getIdFormula() != null;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						/**
						 * Reads position 6, the last Long before the int fields.
						 */
						public Long getIdFormulaVc()
								throws InvalidRequest {
							return (Long)(Long)(Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
						}

						public boolean existsIdFormulaVc() {
							try {
								return getIdFormulaVc() != null;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						public int getVisible()
								throws InvalidRequest {
							return ((Integer)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], true))).intValue();
						}

						public boolean existsVisible() {
							try {
								getVisible();
								return true;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						public int getActive()
								throws InvalidRequest {
							return ((Integer)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], true))).intValue();
						}

						public boolean existsActive() {
							try {
								getActive();
								return true;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						/**
						 * Positions 9 to 13 are the flg_ fields, all read through the int path.
						 */
						public int getFlgModify()
								throws InvalidRequest {
							return ((Integer)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], true))).intValue();
						}

						public boolean existsFlgModify() {
							try {
								getFlgModify();
								return true;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						public int getFlgMax()
								throws InvalidRequest {
							return ((Integer)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], true))).intValue();
						}

						public boolean existsFlgMax() {
							try {
								getFlgMax();
								return true;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						public int getFlgMin()
								throws InvalidRequest {
							return ((Integer)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], true))).intValue();
						}

						public boolean existsFlgMin() {
							try {
								getFlgMin();
								return true;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						public int getFlgSamples()
								throws InvalidRequest {
							return ((Integer)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], true))).intValue();
						}

						public boolean existsFlgSamples() {
							try {
								getFlgSamples();
								return true;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						public int getFlgCorrected()
								throws InvalidRequest {
							return ((Integer)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], true))).intValue();
						}

						public boolean existsFlgCorrected() {
							try {
								getFlgCorrected();
								return true;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						/**
						 * Reads position 14 as a boxed Double; the exists check treats null as
						 * absent.
						 */
						public Double getDefaultValue()
								throws InvalidRequest {
							return (Double)(Double)(Double)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false));
						}

						public boolean existsDefaultValue() {
							try {
								return getDefaultValue() != null;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						/**
						 * Unlike the flg_ fields, flag_average is defined as a Long and read as an
						 * object, so it can be null and its exists check tests for null.
						 */
						public Long getFlagAverage()
								throws InvalidRequest {
							return (Long)(Long)(Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false));
						}

						public boolean existsFlagAverage() {
							try {
								return getFlagAverage() != null;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

						/**
						 * Position 16, the final field; its int value is unboxed like the other
						 * int fields.
						 */
						public int getIsTotal()
								throws InvalidRequest {
							return ((Integer)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], true))).intValue();
						}

						public boolean existsIsTotal() {
							try {
								getIsTotal();
								return true;
							} catch (InvalidRequest ex) {
								return false;
							}
						}

					}
				}
			}
		}
	}
}
