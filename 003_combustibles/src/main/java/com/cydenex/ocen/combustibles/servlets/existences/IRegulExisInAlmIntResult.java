/*
 * Builds the result structure named "regulExisInAlmInt", which holds one Data block. Data carries
 * a closing date, two codes and two child blocks, CENCMBEXISREGULGETDATAUNIDADSUMIN and
 * CENCMBEXISREGULGETGENERALDATA. Each child block has a NUM_RETURNED_ROWS field and a list of
 * repeatable Row entries whose values are all strings. Every constructor registers its definitions
 * in array order and keeps the starting index that the append call returns. Every setter then
 * writes to that base index plus a fixed offset and calls the matching update method on the same
 * slot. The public no-argument constructors attach a StructureArrangerNudeImpl2 only after the
 * definitions are registered.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Result contract that is also IValidable; its one operation installs the Data block.
 */
public interface IRegulExisInAlmIntResult extends Result, IValidable
{
	public void setData(Data Data) throws InvalidResult;

	/**
	 * Root structure with one complex slot for Data; being declared inside an interface, it is
	 * implicitly public and static.
	 */
	public class __RegulExisInAlmInt__ extends ExchangeStructure2
	{
		/**
		 * Base index of the Data slot in complexDefinitions, as returned by
		 * appendComplexDefinitions; setData adds 0 to it.
		 */
		private int nInitialComplexDefinition;
	
		/**
		 * Registers the definitions only; the public constructor attaches the arranger afterwards.
		 */
		protected __RegulExisInAlmInt__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
	
			// A fresh Data instance serves as the template for the single complex slot.
			ExchangeStructure aexs_definitions[] = {
				new Data()		};
	
			nInitialComplexDefinition = super.appendComplexDefinitions(aexs_definitions);
		}
	
