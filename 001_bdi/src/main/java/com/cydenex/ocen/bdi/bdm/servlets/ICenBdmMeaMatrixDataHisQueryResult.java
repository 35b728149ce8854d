/*
 * Builds the result of the historical matrix-data query. The holder
 * __CenBdmMeaMatrixDataHisQuery__ takes one Tables and one Values structure; each is a list of
 * repeatable ROW entries added with addROW and removed by index with removeROW. Tables.ROW carries
 * fourteen values such as panel, node, table name, two dates, flags and version, and Values.ROW
 * five: row, column, table name and a numeric or string value. The two date setters of Tables.ROW
 * shift their input to the client's zone for the user of the session kept per thread in
 * CURRENT_SESSION, so writeSession must run on the same thread before rows are filled.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.IValidable;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdmMeaMatrixDataHisQueryResult extends Result, IValidable
{
	void setTables(Tables myTables) throws isf.servlets.InvalidResult;

	void setValues(Values myValues) throws isf.servlets.InvalidResult;


	static class Tables extends ExchangeStructure3
	{
		/**
		 * Base index of the single ROW slot; addROW and removeROW both use offset +0.
		 */
		private int nInitialComplexDefinition;


		protected Tables(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// The ROW prototype only declares the repeated entry type; actual rows arrive through
			// addROW.
			ExchangeStructure[] complexDefinitions = {
				new ROW()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Tables()
		{
			this("Tables", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addROW(ROW myROW) throws isf.servlets.InvalidResult
		{
			// Appends the caller's row, then updates the ROW definition; removeROW does the same
			// after dropping instance n.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myROW);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeROW(int n) throws isf.servlets.InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public static class ROW extends ExchangeStructure3
		{
			/**
			 * Base index from appendFields; setter k writes fields[nInitialField + k]. With a
			 * return of 2, setDATE writes fields[3] and setVERSION fields[15].
			 */
			private int nInitialField;


			protected ROW(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// Setter offsets follow this order, 0 for CRIT_1 through 13 for VERSION; the wire
				// names keep their underscores, while most setter names drop them.
				ExchangeVariable[] fields = {
					new isf.servlets.ExchangeVariable_String("CRIT_1", ""),
					new isf.servlets.ExchangeVariable_DateTime("DATE", ""),
					new isf.servlets.ExchangeVariable_DateTime("DATE_MODIF", ""),
					new isf.servlets.ExchangeVariable_String("FLAG_1", ""),
					new isf.servlets.ExchangeVariable_Long("FLAG_BLOCK", ""),
					new isf.servlets.ExchangeVariable_Long("FLAG_VALID", ""),
					new isf.servlets.ExchangeVariable_Long("ID_DOCUM", ""),
					new isf.servlets.ExchangeVariable_Long("NODE", ""),
					new isf.servlets.ExchangeVariable_String("NODE_DESC", ""),
					new isf.servlets.ExchangeVariable_String("PANEL", ""),
					new isf.servlets.ExchangeVariable_String("TABLE_NAME", ""),
					new isf.servlets.ExchangeVariable_Long("USER_MODIF", ""),
					new isf.servlets.ExchangeVariable_String("USER_MODIF_DESC", ""),
					new isf.servlets.ExchangeVariable_Long("VERSION", "")
				};
				nInitialField = appendFields(fields);
			}

			public ROW()
			{
				this("ROW", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setCRIT1(String myCRIT1) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 0],myCRIT1);
				updateField(fields[nInitialField + 0]);
			}

			/**
			*	Ha de rebre una data amb instant UTC que serà convertida a la zona horaria de la sessió
			*/
			public void setDATE(Date myDATE) throws isf.servlets.InvalidResult
			{
				// Uses the session last written on a result holder by the current thread, not the
				// request's, so that session sets the zone. A value already converted by the caller
				// would be shifted twice.
				myDATE = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myDATE, __CenBdmMeaMatrixDataHisQuery__.CURRENT_SESSION.get().getUser().getId());

				writeFieldValueObj(fields[nInitialField + 1],myDATE);
				updateField(fields[nInitialField + 1]);
			}

			/**
			*	Ha de rebre una data amb instant UTC que serà convertida a la zona horaria de la sessió
			*/
			public void setDATEMODIF(Date myDATEMODIF) throws isf.servlets.InvalidResult
			{
				// Same conversion and same per-thread session as setDATE, so both dates of a row
				// are converted for one user id as long as writeSession is not called between the
				// two setters.
				myDATEMODIF = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myDATEMODIF, __CenBdmMeaMatrixDataHisQuery__.CURRENT_SESSION.get().getUser().getId());

				writeFieldValueObj(fields[nInitialField + 2],myDATEMODIF);
				updateField(fields[nInitialField + 2]);
			}

			public void setFLAG1(String myFLAG1) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 3],myFLAG1);
				updateField(fields[nInitialField + 3]);
			}

			public void setFLAGBLOCK(Long myFLAG_BLOCK) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 4],myFLAG_BLOCK);
				updateField(fields[nInitialField + 4]);
			}

			public void setFLAGVALID(Long myFLAG_VALID) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 5],myFLAG_VALID);
				updateField(fields[nInitialField + 5]);
			}

			public void setIDDOCUM(Long myID_DOCUM) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 6],myID_DOCUM);
				updateField(fields[nInitialField + 6]);
			}

			public void setNODE(Long myNODE) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 7],myNODE);
				updateField(fields[nInitialField + 7]);
			}

			public void setNODEDESC(String myNODE_DESC) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 8],myNODE_DESC);
				updateField(fields[nInitialField + 8]);
			}

			public void setPANEL(String myPANEL) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 9],myPANEL);
				updateField(fields[nInitialField + 9]);
			}

			public void setTABLENAME(String myTABLE_NAME) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 10],myTABLE_NAME);
				updateField(fields[nInitialField + 10]);
			}

			public void setUSERMODIF(Long myUSER_MODIF) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 11],myUSER_MODIF);
				updateField(fields[nInitialField + 11]);
			}

			public void setUSERMODIFDESC(String myUSER_MODIF_DESC) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 12],myUSER_MODIF_DESC);
				updateField(fields[nInitialField + 12]);
			}

			public void setVERSION(Long myVERSION) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 13],myVERSION);
				updateField(fields[nInitialField + 13]);
			}
		}
	}


	static class Values extends ExchangeStructure3
	{
		/**
		 * Base index of the Values ROW slot, used at offset +0 by addROW and removeROW.
		 */
		private int nInitialComplexDefinition;


		protected Values(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// Values.ROW is a different class from Tables.ROW, although both are built with the
			// name ROW.
			ExchangeStructure[] complexDefinitions = {
				new ROW()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Values()
		{
			this("Values", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addROW(ROW myROW) throws isf.servlets.InvalidResult
		{
			// Appends the row and updates the definition, mirroring Tables.addROW; no date
			// conversion happens anywhere in Values.ROW.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myROW);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeROW(int n) throws isf.servlets.InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public static class ROW extends ExchangeStructure3
		{
			private int nInitialField;


			protected ROW(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// Setter offsets follow this order: COL 0, NUMERIC_VAL 1, ROW 2, STRING_VAL 3,
				// TABLE_NAME 4.
				ExchangeVariable[] fields = {
					new isf.servlets.ExchangeVariable_Long("COL", ""),
					new isf.servlets.ExchangeVariable_Double("NUMERIC_VAL", ""),
					new isf.servlets.ExchangeVariable_Long("ROW", ""),
					new isf.servlets.ExchangeVariable_String("STRING_VAL", ""),
					new isf.servlets.ExchangeVariable_String("TABLE_NAME", "")
				};
				nInitialField = appendFields(fields);
			}

			public ROW()
			{
				this("ROW", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setCOL(Long myCOL) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 0],myCOL);
				updateField(fields[nInitialField + 0]);
			}

			public void setNUMERICVAL(Double myNUMERIC_VAL) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 1],myNUMERIC_VAL);
				updateField(fields[nInitialField + 1]);
			}

			/**
			 * Fills the field named ROW inside one entry; it is separate from Values.addROW, which
			 * adds whole entries.
			 */
			public void setROW(Long myROW) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 2],myROW);
				updateField(fields[nInitialField + 2]);
			}

			public void setSTRINGVAL(String mySTRING_VAL) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 3],mySTRING_VAL);
				updateField(fields[nInitialField + 3]);
			}

			public void setTABLENAME(String myTABLE_NAME) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 4],myTABLE_NAME);
				updateField(fields[nInitialField + 4]);
			}
		}
	}

	static class __CenBdmMeaMatrixDataHisQuery__ extends ExchangeStructure3
	{
		/**
		 * Session of the calling thread, set by writeSession. The ROW date setters use it for rows
		 * written afterwards on that thread.
		 */
		private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>() {
			// Rows filled on a thread that never called writeSession use this fresh Session for
			// their date conversion.
			@Override protected Session initialValue()
			{
				return new Session();
			}
		};

		private int nInitialComplexDefinition;


		protected __CenBdmMeaMatrixDataHisQuery__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// Tables sits at offset +0 and Values at +1, which is what setTables and setValues
			// index.
			ExchangeStructure[] complexDefinitions = {
				new Tables(),
				new Values()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdmMeaMatrixDataHisQuery__()
		{
			this("CenBdmMeaMatrixDataHisQuery", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Sets only this result holder's CURRENT_SESSION; the request holder keeps its own
		 * THREAD_SESSION, so each must be written on the thread that uses it, and the value stays
		 * until set again.
		 */
		void writeSession(Session mySession)
		{
			CURRENT_SESSION.set(mySession);
		}

		Session readSession()
		{
			return CURRENT_SESSION.get();
		}

		public void setTables(Tables myTables) throws isf.servlets.InvalidResult
		{
			// Stores the given Tables with writeOnlyInstance, where the ROW lists use addInstance;
			// setValues does the same for Values at offset +1.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myTables);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void setValues(Values myValues) throws isf.servlets.InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(myValues);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}
	}
}
