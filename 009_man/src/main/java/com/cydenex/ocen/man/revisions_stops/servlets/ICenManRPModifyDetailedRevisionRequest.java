package com.cydenex.ocen.man.revisions_stops.servlets;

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

/**
 * This interface define a request for read information given by user.<br>
 * 
 * @see Request
 */
public interface ICenManRPModifyDetailedRevisionRequest extends Request, IValidable {

	/**
	 * Each getter below has a matching exists method. The nested
	 * __CenManRPModifyDetailedRevision__ class defines methods with the same names, and its exists
	 * methods return false where the getter would throw InvalidRequest.
	 */
	LevelList getLevelList() throws InvalidRequest;

	boolean existsLevelList();

	Long getIdRevision() throws InvalidRequest;

	boolean existsIdRevision();

	String getCodRevision() throws InvalidRequest;

	boolean existsCodRevision();

	String getCodType() throws InvalidRequest;

	boolean existsCodType();

	String getDesC() throws InvalidRequest;

	boolean existsDesC();

	String getDesX() throws InvalidRequest;

	boolean existsDesX();

	String getCodState() throws InvalidRequest;

	boolean existsCodState();

	Long getIdSecElem() throws InvalidRequest;

	boolean existsIdSecElem();

	Date getFecIniAnt() throws InvalidRequest;

	boolean existsFecIniAnt();

	Date getFecEndAnt() throws InvalidRequest;

	boolean existsFecEndAnt();

	Date getFecIniReal() throws InvalidRequest;

	boolean existsFecIniReal();

	Date getFecEndReal() throws InvalidRequest;

	boolean existsFecEndReal();

	Double getHoursAnt() throws InvalidRequest;

	boolean existsHoursAnt();

	Double getCostAnt() throws InvalidRequest;

	boolean existsCostAnt();

	Long getNumLevels() throws InvalidRequest;

	boolean existsNumLevels();

	Long getOldNumLevels() throws InvalidRequest;

	boolean existsOldNumLevels();

	Long getLevelOt() throws InvalidRequest;

	boolean existsLevelOt();

	Long getLevelBudget() throws InvalidRequest;

	boolean existsLevelBudget();

	Long getOptimistLock() throws InvalidRequest;

	boolean existsOptimistLock();

	String getCodServExe() throws InvalidRequest;

	boolean existsCodServExe();

	String getTypeBudget() throws InvalidRequest;

	boolean existsTypeBudget();

	Long getTypeModifying() throws InvalidRequest;

	boolean existsTypeModifying();

	Boolean getFlgActAuto() throws InvalidRequest;

	boolean existsFlgActAuto();

	/**
	 * Read-side "Level_list" structure. It is not repeatable and holds a repeatable list of
	 * LevelsName entries.
	 */
	static class LevelList extends ExchangeStructure3 {
		/**
		 * Offset at which this class's complex definitions start, as returned by
		 * appendComplexDefinitions. The annotation silences the warning that this name hides a
		 * field of the same name higher up.
		 */
		@SuppressWarnings("hiding")
		private int nInitialComplexDefinition;

		protected LevelList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] siComplexDef = { new LevelsName() };

