/*
 * Builds the tree of exchange structures for a unit conversion ratios result. A top-level
 * unitConvRatios structure holds two query structures, and each query structure holds rows of
 * typed fields that are added, or removed by position. Each structure registers its children in
 * its protected constructor and keeps the base index that the append call returns. Every setter,
 * addRow and removeRow reaches a child as that base plus a fixed offset: it writes the value into
 * that child, then calls the matching update method for it. The public no-argument constructors
 * supply the element name and flags, then attach a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.combustibles.servlets.common;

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
 * Combines Result and IValidable with two setters whose signatures match the two setters of the
 * nested __UnitConvRatios__ structure.
 */
public interface IUnitConvRatiosResult extends Result, IValidable
{
	void setCencmbGetRatiosListQuery(CencmbGetRatiosListQuery objDef) throws InvalidResult;

	void setCencmbGetRatiosListTotalesEnergiaQuery(CencmbGetRatiosListTotalesEnergiaQuery objDef) throws InvalidResult;

	/**
	 * Top-level structure named unitConvRatios whose complex children are the ratios list query at
	 * offset 0 and the energy totals query at offset 1.
	 */
	public static class __UnitConvRatios__ extends ExchangeStructure
	{
		/**
		 * Base index returned by appendComplexDefinitions; every offset added to it must follow
		 * the order of listaComplejos.
		 */
		private int nInitialComplexDefinition;
	        /**
	         * The arguments reach super as name, mandatory, repeatable, the reverse of this
	         * constructor's own flag order, so callers of this constructor pass repeatable before
	         * mandatory.
	         */
	        protected __UnitConvRatios__(String strName, boolean bRepeatable, boolean bMandatory)
	        {
	            super(strName, bMandatory, bRepeatable);

	            // The order of this array fixes the offsets that the setters use: moving one entry
	            // would make setCencmbGetRatiosListQuery write into the energy totals child.
	            ExchangeStructure listaComplejos[] = new ExchangeStructure[]{ new CencmbGetRatiosListQuery() , new CencmbGetRatiosListTotalesEnergiaQuery() };
	            nInitialComplexDefinition = appendComplexDefinitions(listaComplejos);
	        }
	  
	        public __UnitConvRatios__()
	        {
	            // The arranger is attached only after the protected constructor has registered
	            // both children.
	            this("unitConvRatios", false, false);
	            writeArranger(new StructureArrangerNudeImpl(this));
	        }
	
		/**
		 * Stores objDef through writeOnlyInstance on the child at offset 0, then passes the same
		 * child from complexDefinitions to updateComplexStructure. Both calls must use the same
		 * offset, or the structure that is updated is not the one that was written.
		 */
		public void setCencmbGetRatiosListQuery(CencmbGetRatiosListQuery objDef) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(objDef);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
				        
