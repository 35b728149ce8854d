/*
 * Describes the queryResult reply as writable structures: a top-level QueryResult holding one ROW
 * of 23 typed columns (Long, String, Date and Double). Each structure registers its definitions in
 * its constructor and keeps the base index returned by the append call. Every setter writes at
 * that base plus the column's fixed position and then calls the matching update method on the same
 * definition. A caller builds a ROW, fills its columns through the setters and passes it to setROW
 * on the top-level structure.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Interface for queryResult result messages
 */
public interface IQueryResultResult extends Result, IValidable{
	/**
	 * QueryResultResultDOMImpl implements this by delegating to __QueryResult__.setROW.
	 */
	void setROW(ROW ROW) throws InvalidResult;
	static class __QueryResult__ extends ExchangeStructure{
		/**
		 * Base index returned by appendComplexDefinitions; setROW adds 0 because ROW is the only
		 * complex definition appended.
		 */
		private int nInitialComplexDefinition;
		protected __QueryResult__(String strName,boolean bRepeatable,boolean bMandatory){
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure arrComplexDefinitions[] = new ExchangeStructure[]{new ROW()};
			nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
		}
		public __QueryResult__(){
			this("QueryResult",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void setROW(ROW ROW) throws InvalidResult{
			// Writes the ROW into the structure at the ROW index, then passes the same complex
			// definition to updateComplexStructure; both steps must use nInitialComplexDefinition
			// + 0.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(ROW);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	static class ROW extends ExchangeStructure{
		/**
		 * Base index returned by appendFields; each setter adds its column's position in
		 * arrFields, from 0 to 22.
		 */
		private int nInitialField;
		protected ROW(String strName,boolean bRepeatable,boolean bMandatory){
			super(strName,bMandatory,bRepeatable);
			// The array order is the contract: each setter's offset equals its column's position
			// here, and its parameter type matches the variable class. Inserting or moving an
			// entry means shifting every later offset.
			ExchangeVariable arrFields[] = new ExchangeVariable[]{
				new ExchangeVariable_Long("ID_CONCESION",""),
				new ExchangeVariable_Long("OPTIMIST_LOCK",""),
				new ExchangeVariable_String("CONCESION",""),
				new ExchangeVariable_String("LOCALIZACION",""),
				new ExchangeVariable_String("DOC_OFICIAL",""),
				new ExchangeVariable_Date("FEC_COMPUTO",""),
				new ExchangeVariable_Date("FEC_CONCESIONAL",""),
				new ExchangeVariable_Date("FEC_CADUCIDAD",""),
				new ExchangeVariable_Date("FEC_OTORGAMIENTO",""),
				new ExchangeVariable_String("TIT_LEGAL",""),
				new ExchangeVariable_String("TIT_ADMINISTRATIVO",""),
				new ExchangeVariable_String("CONFEDERACION_HIDRO",""),
				new ExchangeVariable_String("CUENCA",""),
				new ExchangeVariable_String("RIO_PRINCIPAL",""),
				new ExchangeVariable_String("RIO_SECUNDARIO",""),
				new ExchangeVariable_String("USOS",""),
				new ExchangeVariable_String("EST_ADMINISTRATIVO",""),
				new ExchangeVariable_String("EST_LEGAL",""),
				new ExchangeVariable_Double("C_TURBINA",""),
				new ExchangeVariable_Double("C_BOMBA",""),
				new ExchangeVariable_Double("C_ECOLOGICO",""),
				new ExchangeVariable_Double("SALTO_B_MAX",""),
				new ExchangeVariable_Double("SALTO_B_MIN","")};
			nInitialField = appendFields(arrFields);
		}
		/**
		 * Only this constructor installs a StructureArrangerNudeImpl; the protected one leaves the
		 * arranger unset.
		 */
		public ROW(){
			this("ROW",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void setIDCONCESION(Long ID_CONCESION) throws InvalidResult{
			// Every setter follows this pair: it writes the object into the field at base plus
			// position, then passes that same field to updateField.
			writeFieldValueObj(fields[nInitialField + 0],ID_CONCESION);
			updateField(fields[nInitialField + 0]);
		}
		public void setOPTIMISTLOCK(Long OPTIMIST_LOCK) throws InvalidResult{
			// OPTIMIST_LOCK is the second entry, so it uses position 1.
			writeFieldValueObj(fields[nInitialField + 1],OPTIMIST_LOCK);
			updateField(fields[nInitialField + 1]);
		}
		public void setCONCESION(String CONCESION) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 2],CONCESION);
			updateField(fields[nInitialField + 2]);
		}
		public void setLOCALIZACION(String LOCALIZACION) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 3],LOCALIZACION);
			updateField(fields[nInitialField + 3]);
		}
		public void setDOCOFICIAL(String DOC_OFICIAL) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 4],DOC_OFICIAL);
			updateField(fields[nInitialField + 4]);
		}
		/**
		 * Dates begin at position 5: FEC_COMPUTO is 5, and the run ends with FEC_OTORGAMIENTO at
		 * 8. All four are ExchangeVariable_Date and take java.util.Date.
		 */
		public void setFECCOMPUTO(java.util.Date FEC_COMPUTO) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 5],FEC_COMPUTO);
			updateField(fields[nInitialField + 5]);
		}
		public void setFECCONCESIONAL(java.util.Date FEC_CONCESIONAL) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 6],FEC_CONCESIONAL);
			updateField(fields[nInitialField + 6]);
		}
		public void setFECCADUCIDAD(java.util.Date FEC_CADUCIDAD) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 7],FEC_CADUCIDAD);
			updateField(fields[nInitialField + 7]);
		}
		public void setFECOTORGAMIENTO(java.util.Date FEC_OTORGAMIENTO) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 8],FEC_OTORGAMIENTO);
			updateField(fields[nInitialField + 8]);
		}
		/**
		 * Strings resume at position 9 with TIT_LEGAL and run through EST_LEGAL at 17.
		 */
		public void setTITLEGAL(String TIT_LEGAL) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 9],TIT_LEGAL);
			updateField(fields[nInitialField + 9]);
		}
		public void setTITADMINISTRATIVO(String TIT_ADMINISTRATIVO) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 10],TIT_ADMINISTRATIVO);
			updateField(fields[nInitialField + 10]);
		}
		public void setCONFEDERACIONHIDRO(String CONFEDERACION_HIDRO) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 11],CONFEDERACION_HIDRO);
			updateField(fields[nInitialField + 11]);
		}
		public void setCUENCA(String CUENCA) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 12],CUENCA);
			updateField(fields[nInitialField + 12]);
		}
		public void setRIOPRINCIPAL(String RIO_PRINCIPAL) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 13],RIO_PRINCIPAL);
			updateField(fields[nInitialField + 13]);
		}
		public void setRIOSECUNDARIO(String RIO_SECUNDARIO) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 14],RIO_SECUNDARIO);
			updateField(fields[nInitialField + 14]);
		}
		public void setUSOS(String USOS) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 15],USOS);
			updateField(fields[nInitialField + 15]);
		}
		public void setESTADMINISTRATIVO(String EST_ADMINISTRATIVO) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 16],EST_ADMINISTRATIVO);
			updateField(fields[nInitialField + 16]);
		}
		public void setESTLEGAL(String EST_LEGAL) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 17],EST_LEGAL);
			updateField(fields[nInitialField + 17]);
		}
		/**
		 * Doubles fill the last five positions, 18 to 22, starting with C_TURBINA.
		 */
		public void setCTURBINA(Double C_TURBINA) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 18],C_TURBINA);
			updateField(fields[nInitialField + 18]);
		}
		public void setCBOMBA(Double C_BOMBA) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 19],C_BOMBA);
			updateField(fields[nInitialField + 19]);
		}
		public void setCECOLOGICO(Double C_ECOLOGICO) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 20],C_ECOLOGICO);
			updateField(fields[nInitialField + 20]);
		}
		public void setSALTOBMAX(Double SALTO_B_MAX) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 21],SALTO_B_MAX);
			updateField(fields[nInitialField + 21]);
		}
		/**
		 * SALTO_B_MIN is the last entry, so base + 22 is the highest index any setter reaches;
		 * with a base of 0 that is fields[22], the last of 23.
		 */
		public void setSALTOBMIN(Double SALTO_B_MIN) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 22],SALTO_B_MIN);
			updateField(fields[nInitialField + 22]);
		}
	}
}