			// Both LevelsName accessors read at this offset plus 0, so LevelsName must stay the
			// first entry of siComplexDef.
			nInitialComplexDefinition = appendComplexDefinitions(siComplexDef);
		}

		/**
		 * Create a new object
		 */
		public LevelList() {
			this("Level_list", false, false);

			// Only the public constructor installs an arranger. A subclass that calls the
			// protected constructor gets none from it.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		public int getLevelsNameCount() throws InvalidRequest {
			// The count bounds the index passed to getLevelsName: valid indices run from 0 to
			// count minus 1.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public LevelsName getLevelsName(int i) throws InvalidRequest {
			return (LevelsName) readFinalStructureForRead(nInitialComplexDefinition + 0)
			        .readInstance(i);
		}

		/**
		 * An empty list and a read that throws InvalidRequest both give false, so callers cannot
		 * tell the two cases apart.
		 */
		public boolean existsLevelsName() {
			try {
				return getLevelsNameCount() > 0;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		// Internal structures

		public static class LevelsName extends ExchangeStructure3 {
			/**
			 * One Level_list entry, built with the name "Levels_Name" and marked repeatable.
			 */
			@SuppressWarnings("hiding")
			private int nInitialSimpleDefinition;

			protected LevelsName(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// The getters use positions in this array: Level_Id 0, Num_Level 1, Des_Nivel 2,
				// Optimist_Lock 3. Inserting or reordering an entry shifts every getter that reads
				// a later position.
				ExchangeVariable[] siSimpleDef = {
						new ExchangeVariable_Long("Level_Id", "Level code"),
						new ExchangeVariable_Long("Num_Level", "Level number", true),
						new ExchangeVariable_String("Des_Nivel", "Level name", true),
						new ExchangeVariable_Long("Optimist_Lock", "", true) };

				nInitialSimpleDefinition = appendSimpleDefinitions(siSimpleDef);
			}

			/**
			 * Create a new object
			 */
			public LevelsName() {
				this("Levels_Name", true, false);

				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getLevelId() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],
						false);
			}

			public boolean existsLevelId() {
				try {
					return getLevelId() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getNumLevel() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],
						false);
			}

			public boolean existsNumLevel() {
				try {
					return getNumLevel() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getDesNivel() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],
						false);
			}

			public boolean existsDesNivel() {
				try {
					return getDesNivel() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],
						false);
			}

			public boolean existsOptimistLock() {
				try {
					return getOptimistLock() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
		}
	}

	/**
	 * Top-level "CenMan_RP_ModifyDetailedRevision" structure. It has 22 simple fields, then one
	 * Level_list structure.
	 */
	static class __CenManRPModifyDetailedRevision__ extends ExchangeStructure3 {
		@SuppressWarnings("hiding")
		private int nInitialSimpleDefinition = 0;

		@SuppressWarnings("hiding")
		private int nInitialComplexDefinition = 0;

		/**
		 * Session of the request being handled on each thread. The four date getters read the user
		 * id from it.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenManRPModifyDetailedRevision__(String strName, boolean bRepeatable,
		        boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// The getters use positions in this array: Id_Revision 0, Fec_Ini_Ant 7, Fec_End_Real
			// 10, Hours_Ant 11, Optimist_Lock 17, Flg_Act_Auto 21. Any insertion or reordering
			// must be matched in every getter that reads a later position.
			ExchangeVariable[] siSimpleDef = {
					new ExchangeVariable_Long("Id_Revision", "You go of the revision that is going away to copy", true),
					new ExchangeVariable_String("Cod_Revision", "Code of revision", true),
					new ExchangeVariable_String("Cod_Type", "Type of revision", true),
					new ExchangeVariable_String("Des_C", "Short descrition of revision", true),
					new ExchangeVariable_String("Des_X", "Large descrition of revision"),
					new ExchangeVariable_String("Cod_State", "Code state of revision", true),
					new ExchangeVariable_Long("Id_Sec_Elem", "id secuencial element", true),
					new ExchangeVariable_DateTime("Fec_Ini_Ant", "First anticipate date", true),
					new ExchangeVariable_DateTime("Fec_End_Ant", "Last anticipate date", true),
					new ExchangeVariable_DateTime("Fec_Ini_Real", "Real Init Date"),
					new ExchangeVariable_DateTime("Fec_End_Real", "Real End Date"),
					new ExchangeVariable_Double("Hours_Ant", "Anticipate hours", true),
					new ExchangeVariable_Double("Cost_Ant", "Anticipate cost", true),
					new ExchangeVariable_Long("Num_levels", "Amoutn of levels", true),
					new ExchangeVariable_Long("Old_NumLevels", "old Amoutn of levels", true),
					new ExchangeVariable_Long("Level_Ot","Height of the tree to which they are possible to be hung You order of Work", true),
					new ExchangeVariable_Long("Level_Budget", "Level from as can be budgeted", true),
					new ExchangeVariable_Long("Optimist_Lock", "optimist lock", true),
					new ExchangeVariable_String("Cod_Serv_Exe", "Service executor", true),
					new ExchangeVariable_String("Type_Budget", "Cost Investment", true),
					new ExchangeVariable_Long("Type_Modifying", "", true),
					new ExchangeVariable_Boolean("Flg_Act_Auto", "Update Automatic") };
			nInitialSimpleDefinition = appendSimpleDefinitions(siSimpleDef);

			// Level_list is the only complex definition. getLevelList reads it at offset 0.
			ExchangeStructure[] siComplexDef = { new LevelList() };
			nInitialComplexDefinition = appendComplexDefinitions(siComplexDef);
		}

		/**
		 * Create a new object
		 */
		public __CenManRPModifyDetailedRevision__() {
			this("CenMan_RP_ModifyDetailedRevision", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			// Only the current thread's session is replaced; the date getters read it.
			THREAD_SESSION.set(session);
		}

		Session readSession() {
			return THREAD_SESSION.get();
		}
		/**
		 * Use this method to obtain the structure 'Level_list'.
		 */
		public LevelList getLevelList() throws InvalidRequest {
			// Only instance 0 is read, which matches Level_list being declared non-repeatable.
			return (LevelList) readFinalStructureForRead(nInitialComplexDefinition + 0)
			        .readInstance(0);
		}
		/**
		 * Use this method to check the existence of the structure 'Level_list'.
		 */
		public boolean existsLevelList() {
			try {
				return getLevelList() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Id_Revision'.<br>
		 */
		public Long getIdRevision() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Use this method to check the existence of the field 'Id_Revision'.
		 */
		public boolean existsIdRevision() {
			// As in every exists method here, a null value and an InvalidRequest both give false.
			// The value itself is discarded.
			try {
				return getIdRevision() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Cod_Revision'.<br>
		 */
		public String getCodRevision() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		/**
		 * Use this method to check the existence of the field 'Cod_Revision'.
		 */
		public boolean existsCodRevision() {
			try {
				return getCodRevision() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Cod_Type'.<br>
		 */
		public String getCodType() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		/**
		 * Use this method to check the existence of the field 'Cod_Type'.
		 */
		public boolean existsCodType() {
			try {
				return getCodType() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Des_C'.<br>
		 */
		public String getDesC() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		/**
		 * Use this method to check the existence of the field 'Des_C'.
		 */
		public boolean existsDesC() {
			try {
				return getDesC() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Des_X'.<br>
		 */
		public String getDesX() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		/**
		 * Use this method to check the existence of the field 'Des_X'.
		 */
		public boolean existsDesX() {
			try {
				return getDesX() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Cod_State'.<br>
		 */
		public String getCodState() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		/**
		 * Use this method to check the existence of the field 'Cod_State'.
		 */
		public boolean existsCodState() {
			try {
				return getCodState() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Id_Sec_Elem'.<br>
		 */
		public Long getIdSecElem() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		/**
		 * Use this method to check the existence of the field 'Id_Sec_Elem'.
		 */
		public boolean existsIdSecElem() {
			try {
				return getIdSecElem() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Fec_Ini_Ant'.<br>
		 */
		public Date getFecIniAnt() throws InvalidRequest {
			// The raw field is not returned as is. It goes through the time zone helper together
			// with the session user's id, so this getter needs the current thread's session to
			// have a user.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(
			        simpleDefinitions[nInitialSimpleDefinition + 7], false),
			        THREAD_SESSION.get().getUser().getId());
		}

		/**
		 * Use this method to check the existence of the field 'Fec_Ini_Ant'.
		 */
		public boolean existsFecIniAnt() {
			// Only InvalidRequest is caught. An exception from the session lookup or from the time
			// zone conversion still escapes this check.
			try {
				return getFecIniAnt() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Fec_End_Ant'.<br>
		 */
		public Date getFecEndAnt() throws InvalidRequest {
			// Same conversion as getFecIniAnt, applied to the value at position 8.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(
			        simpleDefinitions[nInitialSimpleDefinition + 8], false),
			        THREAD_SESSION.get().getUser().getId());
		}

		/**
		 * Use this method to check the existence of the field 'Fec_End_Ant'.
		 */
		public boolean existsFecEndAnt() {
			try {
				return getFecEndAnt() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Fec_Ini_Real'.<br>
		 */
		public Date getFecIniReal() throws InvalidRequest {
			// Same conversion as getFecIniAnt, applied to the value at position 9.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(
			        simpleDefinitions[nInitialSimpleDefinition + 9], false),
			        THREAD_SESSION.get().getUser().getId());
		}

		/**
		 * Use this method to check the existence of the field 'Fec_Ini_Real'.
		 */
		public boolean existsFecIniReal() {
			try {
				return getFecIniReal() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Fec_End_Real'.<br>
		 */
		public Date getFecEndReal() throws InvalidRequest {
			// Same conversion as getFecIniAnt, applied to the value at position 10.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(
			        simpleDefinitions[nInitialSimpleDefinition + 10], false),
			        THREAD_SESSION.get().getUser().getId());
		}

		/**
		 * Use this method to check the existence of the field 'Fec_End_Real'.
		 */
		public boolean existsFecEndReal() {
			try {
				return getFecEndReal() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Hours_Ant'.<br>
		 */
		public Double getHoursAnt() throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}

		/**
		 * Use this method to check the existence of the field 'Hours_Ant'.
		 */
		public boolean existsHoursAnt() {
			try {
				return getHoursAnt() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Cost_Ant'.<br>
		 */
		public Double getCostAnt() throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}

		/**
		 * Use this method to check the existence of the field 'Cost_Ant'.
		 */
		public boolean existsCostAnt() {
			try {
				return getCostAnt() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Num_levels'.<br>
		 */
		public Long getNumLevels() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}

		/**
		 * Use this method to check the existence of the field 'Num_levels'.
		 */
		public boolean existsNumLevels() {
			try {
				return getNumLevels() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Old_NumLevels'.<br>
		 */
		public Long getOldNumLevels() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
		}

		/**
		 * Use this method to check the existence of the field 'Old_NumLevels'.
		 */
		public boolean existsOldNumLevels() {
			try {
				return getOldNumLevels() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Level_Ot'.<br>
		 */
		public Long getLevelOt() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
		}

		/**
		 * Use this method to check the existence of the field 'Level_Ot'.
		 */
		public boolean existsLevelOt() {
			try {
				return getLevelOt() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Level_Budget'.<br>
		 */
		public Long getLevelBudget() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
		}

		/**
		 * Use this method to check the existence of the field 'Level_Budget'.
		 */
		public boolean existsLevelBudget() {
			try {
				return getLevelBudget() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Optimist_Lock'.<br>
		 */
		public Long getOptimistLock() throws InvalidRequest {
			// Position 17 holds the revision's own Optimist_Lock. It is separate from the
			// Optimist_Lock carried by each LevelsName entry.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
		}

		/**
		 * Use this method to check the existence of the field 'Optimist_Lock'.
		 */
		public boolean existsOptimistLock() {
			try {
				return getOptimistLock() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Cod_Serv_Exe'.<br>
		 */
		public String getCodServExe() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
		}

		/**
		 * Use this method to check the existence of the field 'Cod_Serv_Exe'.
		 */
		public boolean existsCodServExe() {
			try {
				return getCodServExe() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Type_Budget'.<br>
		 */
		public String getTypeBudget() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
		}

		/**
		 * Use this method to check the existence of the field 'Type_Budget'.
		 */
		public boolean existsTypeBudget() {
			try {
				return getTypeBudget() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Type_Modifying'.<br>
		 */
		public Long getTypeModifying() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
		}

		/**
		 * Use this method to check the existence of the field 'Type_Modifying'.
		 */
		public boolean existsTypeModifying() {
			try {
				return getTypeModifying() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Use this method to obtain the field 'Flg_Act_Auto'.<br>
		 */
		public Boolean getFlgActAuto() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
		}

		/**
		 * Use this method to check the existence of the field 'Flg_Act_Auto'.
		 */
		public boolean existsFlgActAuto() {
			try {
				return getFlgActAuto() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
	}
}
