/*
 * Defines the result of a report query as a tree of exchange structures: a top-level structure
 * holds one RowsProgHour, which holds a list of Row records of sixteen scalar fields each. Every
 * class registers its children in its protected constructor and saves the starting index that the
 * append call returns. It then reaches each child as that base plus a fixed position. A caller
 * fills Row objects through their setters, adds them with addRow, and passes the RowsProgHour to
 * setRowsProgHour on the top-level structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * This is the only method of the contract. The nested __CenManEmReportProgHoursQuery__ class has a
 * setter with the same signature, but it only extends ExchangeStructure and does not declare that
 * it implements this interface.
 */
public interface ICenManEmReportProgHoursQueryResult extends Result,IValidable{
       public void setRowsProgHour(	RowsProgHour Rows_Prog_Hour)	throws InvalidResult;

	public static class __CenManEmReportProgHoursQuery__ extends ExchangeStructure{

		/**
		 * This holds the index where this structure's complex children begin, as returned by
		 * appendComplexDefinitions. Setters add a fixed offset to it, so it has to be assigned
		 * before any setter runs.
		 */
		private int nInitialComplexDefinition;
		protected __CenManEmReportProgHoursQuery__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions={
				new RowsProgHour()};
			// The single RowsProgHour child is appended here, so it sits at offset 0 from the
			// returned base.
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
    		/** constructor sin argumentos. */
		public __CenManEmReportProgHoursQuery__() {
        		this("CenManEmReportProgHoursQuery",false, false);
			// Chaining to the protected constructor first means the arranger is attached only
			// after the child definitions are registered.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

        public void setRowsProgHour(	RowsProgHour anInstance)	throws InvalidResult{
		// Stores the given RowsProgHour as the only instance of the child at base+0, then calls
		// updateComplexStructure on that same definition, so the write and the update always refer
		// to one entry.
		readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(anInstance);
        	updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

	}

/**
 * This container holds the repeated Row records and has no scalar fields of its own. It only
 * manages instances of its single child definition.
 */
public static class RowsProgHour extends ExchangeStructure{

		private int nInitialComplexDefinition;
		protected RowsProgHour(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions={
				new Row()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
    		/** constructor sin argumentos. */
		public RowsProgHour() {
        		this("Rows_Prog_Hour",false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

        public void addRow(	Row anInstance)	throws InvalidResult{
		// Each call adds one more instance to the child at base+0 and then updates that
		// definition.
		readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(anInstance);
        	updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }
        public void removeRow(int nPosition)	throws InvalidResult{
		// nPosition is passed to removeInstance unchecked, so any range rule comes from that call.
		readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nPosition);
        	updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

	/**
	 * One report line. It has sixteen fields, one setter each, at offsets 0 through 15 from the
	 * base.
	 */
	public static class Row extends ExchangeStructure{

		private int nInitialSimpleDefinition;

		protected Row(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName,bMandatory,bRepeatable);
			// The order of this array fixes each setter's offset. Planta is base+0, Horas_Ot3 as
			// the 13th entry is base+12, and Media_Ult_Act as the 16th is base+15. Inserting or
			// reordering an entry means shifting every setter after it, and each setter's argument
			// type has to match its entry here: String, Long or Double.
			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_String("Planta",""),
				new ExchangeVariable_String("Descripcion",""),
				new ExchangeVariable_Long("Orden",""),
				new ExchangeVariable_Long("Id_Accion_Mto","", true),
				new ExchangeVariable_String("Cod_Accion_Mto","", true),
				new ExchangeVariable_String("Des_Trabajo","", true),
				new ExchangeVariable_String("Id_Agrupacion",""),
				new ExchangeVariable_String("Cod_Funcional",""),
				new ExchangeVariable_String("Cod_Documento",""),
				new ExchangeVariable_Double("Programadas","", true),
				new ExchangeVariable_Double("Horas_Ot1","", true),
				new ExchangeVariable_Double("Horas_Ot2","", true),
				new ExchangeVariable_Double("Horas_Ot3","", true),
				new ExchangeVariable_Double("Horas_Ot4","", true),
				new ExchangeVariable_Double("Horas_Ot5","", true),
				new ExchangeVariable_Double("Media_Ult_Act","", true)};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
   		}

    		/** constructor sin parametros que genera un nombre default. */
    		public Row() {
        		this("row",false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
    		}


	public void setPlanta(	String anInstance) throws InvalidResult{
		// Every setter writes its value into the definition at its fixed offset and then calls
		// updateSimpleStructure on that same definition. A null argument is handed to
		// writeFieldValueObj as given.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    	}
	public void setDescripcion(	String anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
    	}
	public void setOrden(	Long anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
    	}
	public void setIdAccionMto(	Long anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
    	}
	public void setCodAccionMto(	String anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
    	}
	public void setDesTrabajo(	String anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
    	}
	public void setIdAgrupacion(	String anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
    	}
	public void setCodFuncional(	String anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
    	}
	public void setCodDocumento(	String anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
    	}
	public void setProgramadas(	Double anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
    	}
	/**
	 * Horas_Ot1 to Horas_Ot5 occupy consecutive offsets 10 to 14, so setHorasOtN uses base + 9 +
	 * N. For example, setHorasOt1 uses 9 + 1 = 10.
	 */
	public void setHorasOt1(	Double anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
    	}
	public void setHorasOt2(	Double anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
    	}
	public void setHorasOt3(	Double anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]);
    	}
	public void setHorasOt4(	Double anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+13],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+13]);
    	}
	public void setHorasOt5(	Double anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+14],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+14]);
    	}
	public void setMediaUltAct(	Double anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+15],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+15]);
    	}

		} //del class Row
	} // del class RowsProgHour
}
