/*
 * Defines the request for a lendings query: an outer CenBdiRegDocLendingsQuery structure that
 * nests one Filter structure, and a Filter that holds six simple fields, four String and two Long.
 * The outer constructor appends the Filter definition and keeps the index it returns. getFilter
 * reads the structure at that index and returns its instance 0. Filter keeps the start index of
 * its fields in the same way, and each getter reads at that start plus a fixed offset, so the
 * getters rely on the order of Filter's definition array.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiRegDocLendingsQueryRequest extends Request, IValidable {

	public Filter getFilter() throws InvalidRequest;

	static class __CenBdiRegDocLendingsQuery__ extends ExchangeStructure2 {

		/**
		 * Index returned when the Filter definition was appended; getFilter adds offset 0 to it.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenBdiRegDocLendingsQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = { 
				new Filter()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiRegDocLendingsQuery__() {
			this("CenBdiRegDocLendingsQuery", false, false);
	        writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Filter getFilter() throws InvalidRequest { 
			// The cast to Filter holds because the definition at this index is the Filter built in
			// the constructor; instance 0 is the first instance of that structure.
			return (Filter) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0); 
		}

	}
	
    static class Filter extends ExchangeStructure2 {
    	
    	/**
    	 * Start index of Filter's six fields; the getters add offsets 0 to 5, in the order of the
    	 * array below.
    	 */
    	private int nInitialSimpleDefinition;
    	
        protected Filter(String strName, boolean bRepeatable, boolean bMandatory) {
 	       super(strName, bRepeatable, bMandatory);
 	       
 	       // Each entry's position fixes a getter's offset, so reordering or inserting entries
 	       // would make a getter read a different field and could break its cast.
 	       ExchangeVariable[] simpleDefinitions = { 
 	          new ExchangeVariable_String("n_entrada_op", "Operador del campo n_entrada"), 
 	          new ExchangeVariable_Long("n_entrada_cond", "Valor del campo n_entrada"), 
 	          new ExchangeVariable_String("origen", "."), 
 	          new ExchangeVariable_String("localizacion", "Condicion de filtro del campo localizacion."), 
 	          new ExchangeVariable_String("solicitante", "Condicion de filtro del campo solicitante."), 
 	          new ExchangeVariable_Long("historico", "Flag mostrar histórico.")         		  
 	       };
 	       nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
       }
       
       public Filter() {
          this("Filter", false, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
       }
       
       /**
        * n_entrada_op and n_entrada_cond sit at offsets 0 and 1 and are read as a String and a
        * Long for the same n_entrada field.
        */
       public String getNEntradaOp() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
       public Long getNEntradaCond() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
       public String getOrigen() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
       public String getLocalizacion() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
       public String getSolicitante() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }
       public Long getHistorico() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false); }
       

    }
	

}
