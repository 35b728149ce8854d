/*
 * Builds the response of a measure-reading request as a tree of exchange structures. A root
 * CenBdiMeasureReading holds one QueryResult and one Error. QueryResult collects repeatable ROW
 * entries of 26 fields, and Error carries a message and a description. Every mutator writes its
 * value into the definition at its registered offset and then calls the matching update method on
 * that same definition. Row modification dates are converted using the session stored per thread
 * on the root, so that session has to be written on the serving thread before rows are filled.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

//Interfaz que se usa para montar la salida
public interface ICenBdiMeasureReadingResult extends Result, IValidable {
	//Mutators
	public void setQueryResult(QueryResult myQueryResult) throws InvalidResult;
	public void setError(Error myError) throws InvalidResult;
	
	/**
	 * Root of the response. Its two children are registered in one append call, so QueryResult
	 * sits at offset +0 and Error at +1.
	 */
	class __CenBdiMeasureReading__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		/**
		 * The session written on the current thread. ROW.setFECHAMODIFICACION takes the user id
		 * from it, so the current user's session must be written before any row date is set.
		 */
		private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>() {
			protected Session initialValue() {return new Session();}
		};
		
		protected __CenBdiMeasureReading__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {new QueryResult(), new Error()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiMeasureReading__() {
			this("CenBdiMeasureReading",  false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));				
		}
		/**
		 * The ThreadLocal keeps each thread's session apart; a thread that never wrote one reads a
		 * fresh Session from initialValue.
		 */
		void writeSession(Session session) {CURRENT_SESSION.set(session);}
		Session readSession() {return CURRENT_SESSION.get();}
		//Mutators
		public void setQueryResult(QueryResult myQueryResult) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(myQueryResult);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		public void setError(Error myError) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+1).writeOnlyInstance(myError);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
		}
	} //End of the class __CenBdiMeasureReading__
	/**
	 * Container for result rows; the public constructor makes it non-repeatable and non-mandatory
	 * and installs its arranger.
	 */
	class QueryResult extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		protected QueryResult(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {new ROW()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public QueryResult() {
				this("QueryResult",  false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));				
		}
		/**
		 * Rows are added in call order, and removeROW takes a position in that same list; each
		 * change is followed by updateComplexStructure on the ROW definition.
		 */
		public void addROW(ROW myROW) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myROW);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		public void removeROW(int nIndex) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		/**
		 * One result row, created repeatable and non-mandatory. Unlike the other structures, it
		 * registers its values with appendFields and writes them through updateField.
		 */
		public static class ROW extends ExchangeStructure3 {
			private int nInitialField;
			protected ROW(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The array order is the offset scheme for every setter below:
				// COD_FLAG_BLOQUEO_MED is +0, FECHA_MODIFICACION is +14 and VALOR_MED is +25, the
				// last of the 26 entries. Inserting or reordering an entry would shift every later
				// setter onto another field. FECHA_MODIFICACION is the only DateTime entry and
				// VALOR_MED the only Double, while FECHA_MEDICION is a String.
				ExchangeVariable[] fields = {new ExchangeVariable_String("COD_FLAG_BLOQUEO_MED", ""), 
					new ExchangeVariable_String("COD_FLAG_PDTE_CALCULAR_MED", ""), 
					new ExchangeVariable_String("COD_FLAG_VALID_MED", ""), 
					new ExchangeVariable_String("COD_IMPORT_MEDIDA", ""), 
					new ExchangeVariable_Long("COD_MEDIDA", ""), 
					new ExchangeVariable_String("COD_UNIDAD", ""), 
					new ExchangeVariable_Long("COD_VALOR_ENUM", ""), 
					new ExchangeVariable_String("DESC_FLAG_BLOQUEO_MED", ""), 
					new ExchangeVariable_String("DESC_FLAG_PDTE_CALCULAR_MED", ""), 
					new ExchangeVariable_String("DESC_FLAG_VALID_MED", ""), 
					new ExchangeVariable_String("DESC_MEDIDA", ""), 
					new ExchangeVariable_String("DESC_VALOR_ENUM", ""), 
					new ExchangeVariable_Long("DESP_CALEN", ""), 
					new ExchangeVariable_String("FECHA_MEDICION", ""), 
					new ExchangeVariable_DateTime("FECHA_MODIFICACION", ""), 
					new ExchangeVariable_Long("FLAG_MED", ""), 
					new ExchangeVariable_Long("MEASURE_TYPE", ""), 
					new ExchangeVariable_String("MODIFIABLE", ""), 
					new ExchangeVariable_Long("OPTIMIST_LOCK", ""), 
					new ExchangeVariable_String("PROTECTED", ""), 
					new ExchangeVariable_Long("READING", ""), 
					new ExchangeVariable_Long("TURN_NUMBER", ""), 
					new ExchangeVariable_Long("USER", ""), 
					new ExchangeVariable_String("USERDES", ""), 
					new ExchangeVariable_Long("VALOR_CONTADOR", ""), 
					new ExchangeVariable_Double("VALOR_MED", "")};
				nInitialField = appendFields(fields);
			}
			public ROW() {
					this("ROW",  true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));				
			}
			
			//Mutators
			public void setCODFLAGBLOQUEOMED(String myCODFLAGBLOQUEOMED) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+0], myCODFLAGBLOQUEOMED);
			updateField(fields[nInitialField+0]);
			}
			public void setCODFLAGPDTECALCULARMED(String myCODFLAGPDTECALCULARMED) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+1], myCODFLAGPDTECALCULARMED);
			updateField(fields[nInitialField+1]);
			}
			public void setCODFLAGVALIDMED(String myCODFLAGVALIDMED) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+2], myCODFLAGVALIDMED);
			updateField(fields[nInitialField+2]);
			}
			public void setCODIMPORTMEDIDA(String myCODIMPORTMEDIDA) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+3], myCODIMPORTMEDIDA);
			updateField(fields[nInitialField+3]);
			}
			public void setCODMEDIDA(Long myCODMEDIDA) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+4], myCODMEDIDA);
			updateField(fields[nInitialField+4]);
			}
			public void setCODUNIDAD(String myCODUNIDAD) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+5], myCODUNIDAD);
			updateField(fields[nInitialField+5]);
			}
			public void setCODVALORENUM(Long myCODVALORENUM) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+6], myCODVALORENUM);
			updateField(fields[nInitialField+6]);
			}
			public void setDESCFLAGBLOQUEOMED(String myDESCFLAGBLOQUEOMED) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+7], myDESCFLAGBLOQUEOMED);
			updateField(fields[nInitialField+7]);
			}
			public void setDESCFLAGPDTECALCULARMED(String myDESCFLAGPDTECALCULARMED) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+8], myDESCFLAGPDTECALCULARMED);
			updateField(fields[nInitialField+8]);
			}
			public void setDESCFLAGVALIDMED(String myDESCFLAGVALIDMED) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+9], myDESCFLAGVALIDMED);
			updateField(fields[nInitialField+9]);
			}
			public void setDESCMEDIDA(String myDESCMEDIDA) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+10], myDESCMEDIDA);
			updateField(fields[nInitialField+10]);
			}
			public void setDESCVALORENUM(String myDESCVALORENUM) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+11], myDESCVALORENUM);
			updateField(fields[nInitialField+11]);
			}
			public void setDESPCALEN(Long myDESPCALEN) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+12], myDESPCALEN);
			updateField(fields[nInitialField+12]);
			}
			public void setFECHAMEDICION(String myFECHAMEDICION) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+13], myFECHAMEDICION);
			updateField(fields[nInitialField+13]);
			}
			public void setFECHAMODIFICACION(Date myFECHAMODIFICACION) throws InvalidResult {
			// The server date is converted to the session user's client date before it is stored.
			// The parameter is reassigned, so only the converted value is written. This uses the
			// session last written on the current thread through this file's __CenBdiMeasureReading__.
			myFECHAMODIFICACION = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFECHAMODIFICACION,__CenBdiMeasureReading__.CURRENT_SESSION.get().getUser().getId());
			writeFieldValueObj(fields[nInitialField+14], myFECHAMODIFICACION);
			updateField(fields[nInitialField+14]);
			}
			public void setFLAGMED(Long myFLAGMED) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+15], myFLAGMED);
			updateField(fields[nInitialField+15]);
			}
			public void setMEASURETYPE(Long myMEASURETYPE) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+16], myMEASURETYPE);
			updateField(fields[nInitialField+16]);
			}
			public void setMODIFIABLE(String myMODIFIABLE) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+17], myMODIFIABLE);
			updateField(fields[nInitialField+17]);
			}
			/**
			 * OPTIMIST_LOCK at +18 is written like any other Long; nothing here compares or
			 * increments it.
			 */
			public void setOPTIMISTLOCK(Long myOPTIMISTLOCK) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+18], myOPTIMISTLOCK);
			updateField(fields[nInitialField+18]);
			}
			public void setPROTECTED(String myPROTECTED) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+19], myPROTECTED);
			updateField(fields[nInitialField+19]);
			}
			public void setREADING(Long myREADING) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+20], myREADING);
			updateField(fields[nInitialField+20]);
			}
			public void setTURNNUMBER(Long myTURNNUMBER) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+21], myTURNNUMBER);
			updateField(fields[nInitialField+21]);
			}
			public void setUSER(Long myUSER) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+22], myUSER);
			updateField(fields[nInitialField+22]);
			}
			public void setUSERDES(String myUSERDES) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+23], myUSERDES);
			updateField(fields[nInitialField+23]);
			}
			public void setVALORCONTADOR(Long myVALORCONTADOR) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+24], myVALORCONTADOR);
			updateField(fields[nInitialField+24]);
			}
			/**
			 * Last setter, at +25. A field appended to the array would take +26 and need a setter
			 * of its own.
			 */
			public void setVALORMED(Double myVALORMED) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField+25], myVALORMED);
			updateField(fields[nInitialField+25]);
			}
		} //End of the class ROW
	} //End of the class QueryResult
	/**
	 * Declared inside the interface, this nested Error shadows java.lang.Error for every
	 * simple-name reference in the interface, including setError's parameter type.
	 */
	class Error extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		protected Error(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("Message", ""), 
				new ExchangeVariable_String("Description", "")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public Error() {
				this("Error",  false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));				
		}
		
		//Mutators
		public void setMessage(String myMessage) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myMessage);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
		public void setDescription(String myDescription) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myDescription);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
	} //End of the class Error
}