		/**
		 * Same two steps as the setter above, but for offset 1, the energy totals query.
		 */
		public void setCencmbGetRatiosListTotalesEnergiaQuery(CencmbGetRatiosListTotalesEnergiaQuery objDef) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+1).writeOnlyInstance(objDef);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
		}
				        

	}
	
	/**
	 * Structure named cencmbGetRatiosListQuery whose one complex child, the ratios Row, sits at
	 * offset 0.
	 */
	public static class CencmbGetRatiosListQuery extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
	        protected CencmbGetRatiosListQuery(String strName, boolean bRepeatable, boolean bMandatory)
	        {
	            super(strName, bMandatory, bRepeatable);

	            ExchangeStructure listaComplejos[] = new ExchangeStructure[]{ new Row() };
	            nInitialComplexDefinition = appendComplexDefinitions(listaComplejos);
	        }
	  
	        public CencmbGetRatiosListQuery()
	        {
	            this("cencmbGetRatiosListQuery", false, false);
	            writeArranger(new StructureArrangerNudeImpl(this));
	        }
	
		/**
		 * Unlike the top-level setters, which use writeOnlyInstance, this calls addInstance on the
		 * Row child and then refreshes that child.
		 */
		public void addRow(Row objDef) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(objDef);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		/**
		 * nIndex is handed unchanged to removeInstance, so its valid range and any out-of-range
		 * behaviour are decided there.
		 */
		public void removeRow(int nIndex) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
						
		/**
		 * Row of 23 simple fields; each setter writes to simpleDefinitions at
		 * nInitialSimpleDefinition plus the position of its field in listaSimples.
		 */
		public static class Row extends ExchangeStructure
		{
				/**
				 * Start index returned by appendSimpleDefinitions; all setter offsets are added to
				 * it.
				 */
				private int nInitialSimpleDefinition;
			        protected Row(String strName, boolean bRepeatable, boolean bMandatory)
			        {
			                super(strName, bMandatory, bRepeatable);
	
			                // The setter offsets 0 to 22 follow this order. For example, codGrupo
			                // is the tenth entry and setCodGrupo uses offset 9, so inserting an
			                // entry before it would move every later setter onto the wrong field.
			                ExchangeVariable listaSimples[] = new ExchangeVariable[]{
										new ExchangeVariable_Long("nRatiosConsumo", "Id ratios", true),
										new ExchangeVariable_Long("optimistLock", "Optimist lock", true),
										new ExchangeVariable_Long("codCentral", "Id central", true),
										new ExchangeVariable_String("codTipoRatio", "Tipo Ratio", true),
										new ExchangeVariable_Date("fecRatio", "fecha ratio", true),
										new ExchangeVariable_String("codTipoValorCons", "Tipo Valor Consumo", true),
										new ExchangeVariable_String("criterioCalidad", "criterio Calidad", true),
										new ExchangeVariable_String("criterioCalidadExistencias", "Calidad Existencias", true),
										new ExchangeVariable_Long("nRatiosConsumoGrupo", "Id Ratios Consumo Grupo", true),										
										new ExchangeVariable_Long("codGrupo", "Id Grupo", true),
										
										new ExchangeVariable_Date("fechaCorte", "fecha Corte", true),
										new ExchangeVariable_Double("costeTotal", "Coste total", true),
										new ExchangeVariable_Long("codUnidad", "Codigo Unidad", true),	
										new ExchangeVariable_Long("codTermEn", "C\u00c3\u00b3digo TermEn", true),
										new ExchangeVariable_Long("nMoneda", "Id Moneda", true),
										new ExchangeVariable_Double("produccion", "Produccion", true),
										new ExchangeVariable_Double("produccionCierre", "Produccion Cierre", true),
										new ExchangeVariable_Long("enviadoSIE", "Enviado SIE", true),
										new ExchangeVariable_Long("existeRatioFirme", "Ratio Firme", true),
										new ExchangeVariable_Long("envioSIE", "Envio SIE", true),
										new ExchangeVariable_Long("existAnulDistintoSIE", "Anul Distinto SIE", true),
										new ExchangeVariable_Long("apuntes", "Apuntes", true),
										new ExchangeVariable_Long("calidadEstimada", "Calidad Estimada", true),										
								
			                };
			                nInitialSimpleDefinition = appendSimpleDefinitions(listaSimples);
			        }
				
			        public Row()
	        		{
	            			// Called with repeatable false and mandatory true by this
	            			// constructor's own naming, which super receives as name, true, false.
	            			this("row", false, true);
	            			writeArranger(new StructureArrangerNudeImpl(this));
	        		}
	        		
	        		
				/**
				 * Every setter in this Row takes two steps: it writes the value into the
				 * definition at its offset, then calls updateSimpleStructure on that definition.
				 * The parameter type matches the variable type registered there, Long for offset
				 * 0.
				 */
				public void setNRatiosConsumo(Long nRatiosConsumo) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], nRatiosConsumo);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				}
			        
				public void setOptimistLock(Long optimistLock) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], optimistLock);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
				}
				
				public void setCodCentral(Long codCentral) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], codCentral);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
				}
				
				public void setCodTipoRatio(String codTipoRatio) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], codTipoRatio);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
				}
				
				/**
				 * fecRatio is registered as ExchangeVariable_Date at offset 4, hence the
				 * java.util.Date parameter.
				 */
				public void setFecRatio(Date fecRatio) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], fecRatio);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
				}
				
				public void setCodTipoValorCons(String codTipoValorCons) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], codTipoValorCons);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
				}
				
				public void setCriterioCalidad(String criterioCalidad) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], criterioCalidad);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
				}
				
				public void setCriterioCalidadExistencias(String criterioCalidadExistencias) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], criterioCalidadExistencias);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
				}
				
				
				/**
				 * nRatiosConsumoGrupo sits at offset 8 here but at offset 0 in the energy totals
				 * Row, so offsets cannot be copied from one Row class to the other.
				 */
				public void setNRatiosConsumoGrupo(Long nRatiosConsumoGrupo) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], nRatiosConsumoGrupo);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
				}
								
				/**
				 * codGrupo is at offset 9 here and at offset 6 in the energy totals Row.
				 */
				public void setCodGrupo(Long codGrupo) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], codGrupo);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
				}
				
				public void setFechaCorte(Date fechaCorte) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10], fechaCorte);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
				}
				
				/**
				 * costeTotal is registered as ExchangeVariable_Double at offset 11, so this setter
				 * takes a Double.
				 */
				public void setCosteTotal(Double costeTotal) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11], costeTotal);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
				}
								
				public void setCodUnidad(Long codUnidad) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12], codUnidad);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]);
				}
				
				public void setCodTermEn(Long codTermEn) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+13], codTermEn);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+13]);
				}
				
				public void setNMoneda(Long nMoneda) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+14], nMoneda);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+14]);
				}
				
				public void setProduccion(Double produccion) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+15], produccion);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+15]);
				}
				
				public void setProduccionCierre(Double produccionCierre) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+16], produccionCierre);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+16]);
				}
				
				public void setEnviadoSIE(Long enviadoSIE) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+17], enviadoSIE);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+17]);
				}
				
				public void setExisteRatioFirme(Long existeRatioFirme) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+18], existeRatioFirme);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+18]);
				}
				
				public void setEnvioSIE(Long envioSIE) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+19], envioSIE);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+19]);
				}
				
				public void setExistAnulDistintoSIE(Long existAnulDistintoSIE) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+20], existAnulDistintoSIE);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+20]);
				}
				
				public void setApuntes(Long apuntes) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+21], apuntes);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+21]);
				}
				
				/**
				 * Offset 22 is the last entry of listaSimples, so a new field appended to the
				 * array would use offset 23.
				 */
				public void setCalidadEstimada(Long calidadEstimada) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+22], calidadEstimada);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+22]);
				}
							

		}
	}
						        
	/**
	 * Same layout as cencmbGetRatiosListQuery, under the name
	 * cencmbGetRatiosListTotalesEnergiaQuery, but its rows are the seven-field class nested below.
	 */
	public static class CencmbGetRatiosListTotalesEnergiaQuery extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
	        protected CencmbGetRatiosListTotalesEnergiaQuery(String strName, boolean bRepeatable, boolean bMandatory)
	        {
	            super(strName, bMandatory, bRepeatable);

	            // Inside this class, new Row() resolves to its own nested Row, so the two query
	            // structures hold rows of different shapes.
	            ExchangeStructure listaComplejos[] = new ExchangeStructure[]{ new Row() };
	            nInitialComplexDefinition = appendComplexDefinitions(listaComplejos);
	        }
	  
	        public CencmbGetRatiosListTotalesEnergiaQuery()
	        {
	            this("cencmbGetRatiosListTotalesEnergiaQuery", false, false);
	            writeArranger(new StructureArrangerNudeImpl(this));
	        }
	
		/**
		 * Calls addInstance on the Row child at offset 0, then refreshes that child.
		 */
		public void addRow(Row objDef) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(objDef);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		/**
		 * As in the ratios query, nIndex goes unchanged to removeInstance.
		 */
		public void removeRow(int nIndex) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
								
		/**
		 * Seven fields at offsets 0 to 6, in listaSimples order: the consumption group id, the PCS
		 * energy and its unit, the PCI energy and its unit, the total quantity and the group id.
		 */
		public static class Row extends ExchangeStructure
		{
				private int nInitialSimpleDefinition;
			        protected Row(String strName, boolean bRepeatable, boolean bMandatory)
			        {
			                super(strName, bMandatory, bRepeatable);
	
			                ExchangeVariable listaSimples[] = new ExchangeVariable[]{
			                							new ExchangeVariable_Long("nRatiosConsumoGrupo", "Id Ratios Consumo Grupo", true), 
			                							new ExchangeVariable_Double("energiaConsumoPCS", "Energia Consumo PCS", true),
			                							new ExchangeVariable_Long("codUnidadPCS", "Unidad PCS", true),
			                							new ExchangeVariable_Double("energiaConsumoPCI", "Energia Consumo PCI", true),
			                							new ExchangeVariable_Long("codUnidadPCI", "Unidad PCI", true),
			                							new ExchangeVariable_Double("cantidadTotalConsumo", "Cantidad Total Consumo", true),
			                							new ExchangeVariable_Long("codGrupo", "Id Grupo", true),
			                };
			                nInitialSimpleDefinition = appendSimpleDefinitions(listaSimples);
			        }
				
			        public Row()
	        		{
	            			this("row", false, true);
	            			writeArranger(new StructureArrangerNudeImpl(this));
	        		}
	        		
	        		/**
	        		 * Offset 0, the first entry of listaSimples in this Row.
	        		 */
	        		public void setNRatiosConsumoGrupo(Long nRatiosConsumoGrupo) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], nRatiosConsumoGrupo);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				}
				
				public void setEnergiaConsumoPCS(Double energiaConsumoPCS) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], energiaConsumoPCS);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
				}
				
				public void setCodUnidadPCS(Long codUnidadPCS) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], codUnidadPCS);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
				}
								
				/**
				 * PCI energy is at offset 3, and its unit follows at offset 4, the same pairing as
				 * PCS at offsets 1 and 2.
				 */
				public void setEnergiaConsumoPCI(Double energiaConsumoPCI) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], energiaConsumoPCI);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
				}
							
				public void setCodUnidadPCI(Long codUnidadPCI) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], codUnidadPCI);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
				}
				
				public void setCantidadTotalConsumo(Double cantidadTotalConsumo) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], cantidadTotalConsumo);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
				}
												
				/**
				 * Offset 6 is the last entry, so a new field appended to listaSimples would use
				 * offset 7.
				 */
				public void setCodGrupo(Long codGrupo) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], codGrupo);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
				}
											
		}
	}
						
}