		public __RegulExisInAlmInt__()
		{
			this("regulExisInAlmInt", false, false);
			// Runs after this(...) has registered the definitions, so the arranger is built over a
			// structure that already holds them.
			super.writeArranger(new StructureArrangerNudeImpl2(this));
		}
	
	
		/**
		 * Gets the Data slot for writing and stores the argument as its only instance, then calls
		 * updateComplexStructure on the same definition; both calls use offset 0, so both must
		 * change together if the definition array is reordered.
		 */
		public void setData(Data Data) throws InvalidResult	{
			super.readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(Data);
			super.updateComplexStructure(super.complexDefinitions[nInitialComplexDefinition+0]);
		}
	}
	
	/**
	 * Block with three simple values at offsets 0 to 2 and two complex children at offsets 0 and
	 * 1.
	 */
	public class Data extends ExchangeStructure2{
		/**
		 * Base index into simpleDefinitions for Fec_cierre, cod_unidad and cod_term_en.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index into complexDefinitions for the two child blocks.
		 */
		private int nInitialComplexDefinition;
	
		protected Data(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
	
			// Array order fixes the offsets the setters use: Fec_cierre is 0 and is date-typed,
			// cod_unidad is 1, and cod_term_en is 2.
			ExchangeVariable aexv_definitions[] = {				
				new ExchangeVariable_Date("Fec_cierre", ""),
				new ExchangeVariable_String("cod_unidad", ""),
				new ExchangeVariable_String("cod_term_en", "")
			};
			
			nInitialSimpleDefinition = super.appendSimpleDefinitions(aexv_definitions);
			
			// Offset 0 is the unit block and offset 1 is the general-data block; the two set
			// methods below hard-code these offsets.
			ExchangeStructure[] aexs_definitions = {
				new CENCMBEXISREGULGETDATAUNIDADSUMIN(),
				new CENCMBEXISREGULGETGENERALDATA()
			};
			
			nInitialComplexDefinition = super.appendComplexDefinitions(aexs_definitions);
		}
	
		public Data() {
			// Named "Data", and neither repeatable nor mandatory.
			this("Data", false, false);
			super.writeArranger(new StructureArrangerNudeImpl2(this));
		}
	
		public void setCENCMBEXISREGULGETDATAUNIDADSUMIN(CENCMBEXISREGULGETDATAUNIDADSUMIN CENCMB_EXISREGUL_GET_DATA_UNIDAD_SUMIN) throws InvalidResult	{
			// writeOnlyInstance keeps a single instance in the slot, unlike addRow in the child
			// blocks, which appends.
			super.readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(CENCMB_EXISREGUL_GET_DATA_UNIDAD_SUMIN);
			super.updateComplexStructure(super.complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		public void setCENCMBEXISREGULGETGENERALDATA(CENCMBEXISREGULGETGENERALDATA CENCMB_EXISREGUL_GET_GENERAL_DATA) throws InvalidResult	{
			// Offset 1 is the general-data block, the second entry of aexs_definitions.
			super.readFinalStructureForWrite(nInitialComplexDefinition+1).writeOnlyInstance(CENCMB_EXISREGUL_GET_GENERAL_DATA);
			super.updateComplexStructure(super.complexDefinitions[nInitialComplexDefinition+1]);
		}
		
		/**
		 * Takes a java.util.Date to match the ExchangeVariable_Date definition at offset 0.
		 */
		public void setFecCierre(Date Fec_cierre)
			throws InvalidResult	{
			super.writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 0], Fec_cierre);
			super.updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setCodUnidad(java.lang.String cod_unidad)
			throws InvalidResult	{
			super.writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 1], cod_unidad);
			super.updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		/**
		 * Offset 2 is the third simple definition; for example, if appendSimpleDefinitions
		 * returned 5, this writes simpleDefinitions[7].
		 */
		public void setCodTermEn(java.lang.String cod_term_en)
			throws InvalidResult	{
			super.writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 2], cod_term_en);
			super.updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
			
	
		/**
		 * Child block that keeps its row count in fields[] through appendFields and updateField,
		 * rather than in simpleDefinitions, and keeps its rows in one repeatable complex slot.
		 */
		public static class CENCMBEXISREGULGETDATAUNIDADSUMIN extends ExchangeStructure2{
			private int nInitialField;
			private int nInitialComplexDefinition;
			
			protected CENCMBEXISREGULGETDATAUNIDADSUMIN(	
					String strName,
					boolean bRepeatable,
					boolean bMandatory){
				super(strName, bRepeatable, bMandatory);
				
				
				ExchangeVariable aexv_fields[] = {
					
					new ExchangeVariable_String("NUM_RETURNED_ROWS", "")
				};
				
				// Base index into fields[]; NUM_RETURNED_ROWS sits at offset 0.
				nInitialField = super.appendFields(aexv_fields);
				
				// Template for this block's own Row class, which is the nested one declared below.
				ExchangeStructure aexs_definitions[] = {
						new Row()};
				
				nInitialComplexDefinition = super.appendComplexDefinitions(aexs_definitions);
				
				
			}
			
			public CENCMBEXISREGULGETDATAUNIDADSUMIN(){
				this("CENCMB_EXISREGUL_GET_DATA_UNIDAD_SUMIN", false, false);
				super.writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			/**
			 * Stores the count as a String; nothing here compares it with the number of rows added
			 * through addRow.
			 */
			public void setNUMRETURNEDROWS(String number_returned_rows) throws InvalidResult
			{
				super.writeFieldValueObj(super.fields[nInitialField + 0], number_returned_rows);
				super.updateField(super.fields[nInitialField + 0]);
			}
			
			/**
			 * Appends another Row instance to the slot and then refreshes that slot; the Row
			 * parameter type resolves to this class's nested Row.
			 */
			public void addRow(Row t) throws InvalidResult{
				super.readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(t);
				super.updateComplexStructure(super.complexDefinitions[nInitialComplexDefinition+0]);
			}
			
			/**
			 * Removes the instance at position i from the same slot, then refreshes it the same
			 * way addRow does.
			 */
			public void removeRow(int i) throws InvalidResult{
				super.readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
				super.updateComplexStructure(super.complexDefinitions[nInitialComplexDefinition+0]);
			}
			
			/**
			 * Thirteen string fields at offsets 0 to 12, including the quantity, valuation and
			 * price values.
			 */
			public static class Row extends ExchangeStructure2{
				private int nInitialField;
				
				protected Row(	
						String strName,
						boolean bRepeatable,
						boolean bMandatory){
					super(strName, bRepeatable, bMandatory);
					
					// Each setter below hard-codes its field's position in this array, so
					// inserting an entry shifts every later offset.
					ExchangeVariable aexv_fields[] = {
						new ExchangeVariable_String("N_UNIDAD_SUMIN", ""),
						new ExchangeVariable_String("COD_ESTADO", ""),
						new ExchangeVariable_String("N_MARCOS_ENTREGA", ""),
						new ExchangeVariable_String("COD_UNIDAD_SUMIN", ""),
						new ExchangeVariable_String("CANT_CIERRE", ""),
						new ExchangeVariable_String("VALORACION_CIERRE", ""),
						new ExchangeVariable_String("PRECIO_CIERRE", ""),
						new ExchangeVariable_String("CANT_REGUL", ""),
						new ExchangeVariable_String("VALORACION_REGUL", ""),
						new ExchangeVariable_String("PRECIO_REGUL", ""),
						new ExchangeVariable_String("N_EXIST_REGUL_ALM_INT_DET", ""),
						new ExchangeVariable_String("OPTIMIST_LOCK", ""),
						new ExchangeVariable_String("N_EXIST_REGUL_ALMACEN_INT", "")
					};
					this.nInitialField = super.appendFields(aexv_fields);
				}
				
				public Row(){
					// Passes bRepeatable as true, which matches the parent adding several Row
					// instances to one slot.
					this("Row", true, false);
					super.writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				public void setNUNIDADSUMIN(String n_unidad_sumin) throws InvalidResult{
					super.writeFieldValueObj(super.fields[nInitialField + 0], n_unidad_sumin);
					super.updateField(super.fields[nInitialField + 0]);
				}
				
				public void setCODESTADO(String cod_estado) throws InvalidResult{
					super.writeFieldValueObj(super.fields[nInitialField + 1], cod_estado);
					super.updateField(super.fields[nInitialField + 1]);
				}
				
				public void setNMARCOSENTREGA(String n_marcos_entrega) throws InvalidResult{
					super.writeFieldValueObj(super.fields[nInitialField + 2], n_marcos_entrega);
					super.updateField(super.fields[nInitialField + 2]);
				}
				
				public void setCODUNIDADSUMIN(String cod_unidad_sumin) throws InvalidResult{
					super.writeFieldValueObj(super.fields[nInitialField + 3], cod_unidad_sumin);
					super.updateField(super.fields[nInitialField + 3]);
				}
				
				public void setCANTCIERRE(String cant_cierre) throws InvalidResult{
					super.writeFieldValueObj(super.fields[nInitialField + 4], cant_cierre);
					super.updateField(super.fields[nInitialField + 4]);
				}
				
				public void setVALORACIONCIERRE(String valoracion_cierre) throws InvalidResult{
					super.writeFieldValueObj(super.fields[nInitialField + 5], valoracion_cierre);
					super.updateField(super.fields[nInitialField + 5]);
				}

				public void setPRECIOCIERRE(String precio_cierre) throws InvalidResult{
					super.writeFieldValueObj(super.fields[nInitialField + 6], precio_cierre);
					super.updateField(super.fields[nInitialField + 6]);
				}
				
				public void setCANTREGUL(String cant_regul) throws InvalidResult{
					super.writeFieldValueObj(super.fields[nInitialField + 7], cant_regul);
					super.updateField(super.fields[nInitialField + 7]);
				}
				
				public void setVALORACIONREGUL(String valoracion_regul) throws InvalidResult{
					super.writeFieldValueObj(super.fields[nInitialField + 8], valoracion_regul);
					super.updateField(super.fields[nInitialField + 8]);
				}
				
				public void setPRECIOREGUL(String precio_regul) throws InvalidResult{
					super.writeFieldValueObj(super.fields[nInitialField + 9], precio_regul);
					super.updateField(super.fields[nInitialField + 9]);
				}
				
				public void setNEXISTREGULALMINTDET(String n_exist_regul_alm_int_det) throws InvalidResult{
					super.writeFieldValueObj(super.fields[nInitialField + 10], n_exist_regul_alm_int_det);
					super.updateField(super.fields[nInitialField + 10]);
				}
				
				/**
				 * OPTIMIST_LOCK is offset 11 and is carried as a string like every other field.
				 */
				public void setOPTIMISTLOCK(String optimist_lock) throws InvalidResult{
					super.writeFieldValueObj(super.fields[nInitialField + 11], optimist_lock);
					super.updateField(super.fields[nInitialField + 11]);
				}
				
				/**
				 * Offset 12 is the last entry, N_EXIST_REGUL_ALMACEN_INT.
				 */
				public void setNEXISTREGULALMACENINT(String n_exist_regul_almacen_int) throws InvalidResult{	
					super.writeFieldValueObj(super.fields[nInitialField + 12], n_exist_regul_almacen_int);
					super.updateField(super.fields[nInitialField + 12]);
				}
				
				
			}
			
			
			
		}
		
		/**
		 * Same layout as the unit block, one row-count field plus a repeatable Row slot, but its
		 * Row class has sixteen different fields.
		 */
		public static class CENCMBEXISREGULGETGENERALDATA extends ExchangeStructure2{
			private int nInitialField;
			private int nInitialComplexDefinition;
			
			protected CENCMBEXISREGULGETGENERALDATA(	
					String strName,
					boolean bRepeatable,
					boolean bMandatory){
				super(strName, bRepeatable, bMandatory);
				
				ExchangeVariable aexv_fields[] = {
					new ExchangeVariable_String("NUM_RETURNED_ROWS", "")					
				};
				
				// Base index into fields[] for NUM_RETURNED_ROWS.
				nInitialField = super.appendFields(aexv_fields);
				
				ExchangeStructure aexs_definitions[] = {
						new Row()};
				
				nInitialComplexDefinition = super.appendComplexDefinitions(aexs_definitions);
				
			}
			
			public CENCMBEXISREGULGETGENERALDATA(){
				this("CENCMB_EXISREGUL_GET_GENERAL_DATA", false, false);
				super.writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			public void setNUMRETURNEDROWS(String number_returned_rows) throws InvalidResult
			{
				super.writeFieldValueObj(super.fields[nInitialField + 0], number_returned_rows);
				super.updateField(super.fields[nInitialField + 0]);
			}
			
			/**
			 * Takes this block's Row, not the same-named Row of the unit block, so the two addRow
			 * methods are not interchangeable.
			 */
			public void addRow(Row t) throws InvalidResult{
				super.readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(t);
				super.updateComplexStructure(super.complexDefinitions[nInitialComplexDefinition+0]);
			}
			
			public void removeRow(int i) throws InvalidResult{
				super.readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
				super.updateComplexStructure(super.complexDefinitions[nInitialComplexDefinition+0]);
			}
			
			/**
			 * Sixteen string fields at offsets 0 to 15; dates such as FEC_REGUL are also held as
			 * strings here, unlike Data's date-typed Fec_cierre.
			 */
			public static class Row extends ExchangeStructure2{
				private int nInitialField;

				protected Row(	
						String strName,
						boolean bRepeatable,
						boolean bMandatory){
					super(strName, bRepeatable, bMandatory);
					
					// Entry order fixes the offsets: N_EXIST_REGUL_ALMACEN_INT is 0 and
					// COD_TERM_EN is 15.
					ExchangeVariable aexv_fields[] = {
						new ExchangeVariable_String("N_EXIST_REGUL_ALMACEN_INT", ""), //N_EXIST_REGUL_ALMACEN_INT
						new ExchangeVariable_String("COD_ALMACEN", ""),  //COD_ALMACEN
						new ExchangeVariable_String("COD_TIPO_COMBUSTIBLE", ""), //COD_TIPO_COMBUSTIBLE
						new ExchangeVariable_String("FEC_REGUL", ""), //FEC_REGUL
						new ExchangeVariable_String("FEC_CIERRE", ""), //FEC_CIERRE
						new ExchangeVariable_String("COD_TIPO_AUDITORIA", ""), //COD_TIPO_AUDITORIA
						new ExchangeVariable_String("MOTIVO", ""),  //MOTIVO
						new ExchangeVariable_String("COD_SUBTIPO_COMBUSTIBLE", ""),  //COD_SUBTIPO_COMBUSTIBLE
						new ExchangeVariable_String("N_COMBUSTIBLE", ""), //N_COMBUSTIBLE
						new ExchangeVariable_String("NOM_AUDITOR", ""), //NOM_AUDITOR
						new ExchangeVariable_String("N_USUARIO", ""), //N_USUARIO
						new ExchangeVariable_String("COD_USUARIO", ""),//COD_USUARIO
						new ExchangeVariable_String("NOM_USUARIO", ""),//NOM_USUARIO
						new ExchangeVariable_String("OPTIMIST_LOCK", ""),//OPTIMIST_LOCK
						new ExchangeVariable_String("COD_UNIDAD", ""),//COD_UNIDAD
						new ExchangeVariable_String("COD_TERM_EN", "")//COD_TERM_EN 
					};
					this.nInitialField = super.appendFields(aexv_fields);
				}
				
				public Row(){
					// Repeatable, like the unit block's Row.
					this("Row", true, false);
					super.writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				public void setNEXISTREGULALMACENINT(String n_exist_regul_almacen_int) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 0], n_exist_regul_almacen_int);
					super.updateField(super.fields[nInitialField + 0]);
				}
				
				public void setCODALMACEN(String cod_almacen) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 1], cod_almacen);
					super.updateField(super.fields[nInitialField + 1]);
				}
				
				public void setCODTIPOCOMBUSTIBLE(String cod_tipo_combustible) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 2], cod_tipo_combustible);
					super.updateField(super.fields[nInitialField + 2]);
				}
				
				public void setFECREGUL(String fec_regul) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 3], fec_regul);
					super.updateField(super.fields[nInitialField + 3]);
				}
				
				public void setFECCIERRE(String fec_cierre) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 4], fec_cierre);
					super.updateField(super.fields[nInitialField + 4]);
				}
				
				public void setCODTIPOAUDITORIA(String cod_tipo_auditoria) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 5], cod_tipo_auditoria);
					super.updateField(super.fields[nInitialField + 5]);
				}
				
				public void setMOTIVO(String motivo) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 6], motivo);
					super.updateField(super.fields[nInitialField + 6]);
				}
				
				public void setCODSUBTIPOCOMBUSTIBLE(String cod_subtipo_combustible) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 7], cod_subtipo_combustible);
					super.updateField(super.fields[nInitialField + 7]);
				}
				
				public void setNCOMBUSTIBLE(String n_combustible) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 8], n_combustible);
					super.updateField(super.fields[nInitialField + 8]);
				}
				
				public void setNOMAUDITOR(String nom_auditor) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 9], nom_auditor);
					super.updateField(super.fields[nInitialField + 9]);
				}
				
				public void setNUSUARIO(String n_usuario) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 10], n_usuario);
					super.updateField(super.fields[nInitialField + 10]);
				}
				
				public void setCODUSUARIO(String cod_usuario) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 11], cod_usuario);
					super.updateField(super.fields[nInitialField + 11]);
				}
				
				public void setNOMUSUARIO(String nom_usuario) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 12], nom_usuario);
					super.updateField(super.fields[nInitialField + 12]);
				}
				
				/**
				 * Offset 13 is this Row's OPTIMIST_LOCK, a different position from the unit
				 * block's offset 11.
				 */
				public void setOPTIMISTLOCK(String optimist_lock) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 13], optimist_lock);
					super.updateField(super.fields[nInitialField + 13]);
				}
				
				public void setCODUNIDAD(String cod_unidad) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 14], cod_unidad);
					super.updateField(super.fields[nInitialField + 14]);
				}
				
				/**
				 * Offset 15 is the last field, so a new field appended to the array would take
				 * offset 16.
				 */
				public void setCODTERMEN(String cod_term_en) throws InvalidResult
				{
					super.writeFieldValueObj(super.fields[nInitialField + 15], cod_term_en);
					super.updateField(super.fields[nInitialField + 15]);
				}
				
				
				
			}
			
		}
		
		
	}

}
